// Stand-in for the generated EWS type ExchangeImpersonationDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ExchangeImpersonationDocument
{
	private ExchangeImpersonationType exchangeImpersonation;

	public ExchangeImpersonationType getExchangeImpersonation()
	{
		return exchangeImpersonation;
	}

	/**
	 * Replaces any earlier value, where XMLBeans would append another element.
	 */
	public ExchangeImpersonationType addNewExchangeImpersonation()
	{
		exchangeImpersonation = new ExchangeImpersonationType();
		return exchangeImpersonation;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static ExchangeImpersonationDocument newInstance()
		{
			return new ExchangeImpersonationDocument();
		}
	}
}
