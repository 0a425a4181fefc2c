/*
 * Builds or refills a population: a subclass supplies buildPopulation, and generate wraps it.
 * generate creates or loads the target marked in progress, optionally empties it, then saves the
 * entry count, build date, generation type and extra properties. Callers set the generator up
 * through its setters before calling generate directly or generateInBackground, which hands it to
 * the shared background manager. The in-progress flag stops two generations from running on one
 * population and is cleared on both success and failure.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;

import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PopulationGenerator {

	protected static final Log logger = LogFactory.getLog(PopulationGenerator.class);

	protected FlContext context;

	private String popToReplaceID;
	private boolean fTemporary;
	private boolean fAutoDeletion;
	private boolean isPopToEmptify;

	private PopulationHelper targetPopHlpr;

	protected HttpSession session;
	protected String popName;
	public HashMap<String, Object> otherPopPropertiesValues;

	public PopulationGenerator(HttpSession session, FlContext context,
	        String popName) {
		this.context = null;
		this.targetPopHlpr = null;
		this.popToReplaceID = null;
		this.fTemporary = false;
		this.fAutoDeletion = false;
		this.isPopToEmptify = false;
		this.context = context;
		this.session = session;
		this.popName = popName;
		otherPopPropertiesValues = new HashMap<String, Object>();
	}

	public abstract String getPopulationType();

	/**
	 * Actual method to overload
	 * @param popHelper
	 *            - the population to fill.
	 * @return the population filled
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public abstract PopulationHelper buildPopulation(PopulationHelper popHelper)
	        throws FrontlineException, AccessDeniedException;

	/**
	 * Applies the additional property values to the population.
	 * @param pop
	 */
	private void setOtherProperties(PopulationBean pop) {
		// Each property is set on its own, so a failing one is logged and skipped without stopping
		// the rest.
		for (String prop : otherPopPropertiesValues.keySet()) {
			try {
				pop.setProperty(prop, otherPopPropertiesValues.get(prop));
			}
			catch (FrontlineException fe) {
				logger.error("cannot set pop property:[" + prop + "]", fe);
			}
		}
	}

	/**
	 * Activates generation. Can be overriden for customization.
	 * @return
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public PopulationHelper generate() throws FrontlineException,
	        AccessDeniedException {
		// A target already made by createTargetPopulation is reused, so a subclass may create it
		// early; otherwise it is created here.
		if (targetPopHlpr == null) {
			targetPopHlpr = createTargetPopulation();
		}
		PopulationBean targetPop = targetPopHlpr.getBean();
		// Existing entries are only marked at this point and are deleted after a successful build,
		// so a failed build keeps the old entries.
		if (isToMakeEmpty()) {
			targetPopHlpr.markEntriesForDeletion(true, true);
		}
		// A FrontlineException from buildPopulation is logged and propagates, like an
		// AccessDeniedException: only the in-progress flag is cleared, and no entry is deleted.
		boolean fBuilt = false;
		try {
			targetPopHlpr = buildPopulation(targetPopHlpr);
			fBuilt = true;
		}
		catch (FrontlineException fe) {
			logger.error("population generation exception", fe);
			throw fe;
		}
		finally {
			// fBuilt tells success from an exception inside finally; the flag is reset here only
			// on failure, because the success path clears it below along with the other fields.
			if (!fBuilt) {
				try {
					targetPop.setPopInProgress(false);
					targetPop.save();
				}
				catch (Exception e) {
					logger.error("cannot clear population in-progress flag", e);
				}
			}
		}
		if (isToMakeEmpty()) {
			targetPopHlpr.deleteMarkedEntries();
		}
		// Runs after the deletion so the stored count reflects the final entries.
		targetPopHlpr.updateCountField();
		targetPop = targetPopHlpr.getBean();
		targetPop.setPopInProgress(false);
		targetPop.setPopBuildDate(new Date());
		try {
			String genPopulationType = getPopulationType();
			// An empty type leaves the generation type unset.
			if(!StringUtils.isEmpty(genPopulationType)){
				targetPop.setPopGenType(context.getDataDictionary().getRefIdByCode("POPGENTYPE", genPopulationType));
			}
		}
		catch (Exception e){ 
			// the generation type is optional: left unset on failure
		}
		
		setOtherProperties(targetPop);

		targetPop.save();
		return targetPopHlpr;
	}

	/**
	 * Creates the target population (new, or the one to replace), marked as
	 * in progress and ready to be filled.
	 * @return the population ready to be filled.
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public PopulationHelper createTargetPopulation() throws FrontlineException,
	        AccessDeniedException {
		// Loads the population to replace when an ID was given and otherwise creates a new one,
		// using the session when there is one and the context when there is none.
		PopulationBean targetPop = null;
		// Cleared first, so if any step below throws, the field stays null and the next generate
		// creates the target again.
		targetPopHlpr = null;
		if (isReplacement()) {
			if (session == null) {
				targetPop = new PopulationBean(popToReplaceID, context);
			}
			else {
				targetPop = new PopulationBean(popToReplaceID, session);
				PopulationEntryBean ppe = new PopulationEntryBean(session);
				if (!ppe.enforceAccess(2)) {
					throw new AccessDeniedException(
					        "unable to create population entries");
				}
			}
		}
		else if (session == null) {
			targetPop = new PopulationBean(context);
		}
		else {
			targetPop = new PopulationBean(session);
		}
		// Refuses a population that is already flagged, which keeps two generations from filling
		// the same one.
		if (targetPop.isPopInProgress()) {
			throw new FrontlineException(
			        "Target population seems to be already in progress. Stop generation");
		}
		targetPop.setPopAutoDel(fAutoDeletion);
		targetPop.setPopIsTemp(fTemporary);
		// The flag is saved before any entry is built, so other generators see it for as long as
		// this one runs.
		targetPop.setPopInProgress(true);
		targetPopHlpr = (PopulationHelper) PopulationHelper
		        .factory(targetPop);
		targetPopHlpr.setPopName(popName);
		targetPop.save();
		return targetPopHlpr;
	}

	public boolean isReplacement() {
		return popToReplaceID != null;
	}

	public boolean isToMakeEmpty() {
		return isPopToEmptify;
	}

	/**
	 * The manager throws FrontlineException when no slot is free or the actor is at its limit, and
	 * nothing is generated in that case.
	 */
	public void generateInBackground(String forActorID,
	        PopulationGenerationWarning popWarning) throws FrontlineException {
		PopulationBackgroundGenerationManager.getPopulationGenerationCounterManager(
		        context).runInBackground(fTemporary, forActorID, this,popWarning);
	}

	public void generateInBackground(PopulationGenerationWarning popWarning)
	        throws FrontlineException {
		// Without an explicit actor, the actor used for rights checks on the session and context
		// is counted against the per-actor limit.
		String forActorID = ActorHelper.getActorForRightsAppliance(session,
		        context);
		PopulationBackgroundGenerationManager.getPopulationGenerationCounterManager(
		        context).runInBackground(fTemporary, forActorID, this,popWarning);
	}

	public void isTemporary(boolean fIsTemporary) {
		fTemporary = fIsTemporary;
	}

	public void isAutoDeleted(boolean fIsAutoDeleted) {
		fAutoDeletion = fIsAutoDeleted;
	}

	public void buildNew(String populationName) {
		popName = populationName;
	}

	public void setOtherPopPropertiesValues(
	        HashMap<String, Object> popProperties) {
		// Stores the map itself, so later changes to the passed map are applied at generation.
		this.otherPopPropertiesValues = popProperties;
	}

	/**
	 * A non-null ID makes createTargetPopulation load that population; fDoEmptify clears its old
	 * entries after the build.
	 */
	public void replacePopulation(String populationID, boolean fDoEmptify) {
		popToReplaceID = populationID;
		isPopToEmptify = fDoEmptify;
	}

	public FlContext getContext() {
		return context;
	}

	public HttpSession getSession() {
		return session;
	}
	
	public String getPopName(){
	    return popName;
	}

}
