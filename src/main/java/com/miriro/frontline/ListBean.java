/*
 * Holds one row of the List table, whose LstContent column carries an XML list definition, and
 * turns that XML into the search, filter, result and actions objects used to run the list. Rows
 * come in through populateStandardsFromRS or populateStandardsFromRequest and go out through
 * saveStandards. The XML content itself is written separately in postSave. parse() fills
 * searchZone, resultFilter, resultZone and actionsMenu, and most accessors parse lazily whenever
 * resultZone is still null; isUpdatable and isGroupedBy instead assume parse has already run.
 * getResultData and getResultCount join each search field's conditions, the fixed filter and any
 * extra conditions into String[][] condition rows. They then fetch or count rows through
 * BasicBean.listSummary, a direct count(*) statement or a pluggable CustomListResultSet class.
 */
package com.miriro.frontline;
import com.miriro.frontline.transfer.MiriroMetaData;
import com.miriro.frontline.workflow.ActionSyntaxEvaluator;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.StringTokenizer;
import org.apache.commons.lang.StringUtils;
import com.miriro.frontline.navigation.FlRequest;
import java.util.Calendar;
import org.apache.commons.lang.math.NumberUtils;
import com.miriro.frontline.grid.CustomListResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Set;
import javax.management.BadStringOperationException;
import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.PreparedStatement;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

/**
 * Lists are built from XML list definitions; each Field is one field element of such a list.
 *
 * Bean for the "List" table. Each getter throws FieldNotInitializedException rather than returning
 * an unset value.
 *
 * Persistent bean for one list definition. Its XML content describes the search, filter, result
 * and actions zones, and parse() turns that content into objects. Integer fields use
 * Integer.MIN_VALUE to stand for SQL NULL.
 */
@MiriroMetaData
public class ListBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Static, so the nested classes log through it as well and their messages appear under this
	 * class.
	 */
	private static final Log logger = LogFactory.getLog(ListBean.class);

	/**
	* count records with or without data rights control 
	*/
	public enum CounterType { NO_COUNTER, NO_RIGHTS, WITH_RIGHTS };
	
	/**
	 * Columns of the List row. String columns hold null when unset. The setters trim their input
	 * and turn blank input into null. The getters treat null or an empty string as unset and throw
	 * FieldNotInitializedException.
	 */
	private String			lstID				= null;
	private String			lstCode				= null;
	private String			lstName				= null;
	private String			lstLabel			= null;
	private String			lstObjID			= null;
	/**
	 * Raw XML definition read by parse(). On Oracle databases it is read from and written to a
	 * CLOB column (see populateStandardsFromRS and postSave); elsewhere it is handled as a plain
	 * string column.
	 */
	private String			lstContent			= null;
	private String			lstCreID			= null;
	private String			lstModID			= null;
	private Date			lstCrDt				= null;
	private Date			lstUpd				= null;
	private int				lstMbm				= Integer.MIN_VALUE;
	private int				lstMbs				= Integer.MIN_VALUE;
	private String			lstDispCrit			= null;
	/**
	 * Values of Field.nChoiceType. performField maps a choice of type list to CHOICE_SELECT or
	 * CHOICE_SELECT_MULTIPLE, and a choice of type buttons to CHOICE_RADIO or CHOICE_CHECKBOX,
	 * depending on multiple="yes". A choice holding a single item is forced to CHOICE_CHECKBOX.
	 */
	public static final int CHOICE_NONE 			= -1;
	public static final int CHOICE_SELECT 			= 0;
	public static final int CHOICE_SELECT_MULTIPLE	= 1;
	public static final int CHOICE_RADIO 			= 2;
	public static final int CHOICE_CHECKBOX 		= 3;

	/**
	 * Objects built by parse(). resultZone is created after searchZone and resultFilter, so a null
	 * resultZone means parse() has not completed, and the lazy callers then run it again.
	 * searchZone, resultFilter and actionsMenu stay null when the XML has no matching element.
	 */
	private Filter			resultFilter		= null;
	private ResultZone		resultZone			= null;
	private SearchZone		searchZone			= null;
	private ActionsMenu		actionsMenu			= null;

	/**
	 * When true, criteria and sort parameters are looked up with the list code through FlRequest,
	 * and getResultData builds its paging navigation from the list code.
	 */
	private boolean			embedded			= false;

	/**
	 * One result column built from a column element. As an inner class its constructor reads the
	 * enclosing list's lstCode and lstObjID, so lstObjID must be set before parse() whenever a
	 * column declares updFld. It keeps the display, exported and link expressions, sort orders,
	 * group-by keys and conditional CSS classes. Every variable they reference is gathered into
	 * vectUsedFields so the result query selects those columns.
	 */
	public class Cell {

		private FlContext context = null;
		private String				strTitleCode	= null;
		private String				strTitleAlt		= null;
		private String				strWidth		= null;
		private boolean				isNowrap		= true;
		private String				strHTMLClass	= null;
		private String[]			strOrderBy		= null;
		private String[]			strReverseOrderBy	= null;
		private SyntaxNode			snContent		= null;
		private SyntaxNode			exportedSnContent	= null;
		private String				strContent		= null;
		private String				exportedStrContent	= null;
		private SyntaxNode			snLinkUrl		= null;
		private String				strLinkTarget	= null;
		private Vector				vectUsedFields	= null;
		private String				strLinkListTabs	= null;
		private String				strLinkEscape	= null;
		private String				strValueType	= null;
		/**
		 * ';'-separated names of fields editable from this column; null when the attribute is
		 * absent or any listed name fails validation.
		 */
		private String				updFld			= null;
		private Vector				cssClasses		= null;
		private String				strLinkToolTip	= null;
		private String[]			groupBy			= null;
		/**
		 * Maximum display length from the maxlength attribute; -1 when the attribute is missing or
		 * not an integer.
		 */
		private int					maxLength		= -1;

		/**
		 * Builds a column whose value expression is rewritten through the Objects table, because
		 * hasInSource is false.
		 */
		public Cell(FlContext context, Element pNode) throws FrontlineException {
			this(context, pNode, false);
		}

		/**
		 * Reads the attributes first, then the value, link and exportedValue children, then the
		 * cssclass elements, and finally collects the used fields. When hasInSource is true the
		 * value expression is kept exactly as parsed instead of going through
		 * ObjectsBean.retrieveToString; a result zone with an insource element builds its columns
		 * this way. Any failure surfaces as a FrontlineException prefixed with [ListBean.Cell].
		 */
		public Cell(FlContext context, Element pNode, boolean hasInSource) throws FrontlineException {
			NodeList	nodes	= null;
			Node		node	= null;
			NamedNodeMap attList=null;
			DataDictionary dico = context.getDataDictionary();
			this.context = context;
			try {
				attList=pNode.getAttributes();
				// The value attribute holds either a data dictionary field name or a
				// "$LBL:code:text" label. It is resolved into strTitleCode and strTitleAlt further
				// down.
				strTitleAlt		= (attList.getNamedItem("value")==null?null:attList.getNamedItem("value").getNodeValue());
				strWidth		= (attList.getNamedItem("width")==null?null:attList.getNamedItem("width").getNodeValue());
				// nowrap defaults to true when the attribute is absent. When present, only "yes"
				// or "true" in any case keep it true, so nowrap="no" or nowrap="1" make it false.
				isNowrap		= (attList.getNamedItem("nowrap")==null?true:"yes".equalsIgnoreCase(attList.getNamedItem("nowrap").getNodeValue())||"true".equalsIgnoreCase(attList.getNamedItem("nowrap").getNodeValue()));
				strHTMLClass	= (attList.getNamedItem("class")==null?null:attList.getNamedItem("class").getNodeValue());
				updFld			= (attList.getNamedItem("updFld")==null?null:attList.getNamedItem("updFld").getNodeValue());
				// Each ';'-separated name must exist in the data dictionary and belong to the same
				// object as the list (lstObjID). A single bad name logs an error and sets updFld
				// to null, which makes the column count as not updatable in
				// ListBean.isUpdatable().
				if (updFld!=null) {
					Vector<String> vUpdFldName = Utils.explodeList(updFld, ";");
					Enumeration<String> enumUpdFldName = vUpdFldName.elements();
					while (enumUpdFldName.hasMoreElements()) {
						String uniqueUpdFld = enumUpdFldName.nextElement();
						FieldBean tmpFld = dico.getFieldByName(uniqueUpdFld);
						if (tmpFld==null) {
							logger.error("[" + lstCode + "] updFld '" + uniqueUpdFld + "' desn't exist");
							updFld = null;
						} else if (!lstObjID.equals(tmpFld.getFldObjID())) {
							logger.error("[" + lstCode + "] updFld '" + uniqueUpdFld + "' is not in the bean of the list '" + lstObjID + "'");
							updFld = null;
						}
					}
				}

				Vector vect = null;
				// Comma-separated sort expressions used when the user sorts on this column. For
				// example, "Name,Date DESC" gives two entries.
				vect = (attList.getNamedItem("order")==null?null:Utils.explodeList(attList.getNamedItem("order").getNodeValue(), ","));
				if (vect!=null && !vect.isEmpty()) {
					strOrderBy = (String[])vect.toArray(new String[vect.size()]);
					// build the reversed sort order of each column
					strReverseOrderBy = new String[strOrderBy.length];
					// Reverse order per entry: "Date DESC" becomes "Date", "Name ASC" becomes
					// "Name DESC", and a bare "Name" becomes "Name DESC". The suffix test ignores
					// case; 5 and 4 are the lengths of " DESC" and " ASC".
					for (int i=0; i<strOrderBy.length; i++) {
						if (strOrderBy[i].toUpperCase().endsWith(" DESC"))
							strReverseOrderBy[i] = strOrderBy[i].substring(0, strOrderBy[i].length() - 5);
						else if (strOrderBy[i].toUpperCase().endsWith(" ASC"))
							strReverseOrderBy[i] = strOrderBy[i].substring(0, strOrderBy[i].length() - 4) + " DESC";
						else
							strReverseOrderBy[i] = strOrderBy[i] + " DESC";
					}
				}

				Vector<String> vectGbBy = null;
				// Comma-separated row keys. getGroupByValue joins their values, and
				// ResultZone.getOrderBy appends them to the default sort order.
				vectGbBy = (attList.getNamedItem("groupBy")==null?null:Utils.explodeList(attList.getNamedItem("groupBy").getNodeValue(), ","));
				if (vectGbBy!=null && !vectGbBy.isEmpty()) {
					groupBy = vectGbBy.toArray(new String[vectGbBy.size()]);
				}
				try{
					// A missing maxlength attribute throws NullPointerException here and a
					// non-numeric one throws NumberFormatException. Both are swallowed, so
					// maxLength stays -1.
					maxLength = (Integer.parseInt(attList.getNamedItem("maxlength").getNodeValue()));
				} catch (Exception ex) {}
				vect = null;
				attList = null;

				// The part after the prefix splits at its first colon: "$LBL:lst.title:Title"
				// gives code "lst.title" and alternative "Title". A second colon is required,
				// otherwise substring(0, -1) throws and the column fails to build.
				if (strTitleAlt!=null && strTitleAlt.startsWith("$LBL:")) {
					strTitleCode = strTitleAlt.substring(5);
					int idx = strTitleCode.indexOf(":");
					strTitleAlt = strTitleCode.substring(idx + 1);
					strTitleCode = strTitleCode.substring(0, idx);
				} else {
					// Without a $LBL label, the value is taken as a field name and the dictionary
					// supplies the display text and label code. A failed lookup sets strTitleCode
					// to null, so getTitle returns strTitleAlt.
					try {
						FieldBean fldBean = this.context.getDataDictionary().getFieldByName(strTitleAlt);
						strTitleAlt = fldBean.getFldDisplay();
						strTitleCode = fldBean.getFldDisplayLabel();
					} catch (Exception e) {
						strTitleCode = null;
					}
				}
				nodes = pNode.getChildNodes();
				// Objects table bean whose retrieveToString rewrites the parsed value, link and
				// exportedValue expressions. It is looked up once for all child elements.
				ObjectsBean objBean=this.context.getDataDictionary().getTable("sql", "Objects");
				for (int i=0;i<nodes.getLength();i++) {
					if ((node=nodes.item(i)).getNodeType()==Node.ELEMENT_NODE) {
						// Only direct element children are scanned. A later element with the same
						// name replaces an earlier one.
						if ("value".equals(node.getNodeName())) {
							attList=((Element)node).getAttributes();
							strContent=Filter.getNodeValue(node);
							try {
								logger.trace("attempt to parse:"+strContent);
								// A parse or rewrite failure is swallowed and leaves snContent
								// null while strContent is kept. getDisplay then retries parsing
								// strContent on every call.
								SyntaxNode curPNode = SyntaxNode.parse(strContent, new ActionSyntaxEvaluator(context));
								if (hasInSource) snContent = curPNode;
								else snContent = objBean.retrieveToString(curPNode);
								
							} catch(Exception e){}
							// The value element's type attribute defaults to "STRING". It is only
							// stored here and read back through getStrValueType.
							strValueType=(attList.getNamedItem("type")==null?"STRING":attList.getNamedItem("type").getNodeValue());	
						} else if ("link".equals(node.getNodeName())) {
							attList=((Element)node).getAttributes();
							strLinkTarget= (attList.getNamedItem("target")==null?null:attList.getNamedItem("target").getNodeValue());
							// listtabs, escape and tooltip are kept as strings, with defaults
							// "true", "false" and "true"; this class does not interpret them.
							strLinkListTabs= (attList.getNamedItem("listtabs")==null?"true":attList.getNamedItem("listtabs").getNodeValue());
							strLinkEscape= (attList.getNamedItem("escape")==null?"false":attList.getNamedItem("escape").getNodeValue());
							strLinkToolTip = (attList.getNamedItem("tooltip")==null?"true":attList.getNamedItem("tooltip").getNodeValue());
							// The link expression is parsed without an evaluator and outside any
							// inner try, so a malformed link makes the whole column fail with a
							// FrontlineException.
							snLinkUrl = objBean.retrieveToString(SyntaxNode.parse(Filter.getNodeValue(node)));
							attList=null;
						} else if ("exportedValue".equals(node.getNodeName())) {
							attList=((Element)node).getAttributes();
							// exportedValue gives the alternative expression returned by
							// getExportedDisplay. Parse failures are swallowed as for value.
							exportedStrContent=Filter.getNodeValue(node);
							try {
								logger.trace("attempt to parse:"+exportedStrContent);
								exportedSnContent = objBean.retrieveToString(SyntaxNode.parse(exportedStrContent, new ActionSyntaxEvaluator(context)));
							} catch(Exception e){}
						}
					}
				}
				nodes = null;

				// getElementsByTagName searches all descendants of the column, so a cssclass
				// anywhere inside it is added. Each one is parsed at once by CssClass, which
				// throws on a bad expression.
				nodes = pNode.getElementsByTagName("cssclass");
				cssClasses=new Vector();
				for (int i=0;i<nodes.getLength();i++){
					cssClasses.addElement(new CssClass(this.context, (Element)nodes.item(i)));
				}

				// Collects the variable names referenced by value, exportedValue and the CSS
				// expressions, in that order. The result zone selects these columns so that every
				// expression can be evaluated against a row.
				vectUsedFields = new Vector();
				if (snContent!=null) {
					Vector vectVar = snContent.getNameByType(SyntaxNode.TYPE_VARIABLE);
					if (vectVar!=null)
						vectUsedFields.addAll(vectVar);
					vectVar = null;
				}
				if (exportedSnContent!=null) {
					Vector vectVar = exportedSnContent.getNameByType(SyntaxNode.TYPE_VARIABLE);
					if (vectVar!=null)
						vectUsedFields.addAll(vectVar);
					vectVar = null;
				}
				if (cssClasses!=null) {
					Enumeration allCssClasses = cssClasses.elements();
					while (allCssClasses.hasMoreElements())
						vectUsedFields.addAll(((CssClass)allCssClasses.nextElement()).getUsedFields());
					// LinkedHashSet drops duplicates while keeping first-seen order; for example,
					// [A, B, A, C] becomes [A, B, C].
					vectUsedFields = new Vector(new LinkedHashSet(vectUsedFields));
				}
				// Group-by keys are appended only when missing, so that getGroupByValue finds them
				// in each row.
				if (groupBy!=null) {
					for (String groupByField : groupBy) {
						if (!vectUsedFields.contains(groupByField)) {
							vectUsedFields.add(groupByField);
						}
					}
				}
				// Link variables are appended after de-duplication and may repeat earlier names.
				// ResultZone later merges all cells through a HashSet, which removes such repeats.
				if (snLinkUrl!=null) {
					Vector vectVar = snLinkUrl.getNameByType(SyntaxNode.TYPE_VARIABLE);
					if (vectVar!=null) {
						vectUsedFields.addAll(vectVar);
					}
					vectVar = null;
				}
			} catch (FrontlineException ex) {
				// A FrontlineException keeps its message and gains the [ListBean.Cell] prefix
				// without the original as cause. Any other exception also reports its class name
				// and is attached as cause.
				throw new FrontlineException("[ListBean.Cell] "+ex.getMessage());
			} catch (Exception ex) {
				throw new FrontlineException("[ListBean.Cell] "+ex.getClass().getName()+" : "+ex.getMessage(), ex);
			}
		}

		/**
		 * Resolves strTitleCode with Utils.getMessage, passing strTitleAlt along. It then replaces
		 * the escape sequences backslash-n, backslash-r, backslash-quote and backslash-apostrophe
		 * with the characters they name. With no label code or no session, the alternative text is
		 * returned unchanged.
		 */
		public String getTitle(HttpSession pSession) {
			if (strTitleCode!=null && pSession!=null){
				String str = Utils.getMessage(pSession, strTitleCode, true, strTitleAlt);
				str = Utils.replace(str, "\\n", "\n");
				str = Utils.replace(str, "\\r", "\r");
				str = Utils.replace(str, "\\\"", "\"");
				str = Utils.replace(str, "\\'", "'");
				return str;
			}
			return strTitleAlt;
		}

		public String getWidth(){
			return strWidth;
		}

		public boolean isNowrap(){
			return isNowrap;
		}

		public String getHTMLClass(){
			return strHTMLClass;
		}

		/**
		 * Starts from the static class attribute and appends each non-null CSS expression result,
		 * separated by spaces. For example, class="num" with expressions giving "red" and null
		 * yields "num red". Returns null when there is neither a static class nor any result.
		 */
		public String getCssClass(HttpSession pSession, Hashtable row){
			String strCssClasses = strHTMLClass;
			if (cssClasses!=null){
				Enumeration allCssClasses = cssClasses.elements();
				while(allCssClasses.hasMoreElements()) {
					CssClass cssClass = (CssClass)allCssClasses.nextElement();
					String res = cssClass.getCssclass(pSession, row);
					if (res!=null)
						strCssClasses = (strCssClasses==null?res:strCssClasses+" "+res);
				}
			}
			return strCssClasses;
		}

		public boolean hasCssClass(){
			return (cssClasses!=null && !cssClasses.isEmpty());
		}

		public String[] getOrderBy(){
			return strOrderBy;
		}

		public String[] getReverseOrderBy(){
			return strReverseOrderBy;
		}

		/**
		 * Delegates to ListBean.getLinkUrl, which returns null when there is no link or its
		 * evaluation fails.
		 */
		public String getLinkUrl(HttpSession pSession, Hashtable pRow){
			return ListBean.getLinkUrl(snLinkUrl, pSession, pRow);
		}

		public String getLinkTarget(){
			return strLinkTarget;
		}

		public String getLinkToolTip(){
			return strLinkToolTip;
		}

		public int getMaxLength(){
			return maxLength;
		}

		public Vector getUsedFields(){
			return vectUsedFields;
		}

		public String getUpdFld(){
			return updFld;
		}

		/**
		 * Evaluates the column expression against one row. The HttpServletRequest, if any, travels
		 * inside the row under the key "request". Evaluation errors are logged and give null
		 * instead of an exception.
		 */
		public Object getDisplay(HttpSession pSession, Hashtable pRow) throws FrontlineException{
			Object obj=null;
			if (snContent!=null){
				try{
					HttpServletRequest request=null;
					if (pRow.get("request")!=null) request = (HttpServletRequest)pRow.get("request");
					obj=snContent.eval(pSession, request, pRow);
				}catch (Exception ex){
					logger.error("getDisplay : snContent eval exception", ex);
				}
			} else if (strContent!=null){
				try{
					// Fallback used when parsing at construction failed. The raw text is parsed
					// again on each call with the workflow evaluator and without the Objects
					// rewrite.
					obj=SyntaxNode.parse(strContent, context.getWorkflowManager().getWorkflowEvaluator()).eval(pSession, pRow);
				}catch (Exception ex){
					logger.error("getDisplay : syntaxnode parse exception", ex);
				}
			}
			return obj;
		}

		/**
		 * Works like getDisplay for the exportedValue expression, except that no request is passed
		 * to the evaluation. Returns null when no exportedValue was defined.
		 */
		public Object getExportedDisplay(HttpSession pSession, Hashtable pRow) throws FrontlineException{
			Object obj=null;
			if (exportedSnContent!=null){
				try{
					obj=exportedSnContent.eval(pSession, pRow);
				}catch (Exception ex){
					logger.error("getExportedDisplay : exportedSnContent eval exception", ex);
				}
			} else if (exportedStrContent!=null){
				try{
					obj=SyntaxNode.parse(exportedStrContent, context.getWorkflowManager().getWorkflowEvaluator()).eval(pSession, pRow);
				}catch (Exception ex){
					logger.error("getExportedDisplay : syntaxnode parse exception", ex);
				}
			}
			return obj;
		}


		public String getLinkListTabs(){
			return strLinkListTabs;
		}

		public String getLinkEscape(){
			return strLinkEscape;
		}

		public String getStrValueType() {
			return strValueType;
		}

		/**
		 * Joins the row values of the group-by keys with '#' and skips keys the row lacks. For
		 * example, groupBy {A, B} with A=1 and B=2 gives "1#2", and with only B=2 gives "2".
		 * Returns null when no key is present or no groupBy was set.
		 */
		public String getGroupByValue(HttpSession session, Hashtable pRow) throws FrontlineException {
			String groupByValue=null;
			if (groupBy!=null) {
				for (String groupByField : groupBy) {
					logger.debug("does pRow containts ["+groupByField+"] :" + pRow.containsKey(groupByField));
					if (pRow.containsKey(groupByField))
						groupByValue = (groupByValue==null?"":groupByValue+"#")+pRow.get(groupByField).toString();
				}
			}
			return groupByValue;
		}

		public String[] getGroupBy() {
			return groupBy;
		}

		public boolean isGroupedBy() {
			return groupBy!=null;
		}

	}

	/**
	 * One search criterion built from a field element of the search zone. It resolves its data
	 * dictionary field and reads choice items, targets, default and excluded values, an optional
	 * query expression and mandatory-group membership. getQuery later turns the submitted or
	 * default values into String[][] condition rows.
	 */
	public static class Field {
		private FlContext context=null;

		/**
		 * Static, so every Field instance shares it and each constructor call replaces it; it
		 * holds the session passed to the most recently built field.
		 */
		private static HttpSession userSession=null;

		private String			strName				= null;
		private String			strFullName				= null;
		private String			strOtherSearchFields		= null;
		public String getStrFullName() {
			return strFullName;
		}
		public void setStrFullName(String strFullName) {
			this.strFullName = strFullName;
		}
		private String			strInputName			= null;
		public String getStrInputName() {
			return strInputName;
		}
		public void setStrInputName(String strInputName) {
			this.strInputName = strInputName;
		}

		public String getStrFldFobSql() {
			return strFldFobSql;
		}
		public void setStrFldFobSql(String strFldFobSql) {
			this.strFldFobSql = strFldFobSql;
		}
		public String getStrFldType() {
			return strFldType;
		}
		public void setStrFldType(String strFldType) {
			this.strFldType = strFldType;
		}

		public String getStrOtherSearchFields() {
			return strOtherSearchFields;
		}
		public void setStrOtherSearchFields(String strOtherSearchFields) {
			this.strOtherSearchFields = strOtherSearchFields;
		}
		private String			strLblCode			= null;
		private String			strLblAlt			= null;

		/**
		 * Expression from the last query element that parses, rewritten through the Objects table
		 * and evaluated by getQuery(HttpSession).
		 */
		private SyntaxNode		query				= null;
		private boolean			isSubstringSearch	= false;
		/**
		 * CHOICE_* value; it stays CHOICE_NONE unless a choice element with items exists.
		 */
		private int				nChoiceType		= CHOICE_NONE;
		private Vector			vectChoices		= null;
		/**
		 * Raw default values, keyed "Display" for single values and "DisplayMin"/"DisplayMax" for
		 * range bounds. getStrDefaultValsList converts a copy of this map per session.
		 */
		private HashMap<String, String>			vectDefaultVals		= null;
		private Vector			vectExceptVals		= null;
		/**
		 * Declared final and initialised to null, so getStrDefaultValsList takes its conversion
		 * branch on every call.
		 */
		private final HashMap<String, String>			strDefaultValsList		= null;
		private Vector 			vectTargets 	= null;
		/**
		 * Ref table id of a multivalued field addressed with a trailing "Val". When set, getQuery
		 * searches the ref values first and then filters on the matching ids.
		 */
		private String			strMvaRefVal		= null;
		private boolean			isFldMultival		= false;
		private String			strFldFobSql		= null;
		private boolean			isFldRef		= false;
		private String			strFldType		= null;
		private int				nFldSize		= 0;
		private String			listCode		= null;
		private boolean			isEmbedded		= false;
		private String			strObjAjaxSearch = null;
		/**
		 * One of fob, ref, date, time, decimal, integer or string, chosen at the end of
		 * performField. It decides how default values are stored.
		 */
		private String 			strType			= null;
		/**
		 * Groups this field was added to; null when the field names none (see getMandatoryGroups).
		 */
		private ArrayList<MandatoryGroup> groups = null;
		
		/**
		 * Keys of the default-value maps returned by getStrDefaultValsList. The same strings are
		 * also written literally elsewhere in this class.
		 */
		public static final String DISPLAY_MIN = "DisplayMin";
		public static final String DISPLAY_MAX = "DisplayMax";
		public static final String DISPLAY = "Display";

		/**
		 * Stores the context, list code and embedded flag that getRequestValue needs, records the
		 * session in the shared static userSession, then parses the element.
		 */
		public Field(FlContext context, Element pNode, String listCode, boolean isEmbedded, HttpSession session, HashMap<String, MandatoryGroup> groups) throws FrontlineException {
			this.context=context;
			this.listCode=listCode;
			this.isEmbedded=isEmbedded;
			userSession = session;
			performField(pNode, listCode, groups);
		}



	/**
	 * Parses the element in a fixed order: name and label, choice items and targets, dictionary
	 * facts, then defaults, exclusions and query. Defaults come after the dictionary facts because
	 * loading them needs the field type. Mandatory groups come last and receive this field through
	 * MandatoryGroup.addFld. Errors are rethrown as FrontlineException with the [ListBean.Field]
	 * prefix.
	 */
	public void performField(Element pNode, String listCode, HashMap<String, MandatoryGroup> groups) throws FrontlineException
	{
		NodeList nodes = null;
		Node node = null;
		NamedNodeMap attList = null;


		try
		{
			attList = pNode.getAttributes();

			// value is a colon-separated path whose last part names the field. otherSearchFields
			// lists further ';'-separated paths that are searched with the same input.
			this.strFullName = (attList.getNamedItem("value") == null) ? null : attList.getNamedItem("value").getNodeValue();
			this.strOtherSearchFields = (attList.getNamedItem("otherSearchFields") == null) ? null : attList.getNamedItem("otherSearchFields").getNodeValue();
			this.strLblAlt = (attList.getNamedItem("label") == null) ? null : attList.getNamedItem("label").getNodeValue();

			// Substring search is on only for "yes" or "true", in any case.
			this.isSubstringSearch = (attList.getNamedItem("substringsearch") == null) ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("substringsearch").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("substringsearch").getNodeValue()));

			attList = null;

			if (this.strFullName != null)
			{
				Vector vect = Utils.explodeList(this.strFullName, ":");
				this.strName = (String) vect.lastElement();

				// A trailing "Val" points at the part before it. For "Ord:Cust:Val", strName
				// becomes "Cust", or "Ref" plus the field's control when Cust has both a table id
				// and a control. If Cust is multivalued, its table id goes into strMvaRefVal and
				// "Val" is dropped, leaving strFullName "Ord:Cust"; otherwise strFullName keeps
				// all three parts.
				if ("Val".equalsIgnoreCase(this.strName) && vect.size() >= 2)
				{
					this.strName = (String) vect.elementAt(vect.size() - 2);
					try {
						DataDictionary dico = this.context.getDataDictionary();
						FieldBean fldBean = dico.getFieldByName(this.strName);
						if(fldBean != null && fldBean.getFldTabID() != null && fldBean.getFldControl() != null)
						{
							this.strName = "Ref" + fldBean.getFldControl();
						}

						// For an unknown field, fldBean is null here. The resulting exception is
						// only logged, leaving strName as resolved so far and strFullName
						// unchanged.
						if (fldBean.isFldMultival())
						{
							this.strMvaRefVal = fldBean.getFldTabID();
							vect.removeElementAt(vect.size() - 1);
						}
						else
						{
							this.strMvaRefVal = null;
						}
						this.strFullName = Utils.implodeList(vect, ":");
					}
					catch (Exception ex)
					{
						logger.error("[ListBean.Field] " + ex.getClass().getName() + " : " + ex.getMessage());
						logger.error("STACK TRACE", ex);
					}
				}

				// The input name replaces ':' with '$'; for example, "Ord:Cust" becomes
				// "Ord$Cust".
				this.strInputName = Utils.replace(this.strFullName, ":", "$");
			}

			// label given as "$LBL:<code>:<alternative text>"
			if (this.strLblAlt != null && this.strLblAlt.startsWith("$LBL:"))
			{
				// Same "$LBL:code:text" split as for column titles. A label without a second colon
				// throws, and the field fails to build.
				this.strLblCode = this.strLblAlt.substring(5);
				int idx = this.strLblCode.indexOf(":");
				this.strLblAlt = this.strLblCode.substring(idx + 1);
				this.strLblCode = this.strLblCode.substring(0, idx);
			}
			else
			{
				try
				{
					// Without a $LBL label, the dictionary field named strName supplies both the
					// display text and the label code. On failure strLblCode is null, and
					// getDisplay shows strLblAlt.
					FieldBean fldBean = this.context.getDataDictionary().getFieldByName(this.strName);
					this.strLblAlt = fldBean.getFldDisplay();
					this.strLblCode = fldBean.getFldDisplayLabel();
				}
				catch (Exception e)
				{
					this.strLblCode = null;
				}
			}

			// At most one choice element is allowed. getElementsByTagName counts choice elements
			// at any depth below the field.
			nodes = pNode.getElementsByTagName("choice");
			if (nodes.getLength() > 0)
			{
				if (nodes.getLength() > 1)
				{
					throw new FrontlineException("too many 'choice' elements specified");
				}

				node = nodes.item(0);
				attList = node.getAttributes();

				// multiple counts as true only for "yes" in any case; "true" leaves it false.
				boolean isMultiple = (attList.getNamedItem("multiple") == null) ? false : "yes".equalsIgnoreCase(attList.getNamedItem("multiple").getNodeValue());

				// Without a type attribute, nChoiceType stays CHOICE_NONE here; the check after
				// this block can still set CHOICE_CHECKBOX when there is only one item.
				if (attList.getNamedItem("type") != null)
				{
					if ("list".equalsIgnoreCase(attList.getNamedItem("type").getNodeValue()))
					{
						this.nChoiceType = isMultiple ? CHOICE_SELECT_MULTIPLE : CHOICE_SELECT;
					}
					else
					{
						if ("buttons".equalsIgnoreCase(attList.getNamedItem("type").getNodeValue()))
						{
							this.nChoiceType = isMultiple ? CHOICE_CHECKBOX : CHOICE_RADIO;
						}
						else
						{
							throw new FrontlineException("unknown choice type ('" + attList.getNamedItem("type").getNodeValue() + "')");
						}
					}
				}

				// A choice must hold at least one item element. Each item becomes a Hashtable with
				// its label under "Display" and a Filter built from its children under "query".
				nodes = ((Element) node).getElementsByTagName("item");
				if (nodes.getLength() > 0)
					this.vectChoices = new Vector();
				else
					throw new FrontlineException("must specified choice items");

				for (int i = 0; i < nodes.getLength(); i++)
				{
					this.vectChoices.addElement(ListBean.Field.loadItem(this.context, (Element) nodes.item(i)));
				}
				node = null;
			}
			nodes = null;

			// A single item is shown as a checkbox regardless of its type, and a field without a
			// choice element gets CHOICE_NONE.
			if(this.vectChoices == null)
			{
				this.nChoiceType = CHOICE_NONE;
			}
			else if(this.vectChoices.size() == 1)
			{
				this.nChoiceType = CHOICE_CHECKBOX;
			}

			// Text of each target element. SearchZone maps the field to these targets instead of
			// its own name when they are present.
			nodes = pNode.getElementsByTagName("target");
			if (nodes.getLength() > 0)
			{
				this.vectTargets = new Vector();
				for (int i = 0; i < nodes.getLength(); i++)
				{
					this.vectTargets.addElement(ListBean.Filter.getNodeValue(nodes.item(i)));
				}
			}
			nodes = null;

			// Each dictionary lookup sits in its own try, so a failure in one leaves only that
			// attribute at its default. An unknown field skips them all.
			try
			{
				DataDictionary dico = this.context.getDataDictionary();
				FieldBean fldBean = dico.getFieldByName(this.strName);

				if (fldBean != null)
				{
					this.isFldMultival = fldBean.isFldMultival();

					try
					{
						// SQL name of the object behind a foreign-object field. A non-null value
						// makes the field type "fob".
						this.strFldFobSql = dico.getTable("id", fldBean.getFldFobID()).getObjSql();
					}
					catch (Exception ex)
					{}

					try
					{
						// A field counts as a ref field when it has both a table id and a control.
						this.isFldRef = fldBean.getFldTabID() != null && fldBean.getFldControl() != null;
					}
					catch (Exception ex)
					{}

					try
					{
						// Data type code looked up among the FldFltID reference values. The type
						// tests below compare against it.
						this.strFldType = dico.getRefCode("FldFltID", fldBean.getFldFltID());
					}
					catch (Exception ex)
					{}
					try
					{
						this.nFldSize = fldBean.getFldSize();
					}
					catch (Exception ex)
					{}

					String objID;
					ObjectsBean objBean;
					// Ajax search setting of the object that owns the field, exposed through
					// getObjAjaxSearch.
					try{objID = fldBean.getFldObjID();}catch(Exception e){objID = null;}
					if(objID != null){
						try
						{
							objBean = dico.getTable("id", objID);
							this.strObjAjaxSearch = objBean.getObjAjaxSearch();
						}
						catch (Exception e){}
					}

				}
				fldBean = null;
			}
			catch (Exception ex)
			{
				logger.error("ListBean.Field] an error has occured while checking " + this.strName + " (" + this.strFullName + ")");
				logger.error("STACK TRACE", ex);
			}

			// Type precedence is fob, ref, date, time, decimal, integer, then string. A TIMESTAMP
			// field passes both isDate and isTime and becomes "date"; a ref field stays "ref"
			// whatever its data type.
			if (getFldFobSql() != null)
				this.strType = "fob";
			else if (isFldRef())
				this.strType = "ref";
			else if (isDate())
				this.strType = "date";
			else if (isTime())
				this.strType = "time";
			else if (isDecimal())
				this.strType = "decimal";
			else if (isInteger())
				this.strType = "integer";
			else
				this.strType = "string";

			// Defaults, exclusions and query are read only now because loadDefaultValue needs
			// strType to choose between Display and DisplayMin/DisplayMax.
			loadDefaultVals(pNode, this.strType);

			loadExceptVals(pNode, this.strType);

			loadQuery(pNode, this.strType);


			attList = pNode.getAttributes();
			// mandatory-groups holds ';'-separated ids of groups built by the search zone before
			// its lines.
			String[] groupsName = (attList.getNamedItem("mandatory-groups") == null) ? null : attList.getNamedItem("mandatory-groups").getNodeValue().split(";");
			if (groupsName != null){
				this.groups = new ArrayList<MandatoryGroup>();
				for(int i = 0; i < groupsName.length; i++)
				{
					// groups is the search zone's map; an unknown id is logged and skipped.
					MandatoryGroup gp = groups.get(groupsName[i]);
					if(gp == null)
					{
						logger.error("mandatory groups '" + groupsName[i] + "' undefined");
					}
					else if(this.groups.add(gp))
					{
						// Each known group registers this field, which raises the group's number
						// of registered keys (two for range types).
						gp.addFld(this);
					}
				}
			}
		}
		catch (FrontlineException ex)
		{
			// Rethrown with the [ListBean.Field] prefix; the original exception is not attached.
			throw new FrontlineException("[ListBean.Field] " + ex.getMessage());
		}
		catch (Exception ex)
		{
			throw new FrontlineException("[ListBean.Field] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}


	/**
	 * Every default element anywhere under the field is loaded by loadDefaultValue. Without any,
	 * the field element's own direct text becomes the Display default; for example, <field
	 * value="X">abc</field> gives Display "abc".
	 */
	private void loadDefaultVals(Element pNode, String pType) throws FrontlineException
	{
		NodeList nodes = null;
		Node node = null;

		nodes = pNode.getElementsByTagName("default");
		this.vectDefaultVals = new HashMap<String, String>(2);

		if (nodes != null && nodes.getLength() > 0)
		{
			for (int i = 0; i < nodes.getLength(); i++)
			{
				node = nodes.item(i);
				loadDefaultValue(node, pType);
			}
		}
		else
		{
			String val;
			if ((val = ListBean.getNodeContent(pNode)) != null && !val.equals(""))
				this.vectDefaultVals.put("Display", val);
		}
	}

	/**
	 * Collects the values to exclude from every except element. Each element holds comma-separated
	 * values that are trimmed, so "A, B" gives "A" and "B"; empty elements are skipped.
	 */
	private void loadExceptVals(Element pNode, String pType) throws FrontlineException
	{
		NodeList nodes = pNode.getElementsByTagName("except");
		this.vectExceptVals = new Vector();

		for (int i = 0; i < nodes.getLength(); i++)
		{
			String except = getNodeContent(nodes.item(i));

			if (!StringUtils.isEmpty(except)){
				String[] values = except.split(",");
				for(int j=0; j<values.length; j++)
				{
					this.vectExceptVals.add(values[j].trim());
				}
			}
		}
	}

	/**
	 * Parses every query element with the action evaluator and rewrites it through the Objects
	 * table. The last one that parses wins, and failures are silently skipped, leaving query as it
	 * was.
	 */
	public void loadQuery(Element pNode, String pType) throws FrontlineException
	{
		NodeList nodes = pNode.getElementsByTagName ("query");
		Node node = null;
		String content;
		SyntaxNode curPNode;
		ObjectsBean objBean = this.context.getDataDictionary().getTable("sql", "Objects");

		for (int i=0;i<nodes.getLength();i++) {

			if ((node = nodes.item(i)).getNodeType() == Node.ELEMENT_NODE) {

				try {
					content = ListBean.Filter.getNodeValue(node);
					logger.trace("attempt to parse:"+content);
					curPNode = SyntaxNode.parse(content, new ActionSyntaxEvaluator(this.context));

					this.query = objBean.retrieveToString(curPNode);

				} catch (Exception e) {}

			}
		}
	}

	/**
	 * Evaluates the query expression with an empty variable table. When no query was loaded or
	 * evaluation fails, the exception is caught and an empty string is returned.
	 */
	public String getQuery(HttpSession session){
		try{
			return (String)this.query.eval(session, new Hashtable<String, Object>());
		}catch (Exception e) {
			return "";
		}
    }


	/**
	 * Reads one default element: the value attribute wins over the text content, and empty values
	 * are ignored. For date, decimal and integer fields, type="max" fills DisplayMax, type="min"
	 * or no type fills DisplayMin, and any other type stores nothing. All other field types,
	 * including "time", store the value under Display.
	 */
	private void loadDefaultValue(Node pNode, String fldType) throws FrontlineException
	{
		NamedNodeMap attList = pNode.getAttributes();
		SyntaxNode node = null;
		Node xmlType = attList.getNamedItem("type");

		String initVal = null;
		String value = null;

		if (attList.getNamedItem("value") != null)
			initVal = attList.getNamedItem("value").getNodeValue();
		else
			initVal = ListBean.getNodeContent(pNode);

		if(initVal != null && !initVal.equals(""))
		{
			if (fldType.equals("date") || fldType.equals("decimal") || fldType.equals("integer"))
			{
				if (xmlType != null)
				{
					if (xmlType.getNodeValue().equals("max"))
					{
						this.vectDefaultVals.put("DisplayMax", initVal);
					}
					if (xmlType.getNodeValue().equals("min"))
					{
						this.vectDefaultVals.put("DisplayMin", initVal);
					}
				}
				else if (xmlType == null || xmlType.getNodeValue().equals("min"))
				{
					this.vectDefaultVals.put("DisplayMin", initVal);
				}
				else
				{
					logger.error("list[" + this.listCode + "].field[" + this.strName + "] : attribut '" + xmlType.getNodeValue() + "' unknowed");
				}
			}
			else
			{
				this.vectDefaultVals.put("Display", initVal);
			}
		}
	}

	/**
	 * Builds one choice entry: the value attribute, or "" when absent, as label under "Display",
	 * and under "query" a Filter built from the item's query, and and or children.
	 */
	public static Hashtable loadItem(FlContext context, Element pNode) throws FrontlineException
	{
		Hashtable hashResult = new Hashtable();
		NamedNodeMap attList = pNode.getAttributes();

		if(attList.getNamedItem("value") != null)
			hashResult.put("Display", attList.getNamedItem("value").getNodeValue() );
		else
			hashResult.put("Display", "" );

		hashResult.put("query", new ListBean.Filter(context, pNode));

		return hashResult;
	}

	public String getObjAjaxSearch()
	{
		return this.strObjAjaxSearch;
	}

	public String getName()
	{
		return this.strName;
	}

	public String getFullName()
	{
		return this.strFullName;
	}

	public String getInputName()
	{
		return this.strInputName;
	}


	/**
	 * Label for the search form, resolved like Cell.getTitle starting from strLblAlt.
	 */
	public String getDisplay(HttpSession pSession)
	{
		String str = this.strLblAlt;
		if (this.strLblCode != null && pSession != null)
		{
			str = Utils.getMessage(pSession, this.strLblCode, true, str);

			str = Utils.replace(str, "\\n", "\n");
			str = Utils.replace(str, "\\r", "\r");
			str = Utils.replace(str, "\\\"", "\"");
			str = Utils.replace(str, "\\'", "'");
		}

		return str;
	}

	/**
	 * Same as getDisplay, but it uses the Utils.getMessage overload that takes an extra false
	 * flag.
	 */
	public String getDisplayForBoolean(HttpSession pSession)
	{
		String str = this.strLblAlt;
		if (this.strLblCode != null && pSession != null)
		{
			str = Utils.getMessage(pSession, this.strLblCode,false,true, str);

			str = Utils.replace(str, "\\n", "\n");
			str = Utils.replace(str, "\\r", "\r");
			str = Utils.replace(str, "\\\"", "\"");
			str = Utils.replace(str, "\\'", "'");
		}

		return str;
	}
	public int getChoiceType()
	{
		return this.nChoiceType;
	}


	public Vector getChoiceList()
	{
		return this.vectChoices;
	}


	/**
	 * Only logs a warning and returns null; getStrDefaultValsList provides the defaults.
	 */
	public Vector getDefaultValsList()
	{
		logger.warn("ListBean.Field.getDefaultValsList must not be used");
		return null;
	}


	/**
	 * Re-reads DisplayMin and then DisplayMax as locale numbers and writes them back as plain
	 * integers through intValue, which drops any fraction. A value that cannot be parsed makes the
	 * whole result null, and the remaining bound is not looked at.
	 */
	private HashMap<String, String> defaultIntToStr(HashMap<String, String> res, HttpSession session)
	{
		String val = res.get("DisplayMin");

		if (val != null && !val.equals(""))
		{
			try
			{
				res.put("DisplayMin", Integer.toString(Utils.formatNumberFromWeb(session, val).intValue()));
			}
			catch (ParseException e)
			{
				res = null;
				logger.error("list[" + this.listCode + "].field[" + this.strName + "].defaultIntToStr : " + "formatNumberFromWeb(session, \"" + val + "\") fail: " + e.getMessage());
			}
		}

		if (res == null)
			return null;

		val = res.get("DisplayMax");

		if (val != null && !val.equals(""))
		{
			try
			{
				res.put("DisplayMax", Integer.toString(Utils.formatNumberFromWeb(session, val).intValue()));
			}
			catch (ParseException e)
			{
				res = null;
				logger.error("list[" + this.listCode + "].field[" + this.strName + "].defaultIntToStr : " + "formatNumberFromWeb(session, \"" + val + "\") fail: " + e.getMessage());
			}
		}

		return res;
	}

	/**
	 * For DisplayMin and then DisplayMax, this removes spaces, parses with Double.parseDouble and
	 * reformats with the session locale's "#,##0.##" pattern through Utils.formatToWeb. For
	 * example, "1 234.567" is read as 1234.567 and shown grouped with at most two decimals. Any
	 * failure nulls the result and ends the loop.
	 */
	private HashMap<String, String> defaultDecimalToStr(HashMap<String, String> res, HttpSession session)
	{
		String[] types = {"DisplayMin", "DisplayMax"};

		for (int i = 0; i < 2 && res != null; i++)
		{
			String val = res.get(types[i]);

			if (val != null && !val.equals(""))
			{

				String newDec = "";
				StringTokenizer token = new StringTokenizer(val, " ");

				while (token.hasMoreTokens())
					newDec = newDec + token.nextToken();

				try
				{

					Double dbleVal = Double.parseDouble(newDec);

					FlLocale locale = FlLocale.getInstance(session);
					DecimalFormat df = locale.getDecimalFormat("#,##0.##");
					val = Utils.formatToWeb(df.format(dbleVal.doubleValue()), true);
					res.put(types[i], val);
				}
				catch (Exception e)
				{
					res = null;
					logger.error("list[" + this.listCode + "].field[" + this.strName + "].defaultDecimalToStr : " + "formatNumberFromWeb(session, \"" + val + "\") fail: " + e.getMessage());
				}
			}
		}
		return res;
	}

	/**
	 * Converts DisplayMin and DisplayMax for date and time fields. Any failure sets the result to
	 * null and ends the loop, so callers see no defaults at all.
	 */
	private HashMap<String, String> defaultDateToStr(HashMap<String, String> res, HttpSession session)
	{
		String[] types = {"DisplayMin", "DisplayMax"};

		for (int i = 0; i < 2 && res != null; i++)
		{
			String type = types[i];
			String srcVal = res.get(type);
			Date dateVal = null;

			if (srcVal != null && !srcVal.equals(""))
			{
				try
				{
					// A slash after the first character marks a date already in web format. It is
					// parsed for the session and written back through Utils.formatToWebDate.
					if (srcVal.indexOf("/") > 0)
					{
						dateVal = Utils.formatDateFromWeb(session, srcVal);

						res.put(type, Utils.formatToWebDate(session, dateVal, false));

					}
					else
					{
						// Anything else is evaluated as an expression, with the context available
						// as the variable "context", and its string form becomes the default.
						SyntaxNode node = SyntaxNode.parse(srcVal, this.context.getWorkflowManager().getWorkflowEvaluator());
						Hashtable pValues = new Hashtable(1);

						pValues.put("context", this.context);

						Object nodeEval = node.eval(session, pValues);

						String dateStr = nodeEval.toString();

						res.put(type, dateStr);
					}
				}
				catch (DateParseException e)
				{
					res = null;
					logger.error("list[" + this.listCode + "].field[" + this.strName + "].defaultDateToStr : formatDateFromWeb(session, \"" + srcVal + "\") fail: " + e.getMessage());
				}
				catch (Exception e)
				{
					res = null;
					logger.error("list[" + this.listCode + "].field[" + this.strName + "].defaultDateToStr : " + "the default value '" + srcVal + "' can't be evaluated: ");
					e.printStackTrace();
				}
			}
		}
		return res;
	}

	/**
	 * For foreign-object fields, the Display default is first tried as a record id through a
	 * lookup on the object's radical plus "ID". Only if that finds nothing is the value evaluated
	 * as an expression whose string form replaces it. An evaluation failure nulls the whole
	 * result.
	 */
	private HashMap<String, String> defaultFob(HashMap<String, String> res, HttpSession session)
	{
		String srcVal = res.get("Display");

		if (srcVal != null)
		{
			DataDictionary dico = this.context.getDataDictionary();

			Object obj = null;
			try
			{
				String radical = dico.getTable("sql", getFldFobSql()).getObjRadical();
				obj = BasicBean.lookup(session, radical + "ID", srcVal);
			}
			catch (Exception e){}

			if (obj == null)
			{

				try
				{
					SyntaxNode node = SyntaxNode.parse(srcVal, this.context.getWorkflowManager().getWorkflowEvaluator());
					Hashtable pValues = new Hashtable(1);

					pValues.put("context", this.context);

					Object leRes = node.eval(session, pValues);

					res.put("Display", leRes.toString());
				}
				catch (Exception e)
				{
					res = null;
					logger.error("list[" + this.listCode + "].field[" + this.strName + "].defaultFob : " + e.getMessage());
				}
			}
		}

		return res;
	}

	/**
	 * Evaluates the Display default as an expression. An empty result keeps the raw text, and a
	 * failure nulls the whole map.
	 */
	private HashMap<String, String> defaultStrOrBool(HashMap<String, String> res, HttpSession session)
	{
		String srcVal = res.get("Display");

		if (srcVal != null)
			try
			{
				SyntaxNode node = SyntaxNode.parse(srcVal, this.context.getWorkflowManager().getWorkflowEvaluator());
				Hashtable pValues = new Hashtable(1);

				pValues.put("context", this.context);

				Object leRes = node.eval(session, pValues);
				if (!leRes.toString().equals(""))
					res.put("Display", leRes.toString());
			}
			catch (Exception e)
			{
				res = null;
				logger.error("list[" + this.listCode + "].field[" + this.strName + "].defaultFob : " + e.getMessage());
			}

		return res;
	}

	/**
	 * For ref fields, the Display default should end up as a ref id. The text is first tried as a
	 * ref code of this field; if no id is found, it is evaluated as an expression whose result is
	 * tried as a code. When neither yields an id, the raw text stays.
	 */
	private HashMap<String, String> defaultRef(HashMap<String, String> res, HttpSession session)
	{
		String srcVal = res.get("Display");

		if (srcVal != null)
		{
			try
			{
				String refID = this.context.getDataDictionary().getRefIdByCode(getName(), srcVal);
				String leRes = null;

				if (refID == null)
				{
					SyntaxNode node = SyntaxNode.parse(srcVal, this.context.getWorkflowManager().getWorkflowEvaluator());
					Hashtable pValues = new Hashtable(2);
					pValues.put("context", this.context);

					Object objRes = node.eval(session, pValues);

					if (!StringUtils.isEmpty((String) objRes))
					{
						refID = this.context.getDataDictionary().getRefIdByCode(getName(), objRes.toString());
					}
				}
				if (!StringUtils.isEmpty(refID))
				{
					res.put("Display", refID);
				}

			}
			catch (Exception e)
			{
				res = null;
				logger.error("list[" + this.listCode + "].field[" + this.strName + "].defaultRef : " + e.getMessage());
			}
		}

		return res;
	}

	/**
	 * Returns a per-session converted copy of the raw defaults, or null when conversion failed.
	 * The converter follows the data type, checked in the order integer, decimal, date or time,
	 * fob, ref, then string or boolean. A field matching none of these is returned unconverted.
	 */
	public HashMap<String, String> getStrDefaultValsList(HttpSession session)
	{
		HashMap<String, String> res = null;

		if (this.strDefaultValsList == null)
		{
			// The clone keeps vectDefaultVals untouched, since the converters overwrite entries
			// with session-dependent text.
			res = (HashMap)this.vectDefaultVals.clone();

			if (isInteger())
				res = defaultIntToStr(res, session);
			else if (isDecimal())
				res = defaultDecimalToStr(res, session);
			else if (isDate() || isTime())
				res = defaultDateToStr(res, session);
			else if (getFldFobSql() != null)
				res = defaultFob(res, session);
			else if (isFldRef())
				res = defaultRef(res, session);
			else if (isString() || isBoolean())
				res = defaultStrOrBool(res, session);
		}
		else
		{
			res = this.strDefaultValsList;
		}

		return res;
	}


	public Vector getVectExceptVals()
	{
		return this.vectExceptVals;
	}



	public boolean isFldMultival()
	{
		return this.isFldMultival;
	}


	public String getFldFobSql()
	{
		return this.strFldFobSql;
	}


	public boolean isFldRef()
	{
		return this.isFldRef;
	}


	public String getFldType()
	{
		return this.strFldType;
	}


	public boolean isString()
	{
		return  "CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(this.strFldType);
	}


	public boolean isDate()
	{
		// TIMESTAMP counts both as a date here and as a time in isTime.
		return  "DATE".equalsIgnoreCase(this.strFldType) || "TIMESTAMP".equalsIgnoreCase(this.strFldType);
	}


	public boolean isTime()
	{
		return  "TIME".equalsIgnoreCase(this.strFldType) || "TIMESTAMP".equalsIgnoreCase(this.strFldType);
	}


	public boolean isInteger()
	{
		// INTEGER, BIGINT and SMALLINT count as integers, compared ignoring case.
		return "INTEGER".equalsIgnoreCase(this.strFldType) || "BIGINT".equalsIgnoreCase(this.strFldType)|| "SMALLINT".equalsIgnoreCase(this.strFldType);
	}


	public boolean isDecimal()
	{
		return  "FLOAT|DOUBLE".equalsIgnoreCase(this.strFldType) ||  "REAL".equalsIgnoreCase(this.strFldType) ;
	}


	public boolean isBoolean()
	{
		return "BIT".equalsIgnoreCase(this.strFldType);
	}

	public int getFldSize()
    {
		return this.nFldSize;
	}

	public Vector getTarget()
	{
		return this.vectTargets;
	}


	/**
	 * Every field counts as one unit of height; SearchZone.getEstimatedHeight adds up the tallest
	 * field of each line.
	 */
	public float getEstimatedHeight()
	{
		return 1;
	}

        public String getRequestValue(HttpServletRequest request) {
            return this.getRequestValue(request, null);
        }

        public String getRequestValue(HttpServletRequest request, String suffix) {
            // The parameter name is strFullName plus the optional suffix; for example, "Ord:Date"
            // with "$From" gives "Ord:Date$From". FlRequest also receives the list code and
            // embedded flag to locate the parameter.
            String paramName = suffix == null ? this.strFullName : this.strFullName + suffix;
            FlRequest flRequest = new FlRequest(request);
            return flRequest.getSearchCriteria(paramName, listCode, isEmbedded);
        }

        public String[] getRequestValues(HttpServletRequest request) {
            FlRequest flRequest = new FlRequest(request);
            return flRequest.getSearchCriteriaValues(strFullName, listCode, isEmbedded);
        }

        /**
         * Removes spaces and turns commas into dots, so "1 234,5" becomes "1234.5". A string whose
         * first comma is at position 0 keeps all its commas because the test is indexOf > 0.
         */
        public String simpleDecimalFormat(String dec) {
            String newDec="";

            StringTokenizer token = new StringTokenizer(dec,
                " ");
            while (token.hasMoreTokens()) {
                newDec = newDec + token.nextToken();
            }
            if (newDec.indexOf(',') > 0) {
                newDec = newDec.replace(',', '.');
            }

            return newDec;
        }

        /**
         * Builds this field's conditions as String[][] rows, where the entries of one row must all
         * hold and separate rows are alternatives. Returns null when the field adds nothing.
         * Values come from the request or, when fConsiderDefaultValueForQuery is set, from
         * getStrDefaultValsList in the branches that read it. Each condition is repeated for every
         * accepted other search field and joined with Utils.concatQueryOr; multivalued ref fields
         * first look up the matching ref ids.
         */
        public String[][] getQuery(final HttpServletRequest pRequest, final boolean fConsiderDefaultValueForQuery) {
            String[][] strResult = (String[][])null;
            HttpSession session = pRequest.getSession();
            // The field label wrapped in angle brackets, such as "<Name>". A submitted value equal
            // to it is treated as empty.
            String display = "<" + getDisplay(session) + ">";


            //other search fields, if any
            Vector<String> vectOtherFields = null;
            // Other search fields are de-duplicated by the LinkedHashSet and then checked one by
            // one against this field's type.
            if (!StringUtils.isEmpty(this.strOtherSearchFields)) {
                Vector<String> allVectOtherFields = new Vector<String>(new LinkedHashSet(Utils.explodeList(this.strOtherSearchFields, ";")));

                vectOtherFields = new Vector<String>(allVectOtherFields);
                for (int i=0; i<allVectOtherFields.size(); i++) {
                    String otherFieldSqlName = allVectOtherFields.elementAt(i);

                    DataDictionary dico = context.getDataDictionary();
                    Vector vect = Utils.explodeList(otherFieldSqlName, ":");
                    otherFieldSqlName = (String)vect.lastElement();
                    FieldBean otherField = null;
                    //in case of Fob
                    if ("Val".equalsIgnoreCase(otherFieldSqlName) && vect.size()>=2) {
                        // A trailing "Val" is resolved as in performField, turning a ref field
                        // into "Ref" plus its control.
                        otherFieldSqlName = (String)vect.elementAt(vect.size()-2);
                        try {
                            otherField = dico.getFieldByName(otherFieldSqlName);

                            if (otherField != null) {
                                if (otherField.getFldTabID() != null && otherField.getFldControl() != null) {
                                    otherFieldSqlName = "Ref" + otherField.getFldControl();
                                }
                            }
                        } catch (Exception ex) {
                            // On a lookup failure or type mismatch the entry is removed and
                            // logged, and the loop ends at that first rejected entry.
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("No field corresponding to specified SQL name " + otherFieldSqlName, ex);
                            break;
                        }
                    } else {
                        try {
                            otherField = dico.getFieldByName(otherFieldSqlName);
                        } catch (FrontlineException fe) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("No field corresponding to specified SQL name " + otherFieldSqlName, fe);
                            break;
                        }
                    }

                    // isFldMultival is called only for its exception: when this field is
                    // multivalued, a FieldNotInitializedException rejects the other field.
                    if (this.isFldMultival) {
                        try {
                            otherField.isFldMultival();
                        } catch (FieldNotInitializedException e) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured while retrieving other field " + otherFieldSqlName + " type "+ this.strName + " and " + otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            ListBean.logger.error("STACK TRACE", e);
                            break;
                        }
                    }
                    // The other field must be of the same kind as this one: date with date, time
                    // with time, decimal with double or float, integer with integer, string with
                    // string, boolean with boolean, and ref with ref. Only the first test that
                    // matches this field applies.
                    if (this.isDate()) {
                        if (!otherField.isDate()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isTime()) {
                        if (!otherField.isTime()) {
                           vectOtherFields.remove(otherFieldSqlName);
                           ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                           ListBean.logger.error("The field will be ignored");
                           break;
                       }
                    } else if (this.isDecimal()) {
                        if(!otherField.isDouble() && !otherField.isFloat()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isInteger()) {
                        if(!otherField.isInteger()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                        ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isString()) {
                        if (!otherField.isString()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isBoolean()) {
                        if (!otherField.isBoolean()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    } else if (this.isFldRef()) {
                        if (!otherField.isRef()) {
                            vectOtherFields.remove(otherFieldSqlName);
                            ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured " + this.strName + " and "+ otherFieldSqlName + " have not the same type");
                            ListBean.logger.error("The field will be ignored");
                            break;
                        }
                    }
                }
            }
            // Multivalued ref field: conditions are first built on the ref values themselves using
            // strName. They are restricted below to this field's ref table, and the matching
            // RefIDs become a containsMoreThan(1)in condition on strFullName.
            if (this.strMvaRefVal != null) {
                String[][] strQuery = (String[][])null;
                // Non-date, non-time values use only the first submitted value, while dates and
                // times use $From and $To bounds.
                if ((! isDate() ) && (!isTime())) {
                    String[] strValues = getRequestValues(pRequest);
                    if (strValues != null) {
                        // Decimal input must pass NumberUtils.isNumber and is inserted as written,
                        // so "12.5" gives strName = 12.5. Blank, placeholder or non-numeric input
                        // adds nothing.
                        if (isDecimal()) {
                            // only numeric values are put into the query as they are
                            if ( ("".equals(strValues[0].trim())) || (strValues[0].trim().equals(display)) || !NumberUtils.isNumber(strValues[0].trim()) ) {
                            } else {
                        // Each other search field gets the same equality as an alternative row.
                        strQuery = new String[][]{new String[]{this.strName + " = "+  strValues[0]}};

                        if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                            for (int i=0; i<vectOtherFields.size(); i++) {
                                String[][] strAuxiliaryQuery = {
                                    new String[] {vectOtherFields.elementAt(i) + " = " + strValues[0]}
                                    };
                               try {
                                    strQuery = Utils.concatQueryOr(strQuery, strAuxiliaryQuery, null);
                               } catch (FrontlineException fe) {
                                    logger.error("Utils.concatQueryOr. Error", fe);
                               }
                            }

                        }
                            }
                        } else {
                            if ( ("".equals(strValues[0].trim())) || (strValues[0].trim().equals(display)) ) {
                            } else {

                                // Substring search matches a value that starts with the input or
                                // has a word starting with it. Input "ab" gives two alternative
                                // rows, like 'ab%' and like '% ab%', after formatToSQL. Without
                                // substring search, only the prefix row is built.
                                if (this.isSubstringSearch) {
                            strQuery = new String[][]{new String[]{this.strName + " like "+ Utils.formatToSQL(context, strValues[0] + "%")},
                                            new String[]{this.strName + " like "+ Utils.formatToSQL(context, "% " + strValues[0] + "%")}};

                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, strValues[0] + "%")},
                                        new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, "% " + strValues[0] + "%")}
                                    };
                                    try {
                                       strQuery = Utils.concatQueryOr(strQuery, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                       logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }
                        } else {
                            strQuery = new String[][]{new String[]{this.strName + " like "+ Utils.formatToSQL(context, strValues[0] + "%")}};

                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, strValues[0] + "%")}
                                    };
                                    try {
                                        strQuery = Utils.concatQueryOr(strQuery, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                       logger.error("Utils.concatQueryOr. Error", fe);
                                        }
                                }
                            }
                        }
                            }
                        }
                    }
                } else {
                     // Date or time bounds. $From is always read from the request here, while the
                     // upper bound comes from DisplayMax when defaults are considered. Each value
                     // is read with the session's date format first, and with Utils.formatFromWeb
                     // when that throws DateParseException.
                     Date dtFrom = (Date)null;
                     Date dtTo = (Date)null;
                     String strValue = null;
                     strValue = getRequestValue(pRequest, "$From");
                     if (strValue != null) {
                     try {
                         dtFrom = Utils.formatDateFromWeb(pRequest.getSession(), strValue.toString());
                     } catch (DateParseException dpe) {
                         dtFrom = Utils.formatFromWeb(strValue.toString());
                     }
                     }

                     // Only the upper bound of this branch looks at the defaults.
                     if(fConsiderDefaultValueForQuery){
                         HashMap<String, String> defaultVals = getStrDefaultValsList(session);
                         strValue = (defaultVals == null) ? null : defaultVals.get("DisplayMax");
                         }
                     else{
                         strValue = getRequestValue(pRequest, "$To");
                         }

                     if (strValue != null) {
                         try {
                             dtTo = Utils.formatDateFromWeb(pRequest.getSession(), strValue.toString());
                         } catch (DateParseException dpe) {
                             // Only an upper bound read by formatFromWeb gets its hour and minute
                             // fields set to 23 and 59.
                             dtTo = Utils.formatFromWeb(strValue.toString());
                             if (dtTo != null) {
                                 Calendar dateTo = Calendar.getInstance();
                                 dateTo.setTime(dtTo);
                                 dateTo.set(Calendar.HOUR, 23);
                                 dateTo.set(Calendar.MINUTE, 59);
                                 dtTo = dateTo.getTime();
                             }
                         }
                     }


                // Both bounds give one row holding >= and <=, and a single bound gives one
                // condition.
                if ( (dtFrom != null) && (dtTo != null) ) {

                    strQuery = new String[][]{
                                    new String[]{this.strName + " >= " + Utils.formatToSQL(context, dtFrom),
                                                         this.strName + " <= " + Utils.formatToSQL(context, dtTo)}
                            };

                } else if (dtFrom != null) {

                    strQuery = new String[][]{
                                    new String[]{this.strName + " >= " + Utils.formatToSQL(context, dtFrom)}
                            };

                } else if (dtTo != null) {

                    strQuery = new String[][]{
                                    new String[]{this.strName + " <= " + Utils.formatToSQL(context, dtTo)}
                            };
                }

                // Each other search field gets the same bounds as an alternative. When neither
                // bound exists, strAuxiliaryQuery stays null and is passed to concatQueryOr as is.
                if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                   for (int i=0; i<vectOtherFields.size(); i++) {
                         String[][] strAuxiliaryQuery = (String[][])null;
                       if ( (dtFrom != null) && (dtTo != null) ) {
                           strAuxiliaryQuery = new String[][]{
                                    new String[]{vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, dtFrom),
                                                         vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, dtTo)}
                            };

                         } else if (dtFrom != null) {

                             strAuxiliaryQuery = new String[][]{
                                                new String[]{vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, dtFrom)}
                                        };

                         } else if (dtTo != null) {

                             strAuxiliaryQuery = new String[][]{
                                                new String[]{vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, dtTo)}
                                        };
                         }

                         try {
                             strQuery = Utils.concatQueryOr(strQuery, strAuxiliaryQuery, null);
                         } catch (FrontlineException fe) {
                             logger.error("Utils.concatQueryOr. Error", fe);
                         }

                       }
                     }

                     dtFrom = (Date)null;
                     dtTo = (Date)null;
                     strValue = null;

                }

                // Runs only when value conditions exist. A RefTabID = strMvaRefVal condition is
                // joined with concatQuery so every row is restricted to this field's ref table.
                if (strQuery != null) {
                    try {
                                    strQuery = Utils.concatQuery(new String[][]{new String[]{"RefTabID = " + Utils.formatToSQL(context, strMvaRefVal)}}, strQuery, null);

                         // One Hashtable comes back per matching ref value, and only its RefID is
                         // used.
                         Vector vect = RefValuesBean.listSummary(context, new String[]{"RefID"}, strQuery);

                         if ( (vect != null) &&  (!vect.isEmpty()) ) {
                             Vector vectID = new Vector();
                         for (int i=0; i<vect.size(); i++) {
                             vectID.addElement(Utils.formatToSQL(context, (String)((Hashtable)vect.elementAt(i)).get("RefID")));
                         }

                         // The ids, each passed through formatToSQL and joined with ", ", fill the
                         // containsMoreThan(1)in list for the field and for each other search
                         // field.
                         strResult = new String[][]{
                                     new String[]{strFullName + " containsMoreThan(1)in (" + Utils.implodeList(vectID, ", ") + ")"}
                                              };

                         if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                 for (int i=0; i<vectOtherFields.size(); i++) {
                                     String[][] strAuxiliaryQuery = {
                                         new String[] {vectOtherFields.elementAt(i) + " containsMoreThan(1)in (" + Utils.implodeList(vectID, ", ") + ")"}
                                     };
                                     try {
                                         strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                     } catch (FrontlineException fe) {
                                         logger.error("Utils.concatQueryOr. Error", fe);
                                     }
                                 }
                             }


                         vectID = null;
                     }
                     vect = null;

                     } catch (Exception ex) {
                         ListBean.logger.error("[ListBean.Field.getQuery()] an error has occured while retrieving ref values IDs");
                         ListBean.logger.error("STACK TRACE", ex);
                     }

                 // When value conditions existed but matched no ref id, or the lookup failed, the
                 // field is matched against a list holding only the empty string.
                 if (strResult == null) {
                     strResult = new String[][]{
                                    new String[]{strFullName + " in ('')"}
                                        };

                     if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                         for (int i=0; i<vectOtherFields.size(); i++) {
                             String[][] strAuxiliaryQuery = {
                                 new String[] {vectOtherFields.elementAt(i) + " in ('')"}
                             };
                             try {
                                 strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                             } catch (FrontlineException fe) {
                                 logger.error("Utils.concatQueryOr. Error", fe);
                             }
                         }
                     }
                 }
                }
            } else {
                // Fields without strMvaRefVal: decimal and integer fields take $From/$To bounds,
                // date and time fields take date bounds, and all others take the submitted values.
                if ((! isDate() ) && (!isTime()) ) {
                    // Decimal range: each bound comes from DisplayMin/DisplayMax when defaults are
                    // considered, otherwise from the $From and $To request parameters, and is
                    // parsed with the session's number format.
                    if (isDecimal()) {
                            String valFrom = null;
                    String valTo = null;
                    String strValue = null;

                    if(fConsiderDefaultValueForQuery){
                    HashMap<String, String> defaultVals = getStrDefaultValsList(session);
                    strValue = (defaultVals == null) ? null : defaultVals.get("DisplayMin");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$From");
                    }
                    if (strValue != null) {
                        valFrom = strValue;
                    }
                        if(fConsiderDefaultValueForQuery){
                         HashMap<String, String> defaultVals = getStrDefaultValsList(session);
                         strValue = (defaultVals == null) ? null : defaultVals.get("DisplayMax");
                         }
                        else{
                        strValue = getRequestValue(pRequest, "$To");
                        }
                    if (strValue != null) {
                        valTo = strValue;
                    }

                    if ((valFrom != null) && (valTo != null)) {
                        try {
                            // A ParseException on either bound drops this field's condition
                            // entirely, without logging.
                            strResult = new String[][]{new String[]{this.strName + " >= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valFrom)), this.strName + " <= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valTo))}};

                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                               for (int i=0; i<vectOtherFields.size(); i++) {
                                   String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valFrom)), vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valTo))}
                                   };
                                   try {
                                       strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                   } catch (FrontlineException fe) {
                                       logger.error("Utils.concatQueryOr. Error", fe);
                                   }

                               }
                            }
                        } catch (ParseException pe) {
                        }
                    } else if (valFrom != null) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " >= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valFrom))}};

                                if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                   for (int i=0; i<vectOtherFields.size(); i++) {
                                        String[][] strAuxiliaryQuery = {
                                            new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valFrom))}
                                        };
                                        try {
                                            strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                        } catch (FrontlineException fe) {
                                            logger.error("Utils.concatQueryOr. Error", fe);
                                        }
                                   }
                                }
                        } catch (ParseException pe) {
                        }
                    } else if (valTo != null) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " <= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valTo))}};
                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, Utils.formatNumberFromWeb(session, valTo))}
                                    };
                                    try {
                                        strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                        logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }

                        } catch (ParseException pe) {
                        }
                    }
                    valFrom = null;
                    valTo = null;
                    strValue = null;
                } else if (isInteger()) {
                    // Integer range, built like the decimal one except that each parsed bound is
                    // truncated by intValue before formatting. A bound read as 12.9 therefore
                    // filters on 12.
                    String valFrom = null;
                    String valTo = null;
                    String strValue = null;

                    if(fConsiderDefaultValueForQuery){
                    HashMap<String, String> defaultVals = getStrDefaultValsList(session);
                    strValue = (defaultVals == null) ? null : defaultVals.get("DisplayMin");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$From");
                    }
                    if (strValue != null) {
                        if (isInteger()) {
                            valFrom = strValue;
                    }
                    }

                    if(fConsiderDefaultValueForQuery){
                    HashMap<String, String> defaultVals = getStrDefaultValsList(session);
                    strValue = (defaultVals == null) ? null : defaultVals.get("DisplayMax");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$To");
                    }
                    if (strValue != null) {
                        valTo = strValue;
                    }


                    if ((valFrom != null) && (valTo != null)) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " >= " + Utils.formatToSQL(context, Integer.toString(
                            Utils.formatNumberFromWeb(session, valFrom).intValue())), this.strName + " <= " + Utils.formatToSQL(context, Integer.toString(
                            Utils.formatNumberFromWeb(session, valTo).intValue()))}};
                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, Integer.toString(Utils.formatNumberFromWeb(session, valFrom).intValue())), vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, Integer.toString(Utils.formatNumberFromWeb(session, valTo).intValue()))}
                                    };
                                    try {
                                        strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                        logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }
                        } catch (ParseException pe) {
                        }
                    } else if (valFrom != null) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " >= " + Utils.formatToSQL(context, Integer.toString(
                            Utils.formatNumberFromWeb(session, valFrom).intValue()))}};
                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, Integer.toString(Utils.formatNumberFromWeb(session, valFrom).intValue()))}
                                    };
                                    try {
                                        strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                        logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }
                        } catch (ParseException pe) {
                        }
                    } else if (valTo != null) {
                        try {
                            strResult = new String[][]{new String[]{this.strName + " <= " + Utils.formatToSQL(context, Integer.toString(
                            Utils.formatNumberFromWeb(session, valTo).intValue()))}};
                            if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                for (int i=0; i<vectOtherFields.size(); i++) {
                                    String[][] strAuxiliaryQuery = {
                                        new String[] {vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, Integer.toString(Utils.formatNumberFromWeb(session, valTo).intValue()))}
                                    };
                                    try {
                                        strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                    } catch (FrontlineException fe) {
                                        logger.error("Utils.concatQueryOr. Error", fe);
                                    }
                                }
                            }
                        } catch (ParseException pe) {
                        }
                    }
                    valFrom = null;
                    valTo = null;
                    strValue = null;
                } else {
                            // Other types use every submitted value. When defaults are considered
                            // and a Display default exists, that single default is used instead.
                            String[] strValues= null;

                    if(fConsiderDefaultValueForQuery){
                            String defaultVal = null;



                            HashMap<String, String> defaultVals = getStrDefaultValsList(session);
                            defaultVal = (defaultVals == null) ? null : defaultVals.get("Display");

                            if (defaultVal != null) {

                                strValues = new String[1];
                                strValues[0] = defaultVal;
                            }
                    }

                            if (strValues == null){
                               strValues = getRequestValues(pRequest);
                            }

                    if (strValues != null) {
                        // Choice fields: each submitted value is an index into vectChoices, and
                        // the chosen item's Filter conditions are joined in with concatQuery. A
                        // non-numeric or out-of-range index is ignored by the catch.
                        if (nChoiceType != CHOICE_NONE) {
                             for ( int i=0; i<strValues.length;i++ ) {
                                  if ( ("".equals(strValues[i].trim())) || (strValues[0].trim().equals(display)) ) {
                                 } else {
                                  try {
                                    int n = Integer.parseInt(strValues[i]);

                                    strResult = Utils.concatQuery(strResult, ((Filter)((Hashtable)vectChoices.elementAt(n)).get("query")).getQuery(session, pRequest), null);
                                  } catch (Exception ex) {
                                    // catch silencieux car la valeur selectionnee n'est pas valide
                                  }
                             }
                             }
                        } else if ( (vectTargets == null) || vectTargets.isEmpty() ) {
                            // Only fields without target elements reach these cases; a field with
                            // targets adds no condition in this method. Foreign-object and ref
                            // fields compare strFullName with the submitted values.
                            if ((this.strFldFobSql != null) || (this.isFldRef)) {
                                // For multivalued fields, all non-empty values go into one
                                // contains list, each formatted by formatToSQL. The same list is
                                // then applied to each other search field.
                                if (this.isFldMultival) {
                                    String str = "";
                                    String str2 = "";
                                    int idx = 0;
                                    for (int i=0; i<strValues.length; i++) {
                                        if ( ("".equals(strValues[i].trim())) || (strValues[i].trim().equals(display)) ) {
                                        } else {
                                            str2 += (idx++==0?"":", ") + Utils.formatToSQL(context, strValues[i]);
                                        }
                                    }
                                    if (!"".equals(str2)) {
                                        str += this.strFullName + " contains (";
                                        str += str2;
                                        str += ")";

                                        strResult = new String[][]{new String[]{str}};
                                    }
                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                            String str3= "";

                                            str3 += vectOtherFields.elementAt(i) + " contains (";
                                            if (!"".equals(str2)) {
                                                str3 += str2;
                                                str3 += ")";

                                                String[][] strResultAuxiliary = {new String[]{str3}};
                                               try {
                                                       strResult = Utils.concatQueryOr(strResult, strResultAuxiliary, null);
                                               } catch (FrontlineException fe) {
                                                      logger.error("Utils.concatQueryOr. Error", fe);
                                               }
                                            }
                                         }
                                    }
                                    str = null;

                                } else {
                                    // Single-valued: each non-empty value becomes its own row, so
                                    // values A and B match either strFullName = A or strFullName =
                                    // B.
                                    Vector vect = new Vector();

                                    for (int i=0; i<strValues.length; i++) {
                                       if ( ("".equals(strValues[i].trim())) || (strValues[i].trim().equals(display)) ) {
                                       } else {
                                             vect.addElement(new String[]{this.strFullName + " = " + Utils.formatToSQL(context, strValues[i])});
                                    }
                                    }

                                    if (!vect.isEmpty()) {
                                        strResult = (String[][])vect.toArray(new String[vect.size()][]);
                                    }

                                    vect = new Vector();
                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                            for (int j=0; j<strValues.length; j++) {
                                                if ( ("".equals(strValues[j].trim())) || (strValues[j].trim().equals(display)) ) {
                                                } else {
                                                    vect.addElement(new String[]{vectOtherFields.elementAt(i) + " = " + Utils.formatToSQL(context, strValues[j])});
                                        }
                                            }

                                            if (!vect.isEmpty()) {
                                               try {
                                                strResult = Utils.concatQueryOr(strResult, (String[][])vect.toArray(new String[vect.size()][]), null);
                                               } catch (FrontlineException fe) {
                                                   logger.error("Utils.concatQueryOr. Error", fe);
                                               }
                                            }
                                         }
                                    }

                                }
                            } else if (isString()) {
                              // Strings use only the first value, and blank or placeholder input
                              // adds nothing.
                              if ( ("".equals(strValues[0].trim())) || (strValues[0].trim().equals(display)) ) {
                              } else {
                                // With substring search, a multivalued string uses contains with
                                // the exact value, and a single-valued one gets the two like rows
                                // for a prefix or a word start.
                                if (this.isSubstringSearch) {
                                   if (isFldMultival) {
                                       strResult = new String[][]{new String[]{this.strFullName + " contains (" + Utils.formatToSQL(context, strValues[0]) + ")"}};

                                       if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                            String[][] strAuxiliaryQuery = {
                                                        new String[] {vectOtherFields.elementAt(i) + " contains (" + Utils.formatToSQL(context, strValues[0]) + ")"}
                                            };
                                            try {
                                                strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                            } catch (FrontlineException fe) {
                                                logger.error("Utils.concatQueryOr. Error", fe);
                                            }
                                        }
                                    }
                               } else {
                                        strResult = new String[][]{new String[]{this.strFullName + " like " + Utils.formatToSQL(context, strValues[0] + "%")},
                                               new String[]{this.strFullName + " like " + Utils.formatToSQL(context, "% " + strValues[0] + "%")}};

                                     if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                                String[][] strAuxiliaryQuery = {
                                                     new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, strValues[0] + "%")},
                                                     new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, "% " + strValues[0] + "%")}
                                                };
                                               try {
                                                    strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                               } catch (FrontlineException fe) {
                                                    logger.error("Utils.concatQueryOr. Error", fe);
                                               }
                                        }
                           }
                                  }}

                                  else if (isFldMultival) {
                                                 // Without substring search, a multivalued string is
                                                 // compared with = against the value in parentheses.
                                                 strResult = new String[][]{new String[]{this.strFullName + " = (" + Utils.formatToSQL(context, strValues[0])  + ")"}};

                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                       for (int i=0; i<vectOtherFields.size(); i++) {
                                             String[][] strAuxiliaryQuery = {
                                                 new String[] {vectOtherFields.elementAt(i) + " = (" + Utils.formatToSQL(context, strValues[0])  + ")"}
                                             };
                                            try {
                                                strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                            } catch (FrontlineException fe) {
                                               logger.error("Utils.concatQueryOr. Error", fe);
                                            }
                                        }
                                    }
                               } else {
                                         // A single-valued string gets one prefix match: the input
                                         // followed by %.
                                         strResult = new String[][]{new String[]{this.strFullName + " like " + Utils.formatToSQL(context, strValues[0] + "%")}};

                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                             String[][] strAuxiliaryQuery = {
                                                 new String[] {vectOtherFields.elementAt(i) + " like " + Utils.formatToSQL(context, strValues[0] + "%")}
                                             };
                                            try {
                                                strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                            } catch (FrontlineException fe) {
                                               logger.error("Utils.concatQueryOr. Error", fe);
                                            }
                                        }
                                    }
                                }


                              }

                            } else if ((isInteger()) || (isDecimal())) {
                               // only numeric values are put into the query as they are
                               if ( ("".equals(strValues[0].trim())) || (strValues[0].trim().equals(display)) || !NumberUtils.isNumber(strValues[0].trim()) ) {
                               } else {
                                    strResult = new String[][]{new String[]{this.strFullName + " = " + strValues[0]}};


                                if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                      for (int i=0; i<vectOtherFields.size(); i++) {
                              String[][] strAuxiliaryQuery = {
                                  new String[] {vectOtherFields.elementAt(i) + " = " + strValues[0]}
                              };
                              try {
                                  strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                              } catch (FrontlineException fe) {
                                  logger.error("Utils.concatQueryOr. Error", fe);
                              }
                          }
                                  }
                              }
                            } else if (isBoolean()) {
                                // Booleans filter only on "1" or "true" in any case, giving
                                // strFullName = 1; any other value adds no condition.
                                if ( ("1".equals(strValues[0].trim())) || "true".equalsIgnoreCase(strValues[0].trim()) ) {
                                    strResult = new String[][]{new String[]{this.strFullName + " = 1"}};

                                    if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                                        for (int i=0; i<vectOtherFields.size(); i++) {
                                            String[][] strAuxiliaryQuery = {
                                                new String[] {vectOtherFields.elementAt(i) + " = 1"}
                                            };
                                       try {
                                            strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                       } catch (FrontlineException fe) {
                                           logger.error("Utils.concatQueryOr. Error", fe);
                                      }
                                     }
                                  }
                               }
                            }
                        }
                    }
                }
                } else {
                    // Date and time fields: bounds come from DisplayMin/DisplayMax or from
                    // $From/$To. Each is read with the session's date format and, on
                    // DateParseException, with Utils.formatFromWeb.
                    Date dtFrom = (Date)null;
                    Date dtTo = (Date)null;
                    String strValue = null;

                    if(fConsiderDefaultValueForQuery){
                    HashMap<String, String> defaultVals = getStrDefaultValsList(session);
                    strValue = (defaultVals == null) ? null : defaultVals.get("DisplayMin");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$From");
                    }
                    if (strValue != null) {
                        try {
                            dtFrom = Utils.formatDateFromWeb(pRequest.getSession(), strValue.toString());
                        } catch (DateParseException dpe) {
                            dtFrom = Utils.formatFromWeb(strValue.toString());
                        }
                    }

                    if(fConsiderDefaultValueForQuery){
                    HashMap<String, String> defaultVals = getStrDefaultValsList(session);
                    strValue = (defaultVals == null) ? null : defaultVals.get("DisplayMax");
                    }
                    else{
                    strValue  = getRequestValue(pRequest, "$To");
                    }
                    if (strValue != null) {
                        try {
                            dtTo = Utils.formatDateFromWeb(pRequest.getSession(), strValue.toString());
                        } catch (DateParseException dpe) {
                            dtTo = Utils.formatFromWeb(strValue.toString());
                        }
                        // a date upper bound covers the whole day
                        if (isDate() && (dtTo != null)) {
                            Calendar dateTo = Calendar.getInstance();
                            dateTo.setTime(dtTo);
                            dateTo.set(Calendar.HOUR, 23);
                            dateTo.set(Calendar.MINUTE, 59);
                            dtTo = dateTo.getTime();
                        }
                    }

                    // Both bounds give one row holding >= and <=, and a single bound gives a
                    // single condition. Other search fields are added as alternatives with the
                    // same bounds.
                    if ( (dtFrom != null) && (dtTo != null) ) {
                        strResult = new String[][]{
                                        new String[]{this.strFullName + " >= " + Utils.formatToSQL(context, dtFrom),
                                                             this.strFullName + " <= " + Utils.formatToSQL(context, dtTo)}
                                };

                        if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                            for (int i=0; i<vectOtherFields.size(); i++) {
                                String[][] strAuxiliaryQuery = {
                                    new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, dtFrom),
                                                  vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, dtTo)}
                                };
                                try {
                                    strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                } catch (FrontlineException fe) {
                                    logger.error("Utils.concatQueryOr. Error", fe);
                                }
                            }
                        }
                    } else if (dtFrom != null) {
                        strResult = new String[][]{
                                        new String[]{this.strFullName + " >= " + Utils.formatToSQL(context, dtFrom)}
                                };

                        if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                            for (int i=0; i<vectOtherFields.size(); i++) {
                                String[][] strAuxiliaryQuery = {
                                    new String[] {vectOtherFields.elementAt(i) + " >= " + Utils.formatToSQL(context, dtFrom)}
                                };
                                try {
                                    strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                } catch (FrontlineException fe) {
                                    logger.error("Utils.concatQueryOr. Error", fe);
                                }
                            }
                        }
                    } else if (dtTo != null) {
                        strResult = new String[][]{
                                        new String[]{this.strFullName + " <= " + Utils.formatToSQL(context, dtTo)}
                                };

                        if (vectOtherFields != null && !vectOtherFields.isEmpty()) {
                            for (int i=0; i<vectOtherFields.size(); i++) {
                                String[][] strAuxiliaryQuery = {
                                    new String[] {vectOtherFields.elementAt(i) + " <= " + Utils.formatToSQL(context, dtTo)}
                                };
                                try {
                                    strResult = Utils.concatQueryOr(strResult, strAuxiliaryQuery, null);
                                } catch (FrontlineException fe) {
                                    logger.error("Utils.concatQueryOr. Error", fe);
                                }
                            }
                        }
                    }

                    dtFrom = (Date)null;
                    dtTo = (Date)null;
                    strValue = null;
                }
            }

            // Null when no value produced a condition.
            return strResult;
        }

    /**
    * Return content of a node
    * @param pNode the node to get value
    * @return content of node
    */
    public static String getNodeContent(final Node pNode) {
      // Collects only direct text and CDATA children, so text inside child elements is skipped.
      // Returns null when there is none, otherwise the trimmed text; for example, <default> 5
      // </default> gives "5".
      StringBuffer strResult=new StringBuffer();
      NodeList nodes = pNode.getChildNodes();
      for (int i=0;i<nodes.getLength();i++) {
        Node node = nodes.item(i);
	      if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
	        strResult.append(node.getNodeValue());
      }
      return strResult.length()==0?null:strResult.toString().trim();
    }

    /**
     * Returns a new empty list for a field that named no mandatory groups.
     */
    public ArrayList<MandatoryGroup> getMandatoryGroups() { return groups==null?new ArrayList<MandatoryGroup>():groups; }
  	public boolean isSubstringSearch() {return isSubstringSearch;}
  	public void setSubstringSearch(boolean isSubstringSearch) {this.isSubstringSearch=isSubstringSearch;}
   
    /** 
    * Return name of the field
    * @return name of the field
    */
    @Override
    public String toString() { return getFullName(); }
	}




  /**
   * Fixed condition tree read from XML: query elements hold condition texts, and and/or elements
   * nest. The tree is flattened once into String[][] rows at construction, and each text is
   * evaluated as an expression per request.
   */
  public static class Filter {

	  private FlContext context=null;
    private String[][] strQuery = null;

		/**
		 * Flattened as an and-level, so the element's direct query texts must all hold.
		 */
		public Filter(FlContext context, Element pNode) throws FrontlineException {
				this.context=context;
				strQuery = getFilter(this.context, pNode, true);
		}
  
    public String[][] getQuery(final HttpSession session) { return getQuery(session, null); }
	
    /**
     * Returns a new array with the same shape. Each entry is parsed and evaluated with the
     * variables context, session and request. An entry that fails to parse or evaluate is kept as
     * its raw text, and null is returned when the filter holds no condition.
     */
    public String[][] getQuery(final HttpSession session, final HttpServletRequest request) {
      if (strQuery==null) return null;
      String[][] result = new String[strQuery.length][];

      for (int i=0;i<strQuery.length;i++) {
        result[i]=new String[strQuery[i].length];
        for (int j=0;j<strQuery[i].length;j++) {
          try {
          	SyntaxNode node=SyntaxNode.parse(strQuery[i][j],
          		context.getWorkflowManager().getWorkflowEvaluator());
          	Hashtable htVariables=new Hashtable();
          	htVariables.put("context",context);
          	htVariables.put("session", session);
          	htVariables.put("request", request);
          	result[i][j]=(String) node.eval(session, request, htVariables);
          } catch (Exception e) {
            result[i][j]=strQuery[i][j];
          }
        }
      }

      return result;
    }

    /**
     * Flattens one and/or level. Direct query texts form a single row when pAnd is true, or one
     * row each when false. Nested results are joined with concatQuery or concatQueryOr, so
     * <or><query>A</query><query>B</query></or> gives {{A},{B}} and <and> gives {{A,B}}. Any other
     * child element throws.
     */
    public static String[][] getFilter(final FlContext context, final Element pNode, final boolean pAnd) throws FrontlineException {
      String[][] strResult=null;
      Vector vectResult = new Vector();
      Vector vectQuery = new Vector();
      NodeList nodes = pNode.getChildNodes();
      Node node=null;

      for (int i=0;i<nodes.getLength();i++) {
        node = nodes.item(i);
        if (node.getNodeType() == Node.ELEMENT_NODE) {
          if ("query".equals(node.getNodeName())) {
            // getNodeValue throws for an empty query element.
            vectQuery.addElement(getNodeValue(node));
          } else if ("and".equals(node.getNodeName())) {
            vectResult.addElement(getFilter(context, (Element) node, true));
          } else if ("or".equals(node.getNodeName())) {
            vectResult.addElement(getFilter(context, (Element) node, false));
          } else
            throw new FrontlineException("unknown element ('"+node.getNodeName()+"')");
        }
        node=null;
      }
      nodes = null;

      if (!vectQuery.isEmpty())	{
        if (pAnd) {
          strResult = new String[][] {(String[]) vectQuery.toArray(new String[vectQuery.size()])};
        } else {
          strResult = new String[vectQuery.size()][1];
          for (int i=0; i<vectQuery.size(); i++)
            strResult[i][0]=(String) vectQuery.elementAt(i);
        }
      }
      vectQuery = null;

      for (int i=0; i<vectResult.size(); i++)
        strResult = pAnd?Utils.concatQuery(strResult, (String[][]) vectResult.elementAt(i), null)
                        :Utils.concatQueryOr(strResult, (String[][]) vectResult.elementAt(i), null);
      vectResult = null;

      return strResult;
    }
    
    /**
     * Delegates to ListBean.getNodeValue, which trims the text and rejects empty elements.
     */
    public static String getNodeValue(final Node pNode) throws FrontlineException {
    	return ListBean.getNodeValue(pNode);
		}

  }

  /**
   * Result part of the definition: columns, default sort, pagination sizes, counter mode, row CSS
   * classes, an optional script, a preview expression and an optional custom result class. It
   * computes the union of the fields that columns, row classes and preview need. It also derives
   * the active sort order from the request.
   */
  public class ResultZone {
    private FlContext context=null;
    private Vector vectPagination = null; 
    private String[] strOrderBy = null;
    private String strScript = null;
    private SyntaxNode snPreview=null;
    private int nPreviewMax=-1;
    private Vector vectCells = null;
    private Vector vectUsedFields = null;
    private Vector vectPreviewFields = null;
    private Vector cssClasses = null;
  
    /**
     * Set from the counter attribute: "with-rights" or "no-rights" in any case select the matching
     * mode, and anything else gives NO_COUNTER.
     */
    private CounterType counterType = CounterType.NO_COUNTER;
    /**
     * Null until ListBean.isUpdatable computes and stores it.
     */
    private Boolean isUpdatable = null;
    private CustomListResultSet customQuery = null;
    private boolean isGroupedBy=false;
    /**
     * True once an insource element exists, even if its class could not be instantiated; the cells
     * are then built without the Objects rewrite.
     */
    private boolean hasCustomInSource=false;

    public ResultZone(final FlContext context, final Element pNode) throws FrontlineException {    
      NodeList nodes = null;
      NamedNodeMap attList = null;

      this.context=context;

      try {

        attList = pNode.getAttributes();
        // pagination is a comma-separated list, kept as a Vector of strings.
        vectPagination = (attList.getNamedItem("pagination")==null)?null:Utils.explodeList(attList.getNamedItem("pagination").getNodeValue(),",");
	  	  // counter is compared in lower case, so "With-Rights" also selects WITH_RIGHTS.
	  	  String counter=(attList.getNamedItem("counter")==null)?null:attList.getNamedItem("counter").getNodeValue();
        counterType = CounterType.NO_COUNTER;
	      if (counter!=null) {
	        if ("with-rights".equals(counter.toLowerCase())) {
	        	counterType=CounterType.WITH_RIGHTS;
	        }
	        else if ("no-rights".equals(counter.toLowerCase())) {
	        	counterType=CounterType.NO_RIGHTS;
	        }
	      }
        attList = null;
    
        // At most one order element is allowed. The by elements, searched anywhere under the
        // result element, give the default sort expressions in document order.
        nodes = pNode.getElementsByTagName("order");
        if (nodes.getLength()>1)
          throw new FrontlineException("too many 'order' elements specified");
        if (nodes.getLength()>0) {
          nodes = pNode.getElementsByTagName("by");
          if (nodes.getLength()<1)
            throw new FrontlineException("must specified one 'by' element at least");
          Vector vectBy=new Vector();
          for (int i=0;i<nodes.getLength();i++)
            vectBy.addElement(Filter.getNodeValue(nodes.item(i)));
          strOrderBy = (String[]) vectBy.toArray(new String[vectBy.size()]);
        }
        nodes = null;

        nodes = pNode.getElementsByTagName("cssclass");
        cssClasses=new Vector();
        for (int i=0;i<nodes.getLength();i++) {
          Node cssNode=nodes.item(i);
          // getElementsByTagName also returns the cssclass elements of columns, so only direct
          // children of result become row classes; the column ones belong to their Cell.
          if(pNode.equals(cssNode.getParentNode())) {
          	cssClasses.addElement(new CssClass(this.context, (Element) cssNode));
          }
        }

        // At most one script element is allowed; it is stored as text.
        nodes = pNode.getElementsByTagName("script");
        if (nodes.getLength()>1)
          throw new FrontlineException("too many 'script' elements specified");
        if (nodes.getLength()>0)
          strScript = Filter.getNodeValue(nodes.item(0));
        nodes = null;
        
        nodes = pNode.getElementsByTagName("preview");
        if (nodes.getLength()>1)
          throw new FrontlineException("too many 'preview' elements specified");
        if (nodes.getLength()>0) {
	      ObjectsBean objBean=this.context.getDataDictionary().getTable("sql", "Objects");
      		// At most one preview element is allowed. It is parsed without an evaluator and
      		// rewritten through the Objects table.
      		snPreview=objBean.retrieveToString(SyntaxNode.parse(Filter.getNodeValue(nodes.item(0))));
          try {
          	// Missing or invalid maxlength leaves -1, which disables cutting in getPreview.
          	nPreviewMax=Integer.parseInt(nodes.item(0).getAttributes().getNamedItem("maxlength").getNodeValue());
          }catch (Exception ex) { }          	
        }
        nodes = null;

        // insource : specific vue computation
        nodes = pNode.getElementsByTagName("insource");
        // Only the first insource element is used. It must be read before the columns are built
        // because it changes how each Cell keeps its expression.
        if (nodes.getLength() >= 1) {
          customQuery = buildCustomQueryObject(nodes.item(0));
          hasCustomInSource=true;
        }

        nodes = pNode.getElementsByTagName("column");
  
        if (nodes.getLength()<=0)
          throw new FrontlineException("must specified one column at least");
        vectCells = new Vector();
        for (int i=0;i<nodes.getLength();i++) {
          // At least one column is required, searched anywhere below result. The zone counts as
          // grouped when any column has groupBy.
          Cell cell = new Cell(this.context, (Element) nodes.item(i),hasCustomInSource);
          isGroupedBy = isGroupedBy || cell.isGroupedBy();
           vectCells.addElement(cell);
        }
        nodes = null;

        vectUsedFields = new Vector();
        if (vectCells!=null) {
          for (int i=0;i<vectCells.size();i++) {
            vectUsedFields.addAll(((Cell)vectCells.elementAt(i)).getUsedFields());
          }
          // HashSet removes duplicates across columns but not in a fixed order; the LinkedHashSet
          // below keeps whatever order was reached.
          vectUsedFields=new Vector(new HashSet(vectUsedFields));
        }
        
        if (cssClasses!=null) {
          Enumeration allCssClasses=cssClasses.elements();
          while (allCssClasses.hasMoreElements())
          vectUsedFields.addAll(
          ((CssClass)allCssClasses.nextElement()).getUsedFields());
          vectUsedFields=new Vector(new LinkedHashSet(vectUsedFields));          
        }
  
        if (snPreview!=null)
        	vectPreviewFields=new Vector(new HashSet(snPreview.getNameByType(SyntaxNode.TYPE_VARIABLE)));  
    
      } catch (FrontlineException ex) {
        throw new FrontlineException("[ListBean.ResultZone] "+ex.getMessage(), ex);
      } catch (Exception ex) {
        throw new FrontlineException("[ListBean.ResultZone] "+ex.getClass().getName()+" : "+ex.getMessage());
      }
    }
    
    public int getNbCells() {
      return (vectCells==null)?0:vectCells.size();
    }
    
		/**
		 * Row-level classes joined by spaces. Starting from an empty string means a row without
		 * classes yields "" rather than null.
		 */
		public String getCssClass(final HttpSession pSession, final Hashtable row) {
			String strCssClasses="";
			if (cssClasses!=null) {
				Enumeration allCssClasses=cssClasses.elements();
				while (allCssClasses.hasMoreElements()) {
					CssClass cssClass=(CssClass)allCssClasses.nextElement();
					String res=cssClass.getCssclass(pSession, row);
					if (res!=null)
						strCssClasses+=(("".equals(strCssClasses))?"":" ")+res;
				}
			}
			return strCssClasses;
		}

    /**
     * Returns null for an index outside 0 to size - 1 instead of throwing.
     */
    public Cell getCell(final int pCell) {
      Cell cellResult=null;
      if (vectCells!=null)
        if ((pCell<vectCells.size()) && (pCell>=0))
          cellResult=(Cell) vectCells.elementAt(pCell);
      return cellResult;
    }
    
    public String getScript() {
      return strScript;
    }
    
    public Vector getUsedFields() {
      return vectUsedFields;
    }

    public Vector getPreviewFields() {
      return vectPreviewFields;
    }
    
    public String[] getOrderBy() {
      return strOrderBy;
    }
    
    /**
     * The default sort is the order-by expressions followed by each grouped column's keys, with
     * duplicates removed in first-seen order. For example, order by A plus a column grouped by
     * "B,A" gives [A, B]. A request naming a column index with $$OrderBy, or $$ReverseOrderBy when
     * $$OrderBy is absent, replaces that whole default.
     */
    public String[] getOrderBy(final HttpServletRequest pRequest) {
      String[] strResult=null;
      
      LinkedHashSet<String> orderBys=new LinkedHashSet<String>();

      if (strOrderBy!=null) orderBys.addAll(Arrays.asList(strOrderBy));

      if (vectCells!=null) {
        for (Object ocell : vectCells) {
          Cell cell=(Cell)ocell;
          if (cell.isGroupedBy()) {
            orderBys.addAll(Arrays.asList(cell.getGroupBy()));
          }
        }
      }

      if (orderBys.size()>0)
        strResult=orderBys.toArray(new String[orderBys.size()]);

      // Without a request, the default order is returned.
      if (pRequest==null) return strResult;

      FlRequest flRequest=new FlRequest(pRequest);
      String strOrderBy=flRequest.getSearchCriteria("$$OrderBy",lstCode,isEmbedded()),
             strReverseOrderBy=flRequest.getSearchCriteria("$$ReverseOrderBy",lstCode,isEmbedded());
      if ((strOrderBy!=null) || (strReverseOrderBy!=null)) {
        boolean isReverseOrder=false;
        String strIdx=strOrderBy;
        if (strIdx==null) {
          isReverseOrder=true;
          strIdx=strReverseOrderBy;
        }
  
        try {
          // A non-numeric or out-of-range index keeps the default order, while a column without an
          // order attribute yields null.
          int idx=Integer.parseInt(strIdx);
          if ((vectCells!=null) && (idx>=0) && (idx<vectCells.size())) {
            if (isReverseOrder) {
              strResult=((Cell) vectCells.elementAt(idx)).getReverseOrderBy();
            }
            else {
    	        Cell c=((Cell) vectCells.elementAt(idx));
              strResult=((Cell) vectCells.elementAt(idx)).getOrderBy();
            }
          }
        } catch (Exception ex) { }
      }
  
      return strResult;
    }

    public Vector getPagination() {
      return vectPagination;    
    }

   	public boolean hasPreview() {
   		return snPreview!=null;
   	}

   	public String getPreview(final HttpSession session, final Hashtable pRow) {
   		if (snPreview==null)
   			return null;
   		Object obj=null;
   		try {
   			obj=snPreview.eval(session,pRow);
   		}catch (Exception ex) { }          	
   		if (obj!=null) {
   			String str=obj.toString();
   			// Text longer than nPreviewMax is cut to nPreviewMax - 4 characters plus " ...". With
   			// maxlength 10, a 15-character text keeps 6 characters and becomes 10 long; limits
   			// below 4 disable cutting.
   			if (nPreviewMax>=4 && str.length()>nPreviewMax)
   				return str.substring(0,nPreviewMax-4)+" ...";
   			else
   				return str;
   		}
   		return null;
   	}
   
   	public CounterType getCounterType() {
   		return counterType;
   	}

    public Boolean isUpdatable() { return isUpdatable; }
    
    public void setUpdatable(final boolean isUpdatable){ this.isUpdatable=isUpdatable;}

    /**
     * Instantiates the class named by the class attribute through its no-argument constructor,
     * gives it the context and passes each param's name and text. Failures are logged; if one
     * happens before the instance exists, null is returned and hasCustomQuery stays false.
     */
    public CustomListResultSet buildCustomQueryObject(final Node node) {
      String customQueryClassName="?";
      CustomListResultSet clq=null;
      try {

        // get source code of this result
        customQueryClassName=((Element)node).getAttribute("class");
        Class customQueryClass=Class.forName(customQueryClassName);
        clq=(CustomListResultSet)customQueryClass.newInstance();
        clq.setContext(context);
        
        // get parameters :
        NodeList nodes=((Element)node).getElementsByTagName("param");
        // An empty param makes getNodeValue throw, which stops reading further params, but the
        // instance created so far is still returned.
        for (int i=0;i<nodes.getLength();i++) {
          Node nParam=nodes.item(i);
          logger.debug("node:" + nParam);
          clq.addParameter(((Element)nParam).getAttribute("name"),
           ListBean.getNodeValue(nParam));
        }
       
      } catch (Exception e) {
        logger.error("buildCustomQueryObject: cannot build class ["+customQueryClassName+"]",e);
      }
      return clq;
    }

    public boolean hasCustomQuery() { return this.customQuery!=null; }
    public CustomListResultSet getCustomQuery() { return customQuery; }

    /**
     * Delegates to the custom class with the used fields, preview fields and the request's sort
     * order. Returns an empty Vector when there is no custom class or it throws.
     */
    public Vector runCustomQuery(final HttpSession session,final FlRequest flRequest,final int start,final int nbOfEntries) {
      Vector result=new Vector();
      if (hasCustomQuery()) {
        try {
          result = customQuery.run(session,flRequest,getUsedFields(), getPreviewFields(), 
                      getOrderBy(flRequest.getRequest()), start, nbOfEntries);
        } catch (Exception e) {
          logger.error("runCustomQuery => exception",e);
        }
      }
      return result;
    }

    public boolean hasCustomInSource() { return hasCustomInSource; }

  }

    /**
     * Search form: lines of Field criteria plus mandatory groups that set how many criteria must
     * be filled in. It builds the field-to-target mapping in vectUsedFields, and getQuery combines
     * every field's conditions.
     */
    public static class SearchZone {

        private FlContext context = null;

        private String strIconUrl = null;

        private Vector vectLines = null;

        public Vector getVectLines() {
            return vectLines;
        }

        public void setVectLines(Vector vectLines) {
            this.vectLines = vectLines;
        }
        private Vector vectUsedFields = null;

        private HttpSession session = null;

        /**
         * Mandatory groups by id. They are built before the lines so that each Field can register
         * itself while being constructed.
         */
        private HashMap<String, MandatoryGroup> mandatoryGroups = null;

        public HashMap<String, MandatoryGroup> getMandatoryGroups() {
            return mandatoryGroups;
        }

        /**
         * Serialises each group id with its required count. Groups g1 needing 2 and g2 needing 1
         * give {"g1":2,"g2":1} in map iteration order, and no groups give {}; ids are written
         * unescaped.
         */
        public String getMandatoryGroupsAsJson() {
            String res = "{";
            for (MandatoryGroup mdGp : mandatoryGroups.values()) {
                res += "\"" + mdGp.getId() + "\":" + mdGp.getNbFldRequired() + ",";
            }
            if (res.length() > 1) {
                res = res.substring(0, res.length() - 1);
            }
            res += "}";
            return res;
        }

        public SearchZone(FlContext context, Element pNode, String listCode, boolean isEmbedded, HttpSession session) throws FrontlineException {
            this.context = context;
            this.session = session;
            performSearchZone(pNode, listCode, isEmbedded);
        }

        /**
         * Reads the icon, the mandatory groups and the lines in that order. It then builds the
         * field-to-target mapping and checks that every mandatory group can be satisfied. Errors
         * are rethrown as FrontlineException with the [ListBean.SearchZone] prefix.
         */
        public void performSearchZone(Element pNode, String listCode, boolean isEmbedded) throws FrontlineException {
            NodeList nodes = null;
            NamedNodeMap attList = null;
            try {
                //Look for the icon child
                nodes = pNode.getElementsByTagName("icon");
                // The icon URL is trimmed and loses one leading slash, so " /img/go.gif " becomes
                // "img/go.gif". Empty values and values ending in '/' are rejected; without an
                // icon element, "icons/go.gif" is used.
                if (nodes.getLength() > 0) {
                    attList = nodes.item(0).getAttributes();
                    strIconUrl = (attList.getNamedItem("value") == null) ? null : attList.getNamedItem("value").getNodeValue();
                    if (strIconUrl == null) {
                        throw new FrontlineException("must specified a icon URL for search zone");
                    }
                    strIconUrl = strIconUrl.trim();
                    if ("".equals(strIconUrl) || strIconUrl.endsWith("/")) {
                        throw new FrontlineException("must specified a valid icon URL for search zone");
                    }
                    if (strIconUrl.startsWith("/")) {
                        strIconUrl = strIconUrl.substring(1);
                    }
                    attList = null;
                } else {
                    strIconUrl = "icons/go.gif";
                }

                //Look for the mandotory GroupFiels child
                nodes = null;

                // Groups must exist before the lines are loaded, since each Field looks up its
                // groups in this map.
                mandatoryGroups = buildMandatoryGroups(pNode);
                //Look for the line child
                nodes = pNode.getElementsByTagName("line");
                if (nodes.getLength() > 0) {
                    vectLines = new Vector();
                    for (int i = 0; i < nodes.getLength(); i++) {
                        // Each line becomes a Vector of Field objects. At least one line is
                        // required, and loadLine requires at least one field per line.
                        vectLines.addElement(loadLine(context, (Element) nodes.item(i), listCode, isEmbedded, getSession(), mandatoryGroups));
                    }
                } else {
                    throw new FrontlineException("must specified one line at least");
                }
                nodes = null;

                //contruction du mapping vers SQL
                vectUsedFields = new Vector();
                if (vectLines != null) {
                    for (int i = 0; i < vectLines.size(); i++) {
                        Vector vectFields = (Vector) vectLines.elementAt(i);
                        if (vectFields != null) {
                            for (int j = 0; j < vectFields.size(); j++) {
                                Field field = (Field) vectFields.elementAt(j);

                                // One row per field: "field" is the full name, and "target" is
                                // either the full name again or the Vector of target texts.
                                Hashtable row = new Hashtable();
                                row.put("field", field.getFullName());
                                if (field.getTarget() == null) {
                                    row.put("target", field.getFullName());
                                } else {
                                    row.put("target", field.getTarget());
                                }
                                vectUsedFields.addElement(row);
                            }
                        }
                    }
                }
                // Checked after all fields have registered, since a group's key count grows as
                // fields join. A group needing 3 criteria with only one date field (two keys) is
                // rejected.
                for (MandatoryGroup mg : mandatoryGroups.values()) {
                    if (!mg.isValide()) {
                        throw new FrontlineException("mandarory group '" + mg.getId() + "' is not valid");
                    }
                }
            } catch (FrontlineException ex) {
                throw new FrontlineException("[ListBean.SearchZone] " + ex.getMessage());
            } catch (Exception ex) {
                throw new FrontlineException("[ListBean.SearchZone] " + ex.getClass().getName() + " : " + ex.getMessage());
            }
        }

        /**
         * nb-of-criteria gives the required count. When it is absent or "all" in any case, -1 is
         * passed, which MandatoryGroup treats as every registered key. A non-numeric count throws
         * NumberFormatException.
         */
        private HashMap<String, MandatoryGroup> buildMandatoryGroups(Element pNode) {
            HashMap<String, MandatoryGroup> res = new HashMap<String, MandatoryGroup>();
            NodeList nodes = pNode.getElementsByTagName("mandatory-group");
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                NamedNodeMap attrs = node.getAttributes();
                Node attNbFld = attrs.getNamedItem("nb-of-criteria");
                int nb = -1;
                if ((attNbFld != null) && (!attNbFld.getNodeValue().equalsIgnoreCase("all"))) {
                    nb = Integer.parseInt(attNbFld.getNodeValue());
                }
                MandatoryGroup gp = new MandatoryGroup(attrs.getNamedItem("id").getNodeValue(), nb);
                res.put(gp.getId(), gp);
            }
            return res;
        }

        /**
         * Every field element anywhere under the line is loaded, and a line without any throws.
         */
        private static Vector loadLine(FlContext context, Element pNode, String listCode, boolean isEmbedded, HttpSession pSession, HashMap<String, MandatoryGroup> groups) throws FrontlineException {
            NodeList nodes = pNode.getElementsByTagName("field");
            if (nodes.getLength() <= 0) {
                nodes = null;
                throw new FrontlineException("must specified one field at least");
            } else {
                Vector vectFields = new Vector();
                for (int i = 0; i < nodes.getLength(); i++) {
                    vectFields.addElement(new Field(context, (Element) nodes.item(i), listCode, isEmbedded, pSession, groups));
                }
                nodes = null;
                return vectFields;
            }
        }

        public int getNbLines() {
            return (vectLines == null) ? 0 : vectLines.size();
        }

        public String getIconUrl() {
            return strIconUrl;
        }

        /**
         * Returns 0 for an unknown line index rather than throwing.
         */
        public int getNbFields(int pLine) {
            return (vectLines == null || pLine >= vectLines.size() || pLine < 0) ? 0 : ((Vector) vectLines.elementAt(pLine)).size();
        }

        /**
         * Returns null when either index is out of range.
         */
        public Field getField(int pLine, int pField) {
            Field fldResult = null;
            if (vectLines != null && pLine < vectLines.size() && pLine >= 0 && pField >= 0) {
                Vector vectFields = (Vector) vectLines.elementAt(pLine);
                if (vectFields != null && pField < vectFields.size()) {
                    fldResult = (Field) vectFields.elementAt(pField);
                }
                vectFields = null;
            }
            return fldResult;
        }

        public Vector getUsedFields() {
            return vectUsedFields;
        }

        public HttpSession getSession() {
            return session;
        }

        /**
         * Sum over lines of the tallest field. Since every Field reports 1 and each line holds at
         * least one field, three lines give 3.0.
         */
        public float getEstimatedHeight() {
            float fResult = 0;
            if (vectLines != null) {
                for (int i = 0; i < vectLines.size(); i++) {
                    float fMax = 0;
                    Vector vectFields = (Vector) vectLines.elementAt(i);
                    if (vectFields != null) {
                        for (int j = 0; j < vectFields.size(); j++) {
                            float fHeight = ((Field) vectFields.elementAt(j)).getEstimatedHeight();
                            if (fHeight > fMax) {
                                fMax = fHeight;
                            }
                        }
                    }
                    fResult += fMax;
                }
            }
            return fResult;
        }

        /**
         * Joins every field's conditions with concatQuery, line by line in field order. A
         * FrontlineException while joining is logged, and that field's conditions are left out.
         */
        public String[][] getQuery(HttpServletRequest pRequest, boolean fConsiderDefaultValueForQuery) {

            String[][] strResult = null;

            if (vectLines != null) {
                for (int i = 0; i < vectLines.size(); i++) {
                    Vector vectFields = (Vector) vectLines.elementAt(i);
                    if (vectFields != null) {
                        for (int j = 0; j < vectFields.size(); j++) {
                            try {
                                strResult = Utils.concatQuery(strResult, ((Field) vectFields.elementAt(j)).getQuery(pRequest, fConsiderDefaultValueForQuery), null);
                                Utils.showQuery(null, strResult);
                            } catch (FrontlineException ex) {
                                logger.error("STACK TRACE", ex);
                            }
                        }
                    }
                }
            }
            return strResult;
        }
    }

    /**
     * Group of search criteria of which a minimum number must be submitted, identified by id.
     * Fields register through addFld, and ListBean.isValid counts request parameter names against
     * the registered keys.
     */
    public static class MandatoryGroup {

        private final String id;
        private int nbFldRequired;
        private final HashMap<String, Field> flds;
        /**
         * True when created with -1; every addFld then raises nbFldRequired to the number of
         * registered keys.
         */
        private boolean all = false;

        public HashMap<String, Field> getFlds() {
            return flds;
        }

        public MandatoryGroup(String aId, int aNbFldRequired) {
            id = aId;
            all = (aNbFldRequired == -1);
            nbFldRequired = aNbFldRequired;
            flds = new HashMap<String, Field>();
        }

        /**
         * True when the registered keys reach the required count. A group in all mode is always
         * valid because its count tracks the number of keys.
         */
        public boolean isValide() {
            return flds.size() >= nbFldRequired;
        }

        /**
         * Range types register two keys, the full name plus "$From" and plus "$To", so either
         * submitted bound counts toward the group. Other fields register their full name. Adding a
         * second field with the same full name replaces the first without growing the count.
         */
        public void addFld(Field aFld) {
            if (aFld.isDate() || aFld.isDecimal() || aFld.isInteger() || aFld.isTime()) {
                flds.put(aFld.getFullName() + "$From", aFld);
                flds.put(aFld.getFullName() + "$To", aFld);
            } else {
                flds.put(aFld.getFullName(), aFld);
            }
            if(all) 
                nbFldRequired=flds.size();
        }

        public String getId() {
            return id;
        }

        public int getNbFldRequired() {
            return nbFldRequired;
        }

        public int getNbFldAdded() {
            return flds.size();
        }
    }

    /**
     * Action links of the list, kept in four parallel lists indexed alike: label, URL expression,
     * mass-select flag and layer flag. The create and excelExport attributes switch record
     * creation and Excel export.
     */
    public static class ActionsMenu {

        private final ArrayList<String> lbls = new ArrayList<String>();
        private final ArrayList<SyntaxNode> syntaxNodes = new ArrayList<SyntaxNode>();
        private boolean canCreate = true;
        private final ArrayList<Boolean> lstMassSelect = new ArrayList<Boolean>();
        private final ArrayList<Boolean> lstLayer = new ArrayList<Boolean>();
        private boolean fHasExcelExport = true;

        public boolean canCreate() {
            return canCreate;
        }

        public boolean fHasExcelExport() {
            return fHasExcelExport;
        }

        /**
         * Reads the flags and every action element under the node. An action without a label, or
         * whose label or URL text is empty or unparsable, is logged and skipped.
         */
        public ActionsMenu(FlContext context, Element pNode, String lstCode) throws FrontlineException {

            // getAttribute returns an empty string for a missing attribute, so an absent create or
            // excelExport counts as true. "true", "1" and "yes" in any case also give true, and
            // anything else gives false.
            String createAtt = pNode.getAttribute("create");
            if (createAtt != null) {
                canCreate = (createAtt.equalsIgnoreCase("") || createAtt.equalsIgnoreCase("true") || createAtt.equalsIgnoreCase("1") || createAtt.equalsIgnoreCase("yes"));
            }
            
            String excelExportAtt = pNode.getAttribute("excelExport");
            if (excelExportAtt != null) {
                fHasExcelExport = (excelExportAtt.equalsIgnoreCase("") || excelExportAtt.equalsIgnoreCase("true") || excelExportAtt.equalsIgnoreCase("1") || excelExportAtt.equalsIgnoreCase("yes"));
            }

            context.getDataDictionary().getTable("sql", "Objects");
            NodeList nodes;
            nodes = pNode.getElementsByTagName("action");
            String nodeValue;
            boolean fHasMassSelect = false;
            boolean fHasLayer = false;
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                fHasMassSelect = false; //par defaut l'action n'est pas dans boxes
                if (((Element) node).hasAttribute("massSelect")) {
                    fHasMassSelect = "true".equals(((Element) node).getAttribute("massSelect"));
                }
                fHasLayer = false;
                if (((Element) node).hasAttribute("layer")) {
                    fHasLayer = "true".equals(((Element) node).getAttribute("layer"));
                }
                NamedNodeMap attList = node.getAttributes();
                Node tmpNode = null;
                String lbl = null;
                if ((tmpNode = attList.getNamedItem("label")) != null) {
                    try {
                        // The label comes from the attribute node's text through getNodeValue. The
                        // element's own text is the URL expression, parsed without an evaluator.
                        lbl = getNodeValue(tmpNode);
                        nodeValue = getNodeValue(node);
                        SyntaxNode snode = SyntaxNode.parse(nodeValue);
                        addAction(lbl, snode, fHasMassSelect, fHasLayer);
                    } catch (Exception e) {
                        logger.error("[ActionsMenu][" + lstCode + "]:" + e.getMessage(), e);
                    }
                } else {
                    logger.error("[ActonsMenu][" + lstCode + "] the attribut 'label' is missing on the action " + i);
                }

            }

        }

        /**
         * Appends to all four lists together, so one index addresses the same action in each.
         */
        private void addAction(String lbl, SyntaxNode nodeUrl, boolean fHasMassSelect, boolean fHasLayer) {

            lbls.add(lbl);
            syntaxNodes.add(nodeUrl);
            lstMassSelect.add(fHasMassSelect);
            lstLayer.add(fHasLayer);
        }

        public int size() {
            return lbls.size();
        }

        public SyntaxNode getUrlNode(int index) {
            return syntaxNodes.get(index);
        }

        /**
         * For the label "$LBL:act.new:New", with the prefix checked in any case, this returns
         * "act.new"; plain labels return null. A $LBL label needs a second colon, otherwise
         * substring throws.
         */
        public String getCodeLabel(int index) {
            String str = lbls.get(index);
            if (str.toUpperCase().indexOf("$LBL:") == 0) {
                return str.substring(5, str.indexOf(":", 5));
            } else {
                return null;
            }
        }

        /**
         * Returns the text after the second colon ("New" in the example above), or the whole label
         * when there is no $LBL prefix.
         */
        public String getDefaultLabel(int index) {
            String str = lbls.get(index);
            if (str.toUpperCase().indexOf("$LBL:") == 0) {
                return str.substring(str.indexOf(":", 5) + 1);
            } else {
                return str;
            }

        }

        public boolean isMassSelectAction(int index) {
            return lstMassSelect.get(index);
        }

        public boolean hasMassSelectAction() {
            return lstMassSelect.contains(true);
        }

        public boolean isLayerAction(int index) {
            return lstLayer.get(index);
        }

        public boolean hasLayerAction() {
            return lstLayer.contains(true);
        }

    }

    /**
     * Conditional CSS class: the element text is an expression evaluated per row, and its result
     * is the class name. Its variable names are exposed so the owning column or zone selects them.
     */
    public static class CssClass {

        private FlContext context = null;
        private Node parentNode = null; //it often a [filed] or [grid] node
        private SyntaxNode syntaxNode = null;
        private Vector usedFields = null; //@> field using in the syntaxNode

        public CssClass(FlContext context, Element pNode) throws FrontlineException {
            this.context = context;
            parentNode = pNode;
            syntaxNode = null;
            analyzeNodeCssclass(pNode);
        }

        /**
         * Parses the text with the workflow evaluator. An empty element or a parse error throws
         * FrontlineException, which makes the enclosing Cell or ResultZone fail.
         */
        private void analyzeNodeCssclass(Element pNode) throws FrontlineException {

            NamedNodeMap attList = null;
            NodeList nodes = null;

            usedFields = new Vector();

            //Charge le style
            try {

                attList = pNode.getAttributes();
                String nodeValue = Filter.getNodeValue(pNode);

                syntaxNode = SyntaxNode.parse(nodeValue, context.getWorkflowManager().getWorkflowEvaluator());

                // variable nodes of the expression
                Vector vectVar = syntaxNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                if (vectVar != null) {
                    usedFields.addAll(vectVar);
                }
            } catch (Exception e) {
                throw new FrontlineException("Cannot analyse the cssclass");
            }

        }

        /**
         * Evaluation errors are logged and give null, which callers skip; a result that is not a
         * String fails the cast and ends the same way.
         */
        public String getCssclass(HttpSession pSession, Hashtable row) {
            String cssClass = null;
            try {
                cssClass = (String) syntaxNode.eval(pSession, row);
            } catch (Exception e) {
                logger.error("getCssClass, exception in evaluation of syntax node", e);
            }

            return cssClass;
        }

        public Vector getUsedFields() {
            return usedFields;
        }
    }

    /**
     * Each constructor sets SQL_TABLE_NAME to "List"; this one leaves the context unset.
     */
    public ListBean() throws FrontlineException {
        super();
        SQL_TABLE_NAME = "List";
    }

    public ListBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "List";
        this.context = context;

    }

    /**
     * Loads the row by id through populateFromID. A FrontlineException is rethrown with the id in
     * its message.
     */
    public ListBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "List";
        this.context = context;
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ListBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Like the id constructor, but the context comes from the session through initializeContext,
     * which runs before loading.
     */
    public ListBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "List";

        this.session = session;

        this.initializeContext(session);

        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[ListBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * The resultSet must contains all field from the list.
     *
     * @param rs
     * @param context
     * @throws com.miriro.frontline.FrontlineException
     * @throws com.miriro.frontline.AccessDeniedException
     */
    public ListBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        // Fills the bean from the current row of rs. A SQLException is only logged, so the bean
        // may be left partly filled.
        super();
        SQL_TABLE_NAME = "List";

        this.context = context;

        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[ListBean] SQLException : " + ex.getMessage());
            logger.error("[ListBean] SQLState : " + ex.getSQLState());
            logger.error("[ListBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * The resultSet must contains all field from the list.
     *
     * @param rs
     * @param session
     * @throws com.miriro.frontline.FrontlineException
     * @throws com.miriro.frontline.AccessDeniedException
     */
    public ListBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "List";

        this.session = session;

        this.initializeContext(session);

        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[ListBean] SQLException : " + ex.getMessage());
            logger.error("[ListBean] SQLState : " + ex.getSQLState());
            logger.error("[ListBean] Vendor : " + ex.getErrorCode());
        }
    }

    public ListBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "List";

        this.session = session;

        this.initializeContext(session);
    }

/* GETTER */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        // Null means the date was never loaded or set.
        if (lstCrDt != null) {
            return lstCrDt;
        } else {
            throw new FieldNotInitializedException("LstCrDt");
        }
    }

    @Override
    public String getCreID() throws FieldNotInitializedException {
        // An empty string counts as unset: the field is reset to null before
        // FieldNotInitializedException is thrown. The other string getters follow the same rule.
        if (lstCreID == null || "".equals(lstCreID)) {
            lstCreID = null;
            throw new FieldNotInitializedException("LstCreID");
        }

        return lstCreID;
    }

    @Override
    public String getID() throws FieldNotInitializedException {
        if (lstID == null || "".equals(lstID)) {
            lstID = null;
            throw new FieldNotInitializedException("LstID");
        }

        return lstID;
    }

    public String getLstCode() throws FieldNotInitializedException {
        if (lstCode == null || "".equals(lstCode)) {
            lstCode = null;
            throw new FieldNotInitializedException("LstCode");
        }

        return lstCode;
    }

    public String getLstContent() throws FieldNotInitializedException {
        if (lstContent == null || "".equals(lstContent)) {
            lstContent = null;
            throw new FieldNotInitializedException("LstContent");
        }

        return lstContent;
    }

    public Date getLstCrDt() throws FieldNotInitializedException {
        if (lstCrDt != null) {
            return lstCrDt;
        } else {
            throw new FieldNotInitializedException("LstCrDt");
        }
    }

    public String getLstCreID() throws FieldNotInitializedException {
        if (lstCreID == null || "".equals(lstCreID)) {
            lstCreID = null;
            throw new FieldNotInitializedException("LstCreID");
        }

        return lstCreID;
    }

    public String getLstID() throws FieldNotInitializedException {
        if (lstID == null || "".equals(lstID)) {
            lstID = null;
            throw new FieldNotInitializedException("LstID");
        }

        return lstID;
    }

    public String getLstLabel() throws FieldNotInitializedException {
        if (lstLabel == null || "".equals(lstLabel)) {
            lstLabel = null;
            throw new FieldNotInitializedException("LstLabel");
        }

        return lstLabel;
    }

    /**
     * Integer.MIN_VALUE marks a NULL column, as set by populateStandardsFromRS.
     */
    public int getLstMbm() throws FieldNotInitializedException {
        if (lstMbm != Integer.MIN_VALUE) {
            return lstMbm;
        } else {
            throw new FieldNotInitializedException("LstMbm");
        }
    }

    public int getLstMbs() throws FieldNotInitializedException {
        if (lstMbs != Integer.MIN_VALUE) {
            return lstMbs;
        } else {
            throw new FieldNotInitializedException("LstMbs");
        }
    }

    public String getLstModID() throws FieldNotInitializedException {
        if (lstModID == null || "".equals(lstModID)) {
            lstModID = null;
            throw new FieldNotInitializedException("LstModID");
        }

        return lstModID;
    }

    public String getLstName() throws FieldNotInitializedException {
        if (lstName == null || "".equals(lstName)) {
            lstName = null;
            throw new FieldNotInitializedException("LstName");
        }

        return lstName;
    }

    public String getLstObjID() throws FieldNotInitializedException {
        if (lstObjID == null || "".equals(lstObjID)) {
            lstObjID = null;
            throw new FieldNotInitializedException("LstObjID");
        }

        return lstObjID;
    }

    public Date getLstUpd() throws FieldNotInitializedException {
        if (lstUpd != null) {
            return lstUpd;
        } else {
            throw new FieldNotInitializedException("LstUpd");
        }
    }

    public int getMbm() throws FieldNotInitializedException {
        if (lstMbm != Integer.MIN_VALUE) {
            return lstMbm;
        } else {
            throw new FieldNotInitializedException("LstMbm");
        }
    }

    public int getMbs() throws FieldNotInitializedException {
        if (lstMbs != Integer.MIN_VALUE) {
            return lstMbs;
        } else {
            throw new FieldNotInitializedException("LstMbs");
        }
    }

    /**
     * Kept as an alias of getLstDispCrit.
     */
    @Deprecated
    public String getDispCrit() throws FieldNotInitializedException {
        return getLstDispCrit();
    }

    public String getLstDispCrit() throws FieldNotInitializedException {
        if (lstDispCrit == null || "".equals(lstDispCrit)) {
            lstDispCrit = null;
            throw new FieldNotInitializedException("lstDispCrit");
        }

        return lstDispCrit;
    }

    @Override
    public String getModID() throws FieldNotInitializedException {
        if (lstModID == null || "".equals(lstModID)) {
            lstModID = null;
            throw new FieldNotInitializedException("LstModID");
        }

        return lstModID;
    }

    /**
     * Linear search by equals; str must not be null.
     */
    private boolean contains(ArrayList<String> list, String str) {
        for (String val : list) {
            if (str.equals(val)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks request parameter names against the search zone's mandatory groups. Each distinct
     * name found among a group's keys lowers that group's remaining count, and true is returned as
     * soon as any group reaches zero. Values are not inspected, so an empty parameter still
     * counts. With no search zone or no groups, the request is valid.
     */
    public boolean isValid(HttpServletRequest pRequest) {
        if ((searchZone != null) && (searchZone.mandatoryGroups != null) && !searchZone.mandatoryGroups.isEmpty()) {
            // Working copy of the required counts. For {g1=2}, parameters "A" and "B$From" that
            // are both keys of g1 take it from 2 to 1 and then return true.
            HashMap<String, Integer> mdGps = new HashMap<String, Integer>();
            for (String idMdGp : searchZone.mandatoryGroups.keySet()) {
                mdGps.put(idMdGp, searchZone.mandatoryGroups.get(idMdGp).getNbFldRequired());
            }
            Enumeration enNameParam = pRequest.getParameterNames();
            ArrayList<String> params = new ArrayList<String>();
            while (enNameParam.hasMoreElements()) {
                String key = (String) enNameParam.nextElement();
                // Repeated parameter names are counted once.
                if (!contains(params, key)) {
                    params.add(key);
                    for (String idMdGp : searchZone.getMandatoryGroups().keySet()) {
                        if (!searchZone.mandatoryGroups.get(idMdGp).getFlds().containsKey(key)) {
                            continue;
                        } else {
                            int cpt = mdGps.get(idMdGp).intValue() - 1;
                            logger.debug("isValid() " + key + ":" + pRequest.getParameter(key) + " > " + idMdGp + ":" + cpt);
                            if (cpt <= 0) {
                                return true;
                            } else {
                                mdGps.put(idMdGp, cpt);
                            }
                        }
                    }
                }
            }
            // No group reached zero, so the remaining counts are logged as id=remaining/required
            // before returning false.
            String msg = "";
            for (String idMdGp : mdGps.keySet()) {
                msg += idMdGp + "=" + mdGps.get(idMdGp) + "/" + searchZone.mandatoryGroups.get(idMdGp).getNbFldRequired() + ", ";
            }
            if (msg.length() > 2) {
                msg = msg.substring(0, msg.length() - 2);
            }
            logger.info("search on list " + lstCode + " can't be done because no mandatory group is valid (<=0): " + msg);
            return false;
        }
        return true;
    }

    /**
     * Reads page size and page number from the big-tabs navigation parameters, built with the list
     * code when embedded. Missing or non-numeric values become 0.
     */
    public Vector getResultData(HttpSession pSession, HttpServletRequest pRequest, boolean fConsiderDefaultValue) throws FrontlineException, BadStringOperationException {

        FlRequest flRequest = new FlRequest(pRequest);

        MiriroBigTabsNavigation ebtn = isEmbedded() ? new MiriroBigTabsNavigation(flRequest, lstCode) : new MiriroBigTabsNavigation(flRequest);
        String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
        String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);
        int nQty = 0;
        try {
            nQty = Integer.parseInt(strQty);
        } catch (Exception ex) {
        }
        int nPage = 0;
        try {
            nPage = Integer.parseInt(strPage);
        } catch (Exception ex) {
        }

        return getResultData(pSession, pRequest, nPage, nQty, fConsiderDefaultValue);
    }

    /**
     * realQuantity defaults to the page size.
     */
    public Vector getResultData(HttpSession pSession, HttpServletRequest pRequest, int pageNumber, int quantity, boolean fConsiderDefaultValue) throws FrontlineException, BadStringOperationException {
        return getResultData(pSession, pRequest, pageNumber, quantity, quantity, fConsiderDefaultValue);
    }

    public Vector getResultData(HttpSession pSession, HttpServletRequest pRequest, int pageNumber, int quantity, int realQuantity, boolean fConsiderDefaultValue) throws FrontlineException, BadStringOperationException {
        return getResultData(pSession, pRequest, pageNumber, quantity, realQuantity, fConsiderDefaultValue, (String[][]) null);
    }

    /**
     * Fetches one page of result rows. parse() runs first if needed and mandatory groups are
     * checked. Then either the custom result class runs, or a query is built from the search
     * conditions, the filter and additionalQuery joined with concatQuery. Rows start at pageNumber
     * * quantity, and realQuantity + 1 rows are requested, so page 2 of 20 starts at 40 and asks
     * for 21, while 0 stays 0. Returns null when the list object has no SQL name or no used
     * fields.
     */
    public Vector getResultData(HttpSession pSession, HttpServletRequest pRequest, int pageNumber, int quantity, int realQuantity, boolean fConsiderDefaultValue, String[][] additionalQuery) throws FrontlineException, BadStringOperationException {
        if (resultZone == null) {
            parse();
        }

        if (!isValid(pRequest)) {
            // A failed mandatory-group check is reported as BadStringOperationException.
            throw new BadStringOperationException("mandatory group not valid");
        }

        FlRequest flRequest = new FlRequest(pRequest);
        String defaultSearch = flRequest.getRequestParameterOrAttribute("defaultSearch");
        // A defaultSearch value is stored as a request attribute under the name of the first field
        // of the first search line.
        if (defaultSearch != null && searchZone.getField(0, 0) != null) {
            flRequest.setAttribute(searchZone.getField(0, 0).getName(), defaultSearch);
        }

        Vector vectResult = null;
        if (resultZone.hasCustomQuery()) { // Use custom query
            // The custom class receives the same start row and quantity + 1, with 0 kept as 0.
            vectResult = resultZone.runCustomQuery(pSession, flRequest, pageNumber * quantity, quantity == 0 ? 0 : quantity + 1);
        } else {
            String strObjSql = null;
            if (lstObjID != null) {
                strObjSql = context.getDataDictionary().getTable("id", lstObjID).getObjSql();
            }
            if (strObjSql != null) {

                String[][] strQuery = (String[][]) null;
                if (searchZone != null) {
                    strQuery = searchZone.getQuery(pRequest, fConsiderDefaultValue);
                }

                if (resultFilter != null) {
                    String[][] tmpQuery = resultFilter.getQuery(pSession, pRequest);
                    strQuery = Utils.concatQuery(strQuery, tmpQuery, null);
                }

                if (additionalQuery != null) {
                    strQuery = Utils.concatQuery(strQuery, additionalQuery, null);
                }

                // Selected columns are the result zone's used fields plus the preview fields,
                // merged through a HashSet, plus the bare column names of the sort order added by
                // mergeTab.
                if ((resultZone != null) && (resultZone.getUsedFields() != null) && !resultZone.getUsedFields().isEmpty()) {

                    Vector vectFields = resultZone.getUsedFields();
                    HashSet hashVect = new HashSet(vectFields);
                    Vector prvwFields = resultZone.getPreviewFields();
                    if (prvwFields != null) {
                        hashVect.addAll(resultZone.getPreviewFields());
                    }
                    vectFields = new Vector(hashVect);
                    String[] strFields = (String[]) vectFields.toArray(new String[resultZone.getUsedFields().size()]);
                    String[] strOrderBy = resultZone.getOrderBy(pRequest);

                    logger.debug("[ListBean.getResultData()]");
                    Utils.showQuery(strFields, strQuery);
                    Utils.showQuery(strOrderBy, (String[][]) null);

                    // The sort field must be part of the fields list. We include it here.
                    strFields = mergeTab(strFields, strOrderBy);
                    // The SQL text is built only for debug logging; listSummary runs the actual
                    // query.
                    if (logger.isDebugEnabled()) {
                        String SQL = new SqlQuery(pSession, context, strObjSql, strFields, strQuery, strOrderBy, false).getSQL();
                        logger.debug(SQL);
                    }
                    vectResult = BasicBean.listSummary(pSession, strObjSql, strFields, strQuery, strOrderBy, pageNumber * quantity, realQuantity == 0 ? 0 : realQuantity + 1, false);
                }
            }
        }
        return vectResult;
    }

    /**
     * Adds the sort columns to the selected fields without duplicates, losing order through the
     * HashSet. Fields [A, B] with order ["C DESC", "A"] give A, B and C in some order.
     */
    private String[] mergeTab(String[] strFields, String[] strOrderBy) {
        if (strOrderBy == null) {
            return strFields;
        }
        List<String> fields = Arrays.asList(strFields);
        List<String> orderBy = getFieldsList(strOrderBy);
        Set<String> result = new HashSet<String>();
        result.addAll(fields);
        result.addAll(orderBy);

        return result.toArray(strFields);
    }

    /**
     * Keeps the text before the first space of each sort expression, so "Date DESC" gives "Date".
     */
    private List<String> getFieldsList(String[] strOrderBy) {

        List<String> result = new ArrayList<String>();

        for (int i = 0; i < strOrderBy.length; i++) {
            result.add(strOrderBy[i].split(" ")[0]);
        }

        return result;
    }

    /**
     * Counts matching rows by listing only the id column (radical plus "ID") with no paging or
     * sort and taking the list size. Custom result classes and additional conditions are not used
     * here.
     */
    public int getResultCount(HttpSession pSession, HttpServletRequest pRequest, boolean fConsiderDefaultValue) throws FrontlineException {

        if (resultZone == null) {
            parse();
        }

        Vector vectResult = null;
        int countResult = 0;

        String strObjSql = null;
        String objRadical = null;
        if (lstObjID != null) {
            ObjectsBean object = context.getDataDictionary().getTable("id", lstObjID);
            objRadical = object.getObjRadical();
            strObjSql = object.getObjSql();
        }
        if (strObjSql != null) {

            String[][] strQuery = (String[][]) null;
            if (searchZone != null) {
                strQuery = searchZone.getQuery(pRequest, fConsiderDefaultValue);
            }

            if (resultFilter != null) {
                strQuery = Utils.concatQuery(strQuery, resultFilter.getQuery(pSession, pRequest), null);
            }

            if (resultZone != null) {
                logger.warn("[ListBean.getResultData()]");
                String[] strFields = new String[]{objRadical + "ID"};
                vectResult = BasicBean.listSummary(pSession, strObjSql, strFields, strQuery, null, 0, 0, false);
                if (vectResult != null) {
                    countResult = vectResult.size();
                }
            }
        }
        return countResult;
    }

    /**
     * Count used by the counter. A custom result class reports its own count; with withRight true,
     * the row-listing count above is used. Otherwise a count(*) statement is run directly on a
     * connection from the context.
     */
    public int getResultCount(HttpSession pSession, HttpServletRequest pRequest, boolean withRight, boolean fConsiderDefaultValueForQuery) throws FrontlineException {
        if (resultZone == null) {
            parse();
        }
        if (resultZone.hasCustomQuery()) {
            return resultZone.getCustomQuery().getNumberOfResults();
        } else {
            if (withRight) {
                return getResultCount(pSession, pRequest, fConsiderDefaultValueForQuery);
            } else {
                if (resultZone == null) {
                    parse();
                }

                Vector vectResult = null;
                int countResult = 0;

                String strObjSql = null;
                String objRadical = null;
                if (lstObjID != null) {
                    ObjectsBean object = context.getDataDictionary().getTable("id", lstObjID);
                    objRadical = object.getObjRadical();
                    strObjSql = object.getObjSql();
                }
                if (strObjSql != null) {

                    String[][] strQuery = (String[][]) null;
                    if (searchZone != null) {
                        strQuery = searchZone.getQuery(pRequest, fConsiderDefaultValueForQuery);
                    }

                    if (resultFilter != null) {
                        strQuery = Utils.concatQuery(strQuery, resultFilter.getQuery(pSession, pRequest), null);
                    }

                    if ((resultZone != null) && (resultZone.getUsedFields() != null) && !resultZone.getUsedFields().isEmpty()) {
                        resultZone.getUsedFields();
                        String[] strFields = new String[]{objRadical + "ID"};
                        String[] strOrderBy = new String[0];
                        SqlQuery sqlQuery = new SqlQuery(pSession, context, strObjSql, strFields, strQuery, null, false);
                        String sqlString = sqlQuery.getSQL();
                        // The generated SELECT is cut at its first "FROM" and prefixed with the
                        // count expression. indexOf is case-sensitive, so the generated text must
                        // contain "FROM" in upper case.
                        sqlString = "Select count(*) as EDL_CNT " + sqlString.substring(sqlString.indexOf("FROM"));

                        Connection con = null;
                        Statement stmt = null;
                        try {
                            // SQL errors are logged and leave the count at 0. The statement and
                            // connection are closed in finally, and close errors are ignored.
                            con = context.getConnection();
                            stmt = con.createStatement();
                            ResultSet rs = stmt.executeQuery(sqlString);
                            if (rs.next()) {
                                countResult = rs.getInt("EDL_CNT");
                            }
                        } catch (SQLException e) {
                            logger.error("Counter query [" + sqlString + "] SQL Exception:" + e.getMessage(), e);
                        } catch (Exception e) {
                            logger.error("Counter query [" + sqlString + "] Exception:" + e.getMessage(), e);
                        } finally {
                            try {
                                stmt.close();
                            } catch (Exception ex) {
                            }
                            try {
                                con.close();
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
                return countResult;
            }
        }
    }

    /**
     * Parses the definition on first use; a parse error propagates as FrontlineException.
     */
    public ResultZone getResultZone() throws FrontlineException {
        if (resultZone == null) {
            parse();
        }
        return resultZone;
    }

    /**
     * Also parses on first use; returns null when the XML has no search element.
     */
    public SearchZone getSearchZone() throws FrontlineException {
        if (resultZone == null) {
            parse();
        }
        return searchZone;
    }

    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (lstUpd != null) {
            return lstUpd;
        }

        throw new FieldNotInitializedException("LstUpd");
    }

    /**
     * Convenience overloads forwarding to the general list method with table name "List", null for
     * any missing query or order, 0 for begin index and entry count, and false for andThenOr.
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        return list(context, "List", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "List", query, null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(context, "List", query, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "List", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "List", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "List", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "List", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "List", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "List", query, null, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(context, "List", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "List", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "List", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * Same defaults as above, with the session in place of a context.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session, "List", (String[][]) null, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "List", query, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(session, "List", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "List", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "List", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "List", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "List", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "List", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "List", query, null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String orderBy[]) throws SyntaxException, FrontlineException {
        return list(session, "List", (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "List", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "List", (String[][]) null, null, beginIndex, nbEntry, false);
    }

    /**
     * These listSummary overloads call BasicBean.listSummary for the List table with the same
     * defaults as list.
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String orderBy[]) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String[] fields, String orderBy[]) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "List", fields, (String[][]) null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String orderBy[]) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String orderBy[], int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String orderBy[], int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String orderBy[], boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "List", fields, query, null, beginIndex, nbEntry, false);
    }

  // [Methods]

  public static Vector listSummary(HttpSession pSession, String[] pSelectCol, String[][] pWhereVal, int pStartIdx, int pNbRow, boolean pAndThenOr) throws SyntaxException, FrontlineException {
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

  /**
   * Parses lstContent as XML and builds the search zone, the filter, the result zone and the
   * actions menu, in that order. Search, filter and actions may each appear at most once, and
   * result exactly once, anywhere in the document. resultZone is assigned after the search zone
   * and filter, so a failure before it leaves resultZone null and the next lazy caller parses
   * again.
   */
  public void parse() throws FrontlineException 
  {
    Document doc = null;
    try 
    {
	    try 
	    {
	      if (lstContent == null) 
	      {
	        throw new FrontlineException("empty content");
	      }
	      
	      // External entities and external DTDs are not loaded
	      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	      // lstContent is converted to UTF-8 bytes for the parser.
	      doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(lstContent.getBytes("UTF-8")));
	      
        // Search zone
			  NodeList nodes = doc.getElementsByTagName("search");
			  if (nodes.getLength() > 1) {
			    throw new FrontlineException("too many 'search' elements");
			  }
        // Search
        if (nodes.getLength() == 1) {
          // The search zone receives the list code, the embedded flag and this bean's session,
          // which the Field instances keep.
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
	      // Every error keeps the list code in its message; SAX parse errors also log the line and
	      // column.
	      throw new FrontlineException("[ListBean.parse()][" + lstCode + "] FrontlineException : " + ex.getMessage(), ex);
	    }
	    catch (SAXParseException ex)
	    {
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
  
  /**
   * Copies list columns from request parameters. A sent parameter is translated by
   * Utils.translateParam, trimmed and stored, with blank becoming null. A name listed in
   * $$presentFields but not sent is cleared, so $$presentFields=LstCode|LstName with only LstCode
   * sent sets LstCode and clears LstName. Columns mentioned in neither place keep their values.
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest pRequest) throws FrontlineException {
    Enumeration names = pRequest.getParameterNames();
    
    // $$multivalSeparator defaults to "|" and splits $$presentFields.
    String multivalSeparator = Utils.translateParam(context, pRequest.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }
    
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, pRequest.getParameter("$$presentFields")), multivalSeparator);
    
    Vector attributeNames = new Vector();
    while(names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }
    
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
  
  /**
   * Reads every List column from the current row and trims the strings. NULL integers become
   * Integer.MIN_VALUE through wasNull, which has to follow its getInt directly.
   */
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
		
		// On Oracle, LstContent is a CLOB read whole with getSubString from position 1. A read
		// error is logged and leaves lstContent as it was.
		if (context.isDbOracle()) {
        java.sql.Clob clobContent = rs.getClob("LstContent");
        if (clobContent != null) {
            try {
                lstContent = clobContent.getSubString(1, (int) clobContent.length());
            } catch (SQLException sqle) {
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
	  // wasNull reports on this getInt, so a NULL LstMbm maps to Integer.MIN_VALUE.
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
  
  /**
   * Writes lstContent, which saveStandards leaves out. On Oracle the CLOB is emptied, locked with
   * SELECT ... FOR UPDATE, written and stored with an UPDATE in one transaction with auto-commit
   * off; other databases use a single prepared UPDATE. All errors are logged as warnings and not
   * rethrown.
   */
  @Override
  protected void postSave() throws FrontlineException {
      if (context.isDbOracle()) {
          String reqEmptyClob = "UPDATE List set LstContent = EMPTY_CLOB() where LstID = " + Utils.formatToSQL(context, lstID);
          String reqLock = "SELECT LstContent from List where LstID = " + Utils.formatToSQL(context, lstID) + " FOR UPDATE"; 
          String reqUpdateClob = "UPDATE List set LstContent = ? where LstID = " + Utils.formatToSQL(context, lstID);
          Connection con = null;
          Statement stmt = null;
          try {
              con = context.getConnection();
              // Auto-commit is turned off so that the empty-CLOB update, the lock and the write
              // share one transaction; the finally block turns it back on.
              con.setAutoCommit(false);
              stmt = con.createStatement();
              int nb = stmt.executeUpdate(reqEmptyClob);
              stmt.close();
              // Continues only when exactly one row has this id.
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
                              // CLOB class. If the method does not exist, the content is written
                              // through the standard Clob.setString instead.
                              Method putStringMethod = oracleClob.getClass().getMethod("putString", params);
                              Object[] paramValues = new Object[] {new Long(1), lstContent};
                              Integer nbCharI = (Integer)putStringMethod.invoke(oracleClob, paramValues);
                          }
                          catch (NoSuchMethodException e) {
                              ((Clob) oracleClob).setString(1, lstContent);
                              logger.warn("NoSuchMethodException " + e.getMessage());
                          }
                          // The written CLOB is bound back into the row and the transaction is
                          // committed.
                          pstmt = con.prepareStatement(reqUpdateClob);
                          pstmt.setClob(1, (Clob)oracleClob);
                          pstmt.executeUpdate();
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
              
              // Rollback undoes the empty-CLOB update whenever the commit was not reached.
              con.rollback();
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
                      con.rollback();
                  } 
                  catch (SQLException sqle) 
                  {
                  }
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
			// The statement text is passed through Utils.formatPreparedStatementQueryForUnicode
			// for parameter 1 before the content is bound.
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
  
  /**
   * Appends column names and SQL-formatted values in matching order, writing the literal null for
   * null strings and for Integer.MIN_VALUE integers. LstContent is not included because postSave
   * writes it.
   */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    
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
  /**
   * Trims the value; null or blank input stores null. The other string setters behave the same
   * way.
   */
  @Override
  protected void setCreID(String newLstCreID) {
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
   * Stored as given; Integer.MIN_VALUE is saved as NULL.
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


  /**
   * Logs used and total heap in kilobytes at debug level; total 2048k with 512k free logs "[MEM]
   * 1536k / 2048k".
   */
  public static void showMemoryUsage()
  {
    Runtime rt = Runtime.getRuntime();
    long freeMem = rt.freeMemory() / 1024;
    long totalMem = rt.totalMemory() / 1024;
    logger.debug("[MEM] " + (totalMem - freeMem) + "k / " + totalMem + "k");
  }

  /**
   * Same as above, with pStr used as the prefix in place of "[MEM]" when given.
   */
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
   * Same rule as Field.getNodeContent: direct text and CDATA only, trimmed, and null when there is
   * none.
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
   * Concatenates direct text and CDATA children and trims them. An element without such text
   * throws FrontlineException naming the element; <query> A=1 </query> gives "A=1".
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
   * Evaluates a link expression for one row; a null node or any evaluation error gives null.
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
   * Computed once and cached in the result zone: the list is updatable when any column kept a
   * valid updFld. parse() must have run, since resultZone is used directly.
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
   * False when there is no actions element.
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
  
  /**
   * True when any column has groupBy; parse() must have run.
   */
  public boolean isGroupedBy() {
    return resultZone.isGroupedBy;
  }
}
