/*
 * Builds a string map that describes one FAQ entry for display, taking its text from the FAQ bean
 * and its score, tags, status icon, attachment flag and comment flag from the FAQ header bean the
 * entry points to. The instance method reads the bound bean's fields and passes them to the static
 * builder, which does the truncation and the header lookups. A separate method returns the
 * header's attachment IDs. Missing fields and failed header lookups become empty values, so
 * callers always get a map or vector back.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.helper.custom.FAQHelper;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is meant to implement the methods that are generic or 
 * that can be used in almost every project.<br>
 * If any of your projects requires the override of any of those
 * functions, you will write it in {@link com.miriro.frontline.helper.custom.FAQHelper}
 */
public class FAQBaseHelper extends BasicHelper<FAQBean> {
    
    private static final Log logger = LogFactory.getLog(FAQBaseHelper.class);

    public FAQBaseHelper(FAQBean faq) {
        super(faq);
    }

    /**
     * Each field read below falls back to an empty string when the bean throws
     * FieldNotInitializedException, so one uninitialized field does not stop the others from being
     * read.
     */
    public Hashtable<String, String> getFAQData(boolean detail) {
	Hashtable<String, String> hashFaq = new Hashtable<String, String>();
	
	String fahID = "";
	try {
	    fahID = bean.getFaqFahID();
	} catch (FieldNotInitializedException e1) {}
	
	String faqID = "";
	try {
	    faqID = bean.getFaqID();
	} catch (FieldNotInitializedException e1) {}

	String faqTitle = "";
	try {
	    faqTitle = bean.getFaqTitle();
	} catch (FieldNotInitializedException e) {
	//do nothing
	}
	hashFaq.put("FaqTitle", faqTitle);
	
	String faqResponse = "";
	try {
	    faqResponse = bean.getFaqResponse();
	} catch (FieldNotInitializedException e) {}
	
	String faqLngID = "";
	try {
	    faqLngID = bean.getFaqLngID();
	} catch (FieldNotInitializedException e) {}

	// The returned map comes entirely from the static builder; detail is passed through unchanged.
	hashFaq = FAQHelper.getFAQData(context, faqID, fahID, faqTitle,
		faqResponse, faqLngID, detail);

	return hashFaq;
    }

    /**
     * Returns an empty Vector when the FAQ has no header ID, or when the header cannot be loaded
     * or read.
     */
    public Vector getFaqAttIDs() {
	String fahID = "";
	Vector attIDs = new Vector();
	try {
	    fahID = bean.getFaqFahID();
	    FAQHeaderBean fahBean = new FAQHeaderBean(fahID, context);
	    attIDs = fahBean.getFahAttID();
	    
	} catch (FieldNotInitializedException e) {
	//do nothing
	} catch (FrontlineException e) {
	    logger.error("Error while getting an Fah for the FahID ["+fahID+"]", e);
	} catch (AccessDeniedException e) {
	    logger.error("Error while getting an Fah for the FahID ["+fahID+"]", e);
	}

	return attIDs;
    }


    /**
     * The title and preview lengths depend on detail, and FaqTags is present only when detail is
     * true.
     */
    public static Hashtable<String, String> getFAQData(FlContext context, String faqID, String fahID,
	    String faqTitle, String faqResponse, String faqLngID, boolean detail) {
	Hashtable<String, String> hashFaq = new Hashtable<String, String>();
	
	hashFaq.put("FaqID", faqID);
	
	// Title
	if (!detail && faqTitle != null && faqTitle.length() > 20) {
	    faqTitle = faqTitle.substring(0,17);
	    faqTitle+="...";
	}
	if (Utils.isEmpty(faqTitle)) {
	    faqTitle = "";
	}
	hashFaq.put("FaqTitle", faqTitle);
	
	// Content
	String faqContentPreview = "";
	if (!Utils.isEmpty(faqResponse)) {
	    faqContentPreview = faqResponse;
	    // HTML is turned into plain text before measuring, so the limits count visible characters,
	    // not markup.
	    faqContentPreview = HTMLHelper.html2text(faqContentPreview);
	    faqContentPreview = faqContentPreview.trim();
	    // List mode caps the preview at 72 characters (69 plus "..."); detail mode caps it at 250
	    // (247 plus "...").
	    if (!detail && faqContentPreview.length() > 72) {
		faqContentPreview = faqContentPreview.substring(0, 69);
		faqContentPreview += "...";
	    } else if (detail && faqContentPreview.length() > 250) {
		faqContentPreview = faqContentPreview.substring(0, 247);
		faqContentPreview += "...";
	    }
	}
	hashFaq.put("FaqPreview", faqContentPreview);

	// Score
	String faqScore="", faqTags="", faqStatus="", faqHasAttachment="", faqHasComment="";
	// If loading the header fails, the score, tags, status and flags keep their empty defaults,
	// and the map is still returned.
	try {
	    FAQHeaderBean fah = new FAQHeaderBean(fahID, context);
	    FAQHeaderHelper fahHelper = new FAQHeaderHelper(fah);
	    faqScore = fahHelper.getFAQScore();
	    
	    // Tags
	    if (detail) {
		faqTags = FAQHeaderHelper.getFAQTags(context, fahID, faqLngID);
	    }

	    // Status icon
	    faqStatus = fahHelper.getFaqStatusIcon();

	    // Attachment
	    faqHasAttachment = fahHelper.hasAttachment();

	    // Comment
	    faqHasComment = fahHelper.hasComment(fahID);


	} catch (FrontlineException e) {
	    logger.error("Error while getting the FAQHeaderBean for fahID ["+fahID+"]", e);
	} catch (AccessDeniedException e) {
	    logger.error("Error while getting the FAQHeaderBean for fahID ["+fahID+"]", e);
	}
	
	hashFaq.put("FaqScore", faqScore);
	if (detail) {
	    hashFaq.put("FaqTags", faqTags);
	}
	hashFaq.put("FaqStatus", faqStatus);
	hashFaq.put("FaqHasAttachment", faqHasAttachment);
	hashFaq.put("FaqHasComment", faqHasComment);
	
	return hashFaq;
    }

}
