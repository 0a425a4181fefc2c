/*
 * Builds a pipeline summary grid with one row per opportunity state, limited to opportunities
 * whose status carries the reference code RUN. For each state it totals the count of
 * opportunities, the stake, the probability-weighted stake and the average probability, and links
 * the state label to a criteria list filtered on that state. When the ActorSession parameter is
 * "true", only the logged-in actor's opportunities are counted. The rows are returned to the grid
 * and also kept in the session under a key that depends on that mode. The column arrays below are
 * parallel by position.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

public class PipeEtatListAction extends CustomListAction {

    @Override
    public ActionDescription getDescription() {
        return null;
    }

    @Override
    protected String getListObject() {
        return "Opportunity";
    }

    /**
     * Récupère les opportunités en cours de la base.
     * Pour chaque état, récupère les statistiques correspondantes
     * @return resultToAdd Vector de HashTables des valeurs à mettre en forme dans le tableau dans l'ordre des colonnes décrites par getFieldNames()
     *
     */
    protected Vector getQueryResult () {
        DataDictionary dico = _context.getDataDictionary();

        String gridName = (String) _params.get("gridName");
        String sc = _flRequest.getRequestParameterOrAttribute(gridName + "_sc");
        if (sc == null)
                sc = _flRequest.getRequestParameterOrAttribute("sc");


        String actorSession = (String) _params.get("ActorSession");
        // Only the exact string "true" turns on the per-actor mode; null or any other value counts
        // every actor.
        boolean justForActor = (actorSession == null || !actorSession.equals("true")) ? false : true ;
        String actID =  (String) _session.getAttribute("actorID");
        Vector resultToAdd = new Vector();
        Vector vectOpp = new Vector();
        String oppStuRunID = null;

        // Récupère l'ID du statut :RUN
        try {
            // Each entry is a Vector holding the ID first and the code second; the code is
            // compared to RUN ignoring case, and if several match, the last one wins. If none
            // match or the lookup fails, oppStuRunID stays null.
            Vector vectList = dico.getRefCodeList("OppStuID");
            Iterator iter = vectList.iterator();
// fetch :RUN in oppStuID
            while (iter.hasNext()) {
                Vector vectEntry = (Vector) iter.next();
                String id = (String) vectEntry.firstElement();
                String code = (String) vectEntry.elementAt(1);
                if ("RUN".equalsIgnoreCase(code))
                    oppStuRunID = id;
            }
        } catch (Exception e) {
        }

        // Init des variables totalisatrices
        float mtTotal = 0;
        float mtPond = 0;
        float pondMoy = 0;
        float sommeProba = 0;
        // Récupère tous les Ids d'état
        Vector oppState = new Vector();
        String [] oppEtat = {"OppStoID", "OppStoID:RefPos"};
        String [] oppOrdeyBy = {"OppStoID:RefPos"};
        try {
            // Each entry of oppState drives one pass of the loop below, in RefPos order.
            oppState = OpportunityBean.listSummary(_context, oppEtat, oppOrdeyBy);
        } catch (FrontlineException e) { }

        for (int k = 0; k < oppState.size(); k ++ ) {
            String etat = null;
            Hashtable rowEtat = (Hashtable) oppState.elementAt(k);
            etat= (String) rowEtat.get("OppStoID");
            String [] oppKeys = {"OppStoID", "OppStake", "OppOpbID:Val", "OppID"};
            String [] ordeyBy = {"OppStoID:RefPos"};
            //Recupere les opp de cet état pour le run, si demandé alors juste celles de l'acteur connecté (OppActID)
            try {
                // The per-actor query adds OppActID equal to the session's actorID to the RUN
                // status and state conditions.
                if (justForActor) {
                    String[][] query = { {"OppStuID = " + Utils.formatToSQL(_context, oppStuRunID),
                            "OppStoID = " + Utils.formatToSQL(_context, etat),
                            "OppActID = " + Utils.formatToSQL(_context, actID)} };
                    vectOpp = OpportunityBean.listSummary(_context, oppKeys, query, ordeyBy);
                }
                else {
                    String[][] query = { {"OppStuID = " + Utils.formatToSQL(_context, oppStuRunID),
                            "OppStoID= " + Utils.formatToSQL(_context, etat)} };
                    vectOpp = OpportunityBean.listSummary(_context, oppKeys, query, ordeyBy);
                }
            }
            catch (FrontlineException e) {
            }
            //Calcul des statistiques pour cet état
            if (vectOpp != null && vectOpp.size() > 0) {
                for (int i = 0; i < vectOpp.size(); i ++)
                {
                    Hashtable rowOppSto = (Hashtable) vectOpp.elementAt(i);
                    Number montantTotal = null;
                    montantTotal = (Number) rowOppSto.get("OppStake");
                    // A null stake counts as 0 in the total but the opportunity still counts in
                    // NbOpp.
                    double stake = 0 ;
                    if (montantTotal != null) {
                        stake = montantTotal.doubleValue();
                    }
                    mtTotal = (float) (mtTotal + stake);
                    Number probabilite = null;
                    probabilite = (Number) rowOppSto.get("OppOpbID:Val");
                    if ( probabilite != null ) {
                        sommeProba = (float) (sommeProba + probabilite.doubleValue());
                        // The probability is a percentage, e.g. a stake of 2000 with probability
                        // 25 adds 500 to the weighted total.
                        float enjEurPond = (float) (stake * probabilite.doubleValue()) / 100.0F;
                       
                            mtPond += enjEurPond;
                    }

                }
// Calcul des stats indiv de l'opp HashTables
                Hashtable line = new Hashtable();
                // The divisor includes opportunities with no probability, e.g. probabilities 40,
                // none and 20 give 60 / 3 = 20.
                pondMoy = sommeProba / vectOpp.size();    // Init de la moyenne pondérée
                String etatStr = null;
                try {
                    etatStr = (String) dico.getRefDisp(_session , "OppStoID", etat);
                    String[] linkArray = new String[4];
                    // The link replaces the parent window's page with the criteria list; "%253D"
                    // is a percent-encoded "%3D", which decodes once more to "=" in
                    // "OppStoID=<state>".
                    linkArray[0] = "javascript:window.parent.location.href='" + _flRequest.computeURL("/list_criteria.fl?lc=OPPOR&sc=OppStoID%253D" + etat, false, false, true) + "';";
                    linkArray[1] = null;
                    linkArray[2] = etatStr;
                    linkArray[3] = null;
                    // If the label lookup throws, the row is still added but has no Etat cell.
                    line.put("Etat", linkArray);
                } catch (FrontlineException ex) { }
// Création des autres attributs

                line.put("NbOpp", new Integer(vectOpp.size()));
                line.put("MtTotal", new Float(mtTotal));
                line.put("MtPond", new Float(mtPond));
                line.put("PondMoy", new Float(pondMoy));
                // The raw state ID is kept in the row even though it is not one of the displayed
                // columns; a null ID becomes "".
                line.put("OppStoID", Objects.toString(etat, ""));
                // ajout de la ligne au buffer
                resultToAdd.addElement(line);
                // RAZ des variables pour l'état suivant
                vectOpp = new Vector();
                sommeProba = 0;
                mtTotal = 0;
                mtPond = 0;
                pondMoy = 0;
            }

        }

        // The per-actor and global summaries use separate session keys, so one mode does not
        // overwrite the other's rows.
        _session.setAttribute((justForActor ? "ofcPipeEtatSessionKey" : "ofcPipeEtatGlobalSessionKey"), resultToAdd);
        return resultToAdd;
    }



    protected String[] getFieldWidths() {
        return new String[] {"25%", "15%", "25%", "20%", "15%"};
    }

    protected String[] getSQLFields() {
       return new String[] {"Etat", "NbOpp", "MtTotal", "MtPond", "PondMoy"};
    }

    protected String[] getSQLFieldTypes() {
        // Types match getSQLFields by position: the state link, the integer count, two currency
        // totals and the float average.
        return new String[] {"LINK","INT", "CURR", "CURR", "FLOAT"};
    }

        /**
         * Sorting is turned off on all five columns.
         */
        protected boolean[] getColumnSorting() {
        return new boolean[] {false, false, false, false, false};
    }

    protected String[] getFieldNames() {
        return new String[] {
                Utils.getMessage(_session, "F206F", true, "Etat"),
                Utils.getMessage(_session, "L6534", true, "Nb. opp."),
                Utils.getMessage(_session, "F60E1", true, "Mt. total"),
                Utils.getMessage(_session, "L651C", true, "Mt. pondéré"),
                Utils.getMessage(_session, "L651D", true, "Pond. moy.")
            };
    }
}
