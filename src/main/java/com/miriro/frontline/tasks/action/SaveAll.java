/*
 * Re-saves every record of the object named by the "Object" parameter, without traceability, and
 * counts successes and failures. The name is first resolved through the data dictionary; if it is
 * unknown, the task logs and returns STATUS_WITH_ERROR.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import com.miriro.frontline.tasks.ObjectParameter;

import java.util.Vector;

public class SaveAll extends FlTaskActionUnit {

	private static final String objectParam = "Object";

	
	public SaveAll(){
		super();
		// The parameter is registered here so that getParam(objectParam) can read it in run.
		addParameter(new ObjectParameter(objectParam));
	}
	
	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		
		ObjectsBean o = null;
		Vector v;
		int cptOK;
		int cptKO;
		
		try {o = getContext().getDataDictionary().getTable("sql",getParam(objectParam));
			v = null;
			cptOK = 0;
			cptKO = 0;
	    }catch(FrontlineException e){
	    	log("Object "+getParam(objectParam)+ " not found in context");
	    	return ETaskStatus.STATUS_WITH_ERROR;
	    }
	    
	    // A null filter and null ordering list every row of the object. A listing error returns
	    // STATUS_WITH_ERROR before any counts are logged.
	    try{v = BasicBean.list(getContext(),getParam(objectParam),(String[][])null,null,0,0,true);
			for (Object bean : v) {
				// Each bean is saved on its own, so an access or Frontline error only adds to
				// cptKO and the loop continues.
				try{
					((BasicBean)bean).saveWithoutTraceability();
					cptOK++;
				}catch(AccessDeniedException e){cptKO++;
				}catch(FrontlineException e){cptKO++;}
			}
	    }
	    catch(SyntaxException e){
	    	log("save impossible");
	    	return ETaskStatus.STATUS_WITH_ERROR;
	    }catch(FrontlineException e){
	    	log("save impossible");
	    	return ETaskStatus.STATUS_WITH_ERROR;
	    } 
	    
 
	    // The counts are logged in French: total, successes and failures. For example, 10 rows
	    // with 2 access denials give 10, 8 and 2.
	    log("Nombre total d'enregistrements pour l'objet "+getParam(objectParam) + " :"+v.size());
	    log("Nombre de sauvegardes r\u00e9ussies :"+cptOK);
	    log("Nombre d'\u00e9checs :"+cptKO);
 
	    
		return ETaskStatus.STATUS_WITH_SUCCESS;
	}

}
