package com.miriro.frontline.util;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.transfer.TransferEnvEngine;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command-line tool built from an XML definition stream: with -sql it writes SQL scripts (and
 * optionally a CSV archive) to the current directory, and with -profile it inserts core data
 * through a database connection. Instances also expose the parsed nodes as plain maps for
 * transfer.
 */
public class GenerateBase
{
	private static final Log logger = LogFactory.getLog(GenerateBase.class);

	private Vector vectObjNodes = null;

	private Vector vectTabNodes = null;

	private Vector vectDITranscodeNodes = null;

	private Vector vectAdzNodes = null;

	private Vector vectSfwNodes = null;

	private Vector vectCalcMethodNodes = null;

	private Vector vectMatchCodeRulesNodes = null;

	private FlContext context;

	private static Map<String, Vector<?>> vectorTransferMap = new HashMap<String, Vector<?>>();

	private static Map<String, String> refTypeValMap = new HashMap<String, String>();

	private static Map<String, String> refRoleValMap = new HashMap<String, String>();

	private static Vector<String> textFields = null;

	private TablesNode lngNode = null;

	private TablesNode lnaNode = null;
	
	public static void main(String[] args)
	{
		treatment(args);
		System.exit(0);
	}

	public static void treatment(String[] args)
	{
		// Analyze arguments
		Hashtable hashArgs = getArguments(args);
		System.out.println();
		System.out.println("GenerateBase (c) 2001-2013 Northwind : Northwind CRM v. Spring 2013");
		System.out.println();
		// Adding text fields
		GenerateBase.textFields = new Vector<String>();
		GenerateBase.textFields.add("MsgBody");
		GenerateBase.textFields.add("MsgBodyText");
		GenerateBase.textFields.add("DexSQL");
		GenerateBase.textFields.add("DieLog");
		GenerateBase.textFields.add("DimContent");
		GenerateBase.textFields.add("SymSyncConfig");
		GenerateBase.textFields.add("SymObjConfig");
		GenerateBase.textFields.add("TrpXMLModel");
		GenerateBase.textFields.add("TrlLine");
		GenerateBase.textFields.add("WkfContent");
		GenerateBase.textFields.add("LstContent");
		GenerateBase.textFields.add("MfcOldValue");
		GenerateBase.textFields.add("MfcNewValue");
		GenerateBase.textFields.add("MocModifySQL");
		GenerateBase.textFields.add("MocRollbackSQL");
		GenerateBase.textFields.add("SmdXMLDef");
		GenerateBase.textFields.add("SnaNotes");
		GenerateBase.textFields.add("MocModifySQL");
		GenerateBase.textFields.add("MocRollbackSQL");
		GenerateBase.textFields.add("FaqResponse");
		GenerateBase.textFields.add("FaqQuestion");
		GenerateBase.textFields.add("TskNotes");
		GenerateBase.textFields.add("ReqQuery");
		System.currentTimeMillis();
		// These options are rejected outright with exit code -1, and the syntax is shown instead.
		if (hashArgs.containsKey("-drop") || hashArgs.containsKey("-index") || hashArgs.containsKey("-fk") || hashArgs.containsKey("-fkdrop"))
		{
			System.out.println("The command format for GenerateBase has been simplified.");
			System.out.println("Please use the following syntax:");
			System.out.println("");
			showSyntax();
			System.exit(-1);
		}
		// An input file argument, -num and one of -sql or -profile are all required.
		if (!hashArgs.containsKey("args") || !hashArgs.containsKey("-num") || !(hashArgs.containsKey("-sql") || hashArgs.containsKey("-profile")))
		{
			showSyntax();
			System.exit(-1);
		}
		if (hashArgs.containsKey("-profile") && hashArgs.containsKey("-sql"))
		{
			System.out.println("Please specify either -sql or -profile, but not both.");
			System.out.println();
			showSyntax();
			System.exit(-1);
		}
		// -profile must carry a non-empty value, which is used as the connection profile path.
		if (hashArgs.containsKey("-profile") && StringUtils.isEmpty((String) hashArgs.get("-profile")))
		{
			System.out.println("If -profile is specified, xml file must also be specified");
			System.out.println();
			showSyntax();
			System.exit(-1);
		}
		// Variable declaration
		GenerateBase gb;
		FileInputStream in;
		String strSqlCreateFile;
		String strZipFile;
		boolean isUnicode;
		// Start treatment
		String strDateFormat = (String) hashArgs.get("-date");
		String strDbType = (String) hashArgs.get("-db");
		strSqlCreateFile = (String) hashArgs.get("-sql");
		strZipFile = (String) hashArgs.get("-csv");
		isUnicode = hashArgs.containsKey("-unicode");
		// No newline is printed here because the matching branch completes the line. An
		// unrecognised -db value prints no name and keeps type 1.
		System.out.print("Installation for ");
		// database types: 1 Sybase ASA, 2 Sybase ASE, 3 Oracle, 4 MSSQL, 5 DB2, 6 MySQL, 7 PostgreSQL
		int nDbType = 1;
		if (strDbType == null)
		{
			System.out.println("(No database specified - defaulting to Sybase ASA)");
			nDbType = 1;
			if (StringUtils.isEmpty(strDateFormat))
			{
				strDateFormat = "yyyy-MM-dd HH:mm:ss:SSS";
				System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
			}
		}
		else
		{
			if ("Sybase ASE".equalsIgnoreCase(strDbType))
			{
				System.out.println("Sybase");
				nDbType = 2;
				if (StringUtils.isEmpty(strDateFormat))
				{
					strDateFormat = "yyyy-MM-dd HH:mm:ss:SSS";
					System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
				}
			}
			else
				if ("Oracle".equalsIgnoreCase(strDbType))
				{
					System.out.println("Oracle");
					nDbType = 3;
				}
				else
					if ("MSSQL".equalsIgnoreCase(strDbType))
					{
						System.out.println("MSSQL");
						nDbType = 4;
						if (StringUtils.isEmpty(strDateFormat))
						{
							strDateFormat = "yyyyMMdd HH:mm:ss:SSS";
							System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
						}
					}
					else
						if ("DB2".equalsIgnoreCase(strDbType))
						{
							System.out.println("IBM DB2");
							nDbType = 5;
							if (StringUtils.isEmpty(strDateFormat))
							{
								strDateFormat = "yyyy-MM-dd-HH.mm.ss";
								System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
							}
						}
						else
							if ("MySQL".equalsIgnoreCase(strDbType))
							{
								System.out.println("MYSQL");
								nDbType = 6;
							}
							else
								if ("PostgreSQL".equalsIgnoreCase(strDbType))
								{
									System.out.println("PostgreSQL");
									nDbType = 7;
									if (StringUtils.isEmpty(strDateFormat))
									{
										strDateFormat = "yyyy-MM-dd HH:mm:ss";
										System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
									}
								}
		}
		System.out.println();
		in = null;
		try
		{
			in = new FileInputStream((String) ((Vector) hashArgs.get("args")).firstElement());
			gb = new GenerateBase(in, isUnicode);
			
			if (hashArgs.containsKey("-sql"))
			{
				doFirstPass(gb, nDbType, hashArgs.containsKey("-index_all"), hashArgs.containsKey("-csv"));
			}
			else
			{
				if (hashArgs.containsKey("-profile"))
				{
					doSecondPass(gb, nDbType, hashArgs, strDateFormat);
				}
			}
		}
		catch (IOException ex)
		{
			System.err.println("unable to find xml file");
		}
		catch (FrontlineException ex)
		{
			System.err.println("exception : " + ex.getMessage());
		}
		// This is printed even after a caught error, so main still exits with status 0.
		System.out.println("\nGenerateBase is done");
	}

	/**
	 * Returns all parsed data, keyed by data type name.
	 * 
	 * @return the parsed data, or null if no context is set
	 */
	public HashMap<String, ArrayList<HashMap<String, Object>>> getParsedDataForTransfer()
	{
		// Nothing is collected without a context, because the ref tables are read through its data
		// dictionary.
		if (context == null)
		{
			logger.error("Context not set. Please call setContext()");
			return null;
		}
		logger.debug("Retrieving parsed data for use with GestEnv");
		// fill fields type list
		DataDictionary dico = context.getDataDictionary();
		try
		{
			logger.debug("Retrieving field types from ref table");
			// Each row holds the id at index 0 and the displayed value at index 1.
			Vector refList = dico.getRefList("FldFltID");
			for (int cnt = 0; cnt < refList.size(); cnt++)
			{
				Vector row = (Vector) refList.elementAt(cnt);
				String id = (String) row.get(0);
				String value = (String) row.get(1);
				String refVal = dico.getRefCode("FldFltID", id);
				logger.debug("\t" + value + " - " + refVal);
				// The maps are static and shared by all instances. Entries are keyed by the
				// displayed value, so two rows with the same value leave only the last code.
				GenerateBase.refTypeValMap.put(value, refVal);
			}
			refList = dico.getRefList("ActRoles");
			for (int cnt = 0; cnt < refList.size(); cnt++)
			{
				Vector row = (Vector) refList.elementAt(cnt);
				String id = (String) row.get(0);
				String value = (String) row.get(1);
				String refVal = dico.getRefCode("ActRoles", id);
				logger.debug("\t" + value + " - " + refVal);
				GenerateBase.refRoleValMap.put(value, refVal);
			}
		}
		catch (FrontlineException fe)
		{
			// ref lists could not be read; the maps keep their current content
		}
		logger.debug("Retrieving objects with MiriRoMetaData annotation");
		HashMap<String, ArrayList<HashMap<String, Object>>> data = new HashMap<String, ArrayList<HashMap<String, Object>>>();
		// The key is each constant's toString(), so it must match the keys used in
		// vectorTransferMap and in the returned map.
		for (TransferEnvEngine.MetaDataObjects mdo : TransferEnvEngine.MetaDataObjects.values())
		{
			String simpleName = mdo.toString();
			logger.debug("Processing " + simpleName + " metadata");
			Vector nodeVect = vectorTransferMap.get(simpleName);
			ArrayList<HashMap<String, Object>> objValsArrList = new ArrayList<HashMap<String, Object>>();
			if (nodeVect != null)
			{
				for (int cnt = 0; cnt < nodeVect.size(); cnt++)
				{
					try
					{
						// A node whose structure cannot be built is logged and skipped, and the
						// remaining nodes are still processed.
						MetaDataTransferBase mdtbNode = (MetaDataTransferBase) nodeVect.get(cnt);
						objValsArrList.add(mdtbNode.getDataStructure());
					}
					catch (FrontlineException fe)
					{
						logger.error("Error retrieving data structure", fe);
					}
				}
			}
			// The Tables entry gets lngNode and then lnaNode after the nodes from
			// vectorTransferMap. This happens even when the map has no Tables vector.
			if ("Tables".equals(simpleName))
			{
				logger.debug("Processing Lna/Lng tables as well");
				if (lngNode != null)
				{
					objValsArrList.add(lngNode.getDataStructure());
				}
				if (lnaNode != null)
				{
					objValsArrList.add(lnaNode.getDataStructure());
				}
			}
			// Metadata types with no nodes get no key at all. The keys put after this loop are
			// always present, even when their list is empty.
			if (objValsArrList.size() != 0)
			{
				data.put(simpleName, objValsArrList);
			}
		}
		logger.debug("Processing Fields");
		// process fields
		ArrayList<HashMap<String, Object>> fieldNodesArrayList = new ArrayList<HashMap<String, Object>>();
		// vectObjNodes, vectTabNodes, vectAdzNodes, vectSfwNodes, vectDITranscodeNodes,
		// vectCalcMethodNodes and vectMatchCodeRulesNodes are dereferenced without a null check,
		// so they must be filled before this method runs.
		for (int cnt = 0; cnt < vectObjNodes.size(); cnt++)
		{
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.get(cnt);
			Iterator nIter = objNode.vectFields.iterator();
			while (nIter.hasNext())
			{
				FieldNode fn = (FieldNode) nIter.next();
				fieldNodesArrayList.add(fn.getDataStructure());
			}
		}
		data.put("Field", fieldNodesArrayList);
		logger.debug("Processing RefValues and RefLocales");
		// process refvalues and reflocales
		if (lnaNode != null)
		{
			// These append to the instance's own vectTabNodes, so the lna and lng ref values are
			// read by the loop below and remain in that vector afterwards. Each further call
			// appends them again.
			vectTabNodes.add(lnaNode);
		}
		if (lngNode != null)
		{
			vectTabNodes.add(lngNode);
		}
		ArrayList<HashMap<String, Object>> refNodesArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> relNodesArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectTabNodes.size(); cnt++)
		{
			TablesNode tn = (TablesNode) vectTabNodes.get(cnt);
			Iterator nIter = tn.vectRefValues.iterator();
			while (nIter.hasNext())
			{
				RefValuesNode rvNode = (RefValuesNode) nIter.next();
				Iterator rvIter = rvNode.vectRel.iterator();
				while (rvIter.hasNext())
				{
					RefLocaleNode rlNode = (RefLocaleNode) rvIter.next();
					// Child locales are added before their ref value, and the same child-first
					// order is used for menus, snapshots and match code fields below.
					relNodesArrayList.add(rlNode.getDataStructure());
				}
				refNodesArrayList.add(rvNode.getDataStructure());
			}
		}
		data.put("RefValues", refNodesArrayList);
		data.put("RefLocale", relNodesArrayList);
		logger.debug("Processing LinkZone fields");
		// process autodisplayzones
		ArrayList<HashMap<String, Object>> lzfArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectAdzNodes.size(); cnt++)
		{
			try
			{
				AutoDisplayZoneNode adzNode = (AutoDisplayZoneNode) vectAdzNodes.get(cnt);
				Iterator lzfIter = adzNode.vectLzf.iterator();
				while (lzfIter.hasNext())
				{
					LinkZoneFieldNode lzfNode = (LinkZoneFieldNode) lzfIter.next();
					lzfArrayList.add(lzfNode.getDataStructure());
				}
			}
			catch (FrontlineException fe)
			{
				logger.error("Error parsing auto display zones", fe);
			}
		}
		data.put("LinkZoneField", lzfArrayList);
		// process softwares
		ArrayList<HashMap<String, Object>> sfwArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> menArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> melArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectSfwNodes.size(); cnt++)
		{
			// If any structure in a software fails, the rest of that software and its own entry
			// are dropped. Entries already added to the menu and element lists are kept.
			try
			{
				SoftwareNode sfwNode = (SoftwareNode) vectSfwNodes.get(cnt);
				Iterator menIter = sfwNode.vectMen.iterator();
				while (menIter.hasNext())
				{
					MenuNode menNode = (MenuNode) menIter.next();
					Iterator melIter = menNode.vectMel.iterator();
					while (melIter.hasNext())
					{
						MenuElementNode melNode = (MenuElementNode) melIter.next();
						melArrayList.add(melNode.getDataStructure());
						// Only one level of nested menu elements is collected, and each child
						// comes right after its parent.
						for (MenuElementNode childMelNode : melNode.vectMel)
						{
							melArrayList.add(childMelNode.getDataStructure());
						}
					}
					menArrayList.add(menNode.getDataStructure());
				}
				sfwArrayList.add(sfwNode.getDataStructure());
			}
			catch (FrontlineException fe)
			{
				logger.error("Error parsing software nodes. No software or menus will be treated", fe);
			}
		}
		data.put("Software", sfwArrayList);
		data.put("Menu", menArrayList);
		data.put("MenuElement", melArrayList);
		// process vectDITranscodeNodes
		ArrayList<HashMap<String, Object>> ditArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectDITranscodeNodes.size(); cnt++)
		{
			DITranscodeNode ditNode = (DITranscodeNode) vectDITranscodeNodes.get(cnt);
			ditArrayList.add(ditNode.getDataStructure());
		}
		data.put("DITransfer", ditArrayList);
		// add calcmethodnodes, snapshotnodes and snapshotdisplaynodes
		ArrayList<HashMap<String, Object>> cmeArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> snaArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> sdiArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectCalcMethodNodes.size(); cnt++)
		{
			try
			{
				CalcMethodNode cmeNode = (CalcMethodNode) vectCalcMethodNodes.get(cnt);
				Iterator snaIter = cmeNode.vectSnapshot.iterator();
				while (snaIter.hasNext())
				{
					SnapshotNode snaNode = (SnapshotNode) snaIter.next();
					Iterator sdiIter = snaNode.vectSnapshotDisplay.iterator();
					while (sdiIter.hasNext())
					{
						SnapshotDisplayNode sdiNode = (SnapshotDisplayNode) sdiIter.next();
						sdiArrayList.add(sdiNode.getDataStructure());
					}
					snaArrayList.add(snaNode.getDataStructure());
				}
				cmeArrayList.add(cmeNode.getDataStructure());
			}
			catch (FrontlineException fe)
			{
				logger.error("Error parsing calc method nodes. No software or menus will be treated", fe);
			}
		}
		data.put("CalcMethod", cmeArrayList);
		data.put("Snapshot", snaArrayList);
		data.put("SnapshotDisplay", sdiArrayList);
		// add matchcoderulesnodes and matchcodefieldsnodes
		ArrayList<HashMap<String, Object>> mcrArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> mcfArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectMatchCodeRulesNodes.size(); cnt++)
		{
			try
			{
				MatchCodeRulesNode mcrNode = (MatchCodeRulesNode) vectMatchCodeRulesNodes.get(cnt);
				Iterator fldIter = mcrNode.vectField.iterator();
				while (fldIter.hasNext())
				{
					MatchCodeFieldsNode fldNode = (MatchCodeFieldsNode) fldIter.next();
					mcfArrayList.add(fldNode.getDataStructure());
				}
				mcrArrayList.add(mcrNode.getDataStructure());
			}
			catch (FrontlineException fe)
			{
				logger.error("Error parsing calc method nodes. No software or menus will be treated", fe);
			}
		}
		data.put("MatchCodeRules", mcrArrayList);
		data.put("MatchCodeFields", mcfArrayList);

		return data;
	}

	/**
	 * Writes the SQL scripts (create, foreign keys, drop, foreign keys drop, index) and,
	 * if requested, the CSV import archive to the current directory.
	 */
	private static void doFirstPass(GenerateBase gb, int nDbType, boolean indexAll, boolean doCSV)
	{
		System.out.println("Generating SQL tables creation script: create.sql");
		// One stream variable is reused for every script. If opening a file fails, the finally
		// block closes the previous, already-closed stream, and any exception there is ignored.
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream("create.sql");
			gb.writeSQLCreate(out, nDbType);
		}
		catch (Exception ex)
		{
			// Only failures of create.sql and fk.sql print a stack trace. The later scripts fail
			// silently and generation continues.
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		System.out.println("Generating SQL foreign keys creation script: fk.sql");
		try
		{
			out = new FileOutputStream("fk.sql");
			gb.writeSQLForeignKeysCreate(out, nDbType);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		System.out.println("Generating SQL tables drop script: drop.sql");
		try
		{
			out = new FileOutputStream("drop.sql");
			gb.writeSQLDrop(out, nDbType);
		}
		catch (Exception ex)
		{
			// errors are not reported for this script
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		System.out.println("Generating SQL foreign keys drop script: fkdrop.sql");
		try
		{
			out = new FileOutputStream("fkdrop.sql");
			gb.writeSQLForeignKeysDrop(out, nDbType);
		}
		catch (Exception ex)
		{
			// errors are not reported for this script
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		System.out.println("Generating SQL index script: index.sql");
		try
		{
			out = new FileOutputStream("index.sql");
			gb.writeSQLIndex(out, nDbType, indexAll);
		}
		catch (Exception ex)
		{
			// errors are not reported for this script
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		if (doCSV)
		{
			System.out.println("Generating import zip archive: import.zip");
			try
			{
				out = new FileOutputStream("import.zip");
				gb.writeCSVData(out);
			}
			catch (Exception ex)
			{
				// errors are not reported for the archive
			}
			finally
			{
				try
				{
					out.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
	}

	/**
	 * Inserts the application core data into the database described by the profile.
	 */
	private static void doSecondPass(GenerateBase gb, int nDbType, Hashtable hashArgs, String strDateFormat)
	{
		System.out.println("Inserting application core data");
		String strDbNumber = (String) hashArgs.get("-num");
		long nDbNumber = 1L;
		if (strDbNumber != null)
		{
			// A non-numeric -num throws NumberFormatException here, outside the try below.
			// treatment does not catch that type either.
			nDbNumber = Long.parseLong(strDbNumber);
		}
		Connection cx = null;
		Statement stmt = null;
		try
		{
			cx = getConnection((String) hashArgs.get("-profile"));
			stmt = cx.createStatement();
			gb.writeData(cx, nDbType, nDbNumber, strDateFormat);
		}
		catch (SQLException e)
		{
			SQLException ex = e;
			System.err.println("[SQLException] " + ex.getMessage());
			try
			{
				// If there are no warnings or cx is null, the resulting exception is swallowed by
				// the empty catch. The chained exceptions are still printed afterwards.
				SQLWarning warning = cx.getWarnings();
				System.err.println("\t[WARNING] : " + warning.getMessage());
				while ((warning = warning.getNextWarning()) != null)
				{
					System.err.println("\t[WARNING] : " + warning.getMessage());
				}
			}
			catch (Exception e1)
			{
			}
			// This walks the whole SQLException chain after the first message.
			while ((ex = ex.getNextException()) != null)
			{
				System.err.println("    - " + ex.getMessage());
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// stmt or cx is null when getConnection failed, and the resulting exception is ignored
			// so that both close attempts always run.
			try
			{
				stmt.close();
			}
			catch (Exception ex)
			{
			}
			try
			{
				cx.close();
			}
			catch (Exception ex)
			{
			}
		}
	}
}
