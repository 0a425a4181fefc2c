/*
 * Gathers one actor's wall configurations and, for each, the selections whose model object matches
 * the configuration's object type, for the next view. The actor comes from the id parameter or
 * attribute, falling back to the current session's actor. Results go on the request as wucBeans, a
 * list, and possibleSelection, a map from each configuration bean to its vector of selection
 * summaries.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WallUserConfigBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Get all walls config for the selected user 
 *
 */
public class GetWallUserConfigsAction extends Action {

    private static final Log logger = LogFactory.getLog(GetWallUserConfigsAction.class);

    public String execute(@SuppressWarnings("rawtypes") Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        // Get the actID
        String actID = flRequest.getRequestParameterOrAttribute("id");
        // Default value is session actID
        if (StringUtils.isEmpty(actID)) {
            // An empty string counts as missing, the same as null.
            actID = ActorHelper.getSessionActorID(flRequest.getSession());
        }

        // Find all walls config for this user
        WallBusiness wb = new WallBusinessImpl();
        List<WallUserConfigBean> wucBeans = wb.getWallUserConfigsForActID(context, actID);

        request.setAttribute("wucBeans", wucBeans);

        // Get the possible selection for each wall config
        Map<WallUserConfigBean, Vector> possibleSelection = new HashMap<WallUserConfigBean, Vector>();
        // One listSummary query runs per configuration, so the number of queries grows with the
        // number of walls.
        for (WallUserConfigBean wallUserConfigBean : wucBeans) {
            String[] fieldS = { "Se2ID", "Se2Name" };
            // The object type goes through Utils.formatToSQL before being joined into the
            // condition; only Se2ID and Se2Name come back for each selection.
            String[][] queryS = { { "Se2Model:SmdObjID = " + Utils.formatToSQL(context, wallUserConfigBean.getWucTypObj()) } };
            possibleSelection.put(wallUserConfigBean, Selection2Bean.listSummary(flRequest.getSession(), fieldS, queryS));
        }
        request.setAttribute("possibleSelection", possibleSelection);

        return "success";
    }
}
