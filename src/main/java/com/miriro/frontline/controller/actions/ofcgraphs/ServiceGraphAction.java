/*
 * Builds a three-series bar/line chart of monthly service figures from a row list stored in the
 * HTTP session under one fixed key. Each row supplies a month label, a solicitation count, a
 * backlog and a delay. The count and the backlog share the left axis, which is scaled from their
 * common maximum, and the delay goes on the right axis. If reading a row throws, the error is
 * logged and the loop moves on. Empty series are padded with a single zero before they reach the
 * bar/line controller.
 */
package com.miriro.frontline.controller.actions.ofcgraphs;

import com.miriro.frontline.controller.actions.custom.DashServiceListAction;
import com.miriro.frontline.ofcgraphs.OFCGraphException;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphController;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory;
import com.miriro.frontline.ofcgraphs.factory.OfcBarLineGraphController;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fill backlog, nb. solicitations and delay from the data stored in session.
 */
public class ServiceGraphAction extends OFCGraphAction {
    private static final Log logger = LogFactory.getLog(DashServiceListAction.class);

    /**
     * Session attribute read as a Vector of Hashtable rows; a missing attribute aborts the graph
     * with OFCGraphException.
     */
    public static final String SERVICEGRAPH_SESSIONKEY = "ofcSessionGraphSessionKey";

    /*
     * (non-Javadoc)
     * @see
     * com.miriro.frontline.controller.actions.ofcgraphs.OFCGraphAction#fillOFCGraphData
     * (com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory.OFCGraphType ,
     * com.miriro.frontline.ofcgraphs.factory.OFCGraphController)
     */
    protected void fillOFCGraphData(OFCGraphFactory.OFCGraphType ofcGT, OFCGraphController ofcGC)
            throws OFCGraphException {
        // The controller is cast to OfcBarLineGraphController below, so only the bar/line type is
        // accepted.
        if (ofcGT != OFCGraphFactory.OFCGraphType.BARLINE) {
            throw new OFCGraphException("Invalid graph type passed in: " + ofcGT);
        }

        OfcBarLineGraphController ofcController = (OfcBarLineGraphController) ofcGC;

        Vector serviceData = (Vector) flRequest_.getSession().getAttribute(SERVICEGRAPH_SESSIONKEY);
        if (serviceData == null) {
            throw new OFCGraphException("No data passed in from DashServiceListAction. Cannot continue");
        }

        Vector<Number> backlog = new Vector<Number>();
        Vector<Number> nbOuvert = new Vector<Number>();
        Vector<Number> delay = new Vector<Number>();
        Vector<String> legend = new Vector<String>();

        Iterator iter = serviceData.iterator();

        // used to determine max for various axis
        Integer maxXAxis = 0;
        Float maxYAxis = 0F;

        while (iter.hasNext()) {
            Hashtable row = (Hashtable) iter.next();
            try {
                legend.add((String) row.get("Mois"));

                // Values are read through Number, so any numeric type works; NbSol and Backlog are
                // truncated to int.
                Integer tmpNbSol = new Integer(((Number) row.get("NbSol")).intValue());
                nbOuvert.add(tmpNbSol);

                Integer tmpBacklog = new Integer(((Number) row.get("Backlog")).intValue());
                backlog.add(tmpBacklog);

                // Checkers for maxes
                maxXAxis = NumberUtils.max(maxXAxis.intValue(), tmpNbSol.intValue(),
                        tmpBacklog.intValue());
                // maxXAxis, updated just above, holds the larger of solicitations and backlog and
                // scales the left axis; maxYAxis tracks the delay for the right axis.
                Float tmpDelay = new Float(((Number) row.get("Delay")).floatValue());
                delay.add(tmpDelay);
                maxYAxis = Math.max(maxYAxis, tmpDelay);

                if (logger.isDebugEnabled()) {
                    logger.debug("Adding: " + legend.lastElement());
                    logger.debug("nbOuvert: " + nbOuvert.lastElement());
                    logger.debug("backlog: " + backlog.lastElement());
                    logger.debug("delay: " + delay.lastElement());
                }
            } catch (Exception e) {
                // The exception ends only the current row's processing; the loop continues with
                // the next row.
                logger.error("Error retrieving line of data", e);
            }
        }

        // If we have nothing in any of our vectors, make sure we have something at least 0
        if (backlog.size() == 0) {
            backlog.add(0);
        }
        if (nbOuvert.size() == 0) {
            nbOuvert.add(0);
        }
        if (delay.size() == 0) {
            delay.add(0);
        }

        // The delay maximum is truncated to an Integer before scaling, so delays of 2.5 and 7.8
        // give 7.
        ofcController.setYRightAxisMax(String.valueOf(determineYAxisMax(new Integer(maxYAxis
                .intValue()))));
        ofcController.setYAxisMax(String.valueOf(determineYAxisMax(maxXAxis)));

        // Entry indexes are 0 for backlog, 1 for solicitations (nbOuvert) and 2 for delay.
        ofcController.fillEntryData(0, backlog);
        ofcController.fillEntryData(1, nbOuvert);
        ofcController.fillEntryData(2, delay);

        // X labels are set only when at least one month label was collected.
        if (legend.size() > 0) {
            ofcController.setXLabels(legend);
        }
    }
}
