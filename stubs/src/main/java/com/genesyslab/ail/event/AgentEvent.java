// Stand-in for com.genesyslab.ail.event.AgentEvent (Genesys AIL, not served by any registry): named
// by the project's listener only; the stand-in sends none.
package com.genesyslab.ail.event;

public class AgentEvent {
}
