/*
 * Builds the stage grid for one campaign. It loads the campaign's target count and lists the
 * stages in position order. For each stage it runs a separate categorization query and sums units
 * times invoice-line unit price into Charged, and it expresses the stage's estimated contacts as a
 * percentage of the campaign target in Part. The imputed and target totals are stored in the
 * session.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.CategorizationBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CpgStgCustomList extends CustomListAction {
  private static final Log logger = LogFactory.getLog(CpgStgCustomList.class);

  /**
   * Builds the same kind of fragment as the other grids, with gridName=CpgStg and the URL-encoded
   * id when one is present.
   */
  @Override
  protected String getAjaxURLParams() {
    StringBuffer url = new StringBuffer();
    String id = _flRequest.getParameter("id");

    url.append("&gridName=CpgStg");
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
    return "Stage";
  }

  /**
   * Gets field sql names to list
   *
   * @return Table sql fields names
   */
  protected String[] getSQLFields() {
    return new String[] { "StgTitle", "StgDateBeg", "Charged", "StgContactEst", "Part"};
  }

  /**
   * Gets query result
   *
   * @return Query result
   */
  protected Vector getQueryResult() {
    String id;
    CampaignBean campaign;
    int cpgTargetNo;
    float totalImputed;
    float totalTarget;

    // get campaign
    id = _flRequest.getParameter("id");
    if (id == null) {
      id = "";
    }
    try {
      campaign = new CampaignBean(id, _context);
    } catch (Exception e) {
      // If the campaign cannot be loaded, stages are never queried and the session totals are not
      // updated.
      return new Vector();
    }
    // An uninitialized target stays 0, which makes every Part 0 through the guard below.
    cpgTargetNo = 0;
    try {
      cpgTargetNo = campaign.getCpgTargetNo();
    } catch (FieldNotInitializedException fnie) {
    }

    // get stages
    totalImputed = 0;
    totalTarget = 0;
    String[] stgFields = {
        "StgID",
        "StgCpgID",
        "StgDateBeg",
        "StgContactEst",
        "StgTitle"
    };
    String[][] stgQuery = {
      {"StgCpgID = " + Utils.formatToSQL(_context, id)}
    };
    String[] stgOrder = {
        "StgPos ASC"
    };
    Vector stgResult;
    try {
      stgResult = StageBean.listSummary(_context, stgFields, stgQuery,
          stgOrder);
    } catch (FrontlineException e) {
      stgResult = new Vector();
    }
    for (int cnt = 0; cnt < stgResult.size(); cnt ++) {
      try {
        Hashtable row;
        String stgID;
        String[] ctnFields;
        String[][] ctnQuery;
        Vector ctnResults;
        float imputed;
        int target;
        float part;
        String[] linkArray;

        // for each stage
        row = (Hashtable) stgResult.elementAt(cnt);

        // get stage id
        stgID = (String) row.get("StgID");

        // get categorizations
        imputed = 0;
        ctnFields = new String[] {
            "CtnID",
            "CtnNumUnits",
            "CtnCampID",
            "CtnStageID",
            "CtnFactLn:IneUnitPrice"
        };
        // The conditions cover both the campaign id and this stage's id, each formatted with
        // formatToSQL.
        ctnQuery = new String[][] {
          {
          "CtnCampID = " + Utils.formatToSQL(_context, id),
          "CtnStageID = " + Utils.formatToSQL(_context, stgID)
          }
        };
        try {
          ctnResults = CategorizationBean.listSummary(_context, ctnFields,
              ctnQuery);
        } catch (FrontlineException e) {
          ctnResults = new Vector();
        }
        for (int cnt2 = 0; cnt2 < ctnResults.size(); cnt2 ++) {
          Hashtable row2;
          int numUnits;
          float unitPrice;

          row2 = (Hashtable) ctnResults.elementAt(cnt2);
          // Both values are parsed from their text. A missing value, or a unit count whose text
          // has a decimal point such as "3.0", zeroes both numbers, so that line adds nothing.
          try {
            numUnits = Integer.parseInt(row2.get("CtnNumUnits").toString());
            unitPrice = Float.parseFloat(row2.get("CtnFactLn:IneUnitPrice").toString());
          } catch (Exception e) {
            numUnits = 0;
            unitPrice = 0;
          }
          // For example, 3 units at 12.5 add 37.5 to this stage's imputed amount.
          imputed += numUnits * unitPrice;
        }

        // get target
        try {
          // A null or non-Integer estimate counts as 0 for both Part and the target total.
          target = ((Integer) row.get("StgContactEst")).intValue();
        } catch (Exception e) {
          target = 0;
        }

        // compute part
        part = cpgTargetNo == 0 ? 0 : (float) target / cpgTargetNo * 100;

        // set link
        linkArray = new String[4];
        // The title text is read before the StgTitle value is replaced by the link array.
        linkArray[0] = _flRequest.computeURL("/read_stage.fl?id=" + stgID);
        linkArray[1] = null;
        linkArray[2] = (String) row.get("StgTitle");
        linkArray[3] = null;
        row.put("StgTitle", linkArray);
        row.put("Charged", new Float(imputed));
        row.put("Part", new Float(part));
        // A stage that threw earlier in this loop body adds to neither total.
        totalImputed += imputed;
        totalTarget += target;

      } catch (Exception e) {
        /* ignore */
      }
    }
    // Both totals are stored as Floats and replace any values from an earlier call.
    _session.setAttribute("totalImputed_CpgStg",
        new Float(totalImputed));
    _session.setAttribute("totalTarget_CpgStg",
        new Float(totalTarget));

    return stgResult;
  }

  protected String[] getSQLFieldTypes() {
    return new String[] {
        "LINK",
        "DATE",
        "CURR",
        "INT",
        "FLOAT"
    };
  }

  protected String[] getFieldNames() {
    return new String[] {
        Utils.getMessage(_session, "L3046", true, "Etape"),
        Utils.getMessage(_session, "F2002", true, "Date début"),
        Utils.getMessage(_session, "L6333", true, "Imputé"),
        Utils.getMessage(_session, "F2006", true, "Cible"),
        Utils.getMessage(_session, "L632F", true, "Part")
    };
  }
}
