/*
 * Counts opportunities whose state reference has RefTe2 equal to RUN, broken down by up to three
 * of the axes it offers. run builds the SQL through composeQuery, which calls addAxisField and
 * addAxisJoin for axis1, axis2 and axis3 in that order. It then runs the SQL on a connection from
 * ctx and wraps the open result set and connection in a DBDataSet with the SUM aggregate. Axes are
 * expected to be filled from axis1 onward, since only axis1 decides whether GROUP BY is written.
 * The locale-aware getters write the inherited locale field before choosing a French or English
 * label.
 */
package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.DBDataSet;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.IntegerAxis;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.RefAxis;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * Calcul du nombre d'opportunités actives (état RUN).
 */

public class PipeTmpMethod extends AbstractCalcMethod
{    
    public PipeTmpMethod() 
    {
    }
    
    /**
     * Offers three axes: the OppStake column as an integer axis, and the state and probability
     * references as ref axes. Each call builds a fresh list.
     */
    public Collection<ICalcAxis> getSupportedAxes()
    {
        List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
        
        axes.add(new IntegerAxis("OppStake", // Issue
            new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Enjeu", AbstractCalcAxis.ENGLISH_LOCALE,"Issue"},"OppStake"));
        
        axes.add(new RefAxis("OppStoID", // Etat
                             new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Etat",AbstractCalcAxis.ENGLISH_LOCALE,"State"}));
        
        axes.add(new RefAxis("OppOpbID", // Probability
                             new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Probabilité", AbstractCalcAxis.ENGLISH_LOCALE,"Probability"}));
        
        return axes;
    }

    public IDataSet run(Map<CalcParam, String> params, Calendar cal,
            ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws
            FrontlineException
    {
        // Declared outside the try so both error messages can embed it; if composeQuery throws, it
        // is still null and the message shows "null" in place of the SQL.
        String query = null;
        
        try
        {
            query = composeQuery(params, axis1, axis2, axis3);
        }
        catch (FrontlineException e)
        {
            logger.error("cannot get the query", e);
            throw new FrontlineException("SQL Error in performing query ["
                    + query + "]:" + e.getMessage(), e);
        }
        
        DBDataSet dataSet = null;

        Connection con = null;
        Statement st = null;
        ResultSet rs = null;
        try
        {

            // The connection, statement and result set are opened in this order, so a failure part
            // way leaves the later ones null.
            con = ctx.getConnection();
            st = con.createStatement();
                
            rs = st.executeQuery(query);
            
            // The connection is not cleaned on success as the data set uses it later
            dataSet = new DBDataSet(axis1, axis2, axis3, Aggregate.SUM, rs, con);
            return dataSet;

        }
        catch (SQLException sqle) {
            logger.error(sqle.getMessage(), sqle);
            // Releases whatever was opened before the failure; any of con, st or rs may still be
            // null here, e.g. when getConnection itself throws.
            Utils.cleanUp(con, st, rs);
            throw new FrontlineException("SQLException in performing query ["
                    + query + "]:" + sqle.getMessage(), sqle);
        }
        catch (Exception e)
        {
            // Catches anything else thrown after the query is built, including runtime exceptions
            // from the DBDataSet constructor, and rewraps it as a FrontlineException after the
            // same cleanup.
            logger.error(e.getMessage(), e);
            Utils.cleanUp(con, st, rs);
            throw new FrontlineException("Exception in performing query ["
                    + query + "]:" + e.getMessage(), e);
        }
    }


    /**
     * With axes OppStoID and OppOpbID the query reads "SELECT COUNT(*) , OppStoID, OppOpbID
     * FROM Opportunity <join> <join> WHERE <RefTe2 of OppStoID>='RUN' GROUP BY OppStoID,
     * OppOpbID". The OppStoID join is written whatever the axes are, as the WHERE clause reads it.
     */
    private String composeQuery(Map<CalcParam, String> params,
            ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws
            FrontlineException
    {
        StringBuilder q = new StringBuilder();
        JoinHelper jh = new JoinHelper(ctx);

        
        // select
        q.append("SELECT COUNT(*) ");
        // Each present axis adds ", column" after COUNT(*); with axis1 = OppStake only, the select
        // list reads "SELECT COUNT(*) , OppStake".
        addAxisField(q, true, jh, axis1);
        addAxisField(q, true, jh, axis2);
        addAxisField(q, true, jh, axis3);
        // from
        q.append(" FROM Opportunity ");
        q.append(jh.innerJoin("OppStoID"));
        // Axis joins are appended after the mandatory state join; OppStake adds nothing, since
        // addAxisJoin has no branch for it and it is read from Opportunity directly.
        addAxisJoin(q, jh, axis1);
        addAxisJoin(q, jh, axis2);
        addAxisJoin(q, jh, axis3);

        
        // The RUN state is the only filter; no axis adds a condition.
        q.append(" WHERE ");
        // Only active opportunities
        q.append(jh.field("OppStoID", "RefTe2")).append("='RUN' ");      
        
        // group by
        if (axis1 != null) q.append(" GROUP BY ");
        // Comma is false for axis1 because it directly follows GROUP BY, while axes 2 and 3 get a
        // leading comma: OppStake then OppOpbID gives "GROUP BY OppStake, OppOpbID".
        addAxisField(q, false, jh, axis1);
        addAxisField(q, true, jh, axis2);
        addAxisField(q, true, jh, axis3);
        
        return q.toString();
    }

    private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh, ICalcAxis axis) throws FrontlineException
    {
        if (axis == null)
        {
            return;
        }
        if (comma) q.append(", ");
        
        // Matching is by exact, case-sensitive user code, against the three codes offered by
        // getSupportedAxes.
        if (axis.getUserCode().equals("OppStake"))
        {
            q.append("OppStake");
        }
        else if (axis.getUserCode().equals("OppStoID")) // Etat
        {
            q.append("OppStoID");
        }
        else if (axis.getUserCode().equals("OppOpbID")) // Probability
        {
            q.append("OppOpbID");
        }

    }
    
    private void addAxisJoin(StringBuilder q, JoinHelper jh, ICalcAxis axis)
            throws FrontlineException
    {
        if (axis == null)
        {
            return;
        }
        // Only the two reference axes add a join here.
        if (axis.getUserCode().equals("OppStoID")) // Etat
        {
            q.append(" ").append(jh.innerJoin("OppStoID"));
        }
        else if (axis.getUserCode().equals("OppOpbID")) // Probability
        {
            q.append(" ").append(jh.innerJoin("OppOpbID"));
        }
    }
    
    @Override
    public String getUnit(FlLocale flLocale)
    {
        // Writes the inherited locale field as a side effect before the label is chosen.
        locale = flLocale.getLocale();
        String result = super.getUnit(flLocale);
        // Locale.equals compares language, country and variant, so only fr_FR and plain fr get the
        // French label; fr_CA or fr_BE get the English one.
        if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH))
        {
            result = "Nb. opportunités";
        }
        else
        {
            result = "Opportunities Nb";
        }
        
        return result;
    }

    @Override
    public String getDescription(FlLocale flLocale)
    {
        locale = flLocale.getLocale();
        String result = super.getDescription(flLocale);
        if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH))
        {
            result = "Comptage opportunités";
        }
        else
        {
            result = "Opportunities counting";
        }
        return result;
    }

    // Pas de paramètre en entrée
     public Collection<CalcParam> getSignature(String locale)
     {
         // Collections.emptyList is immutable, so callers cannot add parameters to it.
         return Collections.<CalcParam> emptyList();
     }


    // Pas de paramètre en entrée
    public Collection<CalcParam> getSignature()
    {
        return Collections.<CalcParam> emptyList();
    }
    
    /**
     * Holds no resources itself; the connection opened by run goes to the returned DBDataSet.
     */
    public void dispose()
    {
        // nothing
    }
}
