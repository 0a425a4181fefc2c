// Stand-in for the generated EWS type DistinguishedFolderIdType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

/**
 * Factory.newInstance only constructs; XMLBeans creates instances through its type system.
 */
public class DistinguishedFolderIdType
{
	private DistinguishedFolderIdNameType.Enum id;
	private EmailAddressType mailbox;

	public DistinguishedFolderIdNameType.Enum getId()
	{
		return id;
	}

	public void setId(DistinguishedFolderIdNameType.Enum id)
	{
		this.id = id;
	}

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(EmailAddressType mailbox)
	{
		this.mailbox = mailbox;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static DistinguishedFolderIdType newInstance()
		{
			return new DistinguishedFolderIdType();
		}
	}
}
