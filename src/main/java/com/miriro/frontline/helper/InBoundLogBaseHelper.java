package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Basic helper class for InBoundLog purposes.
 */
public class InBoundLogBaseHelper extends BasicHelper<InBoundLogBean> {
    
    /** Logger for this class and subclasses. */
    private static final Log logger = LogFactory.getLog(InBoundLogBaseHelper.class);

    /** The log is a visit level log. */
    public static final int TRACKURL = 1;

    /** The log is a subscription level log. */
    public static final int SUBSCRIBE = 11;

    /** The log is an unsubscription level log. */
    public static final int UNSUBSCRIBE = 21;

    /** The log is a NoMail level log. */
    public static final int NOMAIL = 31;

    /** The log is an arrival level log. */
    public static final int OPENMAIL = 41;

    /**
     * Constructs a helper on an InBoundLog.
     * @param inboundlog a bean containing a InboundLog.
     */
    public InBoundLogBaseHelper(InBoundLogBean inboundlog) {
        super(inboundlog);
    }

    /**
     * Purges log entries older than the given number of days.
     * @param context execution context
     * @param nDays number of days of log entries to keep.
     * @exception FrontlineException
     */
    public static void purge(FlContext context, long nDays)
            throws FrontlineException {
        // The cutoff is now minus nDays whole days in milliseconds; e.g. nDays = 30 goes back 30 ×
        // 86,400,000 = 2,592,000,000 ms. Zero purges everything older than now; a negative value
        // moves the cutoff into the future.
        long toMillis = System.currentTimeMillis() - nDays * 24L * 60L * 60L
                * 1000L;
        purge(context, new Date(toMillis));
    }

    /** Purge log entries older than date
     * @param context execution context
     * @param toDate date. All entries older than toDate are purged.
     * @exception FrontlineException
     */
    public static void purge(FlContext context, Date toDate)
            throws FrontlineException {

        if (toDate == null) {
            throw new FrontlineException(
                    "[InBoundLogBean.purge()] no date specified");
        }

        Connection cx = null;
        Statement stmt = null;
        try {
            cx = context.getFlDataSource().getConnection();
            stmt = cx.createStatement();
            // Strictly older entries only: an entry dated exactly toDate is kept.
            stmt.executeUpdate("DELETE FROM InBoundLog "
                    + "WHERE IblDate < " + Utils.formatToSQL(context, toDate));
        } catch (Exception ex) {
            // Any failure, including getting the connection, is rethrown as a FrontlineException
            // carrying only the original class name and message.
            throw new FrontlineException("[InBoundLogBean.purge()] "
                    + ex.getClass().getName() + " : " + ex.getMessage());
        } finally {
            // Each close is guarded on its own, so a failed or null statement still lets the
            // connection be closed.
            try {
                stmt.close();
            } catch (Exception ex) {
            };
            try {
                cx.close();
            } catch (Exception ex) {
            };
        }
    }
    
    /**
     * Updates an InboundLog.
     * @param type the type of the visitor
     * @param objID the visitor's ID
     * @throws FrontlineException
     */
    public void updateInBoundLogBean(String type, String objID)
            throws FrontlineException {
        
        bean.setIblTyvID(Utils.getTableID(context, type));
        bean.setIblVisitorID(objID);
        // The visitor ID is always set; the per-type ID only for Person or Silhouette, and other
        // types leave both untouched.
        if ("Person".equals(type)) {
            bean.setIblPerID(objID);
        } else if("Silhouette".equals(type)) {
            bean.setIblSilID(objID);
        } 
    }
}
