package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.ZipCodeEntryBean;
import com.miriro.frontline.services.BasicBeanUtils;
import com.miriro.frontline.services.FlServiceException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Comparator;

import javax.servlet.http.HttpSession;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to represent an address with several address lines, zip
 * code and city.
 * <p>
 * The address is duplicated in the service interface only to allow bindings to
 * other address formats, by default, there is not functional duplication. This
 * call can be used to simply copy fields with their original names back to the
 * service interface (the latter can then be done generically).
 * <p>
 * An address can be saved and compared in order to determine whether there is a
 * change in its value.
 * <p>
 * The duplication of the address into a service object is done to trigger all
 * the revalidation process. This duplication is specific to a service and thus
 * the service client was needed at first.
 */

public class Address implements Serializable
{

	/**
	 * Frontline Logger
	 */
	private static final transient Log logger = LogFactory
			.getLog(Address.class);

	/**
	 * First address line
	 */
	private String address1 = "";
	/**
	 * Second address line
	 */
	private String address2 = "";
	/**
	 * Third address line
	 */
	private String address3 = "";
	/**
	 * ZipCode
	 */
	private String zipCode = "";

	/**
	 * State , only for US
	 */
	private String state = "";
	/**
	 * City
	 */
	private String city = "";
	/**
	 * Country
	 */
	private String country = "";

	/**
	 * Country ISO Code
	 */
	private String countryIsoCode = "";
	
	/**
	 * Country reference ID
	 */
	private String countryRefID = "";

	/**
	 * Full address as read after a contactManager search
	 */
	private String fullAddress = "";
	
	/**
	 * keyword for the storage the address into the bean external data
	 */
	private final String addressKeyword = "__address";
	/**
	 * keywork for the storage of the validation status
	 */
	private final String addressStatusKeyword = "__addressstatus";
	/**
	 * separator between the parts of the address to normalise
	 */
	private final String separator = "|";

	/**
	 * Default constructor.
	 */
	public Address()
	{

	}

	/**
	 * Create an address with the beans information. The address information is
	 * retrieved through the intermediary of a method the call of which must be
	 * done though reflection. The method name must be passed in the parameter.
	 * 
	 * @param bean
	 *            bean to retrieve the address information from
	 * @param getAddressMethodName
	 *            method that will read the address information from the bean
	 * @return Address built with the address information of the current bean.
	 * @throws FlServiceException
	 */
	public static Address fromBean(BasicBean bean, String getAddressMethodName)
			throws FlServiceException
	{
		// The address to return
		Address address = null;
		// The named method is looked up on the bean and called without arguments, and its result
		// is cast to Address. Any failure, including a wrong return type, becomes
		// ADDRESS_METHOD_CREATEADDRESS.
		BasicBeanUtils beanUtils = new BasicBeanUtils(bean);

		// The static method is searched and called

		try
		{
			Method createAddress = beanUtils
					.checkCustomMethod(getAddressMethodName);
			address = (Address) (beanUtils.invokeCustomMethod(createAddress));

		} catch (Exception e)
		{
			throw AddressNormalisationServiceError.ADDRESS_METHOD_CREATEADDRESS
					.exception(e);
		}

		return address;

	}

	/**
	 * set the address bean extension It must be done with the reflection to be
	 * as generic as possible
	 * 
	 * @param bean
	 *            bean to which the address should be set
	 * @param setAddressMethodName
	 *            method name to use to set the address into the bean
	 * @return returns the bean passed as parameter with the address information
	 *         backward to the address bean extension
	 * @throws FlServiceException
	 */

	public BasicBean toBean(BasicBean bean, String setAddressMethodName)
			throws FlServiceException

	{
		try
		{
			// SetAddress will accept an object as a first information, then a
			// reference to a filled instance of Address
			BasicBeanUtils beanUtils = new BasicBeanUtils(bean);

			// The setter must accept (Object, Address). It is called with the bean itself and this
			// address.
			Class<?>[] paramsType =
			{ Object.class, Address.class };

			Method setAddress = (beanUtils
					.checkCustomMethod(setAddressMethodName, paramsType));

			// Object [] is created to pass the list of parameters
			Object[] params =
			{ bean, this };
			// invoke the static method
			beanUtils.invokeCustomMethod(setAddress, params);

			// return the bean passed as parameter for convenience
		} catch (Exception e)
		{
			throw AddressNormalisationServiceError.ADDRESS_METHOD_SETADDRESS
					.exception(e);
		}

		return bean;

	}

	/**
	 * check whether the address has changed
	 * 
	 * @return true if the address has changed, false otherwise
	 */
	public boolean hasChanged(BasicBean bean, String getAddressStatusMethod,
			String setAddressStatusMethod) throws FlServiceException

	{
		// get external data of the bean if any
		FlContext context = bean.getContext();
		HttpSession session = bean.getSession();

		// Without a saved address the comparison is against an empty one, so on the first call any
		// address with a non-empty compared field counts as changed.
		Address oldAddress = (Address) (bean.getExternalData(addressKeyword));
		// if it has not been set earlier
		oldAddress = oldAddress == null ? new Address() : oldAddress;
		
		String oldStatusRefID = (String) (bean
				.getExternalData(addressStatusKeyword));

		// detect a change
		boolean fHasChanged = !(equals(oldAddress));

		if (fHasChanged)
		{

			// if the status is still the one saved with the old address,
			// set it to UNKNOWN again
			try
			{
				// The status goes back to UNKNOWN only while it still equals the value saved with
				// the old address, so a status set since then is kept. Failures here are ignored
				// and the change is still reported.
				if (AddressNormalisationStatus
						.getAddressStatusFromBean(bean,
								getAddressStatusMethod).equals(oldStatusRefID))
				{
					AddressNormalisationStatus.UNKNOWN
							.setAddressStatusToBean(bean,
									setAddressStatusMethod);
				}
			} catch (Exception e)
			{

			}

			// Taking into account the new address:
			// - store this association if zip code and city are not empty
			if (!Utils.isEmpty(city) && !Utils.isEmpty(zipCode))
			{

				// The zip code and city association is recorded through the session when there is
				// one, otherwise through the context. Failures are ignored.
				try
				{
					if (session != null)
						ZipCodeEntryBean.storeNewZipCode(session, oldAddress,
								this);
					else
						ZipCodeEntryBean
								.storeNewZipCode(context, oldAddress, this);

				} catch (Exception e1)
				{

				}
			}
		}

		return fHasChanged;
	}

	/**
	 * save the address set into the bean external data It allows: * compare
	 * when different beans may be instantiated * save the status
	 * 
	 * @param bean
	 *            bean into which the address needs to be save
	 * @param getAddressStatusMethod
	 *            method name that enable to get the address status
	 * @param setAddressStatusMethod
	 *            method name to use to set the address status, necessary to
	 *            store it into the bean
	 * @throws FlServiceException
	 */

	public void saveAddress(BasicBean bean, String getAddressStatusMethod,
			String setAddressStatusMethod) throws FlServiceException
	{
		// Stores this address and the current status under fixed keys, so a later hasChanged on
		// the same bean compares against them. If anything fails, the status is set to NULL
		// instead.
		try
		{
			// save this address
			bean.putExternalData(addressKeyword, this);
			//save the address status as well for comparison 
			bean.putExternalData(addressStatusKeyword,
					AddressNormalisationStatus.getAddressStatusFromBean(bean,
							getAddressStatusMethod));

			// read the address status once more
			AddressNormalisationStatus.getAddressStatusFromBean(bean,
					getAddressStatusMethod);
		} catch (Exception ex)
		{
			AddressNormalisationStatus.NULL.setAddressStatusToBean(bean,
					setAddressStatusMethod);
		}

	}

	/**
	 * compare an address to the current one
	 * 
	 * @param obj
	 * @return true if both address are same
	 */
	public boolean equals(Object obj)
	{
		// Compares address1 to address3, zipCode, city, state and country. countryIsoCode,
		// countryRefID and fullAddress play no part, and checking stops at the first difference.
		Address otherAddress = (Address) obj;

		// boolean equality which will turn to false if one of the property is
		// different
		boolean equal = true;

		// go through all the properties

		if (equal)
			equal = equal && propertyEquality(otherAddress, "address1");
		if (equal)
			equal = equal && propertyEquality(otherAddress, "address2");
		if (equal)
			equal = equal && propertyEquality(otherAddress, "address3");
		if (equal)
			equal = equal && propertyEquality(otherAddress, "zipCode");
		if (equal)
			equal = equal && propertyEquality(otherAddress, "city");
		if (equal)
			equal = equal && propertyEquality(otherAddress, "state");
		if (equal)
			equal = equal && propertyEquality(otherAddress, "country");

		return equal;

	}

	/**
	 * return true if the address is considered to be empty (through the compare
	 * method).
	 * 
	 * @return true as it is considered to be an empty address, false otherwise.
	 */
	public boolean isEmpty()
	{
		// Empty means every compared field is null or "". fullAddress, countryIsoCode and
		// countryRefID may still hold values.
		return equals(new Address());
	}

	/**
	 * 
	 * Check if the 2 properties are equal for 2 addresses
	 * 
	 * @param otherAddress
	 *            address to compare to
	 * @param propertyName
	 *            address property which has to be compared
	 * @return true is the same property has the same value for both address
	 */
	private boolean propertyEquality(Address otherAddress, String propertyName)
	{
		boolean equal = false;

		// Values are read through the public getters, e.g. "zipCode" calls getZipCode. The getters
		// turn null into "", so null and "" compare equal. A getter that cannot be found or called
		// is logged, and the property then counts as different.
		try
		{
			// capitalise the first letter of the propertyName
			propertyName = propertyName.substring(0, 1).toUpperCase()
					+ propertyName.substring(1);

			// get the associated method through the reflection method
			Method m = Address.class.getMethod("get" + propertyName,
					(Class[]) null);

			// both property are read
			String thisProperty = (String) m.invoke(this, (Object[]) null);
			String otherProperty = (String) m
					.invoke(otherAddress, (Object[]) null);

			// check the equality of these 2 properties
			if (thisProperty == null)
			{
				equal = otherProperty == null;
			} else
			{
				equal = thisProperty.equals(otherProperty);
			}

		} catch (Exception e)
		{
			logger.error("propertyEquality: error in comparing ["
					+ propertyName + "]", e);

		}

		return equal;
	}

	/**
	 * simple method which returns a null comparator
	 */
	public Comparator comparator()
	{
		return null;
	}

	/**
	 * @return Returns the address1.
	 */
	public String getAddress1()
	{
		return nullToEmpty(address1);
	}

	/**
	 * @param address1
	 *            The address1 to set.
	 */
	public void setAddress1(String address1)
	{
		this.address1 = address1;
	}

	/**
	 * @return Returns the address2.
	 */
	public String getAddress2()
	{
		return nullToEmpty(address2);
	}

	/**
	 * @param address2
	 *            The address2 to set.
	 */
	public void setAddress2(String address2)
	{
		this.address2 = address2;
	}

	/**
	 * @return Returns the address3.
	 */
	public String getAddress3()
	{
		return nullToEmpty(address3);
	}

	/**
	 * @param address3
	 *            The address3 to set.
	 */
	public void setAddress3(String address3)
	{
		this.address3 = address3;
	}

	/**
	 * @return Returns the city.
	 */
	public String getCity()
	{
		return nullToEmpty(city);
	}

	/**
	 * @param city
	 *            The city to set.
	 */
	public void setCity(String city)
	{
		this.city = city;
	}

	/**
	 * @return Returns the country.
	 */
	public String getCountry()
	{
		return nullToEmpty(country);
	}

	/**
	 * @param country
	 *            The country to set.
	 */
	public void setCountry(String country)
	{
		this.country = country;
	}

	/**
	 * @return Returns the state.
	 */
	public String getState()
	{
		return nullToEmpty(state);
	}

	/**
	 * @param state
	 *            The state to set.
	 */
	public void setState(String state)
	{
		this.state = state;
	}

	/**
	 * @return Returns the zipCode.
	 */
	public String getZipCode()
	{
		return nullToEmpty(zipCode);
	}

	/**
	 * @param zipCode
	 *            The zipCode to set.
	 */
	public void setZipCode(String zipCode)
	{
		this.zipCode = zipCode;
	}

	/**
	 * Converts null into an empty string.
	 * 
	 * @param s
	 *            Source string
	 * @return An empty string of s is null.
	 */
	private String nullToEmpty(String s)
	{
		return (s == null) ? "" : s;
	}

	/**
	 * @return Returns the countryIsoCode.
	 */
	public String getCountryIsoCode()
	{
		// Unlike the getters above, this returns the stored value as is, null included.
		return countryIsoCode;
	}

	/**
	 * @param countryIsoCode
	 *            The countryIsoCode to set.
	 */
	public void setCountryIsoCode(String countryIsoCode)
	{
		this.countryIsoCode = countryIsoCode;
	}

	/**
	 * Convert the address into a string format which has been chosen to improve
	 * readability.
	 */
	public String toString()
	{
		// Empty fields are skipped and state is not shown, e.g. "1 Main St, 75001, Paris, France".
		// When country is empty the text ends with ", ".
		String str = "";
		str += toStringProperty(address1);
		str += toStringProperty(address2);
		str += toStringProperty(address3);
		str += toStringProperty(zipCode);
		str += toStringProperty(city);
		str += toStringProperty(country, true);
		return str;
	}

	/**
	 * internal method which convert the property value into a string
	 * 
	 * @param o
	 *            object to change into a string
	 * @param fLast
	 *            true if the object is the last of the list being presented in
	 *            a toString method (object separated by comma and then a space)
	 * @return the property value followed by its separator, or an empty string
	 */
	protected String toStringProperty(Object o, boolean fLast)
	{
		String term = (fLast == true) ? "" : ", ";

		return (o == null || "".equals(o)) ? "" : (o.toString() + term);
	}

	protected String toStringProperty(Object o)
	{
		return toStringProperty(o, false);
	}

	public String getCountryRefID() {
		return countryRefID;
	}

	public void setCountryRefID(String countryRefID) {
		this.countryRefID = countryRefID;
	}

	/**
	 * Joins the non-empty parts with "|". For example, address1 "1 Main St", zipCode "75001", city
	 * "Paris" and country "France" give "1 Main St|75001|Paris|France". No separator follows
	 * address1 when it already contains one, and a trailing "|" remains when country is empty. The
	 * fields are read through the getters, so a null field counts as empty.
	 */
	public String getAdressToNormalize() {
		String str = "";
		
		if (!getAddress1().equals(""))
		{
			str += getAddress1();
			
			// if the first line does not contain the pipes separator, we add it
			if(!getAddress1().contains(separator))
					str += separator;
		}
		if (!getAddress2().equals(""))
		{
			str += getAddress2() + separator;
		}
		if (!getAddress3().equals(""))
		{
			str += getAddress3() + separator;
		}
		if (!getZipCode().equals(""))
		{
			str += getZipCode() + separator;
		}
		if (!getCity().equals(""))
		{
			str += getCity() + separator;
		}
		if (!getCountry().equals(""))
		{
			str += getCountry();
		}
		return str;
	}

	/**
	 * Returns the same value as the separator field used by getAdressToNormalize.
	 */
	public String getSeparator() {
		return "|";
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
	
	/**
	 * Falls back to fullAddress when none of the fields shown by toString has a value.
	 */
	public String value(){
		
		if (!StringUtils.isEmpty(toString()))
			return (toString());
		else
			return(this.getFullAddress());
	}
	
	
}
