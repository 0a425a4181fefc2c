/*
 * Serves an AJAX directory lookup: execute reads the "typ" request parameter and hands off to one
 * of three private handlers, for journalists ("jou"), actors ("act") or persons ("per"). Each
 * handler reads name and organisation filters from the request and builds a one-row array of SQL
 * condition strings. It then calls the matching bean's listSummary with a fixed key list and a
 * sort order. The resulting Vector goes into the "results" request attribute and the type code
 * into "typ". The handlers take no arguments and read the request and context through the instance
 * fields, so they can only run after execute has assigned them.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnnuaireActionAjax extends Action
{

    /**
     * Logger
     */
    private static final Log logger = LogFactory.getLog(AnnuaireActionAjax.class);

    /**
     * Set at the start of each execute call and read by the handlers; they are not reset
     * afterwards.
     */
    FlRequest          _flRequest = null;
    FlContext          _context = null;
    HttpSession        _session = null;

    /* (non-Javadoc)
     * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public String execute(Map parameters, HttpServletRequest request, HttpServletResponse response) throws Exception
    {                   
        // This must come before any handler call, since all three handlers read _flRequest and
        // _context rather than taking parameters.
        _flRequest = new FlRequest(request);
        _context = _flRequest.getContext();
        
        String typ = _flRequest.getParameter("typ");        
        if ("jou".equals(typ))
        {
            handleJournalists();
        }
        else if ("act".equals(typ))
        {
            handleActors();
        }
        else if ("per".equals(typ))
        {
            handlePersons();
        }
        else
        {        
        	// A missing or unknown typ yields an empty list and sets no "typ" attribute, so the
        	// view still finds a "results" attribute.
        	Vector results = new Vector();
        	_flRequest.setAttribute("results", results);
        }
        return "success";
    }

    private void handleActors()
    {
        String name = _flRequest.getParameter("name");
        String sitename = _flRequest.getParameter("sitename");
        String siteid = _flRequest.getParameter("siteid");        
        String pExtended = _flRequest.getParameter("extended");        
        // Null filters become empty strings so the later "".equals checks treat absent and blank
        // parameters alike.
        sitename = sitename == null ? "" : sitename;
        name = name == null ? "" : name;
        // Only the exact string "true" turns on extended search, which matches the text anywhere
        // ("%Mar%") instead of as a prefix ("Mar%").
        boolean fExtendedSearch = "true".equals(pExtended);
                
        String[] keys = new String[]{"ActID", "ActCivID:Val", "ActFstName","ActName","ActSitID:SitPhone","ActPhone","ActMobile","ActMail","ActSitID","ActSitID:SitName"};
        Vector results = new Vector();
        String actQuery = null;
        String sitQuery = null;
        
        if(!"".equals(name))
        {
            if (fExtendedSearch)
            {
                actQuery = new String("ActName like "+Utils.formatToSQL(_context,"%"+name+"%"));
            }
            else
            {
                actQuery = new String("ActName like "+Utils.formatToSQL(_context,name+"%"));
            }
        }
        
        // An explicit siteid takes precedence over sitename and filters by exact id; sitename is
        // only used when siteid is null or empty.
        if (!"".equals(siteid) && siteid != null)
        {
        	sitQuery = new String("ActSitID = "+Utils.formatToSQL(_context,siteid));
        }
        else if (!"".equals(sitename))
        {
            if (fExtendedSearch)
            {
                sitQuery = new String("ActSitID:SitName like "+Utils.formatToSQL(_context,"%"+sitename+"%"));
            }
            else
            {
                sitQuery = new String("ActSitID:SitName like "+Utils.formatToSQL(_context,sitename+"%"));
            }
        }
                
        // ajout des conditions permettant d'éliminer les acteurs anonyme et système
        int querySize = ((actQuery != null) ? 1 : 0) + ((sitQuery != null) ? 1 : 0) + 2;
        // Slots 0 and 1 always hold the exclusions of the Anonymous and System actors, and the
        // optional filters fill slots 2 and 3. With only a site filter querySize is 3 and sitQuery
        // lands in slot 2; with both filters it is 4 and sitQuery goes to slot 3.
        String[][] query = new String[1][querySize];

        query[0][0] = "ActName <> "+Utils.formatToSQL(_context,"Anonymous");
        query[0][1] = "ActName <> "+Utils.formatToSQL(_context,"System");
                
        if (actQuery != null)
        {
            query[0][2] = actQuery;
        }
        if (sitQuery != null)
        {
            query[0][(actQuery == null) ? 2 : 3] = sitQuery;
        }
        	
    	try
        {
            // Actors are listed through the session, while journalists and persons use the
            // context. On failure the error is logged and results stays the empty Vector.
            results = ActorBean.listSummary(_flRequest.getSession(), keys, query, new String[]{"ActName","ActFstName"});
        }
    	catch (Exception e)
	    {
	    	logger.error("Error in getting the results",e);
	    }
    	        	        
        _flRequest.setAttribute("typ", "act");
        _flRequest.setAttribute("results", results);               
    }
    
    private void handleJournalists()
    {
        String name = _flRequest.getParameter("name");
        String pExtended = _flRequest.getParameter("extended");        
        name = name == null ? "" : name;
        boolean fExtendedSearch = "true".equals(pExtended);
                
        String[] keys = new String[]{"JouID", "JouCivID:Val", "JouFstName", "JouName", "JouProPhone", "JouPerPhone", "JouPerMobile", "JouPerMail"};
        String[][] query  = null;
        Vector results = new Vector();
        
        // A name gives a filtered query; without one the overload that takes no conditions lists
        // every journalist, sorted by JouName.
        if (!"".equals(name))
        {
            if (fExtendedSearch)
            {
                query = new String[][]{{"JouName like "+Utils.formatToSQL(_context,"%"+name+"%")}};
            }
            else
            {
                query = new String[][]{{"JouName like "+Utils.formatToSQL(_context,name+"%")}};
            }
        
	        // Exceptions are dropped here without logging, leaving results as the empty Vector.
	        try
	        {
	            if (query  != null)
	                results = JournalistBean.listSummary(_flRequest.getContext(), keys, query, new String[]{"JouName"});
	        }
	        catch (Exception e)
	        {}
        }
        else
        {
            try
            {
                results = JournalistBean.listSummary(_flRequest.getContext(),keys,new String[]{"JouName"});
            }
            catch (Exception e)
            {}
        }
        _flRequest.setAttribute("typ", "jou");
        _flRequest.setAttribute("results", results);                
    }
    
    private void handlePersons()
    {
        String name = _flRequest.getParameter("name");
        String corpname = _flRequest.getParameter("corpname");        
        String pExtended = _flRequest.getParameter("extended");        
        String corpid = _flRequest.getParameter("corpid");
        corpname = corpname == null ? "" : corpname;
        name = name == null ? "" : name;
        boolean fExtendedSearch = "true".equals(pExtended);
                
        String[] keys = new String[]{"PerCivID:Val","PerID", "PerName","PerFstName","PerEntID","PerEntID:EntCorpName","PerMail","PerEntID:EntPhone","PerPhone","PerMobile","PerMail"};
        String[][] query  = null;
        String perQuery = null;
        String entQuery = null;
        Vector results = new Vector();

        if (!"".equals(name))
        {
            if (fExtendedSearch)
            {
                perQuery = new String("PerName like "+Utils.formatToSQL(_context,"%"+name+"%"));
            }
            else
            {
                perQuery = new String("PerName like "+Utils.formatToSQL(_context,name+"%"));
            }
        }
        
        // A corpid takes precedence over corpname and matches PerEntID exactly.
        if (!"".equals(corpid) && corpid != null)
        {
        	entQuery = new String("PerEntID = "+Utils.formatToSQL(_context,corpid));
        }        
        else if (!"".equals(corpname))
        {
            if (fExtendedSearch)
            {
                entQuery = new String("PerEntID:EntCorpname like "+Utils.formatToSQL(_context,"%"+corpname+"%"));
            }
            else
            {
                entQuery = new String("PerEntID:EntCorpname like "+Utils.formatToSQL(_context,corpname+"%"));
            }
        }

        // Unlike the actor search there are no fixed exclusions, so the array is sized by the
        // filters alone. A name only or an organisation filter only gives one slot; both give two,
        // with entQuery in slot 1.
        int querySize = ((perQuery != null) ? 1 : 0) + ((entQuery != null) ? 1 : 0);        
		if (querySize > 0)
		{
		    query = new String[1][querySize];
            if (perQuery != null)
            {
                query[0][0] = perQuery;
            }
            if (entQuery != null)
            {
                query[0][(perQuery == null) ? 0 : 1] = entQuery;
            }
		}
		
	    try
        {
		    // With no filter at all, the overload without conditions lists every person, sorted by
		    // last name and then first name.
		    if (querySize > 0)
		        results = PersonBean.listSummary(_flRequest.getContext(), keys,query,new String[]{"PerName","PerFstName"});
		    else
		        results = PersonBean.listSummary(_flRequest.getContext(), keys,new String[]{"PerName","PerFstName"});		        
        }
	    catch (Exception e)
	    {
	    	logger.error("Error in getting the results",e);
	    }
        _flRequest.setAttribute("typ", "per");
        _flRequest.setAttribute("results", results);               
    }

    
    /* (non-Javadoc)
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        return new ActionDescription("Annuaire list (actor/person/journalist)");
    }
    

}
