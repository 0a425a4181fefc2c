package com.miriro.frontline.tasks;

import com.miriro.frontline.ActorBean;

public class FlTaskConfig {
	
	private ActorBean destAlert;
	
	private FlTaskError alert;
	
	/**
	 * Constructeur par defaut
	 * @param alert
	 * @param destAlert
	 */
	private FlTaskConfig(FlTaskError alert, ActorBean destAlert){
		this.alert = alert;
		this.destAlert = destAlert;
	}

}
