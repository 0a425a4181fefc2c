package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CartSyntaxActions {

	private static final Log logger = LogFactory.getLog(CartSyntaxActions.class);

	/**
	 * Retourne le code HTML d'acces a une FAQ pour un indentifiant de carte donnee
	 * 
	 * @param session
	 *            session HTTP de l'utilisateur
	 * @param context
	 *            contexte Frontline.
	 * @param srcImg
	 *            chemin source de l'image
	 * @param urlPop
	 *            url de la carte a affichee
	 * @param request
	 *            requete HTTP contenant le parametre SfwID
	 * @return code HTML du lien de la FAQ
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public static String openKnowledgeBasePopup(HttpSession session, FlContext context, String srcImg, String urlPop,
			HttpServletRequest request) throws FrontlineException, AccessDeniedException {

		StringBuilder result = new StringBuilder();
		// SfwID is URL-encoded as UTF-8 so it can go into a query string. If encoding fails, the
		// raw value is kept and the error only logged.
		String sfwId = request.getParameter("SfwID");
		if (sfwId != null) {
			try {
				sfwId = URLEncoder.encode(sfwId, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				logger.error(e.getMessage());
			}
		}

		result.append("<a href=\"#\" ");
		result.append("onclick=\"");
		result.append("window.open('");
		result.append(urlPop);
		// urlPop must already carry a query string, because the id is added with "&". An absent
		// SfwID is appended as the text "null".
		result.append("&SfwID=" + sfwId);
		// Opening under the fixed window name 'knowledge_base' reuses one popup window instead of
		// opening a new one each click.
		result.append("', 'knowledge_base', 'width=1024,height=768,scrollbars,resizable')\">");
		result.append("<img src='" + (String) session.getAttribute("contextPath") + srcImg + "'/>");
		result.append("</a>");

		return result.toString();
	}

	/**
	 * Retourne le code HTML du lien de telechargement d'une piece jointe
	 * 
	 * @param session
	 *            session HTTP de l'utilisateur
	 * @param srcImg
	 *            chemin source de l'image
	 * @param id
	 *            identifiant de la piece jointe
	 * @return code HTML du lien de telechargement, vide si l'identifiant est absent
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public static String getAttachment(HttpSession session, String srcImg, String id) throws FrontlineException,
			AccessDeniedException {

		StringBuilder result = new StringBuilder("");

		// Without an id, nothing is written and the caller gets an empty string.
		if(id != null) {
			result.append("<a target=\"_parent\" href=\"");
			// The link is relative, so it resolves against the current page's path. The _parent
			// target opens the download in the parent frame.
			result.append("download?id=" + id);

			result.append("\">");
			result.append("<img src='" + (String) session.getAttribute("contextPath") + srcImg + "'/>");
			result.append("</a>");
		}

		return result.toString();
	}
}
