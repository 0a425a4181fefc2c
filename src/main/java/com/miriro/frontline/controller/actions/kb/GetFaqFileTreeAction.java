/*
 * Builds one level of the knowledge-base browsing tree plus the first page of FAQs under it.
 * Without "dir" it lists top categories with a count of local, non-archived headers for each; with
 * "dir" it parses level, node and criteria, lists sub-categories holding at least one header, and
 * filters headers by those criteria. The first ten matching headers by title are turned into FAQ
 * data in the lngCode language, and page count, pagination flag and counts are set as attributes.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFaqFileTreeAction extends Action {

	private static final Log logger = LogFactory.getLog(GetFaqFileTreeAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();

		flRequest.getSession();

		String queryPart = request.getParameter("dir");
		String lngCode = request.getParameter("lngCode");
		boolean pagination = false;
		int nbPages = 1;
		// The raw counting query compares stored values, so it needs the reference ids of LOCAL
		// and ARCHIVED, while the listSummary criteria match by code through :RefVal.
		String sourceID = dico.getRefIdByCode("FahSource", "LOCAL");
		String statusID = dico.getRefIdByCode("FahStatus", "ARCHIVED");

		Hashtable<String, Integer> nbResults = new Hashtable();
		String[][] query = { { "FahCatID = NULL", "FahCatLev1 = NULL",
				"FahSource:RefVal = " + Utils.formatToSQL(context, "LOCAL"),
				"FahStatus:RefVal <> " + Utils.formatToSQL(context, "ARCHIVED") } };
		if (Utils.isEmpty(queryPart)) {
			Vector<Vector> categories = dico.getRefList("Cso", "Te1");

			flRequest.setAttribute("categories", categories);

			for (Vector<String> category : categories) {
				String catID = category.get(0);

				int result = getNbResults(context, catID, null, sourceID, statusID);
				nbResults.put(catID, Integer.valueOf(result));
			}
			flRequest.setAttribute("level", Integer.valueOf(0));
		} else {
			// "dir" has the form level|nodeID|criterion1,criterion2,...
			queryPart = URLDecoder.decode(queryPart, "UTF-8");
			// Example: "0|12|FahCatID = '12'" gives level 0, nodeID "12" and one criterion; fewer
			// than three |-separated parts make this parsing throw ArrayIndexOutOfBoundsException.
			int level = Integer.parseInt(queryPart.split("\\|")[0]);
			String nodeID = queryPart.split("\\|")[1];
			queryPart = queryPart.split("\\|")[2];

			String[] qPart = queryPart.split(",");
			int qPartSize = qPart.length;
			// The two extra slots hold the source and status filters, always appended after the
			// caller's criteria.
			query = new String[1][qPartSize + 2];
			int i = 0;
			for (String part : qPart) {
				query[0][i] = toCriterion(context, part);
				i++;
			}
			query[0][i] = ("FahSource:RefVal = " + Utils.formatToSQL(context, "LOCAL"));
			query[0][(i + 1)] = ("FahStatus:RefVal <> " + Utils.formatToSQL(context, "ARCHIVED"));

			if (level == 0) {
				Vector<Vector> subCategories = dico.getRefList("Fsc", "Te1");
				Vector<Vector> selectedSubCategories = new Vector();

				flRequest.setAttribute("queryPart", query[0][0]);
				flRequest.setAttribute("level", Integer.valueOf(1));

				for (Vector<String> category : subCategories) {
					String catLev1 = category.get(0);

					// Counts use nodeID as the category, so only sub-categories with at least one
					// matching header under that node are kept, each with its count in nbResults
					// keyed by sub-category id.
					int result = getNbResults(context, nodeID, catLev1, sourceID, statusID);

					if (result > 0) {
						nbResults.put(catLev1, Integer.valueOf(result));
						selectedSubCategories.add(category);
					}
				}
				flRequest.setAttribute("categories", selectedSubCategories);
			} else if (level == 1) {
				flRequest.setAttribute("level", Integer.valueOf(2));
			}

		}

		Vector<Hashtable> faqsData = new Vector();
		Vector<Hashtable> faqHeaders = FAQHeaderBean.listSummary(context, new String[] { "FahID", "FahTitle" }, query,
				new String[] { "FahTitle" });

		// Page count is the ceiling of total/10: 23 headers give 2 full pages plus a remainder of
		// 3, so 3 pages and pagination on; 0 headers give 0 pages.
		nbPages = faqHeaders.size() / 10;
		int rest = faqHeaders.size() % 10;
		if (rest > 0) {
			nbPages++;
		}
		pagination = nbPages > 1;

		// The paged call with 0 and 10 supplies the headers shown; the unpaged call above is used
		// only for the total.
		faqHeaders = FAQHeaderBean.listSummary(context, new String[] { "FahID", "FahTitle" }, query,
				new String[] { "FahTitle" }, 0, 10);

		if (!(faqHeaders.isEmpty())) {
			Hashtable hashFaqHeader = new Hashtable();
			for (Hashtable<String, String> faqHeader : faqHeaders) {
				String fahID = faqHeader.get("FahID");

				Vector<Hashtable> faqs = FAQBean.listSummary(context,
						new String[] { "FaqID", "FaqTitle", "FaqResponse", "FaqLngID" },
						new String[][] { { "FaqFahID = " + Utils.formatToSQL(context, fahID),
								"FaqLngID:RefVal = " + Utils.formatToSQL(context, lngCode) } });
				// Only the first FAQ in the requested language is used per header, and headers
				// without one are skipped, so "faqs" can hold fewer than ten entries; an empty
				// header page leaves it unset.
				if (!(faqs.isEmpty())) {
					Hashtable<String, String> faq = faqs.get(0);

					String faqID = faq.get("FaqID");
					String faqTitle = faq.get("FaqTitle");
					String faqResponse = faq.get("FaqResponse");
					String fagLngID = faq.get("FaqLngID");

					Hashtable<String, String> hashFaq = new Hashtable();
					hashFaq = FAQHelper.getFAQData(context, faqID, fahID, faqTitle, faqResponse, fagLngID, true);
					faqsData.add(hashFaq);
				}
			}
			flRequest.setAttribute("faqs", faqsData);
		}

		flRequest.setAttribute("pagination", Boolean.valueOf(pagination));
		flRequest.setAttribute("nb_pages", Integer.valueOf(nbPages));
		flRequest.setAttribute("nb_results", nbResults);

		return "success";
	}

	/**
	 * Turns one "field=value" criterion into a query string, accepting only FahCatID and
	 * FahCatLev1 and throwing IllegalArgumentException otherwise, including when there is no '='.
	 * NULL in any case gives a literal NULL test; one pair of enclosing single quotes is stripped
	 * before formatting, so "FahCatLev1='7'" becomes "FahCatLev1 = " plus the formatted 7.
	 */
	private String toCriterion(FlContext context, String part) {
		int eq = part.indexOf('=');
		String field = eq < 0 ? "" : part.substring(0, eq).trim();
		if (!"FahCatID".equals(field) && !"FahCatLev1".equals(field)) {
			throw new IllegalArgumentException("Invalid criterion: " + part);
		}
		String value = part.substring(eq + 1).trim();
		if ("NULL".equalsIgnoreCase(value)) {
			return field + " = NULL";
		}
		if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
			value = value.substring(1, value.length() - 1);
		}
		return field + " = " + Utils.formatToSQL(context, value);
	}

	/**
	 * Keeps the Fsc entries whose Te2 text contains the category code as a substring and returns
	 * each as a two-element Vector of sub-category id and its Te1 display.
	 */
	private Vector getSubCategories(HttpSession session, DataDictionary dico, String catID) throws FrontlineException {
		String categoryCode = dico.getRefCode("FahCatID", catID);

		Vector<Vector> subCategoriesCandidates = dico.getRefList("Fsc", "Te2");

		Vector<Vector> subCategories = new Vector();

		for (Vector<String> subCategory : subCategoriesCandidates) {
			if (subCategory.get(1).contains(categoryCode)) {
				Vector subCat = new Vector();
				subCat.add(subCategory.get(0));
				String subCatTe1 = (String) dico.getRefDisp(session, "Fsc", "Te1", subCategory.get(0));
				subCat.add(subCatTe1);
				subCategories.add(subCat);
			}
		}

		return subCategories;
	}

	/**
	 * Runs a COUNT(*) over FAQHeader for the given source, excluded status, category and, when
	 * catLev1 is non-empty, sub-category. Any exception is logged and yields 0, so a failed count
	 * looks like an empty category.
	 */
	private int getNbResults(FlContext context, String catID, String catLev1, String source, String status) {
		String query = "SELECT COUNT(*) FROM FAQHeader WHERE FahSource = " + Utils.formatToSQL(context, source)
				+ " AND FahStatus <> " + Utils.formatToSQL(context, status) + " AND FahCatID = "
				+ Utils.formatToSQL(context, catID);

		if (!Utils.isEmpty(catLev1)) {
			query = query + " AND FahCatLev1 = " + Utils.formatToSQL(context, catLev1);
		}

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		int count = 0;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (rs.next()) {
				count = rs.getInt(1);
			}
		} catch (Exception ex) {
			logger.error("Une Exception s'est produite quand on tente d'ex\u00e9cuter la requ\u00eate " + query, ex);
		} finally {
			// Each close has its own catch, so a null or failing resource does not stop the others
			// from being closed.
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				stmt.close();
			} catch (Exception ex) {
			}
			try {
				con.close();
			} catch (Exception ex) {
			}
		}

		return count;
	}

}
