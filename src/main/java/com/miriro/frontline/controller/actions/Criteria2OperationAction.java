/*
 * Edits the criteria tree of a selection, according to the "op" request parameter, on the criteria
 * whose IDs are posted as Cr2ID. "and" and "or" group criteria, "delete" removes them and
 * "ungroup" moves a group's children up to its parent. Each operation locates the tree's root the
 * same way: the data dictionary gives the table that owns field Se2Cr2ID, that table's bean is
 * loaded by reflection from CtrID, and the bean's Se2Cr2ID getter is called. Rejected requests
 * leave an ErrorID request attribute and make no change, while reflection and missing-field
 * failures are only logged.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.Criteria2Helper;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lorsque des critères sont ajoutés sur un formulaire de sélection, on les
 * représente sous forme d'aborescence Come les critères sont ajoutés un par un
 * il s'agit d'appliquer une somme de traitements dépendant des autres critères
 * déjà définis.
 *
 */
public class Criteria2OperationAction extends Action {
	private static final Log logger = LogFactory.getLog(Criteria2OperationAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = flRequest.getSession();

		// "and" and "or" reach the same method, which reads op again to choose the operator; a
		// missing or unknown op changes nothing and still returns "success".
		String op = flRequest.getRequestParameterOrAttribute("op");
		if ("and".equals(op)) {
			this.groupCriteria(flRequest, context, dico, session);
		} else if ("or".equals(op)) {
			this.groupCriteria(flRequest, context, dico, session);
		} else if ("delete".equals(op)) {
			this.deleteCriteria(flRequest, context, dico, session);
		} else if ("ungroup".equals(op)) {
			this.ungroupCriteria(flRequest, context, dico, session);
		}

		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

	/**
	 * Regroupe les critères sélectionnés sous un opérateur et/ou.
	 */
	private void groupCriteria(FlRequest flRequest, FlContext context, DataDictionary dico, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		String paramCtrID = flRequest.getRequestParameterOrAttribute("CtrID");
		String paramRootFld = "Se2Cr2ID";
		String[] paramID = flRequest.getParameterValues("Cr2ID");
		String paramAnd = flRequest.getRequestParameterOrAttribute("op");
		boolean isAnd = "and".equals(paramAnd);

		if ((paramID == null) || (paramCtrID == null)) {
			return;
		}
		try {
			// A single ID can only switch the operator of an existing group; a leaf cannot be
			// grouped alone, which is reported as ALONE.
			if (paramID.length == 1) {
				Criteria2Bean curBean = new Criteria2Bean(paramID[0], session);
				try {
					Vector vectChildren = null;
					try {
						Criteria2Helper criteriaHlpr = (Criteria2Helper) BasicHelper.factory(curBean);
						vectChildren = criteriaHlpr.getChildren();
					} catch (FrontlineException e) {
						logger.error("[getFobConditionCriteria] exception ein getting children", e);
					}
					// A failed getChildren is logged and leaves the vector null, so it is treated
					// like a leaf.
					if (vectChildren == null || vectChildren.size() == 0)
					// Il faut donc conserver une arborescence...
					{
						// The throw jumps to the catch just below, which sets ErrorID to ALONE.
						throw new FieldNotInitializedException();
					}
					curBean.setCr2And(isAnd);
					try {
						curBean.save();
					} catch (NullPointerException ex) {
						logger.warn("[GroupMakerServlet.groupCriteria()] unable to save current group");
						// The exception is rethrown after logging, so it leaves execute.
						throw ex;
					}
					return;
				} catch (FieldNotInitializedException ex) {
					flRequest.setAttribute("ErrorID", "ALONE");
					return;
				}
			}

			// The bean class name is the table's objSql plus "Bean", e.g. objSql "Foo" gives
			// com.miriro.frontline.FooBean; if that class is not found, the package named by
			// context parameter CustomPackage is tried.
			FieldBean fldBean = dico.getFieldByName(paramRootFld);
			String objSql = dico.getTable("id", fldBean.getFldObjID()).getObjSql();
			FrontlineLoadable containerBean = null;
			try {
				containerBean = (FrontlineLoadable) Class
						.forName("com.miriro.frontline." + objSql + "Bean").newInstance();
			} catch (ClassNotFoundException ex) {
				containerBean = (FrontlineLoadable) Class.forName(
						context.getContextParameter("CustomPackage") + "." + objSql + "Bean").newInstance();
			}
			containerBean.setSession(session);
			containerBean.populateFromID(paramCtrID);
			String rootID = null;
			try {
				// The getter name is built from the field name, so here getSe2Cr2ID is called; an
				// exception thrown inside it is swallowed and leaves rootID null.
				rootID = (String) containerBean.getClass().getMethod("get" + paramRootFld, null)
						.invoke((Object) containerBean, null);
			} catch (InvocationTargetException ex) {
			}
			Criteria2Bean parentBean = null;
			// Récupération du parent du premier critère
			try {
				// The first selected criterion's parent is taken as the parent of all of them; if
				// it has no parent ID the request is refused as NOTBROS.
				Criteria2Bean childBean = new Criteria2Bean(paramID[0], session);
				parentBean = new Criteria2Bean(childBean.getCr2ParentID(), session);
			} catch (FieldNotInitializedException ex) {
				flRequest.setAttribute("ErrorID", "NOTBROS");
				return;
			}

			// Vérification qu'ils font partie de la même aborescence
			try {
				Criteria2Helper parentHlpr = (Criteria2Helper) BasicHelper.factory(parentBean);
				Vector vectID = new Vector(Arrays.asList(paramID));
				Vector parentChildID = parentHlpr.getChildren();
				if ((parentChildID != null) && (parentChildID.size() > 0)) {
					// Every selected ID must be a child of that parent, otherwise NOTBROS; if the
					// parent has no children, nothing is done and no error is set.
					if (parentChildID.containsAll(vectID)) {
						// Comparaison des deux tableaux à l'espoir que si tout
						// est trouvé, il n'y a pas d'ajout...
						if (vectID.size() == parentChildID.size()) {
							parentBean.setCr2And(isAnd);
							parentBean.save();
							return;
						}
						// The new group is saved under the same parent before its helper is given
						// the selected criteria as children.
						Criteria2Bean newGrpBean = new Criteria2Bean(session);
						Criteria2Helper newGrpHlpr = (Criteria2Helper) BasicHelper.factory(newGrpBean);
						newGrpBean.setCr2And(isAnd);
						newGrpBean.setCr2ParentID(parentBean.getID());
						try {
							newGrpBean.save();
						} catch (NullPointerException ex) {
							logger.warn("[GroupMakerServlet.groupCriteria()] unable to save new group");
							throw ex;
						}
						// Si tous les critères sont dans le même arbre:
						newGrpHlpr.setChildren(vectID);
						return;
					}
					flRequest.setAttribute("ErrorID", "NOTBROS");
					return;
				}
			} catch (FieldNotInitializedException ex) {
			}
		} catch (FieldNotInitializedException ex) {
			// These failures are logged and not rethrown, so execute still returns "success".
			logger.error("[groupCriteria] field not found", ex);
		} catch (java.lang.ClassNotFoundException ex) {
			logger.error("[groupCriteria] class not found", ex);
		} catch (java.lang.InstantiationException ex) {
			logger.error("[groupCriteria] instanciation", ex);
		} catch (java.lang.IllegalAccessException ex) {
			logger.error("[groupCriteria] illegal access", ex);
		} catch (NoSuchMethodException ex) {
			logger.error("[groupCriteria] no method", ex);
		}
	}

	/**
	 * Supprime les critères sélectionnés de l'arborescence de la sélection.
	 */
	private void deleteCriteria(FlRequest flRequest, FlContext context, DataDictionary dico, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		String paramCtrID = flRequest.getRequestParameterOrAttribute("CtrID");
		String paramRootFld = "Se2Cr2ID";
		String[] paramID = flRequest.getParameterValues("Cr2ID");

		if ((paramID == null) || (paramCtrID == null) || (paramRootFld == null)) {
			return;
		}
		try {
			FieldBean fldBean = dico.getFieldByName(paramRootFld);
			String objSql = dico.getTable("id", fldBean.getFldObjID()).getObjSql();
			FrontlineLoadable containerBean = null;
			try {
				containerBean = (FrontlineLoadable) Class
						.forName("com.miriro.frontline." + objSql + "Bean").newInstance();
			} catch (ClassNotFoundException ex) {
				containerBean = (FrontlineLoadable) Class.forName(
						context.getContextParameter("CustomPackage") + "." + objSql + "Bean").newInstance();
			}
			containerBean.setSession(session);
			containerBean.populateFromID(paramCtrID);
			String rootID = null;
			try {
				rootID = (String) containerBean.getClass().getMethod("get" + paramRootFld, null)
						.invoke((Object) containerBean, null);
			} catch (InvocationTargetException ex) {
			}
			// Chargement de la racine
			new Criteria2Bean(rootID, session);
			// Each selected ID is handled on its own against the root; if no root ID was found, no
			// criterion is deleted.
			for (int i = 0; ((rootID != null) && (i < paramID.length)); i++) {
				Criteria2Bean crBean = new Criteria2Bean(paramID[i], session);
				// The selection is loaded with the container ID, so clearing its Se2Cr2ID detaches
				// the whole tree from it.
				Selection2Bean sel2Bean = new Selection2Bean(paramCtrID, session);
				Criteria2Helper crBeanHlpr = (Criteria2Helper) BasicHelper.factory(crBean);
				String parentCritID = null;

				try {
					// A criterion without a parent ID leaves parentCritID null.
					parentCritID = crBean.getCr2ParentID();
				} catch (FieldNotInitializedException ex) {
				}
				// Three cases: the root itself, a direct child of the root, or a criterion inside
				// a deeper group.
				if (paramID[i].equals(rootID)) {
					// On supprime la racine...
					crBeanHlpr.removeChild(rootID);
					sel2Bean.setSe2Cr2ID(null);
					sel2Bean.save();
					logger.warn("Saving...");
				} else
					// Critères supprimer est un enfant direct de la racine
					if (parentCritID.equals(rootID)) {
						// Once the child is removed, the root is checked for other children, so an
						// empty root does not stay linked to the selection.
						crBeanHlpr.removeChild(paramID[i]);// on enleve la
															// feuille
						// on verifie qui parent est il (barre or, and)
						Criteria2Bean parentCriteria = new Criteria2Bean(rootID, session);
						Criteria2Helper parentCriteriaHlpr = (Criteria2Helper) BasicHelper.factory(parentCriteria);
						Vector vChilds = new Vector();
						vChilds = parentCriteriaHlpr.getChildren();
						if ((vChilds == null) || (vChilds.size() == 0)) {/*
																			 * si le parent ne possède pas d'autre
																			 * enfant pour le moment
																			 * , on le supprime ansi que selection à
																			 * laquelle il est lié
																			 */
							parentCriteriaHlpr.removeChild(rootID);
							sel2Bean.setSe2Cr2ID(null);
							sel2Bean.save();
						}
					} else {
						// On enleve le critere à supprimer de son groupe...
						crBeanHlpr.removeChild(paramID[i]);
						// puis on verifie si le groupe (parent) à d autres
						// enfants.
						Criteria2Bean parentCriteria = new Criteria2Bean(parentCritID, session);
						Criteria2Helper parentCriteriaHlpr = (Criteria2Helper) BasicHelper.factory(parentCriteria);
						Vector vChids = new Vector();
						vChids = parentCriteriaHlpr.getChildren();
						String Cardop = null;
						// on verifie si le parent est un pre-selection or
						try {
							Cardop = parentCriteria.getCr2CardOpe();
						} catch (FieldNotInitializedException ex) {
						}
						// A group left empty is removed unless it has a card operator (Cr2CardOpe
						// set).
						if ((vChids == null) || (vChids.size() == 0)) {
							if (Cardop == null) {// si le parent n a pas d
													// enfant et n est pas une
													// pre-selection or
								parentCriteriaHlpr.removeChild(parentCritID);
							}
						} else
							if (vChids.size() == 1) {// si le parent n'a qu'un
														// enfant
								String condition = null;
								try {
									condition = parentCriteria.getCr2Condition();
								} catch (FieldNotInitializedException ex) {
								}
								if (condition == null) {
									if (Cardop == null) {// si le parent
															// n'est pas une
															// pre-selection or
															// (card)
										// on reaffect son pere à son fils
										String childID = (String) vChids.firstElement();
										Criteria2Bean childCriteria = new Criteria2Bean(childID, session);
										childCriteria.setCr2ParentID(parentCriteria.getCr2ParentID());
										// The remaining child is re-parented and saved before its
										// old group is removed, so it is already attached to the
										// grandparent.
										childCriteria.save();
										parentCriteriaHlpr.removeChild(parentCritID);
									}
								}
							}
					}
			}
		} catch (FieldNotInitializedException ex) {
			// Failures are only logged, so criteria processed before the failure stay deleted.
			logger.error("[deleteCriteria] field not found", ex);
		} catch (java.lang.ClassNotFoundException ex) {
			logger.error("[deleteCriteria] class not found", ex);
		} catch (java.lang.InstantiationException ex) {
			logger.error("[deleteCriteria] instanciation", ex);
		} catch (java.lang.IllegalAccessException ex) {
			logger.error("[deleteCriteria] illegal access", ex);
		} catch (NoSuchMethodException ex) {
			logger.error("[deleteCriteria] no method", ex);
		}
	}

	/**
	 * Dégroupe le critère sélectionné : ses enfants sont rattachés à son parent.
	 */
	private void ungroupCriteria(FlRequest flRequest, FlContext context, DataDictionary dico, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		String paramCtrID = flRequest.getRequestParameterOrAttribute("CtrID");
		String paramRootFld = "Se2Cr2ID";
		String[] paramID = flRequest.getParameterValues("Cr2ID");

		if ((paramID == null) || (paramCtrID == null) || (paramRootFld == null)) {
			return;
		}
		// Ungrouping works on one criterion at a time; several IDs give TOOMANY.
		if (paramID.length > 1) {
			flRequest.setAttribute("ErrorID", "TOOMANY");
			return;
		}
		try {
			FieldBean fldBean = dico.getFieldByName(paramRootFld);
			String objSql = dico.getTable("id", fldBean.getFldObjID()).getObjSql();
			FrontlineLoadable containerBean = null;
			try {
				containerBean = (FrontlineLoadable) Class
						.forName("com.miriro.frontline." + objSql + "Bean").newInstance();
			} catch (ClassNotFoundException ex) {
				containerBean = (FrontlineLoadable) Class.forName(
						context.getContextParameter("CustomPackage") + "." + objSql + "Bean").newInstance();
			}
			containerBean.setSession(session);
			containerBean.populateFromID(paramCtrID);
			String rootID = null;
			try {
				rootID = (String) containerBean.getClass().getMethod("get" + paramRootFld, null)
						.invoke((Object) containerBean, null);
			} catch (InvocationTargetException ex) {
			}
			// The root has no parent to receive its children, so it is refused as ROOTSELECTED.
			if (paramID[0].equals(rootID)) {
				flRequest.setAttribute("ErrorID", "ROOTSELECTED");
				return;
			}
			Criteria2Bean grpBean = new Criteria2Bean(paramID[0], session);
			Criteria2Helper grpBeanHlpr = (Criteria2Helper) BasicHelper.factory(grpBean);
			Criteria2Bean parentBean = new Criteria2Bean(grpBean.getCr2ParentID(), session);
			Criteria2Helper parentHlpr = (Criteria2Helper) BasicHelper.factory(parentBean);
			if (parentBean == null) {
				return;
			}
			// Only a null children list counts as a leaf here and gives LEAFSELECTED.
			Vector grpChildID = grpBeanHlpr.getChildren();
			if (grpChildID == null) {
				flRequest.setAttribute("ErrorID", "LEAFSELECTED");
				return;
			}
			// The children are handed to the parent's helper before the group is deleted, so they
			// are attached to the parent before the group is removed.
			parentHlpr.setChildren(grpChildID);
			grpBean.delete();
		} catch (FieldNotInitializedException ex) {
			logger.error("[ungroupCriteria] field not found", ex);
		} catch (java.lang.ClassNotFoundException ex) {
			logger.error("[ungroupCriteria] class not found", ex);
		} catch (java.lang.InstantiationException ex) {
			logger.error("[ungroupCriteria] instanciation", ex);
		} catch (java.lang.IllegalAccessException ex) {
			logger.error("[ungroupCriteria] illegal access", ex);
		} catch (NoSuchMethodException ex) {
			logger.error("[ungroupCriteria] no method", ex);
		}
	}

}
