// Stand-in for com.genesyslab.ail.event.PlaceEvent (Genesys AIL, not served by any registry): named
// by the project's listener only; the stand-in sends none.
package com.genesyslab.ail.event;

public class PlaceEvent {
}
