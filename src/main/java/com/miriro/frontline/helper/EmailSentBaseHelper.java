/*
 * Keeps EmailSent rows, and the mail or fax status columns on Person, Silhouette and Journalist
 * rows, in step with delivery outcomes. Updates arrive directly or as a JSON array fetched from a
 * hub service client, which updateAddressAndStatus reads entry by entry and passes to
 * updateEmailSentStatusAndObjectAddress. That method finds the matching EmailSent rows, rewrites
 * their status and bounce details, then uses the data dictionary to pick the contact column that
 * holds the status and updates the owning record. Fax updates take the same two steps through
 * updateEmailSentStatusAndObjectFax and updateObjectStatus. Each update opens its own connection
 * from the context, closes it in a finally block, and logs SQL failures rather than throwing them.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailSentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.getaddressandstatus.GetAddressAndStatusServiceClient;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All shown behaviour is static; the constructor only hands the bean to BasicHelper and no method
 * here reads it.
 */
public class EmailSentBaseHelper extends BasicHelper<EMailSentBean> {

    protected static final Log logger = LogFactory.getLog(EmailSentBaseHelper.class);

    /*
     * an enumeration of the email status constants stored in EmailSent table
     */
    public static enum MAILSENDING_STATUS {
        /**
         * Values as stored in EmsStatus: SENT_OK is -1 and the codes skip from 5 to 21, so
         * ordinal() cannot stand in for getEmsStatus().
         */
        SENT_OK(-1), MAIL_OPENED(0), SOFTBOUNCED(1), SPAM(2), HARDBOUNCED(3), ADDRESSERROR(4), OTHERERROR(5), UNSUBSCRIBE(
                21);

        private int emsStatus;

        private MAILSENDING_STATUS(int s) {
            this.emsStatus = s;
        }

        public int getEmsStatus() {
            return this.emsStatus;
        }
    }

    public EmailSentBaseHelper(EMailSentBean emailSent) {
        super(emailSent);
    }

    /**
     * Update the status of an EmailSent.
     *
     * @param emsEmlID
     *            Mailing ID (field EmsEmlID of the entries to update).
     * @param objID
     *            Person ID (field EmsPerID of the entries to update).
     * @return the email field of the first matching EmailSent entry, or null
     */
    public static String updateEmailSentStatusAndReturnEmailField(FlContext context, String emsEmlID, String objID)
            throws SyntaxException, FrontlineException, AccessDeniedException {
        Vector<Hashtable> values = new Vector<>();
        String emlField = null;

        // Reads the ID and the email field of the entries for this mailing and person before their
        // status changes, so the field is captured whatever the update does.
        values = EMailSentBean.listSummary(context, new String[] { "EmsID", "EmsEmailField" }, new String[][] { {
                "EmsEmlID = " + Utils.formatToSQL(context, emsEmlID),
                "EmsPerID = " + Utils.formatToSQL(context, objID) } });

        Hashtable field;
        String emsID;

        // With several matches only the first row's field is returned; with none, null is returned
        // but the status update below still runs.
        if (values.size() > 0) {
            field = values.get(0);
            emsID = (String) field.get("EmsID");

            emlField = (String) field.get("EmsEmailField");
        }

        // Always passes "P" so the update filters on EmsPerID, the same person column used in the
        // lookup above.
        updateEmailSentStatus(context, emsEmlID, objID, "P");

        return emlField;
    }

    /**
     * Update the status of an EmailSent.
     *
     * @param emsEmlID
     *            Mailing ID (field EmsEmlID of the entries to update).
     * @param objID
     *            Object ID (PerID or SilID).
     * @param objtype
     *            "P" for a person ID, anything else for a silhouette ID
     */
    public static void updateEmailSentStatus(FlContext context, String emsEmlID, String objID, String objtype) {
        PreparedStatement stmt = null;
        Connection cx = null;
        Date date = new Date();
        String query = null;
        try {
            cx = context.getConnection();
            // Only the exact string "P" selects EmsPerID; null or any other value filters on
            // EmsSilID instead.
            if ("P".equals(objtype)) {
                // Writes EmsStatus 0, the MAIL_OPENED code in MAILSENDING_STATUS, and stamps
                // EmsUpd with the current time.
                query = new String("UPDATE EmailSent SET EmsStatus = 0, EmsUpd = " + Utils.formatToSQL(context, date)
                        + " where EmsEmlID =" + Utils.formatToSQL(context, emsEmlID)
                        + " AND EmsPerID = " + Utils.formatToSQL(context, objID));
            } else {
                query = new String("UPDATE EmailSent SET EmsStatus = 0, EmsUpd = " + Utils.formatToSQL(context, date)
                        + " where EmsEmlID =" + Utils.formatToSQL(context, emsEmlID)
                        + " AND EmsSilID = " + Utils.formatToSQL(context, objID));
            }

            stmt = cx.prepareStatement(query);
            stmt.executeUpdate();
        } catch (SQLException e) {
            // SQL errors are logged with the full query and swallowed; the caller gets no signal
            // that nothing was updated.
            logger.error("Update EmailSent failed for query [" + query + "] :" + e.getMessage());
        } finally {
            // Each close has its own catch, so a failure closing the statement still lets the
            // connection close.
            try {
                stmt.close();
            } catch (Exception ex) {
            }
            try {
                cx.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Update the status of an EmailSent entries and Journalist/People/Silhouette adress status A EmailSent entry has a field EmsEmailField which stores the
     * field in which the email address was selected. This status is stored on Journalist or Silhouette or Person (depends on entry EmsPerID, EmsSilID and EmsJouID).
     *
     * @param status
     *            New status.
     * @param emlID
     *            Mailing ID (field EmsEmlID of the entries to update).
     * @param addr
     *            Address (field EmsEmail of the entries to update).
     */
    public static int updateEmailSentStatusAndObjectAddress(FlContext context, Integer status, String emlID,
            String addr) {
        // Delegates with a null bounce reason code and null extra info, so EmsBounceAddInfo is
        // written from null and the reason column is added only if the dictionary lookup on a null
        // code succeeds.
        return updateEmailSentStatusAndObjectAddress(context, status, emlID, addr, null, null);
    }

    /**
     * Update the status of an EmailSent entries and Journalist/People/Silhouette adress status A EmailSent entry has a field EmsEmailField which stores the
     * field in which the email address was selected. This status is stored on Journalist or Silhouette or Person (depends on entry EmsPerID, EmsSilID and EmsJouID).
     *
     * @param status
     *            New status.
     * @param emlID
     *            Mailing ID (field EmsEmlID of the entries to update).
     * @param addr
     *            Address (field EmsEmail of the entries to update).
     */
    public static int updateEmailSentStatusAndObjectAddress(FlContext context, Integer status, String emlID,
            String addr, String remBounceStatus, String remBounceAddInfo) {
        Connection cx = null;
        Statement stmt = null;
        // The three owner IDs and the email field are read so the contact update below can choose
        // its table and column for each row.
        String[] fields = new String[] { "EmsID", "EmsPerID", "EmsSilID", "EmsJouID", "EmsEmailField" };
        // Rows are matched on mailing ID and the address exactly as given, while the contact
        // update later compares both sides lowercased.
        String[][] query = new String[][] { { "EmsEmlID = " + Utils.formatToSQL(context, emlID),
                "EmsEmail = " + Utils.formatToSQL(context, addr) } };

        // Ordering by EmsID makes the rows process in a stable order across runs.
        String[] orderBy = new String[] { "EmsID" };

        Vector list = null;
        try {
            list = EMailSentBean.listSummary(context, fields, query, orderBy);
        } catch (FrontlineException fe) {
            logger.error("Error retrieving EMailSentBeans", fe);
            // A failed lookup becomes an empty list, so the method returns 0 and updates nothing.
            list = new Vector<>();
        }

        // The result counts selected EmailSent rows, taken before any update runs, not rows
        // actually changed.
        int nbOfRecsSelected = list.size();

        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Hashtable row = (Hashtable) iter.next();
            String emsID = (String) row.get("EmsID");

            // -----------------------------------------------------
            // Update EMailSent
            try {
                // Each row gets a fresh connection, closed in the finally below before the contact
                // update takes another.
                cx = context.getConnection();
                DataDictionary dico = context.getDataDictionary();
                stmt = cx.createStatement();

                StringBuilder queryUpdate = new StringBuilder();
                queryUpdate.append("UPDATE\n");
                queryUpdate.append("\t").append("EMailSent").append("\n");
                queryUpdate.append("SET\n");
                queryUpdate.append("\t").append("EmsStatus").append(" = ")
                        .append(Utils.formatToSQL(context, status)).append(",\n");
                // EmsBounceAddInfo is always written, so a null remBounceAddInfo replaces any
                // earlier value with whatever formatToSQL produces for null.
                queryUpdate.append("\t").append("EmsBounceAddInfo").append(" = ")
                        .append(Utils.formatToSQL(context, remBounceAddInfo));
                // The reason column is appended only when the dictionary resolves the code; a
                // FrontlineException leaves it out and the rest of the update still runs.
                try {
                    String bounceReasonID = dico.getRefIdByCode("EmsBounceReasons", remBounceStatus);
                    queryUpdate.append(",\n").append("\t").append("EmsBounceReasons")
                            .append(" = ").append(Utils.formatToSQL(context, bounceReasonID));
                } catch (FrontlineException e) {
                }
                queryUpdate.append("\n").append("WHERE\n");
                queryUpdate.append("\t").append("EmsID").append(" = ")
                        .append(Utils.formatToSQL(context, emsID)).append("\n");

                logger.debug("Query to update Emailsent: " + queryUpdate.toString());

                stmt.executeUpdate(queryUpdate.toString());
            } catch (Throwable ex) {
                logger.error("Updating Emailsent record failed", ex);
            } finally {
                try {
                    stmt.close();
                    // Reset to null so the contact update and the next row start without
                    // references to objects already closed.
                    stmt = null;
                } catch (Exception ex) {
                }
                try {
                    cx.close();
                    cx = null;
                } catch (Exception ex) {
                }
            }

            // -----------------------------------------------------
            // Update Per|Sil|Jou MailStatus
            // Retrieve email field from email sent

            String mailField = (String) row.get("EmsEmailField");
            // Stays empty when no dictionary mapping is found, which selects the per-type default
            // column further down.
            String mailStatusField = "";

            String perID = (String) row.get("EmsPerID");
            String silID = (String) row.get("EmsSilID");
            String jouID = (String) row.get("EmsJouID");

            String sql = new String();

            // With no email field recorded, both lookups are skipped and the default status column
            // applies.
            if (!Utils.isEmpty(mailField)) {
                // update per/sil/jou field
                DataDictionary dico = context.getDataDictionary();
                String refID = null;
                try {
                    // Finds the Pem entry whose Te1 matches the uppercased field name and then
                    // reads its Te2 display value as the status column, so a field stored in
                    // lowercase still matches an uppercase Te1 code.
                    refID = dico.getRefIdByCode("Pem", "Te1", mailField.toUpperCase());
                } catch (FrontlineException e) {
                    // error : the e-mail field does not exist
                }
                try {
                    // Objects.toString turns a null display value into an empty string, which
                    // triggers the fallback column below.
                    mailStatusField = java.util.Objects.toString(dico.getRefDisp("Pem", "Te2", refID), "");
                } catch (FrontlineException e) {
                    // error : no associated status field was found
                }
            }
            // Person wins over silhouette and silhouette over journalist; a row carrying more than
            // one ID updates only the first non-null type.
            if (perID != null) {
                logger.debug("c'est une personne :: " + perID);
                if ("".equals(mailStatusField)) {
                    mailStatusField = "PerMailStatus";
                }
                // The contact row changes only if the column named by mailField still equals addr
                // ignoring case, so a contact whose address changed after sending keeps its old
                // status.
                sql = "UPDATE Person SET " + mailStatusField + " = "
                        + Utils.formatToSQL(context, status) + " WHERE PerID = "
                        + Utils.formatToSQL(context, perID) + " AND LOWER(" + mailField + ") = "
                        + Utils.formatToSQL(context, addr.toLowerCase());
            } else if (silID != null) {
                logger.debug("c'est une silhouette :: " + silID);
                if ("".equals(mailStatusField)) {
                    mailStatusField = "SilMailStatus";
                }
                sql = "UPDATE Silhouette SET " + mailStatusField + " = "
                        + Utils.formatToSQL(context, status) + " WHERE SilID = "
                        + Utils.formatToSQL(context, silID) + " AND LOWER(" + mailField + ") = "
                        + Utils.formatToSQL(context, addr.toLowerCase());
            } else if (jouID != null) {
                logger.debug("c'est un journaliste :: " + jouID);
                if ("".equals(mailStatusField)) {
                    mailStatusField = "JouMailStatus";
                }
                sql = "UPDATE Journalist SET " + mailStatusField + " = "
                        + Utils.formatToSQL(context, status) + " WHERE JouID = "
                        + Utils.formatToSQL(context, jouID) + " AND LOWER(" + mailField + ") = "
                        + Utils.formatToSQL(context, addr.toLowerCase());
            }

            // Runs on its own connection, apart from the EmailSent update, so one write can
            // succeed while the other fails.
            try {
                // Update PerMailStatus|SilMailStatus|JouMailStatus to the new status
                logger.debug("Running update SQL: " + sql);

                cx = context.getConnection();
                stmt = cx.createStatement();

                stmt.executeUpdate(sql);
            } catch (SQLException e) {
                logger.error("Error updating jou/per/sil", e);
            } finally {
                try {
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                }
                try {
                    cx.close();
                    cx = null;
                } catch (Exception ex) {
                }
            }
        }
        return nbOfRecsSelected;
    }

    /**
     * Update the status of an EmailSent entry and Journalist/People/Silhouette fax status A EmailSent entry has a field EmsEmailField which stores the field in
     * which the fax was selected. This status is stored on Journalist or Silhouette or Person (depends on entry EmsPerID, EmsSilID and EmsJouID).
     *
     * @param status
     *            New status.
     * @param emsID
     *            the ID of emailsent
     * @param information
     *            additional bounce information stored on the EmailSent entry
     */
    public static int updateEmailSentStatusAndObjectFax(FlContext context, String status, String emsID,
            String information) {
        Connection cx = null;
        Statement stmt = null;
        // Stays 0 when the lookup finds nothing or the EmailSent update fails; otherwise it holds
        // the count from executeUpdate.
        int nbUpdated = 0;

        String[] fields = new String[] { "EmsPerID", "EmsSilID", "EmsJouID", "EmsEmailField", "EmsEmail" };
        // EmsID picks out a single entry, so only the first row of the result is used.
        String[][] query = new String[][] { { "EmsID = " + Utils.formatToSQL(context, emsID) } };

        // Starts empty so a failed lookup leaves size 0 and the method returns 0 without running
        // either update.
        Vector list = new Vector<>();
        try {
            list = EMailSentBean.listSummary(context, fields, query);
        } catch (FrontlineException fe) {
            logger.error("Error retrieving EMailSentBeans", fe);
        }

        if (list.size() > 0) {
            Hashtable row = (Hashtable) list.elementAt(0);

            // -----------------------------------------------------
            // Update EMailSent
            try {
                cx = context.getConnection();
                stmt = cx.createStatement();

                StringBuilder queryUpdate = new StringBuilder();
                // Unlike the address path, no bounce reason column is written and the status is a
                // string formatted as given.
                queryUpdate.append("UPDATE EMailSent SET ").append("EmsStatus").append(" = ")
                        .append(Utils.formatToSQL(context, status));
                queryUpdate.append(" , ").append("EmsBounceAddInfo").append(" = ")
                        .append(Utils.formatToSQL(context, information));
                queryUpdate.append(" WHERE ").append("EmsID").append(" = ")
                        .append(Utils.formatToSQL(context, emsID));

                logger.debug("Query to update Emailsent: " + queryUpdate.toString());

                nbUpdated = stmt.executeUpdate(queryUpdate.toString());
            } catch (Throwable ex) {
                logger.error("Updating Emailsent record failed", ex);
            } finally {
                try {
                    stmt.close();
                    stmt = null;
                } catch (Exception ex) {
                }
                try {
                    cx.close();
                    cx = null;
                } catch (Exception ex) {
                }
            }

            // -----------------------------------------------------
            // Update Per|Sil|Jou FaxStatus
            String perID = (String) row.get("EmsPerID");
            String silID = (String) row.get("EmsSilID");
            String jouID = (String) row.get("EmsJouID");
            String emsEmail = (String) row.get("EmsEmail");
            String mailField = (String) row.get("EmsEmailField");

            // The contact update runs even when the EmailSent update failed, matching the contact
            // on the same recorded address and field.
            updateObjectStatus(context, perID, silID, jouID, emsEmail, mailField, status);
        }
        return nbUpdated;
    }

    /**
     * Update the status of object status
     *
     * @param objID
     */
    public static void updateObjectStatus(FlContext context, String objType, String objID, String emsEmail,
            String mailField, String status) {
        // objType picks the table and objID the row, with all three per-type IDs null.
        updateObjectStatus(context, objType, objID, null, null, null, emsEmail, mailField, status);
    }

    /**
     * Update the status of object status
     *
     * @param perID
     */
    public static void updateObjectStatus(FlContext context, String perID, String silID, String jouID, String emsEmail,
            String mailField, String status) {
        // The per-type IDs pick the table and row, with no objType or objID.
        updateObjectStatus(context, null, null, perID, silID, jouID, emsEmail, mailField, status);
    }

    /**
     * Update the status of object status
     *
     * @param objID
     */
    public static void updateObjectStatus(FlContext context, String objType, String objID, String perID, String silID,
            String jouID, String emsEmail, String mailField, String status) {
        Connection cx = null;
        Statement stmt = null;

        String sql = new String();
        String faxStatusField = "";
        // Both dictionary lookups share one try, so a failed code lookup skips the display lookup
        // and is logged as an error, leaving the default column.
        if (!Utils.isEmpty(mailField)) {
            // update per/sil/jou field
            DataDictionary dico = context.getDataDictionary();
            String refID = null;
            try {
                refID = dico.getRefIdByCode("Pem", "Te1", mailField.toUpperCase());
                faxStatusField = java.util.Objects.toString(dico.getRefDisp("Pem", "Te2", refID), "");
            } catch (FrontlineException e) {
                logger.error("ERROR when getting status field", e);
            }
        }
        // Either the objType name or a non-null per-type ID selects the table, person first; the
        // WHERE uses that ID when set and objID otherwise, so objType "Silhouette" with objID 12
        // and null IDs targets the Silhouette row whose SilID is 12.
        if ("Person".equals(objType) || perID != null) {
            logger.debug("c'est une personne :: " + perID);
            if ("".equals(faxStatusField)) {
                faxStatusField = "PerFaxStatus";
            }
            // The address match here is exact with no lowercasing, unlike the mail status update.
            sql = "UPDATE Person SET " + faxStatusField + " = " + Utils.formatToSQL(context, status) + " WHERE PerID = "
                    + Utils.formatToSQL(context, perID == null ? objID : perID) + " AND "
                    + mailField + " = " + Utils.formatToSQL(context, emsEmail);
        } else if ("Silhouette".equals(objType) || silID != null) {
            logger.debug("c'est une silhouette :: " + silID);
            if ("".equals(faxStatusField)) {
                faxStatusField = "SilFaxStatus";
            }
            sql = "UPDATE Silhouette SET " + faxStatusField + " = " + Utils.formatToSQL(context, status) + " WHERE SilID = "
                    + Utils.formatToSQL(context, silID == null ? objID : silID)
                    + " AND " + mailField + " = " + Utils.formatToSQL(context, emsEmail);
        } else if ("Journalist".equals(objType) || jouID != null) {
            logger.debug("c'est un journaliste :: " + jouID);
            if ("".equals(faxStatusField)) {
                faxStatusField = "JouFaxStatus";
            }
            sql = "UPDATE Journalist SET " + faxStatusField + " = " + Utils.formatToSQL(context,
                    status) + " WHERE JouID = "
                    + Utils.formatToSQL(context, jouID == null ? objID : jouID) + " AND " + mailField + " = "
                    + Utils.formatToSQL(context, emsEmail);
        }

        try {
            // Update PerFaxStatus|SilFaxStatus|JouFaxStatus to the new status
            logger.debug("Running update SQL: " + sql);

            cx = context.getConnection();
            stmt = cx.createStatement();

            // The count is only logged; callers get no result from this method.
            int nb = stmt.executeUpdate(sql);
            logger.debug("updated entries : " + nb);
        } catch (SQLException e) {
            logger.error("Error updating jou/per/sil", e);
        } finally {
            try {
                stmt.close();
                stmt = null;
            } catch (Exception ex) {
            }
            try {
                cx.close();
                cx = null;
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Import status and address of sent emails from the Hub
     *
     * @param context
     * @return the json string retrieved from the hub, or null if it could not be retrieved
     */
    public static String importAdrAndStatusFromHub(FlContext context) {

        String json = null;
        try {
            // The client is fetched by the name GetAddressAndStatus from the context's service
            // manager and initialized before getParameters is called.
            GetAddressAndStatusServiceClient getAddressAndStatusServiceClient = (GetAddressAndStatusServiceClient) context
                    .getServiceManager().getServiceClient("GetAddressAndStatus");
            getAddressAndStatusServiceClient.initialize();
            json = getAddressAndStatusServiceClient.getParameters();

        } catch (Exception e) {
            // Any failure, including a missing client or one of another type failing the cast, is
            // logged and leaves json null.
            logger.error("ERROR HUB Based ADDRESS AND STATUS GETTING : ", e);
        }
        logger.debug("La chaine json r\u00e9cup\u00e9r\u00e9e depuis le hub est : " + json);
        return json;

    }

    /*
     * Update status and address according to what was retrieved from the Hub
     *
     */
    public static void updateAddressAndStatus(FlContext context) {
        String jsonTab = importAdrAndStatusFromHub(context);

        // A null payload from a failed hub call means nothing is updated.
        if (jsonTab != null) {
            JSONArray jsonResponse;
            try {
                // The payload must be a JSON array of objects; a non-array string or a non-object
                // element raises JSONException and stops all remaining entries.
                jsonResponse = new JSONArray(jsonTab);

                for (int i = 0; i < jsonResponse.length(); i++) {
                    JSONObject obj = jsonResponse.getJSONObject(i);

                    Integer status = null;
                    try {
                        // Each key is read in its own try, so a missing key leaves that value null
                        // and is logged without skipping the rest of the entry.
                        status = obj.getInt("s");
                    } catch (Exception e) {
                        logger.error("Exception when getting status from json string : ", e);
                    }
                    String address = null;
                    try {
                        address = obj.getString("a");
                    } catch (Exception e) {
                        logger.error("Exception when getting address from json string : ", e);
                    }
                    String massEmailingID = null;
                    try {
                        massEmailingID = obj.getString("m");
                    } catch (Exception e) {
                        logger.error("Exception when getting massEmailingID from json string : ", e);
                    }
                    String remBounceStatus = null;
                    try {
                        remBounceStatus = obj.getString("bs");
                    } catch (Exception e) {
                        logger.error("Exception when getting remBounceStatus from json string : ", e);
                    }
                    String remBounceAddInfo = null;
                    try {
                        remBounceAddInfo = obj.getString("bi");
                    } catch (Exception e) {
                        logger.error("Exception when getting remBounceAddInfo from json string : ", e);
                    }

                    logger.debug("==> status : " + status + " ==> address : " + address + " ==> massEmailingID : "
                            + massEmailingID + " ==> remBounceStatus : " + remBounceStatus + " ==> remBounceAddInfo : "
                            + remBounceAddInfo + "\n");

                    // Status, address and mailing ID are required, the bounce values are not: an
                    // entry with s, a and m but no bs or bi is applied with null bounce values,
                    // while one without a is skipped.
                    if (status != null && !Utils.isNullEmptyString(address)
                            && !Utils.isNullEmptyString(massEmailingID)) {
                        updateEmailSentStatusAndObjectAddress(context, status, massEmailingID, address, remBounceStatus,
                                remBounceAddInfo);
                    }

                }
            } catch (JSONException e) {
                logger.error("Exception when getting values from json string", e);
            }

        }

    }

    /**
     * Return the EMailSentID when one email has been sent to that email
     *
     */
    public static String getEmailSentID(FlContext context, String eml, String email) {

        String emsID = null;
        String[] fields = new String[] { "EmsID" };
        String[][] query = { { "EmsEmlID = " + Utils.formatToSQL(context, eml),
                "EmsEmail = " + Utils.formatToSQL(context, email) } };
        // Newest creation date first, so when a mailing went to the same address more than once
        // the latest EmsID is returned.
        String[] orderBy = new String[] { "EmsCrDt DESC" };
        Vector list = new Vector<>();
        try {
            list = EMailSentBean.listSummary(context, fields, query, orderBy);
        } catch (FrontlineException fe) {
            logger.error("Error retrieving EMailSentBeans", fe);
        }
        // With no match the method returns null; with several, the first row (the newest) is used
        // and the extra rows only logged.
        if (list.size() >= 1) {
            if (list.size() > 1) {
                logger.debug("EmailSentBasHelper.getEmailSentID() : there are many EMailSentBean");
            }
            Hashtable row = (Hashtable) list.elementAt(0);
            emsID = (String) row.get("EmsID");
        }
        return emsID;
    }

    /**
     * Return the EMailSentID when one email has been sent to that email and the silhouette
     *
     */
    public static String getEmailSentIDForSilhouette(FlContext context, String eml, String sil, String email) {

        String emsID = null;
        String[] fields = new String[] { "EmsID" };
        // Same lookup as getEmailSentID, narrowed to one silhouette.
        String[][] query = { { "EmsEmlID = " + Utils.formatToSQL(context, eml),
                "EmsEmail = " + Utils.formatToSQL(context, email),
                "EmsSilID = " + Utils.formatToSQL(context, sil) } };
        String[] orderBy = new String[] { "EmsCrDt DESC" };
        Vector list = new Vector<>();
        try {
            list = EMailSentBean.listSummary(context, fields, query, orderBy);
        } catch (FrontlineException fe) {
            logger.error("Error retrieving EMailSentBeans", fe);
        }
        if (list.size() >= 1) {
            if (list.size() > 1) {
                logger.debug("EmailSentBasHelper.getEmailSentID() : there are many EMailSentBean");
            }
            Hashtable row = (Hashtable) list.elementAt(0);
            emsID = (String) row.get("EmsID");
        }
        return emsID;
    }

    /**
     * Return the string that textualises the regarded email sent status
     *
     * @param emsstatus
     *            the status of the regarded email
     * @return the string associated to this status
     * @throws FrontlineException
     */
    public static String getEmsStatus(HttpSession httpSession, FlContext context, int emsstatus)
            throws FrontlineException {
        String result = "";
        DataDictionary dico = context.getDataDictionary();

        // Builds the code by prefixing ST to the number, so status 3 looks up ST3 in Ste and
        // SENT_OK gives ST-1, then returns that entry's Te1 display for the session; lookup
        // failures propagate as FrontlineException.
        String id = dico.getRefIdByCode("Ste", "Code", "ST" + emsstatus);
        result = (String) dico.getRefDisp(httpSession, "Ste", "Te1", id);
        return result;
    }
}
