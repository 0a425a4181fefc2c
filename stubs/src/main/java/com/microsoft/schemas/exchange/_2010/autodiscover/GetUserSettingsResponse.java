// Stand-in for the generated Exchange autodiscover type GetUserSettingsResponse (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange._2010.autodiscover;

import java.util.ArrayList;
import java.util.List;

/**
 * Values sit in plain fields; unlike XMLBeans, nothing here is parsed from or written to XML.
 */
public class GetUserSettingsResponse
{
	private ErrorCode.Enum errorCode;
	private String errorMessage;
	private ArrayOfUserResponse userResponses;

	public ErrorCode.Enum getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(ErrorCode.Enum errorCode)
	{
		this.errorCode = errorCode;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public ArrayOfUserResponse getUserResponses()
	{
		return userResponses;
	}

	public ArrayOfUserResponse addNewUserResponses()
	{
		userResponses = new ArrayOfUserResponse();
		return userResponses;
	}

	public static class ArrayOfUserResponse
	{
		private final List<UserResponse> userResponse = new ArrayList<UserResponse>();

		public UserResponse getUserResponseArray(int i)
		{
			return userResponse.get(i);
		}

		public UserResponse addNewUserResponse()
		{
			UserResponse x = new UserResponse();
			userResponse.add(x);
			return x;
		}
	}
}
