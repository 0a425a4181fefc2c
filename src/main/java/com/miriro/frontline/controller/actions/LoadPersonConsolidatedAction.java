/*
 * Chooses between a simple and a consolidated footer by the result it returns, not by loading a
 * bean; the parent's load logic is never called. A person counts as multi-function only when it
 * has a consolidation parent id and more than one person row shares that parent. Every other case,
 * including a missing id and a lookup failure, returns the simple result.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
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
 * LoadPersonConsolidatedAction determines the type of footer. Simple footer for simple functions, and
 * consolidated function for multiple fcts.
 */
public class LoadPersonConsolidatedAction extends LoadAction {

    private static final Log logger = LogFactory.getLog(LoadPersonConsolidatedAction.class);

    /**
     * The returned forward names, which the navigation uses to pick the footer.
     */
    private static final String SIMPLE_FUNCTION = "simple_function";

    private static final String MULTI_FUNCTION = "multi_function";

    /***
     * this is the main function to load a bean from a request
     */
    @SuppressWarnings("unchecked")
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
        throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();

        // id is supposed to be in request param or attribute
        String id = flRequest.getRequestParameterOrAttribute("id");

        // The check runs even for a person in one function, because only the row count below can
        // tell the two cases apart.
        if (!Utils.isEmpty(id)) { // that's to run even the person is in one fct only!

            try {

                // look for the consolidation id of the person
                String perFctParentID = (String)PersonBean.lookup(context, "PerFctParentID", id);

                // if none, then the person is not a multi-function
                if (Utils.isEmpty(perFctParentID))
                    return SIMPLE_FUNCTION;

                else {

                    // if there is, ensure that there are several persons with the same id
                    String[][] q = { {"PerFctParentID = " + Utils.formatToSQL(context, perFctParentID) }};

                    // Only PerID is fetched, since just the number of rows with this parent
                    // matters; for example, two rows give MULTI_FUNCTION and one row gives
                    // SIMPLE_FUNCTION.
                    Vector<?> functionsV = PersonBean.listSummary(session, new String[] { "PerID" }, q);

                    // if there is more than 1 perID
                    if ( functionsV != null && functionsV.size() > 1 )
                        return MULTI_FUNCTION;

                    // else it is found with a multi-fct parent ID, but it is the only one,
                    // so simple footer is ok
                    else
                        return SIMPLE_FUNCTION;

                }
            }

            // if exception, then same case, a simple person
            catch (FrontlineException fe) {
                // A failed lookup is treated as a simple person and does not interrupt the page.
                return SIMPLE_FUNCTION;
            }

        }
        // else same case, a simple person
        else
            return SIMPLE_FUNCTION;
    }

    /**
     * @return the action description needed for anyone to extract meta info from
     */
    public ActionDescription getDescription() {
        return new ActionDescription("LoadPersonConsolidatedAction");
    }
}
