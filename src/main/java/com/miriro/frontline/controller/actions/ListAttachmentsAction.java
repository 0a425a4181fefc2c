/*
 * Collects attachment rows either for one object together with its linked objects or for an
 * explicit set of attachment IDs. The rows are sorted by a requested field, formatted into table
 * rows, and put into the request along with several display flags before the action returns
 * success. Both paths use one ObjectAttachments instance obtained for the session, context and
 * dictionary.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectAttachments;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Display list of attachments.
 */
public class ListAttachmentsAction extends Action {

    private final Log logger = LogFactory.getLog(ListAttachmentsAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        DataDictionary dico = context.getDataDictionary();

        Boolean listFobsAttachments = Boolean.FALSE;
        Boolean multival = Boolean.FALSE;
        // Boolean.valueOf is true only for a case-insensitive true, so a missing
        // listFobsAttachments selects the attachment ID path; the FALSE assigned just above is
        // always replaced.
        listFobsAttachments = Boolean.valueOf((String) params.get("listFobsAttachments"));

        List<Hashtable<String, Object>> vAttachments = new Vector<Hashtable<String, Object>>();
        // Both lists start empty, so when no attachments are found the request still receives an
        // empty tableData.
        List<Map<String, String>> tableData = new Vector<Map<String, String>>(vAttachments.size());

        ObjectAttachments objectAttachments = ObjectAttachments.getInstance(session, context, dico);
        if (listFobsAttachments) {
            String id = flRequest.getParameter("id");
            String type = flRequest.getParameter("type");
            logger.debug("Retrieve attachment of object " + type + " with id=" + id
                    + " and the attachment of FOB and linked object ");

            // Recupero el Bean del objeto
            BasicBean basicBean = dico.getTable("sql", type).getBasicBean(id, session);
            // The object is loaded through the table whose SQL name is given in type, using the
            // record id; its own attachments and those of linked objects come back in one list.
            vAttachments = objectAttachments.retrieveAllObjectAttachments(basicBean);
            flRequest.setAttribute("type", type);
        } else {
            logger.debug("Retrieve attachment of object");
            String attIDs = flRequest.getParameter("attIDs");
            // Without attIDs the list stays empty; a missing multivalSeparator defaults to a pipe.
            if (StringUtils.isNotEmpty(attIDs)) {
                String multivalSeparator = flRequest.getParameter("multivalSeparator");
                if (multivalSeparator == null) {
                    multivalSeparator = "|";
                }
                logger.debug("multivalSeparator => " + multivalSeparator);

                multival = Boolean.valueOf(flRequest.getParameter("isMultival"));
                logger.debug("isMultival => " + multival);

                Vector<String> vAttIDs = new Vector<String>();
                // The string is only split when it contains the separator, e.g. a|b with | gives
                // two IDs, while a lone ID is used whole.
                if (attIDs.indexOf(multivalSeparator) != -1) {
                    vAttIDs = Utils.explodeList(attIDs, multivalSeparator);
                } else {
                    vAttIDs.add(attIDs);
                }
                logger.debug("Attachment IDs => " + vAttIDs.toString());

                if (vAttIDs.size() > 0) {
                    vAttachments = objectAttachments.retrieveAttachments(vAttIDs);
                }
            }
        }

        logger.debug("Attachments => " + vAttachments.toString());

        // Sort
        String fldSort = flRequest.getParameter("sortBy");
        Boolean reverseOrder = Boolean.valueOf(flRequest.getParameter("reverseOrder"));
        logger.debug("(sortBy, reverseOrder) => " + fldSort + "," + reverseOrder);

        // Sorting and formatting only run when there are attachments; reverseOrder is false unless
        // its parameter is true.
        if (vAttachments.size() > 0) {
            List<Hashtable<String, Object>> sortedAttachments = objectAttachments.sortAttachments(vAttachments, fldSort,
                    reverseOrder);
            logger.debug("Sorted Attachments => " + sortedAttachments.toString());

            // Format attachments data
            tableData = objectAttachments.formatTableData(flRequest, sortedAttachments, listFobsAttachments);
            logger.debug("TableData Sorted Attachments => " + tableData.toString());
        }

        // isEdit and isMandatory are false unless their parameters are true; colID is passed
        // through unchanged and may be null.
        flRequest.setAttribute("isMultival", multival);
        flRequest.setAttribute("tableData", tableData);
        flRequest.setAttribute("isEdit", Boolean.valueOf(flRequest.getParameter("isEdit")));
        flRequest.setAttribute("reverseOrder", reverseOrder);
        flRequest.setAttribute("colID", flRequest.getParameter("colID"));
        flRequest.setAttribute("isMandatory", Boolean.valueOf(flRequest.getParameter("isMandatory")));
        return "success";
    }

}
