/*
 * Converts reference fields between stored codes, display labels and ids by asking the context's
 * data dictionary, keyed on the field name. The display and id lookups log or print their failures
 * and return an empty string, while getLocalized wraps failures in a FrontlineException. The table
 * name appears only in log and error messages.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.FieldCaster;
import com.miriro.frontline.helper.FieldDisplayer;
import com.miriro.frontline.helper.FieldLocalizer;
import com.miriro.frontline.helper.FieldStringifier;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FieldRefWriter implements FieldLocalizer, FieldDisplayer, FieldStringifier, FieldCaster {
    private static final Log logger = LogFactory.getLog(FieldRefWriter.class);
    private FlContext context;
    private String tableName;
    private String fieldName;
    public FieldRefWriter(FlContext context, String tableName, String fieldName) {
    	this.context = context;
    	this.tableName = tableName;
        this.fieldName = fieldName;
    }
    
    /**
     * Values that Utils.isEmpty accepts skip the lookup entirely; a lookup that fails prints its
     * stack trace and also yields "".
     */
    public String getDisplayString(String value) {
        if (Utils.isEmpty(value))
            return "";
        try {
            return (String)context.getDataDictionary().getRefDisp(fieldName, value);
        } catch (FieldNotInitializedException e) {
            e.printStackTrace();
        } catch (FrontlineException e) {
            e.printStackTrace();
        }
        return "";
    }

	public String write(Object value) {
		// The cast requires a String, and any other type throws ClassCastException.
		return getDisplayString((String)value);
	}

	/**
	 * Uses the session-aware dictionary lookup. A missing label is logged and returned as "",
	 * while lookup errors are rethrown wrapped with the table name and value.
	 */
	public String getLocalized(String value, HttpSession session) throws FrontlineException {
	    if (Utils.isEmpty(value))
	        return "";
	    else {
	        try {
	            String retour = (String)context.getDataDictionary().getRefDisp(session, fieldName, value);
	            if (retour!=null)
	                return retour;
	        	else {
	                logger.warn("Not found field :" + tableName + " with value : " + value);
	        		return "";
	        	}
	        } catch (FieldNotInitializedException e) {
    			throw new FrontlineException("Error occuring during loading field :" + tableName + " with value : " + value, e);
	        } catch (FrontlineException e) {
    			throw new FrontlineException("Error occuring during loading field :" + tableName + " with value : " + value, e);
	        }
	    }
	}
	
	public List<String> getValues(String value) {
		// Only the exact empty string gives an empty list; anything else, null included, becomes a
		// one-element list, so "42" gives ["42"].
		if("".equals(value)) {
			return new ArrayList<String>();
		} else {
			List<String> retour = new ArrayList<String>();
			retour.add(value);
			return retour;
		}
	}

	public Object toObject(String value) {
		try {
			// Maps the code to its id; when the lookup fails, the failure is logged and "" is
			// returned rather than null.
			return context.getDataDictionary().getRefIdByCode(fieldName, value);
		} catch (FrontlineException e) {
            logger.warn(value + "doesn't exist for " + fieldName);
            return "";
		}
	}
}
