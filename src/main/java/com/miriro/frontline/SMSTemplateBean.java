package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the SMSTemplate table, holding a template code and an SMS body with "$...$"
 * placeholders. Unset text fields are null and unset SmtMbm and SmtMbs are Integer.MIN_VALUE.
 * Loading, saving and listing go through BasicBean with SQL_TABLE_NAME set to "SMSTemplate".
 */
public class SMSTemplateBean extends BasicBean implements FrontlineLoadable
{
    /**
     * The unique identifier of the SMSTemplate.
     */
    private String smtID=null;

    /**
     * Shared by all instances; used to report SQL errors hit while building a bean from a result
     * set.
     */
    private static final Log logger = LogFactory.getLog(SMSTemplateBean.class);

    /*
     * Attributes of the SMSTemplate
     */
	private String smtCode=null;
    private String smtBody=null;
    private String smtCreID=null;
    private String smtModID=null;
    private Date smtCrDt=null;
    private Date smtUpd=null;
    /**
     * Integer.MIN_VALUE marks SmtMbm and SmtMbs as unset; it is what a SQL NULL is read as and
     * what is saved back as NULL. A real value of Integer.MIN_VALUE therefore cannot be stored.
     */
    private int smtMbm=Integer.MIN_VALUE;
    private int smtMbs=Integer.MIN_VALUE;

    /**
     * Instantiates a new SMSTemplate bean.
     */
    public SMSTemplateBean() throws FrontlineException
	{
		// SQL_TABLE_NAME is assigned after super(), since the base constructor runs first. Every
		// constructor sets it before any load so the right table is used.
		super();
		// Name of the SQL table that stores SMSTemplates
        SQL_TABLE_NAME="SMSTemplate";
    }

    /**
     * Instantiates a new SMSTemplate bean.
     * @param context The context object
     */
    public SMSTemplateBean(FlContext context) throws FrontlineException
	{
		super();
		// Name of the SQL table that stores SMSTemplate
        SQL_TABLE_NAME="SMSTemplate";

        // Only the context is set here; no session is kept, so later session-dependent steps such
        // as the signature in getParsedBody see no session.
        this.context=context;
    }

    /**
     * Instantiates a new SMSTemplate bean.
     * @param id The unique identifier of the SMSTemplate to be loaded
     * @param context The context object
     */
    public SMSTemplateBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
    {
        super();
        // Name of the SQL table that stores SMSTemplates
        SQL_TABLE_NAME="SMSTemplate";

        // Initializing fields
        this.context=context;

        // Loading existing SMSTemplate
        try
        {
            // A FrontlineException from the load is rethrown as a new one carrying the id and the
            // original message text.
            populateFromID(id);
        }
        catch (FrontlineException e)
        {
            throw new FrontlineException("[SMSTemplateBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+e.getMessage()+")");
        }
    }

    /**
     * Instantiates a new SMSTemplate bean.
     * @param id The unique identifier of the SMSTemplate to be loaded
     * @param session The HTTP session
     */
    public SMSTemplateBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
    {
        // The session is stored first and then used to build the context. The load below needs
        // that context, so the order must stay.
        super();
        // Name of the SQL table that stores SMSTemplates
        SQL_TABLE_NAME="SMSTemplate";

        // Initializing fields
        this.session=session;

        // Initializing context
        initializeContext(session);

        // Loading existing SMSTemplate
        try
        {
            // Runs after initializeContext, which gives the load its context.
            populateFromID(id);
        }
        catch (FrontlineException e)
        {
            throw new FrontlineException("[SMSTemplateBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+e.getMessage()+")");
        }
    }

    /**
	 * Instantiates a new SMSTemplate bean.
	 * @param rs The current Result Set
	 * @param context The context object
	 */
	public SMSTemplateBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
	{
		super();
		// Name of the SQL table that stores SMSTemplates
        SQL_TABLE_NAME="SMSTemplate";

        // Initializing fields
        this.context=context;

        // Loading existing SMSTemplate
        try
        {
            // Fields are read from the row the result set currently points at; the cursor is not
            // moved here.
            populateFromRS(rs);
        }
        catch (SQLException e)
        {
            // The SQLException is logged (message, SQLState and vendor code) and not rethrown. The
            // caller then gets a bean holding only the fields read before the error.
            logger.error("[SMSTemplateBean] SQLException : "+e.getMessage());
            logger.error("[SMSTemplateBean] SQLState : "+e.getSQLState());
            logger.error("[SMSTemplateBean] Vendor : "+e.getErrorCode());
        }
    }

    /**
	 * Instantiates a new SMSTemplate bean.
     * @param rs The current Result Set
	 * @param session The HTTP session
	 */
	public SMSTemplateBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		// Name of the SQL table that stores SMSTemplates
        SQL_TABLE_NAME="SMSTemplate";

        // Initializing fields
        this.session=session;

        // Initializing context
        initializeContext(session);

        // Loading existing SMSTemplate
        try
        {
            // Same as the context variant, but with the context first built from the session.
            populateFromRS(rs);
        }
        catch (SQLException e)
        {
            logger.error("[SMSTemplateBean] SQLException : "+e.getMessage());
            logger.error("[SMSTemplateBean] SQLState : "+e.getSQLState());
            logger.error("[SMSTemplateBean] Vendor : "+e.getErrorCode());
        }
    }

    /**
	 * Instantiates a new SMSTemplate bean.
	 * @param session The HTTP session
	 */
	public SMSTemplateBean(HttpSession session) throws FrontlineException
	{
		// Creates an empty bean bound to the session and its context, with no row loaded.
		super();
		// Name of the SQL table that stores SMSTemplates
        SQL_TABLE_NAME="SMSTemplate";

        // Initializing fields
        this.session=session;

        // Initializing context
        initializeContext(session);
    }


    /**
	 * Gets the creation date
	 * @return the date
	 * @exception FieldNotInitializedException The creation date has not been initialized
	 */
	public Date getCrDt() throws FieldNotInitializedException
	{
		// Same as getSmtCrDt.
		if(smtCrDt!=null) return smtCrDt;
		else throw new FieldNotInitializedException("SmtCrDt");
    }

	/**
	 * Gets the actor ID of the creator
	 * @return the actor ID
	 * @exception FieldNotInitializedException The creator's ID has not been initialized
	 */
	public String getCreID() throws FieldNotInitializedException
	{
		// An empty string counts as unset. The field is reset to null so every unset state looks
		// the same afterwards.
		if((smtCreID!=null) && (!"".equals(smtCreID))) return smtCreID;
		else
		{
			smtCreID=null;
			throw new FieldNotInitializedException("SmtCreID");
		}
	}

    /**
     * Gets the unique identifier of the SMSTemplate.
     * @return the unique identifier
     * @exception FieldNotInitializedException The unique identifier has not been set yet
     */
    public String getID() throws FieldNotInitializedException
    {
        // Same rule as getSmtID: null or empty means unset, and empty is normalised to null before
        // throwing.
        if((smtID!=null) && (!"".equals(smtID))) return smtID;
        else
        {
            smtID=null;
            throw new FieldNotInitializedException("SmtID");
        }
    }

    /**
	 * Returns the SMSTemplate corresponding to the specified SMSTemplate code
	 * @param context The context object
     * @param code The SMSTemplate code
	 * @return the SMSTemplate or null if wasn't found
	 */
	public static SMSTemplateBean getInstance(FlContext context, String code)
	{
		// Listing SMSTemplates where SmtCode='code'
		String query[][] = { { "SmtCode = "+Utils.formatToSQL(context,code) } };
		// The query has one row whose single element carries the whole condition, with the code
		// formatted by Utils.formatToSQL.
		try
		{
			Vector list=SMSTemplateBean.list(context,query);
			if((list==null) || (list.isEmpty())) return null;
			// If several templates share a code, the first one returned by the list is used. An
			// empty list, a null list or a FrontlineException all give null.
			return (SMSTemplateBean)list.firstElement();
		}
		catch(FrontlineException e)
		{
			return null;
		}
	}

    /**
     * Returns the SMSTemplate corresponding to the specified SMSTemplate code
	 * @param session The HTTP session
     * @param code The SMSTemplate code
     * @return the SMSTemplate or null if wasn't found
     */
    public static SMSTemplateBean getInstance(HttpSession session, String code)
    {
        // Initializing context
        String contextPath=(String)session.getAttribute("contextPath");
        // Needs the "contextPath" session attribute; without it, or when no context matches it,
        // the result is null.
        if(contextPath==null) return null;
        FlContext context=null;
        try
        {
            context=Frontline.getContext(contextPath);
        }
        catch(FrontlineException e)
        {
            return null;
        }

        // Listing SMSTemplates where SmtCode='code'
        String query[][] = { { "SmtCode = "+Utils.formatToSQL(context,code) } };
        try
        {
            Vector list=SMSTemplateBean.list(session,query);
            if((list==null) || (list.isEmpty())) return null;
            return (SMSTemplateBean)list.firstElement();
        }
        catch(FrontlineException e)
        {
            return null;
        }
    }

    /**
	 * Gets the SmtMbm value
	 * @return the value
	 * @exception FieldNotInitializedException The value has not been initialized
	 */
	public int getMbm() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE is the unset marker, so only a stored value is returned. Same as
		// getSmtMbm.
		if(smtMbm!=Integer.MIN_VALUE) return smtMbm;
		else throw new FieldNotInitializedException("SmtMbm");
	}

	/**
	 * Gets the SmtMbs value
	 * @return the value
	 * @exception FieldNotInitializedException The value has not been initialized
	 */
	public int getMbs() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE is the unset marker, so only a stored value is returned. Same as
		// getSmtMbs.
		if(smtMbs!=Integer.MIN_VALUE) return smtMbs;
		else throw new FieldNotInitializedException("SmtMbs");
	}

	/**
	 * Gets the actor ID of the last modifier
	 * @return the actor ID
	 * @exception FieldNotInitializedException The modifier's ID has not been initialized
	 */
	public String getModID() throws FieldNotInitializedException
	{
		// Same rule as the other text getters: empty is normalised to null and reported as unset.
		if((smtModID!=null) && (!"".equals(smtModID))) return smtModID;
		else
		{
			smtModID=null;
			throw new FieldNotInitializedException("SmtModID");
		}
	}

    /**
     * Returns the body of the sms by parsing it to replace custom variables like $NAME$
     * @param linkTable The table which is linked to this sms.
     * @param tableID The id of the linked table.
     * @return the parsed text.
     */
    public String getParsedBody(String linkTable, String tableID)
    {
        // A template without a body yields null and no record is loaded.
        if(smtBody==null) return null;

        // Work on a separate string so the stored body is left untouched for later calls.
        String parsedBody = new String(smtBody);
        if(parsedBody.indexOf("$SIGNATURE$")>-1)
        {
            // The signature is the actor code of the actor whose ID is stored under the session
            // attribute "actorID". Without a session the placeholder is still removed, by
            // replacing it with an empty string.
            if(session!=null)
            {
                String actorID = (String)session.getAttribute("actorID");
                String actCode = "";
                // Any failure while loading the actor or reading its code is swallowed, so the
                // signature simply becomes empty instead of stopping the parsing.
                try
                {
                    ActorBean actor=new ActorBean(actorID,context);
                    try
                    {
                        actCode=actor.getActCode();
                    }
                    catch (FieldNotInitializedException fe)
                    {}
                }
                catch (Exception e)
                {}
                parsedBody = Utils.replace(parsedBody, "$SIGNATURE$", actCode);
            }
            else
            {
                parsedBody = Utils.replace(parsedBody, "$SIGNATURE$", "");
            }
            // With no link target there is nothing left to substitute, so the text is returned
            // here. This return comes before the 160-character cut applied at the end of the
            // method. It is only reached when the body contains "$SIGNATURE$"; other bodies go on
            // to the linkTable checks with a null linkTable.
            if(linkTable==null || tableID==null)
            {
                return parsedBody;
            }
        }

        // 24-hour "HH:mm" format, so 2:05 pm is written as 14:05.
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
        DataDictionary dic = context.getDataDictionary();

        if("Interaction".equalsIgnoreCase(linkTable))
        {
            // An exception escaping any step below is swallowed. Placeholders not yet reached are
            // then left in the text unreplaced.
            try
            {
                InteractionBean interaction=null;
                // The session-based constructor is used whenever a session exists; the
                // context-based one only when there is none. The same pattern is repeated for
                // every bean loaded in this method.
                if(session!=null) interaction = new InteractionBean(tableID,session);
                else interaction = new InteractionBean(tableID,context);
                // DATE replacement
                String date="";
                if(parsedBody.indexOf("$DATE$")>-1)
                {
                    try
                    {
                        // The date is formatted by Utils.formatToWebDate; an uninitialized date
                        // gives an empty string.
                        date=Utils.formatToWebDate(interaction.getIntDate(),true);
                    }
                    catch (FieldNotInitializedException fe)
                    {}
                    parsedBody = Utils.replace(parsedBody, "$DATE$", date);
                }
                // BEG_HOUR replacement
                String begHour="";
                if(parsedBody.indexOf("$BEG_HOUR$")>-1)
                {
                    try
                    {
                        begHour=hourFormat.format(interaction.getIntTimeBeg());
                    }
                    catch (FieldNotInitializedException fe)
                    {}
                    parsedBody = Utils.replace(parsedBody, "$BEG_HOUR$", begHour);
                }
                // END_HOUR replacement
                String endHour="";
                if(parsedBody.indexOf("$END_HOUR$")>-1)
                {
                    try
                    {
                        endHour=hourFormat.format(interaction.getIntTimeEnd());
                    }
                    catch (FieldNotInitializedException fe)
                    {}
                    parsedBody = Utils.replace(parsedBody, "$END_HOUR$", endHour);
                }
                // MEDIA replacement
                String mediaID="";
                String mediaCode=null;
                String mediaText="";
                try
                {
                    mediaID=interaction.getIntMedID();
                    // Media is resolved whether or not "$MEDIA$" appears, because the
                    // correspondent block below needs mediaCode. The code "TEL", "MAIL" or "FAX"
                    // picks which contact detail follows each correspondent. If this lookup fails,
                    // mediaCode stays null, no contact detail is added, and "$MEDIA$" becomes
                    // empty.
                    mediaCode=dic.getRefCode("IntMedID",mediaID);
                    if(session!=null) mediaText=(String)dic.getRefDisp(session,"Med","Te2",mediaID);
                    else mediaText=(String)dic.getRefDisp("Med","Te2",mediaID);
                }
                catch (FrontlineException fie)
                {}
                if(parsedBody.indexOf("$MEDIA$")>-1) parsedBody = Utils.replace(parsedBody, "$MEDIA$", mediaText);
                // CORRESPONDENT replacement
                String corText="";
                if(parsedBody.indexOf("$CORRESPONDENT$")>-1)
                {
                    // Starts as an empty vector so that an interaction without correspondents
                    // produces an empty text and not an error.
                    Vector correspondent = new Vector();
                    try
                    {
                        correspondent=interaction.getIntCorID();
                    }
                    catch (FieldNotInitializedException fe)
                    {}
                    if(!correspondent.isEmpty())
                    {
                        boolean hasRealContact=false;
                        // Each correspondent is a separate try. A failure on one entry skips only
                        // that entry, and the entries already written stay in corText.
                        for(int i=0;i<correspondent.size();i++)
                        {
                            String corID=(String)correspondent.elementAt(i);
                            try
                            {
                                CorrespondentBean corBean=null;
                                if(session!=null) corBean=new CorrespondentBean(corID,session);
                                else corBean=new CorrespondentBean(corID,context);
                                try
                                {
                                    // A correspondent is tried first as a person. If it has no
                                    // person ID, the FieldNotInitializedException sends it to the
                                    // journalist branch below.
                                    String perID=corBean.getCorPerID();
                                    hasRealContact=true;
                                    try
                                    {
                                        PersonBean person=null;
                                        if(session!=null) person=new PersonBean(perID,session);
                                        else person=new PersonBean(perID,context);

                                        // The ", " separator goes before every entry but the
                                        // first. Each part ends with a space, so two entries read
                                        // like "<civility> <name> (<acronym>) (<phone>) ,
                                        // <civility2> <name2> ".
                                        corText+=("".equals(corText)?"":", ");
                                        if(session!=null)
                                        {
                                            try
                                            {
                                                // Civility is the display value of the person's
                                                // civility ID from the data dictionary. If the
                                                // lookup fails, the entry starts directly with the
                                                // name.
                                                corText+=dic.getRefDisp(session,"PerCivID",person.getCivID())+" ";
                                            }
                                            catch (FrontlineException e) {}
                                        }
                                        else
                                        {
                                            try
                                            {
                                                corText+=dic.getRefDisp("PerCivID",person.getCivID())+" ";
                                            }
                                            catch (FrontlineException e) {}
                                        }
                                        try
                                        {
                                            corText+=person.getName()+" ";
                                        }
                                        catch (FieldNotInitializedException e) {}
                                        try
                                        {
                                            // The enterprise acronym is added in parentheses. A
                                            // person without an enterprise, or one whose
                                            // enterprise cannot be loaded, just gets no acronym.
                                            EnterpriseBean enterprise=null;
                                            if(session!=null) enterprise=new EnterpriseBean(person.getPerEntID(),session);
                                            else enterprise=new EnterpriseBean(person.getPerEntID(),context);
                                            corText+="("+enterprise.getEntAcronym()+") ";
                                        }
                                        catch (Exception e) {}
                                        // For "TEL" the phone number is used, falling back to the
                                        // mobile number when no phone is set. "MAIL" and "FAX" use
                                        // the matching field, and any other media code adds no
                                        // contact detail.
                                        if("TEL".equals(mediaCode))
                                        {
                                            try
                                            {
                                                corText+="("+person.getPhone()+") ";
                                            }
                                            catch (FieldNotInitializedException e)
                                            {
                                                try
                                                {
                                                    corText+="("+person.getMobile()+") ";
                                                }
                                                catch (FieldNotInitializedException fie) {}
                                            }
                                        }
                                        else if("MAIL".equals(mediaCode))
                                        {
                                            try
                                            {
                                                corText+="("+person.getMail()+") ";
                                            }
                                            catch (FieldNotInitializedException fe) {}
                                        }
                                        else if("FAX".equals(mediaCode))
                                        {
                                            try
                                            {
                                                corText+="("+person.getFax()+") ";
                                            }
                                            catch (FieldNotInitializedException fe) {}
                                        }
                                    }
                                    catch (Exception e) {}
                                }
                                catch (FieldNotInitializedException fe)
                                {
                                    try
                                    {
                                        // Reached only when the correspondent has no person ID.
                                        // Journalists are formatted like persons but without an
                                        // enterprise acronym.
                                        String jouID = corBean.getCorJouID();
                                        hasRealContact=true;
                                        try
                                        {
                                            JournalistBean journalist=null;
                                            if(session!=null) journalist=new JournalistBean(jouID,session);
                                            else journalist=new JournalistBean(jouID,context);

                                            // Same separator rule as for persons, so persons and
                                            // journalists can be mixed in one list.
                                            corText+=("".equals(corText)?"":", ");

                                            if(session!=null)
                                            {
                                                try
                                                {
                                                    corText+=dic.getRefDisp(session,"PerCivID",journalist.getCivID())+" ";
                                                }
                                                catch (FrontlineException e) {}
                                            }
                                            else
                                            {
                                                try
                                                {
                                                    corText+=dic.getRefDisp("PerCivID",journalist.getCivID())+" ";
                                                }
                                                catch (FrontlineException e) {}
                                            }

                                            try
                                            {
                                                corText+=journalist.getName()+" ";
                                            }
                                            catch (FieldNotInitializedException ex) {}

                                            if("TEL".equals(mediaCode))
                                            {
                                                try
                                                {
                                                    corText+="("+journalist.getPhone()+") ";
                                                }
                                                catch (FieldNotInitializedException fie)
                                                {
                                                    try
                                                    {
                                                        corText+="("+journalist.getMobile()+") ";
                                                    }
                                                    catch (FieldNotInitializedException ex) {}
                                                }
                                            }
                                            else if("MAIL".equals(mediaCode))
                                            {
                                                try
                                                {
                                                    corText+="("+journalist.getMail()+") ";
                                                }
                                                catch (FieldNotInitializedException ex) {}
                                            }
                                            else if("FAX".equals(mediaCode))
                                            {
                                                try
                                                {
                                                    corText+="("+journalist.getFax()+") ";
                                                }
                                                catch (FieldNotInitializedException ex) {}
                                            }
                                        }
                                        catch (Exception ex) {}
                                    }
                                    catch (FieldNotInitializedException jouEx)
                                    {}
                                }
                            }
                            catch (Exception e) {}
                        }
                    }
                    // The placeholder is replaced even when no correspondent could be read, in
                    // which case it disappears from the text.
                    parsedBody = Utils.replace(parsedBody, "$CORRESPONDENT$", corText);
                }
                // DETAILS replacement
                if(parsedBody.indexOf("$DETAILS$")>-1)
                {
                    String details="";
                    try
                    {
                        details=interaction.getIntDetails();
                        // The room left for details is 160 minus the length of the text without
                        // the placeholder. For a 100-character body holding the 9-character
                        // "$DETAILS$", 160 - (100 - 9) = 69 characters are available. Details
                        // longer than that are trimmed and cut to the first 69. A room of
                        // 0 or less drops the details entirely.
                        int nbCarDispo=160-(parsedBody.length()-"$DETAILS$".length());
                        if(nbCarDispo<=0) details="";
                        else if(nbCarDispo<details.length()) details=details.trim().substring(0,Math.min(nbCarDispo,details.trim().length()));
                    }
                    catch (FieldNotInitializedException fe) {}
                    parsedBody = Utils.replace(parsedBody, "$DETAILS$", details);
                }
            }
            catch(Exception e) {}
        }
        else if("Person".equalsIgnoreCase(linkTable) || "Actor".equalsIgnoreCase(linkTable) || "Journalist".equalsIgnoreCase(linkTable))
        {
            // PersonBean, ActorBean and JournalistBean are all handled through GenericPerson, so
            // the replacements below work the same for the three tables.
            GenericPerson person=null;
            try
            {
                if("Person".equalsIgnoreCase(linkTable))
                {
                    if(session!=null) person=new PersonBean(tableID,session);
                    else person=new PersonBean(tableID,context);
                }
                else if("Actor".equalsIgnoreCase(linkTable))
                {
                    if(session!=null) person=new ActorBean(tableID,session);
                    else person=new ActorBean(tableID,context);
                }
                else if("Journalist".equalsIgnoreCase(linkTable))
                {
                    if(session!=null) person=new JournalistBean(tableID,session);
                    else person=new JournalistBean(tableID,context);
                }

                // NAME replacement
                if(parsedBody.indexOf("$NAME$")>-1)
                {
                    // The name is "<civility display> <name>". If the civility lookup fails only
                    // the name remains, and if the name is unset only the civility and its
                    // trailing space remain.
                    String name="";
                    if(session!=null)
                    {
                        try
                        {
                            name=dic.getRefDisp("Civ","Te1",person.getCivID())+" ";
                        }
                        catch (FrontlineException e) {}
                    }
                    else
                    {
                        try
                        {
                            name=dic.getRefDisp("Civ","Te1",person.getCivID())+" ";
                        }
                        catch (FrontlineException e) {}
                    }
                    try
                    {
                        name+=person.getName();
                    }
                    catch (FieldNotInitializedException e) {}
                    parsedBody = Utils.replace(parsedBody, "$NAME$", name);
                }

                // PHONE replacement
                if(parsedBody.indexOf("$PHONE$")>-1)
                {
                    String phone="";
                    try
                    {
                        // Appending to an empty string gives the same result as assigning the
                        // phone; an unset phone leaves it empty.
                        phone+=person.getPhone();
                    }
                    catch (FieldNotInitializedException e) {}
                    parsedBody = Utils.replace(parsedBody, "$PHONE$", phone);
                }

                // FAX replacement
                if(parsedBody.indexOf("$FAX$")>-1)
                {
                    String fax="";
                    try
                    {
                        fax=person.getFax();
                    }
                    catch (FieldNotInitializedException e) {}
                    parsedBody = Utils.replace(parsedBody, "$FAX$", fax);
                }

                // MOBILE replacement
                if(parsedBody.indexOf("$MOBILE$")>-1)
                {
                    String mobile="";
                    try
                    {
                        mobile+=person.getMobile();
                    }
                    catch (FieldNotInitializedException e) {}
                    parsedBody = Utils.replace(parsedBody, "$MOBILE$", mobile);
                }

                // MAIL replacement
                if(parsedBody.indexOf("$MAIL$")>-1)
                {
                    String mail="";
                    try
                    {
                        mail+=person.getMail();
                    }
                    catch (FieldNotInitializedException e) {}
                    parsedBody = Utils.replace(parsedBody, "$MAIL$", mail);
                }
            }
            catch (Exception e) {}
        }
        // Checking body length
        if(parsedBody.length()>160) parsedBody=parsedBody.substring(0,160);
        // By this point the text has been cut to its first 160 characters, e.g. a 175-character
        // result keeps characters 0 to 159. This holds whichever link table was given, except for
        // the early return after the signature.
        return parsedBody;
    }

    /**
	 * Gets the body
	 * @return the body
	 * @exception FieldNotInitializedException The body has not been initialized
	 */
	public String getSmtBody() throws FieldNotInitializedException
	{
		// A body that is null or empty is reported as unset and normalised to null.
		if((smtBody!=null) && (!"".equals(smtBody))) return smtBody;
		else
		{
			smtBody=null;
			throw new FieldNotInitializedException("SmtBody");
		}
	}

	/**
	 * Gets the template code
	 * @return the code
	 * @exception FieldNotInitializedException The code has not been initialized
	 */
	public String getSmtCode() throws FieldNotInitializedException
	{
		// A code that is null or empty is reported as unset and normalised to null.
		if((smtCode!=null) && (!"".equals(smtCode))) return smtCode;
		else
		{
			smtCode=null;
			throw new FieldNotInitializedException("SmtCode");
		}
	}

	/**
	 * Gets the creation date
	 * @return the date
	 * @exception FieldNotInitializedException The creation date has not been initialized
	 */
	public Date getSmtCrDt() throws FieldNotInitializedException
	{
		if(smtCrDt!=null) return smtCrDt;
		else throw new FieldNotInitializedException("SmtCrDt");
    }

	/**
	 * Gets the actor ID of the creator
	 * @return the actor ID
	 * @exception FieldNotInitializedException The creator's ID has not been initialized
	 */
	public String getSmtCreID() throws FieldNotInitializedException
	{
		if((smtCreID!=null) && (!"".equals(smtCreID))) return smtCreID;
		else
		{
			smtCreID=null;
			throw new FieldNotInitializedException("SmtCreID");
		}
	}

    /**
     * Gets the unique identifier of the SMSTemplate.
     * @return the unique identifier
     * @exception FieldNotInitializedException The unique identifier has not been set yet
     */
    public String getSmtID() throws FieldNotInitializedException
    {
        if((smtID!=null) && (!"".equals(smtID))) return smtID;
        else
        {
            smtID=null;
            throw new FieldNotInitializedException("SmtID");
        }
    }

    /**
	 * Gets the SmtMbm value
	 * @return the value
	 * @exception FieldNotInitializedException The value has not been initialized
	 */
	public int getSmtMbm() throws FieldNotInitializedException
	{
		if(smtMbm!=Integer.MIN_VALUE) return smtMbm;
		else throw new FieldNotInitializedException("SmtMbm");
	}

	/**
	 * Gets the SmtMbs value
	 * @return the value
	 * @exception FieldNotInitializedException The value has not been initialized
	 */
	public int getSmtMbs() throws FieldNotInitializedException
	{
		if(smtMbs!=Integer.MIN_VALUE) return smtMbs;
		else throw new FieldNotInitializedException("SmtMbs");
	}

	/**
	 * Gets the actor ID of the last modifier
	 * @return the actor ID
	 * @exception FieldNotInitializedException The modifier's ID has not been initialized
	 */
	public String getSmtModID() throws FieldNotInitializedException
	{
		if((smtModID!=null) && (!"".equals(smtModID))) return smtModID;
		else
		{
			smtModID=null;
			throw new FieldNotInitializedException("SmtModID");
		}
	}

	/**
	 * Gets the last update time
	 * @return the date
	 * @exception FieldNotInitializedException The last update time has not been initilized
	 */
	public Date getSmtUpd() throws FieldNotInitializedException
	{
		if(smtUpd!=null) return smtUpd;
		else throw new FieldNotInitializedException("SmtUpd");
    }

    /**
	 * Gets the last update time
	 * @return the date
	 * @exception FieldNotInitializedException The last update time has not been initilized
	 */
	public Date getUpd() throws FieldNotInitializedException
	{
		// Same as getSmtUpd.
		if(smtUpd!=null) return smtUpd;
		else throw new FieldNotInitializedException("SmtUpd");
    }

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		// No condition and no ordering, with 0, 0 for the paging arguments and false for
		// andThenOr. The other overloads pass the same values for any argument they do not take.
		return BasicBean.list(context,"SMSTemplate",(String [][])null,null,0,0,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String query[][]) throws SyntaxException, FrontlineException
	{
		// Conditions as described above; no ordering, paging 0, 0 and andThenOr false.
		return BasicBean.list(context,"SMSTemplate",query,null,0,0,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String query[][], String orderBy[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",query,orderBy,0,0,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",query,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// Full form: every argument is passed through to BasicBean.list unchanged.
		return BasicBean.list(context,"SMSTemplate",query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",query,orderBy,0,0,andThenOr);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",query,null,beginIndex,nbEntry,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",query,null,beginIndex,nbEntry,andThenOr);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String query[][], boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",query,null,0,0,andThenOr);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String orderBy[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",(String [][])null,orderBy,0,0,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",(String [][])null,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param context The context object
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context,"SMSTemplate",(String [][])null,null,beginIndex,nbEntry,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		// Session form of the full listing; BasicBean.list works from the session instead of a
		// context.
		return BasicBean.list(session,"SMSTemplate",(String [][])null,null,0,0,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String query[][]) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",query,null,0,0,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String query[][], String orderBy[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",query,orderBy,0,0,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",query,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// Full session form: every argument is passed through unchanged.
		return BasicBean.list(session,"SMSTemplate",query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",query,orderBy,0,0,andThenOr);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",query,null,beginIndex,nbEntry,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",query,null,beginIndex,nbEntry,andThenOr);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String query[][], boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",query,null,0,0,andThenOr);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String orderBy[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",(String [][])null,orderBy,0,0,false);
	}

    /**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",(String [][])null,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Returns a list of all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
	 * @param session The HTTP session
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session,"SMSTemplate",(String [][])null,null,beginIndex,nbEntry,false);
	}

    /**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[]) throws SyntaxException, FrontlineException
	{
		// Like list, but only the named fields are fetched, with no condition, no ordering, paging
		// 0, 0 and andThenOr false.
		return BasicBean.listSummary(context,"SMSTemplate",fields,(String [][])null,null,0,0,false);
	}

    /**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String query[][]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,query,null,0,0,false);
	}

    /**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,query,orderBy,0,0,false);
	}

    /**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,query,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		// Full form of the summary listing; every argument is passed through unchanged.
		return BasicBean.listSummary(context,"SMSTemplate",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,query,orderBy,0,0,andThenOr);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,query,null,beginIndex,nbEntry,false);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,query,null,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String query[][], boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,query,null,0,0,andThenOr);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String orderBy[]) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,(String [][])null,orderBy,0,0,false);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
     * @param fields A list of fields to be returned
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,(String [][])null,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param context The context object
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(FlContext context, String fields[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SMSTemplate",fields,(String [][])null,null,beginIndex,nbEntry,false);
	}

    /**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[]) throws SyntaxException, FrontlineException
	{
        // Session form of the summary listing with every optional argument left at its default.
        return BasicBean.listSummary(session,"SMSTemplate",fields,(String [][])null,null,0,0,false);
	}

    /**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String query[][]) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,query,null,0,0,false);
	}

    /**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[]) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,query,orderBy,0,0,false);
	}

    /**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,query,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
        // Full session form of the summary listing; every argument is passed through unchanged.
        return BasicBean.listSummary(session,"SMSTemplate",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,query,orderBy,0,0,andThenOr);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
	 * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String query[][], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,query,null,beginIndex,nbEntry,false);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
     * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,query,null,beginIndex,nbEntry,andThenOr);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param query A 2-dimensional array containing the query :
	 * <ul><li>query[i][0] : SQL attribute i</li>
	 * <li>query[i][1] : SQL constraint i</li>
     * <li>query[i][2] : SQL 'andThenOr' boolean (can be omitted if <code>andThenOr</code> is specified for the function)</li>
	 * <li>query[i][3] : SQL 'openPar' boolean (optional - by default does not put an open parenthesis before the current attribute)</li>
	 * <li>query[i][4] : SQL 'closePar' boolean (optional - by default does not put a closed parenthesis after the current attribute)</li></ul>
	 * @param andThenOr : the default value for 'andThenOr' boolean
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String query[][], boolean andThenOr) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,query,null,0,0,andThenOr);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String orderBy[]) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,(String [][])null,orderBy,0,0,false);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
     * @param fields A list of fields to be returned
	 * @param orderBy	An array containing the ordering. Ordering is managed as follow :
	 * <ul><li>[f_1;f_2; ... ] will order results by field_1, then by field_2, ...</li>
	 * <li>[f_1-;f_2; ... ] will order results by field_1(desc), then by field_2, ...</li></ul>
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,(String [][])null,orderBy,beginIndex,nbEntry,false);
	}

	/**
	 * Returns only a list of field values for all SMSTemplates
	 * @exception FrontlineException Something goes wrong during the procedure (using database) 
	 * @exception SyntaxException Something is wrong about the param given to the function 
     * @param session The HTTP session
	 * @param beginIndex : the index of the first entry to keep (first one is 0)
     * @param fields A list of fields to be returned
	 * @param nbEntry : how many entries to keep at most
	 * @return the list (a vector of SMSTemplate)
	 */
	public static Vector listSummary(HttpSession session, String fields[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
        return BasicBean.listSummary(session,"SMSTemplate",fields,(String [][])null,null,beginIndex,nbEntry,false);
	}

    /**
     * Reads SmtCode and SmtBody from the request. A field sent as a parameter takes the trimmed
     * value, with blank turned into null. A field not sent but listed in "$$presentFields" is
     * cleared to null. A field neither sent nor listed keeps its current value.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		// Getting Parameters Names
		Enumeration names=request.getParameterNames();

        // Getting multivalued separator
        String multivalSeparator=Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
        // The list in "$$presentFields" is split on this separator, which is "|" unless the
        // request gives one in "$$multivalSeparator".
        if(multivalSeparator==null) multivalSeparator="|";

        // Getting the list of effectively present fields
        Vector presentFields=Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);

        // Loading SMSTemplate's attributes
        Vector attributeNames=new Vector();
        // The parameter names are copied into a vector so that contains() can be used for each
        // attribute below.
        while(names.hasMoreElements())
        {
            attributeNames.addElement(names.nextElement());
        }
        String param=null;

        // Loading attribute SmtCode
		if(attributeNames.contains("SmtCode"))
        {
            // Trimmed first, so a value of only spaces clears the field like an empty one.
            param=Utils.translateParam(context,request.getParameter("SmtCode")).trim();
            smtCode=(param.equals("") ? null:param);
        }
        else if(presentFields.contains("SmtCode")) smtCode=null;

        // Loading attribute SmtBody
		if(attributeNames.contains("SmtBody"))
        {
            param=Utils.translateParam(context,request.getParameter("SmtBody")).trim();
            smtBody=(param.equals("") ? null:param);
        }
        else if(presentFields.contains("SmtBody")) smtBody=null;
    }
    
    /**
     * Fills every field from the current row of the result set. Text columns are trimmed with null
     * kept as null; a blank column stays an empty string here, and the getters treat it as unset.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException,FrontlineException
	{
		// Populating standard attributes
		smtID=rs.getString("SmtID");
		smtID=(smtID==null ? null : smtID.trim());
		smtCode=rs.getString("SmtCode");
		smtCode=(smtCode==null ? null : smtCode.trim());
		smtBody=rs.getString("SmtBody");
		smtBody=(smtBody==null ? null : smtBody.trim());
		smtCreID=rs.getString("SmtCreID");
		smtCreID=(smtCreID==null ? null : smtCreID.trim());
		smtModID=rs.getString("SmtModID");
		smtModID=(smtModID==null ? null : smtModID.trim());
		// Timestamps are kept as read, with null when the column is NULL.
		smtCrDt=rs.getTimestamp("SmtCrDt");
		smtUpd=rs.getTimestamp("SmtUpd");
		// getInt returns 0 for a SQL NULL, so wasNull() is needed to tell a NULL from a stored 0
		// and map it to the Integer.MIN_VALUE marker.
		smtMbm=rs.getInt("SmtMbm");
		// This must be checked right after the getInt call it refers to, because wasNull() reports
		// on the last column read.
		if(rs.wasNull()) smtMbm=Integer.MIN_VALUE;
		smtMbs=rs.getInt("SmtMbs");
		if(rs.wasNull()) smtMbs=Integer.MIN_VALUE;
    }

    /**
     * No extra work is done after a delete for this table.
     */
    protected void postDelete() throws FrontlineException
    {}

    /**
     * No extra work is done after a load for this table.
     */
    protected void postLoad() throws FrontlineException
	{}

    /**
     * No extra work is done after a save for this table.
     */
    protected void postSave() throws FrontlineException
    {}

    /**
     * No check is made before a delete for this table.
     */
    protected void preDelete() throws FrontlineException
    {}

    /**
     * No check is made before a load for this table.
     */
    protected void preLoad() throws FrontlineException
	{}

    /**
     * No check is made before a save for this table.
     */
    protected void preSave() throws FrontlineException
    {}

	/**
	 * Adds the columns written by a save, as matching entries in two parallel vectors. Each name
	 * must be added together with its value so the two stay aligned by index. Only SmtMbm, SmtMbs,
	 * SmtBody and SmtCode are written here; IDs, creator, modifier and dates are not part of this
	 * list.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
    {
        // 1 column : SmtMbm
        columnNames.addElement("SmtMbm");
        // Unset numbers are written as the unquoted SQL keyword null. Numbers that are set go in
        // as plain digits.
        if(smtMbm==Integer.MIN_VALUE) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(smtMbm));
        // 2 column : SmtMbs
        columnNames.addElement("SmtMbs");
        if(smtMbs==Integer.MIN_VALUE) columnValues.addElement("null");
        else columnValues.addElement(String.valueOf(smtMbs));
        // 3 column : SmtBody
        columnNames.addElement("SmtBody");
        // Text values go through Utils.formatToSQL, while an unset value is written as the bare
        // keyword null.
        if(smtBody==null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context,smtBody));
        // 4 column : SmtCode
        columnNames.addElement("SmtCode");
        if(smtCode==null) columnValues.addElement("null");
        else columnValues.addElement(Utils.formatToSQL(context,smtCode));
    }

    /**
     * Protected alias of setSmtCrDt; null clears the date.
     */
    protected void setCrDt(Date newSmtCrDt)
	{
		smtCrDt=newSmtCrDt;
    }

	/**
	 * Protected alias of setSmtCreID: the value is trimmed, and null or blank clears the field.
	 */
	protected void setCreID(String newSmtCreID)
    {
        if((newSmtCreID==null) || ("".equals(newSmtCreID.trim()))) smtCreID=null;
        else smtCreID=(newSmtCreID.trim());
    }

    /**
     * Same as setSmtID: the value is trimmed, and null or blank clears the ID.
     */
    public void setID(String newSmtID)
    {
        if((newSmtID==null) || ("".equals(newSmtID.trim()))) smtID=null;
        else smtID=(newSmtID.trim());
    }

	/**
	 * Protected alias of setSmtMbm; passing Integer.MIN_VALUE clears the value, which is then
	 * saved as null.
	 */
	protected void setMbm(int newSmtMbm)
    {
        smtMbm=newSmtMbm;
    }

	/**
	 * Protected alias of setSmtMbs; passing Integer.MIN_VALUE clears the value, which is then
	 * saved as null.
	 */
	protected void setMbs(int newSmtMbs)
    {
        smtMbs=newSmtMbs;
    }

	/**
	 * Protected alias of setSmtModID: the value is trimmed, and null or blank clears the field.
	 */
	protected void setModID(String newSmtModID)
    {
        if((newSmtModID==null) || ("".equals(newSmtModID.trim()))) smtModID=null;
        else smtModID=(newSmtModID.trim());
    }

    public void setSmtBody(String newSmtBody)
    {
        // The body is stored trimmed. A body of only spaces is stored as null, and saveStandards
        // writes it as SQL null.
        if((newSmtBody==null) || ("".equals(newSmtBody.trim()))) smtBody=null;
        else smtBody=(newSmtBody.trim());
    }

    public void setSmtCode(String newSmtCode)
    {
        // The code is stored trimmed, matching the trimmed value read by populateStandardsFromRS.
        // Blank becomes null.
        if((newSmtCode==null) || ("".equals(newSmtCode.trim()))) smtCode=null;
        else smtCode=(newSmtCode.trim());
    }

	public void setSmtCrDt(Date newSmtCrDt)
	{
		smtCrDt=newSmtCrDt;
    }

	public void setSmtCreID(String newSmtCreID)
    {
        if((newSmtCreID==null) || ("".equals(newSmtCreID.trim()))) smtCreID=null;
        else smtCreID=(newSmtCreID.trim());
    }

    public void setSmtID(String newSmtID)
    {
        if((newSmtID==null) || ("".equals(newSmtID.trim()))) smtID=null;
        else smtID=(newSmtID.trim());
    }

	/**
	 * Integer.MIN_VALUE is the unset marker, so setting it is the same as clearing the field.
	 */
	public void setSmtMbm(int newSmtMbm)
    {
        smtMbm=newSmtMbm;
    }

	/**
	 * Integer.MIN_VALUE is the unset marker, so setting it is the same as clearing the field.
	 */
	public void setSmtMbs(int newSmtMbs)
    {
        smtMbs=newSmtMbs;
    }

	public void setSmtModID(String newSmtModID)
    {
        if((newSmtModID==null) || ("".equals(newSmtModID.trim()))) smtModID=null;
        else smtModID=(newSmtModID.trim());
    }

	public void setSmtUpd(Date newSmtUpd)
	{
		smtUpd=newSmtUpd;
    }

	/**
	 * Protected alias of setSmtUpd.
	 */
	protected void setUpd(Date newSmtUpd)
	{
		smtUpd=newSmtUpd;
	}
}
