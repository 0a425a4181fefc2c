package com.miriro.frontline.helper.custom;

import com.miriro.frontline.StatRecordsBean;
import com.miriro.frontline.helper.StatRecordsBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and StatRecordsBean.
 *
 */
public class StatRecordsHelper extends StatRecordsBaseHelper {

/**
 * Only hands the bean to StatRecordsBaseHelper; no extra state is kept.
 */
public StatRecordsHelper(StatRecordsBean bean) {
    super(bean);
}

}
