/*
 * Process-wide record of when the geocoding service last reported over-query-limit.
 * GeolocalizationHelper uses it to refuse calls until a waiting delay has passed. markOverQuota
 * stamps the current time and sets the flag, isTimeToRetry compares now against that time plus
 * waitingDelay minutes, and initialize clears both. The delay is read once, from the context given
 * to the first getInstance call.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GoogleGeolocalizationStatus {

    private static final Log logger = LogFactory.getLog(GoogleGeolocalizationStatus.class);

    private static GoogleGeolocalizationStatus instance = null;

    private Date overQuotaTime = null;

    private Boolean overQuota = Boolean.FALSE;

    private int waitingDelay;

    FlContext context = null;

    private GoogleGeolocalizationStatus(FlContext context) {
	this.context = context;
	this.waitingDelay = getWaitingDelay();
    }

    /**
     * Created lazily on first use; the contexts passed to later calls are ignored.
     */
    public static GoogleGeolocalizationStatus getInstance(FlContext context) {
	if (instance == null) {
	    instance = new GoogleGeolocalizationStatus(context);
	}
	return instance;
    }

    /**
     * @return overQuotaTime
     */
    public Date getOverQuotaTime() {
	return overQuotaTime;
    }

    /**
     * @param overQuotaTime
     *            overQuotaTime
     */
    public void setOverQuotaTime(Date overQuotaTime) {
	this.overQuotaTime = overQuotaTime;
    }

    /**
     * @return overQuota
     */
    public Boolean isOverQuota() {
	return overQuota.equals(Boolean.TRUE);
    }

    /**
     * @param overQuota
     *            overQuota
     */
    public void setOverQuota(Boolean overQuota) {
	this.overQuota = overQuota;
    }

    /**
     * Reads the GoogleMapWaitingDelay context parameter in minutes. A missing or non-numeric value
     * makes Integer.valueOf throw NumberFormatException, which leaves the default of 5.
     */
    public int getWaitingDelay() {
	// default 5 minutes
	int googleMapWaitingDelay = 5;
	try {
	    String googleMapWaitingDelayStr = context.getContextParameter("GoogleMapWaitingDelay");
	    googleMapWaitingDelay = Integer.valueOf(googleMapWaitingDelayStr);

	} catch (NumberFormatException e) {
	    // default 5 minutes
	} catch (FrontlineException e) {
	    logger.error("ERROR when getting GoogleMapWaitingDelay", e);
	}

	return googleMapWaitingDelay;
    }

    /**
     * Example: marked at 10:00 with a delay of 5 gives false until 10:05 and true from 10:05 on.
     */
    public Boolean isTimeToRetry() {
	if (overQuotaTime == null) {
	    return true;
	}

	Date now = new Date();

	GregorianCalendar gc = new GregorianCalendar();
	gc.setTime(overQuotaTime);
	gc.add(GregorianCalendar.MINUTE, waitingDelay);

	// overQuotaTime is already known to be non-null here, so this reduces to now being at or after
	// the mark plus the delay.
	return (overQuotaTime == null) || ((overQuotaTime != null) && (now.compareTo(gc.getTime()) >= 0));
    }

    public void initialize() {
	this.overQuotaTime = null;
	this.overQuota = Boolean.FALSE;
    }

    public void markOverQuota() {
	this.overQuotaTime = new Date();
	this.overQuota = Boolean.TRUE;
    }
}
