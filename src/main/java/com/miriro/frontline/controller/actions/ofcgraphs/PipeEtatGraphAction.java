/*
 * Builds a two-series bar/line chart of the opportunity pipeline by state from a row list stored
 * in the HTTP session. It first looks up the id of the "RUN" opportunity status in the data
 * dictionary. It then walks the rows, and each usable row appends an x label, a weighted amount,
 * an opportunity count, a drill-down link and a tooltip string at the same index. The collected
 * vectors go to the bar/line controller, with axis maxima taken from the largest amount and the
 * largest count.
 */
package com.miriro.frontline.controller.actions.ofcgraphs;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.navigation.WebUtils;
import com.miriro.frontline.ofcgraphs.OFCGraphException;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphController;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory;
import com.miriro.frontline.ofcgraphs.factory.OfcBarLineGraphController;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PipeEtatGraphAction extends OFCGraphAction {
    private static final Log logger = LogFactory.getLog(PipeEtatGraphAction.class);

    /**
     * Session attribute holding the per-actor row list, read whenever the type parameter is not
     * Global, including when it is absent.
     */
    public static final String PIPETATLIST_SESSIONKEY = "ofcPipeEtatSessionKey";

    /**
     * Session attribute holding the all-actors row list, read when the type parameter equals
     * Global in any letter case.
     */
    public static final String PIPETATGLOBALLIST_SESSIONKEY = "ofcPipeEtatGlobalSessionKey";

    /*
    * (non-Javadoc)
    * @see com.miriro.frontline.controller.actions.ofcgraphs.OFCGraphAction#fillOFCGraphData(com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory.OFCGraphType, com.miriro.frontline.ofcgraphs.factory.OFCGraphController)
    */
    protected void fillOFCGraphData(OFCGraphFactory.OFCGraphType ofcGT, OFCGraphController ofcGC)
            throws OFCGraphException {
        // Only the bar/line type is accepted, because the controller is cast to
        // OfcBarLineGraphController just below.
        if (ofcGT != OFCGraphFactory.OFCGraphType.BARLINE) {
            throw new OFCGraphException("Invalid graph type passed");
        }

        OfcBarLineGraphController pgController = (OfcBarLineGraphController) ofcGC;

        String type = (String) params_.get("type");
        // A missing type parameter gives false, so the per-actor list and actor-filtered links are
        // the default.
        boolean isGlobal = "Global".equalsIgnoreCase(type);

        Vector dataSource = (Vector) flRequest_.getSession().getAttribute(
                isGlobal ? PIPETATGLOBALLIST_SESSIONKEY : PIPETATLIST_SESSIONKEY);
        String actorID = (String) flRequest_.getSession().getAttribute("actorID");
        String actFullName = (String) flRequest_.getSession().getAttribute(
                "MiriroActorSessionFullNameKey");

        if (dataSource == null) {
            throw new OFCGraphException("Could not retrieve data from session. Cannot continue");
        }

        // We need to retrieve the OppStuID of the RUN status
        DataDictionary dico = flRequest_.getContext().getDataDictionary();

        String oppStuRunID = null;
        try {
            // Each entry is itself a Vector with the id at index 0 and the code at index 1; if
            // several codes match RUN case-insensitively, the last match wins.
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

        // Any exception while reading the code list is swallowed above, so oppStuRunID keeps
        // whatever was found before the failure, possibly null. This warning is the only report,
        // and the graph is still built.
        if (StringUtils.isEmpty(oppStuRunID)) {
            logger.warn("No value found for Statu opportunité \"RUN\". Data may not be trustworthy");
        }

        Vector<String> labels = new Vector<String>();

        /*
         * Entry indexes of data:
         * 
         * 0 - montant pondéré 1 - nb Op
         */
        Vector<Number> dataMtPond = new Vector<Number>();
        Vector<Number> dataNbOpp = new Vector<Number>();
        Vector<String> links = new Vector<String>();
        Vector<String> tteStrings = new Vector<String>();

        Double maxMtPont = 0.0D;
        Integer maxNbOpp = 0;

        Iterator iter = dataSource.iterator();
        while (iter.hasNext()) {
            Hashtable line = (Hashtable) iter.next();

            // Etat is stored as a String array, and only its element at index 2 is used, as
            // tooltip text.
            String[] etatArr = (String[]) line.get("Etat");
            String etat = etatArr[2];
            String oppStoID = (String) line.get("OppStoID");
            Float mtPond = (Float) line.get("MtPond");
            Integer nbOpp = (Integer) line.get("NbOpp");

            // Rows without an OppStoID or an NbOpp are dropped entirely, so they neither appear in
            // the chart nor raise the axis maxima.
            if (!StringUtils.isEmpty(oppStoID) && (nbOpp != null)) {
                // Criteria are percent-encoded twice (%253D for '=', %2526 for '&') so that, after
                // one decoding, the sc parameter still holds one encoded criteria string; OppStoID
                // 12 gives sc=OppStoID%253D12 here.
                StringBuffer linkForFrame = new StringBuffer();

                // liste des opportunites
                linkForFrame.append("/list_criteria.fl?lc=OPPOR&sc=OppStoID%253D" + oppStoID
                        + "%2526OppStuID%253D" + oppStuRunID);
                if (!isGlobal) {
                    // si ce n'est pas le total general, on ajoute le commercial aux criteres
                    linkForFrame.append("%2526OppActID%253D" + actorID + "%2526lblOppActID%253D"
                            + actFullName);
                }

                // The relative URL goes through computeURL and then urlEncode before it is
                // embedded in a javascript: call to openWindowFromIFrame.
                links.add("javascript:openWindowFromIFrame('"
                        + WebUtils.urlEncode(flRequest_.getContext(), flRequest_.computeURL(
                                linkForFrame.toString(), false, false, true)) + "');");

                // Math.max on a float and a Double works in double; amounts 1200.5 and 980 leave
                // maxMtPont at 1200.5.
                maxMtPont = Math.max(mtPond.floatValue(), maxMtPont);
                maxNbOpp = Math.max(nbOpp.intValue(), maxNbOpp);

                String oppStoTe3;
                try {
                    oppStoTe3 = dico.getRefDisp(flRequest_.getSession(), "Sto", "Te3", oppStoID)
                            .toString();
                } catch (Exception e) {
                    // Send warning message and use a default label
                    logger.warn("Trouble recuperating ref disp Te3 for OppStoID: " + oppStoID
                            + ". Is the Te3 defined in referential?", e);

                    // The N/A fallback still appends a label, so labels stay aligned with the data
                    // vectors when the lookup fails.
                    oppStoTe3 = "N/A";
                }

                // These appends and the link append above run together for each kept row, so
                // element i of all five vectors describes the same state.
                tteStrings.add(etat);
                labels.add(oppStoTe3);
                dataMtPond.add(Double.valueOf(mtPond.doubleValue()));
                dataNbOpp.add(nbOpp);
            }
        }

        // An empty row list still gives each series one zero point, so the controller never
        // receives empty data.
        if (dataMtPond.size() == 0) {
            dataMtPond.add(0);
        }
        if (dataNbOpp.size() == 0) {
            dataNbOpp.add(0);
        }

        // Entry 0 is the weighted amount and carries the drill-down links; entry 1 is the
        // opportunity count.
        pgController.fillEntryData(0, dataMtPond);
        if (links.size() > 0) {
            pgController.fillEntryLinks(0, links);
        }
        pgController.fillEntryData(1, dataNbOpp);

        if (labels.size() > 0) {
            pgController.setXLabels(labels);
        }

        // The left axis is scaled from the largest amount and the right axis from the largest
        // count, both through the inherited determineYAxisMax.
        pgController.setYAxisMax(determineYAxisMax(maxMtPont).toString());
        pgController.setYRightAxisMax(determineYAxisMax(maxNbOpp).toString());

        if (tteStrings.size() > 0) {
            // Both series get the same Etat strings as tooltip extras, index-aligned with their
            // data, and the template joins #tip# and #val# with an HTML line break.
            pgController.setToolTip("#tip#<br>#val#");

            pgController.fillEntryToolTipsExtra(0, tteStrings);
            pgController.fillEntryToolTipsExtra(1, tteStrings);
        }
    }
}
