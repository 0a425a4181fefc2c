/*
 * Finds the enterprises whose stored latitude and longitude fall inside a box sent with the
 * request, leaving out the enterprise given by id, and turns them into one JSON string of map
 * markers. The four bounds are parsed as floats and used as query conditions, with results ordered
 * by corporate name. Each returned row becomes a marker with an HTML popup. The string, shaped as
 * markers holding an array, is stored as the request attribute json before success is returned.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EnterpriseGetEntsAroundAction extends Action {
    private static final Log logger = LogFactory.getLog(EnterpriseGetEntsAroundAction.class);

    @Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        String id = flRequest.getRequestParameterOrAttribute("id");
        String latitudeMin = flRequest.getRequestParameterOrAttribute("EntLaMin");
        String longitudeMin = flRequest.getRequestParameterOrAttribute("EntLoMin");
        String latitudeMax = flRequest.getRequestParameterOrAttribute("EntLaMax");
        String longitudeMax = flRequest.getRequestParameterOrAttribute("EntLoMax");

        // Float.parseFloat throws on a missing or non-numeric bound, so the action fails before
        // any query is run.
        float entLaMin = Float.parseFloat(latitudeMin);
        float entLoMin = Float.parseFloat(longitudeMin);
        float entLaMax = Float.parseFloat(latitudeMax);
        float entLoMax = Float.parseFloat(longitudeMax);

        // Each row comes back as a Hashtable keyed by the column names listed here. Both bounds
        // are inclusive: latitudes 48.8 to 48.9 take in 48.85 and 48.9 but not 48.95.
        Vector<Hashtable> enterprises = EnterpriseBean.listSummary(context,
                new String[] {
                    "EntID",
                    "EntAcronym",
                    "EntCorpName",
                    "EntAd1",
                    "EntAd2",
                    "EntAd3",
                    "EntZip",
                    "EntCity",
                    "EntCtrID:Val",
                    "EntLo",
                    "EntLa",
                    "EntTurnOver",
                    "EntPosID:Val"
                }, new String[][] {
                    {
                        "EntID <> " + Utils.formatToSQL(context, id),
                        "EntLa >= " + Utils.formatToSQL(context, entLaMin),
                        "EntLa <= " + Utils.formatToSQL(context, entLaMax),
                        "EntLo >= " + Utils.formatToSQL(context, entLoMin),
                        "EntLo <= " + Utils.formatToSQL(context, entLoMax)
                    }
                },
                new String[] {"EntCorpName"});

        String entsLocalized = "{\"markers\":[";
        // Counts markers written, not rows read. A row skipped for an empty ID or missing
        // coordinates therefore never leaves a stray comma: rows A without coordinates, then B and
        // C, give B, C.
        int i = 0;
        for (Hashtable ent : enterprises)
        {
            String entID = (String) ent.get("EntID");
            if (Utils.isEmpty(entID))
            {
                continue;
            }

            String entCorpName = (String) ent.get("EntCorpName");
            String entAd1 = (String) ent.get("EntAd1");
            String entAd2 = (String) ent.get("EntAd2");
            String entAd3 = (String) ent.get("EntAd3");
            String entZip = (String) ent.get("EntZip");
            String entCity = (String) ent.get("EntCity");
            String entCtry = (String) ent.get("EntCtrID:Val");
            String entAcronym = (String) ent.get("EntAcronym");
            // Turnover may be any Number and intValue drops the fraction. A missing value counts
            // as zero, so no turnover line is shown.
            int entTurnOver = ent.get("EntTurnOver") == null ? 0 : ((Number) ent.get("EntTurnOver")).intValue();
            String entPosition = (String) ent.get("EntPosID:Val");

            // The popup starts with a checked checkbox that calls removeMarker with the ID, then a
            // link under the context name that opens the enterprise page in a new window.
            String html = "<input type=\"checkbox\" checked onClick=\"removeMarker('" + entID + "')\"/><a href=\"" + context.getContextName() + "/read_enterprise.fl?id=" + entID + "\" target=\"_blank\">";
            // Shows the acronym, or the corporate name when the acronym is empty, HTML-escaped.
            html += StringEscapeUtils.escapeHtml(Utils.isEmpty(entAcronym) ? entCorpName : entAcronym);
            html += "</a>";

            // Read again for every row. It comes from the Grid.Currency context parameter, with
            // the euro sign when that is not set.
            String currency = BasicHelper.getContextParameter(context, "Grid.Currency", "€");
            // Non-empty address parts are joined with single spaces: 1 rue X, empty, empty, 75001,
            // Paris, France gives 1 rue X 75001 Paris France.
            String entAddress = (Utils.isEmpty(entAd1) ? "" : entAd1 + " ") +
                    (Utils.isEmpty(entAd2) ? "" : entAd2 + " ") +
                    (Utils.isEmpty(entAd3) ? "" : entAd3 + " ") +
                    (Utils.isEmpty(entZip) ? "" : entZip + " ") +
                    (Utils.isEmpty(entCity) ? "" : entCity + " ") +
                    (Utils.isEmpty(entCtry) ? "" : entCtry);

            html += (!Utils.isEmpty(entAddress) ? "<BR/>" + StringEscapeUtils.escapeHtml(entAddress) : "");
            // The turnover line appears only for a positive value: 12000 with the default currency
            // gives the icon followed by 12000 €.
            html += (entTurnOver > 0 ? "<BR/><img src=\"" + context.getContextName() + "/icons/ico/opportunite.gif\" style=\"vertical-align: bottom;\"/> " + entTurnOver + " " + currency : "");
            html += (!Utils.isEmpty(entPosition) ? "<BR/>" + StringEscapeUtils.escapeHtml(entPosition) : "");

            // A missing coordinate becomes NaN so the row yields no marker below. A present value
            // must be a Float object for the cast.
            Float entLo = ent.get("EntLo") == null ? Float.NaN : (Float) ent.get("EntLo");
            Float entLa = ent.get("EntLa") == null ? Float.NaN : (Float) ent.get("EntLa");
            if (!entLo.isNaN() && !entLa.isNaN())
            {
                if (i > 0)
                {
                    entsLocalized += ", ";
                }
                // Latitude and longitude are written as quoted strings from Float.toString. The
                // popup, label and address go through Utils.encodeURIComponent, while entID is
                // written as it stands.
                entsLocalized += "{\"lat\": \"" + entLa + "\", \"lng\": \"" + entLo + "\", \"html\": \"" + Utils.encodeURIComponent(html) + "\", \"label\" : \"" + Utils.encodeURIComponent(entCorpName) + "\", \"entID\" : \"" + entID + "\", \"address\" : \"" + Utils.encodeURIComponent(entAddress) + "\"}";
                ++i;
            }
        }
        entsLocalized += "]}";

        flRequest.setAttribute("json", entsLocalized);

        return "success";
    }

    @Override
	public ActionDescription getDescription()
    {
        return null;
    }
}
