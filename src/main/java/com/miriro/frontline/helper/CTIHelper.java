/*
 * Decides, during an actor's login, whether the CTI telephony layer needs the actor's phone
 * settings and logs the actor in as an agent with the configured provider. It checks for a
 * permanent CTI licence, then asks the session's "CTI" service client which provider it uses:
 * Vocalcom, Genesys or Algoria. On a first pass it reads the actor's stored settings from the
 * database into request attributes and returns true. When the request's "shown...Properties"
 * parameter is "true", or the provider's full-auto-login option is on, it fills the session with
 * actor ID, language, locale and time zone and calls the provider's loginAgent. The static EDEALIP
 * field is rewritten by each Algoria login and is shared by every session.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.cti.CTIServiceClient;
import com.miriro.frontline.services.cti.impl.CTIProviderAlgoria;
import com.miriro.frontline.services.cti.impl.CTIProviderGenesys;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class help to manage the particularities of the CTI systems
 * 
 */
public class CTIHelper
{
	/**
	 * Logger
	 */
	private static final Log logger = LogFactory.getLog(CTIHelper.class);

	/**
	 * Local IP addr.
	 */
	public static String EDEALIP = "";

	/**
	 * Models Parameters
	 */
	public final static String PARAM_GENESYSACTIVATED = "genesysActivated";
	/**
	 * Request parameters whose value "true" (any case) means the user has already been shown the
	 * provider's property form, which moves the call from the form step to the login step.
	 */
	public final static String PARAM_SHOWGENESYSPROPERTIES = "shownGenesysProperties";
	public final static String PARAM_GENESYSAGENTNAME = "genesysAgentName";
	public final static String PARAM_GENESYSPLACENAME = "genesysPlaceName";
	public final static String PARAM_GENESYSPHONELOGIN = "genesysPhoneLogin";
	public final static String PARAM_GENESYSPHONEPASSCODE = "genesysPhonePasscode";
	public final static String PARAM_GENESYSPHONEQUEUE = "genesysPhoneQueue";

	public final static String PARAM_ALGORIAACTIVATED = "algoriaActivated";
	public final static String PARAM_SHOWALGORIAPROPERTIES = "shownAlgoriaProperties";
	public final static String PARAM_ALGORIAPHONENUMBER = "algoriaPhoneNumber";

	/**
	 * Options.
	 */
	public final static String OPTION_ALGORIA_FULLAUTOLOGIN = "ALGORIA_FullAutoLogin";

	/**
	 * Option keys read through the provider implementation's getOption, each with a default passed
	 * at the call site.
	 */
	public final static String OPTION_GENESYS_PHONEQUEUE = "GENESYS_PhoneQueue";
	public final static String OPTION_GENESYS_SHOWAGENTNAME = "GENESYS_ShowAgentName";
	public final static String OPTION_GENESYS_SHOWPLACENAME = "GENESYS_ShowPlaceName";
	public final static String OPTION_GENESYS_SHOWPHONELOGIN = "GENESYS_ShowPhoneLogin";
	public final static String OPTION_GENESYS_SHOWPHONEPASSCODE = "GENESYS_ShowPhonePasscode";
	public final static String OPTION_GENESYS_SHOWPHONEQUEUE = "GENESYS_ShowPhoneQueue";
	public final static String OPTION_GENESYS_FULLAUTOLOGIN = "GENESYS_FullAutoLogin";

	/**
	 * Shared session attributes.
	 */
	public final static String SESSION_ATTRIBUTE_GENESYSLOGGED = "GenesysLogged";
	/**
	 * Session markers set to "1" only after the provider's loginAgent returns true.
	 */
	public final static String SESSION_ATTRIBUTE_ALGORIALOGGED = "AlgoriaLogged";

	/**
	 * Hiding constructor.
	 */
	private CTIHelper()
	{
	}

	/**
	 * Check if the actor has a CTI Licence and edit the attributes according
	 * his predefined properties.
	 *
	 * @param request
	 *            The HttpServletRequest file
	 * @param context
	 *            The FlContext
	 * @param dico
	 *            The DataDictionary
	 * @param actorID
	 *            The Actor ID
	 * @param session
	 *            The HttpSession file
	 * @param login
	 *            The user login
	 *
	 * @throws FrontlineException
	 *             Database problem.
	 * @throws SyntaxException
	 *             SQL formatting problem.
	 * @return boolean
	 */
	public static boolean checkActorCTILicense(HttpServletRequest request, FlContext context, DataDictionary dico, String actorID, HttpSession session, String login) throws FrontlineException, SyntaxException
	{
		// Becomes true only when a branch below puts form attributes on the request;
		// full-auto-login and second-pass calls return false.
		boolean result = false;
		boolean actHasLic = false;

		// Checks if the actor has or not the CTI licence
		try
		{
			// Only a permanent licence counts; any exception here is logged and returns false
			// before any request or session attribute is touched.
			actHasLic = context.getLicenceManager().actorHasSoftware(actorID, CTIServiceClient.CTI_LIC_CODE, LicenceManager.LicenceType.PermanentLicence, null);
		}
		catch (Exception e)
		{
			logger.warn("LoginAction: cannot perform CTI license check", e);
			return false;
		}

		// Is CTI activated of not in the different CFGs
		boolean isVocalcomCTI = false;
		// Did the user has already done, the prerequisite steps
		String showGenesysProperties = Utils.getRequestParameter(context, request, PARAM_SHOWGENESYSPROPERTIES);
		boolean hasShownGenesysProperties = "true".equalsIgnoreCase(showGenesysProperties);
		String showAlgoriaProperties = Utils.getRequestParameter(context, request, PARAM_SHOWALGORIAPROPERTIES);
		boolean hasShownAlgoriaProperties = "true".equalsIgnoreCase(showAlgoriaProperties);
		// Full Auto Login values
		boolean genesysFullAutoLogin = false;
		boolean algoriaFullAutoLogin = false;

		boolean isGenesysCTI = false;
		boolean isAlgoriaCTI = false;

		CTIServiceClient cti;
		try
		{
			cti = (CTIServiceClient) context.getServiceManager().getServiceClient(session, "CTI");

			// Provider IDs are compared without case. Unlike Genesys and Algoria, Vocalcom does
			// not also require the "ActivateCTI" context parameter to be "true".
			isVocalcomCTI = "vocalcom".equalsIgnoreCase(cti.getImplementation().getProviderId());

			isGenesysCTI = "genesys".equalsIgnoreCase(cti.getImplementation().getProviderId()) && "true".equalsIgnoreCase(context.getContextParameter("ActivateCTI"));
			isAlgoriaCTI = "algoria".equalsIgnoreCase(cti.getImplementation().getProviderId()) && "true".equalsIgnoreCase(context.getContextParameter("ActivateCTI"));
			// The full-auto-login option is read only for the active provider and defaults to
			// false when unset.
			if (isGenesysCTI)
			{
				genesysFullAutoLogin = cti.getImplementation().getOption(OPTION_GENESYS_FULLAUTOLOGIN, false);
			}
			else if (isAlgoriaCTI)
			{
				algoriaFullAutoLogin = cti.getImplementation().getOption(OPTION_ALGORIA_FULLAUTOLOGIN, false);
			}

		}
		catch (FlServiceException e)
		{
			// A failed service lookup leaves cti null, which keeps the Vocalcom branch from
			// running.
			cti = null;
		}

		String vocalcomActivated = (String) request.getAttribute("vocalcomActivated");
		boolean vocalcomActivatedFlag = "true".equalsIgnoreCase(vocalcomActivated);
		// Read with request.getParameter, not Utils.getRequestParameter as the Genesys and Algoria
		// flags are.
		String shownVocalcomProperties = request.getParameter("shownVocalcomProperties");
		boolean hasShownVocalcomProperties = "true".equalsIgnoreCase(shownVocalcomProperties);

		// Without a licence every provider flag is cleared, so no branch below runs. Because
		// isGenesysCTI is then false, the session setup at the end still runs, but no agent login
		// happens.
		if (!actHasLic)
		{
			//Set flags to be sure it will be no CTI property to be shown
			logger.debug("Actor doesn't have CTI licence");
			isVocalcomCTI = false;
			isGenesysCTI = false;
			isAlgoriaCTI = false;
		}

		String genesysAgentName = null;
		String genesysPlaceName = null;
		String genesysPhoneLogin = null;
		String genesysPhonePasscode = null;
		String genesysPhoneQueue = null;
		String algoriaPhoneNumber = null;
		
		logger.warn("Genesys Full Auto Login mode (" + genesysFullAutoLogin + ")");

		// Only one of these three branches runs per call. Genesys and Algoria run only on the
		// first pass, when their form has not yet been shown.
		if (cti != null && isVocalcomCTI)
		{
			if (!hasShownVocalcomProperties)
			{
				// Only the first row returned for the actor is used; an empty result leaves result
				// false.
				String fields[] = {"ActVocalcomUserID_", "ActVocalcomPwd_", "ActVocalcomStation_"};
				String query[][] = {{"ActID = " + Utils.formatToSQL(context, actorID)}};
				Vector actList = ActorBean.listSummary(context, fields, query);
				if (actList != null && actList.size() > 0)
				{
					Hashtable actRow = (Hashtable) actList.elementAt(0);
					if (actRow != null)
					{
						String HermesUserID = (String) actRow.get("ActVocalcomUserID_");
						String HermesPwd = (String) actRow.get("ActVocalcomPwd_");
						String HermesStation = (String) actRow.get("ActVocalcomStation_");

						logger.warn("HermesUserID : " + HermesUserID);
						logger.warn("HermesPwd : ****");
						logger.warn("HermesStation : " + HermesStation);

						// Only the station goes to the request; the user ID and password are read
						// but only logged, with the password masked.
						request.setAttribute("vocalcomStation", HermesStation);
						request.setAttribute("vocalcomActivated", "true");
						result = true;
					}
				}
			}

			else
			{
				// Second pass: the station the user submitted in the "station" parameter replaces
				// the request attribute and is kept in the session; result stays false.
				logger.warn("after vocalcom station");
				// We save the Vocalcom Station, in the session attribute
				// "vocalcomStation".
				request.removeAttribute("vocalcomStation");
				String vocalcomStation = request.getParameter("station");
				session.setAttribute("vocalcomStation", vocalcomStation);
			}
		}
		else if (isGenesysCTI && !hasShownGenesysProperties)
		{
			Statement stmt = null;
			ResultSet rs = null;
			Connection flDbConnection = null;

			try
			{
				// get a connection to the front line database
				flDbConnection = context.getConnection();
				stmt = flDbConnection.createStatement();

				// The actor ID is passed through Utils.formatToSQL before being joined into the
				// SQL text.
				String selectQuery = "SELECT ActGenesysAgentName, ActGenesysPlaceName, ActGenesysPhoneLogin, ActGenesysPhonePasscode, ActGenesysPhoneQueue FROM Actor WHERE ActID = " + Utils.formatToSQL(context, actorID);
				rs = stmt.executeQuery(selectQuery);
				if (rs.next())
				{
					genesysAgentName = rs.getString("ActGenesysAgentName");
					genesysPlaceName = rs.getString("ActGenesysPlaceName");
					genesysPhoneLogin = rs.getString("ActGenesysPhoneLogin");
					genesysPhonePasscode = rs.getString("ActGenesysPhonePasscode");
					genesysPhoneQueue = rs.getString("ActGenesysPhoneQueue");

					// Null columns become empty strings so the form shows blank fields. A null
					// queue falls back to the GENESYS_PhoneQueue option: set to "Q1" it gives
					// "Q1", unset it gives "".
					if (genesysAgentName == null)
					{
						genesysAgentName = "";
					}
					if (genesysPlaceName == null)
					{
						genesysPlaceName = "";
					}
					if (genesysPhoneLogin == null)
					{
						genesysPhoneLogin = "";
					}
					if (genesysPhonePasscode == null)
					{
						genesysPhonePasscode = "";
					}
					if (genesysPhoneQueue == null)
					{
						genesysPhoneQueue = cti.getImplementation().getOption(OPTION_GENESYS_PHONEQUEUE, "");
					}

				}

				// These resources are closed again in finally. Under JDBC, closing an already
				// closed object has no effect, and any error there is caught and logged.
				rs.close();
				stmt.close();
				flDbConnection.close();

			}
			catch (SQLException ex)
			{
				// An SQL error is only logged; the Genesys values stay null and still reach the
				// request attributes below unless full auto login is on.
				logger.warn("[LoginServlet.getCounter()] SQLException : " + ex.getMessage());
				logger.warn("[LoginServlet.getCounter()] SQLState : " + ex.getSQLState());
				logger.warn("[LoginServlet.getCounter()] Vendor : " + ex.getErrorCode());
			}
			finally
			{
				// Release cursors, connections, statements and results sets
				try
				{
					rs.close();
				}
				catch (Exception e)
				{
					logger.error("Error occured during result set closing into CTI checking licence: " + e.getMessage());
				}
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
					logger.error("Error occured during statement closing into CTI checking licence: " + e.getMessage());
				}
				try
				{
					flDbConnection.close();
				}
				catch (Exception e)
				{
					logger.error("Error occured during connection closing into CTI checking licence: " + e.getMessage());
				}
			}

			// In full auto login no form is shown. The values just read from the database go
			// straight to loginAgent, because the condition below is true in that mode.
			if (!genesysFullAutoLogin)
			{
				request.setAttribute(CTIHelper.PARAM_GENESYSAGENTNAME, genesysAgentName);
				request.setAttribute(CTIHelper.PARAM_GENESYSPLACENAME, genesysPlaceName);
				request.setAttribute(CTIHelper.PARAM_GENESYSPHONELOGIN, genesysPhoneLogin);
				request.setAttribute(CTIHelper.PARAM_GENESYSPHONEPASSCODE, genesysPhonePasscode);
				request.setAttribute(CTIHelper.PARAM_GENESYSPHONEQUEUE, genesysPhoneQueue);
				request.setAttribute(CTIHelper.PARAM_GENESYSACTIVATED, "true");
				result = true;
			}
		}
		else if (isAlgoriaCTI && !hasShownAlgoriaProperties)
		{
			Statement stmt = null;
			ResultSet rs = null;
			Connection flDbConnection = null;

			try
			{
				// get a connection to the front line database
				flDbConnection = context.getConnection();
				stmt = flDbConnection.createStatement();

				// Algoria needs only the actor's phone number, taken from the general ActPhone
				// column.
				String selectQuery = "SELECT ActPhone FROM Actor WHERE ActID = " + Utils.formatToSQL(context, actorID);
				rs = stmt.executeQuery(selectQuery);
				if (rs.next())
				{
					algoriaPhoneNumber = rs.getString("ActPhone");
					if (algoriaPhoneNumber == null)
					{
						algoriaPhoneNumber = "";
					}
				}

				rs.close();
				stmt.close();
				flDbConnection.close();
			}
			catch (SQLException ex)
			{
				logger.warn("[LoginServlet.getCounter()] SQLException : " + ex.getMessage());
				logger.warn("[LoginServlet.getCounter()] SQLState : " + ex.getSQLState());
				logger.warn("[LoginServlet.getCounter()] Vendor : " + ex.getErrorCode());
			}
			finally
			{
				// Release cursors, connections, statements and results sets
				try
				{
					rs.close();
				}
				catch (Exception e)
				{
					logger.warn("ResultSet cannot be correctly close for following reason: " + e.getMessage());
				}
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
					logger.warn("Statement cannot be correctly close for following reason: " + e.getMessage());
				}
				try
				{
					flDbConnection.close();
				}
				catch (Exception e)
				{
					logger.warn("Connection cannot be correctly close for following reason: " + e.getMessage());
				}
			}

			// As with Genesys, auto login skips the form and uses the stored phone number for the
			// login below.
			if (!algoriaFullAutoLogin)
			{
				request.setAttribute(CTIHelper.PARAM_ALGORIAPHONENUMBER, algoriaPhoneNumber);
				request.setAttribute(CTIHelper.PARAM_ALGORIAACTIVATED, "true");
				result = true;
			}
		}

		// Equivalent to !isGenesysCTI || hasShownGenesysProperties || genesysFullAutoLogin. It is
		// false only for the Genesys first pass. For example, an Algoria first pass with the form
		// pending still sets up the session here, but skips the agent login.
		if (!isGenesysCTI || (isGenesysCTI && (hasShownGenesysProperties || genesysFullAutoLogin)))
		{
			session.setAttribute("actorID", actorID);

			// Recherche de la langue de l'acteur
			// ainsi que de sa communaute avec fallback sur les valeurs standards
			try
			{
				// Language, country and time-zone ID are read through ActorBean for the same
				// actor.
				String fields[] =
				{ "ActLngPrinc", "ActCtrID", "ActTzoID" };
				String query[][] =
				{ { "ActID = " + Utils.formatToSQL(context, actorID) } };
				Vector actVec = null;
				actVec = ActorBean.listSummary(context, fields, query);
				if (actVec != null && actVec.size() > 0)
				{
					Hashtable actData = (Hashtable) actVec.firstElement();
					String actLngID = (String) actData.get("ActLngPrinc");
					if (actLngID != null)
					{
						session.setAttribute("actorLng", actLngID);
					}

					String actCtrID = (String) actData.get("ActCtrID");
					// The locale is built even when the language or country is null.
					FlLocale locale = FlLocale.getInstance(context, actLngID, actCtrID);

					String actTzoID = (String) actData.get("ActTzoID");
					if (actTzoID != null)
					{
						// The time-zone ID is turned into a zone code through dictionary reference
						// "Tzo", field "Te2". A missing code falls back to the server's default
						// zone.
						String tzoCode = (String) dico.getRefDisp("Tzo", "Te2", actTzoID);
						if (tzoCode != null)
						{
							// TimeZone.getTimeZone returns GMT for an unrecognised ID rather than
							// null.
							TimeZone timezone = TimeZone.getTimeZone(tzoCode);
							if (timezone != null)
							{
								session.setAttribute("timezone", timezone);
								locale.setTimeZone(timezone);
							}
						}
						else
						{
							session.setAttribute("timezone", TimeZone.getDefault());
							locale.setTimeZone(TimeZone.getDefault());
						}
					}
					else
					{
						// In case no time zone is attached to params, set
						// default time zone
						session.setAttribute("timezone", TimeZone.getDefault());
						locale.setTimeZone(TimeZone.getDefault());
					}
					// Locale and time zone are stored only when the actor row is found.
					session.setAttribute("FlLocale", locale);
				}
			}
			catch (SyntaxException e)
			{
				// A failed lookup is only logged; the agent login below still goes ahead.
				logger.warn("Error occured during getting several actor informations following reason: " + e.getMessage());
			}
			catch (FrontlineException e)
			{
				logger.warn("Error occured during getting several actor informations following reason: " + e.getMessage());
			}

			logger.warn("acteur (" + login + ") loggue");

			if (isGenesysCTI && (hasShownGenesysProperties || genesysFullAutoLogin))
			{
				// On the second pass, the submitted form values replace those read from the
				// database. In full auto login the database values from the earlier branch are
				// used.
				if (hasShownGenesysProperties)
				{
					genesysAgentName = Utils.getRequestParameter(context, request, PARAM_GENESYSAGENTNAME);
					genesysPlaceName = Utils.getRequestParameter(context, request, PARAM_GENESYSPLACENAME);
					genesysPhoneLogin = Utils.getRequestParameter(context, request, PARAM_GENESYSPHONELOGIN);
					genesysPhonePasscode = Utils.getRequestParameter(context, request, PARAM_GENESYSPHONEPASSCODE);
					genesysPhoneQueue = Utils.getRequestParameter(context, request, PARAM_GENESYSPHONEQUEUE);
				}

				// The implementation is cast to the Genesys provider; the session marker is set
				// only when loginAgent returns true.
				boolean loginStatus = ((CTIProviderGenesys) cti.getImplementation()).loginAgent(actorID, genesysAgentName, genesysPlaceName, genesysPhoneLogin, genesysPhonePasscode, genesysPhoneQueue, null, session);
				if (loginStatus)
				{
					logger.info("Genesys agent is now in session");
					session.setAttribute(CTIHelper.SESSION_ATTRIBUTE_GENESYSLOGGED, "1");
				}
			}
			else if (isAlgoriaCTI && (hasShownAlgoriaProperties || algoriaFullAutoLogin))
			{
				if (hasShownAlgoriaProperties)
				{
					algoriaPhoneNumber = Utils.getRequestParameter(context, request, PARAM_ALGORIAPHONENUMBER);
				}

				// The address of the server interface that received this request is kept in the
				// shared static field, then passed to the Algoria login.
				EDEALIP = request.getLocalAddr();

				boolean loginStatus = ((CTIProviderAlgoria) cti.getImplementation()).loginAgent(actorID, algoriaPhoneNumber, EDEALIP, session);
				if (loginStatus)
				{
					logger.info("Algoria agent is now in session");
					session.setAttribute(CTIHelper.SESSION_ATTRIBUTE_ALGORIALOGGED, "1");
				}
			}
		}

		// True means form attributes were set on the request; false covers a finished login, auto
		// login, no licence and failed lookups.
		return result;
	}

}
