/*
 * Rewrites a trash report's XML model before it is saved: every DBInSource becomes CSVInSource and
 * each param element is removed.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TrashReportBean;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrashReportBeanExtension {
	
	private static final Log logger = LogFactory.getLog(TrashReportBeanExtension.class);
	
	public static void preSave(FlContext context, Object o) throws FrontlineException
	{
		TrashReportBean trpBean = (TrashReportBean)o;
		try {
			String trpXML= trpBean.getTrpXMLModel();
			trpXML = StringUtils.replace(trpXML , "DBInSource" , "CSVInSource");
			// The backreference \1 closes with the tag name that opened, DOTALL lets .*? span line
			// breaks, and being lazy it stops at the first closing tag, so
			// "<param>a</param>x<param>b</param>" becomes "x".
			Pattern p = Pattern.compile("<(param).*?</\\1>",Pattern.MULTILINE | Pattern.DOTALL);
			trpXML = p.matcher(trpXML).replaceAll("");
			trpBean.setTrpXMLModel(trpXML);
		} catch (FieldNotInitializedException fnie) {
			;
		}
	}
}
