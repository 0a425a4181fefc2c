// Stand-in for com.genesyslab.ail.MediaType (Genesys AIL, not served by any registry): the media of
// an interaction; the stand-in knows voice only.
package com.genesyslab.ail;

public enum MediaType {
	VOICE
}
