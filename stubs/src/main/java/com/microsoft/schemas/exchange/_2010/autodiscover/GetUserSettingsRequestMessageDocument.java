// Stand-in for the generated Exchange autodiscover document type GetUserSettingsRequestMessageDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange._2010.autodiscover;

/**
 * Factory.newInstance just calls the constructor, unlike XMLBeans, which builds the document
 * through its schema type system.
 */
public class GetUserSettingsRequestMessageDocument
{
	private GetUserSettingsRequestMessage getUserSettingsRequestMessage;

	public GetUserSettingsRequestMessage getGetUserSettingsRequestMessage()
	{
		return getUserSettingsRequestMessage;
	}

	public GetUserSettingsRequestMessage addNewGetUserSettingsRequestMessage()
	{
		getUserSettingsRequestMessage = new GetUserSettingsRequestMessage();
		return getUserSettingsRequestMessage;
	}

	public static class GetUserSettingsRequestMessage
	{
		private GetUserSettingsRequest request;

		public GetUserSettingsRequest getRequest()
		{
			return request;
		}

		public GetUserSettingsRequest addNewRequest()
		{
			request = new GetUserSettingsRequest();
			return request;
		}
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static GetUserSettingsRequestMessageDocument newInstance()
		{
			return new GetUserSettingsRequestMessageDocument();
		}
	}
}
