/*
 * Fires one synchronous rule for the LOAD operation on a bean when the tag closes, and writes
 * nothing to the page. It resolves the Frontline context from the session's contextPath attribute.
 * It then checks that the requested rule is among those the data dictionary lists for the table
 * and LOAD. If so, it runs the rule through a CAMEngine with the bean ID, the table's object ID
 * and the session's actorID. Every failure is logged, and the page always continues.
 */
package com.miriro.frontline;

import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * La classe <CODE>AutomationTag</CODE> exécute, à la fin du tag, la règle synchrone rulID
 * pour l'opération LOAD sur le bean désigné par name et id.
 */
public class AutomationTag implements Tag {


	private static final Log logger = LogFactory.getLog(AutomationTag.class);

  /**
   * L'attribut pageContext de la classe <CODE>AutomationTag</CODE> référence le 
   * Contexte de la Page.
   */
  private PageContext pageContext;
	
  /**
   * L'attribut name de la classe <CODE>AutomationTag</CODE> est le nom du bean à sauvegarder.
   */
  private String name;
  /**
   * L'attribut id de la classe <CODE>AutomationTag</CODE> est l'ID du bean à sauvegarder.
   */
  private String id;
  /**
   * L'attribut rulID de la classe <CODE>AutomationTag</CODE> est l'ID de la règle à appeler'
   */
  private String rulID;
  /**
   * L'attribut parent de la classe <CODE>AutomationTag</CODE> est le tag dans lequel est imbriqué celui courant.
   */
  private Tag parent;
  
  public AutomationTag() {
    super();
  }

  /**
   * Respond to the occurrence of the end of the tag by firing the requested rule.
   *
   * @exception JspException if a JSP exception has occurred
   */
  public int doEndTag() throws JspException {

	  /**
	   * Le contexte.
	   */
	  FlContext flContext = null;

	    // Récupération de la session
	    HttpSession session = pageContext.getSession();

	    // Récupération du context
	    String contextPath = null;

	    try {

	      /**
	       * On récupére le contexte de la session 
	       */
	      contextPath = (String) session.getAttribute("contextPath");

	      if (session == null || contextPath == null) {
	        logger.error("[TAG (trigger) -> can't get the FlContext]");
	        return EVAL_PAGE;
	      }

	      // The context is looked up by the path stored in the session, not by the current
	      // request.
	      flContext = Frontline.getContext(contextPath);
	      
	    } catch (FrontlineException e) {

	      logger.error("[TAG (trigger) " + e.getClass().getName() + "] " + e.getMessage());
	      logger.error("STACK TRACE", e);
	      return EVAL_PAGE;
	    }

	    try {
	    	//Recuperation du dictionnaire de donnees
	    	DataDictionary dico = flContext.getDataDictionary();
	    	
	    	// si le dico de donnees et l'ID de la règle sont non null	    	
	    	if (dico != null && rulID != null) {
	    		// Both the bean ID and the table name are needed. Without them, or without a
	    		// dictionary or rule ID, the tag does nothing and logs nothing.
	    		if (id != null && name != null) {

    		        //Recuperation des id des regles disponibles pour le trigger v
    		        Vector ids = null;
    		        boolean authorized = true;
    		        //Récuperation des IDs associées à l'objet de ce bean		
    		        try {
    		          // Here name is used as a table name. A lookup failure leaves ids null, which
    		          // counts as not authorised, just like a rule that is missing from the list.
    		          ids = dico.getRuleID(name, "LOAD");
    		        } catch (FrontlineException fe) {
    		        }
    		        //si le vecteur contenant les IDs est vide alors il n'y a pas d'ID pour cette objet: operation impossible
    		        if (ids == null) {
    		          authorized = false;
    		        }
    		        //Sinon on vérifie si l'id de la regle de trigger passé en argument
    		        //est dispo pour cette opération et cet objet
    		        else if (!ids.contains(rulID)) {
    		          authorized = false;
    		        }
    		        
    		        if (authorized) {
    		        	logger.debug("[" + name + "::Trigger load() -> exécution règle synchrone (#id:" + rulID+") pour l'operation LOAD]");
    		        	// Engine messages go to standard error.
    		        	CAMEngine engine = new CAMEngine(flContext, System.err);
    		        	Vector v = new Vector();
    		        	v.add(rulID);
    		        	// The rule list holds only rulID. The table lookup inside this call can
    		        	// throw a FrontlineException, which the catch below logs like any engine
    		        	// failure.
    		        	engine.fireRules(v, id, dico.getTable("sql", name).getObjID(), (String) session.getAttribute("actorID"), "LOAD");
    		        }
    	    	} 
	    	}
	    } catch(FrontlineException fe) {
	        logger.error("[TAG (trigger) " + fe.getClass().getName() + "] " + fe.getMessage());
	        logger.error("STACK TRACE", fe);
	    }

	    return EVAL_PAGE;
	  }

  public int doStartTag() throws JspException {

    // The body is skipped, and the rule fires in doEndTag.
    return SKIP_BODY;
  }

  public String getId() {

    return (this.id);
  }

  public String getName() {

    return this.name;
  }

  public PageContext getPageContext() {

    return this.pageContext;
  }

  public Tag getParent() {

    return (this.parent);
  }

  public String getRulID() {

    return (this.rulID);
  }

  public void release() {
  }

  public void setId(String newId) {

    this.id = newId;
  }

  public void setName(String newName) {

    this.name = newName;
  }

  public void setPageContext(PageContext newPageContext) {

    this.pageContext = newPageContext;
  }

  public void setParent(Tag newParent) {

    this.parent = newParent;
  }

  public void setRulID(String newRulID) {

    this.rulID = newRulID;
  }

}
