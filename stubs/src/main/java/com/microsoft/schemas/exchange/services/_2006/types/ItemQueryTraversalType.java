// Stand-in for the generated EWS enumeration type ItemQueryTraversalType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class ItemQueryTraversalType
{
	/**
	 * The schema's SoftDeleted and Associated values are absent here.
	 */
	public static final Enum SHALLOW = new Enum("Shallow", 1);

	private ItemQueryTraversalType()
	{
	}

	public static final class Enum extends StringEnumAbstractBase
	{
		private static final long serialVersionUID = 1L;

		private Enum(String s, int i)
		{
			super(s, i);
		}
	}
}
