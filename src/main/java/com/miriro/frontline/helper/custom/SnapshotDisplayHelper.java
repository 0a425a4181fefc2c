package com.miriro.frontline.helper.custom;

import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.helper.SnapshotDisplayBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and SnapshotDisplayBean.
 *
 */
public class SnapshotDisplayHelper extends SnapshotDisplayBaseHelper {

/**
 * Only forwards the bean to SnapshotDisplayBaseHelper; no extra state is kept here.
 */
public SnapshotDisplayHelper(SnapshotDisplayBean bean) {
    super(bean);
}

}
