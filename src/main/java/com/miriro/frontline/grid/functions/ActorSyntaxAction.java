package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Grid cell helpers that show, as an icon, whether an actor has any licences or any roles.
 */
public class ActorSyntaxAction {

	private static final Log logger = LogFactory.getLog(ActorSyntaxAction.class);

	/*
	 * Retourne une image indiquant si un acteur donne possede des licences
	 */
	public static String getLicUsed(HttpSession session, FlContext context, String actID) throws FrontlineException,
			AccessDeniedException, SecurityException, NoSuchMethodException, ClassNotFoundException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		//	Instanciation d'un actor
		ActorBean actBean = new ActorBean(actID, session);

		//	Vecteur contenant les licences d'un acteur
		Vector lics = null;

		//	Affichage d'une image indiquant la presence de licences
		String imgname = "";
		try {
			lics = actBean.getActPermLics();
			// A non-empty licence vector gives the valid icon; an empty one gives the "non" icon.
			if( lics.size() > 0 ) {
				imgname = "bigvalid.gif";
			} else {
				imgname = "bigvalid_non.gif";
			}
		} catch( FieldNotInitializedException fnie ) {
			// An uninitialized licence field is shown the same as having no licences.
			imgname = "bigvalid_non.gif";
		}

		// The path is the session's "contextPath" attribute plus "/icons/"; the image file name
		// also serves as alt text.
		String imgHtml = "<img src=\"" + (String) session.getAttribute( "contextPath" ) + "/icons/" + imgname + "\" alt=\""
				+ imgname + "\"/>";

		return imgHtml;
	}

	/*
	 * Retourne une image indiquant si un acteur donne possede des profils
	 */
	public static String getRolesUsed(HttpSession session, FlContext context, String actID) throws FrontlineException,
			AccessDeniedException, SecurityException, NoSuchMethodException, ClassNotFoundException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		//	Instanciation d'un actor
		ActorBean actBean = new ActorBean(actID, session);

		//	Vecteur contenant les profils d'un acteur
		Vector roles = null;

		//	Affichage d'une image indiquant la presence de profils
		String imgname = "";
		try {
			roles = actBean.getActRoles();
			// Same rule as for licences: at least one role gives the valid icon.
			if( roles.size() > 0 ) {
				imgname = "bigvalid.gif";
			} else {
				imgname = "bigvalid_non.gif";
			}
		} catch( FieldNotInitializedException fnie ) {
			// An uninitialized role field counts as no roles.
			imgname = "bigvalid_non.gif";
		}
		String imgHtml = "<img src=\"" + (String) session.getAttribute( "contextPath" ) + "/icons/" + imgname + "\" alt=\""
				+ imgname + "\"/>";

		return imgHtml;
	}
}
