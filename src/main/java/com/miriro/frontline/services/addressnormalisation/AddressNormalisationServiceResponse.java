package com.miriro.frontline.services.addressnormalisation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class that represents any response of the Address Normalisation service
 */

public class AddressNormalisationServiceResponse
{
	private final static Log logger = LogFactory
			.getLog(AddressNormalisationServiceResponse.class);


	// status of the normalisation
	private AddressNormalisationStatus status;
	
	// correction type 
	private AddressNormalisationCorrection correctionType;

	// Address corrected to be returned by the Normalise interface
	private NormalisedAddresses alternateAddresses;
	
	private NormalisedAddress mainAddress = null;

	// error code set to null by default
	private String errorCode = null;
	// error message set to null by default
	private String errorMsg = null;
	
	// alert message set to null by default (warning purpose)
	private String alertMsg = null;

	/**
	 * A new response never has a null status, correction type or alternate list. Only the main
	 * address starts as null.
	 */
	public AddressNormalisationServiceResponse()
	{
		alternateAddresses = new NormalisedAddresses();
		status = AddressNormalisationStatus.NULL;
		correctionType = AddressNormalisationCorrection.NULL;
	}

	/**
	 * @return Returns the status.
	 */
	public AddressNormalisationStatus getStatus()
	{
		return status;
	}

	/**
	 * @return Returns the number of alternate addresses available
	 */
	public int getNumberOfAlternateAddress()
	{
		// Counts the alternates only; the main address is not included.
		return alternateAddresses.size();
	}
	/**
	 * @return Returns the iNum alternate address
	 */
	public NormalisedAddress getAlternateAddress(int iNum)
	{
		return alternateAddresses.getAddress(iNum);
	}
	
	public void addAlternateAddress(NormalisedAddress address)
	{
		alternateAddresses.add(address);
	}
	
	/**
	 * Store the normalise address found
	 */
	public void addMainAddress(NormalisedAddress address)
	{
		// Replaces any earlier main address rather than adding to a list.
		mainAddress = address;
	}
	
	/**
	 * @return Returns the errorCode.
	 */
	public String getErrorCode()
	{
		return errorCode;
	}

	/**
	 * @param errorCode
	 *            The errorCode to set.
	 */
	public void setErrorCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	/**
	 * @return Returns the errorMsg.
	 */
	public String getErrorMsg()
	{
		return errorMsg;
	}

	/**
	 * @param errorMsg
	 *            The errorMsg to set.
	 */
	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}

	/**
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(AddressNormalisationStatus status)
	{
		this.status = status;
	}

	/**
	 * @return Returns the alertMsg.
	 */
	public String getAlertMsg()
	{
		return alertMsg;
	}

	/**
	 * @param alertMsg
	 *            The alertMsg to set.
	 */
	public void setAlertMsg(String alertMsg)
	{
		this.alertMsg = alertMsg;
	}

	/**
	 * @return Returns the correction type.
	 */
	public AddressNormalisationCorrection getCorrectionType()
	{
		return correctionType;
	}


	/**
	 * @param correctionType The correction type to set.
	 */
	public void setCorrectionType(AddressNormalisationCorrection correctionType)
	{
		this.correctionType = correctionType;
	}
	
	public String toString()
	{
		String str = "";
		
		str += toStringProperty("status", status);
		
		str += toStringProperty("error code", errorCode);
		str += toStringProperty("error msg", errorMsg);
		str += toStringProperty("info msg", alertMsg);
		
		str += toStringProperty("correction:", correctionType);

		str += toStringProperty("main address:", mainAddress);

		str += toStringProperty("alt addresses:", alternateAddresses);
		
		return str;
	}

	/**
	 * Each entry becomes "label:value" plus a newline, with "/" for null. Labels that already end
	 * in a colon show two, e.g. "correction::Correction:100 - Pas de problème".
	 */
	private String toStringProperty(String label, Object o)
	{
		return (label+":"+((o == null) ? "/" : o.toString())+"\n");
	}
	
	public NormalisedAddresses getAlternateAddresses()
	{
	
		return alternateAddresses;
	}

	public void setAlternateAddresses(NormalisedAddresses alternateAddresses)
	{
	
		this.alternateAddresses = alternateAddresses;
	}

	public NormalisedAddress getMainAddress()
	{
		return mainAddress;
	}

	public void setMainAddress(NormalisedAddress mainAddress)
	{
		this.mainAddress = mainAddress;
	}
	
}
