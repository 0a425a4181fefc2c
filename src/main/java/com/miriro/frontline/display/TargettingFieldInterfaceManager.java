/*
 * Keeps a map from data-dictionary field names to the classes that render those fields in the UI.
 * The map is filled at construction from Criteria2Helper.getCriteriaUIRegistration(), and only
 * fields the data dictionary can resolve are kept. On each request, getInterfaceForField builds a
 * fresh instance through its (HttpSession, FlRequest, String) constructor. The HTML methods then
 * ask that instance for its UI type and choices and write a select element, or return its read
 * value. factory shares one manager in a static field, built with the context of its first call.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.helper.custom.Criteria2Helper;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TargettingFieldInterfaceManager {

	private static final Log logger = LogFactory.getLog(TargettingFieldInterfaceManager.class);
	/**
	 * Field name to renderer class. Only registerInterfaceForField writes it; hasCustomInterface
	 * and getInterfaceForField read it.
	 */
	private HashMap<String,Class<? extends TargettingFieldInterface>> fieldInterfaceMap = null;
	/**
	 * Instance returned by factory; once set it is never replaced.
	 */
	private static TargettingFieldInterfaceManager tfim = null;
	
	/* constructor */
	public TargettingFieldInterfaceManager(FlContext context) {
		// The map must exist before the loop, because each registerInterfaceForField call puts
		// into it.
		fieldInterfaceMap = new HashMap<String,Class<? extends TargettingFieldInterface>>();
		HashMap<String,Class<? extends TargettingFieldInterface>> hmRegistration = Criteria2Helper.getCriteriaUIRegistration() ; 
		for(String field : hmRegistration.keySet())
		{
			// A field whose lookup fails is logged and skipped, so the map can end up with fewer
			// entries than the registration.
			registerInterfaceForField(context, field, hmRegistration.get(field));
		}
	}
	
	/**
	 * The context is used only when tfim is still null; later calls get the first manager whatever
	 * context they pass. Calling the constructor directly builds a separate manager that is not
	 * stored here.
	 */
	public static TargettingFieldInterfaceManager factory(FlContext context) {
		if (tfim == null) {
			tfim = new TargettingFieldInterfaceManager(context);
		}
		return tfim;
	}
	
	/**
	 * The dictionary lookup only serves to throw for unknown fields; its result is discarded.
	 * Registering the same name twice keeps the later class, because HashMap.put replaces the
	 * entry.
	 */
	public void registerInterfaceForField(FlContext context,String fieldName,Class<? extends TargettingFieldInterface> tgtInterfaceClass) {
		try{
			// checking field existence in backend
			context.getDataDictionary().getFieldByName(fieldName);
			fieldInterfaceMap.put(fieldName,tgtInterfaceClass);
			logger.info("Register class ["+tgtInterfaceClass.getName()+"] for field ["+fieldName+"]");
		}
		catch(FrontlineException fe){
			// Only FrontlineException is caught here, so any other exception from the lookup
			// propagates to the caller.
			logger.error("Cannot register field ["+fieldName+"]. Does it exists ?");
		}
		return;
	}
	
	public boolean hasCustomInterface(String fieldName) {
		boolean hasCustomInterface = false;
		try{
			hasCustomInterface = fieldInterfaceMap.containsKey(fieldName);
		}
		catch (Exception e) {
			/* silent exception - return value will be unchanged */
		}
		return hasCustomInterface;
	}
	
	/**
	 * Returns null when the field has no registered class, or when the class cannot be
	 * instantiated (InstantiationException). Each call builds a new instance.
	 */
	public TargettingFieldInterface getInterfaceForField(HttpSession session, FlRequest request,String fieldName) throws FrontlineException {
		TargettingFieldInterface tgtInterface = null;
		Class<? extends TargettingFieldInterface> tgtInterfaceClass = null;
		try{
			if (fieldInterfaceMap.containsKey(fieldName)) {
				tgtInterfaceClass = fieldInterfaceMap.get(fieldName);
				/*
				 * TargettingFieldInterface classes constructors take (HttpSession, FlRequest, String) as parameters
				 */
        		Class<?>[] contructorTypes = {HttpSession.class, FlRequest.class, String.class};
				// getConstructor finds only a public constructor with exactly these three
				// parameter types; any other signature ends in the FrontlineException below.
				Constructor<? extends TargettingFieldInterface> tgtInterfConstructor = tgtInterfaceClass.getConstructor(contructorTypes);
				tgtInterface = tgtInterfConstructor.newInstance(session, request, fieldName);
			}
		}
		catch(NoSuchMethodException nsme){
			// tgtInterfaceClass is assigned before the lookup, so the message names the class that
			// failed.
			throw new FrontlineException("[getInterfaceForField] No constructor found for class ["+tgtInterfaceClass+"]");
		}
		catch(InvocationTargetException ite){
			// InvocationTargetException wraps whatever the constructor body threw; that cause is
			// not carried into the new exception.
			throw new FrontlineException("[getInterfaceForField] cannot call constructor for class ["+tgtInterfaceClass+"]");	
		}
		catch(IllegalAccessException iae){
			throw new FrontlineException("[getInterfaceForField] illegal access to constructor for class ["+tgtInterfaceClass+"]");	
		}
		catch(InstantiationException ie){
			// ignored, null is returned
		}
		return tgtInterface;
	}
	
	/*
	 * methods to get HTML
	 */
	public String getHtmlForCriteriaEdit(HttpSession session, FlRequest request, String fieldName,Selection2Bean sel2,Criteria2Bean criteria2) throws FrontlineException {
		// Stays empty unless the interface reports the SELECT UI type.
		String html = "";
		TargettingFieldInterface tgi = this.getInterfaceForField(session, request, fieldName);
		// check for UI Representation first
		if (tgi.getUIType() == TargettingFieldInterface.UIInputType.SELECT) {
			// Passing both beans makes getHtmlSelect use the bean-based choices; "Cr2Chx" becomes
			// the select's name.
			html = this.getHtmlSelect(tgi,"Cr2Chx",sel2,criteria2,null);
		}
		return html;
	}
	
	public String getHtmlForQuestionEdit(HttpSession session, FlRequest request, String fieldName,String htmlTagName) throws FrontlineException {
		String html = "";
		TargettingFieldInterface tgi = this.getInterfaceForField(session, request, fieldName);
		// check for UI Representation first
		if (tgi.getUIType() == TargettingFieldInterface.UIInputType.SELECT) {
			html = this.getHtmlSelect(tgi,htmlTagName,null,null,null);
		}
		return "getHtmlForQuestionEdit to be implemented";
	}
	
	public String getJavascriptForQuestionEdit(HttpSession session, FlRequest request, String fieldName,String htmlTagName) throws FrontlineException {
		return "getJavascriptForQuestionEdit() to gethtml";
	}

	public String getHtmlForFieldRead(HttpSession session, FlRequest request, String fieldName,Selection2Bean sel2,Criteria2Bean criteria2) throws FrontlineException {
		// Reading needs no HTML building here; the interface's getValue result is returned as is.
		TargettingFieldInterface tgi = this.getInterfaceForField(session, request, fieldName);
		// This UI Has a dedicated interface 
		return tgi.getValue(sel2, criteria2);
	}
	
	/**
	 * The source of choices is picked in order: both beans present gives getSelectChoices(sel2,
	 * criteria2), otherwise a non-null value gives getSelectChoices(value), otherwise the map
	 * stays empty. Options come out in HashMap iteration order, not registration order. For
	 * example, {"1":"Yes"} with tag "Cr2Chx" yields <select name="Cr2Chx"><option
	 * value="1">Yes</option>\n</select>.
	 */
	private String getHtmlSelect(TargettingFieldInterface ui,String htmlTagName,Selection2Bean sel2,Criteria2Bean criteria2,String value) throws FrontlineException{
    	StringBuffer sbHtml = new StringBuffer();
    	HashMap<String,String> options = new HashMap<String,String>();
    	if ((sel2 != null) && (criteria2 != null)) {
    		options = ui.getSelectChoices(sel2,criteria2);	
    	}
    	else if (value != null) {
    		options = ui.getSelectChoices(value);
    	}
    	// An empty choice map throws instead of emitting a select with no options.
    	if (!options.isEmpty()) {
    		sbHtml.append( "<select name=\"" + escapeHtml(htmlTagName) + "\">");
    		Set<String> sOptionsName = options.keySet();
    		for(String optionName : sOptionsName) {
    			// The map key becomes the submitted value and the map value the visible label;
    			// both are escaped.
    			sbHtml.append("<option value=\"" + escapeHtml(optionName) + "\">" + escapeHtml(options.get(optionName)) + "</option>\n");
    		}
    		sbHtml.append("</select>");
    		return sbHtml.toString();
    	}
    	else{
    		throw new FrontlineException("TargettingFieldInterfaceManager : Cannot find options to populate select");
    	}
	}	

	/**
	 * Escapes the five HTML-special characters so names and labels fit in attribute values and
	 * text. For example, a<b"c becomes a&lt;b&quot;c. A null input prints as "null".
	 */
	private static String escapeHtml(String text) {
		String s = String.valueOf(text);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// The single quote is escaped too, so the output also fits in single-quoted
				// attributes.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
