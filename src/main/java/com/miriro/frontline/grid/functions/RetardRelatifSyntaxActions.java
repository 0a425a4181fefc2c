/*
 * Builds the SQL condition on the EntSector column for the relative-delays grid, mapping an empty
 * sector to a NULL test.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class aggregates the syntax action functions for special grids entities
 * <ul>
 * <li><b>Description :</b>Handle Relative Delays tool for jsp use</li>
 * </ul>
 * 
 */
public class RetardRelatifSyntaxActions {

	// --------------------------------------------------------------------------
	// C L A S S V A R I A B L E S
	// --------------------------------------------------------------------------
	private static final Log logger = LogFactory.getLog(RetardRelatifSyntaxActions.class);

	// --------------------------------------------------------------------------
	// M E T H O D S
	// --------------------------------------------------------------------------

	public static String getQueryFilter (FlContext context, String entSector) throws FrontlineException {
		// Only the exact empty string becomes "IS NULL", because "= NULL" never matches in SQL.
		// Whitespace and null both go to formatToSQL with the context, since "".equals(null) is
		// false.
		return  "".equals(entSector) ? "EntSector IS NULL" : "EntSector = " + com.miriro.frontline.Utils.formatToSQL(context, entSector); 
	}
}
