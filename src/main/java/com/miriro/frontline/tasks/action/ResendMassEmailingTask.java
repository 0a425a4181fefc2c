/*
 * Resends every mass e-mailing the helper reports as due. For each one it builds a
 * MassEmailingBean, hands it to a MassEmailingCreator in resend mode, starts it and writes one
 * line to the task output.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.netbusiness.MassEmailingCreator;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.PrintWriter;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResendMassEmailingTask extends FlTaskActionUnit {
    private static final Log logger = LogFactory.getLog (ResendMassEmailingTask.class);
    /**
     * Set from getContext at the start of run and used for the helper lookup and the beans.
     */
    private FlContext context;

    /**
     * @see
     * com.miriro.frontline.tasks.FlTaskActionUnit#run(java.lang.String[])
     */
    public ETaskStatus run (String[] args) throws UnfinishedTaskException {
        PrintWriter outWriter = new PrintWriter (getOut ());
        context = getContext ();

        ArrayList<String> emlIDs = MassEmailingHelper.getMassEmailingsToResend (context);

        // A null list means nothing is resent, and the task still succeeds.
        if (emlIDs != null) {
            for (String emlID : emlIDs) {
                MassEmailingBean meb = null;
                try {
                    // A bean that fails to load is logged and skipped; the others are still
                    // processed.
                    meb = new MassEmailingBean (emlID, context);
                } catch (Exception e) {
                    logger.error ("Could not instantiate MassEmailingBean", e);
                    continue;
                }
                MassEmailingCreator emc = new MassEmailingCreator (null);
                emc.setEmlBean (meb);
                emc.setResend (true);
                emc.start ();
                try {
                    // If the name is not initialized, no output line is written for that
                    // e-mailing.
                    outWriter.println ("Mass E-mailing " + meb.getEmlName () + " resent.");
                } catch (FieldNotInitializedException fnie) {
                    // eat it
                }

            }
        }

        // Success is returned without checking what the started creators did.
        return FINISH_WITH_SUCCES;
    }

}
