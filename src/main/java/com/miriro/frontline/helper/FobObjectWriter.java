/*
 * Renders a raw stored value as text by loading the data-dictionary table whose id is fobID and
 * asking it to format the value. getLocalized formats with a session and throws when the lookup
 * fails or the text comes out empty. write and getDisplayString format without a session and
 * return "" instead. getValues just wraps a non-empty value in a one-element list. tableName and
 * fieldName appear only in error messages.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

public class FobObjectWriter implements FieldLocalizer, FieldStringifier, FieldDisplayer {
    private FlContext context;
    private String fobID;
    private String tableName;
    private String fieldName;

    public FobObjectWriter(FlContext context, String fobID, String tableName, String fieldName) {
	this.context = context;
	this.fobID = fobID;
	this.tableName = tableName;
	this.fieldName = fieldName;
    }

    @Override
    public String getLocalized(String string, HttpSession session) throws FrontlineException {
	// A null value is rejected before any dictionary lookup.
	if (string == null) {
	    throw new FrontlineException("No Fob data to localized");
	}

	ObjectsBean o = null;
	try {
	    o = context.getDataDictionary().getTable("id", this.fobID);

	} catch (FieldNotInitializedException e) {
	    throw new FrontlineException("No found object " + this.fobID + " to load field :" + this.fieldName
		    + " with value : " + string, e);
	} catch (FrontlineException e) {
	    throw new FrontlineException("No found object " + this.fobID + " to load field :" + this.fieldName
		    + " with value : " + string, e);
	}
	try {
	    String retour = o.toString(session, string);
	    // An empty rendering is treated as a failure too, so a caller gets either non-empty text
	    // or an exception.
	    if (retour == null || "".equals(retour)) {
		throw new FrontlineException(
			"Error occuring during loading field :" + this.tableName + " with value : " + string);
	    }
	    return retour;
	} catch (FrontlineException e) {
	    throw new FrontlineException("Error occuring during loading field :" + this.tableName + " with value : "
		    + string, e);
	}

    }

    @Override
    public String write(Object value) {
	// The value is cast to String, and empty input returns "" before any dictionary lookup.
	if (Utils.isEmpty((String) value)) {
	    return ""; //$NON-NLS-1$
	}
	ObjectsBean o = null;
	try {
	    o = context.getDataDictionary().getTable("id", fobID);

	} catch (FieldNotInitializedException e) {
	    e.printStackTrace();
	} catch (FrontlineException e) {
	    e.printStackTrace();
	}
	String result = o.toString(null, (String) value);
	if (result == null) {
	    return ""; //$NON-NLS-1$
	}
	return result;

    }

    @Override
    public String getDisplayString(String value) {
	return this.write(value);
    }

    @Override
    public List<String> getValues(String value) {
	// An empty string gives an empty list; any other value, including null, gives a list holding
	// just that value.
	if ("".equals(value))
	    return new ArrayList<String>();
	else {
	    List<String> retour = new ArrayList<String>();
	    retour.add(value);
	    return retour;
	}
    }
}
