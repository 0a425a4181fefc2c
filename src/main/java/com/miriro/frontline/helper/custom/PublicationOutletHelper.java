/*
 * Extends PublicationOutletBaseHelper without adding operations; helper calls on a
 * PublicationOutletBean run the inherited code.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.helper.PublicationOutletBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and PublicationOutletBean.
 *
 */
public class PublicationOutletHelper extends PublicationOutletBaseHelper {

/**
 * Commons-logging log named after this subclass, created once when the class loads.
 */
private static final Log logger = LogFactory.getLog(PublicationOutletHelper.class);

public PublicationOutletHelper(PublicationOutletBean bean) {
    super(bean);
}

}
