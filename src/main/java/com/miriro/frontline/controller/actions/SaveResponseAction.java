/*
 * Replaces a person's stored answers to a form and links the new answers to an event. It first
 * deletes every existing response header for the form and person, along with each header's
 * question responses. It then saves a new header with three yes/no flags and one question-response
 * row per submitted answer. Questions are walked in position order, and request parameter names
 * are built from each question's position. Last, it finds or creates the person-event link, points
 * it at the new header, and may set its status. Only the header save lets errors escape; other
 * deletes and saves ignore AccessDeniedException and FrontlineException, and the result is always
 * "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormResponseBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkFormQuestionBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.QuestionResponseBean;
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

public class SaveResponseAction extends Action {
    private static final Log logger = LogFactory.getLog(SaveResponseAction.class);

    public SaveResponseAction() {
    }


    /**
     * Replaces a person's responses to a form and links them to the event.
     */
    @Override
    public String execute(Map params, HttpServletRequest request,
                          HttpServletResponse response) throws Exception {

        FlRequest    flRequest = new FlRequest(request);
        FlContext    context   = flRequest.getContext();
        HttpSession  session   = flRequest.getSession();
        DataDictionary dico = context.getDataDictionary();
        String formID = null;
        String perID = null;

        // Both ids are taken from a request parameter or, failing that, a request attribute. They
        // feed every query below.
        formID = flRequest.getRequestParameterOrAttribute("FormID");
        perID  = flRequest.getRequestParameterOrAttribute("PerID");


        // Clean old responses, if any
        String[][] queryFrp = new String[][] {{
                "FrpFormID = " + Utils.formatToSQL(context, formID),
                "FrpPersonID = " + Utils.formatToSQL(context, perID)}};

        // Each condition value goes through Utils.formatToSQL before being placed in the query
        // text.
        Vector listFrp = FormResponseBean.list(session, queryFrp);
        if (listFrp != null && listFrp.size() > 0) {
            for (int  i = 0; i < listFrp.size(); i++) {
                FormResponseBean frpObj = (FormResponseBean) listFrp.elementAt(i);

                // Delete all QRS
                String frpId = null;
                // If the header has no id, frpId stays null and is still used in the child query.
                try {
                    frpId = frpObj.getID();
                } catch (FieldNotInitializedException fnie) {}
                String[][] queryQrs = new String[][] {{"QrsFrpID = " + Utils.formatToSQL(context, frpId)}};
                // Question responses are deleted before their header, and each delete failure is
                // swallowed so the loop goes on.
                Vector listQrs = QuestionResponseBean.list(session, queryQrs);
                if (listQrs != null && listQrs.size() > 0) {
                    for (int j = 0; j < listQrs.size(); j++) {
                        QuestionResponseBean curQrs = (QuestionResponseBean) listQrs.elementAt(j);
                        try {
                            curQrs.delete();
                        } catch (AccessDeniedException ade) {
                        } catch (FrontlineException fe) {
                        }
                    } // for
                } // if
                try {
                    frpObj.delete();
                } catch (AccessDeniedException ade) {
                } catch (FrontlineException fe) {
                }
            } // for
        } // if


        // Create FRP
        String newFrpID = null;
        FormResponseBean newFrp = new FormResponseBean(session);

        newFrp.setFrpFormID(formID);
        newFrp.setFrpPersonID(perID);
        // A flag is set only when its parameter is exactly "1". Any other value, or none, leaves
        // the bean's default.
        if ("1".equals(Utils.getRequestParameter(context, request, "BasicResponse0")))
            newFrp.setFrpBasicResponse0(true);
        if ("1".equals(Utils.getRequestParameter(context, request, "BasicResponse1")))
            newFrp.setFrpBasicResponse1(true);
        if ("1".equals(Utils.getRequestParameter(context, request, "BasicResponse2")))
            newFrp.setFrpBasicResponse2(true);


        // Errors here escape execute, unlike the later saves, so no answers are written without a
        // saved header.
        try {
            newFrp.save();
            // This id ties every new answer row and the person-event link to the new header.
            newFrpID = newFrp.getID();
        } catch (AccessDeniedException ade) {
            throw ade;
        } catch (FrontlineException fe) {
            throw fe;
        }

        // Get questions list
        String[][] queryLfq = new String[][] {{
            "LfqFormID = " + Utils.formatToSQL(context, formID),
            "not(LfqFormQuestionID = null)"}};
        // Each Hashtable in the result is keyed by these same field strings, which the loop reads
        // back by name.
        String[] fieldsLfq  = new String[] {"LfqID", "LfqFormQuestionID", "LfqPosition", "LfqFormQuestionID:FqtType"};
        String[] orderByLfq = new String[] {"LfqPosition"};
        // Only form links with a question are requested, ordered by LfqPosition, so answers are
        // written in question order.
        Vector listLfq = LinkFormQuestionBean.listSummary(session, fieldsLfq, queryLfq, orderByLfq);

        // Create QRSs
        if (listLfq != null && listLfq.size() > 0) {

            for (int i = 0; i < listLfq.size(); i++) {
                String lfqID = (String) ((Hashtable) listLfq.elementAt(i)).get("LfqID");
                Integer posI = (Integer) ((Hashtable) listLfq.elementAt(i)).get("LfqPosition");
                String qTypeID = (String) ((Hashtable) listLfq.elementAt(i)).get("LfqFormQuestionID:FqtType");
                String questionType = null;
                try {
                    // If the type code lookup throws, questionType stays null, matches none of
                    // FRE, LST or REF, and the question is skipped.
                    questionType = dico.getRefCode("FqtType", qTypeID);
                } catch (FrontlineException fe) {}


                // The position is needed to build parameter names; for example, position 3 reads
                // "3_ResponseTxt" or "3_ResponsePosition".
                if (posI != null) {

                    String lfqPos = posI.toString();

                    // Free text
                    if ("FRE".equals(questionType)) {
                        String rTxt = Utils.getRequestParameter(context, request, lfqPos + "_ResponseTxt");
                        // A free-text question gets at most one row, with instance 0, and only
                        // when its parameter is present.
                        if (rTxt != null) {
                            // Create response
                            QuestionResponseBean newQrs = new QuestionResponseBean(session);
                            newQrs.setQrsLfqID(lfqID);
                            newQrs.setQrsFrpID(newFrpID);
                            newQrs.setQrsInstance(0);
                            newQrs.setQrsText(rTxt);
                            try {
                                newQrs.save();
                            } catch (AccessDeniedException ade) {
                            } catch (FrontlineException fe) {
                            }
                        }
                    }

                    // List
                    if ("LST".equals(questionType)) {
                        // A list question may carry several selected positions, and each one
                        // becomes its own row.
                        String[] responses = Utils.translateParameterValues(context,
                                request.getParameterValues(lfqPos + "_ResponsePosition"));
                        if (responses != null && responses.length > 0) {
                            int cptInstance = 0;
                            for (int j = 0; j < responses.length; j++) {
                                String respTxt = responses[j];
                                int respPos = -1;
                                try {
                                    // A value that is not an integer leaves respPos at -1 and is
                                    // skipped.
                                    respPos = Integer.parseInt(respTxt);
                                } catch (NumberFormatException nfe) {}
                                // cptInstance advances only for accepted values, so instances stay
                                // contiguous. For example, values "2", "x", "5" give instances 0
                                // and 1 with positions 2 and 5.
                                if (respPos > -1) {
                                    // Found a position
                                    // Create QRS
                                    QuestionResponseBean newQrs = new QuestionResponseBean(session);
                                    newQrs.setQrsLfqID(lfqID);
                                    newQrs.setQrsFrpID(newFrpID);
                                    newQrs.setQrsInstance(cptInstance++);
                                    newQrs.setQrsPosition(respPos);
                                    // Extra text is looked up per chosen position, for example
                                    // "3_ResponseComplementaryText_5". When that is missing,
                                    // "3_ResponseComplementaryText_Any" is used.
                                    String moreText = Utils.getRequestParameter(context, request, lfqPos + "_ResponseComplementaryText_" + respTxt);
                                    if (moreText == null)
                                        moreText = Utils.getRequestParameter(context, request, lfqPos + "_ResponseComplementaryText_Any");
                                    newQrs.setQrsMoreText(moreText);
                                    try {
                                        newQrs.save();
                                    } catch (AccessDeniedException ade) {
                                    } catch (FrontlineException fe) {
                                    }
                                } // if respPos
                            } // for
                        } // if
                    }


                    // Ref Values
                    if ("REF".equals(questionType)) {
                        // Each submitted value is stored as a reference value id without any
                        // format check.
                        String[] responses = Utils.translateParameterValues(context,
                                request.getParameterValues(lfqPos + "_ResponseRefID"));
                        if (responses != null && responses.length > 0) {
                            int cptInstance = 0;
                            for (int j = 0; j < responses.length; j++) {
                                String respTxt = responses[j];
                                // Create QRS
                                QuestionResponseBean newQrs = new QuestionResponseBean(session);
                                newQrs.setQrsLfqID(lfqID);
                                newQrs.setQrsFrpID(newFrpID);
                                newQrs.setQrsInstance(cptInstance++);
                                newQrs.setQrsRefValID(respTxt);
                                // Unlike the list case, there is no _Any fallback; missing extra
                                // text stays null.
                                newQrs.setQrsMoreText(Utils.getRequestParameter(
                                    context, request, lfqPos + "_ResponseComplementaryText_" + respTxt));
                                try {
                                    newQrs.save();
                                } catch (AccessDeniedException ade) {
                                } catch (FrontlineException fe) {
                                }
                            } // for
                        } // if
                    }
                } // if posI != null
            }
        }


        // Initialize PVT
        String evtID = Utils.getRequestParameter(context, request, "EventID");
        logger.debug("evtID " + evtID);
        String pvtStatusPar = flRequest.getRequestParameterOrAttribute("statusPar");

        String[][] queryPvt = new String[][] {{
                "PvtPersonID = " + Utils.formatToSQL(context, perID),
                "PvtEventID = "  + Utils.formatToSQL(context, evtID)}};
        // Only the first matching link is updated. A new link is built only when none matches.
        Vector listPvt = PersonEventBean.list(session, queryPvt);
        PersonEventBean updPvt;
        if (listPvt != null && listPvt.size() > 0) {
            updPvt = (PersonEventBean) listPvt.elementAt(0);
        } else {
            updPvt = new PersonEventBean(session);
            updPvt.setPvtPersonID(perID);
            updPvt.setPvtEventID(evtID);
        }

        // Link with questionnaire
        updPvt.setPvtFrpID(newFrpID);
        // Optionally update the status
        if (pvtStatusPar != null) {
            // The status is changed only when statusPar was sent; otherwise the existing or
            // default status stays.
            updPvt.setPvtParStatus(pvtStatusPar);
        }

        try {
            // A failed link save is ignored, so the new header can end up saved without its event
            // link.
            updPvt.save();
        } catch (AccessDeniedException ade) {
        } catch (FrontlineException fe) {
        }


        // Returns "success" even when answer or link saves above failed, because those failures are caught.
        return "success";
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    @Override
    public ActionDescription getDescription() {
        return null;
    }


}
