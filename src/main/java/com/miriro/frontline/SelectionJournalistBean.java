package com.miriro.frontline;

import com.miriro.frontline.helper.custom.PopulationHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the SelectionJournalist table: a name, a journalist criterion, a support
 * criterion and a type read through the SjoType reference code. countPopulation counts the
 * journalist/support pairs the criteria select and the current actor may read, and
 * createPopulation writes the same pairs as PopulationEntry rows.
 */
public class SelectionJournalistBean extends BasicBean implements FrontlineLoadable
{
	// Logger
	private static final Log logger = LogFactory.getLog( SelectionJournalistBean.class );

	private String		sjoID		= null;
	private String		sjoName		= null;
	private String		sjoCriSupID	= null;
	private String		sjoCriJouID	= null;
	private String		sjoType		= null;
	private String		sjoCreID	= null;
	private String		sjoModID	= null;
	private java.util.Date sjoCrDt	= null;
	private java.util.Date sjoUpd	= null;
	/**
	 * Integer.MIN_VALUE marks sjoMbm and sjoMbs as unset. The getters throw on it, saveStandards
	 * writes SQL null for it, and populateStandardsFromRS maps a database NULL back to it, so a
	 * real value of Integer.MIN_VALUE cannot be stored.
	 */
	private int		sjoMbm		= java.lang.Integer.MIN_VALUE;
	private int		sjoMbs		= java.lang.Integer.MIN_VALUE;

	/**
	 * This worker runs createPopulation on the enclosing bean, so the bean's fields are read on
	 * the worker thread while the caller still holds the same object.
	 */
	private class CreateThread extends Thread
	{
		private String	createPopName			= null;
		private String	createPopAutoDel		= null;


		/**
		 * createPopAutoDel stays null here, which createPopulation turns into "false".
		 */
		public CreateThread(String pPopName)
		{
			this.createPopName = pPopName;
		}

		public CreateThread(String pPopName,String pPopAutoDel)
		{
			this.createPopName = pPopName;
			this.createPopAutoDel = pPopAutoDel;
		}

		@Override
		public void run()
		{
			try
			{
				// A null name falls back to sjoName inside createPopulation.
				createPopulation(this.createPopName,this.createPopAutoDel);
			}
			catch (Exception ex)
			{
				// Exceptions end up in the log only; the thread that started the worker is not
				// told.
				logger.error("STACK TRACE", ex);
			}
			finally
			{
				// This undoes the getGeneration(context, 1) made in runPopulationCreate, whether
				// createPopulation returns or throws.
				try
				{
					PopulationHelper.getGeneration(getContext(),-1);
				}
				catch (Exception ex)
				{
					logger.error("STACK TRACE", ex);
				}
			}
		}
	}


	/**
	 * Creates a new SelectionJournalistBean object not initialized.
	 *
	 * @throws FrontlineException
	 */
	public SelectionJournalistBean() throws FrontlineException
	{
		super();
		// Every constructor sets SQL_TABLE_NAME after super(), before any load or save can use it.
		SQL_TABLE_NAME = "SelectionJournalist";
	}

	/**
	 * Creates a new SelectionJournalistBean object not initialized.
	 *
	 * @param context
	 * @throws FrontlineException
	 */
	public SelectionJournalistBean(FlContext context) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "SelectionJournalist";
		this.context = context;
	}

	/**
	 * Creates a new SelectionJournalistBean object populated from the database
	 * using the primary key
	 *
	 * @param id	the primary key
	 *
	 * @throws FrontlineException	in any JDBC problem
	 */
	public SelectionJournalistBean(String id, FlContext context)
		throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "SelectionJournalist";

		this.context = context;
		try
		{
			// A FrontlineException from populateFromID is rethrown with the ID and the original
			// message. An AccessDeniedException passes through unchanged.
			this.populateFromID(id);
		}
		catch(FrontlineException ex)
		{
			throw new FrontlineException("[SelectionJournalistBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
		}
	}

	/**
	 * Creates a new SelectionJournalistBean object populated from the database
	 * using the primary key. Warning! session cannot be null.
	 *
	 * @param id	the primary key
	 * @param session	the container session
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public SelectionJournalistBean(String id, javax.servlet.http.HttpSession session)
		throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "SelectionJournalist";

		this.session = session;
		this.initializeContext(session);
		try
		{
			this.populateFromID(id);
		}
		catch(FrontlineException ex)
		{
			throw new FrontlineException("[SelectionJournalistBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
		}
	}
	
	/**
	 * Creates a new SelectionJournalistBean object populated from the result 
	 * set, it must contain all the columns.
	 * @param rs	the java.sql.ResultSet object.
     * @param context
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public SelectionJournalistBean(java.sql.ResultSet rs, FlContext context)
		throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "SelectionJournalist";

        this.context = context;
		try
		{
			// An SQLException is logged and not rethrown, so the constructor still returns,
			// possibly with only part of the fields filled.
			this.populateFromRS(rs);
		}
		catch (SQLException ex) {
            logger.error("[SelectionJournalistBean] SQLException : "+ ex.getMessage());
            logger.error("[SelectionJournalistBean] SQLState : "+ ex.getSQLState());
            logger.error("[SelectionJournalistBean] Vendor : "+ ex.getErrorCode());
		}
	}

	/**
	 * Creates a new SelectionJournalistBean object populated from the result 
	 * set, it must contain all the columns. Warning! session cannot be null.
	 * @param rs	the java.sql.ResultSet object.
	 * @param session	the container session
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public SelectionJournalistBean(java.sql.ResultSet rs, javax.servlet.http.HttpSession session)
		throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "SelectionJournalist";

		this.session = session;
		this.initializeContext(session);
		try
		{
			this.populateFromRS(rs);
		}
		catch (SQLException ex) {
            logger.error("[SelectionJournalistBean] SQLException : "+ ex.getMessage());
            logger.error("[SelectionJournalistBean] SQLState : "+ ex.getSQLState());
            logger.error("[SelectionJournalistBean] Vendor : "+ ex.getErrorCode());
		}
	}
	
	/**
	 * Creates a new SelectionJournalistBean object not initialized. Warning!
	 * session cannot be null.
	 * @param session	the container session
	 * @throws FrontlineException
	 */
	public SelectionJournalistBean(javax.servlet.http.HttpSession session) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "SelectionJournalist";
		this.session = session;
		this.initializeContext(session);
	}

	/**
	 * Count the SelectionJournalistBean population content depending on it definition<br>
	 * Availability rules :<br>
	 * session (Journalist, JouAccessRoles) AND (Support, SupAccessRoles)<br>
	 * OWNER OF (Journalist, JouAccessRoles) ?<br>
	 *  -> OWNER 	IS (Journalist, JouPropFields) OR (DefaultRole, JouReadAccess) ?<br>
	 *		-> NO OWNERS : 											READ ACCESS<br>
	 *  -> NO OWNER :<br>
	 *		-> (DefaultRole, JouReadAccess)							READ ACCESS<br>
	 * OWNER OF (Support, SupAccessRoles) ?
	 *  -> OWNER 	IS (Support, SupPropFields) OR (DefaultRole, SupReadAccess) ?<br>
	 *		-> NO OWNERS : 											READ ACCESS<br>
	 *  -> NO OWNER :<br>
	 *		-> (DefaultRole, SupReadAccess)							READ ACCESS<br>
	 * @return A hashtable object with the following keys and values:<br>
	 *  "NbSupport"			-> number of supports<br>
	 *  "NbJournalist"		-> number of journalists<br>
	 *  "NbUniqueJournalist"-> number of unique journalists<br>
	 * The returned keys depends on the selection journalist bean definition. "NbTotal" is returned whenever
	 * access is granted; otherwise only "NbSupport" and "NbJournalist" are returned, both set to 0<br>
	 * All possible keys are found below<br>
	 * - NbSupport<br>
	 * - NbJournalist<br>
	 * - NbUniqueJournalist<br>
	 * - NbTotal<br>
	 * 
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public java.util.Hashtable countPopulation() throws FrontlineException, AccessDeniedException
	{
		Hashtable	hashResult = new Hashtable();

		AccessControlManager	manager = this.context.getAccessControlManager();
		// The database vendor only decides how the "-" marker for journalists without a support is
		// written.
		String	dbVendor = this.context.getContextParameter("DatabaseVendor");
		boolean	isPostgreSQL = "PostgreSQL".equalsIgnoreCase(dbVendor);

		boolean	hasSupAllRight = false;
		boolean	hasJouAllRight = false;
		boolean	hasSupAllForbidden = false;
		boolean	hasJouAllForbidden = false;

		boolean	hasSupRight = false;
		boolean	hasJouRight = false;

		int		nbSup = 0;
		int		nbJou = 0;
		int		nbJouUnique = 0;
		
		int		nbTotal = 0;

		int		rightPropSup = 0;
		int		rightPropJou = 0;
		int		rightDefSup = 0;
		int		rightDefJou = 0;
		String[]	propFieldSup = null;
		String[]	propFieldJou = null;

		String	actID = null;
		// systemID is resolved on every call, because it is needed both as the fallback actor and
		// for the case-insensitive comparison with actID.
		String	systemID = Utils.validateActor(this.context, "System", null);

		DataDictionary	dico = this.getContext().getDataDictionary();


		try
		{
			// The acting user is the session's effectiveActorID when set, otherwise its actorID.
			// Without a session, or when AccessControlEnabled is "false" in any case, the System
			// actor is used and every access check below is bypassed.
			if( this.session != null && ( context.getContextParameter("AccessControlEnabled") == null || !"false".equalsIgnoreCase(context.getContextParameter("AccessControlEnabled")) ) )
			{
				String	effectiveID = (String) session.getAttribute("effectiveActorID");
				if( effectiveID == null )
					actID = (String) session.getAttribute("actorID");
				else
					actID = effectiveID;
			}
			else
			{
				actID = systemID;
			}
		}
		catch (FrontlineException ex)
		{
			logger.error("[SelectionJournalistBean.countPopulation()] FrontlineException : "+ ex.getMessage());
			throw ex;
		}


		// Get supports rights
		if( systemID.equalsIgnoreCase(actID) )
		{
			// System -> everything is OK
			hasJouAllRight = true;
			hasSupAllRight = true;
		}
		else
		{
			// Check support and journalist Access Roles
			ActorBean actor = new ActorBean(actID, this.context);
			// Support read rights are settled in three steps, and the first match wins. Any actor
			// role from getRolesWith(..., READ, ALLOWED) grants every support. Failing that, any role from
			// getRolesWith(..., READ, DENIED) forbids every support. Otherwise the owner and default read
			// rights decide, either for all supports at once or row by row.
			String[]	allowedRoles = manager.getRolesWith("com.miriro.frontline.SupportBean", AccessControlManager.READ, AccessControlManager.ALLOWED);	// READ
			String[]	deniedRoles = manager.getRolesWith("com.miriro.frontline.SupportBean", AccessControlManager.READ, AccessControlManager.DENIED);	// READ

			if( allowedRoles != null )
			{
				for( int i=0; i<allowedRoles.length; i++ )
				{
					if( actor.hasRole(allowedRoles[i]) )
					{
						hasSupAllRight = true;
						break;
					}
				}
			}

			// No record
			if( hasSupAllRight == false )
			{
				if( deniedRoles != null )
				{
					for( int i=0; i<deniedRoles.length; i++ )
					{
						if( actor.hasRole(deniedRoles[i]) )
						{
							hasSupAllForbidden = true;
							break;
						}
					}
				}
				// Not forbidden...
				if( hasSupAllForbidden == false )
				{
					// Get owner fields
					propFieldSup = manager.getOwnerFieldNames("com.miriro.frontline.SupportBean");

					// Get READ access rights
					rightPropSup = manager.getRoleReadAccess("com.miriro.frontline.SupportBean","$$OwnerRole$$");
					rightDefSup = manager.getRoleReadAccess("com.miriro.frontline.SupportBean","$$DefaultRole$$");


					// Per-row owner checks are kept only when they can change the outcome: owner
					// fields exist, the owner right is not 2, and it differs from the default
					// right. Otherwise the default alone decides: 1 grants every support and any
					// other value forbids them all. Example: owner right 1 and default 0 with
					// owner fields means owners read and others do not; owner right 1 and default
					// 1 grants all. After this step either one flag is true or propFieldSup is
					// non-null.
					if( ( propFieldSup != null ) && ( rightPropSup != AccessControlManager.UNKNOWN ) && ( rightPropSup != rightDefSup ) )
					{
						// Use field access rights
					}
					else
					{
						// Use default access rights
						if( rightDefSup == AccessControlManager.ALLOWED )
							hasSupAllRight = true;
						else
							hasSupAllForbidden = true;
					}
				}
			}


			// Get journalists rights
			allowedRoles = manager.getRolesWith("com.miriro.frontline.JournalistBean", AccessControlManager.READ, AccessControlManager.ALLOWED);	// READ
			// Journalist read rights follow the same three steps as supports, with their own
			// flags.
			deniedRoles = manager.getRolesWith("com.miriro.frontline.JournalistBean", AccessControlManager.READ, AccessControlManager.DENIED);	// READ

			if( allowedRoles != null )
			{
				for( int i=0; i<allowedRoles.length; i++ )
				{
					if( actor.hasRole(allowedRoles[i]) )
					{
						hasJouAllRight = true;
						break;
					}
				}
			}

			// No record
			if( hasJouAllRight == false )
			{
				if( deniedRoles != null )
				{
					for( int i=0; i<deniedRoles.length; i++ )
					{
						if( actor.hasRole(deniedRoles[i]) )
						{
							hasJouAllForbidden = true;
							break;
						}
					}
				}
				// Not forbidden...
				if( hasJouAllForbidden == false )
				{
					// Get owner fields
					propFieldJou = manager.getOwnerFieldNames("com.miriro.frontline.JournalistBean");

					// Get READ access rights
					rightPropJou = manager.getRoleReadAccess("com.miriro.frontline.JournalistBean","$$OwnerRole$$");
					rightDefJou = manager.getRoleReadAccess("com.miriro.frontline.JournalistBean","$$DefaultRole$$");


					// This is the same rule as for supports. Leaving both journalist flags false
					// guarantees propFieldJou is non-null for the row loop.
					if( ( propFieldJou != null ) && ( rightPropJou != AccessControlManager.UNKNOWN ) && ( rightPropJou != rightDefJou ) )
					{
						// Use field access rights
					}
					else
					{
						// Use default access rights
						if( rightDefJou == AccessControlManager.ALLOWED )
							hasJouAllRight = true;
						else
							hasJouAllForbidden = true;
					}
				}
			}
		}


		// OK -> Add query criteria
		if( hasJouAllForbidden == false && ( hasSupAllForbidden == false || this.sjoCriSupID == null ) )
		{
			// This block runs only when journalists are not all forbidden and supports are either
			// readable in part or unfiltered (sjoCriSupID null). If supports are all forbidden and
			// there is no support criterion, every row that names a support fails its check below.
			// Only journalists without a support are then counted. Every other case falls to the
			// zero result at the end.
			String	sqlCritJou = null;
			Vector 	vectQuery = new Vector();
			
			// This term pairs each journalist with every support whose ID is listed for it in
			// MvaJouSupID (MvaColID holds the JouID, MvaText the SupID). It is always present, so
			// the optional criteria joined after it with AND never leave the WHERE clause empty.
			vectQuery.addElement("SupID IN (SELECT MvaText FROM MvaJouSupID WHERE MvaColID = JouID)");

			if(this.sjoCriJouID != null)
			{
				// The journalist criterion is also kept in sqlCritJou because the UNION branch for
				// journalists without supports repeats it. Without it, that branch would add every
				// such journalist regardless of the criterion.
				sqlCritJou = "("+(new CriteriaBean(this.sjoCriJouID, this.context)).getSql()+")";
				vectQuery.addElement(sqlCritJou);
			}
			if(this.sjoCriSupID != null)
				vectQuery.addElement("("+(new CriteriaBean(this.sjoCriSupID, this.context)).getSql()+")");
	
			// OK -> Request the database
			String			query = "";
			Connection		con = null;
			Statement		stmt = null;
			ResultSet		rs = null;
			
			String	strNull = "";
			String	strPropFieldJou = "";
			String	strPropFieldSup = "";
			// Owner columns are selected only when rows must be checked one by one, because the
			// row loop reads them back by name. strNull gets one NULL per support owner column, so
			// the UNION branch, which has no support, returns as many columns as the join.
			// Example: one journalist owner field A and support owner fields B and C give "SELECT
			// DISTINCT JouID, SupID, A, B, C ..." and, in the second branch, "JouID, '-', A, NULL,
			// NULL".
			if( hasJouAllRight == false && propFieldJou != null )
			{
				for( int i=0; i<propFieldJou.length; i++ )
					strPropFieldJou += ", "+propFieldJou[i];
			}
			if( hasSupAllForbidden == false && hasSupAllRight == false && propFieldSup != null )
			{
				for( int i=0; i<propFieldSup.length; i++ )
				{
					strPropFieldSup += ", "+propFieldSup[i];
					strNull += ", NULL";
				}
			}
			
			query += "SELECT DISTINCT JouID, SupID" +strPropFieldJou +strPropFieldSup +" FROM Journalist, Support WHERE " +Utils.implodeList(vectQuery, " AND ");

			// Journalists with no row in MvaJouSupID cannot appear in the join above. When
			// supports are not filtered, they are added through a UNION with the marker "-" in the
			// SupID column. Under PostgreSQL the marker is given an explicit CHAR(16) type; other
			// vendors get the literal from Utils.formatToSQL. When a support criterion exists
			// these journalists are left out, since no support of theirs can satisfy it.
			if( this.sjoCriSupID == null )
			{									
				// Add journalists without mva
				if( isPostgreSQL )
					query += " UNION SELECT DISTINCT JouID, CAST('-' AS CHAR(16))" +strPropFieldJou +strNull +" FROM Journalist WHERE " +(sqlCritJou==null?"":sqlCritJou+" AND") +" NOT EXISTS(SELECT MvaID FROM MvaJouSupID WHERE MvaColID = JouID)";
				else
					query += " UNION SELECT DISTINCT JouID, " + Utils.formatToSQL(this.context, "-") + strPropFieldJou +strNull +" FROM Journalist WHERE " +(sqlCritJou==null?"":sqlCritJou+" AND") +" NOT EXISTS(SELECT MvaID FROM MvaJouSupID WHERE MvaColID = JouID)";
			}

			boolean	isSupUnique = false;
			boolean	isJouUnique = false;
			boolean	isJouCountUnique = false;

			// The deduplication mode comes from the reference code of sjoType. "SUP" keeps one row
			// per support and "JOU" one row per journalist. Anything else, including a null
			// sjoType, keeps every pair and also counts distinct journalists.
			if( this.sjoType != null )
			{
				isSupUnique = ( "SUP".equalsIgnoreCase(dico.getRefCode("SjoType",this.sjoType)) );
				isJouUnique = ( "JOU".equalsIgnoreCase(dico.getRefCode("SjoType",this.sjoType)) );
			}

			// The sort puts rows that share the unique key next to each other. The loop below only
			// compares each row with the last kept key, so without this ORDER BY the same support
			// or journalist would be counted again whenever its rows were not adjacent.
			if(isSupUnique)
				query += " ORDER BY 2, 1";
			else
			{
				query += " ORDER BY 1, 2";
				isJouCountUnique = ( !isJouUnique );
			}

			logger.debug("[SelectionJournalistBean.countPopulation()] query = "+query);
			
			boolean	wasSupInserted = false;
			String	oldUniqueID = null;
			
			try
			{
				con = context.getConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(query);
				while(rs.next())
				{
					// Columns 1 and 2 are always JouID and SupID; the owner columns after them are
					// read by name.
					String	jouID = rs.getString(1);
					String	supID = rs.getString(2);
					// The "-" marker from the UNION branch means the journalist has no support. A
					// stored SupID equal to "-" is read the same way.
					if( "-".equals(supID) )
						supID = null;

					logger.debug("[SelectionJournalistBean.countPopulation()] "+supID+" / "+oldUniqueID+" / "+jouID);

					FieldBean	fldBean;
					Vector		vectActID;

					// Supports
					if( supID != null )
					{
						// Check access rights -> specific or generic
						if( hasSupAllRight )
						{
							hasSupRight = true;
						}
						else
						{
							if( hasSupAllForbidden == false )
							{
								// Here hasSupAllRight and hasSupAllForbidden are both false, which
								// only happens when propFieldSup is non-null, so the loop cannot
								// hit a null array. The actor owns the support when
								// isSeniorInRank(actID, owner) holds for any actor ID stored in an
								// owner column. A multivalued column is expanded first, and the
								// scan stops at the first match.
								boolean	isSupOwner = false;
								for( int i=0; i<propFieldSup.length; i++ )
								{
									String	value = rs.getString(propFieldSup[i]);
									if( value != null )
									{
										fldBean = dico.getFieldByName(propFieldSup[i]);
										if( fldBean.isFldMultival() )
										{
											vectActID = Utils.dbGetMultival(this.context, fldBean, value);
											if( vectActID != null && vectActID.isEmpty() == false )
											{
												for( int j=0; j<vectActID.size(); j++ )
												{
													if( manager.isSeniorInRank(actID, (String) vectActID.elementAt(j)) )
													{
														isSupOwner = true;
														break;
													}
												}
											}
										}
										else
										{
											if( manager.isSeniorInRank(actID, value) )
												isSupOwner = true;
										}
										if( isSupOwner )
											break;
									}
								}

								// An owner gets the owner read right and anyone else the default
								// read right; only the value 1 grants reading.
								if( isSupOwner )
									hasSupRight = ( rightPropSup == AccessControlManager.ALLOWED );
								else
									hasSupRight = ( rightDefSup == AccessControlManager.ALLOWED );
							}
							else
							{
								// Supports that are all forbidden can only reach this branch when
								// sjoCriSupID is null; the row is then dropped by the test below.
								hasSupRight = false;
							}
						}
					}

					// Journalist
					if( jouID != null )
					{
						// Check acces rights
						if( hasJouAllRight )
						{
							hasJouRight = true;
						}
						else
						{
							if( hasJouAllForbidden)
							{
								hasJouRight = false;
							}
							else
							{
								// This is the same ownership test as for supports. Here the loop
								// condition, not a break, stops at the first match. propFieldJou
								// is non-null because both journalist flags are false.
								boolean	isJouOwner = false;
								for( int i=0; i<propFieldJou.length && isJouOwner == false; i++ )
								{
									String	value = rs.getString(propFieldJou[i]);
									if( value != null )
									{
										fldBean = dico.getFieldByName(propFieldJou[i]);
										if( fldBean.isFldMultival() )
										{
											vectActID = Utils.dbGetMultival(this.context, fldBean, value);
											if( vectActID != null && vectActID.isEmpty() == false )
											{
												for( int j=0; j<vectActID.size(); j++ )
												{
													if( manager.isSeniorInRank(actID, (String) vectActID.elementAt(j)) )
													{
														isJouOwner = true;
														break;
													}
												}
											}
										}
										else
										{
											if( manager.isSeniorInRank(actID, value) )
												isJouOwner = true;
										}
									}
								}

								if( isJouOwner )
									hasJouRight = ( rightPropJou == AccessControlManager.ALLOWED );
								else
									hasJouRight = ( rightDefJou == AccessControlManager.ALLOWED );
							}
						}
					}

					// Count if criteria are reached
					if( ( hasSupRight || supID == null ) && ( hasJouRight || jouID == null ) )
					{
						// Only rows the actor may read in full reach here. hasSupRight and
						// hasJouRight are recomputed for every row that carries the ID, and a row
						// without a support passes through supID == null, so a flag left over from
						// an earlier row never decides this one. Deduplication therefore sees
						// readable rows only: an unreadable first row does not use up its support
						// or journalist.
						if(isSupUnique)
						{
							// In SUP mode only the first readable row of each support is counted.
							// Rows without a support carry null, which never equals oldUniqueID,
							// so each of them counts on its own. Example, rows sorted by support
							// (J1,S1) (J3,S1) (J1,S2): NbSupport 2 and NbTotal 2.
							if(oldUniqueID == null || oldUniqueID.equals(supID) == false)
							{
								oldUniqueID = supID;
								if(supID != null)
									nbSup++;
								if(jouID != null)
									nbJou++;
								nbTotal++;
							}
						}
						else
						{
                            if (isJouUnique) {
                                // In JOU mode only the first readable row of each journalist is
                                // counted, so nbSup reflects only the support on that row and is
                                // not returned. Example (J1,S1) (J1,S2) (J2,-): NbJournalist 2,
                                // NbTotal 2.
                                if (oldUniqueID == null || oldUniqueID.equals(jouID) == false) {
                                    oldUniqueID = jouID;
                                    if (jouID != null) {
                                        nbJou++;
                                    }
                                    if (supID != null) {
                                        nbSup++;
                                    }
                                    nbTotal++;
                                }
                            } else {
                                // The default mode counts every readable pair. nbJouUnique counts
                                // distinct journalists among those pairs, which relies on the rows
                                // being sorted by JouID. Example (J1,S1) (J1,S2) (J2,-):
                                // NbJournalist 3, NbUniqueJournalist 2, NbTotal 3. nbSup reaches 2
                                // but is not returned.
                                if (supID != null) {
                                    nbSup++;
                                }
                                if (jouID != null) {
                                    nbJou++;
                                }
                                nbTotal++;

                                if (isJouCountUnique) {
                                    if (oldUniqueID == null || oldUniqueID.equals(jouID) == false) {
                                        oldUniqueID = jouID;
                                        if (jouID != null) {
                                            nbJouUnique++;
                                        }
                                    }
                                }
                            }
						}
					}
				}
			}
			catch(SQLException ex)
			{
				logger.error("[SelectionJournalistBean.countPopulation()] "+ex.getClass().getName()+" : "+ex.getMessage());
				throw new FrontlineException(ex.getMessage());
			}
			finally
			{
				// Each close has its own try. A resource left null by a failed connection or
				// query, or a close that throws, then does not stop the others from being closed.
				try
				{
					rs.close();
				}
				catch(Exception ex)
				{
				}
				try
				{
					stmt.close();
				}
				catch(Exception ex)
				{
				}
				try
				{
					con.close();
				}
				catch(Exception ex)
				{
				}
			}
			
			// The keys depend on the mode. NbSupport is returned only in SUP mode, NbJournalist in
			// JOU and default modes, and NbUniqueJournalist only in default mode. NbTotal is
			// always present on this path.
			if( isSupUnique )
				hashResult.put("NbSupport", new Integer(nbSup));
			if( isJouUnique || isJouCountUnique )
				hashResult.put("NbJournalist", new Integer(nbJou));
			if( isJouCountUnique )
				hashResult.put("NbUniqueJournalist", new Integer(nbJouUnique));
			hashResult.put("NbTotal", new Integer(nbTotal));

			return hashResult;
		}
		else
		{
			// When access is refused as a whole, both counts are 0 and there is no NbTotal key.
			// Callers must check for the key before reading NbTotal.
			hashResult.put("NbSupport", new Integer(0));
			hashResult.put("NbJournalist", new Integer(0));
			
			return hashResult;
		}
	}

	/**
	 * Create the corresponding PopulationBean object
	 * @return the created PopulationBean object
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public PopulationBean createPopulation() throws FrontlineException, AccessDeniedException
	{
		return createPopulation(null,null);
	}

	/**
	 * Create the corresponding PopulationBean object
	 * @param populationName
	 * @param populationAutoDel 'true' / 'false' String
	 * @return the created PopulationBean object
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public PopulationBean createPopulation(String populationName, String populationAutoDel) throws FrontlineException, AccessDeniedException
	{
		return createPopulation(populationName,null,populationAutoDel);
	}

	/**
	 * Create the corresponding PopulationBean object
	 * @param populationName
	 * @param oldPopulationID
	 * @param populationAutoDel 'true' / 'false' String
	 * @return the created PopulationBean object
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public PopulationBean createPopulation(String populationName, String oldPopulationID, String populationAutoDel) throws FrontlineException, AccessDeniedException
	{
		// This method builds the same pairs as countPopulation under the same access rules. It
		// writes each kept pair as a PopulationEntry of a new Population row and returns that
		// population. It returns null when access is refused as a whole.
		PopulationBean	resultBean = null;

		AccessControlManager	manager = this.context.getAccessControlManager();
		String	dbVendor = this.context.getContextParameter("DatabaseVendor");
		boolean	isPostgreSQL = "PostgreSQL".equalsIgnoreCase(dbVendor);

		boolean	hasSupAllRight = false;
		boolean	hasJouAllRight = false;
		boolean	hasSupAllForbidden = false;
		boolean	hasJouAllForbidden = false;

		boolean	hasSupRight = false;
		boolean	hasJouRight = false;

		int		rightPropSup = 0;
		int		rightPropJou = 0;
		int		rightDefSup = 0;
		int		rightDefJou = 0;
		String[]	propFieldSup = null;
		String[]	propFieldJou = null;

		String	actID = null;
		String	systemID = Utils.validateActor(this.context, "System", null);

		DataDictionary	dico = this.getContext().getDataDictionary();
		IdFactory  		factory = this.context.getIdFactory();


		// Create population bean
		if(this.session != null)
			resultBean = new PopulationBean(this.session);
		else
			resultBean = new PopulationBean(this.context);

		// Enforce access
		if(this.session != null)
		{
			// The right to create population entries is checked only when a session is present.
			// The check runs before resultBean.save(), so a refusal stops the method before the
			// population row is written.
			PopulationEntryBean	ppe = new PopulationEntryBean(this.session);
			if(!ppe.enforceAccess(2))
				throw new AccessDeniedException("unable to create population entries");
		}

		String	name = (populationName == null? this.sjoName : populationName);
		// Auto delete
		String	autoDel = (populationAutoDel == null? "false" : populationAutoDel);
		// Only the exact string "true" enables auto delete; "TRUE", "yes" or null give false.
		boolean isAutoDel = autoDel.equals("true");

		// Write bean to database
		resultBean.setPopName(name);
		resultBean.setPopAutoDel(isAutoDel);
		resultBean.setPopType(PopulationBean.INTERSECTION);
		resultBean.setPopSjoID(this.sjoID);
		// The population is saved with the in-progress flag set before any entry is written, so
		// its PopID exists for the inserts. The flag is cleared and saved again once all entries
		// are written.
		resultBean.setPopInProgress(true);
		resultBean.setPopIsJou(true);	
		resultBean.setPopIsSup(true);	
		resultBean.save();
		String	resultID = resultBean.getPopID();


		try
		{
			// The actor is chosen by the same rule as in countPopulation, and the role checks
			// below are the same as well.
			if( this.session != null && (context.getContextParameter("AccessControlEnabled") == null || !"false".equalsIgnoreCase(context.getContextParameter("AccessControlEnabled")) ) )
			{
				String	effectiveID = (String) session.getAttribute("effectiveActorID");
				if( effectiveID == null )
					actID = (String) session.getAttribute("actorID");
				else
					actID = effectiveID;
			}
			else
			{
				actID = systemID;
			}
		}
		catch (FrontlineException ex)
		{
			logger.error("[SelectionJournalistBean.countPopulation()] FrontlineException : "+ ex.getMessage());
			throw ex;
		}


		// Get supports rights
		if( systemID.equalsIgnoreCase(actID) )
		{
			// System -> everything is OK
			hasJouAllRight = true;
			hasSupAllRight = true;
		}
		else
		{
			// Check support and journalist Access Roles
			ActorBean	actor = new ActorBean(actID, this.context);
			String	allowedRoles[] = manager.getRolesWith("com.miriro.frontline.SupportBean", AccessControlManager.READ, AccessControlManager.ALLOWED);	// READ
			String	deniedRoles[] = manager.getRolesWith("com.miriro.frontline.SupportBean", AccessControlManager.READ, AccessControlManager.DENIED);	// READ

			if( allowedRoles != null )
			{
				for( int i=0; i<allowedRoles.length; i++ )
				{
					if( actor.hasRole(allowedRoles[i]) )
					{
						hasSupAllRight = true;
						break;
					}
				}
			}

			// No record
			if( hasSupAllRight == false )
			{
				if( deniedRoles != null )
				{
					for( int i=0; i<deniedRoles.length; i++ )
					{
						if( actor.hasRole(deniedRoles[i]) )
						{
							hasSupAllForbidden = true;
							break;
						}
					}
				}
				// Not forbidden...
				if( hasSupAllForbidden == false )
				{
					// Get owner fields
					propFieldSup = manager.getOwnerFieldNames("com.miriro.frontline.SupportBean");

					// Get READ access rights
					rightPropSup = manager.getRoleReadAccess("com.miriro.frontline.SupportBean","$$OwnerRole$$");
					rightDefSup = manager.getRoleReadAccess("com.miriro.frontline.SupportBean","$$DefaultRole$$");


					if( ( propFieldSup != null ) && ( rightPropSup != AccessControlManager.UNKNOWN ) && ( rightPropSup != rightDefSup ) )
					{
						// Use field access rights
					}
					else
					{
						// Use default access rights
						if( rightDefSup == AccessControlManager.ALLOWED )
							hasSupAllRight = true;
						else
							hasSupAllForbidden = true;
					}
				}
			}


			// Get journalists rights
			allowedRoles = manager.getRolesWith("com.miriro.frontline.JournalistBean", AccessControlManager.READ, AccessControlManager.ALLOWED);	// READ
			deniedRoles = manager.getRolesWith("com.miriro.frontline.JournalistBean", AccessControlManager.READ, AccessControlManager.DENIED);	// READ

			if( allowedRoles != null )
			{
				for( int i=0; i<allowedRoles.length; i++ )
				{
					if( actor.hasRole(allowedRoles[i]) )
					{
						hasJouAllRight = true;
						break;
					}
				}
			}

			// No record
			if( hasJouAllRight == false )
			{
				if( deniedRoles != null )
				{
					for( int i=0; i<deniedRoles.length; i++ )
					{
						if( actor.hasRole(deniedRoles[i]) )
						{
							hasJouAllForbidden = true;
							break;
						}
					}
				}
				// Not forbidden...
				if( hasJouAllForbidden == false )
				{
					// Get owner fields
					propFieldJou = manager.getOwnerFieldNames("com.miriro.frontline.JournalistBean");

					// Get READ access rights
					rightPropJou = manager.getRoleReadAccess("com.miriro.frontline.JournalistBean","$$OwnerRole$$");
					rightDefJou = manager.getRoleReadAccess("com.miriro.frontline.JournalistBean","$$DefaultRole$$");


					if( ( propFieldJou != null ) && ( rightPropJou != AccessControlManager.UNKNOWN ) && ( rightPropJou != rightDefJou ) )
					{
						// Use field access rights
					}
					else
					{
						// Use default access rights
						if( rightDefJou == AccessControlManager.ALLOWED )
							hasJouAllRight = true;
						else
							hasJouAllForbidden = true;
					}
				}
			}
		}


		// OK -> Add query criteria
		if( hasJouAllForbidden == false && ( hasSupAllForbidden == false || this.sjoCriSupID == null ) )
		{
			// The entry condition and the query must stay identical to countPopulation. Otherwise
			// the counts shown for a selection and the population created from it drift apart.
			String	sqlCritJou = null;
			Vector 	vectQuery = new Vector();
			
			vectQuery.addElement("SupID IN (SELECT MvaText FROM MvaJouSupID WHERE MvaColID = JouID)");

			if(this.sjoCriJouID != null)
			{
				sqlCritJou = "("+(new CriteriaBean(this.sjoCriJouID, this.context)).getSql()+")";
				vectQuery.addElement(sqlCritJou);
			}
			if(this.sjoCriSupID != null)
				vectQuery.addElement("("+(new CriteriaBean(this.sjoCriSupID, this.context)).getSql()+")");
	
			// OK -> Request the database
			String			query = "";
			Connection		con = null;
			Connection		insCon = null;
			PreparedStatement	pstmt = null;
			Statement		stmt = null;
			ResultSet		rs = null;
			
			String	strNull = "";
			String	strPropFieldJou = "";
			String	strPropFieldSup = "";
			if( hasJouAllRight == false && propFieldJou != null )
			{
				for( int i=0; i<propFieldJou.length; i++ )
					strPropFieldJou += ", "+propFieldJou[i];
			}
			if( hasSupAllForbidden == false && hasSupAllRight == false && propFieldSup != null )
			{
				for( int i=0; i<propFieldSup.length; i++ )
				{
					strPropFieldSup += ", "+propFieldSup[i];
					strNull += ", NULL";
				}
			}
				
			query += "SELECT DISTINCT JouID, SupID" +strPropFieldJou +strPropFieldSup +" FROM Journalist, Support WHERE " +Utils.implodeList(vectQuery, " AND ");

			if( this.sjoCriSupID == null )
			{									
				// Add journalists without mva
				if( isPostgreSQL )
					query += " UNION SELECT DISTINCT JouID, CAST('-' AS CHAR(16))" +strPropFieldJou +strNull +" FROM Journalist WHERE " +(sqlCritJou==null?"":sqlCritJou+" AND") +" NOT EXISTS(SELECT MvaID FROM MvaJouSupID WHERE MvaColID = JouID)";
				else
					query += " UNION SELECT DISTINCT JouID, " + Utils.formatToSQL(this.context, "-") + strPropFieldJou +strNull +" FROM Journalist WHERE " +(sqlCritJou==null?"":sqlCritJou+" AND") +" NOT EXISTS(SELECT MvaID FROM MvaJouSupID WHERE MvaColID = JouID)";
			}

			// The modes are the same as in countPopulation, but no distinct-journalist count is
			// kept here.
			boolean	isSupUnique = false;
			boolean	isJouUnique = false;

			if( this.sjoType != null )
			{
				isSupUnique = ( "SUP".equalsIgnoreCase(dico.getRefCode("SjoType",this.sjoType)) );
				isJouUnique = ( "JOU".equalsIgnoreCase(dico.getRefCode("SjoType",this.sjoType)) );
			}

			if(isSupUnique)
				query += " ORDER BY 2, 1";
			else
				query += " ORDER BY 1, 2";

			logger.debug("[SelectionJournalistBean.createPopulation()] query = "+query);
			
			boolean	wasSupInserted = false;
			String	oldUniqueID = null;
			
			try
			{
				con = this.context.getConnection();
				// Inserts go through a second connection, leaving con to the result set that is
				// still being read.
				insCon = this.context.getConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(query);
				// Only PpeID, PpeSupID and PpeJouID change per row. The population, creator,
				// modifier and both dates are written into the statement text once, so every entry
				// of one run shares those values. PpeAdded and PpeRemoved start at 0.
				String	insQuery = "INSERT INTO PopulationEntry (PpeID, PpePopID, PpeSupID, PpeJouID, PpeCreID, PpeModID, PpeCrDt, PpeUpd, PpeAdded, PpeRemoved) VALUES ( ?, " +Utils.formatToSQL(this.context, resultID) +", ?, ?, " +Utils.formatToSQL(this.context, actID) +", " +Utils.formatToSQL(this.context, actID) +", " +Utils.formatToSQL(this.context, new java.util.Date()) +", " +Utils.formatToSQL(this.context, new java.util.Date()) +", 0, 0)";
				// The indexes 1, 2 and 3 are the three ? placeholders in insQuery.
				insQuery = Utils.formatPreparedStatementQueryForUnicode(this.context, insQuery, new int[]{1,2,3});
				pstmt = insCon.prepareStatement(insQuery);
				
				while(rs.next())
				{
					String	jouID = rs.getString(1);
					String	supID = rs.getString(2);
					// The "-" marker means the journalist has no support; the entry then stores
					// NULL in PpeSupID.
					if( "-".equals(supID) )
						supID = null;

					FieldBean	fldBean;
					Vector		vectActID;

					// Supports
					if( supID != null )
					{
						// Check access rights -> specific or generic
						if( hasSupAllRight )
						{
							hasSupRight = true;
						}
						else
						{
							if( hasSupAllForbidden == false )
							{
								boolean	isSupOwner = false;
								for( int i=0; i<propFieldSup.length; i++ )
								{
									String	value = rs.getString(propFieldSup[i]);
									if( value != null )
									{
										fldBean = dico.getFieldByName(propFieldSup[i]);
										if( fldBean.isFldMultival() )
										{
											vectActID = Utils.dbGetMultival(this.context, fldBean, value);
											if( vectActID != null && vectActID.isEmpty() == false )
											{
												for( int j=0; j<vectActID.size(); j++ )
												{
													if( manager.isSeniorInRank(actID, (String) vectActID.elementAt(j)) )
													{
														isSupOwner = true;
														break;
													}
												}
											}
										}
										else
										{
											if( manager.isSeniorInRank(actID, value) )
												isSupOwner = true;
										}
										if( isSupOwner )
											break;
									}
								}

								if( isSupOwner )
									hasSupRight = ( rightPropSup == AccessControlManager.ALLOWED );
								else
									hasSupRight = ( rightDefSup == AccessControlManager.ALLOWED );
							}
							else
							{
								hasSupRight = false;
							}
						}
					}

					// Journalist
					if( jouID != null )
					{
						// Check acces rights
						if( hasJouAllRight )
						{
							hasJouRight = true;
						}
						else
						{
							if( hasJouAllForbidden)
							{
								hasJouRight = false;
							}
							else
							{
								boolean	isJouOwner = false;
								for( int i=0; i<propFieldJou.length && isJouOwner == false; i++ )
								{
									String	value = rs.getString(propFieldJou[i]);
									if( value != null )
									{
										fldBean = dico.getFieldByName(propFieldJou[i]);
										if( fldBean.isFldMultival() )
										{
											vectActID = Utils.dbGetMultival(this.context, fldBean, value);
											if( vectActID != null && vectActID.isEmpty() == false )
											{
												for( int j=0; j<vectActID.size(); j++ )
												{
													if( manager.isSeniorInRank(actID, (String) vectActID.elementAt(j)) )
													{
														isJouOwner = true;
														break;
													}
												}
											}
										}
										else
										{
											if( manager.isSeniorInRank(actID, value) )
												isJouOwner = true;
										}
									}
								}

								if( isJouOwner )
									hasJouRight = ( rightPropJou == AccessControlManager.ALLOWED );
								else
									hasJouRight = ( rightDefJou == AccessControlManager.ALLOWED );
							}
						}
					}

					// Insert if criteria are reached
					if( ( hasSupRight || supID == null ) && ( hasJouRight || jouID == null ) )
					{
						// Deduplication skips a row with continue before anything is written. SUP
						// mode keeps the first readable journalist of each support, which is the
						// lowest JouID because of ORDER BY 2, 1. JOU mode keeps the first readable
						// support of each journalist. The default mode writes every readable pair.
						// In SUP mode, rows without a support never match oldUniqueID, so all of
						// them are kept.
						if(isSupUnique)
						{
							if(oldUniqueID == null || oldUniqueID.equals(supID) == false)
							{
								oldUniqueID = supID;
							}
							else
								continue;
						}
						else if(isJouUnique)
						{
							if(oldUniqueID == null || oldUniqueID.equals(jouID) == false)
							{
								oldUniqueID = jouID;
							}
							else
								continue;
						}

						if( jouID != null )
						{
							pstmt.clearParameters();
							// Each entry gets a new ID from the IdFactory.
							pstmt.setString(1, factory.getID());
							if( supID == null )
								pstmt.setNull(2,  java.sql.Types.CHAR);
							else
								pstmt.setString(2, supID);
							pstmt.setString(3, jouID);
							// Each insert is executed on its own; this method issues no commit or
							// rollback on insCon.
							pstmt.executeUpdate();
						}
					}
				}
			}
			catch(SQLException e)
			{
				logger.error("[SelectionJournalistBean.createPopulation()] "+e.getClass().getName()+" : "+e.getMessage());
				throw new FrontlineException(e.getMessage());
			}
			finally
			{
				// The closes run in the order rs, stmt, con, pstmt, insCon, each in its own try,
				// so a null or failing resource does not skip the rest.
				try
				{
					rs.close();
				}
				catch(Exception ex)
				{
				}
				try
				{
					stmt.close();
				}
				catch(Exception ex)
				{
				}
				try
				{
					con.close();
				}
				catch(Exception ex)
				{
				}
				try
				{
					pstmt.close();
				}
				catch(Exception ex)
				{
				}
				try
				{
					insCon.close();
				}
				catch(Exception ex)
				{
				}
			}

			// The final save goes through the context with the session detached, and it clears the
			// in-progress flag. If an exception leaves the method before this point, the flag
			// stays as it was saved at the start.
			resultBean.setSession(null);
			resultBean.setContext(this.context);
			resultBean.setPopInProgress(false);
			resultBean.save();

			return resultBean;
		}
		else
		{
			// When access is refused as a whole, no entries are written, but the population row
			// saved above already exists with in-progress set.
			return null;
		}
	}

	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException
	{
		// getCrDt and getSjoCrDt read the same field, as do getUpd and getSjoUpd; both forms throw
		// when the date is unset.
		if(this.sjoCrDt != null)
			return this.sjoCrDt;
		else
			throw(new FieldNotInitializedException("SjoCrDt"));
	}

	@Override
	public String getCreID() throws FieldNotInitializedException
	{
		// An empty string counts as unset. The field is reset to null before the exception, so a
		// blank value behaves exactly like a missing one on every later call.
		if(this.sjoCreID == null || "".equals(this.sjoCreID))
		{
			this.sjoCreID = null;
			throw(new FieldNotInitializedException("SjoCreID"));
		}
		else
			return this.sjoCreID;
	}

	@Override
	public String getID() throws FieldNotInitializedException
	{
		if(this.sjoID == null || "".equals(this.sjoID))
		{
			this.sjoID = null;
			throw(new FieldNotInitializedException("SjoID"));
		}
		else
			return this.sjoID;
	}

	public int getMbm() throws FieldNotInitializedException
	{
		// The MIN_VALUE marker means unset, so the getter throws rather than return it.
		if(this.sjoMbm != Integer.MIN_VALUE)
			return this.sjoMbm;
		else
			throw(new FieldNotInitializedException("SjoMbm"));
	}

	public int getMbs() throws FieldNotInitializedException
	{
		if(this.sjoMbs != Integer.MIN_VALUE)
			return this.sjoMbs;
		else
			throw(new FieldNotInitializedException("SjoMbs"));
	}

	@Override
	public String getModID() throws FieldNotInitializedException
	{
		if(this.sjoModID == null || "".equals(this.sjoModID))
		{
			this.sjoModID = null;
			throw(new FieldNotInitializedException("SjoModID"));
		}
		else
			return this.sjoModID;
	}

	public java.util.Date getSjoCrDt() throws FieldNotInitializedException
	{
		if(this.sjoCrDt != null)
			return this.sjoCrDt;
		else
			throw(new FieldNotInitializedException("SjoCrDt"));
	}

	public String getSjoCreID() throws FieldNotInitializedException
	{
		if(this.sjoCreID == null || "".equals(this.sjoCreID))
		{
			this.sjoCreID = null;
			throw(new FieldNotInitializedException("SjoCreID"));
		}
		else
			return this.sjoCreID;
	}

	public String getSjoCriJouID() throws FieldNotInitializedException
	{
		if(this.sjoCriJouID == null || "".equals(this.sjoCriJouID))
		{
			this.sjoCriJouID = null;
			throw(new FieldNotInitializedException("SjoCriJouID"));
		}
		else
			return this.sjoCriJouID;
	}

	public String getSjoCriSupID() throws FieldNotInitializedException
	{
		if(this.sjoCriSupID == null || "".equals(this.sjoCriSupID))
		{
			this.sjoCriSupID = null;
			throw(new FieldNotInitializedException("SjoCriSupID"));
		}
		else
			return this.sjoCriSupID;
	}

	public String getSjoID() throws FieldNotInitializedException
	{
		if(this.sjoID == null || "".equals(this.sjoID))
		{
			this.sjoID = null;
			throw(new FieldNotInitializedException("SjoID"));
		}
		else
			return this.sjoID;
	}

	public int getSjoMbm() throws FieldNotInitializedException
	{
		if(this.sjoMbm != Integer.MIN_VALUE)
			return this.sjoMbm;
		else
			throw(new FieldNotInitializedException("SjoMbm"));
	}

	public int getSjoMbs() throws FieldNotInitializedException
	{
		if(this.sjoMbs != Integer.MIN_VALUE)
			return this.sjoMbs;
		else
			throw(new FieldNotInitializedException("SjoMbs"));
	}

	public String getSjoModID() throws FieldNotInitializedException
	{
		if(this.sjoModID == null || "".equals(this.sjoModID))
		{
			this.sjoModID = null;
			throw(new FieldNotInitializedException("SjoModID"));
		}
		else
			return this.sjoModID;
	}

	public String getSjoName() throws FieldNotInitializedException
	{
		if(this.sjoName == null || "".equals(this.sjoName))
		{
			this.sjoName = null;
			throw(new FieldNotInitializedException("SjoName"));
		}
		else
			return this.sjoName;
	}

	public String getSjoType() throws FieldNotInitializedException
	{
		if(this.sjoType == null || "".equals(this.sjoType))
		{
			this.sjoType = null;
			throw(new FieldNotInitializedException("SjoType"));
		}
		else
			return this.sjoType;
	}

	public java.util.Date getSjoUpd() throws FieldNotInitializedException
	{
		if(this.sjoUpd != null)
			return this.sjoUpd;
		else
			throw(new FieldNotInitializedException("SjoUpd"));
	}

	/**
	 * @return the java.util.Date object
	 * @throws FieldNotInitializedException
	 */
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException
	{
		if(this.sjoUpd != null)
			return this.sjoUpd;
		else
			throw(new FieldNotInitializedException("SjoUpd"));
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects.<br>
	 * For developer only.<br>
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		// Every list overload delegates to BasicBean.list with the table name
		// "SelectionJournalist". An omitted query or order is passed as null, omitted paging as 0,
		// 0, and andThenOr defaults to false.
		return BasicBean.list(context, "SelectionJournalist", (String [][]) null, (String []) null, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", query, (String []) null, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query, and ordered as asked.
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param orderBy			a list of fields to order the result by
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", query, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query, and ordered as asked.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query, and ordered as asked. If Or is true, the operator "and" is
	 * searched first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @param context			the FlContext object
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query, and ordered as asked. If Or is true, the operator "and"
	 * is searched first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param orderBy			a list of fields to order the result by
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", query, (String []) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query. If Or is true, the operator "and" is searched first,
	 * then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", query, (String []) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query. If Or is true, the operator "and" is searched
	 * first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", query, (String []) null, 0, 0, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects ordered as asked.<br>
	 * For developer only.<br>
	 * @param orderBy			a list of fields to order the result by
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", (String [][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * ordered as asked.<br>
	 * For developer only.<br>
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", (String [][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry'.<br>
	 * For developer only.<br>
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param context			the FlContext object
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(context, "SelectionJournalist", (String [][]) null, (String []) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects
	 * For developer only.<br>
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", (String [][]) null, (String []) null, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", query, (String []) null, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query, and ordered as asked.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", query, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query, and ordered as asked.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query, and ordered as asked. If Or is true, the operator "and" is
	 * searched first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query, and ordered as asked. If Or is true, the operator "and"
	 * is searched first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param orderBy			a list of fields to order the result by
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", query, (String []) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query. If Or is true, the operator "and" is searched first,
	 * then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", query, (String []) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query. If Or is true, the operator "and" is searched
	 * first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", query, (String []) null, 0, 0, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects ordered as asked.<br>
	 * For developer only.<br>
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", (String [][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * ordered as asked.<br>
	 * For developer only.<br>
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", (String [][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry'.<br>
	 * For developer only.<br>
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector list(javax.servlet.http.HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.list(session, "SelectionJournalist", (String [][]) null, (String []) null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException
	{
		// The listSummary overloads follow the same pattern as list, with fields naming the
		// columns to return.
		return BasicBean.listSummary(context, "SelectionJournalist", fields, (String [][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, query, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query, and ordered as asked.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param orderBy			a list of fields to order the result by
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query, and ordered as asked.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query, and ordered as asked. If Or is true, the operator "and" is
	 * searched first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param orderBy			a list of fields to order the result by
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query, and ordered as asked. If Or is true, the operator "and"
	 * is searched first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param orderBy			a list of fields to order the result by
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query. If Or is true, the operator "and" is searched first,
	 * then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query. If Or is true, the operator "and" is searched
	 * first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects ordered as asked.<br>
	 * For developer only.<br>
	 * @param orderBy			a list of fields to order the result by
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, (String [][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * ordered as asked.<br>
	 * For developer only.<br>
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, (String [][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry'.<br>
	 * For developer only.<br>
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context, "SelectionJournalist", fields, (String [][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, (String [][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, query, (String[]) null, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query, and ordered as asked.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query, and ordered as asked.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query, and ordered as asked. If Or is true, the operator "and" is
	 * searched first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query, and ordered as asked. If Or is true, the operator "and"
	 * is searched first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param orderBy			a list of fields to order the result by
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query.<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * matching the query. If Or is true, the operator "and" is searched first,
	 * then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects matching the query. If Or is true, the operator "and" is searched
	 * first, then "or".<br>
	 * For developer only.<br>
	 * @param query				a double String array containing the query, see
	 * 									corresponding javadoc
	 * @param andThenOr			whether the operator "and" is searched first, then "or".
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects ordered as asked.<br>
	 * For developer only.<br>
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, (String [][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry',
	 * ordered as asked.<br>
	 * For developer only.<br>
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param orderBy			a list of fields to order the result by
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, (String [][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Return a vector containing all the instantiated SelectionJournalistBean
	 * objects between index 'beginIndex' and index 'beginIndex'+'nbEntry'.<br>
	 * For developer only.<br>
	 * @param beginIndex		the index of the first asked record
	 * @param nbEntry			the number of asked records
	 * @param session	the container session
	 * @return a vector containing SelectionJournalistBean summary objects instantiated.
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public static Vector listSummary(javax.servlet.http.HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session, "SelectionJournalist", fields, (String [][]) null, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	 * Populate fields that are common to all the beans from the request.
	 *
	 * @param request	the http request
	 * @throws FrontlineException
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		Enumeration names = request.getParameterNames();
		// The separator for $$presentFields defaults to "|".
		String	multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
		if(multivalSeparator == null)
			multivalSeparator = "|";
		// $$presentFields names the fields the form carried. A field listed there but not sent is
		// cleared, while a field neither sent nor listed keeps its value. Example: with
		// $$presentFields "SjoName|SjoType" and only SjoType sent, sjoType is set, sjoName becomes
		// null, and sjoCriSupID and sjoCriJouID are unchanged.
		Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames = new Vector();
		String	param;

		// Only SjoName, SjoCriSupID, SjoCriJouID and SjoType are read from the request. The ID,
		// creator, modifier, dates, SjoMbm and SjoMbs never come from it.
		while(names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		// SjoName
		if(attributeNames.contains("SjoName"))
		{
			// A value that is blank after trimming is stored as null, the same rule the setters
			// apply.
			param = Utils.translateParam(this.context, request.getParameter("SjoName")).trim();
			this.sjoName = (param.equals("") ? null : param);
		}
		else
		{
			if(presentFields.contains("SjoName"))
				{ this.sjoName = null; }
		}
		// SjoCriSupID
		if(attributeNames.contains("SjoCriSupID"))
		{
			param = Utils.translateParam(this.context, request.getParameter("SjoCriSupID")).trim();
			this.sjoCriSupID = (param.equals("") ? null : param);
		}
		else
		{
			if(presentFields.contains("SjoCriSupID"))
				{ this.sjoCriSupID = null; }
		}
		// SjoCriJouID
		if(attributeNames.contains("SjoCriJouID"))
		{
			param = Utils.translateParam(this.context, request.getParameter("SjoCriJouID")).trim();
			this.sjoCriJouID = (param.equals("") ? null : param);
		}
		else
		{
			if(presentFields.contains("SjoCriJouID"))
				{ this.sjoCriJouID = null; }
		}
		// SjoType
		if(attributeNames.contains("SjoType"))
		{
			param = Utils.translateParam(this.context, request.getParameter("SjoType")).trim();
			this.sjoType = (param.equals("") ? null : param);
		}
		else
		{
			if(presentFields.contains("SjoType"))
				{ this.sjoType = null; }
		}
	}

	/**
	 * Populate fields that are common to all the beans from a result set.
	 *
	 * @param rs	the ResultSet object
	 * @throws SQLException in any JDBC problem
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		// Every column is read by name, so rs must contain them all. Strings are trimmed, and a
		// NULL column stays null.
		this.sjoID = rs.getString("SjoID");
		this.sjoID = (this.sjoID == null ? null : this.sjoID.trim());

		this.sjoName = rs.getString("SjoName");
		this.sjoName = (this.sjoName == null ? null : this.sjoName.trim());

		this.sjoCriSupID = rs.getString("SjoCriSupID");
		this.sjoCriSupID = (this.sjoCriSupID == null ? null : this.sjoCriSupID.trim());

		this.sjoCriJouID = rs.getString("SjoCriJouID");
		this.sjoCriJouID = (this.sjoCriJouID == null ? null : this.sjoCriJouID.trim());

		this.sjoType = rs.getString("SjoType");
		this.sjoType = (this.sjoType == null ? null : this.sjoType.trim());

		this.sjoCreID = rs.getString("SjoCreID");
		this.sjoCreID = (this.sjoCreID == null ? null : this.sjoCreID.trim());

		this.sjoModID = rs.getString("SjoModID");
		this.sjoModID = (this.sjoModID == null ? null : this.sjoModID.trim());

		this.sjoCrDt = rs.getTimestamp("SjoCrDt");

		this.sjoUpd = rs.getTimestamp("SjoUpd");

		// getInt returns 0 for an SQL NULL. wasNull maps that case to the Integer.MIN_VALUE
		// marker, so an empty column stays unset instead of becoming 0.
		this.sjoMbm = rs.getInt("SjoMbm");
		if(rs.wasNull())
			this.sjoMbm = Integer.MIN_VALUE;

		this.sjoMbs = rs.getInt("SjoMbs");
		if(rs.wasNull())
			this.sjoMbs = Integer.MIN_VALUE;
	}

	/**
	 * Perform operations after the EntityBeanImpl object has been deleted from the
	 * database.<br>
	 * Do nothing by default.
	 * @throws FrontlineException
	 */
	@Override
	protected void postDelete() throws FrontlineException
	{
		return;
	}

	/**
	 * Performe operations after the EntityBeanImpl object has been loaded from
	 * the database.<br>
	 * Do nothing by default.
	 * @throws FrontlineException
	 */
	@Override
	protected void postLoad() throws FrontlineException
	{
		return;
	}

	/**
	 * Perform operations after the EntityBeanImpl object has been saved in the
	 * database.<br>
	 * Do nothing by default.
	 * @throws FrontlineException
	 */
	@Override
	protected void postSave() throws FrontlineException
	{
		return;
	}

	/**
	 * Performe operations before the EntityBeanImpl object is be deleted in the
	 * database.<br>
	 * Delete the reference of the object in the other tables. Delete criteria
	 * implied in this object.
	 * @throws FrontlineException
	 */
	@Override
	protected void preDelete() throws FrontlineException
	{
		// A failure to read DbmsEnforcedIntegrity leaves isDbmsEnforced false, which alone selects
		// the manual cleanup below.
		boolean isDbmsEnforced = false;
		try {
			String integrityParam = this.context.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = ("true".equalsIgnoreCase(integrityParam));
		}
		catch(FrontlineException e) {}

		String dbVendor = null;
		try {
			dbVendor = this.context.getContextParameter("DatabaseVendor");
		}
		catch(FrontlineException e) {}
		
		// ------- PopulationBean ........... [1 .. N]
		if( !isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_SET_NULL) )
		{
			// Unless the database enforces integrity itself (DbmsEnforcedIntegrity "true" and the
			// vendor supported at level 3), populations that refer to this selection are detached
			// by setting PopSjoID to NULL. They are kept, not deleted. The update is committed on
			// its own connection before the criteria are touched.
			Connection 	cx = null;
			Statement	stmt = null;

			try
			{
				cx = this.context.getConnection();
				stmt = cx.createStatement();

				stmt.executeUpdate("UPDATE Population SET PopSjoID = NULL WHERE PopSjoID = " + Utils.formatToSQL(this.context, this.sjoID));

				cx.commit();
			}

			catch(SQLException e)
			{
				try
				{
					// Whether or not the rollback succeeds, a FrontlineException leaves preDelete,
					// so the criteria below are not deleted.
					cx.rollback();
					throw(new FrontlineException(this.getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection did rollback."));
				}
				catch(SQLException ex)
				{
					throw(new FrontlineException(this.getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection could not rollback (" + ex.getMessage() + ")."));
				}
			}

			finally
			{
				try
				{
					cx.close();
				}
				catch(Exception e) {}
				try
				{
					stmt.close();
				}
				catch(Exception e) {}
			}
		}

		// While the criteria are deleted, the session acts as the System actor. Any
		// effectiveActorID set before this call is restored in finally.
		HttpSession	session = this.getSession();
		Object	previousEffectiveID = null;
        if( session != null )
        {
			previousEffectiveID = session.getAttribute("effectiveActorID");
			session.setAttribute("effectiveActorID", Utils.validateActor(this.context, "System", null));
        }

		// An AccessDeniedException from either criteria delete ends the cleanup silently, and
		// preDelete still returns normally.
		try {

			// DELETE Criteria (sjoCriJouID)
			try
			{
				CriteriaBean	cri;

				// When sjoCriJouID is unset, the getter throws FieldNotInitializedException and
				// this delete is skipped. Each criterion has its own try, so a missing one does
				// not skip the other.
				cri = new CriteriaBean(this.getSjoCriJouID(), this.context);
				cri.delete();
			}
			catch(FieldNotInitializedException e)
			{
			}

			// DELETE Criteria (sjoCriSupID)
			try
			{
				CriteriaBean	cri;

				cri = new CriteriaBean(this.getSjoCriSupID(), this.context);
				cri.delete();
			}
			catch(FieldNotInitializedException e)
			{
			}

		}
		catch( AccessDeniedException e) {
        }
        finally {
            if( session != null )
            {
                if( previousEffectiveID != null )
                    session.setAttribute("effectiveActorID", previousEffectiveID);
                else
                    session.removeAttribute("effectiveActorID");
            }
        }

		return;
	}

	/**
	 * Performe operations before the EntityBeanImpl object is loaded from the
	 * database.<br>
	 * Do nothing by default.
	 * @throws FrontlineException
	 */
	@Override
	protected void preLoad() throws FrontlineException
	{
		return;
	}

	/**
	 * Perform operations before the EntityBeanImpl object is be saved in the database.<br>
	 * Do nothing by default.
	 * @throws FrontlineException
	 */
	@Override
	protected void preSave() throws FrontlineException
	{
		return;
	}

	// Create population as separate thread
	public synchronized void runPopulationCreate() throws FrontlineException
	{
		// Without a name the worker uses sjoName, and without an auto-delete value it uses
		// "false".
		this.runPopulationCreate(null,null);
	}

	// Create population as separate thread
	public synchronized void runPopulationCreate(String pPopName, String pPopAutoDel) throws FrontlineException
	{
		// The generation counter is incremented before the worker exists, and each path must undo
		// it exactly once. The worker undoes it after createPopulation ends. The catch below
		// undoes it when the thread cannot be created or started.
		PopulationHelper.getGeneration(this.context,1);
		
        // synchronized only covers creating and starting the worker. Two workers started one after
        // the other can still run createPopulation at the same time.
        try {
			CreateThread createThread = new CreateThread(pPopName,pPopAutoDel);

			int threadPri;
			try
			{
				// A missing or non-numeric PopulationThreadPriority falls back to
				// Thread.NORM_PRIORITY. A number outside 1..10 makes setPriority throw
				// IllegalArgumentException, which the outer catch turns into a FrontlineException
				// after undoing the counter.
				threadPri = Integer.parseInt(this.getContext().getContextParameter("PopulationThreadPriority"));
			}
			catch(Exception e)
			{
				threadPri = Thread.NORM_PRIORITY;
			}

			createThread.setPriority(threadPri);
			createThread.start();
        }
        catch (Exception ex) {
			PopulationHelper.getGeneration(this.context,-1);

			throw new FrontlineException("[SelectionJournalistBean.runPopulationCreate()] "+ex.getClass().getName()+" : "+ex.getMessage());
        }
	}

	/**
	 * Save the fields that are common to all the beans.
	 * For developer only.
	 * @param columnNames	a java.util.Vector that contains the names of the columns in
	 *						the database.
	 * @param columnValues	a java.util.Vector that contains the values of the columns to
	 *						be inserted in the database.
	 * @throws FrontlineException
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		// Names and values are appended in pairs, so both vectors stay index-aligned. Unset values
		// are written as the SQL literal null, and strings go through Utils.formatToSQL. The ID,
		// creator, modifier and dates are not added here.
		columnNames.addElement("SjoMbm");
		if(this.sjoMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.sjoMbm));

		columnNames.addElement("SjoMbs");
		if(this.sjoMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.sjoMbs));

		columnNames.addElement("SjoName");
		if(this.sjoName == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.sjoName));

		columnNames.addElement("SjoCriSupID");
		if(this.sjoCriSupID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.sjoCriSupID));

		columnNames.addElement("SjoCriJouID");
		if(this.sjoCriJouID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.sjoCriJouID));

		columnNames.addElement("SjoType");
		if(this.sjoType == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(this.context, this.sjoType));
	}

	@Override
	protected void setCrDt(java.util.Date sjoCrDt)
	{
		this.sjoCrDt = sjoCrDt;
	}

	@Override
	protected void setCreID(String sjoCreID)
	{
		// The value is trimmed, and a null or blank input stores null, which the matching getter
		// then reports as unset.
		if(sjoCreID != null && !"".equals(sjoCreID.trim()))
			this.sjoCreID = sjoCreID.trim();
		else
			this.sjoCreID = null;
	}

	@Override
	public void setID(String sjoID)
	{
		if(sjoID != null && !"".equals(sjoID.trim()))
			this.sjoID = sjoID.trim();
		else
			this.sjoID = null;
	}

	/**
	 * There is no range check, so passing Integer.MIN_VALUE marks the field unset.
	 */
	protected void setMbm(int sjoMbm)
	{
		this.sjoMbm = sjoMbm;
	}

	protected void setMbs(int sjoMbs)
	{
		this.sjoMbs = sjoMbs;
	}

	/**
	 * Set the modification identifier.
	 *
	 * @param sjoModID
	 */
	@Override
	protected void setModID(String sjoModID)
	{
		if(sjoModID != null && !"".equals(sjoModID.trim()))
			this.sjoModID = sjoModID.trim();
		else
			this.sjoModID = null;
	}

	public void setSjoCrDt(java.util.Date sjoCrDt)
	{
		this.sjoCrDt = sjoCrDt;
	}

	public void setSjoCreID(String sjoCreID)
	{
		if(sjoCreID != null && !"".equals(sjoCreID.trim()))
			this.sjoCreID = sjoCreID.trim();
		else
			this.sjoCreID = null;
	}

	public void setSjoCriJouID(String sjoCriJouID)
	{
		if(sjoCriJouID != null && !"".equals(sjoCriJouID.trim()))
			this.sjoCriJouID = sjoCriJouID.trim();
		else
			this.sjoCriJouID = null;
	}

	public void setSjoCriSupID(String sjoCriSupID)
	{
		if(sjoCriSupID != null && !"".equals(sjoCriSupID.trim()))
			this.sjoCriSupID = sjoCriSupID.trim();
		else
			this.sjoCriSupID = null;
	}

	public void setSjoID(String sjoID)
	{
		if(sjoID != null && !"".equals(sjoID.trim()))
			this.sjoID = sjoID.trim();
		else
			this.sjoID = null;
	}

	public void setSjoMbm(int sjoMbm)
	{
		this.sjoMbm = sjoMbm;
	}

	public void setSjoMbs(int sjoMbs)
	{
		this.sjoMbs = sjoMbs;
	}

	public void setSjoModID(String sjoModID)
	{
		if(sjoModID != null && !"".equals(sjoModID.trim()))
			this.sjoModID = sjoModID.trim();
		else
			this.sjoModID = null;
	}

	public void setSjoName(String sjoName)
	{
		if(sjoName != null && !"".equals(sjoName.trim()))
			this.sjoName = sjoName.trim();
		else
			this.sjoName = null;
	}

	public void setSjoType(String sjoType)
	{
		if(sjoType != null && !"".equals(sjoType.trim()))
			this.sjoType = sjoType.trim();
		else
			this.sjoType = null;
	}

	public void setSjoUpd(java.util.Date sjoUpd)
	{
		this.sjoUpd = sjoUpd;
	}

	@Override
	protected void setUpd(java.util.Date sjoUpd)
	{
		this.sjoUpd = sjoUpd;
	}
}
