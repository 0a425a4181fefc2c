/*
 * Adds the FAQ FaqID to the cart CrtID and puts a JSON description of the FAQ in the "json"
 * attribute for the page to display. The description holds status OK, the ID, a shortened title
 * and text preview, and the score, status, attachment and comment indicators taken from the FAQ's
 * header. If the FAQ is already in the cart, only {"Status": "KO"} is returned and the cart is
 * left unchanged. Both outcomes return "success".
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.CartBean;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.HTMLHelper;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddFaqToCartAction extends Action {

	private static final Log logger = LogFactory.getLog(AddFaqToCartAction.class);
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		FlRequest req = new FlRequest(request);		
		FlContext context = req.getContext();
		
		String crtID = req.getRequestParameterOrAttribute("CrtID");
		String faqID = req.getRequestParameterOrAttribute("FaqID");
		
		CartBean cart = new CartBean(crtID, context);
		
		Vector<String> faqs = new Vector<String>();
		
	    // When the cart has no FAQ list yet, faqs keeps its new empty vector, so the first FAQ
	    // starts the list.
	    try {
	        faqs = cart.getCrtFaqID();
	        
	        if (faqs.contains(faqID)) {
	        	req.setAttribute("json", "{\"Status\": \"KO\"}");
	    		return "success";
	        }
	        
	      } catch (FieldNotInitializedException e) {
	      }


		faqs.add(faqID);
		cart.setCrtFaqID(faqs);
		cart.save();
		
		FAQBean faq = new FAQBean(faqID, context);
		
		Hashtable<String, Object> faqHash = new Hashtable<String, Object>();
		
		String faqJson = "{\"Status\": \"OK\"";
		
		faqJson += ", \"FaqID\": "
			+ "\"" + faqID + "\"";
		
		String faqTitle = "";
		
	    try {
	    	faqTitle = faq.getFaqTitle();
	    	// Titles longer than 20 characters are cut to 17 plus "...", so a 25-character title
	    	// becomes 17 + 3 = 20 characters.
	    	if(faqTitle.length() > 20){
	    		faqTitle = faqTitle.substring(0, 17);
	    		faqTitle += "...";
	    	}
	      } catch(FieldNotInitializedException ex) {
	    	  
	      }
	    
	    // Title and preview are URI-encoded, while the header indicators below go through
	    // formatToJavascript.
	    faqJson += ", \"FaqTitle\": "
				+ "\"" + Utils.encodeURIComponent(faqTitle) + "\"";
	    
	    String faqContentPreview = "";
	    
	    try {
	    	// The HTML response is converted to text and trimmed, and anything longer than 72
	    	// characters is cut to 69 plus "...", which gives 72.
	    	faqContentPreview = HTMLHelper.html2text(faq.getFaqResponse()).trim();
	    	if(faqContentPreview.length() > 72){
	    		faqContentPreview = faqContentPreview.substring(0, 69);
	    		faqContentPreview += "...";
	    	}
	      } catch(FieldNotInitializedException ex) {
	    	  
	      }
	    
	    faqJson += ", \"FaqPreview\": "
				+ "\"" + Utils.encodeURIComponent(faqContentPreview) + "\"";
	    
	    String faqScore = "";
	    String faqStatus = "";
	    String faqHasAttachment = "";
	    String faqHasComment = "";
	    
    // If the FAQ has no header, all four indicators stay empty strings.
    try {
    	String fahID = faq.getFaqFahID();
    	FAQHeaderBean fah = new FAQHeaderBean(fahID, context);
    	FAQHeaderHelper fahHelper = new FAQHeaderHelper(fah);
		faqScore = fahHelper.getFAQScore();
		faqStatus = fahHelper.getFaqStatusIcon();
		faqHasAttachment=fahHelper.hasAttachment();
		faqHasComment=fahHelper.hasComment(fahID);
      } catch(FieldNotInitializedException ex) {
    	  
      }

    faqJson += ", \"FaqScore\": "
			+ "\"" + Utils.formatToJavascript(faqScore) + "\"";
    
    faqJson += ", \"FaqStatus\": "
			+ "\"" + Utils.formatToJavascript(faqStatus) + "\"";
    
    faqJson += ", \"FaqHasComment\": "
			+ "\"" + Utils.formatToJavascript(faqHasComment) + "\"";
    
    faqJson += ", \"FaqHasAttachment\": "
			+ "\"" + Utils.formatToJavascript(faqHasAttachment) + "\"}";
    
    // The JSON is built by string concatenation with the keys in this fixed order, and the closing
    // brace is added with FaqHasAttachment.
    req.setAttribute("json", faqJson);
		
		return "success";
	}

}
