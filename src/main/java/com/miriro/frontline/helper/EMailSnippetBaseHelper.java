/*
 * Loads every e-mail snippet for one language and returns the beans keyed by snippet ID.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.EMailSnippetBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class	EMailSnippetBaseHelper extends 	BasicHelper<EMailSnippetBean> {

	protected static final Log	logger = LogFactory.getLog(EMailSnippetBaseHelper.class);

	public EMailSnippetBaseHelper( EMailSnippetBean snippet ) {
		super( snippet );
	}

	public HashMap<String,Object> getEmailSnippetList(FlContext context, String emtlanguage) {
		String[]	fields = { "EmtID" };
		String[][]	query = { { "Emtlanguage = "+Utils.formatToSQL(context, emtlanguage)  } };

		HashMap<String, Object>	mapEMailSnippet = new HashMap<String, Object>();
		Vector						resp;
		try {
			resp = EMailSnippetBean.listSummary( context, fields, query );

			// Each ID builds its own bean; a failure on any one ends the loop, keeps the snippets
			// already added and is logged only at debug level.
			for(int i=0;i<resp.size();i++) {
				Hashtable	currEmailSnippet = (Hashtable)resp.elementAt(i);
				String id = (String)currEmailSnippet.get("EmtID");
				mapEMailSnippet.put(id, new EMailSnippetBean(id, context));
			}
		} catch( Exception e ) {
			resp = new Vector();
			logger.debug( "No Email Snippet found! "+e.toString() );
		}
		return mapEMailSnippet;
	}
}
