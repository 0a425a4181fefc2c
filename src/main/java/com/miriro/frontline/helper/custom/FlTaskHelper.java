/*
 * Adds task-specific queries to the base task helper. One reports whether the bean's task class is
 * the sequence task. The other builds the default error handler, addressed to the Task.AdminMail
 * context parameter.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.FlTaskBaseHelper;
import com.miriro.frontline.tasks.FlTaskDefaultError;
import com.miriro.frontline.tasks.FlTaskError;
import com.miriro.frontline.tasks.FlTaskSequence;

import javax.mail.internet.AddressException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlTaskHelper extends FlTaskBaseHelper {
	private static final Log logger = LogFactory.getLog(FlTaskHelper.class);

	public FlTaskHelper(FlTaskBean bean) {
		super(bean);
	}

	public boolean isSequence() throws FieldNotInitializedException {
		// Compares with equals against FlTaskSequence.clazz, so only an exact match returns true.
		if (bean.getTskJavaObject().equals(FlTaskSequence.clazz)) {
			return true;
		} else
			return false;

	}

	public FlTaskError getErrorsender(FlContext context)
		throws FrontlineException {
		FlTaskError flr;
		try {
			// getClass().getName() passes the runtime class name, so a subclass of this helper
			// reports its own name.
			flr =
				new FlTaskDefaultError(
					context,
					context.getContextParameter("Task.AdminMail"),
					getClass().getName());
		} catch (AddressException e) {
			throw new FrontlineException(
				"Task.AdminMail is not a valid email adress",
				e);
		}
		return flr;
	}
}
