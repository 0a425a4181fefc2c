// Stand-in for the generated EWS type AttendeeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class AttendeeType
{
	private EmailAddressType mailbox;
	private ResponseTypeType.Enum responseType;

	public EmailAddressType getMailbox()
	{
		return mailbox;
	}

	public void setMailbox(EmailAddressType mailbox)
	{
		this.mailbox = mailbox;
	}

	/**
	 * No setter exists here, so always null.
	 */
	public ResponseTypeType.Enum getResponseType()
	{
		return responseType;
	}
}
