/*
 * Builds query filter clauses for a select of the given type. Only the type "Document" (case
 * ignored) is constrained: it gets one clause per role of the session's effective actor, falling
 * back to actorID when no effective actor is set.
 */
package com.miriro.frontline;

import java.util.Vector;

import javax.servlet.http.HttpSession;

public class SelectHelper {

	private String type;
	
	public SelectHelper( String type ){
		this.type = type;
	}
	
	public String[] getConstraint(HttpSession session, FlContext context) throws FieldNotInitializedException, 
	FrontlineException, AccessDeniedException {
		// Any other type returns null, not an empty array, which matches hasConstraint returning
		// false.
		if ( ! "Document".equalsIgnoreCase(this.type) ) return null;
		Vector roles = new Vector();
		String actID = null;
		if ( session != null ) {
			actID = (String)session.getAttribute("effectiveActorID");
			if ( actID == null ) actID = (String)session.getAttribute("actorID");
			roles = new ActorBean (actID, context).getActRoles();
		}

		// Without a session there are no roles, so the result is an empty array. Two roles R1 and
		// R2 give two "DocRolesID contains (...)" clauses.
		String [] result = new String[roles.size()];
		int i = 0;
		for (Object r : roles) {
			result[i] = "DocRolesID contains (" + Utils.formatToSQL(r.toString()) + ")";
			i++;
		}		
		return result;
	}
	
	public boolean hasConstraint() {
		if (!"Document".equalsIgnoreCase(this.type)) return false;
		return true;
	}
	
}
