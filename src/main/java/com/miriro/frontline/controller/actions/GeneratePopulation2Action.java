/*
 * Generates a population from a container picked by the "CtrType" parameter. For Selection2 and
 * backgroundRequester, a generator is configured to either replace an old population or build a
 * new one. The target population is then created in the request thread, its ID is exposed as
 * "popID", and filling is handed to PopulationBackgroundGenerationManager. For Requester and
 * Selection, the population is created directly by the helper or bean. Any other type stores a
 * failure report and throws. An AccessDeniedException is mapped to the "access_denied" outcome;
 * all other exceptions propagate to the caller.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.SelectionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.PopulationBackgroundGenerationManager;
import com.miriro.frontline.helper.PopulationGenerationWarning;
import com.miriro.frontline.helper.PopulationGenerationWarningAsAlert;
import com.miriro.frontline.helper.PopulationGeneratorFromRequester;
import com.miriro.frontline.helper.PopulationGeneratorFromSelection;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.helper.custom.RequesterHelper;
import com.miriro.frontline.helper.custom.Selection2Helper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeneratePopulation2Action
        extends com.miriro.frontline.controller.actions.Action {

    private static final Log logger =
            LogFactory.getLog(GeneratePopulation2Action.class);
    /**
     * These constants are forward keys that execute may return, alongside the literal
     * "success_html".
     */
    private static final String ACCESS_DENIED_EXCEPTION = "access_denied";
    private static final String FRONTLINE_EXCEPTION = "frontline_exception";
    private static final String ERROR_CREATING_POPULATION = "error_creating_population";
    private static final String UNABLE_TO_CREATE_POPULATION_ENTRIES = "unable_to_create_population_entries";
    private static final String SUCCESS_GENERATE_HTML_CODE_SELECTION2 = "success_html_selection2";

    public GeneratePopulation2Action() {
    }

    public String execute(Map params, HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        FrontlineException frontlineException = null;
        AccessDeniedException accessDeniedException = null;
        FailureReport failureReport = null;
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        HttpSession session = flRequest.getSession();

        String pCtrID = flRequest.getParameter("CtrID");
        String pCtrType = flRequest.getParameter("CtrType");
        String popName = flRequest.getParameter("PopName");

        String oldPopID = flRequest.getParameter("oldPopID");
        String pPopAutoDel = request.getParameter("PopAutoDel");
        // The auto-delete and auto-alert flags depend only on whether the parameter is present, so
        // any value, even "false" or an empty string, turns them on.
        boolean fPopAutoDel = (pPopAutoDel != null);

        String pPopAutoAlert = request.getParameter("PopAutoAlert");
        boolean fPopAutoAlert = (pPopAutoAlert != null);

        // ArgsReq values are passed through Utils.translateParameterValues before they are used as
        // requester arguments in both requester branches.
        String[] argsReq = Utils.translateParameterValues(context,
                request.getParameterValues("ArgsReq"));

        String returnValue = null;

        try {

            if ("Selection2".equals(pCtrType)) {
                Selection2Bean selection2 = new Selection2Bean(pCtrID, session);
                Selection2Helper sel2Hlpr = (Selection2Helper) Selection2Helper.factory(selection2);
                String actID = ActorHelper.getActorForRightsAppliance(session, context);
                PopulationGeneratorFromSelection popGenerator =
                        new PopulationGeneratorFromSelection(session, context, popName, sel2Hlpr);
                popGenerator.isAutoDeleted(fPopAutoDel);
                // Exactly one of replacePopulation and buildNew runs before
                // createTargetPopulation: replace when oldPopID is non-empty, build new otherwise.
                if (!StringUtils.isEmpty(oldPopID)) {
                    popGenerator.replacePopulation(oldPopID, true);
                }else{
                    popGenerator.buildNew(popName);
                }

                // The target population is created synchronously so that its ID can be put on the
                // request before the background run starts.
                PopulationHelper popHelper = popGenerator.createTargetPopulation();


                PopulationBackgroundGenerationManager popGenMgr = PopulationBackgroundGenerationManager.getPopulationGenerationCounterManager(context);
                request.setAttribute("popID", popHelper.getBean().getID());
                String pConditionType = flRequest.getParameter("conditionType");
                // A conditionType of "0" empties the selection's template criteria; any other
                // value, or no value, leaves them unchanged.
                if (pConditionType != null && pConditionType.equals("0") && pCtrType.equals("Selection2")) {
                    sel2Hlpr.emptyTemplateCriteria(session);
                }

                // An alert warning is passed only when PopAutoAlert was present; otherwise the
                // background run receives null.
                PopulationGenerationWarning pgw = (fPopAutoAlert ?
                        new PopulationGenerationWarningAsAlert(context, actID) : null);
                popGenMgr.runInBackground(false, actID, popGenerator, pgw);

                returnValue = SUCCESS_GENERATE_HTML_CODE_SELECTION2;

            } else if ("backgroundRequester".equals(pCtrType)) {
                // This branch follows the same steps as Selection2, but the generator is built
                // from a requester with the translated ArgsReq, and conditionType is not checked.
                RequesterBean requester = new RequesterBean(pCtrID, session);
                RequesterHelper reqHlpr = (RequesterHelper) RequesterHelper.factory(requester);
                String actID = ActorHelper.getActorForRightsAppliance(session, context);
                PopulationGeneratorFromRequester popGenerator =
                        new PopulationGeneratorFromRequester(session, context, popName, reqHlpr, argsReq);
                popGenerator.isAutoDeleted(fPopAutoDel);

                if (!StringUtils.isEmpty(oldPopID)) {
                    popGenerator.replacePopulation(oldPopID, true);
                }else{
                    popGenerator.buildNew(popName);
                }
                PopulationHelper popHelper = popGenerator.createTargetPopulation();
                PopulationBackgroundGenerationManager popGenMgr = PopulationBackgroundGenerationManager.getPopulationGenerationCounterManager(context);
                request.setAttribute("popID", popHelper.getBean().getID());
                PopulationGenerationWarning pgw = (fPopAutoAlert ?
                        new PopulationGenerationWarningAsAlert(context, actID) : null);
                popGenMgr.runInBackground(false, actID, popGenerator, pgw);

                returnValue = SUCCESS_GENERATE_HTML_CODE_SELECTION2;
            } else if ("Requester".equals(pCtrType)) {
                RequesterBean requester = new RequesterBean(pCtrID, session);
                RequesterHelper requesterHlpr = (RequesterHelper) RequesterHelper.factory(requester);
                // The Requester type creates the population synchronously through the helper, and
                // neither oldPopID nor the auto flags are used.
                requesterHlpr.createPopulation(popName, argsReq);

                returnValue = "success_html";

            } else if ("Selection".equals(pCtrType)) {
                SelectionBean selection = new SelectionBean(pCtrID, session);
                // The Selection bean receives the raw PopAutoDel string, not the presence-based
                // boolean used by the other branches.
                selection.runPopulationCreate(popName, pPopAutoDel);
                returnValue = "success_html";
            } else {
                // The failure report is stored on the request before the throw, because the catch
                // below handles only AccessDeniedException and this FrontlineException leaves
                // execute.
                createFailureReport(flRequest, new FrontlineException("[GeneratePopulation2Action] No Container was specified: cannot generate population"));
                throw new FrontlineException("[GeneratePopulation2Action] No Container was specified: cannot generate population");
            }
        } catch (AccessDeniedException ade) {
            // The access denial is wrapped in a FrontlineException carrying the original message,
            // so createFailureReport stores it under the "FrontlineException" attribute.
            createFailureReport(flRequest, new FrontlineException("[GeneratePopulation2Action] Access denial problem occuring in creating population:" + ade.getMessage()));
            returnValue = ACCESS_DENIED_EXCEPTION;
        }
        return returnValue;
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }

    /**
     * The attribute name is chosen by exact class equality, not instanceof, so only an
     * AccessDeniedException itself is stored as "AccessDeniedException". Both calls in execute
     * pass a FrontlineException, which is stored under "FrontlineException".
     */
    private void createFailureReport(FlRequest flRequest, Exception e) {
        FailureReport failureReport = new FailureReport();
        failureReport.setException(e);
        String exceptionAttributeName = "FrontlineException";
        if (e.getClass().equals(AccessDeniedException.class)) {
            exceptionAttributeName = "AccessDeniedException";
        }
        flRequest.setAttribute("FailureReport", failureReport);
        flRequest.setAttribute(exceptionAttributeName, e);
    }
}
