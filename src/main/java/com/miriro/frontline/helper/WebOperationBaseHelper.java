/*
 * Creates WebOperation records and looks them up, and manages the URLs that point at them. create
 * gives a new operation a code not yet in use, builds its web form URL with an event parameter and
 * saves it. renameAsEventCodeChanged rewrites that parameter in an existing URL. The ID and count
 * lookups catch their errors and fall back to an empty string, zero or null, and the tracked-URL
 * methods delegate to the UrlTracking service client.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.services.urltracking.UrlTrackingService;
import com.miriro.frontline.services.urltracking.UrlTrackingServiceClient;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WebOperationBaseHelper extends BasicHelper<WebOperationBean> {
	private static final Log logger = LogFactory
			.getLog(WebOperationBaseHelper.class);

	public WebOperationBaseHelper(WebOperationBean webop) {
		super(webop);
	}

	public WebOperationBean renameAsEventCodeChanged(String newCode)
			throws Exception {
		// Group 1 spans the first "event=" value up to the next "&" or the end, so only that value
		// changes: "?a=1&event=OLD&b=2" with NEW gives "?a=1&event=NEW&b=2". The URL must contain
		// "event=", since after a failed find() start(1) throws IllegalStateException. The bean is
		// changed in memory only.
		Pattern urlCodeRegExp = Pattern.compile("event=([^&]+)(&(.*))*");
		String oldUrl = bean.getWopUrl();
		Matcher matchUrlCode = urlCodeRegExp.matcher(oldUrl);
		matchUrlCode.find();

		StringBuffer newUrl = new StringBuffer();
		newUrl.append(oldUrl.substring(0, matchUrlCode.start(1)));
		newUrl.append(newCode);
		newUrl.append(oldUrl.substring(matchUrlCode.end(1)));

		bean.setWopUrl(newUrl.toString());

		return bean;
	}

	public WebOperationBean create(String code, String label,
			String serverName, int serverPort, String webapp) throws Exception {
		String eventCode = code;
		logger.debug("create web opp");
		Vector vExistingWebOppWithSameCode = WebOperationBean
				.listSummary(context, new String[] { "WopID" },
						new String[][] { { "WopCod="
								+ Utils.formatToSQL(context, eventCode) } });
		int nbOfExistingWebOppWithSameCode = vExistingWebOppWithSameCode
				.size();
		// The loop runs only when the plain code is taken; each pass queries for the code followed
		// by the current number.
		while (nbOfExistingWebOppWithSameCode > 0
				&& WebOperationBean.listSummary(context, new String[] { "WopID" },
						new String[][] { { "WopCod="
								+ Utils.formatToSQL(context, eventCode
										+ nbOfExistingWebOppWithSameCode) } })
						.size() > 0) {
			nbOfExistingWebOppWithSameCode++;
		}

		WebOperationBean wopB = bean;
		// The code gets the number of existing operations with the same code as a suffix, raised
		// until the suffixed code is unused. For example, "EVT" with two existing becomes "EVT2",
		// and with none it stays "EVT".
		wopB.setWopCod(eventCode
				+ ((nbOfExistingWebOppWithSameCode == 0) ? "" : Integer
						.valueOf(nbOfExistingWebOppWithSameCode)));

		wopB.setWopNam("Event-" + label);

		String wopURL = null;
		// Generating the url
		logger.debug("try to have the web form url");
		wopURL = context.getContextParameter("Form.PageURL");
		if (wopURL == null) {
			wopURL = "http://" + serverName;
			if (serverPort != 80) {
				wopURL += ":" + serverPort;
			}
			wopURL += webapp;
			wopURL += "/web_form.fl?";
		} else if (wopURL.indexOf("http://") < 0
				&& wopURL.indexOf("https://") < 0) {
			wopURL = "http://" + wopURL;
		}

		logger.debug("updateing the url");
		if (wopURL.indexOf("?") < 0) {
			wopURL += "?";
		} else {
			wopURL += "&";
		}
		wopURL += "event=" + eventCode;
		logger.debug("execute() - Created URL: " + wopURL);
		wopB.setWopUrl(wopURL);
		// Persists the bean held by this helper, which is also the object returned.
		wopB.save();
		return wopB;
	}

	public static String fromUrl(FlContext context, String url)
			throws FrontlineException {
		// Returns the ID of the WebOperation whose WopUrl equals url, using BasicHelper's field
		// lookup.
		return BasicHelper.lookupIDFromField(null, context, "WopUrl", url);
	}

	public static String getRandomUniqueCode(FlContext context, int size)
			throws SyntaxException, FrontlineException {
		// Draws random codes of the given size until one matches no existing WopCod, with one
		// query per draw.
		String wopCod = Utils.getRandomCode(size);

		Vector vCode = WebOperationBean.listSummary(context,
				new String[] { "WopID" },
				new String[][] { { "WopCod = "
						+ Utils.formatToSQL(context, wopCod) } });

		while (vCode.size() > 0) {
			wopCod = Utils.getRandomCode(size);

			vCode = WebOperationBean.listSummary(context,
					new String[] { "WopID" },
					new String[][] { { "WopCod = "
							+ Utils.formatToSQL(context, wopCod) } });
		}

		return wopCod;
	}

	public static String getWebOperationIDbyNamAndCodRg(FlContext context,
			String wopNam, String wopRgr) {
		// Returns the first matching WopID, or an empty string when nothing matches or the query
		// fails.
		String wopID = "";
		String[] fields = { "WopID" };
		// test condition
		String[][] query = { { "WopNam=" + Utils.formatToSQL(context, wopNam),
				"WopRegroupement=" + Utils.formatToSQL(context, wopRgr) } };
		Vector resp;
		try {
			resp = WebOperationBean.listSummary(context, fields, query);
			if (resp != null && resp.size() > 0) {
				Hashtable row = (Hashtable) resp.elementAt(0);
				wopID = (String) row.get("WopID");
				logger.info("Web operation is found corresponding to this name -"
						+ wopNam
						+ "- and this code regroup -"
						+ wopRgr
						+ "-");
			}

		} catch (Exception e) {
			resp = new Vector();
			logger.debug("No Web operation found! " + e.toString());
		}

		return wopID;
	}

	public static String getWebOperationIDbyCodRg(String wopRgr,
			FlContext context) {
		// Matches on the regroupement code alone; when several operations share it, the first row
		// wins.
		String wopID = "";
		String[] fields = { "WopID" };
		// test condition
		String[][] query = { { "WopRegroupement=" + Utils.formatToSQL(context, wopRgr) } };
		Vector resp;
		try {
			resp = WebOperationBean.listSummary(context, fields, query);
			if (resp != null && resp.size() > 0) {
				Hashtable row = (Hashtable) resp.elementAt(0);
				wopID = (String) row.get("WopID");
				logger.info("Web operation is found corresponding to this code regroup -"
						+ wopRgr + "-");
			}

		} catch (Exception e) {
			resp = new Vector();
			logger.debug("No Web operation found! " + e.toString());
		}

		return wopID;
	}

	public static int getNbrWebOperationCorrespondingToCodeRg(String wopCodRg,
			FlContext context) {
		int count = 0;

		// The single count column is read back under the key "nb". A failed query, a result that
		// is not exactly one row, or a null count each yields 0.
		String req = "select count(WopNam) from WebOperation where WopRegroupement = "
				+ Utils.formatToSQL(context, wopCodRg);
		String[] keys = { "nb" };
		Vector res = null;
		try {
			res = WebOperationBean.listSQL(context, keys, req);
		} catch (FrontlineException fe) {
			return 0;
		}

		if (res == null || res.size() != 1)
			return 0;
		else {
			Number resI = (Number) ((Hashtable) res.firstElement()).get("nb");

			if (resI != null) {
				count = resI.intValue();
			}
		}

		return count;
	}

	public static Vector<String> getWebOperationIDbyUrl(String wopUrl,
			FlContext context) {
		String[] fields = { "WopID" };
		// test condition
		String[][] query = { { "WopUrl=" + Utils.formatToSQL(context, wopUrl) } };
		// Stays null unless at least one row is found, so callers get null rather than an empty
		// Vector both when nothing matches and when the query fails.
		Vector<String> vectWopID = null;

		try {
			Vector resp = WebOperationBean.listSummary(context, fields, query);
			if (resp != null && resp.size() > 0) {
				for (int i = 0; i < resp.size(); i++) {
					Hashtable row = (Hashtable) resp.elementAt(i);
					if (vectWopID == null) {
						vectWopID = new Vector();
					}

					vectWopID.addElement((String) row.get("WopID"));
				}
				logger.info("A Web operation found corresponding to this Url -"
						+ wopUrl + "-");
			}

		} catch (Exception e) {
			logger.debug("No Web operation found! " + e.toString());
		}

		return vectWopID;

	}

	public static String generateTrackedUrl(FlContext context, String url)
			throws Exception {
		String wopTrackedUrl = "";
		// The "UrlTracking" client is fetched and initialized on every call before it is used.
		UrlTrackingServiceClient urlTrackingServiceClient = (UrlTrackingServiceClient) context
				.getServiceManager().getServiceClient("UrlTracking");
		urlTrackingServiceClient.initialize();
		wopTrackedUrl = urlTrackingServiceClient.createTrackingUrl(
				UrlTrackingService.WopType.TRACKURL, url);
		return wopTrackedUrl;
	}

	public static String updateRedirectUrl(FlContext context,
			String trackedUrl, String newUrl) throws Exception {
		String wopTrackedUrl = "";
		UrlTrackingServiceClient urlTrackingServiceClient = (UrlTrackingServiceClient) context
				.getServiceManager().getServiceClient("UrlTracking");
		urlTrackingServiceClient.initialize();
		String hubCode = trackedUrl.substring(trackedUrl.lastIndexOf("/") + 1);
		wopTrackedUrl = urlTrackingServiceClient.updateTrackingUrl(hubCode,
				newUrl);
		return wopTrackedUrl;
	}
}
