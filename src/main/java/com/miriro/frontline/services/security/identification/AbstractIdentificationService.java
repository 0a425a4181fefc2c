package com.miriro.frontline.services.security.identification;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import javax.servlet.http.HttpServletRequest;

/**
 * Base for the SSO identification strategies. Subclasses are created by
 * IdentificationServiceFactory through reflection, so each one needs a no-argument constructor
 * that this package can reach.
 */
public abstract class AbstractIdentificationService {
	
	protected IdentificationMechanism		identificationMechanism = null;
	
	/** Key of URL to get the TOKEN AppWebService */
	public static final String			SSO_TOKEN_IISURL_OPTION = "SSO.TOKEN.IISUrl";
	public static final String			SSO_SCHEMA_FILE = "SSOSchemas";	
	
	/**
	 * Define implemented mechanism in an enumeration
	 */
	public enum IdentificationMechanism {
		/**
		 * The type strings are used to build class names. IdentificationServiceFactory loads
		 * "<this package>." + type + "IdentificationServiceImpl", so renaming a type also means
		 * renaming its class.
		 */
		WINDOWS("WindowsSSO"), 
		NO_SSO("NO_SSO"),
		EXTERNAL("ExternalSSO");
		
		private final String type;
	
		private IdentificationMechanism(final String type) { this.type = type; }
		
		public String getType() { return type; }
		
		/**
		 * Get the <code>IdentificationMechanism</code> enumerator instance from a String parameter
		 * 
		 * @param		type the string containing the informations about the identification mechanism 
		 * wanted by the user. These information contains the name of the Service
		 * @return		the <code>IdentificationMechanism</code> enumerator instance corresponding to the
		 * type passed in the String parameter or <strong>null</strong> if no identification mechanism 
		 * was found
		 */
		public static IdentificationMechanism fromString(final String type) {
			// Matches on the constant name (WINDOWS, NO_SSO, EXTERNAL), ignoring case, and not on
			// getType(). So "windows" gives WINDOWS, while "WindowsSSO" gives null.
			if (type != null)
				for (final IdentificationMechanism identificationMechanism : IdentificationMechanism.values())
					if (type.equalsIgnoreCase(identificationMechanism.name()))
						return identificationMechanism;
			
			// Initialization parameters do not provide any Identification Mechanism
			return null;
		}
	}
	
	/** Identifies the actor (user) */
	public abstract String identifyActor(HttpServletRequest request, FlContext flContext) throws FrontlineException;
	
	/** Constructor */
	protected AbstractIdentificationService() {}

	public IdentificationMechanism getIdentificationMechanism() {
		return identificationMechanism;
	}

	/**
	 * Package-private, so only code in this package can change the mechanism.
	 * IdentificationServiceFactory.getImplementation does not call it.
	 */
	void setIdentificationMechanism(IdentificationMechanism identificationMechanism) {
		this.identificationMechanism = identificationMechanism;
	}
}
