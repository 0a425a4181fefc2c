/*
 * Builds a two-column, paged grid of inbound log origin values, each offered with a link that
 * starts creating an origin from it. getQueryResult reads the page index and page size from the
 * request, or else from the grid's saved search criteria. It then fetches IblOri values through
 * InBoundLogBean.listSummary and turns each one into a row holding an icon link that calls
 * doCreateOri with the escaped value, plus the raw value itself. The header, width, sorting, field
 * and type arrays all describe the same two columns in the same order, so their positions must
 * stay aligned.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

public class OriginLogListAction extends CustomListAction {
  final private static org.apache.commons.logging.Log logger = org.
      apache.commons.logging.LogFactory.getLog(OriginLogListAction.class);

  public OriginLogListAction() {
    super();
  }

  /**
   * The blank first header sits over the icon column; position 1 is the URL column, matching EDIT
   * and IblOri in getSQLFields.
   */
  protected String[] getFieldNames() {
    return new String[] {
        "",
        Utils.getMessage(_session, "F2035", false, true, "URL")
    };
  }

  protected String[] getFieldWidths() {
    return new String[] {
        "3%", "97%"};
  }

  protected boolean[] getColumnSorting() {
    return new boolean[] { false, false};
  }

  protected String getListObject() {
    return "InBoundLog";
  }

  protected Vector getQueryResult() {

    FlContext context = getContext();
    context.getDataDictionary();
    String gridName = (String) _params.get("gridName");
    String sc = _flRequest.getRequestParameterOrAttribute("sc");

    Vector result = new Vector();

    String[] fields = new String[] {
        "IblOri",
    };

    // A single condition group that pairs a non-null IblOri with a null IblOriID.
    String[][] query = new String[][] {
        new String[] {
        "IblOri <> null",
        "IblOriID = null"}
    };

      // A request parameter or attribute named after the grid wins; the saved search criteria are
      // only read when it is absent.
      String begin = _flRequest.getRequestParameterOrAttribute(gridName +
          "_$$idx");
      if (begin == null) {
        begin = _flRequest.getSearchCriteria("$$idx", gridName, false);
      }

          String nbLog = _flRequest.getRequestParameterOrAttribute(gridName +
              "_$$nb");
          if (nbLog == null) {
            nbLog = _flRequest.getSearchCriteria("$$nb", gridName, false);
          }


    // Page size defaults to 50; "all" in any letter case switches to the unpaged call, and text
    // that does not parse as an integer leaves 50.
    boolean listAll = false;
    int nbInt = 50;
    if (nbLog != null) {
      if ("all".equalsIgnoreCase(nbLog)) {
        listAll = true;
        nbInt = -1;
      } else {
        try {
          nbInt = Integer.parseInt(nbLog);
        } catch (NumberFormatException e) {}
      }
    }

    int begIdx = 0;
    if (begin != null) {
      try {
        begIdx = Integer.parseInt(begin);
      } catch (NumberFormatException e) {}
    }

    Vector objs = null;
    try {
      if (listAll) {
        objs = InBoundLogBean.listSummary(context, fields, query);
      } else {
        // The offset is page index times page size and the count is two more than the page size,
        // e.g. page 2 at 50 per page asks for 52 rows starting at 100.
        objs = InBoundLogBean.listSummary(context, fields, query, begIdx * nbInt,
                                          nbInt + 2);
      }
    } catch (FrontlineException e) {
      logger.error("erreur : " + e.getMessage());
      logger.error("STACK TRACE", e);
      // A lookup failure is logged and then rethrown unchecked, so no partial grid is built.
      throw new RuntimeException(e.getMessage(), e);
    }
    for (int i = 0; i < objs.size(); i++) {

      Hashtable row = (Hashtable) objs.elementAt(i);
      Hashtable line = new Hashtable();

      String IblUrl = (String) row.get("IblOri");

      StringBuffer dispMaker = new StringBuffer();

      // The value passes through toScriptString, so only letters, digits and escape sequences
      // reach the quoted script argument.
      dispMaker.append("<a href=javascript:doCreateOri('" + toScriptString(IblUrl) + "')>");
      dispMaker.append("<img src=\\\"");
      dispMaker.append(_flRequest.computeURL("/icons/ico/rechercher.gif"));
      dispMaker.append("\\\" alt=\\\"");
      dispMaker.append(Utils.getMessage(_session, "A2008", false, true, "Voir"));
      dispMaker.append("\\\" title=\\\"");
      dispMaker.append(Utils.getMessage(_session, "A2008", false, true, "Voir"));
      dispMaker.append("\\\">");
      dispMaker.append("</a>");

      line.put("EDIT", dispMaker.toString());
      line.put("IblOri", IblUrl);

      result.addElement(line);
    }
    // The sc value read at the start is put back as a request attribute for the rendered page.
    _flRequest.setAttribute("sc", sc);
    return result;
  }

  protected String[] getSQLFields() {
    return new String[] {"EDIT", "IblOri"};
  }

  /**
   * Keeps ASCII letters and digits and turns every other char into two backslashes, a u and four
   * hex digits, e.g. a space, 0x20, gives hex "20", padded to "0020". The doubled backslash
   * matches the escaped quotes used around the image attributes. A null value yields the text
   * "null".
   */
  private static String toScriptString(String value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length() * 2);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
        sb.append(c);
      } else {
        String hex = Integer.toHexString(c);
        // The padding takes "0000" minus the hex length, and a char never needs more than four hex
        // digits.
        sb.append("\\\\u").append("0000".substring(hex.length())).append(hex);
      }
    }
    return sb.toString();
  }

  /**
   * These types line up with getSQLFields: EDIT carries prebuilt markup and IblOri plain text.
   */
  protected String[] getSQLFieldTypes() {
    return new String[] {"ASIS", "STRING"};
  }

}
