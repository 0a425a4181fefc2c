/*
 * Computes a campaign's estimated and actual budget totals from its stages and publishes them as
 * request attributes before the campaign page is shown. preShow lists the stages whose StgCpgID
 * matches the campaign ID and sums, for each stage, the fixed cost plus the per-contact cost times
 * the contact count. It then stores the two totals, their difference and that difference as a
 * percentage of the estimate.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CampaignInitializer extends GenericInitializer
{
    final private static Log logger = LogFactory.getLog(CampaignInitializer.class);

    public CampaignInitializer()
    {
    }

    public void preShow(HttpServletRequest request, BasicBean bean)
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        CampaignBean Campaign = (CampaignBean) bean;
        String cpgID = "";
        try {
            cpgID = Campaign.getID();
        } catch (FieldNotInitializedException e) {}
            // A bean without an ID leaves cpgID empty, and nothing is computed or set.
            if (!"".equals(cpgID)) {
                Vector stagesList = new Vector();
                int budgetEst = 0;
                int budgetReal = 0;

                double budgetDiffN = 0;
                double budgetDiffP = 0;

                String fields[] = {"StgID","StgTitle","StgContactEst","StgContactReal","StgFixedCostEst","StgFixedCostReal","StgContactCostEst","StgContactCostReal"};
                String query[][] = {{"StgCpgID = " + Utils.formatToSQL(context, cpgID)}};

                try {
                    // If listing fails, the list stays empty and all four attributes are published
                    // as zero.
                    stagesList = StageBean.listSummary(context, fields, query);
                } catch (FrontlineException e) {}

                for (int i = 0; i < stagesList.size(); i++) {
                    Number stgFixedCostEst = (Number)((Hashtable)stagesList.elementAt(i)).get("StgFixedCostEst");
                    // Missing values count as zero, so a stage with no contact figures contributes
                    // only its fixed cost.
                    if (stgFixedCostEst == null) {
                        stgFixedCostEst = new Double(0.0);
                    }

                    Number stgFixedCostReal = (Number)((Hashtable)stagesList.elementAt(i)).get("StgFixedCostReal");
                    if (stgFixedCostReal == null) {
                        stgFixedCostReal = new Double(0.0);
                    }

                    Number stgContactCostEst = (Number)((Hashtable)stagesList.elementAt(i)).get("StgContactCostEst");
                    if (stgContactCostEst == null) {
                        stgContactCostEst = new Double(0.0);
                    }

                    Number stgContactCostReal = (Number)((Hashtable)stagesList.elementAt(i)).get("StgContactCostReal");
                    if (stgContactCostReal == null) {
                        stgContactCostReal = new Double(0.0);
                    }

                    Number stgContactEst = (Number)((Hashtable)stagesList.elementAt(i)).get("StgContactEst");
                    if (stgContactEst == null) {
                        stgContactEst = new Double(0.0);
                    }

                    Number stgContactReal = (Number)((Hashtable)stagesList.elementAt(i)).get("StgContactReal");
                    if (stgContactReal == null) {
                        stgContactReal = new Double(0.0);
                    }
                    double est = 0;
                    double reel = 0;
                    try {
                        // Stage cost is fixed + contact cost × contacts, e.g. 100 + 2.5 × 40 =
                        // 200. The compound += on the int totals narrows the running sum to int
                        // each time, so stage costs of 200.7 and then 100.6 give totals of 200 and
                        // then 300.
                        est   += stgFixedCostEst.doubleValue()  + (stgContactCostEst.doubleValue() * stgContactEst.doubleValue());
                        reel  += stgFixedCostReal.doubleValue() + (stgContactCostReal.doubleValue() * stgContactReal.doubleValue());
                        budgetEst  += est;
                        budgetReal += reel;
                    } catch (Exception e) {
                        logger.error("marketing/campaign/edit.jsp - " + e.getMessage());
                    }
                }
                // A positive difference means actual exceeds estimate: estimate 200 and actual 250
                // give 50 and 25.0 percent. With a zero estimate, the percentage stays 0 instead
                // of being divided by zero.
                budgetDiffN = budgetReal - budgetEst;
                if (budgetEst != 0) {
                    budgetDiffP = (budgetDiffN / budgetEst) * 100;
                }
                request.setAttribute("budgetEst", new Integer(budgetEst));
                request.setAttribute("budgetReal", new Integer(budgetReal));
                request.setAttribute("budgetDiffN", new Double(budgetDiffN));
                request.setAttribute("budgetDiffP", new Double(budgetDiffP));
            }
    }
}
