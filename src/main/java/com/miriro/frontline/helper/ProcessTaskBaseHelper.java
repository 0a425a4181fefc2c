package com.miriro.frontline.helper;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessTaskBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for ProcessTaskBean. It reads per-position display flags from the Te3 value of the task's
 * activity.
 */
public class ProcessTaskBaseHelper extends BasicHelper<ProcessTaskBean> {
    private static final Log logger = LogFactory.getLog(ProcessTaskBaseHelper.class);
    /**
     * @param bean
     *            The Bean handle by this helper
     */
    public ProcessTaskBaseHelper(ProcessTaskBean bean) {
        super(bean);
    }


    /**
     * Returns true if the time period display is enabled
     * (position 7 in the activity's Te3)
     */
    public boolean hasTimePeriodDisplay() {
        // Position 7 is the eighth character, since positions start at 0.
        return isActivityHasDisplay(7);
    }


    /**
     * Return true if display for the position is 'O' or 'o'
     * The position is the position in Te3 (from 0 to ...)
     */
    public boolean isActivityHasDisplay(int position) {
        // Every missing input gives false rather than an exception: a negative position, an unset
        // activity ID, no context, a failed lookup, a null Te3, or a Te3 that is too short. For
        // example, Te3 "NNNNNNNO" gives true for position 7, while a seven-character Te3 gives
        // false.
        if (position < 0) {
            return false;
        }

        String ptaIntAtvID = null;
        try {
            ptaIntAtvID = bean.getPtaIntAtvID();
        } catch (FieldNotInitializedException e1) {
            //NOTHING
        }
        if (ptaIntAtvID == null) {
            return false;
        }
        if (context == null) {
            return false;
        }

        // get data from Acv Te3
        DataDictionary dico = context.getDataDictionary();
        String te3 = null;
        try {
            te3 = (String) dico.getRefDisp("Acv", "Te3", ptaIntAtvID);
        } catch (FrontlineException e) {
            return false;
        }
        if (te3 == null) {
            return false;
        }

       if (te3.length() > position) {
            return (te3.charAt(position) == 'o' || te3.charAt(position) == 'O');
       } else {
           return false;
       }
    }

}
