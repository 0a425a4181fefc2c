/*
 * Keeps GenesysObjectsMapping entries indexed four ways, by actor ID and by the ids of the
 * mapping's agent, place and DN, so an actor ID can be found from any of those three objects. Each
 * index is a HashMap stored in a Vector at the position named by one of the vectorEntry constants.
 * Adding writes the mapping into all four maps, and removal looks the mapping up by actor ID and
 * deletes its keys from each map. The maps stay consistent only while changes go through these two
 * methods.
 */
package com.miriro.frontline.services.cti.impl.genesys;

import com.genesyslab.ail.Agent;
import com.genesyslab.ail.Dn;
import com.genesyslab.ail.Place;

import java.util.HashMap;
import java.util.Vector;

public class GenesysObjectsCollection {
	
	/**
	 * Positions 0 to 3 hold the actor, agent, place and DN maps; the constructor fills them in
	 * that order to match the constants below.
	 */
	private Vector genesysObjectsHashmapsVector = null;
	public static final int vectorEntryByActor = 0;
	public static final int vectorEntryByAgent = 1;
	public static final int vectorEntryByPlace = 2;
	public static final int vectorEntryByDn = 3;
	
	/**
	 * Constructor
	 * Create 4 Hashmap : One using actorID, one using agent id, one using place id, and one using Dn id
	 */
	public GenesysObjectsCollection()
	{
		this.genesysObjectsHashmapsVector = new Vector();
		this.genesysObjectsHashmapsVector.add(new HashMap());
		this.genesysObjectsHashmapsVector.add(new HashMap());
		this.genesysObjectsHashmapsVector.add(new HashMap());
		this.genesysObjectsHashmapsVector.add(new HashMap());
	}
	
	/**
	 * Add a genesysObject to each of the 4 Hashmap
	 * @param genesysObject
	 */
	public void addGenesysObjects(GenesysObjectsMapping genesysObject)
	{
		HashMap genesysObjectsHashmapByActor = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByActor);	
		// A repeated actor ID replaces the earlier mapping in this map only, while its entries in
		// the other three maps remain.
		genesysObjectsHashmapByActor.put(genesysObject.getActorID(), genesysObject);

		HashMap genesysObjectsHashmapByAgent = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByAgent);
		Agent anAgent = genesysObject.getAgent();
		if(anAgent == null){
			// HashMap accepts a null key, so a mapping without an agent is still indexed; two
			// agentless actors A then B leave only B under null.
			genesysObjectsHashmapByAgent.put(null, genesysObject);
		}
		else{
			genesysObjectsHashmapByAgent.put(anAgent.getId(), genesysObject);
		}
		
		HashMap genesysObjectsHashmapByPlace = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByPlace);
		Place aPlace = genesysObject.getPlace();
		if(aPlace == null){
			genesysObjectsHashmapByPlace.put(null, genesysObject);
		}
		else{
			genesysObjectsHashmapByPlace.put(aPlace.getId(), genesysObject);
		}
		
		HashMap genesysObjectsHashmapByDn = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByDn);
		Dn aDn = genesysObject.getDn();
		if(aDn == null){
			genesysObjectsHashmapByDn.put(null, genesysObject);
		}
		else{
			genesysObjectsHashmapByDn.put(aDn.getId(), genesysObject);
		}
		
	}
	
	/**
	 * Get the genesysObject associated to an actorID
	 * @param actorID
	 */
	public GenesysObjectsMapping getGenesysObjectsByActorID(String actorID)
	{
		HashMap genesysObjectsHashmapByActor = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByActor);	
		return (GenesysObjectsMapping) genesysObjectsHashmapByActor.get(actorID);
	}
	
	/**
	 * Get the actorID associated to a genesys Agent
	 * @param agent
	 */
	public String getActorIDByAgent(Agent agent)
	{
		HashMap genesysObjectsHashmapByAgent = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByAgent);	
		// The agent's id must already be indexed, because the looked-up mapping is dereferenced
		// without a null check.
		return ((GenesysObjectsMapping) genesysObjectsHashmapByAgent.get(agent.getId())).getActorID();
	}
	
	/**
	 * Get the actorID associated to a genesys Place
	 * @param place
	 */
	public String getActorIDByPlace(Place place)
	{
		HashMap genesysObjectsHashmapByPlace = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByPlace);	
		// Same rule as the agent lookup: the place id must be present in the place map.
		return ((GenesysObjectsMapping) genesysObjectsHashmapByPlace.get(place.getId())).getActorID();
	}
	
	/**
	 * Get the actorID associated to a genesys Dn
	 * @param genesysDn
	 */
	public String getActorIDByDn(Dn genesysDn)
	{
		HashMap genesysObjectsHashmapByDn = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByDn);	
		// Same rule again: the DN id must be present in the DN map.
		return ((GenesysObjectsMapping) genesysObjectsHashmapByDn.get(genesysDn.getId())).getActorID();
	}
	
	/**
	 * remove a GenesysObjects from the Map
	 * @param actorID
	 */
	public void removeGenesysObjectsByActor(String actorID)
	{
		HashMap genesysObjectsHashmapByActor = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByActor);	
		// The actor ID must be present, and the stored mapping supplies the agent, place and DN
		// whose ids are removed below.
		GenesysObjectsMapping objects = (GenesysObjectsMapping) genesysObjectsHashmapByActor.get(actorID);

		HashMap genesysObjectsHashmapByAgent = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByAgent);
		// Keys come from the mapping's current getters, so changing its agent, place or DN after
		// adding leaves the old keys in the maps.
		Agent anAgent = objects.getAgent();
		if(anAgent == null){
			// Removes whichever mapping sits under the null key, which may be another actor's.
			genesysObjectsHashmapByAgent.remove(null);
		}
		else{
			genesysObjectsHashmapByAgent.remove(anAgent.getId());
		}
		
		HashMap genesysObjectsHashmapByPlace = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByPlace);
		Place aPlace = objects.getPlace();
		if(aPlace == null){
			genesysObjectsHashmapByPlace.remove(null);
		}
		else{
			genesysObjectsHashmapByPlace.remove(aPlace.getId());
		}
		
		HashMap genesysObjectsHashmapByDn = (HashMap)this.genesysObjectsHashmapsVector.get(vectorEntryByDn);
		Dn aDn = objects.getDn();
		if(aDn == null){
			genesysObjectsHashmapByDn.remove(null);
		}
		else{
			genesysObjectsHashmapByDn.remove(aDn.getId());
		}
		
		genesysObjectsHashmapByActor.remove(actorID);
	}
	
}
