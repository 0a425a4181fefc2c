package com.miriro.frontline.util;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DynamicFilterBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MatchCodeFieldsBean;
import com.miriro.frontline.MatchCodeRulesBean;
import com.miriro.frontline.SLAStateBean;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WorkflowActionBean;
import com.miriro.frontline.WorkflowBean;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to build the XML description file of a Frontline database.
 */
public class BuildDBDescription
{
	/** Contextual environment to perform actions */
	private FlContext context = null;

	/** Data dictionary cache of the database */
	private DataDictionary dico = null;

	/**
	 * Writes one slastate element per SLA state, sorted by code, inside a slastates section. The
	 * given prepared statement must take a single string parameter and return the decoded value in
	 * its first column. It is shared by the three value lookups and stays open for the caller to
	 * close.
	 */
	private void buildSLAStateImpl(PrintStream out, PreparedStatement pstmt) throws FrontlineException
	{
		String[] slastate_f = new String[] { "SlsID", "SlsSLAID:SlaCode", "SlsCode", "SlsLabel", "SlsDelayDay", "SlsDelayHour", "SlsDelayMin", "SlsPrcAlarm", "SlsDelayMaxDay", "SlsDelayMaxHour", "SlsDelayMaxMin", "SlsPrcMaxAlarm", "SlsValue1", "SlsValue2", "SlsValue3" };
		String[] slastate_o = new String[] { "SlsCode" };
		String[][] defaultQuery = null;
		Vector<Hashtable<String, Object>> vectSLAState;

		try
		{
			// If the listing fails, the whole slastates section is left out, so it is never
			// written empty because of an error.
			vectSLAState = SLAStateBean.listSummary(context, slastate_f, defaultQuery, slastate_o);
		}
		catch (FrontlineException e)
		{
			System.err.println("Error retrieving SLAStateBeans: " + e.toString());
			return;
		}
		out.println("\t<slastates>");
		for (Hashtable<String, Object> hashSLAState : vectSLAState)
		{
			String slsID = (String)hashSLAState.get("SlsID");
			out.print("\t\t<slastate");

			// Every attribute is written only when its key is in the row, so an absent column
			// simply drops the attribute. The numeric columns are expected to come back as
			// Integer.
			if (hashSLAState.containsKey("SlsSLAID:SlaCode"))
				out.print(" slacode=\"" + formatToWeb((String)hashSLAState.get("SlsSLAID:SlaCode")) + "\"");
			if (hashSLAState.containsKey("SlsCode"))
				out.print(" code=\"" + formatToWeb((String)hashSLAState.get("SlsCode")) + "\"");
			if (hashSLAState.containsKey("SlsLabel"))
				out.print(" label=\"" + formatToWeb((String)hashSLAState.get("SlsLabel")) + "\"");
			if (hashSLAState.containsKey("SlsDelayDay"))
				out.print(" delayday=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayDay")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayHour"))
				out.print(" delayhour=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayHour")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayMin"))
				out.print(" delaymin=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayMin")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsPrcAlarm"))
				out.print(" prcalarm=\"" + formatToWeb(((Integer)hashSLAState.get("SlsPrcAlarm")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayMaxDay"))
				out.print(" delaymaxday=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayMaxDay")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayMaxHour"))
				out.print(" delaymaxhour=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayMaxHour")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayMaxMin"))
				out.print(" delaymaxmin=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayMaxMin")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsPrcMaxAlarm"))
				out.print(" prcmaxalarm=\"" + formatToWeb(((Integer)hashSLAState.get("SlsPrcMaxAlarm")).toString()) + "\"");

			//Values are decoded through the given prepared statement
			if (hashSLAState.containsKey("SlsValue1"))
			{
				String slsVal = (String)hashSLAState.get("SlsValue1");
				ResultSet rs = null;
				try
				{
					// Parameter 1 is rebound before each run because the same statement serves
					// SlsValue1, SlsValue2 and SlsValue3. If the lookup finds no row, the
					// attribute is left out.
					pstmt.setString(1, slsVal);
					rs = pstmt.executeQuery();
					if (rs.next())
						out.print(" value1=\"" + formatToWeb(rs.getString(1)) + "\"");
				}
				catch (SQLException e)
				{
					// A failed lookup only drops this attribute. The element and the rest of the
					// state are still written.
					System.err.println("Error retrieving SlsValue1: " + e.toString());
				}
				finally
				{
					// Errors on close are ignored, including the case where executeQuery threw and
					// rs is still null.
					try { rs.close(); } catch (Exception e) {}
				}
			}
			if (hashSLAState.containsKey("SlsValue2"))
			{
				String slsVal = (String)hashSLAState.get("SlsValue2");
				ResultSet rs = null;
				try
				{
					pstmt.setString(1, slsVal);
					rs = pstmt.executeQuery();
					if (rs.next())
						out.print(" value2=\"" + formatToWeb(rs.getString(1)) + "\"");
				}
				catch (SQLException e)
				{
					System.err.println("Error retrieving SlsValue2: " + e.toString());
				}
				finally
				{
					try { rs.close(); } catch (Exception e) {}
				}
			}
			if (hashSLAState.containsKey("SlsValue3"))
			{
				String slsVal = (String)hashSLAState.get("SlsValue3");
				ResultSet rs = null;
				try
				{
					pstmt.setString(1, slsVal);
					rs = pstmt.executeQuery();
					if (rs.next())
						out.print(" value3=\"" + formatToWeb(rs.getString(1)) + "\"");
				}
				catch (SQLException e)
				{
					System.err.println("Error retrieving SlsValue3: " + e.toString());
				}
				finally
				{
					try { rs.close(); } catch (Exception e) {}
				}
			}

			//Field actors
			try
			{
				// Actors are stored as one row per field in MvaSlsFieldActor. Each row is turned
				// into its FldSql code and the codes are joined with commas, for example "A,B,C".
				String actQuery = "SELECT MvaText FROM MvaSlsFieldActor WHERE MvaColID = " + Utils.formatToSQL(context, slsID);
				Vector<Hashtable> vectAct = BasicBean.listSQL(context, new String[] { "MvaText" }, actQuery);
				if ((vectAct != null) && (!vectAct.isEmpty()))
				{
					out.print(" actors=\"");
					for (int j = 0; j < vectAct.size(); j++)
					{
						Hashtable<String, String> hashAct = vectAct.get(j);
						String actCode = (String)FieldBean.lookup(context, "FldSql", hashAct.get("MvaText"));
						if (j > 0)
							out.print(",");
						out.print(formatToWeb(actCode));
					}
					out.print("\"");
				}
			}
			catch (Exception ex)
			{
				// Any error on actors or roles is only logged, and the element is still closed
				// below.
				System.err.println("[BuildDBDescription.buildSLAs() - Error retrieving SlsFieldActors] " + ex.getClass().getName() + " : " + ex.getMessage());
				ex.printStackTrace();
			}

			//Roles
			try
			{
				// Roles are turned into their reference codes through the data dictionary and
				// joined with commas, in the same way as actors.
				String rolesQuery = "SELECT MvaText FROM MvaSlsRoles WHERE MvaColID = " + Utils.formatToSQL(context, slsID);
				Vector<Hashtable> vectRoles = BasicBean.listSQL(context, new String[] { "MvaText" }, rolesQuery);
				if ((vectRoles != null) && (!vectRoles.isEmpty()))
				{
					out.print(" roles=\"");
					for (int j = 0; j < vectRoles.size(); j++)
					{
						Hashtable<String, String> hashRoles = vectRoles.get(j);
						String refVal = dico.getRefCode("SlsRoles", hashRoles.get("MvaText"));
						if (j > 0)
							out.print(",");
						out.print(formatToWeb(refVal));
					}
					out.print("\"");
				}
			}
			catch (Exception ex)
			{
				System.err.println("[BuildDBDescription.buildSLAs() - Error retrieving SlsRoles] " + ex.getClass().getName() + " : " + ex.getMessage());
				ex.printStackTrace();
			}
			// A slastate has no child elements, so it is always self-closed.
			out.println(" />");
		}
		out.println("\t</slastates>");
	}

	/**
	 * Writes workflows in creation order. Name, object and status become attributes, while
	 * description and content become child elements because they can span several lines.
	 */
	private void buildWorkflow(PrintStream out)
	{
		String[] workflow_f = new String[] { "WkfID", "WkfDescription", "WkfObjID:ObjSql", "WkfName", "WkfContent", "WkfStatus:RefVal" };
		String[] workflow_o = new String[] { "WkfCrDt" };
		Vector<Hashtable<String, String>> vectLst;

		try
		{
			vectLst = WorkflowBean.listSummary(context, workflow_f, workflow_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving workflows: " + e.toString());
			return;
		}
		out.println("\t<workflows>");
		for (Hashtable<String, String> row : vectLst)
		{
			out.print("\t\t<workflow");

			if (row.containsKey("WkfName"))
				out.print(" name=\"" + formatToWeb(row.get("WkfName")) + "\"");
			if (row.containsKey("WkfObjID:ObjSql"))
				out.print(" object=\"" + formatToWeb(row.get("WkfObjID:ObjSql")) + "\"");
			if (row.containsKey("WkfStatus:RefVal"))
				out.print(" status=\"" + formatToWeb(row.get("WkfStatus:RefVal")) + "\"");
			out.println(">");

			if (row.containsKey("WkfDescription"))
			{
				out.println("\t\t\t<description>");
				out.println(formatToWeb(row.get("WkfDescription")));
				out.println("\t\t\t</description>");
			}
			if (row.containsKey("WkfContent"))
			{
				out.println("\t\t\t<content>");
				out.println(formatToWeb(row.get("WkfContent")));
				out.println("\t\t\t</content>");
			}
			out.println("\t\t</workflow>");
		}
		out.println("\t</workflows>");
	}

	/**
	 * Writes workflow actions in creation order, using the same layout as workflows.
	 */
	private void buildWorkflowActions(PrintStream out)
	{
		String[] workflowaction_f = new String[] { "WfaID", "WfaName", "WfaDescription", "WfaClass", "WfaMethod", "WfaType:RefVal" };
		String[] workflowaction_o = new String[] { "WfaCrDt" };
		Vector<Hashtable<String, String>> vectLst;

		try
		{
			vectLst = WorkflowActionBean.listSummary(context, workflowaction_f, workflowaction_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving workflows: " + e.toString());
			return;
		}
		out.println("\t<workflow_actions>");
		for (Hashtable<String, String> row : vectLst)
		{
			out.print("\t\t<workflow_action");

			if (row.containsKey("WfaName"))
				out.print(" name=\"" + formatToWeb(row.get("WfaName")) + "\"");
			if (row.containsKey("WfaMethod"))
				out.print(" method=\"" + formatToWeb(row.get("WfaMethod")) + "\"");
			if (row.containsKey("WfaClass"))
				out.print(" class=\"" + formatToWeb(row.get("WfaClass")) + "\"");
			if (row.containsKey("WfaType:RefVal"))
				out.print(" type=\"" + formatToWeb(row.get("WfaType:RefVal")) + "\"");
			out.println(">");

			if (row.containsKey("WfaDescription"))
			{
				out.println("\t\t\t<description>");
				out.println(formatToWeb(row.get("WfaDescription")));
				out.println("\t\t\t</description>");
			}
			out.println("\t\t</workflow_action>");
		}
		out.println("\t</workflow_actions>");
	}

	/**
	 * Writes match code rules in creation order, with each rule's fields nested inside its
	 * element.
	 */
	private void buildMatchCodeRules(PrintStream out)
	{
		String[] matchcoderule_f  = new String[] { "McrID", "McrObjID:ObjSql", "McrSuspThreshold", "McrCertThreshold" };
		String[] matchcoderule_o  = new String[] { "McrCrDt" };
		Vector<Hashtable<String, Object>> vectLst;

		try
		{
			vectLst = MatchCodeRulesBean.listSummary(context, matchcoderule_f, matchcoderule_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving matchcoderule: " + e.toString());
			return;
		}
		out.println("\t<matchcoderules>");
		for (Hashtable<String, Object> row : vectLst)
		{
			out.print("\t\t<matchcoderule");

			if (row.containsKey("McrObjID:ObjSql"))
				out.print(" object=\"" + formatToWeb((String)row.get("McrObjID:ObjSql")) + "\"");
			if (row.containsKey("McrSuspThreshold"))
				out.print(" suspicion=\"" + formatToWeb(((Integer)row.get("McrSuspThreshold")).toString()) + "\"");
			if (row.containsKey("McrCertThreshold"))
				out.print(" certainty=\"" + formatToWeb(((Integer)row.get("McrCertThreshold")).toString()) + "\"");
			out.println(">");
			// The rule's ID selects its fields. buildMatchCodeField writes no wrapper element, so
			// this method supplies the enclosing tags.
			buildMatchCodeField(out, (String)row.get("McrID"));
			out.println("\t\t</matchcoderule>");
		}
		out.println("\t</matchcoderules>");
	}

	/**
	 * Writes one field element for each match code field of the given rule. If the listing fails,
	 * nothing is written and the enclosing rule element stays empty.
	 */
	private void buildMatchCodeField(PrintStream out, String mdrId)
	{
		String[] matchcodefield_f = new String[] { "McfFldID:FldSql", "McfPoids", "McfWfaID:WfaMethod", "McfWfaID:WfaClass", "McfNum" };
		String[][] query = new String[][] { new String[] { "McfMcrID = " + Utils.formatToSQL(mdrId) } };
		Vector<Hashtable<String, Object>> vectLst;

		try
		{
			vectLst = MatchCodeFieldsBean.listSummary(context, matchcodefield_f, query);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving matchcoderule: " + e.toString());
			return;
		}
		for (Hashtable<String, Object> row : vectLst)
		{
			out.print("\t\t<field");

			if (row.containsKey("McfFldID:FldSql"))
				out.print(" name=\"" + formatToWeb((String)row.get("McfFldID:FldSql")) + "\"");
			if (row.containsKey("McfPoids"))
				out.print(" score=\"" + formatToWeb(((Integer)row.get("McfPoids")).toString()) + "\"");
			if (row.containsKey("McfWfaID:WfaMethod"))
				out.print(" method=\"" + formatToWeb((String)row.get("McfWfaID:WfaMethod")) + "\"");
			if (row.containsKey("McfWfaID:WfaClass"))
				out.print(" class=\"" + formatToWeb((String)row.get("McfWfaID:WfaClass")) + "\"");
			if (row.containsKey("McfNum"))
				out.print(" order=\"" + formatToWeb(((Integer)row.get("McfNum")).toString()) + "\"");
			out.println("/>");
		}
	}

	/**
	 * Writes calculation methods sorted by code, with each method's snapshots nested inside it.
	 */
	private void buildCalcMethod(PrintStream out)
	{
		String[] calcmeth_f = new String[] { "CmeID", "CmeCode", "CmeProvider", "CmeClassName" };
		String[] calcmeth_o = new String[] { "CmeCode" };
		Vector<Hashtable<String, String>> vectLst;

		try
		{
			vectLst = CalcMethodBean.listSummary(context, calcmeth_f, calcmeth_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving CalcMethod: " + e.toString());
			return;
		}
		out.println("\t<calcmethods>");
		String pCmeID;
		for (Hashtable<String, String> row : vectLst)
		{
			out.print("\t\t<calcmethod");

			if (row.containsKey("CmeCode"))
				out.print(" code=\"" + formatToWeb(row.get("CmeCode")) + "\"");
			if (row.containsKey("CmeProvider"))
				out.print(" provider=\"" + formatToWeb(row.get("CmeProvider")) + "\"");
			if (row.containsKey("CmeClassName"))
				out.print(" classname=\"" + formatToWeb(row.get("CmeClassName")) + "\"");
			out.println(">");

			pCmeID = row.get("CmeID");
			buildSnapshot(out, pCmeID);

			out.println("\t\t</calcmethod>");
		}
		out.println("\t</calcmethods>");
	}

	/**
	 * Dynamic filters carry attributes only, so each element is opened and closed with nothing
	 * between.
	 */
	private void buildDynamicFilter(PrintStream out)
	{
		String[] Dfi_f = new String[] { "DfiID", "DfiCode", "DfiProvider", "DfiClassName" };
		String[] Dfi_o = new String[] { "DfiCode" };
		Vector<Hashtable<String, String>> vectLst;

		try
		{
			vectLst = DynamicFilterBean.listSummary(context, Dfi_f, Dfi_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving DynamicFilter : " + e.toString());
			return;
		}
		out.println("\t<dynamicfilters>");
		for (Hashtable<String, String> row : vectLst)
		{
			out.print("\t\t<dynamicfilter");

			if (row.containsKey("DfiCode"))
				out.print(" code=\"" + formatToWeb(row.get("DfiCode")) + "\"");
			if (row.containsKey("DfiProvider"))
				out.print(" provider=\"" + formatToWeb(row.get("DfiProvider")) + "\"");
			if (row.containsKey("DfiClassName"))
				out.print(" classname=\"" + formatToWeb(row.get("DfiClassName")) + "\"");
			out.println(">");

			//End of dynamic filter
			out.println("\t\t</dynamicfilter>");
		}
		out.println("\t</dynamicfilters>");
	}

	/**
	 * Writes the snapshots of one calculation method, sorted by name. Each snapshot gets its
	 * parameters and then its display settings.
	 */
	private void buildSnapshot(PrintStream out, String pCmeID)
	{
		Object tmpoVal;		//Temporary object
		String[] sna_f = new String[] { "SnaID", "SnaName", "SnaAxis1Code", "SnaAxis2Code", "SnaAxis3Code", "SnaPrevRun", "SnaLastRun", "SnaFreq:RefVal", "SnaLngID:RefVal", "SnaShsID:RefVal", "SnaTzoID:RefVal", "SnaNotes" };
		String[] sna_o = new String[] { "SnaName" };
		String[][] query = new String[][] { new String[] { "SnaCmeId = " + Utils.formatToSQL(context, pCmeID) } };
		Vector<Hashtable> vectLst;
		try
		{
			vectLst = SnapshotBean.listSummary(context, sna_f, query, sna_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving Snapshot : " + e.toString());
			return;
		}
		String pSnaID=null, sVal=null;
		Connection conn=null;
		Statement stmt = null;
		ResultSet rs = null;
		for (Hashtable row : vectLst)
		{
			// Rows that are null or empty are skipped, so they produce no element at all.
			if ((row==null) || (row.isEmpty()))
				continue;

			out.print("\t\t\t<snapshot");

			if (row.containsKey("SnaName"))
			{
				sVal = formatToWeb((String)row.get("SnaName"));
				out.print(" name=\"" + sVal + "\"");
			}

			if (row.containsKey("SnaAxis1Code"))
				out.print(" axis1code=\"" + formatToWeb((String)row.get("SnaAxis1Code")) + "\"");

			if (row.containsKey("SnaAxis2Code"))
				out.print(" axis2code=\"" + formatToWeb((String)row.get("SnaAxis2Code")) + "\"");

			if (row.containsKey("SnaAxis3Code"))
				out.print(" axis3code=\"" + formatToWeb((String)row.get("SnaAxis3Code")) + "\"");

			if (row.containsKey("SnaPrevRun"))
			{
				tmpoVal = row.get("SnaPrevRun");
				// The run dates are formatted through Utils as Date objects, not through the
				// string formatToWeb.
				out.print(" prevrun=\"" + Utils.formatToWeb((Date)tmpoVal ,false) + "\"");
			}

			if (row.containsKey("SnaLastRun"))
			{
				tmpoVal = row.get("SnaLastRun");
				out.print(" lastrun=\"" + Utils.formatToWeb((Date)tmpoVal ,false) + "\"");
			}

			if (row.containsKey("SnaFreq:RefVal"))
				out.print(" freq=\"" + formatToWeb((String)row.get("SnaFreq:RefVal")) + "\"");

			if (row.containsKey("SnaLngID:RefVal"))
				out.print(" lng=\"" + formatToWeb((String)row.get("SnaLngID:RefVal")) + "\"");

			if (row.containsKey("SnaShsID:RefVal"))
				out.print(" shs=\"" + formatToWeb((String)row.get("SnaShsID:RefVal")) + "\"");

			if (row.containsKey("SnaTzoID:RefVal"))
				out.print(" tzo=\"" + formatToWeb((String)row.get("SnaTzoID:RefVal")) + "\"");

			if (row.containsKey("SnaNotes"))
				out.print(" notes=\"" + formatToWeb((String)row.get("SnaNotes")) + "\"");

			pSnaID = (String)row.get("SnaID");

			//Get the values from MvaSnaParams
			conn = null;
			stmt = null;
			rs = null;
			StringBuilder params = new StringBuilder();
			try
			{
				conn = context.getConnection();
				stmt = conn.createStatement();
				// Parameters are read in MvaPosition order and joined with '|'. For example, rows
				// at positions 1, 2 and 3 holding "a", "b" and "c" give params="a|b|c".
				sVal = "SELECT MvaText, MvaPosition FROM MvaSnaParams WHERE MvaColID = "+Utils.formatToSQL(context, pSnaID)+" ORDER BY MvaPosition";
				rs = stmt.executeQuery(sVal);
				//Screen query result
				while (rs.next())
				{
					//Values are joined with '|'
					if (params.length()>0)
						params.append("|");
					params.append(rs.getString(1));
				}
			}
			catch (SQLException sqle)
			{
				System.err.println("Error retrieving MvaSnaParams values : " + sqle.toString());
				// On a query error this returns at once, so no later snapshot of this calculation
				// method is written.
				return;
			}
			finally
			{
				// Each close is tried on its own, so a failure or null on one still lets the
				// others close.
				try { rs.close(); } catch (Exception e) {}
				try { stmt.close(); } catch (Exception e) {}
				try { conn.close(); } catch (Exception e) {}
			}
			// With no parameter rows the params attribute is left out rather than written empty.
			if (params.length()>0)
				out.print(" params=\"" + formatToWeb(params.toString()) + "\"");
			out.println(">");

			//Display settings of this snapshot
			buildSnapshotDisplay(out, pSnaID);

			//End of snapshot
			out.println("\t\t\t</snapshot>");
		}
	}
}
