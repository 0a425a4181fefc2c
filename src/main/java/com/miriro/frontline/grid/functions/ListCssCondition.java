/*
 * Returns the CSS class "highlight_me" for amounts over 1000 and "" otherwise, treating null as 0.
 */
package com.miriro.frontline.grid.functions;

/**
 * Conditions d'affichages appelées par le moteur de liste
 *
 */
public class ListCssCondition {
	
	
	public static String cssForMoneyAmount(Float amount) {
		amount = (amount == null) ? new Float(0) : amount;
		return (amount > 1000) ? "highlight_me" : "";
	}

}
