package com.miriro.frontline;
import com.miriro.frontline.synchro.SynchronizableContact;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Person bean. Its fields are filled from an incoming HTTP request, reading each attribute as text,
 * list or number and falling back to a default when the attribute is absent but listed
 * among the present fields.
 */
public class PersonBean extends BasicBean implements FrontlineLoadable, GenericPerson, SynchronizableContact,GeoLocalizable
{
    /**
     * For text fields, null means "no value". The populate method below maps blank input to null
     * rather than to an empty string.
     */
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
    /**
     * List fields hold String entries with blanks removed, or null when there are none. They are
     * never left as an empty Vector by the populate method.
     */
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
    /**
     * Boolean fields have no "unset" state. Absent, blank and false all end as false.
     */
    private boolean perPersonalAddressDefault = false;
    private boolean perBlackList = false;
    private boolean perDoubloon = false;
    private String perScoringX = null;
    private String perScoringY = null;
    /**
     * Float.MIN_VALUE marks "no value" for float fields. It is the smallest positive float, not a
     * negative number, so a check such as value < 0 will not detect it; compare against
     * Float.MIN_VALUE itself.
     */
    private float perMktPressure = Float.MIN_VALUE;
    /**
     * Integer.MIN_VALUE marks "no value" for int fields, both at creation and when a blank or
     * present-but-missing value is handled below.
     */
    private int perDeltaMktPress = Integer.MIN_VALUE;
    private float perPRP = Float.MIN_VALUE;
    private Date perDDC = null;
    private String perMatchCode = null;
    private float perMtInvest = Float.MIN_VALUE;
    private int perDeltaInvest = Integer.MIN_VALUE;
    private String perTzoID = null;
    private String perAddressStatus = null;
    private String perLngPrinc = null;
    private int perMailStatus = Integer.MIN_VALUE;
    private int perFaxStatus = Integer.MIN_VALUE;
    private int perMobileStatus = Integer.MIN_VALUE;
    private String perFld1 = null;
    private String perFld2 = null;
    private String perFld3 = null;
    private String perFld4 = null;
    private String perFld5 = null;
    private String perFld6 = null;
    private String perFld7 = null;
    private String perFld8 = null;
    private String perFld9 = null;
    private String perFld10 = null;
    private String perFctParentID = null;
    private int perFctOrder = Integer.MIN_VALUE;
    private Date perFctEntryDt = null;
    private Date perFctExitDt = null;
    private boolean perFctIsActive = false;
    private String perFctAddressType = null;
    private String perFctSiteType = null;
    private float perLa = Float.MIN_VALUE;
    private float perLo = Float.MIN_VALUE;
    private String perGeoCodeStatusID = null;

    private String perMobileCreationStateID = null;

    /**
     * Holds String entries, or null when no partition value survives the blank filter.
     */
    private Vector perPartitionID = null;
	
	@Override
    public void populateStandardsFromRequest (HttpServletRequest req) throws FrontlineException
    {
		Enumeration names = req.getParameterNames();
		// Both the multi-value lists and the $$presentFields list are split with this separator.
		// The form that builds the request must use the same one for both.
		String multivalSeparator = Utils.translateParam (context, req.getParameter ("$$multivalSeparator"));
		// When the request does not set $$multivalSeparator, "|" is used.
		if (multivalSeparator == null) multivalSeparator = "|";
		// Names listed here are reset to their defaults even when the form sends no value for
		// them. This is how a cleared input, which a browser may omit entirely, still clears the
		// stored field.
		Vector presentFields = Utils.explodeList (Utils.translateParam (context, req.getParameter ("$$presentFields")), multivalSeparator);
		// Enumeration can be walked only once. The names are copied into a Vector so that
		// contains() can be asked once per attribute below.
		Vector attributeNames = new Vector ();
		while (names.hasMoreElements ()) attributeNames.addElement (names.nextElement ());
		//	<perLngPrinc>
		if (attributeNames.contains ("PerLngPrinc"))
		{
			// The value is trimmed, and a blank or whitespace-only input becomes null. No text
			// field in this bean ends up holding an empty string from this method.
			String param = Utils.translateParam (context, req.getParameter ("PerLngPrinc")).trim ();
			this.perLngPrinc = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerLngPrinc"))
		{
			// Reaching here means the form declared the field but sent nothing, which is treated
			// as an explicit clear.
			this.perLngPrinc = null;
		}
		
		//	</perLngPrinc>
		//	<perCivID>
		if (attributeNames.contains ("PerCivID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerCivID")).trim ();
			this.perCivID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerCivID"))
		{
			this.perCivID = null;
		}
        
		//	</perCivID>
        
		//	<perTzoID>
		if (attributeNames.contains ("PerTzoID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerTzoID")).trim ();
			this.perTzoID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerTzoID"))
		{
			this.perTzoID = null;
		}
        
		//	</perTzoID>
		//	<perFstName>
		if (attributeNames.contains ("PerFstName"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerFstName")).trim ();
			this.perFstName = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerFstName"))
		{
			this.perFstName = null;
		}
        
		//	</perFstName>
		//	<perName>
		if (attributeNames.contains ("PerName"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerName")).trim ();
			this.perName = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerName"))
		{
			this.perName = null;
		}
        
		//	</perName>
		//	<perMatchCode>
		if (attributeNames.contains ("PerMatchCode"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerMatchCode")).trim ();
			this.perMatchCode = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerMatchCode"))
		{
			this.perMatchCode = null;
		}
        
		//	</perMatchCode>
		//	<perEntID>
		if (attributeNames.contains ("PerEntID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerEntID")).trim ();
			this.perEntID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerEntID"))
		{
			this.perEntID = null;
		}
        
		//	</perEntID>
		//	<perTitle>
		if (attributeNames.contains ("PerTitle"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerTitle")).trim ();
			this.perTitle = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerTitle"))
		{
			this.perTitle = null;
		}
        
		//	</perTitle>
		//	<perDepID>
		if (attributeNames.contains ("PerDepID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerDepID")).trim ();
			this.perDepID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerDepID"))
		{
			this.perDepID = null;
		}
        
		//	</perDepID>
		//	<perFctID>
		if (attributeNames.contains ("PerFctID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerFctID")).trim ();
			this.perFctID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerFctID"))
		{
			this.perFctID = null;
		}
        
		//	</perFctID>
		//	<perPhone>
		if (attributeNames.contains ("PerPhone"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerPhone")).trim ();
			this.perPhone = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerPhone"))
		{
			this.perPhone = null;
		}
        
		//	</perPhone>
		//	<perFax>
		if (attributeNames.contains ("PerFax"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerFax")).trim ();
			this.perFax = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerFax"))
		{
			this.perFax = null;
		}
        
		//	</perFax>
		//	<perMobile>
		if (attributeNames.contains ("PerMobile"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerMobile")).trim ();
			this.perMobile = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerMobile"))
		{
			this.perMobile = null;
		}
        
		//	</perMobile>
		//	<perMail>
		if (attributeNames.contains ("PerMail"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerMail")).trim ();
			this.perMail = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerMail"))
		{
			this.perMail = null;
		}
        
		//	</perMail>
		//	<perRleID>
		if (attributeNames.contains ("PerRleID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerRleID")).trim ();
			this.perRleID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerRleID"))
		{
			this.perRleID = null;
		}
        
		//	</perRleID>
		//	<perLocID>
		if (attributeNames.contains ("PerLocID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerLocID")).trim ();
			this.perLocID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerLocID"))
		{
			this.perLocID = null;
		}
        
		//	</perLocID>
		//	<perRemarks>
		if (attributeNames.contains ("PerRemarks"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerRemarks")).trim ();
			this.perRemarks = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerRemarks"))
		{
			this.perRemarks = null;
		}
        
		//	</perRemarks>
		//	<perLogin>
		if (attributeNames.contains ("PerLogin"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerLogin")).trim ();
			this.perLogin = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerLogin"))
		{
			this.perLogin = null;
		}
        
		//	</perLogin>
		//	<perPwd>
		if (attributeNames.contains ("PerPwd"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerPwd")).trim ();
			this.perPwd = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerPwd"))
		{
			this.perPwd = null;
		}
        
		//	</perPwd>
		//	<perCookie>
		if (attributeNames.contains ("PerCookie"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerCookie")).trim ();
			this.perCookie = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerCookie"))
		{
			this.perCookie = null;
		}
        
		//	</perCookie>
		//	<perLngID>
		if (attributeNames.contains ("PerLngID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerLngID"));
			Vector newValues = new Vector ();
			// Each submitted value is trimmed before the single-value split and the blank filter
			// below.
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			// When exactly one value is submitted, it is treated as a packed list and split on the
			// separator, so "FR|EN" becomes two entries. When two or more values are submitted,
			// each is kept whole, even if it contains the separator. The single value is trimmed
			// before the split; the split pieces are kept as explodeList returns them.
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   // Empty entries are dropped, so "FR||EN" yields two entries, not three.
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			// An empty result is stored as null, not as an empty Vector. Callers test for null to
			// mean "no values", whether the input was blank, held only separators, or held only
			// empty entries.
			if (values.size() == 0) perLngID = null;
			else perLngID = values;
		}
		else if (presentFields.contains ("PerLngID"))
		{
			// Reset to null, matching what an all-blank submission produces above.
			this.perLngID = null;
		}
        
		//	</perLngID>
		//	<perCtyID>
		if (attributeNames.contains ("PerCtyID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerCtyID")).trim ();
			this.perCtyID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerCtyID"))
		{
			this.perCtyID = null;
		}
        
		//	</perCtyID>
		//	<perToken>
		if (attributeNames.contains ("PerToken"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerToken")).trim ();
			this.perToken = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerToken"))
		{
			this.perToken = null;
		}
        
		//	</perToken>
		//	<perPevID>
		if (attributeNames.contains ("PerPevID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerPevID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			// Same packing rule as PerLngID: a lone value is split on the separator, while several
			// values are kept whole.
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perPevID = null;
			else perPevID = values;
		}
		else if (presentFields.contains ("PerPevID"))
		{
			this.perPevID = null;
		}
        
		//	</perPevID>
		//	<perImpID>
		if (attributeNames.contains ("PerImpID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerImpID")).trim ();
			this.perImpID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerImpID"))
		{
			this.perImpID = null;
		}
        
		//	</perImpID>
		//	<perNltID>
		if (attributeNames.contains ("PerNltID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerNltID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perNltID = null;
			else perNltID = values;
		}
		else if (presentFields.contains ("PerNltID"))
		{
			this.perNltID = null;
		}
        
		//	</perNltID>
		//	<perQueID>
		if (attributeNames.contains ("PerQueID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerQueID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perQueID = null;
			else perQueID = values;
		}
		else if (presentFields.contains ("PerQueID"))
		{
			this.perQueID = null;
		}
        
		//	</perQueID>
		//	<perPoeID>
		if (attributeNames.contains ("PerPoeID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerPoeID")).trim ();
			this.perPoeID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerPoeID"))
		{
			this.perPoeID = null;
		}
        
		//	</perPoeID>
		//	<perAttID>
		if (attributeNames.contains ("PerAttID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerAttID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perAttID = null;
			else perAttID = values;
		}
		else if (presentFields.contains ("PerAttID"))
		{
			this.perAttID = null;
		}
        
		//	</perAttID>
		//	<perAttFileName>
		if (attributeNames.contains ("PerAttFileName"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerAttFileName"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perAttFileName = null;
			else perAttFileName = values;
		}
		else if (presentFields.contains ("PerAttFileName"))
		{
			this.perAttFileName = null;
		}
        
		//	</perAttFileName>
		//	<perParentOwners>
		if (attributeNames.contains ("PerParentOwners"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerParentOwners"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			if (values.size() == 0) perParentOwners = null;
			else perParentOwners = values;
		}
		else if (presentFields.contains ("PerParentOwners"))
		{
			this.perParentOwners = null;
		}
        
        //	<perService>
		if (attributeNames.contains ("PerService"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerService")).trim ();
			this.perService = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerService"))
		{
			this.perService = null;
		}
        
		//	</perService>
        
		//	<perExternalID>
		if (attributeNames.contains ("PerExternalID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerExternalID")).trim ();
			this.perExternalID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerExternalID"))
		{
			this.perExternalID = null;
		}
        
		//	</perExternalID>
        
		//	<perExtIdChecksum>
		if (attributeNames.contains ("PerExtIdChecksum"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerExtIdChecksum")).trim ();
			this.perExtIdChecksum = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerExtIdChecksum"))
		{
			this.perExtIdChecksum = null;
		}
        
		//	</perExtIdChecksum>

		if (attributeNames.contains ("PerCounselor"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerCounselor")).trim ();
            this.perCounselor = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerCounselor"))
        {
            this.perCounselor = null;
        }
        
		if (attributeNames.contains ("PerAd1"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerAd1")).trim ();
            this.perAd1 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerAd1"))
        {
            this.perAd1 = null;
        }
		if (attributeNames.contains ("PerAd2"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerAd2")).trim ();
            this.perAd2 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerAd2"))
        {
            this.perAd2 = null;
        }
		if (attributeNames.contains ("PerAd3"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerAd3")).trim ();
            this.perAd3 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerAd3"))
        {
            this.perAd3 = null;
        }
        
		if (attributeNames.contains ("PerZip"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerZip")).trim ();
            this.perZip = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerZip"))
        {
            this.perZip = null;
        }
        
		if (attributeNames.contains ("PerCity"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerCity")).trim ();
            this.perCity = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerCity"))
        {
            this.perCity = null;
        }
        
		if (attributeNames.contains ("PerCtrID"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerCtrID")).trim ();
            this.perCtrID = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerCtrID"))
        {
            this.perCtrID = null;
        }
        
		if (attributeNames.contains ("PerPersonalAddressDefault"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerPersonalAddressDefault")).trim ();
            // new Boolean(String) yields true only for "true" in any letter case. "1", "yes", "on"
            // or any other text gives false, and so does a blank value. After this call a false
            // flag cannot be told apart from an absent one.
            this.perPersonalAddressDefault = (param.equals ("") ? false : new Boolean (param).booleanValue ());
        }
        else if (presentFields.contains ("PerPersonalAddressDefault"))
        {
            this.perPersonalAddressDefault = false;
        }
        
		if (attributeNames.contains ("PerBlackList"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerBlackList")).trim ();
            this.perBlackList = (param.equals ("") ? false : new Boolean (param).booleanValue ());
        }
        else if (presentFields.contains ("PerBlackList"))
        {
            this.perBlackList = false;
        }
        
		if (attributeNames.contains ("PerDoubloon"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerDoubloon")).trim ();
            this.perDoubloon = (param.equals ("") ? false : new Boolean (param).booleanValue ());
        }
        else if (presentFields.contains ("PerDoubloon"))
        {
            this.perDoubloon = false;
        }
        
		if (attributeNames.contains ("PerScoringX"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerScoringX")).trim ();
            this.perScoringX = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerScoringX"))
        {
            this.perScoringX = null;
        }
        
		if (attributeNames.contains ("PerScoringY"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerScoringY")).trim ();
            this.perScoringY = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerScoringY"))
        {
            this.perScoringY = null;
        }
        
		if (attributeNames.contains ("PerMktPressure"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerMktPressure")).trim ();
            try
            {
                // A parse failure throws at once and stops the method. Fields handled earlier in
                // this call keep their new values, and fields after it keep their old ones, so the
                // bean is left partly updated. A blank value stores Float.MIN_VALUE, the same
                // value the field starts with, so "sent blank" and "never set" look alike
                // afterwards.
                this.perMktPressure = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                // The original ParseException is not chained, so the cause is lost and only the
                // field name reaches the caller.
                throw new FrontlineException ("Cannot parse perMktPressure field value as a Number");
            }
        }
        else if (presentFields.contains ("PerMktPressure"))
        {
            // The reset value equals the blank-input value above, so a cleared field and a blank
            // field end in the same state.
            this.perMktPressure = Float.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerDeltaMktPress"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerDeltaMktPress")).trim ();
            try
            {
                // intValue() drops any fractional part, so an input of 2.7 is stored as 2. A blank
                // value stores Integer.MIN_VALUE, the field's starting value, so a real input
                // equal to that number would read as "no value".
                this.perDeltaMktPress = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perDeltaMktPress  field value as a Number");
            }
        }
        else if (presentFields.contains ("PerDeltaMktPress"))
        {
            // Reset to the int "no value" marker.
            this.perDeltaMktPress = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerPRP"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerPRP")).trim ();
            try
            {
                this.perPRP = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perPRP field value as a Number");
            }
        }
        else if (presentFields.contains ("PerPRP"))
        {
            this.perPRP = Float.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerDDC"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerDDC")).trim ();
            try
            {
                // Dates are parsed through the session, not with a fixed format. A
                // DateParseException is turned into a FrontlineException whose message names the
                // field, and like the number cases it aborts the rest of the method.
                this.perDDC = (param.equals ("") ? null : Utils.formatDateFromWeb (session, param));
            }
            catch (DateParseException dpe)
            {
                throw new FrontlineException ("Cannot parse perDDC field value as a Date");
            }
        }
        else if (presentFields.contains ("PerDDC"))
        {
            // A missing date becomes null, the same result as a blank one.
            this.perDDC = null;
        }
        
		if (attributeNames.contains ("PerMtInvest"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerMtInvest")).trim ();
            try
            {
                this.perMtInvest = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perMtInvest field value as a Number");
            }
        }
        else if (presentFields.contains ("PerMtInvest"))
        {
            this.perMtInvest = Float.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerDeltaInvest"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerDeltaInvest")).trim ();
            try
            {
                this.perDeltaInvest = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perDeltaInvest field value as a Number");
            }
        }
        else if (presentFields.contains ("PerDeltaInvest"))
        {
            this.perDeltaInvest = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerAddressStatus"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerAddressStatus")).trim ();
            this.perAddressStatus = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerAddressStatus"))
        {
            this.perAddressStatus = null;
        }
        
		if (attributeNames.contains ("PerMailStatus"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerMailStatus")).trim ();
            try
            {
                // Status codes go through the same number parsing as amounts, so decimals are
                // truncated and locale formatting applies.
                this.perMailStatus = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perMailStatus field value as a Number");
            }
        }
        else if (presentFields.contains ("PerMailStatus"))
        {
            this.perMailStatus = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerFaxStatus"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFaxStatus")).trim ();
            try
            {
                this.perFaxStatus = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perFaxStatus field value as a Number");
            }
        }
        else if (presentFields.contains ("PerFaxStatus"))
        {
            this.perFaxStatus = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerMobileStatus"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerMobileStatus")).trim ();
            try
            {
                this.perMobileStatus = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perMobileStatus field value as a Number");
            }
        }
        else if (presentFields.contains ("PerMobileStatus"))
        {
            this.perMobileStatus = Integer.MIN_VALUE;
        }
	
		if (attributeNames.contains ("PerFld1"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld1")).trim ();
            this.perFld1 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld1"))
        {
            this.perFld1 = null;
        }
		if (attributeNames.contains ("PerFld2"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld2")).trim ();
            this.perFld2 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld2"))
        {
            this.perFld2 = null;
        }
		if (attributeNames.contains ("PerFld3"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld3")).trim ();
            this.perFld3 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld3"))
        {
            this.perFld3 = null;
        }
		if (attributeNames.contains ("PerFld4"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld4")).trim ();
            this.perFld4 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld4"))
        {
            this.perFld4 = null;
        }
		if (attributeNames.contains ("PerFld5"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld5")).trim ();
            this.perFld5 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld5"))
        {
            this.perFld5 = null;
        }
		if (attributeNames.contains ("PerFld6"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld6")).trim ();
            this.perFld6 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld6"))
        {
            this.perFld6 = null;
        }
		if (attributeNames.contains ("PerFld7"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld7")).trim ();
            this.perFld7 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld7"))
        {
            this.perFld7 = null;
        }
		if (attributeNames.contains ("PerFld8"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld8")).trim ();
            this.perFld8 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld8"))
        {
            this.perFld8 = null;
        }
		if (attributeNames.contains ("PerFld9"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld9")).trim ();
            this.perFld9 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld9"))
        {
            this.perFld9 = null;
        }
		if (attributeNames.contains ("PerFld10"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFld10")).trim ();
            this.perFld10 = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFld10"))
        {
            this.perFld10 = null;
        }
        
		if (attributeNames.contains ("PerFctParentID"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctParentID")).trim ();
            this.perFctParentID = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFctParentID"))
        {
            this.perFctParentID = null;
        }

		if (attributeNames.contains ("PerFctAddressType"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctAddressType")).trim ();
            this.perFctAddressType = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFctAddressType"))
        {
            this.perFctAddressType = null;
        }
        
		if (attributeNames.contains ("PerFctSiteType"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctSiteType")).trim ();
            this.perFctSiteType = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerFctSiteType"))
        {
            this.perFctSiteType = null;
        }
        
		if (attributeNames.contains ("PerFctOrder"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctOrder")).trim ();
            try
            {
                // Fractional input is truncated here too, for example 3.9 becomes 3.
                this.perFctOrder = (param.equals ("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb (session, param).intValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse PerFctOrder field value as a Number");
            }
        }
        else if (presentFields.contains ("PerFctOrder"))
        {
            this.perFctOrder = Integer.MIN_VALUE;
        }
        
		if (attributeNames.contains ("PerFctEntryDt"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctEntryDt")).trim ();
            try
            {
                // Entry and exit dates are parsed independently. Nothing here checks that exit
                // follows entry.
                this.perFctEntryDt = (param.equals ("") ? null : Utils.formatDateFromWeb (session, param));
            }
            catch (DateParseException dpe)
            {
                throw new FrontlineException ("Cannot parse PerFctEntryDt field value as a Date");
            }
        }
        else if (presentFields.contains ("PerFctEntryDt"))
        {
            this.perFctEntryDt = null;
        }
        
		if (attributeNames.contains ("PerFctExitDt"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctExitDt")).trim ();
            try
            {
                this.perFctExitDt = (param.equals ("") ? null : Utils.formatDateFromWeb (session, param));
            }
            catch (DateParseException dpe)
            {
                throw new FrontlineException ("Cannot parse PerFctExitDt field value as a Date");
            }
        }
        else if (presentFields.contains ("PerFctExitDt"))
        {
            this.perFctExitDt = null;
        }
        
		if (attributeNames.contains ("PerFctIsActive"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerFctIsActive")).trim ();
            // Same rule as the other flags: only "true", in any case, sets it.
            this.perFctIsActive = (param.equals ("") ? false : new Boolean (param).booleanValue ());
        }
        else if (presentFields.contains ("PerFctIsActive"))
        {
            this.perFctIsActive = false;
        }

		if (attributeNames.contains ("PerLa"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerLa")).trim ();
            try
            {
                // Latitude and longitude use Float.MIN_VALUE for "no coordinate". A real
                // coordinate of exactly that value cannot be stored.
                this.perLa = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perLa field value as a Number");
            }
        }
        else if (presentFields.contains ("PerLa"))
        {
            this.perLa = Float.MIN_VALUE;
        }

		if (attributeNames.contains ("PerLo"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerLo")).trim ();
            try
            {
                this.perLo = (param.equals ("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb (session, param).floatValue ());
            }
            catch (java.text.ParseException pe)
            {
                throw new FrontlineException ("Cannot parse perLo field value as a Number");
            }
        }
        else if (presentFields.contains ("PerLo"))
        {
            this.perLo = Float.MIN_VALUE;
        }

		if (attributeNames.contains ("PerGeoCodeStatusID"))
        {
            String param = Utils.translateParam (context, req.getParameter ("PerGeoCodeStatusID")).trim ();
            this.perGeoCodeStatusID = (param.equals ("") ? null : (String) param);
        }
        else if (presentFields.contains ("PerGeoCodeStatusID"))
        {
            this.perGeoCodeStatusID = null;
        }

		if (attributeNames.contains ("PerMobileCreationStateID"))
		{
			String param = Utils.translateParam (context, req.getParameter ("PerMobileCreationStateID")).trim ();
			this.perMobileCreationStateID = (param.equals ("") ? null : (String) param);
		}
		else if (presentFields.contains ("PerMobileCreationStateID"))
		{
			this.perMobileCreationStateID = null;
		}
        
		//	<perPartitionID>
		if (attributeNames.contains ("PerPartitionID"))
		{
			String [] params = Utils.translateParameterValues (context, req.getParameterValues ("PerPartitionID"));
			Vector newValues = new Vector ();
			for (int i=0; i < params.length; i++) newValues.addElement (params [i].trim ());
			// Partition values follow the same rule as the other lists: a single submitted value
			// is split, and blanks are dropped.
			if (newValues.size () == 1) newValues = Utils.explodeList ((String) newValues.elementAt (0), multivalSeparator);
			Vector values = new Vector ();
			for (int i=0; i < newValues.size (); i++)
			{
			       String param = (String) newValues.elementAt (i);
			   if ((param != null) && !"".equals (param)) values.addElement (param);
			}
			// An empty partition list is stored as null, not as an empty Vector.
			if (values.size() == 0) perPartitionID = null;
			else perPartitionID = values;
		}
		else if (presentFields.contains ("PerPartitionID"))
		{
			this.perPartitionID = null;
		}
        
		//	</perPartitionID>
        
	}
}
