// Stand-in for the generated EWS type NonEmptyArrayOfPropertyValuesType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Values sit in a plain list, not an XMLBeans XML store.
 */
public class NonEmptyArrayOfPropertyValuesType
{
	private final List<String> value = new ArrayList<String>();

	public String[] getValueArray()
	{
		return value.toArray(new String[value.size()]);
	}

	public void addValue(String x)
	{
		value.add(x);
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static NonEmptyArrayOfPropertyValuesType newInstance()
		{
			return new NonEmptyArrayOfPropertyValuesType();
		}
	}
}
