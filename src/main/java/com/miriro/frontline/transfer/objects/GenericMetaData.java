/*
 * Transfer metadata for any bean type without a dedicated class: the caller supplies both the
 * object name and the single key field at construction, and the two getters return them unchanged.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class GenericMetaData extends MiriroBaseMetaData<BasicBean> {

    /**
     * Neither value is checked, so a null given here is returned as is.
     */
    String className;
    String keyField;

    public GenericMetaData(FlContext context, String className, String keyField){
        super(context);
        this.className = className;
        this.keyField = keyField;
    }
    public ArrayList<String> getKeyFields(){
        ArrayList<String> keyFields = new ArrayList<String>();
        keyFields.add(this.keyField);
        return keyFields;
    }

    public String getObjectName(){
        return className;
    }



}
