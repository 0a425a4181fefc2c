/*
 * Reads and writes FAQ header data: tags in a given language or language-neutral, links between
 * headers, versions, status and score markup, and e-mail notifications. Static methods take an
 * FlContext and either query through the bean classes' listSummary/list/save or run SQL on a
 * connection from the context, which they close in a finally block. Instance methods work on the
 * one FAQHeaderBean held by BasicHelper and read its fields through `bean` and `context`. Tag
 * lookups feed each other: two queries per kind are merged so language-specific text wins, then
 * sorted by text through sortHashMap. Most failures are logged and yield an empty map, null, false
 * or empty string rather than an exception.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FAQHeaderTagCodeBean;
import com.miriro.frontline.FAQLinkBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.TagBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper bound to one FAQHeaderBean; the instance methods render markup for that header and the
 * static methods serve any header by ID.
 */
public class FAQHeaderBaseHelper extends BasicHelper<FAQHeaderBean>  {
	protected static final Log logger = LogFactory.getLog(FAQHeaderBaseHelper.class);

	/**
	 * Constructor: instances a Helper for the specified Bean
	 * @param fah: the specified FAQHeaderBean
	 */
	public FAQHeaderBaseHelper(FAQHeaderBean fah) {
		super(fah);
	}

	
	/**
	 * Builds five star images from the average score, followed by a space and the number of votes.
	 * For score 3.5: i=1..3 satisfy i <= 3.5 (full), i=4 gives 3 < 3.5 (half), i=5 gives 4 < 3.5
	 * false (empty), so three full, one half, one empty.
	 */
	public String getFAQScore() {
		String result = "";
		try {
			Float score = bean.getFahAvgScore();		
			// NaN or zero means nothing has been rated yet, so no stars are drawn at all.
			if (score.isNaN() || score.floatValue()==0) {
				return "";
			}
			for(int i = 1; i <= 5;i++) {
		  		 if (i <= score) {
		  			result += "<img src=\"" + context.getContextName() + "/icons/frontoffice/full-star.png\" style=\"vertical-align: text-top\"/>";

		  		 }
		  		 else if (i-1 <score) {
		  			result += "<img src=\"" + context.getContextName() + "/icons/frontoffice/half-star.png\" style=\"vertical-align: text-top\"/>";
		  		 }
		  		 else {
		  			result += "<img src=\"" + context.getContextName() + "/icons/frontoffice/empty-star.png\" style=\"vertical-align: text-top\"/>";
		  		 }
		  	}
			// A missing vote count is logged and shown as 0; it does not suppress the stars
			// already built.
			int nbScore = 0;
			try {
				nbScore = bean.getFahNbScore();		
			} catch (FieldNotInitializedException e) {
	  			logger.error("No FahNbScore value for FahID[" + bean.getFahID() + "]",e);
			}
			result += " "+nbScore;
		} catch (FieldNotInitializedException e) {

		}
		return result;
	}
	
	/**
	 * Returns the language ID of every FAQ stored under the header, one entry per FAQ row, in the
	 * order listSummary returns them; a query failure is logged and yields an empty vector.
	 */
	public static Vector<String> getFAQIDs (FlContext context,String faqFahID){
		String[] fields = { "FaqLngID" };
	    String[][] query = { { "FaqFahID = " + Utils.formatToSQL(context,faqFahID) }};

		Vector<String> vectFAQLngID = new Vector<String>();
	    try {
	    	Vector resp = FAQBean.listSummary(context, fields, query);
	    	for (int i = 0; i < resp.size(); i++) {
	    			Hashtable currFAQID = (Hashtable) resp.elementAt(i);
	    			String elt = (String) currFAQID.get("FaqLngID");
	    			vectFAQLngID.addElement(elt);
	    		}
	   
	    } catch (Exception e) {
	      logger.error("No FAQ Header found! " ,e);
	    }
	    
	    return vectFAQLngID;
	}
	
	/**
	 * Load FAQ Corresponding to the faqFahID and the language
	 * @param faqFahID faq header id
	 * @param langageID language
	 */
	@SuppressWarnings("rawtypes")
	public static String getFAQID (FlContext context,String faqFahID, String langageID){
	    // Both conditions sit in one inner array and must both match; only the first matching row
	    // is used, and null is returned when none matches or the query fails.
	    String[] fields = { "FaqID" };
		String[][] query = { { "FaqFahID = " + Utils.formatToSQL(context,faqFahID),
			                    "FaqLngID = " + Utils.formatToSQL(context,langageID) }};
		String faqID = null;
		try {
			Vector resp = FAQBean.listSummary(context, fields, query);
			if (resp != null && resp.size() > 0) {
				Hashtable row = (Hashtable) resp.elementAt(0);
				faqID = (String) row.get("FaqID");
				
				logger.debug("FAQ is found with id - "+faqID+" - ");
			}
	    } catch (Exception e) {
	      logger.error("No FAQ is found! " ,e);
	    }
	    return faqID;
	}
	
	/**
	 * Create a new FAQ Header 
	 * @param context
	 * @return
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	@Deprecated
	public static String createNewFAQHeader (FlContext context) throws FrontlineException, AccessDeniedException {
    	
		// Saves a bean with no fields set, so the ID read afterwards is the one assigned by
		// save().
		FAQHeaderBean faqHeader = new FAQHeaderBean(context);
	    faqHeader.save();
		return faqHeader.getID();
	}
	
	/**
	 * Create a new FAQ
	 * @param context
	 * @return
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	@Deprecated
	public static String createNewFAQ (FlContext context) throws FrontlineException, AccessDeniedException {
    	
		FAQBean faq = new FAQBean(context);
		faq.save();
		return faq.getID();
	}
	
	/**
	 * Create a new FAQ Header
	 * @param session session
	 * @return
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public static String createNewFAQHeader (HttpSession session) throws FrontlineException, AccessDeniedException {
		// Same as the FlContext variant but the bean is built from the HTTP session; the returned
		// ID exists only after save() succeeds.
		FAQHeaderBean faqHeader = new FAQHeaderBean(session);
	    faqHeader.save();
		return faqHeader.getID();
	}
	
	/**
	 * Create a new FAQ
	 * @param session session
	 * @return
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public static String createNewFAQ (HttpSession session) throws FrontlineException, AccessDeniedException {
    	
		// Saves an empty FAQ built from the session and returns the ID assigned on save.
		FAQBean faq = new FAQBean(session);
		faq.save();
		return faq.getID();
	}
	
	/**
	 * Returns code-to-text for tags linked to the header through FAQHeaderTagCode whose language
	 * is exactly langageID, ordered by text; language-neutral tags are left to
	 * getFAQHeaderGenericTagList.
	 */
	public static LinkedHashMap<String, String> getFAQHeaderSameLangTagList(FlContext context, String fahID,String langageID){
		String query = "SELECT DISTINCT TagCode, TagText FROM Tag WHERE TagLngID = "+ Utils.formatToSQL(context,langageID) + " AND " +
				"TagCode IN( SELECT DISTINCT FhtTagCode FROM FAQHeaderTagCode WHERE FhtFahID = " + Utils.formatToSQL(context,fahID)+") " +
				"ORDER BY TagText ASC";
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			while(rs.next()){
				String tagCode = rs.getString("TagCode");
				String tagText = rs.getString("TagText");
				linkedHashMap.put(tagCode, tagText);
			}
		} catch(Exception ex){
			// Any failure, including a failed connection, is logged and the map built so far
			// (possibly empty) is returned.
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally{
			// Each close sits in its own try so a null result set or statement (left when an
			// earlier step threw) does not stop the connection from being closed.
			try {rs.close();} catch(Exception ex) {}
			try {stmt.close();} catch(Exception ex) {}
			try {con.close();} catch(Exception ex) {}
		}
		return linkedHashMap;
	}
	
	/**
	 * Same as the language-specific query but keeps tags whose language is NULL; langageID is
	 * passed only to match the sibling's signature and is not in the SQL.
	 */
	public static LinkedHashMap<String, String> getFAQHeaderGenericTagList(FlContext context, String fahID,String langageID){
		String query = "SELECT DISTINCT TagCode, TagText FROM Tag WHERE TagLngID IS NULL AND " +
				"TagCode IN( SELECT DISTINCT FhtTagCode FROM FAQHeaderTagCode WHERE FhtFahID = " + Utils.formatToSQL(context,fahID)+") " +
				"ORDER BY TagText ASC";
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
	        while(rs.next()){
	        	String tagCode = rs.getString("TagCode");
	            String tagText = rs.getString("TagText");
	            linkedHashMap.put(tagCode, tagText);
	        }
		} catch(Exception ex){
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally{
			try {rs.close();} catch(Exception ex) {}
			try {stmt.close();} catch(Exception ex) {}
			try {con.close();} catch(Exception ex) {}
		}
		return linkedHashMap;
	}
	
	/**
	 * 
	 * @param context
	 * @param fahID
	 * @param langageID
	 * @return List of Tags corresponding to a FAQ Header
	 */
	public static LinkedHashMap<String, String> getFAQHeaderTagList(FlContext context, String fahID,String langageID){
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		LinkedHashMap<String, String> allLinkedHashMap = new LinkedHashMap<String, String>();
		
		linkedHashMap = getFAQHeaderSameLangTagList(context, fahID, langageID);
		allLinkedHashMap = getFAQHeaderGenericTagList(context, fahID, langageID);		

		Iterator<?> it = allLinkedHashMap.entrySet().iterator();
		while(it.hasNext()){
			@SuppressWarnings("rawtypes")
			Map.Entry entry = (Map.Entry)it.next();
			String tagCode = (String)entry.getKey();
			String tagText = (String)entry.getValue();
				if(!linkedHashMap.containsKey(tagCode)){
					linkedHashMap.put(tagCode, tagText);
				}
		}
		

		
		// The merge appends generic entries after the specific ones, so re-sorting is needed to
		// get one order by text across both sources.
		linkedHashMap = sortHashMap(linkedHashMap);
		
		return linkedHashMap;
		
	}
	
	/**
	 * @param input
	 * Trier hashMap selon valuers
	 */
	public static LinkedHashMap<String, String> sortHashMap(HashMap<String, String> input) {
		LinkedHashMap<String, String> tempMap = new LinkedHashMap<String, String>();
		for (String wsState : input.keySet()) {
			tempMap.put(wsState, input.get(wsState));
		}
		List<String> mapKeys = new ArrayList<String>(tempMap.keySet());
		List<String> mapValues = new ArrayList<String>(tempMap.values());

		LinkedHashMap<String, String> sortedMap = new LinkedHashMap<String, String>();
		// The TreeSet keeps only values the comparator sees as distinct, and its iteration order
		// fixes the order of the returned map.
		TreeSet<String> sortedSet = new TreeSet<String>(new TreeSetComparator());
		sortedSet.addAll(mapValues);
		Object[] sortedArray = sortedSet.toArray();
		int size = sortedArray.length;
		for (int i = 0; i < size; i++) {
			sortedMap.put(mapKeys.get(mapValues.indexOf(sortedArray[i])),(String) sortedArray[i]);
		}
		return sortedMap;
	
	}
	
	/**
	 * Lists language-neutral tags a header does not yet carry: with a fahID, codes already linked
	 * to it are excluded; with a null fahID every language-neutral tag is returned.
	 */
	public static LinkedHashMap<String, String> getAllGenericTag(FlContext context, String fahID,String langageID){
		String query = "";
		if(fahID != null){
			query = "SELECT DISTINCT TagCode, TagText FROM Tag WHERE TagLngID IS NULL " +
					" AND TagCode NOT IN( SELECT DISTINCT FhtTagCode FROM FAQHeaderTagCode WHERE FhtFahID = " + Utils.formatToSQL(context,fahID)+") " +
					"ORDER BY TagText ASC";
		} else {
			query = "SELECT DISTINCT TagCode, TagText FROM Tag WHERE TagLngID IS NULL ORDER BY TagText ASC";
		}
				
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
	        while(rs.next()){
	        	String tagCode = rs.getString("TagCode");
	            String tagText = rs.getString("TagText");
	            linkedHashMap.put(tagCode, tagText);
	        }
		} catch(Exception ex){
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally{
			try {rs.close();} catch(Exception ex) {}
			try {stmt.close();} catch(Exception ex) {}
			try {con.close();} catch(Exception ex) {}
		}
		return linkedHashMap;
	}
	
	/**
	 * Same selection as getAllGenericTag but for tags in langageID; with a null fahID no
	 * link-based exclusion is applied.
	 */
	public static LinkedHashMap<String, String> getAllSameLangTag(FlContext context, String fahID,String langageID){
		String query = "";
		if(fahID != null){
			query = "SELECT DISTINCT TagCode, TagText " +
					"FROM Tag WHERE (TagLngID = " + Utils.formatToSQL(context,langageID) + ") " +
							"AND TagCode NOT IN( SELECT DISTINCT FhtTagCode FROM FAQHeaderTagCode WHERE FhtFahID = " + Utils.formatToSQL(context,fahID)+") " +
							"ORDER BY TagText ASC";
		} else {
			query = "SELECT DISTINCT TagCode, TagText FROM Tag WHERE TagLngID = " + Utils.formatToSQL(context,langageID) +" ORDER BY TagText ASC";
		}
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
	        while(rs.next()){
	        	String tagCode = rs.getString("TagCode");
	            String tagText = rs.getString("TagText");
	            linkedHashMap.put(tagCode, tagText);
	        }
		} catch(Exception ex){
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally{
			try {rs.close();} catch(Exception ex) {}
			try {stmt.close();} catch(Exception ex) {}
			try {con.close();} catch(Exception ex) {}
		}
		return linkedHashMap;
	}
	
	/**
	 * Builds the candidate tags for a header: unlinked tags in the language first, then unlinked
	 * language-neutral tags whose code is not already present, so the language-specific text wins
	 * for a shared code; the result is sorted by text.
	 */
	public static LinkedHashMap<String, String> getAllTag(FlContext context, String fahID,String langageID){
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		LinkedHashMap<String, String> allLinkedHashMap = new LinkedHashMap<String, String>();
		
		linkedHashMap = getAllSameLangTag(context, fahID, langageID);
		allLinkedHashMap = getAllGenericTag(context, fahID, langageID);

		Iterator<?> it = allLinkedHashMap.entrySet().iterator();
		while(it.hasNext()){
			@SuppressWarnings("rawtypes")
			Map.Entry entry = (Map.Entry)it.next();
			String tagCode = (String)entry.getKey();
			String tagText = (String)entry.getValue();
				if(!linkedHashMap.containsKey(tagCode)){
					linkedHashMap.put(tagCode, tagText);
				}
		}

		linkedHashMap = sortHashMap(linkedHashMap);
		
		return linkedHashMap;
	}
	
	/**
	 * Link tag to the FAQ Tag Code
	 * @param context
	 * @param langageID: current Language id
	 * @param keyWord: Key word to add
	 * @param faqHeaderID: FAQHeader id
	 * @return keyWord -> key word - and code -> the new tag code
	 */
	public static Map<String, String> addTag(FlContext context,String langageID,String keyWord,String faqHeaderID) throws FrontlineException, AccessDeniedException{

		Map<String, String> codeKeyWord = new HashMap<String, String>();
		
		try {
			// The keyword arrives URL-encoded; "UTF-8" is a charset every Java runtime supports,
			// so the empty catch leaves the text as received only in theory.
			keyWord = URLDecoder.decode(keyWord, "UTF-8");
		} catch (UnsupportedEncodingException e) {};

		//Vérifier si le mot clé existe déjà sinon -> créer
		String tagID = FAQHeaderBaseHelper.getTagID(context,keyWord,langageID);
		String code = "";
		//Link to a FAQ Header Tag Code
		if(tagID != null){
			TagBean tag = new TagBean(tagID,context);
			FAQHeaderTagCodeBean faqTag = new FAQHeaderTagCodeBean(context);
			faqTag.setFhtFahID(faqHeaderID);
			code = tag.getTagCode();
			faqTag.setFhtTagCode(code);
			faqTag.save();
		} else {
			//Generate a tag code
			code = Utils.getRandomCode(5);
			while (!isCodeUnique(context,code))
				code = Utils.getRandomCode(5);
			
			// Two Tag rows are saved under the same code: one in langageID and one with no
			// language set, so the keyword later appears both in its language and as a generic
			// tag.
			TagBean tag = new TagBean(context);
			tag.setTagCode(code);
			tag.setTagText(keyWord);
			tag.setTagLngID(langageID);
			tag.save();
			tag = new TagBean(context);
    		tag.setTagCode(code);
    		tag.setTagText(keyWord);
    		tag.save();
    		
			tagID = tag.getID();
			FAQHeaderTagCodeBean faqTag = new FAQHeaderTagCodeBean(context);
			faqTag.setFhtFahID(faqHeaderID);
			faqTag.setFhtTagCode(code);
			faqTag.save();
		}
		codeKeyWord.put("code", code);
		codeKeyWord.put("keyWord", keyWord);
		return codeKeyWord;
	}
	
	/**
	 * Verify if the code is not already used by another tag
	 * 
	 * @param context
	 * @param code
	 * @return
	 */
	private static Boolean isCodeUnique(FlContext context, String code) {
		String query = "SELECT COUNT(*) FROM Tag "
				+ "WHERE TagCode = " + Utils.formatToSQL(context, code);
		int count = 0;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (rs.next()) 
				count = rs.getInt(1);
		} catch(Exception ex){
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally{
			try {rs.close();} catch(Exception ex) {}
			try {stmt.close();} catch(Exception ex) {}
			try {con.close();} catch(Exception ex) {}
		}
		return count == 0;
	}
	
	/**
	 * Output the tag ID corresponding to the tag text
	 * @param keyWord: the tag text to look for
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public static String getTagID(FlContext context,String keyWord,String langageID){
		String[] fields = {"TagLngID","TagID"};
		String[][] query = { { "TagText = " + Utils.formatToSQL(context,keyWord)}};
		String tagID = null;
		try {
			Vector resp = TagBean.listSummary(context, fields, query);
			if(resp != null && resp.size() > 0){
				for (int i = 0; i < resp.size(); i++) {
					Hashtable row = (Hashtable) resp.elementAt(i);
					tagID = (String) row.get("TagID");
					String tagLngID = null;
					try {
						tagLngID = (String) row.get("TagLngID");
					} catch (Exception e){}
					if((tagLngID != null && tagLngID.equals(langageID)) || tagLngID == null){
						return tagID;
					}else {
						logger.debug("TAG is found with id - "+tagID+" - ");
					}
				}
			}
		} catch (Exception e) {
			logger.error("No TAG is found! " ,e);
		}
		return tagID;
	}
	
	/**
	 * Add Tag to the FAQHeader
	 * @param context
	 * @param fahID
	 * @param tagCode
	 * @return true: link already exist, false otherwise
	 */
	@Deprecated
	public static Boolean addFAQHeaderTag(FlContext context,String fahID, String tagCode) throws FrontlineException, AccessDeniedException{
		
		if(isFAQHeaderTagCodeExist(context,fahID, tagCode)){
			return true;
		} 
		FAQHeaderTagCodeBean tagCodeBean = new FAQHeaderTagCodeBean(context);
		tagCodeBean.setFhtTagCode(tagCode);
		tagCodeBean.setFhtFahID(fahID);
		tagCodeBean.save();
		return false;
	}
	
	/**
	 * Delete FAQ Header and Tags Link
	 * @param context
	 * @param fahID
	 * @param tagCode
	 * @return
	 */
	@Deprecated
	public static boolean deleteFAQHeaderTag(FlContext context, String fahID, String tagCode) throws FrontlineException, AccessDeniedException{
		boolean rtn = true;
		Statement stmt = null;
		Connection conn = null;
		try {
            conn = context.getConnection();
            stmt = conn.createStatement();
			Integer.valueOf(stmt.executeUpdate("DELETE FROM FAQHeaderTagCode WHERE FhtFahID = "+Utils.formatToSQL(context,fahID)+" AND FhtTagCode = "+Utils.formatToSQL(context,tagCode)));		
		} catch (SQLException e){
			rtn = false;
			logger.error("Error deleting FAQHeaderTagCode",e);
		} finally {
            // stmt is null if getConnection or createStatement threw; the empty catch absorbs that
            // so the connection close still runs.
            try { stmt.close(); } catch (Exception e) {}
            try { conn.close(); } catch (Exception e) {}
        }
		return rtn;

	}
	
	
	/**
	 * Loads the tag by ID to read its code and saves a link from the header to that code; nothing
	 * checks whether the link already exists.
	 */
	public static void linkTag(FlContext context,String langageID, String tagID,String faqHeaderID) throws FrontlineException, AccessDeniedException{
		TagBean tag = new TagBean(tagID,context);
		FAQHeaderTagCodeBean faqTag = new FAQHeaderTagCodeBean(context);
		faqTag.setFhtFahID(faqHeaderID);
		faqTag.setFhtTagCode(tag.getTagCode());
		faqTag.save();
	}
	
	/**
	 * Verify if the fhtFahID and fhtTagCode is already existe
	 * @param fhtFahID: FAQ Header id
	 * @param tagCode: Tag code
	 * @return true if exist else false
	 */
	public static Boolean isFAQHeaderTagCodeExist(FlContext context,String fhtFahID, String tagCode){
		String query = "SELECT COUNT(*) FROM FAQHeaderTagCode "
			 		+ "WHERE FhtFahID = " + Utils.formatToSQL(context,fhtFahID)
			 		+" AND FhtTagCode = " + Utils.formatToSQL(context,tagCode);
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		int count = 0;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (rs.next()) 
				count = rs.getInt(1);
		} catch(Exception ex){
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally{
			try {rs.close();} catch(Exception ex) {}
			try {stmt.close();} catch(Exception ex) {}
			try {con.close();} catch(Exception ex) {}
		}
		return count == 0 ? false:true;
	}
	
	/**
	 * Lists the links touching a header, keyed by link ID, each mapped to the title of the header
	 * on the other side. The two condition groups select rows with the header in either position;
	 * the branch picks whichever side is not the given header. An empty or null title is shown as
	 * "...".
	 */
	public static LinkedHashMap<String, String> getFAQLinkList(FlContext context,String fhtFahID){
	    String[] fields = { "FqlID","FqlFahID1","FqlFahID2", "FqlFahID1:FahTitle", "FqlFahID2:FahTitle" };
	    String[][] query = { 
			{ "FqlFahID1 = " + Utils.formatToSQL(context, fhtFahID) }, 
			{ "FqlFahID2 = " + Utils.formatToSQL(context, fhtFahID) } };
	    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
	    String fqlID;
   		String fahTitle1;
   		String fahTitle2;
   		String fahID1;
   		String fahID2;
	    try {
	      Vector resp = FAQLinkBean.listSummary(context, fields, query);
	      if (resp != null && resp.size() > 0) {
				for (int i = 0; i < resp.size(); i++) {
					Hashtable row = (Hashtable) resp.elementAt(i);
					fqlID = (String) row.get("FqlID");
					fahID1 = (String) row.get("FqlFahID1");
					fahTitle1 = (String) row.get("FqlFahID1:FahTitle");
					fahID2 = (String) row.get("FqlFahID2");
					fahTitle2 = (String) row.get("FqlFahID2:FahTitle");
					if(fahID1.equals(fhtFahID)){
						linkedHashMap.put(fqlID, Utils.isNullEmptyString(fahTitle2) ? "..." : fahTitle2);
					} else {
						linkedHashMap.put(fqlID, Utils.isNullEmptyString(fahTitle1) ? "..." : fahTitle1);
					}
				}
			}
	    } catch (Exception e) {
	      logger.error("No FAQLink is found! " ,e);
	    }
	    return linkedHashMap;
	}
	
	/**
	 * Same as getFAQLinkList but keyed by the other header's ID instead of the link ID, so two
	 * links to the same header collapse into one entry.
	 */
	public static LinkedHashMap<String, String> getFAQLinkListRead(FlContext context,String fhtFahID){
	    String[] fields = { "FqlFahID1", "FqlFahID1:FahTitle", "FqlFahID2", "FqlFahID2:FahTitle" };
	    String[][] query = { 
			{ "FqlFahID1 = " + Utils.formatToSQL(context, fhtFahID) }, 
			{ "FqlFahID2 = " + Utils.formatToSQL(context, fhtFahID) } };
	    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
	    String fahTitle1;
   		String fahTitle2;
   		String fahID1;
   		String fahID2;
	    try {
	      Vector resp = FAQLinkBean.listSummary(context, fields, query);
	      if (resp != null && resp.size() > 0) {
				for (int i = 0; i < resp.size(); i++) {
					Hashtable row = (Hashtable) resp.elementAt(i);
					fahID1 = (String) row.get("FqlFahID1");
					fahTitle1 = (String) row.get("FqlFahID1:FahTitle");
					fahID2 = (String) row.get("FqlFahID2");
					fahTitle2 = (String) row.get("FqlFahID2:FahTitle");
					// fahID1 is compared to the requested ID, so a null FqlFahID1 would throw and
					// be logged, ending the loop with what was collected so far.
					if(fahID1.equals(fhtFahID)){
						linkedHashMap.put(fahID2, Utils.isNullEmptyString(fahTitle2) ? "..." : fahTitle2);
					} else {
						linkedHashMap.put(fahID1, Utils.isNullEmptyString(fahTitle1) ? "..." : fahTitle1);
					}
				}
			}
	    } catch (Exception e) {
	      logger.error("No FAQLink is found! " ,e);
	    }
	    return linkedHashMap;
	}

	/**
	 * @param context
	 * @param fahID1
	 * @param fahID2
	 * @return true if FAQ Link already exist, false otherwise
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public static Boolean addFAQLink(FlContext context, String fahID1, String fahID2) throws FrontlineException, AccessDeniedException{
		if(isFAQLinkExist(context, fahID1, fahID2)){
			return true;
		}
		FAQLinkBean faqLinkBean = new FAQLinkBean(context);
		faqLinkBean.setFqlFahID1(fahID1);
		faqLinkBean.setFqlFahID2(fahID2);
		faqLinkBean.save();
		return false;
	}
	
	/**
	 * Counts links between the two headers in both orientations, so A-B and B-A count as the same
	 * link. A failed query reports false.
	 */
	public static Boolean isFAQLinkExist(FlContext context,String fahID1,String fahID2){
		String query = "SELECT COUNT(*) FROM FAQLink "
			 		+ "WHERE (FqlFahID1 = " + Utils.formatToSQL(context,fahID1) +" AND FqlFahID2 = " + Utils.formatToSQL(context,fahID2) + ") "
			 		+ "OR (FqlFahID2 = " + Utils.formatToSQL(context,fahID1) +" AND FqlFahID1 = " + Utils.formatToSQL(context,fahID2) + ")";
			Connection con = null;
			Statement stmt = null;
			ResultSet rs = null;
			int count = 0;
			try {
				con = context.getConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(query);
				if (rs.next()) 
					count = rs.getInt(1);
			} catch(Exception ex){
				logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
			} finally{
				try {rs.close();} catch(Exception ex) {}
				try {stmt.close();} catch(Exception ex) {}
				try {con.close();} catch(Exception ex) {}
			}
			return count == 0 ? false:true;
	}
	
	/**
	 * Loads the link by its own ID (not a header ID) and deletes it; errors from loading or
	 * deleting propagate to the caller.
	 */
	public static void deleteFAQLink(FlContext context, String faqLinkID) throws FrontlineException, AccessDeniedException {
		FAQLinkBean faqLinkBean = new FAQLinkBean(faqLinkID,context);
		faqLinkBean.delete();
	}
	
	/**
	 * Renders the header's tags as HTML anchors separated by " | ", in the text order produced by
	 * getFAQHeaderTagList. The click argument is URI-encoded and then escaped for a JavaScript
	 * string, while the visible text is HTML-escaped, so the same value is encoded differently for
	 * each place it lands.
	 */
	public static String getFAQTags(FlContext context, String fahID, String fagLngID){
		String faqTags = "";
		//Tag
		LinkedHashMap<String, String> faqTagsList = FAQHeaderBaseHelper.getFAQHeaderTagList(context, fahID, fagLngID);
		if(faqTagsList != null){
			Iterator<?> it = faqTagsList.entrySet().iterator();
			while(it.hasNext()){
				@SuppressWarnings("unchecked")
				Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
				// The separator is added before every anchor except the first, detected by the
				// output still being empty.
				if(!Utils.isEmpty(faqTags)){
					faqTags += " | ";
				}
				faqTags += "<a href=\"#\" onclick=\"search_by_keyword('"+ Utils.formatToJavascript(Utils.encodeURIComponent(entry.getValue()))+"')\">"+escapeHtml(entry.getValue())+"</a>";
			}
		}
		return faqTags;
	}

	/**
	 * Replaces the five HTML-special characters with entities and returns "" for null. Example:
	 * 'a<b & "c"' becomes 'a&lt;b &amp; &quot;c&quot;'.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Looks up the reference ID of the PUBLISHED status, then lists headers with that status whose
	 * expiry date is before the current time. A query failure is logged and null is returned, so
	 * callers must check for null as well as for an empty vector.
	 */
	public static Vector<FAQHeaderBean> getPublishedFAQHeader(FlContext context) throws FrontlineException{
		DataDictionary dico = context.getDataDictionary();
		String fahStatusRefID = dico.getRefIdByCode("Fas","Te1","PUBLISHED");
		Date toDay = new Date();
		
		Vector<FAQHeaderBean> faqHeaderVector = null;

	    String[][] query = { { "FahStatus = " + Utils.formatToSQL(context,fahStatusRefID), "FahExpireDt < " + Utils.formatToSQL(context,toDay) }};
		try {
			faqHeaderVector = FAQHeaderBean.list(context, query);
		} catch (Exception fe) {
			logger.error("Error on action :" + fe.getMessage());
		}

		return faqHeaderVector;
	}
	
	/**
	 * Sends the workflow notification with no session, so the session-actor check in the other
	 * overload never suppresses a mail.
	 */
	public static void sendMailInformation(FlContext context, FAQHeaderBean faqH){
		sendMailInformation(null,context,faqH);
	}

	/**
	 * Chooses recipients from the owner's and the author's e-mail and sends the FAQWKFLWNOTIF
	 * message merged with this header. Each lookup failure just leaves that address null; with no
	 * address at all no mail is sent.
	 */
	public static void sendMailInformation(HttpSession session, FlContext context, FAQHeaderBean faqH){
		String id = "";
		try{
			id = faqH.getFahID();	
		} catch (FieldNotInitializedException e) {}
		
		String actManagerMail = null;
		try {
			actManagerMail = new ActorBean(faqH.getFahOwnrActID(),context).getActMail();
		} catch (Exception e) {}
		String actAuthorMail = null;
		try {
			actAuthorMail = new ActorBean(faqH.getFahActID(),context).getActMail();
		} catch (Exception e) {}
		String actSessionMail = null;
		if(session!=null){
			try {
				actSessionMail = ActorHelper.getSessionActor(session).getActMail();
			} catch (FieldNotInitializedException e) {}
		}
		
		String[] destMail = null;
		// Owner and author differ: both get the mail. Same address: it is sent once, unless the
		// session actor has that address too, i.e. the person acting is both owner and author, in
		// which case nobody is mailed.
		if(!Utils.isEmpty(actManagerMail) && !Utils.isEmpty(actAuthorMail)){
			if(!actManagerMail.equals(actAuthorMail)){
				destMail = new String[]{actManagerMail,actAuthorMail};
			} else {
				if(Utils.isEmpty(actSessionMail) || (!Utils.isEmpty(actSessionMail) && !actSessionMail.equals(actAuthorMail))){
					destMail = new String[]{actManagerMail};
				}
			}
		} else if(!Utils.isEmpty(actManagerMail)){
			destMail = new String[]{actManagerMail};
		} else if(!Utils.isEmpty(actAuthorMail)){
			destMail = new String[]{actAuthorMail};
		}
		
		
        if(destMail!=null){
	        try {
        		// Merging with id fills the message from the header; id stays "" when the header's
        		// ID is unset. Sending errors are logged, not thrown.
        		MessagesBean message = MessagesHelper.getMessageByCode(context, "FAQWKFLWNOTIF");			        
		        MessagesHelper messageHelper = new MessagesHelper(message);
		        messageHelper.doMergeMessage("FAQHeader", id);
		        // The sender address comes from the PasswordReminderEmail context parameter, as in
		        // sendNotification.
		        String sender = context.getContextParameter("PasswordReminderEmail");
		        String errorMsg = messageHelper.sendMail(sender, destMail, null, null, null);
		        logger.info("Comment creation notification result:" + errorMsg);
			} catch (Exception e) {
				logger.error("cannot send email !! ",e);
			}
        }
	}
	
	
	
	/**
	 * Collects the headers linked to fhtFahID in both directions: outgoing links first, then
	 * incoming ones, keyed by the other header's ID. A header linked both ways keeps its first
	 * position and takes the second title, and titles are stored as read, so they may be null.
	 */
	public static LinkedHashMap<String, String> getFAQHeaderLinkList(FlContext context, String fhtFahID){
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		String fahID,fahTitle;
		try {
			String[] fields = {"FqlFahID2", "FqlFahID2:FahTitle"};
			String[][] query = { { "FqlFahID1 = " + Utils.formatToSQL(context, fhtFahID) }};
		    Vector resp = FAQLinkBean.listSummary(context, fields, query);
			if (resp != null && resp.size() > 0) {
				for (int i = 0; i < resp.size(); i++) {
					Hashtable row = (Hashtable) resp.elementAt(i);
					fahID = (String) row.get("FqlFahID2");
					fahTitle = (String) row.get("FqlFahID2:FahTitle");
					linkedHashMap.put(fahID, fahTitle);
				}
			}
			resp = FAQLinkBean.listSummary(context, new String[] {"FqlFahID1", "FqlFahID1:FahTitle"},
				new String[][] {{ "FqlFahID2 = " + Utils.formatToSQL(context, fhtFahID) }});
			if (resp != null && resp.size() > 0) {
				for (int i = 0; i < resp.size(); i++) {
					Hashtable row = (Hashtable) resp.elementAt(i);
					fahID = (String) row.get("FqlFahID1");
					fahTitle = (String) row.get("FqlFahID1:FahTitle");
					linkedHashMap.put(fahID, fahTitle);
				}
			}
	    } catch (Exception e) {
	      logger.error("No FAQLink is found! " ,e);
	    }
	    return linkedHashMap;
	}
	
	/**
	 * @param lngID
	 * @return Vector of the linked FAQs in the given language
	 * @throws FieldNotInitializedException
	 */
	public Vector<Vector> getFAQLinks (String lngID) throws FieldNotInitializedException{
		LinkedHashMap<String, String> relatedFaqsList = FAQHeaderBaseHelper.getFAQHeaderLinkList(context, bean.getFahID());
		Vector<Vector> faqs = new Vector<Vector>();
		for (Iterator<?> iterator = relatedFaqsList.entrySet().iterator(); iterator.hasNext();) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
			String fahID = entry.getKey();
			Vector faq;
			try {
				faq = FAQBean.listSummary(context, new String[] {"FaqID", "FaqTitle"},
							new String[][] {{"FaqLngID = " + Utils.formatToSQL(context,lngID), "FaqFahID = " + Utils.formatToSQL(context,fahID)}});
				if(!faq.isEmpty()) {
					faqs.add(faq);
				}
			} catch (SyntaxException e) {
				logger.error("Error while getting FAQ for the FAQHeader ["+fahID+"]",e);
			} catch (FrontlineException e) {
				logger.error("Error while getting FAQ for the FAQHeader ["+fahID+"]",e);
			}
		}
		return faqs;
	}
	
	
	@SuppressWarnings("rawtypes")
	public static LinkedHashMap<String, String> getFAQHeaderVersions(FlContext context, String fahID){
	    String[] fields = { "FahID", "FahVersion"};
	    String[][] query = { { "FahSameAsFah = " + Utils.formatToSQL(context, fahID) } };
	    String[] orderBy = {"FahVersion DESC"};
	    LinkedHashMap<String, String> versions = new LinkedHashMap<String, String>();
	    try {
	      Vector resp = FAQHeaderBean.listSummary(context, fields, query, orderBy);
	      if (resp != null && resp.size() > 0) {
				for (int i = 0; i < resp.size(); i++) {
					Hashtable row = (Hashtable) resp.elementAt(i);
					String fahIDHavingSameOrigin = (String) row.get("FahID");
					// FahVersion is read as an Integer; any other type or a null version throws
					// inside the loop, is logged, and leaves the versions read so far.
					Integer fahVersion = (Integer) row.get("FahVersion");
					versions.put(fahIDHavingSameOrigin,fahVersion.toString());
				}
			}
	    } catch (Exception e) {
	      logger.error("No FAQHeader is found! " ,e);
	    }
	    return versions;
	}
	
	/**
	 * @return an image tag for the status when it is not PUBLISHED, empty otherwise
	 */
	public String getFaqStatusIcon(){
		DataDictionary dico = context.getDataDictionary();
		String fahID = null;
		String icon = "";
		try {
			String statusID = bean.getFahStatus();
			String statusCode = dico.getRefCode("FahStatus", statusID);
			if(!Utils.isEmpty(statusCode) && !"PUBLISHED".equalsIgnoreCase(statusCode)){
				String statusLabel = (String)dico.getRefDisp("FahStatus", statusID);
				String statusIcon = (String)dico.getRefDisp("Fas", "Te2", statusID);
				// The icon path from the dictionary is appended straight after the context name,
				// so it is expected to start with a slash.
				icon = "<img style=\"vertical-align: middle\" src=\""+context.getContextName() +statusIcon+"\" alt=\""+statusLabel+"\" title=\""+statusLabel+"\"/>";
			}
			
		} catch (FieldNotInitializedException e) {} catch (FrontlineException e) {
			logger.error("Error while getting a status for the FahID ["+fahID+"]",e);
		}
		return icon;
	}
	
	/**
	 * @param context
	 * @param fahID
	 * @return ID of the highest version of the FAQ header having fahID as origin
	 */
	public static String getFAQHeaderLastVersion(FlContext context, String fahID) {
		String query = "SELECT FahID FROM FAQHeader WHERE FahSameAsFah = "+Utils.formatToSQL(context,fahID)+"ORDER BY FahVersion DESC";
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		String lastFahVersionID = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if(rs.next()){
				lastFahVersionID = rs.getString(1);
			}
		} catch(Exception ex){
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally{
			try {rs.close();} catch(Exception ex) {}
			try {stmt.close();} catch(Exception ex) {}
			try {con.close();} catch(Exception ex) {}
		}
		return lastFahVersionID;
	}
	
	/**
	 * @param destMail, String[] : This array contain the destinated mails
	 * @param msgCode
	 */
	@SuppressWarnings("rawtypes")
	public void sendNotification(String[] destMail, String msgCode){
		if(destMail!=null){
	        try {
				Vector<Hashtable> messageVector = MessagesBean.listSummary(context, new String[] { "MsgID" },
						new String[][] {{ "MsgCode = " + Utils.formatToSQL(context, msgCode) }});
				if (!messageVector.isEmpty()) { // If message exist
					// When several messages share the code, only the first row returned is used.
					Hashtable<String, String> msgHash = (Hashtable<String, String>) messageVector.get(0);
					String msgID = msgHash.get("MsgID");
					try {
						MessagesBean message = new MessagesBean(msgID, context);
						MessagesHelper messageHelper = new MessagesHelper(message);
						messageHelper.doMergeMessage("FAQHeader", bean.getFahID());
						String sender = context.getContextParameter("PasswordReminderEmail");
						messageHelper.sendMail(sender, destMail, null, null, null);
					} catch (AccessDeniedException e) {
						logger.error("Error while trying to send a notification message", e);
					}
				}
			} catch (SyntaxException e1) {
				logger.error("Error while trying to send notification", e1);
			} catch (FrontlineException e1) {
				logger.error("Error while trying to send notification", e1);
			}	
		}
	}

	/**
	 * Returns an attachment icon when the header lists at least one attachment ID and "" when the
	 * list is empty or unset.
	 */
	public String hasAttachment(){
		String icon = "";
		try {
			Vector attIds = bean.getFahAttID();
			if(!attIds.isEmpty()){
				icon = "<img style=\"vertical-align: middle\" src=\""+context.getContextName() +"/icons/attachment.png\"/>";
			}
		} catch (FieldNotInitializedException e) {}
		return icon;
	}

	/**
	 * Counts comments on the given header (the parameter, not this helper's bean) whose status
	 * value is PUBLISHED and whose type value is COMMENT, both resolved through RefValues joins. A
	 * count of 3 gives the icon followed by "(3)"; zero or a failed query gives "".
	 */
	public String hasComment(String fahID){
		String icon = "";
		String query = "SELECT DISTINCT count(*) FROM Comments INNER JOIN RefValues ref ON CmtStatus = ref.RefID INNER JOIN RefValues ref2 ON CmtType = ref2.RefID "
				+ "WHERE CmtFahID = "+ Utils.formatToSQL(context,fahID) +" AND ref.RefVal = "+ Utils.formatToSQL(context,"PUBLISHED")+" AND ref2.RefVal = "+ Utils.formatToSQL(context,"COMMENT");

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		int count = 0;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
	        if(rs.next()){
	        	count = rs.getInt(1);
	        } 
		} catch(Exception ex){
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally{
			try {rs.close();} catch(Exception ex) {}
			try {stmt.close();} catch(Exception ex) {}
			try {con.close();} catch(Exception ex) {}
		}

		if(count>0){
			icon = "<img style=\"vertical-align: middle\" src=\""+context.getContextName() +"/kbase/frontoffice/icons/comment-icon.png\"/>("+count+")";
		}
		return icon;
	}

	/**
	 * Returns a JSON array of {"value": subcategory ID, "text": display} for subcategories whose
	 * parent list contains the category's code. Example output:
	 * [{"value":"12","text":"Printers"}]. Any dictionary failure leaves the lists null and the
	 * result "[]".
	 */
	public static String getSubCategory(FlContext context, String catID){
		JSONArray jsonArr = new JSONArray();
		Vector vectorSubCategoryDisplay = null;
		Vector vectorSubCategoryCode = null;
		String catCode = null;

		try {
			DataDictionary dico = context.getDataDictionary();
			catCode = dico.getRefCode("Cso", "Val", catID);
			//Tableau id code et display
			vectorSubCategoryDisplay = dico.getRefList("Fsc", "Te1");
			//Tableau id et Parent
			vectorSubCategoryCode = dico.getRefList("Fsc", "Te2");
		} catch (FrontlineException fe) {
		}
		if(vectorSubCategoryDisplay != null && vectorSubCategoryDisplay.size() > 0 && vectorSubCategoryCode != null && vectorSubCategoryCode.size() > 0) {
			// The two "Fsc" lists are paired by position, so row j of Te1 must describe the same
			// subcategory as row j of Te2; a missing row j in Te2 throws and only that subcategory
			// is skipped.
			for (int j = 0; j < vectorSubCategoryDisplay.size(); j++) {
				Vector vSubCategoryDisplay = (Vector) vectorSubCategoryDisplay.elementAt(j);
				Vector vSubCategoryCode;
				try {
					vSubCategoryCode = (Vector) vectorSubCategoryCode.elementAt(j);
					String subCatID = (String) vSubCategoryDisplay.elementAt(0);
					String subCatDisplay= (String) vSubCategoryDisplay.elementAt(1);
					String subCatParent= (String) vSubCategoryCode.elementAt(1);//parent
					// contains is a substring test, so a parent value holding several codes
					// matches each of them; a null catCode throws here, is caught per row, and
					// leaves the array empty.
					if(subCatParent.contains(catCode)){
						JSONObject obj = new JSONObject();
						try {
							obj.put("value", subCatID);
							obj.put("text", subCatDisplay);
							jsonArr.put(obj);
						} catch (JSONException e) {}
					}
				} catch (Exception e) {
					logger.debug("the subCategory is empty", e);
				}
			}

		}
		return jsonArr.toString();
	}
}
