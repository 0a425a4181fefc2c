// Stand-in for the generated Exchange autodiscover type GetUserSettingsRequest (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange._2010.autodiscover;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain fields replace the XMLBeans XML store, so unlike the generated type this stub cannot be
 * parsed, saved or validated.
 */
public class GetUserSettingsRequest
{
	private Users users;
	private RequestedSettings requestedSettings;

	public Users getUsers()
	{
		return users;
	}

	public Users addNewUsers()
	{
		users = new Users();
		return users;
	}

	public RequestedSettings getRequestedSettings()
	{
		return requestedSettings;
	}

	public RequestedSettings addNewRequestedSettings()
	{
		requestedSettings = new RequestedSettings();
		return requestedSettings;
	}

	public static class Users
	{
		private final List<User> user = new ArrayList<User>();

		public User[] getUserArray()
		{
			return user.toArray(new User[user.size()]);
		}

		public User addNewUser()
		{
			User x = new User();
			user.add(x);
			return x;
		}
	}

	public static class User
	{
		private String mailbox;

		public String getMailbox()
		{
			return mailbox;
		}

		public void setMailbox(String mailbox)
		{
			this.mailbox = mailbox;
		}
	}

	public static class RequestedSettings
	{
		private final List<String> setting = new ArrayList<String>();

		public String[] getSettingArray()
		{
			return setting.toArray(new String[setting.size()]);
		}

		public void addSetting(String x)
		{
			setting.add(x);
		}
	}
}
