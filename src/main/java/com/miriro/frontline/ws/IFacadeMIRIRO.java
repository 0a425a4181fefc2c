/*
 * Declares the operations of the data facade that SimpleWS forwards to: reading one record or a
 * filtered list, resolving reference values by id or code, updating a record, and producing XML.
 * Most reads come in two shapes, either plain string arrays or Hashtable-based variants suffixed
 * Axis. Every call except authenticate reports failures as an Axis AxisFault.
 */
package com.miriro.frontline.ws;

import java.util.Hashtable;

import org.apache.axis.AxisFault;

public interface IFacadeMIRIRO
{
	boolean authenticate(String username, String password);

	String[] getSingleObject(String table, String id, String[] fields) throws AxisFault;

	String[][] getObjectList(String table, String[] fields, String[][] search) throws AxisFault;

	Hashtable getSingleObjectAxis(String table, String id, String[] fields) throws AxisFault;

	Hashtable[] getObjectListAxis(String table, String[] fields, String[][] search) throws AxisFault;

	/**
	 * Each reference lookup is overloaded to take either one sqlFullField or a table plus
	 * radToken.
	 */
	String getRefDisp(String sqlFullField, String valueId) throws AxisFault;

    String getRefDisp(String table, String radToken, String valueId) throws AxisFault;

    String getRefIdByCode(String sqlFullField, String valueCode) throws AxisFault;

    String getRefIdByCode(String table, String radToken, String valueCode) throws AxisFault;

    String[][] getRefList(String sqlFullField) throws AxisFault;

    String[][] getRefList(String table, String radToken) throws AxisFault;

	String modify(String table, String id, String[] champs, String[] values) throws AxisFault;

	String modifyAxis(String table, String id, Hashtable values) throws AxisFault;
	
	String getSingleObjectDoc(String table, String id) throws AxisFault;
	
	String getListObjectDoc(String table, String[][] search) throws AxisFault;
	
	String getXML(String table, String id, String[] fields, String tagsDefArrayFrench) throws AxisFault;
	
	String getXML(String table, String[] fields, String[][] search, String tagsDefArrayFrench) throws AxisFault;
	
}
