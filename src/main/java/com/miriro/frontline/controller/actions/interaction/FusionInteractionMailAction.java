/*
 * Generates the mail document of an interaction and stores it as the interaction's sent-mail
 * attachment. The interaction comes from the "Interaction" request attribute, and its reference
 * document supplies the attachment holding the template and the language id. Fusion merges the
 * template's file name with a text parameter object and its UTF-8 content with a Word parameter
 * object, optionally restricted by an address filter. Depending on "format", the result is
 * converted to PDF or kept as UTF-8 bytes. It is then saved into the existing sent-mail
 * attachment, or into a new one whose id is written back to the interaction.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.BeanAction;
import com.miriro.frontline.fusion.Fusion;
import com.miriro.frontline.fusion.parameters.impl.FusionParameterTextImpl;
import com.miriro.frontline.fusion.parameters.impl.FusionParameterWordImpl;
import com.miriro.frontline.helper.ListSummaryFilter;
import com.miriro.frontline.helper.ListSummaryFilterFactory;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FusionInteractionMailAction extends BeanAction {
	private static final Log logger = LogFactory.getLog(FusionInteractionMailAction.class);
	
	@Override
	public String execute(Map map, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);

		// Precondition: an earlier step must have stored an InteractionBean under "Interaction".
		InteractionBean interactionBean = (InteractionBean) flRequest.getAttribute("Interaction");
		String docid = null;
		String lngid = null;

		String id = interactionBean.getID();

		String format = request.getParameter("format");
		String listSummaryFilterID = request.getParameter("addressFilter");
		String param = request.getParameter("addressFilterLocation");

		String modeleID = null;
		try {
			modeleID = interactionBean.getIntRefDocID();
		} catch (FieldNotInitializedException e) {
		}

		// Without a reference document, nothing is generated and "success" is still returned.
		if (modeleID != null) {

			DocumentBean documentBean = null;
			try {
				documentBean = new DocumentBean(modeleID, request.getSession());
			}
			catch (FrontlineException e) {
				logger.error("not able to load model", e);
			} catch (AccessDeniedException e) {
				logger.error("not able to load model", e);
			}

			// docid and lngid stay null when the document can't be loaded or its fields are unset,
			// and they are passed on as null.
			if (documentBean != null) {

				try {
					docid = documentBean.getDocAttID();
				} catch (FieldNotInitializedException e) {
				}

				try {
					lngid = documentBean.getDocLngID();
				} catch (FieldNotInitializedException e) {
				}
			}

			ListSummaryFilter listSummaryFilter = null;
			// The filter is built only for a non-empty "addressFilter" class id, and
			// "addressFilterLocation" is applied to it only when present.
			if (StringUtils.isNotEmpty(listSummaryFilterID)) {
				listSummaryFilter = ListSummaryFilterFactory.getListSummaryFilterFromClassID(flRequest.getSession(),	getContext(), listSummaryFilterID);
				if (param != null)
					listSummaryFilter.setParameter(param);
			}

			String model = null;

			AttachmentBean attach = new AttachmentBean(docid, flRequest.getSession());

			// A read or decoding failure is logged and rethrown, so no merge runs with a null
			// model.
			try {
				byte tabByte[] = attach.getAttFile();
				model = new String(tabByte, "UTF-8");
			} catch (Exception e) {
				logger.error("ERREUR lors de la p\u00e9paration \u00e0 la fusion", e);
				throw e;
			}

			byte[] newAttFile = null;
			String fileName = null;

			// The file name is merged as text as well, so values of the interaction can appear in
			// it before its ".xml" is replaced.
			fileName = Fusion.doFusion(flRequest.getSession(),	getContext(), attach.getAttFileName(), id, lngid, new FusionParameterTextImpl(), listSummaryFilter);
			String fusionResult = Fusion.doFusion(flRequest.getSession(), getContext(), model, id, lngid, new FusionParameterWordImpl(), listSummaryFilter);

			// The format check ignores case. Example: a merged name "letter.xml" becomes
			// "letter.pdf" for "pdf" or "PDF", and "letter.doc" for any other format, including
			// none.
			if ("PDF".equalsIgnoreCase(format)) {
				fileName = Utils.replace(fileName, ".xml", ".pdf");
				newAttFile = Fusion.word2pdfNew(getContext(), fusionResult);
			} else {
				fileName = Utils.replace(fileName, ".xml", ".doc");
				newAttFile = fusionResult.getBytes("UTF-8");
			}

			String mailAttachementID = null;
			
			try {
				mailAttachementID = interactionBean.getIntSentMailID();
			} catch (FieldNotInitializedException e) {}
			
			// With no sent-mail id the bean is built with a null id. Once it is saved, its ID is
			// linked to the interaction below, so later runs overwrite the same attachment.
			AttachmentBean newDocument = new AttachmentBean(mailAttachementID, flRequest.getSession());
			newDocument.setAttFile(newAttFile);
			newDocument.setAttFileName(fileName);
			String newAttContentType = "PDF".equalsIgnoreCase(format)? "application/pdf": "application/vnd.ms-word.main+xml";
			newDocument.setAttContentType(newAttContentType);
			newDocument.save();
			newDocument.saveBinary();
			if (mailAttachementID == null) {
				interactionBean.setIntSentMailID(newDocument.getID());
				interactionBean.save();
			}
		}

		return "success";
	}
}
