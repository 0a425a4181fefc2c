package com.miriro.frontline.process.business.api;

/**
 * Process Instance status definition :
 * <ul>
 * <li>BUILDING = Status after the creation with runEngine method</li>
 * <li>RUNNING = Status while the job is running</li>
 * <li>DONE = Status when the process instance engine is done</li>
 * <li>CANCELLED = Status when the process instance has been cancelled before
 * running</li>
 * <li>ERROR = Status when an error has occurred during the process
 * instance</li>
 * </ul>
 * 
 * 
 */
public enum ProcessInstanceStatus {
	/**
	 * Status after the creation with runEngine method
	 */
	BUILDING("BUILDING"),
	/**
	 * Status while the job is running
	 */
	RUNNING("RUNNING"),
	/**
	 * Status when the process instance engine is done
	 */
	DONE("DONE"),
	/**
	 * Status when the process instance has been cancelled before running
	 */
	CANCELLED("CANCELLED"),
	/**
	 * Status when an error occured during the process instance
	 */
	ERROR("ERROR");

	private final String type;

	private ProcessInstanceStatus(final String type) {
		this.type = type;
	}

	/**
	 * Getter for process
	 * 
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Get ProcessInstanceStatus from string
	 * 
	 * @param status
	 *            : process instance status
	 * @return ProcessInstanceStatus instance or null if the status string is
	 *         null
	 */
	public static ProcessInstanceStatus fromString(final String status) {
		if (status != null) {
			for (final ProcessInstanceStatus processInstanceStatus : ProcessInstanceStatus
					.values()) {
				// Matching uses the constant name, ignoring case, so "done" gives DONE; the type
				// field is not consulted.
				if (status.equalsIgnoreCase(processInstanceStatus.name())) {
					return processInstanceStatus;
				}
			}

		}
		// Null is returned for an unrecognized string as well as for null input; getStatus passes
		// this null on to its callers.
		return null;
	}

}
