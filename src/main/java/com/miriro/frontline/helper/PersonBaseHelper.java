/*
 * Helper logic for PersonBean records. It resolves email-field names and their status fields from
 * a context parameter or the data dictionary's Pem reference table, and finds a person's language
 * code. It also relinks an enterprise's persons to a location and builds HTML notes and full-name
 * strings from listSummary queries. handleDoublonProcess runs duplicate detection: with a certain
 * threshold it merges the best match and signals this by throwing FusionBeanException, and with a
 * suspicion threshold it hands the matches to DuplicateManager. Most lookups log or swallow
 * failures and return a default instead of throwing.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.doublon.DuplicateException;
import com.miriro.frontline.controller.actions.doublon.DuplicateManager;
import com.miriro.frontline.controller.actions.doublon.DuplicateManagerImpl;
import com.miriro.frontline.helper.custom.MergerPersonHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for the <code>PersonBean</code> entity.
 */
public class PersonBaseHelper extends BasicHelper<PersonBean> {
	/**
	 * logger
	 */
	private static final Log logger = LogFactory
	.getLog(PersonBaseHelper.class);

	/**
	 * Constructor
	 * 
	 * @param personBean
	 */
	public PersonBaseHelper(PersonBean personBean) {
		// The instance methods below read the bean and context fields from BasicHelper, so this
		// constructor must run first.
		super(personBean);
	}

	/**
	 * Return the main email address of the parsed personBean
	 * @return String
	 */
	public String getMainEmailAddress() {
		String email = null;
        // Any exception, including an unset PerMail field, makes this return null.
        try {
			email = bean.getPerMail();
		} catch (Exception e) {
		}

		return email;
	}
    
    public static String getMainEmailAddress(FlContext context, String personID)
    {
        String email = null;
        try {
            // Looks up the PerMail column for the given person id and returns null on any failure.
            email = (String)PersonBean.lookup(context, "PerMail",personID);
        } catch (Exception e) {
        }

        return email;
    }
    
    public static String getMailingAllowedSubQuery()
    {
        // An SQL condition to add to a where clause, so that blacklisted persons are left out of
        // mailings.
        return "PerBlackList=0";
    }
    /**
     * return a HashMap of the label defined in dico for DBFields composing the mail field
     * @param session
     * @param context
     * @return
     */
    public static HashMap<String, String> getEmailDBFields(HttpSession session, FlContext context) {
		HashMap<String, String> mapPerMailFields = new HashMap<String, String>();
		context.getDataDictionary();
        // The parameter is a semicolon-separated list of mail field names and defaults to PerMail.
        // For example, "PerMail;PerMail2" yields two keys, each mapped to its display label.
        String perMailFields = getContextParameter(context, "Interaction.PersonMailFields", "PerMail");
    	Vector<String> vPerMailFields = Utils.explodeList(perMailFields, ";");
    	for(String perMailField : vPerMailFields){
    		mapPerMailFields.put(perMailField, Utils.getLabelForField(session, context, perMailField));
    	}		
		return mapPerMailFields;
	}
    
    /**
     * return a HashMap of the status field name for DBFields composing the mail field
     * @param context
     * @return
     */
    public static HashMap<String, String> getEmailStatusDBFields(FlContext context) {
		HashMap<String, String> mapPerMailFields = new HashMap<String, String>();
		context.getDataDictionary();
        String perMailFields = getContextParameter(context, "Interaction.PersonMailFields", "PerMail");
    	Vector<String> vPerMailFields = Utils.explodeList(perMailFields, ";");
    	for(String perMailField : vPerMailFields){
    		// The status field name comes from a suffix alone, so PerMail maps to PerMailStatus,
    		// with no dictionary lookup as in getPerMailStatusField.
    		mapPerMailFields.put(perMailField, perMailField+"Status");
    	}		
		return mapPerMailFields;
	}

    /**
     * Get the status field of a email field
     * @param context
     * @param mailField (PerMail etc..)
     * @return
     */
	public static String getPerMailStatusField(FlContext context, String mailField) {
		
		String mailStatusField ="";
		
		DataDictionary dico = context.getDataDictionary();
		try {
			// In the Pem reference table, column Te1 holds the upper-cased mail field code, and
			// column Te2 of the same row names its status field. A FrontlineException leaves the
			// empty string as the result.
			String mailFieldRefID = dico.getRefIdByCode("Pem", "Te1", mailField.toUpperCase());
			mailStatusField = (String) dico.getRefDisp("Pem", "Te2",
							mailFieldRefID);
		
		} catch (FrontlineException e1) {
			logger.error("Error while getting the mail status of the Person "
					+ e1.getMessage());
		}
		
		return mailStatusField;
	}
	
	 public String getPerLanguageCode()
	    {
	        // Returned when the person has no main language set or the dictionary lookup fails.
	        String lngCode = "fr_FR";
	        
	        try {
	            String lngID = bean.getPerLngPrinc();
	            DataDictionary dico = context.getDataDictionary();
	            // PerLngPrinc holds a reference id, and getRefCode turns it into the locale code.
	            lngCode = dico.getRefCode("PerLngPrinc", lngID);
	        } catch (FieldNotInitializedException e) {
	            //No warn
	        }catch (FrontlineException e) {
				logger.error("Error while getting the language code of Person ",e);
	        }
	        
	        return lngCode;		
	    }

	 public static Vector<String> getAllPerMailFields(FlContext context){
		 Vector<String> mailFields = new Vector<String>();
		 
		 DataDictionary dico = context.getDataDictionary();
		 
		 try {
			// Element 0 of each row is a reference id whose Te1 display value is a mail field
			// code. Codes that do not start with "Per" are dropped.
			Vector<Vector<String>> mailFieldsData = dico.getRefCodeList("Pem", "Te1");
			for(Vector mailField : mailFieldsData){
				String mailFieldCode = (String) dico.getRefDisp("Pem", "Te1",
						(String)mailField.get(0));
				if(mailFieldCode.startsWith("Per"))
					mailFields.add(mailFieldCode); 			
			}
			
		} catch (FrontlineException e) {
			logger.error("Error while getting the mail fields of the Person "
					+ e.getMessage());
		}
		 
		 return mailFields;
	 }
	 
	 public static void  linkEnterprisePersonsToLocation(FlContext context , String enterpriseID , String locationID) throws FrontlineException, AccessDeniedException{
		 // A failure building the EnterpriseBean propagates. A failure reading its persons is
		 // swallowed, and then nothing is changed.
		 EnterpriseBean entBean = new EnterpriseBean(enterpriseID, context);
		 Vector<PersonBean> vectPersons = null;
		 try {
			vectPersons = entBean.getPersons();
		 }catch(Exception e){
			 //No problem
		 }
		 if(vectPersons != null && !vectPersons.isEmpty()){
			 for(PersonBean perBean : vectPersons){
				 try { 
					 // Each person is saved on its own. A failed save is logged and the loop goes
					 // on, so earlier saves stay in place.
					 perBean.setPerLocID(locationID);
					 perBean.save() ;
				 }catch(FrontlineException e){
					 logger.error("Error while linking person having ID : "+perBean.getID()+" to location having ID : "+locationID,e);
				 }
			 }
		 }		
	 }
	 
	 public static String getNotes(HttpSession session, FlContext context, String fctParentID)
		{
		    FlLocale flLocale = FlLocale.getInstance(session);
			StringBuffer buf = new StringBuffer();
			// Rows come ordered by PerFctOrder and are limited to active function records under
			// fctParentID.
			String[] orderby = {"PerFctOrder ASC"};
			String[] fields = {
							"PerID",
							"PerEntID:EntCorpName",
							"PerFctID:Val",
							"PerFctEntryDt",
							"PerRemarks"
							};
			String[][] query = new String[][] {{"PerFctParentID = " + Utils.formatToSQL(context, fctParentID),
												"PerFctIsActive = 1"
					}};		
			Vector list = new Vector();
			try {
				// On failure the list stays empty and the method returns "".
				list = PersonBean.listSummary(session, fields, query, orderby);
			}catch(Exception e) {
				logger.error("ERROR when getting list of person by PerFctParentID = " + fctParentID, e);
			}
			for(int i=0; i<list.size(); i++)
			{
				Hashtable currPerson = (Hashtable)list.elementAt(i);
				String perEntCorpName = (String)currPerson.get("PerEntID:EntCorpName");
				String perFunction = (String)currPerson.get("PerFctID:Val");
				Date perFctEntryDt = (Date)currPerson.get("PerFctEntryDt");
				String perRemarks = (String)currPerson.get("PerRemarks");
				
	            perEntCorpName = perEntCorpName==null?"":perEntCorpName;
	            perFunction = perFunction==null?"":perFunction;
	            perRemarks = perRemarks==null?"":perRemarks;
	            
	            // For each record it appends the company, ", function", the "since" message with
	            // the date, then "<br>" and the remarks, and ends with a blank line. Text values
	            // are HTML-escaped first.
	            if(!"".equals(perEntCorpName))
	                buf.append(escapeHtml(perEntCorpName));
	                
	            if(!"".equals(perFunction))
	            {
	                buf.append(", ");
	                buf.append(escapeHtml(perFunction));
	            }
	            
	            if(perFctEntryDt != null)
	            {
	                SimpleDateFormat sdf = flLocale.getDateTimeFormat();
	                // Message key F60D1, with "depuis" as its default text.
	                buf.append(Utils.getMessage(session, "F60D1", true, "depuis"));
	                // Keeps the first ten characters of the formatted date-time, so a pattern like
	                // dd/MM/yyyy HH:mm keeps only dd/MM/yyyy.
	                buf.append(sdf.format(perFctEntryDt).substring(0, 10));
	            }
	            
	            if(!"".equals(perRemarks))
	            {
	                buf.append("<br>");
	                buf.append(escapeHtml(perRemarks));
	            }
	            buf.append("<br><br>");
			}
			return buf.toString();
		}

	/**
	 * Replaces the five HTML-significant characters with entities. Callers pass values already
	 * turned from null to "".
	 */
	private static String escapeHtml(String value)
	{
	    StringBuilder out = new StringBuilder(value.length());
	    for (int i = 0; i < value.length(); i++) {
	        char c = value.charAt(i);
	        switch (c) {
	            case '&': out.append("&amp;"); break;
	            case '<': out.append("&lt;"); break;
	            case '>': out.append("&gt;"); break;
	            case '"': out.append("&quot;"); break;
	            case '\'': out.append("&#39;"); break;
	            default: out.append(c);
	        }
	    }
	    return out.toString();
	}

	public static String getPersonFullName(HttpSession session, FlContext context, String perID)
	{
	    StringBuffer fullName = new StringBuffer("");
	    // Only the first row is used. Civility, first name and last name are each followed by a
	    // space, so a non-empty result ends with a trailing space. If no row is found, get(0)
	    // throws, the exception is logged and "" is returned.
	    String[][] query = new String[][]{{"PerID = " + Utils.formatToSQL(context, perID)}};
	    String[] fields = new String[]{
	            "PerCivID:Val",
	            "PerName",
	            "PerFstName"
	    };

	    try {
	        Hashtable hash = (Hashtable)PersonBean.listSummary(session, fields, query).get(0);

	        String val = (String)hash.get("PerCivID:Val");
	        if(val != null && !val.equals(""))
	            fullName.append(val + " ");

	        val = (String)hash.get("PerFstName");
	        if(val != null && !val.equals(""))
	            fullName.append(val + " ");

	        val = (String)hash.get("PerName");
	        if(val != null && !val.equals(""))
	            fullName.append(val + " ");

	    } catch(Exception e) {
	        logger.error("Error when getting the full name of person", e);
	    }

	    return fullName.toString();	    
	}

	public void handleDoublonProcess() throws FrontlineException {
		String masterId = null;
		// The caller stores these values on the bean as external data before this runs.
		Vector<Hashtable<String,Object>> purifiedFields = (Vector<Hashtable<String,Object>>) this.bean.getExternalData("purifiedFields");
        Vector<Integer> vectThresholds = (Vector<Integer>) this.bean.getExternalData("vectThresholds");
        // Flag 2 or 3 runs the certain-threshold search and the automatic merge. The second block
        // below runs for any flag other than 0 or 2, including null.
        if(new Integer(2).equals(this.bean.getExternalData("fromImportFlag"))||new Integer(3).equals(this.bean.getExternalData("fromImportFlag"))){
			Vector<Hashtable<String,Object>> identObjs = MatchCodeBaseHelper.searchForIdenticalObjects(purifiedFields, this.bean,
                 null, context,MatchCodeBaseHelper.ThresholdType.certain,vectThresholds);
		    logger.debug("We're importing an person, find doublons.");
			if(identObjs.size() > 0){//We clearly have one
				logger.debug("Found " + identObjs.size() + " doublons. Processing....");
				if(identObjs.size() > 1){
					logger.warn("More than one doublon returned! We'll take the one with the largest poids");
				}
				// Keeps the match with the highest McoPoids, and the first one wins ties: weights
				// 40, 75, 75 pick the first 75. If no weight exceeds 0, finalPerID stays null.
				Integer maxPoids = 0;
				String finalPerID = null;
				for(Hashtable doublon : identObjs){
					String perID = (String)doublon.get("PerID");
					Integer poids = (Integer)doublon.get("McoPoids");
					if(poids > maxPoids){
						finalPerID = perID;
						maxPoids = poids;
					}
				}
				//Now we have doublon thru finalPerID, we want to instantiate it so we can call the dupMgr to
				//handle doublon processing.
				PersonBean perDoublon = null;
				try {
					// A failure to load the match is logged and leaves perDoublon null, which
					// skips the merge.
					perDoublon = new PersonBean(finalPerID, context);
				} catch(Exception e){
					logger.error("Cannot load doublon Person",e);
				}
				if(perDoublon != null){
                    // If the current bean is flagged as a doubloon, it becomes the master and the
                    // stored match the slave; otherwise the stored match is the master.
                    PersonBean master = this.bean.isPerDoubloon() ? this.bean : perDoublon;
                    PersonBean slave = this.bean.isPerDoubloon() ? perDoublon : this.bean;
					try {
                                                logger.info("Merging "+master.getPerName()+" - "+master.getID()+" into "+slave.getPerName()+" - "+slave.getPerID());
					} catch(FieldNotInitializedException e){
						//no problem
					}
					try {
						MergerPersonHelper perMerger = new MergerPersonHelper(master);
						perMerger.mergeWithSlave(slave);
					} catch(Exception e){
						logger.error("Error merging the two persons",e);
					}
                    masterId = master.getID();
					// Clears the import flag after the merge attempt. The method then throws if
					// the master has an id, and otherwise goes on to the second block, which a
					// null flag also enters.
					this.bean.putExternalData("fromImportFlag", null);
					// Throwing is how the caller learns of the merge; FusionBeanException carries
					// the master id, so the caller must catch it.
					if(masterId != null){
						//Signal the merge to the caller by raising an exception
						throw new FusionBeanException(masterId);
					}
				}
            }
        }
        if(!new Integer(0).equals(this.bean.getExternalData("fromImportFlag")) && !new Integer(2).equals(this.bean.getExternalData("fromImportFlag"))){
            Vector<Hashtable<String,Object>> identObjs = MatchCodeBaseHelper.searchForIdenticalObjects(purifiedFields, this.bean,
                    null, context,MatchCodeBaseHelper.ThresholdType.suspicion,vectThresholds);
            DuplicateManager manager = new DuplicateManagerImpl(context);
            String fieldSqlName = "PerID";
            // In multifunction mode, a match is identified by its PerFctParentID instead of its
            // PerID.
            if(ContextHelper.hasMultifunction(context))
                fieldSqlName = "PerFctParentID";
            for(Hashtable hashtable:identObjs){
                // Each match row gets the obj1ID (matched record), obj2ID (this bean) and poids
                // (weight) keys before the rows are passed to processDoublonsForObject.
                hashtable.put("obj1ID",hashtable.get(fieldSqlName));
                hashtable.put("obj2ID",this.bean.getID());
                hashtable.put("poids",hashtable.get("McoPoids"));
            }
            try{
                manager.processDoublonsForObject(identObjs,"Per");
                // The flag is cleared only when processing succeeds. On a DuplicateException it
                // stays set and only a warning is logged.
                this.bean.putExternalData("fromImportFlag", null);
            } catch(DuplicateException e){
                logger.warn("doobloon not save for Person : "+this.bean.getID());
            }
        }

	}
}
