package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.LinkFormQuestionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Replaces the links of a form with the ordered list of keys in LinksKeys: links already present
 * are repositioned or kept, new keys get a new link, and old links absent from the list are
 * deleted.
 */
public class SaveLinkFormFormQuestionAction extends Action {
	private static final Log logger = LogFactory.getLog(SaveLinkFormFormQuestionAction.class);
	public SaveLinkFormFormQuestionAction() {
		super();
	}
	public String execute(Map parameterMap, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		String contextPath = (String)session.getAttribute("contextPath");
		FlContext context = null;
		if (contextPath != null)
			context = Frontline.getContext(contextPath);
		else
			context = Frontline.getContext(request.getContextPath());
		
		// On récupère l'ID du formulaire dont on reçu la liste des liens
		// (link avec question ou paragraphe vers la capsule)
		String id = "";
		FormBean formB = new FormBean();
		// When there is no "Form" attribute, or its ID can't be read, id stays "" and both the
		// lookup and the new links use an empty form ID.
		formB = (FormBean) request.getAttribute("Form");
		if (formB!=null){
			try{id= formB.getID();}catch(Exception e){}
		}
		
		// On récupere la liste des liens déjà enregistrés
		String query[][] = {{"LfqFormID = " + Utils.formatToSQL(context, id)}};
		String orderBy[] = {"LfqPosition"};
		Vector oldLinks = null;
		// Un vecteur oldElements sera utilisé en parallèle pour simuler la liste oldLinks
		// Sur chaque élément on stocke l'ID de question ou le paragraphe du lien existant
		// Les éléments traités sont ensuite remplacés par ""
		Vector oldElements = new Vector();
		try{
			oldLinks = LinkFormQuestionBean.list(session, query, orderBy);
		}catch(Exception e){logger.error("DBG: " + e.getClass().getName() + " : " + e.getMessage());}
		// Positions in oldElements are used as positions in oldLinks below, so each link is
		// expected to add exactly one entry: its question ID or its paragraph.
		if (oldLinks != null && oldLinks.size()>0){
			for (int i = 0 ; i<oldLinks.size();i++){
				LinkFormQuestionBean curLink = (LinkFormQuestionBean) oldLinks.elementAt(i);
				// On stocke l'ID de question ou le paragraphe de chaque lien existant
				try{oldElements.addElement(curLink.getLfqFormQuestionID());}
					catch(FieldNotInitializedException e) {};
				try{oldElements.addElement(curLink.getLfqParagraph());}
					catch(FieldNotInitializedException e) {};
			}
		}

		// On récupère la nouvelle liste de liens, elle correpond au paramètre LinksKeys, liste
		// des IDs de questions ou paragraphes séparés par un |
		String linksKeysTxt = Utils.getRequestParameter(context, request, "LinksKeys");
		Vector linksKeys = Utils.explodeList(linksKeysTxt, "|");
		LinkFormQuestionBean link;
		if (linksKeys != null && linksKeys.size()>0){
			for(int i =0 ;i < linksKeys.size(); i++){
				String curKey = (String)linksKeys.elementAt(i);
				// Matched entries are set to "", so a key repeated in LinksKeys finds no old link
				// the second time and gets a new link.
				int index = oldElements.indexOf(curKey);
				// Example: old order A,B and new list B,A. B is found at 1, not 0, so it is saved
				// at position 0. A is found at 0, not 1, so it is saved at position 1.
				if (index != -1 && index != i){
					// On a déjà une ligne correspondant à ce lien
					// on change la position
					link  = (LinkFormQuestionBean) oldLinks.elementAt(index);
					link.setLfqPosition(i);
					link.save();
					//On marque le lien comme déjà "sauvegardé")
					oldElements.setElementAt("", index);
				}else if (index == -1){
					// On crée un nouveau lien
					LinkFormQuestionBean newLink = new LinkFormQuestionBean(session);
					newLink.setLfqFormID(id);
					newLink.setLfqPosition(i);
					// Keys that pass the ID format check are stored as question IDs, and any other
					// key as paragraph text.
					if (Utils.validateIDFormat(curKey) )
						newLink.setLfqFormQuestionID(curKey);
					else
						newLink.setLfqParagraph(curKey);
					newLink.save();
				}else{
					// Le lien est déjà à la bonne position
					// On marque le lien comme déjà "sauvegardé")
					oldElements.setElementAt("", index);
				}
			}
		}
		// On supprime les anciens liens qui n'ont pas été repris dans la nouvelle liste
		for (int i =0 ;i<oldElements.size();i++){
			// Les éléments conservés ont pour valeur ""
			if (!"".equals(oldElements.elementAt(i))){
				// Delete failures are ignored, so the loop continues with the remaining old links.
				try{
					link = (LinkFormQuestionBean)oldLinks.elementAt(i);
					link.delete();
				}catch(Exception e){};
			}
		}		
		return "success";
	}
	
	public ActionDescription getDescription() {
		return null;
	}
}
