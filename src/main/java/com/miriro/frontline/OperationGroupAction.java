package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import com.miriro.frontline.tasks.action.OperationGroupActionV2;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action executed by the scheduled task Operation group action;
 * delegates the processing to OperationGroupActionV2.
 */
public class OperationGroupAction extends FlTaskActionUnit {

    /**
     * Private logger instance.
     */
    private static final Log logger =
        LogFactory.getLog(OperationGroupAction.class);

    /**
     * The task action main function
     * @param args the parameters of the task
     * @return the task status after processing
     * @throws UnfinishedTaskException never thrown here, errors are logged
     */
    public ETaskStatus run(String[] args) throws UnfinishedTaskException {
        ETaskStatus status;
        try {
            OperationGroupActionV2 operationGroupActionV2 = new OperationGroupActionV2();
            // The context must be set before run, since the delegate works on it.
            operationGroupActionV2.setContext(getContext());
            status = operationGroupActionV2.run(args);
        } catch (Exception ex) {
            logger.error("OperationGroupAction : " +
                    ex.getClass().getName() + " : " + ex.getMessage());
            throw new RuntimeException("OperationGroupAction failed", ex);
        }
        // Reports the status returned by the delegate; any exception from the delegate is logged
        // and propagated, so the scheduler sees a failed run.
        return status;
    }
}
