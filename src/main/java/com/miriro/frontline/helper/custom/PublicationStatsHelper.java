/*
 * Extends PublicationStatsBaseHelper with no extra members beyond a logger, so
 * PublicationStatsBean handling is inherited.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.PublicationStatsBean;
import com.miriro.frontline.helper.PublicationStatsBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and PublicationStatsBean.
 *
 */
public class PublicationStatsHelper extends PublicationStatsBaseHelper  {

private static final Log logger = LogFactory.getLog(PublicationStatsHelper.class);

/**
 * Hands the bean to the base constructor unchanged; no local state is set.
 */
public PublicationStatsHelper(PublicationStatsBean bean) {
    super(bean);
}

}
