// Stand-in for the generated EWS type RestrictionType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

/**
 * Expressions sit in plain fields, not an XMLBeans XML store.
 */
public class RestrictionType
{
	private IsEqualToType isEqualTo;
	private IsGreaterThanOrEqualToType isGreaterThanOrEqualTo;

	public IsEqualToType getIsEqualTo()
	{
		return isEqualTo;
	}

	public IsEqualToType addNewIsEqualTo()
	{
		isEqualTo = new IsEqualToType();
		return isEqualTo;
	}

	public IsGreaterThanOrEqualToType getIsGreaterThanOrEqualTo()
	{
		return isGreaterThanOrEqualTo;
	}

	public IsGreaterThanOrEqualToType addNewIsGreaterThanOrEqualTo()
	{
		isGreaterThanOrEqualTo = new IsGreaterThanOrEqualToType();
		return isGreaterThanOrEqualTo;
	}
}
