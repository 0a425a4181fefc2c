/*
 * Transfer metadata for FlOption records, which are matched by their OptName alone and reported
 * under the object name "FlOption".
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlOptionBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class FlOptionMetaData extends MiriroBaseMetaData<FlOptionBean> {
    public FlOptionMetaData(FlContext context){
        super(context);
    }
    /**
     * A single-element list, so the option name is the whole identity key.
     */
    public ArrayList<String> getKeyFields(){
        ArrayList<String> keyFields = new ArrayList<String>();
        keyFields.add("OptName");
        return keyFields;
    }

    public String getObjectName(){
        return "FlOption";

    }
}
