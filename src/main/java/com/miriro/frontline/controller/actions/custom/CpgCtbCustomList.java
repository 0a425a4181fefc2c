/*
 * Builds the rows of the contribution grid for one campaign. The campaign id from the request
 * filters the contribution query. Each row then gets a units or percentage label, a computed
 * amount, and department, delete and view link cells, and the sum of the amounts is stored in the
 * session. getSQLFields, getFieldWidths, getSQLFieldTypes and getFieldNames each return five
 * entries in the same column order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.ContributionBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CpgCtbCustomList extends CustomListAction {
  private static final Log logger = LogFactory.getLog(CpgCtbCustomList.class);

  /**
   * Returns a query-string fragment that starts with '&'; the id is URL-encoded and appended only
   * when it is non-empty, so id "12" gives "&gridName=CpgCtb&id=12".
   */
  @Override
  protected String getAjaxURLParams() {
    StringBuffer url = new StringBuffer();
    String id = _flRequest.getParameter("id");

    url.append("&gridName=CpgCtb");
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
    return "Contribution";
  }

  /**
   * Gets field sql names to list
   *
   * @return Table sql fields names
   */
  protected String[] getSQLFields() {
    return new String[] { "DelLink", "LookLink", "Dept", "UP", "Montant" };
  }

  /**
   * Gets query result
   *
   * @return Query result
   */
  protected Vector getQueryResult() {
    Vector ctrResult;
    CampaignBean campaign;
    float cpgCostPerUnit;
    int cpgNumberUnits;
    float cpgTotalBudget;
    float financement;

    // get campaign id
    String id = _flRequest.getParameter("id");
    // A missing id becomes empty, so the SQL condition and the CampaignBean constructor get a
    // string rather than null.
    if (id == null) {
      id = "";
    }

    // perform search
    String[] ctrKeys = {
        "CtbID",
        "CtbDeptID",
        "CtbDeptID:DptTitle",
        "CtbNumUnits",
        "CtbCrDt",
        "CtbType"
    };
    String[][] ctrQuery = {
      {"CtbCampID = " + Utils.formatToSQL(_context, id)}
    };
    // Sorts by department title, then newest creation date first within each department.
    String[] ctrOrderBy = {
        "CtbDeptID:DptTitle",
        "CtbCrDt DESC"
    };
    try {
      ctrResult = ContributionBean.listSummary(_context, ctrKeys, ctrQuery,
          ctrOrderBy);
    } catch (FrontlineException e) {
      // A failed query leaves an empty list instead of raising an error, so the grid shows no
      // rows.
      ctrResult = new Vector();
    }

    // get campaign data
    try {
      campaign = new CampaignBean(id, _context);
    } catch (Exception e) {
      // If the campaign cannot be loaded, the fetched contributions are dropped and the session
      // total is not updated.
      return new Vector();
    }
    // An uninitialized cost or unit count falls back to 0, which makes every unit- and
    // percentage-based amount 0.
    cpgCostPerUnit = 0;
    try {
      cpgCostPerUnit = campaign.getCpgCost();
    } catch (FieldNotInitializedException fnie) {
    }
    cpgNumberUnits = 0;
    try {
      cpgNumberUnits = campaign.getCpgUnitNo();
    } catch (FieldNotInitializedException fnie) {
    }
    // For example, a cost of 50 per unit over 200 units gives a budget of 10000, which is the base
    // for percentage contributions.
    cpgTotalBudget = cpgCostPerUnit * cpgNumberUnits;
    DecimalFormat moneyFormat = FlLocale.getInstance(_session).getDecimalFormat(
        "#,##0.##;- #,##0.##");

    // for each contribution
    financement = 0;
    for (int cnt = 0; cnt < ctrResult.size(); cnt ++) {
      try {
        Hashtable row;
        String ctbID;
        String ctbDeptID;
        String[] linkArray;
        Float numUnits;
        Integer type;
        float montant;
        StringBuffer fieldStr;

        // get row
        row = (Hashtable) ctrResult.elementAt(cnt);

        // compute financement
        numUnits = (Float) row.get("CtbNumUnits");
        type = (Integer) row.get("CtbType");
        montant = 0;
        fieldStr = new StringBuffer();
        // Unboxing a null type throws; the outer catch then skips the row, which is left without
        // UP or Montant and adds nothing to the total.
        switch (type) {
        // Unites
        case 0:
          // intValue truncates fractional units (2.7 counts as 2); with a cost of 50, 3 units give
          // 150 and a localized label such as "3 Unites".
          montant = numUnits.intValue() * cpgCostPerUnit;
          fieldStr.append(numUnits.intValue());
          fieldStr.append(" " + Utils.getMessage(_session, "L632A", "Unites"));
          break;
        // Pourcentage
        case 1:
          // A 10 percent contribution on a 10000 budget gives 10 * 10000 / 100 = 1000.
          montant = numUnits.intValue() * cpgTotalBudget / 100;
          fieldStr.append(numUnits.intValue());
          fieldStr.append(" %");
          break;
        default:
          // For any other type, the stored number is itself the amount, and it is shown with the
          // money pattern.
          montant = numUnits.floatValue();
          fieldStr.append(moneyFormat.format(numUnits.floatValue()));
          fieldStr.append(" ?");
          break;
        }
        financement += montant;
        row.put("UP", fieldStr.toString());
        row.put("Montant", new Float(montant));

        // get ids
        ctbID = (String) row.get("CtbID");
        ctbDeptID = (String) row.get("CtbDeptID");

        // set dept link
        linkArray = new String[4];
        // Each link cell is a four-element array: element 0 holds the target and element 2 the
        // display content, while 1 and 3 stay null.
        linkArray[0] = _flRequest.computeURL("/read_department.fl?id="
            + ctbDeptID, true, true, true);
        linkArray[1] = null;
        linkArray[2] = (String)row.get("CtbDeptID:DptTitle");
        linkArray[3] = null;
        row.put("Dept", linkArray);

        // set delete link
        linkArray = new String[4];
        // Deletion is a JavaScript call to deleteCtb with the contribution id in quotes; the
        // display content is an img tag.
        linkArray[0] = "javascript:deleteCtb('" + ctbID + "');";
        linkArray[1] = null;
        linkArray[2] = "<img src=\""
            + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\">";
        linkArray[3] = null;
        row.put("DelLink", linkArray);

        // set look link
        linkArray = new String[4];
        // Passes false as the second computeURL flag, unlike the department link.
        linkArray[0] = _flRequest.computeURL("/read_contribution.fl?id=" + ctbID,
            true, false, true);
        linkArray[1] = null;
        linkArray[2] = "<img src=\""
            + _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
        linkArray[3] = null;
        row.put("LookLink", linkArray);


      } catch (Exception e) {
        /* ignore */
      }
    }
    // Overwrites any total from an earlier call. The total counts only the rows that were
    // processed without an exception.
    _session.setAttribute("financement_CpgCtb", new Float(financement));

    return ctrResult;
  }

  protected String[] getFieldWidths() {
    return new String[] {
        "25",
        "25",
        "300",
        "210",
        "110"
    };
  }

  /**
   * The three LINK columns take the link arrays, STRING takes the UP label, and CURR takes the
   * Montant Float.
   */
  protected String[] getSQLFieldTypes() {
    return new String[] {
        "LINK",
        "LINK",
        "LINK",
        "STRING",
        "CURR"
    };
  }

  /**
   * The two icon columns have empty headers; the other headers are localized messages with
   * fallback text.
   */
  protected String[] getFieldNames() {
    return new String[] {
        "",
        "",
        Utils.getMessage(_session, "F2079", true, "Département"),
        Utils.getMessage(_session, "L634C", true, "Unités/Pourcentage"),
        Utils.getMessage(_session, "L6330", true, "Montant")
    };
  }
}
