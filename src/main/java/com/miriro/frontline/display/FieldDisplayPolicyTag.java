/*
 * Works out how a field is displayed for the session's actor and leaves the answer in displayMode
 * for subclass tags to act on. processDisplayMode picks a field display policy, finds the data
 * bean in page scope and asks the policy for a mode from the actor's roles, ownership and page
 * mode; with no policy the mode stays STANDARD.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class FieldDisplayPolicyTag extends BodyTagSupport{

	private static final Log logger = LogFactory.getLog(FieldDisplayPolicyTag.class);

	/**
	 * code used to get the Field Display Policy ID
	 */
	protected String displayPolicyCode = null;

	/**
	 * mode for handling the current field
	 */
	protected FieldDisplayPolicy.DisplayMode displayMode = null;

	/**
	 *
	 * @param pageContext : current page Context
	 * @param beanName : name of the attribute holding the bean which contains the data
	 * @param property : name of the field
	 * @param pageMode : page mode
	 */
	protected void processDisplayMode(PageContext pageContext, String beanName,String property, FieldDisplayPolicy.PageMode pageMode ){
		HttpSession session = pageContext.getSession();

		FlRequest flRequest = new FlRequest( (HttpServletRequest) pageContext.getRequest() );
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		FieldDisplayPolicyManager fdpm = new FieldDisplayPolicyManager();

		FieldDisplayPolicy fdp = null;
		// A policy code set on the tag takes precedence over the policy registered for the field
		// in the request or configured on the field itself.
		if( (displayPolicyCode != null) ){
			fdp = fdpm.getPolicyByCode(context,displayPolicyCode);

		}else{
			fdp = fdpm.getPolicyByField(flRequest,property);
		}

		// Reset on every call so a mode left from an earlier use of the tag is not reused when no
		// policy is found or evaluation fails.
		displayMode = FieldDisplayPolicy.DisplayMode.STANDARD;
		if(fdp != null){
			String actorID = ActorHelper.getSessionActorID(session);
			// With no bean name given, the page attribute is looked up under the SQL name of the
			// table that owns the field.
			if(beanName == null){
				try{
					FieldBean fldBean = dico.getFieldByName(property);
					ObjectsBean objBean=dico.getTable("id",fldBean.getFldObjID());
					beanName=objBean.getObjSql();
				}
				catch(FrontlineException fe){
					logger.error("cannot get the objectname",fe);
				}
			}

			Object obj = pageContext.findAttribute(beanName);

	    	try {
	    		// A missing attribute gives a null bean, which the policy counts as not owned; any
	    		// exception here, including a failed cast, leaves STANDARD.
	    		displayMode = fdp.getDisplayModeForActor((BasicBean) obj, actorID, pageMode);
			} catch (Exception e) {
				logger.error("cannot get the displaymode", e);
			}
		}

	    if( displayMode != FieldDisplayPolicy.DisplayMode.STANDARD ){
			logger.debug("[processDisplayMode] field:"+property+"  dm:"+displayMode.toString());
	    }
	}
	/**
	 *
	 * @return
	 */
	public String getDisplayPolicyCode() {
		return displayPolicyCode;
	}

	/**
	 *
	 * @param displayPolicyCode
	 */
	public void setDisplayPolicyCode(String displayPolicyCode) {
		this.displayPolicyCode = displayPolicyCode;
	}

}
