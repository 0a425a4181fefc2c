/*
 * Tag display helpers for JSP. getTagTraduction resolves a tag's text in a language by turning the
 * language code into an id through the data dictionary. It then turns the tag code into a tag id
 * through TagHelper and reads the text from a TagBean. deleteTag builds a confirm-then-delete link
 * keyed by the tag's code rather than its id. Both need a working FlContext, and neither keeps
 * state.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TagBean;
import com.miriro.frontline.helper.custom.TagHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class aggregates the syntax action functions for Tags entities.<br>
 * The purpose is to render some data in a particular way on a jSP page.
 * <ul>
 * <li><b>Description :</b>Handle all tag static tool for jsp use</li>
 * </ul>
 * 
 */
public class TagSyntaxActions {


	// --------------------------------------------------------------------------
	// C L A S S V A R I A B L E S
	// --------------------------------------------------------------------------
	private static final Log logger = LogFactory.getLog(TagSyntaxActions.class);

	// --------------------------------------------------------------------------
	// M E T H O D S
	// --------------------------------------------------------------------------

	/**
	 * Returns a tag translation in the language of code lngCode.
	 * 
	 * @param context the FlContext
	 * @param lngCode the language code
	 * @param tagCode the tag code
     * @return the translation, or an empty string if none is found
     * @throws FrontlineException
     * @throws AccessDeniedException
	 */
	public static String getTagTraduction(FlContext context, String lngCode, String tagCode)
	throws FrontlineException, AccessDeniedException {
		DataDictionary dico = context.getDataDictionary();
		// "Lna" and "Te2" are passed as given to getRefIdByCode. The resulting id is handed
		// straight to TagHelper.getTagID.
		String lngID = dico.getRefIdByCode("Lna" , "Te2" , lngCode);
		String tagText = "";

		String tagID = TagHelper.getTagID(context,tagCode, lngID);
		// A null tag id returns "" without building a bean.
		if(tagID!=null){
			TagBean tagBean = new TagBean(tagID, context);
			// Only getTagText is guarded. Failures in the dictionary lookup, getTagID or the
			// TagBean constructor propagate to the caller.
			try {
				tagText = tagBean.getTagText();
			} catch (Exception e){
				//just return nothing
			}
		}
		return tagText;
	}

	/**
	 * Generates an image containing a link which deletes the tag and then refresh the page
	 * 
	 * @param session the current session
	 * @param context the current context
	 * @param srcImg the url of the img to show
	 * @param tagID the id of the tag
	 * @param listName the criteria view to come back to
	 * @param object the object type (not used)
	 * @param request the current request
	 * @return the generated HTML
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public static String deleteTag(HttpSession session, FlContext context, String srcImg, String tagID, String listName, String object, HttpServletRequest request) throws FrontlineException, AccessDeniedException {
		// The tag is loaded first only to read its code, because delete_tag.fl takes codetag, not
		// the id. A load failure therefore throws before any HTML is built.
		String code = new TagBean(tagID, context).getTagCode();
		StringBuilder result = new StringBuilder();
		String sfwId=StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(request.getParameter("SfwID")));		
		String message = com.miriro.frontline.Utils.getMessage(session,"M2004",true,"Etes-vous sûr de vouloir supprimer ?");

		String contextPath =  (String) session.getAttribute("contextPath");
		result.append("<a href=\"#\" ");
		result.append("onclick=\"");
		result.append("if (confirm('" + message + "')) {");
		// Same structure as SyntaxActions.deleteObject except for the URL. Code "URGENT" and list
		// "tags" give doAjax('<ctx>/delete_tag.fl?codetag=URGENT&successPage=' +
		// encodeURIComponent('/list_criteria.fl?lc=tags')+'&SfwID=...').
		result.append("doAjax('" + contextPath + "/delete_tag.fl?codetag=" );
		result.append(code + "&successPage='");
		result.append(" + encodeURIComponent('/list_criteria.fl?lc=" + listName +"')");
		result.append("+'&SfwID="+ sfwId +"')");
		result.append("}\">");
		result.append("<img src='" + contextPath + srcImg + "'/>");
		result.append("</a>");
		return result.toString();
	}
	
}
