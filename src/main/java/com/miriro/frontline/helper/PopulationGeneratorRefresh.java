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

/**
 * Class PopulationGeneratorRefresh - This PopulationGenerator refresh a population using his SelectionBean
 * <br/>"Old" selection is deleted.
 * <br/>Additionnal PopulationEntry replace "Removed" PopulationEntry and vice versa
 *
 * @see PopulationGenerator
 */
public class PopulationGeneratorRefresh extends PopulationGenerator
{
    /**
     * Loaded from the population's own popSe2ID on each build rather than passed in.
     */
    private Selection2Helper sel2Hlpr = null;

    /**
     * Constructor
     * @param session the session
     * @param context the context
     * @param popName the default name of the population
     */
    public PopulationGeneratorRefresh(HttpSession session, FlContext context, String popName)
    {
        super(session, context, popName);
    }

    @Override
    public PopulationHelper buildPopulation(PopulationHelper targetPopulationHelper) throws FrontlineException, AccessDeniedException
    {
        PopulationBean population = null;

        if (targetPopulationHelper == null)
            throw new FrontlineException("PopulationGeneratorFromSelection: no target population");

        population = targetPopulationHelper.getBean();

        // A population without a selection ID cannot be refreshed. The missing field becomes a
        // FrontlineException.
        try {
            // Selection required (no template population)
            this.sel2Hlpr = (Selection2Helper) Selection2Helper.factory(new Selection2Bean(population.getPopSe2ID(), population.getSession()));
        } catch (FieldNotInitializedException fnie) {
            throw new FrontlineException("PopulationGeneratorRefresh: no selection in population");
        }

        // Generate again "old" population
        targetPopulationHelper.markEntriesForDeletion(false, false);
        // The refill runs between marking the existing entries and deleting the marked ones, so
        // these three steps must keep this order.
        this.sel2Hlpr.initialisationFromModel();
        this.sel2Hlpr.fillPopulationWithEntries(population);

        // Treat new and removed entries : 3 queries to avoid approximation
        targetPopulationHelper.deleteMarkedEntries();
        String popID = population.getID();
        //  added entries
        StringBuilder sqlQuery = new StringBuilder();
        // First pass deletes an added row (PpeAdded=1) when the same person also has a non-added
        // row in this population. For example, person P with rows added=1 and added=0 keeps only
        // the added=0 row.
        sqlQuery.append("DELETE FROM PopulationEntry WHERE PpeID IN");
        sqlQuery.append(" (SELECT Ppe1.PpeID FROM PopulationEntry Ppe1");
        sqlQuery.append(" JOIN PopulationEntry Ppe2 on (Ppe1.PpePerID=Ppe2.PpePerID AND Ppe2.PpeAdded=0 AND Ppe2.PpePopID='" + popID + "')");
        sqlQuery.append(" WHERE Ppe1.PpeAdded=1 AND Ppe1.PpePopId='" + popID + "')");
        targetPopulationHelper.runSQLQueryUpdate(sqlQuery.toString());
        // removed entries
        sqlQuery = new StringBuilder();
        // Second pass deletes a non-removed row when the same person has a removed row in this
        // population, so the removal wins.
        sqlQuery.append("DELETE FROM PopulationEntry WHERE PpeID IN");
        sqlQuery.append(" (SELECT Ppe1.PpeID FROM PopulationEntry Ppe1");
        sqlQuery.append(" JOIN PopulationEntry Ppe2 on (Ppe1.PpePerID=Ppe2.PpePerID AND Ppe2.PpeRemoved=1 AND Ppe2.PpePopID='" + popID + "')");
        sqlQuery.append(" WHERE Ppe1.PpeRemoved=0 AND Ppe1.PpePopId='" + popID + "')");
        targetPopulationHelper.runSQLQueryUpdate(sqlQuery.toString());
        // removed entries
        sqlQuery = new StringBuilder();
        // Third pass deletes a removed row (PpeRemoved=1) when the same person also has a
        // non-removed row in this population.
        sqlQuery.append("DELETE FROM PopulationEntry WHERE PpeID IN");
        sqlQuery.append(" (SELECT Ppe1.PpeID FROM PopulationEntry Ppe1");
        sqlQuery.append(" JOIN PopulationEntry Ppe2 on (Ppe1.PpePerID=Ppe2.PpePerID AND Ppe2.PpeRemoved=0 AND Ppe2.PpePopID='" + popID + "')");
        sqlQuery.append(" WHERE Ppe1.PpeRemoved=1 AND Ppe1.PpePopId='" + popID + "')");
        targetPopulationHelper.runSQLQueryUpdate(sqlQuery.toString());

        return targetPopulationHelper;
    }

    /**
     * Returns the population type
     * @return the type of the generator
     */
    @Override
    public String getPopulationType()
    {
        // This generator reports no population type.
        return null;
    }
}
