/*
 * Partition type that grants every read check and sets no SQL filter, since getSqlConditions
 * returns null; only edit rights depend on the activated flag.
 */
package com.miriro.frontline.partition;

import com.miriro.frontline.FlContext;

import java.util.Vector;

public class AllRightPartition extends Partition {

	/**
	 * Defaults to true; when false, hasEditPartitionRight refuses edits, while reads stay open.
	 */
	boolean activated = true;

	public AllRightPartition(){
		super("NOPARTITIONING");
	}

	public AllRightPartition(boolean activated){
		super("NOPARTITIONING");
		this.activated = activated;

	}

	@Override
	public String[][] getSqlConditions(String rad, FlContext context,  String idActorPartition) {
		return null;
	}

	@Override
	public boolean hasRightPartitioning(Vector<String> objPartitions, FlContext flContext, String idActPartition) {
		return true;
	}

	@Override
	public boolean hasEditPartitionRight(Vector partitionIDs, FlContext context, String actorPartID) {
		if (!this.activated) {
			return false;
		}
		return true;
	}
}
