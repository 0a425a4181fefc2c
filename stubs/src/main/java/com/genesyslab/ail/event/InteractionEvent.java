// Stand-in for com.genesyslab.ail.event.InteractionEvent (Genesys AIL, not served by any registry):
// an interaction changed state.
package com.genesyslab.ail.event;

import com.genesyslab.ail.Interaction;

public class InteractionEvent {

	private final Interaction interaction;
	private final Interaction.Status status;

	public InteractionEvent(Interaction interaction, Interaction.Status status) {
		this.interaction = interaction;
		this.status = status;
	}

	public Interaction getInteraction() {
		return interaction;
	}

	public Interaction.Status getStatus() {
		return status;
	}
}
