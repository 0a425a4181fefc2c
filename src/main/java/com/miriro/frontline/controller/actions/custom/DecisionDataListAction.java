/*
 * Builds the DecisionData list grid, in which the leading icon columns depend on two licence
 * checks. getQueryResult selects DdaID, DdaCode, DdaName and DdaDivebook, optionally filtered by
 * name, and turns each row into a line keyed by the SQL field names. Each line holds an HTML link
 * cell for each licence and a grid link on the code. getFieldNames, getFieldWidths, getSQLFields
 * and getSQLFieldTypes each evaluate hasMakerLicence and hasReporterLicence again, so for every
 * licence combination their arrays must have the same length and the same column order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DecisionDataBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.DecisionDataBaseHelper;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DecisionData list
 */
public class DecisionDataListAction extends CustomListAction {
	
    /**Logging*/
    private static final Log logger = LogFactory.getLog( DecisionDataListAction.class );

    @Override
    protected String[] getFieldNames() {
    	// With both licences there are two untitled icon columns ahead of code, name and divebook;
    	// with neither licence there are only the three text columns.
    	boolean licMaker = hasMakerLicence() ;
        boolean licReporter = hasReporterLicence() ;
        if ( licMaker && licReporter ) {
        	return new String [] {"", "", Utils.getMessage(_session, "F6118", false, true, "Code"),Utils.getMessage(_session, "F2025", true, false, "Nom"), Utils.getMessage(_session, "L6296", true, false, "Divebook")};
        }
    	if ( !licMaker && !licReporter ) {
    		return new String [] {Utils.getMessage(_session, "F6118", false, true, "Code"),Utils.getMessage(_session, "F2025", true, false, "Nom"), Utils.getMessage(_session, "L6296", true, false, "Divebook")};
    	}
    	else {
    		// With exactly one licence there is a single untitled icon column; which icon fills it
    		// is decided by the keys getSQLFields returns, not here.
    		return new String [] {"", Utils.getMessage(_session, "F6118", false, true, "Code"),Utils.getMessage(_session, "F2025", true, false, "Nom"),Utils.getMessage(_session, "L6296", true, false, "Divebook")};
    	}
    }
    
    /**
     * Asks DecisionDataBaseHelper with the session and this action's context; it is called again
     * by every column method and twice per row in getQueryResult.
     */
    protected boolean hasMakerLicence(){
    	return DecisionDataBaseHelper.hasNetDiverLicense(_session, this.getContext());
    }
    
    /**
     * The reporter counterpart of hasMakerLicence, using the helper's hasDiveportLicense check.
     */
    protected boolean hasReporterLicence(){
    	return DecisionDataBaseHelper.hasDiveportLicense(_session, this.getContext());
    }

    @Override
    protected String[] getFieldWidths() {
    	boolean licMaker = hasMakerLicence() ;
        boolean licReporter = hasReporterLicence() ;
        if ( licMaker && licReporter ) {
        	 // Each width array has one entry per label returned by getFieldNames for the same
        	 // licence combination.
        	 return new String [] {"5%","5%","15%","45%","30%"};
        }
    	if ( !licMaker && !licReporter ) {
    		 return new String [] {"15%","50%","30%"};
    	}
    	else {
    		 return new String [] {"5%","15%","50%","30%"};
    	}
       
    }

    @Override
    protected boolean[] getColumnSorting() {
        return new boolean[] { false, false, false };
    }

    @Override
    protected String getListObject() {
        return "DecisionData";
    }

    @Override
    protected Vector getQueryResult() {
    	// The name filter comes from the search criteria, while sc is read from a parameter or
    	// attribute and written back as an attribute further down.
    	String pNom = _flRequest.getSearchCriteria("DdaName");
        String sc = _flRequest.getRequestParameterOrAttribute("sc");

        Vector result = new Vector();

        // These request attributes carry the list and criteria page paths, the list object name
        // and the localized titles used when the list page is rendered.
        _flRequest.setAttribute("lu", "/list_decisiondata.fl");
        _flRequest.setAttribute("cu", "/list_criteria_decisiondata.fl");
        _flRequest.setAttribute("lc", "DecisionData");
        _flRequest.setAttribute("sc", sc);
        _flRequest.setAttribute("list.title", Utils.getMessage(_session,"L6437", false, true, "Liste des anlayses"));
        _flRequest.setAttribute("criteria.title", Utils.getMessage(_session,"L64C2", false, true, "Recherche analyse"));
        _flRequest.setAttribute("obj.title", Utils.getMessage(_session,"L6436", false, true, "Anlayse"));
        
        String[] fields = new String[] { "DdaID", "DdaCode","DdaName","DdaDivebook"};
        // A WHERE clause is appended only when a name was entered and it differs from the
        // localized placeholder label; the name is wrapped in % on both sides, so "abc" matches
        // any DdaName containing abc, and is passed through Utils.formatToSQL.
        String stringQuery = "SELECT DdaID , DdaCode , DdaName , DdaDivebook From DecisionData ";

        //forme-nt et execution de  le requete a la BD
        //en fonctions des criteres de recherches introduites par l'utilisateur.
        if (pNom != null && !pNom.equals(Utils.getMessage(_session,"L2040",false, true, "<Nom>"))) stringQuery += " WHERE  DdaName like " + Utils.formatToSQL( _context, "%" + pNom + "%");
        
        
        try
        {
        	// On FrontlineException, result keeps the empty Vector created above, so the method
        	// returns an empty list instead of throwing.
        	result = DecisionDataBean.listSQL(_session, fields, stringQuery ); 
        }
        catch ( FrontlineException e) { 
        
        }
        // Each database row becomes a new Hashtable whose keys must be the names returned by
        // getSQLFields.
        Vector resVect = new Vector();
        for (int i = 0; i < result.size(); i++) {
			Hashtable row = (Hashtable) result.elementAt(i);
			Hashtable line = new Hashtable();
			String ddaID = (String)row.get("DdaID");
			
			//Link to open up in Decision Maker
			StringBuilder dispMaker = new StringBuilder();
			// The row's DdaID is placed inside a javascript:doMaker call; the image attribute
			// quotes are written as backslash-quote pairs, because the Java literal \\\" yields
			// \".
			dispMaker.append("<a href=javascript:doMaker('"+ddaID+"')>");
			dispMaker.append("<img src=\\\""); 
			dispMaker.append(_flRequest.computeURL("/icons/ico/makersmall.gif"));
			dispMaker.append("\\\" alt=\\\"");
			dispMaker.append(Utils.getMessage(_session, "L629C", true, "Ouvrir avec Decision Maker"));
			dispMaker.append("\\\" title=\\\"");
			dispMaker.append(Utils.getMessage(_session, "L629C", true, "Ouvrir avec Decision Maker"));
			dispMaker.append("\\\">");
			dispMaker.append("</a>");
			// The maker icon cell is stored only when the maker licence is held.
			if(hasMakerLicence()){
				line.put("Maker", dispMaker);
			}
			
			//Link to open up in Decision Reporter
			StringBuilder dispReporter = new StringBuilder();
			dispReporter.append("<a href=javascript:doReporter('"+ddaID+"')>");
			dispReporter.append("<img src=\\\""); 
			dispReporter.append(_flRequest.computeURL("/icons/ico/reportersmall.gif"));
			dispReporter.append("\\\" alt=\\\"");
			dispReporter.append(Utils.getMessage(_session, "L629B", true, "Ouvrir avec Decision Reporter"));
			dispReporter.append("\\\" title=\\\"");
			dispReporter.append(Utils.getMessage(_session, "L629B", true, "Ouvrir avec Decision Reporter"));
			dispReporter.append("\\\">");
			dispReporter.append("</a>");
			// The reporter cell is stored when either licence is held; it appears only if
			// getSQLFields lists a Reporter column.
			if(hasReporterLicence() || hasMakerLicence()){
					line.put("Reporter", dispReporter);
			}		
			
	        // The code column is a grid link to the read page for this DdaID, with DdaCode passed
	        // as both of the last two arguments of createGridLink.
	        String strLink = "/read_decisiondata.fl?lu=DecisionData&id="+ddaID;
	        String linkURL = _flRequest.computeURL(strLink, true, true, true);
	        GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, (String)row.get("DdaCode"), (String)row.get("DdaCode"));
			// Null database values are skipped, because a Hashtable cannot hold null values.
			if (row.get("DdaCode") != null) line.put("DdaCode", linkGrid);
			if (row.get("DdaName") != null) line.put("DdaName", row.get("DdaName"));
			if (row.get("DdaDivebook") != null) line.put("DdaDivebook", row.get("DdaDivebook"));
			resVect.addElement(line);
		}
        
        return resVect;
    }

    @Override
    protected String[] getSQLFields() {
    	boolean licMaker = hasMakerLicence() ;
        boolean licReporter = hasReporterLicence() ;
        
        // These keys must match the ones put in getQueryResult: Maker and Reporter appear only
        // when their own licence is held, followed by DdaCode, DdaName and DdaDivebook.
        if ( licMaker && licReporter ) {
        	return new String [] {"Maker", "Reporter", "DdaCode","DdaName", "DdaDivebook" };
        }
    	if ( licMaker && !licReporter ) {
    		return new String [] {"Maker", "DdaCode","DdaName", "DdaDivebook" };
    	}
    	if ( !licMaker && licReporter ) {
    		return new String [] {"Reporter","DdaCode","DdaName", "DdaDivebook" };
    	}
    	return new String [] {"DdaCode","DdaName", "DdaDivebook" };
    }

    @Override
    protected String[] getSQLFieldTypes() {
    	boolean licMaker = hasMakerLicence() ;
        boolean licReporter = hasReporterLicence() ;
        
        if ( licMaker && licReporter ) {
        	 // Position by position this matches getSQLFields: ASIS for the raw HTML icon cells,
        	 // LINK for the GridLink on DdaCode, and STRING for name and divebook. In the
        	 // single-licence case, one ASIS serves whichever icon column is listed.
        	 return new String [] {"ASIS","ASIS", "LINK","STRING", "STRING" };
        }
    	if ( !licMaker && !licReporter ) {
    		return new String [] {"LINK"   , "STRING", "STRING" };
    	}
    	else  {
    		return new String [] {"ASIS","LINK", "STRING", "STRING" };
    	}
    }

}
