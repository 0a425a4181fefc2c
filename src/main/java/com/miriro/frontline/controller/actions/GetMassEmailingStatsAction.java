/*
 * Gathers the statistics of one mass emailing for a stats view. These cover overall counts, counts
 * for emailings that share the same regrouping, several per-link maps, the date of the last stats
 * computation and the send date. Every lookup goes through EmailingStatsHelper keyed by the "id"
 * parameter, except the send date, which is read from a MassEmailingBean. The results are
 * published as request attributes under the public constants. With no id, no attribute is set and
 * an error is logged, yet the action still returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.EmailingStatsHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recuperer les statistiques d'un massEmailing
 */
public class GetMassEmailingStatsAction extends Action {
    private static final Log logger = LogFactory.getLog(GetMassEmailingStatsAction.class);

    /**
     * These are the request attribute keys under which execute publishes its results; a view that
     * reads them must use the same names.
     */
    public static final String ARR_EMAILING_STATS = "arrEmailingStats";
    public static final String ARR_EMAILING_STATS_HAVING_SAME_REGROUPING = "arrEmailingStatsHavingSameRegrouping";
    public static final String HMAP_LINK_STATS_REGROUPED = "hmapLinkStatsRegrouped";
    public static final String HMAP_LINK_STATS = "hmapLinkStats";
    public static final String HMAP_LINK_STATS_HAVING_SAME_REGROUPING = "hmapLinkStatsHavingSameRegrouping";
    public static final String EML_SENT_DATE = "emlSentDate";
    public static final String ARR_WOP_GRP = "arrWopGrp";
    public static final String LAST_STATS_DATE = "lastStatsDate";
    public static final String PERIOD_ANALYSE = "period";


    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        ArrayList<Integer> arrEmailingStats = null;
        ArrayList<Integer> arrEmailingStatsHavingSameRegrouping = null;
        HashMap<String, Integer> hmapLinkStatsRegrouped = null;
        HashMap<String, Integer> hmapLinkStatsHavingSameRegrouping = null;
        HashMap<String, Integer> hmapLinkStats = null;
        // emlSentDate stays null when the bean cannot be loaded or its send date is not
        // initialized, and it is then published as null.
        Date emlSentDate = null;
        Date lastStatDate = null;

        //Recuperation de l'id du massEmailing
        String id = flRequest.getParameter("id");

        //le cas où l'id du massEmailing est specifie
        if (!Utils.isNullEmptyString(id)) {
            //recuperation du vecteur des statistiques
            arrEmailingStats = EmailingStatsHelper.getEmailingStats(context, id);
            arrEmailingStatsHavingSameRegrouping = EmailingStatsHelper.getEmailingStatsHavingSameRegrouping(context, id);
            hmapLinkStatsRegrouped = EmailingStatsHelper.getEmailLinkStatsRegrouped(context, id);
            hmapLinkStatsHavingSameRegrouping = EmailingStatsHelper.getEmailLinkStatsHavingSameRegrouping(context, id);
            hmapLinkStats = EmailingStatsHelper.getEmailLinkStats(context, id);

            lastStatDate = EmailingStatsHelper.getLastStatsDate(context, id);

            // recuperation de la date d'envoi du massEmailing
            MassEmailingBean emlBean = null;
            // A FrontlineException or AccessDeniedException while loading the bean is swallowed.
            // emlBean then stays null, so the send-date read below is skipped.
            try {
                emlBean = new MassEmailingBean(id, context);
            } catch (FrontlineException e) {

            } catch (AccessDeniedException e) {

            }

            if (emlBean != null) {
                try {
                    // When getEmlSndDate throws FieldNotInitializedException, the date stays null
                    // and the other statistics are still published.
                    emlSentDate = emlBean.getEmlSndDate();
                } catch (FieldNotInitializedException e) {

                }
            }

            // Attributes are set only inside this branch, so a request without an id leaves all of
            // them absent rather than null.
            flRequest.setAttribute(ARR_EMAILING_STATS, arrEmailingStats);
            flRequest.setAttribute(ARR_EMAILING_STATS_HAVING_SAME_REGROUPING, arrEmailingStatsHavingSameRegrouping);
            flRequest.setAttribute(HMAP_LINK_STATS_REGROUPED, hmapLinkStatsRegrouped);
            flRequest.setAttribute(HMAP_LINK_STATS, hmapLinkStats);
            flRequest.setAttribute(HMAP_LINK_STATS_HAVING_SAME_REGROUPING, hmapLinkStatsHavingSameRegrouping);
            flRequest.setAttribute(EML_SENT_DATE, emlSentDate);
            flRequest.setAttribute(LAST_STATS_DATE, lastStatDate);

        } else {
            logger.error("MassEmailing id and period must be specified");
        }


        // "success" is returned whether or not statistics were loaded, so the view must cope with
        // absent attributes.
        return "success";
    }

}
