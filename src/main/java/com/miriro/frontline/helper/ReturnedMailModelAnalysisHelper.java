/*
 * Tests one returned-mail model against a mail and extracts a value from it. matchingProcess and
 * matchingProcessFax differ only in the pattern and result key they pass to match, which reads the
 * subject, text and headers, tests every criterion, chooses where to search, collects every hit of
 * the pattern and picks one by position. Mail reading failures become FrontlineExceptions; unset
 * bean fields only change the outcome.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ReturnedMailModelBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;

/**
 * Matches a returned mail against one ReturnedMailModel and, when it matches, extracts the
 * address the mail reports on.
 * <p>
 * A model matches when it has at least one criterion and all of them hold, ignoring case: each
 * RmmMatchSubject text is in the subject, each RmmMatchText text is in the message text and each
 * RmmMatchHeaders text is in one of the header lines ("Name: value"). The message text is the
 * first text part of the mail, or the last one when RmmTextLast is set.
 * <p>
 * The address is looked for in the header RmmAddrHname and the headers RmmAddrHeaders when
 * RmmAddrLocation is HEADER, in the subject when it is SUBJECT, and in the message text
 * otherwise. Among the addresses found, RmmAddrTextPos gives the one to take (1 for the first),
 * RmmAddrTextLast takes the last one, and by default the first is taken.
 */
public class ReturnedMailModelAnalysisHelper extends BasicHelper<ReturnedMailModelBean> {

	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

	/**
	 * A fax number is an optional plus, a digit, at least five digits, spaces, dots, brackets,
	 * slashes or hyphens, and a final digit, so at least seven characters; e.g. "+33 (0)1 23 45 67
	 * 89" matches whole.
	 */
	private static final Pattern FAX = Pattern.compile("\\+?[0-9][0-9 .()/-]{5,}[0-9]");

	public ReturnedMailModelAnalysisHelper(ReturnedMailModelBean bean) {
		super(bean);
	}

	/**
	 * @return for a matching mail, the address under "address" and the model's RmmStatus under
	 *         "status"; an empty map when the model does not match or no address is found
	 */
	public Map matchingProcess(Message mail) throws FrontlineException {
		return match(mail, EMAIL, "address");
	}

	/**
	 * @return for a matching mail, the fax number under "fax", the model's RmmStatus under
	 *         "status" and the subject under "info"; an empty map when the model does not match or
	 *         no number is found
	 */
	public Map matchingProcessFax(Message mail) throws FrontlineException {
		Map result = match(mail, FAX, "fax");
		if (!result.isEmpty()) {
			try {
				// A null subject is stored as "" because a Hashtable does not accept null values.
				String subject = mail.getSubject();
				result.put("info", subject == null ? "" : subject);
			} catch (MessagingException e) {
				throw new FrontlineException("[ReturnedMailModelAnalysisHelper.matchingProcessFax] " + e.getMessage(), e);
			}
		}
		return result;
	}

	private Map match(Message mail, Pattern valuePattern, String valueKey) throws FrontlineException {
		Hashtable result = new Hashtable();
		try {
			String subject = mail.getSubject() == null ? "" : mail.getSubject();
			List<String> texts = new ArrayList<String>();
			collectTexts(mail, texts);
			// With texts [notice, original], the default takes "notice" and RmmTextLast takes
			// "original"; a mail with no text part tests its text criteria against "".
			String text = texts.isEmpty() ? "" : texts.get(bean.isRmmTextLast() ? texts.size() - 1 : 0);
			List<String> headerLines = new ArrayList<String>();
			for (Enumeration e = mail.getAllHeaders(); e.hasMoreElements();) {
				Header header = (Header) e.nextElement();
				headerLines.add(header.getName() + ": " + header.getValue());
			}

			Vector subjectCriteria = getVector("RmmMatchSubject");
			Vector textCriteria = getVector("RmmMatchText");
			Vector headerCriteria = getVector("RmmMatchHeaders");
			// A model with no criteria at all never matches, so it cannot match every mail.
			if (subjectCriteria == null && textCriteria == null && headerCriteria == null)
				return result;
			if (!allIn(subjectCriteria, subject) || !allIn(textCriteria, text))
				return result;
			if (headerCriteria != null) {
				// Each header criterion may be found in a different header line, but every
				// criterion must be found in at least one.
				for (Object criterion : headerCriteria) {
					boolean found = false;
					for (String line : headerLines)
						found = found || containsIgnoreCase(line, (String) criterion);
					if (!found)
						return result;
				}
			}

			String source = text;
			String location = getLocation();
			if ("SUBJECT".equalsIgnoreCase(location)) {
				source = subject;
			} else if ("HEADER".equalsIgnoreCase(location)) {
				StringBuilder values = new StringBuilder();
				Vector headerNames = getVector("RmmAddrHeaders");
				if (headerNames == null)
					headerNames = new Vector();
				// RmmAddrHname, when set, is searched before the RmmAddrHeaders names; headerNames
				// is a copy made by getVector, so this insertion leaves the bean's own vector
				// unchanged.
				try {
					headerNames.insertElementAt(bean.getRmmAddrHname(), 0);
				} catch (FieldNotInitializedException e) {
				}
				for (Object name : headerNames) {
					String[] headerValues = mail.getHeader((String) name);
					for (int i = 0; headerValues != null && i < headerValues.length; i++)
						values.append(headerValues[i]).append("\n");
				}
				source = values.toString();
			}

			List<String> values = new ArrayList<String>();
			Matcher matcher = valuePattern.matcher(source);
			while (matcher.find())
				values.add(matcher.group().trim());
			if (values.isEmpty())
				return result;
			// The position is 1-based and clamped to the hits found: with 3 addresses,
			// RmmAddrTextPos 2 gives index 1, 0 or less gives the first and 5 gives the last; an
			// unset position keeps index 0.
			int index = 0;
			if (bean.isRmmAddrTextLast()) {
				index = values.size() - 1;
			} else {
				try {
					index = Math.min(Math.max(bean.getRmmAddrTextPos(), 1), values.size()) - 1;
				} catch (FieldNotInitializedException e) {
				}
			}
			result.put(valueKey, values.get(index));
			// An unset RmmStatus only leaves "status" out; the value found is still returned.
			try {
				result.put("status", Integer.valueOf(bean.getRmmStatus()));
			} catch (FieldNotInitializedException e) {
			}
		} catch (MessagingException e) {
			throw new FrontlineException("[ReturnedMailModelAnalysisHelper.match] " + e.getMessage(), e);
		} catch (IOException e) {
			throw new FrontlineException("[ReturnedMailModelAnalysisHelper.match] " + e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Texts of the plain and HTML parts of the mail, in their order in the mail, HTML turned into
	 * text. Attached messages are searched as well.
	 */
	private static void collectTexts(Part part, List<String> texts) throws MessagingException, IOException {
		// The recursion walks multiparts part by part and enters attached messages through their
		// content, so the texts keep the order in which they appear in the mail; content of any
		// other kind adds nothing.
		Object content = part.getContent();
		if (content instanceof Multipart) {
			Multipart multipart = (Multipart) content;
			for (int i = 0; i < multipart.getCount(); i++)
				collectTexts(multipart.getBodyPart(i), texts);
		} else if (content instanceof Part) {
			collectTexts((Part) content, texts);
		} else if (content instanceof String) {
			texts.add(part.isMimeType("text/html") ? HTMLHelper.html2text((String) content) : (String) content);
		}
	}

	/**
	 * The field may hold a reference ID, which the data dictionary turns into its code; if the
	 * lookup fails or finds nothing, the raw value is compared as it is. An unset field gives
	 * null, so the message text is searched.
	 */
	private String getLocation() {
		String location = null;
		try {
			location = bean.getRmmAddrLocation();
			String code = context.getDataDictionary().getRefCode("RmmAddrLocation", location);
			if (code != null)
				location = code;
		} catch (FieldNotInitializedException e) {
		} catch (Exception e) {
			// not a reference ID: the value is the code itself
		}
		return location;
	}

	/**
	 * An unset field gives null, so match can tell "no criterion" from a list; any other field
	 * name reads RmmAddrHeaders, copied so that the caller may change it.
	 */
	private Vector getVector(String field) {
		try {
			if ("RmmMatchSubject".equals(field))
				return bean.getRmmMatchSubject();
			if ("RmmMatchText".equals(field))
				return bean.getRmmMatchText();
			if ("RmmMatchHeaders".equals(field))
				return bean.getRmmMatchHeaders();
			return new Vector(bean.getRmmAddrHeaders());
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}

	private static boolean allIn(Vector criteria, String text) {
		if (criteria != null)
			for (Object criterion : criteria)
				if (!containsIgnoreCase(text, (String) criterion))
					return false;
		return true;
	}

	/**
	 * Both sides are lower-cased, so "Undelivered" matches the criterion "UNDELIVERED"; an empty
	 * criterion matches any text.
	 */
	private static boolean containsIgnoreCase(String text, String part) {
		return text.toLowerCase().contains(part.toLowerCase());
	}
}
