/*
 * Builds the grid rows for a success-rate dashboard from one SQL query over actors whose role
 * value is COMMERCIAL and whose ActDoneBus and ActCAWon are nonzero, ordered by ActCAWon
 * descending. Each row gets a link cell to the actor page labelled with civility and name, plus
 * display columns copied from the raw values with nulls replaced by zero, while running totals are
 * summed. A "Global" row built from those totals is inserted first. The whole list is also stored
 * in the session under "ofcCSRGraphSessionKey".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This class is action dashCommSuccessRateListAction
 * </p>
 */
public class DashCommSuccessRateListAction extends CustomListAction {

  // ------------------------------------------------- Instance Variables
  /**
   * Log
   */
  private static final Log logger = LogFactory.getLog(DashCommSuccessRateListAction.class);

  // ------------------------------------------------- Business Methods
  /**
   * @see com.miriro.frontline.controller.actions.CustomListAction#getFieldNames()
   */
  protected String[] getFieldNames() {
    // Labels are positional: each one names the column at the same index in getSQLFields.
    return new String[] { Utils.getMessage(_session, "F300B", false, true, "Commercial"),
        Utils.getMessage(_session, "M612A", false, true, "Abouties"), Utils.getMessage(_session, "M612B", false, true, "CA gagné"),
        Utils.getMessage(_session, "M612C", false, true, "Re Nb"), Utils.getMessage(_session, "M612D", false, true, "Re CA") };
  }

  /**
   * Execute the query and pass back a value object from which the desired report can be generated.
   * 
   * @return The results of executing the query as a vector of Hashtables
   */
  protected Vector getQueryResult() {
    Vector results = new Vector();
    DataDictionary dico = _context.getDataDictionary();
    // Column names are held in locals so that the select list, the keys array and the row lookups
    // below all use the same strings.
    String actID          = "ActID";
    String actCode        = "ActCode";
    String actCivID       = "ActCivID";
    String actName        = "ActName";
    String actFstName     = "ActFstName";
    String actCALost      = "ActCALost";
    String actCAWon       = "ActCAWon";
    String actWonBus      = "ActWonBus";
    String actDoneBus     = "ActDoneBus";
    String nbVol_com      = "ActVolWon";
    String pertVal_com      = "ActValWon";

    // keys lists the same columns in the same order as the select clause and is passed to listSQL
    // with the query.
    String[] keys         = { actID, actCode, actCivID, actName, actFstName, actCALost, actCAWon, actWonBus, actDoneBus, nbVol_com,
        pertVal_com };
    StringBuffer query = new StringBuffer();
    query.append("select " + actID + ", " + actCode + ", " + actCivID + ", " + actName + ", " + actFstName + ", " + actCALost + ","
        + " " + actCAWon + ", " + actWonBus + ", " + actDoneBus + ", " + nbVol_com + ", " + pertVal_com);

    // Joins Actor to MvaActRoles on ActID = MvaColID and MvaActRoles to RefValues on MvaText =
    // RefID, keeping only rows whose RefVal is COMMERCIAL.
    query.append(" from Actor, MvaActRoles, RefValues");
    query.append(" where " + actID + " = MvaColID");
    query.append(" and MvaText = RefID");
    query.append(" and RefVal = " + Utils.formatToSQL(_context, "COMMERCIAL"));
    // Actors with zero ActDoneBus or zero ActCAWon are left out of the list.
    query.append(" and " + actDoneBus + " <> 0 and " + actCAWon + " <> 0");
    query.append(" order by " + actCAWon + " desc");

    try {
      // On failure the error is logged and an empty vector is used, so only the Global row is
      // returned, with zero totals and zero rates.
      results = ActorBean.listSQL(_context, keys, query.toString());
    } catch (Exception e) {
      logger.error("Error retrieving actor success rate values", e);
      results = new Vector();
    }

    Iterator iter = results.iterator();
    Integer affWonTotal = 0;
    Integer affDoneTotal = 0;
    Float actCAWonTotal = 0F;
    Float actCALostTotal = 0F;
    while (iter.hasNext()) {
      Hashtable row = (Hashtable) iter.next();
       
      // The display name is the civility label and a space, then ActName; if the civility lookup
      // throws, only the name is used.
      StringBuffer commName = new StringBuffer();
      String actCivIDStr = (String) row.get("ActCivID");
      if (StringUtils.isNotEmpty(actCivIDStr)) {
        try {
          commName.append(dico.getRefDisp(_session, "PerCivID", actCivIDStr) + " ");
        } catch (Exception e) {
          // Si pb avec civilité, on ne rajoute rien devant le nom
        }
      }
      String actNameStr = (String) row.get("ActName");
      if (StringUtils.isNotEmpty(actNameStr)) {
        commName.append(actNameStr);
      }
       
      // Copies ActCode under the lowercase key "actCode", only when it is non-empty.
      String actCodeStr = (String) row.get("ActCode");
      if (StringUtils.isNotEmpty(actCodeStr)) {
        row.put("actCode", actCodeStr);
      }

      String actIDStr = (String) row.get("ActID");
      
      // The link cell is a four-element array of link URL, picture URL, link title and picture
      // title; both picture slots stay null, and the title is escaped with formatToJavascript.
      String[] linkArray = new String[4];
      linkArray[0] = _flRequest.computeURL("/read_actor.fl?id=" + actIDStr, true, true, true); // linkURL
      linkArray[1] = null; // picURL
      linkArray[2] = Utils.formatToJavascript(commName.toString()); // linkTitle
      linkArray[3] = null; // picTitle
      row.put("Comm", linkArray);

      // Values are read as Number so that intValue and floatValue work whatever numeric type
      // listSQL put in the row.
      Number actDoneBusTmp = (Number) row.get(actDoneBus);
      Number actWonBusTmp = (Number) row.get(actWonBus);
      Number actCALostTmp = (Number) row.get(actCALost);
      Number actCAWonTmp = (Number) row.get(actCAWon);
      Number nbVol       = (Number) row.get(nbVol_com);
      Number pertVal     = (Number) row.get(pertVal_com);
      
      // Null values are skipped, so they add nothing to the totals.
      if (actWonBusTmp != null) {
        affWonTotal = affWonTotal.intValue() + (actWonBusTmp).intValue();
      }
      if (actDoneBusTmp != null) {
        affDoneTotal = affDoneTotal.intValue() + (actDoneBusTmp).intValue();
      }
      if (actCAWonTmp != null) {
        actCAWonTotal += (actCAWonTmp).floatValue();
      }
      if (actCALostTmp != null) {
        actCALostTotal += (actCALostTmp).floatValue();
      }

      // Null display values become Integer 0; non-null ones keep the Number type they arrived
      // with.
      row.put("AffDone", actDoneBusTmp == null ? Integer.valueOf(0) : actDoneBusTmp);
      row.put("CAWon", actCAWonTmp == null ? Integer.valueOf(0) : actCAWonTmp);
      row.put("TauxVol", nbVol == null ? Integer.valueOf(0) : nbVol);
      row.put("TauxVal", pertVal == null ? Integer.valueOf(0) : pertVal);

    }

    Float globalCA      = actCAWonTotal + actCALostTotal; // CA global
    // Volume rate is won over done, e.g. 30 won of 120 done gives 30 / 120.0 * 100 = 25.0; a zero
    // denominator yields 0 instead of a float division by zero.
    Float tauxGlobalVol = affDoneTotal.intValue() == 0 ? 0F : affWonTotal.intValue() / affDoneTotal.floatValue() * 100; // Taux global en %
    // Value rate is won over won plus lost, e.g. 75000 won and 25000 lost give 75000 / 100000 *
    // 100 = 75.0.
    Float tauxGlobalVal = globalCA.floatValue() == 0 ? 0F : actCAWonTotal.floatValue() / globalCA * 100;  // Taux global valeur en %

    // Ajout de la ligne Global dans la grille.
    Hashtable row = new Hashtable();
    String[] linkArray = new String[4];
    // The Global row links to the criteria list with lc=OPPOR instead of an actor page.
    linkArray[0] = _flRequest.computeURL("/list_criteria.fl?lc=OPPOR", true, true, true); // linkURL
    linkArray[1] = null; // picURL
    linkArray[2] = Utils.getMessage(_session, "L0018", true, "Global");// linkTitle
    linkArray[3] = null; // picTitle
    row.put("Comm", linkArray);
    row.put("AffDone", affDoneTotal);
    row.put("CAWon", actCAWonTotal);
    row.put("TauxVol", tauxGlobalVol);
    row.put("TauxVal", tauxGlobalVal);
    // The raw columns are filled with the totals too; ActValWon and ActVolWon are set to 100,
    // while TauxVol and TauxVal hold the computed rates.
    row.put("ActCAWon", actCAWonTotal);
    row.put("ActCALost", actCALostTotal);
    row.put("ActWonBus", affWonTotal);
    row.put("ActDoneBus", affDoneTotal);
    row.put("ActValWon", new Float(100));
    row.put("ActVolWon", new Float(100));
    
    // Index 0 puts Global first, ahead of the ActCAWon ordering of the other rows.
    results.insertElementAt(row, 0);

    // The session attribute and the returned value are the same Vector object.
    _session.setAttribute("ofcCSRGraphSessionKey", results);

    return results;
  }

  /**
   * @see com.miriro.frontline.controller.actions.CustomListAction#getSQLFields()
   */
  protected String[] getSQLFields() {
    return new String[] { "Comm", "AffDone", "CAWon", "TauxVol", "TauxVal" };
  }

  /**
   * @see com.miriro.frontline.controller.actions.CustomListAction#getSQLFieldTypes()
   */
  protected String[] getSQLFieldTypes() {
    // Types follow getSQLFields in order: link, int, currency, float, float.
    return new String[] { GridData.FIELDTYPE_LINK, GridData.FIELDTYPE_INT, GridData.FIELDTYPE_CURR, GridData.FIELDTYPE_FLOAT,
        GridData.FIELDTYPE_FLOAT };
  }
}
