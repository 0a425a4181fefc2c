package com.miriro.frontline.util;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LabelBean;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.MenuBean;
import com.miriro.frontline.MenuByRoleBean;
import com.miriro.frontline.MenuElementBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes the database contents as tagged text: labels, lists, menus, options and references.
 * Output goes to the given PrintStream, and most row-level failures are logged to System.err and
 * skipped.
 */
public class BuildDBDescription {

	private FlContext	context		= null;
	
/**
 * Null until buildReference runs.
 */
private DataDictionary	dico	= null;

	/**
	 * Compared case-insensitively with "IBM DB2" and "Sybase ASE". Any other value, including
	 * null, takes the generic listSummary path.
	 */
	private String	dbVendor		= null;

	/**
	 * Any failure is swallowed, so a partly written labels block can be left unclosed.
	 */
	private void buildLabels(PrintStream out)
		throws FrontlineException
	{
		String[] fields = null;
		String[] orderBy = null;
		String query = null;
		
	  try
	  {
	  	Vector vectLbl = new Vector();

		fields =
			new String[] {
				"LblCodeMsg",
				"LblLabel",
				"LblCodeLng:RefVal",
				"LblLabelMore"
			};

		if ("IBM DB2".equalsIgnoreCase(dbVendor))
	  {
		  // The SELECT columns follow the order of fields, with RefVal in the slot of
		  // "LblCodeLng:RefVal". Keep the two in step.
		  query = "SELECT LblCodeMsg, LblLabel, RefVal, LblLabelMore FROM Label"
		  					+ " LEFT OUTER JOIN RefValues ON LblCodeLng = RefID"
		  					+ " ORDER BY LblCodeMsg, RefVal";
		  
		  vectLbl = LabelBean.listSQL(context, fields, query);
		}
	  else
	  {
	  	orderBy = new String[] {"LblCodeMsg", "LblCodeLng:RefVal"};
	  	vectLbl = LabelBean.listSummary(context, fields,orderBy);
	  }
		// With no labels, nothing is written, not even an empty labels element.
		if	(vectLbl == null || vectLbl.isEmpty())
			return;
		out.println("\t<labels>");
		for	(int i=0; i<vectLbl.size(); i++)
		{
			Hashtable row = (Hashtable)vectLbl.elementAt(i);
			out.println("\t\t<label code=\""
					+
					formatToWeb(
						(String)row.get("LblCodeMsg"))
					+
					"\" lng=\""
					+
					formatToWeb(
						(String)row.get("LblCodeLng:RefVal"))
					+
					"\" value=\""
					+
					formatToWeb(
						(String)row.get("LblLabel"))
					+
					"\" more=\""
					+
					formatToWeb(
						(String)row.get("LblLabelMore"))
					+
					"\"/>");
		}
		out.println("\t</labels>");
	  }
	  catch	(Exception ex)
	  {
	  }
	}

	private void buildList(PrintStream out)
	{
		String[] fields = null;
		String[] fieldsWithoutLabel = null;
		String db2Query = null;
		String db2QueryWithoutLabel = null;
		fields =
			new String[] {
				"LstID",
				"LstCode",
				"LstName",
				"LstLabel",
				"LstObjID:ObjSql",
				"LstContent",
				"LstDispCrit",
				"LstCrDt"
			};
		db2Query = "SELECT LstID, LstCode, LstName, LstLabel" +
							 ", ObjSql, LstContent, LstDispCrit, LstCrDt" + 
							 " FROM List LEFT OUTER JOIN Objects ON LstObjID = ObjID ORDER BY LstCrDt";
		
		fieldsWithoutLabel =
			new String[] {
				"LstID",
				"LstCode",
				"LstName",
				"LstObjID:ObjSql",
				"LstContent",
				"LstDispCrit",
				"LstCrDt"
			};
		db2QueryWithoutLabel = "SELECT LstID, LstCode, LstName" + 
							 ", ObjSql, LstContent, LstDispCrit, LstCrDt" + 
							 " FROM List LEFT OUTER JOIN Objects ON LstObjID = ObjID ORDER BY LstCrDt";
		
		String[] orderBy =
			new String[] { "LstCode" };
		try
		{
			Vector vectLst = new Vector();
			if ("IBM DB2".equalsIgnoreCase(dbVendor) || "Sybase ASE".equalsIgnoreCase(dbVendor))
			{
				// If the query with LstLabel fails, it is retried without that column. Rows then
				// lack the LstLabel key, so the label attribute is omitted.
				try{
				vectLst = ListBean.listSQL(context, fields, db2Query);
				}catch (Exception e){
					vectLst = ListBean.listSQL(context, fieldsWithoutLabel, db2QueryWithoutLabel);
				}
			}
			else
				try{
				vectLst = ListBean.listSummary(context, fields, orderBy);
				}catch (Exception e){
					vectLst = ListBean.listSummary(context, fieldsWithoutLabel, orderBy);
				}
			// Unlike labels and options, the lists element is written even when there are no rows.
			out.println("\t<lists>");
			for	(int i=0; i<vectLst.size(); i++)
			{
			try{
				Hashtable row = (Hashtable)vectLst.elementAt(i);
				out.print("\t\t<list");
				if	(row.containsKey("LstName"))
					out.print(" name=\""
							+
							formatToWeb(
								(String)row.get("LstName"))
							+
							"\"");
				if	(row.containsKey("LstLabel"))
					out.print(" label=\""
							+
							formatToWeb(
								(String)row.get("LstLabel"))
							+
							"\"");
				if	(row.containsKey("LstCode"))
					out.print(" code=\""
							+
							formatToWeb(
								(String)row.get("LstCode"))
							+
							"\"");
				if	(row.containsKey("LstObjID:ObjSql"))
					out.print(" object=\""
							+
							formatToWeb(
								(String)row.get("LstObjID:ObjSql"))
							+
							"\"");
				if	(row.containsKey("LstDispCrit"))
					out.print(" dispcrit=\""
							+
							formatToWeb(
								(String)row.get("LstDispCrit"))
							+
							"\"");
				// LstContent becomes the element body. Without it, the list tag is self-closed.
				if	(row.containsKey("LstContent"))
				{
					out.println(">");
					out
						.println(
							formatToWeb(
								(String)row.get("LstContent")));
					out.println("\t\t</list>");
				}
				else
					out.println("/>");
				
			}
			catch	(Exception ex)
			  {
			  	System.err.println("[BuildDBDescription.buildList()] " + ex.getClass().getName() + " : " + ex.getMessage());
			  }			
			}
			out.println("\t</lists>");
		}
		catch	(Exception ex)
		{
			System.err.println("[BuildDBDescription.buildList()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}
	
	/**
	 * Writes one menu tag per menu of pSfwID, with its roles and nested elements. Returns false
	 * when pSfwID is null or no menu is found, and true otherwise, even if rows failed. A failing
	 * row is logged and skipped.
	 */
	private boolean buildMenu(PrintStream out, String pSfwID)
	{
		String[] fields = null;
		String[][] queries = null;
		String[] orderBy = null;
				
		if	(pSfwID == null)
			return false;
		fields =
			new String[] {
				"MenID",
				"MenLabel",
				"MenTitle",
				"MenValue",
				"MenDefault",
				"MenLocked",
				"MenTitleIsCode",
				"MenMainLink",
				"MenMainList:LstCode"
			};
		queries =
			new String[][] {
				{
					"MenSfwID"
						+ " = "
						+ Utils.formatToSQL(context, pSfwID)
				}
			};
		orderBy =
			new String[] { "MenValue", "MenLabel" };
		boolean isDB2 = "IBM DB2".equalsIgnoreCase(dbVendor);
		boolean isASE = "Sybase ASE".equalsIgnoreCase(dbVendor);
		String db2Query = "SELECT MenID, MenLabel, MenTitle, MenValue" +
			", MenDefault, MenLocked, MenTitleIsCode, MenMainLink, LstCode ";
		db2Query += "FROM Menu LEFT OUTER JOIN List ON MenMainList = LstID ";
		db2Query += "WHERE MenSfwID = " + Utils.formatToSQL(context, pSfwID);
		db2Query += " ORDER BY MenValue, MenLabel";		
		try
		{
			Vector vectMen = new Vector();
			// DB2 and Sybase ASE use an explicit outer join so that menus without a main list are
			// kept. Other vendors go through listSummary.
			if (isDB2 || isASE)
			{
				vectMen = MenuBean.listSQL(context, fields, db2Query);
			}
			else
				vectMen = MenuBean.listSummary(context, fields, queries, orderBy);
			if	(vectMen == null || vectMen.isEmpty())
				return false;
			
			for	(int i=0; i<vectMen.size(); i++)
			{
		try{
				Hashtable row = (Hashtable)vectMen.elementAt(i);
				out.print("\t\t\t<menu");
				if	(row.containsKey("MenLabel"))
					out.print(" name=\""
							+
							formatToWeb(
								(String)row.get("MenLabel"))
							+
							"\"");
				if	(row.containsKey("MenTitle"))
					out.print(" display=\""
							+
							formatToWeb(
								(String)row.get("MenTitle"))
							+
							"\"");
				// Flags may come back as Boolean or as Number depending on the driver. A Number
				// counts as set only when it equals 1.
				if	(row.containsKey("MenTitleIsCode"))
					if (row.get("MenTitleIsCode") instanceof Boolean)
					{
					if	((Boolean)row.get("MenTitleIsCode"))
						out.print(" iscode=\"yes\"");
					}
					else if(row.get("MenTitleIsCode") instanceof Number)
					{
						if(((Number)row.get("MenTitleIsCode")).intValue()==1)
							out.print(" iscode=\"yes\"");
					}
				if	(row.containsKey("MenValue"))
					out.print(" value=\""
							+
							((Number)row.get("MenValue")).intValue()
							+
							"\"");
				if (row.containsKey("MenDefault"))
					if (row.get("MenDefault") instanceof Boolean)
					{
						if	((Boolean)row.get("MenDefault"))
							out.print(" default=\"yes\"");
					}
					else if(row.get("MenDefault") instanceof Number)
					{
						if(((Number)row.get("MenDefault")).intValue()==1)
							out.print(" default=\"yes\"");
					}
				if	(row.containsKey("MenLocked"))
				{
					if	(row.get("MenLocked") instanceof Boolean)
					{
						if  ((Boolean)row.get("MenLocked"))
								out.print(" locked=\"yes\"");
					}
					else if (row.get("MenLocked") instanceof Number)
					{
						if(((Number)row.get("MenLocked")).intValue()== 1)
							out.print(" locked=\"yes\"");
					}
				}
				if	(row.containsKey("MenMainLink"))
					out.print(" mainlink=\""
							+
							formatToWeb(
								(String)row.get("MenMainLink"))
							+
							"\"");
				if	(row.containsKey("MenMainList:LstCode"))
					out.print(" mainlist=\""
							+
							formatToWeb(
								(String)row.get("MenMainList:LstCode"))
							+
							"\"");
				// A failing roles query drops the roles attribute, but the menu is still written.
				try
				{
					// The menu-level fields, queries and orderBy are no longer needed at this
					// point, so the arrays are reused for the per-menu lookups.
					fields =
						new String[] {
							"MbrRole:RefVal",
							"MbrRole:RefPos"
						};
					queries =
						new String[][] {
							{
								"MbrMenID"
									+ " = "
									+ Utils.formatToSQL(
										context,
										(String)row.get("MenID"))
							}
						};
					orderBy =
						new String[] {"MbrRole:RefPos"};
					Vector vectMbr =
						MenuByRoleBean.listSummary(context, fields, queries, orderBy);
					if	(vectMbr != null && !vectMbr.isEmpty())
					{
						out.print(" roles=\"");
						for	(int j=0; j<vectMbr.size(); j++)
							out
								.print(
									(j == 0 ? "" : ",")
										+ (String)((Hashtable)vectMbr.elementAt(j))
											.get(
											"MbrRole:RefVal"));
						out.print("\"");
					}
				}
				catch	(Exception ex)
				{
				}
				String strEndTag = "/>";
				// Menu elements are queried after the roles attribute on purpose. Every attribute
				// has to be printed before the ">" that opens the body. Without child elements the
				// tag closes as "/>".
				try
				{
					fields =
						new String[] {
							"MelID",
							"MelLabel",
							"MelLabelIsCode",
							"MelType",
							"MelLink",
							"MelOpensNew",
							"MelPosition"
						};
					queries =
						new String[][] {
							{
								"MelMenID"
									+ " = "
									+ Utils.formatToSQL(
										context,
										(String)row.get("MenID")),
								"MelParentID = NULL" }
						};
					orderBy =
						new String[] {"MelPosition"};
					Vector vectMel =
						MenuElementBean.listSummary(
							context,
							fields,
							queries,
							orderBy);
					if	(vectMel != null && !vectMel.isEmpty()) {
						if ("/>".equals(strEndTag)) {
							out.println(">");
						}
						buildMenuElements(out, 4, vectMel);
						strEndTag = "\t\t\t</menu>";
					}
				}
				catch	(Exception ex)
				{
				}
				out.println(strEndTag);
			}
			catch	(Exception ex)
			  {
				System.err.println("[BuildDBDescription.buildMenu()] " + ex.getClass().getName() + " : " + ex.getMessage());
			  }					
			}
		}
		catch	(Exception ex)
		{
			System.err.println("[BuildDBDescription.buildMenu()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
		return true;
	}
	
	/**
	 * Writes menu elements at pTab tabs and recurses into children selected by MelParentID. Each
	 * level adds one tab, and buildMenu starts at 4. Recursion ends only where an element has no
	 * children, so parent links must form a tree.
	 */
	private void buildMenuElements(PrintStream out, int pTab, Vector vectMel)
	{
		if	(vectMel == null || vectMel.isEmpty())
			return;
		
		String strTab = "";
		for	(int i=0; i<pTab; i++)
			strTab += "\t";
		
		try
		{
			for	(int i=0; i<vectMel.size(); i++)
			{
				try{
					Hashtable row = (Hashtable)vectMel.elementAt(i);
					out.print(strTab + "<menuelement");
					if	(row.containsKey("MelLabel"))
						out.print(" name=\""
								+
								formatToWeb(
									(String)row
										.get("MelLabel"))
								+
								"\"");
					if	(row.containsKey("MelLabelIsCode"))
						if	((Boolean)row
								.get("MelLabelIsCode"))
							out.print(" iscode=\"yes\"");
					if	(row.containsKey("MelType"))
						out.print(" type=\""
								+
								formatToWeb(
									(String)row
										.get("MelType"))
								+
								"\"");
					if	(row.containsKey("MelLink"))
						out.print(" link=\""
								+
								formatToWeb(
									(String)row
										.get("MelLink"))
								+
								"\"");
					if	(row.containsKey("MelPosition"))
						out.print(" pos=\""
								+
								row.get("MelPosition")
								+
								"\"");
					if	(row.containsKey("MelOpensNew"))
						if	((Boolean)row.get("MelOpensNew"))
							out.print(" opensnew=\"yes\"");
					String strEndTag = "/>";
					try
					{
						String[] fields =
							new String[] {
								"MelID",
								"MelLabel",
								"MelLabelIsCode",
								"MelType",
								"MelLink",
								"MelOpensNew",
								"MelPosition"
							};
						String[][] queries =
							new String[][] {
								{
									"MelParentID"
										+ " = "
										+ Utils.formatToSQL(
											context,
											(String)row
												.get("MelID"))}};
						String[] orderBy = new String[] {"MelPosition"};
						Vector vect =
							MenuElementBean.listSummary(
								context,
								fields,
								queries,
								orderBy);
						// With children, the element opens with ">" and its closing tag uses the
						// same indentation. Otherwise it stays self-closed.
						if	(vect != null && !vect.isEmpty())
						{
							out.println(">");
							buildMenuElements(out, pTab + 1, vect);
							strEndTag = strTab + "</menuelement>";
						}
					}
					catch	(Exception ex)
					{
					}
					out.println(strEndTag);
				}
				catch	(Exception ex)
				{
					System.err.println("[BuildDBDescription.buildMenuElements()] " + ex.getClass().getName() + " : " + ex.getMessage());
				}
			}
		}
		catch	(Exception ex)
		{
			System.err.println("[BuildDBDescription.buildMenuElements()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}
		
	private void buildOptions(PrintStream out)
	{
		String[] fields = null;
		String query = null;
		
		fields =
			new String[] {
				"OptID",
				"OptName",
				"OptGroup",
				"OptType",
				"OptComment",
				"OptValue"
			};
		query =
			"SELECT "
				+ "OptID, "
				+ "OptName, "
				+ "OptGroup, "
				+ "OptType, "
				+ "OptComment, "
				+ "OptValue"
				+ " FROM "
				+ "FlOption"
				+ " ORDER BY "
				+ "OptName";
		try
		{
			Connection con = null;
			PreparedStatement pstmt = null;
			Vector vectLst = BasicBean.listSQL(context, fields, query);
			// With no options, the method returns before anything is written.
			if	(vectLst == null || vectLst.size() == 0)
				return;
			String	mvaQuery = null;
			try
			{
				con = context.getConnection();
				mvaQuery = "SELECT MvaText"
					    + ", MvaPosition"
					    + " FROM MvaOptValueList"
					    + " WHERE MvaColID = ?"
					    + " ORDER BY MvaPosition";
				mvaQuery = Utils.formatPreparedStatementQueryForUnicode(
					context,
					mvaQuery,
					new int[] { 1 });
				// One prepared statement serves every option, with OptID rebinding parameter 1
				// each time.
				pstmt = con.prepareStatement(mvaQuery);
				out.println("\t<options>");
				for	(int i=0; i<vectLst.size(); i++)
				{
					Hashtable row = (Hashtable)vectLst.elementAt(i);
					out.print("\t\t<option");
					if	(row.containsKey("OptName"))
						out.print(" name=\""
								+
								formatToWeb(
									(String)row
										.get("OptName"))
								+
								"\"");
					if	(row.containsKey("OptGroup"))
						out.print(" group=\""
								+
								formatToWeb(
									dico.getRefCode(
										"OptGroup",
										(String)row
											.get("OptGroup")))
								+
								"\"");
					if	(row.containsKey("OptType"))
						out.print(" type=\""
								+
								formatToWeb(
									dico.getRefCode(
										"OptType",
										(String)row
											.get("OptType")))
								+
								"\"");
					out.println(">");
					if	(row.containsKey("OptValue"))
					{
						out.print("\t\t\t<value>");
						out.print(
							formatToWeb(
								(String)row.get("OptValue")));
						out.println("</value>");
					}
					if	(row.containsKey("OptID"))
					{
						try
						{
							pstmt.setString(1, (String)(row.get("OptID")));
							ResultSet rs = pstmt.executeQuery();
							// The valuelist wrapper is written only when at least one possible
							// value exists.
							boolean beginTag = false;
							while	(rs.next())
							{
								if	(! beginTag)
								{
									out.println("\t\t\t<valuelist>");
									beginTag = true;
								}
								String currValue = rs.getString(1);
								out.print("\t\t\t\t<possiblevalue>");
								out.print(formatToWeb(currValue));
								out.println("</possiblevalue>");
							}
							if	(beginTag)
								out.println("\t\t\t</valuelist>");
						}
						catch	(SQLException sqle)
						{
						}
					}
					if	(row.containsKey("OptComment"))
					{
						out.println("\t\t\t<comment>");
						// The comment text goes into CDATA as is, without formatToWeb.
						out.print("<![CDATA[");
						out.print(
							(String)(row.get("OptComment")));
						out.println("]]>");
						out.println("\t\t\t</comment>");
					}
					out.println("\t\t</option>");
				}
				out.println("\t</options>");
				// Returning here still runs the finally block, which closes the statement and
				// connection.
				return;
			}
			catch	(SQLException sqle)
			{
				System.err.println("[BuildDBDescription.buildOptions()] " + sqle.getClass().getName() + " : " + sqle.getMessage());
			}
			finally
			{
				// pstmt or con may still be null here. The resulting exceptions are swallowed.
				try { pstmt.close(); } catch (Exception e) {
				}
				try { con.close(); } catch (Exception e) {
				}
			}
		}
		catch	(Exception e)
		{
			System.err.println("[BuildDBDescription.buildOptions()] " + e.getClass().getName() + " : " + e.getMessage());
		}
	}
	
	private void buildReference(PrintStream out)
		throws	FrontlineException
	{
		boolean isRefLocale = false;
		String query = null;
		String[] fields = null;
		String[][] queries = null;
		String[] orderBy = null;
		
		// This is the only place dico is set, and buildOptions reads it through getRefCode. If
		// buildOptions runs first and a row has OptGroup, the null dico throws. The outer catch
		// then ends the method after "<options>" and part of an option have already been written.
		dico = context.getDataDictionary();
		try
		{
			// If the lookup throws, isRefLocale stays false and no translation elements are
			// written.
			isRefLocale =
				dico.getTable("sql", "RefValues")
					!= null;
		}
		catch	(Exception ex)
		{
		}
		fields =
			new String[] {
				"RefID",
				"RefAff",
				"RefVal",
				"RefTe1",
				"RefTe2",
				"RefTe3",
				"RefNu1",
				"RefNu2",
				"RefNu3",
				"RefDa1",
				"RefDa2",
				"RefDa3",
				"RefPos",
				"RefEnd"
			};
		queries = new String[][] { {""}};
		orderBy = new String[] { "RefPos" };
		
		String[] tabFields =
			new String[] {
				"TabID",
				"TabName",
				"TabRadical",
				"TabT1",
				"TabT2",
				"TabT3",
				"TabN1",
				"TabN2",
				"TabN3",
				"TabD1",
				"TabD2",
				"TabD3"
			};
		String[] tabOrderBy = new String[] { "TabName" };
		Vector vectTables =
			TablesBean.listSummary(context, tabFields, tabOrderBy);
		
		// The fourth column is the RefVal of the language reference joined on RelLngID. It is read
		// into relLngID and written as the language attribute.
		query =
			"SELECT RelTe1, RelTe2, RelTe3, RefVal"
				+ ", RefPos"
				+ " FROM RefLocale, RefValues"
				+ " WHERE RelLngID = RefID"
				+ " AND RelRefID = ?"
				+ " ORDER BY RefPos";
		// Parameter 1 is the only placeholder, the RelRefID value set at line 883.
		query =
			Utils.formatPreparedStatementQueryForUnicode(
				context,
				query,
				new int[] { 1 });
		Connection con = null;
		PreparedStatement pstmt = null;
		Hashtable oldTables = new Hashtable();
		try
		{
			// The statement is prepared only when RefValues was found in the dictionary, and line
			// 882 runs only under the same flag. If either condition changes, the other must
			// change with it.
			if	(isRefLocale)
			{
				con = context.getConnection();
				pstmt = con.prepareStatement(query);
			}
			for	(int i=0; i<vectTables.size();i++)
			{
				// TABLE
				Hashtable rowTable = (Hashtable)vectTables.elementAt(i);
				String tabName = (String)rowTable.get("TabName");
				String tabRadical =
					(String)rowTable.get("TabRadical");
				// Only the first table for each radical is written, in TabName order. Later tables
				// sharing that radical, and tables with a null name or radical, are skipped.
				if	(
					tabName != null
						&& tabRadical != null
						&& oldTables.get(tabRadical) == null)
				{
					Vector vectCols = new Vector();
					oldTables.put(
						tabRadical,
						rowTable.get("TabID"));
					out.println(
						"\t<reference name=\""
							+ tabName
							+ "\" radical=\""
							+ (String)rowTable.get("TabRadical")
							+ "\">");
					// TABLE DESCRIPTION
					out.println("\t\t<description>");
					String tabColName;
					// Index j walks tabFields and fields together, so both arrays must keep the
					// same order from index 3 on. For example, j = 3 pairs TabT1 with "RefTe1",
					// and substring(3) yields the column code "Te1". Index 3 is the first position
					// after TabID, TabName and TabRadical, and after RefID, RefAff and RefVal.
					for	(int j=3; j<tabFields.length; j++)
					{
						tabColName = (String)rowTable.get(tabFields[j]);
						if	(tabColName == null)
							continue;
						out.println(
							"\t\t\t<column code=\""
								+ fields[j].substring(3)
								+ "\" name=\""
								+ tabColName
								+ "\"/>");
						vectCols.addElement(fields[j]);
					}
					out.println("\t\t</description>");
					// TABLE VALUES
					out.println("\t\t<values>");
					// The same queries array is reused, and its one condition is replaced for
					// every table. It must not be kept between iterations.
					queries[0][0] =
						"RefTabID"
							+ " = "
							+ Utils.formatToSQL(
								context,
								(String)rowTable.get("TabID"));
					Vector vectRefs =
						RefValuesBean.listSummary(
							context,
							fields,
							queries,
							orderBy,
							true);
					ResultSet rs;
					for	(int j=0; j<vectRefs.size();j++)
					{
						// REF VALUES
						Hashtable rowRef = (Hashtable)vectRefs.elementAt(j);
						String refID =
							(String)rowRef.get("RefID");
						out.print(
							"\t\t\t<row code=\""
								+ formatToWeb(
									(String)rowRef.get("RefVal"))
								+ "\"");
						Object colValue;
						for	(int k=0; k<vectCols.size();k++)
						{
							colValue = null;
							String colName =
								(String)vectCols.elementAt(k);
							colValue = rowRef.get(colName);
							out.print(
								" "
									+ colName.substring(3).toLowerCase()
									+ "=\"");
							// Dates are formatted and then passed through formatToWeb. Numbers are
							// formatted only. A null value still writes an empty attribute such as
							// te1="".
							if	(colValue instanceof Date)
								out
									.print(
										formatToWeb(
											Utils
												.formatToWeb(
													(Date)colValue,
													false)));
							else if	(colValue instanceof Number)
								out
									.print(
										Utils
											.formatToWeb(colValue, false));
							else if	(colValue != null)
								out
									.print(
										formatToWeb(colValue.toString()));
							out.print("\"");
						}
						// A null RefEnd counts as not ended, so no disabled attribute is written.
						if	(
							rowRef.get("RefEnd")
								!= null
								&& ((Boolean)rowRef
									.get("RefEnd"))
									.booleanValue())
							out.print(" disabled=\"yes\"");
						out
							.println(
								" pos=\""
									+ rowRef.get("RefPos")
									+ "\">");
						// TRANSLATION
						if	(isRefLocale)
						{
							pstmt.clearParameters();
							pstmt.setString(1, refID);
							rs = pstmt.executeQuery();
							while	(rs.next())
							{
								String relTe1 = rs.getString(1);
								String relTe2 = rs.getString(2);
								String relTe3 = rs.getString(3);
								String relLngID = rs.getString(4);
								out.print(
									"\t\t\t\t<translation language=\"");
								out.print(formatToWeb(relLngID));
								out.print("\"");
								if (relTe1 != null) {
									out.print(" te1=\"");
									out.print(formatToWeb(relTe1));
									out.print("\"");
								}
								if (relTe2 != null) {
									out.print(" te2=\"");
									out.print(formatToWeb(relTe2));
									out.print("\"");
								}
								if (relTe3 != null) {
									out.print(" te3=\"");
									out.print(formatToWeb(relTe3));
									out.print("\"");
								}
								out.println("/>");
							}
						}
						out.println("\t\t\t</row>");
					}
					out.println("\t\t</values>");
					out.println("\t</reference>");
				}
			}
		}
		catch	(SQLException sqle)
		{
			throw new FrontlineException(
				"[BuildDBDescription.buildReferences]SQLException : "
					+ sqle.getMessage());
		}
		finally
		{
			// pstmt and con are null when isRefLocale is false. Closing them then throws, and the
			// exception is ignored.
			try { pstmt.close(); } catch (Exception ex) {}
			try { con.close(); } catch (Exception ex) {}
		}
	}

}
