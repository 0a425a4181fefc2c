/*
 * Sets the request attribute hasCriteria from the Selection2 bean stored on the request. The value
 * is 1 when its criteria ID is non-empty and 0 when that field was never initialized; when the ID
 * is empty, the attribute is left unset. The action returns "success" whenever it completes.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckCriteriaExists extends Action {

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        new Vector();
        Selection2Bean selection2 = (Selection2Bean)request.getAttribute("Selection2");
        try {
            String cr2ID = selection2.getSe2Cr2ID();
            if (!Utils.isEmpty(cr2ID)) {
                request.setAttribute("hasCriteria", 1);
            }
        } catch (FieldNotInitializedException fnie) {
            //If the field is not initialized, there is no criteria
            request.setAttribute("hasCriteria", 0);
        }

        return "success";
    }
}
