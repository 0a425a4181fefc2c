/*
 * Builds a paged list of actors who have a phone, for transferring or consulting a call over CTI.
 * The first call to any column method or to getQueryResult looks up the "CTI" service client once
 * and checks whether its provider id is "cca". In that case every method switches to a four-column
 * layout that adds the mobile and the agent number, and the query also requires both. Each row's
 * name becomes a link: doInitiateTransfer in consult mode, otherwise doTransfer. Outside consult
 * mode, the mobile and agent-number cells get doCall2ndParty links.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.cti.CTIServiceClient;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectActorCtiListAction extends CustomListAction {

    private static final Log logger = LogFactory.getLog(SelectActorCtiListAction.class);

	/**
	 * Set to true only by performCTISpecificLogic, together with isCTISpecificLogicNeeded.
	 */
	private boolean isCCACTI = false;
	/**
	 * Null means the provider check has not run yet for this instance.
	 */
	private Boolean isCTISpecificLogicNeeded = null;
	
	private void performCTISpecificLogic () {
		// Setting false first means that a missing service or an error leaves the answer as false,
		// and the check is not retried.
		isCTISpecificLogicNeeded = new Boolean(false);
        HttpSession session = _flRequest.getSession();
		CTIServiceClient cti;
		try {
			// If the service lookup fails, cti is null and the list keeps the two-column layout.
			cti = (CTIServiceClient)_context.getServiceManager().getServiceClient(session,"CTI");
		} catch (FlServiceException e) {
			cti = null;
		}
		String idService = null;
		try {
	        if (cti != null) {
	        	idService = cti.getImplementation().getProviderId();
	        	// The provider id is compared without regard to case, so "CCA" also selects the
	        	// extended layout.
	        	if ("cca".equalsIgnoreCase(idService)) {
	        		isCCACTI = true;
	        		isCTISpecificLogicNeeded = new Boolean(true);
	        	}
	        }
		}
		catch(Exception e) {
			// Any other error while reading the provider is logged, and the flags keep their false
			// values.
			logger.error("CTI Service Error : ",e);
		}
	}
	/**
	 * Every column method goes through this getter, so all of them agree on the same two- or
	 * four-column layout; after the first call the value is never null.
	 */
	private Boolean getIsCTISpecificLogicNeeded() {
		if (this.isCTISpecificLogicNeeded == null)
			performCTISpecificLogic();
		return this.isCTISpecificLogicNeeded;
	}
	
    /**
     * Get list object.
     *
     * @return Object.
     */
    @Override
    protected String getListObject() {
        return "Actor";
    }


    /**
     * Get SQL fields; extra columns are shown for the CCA CTI provider.
     *
     * @return Params.
     */
    @Override
    protected String[] getSQLFields() {
    	// The Boolean is unboxed here; the getter has already ensured that it is not null.
    	Boolean isCTILogicNeeded = getIsCTISpecificLogicNeeded();
    	if (isCTILogicNeeded && isCCACTI) {
    	    return new String[] {
    	    		"strName",
    		            "ActPhone",
    		            "ActMobile",
    		            "ActCCANumAgent_",
    	    };
    	} else {
    		 return new String[] {
    		            "strName",
    		            "ActPhone"
    		        };
    	}
       
    }

    /**
     * Load rows from DB
     */
    @Override
    protected Vector getQueryResult() {
    	Boolean isCTILogicNeeded = getIsCTISpecificLogicNeeded();

    	// Consult mode is on only when the "consult" request parameter equals "true", ignoring
    	// case.
    	String pConsult = Utils.getRequestParameter (_context, _flRequest.getRequest(), "consult");
    	boolean isConsult = false;
    	isConsult = "true".equalsIgnoreCase(pConsult);
    	
        // Page size and page index are resolved in the same source order as in the C3T list:
        // grid-prefixed request value, search criteria, params, then plain request value. The
        // defaults are 15 rows and index 0.
        String nbStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$nb");
        if (Utils.isEmpty(nbStr)) {
            nbStr = _flRequest.getSearchCriteria("$$nb", _gridName, _embedded);
        }
        if (Utils.isEmpty(nbStr)) {
            nbStr = (String)_params.get("$$nb");
        }
        if (Utils.isEmpty(nbStr)) {
            nbStr = _flRequest.getRequestParameterOrAttribute("$$nb");
        }

        String idxStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$idx");
        if (Utils.isEmpty(idxStr)) {
            idxStr = _flRequest.getSearchCriteria("$$idx", _gridName, _embedded);
        }
        if (Utils.isEmpty(idxStr)) {
            idxStr = (String)_params.get("$$idx");
        }
        if (Utils.isEmpty(idxStr)) {
            idxStr = _flRequest.getRequestParameterOrAttribute("$$idx");
        }
        int begIdx = 0;
        if (idxStr != null) {
            try {
                begIdx = Integer.parseInt(idxStr);
            }
            catch (NumberFormatException e) {
            }
        }
        int nb = 15;
        if (nbStr != null) {
            try {
                nb = Integer.parseInt(nbStr);
            }
            catch (NumberFormatException e) {
            }
        }
        _nb = nb;
        _idx = begIdx;

        _flRequest.setAttribute("$$nb", _nb);	// save the default value
        _flRequest.setAttribute("$$idx", _idx);

        // Define fields, query and orderby
        String myFields[];
        
        // The CCA layout also fetches the mobile and the agent number, which feed the two extra
        // columns.
        if (isCTILogicNeeded && isCCACTI) {
        	 myFields = new String[] {
                 "ActID",
                 "ActCivID:Val",
                 "ActFstName",
                 "ActName",
                 "ActPhone",
                 "ActMobile",
                 "ActCCANumAgent_",
               };
        } else {
        	 myFields = new String[] {
                 "ActID",
                 "ActCivID:Val",
                 "ActFstName",
                 "ActName",
                 "ActPhone",
               };
        }
        
       

        String query[][];
        if (isCTILogicNeeded && isCCACTI) {
            // Three groups, each with one condition, on phone, agent number and mobile.
            query = new String[][] {
                       {"ActPhone" +" <> null"},
                       {"ActCCANumAgent_" +" <> null"},
                       {"ActMobile" +" <> null"},
                     };
        } else {
            query = new String[][] {
                       {"ActPhone" +" <> null"}
                     };
        }
       
        logger.debug("QUERY : "+query);
        String orderBy[] = {"ActName"};

        String pRef = _flRequest.getRequestParameterOrAttribute ("ref");
        if (pRef == null)
            pRef = "";

        Vector result;
        try {
            // The offset is index times size, and _nb+2 rows are requested; for example, index 1
            // with size 15 starts at row 15 and asks for 17 rows.
            result = ActorBean.listSummary(_context, myFields, query, orderBy, _idx*_nb, _nb+2);
        }
        catch (FrontlineException e) {
            result = new Vector();
        }

        // Add code buttons
        Vector actors = new Vector();
        for (int i=0; i<result.size(); i++) {
            Hashtable row = (Hashtable)result.get(i);
            String val = (String) row.get("ActID");
            String actPhone = (String) row.get("ActPhone");

            actPhone = actPhone==null?"":actPhone;

            String strName = row.get("ActCivID:Val")==null?"":(String) row.get("ActCivID:Val")+" ";
            strName += (row.get("ActFstName")==null?"":(String) row.get("ActFstName")+" ");
            strName += (row.get("ActName")==null?"":(String) row.get("ActName"));
            strName = Utils.formatToWeb(strName.trim(), false);

            String actMobile = new String("");
            String actCCANumAgent_ = new String("");
            String call2ndParty_ActMobile = new String("");
            String call2ndParty_ActCCANumAgent_ = new String("");
            
            // The mobile and agent number are read and trimmed only in CCA mode; otherwise they
            // stay empty, so no second-party links are built.
            if (isCTILogicNeeded && isCCACTI) {
            	Object actMobileTemp = row.get("ActMobile");
            	Object actCCANumAgent_Temp = row.get("ActCCANumAgent_");
            	if(actMobileTemp != null )
            		actMobile = ((String)actMobileTemp).trim();
            	if(actCCANumAgent_Temp != null)
            		actCCANumAgent_ = ((String)actCCANumAgent_Temp).trim();
            }
            
            
            // Links are built only for rows with a non-empty ActID.
            if (val != null && !"".equals(val)) {
                boolean isGroupCTI = false;
                try {
                    ActorBean actor = new ActorBean(val, _context);
                    isGroupCTI = actor.hasRole("GROUPE");
                }
                catch (Exception ex) {
                    // nevermind
                }

                
                
                StringBuffer buf = new StringBuffer();
                // Consult mode links the name to doInitiateTransfer with the phone and two empty
                // arguments; the ref is not passed, and no second-party links are made.
                if(isConsult){
                    String initiateTransferURL =  "<a href=\\\"javascript:doInitiateTransfer('" + Utils.formatToJavascript(actPhone) + "',"+"'',''"+")\\\">";
                    initiateTransferURL += strName + "</a>";
                    buf.append(initiateTransferURL);
                    strName = buf.toString();
                }
                else{
                    // Outside consult mode, the name links to doTransfer with the ref and the
                    // phone.
                    String transferURL =  "<a href=\\\"javascript:doTransfer('" + Utils.formatToJavascript(pRef) + "', '" + Utils.formatToJavascript(actPhone) + "')\\\">";

                    transferURL += strName + "</a>";
                    buf.append(transferURL);

                    strName = buf.toString();
                    if(!actMobile.equals("")){
                    	// The mobile cell shows the web-formatted number and calls doCall2ndParty
                    	// with the ref and the raw mobile number.
                    	call2ndParty_ActMobile = "<a href=\"javascript:doCall2ndParty('" + Utils.formatToJavascript(pRef) + "', '" + Utils.formatToJavascript(actMobile) + "')\">" + Utils.formatToWeb (actMobile, false) + "</a>";
                    }
                    if(!actCCANumAgent_.equals("")){
                    	call2ndParty_ActCCANumAgent_ = "<a href=\"javascript:doCall2ndParty('" + Utils.formatToJavascript(pRef) + "', '" + Utils.formatToJavascript(actCCANumAgent_) + "')\">" + Utils.formatToWeb (actCCANumAgent_, false) + "</a>";
                    }
                    
                }
            }

            // A null phone is written back as an empty string.
            row.put("ActPhone", actPhone);
            row.put("strName", strName);
            // The mobile and agent-number cells are replaced only when a link was built; otherwise
            // they keep the value as fetched.
            if (!call2ndParty_ActMobile.equals("")) {
            	row.put("ActMobile", call2ndParty_ActMobile);
            }
            if (!call2ndParty_ActCCANumAgent_.equals("")) {
            	row.put("ActCCANumAgent_", call2ndParty_ActCCANumAgent_);
            }

            actors.add(row);
        }

        return actors;
    }


    /**
     * Field corresponding to SQL field order. WARNING: makes the link with _fieldNames !!
     *
     * @return String [] of field widths.
     */
    @Override
    protected String[] getFieldWidths() {
    	Boolean isCTILogicNeeded = getIsCTISpecificLogicNeeded();
    	if (isCTILogicNeeded && isCCACTI) {
    		// Four widths in CCA mode and two otherwise, matching getSQLFields.
    		return new String[] { "225", "175", "175", "175"};
    	} else {
    		 return new String[] { "225", "175"};
    	}
      
    }

    /**
     * Get field types. This is important since depending on the resturn type we must format the string
     * so that it is javascript compatible. For instance, date will not be localized. Integers or floats
     * will, and strings too.
     */
    @Override
    protected String[] getSQLFieldTypes() {
    	Boolean isCTILogicNeeded = getIsCTISpecificLogicNeeded();
    	if (isCTILogicNeeded && isCCACTI) {
    		 // Only the phone column is typed STRING; the other columns hold prebuilt HTML and are
    		 // passed as they are.
    		 return new String[]{"ASIS", "STRING", "ASIS", "ASIS"};
        }
        return new String[]{"ASIS", "STRING"};
    }


    /**
     * Names of fields in the list.
     */
    @Override
    protected String[] getFieldNames() {
    	Boolean isCTILogicNeeded = getIsCTISpecificLogicNeeded();
    	if (isCTILogicNeeded && isCCACTI) {
    	    // Headers follow the same column order as getSQLFields in each mode.
    	    return new String[] {
    	            Utils.getMessage(_session, "L2089", false, true, "Acteur"),
    	            Utils.getMessage(_session, "F2073", false, true, "T\ufffdl\ufffdphone"),
    	            Utils.getMessage(_session, "F201D", false, true, "Mobile"),
    	            Utils.getMessage(_session, "F203D", false, true, "Num\ufffdro agent")
    	        };
    	} else {
    		return new String[] {
    	            Utils.getMessage(_session, "L2089", false, true, "Acteur"),
    	            Utils.getMessage(_session, "F2073", false, true, "T\ufffdl\ufffdphone")
    	        };
    	}
      
    }
}
