/*
 * Pre-fills a person bean from a silhouette record when the request carries a non-empty
 * "emailOrCookie" parameter. The parameter is resolved to a silhouette ID, the SilhouetteBean is
 * loaded, and two SilhouetteBeanExtension methods then copy its data onto the person, update first
 * and then fill.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.custom.SilhouetteBeanExtension;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonFromSilhouetteInitializer extends GenericInitializer {

	/** Logger */
	private static final Log logger = LogFactory
			.getLog(PersonFromSilhouetteInitializer.class);
	
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean) {
		PersonBean perBean = (PersonBean) bean;
		FlContext context = getContext();

		String emailOrCookie = Utils.getRequestParameter(context, request,
				"emailOrCookie");

		if (emailOrCookie != null && !"".equals(emailOrCookie)) {
			SilhouetteBean sil = null;

			try {
				sil = new SilhouetteBean(
						SilhouetteBeanExtension
								.getSilhouetteIDFromEmailOrCookie(
										emailOrCookie, context), context);
			} catch (Exception e) {
				// A load failure is logged and sil stays null; the two calls below still run with
				// that value.
				logger.error("initPersonFromSilhouette() - Chargement de l'objet Silhouette",e);
			}
			
			SilhouetteBeanExtension.updatePersonFromSilhouette(sil, perBean);
			SilhouetteBeanExtension.fillPersonFromSilhouette(sil, perBean, context);
		}
	}

}
