/*
 * Replaces the tag links of one FAQ header with the tags posted in the request. The execute method
 * reads the semicolon-separated "selectedTags" value and the header ID from "justSavedID", deletes
 * every FAQHeaderTagCodeBean whose FhtFahID matches that ID, then creates and saves one bean per
 * posted tag. The delete has to run before the inserts so that the stored set ends up equal to the
 * posted set, with no leftover or doubled tags. It always returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FAQHeaderTagCodeBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Save tags from the details page of a FAQ
 */
public class SaveFAQHeaderTagCodeAction extends Action {
    private static final Log logger = LogFactory.getLog(SaveFAQHeaderTagCodeAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        String selectedTags = flRequest.getRequestParameterOrAttribute("selectedTags");
        logger.debug(selectedTags);
        String id = flRequest.getRequestParameterOrAttribute("justSavedID");
        // The single condition selects the existing links of this header; the ID goes through
        // Utils.formatToSQL before it is put into the condition text.
        String[][] q = new String[][]{{"FhtFahID = " + Utils.formatToSQL(context, id)}};
        try {
            Vector<?> fhtV = FAQHeaderTagCodeBean.list(context, q);
            // A FrontlineException raised by the list or by a delete ends this cleanup, and the
            // posted tags are still written below.
            for (int i = 0; i < fhtV.size(); i++) {
                FAQHeaderTagCodeBean fhtB = (FAQHeaderTagCodeBean) fhtV.elementAt(i);
                fhtB.delete();
            }
        } catch (FrontlineException fe) {
        }
        // A null or empty selection leaves the header with no tags, because the old links have
        // already been deleted.
        if (!StringUtils.isEmpty(selectedTags)) {
            // For example, "T1;T2" saves two beans with tag codes T1 and T2. Java's split drops
            // trailing empty pieces, but "T1;;T2" keeps an empty middle entry, which is saved as a
            // tag code.
            String[] selectedTagsC = selectedTags.split(";");
            if (selectedTagsC != null) {
                for (int i = 0; i < selectedTagsC.length; i++) {
                    FAQHeaderTagCodeBean fhtB = new FAQHeaderTagCodeBean(context);
                    fhtB.setFhtFahID(id);
                    fhtB.setFhtTagCode(selectedTagsC[i]);
                    fhtB.save();
                }
            }
        }


        return "success";
    }


    public ActionDescription getDescription() {
        return null;
    }
}
