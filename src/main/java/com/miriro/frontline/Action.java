package com.miriro.frontline;

import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *<p>class abstrite qui définit les méthodes des classes d'action <code>XxxxAction</code>.
 *<li>utilisée par <code>CAMEngine</code> lors de l&rsquo;execution d&rsquo;une action
 * déclarée dans une règle d&rsquo;automatisation ;
 *<li>toutes les autres classes dérivant de cette classe doivent implèmenter les
 *méthodes qu&rsquo;elle déclare.
 */
public abstract  class Action {

	 /**
	  * Protected fields let subclasses read the engine, the rule ID and the context directly. The
	  * engine and rule ID stay null until their setters run.
	  */
	 protected boolean VERBOSE = false;
	 protected CAMEngine engine;
	 private static final Log logger = LogFactory.getLog(Action.class);
	 protected FlContext context;
	 protected String rulID;

	 public Action(FlContext param) {
			  context = param;
	 }
	 /**
		*<p>Logge un évènement dans <i>AutomationLog</i>.
		*@param rulID chaine identifiant l&rsquo;identifiant de la règle associée
		*@param actionCode entier correspondant à l&rsquo;action dans <i>AutomationLog</i>
		*@param details chaine spécifiant un détail pour la ligne du log
		*/
	 public void addLog(String rulID,int actionCode,String details) {
		  DataDictionary dico = null;
		  try{
			   dico = this.context.getDataDictionary();
			   // A null rule ID or a negative action code writes nothing and only logs an error.
			   if (rulID!=null && actionCode>=0){
					AutomationLogBean log = new AutomationLogBean(this.context);
					log.setAulRulID(rulID);
					log.setAulDate(new java.util.Date());
					// The action code is looked up as a reference code by its decimal text. For
					// example, 3 becomes "3".
					log.setAulActionID(dico.getRefIdByCode("Alc","Te1",new Integer(actionCode).toString()));
					log.setAulDetail(details);
					log.save();
					log = null;
			   }else{
			   logger.error("[Action.addLog() :: empty params aren't allowed !]");
			   }
		  }catch (FieldNotInitializedException fnie){
			   logger.error("[Action.addLog() :: FieldNotInitializedException] " +fnie.getMessage());
			   logger.error("STACK TRACE",fnie);
			   dico = null;
		  }catch (AccessDeniedException ade){
			   logger.error("[Action.addLog() :: AccessDeniedException] " +ade.getMessage());
			   logger.error("STACK TRACE",ade);
			   dico = null;
		  }catch (FrontlineException fe){
			   logger.error("[Action.addLog() :: FrontlineException] " +fe.getMessage());
			   logger.error("STACK TRACE",fe);
			   dico = null;
		  }finally{
			   dico = null;
		  }
	 }
	/**
	  *<p>méthode abstraite à implèmenter dans les sous-classes.
	  *<p>si elle n'est pas implèmentée avec cette signature, le moteur de règles
	  *ne saura pas appeler la méthode et donc ne saura pas exécuter la classe.
	  */
	 public abstract OperationResult execute(Vector params) ;

	 /**
	  *<p>retourne le contexte <code>FlContext</code>.
	  *<p>si celui-ci n&rsquo;a pas été initialisé, <b>null</b> sera retourné.
	  */
	 public FlContext getContext() {
		  return context;
	 }
	 public CAMEngine getEngine() {
		  return engine;
	 }
	 public String getRulID() {
		  return rulID;
	 }
	 public boolean isVERBOSE() {
		  return VERBOSE;
	 }
	 public void setContext(FlContext newContext) {
		  context = newContext;
	 }
	 public void setEngine(CAMEngine newEngine) {
		  engine = newEngine;
	 }
	 public void setRulID(String newRulID) {
		  rulID = newRulID;
	 }
	 public void setVERBOSE(boolean newVERBOSE) {
		  VERBOSE = newVERBOSE;
	 }

}
