// Stand-in for the generated EWS type EmailAddressType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class EmailAddressType
{
	private String emailAddress;
	private MailboxTypeType.Enum mailboxType;

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	/**
	 * Write-only here; the generated type also has getMailboxType.
	 */
	public void setMailboxType(MailboxTypeType.Enum mailboxType)
	{
		this.mailboxType = mailboxType;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static EmailAddressType newInstance()
		{
			return new EmailAddressType();
		}
	}
}
