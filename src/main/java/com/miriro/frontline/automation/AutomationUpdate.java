package com.miriro.frontline.automation;

import com.miriro.frontline.Action;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.OperationResult;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cette classe permet de mettre à jour des objets en utilisant des informations d'autres objets.
 * Le premier paramètre désigne l'objet à modifier, les suivants les champs à renseigner.
 */

public class AutomationUpdate extends Action {

	private static final Log logger = LogFactory.getLog(AutomationUpdate.class);
	
	/**
	 * Constructeur :
	 * @param context contexte de Frontline
	 */
	public AutomationUpdate(FlContext context) {
		super(context);
	}
	
	@Override
	public OperationResult execute(Vector  v) {

		if (VERBOSE)	engine.write("[AutomationUpdate.execute() :: Début] \r\n");
		try {
			// Every parameter must carry an "origin". The literal text "null" stops the run with
			// result 0 and names the parameter from 1, so the third parameter gives "parameter 3".
			for (int i=0;i<v.size();i++) {
				Hashtable h = (Hashtable)v.get(i);
				String s = (String)h.get("origin");
				if (s.equals("null")) {
					logger.error("[UpdateAutomation. execute]  The parameter "+(i+1)+" is not valid : some origin is null");
					return new OperationResult(BasicBean.FAILED,"[UpdateAutomation. execute]  The parameter "+(i+1)+" is not valid : some origin is null");
				}
			}
		} catch (NullPointerException npe) {
			// A parameter with no origin entry ends this check early without failing, and the
			// later parameters are not checked.
			if (VERBOSE)	engine.write("[AutomationUpdate.execute() :: NullPointerException catched]\r\n");			
		}
		DataDictionary dico = context.getDataDictionary();
		boolean saved = false;
		try {
			// Le préfixe de l'origine du premier paramètre identifie la table, donc la classe du bean
			ObjectsBean obj = dico.getTable("rad",((Hashtable)v.get(0)).get("origin").toString().substring(0,3)); 
			// The table's SQL name gives the bean class: a name X gives com.miriro.frontline.XBean.
			String s = "com.miriro.frontline."+obj.getObjSql()+"Bean";
			Class c =  Class.forName( s );
			Object objet = null;				
			String objID = (String)(((Hashtable)v.get(0)).get("value"));	
			if (VERBOSE)	logger.debug("[AutomationUpdate.execute() :: "+s+"."+s.substring(0,1).toLowerCase()+s.substring(1)+"()]\r\n");
			// getConstructor matches the exact declared types, so the bean needs a public
			// constructor taking String and the runtime class of context itself. A null ID throws
			// here.
			Class argTyps[] = { objID.getClass(), context.getClass() };
 			Object args[] = {objID, context};
 			objet = c.getConstructor( argTyps ).
 				newInstance( args );	
			
			// From the second parameter on, each origin is a field name called as "set" plus
			// origin; for example, "EntCorpName" calls setEntCorpName. The setter must declare the
			// exact runtime class of the value, so a primitive parameter or a null value is not
			// matched.
			for (int j=1;j<v.size();j++)  {
				String method = "set"+((Hashtable)v.get(j)).get("origin").toString();
				if (VERBOSE)	logger.debug("[AutomationUpdate.execute() :: "+s+"."+method+"()]\r\n");
				Object value = ((Hashtable)v.get(j)).get("value");
				Class argTyps2[] = { value.getClass() };
 				Object args2[] = {value};
				c.getMethod(method,argTyps2).invoke(objet, args2);
			}
			if (VERBOSE)	logger.debug("[AutomationUpdate.execute() :: "+s+".save()]\r\n");
			// Save runs only after every setter succeeded. Any reflection failure before it is
			// logged, and nothing is saved.
			c.getMethod("save",null).invoke(objet,null);
			saved = true;
			// getEntCorpName is looked up after the save, so a bean class without it is already
			// saved when the NoSuchMethodException is logged, and the update still counts as done.
			addLog(rulID,1,"modification de l'entreprise "+
				c.getMethod("getEntCorpName",null).invoke(objet,null));
			objet = null;
	 		c = null;

		} catch (FrontlineException fe) {
			logger.error("[UpdateAutomation.execute] :: FrontlineException] "+fe.getMessage());					
			return new OperationResult(BasicBean.FAILED,"[UpdateAutomation.execute] :: FrontlineException] "+fe.getMessage());
		} catch (ClassNotFoundException cnfe) {
			logger.error("[UpdateAutomation.execute] :: ClassNotFoundException] "+cnfe.getMessage());					
			return new OperationResult(BasicBean.FAILED,"[UpdateAutomation.execute] :: ClassNotFoundException] "+cnfe.getMessage());
		} catch (NoSuchMethodException nsme) {
			logger.error("[UpdateAutomation.execute] :: NoSuchMethodException] "+nsme.getMessage());		
			if (!saved)
				return new OperationResult(BasicBean.FAILED,"[UpdateAutomation.execute] :: NoSuchMethodException] "+nsme.getMessage());
		} catch (InstantiationException ie) {
			logger.error("[UpdateAutomation.execute] ::InstanciationException] "+ie.getMessage());	
			return new OperationResult(BasicBean.FAILED,"[UpdateAutomation.execute] ::InstanciationException] "+ie.getMessage());
		} catch (InvocationTargetException ite) {
			logger.error("[UpdateAutomation.execute] ::InvocationTargetException] "+ite.getMessage());					
			return new OperationResult(BasicBean.FAILED,"[UpdateAutomation.execute] ::InvocationTargetException] "+ite.getMessage());
		} catch (IllegalAccessException iae) {
			logger.error("[UpdateAutomation.execute] ::IllegalAccessException] "+iae.getMessage());			
			return new OperationResult(BasicBean.FAILED,"[UpdateAutomation.execute] ::IllegalAccessException] "+iae.getMessage());
		}		
		
		// 1 is returned only when the update succeeded; a failure in loading, a setter or the
		// save gives 0, as does an origin of "null".
		return new OperationResult(BasicBean.SUCCESS);
	}
}
