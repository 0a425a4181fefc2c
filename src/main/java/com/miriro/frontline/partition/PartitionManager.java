/*
 * Caches one instance per FlContext holding the partition IDs loaded from PartitionBean records,
 * split by mode into diffusion and restriction lists. It maps an actor to the Partition type that
 * governs it. getInstance builds the instance lazily on first use, reading the
 * Partitioning.Activate parameter and the records once. reloadInstance drops the instance, so the
 * next getInstance reloads from scratch. getPartition is the usual entry point, and the partition
 * classes call back into getInstance to read the lists.
 */
package com.miriro.frontline.partition;

import com.miriro.frontline.AccessControlManager;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlinePartitioningException;
import com.miriro.frontline.PartitionBean;
import com.miriro.frontline.SyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PartitionManager {
	/**
	 * Keys are one DiffPartition and one ResPartition; the values are the same list objects held
	 * in diffListe and resListe.
	 */
	private Map<Partition,List<String>> partitions = new HashMap<Partition,List<String>>();
	private static Map<FlContext,PartitionManager> instances = new HashMap<FlContext,PartitionManager>();
	private static final Log logger = LogFactory.getLog(PartitionManager.class);
	private boolean activated = true;
	private List<String> diffListe;
	private List<String> resListe;

	private PartitionManager(FlContext flContext) throws  FrontlinePartitioningException {
		try {
			// Only the exact string "false" turns partitioning off; any other value, including
			// null, keeps it on.
			if ( "false".equals(flContext.getContextParameter("Partitioning.Activate"))) {
				activated = false ;
			}
		} catch (FrontlineException e) {
			logger.warn("Error occuring during getting Partitioning option");
			throw new FrontlinePartitioningException("Error occuring during getting Partitioning option");
		}

		try {
			Vector<PartitionBean> partitionsList = PartitionBean.list(flContext);
			List<String> diffPartitions= new ArrayList<String>();
			List<String> resPartitions= new ArrayList<String>();
			// Records whose mode matches neither the DIFFUSION nor the RESTRICTION reference ID go
			// into neither list.
			for ( PartitionBean partitionBean : partitionsList) {
				  // si partition diffusive
                  if ( partitionBean.getPrtMode().equals(flContext.getDataDictionary().getRefIdByCode(
                              "PrtMode", "DIFFUSION"))) {
                	  diffPartitions.add(partitionBean.getID());
                  }
                  if ( partitionBean.getPrtMode().equals(flContext.getDataDictionary().getRefIdByCode(
                              "PrtMode", "RESTRICTION"))) {
                	  resPartitions.add(partitionBean.getID());
                  }
			}
			this.partitions.put(new DiffPartition(),diffPartitions);
			diffListe = diffPartitions;
			this.partitions.put(new ResPartition(),resPartitions);
			resListe = resPartitions;
			logger.info("Restritive Partition : " + resListe);
			logger.info("Diffusive Partition : " + diffListe);
		} catch (SyntaxException e) {
			logger.warn("Error occuring during getting Partition data");
			throw new FrontlinePartitioningException("Error occuring during getting Partition data");
		} catch (FrontlineException e) {
			logger.warn("Error occuring during getting Partition data");
			throw new FrontlinePartitioningException("Error occuring during getting Partition data");
		}

	}

	public static PartitionManager getInstance(FlContext flContext)  throws FrontlinePartitioningException {
		// A failed build throws before the put, so nothing is cached and the next call tries to
		// build again.
		if ( null == instances.get(flContext) ) {
			instances.put(flContext, new PartitionManager(flContext));
		}
		return instances.get(flContext);
	}


	public List<String> getDiffListe() {
		return diffListe;
	}

	public List<String> getResListe() {
		return resListe;
	}

	/**
	 * Any FrontlineException from the role check counts as not having the role, so the actor falls
	 * back to normal partitioning.
	 */
	public boolean IsActorNoPartitionning(ActorBean actor){
		try {
			if ( !actor.hasRole(AccessControlManager.NoPartitioningRole) ) {
				return false;
			} else {
				return true;
			}
    	} catch (FrontlineException e) {
    		return false;
    	}
	}

	public Partition getPartition(ActorBean actor) throws FrontlineException  {
		// The no-partitioning role or a disabled manager overrides any partition membership;
		// passing activated lets the AllRightPartition refuse edits when partitioning is off.
		if ( IsActorNoPartitionning(actor) || ! activated  ) {
			logger.info("actor : " + actor + " partition type : AllRightPartition");
			return new AllRightPartition(activated);
		}
		try {
			// Returns the shared cached key itself, not a copy; if an ID sat in both lists,
			// HashMap iteration order would decide which type wins.
			for (Partition item : this.partitions.keySet()) {
				if (this.partitions.get(item).contains(actor.getActPartitionID())) {
					logger.info("actor : " + actor + " partition type : " + item.toString());
					return item;
				}
			}
			/* Actor sans partition */
			return new EmptyPartition();

		} catch (FieldNotInitializedException e) {
			/* Actor sans partition */
			logger.info("actor : " + actor + " partition type : EmptyPartition");
			return new EmptyPartition();
		}


	}

	public boolean isPartitionningActivated() {
		return this.activated;
	}

	public static void reloadInstance(FlContext flContext) {
		instances.remove(flContext);
	}

}
