/*
 * Timestamped log entry that renders as the #log# marker, the formatted date, the ## separator and
 * then the text.
 */
package com.miriro.frontline.tasks;

import java.text.SimpleDateFormat;
import java.util.Date;

/******************************************************************************
 * Pour les logs simples comme celui d'un retour d'erreur
 *
 ******************************************************************************/

public class FlTaskLogPoint implements FlTaskLog {
	
	final Date date;
	final String value;
	public final static String separator = "##";
	public final static String introductor = "#log#";

	public FlTaskLogPoint(Date date,String value){
		this.date = date;
		this.value = value;
	}

	@Override
	public String printLog() {
		StringBuffer retour = new StringBuffer();
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe; the
		// pattern gives day/month/year:hour:minute:second in 24-hour form and the default time
		// zone.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy:HH:mm:ss");
		retour.append(getIntroductor()).append(df.format(date)).append(separator).append(value);
		return retour.toString() ;
	}

	@Override
	public String getIntroductor() {
		return introductor;
	}

}
