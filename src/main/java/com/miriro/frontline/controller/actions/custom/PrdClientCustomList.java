/*
 * Builds a paged grid of order opportunities that include the product given by the id request
 * value. getQueryResult first resolves page size and page index, stores them in _nb and _idx and
 * as request attributes, then queries ProductOpportunityBean for rows whose opportunity status is
 * the COMMANDE reference. Each row is enriched into the four displayed columns: a zoom link, a
 * recipient built from person and enterprise links, a zip and city string and a formatted order
 * date. The other overrides describe those four columns and must keep their order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom action : PrdClientCustomList
 */
public class PrdClientCustomList extends CustomListAction 
{
  private static final Log logger = LogFactory.getLog(PrdClientCustomList.class);

  @Override
  protected String getAjaxURLParams() {
    StringBuffer url = new StringBuffer();
    url.append("gridName=ListPrdClient");
    
    return url.toString();
  }

  @Override
  protected String getListObject() {
    return "ProductOpportunity";
  }
	//columns
	private String[] fields = {
		"link","dest", "cpVille"
		, "date"};

  @Override
  protected String[] getSQLFields() {
		return fields;
  }

  @SuppressWarnings("unchecked")
@Override
  protected Vector getQueryResult() {
	  
	// Page size is looked up in four places, stopping at the first non-empty value: the
	// grid-prefixed request value, the grid's search criteria, _params, then the plain $$nb
	// request value; the page index below uses the same order.
	String nbStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_" + "$$nb");
	if (Utils.isEmpty(nbStr)) {
	      // catch it from the request Hashtable
	      nbStr = _flRequest.getSearchCriteria("$$nb", _gridName, _embedded);
	}
	if (Utils.isEmpty(nbStr)) {
	      // catch it from the $_PARAMS Hashtable
	      nbStr = (String)_params.get("$$nb");
	}
	
	if (Utils.isEmpty(nbStr)) {
	      // catch it from Request
	      nbStr = _flRequest.getRequestParameterOrAttribute("$$nb");
	}
	
	String idxStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_" + "$$idx");
	if (Utils.isEmpty(idxStr)) {
	      // catch it from the request Hashtable
	      idxStr = _flRequest.getSearchCriteria("$$idx", _gridName, _embedded);
	}
	if (Utils.isEmpty(idxStr)) {
	      // catch it from the $_PARAMS Hashtable
	      idxStr = (String)_params.get("$$idx");
	}
	
	if (Utils.isEmpty(idxStr)) {
	      // catch it from Request
	      idxStr = _flRequest.getRequestParameterOrAttribute("$$idx");
	}

    // An absent or unparsable index stays 0 and an absent or unparsable size stays 15; a negative
    // number is kept as given.
    int begIdx = 0;
    if (idxStr != null) {
      try { begIdx = Integer.parseInt(idxStr); } 
      catch (NumberFormatException e) {}      
    }
    
    int nb = 15; // default
    if (nbStr != null) {
    	  try { nb = Integer.parseInt(nbStr); } 
    	  catch (NumberFormatException e) {}
    }	

    _nb = nb;
    _idx = begIdx;

    // The resolved values are written back as request attributes, whichever source they came from.
    _flRequest.setAttribute("$$nb", _nb);
    _flRequest.setAttribute("$$idx", _idx);   
    
    DataDictionary dico = _context.getDataDictionary();
    FlLocale flLocale = FlLocale.getInstance(_session);

	String prdID = _flRequest.getRequestParameterOrAttribute("id"); 
    String idCommande = null;
	try
	{
	  // If the COMMANDE reference cannot be found, the error is logged and idCommande stays null,
	  // yet the query is still built with it.
	  idCommande = dico.getRefIdByCode("OppStoID", "COMMANDE");
	}
	catch (FrontlineException fe)
	{
	  logger.error("PrdClientCustomList ERROR : getRefIdByCode(OppStoID, COMMANDE) = NULL");
	}
  	
  	// collecting informations

  	String query[][] = new String[2][1];
  	query[0][0] = "ProPrdID = " +
		Utils.formatToSQL(_context, prdID);
  	query[1][0] = "ProOppID:OppStoID = "
	  	+ Utils.formatToSQL(_context, idCommande);
	  	
  	String[] sqlFields = {
	  	"ProID"
	  	, "ProOppID"
	  	, "ProOppID:OppID"
  	    , "ProOppID:OppPerID"
  	    , "ProOppID:OppPerID:PerCivID:Val"
  	    , "ProOppID:OppPerID:PerName"
  	    , "ProOppID:OppEntID"
  	    , "ProOppID:OppEntID:EntCorpName"
  	    , "ProOppID:OppEntID:EntZip"
  	    , "ProOppID:OppEntID:EntCity"
  	    , "ProOppID:OppDate"
  	};

  	String orderBy[] = { 
		  "ProOppID:OppEntID:EntCorpName"
	  	, "ProOppID:OppEntID:EntZip"
		  , "ProOppID:OppDate DESC"
  	};
    
	// retrieving information
	
	Vector list = null;
	try {
	    // The offset is _idx times _nb and _nb + 2 rows are requested; for index 2 and size 15
	    // this starts at row 30 and asks for 17 rows.
	    list = ProductOpportunityBean.listSummary(
		    	_session,
		    	sqlFields,
		    	query,
		    	orderBy,
		    	(_idx * _nb),
		    	(_nb + 2),
		    	true);    
	} catch (Exception e) {
	  // Any failure is logged and leaves an empty list, so the grid shows no rows.
	  list = new Vector();
	  logger.error("PrdClientCustomList ERROR :" + e);
	}
	
	String val = "";
	String[] linkArray;
	
    // Enrichissement
	for (int i = 0; i < list.size(); i++) {
	  Hashtable row = (Hashtable) list.get(i);
	  
	  StringBuffer dest = new StringBuffer();
	  String entName = "";
	  String civ = "";
	  String perName = "";
	  String cpVille = "";
	  
	  val = (String) row.get("ProOppID");
	  if (val != null && !"".equals(val))
	  {
		  // The link column takes a four-element array (javascript target, null, image markup,
		  // null), matching the LINK column type.
		  linkArray = new String[] { "javascript:openLink('" + _flRequest.computeURL("/read_opportunity.fl?id=" + val, true, false, true) + "');", null, "<img src=\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\"" + "/>" , null};
		  row.put("link", linkArray);  
	  }

	  // Format du destinataire suivant nomPersonne (nomEntreprise)
	  boolean hasPerson = false;
	  // The recipient starts with the person's civility and name as a link; civility gets a
	  // trailing space only when present.
	  val = (String) row.get("ProOppID:OppPerID");
	  if (val != null && !"".equals(val))
	  {
		  civ = (String)row.get("ProOppID:OppPerID:PerCivID:Val");
		  civ = (civ == null) ? "" : civ + " ";
		  perName = (String)row.get("ProOppID:OppPerID:PerName");
		  if (perName != null)
		  {
			  dest.append("<a href=\\\"javascript:openLink(\\'");
			  dest.append(_flRequest.computeURL("/read_person.fl?id=" + val, true, false, true));
			  dest.append("\\');\\\" >");
			  dest.append("  " + civ + perName + "</a>");
	   		  hasPerson = true; 
		  }
	  }
	  val = (String) row.get("ProOppID:OppEntID");
	  if (val != null && !"".equals(val))
	  {
		  entName = (String)row.get("ProOppID:OppEntID:EntCorpName");
		  if (entName != null && !"".equals(entName))
		  {
			  dest.append("&nbsp;");
			  dest.append("<a href=\\\"javascript:openLink(\\'");
			  dest.append(_flRequest.computeURL("/read_enterprise.fl?id=" + val, true, false, true));
			  dest.append("\\');\\\" >");
			  // The enterprise name is parenthesised only after a person link, giving civility,
			  // name and (company), or the company alone.
			  if (hasPerson) dest.append('(');
			  dest.append(entName);
			  if (hasPerson) dest.append(')');
			  dest.append("</a>");
		  }
	  }
	  // dest is always set, to "" when neither person nor enterprise applies.
	  row.put("dest", dest.toString());  

	  // Format du destinataire CP Ville
	  val = (String) row.get("ProOppID:OppEntID:EntZip");
	  if (val != null && !"".equals(val))
	  {
		  // Zip and city join with a space, e.g. 75001 and Paris give "75001 Paris"; a zip alone
		  // keeps a trailing space.
		  cpVille += val + " ";
	  }
	  val = (String) row.get("ProOppID:OppEntID:EntCity");
	  if (val != null && !"".equals(val))
	  {
		  cpVille += val;
	  }
	  row.put("cpVille", cpVille);  
	  
	  // Format de la date
	  SimpleDateFormat sdf = flLocale.getDateFormat();
	  Date myDate =(Date) row.get("ProOppID:OppDate");
	  // With no order date, the date key is not set at all.
	  if (myDate != null)
	  {
		  row.put("date", sdf.format(myDate));	
	  }
	}
	
    return list;
  }

  @Override
  protected String[] getFieldWidths() {
    return new String[] {"25"
    		, "330"
    		, "205"
    		, "150"};
  }

  @Override
  protected String[] getSQLFieldTypes() {
    // Types follow the order of fields: link, dest, cpVille, date.
    return new String[] { "LINK", "ASIS", "STRING", "DATE"};
  }

  @Override
  protected String[] getFieldNames() {
    return new String[] {""
    		, Utils.getMessage(_session,"F000E","Destinataire")
    		, Utils.getMessage(_session, "F2014", "CP Ville")
    		, Utils.getMessage(_session, "L616C", "Date de commande")};
  }

  /**
  * Return an array defining which columns to sort
  * This array must have the same length as the nb of columns
  */
  @Override
  protected boolean[] getColumnSorting() {
	//first column is a link
    return new boolean[] { false, false, false, false};
  }  
}
