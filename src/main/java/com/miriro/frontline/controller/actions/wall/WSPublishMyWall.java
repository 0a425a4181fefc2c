/*
 * Specializes WSAddPost for the session actor's own wall: the object id is the session's actorID,
 * the type is always GroupActor, and the object's text is the ActorBean's toString for that id.
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpSession;

public class WSPublishMyWall extends WSAddPost{
    @Override
    protected String getObjetId(FlRequest flRequest, HttpSession session) {
        return (String) session.getAttribute("actorID");
    }

    @Override
    protected String getObjetType(FlRequest flRequest) {
        return "GroupActor";
    }

    @Override
    protected String getObjectToString(FlContext context,String type, String id) throws FrontlineException, AccessDeniedException {
        return new ActorBean(id, context).toString();
    }

}
