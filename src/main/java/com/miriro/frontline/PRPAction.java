/*
 * Calls PersonBean.computePRP with the task arguments for every person and saves each person for
 * whom it returns true. Person IDs come from a summary listing of the PerID field, and each person
 * is then loaded in full by ID. The first SyntaxException, FrontlineException or
 * AccessDeniedException stops the loop and is rethrown as UnfinishedTaskException. Persons saved
 * before that point stay saved, because nothing here undoes them.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PRPAction extends FlTaskActionUnit {
    private static final Log logger = LogFactory.getLog(PRPAction.class);

    public ETaskStatus run(String[] args) throws UnfinishedTaskException {
        try {
            Vector objsPer = new Vector();
            FlContext context = getContext();
            context.getDataDictionary();

            String[] fields = { "PerID" };
            objsPer = PersonBean.listSummary(context, fields);

            for (int i = 0; i < objsPer.size(); i++) {
                Hashtable cur = (Hashtable) objsPer.elementAt(i);
                String perIdAction = (String) cur.get("PerID");

                PersonBean curPer = new PersonBean(perIdAction, context);

                // The same args array is passed to every person; save runs only when computePRP
                // reports true.
                if (curPer.computePRP(args)) {
                    curPer.save();
                }
            }
        } catch (SyntaxException ex) {
            throw new UnfinishedTaskException("[PRPAction] syntax exception : " + ex.getMessage());
        } catch (FrontlineException ex) {
            throw new UnfinishedTaskException("[PRPAction] frontline exception : " + ex.getMessage());
        } catch (AccessDeniedException ex) {
            throw new UnfinishedTaskException("[PRPAction] access denied exception : " + ex.getMessage());
        }

        return FINISH_WITH_SUCCES;
    }

}
