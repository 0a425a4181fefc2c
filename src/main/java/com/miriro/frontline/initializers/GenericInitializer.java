package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DateParseException;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.FieldBeanHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the parent class for all BasicBean initializers. Initializers
 * are components that need to prepare a bean before displaying it. Initializers
 * can also be defined for bean's properties. In this case, they will fill the
 * property when the property value is set. Methods in this class can be used
 * for facilitating bean initializer writting.
 */
public class GenericInitializer {
	/** The Log object for logging system. */
	private static final Log logger = LogFactory
			.getLog(GenericInitializer.class);

	/** Initializer internal context */
	private FlContext context = null;

	/**
	 * This method sets initializer internal context.
	 * 
	 * @param fContext Internal context.
	 */
	public final void setContext(FlContext fContext) {
		// Must be called before setConstantProperty, setProperty, addToMultivalProperty or
		// removeFromMultivalProperty, which all read the data dictionary through this context and
		// fail with a NullPointerException while it is still null.
		context = fContext;
	}

	/**
	 * This method gets internal context.
	 * 
	 * @return The internal <code>FlContext</code>.
	 */
	protected final FlContext getContext() {
		return context;
	}

	/**
	 * This method is used by property initializers to set a constant property
	 * value in a BasicBean.
	 * 
	 * @param _req               HttpServletRequest as it is received by the initializer.
	 * @param _bb                The bean to set the property for.
	 * @param _propertyName      The property name.
	 * @param _propertyValueCode The property value code.
	 * @throws FrontlineException If any error occured.
	 */
	public final void setConstantProperty(HttpServletRequest _req, BasicBean _bb, String _propertyName,
			String _propertyValueCode) throws FrontlineException {
		// Null beans are rejected before the field lookup. Unlike setProperty, a failing field
		// lookup here propagates unchanged to the caller.
		if (_bb == null) {
			throw new FrontlineException("BasicBean must be not null");
		}

		// convert property value code in the correct type
		FieldBeanHelper helper = new FieldBeanHelper(getContext().getDataDictionary().getFieldByName(_propertyName));
		// The code is converted by the field's own helper, so the stored value already has the
		// field's type and goes to the bean's generic store without reflection.
		Object propertyValue = helper.getObjectValue(_propertyValueCode);

		// set the property
		_bb.setProperty(_propertyName, propertyValue);
	}

	/**
	 * This method is used by property initializers to set properties. It is
	 * responsible for checking property types, type conversion, and actual
	 * property set.
	 * 
	 * @param _req          HttpServletRequest as it is received by the initializer.
	 * @param _bb           The bean to set the property for.
	 * @param _propertyName The property name.
	 * @param _value        The property value (String as it is received from the
	 *                      web).
	 * @throws FrontlineException If any error occured.
	 */
	public final void setProperty(HttpServletRequest _req, BasicBean _bb, String _propertyName, String _value)
			throws FrontlineException {
		// Null beans are rejected before any other check. A null value is not checked first, so a
		// null bean fails even when there is nothing to set.
		if (_bb == null) {
			throw new FrontlineException("BasicBean must be not null");
		}

		// If the property is null, nothing is set.
		if (_value == null) {
			// Null leaves the current value untouched, whereas an empty string clears it below.
			return;
		}

		// The session is passed to the number and date parsers.
		HttpSession httpSession = _req.getSession();

		// retrieve the field
		DataDictionary dico = getContext().getDataDictionary();
		FieldBean fld = null;
		// A lookup exception and a null result both end in the same "Cannot retrieve field
		// descriptor" exception.
		try {
			fld = dico.getFieldByName(_propertyName);
		} catch (FrontlineException _frontlineException) {
			// nothing to do : we just know that fld is null
		}
		if (fld == null) {
			throw new FrontlineException("Cannot retrieve field descriptor for property '" + _propertyName + "'");
		}
		// ------------------------------------------
		// determine property type
		//
		boolean fldStd = false;
		boolean fldString = fld.isString();
		// Date, time and datetime fields are all handled as java.util.Date.
		boolean fldDate = fld.isDate() || fld.isTime() || fld.isDateTime();
		boolean fldInt = fld.isInteger();
		boolean fldFloat = fld.isFloat();
		boolean fldDouble = fld.isDouble();
		boolean fldBoolean = fld.isBoolean();
		boolean fldByte = fld.isByte();
		boolean fldShort = fld.isShort();
		boolean fldLong = fld.isLong();
		boolean fldNumeric = fld.isNumeric();
		try {
			// If the flag is not initialized, the field is treated as custom and goes through
			// setCustomProperty.
			fldStd = fld.isFldStd();
		} catch (FieldNotInitializedException _fnie) {
			// nothing to do, fldStd remain as it was set
		}

		// --------------------------------------------
		// get the class of the property
		//
		Class fldClass = null;
		// The first matching flag decides the setter parameter type. Numeric and boolean fields
		// use primitive classes, so a standard setter must take int, boolean and so on, not the
		// wrapper types. A field matching none of these leaves the type null.
		if (fldString) {
			fldClass = String.class;
		} else if (fldDate) {
			fldClass = Date.class;
		} else if (fldBoolean) {
			fldClass = Boolean.TYPE;
		} else if (fldInt) {
			fldClass = Integer.TYPE;
		} else if (fldFloat) {
			fldClass = Float.TYPE;
		} else if (fldDouble) {
			fldClass = Double.TYPE;
		} else if (fldByte) {
			fldClass = Byte.TYPE;
		} else if (fldShort) {
			fldClass = Short.TYPE;
		} else if (fldLong) {
			fldClass = Long.TYPE;
		}

		// ----------------------------------------
		// check _value
		//

		// --- '' is equivalent to no property
		if ("".equals(_value)) {
			// Clearing passes null to the setter. For a standard field whose setter takes a
			// primitive, Method.invoke rejects null with IllegalArgumentException, which is
			// rethrown as a FrontlineException.
			setProperty(_bb, _propertyName, fldClass, null, fldStd);
			return;
		}

		// -------------------------------------
		// convert _value in the correct class
		//
		Object propertyValue = null;
		// String is checked before numeric, so a field flagged as both keeps the raw text.
		if (fldString) {
			propertyValue = _value;
		} else if (fldNumeric) {
			// --- we need to parse the number
			try {
				// If parsing fails, the property is left as it was and the error is thrown.
				Number parsedNum = Utils.formatNumberFromWeb(httpSession, _value);

				if (fldInt) {
					// Narrowing follows Number's rules. For example, 3.7 becomes 3 as an int, and
					// 300 becomes 44 as a byte (300 - 256).
					propertyValue = new Integer(parsedNum.intValue());
				} else if (fldFloat) {
					propertyValue = new Float(parsedNum.floatValue());
				} else if (fldDouble) {
					propertyValue = new Double(parsedNum.doubleValue());
				}

				// --- non standard numerical types
				else if (fldByte) {
					propertyValue = new Byte(parsedNum.byteValue());
				} else if (fldShort) {
					propertyValue = new Short(parsedNum.shortValue());
				} else if (fldLong) {
					propertyValue = new Long(parsedNum.longValue());
				}
			} catch (ParseException _parseException) {
				throw new FrontlineException("Cannot parse '" + _value + "' as a number for property '" + _propertyName + "'");
			}
		} else if (fldDate) {
			// --- we need to parse the date
			try {
				propertyValue = Utils.formatDateFromWeb(httpSession, _value);
			} catch (DateParseException _dateParseException) {
				throw new FrontlineException("Cannot parse '" + _value + "' as a date for property '" + _propertyName + "'");
			}
		}
		// --- assume no need for parsing
		else if (fldBoolean) {
			// Only "true", in any letter case, gives true. "yes", "1" or "on" give false.
			propertyValue = new Boolean("true".equalsIgnoreCase(_value));
		}

		// -----------------------------------
		// set the property
		//
		setProperty(_bb, _propertyName, fldClass, propertyValue, fldStd);
	}

	/**
	 * This method is used by property initializers to set properties on a multi
	 * values field. It is responsible for checking property types, type
	 * conversion, and actual property set.
	 * 
	 * @param _req          HttpServletRequest as it is received by the initializer.
	 * @param _bb           The bean to set the property for.
	 * @param _propertyName The property name.
	 * @param _value        The property value (String as it is received from the
	 *                      web).
	 * @throws FrontlineException If any error occured.
	 */
	public final void addToMultivalProperty(HttpServletRequest _req, BasicBean _bb, String _propertyName,
			String _value) throws FrontlineException {
		if (_bb == null) {
			throw new FrontlineException("BasicBean must be not null");
		}

		// If the property is null or empty, no value to be added
		if (_value == null || "".equals(_value)) {
			return;
		}

		HttpSession httpSession = _req.getSession();

		// retrieve the field
		DataDictionary dico = getContext().getDataDictionary();
		FieldBean fld = null;
		try {
			fld = dico.getFieldByName(_propertyName);
		} catch (FrontlineException _frontlineException) {
			// nothing to do : we just know that fld is null
		}
		if (fld == null) {
			throw new FrontlineException("Cannot retrieve field descriptor for property '" + _propertyName + "'");
		}
		// ------------------------------------------
		// determine property type
		//
		boolean fldMultival = false;
		boolean fldStd = false;
		boolean fldString = fld.isString();
		boolean fldDate = fld.isDate() || fld.isTime() || fld.isDateTime();
		boolean fldInt = fld.isInteger();
		boolean fldFloat = fld.isFloat();
		boolean fldDouble = fld.isDouble();
		boolean fldBoolean = fld.isBoolean();
		boolean fldByte = fld.isByte();
		boolean fldShort = fld.isShort();
		boolean fldLong = fld.isLong();
		boolean fldNumeric = fld.isNumeric();
		try {
			// If the field is not multivalued, or its flag is not initialized, the method does
			// nothing and reports no error.
			fldMultival = fld.isFldMultival();
		} catch (FieldNotInitializedException _fnie) {
			// nothing to do, fldMultival remains as it was set
		}
		try {
			fldStd = fld.isFldStd();
		} catch (FieldNotInitializedException _fnie) {
			// nothing to do, fldStd remain as it was set
		}

		// field must be multival
		if (fldMultival) {
			// --------------------------------------------
			// init current vector
			//
			Vector currentProperty = null;
			boolean shouldCallSetProperty = false;
			try {
				// The bean's current Vector is modified in place. A stored value that is not a
				// Vector raises ClassCastException.
				currentProperty = (Vector) _bb.getProperty(_propertyName);
			} catch (FieldNotInitializedException _fnie) {
				// nothing to do, currentProperty remains null
			}
			// Only a missing vector is replaced. An existing one is mutated directly, so the
			// setter is not invoked again for later additions.
			if (currentProperty == null) {
				currentProperty = new Vector();
				shouldCallSetProperty = true;
			}

			// --------------------------------------------
			// convert _value in the correct class
			//
			Object propertyValue = null;
			// The conversion matches setProperty. A value that cannot be parsed is not added, and the
			// error is thrown.
			if (fldString) {
				propertyValue = _value;
			} else if (fldNumeric) {
				// --- we need to parse the number
				try {
					Number parsedNum = Utils.formatNumberFromWeb(httpSession, _value);

					if (fldInt) {
						propertyValue = new Integer(parsedNum.intValue());
					} else if (fldFloat) {
						propertyValue = new Float(parsedNum.floatValue());
					} else if (fldDouble) {
						propertyValue = new Double(parsedNum.doubleValue());
					}

					// --- non standard numerical types
					else if (fldByte) {
						propertyValue = new Byte(parsedNum.byteValue());
					} else if (fldShort) {
						propertyValue = new Short(parsedNum.shortValue());
					} else if (fldLong) {
						propertyValue = new Long(parsedNum.longValue());
					}
				} catch (ParseException _parseException) {
					throw new FrontlineException("Cannot parse '" + _value + "' as a number for property '" + _propertyName + "'");
				}
			} else if (fldDate) {
				// --- we need to parse the date
				try {
					propertyValue = Utils.formatDateFromWeb(httpSession, _value);
				} catch (DateParseException _dateParseException) {
					throw new FrontlineException("Cannot parse '" + _value + "' as a date for property '" + _propertyName + "'");
				}
			}
			// --- assume no need for parsing
			else if (fldBoolean) {
				propertyValue = new Boolean("true".equalsIgnoreCase(_value));
			}

			// -----------------------------------
			// add value to the vector
			//
			currentProperty.addElement(propertyValue);

			// ------------------------------------
			// set the property (only when a new vector was created)
			//
			if (shouldCallSetProperty) {
				// Vector.class is the setter parameter type, so a standard field needs a
				// set<name>(Vector) method.
				setProperty(_bb, _propertyName, Vector.class, currentProperty, fldStd);
			}
		}
	}

	// --------------------------------------------
	// protected methods

	/**
	 * This method is the place for setting bean properties. Method call depends
	 * on <code>_isStd</code> value. For standard fields, the setter method is called
	 * using Java reflection, and the <code>_bb</code> method <code>setProperty</code>
	 * is called also. For standard fields, reflection is done using
	 * <code>BasicBean</code> subclass class and <code>_type</code>. For other
	 * fields, <code>setCustomProperty</code> is called.
	 * 
	 * @param _bb           The bean to set the property for.
	 * @param _propertyName The property name
	 * @param _type         The setter parameter type.
	 * @param _value        The setter parameter value.
	 * @param _isStd        <code>true</code> if the property is a standard property.
	 * @throws FrontlineException If any error occured.
	 */
	protected void setProperty(BasicBean _bb, String _propertyName, Class _type, Object _value, boolean _isStd)
			throws FrontlineException {
		// A standard field is written twice: first into the bean's generic store, then through its
		// typed setter. If the setter throws, the generic store already holds the new value.
		if (_isStd) {
			// ---------------------------------------------------------------
			// reflection is done (only) for standard fields
			//

			// --------------------------------------------
			// retrieve the setter method for standard fields
			//
			Method setMethod = null;
			try {
				// The setter name is "set" followed by the property name exactly as given, with no
				// case change. For example, "LocEntID" looks up setLocEntID. getMethod finds only
				// public methods, and the parameter type must match exactly, so a primitive and
				// its wrapper do not match.
				setMethod = _bb.getClass().getMethod("set" + _propertyName, new Class[] { _type });
			} catch (SecurityException _se) {
				FrontlineException fe = new FrontlineException(
						"Cannot retrieve method set" + _propertyName + ". Reason is " + _se);
				fe.fillInStackTrace();
				throw fe;
			} catch (NoSuchMethodException _nse) {
				FrontlineException fe = new FrontlineException(
						"Cannot retrieve method set" + _propertyName + ". Reason is " + _nse);
				fe.fillInStackTrace();
				throw fe;
			}
			// ----------------------------------------------
			// Exception raised within the target method is wrapped by the
			// reflection mechanism in an InvocationTargetException, which is
			// re-raised here as a FrontlineException.

			// ----------------------------------------------
			// Set the property value
			//

			// set the property value in the BasicBean
			_bb.setProperty(_propertyName, _value);

			// call the setter method
			try {
				// Reflection unboxes wrapper values such as Integer into the primitive parameter.
				setMethod.invoke(_bb, new Object[] { _value });
			} catch (IllegalAccessException _iae) { // setter not accessible
				FrontlineException fe = new FrontlineException(
						"Cannot execute method set" + _propertyName + ". Reason is " + _iae);
				fe.fillInStackTrace();
				throw fe;
			} catch (IllegalArgumentException _iae) { // _value is of incorrect
														// type
				FrontlineException fe = new FrontlineException(
						"Cannot execute method set" + _propertyName + ". Reason is " + _iae);
				fe.fillInStackTrace();
				throw fe;
			} catch (InvocationTargetException _ite) { // a setter raised an
														// exception
				FrontlineException fe = new FrontlineException(
						"Cannot execute method set" + _propertyName + ". Reason is " + _ite);
				fe.fillInStackTrace();
				throw fe;
			}
		} else {
			// ----------------------------------------------------------------
			// we are dealing with a custom property
			//
			try {
				// Custom properties ignore _type and are stored without reflection.
				_bb.setCustomProperty(_propertyName, _value);
			} catch (FrontlineException _fe) {
				FrontlineException nfe = new FrontlineException(
						"Cannot execute method setCustomProperty('" + _propertyName + "'). Reason is " + _fe);
				nfe.fillInStackTrace();
				throw nfe;
			}
		}
	}

	/**
	 * This method is used by property initializers to remove a property value
	 * from a multivalued field of a BasicBean. It is responsible for
	 * checking property types, type conversion, and actual property set.
	 * 
	 * @param _req          HttpServletRequest as it is received by the initializer.
	 * @param _bb           The bean to set the property for.
	 * @param _propertyName The property name.
	 * @param _value        The property value (String as it is received from the
	 *                      web): ie the one to remove.
	 * @throws FrontlineException If any error occured.
	 */
	public final void removeFromMultivalProperty(HttpServletRequest _req, BasicBean _bb, String _propertyName,
			String _value) throws FrontlineException {
		if (_bb == null) {
			throw new FrontlineException("BasicBean must be not null");
		}

		// If the property is null or empty, nothing to remove
		if (_value == null || "".equals(_value)) {
			// A null or empty value removes nothing and leaves the bean untouched.
			return;
		}

		HttpSession httpSession = _req.getSession();

		// retrieve the field
		DataDictionary dico = getContext().getDataDictionary();
		FieldBean fld = null;
		try {
			fld = dico.getFieldByName(_propertyName);
		} catch (FrontlineException _frontlineException) {
			// nothing to do : we just know that fld is null
		}
		if (fld == null) {
			throw new FrontlineException("Cannot retrieve field descriptor for property '" + _propertyName + "'");
		}
		// ------------------------------------------
		// determine property type
		//
		boolean fldMultival = false;
		boolean fldStd = false;
		boolean fldString = fld.isString();
		boolean fldDate = fld.isDate() || fld.isTime() || fld.isDateTime();
		boolean fldInt = fld.isInteger();
		boolean fldFloat = fld.isFloat();
		boolean fldDouble = fld.isDouble();
		boolean fldBoolean = fld.isBoolean();
		boolean fldByte = fld.isByte();
		boolean fldShort = fld.isShort();
		boolean fldLong = fld.isLong();
		boolean fldNumeric = fld.isNumeric();
		try {
			// If the field is not multivalued, or its flag is not initialized, nothing is removed
			// or set.
			fldMultival = fld.isFldMultival();
		} catch (FieldNotInitializedException _fnie) {
			// nothing to do, fldMultival remains as it was set
		}
		try {
			fldStd = fld.isFldStd();
		} catch (FieldNotInitializedException _fnie) {
			// nothing to do, fldStd remain as it was set
		}

		// field must be multival
		if (fldMultival) {
			// --------------------------------------------
			// init current vector
			//
			Vector currentProperty = null;
			try {
				currentProperty = (Vector) _bb.getProperty(_propertyName);
			} catch (FieldNotInitializedException _fnie) {
				// nothing to do, currentProperty remains null
			}
			if (currentProperty == null) {
				// A missing vector becomes an empty one, which is then set on the bean below.
				currentProperty = new Vector();
			}

			// --------------------------------------------
			// convert _value in the correct class
			//
			Object propertyValue = null;
			if (fldString) {
				propertyValue = _value;
			} else if (fldNumeric) {
				// --- we need to parse the number
				try {
					Number parsedNum = Utils.formatNumberFromWeb(httpSession, _value);

					if (fldInt) {
						propertyValue = new Integer(parsedNum.intValue());
					} else if (fldFloat) {
						propertyValue = new Float(parsedNum.floatValue());
					} else if (fldDouble) {
						propertyValue = new Double(parsedNum.doubleValue());
					}

					// --- non standard numerical types
					else if (fldByte) {
						propertyValue = new Byte(parsedNum.byteValue());
					} else if (fldShort) {
						propertyValue = new Short(parsedNum.shortValue());
					} else if (fldLong) {
						propertyValue = new Long(parsedNum.longValue());
					}
				} catch (ParseException _parseException) {
					// --- nothing to do : propertyValue remains null
				}
			} else if (fldDate) {
				// --- we need to parse the date
				try {
					propertyValue = Utils.formatDateFromWeb(httpSession, _value);
				} catch (DateParseException _dateParseException) {
					// --- nothing to do : propertyValue remains null
				}
			}

			// --- assume no need for parsing
			else if (fldBoolean) {
				// The value is converted exactly as for adding, so it can compare equal to stored
				// elements. A value that cannot be parsed becomes null and removes a null element
				// if one exists.
				propertyValue = new Boolean("true".equalsIgnoreCase(_value));
			}

			// -----------------------------------
			// remove value from the vector
			//

			currentProperty.remove(propertyValue);
			// Vector.remove(Object) drops only the first element equal to the value. The vector is
			// set back even when nothing was removed.
			setProperty(_bb, _propertyName, Vector.class, currentProperty, fldStd);
		}
	}

	/**
	 * Prepares the bean before it is displayed. Does nothing by default.
	 * 
	 * @param _req HttpServletRequest as it is received by the initializer.
	 * @param _bb  The bean to initialize.
	 */
	public void preShow(HttpServletRequest _req, BasicBean _bb) {
		// nothing to do by default
	}
} // GenericInitializer
