/*
 * Represents an address-normalisation outcome as a numeric code plus a label, and provides four
 * shared instances: NULL, OK, KO and UNKNOWN. The label is used as a code in the data dictionary's
 * "Rnv"/"Te1" reference list to get a reference id, and that id is what gets written to or read
 * from business beans. Beans are reached by reflection through BasicBeanUtils, which calls a
 * method whose name the caller supplies. getIcon chains the read path: it reads the bean's status
 * id, falls back to the NULL status id, and turns the result into an img tag.
 */
package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.BasicBeanUtils;
import com.miriro.frontline.services.FlServiceException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/* ###############################################################################
 ############# AddressNormalisationStatus 
 ############################################################################### */
public class AddressNormalisationStatus
{
	private static final Log logger = LogFactory.getLog(AddressNormalisationStatus.class);
	
	/**
	 * Numeric code. It is the only field that equals compares, so the label plays no part in
	 * identity.
	 */
	private final int status;
	private final String label;
	
	/**
	 * Each label must exist as a code in the "Rnv"/"Te1" reference list for getStatusRefId to
	 * resolve it. UNKNOWN's label is "UNK", not its constant name.
	 */
	public final static AddressNormalisationStatus NULL = new AddressNormalisationStatus(0,"NULL");
	public final static AddressNormalisationStatus OK = new AddressNormalisationStatus(1,"OK");
	public final static AddressNormalisationStatus KO = new AddressNormalisationStatus(2,"KO");
	public final static AddressNormalisationStatus UNKNOWN = new AddressNormalisationStatus(3,"UNK");
	
	public AddressNormalisationStatus(int status, String label)
	{
		this.status = status;
		this.label = label;
	}
	
	// Deux statuts sont égaux s'ils ont le même code
	public boolean equals(Object o)
	{
		// A null argument or a different type gives false. Any instance built with code 1 equals
		// OK, whatever its label.
		if (!(o instanceof AddressNormalisationStatus))
			return false;
		AddressNormalisationStatus ans = (AddressNormalisationStatus)o;
		return status == ans.status;
	}
	public String getLabel() 
	{
		return label;
	}
	
	public String toString() 
	{
		return "Status:"+status+" - "+ getLabel();
	}
	// Retourne l'id de la valeur de référentiel (Rnv / Te1) dont le code est le libellé de ce statut
	public String getStatusRefId(FlContext context) throws FrontlineException
	{
			
			DataDictionary dico = context.getDataDictionary();
			String refId = dico.getRefIdByCode("Rnv", "Te1", label) ;
			
			return refId;
					
	}
	
	/**
	 * Resolves this status's own reference id, then calls the named bean method with the arguments
	 * (bean, id). That method must accept (Object, String), or checkCustomMethod fails and the
	 * failure is wrapped below.
	 */
	public void setAddressStatusToBean(BasicBean bean, String setStatusMethodName)
	throws FlServiceException
	{
			try 
			{
				BasicBeanUtils beanUtils = new BasicBeanUtils (bean);
				FlContext context = bean.getContext();
				Class[] paramsType = new Class[] { Object.class, String.class };
				Method setAddress =   beanUtils.checkCustomMethod(setStatusMethodName,paramsType);
				
				String statusId = getStatusRefId(context);
				Object[] params = new Object[] {bean, statusId};
				beanUtils.invokeCustomMethod(setAddress, params);

			}
			catch (InvocationTargetException ite)
					{
						// A FieldNotInitializedException raised inside the custom setter is
						// swallowed, so the status is simply left unset. Any other cause, and any
						// reflection or lookup failure caught below, becomes an
						// ADDRESS_METHOD_SETSTATUS service exception.
						if (!(ite.getTargetException() instanceof FieldNotInitializedException))
							
							throw AddressNormalisationServiceError.ADDRESS_METHOD_SETSTATUS.exception(ite);
					}
					catch (Exception e)
						{
							throw AddressNormalisationServiceError.ADDRESS_METHOD_SETSTATUS.exception(e);
						}
				
	}
	
	
	/**
	 * Same reflective call as the instance form, but it writes an id the caller already holds. The
	 * tag uses it to copy an id read from another bean.
	 */
	public static void setAddressStatusToBean(BasicBean bean, String setStatusMethodName,String statusId)
	throws FlServiceException
	{
			try 
			{
				BasicBeanUtils beanUtils = new BasicBeanUtils (bean);
				bean.getContext();
				Class[] paramsType = new Class[] { Object.class, String.class };
				Method setAddress =   beanUtils.checkCustomMethod(setStatusMethodName,paramsType);
				
				
				Object[] params = new Object[] {bean, statusId};
				beanUtils.invokeCustomMethod(setAddress, params);

			}
			catch (InvocationTargetException ite)
					{
						if (!(ite.getTargetException() instanceof FieldNotInitializedException))
							
							throw AddressNormalisationServiceError.ADDRESS_METHOD_SETSTATUS.exception(ite);
					}
					catch (Exception e)
						{
							throw AddressNormalisationServiceError.ADDRESS_METHOD_SETSTATUS.exception(e);
						}
				
	}
	
   /**
    * Never throws; failures are logged at info level. Trace: the NULL status id, say "n", is
    * loaded first. If the getter then returns an empty value or throws, the result stays "n". If
    * the NULL lookup itself throws, the result is "".
    */
   public static String  getAddressStatusRefIDFromBean(BasicBean bean, String getStatusMethodName) 
   {
   	   String refID = "";
   	   String previousRefID ="";
   	   try 
   	   {
   		   previousRefID = refID;
   		   refID = NULL.getStatusRefId(bean.getContext());
   		   previousRefID = refID;
   		   refID = AddressNormalisationStatus.getAddressStatusFromBean(bean, getStatusMethodName);
   		   if (Utils.isEmpty(refID))  refID = previousRefID;   		
   	   }
   	   catch (Exception e) {
   		   logger.info(e);
   	  }
   	   return refID;
   }

   /**
    * The getter is called with no arguments and its result is cast to String. An uninitialised
    * field, signalled by FieldNotInitializedException, yields "" rather than an error.
    */
   public static String getAddressStatusFromBean(BasicBean bean, String getStatusMethodName) 
    throws FlServiceException
	{
		   
		try 
		{
			BasicBeanUtils beanUtils = new BasicBeanUtils (bean);
			bean.getContext();
			Method getAddress =   beanUtils.checkCustomMethod(getStatusMethodName);
			return (String)beanUtils.invokeCustomMethod(getAddress);
						
			
		} 
		catch (InvocationTargetException ite)
		{
			if (!(ite.getTargetException() instanceof FieldNotInitializedException))		
				throw AddressNormalisationServiceError.ADDRESS_METHOD_SETSTATUS.exception(ite);
			else
				return "";	
		
		}
		catch (Exception e)
		{
			throw AddressNormalisationServiceError.ADDRESS_METHOD_SETSTATUS.exception(e);
		}

		
	}
	
   /**
    * Any failure, including a missing dictionary entry, is logged and returns "", so callers
    * always receive a string.
    */
   public static String getIcon( BasicBean bean, String getStatusMethodName)
   		throws  FrontlineException
   {   
	   String img = "";
	   try {
		   FlContext context = bean.getContext();
		   HttpSession session = bean.getSession();
		   String refID = "";
			
			
			
		   DataDictionary dico =context.getDataDictionary();
		   refID = getAddressStatusRefIDFromBean(bean,  getStatusMethodName) ;
			
		   // Both lookups use the same reference id: the "Te2" display supplies the icon file name
		   // and the "Te1" display supplies the hover title.
		   String icon  = (String)dico.getRefDisp(session ,"Rnv", "Te2",refID);
		   String title = (String)dico.getRefDisp(session ,"Rnv", "Te1",refID);
		   
		   // The icon path is built under the context name, for example
		   // "<contextName>/plugins/addressnormalisation/icons/<icon>".
		   img = "<img src=\"" 
			   +context.getContextName() 
			   +"/plugins/addressnormalisation/icons/"+icon+"\" title=\""
			   +title+"\" border=\"0\" />";
	   }
	   catch (Exception e) {
		   logger.info(e);
	}
	   return img;
       		
   }

	
}
