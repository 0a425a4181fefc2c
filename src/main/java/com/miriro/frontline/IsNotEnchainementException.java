/*
 * A checked exception with no message or cause, identified only by its type.
 */
package com.miriro.frontline;

public class IsNotEnchainementException extends Exception
{

	public IsNotEnchainementException() {
		super();
	}

}
