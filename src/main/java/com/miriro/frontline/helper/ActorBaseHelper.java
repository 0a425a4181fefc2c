package com.miriro.frontline.helper;

import com.miriro.frontline.AccessControlManager;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SiteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncUser;
import com.miriro.frontline.synchro.domino.DominoConstants;
import com.miriro.frontline.synchro.exchwebservice.EWSConstants;
import com.miriro.frontline.synchro.googleapps.GoogleAppsConstants;
import com.miriro.frontline.synchro.webdavex.WebDavExConstants;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActorBaseHelper extends BasicHelper<ActorBean> {

	// get the logger
	protected final static Log logger = LogFactory
			.getLog(ActorBaseHelper.class);

	public ActorBaseHelper(ActorBean actor) {
		super(actor);
	}

	public static String getSessionActorID(HttpSession session) {
		return (String) session.getAttribute("actorID");
	}

	public static ActorBean getSessionActor(HttpSession session) {

		ActorBean actor = null;

		try {

			// Any failure while building the bean is logged, and null is returned.
			actor = new ActorBean(getSessionActorID(session), session);

		} catch (Exception ex) {
			logger.error("[getSessionActor] cannot instanciate session actor",
					ex);
		}

		return actor;

	}

	/**
	 * get the locale of the current user in the session
	 * 
	 * @param session
	 * @return the session locale
	 */
	static public FlLocale getSessionLocale(HttpSession session) {
		return (FlLocale) session.getAttribute("FlLocale");
	}

	public boolean isAdmin() throws FrontlineException {
		return bean.hasRole("ADMIN");
	}

	public static boolean isAdmin(FlRequest request) throws FrontlineException {
		ActorBean actor = getSessionActor(request.getSession());
		// The factory result is cast to the custom ActorHelper, so the factory must return that
		// type for actors.
		ActorHelper actorHlpr = (ActorHelper) BasicHelper.factory(actor);
		return actorHlpr.isAdmin();
	}

	/**
	 * will retrieve an actor bean from the "ActorBean cache". The cache is not
	 * a specific one. This is intended only for basic read operations on
	 * ActorBean
	 * 
	 * @param actID
	 *            the actor ID
	 * @param session
	 * @return the cached bean, or null if not cached or caching is disabled
	 */
	public ActorBean getActorFromCache(String actID, HttpSession session) {
		// An empty ID returns null before the cache setting is read.
		if (StringUtils.isEmpty(actID)) {
			logger.warn("actID is null or empty");
			return null;
		}
		boolean doCache = false;
		try {
			// The cache is used only when the context parameter equals "true", ignoring case. Any
			// failure to read it disables caching.
			String param = context.getContextParameter(ActorCache.CACHE_CONTEXT_ATTR);
			doCache = "true".equalsIgnoreCase(param);
		} catch (Exception ex) {
			doCache = false;
		}
		return doCache ? ActorCache.getInstance().getActorFromCache(actID, context,
				session) : null;
	}

	/**
	 * put the current actor bean instance in the cache. the actors must be
	 * initialized for this to work
	 */
	public void putActorIntoCache() {
		boolean doCache = false;
		try {
			String param = context.getContextParameter(ActorCache.CACHE_CONTEXT_ATTR);
			doCache = "true".equalsIgnoreCase(param);
		} catch (Exception ex) {
			doCache = false;
		}
		try {
			// This is called only to check that the bean is loaded. An uninitialized bean is not
			// cached.
			bean.getActID();
		} catch (FieldNotInitializedException ex) {
			logger.info("Attempt to cache Actor failed, as the bean has not been initialized");
			doCache = false;
		}
		if (doCache) {
			ActorCache.getInstance().putActorBeanInCache(bean);
		}
	}

	/**
	 * invalidate an actor in the cache
	 */
	public void invalidateCacheActor() {
		try {
			// When the ID is not initialized or is empty, nothing is removed.
			String actID = bean.getID();
			if (StringUtils.isNotEmpty(actID)) {
				ActorCache.getInstance().invalidateCacheActor(actID);
			}
		} catch (FieldNotInitializedException fnie) {
			// do nothing
		}
	}

	/**
	 * this is the static cache
	 * 
	 * @see ActorBaseHelper
	 */
	private static class ActorCache {

		/** the cache is used only when this context parameter is set to true */
		public static final String CACHE_CONTEXT_ATTR = "ActivateActorBeanCache";

		private static ActorCache _instance = null;

		/**
		 * The cache is keyed by actor ID, and a later put for the same ID replaces the earlier
		 * bean.
		 */
		private final Hashtable<String, ActorBean> beanCache = new Hashtable<String, ActorBean>();

		/**
		 * @return the singleton instance
		 */
		public static ActorCache getInstance() {
			if (_instance == null) {
				_instance = new ActorCache();
			}
			return _instance;
		}

		/**
		 * get an actor from the cache, according to the actor ID
		 * 
		 * @param actID
		 *            the actor ID
		 * @param context
		 *            FLContext linked to your bean
		 * @param session
		 *            HttpSession
		 * @return cached bean
		 */
		private ActorBean getActorFromCache(String actID,
				FlContext context, HttpSession session) {
			// Cached beans are shared instances, so each fetch rebinds the shared bean to the
			// caller's session, or to the context when there is no session. This is why the cache
			// is meant for read access only.
			ActorBean tmpBean = beanCache.get(actID);
			if (tmpBean != null) {
				if (session != null) {
					tmpBean.setSession(session);
				} else {
					tmpBean.setContext(context);
				}
			}
			return tmpBean;
		}

		/**
		 * put in cache a bean
		 * 
		 * @param actBean
		 *            bean to cache
		 */
		private void putActorBeanInCache(ActorBean actBean) {
			if (actBean == null) {
				return;
			}
			try {
				// A bean whose ID is not initialized is skipped, not stored.
				beanCache.put(actBean.getID(), actBean);
			} catch (FieldNotInitializedException fnie) {
				// do nothing
			}
		}

		/**
		 * invalidate a cached actor bean
		 * 
		 * @param actID
		 *            actor id
		 */
		private void invalidateCacheActor(String actID) {
			beanCache.remove(actID);
		}
	}

	/**
	 * get all the options for this actor. The key of the returned HashMap is
	 * the option and the value the option parameter (HashMap<Enum,String>)
	 * <ul>
	 * <li> The actual option are <i>enum</i> type values: they can be the
	 * values of the enum "MiriroActorSynchroParams" or the values of an enum
	 * specific to the synchro type</li>
	 * <li> The options values are the strings following each options</li>
	 * </ul>
	 * 
	 * @return null if something went wrong, otherwise a map holding every
	 *         known option, with a null value for the options not set
	 * @throws FrontlineException
	 */
	public HashMap<Enum, String> getActSyncOptions()
			throws FrontlineException {
		String actSyncType;
		try {
			actSyncType = context.getDataDictionary().getRefCode("ActSyncType",
					bean.getActSyncType());
		} catch (Exception ex) {
			// The result is null when the sync type cannot be read or resolved. Callers must tell
			// this apart from a map whose values are all null.
			return null;
		}
		Class enumType = null;
		if (SyncConstants.ExternalSystemType.ExchangeWebdav.getRefCode().equals(actSyncType)) {
			enumType = WebDavExConstants.WebDavExActorSynchroOptions.class;
		} else if (SyncConstants.ExternalSystemType.Domino.getRefCode().equals(actSyncType)) {
			enumType = DominoConstants.DominoActorSynchroParams.class;
		} else if (SyncConstants.ExternalSystemType.GoogleApps.getRefCode().equals(
				actSyncType)) {
			enumType = GoogleAppsConstants.GoogleAppsActorOptions.class;
		} else if (SyncConstants.ExternalSystemType.ExchangeWebServices.getRefCode().equals(
				actSyncType)) {
			enumType = EWSConstants.ExchangeWSActorSynchroOptions.class;
		} else {
			logger.error("Invalid External system type: " + actSyncType);
			return null;
		}
		if (!enumType.isEnum()) {
			logger.error("enumType must be of type Enum");
			return null;
		}

		// Every known option is put first with a null value, so callers can tell a known option
		// that is not set (null value) from an unknown one (absent key).
		HashMap<Enum, String> result = new HashMap<Enum, String>();
		for (Enum key : SyncUser.MiriroActorSynchroParams.values()) {
			result.put(key, null);
		}
		try {
			Method meth = enumType.getMethod("values",
					(Class[]) null);
			Enum[] keys = (Enum[]) meth.invoke(null, (Object[]) null);
			for (Enum key : keys) {
				result.put(key, null);
			}
		} catch (Exception ex) {
			logger.error("Error retrieving Synchro specific enum values", ex);
		}

		Vector<String> options;
		try {
			options = bean.getActSyncOptions();
		} catch (FieldNotInitializedException fnie) {
			// When the actor has no options field, every known option is returned with a null
			// value.
			return result;
		}
		// Each stored option has the form KEY*#*value, for example "Foo*#*bar" gives key "Foo" and
		// value "bar". Splitting on the last separator means a key may contain the separator, but
		// a value may not.
		for (final String keyValue : options) {
			int idx = keyValue.lastIndexOf(ACTOR_SYNCOPTIONS_SEP);
			if (idx < 0) {
				logger.warn("Invalid String, no seperator in value: "
						+ keyValue);
				continue;
			}
			try {
				String key = keyValue.substring(0, idx);
				String value = keyValue.substring(idx
						+ ACTOR_SYNCOPTIONS_SEP.length());
				// An entry with an empty key or an empty value is skipped and leaves that option
				// null.
				if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
					logger.warn("Could not process option: " + keyValue);
					continue;
				}
				Enum valueEnum = null;
				try {
					// The specific enum of the sync type is tried before MiriroActorSynchroParams,
					// so a name defined in both maps to the specific constant.
					valueEnum = Enum.valueOf(enumType, key);
				} catch (Exception ex) {
					// ignore
				}
				if (valueEnum == null) {
					// Try with MiriroActorSynchroParams enum
					try {
						valueEnum = SyncUser.MiriroActorSynchroParams.valueOf(key);
					} catch (Exception ex) {
						// ignore
					}
				}
				if (valueEnum == null) {
					logger.error("Actor : " + bean.toString()
							+ " - Unknown enum " + key
							+ ". Not found in MiriroActorSynchroParams or "
							+ enumType.getName());
					continue;
				}
				result.put(valueEnum, value);
			} catch (Exception ex) {
				logger.warn("Invalid String, no key and/or value: " + keyValue);
				continue;
			}
		}
		return result;
	}

	/**
	 * set a specific enum in the list of options, return the value or null, set
	 * the new one value has the second parameter
	 * 
	 * @param optionToSet
	 *            enum (as defined by MiriroActorSynchroParams or external
	 *            system specific enums)
	 * @param value
	 *            the actual value that can has a meaning for that option
	 * @return the option previous value, or null
	 */
	public String setActSyncOption(Enum optionToSet, String value) {
		if (optionToSet == null) {
			logger.warn("Null enum passed in. Returning null");
			return null;
		}
		Vector<String> actSyncOptions;
		try {
			actSyncOptions = bean.getActSyncOptions();
		} catch (FieldNotInitializedException fnie) {
			actSyncOptions = new Vector<String>();
		}
		String toReturn = null;
		for (Iterator<String> iter = actSyncOptions.iterator(); iter.hasNext();) {
			String option = iter.next();
			// Matching is by prefix of the enum name, so an option whose name begins with another
			// option's name can match the shorter one. Only the first match is removed, because of
			// the break below.
			if (!option.startsWith(optionToSet.toString())) {
				continue;
			}
			int idx = option.lastIndexOf(ACTOR_SYNCOPTIONS_SEP);
			// The previous value is the text after the last separator, and it is taken only when
			// the separator is not at the start.
			if (idx > 0) {
				try {
					toReturn = option.substring(idx
							+ ACTOR_SYNCOPTIONS_SEP.length());
				} catch (Exception ex) {
					// do nothing
				}
			}
			iter.remove();
			break;
		}
		if (value != null) {
			// The new entry goes at the end of the vector and its value is trimmed. Its format
			// must stay KEY*#*value so that getActSyncOptions can parse it.
			actSyncOptions.add(optionToSet.toString() + ACTOR_SYNCOPTIONS_SEP
					+ value.trim());
			bean.setActSyncOptions(actSyncOptions);
		}
		return toReturn;
	}

	/**
	 * <p>
	 * check if actor can do something on an object ( bean )<br/>
	 * if an exception occurs, it will contain false in that case
	 * </p>
	 * 
	 * @param type
	 *            the object type
	 * @param operation
	 *            operation wanted
	 * @return true if the actor is granted the rights, false otherwise or on
	 *         errors
	 */
	public boolean canUseObjectForOperation(final String type, int operation) {
		boolean fCanEdit = false;
		AccessControlManager acm = context.getAccessControlManager();
		ObjectsBean objectsBean = null;
		try {
			objectsBean = context.getDataDictionary().getTable("sql", type);
			Class objClass = null;
			boolean isStandard = true;
			try {
				isStandard = objectsBean.isObjStandard();
			} catch (FieldNotInitializedException ex) {
				// do nothing, value already set to default
			}
			// The bean class name is derived from the table type. For a standard type "Actor",
			// this gives com.miriro.frontline.ActorBean. For a custom type, the CustomPackage
			// parameter is used, with a trailing dot added when it is missing.
			if (isStandard) {
				objClass = Class.forName("com.miriro.frontline."
						+ type + "Bean");
			} else {
				String strCustomPkg;
				try {
					strCustomPkg = context
							.getContextParameter("CustomPackage");
				} catch (FrontlineException fe) {
					// This default applies only when reading the parameter throws. It does not
					// apply when the parameter is present but null.
					strCustomPkg = "com.miriro.frontline.custom";
				}
				if (strCustomPkg != null) {
					if (!strCustomPkg
							.endsWith(".")) {
						strCustomPkg += ".";
					}
					objClass = Class.forName(strCustomPkg + type
							+ "Bean");
				}
			}
			if (objClass == null) {
				return false;
			}
			String[] roleCodes = acm.getRolesWith(objClass.getName(),
					operation, AccessControlManager.ALLOWED);
			boolean fHasAnEditRole = false;
			int i = 0;
			if (roleCodes != null) {
				while (!fHasAnEditRole && i < roleCodes.length) {
					// The owner and default pseudo-roles grant the operation without checking the
					// actor's own roles. The loop stops at the first granting role code.
					fHasAnEditRole = "$$OwnerRole$$"
							.equals(roleCodes[i])
							|| "$$DefaultRole$$"
									.equals(roleCodes[i]);
					fHasAnEditRole = fHasAnEditRole ? true : bean
							.hasRole(roleCodes[i]);
					i += 1;
				}
			}
			fCanEdit = fHasAnEditRole;
		} catch (FrontlineException fe) {
			logger.error("canEditObject unexpected exception for object:["
					+ type + "]", fe);
		} catch (ClassNotFoundException cnfe) {
			logger.error("canEditObject cannod find class for [" + type + "]",
					cnfe);
		}
		return fCanEdit;
	}

	/**
	 * return the actor to apply the rights of this actor
	 * 
	 * @param session
	 *            the current session
	 * @return the actor to apply rights
	 * @throws FrontlineException
	 *             in case of errors
	 */
	public static String getActorForRightsAppliance(HttpSession session,
			FlContext context) throws FrontlineException {
		String actID = null;
		// The System actor is resolved before the try block, so a failure here propagates without
		// being logged.
		String systemID = Utils.validateActor(context, "System", null);
		try {
			// Without a session, or when AccessControlEnabled is "false" (any case), rights are
			// applied as the System actor.
			if (session == null
					|| (context
							.getContextParameter("AccessControlEnabled") != null && "false"
							.equalsIgnoreCase(context.getContextParameter("AccessControlEnabled")))) {
				actID = systemID;
			} else {
				String effectiveID = (String) session
						.getAttribute("effectiveActorID");
				// An effective actor set in the session takes precedence over the logged-in actor.
				if (effectiveID == null)
					actID = (String) session.getAttribute("actorID");
				else
					actID = effectiveID;
			}
		} catch (FrontlineException ex) {
			logger.error(
					"getRightsActor: can't get the actor to apply rights", ex);
			throw ex;
		}
		return actID;
	}

	/**
	 * @return the current actor's main address
	 */
	public String getActorAddress() {
		String address = "";
		String add1 = null;
		String add2 = null;
		String add3 = null;
		String zip = null;
		String city = null;
		String countryStr = null;
		try {
			add1 = bean.getActAd1();
		} catch (FieldNotInitializedException ex) {
		}
		try {
			add2 = bean.getActAd2();
		} catch (FieldNotInitializedException ex) {
		}
		try {
			add3 = bean.getActAd3();
		} catch (FieldNotInitializedException ex) {
		}
		try {
			zip = bean.getActZip();
		} catch (FieldNotInitializedException ex) {
		}
		try {
			city = bean.getActCity();
		} catch (FieldNotInitializedException ex) {
		}
		try {
			// The country ID is shown through its reference display value. A lookup error leaves
			// the country out of the address.
			String country = bean.getActCtrID();
			countryStr = (String) context.getDataDictionary().getRefDisp(
					"EntCtrID", country);
		} catch (FieldNotInitializedException ex) {
		} catch (FrontlineException ex) {
			logger.error("Error while getting actor Country", ex);
		}

		// Each present part is followed by one space and missing parts are skipped, so the result
		// can end with a space when the country is missing.
		address = (Utils.isEmpty(add1) ? "" : add1 + " ")
				+ (Utils.isEmpty(add2) ? "" : add2 + " ")
				+ (Utils.isEmpty(add3) ? "" : add3 + " ")
				+ (Utils.isEmpty(zip) ? "" : zip + " ")
				+ (Utils.isEmpty(city) ? "" : city + " ")
				+ (Utils.isEmpty(countryStr) ? "" : countryStr);

		return address;
	}

	/**
	 * @return the current actor's mail
	 */
	public String getMainEmailAddress() {
		String email = "";
		try {
			// The result is empty when the mail field is not initialized.
			email = bean.getActMail();
		} catch (FieldNotInitializedException fnie) {
			// do nothing
		}
		return email;
	}

	/**
	 * @param context
	 * @param actorID
	 * @return the mail of a specific actor
	 */
	public static String getMainEmailAddress(FlContext context, String actorID) {
		String email = "";
		try {
			// Any lookup failure leaves the result as the empty string.
			email = (String) ActorBean.lookup(context, "ActMail", actorID);
		} catch (Exception fnie) {
			// do nothing
		}
		return email;
	}

	/** get the email address of all actor with specific role code
	 * ( like Admin )
	 * @param context the context
	 * @param roleCode the role code
	 * @return list of String
	 */  
	public static ArrayList<String> getActorEmailAddressFromRoleCode(
			FlContext context, String roleCode) {
		ArrayList<String> emails = new ArrayList<String>();
		// An empty role code falls back to ADMIN. The code is turned into its reference ID before
		// it is used in the query.
		roleCode = StringUtils.isEmpty(roleCode) ? "ADMIN" : roleCode;
		try {
			String[] flds = { "ActMail" };
			String[][] qry = { { "ActRoles contains ("
					+ Utils.formatToSQL(
							context,
							context.getDataDictionary().getRefIdByCode(
									"ActRoles", roleCode)) + ")" } };
			java.util.Vector<Hashtable<String, Object>> vecActorEmails = ActorBean
					.listSummary(context, flds, qry);

			Iterator<Hashtable<String, Object>> iterator = vecActorEmails
					.iterator();
			Hashtable<String, Object> htEmails;
			while (iterator.hasNext()) {
				htEmails = iterator.next();
				String actEmail = (String) htEmails.get("ActMail");
				// Actors without an email address are left out. On any error, the addresses
				// collected so far are returned.
				if (StringUtils.isNotEmpty(actEmail)) {
					emails.add(actEmail);
				}
			}
		} catch (Exception ex) {
			logger.error("error in getting actor emails by role [" + roleCode
					+ "]:" + ex.getMessage(), ex);
		}
		return emails;
	}

	public boolean isPwdAcceptable(final String pwd) {
		// check minimum inputs
		if (pwd == null || pwd.length() == 0) {
			return false;
		}
		
		int minLength = -1;

		try {
			minLength = Integer.parseInt(context
					.getContextParameter("Pwd.MinLength"));
		} catch (Exception ex) {
			logger.warn("Unable to get/parse password min length (Pwd.MinLength)", ex);
		}
		// A value of -1 (missing or unparsable) disables the length rule.
		if (minLength > -1 && pwd.length() < minLength) {
			logger.debug("Password invalid : Min length rule.");
			return false;
		}

		int minGroups = -1;
		
		try {
			minGroups = Integer.parseInt(context
					.getContextParameter("Pwd.MinPresentCharSubset"));
		} catch (Exception ex) {
			logger.warn("Unable to get/parse min number of represented char groups  (Pwd.MinPresentCharSubset)", ex);
		}

		// A value of 1 or less disables this rule. Four groups are counted: lowercase letters,
		// uppercase letters, digits, and everything else. Letters that have no case fall into the
		// last group.
		if (minGroups > 1) {
			// check the classes of characters
			boolean groupLettersLowercase = false;
			boolean groupLettersUppercase = false;
			boolean groupDigits = false;
			boolean groupOther = false;

			for (int i = 0; i < pwd.length(); i++) {
				char ch = pwd.charAt(i);
				if (Character.isLetter(ch)
						&& Character.isLowerCase(ch)) {
					groupLettersLowercase = true;
				} else if (Character.isLetter(ch)
						&& Character.isUpperCase(ch)) {
					groupLettersUppercase = true;
				} else if (Character.isDigit(ch)) {
					groupDigits = true;
				} else {
					groupOther = true;
				}
			}
			int nbGroup = 0;
			if (groupLettersLowercase) {
				nbGroup++;
			}
			if (groupLettersUppercase) {
				nbGroup++;
			}
			if (groupDigits) {
				nbGroup++;
			}
			if (groupOther) {
				nbGroup++;
			}
			if (nbGroup < minGroups) {
				logger.debug("Password invalid : Represented groups rules.");
				return false;
			}
		}

		Integer option = 0;

		//Get the number of password form actor backup to be checked
		try {
			option = Integer.parseInt(context.getContextParameter("Pwd.NbPrevValues"));
		} catch (Exception fe) {
			logger.debug("Password : Can not load option Pwd.NbPrevValues");
		}
		// A value of zero or less disables the history check.
		if (option != null && option > 0) {
			try {
				Vector<String> prevPwds = bean.getActPrevPwds();

				if (prevPwds != null) {
					// The history holds Utils.encrypt output, so a match requires encrypt to give
					// the same result for the same input. Only the first Pwd.NbPrevValues entries
					// (the newest) are compared.
					String encryptedNewPassword = Utils.encrypt(pwd);

					int index = 0;
					for (String password : prevPwds) {
						if(index >= option){
							break;
						}
						if (password.compareTo(encryptedNewPassword) == 0) {
							logger.debug("Password invalid : Previously used value.");
							return false;
						}
						index++;
					}
				}
			} catch (FieldNotInitializedException fnie) {
				// no password history
			} catch (Exception ex) {
				logger.warn("Unable to get privious passwords", ex);
			}
		}

		return true;
	}

	/**
	 * Add the new password to the history when the password is changed
	 * 
	 * @param prevPwds
	 *            Vector containing the password history
	 * @param newPwd
	 *            New password to add
	 * @param oldPwd
	 *            the previous password
	 * @throws FrontlineException
	 */
	public void updatePrevPwd(Vector<String> prevPwds, String newPwd,
			String oldPwd) throws FrontlineException {
		if (newPwd == null || newPwd.equals(oldPwd)) {
			return;
		}

		// The update date is set whenever the password changes, even when history is disabled.
		bean.setActLastPwdUpd(new Date());

		int nbPrevVal = 0;

		try {
			nbPrevVal = Integer.parseInt(context
					.getContextParameter("Pwd.NbPrevValues"));
			if (nbPrevVal < 0) {
				nbPrevVal = 0;
			}
		} catch (Exception ex) {
			// Nothing to do
		}

		if (nbPrevVal > 0) {
			// The caller's vector is changed in place, and only a null history makes a new vector
			// that is set on the bean. Entries are compared in isPwdAcceptable against
			// Utils.encrypt output, so newPwd should be in that form for the check to match.
			if (prevPwds != null) {
				// The newest password goes at index 0 and the oldest are dropped from the end. For
				// example, with a limit of 3, the history [b, c, d] plus a becomes [a, b, c]. A
				// value already in the history is not added again.
				if (prevPwds.indexOf(newPwd) == -1) {
					prevPwds.add(0, newPwd);
					//Remove oldest password if nb max reached
					while (prevPwds.size() > nbPrevVal) {
						prevPwds.remove(prevPwds.size() - 1);
					}
				}
			} else {
				Vector newVal = new Vector<String>();
				newVal.add(newPwd);
				bean.setActPrevPwds(newVal);
			}
		}
	}

	/**
	 * check if password expires by chechinf ActLastPwdUpd and quering context
	 * parameters for maximum delay
	 * @param actorID
	 *            Actor for which to test
	 * @param context
	 * @return true if the password is expired.
	 */
	public static boolean isExpiratedPwd(FlContext context, String actorID) {
		Date actLastPwdUpd = null;
		try {
			actLastPwdUpd = (Date) ActorBean.lookup(context,
					"ActLastPwdUpd", actorID);
		} catch (FrontlineException fe) {
		}

		Date minUpdDate = getMinUpDate(context, "Pwd.ExpirationDelay");

		// The password is expired when its last update is before the cutoff. For example, with a
		// delay of 90, an update made 100 days ago is expired. When the delay or the update date
		// is missing, the password never counts as expired.
		return (minUpdDate != null && actLastPwdUpd != null && minUpdDate
				.compareTo(actLastPwdUpd) > 0);
	}
	
	/**
	 * check if password expires by chechinf ActLastPwdUpd and quering context
	 * parameters for maximum delay
	 * @return true if the password is expired.
	 */
	public boolean isExpiratedPwd() {
		Date actLastPwdUpd = null;
		try {
			actLastPwdUpd = bean.getActLastPwdUpd();
		} catch (FrontlineException fe) {
		}

		Date minUpdDate = getMinUpDate(context, "Pwd.ExpirationDelay");

		// This follows the same rule as the static variant, but reads the date from this bean.
		return (minUpdDate != null && actLastPwdUpd != null && minUpdDate
				.compareTo(actLastPwdUpd) > 0);
	}

	/**
	 * check if password expires by chechinf ActLastPwdUpd and quering context
	 * parameters for maximum delay and maximum alert delay
	 * @param actorID
	 *            Actor for which to test
	 * @param context
	 * @return If the actor has to change pwd the number of days available or
	 *         null.
	 */
	public static Integer pwdWillExpire(FlContext context, String actorID) {
		Date actLastPwdUpd = null;
		try {
			actLastPwdUpd = (Date) ActorBean.lookup(context,
					"ActLastPwdUpd", actorID);
		} catch (FrontlineException fe) {
		}

		Integer expAlertDelay = null;
		try {
			expAlertDelay = Integer.parseInt(context.getContextParameter("Pwd.ExpirationAlertPeriod"));
		} catch(Exception ex) {
			logger.warn("Unable to get/parse passwords expiration delay (Pwd.ExpirationAlertPeriod).", ex);
		}

		Date minUpdDate = getMinUpDate(context, "Pwd.ExpirationDelay");

		// The result is null unless the alert period, the delay and the last update date are all
		// available.
		if (expAlertDelay != null && minUpdDate != null && actLastPwdUpd != null) {
			long time = actLastPwdUpd.getTime() - minUpdDate.getTime();
			int nbDay = (int) (time / (24 * 60 * 60 * 1000));

			if (nbDay <= expAlertDelay) {
				nbDay = (int) ((actLastPwdUpd.getTime() - minUpdDate.getTime()) / (24 * 60 * 60 * 1000));
				return nbDay;
			}				
		}

		return null;
	}

	/**
	 * check if token expires by chechinf ActLastPwdInitTokenUpd and quering context
	 * parameters for maximum delay
	 * @return true if the token is expired.
	 */
	public boolean isExpiratedToken() {
		Date actLastPwdInitTokenUpd = null;
		try {
			actLastPwdInitTokenUpd = bean.getActLastPwdInitTokenUpd();
		} catch (FrontlineException fe) {
		}

		Date minUpdDate = getMinUpDate(context, "Pwd.ExpirationTokenDelay");

		// The result is false when either the delay or the token date is missing.
		return (minUpdDate != null && actLastPwdInitTokenUpd != null && minUpdDate
				.compareTo(actLastPwdInitTokenUpd) > 0);
	}

	/**
	 * Get date corresponding to min update date (current date minus max delay)
	 *
	 * @param context
	 *            Frontline context to use
	 * @param optionStr
	 *            Name of the context parameter containing max delay (in days)
	 * @return the minimum update date or null if max delay option not found or
	 *         invalid
	 */
	public static Date getMinUpDate(FlContext context, String optionStr) {
		Date minUpdDate = null;
		try {
			int expDelay = Integer.parseInt(context
					.getContextParameter(optionStr));
			// A delay of zero or less, like a missing or unparsable one, yields null, which turns
			// the expiry checks off. For example, a delay of 30 gives the current time minus 30
			// days, and the result rolls over year boundaries.
			if (expDelay > 0) {
				Date now = new Date();
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(now);
				gc.add(Calendar.DAY_OF_YEAR, 0 - expDelay);
				minUpdDate = gc.getTime();
			}
		} catch (Exception e) {
			logger.warn("Unable to get/parse passwords expiration delay ("
					+ optionStr + ").", e);
		}
		return minUpdDate;
	}

	/**
	 * Get date corresponding to max update date (current date plus max delay)
	 *
	 * @param context
	 *            Frontline context to use
	 * @param optionStr
	 *            Name of the context parameter containing max delay (in days)
	 * @return the maximum update date or null if max delay option not found or
	 *         invalid
	 */
	public static Date getMaxUpDate(FlContext context, String optionStr) {
		Date maxUpdDate = null;
		try {
			int expDelay = Integer.parseInt(context
					.getContextParameter(optionStr));
			// This is the same rule as getMinUpDate but moves forward. For example, a delay of 30
			// gives the current time plus 30 days.
			if (expDelay > 0) {
				Date now = new Date();
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(now);
				gc.add(Calendar.DAY_OF_YEAR, expDelay);
				maxUpdDate = gc.getTime();
			}
		} catch (Exception e) {
			logger.warn("Unable to get/parse passwords expiration delay ("
					+ optionStr + ").", e);
		}
		return maxUpdDate;
	}

	/**
	 * gets the current actor's site adress
	 * 
	 * @return the current site's address
	 */
	public String getActorSiteAddress() {
		String address = "";
		try {
			SiteBean siteBean = new SiteBean(bean.getActSitID(), context);
			String add1 = null;
			String add2 = null;
			String add3 = null;
			String zip = null;
			String city = null;
			String countryStr = null;
			try {
				add1 = siteBean.getSitAd1();
			} catch (FieldNotInitializedException ex) {
			}
			try {
				add2 = siteBean.getSitAd2();
			} catch (FieldNotInitializedException ex) {
			}
			try {
				add3 = siteBean.getSitAd3();
			} catch (FieldNotInitializedException ex) {
			}
			try {
				zip = siteBean.getSitZip();
			} catch (FieldNotInitializedException ex) {
			}
			try {
				city = siteBean.getSitCity();
			} catch (FieldNotInitializedException ex) {
			}
			try {
				String country = siteBean.getSitCtrID();
				countryStr = (String) context.getDataDictionary().getRefDisp(
						"EntCtrID", country);
			} catch (FieldNotInitializedException ex) {
			} catch (FrontlineException ex) {
				logger.error("Error while getting actor Country", ex);
			}

			// This uses the same joining rule as getActorAddress. Any failure, including loading
			// the site, returns whatever address has been built so far, possibly empty.
			address = (Utils.isEmpty(add1) ? "" : add1 + " ")
					+ (Utils.isEmpty(add2) ? "" : add2 + " ")
					+ (Utils.isEmpty(add3) ? "" : add3 + " ")
					+ (Utils.isEmpty(zip) ? "" : zip + " ")
					+ (Utils.isEmpty(city) ? "" : city + " ")
					+ (Utils.isEmpty(countryStr) ? "" : countryStr);
		} catch (Exception ex) {
			logger.error("ERROR", ex);
		}
		return address;

	}

	public static final String ACTOR_SESSION_FULLNAME_KEY = "MiriroActorSessionFullNameKey";
	public static final String ACTOR_SESSION_ACTSYNCMODEL_KEY = "MiriroActorSessionActSyncModel";
	/**
	 * This separator sits between an option key and its value in ActSyncOptions entries, in the
	 * form KEY*#*value.
	 */
	public static final String ACTOR_SYNCOPTIONS_SEP = "*#*";
}
