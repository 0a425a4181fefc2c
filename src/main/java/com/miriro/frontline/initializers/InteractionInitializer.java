package com.miriro.frontline.initializers;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DateParseException;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class initialize the fields of the interaction, according to the requests
 * that should depend on
 */
public class InteractionInitializer extends GenericInitializer {

	
    /** logger **/
	private static final Log logger = LogFactory.getLog(InteractionInitializer.class);
  
	/**
	 * The interaction must always has the TODO status when the creation form is shown
	 * @param request The HttpServletRequest
	 * @param bean The BasicBean that implements the bean where stores the request value
	 */
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean) {
		InteractionBean interaction = (InteractionBean) bean;
		DataDictionary dico = this.getContext().getDataDictionary();
		// getIntID throws FieldNotInitializedException when no ID is set. Only then is the
		// interaction treated as a creation.
		boolean isCreate = true;
		try {
			interaction.getIntID();
			isCreate = false;
		} catch (FieldNotInitializedException fnie) {
		
		}
		if(isCreate) {
			try {
				try {
					interaction.getIntStiID();
				} catch (FieldNotInitializedException fnie) {
					interaction.setIntStiID(dico.getRefIdByCode("IntStiID", "TODO"));
				}
			} catch (FrontlineException e) {
				// Cannot set status to TODO
				logger.error("Cannot set status to TODO", e);
	   		} 
		}  
	}	

	   
	/**
	 * Add an ID of origin interaction retrieved from request
	 * All other fields are also set with the fields found in the origin interaction in the database.
	 * @param request The HttpServletRequest
	 * @param bean The BasicBean that implements the Bean where stores the request value
	 * @param value The value set in the request parameters
	 */	  		  	  
	public void initOrigin(HttpServletRequest request, BasicBean  bean, String value){
		if (bean == null || value == null || "".equals(value)) return ;
		InteractionBean interaction = (InteractionBean) bean;
		// IntOrigID is set before the lookup, so it is kept even when the origin cannot be read.
		interaction.setIntOrigID(value);
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
	
		// Retrieve the other fields of the origin interaction 
		String[] origFields = new String[] {"IntID", "IntCorID", "IntActID", "IntOppID", "IntOpeID", "IntAtvID", "IntCpgID", "IntStgID", "IntType", "IntPvtID"};
		String[][] origQuery = new String[][] { {"IntID = " + Utils.formatToSQL(context, value)} } ;
		Vector origL = null;
		try {
			// A lookup failure is logged and leaves origL null, which skips the copy below.
			origL = InteractionBean.listSummary(session, origFields, origQuery, 0, 1);
		} catch (FrontlineException fe){
			logger.error("[InteractionInitializer.initOrigin] unable to retrieve origin details. Message is : " + fe.getMessage());
			logger.error("STACK TRACE", fe);
		}
		// When the origin row is found, each listed field is copied as it comes, null included,
		// overwriting values already on the bean. When no row is found, only IntOrigID changes.
		if (origL != null && origL.size() > 0) {
			Hashtable orig = (Hashtable) origL.elementAt(0);
			interaction.setIntCorID((Vector) orig.get("IntCorID"));
			interaction.setIntActID((Vector) orig.get("IntActID"));
			interaction.setIntOppID((String) orig.get("IntOppID"));
			interaction.setIntPvtID((String) orig.get("IntPvtID"));
			interaction.setIntOpeID((String) orig.get("IntOpeID"));
			interaction.setIntAtvID((String) orig.get("IntAtvID"));
			interaction.setIntCpgID((String) orig.get("IntCpgID"));
			interaction.setIntStgID((String) orig.get("IntStgID"));
			// IntType comes back as a Number. A missing value gives type 0.
			Number intType = (Number) orig.get("IntType");
			if (intType != null)
				interaction.setIntType(intType.intValue());
			else
				interaction.setIntType(0);
		}
	}

  // add a new correspondent associated to the given opportunity ID to 
  // the list of correspondents.
  public void initOpportunity(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    HttpSession session = request.getSession();
  	FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();

    // The opportunity ID is set before the lookup, so it stays even when the lookup fails or finds
    // nothing.
    interaction.setIntOppID(value);
    
    String[] oppFields = new String[] {"OppPerID", "OppEntID"};
    String[][] oppQuery = new String[][] { {"OppID = " + Utils.formatToSQL(context, value)} } ;
    Vector oppL = null;
    try {
      oppL = OpportunityBean.listSummary(session, oppFields, oppQuery);
    }catch (FrontlineException fe){
			logger.error("STACK TRACE", fe);
    }
    if (oppL != null && oppL.size() > 0) {
      Hashtable opp = (Hashtable) oppL.elementAt(0);
  		String oppPerID = (String) opp.get("OppPerID");
  		String oppEntID = (String) opp.get("OppEntID");
  		// An unset IntCorID starts as an empty list, so what earlier initializers added is kept
  		// and extended.
  		Vector corrs = new Vector();
  		try {
  		  corrs = interaction.getIntCorID();
  		} catch (FieldNotInitializedException e){
  		}
  		String [] keys = null;
  		String [] values = null;
  		// The lookup keys depend on which of the opportunity's person and enterprise are set. If
  		// neither is set, keys stays null and no correspondent is added.
  		if (oppPerID != null && oppEntID != null){
  		  keys = new String [] {"CorPerID", "CorEntID"};
  		  values = new String [] {oppPerID, oppEntID};
  		} else if (oppEntID != null && oppPerID == null){
  		  keys = new String [] {"CorEntID"};
  		  values = new String [] {oppEntID};
  		} else if (oppEntID == null && oppPerID != null){
  		  keys = new String [] {"CorPerID"};
  		  values = new String [] {oppPerID};
  		}
  		String corID= null;
  		if (keys != null && values != null){
        try {
        	corID = CorrespondentBean.getCorrespondentIDBy(context, keys, values);
        } catch (AccessDeniedException ade){
					logger.error("[InteractionInitializer.initOpportunity] unable to retrieve correspondents. Access Denied.");
					logger.error("STACK TRACE", ade);
  			} catch (FrontlineException fe){
					logger.error("[InteractionInitializer.initOpportunity] unable to retrieve correspondents. Message is : " + fe.getMessage());
					logger.error("STACK TRACE", fe);
        }
  		}
  		// Correspondents are only appended, never removed. The contains check keeps IDs unique
  		// when several initializers add to the same list.
  		if (corID != null && !corrs.contains(corID)) {
  			corrs.addElement(corID);
  			interaction.setIntCorID(corrs);
  		}
    }
  }
  
  // add a new correspondent based on the IntCorID matching the ID specified from request
  public void initCorrespondent(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    
		Vector corrs = new Vector();
		try {
		  corrs = interaction.getIntCorID();
		} catch (FieldNotInitializedException fnie) {
		}
		
    // IDs are split on ";" and added without any lookup. Duplicates are skipped, both against
    // existing entries and within the value.
    Vector corres = Utils.explodeList(value, ";");
    for (int i = 0; i < corres.size(); i++){
      String corID = (String) corres.elementAt(i);
  		if (!corrs.contains(corID)) {
  		  corrs.addElement(corID);
  		}
    }
    interaction.setIntCorID(corrs);
  }
  
  // add new correspondents based on the Enterprise ESI ID found from request
  public void initEnterprise(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    
  	FlRequest flRequest = new FlRequest(request);
  	FlContext context = flRequest.getContext();

		Vector corrs = new Vector();
		try {
		  corrs = interaction.getIntCorID();
		} catch (FieldNotInitializedException fnie) {
		}
		
		Vector<String> enterprises = Utils.explodeList(value,";");
		if(enterprises.size()>0){
			// Only the first enterprise becomes the destination enterprise. All of them are still
			// looked up as correspondents.
			interaction.setIntDestEntID(enterprises.get(0));
		}
		for (int i = 0; i < enterprises.size(); i++){
      String [] keys = new String [] {"CorEntID"};
      String [] values = new String [] {enterprises.elementAt(i)};
      String corID = null;
      // A failed lookup is logged and the loop goes on with the next enterprise.
      try {
      	corID = CorrespondentBean.getCorrespondentIDBy(context, keys, values);
      } catch (AccessDeniedException ade){
				logger.error("[InteractionInitializer.initEnterprise] unable to retrieve correspondents. Access Denied");
				logger.error("STACK TRACE", ade);
      } catch (FrontlineException fe){
				logger.error("[InteractionInitializer.initEnterprise] unable to retrieve correspondents. Message is : " + fe.getMessage());
				logger.error("STACK TRACE", fe);
      }
  		if (corID != null && !corrs.contains(corID)) {
  		  corrs.addElement(corID);
  		}
    }
    interaction.setIntCorID(corrs);
  }
  
  // add new correspondents based on the Enterprise+Location ESI IDs found from request
  public void initLocation(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    
  	FlRequest flRequest = new FlRequest(request);
  	FlContext context = flRequest.getContext();

		Vector corrs = new Vector();
		try {
		  corrs = interaction.getIntCorID();
		} catch (FieldNotInitializedException fnie) {
		}
		
		Vector enterprises = Utils.explodeList(value,";");
		boolean destEntIDhasSetted = false; 
		for (int i = 0; i < enterprises.size(); i++){
      String [] keys = new String [] {"CorEntID"};
      String [] values = new String [] {(String) enterprises.elementAt(i)};
      String corID = null;
      try {
      	corID = CorrespondentBean.getCorrespondentIDBy(context, keys, values);
      } catch (AccessDeniedException ade){
				logger.error("[InteractionInitializer.initLocation] unable to retrieve correspondents. Access Denied");
				logger.error("STACK TRACE", ade);
      } catch (FrontlineException fe){
				logger.error("[InteractionInitializer.initLocation] unable to retrieve correspondents. Message is : " + fe.getMessage());
				logger.error("STACK TRACE", fe);
      }
  		if (corID != null && !corrs.contains(corID)) {
  		  corrs.addElement(corID);
  		}
    }
    interaction.setIntCorID(corrs);
  }
  
  // add new correspondents based on the ID of persons found from request
  public void initPerson(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    HttpSession session = request.getSession();
  	FlRequest flRequest = new FlRequest(request);
  	FlContext context = flRequest.getContext();

		Vector corrs = new Vector();
		try {
		  corrs = interaction.getIntCorID();
		} catch (FieldNotInitializedException fnie) {
		}
		
    Vector persons = Utils.explodeList(value,";");
    // This builds an SQL IN list from every ID after formatToSQL. For two IDs a and b it gives
    // "(fa, fb)", where fa and fb are the formatted forms.
    StringBuffer strPerID = new StringBuffer("(");
    for (int i = 0; i < persons.size(); i++){
      strPerID.append(i > 0 ? ", " : "");
      strPerID.append(Utils.formatToSQL(context, (String) persons.elementAt(i)));
    }
    strPerID.append(")");
    String[] perFields = new String[] {"PerID", "PerEntID"};
    String[][] perQuery = new String[][] { {"PerID in " + strPerID.toString()} } ;
    Vector perL = null;
    try {
      perL = PersonBean.listSummary(session, perFields, perQuery);
    } catch(FrontlineException fe) {
			logger.error("[InteractionInitializer.initPerson] Unable to retrieve persons details. Message is : " + fe.getMessage());
			logger.error("STACK TRACE", fe);
    }
    if (perL != null && perL.size() > 0){
      for (int i = 0; i < perL.size(); i++){
      	Hashtable per = (Hashtable) perL.elementAt(i);
    		String perID = (String) per.get("PerID");
    		String perEntID = (String) per.get("PerEntID");
    		String [] keys = null;
    		String [] values = null;
    		// A person with an enterprise is matched on both person and enterprise; otherwise on
    		// the person alone.
    		if (perEntID != null){
    		  keys = new String [] {"CorPerID", "CorEntID"};
    		  values = new String [] {perID, perEntID};
    		} else {
    		  keys = new String [] {"CorPerID"};
    		  values = new String [] {perID};
    		}
    		String corID = null;
    	  try {
    	  	corID = CorrespondentBean.getCorrespondentIDBy(context, keys, values);
    	  } catch (AccessDeniedException ade){
					logger.error("[InteractionInitializer.initPerson] unable to retrieve correspondents. Access Denied");
					logger.error("STACK TRACE", ade);
    	  } catch (FrontlineException fe){
					logger.error("[InteractionInitializer.initPerson] unable to retrieve correspondents. Message is : " + fe.getMessage());
					logger.error("STACK TRACE", fe);
    	  }
    		if (corID != null && !corrs.contains(corID)) {
    		  corrs.addElement(corID);
    		}
      } // for
    }
    interaction.setIntCorID(corrs);
  }  
 
  // add new correspondents based on the JouID+SupID of journalists i
  // and of supports found from request
  public void initJournalistSupport(HttpServletRequest request, BasicBean  bean, String value){
    // Only the bean is checked here, since supports can be given with no journalists. An empty
    // value does not stop the method.
    if (bean == null)  return ;
    InteractionBean interaction = (InteractionBean) bean;
    
  	FlRequest flRequest = new FlRequest(request);
  	FlContext context = flRequest.getContext();
  	
  	String jouID = value;
  	// Support IDs come from the separate initIntSupID parameter, not from value.
  	String supID = flRequest.getRequestParameterOrAttribute("initIntSupID");
		Vector corrs = new Vector();
		try {
		  corrs = interaction.getIntCorID();
		} catch (FieldNotInitializedException fnie) {
		}
		
		// case of both journalist and support lists are non-empty
  	if (jouID != null && !"".equals(jouID)) {
  		if (supID != null && !"".equals(supID)) {
    		// Journalists and supports are paired by position: the i-th journalist is looked up
    		// with the i-th support. The support list must have at least as many entries as the
    		// journalist list, or elementAt throws ArrayIndexOutOfBoundsException.
    		Vector journalists = Utils.explodeList(jouID,";", true);
    		Vector supports = Utils.explodeList(supID,";", true);
    		for (int i = 0; i < journalists.size(); i++){
          String currJouID = (String) journalists.elementAt(i);
          String currSupID = (String) supports.elementAt(i);
          String [] keys = new String [] {"CorJouID", "CorSupID"};
          String [] values = new String [] {currJouID, currSupID};
          String corID = null;
          try { 
          	corID = CorrespondentBean.getCorrespondentIDBy(context, keys, values);
          } catch (AccessDeniedException ade){
 					logger.error("[InteractionInitializer.initJournalistSupport] unable to retrieve correspondents. Access Denied");
					logger.error("STACK TRACE", ade);
          } catch (FrontlineException fe){
					logger.error("[InteractionInitializer.initJournalistSupport] unable to retrieve correspondents. Message is : " + fe.getMessage());
					logger.error("STACK TRACE", fe);
          }
        	if (corID != null && !corrs.contains(corID)) {
        	  corrs.addElement(corID);
        	}
    		} 
        // The correspondent list is written only inside a branch. When both lists are empty, the
        // interaction is left unchanged.
        interaction.setIntCorID(corrs);
  		} else { // case of journalist list is non-empty but support list is empty
    		Vector journalists = Utils.explodeList(jouID,";", true);
    		for (int i = 0; i < journalists.size(); i++){
          String currJouID = (String) journalists.elementAt(i);
          String [] keys = new String[] {"CorJouID"};
          String [] values = new String [] {currJouID};
          String corID = null;
          try {
          	corID = CorrespondentBean.getCorrespondentIDBy(context, keys, values);
          } catch (AccessDeniedException ade){
 					logger.error("[InteractionInitializer.initJournalistSupport] unable to retrieve correspondents. Access Denied");
					logger.error("STACK TRACE", ade);
          } catch (FrontlineException fe){
					logger.error("[InteractionInitializer.initJournalistSupport] unable to retrieve correspondents. Message is : " + fe.getMessage());
					logger.error("STACK TRACE", fe);
          }
        	if (corID != null && !corrs.contains(corID)) {
        	  corrs.addElement(corID);
        	}
    		} 
        interaction.setIntCorID(corrs);
  		}
		} else if (supID != null && !"".equals(supID)) { //case of journalist list is empty but support list is non empty
  		Vector supports = Utils.explodeList(supID,";", true);
  		for (int i = 0; i < supports.size(); i++){
        String currSupID = (String) supports.elementAt(i);
        String [] keys = new String[] {"CorSupID"};
        String [] values = new String [] {currSupID};
        String corID = null;
        try {
        	corID = CorrespondentBean.getCorrespondentIDBy(context, keys, values);
        } catch (AccessDeniedException ade){
 					logger.error("[InteractionInitializer.initJournalistSupport] unable to retrieve correspondents. Access Denied");
					logger.error("STACK TRACE", ade);
        } catch (FrontlineException fe){
					logger.error("[InteractionInitializer.initJournalistSupport] unable to retrieve correspondents. Message is : " + fe.getMessage());
					logger.error("STACK TRACE", fe);
        }
      	if (corID != null && !corrs.contains(corID)) {
      	  corrs.addElement(corID);
      	}
  		} 
      interaction.setIntCorID(corrs);
		} 
  }
  
  // set the list of actors according to the strings specified from request
  public void initActor(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    
    // Actors are replaced, not merged with any existing list, and duplicates in the value are
    // kept.
    Vector intAct = new Vector();
    Vector actors = Utils.explodeList(value, ";");
    for (int i = 0; i < actors.size(); i++) {
      intAct.addElement(actors.elementAt(i));
		}
		interaction.setIntActID(intAct);
  }
  
  // add the campaign of the stage specified from request
  public void initStage(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    HttpSession session = request.getSession();
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();
    interaction.setIntStgID(value);
    // retrieve the campaign associated to this Stage
    String[] stgFields = new String[] {"StgCpgID"};
    String[][] stgQuery = new String[][] { {"StgID = " + Utils.formatToSQL(context, value)} } ;
    Vector stgL = null;
    try {
      stgL = StageBean.listSummary(session, stgFields, stgQuery);
    } catch(FrontlineException fe) {
			logger.error("[InteractionInitializer.initStage] cannot retrieve campaign from Stage. Reason is : " + fe.getMessage());
			logger.error("STACK TRACE", fe);
    }
    if (stgL != null && stgL.size() > 0) {
      Hashtable stg = (Hashtable) stgL.elementAt(0);
      // The stage's campaign overwrites any campaign already set. If the stage cannot be read, the
      // campaign is left as it was.
      interaction.setIntCpgID((String) stg.get("StgCpgID"));
    }
  }
  
  // set the status to DONE, and set the Date to today if not already set
  public void initRealize(HttpServletRequest request, BasicBean  bean, String value){
		if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    HttpSession session = request.getSession();
    FlRequest flRequest = new FlRequest(request);
  	FlContext context = flRequest.getContext();
  	DataDictionary dico = context.getDataDictionary();

  	// Any non-empty value marks the interaction DONE. If the lookup fails, the status is left as
  	// it was and the date step still runs.
  	try {
  	  interaction.setIntStiID(dico.getRefIdByCode("IntStiID", "DONE"));		
  	} catch (FrontlineException e) {
			logger.error("[InteractionInitializer.initRealize] cannot set status to DONE");
			logger.error("STACK TRACE", e);
		}
  	try {
  	  // Only a date that is initialized but null is replaced. If the field is uninitialized, the
  	  // exception is caught and the date stays unset.
  	  if (interaction.getIntDate() == null){
  			// Today's date goes through the session's web date format and back. If parsing it back
  			// fails, the current Date is stored as it is.
  			interaction.setIntDate(Utils.formatDateFromWeb(session, Utils.formatToWebDate(session, new Date(), true)));
  		}
  	} catch (DateParseException dpe) {
  	  interaction.setIntDate(new Date());
  	} catch (FieldNotInitializedException fnie) {
  	}
  }
  
  // convert the string in integer, to set the Type of the interaction
  public void initType(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null) return ;
    InteractionBean interaction = (InteractionBean) bean;
    try {
      // A null, empty or non-numeric value makes parseInt throw NumberFormatException, and the
      // type falls back to 0.
      interaction.setIntType(Integer.parseInt(value));
    } catch (NumberFormatException nfe){
      interaction.setIntType(0);
    }
  }
  
  /**
   * Set the IntAtvID of the interaction, taken from request. 
   * By default, if no ActID has been attached to the request, the activity with code RDVCOM is used.
   * Note: we do not directly set the IntActCode field, since we can determine the category the activity belong to.
   * @param request The HttpServletRequest
   * @param bean The BasicBean that implements the Bean where stores the request value
	 * @param value The value set in the request parameters
   */
  public void initActivity(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null ) return ;
    // Any non-empty value is used as the activity ID as it is. An empty value falls back to the
    // activity with code RDVCOM.
    if (value!= null && !"".equals(value)) {
    	  InteractionBean interaction = (InteractionBean) bean;
      interaction.setIntAtvID(value);
      // The category is recomputed after every change of activity, so the two stay consistent.
      interaction.setIntCatID(interaction.computeCategory());
      return;
    } else {
    	  InteractionBean interaction = (InteractionBean) bean;
    	  FlRequest flRequest = new FlRequest(request);
    	  FlContext context = flRequest.getContext();
    	  DataDictionary dico = context.getDataDictionary();
    	  try {
    	      interaction.setIntAtvID(dico.getRefIdByCode("IntAtvID", "RDVCOM"));
    			} catch (FrontlineException e) {
    			// no matching activity: leave it unset
    		}
    	  // This runs even when the RDVCOM lookup throws, in which case the category comes from
    	  // whatever activity the bean already has.
    	  interaction.setIntCatID(interaction.computeCategory());
    	  return;
    }
  }
  
  /**
   * Set the IntActCode field in the interaction, from the IntActCode field found from request.
   * This specific method will convert it to a IntAtvID.
   * @param request The HttpServletRequest
   * @param bean The BasicBean that implements the Bean where stores the request value
   * @param value The value set in the request parameter
   */  
  public void initActivityCode(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null ) return ;
    
  	FlRequest flRequest = new FlRequest(request);
  	FlContext context = flRequest.getContext();
  	DataDictionary dico = context.getDataDictionary();

      // The value here is an activity code, not an ID; the data dictionary converts it. If that
      // lookup throws, the activity is left unchanged.
      if (value != null && !"".equals(value)) {
	  	  InteractionBean interaction = (InteractionBean) bean;
	  	  try {
	  	      interaction.setIntAtvID(dico.getRefIdByCode("IntAtvID", value));		
	  			} catch (FrontlineException e) {
	  		}
	  	  interaction.setIntCatID(interaction.computeCategory());
	  	  return;
      }else{
	        InteractionBean interaction = (InteractionBean) bean;
	        try {
	          interaction.setIntAtvID(dico.getRefIdByCode("IntAtvID", "RDVCOM"));		
	  			} catch (FrontlineException e) {
	  		}
	  	  interaction.setIntCatID(interaction.computeCategory());
	  	  return;
      } 	      
  }
  
  /**
   * Search the correspondent associated to the person ID given and put the correspondent ID in the interaction.
   */
  public void initCorrespondentFromPersonID(HttpServletRequest request, BasicBean bean, String value){
    if (bean != null){
      InteractionBean interactionBean = (InteractionBean)bean;
      if (StringUtils.isNotEmpty(value)){
	      FlRequest flRequest = new FlRequest(request);
	      PersonBean personBean = null;
	      try {
			personBean = new PersonBean(value, flRequest.getSession());
		} catch (FrontlineException e) {
			logger.error("not able to initialize interaction with person (ID:"+value+")",e);
		} catch (AccessDeniedException e) {
			logger.error("not able to initialize interaction with person (ID:"+value+")",e);
		}
	      if (personBean != null){
	        String[] fields = {"CorEntID","CorPerID"};
	        // Index 0 holds the enterprise and index 1 the person, matching the order in fields. A
	        // field that is not initialized is looked up as null.
	        String[] values = new String[2];
	        try {
	          values[0] = personBean.getPerEntID();
	          interactionBean.setIntDestEntID(personBean.getPerEntID());
	        }catch (FieldNotInitializedException fnie){
	          values[0] = null;
	        }
	        try {
	          values[1] = personBean.getID();
	          interactionBean.setIntDestPerID(personBean.getID());
	        }catch (FieldNotInitializedException fnie){
	          values[1] = null;
	        }
	        try {
	        	Vector<String> correspondentList = new Vector<String>();
	        	String correspondentID = CorrespondentBean.getCorrespondentIDBy(this.getContext(), fields, values);
	        	if (correspondentID!=null){
	        		correspondentList.add(correspondentID);
	        	}
	        	// Unlike the list-based initializers, this replaces the correspondent list. The
	        	// new list holds the one correspondent found, or is empty if none matched.
	        	interactionBean.setIntCorID(correspondentList);
		    }catch (AccessDeniedException e) {
					logger.error("not able to initialize interaction with person (ID:"+value+")",e);
			}catch (FrontlineException e) {
		        	logger.error("not able to initialize interaction with person (ID:"+value+")",e);
		    }
	      }
      }
    }
  }

  /**
   * search the correspondent associated to the person ID given by the persone event (in order to put the corespondent ID in the interaction)
   */
  public void initCorrespondentFromPersonEventID(HttpServletRequest request, BasicBean bean, String value){
  	if (bean != null){
        InteractionBean interactionBean = (InteractionBean)bean;
        if (StringUtils.isNotEmpty(value)){
  	      	FlRequest flRequest = new FlRequest(request);
  	      	PersonEventBean personEventBean = null;
  	      	try {
  	      		personEventBean = new PersonEventBean(value, flRequest.getSession());
  	      	} catch (FrontlineException e) {
  	      		logger.error("not able to initialize interaction with person event (ID:"+value+")",e);
  	      	} catch (AccessDeniedException e) {
  	      		logger.error("not able to initialize interaction with person event (ID:"+value+")",e);
  	      	}
  	      	if (personEventBean != null){
            try {
              // The person event ID is set before the person is read. If getPvtPersonID throws,
              // IntPvtID stays set and the correspondents are left unchanged.
              interactionBean.setIntPvtID(personEventBean.getID());
              initCorrespondentFromPersonID(request, bean, personEventBean.getPvtPersonID());
            }catch (FieldNotInitializedException fnie){}
  	      	}
  	    }
  	}
  }

  /**
   * search the correspondent associated to the person ID given by the solicitation (in order to put the corespondent ID in the interaction)
   */
  public void initCorrespondentFromSolicitationID(HttpServletRequest request, BasicBean bean, String value){
	  if (bean != null && StringUtils.isNotEmpty(value)){
		    FlRequest flRequest = new FlRequest(request);
		    SolicitationBean solicitationBean = null;
		    try {
		    	solicitationBean = new SolicitationBean(value, flRequest.getSession());
			} catch (FrontlineException e) {
				logger.error("not able to initialize interaction with solicitation (ID:"+value+")",e);
			} catch (AccessDeniedException e) {
				logger.error("not able to initialize interaction with solicitation (ID:"+value+")",e);
			}
		    if (solicitationBean != null){
		    	try {
		    		// The correspondent list is only replaced when the solicitation has a person.
		    		// An unset SolPerID leaves the interaction untouched.
		    		initCorrespondentFromPersonID(request,bean,solicitationBean.getSolPerID());
		    	}catch (FieldNotInitializedException e){
		    		// SolPerID is not set, so nothing to do
			    }
		    }
	  }
  }
  
  /**
   * search the correspondent from its enterprise id
   */
  public void initCorrespondentFromEnterpriseID(HttpServletRequest request, BasicBean bean, String value){
	  if (bean != null){
		  InteractionBean interactionBean = (InteractionBean)bean;
		  if (StringUtils.isNotEmpty(value)){
			  FlRequest flRequest = new FlRequest(request);
			  EnterpriseBean enterpriseBean = null;
			  try {
				  enterpriseBean = new EnterpriseBean(value, flRequest.getSession());
			  } catch (FrontlineException e) {
				  logger.error("not able to initialize interaction with enterprise (ID:"+value+")",e);
			  } catch (AccessDeniedException e) {
				  logger.error("not able to initialize interaction with enterprise (ID:"+value+")",e);
			  }
			  if (enterpriseBean!=null){
				  String[] fields = {"CorEntID"};
			      String[] values = new String[1];
			      try {
			    	  values[0] = enterpriseBean.getEntID();
			    	  interactionBean.setIntDestEntID(enterpriseBean.getEntID());
			      }catch (FieldNotInitializedException fnie){
			          values[0] = null;
			      }
			      try {
			      	Vector<String> correspondentList = new Vector<String>();
			      	String correspondentID = CorrespondentBean.getCorrespondentIDBy(this.getContext(), fields, values);
			      	if (correspondentID!=null){
			      		correspondentList.add(correspondentID);
	        	}
	        	// This replaces the correspondent list with at most one entry, as
	        	// initCorrespondentFromPersonID does.
	        	interactionBean.setIntCorID(correspondentList);
		    }catch (AccessDeniedException e) {
					logger.error("not able to initialize interaction with person (ID:"+value+")",e);
			}catch (FrontlineException e) {
		        	logger.error("not able to initialize interaction with person (ID:"+value+")",e);
		    }
	      }
      }
    }	  
  }
  
  
  /**
   * Set the Date field of a new interaction: the date given in the request or,
   * if not available, today plus the default number of days of the interaction
   */
  public void initDate(HttpServletRequest request, BasicBean  bean, String value){
	if (bean == null ) return ;
	try {
		// An interaction that already has an ID keeps its date. getID throws when the ID is unset,
		// and that case is handled as a new interaction.
		if (bean.getID() != null) {
      		return;
		}
	} catch(FieldNotInitializedException fnie) {
				
	}

	InteractionBean interaction = (InteractionBean) bean;
	HttpSession session = request.getSession();
	Date date = null;
	if (value != null && !"".equals(value)) {
		try {
			// A date that cannot be parsed is logged, and the computed default date below is used
			// instead.
			date = Utils.formatDateFromWeb(session, value);     
		} catch (DateParseException e){
			logger.error("[InteractionInitializer.initDate] cannot parse date '" + value + "'. The date of today will be used");
		}
	}  
	// If date is not set yet, either the value is not set by the user, either it was not parsed correctly
	if (date == null) {
	    // compute the date as today + number of days defined for this initializer
	    int nbDays = interaction.getDefaultNbDaysToAdd();
		// With no usable date, the fallback is midnight today in the session locale's calendar,
		// plus the default number of days. For example, at 15:40 with 2 days it gives the day
		// after tomorrow at 00:00:00.000. Calendar.add carries the day across month and year ends.
		FlLocale locale = FlLocale.getInstance(session);
		Calendar cal = locale.getCalendar();
		// set the initial date to today 00:00:00,000
		cal.set(java.util.Calendar.HOUR_OF_DAY,0);
		cal.set(java.util.Calendar.MINUTE,0);
		cal.set(java.util.Calendar.SECOND,0);
		cal.set(java.util.Calendar.MILLISECOND,0);
		cal.add(Calendar.DAY_OF_YEAR, nbDays);
		date = cal.getTime();
	}// end if date is not set
	interaction.setIntDate(date);
  }
  
  /**
   * Set the start hour of the interaction to the given value, and its end hour to start hour + default Duration
   */
  public void initTimeBeg(HttpServletRequest request, BasicBean  bean, String value){
    if (bean == null || value == null || "".equals(value)) return ;
    InteractionBean interaction = (InteractionBean) bean;
    HttpSession session = request.getSession();
    // If the start hour cannot be parsed, the current time is used as the start.
    Date timeBeg = new Date();
    try {
      timeBeg = Utils.formatDateFromWeb(session, value);     
    } catch(DateParseException e) {
			logger.error("[InteractionInitializer.initTimeBeg] cannot parse date '"+ value +"'. The date of today will be used");
    }
    interaction.setIntTimeBeg(timeBeg);
		// end time is start time + duree
		float duree = interaction.getDefaultDuration();
    if ( duree != 0f && value != null && !"".equals(value)) {
      // The sum is taken in hours: a default duration of 1.5 gives 1.5 × 60 × 60 × 1000 =
      // 5,400,000 ms, so the end hour is 1h30 after the start. A duration of 0 leaves the end hour
      // unchanged.
      long nbMillis = timeBeg.getTime() + (long) (duree * 60d * 60d * 1000d);
  		interaction.setIntTimeEnd(new Date(nbMillis));
    }
  }
  
  /**
   * Adds to the interaction the correspondents of the persons
   * selected in the attribute _massselect_map
   * @param request - The HttpServletRequest
   * @param bean - The BasicBean to initialize
   * @param value - The value to initialize the bean or property with
	*/
	public void getPersonFromList(HttpServletRequest request, BasicBean bean, String value){
	    if (bean == null ) return ;
	    
	    FlRequest flrequest = new FlRequest(request);
	    HttpSession session = flrequest.getSession();
	    
	    InteractionBean interaction = (InteractionBean) bean;
	    Vector persons = new Vector();
	    
	    StringBuffer selectedIds=new StringBuffer("");

	    boolean first = true;
	    // The request attribute must hold a Collection of String IDs; a missing attribute throws
	    // NullPointerException here. IDs are joined with ";", so ["12","15"] becomes "12;15".
	    for (String id : (Collection<String>) request.getAttribute("_massselect_map")) {
	      if (first) {
	        first = false;
	      }else{
	        selectedIds.append(";");
	      }	
	      selectedIds.append(id);
	    }
	    
	    // An empty selection gives "", and initPerson returns without touching the bean.
	    this.initPerson(request,interaction,selectedIds.toString());
	    
	}

     
}
