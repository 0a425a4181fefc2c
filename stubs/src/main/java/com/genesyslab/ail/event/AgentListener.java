// Stand-in for com.genesyslab.ail.event.AgentListener (Genesys AIL, not served by any registry):
// receives the DN and interaction events of an agent's places.
package com.genesyslab.ail.event;

public interface AgentListener {

	void handleDnEvent(DnEvent event);

	void handleInteractionEvent(InteractionEvent event);
}
