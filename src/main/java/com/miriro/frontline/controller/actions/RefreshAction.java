package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Retrieves a certain amount of
 * {@link com.miriro.frontline.BasicBean}s from the
 * context (the datebase upon which the request is done),
 * adds them to the request
 * then forwards.
 */

public class RefreshAction extends BeanAction
{
  private static final Log logger = LogFactory.getLog(RefreshAction.class);

  /**
   * Loads one bean per ";"-separated type, fills it from the request, and stores it as a request
   * attribute named after its type.
   */
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    HttpSession session = request.getSession();
    FlRequest flRequest = new FlRequest(request);

    FlContext context = getContext();
    DataDictionary dico = context.getDataDictionary();

    // the types of the object to retrieve
    // They are either:
    //   - retrieved from the request
    //   - defined in the params of this action
    //
    // which means a certain type may be defined for only
    // a certain use of this action
    String type = Utils.getRequestParameter(context,request,"type");
    // An empty string counts as absent. The request value wins, and the action params are only a
    // fallback.
    type = (!"".equals(type)) ? type : null;
    if (type == null)
    {
      // only check the parameters if the type has not been defined
      // as a request paramter
      type = (String) params.get("type");
    }
    type = (!"".equals(type)) ? type : null;

    // the ids of the object to retrieve
    // Must match the order of that of the types
    String id = flRequest.getRequestParameterOrAttribute("id");
    id = (!"".equals(id)) ? id : null;
    if (id == null)
    {
      // only check the parameters if the id has not been defined
      // as a request paramter
      id = (String) params.get("id");
    }
    id = (!"".equals(id)) ? id : null;

    if (type == null)
    {
      throw new FrontlineException("Parameter 'type' not specified");
    }

    Vector vectType = Utils.explodeList(type,";",true);
    Vector vectID = null;

    if (id == null)
    {
      // Without IDs every type gets a null ID. For "A;B" this gives [null, null], so both beans
      // are created but none is loaded.
      vectID = new Vector();
      for (int i=0;i<vectType.size();i++)
      {
        vectID.addElement(null);
      }
    } else
    {
      vectID = Utils.explodeList(id,";",true);
    }

    // IDs pair with types by position. Types "A;B" with IDs "1;2;3" throw here before any bean is
    // loaded.
    if (vectType.size() != vectID.size())
    {
      throw new FrontlineException("Size of object and ID vectors don't match. Type = " + vectType + " - ID = " + vectID);
    }

    OperationResult[] loadResult = new OperationResult[vectID.size()];
    OperationResult[] opResult = new OperationResult[vectID.size()];

    FailureReport report = null;

    for (int i=0;i<vectType.size();i++)
    {
      String currType = (String) vectType.elementAt(i);
      String currID = (String) vectID.elementAt(i);
      // Each report covers one type and ID pair and is attached to the request only when that pair
      // fails.
      report = new FailureReport(FailureReport.FR_OPERATION_READ,currType,currID);

      BasicBean obj = getBean(session,context,dico,currType);

      if (obj != null && currID != null)
      {
        try
        {
          loadResult[i] = obj.populateFromID(currID);
        } catch (AccessDeniedException ade)
        {
          report.setMessage("No permission to load " + currType + "Bean");
          report.setException(ade);
          request.setAttribute("FailureReport",report);
          throw ade;
        }

        // Status 1 counts as success, and a null result is accepted. Any other status throws with
        // the report on the request.
        if (loadResult[i] != null && BasicBean.SUCCESS != loadResult[i].getStatus())
        {
          report.setOperationResult(loadResult[i]);
          request.setAttribute("FailureReport",report);
          throw new FrontlineException("Could not populate " + currType + "Bean. OperationResult != SUCCESS");
        }
      } else
      {
        // Object instantiated but without object id.
        // In this case the operation is a success.
        // All the OperationResults have to be initialised
        // to avoid NullPointerException.
        loadResult[i] = new OperationResult(BasicBean.SUCCESS);
      }

      // Request values are applied after loading, so they overwrite what was read for the same ID.
      obj.setSession(session);
      obj.populateFromRequest(request);
      request.setAttribute(currType,obj);
    }

    // check if html request parameters have been provided.
    // This lets the action be aware it must refresh more than one
    // html part of the page.
    // BOTH parameters are required to return the html result.
    String returnedHtmlHead = Utils.getRequestParameter(context,request,"$$returnedHtmlHead");
    returnedHtmlHead = (!"".equals(returnedHtmlHead)) ? returnedHtmlHead : null;

    String returnedHtmlBody = Utils.getRequestParameter(context,request,"$$returnedHtmlBody");
    returnedHtmlBody = (!"".equals(returnedHtmlBody)) ? returnedHtmlBody : null;

    // "success_html" is returned only when both $$returnedHtmlHead and $$returnedHtmlBody are
    // non-empty.
    return (returnedHtmlHead == null || returnedHtmlBody == null ? "success" : "success_html");
  }

  public ActionDescription getDescription()
  {
    return null;
  }
}
