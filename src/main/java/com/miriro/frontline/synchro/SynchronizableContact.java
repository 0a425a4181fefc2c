package com.miriro.frontline.synchro;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.PersonBean;

/**
 * This interface specifies the basic methods for a contact entity that can be linked to an "addressbook" entity
 * in an external application.
 */
public interface SynchronizableContact extends Synchronizable 
{
	/**
	 * @return the company from which this contact is a part.
	 */
	public EnterpriseBean getAssociatedEnterprise();
	/**
	 * @return the company location from which this contact is a part.
	 */
	public LocationBean getAssociatedLocation();
	/**
	 * @return the person 
	 */
	public PersonBean getAssociatedPerson();
}
