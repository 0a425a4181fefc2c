// Stand-in for the generated EWS enumeration type ConflictResolutionType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * Lacks AutoResolve, which the generated type offers.
 */
public final class ConflictResolutionType
{
	public static final Enum NEVER_OVERWRITE = new Enum("NeverOverwrite", 1);
	public static final Enum ALWAYS_OVERWRITE = new Enum("AlwaysOverwrite", 2);

	private ConflictResolutionType()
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
