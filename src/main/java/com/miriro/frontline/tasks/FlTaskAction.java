package com.miriro.frontline.tasks;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IsNotEnchainementException;
import com.miriro.frontline.RecurrencePattern;
import com.miriro.frontline.Scheduler;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.FlTaskHelper;

import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.mail.internet.AddressException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/******************************************************************************
 * Base class that should be used for scheduled tasks.<br>
 * Tasks should override {@link #run(String[])} to execute the task itself.<br>
 * To schedule a task, attach a {@link RecurrencePattern} to your implementation
 * of {@link FlTaskAction}.
 *
 ******************************************************************************/

public abstract class FlTaskAction extends Thread {

	/**
     * LOGGER
     */
    private final static Log logger = LogFactory.getLog(FlTaskAction.class);
    
	private RecurrencePattern recurrencePattern = null;

	private String flTaskId = null;

	private Date started = null;

	private Date finished = null;

	private String[] arguments = null;
	
	private String nextTaskAction = null;
	
    /**
     * this is the status and the log process for task
     */
    private FlTaskStatus	status		= new FlTaskStatus();
	
	private FlTaskLogger taskLog = new FlTaskLogger();
	
	
	protected FlContext context = null;

	private String description;

	private boolean toRun = false;

	private boolean toDie = false; //Par défaut, les tasks restent en vie
	
	
	protected final static ETaskStatus FINISH_WITH_SUCCES = ETaskStatus.STATUS_WITH_SUCCESS;
	protected final static ETaskStatus FINISH_WITH_ERROR = ETaskStatus.STATUS_WITH_ERROR;
	
	public String[] getArguments() {
		return arguments;
	}

	public FlContext getContext() {
		return context;
	}

	public Date getFinished() {
		return finished;
	}

	public String getFlTaskId() {
		return flTaskId;
	}
	
	/**
	 * permet d'ajouter un log
	 * @param value
	 */
	public void log(String value){
		this.taskLog.log(value);
	}
	
	protected void logNewAction(String titre,
			List<FlTaskLog> listLog) {
		this.taskLog.addListLog(listLog);
	}
	
	/**
	 * @deprecated
	 * @return
	 */
	public StringWriter getOut() {
		return taskLog.getOut();
	}

	public RecurrencePattern getRecurrencePattern() {
		return recurrencePattern;
	}

	public Date getStarted() {
		return started;
	}

	public boolean isToDie() {
		return toDie;
	}

	public boolean isToRun() {
		return toRun;
	}

	/**
	 * Overriden run() method.<br>
	 * Not meant to override (Use FlTaskAction.run(string[]) instead
	 */
    public void run() {
    	
    	
    	// Status and log are replaced each time the thread starts, so nothing from an earlier
    	// start carries over.
    	status		= new FlTaskStatus();
    	taskLog = new FlTaskLogger();
    	Date nextSchedule = null;
    	long nbMsToWait = Long.MAX_VALUE;
    	
    	// The logger is bound to this task before anything is logged through it.
    	taskLog.setTask(this);
    	
		try {
	    	// context must be set before start(), because Task.AdminMail is read from it here. If
	    	// the address is rejected, no error manager is set and the loop still runs.
	    	taskLog.setErrorManager(
	    			new FlTaskDefaultError(
	    					this.context, context.getContextParameter("Task.AdminMail")
	    					,this.getClass().getName()));
		} catch (AddressException e2) {
			logger.error("[FlTaskAction.run()] Task \""+this.getName()+"\" : mail adress to alert is not valid  : "+e2.getMessage());
		} catch (FrontlineException e) {
			logger.error("[FlTaskAction.run()] Task \""+this.getName()+"\" : mail adress to alert is not valid  : "+e.getMessage());
		}
    	
		// The only exit is the isToDie() check after each wait.
		for (;;) {
			try {
				// If this throws, nextSchedule keeps its previous value, which is null on the
				// first pass.
				nextSchedule = this.recurrencePattern.getNextScheduled();
			} catch(FrontlineException fex) {
				logger.error("[FlTaskAction.run()] Task \""+this.getName()+"\" : Unable to get Recurrence Pattern. FrontlineException message : "+fex.getMessage());
			}
			
			final Date rightNow = new Date();
			
			boolean statusSet = false;
			
			// No next execution: wait indefinitely
			if(nextSchedule == null) {
				// Long.MAX_VALUE acts as an endless sleep that only an interrupt can end.
				nbMsToWait = Long.MAX_VALUE;
				statusSet = true;
			}
			
			if(!statusSet) {
				// For example, next run at 10:00:00 and now 09:59:30 gives 30000 ms.
				nbMsToWait = nextSchedule.getTime() - rightNow.getTime();

				if(nbMsToWait < 0) {
					logger.debug("[FlTaskAction.run()] Task \""+this.getName()+"\" : Scheduled execution date is in the past! Waiting to see if task corrects itself...");
					
					// By default there are 5 tries, 5 s apart, so up to about 25 s. A missing or
					// non-numeric NbTaskRetries keeps 5.
					int nbTries = 5;
					int counter = 0;
													
					try {
						nbTries = Integer.parseInt(this.getContext().getContextParameter("NbTaskRetries"));
					} catch(Exception e) {
						logger.error("NbTaskRetries option not defined properly. Does it exist?");	
					}
					
					while(counter < nbTries && nbMsToWait < 0) {
						try {
							Thread.sleep(5000);
						} catch(InterruptedException iex) { }
						try {
							nextSchedule = this.recurrencePattern.getNextScheduled();
						} catch(FrontlineException fex) { }
						// The reference is final, but the Date itself is refreshed to the current
						// time on each try.
						rightNow.setTime(System.currentTimeMillis());								
						if(nextSchedule == null)
							break;
						nbMsToWait = nextSchedule.getTime() - rightNow.getTime();
						counter++;
					}
					// Still in the past after all tries, or no further occurrence: the task is treated as unscheduled. With
					// statusSet true, timeToWait neither marks it waiting nor sets toRun.
					if(nbMsToWait < 0) {			
						logger.debug("[FlTaskAction.run()] Task \""+this.getName()+"\" : Task is dead");	
						nbMsToWait = Long.MAX_VALUE;
						statusSet = true;
					} else {
						logger.debug("[FlTaskAction.run()] Task \""+this.getName()+"\" : Task has been rescheduled. Next execution: " + nextSchedule.toString());
					}
				}
			}
			try {
				// The launch methods interrupt this sleep to start the task early.
				this.timeToWait(statusSet, nbMsToWait);
			} catch (InterruptedException iex) {
				// After the decrement an interrupted endless wait no longer equals Long.MAX_VALUE
				// (for example MAX_VALUE - 1), so a manual launch can run an unscheduled task. The
				// value is still the planned wait, not the time left.
				nbMsToWait -= 1;
			}
	
			if(this.isToDie())
				return;
	
			//On n'exécute que si une attente était prévue, qu'il restait plus de 2s & que la tâche est marquée à lancer
			if(nbMsToWait != Long.MAX_VALUE && nbMsToWait > 2000 && isToRun()) {
				
				// Cleared before running, so only a new launch or the next timeToWait sets it
				// again.
				this.setToRun(false);
				
				try {	
					
					// If the log bean cannot be created, the task is not run for this pass, but
					// finalizeLog still runs.
					this.taskLog.startLogBean(this.getContext(),this.status);
					
					this.taskLog.logStart();
							
					this.setContext(context);
					// The value returned by run(String[]) becomes the final status. Any exception
					// instead sets STATUS_WITH_ERROR, ends the log with that exception and raises
					// an alert.
					status.setFinalStatus(this.run(this.arguments));
		
					this.taskLog.logEnd();
					// Grace period between tasks
					int gracePeriod = 5;
					try {
						gracePeriod = Integer.parseInt(this.getContext().getContextParameter("NbTaskGracePeriod"));
					} catch(Exception e) {
						logger.error("NbTaskGracePeriod option not defined properly. Does it exist?");
					}
	
					// An interrupt during the pause is ignored. The chained task starts only when
					// run(String[]) returned without throwing.
					try { Thread.sleep(gracePeriod*1000); } catch(InterruptedException iex) { }
				
					// task chainée
					if (!Utils.isEmpty(nextTaskAction))
						chainedTask();
					
				} catch(FlTaskLogBeanException fex) {
					logger.error("[FlTaskAction.run()] Task \""+this.getName()+"\" : Unable to instanciate FlTaskLogBean : skipping execution!");
				} catch(UnfinishedTaskException ufex) {
					logger.error("Error for ScheduledTask, provoking an unfinished task exception:" + this.getName(), ufex);
					status.setFinalStatus(ETaskStatus.STATUS_WITH_ERROR);
					this.taskLog.logEnd(ufex);					
					this.taskLog.alert(ufex);
					logger.error("Error for ScheduledTask:" + this.getName(), ufex);
				} catch (Exception e) {
					logger.error("Error for ScheduledTask, exception:" + this.getName(), e);
					status.setFinalStatus(ETaskStatus.STATUS_WITH_ERROR);
					this.taskLog.logEnd(e);
					this.taskLog.alert(e);
				} 
				// Runs after every attempted execution, whether it succeeded or failed.
				this.taskLog.finalizeLog();
			}
			// Runs after every pass, even when the task did not execute.
			this.status.finisched();
		}

	}
    
    
    public FlTaskLogger getTaskLog() {
		return taskLog;
	}

	public void setTaskLog(FlTaskLogger taskLog) {
		this.taskLog = taskLog;
	}

	/**
	 * Lancement de la task suivante
	 */
	private void chainedTask() {
		
		// nextTaskAction names a task Java object, which is resolved to the task id that the
		// scheduler wakes.
		String tskID = FlTaskHelper.getTaskIDByTaskJavaObject(context, nextTaskAction);
		
		Scheduler monSched = context.getScheduler();
		
		try {
			monSched.wakeupTask(tskID);
		} catch (FrontlineException e) {
			logger.error("Unable to launch the next task ["+nextTaskAction+"]",e);
 		}
		// Cleared even when the wakeup fails, so each setNextTaskAction triggers at most one
		// chained launch.
		nextTaskAction = null;
		
	}
	
	/**
	 * Met la tâche en attente pendant nbMsToWait
	 * @param statusSet
	 * @param nbMsToWait
	 * @throws InterruptedException
	 */
	private void timeToWait(boolean statusSet, long nbMsToWait) throws InterruptedException {
		// The status is reset on every pass. Only a real upcoming schedule marks the task waiting
		// and sets toRun, so it runs when the sleep ends normally.
		status.reset();
		if( !statusSet) {
			status.miseEnAttente();
			this.setToRun(true);
		}
		sleep(nbMsToWait);
	}
	
    /**
     * Lance l'action de l'objet
     * @param task
     */
    public void launchTaskAction(Set<com.miriro.frontline.tasks.FlTaskSequence> task) {
		// Locking on the status object makes the startable check and the state change one step for
		// concurrent launchers. super.interrupt() skips the overridden interrupt() and wakes the
		// sleep directly.
		synchronized(getStatus()) {
			if(getStatus().isStartable(this)) {
				getStatus().setEndStatus(ETaskStatus.STATUS_IN_TREATMENT);
				this.addFlTaskSequence(task);
				getStatus().enCours();
				this.setToRun(true);
				super.interrupt();
			}
		}
	}
    
    /**
     * Lance l'action de l'objet
     */
    public void launchTaskAction() {
		synchronized(getStatus()) {
			if(getStatus().isStartable(this)) {
				getStatus().enCours();
				this.setToRun(true);
				super.interrupt();
			}
		}
	}
    
    /*
     * Run task if is in manual mode
     */
    public void launchNoRunningTaskAction() {
    	synchronized(getStatus()) {
    		// A manual start is accepted only from STATUS_NOSCHED or STATUS_WAITING.
    		if(getStatus().getStatus() == ETaskStatus.STATUS_NOSCHED || getStatus().getStatus() == ETaskStatus.STATUS_WAITING) {
    			getStatus().enCours();
    			this.setToRun(true);
    			super.interrupt();
    		}
    	}
    }
    
    /*
     * Interrupting the thread launches the task only if it is not scheduled or waiting
     */
    
    @Override
    public void interrupt() { 
		// An external interrupt goes through the status check instead of always waking the thread.
		launchNoRunningTaskAction();
	}
    
    
	/**
	 * Exécute la tâche
	 * @param arguments
	 * @return statut final de la tâche
	 * @throws UnfinishedTaskException */
	public abstract ETaskStatus run(String[] arguments) throws UnfinishedTaskException;
	
	public void setArguments(String[] newArguments) {
		arguments = newArguments;
		// Each call hands the new values to the subclass so it can store them by name.
		constructParams(newArguments);
	}
	
	public void setContext(FlContext newContext) {
		context = newContext;
	}

	public void setFinished(Date newFinished) {
		finished = newFinished;
	}

	public void setFlTaskId(String newFlTaskId) {
		flTaskId = newFlTaskId;
	}

	@Deprecated
	private void setOut(StringWriter newOut) {
	}

	public void setRecurrencePattern(RecurrencePattern newRecurrencePattern) {
		recurrencePattern = newRecurrencePattern;
	}

	public void setStarted(Date newStarted) {
		started = newStarted;
	}

	public void setToDie(boolean newToDie) {
		toDie = newToDie;
	}

	public void setToRun(boolean newToRun) {
		this.toRun = newToRun;
	}

	public String getNextTaskAction() {
		return nextTaskAction;
	}

	public void setNextTaskAction(String nextTaskAction) {
		this.nextTaskAction = nextTaskAction;
	}

	public FlTaskStatus getStatus() {
		return status;
	}

	public void setStatus(FlTaskStatus status) {
		this.status = status;
	}

    /**
     * Retourne la liste des task de l'enchainement si 
     * gere seulement en sequence
     * @return
     */
    public abstract List<String> getActions() throws IsNotEnchainementException;
    
    /**
     * Positionne la liste des tasks de l'enchainement si gere seulement en sequence
     */
    public abstract void setActions(List<String> actions) throws IsNotEnchainementException;
    
    /**
     * Permet de savoir si cette tache est un enchainement
     * @return
     */
    public abstract boolean isSequence();
    
	/**
	 * Permet de vérifier les paramètres d'une tâche
	 * @param params
	 * @return
	 */
	public abstract boolean verifyParameters(String[] params) throws FlTaskNumberOfParametersException, 
													FlTaskNotValidParametersException;
	
	/**
	 * Permet de vérifier les paramètres d'une tâche
	 * @param params
	 * @param separator
	 * @return
	 */
	public abstract boolean verifyParameters(String params, String separator) throws FlTaskNumberOfParametersException, 
													FlTaskNotValidParametersException;
	

	/**
	 * Permet de vérifier les paramètres d'une tâche dans un contexte
	 * @param params
	 * @param separator
	 * @param context
	 * @return
	 */
	public abstract boolean verifyParameters(String params, String separator, FlContext context) throws FlTaskNumberOfParametersException, 
													FlTaskNotValidParametersException;
	
	/**
	 * Permet de vérifier les paramètres d'une tâche
	 * @param flContext
	 * @param params
	 * @param separator
	 */
	public void verifyParameters(FlContext flContext, String params, String separator){}
	
	/**
	 * Permet de récupérer les paramètres de l'action
	 * @param values
	 */
	protected abstract void constructParams(String[] values);
	/**
	 * Permet d'ajouter une liste de task à la liste des task de l'enchainement.
	 * @param task
	 */
	public abstract void addFlTaskSequence(Set<com.miriro.frontline.tasks.FlTaskSequence> task);
	
	
	/**
	 * Permet de récupérer la liste des paramètres à donner au job.
	 * @return
	 */
	protected abstract String getCodeDescription();
	
	/**
	 * Retourne la description de la tache
	 * @return
	 */
	protected abstract String getTextDescription();
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public final void finishedTreatment(){
		this.getStatus().keep();
	}

	/**
	 * Permet de récupérer une description alternative
	 * @return
	 */
	public String getAltDescription(){
		// By default this is the same as the text description.
		return getTextDescription();
	}
	
}
