package com.miriro.frontline.navigation;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GetInputTag;
import com.miriro.frontline.display.FieldDisplayPolicy;
import com.miriro.frontline.display.FieldDisplayPolicyTag;
import com.miriro.frontline.helper.ContextHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FieldEditTag
 * Tag class for 'edit' a field
 */
public class FieldEditTag extends FieldDisplayPolicyTag implements Tag {

	/** The local logger. */
    private static final Log logger = LogFactory.getLog(FieldEditTag.class);
	
    /**
     * jsp Context
     */
    private PageContext pageContext;

    /**
     * parent tag
     */
    private Tag parent;
    
    /**
     * force the multivalued display
     */
    private boolean forceMultival = false;

    /**
     * name
     */
    private String name = null;
    
    /**
     * property
     */
    private String property = null;
    
    /**
     * separator
     */
    private String separator = "";
    
    /**
     * separator between the values of multivalued Fobs
     */
    private String multivalSeparator = "|";

    /**
     * type
     */
    private String type = null;
    
    /**
     * format
     */
    private String format = null;
    
    /**
     * display for true value
     */
    private String dispTrue = null;
    
    /**
     * display for false value
     */
    private String dispFalse = null;

    /**
     * image for true value
     */ 
    private String imageTrue = null;
    
    /**
     * image for false value
     */
    private String imageFalse = null;
    
    /**
     * alternative text
     */
    private String alt = null;
    
    /**
     * comment
     */
    private String comment = null;
    
    /**
     * URL to select a value in fob
     */
    private String selectUrl = null;
    
    /**
     * URL to delete a value
     */
    private String deleteUrl = null;
    
    /**
     * javascript onSelect function
     */
    private String onselect = null;
    
    /**
     * javascript onDelete
     */
    private String ondelete = null;
    
    /**
     * application context name
     */
    private String webapp = null;   
    
    /**
     * tab index value
     */
    private String tabindex = null;

    /**
     * size
     */
    private String size = null;
    
    /**
     * width
     */
    private String width = null;
    
    /**
     * height
     */
    private String height = null;
    
    /**
     * cols
     */
    private String cols = null;
    
    /**
     * rows
     */
    private String rows = null;
    
    /**
     * wrap
     */
    private String wrap = null;
    
    /**
     * style
     */
    private String style = null;
    
    /**
     * class
     */
    private String htmlClass = null;
    
    /**
     * threshold for fobs displayed as a combo-box 
     */
    private String comboFobThreshold = null;

    /**
     * javascript onFocus 
     */
    private String onfocus = null;
    
    /**
     * javascript onBlur
     */
    private String onblur = null;
    
    /**
     * javascript onclick
     */
    private String onclick = null;
    
    /**
     * javascript onChange
     */
    private String onchange = null;
    
    /**
     * Key for the label of the field
     */
    private String labelCode = null;
    
    /**
     * class for the label of the field
     */
    private String labelClass = null;
    
    /**
     * Label of the field
     */
    private String label = null;
    
    /**
     * column widths for multivalued fields
     */
    private String colWidths = null;
    
    /**
     * Pre-text associated to this field
     */
    private String preText = null;
    
    /**
     * Post-text associated to this field
     */
    private String postText = null;
    
    /**
     * mandatory message
     */
    private String mandatoryMsg = null;
    
    /**
     * mandatory message code
     */
    private String mandatoryMsgCode = null;
    
    /**
     * mandatoryClass
     */
    private String mandatoryClass = null;
    
    /**
     * unicity Message
     */
    private String unicityMsg = null;
    
    /**
     * unicityMsgCode
     */
    private String unicityMsgCode = null;
    
    /**
     * query
     */
    private String query = null;
    
    /**
     * read Only ?
     */
    private String readOnly = null;
    
    /**
     * the index of the form in which this field is.
     */
    private int formIndex = 0;
    
    /**
     * autocomplete
     */
    private String autocomplete = null;
    
    /**
     * column3
     */
    private boolean column3 = false;
    
    /**
     * column 1 (for table)
     */
    private boolean column1 = false;
    
    /**
     * 'except' field names list
     */
    private String except = null;
    
    /**
     * @return Returns the label.
     */
    public String getLabel() {
        return label;
    }
    /**
     * @param label The label to set.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return Returns the postText.
     */
    public String getPostText() {
        return postText;
    }
    /**
     * @param postText The postText to set.
     */
    public void setPostText(String postText) {
        this.postText = postText;
    }
    /**
     * @return Returns the preText.
     */
    public String getPreText() {
        return preText;
    }
    /**
     * @param preText The preText to set.
     */
    public void setPreText(String preText) {
        this.preText = preText;
    }
    /**
     * doStartTag()
     * @throws JspException
     * @return EVAL_BODY_INCLUDE
     */
    public int doStartTag() throws JspException {
        // Returns EVAL_BODY_INCLUDE so any body content is output before the row. The whole row is
        // written later, in doEndTag.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * doEndTag()
     * process end tag
     * Writes the label and the input of the field in a table line
     * @throws JspException
     * @return the result of the input tag, or EVAL_PAGE
     */
    public int doEndTag() throws JspException {	
		// Writes one table row: a label cell "<property>_label" and a value cell
		// "<property>_value". For property "cmpName" the ids are "cmpName_label" and
		// "cmpName_value". Every exit, including the early returns, goes through the finally
		// block, so cleanup always runs.
		try {
		   FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext.getRequest());
		   FlContext context = flRequest.getContext();
		   DataDictionary dico = context.getDataDictionary();
		    
		   // process display policy one time
		   FieldDisplayPolicy.PageMode pageMode = FieldDisplayPolicy.PageMode.EDIT_PAGE;
    
		   // Runs before the displayMode check below, which reads the mode this step settles for
		   // an edit page.
		   processDisplayMode(pageContext, this.getName(), this.getProperty(), pageMode);
    
	       // A field removed by the display policy produces no output at all, not even an empty
	       // row.
	       if(this.displayMode == FieldDisplayPolicy.DisplayMode.INVISIBLE_REMOVED){
	           return EVAL_PAGE;
	       }
	       
	       // if the field is not visible, we do not display the field.
	       if(!ContextHelper.isVisibleField(context, this.property)) {
	           return EVAL_PAGE;
	       }
		   
		   // label
		   // find field bean corresponding to property
		   FieldBean field;
		   // If the field is not in the data dictionary, the error is logged and the row is
		   // omitted entirely. The return is still before any output.
		   try {
		 	 field = dico.getFieldByName(property);
		   } catch (FrontlineException e1) {
		     logger.error("Cannot retrieve FieldBean corresponding to " + property);
		     return EVAL_PAGE;
		   }
		   
		   boolean isFob;
		   try {
		     // A field whose fob ID is not initialized counts as a non-fob field.
		     isFob = field.getFldFobID() != null;
		   } catch (FieldNotInitializedException fnie) {
		       isFob = false;
		   }
		
		   boolean isMultival = false;
		   try {
		     // The || short-circuits. When forceMultival is true, isFldMultival is never called,
		     // so the field is multivalued even if it is not initialized. Only when forceMultival
		     // is false does an uninitialized field fall back to false.
		     isMultival = forceMultival || field.isFldMultival();
		   } 
		   catch (FieldNotInitializedException fnie) {
		       isMultival = false;
		   }    
		   
		   StringBuffer buf = new StringBuffer();
		   buf.append("<tr class=\"fieldline\">\n");
		   buf.append("<td id=\"").append(property).append("_label\" class=\"");
		   // A null or empty labelClass both fall back to the "dataLabel" class.
		   if(labelClass != null && !"".equals(labelClass)) {
		       buf.append(labelClass);	   
		   }
		   else {
		       buf.append("dataLabel");
		   }
		   buf.append("\">");
		   
		   // Once this write fails, the rest of the row is skipped and the page continues. Cleanup
		   // still runs.
		   try {
		       pageContext.getOut().write(buf.toString());
		   } catch (IOException e3) {
		         return EVAL_PAGE;
		   }
		   
		   // The label tag is created and driven by hand rather than by the container. Only
		   // setPageContext and the label attributes are set, and its doEndTag result is ignored.
		   LabelTag lTag = new LabelTag();
		   lTag.setPageContext(pageContext);
		   
		   lTag.setField(property);
		   lTag.setCode(getLabelCode());
		   lTag.setLabel(getLabel());
		   lTag.setLabelClassName(getLabelClass());
		   
		   lTag.doEndTag();
		   
		   // fob edit tag
		   if(isFob && isMultival && !"true".equals(getReadOnly())) {
			   // This second input tag sits inside the label cell with icons enabled. It gets only
			   // the subset of attributes set below, and its doEndTag result is ignored.
			   GetInputTag inputTag = new GetInputTag();
			   inputTag.setForceMultival(forceMultival);
			   inputTag.setComboFobThreshold(comboFobThreshold);
			   inputTag.setPageContext(pageContext);
			   inputTag.setProperty(property);
			   inputTag.setSelectUrl(selectUrl);
			   inputTag.setOndelete(ondelete);
			   inputTag.setFormIndex(formIndex);
			   inputTag.setTabindex(tabindex);
			   inputTag.setAutocomplete(autocomplete);
			   
			   inputTag.setIcons(true);
			   inputTag.setQuery(query);
			   
			   inputTag.doEndTag();
		   }
		   
		   // Closes the label cell and opens the value cell. The two ids differ only in the
		   // "_label" / "_value" suffix.
		   buf = new StringBuffer();
		   buf.append("</td>\n");
		   buf.append("<td id=\"").append(property).append("_value\" class=\"dataValue\">");
		   
		   try {
		   	pageContext.getOut().write(buf.toString());
		   } catch (IOException e3) {
		   	return EVAL_PAGE;
		   }
		   
		   // This is the main input for the value cell. Its doEndTag result becomes this tag's
		   // return value.
		   GetInputTag tag = new GetInputTag();
		    
		   tag.setForceMultival(forceMultival);

		   tag.setAlt(getAlt());
		   tag.setQuery(getQuery());
		   tag.setCols(getCols());
		   tag.setComment(getComment());
		   tag.setDeleteUrl(getDeleteUrl());
		   tag.setDispFalse(getDispFalse());
		   tag.setDispTrue(getDispTrue());
		   tag.setFormat(getFormat());
		   tag.setHeight(getHeight());
		   tag.setHtmlClass(getHtmlClass());
		   tag.setImageFalse(getImageFalse());
		   tag.setImageTrue(getImageTrue());
		   tag.setAutocomplete(autocomplete);
		   tag.setColumn3(column3);
		   tag.setColumn1(column1);
		   tag.setExcept(except);
		   
		   // name
		   // if name attribute is not set => name = sql name of the field's table.
		   String name = getName();
		   if( (name == null || "".equals(name))
		       ) {
		   	  try {
		         // With no name given, the name falls back to the SQL name of the table that owns
		         // the field, looked up by the field's object ID. If that lookup throws, name
		         // stays null or empty and is passed on as such.
		         name = dico.getTable("id", field.getFldObjID()).getObjSql();
			  }
			  catch(FieldNotInitializedException fnie) {}
			  catch(FrontlineException fle) {}
		   }
		   // The local name shadows the field of the same name. Only the input tag sees the
		   // derived table name, and the tag's own name attribute is left unchanged.
		   tag.setName(name);
		   tag.setMandatoryClass(getMandatoryClass());
		   tag.setMandatoryMsg(getMandatoryMsg());
		   tag.setMandatoryMsgCode(getMandatoryMsgCode());
		   tag.setMultivalSeparator(getMultivalSeparator());
		   tag.setOnblur(getOnblur());
		   tag.setOnchange(getOnchange());
		   tag.setOnclick(getOnclick());
		   tag.setOndelete(getOndelete());
		   tag.setOnfocus(getOnfocus());
		   tag.setOnselect(getOnselect());
		   
		   // formIndex used to identify the form associated
		   // to the field
		   tag.setFormIndex(getFormIndex());
		   
		   tag.setPageContext(pageContext);
		   tag.setPreText(getPreText());
		   tag.setPostText(getPostText());
		   tag.setProperty(getProperty());
		   tag.setRows(getRows());
		   tag.setSelectUrl(getSelectUrl());
		   tag.setSeparator(getSeparator());
		   tag.setSize(getSize());
		   tag.setStyle(getStyle());
		   tag.setTabindex(getTabindex());
		   tag.setType(getType());
		   tag.setUnicityMsg(getUnicityMsg());
		   tag.setUnicityMsgCode(getUnicityMsgCode());
		   tag.setWebapp(getWebapp());
		   tag.setWidth(getWidth());
		   tag.setWrap(getWrap());
		   // readOnly is passed through as a string. Here it only gates the extra label-cell input
		   // above.
		   tag.setReadOnly(getReadOnly());
		   
		   // The display policy code is passed on, so the inner tag can apply the same policy.
		   tag.setDisplayPolicyCode(this.getDisplayPolicyCode());
		   
		   tag.setComboFobThreshold(getComboFobThreshold());
		   // The result is held until the row is closed. If the closing write fails, EVAL_PAGE is
		   // returned instead of this result.
		   int result = tag.doEndTag();
		   
		   buf = new StringBuffer();
		   buf.append("</td>\n");
		   buf.append("</tr>\n");
		   
		   try {
		       pageContext.getOut().write(buf.toString());
		   } catch (IOException e3) {
		         return EVAL_PAGE;
		   }
		   
		   return result;
		}
		finally {
		 // Resets attributes in the finally block, so a reused handler does not carry this row's
		 // values into the next use.
		 cleanup();
		}
    }

    /**
     * cleanup
     */
    private void cleanup()
    {
         // Restores the listed attributes to their declared initial values. separator goes back to
         // "" and multivalSeparator back to "|", matching the field initializers. Fields not
         // listed here keep their last set value between uses. These include forceMultival, query,
         // readOnly, formIndex, autocomplete, column1, column3, except, comboFobThreshold,
         // preText, postText, label, mandatoryMsgCode, unicityMsg, unicityMsgCode and
         // displayPolicyCode.
         name = null;
         property = null;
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
         labelCode = null;
         labelClass = null;
         colWidths = null;
         
         mandatoryClass = null;
         mandatoryMsg = null;
         
    }
    /**
     * getAlt()
     * @return alt
     */
    public String getAlt() {
    	return alt;
    }
    
    /**
     * getCols()
     * @return cols
     */
    public String getCols() {
    	return cols;
    }
    
    /**
     * getComment()
     * @return comment
     */
    public String getComment() {
    	return comment;
    }
    
    /**
     * getDeleteUrl()
     * @return deleteUrl
     */
    public String getDeleteUrl() {
    	return deleteUrl;
    }
    
    /**
     * getDispFalse()
     * @return dispFalse
     */
    public String getDispFalse() {
    	return dispFalse;
    }
    
    /**
     * getDispTrue()
     * @return dispTrue
     */
    public String getDispTrue() {
    	return dispTrue;
    }
    
    /**
     * getFormat()
     * @return format
     */
    public String getFormat() {
    	return format;
    }
    
    /**
     * getHeight()
     * @return height
     */
    public String getHeight() {
    	return height;
    }
    
    /**
     * getHtmlClass()
     * @return htmlClass
     */
    public String getHtmlClass() {
    	return htmlClass;
    }
    
    /**
     * getImageFalse()
     * @return imageFalse
     */
    public String getImageFalse() {
    	return imageFalse;
    }
    
    /**
     * getImageTrue()
     * @return imageTrue
     */
    public String getImageTrue() {
    	return imageTrue;
    }
    
    /**
     * getMultivalSeparator()
     * @return multivalSeparator
     */
    public String getMultivalSeparator() {
    	return multivalSeparator;
    }
    
    /**
     * getName()
     * @return name
     */
    public String getName() {
    	return name;
    }
    
    /**
     * getOnblur()
     * @return onblur
     */
    public String getOnblur() {
    	return onblur;
    }
    
    /**
     * getOnchange()
     * @return onchange
     */
    public String getOnchange() {
    	return onchange;
    }
    
    /**
     * getOnclick()
     * @return onclick
     */
    public String getOnclick() {
    	return onclick;
    }
    
    /**
     * getOndelete()
     * @return ondelete
     */
    public String getOndelete() {
    	return ondelete;
    }
    
    /**
     * getOnfocus()
     * @return onfocus
     */
    public String getOnfocus() {
    	return onfocus;
    }
    
    /**
     * getOnselect()
     * @return onselect
     */
    public String getOnselect() {
    	return onselect;
    }
    
    /**
     * getPageContext()
     * @return pagecontext
     */
    public PageContext getPageContext() {
    	return pageContext;
    }
    
    /**
     * getParent()
     * @return parent
     */
    public Tag getParent() {
    	return parent;
    }
    
    /**
     * getProperty()
     * @return property
     */
    public String getProperty() {
    	return property;
    }
    
    /**
     * getRows()
     * @return rows
     */
    public String getRows() {
    	return rows;
    }
    
    /**
     * getSelectUrl()
     * @return selectUrl
     */
    public String getSelectUrl() {
    	return selectUrl;
    }
    
    /**
     * getSeparator()
     * @return separator
     */
    public String getSeparator() {
    	return separator;
    }
    
    /**
     * getSize()
     * @return size
     */
    public String getSize() {
    	return size;
    }
    
    /**
     * getStyle()
     * @return style
     */
    public String getStyle() {
    	return style;
    }
    
    /**
     * getTabindex()
     * @return tabindex
     */
    public String getTabindex() {
    	return tabindex;
    }
    
    /**
     * getType()
     * @return type
     */
    public String getType() {
    	return type;
    }
    
    /**
     * getWebapp()
     * @return webapp
     */
    public String getWebapp() {
    	return webapp;
    }
    
    /**
     * getWidth()
     * @return width
     */
    public String getWidth() {
    	return width;
    }
    
    /**
     * getWrap()
     * @return wrap
     */
    public String getWrap() {
    	return wrap;
    }
    
    /**
     * release()
     */
    public void release() {
    }
    
    /**
     * setAlt()
     * @param newAlt
     */
    public void setAlt(String newAlt) {
    	alt = newAlt;
    }
    
    /**
     * setCols()
     * @param newCols
     */
    public void setCols(String newCols) {
    	cols = newCols;
    }
    
    /**
     * setComment()
     * @param newComment
     */
    public void setComment(String newComment) {
    	comment = newComment;
    }
    
    /**
     * setDeleteUrl()
     * @param newDeleteUrl
     */
    public void setDeleteUrl(String newDeleteUrl) {
    	deleteUrl = newDeleteUrl;
    }
    
    /**
     * setDispFalse()
     * @param newDispFalse
     */
    public void setDispFalse(String newDispFalse) {
    	dispFalse = newDispFalse;
    }
    
    /**
     * setDispTrue()
     * @param newDispTrue
     */
    public void setDispTrue(String newDispTrue) {
    	dispTrue = newDispTrue;
    }
    
    /**
     * setFormat()
     * @param newFormat
     */
    public void setFormat(String newFormat) {
    	format = newFormat;
    }
    
    /**
     * setHeight()
     * @param newHeight
     */
    public void setHeight(String newHeight) {
    	height = newHeight;
    }
    
    /**
     * setHtmlClass()
     * @param newHtmlClass
     */
    public void setHtmlClass(String newHtmlClass) {
    	htmlClass = newHtmlClass;
    }
    
    /**
     * setImageFalse()
     * @param newImageFalse
     */
    public void setImageFalse(String newImageFalse) {
    	imageFalse = newImageFalse;
    }
    
    /**
     * setImageTrue()
     * @param newImageTrue
     */
    public void setImageTrue(String newImageTrue) {
    	imageTrue = newImageTrue;
    }
    
    /**
     * setMultivalSeparator()
     * @param newMultivalSeparator
     */
    public void setMultivalSeparator(String newMultivalSeparator) {
    	multivalSeparator = newMultivalSeparator;
    }
    
    /**
     * setName()
     * @param newName
     */
    public void setName(String newName) {
    	name = newName;
    }
    
    /**
     * setOnblur()
     * @param newOnblur
     */
    public void setOnblur(String newOnblur) {
    	onblur = newOnblur;
    }
    
    /**
     * setOnchange()
     * @param newOnchange
     */
    public void setOnchange(String newOnchange) {
    	onchange = newOnchange;
    }
    
    /**
     * setOnclick()
     * @param newOnclick
     */
    public void setOnclick(String newOnclick) {
    	onclick = newOnclick;
    }
    
    /**
     * setOndelete()
     * @param newOndelete
     */
    public void setOndelete(String newOndelete) {
    	ondelete = newOndelete;
    }
    
    /**
     * setOnfocus()
     * @param newOnfocus
     */
    public void setOnfocus(String newOnfocus) {
    	onfocus = newOnfocus;
    }
    
    /**
     * setOnselect()
     * @param newOnselect
     */
    public void setOnselect(String newOnselect) {
    	onselect = newOnselect;
    }
    
    /**
     * setPageContext()
     * @param newPageContext
     */
    public void setPageContext(PageContext newPageContext) {
       	pageContext = newPageContext;
    }
    
    /**
     * setParent()
     * @param newParent
     */
    public void setParent(Tag newParent) {
    	parent = newParent;
    }

    /**
     * setProperty()
     * @param newProperty
     */
    public void setProperty(String newProperty) {
    	property = newProperty;
    }
    
    /**
     * setRows()
     * @param newRows
     */
    public void setRows(String newRows) {
    	rows = newRows;
    }
    
    /**
     * setSelectUrl()
     * @param newSelectUrl
     */
    public void setSelectUrl(String newSelectUrl) {
    	selectUrl = newSelectUrl;
    }
    
    /**
     * setSeparator()
     * @param newSeparator
     */
    public void setSeparator(String newSeparator) {
    	separator = newSeparator;
    }
    
    /**
     * setSize()
     * @param newSize
     */
    public void setSize(String newSize) {
    	size = newSize;
    }
    
    /**
     * setStyle()
     * @param newStyle
     */
    public void setStyle(String newStyle) {
    	style = newStyle;
    }
    
    /**
     * setTabindex()
     * @param newTabindex
     */
    public void setTabindex(String newTabindex) {
    	tabindex = newTabindex;
    }
    
    /**
     * setType()
     * @param newType
     */
    public void setType(String newType) {
    	type = newType;
    }
    
    /**
     * setWebapp()
     * @param newWebapp
     */
    public void setWebapp(String newWebapp) {
    	webapp = newWebapp;
    }
    
    /**
     * setWidth()
     * @param newWidth
     */
    public void setWidth(String newWidth) {
    	width = newWidth;
    }
    
    /**
     * setWrap()
     * @param newWrap
     */
    public void setWrap(String newWrap) {
    	wrap = newWrap;
    }
    /**
	 * @return Returns the labelCode.
	 */
	public String getLabelCode() {
		return labelCode;
	}
	/**
	 * @param labelCode The labelCode to set.
	 */
	public void setLabelCode(String labelCode) {
		this.labelCode = labelCode;
	}
	/**
	 * @return Returns the labelClass.
	 */
	public String getLabelClass() {
		return labelClass;
	}	
	
	/**
	 * @return Returns the comboFobThreshold
	 */
	public String getComboFobThreshold() {
		return comboFobThreshold;
	}	
	/**
	 * @param labelClass The labelClass to set.
	 */
	public void setLabelClass(String labelClass) {
		this.labelClass = labelClass;
	}
	
	/**
	 * @param newComboFobThreshold The comboFobThreshold to set.
	 */
	public void setComboFobThreshold(String newComboFobThreshold) {
		comboFobThreshold = newComboFobThreshold;
	}
	
	/**
	 * @return Returns the colWidths.
	 */
	public String getColWidths() {
		return colWidths;
	}
	/**
	 * @param colWidths The colWidths to set.
	 */
	public void setColWidths(String colWidths) {
		this.colWidths = colWidths;
	}
    
	/**
	 * @return Returns the mandatoryClass.
	 */
	public String getMandatoryClass() {
		return mandatoryClass;
	}
	/**
	 * @param mandatoryClass The mandatoryClass to set.
	 */
	public void setMandatoryClass(String mandatoryClass) {
		this.mandatoryClass = mandatoryClass;
	}
	/**
	 * @return Returns the mandatoryMsg.
	 */
	public String getMandatoryMsg() {
		return mandatoryMsg;
	}
	/**
	 * @param mandatoryMsg The mandatoryMsg to set.
	 */
	public void setMandatoryMsg(String mandatoryMsg) {
		this.mandatoryMsg = mandatoryMsg;
	}
	/**
	 * @return Returns the mandatoryMsgCode.
	 */
	public String getMandatoryMsgCode() {
		return mandatoryMsgCode;
	}
	/**
	 * @param mandatoryMsgCode The mandatoryMsgCode to set.
	 */
	public void setMandatoryMsgCode(String mandatoryMsgCode) {
		this.mandatoryMsgCode = mandatoryMsgCode;
	}
	/**
	 * @return Returns the unicityMsg.
	 */
	public String getUnicityMsg() {
		return unicityMsg;
	}
	/**
	 * @param unicityMsg The unicityMsg to set.
	 */
	public void setUnicityMsg(String unicityMsg) {
		this.unicityMsg = unicityMsg;
	}
	/**
	 * @return Returns the unicityMsgCode.
	 */
	public String getUnicityMsgCode() {
		return unicityMsgCode;
	}
	/**
	 * @param unicityMsgCode The unicityMsgCode to set.
	 */
	public void setUnicityMsgCode(String unicityMsgCode) {
		this.unicityMsgCode = unicityMsgCode;
	}
    
	/**
	 * @return Returns the formIndex.
	 */
    public int getFormIndex() {
        return formIndex;
    }
    
    /**
     * @param formIndex The formIndex to set.
     */
   public void setFormIndex(int formIndex) {
       this.formIndex = formIndex;
   }
   /**
    * String overload of setFormIndex. A null or non-integer value gives 0, so "2" sets 2 while
    * "abc" or null sets 0.
    */
   public void setFormIndex(String formIndex) {
       if(formIndex != null) {
           try {
               this.formIndex = Integer.parseInt(formIndex);
           }
           catch(NumberFormatException nfe) {
               this.formIndex = 0;
           }
       }
       else {
           this.formIndex = 0;
       }
   }

    /**
	 * @return Returns the query.
	 */
    public String getQuery() {
        return query;
    }
    
    /**
     * @param query The query to set.
     */
    public void setQuery(String query) {
        this.query = query;
    }
    /**
     * @return Returns the readOnly.
     */
    public String getReadOnly() {
        return readOnly;
    }
    /**
     * @param readOnly The readOnly to set.
     */
    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }
    /**
     * @param autocomplete The autocomplete to set.
     */
    public void setAutocomplete(String autocomplete) {
        this.autocomplete = autocomplete;
    }
    /**
     * @return Returns the autocomplete.
     */
    public String getAutocomplete() {
        return autocomplete;
    }
    /**
     * @param column3 the column3 to set
     */
    public void setColumn3(boolean column3) {
        this.column3 = column3;
    }
    /**
     * @return column3
     */
    public String getColumn3() {
        // Returns "true" or "false" as text. isColumn3 gives the boolean, and doEndTag passes the
        // boolean.
        return String.valueOf(column3);
    }
    /**
     * @return column3
     */
    public boolean isColumn3() {
        return column3;
    }
    /**
     * @param column1 the column1 to set
     */
    public void setColumn1(boolean column1) {
        this.column1 = column1;
    }
    /**
     * @return column1
     */
    public String getColumn1() {
        // Returns "true" or "false" as text. isColumn1 gives the boolean, and doEndTag passes the
        // boolean.
        return String.valueOf(column1);
    }
    /**
     * @return column1
     */
    public boolean isColumn1() {
        return column1;
    }
    /**
     * @return Returns the displayPolicyCode.
     */
    public String getDisplayPolicyCode() {
        // displayPolicyCode is declared in FieldDisplayPolicyTag. doEndTag copies it onto the
        // inner input tag.
        return displayPolicyCode;
    }
    /**
     * @param displayPolicyCode The displayPolicyCode to set.
     */
    public void setDisplayPolicyCode(String displayPolicyCode) {
        this.displayPolicyCode = displayPolicyCode;
    }
    
    /**
     * @return Returns the forceMultival.
     */
    public boolean isForceMultival() {
        return forceMultival;
    }
    
    /**
     * @param forceMultival The forceMultival to set.
     */
    public void setForceMultival(boolean forceMultival) {
        // When true, this overrides the field's own multivalued flag for both the label-cell
        // decision and the inner input tags.
        this.forceMultival = forceMultival;
    }

    /**
     * @param except the 'except' field names list to set
     */
    public void setExcept(String except) {
        this.except = except;
    }
    
    /**
     * @return the 'except' field names list
     */
    public String getExcept() {
        return except;
    }
}
