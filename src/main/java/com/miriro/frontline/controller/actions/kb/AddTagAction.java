/*
 * Links a tag to a FAQ header for a language, using either an existing tag given by tagID or a new
 * tag built from tagText. It returns a JavaScript snippet in the "return_javascript" attribute
 * that calls performAddTag with the tag's code and keyword. When no header id is given, a header
 * is created first and the snippet is prefixed with setFAQHeaderID, so the page reuses that header
 * on later calls.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.TagBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddTagAction extends Action  {

  private static final Log logger = LogFactory.getLog(AddTagAction.class);  
  
  /**
   * Request attribute for javascript
   */
  public final static String RETURN_SCRIPT = "return_javascript";  
    
  public AddTagAction() {    
    super();
  }
  
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    
    // Get query parameters       
    FlRequest flRequest = new FlRequest(request);
    String faqHeaderID = flRequest.getParameter("id");
    String langageID = flRequest.getParameter("langageID");
    String tagText = flRequest.getParameter("tagText");
    String tagID = flRequest.getParameter("tagID");    
    FlContext context = flRequest.getContext();
    
    // Return parameters
    Map<String,String> codeKeyWord = new HashMap<String,String>();
    
    // New FAQHeader
    Boolean isNewFAQHeader = false;
    
    // Exactly one of tagID and tagText must be set, together with langageID; otherwise neither
    // branch runs, codeKeyWord stays empty and performAddTag receives the text "null" for both
    // arguments.
    if (!Utils.isNullEmptyString(tagID) &&
        Utils.isNullEmptyString(tagText) &&
        !Utils.isNullEmptyString(langageID)) {
      
      if (Utils.isNullEmptyString(faqHeaderID)) {
        faqHeaderID = FAQHeaderHelper.createNewFAQHeader(request.getSession());
        isNewFAQHeader =true;
      }
      FAQHeaderHelper.linkTag(context, langageID, tagID, faqHeaderID);
      TagBean tagBean = new TagBean(tagID, context);
      codeKeyWord.put("code",tagBean.getTagCode());
      codeKeyWord.put("keyWord",tagBean.getTagText());
    } else if (Utils.isNullEmptyString(tagID) &&
               !Utils.isNullEmptyString(tagText) &&
               !Utils.isNullEmptyString(langageID)) {
        
      if (Utils.isNullEmptyString(faqHeaderID)) {
        faqHeaderID = FAQHeaderHelper.createNewFAQHeader(request.getSession());
        isNewFAQHeader =true;
      }
      try{
        // Errors from addTag are only logged, leaving codeKeyWord empty; a header created just
        // above is still returned to the page.
        codeKeyWord = FAQHeaderHelper.addTag(context, langageID, tagText, faqHeaderID);
      } catch (Exception e) { 
          logger.error("Exception when adding the tag ",e);  
      }
      
    }
    
    // Javascript returned to the page
    String jsReturn = "performAddTag('" + Utils.formatToJavascript(String.valueOf(codeKeyWord.get("code"))) + "','"
        + Utils.formatToJavascript(String.valueOf(codeKeyWord.get("keyWord"))) + "');";
    
    // In case of creation of the FAQ Header, it is necessary to "return" it to the javascript in order to avoid several FAQ Header creation
    if (isNewFAQHeader)
      jsReturn = "setFAQHeaderID('" + Utils.formatToJavascript(String.valueOf(faqHeaderID)) + "');" + jsReturn;
    
    // The script is always set, even when no tag was linked.
    flRequest.setAttribute(RETURN_SCRIPT,jsReturn);

    return "success";
  }   
  

}
