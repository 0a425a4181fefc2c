/*
 * Recomputes a marketing-pressure score for enterprises and persons from their completed
 * interactions in a recent window. For each enterprise or person it writes back the score, the
 * matching scoring reference and a position delta. run parses the window length and the entity
 * selector, then runs the enterprise pass, the person pass, or both. Each pass opens the shared
 * connection and update statement in fields, reads interactions sorted by owner, and sums
 * calculImpact over each run of rows with the same owner. It hands each sum to updateEnterprise or
 * updatePerson, which bind and execute the shared statement; run closes both after each pass, so a
 * pass must prepare them before any update call.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: Classe implementant la gestion du remplissage du champ delta des
 * entreprises et des personnes
 * </p>
 */
public class RecalculateScoringAction extends FlTaskActionUnit {
    private static final Log logger               = LogFactory.getLog(RecalculateScoringAction.class);

    /**
     * Data dictionary taken from the context at the start of run; every reference lookup goes
     * through it, and it is null until run sets it.
     */
    private DataDictionary   dico;
    /**
     * Window length in days: it bounds which interactions the queries return and which ones get a
     * non-zero impact. parseArgs sets it, it must be above 0 for run to do any work, and it is the
     * divisor in calculImpact.
     */
    private int              remanance;
    /**
     * Start of the window: midnight of the current day minus remanance days. parseArgs sets it,
     * and both interaction queries use it as their exclusive lower bound.
     */
    private Date             dateDiff;
    /**
     * Captured when the action object is created, not when run starts. It is both the exclusive
     * upper bound of the queries and the reference date for each interaction's day gap.
     */
    private Date             curDate              = new Date();

    /**
     * Shared between a parse method, which opens them, and the matching update method, which binds
     * and executes the statement; run closes and nulls both after each pass.
     */
    private Connection       con                  = null;
    private PreparedStatement pstmt               = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.tasks.FlTaskActionUnit#run(String[])
     */
    @Override
    public ETaskStatus run( String[] args )
        throws UnfinishedTaskException
    {
        // Without a context there is no data dictionary or connection, so the task stops before
        // parsing any argument.
        if ( context == null ) {
            logger.error( "Context is not specified. Quitting" );
            getOut().write( "Le context n'est pas spécifié" );
            return FINISH_WITH_ERROR;
        }

        dico = context.getDataDictionary();

        // Also sets remanance and dateDiff as side effects; a null result means the arguments
        // could not be parsed.
        String ep = parseArgs( args );

        // Both a selector and a positive window are required. A selector with neither E nor P
        // passes this check and returns success without touching any row.
        if ( !StringUtils.isEmpty( ep ) && remanance > 0 ) {
            // The selector is matched by substring, so "EP", "PE" or "E" alone all trigger the
            // enterprise pass.
            if ( ep.indexOf( "E" ) >= 0 ) {
                logger.debug( "Running Enterprise updates....." );
                            try {
                                parseEnterprises();
                            }
                            catch ( Exception ex ) {
                                // A failure of the pass, including a failed query, is only logged,
                                // and the task still goes on to the person pass and reports
                                // success.
                                logger.error( "Exception parsing Enterprises", ex );
                            }
                            finally {
                                // Closing runs even when the pass failed before preparing. A null
                                // statement or connection throws here and is swallowed, as is any
                                // close failure.
                                try {
                                    pstmt.close();
                                    // Clearing the fields lets the person pass open its own
                                    // statement and connection instead of reusing closed ones.
                                    pstmt = null;
                                }
                                catch ( Exception ex ) {

                                }

                                try {
                                    con.close();
                                    con = null;
                                }
                                catch ( Exception ex ) {

                                }
                            } // finish with PreparedStatements for ent

            } // if (ep.indexOf("E") >= 0)

            // Runs after the enterprise pass has closed its resources, and opens a fresh
            // connection and statement of its own.
            if ( ep.indexOf( "P" ) >= 0 ) {
                logger.debug( "Running Person updates....." );
                            try {
                                parsePersons();
                            }
                            catch ( Exception ex ) {
                                logger.error( "Exception parsing Persons", ex );
                            }
                            finally {
                                try {
                                    pstmt.close();
                                    pstmt = null;
                                }
                                catch ( Exception ex ) {

                                }

                                try {
                                    con.close();
                                    con = null;
                                }
                                catch ( Exception ex ) {

                                }
                            } // finish with PreparedStatements for per

            } // if (ep.indexOf("P") >= 0)

            // Returned whatever happened inside the passes; only the log and the task output show
            // per-pass errors.
            return FINISH_WITH_SUCCES;
        }
        else {
            logger.error( "Could not parse parameters.... quitting" );
            getOut().write( "Une erreur est survenue. Contacter votre administrateur pour consulter les logs" );
            return FINISH_WITH_ERROR;
        }
    }

    /**
     * Methode permettant de calculer l'impact d'une interaction
     * 
     * @param intDate
     *            date de l'interaction a traiter
     * @return float : impact de l'interaction
     */
    private float calculImpact( Date intDate, String intAtvID ) {
        float impact = 0;
        // Day gap between the interaction date and curDate as given by Utils.compareDay; only gaps
        // from 0 to remanance inclusive carry weight.
        int dayGap = Utils.compareDay( intDate, curDate );

        if ( dayGap < 0 || dayGap > remanance ) {
            return 0.0f;
        }

        Number weight = null;

        try {
            // The weight takes two lookups: the activity reference's code, then the Cou row whose
            // Te1 equals that code, whose Nu2 value is the weight.
            String codeAtv = dico.getRefCode( "IntAtvID", intAtvID );
            if ( codeAtv != null ) {
                String poidID = dico.getRefIdByCode( "Cou", "Te1", codeAtv );
                if ( poidID != null ) weight = (Number)dico.getRefDisp( "Cou", "Nu2", poidID );
            }
        }
        catch ( FrontlineException fe ) {
            // On a lookup failure the weight stays null, so the interaction contributes 0 instead
            // of aborting the pass.
            logger.error( "Exception calculating impact of interaction. Value of 0f will be used insted", fe );
        }

        // A missing weight and a zero weight both give no impact. The weight is truncated to an
        // int, so a weight of 0.9 also counts as zero.
        if ( weight == null || weight.intValue() == 0 ) {
            return 0.0f;
        }

        // Linear decay: impact = (1 - dayGap / remanance) * weight. With remanance 700, a 70-day
        // gap and weight 5, this gives (1 - 0.1) * 5 = 4.5; a gap of 700 gives 0. The float casts
        // keep integer division from turning every gap below remanance into 0.
        impact = (float)dayGap / (float)remanance;

        impact = 1 - impact;

        impact *= weight.intValue();

        return impact;
    }

    /**
     * Methode allant chercher les scoring possible pour une Enterprise, que l'on
     * compare au score reel
     * 
     * @param entID
     * @param sommeIi
     * @return
     * @throws FrontlineException
     */
    private int updateEnterprise( String entID, float sommeIi, String entPosID ) throws FrontlineException, SQLException {
        // refID stays null when no Mpr band matches; delta then stays 0.
        String refID = null;
        int delta = 0;

        try {
            // Each Mpr entry is a band holding its id at index 0 and its code at index 1. The
            // band's Nu1 and Nu2 values are its inclusive bounds, and its code names an EntPosID
            // reference.
            Vector vectMpr = dico.getRefCodeList( "Mpr", "Te1", false );
            for ( int l = 0; l < vectMpr.size(); l++ ) {
                Vector curRef = (Vector)vectMpr.elementAt( l );
                String refMprID = (String)curRef.elementAt( 0 );
                String refMprCode = (String)curRef.elementAt( 1 );

                Number minValue = (Number)dico.getRefDisp( "Mpr", "Nu1", refMprID );
                Number maxValue = (Number)dico.getRefDisp( "Mpr", "Nu2", refMprID );
                // A missing bound leaves that side open. Bounds are ints compared with a float
                // sum, so with bands 0-10 and 11-20 a sum of 10.5 matches neither.
                int valMin = minValue != null ? minValue.intValue() : Integer.MIN_VALUE;
                int valMax = maxValue != null ? maxValue.intValue() : Integer.MAX_VALUE;

                // There is no break, so when bands overlap the last matching band in list order
                // wins. For example, a sum of 10 with bands 0-10 and 10-20 maps to the 10-20 band.
                if ( sommeIi >= valMin && sommeIi <= valMax ) {
                    refID = dico.getRefIdByCode( "EntPosID", refMprCode );
                }
            }
        }
        catch ( FrontlineException fe ) {
            // A lookup failure partway through the list keeps whatever band was matched before it.
            logger.error( "Exception trying to find scoring values for table 'Mpr'", fe );
        }

        // delta is the scoring (refID) than the position of
        // the enterprise entPosID
        if ( refID != null ) {
            Integer ordreMpr = null;
            Integer posOrder = null;

            try {
                // Position lookup failures are ignored here; a missing position falls back below.
                ordreMpr = dico.getRefPos( "EntPosID", refID );
            }
            catch ( FrontlineException fe ) {
            }

            try {
                posOrder = dico.getRefPos( "EntPosID", entPosID );
            }
            catch ( FrontlineException fe ) {
            }

            // An enterprise without a known current position is treated as sitting at the position
            // of the first entry of the EntPosID list, in the order the dictionary returns it.
            if ( posOrder == null ) {
                try {
                    // gives the current minimum in the position list.
                    Vector vectPos = dico.getRefCodeList( "EntPosID", false );

                    if ( vectPos != null && vectPos.size() > 0 ) {
                        Vector curPos = (Vector)vectPos.firstElement();
                        String minPosID = (String)curPos.elementAt( 0 );
                        if ( minPosID != null ) {
                            Integer posMinOrder = dico.getRefPos( "EntPosID", minPosID );
                            if ( posMinOrder != null ) {
                                posOrder = posMinOrder.intValue();
                            }
                        }
                    }
                }
                catch ( FrontlineException fe ) {
                }
            }

            // Positions that are still unknown count as 0. Example: target position 4 and current
            // position 1 give a delta of 3; a negative delta means the score maps to an earlier
            // position than the current one.
            posOrder = posOrder == null ? 0 : posOrder.intValue();
            ordreMpr = ordreMpr == null ? 0 : ordreMpr.intValue();
            delta = ordreMpr.intValue() - posOrder.intValue();
        }
        else {
            logger.warn( "Couldn't find scoring for this sum: " + sommeIi );
        }

        // Binds the UPDATE placeholders in the order parseEnterprises wrote them: pressure,
        // scoring reference, delta, then the key. pstmt must already have been prepared by that
        // pass.
        pstmt.setFloat( 1, sommeIi );
        // With no matching band, the sum is still stored, with SQL NULL as the scoring reference
        // and a delta of 0.
        if ( StringUtils.isEmpty( refID ) ) {
            pstmt.setNull( 2, Types.VARCHAR );
        }
        else {
            pstmt.setString( 2, refID );
        }
        pstmt.setInt( 3, delta );
        pstmt.setString( 4, entID );

        // Returns the JDBC update count, which the caller adds to its total; it is 0 when no
        // Enterprise row has this EntID.
        return pstmt.executeUpdate();
    }

    /**
     * Methode allant chercher les scoring possible pour une Personne, que l'on
     * compare au score reel
     * 
     * @param perID
     * @param sommeIi
     * @return
     * @throws FrontlineException
     */
    private int updatePerson( String perID, String perImpID, float sommeIi ) throws FrontlineException, SQLException {
        String refID = null;
        int delta = 0;

        try {
            // Same band lookup as for enterprises, over Ppr bands mapped to PerImpID references:
            // the last matching band wins and a missing bound is open.
            Vector vectPpr = dico.getRefCodeList( "Ppr", "Te1", false );
            for ( int l = 0; l < vectPpr.size(); l++ ) {
                Vector curRef = (Vector)vectPpr.elementAt( l );
                String refPprID = (String)curRef.elementAt( 0 );
                String refPprCode = (String)curRef.elementAt( 1 );

                Number minValue = (Number)dico.getRefDisp( "Ppr", "Nu1", refPprID );
                Number maxValue = (Number)dico.getRefDisp( "Ppr", "Nu2", refPprID );

                int valMin = minValue != null ? minValue.intValue() : Integer.MIN_VALUE;
                int valMax = maxValue != null ? maxValue.intValue() : Integer.MAX_VALUE;

                if ( sommeIi >= valMin && sommeIi <= valMax ) {
                    refID = dico.getRefIdByCode( "PerImpID", refPprCode );
                }
            }
        }
        catch ( FrontlineException fe ) {
            logger.error( "Exception trying to find scoring from table Ppr", fe );
        }

        if ( StringUtils.isEmpty( refID ) ) {
            logger.warn( "Couldn't find scoring for this sum: " + sommeIi );
        }
        else {
            // All position lookups share one try block, so a failure in any of them leaves delta
            // at 0 while refID is still written.
            try {
                Integer posOrder = null;
                // Only a null current level triggers the fallback to the first entry of the
                // PerImpID list.
                if ( perImpID != null ) {
                    posOrder = dico.getRefPos( "PerImpID", perImpID );
                }
                else {
                    // gives the first position in PerImpID list
                    Vector vectPos = dico.getRefCodeList( "PerImpID", false );

                    if ( vectPos != null && vectPos.size() > 0 ) {
                        Vector curPos = (Vector)vectPos.firstElement();
                        String minPosID = (String)curPos.elementAt( 0 );
                        if ( minPosID != null ) posOrder = dico.getRefPos( "PerImpID", minPosID );
                    }
                }

                Integer ordrePpr = dico.getRefPos( "PerImpID", refID );

                // Unknown positions count as 0, so delta is target position minus current
                // position, for example 2 - 5 = -3.
                ordrePpr = ordrePpr == null ? 0 : ordrePpr.intValue();
                posOrder = posOrder == null ? 0 : posOrder;

                delta = ordrePpr - posOrder.intValue();
            }
            catch ( FrontlineException fe ) {
                logger.warn( "Couldn't find position for perID: " + perID );
            }
        }

        pstmt.setFloat( 1, sommeIi );
        // NULL is written only for a null refID; unlike the enterprise path, an empty refID is
        // stored as it is.
        if ( refID == null ) {
            pstmt.setNull( 2, Types.VARCHAR );
        }
        else {
            pstmt.setString( 2, refID );
        }
        pstmt.setInt( 3, delta );
        pstmt.setString( 4, perID );

        return pstmt.executeUpdate();

    }

    /**
     * Methode permettant de parcourir une liste d'entreprise et de modifier le
     * champ delta si cela est necessaire
     * 
     * @throws FrontlineException
     * @throws SQLException
     */
    private void parseEnterprises() throws FrontlineException, SQLException {
        Vector vectIntID = new Vector();
        Vector vectImpact = new Vector();

        // Prepared once per pass and reused for every enterprise; updateEnterprise binds the
        // placeholders in this order.
        StringBuilder pstmtQuery = new StringBuilder();
        pstmtQuery.append( "UPDATE Enterprise SET" );
        pstmtQuery.append( " EntMktPressure = ?, EntScMktPress = ?, EntDeltaMktPress = ?" );
        pstmtQuery.append( " WHERE EntID = ?" );

        logger.debug( "ent update sql: " + pstmtQuery.toString() );
        // Kept in fields so updateEnterprise can use them and run can close them after the pass.
        con = context.getConnection();
        pstmt = con.prepareStatement( pstmtQuery.toString() );

        StringBuilder selectQueryEnt = new StringBuilder();
        // Joins each interaction through MvaIntCorID to its correspondents and then to their
        // enterprises, so an interaction yields one row per matching correspondent. Only
        // interactions whose status reference value is DONE and whose date lies strictly between
        // dateDiff and curDate are kept.
        selectQueryEnt.append( "SELECT IntID, IntDate, IntAtvID, EntID, EntPosID FROM Interaction" );
        selectQueryEnt.append( " JOIN MvaIntCorID ON (IntID = MvaColID)" );
        selectQueryEnt.append( " JOIN Correspondent ON (MvaText = CorID)" );
        selectQueryEnt.append( " JOIN Enterprise ON (CorEntID = EntID)" );
        selectQueryEnt.append( " JOIN RefValues ON (RefID = IntStiID) " );
        selectQueryEnt.append( " WHERE RefVal = " + Utils.formatToSQL( context, "DONE" ) );
        selectQueryEnt.append( " AND IntDate > " + Utils.formatToSQL( context, dateDiff ) );
        selectQueryEnt.append( " AND IntDate < " + Utils.formatToSQL( context, curDate ) );
        // Sorting by EntID puts each enterprise's interactions next to each other, which the
        // grouping loop below relies on.
        selectQueryEnt.append( " ORDER BY EntID" );

        logger.debug( "ent/int sql: " + selectQueryEnt.toString() );

        String[] keys = new String[] { "IntID", "IntDate", "IntAtvID", "EntID", "EntPosID" };
        Vector vectEnterprise = InteractionBean.listSQL( context, keys, selectQueryEnt.toString() );

        int nbTraite = 0;
        int nbEnterprise = 0;
        // Ii is the impact of the current row. sommeIi accumulates impacts for the enterprise
        // being read and is reset once that enterprise is written.
        float Ii = 0;
        float sommeIi = 0;

        int vectSize = vectEnterprise.size();
        logger.debug( "Number to process: " + vectSize );

        for ( int i = 0; i < vectSize; i++ ) {
            Hashtable curHash = (Hashtable)vectEnterprise.elementAt( i );
            // The lookahead row decides whether the current group ends. On the last row it stays
            // empty, so its EntID reads as null and the group is flushed.
            Hashtable nextHash = new Hashtable();

            if ( i < ( vectSize - 1 ) ) {
                nextHash = (Hashtable)vectEnterprise.elementAt( i + 1 );
            }

            String intID = (String)curHash.get( "IntID" );
            vectIntID.addElement( intID );
            String curEntID = (String)curHash.get( "EntID" );
            Date intDate = (Date)curHash.get( "IntDate" );
            String intAtvID = (String)curHash.get( "IntAtvID" );
            String entPosID = (String)curHash.get( "EntPosID" );

            // A row with no enterprise is dropped. A row lacking an activity or a date still
            // belongs to its enterprise and adds 0, so that enterprise is still updated.
            if ( StringUtils.isEmpty( intAtvID ) || StringUtils.isEmpty( curEntID ) || intDate == null ) {
                logger.warn( "intAtvID or IntDate is null for intID = " + intID
                             + ". This interaction will be skipped" );
                if ( StringUtils.isEmpty( curEntID ) ) {
                    continue;
                }
                Ii = 0;
            }
            else {
                Ii = calculImpact( intDate, intAtvID );
            }
            logger.debug( "Impact pour intID: " + intID + "/Enterprise: " + curEntID + " - " + Ii );
            vectImpact.addElement( new Float( Ii ) );

            String nextEntID = (String)nextHash.get( "EntID" );

            // Flushes the group on the last row, or when the next row carries no EntID.
            if ( nextEntID == null ) {
                sommeIi += Ii;
                nbEnterprise++;
                // wrapping for failure, and making it non-fatal
                try {
                    // The EntPosID of the row that closes the group is passed as the current
                    // position.
                    nbTraite += updateEnterprise( curEntID, sommeIi, entPosID );
                }
                catch ( Exception ex ) {
                    logger.error( "Non-fatal exception updating Enterprise", ex );
                }
            }
            else {
                // Example: EntIDs A, A, B with impacts 1.5, 2.0 and 0.5 flush A with 3.5 at the
                // second row and reset, then flush B with 0.5 at the last row.
                if ( nextEntID.equals( curEntID ) ) {
                    sommeIi += Ii;
                }
                else {
                    sommeIi += Ii;
                    nbEnterprise++;
                    try {
                        nbTraite += updateEnterprise( curEntID, sommeIi, entPosID );
                    }
                    catch ( Exception ex ) {
                        logger.error( "Non-fatal exception updating Enterprise", ex );
                    }

                    sommeIi = 0;
                }
            }
        }

        // nbEnterprise counts flushed groups, failed updates included; nbTraite sums the row
        // counts the updates reported.
        getOut().write( nbEnterprise + " Entreprise - Mise à jour des champs Scoring, "
                        + "Scoring Pression Marketing et Delta - Nombre de lignes mises à jour = " + nbTraite );
    }

    /**
     * Methode permettant de parcourir une liste de personnes et de modifier le champ
     * dela si cela est necessaire
     * 
     * @throws FrontlineException
     * @throws SQLException
     */
    private void parsePersons() throws FrontlineException, SQLException {
        Vector vectIntID = new Vector();
        Vector vectImpact = new Vector();

        StringBuilder pstmtQuery = new StringBuilder();
        // Prepared once and reused for every person; updatePerson binds pressure, scoring
        // reference, delta and key in this order.
        pstmtQuery.append( "UPDATE Person set" );
        pstmtQuery.append( " PerMktPressure = ?, PerScoringY = ?, PerDeltaMktPress = ?" );
        pstmtQuery.append( " WHERE PerID = ?" );
        logger.debug( "updatePerson query: " + pstmtQuery.toString() );

        con = context.getConnection();
        pstmt = con.prepareStatement( pstmtQuery.toString() );

        StringBuilder selectQueryPer = new StringBuilder();
        // Same filters and window as the enterprise query, written as implicit joins from
        // correspondents to persons, and sorted by PerID for the grouping loop.
        selectQueryPer
            .append( "SELECT IntID, IntDate, IntAtvID, PerID, PerImpID, PerName FROM Interaction, Correspondent, MvaIntCorID, Person, RefValues" );
        selectQueryPer.append( " WHERE IntID = MvaColID AND MvaText = CorID AND CorPerID = PerID AND RefID = IntStiID" );
        selectQueryPer.append( " AND RefVal = " + Utils.formatToSQL( context, "DONE" ) );
        selectQueryPer.append( " AND IntDate > " + Utils.formatToSQL( context, dateDiff ) );
        selectQueryPer.append( " AND IntDate < " + Utils.formatToSQL( context, curDate ) );
        selectQueryPer.append( " ORDER BY PerID" );
        String[] keys = new String[] { "IntID", "IntDate", "IntAtvID", "PerID", "PerImpID", "PerName" };
        logger.debug( "per/int sql: " + selectQueryPer.toString() );

        Vector vectPerson = InteractionBean.listSQL( context, keys, selectQueryPer.toString() );

        int nb = 0;
        int nbPerson = 0;
        float Ii = 0;
        float sommeIi = 0;

        int vectSize = vectPerson.size();
        logger.debug( "Number to process: " + vectSize );

        for ( int i = 0; i < vectSize; i++ ) {
            Hashtable curHash = (Hashtable)vectPerson.elementAt( i );
            Hashtable nextHash = new Hashtable();

            if ( i < ( vectSize - 1 ) ) {
                nextHash = (Hashtable)vectPerson.elementAt( i + 1 );
            }

            String curPerID = (String)curHash.get( "PerID" );
            String curPerName = (String)curHash.get( "PerName" );
            String intID = (String)curHash.get( "IntID" );
            Date intDate = (Date)curHash.get( "IntDate" );
            String intAtvID = (String)curHash.get( "IntAtvID" );
            String perImpID = (String)curHash.get( "PerImpID" );

            // Same rule as the enterprise loop: a row with no PerID is dropped, while a missing
            // activity or date adds 0.
            if ( StringUtils.isEmpty( intAtvID ) || StringUtils.isEmpty( curPerID ) || intDate == null ) {
                logger.warn( "intAtvID and/or IntDate and/or PerID is null for IntID = " + intID
                             + ". This interaction will be skipped" );
                if ( StringUtils.isEmpty( curPerID ) ) {
                    continue;
                }
                Ii = 0;
            }
            else {
                Ii = calculImpact( intDate, intAtvID );
            }

            vectIntID.addElement( intID );
            logger.debug( "Impact pour intID: " + intID + "/Person: " + curPerID + " - " + Ii );
            vectImpact.addElement( new Float( Ii ) );

            String nextPerID = (String)nextHash.get( "PerID" );

            if ( nextPerID == null ) {
                sommeIi += Ii;
                nbPerson++;
                try {
                    // The PerImpID of the row that closes the group is passed as the person's
                    // current level.
                    nb += updatePerson( curPerID, perImpID, sommeIi );
                }
                catch ( Exception ex ) {
                    logger.error( "Error updating Person object", ex );
                }
            }
            else {
                if ( nextPerID.equals( curPerID ) ) {
                    sommeIi += Ii;
                }
                else {
                    sommeIi += Ii;
                    nbPerson++;
                    try {
                        nb += updatePerson( curPerID, perImpID, sommeIi );
                    }
                    catch ( Exception ex ) {
                        logger.error( "Error updating Person object", ex );
                    }

                    sommeIi = 0;
                }
            }
        }

        // nbPerson counts flushed groups, failed updates included; nb sums the row counts the
        // updates reported.
        getOut().write( " " + nbPerson
                        + " Personne - Mise à jour du champ Scoring, Scoring Pression Marketing et "
                        + "Delta - Nombre de lignes mises à jour = " + nb );
    }

    /**
     * Methode privee permettant de parser les arguments passes au run
     * 
     * @param args
     *            arguments a analyser
     * @return String : chaine de charactere contenant l'entite a traite (par
     *         defaut, on prend toutes les entités)
     */
    private String parseArgs( String args[] ) {
        String ep = null;

        // With no arguments, the window is 700 days and both entity kinds are processed.
        if ( args == null || args.length == 0 ) {
            remanance = 700;
            ep = "EP";
        }
        else {
            // With two or more arguments, the first is the window in days and the second the
            // selector; any further arguments are ignored.
            if ( args.length > 1 ) {
                try {
                    remanance = Integer.parseInt( args[0] );
                    ep = args[1];
                }
                catch ( NumberFormatException ne ) {
                    // A non-numeric window leaves ep null, so run reports an error; remanance
                    // keeps its previous value.
                    logger.error( "Exception parsing task arguments", ne );
                    getOut().write( "Les paramètres n'ont pas pu être traité, veuillez les vérifier" );
                }
            }
            else {
                if ( args.length <= 1 ) {
                    try {
                        // A single argument sets the window and defaults the selector to both
                        // kinds.
                        remanance = Integer.parseInt( args[0] );
                        ep = "EP";
                    }
                    catch ( NumberFormatException ne ) {
                        getOut().write( "Les paramètres n'ont pas pu être traité, veuillez les vérifier" );
                    }
                }
            }
        }

        // Computed even when parsing failed. Truncating to DATE drops the time of day, so with
        // remanance 30, dateDiff is midnight of the day 30 days before today.
        Calendar c1 = GregorianCalendar.getInstance();
        c1 = DateUtils.truncate( c1, Calendar.DATE );
        c1.add( Calendar.DATE, -remanance );
        dateDiff = c1.getTime();

        return ep;
    }

}
