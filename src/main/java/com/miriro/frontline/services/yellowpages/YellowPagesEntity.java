/*
 * Yellow-pages result record that extends Address with name, company and phone fields. It can copy
 * itself into an application bean. toBean looks up two static hook methods through BasicBeanUtils,
 * setAddress and then setEntity, and invokes each with the bean and this entity. createBeanFrom
 * builds the target bean by reflection from the data dictionary entry for typeObjet. It fills the
 * bean from the HTTP request, then runs toBean when this entity holds any data.
 */
package com.miriro.frontline.services.yellowpages;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.BasicBeanUtils;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents an entity that the yellow pages service returns.
 */
public class YellowPagesEntity extends Address {
    private static final Log logger = LogFactory.getLog(YellowPagesEntity.class);
    
    private String firstName = "";
    private String lastName = "";
    private String companyName = "";
    private String phone = "";
    
    public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	/**
	 * The address hook runs before the entity hook, so the entity hook can override fields the
	 * address hook set. Any failure, in lookup or in the invoked method, is rethrown as the
	 * YP_METHOD_CREATE error.
	 */
	public BasicBean toBean(BasicBean bean) throws FlServiceException {

		try {
			BasicBeanUtils beanUtils = new BasicBeanUtils(bean);
			//invoke first method setAddress(bean, entity)
	        Class[] paramsType = new Class[] {Object.class, Address.class};
	        Method setAddress = beanUtils.checkCustomMethod("setAddress", paramsType);
	        Object[] params = new Object[] {bean, this};
	        beanUtils.invokeCustomMethod(setAddress, params);
	        
	        //invoke second method setEntity(bean, entity)
	        Class[] paramsTypeEntity = new Class[] {Object.class, YellowPagesEntity.class};
	        Method setEntity = beanUtils.checkCustomMethod("setEntity", paramsTypeEntity);
	        Object[] params2 = new Object[]{bean, this};
	        beanUtils.invokeCustomMethod(setEntity, params2);
		} catch (Exception e) {
			throw YellowPagesServiceError.YP_METHOD_CREATE
			   .exception(e);
		}
		return bean;
	}
	
	public String toString() {
		String str = "";
		// Company, first name and last name come before the inherited address text. Every call is
		// logged at info level.
		str += toStringProperty(companyName);
		str += toStringProperty(firstName);
		str += toStringProperty(lastName);
		str += super.toString();
		logger.info("get this entity:" + str);
		return str;
	}
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public BasicBean createBeanFrom(HttpSession session, HttpServletRequest request, String typeObjet) throws Exception {
		return createBeanFrom(session, request, typeObjet, null);
	}
	public BasicBean createBeanFrom(HttpSession session, HttpServletRequest request, 
			String typeObjet, String id) throws Exception {
		FlRequest flRequest  = new FlRequest(request);
		FlContext context = flRequest.getContext();

        DataDictionary dico = null;
        dico = context.getDataDictionary();
        ObjectsBean objBean = null;
        objBean = dico.getTable("sql", typeObjet);
        Class objClass = null;
        // Standard objects resolve to "com.miriro.frontline." + typeObjet + "Bean". Others use the
        // CustomPackage parameter.
        if(objBean.isObjStandard()){
            objClass = Class.forName("com.miriro.frontline." + typeObjet + "Bean");
        }else{
            String strCustomPkg = context.getContextParameter("CustomPackage");
            if(strCustomPkg != null){
                if(!strCustomPkg.endsWith(".")) strCustomPkg += ".";
                objClass = Class.forName(strCustomPkg + typeObjet + "Bean");
            }
        }
        FrontlineLoadable obj = null;
        // A null or empty id calls the (HttpSession) constructor. Any other id calls the (String,
        // HttpSession) constructor.
        if(id == null || "".equals(id)){
            obj = (FrontlineLoadable) objClass.getConstructor(
                    new Class[] {HttpSession.class}).newInstance(new Object[] { session });  
        }else{
            obj = (FrontlineLoadable) objClass.getConstructor(
                    new Class[] {String.class, HttpSession.class}).newInstance(new Object[] { id, session });
        }
	    try {
	        // A failure while reading request values is only logged, so a bean is still returned.
	        obj.populateFromRequest(request);
	    } catch (Exception e) {
	    	logger.error(e);
	    }
	    // Entity data is copied after the request values, so it wins over them for any field the
	    // hooks set.
	    if (!isEmpty()) {
	    	toBean((BasicBean)obj);
	    }
		return (BasicBean)obj;
	}

    public boolean isEmpty() {
    	// Compares against a new default entity. The result depends on the equals inherited from
    	// Address or its supertypes, since this class declares none.
    	return this.equals(new YellowPagesEntity());
    }
    
}
