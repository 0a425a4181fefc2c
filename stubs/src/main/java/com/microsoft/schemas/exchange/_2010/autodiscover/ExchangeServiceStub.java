// Stand-in for the Axis2-generated Exchange autodiscover client stub ExchangeServiceStub, which no registry serves; it answers in memory instead of over SOAP.
package com.microsoft.schemas.exchange._2010.autodiscover;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;

/**
 * The autodiscover service of the in-memory Exchange server (see the EWS stand-in
 * com.microsoft.schemas.exchange.services._2006.messages.ExchangeServiceStub). It knows every
 * mailbox address, since that server opens a mailbox on first use, and answers the EWS URL
 * settings with the Exchange.asmx of the host it was reached on. Other settings are not
 * answered, as a server leaves out the settings it does not know.
 */
public class ExchangeServiceStub
{
	private final URL endpoint;
	private final com.microsoft.schemas.exchange.services._2006.messages.ExchangeServiceStub.ServiceClient serviceClient =
		new com.microsoft.schemas.exchange.services._2006.messages.ExchangeServiceStub.ServiceClient();

	public ExchangeServiceStub(String targetEndpoint) throws AxisFault
	{
		try
		{
			this.endpoint = new URL(targetEndpoint);
		}
		catch (MalformedURLException e)
		{
			throw new AxisFault("Invalid autodiscover endpoint " + targetEndpoint, e);
		}
	}

	public com.microsoft.schemas.exchange.services._2006.messages.ExchangeServiceStub.ServiceClient _getServiceClient()
	{
		return serviceClient;
	}

	/**
	 * The version document is ignored here, while the generated stub sends it as a SOAP header.
	 */
	public GetUserSettingsResponseMessageDocument getUserSettings(GetUserSettingsRequestMessageDocument requestDoc, RequestedServerVersionDocument version)
		throws RemoteException
	{
		GetUserSettingsResponseMessageDocument doc = new GetUserSettingsResponseMessageDocument();
		GetUserSettingsResponse response = doc.addNewGetUserSettingsResponseMessage().addNewResponse();
		GetUserSettingsRequest request = requestDoc.getGetUserSettingsRequestMessage() == null ? null : requestDoc.getGetUserSettingsRequestMessage().getRequest();
		if (request == null || request.getUsers() == null || request.getUsers().getUserArray().length == 0)
		{
			response.setErrorCode(ErrorCode.INVALID_REQUEST);
			response.setErrorMessage("The request names no user.");
			return doc;
		}
		response.setErrorCode(ErrorCode.NO_ERROR);
		String[] settings = request.getRequestedSettings() == null ? new String[0] : request.getRequestedSettings().getSettingArray();
		GetUserSettingsResponse.ArrayOfUserResponse userResponses = response.addNewUserResponses();
		for (GetUserSettingsRequest.User user : request.getUsers().getUserArray())
		{
			UserResponse userResponse = userResponses.addNewUserResponse();
			// A mailbox is accepted when it has an '@' after at least one character: 'a@b' passes,
			// '@b' and 'ab' get InvalidUser, and the other users are still answered.
			if (StringUtils.isBlank(user.getMailbox()) || user.getMailbox().indexOf('@') < 1)
			{
				userResponse.setErrorCode(ErrorCode.INVALID_USER);
				userResponse.setErrorMessage("Invalid user: '" + user.getMailbox() + "'");
				continue;
			}
			userResponse.setErrorCode(ErrorCode.NO_ERROR);
			UserResponse.ArrayOfUserSetting userSettings = userResponse.addNewUserSettings();
			for (String name : settings)
			{
				if ("InternalEwsUrl".equals(name) || "ExternalEwsUrl".equals(name))
				{
					UserSetting setting = userSettings.addNewUserSetting();
					setting.setName(name);
					setting.setValue(endpoint.getProtocol() + "://" + endpoint.getAuthority() + "/EWS/Exchange.asmx");
				}
			}
		}
		return doc;
	}
}
