/*
 * Builds a JSON string of map markers for the enterprises in one population. It lists the
 * population's entries, joined to their enterprise fields and sorted by corporate name, and
 * rejects populations larger than a configured limit. Every entry that has an enterprise id and
 * both coordinates becomes a marker with latitude, longitude, an HTML info snippet and a label.
 * The JSON is stored in the request attribute "json", and the action returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationEntryBean;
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

public class PopulationGetEntAddressAction extends Action
{
	private static final Log logger = LogFactory.getLog(PopulationGetEntAddressAction.class);

	public PopulationGetEntAddressAction() {
		super();
	}

	public ActionDescription getDescription() {
		return null;
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		// The id may be a request parameter or a request attribute, so the action works both when
		// called directly and when forwarded to.
		String popID = flRequest.getRequestParameterOrAttribute("id");

		// Each column key is a path through the entry's PpeEntID reference, and the same strings
		// are the keys of each row Hashtable read below. The filter keeps only rows of this
		// population, with the id escaped by formatToSQL.
		Vector<Hashtable> enterprises = PopulationEntryBean.listSummary(context,
				new String[] {	"PpeEntID:EntID",             "PpeEntID:EntAcronym",
				"PpeEntID:EntCorpName", "PpeEntID:EntAd1",
				"PpeEntID:EntAd2",      "PpeEntID:EntAd3",
				"PpeEntID:EntZip",      "PpeEntID:EntCity",
				"PpeEntID:EntCtrID:Val", "PpeEntID:EntLo",
				"PpeEntID:EntLa", "PpeEntID:EntTurnOver",
				"ppeEntID:EntPosID:Val"
		},
		new String[][] {{"PpePopID = " + Utils.formatToSQL(context, popID)}},
		new String[] {"PpeEntID:EntCorpName"} );

		int entSize = enterprises.size();
		// The limit comes from the PopulationNbMaxToGeolocalize context parameter and is 1000 when
		// unset; a non-numeric value makes parseInt throw.
		int maxNbEnterprise = Integer.parseInt( BasicHelper.getContextParameter(context, "PopulationNbMaxToGeolocalize", "1000") );
		// With the default limit, 1001 entries throw before any marker is built, while exactly
		// 1000 pass.
		if (entSize > maxNbEnterprise)
		{
			throw new FrontlineException("The number of the enterprises to be geolocalized is [" + entSize + "]. Please reduce the size to at least [" + maxNbEnterprise + "] entries.");
		}

		String entsLocalized = "{\"markers\":[";
		int i = 0;
		// j counts the markers actually written, so the comma separator goes only between markers
		// and never before the first one.
		int j = 0;
		for (Hashtable ent : enterprises)
		{
			String entID = (String)ent.get("PpeEntID:EntID");
			if (!Utils.isEmpty(entID))
			{
				String entCorpName = (String)ent.get("PpeEntID:EntCorpName");
				String entAd1 = (String)ent.get("PpeEntID:EntAd1");
				String entAd2 = (String)ent.get("PpeEntID:EntAd2");
				String entAd3 = (String)ent.get("PpeEntID:EntAd3");
				String entZip = (String)ent.get("PpeEntID:EntZip");
				String entCity = (String)ent.get("PpeEntID:EntCity");
				String entCtry = (String)ent.get("PpeEntID:EntCtrID:Val");
				String entAcronym = (String)ent.get("PpeEntID:EntAcronym");
				// A null turnover becomes 0, which hides the turnover line in the HTML; other
				// numbers are truncated by intValue.
				int entTurnOver = ent.get("PpeEntID:EntTurnOver")==null?0:((Number)ent.get("PpeEntID:EntTurnOver")).intValue();
				String entPosition = (String)ent.get("ppeEntID:EntPosID:Val");

				// HTML part
				String html = StringEscapeUtils.escapeHtml(Utils.isEmpty(entAcronym) ? entCorpName : entAcronym);
				// The currency symbol comes from Grid.Currency and defaults to the euro sign.
				String currency = BasicHelper.getContextParameter(context,"Grid.Currency","\u20ac");

				String entAddress = (Utils.isEmpty(entAd1)?"":entAd1+" ") +
				(Utils.isEmpty(entAd2)?"":entAd2+" ") +
				(Utils.isEmpty(entAd3)?"":entAd3+" ") +
				(Utils.isEmpty(entZip)?"":entZip +" ") +
				(Utils.isEmpty(entCity)?"":entCity+" ") +
				(Utils.isEmpty(entCtry)?"":entCtry) ;

				html+=(Utils.isEmpty(entAddress)?"":"<BR/>" + StringEscapeUtils.escapeHtml(entAddress));
				// The turnover line shows an icon under the context's path, followed by the amount
				// and currency, such as "5000 €"; it appears only for positive values.
				html+=(entTurnOver>0?"<BR/><img src=\""+context.getContextName()+"/icons/ico/opportunite.gif\" style=\"vertical-align: bottom;\"/> " + entTurnOver+" "+currency:"");
				html+=(Utils.isEmpty(entPosition)?"":"<BR/>"+StringEscapeUtils.escapeHtml(entPosition));

				// The whole snippet is escaped for JavaScript because it is embedded inside a
				// quoted JSON string.
				html = Utils.formatToJavascript(html);

				// Missing coordinates become NaN, so the check below skips any enterprise that
				// lacks either longitude or latitude.
				Float entLo = ent.get("PpeEntID:EntLo")==null ? Float.NaN : (Float)ent.get("PpeEntID:EntLo");
				Float entLa = ent.get("PpeEntID:EntLa")==null ? Float.NaN : (Float)ent.get("PpeEntID:EntLa");

				if(!entLo.isNaN() && !entLa.isNaN())
				{
					if(j>0) entsLocalized += ", ";

					// Coordinates are written unquoted as Float text, and the label always uses
					// the corporate name, even when the HTML shows the acronym.
					entsLocalized += "{\"lat\": " + entLa + ", \"lng\": " + entLo + "," +
					" \"html\": \"" + html + "\", \"label\" : \"" + Utils.formatToJavascript(entCorpName) +
					"\"}";
					j++;
				}
			}
		}
		entsLocalized +="]}";


		flRequest.setAttribute("json",entsLocalized);
		return "success";
	}
}
