/*
 * Partition type for actors whose partition ID is in neither loaded list: they see only objects
 * with no partition and may never edit partitions.
 */
package com.miriro.frontline.partition;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Vector;

/**
 * Partition Type for EMPTY
 */
public class EmptyPartition extends Partition {


	public EmptyPartition(){
		super("EMPTY");
	}

	public String[][] getSqlConditions(String rad, FlContext context,  String idActorPartition) {
		/* cas ou pas d'objet partition */
		try {
			if (context.getDataDictionary().getFieldByName(this.getObjectPartitionField(rad)) == null) return null;
		} catch (FrontlineException e) {
			return null;
		}
		String[][] query =new String[1][1] ;
		query[0][0] = this.getObjectPartitionField(rad) + " = null";
		return query;
	}

	@Override
	public boolean hasRightPartitioning(Vector<String> objPartitions, FlContext flContext, String idActPartition) {

		// Null and empty vectors both count as unpartitioned, so only such objects pass; a single
		// listed ID already denies access.
		if (objPartitions == null || objPartitions.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasEditPartitionRight(Vector partitionIDs, FlContext context, String actorPartID) {
		return false;
	}

}
