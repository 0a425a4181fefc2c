/*
 * Renders one field of a read page as a table row, with a label cell and a value cell whose
 * content sits in a div carrying a tooltip. doStartTag loads the field from the data dictionary,
 * resolves the bean name (newName) and asks for a buffered body. doAfterBody keeps any non-blank
 * body text. doEndTag applies the display policy and visibility checks, then writes HTML in pieces
 * to the page output. It hands the label to a LabelTag and the value to two GetPropertyTag
 * instances: one only feeds the title attribute, the other, built by getTagPropertyValue, writes
 * the visible value unless body text replaces it.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GetPropertyTag;
import com.miriro.frontline.Utils;
import com.miriro.frontline.display.FieldDisplayPolicy;
import com.miriro.frontline.display.FieldDisplayPolicyTag;
import com.miriro.frontline.helper.ContextHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FieldReadTag extends FieldDisplayPolicyTag implements Tag {
	private static final Log logger = LogFactory.getLog(FieldReadTag.class); 
	private Tag parent;

	private String name = null;

	private String alt = "";

	private String property = null;

	/**
	 * Set by the string setter only when the value is exactly "true"; read back as "true" or
	 * "false" by getEdit; the same holds for href, bean and toolTip.
	 */
	private boolean edit = false;

	private boolean href = false;

	private String preText = "";

	private String postText = "";

	/**
	 * When null, getTagPropertyValue picks "<br>" for multivalued fields; when set, it is passed
	 * through unchanged.
	 */
	private String separator = null;

	private String disp = "";

	private String hrefAttribute = "";

	private boolean bean = false;

	private String except = null;

	private String format = null;

	private String displayRefCode = null;

	private String type = null;

	private String valueIfFalse = null;

	private String valueIfTrue = null;

	private String webapp = null;

	private String labelCode = null;

	private String labelClass = null;

	private String label = null;

	private String dataClass = null;

	private String colWidths = null;

	private String valueCodeIfFalse = null;

	private String valueCodeIfTrue = null;
	
	/**
	 * Defaults to true, so the tooltip flag is on unless the attribute turns it off.
	 */
	private boolean toolTip = true;

	/**
	 * Trimmed-non-blank body content captured by doAfterBody; null means the value is computed by
	 * a GetPropertyTag instead.
	 */
	private String bodyValue;

	/**
	 * Loaded in both doStartTag and doEndTag; getTagPropertyValue reads it to decide the
	 * multivalue separator.
	 */
	private FieldBean field;

	private FlRequest flRequest;

	private FlContext context;

	private DataDictionary dico;

	private HttpSession session;

	/**
	 * Bean name resolved in doStartTag and passed to both GetPropertyTag instances and to
	 * getObject.
	 */
	private String newName = null;

	/**
	 * Only fills bodyValue while it is still blank, so the first non-blank body is kept;
	 * whitespace-only content is stored as null.
	 */
	public int doAfterBody() throws JspException {
		if (bodyValue == null || "".equalsIgnoreCase(bodyValue.trim())) {
			bodyValue = getBodyContent().getString();
			if ("".equalsIgnoreCase(bodyValue.trim())) {
				bodyValue = null;
			}
		}
		return Tag.EVAL_PAGE;
	}


	public int doEndTag() throws JspException {

		FlRequest flRequest = new 
		FlRequest((HttpServletRequest)pageContext.getRequest());
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = pageContext.getSession();

		try {
			// If the field is unknown, the whole row is skipped and release clears any captured
			// body.
			field = dico.getFieldByName(property);
		} catch (FrontlineException e) {
			logger.error("Cannot retrieve FieldBean corresponding to " + property);
			release();
			return Tag.EVAL_PAGE;
		}

		// Sets the inherited displayMode for this name and property on a read page.
		processDisplayMode(pageContext,getName(),getProperty(),FieldDisplayPolicy.PageMode.READ_PAGE);
		
		if (displayMode == FieldDisplayPolicy.DisplayMode.INVISIBLE_REMOVED) {
			release();
			return Tag.EVAL_PAGE;
		}

		if (! ContextHelper.isVisibleField(context, property)) {
			// field must be read invisible
			release();
			return Tag.EVAL_PAGE;
		}

		String lblLabel = getLabel();
		if (lblLabel == null) {
			String lblCode = getLabelCode();
			if (lblCode == null) {
				lblLabel = "";
			}
			else {
				lblLabel = Utils.getMessage(session, lblCode, "");
			}
		}

		if ("".equals(lblLabel)) {
			String fldLabelCode = "";
			try {
				fldLabelCode = field.getFldDisplayLabel();
			} catch (FieldNotInitializedException e) {
			}
			if (fldLabelCode == null) {
				lblLabel = "";
			}
			else {
				lblLabel = Utils.getMessage(session, fldLabelCode, "");
			}
		}

		// Ids come from the capitalized property, so property "amount" gives the id
		// "Amount_label"; blank labelClass falls back to "dataLabel".
		StringBuffer buf = new StringBuffer();
		buf.append("<tr class=\"fieldline\">\n");
		// field Label
		buf.append("<td id=\"");
		buf.append(property);
		buf.append("_label\" class=\"");
		if (labelClass == null || "".equals(labelClass)) {
			// find default
			buf.append("dataLabel");
		}
		else {
			buf.append(labelClass);
		}
		buf.append("\">");

		try {
			// On a write failure the method returns at once and the remaining cells are not
			// written.
			pageContext.getOut().write(buf.toString());
		}
		catch (IOException e) {
			return Tag.EVAL_PAGE;
		}

		// LabelTag writes the label text itself into the cell opened above, from the same label,
		// code and class attributes.
		LabelTag lTag = new LabelTag();
		lTag.setPageContext(pageContext);
		lTag.setField(property);
		lTag.setCode(getLabelCode());
		lTag.setLabel(getLabel());
		lTag.setLabelClassName(getLabelClass());
		lTag.doEndTag();

		buf = new StringBuffer();
		buf.append("</td>\n");

		// field Value
		buf.append("<td id=\"");
		buf.append(property);
		buf.append("_value\" class=\"");
		// This instance is not written to the page as the value; after doEndTag its getStrValue
		// supplies the div's title text.
		GetPropertyTag tag = new GetPropertyTag();
		if (dataClass == null || "".equals(dataClass)) {
			// find default
			buf.append("dataValue");
		}
		else {
			buf.append(dataClass);
		}
		buf.append("\">");
		try {
			pageContext.getOut().write(buf.toString());
		}
		catch (IOException e) {
			return Tag.EVAL_PAGE;
		}

		// Blank alt becomes "" here, unlike the "&nbsp;" used for the shown value. The tooltip
		// text is HTML-escaped below, so an entity would appear literally in the title.
		tag.setAlt(getAlt() == null || "".equals(getAlt()) ? "" : getAlt());
		tag.setBean(getBean());
		tag.setEdit(getEdit());
		tag.setExcept(getExcept());
		tag.setFormat(getFormat());
		tag.setName(newName);
		tag.setPageContext(pageContext);
		tag.setPostText(getPostText());
		tag.setPreText(getPreText());
		tag.setProperty(getProperty());
		// A newline separator keeps multiple values on separate lines inside the tooltip.
		tag.setSeparator("\n");
		tag.setDisplayRefCode(getDisplayRefCode());
		tag.setType(getType());
		tag.setValueCodeIfFalse(getValueCodeIfFalse());
		tag.setValueCodeIfTrue(getValueCodeIfTrue());
		tag.setValueIfFalse(getValueIfFalse());
		tag.setValueIfTrue(getValueIfTrue());
		tag.setWebapp(getWebapp());
		tag.setToDisplay(false);
		tag.setDisplayPolicyCode(null);
		tag.setToolTip(getToolTip());
		tag.doUseBgAttribute(false);

		// The result of this call is replaced in both branches below.
		int result = tag.doEndTag();

		buf = new StringBuffer();
		buf.append("<div title=\"");
		String val = tag.getStrValue();
		// "<br>" is turned into a newline before escaping, so it reads as a line break in the
		// title and not as "&lt;br&gt;". StringUtils.replace returns null for null input, which
		// the next check maps to "".
		val = StringUtils.replace(val,"<br>","\n");
		if (val == null) {
			val = "";
		}
		// Escaping keeps quotes and angle brackets in the value from ending the attribute, e.g.
		// a"b becomes a&quot;b.
		buf.append(StringEscapeUtils.escapeHtml(val));
		buf.append("\">");
		try {
			pageContext.getOut().write(buf.toString());
		}
		catch (IOException e) {
			return Tag.EVAL_PAGE;
		}
		buf = new StringBuffer();
		// Non-blank body text replaces the computed value verbatim, without escaping, and the
		// result becomes EVAL_PAGE.
		if (bodyValue != null) {
			buf.append(bodyValue);
			result = Tag.EVAL_PAGE;
		}
		else {
			// Otherwise a second GetPropertyTag writes the visible value and its return code
			// becomes this method's result.
			tag = getTagPropertyValue();
			result = tag.doEndTag();
		}
		buf.append("</div>");
		buf.append("</td>\n");
		buf.append("</tr>\n");
		try {
			pageContext.getOut().write(buf.toString());
		}
		catch (IOException e) {
			return Tag.EVAL_PAGE;
		}

		// Clears the captured body so a reused handler instance does not replay it for the next
		// field.
		release();
		return result;
	}


	/**
	 * Builds the tag for the visible value; unlike the tooltip tag it also gets disp, href,
	 * hrefAttribute and the display policy code, and blank alt becomes "&nbsp;".
	 */
	public GetPropertyTag getTagPropertyValue() {

		GetPropertyTag tag = new GetPropertyTag();

		tag.setAlt(getAlt() == null || "".equals(getAlt()) ? "&nbsp;" : getAlt());
		tag.setBean(getBean());
		tag.setToolTip(getToolTip());
		tag.setDisp(getDisp());
		tag.setEdit(getEdit());
		tag.setExcept(getExcept());
		tag.setFormat(getFormat());
		tag.setHref(getHref());
		tag.setHrefAttribute(getHrefAttribute());
		tag.setName(newName);
		tag.setPageContext(pageContext);
		tag.setPostText(getPostText());
		tag.setPreText(getPreText());
		tag.setProperty(getProperty());
		// Separator order: explicit attribute first, else "<br>" when the field is multivalued,
		// else GetPropertyTag's own default; an uninitialized multivalue flag also leaves the
		// default.
		if (getSeparator() != null) {
			tag.setSeparator(getSeparator());
		}
		else {
			try {
				if (field.isFldMultival()) {
					tag.setSeparator("<br>");
				}
			} catch (FieldNotInitializedException e) {
			}
		}
		tag.setDisplayRefCode(getDisplayRefCode());
		tag.setType(getType());
		tag.setValueCodeIfFalse(getValueCodeIfFalse());
		tag.setValueCodeIfTrue(getValueCodeIfTrue());
		tag.setValueIfFalse(getValueIfFalse());
		tag.setValueIfTrue(getValueIfTrue());
		tag.setWebapp(getWebapp());
		tag.setDisplayPolicyCode(getDisplayPolicyCode());

		return tag;
	}


	/**
	 * findAttribute searches page, request, session and application scopes in that order; returns
	 * null when absent and throws ClassCastException if the attribute is not a BasicBean.
	 */
	public BasicBean getObject() {
		return (BasicBean)pageContext.findAttribute(newName);
	}

	public int doStartTag() throws JspException {
		FlRequest flRequest = new 
		FlRequest((HttpServletRequest)pageContext.getRequest());
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		pageContext.getSession();

		try {
			// On failure newName is left as it was and the body is not buffered for this tag.
			field = dico.getFieldByName(property);
		} catch (FrontlineException e) {
			logger.error("Cannot retrieve FieldBean corresponding to " + property);
			return Tag.EVAL_PAGE;
		}
		newName = getName();
		// Without a name attribute, the bean name is the SQL object name of the table whose "id"
		// matches the field's object id; lookup failures leave newName null or empty.
		if (newName == null || "".equals(newName)) {
			try {
				newName = dico.getTable("id",field.getFldObjID()).getObjSql();
			} catch (FieldNotInitializedException e) {
			} catch (FrontlineException e) {
			}
		}
		// Buffering is needed so doAfterBody can read the body through getBodyContent.
		return EVAL_BODY_BUFFERED;
	}

	public String getAlt() {
		return alt;
	}

	/**
	 * Booleans are exposed as "true"/"false" strings because GetPropertyTag takes these attributes
	 * as strings.
	 */
	public String getBean() {
		if (bean) {
			return "true";
		} else {
			return "false";
		}
	}

	public String getDisp() {
		return disp;
	}

	public String getEdit() {
		if (edit) {
			return "true";
		} else {
			return "false";
		}
	}

	public String getExcept() {
		return except;
	}

	public String getFormat() {
		return format;
	}

	public String getHref() {
		if (href) {
			return "true";
		} else {
			return "false";
		}
	}

	public String getHrefAttribute() {
		return hrefAttribute;
	}

	public String getName() {
		return name;
	}

	public Tag getParent() {
		return parent;
	}

	public String getPostText() {
		return postText;
	}

	public String getPreText() {
		return preText;
	}

	public String getProperty() {
		return property;
	}

	public String getSeparator() {
		return separator;
	}

	public String getDisplayRefCode() {
		return displayRefCode;
	}


	public void setDisplayRefCode(String displayRefCode) {
		this.displayRefCode = displayRefCode;
	}


	public String getType() {
		return type;
	}

	public String getValueIfFalse() {
		return valueIfFalse;
	}

	public String getValueIfTrue() {
		return valueIfTrue;
	}

	public String getWebapp() {
		return webapp;
	}

	public void release() {
		bodyValue = null;
	}

	public void setAlt(String newAlt) {
		alt = newAlt;
	}

	/**
	 * Comparison is exact and case-sensitive: "TRUE", "yes" or null all give false.
	 */
	public void setBean(String newBean) {
		if ("true".equals(newBean)) {
			bean = true;
		} else {
			bean = false;
		}
	}

	public void setDisp(String newDisp) {
		disp = newDisp;
	}

	public void setEdit(String newEdit) {
		if ("true".equals(newEdit)) {
			edit = true;
		} else {
			edit = false;
		}
	}

	public void setExcept(String newExcept) {
		except = newExcept;
	}

	public void setFormat(String newFormat) {
		format = newFormat;
	}

	public void setHref(String newHref) {
		if ("true".equals(newHref)) {
			href = true;
		} else {
			href = false;
		}
	}

	public void setHrefAttribute(String newHrefAttribute) {
		hrefAttribute = newHrefAttribute;
	}

	public void setName(String newName) {
		name = newName;
	}

	public void setPageContext(PageContext newPageContext) {
		pageContext = newPageContext;
	}

	public void setParent(Tag newParent) {
		parent = newParent;
	}

	public void setPostText(String newPostText) {
		postText = newPostText;
	}

	public void setPreText(String newPreText) {
		preText = newPreText;
	}

	/**
	 * Capitalizes the first character, e.g. "amount" becomes "Amount"; null and "" are stored as
	 * given. This form is used for the dictionary lookup, HTML ids and child tags.
	 */
	public void setProperty(String newProperty) {
		if (newProperty != null && newProperty.length() > 0) {
			property = newProperty.substring(0,1).toUpperCase() + newProperty.substring(1);
		}
		else {
			property = newProperty;
		}
	}

	public void setSeparator(String newSeparator) {
		separator = newSeparator;
	}

	public void setType(String newType) {
		type = newType;
	}

	public void setValueIfFalse(String newValueIfFalse) {
		valueIfFalse = newValueIfFalse;
	}

	public void setValueIfTrue(String newValueIfTrue) {
		valueIfTrue = newValueIfTrue;
	}

	public void setWebapp(String newWebapp) {
		webapp = newWebapp;
	}


	public String getLabelCode() {
		return labelCode;
	}


	public void setLabelCode(String labelCode) {
		this.labelCode = labelCode;
	}


	public String getDataClass() {
		return dataClass;
	}


	public void setDataClass(String dataClass) {
		this.dataClass = dataClass;
	}


	public String getLabelClass() {
		return labelClass;
	}


	public void setLabelClass(String labelClass) {
		this.labelClass = labelClass;
	}


	public String getColWidths() {
		return colWidths;
	}


	public void setColWidths(String colWidth) {
		this.colWidths = colWidth;
	}


	public PageContext getPageContext() {
		return pageContext;
	}


	/**
	 * Boolean overloads set the flag directly, bypassing the string parsing above.
	 */
	public void setBean(boolean bean) {
		this.bean = bean;
	}


	public void setEdit(boolean edit) {
		this.edit = edit;
	}


	public void setHref(boolean href) {
		this.href = href;
	}


	public String getLabel() {
		return label;
	}


	public void setLabel(String label) {
		this.label = label;
	}


	public String getValueCodeIfFalse() {
		return valueCodeIfFalse;
	}


	public void setValueCodeIfFalse(String valueCodeIfFalse) {
		this.valueCodeIfFalse = valueCodeIfFalse;
	}


	public String getValueCodeIfTrue() {
		return valueCodeIfTrue;
	}


	public void setValueCodeIfTrue(String valueCodeIfTrue) {
		this.valueCodeIfTrue = valueCodeIfTrue;
	}


	/**
	 * displayPolicyCode is inherited from FieldDisplayPolicyTag and forwarded only to the
	 * visible-value tag.
	 */
	public String getDisplayPolicyCode() {
		return displayPolicyCode;
	}


	public void setDisplayPolicyCode(String displayPolicyCode) {
		this.displayPolicyCode = displayPolicyCode;
	}


	public String getToolTip() {
		if (toolTip) {
			return "true";
		} else {
			return "false";
		}
	}


	public void setToolTip(boolean toolTip) {
		this.toolTip = toolTip;
	}

	/**
	 * As with the other string flags, anything other than exactly "true" turns the tooltip off.
	 */
	public void setToolTip(String newToolTip) {
		if ("true".equals(newToolTip)) {
			toolTip = true;
		} else {
			toolTip = false;
		}
	}

}
