/*
 * Runs one calculation method, chosen by the cmeId request parameter, with every signature
 * parameter at its default value, and times the run and counts its result rows. Up to three axis
 * codes from a1, a2 and a3 are packed to the front by compact and resolved to axes in the session
 * locale's language. The time in seconds, the row count or an error message go into the props map,
 * a JSONObject is built from that map, and its text is stored as the "json" request attribute. The
 * data set and method are closed and disposed in finally.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.CalcMethodHelper;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.ICalcMethod;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class TestSnapshot extends Action {
  private Log logger = LogFactory.getLog(getClass());

  @Override
  public String execute(Map params, HttpServletRequest req, HttpServletResponse resp) throws Exception {
    logger.info("testing snapshot...");

    FlRequest request = new FlRequest(req);
    String id = request.getParameter("cmeId");

    String a1 = request.getParameter("a1");
    String a2 = request.getParameter("a2");
    String a3 = request.getParameter("a3");
    logger.info("a1: " + a1 + " a2: " + a2 + " a3: " + a3);

    // Non-blank codes move to the front, so a1="", a2="X", a3=null gives {"X", null, null}, and a
    // null code reaches getAxeFromCode for each empty slot.
    String[] codes = compact(new String[] { a1, a2, a3 });

    HashMap<String, Object> props = new HashMap<String, Object>();
    JSONObject obj = new JSONObject(props);

    ICalcMethod method = null;
    IDataSet ds = null;
    try {
      CalcMethodBean cmb = new CalcMethodBean(getContext());
      cmb.populateFromID(id);
      CalcMethodHelper helper = (CalcMethodHelper)BasicHelper.factory(cmb);
      method = helper.instantiate(FlLocale.getInstance(request.getSession()).getLocale(), TimeZone.getDefault());

      String snapshotLanguage = FlLocale.getInstance(request.getSession()).getLocale().getLanguage();
      ICalcAxis axis1 = method.getAxeFromCode(codes[0], snapshotLanguage);
      ICalcAxis axis2 = method.getAxeFromCode(codes[1], snapshotLanguage);
      ICalcAxis axis3 = method.getAxeFromCode(codes[2], snapshotLanguage);

      // Each parameter maps to its own default, so the run takes no parameter values from the
      // request; a null signature leaves the map empty.
      Collection<CalcParam> sig = method.getSignature(FlLocale.getInstance(request.getSession()).getLocale().getLanguage());
      Map<CalcParam, String> pms = new HashMap<CalcParam, String>();
      if (sig != null) {
        for (CalcParam c : sig) {
          pms.put(c, c.getDefaultValue());
        }
      }

      long time = System.currentTimeMillis();
      try {
        ds = method.run(pms, Calendar.getInstance(), axis1, axis2, axis3);
        // Elapsed milliseconds become seconds as a float, e.g. 1500 ms gives 1.5.
        time = System.currentTimeMillis() - time;
        float secs = (float)time / 1000.0F;
        props.put("executionTime", secs);
        int rowCount = 0;
        // Rows are counted by stepping the data set to its end, which uses up its cursor.
        while (ds.next()) {
          rowCount++;
        }
        props.put("rowCount", rowCount);
      }
      catch (FrontlineException e) {
        props.put("error", "an exception occured:" + e.getMessage());
        logger.error("exception occured while running method", e);
      }

      request.setAttribute("json", obj.toString());
    }
    catch (Throwable t) {
      logger.error(t.getMessage(), t);
    }
    finally {
      // ds and method are still null if an earlier step failed; the empty catches swallow that and
      // any close failure, so dispose is still attempted.
      try {
        ds.close();
      }
      catch (Exception e) {
        
      }
      try {
        method.dispose();
      }
      catch (Exception e) {
        
      }
    }

    // The result is "success" whether or not the run worked.
    return "success";
  }

  /**
   * Returns a new three-slot array with the kept strings in input order and nulls after them; j
   * indexes that array, so more than three non-blank inputs would overflow it.
   */
  private String[] compact(String[] strings) {
    String[] ret = new String[3];
    int j = 0;

    for (int i = 0; i < strings.length; i++) {
      // Whitespace-only strings are dropped, but kept strings are stored untrimmed.
      if (strings[i] != null && strings[i].trim().length() > 0) {
        ret[j++] = strings[i];
      }
    }

    return ret;
  }
}
