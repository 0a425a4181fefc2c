package com.miriro.frontline;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

public abstract class SocialNetworkManager {

	
	/**le fichier des icons pour les réseaux sociaux*/
	protected static final String fileIcon = "/icons/social_network/%1$2s4per.png";
	
	/** Personne physique*/
	protected static final Double TYPE_PERSONNE = 1d;
	
	/** Personne morale*/
	protected static final Double TYPE_ENTREPRISE = 2d;
	
	/** les valeurs à ne pas prendre dans le dico*/
	protected static final Set<String> VALEUR_EXCEPT;
	static {
		Set<String> tmp = new HashSet<String>();
		tmp.add("IKO");
		VALEUR_EXCEPT = tmp;
	}
	
	
	
	/**
	 * @param session
	 *            la session
	 * @param flContext
	 *            le context
	 * @return la liste des réseaux sociaux pour les personnes morales
	 */
	public abstract List<SocialNetwork> getEnterpriseSocialNetworks(
			HttpSession session, FlContext flContext)
			throws FrontlineException;

	/**
	 * @param session
	 *            la session
	 * @param flContext
	 *            le context
	 * @return la liste des réseaux sociaux pour les personnes physiques
	 */
	public abstract List<SocialNetwork> getPersonSocialNetworks(
			HttpSession session, FlContext flContext)
			throws FrontlineException;
	
	/**.
	 * recupere le réseau social
	 * 
	 * @param session la session
	 * @param dico le dico
	 * @param id l'id du réseau social
	 * @param type le type de personne attendu
	 * @return le réseau social, ou null s'il n'est pas du type demandé
	 * @throws FrontlineException en cas d'erreur
	 */
	protected SocialNetwork getSocialNetWorkByID(HttpSession session,
			DataDictionary dico, String id, Double type)
			throws FrontlineException {
		SocialNetwork result = null;
		// recuperation du nom et de l'icon
		if (type.equals(dico.getRefDisp(session, "Mrp", "Nu2", id))) {
			result = new SocialNetwork();
			result.setId(id);
			result.setCodeDico(dico.getRefCode("EliMotRec", id));
			result.setName((String) dico.getRefDisp(session, "Mrp", "Te1", id));
			result.setPatternUrlSearch((String) dico.getRefDisp(session, "Mrp",
					"Te2", id));
			result.setPatternUrlId((String) dico
					.getRefDisp(session, "Mrp", "Te3", id));
			result.setIcon(String.format(fileIcon, result.getName().toLowerCase()));
		}
		return result;
	}
	
}
