package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;
import com.miriro.frontline.workflow.ActionSyntaxEvaluator;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lists are built from XML list definitions; each Field is one field element of such a list.
 */
@MiriroMetaData
public class ListBean extends BasicBean implements FrontlineLoadable
{
	final static private Log logger = LogFactory.getLog(ListBean.class);

	public static class Field
	{
		private FlContext context=null;
		private String strName = null;
		private String strFullName = null;

		private String strOtherSearchFields = null;
		private String strInputName = null;

		private String strLblCode = null;
		private String strLblAlt = null;

		private SyntaxNode query = null;

		private boolean isSubstringSearch = false;

		private int nChoiceType = -1;

		private Vector vectChoices = null;

		private HashMap<String, String> vectDefaultVals = null;

		private Vector vectExceptVals = null;

		private final HashMap<String, String> strDefaultValsList = null;

		private Vector vectTargets = null;

		private String strMvaRefVal = null;

		private  boolean isFldMultival = false;

		private String strFldFobSql = null;

		private boolean isFldRef = false;

		private String strFldType = null;

		private int nFldSize = 0;

		private String listCode=null;

		private String strObjAjaxSearch=null;

		private String strType = null;

		private ArrayList<MandatoryGroup> groups = null;


	public void performField(Element pNode, String listCode, HashMap<String, MandatoryGroup> groups) throws FrontlineException
	{
		NodeList nodes = null;
		Node node = null;
		NamedNodeMap attList = null;


		try
		{
			attList = pNode.getAttributes();

			this.strFullName = (attList.getNamedItem("value") == null) ? null : attList.getNamedItem("value").getNodeValue();
			this.strOtherSearchFields = (attList.getNamedItem("otherSearchFields") == null) ? null : attList.getNamedItem("otherSearchFields").getNodeValue();
			this.strLblAlt = (attList.getNamedItem("label") == null) ? null : attList.getNamedItem("label").getNodeValue();

			this.isSubstringSearch = (attList.getNamedItem("substringsearch") == null) ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("substringsearch").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("substringsearch").getNodeValue()));

			attList = null;

			if (this.strFullName != null)
			{
				Vector vect = Utils.explodeList(this.strFullName, ":");
				this.strName = (String) vect.lastElement();

				// A path ending in "Val" names the segment before it, e.g. "A:B:Val" gives strName
				// "B". A referenced field is renamed "Ref" plus its control, and a multivalued one
				// also loses the trailing "Val" from strFullName.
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

				// The input name is the full path with ":" replaced by "$", e.g. "A:B" becomes
				// "A$B".
				this.strInputName = Utils.replace(this.strFullName, ":", "$");
			}

			// label given as "$LBL:<code>:<alternative text>"
			if (this.strLblAlt != null && this.strLblAlt.startsWith("$LBL:"))
			{
				// "$LBL:" is 5 characters, so "$LBL:CODE:Text" gives code "CODE" and label "Text".
				// Without a second ":", idx is -1, substring(0, -1) throws, and the error is
				// rethrown below as a FrontlineException.
				this.strLblCode = this.strLblAlt.substring(5);
				int idx = this.strLblCode.indexOf(":");
				this.strLblAlt = this.strLblCode.substring(idx + 1);
				this.strLblCode = this.strLblCode.substring(0, idx);
			}
			else
			{
				try
				{
					// Without a "$LBL:" label, both label and code come from the data dictionary.
					// Any failure leaves the code null, so getDisplay falls back to the raw label.
					FieldBean fldBean = this.context.getDataDictionary().getFieldByName(this.strName);
					this.strLblAlt = fldBean.getFldDisplay();
					this.strLblCode = fldBean.getFldDisplayLabel();
				}
				catch (Exception e)
				{
					this.strLblCode = null;
				}
			}

			// getElementsByTagName searches all descendants, not only direct children.
			nodes = pNode.getElementsByTagName("choice");
			if (nodes.getLength() > 0)
			{
				if (nodes.getLength() > 1)
				{
					throw new FrontlineException("too many 'choice' elements specified");
				}

				node = nodes.item(0);
				attList = node.getAttributes();

				// Choice type codes are 0 list, 1 multiple list, 2 buttons and 3 multiple buttons;
				// -1 means no choice. Without a type attribute the code stays -1 unless the item
				// count below changes it.
				boolean isMultiple = (attList.getNamedItem("multiple") == null) ? false : "yes".equalsIgnoreCase(attList.getNamedItem("multiple").getNodeValue());

				if (attList.getNamedItem("type") != null)
				{
					if ("list".equalsIgnoreCase(attList.getNamedItem("type").getNodeValue()))
					{
						this.nChoiceType = isMultiple ? 1 : 0;
					}
					else
					{
						if ("buttons".equalsIgnoreCase(attList.getNamedItem("type").getNodeValue()))
						{
							this.nChoiceType = isMultiple ? 3 : 2;
						}
						else
						{
							throw new FrontlineException("unknown choice type ('" + attList.getNamedItem("type").getNodeValue() + "')");
						}
					}
				}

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

			// A single item always gives type 3, whatever the type attribute says.
			if(this.vectChoices == null)
			{
				this.nChoiceType = -1;
			}
			else if(this.vectChoices.size() == 1)
			{
				this.nChoiceType = 3;
			}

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

			try
			{
				DataDictionary dico = this.context.getDataDictionary();
				FieldBean fldBean = dico.getFieldByName(this.strName);

				if (fldBean != null)
				{
					this.isFldMultival = fldBean.isFldMultival();

					try
					{
						this.strFldFobSql = dico.getTable("id", fldBean.getFldFobID()).getObjSql();
					}
					catch (Exception ex)
					{}

					try
					{
						this.isFldRef = fldBean.getFldTabID() != null && fldBean.getFldControl() != null;
					}
					catch (Exception ex)
					{}

					try
					{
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
					try{objID = fldBean.getFldObjID();}catch(Exception e){objID = null;}
					if(objID != null){
						try
						{
							objBean = (ObjectsBean)dico.getTable("id", objID);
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

			// The order matters. isDate and isTime both accept TIMESTAMP, so a TIMESTAMP field is
			// typed "date". Fob and ref are checked before any SQL type.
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

			// strType must be set before these calls, because the loaders branch on it.
			loadDefaultVals(pNode, this.strType);

			loadExceptVals(pNode, this.strType);

			loadQuery(pNode, this.strType);


			attList = pNode.getAttributes();
			// mandatory-groups is a ";"-separated list of names looked up in the given map.
			// Unknown names are logged and skipped. ArrayList.add always returns true, so a name
			// listed twice adds and registers the field twice.
			String[] groupsName = (attList.getNamedItem("mandatory-groups") == null) ? null : attList.getNamedItem("mandatory-groups").getNodeValue().split(";");
			if (groupsName != null){
				this.groups = new ArrayList<MandatoryGroup>();
				for(int i = 0; i < groupsName.length; i++)
				{
					MandatoryGroup gp = groups.get(groupsName[i]);
					if(gp == null)
					{
						logger.error("mandatory groups '" + groupsName[i] + "' undefined");
					}
					else if(this.groups.add(gp))
					{
						gp.addFld(this);
					}
				}
			}
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[ListBean.Field] " + ex.getMessage());
		}
		catch (Exception ex)
		{
			throw new FrontlineException("[ListBean.Field] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}


	/**
	 * Defaults are keyed "Display", or "DisplayMin" and "DisplayMax" for ranges. With no <default>
	 * elements, the field element's own text becomes the "Display" default.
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
	 * Each <except> holds a comma-separated list, so "a, b" adds "a" and "b". Empty elements add
	 * nothing.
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
	 * Each <query> element is parsed in turn, and a later one replaces an earlier one. A parse
	 * failure is ignored and keeps the previous query.
	 */
	public void loadQuery(Element pNode, String pType) throws FrontlineException
	{
		NodeList nodes = pNode.getElementsByTagName ("query");
		Node node = null;
		String content;
		SyntaxNode curPNode;
		ObjectsBean objBean = (ObjectsBean)this.context.getDataDictionary().getTable("sql", "Objects");

		for (int i=0;i<nodes.getLength();i++) {

			if ((node = nodes.item(i)).getNodeType() == Node.ELEMENT_NODE) {

				try {
					content = (String)ListBean.Filter.getNodeValue(node);
					logger.trace("attempt to parse:"+content);
					curPNode = SyntaxNode.parse(content, new ActionSyntaxEvaluator(this.context));

					this.query = objBean.retrieveToString(curPNode);

				} catch (Exception e) {}

			}
		}
	}

	/**
	 * Returns "" when no query is set or evaluation fails.
	 */
	public String getQuery(HttpSession session){
		try{
			return (String)this.query.eval(session, new Hashtable<String, Object>());
		}catch (Exception e) {
			return "";
		}
    }


	/**
	 * An attribute value takes precedence over element text. For date, decimal and integer fields,
	 * type "max" fills DisplayMax, and type "min" or no type fills DisplayMin. Any other type
	 * value stores nothing. All other field types store Display.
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
	 * Maps "Display" to the item's value attribute ("" when absent) and "query" to a Filter built
	 * from the item element.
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


	public String getDisplay(HttpSession pSession)
	{
		// The label is resolved through the message lookup, with the raw label as fallback. The
		// escaped \n, \r, \" and \' sequences are then turned into the real characters.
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
	 * Always returns null after logging a warning; getStrDefaultValsList gives the defaults.
	 */
	public Vector getDefaultValsList()
	{
		logger.warn("ListBean.Field.getDefaultValsList must not be used");
		return null;
	}


	/**
	 * DisplayMin is converted first. If either bound fails to parse, the whole result becomes
	 * null. intValue drops any fraction, so a parsed 12.7 becomes "12".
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
	 * Spaces are removed before parsing, so "1 234.5" parses as 1234.5. The value is then
	 * reformatted for the session locale with at most two decimals. Any failure nulls the result
	 * and ends the loop.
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
	 * A value with "/" after its first character is read as a web date. Anything else is evaluated
	 * as an expression, with the context passed under "context".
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
					if (srcVal.indexOf("/") > 0)
					{
						dateVal = Utils.formatDateFromWeb(session, srcVal);

						res.put(type, Utils.formatToWebDate(dateVal, false));

					}
					else
					{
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
	 * Display is first looked up as an ID of the fob object, and a hit leaves it unchanged. Only
	 * when nothing is found is it evaluated as an expression.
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
				String radical = ((ObjectsBean) dico.getTable("sql", getFldFobSql())).getObjRadical();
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
	 * If the expression evaluates to "", the original text is kept.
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
	 * Display is first tried as a ref code of this field. If no ref matches, it is evaluated and
	 * the result is tried as a code. Display is replaced only when an ID is found. A non-String
	 * result fails the cast and nulls the whole result.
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
	 * Each call converts a fresh copy of the parsed defaults for the session, so the stored values
	 * stay unchanged. A null return means a conversion failed.
	 */
	public HashMap<String, String> getStrDefaultValsList(HttpSession session)
	{
		HashMap<String, String> res = null;

		if (this.strDefaultValsList == null)
		{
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
		return  "DATE".equalsIgnoreCase(this.strFldType) || "TIMESTAMP".equalsIgnoreCase(this.strFldType);
	}


	public boolean isTime()
	{
		return  "TIME".equalsIgnoreCase(this.strFldType) || "TIMESTAMP".equalsIgnoreCase(this.strFldType);
	}


	public boolean isInteger()
	{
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


	public float getEstimatedHeight()
	{
		return 1;
	}
	}
}
