/*
 * Attaches a note to a parent record. Both methods store the given ID as the note's parent and
 * take the note's actor from the session attribute "actorID". Each returns without change when the
 * bean is null or the ID is null or empty.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.NoteBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Initialisation des champs utilisés par l'objet Note
 */
public class NoteInitializer extends GenericInitializer {
	/** Log */
	private static final Log logger = LogFactory
			.getLog(NoteInitializer.class);

	public void initNotMarID(HttpServletRequest request, BasicBean bean,
			String marID) {
		NoteBean noteBean = (NoteBean) (Object) bean;
		if (bean == null || marID == null || "".equals(marID))
			return;

		HttpSession session = request.getSession();
		// When the session has no "actorID" attribute, null is stored as the note's actor.
		String actID = (String) session.getAttribute("actorID");

		noteBean.setNotParentID(marID);
		noteBean.setNotActID(actID);
	}
	
	public void initNotCompID(HttpServletRequest request, BasicBean bean,
			String compID) {
		NoteBean noteBean = (NoteBean) (Object) bean;
		if (bean == null || compID == null || "".equals(compID))
			return;

		HttpSession session = request.getSession();
		String actID = (String) session.getAttribute("actorID");

		noteBean.setNotParentID(compID);
		noteBean.setNotActID(actID);
	}
}
