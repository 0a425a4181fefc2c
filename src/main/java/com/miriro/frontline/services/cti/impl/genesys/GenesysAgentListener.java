/*
 * Genesys AIL agent listener that ignores every callback except DN events, which are only logged,
 * and interaction events. For a voice interaction that is ringing on an inbound, internal or
 * unknown call, it finds the CTI service through the FlContext, maps the ringing DN's place to an
 * actor through CTIProviderGenesys, and passes that actor the calling number and the DN's callable
 * number. Whatever the call type, a voice interaction that reaches IDLE is marked done. The
 * context is set only by the one-argument constructor.
 */
package com.miriro.frontline.services.cti.impl.genesys;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.cti.CTIServiceClient;
import com.miriro.frontline.services.cti.impl.CTIProviderGenesys;
import com.genesyslab.ail.Interaction;
import com.genesyslab.ail.InteractionVoice;
import com.genesyslab.ail.Place;
import com.genesyslab.ail.event.AgentEvent;
import com.genesyslab.ail.event.AgentListener;
import com.genesyslab.ail.event.DnEvent;
import com.genesyslab.ail.event.InteractionEvent;
import com.genesyslab.ail.event.PlaceEvent;
import com.genesyslab.ail.exception.RequestFailedException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenesysAgentListener implements AgentListener {
	
	
	private final static Log logger = LogFactory.getLog(GenesysAgentListener.class);
	
	private FlContext context = null;
	
	public GenesysAgentListener() { }
	
	public GenesysAgentListener(final FlContext context) {  
		this.context = context;
	}
	
	public void handleAgentEvent(AgentEvent event) { }
	
	public void placeChanged(Place arg0) { }
	public void dnAdded(String arg0) { }
	public void dnRemoved(String arg0) { }
	public void handlePlaceEvent(PlaceEvent arg0) { }
	public void idModified(String arg0) { }
	public void deleted() { }
	
	/**
	 * Receive DN Event
	 */
	public void handleDnEvent(final DnEvent dnEvent) {
		
		logger.debug("\ufffdv\ufffdnements DN");
		logger.debug("statut \ufffdv\ufffdnement : " + dnEvent.getStatus());
		
		dnEvent.getDn();
		
	}
	public void contactChanged(InteractionEvent arg0) { }
	
	/**
	 * Interactions that are not InteractionVoice are ignored entirely, including the IDLE handling
	 * at the end.
	 */
	public void handleInteractionEvent(final InteractionEvent evt) {
		
		logger.debug("\ufffdv\ufffdnements interactions");
				
		Interaction ixn = evt.getInteraction(); 
		
		if (ixn instanceof InteractionVoice) { 
			InteractionVoice.CallType callType = ((InteractionVoice) ixn).getCallType(); 
			
			// Outbound and consult calls are only logged and never reach the CTI provider.
			if (InteractionVoice.CallType.OUTBOUND.equals(callType)) {
				logger.debug("APPEL SORTANT"); 
			}
			else if (InteractionVoice.CallType.INBOUND.equals(callType)) {
				logger.warn("APPEL ENTRANT");
				
				Interaction.Status ixnStatus = ((InteractionVoice) ixn).getStatus();
				
				logger.debug("statut interaction : " + ixnStatus);
				
				// Only the RINGING status leads to a notification; other inbound statuses are just
				// logged.
				if (Interaction.Status.RINGING.equals(((InteractionVoice) ixn).getStatus())) {
					
					Place p = ((InteractionVoice) ixn).getDn().getPlace();
					logger.warn("place appel\ufffde : " + p.getId());
					
					CTIServiceClient cti = null;
					
					try { 
						// Lookup, casts and the call to setAgentCalled all sit in one try, so a
						// missing "CTI" client, a provider of another type or a null context ends
						// up as a logged warning, and the event thread never sees the exception.
						cti = (CTIServiceClient) context.getServiceManager().getServiceClient("CTI");
						// The actor is resolved from the place of the ringing DN and then receives
						// a two-element array: the caller's ANI first, then the DN's callable
						// number.
						String acteur = ((CTIProviderGenesys)cti.getImplementation()).getActorIDByPlace(p);
						logger.warn("acteur correspondant \ufffd la place : " + acteur);
						logger.warn("N\ufffd appellant : " + ((InteractionVoice) ixn).getANI());
						logger.warn("num\ufffdro appel\ufffd : " + ((InteractionVoice) ixn).getDNIS());
						((CTIProviderGenesys) cti.getImplementation()).setAgentCalled(acteur, new String[] { ((InteractionVoice) ixn).getANI(), ((InteractionVoice) ixn).getDn().getCallableNumber() });
					}
					catch (Exception ex) {
						logger.warn("Error in CTI Service :\n"+ex.getMessage());
					} 
				}
			}
			else if (InteractionVoice.CallType.CONSULT.equals(callType)) { 
				logger.warn("TRANSFERT D'APPEL");
			}
			else if (InteractionVoice.CallType.INTERNAL.equals(callType) || InteractionVoice.CallType.UNKNOWN.equals(callType)) { 
				logger.warn("APPEL INTERNE ou INCONNU");
				if (Interaction.Status.RINGING.equals(((InteractionVoice) ixn).getStatus())) {
					
					Place p = ((InteractionVoice) ixn).getDn().getPlace();
					logger.warn("place appel\ufffde : " + p.getId());
					
					CTIServiceClient cti = null;
					
					try {
						cti = (CTIServiceClient) context.getServiceManager().getServiceClient("CTI");
						String acteur = ((CTIProviderGenesys)cti.getImplementation()).getActorIDByPlace(p);
						logger.warn("acteur correspondant \ufffd la place : " + acteur);
						logger.warn("N\ufffd appellant : " + ((InteractionVoice) ixn).getANI());
						logger.warn("num\ufffdro appel\ufffd : " + ((InteractionVoice) ixn).getDNIS());
						
						// Fall back to the place id when no calling number is known
						String callingPhoneNumber = ((InteractionVoice)ixn).getANI();
						// For example, an internal call with no ANI on place "P1" sends {"P1",
						// callable number} instead of a null first entry.
						if (callingPhoneNumber == null) {
							callingPhoneNumber = p.getId();
						}
						
						((CTIProviderGenesys) cti.getImplementation()).setAgentCalled(acteur, new String[] { callingPhoneNumber, ((InteractionVoice) ixn).getDn().getCallableNumber() });
					}
					catch (Exception ex) { 
						logger.warn("Error in CTI Service :\n"+ex.getMessage());
					} 			
				}
			}
			
			logger.debug("statut evenement : " + evt.getStatus());
			logger.debug("essai interaction : "+evt.getStatus().toInt());
			
			// This check runs after the call-type branch for every voice interaction, and it reads
			// the interaction's own status rather than the event's.
			if (Interaction.Status.IDLE.equals(ixn.getStatus())) {
						
				String incomingPhoneNumber = ((InteractionVoice) ixn).getANI(); 
				String internalPhoneNumber = ((InteractionVoice) ixn).getDNIS();
														
				logger.debug("statut evt idle");
				logger.debug("n\ufffd appellant : " + incomingPhoneNumber);
				logger.debug("n\ufffd appel\ufffd : " + internalPhoneNumber);
				logger.debug("evt id : " + ((InteractionVoice) ixn).getId());
				
				// A failed markDone is only logged at debug level, so the interaction is left as
				// it was and handling carries on.
				try {
					((InteractionVoice) ixn).markDone();
				} catch (RequestFailedException rfe) {
					logger.debug(rfe.getLocalizedMessage());
				}		
				
			}				
		}
	}	
}
