package com.miriro.frontline;

import com.miriro.frontline.controller.actions.SelectAction;
import com.miriro.frontline.display.FieldDisplayPolicy;
import com.miriro.frontline.display.FieldDisplayPolicyTag;
import com.miriro.frontline.display.XmlSelector;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.FieldBaseHelper;
import com.miriro.frontline.helper.custom.DataDictionaryHelper;
import com.miriro.frontline.helper.custom.FieldHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gives an appropriated input field
 * 
 * 	<B> Syntax : </B><br>
 * 		&lt;ed:getinputtag name="an_alternate_name" property="a_chps_name" separator="&lt;BR>" <br>
 * 			type="type" format="format" mandatoryMsg=""<br>
 * 			selectUrl="" onselect="" ondelete="" <br>
 * 			webapp="" tabindex="" size="" width="" height="" cols="" rows="" wrap="" style="" class="" <br>
 * 			dispCodeTrue="" dispCodeFalse="" dispTrue="" dispFalse="" imageTrue="" imageFalse="" alt=""<br>
 * 			comment=""/><br>
 *  	<B> name : </B> alternative name uses to get the field (Optional)<br>
 * 		<B> property : </B> dictionary name of the field<br>
 * 		<B> separator : </B> string which must be inserted between each element<br>
 * 		<B> multivalSeparator :</B> string which must be inserted between each element in the field (for multivalued fields) (Optional - default: '|')<br>
 * 		<B> forceMultival :</B> set to true force the field to be considered as a multivalued field even if it's not. (Optional - default: false)<br>
 * 		<B> type : </B> type of the field . Can be : <br>
 * 			<UL>
 * 				<LI>LIST=list
 * 				<LI>PASSWORD=password (char fields)
 * 				<LI>SEARCH=a combination of a hidden input and an input field uses to display
 * 				the value. Then the value is the ref code, which is displayed the ref label </LI>
 * 				<LI>BUTTONS=radio buttons (monovalued) - checkbox (multival)
 * 				<LI>DATE or TIME=only the date or the time part of a TIMESTAMP field
 * 				<LI>IMAGE or RADIO=display of a boolean field
 * 			</UL><br>
 * 		<B> onselect : </B> JavaScript code appended after the opening of the selection window<br>
 * 		<B> mandatoryMsg : </B> the error message which is used if the field is mandatory<br>
 * 		<B> mandatoryMsgCode : </B> same than above, but as a code used to translate if required.<br>
 * 		<B> selectUrl : </B> alternative select URL to use<br>
 * 		<B> onfocus : </B> corresponds to the onfocus tag in the HTML tag<br>
 * 		<B> onblur : </B> corresponds to the onblur tag in the HTML tag<br>
 * 		<B> onclick : </B> corresponds to the onclick tag in the HTML tag<br>
 * 		<B> onchange : </B> corresponds to the onchange tag in the HTML tag<br>
 * 		<B> mandatoryClass : </B> mandatory fields have this class when specified as parameter (default is "<b>chpsTextObligatoire</b>")<br>
 * 		<B> ondelete : </B> JavaScript code appended to the delete anchor of the field<br>
 * 		<B> webapp : </B> web application context path (default: the session or request context path)<br>
 * 		<B> tabindex : </B> corresponds to the tabindex tag in the HTML tag<br>
 * 		<B> size : </B> corresponds to the size tag in the HTML tag<br>
 * 		<B> width : </B> width the CSS style attribute<br>
 * 		<B> height : </B> height the CSS style attribute<br>
 * 		<B> cols : </B> corresponds to the cols tag in the HTML tag (for text area only)<br>
 * 		<B> rows : </B> corresponds to the rows tag in the HTML tag (for text area only)<br>
 * 		<B> wrap : </B> corresponds to the wrap tag in the HTML tag (for text areas only)<br>
 * 		<B> style : </B> corresponds to the style tag in the HTML tag<br>
 * 		<B> class : </B> corresponds to the class tag in the HTML tag<br>
 * 		<B> dispCodeTrue : </B> display code for the 'true' value<br>
 * 		<B> dispCodeFalse : </B> display code for the 'false' value<br>
 * 		<B> dispTrue : </B> a string which is displayed for the 'true' value<br>
 * 		<B> dispFalse : </B> a string which is displayed for the 'false' value<br>
 * 		<B> imageTrue : </B> a string which is to the picture displayed for the 'true' value<br>
 * 		<B> imageFalse : </B> a string which is to the picture displayed for the 'false' value<br>
 * 		<B> comment : </B> a comment which is displayed after the field<br>
 * 		<B> format : </B> use to overwrite the default number format (INT, MONEY or a pattern containing '#')<br>
 * 		<B> comboFobThreshold : </B> when the number of elements is below this limit, display all the elements in a list. Optional<br>
 * 		<B> id : </B> if specified, is used instead of name to give the id attribute of the HTML element<br>
 * 		<B> formIndex : </B> index of the form (use for javascript 'document.forms[]') (Optional - default: 0)<br>
 * 		<B> query : </B> when a FOB is in search mode, defined an initial query. 
 * 			For instance : chps.project.name like 'L%'<br>
 * 		<B> nodiv : </B> if set to true, the enclosing DIV must not be displayed<br>
 *  	<B> readOnly : </B> if set to true, the field is displayed in read-only mode. (Optional - default: false)<br>
 *  	<B> autocomplete: </B> allow to activate the attribute autocomplete on a field of property type
 * 			equal to PASSWORD or TEXT. (Optional - default: 'ON')<br>
 * 		<B> icons: </B> Only for multivalued fob. If true, display a search link instead of the autocomplete field. 
 * 		(Optional - default: false)<br>
 * 		<B> except : </B> ';' separated list of codes excluded from the list of values<br>
 */

public class GetInputTag extends FieldDisplayPolicyTag implements Tag {

	private static final Log logger = LogFactory.getLog(GetInputTag.class);

	/**
	 * Name of a request attribute holding a Hashtable keyed by FldSql. An entry makes the field
	 * mandatory, and its value is the message code.
	 */
	public static final String MANDATORY_FIELDS_REQ_ATTR_NAME = "mandatoryFields";

	/**
	 * Name of a request attribute holding a Hashtable keyed by FldSql. Any entry makes the field
	 * read-only.
	 */
	public static final String READONLY_FIELDS_REQ_ATTR_NAME = "readonlyFields";	

	/**
	 * Default CSS class for mandatory fields.
	 */
	private static final String DEFAULT_MANDATORY_CLASS = "chpsTextObligatoire";
	
	/** Page context */
	private PageContext pageContext;
	
	/** Parent tag */
	private Tag parent;
	
	private String name = null;
	private String property = null;
	/**
	 * "" puts "<br/>" between buttons or checkboxes, and null puts nothing.
	 */
	private String separator = "";
	/**
	 * Joins multiple values in text inputs and hidden inputs.
	 */
	private String multivalSeparator = "|";
	private String type = null;
	private String format = null;
	private String dispTrue = null;
	private String dispFalse = null;
	private String imageTrue = null;
	private String imageFalse = null;
	private String alt = null;
	private String comment = null;
	private String selectUrl = null;
	private String deleteUrl = null;
	private String onselect = null;
	private String ondelete = null;
	private String webapp = null;
	private String tabindex = null;
	private String size = null;
	private String width = null;
	private String height = null;
	private String cols = null;
	private String rows = null;
	private String wrap = null;
	private String style = null;
	private String htmlClass = null;
	private String comboFobThreshold = null;
	/**
	 * true when the fob object has fewer elements than comboFobThreshold, which selects list or
	 * checkbox display.
	 */
	private boolean nbInfSeuil = false;
	private String onfocus = null;
	private String onblur = null;
	private String onclick = null;
	private String onchange = null;
	private String mandatoryMsg = null;
	private String mandatoryMsgCode = null;
	private String mandatoryClass = null;
	private String preText = null;
	private String postText = null;
	private String unicityMsg = null;
	private String unicityMsgCode = null;
	private int formIndex = 0;
	private String query = null;
	private boolean nodiv = false;
	private boolean icons = false;
	private String dispCodeTrue = null;
	private String dispCodeFalse = null;
	/**
	 * "true" in any case forces read-only display. Other values have no effect.
	 */
	private String readOnly = null;
	private String autocomplete = null;
	private boolean column3 = false;
	private boolean column1 = false;
	private boolean oneLine = false;
	
	/** Alternative identification (use instead of 'name' for HTML 'name' attribute) */
	private String id = null;
	
	/**
	 * Treats the field as multivalued and adds values from a request attribute named after the
	 * property.
	 */
	private boolean forceMultival;

	/**
	 * A ';'-separated list of referential codes left out of the choices.
	 */
	private String except = null;
	
	/**
	 * Returns the context associated with the request by searching the
	 * context path and call the {@link com.miriro.frontline.Frontline#getContext(String)}
	 * static method
	 * 
	 * @param	request	The request from which is get the context
	 * @return	The associated context
	 */
	private FlContext retrieveContext(HttpServletRequest request) {
		// The context path comes from the webapp attribute, then the session attribute
		// "contextPath", then the request. Whichever is chosen is stored back into webapp, so
		// every URL built in doEndTag uses the same prefix. A FrontlineException from the lookup
		// is swallowed and null is returned.
		FlContext context = null;
		HttpSession session = pageContext.getSession();
		try {
			// HTTP Context
			if (webapp == null) {
				if ((session != null) && (session.getAttribute("contextPath") != null)) {
					webapp = (String) session.getAttribute("contextPath");	
				} else {
					webapp = request.getContextPath();
				}
			}
			if (webapp != null) {
				context = Frontline.getContext(webapp);
			}
		} catch (FrontlineException ff) {
		}
		return (context);
	}

	/**
	 * Start the processing for the field. No side effect.
	 * 
	 * @throws	JspException	Any error during build
	 * @return {@link javax.servlet.jsp.tagext.Tag#EVAL_BODY_INCLUDE}
	 */
	@Override
	public int doStartTag() throws JspException {
		// The body is included as is. The field itself is written only in doEndTag.
		return (EVAL_BODY_INCLUDE);
	}

	/**
	 * End the process for the field.
	 * 
	 * @throws	JspException	Any error during build
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		int returnValue = EVAL_PAGE;
		FlContext context = null;
		HttpSession session = pageContext.getSession();
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		
		// processDisplayMode fills the inherited displayMode for this field in edit-page mode.
		// INVISIBLE_REMOVED returns before anything is written, not even the enclosing div.
		processDisplayMode(pageContext, getName(), getProperty(), FieldDisplayPolicy.PageMode.EDIT_PAGE);
		if (displayMode == FieldDisplayPolicy.DisplayMode.INVISIBLE_REMOVED) {
			return returnValue;
		}
		context = retrieveContext(request);
		DataDictionary dico = context.getDataDictionary();
		
		// The FlLocale is cached in the session. When it is absent, it is built from the session's
		// actorID and stored. If building fails, locale stays null for this call.
		FlLocale locale = (FlLocale) session.getAttribute("FlLocale");
		
		if (locale == null) {
			// Create and set into session a FlLocale recorded for current actor
			String actorID =  (String) session.getAttribute("actorID");
			try {
				ActorBean actor = new ActorBean(actorID, context);
				locale = FlLocale.getInstance(actor);
				session.setAttribute("FlLocale", locale);
			} catch (FrontlineException ex) {
		    } catch (AccessDeniedException e) {
		    }
		}
		
		// These are the number patterns given to formatNumber. fmtInteger serves SMALLINT, INTEGER
		// and BIGINT. fmtFloat serves FLOAT|DOUBLE, REAL and numeric referential labels. With a
		// locale grouping by ',' and using '.' as decimal sign, 1234.567 gives "1,234.57" by
		// default, "1,235" with INT and "1,234.57" with MONEY. With MONEY, 1234.5 gives
		// "1,234.50". A format that is not INT or MONEY and contains no '#' is ignored.
		String fmtInteger = "#,##0";
		String fmtFloat = "#,##0.##";
		if (format != null) {
			if ("INT".equalsIgnoreCase(format)) { // int
				fmtFloat = "#,##0";
				fmtInteger = "#,##0";
			} else if ("MONEY".equalsIgnoreCase(format)) { // money
				fmtFloat = "#,##0.00";
				fmtInteger = "#,##0.00";
			} else if (format.indexOf("#") > -1) { // overwriting number format
				fmtFloat = format;
				fmtInteger = format;
			} // endif
		} // endif

		String strStyle = null;
		Vector vectStyle = new Vector();
		if (width != null) {
			vectStyle.addElement("width: " + width);
		} // endif

		if (height != null) {
			vectStyle.addElement("height: " + height);
		} // endif

		// One leading and one trailing ';' are removed so that joining vectStyle with "; " never
		// gives ";;". Example: width "100px" and style " ;color:red; " join to "width: 100px;
		// color:red".
		if (style != null) {
			 strStyle = style.trim();
			 if (strStyle.startsWith(";")) {
				 strStyle = strStyle.substring(1);
			 }
			 if (strStyle.endsWith(";")) {
				 strStyle = strStyle.substring(0, strStyle.length() - 1);
			 }
			 vectStyle.addElement(strStyle);
		} // endif

		// output is built in a buffer, then printed at once
		StringBuffer str = new StringBuffer();
		
		// The enclosing div starts with class "input" unless a class is given. Later steps find it
		// with indexOf("<div class=\"input") and insert extra classes at offset 17, which is the
		// length of that prefix. For example, <div class="input mandatory"> becomes <div
		// class="input fieldTable mandatory">. With nodiv, or with a class that does not start
		// with "input", those insertions find nothing and are skipped.
		if (!isNodiv()) {
			str.append("<div class=\"");
			if (getHtmlClass() != null) {
				str.append(getHtmlClass());
			} else {
				str.append("input");
			}
			// This " mandatory" marker follows only the tag's own mandatoryClass, mandatoryMsg and
			// mandatoryMsgCode. The request-level mandatoryFields table is read further down and
			// does not affect it.
			if ((mandatoryClass != null) || (mandatoryMsg != null) || (mandatoryMsgCode != null)) {
				str.append(" mandatory");
			} // endif
			
			// we add custom class checkboxContainer if field is multivalued and is a checkbox
			try {
				FieldBean fldBean = dico.getFieldByName(property);
				boolean isCheckBox = false;
				try {
					// A multivalued referential field is marked as a checkbox container unless
					// type is the lowercase "list". This comparison is case-sensitive.
					isCheckBox = (fldBean.getFldTabID() != null && !"list".equals(type) && fldBean.isFldMultival());
				}
				catch (FieldNotInitializedException fnie) {
					// isCheckBox = false
				}
				if (isCheckBox) 
					str.append(" checkboxContainer");
			}
			catch (FrontlineException ff) {
				// dico exception
				logger.error("Not able to get fieldBean information for field " + property, ff);
			}
			
			str.append("\">");
		}
		
		// hidden field: only a placeholder is displayed
		if (displayMode == FieldDisplayPolicy.DisplayMode.INVISIBLE_HIDDEN) {
			// In INVISIBLE_HIDDEN mode only an unnamed placeholder input is printed, so no value
			// for the field is submitted.
			str.append("<span class=\"fdp_invisible\"><input class=\"fdp_input input text\"/></span>");
			str.append((isNodiv()) ? "" : "</div>");
			// print it !
			try {
				pageContext.getOut().print(str.toString());
			} catch (Exception e) {
			}  // endTry
			return (returnValue);
		} // endif
		
		// The field is read-only in three cases. The readOnly attribute is "true" in any case, the
		// request attribute readonlyFields has an entry under the field's FldSql, or the display
		// policy says READABLE. An exception while checking the request table is ignored.
		boolean isReadonly = "true".equalsIgnoreCase(getReadOnly());
		
		// Fields listed in the 'readonlyFields' request attribute are read only
		try {
			Hashtable readonlyFields = (Hashtable) request.getAttribute(READONLY_FIELDS_REQ_ATTR_NAME);
			if (readonlyFields != null 
					&& readonlyFields.get(context.getDataDictionary().getFieldByName(property).getFldSql()) != null) {
					isReadonly = true;
			}
		} catch (Exception e) {}
		if (displayMode != null) {
			isReadonly = isReadonly || (displayMode == FieldDisplayPolicy.DisplayMode.READABLE);
		}
		
		// In edit mode preText goes before the control. In read-only mode, the number, date, time
		// and timestamp branches put it inside the visible value instead.
		if ((preText != null) && (!isReadonly)) {
			str.append(preText);
		} // endif

		// Background action icon given by the page, used only once
		String fieldBgActionIcon = (String) pageContext.getAttribute("_bgaction_");
		// "_bgaction_" is a page-scope value meant for one field only, so it is removed here and
		// the next tag on the page does not pick it up. Each branch appends it where it fits and
		// then sets the local to null, so it is printed at most once. The check near the end is
		// the fallback for branches that did not place it.
		if (fieldBgActionIcon != null) {
			pageContext.removeAttribute("_bgaction_");
		}

		// Try to get field bean for the field
		try {
			// Gets the FieldBean from the dictionary
			FieldBean fldBean = dico.getFieldByName(property);
			// Gets the ObjectBean of the field
			ObjectsBean objBean = dico.getTable("id", fldBean.getFldObjID());
			// Bean stored into the request for this object
			BasicBean reqBean = (BasicBean) request.getAttribute(objBean.getObjSql());
			// Without a name, the bean is looked up under the object's SQL name. findAttribute
			// searches page, request, session and application scope, in that order.
			if (name == null) {
				name = objBean.getObjSql();
			}
			Object obj = pageContext.findAttribute(name);

			// Gets the current value
			Object objValue = null;
			// Other values
			boolean isMultival = false;
			String fobID = null;
			String tabID = null;
			String fldType = null;
			int fldSize = -1;
			// Update mode if the bean already has an ID
			boolean isUpdate = false;
			try {
				// Update mode means the looked-up bean already has an ID. A missing bean, or one
				// that is not a BasicBean, counts as creation, and only creation allows the
				// position-0 preselection in referential lists.
				isUpdate = ((BasicBean) obj).getID() != null;
			} catch (Exception eupdate) {
				isUpdate = false;
			}
			try {
				// forceMultival makes the field multivalued even when the dictionary says
				// otherwise. The value read from the bean is then cast to a Vector.
				isMultival = forceMultival || fldBean.isFldMultival();
			} catch (FieldNotInitializedException fnie) {
				// isMultival = false
			}
			try {
				fobID = fldBean.getFldFobID();
			} catch (FieldNotInitializedException fnie) {
				// fobID = null
			}
			// Get T/O table object ID (storage field is a referential)
			try {
				tabID = fldBean.getFldTabID();
			} catch (FieldNotInitializedException fnie) {
				// tabID = null
			}

			// Get the field type
			try {
				// fldType is the dictionary's type code. The branches below compare it to
				// "CHAR|VARCHAR|LONGVARCHAR|CLOB", SMALLINT, INTEGER, BIGINT, "FLOAT|DOUBLE",
				// REAL, DATE, TIME, TIMESTAMP and BIT. Any other type prints "not yet
				// implemented".
				fldType = dico.getRefCode("FldFltID", fldBean.getFldFltID());
			} catch (FieldNotInitializedException fnie) {
				// fldType = null
			}
			// Get the field size
			try {
				fldSize = fldBean.getFldSize();
			} catch (FieldNotInitializedException fnie) {
				// fldSize = -1
			}

			// If FldTabID not null, it's a referential field
			if (tabID != null) {
				// Type is like a char
				fldType = "CHAR|VARCHAR|LONGVARCHAR|CLOB";
				// Get fldControl (FLOAT|DOUBLE if it's a number, TIMESTAMP if it's a date and Char if it's a string)
				try {
					// A referential field is text by default, and FldControl overrides that. A
					// control starting with "N" gives FLOAT|DOUBLE and one starting with "D" gives
					// TIMESTAMP. In the referential branch this changes only how labels are
					// formatted. A missing control keeps the text type.
					String strCol = fldBean.getFldControl();
					if (strCol.startsWith("N")) {
						fldType = "FLOAT|DOUBLE";
					} else if (strCol.startsWith("D")) {
						fldType = "TIMESTAMP";
					}
				} catch (Exception ex1) {
				}
			} // endif

			// Try to get the current field value for cleaned bean.
			if (obj != null) {
				try {
					// Standard fields are read by reflection: get<FldSql>() in general, or
					// is<FldSql>() for a monovalued BIT field. For example, FldSql "Active" calls
					// isActive(). Custom fields go through getCustomProperty(FldSql). Any failure
					// leaves objValue null, and the field renders empty.
					if (fldBean.isFldStd()) { // if it is a standard field
						String strMethod = null;
						if (!isMultival && "BIT".equalsIgnoreCase(fldType)) {
							strMethod = "is";
						} else {
							strMethod = "get"; // usual get for value
						} // endif
						strMethod = strMethod + fldBean.getFldSql();
						objValue = obj.getClass().getMethod(strMethod, null).invoke(obj, null);
					} else { // if it is a custom property
						// Get the property for the field name
						objValue = obj.getClass().getMethod("getCustomProperty", Class.forName("java.lang.String")).invoke(obj,
								fldBean.getFldSql());
					} // endif
				} catch (Throwable ex2) {
				}
			} // endif

			// Get the all values into valuesFld Vector
			Vector vectValue = null;
			if (objValue != null) {
				// A multivalued value is used as the Vector itself. A monovalued one is wrapped,
				// so every branch can call firstElement() or iterate. A missing value gives an
				// empty Vector, never null.
				if (isMultival) {
					vectValue = (Vector) objValue;
				} else {
					vectValue = new Vector();
					vectValue.addElement(objValue);
				}
			}
			else {
				vectValue = new Vector();
			}

			// Display a date or hour only
			if ("TIMESTAMP".equalsIgnoreCase(fldType)) {
				// For a TIMESTAMP field, type DATE or TIME (any case) renders only that part, with
				// the matching input and format.
				if ("DATE".equalsIgnoreCase(type)) {
					fldType = "DATE";
				} else if ("TIME".equalsIgnoreCase(type)) {
					fldType = "TIME";
				}
			} // endif

			// Add multi-select support for checkboxes based values
			if (forceMultival && request.getAttribute(property) != null) {
				// With forceMultival, a request attribute named after the property adds
				// pipe-separated values to those read from the bean. The split always uses '|',
				// whatever multivalSeparator is. Example: "A|B|C" adds "A", "B" and "C". "A||B"
				// adds an empty string between A and B, while trailing empty parts are dropped by
				// String.split.
				String s = request.getAttribute(property).toString();
				logger.info("******************* fromRequest: " + s);
				String[] split = s.split("\\|");
				vectValue.addAll(Arrays.asList(split));
				objValue = vectValue;
			} // endif
			
			FlRequest flRequest = new FlRequest(request);
			FieldHelper fldhlp = null;
			String strKeyID = "key";
			Vector vectDisplay = new Vector();
			SyntaxNode toStringNode = null;

			String myQuery = "";
			String queryDecoded = "";
			// The query goes to the select window formatted for JavaScript. For the element count
			// and the list fetch, it is URL-decoded twice as UTF-8. Example: "a%2520b" becomes
			// "a%20b", then "a b". A pass that is not valid URL encoding, such as a like pattern
			// with '%', leaves the text as it was.
			if (fobID != null) {
				if ((this.query != null) && (!"".equals(this.query))) {
					myQuery = Utils.formatToJavascript("&query=" + this.query);
					queryDecoded = this.query;
					try {
						queryDecoded = URLDecoder.decode(queryDecoded, "UTF-8");
						queryDecoded = URLDecoder.decode(queryDecoded, "UTF-8");
					} catch (IllegalArgumentException eDecode) {
						// keeps the last successfully decoded text
					}
				} // endif
				boolean nbreInfSeuil = false;
				// A comboFobThreshold of "0" switches to list display without counting. Any other
				// value is parsed as an int, and the fob object's rows matching the decoded query
				// are counted. List display is chosen when the count is below the threshold: 12
				// rows with threshold 20 gives a list, 20 rows does not. A non-numeric value
				// throws NumberFormatException, and the field is then not printed. Within
				// doEndTag, nbInfSeuil is assigned only here, when a threshold is given.
				if(getComboFobThreshold() != null && !"".equals(getComboFobThreshold())){
					if(Integer.parseInt(getComboFobThreshold()) == 0){
						setNbInfSeuil(true);
					}else{
						ObjectsBean fobBean = dico.getTable("id", fobID);
						FieldBean bean = new FieldBean(context);
		    			fldhlp = (FieldHelper) BasicHelper.factory(bean);
		    			int nbElement = fldhlp.getNbrElement(flRequest, session, fobBean.getObjSql(), queryDecoded, strKeyID);
		    			int seuil = Integer.parseInt(getComboFobThreshold());
		    			nbreInfSeuil = (nbElement < seuil)?true:false;
		    			setNbInfSeuil(nbreInfSeuil);
					}
				}
			} // endif

			// && binds tighter than ||, so this reads as "monovalued fob shown as a search field,
			// or postText set", and read-only then cancels it. For example, a plain text field
			// with postText also gets the table layout, so postText can sit in its own cell.
			boolean needTable = fobID != null && !isMultival &&!isNbInfSeuil() || postText != null;
			needTable = (needTable && (!isReadonly));
			if (needTable) {
				// Inserts " fieldTable" right after "input" in the enclosing div.
				int index = str.indexOf("<div class=\"input");
				if (index > -1) {
					str.insert(index + 17, " fieldTable");
				}
				// A monovalued fob in edit mode gets a left cell with an inner fobLeftDiv. The
				// monovalued fob branch closes both with "</div></td>" before opening the icon
				// cell.
				if ((fobID != null) && (!isMultival) && (!isReadonly) && !column1) {
					str.append("<table class=\"fieldTable\" cellpadding=\"0\" cellspacing=\"0\"><tr valign=\"top\">");
					str.append("<td class=\"principalText bigFieldPart\">");
					str.append("<div class=\"fobLeftDiv\">");
				} else {
					str.append("<table class=\"fieldTable\" cellpadding=\"0\" cellspacing=\"0\"><tr valign=\"top\">");
					str.append("<td class=\"principalText\">");
				}
			}

			// List display of a monovalued fob marks the enclosing div with " select", as ordinary
			// selection lists do.
			if ((fobID != null) && (!isMultival) && isNbInfSeuil()) {
				int index = str.indexOf("<div class=\"input");
				if (index > -1) {
					str.insert(index + 17, " select");
				}
			}

			String reqCode = null;
			// The request attribute mandatoryFields maps a FldSql to a message code and takes
			// precedence over the tag attributes. When that code has no translation, the bilingual
			// default text is used. Otherwise mandatoryMsgCode is translated, and an empty
			// translation is replaced by a message naming the property and the code, so the field
			// stays mandatory. A plain mandatoryMsg counts only when neither of these applies.
			Hashtable mandatoryFields = (Hashtable) request.getAttribute(MANDATORY_FIELDS_REQ_ATTR_NAME);
			if (mandatoryFields != null && mandatoryFields.get(fldBean.getFldSql()) != null) {
				reqCode = (String) mandatoryFields.get(fldBean.getFldSql());
				mandatoryMsg = Utils.getMessage(session, reqCode, false, true,
							"Merci de renseigner les champs obligatoires.\nPlease fill in the required fields.");
			} else if (mandatoryMsgCode != null) {
				mandatoryMsg = Utils.getMessage(session, mandatoryMsgCode, false, true, "");
				if (StringUtils.isEmpty(mandatoryMsg)) {
					mandatoryMsg = "Field " + property + " must be filled in. (Translation for label code "
										+ mandatoryMsgCode + " missing)";
				}
			} // endif

			// A field is mandatory only with a non-empty message. A mandatoryClass alone does not
			// make it mandatory, though it still adds " mandatory" to the div. An empty or missing
			// mandatoryClass falls back to chpsTextObligatoire.
			boolean isMandatory = (mandatoryMsg != null) && (!"".equals(mandatoryMsg));
			mandatoryClass = ((mandatoryClass != null) && (!"".equals(mandatoryClass)) ? mandatoryClass
					: DEFAULT_MANDATORY_CLASS);
			
			// Hidden inputs for a mandatory field
			if ((isMandatory) && (!isReadonly)) {
				// Each mandatory field prints two hidden inputs. One is named "mandatory" and
				// carries the FldSql, so the form holds one such input per mandatory field. The
				// other is named "mandatory.<FldSql>" and carries the message. Read-only fields
				// print neither.
				str.append("<input type=\"hidden\" name=\"mandatory\" value=\"");
				str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
				str.append("\">");
				// Add the mandatory message into :
				// mandatory.&lt;:fpropert:&gt;=&lt;:fmandatorymsg:&gt;
				str.append("<input type=\"hidden\" id=\"mandatory.");
				str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
				str.append("\" name=\"mandatory.");
				str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
				str.append("\" value=\"");
				str.append(Utils.formatToWeb(mandatoryMsg, true));
				str.append("\">");
			} // endif

			// A translated unicityMsgCode replaces unicityMsg. An empty translation turns the
			// check off.
			if (unicityMsgCode != null) {
				unicityMsg = Utils.getMessage(session, unicityMsgCode, false, true, "");
			} // endif

			boolean isUnique = (unicityMsg != null) && (!"".equals(unicityMsg));
			// Unicity check when the value changes
			if ((isUnique) && (reqBean != null)) {
				// The unicity check needs the object's bean in the request. The caller's onchange
				// is kept, closed with ';' when needed, and followed by a call to unicity().
				// Example: onchange "foo()" on field Name of bean Company becomes
				// foo();unicity('Name', this.value, 'Company', this.form.id.value, '<msg>',
				// '','<current value>'). The rewritten onchange then applies to whichever control
				// is printed below.
				StringBuffer buf = new StringBuffer();
				if (onchange != null) {
					buf.append(onchange);
					if (! onchange.endsWith(";")) buf.append(";");
				} // endif
				String value;
				try {
					// The value stored in the request bean is passed as the last argument. An
					// unset property gives "".
					value = (String) reqBean.getProperty(property);
				} catch(FieldNotInitializedException fnie) {
					value = "";
				} // endTry/Catch
				
				buf.append("unicity('");
				buf.append(Utils.formatToJavascript(fldBean.getFldSql()));
				buf.append("', this.value, '");
				buf.append(Utils.formatToJavascript(name));
				buf.append("', this.form.id.value, '");
				buf.append(Utils.formatToJavascript(unicityMsg));
				buf.append("', '','");
				buf.append(Utils.formatToJavascript(value));
				buf.append("');");
				onchange = buf.toString();
			} // endif

			// If there is a field object associated, then get all required table fields for associated bean
			if (fobID != null) {
				ObjectsBean fobBean = dico.getTable("id", fobID);
				String objSearchCrit = null;
				try {
					objSearchCrit = fobBean.getObjAjaxSearch();
				} catch (FieldNotInitializedException eObjSearchCrit) {
					objSearchCrit = null;
				} // endTry/Catch
				String objOrder = null;
				try {
					objOrder = fobBean.getObjAjaxOrder();
				} catch (FieldNotInitializedException eObjOrder) {
					objOrder = null;
				} // endTry/Catch

				Vector vectDisp = null;
				// Add all one by one
				if (objValue != null) {
					vectDisp = new Vector();
					// After this step CustomPackage always ends with '.', e.g. "my.pkg" becomes
					// "my.pkg." before the bean class name is appended.
					String strCustomPackage = context.getContextParameter("CustomPackage");
					if (!strCustomPackage.endsWith(".")) {
						strCustomPackage += ".";
					}

					// Labels are computed for each current value in the same order, so
					// vectDisp.elementAt(i) is the label of vectValue.elementAt(i). The JSON
					// values and the visible label input both rely on that pairing.
					for (int i = 0; i < vectValue.size(); i++) {
						String strDisp = null;
						// The label comes first from the fob object's own toString. If that
						// throws, a class named "<ObjSql>Bean" is instantiated by reflection and
						// its toString is used. The class comes from com.miriro.frontline for
						// standard objects and from CustomPackage otherwise. The constructor is
						// looked up with String and the runtime class of context as parameter
						// types. If both attempts fail, the label is null.
						try {
							// Display through dictionary model's fob
							strDisp = fobBean.toString(session, (String) vectValue.elementAt(i));
						} catch (Throwable fobEx1) {
							try {
								// Try through dictionary model fob bean or custom fob bean
								if (fobBean.isObjStandard()) {
									strDisp = Class.forName(
										"com.miriro.frontline." + fobBean.getObjSql() + "Bean").getConstructor(
											new Class[] { Class.forName("java.lang.String"), context.getClass() }).newInstance(
												new Object[] {vectValue.elementAt(i), context}).toString();
								} else {
									strDisp = Class.forName(strCustomPackage + fobBean.getObjSql() + "Bean").getConstructor(
											new Class[] { Class.forName("java.lang.String"), context.getClass() }).newInstance(
												new Object[] { vectValue.elementAt(i), context}).toString();
								} // endif
							} catch (Throwable fobEx2) {
							} // endTry/Catch
						} // endTry/Catch
						vectDisp.addElement(strDisp);
					} // endFor
				} else {
					vectDisp = new Vector();
				} // endif

				// In search mode a monovalued fob keeps its code in a hidden input named after
				// FldSql. The text input "lbl<FldSql>" shows the matching label.
				if ((!isMultival) && (!isNbInfSeuil())) {
					str.append("<input id=\"");
					str.append((id == null)?Utils.formatToWeb(fldBean.getFldSql(), true):id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" type=\"hidden\" class=\"input\" value=\"");
					str.append(vectValue.isEmpty() ? ("") : (Utils.formatToWeb(Utils.implodeList(vectValue, multivalSeparator), true)));
					str.append("\"");
					str.append(">");
				} // endif
				// A multivalued fob above the threshold gets an autocomplete element, or a search
				// link with icons. Below the threshold it gets one checkbox per row of the fob
				// object.
				if (isMultival) {
					if(!isNbInfSeuil()){
						if (selectUrl == null) {
							// champs Multivalué : uniquement dans le mode Recherche d'une Fiche Liée
							if ((this.query != null) && (!"".equals(this.query))) {
								// For multivalued fields, myQuery is rebuilt as a URL-encoded
								// parameter. Example: chps.project.name like 'L%' becomes
								// &query=chps.project.name+like+%27L%25%27.
								myQuery = "&query=" + URLEncoder.encode(this.query,"UTF-8");
							} // endif

							// The default select URL opens select.fl in a window named
							// SelectActor, SelectAction.SELECT_WINDOW_WIDTH wide and 400 high. It
							// passes type, field, an optional fieldid, formIndex and the query.
							// onselect runs after window.open.
							selectUrl = "javascript:var win = window.open('" + Utils.formatToWeb(webapp, true)
									+ "/select.fl?type=" + Utils.formatToWeb(fobBean.getObjSql(), true) + "&field="
									+ Utils.formatToWeb(fldBean.getFldSql(), true) + ((id == null) ? "" : "&fieldid=" + id)
									+ "&formIndex=" + formIndex + myQuery + "', 'SelectActor', "
									+ "'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width="
									+ SelectAction.SELECT_WINDOW_WIDTH + ",height=400')" + 
									((onselect == null) ? "" : "; " + onselect);

							// Check if a list is defined : if so use it
							try {
								// When the fob object defines a selection list, XmlSelector builds
								// the URL instead. Its first argument is true here and false in
								// the monovalued branch. An uninitialised list ID falls back to
								// select_multiple.fl. That URL is relative here and prefixed by
								// webapp in the icons branch.
								String xmlListSelect = fobBean.getObjSelectListID();
								if (!Utils.isEmpty(xmlListSelect)) {
									// Use selection list
									// here we cannot know if we use a popup or not
									XmlSelector selector = new XmlSelector(true, webapp, xmlListSelect, Utils
											.formatToWeb(fldBean.getFldSql(), true), id, formIndex, myQuery, onselect);
									selectUrl = selector.buildSelectUrl();
								} // if
							} catch (FieldNotInitializedException nilist) {
								logger.debug("No list defined for object selection (ObjSelectListID). Select fields used (ObjSelectFields)");
								selectUrl = "select_multiple.fl?type=" + Utils.formatToWeb(fobBean.getObjSql(), true) + "&field="
										+ Utils.formatToWeb(fldBean.getFldSql(), true) + ((id == null) ? "" : "&fieldid=" + id)
										+ "&formIndex=" + formIndex + myQuery;
							} // endTry/Catch
						} // endif
						if(!icons){
							str.append("<edAutoComplete");
							str.append(" id=\"");
							str.append((id == null)?Utils.formatToWeb(fldBean.getFldSql(), true):id);
							str.append("\" name=\"");
							str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
							str.append("\"");
							
							// Compatibility with the old way to put infos inside the DOM
							str.append(" compatibilitymode=\"true\"");
							
							str.append(" isMultiValued=\"true\"");
							if (isMandatory) {
								str.append(" isRequired=\"true\"");
							} // endif
							
							if (htmlClass != null) {
								str.append(" class=\"" + htmlClass + "\"");
							} // endif
							if (tabindex != null) {
								str.append(" tabindex=\"" + tabindex + "\"");
							}
							if (isReadonly) {
								str.append(" isReadOnly=\"true\"");
							} else {
								if (onfocus != null) {
									str.append(" onfocus=\"" + onfocus + "\"");
								} // endif
								if (onblur != null) {
									str.append(" onblur=\"" + onblur + "\"");
								} // endif
								if (onclick != null) {
									str.append(" onclick=\"" + onclick + "\"");
								} // endif
								if (onchange != null) {
									str.append(" onchange=\"" + onchange + "\"");
								} // endif
							} // endif
							// Each current value becomes {value, label}. The value goes through
							// formatToWeb(..., true) and the label through formatToWeb(...,
							// false). The whole JSON is escaped again by formatStringForHtmlED
							// because it sits in a single-quoted attribute.
							JSONArray jsonArray = new JSONArray();
							for (int i = 0; i < vectValue.size(); i++) {
								JSONObject jsonValue = new JSONObject();
								jsonValue.put("value", Utils.formatToWeb((String) vectValue.elementAt(i), true));
								jsonValue.put("label", Utils.formatToWeb((String)vectDisp.elementAt(i),false));
								jsonArray.put(jsonValue);
							}
							str.append(" values='"
									+ Utils.formatStringForHtmlED(jsonArray.toString()) + "'");
							
							// The field name and the query inside this single-quoted JSON
							// attribute are escaped separately, the query with
							// formatToHTMLAttributes.
							str.append(" autocomplete='{\"objname\":\"");
							String fieldName = Utils.formatToWeb(fldBean.getFldSql(), true);
							str.append(fieldName);
							str.append("\", \"searchtype\":\"FOB\",\"query\":\"");
							String query = Utils.formatToHTMLAttributes(this.query, false);
							str.append(query);
							str.append("\"}'");
							str.append(" actions='{\"add\":{\"active\":true, \"authorizedouble\":false}, \"remove\":{\"active\":true}}'");
							str.append("></edAutoComplete>");
						} else { // With pictures
							String url = "";
							// champs Multivalué : uniquement dans le mode Recherche d'une Fiche Liée
							if ((this.query != null) && (!"".equals(this.query))) {
								myQuery = "&query=" + URLEncoder.encode(this.query,"UTF-8");
							} // endif
							// Check if a list is defined : if so use it
							try {
								String xmlListSelect = fobBean.getObjSelectListID();
								if (!Utils.isEmpty(xmlListSelect)) {
									// Use selection list
									// here we cannot know if we use a popup or not
									XmlSelector selector = new XmlSelector(true, webapp, xmlListSelect, 
											Utils.formatToWeb(fldBean.getFldSql(), true), id, formIndex, myQuery, onselect);
									url = selector.buildSelectUrlWithoutPopup();
								} // if
							} catch (FieldNotInitializedException nilist) {
								logger.debug("No list defined for object selection (ObjSelectListID). Select fields used (ObjSelectFields)");
								url =  Utils.formatToWeb(webapp, true) + "/" + "select_multiple.fl?type=" + Utils.formatToWeb(fobBean.getObjSql(), true) + "&field="
										+ Utils.formatToWeb(fldBean.getFldSql(), true) + ((id == null) ? "" : "&fieldid=" + id)
										+ "&formIndex=" + formIndex + myQuery;
							} // endTry/Catch

							// With icons only a search link is printed, and the current values are
							// not rendered in this branch.
							str.append("<edLink");
							str.append(" image='icons/ico/rechercher.gif'");
							str.append(" target='POPUP'");
							str.append(" values='" + Utils.getMessage(session, "A2003","S\u00e9lectionner") + "'");
							str.append(" url=\"" + url + "\"");
							str.append("></edLink>");
						}
					} else if(!icons){
						// Affichage des éléments dans une liste cochable si < au seuil
						fobBean = dico.getTable("id", fobID);
						// Below the threshold a multivalued fob becomes a list of checkboxes.
						// getVectObj fills vectDisplay with the display expressions and returns
						// the rows together with the key column name, which replaces strKeyID.
						FieldBean bean = new FieldBean(context);
		    			fldhlp = (FieldHelper) BasicHelper.factory(bean);
		    			FieldBaseHelper.GetElement Element = fldhlp.new GetElement();
						Element = fldhlp.getVectObj(flRequest, session, fobBean.getObjSql(), queryDecoded,
		    					0, 0, vectDisplay, toStringNode, strKeyID);
		    			Vector vectObj = Element.getVect(); 
		    			strKeyID = Element.getStr();
		    			for(int i = 0; i < vectObj.size(); i++) {
		    				Hashtable row = (Hashtable)vectObj.elementAt(i);
		    				Object data[] = new Object[ vectDisplay.size() + 1 ];
		    				for(int j = 0; j < vectDisplay.size(); j++) {
		    					SyntaxNode dispNode = (SyntaxNode) ((Hashtable) vectDisplay.elementAt(j)).get( "value");
		    					try {
		    						// A display expression that fails to evaluate shows "ERR"
		    						// instead of aborting the field.
		    						data[j] = dispNode.eval(session, row);
		    					}
		    					catch(Exception eval) {
		    						data[j] = "ERR";
		    					}
		    				} // endFor
		    					
		    					// build the checkboxes
		    					String elt = (String)row.get(strKeyID);
		    					// A checkbox is checked when its key is among the current values.
		    					// Values split from the request are Strings, so keys must match
		    					// them exactly.
		    					boolean toCheck = vectValue.contains(elt);
		    					
		    					logger.info("************ toCheck " + elt + " vvalues: " + vectValue);

		    					// we load the main key field and we check it for saving
								str.append("<input id=\"");
								// Without an id, each checkbox is "<FldSql>_<row>" and its label
								// "<FldSql>_<row>_label", e.g. Tags_0 and Tags_0_label. The
								// label's for attribute always names "<FldSql>_<row>".
								str.append((id == null) ? 
										(Utils.formatToWeb(fldBean.getFldSql(),true) + "_" + i) 
										: id);
								str.append("\" name=\"");
								str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
								str.append("\" type=\"checkbox\" value=\"");
								str.append(Utils.formatToWeb(elt, true));
								str.append("\"" + (toCheck ? " checked" : ""));
								if (htmlClass != null) {
									str.append(" class=\"" + htmlClass + "\"");
								} else {
									str.append(" class=\"");
									str.append("checkbox");
									if (isMandatory && !isReadonly) {
										str.append(" " + mandatoryClass);
									} // endif
									str.append("\"");
								}
								if (strStyle != null) {
									str.append(" style=\"" + strStyle + "\"");
								}
								if (tabindex != null) {
									str.append(" tabindex=\"" + tabindex + "\"");
								}

								if (isReadonly) {
									str.append(" disabled");
								} else {
									if (onfocus != null) {
										str.append(" onfocus=\"" + onfocus + "\"");
									} // endif
									if (onblur != null) {
										str.append(" onblur=\"" + onblur + "\"");
									} // endif
									if (onclick != null) {
										str.append(" onclick=\"" + onclick + "\"");
									} else {
										// Without an onclick, the checkbox calls
										// do<FldSql>Change(), e.g. doTagsChange().
										str.append(" "
												+ "onclick=\"do"
												+ Utils.formatToWeb(fldBean.getFldSql(), true)
												+ "Change();\"");
									} // endif
									if (onchange != null) {
										str.append(" onchange=\"" + onchange + "\"");
									} // endif
								} // endif
								str.append(">");

								// Get the label, also used as title
								String label = null;
								StringBuffer lblBuf = new StringBuffer();
								for (int j = 0; j < vectDisplay.size(); j++) {
									if (j > 0) lblBuf.append(" ");
									lblBuf.append((data[j] != null) ? data[j].toString() : "");
								}
								label = Utils.formatToWeb(lblBuf.toString(), true);
								
								str.append("<label id=\"");
								if (id == null) {
									str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
									str.append("_");
									str.append(i);
									str.append("_label");
								} else {
									str.append(id);
								}
								str.append("\" for=\"");
								str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
								str.append("_");
								str.append(i);
								str.append("\" title=\"");
								str.append(label);
								str.append("\">");
								str.append(label);
								str.append("</label>");

								// The default separator "" puts "<br/>" between items. Any other
								// text is used as given, and null puts nothing.
								if (separator != null) {
									str.append((((separator == null) || ("".equals(separator))) ? "<br/>" : separator));
								} // endif

								if (needTable) {
									str.append("</td><td class=\"postText\">");
								} // endif
						} // endFor
					}
				}
				// SEARCH : MonoValue FOB
				else {
					// Ajax autocomplete needs the fob object to define both ObjAjaxSearch and
					// ObjAjaxOrder.
					boolean isAjaxAC = (!Utils.isNullEmptyString(objSearchCrit)) &&
							(!Utils.isNullEmptyString(objOrder));

					// Below the threshold a monovalued fob becomes a select of all the fob
					// object's rows. The preselected option is the one whose key equals the
					// property value in the object's request bean, not a value from vectValue.
					if (isNbInfSeuil()) {
						// Affichage des éléments dans une liste deroulante si < au seuil
						fobBean = dico.getTable("id", fobID);
						FieldBean bean = new FieldBean(context);
		    			fldhlp = (FieldHelper) BasicHelper.factory(bean);
		    			FieldBaseHelper.GetElement Element = fldhlp.new GetElement();
						Element = fldhlp.getVectObj(flRequest, session, fobBean.getObjSql(), queryDecoded,
		    					0, 0, vectDisplay, toStringNode, strKeyID);
						Vector vectObj = Element.getVect(); 
		    			strKeyID = Element.getStr();
						
						// An empty hidden input "eval<FldSql>" is printed next to the select.
						str.append("<input name=\"eval");
						str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
						str.append("\" type=\"hidden\" value=\"");
						str.append("\">");
						
						if(StringUtils.isNotEmpty(fieldBgActionIcon)){
							str.append("<div style=\"display:none\" id=\"bgstatus" + Utils.formatToWeb(fldBean.getFldSql(), true) + "\"></div>");
						}
						str.append("<select id=\"");
						str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
						str.append("\" name=\"");
						str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
						str.append("\"");

						if (size != null) {
							str.append(" size=\"" + size + "\"");
						} else {
							str.append(" size=\"\"");
						}
						
						if (htmlClass != null) {
							str.append(" class=\"" + htmlClass + "\"");
						} else {
							str.append(" class=\"input select");
							if (isMandatory && (! isReadonly)) {
								str.append(" ").append(mandatoryClass);
							}
							str.append("\"");
						}

						if (!vectStyle.isEmpty()) {
							str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
						}
						
						if (isReadonly) {
							str.append(" disabled");
						} else {
						
							if (onfocus != null) {
								str.append(" onfocus=\"" + onfocus + "\"");
							} // endif
							
							if (onblur != null) {
								str.append(" onblur=\"" + onblur + "\"");
							} // endif
							
							if (onclick != null) {
								str.append(" onclick=\"" + onclick + "\"");
							} // endif
							
							if (onchange != null) {
								str.append(" onchange=\"" + onchange + "\"");
							} else {
								// The default onchange calls do<FldSql>Change() only when typeof
								// shows that the page defines it.
								str.append(" onchange=\"if ('function' == typeof(do" 
						    					+ Utils.formatToWeb(fldBean.getFldSql(), true)
										+ "Change)) "
										+ " do" + Utils.formatToWeb(fldBean.getFldSql(), true)
										+ "Change();\"");
							}
						} // endif

						str.append(">");

						// alt adds a first option with an empty value.
						if (alt != null) {
							str.append("<option value=\"\">" + alt + "</option>");
							
						} // endif

						for(int i = 0; i < vectObj.size(); i++) {
						    Hashtable row = (Hashtable)vectObj.elementAt(i);
							Object data[] = new Object[ vectDisplay.size() + 1 ];
							for(int j = 0; j < vectDisplay.size(); j++) {
								SyntaxNode dispNode = (SyntaxNode)((Hashtable)vectDisplay.elementAt(j)).get("value");
								try {
									data[j] = dispNode.eval(session, row);
								}
								catch(Exception eval) {
									data[j] = "ERR";
								}
								String elt = (String)row.get(strKeyID);
								// Gets existing value to check the field
								String value;
								try {
									value = (reqBean == null) ? "" : (String) reqBean.getProperty(property);
								} catch(FieldNotInitializedException fnie) {
									value = "";
								} // endTry/Catch

								boolean toCheck = elt.equals(value);
								String display = ((data[j] != null) ? (data[j].toString()) : ""); 
								str.append("<option value=\"" + Utils.formatToWeb(elt, true) + "\"" 
										+ (toCheck ? " selected" : "")
										+ ">"
										+ Utils.formatToWeb(display, false) 
										+ "</option>");
							}
						}

						str.append("</select>");

						// Add the background action icon
						if(StringUtils.isNotEmpty(fieldBgActionIcon)){
							// The background action icon gets its own smallFieldPart cell and is
							// hidden in read-only mode.
							str.append("</td><td class=\"smallFieldPart\">");
							str.append("<span id=\"" + ((id == null) ? Utils.formatToWeb(fldBean.getFldSql() + "_icons", true) : id) 
									+ "\"");
							str.append(((isReadonly) ? " style=\"display:none\"" : ""));
							str.append(">");								
							str.append("&nbsp;");
							str.append(fieldBgActionIcon);
							str.append("</span>");
							str.append("</td>");
							fieldBgActionIcon = null;
						}
					} else {

						// This is the default popup URL for a monovalued fob. A selection list
						// defined on the fob object replaces it through XmlSelector. When no list
						// is defined, the select.fl URL stays.
						if (selectUrl == null) {
							selectUrl = "javascript:var win = window.open('" + Utils.formatToWeb(webapp, true)
									+ "/select.fl?type=" + Utils.formatToWeb(fobBean.getObjSql(), true) + "&field="
									+ Utils.formatToWeb(fldBean.getFldSql(), true) + ((id == null) ? "" : "&fieldid=" + id)
									+ "&formIndex=" + formIndex + myQuery + "', 'SelectActor', "
									+ "'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width="
									+ SelectAction.SELECT_WINDOW_WIDTH + ",height=400')"
									+ ((onselect == null) ? "" : "; " + onselect);
							// Check if a list is defined : if so use it
							try {
								String xmlListSelect = fobBean.getObjSelectListID();
								if (!Utils.isEmpty(xmlListSelect)) {
									// Use selection list
									// here we cannot know if we use a popup or not
									XmlSelector selector = new XmlSelector(false, webapp, xmlListSelect, Utils
											.formatToWeb(fldBean.getFldSql(), true), id, formIndex, myQuery, onselect);
									selectUrl = selector.buildSelectUrl();
								} // if
							} catch (FieldNotInitializedException nilist) {
								logger.debug("No list defined for object selection (" + fobBean + "). Select fields used (ObjSelectFields)");
							} // endTry/Catch
						} // endif

						// The visible input "lbl<FldSql>" (or "lbl<id>") holds the label of the
						// first value. The code stays in the hidden input printed earlier.
						str.append("<input id=\"");
						str.append("lbl");
						str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
						str.append("\" name=\"");
						str.append("lbl");
						str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
						str.append("\" type=\"text\" value=\"");
						str.append((vectDisp.isEmpty()) ? ("") : (Utils.formatToWeb((String) vectDisp.firstElement(), true)));
						str.append("\"");

						if ((isAjaxAC) &&
								(isAutoComplete()) &&
								(!isReadonly)) {

							// formIndex is passed to displayOnFocus only when it is above 0.
							if (formIndex > 0) {
								str.append(" autocomplete=\"off\" onfocus=\"displayOnFocus(this," + formIndex + ");acResizeDisplayDiv(this);\"");									
							} else {
								str.append(" autocomplete=\"off\" onfocus=\"displayOnFocus(this);acResizeDisplayDiv(this);\"");
							}
						} else {
							// Without autocomplete, the label input is readonly and blurs on
							// focus, so its value changes only through the select link. The
							// caller's onfocus runs after the blur.
							str.append(" onfocus=\"this.blur();" + ((onfocus == null) ? "" : onfocus) + "\" readonly");
							if (onblur != null) {
								str.append(" onblur=\"" + onblur + "\"");
							} // endif
						} // endif

						if (size != null) {
							str.append(" size=\"" + size + "\"");
						}

						if (htmlClass != null) {
							str.append(" class=\"" + htmlClass + "\"");
						} else {
							str.append(" class=\"input fob");
							if (isMandatory && (! isReadonly)) {
								str.append(" ").append(mandatoryClass);
							}
							str.append("\"");
						}

						if (!vectStyle.isEmpty()) {
							str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
						}

						if (onclick != null) {
							str.append(" onclick=\"" + onclick + "\"");
						} // endif

						if (onchange != null) {
							str.append(" onchange=\"" + onchange + "\"");
						} // endif

						if (isReadonly) {
							str.append(" disabled");
						} // endif

						str.append(">");

						// Closes the fobLeftDiv and the left cell. column3 and the default both
						// open a smallFieldPart cell for the icons, while column1 opens a postText
						// cell.
						if (needTable) {
							str.append("</div></td>");

        		            if(StringUtils.isNotEmpty(fieldBgActionIcon)){
								str.append("<div style=\"display:none\" id=\"bgstatus" + Utils.formatToWeb(fldBean.getFldSql(), true) + "\"></div>");
							}
							if (column3) {
								str.append("<td class=\"smallFieldPart\">");
							} else if (column1) {
								str.append("<td class=\"postText\">");
							} else {
								str.append("<td class=\"smallFieldPart\">");
							}
						} // endif
						
						// The delete link empties the autocomplete's cached last values for both
						// the label input and the code input.
						String ajaxAppend = ""; 
						if (isAjaxAC && isAutoComplete() && (!isReadonly)) {
							ajaxAppend =  "acLastCompleteValues['" + "lbl"
									+ Utils.formatToWeb(fldBean.getFldSql(), true) + "'] = '';" + 
									"acLastCompleteValues['" + Utils.formatToWeb(fldBean.getFldSql(), true) + "'] = '';";																				
						} // endif

						str.append("<span id=\"" + ((id == null) ? Utils.formatToWeb(fldBean.getFldSql() + "_icons", true) : id) + "\"");
						str.append(((isReadonly) ? " style=\"display:none\"" : ""));
						str.append(">");

						if(StringUtils.isNotEmpty(fieldBgActionIcon)){
        		            str.append(fieldBgActionIcon);
    						str.append("&nbsp;");
    		                fieldBgActionIcon = null;
						}  // endif
						
        				str.append("<a href=\"" + selectUrl + "\"" + ((tabindex == null) ? "" : " tabindex=\"" + tabindex + "\"") + ">"
								+ "<img src=\"" + Utils.formatToWeb(webapp, true) + "/icons/ico/rechercher.gif\""
								+ " class=\"icon\""
								+ " alt=\"" + Utils.getMessage(session, "A2003","S\u00e9lectionner") + "\""
								+ " title=\"" + Utils.getMessage(session, "A2003","S\u00e9lectionner") + "\"" + "></a>");

						// The delete link clears the code input of form formIndex and, when
						// present, its label input. With an id it calls eraseField(id) instead.
						// ondelete and the autocomplete reset follow, and void('') keeps the link
						// from navigating.
						str.append("&nbsp;<a class=\"fob\" href=\"javascript:"
								+ "var f = window.document.forms[" + formIndex + "];"
								+ ((id == null)
									? "f." + Utils.formatToWeb(fldBean.getFldSql(), true) + ".value = ''; "
										+ "if (f." + "lbl" + (Utils.formatToWeb(fldBean.getFldSql(), true)) + ") "
										+ "f." + "lbl"
										+ (Utils.formatToWeb(fldBean.getFldSql(), true)) + ".value = ''" 
									: " eraseField('" + id + "')")
								+ ((ondelete == null) ? "" : "; " + ondelete)
								+ "; " + ajaxAppend
								+ " void('')\"" + ((tabindex == null) ? "" : " tabindex=\"" + tabindex + "\"") + ">"
								+ "<img src=\"" + Utils.formatToWeb(webapp, true) + "/icons/ico/supprimer.gif\""
								+ " class=\"icon\""
								+ " alt=\"" + Utils.getMessage(session, "A3005","Vider le champ") + "\""
								+ " title=\"" + Utils.getMessage(session, "A3005","Vider le champ") + "\"" + "></a>");

                        str.append("</span>");
                        
						// autocomplete installation
						if (isAjaxAC && isAutoComplete() && (!isReadonly)) {
							// The raw query is exposed to page script as a global named
							// _<property>_query. installFobAC then runs on the label input 1000 ms
							// later through runOnTime.
							str.append("<script language=\"javascript\">");
							
							if ((this.query != null) && (!"".equals(this.query))) {
								str.append("var _" + property + "_query" + " = " + "\"" + this.query + "\";");
							} // endif

							// 1 second delay before installing the autocomplete
							str.append("runOnTime(\"");
							str.append("installFobAC(");
							str.append("document.forms[" + formIndex + "].lbl"
									+ Utils.formatToWeb(fldBean.getFldSql(), true) + ")");
							str.append(";" + "\", 1000);");
							
							str.append("</script>");
						} // endif
					} // endif

				} // endif
			}else if(tabID != null){ // en mode SELECT sur des listes de valeurs (BUTTONS ou LIST). Un champs Multivalué a une liste de valeurs deroulante ou avec des boutons radio.
				// vector of values to be excluded
				Vector vectExcept = new Vector();
				// except is a ';'-separated list of codes removed from the referential values,
				// e.g. "A;B" hides codes A and B.
				if (except != null) {
					vectExcept = Utils.explodeList(except,";");
				}					
				
				// Si Multivalué, affiche les differentes valeurs cochées... Sinon, affiche la liste deroulante
				DataDictionaryHelper dicoHelper = new DataDictionaryHelper( context );
				Vector vectRefList = dicoHelper.getRefDispWithExceptCode(session, fldBean.getFldSql(), vectExcept);
				
				boolean isButton = false;
				boolean isList = false;
				// type BUTTONS or LIST (any case) chooses the control. Otherwise multivalued
				// fields get checkboxes and monovalued ones a select.
				if ("BUTTONS".equalsIgnoreCase(type)) {
					isButton =  true;
					isList = false;
				} else if ("LIST".equalsIgnoreCase(type)) {
					isButton =  false;
					isList = true;
				} else {
					if (isMultival) {
						isButton =  true;
						isList = false;							
					} else {
						isButton =  false;
						isList = true;
					} // endif
				} // endif

				// Radio buttons or checkboxes
				if (isButton) {
					String strType = null;
					if (isMultival) {
						strType = "checkbox"; // case of multivalued field
					} else {
						strType = "radio"; // case of monovalued field
					} // endif
					
					// Add all one by one
					for (int i = 0; i < vectRefList.size(); i++) {
						Vector vectRef = (Vector) vectRefList.elementAt(i);
						String strID = (String) vectRef.firstElement();
						// Get the position of the value
						Integer strPos = dico.getRefPos(fldBean.getFldSql(), strID);
						// Get the element to build the liste 
						boolean toCheck = vectValue.contains(strID) 
						|| (!isUpdate && vectValue.isEmpty() && !vectValue.contains(strID)
								&& (strPos != null) && (strPos.intValue() == 0) && !forceMultival);
															
						str.append("<input id=\"");
						str.append((id == null) ? (Utils.formatToWeb(fldBean.getFldSql(), true) + "_"
								+ i) : id);
						str.append("\" name=\"");
						str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
						str.append("\" type=\"" + strType + "\" value=\"");
						str.append(Utils.formatToWeb(strID, true));
						str.append("\"" + (toCheck ? " checked" : ""));
						if (htmlClass != null) {
							str.append(" class=\"" + htmlClass + "\"");
						} else {
							str.append(" class=\"");
							str.append(strType);
							if (isMandatory && (! isReadonly)) {
								str.append(" ").append(mandatoryClass);
							}
							str.append("\"");
						}
						if (strStyle != null) {
							str.append(" style=\"" + strStyle + "\"");
						}
						if (tabindex != null) {
							str.append(" tabindex=\"" + tabindex + "\"");
						}

						if (isReadonly) {
							str.append(" disabled");
						} else {
							
							if (onfocus != null) {
								str.append(" onfocus=\"" + onfocus + "\"");
							} // endif
							
							if (onblur != null) {
								str.append(" onblur=\"" + onblur + "\"");
							} // endif
							
							if (onclick != null) {
								str.append(" onclick=\"" + onclick + "\"");
							} // endif
							
							if (onchange != null) {
								str.append(" onchange=\"" + onchange + "\"");
							} // endif
						} // endif
						str.append(">");

						// Get the label, also used as title
						String label = null;
						// Labels follow fldType. Dates and times use the session locale, numbers
						// use fmtFloat, and anything else its string form.
						if ("TIMESTAMP".equals(fldType)) {
							label = Utils.formatToWeb(formatDateTime(vectRef.elementAt(1), locale), false);
						} else if ("DATE".equals(fldType)) {
							label = Utils.formatToWeb(formatDate(vectRef.elementAt(1), locale), false);
						} else if ("TIME".equals(fldType)) {
							label = Utils.formatToWeb(formatTime(vectRef.elementAt(1), locale), false);
						} else if ("FLOAT|DOUBLE".equals(fldType)) {
							label = Utils.formatToWeb(formatNumber(vectRef.elementAt(1), fmtFloat, locale), false);
						} else {
							label = Utils.formatToWeb(vectRef.elementAt(1), false);
						}

						str.append("<label id=\"");
						if (id == null) {
							str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
							str.append("_");
							str.append(i);
							str.append("_label");
						} else {
							str.append(id);
						}
						str.append("\" for=\"");
						str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
						str.append("_");
						str.append(i);
						str.append("\" title=\"");
						str.append(label);
						str.append("\">");
						str.append(label);
						str.append("</label>");

						if (separator != null) {
							str.append((((separator == null) || ("".equals(separator))) ? "<br/>" : separator));
						} // endif
					} // endFor
					if(StringUtils.isNotEmpty(fieldBgActionIcon)){
        	   	         str.append(fieldBgActionIcon);
        	             fieldBgActionIcon = null;
					}
					if (needTable) {
						str.append("</td><td class=\"postText\">");
					} // endif
				} else if ("SEARCH".equalsIgnoreCase(type) && (!isMultival)) { // case of a SEARCH : put list into 2 fields
					String refValue = "";
					String refCode = "";
					Object refLbl = "";
					if (vectValue != null && vectValue.size() > 0) {
						refCode = dico.getRefCode(fldBean.getFldSql(), (String) vectValue.firstElement());
						refLbl = dico.getRefDisp(fldBean.getFldSql(), (String) vectValue.firstElement());
						refValue = (String) vectValue.firstElement();
					} // endif

					String codeSize = null;
					String lblSize = null;
					// A size of "5|30" gives 5 to the code input and 30 to the label input. A size
					// without '|' applies to the label only. The pipe form needs a token on each
					// side, because StringTokenizer skips empty tokens and the second nextToken
					// would then fail, e.g. on "5|".
					if (size != null) {
						if ( size.indexOf( "|" ) > - 1 ) {
							StringTokenizer st = new StringTokenizer( size, "|" );
							codeSize = st.nextToken();
							lblSize = st.nextToken();
						} else {
							lblSize = size;
						} // endif
					} // endif

					if (selectUrl == null) {
						// The default popup reads the code and label inputs of document.forms[0],
						// whatever formIndex is. It opens select_refvalue.jsp at 500 by 500 with
						// both values prefilled.
						selectUrl = "javascript:var code=document.forms[0].code"
								+ Utils.formatToWeb(fldBean.getFldSql(), true) + ".value; "
								+ "var lbl = document.forms[0].lbl"
								+ Utils.formatToWeb(fldBean.getFldSql(), true) + ".value; " + "var win = window.open('"
								+ Utils.formatToWeb(webapp, true) + "/common/select/select_refvalue.jsp?field="
								+ Utils.formatToWeb(fldBean.getFldSql(), true) + "&code='+code+'&lbl='+lbl"
								+ ", 'SelectActor', " + "'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width="
								+ 500 + ",height=" + 500 + "')"
								+ ((onselect == null) ? "" : "; " + onselect);
						
					} // endif

					// SEARCH always uses the table layout, even when needTable is false. The
					// SEARCH case at the end of the method closes it.
					int index = str.indexOf("<div class=\"input");
					if (index > -1) {
						str.insert(index + 17, " fieldTable");
					}
					str.append("<table class=\"fieldTable\" cellspacing=\"0\" cellpadding=\"0\"><tr valign=\"top\">");
					str.append("<td class=\"principalText bigFieldPart\">");
					str.append("<div class=\"fobLeftDiv\">");
					str.append("<input name=\"code" + Utils.formatToWeb(fldBean.getFldSql(), true)
									+ "\" type=\"text\" value=\"" + Utils.formatToWeb(refCode, true) + "\"");
					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					} else {
						str.append(" class=\"input search\"");
					}
					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					}
					if (onfocus != null) {
						str.append(" onfocus=\"" + onfocus + "\"");
					} // endif
					if (onblur != null) {
						str.append(" onblur=\"" + onblur + "\"");
					} // endif
					if (onclick != null) {
						str.append(" onclick=\"" + onclick + "\"");
					} // endif
					if (onchange != null) {
						str.append(" onchange=\"" + onchange + "\"");
					} // endif
					if (codeSize != null) {
						str.append(" size=\"" + codeSize + "\"");
					}
					str.append(">");
					str.append("&nbsp;");
					str.append("<input name=\"lbl" + Utils.formatToWeb(fldBean.getFldSql(), true)
							+ "\" type=\"text\" value=\"" + Utils.formatToWeb(refLbl, true) + "\"");
					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					} else {
						str.append(" class=\"input search\"");
					}
					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					}
					if (onfocus != null) {
						str.append(" onfocus=\"" + onfocus + "\"");
					} // endif
					if (onblur != null) {
						str.append(" onblur=\"" + onblur + "\"");
					} // endif
					if (onclick != null) {
						str.append(" onclick=\"" + onclick + "\"");
					} // endif
					if (onchange != null) {
						str.append(" onchange=\"" + onchange + "\"");
					} // endif
					if (lblSize != null) {
						str.append(" size=\"" + lblSize + "\"");
					}
					str.append(">");
					str.append("<input name=\"" + Utils.formatToWeb(fldBean.getFldSql(), true) + "\" value=\""
							+ Utils.formatToWeb(refValue, true) + "\" type=\"hidden\">");
					if (column3) {
						str.append("</td><td class=\"smallFieldPart\">");
					} else if (column1) {
						str.append("</td><td class=\"postText\">");
					} else {
						str.append("</div></td><td class=\"smallFieldPart\">");
					}
					str.append("<span id=\"" + Utils.formatToWeb(fldBean.getFldSql(), true) + "_icons\">");
					str.append("<a href=\"" + selectUrl + "\"" + ((tabindex == null) ? "" : " tabindex=\"" + tabindex + "\"")
							+ "><" + "img src=\"" + Utils.formatToWeb(webapp, true) + "/icons/ico/rechercher.gif\""
							+ " class=\"icon\"" + " alt=\"" + Utils.getMessage(session, "S0043","S\ufffdlectionner")
							+ "\"" + " title=\"" + Utils.getMessage(session, "S0043","S\ufffdlectionner") + "\"" + "></a>");
					
					// Clears the hidden, label and code inputs of forms[0] in one chained
					// assignment, then runs ondelete.
					str.append("&nbsp;<a href=\"javascript:var f = window.document.forms[0]; f."
							+ Utils.formatToWeb(fldBean.getFldSql(), true) + ".value = f." + "lbl"
							+ Utils.formatToWeb(fldBean.getFldSql(), true) + ".value = f." + "code"
							+ Utils.formatToWeb(fldBean.getFldSql(), true) + ".value = ''"
							+ ((ondelete == null) ? "" : "; " + ondelete) + "; void('')\""
						+ ((tabindex == null) ? "" : " tabindex=\"" + tabindex + "\"") + ">" + "<" + "img src=\""
							+ Utils.formatToWeb(webapp, true) + "/icons/ico/supprimer.gif\""
							+ " class=\"icon\"" + " alt=\"" + Utils.getMessage(session, "S004D","Supprimer")
							+ "\"" + " title=\"" + Utils.getMessage(session, "S004D","Supprimer") + "\"" + "></a>");
					str.append("</span>");
				} else if (isList) { // Selection list
					if(!isMultival) {
						int index = str.indexOf("<div class=\"input");
						if (index > -1) {
							str.insert(index + 17, " select");
						}
						
						str.append("<select id=\"");
						str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
						str.append("\" name=\"");
						str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
						str.append("\"");
						if (isMultival) { // only when multivalued field in case of list
							str.append(" multiple");
						} // endif
						if (size != null) {
							str.append(" size=\"" + size + "\"");
						} else if (isMultival) {
							str.append(" size=\"4\""); // default value
						} // endif

						if (htmlClass != null) {
							str.append(" class=\"" + htmlClass + "\"");
						} else {
							str.append(" class=\"input select");
							if (isMandatory && (! isReadonly)) {
								str.append(" ").append(mandatoryClass);
							}
							str.append("\"");
						}
						
						if (!vectStyle.isEmpty()) {
							str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
						}
						
						if (tabindex != null) {
							str.append(" tabindex=\"" + tabindex + "\"");
						}
						
						if (isReadonly) {
							str.append(" disabled readonly");
						} else {
							
							if (onfocus != null) {
								str.append(" onfocus=\"" + onfocus + "\"");
							} // endif
							
							if (onblur != null) {
								str.append(" onblur=\"" + onblur + "\"");
							} // endif
							
							if (onclick != null) {
								str.append(" onclick=\"" + onclick + "\"");
							} // endif
							
							if (onchange != null) {
								str.append(" onchange=\"" + onchange + "\"");
							} // endif
						} // endif

						str.append(">");
						if (alt != null) {
							str.append("<option value=\"\">" + alt + "</option>");
						} // endif
						// Add all one by one
						for (int i = 0; i < vectRefList.size(); i++) {
							Vector vectRef = (Vector) vectRefList.elementAt(i);
							// Gets list element
							String strID = (String) vectRef.firstElement();
							Integer strPos = dico.getRefPos(fldBean.getFldSql(), strID);
							// Get the element to build the liste
							String label = "";
							// Same preselection rule as for the buttons, without the forceMultival
							// exception.
							boolean toCheck = vectValue.contains(strID) 
								|| (!isUpdate && vectValue.isEmpty() && !vectValue.contains(strID)
										&& (strPos != null) && (strPos.intValue() == 0));
							
							str.append("<option value=\"" + Utils.formatToWeb(strID, true) + "\"" 
									+ (toCheck ? " selected" : "")
									+ ">");
							
							if ("TIMESTAMP".equals(fldType)) {
								label = Utils.formatToJavascript(formatDateTime(vectRef.elementAt(1), locale));
								str.append(Utils.formatToWeb(formatDateTime(vectRef.elementAt(1), locale), false));
							} else if ("DATE".equals(fldType)) {
								label = Utils.formatToJavascript(formatDate(vectRef.elementAt(1), locale));
								str.append(Utils.formatToWeb(formatDate(vectRef.elementAt(1), locale), false));
							} else if ("TIME".equals(fldType)) {
								label = Utils.formatToJavascript(formatTime(vectRef.elementAt(1), locale));
								str.append(Utils.formatToWeb(formatTime(vectRef.elementAt(1), locale), false));
							} else if ("FLOAT|DOUBLE".equals(fldType)) {
								label = Utils.formatToJavascript(formatNumber(vectRef.elementAt(1), fmtFloat, locale));
								str.append(Utils.formatToWeb(formatNumber(vectRef.elementAt(1), fmtFloat, locale),
										false));
							} else {
								label = vectRef.elementAt(1).toString();
								str.append(Utils.formatToWeb(vectRef.elementAt(1), false));
							} // endif

							str.append("</option>");
						} // endfor

						str.append("</select>");
						
						if(StringUtils.isNotEmpty(fieldBgActionIcon)){
							str.append("<span id=\"" + ((id == null) ? Utils.formatToWeb(fldBean.getFldSql() + "_icons", true) : id) + "\"");
							str.append(((isReadonly) ? " style=\"display:none\"" : ""));
							str.append(">");
							str.append(fieldBgActionIcon);
							str.append("</span>");
							fieldBgActionIcon = null;
						}
						
						if (needTable) {
							str.append("</td><td class=\"postText\">");
						}
					} else {
						// A multivalued LIST uses an edSelect element fed with JSON. values lists
						// the selected codes, and possibleValues every code with its label.
						str.append("<div><edSelect");
						str.append(" id=\"");
						str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
						str.append("\" name=\"");
						str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
						str.append("\"");
						
						// Compatibility with the old way to put infos inside the DOM
						str.append(" compatibilitymode=\"true\"");
						
						// For multivalued single selects
						str.append(" isMultiValued=\"true\"");
						if (isMandatory) {
							str.append(" isRequired=\"true\"");
						} // endif
						if (htmlClass != null) {
							str.append(" class=\"" + htmlClass + "\"");
						} // endif
						if (tabindex != null) {
							str.append(" tabindex=\"" + tabindex + "\"");
						}
						if (isReadonly) {
							str.append(" isReadOnly=\"true\"");
						} else {
							if (onfocus != null) {
								str.append(" onfocus=\"" + onfocus + "\"");
							} // endif
							if (onblur != null) {
								str.append(" onblur=\"" + onblur + "\"");
							} // endif
							if (onclick != null) {
								str.append(" onclick=\"" + onclick + "\"");
							} // endif
							if (onchange != null) {
								str.append(" onchange=\"" + onchange + "\"");
							} // endif
						} // endif
						str.append(" actions='{\"sort\":{\"active\": false},\"add\":{\"active\": true, \"authorizedouble\": false}}'");
						JSONArray jsonPossibleValuesArray = new JSONArray();
						JSONArray jsonValuesArray = new JSONArray();
						
						for (int i = 0; i < vectRefList.size(); i++) {
							Vector vectRef = (Vector) vectRefList.elementAt(i);
							// Gets list element
							String strID = (String) vectRef.firstElement();
							Integer strPos = dico.getRefPos(fldBean.getFldSql(), strID);
							// Get the element to build the liste
							String label = "";
							boolean toCheck = vectValue.contains(strID) 
								|| (!isUpdate && vectValue.isEmpty() && !vectValue.contains(strID)
										&& (strPos != null) && (strPos.intValue() == 0));
														
							JSONObject aPossibleValue = new JSONObject();
							JSONObject aValue = new JSONObject();
							if (toCheck) {
								aValue.put("value", Utils.formatToWeb(strID, true));
								jsonValuesArray.put(aValue);
							}								
							aPossibleValue.put("value", Utils.formatToWeb(strID, true));
							
							
							if ("TIMESTAMP".equals(fldType)) {
								label = Utils.formatToJavascript(formatDateTime(vectRef.elementAt(1), locale));
							} else if ("DATE".equals(fldType)) {
								label = Utils.formatToJavascript(formatDate(vectRef.elementAt(1), locale));
							} else if ("TIME".equals(fldType)) {
								label = Utils.formatToJavascript(formatTime(vectRef.elementAt(1), locale));
							} else if ("FLOAT|DOUBLE".equals(fldType)) {
								label = Utils.formatToJavascript(formatNumber(vectRef.elementAt(1), fmtFloat, locale));
							} else {
								label = vectRef.elementAt(1).toString();									
							} // endif
							// Labels are URL-encoded as UTF-8, with spaces becoming '+', e.g. "Île
							// de France" becomes "%C3%8Ele+de+France".
							aPossibleValue.put("label", URLEncoder.encode(label, "UTF-8"));
							jsonPossibleValuesArray.put(aPossibleValue);
						} // endfor
						
						str.append(" values='"+ jsonValuesArray.toString()+"'" + " possibleValues='"+jsonPossibleValuesArray.toString()+"'");
													
						str.append("></div>");
						
						if (needTable) {
							str.append("</td><td class=\"postText\">");
						} // endif
					}
				} // endif
			} else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldType)) {

				// If fldSize not defined, monovalued and not on one line, it's a textarea
				if ((fldSize <= 0) && (!isMultival) && !oneLine) {
					
					int index = str.lastIndexOf("<div class=\"input");
					if (index > -1) {
						str.insert(index + 17, " textarea");
					}
					
					// A text field that is monovalued, not oneLine and has no positive dictionary
					// size is edited in a textarea. All other text fields use a single-line input.
					str.append("<textarea id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\"");
					
					if (cols != null) {
						str.append(" cols=\"" + cols + "\"");
					}
					if (rows != null) {
						str.append(" rows=\"" + rows + "\"");
					}
					if (wrap != null) {
						str.append(" wrap=\"" + wrap + "\"");
					}
					
					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					} else {
						str.append(" class=\"input textarea");
						if (isMandatory && (! isReadonly)) {
							str.append(" ").append(mandatoryClass);
						}
						if (isReadonly) {
							str.append(" transRead");
						} // endif
						str.append("\"");
					}
					
					// width:100% is always added, so the textarea always has a style attribute.
					vectStyle.add("width:100%;");
					if (!vectStyle.isEmpty()) {
						str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
					}

					if (isReadonly) {
						str.append(" onfocus=\"this.blur();\"");
					} else {
						if (tabindex != null) {
							str.append(" tabindex=\"" + tabindex + "\"");
						} 

						if (onfocus != null) {
							str.append(" onfocus=\"" + onfocus + "\"");
						} // endif
						
						if (onblur != null) {
							str.append(" onblur=\"" + onblur + "\"");
						} // endif
						
						if (onclick != null) {
							str.append(" onclick=\"" + onclick + "\"");
						} // endif
						
						if (onchange != null) {
							str.append(" onchange=\"" + onchange + "\"");
						} // endif
					} // endif

					// Multiple values are joined with multivalSeparator, e.g. ["a","b"] gives
					// "a|b" with the default separator.
					str.append(">" 
							+ Utils.formatToWeb(Utils.implodeList(vectValue, multivalSeparator), true)
							+ "</textarea>");
					
				} else {

					str.append("<input id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					// type PASSWORD (any case) gives a password input. maxlength comes from the
					// dictionary size when it is positive.
					str.append("\" type=\"" + (("PASSWORD".equalsIgnoreCase(type)) ? "password" : "text")
							+ "\" value=\"");
					str.append(Utils.formatToWeb(Utils.implodeList(vectValue, multivalSeparator), true));
					str.append("\"" 
							+ ((fldSize > 0) ? (" maxlength=\"" + fldSize + "\"") : "")
							+ ((size == null) ? "" : (" size=\"" + size + "\"")));
					
					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					} else {
						str.append(" class=\"input text");
						// " text" is added to the enclosing div only when no class is given.
						int index = str.indexOf("<div class=\"input");
						if (index > -1) {
							str.insert(index + 17, " text");
							
						}
						if (isMandatory && (! isReadonly)) {
							str.append(" ").append(mandatoryClass);
						}
						if (isReadonly) {
							str.append(" transRead");
						} // endif
						str.append("\"");
					}
					if (!vectStyle.isEmpty()) {
						str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
					} // endif
					// Only autocomplete="off" is written. Any other value leaves the browser
					// default.
					if ("off".equalsIgnoreCase(autocomplete)) {
						str.append(" autocomplete=\"off\"");
					} // endif

					if (isReadonly) {
						str.append(" onfocus=\"this.blur();\" disabled readonly");
					} else {
						
						if (tabindex != null) {
							str.append(" tabindex=\"" + tabindex + "\"");
						} 
						
						if (onfocus != null) {
							str.append(" onfocus=\"" + onfocus + "\"");
						} // endif
						
						if (onblur != null) {
							str.append(" onblur=\"" + onblur + "\"");
						} // endif
						
						if (onclick != null) {
							str.append(" onclick=\"" + onclick + "\"");
						} // endif
						
						if (onchange != null) {
							str.append(" onchange=\"" + onchange + "\"");
						} // endif
						
					} // endif

					str.append(">");

					// A multivalued text field shows the L2095 hint as its comment unless the tag
					// gave one.
					if (isMultival && comment == null) {
						comment = Utils.getMessage(session, "L2095","S\u00e9parer les valeurs multiples par des point-virgules");
					}
				}
				if(StringUtils.isNotEmpty(fieldBgActionIcon)){
                    str.append(fieldBgActionIcon);
                    fieldBgActionIcon = null;
				}

				if (needTable) {
					str.append("</td><td class=\"postText\">");
				}
			} else if ("SMALLINT".equalsIgnoreCase(fldType) || "INTEGER".equalsIgnoreCase(fldType)
					|| "BIGINT".equalsIgnoreCase(fldType)) {

				// A read-only number prints a hidden input carrying the formatted value under the
				// field's name. A visible "lbl<FldSql>" input shows preText, the value and
				// postText. The hidden value is the locale-formatted text, e.g. 1234 as "1,234".
				if (isReadonly) {
					// text-align is placed first, so a text-align in the caller's style, which
					// comes later in the same declaration, overrides it.
					vectStyle.insertElementAt("text-align: left", 0);
					str.append("<input id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" type=\"hidden\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatNumber(vectValue.firstElement(), fmtInteger,
							locale), true)) : "");
					str.append("\"" + ((size == null) ? ">" : (" size=\"" + size + "\">")));

					str.append("<input id=\"");
					str.append((id == null) ? ("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true)) : id);
					str.append("\" name=\"");
					str.append("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" type=\"text\" value=\"");
					str.append((preText == null) ? "" : preText);
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatNumber(vectValue.firstElement(), fmtInteger,
							locale), true)) : "");
					str.append((postText == null) ? "" : postText);
					str.append("\"");
					str.append(((size == null) ? "" : (" size=\"" + size + "\"")));
				} else {
					vectStyle.insertElementAt("text-align: right", 0);
					str.append("<input id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" type=\"text\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatNumber(vectValue.firstElement(), fmtInteger,
							locale), true)) : "");
					str.append("\"");
					str.append(((size == null) ? "" : (" size=\"" + size + "\"")));
				} // endif

				if (htmlClass != null) {
					str.append(" class=\"" + htmlClass + "\"");
				} else {
					str.append(" class=\"input number");
					if (isMandatory && (! isReadonly)) {
						str.append(" ").append(mandatoryClass);
					}
					if (isReadonly) {
						str.append(" transRead");
					} // endif
					str.append("\"");
				}
				if (!vectStyle.isEmpty()) {
					str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
				}
				if (isReadonly) {
					str.append(" onfocus=\"this.blur();\"");
				} else {
					
					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					} 
					
					// ctrlNumField checks an integer before the caller's onblur runs. M302E is the
					// error message.
					str.append(" onblur=\"" + "ctrlNumField(this, 'integer', '"
							+ Utils.getMessage(session, "M302E",true,"Format incorrect. Veuillez corriger") + "');" + ((onblur == null) ? "" : " " + onblur)
											+ "\"");
						
					if (onfocus != null) {
						str.append(" onfocus=\"" + onfocus + "\"");
					} // endif
					if (onclick != null) {
						str.append(" onclick=\"" + onclick + "\"");
					} // endif
					if (onchange != null) {
						str.append(" onchange=\"" + onchange + "\"");
					} // endif
				} // endif
				str.append(">");

				if(StringUtils.isNotEmpty(fieldBgActionIcon)){
        	          str.append(fieldBgActionIcon);
        	          fieldBgActionIcon = null;
				}

				if (needTable) {
					str.append("</td><td class=\"postText\">");
				}
			} else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldType) || "REAL".equalsIgnoreCase(fldType)) {
				if (isReadonly) {
					vectStyle.insertElementAt("text-align: left", 0);
					str.append("<input id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" type=\"hidden\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatNumber(vectValue.firstElement(), fmtFloat,
							locale), true)) : "");
					str.append("\"" + ((size == null) ? ">" : (" size=\"" + size + "\">")));

					str.append("<input id=\"");
					str.append((id == null) ? ("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true)) : id);
					str.append("\" name=\"");
					str.append("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" type=\"text\" value=\"");
					str.append((preText == null) ? "" : preText);
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatNumber(vectValue.firstElement(), fmtFloat,
							locale), true)) : "");
					str.append((postText == null) ? "" : postText);
					str.append("\"");
					str.append(((size == null) ? "" : (" size=\"" + size + "\"")));
				} else {
					vectStyle.insertElementAt("text-align: right", 0);
					str.append("<input id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" type=\"text\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatNumber(vectValue.firstElement(), fmtFloat,
							locale), true)) : "");
					str.append("\"");
					str.append(((size == null) ? "" : (" size=\"" + size + "\"")));
				} // endif

				if (htmlClass != null) {
					str.append(" class=\"" + htmlClass + "\"");
				} else {
					str.append(" class=\"input number");
					if (isMandatory && (! isReadonly)) {
						str.append(" ").append(mandatoryClass);
					}
					if (isReadonly) {
						str.append(" transRead");
					} // endif
					str.append("\"");
				}
				if (!vectStyle.isEmpty()) {
					str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
				}
				if (isReadonly) {
					str.append(" onfocus=\"this.blur();\"");
				} else {
					
					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					} 

					// Same check for decimals, with 'float'.
					str.append(" onblur=\"" + "ctrlNumField(this, 'float', '"
							+ Utils.getMessage(session, "M302E",true,"Format incorrect. Veuillez corriger") + "');" + ((onblur == null) ? "" : " " + onblur)
											+ "\"");
							
					if (onfocus != null) {
						str.append(" onfocus=\"" + onfocus + "\"");
					} // endif
					
					if (onclick != null) {
						str.append(" onclick=\"" + onclick + "\"");
					} // endif
					
					if (onchange != null) {
						str.append(" onchange=\"" + onchange + "\"");
					} // endif
				} // endif
				str.append(">");

				if(StringUtils.isNotEmpty(fieldBgActionIcon)){
        	           str.append(fieldBgActionIcon);
        	           fieldBgActionIcon = null;
				}

				if (needTable) {
					str.append("</td><td class=\"postText\">");
				}
			} else if ("DATE".equalsIgnoreCase(fldType)) {
				// Displays readonly field
				if (isReadonly) {
					str.append("<input type=\"hidden\" id=\"");
					str.append((id == null) ? (Utils.formatToWeb(fldBean.getFldSql(), true)) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatDate(vectValue.firstElement(), locale),
							true)) : "");
					str.append("\">");
					str.append("<input id=\"");
					str.append((id == null) ? ("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true)) : id);
					str.append("\" name=\"");
					str.append("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append((preText == null) ? "" : preText);
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatDate(vectValue.firstElement(), locale),
							true)) : "");
					str.append((postText == null) ? "" : postText);
					str.append("\"");
				} else {
					str.append("<input id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatDate(vectValue.firstElement(), locale),
							true)) : "");
					// Editable dates allow 10 characters and default to size 9.
					str.append("\" maxlength=\"10\"" + ((size == null) ? " size=\"9\"" : (" size=\"" + size + "\"")));
				}

				if (htmlClass != null) {
					str.append(" class=\"" + htmlClass + "\"");
				} else {
					str.append(" class=\"input date");
					if (isMandatory && (! isReadonly)) { 
						str.append(" ").append(mandatoryClass);
					}
					if (isReadonly) {
						str.append(" transRead");
					} // endif
					str.append("\"");
				}					
				if (!vectStyle.isEmpty()) {
					str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
				}

				if (!isReadonly) {
					
					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					} 
					
					str.append(" onblur=\"" + "ctrlDateField(this, '"
							+ Utils.getMessage(session, "M302E",true,"Format incorrect. Veuillez corriger") + "');" + ((onblur == null) ? "" : " " + onblur)
											+ "\"");
							
					if (onfocus != null) {
						str.append(" onfocus=\"" + onfocus + "\"");
					} // endif
					
					if (onclick != null) {
						str.append(" onclick=\"" + onclick + "\"");
					} // endif
					
					if (onchange != null) {
						str.append(" onchange=\"" + onchange + "\"");
					} // endif
				} else {
					str.append(" onfocus=\"this.blur();\"");
				}

				str.append(">");

				if (!isReadonly) {
					str.append("&nbsp;");
					// The calendar link targets the input of form formIndex named after FldSql.
					str.append("<a href=\"javascript:openCalendar(document.forms["
							+ formIndex + "].");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append(")\"" + " class=\"cal-icon\"");
					str.append(">");
					str.append("<" + "img src=\"" + Utils.formatToWeb(webapp, true)
							+ "/icons/ico/clock_neutre.gif\" class=\"icon\">");
					str.append("</a>");
				} // endif

				if(StringUtils.isNotEmpty(fieldBgActionIcon)){
        	           str.append(fieldBgActionIcon);
        	           fieldBgActionIcon = null;
				}

				if (needTable) {
					str.append("</td><td class=\"postText\">");
				}
			} else if ("TIME".equalsIgnoreCase(fldType)) {
				// Displays readonly field
				if (isReadonly) {
					str.append("<input type=\"hidden\" id=\"");
					str.append((id == null) ? (Utils.formatToWeb(fldBean.getFldSql(), true)) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatTime(vectValue.firstElement(), locale),
							true)) : "");
					str.append("\">");
					str.append("<input id=\"");
					str.append((id == null) ? ("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true)) : id);
					str.append("\" name=\"");
					str.append("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append((preText == null) ? "" : preText);
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatTime(vectValue.firstElement(), locale),
							true)) : "");
					str.append((postText == null) ? "" : postText);
					str.append("\"");
				} else {
					str.append("<input id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatTime(vectValue.firstElement(), locale),
							true)) : "");
					// Editable times allow 5 characters.
					str.append("\" maxlength=\"5\""
							+ ((size == null) ? "" : (" size=\"" + size + "\"")));
				}

				if (htmlClass != null) {
					str.append(" class=\"" + htmlClass + "\"");
				} else {
					str.append(" class=\"input time");
					if (isMandatory && (! isReadonly)) { 
						str.append(" ").append(mandatoryClass);
					}
					if (isReadonly) {
						str.append(" transRead");
					} // endif
					str.append("\"");
				}
				if (!vectStyle.isEmpty()) {
					str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
				}

				if (!isReadonly) {
					
					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					} 
					
					str.append(" onblur=\"ctrlHourField(this, '"
							+ Utils.getMessage(session, "M302E",true,"Format incorrect. Veuillez corriger") + "');" +  ((onblur == null) ? "" : " " + onblur) + 
							"\"");
						
					if (onfocus != null) {
						str.append(" onfocus=\"" + onfocus + "\"");
					} // endif
					if (onclick != null) {
						str.append(" onclick=\"" + onclick + "\"");
					} // endif
					if (onchange != null) {
						str.append(" onchange=\"" + onchange + "\"");
					} // endif
				} else {
					str.append(" onfocus=\"this.blur();\"");
				}
				str.append(">");

				if(StringUtils.isNotEmpty(fieldBgActionIcon)){
                       str.append(fieldBgActionIcon);
                       fieldBgActionIcon = null;
				}

				if (needTable) {
					str.append("</td><td class=\"postText\">");
				}
			} else if ("TIMESTAMP".equalsIgnoreCase(fldType)) {
				// Display a date and hour field.
				// DATE first !!!
				if (!isReadonly) {
					// Add an javasscript 'onchange' function for each date.
					str.append("<script>");
					// Editable timestamps are split into "Date$<FldSql>" and "Time$<FldSql>"
					// inputs, and only the hidden "<FldSql>" input carries the field's name. The
					// generated doDate$<FldSql>Change() validates the date and then rewrites the
					// hidden value as the date, a space and the time.
					str.append("function doDate$" + Utils.formatToWeb(fldBean.getFldSql(), true)
							+ "Change() {");
					str.append("var f = window.document.forms[" + formIndex + "];");
					str.append("if(ctrlDateField(f.Date$" + Utils.formatToWeb(fldBean.getFldSql(), true) + ", '"
							+ Utils.getMessage(session, "M302E",true,"Format incorrect. Veuillez corriger") + "')) {");
					str.append("f." + Utils.formatToWeb(fldBean.getFldSql(), true) + ".value = f.Date$"
							+ Utils.formatToWeb(fldBean.getFldSql(), true) + ".value + ' ' + f.Time$"
							+ Utils.formatToWeb(fldBean.getFldSql(), true) + ".value;");
					str.append("}");
					str.append("}");
					str.append("</script>");
				} // endif

				// The hidden value uses the session locale's date-time format.
				str.append("<input id=\"");
				str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
				str.append("\" name=\"");
				str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
				str.append("\" type=\"hidden\" value=\"");
				str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatDateTime(vectValue.firstElement(), locale),
						true)) : "");
				str.append("\"");
				str.append(">");

				// Display readonly field
				if (isReadonly) {
					str.append("<input id=\"");
					str.append((id == null) ? ("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true)) : id);
					str.append("\" name=\"");
					str.append("lbl" + Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append((preText == null) ? "" : preText);
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatDateTime(vectValue.firstElement(), locale),
							true)) : "");
					str.append((postText == null) ? "" : postText);
					str.append("\"");
					str.append(" onfocus=\"this.blur();\"");
					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"" + ">");
					} else {
						str.append(" class=\"input time transRead\"" + ">");
					}
				} else {

					// Get the day first
					str.append("<input name=\"");
					// Both the date and the time inputs call updateTimestampInput on change, with
					// the field name and the M302E message. The caller's onfocus, onblur, onclick
					// and onchange are not applied to these two inputs.
					str.append("Date$" + Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatDate(vectValue.firstElement(), locale),
							true)) : "");
					str.append("\" maxlength=\"10\"" + " size=\"10\"");

					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					} else {
						str.append(" class=\"input date");
						if (isMandatory && (! isReadonly)) { 
							str.append(" ").append(mandatoryClass);
						}
						str.append("\"");
					}
					if (strStyle != null) {
						str.append(" style=\"" + strStyle + "\"");
					}

					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					} 

					// Change the field if required
					str.append(" onchange=\"updateTimestampInput (this,'"
							+ Utils.formatToWeb(fldBean.getFldSql(), true) + "', " + "'" +  Utils.getMessage(session, "M302E",true,"Format incorrect. Veuillez corriger") + "'"
									+ ")\">");
					str.append("&nbsp;");
					str.append("<a href=\"javascript:openCalendar(document.forms["
							+ formIndex + "].Date$");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append(")\"" + " onmouseover=\"window.status = 'Afficher le calendrier';\" "
							+ "onmouseout=\"window.status = '';\"" + " class=\"cal-icon\">");
					str.append("<" + "img src=\"" + Utils.formatToWeb(webapp, true)
							+ "/icons/ico/clock_neutre.gif\" class=\"icon\">");
					str.append("</a>");
					
					str.append("&nbsp;");
					// Get the hour of the day
					str.append("<input name=\"");
					str.append("Time$" + Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" value=\"");
					str.append(vectValue != null && !vectValue.isEmpty() ? (Utils.formatToWeb(formatTime(vectValue.firstElement(), locale),
							true)) : "");
					str.append("\" maxlength=\"5\"" + " size=\"5\"");

					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					} else {
						str.append(" class=\"input time");
						if (isMandatory && (! isReadonly)) { 
							str.append(" ").append(mandatoryClass);
						}
						str.append("\"");
					}
					if (strStyle != null) {
						str.append(" style=\"" + strStyle + "\"");
					}

					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					} 

					// Change the field if required
					str.append(" onchange=\"updateTimestampInput (this,'"
							+ Utils.formatToWeb(fldBean.getFldSql(), true) + "', " + "'" + Utils.getMessage(session, "M302E",true,"Format incorrect. Veuillez corriger")  + "'"
									+ ")\">");

				} // endif

				if(StringUtils.isNotEmpty(fieldBgActionIcon)){
        	            str.append(fieldBgActionIcon);
        	            fieldBgActionIcon = null;
				}						
				
				if (needTable) {
					str.append("</td><td class=\"postText\">");
				}
			} else if ("BIT".equalsIgnoreCase(fldType)) {

				// For a boolean list, the message codes dispCodeTrue and dispCodeFalse override
				// dispTrue and dispFalse. L2005 and L2006 supply the defaults.
				if ("LIST".equalsIgnoreCase(type)) {
					if (dispCodeTrue != null) {
						dispTrue = Utils.getMessage(session, dispCodeTrue, null);
					}
					if (dispCodeFalse != null) {
						dispFalse = Utils.getMessage(session, dispCodeFalse, null);
					}
					if (dispTrue == null) {
						dispTrue = Utils.getMessage(session, "L2005","Oui");
					}
					if (dispFalse == null) {
						dispFalse = Utils.getMessage(session, "L2006","Non");
					}
					str.append("<select id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\"");
					
					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					} else {
						str.append(" class=\"input select");
						if (isMandatory) {
							str.append(" ").append(mandatoryClass);
						}
						str.append("\"");
					}
					if (!vectStyle.isEmpty()) {
						str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
					}

					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					}
					
					if (isReadonly) {
						str.append(" disabled");
					} else {
						
						if (onfocus != null) {
							str.append(" onfocus=\"" + onfocus + "\"");
						} // endif
						
						if (onblur != null) {
							str.append(" onblur=\"" + onblur + "\"");
						} // endif
						
						if (onclick != null) {
							str.append(" onclick=\"" + onclick + "\"");
						} // endif
						
						if (onchange != null) {
							str.append(" onchange=\"" + onchange + "\"");
						} // endif
						
					} // endif

					str.append(">");

					// The value must be a Boolean. "true" is selected only for TRUE, so a missing
					// value selects "false".
					str.append("<option value=\"true\"" + (vectValue != null && !vectValue.isEmpty() && ((Boolean) vectValue.firstElement()).booleanValue() ? " selected"
							: "") + ">" + dispTrue + "</option>");
					str.append("<option value=\"false\"" + (vectValue != null && !vectValue.isEmpty() && ((Boolean) vectValue.firstElement()).booleanValue() ? ""
							: " selected") + ">" + dispFalse + "</option>");

					str.append("</select>");

				} else if ("IMAGE".equalsIgnoreCase(type) && imageTrue != null && imageFalse != null) { 
					// IMAGE needs both imageTrue and imageFalse, otherwise the field falls through
					// to the checkbox below. A path starting with '/' gets webapp as a prefix,
					// e.g. "/img/on.gif" with webapp "/crm" becomes "/crm/img/on.gif".
					boolean bValue = (vectValue != null && !vectValue.isEmpty()) ? (((Boolean) vectValue.firstElement()).booleanValue()) : false; 
							
					if (imageTrue.startsWith("/")) {
						imageTrue = Utils.formatToWeb(webapp, true) + imageTrue;
					}
					if (imageFalse.startsWith("/")) {
						imageFalse = Utils.formatToWeb(webapp, true) + imageFalse;
					}

					str.append("<input name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\" type=\"hidden\" value=\"");
					str.append(bValue ? ("true") : ("false"));
					str.append("\");");
					str.append(">");
					str.append("<" + "img name=\"Img$" + Utils.formatToWeb(fldBean.getFldSql(), true) + "\" src=\""
							+ (bValue ? (imageTrue) : (imageFalse)) + "\" border=\"0\"");

					if (isMandatory) {
						str.append(" class=\"" + mandatoryClass + "\"");
					} else if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					}
					if (isReadonly) {
						str.append(" disabled readonly");
					} // endif

					if (!vectStyle.isEmpty()) {
						str.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
					}
					// A click flips the hidden value between 'true' and 'false' and swaps the
					// image. The caller's onclick runs afterwards.
					str.append("onclick=\"if(document.forms[" + formIndex + "].");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append(".value == 'true') { document.forms[" + formIndex + "].");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append(".value = 'false'; this.src = '" + imageFalse + "'; } else { document.forms["
							+ formIndex + "].");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append(".value = 'true'; this.src = '" + imageTrue + "'; }");
					str.append((onclick != null) ? " " + onclick : "");
					str.append("\">");
				} else if ("RADIO".equalsIgnoreCase(type)) {

					if (dispCodeTrue != null) {
						dispTrue = Utils.getMessage(session, dispCodeTrue, null);
					}
					if (dispCodeFalse != null) {
						dispFalse = Utils.getMessage(session, dispCodeFalse, null);
					}
					if (dispTrue == null) {
						dispTrue = Utils.getMessage(session, "L2005","Oui");
					}
					if (dispFalse == null) {
						dispFalse = Utils.getMessage(session, "L2006","Non");
					}

					// Class, style, tabindex, disabled state and handlers are built once and
					// shared by both radio buttons.
					StringBuffer attributes = new StringBuffer();
					
					if (htmlClass != null) {
						attributes.append(" class=\"");
						attributes.append(htmlClass);
						attributes.append("\"");
					} else {
						attributes.append(" class=\"radio");
						if (isMandatory) {
							attributes.append(" ");
							attributes.append(mandatoryClass);
						}
						attributes.append("\"");
					} // endif
					if (!vectStyle.isEmpty()) {
						attributes.append(" style=\"" + Utils.implodeList(vectStyle, "; ") + "\"");
					} // endif

					if (tabindex != null) {
						attributes.append(" tabindex=\"" + tabindex + "\"");
					} // endif
					
					if (isReadonly) {
						attributes.append(" disabled");
					} else {
						
						if (onfocus != null) {
							attributes.append(" onfocus=\"" + onfocus + "\"");
						} // endif
						
						if (onblur != null) {
							attributes.append(" onblur=\"" + onblur + "\"");
						} // endif
						
						if (onclick != null) {
							attributes.append(" onclick=\"" + onclick + "\"");
						} // endif
						
						if (onchange != null) {
							attributes.append(" onchange=\"" + onchange + "\"");
						} // endif
						
					} // endif

					// Creates the true radio button value
					str.append("<input type=\"radio\" value=\"true\"");
					str.append(" id=\"");
					// Ids default to "<FldSql>_true" and "<FldSql>_false", matching the labels'
					// for attributes.
					str.append(id == null ? Utils.formatToWeb(fldBean.getFldSql(), true) + "_true" :id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					
					str.append("\"");
					str.append(attributes.toString());
					str.append((vectValue != null) && (!vectValue.isEmpty())
							&& (((Boolean) vectValue.firstElement()).booleanValue()) ? " checked" : "");
					
					str.append("><label class=\"radioLabel\" for=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("_true\">");
					str.append(dispTrue);
					str.append("</label>");

					if (separator != null && !"".equals(separator)) {
						str.append(separator);
					} else {
						str.append("&nbsp;");
					}
					
					// Creates the false radio button value
					str.append("<input type=\"radio\" value=\"false\"");
					str.append(" id=\"" );
					str.append(id == null ? Utils.formatToWeb(fldBean.getFldSql(), true) + "_false" : id);
					str.append("\" name=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("\"");
					str.append(attributes.toString());
					
					// "false" is checked when there is no value, so one of the two radios is
					// always checked.
					str.append((vectValue != null) && (!vectValue.isEmpty())
							&& (((Boolean) vectValue.firstElement()).booleanValue()) ? "" : " checked");
					
					str.append("><label class=\"radioLabel\" for=\"");
					str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
					str.append("_false\">");
					str.append(dispFalse);
					str.append("</label>");
					
				} // endif
				else {
					str.append("<input id=\"");
					str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
					str.append("\" name=\"");
					// Read-only checkboxes get an empty name, so they submit nothing. The hidden
					// input printed after them carries the value under the field's name instead.
					str.append(!isReadonly ? (Utils.formatToWeb(fldBean.getFldSql(), true)) : "");
					str.append("\" type=\"checkbox\"" + (" value=\"true\"")
							+ (vectValue != null && !vectValue.isEmpty() && ((Boolean) vectValue.firstElement()).booleanValue() ? " checked" : ""));

					if (htmlClass != null) {
						str.append(" class=\"" + htmlClass + "\"");
					} else {
						str.append(" class=\"checkbox");
						if (isMandatory) {
							str.append(" ").append(mandatoryClass);
						}
						str.append("\"");
					}

					if (strStyle != null) {
						str.append(" style=\"" + strStyle + "\"");
					}

					if (tabindex != null) {
						str.append(" tabindex=\"" + tabindex + "\"");
					}
					if (isReadonly) {
						str.append(" disabled");
					} else {
						
						if (onfocus != null) {
							str.append(" onfocus=\"" + onfocus + "\"");
						} // endif
						
						if (onblur != null) {
							str.append(" onblur=\"" + onblur + "\"");
						} // endif
						
						if (onclick != null) {
							str.append(" onclick=\"" + onclick + "\"");
						} // endif
						
						if (onchange != null) {
							str.append(" onchange=\"" + onchange + "\"");
						} // endif
					} // endif
					str.append(">");

					if (isReadonly) {
						str.append("<input id=\"");
						str.append((id == null) ? Utils.formatToWeb(fldBean.getFldSql(), true) : id);
						str.append("Value\" name=\"");
						str.append(Utils.formatToWeb(fldBean.getFldSql(), true));
						// The hidden value is " true", with a leading space, when set, and empty
						// otherwise.
						str.append("\" type=\"hidden\" value=\""
								+ (vectValue != null && !vectValue.isEmpty() && ((Boolean) vectValue.firstElement()).booleanValue() ? " true" : "")
								+ "\"/>");
					}
				} // endif

				if(StringUtils.isNotEmpty(fieldBgActionIcon)){
        	           str.append(fieldBgActionIcon);
        	           fieldBgActionIcon = null;
				} // endif
					
				if (needTable) {
					str.append("</td><td class=\"postText\">");
				}
			} // endif

			else {
				str.append("not yet implemented");
			}

			// postText follows the control only in edit mode.
			if (postText != null && (!isReadonly)) {
				str.append("&nbsp;");
				str.append(postText);
			} // endif

			// Each mandatory field gets a hidden "!" span with id "<FldSql>_msg" (or the given
			// id).
			if (isMandatory) {
				str.append("<span id=\"");
				str.append((id == null) ? (Utils.formatToWeb(fldBean.getFldSql(), true) + "_msg") : id);
				str.append("\" class=\"mandatory_alert\" style=\"display: none\">!");
				str.append("</span>");
			} // endif

			if(StringUtils.isNotEmpty(fieldBgActionIcon)){
               str.append(fieldBgActionIcon);
               fieldBgActionIcon = null;
			} // endif

			// The table opened for needTable, or always for SEARCH, is closed here.
			if (needTable) {

				if ((fobID != null) && (!isMultival) && (!isReadonly) && !column1) {
					str.append("</td></tr></table>");
				} else {
					str.append("</td></tr></table>");
				} // endif
			} else if ("SEARCH".equalsIgnoreCase(type) && (!isMultival)) {
				str.append("</td></tr></table>");
			} // endif

			// comment is printed after the control, outside the table.
			if (comment != null) {
				str.append("<div class=\"comment\">");
				str.append(comment);
				str.append("</div>");
			} // endif

			// Add a final div close tag
			if (!isNodiv()) {
				str.append("</div>");
			}
			
			// The whole field is built in the buffer and printed with one call. A failure anywhere
			// above therefore leaves no partial markup on the page.
			pageContext.getOut().print(str.toString());
			
		} catch (Throwable e) {
			// Any Throwable raised while building the field ends here and is logged, and nothing
			// is printed for this field. Examples are a bad cast of the current value, a
			// non-numeric comboFobThreshold or a failed dictionary lookup. EVAL_PAGE still lets
			// the rest of the page render.
			logger.error("STACK TRACE", e);
			logger.error("[GetInputTag] " + e.getClass().getName() + " : " + e.getMessage());
			return (returnValue);
		} finally {
			// free mem from class var
			name = null;
			// Tag handler instances can be reused by the JSP container for later occurrences of
			// the tag, so per-use attributes are put back to their defaults here: "" for
			// separator, "|" for multivalSeparator and null for the rest. Only the fields assigned
			// in this block are reset. webapp has to be among them because retrieveContext stores
			// the resolved context path in it.
			property = null;
			mandatoryMsg = null;
			mandatoryMsgCode = null;
			separator = "";
			multivalSeparator = "|";
			type = null;
			format = null;
			dispTrue = null;
			dispFalse = null;
			imageTrue = null;
			imageFalse = null;
			alt = null;
			comment = null;
			selectUrl = null;
			deleteUrl = null;
			onselect = null;
			ondelete = null;
			webapp = null;
			tabindex = null;
			size = null;
			width = null;
			height = null;
			cols = null;
			rows = null;
			wrap = null;
			style = null;
			htmlClass = null;
			onfocus = null;
			onblur = null;
			onclick = null;
			onchange = null;
			mandatoryMsg = null;
			mandatoryMsgCode = null;
			mandatoryClass = null;
			preText = null;
			postText = null;
			unicityMsg = null;
			unicityMsgCode = null;
			// clean fob search fields
			query = null;
			dispCodeTrue = null;
			dispCodeFalse = null;
			readOnly = null;
			autocomplete = null;
			id = null;
		} // endTry/Catch

		return (returnValue);
	} // doEndTag

	/**
	 * Format the date according to the locale
	 * 
	 * @param pValue The date object to format
	 * @return the formated data
	 */
	private String formatDate(Object pValue, FlLocale locale) {
		 
        // Returns null when pValue is null or not a java.util.Date. Otherwise the session locale's
        // date pattern is applied.
        String strResult = null;
        if (pValue != null) {
            if (pValue instanceof java.util.Date) {
                SimpleDateFormat sdf = locale.getDateFormat();
                strResult = sdf.format((java.util.Date) pValue);
            } // endif
        } // endif
        return (strResult);
    } // formatDate

	/**
	 * Format the dateTime according to the locale
	 * 
	 * @param pValue
	 *            the dateTime object to format
	 * @return the formated dateTime
	 */
	private String formatDateTime(Object pValue, FlLocale locale) { 
        // Same rule as formatDate, using the locale's date-time pattern.
        String strResult = null;
        if (pValue != null) {
            if (pValue instanceof java.util.Date) {
                SimpleDateFormat sdf = locale.getDateTimeFormat(false);
                strResult = sdf.format((java.util.Date) pValue);
            } // endif
        } // endif
        return (strResult);
    } // formatDateTime

	/**
	 * Format the number according to the locale
	 * 
	 * @param pValue
	 *            the number object to format
	 * @return the formated number
	 */
	private String formatNumber(Object pValue, String pFmt, FlLocale locale) {
        // Every Number is converted to double first, so a long above 2^53 loses precision. For
        // example, 9007199254740993 formats as "9,007,199,254,740,992" with "#,##0". A value that
        // is not a Number gives null.
        String strResult = null;
        if (pValue != null) {
            if (pValue instanceof Number) {
                DecimalFormat df = locale.getDecimalFormat(pFmt);
                strResult = df.format(((Number) pValue).doubleValue());
            } // endif
        } // endif
        return (strResult);
    } // formatNumber

	/**
	 * Format the time according to the locale
	 * 
	 * @param pValue
	 *            the date object (time part is used) to format
	 * @return the formated time
	 */
	private String formatTime(Object pValue, FlLocale locale) {
        // Same rule as formatDate, using the locale's time pattern.
        String strResult = null;
        if (pValue != null) {
            if (pValue instanceof java.util.Date) {
                SimpleDateFormat sdf = locale.getTimeFormat(false);
                strResult = sdf.format((java.util.Date) pValue);
            } // endif
        } // endif
        return (strResult);
    } // formatTime

	/** Get alt attribute value */
	public String getAlt() {
		return (alt);
	} // getAlt

	/** Get cols attribute value */
	public String getCols() {
		return (cols);
	} // getCols

	/** Get comment attribute value */
	public String getComment() {
		return (comment);
	} // getComment

	/** Get deleteUrl attribute value */
	public String getDeleteUrl() {
		return (deleteUrl);
	} // getDeleteUrl

	/** Get dispFalse attribute value */
	public String getDispFalse() {
		return (dispFalse);
	} // getDispFalse

	/** Get dispTrue attribute value */
	public String getDispTrue() {
		return (dispTrue);
	} // getDispTrue

	/** Get format attribute value */
	public String getFormat() {
		return (format);
	} // getFormat

	/** Get height attribute value */
	public String getHeight() {
		return (height);
	} // getHeight

	/** Get class attribute value */
	public String getHtmlClass() {
		return (htmlClass);
	} // getHtmlClass

	/** Get comboFob threshold attribute value */
	public String getComboFobThreshold() {
		return (comboFobThreshold);
	} // get comboFob threshold

	/** Get imageFalse attribute value */
	public String getImageFalse() {
		return (imageFalse);
	} // getImageFalse

	/** Get imageTrue attribute value */
	public String getImageTrue() {
		return (imageTrue);
	} // getImageTrue

	/** Get multivalSeparator attribute value */
	public String getMultivalSeparator() {
		return (multivalSeparator);
	} // getMultivalSeparator

	/** Get name attribute value */
	public String getName() {
		return (name);
	} // getName

	/** Get onblur attribute value */
	public String getOnblur() {
		return (onblur);
	} // getOnblur

	/** Get onchange attribute value */
	public String getOnchange() {
		return (onchange);
	} // getOnchange

	/** Get onclick attribute value */
	public String getOnclick() {
		return (onclick);
	} // getOnclick

	/** Get ondelete attribute value */
	public String getOndelete() {
		return (ondelete);
	} // getOndelete

	/** Get onfocus attribute value */
	public String getOnfocus() {
		return (onfocus);
	} // getOnfocus

	/** Get onselect attribute value */
	public String getOnselect() {
		return (onselect);
	} // getOnselect

	/**
	 * Gets the page context attached to this tag
	 * 
	 * @return the pageContext associated to the tag
	 */
	public PageContext getPageContext() {
		return (pageContext);
	} // getPageContext

	/** Gets the parent of the tag */
	public Tag getParent() {
		return (parent);
	} // getParent

	/**
	 * Get the id attribute to use for the HTML element (otherwise, the 'name' value is used by default)
	 */
	public String getId() {
		return id;
	} // getId
	
	/** Get property attribute value */
	public String getProperty() {
		return (property);
	} // getProperty

	/** Get rows attribute value */
	public String getRows() {
		return (rows);
	} // getRows

	/** Get selectUrl attribute value */
	public String getSelectUrl() {
		return (selectUrl);
	} // getSelectUrl

	/** Get separator attribute value */
	public String getSeparator() {
		return (separator);
	} // getSeparator

	/** Get size attribute value */
	public String getSize() {
		return (size);
	} // getSize

	/** Get style attribute value */
	public String getStyle() {
		return (style);
	} // getStyle

	/** Get tabindex attribute value */
	public String getTabindex() {
		return (tabindex);
	} // getTabindex

	/** Get type attribute value */
	public String getType() {
		return (type);
	} // getType

	/** Get webapp attribute value */
	public String getWebapp() {
		return (webapp);
	} // getWebapp

	/** Get width attribute value */
	public String getWidth() {
		return (width);
	} // getWidth

	/** Get wrap attribute value */
	public String getWrap() {
		return (wrap);
	} // getWrap

	/**
	 * Release all allocated resources. Nothing to release.
	 */
	public void release() {
	} // release

	/** Set alt attribute */
	public void setAlt(final String newAlt) {
		alt = newAlt;
	} // setAlt

	/** Set cols attribute */
	public void setCols(final String newCols) {
		cols = newCols;
	} // setCols

	/** Set comment attribute */
	public void setComment(final String newComment) {
		comment = newComment;
	} // setComment

	/** Set deleteUrl attribute */
	public void setDeleteUrl(final String newDeleteUrl) {
		deleteUrl = newDeleteUrl;
	} // setDeleteUrl

	/** Set dispFalse attribute */
	public void setDispFalse(final String newDispFalse) {
		dispFalse = newDispFalse;
	} // setDispFalse

	/** Set dispTrue attribute */
	public void setDispTrue(final String newDispTrue) {
		dispTrue = newDispTrue;
	} // setDispTrue

	/** Set format attribute */
	public void setFormat(final String newFormat) {
		format = newFormat;
	} // setFormat

	/** Set height attribute */
	public void setHeight(final String newHeight) {
		height = newHeight;
	} // setHeight

	/** Set class attribute */
	public void setHtmlClass(final String newHtmlClass) {
		htmlClass = newHtmlClass;
	} // setHtmlClass

	/** Set comboFob threshold attribute */
	public void setComboFobThreshold(final String newComboFobThreshold) {
		comboFobThreshold = newComboFobThreshold;
	} // setComboFobThreshold

	/** Set imageFalse attribute */
	public void setImageFalse(final String newImageFalse) {
		imageFalse = newImageFalse;
	} // setImageFalse

	/** Set imageTrue attribute */
	public void setImageTrue(final String newImageTrue) {
		imageTrue = newImageTrue;
	} // setImageTrue

	/** Set multivalSeparator attribute */
	public void setMultivalSeparator(final String newMultivalSeparator) {
		multivalSeparator = newMultivalSeparator;
	} // setMultivalSeparator

	/** Set name attribute */
	public void setName(final String newName) {
		name = newName;
	} // setName

	/** Set onblur attribute */
	public void setOnblur(final String newOnblur) {
		onblur = newOnblur;
	} // setOnblur

	/** Set onchange attribute */
	public void setOnchange(final String newOnchange) {
		onchange = newOnchange;
	} // setOnchange

	/** Set onclick attribute */
	public void setOnclick(final String newOnclick) {
		onclick = newOnclick;
	} // setOnclick

	/** Set ondelete attribute */
	public void setOndelete(final String newOndelete) {
		ondelete = newOndelete;
	} // setOndelete

	/** Set onfocus attribute */
	public void setOnfocus(final String newOnfocus) {
		onfocus = newOnfocus;
	} // setOnfocus

	/** Set onselect attribute */
	public void setOnselect(final String newOnselect) {
		onselect = newOnselect;
	} // setOnselect

	/**
	 * Sets the tag page context
	 * 
	 * @param newPageContext
	 *            the jsp context
	 */
	public void setPageContext(PageContext newPageContext) {
		pageContext = newPageContext;
	} // setPageContext

	/** Sets the parent of the tag */
	public void setParent(Tag newParent) {
		parent = newParent;
	} // setParent

	/**
	 * Set the id attribute to use for the HTML element (otherwise, the 'name' value is used by default)
	 */
	public void setId(final String newId) {
		id = newId;
	} // setId
	
	/** Set property attribute */
	public void setProperty(final String newProperty) {
		property = newProperty;
	} // setProperty

	/** Set rows attribute */
	public void setRows(final String newRows) {
		rows = newRows;
	} // setRows

	/** Set selectUrl attribute */
	public void setSelectUrl(final String newSelectUrl) {
		selectUrl = newSelectUrl;
	} // setSelectUrl

	/** Set separator attribute */
	public void setSeparator(final String newSeparator) {
		separator = newSeparator;
	} // setSeparator

	/** Set size attribute */
	public void setSize(final String newSize) {
		size = newSize;
	} // setSize

	/** Set style attribute */
	public void setStyle(final String newStyle) {
		style = newStyle;
	} // setStyle

	/** Set tabindex attribute */
	public void setTabindex(final String newTabindex) {
		tabindex = newTabindex;
	} // setTabindex

	/** Set type attribute */
	public void setType(final String newType) {
		type = newType;
	} // setType

	/** Set webapp attribute */
	public void setWebapp(final String newWebapp) {
		webapp = newWebapp;
	} // setWebapp

	/** Set width attribute */
	public void setWidth(final String newWidth) {
		width = newWidth;
	} // setWidth

	/** Set wrap attribute */
	public void setWrap(final String newWrap) {
		wrap = newWrap;
	} // setWrap

	public String getMandatoryClass() {
		return mandatoryClass;
	}

	public void setMandatoryClass(final String pMandatoryClass) {
		mandatoryClass = pMandatoryClass;
	}

	public String getMandatoryMsg() {
		return mandatoryMsg;
	}

	public void setMandatoryMsg(final String pMandatoryMsg) {
		mandatoryMsg = pMandatoryMsg;
	}

	public String getPostText() {
		return postText;
	}

	public void setPostText(final String pPostText) {
		postText = pPostText;
	}

	public String getPreText() {
		return preText;
	}

	public void setPreText(final String pPreText) {
		preText = pPreText;
	}

	public String getMandatoryMsgCode() {
		return mandatoryMsgCode;
	} // getMandatoryMsgCode

	public void setMandatoryMsgCode(final String pMandatoryMsgCode) {
		mandatoryMsgCode = pMandatoryMsgCode;
	} // setMandatoryMsgCode

	public String getUnicityMsg() {
		return unicityMsg;
	} // getUnicityMsg

	public void setUnicityMsg(final String pUnicityMsg) {
		unicityMsg = pUnicityMsg;
	} // setUnicityMsg

	public String getUnicityMsgCode() {
		return unicityMsgCode;
	} // getUnicityMsgCode

	public void setUnicityMsgCode(final String pUnicityMsgCode) {
		unicityMsgCode = pUnicityMsgCode;
	} // setUnicityMsgCode

	public int getFormIndex() {
		return formIndex;
	} // getFormIndex

	public void setFormIndex(int newFormIndex) {
		formIndex = newFormIndex;
	} // setFormIndex

	/**
	 * set formIndex property 
	 * @param newFormIndex
	 */
	public void setFormIndex(final String newFormIndex) {
		// null or non-numeric text gives 0, e.g. "2" gives 2 and "x" gives 0.
		if (newFormIndex != null) {
			try {
				this.formIndex = Integer.parseInt(newFormIndex);
			} catch (NumberFormatException eformIndex) {
				formIndex = 0;
			} // endTry/Catch
		} else {
			formIndex = 0;
		} // endif
	} // setFormIndex

	public String getQuery() {
		return this.query;
	} // getQuery

	/**
	 * Affecte la propriété query
	 * 
	 * @param newQuery
	 *            la nouvelle query
	 */
	public void setQuery(final String newQuery) {
		this.query = newQuery;
	} // setQuery

	/**
	 * Indicates if the DIV in HTML code must be disabled. 
	 */
	public boolean isNodiv() {
		return nodiv;
	} // isNodiv

	/** 
	 * set main DIV removal indicator
	 * @param newNodiv true if we must remove main DIV, false otherwise
	 */
	public void setNodiv(boolean newNodiv) {
		nodiv = newNodiv;
	} // setNodiv
	
	/** 
	 * set main DIV removal indicator
	 * @param newNodiv true if we must remove main DIV, false otherwise 
	 */
	public void setNodiv(final String newNodiv) {
		// Only "true", in any case, removes the div.
		nodiv = "true".equalsIgnoreCase(newNodiv);
	} // setNodiv

	/** 
	 * Only for multivalued fob. If true, display a search link instead of the autocomplete field
	 */
	public boolean isIcons() {
		return icons;
	} // isIcons

	/** 
	 * Only for multivalued fob. If true, display a search link instead of the autocomplete field
	 */
	public void setIcons(boolean icons) {
		this.icons = icons;
	} // setIcons
	
	/** 
	 * Only for multivalued fob. If "true", display a search link instead of the autocomplete field
	 */
	public void setIcons(final String icons) {
		// Only "true", in any case, enables icons.
		this.icons = "true".equalsIgnoreCase(icons);
	} // setIcons

	/**
	 * "true" if field have to be in readonly mode
	 * @return the readOnly attribute
	 */
	public String getReadOnly() {
		return readOnly;
	} // getReadOnly

	/**
	 * Used to set form field in read only mode
	 * @param readOnly
	 */
	public void setReadOnly(final String readOnly) {
		this.readOnly = readOnly;
	} // Set readOnly

	/**
	 * Set the message code of the label for the false value (default Value "Non").
	 * Used for boolean fields displayed as LIST or RADIO.
	 * 
	 * @param dispCodeFalse
	 */
	public void setDispCodeFalse(final String dispCodeFalse) {
		this.dispCodeFalse = dispCodeFalse;
	} // setDispCodeFalse

	/**
	 * Returns the message code of the label for the false value, can be null.
	 * @return dispCodeFalse
	 */
	public String getDispCodeFalse() {
		return dispCodeFalse;
	} // getDispCodeFalse

	/** 
	 * Set the message code of the label for the true value (default Value "Oui").
	 * Used for boolean fields displayed as LIST or RADIO.
	 * 
	 * @param dispCodeTrue
	 */
	public void setDispCodeTrue(final String dispCodeTrue) {
		this.dispCodeTrue = dispCodeTrue;
	} // setDispCodeTrue

	/**
	 * Returns the message code of the label for the true value, can be null.
	 * @return dispCodeTrue 
	 */
	public String getDispCodeTrue() {
		return dispCodeTrue;
	} // getDispCodeTrue

	/**
	 * Specifies if the autocompletion should be enabled. It should be "on" or "off".
	 * (for TEXT or PASSWORD elements only)
	 * 
	 * @param autocomplete
	 */
	public void setAutocomplete(String autocomplete) {
		this.autocomplete = autocomplete;
	} // setAutocomplete

	/**
	 * Autocompletion setting
	 */
	public String getAutocomplete() {
		return autocomplete;
	} // getAutocomplete

	/**
	 * Autocompletion setting
	 */
	public boolean isAutoComplete() {
		// null or "true" (any case) enables the ajax autocomplete of monovalued fob fields. Any
		// other value disables it, "on" included.
		if ((autocomplete != null) && (!"true".equalsIgnoreCase(autocomplete))) {
			return false;
		}
		return true;
	} // isAutoComplete

	public void setColumn3(boolean column3) {
		this.column3 = column3;
	}
	
	public String getColumn3() {
		return String.valueOf(this.column3);
	}

	public boolean isColumn3() {
		return column3;
	}

	/**
	 * If true, a single line input is used instead of a textarea
	 * for TEXT or CLOB fields
	 * 
	 * @param oneLine
	 */
	public void setOneLine(boolean oneLine) {
		this.oneLine = oneLine;
	}

	public String getOneLine() {
		return String.valueOf(this.oneLine);
	}

	public boolean isOneLine() {
		return oneLine;
	}

	/**
	 * doEndTag also sets this from comboFobThreshold.
	 */
	public void setNbInfSeuil(boolean nbInfSeuil) {
		this.nbInfSeuil = nbInfSeuil;
	}

	public String getNbInfSeuil() {
		return String.valueOf(this.nbInfSeuil);
	}

	public boolean isNbInfSeuil() {
		return nbInfSeuil;
	}	

	/**
	 * Layout option for FOB and SEARCH fields
	 * 
	 * @param column1
	 */
	public void setColumn1(boolean column1) {
		this.column1 = column1;
	}

	public String getColumn1() {
		return String.valueOf(this.column1);
	}

	public boolean isColumn1() {
		return column1;
	}

	/**
	 * Indicates that the field must be managed as a multi-valued field.
	 * This is usefull whn you need to provide several user values encoded with a separator but don't want to
	 * store that info in your data model as a multivalued field. 
	 *  
	 * @param forceMultival
	 */
	public void setForceMultival(boolean forceMultival) {
		this.forceMultival = forceMultival;
	}

	/**
	 * Allows to exclude combo list elements.
	 */
	public void setExcept(String except) {
		this.except = except;
	}

	public String getExcept() {
		return except;
	}	
} // GetInputTag
