package com.miriro.frontline.helper.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AccessDeniedPartitioningException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlinePartitioningException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ActorBaseHelper;
import com.miriro.frontline.partition.PartitionManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Customization Helper for ActorBean.
 *
 */
public class ActorHelper extends ActorBaseHelper {


    /**
     * Constructor.
     * @param bean The bean to adapt.
     */
    public ActorHelper(ActorBean bean) {
        super(bean);
    }

    /**
     * Get the Decision Password.
     * @param context The context.
     * @param actorID The Decision Login ActorID.
     * @return Always an empty string.
     */
    public static String getDecisionPassword(FlContext context, String actorID) {
        // Always returns an empty string, whatever the actor ID.
        return "";
    }

    /**
     * Get the Decision login.
     * @param context The context.
     * @param actorID The ActorID.
     * @return The Decision Login or empty string.
     */
    public static String getDecisionLogin(FlContext context, String actorID) {
        String decLogin = "";
        try {

            // Any lookup failure, including an unknown actor, yields the empty string. A null
            // returned by lookup is passed through as null.
            decLogin = (String) ActorBean.lookup(context,"ActLogin", actorID);
        } catch (Exception e1) {
        }
        return decLogin;
    }

    /**
     * Return the full actor's name:
     *  Civility, First Name, Family Name
     */
    public static String getActorFullNameFromID(FlContext context, String actID) throws FrontlineException, AccessDeniedException {

        String result = "";

        // searching for the Actor informations
        Vector actor =
            ActorBean.listSummary(
                context,
                new String[] { "ActCivID:Val", "ActName", "ActFstName" },
                new String[][] { {"ActID = " + Utils.formatToSQL(context, actID)} });

        // checking if the Actor is found
        if (actor.size() > 0) {
            // Only the first matching row is used. No match returns "".
            Hashtable act = (Hashtable)actor.get(0);

            //adding the informations to build the name
            if (!Utils.isEmpty((String) act.get("ActCivID:Val"))) result += act.get("ActCivID:Val");
            if (!Utils.isEmpty((String) act.get("ActFstName"))) result += (result.equals("") ? act.get("ActFstName") : " " + act.get("ActFstName"));
            if (!Utils.isEmpty((String) act.get("ActName"))) result += (result.equals("") ? act.get("ActName") :  " " + act.get("ActName"));
        }

        return result;

    }

    /**
     * Checks if the <code>bean</code> has the correct right partitioning.
     * 
     * @param basicBean the <code>BasicBean</code> containing the object Id via the getter
     *        <code>getPartitionField</code>
     * 
     * @return true if the <code>bean</code> has the correct right partitioning, else false.
     * 
     * @throws AccessDeniedPartitioningException
     */
    public boolean hasRightPartitioning(BasicBean basicBean) 
        throws AccessDeniedPartitioningException, FrontlinePartitioningException {
        Vector objPartIDs = null;
        // If the partition field or its value cannot be read, access is granted.
        try {
            String objPartitionField = basicBean.getPartitionField();
            objPartIDs = (Vector) basicBean.getProperty(objPartitionField);
        } catch (FrontlineException e) {
            // no partition information: access granted
            return true;
        } 
        return hasRightPartitioning(objPartIDs);
    }

    /**
     * Checks if the <code>partitionIDs</code> has the correct right partitioning.
     * 
     * @param partitionIDs the list of partition Ids to be checked against the current actor.
     * 
     * @return True if the <code>partitionIDs</code> has the correct right partitioning, else false.
     * @throws AccessDeniedPartitioningException
     */
    public boolean hasRightPartitioning(Vector partitionIDs) 
        throws AccessDeniedPartitioningException, FrontlinePartitioningException {
        String actorPartID;
        try {
            // An actor without a partition ID is checked with null.
            actorPartID = bean.getActPartitionID();
        } catch (FieldNotInitializedException e) {
            actorPartID = null;
        }
        try {
            // The check is delegated to the partition of this actor's bean. Any FrontlineException
            // is rethrown as FrontlinePartitioningException, with the cause kept.
            return PartitionManager
                .getInstance(getContext()).getPartition(bean)
                .hasRightPartitioning(partitionIDs, getContext(), actorPartID);
        } catch (FrontlineException e) {
            throw new FrontlinePartitioningException("Error Occuring during Partitionning", e);
        }

    }
    
    
    /**
     * Checks if the <code>bean</code> has edit partition rights.
     * 
     * @param basicBean the <code>BasicBean</code> containing the object Id via the getter
     *        <code>getPartitionField</code>
     * 
     * @return true if the <code>bean</code> has edit partition right, else false.
     * 
     * @throws AccessDeniedPartitioningException
     */
    public boolean hasEditPartitionRight(BasicBean basicBean)
            throws AccessDeniedPartitioningException, FrontlinePartitioningException
    {
            Vector objPartIDs = null;
            // Unlike hasRightPartitioning(BasicBean), missing partition information refuses
            // edition here.
            try {
                    String objPartitionField = basicBean.getPartitionField();
                    objPartIDs = (Vector) basicBean.getProperty(objPartitionField);
            } catch (FrontlineException e) {
                    // no partition information: edition refused
                    return false;
            }
            
            return hasEditPartitionRight(objPartIDs);
    }
    
    
    /**
     * Checks if the <code>partitionIDs</code> has edit partitionning for the current actor.
     * 
     * @param partitionIDs the list of partition Ids to be checked against the current actor.
     * 
     * @return True if the <code>partitionIDs</code> has edit partitioning for the current actor with his rights, else false.
     * @throws FrontlinePartitioningException
     */
    public boolean hasEditPartitionRight(Vector partitionIDs)
            throws FrontlinePartitioningException
    {
            String actorPartID;
            try {
                    // An actor without a partition ID is checked with null.
                    actorPartID = bean.getActPartitionID();
            } catch (FieldNotInitializedException e) {
                    actorPartID = null;
            }
            try {
                    // A FrontlineException from the partition lookup or check is rethrown as
                    // FrontlinePartitioningException, with the cause kept.
                    return PartitionManager
                            .getInstance(getContext()).getPartition(bean)
                            .hasEditPartitionRight(partitionIDs, getContext(), actorPartID);
            } catch (FrontlineException e) {
                    throw new FrontlinePartitioningException("Error Occuring during Partitionning", e);
            }

    }

}
