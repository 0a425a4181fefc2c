package com.miriro.frontline;
import com.miriro.frontline.transfer.MiriroMetaData;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * Persistent bean for one list definition. Its XML content describes the search, filter, result
 * and actions zones, and parse() turns that content into objects. Integer fields use
 * Integer.MIN_VALUE to stand for SQL NULL.
 */
@MiriroMetaData
public class ListBean extends BasicBean
  implements FrontlineLoadable
{
  private static final Log logger = LogFactory.getLog(ListBean.class);

  // [Fields]

  private String lstID = null;
  private String lstCode = null;
  private String lstName = null;
  private String lstLabel = null;
  private String lstObjID = null;
  private String lstContent = null;
  private String lstCreID = null;
  private String lstModID = null;
  private Date lstCrDt = null;
  private Date lstUpd = null;
  private int lstMbm = Integer.MIN_VALUE;
  private int lstMbs = Integer.MIN_VALUE;
  private String lstDispCrit = null;
  
  private Filter resultFilter = null;
  private ResultZone resultZone = null;
  private SearchZone searchZone = null;
  private ActionsMenu actionsMenu = null;
  
  private boolean embedded = false;

  // [Methods]

  public static Vector listSummary(HttpSession pSession, String[] pSelectCol, String[][] pWhereVal, int pStartIdx, int pNbRow, boolean pAndThenOr) throws SyntaxException, FrontlineException {
    // These overloads all target the "List" table. Those without paging arguments pass 0 for both
    // the start index and the row count. Those without pAndThenOr pass false.
    return BasicBean.listSummary(pSession, "List", pSelectCol, pWhereVal, null, pStartIdx, pNbRow, pAndThenOr);
  }
  public static Vector listSummary(HttpSession pSession, String[] pSelectCol, String[][] pWhereVal, boolean pAndThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(pSession, "List", pSelectCol, pWhereVal, null, 0, 0, pAndThenOr);
  }
  public static Vector listSummary(HttpSession pSession, String[] pSelectCol, String[] pOrderCol) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(pSession, "List", pSelectCol, (String[][])null, pOrderCol, 0, 0, false);
  }
  public static Vector listSummary(HttpSession pSession, String[] pSelectCol, String[] pOrderCol, int pStartIdx, int pNbRow) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(pSession, "List", pSelectCol, (String[][])null, pOrderCol, pStartIdx, pNbRow, false);
  }
  public static Vector listSummary(HttpSession pSession, String[] pSelectCol, int pStartIdx, int pNbRow) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(pSession, "List", pSelectCol, (String[][])null, null, pStartIdx, pNbRow, false);
  }

  public void parse() throws FrontlineException 
  {
    Document doc = null;
    try 
    {
	    try 
	    {
	      // A null content is rejected before parsing. The setters and loaders turn blank content
	      // into null, so blank content fails here too.
	      if (lstContent == null) 
	      {
	        throw new FrontlineException("empty content");
	      }
	      
	      // External entities and external DTDs are not loaded
	      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	      // The content is passed to the parser as UTF-8 bytes. The parser therefore decodes it as
	      // UTF-8 unless the XML declaration names another encoding.
	      doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(lstContent.getBytes("UTF-8")));
	      
        // Search zone
			  NodeList nodes = doc.getElementsByTagName("search");
			  // At most one search, filter and actions element is allowed, and exactly one result
			  // element. A zone that is absent leaves its field with whatever value it already
			  // had.
			  if (nodes.getLength() > 1) {
			    throw new FrontlineException("too many 'search' elements");
			  }
        // Search
        if (nodes.getLength() == 1) {
          // The search zone receives the current embedded flag, so setEmbedded() must be called
          // before parse().
          searchZone = new SearchZone(context, (Element)nodes.item(0), this.lstCode, this.isEmbedded(), this.getSession());
        }
        
        nodes = null;
        
	      // Filter
	      nodes = doc.getElementsByTagName("filter");
	      if (nodes.getLength() > 1) {
	        throw new FrontlineException("too many 'filter' elements");
	      }
	      // Filter
	      if (nodes.getLength() == 1) {
	        resultFilter = new Filter(context, (Element)nodes.item(0));
	      }
        
	      nodes = null;
	      
        // Result zone
        nodes = doc.getElementsByTagName("result");
        if (nodes.getLength() > 1) {
          throw new FrontlineException("too many 'result' elements");
        }
        if (nodes.getLength() < 1) {
          throw new FrontlineException("element 'result' must be specified");
        }
        resultZone = new ResultZone(context, (Element)nodes.item(0));
            
        nodes = null;
        
				// Actions view
				nodes = doc.getElementsByTagName("actions");
				if (nodes.getLength() > 1) {
					throw new FrontlineException("too many 'actions' elements -> " + nodes.getLength());
				}
				if (nodes.getLength() == 1) {
					actionsMenu = new ActionsMenu(context, (Element)nodes.item(0), this.lstCode);
			  }
        
        nodes = null;
      }
	    catch (FrontlineException ex)
	    {
	      // Every failure is rethrown as a FrontlineException prefixed with the list code, so the
	      // log shows which list definition is broken.
	      throw new FrontlineException("[ListBean.parse()][" + lstCode + "] FrontlineException : " + ex.getMessage(), ex);
	    }
	    catch (SAXParseException ex)
	    {
        // For XML syntax errors, the line and column refer to positions inside lstContent.
        logger.error("[ListBean.parse()][" + lstCode + "] Parse error at line " + ex.getLineNumber() + " column " + ex.getColumnNumber());
	      logger.error("STACK TRACE", ex);
	      throw new FrontlineException("[ListBean.parse()][" + lstCode + "] " + ex.getClass().getName() + " : " + ex.getMessage());
	    }
	    catch (Exception ex)
	    {
	      logger.error("STACK TRACE", ex);
	      throw new FrontlineException("[ListBean.parse()][" + lstCode + "] " + ex.getClass().getName() + " : " + ex.getMessage());
	    }
    }
    finally
    {
      doc = null;
    }
  }
  
  @Override
  public void populateStandardsFromRequest(HttpServletRequest pRequest) throws FrontlineException {
    Enumeration names = pRequest.getParameterNames();
    
    // The separator defaults to "|". Example: with $$presentFields = "LstName|LstLabel" and only
    // LstName sent, LstName is set and LstLabel is cleared to null.
    String multivalSeparator = Utils.translateParam(context, pRequest.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }
    
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, pRequest.getParameter("$$presentFields")), multivalSeparator);
    
    Vector attributeNames = new Vector();
    while(names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }
    
    // Each field follows the same rule. If it is sent, the value is trimmed and an empty value
    // becomes null. If it is not sent but is listed in $$presentFields, it is cleared. Otherwise
    // it keeps its current value.
    if (attributeNames.contains("LstCode")) {
      String param = Utils.translateParam(context, pRequest.getParameter("LstCode")).trim();
      this.lstCode = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("LstCode")) {
      this.lstCode = null;
    }
    if (attributeNames.contains("LstName")) {
      String param = Utils.translateParam(context, pRequest.getParameter("LstName")).trim();
      this.lstName = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("LstName")) {
      this.lstName = null;
    }
    if (attributeNames.contains("LstLabel")) {
      String param = Utils.translateParam(context, pRequest.getParameter("LstLabel")).trim();
      this.lstLabel = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("LstLabel")) {
      this.lstLabel = null;
    }
    if (attributeNames.contains("LstObjID")) {
      String param = Utils.translateParam(context, pRequest.getParameter("LstObjID")).trim();
      this.lstObjID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("LstObjID")) {
      this.lstObjID = null;
    }
    if (attributeNames.contains("LstContent")) {
      String param = Utils.translateParam(context, pRequest.getParameter("LstContent")).trim();
      this.lstContent = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("LstContent")) {
      this.lstContent = null;
    }
    if (attributeNames.contains("LstDispCrit")) {
      String param = Utils.translateParam(context, pRequest.getParameter("LstDispCrit")).trim();
      this.lstDispCrit = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("LstDispCrit")) {
      this.lstDispCrit = null;
    }
  }
  
  @Override
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
    lstID = rs.getString("LstID");
		lstID = (lstID == null ? null : lstID.trim());
    lstCode = rs.getString("LstCode");
		lstCode = (lstCode == null ? null : lstCode.trim());
	  lstName = rs.getString("LstName");
		lstName = (lstName == null ? null : lstName.trim());
	  lstLabel = rs.getString("LstLabel");
		lstLabel = (lstLabel == null ? null : lstLabel.trim());
	  lstObjID = rs.getString("LstObjID");
		lstObjID = (lstObjID == null ? null : lstObjID.trim());
		
		// On Oracle, LstContent is read as a CLOB starting from position 1. Its length is cast to
		// int.
		if (context.isDbOracle()) {
        java.sql.Clob clobContent = rs.getClob("LstContent");
        if (clobContent != null) {
            try {
                lstContent = clobContent.getSubString(1, (int) clobContent.length());
            } catch (SQLException sqle) {
                // If the CLOB read fails, the error is only logged, and lstContent keeps its
                // previous value.
                logger.error("SQLException on getting lstContent value", sqle);
            }
        } else {
            lstContent = null;
        }
		} else {
		    lstContent = rs.getString("LstContent");
		}
		lstContent = (lstContent == null ? null : lstContent.trim());
	  lstCreID = rs.getString("LstCreID");
		lstCreID = (lstCreID == null ? null : lstCreID.trim());
	  lstModID = rs.getString("LstModID");
		lstModID = (lstModID == null ? null : lstModID.trim());
	  lstCrDt = rs.getTimestamp("LstCrDt");
	  lstUpd = rs.getTimestamp("LstUpd");
	  // getInt returns 0 for SQL NULL. wasNull() tells that case apart from a real 0, and NULL is
	  // mapped to Integer.MIN_VALUE.
	  lstMbm = rs.getInt("LstMbm");
		if (rs.wasNull()) {
		  lstMbm = Integer.MIN_VALUE;
		}
	  lstDispCrit = rs.getString("LstDispCrit");
    lstDispCrit = (lstDispCrit == null ? null : lstDispCrit.trim());
    lstMbs = rs.getInt("LstMbs");
    
    if (rs.wasNull()) {
      lstMbs = Integer.MIN_VALUE;
    }
    
  }
  
  
  @Override
  protected void postDelete() throws FrontlineException {}
  
  @Override
  protected void postLoad() throws FrontlineException {}
  
  @Override
  protected void postSave() throws FrontlineException {
      if (context.isDbOracle()) {
          // Oracle path: the row's CLOB is reset to empty, then locked with FOR UPDATE, then
          // filled, and only then is the transaction committed. The three statements must run in
          // this order on the same connection with auto-commit off, or the row lock is lost.
          String reqEmptyClob = "UPDATE List set LstContent = EMPTY_CLOB() where LstID = " + Utils.formatToSQL(context, lstID);
          String reqLock = "SELECT LstContent from List where LstID = " + Utils.formatToSQL(context, lstID) + " FOR UPDATE"; 
          String reqUpdateClob = "UPDATE List set LstContent = ? where LstID = " + Utils.formatToSQL(context, lstID);
          Connection con = null;
          Statement stmt = null;
          try {
              con = context.getConnection();
              con.setAutoCommit(false);
              stmt = con.createStatement();
              // The write goes ahead only when exactly one row matched lstID. Otherwise the
              // content is silently not stored.
              int nb = stmt.executeUpdate(reqEmptyClob);
              stmt.close();
              if (nb == 1) {
                  stmt = con.createStatement();
                  ResultSet rs = stmt.executeQuery(reqLock);
                  if (rs.next()) {
                      PreparedStatement pstmt = null;
                      try {
                          Object oracleClob = rs.getClob(1);
                          // The content is written into the locked CLOB through the driver's
                          // 'putString' method, looked up by reflection
                          Class[] params = new Class[] {Long.TYPE, String.class};
                          try {
                              oracleClob.getClass();
                              // putString(long, String) is resolved at run time on the driver's
                              // CLOB class. If the method does not exist, only a warning is
                              // logged, and the CLOB is still written back unfilled.
                              Method putStringMethod = oracleClob.getClass().getMethod("putString", params);
                              Object[] paramValues = new Object[] {new Long(1), lstContent};
                              // The offset 1 is the CLOB's first character, because JDBC LOB
                              // positions are 1-based.
                              Integer nbCharI = (Integer)putStringMethod.invoke(oracleClob, paramValues);
                          }
                          catch (NoSuchMethodException e) {
                              logger.warn("NoSuchMethodException " + e.getMessage());
                          }
                          pstmt = con.prepareStatement(reqUpdateClob);
                          pstmt.setClob(1, (Clob)oracleClob);
                          pstmt.executeUpdate();
                          // The commit is reached only when the reflective call and the update
                          // both succeed. Failures are logged as warnings and never rethrown, so
                          // the caller sees a successful save either way.
                          con.commit();
                      }
                      catch (IllegalAccessException e) {
                          logger.warn("IllegalAccessException " + e.getMessage());
                      }
                      catch (InvocationTargetException e) {
                          logger.warn("InvocationTargetException " + e.getMessage());
                      }
                      finally {
                          try {
                              pstmt.close();
                          }
                          catch (Exception e) {
                              logger.warn("Exception " + e.getMessage());
                          }
                      }
                  }
                  try {
                      rs.close();
                  } catch (Exception e) {
                  }
              }
              
              // Auto-commit is set back to true here and again in the finally block, because the
              // connection comes from the context and is closed afterwards.
              con.setAutoCommit(true);
          }
          catch (Throwable t) 
          {
              logger.warn("[ListBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
          } 
          finally 
          {
              if (con != null) 
              {
                  try 
                  {
                      con.setAutoCommit(true);
                  } 
                  catch (SQLException sqle) 
                  {
                  }
              }       

              if (stmt != null) 
              {
                  try 
                  {
                      stmt.close();
                  } 
                  catch (Exception ex) 
                  {
                  }
              } 

              if (con != null) 
              {
                  try 
                  {
                      con.close();
                  } 
                  catch (Exception ex) 
                  {
                  }
              } 

          }               
      } else {
		Connection cx = null;
		PreparedStatement pstmt = null;
		try
		{
		  cx = context.getConnection();
			// Non-Oracle path: LstContent is sent as bind parameter 1. The query is passed through
			// the Unicode formatter for that parameter index.
			pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, "UPDATE List SET LstContent = ? WHERE LstID = " + Utils.formatToSQL(context, lstID), new int[] {1}));
			pstmt.setString(1, lstContent);
	    pstmt.executeUpdate();
		} 
		catch (Throwable ex)
		{
			logger.warn("[List.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
		finally
		{	
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception ex) {}
			}

			if (cx != null) {
				try {
					cx.close();
				} catch (Exception ex) {}
			}

		}
      }
  }
  
  @Override
  protected void preDelete() throws FrontlineException {}
  
  @Override
  protected void preLoad() throws FrontlineException {}
  
  @Override
  protected void preSave() throws FrontlineException {}
  
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    
    // LstContent is not part of this column list. postSave() writes it in a separate statement, so
    // the content can be sent as a bound parameter or CLOB rather than inline SQL.
    columnNames.addElement("LstCode");
    if (this.lstCode == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, this.lstCode));
    }
    columnNames.addElement("LstName");
    if (this.lstName == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, this.lstName));
    }
    columnNames.addElement("LstLabel");
    if (this.lstLabel == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, this.lstLabel));
    }
    columnNames.addElement("LstObjID");
    if (this.lstObjID == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, this.lstObjID));
    }
    columnNames.addElement("LstMbm");
    // Integer.MIN_VALUE is written as SQL null. This mirrors the wasNull() handling in
    // populateStandardsFromRS.
    if (this.lstMbm == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(this.lstMbm));
    }
    columnNames.addElement("LstMbs");
    if (this.lstMbs == Integer.MIN_VALUE)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(String.valueOf(this.lstMbs));
    }
    columnNames.addElement("LstDispCrit");
    if (this.lstDispCrit == null)
    {
      columnValues.addElement("null");
    }
    else
    {
      columnValues.addElement(Utils.formatToSQL(context, this.lstDispCrit));
    }
  }
  
  @Override
  protected void setCrDt(Date newLstCrDt) {
    this.lstCrDt = newLstCrDt;
  }
  @Override
  protected void setCreID(String newLstCreID) {
    // Like the other string setters, this trims the value and stores null for null or
    // whitespace-only input. Example: "  ab " is stored as "ab", and "   " is stored as null.
    if ((newLstCreID == null) || ("".equals(newLstCreID.trim()))) {
      this.lstCreID = null;
    }
    else {
      this.lstCreID = newLstCreID.trim();
    }
  }
  @Override
  public void setID(String newLstID) {
    if ((newLstID == null) || ("".equals(newLstID.trim()))) {
      this.lstID = null;
    }
    else {
      this.lstID = newLstID.trim();
    }
  }

  public void setLstCode(String newLstCode) {
    if ((newLstCode == null) || ("".equals(newLstCode.trim()))) {
      this.lstCode = null;
    }
    else {
      this.lstCode = newLstCode.trim();
    }
  }

  public void setLstContent(String newLstContent) {
    if ((newLstContent == null) || ("".equals(newLstContent.trim()))) {
      this.lstContent = null;
    }
    else {
      this.lstContent = newLstContent.trim();
    }
  }

  public void setLstCrDt(Date newLstCrDt) {
    this.lstCrDt = newLstCrDt;
  }

  public void setLstCreID(String newLstCreID) {
    if ((newLstCreID == null) || ("".equals(newLstCreID.trim()))) {
      this.lstCreID = null;
    }
    else {
      this.lstCreID = newLstCreID.trim();
    }
  }

  public void setLstID(String newLstID) {
    if ((newLstID == null) || ("".equals(newLstID.trim()))) {
      this.lstID = null;
    }
    else {
      this.lstID = newLstID.trim();
    }
  }

  public void setLstLabel(String newLstLabel) {
    if ((newLstLabel == null) || ("".equals(newLstLabel.trim()))) {
      this.lstLabel = null;
    }
    else {
      this.lstLabel = newLstLabel.trim();
    }
  }

  /**
   * There is no blank mapping here. Pass Integer.MIN_VALUE to have the column saved as SQL null.
   */
  public void setLstMbm(int newLstMbm) {
    this.lstMbm = newLstMbm;
  }

  public void setLstMbs(int newLstMbs) {
    this.lstMbs = newLstMbs;
  }

  public void setLstModID(String newLstModID) {
    if ((newLstModID == null) || ("".equals(newLstModID.trim()))) {
      this.lstModID = null;
    }
    else {
      this.lstModID = newLstModID.trim();
    }
  }

  public void setLstName(String newLstName) {
    if ((newLstName == null) || ("".equals(newLstName.trim()))) {
      this.lstName = null;
    }
    else {
      this.lstName = newLstName.trim();
    }
  }

  public void setLstObjID(String newLstObjID) {
    if ((newLstObjID == null) || ("".equals(newLstObjID.trim()))) {
      this.lstObjID = null;
    }
    else {
      this.lstObjID = newLstObjID.trim();
    }
  }

  public void setLstUpd(Date newLstUpd) {
    this.lstUpd = newLstUpd;
  }

  protected void setMbm(int newLstMbm) {
    this.lstMbm = newLstMbm;
  }

  protected void setMbs(int newLstMbs) {
    this.lstMbs = newLstMbs;
  }
  
  public void setLstDispCrit(String newLstDispCrit) {
    
    if (newLstDispCrit == null || "".equals(newLstDispCrit.trim()))
    {
      this.lstDispCrit = null;
    }
    else
    {
      this.lstDispCrit = newLstDispCrit.trim();
    }
  }

  @Override
  protected void setModID(String newLstModID) {
    if ((newLstModID == null) || ("".equals(newLstModID.trim()))) {
      this.lstModID = null;
    }
    else {
      this.lstModID = newLstModID.trim();
    }
  }
  @Override
  protected void setUpd(Date newLstUpd) {
    this.lstUpd = newLstUpd;
  }


  public static void showMemoryUsage()
  {
    Runtime rt = Runtime.getRuntime();
    // The values are in kilobytes, computed with integer division. Example: a total of 262144000
    // bytes is logged as 256000k.
    long freeMem = rt.freeMemory() / 1024;
    long totalMem = rt.totalMemory() / 1024;
    logger.debug("[MEM] " + (totalMem - freeMem) + "k / " + totalMem + "k");
  }

  public static void showMemoryUsage(String pStr)
  {
    Runtime rt = Runtime.getRuntime();
    long freeMem = rt.freeMemory() / 1024;
    long totalMem = rt.totalMemory() / 1024;
    logger.debug((pStr == null ? "[MEM]" : pStr) + " " + (totalMem - freeMem) + "k / " + totalMem + "k");
  }  
  
  /**
   * Getter for property embedded.
   * @return Value of property embedded.
   */
  public boolean isEmbedded() {
      return embedded;
  }
  
  /**
   * Setter for property embedded.
   * @param embedded New value of property embedded.
   */
  public void setEmbedded(boolean embedded) {
      this.embedded = embedded;
  }
  
  /**
   * Returns null only when the node has no text or CDATA children. Whitespace-only text returns
   * "", because the trim happens after the null check.
   */
  private static String getNodeContent(Node pNode) {
    StringBuffer strResult = new StringBuffer();
    NodeList nodes = pNode.getChildNodes();
    Node node;
    for (int i = 0; i < nodes.getLength(); i++) {
      node = nodes.item(i);
      if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
        strResult.append(node.getNodeValue());
      }
    }
    return (strResult.length() == 0 ? null : strResult.toString().trim());
  }
  
  /**
   * Concatenates the direct text and CDATA children and trims the result. An element with no text,
   * or with only whitespace, causes an exception instead of returning a value.
   */
  public static String getNodeValue(Node pNode) throws FrontlineException {
	    String strResult = null;

	    NodeList content = pNode.getChildNodes();

	    if (content != null) {
	      strResult = ""; 
	      for (int j = 0; j < content.getLength(); j++) {
	        if (content.item(j).getNodeType() == Node.TEXT_NODE || content.item(j).getNodeType() == Node.CDATA_SECTION_NODE) {
	          strResult += content.item(j).getNodeValue();
	        }
	      } 
	      strResult = strResult.trim();
	      if ("".equals(strResult)) {
	        strResult = null;
	        throw new FrontlineException("'" + pNode.getNodeName() + "' element can not be empty");
	      }
	    }

	    return strResult;
	  }

  /**
   * Any exception raised while evaluating the URL expression is discarded, and null is returned.
   * Null is also returned when urlNode is null or the expression evaluates to null.
   */
  public static String getLinkUrl(SyntaxNode urlNode, HttpSession pSession, Hashtable pRow) {
    Object obj = null;
    if (urlNode != null) {
      try {
        obj = urlNode.eval(pSession, pRow);
      } catch (Exception ex) {}
    }
    return (obj == null ? null : obj.toString());
  }

  public ActionsMenu getActionsMenu() {
	  return actionsMenu;
  }
  
  /**
   * The result is computed once and cached in the result zone. It is true as soon as one cell has
   * an update field. This requires parse() to have built resultZone.
   */
  public boolean isUpdatable() {
    if (resultZone.isUpdatable() == null) {
      boolean fUpdatable = false;
      for (int i = 0; i < resultZone.getNbCells() && !fUpdatable; i++) {
        fUpdatable = (resultZone.getCell(i).updFld != null);
      }
      resultZone.setUpdatable(fUpdatable);
    }
    return resultZone.isUpdatable();
  }
  
  /**
   * Returns false when the content has no actions element.
   */
  public boolean hasMassSelectAction() {
	  boolean hasMassSelect = false;
	  if (actionsMenu != null) {
		  hasMassSelect = actionsMenu.hasMassSelectAction();
	  }
	  return hasMassSelect;
  }

  public boolean hasLayerAction() {
    boolean hasLayer = false;
    if (actionsMenu != null) {
      hasLayer = actionsMenu.hasLayerAction();
    }
    return hasLayer;
  }
  
  public boolean isGroupedBy() {
    // Requires parse() to have run, since resultZone is always set by a successful parse.
    return resultZone.isGroupedBy;
  }

}
