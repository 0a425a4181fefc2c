// Stand-in for the generated EWS type ArrayOfStringsType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfStringsType
{
	/**
	 * Written only; this stub offers no getter for it.
	 */
	private final List<String> string = new ArrayList<String>();

	public void setStringArray(String[] array)
	{
		string.clear();
		for (String x : array)
			string.add(x);
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static ArrayOfStringsType newInstance()
		{
			return new ArrayOfStringsType();
		}
	}
}
