/*
 * JSP tag that, at its end, picks one profile question the current visitor has not answered and
 * includes the matching capture page. It loads the visitor, the list of questions already asked
 * and all questions by descending level. It then probes the visitor field behind each question by
 * reflection, and the first probe that reports an unset field stops the search. That question is
 * recorded as asked and saved before its page is included. The tag always lets the rest of the
 * page render.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CaptationTag implements Tag {

	// Initialisation du logger
	private static final Log logger = LogFactory.getLog(CaptationTag.class);

	// Attributs de la classe
	private PageContext pageContext;
	private Tag parent;
	/**
	 * A negative width or height means unset; only values of zero or more are passed on to the
	 * capture page.
	 */
	private int width = -1;
	private int height = -1;
	/**
	 * disp is handed to the capture page as CaptationNext; webapp, when set, names the context
	 * directly.
	 */
	private String disp = null;
	private String webapp = null;
	
	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
		FlContext context = null;
		FrontlineLoadable usr;
		FieldBean field = null;
		HttpSession session = pageContext.getSession();
		String contextPath = "";
		try {
			// A webapp attribute comes first, then the session contextPath, then the request's
			// context path. Without a context the tag writes nothing and the page continues.
			if (webapp != null)
				context = Frontline.getContext(webapp);
			else {
				contextPath = (String) session.getAttribute("contextPath");
				if (contextPath == null)
					contextPath = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
				context = Frontline.getContext(contextPath);
			}
		} catch (FrontlineException e) {
			logger.error("[CaptationTag] unable to load Frontline context");
			return Tag.EVAL_PAGE;
		}
		new Date();
		long beginTime = 0L;
		try {
			if(request != null) {
				String cookieValue = null;
				String jspFile = null;
				
				// On récupère les informations sur le visiteur
				usr = VisitorBean.retrieveVisitor(context, request, response);
				// Any visitor that is not a PersonBean is handled as a SilhouetteBean for the
				// cookie, the asked-question list and the table radical.
				boolean isPerson = usr instanceof PersonBean;
				cookieValue = isPerson ? ((PersonBean)usr).getPerCookie() : ((SilhouetteBean)usr).getSilCookie();

				// On récupère la liste des identifiants des questions
				// déjà posées au client.
				Vector listQueID = null;
				try {
					 listQueID = isPerson ? ((PersonBean)usr).getPerQueID() : ((SilhouetteBean)usr).getSilQueID();
				} catch(FieldNotInitializedException e) {
					// A visitor with no recorded questions starts with an empty list.
					listQueID = new Vector();
				}

				// On applique un traitement pour chercher la question
				// d'un niveau le + élevé qui n'a pas encore été posée
				// au client.
            	DataDictionary dico;

            	// On commence par récupérer le radical pour le champ
            	String radical = "";
            	try {
            		dico = context.getDataDictionary();
            	} catch (Exception e) {
            		throw(new FrontlineException("[Captation] unable to connect to data dictionary"));
            	}
            	try {
            		// The radical of the Person or Silhouette table names the question column that
            		// holds the visitor field ID, Que + radical + FldID.
            		radical = dico.getTable("sql", isPerson ? "Person" : "Silhouette").getObjRadical();
            	} catch (Exception e) {
            		throw(new FrontlineException("[Captation] unable to retrieve table radical"));
            	}
            	
            	// On va chercher la liste des colonnes dont on aura besoin pour faire les tests
		        String fields[] = {"QueID", "QueText", "QueLvl", "Que" + radical + "FldID", "QueTheme"};
		        String orderBy[] = {"QueLvl DESC"};
				Vector questions = QuestionsBean.listSummary(context, fields, orderBy);
				// With no questions at all, nothing is included.
				if(questions.size() > 0) {
					Hashtable row = null;
					String fldID =null;
					String queID = null;
					String sqlField = null;
					boolean hasEmptyQuestions = true;
					try {
						// Tant que questionsList contient des questions
						// Ou que l'on n'a pas trouvé de question non posée
						while(questions.size() > 0) {
							// On boucle dans questionsList pour chercher s'il
							// reste des questions non posées au client.
							for(int i = 0; i >= 0 && i < questions.size(); i++) {
								// row, queID and sqlField keep the last probed question, and the
								// catch block below relies on them.
								row = (Hashtable)questions.elementAt(i);
								queID = (String)row.get("QueID");
								fldID = (String)row.get("Que" + radical + "FldID");
								
								// Si la question du tableau n'a jamais été posée au client
								if(!listQueID.contains(queID)) {
									// On récupère la valeur sql de la question
									field = dico.getFieldByID(fldID);
									sqlField = field.getFldSql();
									
									// On fait le test sur ce champ
									Object returnValue = null;
									// Standard fields are read through get + their SQL name, and
									// others through getCustomProperty(sqlField). An unset field
									// makes the getter throw FieldNotInitializedException, which
									// reflection wraps in InvocationTargetException, ending the
									// search.
									if(field.isFldStd()) {
										// Si le champ est standard, on le traite directement
										returnValue = usr.getClass().getMethod("get" + sqlField, null).invoke(usr, null);
									} else {
										// Sinon on passe par getCustomProperty
										Class classArgs[] = {Class.forName("java.lang.String")};
										Object objArgs[] = {sqlField};
										returnValue = usr.getClass().getMethod("getCustomProperty", classArgs).invoke(usr, objArgs);
									}
									// Pas d'exception, on peut supprimer la question du tableau
									// et décrémenter l'indice de la liste.
									questions.removeElementAt(i--);
								}
							}
							// On a fait le tour de toutes les questions restantes de la liste, il n'y en a 
							// plus à poser. On vide donc la liste des ID de questions
							// et on remet la TableBean de l'utilisateur à jour.
							listQueID = new Vector();
							if(isPerson) {
								((PersonBean)usr).setPerQueID(null);
							} else {
								((SilhouetteBean)usr).setSilQueID(null);
							}
							// The next pass probes the questions skipped as already asked. Since
							// none counts as asked any more, each one is either removed or stops
							// the search, so the while loop runs at most twice.
							usr.save();
						}
					} catch(java.lang.reflect.InvocationTargetException e) {
						// Il y a eu une exception
						// on vérifie si elle vient du get qui n'a rien renvoyé et donc un nul
						// Si c'est probablement le cas, alors on lance le JSP lié à cette question
						Throwable exTarget = e.getTargetException();
						// Only an unset field leads to a question being asked. Any other getter
						// failure, or a missing row or field name, becomes a FrontlineException
						// that the outer catch logs.
						if(!(exTarget instanceof FieldNotInitializedException) || row == null || sqlField == null) {
							throw(new FrontlineException("[CaptationTag] " + exTarget.getClass().getName() + " : " + exTarget.getMessage()));
						}
			            // Il ne définit pas ce champ, donc il va falloir le capter
            			String queThemeID = (String)row.get("QueTheme");
            			boolean isRefNeeded = false;

						// Si aucun thème n'est spécifié, on ne génère pas de page de capture
						if( queThemeID != null ) {
							// Sinon on détermine le thème.
							jspFile = (String)dico.getRefDisp(session, "QueThemeURL", queThemeID);
							// The page path is the theme URL with a leading and a trailing slash,
							// then multi or mono, then _ref when the field has a reference table,
							// then .jsp. A theme URL of themeA for a monovalued field with a table
							// gives /themeA/mono_ref.jsp.
							if(!jspFile.startsWith("/")) {
								jspFile = "/" + jspFile;
							}
							if(!jspFile.endsWith("/")) {
								jspFile += "/";
							}
	
							// Et selon qu'elle soit multivaluée
							jspFile += (field.isFldMultival()) ? "multi" : "mono";
	
							// Et selon qu'elle ait une table de référence ou non
							try {
								// getFldTabID throws when the field has no reference table, which
								// leaves the name without _ref and sends no choice list.
								field.getFldTabID();
								jspFile += "_ref";
								isRefNeeded = true;
							} catch(FieldNotInitializedException ex) {
	
							}
							jspFile += ".jsp";
							
							// Une fois le nom de la page déterminé,
							// on stocke le texte de la question dans le contexte,
							// la liste des choix le cas échéant
							request.setAttribute("CaptationTxt", row.get("QueText"));
							if(isRefNeeded) {
								Vector vectRefs = dico.getRefList(session, sqlField);
								request.setAttribute("CaptationChx", vectRefs);
							}
							
							// On ajoute la question à la liste des questions posées
							// au visiteur, et on met à jour son formulaire
							listQueID.addElement(queID);
							
							// Saving before the include means the next rendering moves on to
							// another question even if this one is left unanswered.
							if(isPerson) {
								((PersonBean)usr).setPerQueID(listQueID);
							} else {
								((SilhouetteBean)usr).setSilQueID(listQueID);
							}
							usr.save();			
							
							// On ajoute au contexte :
							// ...le champ sur lequel on fera le update
							request.setAttribute("CaptationTarget", sqlField);

							// ...la page vers laquelle on renvoie
							request.setAttribute("CaptationNext", disp);
									
							if(width >= 0) {
								request.setAttribute("CaptationWidth", String.valueOf(width));
							}
							if(height >= 0) {
								request.setAttribute("CaptationHeight", String.valueOf(height));
							}

							// On vide le flux puis on inclut la page spécifique
							out.flush();
							// Output written so far is flushed first so that it appears before the
							// included page; an include failure is only logged.
							try {
								pageContext.include(jspFile);
							} catch(ServletException ex) {
								logger.error("[CaptationTag] " + ex.getClass().getName() + " : " + ex.getMessage());
							}
						}
					} catch(Exception e) {
						// Any other exception, reflection errors included, is wrapped in a
						// FrontlineException and logged below; the tag still returns EVAL_PAGE.
						throw(new FrontlineException("[CaptationTag] " + e.getClass().getName() + " : " + e.getMessage()));
					}
				}
			}
		} catch (IOException e) {
			logger.error("[CaptationTag] IO Error : " + e.getMessage());
		} catch(FrontlineException e) {
			logger.error("[CaptationTag] " + e.getClass().getName() + " : " + e.getMessage());
		} catch (AccessDeniedException e) {
			logger.error("[CaptationTag] " + e.getClass().getName() + " : " + e.getMessage());
		}
		return Tag.EVAL_PAGE;
	}
	
    public int doStartTag() throws JspException {
		// The tag body is never evaluated; all the work happens in doEndTag.
		return Tag.SKIP_BODY;
    }
    
    public String getDisp() {
    	return disp;
    }
    
    public int getHeight() {
    	return height;
    }

    public Tag getParent() {
    	return parent;
    }

    public String getWebapp() {
    	return webapp;
    }

	public int getWidth() {
		return width;
	}
    
    /**
     * Nothing is cleared here, so a reused tag instance keeps its width, height, disp and webapp
     * until they are set again.
     */
    public void release() {
    	
    }

    public void setDisp(String newDisp) {
    	disp = newDisp;
    }

    public void setHeight(int newHeight) {
    	height = newHeight;
    }

    public void setPageContext(PageContext pageContext) {
    	this.pageContext = pageContext;
    }

    public void setParent(Tag parent) {
    	this.parent = parent;
    }

    public void setWebapp(String newWebapp) {
    	webapp = newWebapp;
    }

    public void setWidth(int newWidth) {
    	width = newWidth;
    }
}
