/*
 * Turns each FINAL statistics row that has no link-click value into five percentages: hard
 * bounces, soft bounces, opened, sent and unsubscribed. Each is measured against the row's total
 * volume and emitted under a localized status label. getEmailingStats loads the rows into an
 * insertion-ordered map of string lists with fixed positions, and run reads those positions to
 * build the SnapValues. The labels come from StatutsMail in the language held by defaultLanguage,
 * which is read once when the instance is created. The data set sums values that share the same
 * emailing, status and grouping code.
 */
package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NetBusinessEmailingStatsMethod
    extends AbstractCalcMethod
{
	/**
	 * Runs during construction and reads the inherited ctx, passing "fr_FR" as the fallback value.
	 * It is then used for every status label.
	 */
	String defaultLanguage = BasicHelper.getContextParameter(ctx, "Application.DefaultLanguage", "fr_FR");
	
    public Collection<ICalcAxis> getSupportedAxes() {
        List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
        axes.add(new FobAxis("EstEmlID", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "E-mailing", AbstractCalcAxis.ENGLISH_LOCALE, "E-mailing" }, "MassEmailing"));
        // This axis takes the StatutsMail labels built in run as its values.
        axes.add(new StringAxis("EmsState", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "Etat", AbstractCalcAxis.ENGLISH_LOCALE, "State" }, "EstToken"));
        axes.add(new StringAxis("EmlRegroupement", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "Code de regroupement", AbstractCalcAxis.ENGLISH_LOCALE, "Grouping code" }, "EmlRegroupement"));
        return axes;
    }

	public IDataSet run(Map<CalcParam, String> params, Calendar cal, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException {
        LinkedList<SnapValue> list = new LinkedList<SnapValue>();
        
        if(axis1.getUserCode().equals("EstEmlID")) {
            LinkedHashMap<String, ArrayList<String>> lhmapEmailingStats = getEmailingStats(ctx);
            // Declared outside the loop but reassigned for each row before use, so no value
            // carries over between rows.
            float volumeCible = 0;
            if(lhmapEmailingStats != null && ! lhmapEmailingStats.isEmpty()) {
                // The map keeps query row order, so rows are visited in the order the database
                // returned them.
                Iterator<String> i = lhmapEmailingStats.keySet().iterator();   // on créée un iterator sur le Keyset
                while(i.hasNext()) { // on parcourt la HashMap
                    // List positions: 0 fatal errors, 1 temporary errors, 2 opened, 3 sent, 4
                    // EmlID, 5 total, 6 unsubscribed, 7 grouping code.
                    ArrayList<String> arrEmailingStats = lhmapEmailingStats.get(i.next());
                    
                    /**
                     * Calculs des KPIs
                     */
                    
                    // Transformations en nombre (float)
                    try {                    
                        // The total is stored as text. A NULL total arrives as "null", fails to
                        // parse and becomes 0, which skips the row.
                        volumeCible = Float.parseFloat(arrEmailingStats.get(5));
                    }
                    catch(NumberFormatException e) {
                        volumeCible = (float)0;
                    }
                    
                    float hardB = (float)0;
                    float softB = (float)0;
                    float opened = (float)0;
                    float sent = (float)0;
                    float unsubscribe = (float)0;
                    
                    // A zero or negative total skips all five values, so no division by zero
                    // happens.
                    if(volumeCible > (float)0) {
                        // Calcul des pourcentages
                        /** - Hard Bounce */
                        try {hardB = Float.parseFloat(arrEmailingStats.get(0)) / volumeCible * 100;
                            // For example, 12 fatal errors out of 400 gives 12 / 400 * 100 = 3.0.
                            // Each rate has its own try, so one failure is logged and the other
                            // rates are still emitted.
                            list.addFirst(new SnapValue(new BigDecimal(hardB), arrEmailingStats.get(4), StatutsMail.getStatusValue(ctx, defaultLanguage, StatutsMail.HARD), arrEmailingStats.get(7)));
                         }catch(Exception ex) {logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'hardB'", ex);}
                        
                        /** - Soft Bounce */
                        try {softB = Float.parseFloat(arrEmailingStats.get(1)) / volumeCible * 100;
                            // Soft bounces use position 1 the same way, for example 8 / 400 * 100
                            // = 2.0.
                            list.addFirst(new SnapValue(new BigDecimal(softB), arrEmailingStats.get(4), StatutsMail.getStatusValue(ctx, defaultLanguage, StatutsMail.SOFT), arrEmailingStats.get(7)));
                        }catch(Exception ex) {logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'softB'", ex);}

                        /** - Opened */
                        try {opened = Float.parseFloat(arrEmailingStats.get(2)) / volumeCible * 100;
                            // This rate is kept in opened because the sent rate below adds it.
                            list.addFirst(new SnapValue(new BigDecimal(opened), arrEmailingStats.get(4), StatutsMail.getStatusValue(ctx, defaultLanguage, StatutsMail.ARRIVED), arrEmailingStats.get(7)));
                        }catch(Exception ex) {logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'ouvert'", ex);}

                        /** - Sent */
                        try {sent = Float.parseFloat(arrEmailingStats.get(3)) / volumeCible * 100;
                        // The sent rate includes the opened rate. With 300 sent and 50 opened out
                        // of 400: 75.0 + 12.5 = 87.5. If the opened rate failed to parse, it stays
                        // 0 here.
                        sent += opened;
                            // new BigDecimal(float) widens to double and keeps its exact binary
                            // value, so a rate such as 1/3 carries many decimal digits.
                            list.addFirst(new SnapValue(new BigDecimal(sent), arrEmailingStats.get(4), StatutsMail.getStatusValue(ctx, defaultLanguage, StatutsMail.SENT), arrEmailingStats.get(7)));
                        }catch(Exception ex) {logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'sent'", ex);}

                        /** - Unsubscribe */
                        try {unsubscribe = Float.parseFloat(arrEmailingStats.get(6)) / volumeCible * 100;
                            // Unsubscribes come from position 6, not position 5, which is the
                            // total.
                            list.addFirst(new SnapValue(new BigDecimal(unsubscribe), arrEmailingStats.get(4), StatutsMail.getStatusValue(ctx, defaultLanguage, StatutsMail.UNSUBSCRIBED), arrEmailingStats.get(7)));
                        }catch(Exception ex){logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'unsubscribe'", ex);}
			           
                    } // End Volume Cible
                }
            }
        }
        // With SUM, two entries for the same emailing and grouping, such as a key stored with a
        // "#" suffix, have their percentages added per status.
        return new ListDataSet(axis1, axis2, axis3, Aggregate.SUM, list);
	}
	
	
	/**
	 * Same locale test as getDescription: only fr_FR and plain fr get the French text, and the
	 * value from super is always replaced.
	 */
	public String getUnit(FlLocale flLocale) {
	    locale = flLocale.getLocale();

	    String result = super.getUnit(flLocale);
	    if( !locale.equals(Locale.FRANCE) && !locale.equals(Locale.FRENCH)) {
	        result = "Receiving e-mailing percent";
		}
		else {
            result = "Pourcent de réception e-mailing";
		}
	    return result;
	   }	  	

	public String getDescription(FlLocale flLocale) {
	    locale = flLocale.getLocale();

	    String result = super.getDescription(flLocale);
	    if( !locale.equals(Locale.FRANCE) && !locale.equals(Locale.FRENCH)) {
	        result = "Receiving e-mailing percentage";
		}
		else {
	        result = "Pourcentage de réception e-mailing";
		}
	    return result;
	   }	
    
    /**
     * One entry per FINAL stats row, keyed by EmlName. A later row whose name is already a key is
     * stored under that name with a position suffix, and a null name is accepted as a key.
     */
    public LinkedHashMap<String, ArrayList<String>> getEmailingStats(FlContext context) throws FrontlineException {
        // The FINAL status id is resolved here for the query filter.
        DataDictionary dico = context.getDataDictionary();
        String finalStatusID = dico.getRefIdByCode("Ses", "Te1", "FINAL");
        
        LinkedHashMap<String, ArrayList<String>> lhmapEmailingStats = new LinkedHashMap<String, ArrayList<String>>();
        StringBuffer query = new StringBuffer();

        // The lists take columns 2, 3, 4, 5, 6, 8, 9 and 10 in that order, and column 1 becomes
        // the map key.
        query.append("SELECT EmlName, EstNbFatalError, EstNbTempError, EstNbOpened, EstNbSent, EmlID, EmlSndDate, EstNbTotal, EstNbUnsubscribed, EmlRegroupement");        
        query.append("\nFROM EmailingStats");
        query.append("\n\t\tLEFT OUTER JOIN MassEmailing ON EmlID = EstEmlID");
        query.append("\n\tWHERE EstEmlStatus = "+ Utils.formatToSQL(context, finalStatusID)); 
        // Rows that carry a link-click value, which the link-click KPI sums, are left out of these
        // percentages.
        query.append(" AND EstLinkClick IS NULL");
        
        logger.debug("NetBusinessEmailingStatsMethod.query : "+query.toString());
        
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query.toString());
            
            while( rs.next() ) {
                ArrayList<String> arrEmailingStats = new ArrayList<String>();
                // getInt maps SQL NULL to 0, so the counts become "0". The getString columns below
                // become "null" on NULL.
                arrEmailingStats.add(String.valueOf(rs.getInt(2)));
                arrEmailingStats.add(String.valueOf(rs.getInt(3)));
                arrEmailingStats.add(String.valueOf(rs.getInt(4)));
                arrEmailingStats.add(String.valueOf(rs.getInt(5)));
                arrEmailingStats.add(String.valueOf(rs.getString(6)));
                arrEmailingStats.add(String.valueOf(rs.getString(8)));
                arrEmailingStats.add(String.valueOf(rs.getString(9)));
                arrEmailingStats.add(String.valueOf(rs.getString(10)));
                
                String key = rs.getString(1);
                // For example, a second row named "Promo" when the map already holds 3 entries is
                // stored as "Promo#3".
                lhmapEmailingStats.put(lhmapEmailingStats.containsKey(key) ? key + "#" + lhmapEmailingStats.size() : key, arrEmailingStats);
            }            
        } catch(Exception e) {
            logger.error("Exception when trying to run the query : " + query.toString(), e);
            // Any failure aborts run through this exception, after logging the query.
            throw new FrontlineException("Exception in performing query ["+query.toString()+"]:"+e.getMessage(), e);
        } finally {
            // Each close has its own try, so a null or failing resource does not stop the others
            // from closing.
            try {rs.close();} catch(Exception ex) {}
            try {stmt.close();} catch(Exception ex) {}
            try {con.close();} catch(Exception ex) {}
        }

        return lhmapEmailingStats;
    }	
		
	public void dispose() {		
	}

	
    public Collection<CalcParam> getSignature(String locale) {
		return Collections.emptyList();
	}
    public Collection<CalcParam> getSignature() {
        return Collections.emptyList();
    }
    
    /**
     * Maps each status constant to the label used on the second axis. Every case passes a message
     * code and a fallback text to Utils.getMessage.
     */
    enum StatutsMail {
    	HARD, SOFT, ARRIVED, SENT, UNSUBSCRIBED;
    	
    	/**
    	 * The switch covers every constant, so the empty-string default is reached only by a
    	 * constant added without a case.
    	 */
    	public static String getStatusValue(FlContext ctx, String defaultLanguage, StatutsMail status) {
    		switch (status) {
	    		case HARD:
	    			return Utils.getMessage(ctx, defaultLanguage, "L706F", false, true, "Hard Bounces"); 
	    		case SOFT:
	    			return Utils.getMessage(ctx, defaultLanguage, "L7070", false, true, "Soft Bounces"); 
	    		case ARRIVED:
	    			return Utils.getMessage(ctx, defaultLanguage, "L7073", false, true, "Présumés arrivés dont ouverture certaine");     			
	    		case SENT:
	    			return Utils.getMessage(ctx, defaultLanguage, "L707F", false, true, "Envoyés"); 
	    		case UNSUBSCRIBED:
	    			return Utils.getMessage(ctx, defaultLanguage, "L70D4", false, true, "Désabonnés"); 
    			default:
    				return "";
    		}
    	}
    	
    }
    
	

}
