package com.miriro.frontline.navigation;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JSP tag that shows its body only when the user holds the right for the requested operation, on a
 * bean taken from scope or on a new bean built from type.
 */
public class AccessTag extends TagSupport {

	private static final transient Log logger = LogFactory.getLog(AccessTag.class);

	// Extended Tag
	
	// TYPE
	private String type=null;
	public String getType() {
		return this.type;
	}
	public void setType(String type) {
		this.type = type;
	}

	// OPERATION
	private String operation=null;
	public String getOperation() {
		return this.operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	
	// ID
	private String id=null;
	public String getId() {
		return this.id;
	}
	public void setId(String id) {
		this.id = id;
	}

	// SCOPE
	private String scope=null;
	public String getScope() {
		return this.scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	
	// NAME
	private String name=null;
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() {
		boolean hasRight;
		try {
			HttpSession session = pageContext.getSession();
			FlRequest flRequest = new FlRequest((HttpServletRequest)pageContext.getRequest());
			FlContext context = flRequest.getContext();

			BasicBean bean = null;
			//search the bean
			if("session".equalsIgnoreCase(scope)) {
				bean = (BasicBean)session.getAttribute(name);
				if(bean!=null) {
					bean.setSession(session);
				}
			} else if("page".equalsIgnoreCase(scope)) {
				bean = (BasicBean)pageContext.getAttribute(name);
			} else {
				bean = (BasicBean)pageContext.getRequest().getAttribute(name);
			}
			
			//get the "int" value of the mode
			int op = 0; //default value
			// Operation codes: edit 1, create 2, delete 3; a null or unknown operation keeps 0.
			if("edit".equalsIgnoreCase(operation)) {
				op = 1;
			} else if("delete".equalsIgnoreCase(operation)) {
				op = 3;
			} else if("create".equalsIgnoreCase(operation)) {
				op = 2;
			}
			
			hasRight = false;
			
			if(bean!=null) {
				//case 1: bean was found
				//test rights on the bean
				try {
					hasRight = bean.enforceAccess(op);
				} catch(FrontlineException e) {
					logger.error("STACK TRACE", e);
				}
			} else {
				//case 2: bean not found, create a new one
				bean = getNewObject(type==null ? name : type,session,context);
				if(bean==null) {
					logger.warn("[AccessTag] cannot create a new "+type+"Bean.");
					hasRight = false;
				} else {
					if(id==null) {
						//get the right for a creation
						if(op != 2) {
							logger.warn("[AccessTag] id is null and operation is not create, testing creation rights");
						}
						try {
							hasRight = bean.enforceAccess(2);
						} catch(FrontlineException e) {
							logger.error("STACK TRACE", e);
						}
					} else {
						try {
							// The record is loaded before the check so the right is tested against
							// it; an AccessDeniedException while loading counts as no right.
							bean.populateFromID(id);
							hasRight = bean.enforceAccess(op);
						} catch(FrontlineException e) {
							logger.error("STACK TRACE", e);
						} catch(AccessDeniedException e) {
							hasRight = false;
						}
					}
				}
			}
		} finally {
			// Attributes are cleared after every use, so a reused tag instance starts empty and
			// each use must set them again.
			type = null;
			operation = null;
			id = null;
			scope = null;
			name = null;
		}
		return (hasRight ? EVAL_BODY_INCLUDE : SKIP_BODY);
	}
	
	/**
	 * Create an empty new object
	 * @param type
	 * @param session
	 * @param context
	 * @return BasicBean or null
	 */
	private BasicBean getNewObject(String type, HttpSession session,
			FlContext context) {

		//////////////////////////////////////
		//
		//Little trick to create a new object,
		//based on type (field to consider), context
		//and session
		//
		//////////////////////////////////////
		if((type == null) || (session == null)){
			// With no type or no session no bean can be built; the caller treats null as no right.
			return null;
		}

		DataDictionary dico = context.getDataDictionary();

		ObjectsBean objectsBean = null;
		try {
			objectsBean = dico.getTable("sql", type);			
		} catch(FrontlineException fe) {
			return null;
		}
		
		Class objClass = null;
		
		//
		// Instanciation based on :
		// - obj:IsObjStandard value
		// - param CustomPackage (defaulted to "com.miriro.frontline.custom")
		//
		boolean isStandard;
		
		// We default to global setting
		//
		isStandard = true;

		
		// Without an IsObjStandard value the standard package is kept.
		try {
			// Get local setting
			//
			isStandard = objectsBean.isObjStandard(); 
		} catch (FieldNotInitializedException e1) {
		}
		

		try {
			if (isStandard) {
				// For example, type "Person" resolves to com.miriro.frontline.PersonBean.
				objClass = Class.forName("com.miriro.frontline." + type+"Bean");
			}else{
				String strCustomPkg = null;
			
				// Read override parameter
				//
				try{
					strCustomPkg = context.getContextParameter("CustomPackage");
				}catch (FrontlineException e) {
					strCustomPkg = "com.miriro.frontline.custom";
				}
				
				
				//
				// Custom Beans
				//

				if(strCustomPkg!=null) {					
					// The trailing dot makes "a.b" and "a.b." give the same class name,
					// "a.b.<type>Bean".
					if (!strCustomPkg.endsWith(".")) {
						strCustomPkg += ".";
					}
	
					
					objClass = Class.forName(strCustomPkg + type+"Bean");
				}
			}
		} catch (java.lang.ClassNotFoundException e) {
			return null;
		}

		BasicBean obj = null;
		try {
			// The bean class needs a public constructor taking an HttpSession; any failure here is
			// logged and null is returned.
			obj = (BasicBean) objClass.getConstructor(new Class[] { HttpSession.class }).newInstance(new Object[] { session });
		} catch (Exception e) {
			logger.error("STACK TRACE", e);
		}
		return obj;
	}

}
