package com.miriro.frontline.services.cti.impl.algoria;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides access to Algoria inbound call queues by actor id
 * 
 */
public class AlgoriaInboundCallQueues {

	/**
	 * Vector of hashtables.
	 * Each hashtable associates an algoria inbound call queue
	 * with a given key (actor id, ...)
	 */
	private Vector algoriaInboundCallQueueHashtablesVector = null;

	/**
	 * Hashtable for algoria inbound call queues organized by actor id
	 */
	public static final int vectorEntryByActorID = 0;

	/**
	 * Only one table is created, at index vectorEntryByActorID, keyed by actor id.
	 */
	public AlgoriaInboundCallQueues() {

		algoriaInboundCallQueueHashtablesVector = new Vector();
		Hashtable algoriaInboundCallQueueHashmapByActor = new Hashtable();
		algoriaInboundCallQueueHashtablesVector.add(algoriaInboundCallQueueHashmapByActor);
	}

	public void addAlgoriaInboundCallQueue(AlgoriaInboundCallQueue algoriaInboundCallQueue) {
		
		Hashtable algoriaInboundCallQueueHashmapByActor = (Hashtable)algoriaInboundCallQueueHashtablesVector.get(vectorEntryByActorID);
		// The queue's actor id must be non-null. A second queue for the same actor replaces the
		// first.
		algoriaInboundCallQueueHashmapByActor.put(algoriaInboundCallQueue.getActorID(), algoriaInboundCallQueue);
		
	}
	
	public AlgoriaInboundCallQueue getAlgoriaInboundCallQueueByActorID(String actorID) {
		
		Hashtable algoriaInboundCallQueueHashmapByActor = (Hashtable)algoriaInboundCallQueueHashtablesVector.get(vectorEntryByActorID);
		// Returns null when no queue is registered for this actor.
		return (AlgoriaInboundCallQueue)algoriaInboundCallQueueHashmapByActor.get(actorID);
	}
	
	public void removeAlgoriaInboundCallQueueByActorID(String actorID) {
		
		Hashtable algoriaInboundCallQueueHashmapByActor = (Hashtable)algoriaInboundCallQueueHashtablesVector.get(vectorEntryByActorID);
		algoriaInboundCallQueueHashmapByActor.remove(actorID);
	}
	
}
