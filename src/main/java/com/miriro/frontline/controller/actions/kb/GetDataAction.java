/*
 * Gathers everything the FAQ search page needs and stores it as request attributes. It first finds
 * the user's collection ("cart"): the one named by CrtID, else the first pending cart of the
 * solicitation, else the first pending cart of the session actor with no solicitation. If none
 * exists, it creates and saves a new one. The FAQs in the cart are then turned into data tables.
 * Next come the solicitation's token, subject and categories, taken from SolID or from the cart.
 * After that, per-FAQ score, tags, status, attachment and comment flags for each Solr hit are
 * read. Unless detail is requested, the highlighted FAQs for the language are loaded last.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.CartBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.helper.custom.FAQHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

/**
 * FAQ Solr Data Action
 */
public class GetDataAction extends Action
{
	private static final Log logger = LogFactory.getLog(GetDataAction.class);

	/**
	 * @see com.miriro.frontline.controller.actions.Action#execute(Map,HttpServletRequest,HttpServletResponse)
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		String actID = ActorHelper.getSessionActorID(session);
		
		String solID = flRequest.getRequestParameterOrAttribute("SolID");
		String crtID = flRequest.getRequestParameterOrAttribute("CrtID");
		
		String lngCode = flRequest.getRequestParameterOrAttribute("lngCode");
		// A missing or empty language code defaults to "fr_FR", which is used only by the
		// highlighted-FAQ query.
		if (Utils.isEmpty(lngCode)) lngCode = "fr_FR";
		
		// Boolean.valueOf gives false for a missing or non-"true" value, so highlighted FAQs are
		// loaded by default.
		Boolean detail = Boolean.valueOf(flRequest.getRequestParameterOrAttribute("detail"));
		String solToken = null;
		String solSubject = null;
		
		Vector<Hashtable> faqData = new Vector<Hashtable>();
		CartBean cart = null;
		
		// ---------------------------
		// GET COLLECTION (CART)
		// ---------------------------
		
		if (!Utils.isEmpty(crtID))
			{
			cart = new CartBean(crtID, context);
			}
		else
			{
			Vector<Hashtable> carts;
			if (!Utils.isEmpty(solID))
				{
				// Each inner array is one set of conditions on listSummary. Here it matches
				// pending carts of this solicitation.
				carts = CartBean.listSummary(context, new String[] {"CrtID"}, new String[][] {{"CrtSolID = " + Utils.formatToSQL(context, solID), "CrtStatus:RefVal = " + Utils.formatToSQL(context, "PENDING")}});
				}
			else
				{
				// Without a solicitation, the match is the actor's pending cart that has no
				// solicitation attached.
				carts = CartBean.listSummary(context, new String[] {"CrtID"}, new String[][] {{"CrtSolID = NULL", "CrtActID = " + Utils.formatToSQL(context, actID), "CrtStatus:RefVal = " + Utils.formatToSQL(context, "PENDING")}});
				}
			
			if (!carts.isEmpty())
				{
				// When several pending carts match, only the first one returned is used.
				Hashtable hashCart = carts.firstElement();
				crtID = (String)hashCart.get("CrtID");
				cart = new CartBean(crtID, context);
				}
			}
		
		// ---------------
		// CART DATA
		// ---------------
		
		if (!Utils.isEmpty(crtID))
			{
			Vector<String> faqIDs = new Vector<String>();
			// A cart whose FAQ list was never set yields an empty list, so CrtFaqData is an empty
			// vector.
			try { faqIDs = cart.getCrtFaqID(); } catch(FieldNotInitializedException fne) {}
			for (String faqID : faqIDs)
				{
				FAQBean faq = new FAQBean(faqID, context);
				
				Hashtable hashFaq = new Hashtable();
				FAQHelper faqHelper = new FAQHelper(faq);
				hashFaq = faqHelper.getFAQData(detail);
				faqData.add(hashFaq);
				}
			flRequest.setAttribute("CrtFaqData", faqData);
			}
		else
			{
			// No existing cart was found, so a pending cart bound to this solicitation and actor
			// is created. Its generated ID is what gets published as CrtID.
			cart = new CartBean(context);
			DataDictionary dico = context.getDataDictionary();
			String crtStatus = dico.getRefIdByCode("CrtStatus", "PENDING");
			cart.setCrtStatus(crtStatus);
			cart.setCrtSolID(solID);
			cart.setCrtActID(actID);
			cart.save();
			crtID = cart.getCrtID();
			}
		
		flRequest.setAttribute("CrtID", crtID);
		
		// --------------------------------------
		// SOLICITATION DATA (SOL ID, SUBJECT)
		// --------------------------------------
		
		if (Utils.isEmpty(solID))
			{
			// Without a SolID in the request, the cart's solicitation is used, as long as the cart
			// has one.
			try { solID = cart.getCrtSolID(); } catch(FieldNotInitializedException fne) {}
			}
		try
			{
			SolicitationBean solicitation = new SolicitationBean(solID, context);
			try { solToken = solicitation.getSolToken(); } catch(FieldNotInitializedException fne) {}
			try
				{
				solSubject = solicitation.getSolSubject();
				// SolID is published only when the subject could be read.
				flRequest.setAttribute("SolID", solID);
				}
			catch(FieldNotInitializedException fne) {}
			try
				{String solCatID = solicitation.getSolCatID();
				flRequest.setAttribute("catID", solCatID);
				}
			catch(FieldNotInitializedException fne) {}
			try
				{String solSubCatID = solicitation.getSolSubCatID();
				flRequest.setAttribute("subCatID", solSubCatID);
				}
			catch(FieldNotInitializedException fne) {}
			}
		catch(FrontlineException e)
			{
			// A FrontlineException while loading the solicitation is logged. solToken and
			// solSubject then stay null but are still set below.
			logger.error("Error while getting solicitation info", e);
			}
		
		flRequest.setAttribute("solToken", solToken);
		flRequest.setAttribute("solSubject", solSubject);
		
		// --------------------------------------------------------
		// SOLR DATA (SCORE, TAGS, STATUS, ATTACHEMENT, COMMENT)
		// --------------------------------------------------------
		
		QueryResponse rsp = (QueryResponse)flRequest.getAttribute("solr_response");
		
		// Each map below is keyed by FAQ ID, taken from the Solr document's "id" field.
		Hashtable<String, String> faqsScore = new Hashtable<String, String>();
		Hashtable<String, String> faqsTags = new Hashtable<String, String>();
		Hashtable<String, String> faqsStatus = new Hashtable<String, String>();
		Hashtable<String, String> faqsWithAttachment = new Hashtable<String, String>();
		Hashtable<String, String> faqsWithComment = new Hashtable<String, String>();
		
		if (rsp != null)
			{
			SolrDocumentList results = rsp.getResults();
			for (int i = 0; i < results.size(); i++)
				{
				String faqID = (String)(results.get(i)).getFieldValue("id");
				FAQBean faqBean = new FAQBean(faqID, context);
				String fahID = null;
				try
					{
					fahID = faqBean.getFaqFahID();
					FAQHeaderBean fahBean = new FAQHeaderBean(fahID, context);
					FAQHeaderHelper fahHelper = new FAQHeaderHelper(fahBean);
					String score = fahHelper.getFAQScore();
					faqsScore.put(faqID, score);
					String fagLngID = faqBean.getFaqLngID();
					String faqTags = FAQHeaderHelper.getFAQTags(context, fahID, fagLngID);
					faqsTags.put(faqID, faqTags);
					String faqStatus = fahHelper.getFaqStatusIcon();
					faqsStatus.put(faqID, faqStatus);
					String hasAttachment = fahHelper.hasAttachment();
					faqsWithAttachment.put(faqID, hasAttachment);
					String withComment = fahHelper.hasComment(fahID);
					faqsWithComment.put(faqID, withComment);
					}
				catch(FieldNotInitializedException fne) {}
				}
			flRequest.setAttribute("faqs_score", faqsScore);
			flRequest.setAttribute("faqs_tags", faqsTags);
			flRequest.setAttribute("faqs_status", faqsStatus);
			flRequest.setAttribute("faqs_with_attachment", faqsWithAttachment);
			flRequest.setAttribute("faqs_with_comment", faqsWithComment);
			}
		
		// ---------------------------------------
		// HIGHLIGHTED FAQS
		// ---------------------------------------
		
		if (!detail)
			{
			Vector<Hashtable> highlightedFaqs = new Vector<Hashtable>();
			// Lists FAQs whose header is marked up-front and whose language matches lngCode,
			// newest creation date first.
			Vector<Hashtable> faqs = FAQBean.listSummary(context, new String[] {"FaqID"}, new String[][] {{"FaqFahID:FahIsUpFront = " + Utils.formatToSQL(context, Integer.valueOf(1)), "FaqLngID:RefVal = " + Utils.formatToSQL(context, lngCode)}}, new String[] {"FaqCrdt DESC"});
			if (!faqs.isEmpty())
				{
				for(Hashtable<String, String> faq : faqs)
					{
					String faqID = faq.get("FaqID");
					FAQBean faqBean = new FAQBean(faqID, context);
					Hashtable hashFaq = new Hashtable();
					FAQHelper faqHelper = new FAQHelper(faqBean);
					hashFaq = faqHelper.getFAQData(false);
					highlightedFaqs.add(hashFaq);
					}
				// Only set when at least one such FAQ exists, so the attribute can be absent.
				flRequest.setAttribute("highlightedFaqs", highlightedFaqs);
				}
			}
		
		return "success";
	}
}
