/*
 * Exposes the facade's operations as a serializable bean whose public methods each forward
 * directly to one FacadeMIRIRO call, adding no checks of their own. Building an instance also
 * requests the InitWS servlet over HTTP so that its deployment thread starts, and any failure of
 * that request is ignored.
 */
package com.miriro.frontline.ws;

import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;

import org.apache.axis.AxisFault;

public class SimpleWS implements Serializable
{
	IFacadeMIRIRO facade;
	public SimpleWS ()
	{
		// The facade is created once per instance and shared by every forwarding method.
		facade = new FacadeMIRIRO();
		// calls the InitWS servlet so that it starts deploying the web services
		try
		{
			// The URL is fixed to localhost port 8080 under the frontline path, so the trigger
			// reaches InitWS only when the servlet is served there. The stream is opened just to
			// cause the request, and its content is never read.
			URL url = new URL("http://localhost:8080/frontline/servlet/InitWS");
			url.openStream();
		}
		catch(Exception e) 
		{
		
		}
	}
	public boolean authenticate(String username, String password)
	{
		return facade.authenticate(username,password);
	}
	public String[] getSingleObject(String table, String id, String[] fields) throws AxisFault
	{
		return facade.getSingleObject(table,id,fields);
	}
	public String[][] getObjectList(String table, String[] fields, String[][] search ) throws AxisFault
	{
		return facade.getObjectList(table,fields,search);
	}
	public Hashtable getSingleObjectAxis(String table, String id, String[] fields) throws AxisFault
	{
		return facade.getSingleObjectAxis(table,id,fields);
	}
	public Hashtable[] getObjectListAxis(String table, String[] fields, String[][] search ) throws AxisFault
	{
		return facade.getObjectListAxis(table,fields,search);
	}
	public String getRefDisp(String sqlFullField, String valueId) throws AxisFault
	{
		return facade.getRefDisp(sqlFullField, valueId);
	}
	public String getRefDisp(String table, String radToken, String valueId) throws AxisFault 
	{
		return facade.getRefDisp(table, radToken,valueId);
	}
	public String getRefIdByCode(String sqlFullField, String valueCode) throws AxisFault
	{
		return facade.getRefIdByCode(sqlFullField, valueCode);
	}
	public String getRefIdByCode(String table, String radToken, String valueCode) throws AxisFault 
	{
		return facade.getRefIdByCode(table, radToken, valueCode);
	}
	public String[][] getRefList(String sqlFullField) throws AxisFault
	{
		return facade.getRefList(sqlFullField);
	}
	public String[][] getRefList(String table, String radToken) throws AxisFault
	{
		return facade.getRefList(table, radToken);
	}
	public String modify(String table, String id, String[] champs, String[] values ) throws AxisFault
	{
		return facade.modify(table,id,champs,values);
	}
	public String modifyAxis(String table, String id, Hashtable parametres ) throws AxisFault
	{
		return facade.modifyAxis(table,id,parametres);
	}
	public String getXMLSingleObject(String table, String id, String[] fields) throws AxisFault
	{
		// Always passes null for tagsDefArrayFrench, so callers cannot supply tag definitions
		// through this method.
		return facade.getXML(table,id, fields,null);
	}
	public String getXMLListObject(String table, String[] fields, String[][]query) throws AxisFault
	{
		// The list variant likewise passes null, and its query argument goes to the facade as the
		// search array.
		return facade.getXML(table, fields, query, null);
	}
}
