package com.miriro.frontline.tasks;

// Tout objet pouvant etre logge implemente cette interface
public interface FlTaskLog {
	
	/**
	 * Retourne le texte du log
	 * @return
	 */
	public String printLog();
	
	/**
	 *
	 * Return le signe d'introduction pour le log du controller
	 */
	public String getIntroductor();
	

}
