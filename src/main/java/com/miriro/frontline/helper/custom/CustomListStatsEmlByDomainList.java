/*
 * Builds per-domain delivery statistics for one email campaign, whose id comes from the request's
 * "EmlID" search criterion. getResultSet picks an SQL dialect from the database type and runs five
 * grouped count queries: sent, delivered and opened from EmailSent, unsubscribed and clicks from
 * InBoundLog. It then joins their results in memory by domain, using the sent list as the driving
 * list. Each output row carries raw counts plus percentages under the keys that getFieldMapping
 * declares. A totals row sits first in the list and is filled only after the per-domain loop has
 * summed the counts.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EMailSentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.CustomListResultSet;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomListStatsEmlByDomainList extends CustomListResultSet {
	
	private static final Log logger = LogFactory.getLog(CustomListStatsEmlByDomainList.class);

	/**
	 * Row count reported by getNumberOfResults. Nothing here assigns it again, so it stays 100
	 * whatever number of rows getResultSet actually builds.
	 */
	private int nb=100;

	public CustomListStatsEmlByDomainList() {
		super();
	}

	/**
	 * Maps each column name to itself. The keys must match, character for character, the keys that
	 * getResultSet puts into every row map, including the spelling "PerClicksOnOnpened". Adding a
	 * column means changing both places.
	 */
	@Override
	public HashMap<String,String> getFieldMapping() {
		HashMap<String,String> map=new HashMap<String,String>();
		
		map.put("Domain", "Domain");
		map.put("Sent", "Sent");
		map.put("Delivered", "Delivered");
		map.put("PerDelivered", "PerDelivered");
		map.put("Opened", "Opened");
		map.put("PerOpenedOnDelivered", "PerOpenedOnDelivered");
		map.put("Unsubscribed", "Unsubscribed");
		map.put("PerUnsubscribedOnDelivered", "PerUnsubscribedOnDelivered");
		map.put("PerUnsubscribedOnOpened", "PerUnsubscribedOnOpened");
		map.put("Clicks", "Clicks");
		map.put("PerClicksOnDelivered", "PerClicksOnDelivered");
		map.put("PerClicksOnOnpened", "PerClicksOnOnpened");
		
		return map;
	}


	/**
	 * Returns the whole list in one call: the orderby, beginIndex, nbEntry and parameters
	 * arguments are not read. Index 0 is always the totals row. One row follows for each domain of
	 * the sent query, in that query's order, which is by count descending.
	 */
	@Override
	public ArrayList<HashMap<String,Object>> getResultSet(HttpSession session, FlContext context, FlRequest flRequest, HashMap<String,Object> parameters, String[] orderby, int beginIndex, int nbEntry) throws FrontlineException {
		ArrayList<HashMap<String,Object>> res=new ArrayList<HashMap<String,Object>>();

		// Variables
		
		Vector sentRs=null;
		// Each Vector holds Hashtable rows whose values are read back under the keys "Domain" and
		// "nb", the names passed to listSQL below.
		Vector deliveredRs=null;
		Vector openedRs=null;
		Vector unsubscribedRs=null;
		Vector clicksRs=null;
		
		// The campaign id is inserted into all five queries through Utils.formatToSQL rather than
		// through bound parameters.
		String emlID=flRequest.getSearchCriteria("EmlID");

		// Sql
		
		String sentQ=null;
		String deliveredQ=null;
		String openedQ=null;
		String unsubscribedQ=null;
		String clicksQ=null;
		
		// SQL Server and both Sybase types share the else branch, which uses SUBSTRING with
		// CHARINDEX and LEN. PostgreSQL, DB2 and Oracle each get their own dialect below. Any
		// other database type leaves all five queries null. The status filters are identical in
		// every dialect: sent excludes EmsStatus 4 and 5, delivered is -1 or 0, opened is 0 only,
		// unsubscribed is IblStatus 20 or 21, and clicks is 40.
		if(!context.isDbMsSqlServer() && !context.isDbSybaseASA() && !context.isDbSybaseASE()) {
			if(context.isDbPostgreSQL()) {
				// Sent
				sentQ = "SELECT\n"
											+"	SUBSTRING(EmsEmail FROM POSITION('@' IN EmsEmail) + 1) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	EmailSent\n"
											+"WHERE\n"
											+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND EmsStatus <> 5\n"
											+"	AND EmsStatus <> 4\n"
											+"GROUP BY\n"
											+"	domain\n"
											+"ORDER BY\n"
											+"	nb DESC\n";
				// Delivered
				deliveredQ = "SELECT\n"
											+"	SUBSTRING(EmsEmail FROM POSITION('@' IN EmsEmail) + 1) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	EmailSent\n"
											+"WHERE\n"
											+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND (EmsStatus = -1 OR EmsStatus = 0)\n"
											+"GROUP BY\n"
											+"	domain\n"
											+"ORDER BY\n"
											+"	nb DESC\n";				
				// Opened
				openedQ ="SELECT\n"
											+"	SUBSTRING(EmsEmail FROM POSITION('@' IN EmsEmail) + 1) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	EmailSent\n"
											+"WHERE\n"
											+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND EmsStatus = 0\n"
											+"GROUP BY\n"
											+"	domain\n"
											+"ORDER BY\n"
											+"	nb DESC\n";
				// Unsubscribed
				unsubscribedQ = "SELECT\n"
											+"	SUBSTRING(IblMail FROM POSITION('@' IN IblMail) + 1) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	InBoundLog\n"
											+"WHERE\n"
											+"	IblEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND (IblStatus = 20 OR IblStatus = 21)\n"
											+"GROUP BY\n"
											+"	domain\n"
											+"ORDER BY\n"
											+"	nb DESC\n";
				
				// Clicks
				clicksQ = "SELECT\n"
											+"	SUBSTRING(IblMail FROM POSITION('@' IN IblMail) + 1) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	InBoundLog\n"
											+"WHERE\n"
											+"	IblEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND IblStatus = 40\n"
											+"GROUP BY\n"
											+"	domain\n"
											+"ORDER BY\n"
											+"	nb DESC\n";
			}
			else if(context.isDbDB2()) {
				// Sent
				sentQ ="SELECT\n"
						+"	SUBSTR(EmsEmail, LOCATE('@', EmsEmail) + 1, LENGTH(EmsEmail)) AS \"domain\",\n"
						+"	COUNT(*) AS \"nb\"\n"
						+"FROM\n"
						+"	EmailSent\n"
						+"WHERE\n"
						+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
						+"	AND EmsStatus <> 5\n"
						+"	AND EmsStatus <> 4\n"
						+"GROUP BY\n"
						+"	SUBSTR(EmsEmail, LOCATE('@', EmsEmail) + 1, LENGTH(EmsEmail))\n"
						+"ORDER BY\n"
						+"	COUNT(*) DESC";
				// Delivered
				deliveredQ ="SELECT\n"
											+"	SUBSTR(EmsEmail, LOCATE('@', EmsEmail) + 1, LENGTH(EmsEmail)) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	EmailSent\n"
											+"WHERE\n"
											+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND (EmsStatus = -1 OR EmsStatus = 0)\n"
											+"GROUP BY\n"
											+"	SUBSTR(EmsEmail, LOCATE('@', EmsEmail) + 1, LENGTH(EmsEmail))\n"
											+"ORDER BY\n"
											+"	COUNT(*) DESC";				
				// Opened
				openedQ ="SELECT\n"
											+"	SUBSTR(EmsEmail, LOCATE('@', EmsEmail) + 1, LENGTH(EmsEmail)) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	EmailSent\n"
											+"WHERE\n"
											+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND EmsStatus = 0\n"
											+"GROUP BY\n"
											+"	SUBSTR(EmsEmail, LOCATE('@', EmsEmail) + 1, LENGTH(EmsEmail))\n"
											+"ORDER BY\n"
											+"	COUNT(*) DESC";
				// Unsubscribed
				unsubscribedQ = "SELECT\n"
												+"	SUBSTR(IblMail, LOCATE('@', IblMail) + 1, LENGTH(IblMail)) AS \"domain\",\n"
												+"	COUNT(*) AS \"nb\"\n"
												+"FROM\n"
												+"	InBoundLog\n"
												+"WHERE\n"
												+"	IblEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
												+"	AND (IblStatus = 20 OR IblStatus = 21)\n"
												+"GROUP BY\n"
												+"	SUBSTR(IblMail, LOCATE('@', IblMail) + 1, LENGTH(IblMail))\n"
												+"ORDER BY\n"
												+"	COUNT(*) DESC";
				// Clicks
				clicksQ = "SELECT\n"
											+"	SUBSTR(IblMail, LOCATE('@', IblMail) + 1, LENGTH(IblMail)) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	InBoundLog\n"
											+"WHERE\n"
											+"	IblEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND IblStatus = 40\n"
											+"GROUP BY\n"
											+"	SUBSTR(IblMail, LOCATE('@', IblMail) + 1, LENGTH(IblMail))\n"
											+"ORDER BY\n"
											+"	COUNT(*) DESC";
			}
			else if(context.isDbOracle()) {
				// Sent
				sentQ	="SELECT\n"
											+"	SUBSTR(EmsEmail, INSTR(EmsEmail, '@') + 1, LENGTH(EmsEmail)) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	EmailSent\n"
											+"WHERE\n"
											+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND EmsStatus <> 5\n"
											+"	AND EmsStatus <> 4\n"
											+"GROUP BY\n"
											+"	SUBSTR(EmsEmail, INSTR(EmsEmail, '@') + 1, LENGTH(EmsEmail))\n"
											+"ORDER BY\n"
											+"	COUNT(*) DESC";
				// Delivered
				deliveredQ ="SELECT\n"
											+"	SUBSTR(EmsEmail, INSTR(EmsEmail, '@') + 1, LENGTH(EmsEmail)) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	EmailSent\n"
											+"WHERE\n"
											+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND (EmsStatus = -1 OR EmsStatus = 0)\n"
											+"GROUP BY\n"
											+"	SUBSTR(EmsEmail, INSTR(EmsEmail, '@') + 1, LENGTH(EmsEmail))\n"
											+"ORDER BY\n"
											+"	COUNT(*) DESC";
				
				// Opened
				openedQ ="SELECT\n"
											+"	SUBSTR(EmsEmail, INSTR(EmsEmail, '@') + 1, LENGTH(EmsEmail)) AS \"domain\",\n"
											+"	COUNT(*) AS \"nb\"\n"
											+"FROM\n"
											+"	EmailSent\n"
											+"WHERE\n"
											+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
											+"	AND EmsStatus = 0\n"
											+"GROUP BY\n"
											+"	SUBSTR(EmsEmail, INSTR(EmsEmail, '@') + 1, LENGTH(EmsEmail))\n"
											+"ORDER BY\n"
											+"	COUNT(*) DESC";
				// Unsubscribed
				unsubscribedQ = "SELECT\n"
										+"	SUBSTR(IblMail, INSTR(IblMail, '@') + 1, LENGTH(IblMail)) AS \"domain\",\n"
										+"	COUNT(*) AS \"nb\"\n"
										+"FROM\n"
										+"	InBoundLog\n"
										+"WHERE\n"
										+"	IblEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
										+"	AND (IblStatus = 20 OR IblStatus = 21)\n"
										+"GROUP BY\n"
										+"	SUBSTR(IblMail, INSTR(IblMail, '@') + 1, LENGTH(IblMail))\n"
										+"ORDER BY\n"
										+"	COUNT(*) DESC";
				// Clicks
				clicksQ = "SELECT\n"
										+"	SUBSTR(IblMail, INSTR(IblMail, '@') + 1, LENGTH(IblMail)) AS \"domain\",\n"
										+"	COUNT(*) AS \"nb\"\n"
										+"FROM\n"
										+"	InBoundLog\n"
										+"WHERE\n"
										+"	IblEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
										+"	AND IblStatus = 40\n"
										+"GROUP BY\n"
										+"	SUBSTR(IblMail, INSTR(IblMail, '@') + 1, LENGTH(IblMail))\n"
										+"ORDER BY\n"
										+"	COUNT(*) DESC";
			}
		}
		else {
			// Sent
			sentQ = "SELECT\n"
									+"	SUBSTRING(EmsEmail, CHARINDEX('@', EmsEmail) + 1, LEN(EmsEmail)) AS \"domain\",\n"
									+"	COUNT(*) AS \"nb\"\n"
									+"FROM\n"
									+"	EmailSent\n"
									+"WHERE\n"
									+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
									+"	AND EmsStatus <> 5\n"
									+"	AND EmsStatus <> 4\n"
									+"GROUP BY\n"
									+"	SUBSTRING(EmsEmail, CHARINDEX('@', EmsEmail) + 1, LEN(EmsEmail))\n"
									+"ORDER BY\n"
									+"	nb DESC\n";
			// Delivered
			deliveredQ = "SELECT\n"
									+"	SUBSTRING(EmsEmail, CHARINDEX('@', EmsEmail) + 1, LEN(EmsEmail)) AS \"domain\",\n"
									+"	COUNT(*) AS \"nb\"\n"
									+"FROM\n"
									+"	EmailSent\n"
									+"WHERE\n"
									+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
									+"	AND (EmsStatus = -1 OR EmsStatus = 0)\n"
									+"GROUP BY\n"
									+"	SUBSTRING(EmsEmail, CHARINDEX('@', EmsEmail) + 1, LEN(EmsEmail))\n"
									+"ORDER BY\n"
									+"	nb DESC\n";				
			// Opened
			openedQ ="SELECT\n"
									+"	SUBSTRING(EmsEmail, CHARINDEX('@', EmsEmail) + 1, LEN(EmsEmail)) AS \"domain\",\n"
									+"	COUNT(*) AS \"nb\"\n"
									+"FROM\n"
									+"	EmailSent\n"
									+"WHERE\n"
									+"	EmsEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
									+"	AND EmsStatus = 0\n"
									+"GROUP BY\n"
									+"	SUBSTRING(EmsEmail, CHARINDEX('@', EmsEmail) + 1, LEN(EmsEmail))\n"
									+"ORDER BY\n"
									+"	nb DESC\n";
			// Unsubscribed
			unsubscribedQ = "SELECT\n"
									+"	SUBSTRING(IblMail, CHARINDEX('@', IblMail) + 1, LEN(IblMail)) AS \"domain\",\n"
									+"	COUNT(*) AS \"nb\"\n"
									+"FROM\n"
									+"	InBoundLog\n"
									+"WHERE\n"
									+"	IblEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
									+"	AND (IblStatus = 20 OR IblStatus = 21)\n"
									+"GROUP BY\n"
									+"	SUBSTRING(IblMail, CHARINDEX('@', IblMail) + 1, LEN(IblMail))\n"
									+"ORDER BY\n"
									+"	nb DESC\n";
			// Clicks
			clicksQ = "SELECT\n"
									+"	SUBSTRING(IblMail, CHARINDEX('@', IblMail) + 1, LEN(IblMail)) AS \"domain\",\n"
									+"	COUNT(*) AS \"nb\"\n"
									+"FROM\n"
									+"	InBoundLog\n"
									+"WHERE\n"
									+"	IblEmlID = "+Utils.formatToSQL(context, emlID)+"\n"
									+"	AND IblStatus = 40\n"
									+"GROUP BY\n"
									+"	SUBSTRING(IblMail, CHARINDEX('@', IblMail) + 1, LEN(IblMail))\n"
									+"ORDER BY\n"
									+"	nb DESC\n";
		}

		// Logs the five SQL strings at debug level, before any of them is run.
		logger.debug(sentQ);
		logger.debug(deliveredQ);
		logger.debug(openedQ);
		logger.debug(unsubscribedQ);
		logger.debug(clicksQ);
		
		try {
			// The totals map goes into the list before any domain row so that it stays at index 0.
			// Its values can only be set after the loop has summed every domain, and since the
			// list holds a reference to it, filling it later still updates the first row.
			HashMap<String,Object> total=new HashMap<String,Object>();
			res.add(total);
			// These running totals only include rows with a non-empty domain, so the totals row
			// can differ from what the SQL alone would count.
			int sentIT=0;
			int deliveredIT=0;
			int openedIT=0;
			int unsubscribedIT=0;
			int clicksIT=0;
			
			// Four queries go through EMailSentBean.listSQL and the clicks query goes through
			// InBoundLogBean.listSQL. Each call uses the same two key names, and the loop and
			// nbForDomain depend on both.
			sentRs=EMailSentBean.listSQL(context, new String[] {"Domain", "nb"}, sentQ);
			deliveredRs=EMailSentBean.listSQL(context, new String[] {"Domain", "nb"}, deliveredQ);
			openedRs=EMailSentBean.listSQL(context, new String[] {"Domain", "nb"}, openedQ);
			unsubscribedRs=EMailSentBean.listSQL(context, new String[] {"Domain", "nb"}, unsubscribedQ);
			clicksRs=InBoundLogBean.listSQL(context, new String[] {"Domain", "nb"}, clicksQ);
	
			// Only domains present in the sent results produce rows. A domain that appears only in
			// the unsubscribe or click results, with no sent row, is neither shown nor added to
			// any total.
			for(int i=0; i<sentRs.size(); i++) {
				HashMap<String,Object> map=new HashMap<String,Object>();
	
				Hashtable cur=(Hashtable)sentRs.elementAt(i);
	
				int sentI=0;
				int deliveredI=0;
				int openedI=0;
				int unsubscribedI=0;
				int clicksI=0;
	
				String domain=(String)cur.get("Domain");
				
				// For a null or empty domain, the row is still added but has no "Domain" key. All
				// its counts stay 0, its percentages fall to 0.0, and it adds nothing to the
				// totals.
				if(!StringUtils.isEmpty(domain)) {
					map.put("Domain", domain);
					
					// The count is read through Number, so whatever numeric type the query layer
					// returns for COUNT(*) converts correctly.
					sentI=((Number)cur.get("nb")).intValue();
					// Each lookup is a linear scan of the other result list. The loop therefore
					// costs about the number of sent domains times the size of each list.
					deliveredI=nbForDomain(deliveredRs, domain);
					openedI=nbForDomain(openedRs, domain);
					unsubscribedI=nbForDomain(unsubscribedRs, domain);
					clicksI=nbForDomain(clicksRs, domain);
	
					sentIT+=sentI;
					deliveredIT+=deliveredI;
					openedIT+=openedI;
					unsubscribedIT+=unsubscribedI;
					clicksIT+=clicksI;
				}
				map.put("Sent", Integer.valueOf(sentI));
	
				map.put("Delivered", Integer.valueOf(deliveredI));
				// Delivered as a percentage of sent, in float. For example, 45 delivered out of 50
				// sent gives 45/50*100 = 90.0. A zero denominator yields 0.0 instead of NaN or
				// Infinity, and every percentage below follows the same pattern.
				Float perDelivered=(sentI!=0)?(new Float(deliveredI).floatValue()/new Float(sentI).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
				map.put("PerDelivered", perDelivered);
	
				map.put("Opened", Integer.valueOf(openedI));
				// Opened counts only status 0 and delivered counts status -1 or 0 in the same
				// table, so for a given domain this ratio cannot exceed 100.
				Float perOpenedOnDelivered=(deliveredI!=0)?(new Float(openedI).floatValue()/new Float(deliveredI).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
				map.put("PerOpenedOnDelivered", perOpenedOnDelivered);
	
				map.put("Unsubscribed", Integer.valueOf(unsubscribedI));
				Float perUnsubscribedOnDelivered=(deliveredI!=0)?(new Float(unsubscribedI).floatValue()/new Float(deliveredI).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
				map.put("PerUnsubscribedOnDelivered", perUnsubscribedOnDelivered);
	
				// Unsubscribes come from InBoundLog while opens come from EmailSent. Nothing in
				// the queries links the two, so this ratio, and the click ratios below, are not
				// bounded by 100.
				Float perUnsubscribedOnOpened=(openedI!=0)?(new Float(unsubscribedI).floatValue()/new Float(openedI).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
				map.put("PerUnsubscribedOnOpened", perUnsubscribedOnOpened);
	
				map.put("Clicks", Integer.valueOf(clicksI));
				Float perClicksOnDelivered=(deliveredI!=0)?(new Float(clicksI).floatValue()/new Float(deliveredI).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
				map.put("PerClicksOnDelivered", perClicksOnDelivered);
	
				// The key spelling here must stay identical to the entry in getFieldMapping, or
				// the column will not find its value.
				Float perClicksOnOnpened=(openedI!=0)?(new Float(clicksI).floatValue()/new Float(openedI).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
				map.put("PerClicksOnOnpened", perClicksOnOnpened);
				res.add(map);
			}
	
			// The label for the totals row comes from Utils.getMessage for the current session,
			// not from the data.
			total.put("Domain", Utils.getMessage(session, "L0018", "Global"));
			
			total.put("Sent", Integer.valueOf(sentIT));
	
			total.put("Delivered", Integer.valueOf(deliveredIT));
			// The total percentages are computed from the summed counts, not by averaging the
			// rows. With domain A at 9 of 10 delivered and B at 1 of 90, the total is 10/100 =
			// 10.0, not the mean of 90.0 and about 1.1.
			Float perDelivered=(sentIT!=0)?(new Float(deliveredIT).floatValue()/new Float(sentIT).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
			total.put("PerDelivered", perDelivered);
	
			total.put("Opened", Integer.valueOf(openedIT));
			Float perOpenedOnDelivered=(deliveredIT!=0)?(new Float(openedIT).floatValue()/new Float(deliveredIT).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
			total.put("PerOpenedOnDelivered", perOpenedOnDelivered);
	
			total.put("Unsubscribed", Integer.valueOf(unsubscribedIT));
			Float perUnsubscribedOnDelivered=(deliveredIT!=0)?(new Float(unsubscribedIT).floatValue()/new Float(deliveredIT).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
			total.put("PerUnsubscribedOnDelivered", perUnsubscribedOnDelivered);
	
			Float perUnsubscribedOnOpened=(openedIT!=0)?(new Float(unsubscribedIT).floatValue()/new Float(openedIT).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
			total.put("PerUnsubscribedOnOpened", perUnsubscribedOnOpened);
	
			total.put("Clicks", Integer.valueOf(clicksIT));
			Float perClicksOnDelivered=(deliveredIT!=0)?(new Float(clicksIT).floatValue()/new Float(deliveredIT).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
			total.put("PerClicksOnDelivered", perClicksOnDelivered);
	
			Float perClicksOnOnpened=(openedIT!=0)?(new Float(clicksIT).floatValue()/new Float(openedIT).floatValue())*new Float((float)100.0).floatValue():new Float((float)0.0).floatValue();
			total.put("PerClicksOnOnpened", perClicksOnOnpened);
		}
		catch(FrontlineException fe) {
			// Only FrontlineException is caught. It is logged and the list built so far is
			// returned, so the totals row may be an empty map, or the totals may be missing the
			// values that were never put.
			logger.error("STACK TRACE", fe);
		}

		return res;
	}

	/**
	 * Returns the count of the first row whose "Domain" equals the given domain, using exact,
	 * case-sensitive String.equals. Each query groups by domain, so at most one row matches. A
	 * null domain or a domain that is not found yields 0, and an empty list returns 0 at once.
	 */
	public int nbForDomain(Vector list, String domain) {
		for(int i=0; i<list.size(); i++) {
			Hashtable cur=(Hashtable)list.elementAt(i);
			if(domain!=null && domain.equals(cur.get("Domain"))) {
				return ((Number)cur.get("nb")).intValue();
			}
		}
		return 0;
	}

	
	
	/**
	 * Returns the fixed nb field rather than the size of any list that getResultSet produced.
	 */
	@Override
	public int getNumberOfResults() {
		return this.nb;
	}
	
}
