package com.miriro.frontline.process.business.api;

/**
 * Process Instance Type containing 2 single types :
 * <ul>
 * <li>UNIT = Unit execution of a process rule</li>
 * <li>BULK = Bulk execution of a process rule on several instances</li>
 * </ul>
 * 
 * 
 */
public enum ProcessInstanceType {
	/**
	 * Unit execution of a process rule
	 */
	UNIT("UNIT"),
	/**
	 * Bulk execution of a process rule on several instances
	 */
	BULK("BULK");

	private final String type;

	private ProcessInstanceType(final String type) {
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
	 * Get ProcessInstanceType from string
	 * 
	 * @param type
	 *            : process instance type
	 * @return ProcessInstanceType instance or null if the type string is null
	 */
	public static ProcessInstanceType fromString(final String type) {
		if (type != null) {
			for (final ProcessInstanceType processInstanceType : ProcessInstanceType
					.values()) {
				// Matching uses the constant name, ignoring case, so "bulk" gives BULK.
				if (type.equalsIgnoreCase(processInstanceType.name())) {
					return processInstanceType;
				}
			}
		}
		// Null and unknown strings both give null; there is no fallback to UNIT.
		return null;
	}

}
