/*
 * Lists people from the directory, filtered by a name fragment, a company id, both or neither, and
 * ordered by PerName in every case. The header labels depend on the typ request value. Widths and
 * SQL fields describe nine columns, and only the per labels have nine entries to go with them.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to list directory.
 * The list is customized a bit in order to give to the user the opportunity to
 * search by name, optionally within a company
 */
public class AnnuaireListCustom extends CustomListAction {

    private static final Log logger = LogFactory.getLog(AnnuaireListCustom.class);

    private boolean all = false;

    /**
     * Returns the column labels
     *
     */
    protected String[] getFieldNames() {
        // per gives nine raw column keys; jour and act both give the same two localized labels;
        // any other value, including none, gives no labels.
        final String typ = _flRequest.getRequestParameterOrAttribute("typ");
        final String[] list;
        if ("per".equals(typ)) {
            list = new String[] {"Nom", "Societe", "A", "CC", "Bcc", "teldirect", "telstd",
                    "mobile", "mail"};
        } else if ("jour".equals(typ)) {
            list = new String[] {
                    Utils.getMessage(_session, "F608C", false, true, "Page"),
                    Utils.getMessage(_session, "L64A3", false, true, "Nb visiteurs")};
        } else if ("act".equals(typ)) {
            list = new String[] {
                    Utils.getMessage(_session, "F608C", false, true, "Page"),
                    Utils.getMessage(_session, "L64A3", false, true, "Nb visiteurs")};
        } else {
            list = new String[0];
        }
        return list;
    }

    /**
     * Returns the width of fields.
     */
    protected String[] getFieldWidths() {
        // Nine widths, one per column of getSQLFields.
        return new String[] {"20%", "20%", "5%", "5%", "5%", "15%", "15%", "15%", "15%"};
    }

    /**
     * Returns the column we can sort on
     */
    protected boolean[] getColumnSorting() {
        return new boolean[] {false, false, false, false};
    }

    /**
     * Returns the listed object
     *
     */
    protected String getListObject() {
        return "Annuaire";
    }

    /**
     * Returns the list of result
     *
     */
    protected Vector getQueryResult() {
        FlContext context = getContext();
        context.getDataDictionary();
        String gridName = (String) _params.get("gridName");

        // Read as plain request parameters; null and the empty string both mean no filter.
        String name = _flRequest.getParameter("name");
        String corpid = _flRequest.getParameter("corpid");

        // Field ids
        String[] keys = new String[]{"PerCivID:Val", "PerID", "PerName", "PerFstName", "PerEntID",
                "PerEntID:EntCorpName", "PerMail", "PerEntID:EntPhone", "PerPhone", "PerMobile",
                "PerMail"};
        Vector results = new Vector();

        if (name != null && !("".equals(name))) {

            String[][] query;
            // Each inner array is one condition group, and each group also requires the company
            // id. Both groups use the same name fragment, once as %name% and once with a leading
            // space. Example: name "dup" gives the patterns %dup% and " %dup%".
            if (corpid != null && !(("").equals(corpid))) {
                query = new String[][]{
                        {"PerName like " + Utils.formatToSQL(context, "%" + name + "%"),
                                "PerEntID = " + Utils.formatToSQL(context, corpid)},
                        {"PerName like " + Utils.formatToSQL(context, " %" + name + "%"),
                                "PerEntID = " + Utils.formatToSQL(context, corpid)}};
            } else {
                query = new String[][]{
                        {"PerName like " + Utils.formatToSQL(context, "%" + name + "%")},
                        {"PerName like " + Utils.formatToSQL(context, " %" + name + "%")}};
            }
            try {
                // Any exception, not only a FrontlineException, leaves an empty list, so a failed
                // search looks the same as no match.
                results = PersonBean.listSummary(_flRequest.getContext(), keys, query,
                        new String[]{"PerName"});
            } catch (Exception e) {
                results = new Vector();
            }
        } else if (corpid != null && !(("").equals(corpid))) {
            String[][] query;
            query = new String[][]{{"PerEntID = " + Utils.formatToSQL(context, corpid)}};
            try {
                results = PersonBean.listSummary(_flRequest.getContext(), keys, query,
                        new String[]{"PerName"});
            } catch (Exception e) {
                results = new Vector();
            }
        } else {
            // No filter: every person, still ordered by PerName.
            try {
                results = PersonBean.listSummary(_flRequest.getContext(), keys,
                        new String[]{"PerName"});
            } catch (Exception e) {
                results = new Vector();
            }
        }

        return results;
    }

    /**
     * Returns the list of the Fields
     */
    protected String[] getSQLFields() {

        // Nine columns in the order of the per labels Nom, Societe, A, CC, Bcc, teldirect, telstd,
        // mobile, mail; the A, CC, Bcc and mail columns all read PerMail.
        return new String[]{"PerName", "PerEntID:EntCorpName", "PerMail", "PerMail", "PerMail",
                "PerEntID:EntPhone", "PerPhone", "PerMobile", "PerMail"};
    }
}
