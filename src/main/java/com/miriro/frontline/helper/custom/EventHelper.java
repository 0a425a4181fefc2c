/*
 * Custom helper for event beans that only passes the bean to its base.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.helper.EventBaseHelper;

public class EventHelper extends EventBaseHelper {

    public EventHelper(EventBean event) {
        super(event);
    }
}
