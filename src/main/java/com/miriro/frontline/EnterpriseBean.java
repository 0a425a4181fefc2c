/*
 * Holds one row of the Enterprise table in memory and moves it between three places: HTTP request
 * parameters (populateStandardsFromRequest), the current row of a JDBC ResultSet
 * (populateStandardsFromRS), and the parallel column name and value lists built by saveStandards.
 * Unset values are null for strings and lists and the type's MIN_VALUE for numbers. The getters
 * report those as FieldNotInitializedException, and saveStandards writes them as SQL null. Other
 * methods query related Interaction, Location, Opportunity, Person and Solicitation rows by the
 * current entID and load each into its own bean, passing the session when one is set and the
 * context otherwise. On deletion, preDelete checks or removes dependent rows and stores the ID as
 * external data, then postDelete reads that ID back to remove links; the GL methods supply label,
 * address and coordinates for map display and geocoding.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.GeolocalizationHelper;
import com.miriro.frontline.helper.custom.LinkHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.GeolocalizationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Les classes *Bean servent à manipuler une entité (Person, Enterprise, Interaction,
 * Solicitation, Opportunity) et toutes les actions possibles dessus
 *
 * EnterpriseBean implémente FrontlineLoadable :
 * chargement depuis une requête
 *
 */
@SuppressWarnings("unchecked")
public class EnterpriseBean extends BasicBean implements FrontlineLoadable,GeoLocalizable {

	/** Internal logger */
	private static final Log logger = LogFactory.getLog(EnterpriseBean.class);

	/**
	 * Name of the external data used to contain the deleted enterprise ID, read back
	 * after deletion to remove the related links.
	 */
	public static final String DELETED_ENTERPRISE_ID = "deletedEntID";
	
	/**
	 * String fields hold null when unset. Setters and the request loader turn blank text into
	 * null. The ResultSet loader only trims, and the getters rewrite an empty string to null when
	 * they are called.
	 */
	private  String entAddressStatus = null;
	private  String entID = null;
	private  String entCorpName = null;
	private  String entAcronym = null;
	private  String entPhone = null;
	private  String entFax = null;
	private  String entWeb = null;
	private  String entAd1 = null;
	private  String entAd2 = null;
	private  String entAd3 = null;
	private  String entZip = null;
	private  String entCity = null;
	private  String entCtrID = null;
	private  String entSiret = null;
	private  String entSiren = null;
	private  String entNotes = null;
	private  String entPosID = null;
	/**
	 * Numeric fields use the type's MIN_VALUE as the unset marker. Float.MIN_VALUE is the smallest
	 * positive float, not the most negative one, so negative values such as a relative delay of
	 * -0.5 can still be stored. saveStandards writes the marker as SQL null, and rs.wasNull() maps
	 * a database null back to it.
	 */
	private  float entMktPressure = Float.MIN_VALUE;
	/**
	 * Integer.MIN_VALUE marks this int as unset, as for the other int fields, so a stored 0 is a
	 * real value.
	 */
	private  int entDeltaMktPress = Integer.MIN_VALUE;
	private  String entScMktPress = null;	
	/**
	 * computeRelativeDelay multiplies this by a number of days and divides by 365, so it acts as a
	 * rate per year. While it is unset, that method returns false without querying anything.
	 */
	private  float entFrequency = Float.MIN_VALUE;
	private  String entActID = null;
	private  String entOriID = null;
	private  String entAtvID = null;
	private  String entActivDet = null;
	private  String entTyeID = null;
	private  String entRecID = null;
	private  String entSector = null;
	private  int entTurnOver = Integer.MIN_VALUE;
	/**
	 * Written by computeRelativeDelay. 0 means the last done interaction is exactly one period
	 * old, a negative value means it is more recent, and a positive value means more than one
	 * period has passed.
	 */
	private  float entRelativeDelay = Float.MIN_VALUE;
	/**
	 * Multi-valued fields are kept as Vectors of strings, fetched through dbGetMultival rather
	 * than from a column of the row. The setters and the request loader store null instead of an
	 * empty Vector.
	 */
	private  Vector entEveID = null;
	private  Vector entCusID = null;
	private  String entTzoID = null;
	private  Vector entAttID = null;
	private  Vector entAttFileName = null;
	private  String entMatchCode = null;
	/**
	 * This flag has no unset state: it defaults to false, is read with rs.getBoolean and is saved
	 * as the literal 1 or 0.
	 */
	private  boolean entDoubloon = false;
	private  String entEmailPattern = null;
	private  String entCode = null;
	private  String entPrcID = null;
	private  String entCreID = null;
	private  String entModID = null;
	private  Date entCrDt = null;
	private  Date entUpd = null;
	private  String entParentID = null;
	private  int entMbm = Integer.MIN_VALUE;
	private  int entMbs = Integer.MIN_VALUE;
	private  float entMtInvest = Float.MIN_VALUE;
	private  String entScoringInvest = null;
	private  int entDeltaInvest = Integer.MIN_VALUE;
	/**
	 * Coordinates set through setEntLa/setEntLo or the request. updateGeolocalization hands their
	 * column names EntLa and EntLo to GeolocalizationHelper.
	 */
	private  float entLa = Float.MIN_VALUE;
	private  float entLo = Float.MIN_VALUE;
	private  String entGeoCodeStatusID = null;
	private  String entMobileCreationStateID = null;
	/**
	 * Free fields: unlike the other strings, they are not trimmed when read from a row nor by
	 * their setters. Their getters return null instead of throwing.
	 */
	private  String entFld1 = null;
	private  String entFld2 = null;
	private  String entFld3 = null;
	private  String entFld4 = null;
	private  String entFld5 = null;
	private  String entFld6 = null;
	private  String entFld7 = null;
	private  String entFld8 = null;
	private  String entFld9 = null;
	private  String entFld10 = null;
	private  String entIntraVAT = null;
	private  String entOrgType = null;
	private  String entAddressType = null;
	private String entSiteType = null;
	/**
	 * Multi-valued like entEveID and read through dbGetMultival with this row's EntID.
	 */
	private Vector entPartitionID = null;
	private String entStatus = null;
	private String entSolv = null;
	private String entFinanceInfo = null;

	/**
	 * Constructeur signature 1
	 *
	 * @throws FrontlineException
	 */
	public EnterpriseBean() throws FrontlineException {
		// SQL_TABLE_NAME is set in every constructor and returned by getGLType. The static list
		// methods pass the same name explicitly.
		super();
		this.SQL_TABLE_NAME = "Enterprise";
	}

	/**
	 * Constructeur signature 2
	 *
	 * @param FlContext context
	 * @throws FrontlineException
	 */
	public EnterpriseBean(FlContext context) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "Enterprise";
		// No row is read here. entID stays null until a setter or populate method fills it, and
		// the related-row queries all read the raw entID field.
		this.context = context;
	}

	/**
	 * Loads the row for id at once through populateFromID. The context is assigned first because
	 * the loaders and queries of this bean read the data dictionary and connections from it.
	 */
	public EnterpriseBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "Enterprise";
		this.context = context;
		try {
			// A FrontlineException from loading is replaced by a new one carrying the id and the
			// original message. The original exception object is not attached.
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Same as the id and context form, but the context comes from initializeContext(session). The
	 * session is stored first so that the related-list methods later build their beans with it.
	 */
	public EnterpriseBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "Enterprise";
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Fills the bean from the row rs currently points at. The caller keeps ownership of rs.
	 */
	public EnterpriseBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "Enterprise";
		this.context = context;
		try {
			// An SQLException here is logged with its message, SQL state and vendor code, then
			// swallowed, so the constructor returns normally. Other exceptions still propagate.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[EnterpriseBean] SQLException : " + ex.getMessage());
			logger.error("[EnterpriseBean] SQLState : " + ex.getSQLState());
			logger.error("[EnterpriseBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Session twin of the ResultSet constructor: the context is derived through initializeContext
	 * before the row is read, and SQL errors are only logged.
	 */
	public EnterpriseBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "Enterprise";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[EnterpriseBean] SQLException : " + ex.getMessage());
			logger.error("[EnterpriseBean] SQLState : " + ex.getSQLState());
			logger.error("[EnterpriseBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Constructeur signature 0
	 *
	 * @param session
	 * @throws FrontlineException
	 */
	public EnterpriseBean(HttpSession session) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "Enterprise";

		this.session = session;
		// Only sets up the context from the session. No row is read, so entID stays null until
		// set.
		initializeContext(session);
	}

	/**
	 * Recalcule l'entrée du champ "relative delay" s'il y a lieu Le champ
	 * recalculé est le champ EntRelativeDelay (écart avec la période de visite
	 * donné par rendez-vous)
	 *
	 * @return true si le niveau de délai a été recalculé et doit être sauvegardé
	 */
	public boolean computeRelativeDelay(String[] activite) throws SyntaxException, FrontlineException {
		// Works in steps: stop if there is no frequency, map the activity codes to IDs, find the
		// most recent DONE interaction of those activities for this enterprise, turn its age into
		// a relative delay, and report whether the stored value changed. This method never saves,
		// so the caller must save the bean when it returns true.
		DataDictionary monDico = context.getDataDictionary();
		boolean needToSave = false;
		// 		s'il n'y a pas lieu de réévaluer le champ
		//  		renvoyer false sans rien faire
		if (entFrequency == Float.MIN_VALUE) {
			logger.debug("No frequency for this enterprise, cannot continue");
			return needToSave;
		}
		// Reference ID of the DONE interaction status, looked up by code in the IntStiID list.
		// Only interactions with this status count.
		String doneID = monDico.getRefIdByCode("IntStiID", "DONE");
   
		// convert activite[] to atvID[]
		Vector rdvActivitiesV = new Vector();
		// Each activity code is translated to its IntAtvID reference ID and quoted by formatToSQL,
		// and codes the dictionary does not know are dropped. Example: codes {"A","B"} where only
		// A is known give a list with one quoted ID.
		if (activite != null && activite.length > 0) {
			for (int i = 0; i < activite.length; i++) {
				String atvID = monDico.getRefIdByCode("IntAtvID", activite[i]);
				if (atvID != null) {
					rdvActivitiesV.addElement(Utils.formatToSQL(this.context, atvID));
				}
			}
		}
		// implode list into a string
		String rdvActivities = Utils.implodeList(rdvActivitiesV, ",");

		// The IDs are joined with commas into the IN list. Only the IntDate column is requested
		// from listSQL.
		String fields[] = new String[1];
		fields[0] = "IntDate";
		// Joins interactions to this enterprise through the MvaIntCorID link table and
		// Correspondent, keeps the given activities with status DONE, and sorts newest first.
		// Element 0 is therefore the last done interaction.
		String query = "SELECT IntDate \nFROM Interaction, Correspondent, MvaIntCorID \nWHERE CorEntID = " + Utils.formatToSQL(context, getEntID()) + " \n"
				+ "AND MvaText = CorID \n" + "AND IntID = MvaColID \n" + "AND IntAtvID in (" + rdvActivities + ") \n" + "AND IntStiID = " + Utils.formatToSQL(context, doneID) + " \n"
				+ "ORDER BY IntDate DESC";
		logger.debug("Interaction query: " + query);
		Vector objs = InteractionBean.listSQL(context, fields, query);
		// When at least one interaction matches, its date gives the delay.
		if (objs.size() > 0) {
			Hashtable cur = (Hashtable)objs.elementAt(0);
			Date dateLastInter = (Date)cur.get("IntDate");
			logger.debug("Relative Delay : date last int " + dateLastInter);

			Date dateJour = new Date();
			// Age in milliseconds from the last done interaction to now.
			long delayInMS = dateJour.getTime() - dateLastInter.getTime(); // en ms
			// The division is done on long values before the conversion to float, so only whole
			// days count: 36 hours gives 1.0, not 1.5.
			float delayInDays = delayInMS / (1000 * 60 * 60 * 24); // en j
			// Scales the age by the yearly frequency and subtracts 1. Example: frequency 12 and 73
			// days gives 12 * 73 / 365 - 1 = 2.4 - 1 = 1.4. At 30 days the result is about -0.014,
			// just inside one period.
			float newRelativeDelay = entFrequency * delayInDays / 365 - 1; // en fréquence théorique
			logger.debug("new relative delay: " + newRelativeDelay);

			// A save is needed when no delay was stored yet or the new value differs in any way.
			// An identical value returns false.
			if (entRelativeDelay == Float.MIN_VALUE || (entRelativeDelay - newRelativeDelay != 0)) {
				entRelativeDelay = newRelativeDelay;
				needToSave = true;
			}
		} else {
			logger.debug("No interactions for this enterprise, setting entRelativeDelay = Float.MIN_VALUE");
			// With no matching interaction, the delay is cleared to the unset marker in memory
			// while false is returned. The cleared value therefore reaches the database only if
			// the bean is saved for another reason.
			entRelativeDelay = Float.MIN_VALUE;
			needToSave = false;
		}
		return needToSave;
	}

	public Date getCrDt()throws FieldNotInitializedException {
		// Returns the creation timestamp. getEntCrDt reads the same field with the same rule.
		if (entCrDt!=null)return entCrDt;
		throw new FieldNotInitializedException();
	}

	public String getCreID() throws FieldNotInitializedException {
		// String getters other than the free fields follow one shape. An empty string is first
		// rewritten to null in the field itself, and then FieldNotInitializedException is thrown.
		// Callers must catch the exception rather than test for null.
		if ((entCreID==null) || ("".equals(entCreID)))entCreID=null;
		else return entCreID;
		throw new FieldNotInitializedException();
	}

	public String getEntAcronym() throws FieldNotInitializedException {
		// The acronym is stored trimmed by its setter and the request loader, so a value of spaces
		// only never reaches this check from those paths.
		if ((entAcronym==null) || ("".equals(entAcronym)))entAcronym=null;
		else return entAcronym;
		throw new FieldNotInitializedException();
	}

	public String getEntActID() throws FieldNotInitializedException {
		if ((entActID==null) || ("".equals(entActID)))entActID=null;
		else return entActID;
		throw new FieldNotInitializedException();
	}

	public String getEntActivDet() throws FieldNotInitializedException {
		if ((entActivDet==null) || ("".equals(entActivDet)))entActivDet=null;
		else return entActivDet;
		throw new FieldNotInitializedException();
	}

	public String getEntAd1() throws FieldNotInitializedException {
		if ((entAd1==null) || ("".equals(entAd1)))entAd1=null;
		else return entAd1;
		throw new FieldNotInitializedException();
	}

	public String getEntAd2() throws FieldNotInitializedException {
		if ((entAd2==null) || ("".equals(entAd2)))entAd2=null;
		else return entAd2;
		throw new FieldNotInitializedException();
	}

	public String getEntAd3() throws FieldNotInitializedException {
		if ((entAd3==null) || ("".equals(entAd3)))entAd3=null;
		else return entAd3;
		throw new FieldNotInitializedException();
	}

	public Vector getEntAttFileName() throws FieldNotInitializedException {
		// List getters treat an empty Vector as unset in the same way, clearing the field to null
		// before throwing.
		if ((entAttFileName==null) || (entAttFileName.size()==0))entAttFileName=null;
		else return entAttFileName;
		throw new FieldNotInitializedException();
	}

	public Vector getEntAttID() throws FieldNotInitializedException {
		if ((entAttID==null) || (entAttID.size()==0))entAttID=null;
		else return entAttID;
		throw new FieldNotInitializedException();
	}

	public String getEntAtvID() throws FieldNotInitializedException {
		if ((entAtvID==null) || ("".equals(entAtvID)))entAtvID=null;
		else return entAtvID;
		throw new FieldNotInitializedException();
	}

	public String getEntCity() throws FieldNotInitializedException {
		if ((entCity==null) || ("".equals(entCity)))entCity=null;
		else return entCity;
		throw new FieldNotInitializedException();
	}

	public String getEntCode() throws FieldNotInitializedException {
		if ((entCode==null) || ("".equals(entCode)))entCode=null;
		else return entCode;
		// A few getters, this one included, pass the field name to the exception; most pass
		// nothing.
		throw new FieldNotInitializedException("EntCode");
	}

	public String getEntCorpName() throws FieldNotInitializedException {
		if ((entCorpName==null) || ("".equals(entCorpName)))entCorpName=null;
		else return entCorpName;
		throw new FieldNotInitializedException();
	}

	public Date getEntCrDt() throws FieldNotInitializedException {
		// Same field and rule as getCrDt.
		if (entCrDt!=null)return entCrDt;
		throw new FieldNotInitializedException();
	}

	public String getEntCreID() throws FieldNotInitializedException {
		// Same field as getCreID.
		if ((entCreID==null) || ("".equals(entCreID)))entCreID=null;
		else return entCreID;
		throw new FieldNotInitializedException();
	}

	public String getEntCtrID() throws FieldNotInitializedException {
		if ((entCtrID==null) || ("".equals(entCtrID)))entCtrID=null;
		else return entCtrID;
		throw new FieldNotInitializedException();
	}

	public Vector getEntCusID() throws FieldNotInitializedException {
		if ((entCusID==null) || (entCusID.size()==0))entCusID=null;
		else return entCusID;
		throw new FieldNotInitializedException();
	}

	public String getEntEmailPattern() throws FieldNotInitializedException {
		if ((entEmailPattern==null) || ("".equals(entEmailPattern)))entEmailPattern=null;
		else return entEmailPattern;
		throw new FieldNotInitializedException("entEmailPattern");
	}

	public Vector getEntEveID() throws FieldNotInitializedException {
		if ((entEveID==null) || (entEveID.size()==0))entEveID=null;
		else return entEveID;
		throw new FieldNotInitializedException();
	}

	public String getEntFax() throws FieldNotInitializedException {
		if ((entFax==null) || ("".equals(entFax)))entFax=null;
		else return entFax;
		throw new FieldNotInitializedException();
	}

	public float getEntFrequency() throws FieldNotInitializedException {
		// Compares exactly against Float.MIN_VALUE, so any other value, including 0 and negatives,
		// is returned.
		if (entFrequency!=Float.MIN_VALUE)return entFrequency;
		throw new FieldNotInitializedException();
	}

	public String getEntID() throws FieldNotInitializedException {
		// The related-row queries read the entID field directly instead of calling this getter, so
		// they do not go through this check.
		if ((entID==null) || ("".equals(entID)))entID=null;
		else return entID;
		throw new FieldNotInitializedException();
	}

	public String getEntAddressStatus() throws FieldNotInitializedException {
		if ((entAddressStatus==null) || ("".equals(entAddressStatus)))entAddressStatus=null;
		else return entAddressStatus;
		throw new FieldNotInitializedException("entAddressStatus");
	}
	
	public void setEntAddressStatus(String newEntAddressStatus){
		// String setters trim their input and store null for null or blank input, after which the
		// matching getter throws.
		if ((newEntAddressStatus == null) || ("".equals(newEntAddressStatus.trim())))this.entAddressStatus = null;
		else this.entAddressStatus = newEntAddressStatus.trim();
	}

	public String getEntMatchCode() throws FieldNotInitializedException {
		if ((entMatchCode==null) || ("".equals(entMatchCode)))entMatchCode=null;
		else return entMatchCode;
		throw new FieldNotInitializedException();
	}

	public int getEntMbm() throws FieldNotInitializedException {
		// Same field as getMbm.
		if (entMbm!=Integer.MIN_VALUE)return entMbm;
		throw new FieldNotInitializedException();
	}

	public int getEntMbs() throws FieldNotInitializedException {
		if (entMbs!=Integer.MIN_VALUE)return entMbs;
		throw new FieldNotInitializedException();
	}

	public String getEntModID() throws FieldNotInitializedException {
		if ((entModID==null) || ("".equals(entModID)))entModID=null;
		else return entModID;
		throw new FieldNotInitializedException();
	}

	public String getEntNotes() throws FieldNotInitializedException {
		if ((entNotes==null) || ("".equals(entNotes)))entNotes=null;
		else return entNotes;
		throw new FieldNotInitializedException();
	}

	public String getEntOriID() throws FieldNotInitializedException {
		if ((entOriID==null) || ("".equals(entOriID)))entOriID=null;
		else return entOriID;
		throw new FieldNotInitializedException();
	}

	public String getEntPhone() throws FieldNotInitializedException {
		if ((entPhone==null) || ("".equals(entPhone)))entPhone=null;
		else return entPhone;
		throw new FieldNotInitializedException();
	}

	public String getEntPosID() throws FieldNotInitializedException {
		if ((entPosID==null) || ("".equals(entPosID)))entPosID=null;
		else return entPosID;
		throw new FieldNotInitializedException();
	}

	public float getEntMktPressure() throws FieldNotInitializedException {
		// Throws when the value was never set or was loaded as SQL null.
		if (entMktPressure != Float.MIN_VALUE)
			return entMktPressure;
		throw new FieldNotInitializedException();
	}
	
	public int getEntDeltaMktPress() throws FieldNotInitializedException {
		if (entDeltaMktPress != Integer.MIN_VALUE)
			return entDeltaMktPress;
		throw new FieldNotInitializedException();
	}
	
	public String getEntScMktPress() throws FieldNotInitializedException {
		// Same empty-to-null rewrite as the other string getters.
		if (entScMktPress == null || "".equals(entScMktPress))
			entScMktPress = null;
		else
			return entScMktPress;
		throw new FieldNotInitializedException();
	}
	
	public String getEntPrcID() throws FieldNotInitializedException {
		if ((entPrcID==null) || ("".equals(entPrcID)))entPrcID=null;
		else return entPrcID;
		throw new FieldNotInitializedException("EntPrcID");
	}

	public String getEntRecID() throws FieldNotInitializedException {
		if ((entRecID==null) || ("".equals(entRecID)))entRecID=null;
		else return entRecID;
		throw new FieldNotInitializedException();
	}

	public float getEntRelativeDelay() throws FieldNotInitializedException {
		// Throws until computeRelativeDelay or a setter has stored a value, and again after
		// computeRelativeDelay cleared it.
		if (entRelativeDelay!=Float.MIN_VALUE)return entRelativeDelay;
		throw new FieldNotInitializedException();
	}

	public String getEntSector() throws FieldNotInitializedException {
		if ((entSector==null) || ("".equals(entSector)))entSector=null;
		else return entSector;
		throw new FieldNotInitializedException();
	}

	public String getEntSiren() throws FieldNotInitializedException {
		if ((entSiren==null) || ("".equals(entSiren)))entSiren=null;
		else return entSiren;
		throw new FieldNotInitializedException();
	}

	public String getEntSiret() throws FieldNotInitializedException {
		if ((entSiret==null) || ("".equals(entSiret)))entSiret=null;
		else return entSiret;
		throw new FieldNotInitializedException();
	}

	public int getEntTurnOver() throws FieldNotInitializedException {
		if (entTurnOver!=Integer.MIN_VALUE)return entTurnOver;
		throw new FieldNotInitializedException();
	}

	public String getEntTyeID() throws FieldNotInitializedException {
		if ((entTyeID==null) || ("".equals(entTyeID)))entTyeID=null;
		else return entTyeID;
		throw new FieldNotInitializedException();
	}

	public String getEntTzoID() throws FieldNotInitializedException {
		if ((entTzoID==null) || ("".equals(entTzoID)))entTzoID=null;
		else return entTzoID;
		throw new FieldNotInitializedException("EntTzoID");
	}

	public Date getEntUpd() throws FieldNotInitializedException {
		if (entUpd!=null)return entUpd;
		throw new FieldNotInitializedException();
	}

	public String getEntWeb() throws FieldNotInitializedException {
		if ((entWeb==null) || ("".equals(entWeb)))entWeb=null;
		else return entWeb;
		throw new FieldNotInitializedException();
	}

	public String getEntZip() throws FieldNotInitializedException {
		if ((entZip==null) || ("".equals(entZip)))entZip=null;
		else return entZip;
		throw new FieldNotInitializedException();
	}

	public String getID()throws FieldNotInitializedException {
		// getID and getEntID read the same field with the same rules.
		if (entID==null || "".equals(entID))entID=null;
		else return entID;
		throw new FieldNotInitializedException();
	}

	public Vector getInteractions() throws FrontlineException {
		// Collects every interaction linked through a correspondent, either directly to this
		// enterprise or to a person whose PerEntID is this enterprise. Each is returned as a fully
		// loaded InteractionBean, newest first.
		Vector result = new Vector();
		String query = "SELECT DISTINCT IntID, IntDate "+
			"FROM Interaction, MvaIntCorID, Correspondent "+
			"WHERE IntID = MvaColID and MvaText = CorID "+
			"and (CorEntID =" + Utils.formatToSQL(context, entID)  +" or (CorPerID in ("+
			"select distinct PerID from Person where PerEntID = "+Utils.formatToSQL(context,entID)+"))) "+
			"ORDER BY IntDate DESC";

		// The three references start as null so that the finally block can close whatever was
		// actually opened.
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(query);
			// Each row builds a bean, which loads its own record. A row that raises
			// AccessDeniedException is skipped silently, so the result can be shorter than the row
			// count.
			while (rs.next()) {
				// The session is passed when this bean has one, so the new bean derives its own
				// context from it; otherwise this bean's context is shared.
				if (session!=null) {
					try {
						result.addElement(new InteractionBean(rs.getString("IntID"),session));
					} catch (AccessDeniedException ade) {;}
				} else {
					try {
						result.addElement(new InteractionBean(rs.getString("IntID"),context));
					} catch (AccessDeniedException ade) {;}
				}
			}
		} catch (SQLException sqle) {
			// SQL failures are wrapped in a FrontlineException naming this method, and the finally
			// block still runs.
			throw new FrontlineException("SQLException in EnterpriseBean.getInteractions()\n" + sqle.getMessage());
		} finally {
			// Each close has its own try, so one failure does not stop the others. That includes
			// the NullPointerException raised when an earlier step failed and left a reference
			// null. The order is result set, statement, then connection.
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	/**
	 * Unlike the form without arguments, this lists only interactions of correspondents whose
	 * CorEntID is this enterprise, not those reached through persons.
	 */
	public Vector getInteractions(int max) throws FrontlineException {
		Vector result = new Vector();
		// A max of 0 or less means no limit.
		boolean all = max < 1;
		int i = 0;
		String query = "SELECT DISTINCT IntID, IntDate " +
			"FROM Interaction, MvaIntCorID, Correspondent " +
			"WHERE IntID = MvaColID and MvaText = CorID " +
			"and CorEntID = " + Utils.formatToSQL(context,entID) +
			" ORDER BY IntDate DESC";
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(query);
			// rs.next() runs before the count test, then i++ < max lets exactly max rows through.
			// With max 3, the values 0, 1 and 2 pass and the fourth test fails. Rows skipped for
			// access reasons still use up one of the max.
			while (rs.next() && (all || i++ < max)) {
				if (session!=null){
					try {
						result.addElement(new InteractionBean(rs.getString("IntID"),session));
					} catch(AccessDeniedException ade){}
				} else {
					try {
						result.addElement(new InteractionBean(rs.getString("IntID"),context));
					} catch(AccessDeniedException ade){}
				}
			}
		} catch (SQLException sqle) {
			throw new FrontlineException("SQLException in EnterpriseBean.getInteractions()\n" + sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public Vector getLinks() throws FrontlineException {
		// Delegates to LinkHelper with both session and context. The entID selects whose links are
		// returned.
		return LinkHelper.getLinks(session, context, entID);
	}

	public Vector getLocations() throws FrontlineException {
		// Locations whose LocEntID is this enterprise, sorted by name.
		String query = "SELECT DISTINCT LocID, LocName FROM Location WHERE LocEntID = " + Utils.formatToSQL(context,entID) + " ORDER BY LocName";
		Vector result = new Vector();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(query);
			while (rs.next()) {
				if (session!=null) {
					try {
						// A location that raises AccessDeniedException is left out of the result.
						result.addElement(new LocationBean(rs.getString("LocID"),session));
					} catch(AccessDeniedException ade){}
				} else {
					try {
						result.addElement(new LocationBean(rs.getString("LocID"),context));
					} catch(AccessDeniedException ade){}
				}
			}
		} catch (SQLException sqle) {
			// Here the FrontlineException carries only the SQL message.
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public Vector getLocations(int max) throws FrontlineException {
		// Same limit rule as getInteractions(int): a max below 1 lists every location.
		boolean all = max < 1;
		int i = 0;
		String query = "SELECT DISTINCT LocID, LocName FROM Location WHERE LocEntID = "
		+Utils.formatToSQL(context,entID)+" ORDER BY LocName";
		Vector result = new Vector();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(query);
			// With max 2, only the first two locations by name are loaded; later rows are never
			// turned into beans.
			while (rs.next() && (all || i++ < max)) {
				if (session!=null) {
					try {
						result.addElement(new LocationBean(rs.getString("LocID"),session));
					} catch(AccessDeniedException ade){}
				} else {
					try {
						result.addElement(new LocationBean(rs.getString("LocID"),context));
					} catch(AccessDeniedException ade){}
				}
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public int getMbm() throws FieldNotInitializedException {
		if (entMbm!=Integer.MIN_VALUE)return entMbm;
		throw new FieldNotInitializedException();
	}

	public int getMbs() throws FieldNotInitializedException {
		if (entMbs!=Integer.MIN_VALUE)return entMbs;
		throw new FieldNotInitializedException();
	}

	public String getModID() throws FieldNotInitializedException {
		if ((entModID==null) || ("".equals(entModID)))entModID=null;
		else return entModID;
		throw new FieldNotInitializedException();
	}

	public Vector getOpportunities() throws FrontlineException {
		Vector result = new Vector();
		// Opportunities of this enterprise, newest OppDate first, then by title.
		String sqlQuery = "Select Distinct OppID, OppDate, OppTitle from Opportunity where OppEntID = "+ Utils.formatToSQL(context,entID) + " order by OppDate DESC, OppTitle";

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(sqlQuery);
			while (rs.next()) {
				// currOpp stays null when the bean raises AccessDeniedException, and that null is
				// still added. The result therefore has one element per row, and callers must
				// expect null entries.
				OpportunityBean currOpp = null;
				if (session!=null) {
					try {
						currOpp = new OpportunityBean(rs.getString("OppID"),session);
					} catch (AccessDeniedException ade) {
					}
				} else {
					try {
						currOpp = new OpportunityBean(rs.getString("OppID"),context);
					} catch (AccessDeniedException ade) {
					}
				}
				result.addElement(currOpp);
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public Vector getOpportunities(int max) throws FrontlineException {
		Vector result = new Vector();
		String sqlQuery = "Select Distinct OppID, OppDate, OppTitle from Opportunity where OppEntID = "+ Utils.formatToSQL(context,entID) + " order by OppDate DESC, OppTitle";

		// A max below 1 lists every opportunity.
		boolean all = max < 1;
		int i = 0;

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(sqlQuery);
			// Same cut-off rule as the other limited lists, and null entries for denied rows count
			// toward max.
			while (rs.next() && (all || i++ < max)) {
				OpportunityBean currOpp = null;
				if (session!=null) {
					try {
						currOpp = new OpportunityBean(rs.getString("OppID"),session);
					} catch (AccessDeniedException ade) {
					}
				} else {
					try {
						currOpp = new OpportunityBean(rs.getString("OppID"),context);
					} catch (AccessDeniedException ade) {
					}
				}
				result.addElement(currOpp);
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public Vector getPersons() throws FrontlineException {
		// Persons of this enterprise ordered by name. Rows denied by AccessDeniedException are
		// left out, unlike in getOpportunities.
		String query="SELECT DISTINCT PerID, PerName FROM Person WHERE PerEntID = "+Utils.formatToSQL(context,entID) + " ORDER BY PerName";
		Vector result = new Vector();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(query);
			while (rs.next()) {
				if (session!=null) {
					try {
						result.addElement(new PersonBean(rs.getString("PerID"),session));
					} catch(AccessDeniedException ade){}
				} else {
					try {
						result.addElement(new PersonBean(rs.getString("PerID"),context));
					} catch(AccessDeniedException ade){}
				}
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public Vector getPersons(int max) throws FrontlineException {
		String query = "SELECT DISTINCT PerID, PerName FROM Person WHERE PerEntID = " + Utils.formatToSQL(context,entID) + " ORDER BY PerName";
		// A max below 1 lists every person.
		boolean all = max < 1;
		int i = 0;
		Vector result = new Vector();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(query);
			// With max 5 and 3 persons, rs.next() ends the loop after the third row.
			while (rs.next() && (all || i++ < max)) {
				if (session!=null) {
					try {
						result.addElement(new PersonBean(rs.getString("PerID"),session));
					} catch(AccessDeniedException ade){}
				} else {
					try {
						result.addElement(new PersonBean(rs.getString("PerID"),context));
					} catch(AccessDeniedException ade){}
				}
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public Vector getSolicitations() throws FrontlineException {
		Vector result = new Vector();
		// Solicitations reach the enterprise through their person: SolPerID must join a Person
		// whose PerEntID is this enterprise. Newest SolCrDt first, then by subject.
		String sqlQuery = "Select Distinct SolID, SolCrDt, SolSubject, SolPerID, SolActID from Solicitation, Person where SolPerID = PerID and PerEntID = "+ Utils.formatToSQL(context,entID) + " order by SolCrDt DESC, SolSubject";

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(sqlQuery);
			while (rs.next()) {
				// As in getOpportunities, a denied row adds a null entry.
				SolicitationBean currSol = null;
				if (session!=null) {
					try {
						currSol = new SolicitationBean(rs.getString("SolID"),session);
					} catch (AccessDeniedException ade) {}
				} else {
					try {
						currSol = new SolicitationBean(rs.getString("SolID"),context);
					} catch (AccessDeniedException ade) {}
				}
				result.addElement(currSol);
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public Vector getSolicitations(int max) throws FrontlineException {
		Vector result = new Vector();
		String sqlQuery = "Select Distinct SolID, SolCrDt, SolSubject, SolPerID, SolActID from Solicitation, Person where SolPerID = PerID and PerEntID = "+ Utils.formatToSQL(context,entID) + " order by SolCrDt DESC, SolSubject";

		// A max of 1 or more caps the list, and null entries count toward it.
		boolean all = max < 1;
		int i = 0;

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(sqlQuery);
			while (rs.next() && (all || i++ < max)) {
				SolicitationBean currSol = null;
				if (session!=null) {
					try {
						currSol = new SolicitationBean(rs.getString("SolID"),session);
					} catch (AccessDeniedException ade) {}
				} else {
					try {
						currSol = new SolicitationBean(rs.getString("SolID"),context);
					} catch (AccessDeniedException ade) {}
				}
				result.addElement(currSol);
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public Date getUpd() throws FieldNotInitializedException {
		// Same field as getEntUpd.
		if (entUpd!=null)return entUpd;
		throw new FieldNotInitializedException();
	}
	
	public String getEntFld1() {
		// Free-field getters never throw. Null and empty both give null, and an empty value is
		// stored back as null.
		if ((entFld1==null) || ("".equals(entFld1)))entFld1=null;
		else return entFld1;
		return null;
	}
	
	public String getEntFld2() {
		if ((entFld2==null) || ("".equals(entFld2)))entFld2=null;
		else return entFld2;
		return null;
	}
	
	public String getEntFld3() {
		if ((entFld3==null) || ("".equals(entFld3)))entFld3=null;
		else return entFld3;
		return null;
	}
	
	public String getEntFld4() {
		if ((entFld4==null) || ("".equals(entFld4)))entFld4=null;
		else return entFld4;
		return null;
	}
	
	public String getEntFld5() {
		if ((entFld5==null) || ("".equals(entFld5)))entFld5=null;
		else return entFld5;
		return null;
	}
	
	public String getEntFld6() {
		if ((entFld6==null) || ("".equals(entFld6)))entFld6=null;
		else return entFld6;
		return null;
	}
	
	public String getEntFld7() {
		if ((entFld7==null) || ("".equals(entFld7)))entFld7=null;
		else return entFld7;
		return null;
	}
	
	public String getEntFld8() {
		if ((entFld8==null) || ("".equals(entFld8)))entFld8=null;
		else return entFld8;
		return null;
	}
	
	public String getEntFld9() {
		if ((entFld9==null) || ("".equals(entFld9)))entFld9=null;
		else return entFld9;
		return null;
	}
	
	public String getEntFld10() {
		if ((entFld10==null) || ("".equals(entFld10)))entFld10=null;
		else return entFld10;
		return null;
	}
	
	public boolean hasOpportunities() throws FrontlineException {
		// Only existence matters: the first row sets true and the remaining rows are not read.
		String query = "SELECT OppID FROM Opportunity WHERE OppEntID = " + Utils.formatToSQL(context,entID);

		boolean result = false;

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(query);
			if(rs.next())result=true;
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public boolean hasPersons() throws FrontlineException {
		// Same existence check on Person. preDelete uses it and hasOpportunities to refuse
		// deletion.
		String query = "SELECT PerID FROM Person WHERE PerEntID = " + Utils.formatToSQL(context,entID);
		boolean result = false;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con=context.getConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(query);
			if(rs.next())result=true;
		} catch (SQLException sqle) {
			throw new FrontlineException(sqle.getMessage());
		} finally {
			try {rs.close();} catch(Exception e){}
			try {stmt.close();} catch(Exception e){}
			try {con.close();} catch(Exception e){}
		}
		return result;
	}

	public boolean isEntDoubloon(){
		// Plain flag read, since the flag has no unset state.
		return entDoubloon;
	}

	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// Every list overload fills in defaults and calls the inherited seven-argument list with
		// the table name Enterprise. The defaults are a null query, a null order, 0 for indexdebut
		// and nbreElem, and false for And.
		return list(context,"Enterprise", (String[][])null, null, 0, 0, false);
	}

	public static Vector list(FlContext context,String[][]query) throws SyntaxException, FrontlineException {
		// The String[][] query is passed through unchanged. Its format belongs to the inherited
		// list method.
		return list(context, "Enterprise", query, null, 0, 0, false);
	}

	public static Vector list(FlContext context,String[][]query,String[] orderby)throws SyntaxException , FrontlineException {
		return list(context, "Enterprise", query, orderby, 0, 0, false);
	}

	public static Vector list(FlContext context,String[][]query,String[] orderby,int indexdebut,int nbreElem)throws SyntaxException , FrontlineException {
		return list(context, "Enterprise", query, orderby, indexdebut, nbreElem,false);
	}

	public static Vector list(FlContext context,String[][]query,String[] orderby,int indexdebut,int nbreElem,boolean And)throws SyntaxException , FrontlineException {
		// The most complete FlContext overload: every argument is passed as given, and only the
		// table name is added.
		return list(context, "Enterprise", query, orderby, indexdebut, nbreElem,And);
	}

	public static Vector list(FlContext context,String[][]query,String[] orderby,boolean And)throws SyntaxException , FrontlineException {
		return list(context, "Enterprise", query,orderby,0,0,And);
	}

	public static Vector list(FlContext context,String[][]query,int indexdebut,int nbreElem) throws SyntaxException , FrontlineException {
		return list(context, "Enterprise", query,null,indexdebut,nbreElem,false);
	}

	public static Vector list(FlContext context,String[][]query,int indexdebut,int nbreElem,boolean And)throws SyntaxException , FrontlineException {
		return list(context, "Enterprise", query,null,indexdebut,nbreElem,And);
	}

	public static Vector list(FlContext context,String[][]query,boolean And)throws SyntaxException , FrontlineException {
		return list(context, "Enterprise", query,null,0,0,And);
	}

	public static Vector list(FlContext context,String[] orderby)throws SyntaxException , FrontlineException {
		// The cast gives the null a type so the call resolves to the overload taking a String[][]
		// query.
		return list(context, "Enterprise", (String[][])null,orderby,0,0,false);
	}

	public static Vector list(FlContext context, String[] orderby, int indexdebut, int nbelem)throws SyntaxException , FrontlineException {
		return list(context, "Enterprise", (String[][])null,orderby,indexdebut,nbelem,false);
	}

	public static Vector list(FlContext context,int indexdebut,int nbreElem)throws SyntaxException , FrontlineException {
		return list(context, "Enterprise", (String[][])null,null,indexdebut,nbreElem,false);
	}

	// HTTPSESSION
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The HttpSession overloads mirror the FlContext ones one for one, passing the session
		// instead of a context.
		return list(session, "Enterprise", (String[][])null, null, 0, 0, false);
	}

	public static Vector list(HttpSession session,String[][]query) throws SyntaxException, FrontlineException {
		return list(session, "Enterprise", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession session,String[][]query,String[] orderby)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", query, orderby, 0, 0, false);
	}

	public static Vector list(HttpSession session,String[][]query,String[] orderby,int indexdebut,int nbreElem)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", query, orderby, indexdebut, nbreElem,false);
	}

	public static Vector list(HttpSession session,String[][]query,String[] orderby,int indexdebut,int nbreElem,boolean And)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", query, orderby, indexdebut, nbreElem,And);
	}

	public static Vector list(HttpSession session,String[][]query,String[] orderby,boolean And)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", query,orderby,0,0,And);
	}

	public static Vector list(HttpSession session,String[][]query,int indexdebut,int nbreElem) throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", query,null,indexdebut,nbreElem,false);
	}

	public static Vector list(HttpSession session,String[][]query,int indexdebut,int nbreElem,boolean And)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", query,null,indexdebut,nbreElem,And);
	}

	public static Vector list(HttpSession session,String[][]query,boolean And)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", query,null,0,0,And);
	}

	public static Vector list(HttpSession session,String[] orderby)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", (String[][])null,orderby,0,0,false);
	}

	public static Vector list(HttpSession session,String[] orderby, int indexdebut, int nbelem)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", (String[][])null,orderby,indexdebut,nbelem,false);
	}

	public static Vector list(HttpSession session,int indexdebut,int nbreElem)throws SyntaxException , FrontlineException {
		return list(session, "Enterprise", (String[][])null,null,indexdebut,nbreElem,false);
	}

	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		// The listSummary overloads use the same defaults as list and add the fields array, which
		// is passed through unchanged.
		return listSummary(context, "Enterprise", fields, (String[][])null, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][]query) throws SyntaxException, FrontlineException {
		return listSummary(context, "Enterprise", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][]query, String[] orderby)throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, query, orderby, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][]query, String[] orderby, int indexdebut, int nbreElem)throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, query, orderby, indexdebut, nbreElem,false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][]query, String[] orderby, int indexdebut, int nbreElem, boolean And)throws SyntaxException , FrontlineException {
		// The most complete FlContext listSummary overload: only the table name is added.
		return listSummary(context, "Enterprise", fields, query, orderby, indexdebut, nbreElem,And);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][]query, String[] orderby, boolean And)throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, query,orderby,0,0,And);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][]query, int indexdebut, int nbreElem) throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, query,null,indexdebut,nbreElem,false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][]query, int indexdebut, int nbreElem, boolean And)throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, query,null,indexdebut,nbreElem,And);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][]query, boolean And)throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, query,null,0,0,And);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderby)throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, (String[][])null,orderby,0,0,false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderby, int indexdebut, int nbelem)throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, (String[][])null,orderby,indexdebut,nbelem,false);
	}

	public static Vector listSummary(FlContext context, String[] fields, int indexdebut,int nbreElem)throws SyntaxException , FrontlineException {
		return listSummary(context, "Enterprise", fields, (String[][])null,null,indexdebut,nbreElem,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		// HttpSession twin of listSummary(FlContext, String[]).
		return listSummary(session, "Enterprise", fields, (String[][])null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][]query) throws SyntaxException, FrontlineException {
		return listSummary(session, "Enterprise", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][]query, String[] orderby)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, query, orderby, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][]query, String[] orderby, int indexdebut, int nbreElem)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, query, orderby, indexdebut, nbreElem,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][]query, String[] orderby, int indexdebut, int nbreElem, boolean And)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, query, orderby, indexdebut, nbreElem,And);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][]query, String[] orderby, boolean And)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, query,orderby,0,0,And);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][]query, int indexdebut, int nbreElem) throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, query,null,indexdebut,nbreElem,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][]query, int indexdebut, int nbreElem, boolean And)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, query,null,indexdebut,nbreElem,And);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][]query, boolean And)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, query,null,0,0,And);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderby)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, (String[][])null,orderby,0,0,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderby, int indexdebut, int nbelem)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, (String[][])null,orderby,indexdebut,nbelem,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, int indexdebut,int nbreElem)throws SyntaxException , FrontlineException {
		return listSummary(session, "Enterprise", fields, (String[][])null,null,indexdebut,nbreElem,false);
	}

	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Updates fields from the request with three outcomes per field. A parameter that is
		// present sets the field, with blank giving null or the unset marker. A field named in
		// $$presentFields but absent from the request is cleared. Any other field keeps its
		// current value.
		Enumeration names = request.getParameterNames();
		// Separator for multi-valued parameters and for the $$presentFields list. It defaults to |
		// when the request does not send one.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator==null)multivalSeparator="|";
		// Example: $$presentFields=EntFax|EntWeb with only EntWeb sent sets entWeb from the
		// request and sets entFax to null.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),multivalSeparator);
		// Parameter names are copied into a Vector so that contains() can be asked once per field.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())attributeNames.addElement(names.nextElement());
		if (attributeNames.contains("EntCorpName")) {
			// Values pass through Utils.translateParam and are trimmed, and an empty result
			// becomes null.
			String param = Utils.translateParam(context, request.getParameter("EntCorpName")).trim();
			this.entCorpName = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntCorpName"))this.entCorpName = null;

		if (attributeNames.contains("EntParentID")) {
			String param = Utils.translateParam(context, request.getParameter("EntParentID")).trim();
			this.entParentID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntParentID"))this.entParentID = null;

		if (attributeNames.contains("EntAcronym")) {
			String param = Utils.translateParam(context, request.getParameter("EntAcronym")).trim();
			this.entAcronym = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntAcronym"))this.entAcronym = null;
		if (attributeNames.contains("EntPhone")) {
			String param = Utils.translateParam(context, request.getParameter("EntPhone")).trim();
			this.entPhone = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntPhone"))this.entPhone = null;
		if (attributeNames.contains("EntFax")) {
			String param = Utils.translateParam(context, request.getParameter("EntFax")).trim();
			this.entFax = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFax"))this.entFax = null;
		if (attributeNames.contains("EntWeb")) {
			String param = Utils.translateParam(context, request.getParameter("EntWeb")).trim();
			this.entWeb = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntWeb"))this.entWeb = null;

		// EntAddressStatus follows the same rule. Its setter elsewhere also trims and turns blank
		// into null.
		if (attributeNames.contains("EntAddressStatus")) {
			String param = Utils.translateParam(context, request.getParameter("EntAddressStatus")).trim();
			this.entAddressStatus = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntAddressStatus"))this.entAddressStatus = null;
		
		if (attributeNames.contains("EntAd1")) {
			String param = Utils.translateParam(context, request.getParameter("EntAd1")).trim();
			this.entAd1 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntAd1"))this.entAd1 = null;

		if (attributeNames.contains("EntAd2")) {
			String param = Utils.translateParam(context, request.getParameter("EntAd2")).trim();
			this.entAd2 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntAd2"))this.entAd2 = null;

		if (attributeNames.contains("EntAd3")) {
			String param = Utils.translateParam(context, request.getParameter("EntAd3")).trim();
			this.entAd3 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntAd3"))this.entAd3 = null;
		if (attributeNames.contains("EntZip")) {
			String param = Utils.translateParam(context, request.getParameter("EntZip")).trim();
			this.entZip = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntZip"))this.entZip = null;
		if (attributeNames.contains("EntCity")) {
			String param = Utils.translateParam(context, request.getParameter("EntCity")).trim();
			this.entCity = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntCity"))this.entCity = null;
		if (attributeNames.contains("EntCtrID")) {
			String param = Utils.translateParam(context, request.getParameter("EntCtrID")).trim();
			this.entCtrID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntCtrID"))this.entCtrID = null;
		if (attributeNames.contains("EntSiret")) {
			String param = Utils.translateParam(context, request.getParameter("EntSiret")).trim();
			this.entSiret = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntSiret"))this.entSiret = null;
		if (attributeNames.contains("EntSiren")) {
			String param = Utils.translateParam(context, request.getParameter("EntSiren")).trim();
			this.entSiren = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntSiren"))this.entSiren = null;
		if (attributeNames.contains("EntNotes")) {
			String param = Utils.translateParam(context, request.getParameter("EntNotes")).trim();
			this.entNotes = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntNotes"))this.entNotes = null;
		if (attributeNames.contains("EntPosID")) {
			String param = Utils.translateParam(context, request.getParameter("EntPosID")).trim();
			this.entPosID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntPosID"))this.entPosID = null;
		if (attributeNames.contains("EntMktPressure")) {
			String param = Utils.translateParam(context, request.getParameter("EntMktPressure")).trim();
			try {
				// Numbers are parsed by Utils.formatNumberFromWeb with the session, so they follow
				// its number format. A blank value gives Float.MIN_VALUE. An unparsable value ends
				// the whole method with a FrontlineException, and fields handled before it stay
				// changed.
				this.entMktPressure = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse entMktPressure field value as a Number");
			}
		} else if (presentFields.contains("EntMktPressure")) 
			this.entMktPressure = Float.MIN_VALUE;
		
		if (attributeNames.contains("EntDeltaMktPress")) {
			String param = Utils.translateParam(context, request.getParameter("EntDeltaMktPress")).trim();
			try {
				// intValue() drops any fraction, so 12.7 becomes 12.
				this.entDeltaMktPress = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse entDeltaMktPress field value as a Number");
			}
		} else if (presentFields.contains("EntDeltaMktPress")) this.entDeltaMktPress = Integer.MIN_VALUE;
		
		if (attributeNames.contains("EntScMktPress")) {
			String param = Utils.translateParam(context, request.getParameter("EntScMktPress")).trim();
			this.entScMktPress = param.equals("") ? null : param;
		} else if (presentFields.contains("EntScMktPress"))this.entScMktPress = null;
		
		if (attributeNames.contains("EntMtInvest")) {
			String param = Utils.translateParam(context, request.getParameter("EntMtInvest")).trim();
			try {
				this.entMtInvest = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse entMtInvest field value as a Number");
			}
		} else if (presentFields.contains("EntMtInvest"))this.entMtInvest = Float.MIN_VALUE;
		
		if (attributeNames.contains("EntScoringInvest")) {
			String param = Utils.translateParam(context, request.getParameter("EntScoringInvest")).trim();
			this.entScoringInvest = param.equals("") ? null : param;
		} else if (presentFields.contains("EntScoringInvest"))this.entScoringInvest = null;
	
		if (attributeNames.contains("EntDeltaInvest")) {
			String param = Utils.translateParam(context, request.getParameter("EntDeltaInvest")).trim();
			try {
				this.entDeltaInvest = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse entDeltaInvest field value as a Number");
			}
		} else if (presentFields.contains("EntDeltaInvest")) this.entDeltaInvest = Integer.MIN_VALUE;
		
		if (attributeNames.contains("EntFrequency")) {
			String param = Utils.translateParam(context, request.getParameter("EntFrequency")).trim();
			try {
				// Setting EntFrequency here changes what computeRelativeDelay does later; a blank
				// value makes it return false.
				this.entFrequency = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse entFrequency field value as a Number");
			}
		} else if (presentFields.contains("EntFrequency")) 
			this.entFrequency = Float.MIN_VALUE;
		
		if (attributeNames.contains("EntActID")) {
			String param = Utils.translateParam(context, request.getParameter("EntActID")).trim();
			this.entActID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntActID"))this.entActID = null;
		if (attributeNames.contains("EntOriID")) {
			String param = Utils.translateParam(context, request.getParameter("EntOriID")).trim();
			this.entOriID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntOriID"))this.entOriID = null;
		if (attributeNames.contains("EntAtvID")) {
			String param = Utils.translateParam(context, request.getParameter("EntAtvID")).trim();
			this.entAtvID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntAtvID"))this.entAtvID = null;
		if (attributeNames.contains("EntActivDet")) {
			String param = Utils.translateParam(context, request.getParameter("EntActivDet")).trim();
			this.entActivDet = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntActivDet"))this.entActivDet = null;
		if (attributeNames.contains("EntTyeID")) {
			String param = Utils.translateParam(context, request.getParameter("EntTyeID")).trim();
			this.entTyeID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntTyeID"))this.entTyeID = null;
		if (attributeNames.contains("EntRecID")) {
			String param = Utils.translateParam(context, request.getParameter("EntRecID")).trim();
			this.entRecID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntRecID"))this.entRecID = null;
		if (attributeNames.contains("EntSector")) {
			String param = Utils.translateParam(context, request.getParameter("EntSector")).trim();
			this.entSector = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntSector"))this.entSector = null;
		if (attributeNames.contains("EntTurnOver")) {
			String param = Utils.translateParam(context, request.getParameter("EntTurnOver")).trim();
			try {
				// EntTurnOver is parsed as a number and cut to int. A blank value stores
				// Integer.MIN_VALUE, which getGLHtmlToolTip skips.
				this.entTurnOver = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse entTurnOver field value as a Number");
			}
		} else if (presentFields.contains("EntTurnOver")) this.entTurnOver = Integer.MIN_VALUE;
		if (attributeNames.contains("EntRelativeDelay")) {
			String param = Utils.translateParam(context, request.getParameter("EntRelativeDelay")).trim();
			try {
				// A request can overwrite EntRelativeDelay directly, without going through
				// computeRelativeDelay.
				this.entRelativeDelay = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse entRelativeDelay field value as a Number");
			}
		} else if (presentFields.contains("EntRelativeDelay")) this.entRelativeDelay = Float.MIN_VALUE;
		
		if (attributeNames.contains("EntEveID")) {
			// Each value of a multi-valued parameter is trimmed. If exactly one value came, it is
			// split on the separator, so EntEveID="a|b" and two parameters "a" and "b" give the
			// same list.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("EntEveID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length;i++)newValues.addElement(params[i].trim());
			if (newValues.size() == 1)newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			Vector values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String)newValues.elementAt(i);
				// Empty pieces are dropped, and a list left empty is stored as null.
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if (values.size() == 0)this.entEveID = null;
			else this.entEveID = values;
		} else if (presentFields.contains("EntEveID"))this.entEveID = null;
		if (attributeNames.contains("EntCusID")) {
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("EntCusID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)newValues.addElement(params[i].trim());
			if (newValues.size() == 1)newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			Vector values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String)newValues.elementAt(i);
				if ((param != null ) && (!"".equals(param)))values.addElement(param);
			}
			if (values.size() == 0)this.entCusID = null;
			else
				this.entCusID = values;
		} else if (presentFields.contains("EntCusID"))this.entCusID = null;
		if (attributeNames.contains("EntTzoID")) {
			String param = Utils.translateParam(context, request.getParameter("EntTzoID")).trim();
			this.entTzoID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntTzoID"))this.entTzoID = null;
		if (attributeNames.contains("EntAttID")) {
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("EntAttID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)newValues.addElement(params[i].trim());
			// Same one-value split rule. EntAttID and EntAttFileName are filled independently, so
			// nothing here keeps the two lists the same length.
			if (newValues.size() == 1)newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			Vector values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String)newValues.elementAt(i);
				if ((param != null) && (!"".equals(param))) values.addElement(param);
			}
			if (values.size() == 0)this.entAttID = null;
			else
				this.entAttID = values;
		} else if (presentFields.contains("EntAttID"))this.entAttID = null;
		if (attributeNames.contains("EntAttFileName")) {
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("EntAttFileName"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)newValues.addElement(params[i].trim());
			if (newValues.size() == 1)newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			Vector values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String)newValues.elementAt(i);
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if (values.size() == 0)this.entAttFileName = null;
			else
				this.entAttFileName = values;
		} else if (presentFields.contains("EntAttFileName"))this.entAttFileName = null;
		
		if (attributeNames.contains("EntMatchCode")) {
			String param = Utils.translateParam(context, request.getParameter("EntMatchCode")).trim();
			this.entMatchCode = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntMatchCode"))this.entMatchCode = null;
		if (attributeNames.contains("EntDoubloon")) {
			String param = Utils.translateParam(context, request.getParameter("EntDoubloon")).trim();
			// new Boolean(param) is true only for "true" in any letter case. Any other text, such
			// as 1 or yes, gives false.
			this.entDoubloon = param.equals("") ? false : (new Boolean(param)).booleanValue();
		} else
			if (presentFields.contains("EntDoubloon"))this.entDoubloon = false;
		if (attributeNames.contains("EntEmailPattern")) {
			String param = Utils.translateParam(context, request.getParameter("EntEmailPattern")).trim();
			this.entEmailPattern = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntEmailPattern"))this.entEmailPattern = null;
		if (attributeNames.contains("EntCode")) {
			String param = Utils.translateParam(context, request.getParameter("EntCode")).trim();
			this.entCode = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntCode"))this.entCode = null;
		if (attributeNames.contains("EntPrcID")) {
			String param = Utils.translateParam(context, request.getParameter("EntPrcID")).trim();
			this.entPrcID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntPrcID"))this.entPrcID = null;
		if (attributeNames.contains("EntLa")) {
			String param = Utils.translateParam(context, request.getParameter("EntLa")).trim();
			try {
				// Latitude and longitude use the same number parsing and blank rule as the other
				// floats.
				this.entLa = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse entLa field value as a Number");
			}
		} else
			if (presentFields.contains("EntLa"))this.entLa = Float.MIN_VALUE;
		if (attributeNames.contains("EntLo")) {
			String param = Utils.translateParam(context, request.getParameter("EntLo")).trim();
			try {
				this.entLo = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			} catch (java.text.ParseException pe) {
				throw new FrontlineException("Cannot parse jouLo field value as a Number");
			}
		} else
			if (presentFields.contains("EntLo"))this.entLo = Float.MIN_VALUE;
		if (attributeNames.contains("EntGeoCodeStatusID")) {
			String param = Utils.translateParam(context, request.getParameter("EntGeoCodeStatusID")).trim();
			// The geocode status is kept as a reference ID string; blank clears it.
			this.entGeoCodeStatusID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntGeoCodeStatusID"))this.entGeoCodeStatusID = null;
		if (attributeNames.contains("EntMobileCreationStateID")) {
			String param = Utils.translateParam(context, request.getParameter("EntMobileCreationStateID")).trim();
			this.entMobileCreationStateID = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntMobileCreationStateID"))this.entMobileCreationStateID = null;
		if (attributeNames.contains("EntFld1")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld1")).trim();
			// Free fields are trimmed here and blank becomes null, unlike in their setters.
			this.entFld1 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld1"))this.entFld1 = null;
		if (attributeNames.contains("EntFld2")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld2")).trim();
			this.entFld2 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld2"))this.entFld2 = null;
		if (attributeNames.contains("EntFld3")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld3")).trim();
			this.entFld3 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld3"))this.entFld3 = null;
		if (attributeNames.contains("EntFld4")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld4")).trim();
			this.entFld4 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld4"))this.entFld4 = null;
		if (attributeNames.contains("EntFld5")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld5")).trim();
			this.entFld5 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld5"))this.entFld5 = null;
		if (attributeNames.contains("EntFld6")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld6")).trim();
			this.entFld6 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld6"))this.entFld6 = null;
		if (attributeNames.contains("EntFld7")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld7")).trim();
			this.entFld7 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld7"))this.entFld7 = null;
		if (attributeNames.contains("EntFld8")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld8")).trim();
			this.entFld8 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld8"))this.entFld8 = null;
		if (attributeNames.contains("EntFld9")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld9")).trim();
			this.entFld9 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld9"))this.entFld9 = null;
		if (attributeNames.contains("EntFld10")) {
			String param = Utils.translateParam(context, request.getParameter("EntFld10")).trim();
			this.entFld10 = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFld10"))this.entFld10 = null;
		if (attributeNames.contains("EntIntraVAT")) {
			String param = Utils.translateParam(context, request.getParameter("EntIntraVAT")).trim();
			this.entIntraVAT = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntIntraVAT"))this.entIntraVAT = null;
		if (attributeNames.contains("EntOrgType")) {
			String param = Utils.translateParam(context, request.getParameter("EntOrgType")).trim();
			this.entOrgType = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntOrgType"))this.entOrgType = null;
		if (attributeNames.contains("EntAddressType")) {
			String param = Utils.translateParam(context, request.getParameter("EntAddressType")).trim();
			this.entAddressType = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntAddressType"))this.entAddressType = null;
		if (attributeNames.contains("EntSiteType")) {
			String param = Utils.translateParam(context, request.getParameter("EntSiteType")).trim();
			this.entSiteType = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntSiteType"))this.entSiteType = null;
		if (attributeNames.contains("EntPartitionID")) {
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("EntPartitionID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length;i++)newValues.addElement(params[i].trim());
			// Partition IDs use the same split-and-filter handling as EntEveID.
			if (newValues.size() == 1)newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			Vector values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String)newValues.elementAt(i);
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if (values.size() == 0)this.entPartitionID = null;
			else this.entPartitionID = values;
		} else if (presentFields.contains("EntPartitionID"))this.entPartitionID = null;
		if (attributeNames.contains("EntStatus")) {
			String param = Utils.translateParam(context, request.getParameter("EntStatus")).trim();
			this.entStatus = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntStatus"))this.entStatus = null;
		if (attributeNames.contains("EntSolv")) {
			String param = Utils.translateParam(context, request.getParameter("EntSolv")).trim();
			this.entSolv = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntSolv"))this.entSolv = null;
		if (attributeNames.contains("EntFinanceInfo")) {
			String param = Utils.translateParam(context, request.getParameter("EntFinanceInfo")).trim();
			// Last field handled, with the same text rule as the others.
			this.entFinanceInfo = param.equals("") ? null : param;
		} else
			if (presentFields.contains("EntFinanceInfo"))this.entFinanceInfo = null;
	}

	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// Copies the current row into the fields. Strings are trimmed but an empty string is kept.
		// Numbers check rs.wasNull() right after each get, because getFloat and getInt return 0
		// for SQL null.
		DataDictionary dico = getContext().getDataDictionary();
		this.entID = rs.getString("EntID");
		// EntID is taken first, and each multi-valued lookup below reads EntID from the row again
		// to find its values.
		this.entID = (this.entID==null)?null:this.entID.trim();
		
		this.entCorpName = rs.getString("EntCorpName");
		this.entCorpName = (this.entCorpName==null)?null:this.entCorpName.trim();

		this.entAcronym = rs.getString("EntAcronym");
		this.entAcronym = (this.entAcronym==null)?null:this.entAcronym.trim();

		this.entPhone = rs.getString("EntPhone");
		this.entPhone = (this.entPhone==null)?null:this.entPhone.trim();

		this.entFax = rs.getString("EntFax");
		this.entFax = (this.entFax==null)?null:this.entFax.trim();

		this.entWeb = rs.getString("EntWeb");
		this.entWeb = (this.entWeb==null)?null:this.entWeb.trim();

		this.entParentID = rs.getString("EntParentID");
		this.entParentID = (this.entParentID==null)?null:this.entParentID.trim();

		this.entAddressStatus = rs.getString("EntAddressStatus");
		this.entAddressStatus = (this.entAddressStatus==null)?null:this.entAddressStatus.trim();
		
		this.entAd1 = rs.getString("EntAd1");
		this.entAd1 = (this.entAd1==null)?null:this.entAd1.trim();

		this.entAd2 = rs.getString("EntAd2");
		this.entAd2 = (this.entAd2==null)?null:this.entAd2.trim();

		this.entAd3 = rs.getString("EntAd3");
		this.entAd3 = (this.entAd3==null)?null:this.entAd3.trim();

		this.entZip = rs.getString("EntZip");
		this.entZip = (this.entZip==null)?null:this.entZip.trim();

		this.entCity = rs.getString("EntCity");
		this.entCity = (this.entCity==null)?null:this.entCity.trim();

		this.entCtrID = rs.getString("EntCtrID");
		this.entCtrID = (this.entCtrID==null)?null:this.entCtrID.trim();

		this.entSiret = rs.getString("EntSiret");
		this.entSiret = (this.entSiret==null)?null:this.entSiret.trim();

		this.entSiren = rs.getString("EntSiren");
		this.entSiren = (this.entSiren==null)?null:this.entSiren.trim();

		this.entNotes = rs.getString("EntNotes");
		this.entNotes = (this.entNotes==null)?null:this.entNotes.trim();

		this.entPosID = rs.getString("EntPosID");
		this.entPosID = (this.entPosID==null)?null:this.entPosID.trim();
				
		this.entMktPressure = rs.getFloat("EntMktPressure");
		// wasNull reports on the column read last, so this check must come right after getFloat.
		if (rs.wasNull()) this.entMktPressure = Float.MIN_VALUE;
		
		this.entDeltaMktPress = rs.getInt("EntDeltaMktPress");
		if (rs.wasNull()) this.entDeltaMktPress = Integer.MIN_VALUE;
		
		this.entScMktPress = rs.getString("EntScMktPress");
		this.entScMktPress = (this.entScMktPress==null)?null:this.entScMktPress.trim();
		
		this.entFrequency = rs.getFloat("EntFrequency");
		if (rs.wasNull())this.entFrequency = Float.MIN_VALUE;

		this.entActID = rs.getString("EntActID");
		this.entActID = (this.entActID==null)?null:this.entActID.trim();

		this.entOriID = rs.getString("EntOriID");
		this.entOriID = (this.entOriID==null)?null:this.entOriID.trim();

		this.entAtvID = rs.getString("EntAtvID");
		this.entAtvID = (this.entAtvID==null)?null:this.entAtvID.trim();

		this.entActivDet = rs.getString("EntActivDet");
		this.entActivDet = (this.entActivDet==null)?null:this.entActivDet.trim();

		this.entTyeID = rs.getString("EntTyeID");
		this.entTyeID = (this.entTyeID==null)?null:this.entTyeID.trim();

		this.entRecID = rs.getString("EntRecID");
		this.entRecID = (this.entRecID==null)?null:this.entRecID.trim();

		this.entSector = rs.getString("EntSector");
		this.entSector = (this.entSector==null)?null:this.entSector.trim();

		this.entTurnOver = rs.getInt("EntTurnOver");
		// An SQL null turnover becomes Integer.MIN_VALUE, which the tooltip and saveStandards
		// treat as unset.
		if (rs.wasNull())this.entTurnOver = Integer.MIN_VALUE;

		this.entRelativeDelay = rs.getFloat("EntRelativeDelay");
		if (rs.wasNull())this.entRelativeDelay = Float.MIN_VALUE;

		try {
			// Multi-valued fields are not columns of the row. dbGetMultival fetches them using the
			// field definition from the data dictionary and the row's EntID. Any failure, checked
			// or not, is rethrown as a FrontlineException naming the field.
			this.entEveID = dbGetMultival(dico.getFieldByName("EntEveID"),rs.getString("EntID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unable to retrieve multival value for field EntEveID ("+ex.getMessage()+")");
		} catch (Exception ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unknown exception on retrieving field EntEveID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}
		try {
			this.entCusID = dbGetMultival(dico.getFieldByName("EntCusID"),rs.getString("EntID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unable to retrieve multival value for field EntCusID ("+ex.getMessage()+")");
		} catch (Exception ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unknown exception on retrieving field EntCusID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}
		this.entTzoID = rs.getString("EntTzoID");
		this.entTzoID = (this.entTzoID==null)?null:this.entTzoID.trim();

		try {
			this.entAttID = dbGetMultival(dico.getFieldByName("EntAttID"),rs.getString("EntID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unable to retrieve multival value for field EntAttID ("+ex.getMessage()+")");
		} catch (Exception ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unknown exception on retrieving field EntAttID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}
		
		try {
			this.entAttFileName = dbGetMultival(dico.getFieldByName("EntAttFileName"),rs.getString("EntID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unable to retrieve multival value for field EntAttFileName ("+ex.getMessage()+")");
		} catch (Exception ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unknown exception on retrieving field EntAttFileName ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}

		this.entLa = rs.getFloat("EntLa");
		// A null coordinate maps to Float.MIN_VALUE, which getGLLatitude and getGLLongitude return
		// as is.
		if (rs.wasNull())this.entLa = Float.MIN_VALUE;

		this.entLo = rs.getFloat("EntLo");
		if (rs.wasNull())this.entLo = Float.MIN_VALUE;

		this.entMatchCode = rs.getString("EntMatchCode");
		this.entMatchCode = (this.entMatchCode==null)?null:this.entMatchCode.trim();

		// getBoolean gives false for SQL null, which matches the field's default.
		this.entDoubloon = rs.getBoolean("EntDoubloon");

		this.entEmailPattern = rs.getString("EntEmailPattern");
		this.entEmailPattern = (this.entEmailPattern==null)?null:this.entEmailPattern.trim();

		this.entCode = rs.getString("EntCode");
		this.entCode = (this.entCode==null)?null:this.entCode.trim();

		this.entPrcID = rs.getString("EntPrcID");
		this.entPrcID = (this.entPrcID==null)?null:this.entPrcID.trim();

		// Standards
		this.entCreID = rs.getString("EntCreID");
		this.entCreID = (this.entCreID==null)?null:this.entCreID.trim();
		this.entModID = rs.getString("EntModID");
		this.entModID = (this.entModID==null)?null:this.entModID.trim();
		// Timestamps are stored as read. A null stays null, and the date getters report it as
		// unset.
		this.entCrDt = rs.getTimestamp("EntCrDt");
		this.entUpd = rs.getTimestamp("EntUpd");
		this.entMbm = rs.getInt("EntMbm");
		// Same wasNull pattern for the int and float columns that follow.
		if (rs.wasNull())this.entMbm = Integer.MIN_VALUE;
		this.entMbs = rs.getInt("EntMbs");
		if (rs.wasNull())this.entMbs = Integer.MIN_VALUE;
		this.entMtInvest = rs.getFloat("EntMtInvest");
		if (rs.wasNull())this.entMtInvest = Float.MIN_VALUE;
		this.entScoringInvest = rs.getString("EntScoringInvest");
		this.entScoringInvest = (this.entScoringInvest==null)?null:this.entScoringInvest.trim();
		this.entDeltaInvest = rs.getInt("EntDeltaInvest");
		if (rs.wasNull())this.entDeltaInvest = Integer.MIN_VALUE;
		// These two columns and the ten free fields are stored without trimming, unlike the
		// surrounding strings.
		this.entGeoCodeStatusID = rs.getString("EntGeoCodeStatusID");
		this.entMobileCreationStateID = rs.getString("EntMobileCreationStateID");
		this.entFld1 = rs.getString("EntFld1");
		this.entFld2 = rs.getString("EntFld2");
		this.entFld3 = rs.getString("EntFld3");
		this.entFld4 = rs.getString("EntFld4");
		this.entFld5 = rs.getString("EntFld5");
		this.entFld6 = rs.getString("EntFld6");
		this.entFld7 = rs.getString("EntFld7");
		this.entFld8 = rs.getString("EntFld8");
		this.entFld9 = rs.getString("EntFld9");
		this.entFld10 = rs.getString("EntFld10");
		this.entIntraVAT = rs.getString("EntIntraVAT");
		this.entIntraVAT = (this.entIntraVAT==null)?null:this.entIntraVAT.trim();
		this.entOrgType = rs.getString("EntOrgType");
		this.entOrgType = (this.entOrgType==null)?null:this.entOrgType.trim();
		this.entAddressType = rs.getString("EntAddressType");
		this.entAddressType = (this.entAddressType==null)?null:this.entAddressType.trim();
		this.entSiteType = rs.getString("EntSiteType");
		this.entSiteType = (this.entSiteType==null)?null:this.entSiteType.trim();
		try {
			this.entPartitionID = dbGetMultival(dico.getFieldByName("EntPartitionID"),rs.getString("EntID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unable to retrieve multival value for field EntPartitionID ("+ex.getMessage()+")");
		} catch (Exception ex) {
			throw new FrontlineException("[EnterpriseBean.populateFromRS()] unknown exception on retrieving field EntPartitionID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}
		this.entStatus = rs.getString("EntStatus");
		this.entStatus = (this.entStatus==null)?null:this.entStatus.trim();
		this.entSolv = rs.getString("EntSolv");
		this.entSolv = (this.entSolv==null)?null:this.entSolv.trim();
		this.entFinanceInfo = rs.getString("EntFinanceInfo");
		this.entFinanceInfo = (this.entFinanceInfo==null)?null:this.entFinanceInfo.trim();
	}

	protected void postDelete() throws FrontlineException {
		// Reads the ID that preDelete stored under DELETED_ENTERPRISE_ID. If preDelete did not
		// finish, nothing was stored and no links are deleted.
		String deletedEntID = (String) getExternalData(DELETED_ENTERPRISE_ID);
		// StringUtils.isEmpty is true for null and for an empty string, so links are removed only
		// for a real ID.
		if (!StringUtils.isEmpty(deletedEntID)) {
			logger.debug("deletedEntID:" + deletedEntID);
			LinkHelper.deleteAllRelatedLinks(context, deletedEntID);
		}
	}

	protected void postLoad() throws FrontlineException {
	};

	protected void postSave() throws FrontlineException {}

	protected void preDelete() throws FrontlineException {
		// Decides how much cleanup this method does itself. When the DbmsEnforcedIntegrity context
		// parameter is true in any letter case and the database vendor supports the matching
		// delete policy, that step is left to the database. A parameter that cannot be read leaves
		// isDbmsEnforced false and dbVendor null.
		boolean isDbmsEnforced = false;
		try {
			String integrityParam = this.context.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
		} catch (FrontlineException fe) {}
    		
		String dbVendor = null;
		try {
			dbVendor = this.context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException fe) {}
    		
		// getSession() is read into a local variable that hides the session field for the rest of
		// the method.
		HttpSession session = getSession();
		// While cleanup runs, the session attribute effectiveActorID holds what
		// Utils.validateActor returns for System. The outer finally removes it on every path.
		if (session!=null)session.setAttribute("effectiveActorID",Utils.validateActor(context,"System",null));
		try {
			// When the NO_ACTION policy is not handled by the database, deletion is refused while
			// any person or opportunity still refers to this enterprise.
			if ( !isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor,FieldBean.DEL_POLICY_NO_ACTION) ) {
				if (hasPersons())
					throw new FrontlineException(getClass().getName() + ".preDelete(). Could not delete enterprise "+entCorpName+" (" + entID + ") because there are still persons attached to it");
				if (hasOpportunities())
					throw new FrontlineException(getClass().getName() + ".preDelete(). Could not delete enterprise "+entCorpName+" (" + entID + ") because there are still opportunities attached to it");
			}
			// Without database cascade, locations are deleted one by one through their own beans,
			// skipping any whose deletion raises AccessDeniedException. Then three tables are
			// purged in one transaction.
			if ( !isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor,FieldBean.DEL_POLICY_CASCADE) ) {
				Vector locations = this.getLocations();
				for (int i = 0; i < locations.size(); i++)
					try { ((LocationBean)locations.elementAt(i)).delete();}catch(AccessDeniedException ade){}
				Connection con=null;
				Statement stmt=null;
				String delQuery=null;
				// The previous auto-commit mode is kept so the finally block can return the
				// connection in the mode it had.
				boolean currentAuto=true;
				try {
					con = this.context.getConnection();
					currentAuto=con.getAutoCommit();
					con.setAutoCommit(false);
					stmt=con.createStatement();
					// Rows of Correspondent, PersonHistory and PopulationEntry referring to this
					// enterprise are deleted. The single commit makes all three deletions take
					// effect together.
					delQuery="DELETE FROM Correspondent WHERE CorEntID = "+Utils.formatToSQL(this.context,entID);
					stmt.executeUpdate(delQuery);
					delQuery="DELETE FROM PersonHistory WHERE PehEntID = "+Utils.formatToSQL(this.context,entID);
					stmt.executeUpdate(delQuery);
					delQuery="DELETE FROM PopulationEntry WHERE PpeEntID = "+Utils.formatToSQL(this.context,entID);
					stmt.executeUpdate(delQuery);
					con.commit();
				} catch (SQLException sqle) {
					try {
						// On failure the transaction is rolled back. The FrontlineException thrown
						// either way carries the SQL message and says whether the rollback worked.
						con.rollback();
						throw new FrontlineException(getClass().getName()+".preDelete() failed. " + sqle.getClass().getName() + ". Message is :" + sqle.getMessage() + ". Connection did rollback.");
					} catch (SQLException sqle2) {
						throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + sqle.getClass().getName() + ". Message is :" + sqle.getMessage() + ". Connection could not rollback (" + sqle2.getMessage() + ").");
					}
				} finally {
					// Auto-commit is restored before the statement and connection are closed.
					try {con.setAutoCommit(currentAuto);} catch(Exception e){}
					try {stmt.close();} catch(Exception e){}
					try {con.close();} catch(Exception e){}
				}
			}
		} catch (FrontlineException fe) {
			// Rethrown unchanged. The catch sits beside the finally that clears the session
			// attribute.
			throw fe;
		} finally {
			// After this finally, the entID is stored as external data under DELETED_ENTERPRISE_ID
			// for postDelete. That step is reached only when no exception was thrown.
			if (session!=null)session.removeAttribute("effectiveActorID");
		}
		// Save the deleted enterprise identifier as an external data.
		putExternalData(EnterpriseBean.DELETED_ENTERPRISE_ID,entID);
	};

	protected void preLoad() throws FrontlineException {
	};

	protected void preSave() throws FrontlineException {}

	protected void saveStandards(Vector columnNames,Vector columnValues) throws FrontlineException {
		// Appends matching entries to two parallel Vectors, so index i of columnNames goes with
		// index i of columnValues; adding a column means adding both together. Each value is
		// already SQL text: the word null for unset fields, formatToSQL output for strings, and
		// String.valueOf for numbers.
		getContext().getDataDictionary();
		columnNames.addElement("EntFrequency");
		// String.valueOf on a float gives plain text such as 2.5 for 2.5f, and exponent form for
		// very small or large values, such as 1.0E-5.
		if (this.entFrequency==Float.MIN_VALUE)columnValues.addElement("null");else columnValues.addElement(String.valueOf(entFrequency));

		columnNames.addElement("EntActID");
		if (this.entActID==null)columnValues.addElement("null");else columnValues.addElement(Utils.formatToSQL(this.context,entActID));

		columnNames.addElement("EntOriID");
		if (this.entOriID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entOriID));

		columnNames.addElement("EntParentID");
		if (this.entParentID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entParentID));

		columnNames.addElement("EntAtvID");
		if (this.entAtvID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entAtvID));
		columnNames.addElement("EntActivDet");
		if (this.entActivDet==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entActivDet));
		columnNames.addElement("EntTyeID");
		if (this.entTyeID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entTyeID));
		columnNames.addElement("EntRecID");
		if (this.entRecID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entRecID));
		columnNames.addElement("EntSector");
		if (this.entSector==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entSector));
		columnNames.addElement("EntRelativeDelay");
		// The unset marker is written as SQL null, so a delay cleared by computeRelativeDelay is
		// stored as null.
		if (this.entRelativeDelay==Float.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entRelativeDelay));	
		columnNames.addElement("EntCorpName");
		if (this.entCorpName==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entCorpName));
		columnNames.addElement("EntAcronym");
		if (this.entAcronym==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entAcronym));
		columnNames.addElement("EntPhone");
		if (this.entPhone==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entPhone));
		columnNames.addElement("EntFax");
		if (this.entFax==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFax));
		columnNames.addElement("EntWeb");
		if (this.entWeb==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entWeb));
		columnNames.addElement("EntAddressStatus");
		if (this.entAddressStatus==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entAddressStatus));

		
		columnNames.addElement("EntAd1");
		if (this.entAd1==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entAd1));
		columnNames.addElement("EntAd2");
		if (this.entAd2==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entAd2));
		columnNames.addElement("EntAd3");
		if (this.entAd3==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entAd3));
		columnNames.addElement("EntZip");
		if (this.entZip==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entZip));
		columnNames.addElement("EntCity");
		if (this.entCity==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entCity));
		columnNames.addElement("EntSiren");
		if (this.entSiren==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entSiren));
		columnNames.addElement("EntCtrID");
		if (this.entCtrID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entCtrID));
		columnNames.addElement("EntNotes");
		if (this.entNotes==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entNotes));
		columnNames.addElement("EntPosID");
		if (this.entPosID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entPosID));

		columnNames.addElement("EntMktPressure");
		if (this.entMktPressure==Float.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entMktPressure));
		
		columnNames.addElement("EntDeltaMktPress");
		// Int columns follow the same pattern: Integer.MIN_VALUE becomes null, and any other value
		// is its decimal text.
		if (this.entDeltaMktPress==Integer.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entDeltaMktPress));
		
		columnNames.addElement("EntScMktPress  ");
		if (this.entScMktPress==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entScMktPress));
		
		
		columnNames.addElement("EntMatchCode");
		if (this.entMatchCode==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entMatchCode));
		columnNames.addElement("EntSiret");
		if (this.entSiret==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entSiret));
		columnNames.addElement("EntTurnOver");
		if (this.entTurnOver==Integer.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entTurnOver));
		columnNames.addElement("EntMbs");
		if (this.entMbs==Integer.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entMbs));
		columnNames.addElement("EntMbm");
		if (this.entMbm==Integer.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entMbm));
		columnNames.addElement("EntTzoID");
		if (this.entTzoID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entTzoID));
		columnNames.addElement("EntDoubloon");
		// This flag has no null case and is written as 1 or 0.
		columnValues.addElement(this.entDoubloon?"1":"0");
		columnNames.addElement("EntEmailPattern");
		if (this.entEmailPattern==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entEmailPattern));
		columnNames.addElement("EntCode");
		if (this.entCode==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entCode));
		columnNames.addElement("EntPrcID");
		if (this.entPrcID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entPrcID));

		columnNames.addElement("EntMtInvest");
		if (this.entMtInvest==Float.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entMtInvest));
		columnNames.addElement("EntScoringInvest");
		if (this.entScoringInvest==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entScoringInvest));
	
		columnNames.addElement("EntDeltaInvest");
		if (this.entDeltaInvest==Integer.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entDeltaInvest));
		columnNames.addElement("EntLa");
		// Coordinates keep their float text, so 48.85f is written as 48.85.
		if (this.entLa==Float.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entLa));
		columnNames.addElement("EntLo");
		if (this.entLo==Float.MIN_VALUE)columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(entLo));
		columnNames.addElement("EntGeoCodeStatusID");
		if (this.entGeoCodeStatusID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entGeoCodeStatusID));
		columnNames.addElement("EntMobileCreationStateID");
		if (this.entMobileCreationStateID==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entMobileCreationStateID));
		columnNames.addElement("EntFld1");
		// Free fields are stored as formatToSQL text, and an empty string left by their setters is
		// not turned into null here.
		if (this.entFld1==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld1));
		columnNames.addElement("EntFld2");
		if (this.entFld2==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld2));
		columnNames.addElement("EntFld3");
		if (this.entFld3==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld3));
		columnNames.addElement("EntFld4");
		if (this.entFld4==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld4));
		columnNames.addElement("EntFld5");
		if (this.entFld5==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld5));
		columnNames.addElement("EntFld6");
		if (this.entFld6==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld6));
		columnNames.addElement("EntFld7");
		if (this.entFld7==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld7));
		columnNames.addElement("EntFld8");
		if (this.entFld8==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld8));
		columnNames.addElement("EntFld9");
		if (this.entFld9==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld9));
		columnNames.addElement("EntFld10");
		if (this.entFld10==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFld10));
		columnNames.addElement("EntIntraVAT");
		if (this.entIntraVAT==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entIntraVAT));
		columnNames.addElement("EntOrgType");
		if (this.entOrgType==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entOrgType));
		columnNames.addElement("EntAddressType");
		if (this.entAddressType==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entAddressType));
		columnNames.addElement("EntSiteType");
		if (this.entSiteType==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entSiteType));

		columnNames.addElement("EntStatus");
		if (this.entStatus==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entStatus));

		columnNames.addElement("EntSolv");
		if (this.entSolv==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entSolv));

		columnNames.addElement("EntFinanceInfo");
		if (this.entFinanceInfo==null)columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(this.context,entFinanceInfo));
	}

	protected void setCrDt(Date newEntCrDt) {
		// Protected twin of setEntCrDt. It stores the date as given, null included.
		this.entCrDt = newEntCrDt;
	}

	protected void setCreID(String newEntCreID) {
		// Protected, while setEntCreID is public with the same trimming rules.
		if ((newEntCreID == null) || ("".equals(newEntCreID.trim())))this.entCreID = null;
		else this.entCreID = newEntCreID.trim();
	}

	public void setEntAcronym(String newEntAcronym) {
		if ((newEntAcronym == null) || ("".equals(newEntAcronym.trim())))this.entAcronym = null;
		else this.entAcronym = newEntAcronym.trim();
	}

	public void setEntActID(String newEntActID) {
		if ((newEntActID == null) || ("".equals(newEntActID.trim())))this.entActID = null;
		else this.entActID = newEntActID.trim();
	}

	public void setEntActivDet(String newEntActivDet) {
		if ((newEntActivDet == null) || ("".equals(newEntActivDet.trim())))this.entActivDet = null;
		else this.entActivDet = newEntActivDet.trim();
	}

	public void setEntAd1(String newEntAd1) {
		if ((newEntAd1 == null) || ("".equals(newEntAd1.trim())))this.entAd1 = null;
		else this.entAd1 = newEntAd1.trim();
	}

	public void setEntAd2(String newEntAd2) {
		if ((newEntAd2 == null) || ("".equals(newEntAd2.trim())))this.entAd2 = null;
		else this.entAd2 = newEntAd2.trim();
	}

	public void setEntAd3(String newEntAd3) {
		if ((newEntAd3 == null) || ("".equals(newEntAd3.trim())))this.entAd3 = null;
		else this.entAd3 = newEntAd3.trim();
	}
	
	public void setEntFld1(String newEntFld1) {
		// Free-field setters store the value as given, without trimming and without turning blank
		// into null.
		this.entFld1 = newEntFld1;
	}
	
	public void setEntFld2(String newEntFld2) {
		this.entFld2 = newEntFld2;
	}
	
	public void setEntFld3(String newEntFld3) {
		this.entFld3 = newEntFld3;
	}
	
	public void setEntFld4(String newEntFld4) {
		this.entFld4 = newEntFld4;
	}
	
	public void setEntFld5(String newEntFld5) {
		this.entFld5 = newEntFld5;
	}
	
	public void setEntFld6(String newEntFld6) {
		this.entFld6 = newEntFld6;
	}
	
	public void setEntFld7(String newEntFld7) {
		this.entFld7 = newEntFld7;
	}
	
	public void setEntFld8(String newEntFld8) {
		this.entFld8 = newEntFld8;
	}
	
	public void setEntFld9(String newEntFld9) {
		this.entFld9 = newEntFld9;
	}
	
	public void setEntFld10(String newEntFld10) {
		this.entFld10 = newEntFld10;
	}

	public void setEntLa(float newLa) {
		
		// Any float is stored as given, and passing Float.MIN_VALUE marks the latitude unset.
		this.entLa = newLa;
	}

	public void setEntLo(float newLo) {
		this.entLo = newLo;
	}

	public void setEntAttFileName(Vector newEntAttFileName) {
		// Vector setters copy the non-blank entries into a new Vector, so later changes to the
		// caller's Vector do not reach the bean. An empty or all-blank input is stored as null.
		// Each element is cast to String, so any other element type raises ClassCastException.
		if (newEntAttFileName == null)this.entAttFileName = null;
		else {
			Vector values = new Vector();
			for (int i = 0; i < newEntAttFileName.size(); i++) {
				String strValue = (String)newEntAttFileName.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue)))
					values.addElement(newEntAttFileName.elementAt(i));
			}
			if (values.size() > 0)
				this.entAttFileName = values;
			else
				this.entAttFileName = null;
		}
	}

	public void setEntAttID(Vector newEntAttID) {
		if (newEntAttID == null)this.entAttID = null;
		else {
			Vector values = new Vector();
			for (int i = 0; i < newEntAttID.size(); i++) {
				String strValue = (String)newEntAttID.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue)))
					values.addElement(newEntAttID.elementAt(i));
			}
			if (values.size() > 0)
				this.entAttID = values;
			else
				this.entAttID = null;
		}
	}

	public void setEntAtvID(String newEntAtvID) {
		if ((newEntAtvID == null) || ("".equals(newEntAtvID.trim())))this.entAtvID = null;
		else this.entAtvID = newEntAtvID.trim();
	}

	public void setEntCity(String newEntCity) {
		if ((newEntCity == null) || ("".equals(newEntCity.trim())))this.entCity = null;
		else this.entCity = newEntCity.trim();
	}

	public void setEntCode(String newEntCode) {
		if ((newEntCode == null) || ("".equals(newEntCode.trim())))this.entCode = null;
		else this.entCode = newEntCode.trim();
	}

	public void setEntCorpName(String newEntCorpName) {
		if ((newEntCorpName == null) || ("".equals(newEntCorpName.trim())))this.entCorpName = null;
		else this.entCorpName = newEntCorpName.trim();
	}

	public void setEntCrDt(Date newEntCrDt) {
		// Stores the date as given; null makes getEntCrDt throw.
		this.entCrDt = newEntCrDt;
	}

	public void setEntCreID(String newEntCreID) {
		if ((newEntCreID == null) || ("".equals(newEntCreID.trim())))this.entCreID = null;
		else this.entCreID = newEntCreID.trim();
	}

	public void setEntCtrID(String newEntCtrID) {
		if ((newEntCtrID == null) || ("".equals(newEntCtrID.trim())))this.entCtrID = null;
		else this.entCtrID = newEntCtrID.trim();
	}

	public void setEntCusID(Vector newEntCusID) {
		if (newEntCusID == null)this.entCusID = null;
		else {
			Vector values = new Vector();
			for (int i = 0; i < newEntCusID.size(); i++) {
				String strValue = (String)newEntCusID.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue)))
					values.addElement(newEntCusID.elementAt(i));
			}
			if (values.size() > 0)this.entCusID = values;
			else this.entCusID = null;
		}
	}

	public void setEntDoubloon(boolean newEntDoubloon) {
		// Plain assignment, since the flag has no unset state.
		this.entDoubloon = newEntDoubloon;
	}

	public void setEntEmailPattern(String newEntEmailPattern) {
		if ((newEntEmailPattern == null) || ("".equals(newEntEmailPattern.trim())))this.entEmailPattern = null;
		else this.entEmailPattern = newEntEmailPattern.trim();
	}

	public void setEntEveID(Vector newEntEveID) {
		if (newEntEveID == null)this.entEveID = null;
		else {
			Vector values = new Vector();
			for (int i = 0; i < newEntEveID.size(); i++) {
				String strValue = (String)newEntEveID.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue)))
					values.addElement(newEntEveID.elementAt(i));
			}
			if (values.size() > 0)this.entEveID = values;
			else this.entEveID = null;
		}
	}

	public void setEntFax(String newEntFax) {
		if ((newEntFax == null) || ("".equals(newEntFax.trim())))this.entFax = null;
		else this.entFax = newEntFax.trim();
	}

	public void setEntFrequency(float newEntFrequency){
		// Stored as given; Float.MIN_VALUE unsets it and makes computeRelativeDelay return false.
		this.entFrequency = newEntFrequency;
	}

	public void setEntID(String newEntID) {
		// setEntID and setID share these rules and write the same field.
		if ((newEntID == null) || ("".equals(newEntID.trim())))this.entID = null;
		else this.entID = newEntID.trim();
	}

	public void setEntMatchCode(String newEntMatchCode) {
		if ((newEntMatchCode == null) || ("".equals(newEntMatchCode.trim())))this.entMatchCode = null;
		else this.entMatchCode = newEntMatchCode.trim();
	}

	public void setEntMbm(int newEntMbm){
		this.entMbm = newEntMbm;
	}

	public void setEntMbs(int newEntMbs){
		this.entMbs = newEntMbs;
	}

	public void setEntModID(String newEntModID) {
		if ((newEntModID == null) || ("".equals(newEntModID.trim())))this.entModID = null;
		else this.entModID = newEntModID.trim();
	}

	public void setEntNotes(String newEntNotes) {
		if ((newEntNotes == null) || ("".equals(newEntNotes.trim())))this.entNotes = null;
		else this.entNotes = newEntNotes.trim();
	}

	public void setEntOriID(String newEntOriID) {
		if ((newEntOriID == null) || ("".equals(newEntOriID.trim())))this.entOriID = null;
		else this.entOriID = newEntOriID.trim();
	}

	public void setEntPhone(String newEntPhone) {
		if ((newEntPhone == null) || ("".equals(newEntPhone.trim())))this.entPhone = null;
		else this.entPhone = newEntPhone.trim();
	}

	public void setEntPosID(String newEntPosID) {
		if ((newEntPosID == null) || ("".equals(newEntPosID.trim())))this.entPosID = null;
		else this.entPosID = newEntPosID.trim();
	}

	public void setEntMktPressure(float newEntMktPressure) {
		// Stored as given; Float.MIN_VALUE unsets it.
		this.entMktPressure = newEntMktPressure;
	}
	
	public void setEntDeltaMktPress(int newEntDeltaMktPress) {
		this.entDeltaMktPress = newEntDeltaMktPress;
	}
	
	public void setEntScMktPress(String newEntScMktPress) {
		if ((newEntScMktPress == null) || ("".equals(newEntScMktPress.trim())))
			this.entScMktPress = null;
		else
			this.entScMktPress = newEntScMktPress.trim();
	}
	
	public void setEntPrcID(String newEntPrcID) {
		if ((newEntPrcID == null) || ("".equals(newEntPrcID.trim())))this.entPrcID = null;
		else this.entPrcID = newEntPrcID.trim();
	}

	public void setEntRecID(String newEntRecID) {
		if ((newEntRecID == null) || ("".equals(newEntRecID.trim())))this.entRecID = null;
		else this.entRecID = newEntRecID.trim();
	}

	public void setEntRelativeDelay(float newEntRelativeDelay){
		// Lets callers store a delay directly; computeRelativeDelay compares against whatever is
		// stored here.
		this.entRelativeDelay = newEntRelativeDelay;
	}

	public void setEntSector(String newEntSector) {
		if ((newEntSector == null) || ("".equals(newEntSector.trim())))this.entSector = null;
		else this.entSector = newEntSector.trim();
	}

	public void setEntSiren(String newEntSiren) {
		if ((newEntSiren == null) || ("".equals(newEntSiren.trim())))this.entSiren = null;
		else this.entSiren = newEntSiren.trim();
	}

	public void setEntSiret(String newEntSiret) {
		if ((newEntSiret == null) || ("".equals(newEntSiret.trim())))this.entSiret = null;
		else this.entSiret = newEntSiret.trim();
	}

	public void setEntTurnOver(int newEntTurnOver){
		this.entTurnOver = newEntTurnOver;
	}

	public void setEntTyeID(String newEntTyeID) {
		if ((newEntTyeID == null) || ("".equals(newEntTyeID.trim())))this.entTyeID = null;
		else this.entTyeID = newEntTyeID.trim();
	}

	public void setEntTzoID(String newEntTzoID) {
		if ((newEntTzoID == null) || ("".equals(newEntTzoID.trim())))this.entTzoID = null;
		else this.entTzoID = newEntTzoID.trim();
	}

	public void setEntUpd(Date newEntUpd){
		this.entUpd = newEntUpd;
	}

	public void setEntWeb(String newEntWeb) {
		if ((newEntWeb == null) || ("".equals(newEntWeb.trim())))this.entWeb = null;
		else this.entWeb = newEntWeb.trim();
	}

	public void setEntZip(String newEntZip) {
		if ((newEntZip == null) || ("".equals(newEntZip.trim())))this.entZip = null;
		else this.entZip = newEntZip.trim();
	}

	public void setID(String newEntID) {
		// Same field and rules as setEntID.
		if ((newEntID == null) || ("".equals(newEntID.trim())))this.entID = null;
		else this.entID = newEntID.trim();
	}

	protected void setMbm(int newEntMbm){
		// Protected twin of the public setEntMbm.
		this.entMbm = newEntMbm;
	}

	protected void setMbs(int newEntMbs){
		this.entMbs = newEntMbs;
	}

	protected void setModID(String newEntModID){
		if ((newEntModID == null) || ("".equals(newEntModID.trim())))this.entModID = null;
		else this.entModID = newEntModID.trim();
	}

	protected void setUpd(Date newEntUpd){
		this.entUpd = newEntUpd;
	}
	
	
	public void setEntMtInvest(float newEntMtInvest){
		this.entMtInvest = newEntMtInvest;
	}
	
	public float getEntMtInvest()throws FieldNotInitializedException {
		// Throws with the field name when the value is still Float.MIN_VALUE.
		if (entMtInvest!=Float.MIN_VALUE)return entMtInvest;
		throw new FieldNotInitializedException("EntMtInvest");
	}
	
	
	public void setEntScoringInvest(String newEntScoringInvest){
		if ((newEntScoringInvest == null) || ("".equals(newEntScoringInvest.trim())))this.entScoringInvest = null;
		else this.entScoringInvest = newEntScoringInvest.trim();
	}
	
	public String getEntScoringInvest()throws FieldNotInitializedException {
		// Same empty-to-null rewrite as the other string getters.
		if ((this.entScoringInvest==null) || ("".equals(this.entScoringInvest)))this.entScoringInvest=null;
		else return this.entScoringInvest;
		throw new FieldNotInitializedException("EntScoringInvest");
	}
	
	public void setEntDeltaInvest(int newEntDeltaInvest) {
		this.entDeltaInvest = newEntDeltaInvest;
	}
	
	public int getEntDeltaInvest()throws FieldNotInitializedException {
		// Throws with the field name when the value is still Integer.MIN_VALUE.
		if (entDeltaInvest!=Integer.MIN_VALUE)return entDeltaInvest;
		throw new FieldNotInitializedException("EntDeltaInvest");
	}
	
	public float getEntLa() throws FieldNotInitializedException{
		// Throws when no latitude is set; getGLLatitude turns that into Float.MIN_VALUE.
		if (this.entLa!=Float.MIN_VALUE)return entLa;
		throw new FieldNotInitializedException("EntLa");
	}
	
	public float getEntLo() throws FieldNotInitializedException{
		if (this.entLo!=Float.MIN_VALUE)return entLo;
		throw new FieldNotInitializedException("EntLo");
	}
	
	public void setEntGeoCodeStatusID(String newEntGeoCodeStatusID) {
		if ((newEntGeoCodeStatusID == null) || ("".equals(newEntGeoCodeStatusID.trim())))this.entGeoCodeStatusID = null;
		else this.entGeoCodeStatusID = newEntGeoCodeStatusID.trim();
	}
	
	public void setEntMobileCreationStateID(String newEntMobileCreationStateID) {
		if ((newEntMobileCreationStateID == null) || ("".equals(newEntMobileCreationStateID.trim())))this.entMobileCreationStateID = null;
		else this.entMobileCreationStateID = newEntMobileCreationStateID.trim();
	}
	
	public String getEntGeoCodeStatusID()throws FieldNotInitializedException {
		// Same empty-to-null rewrite, with the field name in the exception.
		if ((this.entGeoCodeStatusID==null) || ("".equals(this.entGeoCodeStatusID)))this.entGeoCodeStatusID=null;
		else return this.entGeoCodeStatusID;
		throw new FieldNotInitializedException("EntGeoCodeStatusID");
	}
	
	public String getEntMobileCreationStateID()throws FieldNotInitializedException {
		if ((this.entMobileCreationStateID==null) || ("".equals(this.entMobileCreationStateID)))this.entMobileCreationStateID=null;
		else return this.entMobileCreationStateID;
		throw new FieldNotInitializedException("EntMobileCreationStateID");
	}

	public String getEntParentID()throws FieldNotInitializedException {
		// Same rule; the exception names the field in lower camel case.
		if ((this.entParentID==null) || ("".equals(this.entParentID)))this.entParentID=null;
		else return this.entParentID;
		throw new FieldNotInitializedException("entParentID");
	}
	
	public void setEntParentID(String newEntParentID) {
		if ((newEntParentID == null) || ("".equals(newEntParentID.trim())))this.entParentID = null;
		else this.entParentID = newEntParentID.trim();
	}
	
	public void setEntIntraVAT(String newEntIntraVAT) {
		if ((newEntIntraVAT == null) || ("".equals(newEntIntraVAT.trim())))this.entIntraVAT = null;
		else this.entIntraVAT = newEntIntraVAT.trim();
	}
	
	public String getEntIntraVAT()throws FieldNotInitializedException {
		if ((this.entIntraVAT==null) || ("".equals(this.entIntraVAT)))this.entIntraVAT=null;
		else return this.entIntraVAT;
		throw new FieldNotInitializedException("EntIntraVAT");
	}

	public void setEntOrgType(String newEntOrgType) {
		if ((newEntOrgType == null) || ("".equals(newEntOrgType.trim())))this.entOrgType = null;
		else this.entOrgType = newEntOrgType.trim();
	}
	
	public String getEntOrgType()throws FieldNotInitializedException {
		if ((this.entOrgType==null) || ("".equals(this.entOrgType)))this.entOrgType=null;
		else return this.entOrgType;
		throw new FieldNotInitializedException("EntOrgType");
	}

	public void setEntAddressType(String newEntAddressType) {
		if ((newEntAddressType == null) || ("".equals(newEntAddressType.trim())))this.entAddressType = null;
		else this.entAddressType = newEntAddressType.trim();
	}
	
	public String getEntAddressType()throws FieldNotInitializedException {
		if ((this.entAddressType==null) || ("".equals(this.entAddressType)))this.entAddressType=null;
		else return this.entAddressType;
		throw new FieldNotInitializedException("EntAddressType");
	}
	
	// GL.INTERFACE IMPLEMENTATION
	
	public String getGLID() {
		// GL methods do not throw FieldNotInitializedException. A missing value becomes an empty
		// string, or Float.MIN_VALUE for coordinates.
		try{return getEntID();} catch(FieldNotInitializedException e){return "";}
	}
	
	public String getGLType() {
		// Returns the table name set by the constructors, Enterprise.
		return SQL_TABLE_NAME;
	}
	
	public String getGLLabel() {
		// The acronym is used when set, otherwise the corporate name, and an empty string when
		// neither is set.
		try{return Utils.isEmpty(entAcronym) ? getEntCorpName() : getEntAcronym();} catch(FieldNotInitializedException e){return "";}
	}
	
	public String getGLAddress1() {
		try{return getEntAd1();} catch(FieldNotInitializedException e){return "";}
	}
	
	public String getGLAddress2() {
		try{return getEntAd2();} catch(FieldNotInitializedException e){return "";}
	}
	
	public String getGLAddress3() {
		try{return getEntAd3();} catch(FieldNotInitializedException e){return "";}
	}
	
	public String getGLZipCode() {
		try{return getEntZip();} catch(FieldNotInitializedException e){return "";}
	}
	
	public String getGLCity() {
		try{return getEntCity();} catch(FieldNotInitializedException e){return "";}
	}
	
	public String getGLCountry() {
		DataDictionary dico = getContext().getDataDictionary();
		// Resolves the country ID to its display value through the ENTCTRID reference of the data
		// dictionary, using the session. An unset ID or any FrontlineException gives an empty
		// string.
		try{return (String)dico.getRefDisp(this.getSession(),"ENTCTRID", getEntCtrID());} 
		catch(FieldNotInitializedException e){return "";}
		catch(FrontlineException fe){return "";}
	}
	
	public float getGLLatitude() {
		// Returns the unset marker rather than throwing, so map code must test for
		// Float.MIN_VALUE.
		try{return getEntLa();} catch(FieldNotInitializedException e){return Float.MIN_VALUE;}
	}
	
	public float getGLLongitude() {
		try{return getEntLo();} catch(FieldNotInitializedException e){return Float.MIN_VALUE;}
	}
	
	public String getGLHtmlToolTip() {
		// Builds the map tooltip as HTML: the label, then the address lines, the turnover with an
		// icon, and the position label, joined by <BR/>. Text values go through encodeHtmlText,
		// and the turnover is a number. The currency symbol comes from the Grid.Currency context
		// parameter, with the euro sign as default.
		String html = "";
		
		//Fetch the entity label to display as title
		try{html += encodeHtmlText(Utils.isEmpty(entAcronym) ? getEntCorpName() : getEntAcronym());} 
		catch(FieldNotInitializedException e){};
		
		//Fetch the currency
		String currency = BasicHelper.getContextParameter(getContext(), "Grid.Currency", "\u20ac");
		
		DataDictionary dico = context.getDataDictionary();
		
		//Get current position
		String entPosition = "";
		// The position ID is resolved to its display label. A failure leaves it empty, and that
		// line is left out.
		try {entPosition = (String)dico.getRefDisp(session, "entPosID", entPosID);}
		catch(FrontlineException fe){}
		
		//Get current address
		String address = "";
		// Each address part is added only when non-empty, and the zip gets a trailing space so the
		// city follows on the same line. Example: Ad1 "1 Main St", zip "75001", city "Paris",
		// country "France" gives 1 Main St<BR/>75001 Paris, France.
		if ((getGLAddress1() != null) && !"".equals(getGLAddress1())) address += encodeHtmlText(getGLAddress1());
		if ((getGLAddress2() != null) && !"".equals(getGLAddress2())) address += "<BR/>" + encodeHtmlText(getGLAddress2());
		if ((getGLAddress3() != null) && !"".equals(getGLAddress3())) address += "<BR/>" + encodeHtmlText(getGLAddress3());
		if ((getGLZipCode() != null) && !"".equals(getGLZipCode())) address +=  "<BR/>"+ encodeHtmlText(getGLZipCode()) + " ";
		if ((getGLCity() != null) && !"".equals(getGLCity())) address += encodeHtmlText(getGLCity());
		// The country follows after a comma. getGLCountry queries the dictionary on each call, so
		// here it runs twice.
		if ((getGLCountry() != null) && !"".equals(getGLCountry())) address += ", "+ encodeHtmlText(getGLCountry());
		
		html += (!Utils.isEmpty(address)) ? "<BR/>" + address : "";
		// The turnover appears only when above 0, so the unset marker Integer.MIN_VALUE is left
		// out. It is shown as the number, then k, then the currency, for example 1200 k followed
		// by the symbol.
		html += (entTurnOver > 0) ? "<BR/><img src=\""+context.getContextName()+"/icons/ico/opportunite.gif\" style=\"vertical-align: bottom;\"/> " +entTurnOver+ " k" +currency : "";
		html += (!Utils.isEmpty(entPosition)) ? "<BR/>" + encodeHtmlText(entPosition) : "";
		
		return html;
	}
	
	/**
	 * Escapes the five characters special in HTML text and attributes. Each character is handled
	 * once, so nothing is escaped twice: "A&B <Co>" becomes "A&amp;B &lt;Co&gt;". Null in gives
	 * null out.
	 */
	private static String encodeHtmlText(String text) {
		if (text == null) return null;
		// The buffer is sized to the input, since the output is at least as long.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public  String getGLUpdatePositionAction(){
		// Fixed action name that map code uses for position updates of enterprises.
		return "update_enterprise_geocode";
	}
	
	public  String getGLOnMapBoundsChangeAction(){
		// Fixed action name that map code uses to fetch nearby enterprises.
		return "get_enterprises_localization_around";
	}
	
	public String getAddressForGeolocalization(){
		// Joins the address parts and the country with spaces into one line for geocoding.
		String toReturn = "";
		if(getGLAddress1() != "") toReturn += getGLAddress1()+" ";
		if(getGLAddress2() != "") toReturn += getGLAddress2()+" ";
		if(getGLAddress3() != "") toReturn += getGLAddress3()+" ";
		if(getGLZipCode() != "") toReturn += getGLZipCode()+" ";
		if(getGLCity() != "") toReturn += getGLCity()+" ";
		if(getGLCountry() != "") toReturn += getGLCountry();
		// Apostrophes become spaces and double quotes are removed, so O'Neil "North" turns into O
		// Neil North.
		toReturn = toReturn.replace("'", " ");
		toReturn = toReturn.replace("\"", "");
		return toReturn;
	}
	
	public String getGLUpdateLatitudeField() {
		// Column names for coordinate updates, which updateGeolocalization passes to
		// GeolocalizationHelper.
		return "EntLa";
	}
	
	public String getGLUpdateLongitudeField() {
		return "EntLo";
	}
	
	
	public void setEntSiteType(String newEntSiteType) {
		if ((newEntSiteType == null) || ("".equals(newEntSiteType.trim())))this.entSiteType = null;
		else this.entSiteType = newEntSiteType.trim();
	}
	
	public String getEntSiteType()throws FieldNotInitializedException {
		if ((this.entSiteType==null) || ("".equals(this.entSiteType)))this.entSiteType=null;
		else return this.entSiteType;
		throw new FieldNotInitializedException("EntSiteType");
	}

	public void setEntPartitionID(Vector newEntPartitionID) {
		// Same copy-and-filter rules as the other Vector setters.
		if (newEntPartitionID == null)this.entPartitionID = null;
		else {
			Vector values = new Vector();
			for (int i = 0; i < newEntPartitionID.size(); i++) {
				String strValue = (String)newEntPartitionID.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue)))
					values.addElement(newEntPartitionID.elementAt(i));
			}
			if (values.size() > 0)this.entPartitionID = values;
			else this.entPartitionID = null;
		}
	}

	public Vector getEntPartitionID() throws FieldNotInitializedException {
		// Same empty-list-to-null rewrite as the other list getters.
		if ((this.entPartitionID==null) || (this.entPartitionID.size()==0))this.entPartitionID=null;
		else return this.entPartitionID;
		throw new FieldNotInitializedException("EntPartitionID");
	}

	public void setEntStatus(String newEntStatus) {
		if ((newEntStatus == null) || ("".equals(newEntStatus.trim())))this.entStatus = null;
		else this.entStatus = newEntStatus.trim();
	}

	public String getEntStatus()throws FieldNotInitializedException {
		// Same empty-to-null rewrite, with the field name in the exception.
		if ((this.entStatus==null) || ("".equals(this.entStatus)))this.entStatus=null;
		else return this.entStatus;
		throw new FieldNotInitializedException("EntStatus");
	}

	public void setEntSolv(String newEntSolv) {
		if ((newEntSolv == null) || ("".equals(newEntSolv.trim())))this.entSolv = null;
		else this.entSolv = newEntSolv.trim();
	}

	public String getEntSolv()throws FieldNotInitializedException {
		// Same rule as getEntStatus.
		if ((this.entSolv==null) || ("".equals(this.entSolv)))this.entSolv=null;
		else return this.entSolv;
		throw new FieldNotInitializedException("EntSolv");
	}

	public void setEntFinanceInfo(String newEntFinanceInfo) {
		if ((newEntFinanceInfo == null) || ("".equals(newEntFinanceInfo.trim())))this.entFinanceInfo = null;
		else this.entFinanceInfo = newEntFinanceInfo.trim();
	}

	public String getEntFinanceInfo()throws FieldNotInitializedException {
		// Same rule as getEntStatus.
		if ((this.entFinanceInfo==null) || ("".equals(this.entFinanceInfo)))this.entFinanceInfo=null;
		else return this.entFinanceInfo;
		throw new FieldNotInitializedException("EntFinanceInfo");
	}

	public void updateGeolocalization() throws GeolocalizationException, FlServiceException, FrontlineException{
		// Passes the context, the table name, this bean, and the longitude and latitude column
		// names to GeolocalizationHelper, in that order.
		GeolocalizationHelper.updateGeolocalization(getContext(), getSqlTableName(), this, getGLUpdateLongitudeField(), getGLUpdateLatitudeField());
	}


}
