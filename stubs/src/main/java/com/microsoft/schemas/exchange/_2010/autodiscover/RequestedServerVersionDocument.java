// Stand-in for the generated Exchange autodiscover document type RequestedServerVersionDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange._2010.autodiscover;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * The version is stored but, unlike in the generated XMLBeans document, cannot be read back
 * through a getter.
 */
public class RequestedServerVersionDocument
{
	private RequestedServerVersion.Enum requestedServerVersion;

	public void setRequestedServerVersion(RequestedServerVersion.Enum requestedServerVersion)
	{
		this.requestedServerVersion = requestedServerVersion;
	}

	public static final class RequestedServerVersion
	{
		public static final int INT_EXCHANGE_2010 = 1;
		public static final int INT_EXCHANGE_2010_SP_1 = 2;
		public static final Enum EXCHANGE_2010 = new Enum("Exchange2010", INT_EXCHANGE_2010);
		public static final Enum EXCHANGE_2010_SP_1 = new Enum("Exchange2010_SP1", INT_EXCHANGE_2010_SP_1);

		private RequestedServerVersion()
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

	public static final class Factory
	{
		private Factory()
		{
		}

		public static RequestedServerVersionDocument newInstance()
		{
			return new RequestedServerVersionDocument();
		}
	}
}
