/*
 * Lists product-line prices from productopportunity joined to their opportunity, with up to three
 * axis columns beside each price for a KPI data set. composeQuery appends a select column and the
 * joins for each axis through addAxisField and addAxisJoin, called for axis1, axis2 and axis3 in
 * that order. The entJoinCount field, reset at the start of each composeQuery, makes the
 * Enterprise join with alias E appear once however many Enterprise axes are chosen. run executes
 * the SQL on a connection from ctx and hands the open result set and connection to a DBDataSet
 * with the SUM aggregate. The query has no WHERE or GROUP BY, so every product line is returned.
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
import com.miriro.frontline.kpi.FobAxis;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.RefAxis;
import com.miriro.frontline.kpi.StringAxis;
import com.miriro.frontline.kpi.TimeAxis;
import com.miriro.frontline.kpi.TimeGranularity;
import com.miriro.frontline.kpi.impl.SqlHelper;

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

/**
 * Calcul des montants des produits par opportunité.
 */

public class ProductOpportunityAmountCalcMethod extends AbstractCalcMethod
{
    /**
     * Builds the user code of the two-character zip axis and rebuilds it in addAxisField and
     * addAxisJoin to recognise that axis, so both sides produce the same expression string.
     */
    SqlHelper sqlHlpr = new SqlHelper(ctx);
    
    /**
     * Counts Enterprise-based axes seen in the current query; only whether it is zero matters,
     * deciding if the E alias join still has to be written.
     */
    private int entJoinCount; // nombre de jointures sur Enterprise

    public ProductOpportunityAmountCalcMethod()
    {
    }
    
    public Collection<ICalcAxis> getSupportedAxes()
    {
        // Thirteen axes; the zip code appears twice, once under the code EntZip and once with the
        // substring expression as its code, both with the same labels.
        List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
        
        axes.add(new FobAxis("PrdFamilyID", new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Famille de produit",AbstractCalcAxis.ENGLISH_LOCALE,"Product family"},"ProductFamily")); // Famille produits
        
        axes.add(new FobAxis("OppActID", new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Commercial responsable",AbstractCalcAxis.ENGLISH_LOCALE,"Sales rep"},"Actor"));
        
        axes.add(new RefAxis("OppStuID",
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Statut",AbstractCalcAxis.ENGLISH_LOCALE,"Status"})); // Status
        
        axes.add(new RefAxis("OppStoID",
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Etat", AbstractCalcAxis.ENGLISH_LOCALE,"State"})); // Etat
        
        axes.add(new TimeAxis("OppCrDt",
            new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Date de création", AbstractCalcAxis.ENGLISH_LOCALE,"Creation date"}, // Date de saisie opportunité
            "OppCrDt", TimeGranularity.DAY));
        
        axes.add(new TimeAxis("OppDate",
            new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Date de signature", AbstractCalcAxis.ENGLISH_LOCALE,"Signing date"}, // Date de signature
            "OppDate", TimeGranularity.DAY));
        
        axes.add(new FobAxis("ActDeptID",
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Département du commercial", AbstractCalcAxis.ENGLISH_LOCALE,"Sales Rep Dept"}, "Department"));
        
        axes.add(new FobAxis("ActSitID",
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Site du commercial", AbstractCalcAxis.ENGLISH_LOCALE,"Sales Rep site"}, "Site"));
        
        axes.add(new RefAxis("EntOriID",
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Origine du contact", AbstractCalcAxis.ENGLISH_LOCALE,"Contact origin"})); // Origine du contact dans le compte
        
        axes.add(new FobAxis("EntActID",
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Commercial du compte", AbstractCalcAxis.ENGLISH_LOCALE,"Account Sales rep"},"Actor"));
        
        axes.add(new RefAxis("EntAtvID",
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Activité de l'entreprise", AbstractCalcAxis.ENGLISH_LOCALE,"Business activity"}));
        
        axes.add(new StringAxis("EntZip",
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Entreprise-Departement", AbstractCalcAxis.ENGLISH_LOCALE,"Enterprise-Department"},"EntZip"));
        
        // The user code here is an SQL expression, not a column name; addAxisField maps both zip
        // axes to the same two-character expression on E.EntZip.
        axes.add(new StringAxis(sqlHlpr.subStringFromStart("EntZip", 2),
                new String[] {AbstractCalcAxis.FRENCH_LOCALE,"Entreprise-Departement", AbstractCalcAxis.ENGLISH_LOCALE,"Enterprise-Department"},"EntZip"));
        
        return axes;
    }
    
    public IDataSet run(Map<CalcParam, String> params, Calendar cal,
            ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws
            FrontlineException
    {
        // Still null if composeQuery throws, so that message shows "null" in place of the SQL.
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

            con = ctx.getConnection();
            st = con.createStatement();
               
            rs = st.executeQuery(query);
            
            // The connection is not cleaned on success as the data set uses it later
            dataSet = new DBDataSet(axis1, axis2, axis3, Aggregate.SUM, rs, con);
            return dataSet;

        }
        catch (SQLException sqle) {
            logger.error(sqle.getMessage(), sqle);
            // Any of con, st or rs may still be null here, e.g. when getConnection itself fails.
            Utils.cleanUp(con, st, rs);
            throw new FrontlineException("SQLException in performing query ["
                    + query + "]:" + sqle.getMessage(), sqle);
        }
        catch (Exception e)
        {
            // Catches other exceptions, including runtime ones from the DBDataSet constructor, and
            // rewraps them after the same cleanup.
            logger.error(e.getMessage(), e);
            Utils.cleanUp(con, st, rs);
            throw new FrontlineException("Exception in performing query ["
                    + query + "]:" + e.getMessage(), e);
        }
    }


    private String composeQuery(Map<CalcParam, String> params,
            ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws
            FrontlineException
    {
        
        // Reset so that a previous call's count does not suppress the Enterprise join of this
        // query.
        entJoinCount = 0;
        
        StringBuilder q = new StringBuilder();
        JoinHelper jh = new JoinHelper(ctx);

        // prooppid  ProductOpportunity-Opportunity
        // proprdid  ProductOpportunity-Product
        
        // prdfamilyid Product-ProductFamily 
        
        // select
        q.append("SELECT proprice ");
        // Each present axis adds ", column"; with PrdFamilyID and EntAtvID the list reads "SELECT
        // proprice , P.PrdFamilyID, E.EntAtvID".
        addAxisField(q, true, jh, axis1);
        addAxisField(q, true, jh, axis2);
        addAxisField(q, true, jh, axis3);
        // from
        q.append(" FROM productopportunity ");
        // Every query joins the opportunity, because opportunity columns such as OppActID and
        // OppEntID are referenced unqualified in the select list and in the later joins.
        q.append(" INNER JOIN opportunity ON prooppid=oppid ");
        // Continuing the example, PrdFamilyID adds the Product join as P plus its family join, and
        // EntAtvID adds "INNER JOIN Enterprise as E ON OppEntID=E.entID" because entJoinCount is
        // still 0.
        addAxisJoin(q, jh, axis1);
        addAxisJoin(q, jh, axis2);
        addAxisJoin(q, jh, axis3);
        
        // No WHERE or GROUP BY is appended, so the rows are individual product lines, not totals.
        String query = q.toString();
        
        return query;
    }

    private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh,
            ICalcAxis axis) throws
            FrontlineException
    {
        if (axis == null) return;
        if (comma) q.append(", ");
        
        // Columns from joined tables use the aliases written in addAxisJoin (P, AD, ASI, E), so
        // alias names must stay in step between the two methods; opportunity columns stay
        // unqualified.
        if (axis.getUserCode().equals("PrdFamilyID"))
        {
            
            String column = "P.PrdFamilyID"; // ProduitFamille
            q.append(column);
        }
        else if (axis.getUserCode().equals("OppActID"))
        {
            String column = "OppActID"; // Commercial responsable de l'opportunité
            q.append(column);
        }
        else if (axis.getUserCode().equals("OppStuID"))
        {
            String column = "OppStuID"; // Statut
            q.append(column);
        }
        else if (axis.getUserCode().equals("OppStoID"))
        {
            String column = "OppStoID"; // Etat
            q.append(column);
        }
        else if (axis.getUserCode().equals("OppCrDt"))
        {
            q.append("OppCrDt");
        }
        else if (axis.getUserCode().equals("OppDate"))
        {
            q.append("OppDate");
        }
        else if (axis.getUserCode().equals("ActDeptID")) // Department du commercial
        {
            // AD and ASI are separate Actor aliases, so department and site can both be axes of
            // one query without clashing.
            q.append("AD.ActDeptID");
        }
        else if (axis.getUserCode().equals("ActSitID")) // Local du commercial
        {
            q.append("ASI.ActSitID");
        }
        else if (axis.getUserCode().equals("EntOriID"))
        {
            q.append("E.EntOriID");
        }
        else if (axis.getUserCode().equals("EntActID")) // Commercial de l'entreprise du compte
        {
            q.append("E.EntActID");
        }
        else if (axis.getUserCode().equals("EntAtvID"))
        {
            q.append("E.EntAtvID");
        }
        else if (axis.getUserCode().equals("EntZip")
                || axis.getUserCode().equals(sqlHlpr.subStringFromStart("EntZip", 2)))
        {
            // Both zip codes select the same expression, built by jh's SQL helper from E.EntZip
            // with length 2, so the plain EntZip axis also returns only that prefix.
            q.append(jh.getSqlHelper().subStringFromStart("E.EntZip", 2));
        }
        
    }
    
    private void addAxisJoin(StringBuilder q, JoinHelper jh, ICalcAxis axis)
            throws FrontlineException
    {
        if (axis == null) return;
        if (axis.getUserCode().equals("PrdFamilyID"))
        {
            // Product is joined as P first and the family join from jh follows it; P.PrdFamilyID
            // in the select list depends on this alias.
            q.append(" INNER JOIN Product as P ON proprdid=P.prdid ");
            q.append(" ").append(jh.innerJoin("PrdFamilyID"));
        }
        else if (axis.getUserCode().equals("OppActID")) // Commercial responsable opportunité
        {
            q.append(" ").append(jh.innerJoin("OppActID"));
        }
        else if (axis.getUserCode().equals("OppActID")) // Commercial
        {
            q.append(" ").append(jh.innerJoin("OppActID"));
        }
        else if (axis.getUserCode().equals("OppStuID")) // Status
        {
            q.append(" ").append(jh.innerJoin("OppStuID"));
        }
        else if (axis.getUserCode().equals("OppStoID")) // Etat
        {
            q.append(" ").append(jh.innerJoin("OppStoID"));
        }
        else if (axis.getUserCode().equals("ActDeptID")) // Commercial
        {
            // Both actor joins follow the opportunity's responsible actor (OppActID), not the
            // enterprise's sales rep.
            q.append(" INNER JOIN Actor as AD ON OppActID=AD.actID ");
        }
        else if (axis.getUserCode().equals("ActSitID")) // Commercial
        {
            q.append(" INNER JOIN Actor as ASI ON OppActID=ASI.actID ");
        }
        else if (axis.getUserCode().equals("EntOriID")) // Origine
        {
            // Only the first Enterprise axis writes the E join, and later ones just raise the
            // count: with EntOriID then EntZip, the first sees 0 and writes it, the count becomes
            // 1, and the second sees 1 and skips it.
            if (entJoinCount == 0)
            {
                q.append(" INNER JOIN Enterprise as E ON OppEntID=E.entID ");
            }
            entJoinCount++;
            // EntOriID also needs its reference join, appended after the E join.
            q.append(" ").append(jh.innerJoin("EntOriID"));
        }
        else if (axis.getUserCode()
                .equals("EntActID")) // Commercial de l'entreprise opportunité
        {
            // EntActID, EntAtvID and the zip axes read columns of E directly, so they need only
            // the shared join.
            if (entJoinCount == 0)
            {
                q.append(" INNER JOIN Enterprise as E ON OppEntID=E.entID ");
            }
            entJoinCount++;
        }
        else if (axis.getUserCode().equals("EntAtvID")) // Activité
        {
            if (entJoinCount == 0)
            {
                q.append(" INNER JOIN Enterprise as E ON OppEntID=E.entID ");
            }
            entJoinCount++;
        }
        else if (axis.getUserCode().equals("EntZip")
                || axis.getUserCode().equals(sqlHlpr.subStringFromStart("EntZip", 2))) // Departement sur 2 caracteres
        {
            if (entJoinCount == 0)
            {
                q.append(" INNER JOIN Enterprise as E ON OppEntID=E.entID ");
            }
            entJoinCount++;
        }
    }
    
    @Override
    public String getUnit(FlLocale flLocale)
    {        
        // Writes the inherited locale field before the label is chosen.
        locale = flLocale.getLocale();
        String result = super.getUnit(flLocale);
        // Locale.equals compares language, country and variant, so only fr_FR and plain fr get
        // French and fr_CA gets English; both labels state euros whatever the locale.
        if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH))
        {
            result = "Montant (€)";
        }
        else
        {
            result = "Amount (€)";
        }
        return result;
    }
    
    @Override
    public String getDescription(FlLocale flLocale)
    {
        // Same locale rule as getUnit: only fr_FR and plain fr get the French text.
        locale = flLocale.getLocale();
        String result = super.getDescription(flLocale);
        if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH))
        {
            result = "Montants des opportunités par produits";
        }
        else
        {
            result = "Opportunity amounts by product";
        }
        return result;
    }

    /**
     * Nothing to release; the connection opened by run belongs to the returned DBDataSet.
     */
    public void dispose()
    {
        // nothing
    }

    // Pas de paramètre en entrée
    public Collection<CalcParam> getSignature()
    {
        // Collections.emptyList is immutable, so callers cannot add parameters to it.
        return Collections.<CalcParam> emptyList();
    }

    // Pas de paramètre en entrée
    public Collection<CalcParam> getSignature(String locale)
    {
        return Collections.<CalcParam> emptyList();
    }
}
