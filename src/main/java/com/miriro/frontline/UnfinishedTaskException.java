/*
 * A FrontlineException subtype with an optional message; both constructors pass straight to the
 * parent.
 */
package com.miriro.frontline;

/**
 * Thrown by a scheduled task (FlTaskAction.run(String[])) that could not go to its end. The run is
 * recorded as unfinished: its log keeps the message as TslUnfinished, apart from the runs that
 * ended and returned an error status.
 */
public class UnfinishedTaskException extends FrontlineException {

	public UnfinishedTaskException() {
		super();
	}

	public UnfinishedTaskException(String msg) {
		super(msg);
	}
}
