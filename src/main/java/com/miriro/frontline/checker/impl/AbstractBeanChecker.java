/*
 * Adds bean-property checks to the generic checker: a bean and its data type feed the shared
 * condition list, and isField wraps a condition on one property into a condition on the whole
 * bean, which runs only when check() is called.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.checker.Checker;
import com.miriro.frontline.checker.DataType;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.miriro.frontline.checker.type.BeanType;

public abstract class AbstractBeanChecker<T extends BasicBean, G extends Checker> extends AbstractChecker<T, G>{

	public AbstractBeanChecker(Class<T> beanClass, T bean, String defaultBeanTitle) {
		this(bean, BeanType.of(beanClass, bean), defaultBeanTitle);
	}

	public AbstractBeanChecker(T bean, DataType beanType, String defaultBeanTitle) {
		super(bean, beanType, defaultBeanTitle);
	}

	/**
	 * The property is read at check time, not when the condition is registered. The cast to D is
	 * unchecked, so a value of another type fails inside the given condition, where Conditions
	 * reports it as an internal error.
	 */
	public <D> G isField(final String sqlFieldName, final Condition<D> condition) {
		return is(new Condition<T>() {
			@Override
			public void valid(T bean) throws Failure {
				try {
					D value = (D) bean.getProperty(sqlFieldName);
					condition.valid(value);
				} catch (FieldNotInitializedException e) {
					throw new Failure(FailureRef.FIELD_NOT_INITIALIZED, e);
				} catch (FrontlineException e) {
					// Records the error as a failure on the checker without throwing, so this
					// condition passes; the recorded failure is thrown by the next check() call,
					// which tests it before any condition.
					AbstractBeanChecker.this.fail(e);
				}
			}
		});
	}
}
