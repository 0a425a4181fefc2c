package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import com.miriro.frontline.tasks.FlTaskLogger;

@SuppressWarnings("serial")
public class ExampleScheduledTask extends FlTaskActionUnit {

	public static final String param1 = "test1";
	public static final String param2 = "test2";
	
	/**
	 * Parameters are declared in the constructor. The second argument is a label code shown in the
	 * UI.
	 */
	public ExampleScheduledTask() {
		// add all parameters of the task
		this.addParameter(param1,"L8161"); // the second param is a label for UI
		// the second way to add a parameter
		this.addParameter(new FlTaskTestParameter(param2,"L8161")); // the parameter object includes validation process
	}
	
	/**
	 * With the flags fixed as they are, run always returns FINISH_WITH_SUCCES. Throwing
	 * UnfinishedTaskException is the way to raise an alert.
	 */
	public ETaskStatus run(String[] typeBeanID) throws UnfinishedTaskException {
		
		/*
		 * Examples of user Logs that will be shown in task reports
		 */
		 // first way
		log("Ceci sera visible dans le rapport !");
		// second way
		PassLog(getTaskLog());

		// get back a parameter (as an exemple)
		getParam(param1);
		
		boolean error = true;
		boolean alert = false; // Use this to raise an alert (exception, plus alert Email).
		
		if (error == true){
			if (alert == true)
				throw new UnfinishedTaskException("l'envoi de cette exception déclenchera une alerte");
			return FINISH_WITH_SUCCES;
		}
		return FINISH_WITH_ERROR;
	}

	/**
	 * Writes straight to the task logger, which feeds the same report as log().
	 */
	private void PassLog(FlTaskLogger taskLog) {

		taskLog.log("Ceci aussi apparaitra dans le rapport !");
		
	}
	@Override
	protected String getCodeDescription() {
		// The description is returned as a label code, not as text.
		return "L8162"; // retrieve the description as a label
	}

}
