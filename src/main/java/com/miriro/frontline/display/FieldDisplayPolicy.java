package com.miriro.frontline.display;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Contains the definition for roles rights over a field
 *
 */

public class FieldDisplayPolicy {

	private static final Log logger = LogFactory.getLog(FieldDisplayPolicy.class);

	/**
	 * Never looked up in ActRoles; stored verbatim and matched because getDisplayModeForRoles
	 * appends it for owners.
	 */
	public static final String KEYWORD_OWNER_ROLE = "owner";

	/**
	 * When added, it expands to every ActRoles ID. When found literally in a list,
	 * isOneOfActorRoleInList treats that list as matching any actor.
	 */
	public static final String KEYWORD_ALL_ROLE = "all";


	/**
	 * Reference list holding policy definitions; the manager also uses it to resolve a policy code
	 * to its ID.
	 */
	public static final String KEYWORD_REF_RADICAL = "Fdp";

	public enum DisplayBehavior{
	    VALUE_VISIBLE,
	    VALUE_EDITABLE
	}

	public enum RightMode{
		ALLOWED_ROLES,
	    ALL_ROLES_EXCEPT
	}

	public enum DisplayMode{
		STANDARD, // dont use fdp policy rules
		EDITABLE, // write mode
	    READABLE, // readable mode
	    INVISIBLE_REMOVED, // do not show at all
	    INVISIBLE_HIDDEN	// hide display
	}

	public enum InvisibilityMode{
	    HIDE,
	    REMOVE
	}

	public enum PageMode{
		EDIT_PAGE, // user want to input data (write access)
		READ_PAGE	// user want to read data (read access)
	}

	private FlContext context = null;

	private ArrayList<String> behaviorMandatoryRoles = null;

	/**
	 * Roles allowed to change value for the field
	 */
	private ArrayList<String> behaviorEditableRoles = null;

	/**
	 * roles which ones should be able to see the content of the field
	 */
	private ArrayList<String> behaviorVisibleRoles = null;

	/**
	 * differentiates whether roles are restricted or forbidden
	 */
	private RightMode rightDefinitionMode = null;

	private InvisibilityMode invisibilityMode = null;

	/**
	 * name of the fdp
	 */
	private String name = null;

	/**
	 * Package-private, so instances come from factory. Defaults are ALLOWED_ROLES and REMOVE until
	 * factory overrides them.
	 */
	FieldDisplayPolicy(FlContext context,String name){
		this.context = context;
		behaviorEditableRoles = new ArrayList<String>();
		behaviorVisibleRoles = new ArrayList<String>();
		this.rightDefinitionMode = RightMode.ALLOWED_ROLES;
		this.invisibilityMode = InvisibilityMode.REMOVE;
		this.name = name;
	}


	public RightMode getRightDefinitionMode() {
		return rightDefinitionMode;
	}

	/**
	 *
	 * @param rightMode
	 */
	public void setRightDefinitionMode(RightMode rightMode) {
		this.rightDefinitionMode = rightMode;
	}

	/**
	 * @return the editable roles
	 */
	public ArrayList<String> getBehaviorEditableRoles() {
		return behaviorEditableRoles;
	}

	/**
	 * @param behaviorEditableRoles the editable roles to set
	 */
	private void setBehaviorEditableRoles(ArrayList<String> behaviorEditableRoles) {
		this.behaviorEditableRoles = behaviorEditableRoles;
	}

	/**
	 * @return the visible roles
	 */
	public ArrayList<String> getBehaviorVisibleRoles() {
		return behaviorVisibleRoles;
	}

	/**
	 * @param behaviorVisibleRoles the visible roles to set
	 */
	private void setBehaviorVisibleRoles(ArrayList<String> behaviorVisibleRoles) {
		this.behaviorVisibleRoles = behaviorVisibleRoles;
	}


	/**
	 * adds a given role code to current container
	 * @param roleCode
	 * @throws FrontlineException
	 */
	public void addBehaviorVisibleRole(String roleCode) throws FrontlineException{
		addBehaviorRole(roleCode,this.getBehaviorVisibleRoles());
	}

	/**
	 * adds a given role code to current container
	 * @param roleCode
	 * @throws FrontlineException
	 */
	public void addBehaviorEditableRole(String roleCode) throws FrontlineException{
		addBehaviorRole(roleCode,this.getBehaviorEditableRoles() );
	}

	/**
	 * adds the role ID of a role code to given container
	 * @param roleCode
	 * @param behaviorArray
	 * @throws FrontlineException
	 */
	private void addBehaviorRole(String roleCode,ArrayList<String> behaviorArray) throws FrontlineException{
		// "all" is expanded now, so roles added to ActRoles later are not covered by this
		// instance.
		if( KEYWORD_ALL_ROLE.equals(roleCode) ){
			Vector<Vector<String>> allRolesID = context.getDataDictionary().getRefList("ActRoles");
			Iterator<Vector<String>> itAllRolesID = allRolesID.iterator();
			while( itAllRolesID.hasNext() ){
				// The first element of each reference row is taken as the role ID.
				String roleID = itAllRolesID.next().firstElement();
				addBehaviorRoleID(roleID,behaviorArray);
			}
		}else{
			addBehaviorRoleID(getRoleID(roleCode),behaviorArray);
		}
	}

	/**
	 * adds a role ID to an array
	 * @param roleID
	 * @param behaviorArray
	 * @throws FrontlineException
	 */
	private void addBehaviorRoleID(String roleID,ArrayList<String> behaviorArray) throws FrontlineException{
		if( behaviorArray == null){
			behaviorArray = new ArrayList<String>();
		}
		behaviorArray.add(roleID);
	}

	/**
	 *
	 * @param roleCode
	 * @return
	 * @throws FrontlineException
	 */
	private String getRoleID(String roleCode) throws FrontlineException{
		String roleID = roleCode;

		try {
			// "owner" is kept as the literal keyword. Any failure resolving another code,
			// including an unknown code, becomes a FrontlineException.
			if(!KEYWORD_OWNER_ROLE.equals(roleCode)){
				roleID = context.getDataDictionary().getRefIdByCode("ActRoles", roleCode);
			}
		} catch (Exception e) {
			logger.error("getRoleID: role [" + roleCode
							+ "] doesn't appear to exist",e);
			throw new FrontlineException("role [" + roleCode
					+ "] doesn't appear to exist");
		}
		return roleID;
	}

	/**
	 * Read form data dictionary the policy definition
	 * @param context
	 * @param policyID
	 * @return
	 * @throws FrontlineException
	 */
	public static FieldDisplayPolicy factory(FlContext context, String policyID) throws FrontlineException {
		DataDictionary dico = context.getDataDictionary();
		FieldDisplayPolicy fdp = null;

		// Te1 holds the name, Te2 and Te3 hold ";"-separated role codes, Nu1 holds the right mode
		// and Nu2 holds the invisibility mode.
		String name = (String)dico.getRefDisp(KEYWORD_REF_RADICAL,"Te1",policyID);
		String refEditableRoles = (String)dico.getRefDisp(KEYWORD_REF_RADICAL,"Te2",policyID);
		String refVisibleRoles = (String)dico.getRefDisp(KEYWORD_REF_RADICAL,"Te3",policyID);
		Number refRightMode = (Number)dico.getRefDisp(KEYWORD_REF_RADICAL,"Nu1",policyID);
		Number refInvisibleMode = (Number)dico.getRefDisp(KEYWORD_REF_RADICAL,"Nu2",policyID);

		ArrayList<String> editableRoles = null;
		if( refEditableRoles != null ){
			editableRoles = new ArrayList<String>( Utils.explodeList(refEditableRoles,";") );
		}

		ArrayList<String> invisibleRoles = null;
		if( refVisibleRoles != null ){
			invisibleRoles = new ArrayList<String>( Utils.explodeList(refVisibleRoles,";") );
		}
		// Nu1 and Nu2 must be set, since a null throws NullPointerException here. Only 1 maps to
		// ALL_ROLES_EXCEPT or REMOVE; any other number gives ALLOWED_ROLES or HIDE.
		RightMode rm = refRightMode.intValue() == 1 ? RightMode.ALL_ROLES_EXCEPT : RightMode.ALLOWED_ROLES;
		InvisibilityMode im = refInvisibleMode.intValue() == 1 ? InvisibilityMode.REMOVE : InvisibilityMode.HIDE;
		fdp = factory( context, name, editableRoles, invisibleRoles, rm, im );
		return fdp;
	}

	/**
	 *
	 * @param context
	 * @param name
	 * @param behaviorEditableRoleCode
	 * @param behaviorVisibleRoleCode
	 * @param rightMode
	 * @param invisibilityMode
	 * @return
	 * @throws FrontlineException
	 */
	public static FieldDisplayPolicy factory(FlContext context, String name,ArrayList<String> behaviorEditableRoleCode,ArrayList<String> behaviorVisibleRoleCode,RightMode rightMode,InvisibilityMode invisibilityMode) throws FrontlineException {
		// Role codes are resolved while building, so one unknown code makes the whole policy fail.
		FieldDisplayPolicy fdp = new FieldDisplayPolicy(context,name);

		Iterator<String> itRoles = null;
		if( behaviorEditableRoleCode != null ){
			itRoles = behaviorEditableRoleCode.iterator();
			while( itRoles.hasNext() ){
				fdp.addBehaviorEditableRole( itRoles.next() );
			}
		}

		if( behaviorVisibleRoleCode != null ){
			itRoles = behaviorVisibleRoleCode.iterator();
			while( itRoles.hasNext() ){
				fdp.addBehaviorVisibleRole( itRoles.next() );
			}
		}

		fdp.setRightDefinitionMode( rightMode );
		fdp.setInvisibilityMode(invisibilityMode);

		return fdp;
	}

	/**
	 *
	 * @param bean : bean holding the data, may be null
	 * @param actorID : actor ID
	 * @param pm : page mode
	 * @return display mode allowed to actor
	 * @throws Exception
	 */
	public DisplayMode getDisplayModeForActor(BasicBean bean,String actorID, PageMode pm) throws Exception{
		// A null bean or an uninitialized field means the actor is treated as not the owner.
		boolean isOwner = false;

		try {
			if(bean != null){
				isOwner = bean.isOwner(actorID,bean.getID());
			}
		} catch (FieldNotInitializedException fnie) {
			//ignored
		}

		// The roles are copied into a fresh list because getDisplayModeForRoles appends the owner
		// keyword to it. Null roles become an empty list.
		Vector roles = (Vector) ActorBean.lookup( context, "ActRoles", actorID);
		return getDisplayModeForRoles(roles != null?new ArrayList<String>(roles):new ArrayList<String>(),isOwner,pm);
	}

	/**
	 *
	 * @param actor : ActorBean object
	 * @return display mode allowed to actor
	 * @throws Exception
	 */
	public DisplayMode getDisplayModeForActor(BasicBean bean,ActorBean actor, PageMode pm) throws Exception{
		boolean isOwner = false;

		try {
			// Unlike the overload above, bean must not be null here.
			isOwner = bean.isOwner(actor.getID(),bean.getID());
		} catch (FieldNotInitializedException fnie) {
			//ignored
		}

		Vector roles = actor.getActRoles();
		return getDisplayModeForRoles(roles != null?new ArrayList<String>(roles):new ArrayList<String>(),isOwner,pm);
	}

	/**
	 *
	 * @param rolesID : Actor roles
	 * @return display mode allowed to actor
	 */
	public DisplayMode getDisplayModeForRoles(ArrayList<String> rolesID,boolean isOwner,PageMode pageMode) {
		// Every branch below reassigns dm, so this method never actually returns STANDARD.
		DisplayMode dm = DisplayMode.STANDARD;
		if( isOwner ){
			// This mutates the caller's list, so pass a copy.
			rolesID.add(KEYWORD_OWNER_ROLE);
		}

		// In allowed mode, an editable role wins over a visible one. An editable role on a
		// READ_PAGE still yields READABLE, and an actor matching neither list gets an invisible
		// mode.
		if( isRolesAllowed() ){
			if( isOneOfActorRoleInList(this.getBehaviorEditableRoles(),rolesID) ){
				dm = pageMode == PageMode.EDIT_PAGE?DisplayMode.EDITABLE:DisplayMode.READABLE;
			}else if( isOneOfActorRoleInList(this.getBehaviorVisibleRoles(),rolesID)){
				dm = DisplayMode.READABLE;
			}else{
				dm = isInvisibilityModeHidden()?DisplayMode.INVISIBLE_HIDDEN:DisplayMode.INVISIBLE_REMOVED;
			}
		}else{
			// In except mode, the lists name the excluded roles. An actor absent from the editable
			// list gets EDITABLE or READABLE by page. An actor in the editable list but not the
			// visible list gets READABLE. An actor in both gets an invisible mode.
			if( !isOneOfActorRoleInList(this.getBehaviorEditableRoles(),rolesID) ){
				dm = pageMode == PageMode.EDIT_PAGE?DisplayMode.EDITABLE:DisplayMode.READABLE;
			}else if( !isOneOfActorRoleInList(this.getBehaviorVisibleRoles(),rolesID)){
				dm = DisplayMode.READABLE;
			}else{
				dm = isInvisibilityModeHidden()?DisplayMode.INVISIBLE_HIDDEN:DisplayMode.INVISIBLE_REMOVED;
			}
		}

		return dm;
	}

	/**
	 * checks whether roles are allowed or allowed except.
	 * @return
	 */
	private boolean isRolesAllowed(){
		// rightDefinitionMode must not be null; setRightDefinitionMode(null) makes this throw.
		return this.rightDefinitionMode.equals(RightMode.ALLOWED_ROLES);
	}

	/**
	 *
	 * @return
	 */
	private boolean isInvisibilityModeHidden(){
		return this.invisibilityMode.equals(InvisibilityMode.HIDE);
	}

	/**
	 * checks wether one of the roles contained in array actorRolesID is found in array rolesToCheck
	 * @param rolesToCheck array of roles to check
	 * @param actorRolesID actor roles
	 * @return  true if one of the actor roles was found
	 */
	private boolean isOneOfActorRoleInList(ArrayList<String> rolesToCheck, ArrayList<String> actorRolesID ){
		//true from the start when the "all" keyword is in the list
		boolean isOneOfTestInContainer = rolesToCheck.contains(KEYWORD_ALL_ROLE);
		// Stops at the first match. With no actor roles, the result is true only when the list
		// contains "all".
		Iterator<String> itToTest = actorRolesID.iterator();
		while( itToTest.hasNext() && !isOneOfTestInContainer ){
			isOneOfTestInContainer = rolesToCheck.contains(itToTest.next() );
		}
		return isOneOfTestInContainer;
	}

	/**
	 * @return the invisibilityMode
	 */
	public InvisibilityMode getInvisibilityMode() {
		return invisibilityMode;
	}

	/**
	 * @param invisibilityMode the invisibilityMode to set
	 */
	public void setInvisibilityMode(InvisibilityMode invisibilityMode) {
		this.invisibilityMode = invisibilityMode;
	}
}
