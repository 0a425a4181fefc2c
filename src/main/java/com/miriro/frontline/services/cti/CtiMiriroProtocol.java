/*
 * Line-based protocol strings. %caller% and %called% in ctiServer_CALL are placeholders that
 * CtiClientSocket.setCallInfo replaces.
 */
package com.miriro.frontline.services.cti;

/**
 * CTI server protocol. Messages exchanged between the socket server and its clients.
 *
 */
public class CtiMiriroProtocol
{
	public static String ctiServer_OK = "CTI_SERVER_OK";
	public static String ctiClient_ACK = "CTI_CLIENT_ACK";
	public static String ctiServer_CALL = "CTI_SERVER_CALL $$%caller%$$ $$%called%$$" ;
	public static String ctiClient_CALL = "CTI_SERVER_CALL";

}
