/*
 * Saves one or more beans named in a single request, as a controller action. Semicolon-separated
 * "type" and "id" values are read from the request, or else from the action params, and split into
 * parallel lists. Each entry with an ID is loaded first; then every bean is filled from the
 * request, has attachment changes applied and its mobile creation state set when the data
 * dictionary defines that field, and is saved. Failures put a FailureReport in the request
 * attribute "FailureReport" and either return "failure" or throw. On success the saved IDs go to
 * "justSavedID" and the first bean goes to the redirect cache.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.ControllerServlet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveAction extends BeanAction
{
    private static final Log logger = LogFactory.getLog(SaveAction.class);

    public String execute(Map params, HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
        HttpSession session = request.getSession();
        FlContext context = getContext();
        DataDictionary dico = context.getDataDictionary();
        String type = Utils.getRequestParameter(context, request, "type");
        type = (!"".equals(type)) ? type : null;
        if (type == null)
            type = (String) params.get("type");
        // Normalised again because the params fallback can also yield an empty string.
        type = (!"".equals(type)) ? type : null;
        String id = Utils.getRequestParameter(context, request, "id");
        id = (!"".equals(id)) ? id : null;
        if (id == null)
            id = (String) params.get("id");
        id = (!"".equals(id)) ? id : null;
        if (type == null) throw new FrontlineException("Parameter 'type' not specified");
        // Example: type "Person;Address" with no id gives vectType [Person, Address] and vectID
        // [null, null], so both entries are created.
        Vector vectType = Utils.explodeList(type, ";", true);
        logger.debug("vectType: " + vectType);
        Vector vectID = null;
        if (id == null)
        {
            vectID = new Vector();
            for (int i = 0; i < vectType.size(); i++)
                vectID.addElement(null);
        }
        else
        {
            vectID = Utils.explodeList(id, ";", true);
        }
        logger.debug("vectID: " + vectID);
        // The lists are paired by index, so type "A;B" with id "7" is rejected here before any
        // bean is touched.
        if (vectType.size() != vectID.size())
            throw new FrontlineException(
                    "Size of object and ID vectors don't match. Type = " + vectType + " - ID = " + vectID);
        Vector vectSavedID = new Vector();
        // One slot per entry, indexed the same way as vectType and vectID.
        OperationResult[] loadResult = new OperationResult[vectID.size()];
        OperationResult[] opResult = new OperationResult[vectID.size()];
        FailureReport report = null;
        for (int i = 0; i < vectType.size(); i++)
        {
            String currType = (String) vectType.elementAt(i);
            String currID = (String) vectID.elementAt(i);
            // A null ID marks the report as a create; otherwise it is a modify of that ID.
            report = new FailureReport((currID == null) ? FailureReport.FR_OPERATION_CREATE : FailureReport.FR_OPERATION_MODIFY, currType, currID);
            BasicBean obj = getBean(session, context, dico, currType);
            if (obj != null && currID != null)
            {
                try
                {
                    loadResult[i] = obj.populateFromID(currID);
                }
                catch (AccessDeniedException ade)
                {
                    report.setMessage("No permission to load " + type + "Bean");
                    report.setException(ade);
                    request.setAttribute("FailureReport", report);
                    throw ade;
                }
                // A null load result is accepted; only a non-SUCCESS status aborts the request.
                if (loadResult[i] != null && BasicBean.SUCCESS != loadResult[i].getStatus())
                {
                    report.setOperationResult(loadResult[i]);
                    request.setAttribute("FailureReport", report);
                    throw new FrontlineException("Could not load " + type
                            + "Bean. OperationResult != SUCCESS");
                }
            }
            else
            {
                // New records start from a SUCCESS result so they follow the same path as loaded
                // ones.
                loadResult[i] = new OperationResult(BasicBean.SUCCESS);
            }
            obj.setSession(session);
            // Request values are applied after the load, so they overwrite loaded fields.
            obj.populateFromRequest(request);

            // Runs once per entry, and each run goes over all attDesc_ parameters of the request.
            saveAttachmentsDescription(context, request);


            // Example: an objects bean radical "Per" gives the field name
            // "PerMobileCreationStateID".
            String mobileCreationStateFieldName = obj.getObjectsBean().getObjRadical() + "MobileCreationStateID";
			
            boolean mobileCreationStateFieldExists = false;
            // A FrontlineException from the lookup counts as a missing field, so the state step is
            // skipped.
            try {
            	mobileCreationStateFieldExists = dico.getFieldByName(mobileCreationStateFieldName) != null; 
            } catch (FrontlineException e) {
            }            	
            // API saves mark the record as new or updated mobile content, other saves mark it as validated
            if ( mobileCreationStateFieldExists ) {
            
	            if (context.isApiApplication()) {
	            	String createdOnMobileRefID = dico.getRefIdByCode(mobileCreationStateFieldName, "NewMobileContent");
	            	String updatededOnMobileRefID = dico.getRefIdByCode(mobileCreationStateFieldName, "UpdatedMobileContent");
	            	String objID = null;
					String fieldValue = null;
					// If the field or ID is not initialized, both stay null and the record is
					// handled as new.
					try {
						fieldValue = (String)obj.getProperty(mobileCreationStateFieldName);
						objID = obj.getID();
					} catch (FieldNotInitializedException e) { }
					// No valid ID means a new record, marked as new mobile content. An existing
					// record is marked as updated unless it still holds the new-content state,
					// which is kept.
					if (!Utils.isValidString(objID)) {
		            	obj.setProperty(mobileCreationStateFieldName, createdOnMobileRefID);
		            } else if (!createdOnMobileRefID.equals(fieldValue)) {
		            	obj.setProperty(mobileCreationStateFieldName, updatededOnMobileRefID);
		            }
	            } else {
	            	String validatedContentRefID = dico.getRefIdByCode(mobileCreationStateFieldName, "ValidContent");
	            	obj.setProperty(mobileCreationStateFieldName, validatedContentRefID);
	            }
            }

            try
            {
                opResult[i] = obj.save();
            }
            catch (AccessDeniedException ade)
            {
                report.setMessage("No permission to save " + type + "Bean");
                report.setException(ade);
                request.setAttribute("FailureReport", report);
                throw ade;
            }
            // A null result or PROBLEM_IN_POST returns "failure" so the report can be shown;
            // FAILED throws instead.
            if (opResult[i] == null)
            {
                report.setMessage("opResult for type " + type + " was null.");
                request.setAttribute("FailureReport", report);
                return "failure";
            }
            else if (opResult[i].getStatus() == BasicBean.PROBLEM_IN_POST)
            {
                report.setOperationResult(opResult[i]);
                request.setAttribute("FailureReport", report);
                return "failure";
            }
            else if (opResult[i].getStatus() == BasicBean.FAILED)
            {
                report.setOperationResult(opResult[i]);
                request.setAttribute("FailureReport", report);
                throw new FrontlineException("Could not save " + type
                        + "Bean. OperationResult == FAILURE");
            }
            // Collected in list order and joined with ";" into justSavedID after the loop.
            vectSavedID.addElement(obj.getID());
            // Each bean is exposed to the view under its own type name.
            request.setAttribute(currType, obj);
            String actionName;
            try
            {
                // A non-String ActionName fails the cast and is turned into null by the catch.
                actionName = (String) params.get("ActionName");
            }
            catch (Exception e)
            {
                actionName = null;
            }
            // Only the first entry goes into the redirect cache.
            if (i == 0)
            {
                logger.debug("Placing bean in redirect cache.");
                ControllerServlet.RedirectObjectCache.getRDO().putObjectInCache(session, obj);
            }
            if (actionName != null)
            {
                request.setAttribute("LoadedFooterType", type);
            }
        }
        // Set only when at least one ID was collected.
        if (!vectSavedID.isEmpty()) request.setAttribute("justSavedID", Utils.implodeList(
                vectSavedID, ";"));
        String returnedHtmlHead = Utils.getRequestParameter(context, request, "$$returnedHtmlHead");
        returnedHtmlHead = (!"".equals(returnedHtmlHead)) ? returnedHtmlHead : null;
        String returnedHtmlBody = Utils.getRequestParameter(context, request, "$$returnedHtmlBody");
        returnedHtmlBody = (!"".equals(returnedHtmlBody)) ? returnedHtmlBody : null;
        // "success_html" needs both $$returnedHtmlHead and $$returnedHtmlBody to be non-empty.
        return (returnedHtmlHead != null && returnedHtmlBody != null) ? "success_html"
                : "success";
    }

    /**
     * Updates or deletes Attachment rows named by attDesc_<ID> parameters, matching only rows
     * whose AttCreID is the session's actorID. Both statements are prepared once and reused for
     * every matching parameter. SQL errors are logged, not rethrown, and the statements and the
     * context's connection are closed in the finally block.
     */
    private void saveAttachmentsDescription(FlContext context, HttpServletRequest request)  throws Exception{

		String prefix = "attDesc_";
		Enumeration<String> enPNames = request.getParameterNames();
		PreparedStatement attUpdateStmt = null;
		PreparedStatement attDeleteStmt = null;
		Connection con = context.getConnection();
		String attBeanID ;
		String pName;
		String attBeanDesc;
		String actID = (String) request.getSession().getAttribute("actorID");
		try
		{
			attUpdateStmt = con.prepareStatement("UPDATE Attachment SET AttDesc=?  WHERE AttID=? AND AttCreID=?");
			attDeleteStmt= con.prepareStatement("DELETE FROM Attachment WHERE AttID=? AND AttCreID=?");
			while(enPNames.hasMoreElements())
			{
				pName = enPNames.nextElement();
				if(pName.startsWith(prefix))
				{
					// Example: "attDesc_42" gives ID 42, whose checkbox is then read from
					// "attIsSelected_42".
					attBeanID = StringUtils.remove(pName, prefix);
					String isSelected = request.getParameter("attIsSelected_" +attBeanID);

					// the actor's own selected attachments get their description updated, unselected ones are deleted
					if("on".equalsIgnoreCase(isSelected))
					{
						attBeanDesc = Utils.getRequestParameter(context, request, pName);
						attUpdateStmt.setString(1, attBeanDesc);
						attUpdateStmt.setString(2, attBeanID);
						attUpdateStmt.setString(3, actID);
						attUpdateStmt.executeUpdate();				
					}
					else
					{
						attDeleteStmt.setString(1, attBeanID);
						attDeleteStmt.setString(2, actID);
						attDeleteStmt.executeUpdate();
					}
				}
			}		
		}
		catch (SQLException sqlException)
		{
			logger.error("saveAttachmentsDescription failed in updating attachments:"+sqlException.getMessage(),sqlException);
		}
		finally
		{
			// Each close has its own try, so a failure closing one statement still lets the other
			// and the connection close.
			try
			{
				attDeleteStmt.close();
			}
			catch (Exception e)
			{
			}
			try
			{
				attUpdateStmt.close();
			}
			catch (Exception e)
			{
			}
			try
			{
				con.close();
			}
			catch (Exception e)
			{
			}
		}

	}

/**
 * Supplies no ActionDescription; callers get null.
 */
public ActionDescription getDescription() {
		return null;
	}
}
