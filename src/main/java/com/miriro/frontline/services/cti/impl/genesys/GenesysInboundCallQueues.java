package com.miriro.frontline.services.cti.impl.genesys;

import java.util.HashMap;
import java.util.Vector;

/**
 * Holds one map from actor id to GenesysInboundCallQueue, stored at index vectorEntryByActor of
 * the vector.
 */
public class GenesysInboundCallQueues {
	private Vector genesysInboundCallQueueHashmapsVector = null;
	public static final int vectorEntryByActor = 0;
	
	/**
	 * Constructor
	 * Create 1 Hashmap using actorID
	 */
	public GenesysInboundCallQueues()
	{
		this.genesysInboundCallQueueHashmapsVector = new Vector();
		HashMap genesysInboundCallQueueHashmapByActor = new HashMap();
		this.genesysInboundCallQueueHashmapsVector.add(genesysInboundCallQueueHashmapByActor);
	}
	
	/**
	 * Add a GenesysInboundCallQueue, keyed by its actorID
	 * @param genesysInboundCallQueue
	 */
	public void addGenesysInboundCallQueue(GenesysInboundCallQueue genesysInboundCallQueue)
	{
		HashMap genesysInboundCallQueueHashmapByActor = (HashMap)this.genesysInboundCallQueueHashmapsVector.get(vectorEntryByActor);
		// Adding a queue whose actorID is already present replaces the earlier queue.
		genesysInboundCallQueueHashmapByActor.put(genesysInboundCallQueue.getActorID(), genesysInboundCallQueue);
	}
	
	/**
	 * Get a GenesysInboundCallQueue associated to an actorID
	 * @param actorID
	 */
	public GenesysInboundCallQueue getGenesysInboundCallQueueByActorID(String actorID)
	{
		HashMap genesysInboundCallQueueHashmapByActor = (HashMap)this.genesysInboundCallQueueHashmapsVector.get(vectorEntryByActor);	
		// Returns null when no queue was added for this actorID.
		return (GenesysInboundCallQueue) genesysInboundCallQueueHashmapByActor.get(actorID);
	}
	
	/**
	 * Remove a GenesysInboundCallQueue associated to an actorID
	 * @param actorID
	 */
	public void removeGenesysInboundCallQueueByActorID(String actorID)
	{
		HashMap genesysInboundCallQueueHashmapByActor = (HashMap)this.genesysInboundCallQueueHashmapsVector.get(vectorEntryByActor);	
		// Removing an actorID that was never added leaves the map unchanged.
		genesysInboundCallQueueHashmapByActor.remove(actorID);
	}
}
