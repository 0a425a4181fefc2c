/*
 * Builds a JSON description of one calculation method for the request: its localized description,
 * its parameter signature with default values, and the axes it supports. The method is loaded by
 * the id parameter and instantiated through its helper with the session locale and the default
 * time zone. It is then queried and always disposed afterwards. When a snap parameter names a
 * snapshot, that snapshot's stored parameters replace the method's own defaults. The serialized
 * result is left in the json request attribute.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.CalcMethodHelper;
import com.miriro.frontline.helper.custom.SnapshotHelper;
import com.miriro.frontline.kpi.AxisType;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.ICalcMethod;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class CalcMethodInfos extends Action {
    private Log logger = LogFactory.getLog(this.getClass());

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        String id = request.getParameter("id");
        SnapshotHelper sh      = null;
        String         snap    = request.getParameter("snap");
        Map<String, String> storedParams = null;
        // Snapshot lookup is optional; with no snap or an empty one, storedParams stays null and
        // every parameter keeps its method default.
        if (snap != null && snap.length() > 0) {
            SnapshotBean sb = new SnapshotBean(snap, getContext());
            sh = (SnapshotHelper)BasicHelper.factory(sb);
            storedParams = sh.getStoredParameters();
        }
        HashMap<String, Object> props = new HashMap<String, Object>();
        JSONObject obj                = new JSONObject(props);

        // Declared outside the try so the finally block can dispose it; it stays null if loading
        // or instantiation throws, and dispose is then skipped.
        ICalcMethod method = null;
        try {
            CalcMethodBean cmb = new CalcMethodBean(getContext());
            cmb.populateFromID(id);
            CalcMethodHelper helper = (CalcMethodHelper)BasicHelper.factory(cmb);
            method = helper.instantiate(FlLocale.getInstance(request.getSession()).getLocale(),
                                        TimeZone.getDefault());
            props.put("description", method.getDescription(FlLocale.getInstance(request.getSession())));
            Collection<CalcParam> sig = method.getSignature(FlLocale.getInstance(request.getSession())
                                                            .getLocale().getLanguage());
            // A null signature is treated as no parameters, giving an empty signature array
            // instead of a NullPointerException in the loop.
            if (sig == null)
                sig = Collections.emptyList();
            JSONArray array = new JSONArray();
            for (CalcParam cp : sig) {
                JSONObject p = new JSONObject();
                p.put("name", cp.getName());
                p.put("desc", cp.getDesc());
                // A stored value wins only when present and non-null: with stored threshold=10 and
                // a method default of 5, default becomes 10; with no stored entry it stays 5.
                if (storedParams != null && storedParams.get(cp.getName()) != null) {
                    p.put("default", storedParams.get(cp.getName()));
                }
                else {
                    p.put("default", cp.getDefaultValue());
                }
                array.put(p);
            }
            props.put("signature", array);

            Collection<ICalcAxis> axis = method.getSupportedAxes();
            if (axis == null)
                axis = Collections.emptyList();
            array = new JSONArray();
            for (ICalcAxis a : axis) {
                JSONObject p = new JSONObject();
                // The axis code is computed for the session language and is also what the helper
                // turns into the display name.
                p.put("name", helper.displayName(request.getSession(), a.getCode(FlLocale.getInstance(request.getSession()).getLanguage())));
                p.put("type", a.getType().toString());
                p.put("code", a.getCode(FlLocale.getInstance(request.getSession()).getLanguage()));
                // Only TIME axes carry granularity and only DELAY axes carry unit; other types
                // emit name, type and code alone.
                if (a.getType() == AxisType.TIME)
                    p.put("granularity", a.getTimeGranularity());
                if (a.getType() == AxisType.DELAY)
                    p.put("unit", a.getDelayUnit());
                array.put(p);
            }
            props.put("axis", array);
            request.setAttribute("json", obj.toString());
        }
        finally {
            if (method != null) {
                method.dispose();
            }
        }
        return "success";
    }
}
