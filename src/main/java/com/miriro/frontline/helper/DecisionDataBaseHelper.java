/*
 * Builds the URLs that open Decision reports (diveport, netdiver) for the session's actor, and
 * checks licences and report access before doing so. getReportUrl is the entry point: it runs
 * hasAccess, maps the report's DdaType reference code to ReportType, and hands off to the diveport
 * or netdiver URL builder. Every URL carries the scrambled login from getUserUrlParam, and
 * diveport URLs can also carry report parameters. These are evaluated first as syntax expressions,
 * then merged through Fusion with the object, then encoded as dive-key/dive-value pairs. Most
 * methods log failures and return an empty, partial or null result instead of throwing.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DecisionDataBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;
import com.miriro.frontline.fusion.Fusion;
import com.miriro.frontline.fusion.parameters.impl.FusionParameterTextImpl;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.DecisionDataHelper;
import com.miriro.frontline.navigation.WebUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Decision Data Access helper class
 * 
 */
public class DecisionDataBaseHelper extends BasicHelper<DecisionDataBean> {

	private static final Log logger = LogFactory.getLog(DecisionDataBaseHelper.class);
	
	public static final String REQ_DI_MIRIRO="miriro_"; //request attribute name for the scrambled username
	public static final String SES_DI_LOGGED="_di_logged_"; //session attribute name to avoid multiple logs for the same user
		
	/**
	 *
	 * Different type of analysis: their value should match with ref. code
	 *
	 */
	public enum ReportType {
	      /**
	       * Constants are matched by name against the DdaType reference code through
	       * ReportType.valueOf, so they must spell those codes exactly; DIV5 and BIRT fall to the
	       * default branches, which give no URL and no access.
	       */
	      REPORTER, MANAGER, DIV5, BIRT, EXPERT
	}
	
	/**
	*
	* Construct a DecisionBaseHelper object with default DecisionBean parameters
	*/
	public DecisionDataBaseHelper(DecisionDataBean bean) {
		super(bean);
	}
	
	/**
	 * 
	 * Generate a scrambling of the string passed as parameter
	 * @param s string to scramble (login typically)
	 * @return scrambled string
	 */
	protected String getScrambledString(String s) {
		// Returns null when the ID factory or scrambling throws, and getUserUrlParam passes that
		// null on to URL encoding.
		String scrambledUser = null;
		try {
			//generate the key
			StringBuffer sbKey=new StringBuffer(context.getIdFactory().getID());
			// Appending the buffer to itself doubles the ID before reversing: an ID "ab12" becomes
			// "ab12ab12" and then the key "21ba21ba".
			String key=sbKey.append(sbKey).reverse().toString();
			String scrambledString = Utils.scramble(s,key);

			//identity part crypte
			String scrambledKey=Utils.scramble(key);

			// The scrambled key is put in front of the scrambled value, so the result carries both
			// the key and the value it scrambles.
			scrambledUser=scrambledKey + scrambledString;

		} catch (Exception e) {
			logger.error("getScrambledString: exception occured",e);
		}
		return (scrambledUser);
	}


  	/**
	 * 
	 * Generate a scrambled version of the username
	 * @param actorID actor ID
	 * @return scrambled username
	 */
	protected String getScrambledUser(String actorID) {
		String scrambledUser = null;
		try {
			//retrieve the login associated with the actorID
			String login=ActorHelper.getDecisionLogin(context, actorID);

			scrambledUser=getScrambledString(login);

		} catch (Exception e) {
			logger.error("getScrambledUser: exception occured",e);
		}
		return (scrambledUser);
	}


	/**
	 * 
	 * Retrieve the actorID of the session and generate a scrambled version of the 
	 * ##Username## to be included in any URL sent to Decision
	 * @param session HttpSession from which the user is retrieved
	 * @return scrambled username
	 */
	protected String getScrambledUser(HttpSession session) {
		// Needs the "actorID" session attribute; a missing attribute passes null on to the login
		// lookup.
		return getScrambledUser((String)session.getAttribute("actorID"));
	}

	/**
	 * 
	 * Return a ##Username## parameter compatible with any URL sent to Décision.
	 * 
	 * The parameter name depending on ##miriro_## includes the scrambled username
	 * @param session HttpSession from which the user is retrieved
	 * @return the url parameter name and its value, with URL encoding
	 */
	protected String getUserUrlParam(HttpSession session) {
		// Gives "miriro_=" followed by the URL-encoded scrambled login. URL builders add it right
		// after '?', or after '&' when the page already has a query.
		return REQ_DI_MIRIRO+"=" + WebUtils.urlEncode(context,getScrambledUser(session));
	}

    /**
     * Return the diveport base path for URL building
     * @return diveport path
     */
    public String getDiveportBaseUrl()
    {
        // Defaults to an empty string, so a missing parameter gives a relative URL beginning with
        // "/".
        return getContextParameter("Decision.DivePortBaseUrl", "");
    }

    /**
     * Return the netdiver base path for URL building
     * @return netdiver path
     */
    public String getNetDiverBaseUrl()
    {
        return getContextParameter("Decision.NetDiverBaseUrl", "");
    }

	/**
	 * 
	 * Return the decision database server for the netdiver connection
	 * @return decision server
	 */
	public String getDecisionServer()
	{
		return getContextParameter("Decision.Server", "");
	}



	/**
	 *
	 * Retrieve the URL used to trigger the dive port
	 * The netdiver portlet is not affected
	 *
	 * @param session session object
     * @param objectID object identifier (can be null)
	 * @param embedded if true, the embed-page command is added before the DdaPortalPage
	 * @return diver full URL
	 *
	 */
	private String getDiveportFullUrl(HttpSession session, String objectID, boolean embedded)
	{
		// Example: base "dp", embedded, page "home" gives "dp/main/embed-page/home?miriro_=...". A
		// page "home?x=1" instead joins the user parameter with '&'.
		StringBuilder sbUrl=new StringBuilder();

		try {

			String diveportUrl=getDiveportBaseUrl();

			//build the url
			sbUrl.append(diveportUrl);
			sbUrl.append(diveportUrl.endsWith("/")?"":"/");
			sbUrl.append("main");
			if (embedded)
				sbUrl.append("/embed-page");

			//then append the page
			String ddaPortalPage=getBean().getDdaPortalPage();
			sbUrl.append(ddaPortalPage.startsWith("/")?"":"/");
			sbUrl.append(ddaPortalPage);

			// Tests the whole URL built so far, so a '?' in the base URL or page switches the
			// separator to '&'.
			sbUrl.append(sbUrl.indexOf("?")==-1?'?':'&');

			//add the user name
			sbUrl.append(getUserUrlParam(session));

			//add the parameters
            if (objectID!=null)
                sbUrl.append(buildParametersUrl(session, objectID,"\r\n"));

		}catch (Exception e){
			// Whatever was appended before the failure is still returned, so callers can get a
			// truncated URL.
			logger.error("getDivePortFullUrl: exception",e);
		}

		return sbUrl.toString();
	}

    
    /**
     *
     * Retrieve the URL used to trigger netdiver from Frontline
     *
     * @param session session object
     * @return diver full URL
     *
     */
    private String getNetDiverFullUrl(HttpSession session)
    {
        StringBuilder sbUrl=new StringBuilder();

        try {

            String netdiverUrl=getNetDiverBaseUrl();
            
            //build the url
            sbUrl.append(netdiverUrl);
            sbUrl.append(netdiverUrl.endsWith("/")?"":"/");
            sbUrl.append("servlet/NetDiver?");
            
            //add the user name
            sbUrl.append(getUserUrlParam(session));

            // The inner catch only covers the divebook part: an uninitialised divebook, area or
            // topic field drops the remaining divebook parameters but keeps the user parameter.
            try{
                //add the divebook parameter
                String divebook = getBean().getDdaDivebook();

                //prepend a '/' if needed
                divebook=(divebook.startsWith("/")?"":"/")+divebook;
                // Divebook paths are sent with a leading '/' whatever form they are stored in,
                // e.g. "sales" becomes "/sales".
                sbUrl.append("&trigger=diveline_file_selected&diveline_file_name="+WebUtils.urlEncode(context,divebook));
                sbUrl.append("&divebook_area="+WebUtils.urlEncode(context,getBean().getDdaDefaultArea()));
                sbUrl.append("&divebook_topic="+WebUtils.urlEncode(context,getBean().getDdaDefaultTopic()));
            }
            catch (FieldNotInitializedException fnie){
                //no divebook defined: the url is kept without it
            }
        }catch (Exception e){
            logger.error("getNetDiverFullUrl: exception",e);
        }

        return sbUrl.toString();
    }


	/**
	 * 
	 * Build the netdiver logon string for Decision
	 * 
	 * @param session
	 * @return netdiver logon URL
	 */
	public String getNetDiverLogonUrl(HttpSession session)
	{
		// Stays empty, not null, when the actor has no netdiver licence or a lookup throws.
		StringBuilder sbUrl=new StringBuilder();

		try {

            //control the access to the netdiver license
            if (hasNetDiverLicense(session,context))
            {
               // Login and password come from the actor's Decision credentials and are appended
               // as-is without URL encoding, unlike the other parameters in this file.
               String actorID = (String)session.getAttribute("actorID");
               String actorLogin = ActorHelper.getDecisionLogin(context,actorID);
               String actorPwd   = ActorHelper.getDecisionPassword(context,actorID);

                String netdiverUrl=getNetDiverBaseUrl();

                //build the url
                sbUrl.append(netdiverUrl);
                sbUrl.append(netdiverUrl.endsWith("/")?"":"/");
                sbUrl.append("servlet/NetDiver?trigger=login_attempt&diveline_server=" + getDecisionServer());
                    
           
                sbUrl.append("&login_name=" + actorLogin);
                sbUrl.append("&login_pass=" + actorPwd);
            }   

		}catch (Exception e){
			logger.error("getNatDiverLogonUrl: cannot build the logon string",e);
		}

		return sbUrl.toString();

	}


	/**
	 * 
	 * Build an HTML image tag whose source logs the actor in to NetDiver
	 * @param session
	 * @param context
	 * @return HTML image tag
	 */
	public static String jsToLogActorToNetDiver(HttpSession session, FlContext context) 
	{
    	// Any failure leaves the empty string, so callers can insert the result into a page
    	// unconditionally.
    	String jsLogon = "";
    	try {
    		DecisionDataBean dda = new DecisionDataBean(context);
    		// The factory result is cast to DecisionDataHelper, so getNetDiverLogonUrl runs on
    		// whatever subclass the factory builds for a fresh bean.
    		DecisionDataHelper ddaHlpr = (DecisionDataHelper) DecisionDataHelper.factory(dda);
    		String logonUrl = ddaHlpr.getNetDiverLogonUrl(session);
    		if (logonUrl!=null)
    		{
    			// A zero-size image makes the browser request the logon URL in the background
    			// without showing anything.
    			jsLogon = "<img width=\"0px\" height=\"0px\" src=\""+logonUrl+"\"/>";
    		}
    	} catch (Exception e) {
    		logger.error("jsToLogActorToNetDiver: cannot log",e);
    	}

    	return jsLogon;
	}


    /**
     *
     * Retrieve the URL used to trigger a diveport, diverline or netdiver report
     * @param session session object, used to access the the scrambled username
     * @param objectID object identifier (can be null)
     * @param embedded if true, the embed-page command is added before the DdaPortalPage
     * @return diver full URL
     *
     */
    public String getReportUrl(HttpSession session, String objectID, boolean embedded)
    {
        // Null is returned when access is denied, the type field is unset, the type lookup fails,
        // or the type is not REPORTER, EXPERT or MANAGER.
        String url=null;
        String ddaType=null;

        try{

            //does the current user have access to the report
            ddaType=getBean().getDdaType();
            // The access check reloads the report type by ID from the session, separately from the
            // bean's own field read just above.
            if (!hasAccess(session,context,getBean().getID()))
            {
                logger.warn("user cannot access report");
                return null;
            }


            // DdaType holds a reference ID; the data dictionary turns it into the code that
            // ReportType.valueOf needs.
            String refType=context.getDataDictionary().getRefCode("DdaType", getBean().getDdaType());

            //check the different id values for the info type
            switch (ReportType.valueOf(refType))
            {
                // REPORTER and EXPERT both use the diveport URL, so objectID and embedded only
                // affect these two types.
                case REPORTER:
                    url=getDiveportFullUrl(session, objectID, embedded);
                    break;

                case EXPERT:
                    url=getDiveportFullUrl(session, objectID, embedded);
                    break;

                case MANAGER:
                    //netdiver report, without parameters
                    url=getNetDiverFullUrl(session);
                    break;
                    
                default:
                    break;

            }

        }
        catch (FieldNotInitializedException fnie)
        {
            logger.error("getReportUrl: type is not defined for this report");
        }
        catch (FrontlineException fe){
            logger.error("getReportUrl: type is unknown for url [ref id="+ddaType);
        }

        return url;
    }

			
	
	
	/**
	 * 
	 * Build the part of the url for the different parameters. Each key value 
	 * pair is identified with the ##dive-key## and ##dive-value## parameter name
	 * 
	 * @param session session object
	 * @param objectID object identifier
	 * @return the parameters, if they exist, associated with each key values, with url encoding
	 */
	private String buildParametersUrl(HttpSession session, String objectID, String separator)
	{
		String parametersUrl="";
		
		try{
			// Reads the field from the bean held by this helper; an unset field gives an empty
			// parameter string.
			String parameters=bean.getDdaReportParams(); //names

			//analyze the parameters
			parametersUrl=buildParametersUrl(session, objectID, parameters,separator);
		}
		catch (FieldNotInitializedException fnie){
			//no parameters for this url
		}
		catch (Exception e){
			logger.error("buildParametersUrl: exception in building the parameteres url",e);
		}
		
		return parametersUrl;
	}


	/**
	 * 
	 * Build the part of the url for the different parameters contained in the
	 * ##parameters## string, with <ParName>=<value>separators(\r\n)...
	 *
	 * Each key value pair is identified with the ##dive-key## and ##dive-value##
	 * parameter name
	 * 
	 * @param session session object
	 * @param objectID object identifier
	 * @param parameters parameters
	 * @return the parameters, if they exist, associated with each key values, with url encoding
	 */	
	private String buildParametersUrl(HttpSession session, String objectID, String parameters, String separator)
	{
		// Three passes: split "name=value" lines and evaluate each value, merge the rejoined text
		// with the object through Fusion, then split again and encode each pair. For example
		// "Region=$$R$$" is evaluated, merged, and becomes "&dive-key=Region&dive-value=<merged
		// value>".
		StringBuilder parametersUrl=new StringBuilder();
		String parametersValue="";

		//analyze the parameters
		Vector vParams=Utils.explodeList(parameters,separator);

		//loop on all elements
		Enumeration<String> enParams=vParams.elements();
		while (enParams.hasMoreElements())
		{
			String param=enParams.nextElement();

			// Splits at the first '=', so values may contain further '=' characters.
			int eqPos=param.indexOf("=");
			String quickViewName=param.substring(0,eqPos);
			String paramValue=param.substring(eqPos+1);

			//manage the variables
			paramValue=evalParameterValueForUrl(session, paramValue);
		

			//build the new parameter set
			parametersUrl.append(quickViewName+"="+paramValue+separator);

		}

		//now process the translation on the new sentence
		try {
			// The session locale's language ID is passed to Fusion so that merged values come out
			// in the user's language.
			FlLocale flLocale=FlLocale.getInstance(session);

			//evaluate the full url
			parametersValue=Fusion.doFusion(session, context, parametersUrl.toString(), objectID, flLocale.getLanguageID(), new FusionParameterTextImpl());
		}
		catch (FieldNotInitializedException fnie) {
			//no parameters for this url
		}
		catch (FrontlineException e){
			// On a Fusion failure parametersValue stays empty, so no dive-key/dive-value pairs are
			// produced.
			logger.error("buildParametersUrl: exception in building the parameteres url",e);
		}

		
		//loop again on all parameters
		//analyze the parameters
		vParams=Utils.explodeList(parametersValue,separator);
		enParams=vParams.elements();
		
		// The first-pass builder is replaced, so only the merged and encoded pairs are returned.
		parametersUrl=new StringBuilder();
		
		while (enParams.hasMoreElements())
		{
			String param=enParams.nextElement();

			int eqPos=param.indexOf("=");
			// Names and values are trimmed after Fusion, so whitespace left around merged values
			// is not sent.
			String quickViewName=param.substring(0,eqPos).trim();
			String quickViewValue=param.substring(eqPos+1).trim();

			// Each pair begins with '&', so the result can be appended straight after the user
			// parameter.
			parametersUrl.append("&dive-key="+WebUtils.urlEncode(context,quickViewName)+"&dive-value="+WebUtils.urlEncode(context,quickViewValue));

		}
		
		return parametersUrl.toString();
	}


	/**
	 * 
	 * Evaluate the variables and values for the formula to be url ready
	 * @param session session object
	 * @param paramValue formula
	 * @return eveluated paramValue
	 */
	private String evalParameterValueForUrl(HttpSession session, String paramValue)
	{
		//analyze the parameter value: may contain $$something$$ variables or 
		//other constructions that will be analyzed by the syntax part below
        final Pattern p = Pattern.compile("\\${2}([^\\$]*)\\${2}");
        
        //creates a hashtable to remember the different variables
        Hashtable snVariables=new Hashtable();

		
		//process the expression into the real value
		try
		{
			// The pattern matches "$$name$$" with no '$' inside. "$$R$$" becomes the variable
			// "__VAR__R__VAR__", and each such variable maps to itself in the table passed to
			// eval.
			Matcher m=p.matcher(paramValue);
			
			while (m.find())
	        {
				String var=StringUtils.replace(m.group(), "$$", "__VAR__");
				// The same colon and "$$" replacements are made to the whole expression below, so
				// variable names in the table match the names SyntaxNode sees.
				var=StringUtils.replace(var, ":", "__dot__"); //protect : from syntax node parsing (divebook for example)
				snVariables.put(var, var);
	        }
			
			//evaluate the parameter: replace the : by __dot__ to protect their values if used
			String expr=
					StringUtils.replace(
							StringUtils.replace(paramValue,":","__dot__")
							, "$$","__VAR__");

			//containg the : for Decision (ex. diveline book). must protect it
			SyntaxNode sn=SyntaxNode.parse(expr);
			// The evaluated value must be a String; another result type throws, is caught, and
			// keeps the value as it was.
			paramValue=(String)sn.eval(session, snVariables);

			//replace back the __dot__ with : for the decision processing
			paramValue=
					StringUtils.replace(
							StringUtils.replace(paramValue,"__dot__",":")
							, "__VAR__","$$");
			
		}
		catch (Exception se)
		{
			//not a syntax node: kept it asis
		    logger.error("evalParameterValueForUrl: syntax excpetion for ["+paramValue+"]", se);
		}

		// On any parse or evaluation failure the value is returned as received, without the token
		// replacements.
		return paramValue;
	}
	

  
    /**
     * 
     * Does the user has access to the DifmisNetDiver software
     * @param session
     * @param context
     * @return true if has access, false otherwise
     */
    public static boolean hasNetDiverLicense(HttpSession session, FlContext context) 
    {

		// Checks three licence codes in turn and stops at the first one the actor holds.
		String actorID=ActorHelper.getSessionActorID(session);

		//does the actor is allowed
		LicenceManager licMgr = context.getLicenceManager();

		boolean fHasAccess=false;
		try {
			fHasAccess = licMgr.actorHasSoftware(actorID, "LDMST", null, session)
      				  || licMgr.actorHasSoftware(actorID, "LDMXT", null, session)
      				  || licMgr.actorHasSoftware(actorID, "LDANA", null, session);
  		} catch (Exception e) {
  			// A licence manager error counts as no licence.
  			logger.error("hasNetDiverLicense, unexpected exception occured", e);
 		}

        return fHasAccess;
    }


    /**
     * 
     * Does the user has access to the DifmisDivePort software
     * @param session
     * @param context
     * @return true if has access, false otherwise
     */
    public static boolean hasDiveportLicense(HttpSession session, FlContext context) 
    {
		// Grants diveport access when the actor holds either of two licence codes.
		String actorID=ActorHelper.getSessionActorID(session);

		//does the actor is allowed
		LicenceManager licMgr = context.getLicenceManager();

		boolean fHasAccess=false;
		try {
  			fHasAccess=
  					licMgr.actorHasSoftware(actorID, "LDREP", null, session)
  			      	|| licMgr.actorHasSoftware(actorID, "LDPOR", null, session);
  		} catch (Exception e) {
  			logger.error("hasNetDiverLicense, unexpected exception occured", e);
 		}

        return fHasAccess;
    }



    
  

  	/**
  	 * 
  	 * Does the user has access to the report? Tests the licences for 
  	 * Decision depending on the report type:
  	 * - ##REPORTER## and ##EXPERT##: diveport or netdiver licence
  	 * - ##MANAGER##: netdiver licence
  	 * - other types: no access
  	 * 
  	 * @param session session object, must contain a valid ##actorID##
  	 * @param context context object
  	 * @param ddaID decision data bean ID
  	 * @return boolean regarding the access to the report
  	 */
  	public static boolean hasAccess(HttpSession session, FlContext context, String ddaID) 
  	{
  		boolean hasAccess=false;
  		
  		try {
  			// Type lookup is by ddaID through the session. An unknown code makes valueOf throw,
  			// and the catch turns that into no access.
  			String ddaType=(String)DecisionDataBean.lookup(session, "DdaType", ddaID);
  			String refDdaType=context.getDataDictionary().getRefCode("DdaType", ddaType);
	      
	        //check the different id values for the info type
	        switch (ReportType.valueOf(refDdaType))
	        {
	        
	        	case REPORTER:
	        		// REPORTER and EXPERT accept either licence, MANAGER only a netdiver licence,
	        		// matching the URL kinds getReportUrl builds.
	        		hasAccess = hasDiveportLicense(session, context) || hasNetDiverLicense(session, context);
	        		break;
	        		
	        	case EXPERT:
		        	hasAccess =  hasDiveportLicense(session, context) || hasNetDiverLicense(session, context);
	        		break;
	        		
	        	case MANAGER:
	        		hasAccess = hasNetDiverLicense(session, context);
	        		break;

	        	default:
	        		break;
	        }
  		}
  		catch (Exception e) {
  			logger.error("hasAccess: cannot check the report access",e);
  		}
  		
  		return hasAccess;
  	}


  	/**
  	 * 
  	 * Retrieve the default image height from context parameters or from default value
  	 *  "Decision.EmbeddedDefaultHeight"
  	 * @param context context object
  	 * @return embedded iframe default height
  	 */
  	public static String getDefaultHeight(FlContext context) 
  	{
  		// The height and width defaults are returned as CSS strings with units, used as given.
  		return DecisionDataHelper.getContextParameter(context, "Decision.EmbeddedDefaultHeight", "768px");
  	}
  	
  	/**
  	 * 
  	 * Retrieve the default image width from context parameters or from default value
  	 *  "Decision.EmbeddedDefaultWidth"
  	 * @param context context object
  	 * @return embedded iframe default width
  	 */
  	public static String getDefaultWidth(FlContext context) 
  	{
  		return DecisionDataHelper.getContextParameter(context, "Decision.EmbeddedDefaultWidth", "1024px");
  	}

  	  	
  	
  	/**
  	 * 
  	 * Are there Decision quick view for the object Obj SQL ID and with an access for the session?
  	 * 
  	 * @param session session object, must contain a valid ##actorID##
  	 * @param context context object
  	 * @param objSqlID object SQL ID
  	 * @return boolean regarding the access to the report
  	 */
  	public static boolean objectHasAccess(HttpSession session, FlContext context, String objSqlID) 
  	{
  		try {
  			// True when at least one active report that the actor's roles and licences allow is
  			// linked to the object.
  			return (getDecisionFromObjectSqlIdCheckingAccess(session, context, objSqlID).size()>0);
  		}
  		catch (FrontlineException e) {
  			logger.error("objectHasAccess: cannot check the report access",e);
  			return false;
  		}
  	}
  	
  	
  	/**
  	 * 
  	 * Retrieve the list of the Decision report elements for an object (if ##objSqlID## specified) 
  	 * or for all Decision report elements found with the actor id passed in ##session##.
  	 * 
  	 * @param session session object, must contain a valid ##actorID##
  	 * @param context context object
  	 * @param objSqlID object SQL ID (can be null)
  	 * @return Vector of Hashtable listing the Decision Report keys and values
  	 */	
  	public static Vector<Hashtable<String,Object>> getDecisionFromObjectSqlIdCheckingAccess(
  			HttpSession session, FlContext context, String objSqlID)
  			throws SyntaxException, FrontlineException
  	{
  		//retrieve the actorID
		String actorID=(String)session.getAttribute("actorID");
		// The actor's roles are loaded by the actor ID from the session; null roles drop the role
		// filter from the query.
		Vector<String> vActorRoles = (Vector<String>)ActorBean.lookup(session,"ActRoles",actorID);
	
		String[] fields={"DdaID", "DdaName"};
		
		// One criteria row, always with the status condition and optionally the object and role
		// conditions. For example, a null objSqlID with roles gives length 2 and the role
		// condition at index 1.
		int queryLength = 1;
		queryLength += objSqlID == null ? 0 : 1;
		queryLength += vActorRoles == null ? 0 : 1;
		
		String [][] query = new String[1][queryLength];
		int arrIdx = 0;
		query[0][arrIdx] = "DdaStatus:RefVal=" + Utils.formatToSQL(context,"ACTIF");
		if (objSqlID != null)
			query[0][++arrIdx] = "DdaObjID=" + Utils.formatToSQL(context,objSqlID);
		if (vActorRoles != null)
			query[0][++arrIdx] = "DdaAuthRoles containsMoreThan(0)in (" + Utils.implodeList(vActorRoles, ",", "'") + ")";
		
		Vector<Hashtable<String,Object>> vAllReports=DecisionDataBean.listSummary(session, fields,  query);
		Iterator<Hashtable<String,Object>> itAllReports=vAllReports.iterator();
		// Reports that pass the query filters are then checked for licence access. Removing
		// through the iterator keeps iteration valid while the vector shrinks.
		while (itAllReports.hasNext())
		{
			Hashtable<String,Object> htRow=itAllReports.next();
			String ddaID=(String)htRow.get("DdaID"); 
			
			if (!DecisionDataBaseHelper.hasAccess(session, context, ddaID))
			{
				itAllReports.remove(); //scratch this report
			}
		}

  		return vAllReports;
  	}
  	
  	
  }
