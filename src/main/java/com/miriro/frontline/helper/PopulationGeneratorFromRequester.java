package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.helper.custom.RequesterHelper;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

/**
 * Class PopulationGeneratorFromRequester - This PopulationGenerator is used to  create a population from a
 * Requester a user requests.
 * <br/>PopulationBean.popReqID will be set.
 * @see PopulationGenerator
 */
public class PopulationGeneratorFromRequester extends PopulationGenerator
{
    /**The RequesterHelper containing the Requester request*/
    private RequesterHelper requesterHelper = null;

    /**
     * Arguments passed to the requester when filling the population
     */
    private String[] reqArgs = null;

    /**
     * Constructor PopulationGeneratorFromRequester
     * @param session the session
     * @param context the context
     * @param popName the default name of the population
     * @param requesterHelper the requester helper
     * @param reqArgs the requester arguments
     */
    public PopulationGeneratorFromRequester(HttpSession session, FlContext context, String popName,
                                            RequesterHelper requesterHelper, String[] reqArgs) {
        super(session, context, popName);
        this.requesterHelper = requesterHelper;
        this.reqArgs = reqArgs;
    }

    @Override
    public PopulationHelper buildPopulation(PopulationHelper targetPopulationHelper)
            throws FrontlineException, AccessDeniedException {
        // Both the target and the requester are required. Either one missing fails before the
        // population is touched.
        if (targetPopulationHelper == null)
            throw new FrontlineException("PopulationGeneratorFromRequester: no target population");
        if (requesterHelper == null)
            throw new FrontlineException("PopulationGeneratorFromRequester: no requester set");

        RequesterBean requester = requesterHelper.getBean();

        PopulationBean population = targetPopulationHelper.getBean();
        // An unset name surfaces as FieldNotInitializedException. That exception is the only
        // trigger for naming, so an existing name is kept.
        try {
            population.getPopName();
        } catch (FieldNotInitializedException fnie) {
            // Population name not setted : Name Population
            try {
                // Name priority: a non-empty generator popName, then the requester title, then a
                // fixed placeholder when the title is also unset.
                if (StringUtils.isEmpty(this.popName)) {
                    targetPopulationHelper.setPopName( requester.getReqTitle() );
                } else {
                    targetPopulationHelper.setPopName( this.popName );
                }
            } catch (FieldNotInitializedException fnie2) {
                // Requester title too : use default name
                population.setPopName("No name - No selection Name - UNK");
            }
        }
        // The type is set to 0 and the requester ID is recorded, whatever the population held
        // before.
        population.setPopType(PopulationBean.UNION);
        population.setPopReqID( requester.getReqID() );
        // Rights are resolved from the requester's own session, not from this generator's session.
        String actID = ActorHelper.getActorForRightsAppliance(requester.getSession(), this.context);

        // Now, apply the population rules
        population = requesterHelper.fillPopulation(population, this.reqArgs, actID);
        // The bean returned by fillPopulation is not handed back; the caller gets the original
        // target helper.
        return targetPopulationHelper;
    }

    @Override
    public String getPopulationType()
    {
        return "REQUESTER";
    }

}
