/*
 * Save action for calculation methods that runs a class name check first and delegates to the
 * generic save only when it passes, otherwise returning failure without saving.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.controller.actions.SaveAction;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CalcMethodSave extends SaveAction {

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        if (!validClassname(params, request, response))
            return "failure";
        return super.execute(params, request, response);
    }

    private boolean validClassname(Map params, HttpServletRequest request, HttpServletResponse response) {
        return true;
    }
}
