/*
 * Builds a correspondent's display text from whichever linked records it holds, loading each
 * linked bean by ID and using its own toString.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SupportBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CorrespondentBeanExtension {
	private static final Log logger = LogFactory.getLog(CorrespondentBeanExtension.class);
	
	/**
	 * The person and enterprise pair takes priority, and the journalist and support pair is read
	 * only when neither person nor enterprise is set. A missing side shows as --?-- before the
	 * other name in parentheses, so an enterprise alone gives --?-- (name). A journalist without a
	 * support gives the journalist name alone. Nothing set, or any loading failure, gives an empty
	 * string.
	 */
	public static String toString(FlContext context, Object obj) {
		CorrespondentBean cor = (CorrespondentBean)obj;
		String result = null;
		try {
			context.getDataDictionary();
			
			result = "";
			String perID = null;
			String entID = null;
			String supID = null;
			String jouID = null;
			
			// Unset fields are left null instead of aborting, so the branches below can test each
			// link.
			try { perID = cor.getCorPerID(); } catch (FieldNotInitializedException e){};
			try { entID = cor.getCorEntID(); } catch (FieldNotInitializedException e){};
			
			if (perID != null && entID != null) { // perfect match
				return new PersonBean(perID, context).toString() + " (" + new EnterpriseBean(entID, context).toString() + ")";
			}
			else if (entID != null) { // just enterprise ... no person ?
				return "--?-- (" + new EnterpriseBean(entID, context).toString() + ")";
			}
			else if (perID != null) { // just person ...  no enterprise ?
				return new PersonBean(perID, context).toString(); 
			}
			
			try { jouID = cor.getCorJouID(); } catch (FieldNotInitializedException e){};
			try { supID = cor.getCorSupID(); } catch (FieldNotInitializedException e){};
			
			if (jouID != null && supID != null) { // perfect match
				return new JournalistBean(jouID, context).toString() + " (" + new SupportBean(supID, context).toString() + ")";
			}
			else if (jouID != null) { // just journalist ...  no support?
				return new JournalistBean(jouID, context).toString();
			}
			else if (supID == null) {
				return "";
			}
			return "--?-- (" + new SupportBean(supID, context).toString() + ")";
		}
		catch(Exception ex) {
			result = "";
		}
		return result;
	}

}
