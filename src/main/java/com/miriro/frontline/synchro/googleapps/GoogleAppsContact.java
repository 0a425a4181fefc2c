/*
 * Buffers field values from a sync run and turns them into a Google contact entry when saved.
 * setValue maps each external part of a configured field to a public setter named "set" plus the
 * part's value, called by reflection. The setters fill shared buffers: one Name for all name
 * parts; organizations, postal addresses, phones and emails grouped by their rel attribute;
 * websites keyed by URL; and plain strings for subject, notes and occupation. save reads only
 * these buffers, so the setters must run first. It adds group memberships and the miriroID
 * extended property, inserts the entry through the session's contacts service and, for an existing
 * contact, deletes the old entry and repoints the Synchronization row.
 */
package com.miriro.frontline.synchro.googleapps;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.synchro.ConfigField;
import com.miriro.frontline.synchro.ConfigFieldPart;
import com.miriro.frontline.synchro.Contact;
import com.miriro.frontline.synchro.SyncItem;
import com.google.gdata.data.PlainTextConstruct;
import com.google.gdata.data.contacts.ContactEntry;
import com.google.gdata.data.contacts.GroupMembershipInfo;
import com.google.gdata.data.contacts.Occupation;
import com.google.gdata.data.contacts.Subject;
import com.google.gdata.data.contacts.Website;
import com.google.gdata.data.extensions.AdditionalName;
import com.google.gdata.data.extensions.Email;
import com.google.gdata.data.extensions.ExtendedProperty;
import com.google.gdata.data.extensions.FamilyName;
import com.google.gdata.data.extensions.GivenName;
import com.google.gdata.data.extensions.Name;
import com.google.gdata.data.extensions.NamePrefix;
import com.google.gdata.data.extensions.NameSuffix;
import com.google.gdata.data.extensions.Organization;
import com.google.gdata.data.extensions.PhoneNumber;
import com.google.gdata.data.extensions.StructuredPostalAddress;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class GoogleAppsContact extends GoogleAppsItem implements Contact {

    /**
     * Prefix for Class.forName on subfield names; subfield "City" resolves to
     * com.google.gdata.data.extensions.City.
     */
    private static final String GA_EXT_PACKAGE = "com.google.gdata.data.extensions.";

    /**
     * Attribute names read from each ConfigFieldPart; toString of a constant gives its lowercase
     * name, such as "rel".
     */
    public static enum GAContactAttributeNames {
        subfield, primary, rel
    }

    /**
     * Current entry; save replaces it with a fresh ContactEntry for an existing contact, then with
     * the entry the service returns from the insert.
     */
    private ContactEntry entry;
    /**
     * Set only when save replaces an existing entry; when it and miriRoID are non-empty, save
     * updates the sync table.
     */
    private String oldEntryID = null;

    private String subject = null;
    private String notes = null;
    private String occupation = null;
    /**
     * One Name shared by all name setters; each call replaces only its own part, so the last value
     * for a part wins.
     */
    Name gaName = new Name();
    /**
     * Keyed by the rel attribute as written in the config, not uppercased, so parts sharing a rel
     * fill one object: subfields City and Street with rel "work" build a single work address.
     */
    HashMap<String, StructuredPostalAddress> spaMap = new HashMap<String, StructuredPostalAddress>();
    HashMap<String, Organization> orgMap = new HashMap<String, Organization>();
    HashMap<String, Email> emailMap = new HashMap<String, Email>();
    HashMap<String, PhoneNumber> phoneMap = new HashMap<String, PhoneNumber>();
    /**
     * Keyed by the URL itself, so the same URL given twice ends up as one Website, with the later
     * rel and primary flag.
     */
    HashMap<String, Website> websiteMap = new HashMap<String, Website>();

    public GoogleAppsContact(GoogleAppsSession session, ContactEntry entry) {
        super(session, entry);
        this.entry = entry;
    }

    /**
     * Each ConfigFieldPart's value names the setter, so "GivenName" calls setGivenName(cfp,
     * value). A missing setter or a failing one is logged and the loop moves on to the next part.
     * A FrontlineException thrown by a setter, such as one for a missing rel, arrives wrapped in
     * InvocationTargetException and is only logged.
     */
    @Override
    public void setValue(ConfigField field, String value) throws FrontlineException {
        // Empty or null values, and the marker of a value missing in the CRM, stop here, so no
        // setter below receives one through this path.
        if (StringUtils.isEmpty(value) || SyncItem.EMPTY_VECTOR_VAL.equals(value)) {
            session.verbosePrint("Null value deteceted.... returning");
            return;
        }
        session.verbosePrint("setValue(ConfigField, String): " + field.getName() + " - " + value);
        ArrayList<ConfigFieldPart> extCfpList = field.getExternal();
        if (extCfpList == null) {
            verboseWriteToErr("No external fields defined in config xml for field: " + field.getName());
            return;
        }
        for (ConfigFieldPart cfp : extCfpList) {
            String name = cfp.getValue();
            try {
                // getMethod finds only public methods, inherited ones included, whose parameters
                // are exactly (ConfigFieldPart, String).
                Method meth = this.getClass().getMethod("set" + name, new Class[]{com.miriro.frontline.synchro.ConfigFieldPart.class, String.class});
                meth.invoke(this, new Object[]{cfp, value});
            } catch (NoSuchMethodException e) {
                verboseWriteToErr("No such method in GAContact: " + name);
            } catch (InvocationTargetException e) {
                verboseWriteToErr("Exception thrown while accessing setter " + name + ": "
                        + e.getTargetException().toString());
            } catch (Exception e) {
                verboseWriteToErr("Error accessing setter " + name + ": " + e.toString());
            }
        }

    }

    /**
     * The name setters do not read cfp; they only replace one part of gaName.
     */
    public void setNamePrefix(ConfigFieldPart cfp, String value) throws FrontlineException {
        verboseWriteToOut("NamePrefix: " + value);
        gaName.setNamePrefix(new NamePrefix(value));
    }

    public void setNameSuffix(ConfigFieldPart cfp, String value) throws FrontlineException {
        verboseWriteToOut("NameSuffix: " + value);
        gaName.setNameSuffix(new NameSuffix(value));
    }

    public void setGivenName(ConfigFieldPart cfp, String value) throws FrontlineException {
        verboseWriteToOut("GivenName: " + value);
        GivenName gn = new GivenName();
        gn.setValue(value);
        gaName.setGivenName(gn);
    }

    public void setFamilyName(ConfigFieldPart cfp, String value) throws FrontlineException {
        verboseWriteToOut("FamilyName: " + value);
        FamilyName fn = new FamilyName();
        fn.setValue(value);
        gaName.setFamilyName(fn);
    }

    public void setAdditionalName(ConfigFieldPart cfp, String value) throws FrontlineException {
        verboseWriteToOut("AdditionalName: " + value);
        AdditionalName an = new AdditionalName();
        an.setValue(value);
        gaName.setAdditionalName(an);
    }

    /**
     * rel picks the Organization to fill and subfield picks which of its parts gets the value.
     * Both are required, but when called through setValue the exception thrown below is only
     * logged.
     */
    @SuppressWarnings("unchecked")
    public void setOrganization(ConfigFieldPart cfp, String value)
            throws FrontlineException {
        verboseWriteToOut("Organization: " + value);
        String rel = cfp.getAttribute(GAContactAttributeNames.rel.toString());
        String subfield = cfp.getAttribute(GAContactAttributeNames.subfield.toString());

        if (StringUtils.isEmpty(rel) || StringUtils.isEmpty(subfield)) {
            throw new FrontlineException(
                    "rel and/or subfield attribute cannot be empty for Organization field");
        }
        Organization org = orgMap.get(rel);
        if (org == null) {
            org = new Organization();
            try {
                // The rel name is uppercased and read as a static field of Organization.Rel, so
                // "work" gives the WORK constant. An unknown rel is logged and the organization is
                // still stored, without a rel.
                org.setRel((String) (Organization.Rel.class.getDeclaredField(rel.toUpperCase()).get(null)));
            } catch (Exception e) {
                writeToErr("Error setting rel " + rel + ": "
                        + e.toString());
            }
            orgMap.put(rel, org);
        }
        // primary is applied only when the attribute is present, so a part without it leaves an
        // earlier flag in place.
        String primary = cfp.getAttribute(GAContactAttributeNames.primary.toString());
        if (StringUtils.isNotEmpty(primary)) {
            org.setPrimary("true".equalsIgnoreCase(primary));
        }

        // Subfield "OrgName" creates an OrgName instance, calls setValue(value) on it, then passes
        // it to Organization.setOrgName. A missing class or setter is logged and the value is
        // dropped.
        try {
            String classNameStr = GA_EXT_PACKAGE + subfield;
            String methodNameStr = "set" + subfield;
            Class subFieldClass = Class.forName(classNameStr);
            Object subFieldObj = subFieldClass.newInstance();
            Method meth = subFieldClass.getMethod("setValue", new Class[]{String.class});
            meth.invoke(subFieldObj, new String[]{value});
            meth = Organization.class.getMethod(methodNameStr, new Class[]{subFieldClass});
            meth.invoke(org, new Object[]{subFieldObj});
        } catch (NoSuchMethodException e) {
            writeToErr("subfield method not found: " + subfield);
        } catch (ClassNotFoundException e) {
            writeToErr("No such subfield class: " + subfield);
        } catch (Exception e) {
            writeToErr("General error setting subfield: " + e.toString());
        }

    }

    /**
     * Same scheme as setOrganization, filling the StructuredPostalAddress for this rel in spaMap.
     */
    @SuppressWarnings("unchecked")
    public void setPostalAddress(ConfigFieldPart cfp, String value)
            throws FrontlineException {
        verboseWriteToOut("PostalAddress: " + value);
        String rel = cfp.getAttribute(GAContactAttributeNames.rel.toString());
        String subfield = cfp.getAttribute(GAContactAttributeNames.subfield.toString());

        if (StringUtils.isEmpty(rel) || StringUtils.isEmpty(subfield)) {
            throw new FrontlineException(
                    "rel and/or subfield attribute cannot be empty for PostalAddress field");
        }
        StructuredPostalAddress spa = spaMap.get(rel);
        if (spa == null) {
            spa = new StructuredPostalAddress();
            try {
                // The rel is resolved by its uppercased name on StructuredPostalAddress.Rel. If
                // that fails, the error is logged and the address is kept without a rel.
                spa.setRel((String) (StructuredPostalAddress.Rel.class.getDeclaredField(rel.toUpperCase())
                        .get(null)));
            } catch (Exception e) {
                writeToErr("Error setting rel " + rel + ": "
                        + e.toString());
            }
            spaMap.put(rel, spa);
        }
        String primary = cfp.getAttribute(GAContactAttributeNames.primary.toString());
        if (StringUtils.isNotEmpty(primary)) {
            spa.setPrimary("true".equalsIgnoreCase(primary));
        }

        try {
            String classNameStr = GA_EXT_PACKAGE + subfield;
            String methodNameStr = "set" + subfield;
            // The class is named PostCode while its setter is setPostcode
            if ("postcode".equalsIgnoreCase(subfield)) {
                classNameStr = GA_EXT_PACKAGE + "PostCode";
                methodNameStr = "setPostcode";
            }
            // Subfield "City" creates a City, calls setValue(value), then calls
            // StructuredPostalAddress.setCity with it.
            Class subFieldClass = Class.forName(classNameStr);
            Object subFieldObj = subFieldClass.newInstance();
            Method meth = subFieldClass.getMethod("setValue", new Class[]{String.class});
            meth.invoke(subFieldObj, new String[]{value});
            meth = StructuredPostalAddress.class.getMethod(methodNameStr, new Class[]{subFieldClass});
            meth.invoke(spa, new Object[]{subFieldObj});
        } catch (NoSuchMethodException e) {
            writeToErr("subfield method not found: " + subfield);
        } catch (ClassNotFoundException e) {
            writeToErr("No such subfield class: " + subfield);
        } catch (Exception e) {
            writeToErr("General error setting subfield: " + e.toString());
        }

    }

    /**
     * Unlike the other list setters, an invalid rel drops the value instead of storing it without
     * a rel.
     */
    public void setWebsite(ConfigFieldPart cfp, String value)
            throws FrontlineException {
        if (StringUtils.isEmpty(value)) {
            verboseWriteToErr("Warning: Null values not accepted for email field. Skipping this field");
            return;
        }
        verboseWriteToOut("Website: " + value);

        String rel = cfp.getAttribute(GAContactAttributeNames.rel.toString());
        String primary = cfp.getAttribute(GAContactAttributeNames.primary.toString());
        if (StringUtils.isEmpty(rel) && StringUtils.isEmpty(rel)) {
            writeToErr("Must specify rel");
            return;
        }

        Website.Rel relEnum = null;
        try {
            // valueOf needs the uppercased rel to match a Website.Rel constant exactly, so "home"
            // gives HOME.
            relEnum = Website.Rel.valueOf(rel.toUpperCase());
        } catch (Exception e) {
            writeToErr("Invalid rel in configuration, cannot transform to enum: " + e.toString());
            return;
        }

        // The label is null, and a missing primary attribute gives false.
        websiteMap.put(value, new Website(value, null, "true".equalsIgnoreCase(primary), relEnum));
    }

    /**
     * A second value with the same rel overwrites the number in the same PhoneNumber. primary is
     * reset on every call, with a missing attribute giving false.
     */
    public void setPhoneNumber(ConfigFieldPart cfp, String value)
            throws FrontlineException {
        if (StringUtils.isEmpty(value)) {
            verboseWriteToErr("Warning: Null values not accepted for phone number field. Skipping this field");
            return;
        }
        verboseWriteToOut("PhoneNumber: " + value);

        String rel = cfp.getAttribute(GAContactAttributeNames.rel.toString());
        String primary = cfp.getAttribute(GAContactAttributeNames.primary.toString());
        PhoneNumber phoneNo = phoneMap.get(rel);
        if (phoneNo == null) {
            phoneNo = new PhoneNumber();
            try {
                // A null rel makes toUpperCase throw inside this try block, so the error is logged
                // and the number is stored under the null key of the HashMap, without a rel.
                phoneNo.setRel((String) (PhoneNumber.Rel.class.getDeclaredField(rel.toUpperCase()).get(null)));
            } catch (Exception e) {
                writeToErr("Error setting rel " + rel + ": "
                        + e.toString());
            }
            phoneMap.put(rel, phoneNo);
        }
        phoneNo.setPhoneNumber(value);
        phoneNo.setPrimary("true".equalsIgnoreCase(primary));
    }

    /**
     * Keyed by rel like setPhoneNumber; a later address with the same rel replaces the earlier
     * one, and primary is reset on every call.
     */
    public void setEmail(ConfigFieldPart cfp, String value)
            throws FrontlineException {
        if (StringUtils.isEmpty(value)) {
            verboseWriteToErr("Warning: Null values not accepted for email field. Skipping this field");
            return;
        }
        verboseWriteToOut("Email: " + value);
        String rel = cfp.getAttribute(GAContactAttributeNames.rel.toString());
        String primary = cfp.getAttribute(GAContactAttributeNames.primary.toString());
        Email email = emailMap.get(rel);
        if (email == null) {
            email = new Email();
            try {
                email.setRel((String) (Email.Rel.class.getDeclaredField(rel
                        .toUpperCase()).get(null)));
            } catch (Exception e) {
                writeToErr("Error setting rel " + rel + ": "
                        + e.toString());
            }
            emailMap.put(rel, email);
        }
        email.setAddress(value);
        email.setPrimary("true".equalsIgnoreCase(primary));
    }

    /**
     * Stored and applied by save only when non-empty.
     */
    public void setOccupation(ConfigFieldPart cfp, String value) throws FrontlineException {
        verboseWriteToOut("Occupation: " + value);
        occupation = value;
    }

    public void setNotes(ConfigFieldPart cfp, String value) throws FrontlineException {
        verboseWriteToOut("Notes: " + value);
        notes = value;
    }

    public void setSubject(ConfigFieldPart cfp, String value) throws FrontlineException {
        verboseWriteToOut("Subject: " + value);
        subject = value;
    }

    @Override
    public boolean postCopyItem() {
        return false;
    }

    @Override
    public void preCopyItem() {
    }

    /**
     * The group list, name, stored strings and every buffered map are copied onto the entry before
     * the single insert call.
     */
    @Override
    public void save() throws FrontlineException {
        // An existing contact is not updated in place. A fresh ContactEntry is filled instead, and
        // the old entry is deleted only after the insert succeeds. The old ID is kept so the sync
        // row can be repointed. If that delete fails, the new entry is removed and save fails.
        ContactEntry oldEntry = null;
        if (!isNew()) {
            try {
                oldEntryID = entry.getId();
                oldEntry = entry;
                // setBaseEntry is called with each new entry object, here and again after the
                // insert; getID and getHref, used in the sync update below, are read after the
                // second call.
                entry = new ContactEntry();
                setBaseEntry(entry);
            } catch (Exception e) {
                writeToErr("Error deleting old entry: " + e.toString());
            }
        }
        String[] userGroupList;
        try {
            // The actor's ContactSystemGroupName option holds '|'-separated group names. "A|B"
            // gives ["A","B"], and "A||B" gives the same because split ignores empty tokens. A
            // null option makes split return null, and an uninitialised field also leads to an
            // empty list.
            ActorHelper helper = (ActorHelper) ActorHelper.factory(session.getUser().getActor());
            @SuppressWarnings("unchecked")
            HashMap<Enum, String> optMap = helper.getActSyncOptions();
            String tmpValue = optMap.get(GoogleAppsConstants.GoogleAppsActorOptions.ContactSystemGroupName);
            userGroupList = StringUtils.split(tmpValue, '|');
            if (userGroupList == null) {
                userGroupList = new String[0];
            }
        } catch (FieldNotInitializedException fnie) {
            userGroupList = new String[0];
        }

        HashMap<GoogleAppsConstants.GoogleAppsSystemFolders, String> sgUrls = session.getSystemGroupUrls();
        // valueOf is case-sensitive, so a name that does not match a GoogleAppsSystemFolders
        // constant exactly is skipped. So is a folder with no URL in the session's map.
        for (String folder : userGroupList) {
            GoogleAppsConstants.GoogleAppsSystemFolders tempEnum;
            try {
                tempEnum = GoogleAppsConstants.GoogleAppsSystemFolders.valueOf(folder);
            } catch (IllegalArgumentException iae) {
                continue;
            }
            String url = tempEnum == null ? null : sgUrls.get(tempEnum);
            if (url != null) {
                GroupMembershipInfo gmi;
                gmi = new GroupMembershipInfo();
                gmi.setHref(url);
                entry.addGroupMembershipInfo(gmi);
            }
        }
        // The Name is set even when no name setter ran.
        entry.setName(gaName);
        if (StringUtils.isNotEmpty(subject)) {
            entry.setSubject(new Subject(subject));
        }
        if (StringUtils.isNotEmpty(notes)) {
            entry.setContent(new PlainTextConstruct(notes));
        }
        if (StringUtils.isNotEmpty(occupation)) {
            entry.setOccupation(new Occupation(occupation));
        }

        // HashMap iteration order decides the order of these lists in the entry, not the order of
        // the config.
        for (Organization org : orgMap.values()) {
            entry.addOrganization(org);
        }

        for (StructuredPostalAddress spa : spaMap.values()) {
            entry.addStructuredPostalAddress(spa);
        }

        for (PhoneNumber phoneNo : phoneMap.values()) {
            entry.addPhoneNumber(phoneNo);
        }

        for (Email email : emailMap.values()) {
            entry.addEmailAddress(email);
        }

        for (Website ws : websiteMap.values()) {
            entry.addWebsite(ws);
        }

        // Stored under the name "miriroID", the same name that setFieldValue uses.
        if (StringUtils.isNotEmpty(miriRoID)) {
            ExtendedProperty miriroIDExtProp = new ExtendedProperty();
            miriroIDExtProp.setName("miriroID");
            miriroIDExtProp.setValue(miriRoID);
            entry.addExtendedProperty(miriroIDExtProp);
        }

        if (session.hasContactGroup()) {
            // The first argument, false, is the membership's deleted flag.
            entry.addGroupMembershipInfo(new GroupMembershipInfo(false, session.getContactGroupIdURL()));
        }

        try {
            // The service returns the stored entry, which replaces the local one so that its ID
            // and href are what get recorded.
            entry = session.getContactsService().insert(session.getContactsFeedURL(), entry);
            setBaseEntry(entry);
        } catch (Exception ioe) {
            verboseWriteToErr("Could not save Contact: " + ioe.toString());
            throw new FrontlineException("Could not save Contact: "
                    + ioe.toString());
        }
        // If the old entry cannot be deleted, the newly inserted one is deleted, with any failure
        // of that ignored, and save throws so the caller does not record it.
        if (oldEntry != null) {
            try {
                oldEntry.delete();
            } catch (Exception e) {
                writeToErr("Error deleting old entry: " + e.toString());
                try {
                    entry.delete();
                } catch (Exception ignored) {
                }
                throw new FrontlineException("Could not save Contact: " + e.toString());
            }
        }
        // Only a replaced contact with a MiriRo ID needs this. The row is matched by MiriRo ID and
        // actor ID, and its external ID and href become those of the new entry. Errors from the
        // update are ignored.
        if (StringUtils.isNotEmpty(oldEntryID) && StringUtils.isNotEmpty(miriRoID)) {
            verboseWriteToOut("Changing sync table to reflect new information");
            FlContext context = session.getMiriroContext();
            Connection conn = null;
            Statement stmt = null;
            StringBuffer query = new StringBuffer();
            query.append("UPDATE Synchronization SET SynExternalID = ");
            query.append(Utils.formatToSQL(context, getID()));
            query.append(", SynExternalHref = ");
            query.append(Utils.formatToSQL(context, getHref()));
            query.append(" WHERE SynMiriRoID = ");
            query.append(Utils.formatToSQL(context, miriRoID));
            query.append(" AND SynActID = ");
            query.append(Utils.formatToSQL(context, session.getUser().getActor().getID()));
            try {
                conn = context.getConnection();
                stmt = conn.createStatement();
                stmt.executeUpdate(query.toString());
            } catch (Exception ignored) {
            } finally {
                // Each close has its own try block, so a failure closing the statement still lets
                // the connection close.
                try {
                    stmt.close();
                } catch (Exception ignored) {
                }
                try {
                    conn.close();
                } catch (Exception ignored) {
                }
            }

        }

    }

    /**
     * The property goes straight onto the current entry, not into the buffered fields that save
     * copies.
     */
    @Override
    public void setFieldValue(Object fieldID, String value) throws FrontlineException {
        // Only the field ID "miriroID" is handled; any other ID is ignored.
        if ("miriroID".equals(fieldID)) {
            ExtendedProperty exprop = new ExtendedProperty();
            exprop.setName("miriroID");
            exprop.setValue(value);
            entry.addExtendedProperty(exprop);
        }
    }

}
