// Stand-in for com.amabis.www.ns_xsd.ServicePortType (client of the Amabis address normalisation web
// service, not served by any registry): the calls of the service.
package com.amabis.www.ns_xsd;

import java.rmi.RemoteException;

import javax.xml.rpc.holders.StringHolder;

public interface ServicePortType {

	String echo(String text, int delay) throws RemoteException;

	void rnvp2(String address, String separator, String options, String generalOptions, StringHolder status,
			StringHolder objects) throws RemoteException;
}
