package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PartitionBean;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the PartitionBean class.
 */
public class PartitionBeanExtension {

	/**
	 * Returns the partition name, or an empty string when it is not set.
	 */
	public static String toString(FlContext pContext, Object pObj) {
        PartitionBean partition = (PartitionBean)pObj;
        try {
            return partition.getPrtName();
        } catch (FieldNotInitializedException f) {
            return "";
        }
    }	
	
}
