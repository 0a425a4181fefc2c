package com.miriro.frontline.process.imp;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.custom.ProcessHelper;
import com.miriro.frontline.process.ProcessRunMode;
import com.miriro.frontline.process.ProcessRunner;

import java.util.Date;

import javax.servlet.http.HttpSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of the associated class to start processes in bulk way
 *
 * @see ProcessRunnerFactory ProcessRunnerFactory
 */
public class ProcessBulkRunner implements ProcessRunner  {
	private DataDictionary dico = null;
	private HttpSession session = null;
	private FlContext context = null;
	private Date instanceDate = null;
	private Date instanceTime = null;
	private JSONObject jsonParameters = null;
	private Boolean withWarn = null;
	



	/** 
	 * Constructor 
	 */
	ProcessBulkRunner(DataDictionary dico, HttpSession session, FlContext context, JSONObject jsonParameters, Date instanceDate, Date instanceTime, Boolean withWarn) {
		// The constructor is package-private, so runners are built through ProcessRunnerFactory or
		// other classes of this package. References are stored as given, with no validation.
		this.dico = dico;
		this.session = session;
		this.context = context;
		this.instanceDate = instanceDate;
		this.instanceTime = instanceTime;
		this.jsonParameters = jsonParameters;
		this.withWarn = withWarn;
	}





	/** 
	 * Starter of a process in bulk
	 *
	 * @return A JSON list of items to execute in bulk mode
	 */
	@Override
	public JSONObject run(ProcessRunMode runMode) throws JSONException {
		// runMode is not used here. A bulk run always delegates to runBulkProcessForTarget,
		// whatever mode the caller asks for.
		return ProcessHelper.runBulkProcessForTarget(dico, session, context, jsonParameters, instanceDate, instanceTime, withWarn);
	}





}
