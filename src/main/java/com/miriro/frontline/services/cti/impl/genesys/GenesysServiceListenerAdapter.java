/*
 * Listens for service status changes and logs a warning only when the telephony service reports
 * OFF; every other service type or status is ignored.
 */
package com.miriro.frontline.services.cti.impl.genesys;

import com.genesyslab.ail.ServiceStatus;
import com.genesyslab.ail.event.ServiceListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenesysServiceListenerAdapter implements ServiceListener{

	private static final Log logger = LogFactory.getLog(GenesysServiceListenerAdapter.class);
	
	public void serviceStatusChanged(ServiceStatus.Type service_type, String service_name,
			com.genesyslab.ail.ServiceStatus.Status service_status) {
				if(ServiceStatus.Type.TELEPHONY.equals(service_type) && ServiceStatus.Status.OFF.equals(service_status))
				{
					logger.warn("The T-server is deconnected");
				}
	}

}
