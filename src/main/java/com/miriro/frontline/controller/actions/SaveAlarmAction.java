/*
 * Creates one alarm record per actor in the "Acteurs" list. All of them share the date, subject,
 * message and linked interaction or opportunity ID, read from request parameters or attributes. A
 * single AlarmBean is filled once and saved repeatedly, with its ID cleared and its actor changed
 * before each save. The action returns "success_html" when the alarm is linked to an interaction
 * or opportunity, "success" otherwise, and display_list when no actors are given.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.DateParseException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveAlarmAction extends Action
{
    private static final Log logger = LogFactory.getLog(SaveAlarmAction.class);

    public static final String DISPLAY_LIST_CODE = "display_list";

    public static final String CLOSE_WINDOW_CODE = "close_window";

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws FrontlineException
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        HttpSession session = flRequest.getSession();

        String acteurs = flRequest.getRequestParameterOrAttribute("Acteurs");

        // The separator defaults to "|" and can be overridden by $$multivalSeparator; with the
        // default, "a|b|c" yields three alarms.
        String multivalSeparator = "|";
        if (flRequest.getRequestParameterOrAttribute("$$multivalSeparator") != null)
            multivalSeparator = flRequest.getRequestParameterOrAttribute("$$multivalSeparator");

        AlarmBean alarm = null;
        if (acteurs != null)
        {
            Vector vectID = Utils.explodeList(acteurs, multivalSeparator, true);
            if (vectID.size() >= 1)
            {
                String firstID = null;
                AlarmBean almBean = new AlarmBean();
                almBean.setSession(session);
                String date = flRequest.getRequestParameterOrAttribute("AlmDate");
                if (date != null)
                {
                    try
                    {
                        // The date is first parsed in the session's web format; on
                        // DateParseException it falls back to Utils.formatFromWeb.
                        almBean.setAlmDate(Utils.formatDateFromWeb(session, date));
                    }
                    catch (DateParseException e)
                    {
                        almBean.setAlmDate(Utils.formatFromWeb(date));
                    }
                }
                String subject = flRequest.getRequestParameterOrAttribute("AlmSubject");
                if (subject != null) almBean.setAlmSubject(subject);
                String message = flRequest.getRequestParameterOrAttribute("AlmMessage");
                if (message != null) almBean.setAlmMessage(message);
                String intID = flRequest.getRequestParameterOrAttribute("AlmIntID");
                if (intID != null) almBean.setAlmIntID(intID);
                String oppID = flRequest.getRequestParameterOrAttribute("AlmOppID");
                if (oppID != null) almBean.setAlmOppID(oppID);

                for (int i = 0; i < vectID.size(); i++)
                {
                    String actID = (String) vectID.elementAt(i);
                    try
                    {
                        // Clearing the ID keeps the previous actor's ID from being carried into
                        // the next save.
                        almBean.setAlmID(null);
                        almBean.setAlmActID(actID);
                        almBean.save();
                        // firstID takes the ID from the first save that reports one; if getID
                        // throws, it stays null and the next actor's ID is tried.
                        if (firstID == null)
                        {
                            try
                            {
                                firstID = almBean.getID();
                            }
                            catch (FieldNotInitializedException fnie)
                            {
                            }
                        }
                        // alarm refers to the same reused bean, so the "Alarm" attribute shows the
                        // fields of the last actor saved, not the first.
                        if (alarm == null) alarm = almBean;
                    }
                    catch (AccessDeniedException ade)
                    {
                        logger.error("STACK TRACE", ade);
                    }
                }
                // If every save was denied, both "Alarm" and "id" are set to null.
                flRequest.setAttribute("Alarm", alarm);
                flRequest.setAttribute("id", firstID);

                // Both links lead to "success_html"; an interaction ID is simply tested first.
                if (intID != null && !"".equals(intID))
                {
                    return "success_html";
                }
                else if (oppID != null && !"".equals(oppID))
                {
                    return "success_html";
                }
                return "success";
            }
            else
            {
                // Reached when the actor list explodes to no entries.
                return DISPLAY_LIST_CODE;
            }
        }
        else
        {
            return DISPLAY_LIST_CODE;
        }
    }

    public ActionDescription getDescription()
    {
        return null;
    }
}
