// Stand-in for the generated EWS enumeration type DisposalType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * Only HardDelete here; the generated type has more disposals.
 */
public final class DisposalType
{
	public static final Enum HARD_DELETE = new Enum("HardDelete", 1);

	private DisposalType()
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
