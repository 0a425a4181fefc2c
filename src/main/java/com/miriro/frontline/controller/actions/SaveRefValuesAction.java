/*
 * Saves a reference value and then creates, updates or deletes its per-language label rows, all
 * from one submitted form. The value bean is loaded by id, or started empty when no id is given,
 * then filled from the request and saved. The id it holds after saving becomes the parent link for
 * every label row. Label rows come from indexed request parameters counted by nb_lngID. Errors are
 * routed to one outer catch, which forwards any FailureReport built along the way and returns
 * "failure". Otherwise the result is "success_html" when $$returnedHtmlHead is present, else
 * "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.RefLocaleBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveRefValuesAction extends Action {
    private static final Log logger = LogFactory.getLog(SaveRefValuesAction.class);


    public SaveRefValuesAction() {
    }


    /**
     * Saves a reference value and its localized labels.
     *
     * @param params
     * @param request
     * @param response
     * @throws Exception
     */
    @Override
    public String execute(Map params, HttpServletRequest request,
                          HttpServletResponse response) throws Exception {

        FlRequest  flRequest = new FlRequest(request);
        flRequest.getContext();
        HttpSession session = flRequest.getSession();

        // return parameter if the jsp does not need to be loaded or if no jsp name to load is given
        String returnedHtml = flRequest.getRequestParameterOrAttribute("$$returnedHtmlHead");
        String id = flRequest.getParameter("id");
        // An empty id field becomes null, so a blank id takes the create path instead of a lookup
        // by empty key.
        id = "".equals(id) ? null : id;


        // The bean is built on the session, and later loads and saves run through it.
        RefValuesBean refValues = new RefValuesBean(session);
        // Stays null unless a step fills it. The outer catch forwards it only when set, so a bare
        // exception such as a NumberFormatException still yields "failure" with no report.
        FailureReport report = null;
        OperationResult loadResult = null, savedResult = null;

        try {

            // Populate
            if (id != null) {

                try {
                    // A thrown load error is recorded as a modify failure on id and rethrown
                    // unchanged, so it lands in the outer catch.
                    loadResult = refValues.populateFromID(id);
                } catch (Exception e) {
                    report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, "RefValues", id);
                    report.setException(e);
                    report.setMessage("No permission to load RefValuesBean");
                    throw e;
                }

            } else
                loadResult = new OperationResult(RefValuesBean.SUCCESS);

            // A non-SUCCESS status is not an exception, so it is turned into a FrontlineException
            // to reach the same outer catch. The report keeps the OperationResult.
            if (loadResult.getStatus() != RefValuesBean.SUCCESS) {
                // The operation type is chosen from whether an id was given: modify for an
                // existing value, create otherwise.
                if (id != null)
                    report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, "RefValues", id);
                else
                    report = new FailureReport(FailureReport.FR_OPERATION_CREATE, "RefValues", id);

                report.setOperationResult(loadResult);
                throw new FrontlineException("[/admin/refvalues/save.jsp] unable to load RefValuesBean");
            }

            // Runs after the load, so the request fields are applied to the loaded bean rather
            // than to an empty one.
            refValues.populateFromRequest(request);

            try {
                savedResult = refValues.save();
            } catch (Exception ex) {
                // The caught exception is replaced by a FrontlineException, and the original is
                // kept only inside the report.
                if (id != null)
                    report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, "RefValues", id);
                else
                    report = new FailureReport(FailureReport.FR_OPERATION_CREATE, "RefValues", id);

                report.setException(ex);
                report.setMessage("No permission to save RefValuesBean");
                throw new FrontlineException("[/admin/refvalues/save.jsp] unable to save RefValuesBean");
            }

            if (savedResult.getStatus() != RefValuesBean.SUCCESS) {
                if (id != null)
                    report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, "RefValues", id);
                else
                    report = new FailureReport(FailureReport.FR_OPERATION_CREATE, "RefValues", id);

                report.setOperationResult(savedResult);
                throw new FrontlineException("[/admin/refvalues/save.jsp] unable to load RefValuesBean");
            }


            // Get ID after saving, usefull for creation case
            id = refValues.getID();

            // When nb_lngID is absent, label handling is skipped entirely. A non-numeric value
            // makes parseInt throw, which ends in "failure" with no report.
            String strNbLng = flRequest.getParameter("nb_lngID");

            if (strNbLng != null) {
                int nbLng = (Integer.parseInt(strNbLng));

                // Check for existing/Delete/Create link between RefValues and LNG
                for (int i = 0; i < nbLng; i++) {

                    // Each row i reads keys prefixed with its index, for example row 2 reads
                    // "2_RelID", "2_RelLngID" and "2_RelTe1" to "2_RelTe3". Blank values become
                    // null so the all-empty test below treats them as absent.
                    String relID = flRequest.getParameter("" + i + "_RelID");
                    relID = "".equals(relID) ? null : relID;

                    String lngID = flRequest.getParameter("" + i + "_RelLngID");
                    lngID =  "".equals(lngID) ? null : lngID;

                    String te1 = flRequest.getParameter("" + i + "_RelTe1");
                    te1 = "".equals(te1) ? null : te1;

                    String te2 = flRequest.getParameter("" + i + "_RelTe2");
                    te2 = "".equals(te2) ? null : te2;

                    String te3 = flRequest.getParameter("" + i + "_RelTe3");
                    te3 = "".equals(te3) ? null : te3;

                    // A fresh bean per row, so no state from an earlier row carries over.
                    RefLocaleBean locale = new RefLocaleBean(session);

                    // relID with all three texts empty deletes the row. relID with any text
                    // updates it. No relID with any text creates a row. No relID and no text does
                    // nothing.
                    if (relID != null) {

                        // Exist, just populate
                        try {
                            // Reuses loadResult and savedResult from the value step, so after the
                            // loop they only reflect the last row processed.
                            loadResult = locale.populateFromID(relID);
                        } catch (Exception e) {
                            report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, "RefLocale", relID);
                            report.setException(e);
                            report.setMessage("No permission to load RefLocaleBean");
                            throw e;
                        }


                        if (loadResult.getStatus() != RefLocaleBean.SUCCESS) {
                            report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, "RefLocale", relID);
                            report.setOperationResult(loadResult);
                            throw new FrontlineException("[/admin/refvalues/save.jsp] unable to load RefLocaleBean");
                        }

                        if (te1 == null && te2 == null && te3 == null) {

                            // All fields are empty, delete the bean
                            try {
                                savedResult = locale.delete();
                            } catch (Exception e) {
                                report = new FailureReport(FailureReport.FR_OPERATION_DELETE, "RefLocale", relID);
                                report.setException(e);
                                report.setMessage("No permission to delete RefLocaleBean");
                                throw e;
                            }

                            if (savedResult.getStatus() != RefLocaleBean.SUCCESS) {
                                report = new FailureReport(FailureReport.FR_OPERATION_DELETE, "RefLocale", relID);
                                report.setOperationResult(savedResult);
                                throw new FrontlineException("[/admin/refvalues/save.jsp] unable to delete RefLocaleBean");
                            }

                        } else {

                            // At least one field filled
                            locale.setRelRefID(id);
                            // id here is the value read back after saving, so newly created values
                            // get labels pointing at their new id.
                            locale.setRelLngID(lngID);
                            locale.setRelTe1(te1);
                            locale.setRelTe2(te2);
                            locale.setRelTe3(te3);

                            try {
                                savedResult = locale.save();
                            } catch (Exception e) {
                                report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, "RefLocale", relID);
                                report.setException(e);
                                report.setMessage("No permission to save RefLocaleBean");
                                throw e;
                            }

                            if (savedResult.getStatus() != RefLocaleBean.SUCCESS) {
                                report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, "RefLocale", relID);
                                report.setOperationResult(savedResult);
                                throw new FrontlineException("[/admin/refvalues/save.jsp] unable to save RefLocaleBean");
                            }
                        }

                    } else {

                        // Does not exist, just create if at least one field is filled
                        if (te1 != null || te2 != null || te3 != null) {

                            // At least one field is filled
                            locale.setRelRefID(id);
                            // Same fields as the update branch, but there is no prior load, so
                            // save creates the row.
                            locale.setRelLngID(lngID);
                            locale.setRelTe1(te1);
                            locale.setRelTe2(te2);
                            locale.setRelTe3(te3);

                            // Only save!
                            try {
                                savedResult = locale.save();
                            } catch (Exception e) {
                                // relID is null on this path, so the report carries no row id.
                                report = new FailureReport(FailureReport.FR_OPERATION_CREATE, "RefLocale", relID);
                                report.setException(e);
                                report.setMessage("No permission to save RefLocaleBean");
                                throw e;
                            }

                            if (savedResult.getStatus() != RefLocaleBean.SUCCESS) {
                                report = new FailureReport(FailureReport.FR_OPERATION_CREATE, "RefLocale", relID);
                                report.setOperationResult(savedResult);
                                throw new FrontlineException("[/admin/refvalues/save.jsp] unable to save RefLocaleBean");
                            }
                        }
                    }

                } // for

            } // if (strNbLng != null)...

        } catch (Exception e) {

             // Only the report is kept for the view; the exception itself is not stored or logged
             // here.
             if (report != null)
                request.setAttribute("FailureReport", report);

            return "failure";
        }

        // Both success names mean the same save outcome; they differ only by whether
        // $$returnedHtmlHead was supplied.
        return returnedHtml != null ? "success_html" : "success";
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    @Override
    public ActionDescription getDescription() {
        return null;
    }

}
