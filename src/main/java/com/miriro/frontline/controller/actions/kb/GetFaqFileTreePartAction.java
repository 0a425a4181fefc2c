/*
 * Serves one page of FAQ entries for the node of a file tree that was clicked. It builds the
 * filter conditions either from a default (no category, no first-level category, local source) or
 * from the "rel" parameter. It then lists up to ten FAQ headers ordered by title, starting at the
 * page offset. For each header it looks up the FAQ version in the requested language and collects
 * the data from FAQHelper.getFAQData under the "faqs" request attribute; headers with no version
 * in that language are skipped.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: GetFaqFileTreePartAction</p>
 * <p>Description: Action used to retrieve the content of the part of the jfiletree clicked by the user</p>
 */



public class GetFaqFileTreePartAction extends Action
{
	private static final Log logger = LogFactory.getLog(GetFaqFileTreePartAction.class);




	public GetFaqFileTreePartAction() {
	}


	@SuppressWarnings("rawtypes")
	@Override
	public String execute(
			Map params,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String queryPart = request.getParameter("rel");
		String lngCode = request.getParameter("lngCode");
		int page = Integer.parseInt( flRequest.getRequestParameterOrAttribute("page")) ;
		// The page number becomes a row offset at ten rows per page, so page 2 starts at row 20;
		// Integer.parseInt throws NumberFormatException when page is missing or not numeric.
		page *= 10;
		String[][] query = {{"FahCatID = NULL", "FahCatLev1 = NULL","FahSource:RefVal = " + Utils.formatToSQL(context,"LOCAL")}};

		if (!Utils.isEmpty(queryPart)){

			queryPart = URLDecoder.decode(queryPart, "UTF-8");
			// The decoded rel value is pipe-separated and only its third field holds the
			// conditions, so "a|b|FahCatID=5,FahCatLev1=NULL" yields "FahCatID=5,FahCatLev1=NULL";
			// fewer than three fields throws ArrayIndexOutOfBoundsException.
			queryPart = queryPart.split("\\|")[2];


			String [] qPart = queryPart.split(",");
			int qPartSize = qPart.length;

			// One slot more than the parsed parts is reserved so the local-source condition is
			// always appended after them.
			query = new String[1][qPartSize + 1];
			int i= 0;
			for(String part : qPart)
			{
				query[0][i] = toCondition(context, part);
				i++;
			}
			query[0][i] = "FahSource:RefVal = " + Utils.formatToSQL(context,"LOCAL");

		}


		Vector faqsData = new Vector();

		String[] fahColumns = {"FahID", "FahTitle"};
		String[] faqColumns = {"FaqID", "FaqTitle", "FaqResponse", "FaqLngID"};
		String [] order ={"FahTitle"};

		Vector<Hashtable> faqHeaders = FAQHeaderBean.listSummary(context, fahColumns , query , order, page, 10);

		if (!faqHeaders.isEmpty())
		{
			//Loop over all faq header
			Hashtable<String, String> hashFAQH = new Hashtable();
			for(Hashtable<String, String> faqHeader : faqHeaders)
			{
				String fahID = faqHeader.get("FahID");
				Vector faqs = FAQBean.listSummary(context, faqColumns, new String [][] {{"FaqFahID = " + Utils.formatToSQL(context,fahID), "FaqLngID:RefVal = " + Utils.formatToSQL(context,lngCode)}});

				//If some versions
				if (!faqs.isEmpty())
				{
					Hashtable<String,String> faq = (Hashtable<String,String>) faqs.get(0);

					String faqID = faq.get("FaqID");
					String faqTitle = faq.get("FaqTitle");
					String faqResponse = faq.get("FaqResponse");
					String fagLngID = faq.get("FaqLngID");

					//Hashtable Content of the faq
					Hashtable<String, String> hashFaq  = new Hashtable<String, String>();
					hashFaq = FAQHelper.getFAQData(context, faqID, fahID, faqTitle, faqResponse, fagLngID, true);
					faqsData.add(hashFaq);
				}else
					continue;
			}
			// The attribute is set only when at least one header was found; otherwise the request
			// carries no "faqs" attribute at all.
			flRequest.setAttribute( "faqs", faqsData);
		}
		return "success";
	}

	/**
	 * Turns "column=value" into a condition. The column is kept only if it is letters, digits,
	 * underscores and colons. One pair of surrounding single quotes is stripped from the value,
	 * which is passed through Utils.formatToSQL unless it is NULL in any case. For example "
	 * FahCatID = '12' " gives "FahCatID = " plus the formatted 12, and a part without '=' has an
	 * empty column and is rejected.
	 */
	private static String toCondition(FlContext context, String part)
	{
		int eq = part.indexOf('=');
		String column = eq < 0 ? "" : part.substring(0, eq).trim();
		if (!column.matches("[A-Za-z0-9_:]+"))
			throw new IllegalArgumentException("Invalid rel condition");
		String value = part.substring(eq + 1).trim();
		if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
			value = value.substring(1, value.length() - 1);
		return column + " = " + ("NULL".equalsIgnoreCase(value) ? "NULL" : Utils.formatToSQL(context, value));
	}
}
