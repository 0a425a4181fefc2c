package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DateParseException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Un <EM>Action</EM>, pour v&eacute;rifier si la disponibilit d&#146;un ou plusieurs acteurs (agents, op&eacute;rateurs, guichet) est libre pour une interaction &agrave; une date et une heure donn&eacute;e.<BR>
 * Le traitement est d&eacute;clenche par l''action <code>"ctl_verify_disponibility"</code><BR>
 * &nbsp;<BR>
 * <EM>http://.../fl/ctl_verify_disponibility?<I>id=<ID></I>&<I>actID=<Actor ID></I>&<I>date=<Date></I>&<I>timeBeg=<Time Begin></I>&<I>timeEnd=<Time End></I></EM><BR>
 * &nbsp;<BR>
 * <TT>id</TT>, est le code interne de l''enregistrement Interaction &agrave; verifier.Attention ce code est &eacute;gale &agrave; 0 pendant la cr&eacute;ation d''interaction  <BR>
 * <TT>actID</TT>, est le code de l''un des acteurs <BR>
 * La traitement du cette action utilise la classe InteractionBean pour controler si la ressource est occup&eacute; &agrave;  une  date et une heure donn&eacute;e
 * <BR>
 * &nbsp;<BR>
 *
 * @see Action
 * @see InteractionBean
 */
public class VerifyDisponibilityAction extends Action {

    private final static Log logger = LogFactory.getLog(VerifyDisponibilityAction.class);


    /**
     * Cet action n'est pas affich dans le desktop 
     */
    public ActionDescription getDescription() {
        return null;
    }

    /**
     * Point d''entre d''une action Frontline 
     *
     * @param params     Les paramtres transmis par la servlet
     * @param request    La requte HTTP
     * @param response   La reponse HTTP
     * @return ""success""
     */

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        // This action always ends in "success"; the result reaches the page only through the
        // "busyActors" request attribute.
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        HttpSession session = flRequest.getSession();

        //  Parametres de l'action 

        String id = flRequest.getRequestParameterOrAttribute("id");

        String paramAct = flRequest.getRequestParameterOrAttribute("actID");
        // Only a missing parameter falls back to "|"; an empty value is passed to the split as it
        // stands.
        String multivalSeparator = flRequest.getRequestParameterOrAttribute("$$multivalSeparator");
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }
        Vector actID = null;
        if (paramAct != null) {
            actID = Utils.explodeList(paramAct, multivalSeparator);
        }

        String paramDate = flRequest.getRequestParameterOrAttribute("date");
        // If the date is absent or does not parse, the check uses the current date.
        Date baseDate = new Date();
        if (paramDate != null) {
            try {
                baseDate = Utils.formatDateFromWeb(session, paramDate);
            } catch (DateParseException e) {
            }
        }

        String paramTimeBeg = flRequest.getRequestParameterOrAttribute("timeBeg");
        // If the start is absent or does not parse, it keeps the current moment.
        Date timeBeg = new Date(); // valeur par defaut
        if (paramTimeBeg != null) {
            try {
                timeBeg = Utils.formatDateFromWeb(session, paramTimeBeg);
            } catch (DateParseException e) {
            }
        }

        String paramTimeEnd = flRequest.getRequestParameterOrAttribute("timeEnd");
        // If the end is absent or does not parse, it keeps the current moment.
        Date timeEnd = new Date();
        if (paramTimeEnd != null) {
            try {
                timeEnd = Utils.formatDateFromWeb(session, paramTimeEnd);
            } catch (DateParseException e) {
            }
        }


        //debugging 
        logger.debug("id=<" + id + "> date=<" + baseDate + "> actID=<" + actID + "> timeBeg=<" + timeBeg + "> timeEnd=<" + timeEnd + ">");
        Vector busyActors = new Vector();
        
        // With no actID the loop is skipped and an empty list is published.
        if (actID != null) {
            for (int i = 0; i < actID.size(); i++) {
                String[] keys = {"IntID"};
                StringBuffer query =  new StringBuffer();
                if (id != null) {
                    query.append("SELECT DISTINCT IntID FROM Interaction "); 
                    // Leaving out the interaction being checked keeps an edited interaction from
                    // clashing with its own stored slot.
                    query.append("WHERE (IntID <> " ); 
                    query.append(Utils.formatToSQL(context, id)); 
                    query.append(") AND (IntDate = ");
                    query.append(Utils.formatToSQL(context, baseDate));
                    query.append(") AND (((IntTimeBeg >= ");
                    query.append(Utils.formatToSQL(context, timeBeg));
                    query.append(") AND (IntTimeBeg < ");
                    query.append(Utils.formatToSQL(context, timeEnd));
                    query.append(")) OR ((IntTimeEnd > ");
                    query.append(Utils.formatToSQL(context,timeBeg));
                    query.append(") AND (IntTimeEnd <= ");
                    query.append(Utils.formatToSQL(context,timeEnd));
                    query.append(")) OR ((IntTimeBeg <= ");
                    query.append(Utils.formatToSQL(context,timeBeg));
                    query.append(") AND (IntTimeEnd >= ");
                    query.append(Utils.formatToSQL(context,timeEnd));
                    // An interaction clashes when it starts inside the window, ends inside it, or
                    // covers it whole. For a 10:00 to 11:00 window, 10:15 to 10:45 matches the
                    // first clause, 09:30 to 10:30 the second and 09:00 to 12:00 the third.
                    query.append("))) AND EXISTS(SELECT MvaID FROM MvaIntActID WHERE MvaColID = Interaction.IntID AND MvaText = ");
                    query.append(Utils.formatToSQL(context,(String) actID.elementAt(i)));
                    query.append(")");
                } else {
                    // With no id there is nothing to leave out. "IntID is not null" only keeps the
                    // same AND chain as the other branch.
                    query.append("SELECT DISTINCT IntID FROM Interaction WHERE (IntID is not null) AND (IntDate = ");
                    query.append(Utils.formatToSQL(context, baseDate));
                    query.append(") AND (((IntTimeBeg >= ");
                    query.append(Utils.formatToSQL(context,timeBeg));
                    query.append(") AND (IntTimeBeg < ");
                    query.append(Utils.formatToSQL(context,timeEnd));
                    query.append(")) OR ((IntTimeEnd > ");
                    query.append(Utils.formatToSQL(context,timeBeg));
                    query.append(") AND (IntTimeEnd <= ");
                    query.append(Utils.formatToSQL(context,timeEnd));
                    query.append(")) OR ((IntTimeBeg <= ");
                    query.append(Utils.formatToSQL(context,timeBeg));
                    query.append(") AND (IntTimeEnd >= ");
                    query.append(Utils.formatToSQL(context,timeEnd));
                    query.append("))) AND EXISTS(SELECT MvaID FROM MvaIntActID WHERE MvaColID = Interaction.IntID AND MvaText = ");
                    query.append(Utils.formatToSQL(context,(String) actID.elementAt(i)));
                    query.append(")");
                }
                // One query per actor. An actor counts as busy when at least one matching
                // interaction exists; a null result is treated as free.
                Vector list = InteractionBean.listSQL(request.getSession(), keys, query.toString());
                if (list != null && list.size() > 0) {
                    // The actor is added once per occurrence in actID, so a repeated actor can
                    // appear twice.
                    busyActors.addElement(actID.elementAt(i));
                }
            }
        }
        
        // Always set, possibly empty, so the view never finds the attribute missing.
        request.setAttribute("busyActors", busyActors);

        return "success";
    }

}
