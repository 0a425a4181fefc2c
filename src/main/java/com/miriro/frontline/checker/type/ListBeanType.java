package com.miriro.frontline.checker.type;

import com.miriro.frontline.BasicBean;

/**
 * Describes beans by class only; no instance is held, so castSilentlyAsBasicBean returns null.
 */
public class ListBeanType<T extends BasicBean> extends BeanType<T> {

    public static <T extends BasicBean> ListBeanType<T> of(final Class<T> clazz){
        return new ListBeanType<T>(clazz);
    }

    public ListBeanType(Class<T> clazz) {
        super(clazz, null);
    }

}
