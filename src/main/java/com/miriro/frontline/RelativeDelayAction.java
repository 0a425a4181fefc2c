/*
 * Recomputes the relative delay of each enterprise returned by a summary listing filtered on
 * EntFrequency <> null. An enterprise is saved only when computeRelativeDelay returns true. The
 * task arguments are passed unchanged to that computation.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RelativeDelayAction extends FlTaskActionUnit {
    private static final Log logger = LogFactory.getLog( RelativeDelayAction.class );

    /**
         * méthode principale de la tâche déclenchant le calcul des retards relatifs
         * des entreprises
         **/
    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.tasks.FlTaskActionUnit#run(String[])
     */
    @Override
    public ETaskStatus run( String[] args )
        throws UnfinishedTaskException
    {
        // A SyntaxException, FrontlineException or AccessDeniedException stops the loop at the
        // failing enterprise and is rethrown as UnfinishedTaskException; enterprises already
        // processed are not revisited.
        try {
            Vector objsEnt = new Vector();
            FlContext context = getContext();

            String[] fields = { "EntID" };
            // One filter condition, in the nested-array form listSummary takes; only EntID is
            // requested per row.
            String[][] query = { { "EntFrequency <> null" } };

            objsEnt = EnterpriseBean.listSummary( context, fields, query );

            for ( int i = 0; i < objsEnt.size(); i++ ) {
                Hashtable cur = (Hashtable)objsEnt.elementAt( i );
                String entIdAction = (String)cur.get( "EntID" );

                // Each enterprise is loaded on its own from its EntID and released after it is
                // processed.
                EnterpriseBean curEnt = new EnterpriseBean( entIdAction, context );
                // calcul du retard relatif
                if ( curEnt.computeRelativeDelay( args ) ) {
                    curEnt.save();
                }
                curEnt = null;
            }

        }
        catch ( SyntaxException se ) {
            throw new UnfinishedTaskException( "[RelativeDelayAction] syntax exception" );
        }
        catch ( FrontlineException fe ) {
            throw new UnfinishedTaskException( "[RelativeDelayAction] frontline exception : " + fe.getMessage() );
        }
        catch ( AccessDeniedException ae ) {
            throw new UnfinishedTaskException( "[RelativeDelayAction] access denied exception" );
        }

        // Reached only when every listed enterprise went through without one of the handled
        // exceptions.
        return FINISH_WITH_SUCCES;

    }

}
