package com.miriro.frontline;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * Builds one social network entry from the EliMotRec reference with code IKO, with the stored
 * credentials appended to its URLs.
 */
public class IKOSocialNetworkManager extends SocialNetworkManager{
	
	/** identifier for IKO*/
	public static final String IKO_ACTIVATED   = "1";
	/** refcode for IKO*/
	public static final String CODE_REF_IKO = "IKO";
	// login and pwd to log to social network
	private String login;
	private String password;
	/**
	 * The values are URL encoded before they are inserted.
	 */
	private static final String paramLogin = "&custom=E-DEAL&mail=%1$s&password=%2$s&login=1&login_action=1"; 

	public IKOSocialNetworkManager(String pLogin, String pPassword){
		super();
		login = pLogin;
		password = pPassword;
	}
	
	/**
	 * @return login
	 */
	public String getLogin() {
		return login;
	}
	/**
	 * @param login the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}
	/**
	 * @return password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public List<SocialNetwork> getEnterpriseSocialNetworks(HttpSession session,FlContext context)
			throws FrontlineException {
		return getSocialNetwork(session,context,TYPE_ENTREPRISE);
	}

	@Override
	public List<SocialNetwork> getPersonSocialNetworks(HttpSession session,FlContext context) throws FrontlineException {
		return getSocialNetwork(session,context,TYPE_PERSONNE);
	}
	
	/**
	 * Returns at most one entry. Lookup failures print a message and return an empty list instead
	 * of throwing.
	 */
	private List<SocialNetwork> getSocialNetwork(HttpSession session, FlContext context,Double type) throws FrontlineException{
		List<SocialNetwork> socialnetworks = new ArrayList<SocialNetwork>();
		DataDictionary dico = context.getDataDictionary();
		try {
			// get the reference asociated to this CODE 
			String id = dico.getRefIdByCode("EliMotRec",CODE_REF_IKO);
			SocialNetwork sn = null;
			// get SocialNetwork information for that reference
			try {
				sn = getSocialNetWorkByID(session,dico, id, type);
			} catch (FrontlineException e) {
				System.out.println("Le référentiel avec l'id : "+id+" ne possède pas toutes les informations nécessaires");
			}
			String urlLog = String.format(paramLogin, Utils.paramEncode(login),Utils.paramEncode(password));
			// add the SocialNetwork
			if(sn!=null) {
				// The same credential suffix is appended to both the id and the search patterns.
				sn.setPatternUrlId(sn.getPatternUrlId()+urlLog);
				sn.setPatternUrlSearch(sn.getPatternUrlSearch()+urlLog);
				socialnetworks.add(sn);
			}
		} catch (FrontlineException e) {
			e.printStackTrace();
		}
		return socialnetworks;
	}
}
