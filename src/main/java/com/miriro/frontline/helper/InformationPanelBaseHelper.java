/*
 * Builds, for the session's actor, the list of currently active information panels the actor has
 * not yet read. The actor's roles and the full actor table give three ID sets. The first is the
 * chain of managers above the actor, the second the chains starting at actors whose assistant is
 * this actor, and the third the chains starting at actors whose backup is this actor. Each set
 * becomes a formatted, comma-separated list in one criteria set for
 * InformationPanelBean.listSummary. These sit beside a criteria set for panels the actor issued
 * and one for plain role receivers, and the rows returned are then filtered against
 * InpActWhoHaveRead.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InformationPanelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to manipulate the InformationPanel.
 *
 */
public class InformationPanelBaseHelper extends
        BasicHelper<InformationPanelBean> {
    
    /** Logger for this class and subclasses. */
    protected static final Log logger = LogFactory
            .getLog(InformationPanelBaseHelper.class);

    /**
     * Constructs the helper on an InformationPanel.
     * @param infPanel a bean containing an InformationPanel.
     */
    public InformationPanelBaseHelper(InformationPanelBean infPanel) {
        super(infPanel);
    }

    /**
     * Lists the InformationPanel for one actor.
     *
     * @param session the current session
     * @param context this context
     *
     * @return information panel list
     */
    public static Vector<?> getInformationPanelList(HttpSession session,
            FlContext context) {

        StringBuffer strRoles = new StringBuffer();
        StringBuffer strAssistant = new StringBuffer();
        StringBuffer strManager = new StringBuffer();
        StringBuffer strBackup = new StringBuffer();

        // get actor ident
        String strActID = (String) session.getAttribute("actorID");

        Vector<?> vectRoles = null;
        // Get the roles of the actor
        try {
            // Any failure fetching the actor or its roles leaves vectRoles null, and the method
            // then returns an empty Vector.
            ActorBean actBean = ActorHelper.getSessionActor(session);
            vectRoles = actBean.getActRoles();
        } catch (Exception ex) {
        }

        // if there is a role, get the InformationPanels associated
        if (vectRoles != null && vectRoles.size() > 0) {
            for (int i = 0; i < vectRoles.size(); i++) {
                if (strRoles.length() > 0) {
                    strRoles.append(", ");
                }
                // Each role is formatted by formatToSQL and joined with ", " to build the in-list
                // shared by every role-based criteria set.
                strRoles.append(Utils.formatToSQL(context,
                        (String) vectRoles.elementAt(i)));
            }

            Hashtable hashManager = new Hashtable();
            Vector vectAssistantFrom = new Vector();
            Vector vectBackupFrom = new Vector();
            Vector vectActor = new Vector();
            try {
                vectActor = ActorBean.listSummary(context, new String[] {
                        "ActID", "ActManager", "ActAssistant", "ActBackup"});
            } catch (FrontlineException e) {
                // If the actor table cannot be listed, the hierarchy sets stay empty and only the
                // issuer and plain role criteria sets are built.
                vectActor = new Vector();
            }
            for (int i = 0; i < vectActor.size(); i++) {
                Hashtable row = (Hashtable) vectActor.elementAt(i);
                String strID = (String) row.get("ActID");
                // Maps each actor to its manager. A Hashtable holds no null values, so an actor
                // without a manager gets no entry, and the chain walks below stop there.
                if (row.containsKey("ActManager")) {
                    hashManager.put(strID, row.get("ActManager"));
                }
                // Collects the actors for whom this actor is assistant or backup, each listed
                // once.
                if (strActID.equals(row.get("ActAssistant")) &&
                        !vectAssistantFrom.contains(strID)) {
                    vectAssistantFrom.addElement(strID);
                }
                if (strActID.equals(row.get("ActBackup")) &&
                        !vectBackupFrom.contains(strID)) {
                    vectBackupFrom.addElement(strID);
                }
            }
            vectActor = null;

            Vector vectManager = new Vector();
            Vector vectAssistant = new Vector();
            Vector vectBackup = new Vector();

            // Walks up from the actor's own manager. For A managed by B, and B by C with no
            // manager, vectManager becomes B, C. The contains check ends the walk on a cycle:
            // A->B->A yields B, A.
            String strID = (String) hashManager.get(strActID);
            while (strID != null && !vectManager.contains(strID)) {
                vectManager.addElement(strID);
                if (strManager.length() > 0) {
                    strManager.append(", ");
                }
                strManager.append(Utils.formatToSQL(context, strID));
                strID = (String) hashManager.get(strID);
            }

            if (vectAssistantFrom != null && !vectAssistantFrom.isEmpty()) {
                // Each actor this one assists starts its own walk up the manager chain.
                // vectAssistant is shared across walks, so a manager reached twice stops the later
                // walk and is listed once. Example: assisting D, whose manager is E, gives D, E.
                for (int i = 0; i < vectAssistantFrom.size(); i++) {
                    strID = (String) vectAssistantFrom.elementAt(i);
                    while (strID != null && !vectAssistant.contains(strID)) {
                        vectAssistant.addElement(strID);
                        if (strAssistant.length() > 0) {
                            strAssistant.append(", ");
                        }
                        strAssistant.append(Utils.formatToSQL(context, strID));
                        strID = (String) hashManager.get(strID);
                    }
                }
            }

            if (vectBackupFrom != null && !vectBackupFrom.isEmpty()) {
                // Runs the same walk for the actors this one backs up, building the backup
                // in-list.
                for (int i = 0; i < vectBackupFrom.size(); i++) {
                    strID = (String) vectBackupFrom.elementAt(i);
                    while (strID != null && !vectBackup.contains(strID)) {
                        vectBackup.addElement(strID);
                        if (strBackup.length() > 0) {
                            strBackup.append(", ");
                        }
                        strBackup.append(Utils.formatToSQL(context, strID));
                        strID = (String) hashManager.get(strID);
                    }
                }
            }
            hashManager = null;
            vectBackupFrom = null;
            vectAssistantFrom = null;

            String[] fields = {"InpID", "InpDate", "InpSubject",
                    "InpContent", "InpActWhoHaveRead"};
            String[][] query = null;
            String[] orderBy = {"InpDate DESC"};
            // A single "now" is used in every criteria set, and each set requires InpFromDate <=
            // now <= InpToDate.
            Date dt = new Date();
            Vector vectQuery = new Vector();
            // The first criteria set is always present and matches panels issued by this actor.
            vectQuery.addElement(new String[] {
                    "InpFromDate <= " + Utils.formatToSQL(context, dt),
                    "InpToDate >= " + Utils.formatToSQL(context, dt),
                    "InpIssuerID = " + Utils.formatToSQL(context, strActID)});

            if (vectRoles != null && vectRoles.size() > 0) {
                // Matches role-addressed panels without a co-worker limitation. The three sets
                // below add role-addressed panels limited to co-workers, assistants or backups.
                // Each is added only when its ID set is non-empty, and each requires the issuer to
                // be in that set.
                vectQuery.addElement(new String[] {
                        "InpFromDate <= " + Utils.formatToSQL(context, dt),
                        "InpToDate >= " + Utils.formatToSQL(context, dt),
                        "InpReceiver containsMoreThan(1)in ("
                                + strRoles.toString() + ")",
                        "InpCoWorkerLimitation <> 1"});

                if (vectManager != null && !vectManager.isEmpty()) {
                    vectQuery.addElement(new String[] {
                            "InpFromDate <= " + Utils.formatToSQL(context, dt),
                            "InpToDate >= " + Utils.formatToSQL(context, dt),
                            "InpReceiver containsMoreThan(1)in ("
                                    + strRoles.toString() + ")",
                            "InpCoWorkerLimitation = 1",
                            "InpIssuerID in (" + strManager.toString() + ")"});
                }
                if (vectAssistant != null && !vectAssistant.isEmpty()) {
                    vectQuery.addElement(new String[] {
                            "InpFromDate <= " + Utils.formatToSQL(context, dt),
                            "InpToDate >= " + Utils.formatToSQL(context, dt),
                            "InpReceiver containsMoreThan(1)in ("
                                    + strRoles.toString() + ")",
                            "InpAssistantLimitation = 1",
                            "InpIssuerID in (" + strAssistant.toString() + ")"});
                }
                if (vectBackup != null && !vectBackup.isEmpty()) {
                    vectQuery.addElement(new String[] {
                            "InpFromDate <= " + Utils.formatToSQL(context, dt),
                            "InpToDate >= " + Utils.formatToSQL(context, dt),
                            "InpReceiver containsMoreThan(1)in ("
                                + strRoles.toString() + ")",
                            "InpBackupLimitation = 1",
                            "InpIssuerID in (" + strBackup.toString() + ")"});
                }
            }
            // Each row of query is one criteria set handed to listSummary, with the newest InpDate
            // first.
            query = (String[][]) vectQuery.toArray(
                    new String[vectQuery.size()][]);
            vectBackup = null;
            vectAssistant = null;
            vectManager = null;

            Vector vectInfoPanel = null;
            try {
                // A listing failure is swallowed, which leaves vectInfoPanel null so the method
                // returns null.
                vectInfoPanel = InformationPanelBean.listSummary(context,
                    fields, query, orderBy);
            } catch (FrontlineException e) {
            }

            Vector vectInfoPanel2 = null;
            if (vectInfoPanel != null && vectInfoPanel.size() > 0) {
                for (int i = 0; i < vectInfoPanel.size(); i++) {
                    Hashtable<String, Object> row = (Hashtable) vectInfoPanel.elementAt(i);
                    Vector<String> vInfoPanelReadActor = (Vector) row.get("InpActWhoHaveRead");

                    // Keeps a row when InpActWhoHaveRead is absent or does not contain this
                    // actor's ID, that is, when the actor has not read the panel.
                    if ((vInfoPanelReadActor != null && !vInfoPanelReadActor.contains(strActID)) || vInfoPanelReadActor == null) {
                        if (vectInfoPanel2 == null) {
                            vectInfoPanel2 = new Vector<Hashtable<String, Object>>();
                        }
                        vectInfoPanel2.addElement(row);
                    }
                }
            }
            // Returns null when nothing is unread or the listing failed, whereas an actor without
            // roles gets an empty Vector below.
            return vectInfoPanel2;
        }
        return new Vector();
    }
}
