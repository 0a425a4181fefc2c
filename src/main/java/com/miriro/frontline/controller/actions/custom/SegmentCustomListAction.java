package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AxisBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SegmentBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lists the segments of the axis given by the "id" request value, ordered by SegCode, and reshapes
 * each row into HTML cells for the JQGrid list.
 */
public class SegmentCustomListAction extends CustomListAction {

    private static final Log logger = LogFactory.getLog(SegmentCustomListAction.class);

    /**
     * No extra parameters for the ajax URL.
     *
     * @return An empty string.
     */
    @Override
    protected String getAjaxURLParams() {
        return "";
    }

    /**
     * Get list object.
     *
     * @return Object.
     */
    @Override
    protected String getListObject() {
        return "Segment";
    }

    /**
     * Table constants, in the order of the displayed columns.
     */
    protected String fields[] = {
            "SegID",      // Display button
            "SegCode",    // Segment code
            "SegRefValue", // Segment label
            "SegCount",   // Segment volume
            "SegPRP",     // Segment PRP
    };

    /**
     * Get SQL fields, taken from the column constants above.
     *
     * @return Params.
     */
    @Override
    protected String[] getSQLFields() {
        // The order of these keys must match the five entries of getFieldWidths, getSQLFieldTypes
        // and getFieldNames.
        return fields;
    }

    /**
     * Get list of result. Here is done the extraction of the segments of the axis.
     */
    @Override
    protected Vector getQueryResult() {

        // used for the double link list - criteria
        String URL_LIST_CRITERIA = "/list_axis_criteria.fl";
        String URL_LIST_EDIT = "/list_axis.fl";
        String title = null, criteriaTitle = null, objTitle = null;

        // Get context.
        FlContext context = _flRequest.getContext();

        // Get the data Dictionnary.
        DataDictionary dico = context.getDataDictionary();

        // Get the axis information.
        String id = _flRequest.getRequestParameterOrAttribute("id");
        String calculate = _flRequest.getRequestParameterOrAttribute("calculate");

        // used for the double link list - criteria
        String isAxe = _flRequest.getRequestParameterOrAttribute("isAxe");
        String object = null;

        // Set object title
	    if ( isAxe != null && !isAxe.equals("true") ) {
            object = "SEGMENT";
            _flRequest.setAttribute("cu", URL_LIST_CRITERIA);
            _flRequest.setAttribute("lu", URL_LIST_EDIT);
            _flRequest.setAttribute("lc", object);
            title = Utils.getMessage(_session, "", false, true, "Liste des segmentations");
            criteriaTitle = Utils.getMessage(_session, "", false, true, "Recherche segmentation");
            objTitle = Utils.getMessage(_session, "", false, true, "Segmentation");
            _flRequest.setAttribute("list.title", title);
            _flRequest.setAttribute("criteria.title", criteriaTitle);
            _flRequest.setAttribute("obj.title", objTitle);
        }

        // Let's select the axis bean.
        AxisBean axe = null;
        // Each lookup below feeds the next one: axis, then field ID, then field, then table ID. A
        // failure leaves that value and the later ones null; an axis error is logged, the others
        // are dropped.
        try {
            axe = new AxisBean(id, _session);
        }
        catch (Exception e) {
            logger.error("Exception retrieving axis bean", e);
        }

        // Recalculation request.
        if ("1".equals(calculate) && axe != null) {
            try {
                axe.calculateAxis();
            }
            catch (FrontlineException f) { }
        }

        // Retrieve the field that defines the segments.
        String myFldID = null;
        try {
            myFldID = axe.getAxeFldID();
        }
        catch (Exception e) {
        }

        // Now retrieve the field
        FieldBean fld = null;
        try {
            fld = dico.getFieldByID(myFldID);
        }
        catch (Exception e) {
        }

        // Lets' get the table ID.
        String fldTabID = null;
        try {
            fldTabID = fld.getFldTabID();
        }
        catch (Exception e) {
        }

        // Here we will put our vector of result.
        Vector result = new Vector();

        // Equivalent fields.
        String myFields[] = {
            "SegID",
            "SegCode",
            "SegRefValue",
            "SegColor",
            "SegAttID",
            "SegCount",
            "SegPRP",
        };

        // Query
        String[][] query = {
                {
                        "SegAxeID = " + Utils.formatToSQL(context, id)
                }
        };

        // Order by.
        String orderBy[] = {"SegCode"};

        // Get result.
        try {
            // SegColor and SegAttID are fetched only to build the display. On either exception,
            // result stays the empty Vector and the loop does nothing.
            result = SegmentBean.listSummary(context, myFields, query, orderBy);
        } catch (SyntaxException e) {
            logger.error("Exception retrieving segment bean", e);
        } catch (FrontlineException e) {
            logger.error("Exception retrieving segment bean", e);
        }

        // Now loop and modify the information for display in JQGrid.
        Hashtable row = new Hashtable();
        String val = "";
        for (Iterator iter = result.iterator(); iter.hasNext(); ) {
            row = (Hashtable) iter.next();

            // RefValue is a marker.
            val = (String) row.get("SegRefValue");
            if (val != null) {
                String libelle = "";
                try {
                    // The label is read from the reference table of the axis field (fldTabID),
                    // column Te1.
                    libelle = (String) dico.getRefDisp(_session, fldTabID, "Te1", val);
                }
                catch (FrontlineException f) {
                }

                // Without a Te1 label, the whole segment row is removed through the iterator, not
                // just the label. If getRefDisp throws instead, libelle stays "" and the row is
                // kept with an empty label.
                if (libelle == null) {
                    logger.warn("No RefTe1 for RefID " + val + ". Skipping this value.");
                    iter.remove();
                    continue;
                }

                row.put("SegRefValue", libelle);
            }

            // Now zoom.
            val = (String) row.get("SegID");
            if (val != null) {
                // Quotes are written pre-escaped as \" because this column is typed ASIS, so the
                // value is passed on without further formatting.
                String link = "<a href=\\\"javascript:editSegment('" + Utils.formatToJavascript(val) + "')\\\">";
                String image = "<img src=\\\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\\\""
                        + "/>";
                link = link + image + "</a>";
                row.put("SegID", link);
            }

            // Code as displayed text
            String code = (String) row.get("SegCode");
            if (code != null) {
                row.put("SegCode", Utils.formatToWeb(code, false));
            }

            // Logo
            String logo = (String) row.get("SegAttID");
            if (logo != null) {
                String image = "<img src=\\\"" + _flRequest.computeURL("/download?id=" + logo) + "\\\""
                        + "/>";
                // A logo replaces the escaped code text. The color step below wraps whatever
                // SegCode then holds, so it must stay after both the escaping and the logo steps.
                row.put("SegCode", image);
            }

            // Color code
            val = (String) row.get("SegColor");
            String segCode = (String) row.get("SegCode");
            if (segCode != null && val != null) {
                String segColor = null;
                try {
                    // Colors come from the Col reference table, column Te2. Any error falls back
                    // to black.
                    segColor = (String) dico.getRefDisp(_session, "Col", "Te2", val);
                }
                catch (Exception e) {
                    // Whatever the error, we render the black color.
                    segColor = "#000000";
                }

                String color = "<div style=\\\"color:" + segColor + "\\\">" + segCode + "</div>";

                row.put("SegCode", color);

            }

            // PRP
            Float segPRP = (Float)row.get("SegPRP");
            // A missing PRP becomes 0.0, so the FLOAT column always gets a number.
            row.put("SegPRP", segPRP!=null?segPRP.doubleValue():new Double(0).doubleValue());

            // Count
            Integer segCount = (Integer)row.get("SegCount");
            // A missing count becomes 0 for the INT column.
            row.put("SegCount", segCount!=null?segCount:new Integer(0));

        }

        return result == null ? (new Vector()) : result;
    }

    /**
     * Field corresponding to SQL field order. WARNING: makes the link with _fieldNames !!
     *
     * @return String [] of field widths.
     */
    @Override
    protected String[] getFieldWidths() {
        return new String[]{"30", "150", "200","75","100"};
    }

    /**
     * Get field types. This is important since depending on the resturn type we must format the string
     * so that it is javascript compatible. For instance, date will not be localized. Integers or floats
     * will, and strings too.
     */
    @Override
    protected String[] getSQLFieldTypes() {
        // SegID and SegCode hold built HTML, so they are ASIS. INT and FLOAT match the values put
        // into SegCount and SegPRP.
        return new String[]{"ASIS", "ASIS", "STRING", "INT", "FLOAT"};
    }

    /**
     * Names of fields in the list.
     */
    @Override
    protected String[] getFieldNames() {
        return new String[] {
          "",
          Utils.getMessage(_session, "F2000", false, true, "Code"),
          Utils.getMessage(_session, "F2001", false, true, "Libell\ufffd"),
          Utils.getMessage(_session, "F609A", false, true, "Volume"),
          Utils.getMessage(_session, "F60CC", false, true, "PRP"),
        };
    }

}
