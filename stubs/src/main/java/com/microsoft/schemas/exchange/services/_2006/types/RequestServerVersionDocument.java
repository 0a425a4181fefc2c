// Stand-in for the generated EWS document type RequestServerVersionDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class RequestServerVersionDocument
{
	private RequestServerVersion requestServerVersion;

	public RequestServerVersion addNewRequestServerVersion()
	{
		requestServerVersion = new RequestServerVersion();
		return requestServerVersion;
	}

	public static class RequestServerVersion
	{
		private ExchangeVersionType.Enum version;

		/**
		 * Only stored; nothing reads it or writes XML, unlike the generated document.
		 */
		public void setVersion(ExchangeVersionType.Enum version)
		{
			this.version = version;
		}
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static RequestServerVersionDocument newInstance()
		{
			return new RequestServerVersionDocument();
		}
	}
}
