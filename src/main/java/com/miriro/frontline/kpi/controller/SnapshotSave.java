/*
 * Extends the generic snapshot save. After it runs, the snapshot's axis codes are shifted to close
 * gaps, every "param_" request parameter is stored as a "name=value" method parameter, and the
 * bean is saved again. The old axis codes and calculation method id, read from the bean's external
 * data under "a1", "a2", "a3" and "cme", are compared with the new values. If any differ, the
 * snapshot's stat records and displays are deleted from the database after the save.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.SaveAction;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapshotSave extends SaveAction {
	
	private Log logger = LogFactory.getLog(getClass());
	
	public String execute(Map params, HttpServletRequest request, 
			   HttpServletResponse response) throws Exception {
		
		String ret = super.execute(params, request, response);
		
		logger.info("*** SnashotSave *** ");

		// if the axes changed or the cme changed, remove stats an displays

		SnapshotBean sb = (SnapshotBean)request.getAttribute("Snapshot");
		
		// get rid of useless stuff
		compactAxes(sb);
		
		// A parameter param_period with value 7 is stored as "period=7". These parameters play no
		// part in the change check below.
		Enumeration names = request.getParameterNames();
		Vector<String> toStore = new Vector<String>();
		while (names.hasMoreElements()) {
			String pName = names.nextElement().toString();			
			if (pName.startsWith("param_")) {
				String val = pName.substring("param_".length()) + "=" + request.getParameter(pName);
				toStore.add(val);
				logger.info("storing method parameter "+val);				
			}			
		}
		sb.setSnaParams(toStore);
		
		// need to fire data if
		//   - axis1Code changed
		//   - axis2Code changed
		//   - axis3Code changed
		//   - CME changed
		// if any changes 
		// ==> remove displays and fetched stats on those (to get rid of useless stuff... )
		
		// check if changes occurred
		boolean needDelete = false;
		
		// a1
		String oldAxis1 = (String)sb.getExternalData("a1");
		String newAxis1 = null;
		try {
			newAxis1 = sb.getSnaAxis1Code();
		} catch (FieldNotInitializedException e) {
			// silent
		}
		
		// A change means null to non-null, or non-null to a different value or to null; two nulls
		// count as unchanged. Compaction ran first, so a code that only moved to another slot
		// counts as a change.
		needDelete |= (oldAxis1 == null && newAxis1 != null) || (oldAxis1 != null && !oldAxis1.equals(newAxis1));
		
		// a2
		String oldAxis2 = (String)sb.getExternalData("a2");
		String newAxis2 = null;
		try {
			newAxis2 = sb.getSnaAxis2Code();
		} catch (FieldNotInitializedException e) {
			// silent
		}
		
		needDelete |= (oldAxis2 == null && newAxis2 != null) || (oldAxis2 != null && !oldAxis2.equals(newAxis2));
		
		// a3
		String oldAxis3 = (String)sb.getExternalData("a3");
		String newAxis3 = null;
		try {
			newAxis3 = sb.getSnaAxis3Code();
		} catch (FieldNotInitializedException e) {
			// silent
		}
		
		needDelete |= (oldAxis3 == null && newAxis3 != null) || (oldAxis3 != null && !oldAxis3.equals(newAxis3));
		
		// cme
		String oldCme = (String)sb.getExternalData("cme");
		String newCme = null;
		try {
			newCme = sb.getSnaCmeID();
		} catch (FieldNotInitializedException e) {
			// silent
		}
		needDelete |= (oldCme == null && newCme != null) || (oldCme != null && !oldCme.equals(newCme));

		// The save comes first, so the compacted axes and parameters are stored even if a delete
		// later throws.
		sb.save();
		
		// need to removed
		if (needDelete) {
			deleteDisplayAndStats(sb);
		}
		
		return ret;
	}

	/**
	 * Both deletes run on one statement, keyed by the snapshot id formatted through
	 * Utils.formatToSQL. The connection and statement are cleaned up even when a delete throws.
	 */
	private void deleteDisplayAndStats(SnapshotBean sb) throws Exception {

		Connection con = null;
		Statement st = null;
		try {
		
		 con = getContext().getConnection();
		 st = con.createStatement();
		 
		 st.executeUpdate("DELETE FROM StatRecords WHERE SreSnaID="+
				 Utils.formatToSQL(getContext(), sb.getSnaID()));

		 st.executeUpdate("DELETE FROM SnapshotDisplay WHERE SdiSnaID="+
				 Utils.formatToSQL(getContext(), sb.getSnaID()));

		} finally {
			Utils.cleanUp(con, st, null);
		}
	}

	/**
	 * Shifts codes left over empty slots. (null, B, C) becomes (B, null, C) after the first check
	 * and (B, C, null) after the second. (null, null, C) needs the third check to end as (C, null,
	 * null). With all three empty, nothing changes.
	 */
	private void compactAxes(SnapshotBean sb) {
		if (axis1Code(sb) == null && 
				axis2Code(sb) == null && 
				axis3Code(sb) == null) return;
		
		if (axis1Code(sb) == null && axis2Code(sb) != null) {
			sb.setSnaAxis1Code(axis2Code(sb));
			sb.setSnaAxis2Code(null);
		}
		if (axis2Code(sb) == null && axis3Code(sb) != null) {
			sb.setSnaAxis2Code(axis3Code(sb));
			sb.setSnaAxis3Code(null);			
		}
		if (axis1Code(sb) == null && axis2Code(sb) != null) {
			sb.setSnaAxis1Code(axis2Code(sb));
			sb.setSnaAxis2Code(null);						
		}
	}

	/**
	 * Each reader maps an uninitialized field to null, so compactAxes treats it like an empty
	 * slot.
	 */
	private String axis1Code(SnapshotBean sb) {
		try {
			return sb.getSnaAxis1Code();
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}

	private String axis2Code(SnapshotBean sb) {
		try {
			return sb.getSnaAxis2Code();
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}

	private String axis3Code(SnapshotBean sb) {
		try {
			return sb.getSnaAxis3Code();
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}

}
