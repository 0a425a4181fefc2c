package com.miriro.frontline.workflow;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class representd all the logic regarding notification of contacts of an
 * actor allowed to run a transition.
 * The corresponding informations are stored in a set of role contacts and
 * a table of fields.
 * The way to determine an actor is varied: either it belongs to a
 * role either there is related field.
 */
public class NotificationContacts {
	private static final Log logger = LogFactory
			.getLog(NotificationContacts.class);
	private String sqlTableName;
	private FlContext context;
	private HashSet<ActorAllowanceNotifierContact> roleNotifierContacts;
	/**
	 * Maps a table field to the info fields that turn its value into contact information. An info
	 * field named "" means the value already is the contact information.
	 */
	private Hashtable<Field, ArrayList<Field>> fieldsForNotifierContacts;
	private ActorAllowanceNotifier notifier;

	public NotificationContacts(FlContext context, String sqlTable,
			ActorAllowanceNotifier notifier) {
		this.context = context;
		this.sqlTableName = sqlTable;
		roleNotifierContacts = new HashSet<ActorAllowanceNotifierContact>();
		fieldsForNotifierContacts = new Hashtable<Field, ArrayList<Field>>();
		this.notifier = notifier;
	}
	/**
	 * register the dual fields for the notifier contact
	 * @param objField
	 * @param infoField
	 */
		private void register(Field objField, Field infoField) {
			logger.debug("register field ["+infoField+"] for field ["+ sqlTableName + ":" + objField + "]");
			
			if(infoField == null) {
				infoField = new Field("");
			}
		 	ArrayList<Field> temp = fieldsForNotifierContacts.get(objField);
			if(temp == null) {
				temp = new ArrayList<Field>();
			}
			temp.add(infoField);
			// The put is needed for a newly created list; for an existing list it changes nothing.
			fieldsForNotifierContacts.put(objField,temp);
		}
		/**
		 * This method will build for each id matching the db field the notification
		 * contact information.
		 * Depending on the info field, it may be either directly the information
		 * (empty info field) or an id to lookup.
		 * @param fieldContent
		 * @param infoField
		 * @return the contact, or null if no contact information was found
		 */
	    private ActorAllowanceNotifierContact getNotifierContactByFields(String fieldContent, Field infoField) {
			
	    	String contactInfo = null;
			ActorAllowanceNotifierContact nc = null;
			Field emptyField = new Field(""); 
			if( infoField != null && ! emptyField.equals(infoField)) {
				// lookup based on input key
				logger.debug("attempt a lookup for  field ["+ infoField +"] for id [" + fieldContent + "]");
				try {
					if(infoField.isDatabase()) {
						contactInfo = (String) BasicBean.lookup(context,infoField.name(), fieldContent);
					}
				} catch (Exception e) {
				}
			}else {
				// the fieldContent is thus the contactInfo
				contactInfo =  fieldContent; 
			}
			logger.debug("retrieved contact info ["+contactInfo+"]");
			if( contactInfo != null && ! "".equals(contactInfo)) {
				nc = notifier.contactFactory().build("", contactInfo);
			}
			return nc;
		}
	/**
	 * Register a field of the table whose value is directly the
	 * contact information.
	 * @param contactField
	 * @throws WfException
	 */
	public void registerNotifierContactByField(Field contactField)throws WfException {
		try {
			if( ! contactField.belongsToTable(context, sqlTableName)) {
				throw new WfException(WfException.NOTIFICATION_BUILD_PROBLEM,"["+contactField+"] does not belong to ["+sqlTableName+"]");				
			}
			register(contactField, null);
		} catch (Exception e) {
			logger.error("cannot register contact fields [" + contactField + "]", e);
			throw new WfException(WfException.NOTIFICATION_BUILD_PROBLEM,"unknown exception raised");
		}
	}
	public void registerNotifierContactByFobField(Field objectFobField,Field externalContactField)throws WfException {
		try {
			if( ! objectFobField.belongsToTable(context, sqlTableName)) {
				logger.debug("["+objectFobField+"] does not belong to ["+sqlTableName+"]");
				throw new WfException(WfException.NOTIFICATION_BUILD_PROBLEM,"["+objectFobField+"] does not belong to ["+sqlTableName+"]");				
			}
			/** Do check if the fob field may be cross checked
			 * against the BO matching the field. If checks are ok,
			 * we should be safe to register them
			 */
			FieldBean objField = objectFobField.getFieldBean(context);
			FieldBean extField = externalContactField.getFieldBean(context);			
			// The fob field must point to the object holding the external field: its fob object id
			// has to equal the external field's object id. A field unknown to the dictionary gives
			// a null bean here and ends in the catch below.
			if( ! objField.getFldFobID().equals(extField.getFldObjID())) {
				logger.debug("["+objectFobField+"] is not a fob field of ["+sqlTableName+"]");
				throw new WfException(WfException.NOTIFICATION_BUILD_PROBLEM,"["+objectFobField+"] is not a fob field of ["+sqlTableName+"]");				
			}			
			register(objectFobField, externalContactField);
		} catch (Exception e) {
			logger.error("["+objectFobField+";"+externalContactField+"] may not be fob field",e);
			throw new WfException(WfException.NOTIFICATION_BUILD_PROBLEM,"unknown exception raised");
		}
	}
	/**
	 * Registers the actors of a role as contacts; the contact
	 * information is looked up in the given actor field.
	 * @param roleCode
	 * @param contactInfoField
	 * @throws WfException 
	 */
	public void registerNotifierContactByRole(String roleCode, Field contactInfoField)throws WfException {
		try {
			DataDictionary dico = context.getDataDictionary();
			// Contact information is resolved once, at registration, for the actors holding the
			// role at that moment. A null result skips the actor, but an empty string is kept.
			String roleID = dico.getRefIdByCode("rol", "te1", roleCode);
			logger.debug("register contact for role ["+roleCode+"] id:"+roleID);
			Vector<ActorBean> actors = ActorBean.getActorByRole(context,roleID);
			Iterator<ActorBean> itActors = actors.iterator();
			while(itActors.hasNext()) {
				ActorBean actor = itActors.next();
				String actorId = actor.getActID();
				logger.debug("found actor ["+actorId+"] for ["+roleCode+"]");
				String contactInfo = (String) ActorBean.lookup(context, contactInfoField.name(), actorId);
				if( contactInfo != null) {
					ActorAllowanceNotifierContact nc = notifier.contactFactory().build("", contactInfo);
					roleNotifierContacts.add(nc);
				}
			}
		} catch (Exception e) {
			logger.error("cannot register for role ["+roleCode+"]",e);
			throw new WfException(WfException.NOTIFICATION_BUILD_PROBLEM,"unknown exception raised");
		}
	}
	/**
	 * Collects into the notifier the contacts found from the bean's
	 * registered fields, then the role contacts.
	 * If a field cannot be read, it is logged and skipped.
	 * @param bean
	 */
	public ActorAllowanceNotifier addNotifierContactForBean(BasicBean bean) {	
		
		// Replaces the stored context with the bean's, which the following lookups use.
		context = bean.getContext();
		String content = null;
		Enumeration<Field> fields = fieldsForNotifierContacts.keys();
		logger.debug("we got the fields=>now loop!");
		while ( fields.hasMoreElements() ) {
			Field field = fields.nextElement();
			// this field may either get a value (a String or a Vector)
			logger.debug("loop for field ["+field+"]");
			try {
				
				Object result = bean.getProperty(field.name());
				
				logger.debug("get bean property ["+field+"] result ?"+result);
				ArrayList<Field> infoFields = fieldsForNotifierContacts.get(field);
				/**
				 * We get the field value from the bean and then
				 * retrieve the contact information (directly the content
				 * of the field or from a lookup)
				 */
				for (Field infoField : infoFields) {
					logger.debug("getEmailField ["+infoField+"]");
					// This is an exact class match, so Vector subclasses and other types are
					// ignored. A null property throws, and the catch below skips that field.
					// Vector elements must be Strings.
					if( result.getClass().equals( String.class ) ){
						logger.debug("the field is a String");
						// we got a simple String
						content = (String)result;
						ActorAllowanceNotifierContact notifierContact = getNotifierContactByFields(content,infoField);
						if(notifierContact != null ) {
							notifier.addContact(notifierContact);
						}
					} else 	if ( result.getClass().equals( Vector.class ))  {
						logger.debug("the field is a Vector");
						// it's a vector
						Iterator<String> itResult = ((Vector)result).iterator();
						while(itResult.hasNext()) {
							content = itResult.next();
							ActorAllowanceNotifierContact notifierContact = getNotifierContactByFields(content,infoField);
							if(notifierContact != null ) {
								notifier.addContact(notifierContact);
							}
						}
					}
				}
				
			} catch (Exception e) {
				logger.error("Couldn't get email adress for ["+field+"]",e);
			}
		}
		
		/** 
		 * Add each role contact
		 */
		Iterator<ActorAllowanceNotifierContact> allRoleContacts = roleNotifierContacts.iterator();
		// Role contacts are added last, so one with the same contact information replaces a field
		// contact. The notifier is shared and keeps contacts until notifyContacts clears it.
		while(allRoleContacts.hasNext()) {
			notifier.addContact( allRoleContacts.next());
		}
		
		/**
		 * return the package of contact to be notified
		 */
		return notifier;
	}
}
