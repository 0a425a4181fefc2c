/*
 * Contract for an object that can be filled from an ID, an HTTP request or a JDBC ResultSet row,
 * then saved or deleted. Loading, saving and deleting return an OperationResult and may fail with
 * FrontlineException or AccessDeniedException; getID, getCreID, getModID, getCrDt and getUpd are
 * declared to throw FieldNotInitializedException.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface FrontlineLoadable {

	public OperationResult delete() throws FrontlineException, AccessDeniedException;
	public Date getCrDt() throws FieldNotInitializedException;
	public String getCreID() throws FieldNotInitializedException;
	public String getID() throws FieldNotInitializedException;
	public String getModID() throws FieldNotInitializedException;
	public Date getUpd() throws FieldNotInitializedException;
	public OperationResult populateFromID(String id) throws FrontlineException, AccessDeniedException;
	public void populateFromRequest(HttpServletRequest request) throws FrontlineException;
	public OperationResult populateFromRS(ResultSet rs) throws SQLException, FrontlineException, AccessDeniedException;
	public OperationResult save() throws FrontlineException, AccessDeniedException;
	public void setContext(FlContext context);
	public void setID(String id);
	public void setSession(HttpSession session);

}
