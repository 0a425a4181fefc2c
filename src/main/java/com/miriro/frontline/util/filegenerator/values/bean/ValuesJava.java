/*
 * Root of the values for Java generation: it builds the object view for the given type from the
 * context and exposes only that view.
 */
package com.miriro.frontline.util.filegenerator.values.bean;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.values.IValuesJava;
import com.miriro.frontline.util.filegenerator.values.IValuesObject;

public class ValuesJava extends Values implements IValuesJava {
	IValuesObject object;

	public ValuesJava(FlContext context,String type) throws FrontlineException{
		// The table lookup runs here, so any FrontlineException from it surfaces at construction.
		object=new ValuesObject(context,type);
	}

	public IValuesObject getObject() {
		return object;
	}

}
