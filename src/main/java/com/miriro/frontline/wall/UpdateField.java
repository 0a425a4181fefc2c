/*
 * Computes one field's change for a wall post. setValuesFromBean serializes the loaded and current
 * values with a FieldBeanHelper built from the field's data dictionary entry, and isUpdated
 * compares the two strings. searchValue then replaces them with display strings, so an isUpdated
 * call made after it compares display text instead of serialized values.
 */
package com.miriro.frontline.wall;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.FieldBeanHelper;

/**
 * Change of one field of a bean between the value loaded from the database and its current value.
 * Both are serialized by the field's helper, so a stored value can later be localized by the same
 * helper.
 */
public class UpdateField extends Update {

	public UpdateField(String field) {
		super(field);
	}

	public UpdateField(String field, String oldValue, String newValue) {
		super(field, oldValue, newValue);
	}

	/**
	 * The old value is the one the bean stored when it was loaded (see getLoadedProperty); it is
	 * only known for the fields watched by a manager.
	 */
	public void setValuesFromBean(BasicBean bean, FlContext flContext) throws FrontlineException {
		setValuesFromBean(bean, flContext, bean.getLoadedProperty(field));
	}

	/**
	 * Same, with the old value given by the caller. An uninitialized current value counts as null.
	 */
	public void setValuesFromBean(BasicBean bean, FlContext flContext, Object loadedValue)
			throws FrontlineException {
		FieldBeanHelper helper = getHelper(flContext, field);
		Object current = null;
		try {
			current = bean.getProperty(field);
		} catch (FieldNotInitializedException e) {
			current = null;
		}
		// Both values go through the same helper, so equal field values give equal strings and
		// isUpdated can compare plain text.
		oldValue = helper.serialize(loadedValue);
		newValue = helper.serialize(current);
	}

	public boolean isUpdated() {
		// A null old value and a null new value give false, null and "A" give true, and "A" and
		// "A" give false.
		return oldValue == null ? newValue != null : !oldValue.equals(newValue);
	}

	/**
	 * Replaces both serialized values by their display strings (label of a reference, name of a
	 * linked object, ...).
	 */
	@Override
	public void searchValue(FlContext flContext) throws FrontlineException {
		FieldBeanHelper helper = getHelper(flContext, field);
		oldValue = helper.getDisplayString(oldValue);
		newValue = helper.getDisplayString(newValue);
	}

	protected static FieldBean getFieldBean(FlContext flContext, String fieldName) throws FrontlineException {
		FieldBean fieldBean = flContext.getDataDictionary().getFieldByName(fieldName);
		// A name missing from the data dictionary fails here, so getHelper never builds a helper
		// without a field.
		if (fieldBean == null) {
			throw new FrontlineException("Unknown field " + fieldName + " in the data dictionary");
		}
		return fieldBean;
	}

	protected static FieldBeanHelper getHelper(FlContext flContext, String fieldName) throws FrontlineException {
		// A new helper is built on every call; nothing is cached between setValuesFromBean and
		// searchValue.
		return new FieldBeanHelper(getFieldBean(flContext, fieldName));
	}
}
