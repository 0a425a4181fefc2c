/*
 * Builds a bean's social-network links. Subclasses supply the networks and any stored links keyed
 * by network, and getLinkSocialNetwork fills in the rest. A network without a stored link gets a
 * new search link built by the network from this helper. A stored link has its URL recomputed from
 * its external ID, falling back to a search link. The result is the value view of the map returned
 * by getExternalLink, into which the new links are put.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.ExternalLinkBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SocialNetwork;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * Cette classe implément un bean possédant des réseaux sociaux
 */
public abstract class HasSocialNetWorkHelper extends HasSocialNetWorkBaseHelper {

    public HasSocialNetWorkHelper(BasicBean bean) {
	super(bean);
    }

    /**
     * Cette méthode permet de récupérer les liens des réseaux sociaux associés à l'objet. Si aucun lien n'est trouvé,
     * ils sont créés.
     * 
     * @param session
     *            la session HttpServlet
     * @param context
     *            le contexte de l'appli
     * @return
     */
    public Collection<ExternalLinkBean> getLinkSocialNetwork(HttpSession session, FlContext context) {
	List<SocialNetwork> socialNetWorks = getSocialNetwork(session, context);

	Map<SocialNetwork, ExternalLinkBean> mapExtLinks = getExternalLink(session, socialNetWorks);

	for (SocialNetwork sn : socialNetWorks) {
	    if (mapExtLinks.get(sn) == null) {
		try {
		    ExternalLinkBean extLink = new ExternalLinkBean();
		    extLink.setEliName(sn.getName());
		    String url = sn.getSearchLinkFromBean(this);
		    // A blank search URL is stored as "**". The external ID is "**" when the network has
		    // no ID URL pattern, otherwise "search".
		    extLink.setEliUrl("".equals(url.trim()) ? "**" : url);
		    extLink.setEliIcon(sn.getIcon());
		    extLink.setEliMotRec(sn.getId());
		    extLink.setEliExtId("".equals(sn.getPatternUrlId()) ? "**" : "search");
		    mapExtLinks.put(sn, extLink);
		} catch (FrontlineException e) {
		    e.printStackTrace();
		}
	    } else {
		try {
		    ExternalLinkBean extLink = mapExtLinks.get(sn);
		    String url = null;
		    try {
			url = sn.getIdLinkFromBean(extLink.getEliExtId());
		    } catch (FieldNotInitializedException e) {
			url = "";
		    }
		    // An ID-based URL is kept when non-blank; otherwise the link falls back to a search
		    // URL from this helper.
		    extLink.setEliUrl("".equals(url.trim()) ? sn.getSearchLinkFromBean(this) : url);
		    extLink.setEliIcon(sn.getIcon());
		    extLink.setEliName(sn.getName());
		} catch (FieldNotInitializedException e) {
		}
	    }
	}

	return mapExtLinks.values();
    }

    protected abstract List<SocialNetwork> getSocialNetwork(HttpSession session, FlContext context);

    protected abstract Map<SocialNetwork, ExternalLinkBean> getExternalLink(HttpSession session,
	    List<SocialNetwork> socialNetWorks);

}
