package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PopulationHelper;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

/**
 * This PopulationGenerator is used to  create a population from
 * a MassSelect
 *
 * @see PopulationGenerator
 */
public class PopulationGeneratorFromMassSelect extends PopulationGenerator {

    /**List of PerIDs selected*/
    private ArrayList<String> perIDs=null;

    /**
     * Constructor
     *
     * @param session the session
     * @param context the bean context
     * @param popName the name of the population
     */
    public PopulationGeneratorFromMassSelect(HttpSession session, FlContext context, String popName) {
        super(session, context, popName);
    }

    /**
     * @param targetPopulationHelper population to fill
     *
     * @return The filled population
     *
     * @throws FrontlineException Frontline exception
     * @throws AccessDeniedException No suffiscient rights to access data
     */
    @Override
    public PopulationHelper buildPopulation(PopulationHelper targetPopulationHelper) throws FrontlineException, AccessDeniedException {
        try {
            final PopulationBean population = targetPopulationHelper.getBean();
            final String popID = population.getID();
            final StringBuffer where=new StringBuffer("PerID in(");
            int i=0;
            // perIDs must be set through setPerIDs before building. If it is unset, the resulting
            // exception is logged below and passed on to the caller.
            for (String strings : perIDs) {
                // A comma goes before every ID except the first. Two IDs give "PerID in(x,y)",
                // where x and y are the formatToSQL forms.
                if(i!=0)
                    where.append(",");
                where.append(Utils.formatToSQL(context, strings));
                i+=1;
            }
            where.append(")");
            final String field[] = {"PerID","PerEntID"};
            final String query[][] = {{where.toString()}};

            for (Object person : PersonBean.listSummary(this.context, field, query)) {
                // Rows are cast to String-valued tables, so PerID and PerEntID are read as
                // strings.
                Hashtable<String, String> p = (Hashtable<String, String>) person;
                PopulationEntryBean ppe = new PopulationEntryBean(this.session);
                ppe.setPpePopID( popID );
                ppe.setPpePerID( p.get("PerID") );
                ppe.setPpeEntID( p.get("PerEntID") );
                ppe.save();
            }
            population.setPopIsPer( true );
            // The enterprise flag is set to true without checking whether any PerEntID is present.
            population.setPopIsEnt( true );
        } catch (Exception e) {
            // The exception is logged and passed on to the caller.
            logger.error("[PopulationGeneratorFromMassSelect()] - Error retrieving Personnes : ", e);
            if (e instanceof FrontlineException) throw (FrontlineException) e;
            if (e instanceof AccessDeniedException) throw (AccessDeniedException) e;
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            throw new RuntimeException(e);
        }

        return targetPopulationHelper;

    }

    /**
     * Returns the population type
     *
     * @return the type of the generator
     */
    @Override
    public String getPopulationType() {
        // This generator reports no population type.
        return null;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen at build time.
     */
    public void setPerIDs(ArrayList< String > perIDs) {
        this.perIDs=perIDs;
    }
}
