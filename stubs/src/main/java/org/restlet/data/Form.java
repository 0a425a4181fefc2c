// Stand-in for org.restlet.data.Form (Restlet, not served by Maven Central): an ordered list of
// name/value pairs sent as an application/x-www-form-urlencoded body.
package org.restlet.data;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Form {

	private final List<String[]> parameters = new ArrayList<String[]>();

	public Form() {
	}

	public boolean add(String name, String value) {
		return parameters.add(new String[] { name, value });
	}

	/**
	 * "name=value&..." with names and values URL-encoded in UTF-8; a null value gives the bare name.
	 */
	public String getQueryString() {
		StringBuilder query = new StringBuilder();
		try {
			for (String[] parameter : parameters) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(parameter[0], "UTF-8"));
				if (parameter[1] != null) {
					query.append('=').append(URLEncoder.encode(parameter[1], "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}
}
