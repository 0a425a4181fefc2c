/*
 * A checked exception with no message or cause, identified only by its type.
 */
package com.miriro.frontline;

public class IsNotFinalStatusException extends Exception
{

	public IsNotFinalStatusException() {
		super();
	}

}
