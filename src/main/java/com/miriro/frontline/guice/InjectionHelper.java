/*
 * Hands out instances from the shared injector, which GuiceFactory builds on the first call.
 */
package com.miriro.frontline.guice;

/**
 * Gives instances built by the application's injector, for the classes that are not injected
 * themselves.
 */
public final class InjectionHelper {

	private InjectionHelper() {
	}

	public static <T> T getInstance(Class<T> clazz) {
		return GuiceFactory.getInjector().getInstance(clazz);
	}
}
