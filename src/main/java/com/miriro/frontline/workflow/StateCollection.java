/*
 * Indexes workflow states two ways: by value, with each state as its own key under State's
 * field-value equality, and by id in statesById. getMatchingState builds a temporary state from a
 * bean's allowed database fields. It returns the registered state whose expected field values
 * equal that state exactly, and throws a WfException otherwise.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.BasicBean;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StateCollection extends Hashtable {
	
	private static final Log logger = LogFactory.getLog(StateCollection.class);
	
	private Hashtable statesById = new Hashtable();
	private Workflow workflow;
	
	public StateCollection(Workflow wf) {
		workflow = wf;		
	}
	
	public void addState(State state) {
		// States with identical field values share one key, so the later one replaces the earlier
		// here, while both stay reachable by id.
		this.put(state, state);
		statesById.put(state.getId(), state);
	}
	
	public State getStateById(String id) {
		return (State) statesById.get(id);
	}
	
	/**
	 * Builds a temporary state holding the bean's values for
	 * each allowed database field, so it can be compared
	 * with the registered states.
	 * @param bean
	 * @return
	 */
	private State buildBeanState(BasicBean bean) {
		
		FieldsCollection allowedFields = workflow.getAllowedFields();
		Iterator itFields = allowedFields.iterator();
		State dummyState = new State(workflow,"dummy");
		Field field = null;
		String value = null;
		while(itFields.hasNext()) {	
			try {
				field = (Field)itFields.next();
				if(field.isDatabase()){
					// A non-String property or a null value throws, and the field is logged and
					// left out, so the temporary state may then match a state lacking that field.
					value = (String) bean.getProperty(field.name());
					dummyState.registerFieldValue(field,value);					
				}
			} catch (Exception e) {
				logger.error("Error building bean state", e);
			}
		}
		return dummyState;
	}
	
	public State getMatchingState(BasicBean bean) throws WfException {
		
		State matchingState = null;
		State beanState = buildBeanState(bean);
		logger.debug("Does state hc ["+beanState.hashCode()+"] belong to me ?");
		if( containsKey(beanState)){
			matchingState = (State) get(beanState);
			return matchingState;
		} else {
			throw new WfException(WfException.STATE_RUNTIME_NOSUCHSTATE,"no matching state");			
		}		
	}
	@Override
	public String toString() {
		String s = new String();
		Enumeration allStates = elements();
		while(allStates.hasMoreElements()) {
			s = s + ((State) allStates.nextElement()).toString(true)+"\n";	
		}		
		return s;
	}
}
