/*
 * Abstract base for partition types, each identified by a type string that equals and toString
 * use. Subclasses supply SQL condition rows, a read check against an object's partition IDs and an
 * edit check. A shared helper derives the partition column from a prefix. A static helper copies
 * the session actor's partition onto a bean.
 */
package com.miriro.frontline.partition;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlinePartitioningException;
import com.miriro.frontline.helper.custom.ActorHelper;

import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Partition {

	String type;
	private static final Log logger = LogFactory.getLog(Partition.class);

    public Partition(String type)  {
		this.type = type;
	}

    public abstract String[][] getSqlConditions(String rad, FlContext context,  String idActorPartition)  throws FrontlinePartitioningException ;

    /**
     * set actPartitionID session actor to the BasicBean partition Field
     * @param bean basicBean whose partition Field is set
     */
    public static void setPartitionFromSessionActor(BasicBean bean) {
    	HttpSession session = bean.getSession();
    	if (session != null ) {
    		ActorBean actor = ActorHelper.getSessionActor(session);
        	// The vector stays empty when there is no actor or its partition ID is unset, so the
        	// bean then gets an empty partition list rather than keeping its old value.
        	Vector partitionIDs = new Vector() ;
        	try {
        		if ( actor != null ) {
        			partitionIDs.add(actor.getActPartitionID());
        		}
        	} catch ( FieldNotInitializedException e) {
        		logger.info("object " + bean.getSqlTableName() + " has no Partition Field");
			}
    		if ( actor == null ) {
    			logger.info("No actor in session");
			}
    		try {
				bean.setProperty(bean.getPartitionField() , partitionIDs );
			} catch (FieldNotInitializedException e) {
        		logger.info("object " + bean.getSqlTableName() + " has no Partition Field");
			} catch (FrontlineException e) {
        		logger.info("object " + bean.getSqlTableName() + " has no Partition Field");
			}


        }
    }

    public abstract boolean hasRightPartitioning(Vector<String> objPartitions,FlContext flContext, String idActPartition) throws FrontlinePartitioningException ;

    /**
     * Two partitions are equal when their type strings match, so any two DiffPartition instances
     * are equal; a non-Partition argument throws ClassCastException.
     */
    public boolean equals(Object obj) {
    	return type.equals(((Partition) obj).type);
	};

	/**
	 * For example, rad "doc" gives the column name "docPartitionID".
	 */
	protected String getObjectPartitionField(String rad) {
		return rad+"PartitionID";
	}

	public String toString() {
		return type;
	}

	public abstract boolean hasEditPartitionRight(Vector partitionIDs, FlContext context, String actorPartID);



}
