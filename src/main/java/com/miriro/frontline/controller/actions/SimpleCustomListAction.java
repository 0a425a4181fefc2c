/*
 * Serves as a base for list actions whose subclasses supply the actual query. The concrete
 * getQueryResult reads page size, page number, sort column and search criteria from big-tabs
 * navigation. Embedded lists have their navigation scoped to the list code. It converts these
 * values and passes them to the abstract overload that subclasses implement.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Vector;

import javax.management.BadStringOperationException;
import javax.servlet.http.HttpSession;

public abstract class SimpleCustomListAction extends ListAction
{
	public Vector getQueryResult(HttpSession session, FlRequest flRequest, ListBean lstBean) throws BadStringOperationException, FrontlineException
	{
		String lstCode = null;
		// If the list code is not initialized, lstCode stays null.
		try { lstCode = lstBean.getLstCode();} catch (FieldNotInitializedException fnie) {}
		MiriroBigTabsNavigation ebtn = lstBean.isEmbedded() ? new MiriroBigTabsNavigation(flRequest, lstCode) : new MiriroBigTabsNavigation(flRequest);

		// Read the various parameters
		String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
		String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);
		String strOrderBy = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.OrderBy);
		String strRevOrderBy = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.ReverseOrderBy);

		// Translate them to the right values
		int nQty = 0;
		// A missing or non-numeric quantity or page becomes 0, and the subclass decides what 0
		// means.
		try { nQty = Integer.parseInt(strQty); } catch (Exception ex) {}
		int nPage = 0;
		try { nPage = Integer.parseInt(strPage); } catch (Exception ex) {}

		String orderBy = null;
		boolean fAscOrder = true;
		try
		{
			// OrderBy wins and sorts ascending. Otherwise ReverseOrderBy is used and sorts
			// descending, so OrderBy null with ReverseOrderBy "Name" gives orderBy "Name" and
			// fAscOrder false. With neither set, orderBy is null and fAscOrder is true.
			fAscOrder = (strOrderBy == null) ? (strRevOrderBy == null) : true;
			orderBy = (strOrderBy == null) ? strRevOrderBy : strOrderBy;
		} catch (Exception e) {}

		// Parse search criteria
		HashMap<MiriroBigTabsNavigation.BigTabsParams,String> searchCriteria = ebtn.parseSearchCriteria();

		return getQueryResult(session, flRequest, nPage, nQty, orderBy, fAscOrder, searchCriteria);
	}

	/**
	 * Subclasses receive the converted paging, sort and search values and return the rows for one
	 * page.
	 */
	public abstract Vector getQueryResult(HttpSession session, FlRequest flRequest, int nPage, int nQty, String orderBy,
			boolean fAscOrder, HashMap<MiriroBigTabsNavigation.BigTabsParams,String> searchCriteria) throws BadStringOperationException, FrontlineException;
}
