package com.miriro.frontline.process.business.api;

/**
 * Process status definition :
 * <ul>
 * <li>DESIGN = unused status</li>
 * <li>ACTIVE = Process status which can be submitted for execution with a
 * {@link ProcessRule}</li>
 * <li>INACTIVE = Process status preventing the start of a {@link ProcessRule}</li>
 * </ul>
 * 
 * 
 */
public enum ProcessStatus {
	/**
	 * Unused status
	 */
	DESIGN("DESIGN"),
	/**
	 * Process status which can be submitted for execution with a
	 * {@link ProcessRule}
	 */
	ACTIVE("ACTIVE"),
	/**
	 * Process status preventing the start of a {@link ProcessRule}
	 */
	INACTIVE("INACTIVE");

	private final String type;

	private ProcessStatus(final String type) {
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
	 * Get ProcessStatus from string
	 * 
	 * @param status
	 *            : process status
	 * @return ProcessStatus instance or null if the status string is null
	 */
	public static ProcessStatus fromString(final String status) {
		if (status != null) {
			for (final ProcessStatus processStatus : ProcessStatus.values()) {
				// Matching uses the constant name, ignoring case, so "active" gives ACTIVE.
				if (status.equalsIgnoreCase(processStatus.name())) {
					return processStatus;
				}
			}
		}
		// An unknown string also returns null, not only null input.
		return null;
	}

}
