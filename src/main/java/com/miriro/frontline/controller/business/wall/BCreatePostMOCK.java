/*
 * Keeps a wall post's object type, object id, actor id, date and JSON, and execute only prints
 * these details to standard output.
 */
package com.miriro.frontline.controller.business.wall;

import java.util.Date;

public class BCreatePostMOCK {

	private Date date;
	private String json;
	private String objType;
	private String objId;
	private String actorId;

	public BCreatePostMOCK(String objType,String objId,String actorId,Date date,String json){
		this.json=json;
		this.objType=objType;
		this.objId=objId;
		this.actorId=actorId;
		this.date=date;
	}
	public void execute(){
		System.out.println("création du post json"+json+" a la date du "+date+"" +
				"\n par l'acteur a l'id = "+actorId+" pour l'object : "+objType+"-"+objId);
	}
}
