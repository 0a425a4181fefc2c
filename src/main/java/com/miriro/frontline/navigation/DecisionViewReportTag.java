/*
 * Prints the HTML for a decision report, embedded or as a link, from doEndTag. The report is found
 * through a DecisionDataBean held in a request attribute named by name or, failing that, through
 * an ID looked up from code via the DdaCode field. Access is then checked, missing sizes are
 * filled from context parameters, and displayType decides whether the URL comes from the helper's
 * getReportUrl or is built on /decision_viewreport.fl and passed through computeURL.
 * setPageContext creates the FlRequest that doEndTag reads, so it must run first. Lookup, access
 * and write errors are logged and the page continues without report output, but a missing
 * displayType fails the tag.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DecisionDataBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.DecisionDataBaseHelper;
import com.miriro.frontline.helper.custom.DecisionDataHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecisionViewReportTag implements Tag {
  private static final Log logger = LogFactory.getLog(DecisionViewReportTag.class);

  private static final String DECISION_VIEWREPORT_ACTION = "/decision_viewreport.fl";
	Tag parent;

  PageContext pageContext;
  FlContext flContext;
  FlRequest flRequest;
  
  String name = null;
  String code = null;
  String objectID = null;
  /**
   * Mandatory; doEndTag throws a JspException when it is null. setDisplayType takes the enum
   * constant of exactly that name, so an unknown name throws IllegalArgumentException.
   */
  DecisionDataHelper.TagDisplayType displayType = null;
  String height = null;
  String width = null;

  String msgCode;
  
  String msgAlt;

	//
	// Methods
	//
	public int doEndTag() throws JspException {
    DecisionDataBean dda = null;
    DecisionDataHelper ddaHlpr = null;
    String reportUrl = null;
    String ddaID = null;

        HttpSession t_session = this.pageContext.getSession();
        try{
          if(this.name != null){
            dda = (DecisionDataBean) this.flRequest.getAttribute(this.name);
            if(dda != null){
              ddaHlpr = (DecisionDataHelper) DecisionDataHelper.factory(dda);
              ddaID = dda.getID();
            }
          }
          // Code is consulted only when name yielded no bean, and then it gives just an ID,
          // leaving the helper unset.
          if( this.code != null && dda == null){
            // Since we have not the dda, we search for the ddaID corresponding to the code

           ddaID = DecisionDataHelper.lookupIDFromField(t_session, this.flRequest.getContext(), "DdaCode", this.code);
          }
          // This FrontlineException is caught below, so the tag logs and prints nothing.
          if (dda == null && ddaID == null){
            throw new FrontlineException("DecisionViewReportTag: can not find a DecisionData bean or id");
          }
                    
          // Without access only a warning is logged and the page goes on with no report markup.
          if(!DecisionDataBaseHelper.hasAccess(t_session, this.flRequest.getContext(), ddaID)){
        	  logger.warn("user cannot access the report (no license or no rights)");    	  
        	  return EVAL_PAGE;
          }
  
          // The helper is needed to read the default sizes
          if(ddaHlpr == null && (Utils.isEmpty(this.width) || Utils.isEmpty(this.height))){
            // When both sizes were given and the bean came from code, no bean is built here; the
            // embedded branch builds one later if it needs it.
            dda = new DecisionDataBean(ddaID, t_session);
            ddaHlpr = (DecisionDataHelper) DecisionDataHelper.factory(dda);
          }

          // Handle default values for Width and Height param
          this.width = Utils.isEmpty(this.width) ? ddaHlpr.getContextParameter("Decision.EmbeddedDefaultWidth", "1024px") : this.width;
          // The resolved sizes are stored back in the fields and used by both the URL and getHtml.
          // Example: with no width attribute, the width comes from Decision.EmbeddedDefaultWidth
          // with "1024px" passed as the fallback.
          this.height = Utils.isEmpty(this.height) ? ddaHlpr.getContextParameter("Decision.EmbeddedDefaultHeight", "768px") : this.height;
          
          // Checked only after the lookups and the access check; JspException is not among the
          // caught types, so it propagates out of doEndTag.
          if(displayType == null){
            logger.error("DecisionViewReportTag: the displayType is mandatory");
            throw new JspException("DecisionViewReportTag: the displayType is mandatory");
          }
          
          // we get here the reportUrl from the DecisionDataBean
          if(this.displayType.isEmbedded()){
            // ddaHlpr is null here only when the bean came from code and both sizes were given,
            // and ddaID is then always set because of the check above.
            if(ddaHlpr != null){
              reportUrl = ddaHlpr.getReportUrl(t_session, this.objectID, true);
            }else if(ddaID != null){
              dda = new DecisionDataBean(ddaID, t_session);
              ddaHlpr = (DecisionDataHelper) DecisionDataHelper.factory(dda);
              reportUrl = ddaHlpr.getReportUrl(t_session, this.objectID, true);            
            }
          }else{
            // Example: ID 42, objectID 7, sizes 800px and 600px give
            // /decision_viewreport.fl?id=42&objectID=7&width=800px&height=600px before computeURL;
            // objectID is left out when null and values are appended as they stand.
            StringBuilder t_sbUrl = null;
            if(dda != null){ 
              t_sbUrl = new StringBuilder(DECISION_VIEWREPORT_ACTION + "?id=" + dda.getID());
            }else if(ddaID != null){
              t_sbUrl = new StringBuilder(DECISION_VIEWREPORT_ACTION + "?id=" + ddaID);
            }
            if(t_sbUrl != null){
              // we compute the url
              if(this.objectID != null){
                t_sbUrl.append("&objectID=" + this.objectID);
              }
              if(this.width != null){
                t_sbUrl.append("&width=" + this.width);
              }
              if(this.height != null){
                t_sbUrl.append("&height=" + this.height);
              }
              if(t_sbUrl != null){
                reportUrl = this.flRequest.computeURL( t_sbUrl.toString(), false, false, true);
              }
            }
          }
          // No URL means nothing is printed. The label is resolved from msgCode, with msgAlt
          // passed along to Utils.getMessage.
          if(reportUrl != null){
            String label = Utils.getMessage(this.pageContext.getSession(), this.msgCode, this.msgAlt);
            this.pageContext.getOut().print( this.displayType.getHtml(reportUrl, label, this.width, this.height) );
          }
    }catch(AccessDeniedException ade){
      // Each handler only logs; the method still returns EVAL_PAGE and the page renders without
      // the report.
      DecisionViewReportTag.logger.error("DecisionViewReport tag: An error occured while retrieving bean corresponding or code [" + this.code + "]", ade);
    }catch(FieldNotInitializedException fnie){
      DecisionViewReportTag.logger.error("DecisionViewReport tag: An error occured while retrieving bean corresponding or code [" + this.code + "]", fnie);
    }catch(FrontlineException fe){
      DecisionViewReportTag.logger.error("DecisionViewReport tag: An error occured while retrieving bean corresponding or code [" + this.code + "]", fe);
    }catch(IOException ioe){
      DecisionViewReportTag.logger.error("DecisionViewReport : error in display tag", ioe);
    }
		return EVAL_PAGE;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
		this.flRequest = new FlRequest((HttpServletRequest)this.pageContext.getRequest());
		this.flContext = this.flRequest.getContext();
	}
	
	public int doStartTag() throws JspException {
		return SKIP_BODY;

	}
	
	@Override
	public Tag getParent() {
		return null;
	}
	
	public void release() {

	}
	
	public void setParent(Tag parent) {
		this.parent = parent;
	}

  public String getCode() {
    return this.code;
  }

  public void setCode(String code) {
    this.code = code;
  }


  public String getObjectID() {
    return this.objectID;
  }

  public void setObjectID(String objectID) {
    // Null or empty values are ignored, keeping any earlier objectID.
    if(objectID != null && !"".equals(objectID)){
      this.objectID = objectID;
    }
  }

  public String getDisplayType() {
    return this.displayType.toString();
  }

  public void setDisplayType(String type) {
    this.displayType = DecisionDataHelper.TagDisplayType.valueOf(type);
  }

  public String getHeight() {
    return this.height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public String getWidth() {
    return this.width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  /**
   * @return the messageCode
   */
  public String getMsgCode()
  {
    return this.msgCode;
  }

  /**
   * @param p_messageCode the messageCode to set
   */
  public void setMsgCode( String p_messageCode )
  {
    this.msgCode = p_messageCode;
  }

  /**
   * @return the msgAlt
   */
  public String getMsgAlt()
  {
    return this.msgAlt;
  }

  /**
   * @param p_msgAlt the msgAlt to set
   */
  public void setMsgAlt( String p_msgAlt )
  {
    this.msgAlt = p_msgAlt;
  }
}
