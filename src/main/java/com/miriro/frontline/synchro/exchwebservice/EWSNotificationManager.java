package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Notification manager starting the EWS notifications for the actors synchronized with Exchange web services
 *
 */
public class EWSNotificationManager {

    private static final Log logger = LogFactory.getLog(EWSNotificationManager.class);

    protected boolean isReady = false;

    FlContext context = null;

	private EWSNotificationManager() {

	}

	private static EWSNotificationManager _ewsNM = null;

	/**
	 * Lazy, unsynchronized singleton. The context is applied only on the first call, and contexts
	 * passed later are ignored.
	 */
	public static EWSNotificationManager getEWSNotificationManager(
			FlContext context) {
		if (_ewsNM == null) {
			_ewsNM = new EWSNotificationManager();
			_ewsNM.setContext(context);
		}
		return _ewsNM;
	}



	/**
	 * This will start all notifications indefinetly, in asynch way ( so that
	 * the running process can go on )
	 *
	 */
	public void startup() {
		// Passing null selects every actor synchronized through Exchange web services.
		getEWSNotificationManager(context).startup(null);
	}

	/**
	 * This will start all notifications indefinetly, in asynch way ( so that
	 * the running process can go on )
	 *
	 */
	public void restartEWSNotification() {
		// isReady is cleared before the restart, so isReady() reports false until it is set again.
		isReady = false;
		getEWSNotificationManager(context).startup(null);
	}

	/**
	 * This will start all notifications indefinetly, in asynch way ( so that
	 * the running process can go on )
	 *
	 */
	public void startup(Vector actors) {
		if (this.context == null) {
			logger.error("No FlContext defined. Cannot continue");
			return;
		}
		DataDictionary dico = context.getDataDictionary();
		// Without given actors, all actors synchronized with Exchange web services are used
		if (actors == null || actors.size() == 0) {
			try {
				String refID = dico.getRefIdByCode("ActSyncType", "EXCHWS");
				String[] keys = { "ActID", "ActMail", "ActSyncModel" };
				String[][] query = {new String[] {
						"ActSyncModel <> null",
						"ActSyncType = "
								+ Utils.formatToSQL(context, refID) } };
				actors = ActorBean.listSummary(context, keys, query,new String[]{"ActSyncModel ASC"});
			} catch (Exception e) {
				actors = new Vector();
			}
		}
		// A new thread is started on every call, and this method returns without waiting for it.
		EWSNotificationStartupThread ewsNST = new EWSNotificationStartupThread();
		ewsNST.setContext(context);
		ewsNST.setActors(actors);
		ewsNST.start();

	}

    public boolean isReady() {
        return isReady;
    }

    public void setContext(FlContext context) {
        this.context = context;
    }


    public void updateExternNotificationLastTriggeredDate (String exnID, Date newDate) {
        Connection conn = null;
        Statement stmt = null;

        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ExternalNotification SET ExnLastTriggered = ");
        sql.append(Utils.formatToSQL(context, newDate));
        sql.append(" WHERE ExnID = " + Utils.formatToSQL(context, exnID));
        // Failures are swallowed, so a failed update leaves ExnLastTriggered unchanged with no
        // trace.
        try {
            conn = context.getConnection();
            stmt = conn.createStatement();
            stmt.execute(sql.toString());
        } catch (Exception e) {
            // Errors are ignored
        } finally {
            // stmt or conn may still be null if opening failed. The resulting exception is caught
            // and ignored.
            try {
                stmt.close();
            } catch (Exception e) {
            }

            try {
                conn.close();
            } catch (Exception e) {
            }
        }
    }
}
