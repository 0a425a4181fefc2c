/*
 * Builds the expense-category grid for one campaign. Rows come from a query filtered by the
 * campaign id. Each row's poste id is replaced by its display text, delete and view links are
 * added, the family is resolved through the data dictionary, and a budget equal to quantity times
 * unit price is computed. The sum of the budgets is stored in the session, and the eight column
 * arrays share one positional order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.ExpenseCategoryBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CpgExcCustomList extends CustomListAction {
  private static final Log logger = LogFactory.getLog(CpgExcCustomList.class);

  /**
   * Builds the same kind of fragment as the other grids, with gridName=CpgExc and the URL-encoded
   * id when one is present.
   */
  @Override
  protected String getAjaxURLParams() {
    StringBuffer url = new StringBuffer();
    String id = _flRequest.getParameter("id");

    url.append("&gridName=CpgExc");
    if (id != null && !id.equals("")) {
      url.append("&id=" + Utils.urlEncode(_context, id));
    }

    return url.toString();
  }

  /**
   * Gets bean name
   *
   * @return Bean name
   */
  protected String getListObject() {
    return "ExpenseCategory";
  }

  /**
   * Gets field sql names to list
   *
   * @return Table sql fields names
   */
  protected String[] getSQLFields() {
    return new String[] { "DelLink", "LookLink", "ExcDesc", "ExcPosteID", "Famille", "ExcQuant", "ExcUnitP", "Budget" };
  }

  /**
   * Gets query result
   *
   * @return Query result
   */
  protected Vector getQueryResult() {
    Vector excResult;
    float excBudget;

    // get data dictionary
    DataDictionary dico = _context.getDataDictionary();

    // get campaign id
    String id = _flRequest.getParameter("id");
    if (id == null) {
      id = "";
    }

    // perform search
    String[] excKeys = {
        "ExcID",
        "ExcPosteID",
        "ExcQuant",
        "ExcUnitP",
        "ExcCrDt",
        "ExcDesc"
    };
    String[][] excQuery = {
      {"ExcCampID = " + Utils.formatToSQL(_context, id)}
    };
    // Sorts by poste id, then newest creation date first.
    String[] excOrderBy = {
        "ExcPosteID",
        "ExcCrDt DESC"
    };
    try {
      excResult = ExpenseCategoryBean.listSummary(_context, excKeys, excQuery,
          excOrderBy);
    } catch (FrontlineException e) {
      excResult = new Vector();
    }

    // for each expense category
    String refTe2 = "";
    excBudget = 0;
    for (int cnt = 0; cnt < excResult.size(); cnt++) {
      try {
        Hashtable row;
        String excID;
        String excPosteID;
        String[] linkArray;
        Integer quant;
        Float unitP;
        float montant;

        // get row
        row = (Hashtable) excResult.elementAt(cnt);
        // The raw poste id is kept because the row value is overwritten with its display text, and
        // the family lookup below needs the raw id.
        excPosteID = (String) row.get("ExcPosteID");

        // get position
        try {
          // If the lookup fails, the column shows an empty string and the rest of the row is still
          // processed.
          row.put("ExcPosteID", dico.getRefDisp(_session, "Pst", "Te1",
              excPosteID));
        } catch (Exception e) {
          row.put("ExcPosteID", "");
        }

        // get id
        excID = (String) row.get("ExcID");

        // set delete link
        linkArray = new String[4];
        linkArray[0] = "javascript:deleteExc('" + excID + "');";
        linkArray[1] = null;
        linkArray[2] = "<img src=\""
            + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\">";
        linkArray[3] = null;
        row.put("DelLink", linkArray);

        // set look link
        linkArray = new String[4];
        // The view link carries the campaign id as initIntCpgID, URL-encoded; the expense id is
        // appended as it is.
        linkArray[0] = _flRequest.computeURL("/read_expensecategory.fl?id="
            + excID + "&initIntCpgID=" + Utils.urlEncode(_context, id));
        linkArray[1] = null;
        linkArray[2] = "<img src=\""
            + _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
        linkArray[3] = null;
        row.put("LookLink", linkArray);

        // get position details
        try {
          // Resolves the family in two steps: the poste reference's Te2 display value is used as a
          // code to find a Ptf reference id, and that id's Te1 display is shown. Any failure
          // leaves Famille empty.
          refTe2 = (String) dico.getRefDisp(_session, "Pst", "Te2",
              excPosteID);
          refTe2 = dico.getRefIdByCode("Ptf", "Te1", refTe2);
          row.put("Famille", dico.getRefDisp(_session, "Ptf", "Te1",
              refTe2));
        } catch (Exception e) {
          row.put("Famille", "");
        }

        // compute budget
        quant = (Integer) row.get("ExcQuant");
        unitP = (Float) row.get("ExcUnitP");
        montant = quant.intValue() * unitP.floatValue();
        row.put("Budget", new Float(montant));
        excBudget += montant;

      } catch (Exception e) {
        /* ignore */
      }
    }
    // Stores the total for this call in the session, replacing any earlier value.
    _session.setAttribute("excBudget_CpgExc", new Float(excBudget));

    return excResult;
  }

  /**
   * Gets fields widths
   *
   * @return Field widths
   */
  protected String[] getFieldWidths() {
    // The widths are percentages that add up to 100.
    return new String[] {
        "4%",
        "4%",
        "20%",
        "15%",
        "18%",
        "11%",
        "14%",
        "14%"
    };
  }

  /**
   * Gets fields types
   *
   * @return Field types
   */
  protected String[] getSQLFieldTypes() {
    return new String[] {
        "LINK",
        "LINK",
        "STRING",
        "STRING",
        "STRING",
        "INT",
        "CURR",
        "CURR"
    };
  }

  /**
   * Gets fields names
   *
   * @return Field names
   */
  protected String[] getFieldNames() {
    return new String[] {
        "",
        "",
        Utils.getMessage(_session, "L2007", true, "Description"),
        Utils.getMessage(_session, "F60E4", true, "Poste"),
        Utils.getMessage(_session, "F6030", true, "Famille"),
        Utils.getMessage(_session, "F6101", true, "Qté"),
        Utils.getMessage(_session, "F2043", true, "Prix Unitaire"),
        Utils.getMessage(_session, "L2009", true, "Budget")
    };
  }

}
