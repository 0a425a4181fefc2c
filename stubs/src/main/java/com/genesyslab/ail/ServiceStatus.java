// Stand-in for com.genesyslab.ail.ServiceStatus (Genesys AIL, not served by any registry): the
// services of a factory and their on/off state.
package com.genesyslab.ail;

public final class ServiceStatus {

	public enum Type {
		TELEPHONY
	}

	public enum Status {
		ON, OFF
	}

	private ServiceStatus() {
	}
}
