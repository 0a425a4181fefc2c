/*
 * Builds and reads interaction records for screens and for mail or letter mapping. A static method
 * creates and saves a to-do outgoing-phone interaction for a solicitation's actor, with its times
 * taken from the activity reference data. Instance methods read the wrapped InteractionBean. They
 * turn its actor and correspondent links into JSON arrays, which the email variants reshape into
 * id, type and label records. They also derive the result codes to exclude, the label of the
 * realize action, and the object and ID that a mail or letter model maps onto. Most lookups go
 * through the context's DataDictionary, and many catch FieldNotInitializedException and treat the
 * field as absent.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper bound to one InteractionBean, reached through getBean() or the inherited bean field; the
 * static creator needs no instance.
 */
public class InteractionBaseHelper extends BasicHelper<InteractionBean>{

    private static final Log logger = LogFactory.getLog( InteractionBaseHelper.class );
    
    public InteractionBaseHelper(InteractionBean bean) {
        super(bean);
    }
 
    /**
     * Create an interaction for a solicitation
     * 
     * @param session
     * @param context
     * @param isCreation
     * @param sol
     * @param entID
     * @throws FrontlineException
     */
    public static void createInteractionForActorInCharge(HttpSession session, FlContext context, boolean isCreation, SolicitationBean sol, String entID) throws FrontlineException {

        DataDictionary dico = context.getDataDictionary();
        
        // Creation of the interaction     
        InteractionBean inter = new InteractionBean(context);
        
        // Compulsory fields
        inter.setIntStiID(dico.getRefIdByCode("IntStiID", "TODO"));
        
        // The activity is fixed to the OUTPHONE code. Its reference row gives the category code
        // (Te2) and the default duration in hours (Nu1), and the category code is then resolved to
        // its own ID.
        String activityID    = dico.getRefIdByCode("IntAtvID", "OUTPHONE");
        String categCode     = (String) dico.getRefDisp( "Acv", "Te2", activityID);
        Number activityLength = (Number)dico.getRefDisp( "Acv", "Nu1", activityID);
        String categID = dico.getRefIdByCode("IntCatID", categCode);
               
        inter.setIntAtvID( activityID );
        inter.setIntCatID(categID);    
        // Day and times are stored apart: IntDate holds the day, while IntTimeBeg and IntTimeEnd
        // hold only a time of day as an offset from the epoch.
        inter.setIntDate(Utils.formatFromWeb(Utils.formatToWebDate(new Date(), true)));
        // Milliseconds since midnight UTC, taken as the remainder of epoch time by one day; a
        // current time of 14:30:00 UTC gives 52200000.
        long hour = (new Date()).getTime() % (24*3600000);
        inter.setIntTimeBeg( new Date(hour) );
        
        // Falls back to a quarter hour when the activity has no duration. The hours are then
        // converted to milliseconds, so 0.25 becomes 900000, and a start of 52200000 ends at
        // 53100000 (14:45); the sum is not reduced modulo one day.
        float length = activityLength!=null ? activityLength.floatValue(): 0.25f;
        // length expressed in hours
        length = length * 3600000;
        long hourEnd = hour + (long)(length);
        inter.setIntTimeEnd( new Date(hourEnd) );
        
        // Actor who creates the interaction
        Vector<String> actors = new Vector<String>();
        // The solicitation's actor is the only actor set on the interaction.
        actors.addElement(sol.getSolActID());
        inter.setIntActID(actors);
        
        // correspondent link to an opportunity / quote / purchase
        Vector<String> corresp = new Vector<String>();
        try {
        	// With an enterprise ID the correspondent is looked up by person and enterprise
        	// together, otherwise by person alone; both use the solicitation's person ID.
        	if (entID != null) {
        		String keys[] = { "CorPerID", "CorEntID" };
        		String values[] = { sol.getSolPerID(), entID };
        		corresp.addElement(CorrespondentBean.getCorrespondentIDBy(context, keys, values));
        	} else {
        		String keys[] = { "CorPerID" };
        		String values[] = { sol.getSolPerID()};
        		corresp.addElement(CorrespondentBean.getCorrespondentIDBy(context, keys, values));
        	}	
        } catch(AccessDeniedException ade) {
        	// access denied for the user => do not add correspondent
        }
        
        // corresp is still empty here if the lookup was denied, and the field is set all the same.
        inter.setIntCorID(corresp);
        
        // Details
        StringBuffer details = new StringBuffer();
        //La sollicitation : --Objet-- a été créée/modifiée
        details.append(Utils.getMessage(session, "L62BC", false, true, "La sollicitation"));
        
        // subject
        if( sol.getSolSubject()!=null ){
            // The subject, when present, is wrapped in double dashes between the prefix message
            // and the created or modified message.
            details.append( " --");
            details.append( sol.getSolSubject());
            details.append( "--");
        }
        
        // a été créée/modifiée
        details.append( " ");
        // The flag only chooses which localized suffix is appended; each getMessage call gets the
        // session, a message code and a fallback text.
        if( isCreation ){
            details.append(Utils.getMessage(session, "L62B4", false, true, "a ?t? cr??e"));
        }else{
            details.append(Utils.getMessage(session, "L62B3", false, true, "a ?t? modifi?e"));
        }
        inter.setIntDetails( details.toString() );
        // A denied save is logged as a warning and not rethrown, so the caller carries on without
        // the interaction; no other exception from save is caught here.
        try {
            inter.save();
        } catch (AccessDeniedException ade) {
            logger.warn("[SolicitationBean.notifySolicitant()] cannot save interaction. Permission denied");
        }
    }
    
    /**
     * Generate a JSON list of the actors of the interaction.
     * 
     * @return
     */
    public JSONArray getActorJSONArray() {
    	// Delegates without forcing the session actor, so only the stored actors are listed.
    	return getActorJSONArray(false, null);
    }
    /**
     * Generate a JSON list of the actors of the interaction.
     * When forced, the session Actor is added first if missing.
     * 
     * @return
     */
    public JSONArray getActorJSONArray(boolean forceAddSessionActor, HttpSession session) {

    	// Any exception while building is logged, and the items added so far are returned.
    	JSONArray result = new JSONArray();

        try {
			InteractionBean inter = getBean();
			FlContext context = inter.getContext();
	        DataDictionary dico = context.getDataDictionary();

	        ObjectsBean objectActor  = dico.getTable("sql", "Actor");
	        try {
		        // If IntActID is unset, the inner catch skips the loop and the array comes back
		        // empty.
		        Vector<String> actIds = inter.getIntActID();// Order is preserved from the database

		        // The session actor goes in at index 0 only when forcing is asked, a session is
		        // given and the actor is not already listed, so it appears once and first.
		        if(forceAddSessionActor && session != null){
		        	String sessionActorID = ActorHelper.getSessionActorID(session);

		        	if(!actIds.contains(sessionActorID)){
		        		actIds.add(0, sessionActorID);
		        	}
		        }

			    for(String actId : actIds) {
		        	// Each item carries the actor ID as value, its display string from the Actor
		        	// table as label, and its mail; an unset mail field leaves email null.
		        	String actorLabel = objectActor.toString(inter.getSession(), actId);
		        	ActorBean actor = new ActorBean(actId, inter.getSession());
		        	String email = null;
		        	try{
		        		email = actor.getActMail();
		        	}catch(FieldNotInitializedException fnie){ }


                	// org.json drops a key whose value is null, so an actor without mail gets no
                	// email key, which is why the email variants test has("email").
                	JSONObject anItem = new org.json.JSONObject()
                			.put("value", actId)
                			.put("label", actorLabel)
                			.put("email", email);

                	result.put(anItem);
			    }
	        }catch(FieldNotInitializedException fnie){ }
        } catch (Exception e) {
            logger.error("ERROR", e);
        }

        return result;
    }
    
    
    /**
     * Generate a JSON list of correspondent
     * @return
     */
    public JSONArray getCorrespondentJSONArray() {
    	
    	// Errors other than unset fields are logged and the partial array is returned.
    	JSONArray result = new JSONArray();
    	
        try {
			InteractionBean inter = getBean();
			FlContext context = inter.getContext();
	        DataDictionary dico = context.getDataDictionary();

	        // Starts empty so that an unset IntCorID yields an empty array.
	        Vector<String> corIds = new Vector<String>();
	        try {
	        	corIds = inter.getIntCorID();	        	
	        } catch(FieldNotInitializedException fnie) {
	        	/* No correspondant */ 
	        }

	        ObjectsBean objectCor  = dico.getTable("sql", "Correspondent");
	        for(String corId : corIds) {
	        	// An unset field raised while building one item skips only that correspondent.
	        	try {
		        	String corLabel = objectCor.toString(inter.getSession(), corId);
		        	
		        	// Retrieve the person
		        	CorrespondentBean correspondent = new CorrespondentBean(corId, inter.getSession());
		        	PersonBean person = null;
		        	
		            String email = null;
		            String personID=null;
		            String personLabel=null;
		            
		            // A correspondent without a person ID leaves person null, so personID,
		            // personLabel and email stay null and are left out of the JSON item.
		            try{
		            	person = new PersonBean(correspondent.getCorPerID(), inter.getSession());
					}catch(FieldNotInitializedException fnie){	}
		            
		            if (person != null){
		            	personLabel = person.toString();
		            	
		            	try{
		            		personID = person.getID();
		            	}catch(FieldNotInitializedException fnie){

		            	}

		            	try{
		            		email = person.getPerMail();
		            	}catch(FieldNotInitializedException fnie){

		            	}
		            }

                	JSONObject anItem = new org.json.JSONObject()
												        			.put("value", corId)
												        			.put("label", corLabel)
												        			.put("personID", personID)
												        			.put("personLabel", personLabel)
												        			.put("email", email);
                	result.put(anItem);
            	} catch(FieldNotInitializedException fnie) {
            	}
	        }
        } catch (Exception e) {
            logger.error("ERROR", e);
        }
        return result;
    }
  
    /**
     * Retrieves the email address and the Actor ID for each Actor and puts it in JSONObject
     * @param forceAddSessionActor
     * @param session
     * @return
     */
    public JSONArray getEmailActorJSONArray(boolean forceAddSessionActor, HttpSession session) {
    	
    	JSONArray result = new JSONArray();	
    	// Reuses getActorJSONArray, so the same forcing of the session actor applies. Each actor
    	// item is reshaped with id and value both set to the actor ID and type Actor.
    	JSONArray actors = getActorJSONArray(forceAddSessionActor, session);
    	
		for (int i = 0; i < actors.length(); i++) {
			try {
				JSONObject anItem = actors.getJSONObject(i);
				JSONObject resultDetail = new JSONObject();
                
				// put with null removes the key, so actors without mail have no email key here
				// either.
				resultDetail.put("email", anItem.has("email") ? anItem.get("email") : null);
                
				resultDetail.put("id", anItem.get("value"));
				resultDetail.put("value", anItem.get("value"));
				resultDetail.put("type", "Actor");
				resultDetail.put("label", anItem.get("label"));
			
				result.put(resultDetail);
			} catch (JSONException e) {
				// this item is skipped
				
			}
		}		
		return result;
    }
    
    /**
     * Retrieves the email address and the Correspondant ID for each Correspondant and puts it in JSONObject
     * @return
     */
    public JSONArray getEmailCorrespondantJSONArray() {
    	
    	JSONArray result = new JSONArray();
    	// Each correspondent becomes a Person record: id and value hold the person ID, and
    	// correspondentID keeps the correspondent ID.
    	JSONArray correspondants = getCorrespondentJSONArray();
    	
     	for (int i = 0; i < correspondants.length(); i++) {
     		JSONObject anItem;
			try {
				anItem = correspondants.getJSONObject(i);
				JSONObject resultDetail = new JSONObject();
            
				resultDetail.put("email", anItem.has("email") ? anItem.get("email"):null);
			
				resultDetail.put("id", anItem.has("personID") ? anItem.get("personID"):null);
				resultDetail.put("value", anItem.has("personID") ? anItem.get("personID"):null);
				resultDetail.put("correspondentID", anItem.get("value"));
				resultDetail.put("type", "Person");
				// get throws JSONException when personLabel is missing, as it is for a
				// correspondent with no person, so such correspondents are skipped.
				resultDetail.put("label", anItem.get("personLabel"));
     		
				result.put(resultDetail);
			} catch (JSONException e) {
				// this item is skipped
				
			}
    	}
		return result;
    }

    /**
     * Return the codes of the results we do not want, separated by ";".
     * @return
     * @throws FrontlineException 
     */
    public String getResultSkipIDs(FlRequest flRequest) throws FrontlineException{
    	// Returns the codes of IntResult entries whose type text (Te2 on Inr) does not contain the
    	// interaction's activity code, joined by semicolons.
    	DataDictionary dico = getContext().getDataDictionary();
    	
    	String excludeCodesStr = "";
    	Vector<String> excludeCodes = new Vector<String>();
    	String activityTypeCode = null;
    	// An unset IntAtvID leaves the code null, so nothing is excluded and an empty string is
    	// returned.
    	try{
    		String activityTypeID =  bean.getIntAtvID();
    		activityTypeCode = dico.getRefCode("IntAtvID", activityTypeID);
    	}catch(FieldNotInitializedException fnie) {/* Nothing = no field */ }

    	// exclude results whose type does not contain the activity type code
    	if(StringUtils.isNotEmpty(activityTypeCode)){
    		Vector<Vector<String>> refCodeIDs = dico.getRefCodeList("IntResult");
    	    for(Vector<String> refCodeID : refCodeIDs){
    	    	// Each reference row holds the ID at index 0 and the code at index 1; the ID looks
    	    	// up the type, and the code is what gets excluded.
    	    	String id = refCodeID.get(0);
    	    	String resultType = (String)dico.getRefDisp(flRequest.getSession(), "Inr", "Te2", id);
    	    	
    	    	// StringUtils.contains is a substring test and is false for a null type, so
    	    	// results without a type are excluded. For example, activity code A with types
    	    	// "A;B" (code R1) and "C" (code R2) gives "R2".
    	    	if (!StringUtils.contains(resultType, activityTypeCode)){
    	    		excludeCodes.add(refCodeID.get(1));
    	    	}
    	    }
    	}
    	
    	excludeCodesStr = StringUtils.join(excludeCodes, ";");
    	return excludeCodesStr;
    }
    
    /**
     * Return the correct label for the realize action
     * @return
     * @throws FrontlineException
     */
    public String getRealizeLabel(FlRequest flRequest) throws FrontlineException{
    	DataDictionary dico = flRequest.getContext().getDataDictionary();
    	
    	// The generic default label stays when the activity is unset or its code matches none of
    	// the three cases below.
    	String labelLink =  Utils.getMessage(flRequest.getSession(), "F1021", false, true, "Compte-rendu");
        
        try{
	        // The code is read from the Acv reference with a null second argument and compared
	        // with fixed activity codes.
	        String categoryCode = dico.getRefCode("Acv", null, bean.getIntAtvID());
	        if ("OUTPHONE".equals(categoryCode) ) {
	            labelLink = Utils.getMessage(flRequest.getSession(), "L8318", false, true, "Appeler");
	        } else if ("CORROUT".equals(categoryCode) ) {
	            labelLink = Utils.getMessage(flRequest.getSession(), "A304A", true, "Générer");
	        } else if ("OUTEMAIL".equals(categoryCode) ) {
	            labelLink = Utils.getMessage(flRequest.getSession(), "L60CC", false, true, "Envoyer");
	        } 
        }catch(FieldNotInitializedException fnie) {/* Nothing */}
        
        return labelLink;
    }

	/**
	 * Pair of object name and record ID returned by the mapping methods; either may be null.
	 */
	public static class MappingInfo {
		private String objectName = null;
		private String objectID = null;
		
		public MappingInfo(String objectName, String objectID) {
			this.objectName = objectName;
			this.objectID = objectID;
		}
		
		public String getObjectName() {
			return objectName;
		}
		
		public String getObjectID() {
			return objectID;
		}
		
		public void setObjectID(String objectID) {
			this.objectID = objectID;
		}
	}    
	
	/**
	 * Loads the message model named by IntRefMsgID, through the session when one is given and the
	 * context otherwise, and maps on its object ID. An unset field or denied access leaves that ID
	 * null, which maps onto the interaction itself.
	 */
	public MappingInfo getFieldInfoForMailMapping(HttpSession session) throws FrontlineException {
    	String messageModelID = null;
    	String messageModelObjID = null;
        try{
        	messageModelID = bean.getIntRefMsgID();
        	
        	MessagesBean messageModel = null;
			if (session != null) {
                messageModel = new MessagesBean(messageModelID, session);
			} else {
				messageModel = new MessagesBean(messageModelID, getContext());
        	}
        	messageModelObjID = messageModel.getMsgObjID();
        }catch(FieldNotInitializedException fnie) {
        } catch (AccessDeniedException e) {
		}
        return getMappingInfoFromObjectID(messageModelObjID);
	}
    
    /**
     * Same steps as the mail variant, using the document model from IntRefDocID and its DocObjID.
     */
    public MappingInfo getFieldInfoForLetterMapping(HttpSession session) throws FrontlineException {
    	String letterModelID = null;
    	String letterModelObjID = null;
        try{
        	letterModelID = bean.getIntRefDocID();
        	
        	DocumentBean letterModel = null;
			if (session != null) {
				letterModel = new DocumentBean(letterModelID, session);
			} else {
				letterModel = new DocumentBean(letterModelID, getContext());
        	}
        	letterModelObjID = letterModel.getDocObjID();
        }catch(FieldNotInitializedException fnie) {
        } catch (AccessDeniedException e) {
		}
        return getMappingInfoFromObjectID(letterModelObjID);
    }

    /**
     * From the ID of an oject (Person, Enterprise, Opportunity)
     * it will return the object name (Person, Enterprise, Opportunity or Interaction) and its corresponding ID 
     * @param modelObjID
     * @return
     * @throws FrontlineException
     */
    private MappingInfo getMappingInfoFromObjectID(String modelObjID) throws FrontlineException {
        DataDictionary dico = getContext().getDataDictionary();
        String modelObj = "";
        
        String value = null;
        String objName = null;
        
    	// A blank object ID means there is no model object. The interaction's ID is used, and the
    	// recipient person only when the interaction has no ID.
    	if(StringUtils.isBlank(modelObjID)) {
    		// no model object: use the interaction itself
    		try{
    			objName = "Interaction";
    			value = bean.getID();
    		}catch(FieldNotInitializedException fnie) {
    			// no interaction ID: use the recipient person
    			objName = "Person";
    			value = bean.getIntDestPerID();
            }
        } else {
	    	// The object ID is resolved to its table and compared by SQL name, ignoring case; any
	    	// other table maps onto the interaction.
	    	modelObj = dico.getTable("ID", modelObjID).getObjSql();
	    	
	        // If the chosen field is unset, value stays null and objName becomes the table's SQL
	        // name with its own casing.
	        try{
	        	if ("Person".equalsIgnoreCase(modelObj)) {
        			objName = "Person";
        			value = bean.getIntDestPerID();
	        	} else if("Enterprise".equalsIgnoreCase(modelObj)) {
	        		objName = "Enterprise";
        			value = bean.getIntDestEntID();
	        	} else if("Opportunity".equalsIgnoreCase(modelObj)) {
	        		objName = "Opportunity";
        			value = bean.getIntOppID();
	        	} else {
	        		objName = "Interaction";
        			value = bean.getID();
	        	}
	        } catch(FieldNotInitializedException fnie) {
	        	// the linked field is not set: keep the model object name
	        	objName = modelObj;
	        }
        }
        MappingInfo mappingInfo = new MappingInfo(objName, value);
        return mappingInfo;
    }
    
    /**
     * Per linked object, holds the interaction's foreign-object field pointing to it (null if
     * none) and the fields of that object to show in the interaction view.
     */
    public static class ContextObjectInformation {
    	private FieldBean interactionFobField;
    	/**
    	 * Filled by getContextObjectInformation through the getter, which hands out this same
    	 * vector.
    	 */
    	private Vector<FieldBean> fieldsToDisplayInInteractionView = new Vector<FieldBean>();
    	
    	public ContextObjectInformation(FieldBean interactionFobField) {
    		this.interactionFobField = interactionFobField;
    	}

		public FieldBean getInteractionFobField() {
			return interactionFobField;
		}

		public Vector<FieldBean> getFieldsToDisplayInInteractionView() {
			return fieldsToDisplayInInteractionView;
		}
    }
    
    /**
     * This method returns a map of objects where the interaction object can have a link and which
     * fields have to be displayed in interaction view for each of these objects
     * @return
     * @throws FrontlineException 
     */
    public HashMap<ObjectsBean, ContextObjectInformation> getContextObjectInformation() throws FrontlineException {
    	// Groups the editable-field references (Iuf list, field name at index 1) by the object
    	// that owns each field.
    	HashMap<ObjectsBean, ContextObjectInformation> result = new HashMap<ObjectsBean, ContextObjectInformation>();
    	DataDictionary dico = bean.getContext().getDataDictionary();
    	
    	Vector<Vector<String>> editableFields = dico.getRefCodeList("Iuf", null);
    	Vector<FieldBean> interactionFields = dico.getTableFields("SQL", "Interaction", true, false);
    	
    	for (Vector<String> editableField : editableFields) {
    		FieldBean contextField = dico.getFieldByName(editableField.get(1));
    		String objID = contextField.getFldObjID();
    		ObjectsBean contextObject = dico.getTable("ID", objID);
    		// The foreign-object field is searched once per object, on its first field. The scan
    		// does not stop, so if several interaction fields point to the object the last one
    		// wins, and null is kept when none does.
    		if (!result.containsKey(contextObject)) {
    			FieldBean interactionFobField = null;
    			for (FieldBean interactionField : interactionFields) {
		    		if (interactionField.isFob() && StringUtils.equalsIgnoreCase(contextObject.getID(), interactionField.getFldFobID())) {
		    			interactionFobField = interactionField;
		    		}
    			}
    			result.put(contextObject, new ContextObjectInformation(interactionFobField));
    		}
    		// Fields are appended in reference-list order, so each object's fields keep that order
    		// and repeats are kept.
    		result.get(contextObject).getFieldsToDisplayInInteractionView().add(contextField);
    	}
    	
    	return result;
    }
    
}
