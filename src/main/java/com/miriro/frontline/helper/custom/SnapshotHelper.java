package com.miriro.frontline.helper.custom;

import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.helper.SnapshotBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and SnapshotBean.
 *
 */
public class SnapshotHelper extends SnapshotBaseHelper {

/**
 * Only hands the bean to SnapshotBaseHelper; no extra state is kept here.
 */
public SnapshotHelper(SnapshotBean bean) {
    super(bean);
}

}
