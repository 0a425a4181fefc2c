/*
 * Manager contract that adds one call returning a mobile installation token.
 */
package com.miriro.frontline;

public interface MobileHubServiceManager extends FlManager {
    public String createMobileInstalationToken() throws FrontlineException;
}
