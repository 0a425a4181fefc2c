/*
 * Runs a list of task actions one after another, looking each up by ID through the context's
 * scheduler, and stops at the first that ends with error. A set of sequences, passed down through
 * launchTaskAction, records the sequences running in the current chain, so an action already in it
 * is refused as a loop. For each action the run launches it, blocks until its final status is
 * known, waits for its log to be saved, and copies that log into its own. It then calls
 * finishedTreatment before moving on.
 */
package com.miriro.frontline.tasks;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Scheduler;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class FlTaskSequence extends FlTaskAction
{
  private static final Log logger = LogFactory.getLog(FlTaskSequence.class);
  
  public static String clazz = "com.miriro.frontline.tasks.FlTaskSequence";

  /**
   * Action IDs in the order they are run.
   */
  List<String> actions;
  
  private final boolean isSequence=true;

  /**
   * Sequences running in the current chain, shared with the enclosing sequence through
   * addFlTaskSequence; null for a top-level run.
   */
  Set<FlTaskSequence>sequences;


  public ETaskStatus run(String[] parametersStrings) throws UnfinishedTaskException
  {
    if(sequences==null){
    // A top-level sequence starts its own chain.
    sequences=new HashSet<FlTaskSequence>();
    }
     FlContext context = getContext();
     Scheduler monSched = context.getScheduler();
	System.out.println(getName()+"-> sequences precedentes : "+sequences);
	// Registering before launching lets nested sequences see this one: A containing B containing A
	// makes B find A and stop with error.
	sequences.add(this);
    try
    {
      for (String idTskAction: actions)
      {

        FlTaskAction action = monSched.getTaskAction(idTskAction);
        logger.info("GetTask"+action);
        // an action already running in this chain would loop forever
        if (sequences.contains(action)){
			log(Utils.getMessage("M9043","L'enchainement boucle sur lui-même, il ne peut pas se terminer."));
			sequences=null;
			return FINISH_WITH_ERROR;
        }
  		logger.info("Launch task "+action);		
         action.launchTaskAction(sequences);
         logger.info("Waiting task "+action);
        // Blocks until the action reports success or error.
        ETaskStatus status = action.getStatus().getFinalStatus();
		logger.info("Read Log task "+action);
		// Waits for the action's log to be saved, so the entries copied next are complete.
		action.getTaskLog().readIdLogBean();
		logNewAction(action.getName(), action.getTaskLog().getLogs());
		logger.info("Finish Treatment task "+action);	       
        action.finishedTreatment();
        // Later actions are not launched once one fails.
        if (status.equals(FINISH_WITH_ERROR)) {
          sequences.remove(this);
          sequences=null;
          return status;
        }
      }
    } catch (FrontlineException e) {
      logger.error("[FlTaskSequence.run()] Task \"" + getName() + "\" : Incorrect Action in Sequence");
		sequences=null;
      return FINISH_WITH_ERROR;
    }
	// Leaving the chain lets an enclosing sequence run this one again later; dropping the
	// reference makes the next top-level run build a new set.
	sequences.remove(this);
    sequences=null;
    return FINISH_WITH_SUCCES;
 
  }

  public List<String> getActions() {
    return actions;
  }

  public void setActions(List<String> actions)
  {
    this.actions = actions;
  }

  public boolean isSequence() {
    return isSequence;
  }

  public boolean verifyParameters(String[] paramsSend)
  {
    return true;
  }

  protected void constructParams(String[] newArguments)
  {
  }

  protected String getCodeDescription()
  {
    return "";
  }

  public boolean verifyParameters(String paramsSend, String format)
    throws FlTaskNumberOfParametersException, FlTaskNotValidParametersException
  {
    return true;
  }
  public void addFlTaskSequence(Set<FlTaskSequence> task){
  		this.sequences=task;
  }
  public boolean verifyParameters(String paramsSend, String format, FlContext context)
    throws FlTaskNumberOfParametersException, FlTaskNotValidParametersException
  {
    return true;
  }

  public String getDescription() {
    return "Sequenced Task";
  }

  protected String getTextDescription() {
    return "Sequenced Task";
  }
  

}
