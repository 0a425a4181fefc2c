/*
 * Applies a bulk change to all Silhouette records that share the SilOrigin value from the request.
 * With operation "delete" it removes those rows with one SQL DELETE and then deletes the
 * RefValuesBean of that origin. With "save" it reloads each matching silhouette and sets its
 * SilCtyID format and, when any were sent, its newsletters before saving. The count of affected
 * records goes into the "number" attribute, and it stays 0 for any other operation.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeBaseEMailAction extends Action {
	
	/* Logger */
    private static final Log logger = LogFactory
            .getLog(ChangeBaseEMailAction.class);

	public String execute(Map parames, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();

		String operation = flRequest.getRequestParameterOrAttribute("operation");
		String origin = flRequest.getRequestParameterOrAttribute("SilOrigin");
		
		logger.debug("operation " + operation);
		logger.debug("origin " + origin);
		
		
		String[] newsletters = flRequest.getParameterValues("SilNltID");
		logger. debug("newsletters " + newsletters);
		Vector newslettersV = new Vector();
		String format = flRequest.getRequestParameterOrAttribute("SilCtyID");
		logger.debug("format " + format);
		
		
		int number = 0;
		if("delete".equals(operation))
		{
			// The origin goes through Utils.formatToSQL before being joined into the DELETE text.
			String query = "DELETE FROM Silhouette WHERE SilOrigin = " + Utils.formatToSQL( context, origin );
            Connection con = null;
            Statement stmt = null;
			try
			{
				con = context.getConnection();
				stmt = con.createStatement();
				// executeUpdate returns the deleted row count, which becomes the "number" shown to
				// the view.
				number = stmt.executeUpdate( query );
			}
			catch (SQLException ex)
			{
	            // A SQL failure is logged and rethrown as a FrontlineException carrying the
	            // exception class and message.
	            logger.error("netbusiness/emailbase/do_edit.jsp : " + ex.getClass().getName() + " : " + ex.getMessage());
				throw new FrontlineException("OperationGroupAction : " + ex.getClass().getName()
	                    + " : " + ex.getMessage());
			}
			finally
			{
				// Each close sits in its own try, so a null statement or connection after a failed
				// open, or a failing close, does not hide the original outcome.
				try {stmt.close();} catch (Exception ex) {}
	            try {con.close();} catch (Exception ex) {}
			}
			
			//delete refValues
			try{
				// Runs only after the rows are deleted, and a FrontlineException here is ignored,
				// so the delete still counts as done.
				RefValuesBean refVal = new RefValuesBean(origin, context);
				refVal.delete();
			}catch(FrontlineException e){}
		}
		else if("save".equals(operation))
		{
			if (newsletters!=null && newsletters.length>0)
			{
				// Newsletter ids are trimmed before use.
				for (int i =0 ; i<newsletters.length ; i++)
					newslettersV.addElement(newsletters[i].trim());
			}
			
			
			String[] fields = 
	    	{
	    		"SilID"
	    	};
			// A single criterion selecting every silhouette of this origin, with only SilID
			// fetched.
			String[][] query = 
	        {   
	            {
	            	"SilOrigin = " + Utils.formatToSQL( context, origin ) }
	            
	        };
			
			Vector silhouettes = SilhouetteBean.listSummary(context, fields, query);
			// "number" is the count of matching silhouettes, all of which are re-saved in the
			// loop.
			number = silhouettes.size();
			
			for (int i =0; i<silhouettes.size() ; i++)
			{
				// Each summary row is a Hashtable keyed by field name; the full bean is reloaded
				// from its SilID.
				SilhouetteBean sil = new SilhouetteBean((String)((Hashtable)silhouettes.elementAt(i)).get("SilID"), context );
				
				sil.setSilCtyID(format);
				// The format is always set, even when null, but the newsletters are replaced only
				// when at least one was submitted.
				if (newslettersV!=null && newslettersV.size()>0)
					sil.setSilNltID(newslettersV);
				
				
				sil.save();	
			}		
		}
		
		flRequest.setAttribute("operation", operation);
		flRequest.setAttribute("number", new Integer(number));
		
		return "success";
		
	}// End execute

	public ActionDescription getDescription()
	{
		return null;
	}

}
