/*
 * Custom helper for e-mailing statistics beans that only passes the bean to its base helper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EmailingStatsBean;
import com.miriro.frontline.helper.EmailingStatsBaseHelper;

public class EmailingStatsHelper extends EmailingStatsBaseHelper {

    public EmailingStatsHelper(EmailingStatsBean stats) {
        super(stats);
    }
}
