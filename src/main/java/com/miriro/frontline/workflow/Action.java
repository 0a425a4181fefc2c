package com.miriro.frontline.workflow;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * Actions are pieces of code run by workflow operations.
 * An action wraps a static Java method, looked up by class name
 * and method name. Upon erroneous definition or usage a WfException
 * is thrown, otherwise the method result is returned to the caller.
 */

public class Action {

	private Method method = null;
		
	/**
	 * Builds an action from an already resolved method.
	 * @param actionClass
	 * @param actionMethod
	 */
	public Action(Class actionClass, Method actionMethod) {
		method = actionMethod;
	}
	
	/**
	 * Resolves a static method by class and method name. Any failure during the lookup, such as an
	 * unknown class name, is reported as a WfException with ACTION_REGISTER_PROBLEM and the
	 * cause's message.
	 */
	public static Action fromString(String className, String methodName) throws WfException {
		
		Method m = null;
		Class c = null;
		Action action = null;
		
		/**
		 * Look up the class, then check that it declares the desired method.
		 */
		try {
			c = Class.forName(className);
			Method[] allMethods = c.getDeclaredMethods();
			boolean fMethodFound = false;

			int i = 0;
			// Stops at the first declared method with the given name. With overloads, which one
			// wins depends on the unspecified order of getDeclaredMethods. Inherited methods are
			// not searched.
			while (i < allMethods.length && !fMethodFound) {
				m = allMethods[i];
				fMethodFound = m.getName().equals(methodName);
				i++;
			}

			if (!fMethodFound) {
				throw new WfException(
						WfException.ACTION_REGISTER_NOSUCHMETHOD,
						"No such Method ["
								+ className + "." + methodName
								+ "] for class [" + c + "]");
			}

			/* is it static ? Otherwise it's not a valid action */
			int modifier = m.getModifiers();
			if (!Modifier.isStatic(modifier)) {
				throw new WfException(
						WfException.ACTION_REGISTER_METHODNOTSTATIC,
						"Method ["
								+ className + "." + methodName
								+ "] is not static");
			}

			/* If we get that far, it's probably because all OK*/
			action = new Action(c, m);
			return action;

		} catch (Exception e) {
			throw new WfException(WfException.ACTION_REGISTER_PROBLEM,
					"Cannot register Method [" + className + "." + methodName
							+ "] for unknown reason:\n" + e.getMessage());
		}
		
		
	}

	/**
	 * arguments must not be null, and its element order is the parameter order.
	 */
	public Object run(Vector arguments) throws WfException {
		Object[] args = arguments.toArray();
		try {
			// The null receiver works only because fromString admits static methods. The argument
			// count and types must match the method's parameters.
			Object o = method.invoke(null, args);
			return o;
		} catch (Exception e) {
			throw new WfException(
					WfException.ACTION_RUNTIME_INVOKATIONPROBLEM,
					"cannot run method [" + method + "] : \n"+e.getMessage());
		}
	}
}
