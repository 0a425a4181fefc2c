/*
 * Collects the display data of one FAQ entry, starting from the FAQBean already stored in the
 * request under "FAQ". It loads the FAQ's header, resolves score, tags, category labels,
 * attachments, internal contacts, related FAQs, author, manager, audiences, status and attachment
 * flag, then counts the header's published comments. Every value starts from an empty or null
 * default, and each optional header field is read in its own try block, so a
 * FieldNotInitializedException only leaves that value at its default. All results become request
 * attributes before forwarding to "success".
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.CommentsBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SiteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFaqDataAction extends Action {

	private static final Log logger = LogFactory.getLog(GetFaqDataAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();

		// The bean must already be in the request when this action runs; it is not loaded here.
		FAQBean faqBean = (FAQBean) request.getAttribute("FAQ");

		String fahID = null;
		String score = "";
		String tags = "";
		String category = "";
		String subCategory = "";
		Vector<String> attachedFilesID = new Vector();
		Vector<String> attachedFilesName = new Vector();
		Vector<Vector> internalContacts = new Vector();
		Vector<Vector> relatedFaqsList = new Vector();
		String author = "";
		String manager = "";
		String catID = null;
		String catLev1 = null;
		String status = "";
		String hasAttachment = "";
		String audiences = "";

		// The outer catch covers header id, header bean, score and tags; if any of these throws
		// FieldNotInitializedException, every later value, including status and hasAttachment,
		// keeps its default.
		try {
			fahID = faqBean.getFaqFahID();
			FAQHeaderBean fahBean = new FAQHeaderBean(fahID, context);

			FAQHeaderHelper fahHelper = new FAQHeaderHelper(fahBean);
			score = fahHelper.getFAQScore();

			String fagLngID = faqBean.getFaqLngID();
			tags = FAQHeaderHelper.getFAQTags(context, fahID, fagLngID);

			try {
				catID = fahBean.getFahCatID();
				category = (String) dico.getRefDisp("FahCatID", catID);
			} catch (FieldNotInitializedException e) {
			}

			try {
				catLev1 = fahBean.getFahCatLev1();
				subCategory = (String) dico.getRefDisp("FahCatLev1", catLev1);
			} catch (FieldNotInitializedException e) {
			}

			try {
				// The id vector replaces the empty default and names are looked up one per id in
				// the same order, so attachedFilesID and attachedFilesName line up index by index.
				attachedFilesID = fahBean.getFahAttID();
				for (String fileID : attachedFilesID) {
					attachedFilesName.add((String) AttachmentBean.lookup(context, "AttFileName", fileID));
				}
			} catch (FieldNotInitializedException fnie) {
			}

			try {
				Vector<String> internalContactsID = fahBean.getFahCntctActID();
				for (String actID : internalContactsID) {
					ActorBean actor = new ActorBean(actID, context);
					// Each contact is a plain Vector of actor id, actor display, site id and site
					// display; the site pair is added only when the actor has a site, so entries
					// hold either two or four elements.
					Vector internalContact = new Vector();
					internalContact.add(actID);
					internalContact.add(actor.toString());

					try {
						String siteID = actor.getActSitID();
						SiteBean site = new SiteBean(siteID, context);

						internalContact.add(siteID);
						internalContact.add(site.toString());
					} catch (FieldNotInitializedException e) {
					}

					internalContacts.add(internalContact);
				}
			} catch (FieldNotInitializedException e) {
			}

			try {
				String lngID = faqBean.getFaqLngID();
				relatedFaqsList = fahHelper.getFAQLinks(lngID);
			} catch (FieldNotInitializedException e) {
			}

			// Author, manager and audiences share one try block: a missing author id leaves
			// manager and audiences empty too, and a missing manager id leaves audiences empty.
			try {
				String actID = fahBean.getFahActID();
				ActorBean actorBean = new ActorBean(actID, context);
				author = actorBean.toString();

				actID = fahBean.getFahOwnrActID();
				actorBean = new ActorBean(actID, context);
				manager = actorBean.toString();

				Vector<String> audiencesIDs = fahBean.getFahAudienceID();
				for (String audienceID : audiencesIDs) {
					// The separator goes before every value but the first, so three audiences give
					// "A, B, C".
					if (!Utils.isEmpty(audiences)) {
						audiences += ", ";
					}
					audiences += dico.getRefDisp("Pco", "Te1", audienceID);
				}

			} catch (FieldNotInitializedException e) {
			}

			status = fahHelper.getFaqStatusIcon();
			hasAttachment = fahHelper.hasAttachment();
		} catch (FieldNotInitializedException e) {
			// FAQ is not link to a header nor an author, so all the fields in
			// the parent table
			// are not initialised
		}

		flRequest.setAttribute("score", score);
		flRequest.setAttribute("tags", tags);
		flRequest.setAttribute("catID", catID);
		flRequest.setAttribute("category", category);
		flRequest.setAttribute("catLev1", catLev1);
		flRequest.setAttribute("subCategory", subCategory);
		flRequest.setAttribute("attachedFilesID", attachedFilesID);
		flRequest.setAttribute("attachedFilesName", attachedFilesName);
		flRequest.setAttribute("internalContacts", internalContacts);
		flRequest.setAttribute("relatedFaqsList", relatedFaqsList);
		flRequest.setAttribute("author", author);
		flRequest.setAttribute("manager", manager);
		flRequest.setAttribute("status", status);
		flRequest.setAttribute("hasAttachment", hasAttachment);
		flRequest.setAttribute("audiences", audiences);

		// Only published comments of type COMMENT on this header are fetched, and only their count
		// is exposed as nbComments; the chosen columns and date order do not affect that count.
		Vector<Hashtable> comments = CommentsBean.listSummary(context,
				new String[] { "CmtID", "CmtTitle", "CmtContent", "CmtActID", "CmtCrDt" },
				new String[][] { { "CmtFahID = " + Utils.formatToSQL(context, fahID),
						"CmtType:RefVal = " + Utils.formatToSQL(context, "COMMENT"),
						"CmtStatus:RefVal = " + Utils.formatToSQL(context, "PUBLISHED") } },
				new String[] { "CmtCrDt DESC" });
		flRequest.setAttribute("nbComments", comments.size());

		return "success";
	}

}
