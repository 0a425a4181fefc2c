package com.miriro.frontline.kpi;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.CalcMethodHelper;
import com.miriro.frontline.helper.custom.SnapshotHelper;

import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * this class is the main entry point for computing a snapshot
 */
public class SnapshotRunner {

	private SnapshotBean sb;
	private Date runDate;
	private SnapshotHelper sh;
	
	private static final Log logger = LogFactory.getLog(SnapshotRunner.class);
	
	/**
	 * constructor
	 *  
	 * @param runDate the date when this method is run. It may be used for some 
	 *  parameters (e.g. "current year" or "$thisQuarter" etc ...)
	 * @param sb the snapshot
	 * @throws FrontlineException in casse of data dictionary access failure
	 */
	public SnapshotRunner(final Date runDate, final SnapshotBean sb) throws FrontlineException {
		this.sb = sb;
		this.runDate = runDate;
		// BasicHelper.factory is expected to return a SnapshotHelper for a SnapshotBean; any other
		// helper type fails this cast with ClassCastException.
		this.sh = (SnapshotHelper) BasicHelper.factory(sb);
	}
	
	/**
	 * method which detects if a snapshot is runnable.
	 * @param requiredFreq if null, the check is based on the compatibility of the snapshot with the run date.
	 *  otherwise the snapshot frequency must match this parameter
	 * @return crash if problem, true if it can be run else false
	 * @throws FrontlineException if data dictionary access failure
	 */
	public boolean isRunnable(final String requiredFreq) throws FrontlineException {
		//filter per frequency
		if (requiredFreq != null) {
			DataDictionary dict = sb.getContext().getDataDictionary();
			String freq = null;
			try {
				// A snapshot with no frequency leaves freq null, so the equals check below returns
				// false rather than throwing.
				freq = dict.getRefCode("SnaFreq", sb.getSnaFreq());
			} catch (FieldNotInitializedException fe) {
				//if the snapshot has no frequency, it is simply out of scope => not runnable
				logger.warn("snapshot '" + sb.getSnaName() + "' has no frequency => not runnable.");
			}
			return requiredFreq.equals(freq);
		} else {
			//the snapshot is considered as runnable if the snapCompat is matched
			return sh.isCompatibleWith(runDate);
		}
	}
	
	/**
	 * the method which runnables the snap shot. performs the following steps:
	 *  - load the snapshot and the calculation method
	 *  - get runtime parameters
	 *  - run
	 *  - record result in dwh
	 * <br> returns immediately (only logging an error) if there is no KPI licence.
	 *  
	 * @throws FrontlineException in sub methods
	 * @throws AccessDeniedException in sub methods
	 */
	public void run() throws FrontlineException, AccessDeniedException {
		// Without a KPI licence nothing is computed or recorded and no exception reaches the
		// caller; only the log shows it.
		if (!sb.getContext().getLicenceManager().hasKPILicense()) {
			logger.error("No KPI license");
			return;
		}
		//load calc method
		String cmeId = sb.getSnaCmeID();
		CalcMethodBean cmb = new CalcMethodBean(cmeId, sb.getContext());
		CalcMethodHelper cmh = (CalcMethodHelper) BasicHelper.factory(cmb);
		ICalcMethod method = null;
		IDataSet dataset = null;
		try {
			// method is assigned inside the try so the finally can dispose it; if instantiate
			// throws, method stays null and dispose is skipped.
			method = cmh.instantiate(sh.getLocale(), sh.getTimeZone());
			Map<CalcParam, String> params = computeParameters(method);
			logger.info("parameters dump...");
			for (CalcParam c : params.keySet()) {
				logger.info( " param " + c.getName() + " => " + params.get(c));
			}
			
			//date to be used for axes and for dwh recoding
			GregorianCalendar cal = (GregorianCalendar) (sh.getLocale() != null
					? GregorianCalendar.getInstance(sh.getTimeZone(), sh.getLocale())
					: GregorianCalendar.getInstance(sh.getTimeZone()));
			
			//axis 1,2,3
			//** force language to the language of the snapshot (independant from 
			//   the current translation context) 
			String snapshotLng = sh.getLocale() != null ? sh.getLocale().getLanguage() : null;
			
			//retrieve axes
			ICalcAxis axis1 = null;
			// Each axis code is optional; an unset code leaves the axis null, and method.run
			// receives null for it.
			try {
				axis1 = method.getAxeFromCode(sb.getSnaAxis1Code(), snapshotLng);
			} catch (FieldNotInitializedException fnie) {/* its ok token as null */}
			
			ICalcAxis axis2 = null;
			try {
				axis2 = method.getAxeFromCode(sb.getSnaAxis2Code(), snapshotLng);
			} catch (FieldNotInitializedException fnie) {/* its ok token as null */}
			
			ICalcAxis axis3 = null;
			try {
				axis3 = method.getAxeFromCode(sb.getSnaAxis3Code(), snapshotLng);
			} catch (FieldNotInitializedException fnie) {/* its ok token as null */}
			logger.info("running method " + method + " axis1: " + axis1 + " axis2: " + axis2 + " axis3: " + axis3);
			
			// The same calendar is passed to the run and to the recorder, so both use the
			// snapshot's time zone and locale.
			dataset = method.run(params, cal, axis1, axis2, axis3);
			
			// store result
			DataSetRecorder dsr = new DataSetRecorder(sb.getContext(), cal);
			dsr.record(dataset, sb, runDate);
		} finally {
			// Runs even when run or record throws, so the method's resources are always released
			// once it exists.
			if (method != null) {
				method.dispose();
			}
		}
	}
	
	
	/**
	 * builds runtime parameters from the stored ones in sn parameters table
	 * @param cm the method to run
	 * @return all the parameters required by the methods. with the "parametrised mode"
	 *  (according the type) and an associated value. The name is taken as is.
	 */
	private Map<CalcParam, String> computeParameters(final ICalcMethod cm) {
		// A stored value wins over the signature default; stored names not in the signature are
		// dropped; a null signature gives an empty map.
		HashMap<CalcParam, String> params = new HashMap<CalcParam, String>();
		//compute target parameters specified in "snapshot parameter"
		// this is required in case of instance parameter (current user, current locale, ...)
		Map<String, String> stored = sh.getStoredParameters();
		
		Locale locale = sh.getLocale();
		Collection<CalcParam> sig = null;
		if (locale != null) {
			// The signature is requested in the snapshot's language, so parameter names and
			// defaults may depend on it.
			sig = cm.getSignature(locale.getLanguage());
		} else {
			//if no locale, calcs will use no locale (in case of globals params)
			sig = cm.getSignature();
		}
		//if the KPI doesn't need any parameter, the signature will be null.
		//its perfectly OK
		if (sig != null) {
			for (CalcParam cp : sig) {
				String name = cp.getName(); 
				// containsKey means a name stored with a null value is passed as null, not
				// replaced by the default.
				if (stored.containsKey(name)) {
					params.put(cp, stored.get(name));
				} else {
					params.put(cp, cp.getDefaultValue());
				}
			}
		}
		return params;
	}
}
