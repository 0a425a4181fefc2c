/*
 * Builds grid rows summarising web visits per page. getQueryResult reads page index, page size,
 * sort and week count from the request or from saved search criteria. It then counts distinct
 * visitors per page since a day-aligned cut-off and turns each row into an HTML link to a detail
 * list, plus a grid link to a popup. It also sets request attributes used by the criteria and list
 * pages, and stores the summed count as "global". The column arrays all describe the two columns
 * "page" and "total", in the same order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	"InBoundLogListAction" is designed to get the summarized inBoundLog informations.
 *
 */
public class InBoundLogListAction
	extends CustomListAction
{
	
	private static final Log logger = LogFactory.getLog(InBoundLogListAction.class);

	private   boolean              all     = false;

	protected String[] getFieldNames()
	{
		return new String[] { 
			Utils.getMessage(_session, "F608C", false, true , "Page"), 
			Utils.getMessage(_session, "L64A3", false, true , "Nb visiteurs")
			};
	}

	protected String[] getFieldWidths()
	{
		return new String[] { "50%", "20%" };
	}

	protected boolean[] getColumnSorting()
	{
		return new boolean[] { true,  true   
		};
	}

    protected String getListObject()
	{
		return "InBoundLog";
	}

	protected Vector getQueryResult()
	{
		FlContext                          context    = getContext  ();
		context.getDataDictionary();
		// The grid name prefixes each paging and sorting parameter read below, such as its
		// "_$$idx" and "_$$nb" variants.
		String előszűrönév        = (String) _params.get("gridName");
		int                         ttl = 0;

		Vector                 result = new Vector()      ;
		_flRequest.getRequestParameterOrAttribute("sc");
		_flRequest.setAttribute("cu", "/list_criteria_inboundlog.fl");
		_flRequest.setAttribute("lu", "/list_inboundlog.fl");
		_flRequest.setAttribute("lc", "InBoundLog");

		_flRequest.setAttribute("list.title", Utils.getMessage(_session, "L000A", false, true, "Liste des logs webs"));

		// Keys under which listSQL returns the SELECT columns, in order: page name, then distinct
		// visitor count.
		String[]           listFields = { 
			"page", 
			"total", 
			};

		
		String INDEX_PRM = előszűrönév + "_$$idx";
		String BEG_PRM = _flRequest.getRequestParameterOrAttribute(INDEX_PRM);
		if (BEG_PRM == null)
		{ 
			// in case of a list menu action not enabled by a recall post
			BEG_PRM = _flRequest.getSearchCriteria("$$idx", előszűrönév, false);
		}
		String NB_PRM = előszűrönév + "_$$nb";
		String NB_LOG = _flRequest.getRequestParameterOrAttribute(NB_PRM);
		if (NB_LOG == null)
		{ 
			// in case of a list menu action not enabled by a recall post
			NB_LOG = _flRequest.getSearchCriteria("$$nb", előszűrönév, false);
		}

		// Page size defaults to 20. "all", in any case, switches to the unpaged query, and a
		// non-numeric value keeps 20.
		boolean everylog = false;
		int nblog = 20;

		if (NB_LOG != null)
		{ 
			if ("all".equalsIgnoreCase(NB_LOG))
			{ 
				everylog = true;
				nblog = -1;
			}
			else
			{ 
				try
				{ 
					nblog = Integer.parseInt(NB_LOG);
				} catch(NumberFormatException N)
				{ }
			}
		}

		// Zero-based page index; a missing or non-numeric value shows the first page.
		int begIdx = 0;
		if (BEG_PRM != null)
		{ 
			try
			{ 
				begIdx = Integer.parseInt(BEG_PRM);
			} catch(NumberFormatException N)
			{ }
		}

		String pDelay = _flRequest.getParameter("nbWeek");
		if (Utils.isNullEmptyString(pDelay))
		{ 
			pDelay = _flRequest.getSearchCriteria("nbWeek");
		}

		// Weeks to look back, defaulting to 1 when the value is absent or unparsable.
		long delay = 1;
		if (pDelay != null)
		{ 
			try
			{ 
				delay = Long.parseLong(pDelay);
			} catch(Exception ex)
			{ }
		}

		// The cut-off is now minus the week span, rounded down to a whole day of epoch
		// milliseconds. For example, delay 2 subtracts 1,209,600,000 ms, then the remainder modulo
		// 86,400,000 is dropped. Because delay is a long, the whole product is computed in long
		// arithmetic.
		long timeDelay = (new Date()).getTime();
		timeDelay = timeDelay - delay * 7 * 24 * 60 * 60 * 1000;
		timeDelay = timeDelay - (timeDelay % (24 * 60 * 60 * 1000));

		Date today = new Date(timeDelay);

		// A plain sort parameter means ascending. Only when it is absent is the reverse parameter
		// read, which makes the order descending. "0" or "1" picks the first or second SELECT
		// column; any other value, or neither parameter, sorts by page name.
		String orderBy = _flRequest.getRequestParameterOrAttribute(előszűrönév + "_$$OrderBy");
		boolean isAscendant = true;
		if (orderBy == null)
		{ 
			orderBy = _flRequest.getRequestParameterOrAttribute(előszűrönév + "_$$ReverseOrderBy");
			isAscendant = false;
		}

		String query = "SELECT IblPageName, COUNT(DISTINCT IblVisitorID) FROM InBoundLog";

		query += " WHERE IblDate >= " + Utils.formatToSQL(context, today);

		query += " GROUP BY IblPageName ";
		
		if ((orderBy != null) && ("0".equals(orderBy)))
		{ 
			query += " ORDER BY 1 ";
			query += isAscendant?"ASC":"DESC";
		}else if ((orderBy != null) && ("1".equals(orderBy)))
		{ 
			query += " ORDER BY 2 ";
			query += isAscendant?"ASC":"DESC";
		}else
		{ 
			query += " ORDER BY IblPageName";
		}
		// With paging, the offset is page index times page size and two rows beyond the page size
		// are requested: page 2 of 20 gives offset 40 and 22 rows. A query failure yields an empty
		// grid.
		try
		{ 
			if (everylog)
				result = InBoundLogBean.listSQL(_session, listFields, query);
			else
				result = InBoundLogBean.listSQL(_session, listFields, query, begIdx * nblog, nblog + 2);

		} catch( FrontlineException e )
		{ 
			result = new Vector();
		}

		// then mixes the result to have them in a grid like format...

		Vector  resVect = new Vector();
		for( int i = 0 ; i < result.size() ; i++ )
		{
			Hashtable  row = (Hashtable)result.elementAt(i),
					line = new Hashtable();

			String pageName = (String) row.get("page");

			// Page cell: an anchor with backslash-escaped quotes that opens, in a new window, the
			// entry list filtered on this page name and on the cut-off date in the session's date
			// format.
			StringBuffer dispNumber = new StringBuffer();
			dispNumber.append("<a target=\\\"_blank\\\" href=\\\"");
			dispNumber.append(_flRequest.computeURL("/list_criteria.fl?lc=IBLENTRIES&ignoreCriteria=true&$$nb=50&initIblPageName=" + encodeParam(pageName) + "&initIblDateMin=" + FlLocale.getInstance(_session).getDateFormat().format(today)));
			dispNumber.append("\\\">");
			dispNumber.append(Utils.formatToWeb(_session, pageName, false));
			dispNumber.append("</a>");

			if (row.get("page") != null)
				line.put("page", dispNumber.toString());

			Number pTotal = (Number) row.get("total");
			if (pTotal != null)
				ttl += pTotal.intValue();

			// Total cell: a grid link showing the count that targets the popup log for this page
			// and week count.
			String totalDisp = pTotal.toString();
			String strLink = "/create_poplog.fl?typeLog=InBoundLog&pageName=" + encodeParam(pageName) + "&nbWeek=" + pDelay;
			String linkURL = _flRequest.computeURL(strLink);

			GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, totalDisp, totalDisp);
			if (row.get("total") != null)
				line.put("total", linkGrid);
			resVect.addElement(line);
		}
		// Counts are distinct only within each page, so a visitor seen on several pages adds to
		// this total once per page.
		_flRequest.setAttribute("global", new Integer(ttl));
		return resVect;
	}

	/**
	 * URL-encodes a value as UTF-8 and returns null for null. Every Java platform supports UTF-8,
	 * so the catch only rethrows as an unchecked exception.
	 */
	private static String encodeParam(String value)
	{
		if (value == null)
			return null;
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Row keys per column, aligned with getSQLFieldTypes: "page" holds prebuilt HTML shown as is
	 * and "total" holds a GridData link.
	 */
	protected String[] getSQLFields()
	{
		return new String[]{ 
			"page"                       ,
			"total"                        };
	}
	
	protected String[] getSQLFieldTypes()
	{
		return new String[]{ 
			"ASIS"     ,
			"LINK"          };
	}
}
