// Stand-in for com.amabis.www.ns_xsd.ServiceLocator (client of the Amabis address normalisation web
// service, not served by any registry). The service itself can't be had, so the port it hands out
// normalises French postal addresses locally, with no network: the line "zip code city" (or the
// zip code line then the city line) is looked for, the lines before it become the delivery lines
// (cut to the asked width, upper-cased when minmaj=Non) and those after it (the country) are
// dropped; the answer is given in the service's form: a fixed-position status string (statut,
// change flag, anomaly type, geographic key, correction flags) and the asked objects as
// "NAME=value||NAME=value".
package com.amabis.www.ns_xsd;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.holders.StringHolder;

public class ServiceLocator implements Service {

	private static final Pattern ZIP_CITY = Pattern.compile("^(\\d{5})\\s*(.*)$");
	private static final String DEFAULT_OBJECTS = "STATUT/CIR:38/ADR4/ADR5/CPX/LIBPOSCDX:32/NATREFISO2";

	private String endpointAddress;

	public void setServiceEndpointAddress(String address) {
		this.endpointAddress = address;
	}

	/**
	 * Fails, as a client with no reachable server would, when the endpoint is not a URL.
	 */
	public ServicePortType getService() throws ServiceException {
		if (endpointAddress == null) {
			throw new ServiceException("no endpoint address");
		}
		try {
			new URL(endpointAddress);
		} catch (MalformedURLException e) {
			throw new ServiceException("bad endpoint address " + endpointAddress, e);
		}
		return new LocalPort();
	}

	private static class LocalPort implements ServicePortType {

		public String echo(String text, int delay) {
			return text;
		}

		public void rnvp2(String address, String separator, String options, String generalOptions, StringHolder status,
				StringHolder objects) {
			Map<String, String> opts = parseOptions(options);
			int width = parseInt(opts.get("longueur"), 38);
			boolean upper = "Non".equalsIgnoreCase(opts.get("minmaj"));

			List<String> lines = new ArrayList<String>();
			for (String line : (address == null ? "" : address).split(Pattern.quote(separator == null ? "|" : separator))) {
				line = line.trim().replaceAll("\\s+", " ");
				if (line.length() > 0) {
					lines.add(upper ? line.toUpperCase() : line);
				}
			}
			String zip = null;
			String city = null;
			for (int i = lines.size() - 1; i >= 0 && zip == null; i--) {
				Matcher m = ZIP_CITY.matcher(lines.get(i));
				if (m.matches()) {
					zip = m.group(1);
					city = m.group(2).toUpperCase();
					// the client sends the zip code and the city as two lines
					if (city.length() == 0 && i + 1 < lines.size()) {
						city = lines.get(i + 1).toUpperCase();
					}
					// the lines after it (the country) are no delivery lines
					lines = new ArrayList<String>(lines.subList(0, i));
				}
			}
			boolean found = zip != null && city.length() > 0;

			Map<String, String> values = new LinkedHashMap<String, String>();
			String[] delivery = new String[3];
			boolean changed = upper;
			for (int i = 0; i < delivery.length && i < lines.size(); i++) {
				String line = lines.get(i);
				delivery[i] = line.length() > width ? line.substring(0, width) : line;
				changed |= delivery[i].length() != line.length();
			}
			char anomaly = !found ? 'G' : (city.contains("CEDEX") ? 'X' : 'O');
			StringBuilder statut = new StringBuilder(found ? "OK" : "RE");
			statut.append(changed ? '1' : '0').append(anomaly).append(anomaly == 'O' ? 'K' : ' ').append("  ");
			statut.append(pad(found ? zip : "", 12));
			statut.append(changed ? '1' : '0').append("   ").append('0').append("  ");
			status.value = statut.toString();

			String asked = opts.containsKey("objets") ? opts.get("objets") : DEFAULT_OBJECTS;
			for (String object : asked.split("/")) {
				String[] nameWidth = object.split(":");
				String name = nameWidth[0].trim();
				int objectWidth = nameWidth.length > 1 ? parseInt(nameWidth[1], width) : width;
				String value = null;
				if ("STATUT".equals(name)) {
					value = statut.substring(0, 2);
				} else if ("CIR".equals(name)) {
					value = delivery[0];
				} else if ("ADR4".equals(name)) {
					value = delivery[1];
				} else if ("ADR5".equals(name)) {
					value = delivery[2];
				} else if ("CPX".equals(name)) {
					value = zip;
				} else if ("LIBPOSCDX".equals(name)) {
					value = city;
				} else if ("NATREFISO2".equals(name)) {
					value = found ? "FR" : null;
				}
				if (value != null) {
					values.put(name + (nameWidth.length > 1 ? nameWidth[1].trim() : ""),
							value.length() > objectWidth ? value.substring(0, objectWidth) : value);
				}
			}
			StringBuilder answer = new StringBuilder();
			for (Map.Entry<String, String> entry : values.entrySet()) {
				if (answer.length() > 0) {
					answer.append("||");
				}
				answer.append(entry.getKey()).append('=').append(entry.getValue());
			}
			objects.value = answer.toString();
		}

		private static Map<String, String> parseOptions(String options) {
			Map<String, String> result = new LinkedHashMap<String, String>();
			if (options != null) {
				for (String option : options.split(",")) {
					int eq = option.indexOf('=');
					if (eq > 0) {
						result.put(option.substring(0, eq).trim(), option.substring(eq + 1).trim());
					}
				}
			}
			return result;
		}

		private static int parseInt(String value, int defaultValue) {
			try {
				return Integer.parseInt(value.trim());
			} catch (Exception e) {
				return defaultValue;
			}
		}

		private static String pad(String value, int length) {
			StringBuilder padded = new StringBuilder(value);
			while (padded.length() < length) {
				padded.append(' ');
			}
			return padded.toString();
		}
	}
}
