/*
 * Delegates CTI requests to whichever implementation the base client resolves. For CTI calls it
 * casts that implementation to CTIService; for option and provider lookups it uses it as an
 * FlService.
 */
package com.miriro.frontline.services.cti;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlService;
import com.miriro.frontline.services.cti.impl.CTIProviderGenesys;

/**
 * 
 * CTI Service Client
 *
 */
public class CTIServiceClient extends FlAbstractServiceClient
{
	public static String CTI_LIC_CODE = "LCTIU";
	public CTIServiceClient(FlContext context)
	{
		super(context);
	}

	public String  getJavaScriptInclude() throws Exception
	{
		// The implementation is fetched again on every call rather than kept in a field.
		CTIService ctiprovider=(CTIService) getImplementation();
        return ctiprovider.getJavaScriptInclude();
	}
	
	public boolean useHideFrame() throws Exception {
	     CTIService ctiprovider=(CTIService) getImplementation();
	      return ctiprovider.useHideFrame();
	}

	public String getOption(String key, String defaultValue)
	{
		FlService flService = this.getImplementation();
		return flService.getOption( key, defaultValue );
	}

	public String getProviderId()
	{
		FlService flService = this.getImplementation();
		return flService.getProviderId();
	}

	 public boolean isActorReady (String actorID) throws FrontlineException
	 {
		 CTIService ctiService = (CTIService) getImplementation();
		 // The comparison is on the exact class, so any other implementation, including a subclass
		 // of CTIProviderGenesys, gets the FrontlineException.
		 if ( CTIProviderGenesys.class.equals( ctiService.getClass() ) )
		 {
			 return ((CTIProviderGenesys)ctiService).isActorReady(actorID);
		 }
		 else
		 {
			 throw new FrontlineException("Bad CTI service, must be Genesys implementation");
		 }
	 }
}
