/*
 * Saves a criteria template into a selection, or updates a saved one when a non-empty "id"
 * parameter is posted. To create one, the action makes sure the selection has a root criterion,
 * copies the template root (TemplateRoot) as a new criterion under ParentID, collects the posted
 * choice and cardinality values, and lets the helper clone the template's children under the copy.
 * To edit one, the same indexed values are written straight onto the existing criteria. The choice
 * fields run from index 0 to listSize-1 and the cardinality fields from 0 to listASize-1.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.Criteria2Helper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cette action permet d'enregistrer un template
 *
 *
 */
public class Criteria2TemplateAction extends Action {

	/** A destination logger */
	private final static Log logger = LogFactory.getLog(Criteria2TemplateAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();

		String FobID = flRequest.getParameter("Cr2FobID");
		String alias = flRequest.getParameter("Cr2Alias");
		String idCritere = flRequest.getParameter("id");
		// Edit mode is chosen only by a non-null, non-empty "id"; everything else creates a
		// template.
		boolean isEdit = ((idCritere == null) || ("".equals(idCritere))) ? false : true;
		String parentID = Utils.getRequestParameter(context, request, "ParentID");
		String cr2Selection = flRequest.getParameter("Cr2Se2ID");
		String idPattern = flRequest.getParameter("Cr2Condition");
		String listSize = flRequest.getParameter("listSize");
		int nbCriteria = 0;
		if (null != listSize) {
			// listSize is the number of Cr2Chx/Cr2ID field pairs; a non-numeric value throws
			// NumberFormatException out of execute.
			nbCriteria = (new Integer(listSize)).intValue();
		}
		String listASize = flRequest.getParameter("listASize");
		int nbCriteriaAgregat = 0;
		if (null != listASize) {
			// listASize is the number of Cr2Card/Cr2CardID field pairs and is parsed the same way.
			nbCriteriaAgregat = (new Integer(listASize)).intValue();
		}
		String pTemplateRoot = Utils.getRequestParameter(context, request, "TemplateRoot");
		Vector vChildCriteria = new Vector();
		String newroot = null;
		Criteria2Bean rootCriteria = null;
		Criteria2Helper rootCriteriaHlpr = null;
		// en cas d'une creation du template
		if (!isEdit) {
			Selection2Bean selBean = null;
			try {
				selBean = new Selection2Bean(cr2Selection, context);
			} catch (FrontlineException e) {
				throw e;
			} catch (AccessDeniedException e) {
				throw e;
			}
			String rootID = null;
			try {
				rootID = selBean.getSe2Cr2ID();
			} catch (FieldNotInitializedException ex) {
			}
			// A selection without a root gets a new AND criterion, which is saved, linked back
			// through Se2Cr2ID and then used as the template's parent.
			if (null == rootID) {
				Criteria2Bean crBean = null;
				try {
					crBean = new Criteria2Bean(context);
				} catch (FrontlineException ex) {
					throw ex;
				}
				try {
					crBean.setCr2And(new Boolean(true));
					crBean.setCr2Se2ID(selBean.getSe2ID());
					crBean.save();
				} catch (AccessDeniedException ex) {
					throw ex;
				} catch (FrontlineException e) {
					throw e;
				}
				// Lors de la première validation d'un critère, il est normal d'obtenir un champ nul !
				// on se connecte à la sélection et on enregistre pour que la liaison soit faite...
				String critID = null;
				try {
					// The new root's ID is read after the save, since the link to the selection
					// needs it.
					critID = crBean.getCr2ID();
				} catch (FieldNotInitializedException e) {
				}
				try {
					selBean.setSe2Cr2ID(critID);
					selBean.save();
				} catch (AccessDeniedException e) {
					throw e;
				} catch (FrontlineException e) {
					throw e;
				}
				parentID = critID;
			} else if ((null == parentID) || ("null".equals(parentID))) {
				parentID = rootID;
			}

			// Avant de creer le template, je recupere le root (la racine de ce template)
			try {
				// pour recuperer l'enregistrement root du template enregistre
				rootCriteria = new Criteria2Bean(pTemplateRoot, context);
				// classe d'identification du type de critere stocke la dans le pbject
				rootCriteriaHlpr = (Criteria2Helper) BasicHelper.factory(rootCriteria);
			} catch (FrontlineException e) {
				logger.error("error with root criteria", e);
				throw e;
			} catch (AccessDeniedException e) {
				throw e;
			}
			// The template's children are read while the bean still holds the template root's ID,
			// because that ID is cleared below.
			vChildCriteria = rootCriteriaHlpr.getChildren();

			try {
				// Modification de l'objet en attributs id à null
				rootCriteria.setCr2ID(null);
				// With its ID cleared, the bean is saved as the new record and placed under
				// parentID with the posted condition, selection, FobID and alias.
				rootCriteria.setCr2Condition(idPattern);
				rootCriteria.setCr2Se2ID(cr2Selection);
				rootCriteria.setCr2FobID(FobID);
				rootCriteria.setCr2ParentID(parentID);
				rootCriteria.setCr2Alias(alias);
				rootCriteria.save();
			} catch (AccessDeniedException e) {
				throw e;
			} catch (FrontlineException ex) {
				throw ex;
			}
			try {
				// id de l'enregistrement crée dans la base
				newroot = rootCriteria.getCr2ID();
			} catch (FieldNotInitializedException e) {
				throw e;
			}
		}

		Vector vChoices = new Vector();
		// Recuperation des noms des enregistrements à stocker
		for (int i = 0; i < nbCriteria; i++) {
			String choix = "Cr2Chx" + i;
			String criteria = request.getParameter(choix);
			// recherche du criteria correspondant à l 'id de la zone id_template
			if (isEdit) {
				// recuperation du id du criteria actuelle
				String idCr2 = "Cr2ID" + i;
				String idCr2Value = request.getParameter(idCr2);
				Vector vValues = new Vector();
				vValues.addElement(criteria);
				Criteria2Bean critBean = null;
				try {
					critBean = new Criteria2Bean(idCr2Value, context);
					critBean.setCr2Chx(vValues);
					critBean.save();
				} catch (FrontlineException ex) {
					throw ex;
				} catch (AccessDeniedException ex) {
					throw ex;
				}

			} else { // ajout de template dans la base
				// recuperation id du template
				String idCr2 = "Cr2ID" + i;
				String idCr2Value = request.getParameter(idCr2);
				if (null != criteria) {
					// stockage dans la map
					Hashtable hash = new Hashtable();
					hash.put("id", idCr2Value);
					hash.put("value", criteria);
					Vector vValues = new Vector();
					vValues.addElement(criteria);
					vChoices.addElement(hash);
				}
			}
		}
		Vector vValuesA = new Vector();
		// Recuperation des noms des enregistrements à stocker
		for (int i = 0; i < nbCriteriaAgregat; i++) {
			String card = "Cr2Card" + i;
			String criteria = request.getParameter(card);
			String idCr2 = "Cr2CardID" + i;
			String idCr2Value = request.getParameter(idCr2);
			// enregistrement de la modification
			if (isEdit) {
				Criteria2Bean critBean = null;
				try {
					critBean = new Criteria2Bean(idCr2Value, context);
					if (null != criteria && !"".equals(criteria)) {
						critBean.setCr2Card(Integer.parseInt(criteria));
					}
					critBean.save();
				} catch (FrontlineException ex) {
					throw ex;
				} catch (AccessDeniedException ex) {
					throw ex;
				}
			}
			// enregistrement du template
			else if (null != criteria) {
				// stockage dans la map
				Hashtable hash = new Hashtable();
				hash.put("id", idCr2Value);
				hash.put("value", criteria);
				Vector vValues = new Vector();
				vValues.addElement(criteria);
				vValuesA.addElement(hash);
			}
		}
		// Il faut créer une nouvelle arborescence
		if (!isEdit) {
			// Only create mode builds a tree: the template's children, the selection and the
			// collected choice and cardinality pairs are passed along with the new root's ID,
			// which is given twice.
			rootCriteriaHlpr.clone(vChildCriteria, newroot, cr2Selection, vChoices, vValuesA, newroot);
		}
		return "success_html";
	}

	@Override
	public ActionDescription getDescription() {
		return new ActionDescription("This action creates the column associated to the FieldBean");
	}
}
