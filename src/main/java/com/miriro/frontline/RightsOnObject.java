/*
 * Works out, once at construction, what read access the current actor has on one bean type, using
 * the roles and owner settings held by the access control manager. The actor is the session's
 * effective actor, else its actorID, when a session exists and access control is enabled;
 * otherwise it is the System actor. The result is either hasAllRight, hasAllForbidden, or neither,
 * in which case the owner field names and the owner and default read rights are kept for callers
 * to check each record's ownership. The two constructors differ in storing an alias and in one
 * fallback test.
 */
package com.miriro.frontline;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RightsOnObject {
    private static final Log logger = LogFactory.getLog(RightsOnObject.class);
    /**
     * When both flags stay false, access depends on the owner fields and rightProp; at most one of
     * them is set by the constructors.
     */
    private boolean hasAllRight = false;

    private boolean hasAllForbidden = false;

    /**
     * Both start at MIN_VALUE; the constructors set rightProp to 0, and both are overwritten only
     * when the owner fields are consulted.
     */
    private int rightProp = Integer.MIN_VALUE;

    private int rightDefault = Integer.MIN_VALUE;

    /**
     * Fields holding the owner of a record, read from the manager only when no role decided
     * access.
     */
    private String[] propFields = null;

    private String currentActID = null;

    private String alias = null;

    /**
     * Decides the rights in order: System actor, then allowed roles, then denied roles, then owner
     * and default rights.
     */
    public RightsOnObject(FlContext context, HttpSession session, String bean) throws FrontlineException,
            AccessDeniedException {
        context.getDataDictionary();
        AccessControlManager manager = context.getAccessControlManager();
        rightProp = 0;

        String actID = null;
        String systemID = Utils.validateActor(context, "System", null);

        try {
            // Access control counts as enabled unless the parameter equals "false", ignoring case;
            // a missing parameter means enabled. Without a session, the System actor is always
            // used.
            if((session != null)
                    && ((context.getContextParameter("AccessControlEnabled") == null) || !"false"
                            .equalsIgnoreCase(context.getContextParameter("AccessControlEnabled")))) {
                // An effective actor, when set in the session, takes precedence over the logged-in
                // actorID.
                String effectiveID = (String) session.getAttribute("effectiveActorID");
                if(effectiveID == null) {
                    actID = (String) session.getAttribute("actorID");
                } else {
                    actID = effectiveID;
                }
            } else {
                actID = systemID;
            }
        } catch(FrontlineException ex) {
            logger
                    .warn("[RightsOnObject.RightsOnObject()] FrontlineException : "
                            + ex.getMessage());
            // The exception is logged at warn level and rethrown, so no object is built.
            throw ex;
        }

        // store the current actor
        currentActID = actID;

        // If the current actor is SYSTEM
        if(systemID.equalsIgnoreCase(actID)) {
            // The System actor gets full read rights without any role lookup.
            hasAllRight = true;
        } else {
            // Allowed roles are checked first; a match grants full rights and the denied roles are
            // never consulted, so allow beats deny.
            ActorBean actor = new ActorBean(actID, context);
            String[] allowedRoles = manager.getRolesWith(bean, AccessControlManager.READ, AccessControlManager.ALLOWED);
            String[] deniedRoles = manager.getRolesWith(bean, AccessControlManager.READ, AccessControlManager.DENIED);

            if(allowedRoles != null) {
                for(int i = 0; i < allowedRoles.length; i++) {
                    if(actor.hasRole(allowedRoles[i])) {
                        hasAllRight = true;
                        break;
                    }
                }
            }

            // If they're has no rights we check for deny
            if(!hasAllRight) {
                if(deniedRoles != null) {
                    for(int i = 0; i < deniedRoles.length; i++) {
                        if(actor.hasRole(deniedRoles[i])) {
                            hasAllForbidden = true;
                            break;
                        }
                    }
                }

                if(!hasAllForbidden) {

                    // Récupère l'information sur la propiété liée a "Au nom de"
                    propFields = manager.getOwnerFieldNames(bean);
                    // The placeholders ask for the read right of the owner role and of the default
                    // role on this bean.
                    rightProp = manager.getRoleReadAccess(bean, "$$OwnerRole$$");
                    rightDefault = manager.getRoleReadAccess(bean, "$$DefaultRole$$");

                    // Without owner fields, with an unknown owner right, or with an owner right
                    // equal to the default, ownership changes nothing, so the default decides:
                    // ALLOWED gives full rights, anything else full denial. If the owner right is
                    // ALLOWED and the default DENIED, neither flag is set and callers must compare
                    // the owner fields.
                    if((propFields == null) || (rightProp == AccessControlManager.UNKNOWN) || (rightProp == rightDefault)) {
                        // Les droits par default.
                        // Si on ne connait pas la propriété, on lui
                        // donne la droit par défaut (OK ou KO).
                        if(rightDefault == AccessControlManager.ALLOWED) {
                            hasAllRight = true;
                        } else {
                            hasAllForbidden = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same decision as the first constructor, but the alias is stored and the fallback below lacks
     * the owner equals default test, so an owner right equal to the default still leaves both
     * flags false.
     */
    public RightsOnObject(FlContext context, HttpSession session, String bean, String alias) throws FrontlineException,
            AccessDeniedException {
        context.getDataDictionary();
        AccessControlManager manager = context.getAccessControlManager();
        rightProp = 0;

        String actID = null;
        String systemID = Utils.validateActor(context, "System", null);

        this.alias = alias;
        try {
            if((session != null)
                    && ((context.getContextParameter("AccessControlEnabled") == null) || !"false"
                            .equalsIgnoreCase(context.getContextParameter("AccessControlEnabled")))) {
                String effectiveID = (String) session.getAttribute("effectiveActorID");
                if(effectiveID == null) {
                    actID = (String) session.getAttribute("actorID");
                } else {
                    actID = effectiveID;
                }
            } else {
                actID = systemID;
            }
        } catch(FrontlineException ex) {
            logger
                    .warn("[RightsOnObject.RightsOnObject()] FrontlineException : "
                            + ex.getMessage());
            throw ex;
        }

        // store the current actor
        currentActID = actID;

        // If the current actor is SYSTEM
        if(systemID.equalsIgnoreCase(actID)) {
            hasAllRight = true;
        } else {
            ActorBean actor = new ActorBean(actID, context);
            String[] allowedRoles = manager.getRolesWith(bean, AccessControlManager.READ, AccessControlManager.ALLOWED);
            String[] deniedRoles = manager.getRolesWith(bean, AccessControlManager.READ, AccessControlManager.DENIED);

            if(allowedRoles != null) {
                for(int i = 0; i < allowedRoles.length; i++) {
                    if(actor.hasRole(allowedRoles[i])) {
                        hasAllRight = true;
                        break;
                    }
                }
            }

            // If they're has no rights we check for deny
            if(!hasAllRight) {
                if(deniedRoles != null) {
                    for(int i = 0; i < deniedRoles.length; i++) {
                        if(actor.hasRole(deniedRoles[i])) {
                            hasAllForbidden = true;
                            break;
                        }
                    }
                }

                if(!hasAllForbidden) {

                    // Récupère l'information sur la propiété liée a "Au nom de"
                    propFields = manager.getOwnerFieldNames(bean);
                    rightProp = manager.getRoleReadAccess(bean, "$$OwnerRole$$");
                    rightDefault = manager.getRoleReadAccess(bean, "$$DefaultRole$$");

                    // Only missing owner fields or an unknown owner right fall back to the default
                    // right here.
                    if((propFields == null) || (rightProp == AccessControlManager.UNKNOWN)) {
                        // Les droits par default.
                        // Si on ne connait pas la propriété, on lui
                        // donne la droit par défaut (OK ou KO).
                        if(rightDefault == AccessControlManager.ALLOWED) {
                            hasAllRight = true;
                        } else {
                            hasAllForbidden = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * @return the hasAllRight
     */
    public boolean hasAllRight() {
        return hasAllRight;
    }

    /**
     * @return the hasAllForbidden
     */
    public boolean hasAllForbidden() {
        return hasAllForbidden;
    }

    /**
     * @return the rightProp
     */
    public int getRightProp() {
        return rightProp;
    }

    /**
     * @return the rightDefault
     */
    public int getRightDefault() {
        return rightDefault;
    }

    /**
     * @return the propFields
     * @throws FieldNotInitializedException
     */
    public String[] getPropFields() throws FieldNotInitializedException {
        // An empty array is treated like null: the field is reset to null and
        // FieldNotInitializedException is thrown.
        if((propFields != null) && (propFields.length > 0)) {
            return propFields;
        } else {
            this.propFields = null;
            throw new FieldNotInitializedException("PropFields");
        }
    }

    /**
     * @return the currentActID
     * @throws FieldNotInitializedException
     */
    public String getCurrentActID() throws FieldNotInitializedException {
        // An empty actor ID is treated like null: the field is cleared and
        // FieldNotInitializedException is thrown.
        if((this.currentActID != null) && !"".equals(this.currentActID)) {
            return currentActID;
        } else {
            this.currentActID = null;
            throw new FieldNotInitializedException("CurrentActID");
        }
    }

    /**
     * @return the alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * @param alias the alias to set
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }
}
