/*
 * Wraps one form record, held in the inherited bean and context fields, and provides form-level
 * operations on it. It reads the form's question links, builds an SQL extract of all answers,
 * counts answers per option, copies the form together with its links, deletes responses, checks
 * whether the form is open, and records a person's answer on the event's PersonEvent row. The maps
 * from getFormQuestions are the input that generateAnswersQuery expects. hasAttachedEventChanged
 * compares against a value written by storePreviousAttachedEvent, so that call has to come before
 * attachEvent. Most methods log failures and return empty or partial results instead of throwing.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FormQuestionBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkFormQuestionBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormBaseHelper extends BasicHelper<FormBean> {
	private static final Log logger = LogFactory.getLog(FormBaseHelper.class);

	/**
	 * Keys of the per-question Hashtables that getFormQuestions builds and generateAnswersQuery
	 * reads back: the link row ID and the loaded question bean.
	 */
	public enum questionKeys {
		questionLinkID, formQuestionBean
	}

	/**
	 * External-data key under which storePreviousAttachedEvent saves the event ID and from which
	 * hasAttachedEventChanged reads it back.
	 */
	private static final String _previousAttachedEvent = "_previousAttachedEvent";

	public FormBaseHelper(FormBean form) {
		super(form);
	}

	/**
	 * Duplicate the current FormBean in database (please note that all Responses and data regarding
	 * this form instance in PersonEvent table are not duplicated)
	 * 
	 * @return the copied FormBean
	 */
	public FormBean duplicate(String newLabel) {
		try {
			// The helper now points at the copy, so every later call acts on the new form. If
			// makeCopy returns null the helper's bean becomes null. If makeCopy throws, the
			// assignment is skipped and the original bean is kept.
			this.bean = makeCopy("EVENEMENT : " + newLabel);
		} catch (FieldNotInitializedException fnie) {
			// Do nothing
		}
		return this.bean;
	}

	/**
	 * Fills the frmEventID of the form bean with the ID of the specified event
	 * 
	 * @param event the event to attach
	 * @return FormBean with fulfilled frmEventID
	 */
	public FormBean attachEvent(EventBean event) throws Exception {
		// Only the in-memory field changes here; nothing is saved, and the old value is lost
		// unless storePreviousAttachedEvent ran first.
		this.bean.setFrmEventID(event.getID());
		return this.bean;
	}

	/**
	 * Store the previous attached event in the externaldata setting
	 */
	public void storePreviousAttachedEvent() {
		try {
			// If no event is attached, the getter throws and nothing is stored, so a later
			// hasAttachedEventChanged sees a null previous value.
			this.bean.putExternalData(FormBaseHelper._previousAttachedEvent, this.bean.getFrmEventID());
		} catch (FieldNotInitializedException fnie) {
			// Do nothing
		}
	}

	/**
	 * Returns true if the attached event is different from the previous one
	 * 
	 * @return true if the attached event has changed
	 */
	public boolean hasAttachedEventChanged() {
		boolean fHasChanged = false;
		try {
			final String previousEvent = (String) this.bean.getExternalData(FormBaseHelper._previousAttachedEvent);
			String newEvent = null;
			try {
				newEvent = this.bean.getFrmEventID();
			} catch (FieldNotInitializedException fnie) {
				// Do nothing the newEvent equal null
			}
			// Example: previous "E1" with new "E1" gives false, and previous "E1" with new "E2" or
			// with null gives true. With no previous value, the result is true only when an event
			// is now attached.
			if (previousEvent != null) {
				fHasChanged = !previousEvent.equals(newEvent);
			} else {
				fHasChanged = newEvent != null;
			}
		} catch (Exception e) {
			// In case of any exception, we return false
		}
		return fHasChanged;
	}

	/**
	 * Returns one map per link row of this form, in the order listSummary gives, since no sort is
	 * requested. If a question cannot be loaded because access is denied, its map is still added
	 * but holds only the link ID. generateAnswersQuery skips such an entry, although the entry
	 * still uses up a question number.
	 */
	public ArrayList<Hashtable<FormBaseHelper.questionKeys, Object>> getFormQuestions() {
		ArrayList<Hashtable<FormBaseHelper.questionKeys, Object>> questions = new ArrayList<Hashtable<FormBaseHelper.questionKeys, Object>>();
		try {
			// Each returned row is a Hashtable of the requested columns, selected only for links
			// whose LfqFormID is this form.
			Vector<Hashtable> lfqs = LinkFormQuestionBean.listSummary(context, new String[] { "LfqID",
					"LfqFormQuestionID" }, new String[][] { { "LfqFormID = " + Utils.formatToSQL(context, bean.getFrmID()) } });
			for (Hashtable lfqTable : lfqs) {
				Hashtable<FormBaseHelper.questionKeys, Object> question = new Hashtable<FormBaseHelper.questionKeys, Object>();
				question.put(FormBaseHelper.questionKeys.questionLinkID, lfqTable.get("LfqID"));
				String formQuestionID = (String) lfqTable.get("LfqFormQuestionID");
				try {
					FormQuestionBean formQuestion = new FormQuestionBean(formQuestionID, context);
					question.put(FormBaseHelper.questionKeys.formQuestionBean, formQuestion);
				} catch (AccessDeniedException e) {
					logger.error("Error when getting question", e);
				}
				questions.add(question);
			}
		} catch (SyntaxException e) {
			logger.error("Error when getting questions", e);
		} catch (FrontlineException e) {
			logger.error("Error when getting questions", e);
		}
		return questions;
	}

	public List<FormQuestionBean> getFormQuestionsAsList() {
		List<FormQuestionBean> questions = new ArrayList<FormQuestionBean>();
		try {
			// Unlike getFormQuestions, rows are sorted by LfqPosition. Questions whose load is
			// denied are dropped, so the list can be shorter than the number of links.
			Vector<Hashtable> lfqs = LinkFormQuestionBean.listSummary(context, new String[] { "LfqID", "LfqFormQuestionID" },
					new String[][] { { "LfqFormID = " + Utils.formatToSQL(context, bean.getFrmID()) } },
					new String[] { "LfqPosition ASC" });
			for (Hashtable lfqTable : lfqs) {
				String formQuestionID = (String) lfqTable.get("LfqFormQuestionID");
				try {
					FormQuestionBean formQuestion = new FormQuestionBean(formQuestionID, context);
					questions.add(formQuestion);
				} catch (AccessDeniedException e) {
					logger.error("Error when getting question", e);
				}
			}
		} catch (SyntaxException e) {
			logger.error("Error when getting questions", e);
		} catch (FrontlineException e) {
			logger.error("Error when getting questions", e);
		}
		return questions;
	}

	public List<FormQuestionBean> getFormQuestionsRefOrListAsList() {
		List<FormQuestionBean> questions = new ArrayList<FormQuestionBean>();
		try {
			// The second filter group names the two accepted question type codes, LST and REF, so
			// only list and reference questions are loaded in position order.
			Vector<Hashtable> lfqs = LinkFormQuestionBean.listSummary(context, new String[] { "LfqID", "LfqFormQuestionID" },
					new String[][] {
							{ "LfqFormID = " + Utils.formatToSQL(context, bean.getFrmID()) },
							{
									"LfqFormQuestionID:FqtType:RefVal = " + Utils.formatToSQL(context, "LST"),
									"LfqFormQuestionID:FqtType:RefVal = " + Utils.formatToSQL(context, "REF") } },
					new String[] { "LfqPosition ASC" }, true);
			for (Hashtable lfqTable : lfqs) {
				String formQuestionID = (String) lfqTable.get("LfqFormQuestionID");
				try {
					FormQuestionBean formQuestion = new FormQuestionBean(formQuestionID, context);
					questions.add(formQuestion);
				} catch (AccessDeniedException e) {
					logger.error("Error when getting question", e);
				}
			}
		} catch (SyntaxException e) {
			logger.error("Error when getting questions", e);
		} catch (FrontlineException e) {
			logger.error("Error when getting questions", e);
		}
		return questions;
	}

	/**
	 * Issues one summary query for the link IDs and then loads each link bean separately, so the
	 * cost is one query plus one load per link.
	 */
	public List<LinkFormQuestionBean> getLinkFormQuestions() {
		List<LinkFormQuestionBean> lfqBeans = new ArrayList<LinkFormQuestionBean>();
		try {
			Vector<Hashtable<String, Object>> lfqs = LinkFormQuestionBean.listSummary(context, new String[] { "LfqID", }, new String[][] { { "LfqFormID = "
					+ Utils.formatToSQL(context, bean.getFrmID()) } });
			for (Hashtable<String, Object> lfqTable : lfqs) {
				String lfqID = (String) lfqTable.get("LfqID");
				try {
					LinkFormQuestionBean linkFormQuestionBean = new LinkFormQuestionBean(lfqID, context);
					lfqBeans.add(linkFormQuestionBean);
				} catch (AccessDeniedException e) {
					logger.error("Error when getting link form question", e);
				}
			}
		} catch (SyntaxException e) {
			logger.error("Error when getting link form questions", e);
		} catch (FrontlineException e) {
			logger.error("Error when getting link form questions", e);
		}
		return lfqBeans;
	}

	/**
	 * Builds, but does not run, a SELECT that returns one row per FormResponse of this form. Fixed
	 * columns come first: response ID, enterprise, person, form label and response date. Then, for
	 * each LST or REF question, the answer and its extra text are joined in from QuestionResponse.
	 * The question list is normally the output of getFormQuestions.
	 */
	public String generateAnswersQuery(HttpSession session,
			ArrayList<Hashtable<FormBaseHelper.questionKeys, Object>> questions) throws FrontlineException {
		final DataDictionary dico = this.context.getDataDictionary();
		String frmID;
		try {
			frmID = this.bean.getFrmID();
		} catch (FieldNotInitializedException e) {
			throw new FrontlineException("Error while getting formID");
		}
		String columns = "";
		String joins = "";
		// i numbers the questions from 1 and also names each join alias rq<i>. It advances even
		// for skipped entries, so with three questions where the second has no bean, the columns
		// are labelled Q1 and Q3 and the joins are rq1 and rq3.
		int i = 1;
		for (Hashtable question : questions) {
			String lfqID = (String) question.get(FormBaseHelper.questionKeys.questionLinkID);
			FormQuestionBean formQuestion = (FormQuestionBean) question.get(FormBaseHelper.questionKeys.formQuestionBean);
			if (formQuestion == null) {
				i++;
				continue;
			}
			String questionLabel = null;
			try {
				questionLabel = formQuestion.getFqtLabel();
			} catch (FieldNotInitializedException e) {
				// Do nothing
			}
			String questionHelp = null;
			try {
				questionHelp = formQuestion.getFqtHelpText();
			} catch (FieldNotInitializedException e) {
				// Do nothing
			}
			if (Utils.isEmpty(questionHelp)) {
				// An empty help text is replaced by a localized default, because this text becomes
				// the alias of the extra-text column.
				questionHelp = Utils.getMessage(session, "L8109", false, true, "texte complementaire");
			}
			// If the type is unset, the code stays empty and the question adds no column, though
			// it still takes a number.
			String fqtTypeCode = "";
			try {
				String fqtTypeID = formQuestion.getFqtType();
				fqtTypeCode = dico.getRefCode("FqtType", fqtTypeID);
			} catch (FieldNotInitializedException e) {
				// Do nothing
			}
			if ("LST".equals(fqtTypeCode)) {
				// Each LST question adds a constant column with its link ID under the alias LfqID,
				// so several list questions repeat that alias.
				columns += ",\n'" + lfqID + "' AS \"LfqID\"";
				columns += ",\nrq" + (i) + ".QrsPosition AS " + formatSQLAlias("Q" + i + ": " + questionLabel) + ",\n" + "rq" + (i)
						+ ".QrsMoreText AS " + formatSQLAlias(questionHelp);
				// LEFT OUTER JOIN keeps responses that have no answer to this question, and their
				// columns come out as NULL. Matching on both the response and the link ties each
				// alias to a single question.
				joins += "LEFT OUTER JOIN QuestionResponse rq" + (i) + " ON (rq" + i + ".QrsFrpID = FrpID and rq" + (i) + ".QrsLfqID = "
						+ Utils.formatToSQL(this.context, lfqID) + ") --question liste\n";
			} else if ("REF".equals(fqtTypeCode)) {
				// REF answers expose the chosen reference value ID, and the alias carries a RefID:
				// prefix. A null label ends up as the text null in the alias through string
				// concatenation.
				columns += ",\n" + "rq" + (i) + ".QrsRefValID AS " + formatSQLAlias("RefID:Q" + i + ": " + questionLabel) + ",\n"
						+ "rq" + (i) + ".QrsMoreText AS " + formatSQLAlias(questionHelp);
				joins += "LEFT OUTER JOIN QuestionResponse rq" + (i) + " ON (rq" + (i) + ".QrsFrpID = FrpID and rq" + (i)
						+ ".QrsLfqID = " + Utils.formatToSQL(this.context, lfqID) + ") --question référentiel\n";
			}
			i++;
		}
		// On Oracle these columns are wrapped in to_char, so each COALESCE below combines two
		// character values: the column and its text default.
		final String entcorpName = this.context.isDbOracle() ? "to_char(EntCorpName)" : "EntCorpName";
		final String frmLabel = this.context.isDbOracle() ? "to_char(FrmLabel)" : "FrmLabel";
		final String frpCrDt = this.context.isDbOracle() ? "to_char(FrpCrDt)" : "FrpCrDt";
		final StringBuilder query = new StringBuilder();
		query.append("SELECT FrpID,\nCOALESCE(" + entcorpName + ", 'N/D') AS \""
				+ Utils.getMessage(session, "L8107", false, true, "Etablissement") + "\",\n");
		query.append("PerName,\nCOALESCE(" + frmLabel + ", 'N/D') AS \""
				+ Utils.getMessage(session, "L613C", false, true, "Questionnaire") + "\",\n");
		query.append("COALESCE(" + frpCrDt + ", '01/01/1970') AS \""
				+ Utils.getMessage(session, "L8108", false, true, "Date réponse") + "\"\n");
		// Every question fragment begins with a comma and a newline, so the fragments can follow
		// the date column directly.
		query.append(columns + " \n FROM FormResponse \n");
		query.append("LEFT OUTER JOIN Person ON frpPersonID = PerID\n");
		query.append("LEFT OUTER JOIN Enterprise ON PerEntID = EntID\n");
		query.append("JOIN Form ON FrpFormID = FrmID\n");
		query.append(joins);
		// The only filter is the form ID. Joining Form with a plain JOIN drops responses whose
		// form row is missing.
		query.append("WHERE FrmID = " + Utils.formatToSQL(this.context, frmID));
		final String sqlQuery = query.toString();
		logger.debug("extract Answers query:\n " + sqlQuery);

		return sqlQuery;
	}

	/**
	 * Doubles any embedded double quote and wraps the result in double quotes. Text longer than 30
	 * characters is cut to its first 29: a 40-character alias keeps 29 characters, while a
	 * 30-character alias is kept whole.
	 */
	private String formatSQLAlias(String alias) {
		final String fullAliasIdentifier = Utils.replace(alias, "\"", "\"\"");
		String partialAliasIdentifier = fullAliasIdentifier;
		if (fullAliasIdentifier.length() > 30) {
			partialAliasIdentifier = fullAliasIdentifier.substring(0, 29);
		}
		return "\"" + partialAliasIdentifier + "\"";
	}

	/**
	 * Maps each possible answer key to its label, in insertion order. LST questions use slot
	 * indexes as keys; REF questions use reference value IDs taken from the question's reference
	 * table. Any other type gives an empty map.
	 */
	public LinkedHashMap<String, String> getPossibleAnswersForQuestion(FormQuestionBean qstBean) throws FrontlineException {
		final LinkedHashMap<String, String> posOrRefValAndLabel = new LinkedHashMap<String, String>();
		final DataDictionary dico = this.context.getDataDictionary();
		final String fqtTypeCode = dico.getRefCode("FqtType", qstBean.getFqtType());
		// code == LST
		if ("LST".equals(fqtTypeCode)) {
			// Slots FqtLstAnswer0 through FqtLstAnswer14 are read, which is 15 in all. Empty slots
			// are skipped, so filled slots 0 and 3 give the keys "0" and "3".
			for (int i = 0; i <= 14; i++) {
				String answer = null;
				try {
					answer = (String) qstBean.getProperty("FqtLstAnswer" + i);
				} catch (FieldNotInitializedException fnie) {
					// Do nothing
				} catch (Exception e) {
					logger.error("Error ", e);
				}
				if (!StringUtils.isEmpty(answer)) {
					posOrRefValAndLabel.put(String.valueOf(i), answer);
				}
			}
			// code == REF
		} else if ("REF".equals(fqtTypeCode)) {
			final String refTableID = qstBean.getFqtRefTable();
			final Vector vectEnt = dico.getRefList(this.bean.getSession(), refTableID, "Te1");
			for (int k = 0; k < vectEnt.size(); k++) {
				// Each reference entry is a Vector whose first element is the value ID and whose
				// second element is the label.
				final Vector<String> vectRef = (Vector) vectEnt.elementAt(k);
				final String refID = vectRef.elementAt(0);
				final String refVal = vectRef.elementAt(1);
				posOrRefValAndLabel.put(refID, refVal);
			}
		}
		return posOrRefValAndLabel;
	}

	/**
	 * Counts the stored answers of one question on this form, grouped by answer position for LST
	 * questions or by reference value ID for REF questions. The result maps each value, read as a
	 * string, to its count.
	 */
	public LinkedHashMap<String, Integer> getAnswerForQuestion(FormQuestionBean qstBean) throws FrontlineException {
		final LinkedHashMap<String, Integer> posOrRefValAndCount = new LinkedHashMap<String, Integer>();
		final StringBuffer query = new StringBuffer();
		final String fqtTypeCode = this.context.getDataDictionary().getRefCode("FqtType", qstBean.getFqtType());
		String fieldName = null;

		// code == LST
		if ("LST".equals(fqtTypeCode)) {
			fieldName = "QrsPosition";
			// code == REF
		} else if ("REF".equals(fqtTypeCode)) {
			fieldName = "QrsRefValID";
		}

		query.append("SELECT " + fieldName + ", COUNT(*) FROM QuestionResponse");
		// Joining through LinkFormQuestion narrows the responses to this form and this question
		// without needing the link ID.
		query.append("\nJOIN LinkFormQuestion ON LfqID = QrsLfqID");
		query.append("\nWHERE LfqFormID = " + Utils.formatToSQL(this.context, this.bean.getID()) + " AND LfqFormQuestionID = "
				+ Utils.formatToSQL(this.context, qstBean.getID()));
		query.append("\nGROUP BY ");
		query.append(fieldName);
		FormBaseHelper.logger.debug("query : " + query);

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = this.context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query.toString());
			while (rs.next()) {
				// A NULL answer value becomes a null key, and LinkedHashMap accepts it.
				final String posOrRefValID = rs.getString(1);
				final int count = rs.getInt(2);
				posOrRefValAndCount.put(posOrRefValID, count);
			}
		} catch (Exception ex) {
			FormBaseHelper.logger.error("count Exception ", ex);
		} finally {
			// Each close is in its own try block, so a resource that was never opened, and so is
			// still null, or a failing close does not stop the others from being closed.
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
		return posOrRefValAndCount;
	}

	/**
	 * Remove all responses from database regarding this form instance (please note that data regarding this form instance in PersonEvent
	 * table are also cleared)
	 * 
	 * @return int the number of deleted responses
	 */
	public int removeAllResponses() {
		// The count covers only responses whose two deletes both succeeded. It becomes -1 when the
		// outer query fails, even if some deletes already happened.
		int nbDel = 0;
		Connection conn = null;
		Statement selecteStatement = null;
		ResultSet rs = null;
		try {
			conn = this.context.getConnection();

			selecteStatement = conn.createStatement();
			rs = selecteStatement.executeQuery("select FrpID from FormResponse where FrpFormID = "
					+ Utils.formatToSQL(this.context, this.bean.getFrmID()));

			while (rs.next()) {
				final String frpID = rs.getString("FrpID");
				Statement deleteStatement = null;
				try {
					deleteStatement = conn.createStatement();
					// Answer rows go first, then their FormResponse row, so the parent is deleted
					// only after its answers are gone. A failure on one response is logged and the
					// loop moves on without counting it.
					deleteStatement.executeUpdate("delete from QuestionResponse where QrsFrpID = "
							+ Utils.formatToSQL(this.context, frpID));
					// Closing here and again in finally is harmless, since closing a JDBC
					// statement that is already closed has no effect.
					deleteStatement.close();
					deleteStatement = conn.createStatement();
					deleteStatement.executeUpdate("delete from FormResponse where FrpID = "
							+ Utils.formatToSQL(this.context, frpID));
					deleteStatement.close();
					nbDel++;
				} catch (SQLException sqle) {
					FormBaseHelper.logger.info("Error occurs into deleting statement during all form responses removing, for FrpID = "
							+ frpID, sqle);
				} finally {
					try {
						deleteStatement.close();
					} catch (Exception closeException) {
						// Nothing needed here
					}
				}
			}

			// Clears the response link on every PersonEvent row of the attached event, whoever the
			// person is. If the form has no event, this step is only logged and the delete count
			// is still returned.
			selecteStatement = conn.createStatement();
			try {
				selecteStatement.executeUpdate("update PersonEvent set PvtFrpID = null where PvtEventID = "
						+ Utils.formatToSQL(this.context, this.bean.getFrmEventID()));
			} catch (FieldNotInitializedException fnie1) {
				FormBaseHelper.logger.error("Error occurs during all form responses removing" + fnie1);
			}
		} catch (SQLException sqle) {
			FormBaseHelper.logger.error("Error occurs during all form responses removing" + sqle);
			nbDel = -1;
		} catch (FieldNotInitializedException fnie) {
			// Without a form ID nothing is queried or deleted, so the method returns 0.
			FormBaseHelper.logger.error("Error occurs during all form responses removing, enable to recover FrmID" + fnie);
		} finally {
			try {
				selecteStatement.close();
			} catch (Exception statementCloseException) {
				// Nothing needed here
			}
			try {
				conn.close();
			} catch (Exception connectionCloseException) {
				// Nothing needed here
			}
			try {
				rs.close();
			} catch (Exception resultSetCloseException) {
				// Nothing needed here
			}
		}

		return nbDel;
	}

	/**
	 * Copies the current form and its question links into a new form with the MAKING status
	 * 
	 * @param newLabel
	 * @return the copied FormBean, or null if it could not be created
	 * @throws FieldNotInitializedException
	 */
	public FormBean makeCopy(String newLabel) throws FieldNotInitializedException {
		// Creates and saves a new form record, copies the settings that carry over, and then
		// recreates each question link pointing at the new form. It returns null when the bean
		// cannot be created or the save yields no ID. Failures on single fields or links are
		// logged and skipped.
		final DataDictionary dico = this.context.getDataDictionary();
		FormBean newCopy = null;
		try {
			// The session-based constructor is used whenever the source form has a session;
			// otherwise the helper's context is used.
			if (bean.getSession() != null) {
				newCopy = new FormBean(bean.getSession());
			} else {
				newCopy = new FormBean(context);
			}
		} catch (FrontlineException fe) {
			// newCopy stays null, so the method returns null
			logger.error("makeCopy: error in saving the copied form", fe);
		}

		String frmStatusID = null;
		try {
			frmStatusID = dico.getRefIdByCode("FrmStatus", "MAKING");
		} catch (FrontlineException e) {
			logger.error("Error occurs during FrmStatusID recovering for refval Code MAKING into makeCopy()", e);
		}

		// This is checked after the status lookup, and a failed lookup leaves frmStatusID null, so
		// the copy is then saved with a null status.
		if (newCopy == null) {
			return null;
		}

		int seqNum = Integer.MIN_VALUE;
		newCopy.setFrmSeqNum(seqNum);
		newCopy.setFrmLabel(newLabel);
		// The event link, public URL, participation status and rule, responder and availability
		// dates are cleared, so the copy starts detached and has no open window.
		newCopy.setFrmEventID(null);
		newCopy.setFrmEveStChMode(null);
		newCopy.setFrmPublicURL(null);
		newCopy.setFrmParStatus(null);
		newCopy.setFrmParStatusRule(null);
		newCopy.setFrmStatus(frmStatusID);
		newCopy.setFrmResponderObj(null);
		newCopy.setFrmAvailableFromDt(null);
		newCopy.setFrmAvailableToDt(null);

		try {
			newCopy.setFrmCategory(bean.getFrmCategory());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmDetails(bean.getFrmDetails());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmBasicQuestion0(bean.getFrmBasicQuestion0());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmBasicQuestion1(bean.getFrmBasicQuestion1());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmBasicQuestion2(bean.getFrmBasicQuestion2());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		// The source label is read only here, to build the default label when the given one is
		// blank.
		try {
			// Without a new label, the copy takes the localized prefix plus the source label.
			if (newLabel == null || "".equals(newLabel.trim()))
				newCopy.setFrmLabel(Utils.getMessage(bean.getSession(), "L620B", "Copie de") + " " + bean.getFrmLabel());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmLngID(bean.getFrmLngID());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmIsPublic(bean.isFrmIsPublic());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmTabMode(bean.isFrmTabMode());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmWebConclusion(bean.getFrmWebConclusion());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmWebFooter(bean.getFrmWebFooter());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmWebHeader(bean.getFrmWebHeader());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmWebIntro(bean.getFrmWebIntro());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			newCopy.setFrmWebTermsOfUse(bean.getFrmWebTermsOfUse());
		} catch (FieldNotInitializedException fnie) {
			logger.debug(fnie);
		}

		try {
			// A failed save is only logged. The missing ID below then makes the method return
			// null.
			newCopy.save();
		} catch (Exception ex) {
			logger.error("makeCopy: error in saving the copied form", ex);
		}

		String newID = null;
		try {
			newID = newCopy.getID();
		} catch (FieldNotInitializedException fnie) {
			logger.error("makeCopy: error in getting id", fnie);
		}

		// Without a saved ID, no links are copied.
		if (newID == null) {
			return null;
		}

		// The source links are read in position order. Each new link keeps the question, paragraph
		// and position, but the source LfqID is not reused.
		final String query[][] = new String[][] { { "LfqFormID = " + Utils.formatToSQL(context, bean.getFrmID()) } };
		final String fields[] = new String[] { "LfqID", "LfqFormQuestionID", "LfqPosition", "LfqParagraph" };
		final String orderBy[] = new String[] { "LfqPosition" };
		Vector list = null;
		try {
			list = LinkFormQuestionBean.listSummary(context, fields, query, orderBy);
		} catch (Exception e) {
			logger.error("makeCopy: error listSummary", e);
		}
		if ((list != null) && (list.size() > 0)) {
			for (int i = 0; i < list.size(); i++) {
				final Hashtable row = (Hashtable) list.elementAt(i);
				final String lfqFormQuestionID = (String) row.get("LfqFormQuestionID");
				final String lfqParagraph = (String) row.get("LfqParagraph");
				final Integer lfqPosition = (Integer) row.get("LfqPosition");

				LinkFormQuestionBean newLfq = null;
				try {
					newLfq = new LinkFormQuestionBean(context);
				} catch (FrontlineException fe) {
					logger.error("makeCopy: problem in updating linkformquestionbean", fe);
				}

				if (newLfq != null) {
					newLfq.setLfqFormID(newID);
					newLfq.setLfqFormQuestionID(lfqFormQuestionID);
					newLfq.setLfqParagraph(lfqParagraph);
					// When the source position is null, the new link's position is left unset
					// instead of being given 0.
					if (lfqPosition != null) {
						newLfq.setLfqPosition((int) lfqPosition);
					}

					try {
						newLfq.save();
					} catch (Exception e) {
						logger.error("makeCopy: problem in duplicating linkformquestionbean", e);
					}

				}
			}
		}
		// The copy is returned even if some link saves failed.
		return newCopy;
	}

	/**
	 * A form whose status is CLOSED is never available. Otherwise the current time must lie
	 * strictly inside whichever bounds are set. With from 10:00 and to 12:00, 11:00 is available,
	 * but 10:00 and 12:00 are not. Fields that cannot be read count as null, so a form with none
	 * of them set is available.
	 */
	public boolean isAvailable() {
		boolean available = true;
		Date frmAvailableToDt = null;
		Date frmAvailableFromDt = null;
		String frmStatus = null;

		try {
			frmAvailableToDt = bean.getFrmAvailableToDt();
		} catch (FieldNotInitializedException fnie) {
			logger.error("Error occurs during recovering FrmAvailableToDt: " + fnie);
		}

		try {
			frmAvailableFromDt = bean.getFrmAvailableFromDt();
		} catch (FieldNotInitializedException fnie) {
			logger.error("Error occurs during recovering FrmAvailableFromDt: " + fnie);
		}

		try {
			frmStatus = bean.getFrmStatus();
		} catch (FieldNotInitializedException fnie) {
			logger.error("Error occurs during recovering FrmStatus: " + fnie);
		}

		Date currentDate = new Date();
		String statusID = null;
		try {
			statusID = context.getDataDictionary().getRefIdByCode("FrmStatus", "CLOSED");
		} catch (FrontlineException e) {
			logger.error("Error occurs during getting ref id by code for FrmStatus/CLOSED: " + e);
		}
		// If the CLOSED lookup failed, statusID is null, equals returns false, and only the dates
		// decide.
		if (frmStatus != null && frmStatus.equals(statusID)) {
			available = false;
		} else if ((frmAvailableFromDt == null) && (frmAvailableToDt == null)) {
			available = true;
		} else if (frmAvailableFromDt == null) {
			if (currentDate.compareTo(frmAvailableToDt) < 0) {
				available = true;
			} else {
				available = false;
			}
		} else if (frmAvailableToDt == null) {
			if (currentDate.compareTo(frmAvailableFromDt) > 0) {
				available = true;
			} else {
				available = false;
			}
		} else if ((currentDate.compareTo(frmAvailableFromDt) > 0) && (currentDate.compareTo(frmAvailableToDt) < 0)) {
			available = true;
		} else {
			available = false;
		}

		return available;
	}

	/**
	 * Links the person's PersonEvent row for the form's event to the given response, creating the
	 * row if there is none. The participation status is copied only under the AUTO rule, and then
	 * the row is saved.
	 */
	public void markPersonEventAsAnswerer(String perID, String frpID) throws FrontlineException {
		// -----------------------------------------------------------------------
		//
		// mark the PEVT table
		//
		// -----------------------------------------------------------------------
		String evtID = getBean().getFrmEventID();
		String[][] queryPvt = { { "PvtPersonID = " + Utils.formatToSQL(context, perID),
				"PvtEventID = " + Utils.formatToSQL(context, evtID) } };
		Vector listPvt = PersonEventBean.list(context, queryPvt);
		PersonEventBean updPvt;
		// When several rows match, only the first one is updated.
		if ((listPvt != null) && (listPvt.size() > 0)) {
			updPvt = (PersonEventBean) listPvt.elementAt(0);
		} else {
			updPvt = new PersonEventBean(context);
			updPvt.setPvtPersonID(perID);
			updPvt.setPvtEventID(evtID);
		}
		updPvt.setPvtFrpID(frpID);

		final String formid = getBean().getFrmID();

		// we only set the new parstatus if the status rule is AUTO
		try {
			// If the rule or the status cannot be read, the failure is logged and the row is saved
			// without a status change.
			if (context.getDataDictionary().getRefIdByCode("FrmEveStChMode", "AUTO").equals(getBean().getFrmParStatusRule())) {
				updPvt.setPvtParStatus(getBean().getFrmParStatus());
			}
		} catch (FieldNotInitializedException fnie) {
			logger.error("markPersonEventAsAnswerer: cannot set the status to the personevent from form ["
					+ formid + "]", fnie);
		}

		try {
			updPvt.save();
		} catch (AccessDeniedException ade) {
			logger.error("markPersonEventAsAnswerer: Cannot save PersonEvent from form answer because of right access",
					ade);
			// Access denial is logged and rethrown wrapped in a FrontlineException; other failures
			// of save propagate unchanged.
			throw new FrontlineException("Cannot save PersonEvent from form answer because of right access", ade);
		}
	}

}
