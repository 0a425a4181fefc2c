package com.miriro.frontline.synchro.googleapps;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ConfigField;
import com.miriro.frontline.synchro.ConfigFieldPart;
import com.miriro.frontline.synchro.ExternalItem;
import com.google.gdata.data.BaseEntry;
import com.google.gdata.data.extensions.ExtendedProperty;

import java.io.PrintWriter;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for google items. Implements functionality common to every
 * Google Item.
 */
public abstract class GoogleAppsItem<T extends BaseEntry> implements ExternalItem {

    private static final Log logger = LogFactory.getLog(GoogleAppsItem.class);

    protected BaseEntry<T> baseEntry;
    protected GoogleAppsSession session;
    protected Date lstModDate;
    protected String miriRoID;

    protected GoogleAppsItem(GoogleAppsSession session, T baseEntry) {
        this.baseEntry = baseEntry;
        this.session = session;
        // An entry may have no updated time, and then the date stays null.
        if (baseEntry.getUpdated() != null) {
            // Stored already shifted to local time, not as GMT.
            lstModDate = convertGMTDateTimeNoOffset(baseEntry.getUpdated().toString());
        }
    }

    /**
     * Private, so every item must be built with a session and an entry.
     */
    @SuppressWarnings("unused")
    private GoogleAppsItem() {
    }

    public void delete() throws FrontlineException {
        try {
            baseEntry.delete();
        } catch (Exception e) {
            logger.error("Error deleting external object");
            throw new FrontlineException(e.toString());
        }
    }

    public PrintWriter getErrWriter() {
        return session.getErrWriter();
    }

    public String getHref() {
        return baseEntry.getSelfLink().getHref();
    }

    /**
     * The ID is the self link href, the same value as getHref(), and the factory turns it back
     * into a URL.
     */
    public String getID() {
        return baseEntry.getSelfLink().getHref();
    }

    /**
     * Newness depends only on the entry having no id.
     */
    public boolean isNew() {
        return baseEntry.getId() == null;
    }

    public Date getLstModificationDate() {
        return lstModDate;
    }

    public PrintWriter getOutWriter() {
        return session.getOutWriter();
    }

    public void setLstModificationDate(Date lstModificationDate) {
        lstModDate = lstModificationDate;
    }

    public void writeToErr(String toWrite) {
        session.writeToErr(toWrite);
    }

    public void writeToOut(String toWrite) {
        session.writeToOut(toWrite);
    }

    public void verboseWriteToErr(String toWrite) {
        session.verbosePrintErr(toWrite);
    }

    public void verboseWriteToOut(String toWrite) {
        session.verbosePrint(toWrite);
    }

    protected Date applyTimezoneToDate(Date date, boolean advance) {
        // Apply the timezone offset to the GMT time to essentially "shift" it
        // to local time.
        // when converting from GMT to local time, add the offset. when
        // converting from local time to GMT, subtract the offset.
        GoogleAppsContext gaContext = (GoogleAppsContext)session.getExtContext();
        TimeZone tz = gaContext.getLocalTZ();
        long gmtTimeLong = date.getTime();
        // The offset is taken at the given instant, so daylight saving applies. With a +1h offset,
        // 10:00 GMT becomes 11:00 when advancing and 09:00 when not.
        gmtTimeLong += (tz.getOffset(gmtTimeLong) * (advance ? 1 : -1));
        return new Date(gmtTimeLong);
    }

    protected Date convertGMTDateTime(String googleTime) {
        GoogleAppsContext gaContext = (GoogleAppsContext)session.getExtContext();
        Date gmtTime;
        try {
            // if the offset string is formatted w/ a colon,
            // it must be removed to parse properly
            StringBuilder buf = new StringBuilder(googleTime);
            // An offset like "+02:00" becomes "+0200" by dropping the colon three characters from
            // the end, e.g. "...10:00:00.000+02:00" becomes "...10:00:00.000+0200". The "Z" that
            // DateTime writes for a zero offset becomes "+0000". An offset without a colon is left
            // as is.
            if (buf.charAt(buf.length() - 1) == 'Z') {
                buf.replace(buf.length() - 1, buf.length(), "+0000");
            } else if (buf.charAt(buf.length() - 3) == ':') {
                buf.replace(buf.length() - 3, buf.length() - 2, "");
            }
            gmtTime = gaContext.getDateFormat().parse(buf.toString());
        } catch (ParseException e) {
            logger.error("Could not parse given Google date", e);
            writeToErr("Could not parse given Google date: " + e.toString());
            // Parse failures are reported on the session's error writer and yield null instead of
            // throwing.
            gmtTime = null;
        }
        return gmtTime;
    }

    protected Date convertGMTDateTimeNoOffset(String googleTime) {
        GoogleAppsContext gaContext = (GoogleAppsContext)session.getExtContext();
        Date gmtTime;
        try {
            gmtTime = gaContext.getDateFormatNoOffset().parse(googleTime);
        } catch (ParseException e) {
            logger.error("Could not parse given Google date", e);
            writeToErr("Could not parse given Google date: " + e.toString());
            gmtTime = null;
        }
        // A null date would fail inside applyTimezoneToDate, so it is returned unshifted.
        if (gmtTime == null) {
            return null;
        }
        return applyTimezoneToDate(gmtTime, true);
    }

    protected void setBaseEntry(BaseEntry<T> baseEntry) {
        this.baseEntry = baseEntry;
    }

    /**
     * Reads the entry's extended property of that name (the contact's "miriroID"), null when it has none.
     * The other getters return null and the setters ignore the value.
     */
    public Object getFieldValue(Object idField) throws FrontlineException {
        for (ExtendedProperty property : baseEntry.getRepeatingExtension(ExtendedProperty.class)) {
            if (property.getName().equals(idField)) {
                return property.getValue();
            }
        }
        return null;
    }

    public void setValue(ConfigField field, String value)
            throws FrontlineException {
    }

    public String getValue(ConfigField field) throws FrontlineException {
        return null;
    }

    public Object getValue(ConfigFieldPart field) throws FrontlineException {
        return null;
    }

    public void setFieldValue(Object fieldID, Double value) throws FrontlineException {
    }

    public void setFieldValue(Object fieldID, Integer value)
            throws FrontlineException {
    }

    public void setFieldValue(Object fieldID, Long value) throws FrontlineException {
    }

    public void setFieldValue(Object fieldID, String value) throws FrontlineException {
    }

    public void setFieldValue(Object fieldID, Date value) throws FrontlineException {
    }

    public void setMiriRoID(String miriRoID) {
        this.miriRoID = miriRoID;
    }

}
