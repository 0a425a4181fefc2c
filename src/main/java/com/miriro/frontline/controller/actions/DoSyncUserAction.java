/*
 * Runs a synchronisation for one actor: the actorToSync parameter, or else the session's actorID.
 * It looks up the actor's sync model code with SQL and builds command-line style arguments from
 * that code and the DefaultSynchroLogDir context parameter. It then hands the arguments to a
 * SyncManagerWorker. The worker, an already-syncing flag and any error message are stored as
 * request attributes, and the action always returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.SyncManagerWorker;
import com.miriro.frontline.synchro.UserAlreadySynchronizingException;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DoSyncUserAction extends Action {
    private static final Log logger = LogFactory.getLog(DoSyncUserAction.class);

	public static final String ATTR_SMW = "smwSyncAttr";
	public static final String ATTR_ISSYNCING = "synchroIsSynching";
	public static final String ATTR_ERRORMSG = "synchroErrorMsg";

	public String execute(Map params, HttpServletRequest req,
			HttpServletResponse res) throws Exception {

		String symCode = "";
		String errorMessage = null;
		String defaultLogDir = "";

		HttpSession session = req.getSession();

		String strActID = (String) session.getAttribute("actorID");

		String strActorToSync = req.getParameter("actorToSync");

		if (strActorToSync==null || "".equals(strActorToSync)) {
			strActorToSync = strActID;
		}

		// Récuperer le symcode de l'utilisateur
		String[] keys = new String[1];
		keys[0] = "SymCode";
		// Joins Actor to SyncModel through ActSyncModel = SymID. The actor id is formatted for SQL
		// by Utils.formatToSQL.
		String query = "SELECT SymCode from SyncModel, Actor where ActSyncModel = SymID and ActID = " + Utils.formatToSQL(getContext(), strActorToSync);

		Vector resp;
		try {
			// Any exception sets errorMessage, and that skips the sync below. This includes an
			// empty result, where elementAt(0) throws.
			resp = BasicBean.listSQL(getContext(), keys, query);

			Hashtable row = (Hashtable) resp.elementAt(0);
			symCode = (String) row.get("SymCode");
		} catch(Exception e) {
			errorMessage = "SymCode not set for user! " + e.toString();
			symCode = "";
		}

		try {
			// When the context parameter is missing, an empty string is passed as the -logdir
			// value.
			defaultLogDir = getContext().getContextParameter("DefaultSynchroLogDir");
		} catch(FrontlineException fe) {
			defaultLogDir = "";
		}


		boolean alreadySynching=false;
		// The arguments take the form -model code -logdir dir. For example, with code M1 and no
		// log dir configured, they are ["-model","M1","-logdir",""].
		String [] args = new String[4];

		args[0] = "-model";
		args[1] = symCode;
		args[2] = "-logdir";
		args[3] = defaultLogDir;

		SyncManagerWorker smw = new SyncManagerWorker(getContext(), 0, args);

		// The sync runs only when the model lookup succeeded. errorMessage then comes from the
		// worker and may be null.
		if (errorMessage==null) {
			try {
				smw.syncSingleUserFromID(args, strActorToSync);
				errorMessage = smw.getErrorMessage();
			} catch(UserAlreadySynchronizingException uase) {
				alreadySynching = true;
			} catch(FrontlineException fe) {
				logger.error("Synchro error", fe);
		        errorMessage = "Exception during synchronization: " + fe.toString();
			}
		}
		req.setAttribute(ATTR_ISSYNCING, Boolean.valueOf(alreadySynching));
		// The worker is stored even when the sync was skipped or already running.
		req.setAttribute(ATTR_SMW,smw);

		// The error attribute is set only for a non-empty message, so the view can test for its
		// presence.
		if (StringUtils.isNotEmpty(errorMessage)) {
			req.setAttribute(ATTR_ERRORMSG,errorMessage);
		}
		return "success";
	}
}
