/*
 * Helpers and lifecycle hooks for solicitation beans. toString shows the subject, and
 * getStatusClosedID resolves the ID of the "CLOSED" status code through the data dictionary.
 * setPartitionForCreation fills the partition field before the first save: it tries the
 * enterprise's partition, falls back to the person's, and then applies the session actor's
 * partition for solicitations tied to a silhouette. preSave is empty, and postSave only reads
 * notification and actor fields, changing neither the bean nor anything else.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.helper.custom.SolicitationHelper;
import com.miriro.frontline.partition.Partition;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SolicitationBeanExtension {
	
	private static final Log logger = LogFactory.getLog(SolicitationBeanExtension.class);
	
	
	public static String toString(FlContext context,Object bean){
		SolicitationBean sol = (SolicitationBean) bean;		
		try{
			return sol.getSolSubject();			
		}catch(FieldNotInitializedException fnie){
			return "";
		}
			
	}
	
	/**
	 * Any exception from the dictionary lookup goes to the caller. The empty-string starting value
	 * is always replaced by the lookup result.
	 */
	public static String getStatusClosedID(FlContext context) throws Exception {
		
		DataDictionary dico = context.getDataDictionary();
		String statusClosedID = "";
		
		statusClosedID = dico.getRefIdByCode("SolStsID", "CLOSED");
		
		return statusClosedID;
		
	}
	
	public static void preSave(FlContext context,Object bean) throws FrontlineException {
	
	}
	
	
	public static void postSave(FlContext context,Object bean) throws FrontlineException {
		SolicitationBean solicitation = (SolicitationBean) bean;
		SolicitationHelper helper = new SolicitationHelper(solicitation);

		@SuppressWarnings("unused") String solNtfID="";
		try {
			solNtfID = solicitation.getSolNtfID();

		}
		catch (FieldNotInitializedException fnie) {
			// nothing to do
		}

		try {
			String solActID = solicitation.getSolActID();
			String solModID = solicitation.getSolModID();
			boolean solNotifyActor = solicitation.isSolNotifyActor();

			if(solNotifyActor){
				if(solActID.equals(solModID)){

				}
				else{
					
				}
			}
		}
		catch (FieldNotInitializedException fnie) {
		}
	}
	/**
	 * Initialise la partition de la Solicitiation,
	 * doit être appeler avant le save pour ne pas créer une nouvelle version.
	 * 
	 * @param bean
	 */
	public static void setPartitionForCreation(SolicitationBean bean){

		Vector partitionIDs;

		// The enterprise is found through the SolEntID custom property. If a field read in this
		// block is not initialized, the person's partition is used instead. Any other
		// FrontlineException leaves the partition unchanged and the person is not tried.
		try{
			// Set partition equal to the enterprise one
			partitionIDs = (Vector) EnterpriseBean.lookup(bean.getSession(), "EntPartitionID", (String) bean.getCustomProperty("SolEntID"));
			bean.setProperty(bean.getPartitionField(), partitionIDs);
		}catch(FieldNotInitializedException e){
			// Set partition equal to the person one
			try{
				partitionIDs = (Vector) PersonBean.lookup(bean.getSession(), "PerPartitionID", bean.getSolPerID());
				bean.setProperty(bean.getPartitionField(), partitionIDs);
			} catch (FieldNotInitializedException e1) {
			} catch (FrontlineException e1) {
			}
		} catch (FrontlineException e) {
		}
		
		// Runs whatever happened in the step above. A SolSilID that is null or not initialized
		// skips it.
		try {
			// A solicitation tied to a silhouette takes the partition of the session actor
			if (bean.getSolSilID() != null) {
				Partition.setPartitionFromSessionActor(bean);
			} 
		} catch (FieldNotInitializedException e) {
		}
	}
	
}
