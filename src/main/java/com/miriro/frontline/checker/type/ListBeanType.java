package com.miriro.frontline.checker.type;

import com.miriro.frontline.BasicBean;

/**
 * Describes beans by class only; no instance is held, so castSilentlyAsBasicBean returns null.
 */
public class ListBeanType<T extends BasicBean> extends BeanType<T> {

    // Raw, so that it hides DataType.of(Class<?>): a generic method of the same erasure would clash.
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static ListBeanType of(final Class clazz){
        return new ListBeanType(clazz);
    }

    public ListBeanType(Class<T> clazz) {
        super(clazz, null);
    }

}
