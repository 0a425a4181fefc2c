package com.miriro.frontline.helper.custom;

import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.display.TargettingEventStatusInterface;
import com.miriro.frontline.display.TargettingFieldInterface;
import com.miriro.frontline.helper.Criteria2BaseHelper;

import java.util.HashMap;

/**
 * Customization helper for Criteria2Bean. It adds the field display registration below.
 */
public class Criteria2Helper extends Criteria2BaseHelper {

    public Criteria2Helper(Criteria2Bean criteria) {
        super(criteria);
    }

    
    /**
     * Returns the interfaces to apply on some known fields for displaying them in a specific way
     * @return Map from field name to the TargettingFieldInterface class to apply
     */
    public static HashMap<String, Class<? extends TargettingFieldInterface>> getCriteriaUIRegistration() {
        // A new map is built on each call, so a caller may change it freely. Only PvtStatus is
        // registered, with TargettingEventStatusInterface.
        HashMap<String, Class<? extends TargettingFieldInterface>> hMapFieldTargettingInterface = new HashMap<String, Class<? extends TargettingFieldInterface>>();
        hMapFieldTargettingInterface.put("PvtStatus", TargettingEventStatusInterface.class);
            
        return hMapFieldTargettingInterface;
    }
}
