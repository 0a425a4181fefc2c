package com.miriro.frontline;

import com.miriro.frontline.helper.HasSocialNetWorkHelper;

/**
 * Identity rests on the id alone. The five-argument constructor and the setters store null URL
 * patterns as empty strings.
 */
public class SocialNetwork {

	/** le libelle non traduit*/
	private String name;
	
	/** le code pour la clef dans le dico*/
	private String codeDico;
	
	/** le url de la recherche sur le réseau socaix*/
	private String patternUrlSearch;
	
	/** l'url d'une personne */
	private String patternUrlId;
	
	/** l'icon de ce réseau social*/
	private String icon;
	
	/**
	 * l'id du mots recupéré
	 */
	private String id;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the codeDico
	 */
	public String getCodeDico() {
		return codeDico;
	}

	/**
	 * @param codeDico
	 *            the codeDico to set
	 */
	public void setCodeDico(String codeDico) {
		this.codeDico = codeDico;
	}

	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Constructor
	 */
	public SocialNetwork() {
	}

	/**
	 * Constructor
	 */
	public SocialNetwork(String code, String name, String patternUrlSearch,
			String patternUrlId, String icon) {
		this.codeDico = code;
		this.name = name;
		this.patternUrlId = patternUrlId == null ? "" : patternUrlId;
		this.patternUrlSearch = patternUrlSearch == null ? ""
				: patternUrlSearch;
		this.icon = icon;
	}

	public SocialNetwork(String idMotRec) {
		this.id = idMotRec;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Two instances are equal when their ids are equal, both null ids included.
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SocialNetwork)) {
			return false;
		}
		String otherId = ((SocialNetwork) obj).getId();
		return this.id == null ? otherId == null : this.id.equals(otherId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return this.id == null ? 0 : this.id.hashCode();
	}

	/**
	 * permet de creer l'URL de recherche
	 * 
	 * @param bean
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getSearchLinkFromBean(HasSocialNetWorkHelper bean)
			throws FieldNotInitializedException {
		// Every occurrence of each placeholder is replaced by the URI-encoded value, e.g.
		// "?q=$$firstname$$+$$name$$" with first name "X" and name "Y Z" gives "?q=X+Y%20Z". The
		// bean values must be non-null because String.replace throws on null. A pattern left null
		// by the no-argument constructor also fails here.
		String result = patternUrlSearch;
		result = result.replace("$$firstname$$", Utils.encodeURIComponent(bean.getFirstName()));
		result = result.replace("$$enterprise$$", Utils.encodeURIComponent(bean.getCompany()));
		result = result.replace("$$email$$", Utils.encodeURIComponent(bean.getEmail()));
		result = result.replace("$$name$$", Utils.encodeURIComponent(bean.getName()));
		return result;
	}

	/**
	 * permet de creer l'URL de une personne
	 * 
	 * @param id
	 * @return
	 */
	public String getIdLinkFromBean(String id) {
		// The id must be non-null. The no-argument constructor leaves patternUrlId null until
		// setPatternUrlId is called.
		return patternUrlId.replace("$$id$$", id);
	}

	/**
	 * @return the patternUrlSearch
	 */
	public String getPatternUrlSearch() {
		return patternUrlSearch;
	}

	/**
	 * @param patternUrlSearch
	 *            the patternUrlSearch to set
	 */
	public void setPatternUrlSearch(String patternUrlSearch) {
		this.patternUrlSearch = patternUrlSearch == null ? "" : patternUrlSearch;
	}

	/**
	 * @return the patternUrlId
	 */
	public String getPatternUrlId() {
		return patternUrlId;
	}

	/**
	 * @param patternUrlId
	 *            the patternUrlId to set
	 */
	public void setPatternUrlId(String patternUrlId) {
		this.patternUrlId = patternUrlId == null ? "" : patternUrlId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// This returns null when no name was set.
		return getName();
	}
}
