// Stand-in for the generated EWS type ConnectingSIDType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ConnectingSIDType
{
	private String primarySmtpAddress;

	public String getPrimarySmtpAddress()
	{
		return primarySmtpAddress;
	}

	public void setPrimarySmtpAddress(String primarySmtpAddress)
	{
		this.primarySmtpAddress = primarySmtpAddress;
	}
}
