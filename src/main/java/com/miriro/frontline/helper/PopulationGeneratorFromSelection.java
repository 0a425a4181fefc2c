package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.helper.custom.Selection2Helper;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

/**
 * Class PopulationGeneratorFromSelection - This PopulationGenerator is used to create a population from
 * a user requests.
 * <br/>PopulationBean.popSe2ID will be set.
 * @see PopulationGenerator
 */
public class PopulationGeneratorFromSelection extends PopulationGenerator
{
    /**The SelectionHelper containing the selection request*/
    private Selection2Helper selHlpr = null;

    /**
     * Constructor PopulationGeneratorFromSelection
     * @param session the session
     * @param context the context
     * @param popName the default name of the population
     * @param selHlpr the selection helper
     */
    public PopulationGeneratorFromSelection(HttpSession session, FlContext context, String popName, Selection2Helper selHlpr)
    {
        super(session, context, popName);

        this.selHlpr = selHlpr;
    }

    /**
     * @param targetPopulationHelper population to fill
     * @return The filled population
     * @throws FrontlineException Frontline exception
     * @throws AccessDeniedException No suffiscient rights to access data
     */
    @Override
    public PopulationHelper buildPopulation(PopulationHelper targetPopulationHelper)
            throws FrontlineException, AccessDeniedException
    {
        // Both the target and the selection helper are required. Either one missing fails before
        // any field is written.
        if (targetPopulationHelper == null)
            throw new FrontlineException("PopulationGeneratorFromSelection: no target population");
        if (this.selHlpr == null)
            throw new FrontlineException("PopulationGeneratorFromSelection: no selection set");

        // Store the population needed. In this case the population is a selection and need to know which
        // selection to store
        Selection2Bean sel2 = this.selHlpr.getBean();
        PopulationBean population = targetPopulationHelper.getBean();
try {
    // An unset name surfaces as FieldNotInitializedException, so a population that already has a
    // name keeps it.
    population.getPopName();
    } catch (FieldNotInitializedException fnie) {
            // Population name not setted : Name Population
            try {
                // Name priority: a non-empty generator popName, then the selection name, then a
                // fixed placeholder.
                if (StringUtils.isEmpty(this.popName)) {
                    targetPopulationHelper.setPopName( sel2.getSe2Name() );
                } else {
                    targetPopulationHelper.setPopName( this.popName );
                }
            } catch (FieldNotInitializedException fnie2) {
                // Selection name too : use default name
                population.setPopName("No name - No selection Name - UNK");
            }
        }
        population.setPopType(PopulationBean.UNION);
        population.setPopSe2ID( sel2.getSe2ID() );
        // The event link is optional. A selection with no event leaves popEvtID untouched.
        try {
            population.setPopEvtID( sel2.getSe2Event() ); // If this Selection2 is bound to a event.
        } catch (FieldNotInitializedException fnie) {
            // do nothing
        }

        // Now, apply the population rules
        this.selHlpr.initialisationFromModel();
        this.selHlpr.setPopulationInfo( population );
        this.selHlpr.fillPopulationWithEntries(population);

        return targetPopulationHelper;
    }

    /**
     * Runs the base generation, then deletes the selection if it is temporary.
     */
    @Override
    public PopulationHelper generate()
            throws FrontlineException, AccessDeniedException
    {
        PopulationHelper popHlpr = super.generate();
        // Deletion happens only after super.generate() returns. If generation throws, a temporary
        // selection is kept.
        if(this.selHlpr.isTemporary())
            this.selHlpr.delete();// delete temporary selection

        return popHlpr;
    }

    @Override
    public String getPopulationType()
    {
        // Populations built from a selection are typed "TARGETING".
        return "TARGETING";
    }

}
