/*
 * Renders the correspondents attached to a FAQ record as HTML, plus a helper that looks up a
 * correspondent ID formatted for SQL. The tooltip flag picks one of two renderers that share the
 * same flow: a CorrespondentHelper built over a session-bound CorrespondentBean fetches a map of
 * display groups for the MvaFahCntctCorID field, groups are joined with <br>, enterprise entries
 * are wrapped in parentheses and NONE entries are written as text without a link. The renderers
 * differ only in how each linked entry is emitted.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.CorrespondentBaseHelper;
import com.miriro.frontline.helper.custom.CorrespondentHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FaqHeaderSyntaxActions {

    private static final Log logger = LogFactory
            .getLog(FaqHeaderSyntaxActions.class);


    /**
     * Retourne le code HTML des correspondants d'une FAQ, avec ou sans
     * infobulle
     * 
     * @param session
     *            session HTTP de l'utilisateur
     * @param context
     *            contexte Frontline.
     * @param fahID
     *            identifiant de la FAQ
     * @param toolTip
     *            indique si les liens ont une infobulle
     * @return code HTML des correspondants
     * @throws FrontlineException
     */
    public static String getFaqCorrespondentHtmlWithTooltip(
            HttpSession session, FlContext context, String fahID,
            Boolean toolTip) throws FrontlineException {

        // toolTip is unboxed here, so callers must pass a non-null value; true gives tooltip
        // links, false plain anchors.
        if(toolTip) {
            return getFaqCorrespondentHtml(session, context, fahID);

        } else {
            return getFaqCorrespondentHtmlNoToolTip(session, context, fahID);

        }
    }




    /**
     * Retourne le code HTML des correspondants d'une FAQ, avec des liens
     * munis d'une infobulle
     * 
     * @param session
     *            session HTTP de l'utilisateur
     * @param context
     *            contexte Frontline.
     * @param fahID
     *            identifiant de la FAQ
     * @return code HTML des correspondants
     * @throws FrontlineException
     */
    public static String getFaqCorrespondentHtml(HttpSession session,
            FlContext context, String fahID) throws FrontlineException {

        StringBuilder result = new StringBuilder();

        // The cast requires factory to return a CorrespondentHelper; any other helper type throws
        // ClassCastException.
        CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper
                .factory(new CorrespondentBean(session));

        // Each map value is one group of display entries, and groups are written in the map's
        // iteration order.
        Map<String, ArrayList<CorrespondentBaseHelper.CorrespondentDisplay>> corList = corHlpr
                .getCorrespondentListForAGivenMvaTable(session, context,
                        fahID, null, "MvaFahCntctCorID");

        Iterator<ArrayList<CorrespondentBaseHelper.CorrespondentDisplay>> itCorList = corList.values()
                .iterator();
        // Entries within one group are concatenated with no separator between them.
        while(itCorList.hasNext()) {

            // The break goes before every group except while nothing has been written yet, so
            // groups A and B give "A<br>B", and an empty leading group adds no break.
            result.append(result.length() == 0 ? "" : "<br>");

            Iterator<CorrespondentBaseHelper.CorrespondentDisplay> itCorDisplay = itCorList.next()
                    .iterator();

            while(itCorDisplay.hasNext()) {
                CorrespondentBaseHelper.CorrespondentDisplay corDisplay = itCorDisplay.next();

                if(!corDisplay.getType().equals(
                        CorrespondentBaseHelper.CorrespondentType.NONE)) {
                    // Enterprise links are bracketed, so an enterprise entry X renders as "(" +
                    // link to X + ")".
                    if(corDisplay
                            .getType()
                            .equals(CorrespondentBaseHelper.CorrespondentType.ENTERPRISE)) {
                        result.append("(");
                    }
                    // The type name passed with the link is Enterprise, Person, Journalist or
                    // Support; any other non-NONE type passes an empty string.
                    String fobname = "";
                    if(corDisplay
                            .getType()
                            .equals(CorrespondentBaseHelper.CorrespondentType.ENTERPRISE)) {
                        fobname = "Enterprise";

                    } else if(corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.PERSON)) {
                        fobname = "Person";

                    } else if(corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.JOURNALIST)) {
                        fobname = "Journalist";
                    } else if(corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.SUPPORT)) {
						fobname = "Support";
					}

                    // The link gets the entry's id, the type name, the URL and the display text
                    // passed through formatToWeb and trimmed.
                    result.append(com.miriro.frontline.Utils.getHrefLinkWithToolTip(corDisplay
                            .getId(), fobname, corDisplay.getUrl(), com.miriro.frontline.Utils
                            .formatToWeb(corDisplay.getDisplay(), false).trim()));
                    if(corDisplay
                            .getType()
                            .equals(CorrespondentBaseHelper.CorrespondentType.ENTERPRISE)) {
                        result.append(")");
                    }

                } else {
                    // NONE entries get no link and, unlike linked entries, their formatted text is
                    // not trimmed.
                    result.append(com.miriro.frontline.Utils.formatToWeb(corDisplay.getDisplay(), false));
                }
            }
        }

        return result.toString();
    }





    /**
     * Retourne le code HTML des correspondants d'une FAQ, avec des liens
     * simples sans infobulle
     * 
     * @param session
     *            session HTTP de l'utilisateur
     * @param context
     *            contexte Frontline.
     * @param fahID
     *            identifiant de la FAQ
     * @return code HTML des correspondants
     * @throws FrontlineException
     */
    public static String getFaqCorrespondentHtmlNoToolTip(HttpSession session,
            FlContext context, String fahID) throws FrontlineException {

        // Same flow as getFaqCorrespondentHtml, but each linked entry becomes a plain anchor
        // instead of a tooltip link.
        StringBuilder result = new StringBuilder();

        CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper
                .factory(new CorrespondentBean(session));

        Map<String, ArrayList<CorrespondentBaseHelper.CorrespondentDisplay>> corList = corHlpr
                .getCorrespondentListForAGivenMvaTable(session, context,
                        fahID, null, "MvaFahCntctCorID");

        Iterator<ArrayList<CorrespondentBaseHelper.CorrespondentDisplay>> itCorList = corList.values()
                .iterator();
        while(itCorList.hasNext()) {

            result.append(result.length() == 0 ? "" : "<br>");

            Iterator<CorrespondentBaseHelper.CorrespondentDisplay> itCorDisplay = itCorList.next()
                    .iterator();

            while(itCorDisplay.hasNext()) {
                CorrespondentBaseHelper.CorrespondentDisplay corDisplay = itCorDisplay.next();

                if(!corDisplay.getType().equals(
                        CorrespondentBaseHelper.CorrespondentType.NONE)) {
                    if(corDisplay
                            .getType()
                            .equals(CorrespondentBaseHelper.CorrespondentType.ENTERPRISE)) {
                        result.append("(");
                    }
                    // The URL goes into the href unchanged; only the display text passes through
                    // formatToWeb.
                    result.append("<a href=\"" + corDisplay.getUrl() + "\">");

                    result.append(com.miriro.frontline.Utils.formatToWeb(corDisplay.getDisplay(), false).trim());
                    result.append("</a>");
                    if(corDisplay
                            .getType()
                            .equals(CorrespondentBaseHelper.CorrespondentType.ENTERPRISE)) {
                        result.append(")");
                    }

                } else {
                    result.append(com.miriro.frontline.Utils.formatToWeb(corDisplay.getDisplay(), false));
                }
            }
        }

        return result.toString();
    }





    /*
     * Retourne l'identifiant du correspondant, formate pour SQL, trouve a
     * partir d'une cle et d'un identifiant
     */
    public static String getIntCorrespondentFromID(FlContext context, String key,
            String id) {

        // Single-element key and value arrays make the lookup use one criterion.
        String[] perKeys = { key };
        String[] perIds = { id };
        String corid = null;
        try {
            // Any lookup failure is logged and leaves corid null, which is still passed on to
            // formatToSQL.
            corid = CorrespondentBean.getCorrespondentIDBy(context, perKeys,
                    perIds);
        } catch (Exception e) {
            logger.error("getIntCorrespondentFromID exception",e);
        }

        return com.miriro.frontline.Utils.formatToSQL(context, corid);
    }
}
