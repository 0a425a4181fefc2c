/*
 * Throttles background population generation through one process-wide manager, which keeps a pool
 * of free slots and a count of running generations for each actor, both in static fields.
 * getPopulationGenerationCounterManager builds the instance lazily, and its constructor reads both
 * limits from context parameters. isActorAllowedToGeneratePopulation gives a status to show the
 * user. runInBackground repeats the checks under the manager's lock, takes one slot and one actor
 * count, and starts a PopulationBackgroundGenerationThread. That thread gives both back when its
 * generation ends.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationBackgroundGenerationManager {
	
	private static final Log logger = LogFactory.getLog(PopulationBackgroundGenerationManager.class);
	
	/**
	 * Outcome of a permission check: each constant carries a message code, a fallback text and a
	 * limit appended to that text. The limits are read from the outer static fields when this enum
	 * is first initialized, so a later setter call does not change the number shown.
	 */
	public static enum GenerationStatus {
		SYSTEM_LIMIT_REACHED("M6021","Trop de g\u00e9n\u00e9ration en cours. Veuillez r\u00e9essayer ult\u00e9rieurement. La limite est de : ",MAX_THREADS_NUMBER),
		USER_LIMIT_REACHED("M8080","Vous avez atteint la limite de g\u00e9n\u00e9rations ex\u00e9cutables simultan\u00e9ment pour un m\u00eame acteur. Veuillez r\u00e9essayer ult\u00e9rieurement. La limite est de : ",MAX_THREADS_NUMBER_PER_USER),
		OK("","",0),
	 	UNK_ERROR("XXXXX","Unknown Error",0);
		
		private String errMessageCode = null;
		private String errMessageAlt = null;
		private Integer maxNumberOfPopAllowed = 0;
		
		private GenerationStatus(String errMessageCode, String errMessageAlt, int maxAllowed) {
			this.errMessageCode= errMessageCode;
			this.errMessageAlt= errMessageAlt;
			this.maxNumberOfPopAllowed = maxAllowed;
		}
		
		/**
		 * Resolves the localized text through Utils.getMessage and appends the limit, so
		 * USER_LIMIT_REACHED with a limit of 5 ends in " : 5".
		 */
		public String getErrorMessage(HttpSession session) {
			return Utils.getMessage(session, errMessageCode,errMessageAlt) + this.maxNumberOfPopAllowed.toString();
		}
				
	}
	
	private FlContext context = null;

	private static final String MAX_SYSTEM_THREADS_OPTION= "PopulationGeneration.MaxSystemThreads";
	private static final String MAX_USER_THREADS_OPTION= "PopulationGeneration.MaxUserThreads";

	/**
	 * These are defaults that the constructor replaces from context parameters; the setters are
	 * static and change the limits for the whole process.
	 */
	private static int MAX_THREADS_NUMBER= 10; // concurrent generations thread allowed at a time
	private static int remaining_threads_number=MAX_THREADS_NUMBER; // number of generation that can be immediatly run in background without trouble. Decreased when starting a thread, increased when its finished
	private static int MAX_THREADS_NUMBER_PER_USER= 5; // concurrent generations thread allowed at a time for the same user
	private static Hashtable<String,Integer> running_threads_state= new Hashtable<String,Integer>(); // state of the threads running for each user (actor level)
	
	/**
	 * The shared instance; the synchronized methods lock on it, and the counter methods do nothing
	 * while it is still null.
	 */
	private static PopulationBackgroundGenerationManager populationCounterMgr = null;
	
	
	
	/**
	 * If a context parameter is missing or not an integer, its limit falls back to the value
	 * passed in, which the factory takes from the current static fields. Setting the system limit
	 * also resets the free-slot count, so construction starts with every slot free and an empty
	 * actor table.
	 */
	private PopulationBackgroundGenerationManager(FlContext context, int MAX_THREADS_NUMBER, int MAX_THREADS_NUMBER_PER_USER) {
		this.context=context;
		
		try {
			Integer max = Integer.parseInt(context.getContextParameter(MAX_SYSTEM_THREADS_OPTION));
			setMAX_THREADS_NUMBER(max);
			setRemainingThreadsNumber(max);
		} catch (NumberFormatException e) {
			logger.warn("[PopulationGenerationCounterManager] : Context parameter "+ MAX_SYSTEM_THREADS_OPTION +" cannot be parsed as a String.");
			setMAX_THREADS_NUMBER(MAX_THREADS_NUMBER);
			setRemainingThreadsNumber(MAX_THREADS_NUMBER);
		} catch (FrontlineException e) {
			e.printStackTrace();
			setMAX_THREADS_NUMBER(MAX_THREADS_NUMBER);
			setRemainingThreadsNumber(MAX_THREADS_NUMBER);
		}
		
		try {
			Integer max_user = Integer.parseInt(context.getContextParameter(MAX_USER_THREADS_OPTION));
			setMAX_THREADS_NUMBER_PER_USER(max_user);
		} catch (NumberFormatException e) {
			logger.warn("[PopulationGenerationCounterManager] : Context parameter "+MAX_USER_THREADS_OPTION+" cannot be parsed as a String.");
			setMAX_THREADS_NUMBER_PER_USER(MAX_THREADS_NUMBER_PER_USER);
		} catch (FrontlineException e) {
			logger.warn(e.getStackTrace());
			setMAX_THREADS_NUMBER_PER_USER(MAX_THREADS_NUMBER_PER_USER);
		}
		running_threads_state= new Hashtable<String,Integer>();
	}
	
	public static int getMAX_THREADS_NUMBER() {
		return MAX_THREADS_NUMBER;
	}
	
	public static void setMAX_THREADS_NUMBER(int max_threads_number) {
		MAX_THREADS_NUMBER = max_threads_number;
	}

	public static int getMAX_THREADS_NUMBER_PER_USER() {
		return MAX_THREADS_NUMBER_PER_USER;
	}

	public static void setMAX_THREADS_NUMBER_PER_USER(
			int max_threads_number_per_user) {
		MAX_THREADS_NUMBER_PER_USER = max_threads_number_per_user;
	}
	
	public static void setRemainingThreadsNumber(int remainingThreadsNumber) {
		remaining_threads_number = remainingThreadsNumber;
	}

	/**
	 * The instance is created on the first call only; the context passed on later calls is
	 * ignored.
	 */
	public static PopulationBackgroundGenerationManager getPopulationGenerationCounterManager(FlContext context) {
		if (populationCounterMgr == null)
			populationCounterMgr = new PopulationBackgroundGenerationManager(context,MAX_THREADS_NUMBER,MAX_THREADS_NUMBER_PER_USER);
		
		return populationCounterMgr;
	}
	
	/**
	 * Gives back one slot but never goes above MAX_THREADS_NUMBER, so with a limit of 10 and 10
	 * slots free the call has no effect.
	 */
	public synchronized void increaseRemainingThreadsNumberCounter() {
		if (populationCounterMgr == null) 
			return;
		if (populationCounterMgr.remaining_threads_number>=MAX_THREADS_NUMBER)
			return;
		populationCounterMgr.remaining_threads_number++;
	}

	/**
	 * Takes one slot but never goes below zero.
	 */
	public synchronized void decreaseRemainingThreadsNumberCounter() {
		if (populationCounterMgr == null) 
			return;
		if (populationCounterMgr.remaining_threads_number<=0)
			return;
		populationCounterMgr.remaining_threads_number--;
	}
	
	/**
	 * Removes the actor's entry when it reaches zero, so an idle actor has no key at all, which
	 * isActorAllowedToGeneratePopulation treats as allowed. An unknown actor is left untouched.
	 */
	public synchronized void decreaseRunningThreadsNumberOfActorCounter(String actorID) {
		if ((actorID==null) || (populationCounterMgr == null)) 
			return;
		Integer threads_number_of_actor = populationCounterMgr.running_threads_state.get(actorID);
		if (threads_number_of_actor==null)
			return;
		populationCounterMgr.running_threads_state.put(actorID, new Integer(threads_number_of_actor-1));
		// remove now 0 counters from collection
		if (populationCounterMgr.running_threads_state.get(actorID)==0)
			populationCounterMgr.running_threads_state.remove(actorID);
	}
	
	/**
	 * Only increments an existing entry; runInBackground first inserts 0 for a new actor, so that
	 * actor's first generation counts as 1.
	 */
	public synchronized void increaseRunningThreadsNumberOfActorCounter(String actorID) {
		if ((actorID==null) || (populationCounterMgr == null)) 
			return;
		Integer threads_number_of_actor = populationCounterMgr.running_threads_state.get(actorID);
		if (threads_number_of_actor==null)
			return;
		populationCounterMgr.running_threads_state.put(actorID, new Integer(threads_number_of_actor+1));
	}
	
	/**
	 * The whole check-and-take runs under the instance lock, so two requests cannot both take the
	 * last slot. actID must not be null, because Hashtable rejects null keys.
	 */
	public synchronized void runInBackground(boolean fTemporary, String actID, PopulationGenerator popGenerator, PopulationGenerationWarning popWarning) throws FrontlineException  {
		if ((context == null) || (populationCounterMgr == null) || populationCounterMgr.remaining_threads_number==0) // managing threads when no variable set
				throw new FrontlineException("No manager or no remaining thread");
		
		Integer threads_number_of_actor = populationCounterMgr.running_threads_state.get(actID);
		
		if (threads_number_of_actor==null) // Done to avoid exception when looking for unexisting actors ID
			populationCounterMgr.running_threads_state.put(actID, new Integer(0));
		else {
			if (populationCounterMgr.remaining_threads_number==0) // managing threads
				throw new FrontlineException("Max numbber of thread reached for the system");
			// The count is compared for equality with the per-user limit: with a limit of 5, an
			// actor already at 5 is refused, while one at 4 gets a fifth generation.
			if (threads_number_of_actor == MAX_THREADS_NUMBER_PER_USER) // managing threads
				throw new FrontlineException("Max number of thread reached for this user ["+actID +"]");
		}
		// The slot and actor counts are taken here, under the lock of the checks above; the thread gives them back when it ends.
		increaseRunningThreadsNumberOfActorCounter(actID);
		decreaseRemainingThreadsNumberCounter();
		PopulationBackgroundGenerationThread thread = new PopulationBackgroundGenerationThread(this, actID, popGenerator, popWarning);
		// Returns as soon as the thread has started; the generated population reaches the caller
		// only through popWarning.
		thread.start();
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("Currently running threads: ");
		// The running count is the limit minus the free slots, for example 10 - 7 = 3.
		sb.append(populationCounterMgr.MAX_THREADS_NUMBER - populationCounterMgr.remaining_threads_number);
		sb.append(".\n");

		Set<String> keys = populationCounterMgr.running_threads_state.keySet();
		Iterator<String> it = keys.iterator();
		while (it.hasNext()) {
			String key = it.next();
			sb.append("Actor ");
			sb.append(key);
			sb.append(" has currently ");
			sb.append(populationCounterMgr.running_threads_state.get(key));
			sb.append(" running thread(s).\n");
		}
		
		String desc = sb.toString();
		
		return desc;
	}

	/**
	 * Reads the counters without the lock and without taking a slot, so the answer can be stale,
	 * and runInBackground checks again before starting. The system limit is tested first, so when
	 * both limits are reached this returns SYSTEM_LIMIT_REACHED.
	 */
	public GenerationStatus isActorAllowedToGeneratePopulation(String actorID) throws FrontlineException {
		if (actorID==null)
			throw new FrontlineException("PopulationBackgroundGenerationManager: no actor set");
		
		int remaining_threads = populationCounterMgr.remaining_threads_number;
		if (remaining_threads==0)
			return GenerationStatus.SYSTEM_LIMIT_REACHED;
		
		Integer runningThreadsOfActor = populationCounterMgr.running_threads_state.get(actorID);
		if (runningThreadsOfActor==null)
			return GenerationStatus.OK;
		
		if (runningThreadsOfActor==MAX_THREADS_NUMBER_PER_USER) 
			return GenerationStatus.USER_LIMIT_REACHED;
		
		return GenerationStatus.OK;
	}

	/**
	 * Resolves the actor from the session through ActorHelper and then applies the same checks.
	 */
	public GenerationStatus isActorAllowedToGeneratePopulation(HttpSession session) throws FrontlineException{
		return isActorAllowedToGeneratePopulation(ActorHelper.getSessionActorID(session));
	}

	
}
