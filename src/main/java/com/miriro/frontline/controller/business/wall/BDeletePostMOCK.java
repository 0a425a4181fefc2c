/*
 * Keeps a post id; execute only prints a deletion message with it.
 */
package com.miriro.frontline.controller.business.wall;

public class BDeletePostMOCK {

	private final String postID;

	public BDeletePostMOCK(String postID){
		this.postID=postID;
	}
	public void execute(){
		System.out.println("supression du post d'id: "+postID);
	}
}
