package com.miriro.frontline.helper.custom;

import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.helper.AlarmBaseHelper;

/**
 * Customization Helper for AlarmBean.
 *
 */
public class AlarmHelper extends AlarmBaseHelper {

    /**
     * Constructs the AlarmHelper with the bean.
     * @param alarm The AlarmBean. 
     */
    public AlarmHelper(AlarmBean alarm) {
        // This class adds no members; all behaviour comes from AlarmBaseHelper.
        super(alarm);
    }

}
