/*
 * Works out who a mass emailing goes to, writes the SQL that lists those recipients with their
 * addresses, and sends and logs each message. getInitialRecipientsInfo reads which recipient and
 * filter fields of the bean are set. buildFinalRecipientsPopulation turns that result into person
 * and silhouette populations, optionally combined with a filter population, and stores them in
 * finalPerPop and finalSilPop, which the population-ID getters then read.
 * createMassEmailingPopulationSQLQuery takes such population IDs and emits one SELECT per object
 * type, joined by UNION ALL, using the aliases in ResultSetFieldNames. The static send and status
 * methods work one recipient at a time, each opening and closing its own connection.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.EMailMessageBean;
import com.miriro.frontline.EMailSenderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.SqlField;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.DataDictionaryHelper;
import com.miriro.frontline.helper.custom.EMailLinkHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.helper.custom.Selection2Helper;
import com.miriro.frontline.netbusiness.PowerEmailHelper;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper bound to one MassEmailingBean; the only state it adds is the two final populations, which
 * hold the results of the last population-building call on this instance.
 */
public class MassEmailingBaseHelper extends BasicHelper<MassEmailingBean> {
	/**
	 * Person and silhouette populations chosen for the emailing; each stays null when that
	 * recipient type is not selected or its source field is unset.
	 */
	private PopulationHelper			finalPerPop = null;
	private PopulationHelper			finalSilPop = null;
	
	protected static final Log logger = LogFactory.getLog(MassEmailingBaseHelper.class);
	
	/**
	 * Keys of the map shared by a whole sending run; sendMail reads emlID and files from it.
	 */
	public enum OpGroupDataKeys {
						smtpServer,
						smtpLogin,
						smtpPassword,
						smtpServerType,
						fusionFieldSQLs,
						fusionFieldNames,
						emlID,
						newslettercode,
						permSender,
						variableSender,
						messages,
						files,
						actID,
						isResend,
						isTest,
						links};
	/**
	 * Keys of the per-recipient map handed to sendMail next to the shared map.
	 */
	public enum OperationDataKeys {email,
						ppeID,
						objID,
						type,
						emailSender,
						emailField,
						emailStatusField,
						variableSenderID,
						utk,
						destlng,
						fusionData,
						msgLng,
						emailType};
	/**
	 * Column aliases of the generated recipient SQL; in this file only type, email, emailfield,
	 * emailstatusfield, id and token are written as aliases.
	 */
	public enum ResultSetFieldNames {type,
						PpeID,
						email,
						emailfield,
						emailstatusfield,
						id,
						blacklist,
						destlng,
						token,
						emailSender};

	
	public MassEmailingBaseHelper(MassEmailingBean memailingBean){
		super(memailingBean);
	}


	/**
	 * Reads EmlTypeDst of the emailing with the given ID; when the list is empty, elementAt(0)
	 * throws, the exception is caught and logged at debug level, and null is returned.
	 */
	public String getDestType(String id) {
		String[] fields = {"EmlTypeDst"};
		String[][] query = {{
			  "EmlID=" + Utils.formatToSQL(this.context, id) 
		}};	
		String typeDest=null;
		Vector vectDestType;
		try {
			vectDestType = MassEmailingBean.listSummary(this.context, fields, query);
			Hashtable currDestType = (Hashtable) vectDestType.elementAt(0);
			typeDest = (String) currDestType.get("EmlTypeDst");
		} catch (Exception ex) {
			vectDestType = new Vector();
			logger.debug("No MassEmailing found! " + ex.toString());
		}
		return typeDest;
	}

	
	/**
	 * Rebuilds the final populations and returns their IDs as {person, silhouette}, with null for
	 * a side that was not built.
	 */
	public String[] getTemporaryPerSilPopulationsForEmailing(HttpSession session) throws FrontlineException, AccessDeniedException {
		this.buildFinalRecipientsPopulation(session);
		
		String[] rtrn = new String[] {null, null};
		rtrn[0] = finalPerPop==null ? null : finalPerPop.getBean().getID();
		rtrn[1] = finalSilPop==null ? null : finalSilPop.getBean().getID();
		return rtrn;
	}

	
	/**
	 * Builds fresh person and/or silhouette populations from this emailing's temporary errors and
	 * returns their IDs as {person, silhouette}; a field for a type that is not selected keeps its
	 * earlier value, so on a new helper it stays null.
	 */
	public String[] getTemporaryPerSilPopulationsWithTemporaryError(HttpSession session) throws AccessDeniedException, FrontlineException {
		this.getBean().getID();
		// The label is "[code] name"; a missing code or name only drops that part, e.g. code NL1
		// and name Promo give "[NL1] Promo", and no code gives just "Promo".
		String emailingName = "";
		try {
			emailingName += "["+this.getBean().getEmlCode()+"] ";
		}
		catch (FieldNotInitializedException fnie) { }
		try {
			emailingName += this.getBean().getEmlName();
		}
		catch (FieldNotInitializedException fnie) { }
		
		// Throws when no recipient field is set, so nothing is created in that case.
		RecipientsInfo recipInfo = this.getInitialRecipientsInfo();
		if (recipInfo.isPerson()) {
			finalPerPop = PopulationHelper.createPersonsWithTemporaryError(emailingName+" SoftBounce", session, this.context, this.bean.getEmlID());
		}

		if (recipInfo.isSilhouette()) {
			finalSilPop = PopulationHelper.createSilhouettesWithTemporaryError(emailingName+" SoftBounce", session, this.context, this.bean.getEmlID());
		}
		
		String[] rtrn = new String[] {null, null};
		rtrn[0] = finalPerPop==null ? null : finalPerPop.getBean().getID();
		rtrn[1] = finalSilPop==null ? null : finalSilPop.getBean().getID();
		return rtrn;

	}

	/**
	 * Builds the sender address from the EMailSenderBean referenced by EmlSndEnsID, with its
	 * display name encoded as UTF-8; returns null when that ID is null or any step fails, failures
	 * being logged.
	 */
	public InternetAddress retrieveFixedSender()  {
			InternetAddress permSender = null;
			try {
				String emlSndEnsID = this.bean.getEmlSndEnsID();
				if (emlSndEnsID!=null) {
					EMailSenderBean ensBean = new EMailSenderBean(emlSndEnsID, this.context);
					permSender = new InternetAddress(ensBean.getEsnEmail(), ensBean.getEsnName(), "utf-8");

				}
			}
			catch (Exception e) {
				logger.error("retrieveFixedSendet:cannot get the sender name to internetAddress", e);
			}
			return permSender;
		}
	
	/**
	 * Sorts each requested field into person and silhouette join keywords through the data
	 * dictionary, then appends the person SELECT, the silhouette SELECT, or both joined by UNION
	 * ALL. A field whose Cfc entry has Te2 "Silhouette" is read from the silhouette and from the
	 * person field named by Te3; any other field is person-only and is listed in
	 * noSilEquivalentKeywords so the silhouette part returns NULL for it.
	 */
	public String createMassEmailingPopulationSQLQuery(ArrayList<String> fieldSQLs, String perPopID, String silPopID, boolean excludeBlacklist, boolean excludeErrorEmailStatus) throws FrontlineException {
		DataDictionary dico = this.context.getDataDictionary();
		boolean doSilPop = (silPopID == null ? false : true);
		StringBuilder query = new StringBuilder();
		ArrayList<String> perKeywords = new ArrayList<String>();
		ArrayList<String> silKeywords = new ArrayList<String>();
		ArrayList<String> noSilEquivalentKeywords = new ArrayList<String>();
		
		// Example: a field A whose Cfc Te2 is "Silhouette" and Te3 is B adds "PpePerID:B" and
		// "PpeSilID:A"; a field C with no Cfc entry adds "PpePerID:C" and lists C as having no
		// silhouette equivalent.
		for (String fieldSql : fieldSQLs) {
			String refID = dico.getRefIdByCode("Cfc", null, fieldSql);
			if (refID != null) {
				String obj = (String)dico.getRefDisp("Cfc", "Te2", refID);
				if (obj != null) {
					if ("Silhouette".equals(obj)) {
						String perFldSql = (String)dico.getRefDisp("Cfc", "Te3", refID);
						if (!perKeywords.contains("PpePerID:"+perFldSql))
							perKeywords.add("PpePerID:"+perFldSql);
						
						if (!silKeywords.contains("PpeSilID:"+fieldSql))
							silKeywords.add("PpeSilID:"+fieldSql);
						
					}
					else {
						if (!silKeywords.contains(fieldSql))
							noSilEquivalentKeywords.add(fieldSql);
						if (!perKeywords.contains("PpePerID:"+fieldSql))
							perKeywords.add("PpePerID:"+fieldSql);
					}
				}
				else {
					if (!silKeywords.contains(fieldSql))
						noSilEquivalentKeywords.add(fieldSql);
					if (!perKeywords.contains("PpePerID:"+fieldSql))
						perKeywords.add("PpePerID:"+fieldSql);
				}
			}
			else {
				if (!silKeywords.contains(fieldSql))
					noSilEquivalentKeywords.add(fieldSql);
				if (!perKeywords.contains("PpePerID:"+fieldSql))
					perKeywords.add("PpePerID:"+fieldSql);
				
			}
		}
		
		// The person part works on a copy of the field list with PerLngPrinc appended, plus a
		// matching keyword, so fieldSQLs itself stays as given for the silhouette part, which adds
		// its own PerLngPrinc column.
		if (perPopID != null) {
			@SuppressWarnings("unchecked")
			ArrayList<String> perFieldSQLs = (ArrayList<String>)fieldSQLs.clone();
			perKeywords.add("PpePerID:PerLngPrinc");
			perFieldSQLs.add("PerLngPrinc");
			this.createSQLQueryText(query, perKeywords, perFieldSQLs, perPopID, "Per" ,doSilPop, excludeBlacklist, excludeErrorEmailStatus, noSilEquivalentKeywords);
			// UNION ALL requires both selects to line up column by column; createSQLQueryText
			// writes the same leading columns for both and ends each with PerLngPrinc.
			if (doSilPop) query.append(" \nUNION ALL ");
		}
		if (doSilPop) {
			this.createSQLQueryText(query, silKeywords, fieldSQLs, silPopID, "Sil" ,doSilPop, excludeBlacklist, excludeErrorEmailStatus, noSilEquivalentKeywords);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Final SQL String: ");
			logger.debug(query.toString());
		}
		return query.toString();
	}
	
	/**
	 * Appends one SELECT over the PopulationEntry rows of popID for objRad "Per" or "Sil", which
	 * prefixes the object's columns (e.g. PerID, SilToken). SqlQuery is used only for the table
	 * aliases of the joined fields and for the join text returned by getForeignKeyTree; the SELECT
	 * list and the WHERE clause are written here.
	 */
	private void createSQLQueryText(StringBuilder query, ArrayList<String> keywords, ArrayList<String> fieldNames, String popID, String objRad, boolean doSil, boolean excludeBlacklist, boolean excludeErrorEmailStatus, ArrayList<String> noSilEquivalentKeywords) throws FrontlineException {
		ArrayList<String> sqlMailFields = null;
		
		String[] sqlFields = new String[keywords.size()];
		sqlFields = keywords.toArray(sqlFields);
		boolean isPer = ("Per".equals(objRad));
		boolean isSil = ("Sil".equals(objRad));
		String[][] queryArray = {{"PpePopID = "+ Utils.formatToSQL(this.context, popID)}};
		SqlQuery frontlineQuery = null;
		if (isSil) {
			// For silhouettes the query only supplies the join tree and the table alias. A field
			// with no silhouette equivalent is selected as NULL; the others are read from that
			// alias as they stand.
			frontlineQuery = new SqlQuery(this.context, "PopulationEntry", new String[]{"PpeSilID:SilID"}, queryArray, new String[]{"PpeID"});
		}
		else {
			// For persons, every keyword resolves into one SqlField, written below as alias.column
			// under the name at the same index in fieldNames, so keywords and names are matched by
			// position.
			frontlineQuery = new SqlQuery(this.context, "PopulationEntry", sqlFields, queryArray, new String[]{"PpeID"});
		}
		query.append("\nSELECT\n\t");
		// The type column is the first letter of objRad, 'P' or 'S', which later sorts persons
		// before silhouettes.
		query.append(" '"+objRad.charAt(0)+"' AS \""+ResultSetFieldNames.type.toString()+"\",\n\t");
		query.append(" PpeID,\n\t");
		// Only the person branch returns mail field names; for silhouettes sqlMailFields stays
		// null and the WHERE falls back to SilMail IS NOT NULL.
		if (isPer)
			sqlMailFields = this.createPersonEmailSubQuery(query, excludeErrorEmailStatus);
		else
			this.createSilhouetteEmailSubQuery(query, excludeErrorEmailStatus);
		query.append(this.createPersonFullNameSubQuery(objRad));
		query.append(" "+objRad+"ID AS \""+ResultSetFieldNames.id.toString()+"\",\n\t");
		query.append(" "+objRad+"Token AS \""+ResultSetFieldNames.token.toString()+"\"");
		
		if (isSil) {
			// The single field from "PpeSilID:SilID" gives the alias of the joined silhouette
			// table, which qualifies every silhouette column.
			SqlField[] fields = frontlineQuery.getFields();
			if (fields != null) {
				SqlField field = fields[0];
				for (int index = 0; index < fieldNames.size(); index++) {
					if (noSilEquivalentKeywords.contains(fieldNames.get(index)))
						query.append(",\n\t NULL AS \""+fieldNames.get(index)+"\"");
					else
						query.append(",\n\t "+field.getAlias()+"."+fieldNames.get(index)+" AS \""+fieldNames.get(index)+"\"");
				}
			}
		}
		else {
			SqlField[] fields = frontlineQuery.getFields();
			if (fields != null) {
				for (int index = 0; index < fields.length; index++) {
					SqlField field = fields[index];
					query.append(",\n\t "+field.getAlias()+"."+field.getField()+" AS \""+fieldNames.get(index)+"\"");
				}
			}
		}
		
		// Silhouettes get the dictionary ID of PerLngPrinc code fr_FR as a constant, so their row
		// has a PerLngPrinc column like the person row.
		if (isSil) {
			DataDictionary dico = this.context.getDataDictionary();
			String refID = dico.getRefIdByCode("PerLngPrinc", "fr_FR");
			query.append(",\n\t '"+refID+"' AS \"PerLngPrinc\"");
		}
		// The join clauses come after the ext alias; empty ones are skipped.
		query.append(" \nFROM PopulationEntry ext ");
		for (StringBuffer buf : frontlineQuery.getForeignKeyTree())
			if (StringUtils.isNotEmpty(buf.toString()))
				query.append(buf.toString()+" ");
		// Keeps entries that point to an object of this type, belong to the population and are not
		// flagged removed, a NULL PpeRemoved counting as kept.
		query.append(" \nWHERE Ppe"+objRad+"ID IS NOT NULL");
		query.append(" \n\tAND PpePopID = "+Utils.formatToSQL(this.context, popID));
		query.append(" \n\tAND (PpeRemoved <> 1 OR PpeRemoved IS NULL)");
		if (excludeBlacklist) {
			if (isPer) query.append(" \n\tAND PerBlacklist = 0");
			else if (isSil) query.append(" \n\tAND SilBlacklist = 0");
		}
		// A person row is kept when any configured mail column is filled, e.g. columns X and Y
		// give "AND (X IS NOT NULL OR Y IS NOT NULL)".
		if (sqlMailFields!=null && sqlMailFields.size() > 0) {
			query.append(" \n\tAND (");
			StringBuilder miniQuery = new StringBuilder();
			for (String sqlMailField : sqlMailFields) {
				if (miniQuery.length() > 0) miniQuery.append(" OR ");
				miniQuery.append(sqlMailField);
				miniQuery.append(" IS NOT NULL");
			}
			query.append(miniQuery.toString());
			query.append(")");
		}
		else query.append(" \n\tAND "+objRad+"Mail IS NOT NULL");
		// A lone person select is sorted by email; when a silhouette select follows, only it ends
		// with ORDER BY, which sorts the whole union by type, then email.
		if(!doSil && "Per".equals(objRad))
			query.append(" \nORDER BY \"email\" ASC");
		else if("Sil".equals(objRad))
			query.append(" \nORDER BY \"type\" ASC, \"email\" ASC");
			
	}
	
	/**
	 * Builds "first name, space, last name" with NULL parts turned into empty strings, e.g. NULL
	 * and Doe give "Doe", Ann and NULL give "Ann " with a trailing space. For a database not
	 * listed only the separator is returned and no FullName column is written.
	 */
	private String createPersonFullNameSubQuery(String objRad) {
		String firstNameField = objRad+"FstName";
		String lastNameField = objRad+"Name";
		
		StringBuilder buf = new StringBuilder();
		if (this.context.isDbMsSqlServer() || this.context.isDbSybaseASA() || this.context.isDbSybaseASE() || this.context.isDbDB2())
			buf.append("ISNULL("+firstNameField+" + ' ', '') + ISNULL("+lastNameField+", '') AS \"FullName\"");
		else if (this.context.isDbPostgreSQL())
			buf.append("COALESCE("+firstNameField+" || ' ', '') || COALESCE("+lastNameField+", '') AS \"FullName\"");
		else if (this.context.isDbOracle())
			buf.append("NVL("+firstNameField+" || ' ', '') || NVL("+lastNameField+", '') AS \"FullName\"");
		buf.append(",\n\t");
		
		return buf.toString();
	}
	
	@SuppressWarnings("unchecked")
	private ArrayList<String> createPersonEmailSubQuery(StringBuilder query, boolean excludeErrorEmailStatus) {
		ArrayList<String> sqlMailFields = new ArrayList<String>();
		DataDictionary dico = this.context.getDataDictionary();
		StringBuilder tmpEmailQuery = new StringBuilder("	CASE");
		StringBuilder tmpEmailStatusQuery = new StringBuilder("	CASE");
		StringBuilder tmpEmailFieldQuery = new StringBuilder("	CASE");
			try {
				Vector<String> sendFields = (Vector<String>)this.bean.getProperty("EmlMailSendField");
				// With no send fields nothing is appended to the query, and the empty list makes
				// the caller fall back to PerMail IS NOT NULL.
				if (sendFields == null || sendFields.size() == 0) {
					logger.error("EmMailSendField empty! Cannot continue");
					return sqlMailFields;
				}
				String refDisp = null;
				String statusStr = null;
				for (String refID : sendFields) {
					// A failed lookup is only logged; the null checks below decide whether the
					// field is used.
					try {
						refDisp = (String)dico.getRefDisp("Mfp", "Te2", refID);
						statusStr = dico.getRefIdByCode("Pem", null, refDisp.toUpperCase());
						statusStr = (String)dico.getRefDisp("Pem", "Te2", statusStr);
					}
					catch (Exception fe) {
						logger.error("error in getting an email field field:["+refDisp+"] status:["+statusStr+"]", fe);
					}
					if(refDisp == null) {
						logger.error("No email field defined in table Mfp for refID: "+refID);
						continue;
					}
					// When error statuses are excluded, a field without a status column cannot be
					// tested, so it is left out of all three CASEs and of the returned list.
					if (excludeErrorEmailStatus && statusStr == null) {
						logger.error("No status mail field for email field: "+refDisp+". Skipping this field");
						continue;
					}
					logger.debug("Email string: "+refDisp);
					logger.debug("Email status string: "+statusStr);
					sqlMailFields.add(refDisp);
					tmpEmailQuery.append(" \n		WHEN "+refDisp+" IS NOT NULL ");
					// A status from 2 to 4 inclusive rejects this field and lets the next WHEN be
					// tried, e.g. 3 is skipped while 1, 5 or NULL pass.
					if (excludeErrorEmailStatus) tmpEmailQuery.append("AND ((" + statusStr + " IS NOT NULL AND (" + statusStr + " < 2 OR " + statusStr + " > 4)) OR " + statusStr + " IS NULL)");
					tmpEmailQuery.append(" THEN "+refDisp);
					
					tmpEmailStatusQuery.append(" \n		WHEN "+refDisp+" IS NOT NULL");
					if (excludeErrorEmailStatus) tmpEmailStatusQuery.append (" AND ((" + statusStr + " IS NOT NULL AND (" + statusStr + " < 2 OR " + statusStr + " > 4)) OR " + statusStr + " IS NULL)");
					// The status CASE yields the status column's name as a literal, not its value;
					// the field CASE likewise yields the mail column's name.
					tmpEmailStatusQuery.append(" THEN '"+statusStr+"'");
					
					tmpEmailFieldQuery.append(" \n		WHEN "+refDisp+" IS NOT NULL");
					if (excludeErrorEmailStatus) tmpEmailFieldQuery.append(" AND ((" + statusStr + " IS NOT NULL AND (" + statusStr + " < 2 OR " + statusStr + " > 4)) OR " + statusStr + " IS NULL)");
					tmpEmailFieldQuery.append(" THEN '"+refDisp+"'");
				}
				tmpEmailQuery.append(" \n	END AS \""+ResultSetFieldNames.email+"\",\n\t");
				tmpEmailStatusQuery.append(" \n	END AS \""+ResultSetFieldNames.emailstatusfield+"\",\n\t");
				tmpEmailFieldQuery.append(" \n	END AS \""+ResultSetFieldNames.emailfield+"\",\n\t");
			} catch (Exception e) {
				logger.error("Error retrieving email sub fields",e);
			}
		
		query.append(tmpEmailQuery.toString());
		query.append(tmpEmailStatusQuery.toString());
		query.append(tmpEmailFieldQuery.toString());
		return sqlMailFields;
	}
	
	/**
	 * Same three CASE expressions as for persons, but with one WHEN over the fixed SilMail and
	 * SilMailStatus columns.
	 */
	private void createSilhouetteEmailSubQuery(StringBuilder query, boolean excludeErrorEmailStatus) {
		StringBuilder tmpEmailQuery = new StringBuilder("	CASE");
		StringBuilder tmpEmailStatusQuery = new StringBuilder("	CASE");
		StringBuilder tmpEmailFieldQuery = new StringBuilder("	CASE");
		String mailStr = "SilMail";
		String mailStatusStr = "SilMailStatus";
		tmpEmailQuery.append(" \n		WHEN "+mailStr+" IS NOT NULL ");
		if (excludeErrorEmailStatus) tmpEmailQuery.append("AND ((" + mailStatusStr + " IS NOT NULL AND (" + mailStatusStr + " < 2 OR " + mailStatusStr + " > 4)) OR " + mailStatusStr + " IS NULL)");
		tmpEmailQuery.append(" THEN "+mailStr);
		
		tmpEmailStatusQuery.append(" \n		WHEN "+mailStr+" IS NOT NULL");
		if (excludeErrorEmailStatus) tmpEmailStatusQuery.append (" AND ((" + mailStatusStr + " IS NOT NULL AND (" + mailStatusStr + " < 2 OR " + mailStatusStr + " > 4)) OR " + mailStatusStr + " IS NULL)");
		tmpEmailStatusQuery.append(" THEN '"+mailStatusStr+"'");
		
		tmpEmailFieldQuery.append(" \n		WHEN "+mailStr+" IS NOT NULL");
		if (excludeErrorEmailStatus) tmpEmailFieldQuery.append(" AND ((" + mailStatusStr + " IS NOT NULL AND (" + mailStatusStr + " < 2 OR " + mailStatusStr + " > 4)) OR " + mailStatusStr + " IS NULL)");
		tmpEmailFieldQuery.append(" THEN '"+mailStr+"'");
		
		tmpEmailQuery.append(" \n	END AS \""+ResultSetFieldNames.email+"\",\n\t");
		tmpEmailStatusQuery.append(" \n	END AS \""+ResultSetFieldNames.emailstatusfield+"\",\n\t");
		tmpEmailFieldQuery.append(" \n	END AS \""+ResultSetFieldNames.emailfield+"\",\n\t");
		query.append(tmpEmailQuery.toString());
		query.append(tmpEmailStatusQuery.toString());
		query.append(tmpEmailFieldQuery.toString());
	}
	

	
	

	/**
	 * Source of the initial recipients; getInitialRecipientsInfo sets SELECTION, POPULATION,
	 * SUBSCRIPTION or FULLDB.
	 */
	public enum RecipientMode {
		NONE, SELECTION, POPULATION, SUBSCRIPTION, FULLDB
	}
	/**
	 * Kind of filter applied to the initial recipients; getInitialRecipientsInfo sets NONE,
	 * POPULATION, MAILLINK, MAILOPEN or SUBSCRIPTION.
	 */
	public enum RecipientFilter {
		NONE, POPULATION, MAILOPEN, MAILLINK, SUBSCRIPTION, EVENT
	}
	public enum RecipientType {
		NONE, PERSON, SILHOUETTE, PERSON_SILHOUETTE
	}
	/**
	 * Parsed with valueOf from dictionary Te2 text, so that text must match a constant exactly or
	 * an IllegalArgumentException leaves getInitialRecipientsInfo.
	 */
	public enum RecipientFilterOperation {
		NONE, DIFFERENCE, INTERSECTION
	}
	/**
	 * Holder for the outcome of getInitialRecipientsInfo; PERSON_SILHOUETTE makes both isPerson
	 * and isSilhouette true.
	 */
	public class RecipientsInfo {
		public RecipientMode				mode = null;
		public RecipientFilter				filter = null;
		public RecipientType				type = null;
		
		public RecipientFilterOperation		operation = null;
		
		public RecipientsInfo(
				RecipientMode m,
				RecipientFilter f,
				RecipientType t,
				RecipientFilterOperation o)
		{
			mode = m;
			filter = f;
			type = t;
			operation = o;
		}
		
		public boolean isPerson() {
			return type == RecipientType.PERSON || type == RecipientType.PERSON_SILHOUETTE;
		}
		
		public boolean isSilhouette() {
			return type == RecipientType.SILHOUETTE || type == RecipientType.PERSON_SILHOUETTE;
		}
	}
	
	
	/**
	 * First builds destination populations for the mode, then filter populations for the filter,
	 * then stores the destinations in the final fields or, when a filter and operation apply, the
	 * combined populations. SELECTION, SUBSCRIPTION and FULLDB create new populations attached to
	 * the emailing; POPULATION loads existing ones by ID without attaching them.
	 */
	public void buildFinalRecipientsPopulation(HttpSession session) throws AccessDeniedException, FrontlineException {

		RecipientsInfo recipInfo = this.getInitialRecipientsInfo();
		String emailingID = this.getBean().getID();
		String emailingName = "";
		try {
			emailingName += "["+this.getBean().getEmlCode()+"] ";
		}
		catch (FieldNotInitializedException fnie) { }
		try {
			emailingName += this.getBean().getEmlName();
		}
		catch (FieldNotInitializedException fnie) { }
		
		PopulationHelper tmpDestPer = null;
		PopulationHelper tmpDestSil = null;
		// recipInfo.mode is never null here, because getInitialRecipientsInfo throws when no mode
		// is found.
		switch (recipInfo.mode) {
		case SELECTION:
			if (recipInfo.isPerson()) {
				try {
					Selection2Bean sel2 = new Selection2Bean(this.bean.getEmlDstSelPer(), this.context);
					Selection2Helper sel2Hlpr = (Selection2Helper) Selection2Helper.factory(sel2);
					tmpDestPer = PopulationHelper.createTemporaryPopulation(emailingName+" [Per|Selection:"+sel2Hlpr.getBean().getSe2Name()+"]", session, this.context, sel2Hlpr);
					tmpDestPer.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			if (recipInfo.isSilhouette()) {
				try {
					Selection2Bean sel2 = new Selection2Bean(this.bean.getEmlDstSelSil(), this.context);
					Selection2Helper sel2Hlpr = (Selection2Helper) Selection2Helper.factory(sel2);
					tmpDestSil = PopulationHelper.createTemporaryPopulation(emailingName+" [Sil|Selection:"+sel2Hlpr.getBean().getSe2Name()+"]", session, this.context, sel2Hlpr);
					tmpDestSil.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			break;
		case POPULATION:
			if (recipInfo.isPerson()) {
				try {
					tmpDestPer = (PopulationHelper)PopulationHelper.factory(new PopulationBean(this.bean.getEmlDstPopPer(), this.context));
				}
				catch (FieldNotInitializedException fnie) { }
			}
			if (recipInfo.isSilhouette()) {
				try {
					tmpDestSil = (PopulationHelper)PopulationHelper.factory(new PopulationBean(this.bean.getEmlDstPopSil(), this.context));
				}
				catch (FieldNotInitializedException fnie) { }
			}
			break;
		case SUBSCRIPTION:
			if (recipInfo.isPerson()) {
				try {
					tmpDestPer = PopulationHelper.createPersonNewsLetter(emailingName+" [Per|news letter]", session, this.context, this.bean.getEmlDstSubsPer());
					tmpDestPer.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			if (recipInfo.isSilhouette()) {
				try {
					tmpDestSil = PopulationHelper.createSilhouetteNewsLetter(emailingName+" [Sil|new letter]", session, this.context, this.bean.getEmlDstSubsSil());
					tmpDestSil.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			break;
		case FULLDB:
			if (recipInfo.isPerson()) {
				try {
					tmpDestPer = PopulationHelper.createPersonFullDb(emailingName+" [Per|full db]", session, this.context);
					tmpDestPer.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			if (recipInfo.isSilhouette()) {
				try {
					tmpDestSil = PopulationHelper.createSilhouetteFullDb(emailingName+" [Sil|full db]", session, this.context);
					tmpDestSil.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			break;
		}
		PopulationHelper tmpFltPer = null;
		PopulationHelper tmpFltSil = null;
		// NONE and EVENT have no case, so both filter helpers stay null.
		switch (recipInfo.filter) {
		case POPULATION:
			if (recipInfo.isPerson()) {
				try {
					tmpFltPer = (PopulationHelper)PopulationHelper.factory(new PopulationBean(this.bean.getEmlFltPopPer(), this.context));
				}
				catch (FieldNotInitializedException fnie) { }
			}
			if (recipInfo.isSilhouette()) {
				try {
					tmpFltSil = (PopulationHelper)PopulationHelper.factory(new PopulationBean(this.bean.getEmlFltPopSil(), this.context));
				}
				catch (FieldNotInitializedException fnie) { }
			}
			break;
		case MAILLINK:
			if (recipInfo.isPerson()) {
				try {
					// The link filter needs both the emailing ID and the link ID.
					tmpFltPer = PopulationHelper.createPersonLinkTracking(emailingName+" [Per|filter link]", session, this.context, this.bean.getEmlFltLinkEmlID(), this.bean.getEmlFltLinkElnID());
					tmpFltPer.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			if (recipInfo.isSilhouette()) {
				try {
					tmpFltSil = PopulationHelper.createSilhouetteLinkTracking(emailingName+" [Sil|filter link]", session, this.context, this.bean.getEmlFltLinkEmlID(), this.bean.getEmlFltLinkElnID());
					tmpFltSil.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			break;
		case MAILOPEN:
			if (recipInfo.isPerson()) {
				try {
					tmpFltPer = PopulationHelper.createPersonMailRead(emailingName+" [Per|filter mail open]", session, this.context, this.bean.getEmlFltReadEmlID());
					tmpFltPer.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			if (recipInfo.isSilhouette()) {
				try {
					tmpFltSil = PopulationHelper.createSilhouetteMailRead(emailingName+" [Sil|filter mail open]", session, this.context, this.bean.getEmlFltReadEmlID());
					tmpFltSil.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			break;
		case SUBSCRIPTION:
			if (recipInfo.isPerson()) {
				try {
					// Person and silhouette subscription filters both use the same EmlFltSubs
					// value.
					tmpFltPer = PopulationHelper.createPersonNewsLetter(emailingName+" [Per|filter newsletter]", session, this.context, this.bean.getEmlFltSubs());
					tmpFltPer.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			if (recipInfo.isSilhouette()) {
				try {
					tmpFltSil = PopulationHelper.createSilhouetteNewsLetter(emailingName+" [Sil|filter newsletter]", session, this.context, this.bean.getEmlFltSubs());
					tmpFltSil.attachToEmailing(emailingID, true);
				}
				catch (FieldNotInitializedException fnie) { }
			}
			break;
		}
		
		// The destinations are the default result; a side is replaced only when the filter and
		// destination for that side both exist, the combined population then also being attached
		// to the emailing.
		finalPerPop = tmpDestPer;
		finalSilPop = tmpDestSil;
		if (recipInfo.filter != RecipientFilter.NONE) {
			// Filter NONE skips this switch, so the operation is read only when some filter was
			// found.
			switch (recipInfo.operation) {
			case INTERSECTION:
				if (recipInfo.isPerson() && tmpFltPer != null && tmpDestPer != null) {
					finalPerPop = tmpDestPer.intersectWith(session, tmpFltPer, emailingName+" [Per|Final]", true);
					finalPerPop.attachToEmailing(emailingID, true);
				}
				if (recipInfo.isSilhouette() && tmpFltSil != null && tmpDestSil != null) {
					finalSilPop = tmpDestSil.intersectWith(session, tmpFltSil, emailingName+" [Sil|Final]", true);
					finalSilPop.attachToEmailing(emailingID, true);
				}
				break;
			case DIFFERENCE:
				if (recipInfo.isPerson() && tmpFltPer != null && tmpDestPer != null) {
					finalPerPop = tmpDestPer.differenceWith(session, tmpFltPer, emailingName+" [Per|Final]", true);
					finalPerPop.attachToEmailing(emailingID, true);
				}
				if (recipInfo.isSilhouette() && tmpFltSil != null && tmpDestSil != null) {
					finalSilPop = tmpDestSil.differenceWith(session, tmpFltSil, emailingName+" [Sil|Final]", true);
					finalSilPop.attachToEmailing(emailingID, true);
				}
				break;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public RecipientsInfo getInitialRecipientsInfo() throws FrontlineException {
		MassEmailingBean eml = this.getBean();
		RecipientsInfo recipInfo = null;
		RecipientMode rm = null;
		RecipientType rt = null;
		RecipientFilter rf = null;
		RecipientFilterOperation ro = null;
		DataDictionaryHelper dicoHlpr = new DataDictionaryHelper(this.context);
		try { eml.getEmlDstSelPer(); rm = RecipientMode.SELECTION; rt = RecipientType.PERSON; } catch (FieldNotInitializedException fnie1) { }
		try { eml.getEmlDstSelSil(); rm = RecipientMode.SELECTION; rt = 
			(rt == null) ? RecipientType.SILHOUETTE : RecipientType.PERSON_SILHOUETTE; } catch (FieldNotInitializedException fnie2) { }
		if (rm == null) {
			try { eml.getEmlDstPopPer(); rm = RecipientMode.POPULATION; rt = RecipientType.PERSON; } catch (FieldNotInitializedException fnie1) { }
			try { eml.getEmlDstPopSil(); rm = RecipientMode.POPULATION; rt = 
				(rt == null) ? RecipientType.SILHOUETTE : RecipientType.PERSON_SILHOUETTE; } catch (FieldNotInitializedException fnie2) { }
		}
		if (rm == null) {
			try { eml.getEmlDstSubsPer(); rm = RecipientMode.SUBSCRIPTION; rt = RecipientType.PERSON; } catch (FieldNotInitializedException fnie1) { }
			try { eml.getEmlDstSubsSil(); rm = RecipientMode.SUBSCRIPTION;  rt = 
				(rt == null) ? RecipientType.SILHOUETTE : RecipientType.PERSON_SILHOUETTE; } catch (FieldNotInitializedException fnie2) { }
		}
		if (rm == null) {
			// Full-database flags must be true; false counts like an unset field.
			try { boolean isEmlDstAllPer = eml.isEmlDstAllPer(); if (isEmlDstAllPer) { rm = RecipientMode.FULLDB; rt = RecipientType.PERSON; } } catch (FieldNotInitializedException fnie1) { }
			try { boolean isEmlDstAllSil = eml.isEmlDstAllSil(); if (isEmlDstAllSil) { rm = RecipientMode.FULLDB; rt = 
				(rt == null) ? RecipientType.SILHOUETTE : RecipientType.PERSON_SILHOUETTE;  } } catch (FieldNotInitializedException fnie2) { }
		}
		if (rm == null) { throw new FrontlineException("No initial recipients. Sending is stopped..."); }
			
		// Filters are probed in the order population, link, mail open, subscription; a population
		// filter on either type reads EmlFltPopOp, a link filter needs both its emailing and link
		// IDs, and the subscription filter is detected through its operation field.
		rf = RecipientFilter.NONE;
		try { eml.getEmlFltPopPer(); rf = RecipientFilter.POPULATION; ro = RecipientFilterOperation.valueOf((String) dicoHlpr.getRefDisp(null, "EmlFltPopOp", "Te2", eml.getEmlFltPopOp())); } catch (FieldNotInitializedException fnie1) { }
		try { eml.getEmlFltPopSil(); rf = RecipientFilter.POPULATION; ro = RecipientFilterOperation.valueOf((String) dicoHlpr.getRefDisp(null, "EmlFltPopOp", "Te2", eml.getEmlFltPopOp())); } catch (FieldNotInitializedException fnie2) { }
		if (rf == RecipientFilter.NONE) {
			try { eml.getEmlFltLinkEmlID(); eml.getEmlFltLinkElnID(); rf = RecipientFilter.MAILLINK; ro = RecipientFilterOperation.valueOf((String) dicoHlpr.getRefDisp(null, "EmlFltLinkOp", "Te2", eml.getEmlFltLinkOp())); } catch (FieldNotInitializedException fnie1) { }
		}
		if (rf == RecipientFilter.NONE) {
			try { eml.getEmlFltReadEmlID(); rf = RecipientFilter.MAILOPEN; ro = RecipientFilterOperation.valueOf((String) dicoHlpr.getRefDisp(null, "EmlFltReadMsgOp", "Te2", eml.getEmlFltReadMsgOp())); } catch (FieldNotInitializedException fnie1) { }
		}
		if (rf == RecipientFilter.NONE) {
			try { eml.getEmlFltSubsOp(); rf = RecipientFilter.SUBSCRIPTION; ro = RecipientFilterOperation.valueOf((String) dicoHlpr.getRefDisp(null, "EmlFltSubsOp", "Te2", eml.getEmlFltSubsOp())); } catch (FieldNotInitializedException fnie1) { }
		}
		recipInfo = new RecipientsInfo(rm, rf, rt, ro);
		return recipInfo;
	}


	/**
	 * Sends one message to one recipient: sender, subject, "Precedence: bulk" and a Reply-to equal
	 * to the sender, plus, when emlID is present, an X-Miriro-Emlid header and an optional header
	 * named by the NewsLetter.CustomEmailHeader context parameter, both carrying the emailing ID.
	 * Returns the result of PowerEmailHelper.send.
	 */
	public static boolean sendMail(FlContext context, Session mailSession, HashMap<OpGroupDataKeys, Serializable> opgData,
		HashMap<OperationDataKeys, Serializable> opeData, InternetAddress mailSender, String msgID, String msgSubject, String msgBody, String msgBodyText, String recipient)
			throws FrontlineException, AddressException, AuthenticationFailedException, MessagingException {

		PowerEmailHelper powerMail = new PowerEmailHelper(mailSession, context);
		powerMail.setFrom(mailSender);
		powerMail.setSubject(msgSubject);
		powerMail.addHeader("Precedence", "bulk"); 
		powerMail.addHeader("Reply-to", mailSender.getAddress());
		
		if (opgData.get(OpGroupDataKeys.emlID) != null) {
			String emailingID = opgData.get(OpGroupDataKeys.emlID).toString();
			powerMail.addHeader("X-Miriro-Emlid", emailingID);
			String customHeader = context.getContextParameter("NewsLetter.CustomEmailHeader");
			if (!StringUtils.isEmpty(customHeader))
				powerMail.addHeader(customHeader, emailingID);
		}

		// The files map is expected in opgData; attachments are looked up by message ID, and a
		// message with no entry is sent without any.
		HashMap<String, ArrayList<AttachmentBean>> attachments = (HashMap<String, ArrayList<AttachmentBean>>)opgData.get(OpGroupDataKeys.files);
		ArrayList<AttachmentBean> messageAttachments = attachments.get(msgID);
		if (messageAttachments != null) {
			Iterator<AttachmentBean> attachmentsIter = messageAttachments.iterator();
			while (attachmentsIter.hasNext()) {
				powerMail.setAttachment(attachmentsIter.next());
			}
		}

		boolean sendingSuccessful = false;
		// The recipient string is parsed here, so a malformed address raises AddressException to
		// the caller before sending.
		InternetAddress ia = new InternetAddress(recipient);
		sendingSuccessful = powerMail.send(new InternetAddress[] {ia}, msgBody, msgBodyText);
		logger.debug("Sending email to [" + recipient + "]: " + (sendingSuccessful ? "succes" : "failure"));
		return sendingSuccessful;
	}


	/**
	 * Overload without a plain-text body; it passes null for msgBodyText.
	 */
	public static boolean sendMail(FlContext context, Session mailSession, HashMap<OpGroupDataKeys, Serializable> opgData,
			HashMap<OperationDataKeys, Serializable> opeData, InternetAddress mailSender, String msgID, String msgSubject, String msgBody, String recipient)
					throws FrontlineException, AddressException, AuthenticationFailedException, MessagingException {
		return sendMail(context, mailSession, opgData, opeData, mailSender, msgID, msgSubject, msgBody, null, recipient);

	}
	

	/**
	 * Records a sending outcome in EmailSent. A destinator such as "Name <addr>" is reduced to
	 * addr by taking the text after '<' and before '>'. On resend, status and EmsUpd are updated
	 * on rows of the emailing whose address matches ignoring case; otherwise a row is inserted
	 * with the actor as creator and modifier and objID stored under the column named by strObj.
	 */
	public static void updateEmailSent(FlContext context, int emsStatus, String actID, String emsID, String destinator, String eml, String objID, String strObj, String mailField, boolean isResend) {
		PreparedStatement stmt = null;
		Connection cx = null;
		Date now = new Date();
		String mail = destinator;
		if (destinator.contains("<")) {
			mail = mail.split("<")[1];
			mail = mail.split(">")[0];
		}
		try {
			cx = context.getConnection();
			String query = null;
			if (isResend){
				query = new String("UPDATE EmailSent SET EmsStatus = " + emsStatus + " ," + " EmsUpd = " + Utils.formatToSQL(context, now) + " where EmsEmlID =" + Utils.formatToSQL(context, eml) + "AND lower(EmsEmail) = " + Utils.formatToSQL(context, mail.toLowerCase()));
			} else {
				query = new String("INSERT INTO EmailSent ( EmsID, EmsEmail, EmsEmlID, EmsStatus, EmsCreID, EmsModID, EmsUpd, EmsCrDt, EmsEmailField, " + 
				strObj + " ) " + 
				"VALUES (" + Utils.formatToSQL(context, emsID) + 
				"," + Utils.formatToSQL(context, mail) +
				"," + Utils.formatToSQL(context, eml) +
				"," + emsStatus +
				"," + Utils.formatToSQL(context, actID) + 
				", " + Utils.formatToSQL(context, actID) + 
				", " + Utils.formatToSQL(context, now) + 
				", " + Utils.formatToSQL(context, now) + 
				", " + Utils.formatToSQL(context, mailField) + 
				", " + Utils.formatToSQL(context, objID) + 
				")");
			}
			// SQL errors are only logged; the statement and connection are closed in finally,
			// close failures being ignored.
			stmt = cx.prepareStatement(query);
			stmt.executeUpdate();
		}
		catch (SQLException sqle) {logger.error("EmailSent Insert/Update failed", sqle);}
		finally {
			try {stmt.close();} catch (Exception ignored) {}
			try {cx.close();} catch (Exception ignored) {}
		}                                    
	}
	

	/**
	 * Same as updateEmailSent, except a resend updates the row with this EmsID and the destinator
	 * is stored as given, without the angle-bracket extraction.
	 */
	public static void updateEmailSentByID(FlContext context, String emsID, int emsStatus, String actID, String destinator, String eml, String objID, String strObj, String mailField, boolean isResend) {
		PreparedStatement stmt = null;
		Connection cx = null;
		Date now = new Date();
		try {
			cx = context.getConnection();
			String query = null;
			if (isResend){
				query = new String("UPDATE EmailSent SET EmsStatus = " + emsStatus + " ," + " EmsUpd = " + Utils.formatToSQL(context, now) + " WHERE EmsID =" + Utils.formatToSQL(context, emsID));
			} else {
				query = new String("INSERT INTO EmailSent ( EmsID, EmsEmail, EmsEmlID, EmsStatus, EmsCreID, EmsModID, EmsUpd, EmsCrDt, EmsEmailField, " + 
				strObj + " ) VALUES (" + Utils.formatToSQL(context, emsID) + "," + Utils.formatToSQL(context, destinator) + "," + Utils.formatToSQL(context, eml) +
				", " + emsStatus + ", " + Utils.formatToSQL(context, actID) + ", " + Utils.formatToSQL(context, actID) + ", " + Utils.formatToSQL(context, now) + ", " + Utils.formatToSQL(context, now) +
				", " + Utils.formatToSQL(context, mailField) + 
				", " + Utils.formatToSQL(context, objID) + 
				")");
			}

			stmt = cx.prepareStatement(query);
			stmt.executeUpdate();
		}
		catch (SQLException sqle) {logger.error("EmailSent Insert/Update failed", sqle);}
		finally {
			try {stmt.close();} catch (Exception ignored) {}
			try {cx.close();} catch (Exception ignored) {}
		}                                    
	}
	
	/**
	 * Finds the status column for a mail column through the Pem entry whose Te1 is the upper-case
	 * column name, then sets that status on the object's rows holding the address. SQL errors are
	 * logged, not thrown.
	 */
	public static void updateObjectMailStatus(FlContext context, String mailField, String object, int emsStatus, String destinator) {
		PreparedStatement stmt = null;
		Connection cx = null;
		String query = null;
		DataDictionary dico = context.getDataDictionary();
		String mailFieldRefID = "";
		String mailStatusField = "";
		try{
			mailFieldRefID = dico.getRefIdByCode("Pem", "Te1", mailField.toUpperCase());
			mailStatusField = (String)dico.getRefDisp("Pem", "Te2", mailFieldRefID);
		} catch (FrontlineException fe){
			logger.error("Cannot find mail field status for field ["+mailField.toUpperCase()+"]", fe);
		}
		String mail = destinator;
		if (destinator.contains("<")) {
			mail = mail.split("<")[1];
			mail = mail.split(">")[0];
		}
		
		try {
			cx = context.getConnection();
			// The address is lower-cased and compared as is to the column, whereas
			// isObjectMailStatusEmpty upper-cases both sides.
			query = "UPDATE "+object+" SET "+ mailStatusField +" = "+emsStatus+" WHERE "+mailField+" = "+Utils.formatToSQL(context, mail.toLowerCase());
			stmt = cx.prepareStatement(query);
			stmt.executeUpdate();
		}
		catch (SQLException sqle) {logger.error("Update Per/Sil mail status failed for query ["+query+"]:" + sqle.getMessage(), sqle);}
		finally {
			try {stmt.close();} catch (Exception ignored) {}
			try {cx.close();} catch (Exception ignored) {}
		}                                    
	}
	
	/**
	 * Looks for a row of the object table with this address, compared in upper case, whose status
	 * column is NULL. The ID column is the first three letters of the object plus ID, e.g.
	 * Silhouette gives SilID.
	 */
	public static boolean isObjectMailStatusEmpty(FlContext context, String mailField, String object, String destinator){
		PreparedStatement stmt = null;
		Connection cx = null;
		ResultSet rs = null;
		String objFieldID = object.substring(0, 3)+"ID";
		String result = null;
		DataDictionary dico = context.getDataDictionary();
		String mailFieldRefID = "";
		String mailStatusField = "";
		try{
			mailFieldRefID = dico.getRefIdByCode("Pem", "Te1", mailField.toUpperCase());
			mailStatusField = (String)dico.getRefDisp("Pem", "Te2", mailFieldRefID);
		} catch (FrontlineException fe){
			logger.error("Cannot find mail field status for field ["+mailField.toUpperCase()+"]", fe);
		}
		String mail = destinator;
		if (destinator.contains("<")) {
			mail = mail.split("<")[1];
			mail = mail.split(">")[0];
		}
		String query = null;
		try {
			cx = context.getConnection();
			query = "SELECT "+objFieldID+" FROM "+object+" WHERE UPPER("+mailField+") = "+Utils.formatToSQL(context, mail.toUpperCase())+" AND "+mailStatusField+" IS NULL";
			stmt = cx.prepareStatement(query);
			rs = stmt.executeQuery();
			if(rs.next())
				result = rs.getString(objFieldID);
		}
		catch (SQLException sqle) {logger.error("Selection Per/Sil failed failed for query ["+query+"]:" + sqle.getMessage(), sqle);}
		finally {
			try {rs.close();} catch (Exception ignored) {}
			try {stmt.close();} catch (Exception ignored) {}
			try {cx.close();} catch (Exception ignored) {}
		}   
		// True means no such row was found, which includes the case where the query failed and was
		// only logged.
		return (result == null);
	}
	
	/**
	 * Sets EmlStatus to the ref ID of statusCode; an unknown code gives no ref ID and the update
	 * is silently skipped.
	 */
	public void updateMassEmailingStatus(String statusCode) {
		Statement stmt = null;
		Connection conn = null;
		
		try {
			conn = this.context.getConnection();
			stmt = conn.createStatement();
			String refID = null;
			try {
				refID = this.context.getDataDictionary().getRefIdByCode("EmlStatus", statusCode);
			} catch (FrontlineException fle) {
			}
			if (StringUtils.isNotEmpty(refID)) {
				StringBuilder query = new StringBuilder("UPDATE MassEmailing SET EmlStatus = ");
				query.append(Utils.formatToSQL(this.context, refID));
				query.append(" WHERE EmlID = ");
				query.append(Utils.formatToSQL(this.context, this.bean.getEmlID()));
				stmt.executeUpdate(query.toString());
			}
		} catch (SQLException e) {
			logger.error("Exception updating MassEmailing", e);
		} catch (FieldNotInitializedException fnie) {
			logger.error("Exception updating MassEmailing", fnie);
		} finally {
			try { stmt.close(); } catch (Exception ex) {}
			try { conn.close(); } catch (Exception ex) {}
		}
	}

	/**
	 * Lists IDs of emailings with a sender set, the resend flag at 1, a resend date before now and
	 * status SENT; errors are logged and give an empty list.
	 */
	public static ArrayList getMassEmailingsToResend(FlContext context)
	{
		ArrayList<String> massEmailingIDs = new ArrayList();
		try {
			Vector<Hashtable> emlIDs = MassEmailingBean.listSummary(context, new String[]{"EmlID"}, new String[][] {new String[]{
																										"EmlSndEnsID <> null",
																										"EmlResend = 1",
																										"EmlReSndDate < "+Utils.formatToSQL(context, new Date()),
																										"EmlStatus:RefVal = " + Utils.formatToSQL(context, "SENT")}});
			if (!emlIDs.isEmpty()) {
				for (Hashtable hashEmlID : emlIDs) {
					massEmailingIDs.add((String)hashEmlID.get("EmlID"));
				}			
			}
		} catch (SyntaxException e) {
			logger.error("Error when getting MassEmailings to resend",e);
		} catch (FrontlineException e) {
			logger.error("Error when getting MassEmailings to resend",e);
		}
		return massEmailingIDs;
	}
	
	/**
	 * Turns this helper's bean into a copy of the emailing: the name gets the L620B prefix, code
	 * and send dates are cleared, status becomes MAKING, the session actor becomes owner, and the
	 * ID read after save is the copy's ID. Links are copied before messages because each message
	 * copy receives the old/new link ID pairs.
	 */
	public void duplicateMassEmailing(HttpSession session) throws FrontlineException, AccessDeniedException {
		String oldEmlID = this.bean.getEmlID();
		
		String newName = Utils.getMessage(session, "L620B", "Copie de");
		newName += " " + this.bean.getEmlName();
		this.bean.setEmlName(newName);
		this.bean.setEmlCode(null);
		this.bean.setEmlSndDate(null);
		this.bean.setEmlReSndDate(null);
		String newEmlStatus = this.context.getDataDictionary().getRefIdByCode("EmlStatus", "MAKING");
		this.bean.setEmlStatus(newEmlStatus);
		String actID = ActorHelper.getSessionActorID(session);
		this.bean.setEmlOwner(actID);
		this.bean.setEmlID(null);
		this.bean.save();
		String newEmlID = this.bean.getEmlID();
		
		Vector<String[]> emailLinkCouples = new Vector<String[]>();
		Vector<Hashtable> emailLinks = EMailLinkBean.listSummary(context, 
						new String[] {"ElnID"},
						new String[][]{new String[]{"ElnEmlID = "+Utils.formatToSQL(this.context, oldEmlID)}});
		for (Hashtable emailLink : emailLinks) {
			String oldElnID = (String)emailLink.get("ElnID");
			EMailLinkBean eMailLinkBean = new EMailLinkBean(oldElnID, this.context);
			EMailLinkHelper eMailLinkHelper = new EMailLinkHelper(eMailLinkBean);
			eMailLinkHelper.duplicateEmailLink(newEmlID);
			// The new link ID is read from the same bean after duplicateEmailLink, forming the
			// old/new pair passed on to the message copies.
			String newElnID = eMailLinkBean.getElnID();
			String[] emailLinkCouple = {oldElnID, newElnID};
			emailLinkCouples.add(emailLinkCouple);
		}
		
		Vector<Hashtable> emailMessages = EMailMessageBean.listSummary(context, 
				new String[] {"EmmMsgID"},
				new String[][]{new String[]{"EmmEmlID = "+Utils.formatToSQL(this.context, oldEmlID)}});
		for (Hashtable emailMessage : emailMessages) {
			String msgID = (String)emailMessage.get("EmmMsgID");
			MessagesBean messagesBean = new MessagesBean(msgID, this.context);
			MessagesHelper messagesHelper = new MessagesHelper(messagesBean);
			messagesHelper.duplicateMessage(emailLinkCouples);
			String newMsgID = messagesBean.getMsgID();
			// Each copied message is joined to the new emailing through a new EMailMessageBean
			// record.
			EMailMessageBean eMailMessageBean = new EMailMessageBean(context);
			eMailMessageBean.setEmmMsgID(newMsgID);
			eMailMessageBean.setEmmEmlID(newEmlID);
			eMailMessageBean.save();			
		}
	}
}
