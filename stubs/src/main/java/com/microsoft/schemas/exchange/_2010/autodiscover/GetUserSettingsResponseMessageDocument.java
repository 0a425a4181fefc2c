// Stand-in for the generated Exchange autodiscover document type GetUserSettingsResponseMessageDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange._2010.autodiscover;

/**
 * A plain holder object; XMLBeans would back it with an XML document store.
 */
public class GetUserSettingsResponseMessageDocument
{
	private GetUserSettingsResponseMessage getUserSettingsResponseMessage;

	public GetUserSettingsResponseMessage getGetUserSettingsResponseMessage()
	{
		return getUserSettingsResponseMessage;
	}

	public GetUserSettingsResponseMessage addNewGetUserSettingsResponseMessage()
	{
		getUserSettingsResponseMessage = new GetUserSettingsResponseMessage();
		return getUserSettingsResponseMessage;
	}

	public static class GetUserSettingsResponseMessage
	{
		private GetUserSettingsResponse response;

		public GetUserSettingsResponse getResponse()
		{
			return response;
		}

		public GetUserSettingsResponse addNewResponse()
		{
			response = new GetUserSettingsResponse();
			return response;
		}
	}
}
