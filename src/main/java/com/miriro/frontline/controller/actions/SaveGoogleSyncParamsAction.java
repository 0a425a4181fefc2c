/*
 * Updates the Google Apps synchronisation options of the actor whose ID is stored in the session
 * attribute "actorID". ActorHelper.factory wraps the ActorBean, getActSyncOptions supplies the
 * current values, and each posted field is written back through setActSyncOption before
 * actor.save() is called at the end. A password change goes through only when the posted old
 * password equals the stored one and the new password equals its confirmation. Either mismatch
 * returns "failure" before any option is set or the actor is saved. Otherwise the method returns
 * "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.synchro.googleapps.GoogleAppsConstants;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class SaveGoogleSyncParamsAction.
 * Saves google synchro options for actor
 * 
 */
public class SaveGoogleSyncParamsAction extends Action {
    private static final Log logger = LogFactory.getLog(SaveGoogleSyncParamsAction.class);

    /*
     * (non-Javadoc)
     * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        HttpSession session = flRequest.getSession();

        // Get current actor
        ActorBean actor = new ActorBean((String) session.getAttribute("actorID"), getContext());
        //  Get actor options
        ActorHelper helper = (ActorHelper) ActorHelper.factory(actor);
        HashMap<Enum, String> opts = helper.getActSyncOptions();

        // defaultString turns a missing stored or posted old password into "". An actor with no
        // stored password therefore passes the check when oldPassword is left blank.
        String oldDBPassword = StringUtils.defaultString(opts.get(GoogleAppsConstants.GoogleAppsActorOptions.Password));
        String oldReqPassword = StringUtils.defaultString(flRequest.getParameter("oldPassword"));
        String newPassword = flRequest.getParameter("newPassword");
        String newPasswordConfirm = flRequest.getParameter("newPasswordConfirm");

        // if new password is IsEmpty withdraw else save
        if (StringUtils.isNotEmpty(newPassword)) {
            if (!StringUtils.equals(oldDBPassword, oldReqPassword)) {
                logger.error("Old passwords don't match... try again");
                return "failure";
            }

            if (newPassword != null) {
                if (!StringUtils.equals(newPassword, newPasswordConfirm)) {
                    logger.error("New passwords don't match... try again");
                    return "failure";
                }
                helper.setActSyncOption(GoogleAppsConstants.GoogleAppsActorOptions.Password, newPassword);
            }
        }

        // Save contact synchronisation option
        String actMissingContacts = flRequest.getParameter("actMissingContacts");
        logger.debug("actMissingContacts: " + actMissingContacts);
        // The field is treated as a checkbox: if the parameter is present with any value, even an
        // empty one, "true" is stored; if it is absent, "false" is stored.
        helper.setActSyncOption(GoogleAppsConstants.GoogleAppsActorOptions.MissingContactSynchronisation,
                String.valueOf(actMissingContacts != null));

        // Save Google Contact group name option
        String actContactGroup = flRequest.getParameter(GoogleAppsConstants.GoogleAppsActorOptions.ContactGroupName.toString());
        logger.debug("actContactGroup: " + actContactGroup);
        helper.setActSyncOption(GoogleAppsConstants.GoogleAppsActorOptions.ContactGroupName, actContactGroup);

        // Build System Folder Name option
        StringBuilder sysFolderBuf = new StringBuilder();
        // Collects, in enum declaration order, the system folder constants whose same-named
        // parameter is non-empty, joined by '|'. For example, if constants A and C are posted with
        // values and B is not, the result is "A|C". If none are posted, an empty string is stored.
        for (GoogleAppsConstants.GoogleAppsSystemFolders enumer : GoogleAppsConstants.GoogleAppsSystemFolders.values()) {
            String tmpValue = flRequest.getParameter(enumer.toString());
            if (StringUtils.isNotEmpty(tmpValue)) {
                if (sysFolderBuf.length() > 0) {
                    sysFolderBuf.append('|');
                }
                sysFolderBuf.append(enumer.toString());
            }
        }
        logger.debug("System folders: " + sysFolderBuf.toString());
        //  Save System Folder Name Google Contact group option
        helper.setActSyncOption(GoogleAppsConstants.GoogleAppsActorOptions.ContactSystemGroupName, sysFolderBuf.toString());

        // The actor is saved only after every option has been set; the two failure returns above
        // leave it unsaved.
        actor.save();

        return "success";
    }
}
