// Stand-in for the generated EWS document type SubscribeDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class SubscribeDocument
{
	private SubscribeType subscribe;

	public SubscribeType getSubscribe()
	{
		return subscribe;
	}

	public SubscribeType addNewSubscribe()
	{
		subscribe = new SubscribeType();
		return subscribe;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static SubscribeDocument newInstance()
		{
			return new SubscribeDocument();
		}
	}
}
