/*
 * Resolves a person ID and a form ID and stores them as the request attributes perID and formID.
 * The IDs come either from a code given as cplCode or from the FrpPersonID and FrpFormID
 * parameters. A code is the person's external ID plus one check character, a dash, then the form
 * sequence number plus one check character. Each half is looked up with listSummary and accepted
 * only when exactly one row matches, and any missing ID leads to "failure" with cause "1".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * To call this action, you can give either a CGU, or two fields,
 * FrpPersonID, FrpFormID
 */
public class FindFormPersAction extends Action {
  private static final Log logger = LogFactory.getLog(FindFormPersAction.class);

  public FindFormPersAction() {
  }

  @Override
public ActionDescription getDescription() {  return null;  }

  @Override
public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();
    HttpSession session = flRequest.getSession();

    // the request could carry a CGU
    String cplCode = request.getParameter("cplCode");

    String perID = null;
    String frmID = null;
    
    
    // A code equal to the message returned for M602D is treated as no code, so the two parameters
    // are used instead.
    if ((cplCode != null) && (!cplCode.equals(Utils.getMessage(session, "M602D",
            true, "<Code>")))) {
      // this is a CGU !
      // let's see what it looks like : perExternalID+checksum-frmSeqNum+checksum
      int pos = cplCode.indexOf("-");
      // Without a dash the code cannot be split, so the action fails at once with cause "1".
      if (pos < 0) {
        flRequest.setAttribute("cause", "1");
        return "failure";
      }
      String leftSide = cplCode.substring(0, pos);
      String rightSide = cplCode.substring(pos + 1);
      // The last character of each half is its checksum: "123X-45Y" gives external ID "123" with
      // check "X" and form number 45 with check "Y".
      String perExternalID = leftSide.substring(0, leftSide.length() - 1);
      String perExtIdChecksum = leftSide.substring(leftSide.length() - 1);
      String formNumberTxt = rightSide.substring(0, rightSide.length() - 1);
      String formNumberChecksum = rightSide.substring(rightSide.length() - 1);

      int formNumber = -1;

      // A non-numeric form number leaves formNumber at -1, and that value is used in the query.
      try {
        formNumber = Integer.parseInt(formNumberTxt);
      } catch (Exception exc) {
      }

      String[][] queryPer = { { "PerExternalID = "
              + Utils.formatToSQL(context, perExternalID),
              "PerExtIdChecksum = "
                      + Utils.formatToSQL(context, perExtIdChecksum) }, };
      String[] fieldsPer = { "PerID" };
      Vector listPer = PersonBean.listSummary(session, fieldsPer, queryPer);

      // Zero or several matching persons leave perID null, which ends in failure below.
      if ((listPer != null) && (listPer.size() == 1))
        perID = (String) ((Hashtable) listPer.elementAt(0)).get("PerID");

      // use listSummary to check cgu, and avoid exceptions
      String[][] queryForm = { { "FrmSeqNum = " + Integer.toString(formNumber),
              "FrmChecksum = "
                      + Utils.formatToSQL(context, formNumberChecksum) }, };
      String[] fieldsForm = { "FrmID" };
      Vector listForm = FormBean.listSummary(session, fieldsForm, queryForm);

      if ((listForm != null) && (listForm.size() == 1))
        frmID = (String) ((Hashtable) listForm.elementAt(0)).get("FrmID");
    } else {
      // didn't use cgu, use FrpPersonID and FrpFormID
      perID = request.getParameter("FrpPersonID");
      frmID = request.getParameter("FrpFormID");
    }

    if ((perID != null) && (frmID != null)) {
      // OK cool
      logger.debug("Cool formID:" + frmID + " perID:" + perID);
      flRequest.setAttribute("perID", perID);
      flRequest.setAttribute("formID", frmID);

      return "success";
    }

    flRequest.setAttribute("cause", "1");
    return "failure";
  }
}
