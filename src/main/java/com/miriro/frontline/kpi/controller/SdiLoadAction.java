/*
 * Load action for snapshot displays that lets the generic load run first. It then switches the
 * result to mergedTables when the loaded display's type is the MERGED_TABLES reference, so those
 * displays go to their own view.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.controller.actions.LoadAction;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdiLoadAction extends LoadAction {

    private static final Log logger = LogFactory.getLog(SdiLoadAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String ret = super.execute(params, request, response);
        DataDictionary dict = getContext().getDataDictionary();
        String mt = dict.getRefIdByCode("SdiSdtID","MERGED_TABLES");
        SnapshotDisplayBean sdi =
                (SnapshotDisplayBean)request.getAttribute("SnapshotDisplay");
        // If no display is in the SnapshotDisplay attribute or the dictionary has no MERGED_TABLES
        // id, the parent's result is returned unchanged.
        if (sdi != null && mt != null) {
            logger.info("testing if current sdi is a merged_tables");
            if (sdi.getSdiSdtID().equals(mt)) {
                ret = "mergedTables";
            }
        }
        return ret;
    }
}
