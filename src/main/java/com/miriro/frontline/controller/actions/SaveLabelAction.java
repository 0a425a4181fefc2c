/*
 * Creates or updates the texts of one label code in every language. If CodeMsg is blank and
 * MsgType is given, the code finds the highest existing code that starts with the type, reads its
 * hexadecimal suffix, and adds one to get the new code. Then, for each language in the LblCodeLng
 * reference list, it reads Label_<lang> and LabelMore_<lang> and creates, updates or deletes the
 * Label rows for that code and language. Finally it reloads the message manager and puts the code
 * into the request attribute "Code".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LabelBean;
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
 * Action that saves label
 */
public class SaveLabelAction extends Action {
    private static final Log logger = LogFactory.getLog(SaveLabelAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

        HttpSession session = flRequest.getSession();

        String msgCode = flRequest.getParameter("CodeMsg");
        // An empty CodeMsg is treated like a missing one, so the creation branch runs.
        if ("".equals(msgCode))
            msgCode = null;
        // newCode stays null when an existing code is edited; it is set only when a code is
        // generated.
        String newCode = null;
        if (msgCode == null) {
            // Création
            String msgType = flRequest.getParameter("MsgType");
            // Without MsgType there is nothing to build a code from. msgCode stays null, so no
            // label is written, but the reload and the "Code" attribute below still happen.
            if (msgType != null) {
                Vector msgs = new Vector();
                // There are three ways to find the highest code. Oracle and DB2 compute a numeric
                // sort key in SQL, and other databases sort the code string in descending order.
                if (context.isDbOracle()) {
                    String[] fields = {"LblCodeMsg", "ToOrder"};

                    StringBuffer strQuery = new StringBuffer();

                    // The second column turns characters 2 to 5 of LblCodeMsg into a number. Each
                    // character is lower-cased, a to f are mapped to 10 to 15 and any other
                    // character goes through TO_NUMBER, with weights of 4096, 256, 16 and 1. For
                    // example, "M00aF" gives 0*4096 + 0*256 + 10*16 + 15 = 175.
                    strQuery.append("SELECT LblCodeMsg, ");
                    strQuery.append("16 * 16 * 16 * (CASE WHEN LOWER(SUBSTR(LblCodeMsg, 2, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "f"));
                    strQuery.append(" THEN 15 WHEN LOWER(SUBSTR(LblCodeMsg, 2, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "e"));
                    strQuery.append(" THEN 14 WHEN LOWER(SUBSTR(LblCodeMsg, 2, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "d"));
                    strQuery.append(" THEN 13 WHEN LOWER(SUBSTR(LblCodeMsg, 2, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "c"));
                    strQuery.append(" THEN 12 WHEN LOWER(SUBSTR(LblCodeMsg, 2, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "b"));
                    strQuery.append(" THEN 11 WHEN LOWER(SUBSTR(LblCodeMsg, 2, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "a"));
                    strQuery.append(" THEN 10 ELSE TO_NUMBER(LOWER(SUBSTR(LblCodeMsg, 2, 1))) END) ");
                    strQuery.append(" + ");
                    strQuery.append("16 * 16 * (CASE WHEN LOWER(SUBSTR(LblCodeMsg, 3, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "f"));
                    strQuery.append(" THEN 15 WHEN LOWER(SUBSTR(LblCodeMsg, 3, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "e"));
                    strQuery.append(" THEN 14 WHEN LOWER(SUBSTR(LblCodeMsg, 3, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "d"));
                    strQuery.append(" THEN 13 WHEN LOWER(SUBSTR(LblCodeMsg, 3, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "c"));
                    strQuery.append(" THEN 12 WHEN LOWER(SUBSTR(LblCodeMsg, 3, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "b"));
                    strQuery.append(" THEN 11 WHEN LOWER(SUBSTR(LblCodeMsg, 3, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "a"));
                    strQuery.append(" THEN 10 ELSE TO_NUMBER(LOWER(SUBSTR(LblCodeMsg, 3, 1))) END) ");
                    strQuery.append(" + ");
                    strQuery.append("16 * (CASE WHEN LOWER(SUBSTR(LblCodeMsg, 4, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "f"));
                    strQuery.append(" THEN 15 WHEN LOWER(SUBSTR(LblCodeMsg, 4, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "e"));
                    strQuery.append(" THEN 14 WHEN LOWER(SUBSTR(LblCodeMsg, 4, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "d"));
                    strQuery.append(" THEN 13 WHEN LOWER(SUBSTR(LblCodeMsg, 4, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "c"));
                    strQuery.append(" THEN 12 WHEN LOWER(SUBSTR(LblCodeMsg, 4, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "b"));
                    strQuery.append(" THEN 11 WHEN LOWER(SUBSTR(LblCodeMsg, 4, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "a"));
                    strQuery.append(" THEN 10 ELSE TO_NUMBER(LOWER(SUBSTR(LblCodeMsg, 4, 1))) END) ");
                    strQuery.append(" + ");
                    strQuery.append("(CASE WHEN LOWER(SUBSTR(LblCodeMsg, 5, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "f"));
                    strQuery.append(" THEN 15 WHEN LOWER(SUBSTR(LblCodeMsg, 5, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "e"));
                    strQuery.append(" THEN 14 WHEN LOWER(SUBSTR(LblCodeMsg, 5, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "d"));
                    strQuery.append(" THEN 13 WHEN LOWER(SUBSTR(LblCodeMsg, 5, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "c"));
                    strQuery.append(" THEN 12 WHEN LOWER(SUBSTR(LblCodeMsg, 5, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "b"));
                    strQuery.append(" THEN 11 WHEN LOWER(SUBSTR(LblCodeMsg, 5, 1)) = ");
                    strQuery.append(Utils.formatToSQL(context, "a"));
                    strQuery.append(" THEN 10 ELSE TO_NUMBER(LOWER(SUBSTR(LblCodeMsg, 5, 1))) END) ");
                    strQuery.append("FROM Label ");
                    // Only codes that start with msgType are considered. Character 1 is skipped by
                    // the key, which fits a one-character type followed by four hex digits.
                    strQuery.append("WHERE LblCodeMsg LIKE ");
                    strQuery.append(Utils.formatToSQL(context, msgType + "%"));
                    // ORDER BY 2 DESC sorts on the computed key, so the first row holds the
                    // numerically highest code whatever the case of its letters.
                    strQuery.append(" ORDER BY 2 DESC");

                    // Liste de labels
                    msgs = LabelBean.listSQL(session, fields, strQuery.toString());

                } else if (context.isDbDB2()) {
                    String[] keys = {"LblCodeMsg", "ToOrder"};
                    StringBuffer sqlQuery = new StringBuffer();

                    sqlQuery.append("SELECT LblCodeMsg , ");
                    // The DB2 query uses the same weights, but with a simple CASE on the
                    // lower-cased character and integer() for digits.
                    sqlQuery.append("16 * 16 * 16 * (CASE LOWER(SUBSTR(LblCodeMsg, 2, 1)) WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "f"));
                    sqlQuery.append(" THEN 15 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "e"));
                    sqlQuery.append(" THEN 14 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "d"));
                    sqlQuery.append(" THEN 13 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "c"));
                    sqlQuery.append(" THEN 12 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "b"));
                    sqlQuery.append(" THEN 11 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "a"));
                    sqlQuery.append(" THEN 10 ELSE integer(lower(substr(LblCodeMsg, 2, 1))) END) ");
                    sqlQuery.append("+ 16 * 16 * (CASE lower(substr(LblCodeMsg, 3, 1)) WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "f"));
                    sqlQuery.append(" THEN 15 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "e"));
                    sqlQuery.append(" THEN 14 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "d"));
                    sqlQuery.append(" THEN 13 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "c"));
                    sqlQuery.append(" THEN 12 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "b"));
                    sqlQuery.append(" THEN 11 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "a"));
                    sqlQuery.append(" THEN 10 ELSE integer(lower(substr(LblCodeMsg, 3, 1))) END) ");
                    sqlQuery.append("+ 16 * (CASE lower(substr(LblCodeMsg, 4, 1)) WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "f"));
                    sqlQuery.append(" THEN 15 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "e"));
                    sqlQuery.append(" THEN 14 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "d"));
                    sqlQuery.append(" THEN 13 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "c"));
                    sqlQuery.append(" THEN 12 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "b"));
                    sqlQuery.append(" THEN 11 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "a"));
                    sqlQuery.append(" THEN 10 ELSE integer(lower(substr(LblCodeMsg, 4, 1))) END) ");
                    sqlQuery.append("+ (CASE lower(substr(LblCodeMsg, 5, 1)) WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "f"));
                    sqlQuery.append(" THEN 15 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "e"));
                    sqlQuery.append(" THEN 14 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "d"));
                    sqlQuery.append(" THEN 13 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "c"));
                    sqlQuery.append(" THEN 12 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "b"));
                    sqlQuery.append(" THEN 11 WHEN ");
                    sqlQuery.append(Utils.formatToSQL(context, "a"));
                    sqlQuery.append(" THEN 10 ELSE integer(lower(substr(LblCodeMsg, 5, 1))) END) ");
                    sqlQuery.append("FROM Label ");
                    sqlQuery.append("WHERE LblCodeMsg LIKE ");
                    sqlQuery.append(Utils.formatToSQL(context, msgType + "%"));
                    sqlQuery.append("ORDER BY 2 DESC");

                    // DB2 rows are fetched through BasicBean.listSQL with the context instead of
                    // the session.
                    msgs = BasicBean.listSQL(context, keys, sqlQuery.toString());
                } else {
                    // Other databases get only the code column, sorted as text in descending
                    // order, and the first row is taken as the highest.
                    String[][] query = {{"LblCodeMsg like " + Utils.formatToSQL(context, msgType + "%")}};
                    String[] fields = {"LblCodeMsg"};
                    String[] orderBy = {"LblCodeMsg DESC"};

                    // Liste de labels
                    msgs = LabelBean.listSummary(session, fields, query, orderBy);
                }
                // Example: if the highest code is "M00AF", the suffix "00AF" is 175 and the next
                // is 176, which is "B0". Padding gives "0000B0", keeping the last four characters
                // gives "00B0", and the new code is "M00B0". If the type has no codes yet, the new
                // code is the type followed by "0000".
                if (msgs != null && msgs.size() > 0) {
                    String lastCode = (String) ((Hashtable) msgs.firstElement()).get("LblCodeMsg");
                    String lastNumHex = lastCode.substring(1);
                    // parseInt with radix 16 accepts both upper-case and lower-case hex digits.
                    // Only the first row is read, since the query order puts the highest code
                    // there.
                    int lastNum = Integer.parseInt(lastNumHex, 16);
                    int nextNum = lastNum + 1;
                    String nextNumHex = "0000" + Integer.toHexString(nextNum).toUpperCase();
                    // Keeping the last four characters pads short values with zeros. A value of
                    // 0x10000 or more keeps only its four lowest digits.
                    nextNumHex = nextNumHex.substring(nextNumHex.length() - 4);
                    msgCode = msgType + nextNumHex;
                } else
                    msgCode = msgType + "0000";
                // on en a besoin pour la suite
                newCode = msgCode;
            } else
                msgCode = null;
        }
        // The code below runs for both a posted code and a generated one.
        if (msgCode != null) {
            // on a le code message
            Vector lngs = dico.getRefList(session, "LblCodeLng");
            for (int i = 0; i < lngs.size(); i++) {
                Vector lngCouple = (Vector) lngs.elementAt(i);
                String lngId = (String) lngCouple.elementAt(0);
                String lngGivenLabel = flRequest.getParameter("Label_" + lngId);
                String lngGivenLabelMore = flRequest.getParameter("LabelMore_" + lngId);
                // on va chercher le label correspondant au code (vu qu'on
                // pourrait avoir deux occurrence)
                String[][] query = {{"LblCodeMsg = " + Utils.formatToSQL(context, msgCode),
                        "LblCodeLng = " + Utils.formatToSQL(context, lngId)}};
                Vector lbls = LabelBean.list(session, query);
                // A label that is non-blank after trimming creates or updates the row. A missing
                // or blank label deletes every row for this code and language.
                if (lngGivenLabel != null && !"".equals(lngGivenLabel.trim())) {
                    if (lbls == null || lbls.size() == 0) {
                        // Nouveau Label
                        LabelBean myLbl = new LabelBean(session);
                        myLbl.setLblCodeLng(lngId);
                        myLbl.setLblCodeMsg(msgCode);
                        myLbl.setLblLabel(lngGivenLabel);
                        myLbl.setLblLabelMore(lngGivenLabelMore);
                        // AccessDeniedException and FrontlineException on save are caught, so the
                        // remaining languages are still processed.
                        try {
                            // on le sauvegarde
                            myLbl.save();
                        } catch (AccessDeniedException ade) {
                        } catch (FrontlineException fle) {
                        }
                    } else {
                        // on pourrait avoir plusieurs labels : on garde le
                        // premier et on supprime les autres
                        LabelBean myLbl = (LabelBean) lbls.firstElement();
                        myLbl.setLblLabel(lngGivenLabel);
                        myLbl.setLblLabelMore(lngGivenLabelMore);
                        try {
                            // on le sauvegarde
                            myLbl.save();
                        } catch (AccessDeniedException ade) {
                        } catch (FrontlineException fle) {
                        }
                        // The loop starts at 1 so that the row just updated is kept.
                        for (int k = 1; k < lbls.size(); k++) {
                            LabelBean delLbl = (LabelBean) lbls.elementAt(k);
                            try {
                                delLbl.delete();
                            } catch (AccessDeniedException ade) {
                            }
                        }
                    }
                } else if (lbls != null && lbls.size() > 0) {
                    // on supprime les messages vides
                    for (int j = 0; j < lbls.size(); j++) {
                        LabelBean currLbl = (LabelBean) lbls.elementAt(j);
                        try {
                            currLbl.delete();
                        } catch (AccessDeniedException ade) {
                        }
                    }
                }
            }
        }
        // on doit recharger le manager de labels
        context.getMessageManager().reload();
        // on met le code message
        flRequest.setAttribute("Code", newCode != null ? msgCode : msgCode);
        return "success";
    }


    public ActionDescription getDescription() {
        return null;
    }
}
