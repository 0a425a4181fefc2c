/*
 * Supplies the grid of journalists linked to the record whose ID arrives in the "id" parameter.
 * getQueryResult fetches them through JournalistBean.listSummary, sorted by last name, and then
 * rewrites each row: the ID becomes a view link, and a "nom" entry is built from civility, first
 * name and last name. The column arrays from getSQLFields, getFieldWidths, getSQLFieldTypes and
 * getFieldNames are parallel and hold five entries each.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SupJouCustomList extends CustomListAction
{

  /**
   ** Traces
   */
  private static final Log logger = LogFactory.getLog(SupJouCustomList.class);

  protected String getAjaxURLParams()
  {
    StringBuffer url = new StringBuffer();
    String id = _flRequest.getParameter("id");

    // The grid name in the Ajax URL is "supjou", followed by the id when one was passed.
    url.append("&gridName=supjou");

    if (id != null && !id.equals(""))
    {
      url.append("&id=" + id);
    }

    return url.toString();
  }

  protected String getListObject()
  {
    return "Journalist";
  }

  /**
   * Column keys in display order; "nom" is not read from the database but assembled in
   * getQueryResult.
   */
  protected String[] fields =
      {"JouID", "nom", "JouJfuID:Val", "JouProPhone", "JouProMail"};

  protected String[] getSQLFields()
  {
    return fields;
  }

  protected Vector getQueryResult()
  {
    FlContext context = _flRequest.getContext();
    String id = _flRequest.getParameter("id");

    Vector result = new Vector();

    String[] realFields = new String[]
                          {
                          "JouID",
                          "JouCivID:Val",
                          "JouFstName",
                          "JouName",
                          "JouProPhone",
                          "JouProMail",
                          "JouJfuID:Val"};

    // The single condition filters on JouSupID, with the id formatted as an SQL literal.
    String[][] query = new String[][]
    { {
    "JouSupID containsMoreThan(1)in " + Utils.formatToSQL(context, id)}};
    String[] orderBy = new String[]
    { "JouName"};

    try
    {
      // The SqlQuery is built only to log its SQL, and only when debug logging is on; it sits
      // inside the same try, so a FrontlineException from it also leaves the list empty.
      if (logger.isDebugEnabled())
      {
      SqlQuery supQuery = new SqlQuery(context,
                                       "Journalist",
                                       realFields,
                                       query,
                                       orderBy);
      logger.debug("Journalist query: " + supQuery.getSQL());
      }
      result = JournalistBean.listSummary(context, realFields, query, orderBy);
    }
    catch (FrontlineException e)
    {
      // On error the result stays the empty vector and the loop below does nothing, so the grid
      // shows no rows.
      logger.error("Exception retrieving journalists", e);
    }

    for (int i = 0; i < result.size(); i++)
    {
      Hashtable row = (Hashtable) result.get(i);

      // Link to the journalist record
      String val = (String) row.get("JouID");
      if (StringUtils.isNotEmpty(val))
      {
        // Rows with an empty ID keep their value instead of getting the zoom link.
        String lnk = "<a href=\\\"javascript:view('" + Utils.formatToWeb(val, false) + "')\\\">";

        String image = "<img src=\\\"" +
                       _flRequest.computeURL("/icons/ico/zoom.gif") +
                       "\\\"" + "/>";

        lnk += image + "</a>";
        row.put("JouID", lnk);
      }

      // Empty parts are skipped, so civility "Mr", no first name and name "Smith" give "Mr Smith";
      // when all three are empty, no "nom" key is set.
      StringBuilder nom = new StringBuilder();
      val = (String) row.get("JouCivID:Val");
      if (StringUtils.isNotEmpty(val))
      {
        nom.append(val + " ");
      }

      val = (String) row.get("JouFstName");
      if (StringUtils.isNotEmpty(val))
      {
        nom.append(val + " ");
      }

      val = (String) row.get("JouName");
      if (StringUtils.isNotEmpty(val))
      {
        nom.append(val);
      }

      if(nom.length() > 0)
        row.put("nom", nom.toString());
    }

    return result;
  }


  /**
   * One width per entry of fields, in the same order.
   */
  protected String[] getFieldWidths()
  {
    return new String []
        {"30", "200", "135", "150", "170"};
  }

  protected String[] getSQLFieldTypes()
  {
    return new String []
        {"ASIS", "STRING", "STRING", "STRING", "STRING"};
  }

  /**
   * The link column has no header; the others are session messages with default texts.
   */
  protected String[] getFieldNames()
  {
    return new String[]
        {
        "",
        Utils.getMessage(_session, "F2025", false, true, "Nom"),
        Utils.getMessage(_session, "F201F", false, true, "Profession"),
        Utils.getMessage(_session, "F2073", false, true, "T\u00e9l\u00e9phone"),
        Utils.getMessage(_session, "F201E", false, true, "e-mail")};
  }

}
