/*
 * After a snapshot bean loads, its three axis codes and its SnaCmeID value are copied into the
 * bean's external data under the keys "a1", "a2", "a3" and "cme", keeping the values as they were
 * loaded. Each field is handled on its own, so an unset field only leaves its own key absent.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapshotBeanExtension {

    private static final Log logger = LogFactory.getLog(SnapshotBeanExtension.class);

    public static void postLoad(FlContext context, Object object) throws FrontlineException {
        if (logger.isDebugEnabled()) {
            logger.debug("postload");
        }

        SnapshotBean sb = (SnapshotBean) object;
        String v;
        // v is reused for each field, and each value is stored only after its getter returns
        // normally.
        try {
            v = sb.getSnaAxis1Code();
            sb.putExternalData("a1", v);
        } catch (FieldNotInitializedException ex) {
            // nothing
        }
        try {
            v = sb.getSnaAxis2Code();
            sb.putExternalData("a2", v);
        } catch (FieldNotInitializedException ex) {
            // nothing
        }
        try {
            v = sb.getSnaAxis3Code();
            sb.putExternalData("a3", v);
        } catch (FieldNotInitializedException ex) {
            // nothing
        }
        try {
            v = sb.getSnaCmeID();
            sb.putExternalData("cme", v);
        } catch (FieldNotInitializedException ex) {
            // nothing
        }

    }

}
