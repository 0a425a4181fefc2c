/*
 * Collects the documents tied to the Population table whose type reference is the TEXTE code of
 * the DocType list, and puts that list on the request for the next view. The table and the
 * reference ID both come from the data dictionary of the request's context.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.helper.custom.DocumentHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListImportDocumentAction extends Action
{
  private static final Log logger = LogFactory.getLog(ListImportDocumentAction.class);

  /**
   * Name of the request attribute that the view reads to get the document vector.
   */
  public static String ATT_DOCS = "docList";

  public String execute(Map parametersMap, HttpServletRequest request, HttpServletResponse res)	throws Exception
  {
    HttpSession session = request.getSession();
    FlRequest flRequest = new FlRequest(request);
    FlContext context = flRequest.getContext();
    DataDictionary dico = context.getDataDictionary();
    ObjectsBean obj = dico.getTable("sql", "Population");
    String textRefID = dico.getRefIdByCode("DocType", "TEXTE");
    String populID = obj.getID();
    // The helper receives the session, the context, the TEXTE reference ID and the table name, and
    // the vector it returns is published as it is.
    Vector docList = DocumentHelper.getDocumentsList(session, context, textRefID, "Population" );
    flRequest.setAttribute(ATT_DOCS, docList);

    return "success";
  }
}
