/*
 * Contract for an import destination that OutSourceNode creates by reflection with a no-argument
 * constructor. It is configured through String setters, including set<Param> methods named after
 * data source parameters. It then works on rows held in Hashtables through save, fetch, refresh,
 * delete and get/set between open and close.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;

import java.util.Hashtable;

public interface OutSource {

	Hashtable checkField(String fieldName) throws FrontlineException;

	void reset() throws FrontlineException;
	void open() throws FrontlineException;
	void close() throws FrontlineException;
	void clear();

	String save(Hashtable newValues, String data) throws FrontlineException;
	String fetch(Hashtable row, String data) throws FrontlineException;
	BasicBean refresh(Hashtable row, String data) throws FrontlineException;
	boolean delete() throws FrontlineException;
	Object get(String key);
	void set(String key, Object value) throws FrontlineException;

	String retrieveEntryID(String key, Object newVal, String str,
			boolean filtered) throws FrontlineException;

	void setObject(String className);
	void setFields(String strFields);
	void setUnicityFields(String strUnicity);
	void setUpdateFields(String strUpFields);
	void setUpdate(String strUp);
}
