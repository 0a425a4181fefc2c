package com.miriro.frontline.util;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds a new database from parsed node lists. It seeds the data in dependency order and writes
 * DDL scripts for tables, foreign keys and indexes.
 */
public class GenerateBase {
	
	/**
	 * Starts at 1 and feeds the BasCounter value stored in the Base row.
	 */
	private long lastID = 1;

	private Hashtable hashActNodes = null;
	private Vector vectObjNodes = null;
	private Vector vectTabNodes = null;
	private Vector vectCntNodes = null;
	private Vector vectDshNodes = null;
	private Vector vectDashboardPageNodes = null;
	private Vector vectSLANodes = null;
	private Vector vectSLAStateNodes = null;
	private Vector vectWorkflowNodes = null;
	private Vector vectWorkflowActionNodes = null;
	private Vector vectLblNodes = null;
	private Vector vectXPageNodes = null;
	private Vector vectFlTaskNodes = null;
	private Vector vectDataExtractionNodes = null;
	private Vector vectDIModelNodes = null;
	private Vector vectDITranscodeNodes = null;
	private Vector vectRequesterNodes = null;
	private Vector vectSiteNodes = null;
	private Vector<SyncModelNode> vectSyncModelNodes = null;
	private Vector vectSMSTemplateNodes = null;
	private Vector vectDepartmentNodes = null;
	private Vector vectactorNodes = null;
	private Vector vectLstNodes = null;
	private Vector vectAdzNodes = null;
	private Vector vectSfwNodes = null;
	private Vector vectCalcMethodNodes = null;
	private Vector vectDynamicFilterNodes = null;
	private Vector vectSelectionModelNodes = null;
	private Vector vectMatchCodeRulesNodes = null;	
	private Hashtable hashStatement = null;
	
	private int nameCounterForFkIdx = 0;
	
	private Vector vectOptNodes = null;
	
	private boolean isUnicode = false;
	private TablesNode lngNode = null;
	private TablesNode lnaNode = null;

	/**
	 * Fills an empty database in a fixed order, where each group can rely on the groups before it.
	 * Throws if ACTOR already has rows.
	 */
	public void writeData(Connection cx, int pDbType, long pDbNumber, String pDateFormat) throws Exception {
		
		// Generation only runs on a database whose ACTOR table has no rows, so seeded rows never
		// collide with existing data.
		if (alreadyAnActor(cx)) {
			throw new Exception("It seems that there's already data in the database, please point the profile.xml to a new empty database.");
		}
		
		int i;
		long t0 = System.currentTimeMillis();

		// The database number becomes exactly 6 hex digits, left padded with zeros; 255 gives
		// "0000ff", and a number above 0xffffff loses its high digits, so 0x1234567 gives
		// "234567".
		String strDbNumber = "000000" + Long.toString(pDbNumber, 16);
		strDbNumber = strDbNumber.substring(strDbNumber.length() - 6);
		
		hashStatement = new Hashtable();

		// Each phase below commits on its own, so if a later phase throws, the phases before it
		// stay committed.
		cx.setAutoCommit(false);

		Vector vectSql = new Vector();

		// The "sys" and "ano" actors must exist before anything else; the Base row below uses the
		// ID ending in 0000000001 as its creator and modifier.
		System.out.println("System actor creation");
		((ActorNodeSys)hashActNodes.get("sys")).execute(cx, pDbType, strDbNumber, pDateFormat);
		((ActorNodeSys)hashActNodes.get("ano")).execute(cx, pDbType, strDbNumber, pDateFormat);
		cx.commit();
		
		System.out.println("Languages creation");
		if (lngNode != null) lngNode.execute(cx, pDbType, strDbNumber, pDateFormat, false);
		cx.commit();
		if (lnaNode != null) lnaNode.execute(cx, pDbType, strDbNumber, pDateFormat, false);
		cx.commit();

		System.out.println("Reference tables creation");
		for (i = 0; i < vectTabNodes.size(); i++) {
			TablesNode tabNode = (TablesNode) vectTabNodes.elementAt(i);
			tabNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		// Locales are built only after the reference tables exist, and they are kept apart from
		// the language rows created above.
		System.out.println("Locale creation");
		if (lngNode != null) lngNode.createLocale(cx, pDbType, strDbNumber, pDateFormat);
		cx.commit();
		if (lnaNode != null) lnaNode.createLocale(cx, pDbType, strDbNumber, pDateFormat);
		cx.commit();

		System.out.println("Objects creation");
		for (i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			objNode.executeObj(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		// Fields are written in a second pass, after every object exists.
		System.out.println("Fields creation");
		for (i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			objNode.executeFld(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Counter creation");
		for (i = 0; i < vectCntNodes.size(); i++) {
			CounterNode cntNode = (CounterNode) vectCntNodes.elementAt(i);
			cntNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		// The "adm" actor is created only when no actor nodes are configured.
		if ( (vectactorNodes == null ) || ( vectactorNodes.size() == 0) ) {
			((ActorNodeSys)hashActNodes.get("adm")).executeAdm(cx, pDbType, strDbNumber, pDateFormat);
			cx.commit();
		}
		
		Statement stmt = null;
		try {
			stmt = cx.createStatement();
			// BasCounter is the next multiple of 100 strictly above lastID: lastID 1 gives 100,
			// 250 gives 300 and 300 gives 400. The 6-digit base prefix plus 10 digits makes each
			// ID 16 characters.
			stmt.executeUpdate("INSERT INTO Base (BasID, BasCounter, BasCreID, BasModID, BasCrDt, BasUpd, BasLabel) VALUES ("
				+ formatToSQL(pDbType, strDbNumber + "0000000000", isUnicode) + ", "
				+ (((long) (lastID / 100)) + 1) * 100 + ", "
				+ formatToSQL(pDbType, strDbNumber + "0000000001", isUnicode) + ", "
				+ formatToSQL(pDbType, strDbNumber + "0000000001", isUnicode) + ", "
				+ formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", "
				+ formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", "
				+ formatToSQL(pDbType, strDbNumber, isUnicode) + ")");
		} catch (SQLException ex) {
			// A failed Base insert is printed with its whole chained exception list and is not
			// rethrown; generation goes on.
			System.err.println("[SQLException] " + ex.getMessage());
			while ((ex = ex.getNextException()) != null)
				System.err.println("    - " + ex.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (Exception ex) { /**/ }
		}

		cx.commit();

		System.out.println("Dashboard creation");
		for (i = 0; i < vectDshNodes.size(); i++) {
			DashboardNode dshNode = (DashboardNode) vectDshNodes.elementAt(i);
			dshNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("DashboardPage creation");
		for (i = 0; i < vectDashboardPageNodes.size(); i++) {
			DashboardPageNode dspNode = (DashboardPageNode) vectDashboardPageNodes.elementAt(i);
			dspNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("SLA creation");
		for (i = 0; i < vectSLANodes.size(); i++) {
			SLANode slaNode = (SLANode) vectSLANodes.elementAt(i);
			slaNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("SLA State creation");
		for (i = 0; i < vectSLAStateNodes.size(); i++) {
			SLAStateNode slaStateNode = (SLAStateNode) vectSLAStateNodes.elementAt(i);
			slaStateNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Workflow creation");
		for (i = 0; i < vectWorkflowNodes.size(); i++) {
			WorkflowNode workflowNode = (WorkflowNode) vectWorkflowNodes.elementAt(i);
			workflowNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("WorkflowAction creation");
		for (i = 0; i < vectWorkflowActionNodes.size(); i++) {
			WorkflowActionNode workflowActionNode = (WorkflowActionNode) vectWorkflowActionNodes.elementAt(i);
			workflowActionNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Lists creation");
		for (i = 0; i < vectLstNodes.size(); i++) {
			ListNode lstNode = (ListNode) vectLstNodes.elementAt(i);
			lstNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("AutodisplayZone creation");
		for (i = 0; i < vectAdzNodes.size(); i++) {
			AutoDisplayZoneNode adzNode = (AutoDisplayZoneNode) vectAdzNodes.elementAt(i);
			adzNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Xpage creation");
		for (i = 0; i < vectXPageNodes.size(); i++) {
			XPageNode xpNode = (XPageNode) vectXPageNodes.elementAt(i);
			xpNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Fltask creation");
		for (i = 0; i < vectFlTaskNodes.size(); i++) {
			FlTaskNode flNode = (FlTaskNode) vectFlTaskNodes.elementAt(i);
			flNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("DataExtraction creation");
		for (i = 0; i < vectDataExtractionNodes.size(); i++) {
			DataExtractionNode deNode = (DataExtractionNode) vectDataExtractionNodes.elementAt(i);
			deNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("DataImport Model creation");
		for (i = 0; i < vectDIModelNodes.size(); i++) {
			DIModelNode diNode = (DIModelNode) vectDIModelNodes.elementAt(i);
			diNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Dittranscode creation");
		for (i = 0; i < vectDITranscodeNodes.size(); i++) {
			DITranscodeNode ditNode = (DITranscodeNode) vectDITranscodeNodes.elementAt(i);
			ditNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Requester creation");
		for (i = 0; i < vectRequesterNodes.size(); i++) {
			RequesterNode reqNode = (RequesterNode) vectRequesterNodes.elementAt(i);
			reqNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("SMSTemplate creation");
		for (i = 0; i < vectSMSTemplateNodes.size(); i++) {
			SMSTemplateNode smsNode = (SMSTemplateNode) vectSMSTemplateNodes.elementAt(i);
			smsNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Site creation");
		for (i = 0; i < vectSiteNodes.size(); i++) {
			SiteNode stNode = (SiteNode) vectSiteNodes.elementAt(i);
			stNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Sync model creation");
		for(SyncModelNode symNode : vectSyncModelNodes) symNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		cx.commit();

		System.out.println("Department creation");
		for (i = 0; i < vectDepartmentNodes.size(); i++) {
			DepartmentNode deNode = (DepartmentNode) vectDepartmentNodes.elementAt(i);
			deNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Actors creation");
		for (i = 0; i < vectactorNodes.size(); i++) {
			ActorNode actNode = (ActorNode) vectactorNodes.elementAt(i);
			actNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Label creation");
		for (i = 0; i < vectLblNodes.size(); i++) {
			LabelNode lblNode = (LabelNode) vectLblNodes.elementAt(i);
			lblNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Software creation");
		for (i = 0; i < vectSfwNodes.size(); i++) {	
			SoftwareNode sfwNode = (SoftwareNode) vectSfwNodes.elementAt(i);
			// Software nodes also receive their position in the list.
			sfwNode.execute(cx, pDbType, strDbNumber, pDateFormat, i);
		}
		cx.commit();			
		
		System.out.println("Options creation");
		for (i = 0; i < vectOptNodes.size(); i++) {
			FlOptionNode optNode = (FlOptionNode) vectOptNodes.elementAt(i);
			optNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();
		
		System.out.println("DynamicFilter creation");
		for (i = 0; i < vectDynamicFilterNodes.size(); i++) {
			DynamicFilterNode dfiNode = (DynamicFilterNode) vectDynamicFilterNodes.elementAt(i);
			dfiNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();
		
		System.out.println("SelectionModel creation");
		for (i = 0; i < vectSelectionModelNodes.size(); i++) {
			SelectionModelNode smeNode = (SelectionModelNode) vectSelectionModelNodes.elementAt(i);
			smeNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();
		
		System.out.println("Calcmethod creation");
		for (i = 0; i < vectCalcMethodNodes.size(); i++) {
			CalcMethodNode cmeNode = (CalcMethodNode) vectCalcMethodNodes.elementAt(i);
			cmeNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();
		
		System.out.println("MatchCodeRules creation");
		for (i = 0; i < vectMatchCodeRulesNodes.size(); i++) {
			MatchCodeRulesNode mcrNode = (MatchCodeRulesNode) vectMatchCodeRulesNodes.elementAt(i);
			mcrNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();

		// Auto-commit is restored before the cached statements are closed.
		cx.setAutoCommit(true);

		long nbStmt=0;

		// Every PreparedStatement left in hashStatement is closed, and close failures are ignored.
		// The map is then dropped until the next run.
		Enumeration keys = hashStatement.elements();
		nbStmt = 0;
		while (keys.hasMoreElements()) {
			PreparedStatement pstmt = ((PreparedStatement) keys.nextElement());
			try {
				pstmt.close();
			} catch (Exception ex) { /**/ }
			nbStmt++;
		}
		hashStatement = null;
	}
	
	/**
	 * Returns true when ACTOR holds at least one row. A SQLException from reading the result is
	 * printed and counts as false.
	 */
	private boolean alreadyAnActor(Connection cx) {
		String strQuery = "SELECT * FROM ACTOR";
		ResultSet rs = null;
		PreparedStatement pstmt;
		try {
			pstmt = cx.prepareStatement(strQuery);
			rs = pstmt.executeQuery();
		} catch (SQLException ex) {
			System.err.println("[SQLException on 'Actor'] " + ex.getMessage() + " query:" + strQuery);
		}
		boolean result = false;
		try {
			result = rs.next();
		} catch (SQLException e) {
			System.err.println("[SQLException on 'Actor'] " + e.getMessage() + " query:" + strQuery);
		}
		return result;
	}
	
	public void writeSQLCreate (OutputStream out, int pDbType) throws Exception {
		String eol = getEndOfLine(pDbType);
		switch (pDbType) {
			// For database type 3 the script starts with the SQL*Plus SET SCAN OFF, so '&' in
			// generated text is not read as a substitution variable.
			case 3: out.write(("SET SCAN OFF" + eol + "\n").getBytes());
				break;
			default:
				break;
		}
		out.write("--\n".getBytes()); 
		out.write("--  database structure creation\n".getBytes()); 
		out.write("--\n\n".getBytes()); 
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			out.write((objNode.getSQLCreate(pDbType) + eol + "\n").getBytes());
		}
		// Mva statements are written only after every table's CREATE, so they can refer to any
		// table.
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			out.write(objNode.getSQLMvaCreate(pDbType).getBytes());
		}
		writeSQLViewsCreate(out, pDbType);
	}
	
	public void writeSQLDrop (OutputStream out, int pDbType) throws Exception {
		String str;
		String eol = getEndOfLine(pDbType);
		out.write("--\n".getBytes()); 
		out.write("--  database structure suppression\n".getBytes()); 
		out.write("--\n\n".getBytes()); 
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			str = objNode.getSQLDrop(pDbType);
			// Objects with nothing to drop return null and are skipped.
			if (str != null) {
				out.write((str + "\n").getBytes());
			}
		}
		writeSQLViewsDrop(out, pDbType);
	}
	
	public void writeSQLForeignKeysCreate (OutputStream out, int pDbType) throws Exception {
		String str;
		String eol = getEndOfLine(pDbType);
		// The counter restarts at 0, so truncated names within this script depend only on the
		// order of the generateIdentifierName calls.
		nameCounterForFkIdx = 0;
		out.write("--\n".getBytes()); 
		out.write("--  database integrity initialization\n".getBytes()); 
		out.write("--\n\n".getBytes()); 
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			str = objNode.getSQLForeignKeysCreate(pDbType);
			if (str != null) {
				out.write((str + "\n").getBytes());
			}
		}
	}
	
	public void writeSQLForeignKeysDrop (OutputStream out, int pDbType) throws Exception {
		String str;
		String eol = getEndOfLine(pDbType);
		// The counter is reset here just as it is for creation.
		nameCounterForFkIdx = 0;
		out.write("--\n".getBytes()); 
		out.write("--  database integrity suppression\n".getBytes()); 
		out.write("--\n\n".getBytes()); 
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			str = objNode.getSQLForeignKeysDrop(pDbType);
			if (str != null) {
				out.write((str + "\n").getBytes());
			}
		}
	}
	
	public void writeSQLIndex(OutputStream out, int pDbType, boolean pAll) throws Exception {
		String str;
		String eol = getEndOfLine(pDbType);
		// The counter restarts at 0 for the index script as well.
		nameCounterForFkIdx = 0;
		out.write("--\n".getBytes()); 
		out.write("--  database indexation initialization\n".getBytes()); 
		out.write("--\n\n".getBytes());
		
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			str = objNode.getSQLIndex(pDbType, pAll);
			if (str != null) {
				
				// This fixed unique index is added only when the node produced index text of its
				// own.
				if(objNode.getName().equals("RefLocale")) {
					str += "CREATE UNIQUE INDEX IDXS_000000002 ON RefLocale (RelRefID, RelLngID)" + eol;
				}
				
				if(objNode.getName().equals("Tables")) {
					str += "CREATE INDEX IDXS_000000001 ON Tables (TabRadical)" + eol;
				}
				
				out.write(("-- index for " + objNode.getName() + "\n").getBytes());
				out.write((str + "\n").getBytes());
			}
		}
	}
		
	
	/**
	 * Builds a prefixed identifier and shortens any name longer than 27 characters.
	 */
	public String generateIdentifierName(String prefix, String objName, String fieldName) {
		// An empty fieldName leaves out the trailing part, so ("FK", "Actor", "") gives
		// "FK_Actor".
		String identifierName = prefix + "_" + objName + ("".equals(fieldName)? "" : "_" + fieldName);
		// long names are cut to 27 characters and made unique with a running counter
		if (identifierName.length() > 27) {
			// The cut name is 27 characters plus the counter, so it is 28 characters long while
			// the counter is 0 to 9 and 29 from 10 on.
			identifierName = identifierName.substring(0, 27) + nameCounterForFkIdx;
			nameCounterForFkIdx++;
		}
		return identifierName;
	}
}
