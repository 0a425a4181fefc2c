package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class GenerateBase {
	private static final Log logger = LogFactory.getLog(GenerateBase.class);

	private Hashtable hashStatement = null;
	
	/**
	 * This one pattern is used to parse all four date and time attributes in getDataStructure, for
	 * example "05/03/2019 14:30:00".
	 */
	private static SimpleDateFormat globalDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	private boolean isUnicode = false;


/**
 * One task element from the XML definition. It writes one FlTask row, plus multivalue rows for its
 * days of week and its task actions.
 */
private class FlTaskNode extends MetaDataTransferBase {
	private String tskID = null;
	private String tskName = null;
	private String tskParameters = null;
	private String tskJavaObject = null;
	private String tskOutput = null;
	private String tskRepetition = null;
	private Integer tskPriority = null;
	private String tskStartTime = null ;
	private String tskStartDate = null;
	private String tskEndTime = null;
	private String tskEndDate = null;
	private Integer tskInterval = null;
	private String tskInstance = null;
	
	/**
	 * Integer.MIN_VALUE marks an absent attribute here, and both getData and execute write NULL
	 * for it. An attribute whose actual value is Integer.MIN_VALUE is therefore stored as NULL
	 * too.
	 */
	private Integer tskDayOfMonth = Integer.MIN_VALUE;
	private Integer tskMonthOfYear = Integer.MIN_VALUE;
	private String tskdDaysOfWeek = null;
	private Vector tskDaysOfWeek = null;
	private String tskNotes = null;
	
	private Vector<String> vectTaskActions;
	
    @Override 
    public HashMap<String, Object> getDataStructure() throws FrontlineException {
    	// An empty or unparsable date leaves its key untouched in the map from the superclass.
    	// This method never puts a null for it.
    	HashMap<String, Object> rtrn = super.getDataStructure();
		try {
			if (StringUtils.isNotEmpty(this.tskStartDate)) {
				rtrn.put("TskStartDate" ,GenerateBase.globalDateFormat.parse(this.tskStartDate));
			}
		} catch (ParseException pe) {
			logger.warn("Could not parse date: " + this.tskStartDate + ". Value will be set to null", pe);
		}
		try {
			if (StringUtils.isNotEmpty(this.tskStartTime)) {
				rtrn.put("TskStartTime" ,GenerateBase.globalDateFormat.parse(this.tskStartTime));
			}
		} catch (ParseException pe) {
			logger.warn("Could not parse date: " + this.tskStartTime + ". Value will be set to null", pe);
		}
		try {
			if (StringUtils.isNotEmpty(this.tskEndDate)) {
				rtrn.put("TskEndDate" ,GenerateBase.globalDateFormat.parse(this.tskEndDate));
			}
		} catch (ParseException pe) {
			logger.warn("Could not parse date: " + this.tskEndDate + ". Value will be set to null", pe);
		}
		try {
			if (StringUtils.isNotEmpty(this.tskEndTime)) {
				rtrn.put("TskEndTime" ,GenerateBase.globalDateFormat.parse(this.tskEndTime));
			}
		} catch (ParseException pe) {
			logger.warn("Could not parse date: " + this.tskEndTime + ". Value will be set to null", pe);
		}
    	return rtrn;
    }

	////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	////////////////////////////////////////////////////////////////////
	public FlTaskNode(Element pNode) {
		NamedNodeMap		attList = pNode.getAttributes();
		tskName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
		tskParameters = attList.getNamedItem("parameters") == null ? null : attList.getNamedItem("parameters").getNodeValue();
		tskJavaObject = attList.getNamedItem("object") == null ? null : attList.getNamedItem("object").getNodeValue();
		tskOutput = attList.getNamedItem("output") == null ? null : attList.getNamedItem("output").getNodeValue();
		tskRepetition = attList.getNamedItem("repetition") == null ? null : attList.getNamedItem("repetition").getNodeValue();
		// A non-numeric priority, interval, month or day throws NumberFormatException out of the
		// constructor.
		tskPriority = attList.getNamedItem("priority") == null ? null : Integer.parseInt(attList.getNamedItem("priority").getNodeValue());
		tskStartTime = attList.getNamedItem("starttime") == null ? null : attList.getNamedItem("starttime").getNodeValue();
		tskStartDate = attList.getNamedItem("startdate") == null ? null : attList.getNamedItem("startdate").getNodeValue();
		tskEndTime = attList.getNamedItem("endtime") == null ? null : attList.getNamedItem("endtime").getNodeValue();
		tskEndDate = attList.getNamedItem("enddate") == null ? null : attList.getNamedItem("enddate").getNodeValue();
		tskInterval = attList.getNamedItem("interval") == null ? null : Integer.parseInt(attList.getNamedItem("interval").getNodeValue());
		tskInstance = attList.getNamedItem("instance") == null ? null : attList.getNamedItem("instance").getNodeValue();
		tskMonthOfYear = attList.getNamedItem("monthofyear") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("monthofyear").getNodeValue());
		tskDayOfMonth = attList.getNamedItem("dayofmonth") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("dayofmonth").getNodeValue());
		// An absent attribute gives an empty vector rather than null, so the day-of-week loop in
		// execute runs zero times. Values are split on "|".
		tskDaysOfWeek = attList.getNamedItem("daysofweek") == null ? new Vector() : Utils.explodeList(attList.getNamedItem("daysofweek").getNodeValue(), "|");
		tskNotes = GenerateBase.getNodeContent(pNode);
		// New ID comes from the enclosing generator, not from this node's accessor
		tskID = GenerateBase.this.getID();
		
		vectTaskActions = new Vector<String>();
		// This matches taskaction elements at any depth under this node, not only direct children.
		// Each match must carry a name attribute.
		NodeList fldNodes = pNode.getElementsByTagName("taskaction");
		if(fldNodes!=null) {
			for(int i=0; i<fldNodes.getLength();i++) {
				vectTaskActions.addElement(fldNodes.item(i).getAttributes().getNamedItem("name").getNodeValue());
			}
		}
	}
		
		
	////////////////////////////////////////////////////////////////////
	// ACCESSORS
	////////////////////////////////////////////////////////////////////
	public String getID() {
		return this.tskID;
	}
	
	public String getTskName() {
		return this.tskName;
	}
	
	
	////////////////////////////////////////////////////////////////////
	// INTERFACE - GET DATA STRING
	////////////////////////////////////////////////////////////////////
	public Vector getData(int pDbType, String pDbNumber, String pDateFormat){
		Vector vectResult = new Vector();

		StringBuffer str = new StringBuffer();
			str.append("INSERT INTO FlTask (TskID, TskName, TskParameters, TskJavaObject, TskOutput, TskRepetition, TskPriority, TskCreID, TskModID, TskCrDt, TskUpd ");
			str.append(",TskStartTime,TskStartDate,TskEndTime,TskEndDate,TskInterval,TskMonthOfYear,TskDayOfMonth, TskNotes");
			str.append(") VALUES (");		
			// The stored ID is pDbNumber followed by the generated ID.
			str.append(formatToSQL(pDbType, (pDbNumber + tskID), isUnicode) + ", ");
			str.append(formatToSQL(pDbType, tskName, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, tskParameters, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, tskJavaObject, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, tskOutput, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, (pDbNumber + getRefID("Rpt", "Val", tskRepetition)), isUnicode) + ", ");
			str.append((tskPriority == null || tskPriority == Integer.MIN_VALUE ? "NULL" : Integer.toString(tskPriority.intValue())) + ", ");
			// Creator and modifier are both pDbNumber followed by "0000000001".
			str.append(formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", "); 
			str.append(formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", "); 
			// Creation and update stamps both take the current time, formatted with pDateFormat.
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			
			str.append(formatToSQL(pDbType, Utils.formatFromWeb(this.tskStartTime), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, Utils.formatFromWeb(this.tskStartDate), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, Utils.formatFromWeb(this.tskEndTime), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, Utils.formatFromWeb(this.tskEndDate), pDateFormat, isUnicode) + ", ");
			// Interval uses null as its absent marker, unlike month and day, which use
			// Integer.MIN_VALUE.
			str.append((tskInterval == null ? "NULL" : Integer.toString(tskInterval)) +", ");
			str.append((tskMonthOfYear == Integer.MIN_VALUE ? "NULL" : Integer.toString(tskMonthOfYear)) +", ");
			str.append((tskDayOfMonth == Integer.MIN_VALUE ? "NULL" : Integer.toString(tskDayOfMonth)) +", ");
			str.append(formatToSQL(pDbType, tskNotes, isUnicode));
			str.append(")");

		vectResult.addElement(str.toString());
		str = null;

		// ATTENTION : Calculer et implementer NextExecution ici !
		return vectResult;
	}
	
	////////////////////////////////////////////////////////////////////
	// INTERFACE - EXECUTE
	////////////////////////////////////////////////////////////////////
	public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
		PreparedStatement	pstmt = null;
		String				strQuery = null;
		// Both query forms bind the same 17 placeholders in the same order, so one binding
		// sequence serves both. Of the 19 columns, TskCreID and TskModID are inlined as literals,
		// which makes placeholder 8 TskCrDt.
		if(isUnicode && pDbType == 3)
			strQuery = "INSERT INTO FlTask (TskID, TskName, TskParameters, TskJavaObject, TskOutput, TskRepetition, TskPriority, TskCreID, TskModID, TskCrDt, TskUpd," +
			"TskStartTime,TskStartDate,TskEndTime,TskEndDate,TskInterval,TskMonthOfYear,TskDayOfMonth, TskNotes) VALUES " +
			"(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, " + formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", " + formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		else
			strQuery = "INSERT INTO FlTask (TskID, TskName, TskParameters, TskJavaObject, TskOutput, TskRepetition, TskPriority, TskCreID, TskModID, TskCrDt, TskUpd, " +
			"TskStartTime, TskStartDate, TskEndTime, TskEndDate, TskInterval, TskMonthOfYear, TskDayOfMonth, TskNotes) VALUES " + 
			"(?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", " + formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", ?, ?" +
			", ?, ?, ?, ?, ?, ?, ?, ?)";
		
		// Prepared statements are cached by their full query text. That text embeds pDbNumber, so
		// each pDbNumber and query form gets its own cached statement.
		pstmt = (PreparedStatement) hashStatement.get(strQuery);
		if(pstmt == null) {
				try {
				pstmt = cx.prepareStatement(strQuery);
				hashStatement.put(strQuery, pstmt);
			} catch(SQLException  e) {
				System.err.println("[SQLException on 'FlTask'] for query [" + strQuery + "] " + e.getMessage());
				while((e = e.getNextException()) != null) {
					System.err.println("    - " + e.getMessage());
				}
			}
		}
		
		String strLng = null ;			
		// If the repetition value cannot be resolved, nothing is written for this task: no FlTask
		// row, no day-of-week rows and no task-action rows.
		if((strLng = getRefID("Rpt", "Val", this.tskRepetition)) != null) {
			try {
				// The statement may be reused from the cache, so parameters left over from the
				// previous task are cleared first.
				pstmt.clearParameters();
				pstmt.setString(1,(pDbNumber + tskID));
				pstmt.setString(2, tskName);
				pstmt.setString(3, tskParameters); //TskParameters
				pstmt.setString(4, tskJavaObject);
				pstmt.setString(5, tskOutput);
				pstmt.setString(6, pDbNumber + strLng); //TskRepetition
				if(tskPriority == null || tskPriority == Integer.MIN_VALUE) {
					pstmt.setNull(7, Types.INTEGER);
				} else {
					pstmt.setInt(7, tskPriority.intValue());
				}
				
				// These are two separate clock reads, so TskCrDt and TskUpd can differ by a
				// millisecond.
				pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis())) ;
				pstmt.setTimestamp(9, new Timestamp(System.currentTimeMillis())) ; 
				// Only null counts as absent here; an empty string is still passed to
				// formatFromWeb.
				if(tskStartTime != null){
					pstmt.setTimestamp(10, new Timestamp(Utils.formatFromWeb(tskStartTime).getTime())) ;
				} else {
					pstmt.setNull(10, Types.TIMESTAMP);
				}
				if(tskStartDate != null) {
					pstmt.setTimestamp(11, new Timestamp(Utils.formatFromWeb(tskStartDate).getTime())) ;
				} else {
					pstmt.setNull(11, Types.TIMESTAMP);
				}
				if(tskEndTime != null) {
					pstmt.setTimestamp(12, new Timestamp(Utils.formatFromWeb(tskEndTime).getTime())) ;
				} else {
					pstmt.setNull(12, Types.TIMESTAMP);
				}
				
				if(tskEndDate != null) {
					pstmt.setTimestamp(13, new Timestamp(Utils.formatFromWeb(tskEndDate).getTime())) ;
				} else {
					pstmt.setNull(13, Types.TIMESTAMP);
				}
				
				if(tskInterval != null) {
					pstmt.setInt(14, tskInterval.intValue());
				}else {
					pstmt.setNull(14, Types.INTEGER);
				}
				if(tskMonthOfYear != Integer.MIN_VALUE) {
					pstmt.setInt(15, tskMonthOfYear.intValue());
				}else {
					pstmt.setNull(15, Types.INTEGER);
				}
				if(tskDayOfMonth != Integer.MIN_VALUE) {
					pstmt.setInt(16, tskDayOfMonth.intValue());
				}else {
					pstmt.setNull(16, Types.INTEGER);
				}
			
				 pstmt.setString(17, tskNotes);
				 // A failed insert is only logged, not rethrown. The multivalue rows below are
				 // still attempted afterwards.
				 pstmt.executeUpdate();
			
			} catch(SQLException e) {
				SQLException ex = e;
				System.err.println("[SQLException on 'FlTask' [" + tskName + "]] for query [" + strQuery + "] " + ex.getMessage());
				while((ex = ex.getNextException()) != null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
			
			// MULTIVALUE NODES
			if(tskDaysOfWeek != null) {
				String str = null;
				for(int i=0; i<tskDaysOfWeek.size(); i++){ 
					// Days that do not resolve under "Dow" are skipped silently. Index i is still
					// the position in the full list, so the indexes passed on can have gaps.
					if((str = getRefID("Dow", "Val", (String)tskDaysOfWeek.elementAt(i))) != null) {
						(new MultivalNode("mvatskdaysofweek", tskID, str)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {
							cx.commit();
						} catch(SQLException e) {} // AutoCommit
					}
				}
			}
			// MULTIVALUE NODES - TASKACTIONS
			if(vectTaskActions != null && !vectTaskActions.isEmpty()) {
				for(int i=0; i<vectTaskActions.size(); i++){ 
					
					String strName = vectTaskActions.get(i);
					// An unresolved task name (null or empty) only logs a warning. The remaining
					// actions are still added.
					String strTskActionId = getTskID(strName);
					
					if(strTskActionId != null && !"".equals(strTskActionId)) {
						(new MultivalNode("mvatskactions", tskID, strTskActionId)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {
							cx.commit();
						} catch(SQLException e) {} // AutoCommit
					}
					else {
						logger.warn("FlTask '" + strName + "' cannot be added in TaskActions of FlTask '" + tskName+ "'");
					}
				}
			}
		}
		return;
	}
}	
}
