/*
 * Wraps a URL string and returns it unchanged from both toString and toStringForWeb.
 */
package com.miriro.frontline.display;

public class FlUrl extends FlValue {

	String url;


	public FlUrl(String url) {
		this.url = url;
	}

	public String toString() {
		return url;
	}

        @Override
        public String toStringForWeb() {
               return url;
        }
}
