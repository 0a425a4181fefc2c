/*
 * Fills a text model with values read for one object ID. The first pass over the prepared model
 * collects the $$…$$ paths and groups them by the SQL name of the object that owns their first
 * field. Each group is then read in one row query through readValues and readRow, optionally
 * through a ListSummaryFilter. Every value found becomes locale text in format and is stored by
 * its full path. A second pass over the same prepared text replaces each tag with its stored
 * value, passed through the FusionParameter. word2pdfNew stands apart: it renders already merged
 * Word XML to PDF bytes with XSLT and FOP.
 */
package com.miriro.frontline.fusion;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.fusion.parameters.FusionParameter;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;

/**
 * Mail merge: fills a model with the values of an object. A tag is a field path between $$, as in
 * the messages: $$IntSubject$$, or $$IntEntID:EntCorpName$$ for a field of a linked object. The
 * object is the one (of the object the first field of the tag belongs to) whose ID is given.
 * Reference values are written with their label in the given language, dates and numbers in its
 * format, multiple values separated by ", ". A tag whose field is not in the dictionary is left as
 * it is. An address filter (ListSummaryFilter) changes the values read on its object, for the
 * object itself or for the linked objects of that type.
 */
public class Fusion {
	private static final Log logger = LogFactory.getLog(Fusion.class);

	/**
	 * Group 1 is the path: one or more runs of letters, digits and underscores joined by colons.
	 * So $$IntEntID:EntCorpName$$ gives IntEntID:EntCorpName, while a space or any other character
	 * inside the dollars stops the match and the text stays literal.
	 */
	private static final Pattern TAG = Pattern.compile("\\$\\$([A-Za-z0-9_]+(?::[A-Za-z0-9_]+)*)\\$\\$");

	public static String doFusion(HttpSession session, FlContext context, String model, String objID, String lngID,
			FusionParameter parameter) throws FrontlineException {
		// Same merge with a null filter, so every object is read through BasicBean.listSummary.
		return doFusion(session, context, model, objID, lngID, parameter, null);
	}

	public static String doFusion(HttpSession session, FlContext context, String model, String objID, String lngID,
			FusionParameter parameter, ListSummaryFilter listSummaryFilter) throws FrontlineException {
		// A null model returns before the parameter is used; an empty model goes through and comes
		// back as the parameter prepares it.
		if (model == null) {
			return null;
		}
		// Tags are searched in the prepared model, not the raw one, which is how a Word tag cut by
		// markup is found in one piece.
		String text = parameter.prepareModel(model);
		DataDictionary dico = context.getDataDictionary();
		// An explicit language wins; without one the locale comes from the session.
		FlLocale locale = (lngID != null) ? FlLocale.getInstance(context, lngID, null) : FlLocale.getInstance(session);

		// the tags, by object of their first field
		Hashtable tagsByObject = new Hashtable();
		// Holds one ObjectsBean per SQL name, under the same keys as tagsByObject, so readValues
		// gets the bean for each group.
		Hashtable objects = new Hashtable();
		Matcher m = TAG.matcher(text);
		while (m.find()) {
			String path = m.group(1);
			// Only the first field picks the object: for IntEntID:EntCorpName it is the object
			// that owns IntEntID, whatever EntCorpName belongs to.
			String first = path.split(":")[0];
			FieldBean fld = dico.getFieldByName(first);
			ObjectsBean obj = null;
			try {
				obj = (fld == null) ? null : dico.getTable("id", fld.getFldObjID());
			} catch (FieldNotInitializedException fnie) {
			}
			// continue keeps the path out of tagsByObject, so it is never read and objectOf later
			// finds no group for it.
			if (obj == null) {
				continue;
			}
			String objSql = obj.getObjSql();
			LinkedHashSet tags = (LinkedHashSet) tagsByObject.get(objSql);
			if (tags == null) {
				tags = new LinkedHashSet();
				tagsByObject.put(objSql, tags);
				objects.put(objSql, obj);
			}
			// The LinkedHashSet drops a repeated tag while keeping first-seen order, so a tag used
			// three times is read once.
			tags.add(path);
		}

		Hashtable values = new Hashtable();
		for (Enumeration e = tagsByObject.keys(); e.hasMoreElements();) {
			String objSql = (String) e.nextElement();
			// Every object type is read with the same objID, and all results go into the one
			// values table keyed by tag path.
			readValues(session, context, dico, locale, (ObjectsBean) objects.get(objSql), new Vector((LinkedHashSet) tagsByObject.get(objSql)),
					objID, listSummaryFilter, values);
		}

		// the tags of known fields get their value, "" when the object has none
		m = TAG.matcher(text);
		StringBuffer result = new StringBuffer();
		while (m.find()) {
			String path = m.group(1);
			String replacement = m.group();
			// A tag with no stored value whose object type was not read at all keeps its whole
			// original text in m.group().
			if (values.containsKey(path)) {
				replacement = parameter.formatValue((String) values.get(path));
			} else if (tagsByObject.containsKey(objectOf(dico, path))) {
				replacement = "";
			}
			// quoteReplacement keeps a $ or backslash inside a value literal instead of being
			// taken as a group reference.
			m.appendReplacement(result, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(result);
		return result.toString();
	}

	/**
	 * Finds the object of a path's first field the way the first pass does. It returns "" when
	 * none is found, so containsKey finds no group.
	 */
	private static String objectOf(DataDictionary dico, String path) throws FrontlineException {
		FieldBean fld = dico.getFieldByName(path.split(":")[0]);
		try {
			ObjectsBean obj = (fld == null) ? null : dico.getTable("id", fld.getFldObjID());
			return (obj == null) ? "" : obj.getObjSql();
		} catch (FieldNotInitializedException fnie) {
			return "";
		}
	}

	/**
	 * Reads the tags of one object type for the object objID. With a filter on another type, the
	 * tags going through a link to that type are read on the linked object through the filter.
	 */
	private static void readValues(HttpSession session, FlContext context, DataDictionary dico, FlLocale locale, ObjectsBean obj,
			Vector tags, String objID, ListSummaryFilter filter, Hashtable values) throws FrontlineException {
		String objSql = obj.getObjSql();
		// Compared without case. When true, the filter reads this object's own row and no tag is
		// routed to a linked read.
		boolean filterOnObject = (filter != null) && objSql.equalsIgnoreCase(filter.getTable());

		Vector fields = new Vector();
		Hashtable linked = new Hashtable();
		// Builds the column list. A tag routed through the filter's type is replaced by its link
		// field and queued under it. So $$IntEntID:EntCorpName$$ and $$IntEntID:EntTown$$ add only
		// IntEntID, once, and both wait for the linked read.
		for (int i = 0; i < tags.size(); i++) {
			String path = (String) tags.elementAt(i);
			String link = linkToFilter(dico, filter, filterOnObject, path);
			if (link != null) {
				Vector linkTags = (Vector) linked.get(link);
				if (linkTags == null) {
					linkTags = new Vector();
					linked.put(link, linkTags);
				}
				linkTags.addElement(path);
				path = link;
			}
			if (!fields.contains(path)) {
				fields.addElement(path);
			}
		}

		// One query for all columns; the filter is passed only when it applies to this object
		// itself.
		Hashtable row = readRow(session, context, obj, (String[]) fields.toArray(new String[fields.size()]), objID, filterOnObject ? filter : null);
		// No row for objID leaves every tag of this type without a value, so the replacement pass
		// empties them.
		if (row == null) {
			return;
		}
		for (int i = 0; i < tags.size(); i++) {
			String path = (String) tags.elementAt(i);
			// A path missing from the row, or null there, gets no value here; tags routed through
			// a link are filled in the loop below.
			if (row.get(path) != null) {
				values.put(path, format(dico, locale, path, row.get(path)));
			}
		}

		for (Enumeration e = linked.keys(); e.hasMoreElements();) {
			String link = (String) e.nextElement();
			// Only a single linked ID held as a String is followed. A missing link or a value of
			// another type, such as a Vector, is skipped and those tags end up empty.
			if (!(row.get(link) instanceof String)) {
				continue;
			}
			Vector linkTags = (Vector) linked.get(link);
			String[] subFields = new String[linkTags.size()];
			for (int i = 0; i < subFields.length; i++) {
				// Strips the link and its colon: with link IntEntID, IntEntID:EntCorpName gives
				// EntCorpName.
				subFields[i] = ((String) linkTags.elementAt(i)).substring(link.length() + 1);
			}
			// The linked object is read by the ID found in the row, on the type the filter names,
			// through the filter.
			Hashtable subRow = readRow(session, context, dico.getTable("sql", filter.getTable()), subFields, (String) row.get(link), filter);
			for (int i = 0; subRow != null && i < subFields.length; i++) {
				if (subRow.get(subFields[i]) != null) {
					// Stored under the full tag path rather than the sub-field, which is the key
					// the replacement pass looks up.
					values.put(linkTags.elementAt(i), format(dico, locale, subFields[i], subRow.get(subFields[i])));
				}
			}
		}
	}

	/**
	 * The first field of path when it links to the type of the filter (and the filter does not
	 * apply to the object itself), else null.
	 */
	private static String linkToFilter(DataDictionary dico, ListSummaryFilter filter, boolean filterOnObject, String path)
			throws FrontlineException {
		// No filter, a filter on the object itself, or a one-field path never needs a linked read.
		if (filter == null || filterOnObject || path.indexOf(':') < 0) {
			return null;
		}
		String first = path.substring(0, path.indexOf(':'));
		try {
			// The type taken is the one the first field points to (getFldFobID), not the one it
			// belongs to (getFldObjID).
			ObjectsBean target = dico.getTable("id", dico.getFieldByName(first).getFldFobID());
			return (target != null && target.getObjSql().equalsIgnoreCase(filter.getTable())) ? first : null;
		} catch (FieldNotInitializedException fnie) {
			return null;
		}
	}

	private static Hashtable readRow(HttpSession session, FlContext context, ObjectsBean obj, String[] fields, String id,
			ListSummaryFilter filter) throws FrontlineException {
		String objSql = obj.getObjSql();
		// One condition: the ID column, named from the object radical plus ID, equals id once
		// formatted by Utils.formatToSQL.
		String[][] query = { { obj.getObjRadical() + "ID = " + Utils.formatToSQL(context, id) } };
		Vector result = null;
		try {
			if (filter != null) {
				// Both calls get the same fields, query and paging arguments, so choosing the
				// filter only changes how values are read.
				result = filter.filter(BasicBean.class, null, session, context, objSql, fields, query, null, 0, 1, false);
			} else {
				result = BasicBean.listSummary(session, context, objSql, fields, query, null, 0, 1, false);
			}
		} catch (SyntaxException se) {
			throw new FrontlineException("[Fusion] unable to read " + objSql + " " + id + " : " + se.getMessage(), se);
		}
		// Only the first row is used; null when nothing matched, which readValues treats as "no
		// values".
		return (result == null || result.isEmpty()) ? null : (Hashtable) result.firstElement();
	}

	/**
	 * The text of a value in the language of the merge.
	 */
	private static String format(DataDictionary dico, FlLocale locale, String path, Object value) throws FrontlineException {
		if (value == null) {
			return "";
		}
		// Multiple values are formatted one by one with the same path and joined, so two reference
		// IDs give "LabelA, LabelB".
		if (value instanceof Vector) {
			Vector texts = new Vector();
			for (int i = 0; i < ((Vector) value).size(); i++) {
				texts.addElement(format(dico, locale, path, ((Vector) value).elementAt(i)));
			}
			return Utils.implodeList(texts, ", ");
		}
		// The field is the last name of the path, so IntEntID:EntCorpName is formatted by the
		// rules of EntCorpName.
		FieldBean fld = dico.getFieldByName(path.substring(path.lastIndexOf(':') + 1));
		String tabID = null;
		try {
			tabID = (fld == null) ? null : fld.getFldTabID();
		} catch (FieldNotInitializedException fnie) {
		}
		// A String value of a field with a reference table is taken as an ID and replaced by its
		// label in the locale. The label goes through format again, which joins it when it is a
		// Vector; a label not found gives "".
		if (tabID != null && !"".equals(tabID) && value instanceof String) {
			Object label = dico.getRefDisp(locale, fld.getFldSql(), (String) value);
			return (label == null) ? "" : format(dico, locale, "", label);
		}
		// A Date is written with the date format for date fields, the time format for time fields,
		// and the date-time format otherwise, including when the field is unknown.
		if (value instanceof Date) {
			if (fld != null && fld.isDate()) {
				return locale.getDateFormat().format((Date) value);
			}
			if (fld != null && fld.isTime()) {
				return locale.getTimeFormat(false).format((Date) value);
			}
			return locale.getDateTimeFormat(false).format((Date) value);
		}
		// Only decimal types use the locale's decimal format; integers and anything else fall
		// through to toString.
		if (value instanceof Double || value instanceof Float || value instanceof java.math.BigDecimal) {
			return locale.getDecimalFormat().format(value);
		}
		return value.toString();
	}

	/**
	 * Turns a merged Word XML document (WordprocessingML) into PDF, through the stylesheet
	 * DocGeneratorBaseDir/xsl/WordML2FO.xsl and FOP, as Html2PDFHelper does for html.
	 */
	public static byte[] word2pdfNew(FlContext context, String wordXml) throws FrontlineException {
		// The stylesheet path comes from the DocGeneratorBaseDir context parameter, so that
		// parameter must point at a folder holding xsl/WordML2FO.xsl.
		String dgbDir = context.getContextParameter("DocGeneratorBaseDir");
		File xslFile = new File(dgbDir + "/xsl/WordML2FO.xsl");
		// Checked before any transform, so a wrong base folder gives this message rather than a
		// transformer error.
		if (!xslFile.isFile()) {
			logger.error("Cannot find XSLT file: WordML2FO.xsl. Verify your \"DocGeneratorBaseDir\" context parameter");
			throw new FrontlineException("Cannot find XSLT file: WordML2FO.xsl. Verify your \"DocGeneratorBaseDir\" context parameter");
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Fop fop = FopFactory.newInstance().newFop("application/pdf", out);
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xslFile));
			// The XSLT output goes as SAX events straight into FOP, which writes the PDF into out.
			// Any failure there is wrapped in a FrontlineException carrying its message.
			transformer.transform(new StreamSource(new StringReader(wordXml)), new SAXResult(fop.getDefaultHandler()));
			return out.toByteArray();
		} catch (Exception ex) {
			throw new FrontlineException("[Fusion.word2pdfNew] " + ex.getMessage(), ex);
		}
	}
}
