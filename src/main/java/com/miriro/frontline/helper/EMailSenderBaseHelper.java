/*
 * Builds a JSON string holding an actor's name, first name, mail, fax and mobile, looked up by
 * actor ID.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.EMailSenderBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class	EMailSenderBaseHelper extends 	BasicHelper<EMailSenderBean> {

	private static final Log	logger = LogFactory.getLog(EMailSenderBaseHelper.class);

	public EMailSenderBaseHelper( EMailSenderBean eMailSender ) {
		super( eMailSender );
	}

	public static String getFields( String perID, FlContext context ) {
		String[]	fields = { "ActName", "ActFstName", "ActMail", "ActFax", "ActMobile" };
		String[][]	query = { { "ActID = "+Utils.formatToSQL(context,perID) } };
		JSONObject actor = new JSONObject();
		try{
			Vector resp = ActorBean.listSummary(context, fields, query);
			// Only the first matching row is used, and each null value becomes an empty string, so
			// all five keys are present; with no row, or a failure before the first put, the
			// result is {}.
			if( resp.size() > 0 ) {
				Hashtable	currAct = (Hashtable)resp.elementAt(0);
				actor.put("actName", (String)currAct.get("ActName")!=null?(String)currAct.get("ActName"):"");
				actor.put("actFstName", (String)currAct.get("ActFstName")!=null?(String)currAct.get("ActFstName"):"");
				actor.put("actMail", (String)currAct.get("ActMail")!=null?(String)currAct.get("ActMail"):"");
				actor.put("actFax", (String)currAct.get("ActFax")!=null?(String)currAct.get("ActFax"):"");
				actor.put("actMobile", (String)currAct.get("ActMobile")!=null?(String)currAct.get("ActMobile"):"");
			}
		} catch( Exception e ) {
			logger.debug( "No actor found ! "+e.toString() );
		}
		return actor.toString();
	}
}
