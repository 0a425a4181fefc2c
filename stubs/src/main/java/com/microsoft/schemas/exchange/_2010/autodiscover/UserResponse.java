// Stand-in for the generated Exchange autodiscover type UserResponse (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange._2010.autodiscover;

import java.util.ArrayList;
import java.util.List;

public class UserResponse
{
	private ErrorCode.Enum errorCode;
	private String errorMessage;
	private String redirectTarget;
	private ArrayOfUserSetting userSettings;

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

	/** Set by a server that hands the mailbox over to another address; the stand-in server never does. */
	public String getRedirectTarget()
	{
		return redirectTarget;
	}

	public ArrayOfUserSetting getUserSettings()
	{
		return userSettings;
	}

	public ArrayOfUserSetting addNewUserSettings()
	{
		userSettings = new ArrayOfUserSetting();
		return userSettings;
	}

	public static class ArrayOfUserSetting
	{
		private final List<UserSetting> userSetting = new ArrayList<UserSetting>();

		public UserSetting getUserSettingArray(int i)
		{
			return userSetting.get(i);
		}

		public int sizeOfUserSettingArray()
		{
			return userSetting.size();
		}

		public UserSetting addNewUserSetting()
		{
			UserSetting x = new UserSetting();
			userSetting.add(x);
			return x;
		}
	}
}
