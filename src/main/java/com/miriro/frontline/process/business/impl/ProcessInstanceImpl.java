/*
 * Tracks one process instance through a ProcessInstanceBean, together with an in-memory
 * ProcessExecutionContext and a transient FlContext. When asked, the constructor gives the bean a
 * default BUILDING status, sets both interaction counters to zero and saves it. The status, error
 * and bean getters rebuild the bean from its id on each call, so they return the latest stored
 * values. The status and error setters write to the current bean and save it at once. Status is
 * stored as a data-dictionary reference id under "PriStatus" and converted to and from the
 * ProcessInstanceStatus code. Because flContext is transient, reloadContextAfterDeserialization
 * must run after deserialization and before any method that uses the context.
 */
package com.miriro.frontline.process.business.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicTrackingSystem;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.Traceability;
import com.miriro.frontline.process.business.api.ProcessInstance;
import com.miriro.frontline.process.business.api.ProcessInstanceStatus;

import java.lang.reflect.Field;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProcessInstanceImpl implements ProcessInstance {

	/**
	 * Serial UID.
	 */
	private static final long serialVersionUID = -2884303914498607272L;
	/**
	 * Logger system.
	 */
	private static final Log LOGGER = LogFactory
			.getLog(ProcessInstanceImpl.class);

	/**
	 * The process instance bean that manages the process instance state.
	 */
	private ProcessInstanceBean processInstanceBean;
	/**
	 * The ProcessExecutionContext that describes the initial context in which
	 * the process instance was created.
	 */
	private ProcessExecutionContext processExecutionContext;

	/**
	 * Frontline context used by domain functions.
	 */
	private transient FlContext flContext;

	/**
	 * Constructor initializing process instance class
	 * 
	 * @param flContext
	 *            : a Frontline context specials for the batch (secured)
	 * @param initProcessInstanceBean
	 *            : boolean (to set at false if the
	 *            {@link ProcessInstanceBean} is previously created)
	 * @throws FrontlineException
	 *             , {@link AccessDeniedException}
	 */
	protected ProcessInstanceImpl(final FlContext flContext,
			final boolean initProcessInstanceBean) throws FrontlineException,
			AccessDeniedException {

		super();
		this.flContext = flContext;
		processExecutionContext = new ProcessExecutionContext();
		processInstanceBean = new ProcessInstanceBean(flContext);
		if (initProcessInstanceBean) {
			// Default the status to BUILDING when none is set yet
			try {
				// The value is read only to test whether a status already exists: an existing
				// status is kept, and only FieldNotInitializedException leads to the BUILDING
				// reference id being looked up and set.
				processInstanceBean.getPriStatus();
			} catch (FieldNotInitializedException e) {
				final DataDictionary dico = flContext.getDataDictionary();
				processInstanceBean.setPriStatus(dico.getRefIdByCode(
						"PriStatus",
						ProcessInstanceStatus.BUILDING.getType()));
			}
			// Both counters are reset and the bean is saved whenever initialisation is requested,
			// whatever status it already has; with initProcessInstanceBean false the new bean is
			// neither changed nor saved here.
			processInstanceBean.setPriNbIntDone(0);
			processInstanceBean.setPriNbIntTotal(0);
			processInstanceBean.save();
		}
	}

	/**
	 * Constructor initializing process instance class
	 * @param flContext
	 *            : a Frontline context specials for the batch (secured)
	 * @param contextualData
	 *            : the contextual data for the process execution (for
	 *            ProcessExecutionContext creation)
	 * @param initProcessInstanceBean
	 *            : boolean (to set at false if the
	 *            {@link ProcessInstanceBean} is already created)
	 * @throws {@link FrontlineException},
	 *             {@link AccessDeniedException}
	 */
	ProcessInstanceImpl(final FlContext flContext,
			final Map<? extends String, ? extends Object> contextualData,
			final boolean initProcessInstanceBean) throws FrontlineException,
			AccessDeniedException {
		this(flContext, initProcessInstanceBean);
		// Contextual data is merged only after the delegated constructor has built and, if asked,
		// saved the bean; a null map makes HashMap.putAll throw NullPointerException.
		processExecutionContext.putContextData(contextualData);
	}

	@Override
	public ProcessInstanceStatus getStatus() throws FrontlineException,
			AccessDeniedException {
		String priStatus = null;
		ProcessInstanceStatus processInstanceStatus = null;
		// The field is replaced by a bean rebuilt from the same id, so any unsaved changes on the
		// previous bean object no longer reach this instance.
		processInstanceBean = new ProcessInstanceBean(
				processInstanceBean.getPriID(), flContext);
		try {
			priStatus = processInstanceBean.getPriStatus();
		} catch (FieldNotInitializedException e) {
			// A missing status is only logged and null is returned; fromString also gives null for
			// a code that matches no enum constant.
			LOGGER.warn("Current process instance doesn't have a status");
		}
		if (priStatus != null) {
			processInstanceStatus = ProcessInstanceStatus
					.fromString(flContext.getDataDictionary().getRefCode(
							"PriStatus", priStatus));
		}
		return processInstanceStatus;
	}

	@Override
	public boolean hasTerminated() throws FrontlineException,
			AccessDeniedException {
		boolean hasTerminated = false;
		final ProcessInstanceStatus processInstanceStatus = getStatus();
		// Only DONE and ERROR count as terminated; BUILDING, RUNNING, CANCELLED and a null status
		// all give false, so a CANCELLED instance reports false here.
		if (ProcessInstanceStatus.DONE.equals(processInstanceStatus)
				|| ProcessInstanceStatus.ERROR.equals(processInstanceStatus)) {
			hasTerminated = true;
		}
		return hasTerminated;
	}

	@Override
	public boolean isSuccessfull() throws FrontlineException,
			AccessDeniedException {
		boolean isSuccessfull = false;
		final ProcessInstanceStatus processInstanceStatus = getStatus();
		// Only DONE counts as success, so ERROR, CANCELLED and a null status all return false.
		if (ProcessInstanceStatus.DONE.equals(processInstanceStatus)) {
			isSuccessfull = true;
		}
		return isSuccessfull;
	}

	@Override
	public String getErrorMessage() throws FrontlineException,
			AccessDeniedException {
		String errorMessage = null;
		// The bean is rebuilt in the same way as in getStatus; when no message is set the method
		// returns null and logs only at debug level.
		processInstanceBean = new ProcessInstanceBean(
				processInstanceBean.getPriID(), flContext);
		try {
			errorMessage = processInstanceBean.getPriErrorMsg();
		} catch (final FieldNotInitializedException fnie) {
			LOGGER.debug("Current process instance doesn't have an error message");
		}

		return errorMessage;
	}

	@Override
	public ProcessInstanceBean getBean() throws FrontlineException,
			AccessDeniedException {
		processInstanceBean = new ProcessInstanceBean(
				processInstanceBean.getPriID(), flContext);
		return processInstanceBean;
	}

	/**
	 * @return the processExecutionContext
	 */
	@Override
	public ProcessExecutionContext getProcessExecutionContext() {
		return processExecutionContext;
	}

	@Override
	public void setProcessExecutionContext(
			final ProcessExecutionContext processExecutionContext) {
		this.processExecutionContext = processExecutionContext;
	}

	/**
	 * Assigns the field only, exactly like setProcessExecutionContext; the context is not saved
	 * with the bean.
	 */
	public void setPriProcessExecutionContext(
			final ProcessExecutionContext processExecutionContext)
			throws FrontlineException, AccessDeniedException {
		this.processExecutionContext = processExecutionContext;
	}

	@Override
	public void setPriErrorMsg(final String priErrorMsg)
			throws FrontlineException, AccessDeniedException {
		// The message is stored unchanged and saved at once, on the bean object this instance
		// currently holds.
		processInstanceBean.setPriErrorMsg(priErrorMsg);
		processInstanceBean.save();
	}

	@Override
	public void setPriStatus(final String priStatus) throws FrontlineException,
			AccessDeniedException {
		// The caller passes the enum code, for example "ERROR", and it is turned into its
		// "PriStatus" reference id before storing; this mirrors the conversion in getStatus.
		processInstanceBean.setPriStatus(flContext.getDataDictionary()
				.getRefIdByCode("PriStatus", priStatus));
		processInstanceBean.save();
	}

	/**
	 * @return the flContext
	 */
	@Override
	public FlContext getFlContext() {
		return flContext;
	}

	/**
	 * Restores the transient context on this instance and on the bean, then makes sure the bean's
	 * trackingSystem field, read by reflection from the bean class's direct superclass, is not
	 * null.
	 */
	public void reloadContextAfterDeserialization(final FlContext flContext) {
		this.flContext = flContext;

		// With no bean there is nothing to restore, so only the context field is set.
		if (processInstanceBean != null) {
			processInstanceBean.setContext(flContext);
			// Check that tracking system is not null
			Traceability traceability = null;
			try {
				final Field traceabilityField = processInstanceBean.getClass()
						.getSuperclass().getDeclaredField("trackingSystem");
				traceabilityField.setAccessible(true);

				traceability = (Traceability) traceabilityField
						.get(processInstanceBean);
			} catch (SecurityException e) {
				LOGGER.warn("Error occurred during tracking system recovering after process instance deserialization step: "
						+ e);
			} catch (NoSuchFieldException e) {
				LOGGER.warn("Error occurred during tracking system recovering after process instance deserialization step: "
						+ e);
			} catch (IllegalArgumentException e) {
				LOGGER.warn("Error occurred during tracking system recovering after process instance deserialization step: "
						+ e);
			} catch (IllegalAccessException e) {
				LOGGER.warn("Error occurred during tracking system recovering after process instance deserialization step: "
						+ e);
			}
			// The value stays null either when the field really holds null or when reading it
			// failed, and both cases lead to an attempt to install a new BasicTrackingSystem.
			if (traceability == null) {
				LOGGER.debug("Tracking system after process instance deserialization step is null try to re init it");

				try {
					final Class<?> clazz = processInstanceBean.getClass()
							.getSuperclass();
					final Field trackingField = clazz
							.getDeclaredField("trackingSystem");
					trackingField.setAccessible(true);
					trackingField.set(processInstanceBean,
							new BasicTrackingSystem());
				} catch (NoSuchFieldException e) {
					// Failures while resetting the field are only logged, so the method returns
					// normally even if the tracking system is still null.
					LOGGER.warn("Error occurred during tracking system recovering after process instance deserialization step: "
							+ e);
				} catch (IllegalArgumentException e) {
					LOGGER.warn("Error occurred during tracking system recovering after process instance deserialization step: "
							+ e);
				} catch (IllegalAccessException e) {
					LOGGER.warn("Error occurred during tracking system recovering after process instance deserialization step: "
							+ e);
				}
			}
		}
	}

	/**
	 * @return the processInstanceBean
	 */
	ProcessInstanceBean getProcessInstanceBean() {
		return processInstanceBean;
	}

	/**
	 * @param processInstanceBean
	 *            the processInstanceBean to set
	 */
	void setProcessInstanceBean(final ProcessInstanceBean processInstanceBean) {
		// Replaces the bean without saving it; later getters rebuild the bean from this new bean's
		// id.
		this.processInstanceBean = processInstanceBean;
	}
}
