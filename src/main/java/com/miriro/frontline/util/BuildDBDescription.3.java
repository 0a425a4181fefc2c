package com.miriro.frontline.util;
import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.DITranscodeBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DataExtractionBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.SoftwareBean;
import com.miriro.frontline.Utils;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes parts of the database description as XML to a PrintStream, one section per build method.
 * Errors are printed to System.err and not rethrown, so one failing section or row does not stop
 * the others. Text written before a failure in a row is not taken back.
 */
public class BuildDBDescription {
	private FlContext context = null;
	private DataDictionary dico = null;
	private String dbVendor;
	/**
	 * Creates the listing of all softwares with their menus. Gives the XML
	 * coding as displayed below : ;
	 * 
	 * <pre>
	 * <softwares>
	 * 		<software name="" display="" ... >
	 * 			...
	 * 		</software>
	 * 		...
	 * </softwares>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 */
	private void buildSoftware(PrintStream out) {
		String[] fields = { "SfwID", "SfwName", "SfwDisplayName",
				"SfwDisplayNameIsCode", "SfwInternalIndex", "SfwPosition",
				"SfwStandard", "SfwInactive", "SfwHidden", "SfwCode" };
		// Softwares are listed in menu position order.
		String[] orderBy = { "SfwPosition" };
		Vector vectSfw = new Vector();

		try {
			// A failure while listing reaches the outer catch before the wrapper tag is printed,
			// so the whole section is missing. A failure on one software only skips that software.
			vectSfw = SoftwareBean.listSummary(context, fields, orderBy);
			out.println("\t<softwares>");
			for (int i = 0; i < vectSfw.size(); i++) {
				try {
					Hashtable hashSfw = (Hashtable) vectSfw.elementAt(i);
					String sfwID = (String) hashSfw.get("SfwID");
					out.print("\t\t<software");
					if (hashSfw.containsKey("SfwName"))
						out.print(" name=\""
								+ formatToWeb((String) hashSfw.get("SfwName"))
								+ "\"");
					if (hashSfw.containsKey("SfwDisplayName"))
						out.print(" display=\""
								+ formatToWeb((String) hashSfw
										.get("SfwDisplayName")) + "\"");
					if (hashSfw.containsKey("SfwDisplayNameIsCode")
							&& ((Boolean) hashSfw.get("SfwDisplayNameIsCode"))
									.booleanValue())
						out.print(" iscode=\"yes\"");
					if (hashSfw.containsKey("SfwInternalIndex"))
						out.print(" index=\""
								+ ((Number) hashSfw.get("SfwInternalIndex"))
										.intValue() + "\"");
					// Standard is the default. The attribute is written only as "no", and also
					// when the flag is missing. Disabled, hidden and iscode below are written only
					// when present and true.
					if (!(hashSfw.containsKey("SfwStandard") && ((Boolean) hashSfw
							.get("SfwStandard")).booleanValue()))
						out.print(" standard=\"no\"");
					if (hashSfw.containsKey("SfwInactive")
							&& ((Boolean) hashSfw.get("SfwInactive"))
									.booleanValue())
						out.print(" disabled=\"yes\"");
					if (hashSfw.containsKey("SfwHidden")
							&& ((Boolean) hashSfw.get("SfwHidden"))
									.booleanValue())
						out.print(" hidden=\"yes\"");
					if (hashSfw.containsKey("SfwCode"))
						out.print(" code=\""
								+ formatToWeb((String) hashSfw.get("SfwCode"))
								+ "\"");
					String[] fieldRole = { "RoleHiddenVal" };
					// One query per software, for the roles it is hidden from. The id goes through
					// Utils.formatToSQL before it is put into the SQL text.
					String queryR = "SELECT RefVal FROM MvaSfwRoleHidden, RefValues WHERE MvaText = RefID AND MvaColID = "
							+ Utils.formatToSQL(context, sfwID);
					Vector vectRoles = SoftwareBean.listSQL(context, fieldRole, queryR);
					String roleToImport = "";
					// Joins the hidden role values with "|". Roles A, B, C give "A|B|C". With no
					// rows the string stays empty and the attribute is omitted.
					for (int k = 0; k < vectRoles.size(); k++) {
						Hashtable roleHash = (Hashtable) vectRoles.elementAt(k);
						String roleVal = (String) roleHash.get("RoleHiddenVal");
						if (k > 0)
							roleToImport += "|" + roleVal;
						else
							roleToImport = roleVal;
					}
					if (!roleToImport.equals(""))
						out.print(" rolehidden=\"" + roleToImport + "\"");
					out.println(">");
					// Menus go between the opening and closing tag so they nest inside this
					// software.
					buildMenu(out, (String) hashSfw.get("SfwID"));
					out.println("\t\t</software>");
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildSoftware()] "
									+ ex.getClass().getName() + " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</softwares>");
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildSoftware()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the listing of all tasks. Gives the XML coding as
	 * displayed below : ;
	 * 
	 * <pre>
	 * <fltasks>
	 * 		<fltask ... >
	 * 		...
	 *  	</fltask>
	 * 		...
	 * </fltasks>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 * 
	 */
	private void buildFlTask(PrintStream out) {
		String[] fields = { "TskID", "TskName", "TskParameters", "TskActions",
				"TskJavaObject", "TskOutput", "TskRepetition:RefVal",
				"TskStartTime", "TskStartDate", "TskEndTime", "TskEndDate",
				"TskInterval", "TskDaysOfWeek", "TskInstance:RefVal",
				"TskDayOfMonth", "TskMonthOfYear", "TskPriority", "TskNotes" };
		String[] orderBy = { "TskPriority" };
		Vector vectTsk = new Vector();
		FlTaskBean flTskBean = null;

		try {
			vectTsk = FlTaskBean.list(context);
			out.println("\t<fltasks>");
			for (int i = 0; i < vectTsk.size(); i++) {
				try {
					flTskBean = (FlTaskBean) vectTsk.elementAt(i);
					out.print("\t\t<fltask");
					// The whole attribute string is built before print, so a getter that throws
					// FieldNotInitializedException writes nothing. The attribute is left out and
					// the next ones still print.
					try {
						out.print(" name=\""
								+ formatToWeb(flTskBean.getTskName()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" parameters=\""
								+ formatToWeb(flTskBean.getTskParameters())
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" object=\""
								+ formatToWeb(flTskBean.getTskJavaObject())
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" output=\""
								+ formatToWeb(flTskBean.getTskOutput()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					// The stored repetition value is written as its reference code through the
					// data dictionary.
					try {
						out.print(" repetition=\""
								+ formatToWeb(dico.getRefCode(
										"TskRepetition", flTskBean
												.getTskRepetition())) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" starttime=\""
								+ Utils.formatToWeb(flTskBean
										.getTskStartTime(), false) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" startdate=\""
								+ Utils.formatToWeb(flTskBean
										.getTskStartDate(), false) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" endtime=\""
								+ Utils.formatToWeb(flTskBean.getTskEndTime(),
										false) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" enddate=\""
								+ Utils.formatToWeb(flTskBean.getTskEndDate(),
										false) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" interval=\"" + flTskBean.getTskInterval()
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					// Day ids become reference codes joined with "|". An empty vector still writes
					// daysofweek="".
					try {
						Vector tskDays = flTskBean.getTskDaysOfWeek();
						String valDays = "";
						for (int l = 0; l < tskDays.size(); l++) {
							String valID = (String) tskDays.elementAt(l);
							if (l > 0)
								valDays += "|"
										+ dico.getRefCode("TskDaysOfWeek",
												valID);
							else
								valDays = dico.getRefCode("TskDaysOfWeek",
										valID);
						}
						out.print(" daysofweek=\"" + valDays + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" instance=\""
								+ formatToWeb(flTskBean.getTskInstance()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" dayofmonth=\"" + flTskBean.getTskDayOfMonth()
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" monthofyear=\""
								+ flTskBean.getTskMonthOfYear() + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" priority=\"" + flTskBean.getTskPriority()
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					out.println(">");
					// Each action id is loaded as its own task so its name can be written. An id
					// that fails to load with a FrontlineException is skipped.
					try {
						Vector tskActions = flTskBean.getTskActions();
						for (int l = 0; l < tskActions.size(); l++) {
							String id = (String) tskActions.get(l);
							try {
								FlTaskBean fltBean = new FlTaskBean(id, context);
								out.print("<taskaction name=\""
										+ fltBean.getTskName() + "\"/>");

							} catch (FrontlineException ex) {
							}
						}
					} catch (FieldNotInitializedException ex) {
					}
					// Notes are written as the element body, after the actions and before the
					// closing tag.
					out.println("\t");
					try {
						out.println(flTskBean.getTskNotes());
					} catch (FieldNotInitializedException ex) {
					}
					out.println("\t\t</fltask>");
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildFlTask()] "
									+ ex.getClass().getName() + " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</fltasks>");
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildFlTask()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the list of all data extraction definition. Gives the XML coding
	 * as displayed below : ;
	 * 
	 * <pre>
	 * <extractions>
	 * 		<extraction ... >
	 * 			<sql>...</sql>
	 * 			<notes>...</notes>
	 * 		</extraction>
	 * 		...
	 * 	 
	 * </extractions>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 */
	private void buildDataExtraction(PrintStream out) {
		String[] fields = { "DexID", "DexTitle", "DexCode", "DexSQL",
				"DexDestinationFile", "DexNote", "DexColumnSeparator",
				"DexDateFormat", "DexHourFormat", "DexIntegerFormat",
				"DexFloatFormat", "DexColumnDelimitor", "DexHeaderLine" };
		String[] orderBy = { "DexTitle" };
		Vector vectDex = new Vector();

		try {
			vectDex = DataExtractionBean.listSummary(context, fields, orderBy);
			out.println("\t<extractions>");
			for (int i = 0; i < vectDex.size(); i++) {
				try {
					Hashtable hashDex = (Hashtable) vectDex.elementAt(i);
					out.print("\t\t<extraction");
					if (hashDex.containsKey("DexTitle"))
						out.print(" title=\""
								+ formatToWeb((String) hashDex.get("DexTitle"))
								+ "\"");
					if (hashDex.containsKey("DexCode"))
						out.print(" code=\""
								+ formatToWeb((String) hashDex.get("DexCode"))
								+ "\"");
					if (hashDex.containsKey("DexDestinationFile"))
						out.print(" destinationfile=\""
								+ formatToWeb((String) hashDex
										.get("DexDestinationFile")) + "\"");
					if (hashDex.containsKey("DexColumnSeparator"))
						out.print(" columnseparator=\""
								+ formatToWeb((String) hashDex
										.get("DexColumnSeparator")) + "\"");
					if (hashDex.containsKey("DexDateFormat"))
						out.print(" dateformat=\""
								+ formatToWeb((String) hashDex
										.get("DexDateFormat")) + "\"");
					if (hashDex.containsKey("DexHourFormat"))
						out.print(" hourformat=\""
								+ formatToWeb((String) hashDex
										.get("DexHourFormat")) + "\"");
					if (hashDex.containsKey("DexIntegerFormat"))
						out.print(" integerformat=\""
								+ formatToWeb((String) hashDex
										.get("DexIntegerFormat")) + "\"");
					if (hashDex.containsKey("DexFloatFormat"))
						out.print(" floatformat=\""
								+ formatToWeb((String) hashDex
										.get("DexFloatFormat")) + "\"");
					if (hashDex.containsKey("DexColumnDelimitor"))
						out.print(" columndelimitor=\""
								+ formatToWeb((String) hashDex
										.get("DexColumnDelimitor")) + "\"");
					if (hashDex.containsKey("DexHeaderLine")
							&& ((Boolean) hashDex.get("DexHeaderLine"))
									.booleanValue())
						out.print(" headerline=\"yes\"");
					// Four ways to close the tag: SQL only gives sql then a closing tag (line
					// 373); notes only gives notes then a closing tag; both give sql, notes,
					// closing tag; neither gives a self-closing "/>". Changing one branch means
					// checking the other three.
					if (hashDex.containsKey("DexSQL")) {
						out.println(">");
						out.println("\t\t\t<sql>"
								+ formatToWeb((String) hashDex.get("DexSQL"))
								+ "</sql>");
					}
					if (hashDex.containsKey("DexNote")) {
						if (hashDex.containsKey("DexSQL")) {
							out.println("\t\t\t<notes>"
									+ formatToWeb((String) hashDex
											.get("DexNote")) + "</notes>");
							out.println("\t\t</extraction>");
						} else {
							out.println(">");
							out.println("\t\t\t<notes>"
									+ formatToWeb((String) hashDex
											.get("DexNote")) + "</notes>");
							out.println("\t\t</extraction>");
						}
					}
					if (hashDex.containsKey("DexSQL")
							&& !hashDex.containsKey("DexNote")) {
						out.println("\t\t</extraction>");
					} else if (!hashDex.containsKey("DexSQL")
							&& !hashDex.containsKey("DexNote")) {
						out.println("/>");
					}
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildDataExtraction()] "
									+ ex.getClass().getName()
									+ " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</extractions>");
		} catch (Exception ex) {
			System.err
					.println("[BuildDBDescription.buildDataExtraction()] "
							+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the listing of all Data Integration models. Gives the
	 * XML coding as displayed below : ;
	 * 
	 * <pre>
	 * <dimodels>
	 * 		<dimodel code="" title="">
	 * 		content
	 * 	</dimodel>
	 * 		...
	 * </dimodels>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 * 
	 */
	private void buildDIModels(PrintStream out) {
		String[] fields = { "DimID", "DimCode", "DimTitle", "DimContent" };
		String[] orderBy = { "DimTitle" };
		Vector vectDim = new Vector();

		try {
			vectDim = DIModelBean.listSummary(context, fields, orderBy);
			out.println("\t<dimodels>");
			for (int i = 0; i < vectDim.size(); i++) {
				try {
					Hashtable hashDim = (Hashtable) vectDim.elementAt(i);
					out.print("\t\t<dimodel");
					if (hashDim.containsKey("DimCode"))
						out.print(" code=\""
								+ formatToWeb((String) hashDim.get("DimCode"))
								+ "\"");
					if (hashDim.containsKey("DimTitle"))
						out.print(" title=\""
								+ formatToWeb((String) hashDim.get("DimTitle"))
								+ "\"");
					if (hashDim.containsKey("DimContent")) {
						out.println(">");
						// print, not println, so the closing tag follows the content directly. It
						// goes on its own line only if the content ends with a newline.
						out.print(formatToWeb((String) hashDim
								.get("DimContent")));
						out.println("\t</dimodel>");
					} else {
						out.println("/>");
					}
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildDIModels()] "
									+ ex.getClass().getName() + " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</dimodels>");
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildDIModels()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the listing of all Data Integration transcode values. Gives the XML
	 * coding as displayed below : ;
	 * 
	 * <pre>
	 * <ditranscodes>
	 * 		<ditranscode code="" key="" value=""/>
	 * 		...
	 * </ditranscodes>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 * 
	 */
	private void buildDITranscode(PrintStream out) {
		String[] fields = { "DitID", "DitCode", "DitKey", "DitValue" };
		// Ordered by code, so the values of one transcode code are listed together.
		String[] orderBy = { "DitCode" };
		Vector vectDit = new Vector();

		try {
			vectDit = DITranscodeBean.listSummary(context, fields, orderBy);
			out.println("\t<ditranscodes>");
			for (int i = 0; i < vectDit.size(); i++) {
				try {
					Hashtable hashDit = (Hashtable) vectDit.elementAt(i);
					out.print("\t\t<ditranscode");
					if (hashDit.containsKey("DitCode"))
						out.print(" code=\""
								+ formatToWeb((String) hashDit.get("DitCode"))
								+ "\"");
					if (hashDit.containsKey("DitKey"))
						out.print(" key=\""
								+ formatToWeb((String) hashDit.get("DitKey"))
								+ "\"");
					if (hashDit.containsKey("DitValue"))
						out.print(" value=\""
								+ formatToWeb((String) hashDit.get("DitValue"))
								+ "\"");
					// Transcodes have no body, so the tag is always self-closing, whichever
					// attributes are present.
					out.println("/>");
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildDITranscode()] "
									+ ex.getClass().getName() + " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</ditranscodes>");
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildDITranscode()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the list of all requester definition. Gives the XML coding as
	 * displayed below : ;
	 * 
	 * <pre>
	 * <requesters>
	 * 		<requester code="" obj="" title="" ... >
	 * 		query
	 * 		</requester>
	 * 		...
	 * </requesters>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 */
	private void buildRequester(PrintStream out) throws FrontlineException {
		String[] fields;
		String[] orderBy;
		Vector vectReq = new Vector();
		try {
			fields = new String[] { "ReqID", "ReqQuery", "ReqObjID:ObjSql",
					"ReqTyrID:RefVal", "ReqLngID:RefVal", "ReqCode",
					"ReqTitle", "ReqRemarks", "ReqParam1", "ReqLookUp1",
					"ReqType1:RefVal", "ReqParam2", "ReqLookUp2",
					"ReqType2:RefVal", "ReqParam3", "ReqLookUp3",
					"ReqType3:RefVal", "ReqParam4", "ReqLookUp4",
					"ReqType4:RefVal", "ReqParam5", "ReqLookUp5",
					"ReqType5:RefVal", "ReqParam6", "ReqLookUp6",
					"ReqType6:RefVal", "ReqParam7", "ReqLookUp7",
					"ReqType7:RefVal", "ReqParam8", "ReqLookUp8",
					"ReqType8:RefVal", "ReqParam9", "ReqLookUp9",
					"ReqType9:RefVal" };
			orderBy = new String[] { "ReqTitle", "ReqLngID:RefVal" };
			// Explicit query used on IBM DB2 instead of the generic listing
			String pltdb2 = "";
			String join = "";
			// Builds nine select column triples and nine joins. Each join uses its own alias, so
			// RefValues can be joined once per parameter type. For k=1 this adds ", ReqParam1,
			// ReqLookUp1, RefType1.RefVal" and " LEFT OUTER JOIN RefValues RefType1 ON ReqType1 =
			// RefType1.RefID".
			for (int k = 1; k < 10; k++) {
				pltdb2 += ", ReqParam" + k + ", ReqLookUp" + k + ", RefType"
						+ k + ".RefVal";
				join += " LEFT OUTER JOIN RefValues RefType" + k + " ON ReqType"
						+ k + " = RefType" + k + ".RefID";
			}
			// The select list keeps the same column order as fields: the eight fixed columns, then
			// Param, LookUp and type value for 1 to 9. Keep the two in step when a column is added
			// or moved.
			StringBuffer db2Query = new StringBuffer(
					"SELECT ReqID, ReqQuery, ObjSql \"ReqObjID:ObjSql\", RefTyrID.RefVal \"ReqTyrID:RefVal\","
							+ "RefLng.RefVal \"ReqLngID:RefVal\", ReqCode, ReqTitle, ReqRemarks"
							+ pltdb2 + " FROM Requester");
			// Outer joins keep requesters whose object, type, language or parameter types are
			// empty; inner joins would drop them.
			db2Query.append(" LEFT OUTER JOIN Objects ON ReqObjID = ObjID");
			db2Query
					.append(" LEFT OUTER JOIN RefValues RefLng ON ReqLngID = RefLng.RefID");
			db2Query
					.append(" LEFT OUTER JOIN RefValues RefTyrID ON ReqTyrID = RefTyrID.RefID ");
			db2Query.append(join);
			// Same order as the orderBy array, title then language value, so both vendor paths
			// list requesters in one order.
			db2Query.append(" ORDER BY ReqTitle, RefLng.RefVal");
			// Only a vendor string equal to "IBM DB2", ignoring case, takes the explicit query. A
			// null or any other value uses the generic listing. Both paths pass the same fields
			// array, so the rows are read the same way afterwards.
			if ("IBM DB2".equalsIgnoreCase(dbVendor)) {
				vectReq = RequesterBean.listSQL(context, fields, db2Query
						.toString());
			} else {
				vectReq = RequesterBean.listSummary(context, fields, orderBy);
			}
			// Unlike the other sections, the requesters wrapper is written only when at least one
			// row exists. An empty result writes nothing at all.
			if ((vectReq != null) && (!vectReq.isEmpty())) {
				out.println("\t<requesters>");
				for (int k = 0; k < vectReq.size(); k++) {
					try {
						Hashtable hashReq = (Hashtable) vectReq.elementAt(k);
						out.print("\t\t<requester");
						if (hashReq.containsKey("ReqCode"))
							out.print(" code=\""
									+ formatToWeb((String) hashReq
											.get("ReqCode")) + "\"");
						if (hashReq.containsKey("ReqObjID:ObjSql"))
							out.print(" obj=\""
									+ formatToWeb((String) hashReq
											.get("ReqObjID:ObjSql")) + "\"");
						if (hashReq.containsKey("ReqTitle"))
							out.print(" title=\""
									+ formatToWeb((String) hashReq
											.get("ReqTitle")) + "\"");
						if (hashReq.containsKey("ReqRemarks"))
							out.print(" remarks=\""
									+ formatToWeb((String) hashReq
											.get("ReqRemarks")) + "\"");
						if (hashReq.containsKey("ReqTyrID:RefVal"))
							out.print(" type=\""
									+ formatToWeb((String) hashReq
											.get("ReqTyrID:RefVal")) + "\"");
						if (hashReq.containsKey("ReqLngID:RefVal"))
							out.print(" lng=\""
									+ formatToWeb((String) hashReq
											.get("ReqLngID:RefVal")) + "\"");
						// Parameters run 1 to 9, matching the fields array. Each attribute is
						// written only when its key is in the row.
						for (int l = 1; l < 10; l++) {
							if (hashReq.containsKey("ReqParam" + l))
								out.print(" param" + l + "=\""
										+ formatToWeb((String) hashReq
												.get("ReqParam" + l)) + "\"");
							if (hashReq.containsKey("ReqLookUp" + l))
								out.print(" lookup" + l + "=\""
										+ formatToWeb((String) hashReq
												.get("ReqLookUp" + l)) + "\"");
							if (hashReq.containsKey("ReqType" + l + ":RefVal"))
								out.print(" type" + l + "=\""
										+ formatToWeb((String) hashReq
												.get("ReqType" + l + ":RefVal"))
										+ "\"");
						}
						// The query is the element body. Without one the requester is written as a
						// self-closing tag.
						if (hashReq.containsKey("ReqQuery")) {
							out.println(">");
							out.println(formatToWeb((String) hashReq
									.get("ReqQuery")));
							out.println("\t\t</requester>");
						} else {
							out.println("/>");
						}
					} catch (Exception ex) {
						System.err
								.println("[BuildDBDescription.buildRequester()] "
										+ ex.getClass().getName()
										+ " : "
										+ ex.getMessage());
					}
				}
				out.println("\t</requesters>");
			}
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildRequester()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

}
