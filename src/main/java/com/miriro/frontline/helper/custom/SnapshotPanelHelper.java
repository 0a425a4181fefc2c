package com.miriro.frontline.helper.custom;

import com.miriro.frontline.SnapshotPanelBean;
import com.miriro.frontline.helper.SnapshotPanelBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and SnapshotPanelBean.
 *
 */
public class SnapshotPanelHelper extends SnapshotPanelBaseHelper {

/**
 * Only forwards the bean to SnapshotPanelBaseHelper; no extra state is kept here.
 */
public SnapshotPanelHelper(SnapshotPanelBean bean) {
    super(bean);
}

}
