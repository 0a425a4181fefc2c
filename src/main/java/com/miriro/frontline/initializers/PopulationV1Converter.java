package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Utils;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PopulationV1Converter - This initializer will be called during preShow.
 *
 * It will check to see if this Population is a v1 Population (meaning it
 *   can be translated to a v2 Population).  If so, it will update the 
 *   population to indicate it's meant to be a v2 type population.
 */
public class PopulationV1Converter extends GenericInitializer {
	private static final Log logger = LogFactory.getLog(PopulationV1Converter.class);

	/**
	 * countFields and updateFields are parallel arrays: a non-null count on countFields[i] sets
	 * the flag updateFields[i]. Keep both in the same order and of the same length.
	 */
	private String[] countFields = { "PpePerID", "PpeEntID", "PpeSilID", "PpeJouID", "PpeSupID" };

	private String[] updateFields = { "PopIsPer", "PopIsEnt", "PopIsSil", "PopIsJou", "PopIsSup" };

	/**
	 * The first five return the PopIsXxx booleans and the last five the PopObj1..5 values. isPopV1
	 * treats a true Boolean or any non-null String as a sign the population is already typed.
	 */
	private String[] isAllObjectMethods = { "isPopIsPer", "isPopIsEnt", "isPopIsSil", "isPopIsJou", "isPopIsSup",
			"getPopObj1", "getPopObj2", "getPopObj3", "getPopObj4", "getPopObj5" };
	
	public void preShow(HttpServletRequest request, BasicBean bean) {
		PopulationBean popBean = (PopulationBean) bean;
		
		// We will determine if this is a "v1 population".  We define
		//    this as having none of the flags set (PopIsPer, PopIsEnt,
		//    PopIsSil, PopIsJou, PopIsSup) and none of the PopObj1..5 fields set.
		// If this is true, we count the PopulationEntry records having
		//    PpeEntID, PpePerID, PpeSilID, PpeJouID, or PpeSupID set and
		//    update the PopIsXxx fields in the Population record to indicate
		//    which "object types" this population uses.
		if(isPopV1(popBean)) {
			if(logger.isDebugEnabled()) {
				String popName = null;
				try { popName = popBean.getPopName(); }
				catch(FieldNotInitializedException fnie) { }
				logger.debug("Population "+popName+" is a Pop V1. Converting to PopV2....");
			}
	
			// fillPopTypes writes the flags to the Population table and also sets them on the
			// bean, so this show already sees them.
			fillPopTypes(popBean);			
			
			// Reset the PopDisplay so that it gets regenerated.
			popBean.setPopDisplay(null);
		}

		return;
	}

	private void fillPopTypes(PopulationBean popBean) {
		Connection conn = null;
		Statement stmt1 = null;
		Statement stmt2 = null;
		ResultSet rs = null;

		try {
			conn = this.getContext().getConnection();
			String escPopID = Utils.formatToSQL(getContext(), popBean.getPopID());

			for(int cnt=0; cnt < countFields.length; cnt++) {
				// Each column has its own try, so a failed count or update for one object type
				// still lets the others run.
				try {
					int rowCount = 0;
					stmt1 = conn.createStatement();
					rs = stmt1.executeQuery("SELECT COUNT("+countFields[cnt]+") FROM PopulationEntry WHERE "+
															countFields[cnt]+" IS NOT NULL AND PpePopID = "+escPopID);
					
					if(rs.next()) rowCount = rs.getInt(1);
					
					if(rowCount > 0) {
						stmt2 = conn.createStatement();
						stmt2.executeUpdate("UPDATE Population SET "+updateFields[cnt]+" = 1 WHERE PopID = "+escPopID);
						
						try {
							// The setter is looked up by name, e.g. "setPopIsPer" taking a
							// boolean. If it is missing, the Population row is still updated and
							// only a debug line is written.
							Method popMeth = popBean.getClass().getMethod("set"+updateFields[cnt], new Class[] { boolean.class });
							popMeth.invoke(popBean, new Object[] { new Boolean(true) });
						}
						catch(Exception e) {
							logger.debug("Error with popMeth1: set"+updateFields[cnt], e);
						}
					}
				}
				catch(SQLException sqle) {
					logger.debug("Error running count/update SQL", sqle);
				}
				finally {
					try { rs.close(); }    catch(Exception e) { }
					try { stmt1.close(); } catch(Exception e) { }
					try { stmt2.close(); } catch(Exception e) { }
				}
			}

			// Last thing, delete the PopObj1..5 values from the "Population" table.
			stmt1 = conn.createStatement();
			// This runs even when no flag was set. A population with no entries at all then still
			// counts as v1 on the next show and is converted again.
			stmt1.executeUpdate("update Population set PopObj1 = NULL, PopObj2 = NULL, PopObj3 = NULL, PopObj4 = NULL, PopObj5 = NULL where PopID = "+escPopID);
		}
		catch(Exception e) {
			logger.error("Error updating PopIsPopXxx fields", e);
		}
		finally {
			try { rs.close(); }    catch(Exception e) { }
			try { stmt1.close(); } catch(Exception e) { }
			try { stmt2.close(); } catch(Exception e) { }
			try { conn.close(); }  catch(Exception e) { }
		}
		return;
	}

	/**
	 * @return True if the "Population" follows the v1 population implementation
	 * (or one that looks close enough).
	 */
	private boolean isPopV1(PopulationBean popBean) {
		// A getter that is missing or throws is skipped. A bean with no readable field therefore
		// counts as v1, and so do null and false values. A String disqualifies whatever its
		// content, even empty.
		for(int cnt=0; cnt < isAllObjectMethods.length; cnt++) {
			try {
				Method boolPopField = popBean.getClass().getMethod(isAllObjectMethods[cnt], (Class[])null);
				Object resp = boolPopField.invoke(popBean, (Object[])null);
				if(resp == null) continue;
				else if(resp instanceof Boolean) {
					if(((Boolean)resp).booleanValue() == true) {
						return false;
					}
				}
				else if(resp instanceof String) {
					return false;
				}
			}
			catch(Exception e) { } // bean probably not set
		} // end for loop
		return true;
	}
	
}
