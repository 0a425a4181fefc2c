// Stand-in for org.restlet.data.ChallengeScheme (Restlet, not served by Maven Central): the
// authentication schemes a ClientResource can answer a challenge with. Only HTTP Basic is used.
package org.restlet.data;

public final class ChallengeScheme {

	public static final ChallengeScheme HTTP_BASIC = new ChallengeScheme("HTTP_BASIC");

	private final String name;

	private ChallengeScheme(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
