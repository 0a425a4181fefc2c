/*
 * Decides whether the session's actor may publish to a publication outlet by running checks in
 * order. The outlet must be readable and enabled; after that it can be open to all actors, list
 * the actor, or share a role with the actor. The first check that grants access returns true,
 * while a denied load or a disabled or failing outlet returns false at once. An unset field moves
 * on to the next check.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.helper.custom.ActorHelper;

import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PublicationOutletBaseHelper extends BasicHelper<PublicationOutletBean> {
    private static final Log logger = LogFactory.getLog(PublicationOutletBaseHelper.class);

	public PublicationOutletBaseHelper(PublicationOutletBean bean) {
		super(bean);
	}

    /**
     * Static method to check if a user is allowed to publish to the given publication outlet
     * @param session
     * @param pboID
     * @return
     * @throws FrontlineException
     */
    public static boolean isAuthorizedToPublish(HttpSession session, String pboID) throws FrontlineException {
    	PublicationOutletBean pbo = null;
        try {
        	// An outlet the session may not read counts as not authorised.
        	pbo = new PublicationOutletBean(pboID, session);
        } catch (AccessDeniedException ade){
            return false;
        }

        try {
            if (!pbo.isPboEnabled()) {
                return false;
            }
        } catch (FrontlineException e) {
            return false;
        }

        try {
            if (pbo.isPboAuthAllActors()){
                return true;
            }
        } catch (FieldNotInitializedException fnie) {
            // nothing
        }

        // An unset actor list falls through to the role check.
        try {
            Vector authActors = pbo.getPboAuthActors();
            if (authActors.contains(ActorHelper.getSessionActorID(session))) {
                return true;
            }
        } catch (FieldNotInitializedException fnie) {
            // nothing
        }

        // Compares each of the actor's role IDs with each authorised role ID. A null list on
        // either side, an unset field or no shared role ends in false.
        try {
            ActorBean actor = ActorHelper.getSessionActor(session);
            Vector authRoles = pbo.getPboAuthRoles();
            Vector actorRoles = actor.getActRoles();

            if (authRoles != null && actorRoles != null) {
            	Iterator<String> actorRIter = actorRoles.iterator();
                while (actorRIter.hasNext()) {
                    String actRID = actorRIter.next();
                    for (int i = 0; i < authRoles.size(); i++) {
                        if (actRID.equals(authRoles.get(i))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }catch(FieldNotInitializedException fnie) {
            return false;
        }
    }

}
