/*
 * Transfer metadata for FlTask records, which are matched by their TskName alone and reported
 * under the object name "FlTask".
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class FlTaskMetaData extends MiriroBaseMetaData<FlTaskBean> {
    public FlTaskMetaData(FlContext context){
        super(context);
    }
    /**
     * A single-element list, so the task name is the whole identity key.
     */
    public ArrayList<String> getKeyFields(){
        ArrayList<String> keyFields = new ArrayList<String>();
        keyFields.add("TskName");
        return keyFields;
    }

    public String getObjectName(){
        return "FlTask";

    }
}
