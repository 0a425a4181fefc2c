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

@MiriroMetaData
public class ListBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(ListBean.class);

	public enum CounterType { NO_COUNTER, NO_RIGHTS, WITH_RIGHTS };
	
	private String			lstID				= null;
	private String			lstCode				= null;
	private String			lstName				= null;
	private String			lstLabel			= null;
	private String			lstObjID			= null;
	private String			lstContent			= null;
	private String			lstCreID			= null;
	private String			lstModID			= null;
	private Date			lstCrDt				= null;
	private Date			lstUpd				= null;
	private int				lstMbm				= Integer.MIN_VALUE;
	private int				lstMbs				= Integer.MIN_VALUE;
	private String			lstDispCrit			= null;
	public static final int CHOICE_NONE 			= -1;
	public static final int CHOICE_SELECT 			= 0;
	public static final int CHOICE_SELECT_MULTIPLE	= 1;
	public static final int CHOICE_RADIO 			= 2;
	public static final int CHOICE_CHECKBOX 		= 3;

	private Filter			resultFilter		= null;
	private ResultZone		resultZone			= null;
	private SearchZone		searchZone			= null;
	private ActionsMenu		actionsMenu			= null;

	private boolean			embedded			= false;

	/**
	 * Inner class: a Cell needs an enclosing ListBean and reads its lstCode and lstObjID.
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
		private String				updFld			= null;
		private Vector				cssClasses		= null;
		private String				strLinkToolTip	= null;
		private String[]			groupBy			= null;
		private int					maxLength		= -1;

		public Cell(FlContext context, Element pNode) throws FrontlineException {
			this(context, pNode, false);
		}

		public Cell(FlContext context, Element pNode, boolean hasInSource) throws FrontlineException {
			NodeList	nodes	= null;
			Node		node	= null;
			NamedNodeMap attList=null;
			DataDictionary dico = context.getDataDictionary();
			this.context = context;
			try {
				attList=pNode.getAttributes();
				strTitleAlt		= (attList.getNamedItem("value")==null?null:attList.getNamedItem("value").getNodeValue());
				strWidth		= (attList.getNamedItem("width")==null?null:attList.getNamedItem("width").getNodeValue());
				// With no attribute, nowrap is on. Otherwise only "yes" or "true" (any case) turn
				// it on, and any other value turns it off.
				isNowrap		= (attList.getNamedItem("nowrap")==null?true:"yes".equalsIgnoreCase(attList.getNamedItem("nowrap").getNodeValue())||"true".equalsIgnoreCase(attList.getNamedItem("nowrap").getNodeValue()));
				strHTMLClass	= (attList.getNamedItem("class")==null?null:attList.getNamedItem("class").getNodeValue());
				updFld			= (attList.getNamedItem("updFld")==null?null:attList.getNamedItem("updFld").getNodeValue());
				// One unknown name, or one that belongs to another object than the list, clears
				// the whole updFld. The loop still checks and logs the remaining names. When
				// updFld is set, lstObjID of the enclosing list must already be set.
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
				vect = (attList.getNamedItem("order")==null?null:Utils.explodeList(attList.getNamedItem("order").getNodeValue(), ","));
				if (vect!=null && !vect.isEmpty()) {
					strOrderBy = (String[])(String[])vect.toArray(new String[vect.size()]);
					// build the reversed sort order of each column
					strReverseOrderBy = new String[strOrderBy.length];
					for (int i=0; i<strOrderBy.length; i++) {
						// Each order term is flipped on its own. "name DESC" becomes "name", "name
						// ASC" becomes "name DESC", and a bare "name" becomes "name DESC". The 5
						// and 4 are the lengths of " DESC" and " ASC".
						if (strOrderBy[i].toUpperCase().endsWith(" DESC"))
							strReverseOrderBy[i] = strOrderBy[i].substring(0, strOrderBy[i].length() - 5);
						else if (strOrderBy[i].toUpperCase().endsWith(" ASC"))
							strReverseOrderBy[i] = strOrderBy[i].substring(0, strOrderBy[i].length() - 4) + " DESC";
						else
							strReverseOrderBy[i] = strOrderBy[i] + " DESC";
					}
				}

				Vector<String> vectGbBy = null;
				vectGbBy = (attList.getNamedItem("groupBy")==null?null:Utils.explodeList(attList.getNamedItem("groupBy").getNodeValue(), ","));
				if (vectGbBy!=null && !vectGbBy.isEmpty()) {
					groupBy = vectGbBy.toArray(new String[vectGbBy.size()]);
				}
				// A missing or non-numeric maxlength leaves maxLength at -1.
				try{
					maxLength = (Integer.parseInt(attList.getNamedItem("maxlength").getNodeValue()));
				} catch (Exception ex) {}
				vect = null;
				attList = null;

				// The expected form is "$LBL:CODE:Alt text", which gives code "CODE" and alt "Alt
				// text". If no second colon follows the prefix, substring(0, -1) throws and the
				// whole cell fails to build.
				if (strTitleAlt!=null && strTitleAlt.startsWith("$LBL:")) {
					strTitleCode = strTitleAlt.substring(5);
					int idx = strTitleCode.indexOf(":");
					strTitleAlt = strTitleCode.substring(idx + 1);
					strTitleCode = strTitleCode.substring(0, idx);
				} else {
					// If the name is not a known field, or the value is null, the lookup fails.
					// strTitleAlt then keeps its raw value and no label code is used.
					try {
						FieldBean fldBean = this.context.getDataDictionary().getFieldByName(strTitleAlt);
						strTitleAlt = fldBean.getFldDisplay();
						strTitleCode = fldBean.getFldDisplayLabel();
					} catch (Exception e) {
						strTitleCode = null;
					}
				}
				nodes = pNode.getChildNodes();
				ObjectsBean objBean=this.context.getDataDictionary().getTable("sql", "Objects");
				for (int i=0;i<nodes.getLength();i++) {
					if ((node=nodes.item(i)).getNodeType()==Node.ELEMENT_NODE) {
						if ("value".equals(node.getNodeName())) {
							attList=((Element)node).getAttributes();
							strContent=Filter.getNodeValue(node);
							try {
								logger.trace("attempt to parse:"+strContent);
								SyntaxNode curPNode = SyntaxNode.parse(strContent, new ActionSyntaxEvaluator(context));
								// With hasInSource the parsed node is kept as is; otherwise it is
								// passed through retrieveToString. A parse failure is swallowed
								// and leaves snContent null, so getDisplay re-parses strContent on
								// every call.
								if (hasInSource) snContent = curPNode;
								else snContent = objBean.retrieveToString(curPNode);
								
							} catch(Exception e){}
							// Value type defaults to "STRING".
							strValueType=(attList.getNamedItem("type")==null?"STRING":attList.getNamedItem("type").getNodeValue());	
						} else if ("link".equals(node.getNodeName())) {
							attList=((Element)node).getAttributes();
							strLinkTarget= (attList.getNamedItem("target")==null?null:attList.getNamedItem("target").getNodeValue());
							// Link defaults are listtabs "true", escape "false" and tooltip
							// "true", all kept as strings.
							strLinkListTabs= (attList.getNamedItem("listtabs")==null?"true":attList.getNamedItem("listtabs").getNodeValue());
							strLinkEscape= (attList.getNamedItem("escape")==null?"false":attList.getNamedItem("escape").getNodeValue());
							strLinkToolTip = (attList.getNamedItem("tooltip")==null?"true":attList.getNamedItem("tooltip").getNodeValue());
							// This parse is not guarded, unlike value and exportedValue. A bad
							// link expression makes the whole cell fail to build.
							snLinkUrl = objBean.retrieveToString(SyntaxNode.parse(Filter.getNodeValue(node)));
							attList=null;
						} else if ("exportedValue".equals(node.getNodeName())) {
							attList=((Element)node).getAttributes();
							exportedStrContent=Filter.getNodeValue(node);
							try {
								logger.trace("attempt to parse:"+exportedStrContent);
								exportedSnContent = objBean.retrieveToString(SyntaxNode.parse(exportedStrContent, new ActionSyntaxEvaluator(context)));
							} catch(Exception e){}
						}
					}
				}
				nodes = null;

				// getElementsByTagName finds cssclass elements at any depth, not only direct
				// children.
				nodes = pNode.getElementsByTagName("cssclass");
				cssClasses=new Vector();
				for (int i=0;i<nodes.getLength();i++){
					cssClasses.addElement(new CssClass(this.context, (Element)nodes.item(i)));
				}

				vectUsedFields = new Vector();
				if (snContent!=null) {
					Vector vectVar = snContent.getNameByType(2);
					if (vectVar!=null)
						vectUsedFields.addAll(vectVar);
					vectVar = null;
				}
				if (exportedSnContent!=null) {
					Vector vectVar = exportedSnContent.getNameByType(2);
					if (vectVar!=null)
						vectUsedFields.addAll(vectVar);
					vectVar = null;
				}
				if (cssClasses!=null) {
					Enumeration allCssClasses = cssClasses.elements();
					while (allCssClasses.hasMoreElements())
						vectUsedFields.addAll(((CssClass)allCssClasses.nextElement()).getUsedFields());
					// LinkedHashSet drops duplicates and keeps first-seen order. cssClasses is
					// always non-null here, so this always runs. Link URL fields are added after
					// it and may repeat earlier names.
					vectUsedFields = new Vector(new LinkedHashSet(vectUsedFields));
				}
				if (groupBy!=null) {
					for (String groupByField : groupBy) {
						if (!vectUsedFields.contains(groupByField)) {
							vectUsedFields.add(groupByField);
						}
					}
				}
				if (snLinkUrl!=null) {
					Vector vectVar = snLinkUrl.getNameByType(2);
					if (vectVar!=null) {
						vectUsedFields.addAll(vectVar);
					}
					vectVar = null;
				}
			} catch (FrontlineException ex) {
				throw new FrontlineException("[ListBean.Cell] "+ex.getMessage());
			} catch (Exception ex) {
				throw new FrontlineException("[ListBean.Cell] "+ex.getClass().getName()+" : "+ex.getMessage(), ex);
			}
		}

		public String getTitle(HttpSession pSession) {
			// Translation needs both a label code and a session; otherwise the alt text is
			// returned untranslated. Escaped two-character sequences such as backslash-n in the
			// message become the real characters.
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
		 * The base class comes first, then every class whose rule matches, separated by spaces,
		 * for example "row late". The result is null when there is no base class and nothing
		 * matches.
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
		 * Evaluation errors are logged, not thrown, and give null.
		 */
		public Object getDisplay(HttpSession pSession, Hashtable pRow) throws FrontlineException{
			Object obj=null;
			if (snContent!=null){
				try{
					HttpServletRequest request=null;
					// The request is carried inside the row under the key "request".
					if (pRow.get("request")!=null) request = (HttpServletRequest)pRow.get("request");
					obj=snContent.eval(pSession, request, pRow);
				}catch (Exception ex){
					logger.error("getDisplay : snContent eval exception", ex);
				}
			} else if (strContent!=null){
				try{
					obj=SyntaxNode.parse(strContent, context.getWorkflowManager().getWorkflowEvaluator()).eval(pSession, pRow);
				}catch (Exception ex){
					logger.error("getDisplay : syntaxnode parse exception", ex);
				}
			}
			return obj;
		}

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
		 * Values of the groupBy fields present in the row are joined with "#". For fields a and b
		 * holding 1 and 2 this gives "1#2". Missing keys are skipped, and it is null when none is
		 * present.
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

	public static class Field {
		private FlContext context=null;

		/**
		 * This is static, so all Field instances share one session, and each new Field overwrites
		 * it.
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

		private SyntaxNode		query				= null;
		private boolean			isSubstringSearch	= false;
		private int				nChoiceType		= CHOICE_NONE;
		private Vector			vectChoices		= null;
		private HashMap<String, String>			vectDefaultVals		= null;
		private Vector			vectExceptVals		= null;
		private final HashMap<String, String>			strDefaultValsList		= null;
		private Vector 			vectTargets 	= null;
		private String			strMvaRefVal		= null;
		private boolean			isFldMultival		= false;
		private String			strFldFobSql		= null;
		private boolean			isFldRef		= false;
		private String			strFldType		= null;
		private int				nFldSize		= 0;
		private String			listCode		= null;
		private boolean			isEmbedded		= false;
		private String			strObjAjaxSearch = null;
		private String 			strType			= null;
		private ArrayList<MandatoryGroup> groups = null;
		
		public static final String DISPLAY_MIN = "DisplayMin";
		public static final String DISPLAY_MAX = "DisplayMax";
		public static final String DISPLAY = "Display";

		public Field(FlContext context, Element pNode, String listCode, boolean isEmbedded, HttpSession session, HashMap<String, MandatoryGroup> groups) throws FrontlineException {
			this.context=context;
			this.listCode=listCode;
			this.isEmbedded=isEmbedded;
			userSession = session;
			performField(pNode, listCode, groups);
		}


	}


}
