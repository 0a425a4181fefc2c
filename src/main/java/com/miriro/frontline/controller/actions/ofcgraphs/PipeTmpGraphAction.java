/*
 * Builds a two-series bar/line chart of the opportunity pipeline by month from a row list stored
 * in the HTTP session; the type request parameter chooses the global list or the per-actor list.
 * After it resolves the "RUN" opportunity status id from the data dictionary, it walks the rows
 * once. Every row can raise the axis maxima, but only rows with a month, a count and a weighted
 * amount add a label, both data points and a drill-down link at the same index. Each link filters
 * the opportunity list by RUN status, by the row's date range and, for non-global graphs, by the
 * current actor.
 */
package com.miriro.frontline.controller.actions.ofcgraphs;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.WebUtils;
import com.miriro.frontline.ofcgraphs.OFCGraphException;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphController;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory;
import com.miriro.frontline.ofcgraphs.factory.OfcBarLineGraphController;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PipeTmpGraphAction extends OFCGraphAction {
    private static final Log logger = LogFactory.getLog(PipeTmpGraphAction.class);

    /**
     * Session attribute holding the per-actor monthly rows, read unless the type parameter equals
     * Global.
     */
    public static final String PIPETMPLIST_SESSIONKEY = "ofcPipeTmpSessionKey";

    /**
     * Session attribute holding the all-actors monthly rows, read when the type parameter equals
     * Global in any letter case.
     */
    public static final String PIPETMPGLOBALLIST_SESSIONKEY = "ofcPipeTmpGlobalSessionKey";

    /*
    * (non-Javadoc)
    * @see com.miriro.frontline.controller.actions.ofcgraphs.OFCGraphAction#fillOFCGraphData(com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory.OFCGraphType, com.miriro.frontline.ofcgraphs.factory.OFCGraphController)
    */
    protected void fillOFCGraphData(OFCGraphFactory.OFCGraphType ofcGT, OFCGraphController ofcGC)
            throws OFCGraphException {
        // The cast below needs the bar/line type, so any other type is rejected first.
        if (ofcGT != OFCGraphFactory.OFCGraphType.BARLINE) {
            throw new OFCGraphException("Invalid graph type passed");
        }

        OfcBarLineGraphController pgController = (OfcBarLineGraphController) ofcGC;

        String type = (String) params_.get("type");
        boolean isGlobal = "Global".equalsIgnoreCase(type);

        Vector dataSource = (Vector) flRequest_.getSession().getAttribute(
                isGlobal ? PIPETMPGLOBALLIST_SESSIONKEY : PIPETMPLIST_SESSIONKEY);
        String actorID = (String) flRequest_.getSession().getAttribute("actorID");
        String actFullName = (String) flRequest_.getSession().getAttribute(
                "MiriroActorSessionFullNameKey");

        if (dataSource == null) {
            throw new OFCGraphException("Could not retrieve data from session. Cannot continue");
        }

        Vector<String> labels = new Vector<String>();
        Vector<Number> dataMontPond = new Vector<Number>();
        Vector<Number> dataNbOpp = new Vector<Number>();
        Vector<String> links = new Vector<String>();

        // Recuperation du OppStuID du status run
        String oppStuRunID = null;
        DataDictionary dico = flRequest_.getContext().getDataDictionary();

        try {
            // Each entry is a Vector with the id at index 0 and the code at index 1; the last
            // entry whose code matches RUN wins, and any exception is swallowed, leaving the value
            // found so far.
            Vector vectList = dico.getRefCodeList("OppStuID");

            // Loop thru getting all the data
            Iterator iter = vectList.iterator();
            while (iter.hasNext()) {
                Vector vectEntry = (Vector) iter.next();

                String id = (String) vectEntry.firstElement();
                String code = (String) vectEntry.elementAt(1); // index 1 = code

                if ("RUN".equalsIgnoreCase(code)) {
                    oppStuRunID = id;
                }
            }
        } catch (Exception e) {
        }

        // Only a warning is logged; the links below are still built with whatever oppStuRunID
        // holds.
        if (StringUtils.isEmpty(oppStuRunID)) {
            logger.warn("No value found for Statu opportunité \"RUN\". Data may not be trustworthy");
        }

        Integer maxOpp = 0;
        Float maxMP = 0f;

        Iterator iter = dataSource.iterator();
        while (iter.hasNext()) {
            Hashtable line = (Hashtable) iter.next();

            // FirstDate and EndDate are used only to bound the drill-down link to the row's
            // period.
            String mois = (String) line.get("Mois");
            Integer nbOpp = (Integer) line.get("NbOpp");
            Float mtPond = (Float) line.get("MtPond");
            Date firstDate = (Date) line.get("FirstDate");
            Date endDate = (Date) line.get("EndDate");

            // The maxima are taken before the filter below. A missing NbOpp or MtPond is ignored,
            // and rows skipped for an empty Mois still raise the axis maxima.
            if (nbOpp != null) {
                maxOpp = Math.max(maxOpp.intValue(), nbOpp.intValue());
            }
            if (mtPond != null) {
                maxMP = Math.max(maxMP.floatValue(), mtPond.floatValue());
            }

            if ((!StringUtils.isEmpty(mois)) && (nbOpp != null) && (mtPond != null)) {
                labels.add(mois);
                dataMontPond.add(mtPond);
                dataNbOpp.add(nbOpp);

                // generate the url for this entry in the graph
                StringBuffer linkForFrame = new StringBuffer();
                // liste des opportunites
                linkForFrame.append("/list_criteria.fl?lc=OPPOR&sc=OppStuID%253D" + oppStuRunID);

                // Dates are formatted for the session with Utils.formatToWebDate, and each '/'
                // becomes %252F, a slash encoded twice like the %253D and %2526 separators. A
                // formatted a/b/c becomes a%252Fb%252Fc, and %2524 carries the '$' in
                // OppDate$From.
                linkForFrame.append("%2526OppDate%2524From%253D"
                        + StringUtils.replace(Utils.formatToWebDate(flRequest_.getSession(), firstDate, false), "/",
                                "%252F"));
                linkForFrame.append("%2526OppDate%2524To%253D"
                        + StringUtils.replace(Utils.formatToWebDate(flRequest_.getSession(), endDate, false), "/", "%252F"));

                // Global graphs leave out the actor criteria, so their links list opportunities of
                // every actor.
                if (!isGlobal) {
                    // si ce n'est pas le total general, on ajoute le commercial aux criteres
                    linkForFrame.append("%2526OppActID%253D" + actorID + "%2526lblOppActID%253D"
                            + actFullName);
                }
                links.add("javascript:openWindowFromIFrame('"
                        + WebUtils.urlEncode(flRequest_.getContext(), flRequest_.computeURL(
                                linkForFrame.toString(), false, false, true)) + "');");
            }
        }

        // The right axis follows the largest count and the left axis the largest amount; both
        // maxima include rows that were filtered out above.
        pgController.setYRightAxisMax(String.valueOf(determineYAxisMax(maxOpp)));
        pgController.setYAxisMax(String.valueOf(determineYAxisMax(maxMP)));

        if (labels.size() > 0) {
            pgController.setXLabels(labels);
        }

        // An empty result still gives each series one zero point, so the controller always
        // receives data.
        if (dataMontPond.size() == 0) {
            dataMontPond.add(0);
        }
        if (dataNbOpp.size() == 0) {
            dataNbOpp.add(0);
        }

        // Entry 0 is the weighted amount and entry 1 the opportunity count, matching the axis
        // assignment above.
        pgController.fillEntryData(0, dataMontPond);
        pgController.fillEntryData(1, dataNbOpp);

        // Links are attached to the amount series with no size check, so an empty links vector is
        // passed as it is.
        pgController.fillEntryLinks(0, links);
    }
}
