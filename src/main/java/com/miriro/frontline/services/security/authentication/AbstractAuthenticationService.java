/*
 * Abstract base for an authentication check that reads the login, password and mechanism stored on
 * it. A subclass implements validateActor, which returns an actor id string when the check passes
 * and null otherwise. The setters are package-private, so only code in this package, such as the
 * factory, can fill in the credentials before validateActor is called.
 */
package com.miriro.frontline.services.security.authentication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

public abstract class AbstractAuthenticationService {

	public enum AuthenticationMechanism {
		/**
		 * LDAP_UPDATE shares the type "LDAP" with LDAP, so both load the same implementation
		 * class. The factory tells them apart by the constant itself.
		 */
		LDAP("LDAP"), LDAP_UPDATE("LDAP"), BUILTIN("BuiltIn"), EXTERNAL("External");

		private final String type;

		private AuthenticationMechanism(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}

		/**
		 * Compares against the constant name, not the type string, and ignores case, so "builtin"
		 * gives BUILTIN and "ldap_update" gives LDAP_UPDATE. Null or an unknown name returns null.
		 */
		public static AuthenticationMechanism fromString(String method) {
			if (method != null) {
				for (AuthenticationMechanism authenticationMechanism : AuthenticationMechanism.values()) {
					if (method.equalsIgnoreCase(authenticationMechanism.name())) {
						return authenticationMechanism;
					}
				}
			}
			return null;
		}
	}

	protected String login;
	protected String password;
	protected AuthenticationMechanism authenticationMechanism;

	protected AbstractAuthenticationService() {
		super();
	}

	public abstract String validateActor(final FlContext flContext) throws FrontlineException;

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return the authenticationMechanism
	 */
	public AuthenticationMechanism getAuthenticationMechanism() {
		return authenticationMechanism;
	}

	/**
	 * @param login
	 *            the login to set
	 */
	void setLogin(final String login) {
		this.login = login;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	void setPassword(final String password) {
		this.password = password;
	}

	void setAuthenticationMechanism(final AuthenticationMechanism authenticationMechanism) {
		this.authenticationMechanism = authenticationMechanism;
	}
}
