package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.FrontlineException;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

/**
 *
 * Specific {@link FrontlineException} for
 * transfer or other error from EWS operations.
 *
 */
public class EWSException extends FrontlineException {

	private static final long serialVersionUID = 2010L;

	/**
	 * These EWS details are only filled through the setters, as save() does for an ERROR response.
	 * They stay null when the exception is built from a message string.
	 */
	ResponseClassType.Enum responseClassType;
	ResponseCodeType.Enum responseCodeType;
	ResponseMessageType.MessageXml msgXml;
	String messageText;

    /**
     * Constructs a new exception with <code>null</code> as its
     * detail message.  The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}
     */
    public EWSException() {
    	// getMessage() stays null here. messageText is a separate field, set through
    	// setMessageText.
    	super(); }

    /**
     * Constructs a new exception with the specified detail message.  The
     * cause is not initialized, and may subsequently be initialized by
     * a call to {@link #initCause}.
     *
     * @param err the detail message.
     */
    public EWSException(String err) {
    	super(err);
    }

	public ResponseClassType.Enum getResponseClassType() {
		return responseClassType;
	}

	public void setResponseClassType(
			ResponseClassType.Enum responseClassType) {
		this.responseClassType = responseClassType;
	}

	public ResponseCodeType.Enum getResponseCodeType() {
		return responseCodeType;
	}

	public void setResponseCodeType(ResponseCodeType.Enum responseCodeType) {
		this.responseCodeType = responseCodeType;
	}

	public ResponseMessageType.MessageXml getMsgXml() {
		return msgXml;
	}

	public void setMsgXml(ResponseMessageType.MessageXml msgXml) {
		this.msgXml = msgXml;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

}
