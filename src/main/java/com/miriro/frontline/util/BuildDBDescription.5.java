package com.miriro.frontline.util;

import com.miriro.frontline.DepartmentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SiteBean;
import com.miriro.frontline.SyncModelBean;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes database descriptions as XML.
 */
public class BuildDBDescription {
	/**
	 * Only a case-insensitive match of "IBM DB2" selects the hand-written SQL; any other value,
	 * null included, falls back to listSummary.
	 */
	private FlContext context = null;
	private String dbVendor;

	/**
	 * Generates the XML description of the departments
	 * @param out: output stream of the XML file
	 */
	private void buildDepartment(PrintStream out) throws FrontlineException {
		// Every exception, FrontlineException included, ends in the outer catch and is only logged
		// to stderr. The caller never sees a failure and may get a partial or missing section.
		try
		{
			Vector vectDpt = new Vector();
			
			String db2Query = null;
			String[] fields = {
					"DptID",
					"DptCode",
					"DptTitle",
					"DptType:RefVal",
					"DptEnt:RefVal",
					"DptObjCA",
					"DptCAPrev",
					"DptBudgMktObj",
					"DptBudgMktPrev",
					"DptPrtGrpe",
					"DptPrtGrpeType",
					"DptPrtGrpePrev",
					"DptPrtGrpePrevType",
					"DptNotes"
			};
			String[] orderBy = { "DptTitle", "DptCode" };

			// RefValues is joined twice under separate aliases so type and entity each resolve
			// their own label. Rows are sorted by title then code, as on the listSummary path.
			if ("IBM DB2".equalsIgnoreCase(dbVendor))
			{
				db2Query = "SELECT "
					+ "DptID, "
					+ "DptCode, "
					+ "DptTitle, "
					+ "RefType.RefVal, "
					+ "RefEnt.RefVal, "
					+ "DptObjCA, "
					+ "DptCAPrev, "
					+ "DptBudgMktObj, "
					+ "DptBudgMktPrev, "
					+ "DptPrtGrpe, "
					+ "DptPrtGrpeType, "
					+ "DptPrtGrpePrev, "
					+ "DptPrtGrpePrevType, "
					+ "RefVal "
					+ "FROM Department "
					+ "LEFT OUTER JOIN RefValues RefType"
					+ " ON DptType = RefType.RefID "
					+ "LEFT OUTER JOIN RefValues RefEnt"
					+ " ON DptEnt = RefEnt.RefID "
					+ "ORDER BY DptTitle, DptCode";
				vectDpt = DepartmentBean.listSQL(context, fields, db2Query);
			} else
			{
				vectDpt = DepartmentBean.listSummary(context, fields, orderBy);
			}
			
			// A null or empty result writes no <departments> wrapper at all.
			if (vectDpt != null && !vectDpt.isEmpty())
			{
				out.println("\t<departments>");
				for (int i = 0; i < vectDpt.size(); i++)
				{
					// A row that throws is logged and skipped while the loop goes on. Anything
					// already printed for that row stays in the stream.
					try
					{
						Hashtable hashDpt = (Hashtable) vectDpt.elementAt(i);
						out.print("\t\t<department");
						// Hashtable cannot hold null values, so the key test is the only presence
						// check. A missing key omits the attribute.
						if (hashDpt.containsKey("DptCode"))
							out.print(" code=\"" + BuildDBDescription.formatToWeb((String) hashDpt.get("DptCode"))
								+ "\"");
						if (hashDpt.containsKey("DptTitle"))
							out.print(" title=\""
								+ BuildDBDescription.formatToWeb((String) hashDpt.get("DptTitle")) + "\"");
						if (hashDpt.containsKey("DptType:RefVal"))
							out.print(" type=\""
								+ BuildDBDescription.formatToWeb((String) hashDpt.get("DptType:RefVal")) + "\"");
						if (hashDpt.containsKey("DptEnt:RefVal"))
							out.print(" entity=\""
								+ BuildDBDescription.formatToWeb((String) hashDpt.get("DptEnt:RefVal")) + "\"");
						// Amounts go through floatValue, so 1500 prints as "1500.0" and 123456789
						// as "1.23456792E8".
						if (hashDpt.containsKey("DptObjCA"))
							out.print(" objca=\"" + ((Number) hashDpt.get("DptObjCA")).floatValue() + "\"");
						if (hashDpt.containsKey("DptCAPrev"))
							out.print(" caprev=\"" + ((Number) hashDpt.get("DptCAPrev")).floatValue() + "\"");
						if (hashDpt.containsKey("DptBudgMktObj"))
							out.print(" budgmktobj=\"" + ((Number) hashDpt.get("DptBudgMktObj")).floatValue() + "\"");
						if (hashDpt.containsKey("DptBudgMktPrev"))
							out.print(" budgmktprev=\"" + ((Number) hashDpt.get("DptBudgMktPrev")).floatValue() + "\"");
						if (hashDpt.containsKey("DptPrtGrpe"))
							out.print(" prtgrpe=\"" + ((Number) hashDpt.get("DptPrtGrpe")).floatValue() + "\"");
						// The flag is written only when true, so false and absent produce the same
						// output. A non-Boolean value throws ClassCastException and the row is
						// skipped.
						if (hashDpt.containsKey("DptPrtGrpeType"))
						{
							if(((Boolean)hashDpt.get("DptPrtGrpeType")).booleanValue())
								out.print(" prtgrpetype=\"yes\"");
						}
						if (hashDpt.containsKey("DptPrtGrpePrev"))
							out.print(" prtgrpeprev=\"" + ((Number) hashDpt.get("DptPrtGrpePrev")).floatValue() + "\"");
						if (hashDpt.containsKey("DptPrtGrpePrevType"))
						{
							if(((Boolean)hashDpt.get("DptPrtGrpePrevType")).booleanValue())
								out.print(" prtgrpeprevtype=\"yes\"");
						}
						// Notes decide the element shape: a child element with a closing tag, or a
						// self-closing tag.
						if (hashDpt.containsKey("DptNotes"))
						{
							out.println(">");
							out.println("\t\t\t<notes>"
								+ BuildDBDescription.formatToWeb((String) hashDpt.get("DptNotes")) + "</notes>");
							out.println("\t\t</department>");
						} else
							out.println("/>");
					} catch (Exception ex)
					{
						System.err.println("[BuildDBDescription.buildDepartment()] " + ex.getClass().getName() + " : " + ex.getMessage());
					}
				}
				out.println("\t</departments>");
			}
		} catch (Exception ex)
		{
			System.err.println("[BuildDBDescription.buildDepartment()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}
	
	/**
	 * Generates the XML description of the Sites
	 * @param out: output stream of the XML file
	 */
	private void buildSite(PrintStream out) throws FrontlineException {
		try
		{
			Vector vectSit = new Vector();
			
			String db2Query = null;
			String[] fields = {
					"SitID",
					"SitName",
					"SitCode",
					"SitKosID:RefVal",
					"SitAd1",
					"SitAd2",
					"SitAd3",
					"SitZip",
					"SitCity",
					"SitCtrID:RefVal",
					"SitPhone",
					"SitFax",
					"SitAreID:RefVal",
					"SitActID:ActCode",
					"SitPicID:AttID",
					"SitPicID:AttFileName",
					"SitPicFileName"
			};
			String[] orderBy = { "SitName" };

			// RefValues is joined under three aliases for kind, country and area. Actor is joined
			// to supply the manager code.
			if ("IBM DB2".equalsIgnoreCase(dbVendor))
			{
				db2Query = "SELECT "
					+ "SitID, "
					+ "SitName, "
					+ "SitCode, "
					+ "RefKos.RefVal, "
					+ "SitAd1, "
					+ "SitAd2, "
					+ "SitAd3, "
					+ "SitZip, "
					+ "SitCity, "
					+ "RefCtr.RefVal, "
					+ "SitPhone, "
					+ "SitFax, "
					+ "RefAre.RefVal, "
					+ "ActCode, "
					+ "SitPicID, "
					+ "SitPicFileName, "
					+ "RefVal "
					+ "FROM Site "
					+ "LEFT OUTER JOIN Actor"
					+ " ON SitActID = ActID "
					+ "LEFT OUTER JOIN RefValues RefKos"
					+ " ON SitKosID = RefKos.RefID "
					+ "LEFT OUTER JOIN RefValues RefCtr"
					+ " ON SitCtrID = RefCtr.RefID "
					+ "LEFT OUTER JOIN RefValues RefAre"
					+ " ON SitAreID = RefAre.RefID "
					+ "ORDER BY SitName";

				vectSit = SiteBean.listSQL(context, fields, db2Query);
			} else
			{
				vectSit = SiteBean.listSummary(context, fields, orderBy);
			}
			
			if (vectSit != null && !vectSit.isEmpty())
			{
				out.println("\t<sites>");
				for (int i = 0; i < vectSit.size(); i++)
				{
					try
					{
						Hashtable hashSit = (Hashtable) vectSit.elementAt(i);
						out.print("\t\t<site");
						if (hashSit.containsKey("SitName"))
							out.print(" name=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitName"))
								+ "\"");
						if (hashSit.containsKey("SitCode"))
							out.print(" code=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitCode"))
								+ "\"");
						if (hashSit.containsKey("SitKosID:RefVal"))
							out.print(" type=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitKosID:RefVal")) + "\"");
						if (hashSit.containsKey("SitAd1"))
							out.print(" address1=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitAd1")) + "\"");
						if (hashSit.containsKey("SitAd2"))
							out.print(" address2=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitAd2")) + "\"");
						if (hashSit.containsKey("SitAd3"))
							out.print(" address3=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitAd3")) + "\"");
						if (hashSit.containsKey("SitZip"))
							out.print(" zip=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitZip"))
								+ "\"");
						if (hashSit.containsKey("SitCity"))
							out.print(" city=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitCity"))
								+ "\"");
						if (hashSit.containsKey("SitCtrID:RefVal"))
							out.print(" country=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitCtrID:RefVal")) + "\"");
						if (hashSit.containsKey("SitPhone"))
							out.print(" phone=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitPhone")) + "\"");
						if (hashSit.containsKey("SitFax"))
							out.print(" fax=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitFax"))
								+ "\"");
						if (hashSit.containsKey("SitAreID:RefVal"))
							out.print(" area=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitAreID:RefVal"))
								+ "\"");
						if (hashSit.containsKey("SitActID:ActCode"))
							out.print(" manager=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitActID:ActCode")) + "\"");
						if (hashSit.containsKey("SitPicFileName"))
							out.print(" picfilename=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitPicFileName")) + "\"");

						// The attachment ID alone decides whether the site gets a child element.
						// ">" is printed without a newline, so buildAttachment continues on the
						// same line.
						if (hashSit.containsKey("SitPicID:AttID"))
						{
							out.print(">");
							buildAttachment(out, 3, "accessmap",
								(String) hashSit.get("SitPicID:AttID"),
								(String) hashSit.get("SitPicID:AttFileName"));
							out.println("\t\t</site>");
						} else
							out.print("/>");
						// Ends the line for both the open and the self-closed form.
						out.println();
					} catch (Exception ex)
					{
						System.err.println("[BuildDBDescription.buildSite()] " + ex.getClass().getName() + " : " + ex.getMessage());
					}
				}
				// Leaves a blank line before the closing tag.
				out.println();
				out.println("\t</sites>");
			}
		}catch (Exception ex)
		{
			System.err.println("[BuildDBDescription.buildSite()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}
	
	/**
	 * Generates the XML description of the SyncModel
	 * @param out: output stream of the XML file
	 */
	private void buildSyncModel(PrintStream out) throws FrontlineException {
	try
	{
		Vector vectSym = new Vector();
		
		String db2Query = null;
		String[] fields = {
				"SymID",
				"SymCode",
				"SymObjConfig",
				"SymSyncConfig",
				"SymTitle",
				"SymType:RefVal"
		};

		// Both paths sort by SymCode.
		if ("IBM DB2".equalsIgnoreCase(dbVendor))
		{
			db2Query = "SELECT "
				+ "SymID, "
				+ "SymCode, "
				+ "st.RefVal, "
				+ "SymObjConfig, "
				+ "SymTitle, "
				+ "SymSyncConfig "
				+ "from SyncModel "
				+ "LEFT OUTER JOIN RefValues st"
				+ " ON st.RefID = SymType "
				+ "ORDER BY SymCode";

			vectSym = SyncModelBean.listSQL(context, fields, db2Query);
		} else
		{
			String[] orderBy = { "SymCode" };
			vectSym = SyncModelBean.listSummary(context, fields, orderBy);
		}
		
		if (vectSym != null && !vectSym.isEmpty())
		{
			out.println("\t<syncmodels>");
			for (int i = 0; i < vectSym.size(); i++)
			{
				try
				{
					Hashtable hashSym = (Hashtable) vectSym.elementAt(i);
					out.print("\t\t<syncmodel");
					if (hashSym.containsKey("SymCode"))
						out.print(" code=\"" + BuildDBDescription.formatToWeb((String) hashSym.get("SymCode"))
							+ "\"");
					if (hashSym.containsKey("SymTitle"))
						out.print(" title=\""
							+ BuildDBDescription.formatToWeb((String) hashSym.get("SymTitle")) + "\"");
					if (hashSym.containsKey("SymType:RefVal"))
						out.print(" type=\""
							+ BuildDBDescription.formatToWeb((String) hashSym.get("SymType:RefVal")) + "\"");
					// A sync model is always written with open and close tags, even when neither
					// config is present.
					out.println(">");
					
					if (hashSym.containsKey("SymSyncConfig"))
					{
						out.println("\t\t\t<syncconfig>");
						// Config text is printed on its own line without indentation.
						out.println(BuildDBDescription.formatToWeb((String) hashSym.get("SymSyncConfig")));
						out.println("\t\t\t</syncconfig>");
					}

					if (hashSym.containsKey("SymObjConfig"))
					{
						out.println("\t\t\t<objconfig>");
						out.println(BuildDBDescription.formatToWeb((String) hashSym.get("SymObjConfig")));
						out.println("\t\t\t</objconfig>");
					}
					out.println("\t\t</syncmodel>");
				} catch (Exception ex)
				{
					System.err.println("[BuildDBDescription.buildSite()] " + ex.getClass().getName() + " : " + ex.getMessage());
				}
			}
			out.println("\t</syncmodels>");
		}
	}catch (Exception ex)
	{
		System.err.println("[BuildDBDescription.buildSite()] " + ex.getClass().getName() + " : " + ex.getMessage());
	}
}
}
