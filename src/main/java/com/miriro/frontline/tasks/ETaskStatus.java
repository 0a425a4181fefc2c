/*
 * Pairs each task state with a fixed numeric code and a readable description. Codes do not follow
 * declaration order, so ordinal() cannot stand in for getCode.
 */
package com.miriro.frontline.tasks;

/**
 * States of a scheduled task. The code is what the scheduler reports (Scheduler.getTaskStatus) and
 * what a run's log records as TslStatus: a run that ends with success has a code above 0, a run
 * that ends with an error a code below 0.
 */
public enum ETaskStatus {
	STATUS_NOSCHED(0, "not scheduled"),
	STATUS_WAITING(2, "waiting"),
	STATUS_RUNNING(3, "running"),
	STATUS_IN_TREATMENT(4, "in treatment"),
	STATUS_TREATED(5, "treated"),
	/**
	 * Declared after STATUS_TREATED (5) but carries code 1, so sorting by constant order and
	 * sorting by code differ.
	 */
	STATUS_WITH_SUCCESS(1, "finished with success"),
	STATUS_WITH_ERROR(-1, "finished with error");

	private final int code;
	private final String desc;

	ETaskStatus(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
