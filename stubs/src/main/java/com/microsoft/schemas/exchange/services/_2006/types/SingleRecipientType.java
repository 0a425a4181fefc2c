// Stand-in for the generated EWS type SingleRecipientType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class SingleRecipientType
{
	private EmailAddressType mailbox;

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public EmailAddressType addNewMailbox()
	{
		mailbox = new EmailAddressType();
		return mailbox;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static SingleRecipientType newInstance()
		{
			return new SingleRecipientType();
		}
	}
}
