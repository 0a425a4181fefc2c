/*
 * Runs a full-text query on a Solr core picked by the "core" parameter (default "miriro") and
 * drops every hit the session actor may not read. execute reshapes the query text, runs it, walks
 * the hits and asks hasAccessToObject about each one. hasAccessToObject caches one access right
 * per object name in mapAccess, which execute empties at the start of each call. The filtered
 * response goes to the "solr_response" request attribute. Any failure goes to "query_failed"
 * instead, and the action still returns "success".
 */
package com.miriro.frontline.controller.actions.search;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.fulltextsearch.SolrInterface;
import com.miriro.frontline.helper.ObjectsBaseHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

public class Find extends Action {

	private static Log logger = LogFactory.getLog(Find.class);
	/**
	 * Wildcard characters removed from the start of each query word.
	 */
	private static String[] JOKERS = {"*", "?"};
	/**
	 * Access right per object name (the hit's "meta_cat" value), filled lazily by
	 * hasAccessToObject.
	 */
	private HashMap <String, ObjectsBaseHelper.AccessRight> mapAccess = new HashMap (); 
	
	public String execute(Map params, HttpServletRequest request,	HttpServletResponse response) throws Exception {
		
		FlRequest flRequest = new FlRequest(request);
		
		String core = flRequest.getRequestParameterOrAttribute("core");
		if (Utils.isEmpty(core)) {
			core = "miriro";
		}
		
		
		// Filtering is on by default; only an "applyRight" value of "false", in any case, turns it
		// off, and a missing value leaves it on.
		boolean fApplyReadRight = true;
		if ( params.containsKey("applyRight")) {
			fApplyReadRight = ! "false".equalsIgnoreCase((String)params.get("applyRight") );
		}

		SolrInterface commander = SolrInterface.factory(core); 
		String lngCode = flRequest.getRequestParameterOrAttribute("lngCode");
		commander.setLngCode(lngCode);
		HttpSession session = flRequest.getSession();
		// Emptied on every call so that rights worked out for an earlier actor are never reused.
		mapAccess = new HashMap ();
		ActorBean sessionActor = ActorHelper.getSessionActor(session);
		
		try {
			
			String query = flRequest.getRequestParameterOrAttribute("query");
			// With an empty query nothing is searched and no "solr_response" is set, but the
			// outcome is still "success".
			if ( !Utils.isEmpty(query)) {
				
				// lower-case the query with the session locale
				query= query.toLowerCase(ActorHelper.getSessionLocale(session).getLocale());
				
				// leading jokers are stripped from each word
				String types[] = query.split(" ");
				// For example, "**foo ?bar" gives "foo" and "bar". A word made only of wildcards
				// becomes "", and the loop stops because indexOf on "" finds nothing.
				for (int i = 0 ; i < types.length ; i ++) {
					while ( types[i].indexOf(JOKERS[0]) == 0 || types[i].indexOf(JOKERS[1]) == 0) {
						types[i] = types[i].substring(1);
					}
				}
				
				// Joins the words back with single spaces; empty words left by repeated spaces are
				// kept, so the spacing is unchanged.
				StringBuffer buff = new StringBuffer();
				for (int i = 0 ; i < types.length - 1 ; i ++) {
					buff.append(types[i]);
					buff.append(" ");
				}
				buff.append(types[types.length - 1]);
				query = buff.toString();
				buff = null;
				
				logger.debug("FullTextSearch : query=" + query);

	
				SolrDocumentList results = null;
				boolean fFiltered = false;
				QueryResponse rsp = null;
				
				// execute the query
				rsp = commander.query(flRequest, core, query);
				
				// Removing hits through this list's iterator changes the list held by rsp, so the
				// stored response carries only the readable hits.
				results	= rsp.getResults();
				
				// remove the documents the actor is not allowed to read
				Iterator <SolrDocument> itResults = results.iterator();
				while ( itResults.hasNext()) {
					
					SolrDocument solrDoc = itResults.next(); 
					// Every hit must have "meta_cat", used as the data-dictionary table name, and
					// "id", used for owner-only checks.
					String objName = solrDoc.getFieldValue("meta_cat").toString();
					String id = solrDoc.getFieldValue("id").toString();
					
					// Because of short-circuit evaluation, no access check runs at all when
					// filtering is off.
					if ( fApplyReadRight && ! hasAccessToObject( sessionActor, objName, id )) {
						itResults.remove();
						fFiltered = true;
					}
				}
				
				// True as soon as at least one hit was removed.
				rsp.getHeader().add("filtered_result", new Boolean(fFiltered));
				flRequest.setAttribute("solr_response", rsp);
			}
			
		} catch (Exception e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			flRequest.setAttribute("query_failed", e);
		}

		return "success";
	}
	
	/**
	 * Decides whether actor may read one object. The right for objName is computed once with
	 * canAccessObject(0, actor) and then served from mapAccess. ALWAYS gives true. OWNER_ONLY is
	 * checked against the single object objectID. Any other right gives false.
	 */
	public boolean hasAccessToObject( ActorBean actor, String objName, String objectID) throws FrontlineException, com.miriro.frontline.AccessDeniedException {
		
		boolean fHasAccess = false;
		ObjectsBaseHelper.AccessRight right = null;
		ObjectsBean objBean = null;
		ObjectsHelper objHlpr = null;
		
		if ( ! mapAccess.containsKey(objName)) {
			
			objBean = this.getContext().getDataDictionary().getTable("sql", objName);
			objHlpr = (ObjectsHelper)ObjectsHelper.factory(objBean);
			// allow read right...
			right = objHlpr.canAccessObject( 0 , actor);
			mapAccess.put( objName, right);
		}
		else {
			right = mapAccess.get(objName);
		}
			
		if ( right.equals(ObjectsBaseHelper.AccessRight.OWNER_ONLY)) {
			
			// objHlpr is still null when the right came from the cache, so the helper must be
			// built here.
			if ( objHlpr == null ) {
				objBean = this.getContext().getDataDictionary().getTable("sql", objName);
				objHlpr = (ObjectsHelper)ObjectsHelper.factory(objBean);
			}
		
			try {
		    	// owner-only access is checked on an instance of the object's bean
		    	BasicBean bbean = (BasicBean)objHlpr.getObjectClass().newInstance(); 
		    	bbean.setContext(this.getContext());
		    	// The context must be set before this call. If the bean cannot be created,
		    	// fHasAccess stays false and the hit is dropped.
		    	fHasAccess = bbean.enforceAccessNoSession(0, objectID, actor);
		    	
		    } catch (IllegalAccessException ile) {
		    } catch (InstantiationException ite) {
		    } 
		}
		else {
			fHasAccess = ( right.equals(ObjectsBaseHelper.AccessRight.ALWAYS));
		}
		
		return fHasAccess;
	}

}
