/*
 * Builds a business bean for a data-dictionary type by reflection. It first looks up the type's
 * entry in the dictionary's "sql" table. That entry decides whether the class comes from the
 * framework package or from the package named in the "CustomPackage" context parameter. The chosen
 * class is then built through its HttpSession constructor.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpSession;

public abstract class BeanAction extends Action {

	/**
	 * Standard types load com.miriro.frontline.<type>Bean, and others load
	 * <CustomPackage>.<type>Bean. For example, "Company" gives com.miriro.frontline.CompanyBean.
	 * The class needs a public constructor taking an HttpSession.
	 */
	public BasicBean getBean(HttpSession session, FlContext context,
			DataDictionary dico, String type) throws FrontlineException,
			IllegalArgumentException, SecurityException,
			InstantiationException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {

		BasicBean obj = null;
		ObjectsBean objectsBean = null;
		Class<?> objClass = null;
		// we get the Business objet config (if any)
		try {
			// A failed dictionary lookup is rethrown as a new FrontlineException that names the
			// type, and the original exception is not attached.
			objectsBean = dico.getTable("sql", type);
		} catch (FrontlineException fe) {
			throw new FrontlineException("unable to retrieve " + type
					+ " object information");
		}
		// which class to instanciate?
		try {
			if (objectsBean.isObjStandard()) {
				objClass = Class.forName("com.miriro.frontline." + type
						+ "Bean");
			} else {
				String strCustomPkg = context
						.getContextParameter("CustomPackage");
				if (strCustomPkg != null) {
					// The package gets a trailing dot when it lacks one, so "com.acme" and type
					// "Invoice" give "com.acme.InvoiceBean".
					if (!strCustomPkg.endsWith(".")) {
						strCustomPkg = strCustomPkg + ".";
					}
					objClass = Class.forName(strCustomPkg + type + "Bean");
				}
			}
		} catch (ClassNotFoundException ex) {
			// A missing class surfaces as a FrontlineException naming the expected Bean class.
			throw new FrontlineException("unable to find " + type + "Bean");
		}
		// Reflection failures, such as a missing HttpSession constructor or an exception inside
		// it, propagate to the caller as declared in the throws clause.
		obj = (BasicBean) objClass.getConstructor(HttpSession.class)
				.newInstance(session);
		return obj;
	}
}
