/*
 * Shared base for the wall web-service actions that read posts: it parses the optional top,
 * fromDate and toDate request parameters, turns a list of wall post helpers into a JSON reply, and
 * writes error replies. Subclasses fetch posts, call transformToJson and store the string under
 * the request attribute json. Each post's stored JSON is extended with its id, the session actor's
 * rights, a comment count, localized labels for the target object and changed fields, and its
 * comments, which go through the same methods recursively.
 */
package com.miriro.frontline.controller.actions.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WallPostBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.FieldBeanHelper;
import com.miriro.frontline.helper.WallPostHelper;
import com.miriro.frontline.helper.custom.FieldDateAndTimeWriter;
import com.miriro.frontline.navigation.FlRequest;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WSGetPost extends Action {
    private static final Log logger = LogFactory.getLog(WSGetPost.class);
     
    /**
     * Returns null when top is absent, so callers pass no limit; a non-numeric value such as "abc"
     * throws NumberFormatException, which subclasses report as "top : bad format".
     */
    protected Integer getTop(FlRequest flRequest) {
        String topString = flRequest.getParameter("top");
        if(topString != null) {
            return Integer.parseInt(topString);
        } else {
            return null;
        }
    }
    
    /**
     * An absent fromDate gives null, meaning no lower bound; a present value is parsed with the
     * wall date-and-time format, and a ParseException goes to the caller.
     */
    protected Date getFromDate(FlRequest flRequest) throws ParseException {
        if(flRequest.getParameter("fromDate")==null) {
            return null;
        }
        return FieldDateAndTimeWriter.parse(flRequest.getParameter("fromDate"));
    }
    
    /**
     * Unlike fromDate, an absent toDate defaults to the current time, so the range always has an
     * upper bound.
     */
    protected Date getToDate(FlRequest flRequest) throws ParseException {
        if(flRequest.getParameter("toDate")==null) {
            return new Date();
        }
        return FieldDateAndTimeWriter.parse(flRequest.getParameter("toDate"));
    }
    
    
    /**
     * Builds the reply {iscommentable, posts}; iscommentable is the result of enforceAccess with
     * argument 2 for the session's actor, and an AccessDeniedException turns it into false instead
     * of failing the request.
     */
    protected JSONObject transformToJson(List<WallPostHelper> posts, FlContext context, HttpSession session) throws FieldNotInitializedException, FrontlineException, JSONException{
        JSONObject result = new JSONObject();
        boolean creationRight = true;
        try {
            creationRight = new WallPostBean(session).enforceAccess(2, new ActorBean((String) session.getAttribute("actorID"), context).getID());
        } catch (AccessDeniedException e) {
            creationRight = false;
        }
        result.put("iscommentable", creationRight);
        result.put("posts", getLocalJsonData(posts, context, session));
        return result;
    }

    /**
     * Converts posts in order; a post whose conversion throws AccessDeniedException is left out,
     * so the array can be shorter than the list. Also used for comment lists.
     */
    protected JSONArray getLocalJsonData(List<WallPostHelper> posts, FlContext context, HttpSession session) throws JSONException, FrontlineException {
        JSONArray poststab = new JSONArray();
        for(WallPostHelper p : posts) {
            try {
                poststab.put(getLocalJsonData(p, context, session));
            } catch (AccessDeniedException e) {
                e.printStackTrace();
            }
        }
        return poststab;
    }
    
    protected JSONObject getLocalJsonData(WallPostHelper post, FlContext context, HttpSession session) throws JSONException, FrontlineException, AccessDeniedException {

        // The stored JSON must hold a targetobject object and a changes array, otherwise
        // getJSONObject and getJSONArray below throw JSONException.
        JSONObject json = new JSONObject(post.getJsonData());
        json.put("id", post.getBeanID());
        // Rights use enforceAccess with arguments 3 and 2 for the actor whose id is in the session
        // attribute actorID; an AccessDeniedException here drops the whole post from the list.
        json.put("isdeletable", post.getBean().enforceAccess(3, new ActorBean((String) session.getAttribute("actorID"), context).getID()));
        boolean creationRight = post.getBean().enforceAccess(2, new ActorBean((String) session.getAttribute("actorID"), context).getID());
        json.put("iscommentable", creationRight);
        int nbComment = 0;
        try {
            nbComment = post.getBean().getWptNbComment();
        } catch (FieldNotInitializedException e) {
            nbComment = 0;
        }
        json.put("nbcomment", nbComment);
        
        JSONObject targetObject = json.getJSONObject("targetobject");
        String codeObjMessage = null;
        String altObjMessage = null;
        String objectName = null;
        // Looks up the target's table in the data dictionary for a message code and fallback text;
        // if the lookup throws, the raw object name is used as both, so objdisplay falls back to
        // that name.
        try {
            
            ObjectsBean o = context.getDataDictionary().getTable("sql", targetObject.getString("object"));
            
            try {
                codeObjMessage = o.getObjDisplayLabel();
            } catch (FieldNotInitializedException e) {
                codeObjMessage = "";
            }
            try {
                altObjMessage = o.getObjDisplay();
            } catch (FieldNotInitializedException e) {
                altObjMessage = "";
            }
        } catch (Exception e) {
            codeObjMessage = targetObject.getString("object");
            altObjMessage = targetObject.getString("object");
        }
        targetObject.put("objdisplay", Utils.getMessage(session, codeObjMessage, altObjMessage));
        
        // objectName comes from the stored objectNameStock; on any error the key is left out.
        try {
            targetObject.put("objectName", getStringForTargetObject(targetObject, context, session));
        } catch (Exception e) {
            logger.debug("targetObject was not found");
        }

        // Rewrites each change in place: label gets the localized field name, and oldvalue and
        // newvalue get localized values.
        JSONArray changes = json.getJSONArray("changes");
        for (int i=0; i< changes.length(); i++){
            JSONObject c = changes.getJSONObject(i);
            FieldBean f = context.getDataDictionary().getFieldByName(c.getString("field"));
            String codeFldMessage = null;
            try {
                codeFldMessage = f.getFldDisplayLabel();
            } catch (FieldNotInitializedException e) {
                codeFldMessage = "";
            }
            String altFldMessage = null;
            try {
                altFldMessage = f.getFldDisplay();
            } catch (FieldNotInitializedException e) {
                altFldMessage = "";
            }
            
            FieldBeanHelper helper = new FieldBeanHelper(f);
            helper.setWallWriter();
            
            String oldValue = "";
            // Localizes only when both oldvalue and oldvalueStock exist; if oldvalueStock is
            // missing, oldvalue is put back with its raw text, and if oldvalue itself is missing
            // it becomes an empty string.
            try {
                oldValue = c.getString("oldvalue");
                c.getString("oldvalueStock");
                c.put("oldvalue", getString(f, c.getString("oldvalue"),c.getString("oldvalueStock"), session));
            } catch (JSONException e) {
                logger.debug("Error occuring during getting old value in  changes :" +c.toString() +", cause : "+ e.getMessage());
                c.put("oldvalue", oldValue);
            }
            String newValue = "";
            try {
                newValue = c.getString("newvalue");
                c.getString("newvalueStock");
                c.put("newvalue", getString(f, c.getString("newvalue"),c.getString("newvalueStock"), session));
            } catch (JSONException e) {
                String id = post.getBeanID();
                logger.debug("Error occuring during getting new value in  changes :" +c.toString()+" in post : " + id + " , cause : "+ e.getMessage());
                c.put("newvalue", newValue);
            }
            c.put("label", Utils.getMessage(session, codeFldMessage,altFldMessage));
        }
        
        // The comments key is added only when at least one comment converts.
        JSONArray comments = getLocalJsonData(post.getComments(), context, session);
        if(comments.length()!=0) {
            json.put("comments", comments);
        }
        return json;
    }
    
    /**
     * Reads only objectNameStock and returns an empty string when it is absent.
     */
    private String getStringForTargetObject(JSONObject targetObject, FlContext context, HttpSession session) throws FrontlineException, JSONException {
        try {
            return targetObject.getString("objectNameStock");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Returns the stored default for an empty raw value; otherwise asks a wall-mode field helper
     * for the localized text, falling back to the default if that throws. E.g. raw "" with default
     * "Open" returns "Open" without building a helper.
     */
    private String getString(FieldBean f, String tolocalized, String byDefault, HttpSession session) throws FrontlineException {
        FieldBeanHelper helper=null;
        if(Utils.isEmpty(tolocalized)) {
            return byDefault;
        }
        try {
            helper = new FieldBeanHelper(f);
            helper.setWallWriter();
            return helper.getLocalized(tolocalized, session);
        } catch(Exception e) {
            logger.debug("default value field "+ helper.getBean().getFldSql() + ", cause : "+ e.getMessage());
            return byDefault;
        }
    }

    public String sendErrorLevel1(HttpServletRequest request, HttpServletResponse response, String message) {
        response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        return sendError(request, message);
    }

    /**
     * Status 202 marks failures after the input was accepted, while reading posts or formatting
     * JSON.
     */
    public String sendErrorLevel2(HttpServletRequest request, HttpServletResponse response, String message) {
        response.setStatus(HttpServletResponse.SC_ACCEPTED);
        return sendError(request, message);
    }
    
    /**
     * Stores {message} under the json attribute and returns success so the normal view renders the
     * body; if building the object fails the attribute is not set, but success is still returned.
     */
    private String sendError(HttpServletRequest request, String message) {
        try {
            request.setAttribute("json", new JSONObject().put("message", message));
            return "success";
        } catch (JSONException e) {
            return "success";
        }
    }

}
