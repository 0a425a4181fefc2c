/*
 * Builds lists of social networks from the data dictionary's "EliMotRec" reference list, one list
 * for the enterprise type and one for the person type. Each reference is resolved with the
 * inherited getSocialNetWorkByID, and results whose code is in VALEUR_EXCEPT are dropped.
 */
package com.miriro.frontline;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultSocialNetworkManager extends SocialNetworkManager
{

	private static final Log logger = LogFactory.getLog(DefaultSocialNetworkManager.class);

	public DefaultSocialNetworkManager()
	{
		super();
	}
	@Override
	public List<SocialNetwork> getEnterpriseSocialNetworks(HttpSession session, FlContext context) throws FrontlineException
	{
		// Both public methods share one lookup and differ only in the type constant they pass.
		return getSocialNetwork(session, context, TYPE_ENTREPRISE);
	}
	@Override
	public List<SocialNetwork> getPersonSocialNetworks(HttpSession session, FlContext context) throws FrontlineException
	{
		return getSocialNetwork(session, context, TYPE_PERSONNE);
	}




	/**
	 * Element 0 of each reference row is used as the id. A lookup that throws FrontlineException
	 * is logged and skipped, so one incomplete reference does not stop the list, and null results
	 * are never added.
	 */
	private List<SocialNetwork> getSocialNetwork(HttpSession session, FlContext context, Double type) throws FrontlineException
	{
		List<SocialNetwork> socialnetworks = new ArrayList<SocialNetwork>();
		DataDictionary dico = context.getDataDictionary();
		Vector references = dico.getRefList(session, "EliMotRec");

		for(Object val : references)
		{

			SocialNetwork sn = null;
			try
			{
				sn = getSocialNetWorkByID(session, dico, (String)((Vector)val).get(0), type);
				if (sn != null && VALEUR_EXCEPT.contains(sn.getCodeDico())) continue;
			}
			catch (FrontlineException e)
			{
				logger.error("Le r\u00e9f\u00e9rentiel avec l'id : "+(String)((Vector)val).get(0)+" ne poss\u00e8de pas toutes les informations n\u00e9cessaires" , e);
			}
			if (sn != null) socialnetworks.add(sn);
		}
		return socialnetworks;
	}
}
