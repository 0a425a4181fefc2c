// Stand-in for com.amabis.www.ns_xsd.Service (client of the Amabis address normalisation web
// service, not served by any registry): hands out the service port.
package com.amabis.www.ns_xsd;

import javax.xml.rpc.ServiceException;

public interface Service {

	ServicePortType getService() throws ServiceException;
}
