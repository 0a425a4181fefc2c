/*
 * Picks the page an incoming call should open for an enterprise or person record, using the "id"
 * and "type" request values. It then stores that page as the "redirect" request attribute, next to
 * "id". The read page is the default, and the edit page replaces it when the bean's
 * enforceAccess(1) check returns true. When the bean cannot be built or access is denied, the read
 * page stays. Any other type leaves the redirect as an empty string.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CtiReceiveCallAction extends Action {
  private static final Log logger = LogFactory.getLog(CtiReceiveCallAction.class);

  @Override
  @SuppressWarnings("rawtypes")
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    FlRequest flRequest = new FlRequest(request);
    flRequest.getContext();
    HttpSession session = flRequest.getSession();
    String id = flRequest.getRequestParameterOrAttribute("id");
    String typ = flRequest.getRequestParameterOrAttribute("type");
    PersonBean per;
    EnterpriseBean ent;
    
    // An empty string, not null, is what reaches "redirect" when type is neither "Enterprise" nor
    // "Person".
    String url = "";
    if ("Enterprise".equals(typ)) {
      // The read URL is set before the bean is built so that it still stands if construction or
      // the access check throws. The query string is added only for a non-null id, e.g. id "42"
      // gives "/read_enterprise.fl?id=42".
      url = flRequest.computeURL("/read_enterprise.fl" + (id != null ? "?id=" + id : ""), false, false, true);
      try {
        ent = new EnterpriseBean(id, session);
        // True switches to the edit page; false, AccessDeniedException or FrontlineException all
        // keep the read page already set.
        if (ent.enforceAccess(1)) {
          // Redirection vers edit_enterprise
          url = flRequest.computeURL("/edit_enterprise.fl" + (id != null ? "?id=" + id : ""), false, false, true);
        }
      } catch (AccessDeniedException ade) {
        // Sinon, si droit lecture, envoi de read enterprise
      } catch (FrontlineException fe) {
      }
    } else if ("Person".equals(typ)) {
      // Same fallback pattern as the enterprise branch: read page first, edit page only when
      // enforceAccess(1) returns true.
      url = flRequest.computeURL("/read_person.fl" + (id != null ? "?id=" + id : ""), false, false, true);
      try {
        per = new PersonBean(id, session);
        if (per.enforceAccess(1)) {
          // Redirection vers edit_person
          url = flRequest.computeURL("/edit_person.fl" + (id != null ? "?id=" + id : ""), false, false, true);
        }
      } catch (AccessDeniedException ade) {
       // Sinon, si droit lecture, envoi de read person
      } catch (FrontlineException fe) {
      }
    }
    // The id is stored even when it is null.
    flRequest.setAttribute("id", id);
    flRequest.setAttribute("redirect", url);

    return "success";
  }

  @Override
  public ActionDescription getDescription() {
    return null;
  }

}
