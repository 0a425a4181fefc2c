/*
 * Static helpers over Tag rows, keyed by tag code. getTagList maps every language of a code to its
 * text, getTagID picks one tag ID by language and code, and deleteTagByCode removes the code's
 * FAQHeaderTagCode rows and then its Tag rows through a plain JDBC statement. The only shared
 * state is the logger.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TagBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper Base class for dealing with Common fonctionalities of tag.
 */
public class TagBaseHelper extends BasicHelper<TagBean>{
	private static final Log logger = LogFactory.getLog(TagBaseHelper.class);

	public TagBaseHelper(TagBean tag){
		super(tag);
	}

	/**
	 * Get all language tags for an entity, based on the tag code.
	 * Value is mapped to it
	 */
	public static HashMap<String, String> getTagList(FlContext context, String tagCode){

		HashMap<String, String> hmapTag = new HashMap<String, String>();
		String[] fields = {"TagLngID", "TagText"};
		String[][] query = {{"TagCode = " +
							  Utils.formatToSQL(context, tagCode)}};
		try {
			Vector tags = TagBean.listSummary(
					context,
					fields,
					query);

			// A row with a null TagLngID is stored under "defaultLng". A language that appears
			// twice keeps the text of the later row. Any exception while listing, a null result
			// included, is logged, and the map built so far is returned, so the result may be
			// empty.
			for (int i = 0; i < tags.size(); i++){
				Hashtable currTag = (Hashtable)tags.elementAt(i);
				String lng = (String) currTag.get("TagLngID");
				if (lng == null){
					lng = "defaultLng";
				}
				String txt = (String) currTag.get("TagText");
				hmapTag.put(lng, txt);
			}

		} catch (Exception e) {
			logger.error("No tag found! ", e);
		}

		return hmapTag;
	}

	/**
	 * Get tag id
	 * based on code and language id
	 */
	public static String getTagID(FlContext context, String code, String langageID){
		// code must not be null. An empty code is turned into null before it is formatted into the
		// query.
		if (code.equals("")) {
			code = null;
		}
		String[] fields = {"TagID"};
		String[][] query = {{"TagLngID = " +
							  Utils.formatToSQL(context, langageID),
							  "TagCode = " +
							  Utils.formatToSQL(context, code)}};
		String tagID = null;
		try {
			Vector resp = TagBean.listSummary(
					context,
					fields,
					query);
			// Only the first matching row counts. The result stays null when nothing matches or
			// the lookup throws.
			if (resp != null && resp.size() > 0){
				Hashtable row = (Hashtable)resp.elementAt(0);
				tagID = (String)row.get("TagID");
				logger.debug("TAG is found with id - " + tagID + " - ");
			}
		} catch (Exception e) {
			logger.error("No TAG is found! ", e);
		}
		return tagID;
	}

	public static void deleteTagByCode(FlContext context, String tagCode)
		throws FrontlineException, AccessDeniedException {

			Statement stmt = null;
			Connection conn = null;
			String query2, query1;

			// Both deletes run in turn on one statement, the FAQHeaderTagCode rows first and then
			// the Tag rows.
			query1 = "DELETE FROM FAQHeaderTagCode WHERE FhtTagCode = " + Utils.formatToSQL(context, tagCode);
			query2 = "DELETE FROM Tag WHERE TagCode = " + Utils.formatToSQL(context, tagCode);
			try {
				conn = context.getConnection();
				stmt = conn.createStatement();
				stmt.executeUpdate(query1);
				logger.debug("OK for query1 " + query1);
				stmt.executeUpdate(query2);
				logger.debug("OK for query2 " + query2);
				logger.debug("Success deletion Tag with TagCode : "
						+ tagCode);
			} catch (SQLException e) {
				// SQL errors are logged and rethrown, so the caller learns that a delete failed.
				logger.error("Error deleting Tag", e);
				throw new FrontlineException("Error deleting Tag : " + e.getMessage());
			} finally {
				// Close errors are ignored. If getConnection failed, stmt and conn are still null,
				// and the empty catches absorb the resulting exceptions.
				try {
					stmt.close();
				} catch (Exception e) {
				};
				try {
					conn.close();
				} catch (Exception e) {
				};
			}
	}
}
