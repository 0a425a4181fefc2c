/*
 * JSP tag that writes a footer under an object page: who created and last updated the bean named
 * by its name attribute, and when, plus links for history and partition restrictions. All work
 * happens in doEndTag, while doStartTag skips any body. Bean data is read by reflection through
 * no-argument getters, and a failure in those steps ends the tag with no footer. Actor names link
 * to their detail page unless the actor is the System or Anonymous actor, whose IDs are looked up
 * from the context. The page after the tag is always evaluated.
 */
package com.miriro.frontline;

import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b>FooterTag</b><br>
 * <br>
 * <b>Description</b> : Display the object information (creation and update)<br>
 */
public class FooterTag implements Tag {

  private static final Log logger = LogFactory.getLog(FooterTag.class);

  /**
   * Parent, page context and name are set by the JSP container before doEndTag runs.
   */
  private Tag parent;

  private PageContext pageContext;

  private String name;

  /**
   * Stored and returned by its accessors only; doEndTag does not read it.
   */
  private String webapp;

  /*--------------------------------------------------------------------------------*/
  /*Overloaded Methods 																														*/
  /*--------------------------------------------------------------------------------*/

  /**
   * doEndTag
   *
   * @return int
   * @throws JspException
   */
  public int doEndTag() throws JspException {

    // Wraps the current HTTP request to reach the Frontline context, the session and URL building.
    FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext
        .getRequest());

    FlContext context = flRequest.getContext();

    HttpSession session = flRequest.getSession();

    // The name attribute may carry several values separated by ';'; only the first is used as the
    // attribute key and the field is overwritten with it, so "Actor;extra" becomes "Actor" for the
    // rest of this call.
    Vector<String> vectType = Utils.explodeList(name, ";", true);

    name = vectType.get(0);

    // findAttribute searches page, request, session and application scope in that order; with no
    // bean nothing is written.
    Object beanObj = pageContext.findAttribute(name);

    if (beanObj == null)
      return EVAL_PAGE;

    /*-----------*/
    /* Variables */
    /*-----------*/
    String creatorID = null;
    String modifierID = null;
    Date creationDate = null;
    Date modificationDate = null;
    ActorBean modifier = null;
    ActorBean creator = null;

    /*----------------------------*/
    /* Get actor creation details */
    /*----------------------------*/
    try {
      // Null parameter types and arguments call a no-argument getter; a bean without getCreID, or
      // a creator that cannot be loaded or is not accessible, ends the tag with no output.
      creatorID = (String) beanObj.getClass().getMethod(
          "getCreID", null).invoke(beanObj, null);
      creator = new ActorBean(creatorID,session);
    } catch (NoSuchMethodException e) {
      return EVAL_PAGE;
    } catch (IllegalAccessException e) {
      return EVAL_PAGE;
    } catch (InvocationTargetException e) {
      return EVAL_PAGE;
    } catch (FrontlineException e) {
      return EVAL_PAGE;
    } catch (AccessDeniedException e) {
      return EVAL_PAGE;
    }

    /*--------------------------------*/
    /* Get actor modification details */
    /*--------------------------------*/
    try {
      // Same rule for the last modifier: any failure stops before anything is written.
      modifierID = (String) beanObj.getClass().getMethod(
          "getModID", null).invoke(beanObj, null);
      modifier = new ActorBean(modifierID,session);

    } catch (NoSuchMethodException e) {
      return EVAL_PAGE;
    } catch (IllegalAccessException e) {
      return EVAL_PAGE;
    } catch (InvocationTargetException e) {
      return EVAL_PAGE;
    } catch (FrontlineException e) {
      return EVAL_PAGE;
    } catch (AccessDeniedException e) {
      return EVAL_PAGE;
    }

    /*-------------------------------------------------*/
    /* Get the object creation and modification dates */
    /*-------------------------------------------------*/
    try {
      // Both getters must exist and succeed or no footer is written; a null date only hides its
      // own line below.
      creationDate = (Date) beanObj.getClass().getMethod(
          "getCrDt", null).invoke(beanObj, null);

      modificationDate = (Date) beanObj.getClass().getMethod(
          "getUpd", null).invoke(beanObj, null);
    } catch (NoSuchMethodException e) {
      return EVAL_PAGE;
    } catch (IllegalAccessException e) {
      return EVAL_PAGE;
    } catch (InvocationTargetException e) {
      return EVAL_PAGE;
    }

/*------------------------------*/
/* Get "System" actor unique ID */
/*------------------------------*/
String systemID = null;

 try {
   // A lookup failure leaves systemID null; since equals(null) is false, actors are then never
   // matched as System and are shown as links.
   systemID = Utils.validateActor(context,"System",null);
 }
 catch (FrontlineException fe) {
 }

 /*------------------------------*/
 /* Get "Anonymous" actor unique ID */
 /*------------------------------*/
 String anonymousID = null;
 try {
   anonymousID = Utils.validateActor(context,"Anonymous",null);
 }
 catch (FrontlineException fe) {
 }

 /*---------------*/
 /* Display infos */
 /*---------------*/
 try {

   JspWriter out = pageContext.getOut();

   out.println("<div class=\"footerText\" style=\"text-align: center; position: relative;\">");

   out.println("<hr>");

   /*--------*/
   /* CREATE */
   /*--------*/
   /* Actor */
   /* ----- */
   if ( creationDate != null && creator != null ) {

     /*-------------------------------*/
     /* Display actor and date create */
     /*-------------------------------*/

     if (!creatorID.equals(systemID)
         && !creatorID.equals(anonymousID)) {

       /*---------------------------*/
       /* Compute Actor information */
       /*---------------------------*/
       String creURL = flRequest
          .computeURL("/read_actor.fl?id=" + creatorID);
       // A regular creator: the name is HTML-escaped and wrapped in a link to its read page, with
       // tooltip attributes that load details on mouse-over.
       out.println(Utils.getMessage(session, "L617D", "Création le") + " "
          + Utils.formatToWebDate(session,creationDate,false) + " "
          + Utils.getMessage(session, "L617E", "par") + " " +
          "<a edtooltip=\"true\" edtooltipid=\"" + creatorID + "\"  edtooltiptype=\"Actor\" "
          		+ "class=\"trigger_Actor\" onmouseover=\"javascript:loadToolTip($(this));\" href=\""
          + creURL + "\">" + StringEscapeUtils.escapeHtml(creator.toString()) + "</a>");

     } else {
       // System or Anonymous creator: shown as plain text with no link.
       out.println(Utils.getMessage(session, "L617D", "Création le") + " "
          + Utils.formatToWebDate(session,creationDate,false) + " "
          + Utils.getMessage(session, "L617E", "par") + " "
          + creator.toString());
     }
     // Separator after the creation part, so an update part that follows is set apart.
     out.println("&nbsp;|&nbsp;");

   }

   /*--------*/
   /* UPDATE */
   /*--------*/
   /* Actor */
   /* ----- */
   if ( modificationDate != null && modifier != null ) {

     /*-------------------------------*/
     /* Display actor and date update */
     /*-------------------------------*/

     if (!modifierID.equals(systemID)
         && !modifierID.equals(anonymousID)) {

       /*---------------------------*/
       /* Compute Actor information */
       /*---------------------------*/
       String modURL = flRequest
          .computeURL("/read_actor.fl?id=" + modifierID);
       // Same layout as the creation part, with the update label.
       out.println(Utils.getMessage(session, "L617F", "Mise à jour le") + " "
          + Utils.formatToWebDate(session,modificationDate, false) + " "
          + Utils.getMessage(session, "L617E", "par") + " " +
          "<a edtooltip=\"true\" edtooltipid=\"" + modifierID + "\"  edtooltiptype=\"Actor\" "
          		+ "class=\"trigger_Actor\" onmouseover=\"javascript:loadToolTip($(this));\" href=\""
          + modURL + "\">" + StringEscapeUtils.escapeHtml(modifier.toString()) + "</a>");

     } else {
       out.println(Utils.getMessage(session, "L617F", "Mise à jour le") + " "
          + Utils.formatToWebDate(session,modificationDate, false) + " "
          + Utils.getMessage(session, "L617E", "par") + " "
          + modifier.toString());
     }

   }

   //History management
   HistoryManager histManag = context.getHistoryManager();
   // The history icon appears only for object types the history manager watches, keyed by the bean
   // attribute name; a failure to get the ID is logged and only the icon is left out.
   if (histManag.isObjectWatched(name)){
     try{
       String objID = ((FrontlineLoadable)beanObj).getID();
       String histStr = Utils.getMessage(session,"L6555","Historique");
       String histImg = flRequest.computeURL("/icons/ico/history.png",false,false,true);
       out.println("&nbsp;|&nbsp;<a title=\""+histStr+"\" href=\"javascript:doOpenHistory('"+objID+"');\"><img src=\""+histImg+"\" style=\"vertical-align: middle\" alt=\""+histStr+"\" /></a>");
     }catch(Exception e){
       logger.error("Could not recuperate object ID",e);
     }
   }

  //Partitioning management
  boolean isPartitioningAuthorized = false;
  // The bean is treated as a BasicBean to ask whether partitioning applies to it.
  BasicBean bbObject = (BasicBean) beanObj;
  try{
    isPartitioningAuthorized = bbObject.partitioningAuthorization();
    if (isPartitioningAuthorized) {
      String partitionField = bbObject.getPartitionField();
      //Maybe we have a partition ID ?
      Vector<String> partitionsIDs = new Vector<String>();
      // For an Actor the partition field holds one ID string; for other types it holds a Vector of
      // IDs. An unset field leaves the list empty.
      if ( "Actor".equals(name) ) {
        try{
          partitionsIDs.add( (String) bbObject.getProperty(partitionField));
        }
        catch (FieldNotInitializedException fnie) {
        }
      }
      else {
        try{
          partitionsIDs = (Vector<String>) bbObject.getProperty(partitionField);
        }
        catch (FieldNotInitializedException fnie) {
        }
      }
      out.println("<br/>");
      int i = 0;
      // The first partition is preceded by the restriction label, the rest by separators; for IDs
      // A and B the output reads label, link A, separator, link B. An empty list shows the
      // unrestricted message instead.
      if ( partitionsIDs.size() > 0 ) {
        for(String aPartitionId : partitionsIDs) {
          // Each partition is loaded by ID so its name can be shown escaped in a link to its read
          // page.
          PartitionBean aPartition = new PartitionBean(aPartitionId,session);
          if ( i == 0 ) {
            out.println(Utils.getMessage(session,"L8216","Restreint à"));
          }
          else {
            out.println("&nbsp;|&nbsp;");
          }
          String aPartitionModURL = flRequest.computeURL("/read_partition.fl?id="+aPartitionId);
          out.println("<a class=\"trigger_Actor\" href=\""+aPartitionModURL+"\">"+StringEscapeUtils.escapeHtml(aPartition.getPrtName())+"</a>");
          i++;
        }
      }
      else {
        out.println(Utils.getMessage(session,"L820A","Non restreint à un cloisonnement"));
      }
      // Offered whenever partitioning applies: an edLink that opens a modal dialog page editing
      // this object's partitions, given its ID and SQL table name as parameters.
      out.println("&nbsp;|&nbsp;<edLink id=\"partitionLink\" target=\"DIALOG\" url=\"common/partition/update_partition_for_object.jsp\" "+
      		"values=\""+Utils.getMessage(session,"LF074",true,"Modification du cloisonnement")+"\" "+
          "image=\"icons/ico/zoom.gif\" "+
          "imagestyle=\"vertical-align:middle;\" "+
          "options='{\"parameters\":{\"id\":\""+bbObject.getID()+"\", \"type\":\""+bbObject.getSqlTableName()+
          "\"}, \"title\":\""+Utils.getMessage(session,"LF074",true,"Modification du cloisonnement")+
          "\", \"id\":\"PartitionDialog\", \"modal\":true,\"draggable\":true,\"resizable\":true,"+
          "\"width\":\"500\",\"height\":\"300\"}'></edLink>");
    }
  }
  catch(FrontlineException fe) {
    // A partition load or access failure stops the footer here, leaving the text already written.
    return EVAL_PAGE;
  }
  catch(AccessDeniedException ade) {
    return EVAL_PAGE;
  }

  out.println("</div>");

 } catch (IOException e) {
   // Write errors are dropped and the page still continues.
   return EVAL_PAGE;
 }

    return EVAL_PAGE;

  }

  /*--------------------------------------------------------------------------------*/
  /*Standard Methods 																														*/
  /*--------------------------------------------------------------------------------*/

  /**
   * doStartTag
   *
   * @return int
   * @throws JspException
   */
  public int doStartTag() throws JspException {
    // The tag has no body to render; all output comes from doEndTag.
    return SKIP_BODY;

  }

  /**
   * getName
   *
   * @return String
   */
  public String getName() {
    return name;
  }

  /**
   * getPageContext
   *
   * @return PageContext
   */
  public PageContext getPageContext() {
    return pageContext;
  }

  /**
   * getParent
   *
   * @return Tag
   */
  public Tag getParent() {
    return parent;
  }

  /**
   * getWebapp
   *
   * @return String
   */
  public String getWebapp() {
    return webapp;
  }

  /**
   * release
   */
  public void release() {
  }

  /**
   * setName
   *
   * @param newName String
   */
  public void setName(String newName) {
    // Set from the tag attribute; doEndTag replaces it with its first ';'-separated part.
    name = newName;
  }

  /**
   * setPageContext
   *
   * @param newPageContext PageContext
   */
  public void setPageContext(PageContext newPageContext) {
    pageContext = newPageContext;
  }

  /**
   * setParent
   *
   * @param newParent Tag
   */
  public void setParent(Tag newParent) {
    parent = newParent;
  }

  /**
   * setWebapp
   *
   * @param newWebapp String
   */
  public void setWebapp(String newWebapp) {
    webapp = newWebapp;
  }
}
