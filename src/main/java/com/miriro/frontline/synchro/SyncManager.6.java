package com.miriro.frontline.synchro;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.synchro.googleapps.GoogleAppsConstants;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * subclassable manager that has the common methods to all different synchronization systems
 */

public class SyncManager extends FlTaskActionUnit {
	
	
	
	
	/* static logger */
	private final static Log logger = LogFactory.getLog( SyncManager.class );

	//the description of the contact object for this actor
	protected ConfigObject contactDescription = null;
	
	protected static final java.lang.Runtime rt= java.lang.Runtime.getRuntime();
	private boolean showMemory=false;
	
	
	private int nbContacts=0;
	private int nbContactsOut=0;
	private int nbContactsErr=0;
	private int nbCurrentExtSaves=0;

	
	//params
	//seconds
	private int nbSecondsMinForPause;
	private String contactsSummary="";

	/*
	 * does the actual bulk synchronization of contacts
	 *  
	 */
	private void synchronizeContacts(SyncUser user, ExternalSession extSess, Date lastSyncDate) throws FrontlineException {

		// Defaults to true. Only GoogleApps reads the actor option, and it stays true if
		// ActorHelper cannot be built.
		boolean syncMissingContacts = true;
		
		MiriRoCollection miriRoContacts = null;
		//TODO: very ugly!  
		if (this.getExternalContext().getExternalSystemType() == SyncConstants.ExternalSystemType.GoogleApps) {

			try {
				ActorHelper aH = (ActorHelper)ActorHelper.factory( user.getActor() );
				
				HashMap<Enum, String> actSOMap = aH.getActSyncOptions(); 
				String forceContactsOption = actSOMap.get( GoogleAppsConstants.GoogleAppsActorOptions.MissingContactSynchronisation );

				if( StringUtils.isNotEmpty( forceContactsOption ) ) {
					// Only "true" or "vrai", in any case, enable it; any other non-empty value
					// disables it. An empty option falls back to the task-level setting.
					syncMissingContacts = "true".equalsIgnoreCase( forceContactsOption ) ||
										"vrai".equalsIgnoreCase( forceContactsOption );	
				} else {
					syncMissingContacts = this.isForceMissingContactSynchronization();
				}

								
			} catch (FrontlineException e) {

				logger.error( "Could not instantiate ActorHelper", e );
				
			}
			
			this.verbosePrint( "SyncMissingContacts: " + syncMissingContacts );
		}
		
		
		
		try {

			this.verbosePrint("Recuperation collection e-DEAL");
			
			//get the collection of contacts in E-Deal
			//TODO: use per actor date
			miriRoContacts = extSess.getMiriRoContactList();

			SyncItem currSynchron = null; 
			BasicBean miriroContact = null; //basic contact here as we need ext context description
			ExternalItem externContact=null ;

			while (miriRoContacts.hasMoreElements()) {
				
				//permet le suivi des cooperation de tache
				checkReconnect(extSess);
				
				// One try per contact: anything rethrown from the inner loop lands in the catch
				// below, is counted in nbContactsErr, and the loop moves on to the next contact.
				try {
					
					//if show memory, then allow to determine if leak
					if (showMemory){
						writeToOut("Memory state : total - "+rt.totalMemory()+" / free - "+rt.freeMemory()+" / used - "+usedMemory());
					}

					this.verbosePrint("********************************************");
					this.verbosePrint("recuperation contact e-DEAL n°" + nbContacts);
					this.verbosePrint("********************************************");
					// Incremented before reading the element, so the index printed above is
					// 0-based while error messages show the 1-based number.
					nbContacts++;
					//get the first contact in e-deal
					miriroContact = (BasicBean) miriRoContacts.nextElement();
				
					boolean probRecupExt = false;
					boolean forceSyncUpdate = false;
					boolean loop =true;
			
					// Declared per contact so that flags from one contact never carry over to the
					// next.
					boolean creation=false;
					boolean nextContext=false;
					int nbTryException=0;
	
					
					//on boucle tant que l'on a pas sauvegedé l'objet externe et loqué dans la table de correspondance
					while (loop) {
					
						// récupération contact externe associe
						
						this.verbosePrint("Retrieving external item");
						// Cleared on every attempt so a retried pass never reuses the item from a
						// previous try.
						externContact = null;
						try {
							currSynchron = new SyncItem(this, extSess, this.contactDescription);
							currSynchron.setMiriroObject( miriroContact );
							currSynchron.retrieveExtObject();
							
							externContact=  currSynchron.getExtObject();
							
							
						} catch (RetrieveException re){

							// With missing-contact sync off, a contact whose external item is in
							// an invalid state is skipped rather than recreated, so no duplicate
							// is made. Any other retrieval failure sets probRecupExt, which forces
							// the link to be re-logged below.
							if( re.isInvalidState() && syncMissingContacts == false ) {
								this.verbosePrint( "Could not find external contact, and syncMissingContacts is false, so skipping this contact to avoid possible doubles." );
								nextContext=true;
								break;
							} 
							
							probRecupExt=true;
							
						} catch (Exception e) {
							
							writeToErr("Exception received while retrieving external - Contact N° "
									+nbContacts+". Pausing synchronisation for this actor"	);

							nbTryException++;
							if(nbTryException>0) {
								throw e;
							}
							extSess.pauseSynchro(nbSecondsMinForPause);
							//on reiterera la boucle
							continue;
						}
					
					
						this.verbosePrint("Recup upd e-DEAL");
						
						Date contactUpdateMiriRo = null;
						
						if (externContact==null) {
							creation= true;
						}
						
						try {
							contactUpdateMiriRo = miriroContact.getUpd();
							this.verbosePrint("\tMiriro Item ts: " + contactUpdateMiriRo.toString());
						} catch ( FieldNotInitializedException fnie) { }
						
						// recup date derniere modification de l'objet externe
						
						this.verbosePrint("Recup upd externe");
						
						Date contactUpdateExterne = null;
						if (externContact!=null){
							contactUpdateExterne= externContact.getLstModificationDate();
							this.verbosePrint("\tExternal Item ts:: " + contactUpdateExterne.toString());
						}

						this.verbosePrint("LastSyncDate" +lastSyncDate);
						this.verbosePrint("MiriroLastModification: "+ contactUpdateMiriRo);
						this.verbosePrint("ExternalLastModification: "+contactUpdateExterne);
						
						
						// Copy when there is no external item yet, no previous sync date, or
						// either side changed after the last sync; otherwise the contact counts as
						// up to date and is left untouched.
						if (externContact == null || 
							lastSyncDate == null ||
							lastSyncDate.compareTo(contactUpdateExterne) < 0 || 
							lastSyncDate.compareTo(contactUpdateMiriRo) < 0){
							
							this.verbosePrint("Copying e-DEAL --> ext");
							
							//appel du transcodage
							try{
								currSynchron.copyMiriRoToExt();
							} catch (Exception e) {
								
								this.writeToErr("Exception: "+e.toString());
								
								this.writeToErr("Exception received while copying to external - Contact N° "
										+nbContacts+". Pausing synchronisation for this actor"	);
							
								nbTryException++;
								if(nbTryException>0){
									throw e;
								}
								extSess.pauseSynchro(nbSecondsMinForPause);
							}
							
							this.verbosePrint("Saving external item");
							//on essaie d'enrgistrer
							try{
								//TODO: set the ID in setextobj? NOT HERE! should record this only once.
								currSynchron.getExtObject().setMiriRoID(miriroContact.getID());
								currSynchron.saveExtObject();
								
								// Only Contact items have postCopyItem; its result forces the sync
								// table update.
								if (currSynchron.objectDescription.getObjType() == SyncConstants.ExternalObjectType.Contact) {
									forceSyncUpdate=  ((Contact)currSynchron.getExtObject()).postCopyItem();
								}

								nbCurrentExtSaves++;
								//on sort de la boucle
								loop=false;
									
							}  catch (Exception e){
								writeToErr("Exception received while saving external object - Contact N° "
										+nbContacts+". Pausing synchronisation for this actor"	);
							
								nbTryException++;
								if(nbTryException>0){
									throw e;
								}
								extSess.pauseSynchro(nbSecondsMinForPause);
								//on reiterera la boucle
								continue;
							}  
	
						} else {
							
							//l'objet est a jour, on sort de la boucle sans rien faire
							nextContext=true;
	
						}
	
						if (nextContext){
							//on sort
							break;
						}
					
					}//fin boucle externe tant qu'on a pas sauvegardé l'objet externe

					//contact skipped or already up to date: nothing to log
					if (nextContext) {
						// Skipped and up-to-date contacts leave here, so they count in nbContacts
						// but in neither nbContactsOut nor nbContactsErr.
						continue;
					}
				
					//on recupere les cod ext
					String codExt = currSynchron.getExtObject().getID();
					String codHref = currSynchron.getExtObject().getHref();

					// The sync table is written only for a new external item, when postCopyItem
					// asks for it, or after a failed retrieval.
					if (creation || forceSyncUpdate || probRecupExt) {
						this.verbosePrint("Logging contact in synchronisation table");
						
						//logger la synchro en base
						((SynchronizableContact) miriroContact).setSyncExtID(
								extSess.getUser().getActor(), 
								codExt, 
								codHref);
					}

					nbContactsOut ++;
								
					//par precaution, on vide les objets ext, miriro et sync
					externContact=null;
					currSynchron=null;
					miriroContact =null;

					// Minus one to match the 0-based index printed at the start of this contact.
					this.verbosePrint("Fin sync contact num "+(nbContacts-1));
					
				} catch (Exception e1) { //leger
					//TODO: only log an error (to send emails?) if error is not too severe
					writeToErr("erreur lors du contact "+nbContacts+" "+e1.toString() );
					e1.printStackTrace( this.getErrWriter() );
					nbContactsErr++;
					logger.error("Stack Trace : ",e1);
					
				}
								
			}//fin while
			
			
		}finally {

			// Runs even if the loop throws, so counters are always reported and reset. A failing
			// close is ignored so that the reset below still happens.
			try {
				miriRoContacts.close();
				
			}catch (Exception close ) {
				
			} finally {
				
				miriRoContacts=null;
				writeToOut("Contacts synchronisés / erreurs / total : "+nbContactsOut+"/"+nbContactsErr+"/"+nbContacts);
				
				// Kept as "out/err/total", e.g. "8/1/10" when one contact was skipped or already
				// up to date.
				contactsSummary=nbContactsOut+"/"+nbContactsErr+"/"+nbContacts;
				
				// Reset so the next call starts counting from zero.
				nbContactsOut=0;
				nbContactsErr=0;
				nbContacts=0;
				
			}
		}

	}

	


}
