/*
 * Reads type, id, phone and ref from the request. It marks the current actor as support if the
 * actor holds any role whose Nu1 reference value is 1. It then chooses a software code from the
 * type, or SERVICE for support. Next it builds prefill parameters for an interaction or a
 * solicitation and finds the licensed software bean with that code. The final URL is stored in the
 * "redirect" request attribute.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SoftwareBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Computes the redirection for a phone pop-up, depending on the given
 * object type and the current actor's roles.
 */
public class CtiPopUpAction extends Action {
  private static final Log logger = LogFactory.getLog(CtiPopUpAction.class);

  public String execute(Map params, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    FlRequest flRequest;
    FlContext context;
    DataDictionary dico;
    HttpSession session;
    String strActID;
    String pTyp;
    String pID;
    String pPhone;
    String pRef;
    String redirect;
    Vector vectQuerySol;
    String software;
    Date dt;
    Vector vectQuery;

    flRequest = new FlRequest(request);
    context = flRequest.getContext();
    dico = context.getDataDictionary();

    session = flRequest.getSession();

    // get request
    pTyp = flRequest.getRequestParameterOrAttribute("type");
    pID = flRequest.getRequestParameterOrAttribute("id");
    pPhone = flRequest.getRequestParameterOrAttribute("phone");
    pPhone = (pPhone != null) ? pPhone : "";
    pRef = flRequest.getRequestParameterOrAttribute("ref");
    pRef = (pRef != null) ? pRef : "";
    String encodedID = (pID != null) ? Utils.urlEncode(context, pID) : null;

    // get actor
    strActID = (String) session.getAttribute("actorID");
    // Any failure in loading the actor or the roles leaves isSupport false.
    boolean isSupport = false;
    try {
      ActorBean actor;
      
      actor = new ActorBean(strActID, context);
      Vector roles = dico.getRefList(session, "Rol", "Nu1");

      // Each role row is a Vector holding a role id and a Number. A single matching role sets
      // isSupport, and later rows never reset it.
      if ((roles != null) && (roles.size() > 0)) {
        for (int i = 0; i < roles.size(); i++) {
          Vector row = (Vector) roles.elementAt(i);
          String roleID = (String) row.elementAt(0);
          Number value = (Number) row.elementAt(1);
  
          if ((value != null) && (value.intValue() == 1)) {
            String roleCode = dico.getRefCode("ActRoles", roleID);
  
            if (actor.hasRole(roleCode)) {
              isSupport = true;
            }
          }
        }
      }
    } catch (Exception e) {
    }

    //prepare redirection depending on number type
    software = null;
    vectQuery = new Vector();
    vectQuerySol = new Vector();
    // The type is compared case-insensitively; an unrecognized type leaves both parameter lists
    // empty and software null.
    if ("Actor".equalsIgnoreCase(pTyp)) {
      // When the id is not the current actor's, the value is the encoded current actor id followed
      // by ";", then the encoded target id.
      if (strActID.equalsIgnoreCase(pID))
        vectQuery.addElement("initIntActID=" + encodedID);
      else
        vectQuery.addElement("initIntActID=" + Utils.urlEncode(context, strActID + ";") + encodedID);

      software = "SALES";

    } else if ("Person".equalsIgnoreCase(pTyp)) {
      vectQuery.addElement("initIntPerID=" + encodedID);
      vectQuerySol.addElement("initSolPerID=" + encodedID);

      software = "SALES";

    } else if ("Enterprise".equalsIgnoreCase(pTyp)) {
      vectQuery.addElement("initIntEntID=" + encodedID);

      software = "SALES";

    } else if ("Journalist".equalsIgnoreCase(pTyp)) {
      vectQuery.addElement("initIntJouID=" + encodedID);

      software = "MARKET";

    } else if ("Support".equalsIgnoreCase(pTyp)) {
      vectQuery.addElement("initIntSupID=" + encodedID);

      software = "MARKET";
    }

    // For support actors, SERVICE replaces whatever software the type chose, and the solicitation
    // gets the PHONE channel reference id.
    if (isSupport) {
      // prepare solicitation creation
      vectQuerySol.addElement("initSolChnID=" + dico.getRefIdByCode("SolChnID", "PHONE"));

      // pRef was defaulted to empty above, so this parameter is always added, possibly with an
      // empty value.
      if (pRef != null) {
        vectQuerySol.addElement("pRef=" + Utils.urlEncode(context, pRef));
      }

      software = "SERVICE";
    }

    if (software == null) {
      software = "SALES";
    }

    dt = new Date();
    // The interaction is prefilled with the current date and start time, an empty end time, and
    // the reference ids for DONE status and INPHONE activity.
    if (!vectQuery.isEmpty()) {
      vectQuery.addElement("initIntDate="
          + Utils.urlEncode(context, Utils.formatToWebDate(session, dt, true)));
      vectQuery.addElement("initIntTimeBeg="
          + Utils.urlEncode(context, Utils.formatToWebTime(session, dt, true)));
      vectQuery.addElement("initIntTimeEnd=");
      vectQuery.addElement("initIntStiID=" + dico.getRefIdByCode("IntStiID", "DONE"));
      vectQuery.addElement("initIntAtvID=" + dico.getRefIdByCode("IntAtvID", "INPHONE"));
    }

    String sfwID = null;
    // Takes the first software bean whose code matches case-insensitively, skipping beans whose
    // code lookup throws; with no match, sfwID stays null and SfwID is left off.
    Vector softwareBeans = context.getLicenceManager().getSoftwareBeans();
    for (Iterator iter = softwareBeans.iterator(); iter.hasNext();) {
      SoftwareBean sfwBean = (SoftwareBean)iter.next();
      try {
        if (software.equalsIgnoreCase(sfwBean.getSfwCode())) {
          sfwID = sfwBean.getID();
          break;
        }
      } catch (Exception e) {}
    }
    redirect = null;
    // Every recognized type fills vectQuery, so the read page is used only for a non-null
    // unrecognized type; for example, "Foo" leads to /read_foo.fl. Otherwise support actors go to
    // solicitation creation and everyone else to interaction creation.
    if (vectQuery.isEmpty() && (pTyp != null)) {
      redirect = flRequest.computeURL("/read_" + Utils.urlEncode(context, pTyp.toLowerCase())
          + ".fl?id=" + encodedID + ((sfwID == null) ? "" : "&SfwID=" + sfwID), false, false, true);
    } else if (isSupport) {
      // "1=1" lets every following parameter be appended with a leading "&".
      redirect = flRequest.computeURL("/create_solicitation.fl?1=1"
          + ((sfwID == null) ? "" : "&SfwID=" + sfwID)
          + "&" + Utils.implodeList(vectQuerySol, "&"), false, false, true);
    } else {
      redirect = flRequest.computeURL("/create_interaction.fl?1=1"
          + ((sfwID == null) ? "" : "&SfwID=" + sfwID)
          + "&" + Utils.implodeList(vectQuery, "&"), false, false, true);
    }

    logger.debug("Resirect" + redirect);

    flRequest.setAttribute("redirect", redirect);

    return "success";
  }

  public ActionDescription getDescription() {
    return null;
  }
}
