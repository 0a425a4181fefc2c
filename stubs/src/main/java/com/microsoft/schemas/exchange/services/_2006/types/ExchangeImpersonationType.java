// Stand-in for the generated EWS type ExchangeImpersonationType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ExchangeImpersonationType
{
	private ConnectingSIDType connectingSID;

	public ConnectingSIDType getConnectingSID()
	{
		return connectingSID;
	}

	public ConnectingSIDType addNewConnectingSID()
	{
		connectingSID = new ConnectingSIDType();
		return connectingSID;
	}
}
