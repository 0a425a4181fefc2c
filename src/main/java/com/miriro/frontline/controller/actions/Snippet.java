/*
 * Declares a class whose main method does nothing when run.
 */
package com.miriro.frontline.controller.actions;

public class Snippet {

	public static void main(String args[]){

	}
	
	}
