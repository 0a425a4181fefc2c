package com.miriro.frontline.helper;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helpers for ListBean: CSS classes for mandatory groups, placeholder substitution in list
 * scripts, XML colouring and validation, and preview cells.
 */
public class ListBaseHelper extends BasicHelper<ListBean>{

    protected static final Log logger = LogFactory.getLog( ListBaseHelper.class );
    static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
    static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    private boolean isXmlOK;
    
    public ListBaseHelper(ListBean bean) {
    	super(bean);
    } 
    
    /**
     * Generate the css classes for a field based on the mandatory groups it belongs to
     * @param fld
     * @return
     */
    public static String getFldClasses(ListBean.Field fld) {
        String classes = "";
        if (fld.getMandatoryGroups() != null) {
            // Keeps the smallest required count among the field's groups.
            int fldMin = Integer.MAX_VALUE;
            for (int i=0; i<fld.getMandatoryGroups().size(); i++) {
                classes += " mandatory-group-id-"+ fld.getMandatoryGroups().get(i).getId();
                if (fldMin > (fld.getMandatoryGroups().get(i)).getNbFldRequired()) fldMin = fld.getMandatoryGroups().get(i).getNbFldRequired();
            }
            if (!classes.equals("")) classes = " mandatory-group mandatory-groupe-"+ fldMin +"-fld-required "+ classes;
        }
        return classes;
    }
    
    /** 
     * Replace special code by the value. Code of type : <fl:webapp/> is replaced by the context name
     * Example : <fl:webapp/>/image_logo.bmp => /myapp/image_logo.bmp
     * @param context
     * @param script
     * @return
     */
    public static String processXmlListScript(FlContext context, String script) {
        StringBuffer rtrn = new StringBuffer();
        if (script == null) return "";
        // replace <fl:webapp/> by the context name
        String newString;
        while (script.indexOf("<fl:webapp/>") != -1) {
  
            newString = null;
            int strIndex = script.indexOf("<fl:webapp/>");
            
            newString = script.substring(0,strIndex);
            newString += context.getContextName();
            newString += script.substring(strIndex+"<fl:webapp/>".length(),script.length());
            script = newString;
        }

        rtrn.append(script);        
        return rtrn.toString();
    }
    
    /** 
     * Replace special code by the value. Code of type : <fl:webapp/> is replaced by the context name
     * Example : <fl:webapp/>/image_logo.bmp => /myapp/image_logo.bmp
     * lbl code is replaced by label. Format : $LBL:12212:label
     * @param context
     * @param script
     * @return
     */
    public static String processXmlListScriptExtension(FlContext context, HttpSession session, String script) {
        StringBuffer rtrn = new StringBuffer();
        if (script == null) return "";
        // replace <fl:webapp/> by the context name
        String newString;
        while (script.indexOf("<fl:webapp/>") != -1) {
  
            newString = null;
            int strIndex = script.indexOf("<fl:webapp/>");
            
            newString = script.substring(0,strIndex);
            newString += context.getContextName();
            newString += script.substring(strIndex+"<fl:webapp/>".length(),script.length());
            script = newString;
        }
        
        String code;
        String label;
        int first;
        int second;
        while (script.indexOf("$LBL") != -1) {
  
            newString = null;
            int strIndex = script.indexOf("$LBL");
            
            label = null;
            newString = script.substring(0,strIndex);
            // The colons are searched from the token's start, so an earlier colon in the script is
            // ignored.
            first = script.indexOf(":", newString.length());
            second = script.indexOf(":", first+1);
            code = script.substring(first+1, second);
            
            label = script.substring(second+1, script.indexOf("\"",second));

            newString += Utils.getMessage(session, code, true, label);
            // Skips exactly the token text and keeps the closing quote. A message containing
            // "$LBL" would be substituted again.
            newString += script.substring(strIndex+("$LBL:"+code+":"+label).length(),script.length());
            script = newString;
        }

        rtrn.append(script);        
        return rtrn.toString();
    }        
    
    
    /**
     * Format the xml to display it in color (without formatting)
     * @param content
     * @return
     */
    public static String formatToXML(String content) {
		content = XMLHelper.formatToColoredXML(content);
		
        return content;
    }    
    
    /**
     * Format the content of the list to display it in color (without formatting)
     * @return
     */
    public String formatToXML() {
        String content = "";
        try{
            content = bean.getLstContent();
        }catch(FieldNotInitializedException fnie) {/* Do nothing */ }
        
        if(!Utils.isEmpty(content)){
        	content = formatToXML(content);
        }
        
        return content;
    }  
    
    /**
     * Wraps each beginNode...endNode segment in a coloured span. With excludeNode, the nodes stay
     * outside the span.
     */
    private static String replacePattern(String content, String beginNode, String endNode, String color, boolean excludeNode) {
    	boolean found = true;
    	int startIndex = 0;
    	
    	ArrayList<String> toReplaceList = new ArrayList<String>();
    	while( found) {
    		String contentToParse = content.substring(startIndex);
    		
    		int begin = contentToParse.indexOf(beginNode);
    		int end = contentToParse.indexOf(endNode);
    		if (begin > -1 && end > -1) {
    			// When an endNode comes before the next beginNode, that end is skipped and the
    			// search resumes after it.
    			if (begin < end) {
	    			// Indexes are relative to contentToParse, hence the startIndex offsets.
	    			String toReplace = content.substring(begin+startIndex, end+startIndex);
	    			toReplaceList.add(toReplace + endNode);
    			}
    			startIndex = startIndex + end + endNode.length();
    		} else {
    			found = false;
    		}
    	}
    	
    	for (String toReplaceString : toReplaceList) {
    		if (excludeNode ) {
    			String dataToReplace = toReplaceString.replace(beginNode, "");
    			dataToReplace = dataToReplace.replace(endNode, "");
    			content = StringUtils.replace(content, toReplaceString, beginNode+"<span style=\"color: "+color+";\">"+dataToReplace+"</span>"+endNode);
    		} else {
    			content = StringUtils.replace(content, toReplaceString, "<span style=\"color: "+color+";\">"+toReplaceString+"</span>");
    		}
    	}
    	
    	return content;
	}  
    
    
    /**
     * Perform a validation of the list content using xsd/list.xsd.
     * Return the error message of the validation.
     */
    public String isXMLValid() {
    	String content = "";
        try{
            content = bean.getLstContent();
        }catch(FieldNotInitializedException fnie) {/* Do nothing */ }
        
    	XMLHelper xmlHelper = new XMLHelper(bean);
    	String errorMsg = xmlHelper.isXMLValid(content, "xsd/list.xsd");
    	
    	return errorMsg;
	}
    
	/**
     * Build the td cells of the preview row.
     * @param nbOfCols
     * @return
     */
    public static String previewFormatWithTD(int nbOfCols, String previewTxt, Object value){
        StringBuffer html = new StringBuffer();
        
        if(  ((GridData.GridCellContent)value).getClass().equals(GridData.GridValueWithGrouping.class)) {
            // 1st cell is used by colspan. We add a empty cell because the preview
            // start on the 2nd cell
            html.append("<td></td>");
        }
        
        html.append("<td colspan=\""+(nbOfCols+1)+"\">");
        html.append("<div class=\"preview-icon\">&nbsp;</div>");
        html.append("<div class=\"preview\">");
        html.append(Utils.formatToWeb(previewTxt, false, true));
        html.append("</div>");
        html.append("</td>");
        
        return html.toString();
    }
}
