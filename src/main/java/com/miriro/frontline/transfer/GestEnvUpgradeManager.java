/*
 * Offers a static upgrade entry point that takes a context and any number of version strings.
 */
package com.miriro.frontline.transfer;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

public class GestEnvUpgradeManager {
	public static void handleUpgrade(FlContext context, String... versions) throws FrontlineException {
	}
}
