package com.miriro.frontline;

import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.synchro.SynchronizableContact;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Person record persisted column by column in saveStandards. Numeric fields use MIN_VALUE
 * sentinels and object fields use null to mean "no value".
 */
public class PersonBean extends BasicBean
        implements FrontlineLoadable, GenericPerson, SynchronizableContact, GeoLocalizable {
    private static final Log logger = LogFactory.getLog(PersonBean.class);

    private String perID = null;
    private String perCivID = null;
    private String perFstName = null;
    private String perName = null;
    private String perEntID = null;
    private String perTitle = null;
    private String perDepID = null;
    private String perFctID = null;
    private String perPhone = null;
    private String perFax = null;
    private String perMobile = null;
    private String perMail = null;
    private String perRleID = null;
    private String perLocID = null;
    private String perRemarks = null;
    private String perLogin = null;
    private String perPwd = null;
    private String perCookie = null;
    private String perCtyID = null;
    private String perToken = null;
    private String perImpID = null;
    private String perPoeID = null;
    private String perService = null;
    private String perExternalID = null;
    // synchro add-on
    private String perExtIdChecksum = null;
    // End synchro add-on
    private String perCounselor = null;
    private String perAd1 = null;
    private String perAd2 = null;
    private String perAd3 = null;
    private String perZip = null;
    private String perCity = null;
    private String perCtrID = null;
    private boolean perPersonalAddressDefault = false;
    private boolean perBlackList = false;
    private boolean perDoubloon = false;
    private String perScoringX = null;
    private String perScoringY = null;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. Here it marks an
     * unset value, and saveStandards writes SQL null for it. Negative and zero values are real
     * data and are written as they are.
     */
    private float perMktPressure = Float.MIN_VALUE;
    /**
     * Integer.MIN_VALUE marks an unset int. saveStandards writes null for it, while 0 is written
     * as "0".
     */
    private int perDeltaMktPress = Integer.MIN_VALUE;
    private float perPRP = Float.MIN_VALUE;
    private Date perDDC = null;

    private String perMatchCode = null;

    private int perMbm = Integer.MIN_VALUE;
    private int perMbs = Integer.MIN_VALUE;
    private float perMtInvest = Float.MIN_VALUE;
    private int perDeltaInvest = Integer.MIN_VALUE;

    private String perTzoID = null;

    private String perAddressStatus = null;

    private String perLngPrinc = null;

    private int perMailStatus = Integer.MIN_VALUE;
    private int perFaxStatus = Integer.MIN_VALUE;
    private int perMobileStatus = Integer.MIN_VALUE;
    private String perFld1 = null;
    private String perFld2 = null;
    private String perFld3 = null;

    private String perFld4 = null;

    private String perFld5 = null;

    private String perFld6 = null;

    private String perFld7 = null;

    private String perFld8 = null;

    private String perFld9 = null;
    private String perFld10 = null;
    private String perFctParentID = null;
    private int perFctOrder = Integer.MIN_VALUE;
    private Date perFctEntryDt = null;

    private Date perFctExitDt = null;

    private boolean perFctIsActive = false;

    private String perFctAddressType = null;

    private String perFctSiteType = null;

    private float perLa = Float.MIN_VALUE;

    private float perLo = Float.MIN_VALUE;

    private String perGeoCodeStatusID = null;

    private String perMobileCreationStateID = null;

    @Override
    protected void preDelete() throws FrontlineException {
        // Defaults to false, so a missing or unreadable parameter means integrity is handled in
        // code.
        boolean isDbmsEnforced = false;
        try {
            String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
            isDbmsEnforced = "true".equalsIgnoreCase(integrityParam); // $NON-NLS-1$
        } catch (FrontlineException e) {
            // ignore
        }
        // Stays null when the parameter cannot be read.
        String dbVendor = null;
        try {
            dbVendor = context.getContextParameter("DatabaseVendor");
        } catch (FrontlineException e) {
            // ignore
        }
        HttpSession session = getSession();
        if (session != null) {
            // La référence de l'acteur doit être calculée
            session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
        }
        Connection con = null;
        Statement stmt = null;
        try {
            // References are tested in code only when integrity is not enforced by the database at
            // level 1. If the parameter is missing or unreadable, isDbmsEnforced stays false and
            // the checks always run. The same applies when the vendor is null, provided
            // isSupportedDbmsIntegrity rejects that vendor.
            if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, 1)) {
                // Test references
                if (hasOpportunities()) {
                    // This exception is thrown inside the try, so the catch below rewraps it.
                    // Callers see "preDelete() failed. ...FrontlineException. Message is :"
                    // followed by this text.
                    throw new FrontlineException(getClass().getName() + ".preDelete(). " + "Could not delete person "
                            + perName + " (" + perID + ") because " + "there are still opportunities attached to it");
                }
                if (hasSolicitations()) {
                    throw new FrontlineException(getClass().getName() + ".preDelete(). " + "Could not delete person "
                            + perName + " (" + perID + ") because " + "there are still solicitations attached to it");
                }
            }
            con = context.getConnection();
            stmt = con.createStatement();
            // Auto-commit is off so that all the dependent-row deletes commit or roll back as one
            // unit. If one of them fails, none of the others stay deleted.
            con.setAutoCommit(false);
            // ScriptResponse rows are always removed here, whatever the integrity setting. Only
            // the block below depends on level 2.
            String delQuery = "DELETE FROM ScriptResponse WHERE SrpPersonID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
            stmt.executeUpdate(delQuery);
            // The other dependent tables are cleared by hand only when the database does not
            // cascade them at level 2.
            if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, 2)) {
                delQuery = "DELETE FROM Correspondent WHERE CorPerID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
                delQuery = "DELETE FROM FormResponse WHERE FrpPersonID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
                delQuery = "DELETE FROM PersonEvent WHERE PvtPersonID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
                delQuery = "DELETE FROM PersonHistory WHERE PehPerID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
                delQuery = "DELETE FROM PopulationEntry WHERE PpePerID = " + Utils.formatToSQL(context, perID); //$NON-NLS-1$
                stmt.executeUpdate(delQuery);
            }
            // The commit happens before the function lookup. If the lookup throws, the catch still
            // runs, but the rollback has nothing left to undo and the deletes stay committed.
            con.commit();
            // si la personne supprimée est la fonction parente, on récupère les fonctions restantes
            if ((perFctParentID != null) && perID.equals(perFctParentID)) {
                // session may be null here, and it is passed on as is.
                Vector<?> listFunctions = MultifunctionHelper.getFunctionsIDsByParentID(session, context, perID, true);
                // on stocke la liste de fonctions à mettre à jour
                putExternalData("listFunctions", listFunctions); //$NON-NLS-1$
            }
        } catch (Exception e) {
            try {
                // con is null when the failure happened before getConnection returned, for example
                // in the reference checks. The resulting NullPointerException is caught and logged
                // as a failed rollback.
                con.rollback();
                logger.debug("PersonBean.preDelete() - Rollback succeeded"); // $NON-NLS-1$
            } catch (Exception e2) {
                // Logs the original exception e, not the rollback failure e2.
                logger.error("PersonBean.preDelete() - Rollback failed: " + e.toString()); // $NON-NLS-1$
            }
            throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + e.getClass().getName() //$NON-NLS-1$
                    + ". Message is :" + e.getMessage() + ". Connection did rollback (if applicable)."); //$NON-NLS-1$ //$NON-NLS-2$
        } finally {
            // Cleanly reset connection status
            try {
                con.setAutoCommit(true);
            } catch (Exception e) {
                // ignore
            }
            try {
                stmt.close();
            } catch (Exception e) {
                // ignore
            }
            try {
                con.close();
            } catch (Exception e) {
                // ignore
            }
            // The actor attribute set before the deletes is removed on success and on failure
            // alike, so it never outlives this call.
            if (session != null) {
                session.removeAttribute("effectiveActorID"); //$NON-NLS-1$
            }
        }
        // on stocke l'id supprimé
        putExternalData("deletedPerID", perID); //$NON-NLS-1$
    }

    /**
     * Nothing to prepare before loading.
     */
    @Override
    protected void preLoad() throws FrontlineException {
    }

    @Override
    protected void preSave() throws FrontlineException {
        // synchro add-on
        try {
            // The checksum is recomputed from the external ID on every save. If the computation
            // fails, the error is only logged and the save goes on with whatever checksum the bean
            // already held.
            setPerExtIdChecksum(Utils.getChecksum(perExternalID));
        } catch (Exception e) {
            logger.error("Error in Person.preSave, exception is : " + e.getClass().getName() + " - " + e.getMessage()); //$NON-NLS-1$
        }
        if (ContextHelper.hasMultifunction(context)) {
            // A non-null firstPass means the snapshot was already taken on an earlier pass through
            // preSave. On later passes, mode and the old individual field values are left as
            // stored.
            Integer firstPass = (Integer) getExternalData("firstPass"); //$NON-NLS-1$
            // On ne stocke les individual fields qu'au premier passage dans le preSave
            if (null == firstPass) {
                MultifunctionHelper multifonctionHelper = new MultifunctionHelper(this);
                // Mode 0: no parent and no ID, so this is a new single-function person. If an ID
                // is present but the parent is empty, none of the branches match and no mode is
                // stored.
                if (Utils.isEmpty(perFctParentID) && Utils.isEmpty(perID)) {
                    // Mode monofonction
                    putExternalData("mode", 0); //$NON-NLS-1$
                } else if (!Utils.isEmpty(perFctParentID) && Utils.isEmpty(perID)) {
                    // En création (donc multifonction), on va utiliser les individual fields de la fonction parente
                    putExternalData("mode", 1); //$NON-NLS-1$
                    // les données IndividualFields de la fonction parente en cas de création d'une nouvelle fonction
                    HashMap<String, Object> idfValues = multifonctionHelper.getIndividualFieldsValuesParentFunction();
                    putExternalData("oldIndividualFieldsValues", idfValues); //$NON-NLS-1$
                } else if (!Utils.isEmpty(perFctParentID) && !Utils.isEmpty(perID)) {
                    // En modification multifonction, on récupère les individual fields associés à la fonction que l'on
                    // modifie
                    putExternalData("mode", 2); //$NON-NLS-1$
                    HashMap<String, Object> idfValues = multifonctionHelper.getOldIndividualFieldsValues();
                    putExternalData("oldIndividualFieldsValues", idfValues); //$NON-NLS-1$
                }
            }
        } else {
            // Without multifunction, a new person (null ID) is created active. On update the flag
            // is left untouched, so an inactive person stays inactive.
            if (perID == null) {
                /*
                 * En version monofonction, le compte de la personne est actif à la création
                 */
                 // Ne pas changer la valeur en modification
                 setPerFctIsActive(Boolean.TRUE);
            }
        }
    }

    /**
     * Appends to two parallel vectors, so every column name must be followed by exactly one value.
     * Dropping or doubling a value shifts every later column onto the wrong data. Values are
     * ready-made SQL text: strings and dates go through formatToSQL, numbers through
     * String.valueOf, booleans become "1" or "0", and an unset field becomes the unquoted literal
     * null.
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        getContext().getDataDictionary();
        columnNames.addElement("PerRemarks"); //$NON-NLS-1$
        if (perRemarks == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perRemarks));
        }
        columnNames.addElement("PerLngPrinc"); //$NON-NLS-1$
        if (perLngPrinc == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perLngPrinc));
        }
        columnNames.addElement("PerLogin"); //$NON-NLS-1$
        if (perLogin == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perLogin));
        }
        columnNames.addElement("PerPwd"); //$NON-NLS-1$
        if (perPwd == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perPwd));
        }
        // The name is added exactly as written. The other names here start with "Per".
        columnNames.addElement("perMatchCode"); //$NON-NLS-1$
        if (perMatchCode == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perMatchCode));
        }
        columnNames.addElement("PerTzoID"); //$NON-NLS-1$
        if (perTzoID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perTzoID));
        }
        columnNames.addElement("PerCookie"); //$NON-NLS-1$
        if (perCookie == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCookie));
        }
        columnNames.addElement("PerToken"); //$NON-NLS-1$
        if (perToken == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perToken));
        }
        columnNames.addElement("PerMbm"); //$NON-NLS-1$
        if (perMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMbm));
        }
        columnNames.addElement("PerMbs"); //$NON-NLS-1$
        if (perMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMbs));
        }
        columnNames.addElement("PerImpID"); //$NON-NLS-1$
        if (perImpID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perImpID));
        }
        columnNames.addElement("PerDepID"); //$NON-NLS-1$
        if (perDepID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perDepID));
        }
        columnNames.addElement("PerPhone"); //$NON-NLS-1$
        if (perPhone == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perPhone));
        }
        columnNames.addElement("PerFax"); //$NON-NLS-1$
        if (perFax == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFax));
        }
        columnNames.addElement("PerMobile"); //$NON-NLS-1$
        if (perMobile == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perMobile));
        }
        columnNames.addElement("PerMail"); //$NON-NLS-1$
        if (perMail == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perMail));
        }
        columnNames.addElement("PerRleID"); //$NON-NLS-1$
        if (perRleID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perRleID));
        }
        columnNames.addElement("PerLocID"); //$NON-NLS-1$
        if (perLocID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perLocID));
        }
        columnNames.addElement("PerCtyID"); //$NON-NLS-1$
        if (perCtyID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCtyID));
        }
        columnNames.addElement("PerCivID"); //$NON-NLS-1$
        if (perCivID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCivID));
        }
        columnNames.addElement("PerName"); //$NON-NLS-1$
        if (perName == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perName));
        }
        columnNames.addElement("PerFstName"); //$NON-NLS-1$
        if (perFstName == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFstName));
        }
        columnNames.addElement("PerEntID"); //$NON-NLS-1$
        if (perEntID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perEntID));
        }
        columnNames.addElement("PerFctID"); //$NON-NLS-1$
        if (perFctID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctID));
        }
        columnNames.addElement("PerTitle"); //$NON-NLS-1$
        if (perTitle == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perTitle));
        }
        columnNames.addElement("PerPoeID"); //$NON-NLS-1$
        if (perPoeID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perPoeID));
        }
        columnNames.addElement("PerService"); //$NON-NLS-1$
        if (perService == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perService));
        }
        columnNames.addElement("PerExternalID"); //$NON-NLS-1$
        if (perExternalID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perExternalID));
        }
        // synchro add-on
        columnNames.addElement("PerExtIdChecksum"); //$NON-NLS-1$
        // Written from the checksum computed in preSave, which must run first for this column to
        // match perExternalID.
        if (perExtIdChecksum == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perExtIdChecksum));
        }
        // End synchro add-on
        columnNames.addElement("PerCounselor"); //$NON-NLS-1$
        if (perCounselor == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCounselor));
        }
        columnNames.addElement("PerAddressStatus"); //$NON-NLS-1$
        if (perAddressStatus == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perAddressStatus));
        }
        columnNames.addElement("PerAd1"); //$NON-NLS-1$
        if (perAd1 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perAd1));
        }
        columnNames.addElement("PerAd2"); //$NON-NLS-1$
        if (perAd2 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perAd2));
        }
        columnNames.addElement("PerAd3"); //$NON-NLS-1$
        if (perAd3 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perAd3));
        }
        columnNames.addElement("PerZip"); //$NON-NLS-1$
        if (perZip == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perZip));
        }
        columnNames.addElement("PerCity"); //$NON-NLS-1$
        if (perCity == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCity));
        }
        columnNames.addElement("PerCtrID"); //$NON-NLS-1$
        if (perCtrID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perCtrID));
        }
        columnNames.addElement("PerPersonalAddressDefault"); //$NON-NLS-1$
        // Booleans are always written, never null, so false is stored as "0".
        columnValues.addElement(perPersonalAddressDefault ? "1" : "0"); //$NON-NLS-1$
        columnNames.addElement("PerBlackList"); //$NON-NLS-1$
        columnValues.addElement(perBlackList ? "1" : "0"); //$NON-NLS-1$
        columnNames.addElement("PerDoubloon"); //$NON-NLS-1$
        columnValues.addElement(perDoubloon ? "1" : "0"); //$NON-NLS-1$
        columnNames.addElement("PerScoringX"); //$NON-NLS-1$
        if (perScoringX == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perScoringX));
        }
        columnNames.addElement("PerScoringY"); //$NON-NLS-1$
        if (perScoringY == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perScoringY));
        }
        columnNames.addElement("PerMktPressure"); //$NON-NLS-1$
        // Example: 12.5f is written as "12.5". Very large or very small values come out in
        // exponent form, such as "1.0E10".
        if (perMktPressure == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMktPressure));
        }
        columnNames.addElement("PerDeltaMktPress"); //$NON-NLS-1$
        if (perDeltaMktPress == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perDeltaMktPress));
        }
        columnNames.addElement("PerPRP"); //$NON-NLS-1$
        if (perPRP == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perPRP));
        }
        columnNames.addElement("PerDDC"); //$NON-NLS-1$
        if (perDDC == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perDDC));
        }

        columnNames.addElement("PerMtInvest"); //$NON-NLS-1$
        if (perMtInvest == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMtInvest));
        }

        columnNames.addElement("PerDeltaInvest"); //$NON-NLS-1$
        if (perDeltaInvest == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perDeltaInvest));
        }

        columnNames.addElement("PerMailStatus"); //$NON-NLS-1$
        if (perMailStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMailStatus));
        }

        columnNames.addElement("PerFaxStatus"); //$NON-NLS-1$
        if (perFaxStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perFaxStatus));
        }

        columnNames.addElement("PerMobileStatus"); //$NON-NLS-1$
        if (perMobileStatus == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perMobileStatus));
        }
        columnNames.addElement("PerFld1"); //$NON-NLS-1$
        if (perFld1 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld1));
        }
        columnNames.addElement("PerFld2"); //$NON-NLS-1$
        if (perFld2 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld2));
        }
        columnNames.addElement("PerFld3"); //$NON-NLS-1$
        if (perFld3 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld3));
        }

        columnNames.addElement("PerFld4"); //$NON-NLS-1$
        if (perFld4 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld4));
        }
        columnNames.addElement("PerFld5"); //$NON-NLS-1$

        if (perFld5 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld5));
        }

        columnNames.addElement("PerFld6"); //$NON-NLS-1$

        if (perFld6 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld6));
        }

        columnNames.addElement("PerFld7"); //$NON-NLS-1$

        if (perFld7 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld7));
        }
        columnNames.addElement("PerFld8"); //$NON-NLS-1$

        if (perFld8 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld8));
        }
        columnNames.addElement("PerFld9"); //$NON-NLS-1$
        if (perFld9 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld9));
        }


           columnNames.addElement("PerFld10"); //$NON-NLS-1$
        if (perFld10 == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFld10));
        }


        columnNames.addElement("PerFctParentID"); //$NON-NLS-1$
        if (perFctParentID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctParentID));
        }
        columnNames.addElement("PerFctAddressType"); //$NON-NLS-1$
        if (perFctAddressType == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctAddressType));
        }

        columnNames.addElement("PerFctSiteType"); //$NON-NLS-1$
        if (perFctSiteType == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctSiteType));
        }

        columnNames.addElement("PerFctOrder"); //$NON-NLS-1$
        if (perFctOrder == Integer.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perFctOrder));
        }
        columnNames.addElement("PerFctEntryDt"); //$NON-NLS-1$
        if (perFctEntryDt == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctEntryDt));
        }
        columnNames.addElement("PerFctExitDt"); //$NON-NLS-1$
        if (perFctExitDt == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perFctExitDt));
        }

        columnNames.addElement("PerFctIsActive"); //$NON-NLS-1$
        // Always written. For a new person without multifunction, preSave has already set this to
        // true.
        columnValues.addElement(perFctIsActive ? "1" : "0"); //$NON-NLS-1$

        // Coordinates of 0.0 are written as "0.0". Only the Float.MIN_VALUE sentinel gives null,
        // so a missing coordinate must keep the sentinel.
        columnNames.addElement("PerLa"); //$NON-NLS-1$
        if (perLa == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perLa));
        }
        columnNames.addElement("PerLo"); //$NON-NLS-1$
        if (perLo == Float.MIN_VALUE) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(String.valueOf(perLo));
        }
        columnNames.addElement("PerGeoCodeStatusID"); //$NON-NLS-1$
        if (perGeoCodeStatusID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perGeoCodeStatusID));
        }

        columnNames.addElement("PerMobileCreationStateID"); //$NON-NLS-1$
        if (perMobileCreationStateID == null) {
            columnValues.addElement("null"); //$NON-NLS-1$
        } else {
            columnValues.addElement(Utils.formatToSQL(context, perMobileCreationStateID));
        }
    }

}
