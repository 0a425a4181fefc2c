/*
 * Computes a link-click count KPI per mass-emailing and web-operation grouping, from statistics
 * rows whose status matches the FINAL reference. run first loads the emailing IDs and the distinct
 * groupings. It then queries the click sum once for each (grouping, emailing) pair and emits one
 * SnapValue per pair, tagged with the emailing ID, the grouping and the emailing's own grouping
 * code. The data set sums these values. All three query helpers resolve the same FINAL id through
 * the data dictionary and open and close their own connection from the context.
 */
package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.FobAxis;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.ListDataSet;
import com.miriro.frontline.kpi.SnapValue;
import com.miriro.frontline.kpi.StringAxis;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NetBusinessEmailingLinksStatsMethod
    extends AbstractCalcMethod
{
    /**
     * The first axis code must stay equal to the literal tested in run, or run emits nothing.
     */
    public Collection<ICalcAxis> getSupportedAxes() {
        List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
        axes.add(new FobAxis("EstEmlID", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "E-mailing", AbstractCalcAxis.ENGLISH_LOCALE, "E-mailing" }, "MassEmailing"));
        axes.add(new StringAxis("WopRegroupement", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "WebOperation", AbstractCalcAxis.ENGLISH_LOCALE, "WebOperation" }, "WopRegroupement"));
        axes.add(new StringAxis("EmlRegroupement", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "Code de regroupement", AbstractCalcAxis.ENGLISH_LOCALE, "Grouping code" }, "EmlRegroupement"));
        return axes;
    }

	/**
	 * The three strings given to each SnapValue follow the axis order of getSupportedAxes:
	 * emailing ID, web-operation grouping, emailing grouping code.
	 */
	public IDataSet run(Map<CalcParam, String> params, Calendar cal, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException {
        LinkedList<SnapValue> list = new LinkedList<SnapValue>();
        
        // Any other first axis skips all queries and returns an empty data set.
        if(axis1.getUserCode().equals("EstEmlID")) {
            ArrayList<String> arrEmailingIDs = getEmailing(ctx);
            ArrayList<String> arrWopGrp = getWopGrpOfEmailing(ctx);
            
            // Each grouping is paired with each emailing, so 3 groupings and 4 emailings cost 12
            // click queries and 12 lookups. A pair with no matching statistics still adds a value,
            // because the click query returns 0 then.
            for(String wopGrp : arrWopGrp) {
                if(arrEmailingIDs != null && ! arrEmailingIDs.isEmpty()) {
                    for(String emlID : arrEmailingIDs) {
                        
                        // initialization of variables
                        int nbClick = 0;
                        // Declared outside the try so the catch can log whatever values were
                        // reached before the failure.
                        String emlRegroupement = null;
                        
                        // trying to adding the entry into the list
                        try {
                            // calcul of the number of clicks in mailing by wopGrp
                            nbClick = getNbClicksOfEmailingByWopGrp(ctx, emlID, wopGrp);
                            // recovery of the entry 'emlRegroupement'
                            emlRegroupement = (String)MassEmailingBean.lookup(ctx, "EmlRegroupement", emlID);
                            // addFirst stores the pairs in reverse order of processing, so the
                            // last grouping and emailing come first.
                            list.addFirst(new SnapValue(new BigDecimal(nbClick), emlID, wopGrp, emlRegroupement));
                        } catch(Exception e) {
                            // A failing pair is logged and skipped, and the loops go on with the
                            // next pair.
                            logger.error("Exception when trying to adding the entry 'nbClick'="+nbClick+"/'emlRegroupement'="+emlRegroupement+"/'wopGrp'="+wopGrp);
                        }
                    }
                }
            }
        }
        // Aggregate.SUM adds up values that share the same axis values.
        return new ListDataSet(axis1, axis2, axis3, Aggregate.SUM, list);
	}
	
	
	/**
	 * Sets the inherited locale field before comparing. Only fr_FR (Locale.FRANCE) and plain fr
	 * (Locale.FRENCH) get the French text, so a locale such as fr_CA gets the English one. The
	 * value from super is overwritten in both branches.
	 */
	public String getUnit(FlLocale flLocale) {
	    locale = flLocale.getLocale();

	    String result = super.getUnit(flLocale);
	    if( !locale.equals(Locale.FRANCE) && !locale.equals(Locale.FRENCH)) {
            result = "Clicks on links e-mailing Nb";
		}
		else {
            result = "Nb clics sur liens des e-mailing";
		}
	    return result;
	   }	  	

	/**
	 * Uses the same locale test as getUnit to choose between the English and French descriptions.
	 */
	public String getDescription(FlLocale flLocale) {
	    locale = flLocale.getLocale();

	    String result = super.getDescription(flLocale);
	    if( !locale.equals(Locale.FRANCE) && !locale.equals(Locale.FRENCH)) {
	        result = "Clicks on links e-mailing counting";
		}
		else {
	        result = "Comptage des clics sur liens des e-mailing";
		}
	    return result;
	   }	
    
    /**
     * Returns the emailing IDs in ascending send-date order. DISTINCT applies to all three
     * selected columns, so an ID is repeated once for each distinct send-date and grouping-code
     * combination it has.
     */
    public ArrayList<String> getEmailing(FlContext context) throws FrontlineException {
        DataDictionary dico = context.getDataDictionary();
        String finalStatusID = dico.getRefIdByCode("Ses", "Te1", "FINAL");
        
        ArrayList<String> arrEmailingIDs = new ArrayList<String>();
        // EmlSndDate is selected only so ORDER BY can use it, since with DISTINCT the ordering
        // columns must appear in the select list.
        String query = "SELECT DISTINCT EmlID, EmlSndDate, EmlRegroupement FROM EmailingStats";
        query += " LEFT OUTER JOIN MassEmailing ON EmlID = EstEmlID";
        // The FINAL id is written into the SQL text through Utils.formatToSQL rather than bound as
        // a parameter.
        query += " WHERE EstEmlStatus = " + Utils.formatToSQL(context, finalStatusID) ;
        query += " ORDER BY EmlSndDate ASC";

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            
            while( rs.next() ) {
                // String.valueOf turns a null ID into the four-letter text "null". That text is
                // then used as an emailing ID.
                arrEmailingIDs.add(String.valueOf(rs.getString(1)));
            }        

        } catch(Exception e) {
            logger.error("Exception when trying to run the query : " + query, e);
            // A query failure is rethrown here, which aborts run. The click query instead logs the
            // failure and returns 0.
            throw new FrontlineException("Exception when trying to run the query [" + query + "]:" + e.getMessage(), e);
        } finally {
            // Each close sits in its own try, so a null or failing resource, for example when
            // getConnection threw, does not stop the others from closing.
            try {rs.close();} catch(Exception ex) {}
            try {stmt.close();} catch(Exception ex) {}
            try {con.close();} catch(Exception ex) {}
        }

        return arrEmailingIDs;
    }
    

    /**
     * Returns each distinct non-null web-operation grouping in ascending order. The grouping is
     * reached from a statistics row through its e-mail link to the web operation.
     */
    public ArrayList<String> getWopGrpOfEmailing(FlContext context) throws FrontlineException {
        DataDictionary dico = context.getDataDictionary();
        String finalStatusID = dico.getRefIdByCode("Ses", "Te1", "FINAL");
        
        ArrayList<String> arrEmailingStats = new ArrayList<String>();
        StringBuilder query = new StringBuilder();

        query.append("SELECT DISTINCT WopRegroupement FROM EmailingStats");
        query.append("\n\tLEFT OUTER JOIN MassEmailing ON EmlID = EstEmlID");
        // The trailing "LEFT" and the "OUTER JOIN" on the next line form a single join clause.
        query.append("\n\tLEFT OUTER JOIN EMailLink ON ElnID = EstElnID LEFT");
        query.append("\n\tOUTER JOIN WebOperation ON WopID = ElnWopID");
        query.append("\n\tWHERE EstEmlStatus = " + Utils.formatToSQL(context, finalStatusID) + " AND WopRegroupement IS NOT NULL");
        query.append("\nORDER BY WopRegroupement ASC");

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query.toString());
            
            while( rs.next() ) {
                arrEmailingStats.add(rs.getString(1));
            }        

        } catch(Exception e) {
            logger.error("Exception when trying to run the query : " + query, e);
            throw new FrontlineException("Exception when trying to run the query [" + query + "]:" + e.getMessage(), e);
        } finally {
            try {rs.close();} catch(Exception ex) {}
            try {stmt.close();} catch(Exception ex) {}
            try {con.close();} catch(Exception ex) {}
        }

        return arrEmailingStats;
    }

    
    /**
     * Sums EstLinkClick for one emailing and one grouping. The equality filter on the grouping
     * leaves at most one GROUP BY row. The method returns 0 when there is no row, when the sum is
     * SQL NULL (getInt maps it to 0) and when any error occurs, which is logged rather than
     * thrown.
     */
    public int getNbClicksOfEmailingByWopGrp(FlContext context, String emailID, String wopGrp) throws FrontlineException {
        DataDictionary dico = context.getDataDictionary();
        String finalStatusID = dico.getRefIdByCode("Ses", "Te1", "FINAL");
        
        int nbClic = 0;
        StringBuilder query = new StringBuilder();

        query.append("SELECT SUM(EstLinkClick) FROM EmailingStats");
        query.append("\n\tLEFT OUTER JOIN MassEmailing ON EmlID = EstEmlID");
        query.append("\n\tLEFT OUTER JOIN EMailLink ON ElnID = EstElnID");
        query.append("\n\tLEFT OUTER JOIN WebOperation ON WopID = ElnWopID");
        query.append("\n\tWHERE EmlID = " + Utils.formatToSQL(context, emailID));
        query.append(" AND EstEmlStatus = " + Utils.formatToSQL(context, finalStatusID));
        query.append(" AND WopRegroupement = " + Utils.formatToSQL(context, wopGrp));
        query.append("\nGROUP BY WopRegroupement");
        
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            // Logs the full SQL at debug level before it runs, so the inlined values can be
            // checked.
            logger.debug(query.toString());
            rs = stmt.executeQuery(query.toString());
            
            if( rs.next() ) {
                nbClic = rs.getInt(1);
            }        
        }catch(Exception ex) {
            logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
        } finally {
            try{rs.close();}catch(Exception ex){}
            try{stmt.close();}catch(Exception ex){}
            try{con.close();}catch(Exception ex){}
        }
        
        return nbClic;
    }	
		
	public void dispose() {		
	}

	
    public Collection<CalcParam> getSignature(String locale) {
		return Collections.emptyList();
	}
    public Collection<CalcParam> getSignature() {
        return Collections.emptyList();
    }

}
