/*
 * Gathers a grid's paging, sort flags and link URIs for one request from request attributes and
 * search criteria, read through an FlRequest wrapper. factory builds a fresh instance, installs
 * the wrapper first and then runs the private setters in a fixed order, since later lookups depend
 * on values read earlier. After that the getters only return the stored fields.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MiriroGridNavigation {
	private static final Log logger = LogFactory
			.getLog(MiriroGridNavigation.class);

	/**
	 * Request attribute holding the grid code that the page-number, next, previous and sort
	 * lookups are keyed on.
	 */
	private static final String REQ_PARAM_GRIDCODE = "lc";
	
	private static final String REQ_PARAM_SEARCHCRITERIA = "sc";

	private static final String REQ_PARAM_PREVIEW = "$$preview";
	private static final String REQ_PARAM_PAGINATION = "$$nb";
	/**
	 * Appended to the grid code, so grid code orders reads the attribute orders_hasNextPage.
	 */
	private static final String REQ_PARAM_NEXT = "_hasNextPage";
	private static final String REQ_PARAM_PREV = "_hasPreviousPage";
	private static final String REQ_PARAM_TITLE = "list.title";
	private static final String REQ_PARAM_RESULTTITLE = "obj.title";
	private static final String REQ_PARAM_CRITERIATITLE = "criteria.title";

	private static final String REQ_PARAM_SORTASC = "$$OrderBy";
	private static final String REQ_PARAM_SORTDESC = "$$ReverseOrderBy";
	private static final String REQ_PARAM_PAGENUMBER = "$$idx";

	private static final String REQ_PARAM_OBJECTURI = "ou";
	private static final String REQ_PARAM_LISTURI = "lu";
	private static final String REQ_PARAM_CRITERIAURI = "cu";

	/**
	 * Every lookup goes through this wrapper, so it must be set before any other setter runs.
	 */
	private FlRequest flRequest;

	private boolean hasPreviousPage;
	private boolean hasNextPage;

	private int currentPageNumber;
	private String gridCode;
	private int pagination;

	private int sortedColumn;
	private boolean sortedAsc;

	private boolean isEmbedded;

	private String objectUri;
	private String listUri;
	private String criteriaUri;

	public MiriroGridNavigation() {
	}

	/**
	 * Builds and fills a new instance and leaves the receiver untouched. Integer.parseInt on the
	 * page-number and pagination criteria throws NumberFormatException when either is missing or
	 * not numeric.
	 */
	public MiriroGridNavigation factory(HttpServletRequest request,
			boolean isEmbedded) {
		MiriroGridNavigation egd = new MiriroGridNavigation();
		egd.setRequest(request);
		egd.isEmbedded = isEmbedded;
		// The grid code is read first because the page-number, next, previous and sort lookups
		// below all use it.
		egd.setGridCode();
		egd.setCurrentPageNumber();
		egd.setPagination();
		egd.setNextPage();
		egd.setPreviousPage();
		egd.setOrder();
		egd.setUris();

		return egd;
	}


	public GridData getGridData() {
		return null;
	}

	/**
	 * Only replaces the wrapper; fields read from an earlier request keep their values until the
	 * setters run again.
	 */
	public void setRequest(HttpServletRequest request) {
		flRequest = new FlRequest(request);
	}

	public FlRequest getFlRequest() {
		return flRequest;
	}

	public boolean hasPreviousPage() {
		return hasPreviousPage;
	}

	private void setPreviousPage() {
		Boolean bNavPrevNext = (Boolean) flRequest
				.getAttribute(getGridCode() + REQ_PARAM_PREV);
		// A missing attribute counts as no previous page.
		hasPreviousPage = (bNavPrevNext == null) ? false : bNavPrevNext
				.booleanValue();
	}

	public boolean hasNextPage() {
		return hasNextPage;
	}

	private void setNextPage() {
		Boolean bNavPrevNext = (Boolean) flRequest
				.getAttribute(getGridCode() + REQ_PARAM_NEXT);
		hasNextPage = (bNavPrevNext == null) ? false : bNavPrevNext
				.booleanValue();
	}

	public int getCurrentPageNumber() {
		return currentPageNumber;
	}

	private void setCurrentPageNumber() {
		// Resolved with the grid code and embedded flag, whereas pagination uses the single-key
		// lookup; e.g. a criterion of 3 gives page 3.
		currentPageNumber = Integer.parseInt(flRequest.getSearchCriteria(
				REQ_PARAM_PAGENUMBER, getGridCode(), isEmbedded));
	}

	public String getGridCode() {
		return gridCode;
	}

	public void setGridCode() {
		// If the lc attribute is absent gridCode stays null, and keys built from it by
		// concatenation become e.g. null_hasNextPage.
		gridCode = (String) flRequest.getAttribute(REQ_PARAM_GRIDCODE);
	}

	public int getPagination() {
		return pagination;
	}

	private void setPagination() {
		pagination = Integer.parseInt(flRequest
				.getSearchCriteria(REQ_PARAM_PAGINATION));
	}

	/**
	 * Reads the ascending and descending sort criteria; the values are not kept yet.
	 */
	private void setOrder() {
		flRequest.getSearchCriteria(REQ_PARAM_SORTASC,
				getGridCode(), isEmbedded);
		flRequest.getSearchCriteria(REQ_PARAM_SORTDESC,
				getGridCode(), isEmbedded);
	}

	public String getListUri() {
		return listUri;
	}

	public String getObjectUri() {
		return objectUri;
	}

	private void setUris() {
		objectUri = flRequest.getRequestParameterOrAttribute(REQ_PARAM_OBJECTURI);
		listUri = flRequest.getRequestParameterOrAttribute(REQ_PARAM_LISTURI);
		criteriaUri = flRequest.getRequestParameterOrAttribute(REQ_PARAM_CRITERIAURI);
	}

	public String getCritListTabUrl() {
		return null;
	}

	public String getDetailTabUrl() {
		return null;
	}

	public boolean isOnCritListTab() {
		return false;
	}

	public boolean isOnDetailTab() {
		return false;
	}

	public String getNavigationAsInput()
	{
		return "<input >";
	}

}
