/*
 * Static helpers for building request URLs. They encode a value with the charset named by the
 * context's DefaultRequestParamEncoding parameter, parse a query string into lists of values per
 * key, and add or replace one parameter in a URL.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WebUtils {

	private static final Log logger = LogFactory.getLog(WebUtils.class);

	public static String urlEncode(FlContext context, String src) {
		if (src == null)
			return null;
		String defReqParamEnc = null;

		try {
			defReqParamEnc = context
					.getContextParameter("DefaultRequestParamEncoding");
		} catch (FrontlineException fex) {
		}
		// A missing or unreadable parameter falls back to UTF-8.
		if (defReqParamEnc == null)
			defReqParamEnc = "UTF-8";

		// NONE selects the single-argument encode, which uses the platform default charset.
		if ("NONE".equalsIgnoreCase(defReqParamEnc)) {
			return URLEncoder.encode(src);
		}

		String res = null;
		try {
			// Calls encode(String, String) by reflection. An unknown charset throws inside the
			// call and is caught, leaving res null.
			Class urlEncClass = Class.forName("java.net.URLEncoder");
			Method encMet = urlEncClass.getMethod("encode", Class
					.forName("java.lang.String"), Class
					.forName("java.lang.String"));
			res = (String) encMet.invoke(null, new String[] { src,
					defReqParamEnc });
		} catch (Exception e) {
			// fall back to manual percent-encoding below
		}

		if (res != null)
			return res;

		try {
			byte[] tmp = src.getBytes(defReqParamEnc);
			StringBuffer e = new StringBuffer();
			for (int i = 0; i < tmp.length; ++i) {
				// Every byte is percent-encoded, letters included: 0x0A gives 0x10A, hex "10a",
				// kept as "0a". Masking with 0xFF turns a negative byte such as -1 into "ff".
				byte c = tmp[i];
				e.append('%');
				// always yields at least two hex digits
				String x = Integer.toHexString((c & 0xFF) | 0x100);
				e.append(x.substring(x.length() - 2));
			}
			return e.toString();
		} catch (UnsupportedEncodingException uee) {
		}

		// Reached only when getBytes also rejects the charset.
		return URLEncoder.encode(src);
	}

	/**
	 * This method returns a map of strings representing the query string passed
	 * in arguments.
	 * @param s String.
	 * @return Map.
	 */
	public static Map parseQueryString(String s) {
		Hashtable map = new Hashtable();
		Vector v = Utils.explodeList(s, "&");
		Iterator iter = v.iterator();
		while (iter.hasNext()) {
			String element = (String) iter.next();
			if (element != null) {
				int index = element.indexOf("=");
				// Elements with no '=' or starting with '=' are dropped. The key ends at the first
				// '=', and the value keeps any later ones, undecoded.
				if (index > 0) {
					String key = element.substring(0, index);
					String value = element.substring(index + 1);
					Vector values;
					if (map.get(key) == null) {
						values = new Vector();
						map.put(key, values);
					} else {
						values = (Vector) map.get(key);
					}
					// Repeated keys keep all their values in order, so "a=1&a=2&b" gives {a=[1,
					// 2]}.
					values.addElement(value);
				}
			}
		}
		return map;
	}

	/**
	 * add parameter to a given URL
	 */

	public static String addParamToUrl(String url, String paramName,
			String paramValue, boolean replace) {

		if (paramName == null || paramName == "")
			return url;

		String char2add = "&";
		// A match after '&' is preferred. char2add records which separator was found, so a
		// replacement keeps it.
		int startIdx = url.indexOf("&" + paramName + "=");
		if (startIdx == -1) {
			startIdx = url.indexOf("?" + paramName + "=");
			char2add = "?";
		}

		// An existing parameter with replace false leaves the URL unchanged. An absent one is
		// appended after '?' if the URL has none, otherwise after '&'.
		if (startIdx > -1) {
			if (replace) {
				// Searches from just past the '='. For "/p?a=1&b=2" and a=9, the match is at 2,
				// endIdx is 6 and the result is "/p?a=9&b=2".
				int endIdx = url.indexOf("&", startIdx + 2 + paramName.length());
				url = url.substring(0, startIdx)
						+ char2add
						+ paramName
						+ "="
						+ paramValue
						+ ((endIdx > -1) ? url.substring(endIdx) : "");
			}
		} else {
			url += ((url.indexOf("?") == -1) ? "?" : "&") + paramName + "="
					+ paramValue;
		}
		return url;
	}

}
