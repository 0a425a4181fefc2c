/*
 * Builds the filter and read check for actors in a diffusion partition. getSqlConditions returns
 * two condition rows on the object's partition field. The first lists every restriction partition
 * ID from the context's PartitionManager plus the actor's own. The second matches a null field.
 * hasRightPartitioning grants read when the object shares any restriction partition or holds the
 * actor's own, and edit rights are always granted.
 */
package com.miriro.frontline.partition;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlinePartitioningException;
import com.miriro.frontline.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Partition Type for DIFFUSION
 */
public class DiffPartition extends Partition {

	private static final Log logger = LogFactory.getLog(DiffPartition.class);

	public DiffPartition(){
		super("DIFFUSION");

	}

	public String[][] getSqlConditions(String rad, FlContext context,  String idActorPartition) throws FrontlinePartitioningException {
		/* cas ou pas d'objet partition */
		try {
			// A null return means no filter at all; it comes back when the data dictionary has no
			// field named rad + "PartitionID" or when the lookup throws.
			if (context.getDataDictionary().getFieldByName(this.getObjectPartitionField(rad)) == null) return null;
		} catch (FrontlineException e) {
			return null;
		}
		List<String> listeRes = PartitionManager.getInstance(context).getResListe();
		String[][] query =new String[2][];

		StringBuilder result = new StringBuilder() ;
		int i=0;
		// Joins the SQL-formatted IDs with commas; i counts them so the separator before the
		// actor's ID is written only after a non-empty list, e.g. restriction IDs A, B and actor C
		// give A,B,C.
		for ( String strings : listeRes) {
			if ( i != 0 ) {
				result.append(",");
			}
			result.append(Utils.formatToSQL(context,strings));
			i++;
		}
		if ( i != 0 ) {
			result.append(",");
		}

		result.append(Utils.formatToSQL(context,idActorPartition));

		List<String> diff = new ArrayList<String>();
    	diff.addAll(PartitionManager.getInstance(context).getDiffListe());
    	diff.remove(idActorPartition);

		query[0] = new String[1] ;
		query[0][0] = this.getObjectPartitionField(rad) + " containsMoreThan(1)in (" + result.toString() + ")";
		query[1] = new String[1] ;
		query[1][0] = this.getObjectPartitionField(rad) + " = null";
		return query;
	}

	@Override
	public boolean hasRightPartitioning(Vector<String> objPartitions, FlContext flContext, String idActorPartition) throws FrontlinePartitioningException {
        // Matching any restriction partition is enough, whatever the actor's own partition is.
        if (ListUtils.intersection(objPartitions,PartitionManager.getInstance(flContext).getResListe()).size() > 0) {
                    return true;
        } else if (objPartitions.contains(idActorPartition)) {
                    return true;
        } else {
                    return false;
        }
	}

	@Override
	public boolean hasEditPartitionRight(Vector partitionIDs, FlContext context, String actorPartID) {
		return true;
	}
}
