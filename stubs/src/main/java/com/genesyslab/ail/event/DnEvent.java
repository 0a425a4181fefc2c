// Stand-in for com.genesyslab.ail.event.DnEvent (Genesys AIL, not served by any registry): a DN
// changed state.
package com.genesyslab.ail.event;

import com.genesyslab.ail.Dn;

public class DnEvent {

	private final Dn dn;
	private final Dn.Status status;

	public DnEvent(Dn dn, Dn.Status status) {
		this.dn = dn;
		this.status = status;
	}

	public Dn getDn() {
		return dn;
	}

	public Dn.Status getStatus() {
		return status;
	}
}
