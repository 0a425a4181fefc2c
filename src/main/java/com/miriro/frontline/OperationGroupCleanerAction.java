/*
 * Deletes operation groups whose retention period has passed, run as a task action. Each argument
 * has the form "typeCode,days": the type code picks groups through OperationGroupHelper, with "*"
 * meaning every type, and the day count is added to each group's activation date, or to its
 * creation date when activation is not set. With no arguments the task acts as "*,0" and deletes
 * every group. Any exception stops processing and is logged, and the task still reports success.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.custom.OperationGroupHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationGroupCleanerAction extends FlTaskActionUnit
{
    private static final Log logger = LogFactory.getLog(OperationGroupCleanerAction.class);

    public ETaskStatus run(String[] args) throws UnfinishedTaskException
    {
        try
        {
	        FlContext context = getContext();
            String t = null;
            int i;
            int k = 0;

            if(args.length == 0){
                args = new String[1];
                args[0] = "*,0";
            }

            for(i=0; i < args.length; i++){
                int j = 0;
                // t and k are reset for each argument, so an argument without a days part gets k =
                // 0 instead of the previous argument's value.
                t = null;
                k = 0;

                // each argument is "typeCode,days"; "*" means any type
                StringTokenizer st = new StringTokenizer(args[i], ",");
                while (st.hasMoreTokens()){
                    String s = st.nextToken();
                    if (j == 0){
                        if ( "*".equals(s) ){
                            s = null;
                        }
                        t = s;
                    }
                    else if (j == 1){
                        // A days value that is not a number throws NumberFormatException, which
                        // the outer catch logs; any remaining arguments are then skipped.
                        k = Integer.valueOf(s).intValue();
                    }
                    j++;
                }

                logger.debug("\nOperationGroupCleanerAction : type " + t + " ; k=" + k);

                Vector opgs = OperationGroupHelper.getOperationGroupBeans(context, t, null, true, null);
                for (int opg_index = 0; opg_index < opgs.size(); opg_index++) {
                    OperationGroupBean opg = (OperationGroupBean) opgs.elementAt(opg_index);
                    Calendar keepUntil = Calendar.getInstance();
                    try {
                        keepUntil.setTime(opg.getOpgActivation());
                    }
                    catch (FieldNotInitializedException ex) {
                        // Falls back to the creation date when the activation date was never set.
                        keepUntil.setTime(opg.getOpgCrDt());
                    }
                    keepUntil.add(Calendar.DAY_OF_MONTH, k);
                    // With k = 0 the date test is skipped and every listed group is deleted.
                    // Otherwise the first group still inside its window ends this argument's loop.
                    // For example, with "ABC,30" and a group activated 10 days ago, keepUntil is
                    // 20 days ahead, so the loop breaks and later groups in the vector are not
                    // examined.
                    if ((k != 0) && (Calendar.getInstance().before(keepUntil))) {
                        break;
                    }
                    opg.delete();
                }
            }
        }
        catch (FrontlineException ex) {
            logger.error("OperationGroupCleanerAction : " + ex.getClass().getName() + " : " + ex.getMessage());
        }
        catch (Exception ex) {
            logger.error("OperationGroupCleanerAction : " + ex.getClass().getName() + " : " + ex.getMessage());
        }

        // Reached after both successful runs and logged failures.
        return FINISH_WITH_SUCCES;
    }

}
