/*
 * Copies an actor bean held in the request into a new ActorBean and puts the copy back in the
 * request under the same attribute name, so the next view shows the copy. The request attribute
 * "objtype" holds the name of the attribute that carries the source bean. Only a fixed list of
 * columns is copied, and synchronisation options that mention a user name or password are then
 * dropped from the copy. If either attribute is missing, the request is left unchanged and
 * "failure" is returned.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.ObjectsHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action to duplicate an ActorBean.
 */
public class DuplicateActor extends Action
{
	public String execute(Map params,HttpServletRequest request,HttpServletResponse response) throws Exception
	{
		FlRequest flRequest=new FlRequest(request);
		HttpSession session= flRequest.getSession();
		String strReturn="failure";		
		
		// There are particulars values to transfer. 
		Object objType= request.getAttribute("objtype");
		Object objBean = null;
		// The instanceof test also rules out null; objtype must be a String naming another request
		// attribute.
		if (objType != null && objType instanceof String)
			objBean = request.getAttribute((String)objType); 
		if (objBean != null)
		{
			// Throws ClassCastException if the named attribute holds anything other than an
			// ActorBean.
			ActorBean actorBean=(ActorBean)objBean;
			ActorBean duplicateActorBean = new ActorBean(session);	
			
			// Only these columns are copied; every other field of the new bean stays as the
			// ActorBean(session) constructor left it.
			ArrayList<String> sqlNamesList=new ArrayList<String>(Arrays.asList("ActLngPrinc","ActSitID","ActAssistant","ActBackup",
						"ActManager","ActPartitionID","ActAdeID","ActEmpSta", "ActStaID","ActRoles","ActPermLics","ActFloatLics","ActSyncType","ActSyncModel","ActSyncOptions"));
			
			// copy actor attributes to the new objet.
			ObjectsHelper.duplicateValues(actorBean, duplicateActorBean, sqlNamesList);
			
			Vector<String> actSyncOptions = null;
			
			try
			{
				// The getter throws FieldNotInitializedException when no sync options were set,
				// and that case is treated as having no options.
				actSyncOptions = duplicateActorBean.getActSyncOptions();
			}
			catch (FieldNotInitializedException e){}
			
			// we want to duplicate all the attributes except UserName and Password.
			if (actSyncOptions != null && !actSyncOptions.isEmpty())
			{
				Vector<String> actSyncOptionsToRemove = new Vector<String>();
				// Matches are collected first and removed after the loop, because removing from
				// the Vector inside a for-each would throw ConcurrentModificationException.
				for (String actSyncOption : actSyncOptions)
				{
					// This is a substring test, so an option such as "SyncUserName" is removed as
					// well.
					if(actSyncOption.contains("UserName") || actSyncOption.contains("Password"))
					{
						actSyncOptionsToRemove.add(actSyncOption);
					}
				}
				if (!actSyncOptionsToRemove.isEmpty()) {
					actSyncOptions.removeAll(actSyncOptionsToRemove);
				}
			}
			
			request.setAttribute("objtype",objType);
			request.setAttribute((String)objType,duplicateActorBean);
			request.setAttribute("LoadedFooterType",objType);			
			strReturn="success";
		}
		
		return strReturn;
	}
}
