package com.miriro.frontline;
import com.miriro.frontline.synchro.SynchronizableContact;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Person record with one field per column. Getters throw FieldNotInitializedException when a field
 * is unset. For strings and Vectors that means null or empty, for dates null, and for numbers a
 * MIN_VALUE marker. Related records are loaded against the session when one is set, otherwise
 * against the context.
 */
public class PersonBean extends BasicBean implements FrontlineLoadable, GenericPerson, SynchronizableContact, GeoLocalizable {

    private static final Log logger = LogFactory.getLog(PersonBean.class);

    private String perID = null;
    private String perCivID = null;
    private String perFstName = null;
    private String perName = null;
    private String perEntID = null;

    private String perTitle = null;
    private String perDepID = null;
    private String perFctID = null;
    private String perPhone = null;

    private String perFax = null;
    private String perMobile = null;
    private String perMail = null;
    private String perRleID = null;

    private String perLocID = null;
    private String perRemarks = null;
    private String perLogin = null;
    private String perPwd = null;

    private String perCookie = null;
    private Vector perLngID = null;
    private String perCtyID = null;
    private String perToken = null;

    private Vector perPevID = null;
    private String perImpID = null;
    private Vector perNltID = null;
    private Vector perQueID = null;

    private String perPoeID = null;
    private Vector perAttID = null;
    private Vector perAttFileName = null;
    private Vector perParentOwners = null;

    private String perService = null;
    private String perExternalID = null;
    private String perExtIdChecksum = null;

    private String perCounselor = null;
    private String perAd1 = null;
    private String perAd2 = null;

    private String perAd3 = null;
    private String perZip = null;
    private String perCity = null;
    private String perCtrID = null;

    private String perScoringX = null;
    private String perScoringY = null;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one, and marks the
     * field as unset. Zero and negative values are real values; only an exact match counts as
     * unset.
     */
    private float perMktPressure = Float.MIN_VALUE;
    /**
     * Integer.MIN_VALUE marks an unset int, so a stored value equal to it reads as unset.
     */
    private int perDeltaMktPress = Integer.MIN_VALUE;

    private float perPRP = Float.MIN_VALUE;

    private Date perDDC = null;
    private String perCreID = null;
    private String perModID = null;
    private Date perCrDt = null;

    private Date perUpd = null;
    private int perMbm = Integer.MIN_VALUE;
    private int perMbs = Integer.MIN_VALUE;
    private String perTzoID = null;

    /**
     * Latitude and longitude use the same unset marker, so 0.0 is a valid coordinate.
     */
    private float perLa = Float.MIN_VALUE;
    private float perLo = Float.MIN_VALUE;

    private String perGeoCodeStatusID = null;
    private String perMobileCreationStateID = null;

    /**
     * Returns the opportunities linked to this person, newest date first, ties broken by title. A
     * max below 1 returns them all. Opportunities the caller may not access are left out rather
     * than returned as null.
     */
    public Vector getOpportunities(int max) throws FrontlineException {
        Vector result = new Vector();
        // Any max below 1, such as 0 or -1, means no limit.
        boolean all = (max < 1);
        int i=0;
        String sqlQuery = "Select Distinct OppID, OppDate, OppTitle from Opportunity "
                + "where OppPerID = " + Utils.formatToSQL(context,this.perID)
                + " order by OppDate DESC, OppTitle";

        try {
            Connection con;
            con=context.getConnection();
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(sqlQuery);
            // A bean is built against the session when there is one, otherwise against the
            // context. Both branches skip denied rows the same way.
            if(session!=null) {
                // The counter is tested only after rs.next(), and not at all when all is true.
                // With max = 2 the test passes for i = 0 and 1, so at most two rows are used. Rows
                // skipped for denied access still take a slot, so fewer than max opportunities can
                // come back.
                while(rs.next() && (all || (i++) < max)) {
                    try {
                        OpportunityBean currOpp = new OpportunityBean(rs.getString("OppID"),session);
                        result.addElement(currOpp);
                    }
                    catch (AccessDeniedException e) { }
                }
            }
            else {
                while(rs.next() && (all || (i++) < max)) {
                    try {
                        OpportunityBean currOpp = new OpportunityBean(rs.getString("OppID"),context);
                        result.addElement(currOpp);
                    }
                    catch (AccessDeniedException e) { }
                }
            }
            rs.close();
            stmt.close();
            con.close();
        }
        catch (SQLException e) {
            // Only the message of the SQLException is carried over; its cause and SQL state are
            // not.
            throw new FrontlineException(e.getMessage());
        }
        return result;
    }

    /** @return PER_AD1 field. */
    public String getPerAd1() throws FieldNotInitializedException {
        // An empty string counts as unset. The field is reset to null before throwing, so this
        // getter changes state and later reads see null.
        if(this.perAd1==null || "".equals(this.perAd1))	{
            this.perAd1=null;
            throw new FieldNotInitializedException("PerAd1");
        }
        else return(this.perAd1);
    }

    /** @return perAd2 field. */
    public String getPerAd2() throws FieldNotInitializedException
    {
        if(this.perAd2==null || "".equals(this.perAd2))	{
            this.perAd2=null;
            throw new FieldNotInitializedException("PerAd2");
        }
        else return(this.perAd2);
    }

    /** @return perAd3 field. */
    public String getPerAd3() throws FieldNotInitializedException {
        if(this.perAd3==null || "".equals(this.perAd3))	{
            this.perAd3=null;
            throw new FieldNotInitializedException("PerAd3");
        }
        else return(this.perAd3);
    }

    /**
     * Get the attachment file names for this person.
     * @return A Vector of the file names of the attachments of this person
     */
    public Vector getPerAttFileName() throws FieldNotInitializedException
    {
        // An empty Vector counts as unset and is replaced by null, so this bean no longer holds
        // that Vector.
        if(this.perAttFileName==null || this.perAttFileName.size()<=0)
        {
            this.perAttFileName=null;
            throw new FieldNotInitializedException("PerAttFileName");
        }
        else return(this.perAttFileName);
    }

    /**
     * Get the attachments for this person.
     * @return A Vector of Strings representing the unique IDs of the attachment
     * records describing the files attached to this person
     */
    public Vector getPerAttID() throws FieldNotInitializedException
    {
        if(this.perAttID==null || this.perAttID.size()<=0)
        {
            this.perAttID=null;
            throw new FieldNotInitializedException("PerAttID");
        }
        else return(this.perAttID);
    }

    /** @return perCity field. */
    public String getPerCity() throws FieldNotInitializedException
    {
        if(this.perCity==null || "".equals(this.perCity))
        {
            this.perCity=null;
            throw new FieldNotInitializedException("PerCity");
        }
        else return(this.perCity);
    }

    /** @return perCivID field. */
    public String getPerCivID() throws FieldNotInitializedException
    {
        if(this.perCivID==null || "".equals(this.perCivID))
        {
            this.perCivID=null;
            throw new FieldNotInitializedException("PerCivID");
        }
        else return(this.perCivID);
    }

    /** @return PER_COOKIE field. */
    public String getPerCookie() throws FieldNotInitializedException
    {
        if(this.perCookie==null || "".equals(this.perCookie))
        {
            this.perCookie=null;
            throw new FieldNotInitializedException("PerCookie");
        }
        else return(this.perCookie);
    }

    /** @return PER_COUNSELOR field. */
    public String getPerCounselor() throws FieldNotInitializedException
    {
        if(this.perCounselor==null || "".equals(this.perCounselor))
        {
            this.perCounselor=null;
            throw new FieldNotInitializedException("PerCounselor");
        }
        else return(this.perCounselor);
    }

    /** @return PER_CR_DT field. */
    public Date getPerCrDt() throws FieldNotInitializedException
    {
        // Dates have no empty form, so only null counts as unset.
        if(this.perCrDt!=null) return(this.perCrDt);
        else throw new FieldNotInitializedException("PerCrDt");
    }

    /** @return PER_CRE_ID field. */
    public String getPerCreID() throws FieldNotInitializedException
    {
        if(this.perCreID==null || "".equals(this.perCreID))
        {
            this.perCreID=null;
            throw new FieldNotInitializedException("PerCreID");
        }
        else return(this.perCreID);
    }

    /** @return PER_CTR_ID field. */
    public String getPerCtrID() throws FieldNotInitializedException
    {
        if(this.perCtrID==null || "".equals(this.perCtrID))	{
            this.perCtrID=null;
            throw new FieldNotInitializedException("PerCtrID");
        }
        else return(this.perCtrID);
    }

    /** @return PER_CTY_ID field. */
    public String getPerCtyID() throws FieldNotInitializedException
    {
        if(this.perCtyID==null || "".equals(this.perCtyID))
        {
            this.perCtyID=null;
            throw new FieldNotInitializedException("PerCtyID");
        }
        else return(this.perCtyID);
    }

    /** @return PER_DDC field. */
    public Date getPerDDC() throws FieldNotInitializedException
    {
        if(this.perDDC!=null) return(this.perDDC);
        else throw new FieldNotInitializedException("PerDDC");
    }

    /** @return perDepID field. */
    public String getPerDepID() throws FieldNotInitializedException
    {
        if(this.perDepID==null || "".equals(this.perDepID))	{
            this.perDepID=null;
            throw new FieldNotInitializedException("PerDepID");
        }
        else return(this.perDepID);
    }

    /**
     * Return enterprise to which this person belongs.
     * @return EnterpriseBean instance to which this person belongs, if any.
     * @throws FieldNotInitializedException if there is no enterprise for this person.
     */
    public EnterpriseBean getPerEnterprise() throws FrontlineException,
    FieldNotInitializedException {
        // Only null counts as missing here, while getPerEntID also rejects an empty string. Access
        // denial is reported as FieldNotInitializedException, so callers cannot tell it apart from
        // a person with no enterprise.
        if(this.perEntID!=null) {
            if(session!=null) {
                try {
                    return(new EnterpriseBean(this.perEntID,session));
                }
                catch (AccessDeniedException e) {
                    throw new FieldNotInitializedException();
                }
            }
            else {
                try {
                    return(new EnterpriseBean(this.perEntID,context));
                }
                catch (AccessDeniedException e) {
                    throw new FieldNotInitializedException();
                }
            }
        }
        else throw new FieldNotInitializedException();
    }

    /** @return perEntID field. */
    public String getPerEntID() throws FieldNotInitializedException
    {
        if(this.perEntID==null || "".equals(this.perEntID))	{
            this.perEntID=null;
            throw new FieldNotInitializedException("PerEntID");
        }
        else return(this.perEntID);
    }

    /**
     * @return perExternalID field.
     */
    public String getPerExternalID() throws FieldNotInitializedException {
        if(this.perExternalID==null || "".equals(this.perExternalID)) {
            this.perExternalID=null;
            throw new FieldNotInitializedException("PerExternalID");
        }
        return this.perExternalID;
    }

    /**
     * @return perExtIdChecksum field.
     */
    public String getPerExtIdChecksum() throws FieldNotInitializedException {
        if(this.perExtIdChecksum==null || "".equals(this.perExtIdChecksum)) {
            this.perExtIdChecksum=null;
            throw new FieldNotInitializedException("PerExtIdChecksum");
        }
        else return(this.perExtIdChecksum);
    }

    /** @return perFax field. */
    public String getPerFax() throws FieldNotInitializedException
    {
        if(this.perFax==null || "".equals(this.perFax))	{
            this.perFax=null;
            throw new FieldNotInitializedException("PerFax");
        }
        else return(this.perFax);
    }

    /** @return perFctID field. */
    public String getPerFctID() throws FieldNotInitializedException
    {
        if(this.perFctID==null || "".equals(this.perFctID))	{
            this.perFctID=null;
            throw new FieldNotInitializedException("PerFctID");
        }
        else return(this.perFctID);
    }

    /** @return PER_FST_NAME field. */
    public String getPerFstName() throws FieldNotInitializedException
    {
        if(this.perFstName==null || "".equals(this.perFstName))	{
            this.perFstName=null;
            throw new FieldNotInitializedException("PerFstName");
        }
        else return(this.perFstName);
    }

    /** @return PER_ID field. */
    public String getPerID() throws FieldNotInitializedException
    {
        if(this.perID==null || "".equals(this.perID))	{
            this.perID=null;
            throw new FieldNotInitializedException("PerID");
        }
        else return(this.perID);
    }

    /** @return perImpID field. */
    public String getPerImpID() throws FieldNotInitializedException
    {
        if(this.perImpID==null || "".equals(this.perImpID))	{
            this.perImpID=null;
            throw new FieldNotInitializedException("PerImpID");
        }
        else return(this.perImpID);
    }

    /** @return perLngID field. */
    public Vector getPerLngID() throws FieldNotInitializedException
    {
        if(this.perLngID==null || this.perLngID.size()<=0)
        {
            this.perLngID=null;
            throw new FieldNotInitializedException("PerLngID");
        }
        else return(this.perLngID);
    }

    /** @return perLocID field. */
    public String getPerLocID() throws FieldNotInitializedException
    {
        if(this.perLocID==null || "".equals(this.perLocID))	{
            this.perLocID=null;
            throw new FieldNotInitializedException("PerLocID");
        }
        else return(this.perLocID);
    }

    /** @return perLogin field. */
    public String getPerLogin() throws FieldNotInitializedException
    {
        if(this.perLogin==null || "".equals(this.perLogin))	{
            this.perLogin=null;
            throw new FieldNotInitializedException("PerLogin");
        }
        else return(this.perLogin);
    }

    /** @return perMail field. */
    public String getPerMail() throws FieldNotInitializedException
    {
        if(this.perMail==null || "".equals(this.perMail))
        {
            this.perMail=null;
            throw new FieldNotInitializedException("PerMail");
        }
        else return(this.perMail);
    }

    /** @return perMbm field. */
    public int getPerMbm() throws FieldNotInitializedException
    {
        // Only the marker Integer.MIN_VALUE counts as unset, so 0 is returned as a value.
        if(this.perMbm!=Integer.MIN_VALUE) return(this.perMbm);
        else throw new FieldNotInitializedException("PerMbm");
    }

    /** @return perMbs field. */
    public int getPerMbs() throws FieldNotInitializedException
    {
        if(this.perMbs!=Integer.MIN_VALUE) return(this.perMbs);
        else throw new FieldNotInitializedException("PerMbs");
    }

    /** @return perMobile field. */
    public String getPerMobile() throws FieldNotInitializedException
    {
        if(this.perMobile==null || "".equals(this.perMobile))	{
            this.perMobile=null;
            throw new FieldNotInitializedException("PerMobile");
        }
        else return(this.perMobile);
    }

    /** @return PER_MOD_ID field. */
    public String getPerModID() throws FieldNotInitializedException
    {
        if(this.perModID==null || "".equals(this.perModID))	{
            this.perModID=null;
            throw new FieldNotInitializedException("PerModID");
        }
        else return(this.perModID);
    }

    /** @return perName field. */
    public String getPerName() throws FieldNotInitializedException
    {
        if(this.perName==null || "".equals(this.perName))
        {
            this.perName=null;
            throw new FieldNotInitializedException("PerName");
        }
        else return(this.perName);
    }

    /**
     * @return perNltID field, a Vector of IDs.
     */
    public Vector getPerNltID() throws FieldNotInitializedException
    {
        if(this.perNltID==null || this.perNltID.size()<=0)
        {
            this.perNltID=null;
            throw new FieldNotInitializedException("PerNltID");
        }
        else return(this.perNltID);
    }

    /**
     * Get the list of parent owners.
     * @return A Vector of records representing the parent owners of this
     * person
     */
    public Vector getPerParentOwners() throws FieldNotInitializedException
    {
        if(perParentOwners==null || perParentOwners.size()<=0) {
            perParentOwners=null;
            throw new FieldNotInitializedException("PerParentOwners");
        }
        else return(perParentOwners);
    }

    /**
     * @return perPevID field, a Vector of IDs.
     */
    public Vector getPerPevID() throws FieldNotInitializedException {
        if(this.perPevID==null || this.perPevID.size()<=0) {
            this.perPevID=null;
            throw new FieldNotInitializedException("PerPevID");
        }
        else return(this.perPevID);
    }

    /** @return PER_PHONE field. */
    public String getPerPhone() throws FieldNotInitializedException
    {
        if (this.perPhone==null || "".equals(this.perPhone)) {
            this.perPhone=null;
            throw new FieldNotInitializedException("PerPhone");
        }
        else return(this.perPhone);
    }

    /** @return PER_POE_ID field. */
    public String getPerPoeID() throws FieldNotInitializedException {
        if(this.perPoeID==null || "".equals(this.perPoeID)) {
            this.perPoeID=null;
            throw new FieldNotInitializedException("PerPoeID");
        }
        else return(this.perPoeID);
    }

    /** @return PER_PRP field. */
    public float getPerPRP() throws FieldNotInitializedException
    {
        // This is an exact comparison with the marker, so any other float, including 0, is
        // returned.
        if(this.perPRP!=Float.MIN_VALUE) return(this.perPRP);
        else throw new FieldNotInitializedException("PerPRP");
    }

    /** @return PER_PWD field. */
    public String getPerPwd() throws FieldNotInitializedException {
        if(this.perPwd==null || "".equals(this.perPwd))
        {
            this.perPwd=null;
            throw new FieldNotInitializedException("PerPwd");
        }
        else return(this.perPwd);
    }

    /**
     * @return perQueID field.
     */
    public Vector getPerQueID() throws FieldNotInitializedException {
        if(this.perQueID==null || this.perQueID.size()<=0) {
            this.perQueID=null;
            throw new FieldNotInitializedException("PerQueID");
        }
        else return(this.perQueID);
    }

    /** @return perRemarks field. */
    public String getPerRemarks() throws FieldNotInitializedException
    {
        if(this.perRemarks==null || "".equals(this.perRemarks))	{
            this.perRemarks=null;
            throw new FieldNotInitializedException("PerRemarks");
        }
        else return(this.perRemarks);
    }

    /**
     * Get the role associated to this person.
     * @return perRleID A String representing the unique ID of the role
     */
    public String getPerRleID() throws FieldNotInitializedException {
        if(this.perRleID==null || "".equals(this.perRleID))	{
            this.perRleID=null;
            throw new FieldNotInitializedException("PerRleID");
        }
        else return(this.perRleID);
    }

    /** @return perScoringX field. */
    public String getPerScoringX() throws FieldNotInitializedException {
        if(this.perScoringX==null || "".equals(this.perScoringX)) {
            this.perScoringX=null;
            throw new FieldNotInitializedException("PerScoringX");
        }
        else return(this.perScoringX);
    }

    /** @return perScoringY field. */
    public String getPerScoringY() throws FieldNotInitializedException {
        if(this.perScoringY==null || "".equals(this.perScoringY)) {
            this.perScoringY=null;
            throw new FieldNotInitializedException("PerScoringY");
        }
        else return(this.perScoringY);
    }

    /** @return perMktPressure field. */
    public float getPerMktPressure() throws FieldNotInitializedException {
        if(this.perMktPressure!=Float.MIN_VALUE) return(this.perMktPressure);
        else throw new FieldNotInitializedException("PerMktPressure");
    }

    /** @return perDeltaMktPress field. */
    public int getPerDeltaMktPress() throws FieldNotInitializedException {
        if(this.perDeltaMktPress!=Integer.MIN_VALUE) return(this.perDeltaMktPress);
        else throw new FieldNotInitializedException("PerDeltaMktPress");
    }

    /** @return perService field. */
    public String getPerService() throws FieldNotInitializedException
    {
        if(this.perService==null || "".equals(this.perService))	{
            this.perService=null;
            throw new FieldNotInitializedException("PerService");
        }
        else return(this.perService);
    }

    /** @return perTitle field. */
    public String getPerTitle() throws FieldNotInitializedException
    {
        if(this.perTitle==null || "".equals(this.perTitle))	{
            this.perTitle=null;
            throw new FieldNotInitializedException("PerTitle");
        }
        else return(this.perTitle);
    }

    /** @return perToken field. */
    public String getPerToken() throws FieldNotInitializedException
    {
        if(this.perToken==null || "".equals(this.perToken))	{
            this.perToken=null;
            throw new FieldNotInitializedException("PerToken");
        }
        else return(this.perToken);
    }

    /** @return PER_UPD field. */
    public Date getPerUpd() throws FieldNotInitializedException
    {
        if(this.perUpd!=null) return(this.perUpd);
        else throw new FieldNotInitializedException("PerUpd");
    }

    /** @return perZip field. */
    public String getPerZip() throws FieldNotInitializedException
    {
        if(this.perZip==null || "".equals(this.perZip))	{
            this.perZip=null;
            throw new FieldNotInitializedException("PerZip");
        }
        else return(this.perZip);
    }

    /**
     * Return phone number.
     * @return The entity phone number (fixed).
     */
    @Override
    public String getPhone() throws FieldNotInitializedException {
        // Returns the fixed line only. It delegates to getPerPhone and never falls back to the
        // mobile number.
        return getPerPhone();
    }

    /**
     * Retrieve list of all solicitations for person.
     * @return a vector of SolicitationBean instances.
     */
    public Vector getSolicitations() throws FrontlineException {
        // Lists every solicitation of this person, newest creation date first, ties broken by
        // subject. Rows the caller may not access appear as null elements rather than being
        // dropped.
        Vector result = new Vector();
        String sqlQuery = "Select Distinct SolID, SolCrDt, SolSubject, SolPerID, SolActID from Solicitation "
                + " where SolPerID = " + Utils.formatToSQL(context,this.perID)
                + " order by SolCrDt DESC, SolSubject";
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            while(rs.next()) {
                SolicitationBean currSol = null;
                if(session!=null) {
                    try {
                        currSol = new SolicitationBean(rs.getString("SolID"),session);
                    }
                    catch (AccessDeniedException e) {
                    }
                }
                else {
                    try {
                        currSol = new SolicitationBean(rs.getString("SolID"),context);
                    }
                    catch (AccessDeniedException e) {
                    }
                }
                // When access to a solicitation is denied, currSol is still null here and null is
                // added. The result keeps one element per row, so callers must expect null
                // entries.
                result.addElement(currSol);
            }
        }
        catch (SQLException e) {
            throw new FrontlineException(e.getMessage());
        }
        finally {
            // Each close is guarded separately, so a resource that was never opened and is still
            // null, or one whose close fails, does not stop the others. Close errors are
            // discarded.
            try {
                rs.close();
            }
            catch (Exception e) {}
            try {
                stmt.close();
            }
            catch (Exception e) {}
            try {
                con.close();
            }
            catch (Exception e) {}
        }
        return result;
    }

    /**
     * Retrieve list of all solicitations for person.
     * @param max The maximum number of elements to return.
     * @return a vector of SolicitationBean instances.
     */
    public Vector getSolicitations(int max) throws FrontlineException {
        Vector result = new Vector();
        String sqlQuery = "Select Distinct SolID, SolCrDt, SolSubject, SolPerID, SolActID from Solicitation "
                + "where SolPerID = " + Utils.formatToSQL(context,this.perID)
                + " order by SolCrDt DESC, SolSubject";
        boolean all = (max < 1);
        int i=0;
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            // A max below 1 lists all rows. Otherwise the counter ends the loop after max rows,
            // and denied rows count too because they are added as null. With max = 3 and 10 rows
            // the result has exactly 3 elements.
            while(rs.next() && (all || (i++) < max)) {
                SolicitationBean currSol = null;
                if(session!=null) {
                    try {
                        currSol = new SolicitationBean(rs.getString("SolID"),session);
                    }
                    catch (AccessDeniedException e) {
                    }
                }
                else {
                    try {
                        currSol = new SolicitationBean(rs.getString("SolID"),context);
                    }
                    catch (AccessDeniedException e) {
                    }
                }
                result.addElement(currSol);
            }
        }
        catch (SQLException e) {
            throw new FrontlineException(e.getMessage());
        }
        finally {
            try {
                rs.close();
            }
            catch (Exception e) {}
            try {
                stmt.close();
            }
            catch (Exception e) {}
            try {
                con.close();
            }
            catch (Exception e) {}
        }
        return result;
    }

    /**
     * Return the external ID for a given actor.
     * @param actor An ActorBean instance.
     * @return String A string representing the external ID for this actor.
     */
    public String getSyncExtID(ActorBean actor) throws FieldNotInitializedException {
        // Looks up the synchronization record for this person and this actor and takes the
        // external ID from the first row only. No matching row, an empty or absent external ID,
        // and a FrontlineException during lookup all end in FieldNotInitializedException. A lookup
        // error is only logged.
        try {
            String[] fields = { "SynID", "SynExternalID" };
            String[][] query = {{ "SynMiriRoID = " + Utils.formatToSQL(context,this.getID()), "SynActID = " + Utils.formatToSQL(context,actor.getID()) }};
            Vector list = SynchronizationBean.listSummary(context, fields, query);
            if(list!=null && list.size()>0) {
                Hashtable row = (Hashtable)list.elementAt(0);
                // An empty external ID is treated as missing, in line with the field getters.
                if(row.get("SynExternalID")!=null && !"".equals(row.get("SynExternalID"))) {
                    return (String)row.get("SynExternalID");
                }
            }
        }
        catch (FrontlineException fe) {
            logger.error("STACK TRACE",fe);
        }
        throw new FieldNotInitializedException("PersonBean.getSyncExtID for actor "+actor);
    }

    /**
     * @return "Person".
     */
    @Override
    public String getType() {
        return("Person");
    }

    /** @return PER_UPD field. */
    @Override
    public Date getUpd() throws FieldNotInitializedException
    {
        // Same value and same unset rule as getPerUpd.
        if(this.perUpd!=null) return(this.perUpd);
        else throw new FieldNotInitializedException("PerUpd");
    }

    /**
     * Returns geocode status ID.
     */
    public String getPerGeoCodeStatusID() throws FieldNotInitializedException
    {
        if(this.perGeoCodeStatusID==null || "".equals(this.perGeoCodeStatusID)) {
            this.perGeoCodeStatusID=null;
            throw new FieldNotInitializedException("PerGeoCodeStatusID");
        }
        return this.perGeoCodeStatusID;
    }

    /**
     * Retrieve latitude.
     * @return latitude
     */
    public float getPerLa() throws FieldNotInitializedException {
        // Exact comparison with Float.MIN_VALUE, so a latitude of 0 is returned.
        if(this.perLa!=Float.MIN_VALUE) return(this.perLa);
        throw new FieldNotInitializedException("PerLa");
    }

    /**
     * Retrieve longitude.
     * @return longitude
     */
    public float getPerLo() throws FieldNotInitializedException {
        if(this.perLo!=Float.MIN_VALUE) return(this.perLo);
        throw new FieldNotInitializedException("PerLo");
    }

    /**
     * Follows the same rule as the other string getters: an empty value is reset to null and
     * reported as unset.
     */
    public String getPerMobileCreationStateID() throws FieldNotInitializedException
    {
        if(this.perMobileCreationStateID==null || "".equals(this.perMobileCreationStateID)) {
            this.perMobileCreationStateID=null;
            throw new FieldNotInitializedException("PerMobileCreationStateID");
        }
        return this.perMobileCreationStateID;
    }

    /**
     * Return ZIP code for person.  Will look for ZIP code in the person's
     * location, or, if it cannot be loaded, in the attached enterprise's ZIP code.
     * @return ZIP code.
     * @throws FieldNotInitializedException if there is a problem retrieving the ZIP
     * code. */
    @Override
    public String getZip() throws FieldNotInitializedException {

        // First see if the person has a location.

        if (perLocID != null) {
            LocationBean loc = null;
            // Load errors and access denial both leave loc null, which falls through to the
            // enterprise lookup.
            try {
                if (session != null) {
                    loc = new LocationBean(perLocID, session);
                } else {
                    loc = new LocationBean(perLocID, context);
                }
            } catch (FrontlineException e) {
                // loc will be null, this will not cause a problem.
            } catch (AccessDeniedException e) {
                // loc will be null, this will not cause a problem.
            }
            if (loc != null) {
                // Once the location loads, whatever getLocZip returns or throws is final. The
                // enterprise is not consulted in that case.
                return loc.getLocZip();
            }
        }
        if (perEntID != null) {
            EnterpriseBean ent = null;
            // As with the location, a load error or access denial leaves ent null and ends in the
            // exception below.
            try {
                if (session != null) {
                    ent = new EnterpriseBean(perEntID, session);
                } else {
                    ent = new EnterpriseBean(perEntID, context);
                }
            } catch (FrontlineException fe) {
                // ent will be null, this will not cause a problem.
            } catch (AccessDeniedException e) {
                // ent will be null, this will not cause a problem.
            }
            if (ent != null) {
                return ent.getEntZip();
            }
        }
        // Reached when neither ID is set or neither bean could be loaded. The exception carries no
        // field name.
        throw new FieldNotInitializedException();

    }

    /** @return perTzoID field. */
    public String getPerTzoID() throws FieldNotInitializedException {
        if(this.perTzoID==null || "".equals(this.perTzoID)) {
            this.perTzoID=null;
            throw new FieldNotInitializedException("PerTzoID");
        }
        else return(this.perTzoID);
    }

    /**
     * Check for existence of opportunities for person.
     * @return True if there are opportunities related to this person.
     */
    public boolean hasOpportunities() throws FrontlineException {
        // Only whether a first row exists matters; the rest of the result is never read.
        String query = "SELECT OppID FROM Opportunity WHERE OppPerID = "
                + Utils.formatToSQL(context,this.perID);
        boolean result = false;

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            if(rs.next()) result = true;
        }
        catch (SQLException e) {
            throw new FrontlineException(e.getMessage());
        }
        finally {
            try {
                rs.close();
            }
            catch (Exception e) {}
            try {
                stmt.close();
            }
            catch (Exception e) {}
            try {
                con.close();
            }
            catch (Exception e) {}
        }

        return result;
    }

}
