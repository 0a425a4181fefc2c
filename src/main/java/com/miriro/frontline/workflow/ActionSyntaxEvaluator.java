package com.miriro.frontline.workflow;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SyntaxEvaluator;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to interpret the expression in Frontline script
 */
public class ActionSyntaxEvaluator  implements SyntaxEvaluator{
	
	private static final Log logger = LogFactory.getLog(ActionSyntaxEvaluator.class);

	FlContext context = null;
	public ActionSyntaxEvaluator(FlContext context) {
		this.context = context;
	}
    /* (non-Javadoc)
     * @see com.miriro.frontline.SyntaxEvaluator#evalFunction(javax.servlet.http.HttpSession, java.lang.String, java.util.Vector)
     */
    @Override
    public Object evalFunction(HttpSession pSession, String pName, Vector pValues) throws Exception {
		Object result = null;
		try {
			Action action = context.getWorkflowManager().getAction(pName);
			result = action.run(pValues);
		} catch (Exception e) {
			logger.error("evalFunction(" + pName + ") exception occured : ", e);
		}		
        return result;
    }
    
    /**
     * Same as evalFunction without request: runs the named workflow action
     */
    public Object evalFunction(HttpSession pSession, HttpServletRequest request, String pName, Vector pValues) throws Exception {
		Object result = null;
		try {
			Action action = context.getWorkflowManager().getAction(pName);
			result = action.run(pValues);
		} catch (Exception e) {
			logger.error("evalFunction(" + pName + ") exception occured : ", e);
		}		
        return result;
    	
    }
    /* (non-Javadoc)
     * @see com.miriro.frontline.SyntaxEvaluator#isFunction(java.lang.String)
     */
    @Override
    public boolean isFunction(String pStr) {
        boolean isFunction = false;
		try {
			// a name is a function if the workflow manager knows the action
			context.getWorkflowManager().getAction(pStr);
			isFunction = true;
		} catch (Exception e) {

		}
		return isFunction;
    }

    /* (non-Javadoc)
     * @see com.miriro.frontline.SyntaxEvaluator#isOperator(java.lang.String)
     */
    @Override
    public boolean isOperator(String pStr) {
        // This evaluator recognizes no operators.
        return false;
    }

}
