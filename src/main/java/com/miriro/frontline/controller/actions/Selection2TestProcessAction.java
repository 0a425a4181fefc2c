package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.Criteria2Helper;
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
 * compile le formulaire de l'action Selection2TestAction
 */
public class Selection2TestProcessAction
        extends Action {
    private final static Log logger = LogFactory.getLog(Selection2TestProcessAction.class);

    public Selection2TestProcessAction() {
    }

    /**
     * Pairs the posted answers with criterion IDs kept in the session, then applies them to the
     * selection's criteria tree. The response carries the id, the selection name and type "0", and
     * this method returns "success"; it throws when the selection or its root criterion cannot be
     * loaded.
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String id, theRoot = null;
        String selName = null;

        id = flRequest.getParameter("id");
        logger.warn("id" + id);

        String typeEmailing = flRequest.getParameter("type");
        String falseH = "0";

        // to keep trace of linked criterias on select type
        Vector listID = (Vector) session.getAttribute("listPID");

        // to keep trace of linked criterias
        Vector listAID = (Vector) session.getAttribute("listPAID");

        //On cree un vecteur qui stocke les reponse utilisateur sous forme ID
        //Donc ici on fait le lien entre ID et reponse
        Vector vecChx = new Vector();

        // The field Cr2Chx<i> belongs to listPID.elementAt(i). The shared index is the only link
        // between a form field and a criterion ID, so the session vector's order must match the
        // form's numbering.
        if (listID != null && listID.size() > 0) {
            for (int i = 0; i < listID.size(); i++) {
                String choix = "Cr2Chx" + i;
                String[] criteriaAsArray = flRequest.getParameterValues(choix);

                // Multi-valued answers are joined with ";", so the values "A" and "B" become
                // "A;B". An index whose joined value is null adds no entry, so vecChx can be
                // shorter than listID.
                String criteria = Utils.implodeList(criteriaAsArray, ";");
                if (criteria != null) {
                    Hashtable hash = new Hashtable();
                    hash.put("id", listID.elementAt(i));
                    hash.put("value", criteria);

                    Vector val = new Vector();
                    val.addElement(criteria);
                    vecChx.addElement(hash);

                }
            }
        }

        // On cree un vecteur qui stocke les reponse utilisateur sous forme ID
        // Donc ici on fait le lien entre ID et reponse
        Vector vectA = new Vector();
        if (listAID != null && listAID.size() > 0) {

            for (int i = 0; i < listAID.size(); i++) {

                // Cr2Card<i> is read as a single value and paired by index with
                // listPAID.elementAt(i).
                String card = "Cr2Card" + i;
                String criteria = flRequest.getParameter(card);

                // Unanswered fields add no entry, so the order of vectA follows listAID, but its
                // indexes may not.
                if (criteria != null) {
                    Hashtable hash = new Hashtable();
                    hash.put("id", listAID.elementAt(i));
                    hash.put("value", criteria);

                    Vector val = new Vector();
                    val.addElement(criteria);
                    vectA.addElement(hash);
                }
            }
        }

        Selection2Bean selBean = null;
        Criteria2Bean crRoot = null;
        String crID = null;

        //  try to get and Selection Bean
        try {
            selBean = new Selection2Bean(id, context);
        } catch (FrontlineException e) {
            //to handle error properly
            throw e;
        } catch (AccessDeniedException e) {
            //to handle error properly
            throw e;
        }

        try {
            selName = selBean.getSe2Name();
        } catch (FieldNotInitializedException ex) {
        }

        try {  //Get the id of the tree root
            // This is the ID of the tree's root criterion. theRoot stays null if the field is not
            // initialized.
            theRoot = selBean.getSe2Cr2ID();
        } catch (FieldNotInitializedException ex1) {
        }


        try {


            // Get the root Bean object
            crRoot = new Criteria2Bean(theRoot, context);
            Criteria2Helper critHlpr = (Criteria2Helper) BasicHelper.factory(crRoot);


            Vector child = critHlpr.getChildren();
            // The answers are applied from the root's direct children downward, never to the root
            // itself.
            critHlpr.fillHole(child, vecChx, vectA);


        } catch (FrontlineException e) {
            //to handle error properly
            throw e;
        } catch (AccessDeniedException e) {
            //to handle error properly
            throw e;
        }

        flRequest.setAttribute("id", id);
        flRequest.setAttribute("SelName", selName);
        // type is always set to "0" here, whatever the request's type parameter holds.
        flRequest.setAttribute("type", falseH);
        return "success";
    }

    /**
     * Not used here
     */
    public ActionDescription getDescription() {
        return null;
    }

}
