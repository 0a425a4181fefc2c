package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.helper.HasSocialNetWorkHelper;
import com.miriro.frontline.helper.HasSocialNetWorkPersonHelper;
import com.miriro.frontline.helper.MultifunctionHelper;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Initiate the attachments and the social network links of a person.
 */
public class PersonConsolidatedInitializer extends GenericInitializer {

	/**
	 * Override the preShow method
	 * <p>
	 */
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean) {
		PersonBean per = (PersonBean) bean;
		FlContext context = getContext();
		HttpSession session = request.getSession();

		// Initiate the attachments.
		String id = null;
		// For a person without a consolidation parent id stays null and is passed on as is.
		try {
			id = per.getPerFctParentID();
		} catch (FieldNotInitializedException e) {
		}
		
		//gestion des pièces attachées aux personnes de fonctions identiques
		Vector<String> attIDs = MultifunctionHelper.getAttachmentsOfFunctionsHavingSameParent(session, context,id);
		// Replaces the person's attachment IDs with those gathered from functions sharing the same
		// parent.
		per.setPerAttID(attIDs);
		
		//gestion des reseau sociaux
		HasSocialNetWorkHelper personh = new HasSocialNetWorkPersonHelper(
				(PersonBean) bean);
		// The social network links are published for the view under "perResSocHtmlLinkList".
		request.setAttribute("perResSocHtmlLinkList", personh.getLinkSocialNetwork(session,context));
		
	}

}
