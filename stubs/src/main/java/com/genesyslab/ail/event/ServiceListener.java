// Stand-in for com.genesyslab.ail.event.ServiceListener (Genesys AIL, not served by any registry):
// told when a service of the factory goes on or off.
package com.genesyslab.ail.event;

import com.genesyslab.ail.ServiceStatus;

public interface ServiceListener {

	void serviceStatusChanged(ServiceStatus.Type type, String name, ServiceStatus.Status status);
}
