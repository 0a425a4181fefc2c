package com.miriro.frontline;

import com.miriro.frontline.synchro.SynchronizableContact;
import java.util.Date;
import java.util.Vector;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data bean for a contact person. String setters trim their input and store null for null or
 * whitespace-only values, so a field holds either a trimmed non-empty String or null. For example,
 * "  Smith " is stored as "Smith" and "   " is stored as null. Numeric fields use MIN_VALUE
 * markers for "not set", and the getters shown throw FieldNotInitializedException rather than
 * return the marker.
 */
public class PersonBean extends BasicBean implements FrontlineLoadable, GenericPerson, SynchronizableContact, GeoLocalizable
{
    /**
     * Used for logging in the log file
     */
    private static final Log logger = LogFactory.getLog(PersonBean.class);

    // ATTRIBUTES
    private String                  perID = null;
    private String                  perCivID = null;
    private String                  perFstName = null;
    private String		        perName = null;
    private String                  perEntID = null;
    private String                  perTitle = null;
    private String                  perDepID = null;
    private String                  perFctID = null;
    private String                  perPhone = null;
    private String                  perFax = null;
    private String                  perMobile = null;
    private String                  perMail = null;
    private String                  perRleID = null;
    private String                  perLocID = null;
    private String                  perRemarks = null;
    private String                  perLogin = null;
    private String                  perPwd = null;
    private String                  perCookie = null;
    /**
     * Vector fields are set only through setters that keep non-null, non-empty Strings. They are
     * either null or a Vector with at least one element, never an empty Vector.
     */
    private Vector                  perLngID = null;
    private String                  perCtyID = null;
    private String                  perToken = null;
    private Vector                  perPevID = null;
    private String                  perImpID = null;
    private Vector                  perNltID = null;
    private Vector                  perQueID = null;
    private String                  perPoeID = null;
    private Vector                  perAttID = null;
    private Vector                  perAttFileName = null;
    private Vector                  perParentOwners = null;
    private String                  perService = null;
    private String                  perExternalID = null;
    private String                  perExtIdChecksum = null;
    private String                  perCounselor = null;

    // ADDRESS
    private String                  perAd1 = null;
    private String                  perAd2 = null;
    private String                  perAd3 = null;
    private String		        perZip = null;
    private String		        perCity = null;
    private String                  perCtrID = null;
    private boolean                 perPersonalAddressDefault = false;

    // SCORING - BLACK LIST
    private boolean                 perBlackList = false;
    private boolean                 perDoubloon = false;
    private String                  perScoringX = null;
    private String                  perScoringY = null;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one; here it only
     * marks "not set". A stored value of exactly that amount reads as unset, while zero and
     * negative amounts count as set.
     */
    private float                   perMktPressure = Float.MIN_VALUE;
    /**
     * Integer.MIN_VALUE marks "not set" for the int fields, so -2147483648 can never be read back
     * through a checking getter as a real value.
     */
    private int                     perDeltaMktPress = Integer.MIN_VALUE;
    private float                   perPRP = Float.MIN_VALUE;
    private Date                    perDDC = null;

    // CREATION / MODIFICATION
    private String                  perCreID = null;
    private String                  perModID = null;
    private Date                    perCrDt = null;
    private Date                    perUpd = null;

    // ADDITIONAL FIELDS
    private String                  perMatchCode = null;
    private int                     perMbm = Integer.MIN_VALUE;
    private int                     perMbs = Integer.MIN_VALUE;

    // INVEST FIGURES
    private float                   perMtInvest = Float.MIN_VALUE;
    private int                     perDeltaInvest = Integer.MIN_VALUE;

    // Time zone
    private String perTzoID = null;
    // Main language
    private String                  perLngPrinc = null;

    /**
     * Same Integer.MIN_VALUE marker as the fax and mobile statuses below; getPerMailStatus throws
     * while the field holds it.
     */
    private int perMailStatus = Integer.MIN_VALUE;

    /** Fax status */
    private int perFaxStatus=Integer.MIN_VALUE;

    /** Mobile status */
    private int perMobileStatus=Integer.MIN_VALUE;

    // Geolocation: latitude and longitude
    private float perLa = Float.MIN_VALUE;
    /**
     * Latitude and longitude start at the Float.MIN_VALUE marker. Zero is a valid coordinate, so
     * it cannot serve as the "not set" value.
     */
    private float perLo = Float.MIN_VALUE;

    // Geocoding status
    private String perGeoCodeStatusID = null;
    // Mobile creation state
    private String perMobileCreationStateID = null;



    /**
     * @param newLa the latitude to set
     */
    public void setPerLa(float newLa) {
        // Stored as given with no range check; passing Float.MIN_VALUE puts the field back to its
        // unset marker.
        this.perLa = newLa;
    }



    /**
     * @param newLo the longitude to set
     */
    public void setPerLo(float newLo) {
        // Stored as given with no range check, like setPerLa.
        this.perLo = newLo;
    }



    /**
     * Setter of field perGeoCodeStatusID (Status of geocoding ID)
     * @param newPerGeoCodeStatusID the geocoding status ID
     */
    public void setPerGeoCodeStatusID(String newPerGeoCodeStatusID) {

        // A blank status is stored as null, never as "", so a blank input and a null input end in
        // the same state.
        if(newPerGeoCodeStatusID != null && !"".equals(newPerGeoCodeStatusID.trim())) {
            this.perGeoCodeStatusID = newPerGeoCodeStatusID.trim();
        }else {
            this.perGeoCodeStatusID = null;
        }
    }




    /**
     *Setter of field perMobileCreationStateID (Status of mobile creation ID)
     * @param newPerMobileCreationStateID the mobile creation state ID
     */
    public void setPerMobileCreationStateID(String newPerMobileCreationStateID) {

        // Same blank-to-null rule as setPerGeoCodeStatusID.
        if(newPerMobileCreationStateID != null && !"".equals(newPerMobileCreationStateID.trim())) {
            this.perMobileCreationStateID = newPerMobileCreationStateID.trim();
        }else {
            this.perMobileCreationStateID = null;
        }
    }





    /**
     * Address 1 is not set through this method; it does nothing.
     *
     * @param newAd1 The new address 1 for this person.
     */
    @Override
    public void setAd1(String newAd1)
    {
    }

    /**
     * Address 2 is not set through this method; it does nothing.
     *
     * @param newAd2 The new address 2 for this person.
     */
    @Override
    public void setAd2(String newAd2)
    {
    }

    /**
     * Address 3 is not set through this method; it does nothing.
     *
     * @param newAd3 The new address 3 for this person.
     */
    @Override
    public void setAd3(String newAd3)
    {
    }

    /**
     * The city is not set through this method; it does nothing.
     *
     * @param newCity The new city for this person.
     */
    @Override
    public void setCity(String newCity)
    {
    }

    /**
     * Sets the civil ID of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newCivID The unique Person/User ID.
     */
    @Override
    public void setCivID(String newCivID)
    {
        // Delegates so that the GenericPerson entry point applies the same trim-and-null rule as
        // setPerCivID.
        setPerCivID(newCivID);
    }

    /**
     * Sets the creation date of this person.
     *
     * @param newPerCrDt The Date representing the creation date of the person.
     */
    @Override
    protected void setCrDt(Date newPerCrDt)
    {
        // Writes the same field as setPerCrDt. The Date is stored by reference, so changing that
        // Date object later also changes this bean's value.
        perCrDt = newPerCrDt;
    }


    /**
     * Sets the timezone id of this person.
     *
     * @param newPerTzoID The timezone ID.
     */
    public void setPerTzoID(String newPerTzoID)
    {
        if (newPerTzoID != null && !"".equals(newPerTzoID.trim()))
        {
            perTzoID = newPerTzoID.trim();
        }
        else
        {
            perTzoID = null;
        }
    }


    /**
     * Sets the creator ID of this person.
     *
     * @param newPerCreID The unique person creator ID.
     */
    @Override
    protected void setCreID(String newPerCreID)
    {
        // Same rule and same field as setPerCreID.
        if (newPerCreID != null && !"".equals(newPerCreID.trim()))
        {
            perCreID = newPerCreID.trim();
        }
        else
        {
            perCreID = null;
        }
    }

    /**
     * The country ID is not set through this method; it does nothing.
     *
     * @param newCtrID The new country ID for this person.
     */
    @Override
    public void setCtrID(String newCtrID)
    {
    }

    /**
     * Sets the fax of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newFax The fax number.
     */
    @Override
    public void setFax(String newFax)
    {
        // Delegates so that fax values from either entry point are trimmed and blank-checked the
        // same way.
        setPerFax(newFax);
    }

    /**
     * Sets the 1st name of this person .This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newFstName The surname.
     */
    @Override
    public void setFstName(String newFstName)
    {
        // Delegates to setPerFstName so the trim-and-null rule applies here too.
        setPerFstName(newFstName);
    }

    /**
     * Sets the match code of this person.
     *
     * @param newPerMatchCode The match code.
     */
    public void setPerMatchCode(String newPerMatchCode)
    {
        if (newPerMatchCode != null && !"".equals(newPerMatchCode.trim()))
        {
            perMatchCode = newPerMatchCode.trim();
        }
        else
        {
            perMatchCode = null;
        }
    }

    /**
     * @return The match code of this person.
     * @throws FieldNotInitializedException if the match code is not set.
     */
    public String getPerMatchCode() throws FieldNotInitializedException
    {
        // Empty counts as unset, as null does. The field is reset to null before throwing so that
        // both forms of "unset" end the same way. The check does not trim.
        if (perMatchCode != null && !"".equals(perMatchCode))
        {
            return perMatchCode;
        }
        else
        {
            perMatchCode = null;
            throw new FieldNotInitializedException("PerMatchCode");
        }
    }

    /**
     * Sets the ID of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newPerID The unique person ID.
     */
    @Override
    public void setID(String newPerID)
    {
        // Same rule and same field as setPerID; both entry points write perID.
        if (newPerID != null && !"".equals(newPerID.trim()))
        {
            perID = newPerID.trim();
        }
        else
        {
            perID = null;
        }
    }

    /**
     * Sets the email of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newMail The email.
     */
    @Override
    public void setMail(String newMail)
    {
        // Delegates to setPerMail; a whitespace-only address is stored as null.
        setPerMail(newMail);
    }

    /**
     * @param newPerMbm The new mbm value.
     */
    protected void setMbm(int newPerMbm)
    {
        // Writes the same field as setPerMbm.
        perMbm = newPerMbm;
    }

    /**
     * @param newPerMbs The new mbs value.
     */
    protected void setMbs(int newPerMbs)
    {
        // Writes the same field as setPerMbs.
        perMbs = newPerMbs;
    }

    /**
     * Sets the mobile of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newMobile Mobile.
     */
    @Override
    public void setMobile(String newMobile)
    {
        // Delegates to setPerMobile for the same trimming.
        setPerMobile(newMobile);
    }

    /**
     * Sets the person who has modified this person.
     *
     * @param newPerModID The unique person modifier ID.
     */
    @Override
    protected void setModID(String newPerModID)
    {
        // Same rule and same field as setPerModID.
        if (newPerModID != null && !"".equals(newPerModID.trim()))
        {
            perModID = newPerModID.trim();
        }
        else
        {
            perModID = null;
        }
    }

    /**
     * Sets the name of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newName The Surname of the person.
     */
    @Override
    public void setName(String newName)
    {
        // Delegates to setPerName for the same trimming.
        setPerName(newName);
    }

    /**
     * Sets the address 1 of this person.
     *
     * @param newPerAd1 The person address 1.
     */
    public void setPerAd1(String newPerAd1)
    {
        if (newPerAd1 != null && !"".equals(newPerAd1.trim()))
        {
            perAd1 = newPerAd1.trim();
        }
        else
        {
            perAd1 = null;
        }
    }

    /**
     * Sets the address 2 of this person.
     *
     * @param newPerAd2 The person address 2.
     */
    public void setPerAd2(String newPerAd2)
    {
        if (newPerAd2 != null && !"".equals(newPerAd2.trim()))
        {
            perAd2 = newPerAd2.trim();
        }
        else
        {
            perAd2 = null;
        }
    }

    /**
     * Sets the address 3 of this person.
     *
     * @param newPerAd3 The person address 3.
     */
    public void setPerAd3(String newPerAd3)
    {
        if (newPerAd3 != null && !"".equals(newPerAd3.trim()))
        {
            perAd3 = newPerAd3.trim();
        }
        else
        {
            perAd3 = null;
        }
    }

    /**
     * Sets the vector of attachments file name of this person
     * @param newPerAttFileName The vector of attachments file name
     */
    public void setPerAttFileName(Vector newPerAttFileName)
    {
        if (newPerAttFileName == null)
        {
            perAttFileName = null;
        }
        else
        {
            // A new Vector is built, so later changes to the caller's Vector do not reach this
            // bean. The String elements themselves are shared.
            Vector values = new Vector();

            // Keeps order and duplicates and drops only null and exactly empty entries, without
            // trimming, so a blank " " survives. For example, {"A", null, "", " ", "A"} becomes
            // {"A", " ", "A"}.
            for (int i = 0; i < newPerAttFileName.size(); i++)
            {
                // Every element must be a String; any other type throws ClassCastException here,
                // and the field then keeps its previous value.
                String strValue = (String)newPerAttFileName.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerAttFileName.elementAt(i));
                }
            }

            // Input with only null or empty entries is stored as null, the same as a null Vector.
            if (values.size() > 0)
            {
                perAttFileName = values;
            }
            else
            {
                perAttFileName = null;
            }
        }
    }

    /**
     * Sets the vector of attachments ID of this person
     * @param newPerAttID The vector of attachments ID.
     */
    public void setPerAttID(Vector newPerAttID)
    {
        if (newPerAttID == null)
        {
            perAttID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName: elements must be Strings, null and "" entries
            // are dropped, and an empty result is stored as null.
            Vector values = new Vector();

            for (int i = 0; i < newPerAttID.size(); i++)
            {
                String strValue = (String)newPerAttID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerAttID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perAttID = values;
            }
            else
            {
                perAttID = null;
            }
        }
    }

    /**
     * Sets the black list flag of this person.
     *
     * @param newPerBlackList True if this person is in black list false otherwise.
     */
    public void setPerBlackList(boolean newPerBlackList)
    {
        // Booleans have no unset state; a bean that is never told otherwise reports false.
        perBlackList = newPerBlackList;
    }

    /**
     * Sets the Doubloon flag of this contact.
     *
     * @param newPerDoubloon True if this contact is a potential duplication of another contact.
     */
    public void setPerDoubloon(boolean newPerDoubloon)
    {
        perDoubloon = newPerDoubloon;
    }

    /**
     * Sets the city of this person.
     *
     * @param newPerCity The city where person is located
     */
    public void setPerCity(String newPerCity)
    {

        if (newPerCity != null && !"".equals(newPerCity.trim()))
        {
            perCity = newPerCity.trim();
        }
        else
        {
            perCity = null;
        }
    }

    /**
     * Sets the civility identifier of this person.
     *
     * @param newPerCivID The unique identifier of the civility on the database.
     */
    public void setPerCivID(String newPerCivID)
    {
        if (newPerCivID != null && !"".equals(newPerCivID.trim()))
        {
            perCivID = newPerCivID.trim();
        }
        else
        {
            perCivID = null;
        }
    }

    /**
     * Sets the cookie of this person.
     *
     * @param newPerCookie The cookie used to manage web portal users connection.
     */
    public void setPerCookie(String newPerCookie)
    {
        if (newPerCookie != null && !"".equals(newPerCookie.trim()))
        {
            perCookie = newPerCookie.trim();
        }
        else
        {
            perCookie = null;
        }
    }

    /**
     * Sets a reference on the counselor this contact is linked to
     *
     * @param newPerCounselor The reference of the counselor.
     */
    public void setPerCounselor(String newPerCounselor)
    {
        if (newPerCounselor != null && !"".equals(newPerCounselor.trim()))
        {
            perCounselor = newPerCounselor.trim();
        }
        else
        {
            perCounselor = null;
        }
    }

    /**
     * Sets the creation date of this person.
     *
     * @param newPerCrDt The Date representing the creation date of the person.
     */
    public void setPerCrDt(Date newPerCrDt)
    {
        // A null Date is accepted and stored. The reference is kept, not copied.
        perCrDt = newPerCrDt;
    }

    /**
     * Sets the creator ID of this person.
     *
     * @param newPerCreID The unique person creator ID.
     */
    public void setPerCreID(String newPerCreID)
    {
        if (newPerCreID != null && !"".equals(newPerCreID.trim()))
        {
            perCreID = newPerCreID.trim();
        }
        else
        {
            perCreID = null;
        }
    }

    /**
     * Sets the country ID of this person.
     *
     * @param newPerCtrID The unique country ID of the country of this person on the database.
     */
    public void setPerCtrID(String newPerCtrID)
    {
        if (newPerCtrID != null && !"".equals(newPerCtrID.trim()))
        {
            perCtrID = newPerCtrID.trim();
        }
        else
        {
            perCtrID = null;
        }
    }

    /**
     * Sets the state ID of this person.
     *
     * @param newPerCtyID The unique state ID of the state of the city of this person.
     */
    public void setPerCtyID(String newPerCtyID)
    {
        if (newPerCtyID != null && !"".equals(newPerCtyID.trim()))
        {
            perCtyID = newPerCtyID.trim();
        }
        else
        {
            perCtyID = null;
        }
    }

    /**
     * Sets the latest date of contact received by this person.
     *
     * @param newPerDDC The Date representing the latest date of contact received by the person.
     */
    public void setPerDDC(Date newPerDDC)
    {
        // Null is accepted. The Date is shared with the caller, so later changes to it show here.
        perDDC = newPerDDC;
    }

    /**
     * Sets the department ID associated to this person.
     *
     * @param newPerDepID The unique department ID.
     */
    public void setPerDepID(String newPerDepID)
    {
        if (newPerDepID != null && !"".equals(newPerDepID.trim()))
        {
            perDepID = newPerDepID.trim();
        }
        else
        {
            perDepID = null;
        }
    }

    /**
     * Sets the entreprise reference associated to this person.
     *
     * @param ent the enterprise reference.
     */
    public void setPerEnterprise(EnterpriseBean ent)
    {
        try
        {
            // ent must not be null; calling getEntID on a null argument throws
            // NullPointerException.
            perEntID = ent.getEntID();
        }
        catch(FieldNotInitializedException fnie)
        {
            // An enterprise without an ID clears any earlier link instead of keeping it. On
            // success the ID is stored as returned, without the trimming that setPerEntID applies.
            perEntID = null;
        }
    }

    /**
     * Sets the entreprise ID associated to this person.
     *
     * @param newPerEntID The unique entreprise ID.
     */
    public void setPerEntID(String newPerEntID)
    {
        if (newPerEntID != null && !"".equals(newPerEntID.trim()))
        {
            perEntID = newPerEntID.trim();
        }
        else
        {
            perEntID = null;
        }
    }

    /**
     * Sets the external ID associated with this person.
     *
     * @param newPerExternalID The external ID associated with this person.
     */
    public void setPerExternalID(String newPerExternalID)
    {
        if (newPerExternalID != null && !"".equals(newPerExternalID.trim()))
        {
            this.perExternalID = newPerExternalID.trim();
        }
        else
        {
            this.perExternalID = null;
        }
    }

    /**
    * @param newPerExtIdChecksum the perExtIdChecksum to set
    */
    public void setPerExtIdChecksum(String newPerExtIdChecksum)
    {
        if (newPerExtIdChecksum != null && !"".equals(newPerExtIdChecksum.trim()))
        {
            this.perExtIdChecksum = newPerExtIdChecksum.trim();
        }
        else
        {
            this.perExtIdChecksum = null;
        }
    }

    /**
     * Sets the fax of this person.
     *
     * @param newPerFax The fax number of the person.
     */
    public void setPerFax(String newPerFax)
    {
        if (newPerFax != null && !"".equals(newPerFax.trim()))
        {
            perFax = newPerFax.trim();
        }
        else
        {
            perFax = null;
        }
    }

    /**
     * Sets the function associated to this person.
     *
     * @param newPerFctID The unique function ID.
     */
    public void setPerFctID(String newPerFctID)
    {
        if (newPerFctID != null && !"".equals(newPerFctID.trim()))
        {
            perFctID = newPerFctID.trim();
        }
        else
        {
            perFctID = null;
        }
    }

    /**
     * Sets the 1st name of this person.
     *
     * @param newPerFstName The surname.
     */
    public void setPerFstName(String newPerFstName)
    {
        if (newPerFstName != null && !"".equals(newPerFstName.trim()))
        {
            perFstName = newPerFstName.trim();
        }
        else
        {
            perFstName = null;
        }
    }

    /**
     * Sets the ID of this person.
     *
     * @param newPerID The unique person ID.
     */
    public void setPerID(String newPerID)
    {
        if (newPerID != null && !"".equals(newPerID.trim()))
        {
            perID = newPerID.trim();
        }
        else
        {
            perID = null;
        }
    }

    /**
     * Sets the importer ID associated to this person.
     *
     * @param newPerImpID The unique importer ID.
     */
    public void setPerImpID(String newPerImpID)
    {
        if (newPerImpID != null && !"".equals(newPerImpID.trim()))
        {
            perImpID = newPerImpID.trim();
        }
        else
        {
            perImpID = null;
        }
    }

    /**
     * Sets the vector of language ID linked to this person.
     * @param newPerLngID The vector of language ID.
     */
    public void setPerLngID(Vector newPerLngID)
    {
        if (newPerLngID == null)
        {
            perLngID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName: order and duplicates are kept, null and ""
            // entries are dropped, and an empty result becomes null.
            Vector values = new Vector();

            for (int i = 0; i < newPerLngID.size(); i++)
            {
                String strValue = (String) newPerLngID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerLngID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perLngID = values;
            }
            else
            {
                perLngID = null;
            }
        }
    }

    /**
     * Sets the location ID linked to this person.
     * @param newPerLocID The location ID.
     */
    public void setPerLocID(String newPerLocID)
    {
        if (newPerLocID != null && !"".equals(newPerLocID.trim()))
        {
            perLocID = newPerLocID.trim();
        }
        else
        {
            perLocID = null;
        }
    }

    /**
     * Sets the login of this person.
     *
     * @param newPerLogin The login.
     */
    public void setPerLogin(String newPerLogin)
    {
        if (newPerLogin != null && !"".equals(newPerLogin.trim()))
        {
            perLogin = newPerLogin.trim();
        }
        else
        {
            perLogin = null;
        }
    }

    /**
     * Sets the email of this person.
     *
     * @param newPerMail The email of the person.
     */
    public void setPerMail(String newPerMail)
    {
        if (newPerMail != null && !"".equals(newPerMail.trim()))
        {
            perMail = newPerMail.trim();
        }
        else
        {
            perMail = null;
        }
    }

    /**
     * Sets the balance builder.
     *
     * @param newPerMbm The balance builder.
     */
    public void setPerMbm(int newPerMbm)
    {
        // No marker check is made, so passing Integer.MIN_VALUE puts perMbm back to "not set".
        perMbm = newPerMbm;
    }

    /**
     * Sets the balance builder.
     *
     * @param newPerMbs The balance builder.
     */
    public void setPerMbs(int newPerMbs)
    {
        // No marker check is made, so passing Integer.MIN_VALUE puts perMbs back to "not set".
        perMbs = newPerMbs;
    }

    /**
     * Sets the mobile of this person.
     *
     * @param newPerMobile The mobile number.
     */
    public void setPerMobile(String newPerMobile)
    {
        if (newPerMobile != null && !"".equals(newPerMobile.trim()))
        {
            perMobile = newPerMobile.trim();
        }
        else
        {
            perMobile = null;
        }
    }

    /**
     * Sets the person who has modified this person.
     *
     * @param newPerModID The unique person modifier ID.
     */
    public void setPerModID(String newPerModID)
    {
        if (newPerModID != null && !"".equals(newPerModID.trim()))
        {
            perModID = newPerModID.trim();
        }
        else
        {
            perModID = null;
        }
    }

    /**
     * Sets the name of this person.
     *
     * @param newPerName The Surname of the person.
     */
    public void setPerName(String newPerName)
    {
        if (newPerName != null && !"".equals(newPerName.trim()))
        {
            perName = newPerName.trim();
        }
        else
        {
            perName = null;
        }
    }

    /**
     * Sets the vector of need file ID linked to this person.
     * @param newPerNltID The vector of need file ID.
     */
    public void setPerNltID(Vector newPerNltID)
    {
        if (newPerNltID == null)
        {
            perNltID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName; a non-String element throws ClassCastException.
            Vector values = new Vector();

            for (int i = 0; i < newPerNltID.size(); i++)
            {
                String strValue = (String) newPerNltID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerNltID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perNltID = values;
            }
            else
            {
                perNltID = null;
            }
        }
    }

    /**
     * Sets the vector of parent owners linked to this person.
     * @param newPerParentOwners The vector of parent owners
     */
    public void setPerParentOwners(Vector newPerParentOwners)
    {
        if (newPerParentOwners == null)
        {
            perParentOwners = null;
        }
        else
        {
            // Same filtering as setPerAttFileName; an empty result is stored as null.
            Vector values = new Vector();

            for (int i = 0; i < newPerParentOwners.size(); i++)
            {
                String strValue = (String)newPerParentOwners.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerParentOwners.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perParentOwners = values;
            }
            else
            {
                    perParentOwners = null;
            }

        }
    }

    /**
     * Sets the address default boolean of this person.
     *
     * @param newPerPersonalAddressDefault :
     * true if the current addresses are the same that addresses in the personal address table.
     * False if they are different
     */
    public void setPerPersonalAddressDefault(boolean newPerPersonalAddressDefault)
    {
        // Defaults to false when never set; there is no separate "unknown" value.
        perPersonalAddressDefault = newPerPersonalAddressDefault;
    }

    /**
     * Sets the vector of events ID associated to this person.
     *
     * @param newPerPevID The vector of events ID
     */
    public void setPerPevID(Vector newPerPevID)
    {
        if (newPerPevID == null)
        {
            perPevID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName; the caller's Vector is copied, not kept.
            Vector values = new Vector();

            for (int i = 0; i < newPerPevID.size(); i++)
            {
                String strValue = (String)newPerPevID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerPevID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perPevID = values;
            }
            else
            {
                perPevID = null;
            }
        }
    }

    /**
     * Sets the telephone of this person.
     *
     * @param newPerPhone The telephone number.
     */
    public void setPerPhone(String newPerPhone)
    {
        if (newPerPhone != null && !"".equals(newPerPhone.trim()))
        {
            perPhone = newPerPhone.trim();
        }
        else
        {
            perPhone = null;
        }
    }

    /**
     * Sets the contact type ID associated to this person.
     *
     * @param newPerPoeID The unique contact type ID.
     */
    public void setPerPoeID(String newPerPoeID)
    {
        if (newPerPoeID != null && !"".equals(newPerPoeID.trim()))
        {
            perPoeID = newPerPoeID.trim();
        }
        else
        {
            perPoeID = null;
        }
    }

    /**
     * Sets the propension rate to purchase defined on this person.
     *
     * @param newPerPRP The rate.
     */
    public void setPerPRP(float newPerPRP)
    {
        // Stored as given; Float.MIN_VALUE is the field's "not set" marker.
        perPRP = newPerPRP;
    }

    /**
     * Sets the password of this person.
     *
     * @param newPerPwd The password.
     */
    public void setPerPwd(String newPerPwd)
    {
        // The password follows the same trimming rule as other strings. Leading and trailing
        // spaces are lost, and a whitespace-only password is stored as null.
        if (newPerPwd != null && !"".equals(newPerPwd.trim()))
        {
            perPwd = newPerPwd.trim();
        }
        else
        {
            perPwd = null;
        }
    }

    /**
     * Sets the vector of question ID linked to this person.
     * @param newPerQueID The vector of question ID.
     */
    public void setPerQueID(Vector newPerQueID)
    {
        if (newPerQueID == null)
        {
            perQueID = null;
        }
        else
        {
            // Same filtering as setPerAttFileName; entries are not trimmed, so whitespace-only IDs
            // are kept.
            Vector values = new Vector();

            for (int i = 0; i < newPerQueID.size(); i++)
            {
                String strValue = (String) newPerQueID.elementAt(i);

                if (strValue != null && !"".equals(strValue))
                {
                    values.addElement(newPerQueID.elementAt(i));
                }
            }

            if (values.size() > 0)
            {
                perQueID = values;
            }
            else
            {
                perQueID = null;
            }
        }
    }

    /**
     * Sets the remark on this person.
     *
     * @param newPerRemarks The remarks.
     */
    public void setPerRemarks(String newPerRemarks)
    {
        if (newPerRemarks != null && !"".equals(newPerRemarks.trim()))
        {
            perRemarks = newPerRemarks.trim();
        }
        else
        {
            perRemarks = null;
        }
    }

    /**
     * Sets the relationship ID linked to this person.
     *
     * @param newPerRleID The unique relationship.
     */
    public void setPerRleID(String newPerRleID)
    {
        if (newPerRleID != null && !"".equals(newPerRleID.trim()))
        {
            perRleID = newPerRleID.trim();
        }
        else
        {
            perRleID = null;
        }
    }

    /**
     * Sets the SCORING X coordinate linked to this person.
     *
     * @param newPerScoringX The SCORING X coordinate
     */
    public void setPerScoringX(String newPerScoringX)
    {
        if (newPerScoringX != null && !"".equals(newPerScoringX.trim()))
        {
            perScoringX = newPerScoringX.trim();
        }
        else
        {
            perScoringX = null;
        }
    }

    /**
     * Sets the SCORING Y coordinate linked to this person.
     *
     * @param newPerScoringY The SCORING Y coordinate
     */
    public void setPerScoringY(String newPerScoringY)
    {
        if (newPerScoringY != null && !"".equals(newPerScoringY.trim()))
        {
            perScoringY = newPerScoringY.trim();
        }
        else
        {
            perScoringY = null;
        }
    }

    /**
     * Sets the market pressure linked to this person.
     *
     * @param newPerMktPressure The market pressure
     */
    public void setPerMktPressure(float newPerMktPressure)
    {
        // Stored as given; Float.MIN_VALUE is the field's "not set" marker.
        perMktPressure = newPerMktPressure;
    }

    /**
     * Sets the difference between the current market pressure and the previous linked to this person.
     *
     * @param newPerDeltaMktPress The market pressure difference
     */
    public void setPerDeltaMktPress(int newPerDeltaMktPress)
    {
        // An int field with its own Integer.MIN_VALUE marker, separate from the float pressure
        // above.
        perDeltaMktPress = newPerDeltaMktPress;
    }

    /**
     * Sets the service ID linked to this person.
     *
     * @param newPerService The unique service ID.
     */
    public void setPerService(String newPerService)
    {
        if (newPerService != null && !"".equals(newPerService.trim()))
        {
            perService = newPerService.trim();
        }
        else
        {
            perService = null;
        }
    }

    /**
     * Sets the title of this person.
     *
     * @param newPerTitle The unique title ID.
     */
    public void setPerTitle(String newPerTitle)
    {
        if (newPerTitle != null && !"".equals(newPerTitle.trim()))
        {
            perTitle = newPerTitle.trim();
        }
        else
        {
            perTitle = null;
        }
    }

    /**
     * Sets the token of this person.
     *
     * @param newPerToken The token.
     */
    public void setPerToken(String newPerToken)
    {
        if (newPerToken != null && !"".equals(newPerToken.trim()))
        {
            perToken = newPerToken.trim();
        }
        else
        {
            perToken = null;
        }
    }

    /**
     * Sets last modification date of this person.
     * @param newPerUpd The Date representing the last modification date.
     */
    public void setPerUpd(Date newPerUpd)
    {
        // Null is accepted, and the reference is kept as given.
        perUpd = newPerUpd;
    }

    /**
     * Sets the zip code of this person.
     *
     * @param newPerZip The zip code of the person.
     */
    public void setPerZip(String newPerZip)
    {
        if (newPerZip != null && !"".equals(newPerZip.trim()))
        {
            perZip = newPerZip.trim();
        }
        else
        {
            perZip = null;
        }
    }

    /**
     * Sets the phone of this person. This is an implementation of GenericPerson interface
     * used to manage Enterprise Contacts which can be either Person or User.
     *
     * @param newPhone The phone number.
     */
    @Override
    public void setPhone(String newPhone)
    {
        // Delegates to setPerPhone for the same trimming.
        setPerPhone(newPhone);
    }

    /**
     * Create or modify the synchronized contact related to a provided actor and set the
     * external reference id for this contact.
     *
     * @param actor The actor which is opening a synchro file with this contact.
     * @param newSyncExtID The data of this synchronized contact
     * on the external system.
     * @param newSyncExtHref The external reference of this synchronized contact.
     */
    public void setSyncExtID(ActorBean actor, String newSyncExtID, String newSyncExtHref)
    {
        // Two phases: find the synchro record for this contact and this actor, then create it if
        // needed and store the external values. Both the lookup and a new record use this
        // contact's current ID.
        SynchronizationBean syncBean = null;

        try
        {
            // Try to get an already assigned synchro record for this actor and this contact
            String[][] query =
                {
                {
                    "SynMiriRoID = " + Utils.formatToSQL(context, getID()),
                    "SynActID = " + Utils.formatToSQL(context, actor.getID())
                }
            };

            Vector list = SynchronizationBean.list(context, query);

            // Only the first matching record is updated; any further matches are left untouched.
            if (list != null && list.size() > 0)
            {
                syncBean = (SynchronizationBean) list.elementAt(0);
            }
        }
        catch (FrontlineException fe)
        {
            // A failed lookup is only logged. syncBean stays null, so the next block creates a new
            // record instead of stopping.
            logger.error("STACK TRACE",  fe);
        }

        try
        {
            // if not found then create a new record for this actor and this contact
            if (syncBean == null)
            {
                // Reached when nothing matched or the lookup failed. The new record is tied to
                // this contact and to the actor.
                syncBean = new SynchronizationBean(context);

                syncBean.setSynMiriRoID(getID());
                syncBean.setSynActID(actor.getID());

                // The object type is set only when the record is created; an existing record keeps
                // whatever type it has.
                syncBean.setSynObjectType(1);
            }

            // Both external values overwrite what an existing record held, and the arguments are
            // passed on unchanged.
            syncBean.setSynExternalHref(newSyncExtHref);
            syncBean.setSynExternalID(newSyncExtID);
            syncBean.save();
        }
        catch (FrontlineException fe)
        {
            // Save errors are logged and not rethrown. The method returns normally either way, so
            // a caller cannot tell whether the record was written.
            logger.error("STACK TRACE",  fe);
        }
        catch (AccessDeniedException ade)
        {
            logger.error("STACK TRACE",  ade);
        }

        syncBean = null;
    }

    /**
     * @param newPerMtInvest The invest amount.
     */
    public void setPerMtInvest(float newPerMtInvest)
    {
        // No marker check is made; passing Float.MIN_VALUE makes getPerMtInvest throw again.
        perMtInvest = newPerMtInvest;
    }

    /**
     * @return The invest amount.
     * @throws FieldNotInitializedException if the invest amount is not set.
     */
	public float getPerMtInvest() throws FieldNotInitializedException
	{
		// Any value other than the marker is returned, including 0 and negatives. Passing
		// Float.MIN_VALUE to setPerMtInvest makes this throw again, so the setter can also clear
		// the figure.
		if (perMtInvest != Float.MIN_VALUE)
		{
			return perMtInvest;
		}
		else
		{
		    throw new FieldNotInitializedException("PerMtInvest");
		}
	}
    
    /**
     * @param newPerDeltaInvest The invest difference.
     */
	public void setPerDeltaInvest(int newPerDeltaInvest)
	{
		// Passing Integer.MIN_VALUE makes getPerDeltaInvest throw again.
		perDeltaInvest = newPerDeltaInvest;
	}

	/**
	 * @return The invest difference.
	 * @throws FieldNotInitializedException if the invest difference is not set.
	 */
	public int getPerDeltaInvest() throws FieldNotInitializedException
	{
		// Same marker rule as getPerMtInvest: setPerDeltaInvest(Integer.MIN_VALUE) makes this
		// throw, and 0 is returned as a real value.
		if (perDeltaInvest != Integer.MIN_VALUE)
		{
			return perDeltaInvest;
		}
		else
		{
			throw new FieldNotInitializedException("PerDeltaInvest");
		}
	}

    
    /**
     * @param newPerUpd The last modification date.
     */
	@Override
	protected void setUpd(Date newPerUpd)
	{
		// Writes the same field as setPerUpd, storing the Date by reference.
		perUpd = newPerUpd;
	}

    /**
     * The zip is not set through this method; it does nothing.
     *
     * @param newZip The Zip number.
     */
    @Override
    public void setZip(String newZip)
    {
    }

    /**
     * @return The main language of this person.
     * @throws FieldNotInitializedException if the main language is not set.
     */
    public String getPerLngPrinc() throws FieldNotInitializedException
    {
        // Same rule as getPerMatchCode: an empty value is reset to null and reported as not
        // initialized.
        if (perLngPrinc != null && !"".equals(perLngPrinc))
        {
            return perLngPrinc;
        }
        else
        {
            perLngPrinc = null;
            throw new FieldNotInitializedException("PerLngPrinc");
        }        
    }


    /**
     * @param newPerLngPrinc The main language of this person.
     */
    public void setPerLngPrinc(String newPerLngPrinc)
    {        
        if (newPerLngPrinc != null && !"".equals(newPerLngPrinc.trim()))
        {
            perLngPrinc = newPerLngPrinc.trim();
        }
        else
        {
            perLngPrinc = null;
        }
    }
    
    /**
     * @return The mail status.
     * @throws FieldNotInitializedException if the mail status is not set.
     */
    public int getPerMailStatus() throws FieldNotInitializedException
    {
        // Returns 0 and negative statuses as set; only Integer.MIN_VALUE counts as missing.
        if (perMailStatus != Integer.MIN_VALUE)
        {
            return perMailStatus;
        }
        else
        {
            throw new FieldNotInitializedException("PerMailStatus");
        }
    }

    /**
     * @param perMailStatus the perMailStatus to set
     */
    public void setPerMailStatus(int perMailStatus)
    {
        // The parameter shadows the field, so "this." is required; without it the assignment would
        // change only the parameter.
        this.perMailStatus = perMailStatus;
    }
    
    /**
     * Sets the Fax status on this person
     * @param newPerFaxStatus The status.
     */
    public void setPerFaxStatus(int newPerFaxStatus)
    {
        // Passing Integer.MIN_VALUE makes getPerFaxStatus throw again.
        perFaxStatus = newPerFaxStatus;
    }

	/**
	 * @return The fax status.
	 * @throws FieldNotInitializedException if the fax status is not set.
	 */
	public int getPerFaxStatus() throws FieldNotInitializedException
	{
		// Same Integer.MIN_VALUE marker rule as getPerMailStatus.
		if (perFaxStatus != Integer.MIN_VALUE)
		{
			return perFaxStatus;
		}
		else
		{
			throw new FieldNotInitializedException("PerFaxStatus");
		}
	}

	/**
	 * Sets the Mobile status on this person
	 * @param newPerMobileStatus The status.
	 */
	public void setPerMobileStatus(int newPerMobileStatus)
	{
		// Passing Integer.MIN_VALUE makes getPerMobileStatus throw again.
		perMobileStatus = newPerMobileStatus;
	}

	/**
	 * @return The mobile status.
	 * @throws FieldNotInitializedException if the mobile status is not set.
	 */
	public int getPerMobileStatus() throws FieldNotInitializedException
	{
		// Same Integer.MIN_VALUE marker rule as getPerMailStatus.
		if (perMobileStatus != Integer.MIN_VALUE)
		{
			return perMobileStatus;
		}
		else
		{
			throw new FieldNotInitializedException("PerMobileStatus");
		}
	}
}
