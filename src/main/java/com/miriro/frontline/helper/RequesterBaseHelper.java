/*
 * Runs a requester's stored SQL query with positional $1$..$9$ placeholders and turns its rows
 * into counts, population entries or delimited text exports. getQueryParameters scans the query
 * for placeholders and reads each one's name, lookup and type from the requester bean by
 * reflection. execute checks and substitutes the caller's arguments in that order, opens a
 * connection and statement, and hands back the open result set. countPopulation and fillPopulation
 * read that result set and close it themselves, while createPopulation saves a population record,
 * fills it through fillPopulation and saves it again. validateLookUp parses the bracketed lookup
 * syntax used to type parameters, and the writeTo overloads stream any result set as separated
 * rows with optional display-name headers.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RequesterBaseHelper extends BasicHelper<RequesterBean> {

	/**
	 * Shared by the static lookup and export methods as well as the instance methods.
	 */
	protected static final Log logger = LogFactory.getLog(RequesterBaseHelper.class);
    
    /**
     * Hands the requester bean to BasicHelper; the instance methods below read it back through
     * getBean().
     */
    public RequesterBaseHelper(RequesterBean reqBean) {
        super(reqBean);
    }

	/**
	 * get query parameters list<br>
	 *	vector of hashtables (num,name,type, lookup) with num:1..9 (only defined
	 *	parameters are given)<br>
	 *
	 *	<ul>
	 *		<li>name: name of the parameter, eg "date"</li>
	 *		<li>lookup: for a reference field, the lookup that can be used to display the possible values of the parameter</li>
	 *		<li>type: literal indicating the field type (OBJ, TXT, da1...)</li>
	 *	</ul>
	 *	
	 *	@return	vector of hashtables (num,name,type, lookup)
	 */
    public Vector getQueryParameters() throws FrontlineException {
		// One Hashtable per placeholder found, in ascending number order, so element k of the
		// result lines up with pArgs[k] in execute.
		Vector         vectResult = new Vector();

        RequesterBean requester = getBean();			
        String reqQuery = null;
        // A requester without a query cannot be parameterised, so the missing field becomes a
        // FrontlineException instead of a FieldNotInitializedException.
        try {
            reqQuery = requester.getReqQuery();
        } catch(FieldNotInitializedException fnie) {
            throw new FrontlineException("Requester has no query defined");
        }
		// Only $1$ to $9$ are recognised. Example: for WHERE a = $1$ AND b = $3$ the result holds
		// two rows, num "1" and num "3"; $2$ is simply absent, so a numbering gap shifts which
		// argument position fills which placeholder.
		for (int i=1; i<10; i++) {
			String      strNum = "$" + i + "$";
			int         index = reqQuery.indexOf(strNum);
			if (index >= 0) {
				Hashtable row = new Hashtable();
				String strParam = null;
				String strLookUp = null;
				String strType = null;

				row.put("num", Integer.toString(i));
				
				// get the name of the parameter

				try {
					// The getters are found by name (getReqParam1 to getReqParam9) through
					// reflection. Any failure is only logged and leaves the key out of the row; a
					// null result also ends up missing, because Hashtable rejects null values and
					// the resulting exception is caught here.
					strParam = (String) requester.getClass().getMethod("getReqParam" + i, null)
						.invoke(requester, null);
					row.put("name", strParam);
				} catch (Exception ex) {
					logger.error("Exception occured when accessing requester [getReqParam" + i, ex);
				}
				// get the lookup that could be used to get parameter values

				try {
					// The lookup string read here is later given to validateLookUp by execute to
					// decide the real parameter type and whether the argument is a list.
					strLookUp = (String) requester.getClass().getMethod("getReqLookUp" + i, null)
						.invoke(requester, null);
					row.put("lookup", strLookUp);
				} catch (Exception ex) {
					logger.error("Exception occured when accessing requester [getReqLookUp" + i, ex);
				}
				// get the type of the parameter

				try {
					// This type code is translated through the data dictionary in execute, unless
					// a lookup overrides it there.
					strType = (String) requester.getClass().getMethod("getReqType" + i, null)
					    .invoke(requester, null);
					row.put("type", strType);
				} catch (Exception ex) {
					logger.error("Exception occured when accessing requester [getReqType" + i, ex);
				}

				vectResult.addElement(row);
			}
		}

		return vectResult;
	}

	/**
	 * count population :
	 *
	 * execute the query and count enterprises & persons
	 * 
	 * @param pArgs		String[]	query parameters (may be null)
	 * @return			Hashtable	attributes NbEnterprise, NbPerson
	 */
	public java.util.Hashtable countPopulation(String[] pArgs)
				throws FrontlineException, AccessDeniedException {

		RequesterBean      requester = getBean();
		getContext().getDataDictionary();

		Hashtable          hashResult = new Hashtable();
		// Records which identifier columns the requester defines: each getter either returns a
		// column name or throws FieldNotInitializedException, and only a normal return adds the
		// key.
		Map<String, Boolean> mapObjectSetInRequester = new HashMap<String, Boolean>();
		try {
			requester.getReqPpePerID();
			mapObjectSetInRequester.put("PerID", true);
		}catch (FieldNotInitializedException e) {
			// not initialized => no PerID
		}
		
		try {
			requester.getReqPpeEntID();
			mapObjectSetInRequester.put("EntID", true);
		}catch (FieldNotInitializedException e) {
			// not initialized => no EntID
		}
				

		int                nbEnt = 0, nbPer = 0, nbNonNom = 0;
		Connection         cx=null;
		Statement          stmt=null;
		ResultSet          rs=null;

		try {
			// execute hands back open JDBC objects; from here this method owns them and closes
			// them in the finally block.
			Hashtable hash = execute(pArgs);
			cx = (Connection) hash.get("Connection");
			stmt = (Statement) hash.get("Statement");
			rs = (ResultSet) hash.get("ResultSet");
		    
			String prevEnt = null;
			
			if (rs != null) {
			   while (rs.next()) {
					String currEnt = null;
					if (mapObjectSetInRequester.containsKey("EntID")) {
						currEnt = rs.getString(requester.getReqPpeEntID());
						if (StringUtils.isEmpty(currEnt) == false) { //Fiche client correct
							// Enterprises are counted when the value changes from the previous
							// non-empty one, not by distinct value, so the count is exact only
							// when rows arrive grouped by enterprise. Example: A, A, B, A gives 3;
							// empty values are skipped and do not reset prevEnt.
							nbEnt += (currEnt.equals(prevEnt) ? 0 : 1);
							prevEnt = currEnt;
						}
					}
					String currPer = null;
					if (mapObjectSetInRequester.containsKey("PerID")) {
						currPer = rs.getString(requester.getReqPpePerID());
						// Persons are counted once per row with a non-empty identifier, with no
						// duplicate check.
						if (StringUtils.isEmpty(currPer) == false) {
							nbPer += 1;
						}
					}
				}
			}

		} catch (SQLException e) {
			logger.error("[Requester.countPopulation] SQL Exception iterating result set", e);
			throw new FrontlineException(
					"[Requester.countPopulation] SQL Exception iterating result set:" + e.getMessage());
		} finally {
			// If execute threw, these references are still null; the resulting
			// NullPointerException is swallowed by each catch together with any close failure.
			try {
				rs.close();
			} catch (Exception e) {

			}
			try {
				stmt.close();
			} catch (Exception e) {

			}
			try {
				cx.close();
			} catch (Exception e) {

			}
		}

		// Both counts stay 0 when the query returns no rows or the requester defines neither
		// identifier column.
		hashResult.put("NbEnterprise", new Integer(nbEnt));
		hashResult.put("NbPerson", new Integer(nbPer));

		return hashResult;
	}

	/**
	 * create a population :
	 * 
	 * create a population based on execution of this requester with given
	 * arguments.
	 * 
	 * @param pArgs String[] query parameters (may be null)
	 * @return PopulationBean the created and filled population
	 * 
	 */
	public PopulationBean createPopulation(String populationName, String[] pArgs) throws FrontlineException, AccessDeniedException {

		PopulationBean     population = null;
		RequesterBean      requester = getBean();
		HttpSession        session = requester.getSession();
		getContext().getDataDictionary();

		// With a session, both beans are bound to it and enforceAccess(2) on a population entry
		// bean must succeed before anything is written; without a session the population is built
		// from the helper's context and no check runs.
		if (requester.getSession() != null) {
			population = new PopulationBean(requester.getSession());
			PopulationEntryBean ppe = new PopulationEntryBean(requester.getSession());
			if (!ppe.enforceAccess(2))
				throw new AccessDeniedException("unable to create population entries");
		} else
			population = new PopulationBean(context);
		
		String             actID = null;
		String             systemID = Utils.validateActor(context, "System", null);

		try {
			// system actor when there is no session or access control is disabled
			if (session == null
					|| ((context.getContextParameter("AccessControlEnabled") != null) && ("false"
							.equalsIgnoreCase(context
									.getContextParameter("AccessControlEnabled"))))) {
				actID = systemID;
			} else {
				// Otherwise an effective actor stored in the session takes precedence over the
				// logged-in actor; both come from session attributes.
				String effectiveID = (String) session.getAttribute("effectiveActorID");
				if (effectiveID == null) {
					actID = (String) session.getAttribute("actorID");
				} else {
					actID = effectiveID;
				}
			}
		} catch (FrontlineException ex) {
            logger.error("[SelectionBean.createPopulation()] FrontlineException : " +
                ex.getMessage());
			throw ex;
		}

		// create a population, and fill it
		String name = (populationName == null ? requester.getReqTitle() : populationName);
		population.setPopName(name);
		population.setPopType(PopulationBean.UNION);
		population.setPopReqID(requester.getReqID());
		// The record is saved with its in-progress flag set before filling, and fillPopulation
		// reads getPopID() to tag every entry; if filling throws, the second save never runs and
		// the stored flag stays set.
		population.setPopInProgress(true);
		population.save();

		population = fillPopulation(population, pArgs, actID);

		// Clearing the flag and saving again also stores the object names, flags and counts that
		// fillPopulation set on the bean.
		population.setPopInProgress(false);
		population.save();

		return population;
	}

	/**
	 * Runs the requester query with pArgs and inserts one PopulationEntry row per result row under
	 * the population's ID, stamped with actID as creator and modifier. It sets object names, flags
	 * and counts on the bean but does not save it; createPopulation does that afterwards. Throws
	 * FrontlineException when the requester has no query or an SQL step fails.
	 */
	public PopulationBean fillPopulation(PopulationBean population, String[] pArgs, String actID) throws FrontlineException, AccessDeniedException {

		RequesterBean      requester = getBean();

		String              reqQuery=null;
		
		int             nbEnt=0, nbPer=0, nbSil=0, nbSup=0, nbJou=0;
		int             nbFob1=0, nbFob2=0, nbFob3=0, nbFob4=0, nbFob5=0;
		int             nbrObjets=0;
		try {
			reqQuery = requester.getReqQuery();
		} catch(FieldNotInitializedException fnie) {
			throw new FrontlineException("Requester has no query defined");
		}

		// populations && field names 
		try { 
			// Object names 1 to 5 are copied only when the requester defines them; an undefined
			// one leaves the population's existing value untouched.
			population.setPopObj1(requester.getReqPopObj1());
			nbrObjets++;
		} catch (FieldNotInitializedException fnie) { 
			// do nothing - proceed
		}
		try {
			population.setPopObj2(requester.getReqPopObj2());
			nbrObjets++;
		} catch (FieldNotInitializedException fnie) {
			// do nothing - proceed
		}
		try {
			population.setPopObj3(requester.getReqPopObj3());
			nbrObjets++;
		} catch (FieldNotInitializedException fnie) {
			// do nothing - proceed
		}
		try {
			population.setPopObj4(requester.getReqPopObj4());
			nbrObjets++;
		} catch (FieldNotInitializedException fnie) {
			// do nothing - proceed
		}
		try {
			population.setPopObj5(requester.getReqPopObj5());
			nbrObjets++;
		} catch (FieldNotInitializedException fnie) {
			// do nothing - proceed
		}

		
		// we have the population ID already
		String             idPop = population.getPopID();

		/**
		 * execute query and insert population entries
		 */
		IdFactory          factory = context.getIdFactory();
		// Two connections are held: con belongs to the result set from execute, and insCon, taken
		// separately from the context, runs the inserts while that result set is still being read.
		Connection         con=null, insCon=null;
		PreparedStatement  pstmt=null;
		Statement          stmt=null;
		ResultSet          rs=null;

		int                nbTotLignes=0;

		boolean fob5IsSet=false, fob4IsSet=false, fob3IsSet=false, fob2IsSet=false, fob1IsSet=false;
		boolean jouIDIsSet=false, supIDIsSet=false, silIDIsSet=false, perIDIsSet=false, entIDIsSet=false;

		String             insQuery=null;
		try {
			insCon = context.getConnection();
			Hashtable hash = execute(pArgs);
			con = (Connection) hash.get("Connection");
			stmt = (Statement) hash.get("Statement");
			rs = (ResultSet) hash.get("ResultSet");
        
			// build insert query
			insQuery = ("INSERT INTO PopulationEntry " + "(PpeID, PpePopID, PpeEntID, PpePerID, PpeSupID, PpeJouID, PpeSilID,"
							  + " PpeFob1, PpeFob2, PpeFob3, PpeFob4, PpeFob5,"
							  + " PpeCreID, PpeModID, PpeCrDt, PpeUpd, PpeAdded, PpeRemoved)"										   
							  + " VALUES ( ?, " + Utils.formatToSQL(context, idPop) + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"	
							  + Utils.formatToSQL(context, actID) + ", " + Utils.formatToSQL(context, actID) + ", "
							  + Utils.formatToSQL(context, new Date()) + ", " + Utils.formatToSQL(context, new Date())
							  + ", 0, 0)");

			// prepare statement
			insQuery = Utils.formatPreparedStatementQueryForUnicode(context, insQuery, new int[]{1,2,3,4,5,6,7,8,9,10,11}); 

			pstmt = insCon.prepareStatement(insQuery);

			// check each field name
			try
			{
				requester.getReqPpePerID();
				perIDIsSet = true;
			} catch (FieldNotInitializedException fnie) {
				perIDIsSet = false;
			}
			try
			{
				requester.getReqPpeEntID();
				entIDIsSet = true;
			} catch (FieldNotInitializedException fnie) {
				entIDIsSet = false;
			}

			try
			{
				requester.getReqPpeJouID();
				jouIDIsSet = true;
			} catch (FieldNotInitializedException fnie) {
				jouIDIsSet = false;
			}

			try
			{
				requester.getReqPpeSilID();
				silIDIsSet = true;
			} catch (FieldNotInitializedException fnie) {
				silIDIsSet = false;
			}
			try
			{
				requester.getReqPpeSupID();
				supIDIsSet = true;
			} catch (FieldNotInitializedException fnie) {
				supIDIsSet = false;
			}
			// Defining a Fob column also copies the matching object name onto the population
			// again. If getReqPopObjN throws here, the catch clears the flag even though
			// getReqPpeFobN succeeded, so that Fob column is then left NULL.
			try {
				requester.getReqPpeFob1();
				fob1IsSet = true;
				String obj1 = requester.getReqPopObj1();
				population.setPopObj1(obj1);
			} catch (FieldNotInitializedException fnie) {
				fob1IsSet = false;
			} // no else: not fatal !
			try {
				requester.getReqPpeFob2();
				fob2IsSet = true;
				String obj2 = requester.getReqPopObj2();
				population.setPopObj2(obj2);
			} catch (FieldNotInitializedException fnie) {
				fob2IsSet = false;
			} // no else: not fatal !
			try {
				requester.getReqPpeFob3();
				fob3IsSet = true;
				String obj3 = requester.getReqPopObj3();
				population.setPopObj3(obj3);
			} catch (FieldNotInitializedException fnie) {
				fob3IsSet = false;
			} // no else: not fatal !
			try {
				requester.getReqPpeFob4();
				fob4IsSet = true;
				String obj4 = requester.getReqPopObj4();
				population.setPopObj4(obj4);
			} catch (FieldNotInitializedException fnie) {
				fob4IsSet = false;
			} // no else: not fatal !
			try {
				requester.getReqPpeFob5();
				fob5IsSet = true;
				String obj5 = requester.getReqPopObj5();
				population.setPopObj5(obj5);
			} catch (FieldNotInitializedException fnie) {
				fob5IsSet = false;
			} // no else: not fatal !

			// Each row gets a fresh ID from the IdFactory, and clearParameters drops the previous
			// row's bindings before all eleven are set again.
			while (rs.next()) {
				nbTotLignes++;
				pstmt.clearParameters();
				// reference the current row in the population
				pstmt.setString(1, factory.getID());
				// retrieve values from the query table, and insert in the population
				if (perIDIsSet) {
					pstmt.setString(3, rs.getString(requester.getReqPpePerID()));
					nbPer++;
				} else
					pstmt.setString(3, null);
				if (entIDIsSet) {
					pstmt.setString(2, rs.getString(requester.getReqPpeEntID()));
					nbEnt++;
				} else
					pstmt.setString(2, null);
				if (supIDIsSet) {
					pstmt.setString(4, rs.getString(requester.getReqPpeSupID()));
					nbSup++;
				} else
					pstmt.setString(4, null);
				if (jouIDIsSet) {
					pstmt.setString(5, rs.getString(requester.getReqPpeJouID()));
					nbJou++;
				} else
					pstmt.setString(5, null);
				if (silIDIsSet) {
					pstmt.setString(6, rs.getString(requester.getReqPpeSilID()));
					nbSil++;
				} else
					pstmt.setString(6, null);
				if (fob1IsSet) {
					pstmt.setString(7, rs.getString(requester.getReqPpeFob1()));
					nbFob1++;
				} else
					pstmt.setString(7, null);
				if (fob2IsSet) {
					pstmt.setString(8, rs.getString(requester.getReqPpeFob2()));
					nbFob2++;
				} else
					pstmt.setString(8, null);
				if (fob3IsSet) {
					pstmt.setString(9, rs.getString(requester.getReqPpeFob3()));
					nbFob3++;
				} else
					pstmt.setString(9, null);
				if (fob4IsSet) {
					pstmt.setString(10, rs.getString(requester.getReqPpeFob4()));
					nbFob4++;
				} else
					pstmt.setString(10, null);
				if (fob5IsSet) {
					pstmt.setString(11, rs.getString(requester.getReqPpeFob5()));
					nbFob5++;
				} else
					pstmt.setString(11, null);

				// One executeUpdate per row with no batching; an SQLException stops the loop after
				// the earlier rows have already been sent.
				pstmt.executeUpdate();
			}// end while(rs.next())
			// These flags record which identifier columns the entries carry; the Fob columns get
			// counts but no flag.
			population.setPopIsPer(perIDIsSet);
			population.setPopIsEnt(entIDIsSet);
			population.setPopIsJou(jouIDIsSet);
			population.setPopIsSil(silIDIsSet);
			population.setPopIsSup(supIDIsSet);
			
			population.setPopEntNbr(nbEnt);
			population.setPopPerNbr(nbPer);
			population.setPopSilNbr(nbSil);
			population.setPopSupNbr(nbSup);
			population.setPopJouNbr(nbJou);
			population.setPopFob1Nbr(nbFob1);
			population.setPopFob2Nbr(nbFob2);
			population.setPopFob3Nbr(nbFob3);
			population.setPopFob4Nbr(nbFob4);
			population.setPopFob5Nbr(nbFob5);
			population.setPopTotNbr(nbTotLignes);
		} catch (SQLException e) {
			logger.error("[Requester.createPopulation()] SQL Exception for query ["
					+ insQuery + "]", e);
			throw new FrontlineException(
					"[RequesterHelper.createPopulation()] SQL Exception for query ["
					+ insQuery + "] :" + e.getMessage());
		} finally {
			// The five resources are closed independently, and a reference left null by an early
			// failure is tolerated by catching NullPointerException.
			try { rs.close(); } catch (NullPointerException e) { } catch (SQLException e) { }
			try {stmt.close(); } catch (NullPointerException e) { } catch (SQLException e) { }
			try {    con.close(); } catch (NullPointerException e) { } catch (SQLException e) { }
			try {pstmt.close(); } catch (NullPointerException e) { } catch (SQLException e) { }
			try {insCon.close(); } catch (NullPointerException e) { } catch (SQLException e) { }
		}
		return population;
	}

	/**
	 * execute a requester :
	 *	
	 * run query and returns the connection, statement, resultset used<br>
	 *
	 * @param	pArgs			Input String[] array of parameters of the query
	 * @return	Hashtable		{Connection,Statement,ResultSet}
	 */
    public Hashtable execute(String pArgs[]) throws FrontlineException {
		// On success the returned table holds the open Connection, Statement and ResultSet under
		// those keys, and the caller must close all three; on failure nothing is returned and the
		// statement and connection are closed here.
		Hashtable          result = new Hashtable();
		Connection         cx = null;
		Statement          stmt = null;
		ResultSet          rs = null;

        String             strQuery = null;
        RequesterBean requester = getBean();
        try {
            strQuery = requester.getReqQuery();
        } catch(FieldNotInitializedException fnie) {
            throw new FrontlineException("Requester has no query defined");
        }

		try {
            DataDictionary dico = getContext().getDataDictionary();

			Vector          vectParams = getQueryParameters();

			// verify args
			if ((vectParams != null) && (vectParams.size() > 0)) {
				if ((pArgs == null) || (pArgs.length < vectParams.size())) {
					throw new FrontlineException( 
                        "Requester: not enough parameters specified. expected "
						 + vectParams.size());
				} else if (pArgs.length > vectParams.size()) {
					throw new FrontlineException(
                        "Requester: too many parameters specified. expected "
						+ vectParams.size());
				}
			}

			// process each parameter
			for (int i = 0; i < vectParams.size(); i++) {
				// The value of the query parameter
				if (pArgs[i] == null) {
					// Null arguments are rejected with their zero-based index; an empty string is
					// accepted and formatted like any other value.
					throw new FrontlineException("Requester: null value not accepted for parameter ["
							+ i + "]");
				}

				/*
				 * query is sent to database (no checking !)
				 * just replace $x$ patterns with the query-time params, which 
				 * are already SQL formatted according to their type.
				 * 
				 */

				Hashtable          row = (Hashtable) vectParams.elementAt(i);
				// check the lookup param : if a type is found, we override
				// the input type with the real type of the field
				String             strNum = (row.get("num") == null ? null : "$" + (String) row.get("num") + "$");
				String             strType = null;
				boolean            isMultival = false;

				// A valid lookup overrides the declared type: OBJ and REF lookups are treated as
				// text, and an MVL lookup turns the argument into a ';'-separated list. Any lookup
				// error is only logged, and the declared type is used instead.
				if (row.get("lookup") != null) {
					try {
						Hashtable hashLookUp = validateLookUp(this.context, (String) row.get("lookup"));
						// no exception means right lookup!

						String lookUpType = (String) hashLookUp.get("type");
						if ("OBJ".equalsIgnoreCase(lookUpType) 
								|| "REF".equalsIgnoreCase(lookUpType)) {
							strType = "CHAR|VARCHAR|LONGVARCHAR|CLOB";
						}
						isMultival = "1".equals((String) hashLookUp.get("multival"));
					} catch (Exception ex) {
						logger.error("[RequesterBean.execute()] error in getting lookup", ex);
					}
				}

				// Without a lookup override, a missing type means text; otherwise the ReqType1
				// reference code from the data dictionary is used and compared below against whole
				// strings such as SMALLINT|INTEGER|BIGINT, so any other code falls into the text
				// branch.
				if (strType == null) {
					strType = (row.get("type") == null ? "CHAR|VARCHAR|LONGVARCHAR|CLOB"
							: dico.getRefCode("ReqType1", (String) row.get("type")));
				}

				Vector             vectValues = null;
				// Example: with a multi-valued lookup the argument a;b;c becomes three values;
				// otherwise the whole argument, including any ';', stays one value.
				if (isMultival) {
					vectValues = Utils.explodeList(pArgs[i], ";");
				} else {
					vectValues = new Vector();
					vectValues.addElement(pArgs[i]);
				}
				// Numeric and BIT values are trimmed and substituted unquoted, so each must parse
				// as a BigDecimal, or be true or false for BIT. For example, " 1.5 " becomes 1.5,
				// while "1,5" or an empty value is rejected with the parameter's index.
				if ("SMALLINT|INTEGER|BIGINT".equals(strType)
					|| "REAL|FLOAT|DOUBLE".equals(strType)
					|| "BIT".equals(strType)) {
					for (int j = 0; j < vectValues.size(); j++) {
						String strValue = (vectValues.elementAt(j) == null ? "" : ((String)vectValues.elementAt(j)).trim());
						if (!isNumericLiteral(strValue)
								&& !("BIT".equals(strType)
										&& ("true".equalsIgnoreCase(strValue) || "false".equalsIgnoreCase(strValue)))) {
							throw new FrontlineException("Requester: invalid value for parameter ["
									+ i + "]");
						}
						vectValues.setElementAt(strValue, j);
					}
				} else {
					// Every other type goes through Utils.formatToSQL before substitution, with a
					// null list element treated as an empty string.
					for (int j = 0; j < vectValues.size(); j++) {
						String strValue = (vectValues.elementAt(j) == null ? "" : (String)vectValues.elementAt(j));
						vectValues.setElementAt(Utils.formatToSQL(context, strValue), j);
					}
				}

				// Several values are joined into one parenthesised, comma-separated group such as
				// (v1, v2, v3); a single value replaces the placeholder directly.
				if (isMultival)
					strQuery = Utils.replace(strQuery, strNum, "(" + Utils.implodeList(vectValues, ", ") + ")");
				else
					strQuery = Utils.replace(strQuery, strNum, (String) vectValues.firstElement());
			} //for params

			logger.debug("[RequesterBean.execute()] query =\n" + strQuery);
			// create connection and statement
			cx = context.getConnection();
			stmt = cx.createStatement();

			// run query
			rs = stmt.executeQuery(strQuery);

			if (cx != null)
				result.put("Connection", cx);
			if (stmt != null)
				result.put("Statement", stmt);
			if (rs != null)
				result.put("ResultSet", rs);
		} catch (FrontlineException ex) {
			throw ex;
		} catch (SQLException ex) {
			logger.error("[RequesterBean.execute()] error in query [" + strQuery + "]", ex);
			throw new FrontlineException("[RequesterBean.execute()] error in query [" + strQuery
					  + "]:" + ex.getMessage());
        } catch (Exception ex) {
            throw new FrontlineException("[RequesterBean.execute()] exception occurred : " + ex.getMessage());
		} finally {
			// close all objects if an exception has occurred
			if (rs == null) {
				try { // do nothing - we don't care about Exceptions in the close method!!
					stmt.close();
				} catch (Exception ex) {
				}
				try { // do nothing - we don't care about Exceptions in the close method!!
					cx.close();
				} catch (Exception ex) {
				}
			}
		}
		// Reached only on success, where rs is non-null and the finally block has left all three
		// objects open for the caller.
		return result;
	}

	/**
	 * Accepts anything BigDecimal can parse, such as -2, 0.5 or 1E3; an empty string, "1,5" or
	 * surrounding spaces make it return false.
	 */
	private static boolean isNumericLiteral(String pValue) {
		try {
			new BigDecimal(pValue);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	/**
	 * verify param String is a lookup
	 * 
	 * @return Hashtable {type,multival,fld,rad,refvalues}, or null for an empty lookup
	 */
	public static Hashtable validateLookUp(FlContext pFlContext, String pStr)
			throws FrontlineException {
		// A lookup is a bracketed type followed by an optional parameter, as in "[TXT] fld",
		// "[REF] rad:te1" or "[MVL]". The type is matched ignoring case, and a null or blank
		// string returns null instead of a table.
		Hashtable          hashResult = new Hashtable();

		String             strResult = null;

		// syntax ok (last array elt != null if the rule uses parameters)

		String             syntax[][] = new String[][] {
				{ "TXT", "<fld>" }, 
				{ "OBJ", "<fld>" },
				{ "REF", "<rad>:<col>" }, 
				{ "MVL", null }, 
				{ "MVL.TXT", "<fld>" },
				{ "MVL.OBJ", "<fld>" }, 
				{ "MVL.REF", "<rad>:<col>" } 
		};

		// Reference-value columns a REF parameter may name; the check below lowercases the
		// caller's column first, so TE1 is accepted as well.
		Vector             vectCols = new Vector(Arrays.asList(new String[] {
				"te1", "te2", "te3", "nu1", "nu2", "nu3", "da1", "da2", "da3", 
				"val" }));

		if (pStr == null || pStr.trim().length() == 0)
			return null;

		DataDictionary     dico = pFlContext.getDataDictionary();

		strResult = pStr.trim();
		// Example: "[MVL.REF] abc:te1" splits at the first ']' into type MVL.REF and parameter
		// abc:te1. "[]" leaves the type null, so no syntax row matches and the unknown-syntax
		// error is thrown.
		if (!strResult.startsWith("["))
			throw new FrontlineException("\"[\" expected at position 1");
		int                index = strResult.indexOf("]");
		if (index < 0)
			throw new FrontlineException("\"]\" expected before end");
		String             strType = strResult.substring(1, index).trim();
		String             strParam = strResult.substring(index + 1).trim();

		boolean            ok = false;

		if (strType.length() == 0) {
			strType = null;
		} else {
			if (strParam.length() == 0)
				strParam = null;
			for (int i = 0; i < syntax.length && !ok; i++) {
				// verify lookup type
				if (syntax[i][0].equalsIgnoreCase(strType)) {
					// set type to non-multival suffix
					if (syntax[i][0].startsWith("MVL")) {
						// MVL types store their last three characters as the base type, plus
						// multival "1": MVL.OBJ yields type OBJ, while bare MVL has no suffix and
						// stores only multival, with no type key.
						if (syntax[i][0].length() > 3) {
							hashResult
									.put("type", syntax[i][0].substring(
											syntax[i][0].length() - 3));
						}
						hashResult.put("multival", "1");
					} else {
						hashResult.put("type", syntax[i][0]);
					}

					ok = true;
					// verify sub parameter syntax and type
					if (syntax[i][1] == null) {
						// The only type without a parameter slot, MVL, rejects trailing text;
						// every other type requires a parameter.
						if (strParam != null)
							throw new FrontlineException("unexpected parameter \""
									+ strParam + "\"");
					} else {
						if (strParam == null)
							throw new FrontlineException("parameter " + syntax[i][1]
									+ " expected");
						// For <fld> the parameter must name a data dictionary field; its SQL name
						// is returned under fld, and any lookup failure is reported as an unknown
						// field.
						if ("<fld>".equals(syntax[i][1])) {
							FieldBean          fldBean = null;

							try {
								fldBean = dico.getFieldByName(strParam);
							} catch (Exception ex) {
								// unknown field
							}
							if (fldBean == null)
								throw new FrontlineException("unknown field named \""
										+ strParam + "\"");
							hashResult.put("fld", fldBean.getFldSql());
						} else if ("<rad>:<col>".equals(syntax[i][1])) {
							// For <rad>:<col> exactly two ':'-separated parts are required, each
							// trimmed, and the first must match a TabRadical in the tables list.
							Vector             vectParams = Utils.explodeList(
									strParam, ":");
							if (vectParams.size() != 2)
								throw new FrontlineException("parameter "
										+ syntax[i][1] + " expected");
							vectParams.setElementAt(((String) vectParams
									.elementAt(0)).trim(), 0);
							vectParams.setElementAt(((String) vectParams
									.elementAt(1)).trim(), 1);
							// verify radical exists
							String             tabID = null;
							String             tabRadical = null;

							try {
								String             fields[] = new String[] { "TabID", "TabRadical" };
								String             query[][] = new String[][] { { "TabRadical = "
										+ Utils.formatToSQL(pFlContext,
												(String) vectParams.firstElement()) } };
								Vector             vectObjs = TablesBean
										.listSummary(pFlContext, fields, query, 0, 1);
								if (vectObjs != null && !vectObjs.isEmpty()) {
									Hashtable          row = (Hashtable) vectObjs
											.firstElement();
									tabID = (String) row.get("TabID");
									tabRadical = (String) row.get("TabRadical");
								}
							} catch (Exception ex) {
							}
							// Errors from the table listing are swallowed, so a failed listing is
							// reported the same way as a missing radical.
							if (tabID == null || tabRadical == null)
								throw new FrontlineException(
										"no reference table corresponding to \""
												+ (String) vectParams.firstElement()
												+ "\"");
							hashResult.put("rad", tabRadical);

							// verify column
							String strCol = (String) vectParams.elementAt(1);
							if (!vectCols.contains(strCol.toLowerCase()))
								throw new FrontlineException("unknown column \""
										+ strCol + "\"");

							// The table's reference values are read with RefID and the chosen Ref
							// column, ordered by RefPos, with RefEnd = null and RefEnd = 0 passed
							// as conditions.
							try {
								String             fields[] = new String[] {
										"RefID","Ref" + strCol };
								String             orderBy[] = new String[] { "RefPos" };
								String             query[][] = new String[][] {
										{"RefTabID = "
										+ Utils.formatToSQL(pFlContext, tabID)}, 
										{"RefEnd = null", "RefEnd = 0"} };

								Vector             vectObjs = RefValuesBean
										.listSummary(pFlContext, fields, query,
												orderBy, true);
								if (vectObjs != null && !vectObjs.isEmpty()) {
									// Walking backwards lets rows with a null value be removed
									// without skipping the next one; kept rows are replaced by
									// two-element vectors [RefID, value].
									for (int j = vectObjs.size() - 1; j >= 0; j--) {
										Hashtable          row = (Hashtable) vectObjs
												.elementAt(j);
										String             refValue = (String) row
												.get("Ref" + strCol);
										String             refID = (String) row.get("RefID");
										if (refValue == null)
											vectObjs.removeElementAt(j);
										else
											vectObjs.setElementAt(new Vector(Arrays.asList(new String[] {refID, refValue})), j);
									}
									if (!vectObjs.isEmpty())
										hashResult.put("refvalues", vectObjs);
								}
							} catch (Exception ex) {
							}
							// A column with no non-null values and a failed listing both end here
							// as a validation error.
							if (hashResult.get("refvalues") == null)
								throw new FrontlineException("no values for column \""
										+ strCol + "\"");
						}
					}
				}
			} // for
		}

		if (!ok)
			throw new FrontlineException("validateLookUp unknown syntax for \"["
					+ strType + "]\"");

		return hashResult;
	}

	/**
	 * write result set to OutputStream<br>
	 * 
	 * separates fields and rows, does introduce headers.<br>
	 * 
	 * @param pOut
	 *            OutputStream where the data is to be written
	 * @param pRs
	 *            ResultSet to be exported
	 * @param pSeparator
	 *            String used to separate the fields
	 * @param pDelimiter
	 *            String used to surround the fields
	 * @param pHeaders
	 *            boolean export headers
	 * 
	 */
	public static void writeTo(FlContext context, OutputStream pOut, ResultSet pRs, String pSeparator, String pDelimiter, boolean pHeaders)
			throws FrontlineException {
		// The stream and the result set are both required. A null separator is treated as empty,
		// while a null delimiter is passed to Utils.implodeList as it is.
		if (pOut == null)
			throw new FrontlineException("[RequesterBean.writeTo()] no OutputStream specified");
		if (pRs == null)
			throw new FrontlineException("[RequesterBean.writeTo()] no ResultSet specified");
		if (pSeparator == null)
			pSeparator = "";

		PrintWriter        out = null;
		try {
			// The PrintWriter wraps the caller's stream and is closed in the finally block, which
			// also closes pOut; the result set is read to its end but left open.
			out = new PrintWriter(pOut);
			ResultSetMetaData  meta = pRs.getMetaData();

			// headers: add field name or display name

			if (pHeaders) {
				DataDictionary     dico = context.getDataDictionary();
				Vector             vectRow = new Vector();

				// Each header is the data dictionary's display name for the column label; any
				// failure, including a label the dictionary does not know, falls back to the raw
				// label.
				for (int i = 0; i < meta.getColumnCount(); i++) {
					String             name = meta.getColumnLabel(i + 1);
					String             disp = null;
					try {
						FieldBean          fldBean = dico.getFieldByName(name);
						disp = fldBean.getFldDisplay();
					} catch (Exception ex) {
						disp = name;
					}
					vectRow.addElement(disp);
				}
				out.println(Utils.implodeList(vectRow, pSeparator, pDelimiter));
			}

			// data rows
			while (pRs.next()) {
				Vector             vectRow = new Vector();
				for (int i = 0; i < meta.getColumnCount(); i++) {
					Object             value = pRs.getObject(i + 1);
					// Nulls become empty strings and dates go through Utils.formatToWeb with its
					// flag set; every other value is written with toString.
					if (value == null)
						vectRow.addElement("");
					else if (value instanceof java.util.Date)
						vectRow.addElement(Utils
								.formatToWeb((java.util.Date) value, true));
					else
						vectRow.addElement(value.toString());
				}
				out.println(Utils.implodeList(vectRow, pSeparator, pDelimiter));
			}
		} catch (SQLException ex) {
			logger.error("Requester writeTo SQL exception from result set", ex);
			throw new FrontlineException("Requester writeOut SQL exception from result set:"
					+ ex.getMessage());
		} catch (Exception ex) {
			logger.error("Requester writeTo exception", ex);
			throw new FrontlineException("Requester writeOut exception:"
					+ ex.getMessage());
		} finally {
			try { // do nothing - we don't care about Exceptions in the close method!!
				out.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Session-aware variant that writes to a caller-owned PrintWriter and never closes it. Without
	 * a session it delegates to the PrintWriter overload below, not the OutputStream one, because
	 * pOut is declared as PrintWriter.
	 */
	public static void writeTo(FlContext context, HttpSession session, PrintWriter pOut, ResultSet pRs, String pSeparator, String pDelimiter,
			boolean pHeaders) throws FrontlineException {
		if (session == null) {
			writeTo(context, pOut, pRs, pSeparator, pDelimiter, pHeaders);
        } else {
			if (pOut == null)
				throw new FrontlineException("[RequesterBean.writeTo()] no PrintWriter specified");
			if (pRs == null)
				throw new FrontlineException("[RequesterBean.writeTo()] no ResultSet specified");
			if (pSeparator == null)
				pSeparator = "";

			try {
				try {
					ResultSetMetaData  meta = pRs.getMetaData();

					// headers: add field name or display name

					if (pHeaders) {
						DataDictionary     dico = context.getDataDictionary();
						Vector             vectRow = new Vector();

						for (int i = 0; i < meta.getColumnCount(); i++) {
							String             name = meta.getColumnLabel(i + 1);
							String             disp = null;
							try {
								FieldBean          fldBean = dico
										.getFieldByName(name);
								disp = fldBean.getFldDisplay();
							} catch (Exception ex) {
								disp = name;
							}
							vectRow.addElement(disp);
						}
						pOut.println(Utils.implodeList(vectRow, pSeparator, pDelimiter));
					}

					// data rows; numeric columns are formatted with the session locale
					while (pRs.next()) {
						Vector             vectRow = new Vector();
						for (int i = 0; i < meta.getColumnCount(); i++) {
							Object             value = pRs.getObject(i + 1);
							// The JDBC column type decides numeric formatting, but a Date value is
							// matched first whatever its column type.
							int columnType = meta.getColumnType(i + 1);

							if (value == null)
								vectRow.addElement("");
							else if (value instanceof java.util.Date)
								vectRow.addElement(Utils.formatToWeb((java.util.Date) value, true));
							
							else if ( (columnType == Types.FLOAT) || (columnType==Types.DOUBLE) 
									|| (columnType==Types.BIT) || (columnType==Types.INTEGER) 
									|| (columnType==Types.NUMERIC) || (columnType==Types.NUMERIC) || (columnType==Types.TINYINT)|| (columnType==Types.REAL)){
								// FLOAT, DOUBLE, BIT, INTEGER, NUMERIC, TINYINT and REAL values
								// use the session locale's number format with at least two
								// fraction digits; for US English, 1234.5 becomes 1,234.50. Other
								// numeric types such as BIGINT, SMALLINT or DECIMAL are written
								// with toString.
								NumberFormat numFormat = NumberFormat.getNumberInstance(
										FlLocale.getInstance(session).getLocale());
			
								numFormat.setMinimumFractionDigits(2);
								
								if(value != null){
									try {
										// A value the format cannot handle, such as a Boolean read
										// from a BIT column, is logged and then written with
										// toString.
										value =  numFormat.format(value);
									} catch (Exception e) {
										logger.error("cannot format value " + value);
									}
								} else {
									value = "";
								}
								vectRow.addElement(value.toString());
							}
							else
								vectRow.addElement(value.toString());
						}
						pOut.println(Utils.implodeList(vectRow, pSeparator, pDelimiter));
					}
				} catch (SQLException ex) {
					logger.error("Requester writeTo SQL exception from result set", ex);
					throw new FrontlineException(
							"Requester writeOut SQL exception from result set:"
									+ ex.getMessage());
				} catch (Exception ex) {
					logger.error("Requester writeTo exception", ex);
					throw new FrontlineException("Requester writeOut exception:"
							+ ex.getMessage());
				}
			} finally {
			}
		}
	}

	/**
	 * Writes to a caller-owned PrintWriter without closing it, using the same header rule as the
	 * other overloads.
	 */
	public static void writeTo(FlContext context, PrintWriter pOut,
			ResultSet pRs, String pSeparator, String pDelimiter, boolean pHeaders)
			throws FrontlineException {
		if (pOut == null)
			throw new FrontlineException("[RequesterBean.writeTo()] no PrintWriter specified");
		if (pRs == null)
			throw new FrontlineException("[RequesterBean.writeTo()] no ResultSet specified");
		if (pSeparator == null)
			pSeparator = "";

		try {
			try {
				ResultSetMetaData  meta = pRs.getMetaData();

				// headers: add field name or display name

				if (pHeaders) {
					DataDictionary     dico = context.getDataDictionary();
					Vector             vectRow = new Vector();

					for (int i = 0; i < meta.getColumnCount(); i++) {
						String             name = meta.getColumnLabel(i + 1);
						String             disp = null;
						try {
							FieldBean          fldBean = dico.getFieldByName(name);
							disp = fldBean.getFldDisplay();
						} catch (Exception ex) {
							disp = name;
						}
						vectRow.addElement(disp);
					}
					pOut.println(Utils.implodeList(vectRow, pSeparator, pDelimiter));
				}

				// data rows
				while (pRs.next()) {
					Vector             vectRow = new Vector();
					for (int i = 0; i < meta.getColumnCount(); i++) {
						Object             value = pRs.getObject(i + 1);
						
						// Null values become empty strings, and dates go through
						// Utils.formatToWeb.
						if (value == null)
							vectRow.addElement("");
						else if (value instanceof java.util.Date)
							vectRow.addElement(Utils.formatToWeb(
									(java.util.Date) value, true));
						
						else if (value instanceof Float)
							vectRow.addElement("float+"+value);
						else
							vectRow.addElement(value.getClass().toString()+"="+value.toString());
					}

					pOut.println(Utils.implodeList(vectRow, pSeparator,
							pDelimiter));
				}
			} catch (SQLException ex) {
				// Any failure, SQL or otherwise, is logged and rethrown as FrontlineException;
				// rows already printed stay in pOut.
				logger.error(
						"Requester writeTo SQL exception from result set", ex);
				throw new FrontlineException(
						"Requester writeOut SQL exception from result set:"
								+ ex.getMessage());
			} catch (Exception ex) {
				logger.error("Requester writeTo exception", ex);
				throw new FrontlineException(
						"Requester writeOut exception:" + ex.getMessage());
			}
		} finally {
		}
	}

}
