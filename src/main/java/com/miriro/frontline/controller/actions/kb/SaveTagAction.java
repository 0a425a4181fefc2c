/*
 * Brings the per-language texts of one tag code in line with the submitted form. For each language
 * in the TagLngID reference list, it compares the saved text with the "Label_<lngId>" parameter.
 * It creates a TagBean when only the new text exists, deletes one when only the saved text exists,
 * updates it when both exist, and skips the language when neither does. Any failure is logged and
 * rethrown, which stops the loop while changes to earlier languages remain.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.TagBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.TagHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveTagAction extends Action {

	private static final Log logger = LogFactory.getLog(SaveTagAction.class);

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public String execute(Map param, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = flRequest.getSession();

		String codeTag = flRequest.getRequestParameterOrAttribute("codetag");
		
		if(codeTag != null){
			HashMap<String, String> hmapTag = TagHelper.getTagList(context, codeTag);
			
			// Each entry is itself a Vector whose first element is the language ID.
			Vector lngs = dico.getRefList(session, "TagLngID");
			
			
			for(int i=0; i<lngs.size(); i++){
				
				Vector lngCouple = (Vector)lngs.elementAt(i);
				String lngId = (String)lngCouple.elementAt(0);
				String savedTagText = hmapTag.get(lngId);
				String newTagText = flRequest.getParameter("Label_" + lngId);
				// For example, saved "Red" with an empty label deletes the row, while an empty
				// saved text with label "Rouge" creates one.
				if(!Utils.isEmpty(savedTagText) || !Utils.isEmpty(newTagText)){
					if(Utils.isEmpty(savedTagText) && !Utils.isEmpty(newTagText)){
						try{
							TagBean tagBean = new TagBean(context);
							tagBean.setTagCode(codeTag);
							tagBean.setTagLngID(lngId);
							tagBean.setTagText(newTagText);
							tagBean.save();
						}catch (Exception e) {
							logger.error("Unable to save tag " + codeTag + " for language " + lngId, e);
							throw e;
						}
					}else if(!Utils.isEmpty(savedTagText) && Utils.isEmpty(newTagText)){
						try{
							String tagID = TagHelper.getTagID(context, codeTag, lngId);
							TagBean tagBean = new TagBean(tagID,context); 
							tagBean.delete();
						}catch (Exception e) {
							logger.error("Unable to delete tag " + codeTag + " for language " + lngId, e);
							throw e;
						}
					}else{
						String tagID = TagHelper.getTagID(context, codeTag, lngId);
						try{
							TagBean tagBean = new TagBean(tagID, context);
							tagBean.setTagCode(codeTag);
							tagBean.setTagLngID(lngId);
							tagBean.setTagText(newTagText);
							tagBean.save();
						}catch (Exception e) {
							logger.error("Unable to update tag " + codeTag + " for language " + lngId, e);
							throw e;
						}
					}
				}
			}
		}
		
		// The code is echoed back to the view; it is null when no codetag was given, in which case
		// nothing was saved.
		flRequest.setAttribute("codetag", codeTag);
		
		return "success";
	}
}
