package com.miriro.frontline;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanEventMessage;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanTask;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanTaskFactory;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanTaskPublisher;
import com.miriro.frontline.wall.WallEvent;
import com.miriro.frontline.wall.manager.WallPublisher;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class BasicBean.<br>
 * Base class for all Beans objects.
 */
public abstract class BasicBean implements Serializable, Cloneable {

    /** Logger. */
    private static final Log logger = LogFactory.getLog(BasicBean.class);

    protected String SQL_TABLE_NAME;

    protected transient HttpSession session = null;

    protected transient FlContext context;

    private transient Traceability trackingSystem;


    /**
     * Save large field content
     *
     * @param fldSQL
     *            SQL technical name of large text field
     * @param value
     *            String to save as large field content
     * @throws FrontlineException
     */
    protected void saveLargeTextField(String fldSQL, String value) throws FrontlineException {

        // Empty strings are rejected as well as null, so this method can neither clear a large
        // field nor write an empty one.
        if ((StringUtils.isEmpty(fldSQL)) || (StringUtils.isEmpty(value))) {
            throw new FrontlineException("Values/fields cannot be null");
        }

        // The ID column is the table radical plus "ID"; a radical "Act" gives the column "ActID".
        String sqlID = context.getDataDictionary().getTable("sql", SQL_TABLE_NAME).getObjRadical();
        String fldIDSQL = sqlID + "ID";
        String fldIDVal = Utils.formatToSQL(context, this.getID());

        if (context.isDbOracle()) {

            // The Oracle path runs in a fixed order. It sets an empty CLOB so the row has a
            // locator, locks the row with FOR UPDATE to get a writable locator, writes the text
            // into it, then stores that locator back.
            String reqEmptyClob = "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = EMPTY_CLOB() where " + fldIDSQL + " = " + fldIDVal;
            String reqLock = "SELECT " + fldSQL + " from " + SQL_TABLE_NAME + " where " + fldIDSQL + " = " + fldIDVal + " FOR UPDATE";
            String reqUpdateClob = "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = ? where " + fldIDSQL + " = " + fldIDVal;

            Connection con = null;
            Statement stmt = null;

            try {
                // Auto-commit is turned off before the first update so the emptying, the row lock
                // and the write share one transaction, committed after the final update.
                con = context.getConnection();
                // inits empty clob
                con.setAutoCommit(false);
                stmt = con.createStatement();
                int nb = stmt.executeUpdate(reqEmptyClob);
                stmt.close();
                // Only an update touching exactly one row leads to the lock and write. Turning
                // auto-commit back on afterwards commits whatever is pending, as JDBC requires.
                if (nb == 1) {
                    // locks record
                    stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery(reqLock);
                    if (rs.next()) {
                        PreparedStatement pstmt = null;
                        try {
                            Object oracleClob = rs.getClob(1);
                            // putString is looked up by reflection on the driver's CLOB object, so
                            // this class needs no compile-time reference to the driver's CLOB
                            // type.
                            Class[] params = { long.class, String.class };
                            try {
                                @SuppressWarnings("unused")
                                Class classClass = oracleClob.getClass();
                                Method putString = oracleClob.getClass().getMethod("putString", params);
                                Object[] paramValues = new Object[2];
                                // JDBC CLOB positions start at 1, so the text is written from the
                                // first character.
                                paramValues[0] = new Long(1);
                                paramValues[1] = value;
                                Integer integer = (Integer) putString.invoke(oracleClob, paramValues);
                            } catch (NoSuchMethodException e) {
                                logger.warn(e);
                            }
                            pstmt = con.prepareStatement(reqUpdateClob);
                            pstmt.setClob(1, (Clob) oracleClob);
                            pstmt.executeUpdate();
                            con.commit();
                        } catch (IllegalAccessException e) {
                            logger.warn("Exception saving large text field", e);
                        } catch (InvocationTargetException e) {
                            logger.warn("Exception saving large text field", e);
                        } finally {
                            try {
                                pstmt.close();
                            } catch (Exception e) {
                                logger.warn(e);
                            }
                        }
                    }
                    try {
                        rs.close();
                    } catch (Exception e) {
                        // nothing to do
                    }
                }
                con.setAutoCommit(true);
            } catch (Throwable t) {
                logger.warn("Exception updating large text field", t);
            } finally {
                try {
                    // This runs after failures too, so the connection is always closed with
                    // auto-commit switched back on.
                    con.setAutoCommit(true);
                } catch (SQLException e1) {
                    // nothing to do
                }
                try {
                    stmt.close();
                } catch (Exception e) {
                    // nothing to do
                }
                try {
                    con.close();
                } catch (Exception e) {
                    // nothing to do
                }
            }

        } else { // other databases

            Connection cx = null;
            PreparedStatement pstmt = null;
            try {
                cx = context.getConnection();
                String updSQL = "UPDATE " + SQL_TABLE_NAME + " SET " + fldSQL + " = ? WHERE " + fldIDSQL + " = " + fldIDVal;
                // Only parameter 1 is marked for the unicode formatting, matching the single
                // placeholder in updSQL.
                pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, updSQL, new int[] { 1 }));
                pstmt.setString(1, value);
                pstmt.executeUpdate();
            } catch (Throwable ex) {
                logger.warn("Exception updating large text field", ex);
            } finally {
                try {
                    pstmt.close();
                } catch (Exception e) {
                    // nothing to do
                }
                try {
                    cx.close();
                } catch (Exception e) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so the copy shares the context, the session and any mutable
        // field values with this bean.
        return super.clone();
    }

    /**
     * Publish current BEAN on Socket normal event. Without a session and with a tracking system, publishes with
     * the actor who last modified the bean, when known.
     *
     * @param event
     *            event type.
     * @throws FrontlineException
     */
    public void publish(WallEvent event) throws FrontlineException {
        try {
            WallPublisher publisher = getContext().getWallManager().getPublisher(event, getSqlTableName());
            if (publisher != null) {
                // With a session, or without a tracking system, the bean is published without an
                // actor. Otherwise the last modifier's ID is passed, unless it is null or empty.
                if ((session != null) || (trackingSystem == null)) {
                    publisher.publish(this);
                } else {
                    String actorID = getModID();
                    if (actorID == null || "".equals(actorID)) {
                        publisher.publish(this);
                    } else {
                        publisher.publish(this, actorID);
                    }
                }
                logger.info("Publish " + event + " " + SQL_TABLE_NAME);
            }

        } catch (FrontlineException e) {
            logger.info("Impossible Publishing " + event + " " + SQL_TABLE_NAME);
        }
    }

    /**
     * Is current value of given field different from the value loaded when getByID
     *
     * @param f
     *            field SQL Name
     * @return true or false
     */
    public boolean isNewValue(String f) throws FieldNotInitializedException, FrontlineException {
        return isDifferentValue(f, getLoadedProperty(f));

    }

    /**
     * Is current value of given field different form a given value
     *
     * @param f
     *            field SQL Name
     * @param oldValue
     *            previous value
     * @return true or false
     */
    public boolean isDifferentValue(String f, Object oldValue) throws FieldNotInitializedException, FrontlineException {
        Object prop = null;
        Object loadedprop = null;
        try {
            prop = getProperty(f);
            logger.debug("valeur actuelle : " + prop);
        } catch (FieldNotInitializedException e) {
            logger.debug("pas de valeur actuelle : ");
            loadedprop = oldValue;
            logger.debug("valeur précédente : " + loadedprop);
            if (loadedprop != null) {
                return true;
            } else {
                return false;
            }
        }

        loadedprop = oldValue;
        logger.debug("valeur précédente : " + loadedprop);

        return !prop.equals(loadedprop);
    }

    /* Checks the partitions of this object against the rights of the actor in session */
    public boolean partitioningAuthorization() throws FrontlineException {

        // Without a session there is no actor to check, so access is always granted.
        if (getSession() == null) {
            return true;
        }

        Boolean fPartitioningAuthorized = null;

        // Override partitioning method if specified in extension class.
        try {
            // The extension class name is the CustomPackage parameter, a dot, the table name and
            // "BeanExtension". For example, "x.custom" with table "Act" gives
            // "x.custom.ActBeanExtension"; with no parameter, no package prefix is used.
            String customPackage = context.getContextParameter("CustomPackage");
            Class customProcessClass = Class.forName(
                    (customPackage == null ? "" : customPackage + ".") + SQL_TABLE_NAME + "BeanExtension");
            // getMethod matches parameter types exactly, so the extension must declare this bean's
            // runtime class as its parameter.
            Class[] parameters = { getClass() };
            Method setPartitionForCreationMethod = customProcessClass.getMethod("partitioningAuthorization",
                    parameters);
            // A non-null Boolean result from the extension decides outright; a null result or any
            // failure falls back to the default check.
            fPartitioningAuthorized = (Boolean) setPartitionForCreationMethod.invoke(customProcessClass, this);
        } catch (java.lang.NoSuchMethodException nse) {
            logger.debug("no partitioning for class");
        } catch (java.lang.ClassNotFoundException cnf) {
            logger.debug("no partitioning for class");
        } catch (Exception e) {
            logger.error("Exception occured for partitioning bean extension call", e);
        }
        if (fPartitioningAuthorized != null) {
            return fPartitioningAuthorized;
        }

        // The effective actor takes precedence over actorID; a session with neither is an error.
        String actID = (String) session.getAttribute("effectiveActorID");

        if (actID == null) {
            actID = (String) session.getAttribute("actorID");
            if (actID == null) {
                throw new FrontlineException("there is not an actor ID in session");
            }
        }

        // par défaut on vérifie qu'au moins 1 des partitions est autorisée

        ActorBean actor = null;
        // An AccessDeniedException leaves actor null, and that null actor is still handed to
        // ActorHelper.
        try {
            actor = new ActorBean(actID, context);
        } catch (AccessDeniedException e) {
            // souci dans la session
        }
        // ETAPE 1 : on récupère le lien objet/partition et les partitions de l'objet
        String partitionField = null;
        Vector partitionIDs = null;
        try {
            // An uninitialized partition field leaves partitionIDs null for the check below. Any
            // other exception denies access.
            partitionField = getPartitionField();
            partitionIDs = (Vector) getProperty(partitionField);
            logger.debug("Cet objet " + SQL_TABLE_NAME + " possède un champ lié à l'objet Partition => il est soumis à un cloisonnement");
        } catch (FieldNotInitializedException p) {
            // le champ est vide
        } catch (FrontlineException f) {
            return false;
        } catch (Exception e) {
            logger.error(e);
            return false;
        }
        // ETAPE 2 : on vérifie par rapport au utilisateur connecté si les
        // partitions correspondent
        ActorHelper helperActor = new ActorHelper(actor);

        return helperActor.hasEditPartitionRight(partitionIDs);

    }


    /**
     * Helper Method for publishing an MessagingBeanTask in queue.
     *
     * @param messagingTask
     *            MessagingBeanTask to publish
     * @throws FrontlineException
     */
    private void publish(MessagingBeanTask messagingTask) throws FrontlineException {
        // Failures are logged, not rethrown, so a task that cannot be queued does not interrupt
        // the caller.
        try {
            MessagingBeanTaskPublisher messagingTaskPublisher = getContext().getMessagingServerManager()
                    .getMessagingTaskPublisher();

            if (messagingTaskPublisher != null) {
                MessagingBeanEventMessage messagingTaskEventMessage = new MessagingBeanEventMessage(messagingTask, context);
                messagingTaskPublisher.publish(messagingTaskEventMessage);

                logger.info("Publish " + messagingTask.toString());
            }
        } catch (FrontlineException fe) {
            logger.error("[FrontlineException when getting publishing" + messagingTask.toString() + "] " + fe.getClass().getName() + " : " + fe.getMessage());
            logger.error("STACK TRACE", fe);
        }
    }

    /**
     * Publish current BEAN on the messaging queue using an MessagingBeanTask factory instantiated with the given
     * parameters.
     *
     * @param eventOfOperation
     *            String operation event type
     * @param otherInformations
     *            HashMap[String key, Object value]? for other informations passed to the task.
     * @throws FrontlineException
     */
    public void publish(String eventOfOperation, HashMap<?, ?> otherInformations) throws FrontlineException {
        try {
            MessagingBeanTaskPublisher messagingTaskPublisher = getContext().getMessagingServerManager()
                    .getMessagingTaskPublisher();

            // The task is built before the publisher is checked, so the factory runs even when no
            // publisher exists. Any exception it throws is logged and swallowed below.
            MessagingBeanTask messagingTask = MessagingBeanTaskFactory.getInstance(eventOfOperation, this,
                    otherInformations);

            if (messagingTaskPublisher != null) {
                MessagingBeanEventMessage messagingTaskEventMessage = new MessagingBeanEventMessage(messagingTask, context);
                messagingTaskPublisher.publish(messagingTaskEventMessage);

                logger.info("Publish " + messagingTask.toString());
            }
        } catch (FrontlineException fe) {
            logger.error("[FrontlineException when getting publishing] " + fe.getClass().getName() + " : " + fe.getMessage());
            logger.error("STACK TRACE", fe);
        } catch (Exception e) {
            logger.error("[FrontlineException when getting publishing] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
        }
    }

    /**
     * Publish the given object on the messaging queue using an MessagingBeanTask factory instantiated with the given
     * parameters.
     *
     * @param eventOfOperation
     *            String operation event type
     * @param eventOfObject
     *            String SQLNAME
     * @param eventOfObjectUID
     *            String SQLNAME_ID
     * @param otherInformations
     *            HashMap[String key, Object value]? for other informations.
     * @throws FrontlineException
     */
    public void publish(String eventOfOperation, String eventOfObject, String eventOfObjectUID,
            HashMap<?, ?> otherInformations) throws FrontlineException {
        try {
            MessagingBeanTaskPublisher messagingTaskPublisher = getContext().getMessagingServerManager()
                    .getMessagingTaskPublisher();

            MessagingBeanTask messagingTask = MessagingBeanTaskFactory.getInstance(eventOfOperation, eventOfObject,
                    eventOfObjectUID);

            if (messagingTaskPublisher != null) {
                MessagingBeanEventMessage messagingTaskEventMessage = new MessagingBeanEventMessage(messagingTask, context);
                messagingTaskPublisher.publish(messagingTaskEventMessage);

                logger.info("Publish " + messagingTask.toString());
            }
        } catch (FrontlineException fe) {
            logger.error("[FrontlineException when getting publishing] " + fe.getClass().getName() + " : " + fe.getMessage());
            logger.error("STACK TRACE", fe);
        } catch (Exception e) {
            logger.error("[FrontlineException when getting publishing] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
        }
    }
}
