// Stand-in for the generated EWS enumeration type FolderQueryTraversalType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class FolderQueryTraversalType
{
	/**
	 * The schema's Shallow and SoftDeleted values are absent here.
	 */
	public static final Enum DEEP = new Enum("Deep", 1);

	private FolderQueryTraversalType()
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
