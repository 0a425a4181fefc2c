package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class UpgradeBase {

	private int dbgLevel = 0;

	private PrintStream logWriter = null;

	private Hashtable hashTablesByName = null;

	private Hashtable hashTablesByRadical = null;

	private Hashtable hashObjectsBySql = null;

	private Hashtable hashObjectsByRadical = null;

	private Hashtable hashCounterFactoryByColumn = null;

	private Hashtable hashListByCode = null;

	private Hashtable hashDashboardByCode = null;

	private Hashtable hashAutoDisplayZoneByName = null;

	private Hashtable hashSoftwareByName = null;

	private Hashtable hashOptionsByName = null;

	private Hashtable hashWorkflowActionsByName = null;

	private Hashtable<String, CalcMethodNode> hashCalcMethodByName = null;

	private Hashtable<String, SnapshotDisplayNode> hashSnapshotDisplayByCode = null;

	private Hashtable<String, DynamicFilterNode> hashDynamicFilterByCode = null;

	private Vector vectDITranscodeNodes = null;

	private Vector vectLabel = null;

	/**
	 * XML parsing
	 * 
	 * @param in
	 */
	private void loadXML(InputStream in) throws FrontlineException {
		// Any parse failure aborts the load. After parsing, a bad element in any section is only
		// printed and skipped, and loading goes on.
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);

		} catch (SAXParseException ex) {
			// SAXParseException is caught before its parent SAXException so that the line and
			// column of the error reach the message.
			throw new FrontlineException("Parsing exception (" + ex.getMessage() + " : " + ex.getLineNumber() + " / "
					+ ex.getColumnNumber() + ")");

		} catch (SAXException ex) {
			throw new FrontlineException("Parsing exception (" + ex.getMessage() + ")");

		} catch (ParserConfigurationException ex) {
			throw new FrontlineException("Parser configuration exception (" + ex.getMessage() + ")");

		} catch (IOException ex) {
			throw new FrontlineException("IO Exception (" + ex.getMessage() + ")");

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new FrontlineException(ex.getClass().getName() + " (" + ex.getMessage() + ")");
		}

		NodeList nodes = null;

		// --- Reference tables
		this.hashTablesByName = new Hashtable();
		this.hashTablesByRadical = new Hashtable();

		nodes = doc.getElementsByTagName("reference");
		if (this.dbgLevel > 0) {
			System.out.println("# of reference tables = " + nodes.getLength());
		}
		// Each section rebuilds its map from scratch. Hashtable rejects null keys and values, so
		// an element without its key attribute throws, is caught below and is skipped. For
		// duplicate keys, the last element in document order wins.
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				TablesNode node = new TablesNode((Element) nodes.item(i));
				this.hashTablesByName.put(node.tabName, node);
				this.hashTablesByRadical.put(node.tabRadical, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Objects tables
		this.hashObjectsBySql = new Hashtable();
		this.hashObjectsByRadical = new Hashtable();

		nodes = doc.getElementsByTagName("table");
		if (this.dbgLevel > 0) {
			System.out.println("# of objects = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				NamedNodeMap attList = ((Element) nodes.item(i)).getAttributes();
				String strObjSql = (attList.getNamedItem("name") == null) ? null : attList.getNamedItem("name")
						.getNodeValue();

				// A "table" element whose name was already seen is merged into the existing node
				// through load() instead of replacing it. Several elements can therefore
				// contribute to one object.
				ObjectsNode node = (ObjectsNode) this.hashObjectsBySql.get(strObjSql);
				if (node == null) {
					node = new ObjectsNode((Element) nodes.item(i));
				} else {
					node.load((Element) nodes.item(i));
				}
				this.hashObjectsBySql.put(node.objSql, node);
				this.hashObjectsByRadical.put(node.objRadical, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Counter fields
		this.hashCounterFactoryByColumn = new Hashtable();

		nodes = doc.getElementsByTagName("counterfield");
		if (this.dbgLevel > 0) {
			System.out.println("# of counter = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				CounterFactoryNode node = new CounterFactoryNode((Element) nodes.item(i));
				this.hashCounterFactoryByColumn.put(node.cntColumn, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Dashboard objects
		this.hashDashboardByCode = new Hashtable();

		nodes = doc.getElementsByTagName("dashboard");
		if (this.dbgLevel > 0) {
			System.out.println("# of dashboard = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				DashboardNode node = new DashboardNode((Element) nodes.item(i));
				this.hashDashboardByCode.put(node.dshCode, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- List objects
		this.hashListByCode = new Hashtable();

		nodes = doc.getElementsByTagName("list");
		if (this.dbgLevel > 0) {
			System.out.println("# of list = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				ListNode node = new ListNode((Element) nodes.item(i));
				this.hashListByCode.put(node.lstCode, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Auto display zones
		this.hashAutoDisplayZoneByName = new Hashtable();
		nodes = doc.getElementsByTagName("autodisplayzone");
		if (dbgLevel > 0) {
			System.out.println("# of autodisplay zone = " + nodes.getLength());
		}

		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				AutoDisplayZoneNode node = new AutoDisplayZoneNode((Element) nodes.item(i));
				hashAutoDisplayZoneByName.put(node.adzName, node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;

		// --- Softwares
		this.hashSoftwareByName = new Hashtable();
		nodes = doc.getElementsByTagName("software");
		if (dbgLevel > 0) {
			System.out.println("# of software zone = " + nodes.getLength());
		}

		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				// The element's position is passed on, so each software node knows its document
				// order.
				SoftwareNode node = new SoftwareNode((Element) nodes.item(i), i);
				hashSoftwareByName.put(node.sfwName, node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;
		
		// --- Labels
		this.vectLabel = new Vector();
		nodes = doc.getElementsByTagName("label");
		if (dbgLevel > 0) {
			System.out.println("# of label = " + nodes.getLength());
		}

		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				LabelNode node = new LabelNode((Element) nodes.item(i));
				vectLabel.addElement(node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;

		// --- Options
		this.hashOptionsByName = new Hashtable();
		nodes = doc.getElementsByTagName("option");
		if (dbgLevel > 0) {
			System.out.println("# of options = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				OptionNode node = new OptionNode((Element) nodes.item(i));
				hashOptionsByName.put(node.optName, node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;

		// --- Workflow actions
		this.hashWorkflowActionsByName = new Hashtable();
		nodes = doc.getElementsByTagName("workflow_action");
		if (dbgLevel > 0) {
			System.out.println("# of workflow actions = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				WorkflowActionNode node = new WorkflowActionNode((Element) nodes.item(i));
				hashWorkflowActionsByName.put(node.wfaMethod, node);

			} catch (Exception ex) {
				ex.printStackTrace();

			}
		}
		nodes = null;

		// --- Dynamic filters
		this.hashDynamicFilterByCode = new Hashtable();
		nodes = doc.getElementsByTagName("dynamicfilter");
		if (dbgLevel > 0) {
			System.out.println("# of dynamicfilters = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				DynamicFilterNode node = new DynamicFilterNode((Element) nodes.item(i));
				this.hashDynamicFilterByCode.put(node.dfiCode, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- Calculation methods
		this.hashCalcMethodByName = new Hashtable();
		this.hashSnapshotDisplayByCode = new Hashtable();

		nodes = doc.getElementsByTagName("calcmethod");
		if (this.dbgLevel > 0) {
			System.out.println("# of calcmethods = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				CalcMethodNode node = new CalcMethodNode((Element) nodes.item(i));
				this.hashCalcMethodByName.put(node.cmeClassName, node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		// --- DITranscode
		this.vectDITranscodeNodes = new Vector();

		nodes = doc.getElementsByTagName("ditranscode");
		if (this.dbgLevel > 0) {
			System.out.println("# of dittranscodes = " + nodes.getLength());
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			try {
				DITranscodeNode node = new DITranscodeNode((Element) nodes.item(i));
				this.vectDITranscodeNodes.addElement(node);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		nodes = null;

		System.out.println();
		return;
	}

	/**
	 * Main entry
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		FileInputStream in = null;
		Connection cx = null;
		long delay = System.currentTimeMillis();

		Hashtable hashArgs = null;
		UpgradeBase gb = null;
		int nDbType = 1;
		String strDbType = null;

		hashArgs = getArguments(args);

		System.out.println();
		System.out.println("UpgradeBase (c) 2001-2013 Northwind : Northwind CRM v. Spring 2013");
		System.out.println();

		// Without the -deprecated flag the tool prints the notice and stops with status -1 before
		// reading any other argument.
		if (!hashArgs.containsKey("-deprecated")) {
			System.out
					.println("****************************************************************************************");
			System.out
					.println("* L'outil UpgradeBase n’est plus supporté et son utilisation n’est pas conseillé.      *");
			System.out
					.println("*                                                                                      *");
			System.out
					.println("* Il a été remplacé par le module « Gestion des environnements » dans le module Admin. *");
			System.out
					.println("*                                                                                      *");
			System.out
					.println("* Si vous voulez continuer, ajoutez « -deprecated » aux paramètres d’entrée.           *");
			System.out
					.println("****************************************************************************************");
			System.exit(-1);
		}

		// The input XML file (first positional argument), -profile, -log and -db are all required.
		// Otherwise the syntax is shown and the exit status is -1.
		if (!hashArgs.containsKey("args") || !hashArgs.containsKey("-profile") || !hashArgs.containsKey("-log")
				|| !hashArgs.containsKey("-db")) {
			showSyntax();
			System.exit(-1);
		}
		strDbType = (String) hashArgs.get("-db");

		int dbgLevel = 1;

		// A non-numeric -dbg value falls back to level 1, the same as when the flag is absent.
		if (hashArgs.containsKey("-dbg")) {
			try {
				dbgLevel = Integer.parseInt((String) hashArgs.get("-dbg"));
			} catch (Exception ex) {
				dbgLevel = 1;
			}
		}

		// Vendor codes: Sybase ASA 1, Sybase ASE 2, Oracle 3, MSSQL 4, DB2 5, MySQL 6, PostgreSQL
		// 7. Matching ignores case. A missing or unknown name falls back to 1, so a typo silently
		// selects Sybase ASA.
		nDbType = (strDbType == null) ? 1 : "Sybase ASA".equalsIgnoreCase(strDbType) ? 1
				: "Sybase ASE".equalsIgnoreCase(strDbType) ? 2 : "Oracle".equalsIgnoreCase(strDbType) ? 3
						: "MSSQL".equalsIgnoreCase(strDbType) ? 4 : "DB2".equalsIgnoreCase(strDbType) ? 5
								: "MySQL".equalsIgnoreCase(strDbType) ? 6 : "PostgreSQL".equalsIgnoreCase(strDbType) ? 7
										: 1;

		try {
			in = new FileInputStream((String) ((Vector) hashArgs.get("args")).firstElement());

			// The XML is parsed before connecting, so a malformed file stops the run without
			// touching the database.
			gb = new UpgradeBase(in, dbgLevel, hashArgs.containsKey("-unicode"), nDbType);

			if (hashArgs.containsKey("-profile")) {
				try {
					// A failed connection is only reported. cx then stays null, both upgrade steps
					// are skipped, and the run still ends with "done" and status 0.
					cx = getConnection((String) hashArgs.get("-profile"));

				} catch (SQLException ex) {
					System.err.println("[SQLException] " + ex.getMessage());
					// Chained SQLExceptions are printed one per line, because the first message
					// alone often hides the vendor detail.
					while ((ex = ex.getNextException()) != null) {
						System.err.println("    - " + ex.getMessage());
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Upgrades application
			if (cx != null) {
				System.out.println();
				System.out.println("Upgrading application database");
				System.out.println();

				if (hashArgs.containsKey("-log")) {
					gb.setLogFile((String) hashArgs.get("-log"));
					try {
						gb.upgrade(cx, nDbType);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// Password processing runs after the upgrade, even if the upgrade threw, as long
				// as a connection exists.
				if (hashArgs.containsKey("-pwd")) {
					gb.upgradePassword(cx, nDbType, hashArgs.containsKey("-unicode"));
				}
			}

		} catch (IOException ex) {
			System.err.println("unable to find xml file");

		} catch (FrontlineException ex) {
			System.err.println("exception : " + ex.getMessage());

		} finally {
			// Close errors, including those from a stream or connection that was never opened, are
			// swallowed so that the final message and exit still happen.
			try {
				in.close();
			} catch (Exception ex) {
			}
			try {
				cx.close();
			} catch (Exception ex) {
			}
		}

		System.out.println();

		// The elapsed time is shown only above debug level 1. The default level 1 prints the bare
		// message.
		if (dbgLevel > 1) {
			System.out.println("UpgradeBase is done (" + (System.currentTimeMillis() - delay) + " ms)");
		} else {
			System.out.println("UpgradeBase is done");
		}

		System.exit(0);
	}

	/**
	 * Helper method to save a value into a BLOB field
	 * 
	 * @param cx
	 * @param pDbType
	 * @param pObjSql
	 * @param pFldSql
	 * @param pID
	 * @param pData
	 * @param isUnicode
	 * @throws FrontlineException
	 */
	private static void saveBinary(Connection cx, int pDbType, String pObjSql, String pFldSql, String pID, byte[] pData,
			boolean isUnicode) throws FrontlineException {
		// The radical is the first three characters of the field name, and the row key column is
		// that radical plus "ID": field "XYZDATA" gives "WHERE XYZID = …". The name therefore
		// needs at least three characters.
		String strRadical = pFldSql.substring(0, 3);

		if (cx == null || pObjSql == null || pFldSql == null) {
			return;
		}

		// Null data clears the column instead: Oracle (type 3) gets EMPTY_BLOB(), and other
		// vendors get NULL. This path runs with the connection's current autocommit setting and
		// does not commit itself.
		if (pData == null) {
			System.err.println("[saveBinary] data is empty");

			Statement stmt = null;

			try {
				String strUpdateQuery = null;
				if (pDbType == 3) {
					strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = EMPTY_BLOB() " + "WHERE "
							+ strRadical + "ID = " + formatToSQL(pDbType, pID, isUnicode);
				} else {
					strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = NULL " + "WHERE " + strRadical
							+ "ID = " + formatToSQL(pDbType, pID, isUnicode);
				}

				stmt = cx.createStatement();
				stmt.executeUpdate(strUpdateQuery);

			} catch (SQLException ex) {
				System.err.println("[SQLException] " + ex.getMessage());
				SQLException next = ex;
				while ((next = next.getNextException()) != null) {
					System.err.println("    - " + next.getMessage());
				}
				throw new FrontlineException("[SQLException] " + ex.getMessage());

			} finally {
				try {
					stmt.close();
				} catch (Exception ex) {
				}
			}

			return;
		}

		boolean oldCommit = false;

		// Autocommit is switched off so that the empty-BLOB update, the locked select and the byte
		// write share one transaction. The finally block turns it back on only if it was on when
		// the method was entered.
		try {
			oldCommit = cx.getAutoCommit();
			if (oldCommit)
				cx.setAutoCommit(false);

			if (pDbType == 3) {

				// ----- UPDATE blob ---------------------------------------------------
				String strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = EMPTY_BLOB() " + "WHERE "
						+ strRadical + "ID = " + formatToSQL(pDbType, pID, isUnicode);

				// FOR UPDATE locks the row and returns the locator of the empty BLOB written just
				// before. The bytes are then streamed into that locator, so the UPDATE must run
				// first.
				String strQuery = "SELECT " + pFldSql + " FROM " + pObjSql + " " + "WHERE " + strRadical + "ID = "
						+ formatToSQL(pDbType, pID, isUnicode) + " " + "FOR UPDATE";

				Statement stmt = null;
				try {
					stmt = cx.createStatement();
					stmt.executeUpdate(strUpdateQuery);

					// retrieves blob 
					ResultSet rs = stmt.executeQuery(strQuery);
					if (rs.next()) {
						Object fld = rs.getBlob(1);
						try {
							// putBytes is looked up by reflection, so any Blob class with a
							// putBytes(long, byte[]) method is accepted. A class without one ends
							// in a FrontlineException. Blob offsets are 1-based, so position 1
							// writes from the first byte.
							Method method = fld.getClass().getMethod("putBytes", new Class[] { long.class, byte[].class });
							method.invoke(fld, new Object[] { new Long(1), pData });

						} catch (InvocationTargetException ex) {
							System.err.println("[UpgradeBase.saveBinary()] unable to push binary data ("
									+ ex.getTargetException().getClass().getName() + " : " + ex.getTargetException().getMessage() + ")");
							
							throw new FrontlineException("[UpgradeBase.saveBinary()] unable to push binary data ("
									+ ex.getTargetException().getClass().getName() + " : " + ex.getTargetException().getMessage() + ")");
						} catch (Exception ex) {
							System.err.println("[UpgradeBase.saveBinary()] unable to push binary data ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");

							throw new FrontlineException("[UpgradeBase.saveBinary()] unable to push binary data ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
					rs.close();
					cx.commit();

				} catch (SQLException ex) {
					System.err.println("[SQLException] " + ex.getMessage());
					SQLException next = ex;
					while ((next = next.getNextException()) != null) {
						System.err.println("    - " + next.getMessage());
					}
					throw new FrontlineException("[SQLException] " + ex.getMessage());

				} finally {
					try {
						stmt.close();
					} catch (Exception ex) {
					}
				}

			} else { // other database than Oracle
						// ---- UPDATE binary field ---------------------------------------
				String strQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = ? " + "WHERE " + strRadical + "ID = "
						+ formatToSQL(pDbType, pID, isUnicode);
				PreparedStatement pstmt = null;

				try {
					pstmt = cx.prepareStatement(strQuery);
					pstmt.setBytes(1, pData);

					pstmt.executeUpdate();

					// Autocommit was turned off above whenever it had been on, so this commit
					// makes the parameterised update permanent before autocommit is restored.
					if (!cx.getAutoCommit()) {
						cx.commit();
					}

				} catch (SQLException ex) {
					System.err.println("[SQLException] " + ex.getMessage());
					SQLException next = ex;
					while ((next = next.getNextException()) != null) {
						System.err.println("    - " + next.getMessage());
					}
					throw new FrontlineException("[SQLException] " + ex.getMessage());

				} finally {
					try {
						pstmt.close();
					} catch (Exception ex) {
					}
				}
			}

		} catch (SQLException ex) {
			System.err.println("[SQLException] " + ex.getMessage());
			SQLException next = ex;
			while ((next = next.getNextException()) != null) {
				System.err.println("    - " + next.getMessage());
			}
			throw new FrontlineException("[SQLException] " + ex.getMessage());

		} finally {
			if (oldCommit) {
				try {
					cx.setAutoCommit(true);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Set log file name
	 * 
	 * @param pName
	 */
	private void setLogFile(String pName) {
		// A null name sends the log to standard output. An existing file is truncated. If the file
		// cannot be opened, the previous writer is kept, which is null on the first call.
		if (pName == null) {
			logWriter = System.out;
		} else {
			try {
				logWriter = new PrintStream(new FileOutputStream(pName));

			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Display syntax
	 */
	private static void showSyntax() {
		System.out.println("Syntax :");
		System.out.println("    UpgradeBase");
		System.out.println("        <in.xml>");
		System.out.println("        -db <DB vendor>");
		System.out.println("        -profile <profile.xml>");
		System.out.println("        -log <log.csv>");
		System.out.println("        [-pwd]");
		System.out.println("        [-unicode]");
		System.out.println();
		System.out.println("Required parameters:");
		System.out.println();
		System.out.println("    -db        Code for database vendor. The following values are supported:");
		System.out.println("               \"Sybase ASA\"");
		System.out.println("               \"Sybase ASE\"");
		System.out.println("               Oracle");
		System.out.println("               MSSQL");
		System.out.println("               DB2");
		System.out.println("               PostgreSQL");
		System.out.println();
		System.out.println("    -profile   Name of the file containing connection profile to target database");
		System.out.println();
		System.out.println("    -log       Output log file name (csv format)");
		System.out.println();
		System.out.println("Optional parameters:");
		System.out.println();
		System.out.println("    -pwd       Encrypt all actor passwords");
		System.out.println();
		System.out.println("    -unicode   If present, UNICODE is used");
		System.out.println();
	}
}
