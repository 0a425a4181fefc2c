/*
 * Handles set operations, sampling and splitting of populations for a web request, with the op
 * value choosing which. execute turns a FrontlineException, and for set operations an
 * AccessDeniedException, into the failure outcome; everything else ends in success. Set operations
 * are handed to PopulationGeneratorSetOperations. Sample and split work directly: they load the
 * source population for its total count, save new populations, then read the source's non-removed
 * entry IDs over a JDBC statement and save each entry again re-pointed at a new population. Most
 * per-entry and SQL errors in sample and split are swallowed, so they can report success with
 * fewer entries copied than asked for.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.PopulationBaseHelper;
import com.miriro.frontline.helper.PopulationGenerationWarningAsAlert;
import com.miriro.frontline.helper.PopulationGeneratorSetOperations;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Populations actions</p>
 * 
 * 
 * @see com.miriro.frontline.PopulationBean
 */
public class PopulationOperationAction extends Action
{
	private static final Log logger = LogFactory.getLog(PopulationOperationAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
    {   
        FlRequest flRequest = new FlRequest(request) ;
        FlContext context = flRequest.getContext() ;
        context.getDataDictionary() ;
        
        HttpSession session = flRequest.getSession() ;
        
        /*
         * Operation to be done is determined by the parameter
         * "op" which comes either from the request or from the xml description of the action. 
         */
        String op = flRequest.getRequestParameterOrAttribute("op");
        // The request value wins; the op entry of params, set by the action's description, is read
        // only when the request has none.
        if (op == null) op = (String) params.get("op");
        // With no op anywhere, nothing is done and the action still reports success.
        if (op == null) return "success" ;
        
        // Matching is case-insensitive. Any op other than split or sample falls through to
        // operations(), which throws for names it does not know, so execute returns failure.
        if ("split".equalsIgnoreCase(op))
        { 
            try {
                split(flRequest, context, session);
            } catch (FrontlineException fe) {
                logger.error("STACK TRACE", fe);
                return "failure" ;
            }
        }
        else if ("sample".equalsIgnoreCase(op))
        {
            try {
                sample(flRequest, context, session);
            } catch (FrontlineException fe) {
                logger.error("STACK TRACE", fe);
                return "failure" ;
            }            
        }
        else
        {
            try {
                operations(flRequest, context, session);
            } catch (FrontlineException fe) {
                logger.error("STACK TRACE", fe);
                return "failure" ;
            }
            catch (AccessDeniedException ade) {
                logger.error("STACK TRACE", ade);
                return "failure" ;
            }
        }

        return "success";
    }
    
    /**
     * Execute basic operations between two populations.
     * This can be an intersection, a union or a relative 
     * complement of two populations.
     * 
     * @param flRequest
     * @param context
     * @param session
     */
    private void operations(FlRequest flRequest, FlContext context, HttpSession session) throws FrontlineException, AccessDeniedException
    {
        //Data Description.
        context.getDataDictionary() ;
        
        //Parameters 
        String pID = flRequest.getRequestParameterOrAttribute("id");
        // A non-empty PopIDToReplace makes the result overwrite that population; otherwise PopName
        // names a newly built one.
        String popIDToReplace = flRequest.getRequestParameterOrAttribute("PopIDToReplace");
        String popName = flRequest.getRequestParameterOrAttribute("PopName");
        String pFstPopID = flRequest.getRequestParameterOrAttribute("FstPopID");
        String pScdPopID = flRequest.getRequestParameterOrAttribute("ScdPopID");
        String pMethod = flRequest.getRequestParameterOrAttribute("op");
        // The compare-fields value is passed to the generator as received, without parsing here.
        String pCompareFields = flRequest.getRequestParameterOrAttribute("$$compareFields");
        PopulationBean popBean = new PopulationBean(session);
        
        if(pID != null) {
        	popBean.populateFromID(pID);
        }
        popBean.populateFromRequest(flRequest.getRequest ());
        logger.debug("pID " + pID);
        try {
        	logger.debug("popBean.getPopID() " + popBean.getPopID());
        }
        catch(Exception e) {
        	logger.error("popBean.getPopID() not initialized");
        }
        
        //Parameters checking
        if (pFstPopID == null || pScdPopID == null || pMethod == null)
            throw new FrontlineException("[ buildPopulation()] missing parameters.");
            
        // FstPopID, ScdPopID and op must all be present to get here. Any non-functional exception
        // below is rethrown as a FrontlineException holding its class name and message, so callers
        // only see the declared types.
        try {
            //Parameters initialization.
            PopulationBaseHelper.PopulationOperation opMethod = PopulationBaseHelper.PopulationOperation.DEFAULT;
            
            //B-A is converted to A-B with inverted operands.
            if ("B-A".equalsIgnoreCase(pMethod))
            {
            	//Inversion
            	String tmpID = pFstPopID;
            	// Swapping the operands lets B-A reuse the SUB operation: with FstPopID=7 and
            	// ScdPopID=9, B-A becomes population 9 minus population 7.
            	pFstPopID = pScdPopID;
            	pScdPopID = tmpID;
            	
            	pMethod = "A-B";
            }
            
            //Setting the internal operation.
            if ("union".equalsIgnoreCase(pMethod)){
                opMethod = PopulationBaseHelper.PopulationOperation.UNION ;
            }
            else if ("intersection".equalsIgnoreCase(pMethod)){
                opMethod = PopulationBaseHelper.PopulationOperation.INTERSECTION ;
            }
            else if ("A-B".equalsIgnoreCase(pMethod)) {
                opMethod = PopulationBaseHelper.PopulationOperation.SUB;
            }
            else {
                // Only union, intersection, A-B and B-A reach a known operation; the DEFAULT value
                // set above is never passed to the generator.
                throw new FrontlineException("[buildPopulation()] unknown operation.");
            }
            
            //Building the resulting population
            PopulationGeneratorSetOperations popGenerator = new PopulationGeneratorSetOperations(session, context, null);
            // The operation and both operands are set before the target is chosen and generation
            // is started.
            popGenerator.setOperation(opMethod);
            popGenerator.setFirstPopulation(pFstPopID);
            popGenerator.setSecondPopulation(pScdPopID);
            popGenerator.setCompareFields(pCompareFields);
            if (!StringUtils.isEmpty(popIDToReplace))
                popGenerator.replacePopulation(popIDToReplace, true);
            else
                popGenerator.buildNew(popName);
            // Generation warnings are reported as alerts to the actor ID held in the session.
            popGenerator.generateInBackground(new PopulationGenerationWarningAsAlert(context, ActorHelper.getSessionActorID(session)));
        }
        //Catching functional exceptions.
        catch (FrontlineException ex) {
            // Functional exceptions are rethrown unchanged so the generic branch below does not
            // wrap them a second time.
            throw ex;
        }
        //Wrapping any other exception
        catch (Exception ex) {
            throw new FrontlineException("[buildPopulation()] " + ex.getClass().getName() + " : " + ex.getMessage());
        }
    }
    
    /**
     * Sampling
     * 
     * @param flRequest
     * @param context
     * @param session
     */
    private void sample(FlRequest flRequest, FlContext context, HttpSession session) throws FrontlineException
    {
        String id = flRequest.getRequestParameterOrAttribute("id") ;
        // With no id parameter or attribute, the request attribute justSavedID is used as the
        // source population ID.
        if (id == null) id = (String) flRequest.getAttribute("justSavedID") ;
        
        //Get the current population and the type of operation
        //to know the total number of contact.
        PopulationBean pop = new PopulationBean(session) ;
        try {
            // A load failure is ignored; the total count then stays 0, which caps the sample at 0
            // entries.
            pop.populateFromID(id) ;      
        }
        catch (FrontlineException fe) {}
        catch (AccessDeniedException ade) {}
        int totNbr = 0 ;
        try {
            totNbr = pop.getPopTotNbr() ;
        }
        catch (FieldNotInitializedException fnie) {}
        
        //Get the parameters to know how many contact must be selected.
        String type = flRequest.getRequestParameterOrAttribute("type") ;
        // A missing type counts as NB, a fixed count; any type other than NB or PERCENT leaves the
        // count at 0.
        if (type == null) type = "NB" ;
        String nb = flRequest.getRequestParameterOrAttribute("nb") ;
        
        //Evaluating the number of entries to create.
        int nbEntries = 0 ;
        // An unparsable or missing nb leaves the count at 0, and the new population is still
        // created, just empty.
        if ("NB".equals(type)) {
            try {
                nbEntries = Integer.parseInt(nb) ;
            } catch (NumberFormatException nfe) {}           
        }
        else if ("PERCENT".equals(type)) {
            int percent = 0 ;
            try {
                percent = Integer.parseInt(nb) ;
            } catch (NumberFormatException nfe) {}         
            // PERCENT scales the total: 250 entries at nb=10 gives 250 * 0.10 = 25; the cast to
            // int drops any fraction.
            nbEntries = (int) ((float)totNbr * ((float)percent/100)) ;
        }     
        // The sample can never ask for more entries than the source holds.
        if (nbEntries > totNbr) nbEntries = totNbr ;
        
        String popID = null ;
        try {
            //Create a new population.
            PopulationBean newPop = new PopulationBean(session) ;
            // The new name is the localized message L61CE, with the given default text if none is
            // found, then a space and the source's name; the type is copied from the source.
            newPop.setPopName(Utils.getMessage(session, "L61CE", true, "Echantillon de") + " " + pop.getPopName()) ;
            newPop.setPopType(pop.getPopType()) ;
            // The sample population is saved first so its ID exists before any entry is pointed at
            // it.
            newPop.save() ;
            popID = newPop.getID() ;
            
            //Get the entries
            String sqlQuery = "SELECT PpeID FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, id) + " AND (PpeRemoved IS NULL OR PpeRemoved <> 1)" ;
            Connection con = null ;
            Statement stmt = null ;
            try {
                con = context.getConnection() ;
                stmt = con.createStatement() ;
                ResultSet rs = stmt.executeQuery(sqlQuery) ;
                int i = 0 ;
                // Stops at the requested count or at the end of the rows, whichever comes first.
                while (i < nbEntries && rs.next()) {
                    try {
                        String ppeID = rs.getString(1) ;
                        PopulationEntryBean currEntry = new PopulationEntryBean(ppeID, session) ;
                        // Each entry is loaded by ID, its ID cleared and its population set to the
                        // sample before saving.
                        currEntry.setID(null) ;
                        currEntry.setPpePopID(popID) ;
                        currEntry.save() ;
                        // The counter only advances after a successful save, so an entry that
                        // fails is skipped and the next row is tried in its place.
                        i++ ;
                    }catch (FrontlineException fe) {}
                    catch (AccessDeniedException ade) {}
                }
            } catch (SQLException e) {
            } finally {
                // Each close has its own catch, so a failure closing the statement, including a
                // null left by a failed getConnection, still lets the connection close.
                try { stmt.close() ; } catch (Exception ue) {} ;
                try { con.close() ; } catch (Exception ue) {} ;
            }            
        } catch (FrontlineException fe) {}
        catch (AccessDeniedException ade) {}
    }
    
    /**
     * Splitting
     * 
     * @param flRequest
     * @param context
     * @param session
     */
    private void split(FlRequest flRequest, FlContext context, HttpSession session) throws FrontlineException
    {
        String id = flRequest.getRequestParameterOrAttribute("id") ;
        // The source population is resolved the same way as in sample.
        if (id == null) id = (String) flRequest.getAttribute("justSavedID") ;

        //Retrieving the number of contact in the actual population
        //and its type.
        PopulationBean pop = new PopulationBean(session) ;
        try {
            pop.populateFromID(id) ;      
        }
        catch (FrontlineException fe) {}
        catch (AccessDeniedException ade) {}
        int popType = 0 ;
        try {
            // An unloaded type or count falls back to 0; a zero count makes the split throw below.
            popType = pop.getPopType() ;
        }
        catch (FieldNotInitializedException fnie) {}
        int totNbr = 0 ;
        try {
            totNbr = pop.getPopTotNbr() ;
        }
        catch (FieldNotInitializedException fnie) {}     
        
        //Getting the number of groups to create.
        String nb = flRequest.getRequestParameterOrAttribute("nb") ;
        int nbEntries = 0 ;
        try {
            nbEntries = Integer.parseInt(nb) ;
        } catch (NumberFormatException nfe) {}
        // The group count is capped at the number of entries; a missing, unparsable or zero result
        // throws, so at least one group is always created.
        if (nbEntries > totNbr) nbEntries = totNbr ;
        if (nbEntries == 0)
            throw new FrontlineException("[split()] no group to create.");
        
        //The number of entries per group and the main population's name.
        int step=1;
        String popName = "" ;
        try {
            popName = pop.getPopName() ;
        }catch (FieldNotInitializedException fnie) {}
        
    	boolean error = false;
    	// step is the group count divided into the total, rounded down: 10 entries in 3 groups
    	// gives a step of 3.
    	if (totNbr % nbEntries == 0){
    		step = totNbr / nbEntries ;
    	} else {
    	    	step = totNbr / nbEntries ;
    	};
        
        //Getting the population's entries.
        String sqlQuery = "SELECT PpeID FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, id) + " AND (PpeRemoved IS NULL OR PpeRemoved <> 1)" ;
        Connection con = null ;
        Statement stmt = null ;
        try {
            con = context.getConnection() ;
            stmt = con.createStatement() ;
            ResultSet rs = stmt.executeQuery(sqlQuery) ;
            // j counts rows consumed over all groups and last marks where the current group's
            // range starts, so each group takes rows last to last+step-1.
            int i=0 ;
            int last=0 ;
            int j=last ;
            //The first n-1 child population have step entries.
            for (i=0 ; i<nbEntries-1 ; ++i) {
                try {
                    //Creating the child population
                    PopulationBean currPop = new PopulationBean(session) ;
                    // Child names are the source name, a dash and the 1-based group number; the
                    // type is copied from the source.
                    currPop.setPopName(popName + " - " + (i+1)) ;
                    currPop.setPopType(pop.getPopType()) ;
                    currPop.save() ;
                    
                    //Getting its entries from the main population
                    while (j < last+step && rs.next()) {
                        try {
                            String ppeID = rs.getString(1) ;
                            PopulationEntryBean child = new PopulationEntryBean(ppeID, session) ;
                            child.setID(null) ;
                            child.setPpePopID(currPop.getID()) ;
                            child.save() ;                            
                            
                        }catch (FrontlineException fe) {}
                        catch (AccessDeniedException ade) {}
                        ++j ;
                    }
                   // last moves forward one full step even when the result set ran out early,
                   // leaving the later groups empty.
                   last+=step ;
                }catch (FrontlineException fe) {}
                catch (AccessDeniedException ade) {}           
            }
            
            //The last child population will have the remaining entries.
            PopulationBean currPop = new PopulationBean(session) ;
            currPop.setPopName(popName + " - " + (nbEntries)) ;
            currPop.setPopType(pop.getPopType()) ;
            try {
                // A refused save is only logged; the remaining entries are still pointed at this
                // population's ID.
                currPop.save() ;
	        } catch (AccessDeniedException ade) {
	            logger.error("STACK TRACE", ade);
	        }
            
            while (rs.next()) {
                try {
                    String ppeID = rs.getString(1) ;
                    PopulationEntryBean child = new PopulationEntryBean(ppeID, session) ;
                    child.setID(null) ;
                    child.setPpePopID(currPop.getID()) ;
                    child.save() ;        
                    
                }catch (FrontlineException fe) {}
                catch (AccessDeniedException ade) {}
            }
            
        } catch (SQLException e) {
        } finally {
            // The statement and connection are closed separately, so a failure on one does not
            // skip the other.
            try { stmt.close() ; } catch (Exception ue) {} ;
            try { con.close() ; } catch (Exception ue) {} ;
        }
    }     
    
    public ActionDescription getDescription()
    {
        return null;
    }
}
