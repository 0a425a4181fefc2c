/*
 * Formats campaign contribution values for grid display. calculateUP renders the contribution
 * itself by its type code (0 units, 1 percent, anything else an amount in euros). calculateAmount
 * turns the same contribution into a money amount from the campaign's unit cost and unit count.
 * Both methods swallow errors and return an empty string when formatting fails.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CpgCtbSyntaxActions {

    private static final Log logger = LogFactory
            .getLog(CpgCtbSyntaxActions.class);

    /*
     * Retourne la valeur affichee selon le type (unites, pourcentage ou
     * montant), le montant etant formate selon les preferences utilisateur
     * (separateur de millier et decimal)
     */
    public static String calculateUP(HttpSession session, FlContext context,
            float ctbNumUnits, int ctbType) {

        String result = "";
        // The pattern keeps thousands grouping and at most two decimals, and prefixes negatives
        // with "- "; the format object is obtained from FlLocale for this session.
        DecimalFormat moneyFormat = FlLocale.getInstance(session).getDecimalFormat("#,##0.##;- #,##0.##");
        try {
            Float numUnits = ctbNumUnits;
            Integer type = ctbType;

            StringBuffer fieldStr = new StringBuffer();

            switch (type.intValue()) {
            case 0: // unites

                // intValue truncates, so 12.7 units displays as "12" followed by the L632A label.
                fieldStr.append(numUnits.intValue());
                fieldStr.append(" " + com.miriro.frontline.Utils.getMessage(session, "L632A", "Unites"));

                break;

            case 1: // pourcentage

                fieldStr.append(numUnits.intValue());
                fieldStr.append(" %");

                break;

            default: // default type = amount or unknown
                fieldStr.append(moneyFormat.format(numUnits)); 
                fieldStr.append(" \u20ac");
            }

            result = fieldStr.toString();
        } catch (Exception e) {
        }

        return result;
    }

    /*
     * Retourne le montant de l'effectif a appeler en fonction du type de
     * pourcentage defini (unites, dotation, valeur)
     */
    public static String calculateAmount(HttpSession session,
            FlContext context, String ctbCampID, float ctbNumUnits, int ctbType) {

        CampaignBean Campaign = null;

        String result = "";

        try {
            // If loading fails the campaign stays null and unit cost and unit count both fall back
            // to 0, so types 0 and 1 then give an amount of 0 and only the fixed-amount branch can
            // give a non-empty result.
            Campaign = new CampaignBean(ctbCampID, context);
        } catch (Exception e) {
            logger.error("Unable to load campaign " + ctbCampID, e);
        }

        float cpgCostPerUnit = 0;
        try {
            cpgCostPerUnit = Campaign != null ? Campaign.getCpgCost() : 0;
        } // Cout a l'unite
        catch (FieldNotInitializedException fnie) {
        }

        int cpgNumberUnits = 0;
        try {
            cpgNumberUnits = Campaign != null ? Campaign.getCpgUnitNo() : 0;
        }// Nbre unites
        catch (FieldNotInitializedException fnie) {
        }

        // Example: a cost of 2.5 per unit and 400 units give a total budget of 1000.
        float cpgTotalBudget = cpgCostPerUnit * cpgNumberUnits; // Cout Total
                                                                // de la
                                                                // Campagne

        try {
            Float numUnits = ctbNumUnits;
            Integer type = ctbType;

            float montant = 0.0f;
            switch (type.intValue()) {
            case 0:
                // nombre d'unites a appeler
                montant = numUnits.intValue() * cpgCostPerUnit;

                break;
            case 1:
                // % du budget total
                montant = numUnits.intValue() * cpgTotalBudget / 100f;

                break;
            default:
                montant = numUnits; // montant fixe

                break;
            }

            // A zero amount yields an empty string rather than "0"; NumberFormat.getInstance uses
            // the JVM default locale, not the session format used by calculateUP, and shows from 0
            // to 2 decimals.
            if (montant != 0.0) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMinimumFractionDigits(0);
                nf.setMaximumFractionDigits(2);
                result = nf.format(montant);
            }
        } catch (Exception e) {
        }

        return result;
    }
}
