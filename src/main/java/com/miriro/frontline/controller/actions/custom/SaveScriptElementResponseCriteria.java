package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.CriteriaBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ScriptElementTransitionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ActionClass <code>SaveScriptElementResponseCriteria</code> to save the filter applied on a key of
 * <code> scriptElementTransition</code>
 */
public class SaveScriptElementResponseCriteria extends Action {

  private static final Log logger = LogFactory.getLog(SaveScriptElementResponseCriteria.class);

  /**
   * Saves the criteria tree (a parent node with a criteria on SerLseID and a user criteria) and
   * links it to the script element transition.
   * 
   * @param params The action parameters
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   * @return the forward name
   * 
   * @exception Exception if business logic throws an exception
   */
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
      throws Exception {

    FlRequest flRequest = new FlRequest(request);

    HttpSession session = flRequest.getSession();

    // Resolve the context
    FlContext context = flRequest.getContext();
    DataDictionary dico = context.getDataDictionary();

    // Extract the required request parameters
    String parentID = Utils.getRequestParameter(context, request, "parentID");
    Utils.getRequestParameter(context, request, "GrpID");
    Utils.getRequestParameter(context, request, "RootFld");
    String pCtrID = Utils.getRequestParameter(context, request, "CtrID");

    CriteriaBean criParentBean = null;
    // Slot 0 holds the criterion on SerLseID and slot 1 holds the user criterion. If an existing
    // parent has several other children, the last one read fills slot 1.
    CriteriaBean[] hCriBean = new CriteriaBean[2];
    Vector criChx = null;

    String[] myParams = Utils.translateParameterValues(context, request
        .getParameterValues("CriChx"));
    Vector newValues = new Vector();
    for (int i = 0; i < myParams.length; i++) {
      newValues.addElement(myParams[i].trim());
    }

    // A single CriChx value is treated as a ";"-separated list, so "A;B" becomes two values.
    // Several posted values are kept as they are.
    if (newValues.size() == 1) {
      newValues = Utils.explodeList((String) newValues.elementAt(0), ";");
    }

    int i;
    String param;
    Vector values = new Vector();
    // Empty strings are dropped, so "A;;B" yields only A and B.
    for (i = 0; i < newValues.size(); i++) {
      param = (String) newValues.elementAt(i);
      if (param != null && !"".equals(param)) {
        values.addElement(param);
      }
    }

    // An empty selection is stored as null rather than as an empty vector.
    if (values.size() == 0) {
      criChx = null;
    } else {
      criChx = values;
    }

    // With a parentID, the existing children are reused and updated in place instead of being
    // duplicated. A child that cannot be loaded is skipped silently. A parent that cannot be
    // loaded leaves criParentBean null, so a new tree is built.
    if (parentID != null) {

      try {
        criParentBean = new CriteriaBean(parentID, session);
        Vector children = criParentBean.getChildren();
        for (int k = 0; k < children.size(); k++) {
          try {
            CriteriaBean criBean = new CriteriaBean((String) children.elementAt(k), session);
            String fldSql = dico.getFieldByID(criBean.getCriFldID()).getFldSql();
            if ("SerLseID".equalsIgnoreCase(fldSql)) {
              hCriBean[0] = criBean;
            } else {
              hCriBean[1] = criBean;
            }
          } catch (Exception ex) {
          }
        }
      } catch (Exception ex) {
      }
    }
    // Create a parent node
    if (criParentBean == null) {

      // The new parent is saved before its children so that its getCriID is available for
      // setCriParentID.
      criParentBean = new CriteriaBean(session);
      criParentBean.setCriFobID(dico.getTable("sql", "ScriptElementResponse").getObjID());
      criParentBean.setCriAnd(true);

      criParentBean.save();
    }

    FieldBean fldBean = null;

    // populate Criteria with mandatory Criteria on LseID
    fldBean = dico.getFieldByName("SerLseID");
    // This criterion always compares with "=" against the single LseID request value, whatever the
    // user chose.
    if (hCriBean[0] == null) {
      hCriBean[0] = new CriteriaBean(session);
    }

    // Set the bean properties we are going to update
    hCriBean[0].setCriParentID(criParentBean.getCriID());
    hCriBean[0].setCriOpe(dico.getRefIdByCode("CriOpe", "="));
    hCriBean[0].setCriFobID(fldBean.getFldObjID());
    hCriBean[0].setCriFldID(fldBean.getFldID());
    hCriBean[0].setCriChx(new Vector(Arrays
        .asList(new String[] {Utils.getRequestParameter(context, request, "LseID")})));

    // Perform the insert processing
    hCriBean[0].save();

    // populate and save Criteria as usual
    if (hCriBean[1] == null) {
      // Operator, negation, object and field come straight from the request. Only "true" sets
      // CriNot.
      hCriBean[1] = new CriteriaBean(session);
    }

    // Set the bean properties we are going to update
    hCriBean[1].setCriParentID(criParentBean.getCriID());
    hCriBean[1].setCriOpe(Utils.getRequestParameter(context, request, "CriOpe"));
    hCriBean[1].setCriNot("true".equals(Utils.getRequestParameter(context, request, "CriNot")));
    hCriBean[1].setCriFobID(Utils.getRequestParameter(context, request, "CriFobID"));
    hCriBean[1].setCriFldID(Utils.getRequestParameter(context, request, "CriFldID"));
    hCriBean[1].setCriChx(criChx);

    // Perform the insert processing
    hCriBean[1].save();

    logger.debug("Createur :" + pCtrID);
    // The transition is loaded by the CtrID value and pointed at the parent node, through which
    // the whole criteria tree is reached.
    ScriptElementTransitionBean SceTBean = new ScriptElementTransitionBean(pCtrID, context);
    SceTBean.setSetCriSerID(criParentBean.getID());
    SceTBean.save();

    return "success_html";
  }

  @Override
  public ActionDescription getDescription() {

    return null;
  }
}
