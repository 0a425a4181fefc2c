/*
 * Describes bean-typed data by holding both the bean instance and its class. Its name is the SQL
 * table name of the bean class, read from a fresh instance made by the class's no-argument
 * constructor. Because of that, it still works when the held bean is null, as ListBeanType passes.
 */
package com.miriro.frontline.checker.type;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.checker.DataType;

public class BeanType<T extends BasicBean> extends DataType{

    private final T bean;
    private final Class<? extends T> beanClass;

    public static <T extends BasicBean> BeanType<T> of(final Class<T> beanClass, final T bean){
        return new BeanType<T>(beanClass, bean);
    }

    public BeanType(final Class<? extends T> beanClass, final T bean){
        super(beanClass);
        this.bean = bean;
        this.beanClass = beanClass;
    }

    @Override
    public String getName() {
        return getSqlTableName();
    }

    private String getSqlTableName(){
        try {
            T bean = getNotNullInstance();
            return bean.getSqlTableName();
        } catch (InstantiationException e) {

        } catch (IllegalAccessException e) {

        }
        // If reflection cannot create an instance, the name falls back to DataType's own name for
        // the class.
        return super.getName();
    }

    private T getNotNullInstance() throws InstantiationException, IllegalAccessException {
        return beanClass.newInstance();
    }

    @Override
    public Class<? extends BasicBean> castSilentlyAs(Class<? extends BasicBean> clazz) {
        return beanClass;
    }

    @Override
    public BasicBean castSilentlyAsBasicBean(){
        return bean;
    }
}
