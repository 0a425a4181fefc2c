/*
 * Checker over a list of beans, adding conditions on emptiness and exact size on top of the base
 * existence check.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.checker.DataType;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.miriro.frontline.checker.type.ListBeanType;

import java.util.List;

public abstract class AbstractListBeanChecker<T extends BasicBean, G extends AbstractListBeanChecker<T, G>> extends AbstractChecker<List<T>, G> {

	public AbstractListBeanChecker(List<T> beans, Class<T> beanClass, String defaultBeanTitle) {
		this(beans, ListBeanType.of(beanClass), defaultBeanTitle);
	}

	public AbstractListBeanChecker(List<T> data, DataType type, String defaultnTitle) {
		super(data, type, defaultnTitle);
	}

	public G isNotEmpty() {
		return is(new Condition<List<T>>() {
			@Override
			public void valid(List<T> value) throws Failure {
				if (value.isEmpty()) {
					throw new Failure(FailureRef.NOT_EXISTS);
				}
			}
		});
	}

	public G hasSize(final int expected) {
		return is(new Condition<List<T>>() {
			@Override
			public void valid(List<T> value) throws Failure {
				// A size mismatch is reported with the same NOT_EXISTS reference as an empty list;
				// with expected 3 and a list of 2 beans, the check fails.
				if (value.size() != expected) {
					throw new Failure(FailureRef.NOT_EXISTS);
				}
			}
		});
	}

	@Override
	public G isValid() {
		// Order matters: doesExist is registered before isNotEmpty, so null data fails on
		// existence before isEmpty would be called on it.
		super.isValid();
		return isNotEmpty();
	}

}
