/*
 * Builds HTML and inline JavaScript fragments for the address-normalisation tag, each returned as
 * an HtmlUIParts that render() emits in a fixed order. getjsFnCheckAddressCall produces a
 * checkAddress_<field>() function that points the first form at refresh_address.fl, carrying the
 * four accessor method names, and submits it. getCorrectionAlternativeAddress builds a popup
 * selector that writes the chosen address into a hidden field and then calls that same
 * checkAddress_ function, so both must be given the same field name.
 */
package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.Utils;

import java.util.Enumeration;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/* ###############################################################################
 ############# AddressNormalisationUI 
 ############################################################################### */

public class AddressNormalisationUI  {
	/**
	 * Non-static inner class, so it is created from an AddressNormalisationUI instance. render()
	 * emits the script include, then the inline script, then the HTML, and skips any part that is
	 * empty.
	 */
	public class HtmlUIParts {
		public String javascript = "";
		public String includejs = "";
		public String html = "";
		public String render(){
			StringBuilder buf = new StringBuilder();
			if (StringUtils.isNotEmpty(this.includejs)) {
				buf.append("<script language=\"javascript\" src=\"" + this.includejs + "\"></script>");
			}
			if (StringUtils.isNotEmpty(this.javascript)) {
				buf.append("<script language=\"javascript\">" + this.javascript + "</script>");
			}
			if (StringUtils.isNotEmpty(this.html)) {
				buf.append(this.html);
			}
			return buf.toString();
		}
	}
	
	public String getIconHtml(){return null;}
	
	/**@return  le code html du champ caché contenant le status de l'adresse, suivi du lien sur l'icône
	 * ceci est accompagné de la fonction javascript qui soumet le formulaire à refresh_address.fl
	 * 
	 */
	public HtmlUIParts  getjsFnCheckAddressCall(String beanType,
	            								String statusValue,   
	            								String iconHtmlStr,
	            								String addressStatusField,
	            								String getAddressStatusField,
	            								String setAddressMethod,
	            								String getAddressMethod,
	            								String setAddressStatusMethod,
	            								String getAddressStatusMethod)
	{
		HtmlUIParts uiparts = new HtmlUIParts();
		// The parentheses are part of the name string, so the same value serves as the declaration
		// and as the call in the href. For example, field "zip" gives checkAddress_zip().
		String jsFunctionName = "checkAddress_"+getAddressStatusField+"()";
		// Relative URL, for example
		// "refresh_address.fl?setAddressMethod=setAddress&getAddressMethod=getAddress&setAddressStatusMethod=...&getAddressStatusMethod=...".
		String actionUrl = "refresh_address.fl?setAddressMethod="+setAddressMethod;
		actionUrl += "&getAddressMethod="+getAddressMethod+
      					"&setAddressStatusMethod="+setAddressStatusMethod+
      					"&getAddressStatusMethod="+getAddressStatusMethod;
		
		String javascriptStr = "function "+jsFunctionName+" {";
		javascriptStr += " var f=document.forms[0];";
		javascriptStr += " f.action='"+actionUrl+"';submit(); }";
		uiparts.javascript = javascriptStr;
		// The status id travels in the hidden field named by addressStatusField, and the icon HTML
		// becomes the clickable link that triggers the check.
		String hiddenField = "<input type=\"hidden\" name=\""+addressStatusField+"\" value=\""+statusValue+"\">";
		String hyperlinkStr = "<a href=\"javascript:"+jsFunctionName+"\">"+iconHtmlStr+"</a>";
		uiparts.html = hiddenField+hyperlinkStr;
		return  uiparts;
	}


	public HtmlUIParts getCorrectionWarning(String warningMsg ){
      	HtmlUIParts uiparts = new HtmlUIParts();
    	uiparts.html = "<span class=\"warning\">"+warningMsg+"</span>";
    	return  uiparts;
      }

	/**
	 * When addresses is null or empty, the JavaScript is built but never assigned. Only the script
	 * include is returned, so render() emits just that include.
	 */
	public HtmlUIParts getCorrectionAlternativeAddress( 
			String webappName,
			NormalisedAddresses addresses,
			String getAddressStatusField ){
		String altAddressInputFieldName = "_AddressNormalisationAltChoice";
		HtmlUIParts uiparts = new HtmlUIParts();
		uiparts.includejs = webappName+"/plugins/addressnormalisation/js/normalisation.js";
		StringBuffer javascript = new StringBuffer();
		javascript.append(
				"function chooseAlternateAddress() { "+
				"f=document.forms[0];"+ 
				"if (f) {"+
				"\tif (f."+altAddressInputFieldName+")" +
				" {");
		// Copies the JSON of the selected option into the hidden field, closes the popup, then
		// submits through the checkAddress_ function.
		javascript.append("var index=document.getElementById('altAddress__').selectedIndex;");
		javascript.append("f."+altAddressInputFieldName+".value=alternateAddressesArray[index]}}" + 
		"\talternateAddressesPopUp.close();");
		javascript.append("checkAddress_"+getAddressStatusField+"();}");
		StringBuffer renderHtml = new StringBuffer();
		if( addresses != null && ! addresses.isEmpty() ){
			Enumeration<NormalisedAddress> enAddresses = addresses.elements();
			JSONUtils jsonutils = new JSONUtils();
			int index =0;
			renderHtml.append("<select id='altAddress__' name='altAddress__'>");
			while ( enAddresses.hasMoreElements() ){
				NormalisedAddress address = enAddresses.nextElement();
				// Each address's JSON is stored in the script array at the same index used as its
				// option value, so the select's selectedIndex maps directly to the right entry.
				javascript.append("alternateAddressesArray["+index+"]='"+Utils.formatToJavascript(address.toJSON(jsonutils))+"';");
				renderHtml.append("<option value='"+index+"'>" + StringEscapeUtils.escapeHtml(address.getFullAddress()) + "</option>");
				index++;
			}
			renderHtml.append("</select>");
			// The finished select markup is escaped into a JavaScript string literal and handed to
			// the popup function, which is registered to run on page load through jsOnload.
			javascript.append("function alternateAddressesOnLoad() { displayAlternativeAddressesPopUp(\""+StringEscapeUtils.escapeJavaScript(renderHtml.toString())+"\"); }");
			javascript.append("jsOnload.add('alternateAddressesOnLoad()')");
			uiparts.javascript = javascript.toString();
			uiparts.html = "<input type=\"hidden\" name=\""+altAddressInputFieldName+"\">";
		}
		return uiparts;
	}
	

}
