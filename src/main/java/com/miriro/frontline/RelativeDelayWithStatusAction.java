/*
 * Recomputes the relative delay of each enterprise that listSummary returns, asking only for its
 * EntID. Each enterprise is loaded and saved when computeRelativeDelay returns true. A
 * SyntaxException, FrontlineException or AccessDeniedException from the listing, a load, a
 * computation or a save is rethrown as UnfinishedTaskException, which stops the run at that
 * enterprise. Otherwise the run returns STATUS_WITH_SUCCESS.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RelativeDelayWithStatusAction extends FlTaskActionUnit {
    private static final Log logger = LogFactory.getLog( RelativeDelayWithStatusAction.class );

    /**
     * Package-private: only code in com.miriro.frontline can create this action directly.
     */
    RelativeDelayWithStatusAction() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.tasks.FlTaskActionUnit#run(String[])
     */
    @Override
    public ETaskStatus run( String[] args ) throws UnfinishedTaskException {
        // Starts as success and is the value returned when the loop completes.
        ETaskStatus status = ETaskStatus.STATUS_WITH_SUCCESS;
        try {
            Vector objsEnt = new Vector();
            FlContext context = getContext();
            context.getDataDictionary();

            String[] fields = { "EntID" };
            String[][] query = { { "EntFrequency <> null" } };

            // Only the EntID field is requested, and each row is read for that key below.
            objsEnt = EnterpriseBean.listSummary( context, fields );
            for ( int i = 0; i < objsEnt.size(); i++ ) {
                Hashtable cur = (Hashtable)objsEnt.elementAt( i );
                String entIdAction = (String)cur.get( "EntID" );

                // Each enterprise is loaded on its own from its EntID, and the task arguments go
                // unchanged to the computation.
                EnterpriseBean curEnt = new EnterpriseBean( entIdAction, context );
                // calcul du retard relatif
                if ( curEnt.computeRelativeDelay( args ) ) {
                    curEnt.save();
                }
                curEnt = null;
            }

        }
        catch ( SyntaxException se ) {
            status = ETaskStatus.STATUS_WITH_ERROR;
            // The message names only the exception kind; only the FrontlineException case below
            // keeps the original message.
            throw new UnfinishedTaskException( "[RelativeDelayAction] syntax exception" );
        }
        catch ( FrontlineException fe ) {
            status = ETaskStatus.STATUS_WITH_ERROR;
            throw new UnfinishedTaskException( "[RelativeDelayAction] frontline exception : " + fe.getMessage() );
        }
        catch ( AccessDeniedException ae ) {
            status = ETaskStatus.STATUS_WITH_ERROR;
            throw new UnfinishedTaskException( "[RelativeDelayAction] access denied exception" );
        }
        return status;
    }

}
