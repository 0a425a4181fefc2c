/*
 * Stores merge rules in two tables keyed by lower-cased type, one for the delete flag and one for
 * the field policies, so names match whatever their case. Policies are stored upper-cased, so
 * "force" in a file works like FORCE. parse fills these tables through the same setters a program
 * can call, and Merger only reads them back. Policy texts are not checked: an unknown one acts
 * like KEEP for a field and like the default move for a link.
 */
package com.miriro.frontline.merger;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.XmlUtil;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * How a Merger merges a slave object into a master object, per object type (table SQL name):
 * <ul>
 * <li>whether the slave is deleted after the merge (setDelPolicyFor);</li>
 * <li>per field, the policy giving the merged value (setPolicyFor): KEEP (the default: the
 * master's value, or the slave's when the master has none), FORCE (the slave's value), UNION (for
 * a multivalued field, the master's values then the slave's ones it lacks), ADD (numbers are
 * summed, multivalued fields appended, texts joined), AVERAGE (numbers are averaged);</li>
 * <li>per field of another object referring to this type, named "field.link": by default the
 * references to the slave are moved to the master; DELETE deletes the referring rows; KEEP leaves
 * them.</li>
 * </ul>
 * A policy file (parse) reads:
 * <pre>
 * &lt;merge&gt;
 *   &lt;object name="Enterprise" delete="yes"&gt;
 *     &lt;field name="EntNotes" policy="FORCE"/&gt;
 *     &lt;field name="EidEntID2.link" policy="DELETE"/&gt;
 *   &lt;/object&gt;
 * &lt;/merge&gt;
 * </pre>
 */
public class MergerPolicy {
	private static final Log logger = LogFactory.getLog(MergerPolicy.class);

	public static final String KEEP = "KEEP";
	public static final String FORCE = "FORCE";
	public static final String UNION = "UNION";
	public static final String ADD = "ADD";
	public static final String AVERAGE = "AVERAGE";
	public static final String DELETE = "DELETE";

	private FlContext context;

	/** type (lower case) -> Boolean */
	private Hashtable hashDel = new Hashtable();

	/** type (lower case) -> (field (lower case) -> policy) */
	private Hashtable hashPolicies = new Hashtable();

	public MergerPolicy(FlContext context) {
		this.context = context;
	}

	/**
	 * Reads a policy file (see the class comment).
	 */
	public static MergerPolicy parse(FlContext context, File file) throws FrontlineException {
		MergerPolicy policy = new MergerPolicy(context);
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			Vector objects = XmlUtil.getChildren(root, "object");
			for (int i = 0; i < objects.size(); i++) {
				Element obj = (Element) objects.elementAt(i);
				// getAttribute returns "" for a missing attribute, which is why absence is tested
				// against "".
				String type = obj.getAttribute("name");
				if ("".equals(type))
					throw new FrontlineException("object without name");
				// Only "yes" or "true", in any case, mean delete; any other non-empty value such
				// as "no" keeps the slave, and a missing attribute leaves the default, which
				// deletes.
				String del = obj.getAttribute("delete");
				if (!"".equals(del))
					policy.setDelPolicyFor(type, "yes".equalsIgnoreCase(del) || "true".equalsIgnoreCase(del));
				Vector fields = XmlUtil.getChildren(obj, "field");
				for (int j = 0; j < fields.size(); j++) {
					Element fld = (Element) fields.elementAt(j);
					if ("".equals(fld.getAttribute("name")) || "".equals(fld.getAttribute("policy")))
						throw new FrontlineException("field without name or policy for object " + type);
					policy.setPolicyFor(type, fld.getAttribute("name"), fld.getAttribute("policy"));
				}
			}
		} catch (FrontlineException fe) {
			throw new FrontlineException("[MergerPolicy.parse] " + file + " : " + fe.getMessage());
		} catch (Exception ex) {
			throw new FrontlineException("[MergerPolicy.parse] " + file + " : " + ex.getMessage(), ex);
		}
		return policy;
	}

	public void setDelPolicyFor(String type, boolean delete) {
		hashDel.put(type.toLowerCase(), Boolean.valueOf(delete));
	}

	/**
	 * Whether the slave of this type is deleted after the merge (yes by default).
	 */
	public boolean getDelPolicyFor(String type) {
		Boolean del = (Boolean) hashDel.get(type.toLowerCase());
		// No entry means true, so a type that was never mentioned has its slave deleted.
		return del == null || del.booleanValue();
	}

	public void setPolicyFor(String type, String field, String policy) {
		Hashtable fields = (Hashtable) hashPolicies.get(type.toLowerCase());
		if (fields == null) {
			fields = new Hashtable();
			hashPolicies.put(type.toLowerCase(), fields);
		}
		// A later setting for the same field replaces the earlier one, so in a file the last
		// element for a field wins.
		fields.put(field.toLowerCase(), policy.toUpperCase());
	}

	/**
	 * The policy of a field ("field" or "field.link") of this type, null when none is set.
	 */
	public String getPolicyFor(String type, String field) {
		Hashtable fields = (Hashtable) hashPolicies.get(type.toLowerCase());
		// Merger treats null like KEEP for a field and like a move for a link.
		return fields == null ? null : (String) fields.get(field.toLowerCase());
	}
}
