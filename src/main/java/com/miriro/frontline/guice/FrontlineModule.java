/*
 * Guice module that binds the default-pages service interface to its implementation. Provider
 * methods supply the Configurator, FlContext, LicenceManager and a default FlLocale. The
 * Configurator and context come from static holders and raise a ProvisionException while unset, so
 * injection must wait until both are initialised.
 */
package com.miriro.frontline.guice;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.controller.Configurator;
import com.miriro.frontline.services.beandefaultpages.BeanDefaultPagesService;
import com.miriro.frontline.services.beandefaultpages.impl.BeanDefaultPagesServiceImpl;
import com.google.inject.AbstractModule;
import com.google.inject.ProvisionException;
import com.google.inject.Provides;

import javax.servlet.http.HttpSession;

/**
 * Bindings of the types that the application's classes have injected. The classes with an
 * injectable constructor (checkers' builders, DAOs, Checkers) need none.
 */
public class FrontlineModule extends AbstractModule {

	@Override
	protected void configure() {
		bind(BeanDefaultPagesService.class).to(BeanDefaultPagesServiceImpl.class);
	}

	/**
	 * The mapping read by the ControllerServlet
	 */
	@Provides
	Configurator provideConfigurator() {
		Configurator configurator = Configurator.getInstance();
		// Fails at injection time instead of handing out a null Configurator.
		if (configurator == null)
			throw new ProvisionException("The Configurator is not initialized yet");
		return configurator;
	}

	@Provides
	FlContext provideContext() {
		FlContext context = GuiceFactory.getContext();
		// The context is whatever GuiceFactory.setContext last registered.
		if (context == null)
			throw new ProvisionException("No FlContext was registered with GuiceFactory.setContext");
		return context;
	}

	@Provides
	LicenceManager provideLicenceManager(FlContext context) {
		// Receives the context from provideContext, so it fails the same way when no context is
		// registered.
		return context.getLicenceManager();
	}

	/**
	 * The default locale, with no user attached
	 */
	@Provides
	FlLocale provideLocale() {
		// The cast selects the HttpSession overload of getInstance; with no scope annotation, each
		// injection point asks again.
		return FlLocale.getInstance((HttpSession) null);
	}
}
