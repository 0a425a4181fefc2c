package com.miriro.frontline;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for the Solicitation table. Unset strings and vectors are held as null, Float.MIN_VALUE and
 * Integer.MIN_VALUE mark unset numbers, and every getter throws FieldNotInitializedException for
 * an unset field.
 */
public class SolicitationBean extends BasicBean implements FrontlineLoadable{
    private static final Log logger =
            LogFactory.getLog(SolicitationBean.class);

	private String		solID = null;
	private String		solSubject = null;
	private String		solCatID = null;
	private String		solSubCatID = null;
	/**
	 * Float.MIN_VALUE is the smallest positive float, not a negative value. It is compared
	 * exactly, and saveStandards writes null for it.
	 */
	private float		solWorkload = Float.MIN_VALUE;
	private String		solPerID = null;
	private String		solMsgID = null;
	private String		solSilID = null;
	private String		solActID = null;
	private String		solIntRmk = null;
	private String		solExtRmk = null;
	private String		solReport = null;
	private Date		solClsDate = null;
	private String		solPtyID = null;
	private String		solClsID = null;
	private String		solStsID = null;
	private String		solNtfID = null;
	private String		solToken = null;
	private String		solPwd = null;
	private String		solChnID = null;
	/**
	 * Multi-value fields hold only non-empty Strings. An empty set is stored as null, never as an
	 * empty Vector.
	 */
	private Vector		solDomID = null;	// Vector<String>
	/**
	 * Integer.MIN_VALUE means unset, so that value itself cannot be stored as a delay.
	 */
	private int			solDelay = Integer.MIN_VALUE;
	private Date		solNextUpd = null;
	private Vector		solAttID = null;	// Vector<String>
	private Vector		solAttFileName = null;	// Vector<String>
	private String		solFstActID = null;
	private boolean		solNotifyActor = false;
	private String		solCreID = null;
	private String		solModID = null;
	private Date		solCrDt = null;
	private Date		solUpd = null;
	private int			solMbm = Integer.MIN_VALUE;
	private int			solMbs = Integer.MIN_VALUE;
	private String		solSlaID = null;
	private String		solSllID = null;
	private Vector		solPartitionID = null;	// Vector<String>

	public SolicitationBean() throws FrontlineException
		{
		// Each constructor sets the table name first, before any load can use it.
		SQL_TABLE_NAME = "Solicitation";
		}

	public SolicitationBean(FlContext context) throws FrontlineException
		{
		SQL_TABLE_NAME = "Solicitation";
		this.context = context;
		}

	public SolicitationBean(String id, FlContext context)
	    throws FrontlineException, AccessDeniedException
		{
		SQL_TABLE_NAME = "Solicitation";
		this.context = context;
		try {
			populateFromID(id);
			}
		catch (FrontlineException ex)
			{
			// A FrontlineException from the load is rethrown with the requested id in its message,
			// while AccessDeniedException passes through unchanged.
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
			}
		}

	public SolicitationBean(String id, HttpSession session)
	    throws FrontlineException, AccessDeniedException
		{
		SQL_TABLE_NAME = "Solicitation";
		this.session = session;
		// The context is derived from the session before loading, because the load reads through
		// it.
		initializeContext(session);
		try {
			populateFromID(id);
			}
		catch (FrontlineException ex)
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
			}
		}

	public SolicitationBean(ResultSet rs, FlContext context)
	    throws FrontlineException, AccessDeniedException
		{
		SQL_TABLE_NAME = "Solicitation";
		this.context = context;
		try {
			// An SQLException here is only logged, so the caller gets a bean that may be partly
			// filled and no exception.
			populateFromRS(rs);
			}
		catch (SQLException ex)
			{
            logger.error("[SolicitationBean] SQLException : " + ex.getMessage());
            logger.error("[SolicitationBean] SQLState : " + ex.getSQLState());
            logger.error("[SolicitationBean] Vendor : " + ex.getErrorCode());
			}
		}

	public SolicitationBean(ResultSet rs, HttpSession session)
	    throws FrontlineException, AccessDeniedException
		{
		SQL_TABLE_NAME = "Solicitation";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
			}
		catch (SQLException ex)
			{
            logger.error("[SolicitationBean] SQLException : " + ex.getMessage());
            logger.error("[SolicitationBean] SQLState : " + ex.getSQLState());
            logger.error("[SolicitationBean] Vendor : " + ex.getErrorCode());
			}
		}

	public SolicitationBean(HttpSession session) throws FrontlineException
		{
		SQL_TABLE_NAME = "Solicitation";
		this.session = session;
		initializeContext(session);
		}

	private void onClosure()
		{
		String		actID					= null;
		boolean		fCustomMethodRun	= false;
		/***** Custom method check start *****/
		try {
			// A custom onClosure replaces the default when lookup and call both succeed. Any
			// exception falls through to the default.
			Method	customAssign = checkCustomMethod("onClosure");
			invokeCustomMethod(customAssign);
			fCustomMethodRun = true;
			}
		catch (Exception	e)
			{
			}
		if ( fCustomMethodRun ) return ;
		/***** Custom method check end *****/

		if ( session == null ) return ;

		// This is reached only with a session: the closer is the session's actorID and the close
		// date is now.
		solClsID = (String) session.getAttribute("actorID");
		solClsDate = new Date();

		// Same day count as in preSave, truncated to whole days; a bean without solID gets 0.
		if ( solID != null )
			solDelay = (int) ((solClsDate.getTime() - solCrDt.getTime()) / 86400000);
		else
			solDelay = 0;
		}

	private String assignActor() throws FrontlineException
		{
		String		actID = null;

		boolean		fCustomMethodRun	= false;
		/***** Custom method check start *****/
		try {
			Method	customAssign = checkCustomMethod("assignActor");
			// The default rules below run unless a custom assignActor is found and returns without
			// throwing. An exception from the custom method falls back to the default rules.
			if ( customAssign != null )
				{
				actID = (String) invokeCustomMethod(customAssign);
				fCustomMethodRun = true;
				}
			}
		catch (Exception	e)
			{
			}

		// The custom result is returned as is, even when it is null.
		if ( fCustomMethodRun ) return actID;
		/***** Custom method check end *****/

		if ( solActID == null )
			{
			/* First case : the Solicitation has no associated Actor
			at all.
			Then check the competency field if it is set.
			Otherwise use the configured assignment method.
			*/

			if ( solDomID != null && solDomID.size() > 0 )
				{
				/* Competencies are set : take the first actor
				matching them.
				*/

				try
					{
					// When competencies are set they take precedence over the assignment method.
					// The first actor returned is chosen, and any failure is logged with actID
					// left null.
					Vector		vectActID = ActorBean.getListByCompetencies(null, getContext(), solDomID, 0, 2);
					if ( vectActID != null && vectActID.size() > 0 )
						actID = (String) ((Hashtable) vectActID.firstElement()).get("ActID");
					}
				catch (Exception	ex)
					{
                    logger.error("[SolicitationBean.preSave()] an error has occured while setting SolActID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
					}
				}
			else // Here no competency is set
					{
					String	method = context.getContextParameter("Solicitation.AssignmentMethod");
					DataDictionary dico = context.getDataDictionary();

					StringBuffer	roleStr = new StringBuffer();
					// Only roles whose Nu1 reference value is 1 make an actor eligible. Each role
					// ID is formatted by Utils.formatToSQL and joined with ", ", which gives the
					// list used by both IN clauses below.
					Vector	roles = dico.getRefList("Rol", "Nu1");
					if ( roles != null && roles.size() > 0 )
						{
						for (int i = 0 ; i < roles.size() ; i++)
							{
							Vector	row = (Vector) roles.elementAt(i);
							String	roleID = (String) row.elementAt(0);
							Number	value = (Number) row.elementAt(1);

							if (value != null && value.intValue() == 1)
								{
								if ( roleStr.length() > 0 ) roleStr.append(", ");

								roleStr.append(Utils.formatToSQL(context, roleID));
								}
							}
						}

					// Any value of Solicitation.AssignmentMethod other than "UNIFORM", including
					// an unset one, selects the least-loaded actor instead of the rotation.
					if ( "UNIFORM".equals(method) )
						{
						/* In the case the assignation method is set to 'uniform'
						the aim is to assign solicitations uniformly to all actors.
						*/
						String	lastActorID = null;
						String[]	lastActorFields = {"SolFstActID", "SolCrDt"};
						String[][]	lastActorQuery = {{"SolFstActID <> null"}};
						String[]	lastActorOrderBy = {"SolCrDt DESC"}; // We need the last created solicitation

						/* Let's find the actor ID from the last
						successfully created Solicitation.
						This actor will be used to know which actor is to
						be attributed a new solicitation
						*/
						Vector		lastActorList = listSummary(context, lastActorFields, lastActorQuery, lastActorOrderBy, 0, 1);

						if ( lastActorList != null && lastActorList.size() > 0 )
							lastActorID = (String) ((Hashtable) lastActorList.firstElement()).get("SolFstActID");

						String[]			actFields = {"ActID"};
						// Candidates are all actors except those named System and Anonymous that
						// hold at least one role from roleStr. They are ordered by ActID so the
						// rotation below walks the same sequence on every call.
						String[][]			actQuery = {{"ActName <> " + Utils.formatToSQL(context, "System"), "ActName <> " + Utils.formatToSQL(context, "Anonymous"), "ActRoles containsMoreThan(1)In (" + roleStr.toString() + ")"}}; // Let's exclude 'System' and 'anonymous' actors
						String[]			actOrderBy = {"ActID"};
						Vector			actList = ActorBean.listSummary(context, actFields, actQuery, actOrderBy);

						// If no actor has been found, let's skip this part and simply do nothing
						if ( actList != null && actList.size() > 0 )
							{
							/* Let's take the first actor and then find the previously attributed
							actor in the whole actors list.
							*/
							String	firstActor = (String) ((Hashtable) actList.firstElement()).get("ActID");
							int		lastActorIndex = Integer.MIN_VALUE;

							if ( lastActorID != null )
								for (int i = 0 ; i < actList.size() ; i++)
									{
									Hashtable	row = (Hashtable) actList.elementAt(i);

									// Actor IDs are compared ignoring case. A previous actor that
									// has since lost its roles or been renamed to System is not
									// found, and the rotation restarts at the first candidate.
									if ( lastActorID.equalsIgnoreCase((String) row.get("ActID")) )
										{
										lastActorIndex = i;
										break;
										}
									}

							// If the last actor was the last in the actors list (or was not found),
							// let's now start over with the first actor.
							// Otherwise, take the next actor
							if ( lastActorIndex == Integer.MIN_VALUE || lastActorIndex == actList.size() - 1 )
								actID = firstActor;
							else
								actID = (String) ((Hashtable) actList.elementAt(lastActorIndex + 1)).get("ActID");
							}
						} // End of case where the assignment method is 'uniform'
					else
						{
						/* Here the assignation method is not uniform :
						pick the actor with the fewest open solicitations.
						*/
						StringBuffer	sqlQuery = new StringBuffer();
						// The LEFT OUTER JOIN keeps actors with no solicitation at all, with
						// COUNT(SolID) = 0, so they sort first. Actors with equal counts come back
						// in whatever order the database returns.
						sqlQuery.append("SELECT ActID, COUNT(SolID) ");
						sqlQuery.append("FROM Actor LEFT OUTER JOIN Solicitation ON ActID = SolActID ");
						// The status condition is part of the join, so an actor whose
						// solicitations are all closed keeps an empty joined row. Only
						// solicitations with no status or a status other than the closed status
						// are counted.
						sqlQuery.append(" AND (SolStsID IS NULL OR SolStsID <> " );
						sqlQuery.append(Utils.formatToSQL(context, getStatusClosedID()));
						sqlQuery.append(") WHERE ActName <> ");
						sqlQuery.append(Utils.formatToSQL(context, "System"));
						sqlQuery.append(" AND ActName <> ");
						sqlQuery.append(Utils.formatToSQL(context, "Anonymous"));
						sqlQuery.append(" AND EXISTS(SELECT MvaID FROM MvaActRoles WHERE MvaColID = ActID AND MvaText IN (");
						sqlQuery.append(roleStr.toString());
						sqlQuery.append(")) ");
						sqlQuery.append("GROUP BY ActID ");
						sqlQuery.append("ORDER BY COUNT(SolID)");
						String[]	keys = {"ActID", "Nb"};

						// The first row is the eligible actor with the fewest non-closed
						// solicitations. If no row comes back, actID stays null and the current
						// actor is kept.
						Vector	actList = BasicBean.listSQL(context, keys, sqlQuery.toString());
						if ( actList != null && actList.size() > 0 )
							actID = (String) ((Hashtable) actList.firstElement()).get("ActID");
						} // End of case where the assignment method is 'favor less used actors'
					} // End of case where no competency is set
			} // End of case where there is no associated Actor
		else
			{
			/* Here the Solicitation has a Main Actor associated.
			Case where an action has been conveyed to another actor
			In such case the conveyed actor is assigned
			*/
			if ( solID != null )
				{
				StringBuffer	sqlQuery = new StringBuffer();
				sqlQuery.append("SELECT MvaText FROM SAction, MvaSacActID WHERE MvaColID = SacID AND SacSolID = ");
				sqlQuery.append(Utils.formatToSQL(context, solID));
				// An action counts as still open while SacDone is 0 or unset.
				sqlQuery.append(" AND (SacDone = 0 OR SacDone is null) ");
				String[]	key = {"ActID"};
				Vector		list = listSQL(context, key, sqlQuery.toString());

				// The actor of an open action replaces the main actor only when exactly one such
				// row exists. With none or several rows, the current solActID is kept.
				if ( list != null && list.size() == 1 )
					{
					String	sacActID = (String) ((Hashtable) list.firstElement()).get("ActID");
					if ( sacActID != null )
						actID = sacActID;
					}
				}
			} // Here the solicitation already was assigned to a main Actor

		// finally, either the actID is set and it replaces the initial
		// content. Or actID has not been set, so we use the previous one.
		return (actID != null) ? actID : (solActID != null) ? solActID : null;
		}

	/**
	* This method provides a Human-Readable flexible
	* token value intended to conceal the true solicitation
	* ID and to help service providers
	* with a way to communicate with customers.
	*
	* The default implementation uses the webapp number (if any),
	* the first 3 characters of the requester's name, then the
	* current value of the "SolToken" counter.
	*
	* @access private
	* @return	the token to be written in $solToken field
	*/
	private String calcToken()
		{
		String	token = null;
		String	nbWebapp = "";
		boolean	fCustomMethodRun	= false;

		/***** Custom method check start *****/
		try {
			Method	customToken = checkCustomMethod("calcToken");
			// A custom calcToken replaces the default entirely when lookup and call both succeed,
			// and its result is returned even if null.
			token = (String) invokeCustomMethod(customToken);
			fCustomMethodRun = true;
			}
		catch (Exception	e)
			{
			 // No custom Method has been found or this is not allowed. do nothing
			}
		if ( fCustomMethodRun ) return token;
		/***** Custom method check end *****/

		try {
			// Missing licence information leaves nbWebapp empty, and the token then has no webapp
			// prefix.
			nbWebapp = context.getLicenceManager().getLicence().getWebappNumber();
			} catch (FrontlineException	fe)
				{
				}

		// "XXX" remains when there is neither requester nor silhouette, or when their lookup fails
		// or finds nothing.
		String	name = "XXX";

		// A Person requester wins over a silhouette. Once solPerID is set, the silhouette is not
		// consulted even if the person lookup finds no row.
		if ( solPerID != null )
			{
			String[]	fields = {"PerName", "PerMail"};
			String[][]	query = {{"PerID = " + Utils.formatToSQL(context, solPerID)}};

			try
				{
				Vector	list = PersonBean.listSummary(context, fields, query, 0, 1);
				if ( list != null && list.size() > 0 )
					{
					Hashtable	row = (Hashtable) list.firstElement();
					String	perName = (String) row.get("PerName");
					String	perMail = (String) row.get("PerMail");

					// The name is preferred over the mail, and only its first three characters are
					// kept; a shorter value is used whole.
					if ( perName != null )
						name = ( perName.length() > 3 ) ? perName.substring(0, 3) : perName;
						else
							if ( perMail != null )
								name = ( perMail.length() > 3 ) ? perMail.substring(0, 3) : perMail;
					}
				}
			catch (FrontlineException	fe)
				{
				}
			} // Here the Silhouette is a Person
		else
			if ( solSilID != null)
				{
				String[]	fields = {"SilName", "SilMail"};
				String[][]	query = {{"SilID = " + Utils.formatToSQL(context, solSilID)}};

				try
					{
					Vector	list = SilhouetteBean.listSummary(context, fields, query, 0, 1);

					if ( list != null && list.size() > 0 )
						{
						Hashtable	row = (Hashtable) list.firstElement();
						String	silName = (String) row.get("SilName");
						String	silMail = (String) row.get("SilMail");

						if ( silName != null )
							name = ( silName.length() > 3 ) ? silName.substring(0, 3) : silName;
							else
								if ( silMail != null )
									name = ( silMail.length() > 3 ) ? silMail.substring(0, 3) : silMail;
						}
					}
				catch (FrontlineException	fe)
					{
					}
				}

		int	counter = 0;

		try
			{
			// If the counter cannot be read, the token ends in "-0".
			counter = CounterFactory.getCounter(context, "SolToken");
			}
		catch (FrontlineException	fe)
			{
			}

		// Token layout is [webapp-]name-counter. Webapp "2", requester name "Abcdef" and counter
		// 42 give "2-Abc-42"; without a webapp number the result is "Abc-42".
		token = (("".equals(nbWebapp)) ?  "" : nbWebapp + "-") + name + "-" + counter;

		return token;
		}

	/**
	* @access  public
	* @return  Date
	*/
	@Override
	public Date getCrDt() throws FieldNotInitializedException
		{
		// This is the same field as getSolCrDt, exposed under the base-class name.
		if (solCrDt != null)
			return solCrDt;
		throw new FieldNotInitializedException("SolCrDt");
		}

	/**
	* @access  public
	* @return  String
	*/
	@Override
	public String getCreID() throws FieldNotInitializedException
		{
		// A blank value is normalised to null before the exception, so the field ends null after a
		// failed read.
		if (solCreID == null || "".equals(solCreID))
			{
			solCreID = null;
			throw new FieldNotInitializedException("SolCreID");
			}
		return solCreID;
		}

	/**
	* @access  public
	* @return  String
	*/
	@Override
	public String getID() throws FieldNotInitializedException
		{
		if (solID == null || "".equals(solID))
			{
			solID = null;
			throw new FieldNotInitializedException("SolID");
			}
		return solID;
		}

	/**
	* @access  public
	* @return  int
	*/
	public int getMbm() throws FieldNotInitializedException
		{
		// This reads the same field as getSolMbm.
		if (solMbm != Integer.MIN_VALUE)
			return solMbm;
		throw new FieldNotInitializedException("SolMbm");
		}

	/**
	* @access  public
	* @return  int
	*/
	public int getMbs() throws FieldNotInitializedException
		{
		if (solMbs != Integer.MIN_VALUE)
			return solMbs;
		throw new FieldNotInitializedException("SolMbs");
		}

	/**
	* @access  public
	* @return  String
	*/
	@Override
	public String getModID() throws FieldNotInitializedException
		{
		if (solModID == null || "".equals(solModID))
			{
			solModID = null;
			throw new FieldNotInitializedException("SolModID");
			}
		return solModID;
		}

	/**
	* ACTOR<br><br>
	* Actor assigned to the Solicitation<br><br>
	* <b>Alias</b> : Actor
	* @access  public
	* @return  String
	*/
	public String getSolActID() throws FieldNotInitializedException
		{
		if (solActID == null || "".equals(solActID))
			{
			solActID = null;
			throw new FieldNotInitializedException("SolActID");
			}
		return solActID;
		}

	/**
	* ATTACHMENT FILE NAME<br><br>
	* Shows the file names when attachments are sent a solicitation<br><br>
	* <b>Alias</b> : Attachment file(s)<br>
	* <b>Store in OS</b><br>
	* @access  public
	* @return  Vector
	*/
	public Vector getSolAttFileName() throws FieldNotInitializedException
		{
		// An empty Vector counts as unset and is replaced by null before throwing.
		if (solAttFileName == null || solAttFileName.size() == 0)
			{
			solAttFileName = null;
			throw new FieldNotInitializedException("SolAttFileName");
			}
		return solAttFileName;
		}

	/**
	* ATTACHMENT<br><br>
	* Indicates the files attached to a solicitation<br><br>
	* <b>Alias</b> : Attachment file(s)<br>
	* <b>Store in OS</b><br>
	* <b>Alias</b> : Attachment file(s)
	* @access  public
	* @return  Vector
	*/
	public Vector getSolAttID() throws FieldNotInitializedException
		{
		if (solAttID == null || solAttID.size() == 0)
			{
			solAttID = null;
			throw new FieldNotInitializedException("SolAttID");
			}
		return solAttID;
		}

	/**
	* CATEGORY<br><br>
	* Category associated with the question<br><br>
	* <b>Alias</b> : Category
	* @access  public
	* @return  String
	*/
	public String getSolCatID() throws FieldNotInitializedException
		{
		if (solCatID == null || "".equals(solCatID))
			{
			solCatID = null;
			throw new FieldNotInitializedException("SolCatID");
			}
		return solCatID;
		}

	/**
	* SOLICITATION CHANNEL<br><br>
	* Solid-line arrows indicate that the solicitation has been created from this Channel. Dotted arrows indicate that the solicitation has been updated from this Channel<br><br>
	* <b>Alias</b> : CREATION CHANNEL
	* @access  public
	* @return  String
	*/
	public String getSolChnID() throws FieldNotInitializedException
		{
		if (solChnID == null || "".equals(solChnID))
			{
			solChnID = null;
			throw new FieldNotInitializedException("SolChnID");
			}
		return solChnID;
		}

	/**
	* CLOSE DATE<br><br>
	* Date for the solicitation closure<br><br>
	* <b>Alias</b> : Closing date
	* @access  public
	* @return  Date
	*/
	public Date getSolClsDate() throws FieldNotInitializedException
		{
		if (solClsDate != null)
			return solClsDate;
		throw new FieldNotInitializedException("SolClsDate");
		}

	/**
	* BY<br><br>
	* Name of the actor who closed this solicitation<br><br>
	* <b>Alias</b> : Due to
	* @access  public
	* @return  String
	*/
	public String getSolClsID() throws FieldNotInitializedException
		{
		if (solClsID == null || "".equals(solClsID))
			{
			solClsID = null;
			throw new FieldNotInitializedException("SolClsID");
			}
		return solClsID;
		}

	/**
	* SOLICITATION DATE<br><br>
	* Indicates the date of creation of this solicitation<br><br>
	* <b>Alias</b> : Opening date<br>
	* <b>Update control field</b>
	* @access  public
	* @return  Date
	*/
	public Date getSolCrDt() throws FieldNotInitializedException
		{
		if (solCrDt != null)
			return solCrDt;
		throw new FieldNotInitializedException("SolCrDt");
		}

	/**
	* WRITER<br><br>
	* Person who have created this solicitation<br><br>
	* <b>Alias</b> : Writer<br>
	* <b>Create control field</b>
	* @access  public
	* @return  String
	*/
	public String getSolCreID() throws FieldNotInitializedException
		{
		if (solCreID == null || "".equals(solCreID))
			{
			solCreID = null;
			throw new FieldNotInitializedException("SolCreID");
			}
		return solCreID;
		}

	/**
	* DELAY<br><br>
	* Number of days between the opening and the closing of a solicitation<br><br>
	* <b>Alias</b> : Solution delay
	* @access  public
	* @return  int
	*/
	public int getSolDelay() throws FieldNotInitializedException
		{
		if (solDelay != Integer.MIN_VALUE)
			return solDelay;
		throw new FieldNotInitializedException("SolDelay");
		}

	/**
	* COMPETENCY<br><br>
	* Competency required to assign the solicitation<br><br>
	* <b>Alias</b> : Competency
	* @access  public
	* @return  Vector
	*/
	public Vector getSolDomID() throws FieldNotInitializedException
		{
		if (solDomID == null || solDomID.size() == 0)
			{
			solDomID = null;
			throw new FieldNotInitializedException("SolDomID");
			}
		return solDomID;
		}

	/**
	* EXTERNAL REMARK<br><br>
	* Reply to the Customer<span style="letter-spacing: normal;">. Information visible by the customer who has requested the solicitation.</span><br><br>
	* <b>Alias</b> : REMARK<br>
	* <b>WYSIWYG</b>
	* @access  public
	* @return  String
	*/
	public String getSolExtRmk() throws FieldNotInitializedException
		{
		if (solExtRmk == null || "".equals(solExtRmk))
			{
			solExtRmk = null;
			throw new FieldNotInitializedException("SolExtRmk");
			}
		return solExtRmk;
		}

	/**
	* FIRST ACTOR<br><br>
	* Actor assigned to the Solicitation at the creation step<br><br>
	* @access  public
	* @return  String
	*/
	public String getSolFstActID() throws FieldNotInitializedException
		{
		if (solFstActID == null || "".equals(solFstActID))
			{
			solFstActID = null;
			throw new FieldNotInitializedException("SolFstActID");
			}
		return solFstActID;
		}

	/**
	* SOLICITATION<br><br>
	* Reference of the solicitation<br><br>
	* <b>Alias</b> : TICKET<br>
	* <b>Identifier</b> : Server
	* @access  public
	* @return  String
	*/
	public String getSolID() throws FieldNotInitializedException
		{
		if (solID == null || "".equals(solID))
			{
			solID = null;
			throw new FieldNotInitializedException("SolID");
			}
		return solID;
		}

	/**
	* INTERNAL REMARK<br><br>
	* Comments related to this solicitation<br><br>
	* <b>Alias</b> : Remark<br>
	* <b>WYSIWYG</b>
	* @access  public
	* @return  String
	*/
	public String getSolIntRmk() throws FieldNotInitializedException
		{
		if (solIntRmk == null || "".equals(solIntRmk))
			{
			solIntRmk = null;
			throw new FieldNotInitializedException("SolIntRmk");
			}
		return solIntRmk;
		}

	/**
	* @access  public
	* @return  int
	*/
	public int getSolMbm() throws FieldNotInitializedException
		{
		if (solMbm != Integer.MIN_VALUE)
			return solMbm;
		throw new FieldNotInitializedException("SolMbm");
		}

	/**
	* @access  public
	* @return  int
	*/
	public int getSolMbs() throws FieldNotInitializedException
		{
		if (solMbs != Integer.MIN_VALUE)
			return solMbs;
		throw new FieldNotInitializedException("SolMbs");
		}

	/**
	* MODIFIER<br><br>
	* Person who has updated the last time this solicitation<br><br>
	* <b>Alias</b> : Last Update by<br>
	* <b>Modify control field</b>
	* @access  public
	* @return  String
	*/
	public String getSolModID() throws FieldNotInitializedException
		{
		if (solModID == null || "".equals(solModID))
			{
			solModID = null;
			throw new FieldNotInitializedException("SolModID");
			}
		return solModID;
		}

	/**
	* FOLLOW-UP<br><br>
	* Date for the next stop of a solicitation<br><br>
	* <b>Alias</b> : Next Stop
	* @access  public
	* @return  Date
	*/
	public Date getSolNextUpd() throws FieldNotInitializedException
		{
		if (solNextUpd != null)
			return solNextUpd;
		throw new FieldNotInitializedException("SolNextUpd");
		}

	/**
	* @access  public
	* @return  String
	*/
	public String getSolNtfID() throws FieldNotInitializedException
		{
		if (solNtfID == null || "".equals(solNtfID))
			{
			solNtfID = null;
			throw new FieldNotInitializedException("SolNtfID");
			}
		return solNtfID;
		}

	/**
	* CUSTOMER : ID<br><br>
	* Name of the person who makes the solicitation<br><br>
	* <b>Alias</b> : Requester<br>
	* <b>Target</b> : Person
	* @access  public
	* @return  String
	*/
	public String getSolPerID() throws FieldNotInitializedException
		{
		if (solPerID == null || "".equals(solPerID))
			{
			solPerID = null;
			throw new FieldNotInitializedException("SolPerID");
			}
		return solPerID;
		}

	/**
	* MESSAGE : ID<br><br>
	* Original message to create the solicitation<br><br>
	* <b>Alias</b> : E-mail captured<br>
	* <b>Target</b> : Message
	* @access  public
	* @return  String
	*/
	public String getSolMsgID() throws FieldNotInitializedException
		{
		if (solMsgID == null || "".equals(solMsgID))
			{
			solMsgID = null;
			throw new FieldNotInitializedException("SolMsgID");
			}
		return solMsgID;
		}

	/**
	* SLA : ID
	* @access  public
	* @return  String
	*/
	public String getSolSlaID() throws FieldNotInitializedException
		{
		if (solSlaID == null || "".equals(solSlaID))
			{
			solSlaID = null;
			throw new FieldNotInitializedException("SolSlaID");
			}
		return solSlaID;
		}

	/**
	* SOL SERVICE LEVEL<br><br>
	* @access  public
	* @return  String
	*/
	public String getSolSllID() throws FieldNotInitializedException
		{
		if (solSllID == null || "".equals(solSllID))
			{
			solSllID = null;
			throw new FieldNotInitializedException("SolSllID");
			}
		return solSllID;
		}

	/**
	* SYSTEM : ID<br><br>
	* System to which the solicitation is attached<br><br>
	* <b>Alias</b> : System concerned<br>
	* <b>Target</b> : Party
	* @access  public
	* @return  String
	*/
	public String getSolPtyID() throws FieldNotInitializedException
		{
		if (solPtyID == null || "".equals(solPtyID))
			{
			solPtyID = null;
			throw new FieldNotInitializedException("SolPtyID");
			}
		return solPtyID;
		}

	/**
	* PASSWORD<br><br>
	* Password used to enter the information provider<br><br>
	* <b>Alias</b> : Password
	* @access  public
	* @return  String
	*/
	public String getSolPwd() throws FieldNotInitializedException
		{
		if (solPwd == null || "".equals(solPwd))
			{
			solPwd = null;
			throw new FieldNotInitializedException("SolPwd");
			}
		return solPwd;
		}

	/**
	* REPORT TO : SUBJECT<br><br>
	* Meeting minutes, suggesting the process of resolution<br><br>
	* <b>Alias</b> : PROBLEM<br>
	* <b>WYSIWYG</b>
	* @access  public
	* @return  String
	*/
	public String getSolReport() throws FieldNotInitializedException
		{
		if (solReport == null || "".equals(solReport))
			{
			solReport = null;
			throw new FieldNotInitializedException("SolReport");
			}
		return solReport;
		}

	/**
	* SILHOUETTE : ID<br><br>
	* Unidentified person who creates the solicitation<br><br>
	* <b>Alias</b> : Customer to be qualified<br>
	* <b>Target</b> : Silhouette
	* @access  public
	* @return  String
	*/
	public String getSolSilID() throws FieldNotInitializedException
		{
		if (solSilID == null || "".equals(solSilID))
			{
			solSilID = null;
			throw new FieldNotInitializedException("SolSilID");
			}
		return solSilID;
		}

	/**
	* STATUS<br><br>
	* The global status of a solicitation depends on the status of the Actions<br><br>
	* <b>Alias</b> : Status
	* @access  public
	* @return  String
	*/
	public String getSolStsID() throws FieldNotInitializedException
		{
		if (solStsID == null || "".equals(solStsID))
			{
			solStsID = null;
			throw new FieldNotInitializedException("SolStsID");
			}
		return solStsID;
		}

	/**
	* SUBJECT<br><br>
	* Brief description of a solicitation<br><br>
	* <b>Alias</b> : Subject
	* @access  public
	* @return  String
	*/
	public String getSolSubject() throws FieldNotInitializedException
		{
		if (solSubject == null || "".equals(solSubject))
			{
			solSubject = null;
			throw new FieldNotInitializedException("SolSubject");
			}
		return solSubject;
		}

	/**
	* TOKEN<br><br>
	* A Human-Readable flexible token value intended to hide the true solicitation reference and help service providers to better communicate with customers<br><br>
	* <b>Alias</b> : TICKET NO
	* @access  public
	* @return  String
	*/
	public String getSolToken() throws FieldNotInitializedException
		{
		if (solToken == null || "".equals(solToken))
			{
			solToken = null;
			throw new FieldNotInitializedException("SolToken");
			}
		return solToken;
		}

	/**
	* @access  public
	* @return  Date
	*/
	public Date getSolUpd() throws FieldNotInitializedException
		{
		if (solUpd != null)
			return solUpd;
		throw new FieldNotInitializedException("SolUpd");
		}

	/**
	* WORKLOAD<br><br>
	* Time spent to solve solicitation  in mn<br><br>
	* <b>Alias</b> : Workload (mn)
	* @access  public
	* @return  float
	*/
	public float getSolWorkload() throws FieldNotInitializedException
		{
		if (solWorkload != Float.MIN_VALUE)
			return solWorkload;
		throw new FieldNotInitializedException("SolWorkload");
		}

	/**
	* @access  public
	* @return  Date
	*/
	@Override
	public Date getUpd() throws FieldNotInitializedException
		{
		// This is the same field as getSolUpd.
		if (solUpd != null)
			return solUpd;
		throw new FieldNotInitializedException("SolUpd");
		}

	/**
	* CUSTOMER : ALERT<br><br>
	* Alert the requester that is the first supporter. (For more information, see MsgSpecialCode of the Recommended Building Blocks)<br><br>
	* <b>Alias</b> : Alert
	* @access  public
	* @return  true/false
	*/
	public boolean isSolNotifyActor() throws FieldNotInitializedException
		{
		// This never throws despite its signature; unset reads as false.
		return solNotifyActor;
		}

	/**
	 * Each overload fills the defaults: no query, no order, 0 and 0 for beginIndex and nbEntry,
	 * and andThenOr false.
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", (String[][]) null, null, 0, 0, false); }

	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", query, null, 0, 0, false); }

	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", query, orderBy, 0, 0, false); }

	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", query, orderBy, beginIndex, nbEntry, false); }

	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", query, orderBy, beginIndex, nbEntry, andThenOr); }

	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", query, orderBy, 0, 0, andThenOr); }

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", query, null, beginIndex, nbEntry, false); }

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", query, null, beginIndex, nbEntry, andThenOr); }

	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", query, null, 0, 0, andThenOr); }

	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", (String[][]) null, orderBy, 0, 0, false); }

	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", (String[][]) null, orderBy, beginIndex, nbEntry, false); }

	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return list(context, "Solicitation", (String[][]) null, null, beginIndex, nbEntry, false); }

	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", (String[][]) null, null, 0, 0, false); }

	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", query, null, 0, 0, false); }

	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", query, orderBy, 0, 0, false); }

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", query, orderBy, beginIndex, nbEntry, false); }

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", query, orderBy, beginIndex, nbEntry, andThenOr); }

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", query, orderBy, 0, 0, andThenOr); }

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", query, null, beginIndex, nbEntry, false); }

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", query, null, beginIndex, nbEntry, andThenOr); }

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", query, null, 0, 0, andThenOr); }

	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", (String[][]) null, orderBy, 0, 0, false); }

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", (String[][]) null, orderBy, beginIndex, nbEntry, false); }

	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return list(session, "Solicitation", (String[][]) null, null, beginIndex, nbEntry, false); }

	/**
	 * Summary overloads apply the same defaults as list, with the table fixed to Solicitation.
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, (String[][]) null, null, 0, 0, false); }

	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, query, null, 0, 0, false); }

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, query, orderBy, 0, 0, false); }

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, query, orderBy, beginIndex, nbEntry, false); }

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, query, orderBy, beginIndex, nbEntry, andThenOr); }

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, query, orderBy, 0, 0, andThenOr); }

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, query, null, beginIndex, nbEntry, false); }

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, query, null, beginIndex, nbEntry, andThenOr); }

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, query, null, 0, 0, andThenOr); }

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, (String[][]) null, orderBy, 0, 0, false); }

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false); }

	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(context, "Solicitation", fields, (String[][]) null, null, beginIndex, nbEntry, false); }

	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, (String[][]) null, null, 0, 0, false); }

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, query, null, 0, 0, false); }

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, query, orderBy, 0, 0, false); }

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, query, orderBy, beginIndex, nbEntry, false); }

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, query, orderBy, beginIndex, nbEntry, andThenOr); }

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, query, orderBy, 0, 0, andThenOr); }

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, query, null, beginIndex, nbEntry, false); }

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, query, null, beginIndex, nbEntry, andThenOr); }

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, query, null, 0, 0, andThenOr); }

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, (String[][]) null, orderBy, 0, 0, false); }

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false); }

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
		{ return BasicBean.listSummary(session, "Solicitation", fields, (String[][]) null, null, beginIndex, nbEntry, false); }

	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
		{
		// Rule for every field: a sent parameter is trimmed, and a blank value becomes null, false
		// or the numeric sentinel. A field not sent but listed in $$presentFields is cleared. A
		// field neither sent nor listed keeps its current value, so partial forms do not erase
		// other fields.
		Enumeration	names = request.getParameterNames();
		String		multivalSeparator = null;

		// The separator defaults to "|" and splits both $$presentFields and single multi-value
		// inputs.
		multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if ( multivalSeparator == null )
			multivalSeparator = "|";

		Vector		presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		Vector		attributeNames = new Vector();

		while ( names.hasMoreElements() )
			attributeNames.addElement(names.nextElement());

		if ( attributeNames.contains("SolSubject") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolSubject")).trim();
			solSubject = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolSubject") )
				solSubject = null;
		if ( attributeNames.contains("SolCatID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolCatID")).trim();
			solCatID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolCatID") )
				solCatID = null;
		if ( attributeNames.contains("SolSubCatID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolSubCatID")).trim();
			solSubCatID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolSubCatID") )
				solSubCatID = null;
		if ( attributeNames.contains("SolWorkload") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolWorkload")).trim();
			try {
				// A blank workload stores the sentinel. An unparsable one throws, and fields
				// processed earlier in this method stay updated.
				solWorkload = ("".equals(param)) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
				}
			catch (ParseException	pe)
				{
				throw new FrontlineException("Cannot parse solWorkload field value as a Number");
				}
			}
		else
			if ( presentFields.contains("SolWorkload") )
				solWorkload = Float.MIN_VALUE;
		if ( attributeNames.contains("SolPerID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolPerID")).trim();
			solPerID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolPerID") )
				solPerID = null;
		if ( attributeNames.contains("SolMsgID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolMsgID")).trim();
			solMsgID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolMsgID") )
				solMsgID = null;
		if ( attributeNames.contains("SolSlaID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolSlaID")).trim();
			solSlaID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolSlaID") )
				solSlaID = null;
		if ( attributeNames.contains("SolSllID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolSllID")).trim();
			solSllID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolSllID") )
				solSllID = null;
		if ( attributeNames.contains("SolSilID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolSilID")).trim();
			solSilID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolSilID") )
				solSilID = null;
		if ( attributeNames.contains("SolActID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolActID")).trim();
			solActID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolActID") )
				solActID = null;
		if ( attributeNames.contains("SolIntRmk") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolIntRmk")).trim();
			solIntRmk = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolIntRmk") )
				solIntRmk = null;
		if ( attributeNames.contains("SolExtRmk") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolExtRmk")).trim();
			solExtRmk = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolExtRmk") )
				solExtRmk = null;
		if ( attributeNames.contains("SolReport") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolReport")).trim();
			solReport = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolReport") )
				solReport = null;
		if ( attributeNames.contains("SolClsDate") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolClsDate")).trim();
			try {
				solClsDate = ("".equals(param)) ? null : Utils.formatDateFromWeb(session, param);
				}
			catch (DateParseException	dpe)
				{
				throw new FrontlineException("Cannot parse solClsDate field value as a Date");
				}
			}
		else
			if ( presentFields.contains("SolClsDate") )
				solClsDate = null;
		if ( attributeNames.contains("SolPtyID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolPtyID")).trim();
			solPtyID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolPtyID") )
				solPtyID = null;
		if ( attributeNames.contains("SolClsID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolClsID")).trim();
			solClsID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolClsID") )
				solClsID = null;
		if ( attributeNames.contains("SolStsID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolStsID")).trim();
			solStsID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolStsID") )
				solStsID = null;
		if ( attributeNames.contains("SolNtfID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolNtfID")).trim();
			solNtfID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolNtfID") )
				solNtfID = null;
		if ( attributeNames.contains("SolToken") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolToken")).trim();
			solToken = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolToken") )
				solToken = null;
		if ( attributeNames.contains("SolPwd") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolPwd")).trim();
			solPwd = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolPwd") )
				solPwd = null;
		if ( attributeNames.contains("SolChnID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolChnID")).trim();
			solChnID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolChnID") )
				solChnID = null;
		if ( attributeNames.contains("SolDomID") )
			{
			String[]	params = Utils.translateParameterValues(context, request.getParameterValues("SolDomID"));
			Vector		newValues = new Vector();
			for (int i = 0 ; i < params.length ; i++)
				newValues.addElement(params[i].trim());

			// A single value is split on the separator: "a|b||c" yields a, b and c once the empty
			// piece is dropped below. Several values are kept as sent and are not split.
			if ( newValues.size() == 1 ) // Either the value was given through an HTML multi-select field or an HTML text input field
				{
				// Only one value has been given.  So let's suppose this is a multival
				// in the form : "m1|m2|m3",  so an explode is in order
				// using the request's multivalue separator.
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
				}
			Vector	values = new Vector();
			for (int i = 0 ; i < newValues.size() ; i++)
				{
				String	param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
				}
			// When every piece is blank the field becomes null, matching the getter's rule that an
			// empty multi-value is unset.
			if ( values.size() == 0 )
				solDomID = null;
			else
				solDomID = values;
			}
		else
			if ( presentFields.contains("SolDomID") )
				solDomID = null;
		if ( attributeNames.contains("SolDelay") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolDelay")).trim();
			try {
				solDelay = ("".equals(param)) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
				}
			catch (ParseException	pe)
				{
				throw new FrontlineException("Cannot parse solDelay field value as a Number");
				}
			}
		else
			if ( presentFields.contains("SolDelay") )
				solDelay = Integer.MIN_VALUE;
		if ( attributeNames.contains("SolNextUpd") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolNextUpd")).trim();
			try {
				solNextUpd = ("".equals(param)) ? null : Utils.formatDateFromWeb(session, param);
				}
			catch (DateParseException	dpe)
				{
				throw new FrontlineException("Cannot parse solNextUpd field value as a Date");
				}
			}
		else
			if ( presentFields.contains("SolNextUpd") )
				solNextUpd = null;
		if ( attributeNames.contains("SolAttID") )
			{
			String[]	params = Utils.translateParameterValues(context, request.getParameterValues("SolAttID"));
			Vector		newValues = new Vector();
			for (int i = 0 ; i < params.length ; i++)
				newValues.addElement(params[i].trim());

			if ( newValues.size() == 1 ) // Either the value was given through an HTML multi-select field or an HTML text input field
				{
				// Only one value has been given.  So let's suppose this is a multival
				// in the form : "m1|m2|m3",  so an explode is in order
				// using the request's multivalue separator.
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
				}
			Vector	values = new Vector();
			for (int i = 0 ; i < newValues.size() ; i++)
				{
				String	param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
				}
			if ( values.size() == 0 )
				solAttID = null;
			else
				solAttID = values;
			}
		else
			if ( presentFields.contains("SolAttID") )
				solAttID = null;
		if ( attributeNames.contains("SolAttFileName") )
			{
			String[]	params = Utils.translateParameterValues(context, request.getParameterValues("SolAttFileName"));
			Vector		newValues = new Vector();
			for (int i = 0 ; i < params.length ; i++)
				newValues.addElement(params[i].trim());

			if ( newValues.size() == 1 ) // Either the value was given through an HTML multi-select field or an HTML text input field
				{
				// Only one value has been given.  So let's suppose this is a multival
				// in the form : "m1|m2|m3",  so an explode is in order
				// using the request's multivalue separator.
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
				}
			Vector	values = new Vector();
			for (int i = 0 ; i < newValues.size() ; i++)
				{
				String	param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
				}
			if ( values.size() == 0 )
				solAttFileName = null;
			else
				solAttFileName = values;
			}
		else
			if ( presentFields.contains("SolAttFileName") )
				solAttFileName = null;
		if ( attributeNames.contains("SolFstActID") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolFstActID")).trim();
			solFstActID = ("".equals(param)) ? null : param;
			}
		else
			if ( presentFields.contains("SolFstActID") )
				solFstActID = null;
		if ( attributeNames.contains("SolNotifyActor") )
			{
			String	param = Utils.translateParam(context, request.getParameter("SolNotifyActor")).trim();
			// Boolean parsing accepts only "true", ignoring case; "1", "on" or "yes" give false.
			solNotifyActor = ("".equals(param)) ? false : (new Boolean(param)).booleanValue();
			}
		else
			if ( presentFields.contains("SolNotifyActor") )
				solNotifyActor = false;
		if ( attributeNames.contains("SolPartitionID") )
			{
			String[]	params = Utils.translateParameterValues(context, request.getParameterValues("SolPartitionID"));
			Vector		newValues = new Vector();
			for (int i = 0 ; i < params.length ; i++)
				newValues.addElement(params[i].trim());

			if ( newValues.size() == 1 ) // Either the value was given through an HTML multi-select field or an HTML text input field
				{
				// Only one value has been given.  So let's suppose this is a multival
				// in the form : "m1|m2|m3",  so an explode is in order
				// using the request's multivalue separator.
				newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
				}
			Vector	values = new Vector();
			for (int i = 0 ; i < newValues.size() ; i++)
				{
				String	param = (String) newValues.elementAt(i);
				if ( param != null && !"".equals(param) )
					values.addElement(param);
				}
			if ( values.size() == 0 )
				solPartitionID = null;
			else
				solPartitionID = values;
			}
		else
			if ( presentFields.contains("SolPartitionID") )
				solPartitionID = null;
		}

	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
		{
		DataDictionary	dico = getContext().getDataDictionary();
		// Text columns are trimmed, and SQL NULL stays null, which the getters report as not
		// initialised.
		solID = rs.getString("SolID");
		if ( solID != null) solID = solID.trim();
		solSubject = rs.getString("SolSubject");
		if ( solSubject != null) solSubject = solSubject.trim();
		solCatID = rs.getString("SolCatID");
		if ( solCatID != null) solCatID = solCatID.trim();
		solSubCatID = rs.getString("SolSubCatID");
		if ( solSubCatID != null) solSubCatID = solSubCatID.trim();
		// getFloat returns 0 for SQL NULL. wasNull must be checked right after the read to map
		// that back to the sentinel; the same holds for SolDelay, SolMbm and SolMbs.
		solWorkload = rs.getFloat("SolWorkload");
		if ( rs.wasNull() ) solWorkload = Float.MIN_VALUE;
		solPerID = rs.getString("SolPerID");
		if ( solPerID != null) solPerID = solPerID.trim();
		solMsgID = rs.getString("SolMsgID");
		if ( solMsgID != null) solMsgID = solMsgID.trim();
		solSlaID = rs.getString("SolSlaID");
		if ( solSlaID != null) solSlaID = solSlaID.trim();
		solSllID = rs.getString("SolSllID");
		if ( solSllID != null) solSllID = solSllID.trim();
		solSilID = rs.getString("SolSilID");
		if ( solSilID != null) solSilID = solSilID.trim();
		solActID = rs.getString("SolActID");
		if ( solActID != null) solActID = solActID.trim();
		solIntRmk = rs.getString("SolIntRmk");
		if ( solIntRmk != null) solIntRmk = solIntRmk.trim();
		solExtRmk = rs.getString("SolExtRmk");
		if ( solExtRmk != null) solExtRmk = solExtRmk.trim();
		solReport = rs.getString("SolReport");
		if ( solReport != null) solReport = solReport.trim();
		solClsDate = rs.getTimestamp("SolClsDate");
		solPtyID = rs.getString("SolPtyID");
		if ( solPtyID != null) solPtyID = solPtyID.trim();
		solClsID = rs.getString("SolClsID");
		if ( solClsID != null) solClsID = solClsID.trim();
		solStsID = rs.getString("SolStsID");
		if ( solStsID != null) solStsID = solStsID.trim();
		solNtfID = rs.getString("SolNtfID");
		if ( solNtfID != null) solNtfID = solNtfID.trim();
		solToken = rs.getString("SolToken");
		if ( solToken != null) solToken = solToken.trim();
		solPwd = rs.getString("SolPwd");
		if ( solPwd != null) solPwd = solPwd.trim();
		solChnID = rs.getString("SolChnID");
		if ( solChnID != null) solChnID = solChnID.trim();
		try {
			// Multi-value fields are loaded separately by the row's SolID. Any failure is rethrown
			// as FrontlineException naming the field.
			solDomID = dbGetMultival(dico.getFieldByName("SolDomID"), rs.getString("SolID"));
			}
		catch (FrontlineException	ex)
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unable to retrieve multival value for field SolDomID (" + ex.getMessage() + ")");
			}
		catch ( Exception	ex )
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unknown exception on retrieving field SolDomID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
			}
		solDelay = rs.getInt("SolDelay");
		if ( rs.wasNull() ) solDelay = Integer.MIN_VALUE;
		solNextUpd = rs.getTimestamp("SolNextUpd");
		try {
			solAttID = dbGetMultival(dico.getFieldByName("SolAttID"), rs.getString("SolID"));
			}
		catch (FrontlineException	ex)
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unable to retrieve multival value for field SolAttID (" + ex.getMessage() + ")");
			}
		catch ( Exception	ex )
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unknown exception on retrieving field SolAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
			}
		try {
			solAttFileName = dbGetMultival(dico.getFieldByName("SolAttFileName"), rs.getString("SolID"));
			}
		catch (FrontlineException	ex)
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unable to retrieve multival value for field SolAttFileName (" + ex.getMessage() + ")");
			}
		catch ( Exception	ex )
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unknown exception on retrieving field SolAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
			}
		solFstActID = rs.getString("SolFstActID");
		if ( solFstActID != null) solFstActID = solFstActID.trim();
		// A NULL flag reads as false.
		solNotifyActor = rs.getBoolean("SolNotifyActor");
		solCreID = rs.getString("SolCreID");
		if ( solCreID != null) solCreID = solCreID.trim();
		solModID = rs.getString("SolModID");
		if ( solModID != null) solModID = solModID.trim();
		solCrDt = rs.getTimestamp("SolCrDt");
		solUpd = rs.getTimestamp("SolUpd");
		solMbm = rs.getInt("SolMbm");
		if ( rs.wasNull() ) solMbm = Integer.MIN_VALUE;
		solMbs = rs.getInt("SolMbs");
		if ( rs.wasNull() ) solMbs = Integer.MIN_VALUE;
		try {
			solPartitionID = dbGetMultival(dico.getFieldByName("SolPartitionID"), rs.getString("SolID"));
			}
		catch (FrontlineException	ex)
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unable to retrieve multival value for field SolPartitionID (" + ex.getMessage() + ")");
			}
		catch ( Exception	ex )
			{
			throw new FrontlineException("[SolicitationBean.populateFromRS()] unknown exception on retrieving field SolPartitionID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
			}
		}

	@Override
	protected void postDelete() throws FrontlineException
		{
		}

	@Override
	protected void postLoad() throws FrontlineException
		{
		}

	@Override
	protected void postSave() throws FrontlineException
		{
		}

	@Override
	protected void preDelete() throws FrontlineException
		{
		boolean	isDbmsEnforced = false;

		// Solve the easiest cases without having to access the DB
		try {
			String	integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
			}
		catch (FrontlineException	e)
			{
			// DbmsEnforcedIntegrity is not set
			}
		String	dbVendor = null;
		try {
			dbVendor = context.getContextParameter("DatabaseVendor");
			}
		catch (FrontlineException	e)
			{
			// DatabaseVendor is not set
			}

		// The cascade is done here unless DbmsEnforcedIntegrity is "true" and
		// Utils.isSupportedDbmsIntegrity accepts the configured vendor. A missing parameter counts
		// as not enforced.
		if ( isDbmsEnforced == false || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE) )
			{
			/* Solicitation cascade delete :
			delete all depending objects.	*/

			// Create a System session because we need to delete items independently
			// of the user's rights, since if Solicitation X is an -s object,
			// then associated SActions can't be viewed by the user
			HttpSession		session = getSession();
			// The System actor is set as effective actor on the session for the duration of the
			// cascade. Without a session no switch happens, and the deletion runs with the
			// context's own rights.
			if ( session != null )
				session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));

			// The finally block removes the System identity in every case, so it does not outlive
			// this delete.
			try {
				// Delete all SActions associated to the current Solicitation
				if ( solID != null )
					{
					String[][]		query = { {"SacSolID = "+Utils.formatToSQL(context, solID)} };
					Vector			vectSacBean = null;

					vectSacBean = SActionBean.list(context, query);

					// The first AccessDeniedException ends the loop and is swallowed. The
					// remaining actions are left in place and preDelete returns normally; other
					// FrontlineExceptions propagate.
					for (int i=0; i < vectSacBean.size(); i++)
						((SActionBean) vectSacBean.elementAt(i)).delete();
					}
				}
			catch (AccessDeniedException	ade)
				{
				}
			finally
				{
				// Remove System session now that the SActions have been deleted
				if ( session != null )
					session.removeAttribute("effectiveActorID");
				}
			} // Either the DBMS is not set to enforce integrity maintenance or the enforcement is not supported for deletion triggers
		}

	@Override
	protected void preLoad() throws FrontlineException
		{
		}

	@Override
	protected void preSave() throws FrontlineException
		{
		// A null solID means the record is being created, and it is flagged with external data
		// "Creation" = "1". A token is only computed while solToken is null, so a stored token is
		// never replaced and the SolToken counter is drawn once per solicitation.
		getContext().getDataDictionary();

		// <preSave> - intercepts only pre-create and pre-update

		if ( solID == null ) // record creation
			putExternalData("Creation", "1");

		// When creating a new solicitation, calculate token
		if ( solToken == null )
			solToken = calcToken();

		// If the status is flagged as closed, set solClsID,
		// solClsDate and solDelay; otherwise reset them.
		if ( solStsID != null )
			if ( hasFlagClosed() )
				{
				// Whether a status counts as closed is read from the Nu1 flag of its reference,
				// not from the single CLOSED code. Closure fields are only filled when a session
				// supplies the closing actor; without a session a closed status leaves them
				// unchanged. A null status skips this whole block.
				if ( session != null )
					{
					solClsID = (String) session.getAttribute("actorID");
					// An existing close date is kept, so saving an already closed solicitation
					// again does not move it forward.
					solClsDate = (solClsDate == null) ? new Date() : solClsDate;

					// Whole days between creation and closure, truncated by integer division:
					// created 3 days 20 hours before closing gives 3. A record not yet created
					// gets 0.
					if ( solID != null )
						solDelay = (int) ((solClsDate.getTime() - solCrDt.getTime()) / 86400000);
					else
						solDelay = 0;
					}
				}
			else
				{
				// Any status without the closed flag clears closer, close date and delay, so
				// reopening erases them. The sentinel makes SolDelay save as null.
				solClsID = null;
				solClsDate = null;
				solDelay = Integer.MIN_VALUE;
				}

		// Set the date of the next stop from the earliest
		// pending action.
		if ( solID != null )
			{
			// The next stop is the earliest due date among actions with SacDone = 0 and a due
			// date. When there is no such action, solNextUpd keeps its previous value.
			String[]		modFields = { "SacToDate" };
			String[][]		modQuery  = { {"SacSolID = "+Utils.formatToSQL(context, solID), "SacDone = 0", "not(SacToDate = null)"} };
			String[]		modOrderBy = { "SacToDate" };
			Vector			vectDate = null;

			// With a session, the action listing is done with the session's rights; without one,
			// through the context only.
			if ( session != null )
				vectDate = SActionBean.listSummary(session, modFields, modQuery, modOrderBy, 0, 1);
			else
				vectDate = SActionBean.listSummary(context, modFields, modQuery, modOrderBy, 0, 1);
		    if ( vectDate != null && vectDate.size() > 0)
		    	solNextUpd = (Date) ((Hashtable) vectDate.firstElement()).get("SacToDate");
			}

		// Perform automatic assignation
		solActID = assignActor();
		// The first actor is filled once, from the first assignment, and never overwritten
		// afterwards. It stays null if no actor was found.
		if ( solFstActID == null)
			solFstActID = solActID;

		// Workload is always recomputed rather than taken from input. A new solicitation saves 0,
		// not null, and a failing query leaves 0 after logging the error.
		solWorkload	= 0.0f;
		if (solID != null) {
		    try {
		        String[] fields = { "total" };
		        // Each action's workload is weighted by the RefNu1 percentage of its SacAdvID
		        // reference: 60 mn at 50 adds 30. Actions without a matching RefValues row drop
		        // out of the inner join.
		        String query = "SELECT SUM(SacWorkload * RefNu1 / 100) FROM SAction, RefValues WHERE SacSolID = " + Utils.formatToSQL(context, solID) +
		                " AND RefID = SacAdvID";
		        Vector vectResult = listSQL(context, fields, query);
		        if (vectResult != null && vectResult.size() > 0) {
		        	Object objTotal = ((Hashtable)vectResult.firstElement()).get("total");
		        	// SUM over no rows yields NULL, in which case the workload stays 0.
		        	if (objTotal != null)
		        		solWorkload = ((Number)objTotal).floatValue();
		        }
		    }
		    catch (Exception ex) {
                logger.error("STACK TRACE", ex);
		    }
        }
		}

	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
		{
		// columnNames and columnValues are parallel lists, so each name must be added together
		// with its value in the same step. Unset values and numeric sentinels are written as the
		// literal null. SolID, creator, modifier, creation and update dates and the multi-value
		// fields are not part of this list.
		columnNames.addElement("SolSubject");
		if ( solSubject == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solSubject));
		columnNames.addElement("SolCatID");
		if ( solCatID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solCatID));
		columnNames.addElement("SolSubCatID");
		if ( solSubCatID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solSubCatID));
		columnNames.addElement("SolWorkload");
		if ( solWorkload == Float.MIN_VALUE )
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(solWorkload));
		columnNames.addElement("SolPerID");
		if ( solPerID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solPerID));
		columnNames.addElement("SolMsgID");
		if ( solMsgID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solMsgID));
		columnNames.addElement("SolSlaID");
		if ( solSlaID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solSlaID));
		columnNames.addElement("SolSllID");
		if ( solSllID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solSllID));
		columnNames.addElement("SolSilID");
		if ( solSilID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solSilID));
		columnNames.addElement("SolActID");
		if ( solActID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solActID));
		columnNames.addElement("SolIntRmk");
		if ( solIntRmk == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solIntRmk));
		columnNames.addElement("SolExtRmk");
		if ( solExtRmk == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solExtRmk));
		columnNames.addElement("SolReport");
		if ( solReport == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solReport));
		columnNames.addElement("SolClsDate");
		if ( solClsDate == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solClsDate));
		columnNames.addElement("SolPtyID");
		if ( solPtyID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solPtyID));
		columnNames.addElement("SolClsID");
		if ( solClsID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solClsID));
		columnNames.addElement("SolStsID");
		if ( solStsID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solStsID));
		columnNames.addElement("SolNtfID");
		if ( solNtfID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solNtfID));
		columnNames.addElement("SolToken");
		if ( solToken == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solToken));
		columnNames.addElement("SolPwd");
		if ( solPwd == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solPwd));
		columnNames.addElement("SolChnID");
		if ( solChnID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solChnID));
		columnNames.addElement("SolDelay");
		if ( solDelay == Integer.MIN_VALUE )
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(solDelay));
		columnNames.addElement("SolNextUpd");
		if ( solNextUpd == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solNextUpd));
		columnNames.addElement("SolMbm");
		if ( solMbm == Integer.MIN_VALUE )
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(solMbm));
		columnNames.addElement("SolMbs");
		if ( solMbs == Integer.MIN_VALUE )
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(solMbs));
		columnNames.addElement("SolFstActID");
		if ( solFstActID == null )
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, solFstActID));
		columnNames.addElement("SolNotifyActor");
		// The flag is always written, as 1 or 0, never as null.
		columnValues.addElement((solNotifyActor) ? "1" : "0");
		}

	@Override
	protected void setCrDt(Date newSolCrDt)
		{
		solCrDt = newSolCrDt;
		}

	@Override
	protected void setCreID(String newSolCreID)
		{
		// Values are trimmed, and a null or blank value stores null.
		if ( newSolCreID != null && !"".equals(newSolCreID.trim()) )
			solCreID = newSolCreID.trim();
		else
			solCreID = null;
		}

	@Override
	public void setID(String newSolID)
		{
		if ( newSolID != null && !"".equals(newSolID.trim()) )
			solID = newSolID.trim();
		else
			solID = null;
		}

	protected void setMbm(int newSolMbm)
		{
		solMbm = newSolMbm;
		}

	protected void setMbs(int newSolMbs)
		{
		solMbs = newSolMbs;
		}

	@Override
	protected void setModID(String newSolModID)
		{
		if ( newSolModID != null && !"".equals(newSolModID.trim()) )
			solModID = newSolModID.trim();
		else
			solModID = null;
		}

	public void setSolSubCatID(String newSolSubCatID)
		{
		if ( newSolSubCatID != null && !"".equals(newSolSubCatID.trim()) )
			solSubCatID = newSolSubCatID.trim();
		else
			solSubCatID = null;
		}

	public String getSolSubCatID() throws FieldNotInitializedException
		{
		// Same rule as the other getters, written the other way round: a blank value is reset to
		// null, then the exception is thrown.
		if (solSubCatID != null && !"".equals(solSubCatID))
			return solSubCatID;
		solSubCatID = null;
		throw new FieldNotInitializedException("SolSubCatID");
		}

	/**
	* ACTOR<br><br>
	* Actor assigned to the Solicitation
	* <b>Alias</b> : Actor
	* @access  public
	* @param   newSolActID String
	*/
	public void setSolActID(String newSolActID)
		{
		if ( newSolActID != null && !"".equals(newSolActID.trim()) )
			solActID = newSolActID.trim();
		else
			solActID = null;
		}

	/**
	* ATTACHMENT FILE NAME<br><br>
	* Shows the file names when attachments are sent a solicitation
	* <b>Alias</b> : Attachment file(s)
	* <b>Store in OS</b>
	* @access  public
	* @param   newSolAttFileName Vector
	*/
	public void setSolAttFileName(Vector newSolAttFileName)
		{
		if ( newSolAttFileName == null)
			solAttFileName = null;
		else {
			// A new Vector is built, so later changes to the caller's Vector do not reach the
			// bean. Null and empty strings are dropped, and a non-String element fails the cast.
			Vector values = new Vector();
			for (int i = 0; i < newSolAttFileName.size(); i++) {
				String strValue = (String)newSolAttFileName.elementAt(i);
				if ( strValue != null && !"".equals(strValue) )
					values.addElement(newSolAttFileName.elementAt(i));
			}
			// If nothing remains after filtering, the field becomes null rather than an empty
			// Vector.
			if ( values.size() > 0 )
				solAttFileName = values;
			else
				solAttFileName = null;
		}
	}

	/**
	* ATTACHMENT<br><br>
	* Indicates the files attached to a solicitation
	* <b>Alias</b> : Attachment file(s)
	* <b>Store in OS</b>
	* <b>Alias</b> : Attachment file(s)
	* @access  public
	* @param   newSolAttID Vector
	*/
	public void setSolAttID(Vector newSolAttID)
		{
		if ( newSolAttID == null)
			solAttID = null;
		else {
			Vector values = new Vector();
			for (int i = 0; i < newSolAttID.size(); i++) {
				String strValue = (String)newSolAttID.elementAt(i);
				if ( strValue != null && !"".equals(strValue) )
					values.addElement(newSolAttID.elementAt(i));
			}
			if ( values.size() > 0 )
				solAttID = values;
			else
				solAttID = null;
		}
	}

	/**
	* CATEGORY<br><br>
	* Category associated with the question
	* <b>Alias</b> : Category
	* @access  public
	* @param   newSolCatID String
	*/
	public void setSolCatID(String newSolCatID)
		{
		if ( newSolCatID != null && !"".equals(newSolCatID.trim()) )
			solCatID = newSolCatID.trim();
		else
			solCatID = null;
		}

	/**
	* SOLICITATION CHANNEL<br><br>
	* Solid-line arrows indicate that the solicitation has been created from this Channel. Dotted arrows indicate that the solicitation has been updated from this Channel
	* <b>Alias</b> : CREATION CHANNEL
	* @access  public
	* @param   newSolChnID String
	*/
	public void setSolChnID(String newSolChnID)
		{
		if ( newSolChnID != null && !"".equals(newSolChnID.trim()) )
			solChnID = newSolChnID.trim();
		else
			solChnID = null;
		}

	/**
	* CLOSE DATE<br><br>
	* Date for the solicitation closure
	* <b>Alias</b> : Closing date
	* @access  public
	* @param   newSolClsDate Date
	*/
	public void setSolClsDate(Date newSolClsDate)
		{
		// Dates are stored as given, with no copy and no normalisation.
		solClsDate = newSolClsDate;
		}

	/**
	* BY<br><br>
	* Name of the actor who closed this solicitation
	* <b>Alias</b> : Due to
	* @access  public
	* @param   newSolClsID String
	*/
	public void setSolClsID(String newSolClsID)
		{
		if ( newSolClsID != null && !"".equals(newSolClsID.trim()) )
			solClsID = newSolClsID.trim();
		else
			solClsID = null;
		}

	/**
	* SOLICITATION DATE<br><br>
	* Indicates the date of creation of this solicitation
	* <b>Alias</b> : Opening date
	* <b>Update control field</b>
	* @access  public
	* @param   newSolCrDt Date
	*/
	public void setSolCrDt(Date newSolCrDt)
		{
		solCrDt = newSolCrDt;
		}

	/**
	* WRITER<br><br>
	* Person who have created this solicitation
	* <b>Alias</b> : Writer
	* <b>Create control field</b>
	* @access  public
	* @param   newSolCreID String
	*/
	public void setSolCreID(String newSolCreID)
		{
		if ( newSolCreID != null && !"".equals(newSolCreID.trim()) )
			solCreID = newSolCreID.trim();
		else
			solCreID = null;
		}

	/**
	* DELAY<br><br>
	* Number of days between the opening and the closing of a solicitation
	* <b>Alias</b> : Solution delay
	* @access  public
	* @param   newSolDelay int
	*/
	public void setSolDelay(int newSolDelay)
		{
		// Passing Integer.MIN_VALUE clears the delay, so it is saved as null.
		solDelay = newSolDelay;
		}

	/**
	* COMPETENCY<br><br>
	* Competency required to assign the solicitation
	* <b>Alias</b> : Competency
	* @access  public
	* @param   newSolDomID Vector
	*/
	public void setSolDomID(Vector newSolDomID)
		{
		if ( newSolDomID == null)
			solDomID = null;
		else {
			Vector values = new Vector();
			for (int i = 0; i < newSolDomID.size(); i++) {
				String strValue = (String)newSolDomID.elementAt(i);
				if ( strValue != null && !"".equals(strValue) )
					values.addElement(newSolDomID.elementAt(i));
			}
			if ( values.size() > 0 )
				solDomID = values;
			else
				solDomID = null;
		}
	}

	/**
	* EXTERNAL REMARK<br><br>
	* Reply to the Customer<span style="letter-spacing: normal;">. Information visible by the customer who has requested the solicitation.</span>
	* <b>Alias</b> : REMARK
	* <b>WYSIWYG</b>
	* @access  public
	* @param   newSolExtRmk String
	*/
	public void setSolExtRmk(String newSolExtRmk)
		{
		if ( newSolExtRmk != null && !"".equals(newSolExtRmk.trim()) )
			solExtRmk = newSolExtRmk.trim();
		else
			solExtRmk = null;
		}

	/**
	* FIRST ACTOR<br><br>
	* Actor assigned to the Solicitation at the creation step
	* @access  public
	* @param   newSolFstActID String
	*/
	public void setSolFstActID(String newSolFstActID)
		{
		if ( newSolFstActID != null && !"".equals(newSolFstActID.trim()) )
			solFstActID = newSolFstActID.trim();
		else
			solFstActID = null;
		}

	/**
	* SOLICITATION<br><br>
	* Reference of the solicitation
	* <b>Alias</b> : TICKET
	* <b>Identifier</b> : Server
	* @access  public
	* @param   newSolID String
	*/
	public void setSolID(String newSolID)
		{
		if ( newSolID != null && !"".equals(newSolID.trim()) )
			solID = newSolID.trim();
		else
			solID = null;
		}

	/**
	* INTERNAL REMARK<br><br>
	* Comments related to this solicitation
	* <b>Alias</b> : Remark
	* <b>WYSIWYG</b>
	* @access  public
	* @param   newSolIntRmk String
	*/
	public void setSolIntRmk(String newSolIntRmk)
		{
		if ( newSolIntRmk != null && !"".equals(newSolIntRmk.trim()) )
			solIntRmk = newSolIntRmk.trim();
		else
			solIntRmk = null;
		}

	/**
	* @access  public
	* @param   newSolMbm int
	*/
	public void setSolMbm(int newSolMbm)
		{
		solMbm = newSolMbm;
		}

	/**
	* @access  public
	* @param   newSolMbs int
	*/
	public void setSolMbs(int newSolMbs)
		{
		solMbs = newSolMbs;
		}

	/**
	* MODIFIER<br><br>
	* Person who has updated the last time this solicitation
	* <b>Alias</b> : Last Update by
	* <b>Modify control field</b>
	* @access  public
	* @param   newSolModID String
	*/
	public void setSolModID(String newSolModID)
		{
		if ( newSolModID != null && !"".equals(newSolModID.trim()) )
			solModID = newSolModID.trim();
		else
			solModID = null;
		}

	/**
	* FOLLOW-UP<br><br>
	* Date for the next stop of a solicitation
	* <b>Alias</b> : Next Stop
	* @access  public
	* @param   newSolNextUpd Date
	*/
	public void setSolNextUpd(Date newSolNextUpd)
		{
		solNextUpd = newSolNextUpd;
		}

	public void setSolNotifyActor(boolean newSolNotifyActor)
		{
		solNotifyActor = newSolNotifyActor;
		}

	public void setSolNtfID(String newSolNtfID)
		{
		if ( newSolNtfID != null && !"".equals(newSolNtfID.trim()) )
			solNtfID = newSolNtfID.trim();
		else
			solNtfID = null;
		}

	/**
	* CUSTOMER : ID<br><br>
	* Name of the person who makes the solicitation
	* <b>Alias</b> : Requester
	* <b>Target</b> : Person
	* @access  public
	* @param   newSolPerID String
	*/
	public void setSolPerID(String newSolPerID)
		{
		if ( newSolPerID != null && !"".equals(newSolPerID.trim()) )
			solPerID = newSolPerID.trim();
		else
			solPerID = null;
		}

	/**
	* MESSAGE : ID<br><br>
	* Original message to create the solicitation
	* <b>Alias</b> : E-mail captured
	* <b>Target</b> : Message
	* @access  public
	* @param   newSolMsgID String
	*/
	public void setSolMsgID(String newSolMsgID)
		{
		if ( newSolMsgID != null && !"".equals(newSolMsgID.trim()) )
			solMsgID = newSolMsgID.trim();
		else
			solMsgID = null;
		}

	/**
	* SLA : ID
	* @access  public
	* @param   newSolSlaID String
	*/
	public void setSolSlaID(String newSolSlaID)
		{
		if ( newSolSlaID != null && !"".equals(newSolSlaID.trim()) )
			solSlaID = newSolSlaID.trim();
		else
			solSlaID = null;
		}

	/**
	* SOL SERVICE LEVEL<br><br>
	* @access  public
	* @param   newSolSllID String
	*/
	public void setSolSllID(String newSolSllID)
		{
		if ( newSolSllID != null && !"".equals(newSolSllID.trim()) )
			solSllID = newSolSllID.trim();
		else
			solSllID = null;
		}

	/**
	* SYSTEM : ID<br><br>
	* System to which the solicitation is attached
	* <b>Alias</b> : System concerned
	* <b>Target</b> : Party
	* @access  public
	* @param   newSolPtyID String
	*/
	public void setSolPtyID(String newSolPtyID)
		{
		if ( newSolPtyID != null && !"".equals(newSolPtyID.trim()) )
			solPtyID = newSolPtyID.trim();
		else
			solPtyID = null;
		}

	/**
	* PASSWORD<br><br>
	* Password used to enter the information provider
	* <b>Alias</b> : Password
	* @access  public
	* @param   newSolPwd String
	*/
	public void setSolPwd(String newSolPwd)
		{
		if ( newSolPwd != null && !"".equals(newSolPwd.trim()) )
			solPwd = newSolPwd.trim();
		else
			solPwd = null;
		}

	/**
	* REPORT TO : SUBJECT<br><br>
	* Meeting minutes, suggesting the process of resolution
	* <b>Alias</b> : PROBLEM
	* <b>WYSIWYG</b>
	* @access  public
	* @param   newSolReport String
	*/
	public void setSolReport(String newSolReport)
		{
		if ( newSolReport != null && !"".equals(newSolReport.trim()) )
			solReport = newSolReport.trim();
		else
			solReport = null;
		}

	/**
	* SILHOUETTE : ID<br><br>
	* Unidentified person who creates the solicitation
	* <b>Alias</b> : Customer to be qualified
	* <b>Target</b> : Silhouette
	* @access  public
	* @param   newSolSilID String
	*/
	public void setSolSilID(String newSolSilID)
		{
		if ( newSolSilID != null && !"".equals(newSolSilID.trim()) )
			solSilID = newSolSilID.trim();
		else
			solSilID = null;
		}

	/**
	* STATUS<br><br>
	* The global status of a solicitation depends on the status of the Actions
	* <b>Alias</b> : Status
	* @access  public
	* @param   newSolStsID String
	*/
	public void setSolStsID(String newSolStsID)
		{
		if ( newSolStsID != null && !"".equals(newSolStsID.trim()) )
			solStsID = newSolStsID.trim();
		else
			solStsID = null;
		}

	/**
	* SUBJECT<br><br>
	* Brief description of a solicitation
	* <b>Alias</b> : Subject
	* @access  public
	* @param   newSolSubject String
	*/
	public void setSolSubject(String newSolSubject)
		{
		if ( newSolSubject != null && !"".equals(newSolSubject.trim()) )
			solSubject = newSolSubject.trim();
		else
			solSubject = null;
		}

	/**
	* TOKEN<br><br>
	* A Human-Readable flexible token value intended to hide the true solicitation reference and help service providers to better communicate with customers : XXX-999 <br>
	* (The '-999' part is calculated from a distinct Counter object. XXX is a flexible value intended to help service providers)<br><br>
	* <b>Alias</b> : TICKET NO
	* @access  public
	* @param   newSolToken String
	*/
	public void setSolToken(String newSolToken)
		{
		if ( newSolToken != null && !"".equals(newSolToken.trim()) )
			solToken = newSolToken.trim();
		else
			solToken = null;
		}

	/**
	* @access  public
	* @param   newSolUpd Date
	*/
	public void setSolUpd(Date newSolUpd)
		{
		solUpd = newSolUpd;
		}

	/**
	* WORKLOAD<br><br>
	* Time spent to solve solicitation  in mn
	* <b>Alias</b> : Workload (mn)
	* @access  public
	* @param   newSolWorkload float
	*/
	public void setSolWorkload(float newSolWorkload)
		{
		// Any value set here is overwritten in preSave by the recomputed workload.
		solWorkload = newSolWorkload;
		}

	/**
	* @access  protected
	* @param   newSolUpd Date
	*/
	@Override
	protected void setUpd(Date newSolUpd)
		{
		solUpd = newSolUpd;
		}

/* Custom methods */
/**
* The default implementation;
* @access public
* @return the ID of the "Closed" status
*/
public String getStatusClosedID()
	{
	String statusClosedID = null;

	try {
		// A custom implementation taking the context is tried first, then the reference with code
		// "CLOSED" of SolStsID. The result is null when both fail.
		Method		mStatusClosed = checkCustomMethod("getStatusClosedID", new Class[]{FlContext.class});

		statusClosedID = (String) invokeCustomMethod(mStatusClosed, new Object[]{context});
		}
	catch (Exception	e)
		{
		}

	try {
		if ( statusClosedID == null )
			statusClosedID = context.getDataDictionary().getRefIdByCode("SolStsID", "CLOSED");
		}
	catch (Exception	e)
		{
		//OK
		}

	return statusClosedID;
	}

/**
* @access public
* @return true if this Solicitation is closed
*/
public boolean isClosed()
	{
	boolean	fClosed = false;

	try {
		// This is false when no status is set, because the getter throws. It is also false when no
		// closed status can be resolved, since equals(null) is false.
		fClosed = this.getSolStsID().equals(this.getStatusClosedID());
		}
	catch (Exception	e)
		{
		// No status set : not closed
		}

	return fClosed;
	}

/**
* The default implementation;
* @access public
*/
public void close()
	{
	try {
		// If no closed status can be resolved, this stores null and so clears the status.
		this.setSolStsID(this.getStatusClosedID());
		}
	catch (Exception	e)
		{
		}
	}

public boolean hasFlagClosed()
	{
	DataDictionary dico = context.getDataDictionary();

    try {
    	// Closed means the status reference has Nu1 = 1, so several statuses can qualify, unlike
    	// isClosed. A null status, a missing reference or a null flag all end in the catch and
    	// give false.
    	Number isClosed = (Number)dico.getRefDisp("Sts", "Nu1", solStsID);
    	return (isClosed.intValue() == 1);
    }
    catch (Exception e) {
    	return false;
    }
	}

	/**
	* $PARTITION<br>
	* 
	* @access  public
	* @param   newSolPartitionID Vector
	*/
	public void setSolPartitionID(Vector newSolPartitionID)
		{
		if ( newSolPartitionID == null)
			solPartitionID = null;
		else {
			Vector values = new Vector();
			for (int i = 0; i < newSolPartitionID.size(); i++) {
				String strValue = (String)newSolPartitionID.elementAt(i);
				if ( strValue != null && !"".equals(strValue) )
					values.addElement(newSolPartitionID.elementAt(i));
			}
			if ( values.size() > 0 )
				solPartitionID = values;
			else
				solPartitionID = null;
		}
	}

	/**
	* $PARTITION<br>
	* 
	* @access  public
	* @return  Vector
	*/
	public Vector getSolPartitionID() throws FieldNotInitializedException
		{
		// An empty Vector is treated as unset and replaced by null.
		if (solPartitionID != null && solPartitionID.size() > 0)
			return solPartitionID;
		solPartitionID = null;
		throw new FieldNotInitializedException("SolPartitionID");
		}

}
