/*
 * Partition type for actors in a restriction partition: they read objects carrying their own
 * partition ID, the filter also admits objects with a null partition, and they may never edit
 * partitions.
 */
package com.miriro.frontline.partition;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Partition Type for RESTRICTION
 */
public class ResPartition extends Partition {

	private static final Log logger = LogFactory.getLog(DiffPartition.class);

	public ResPartition(){
		super("RESTRICTION");

	}

	public String[][] getSqlConditions(String rad, FlContext context,  String idActorPartition) {
		/* cas ou pas d'objet partition */
		try {
			if (context.getDataDictionary().getFieldByName(this.getObjectPartitionField(rad)) == null) return null;
		} catch (FrontlineException e) {
			return null;
		}
		String[][] query =new String[2][1] ;
		// Two condition rows; e.g. rad "doc" and actor partition P give docPartitionID contains (P
		// formatted for SQL) and docPartitionID = null.
		query[0][0] = this.getObjectPartitionField(rad) + " contains (" + Utils.formatToSQL(context , idActorPartition) + ")";
		query[1][0] = this.getObjectPartitionField(rad) + " = null";
		return query;
	}

	@Override
	public boolean hasRightPartitioning(Vector<String> objPartitions, FlContext flContext, String idActorPartition) {
		// Only the actor's own ID grants read here; an object with an empty partition vector is
		// refused by this check.
		if (objPartitions.contains(idActorPartition)) {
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
