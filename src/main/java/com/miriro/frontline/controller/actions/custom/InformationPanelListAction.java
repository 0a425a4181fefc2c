/*
 * Gathers the information panel messages the current actor may see and formats them for the grid.
 * getQueryResult first reads the actor's roles, then scans all actors to build three issuer sets.
 * These are the actor's chain of managers, plus the actors whose assistant or whose backup is this
 * actor, each with their managers. The sets become SQL criteria groups, each limited to panels
 * whose date window contains now. The listed rows become display rows with an importance icon, a
 * popup link on the date, an issuer name and a category.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InformationPanelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Date;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	"InformationPanelListAction" is designed to get the summarized InformationPanel informations.
 *
 */
public class InformationPanelListAction
	extends CustomListAction
{
	private static final Log logger = LogFactory.getLog(InformationPanelListAction.class);

	/**
	 * Five unsortable columns; the first, unlabelled one carries the importance icon.
	 */
	protected String[] getFieldNames()
	{
		return new String[] { "", 
			Utils.getMessage(_session, "F2019", false, true , "Date"), 
			Utils.getMessage(_session, "F203B", true, false, "Sujet"), 
			Utils.getMessage(_session, "F0005", true, false , "Emetteur"), 
			Utils.getMessage(_session, "F2029", true, false , "Catégorie")
		};
	}

	protected String[] getFieldWidths()
	{
		return new String[] { "30px", "20%", "40%", "20%" , "20%" };
	}

	protected boolean[] getColumnSorting()
	{
		return new boolean[] { false, false, false, false , false };
	}

	protected String getListObject()
	{
		return "InformationPanel";
	}

	protected Vector getQueryResult()
	{
		FlContext context = getContext();
		StringBuffer             strRoles                    = new StringBuffer();
		StringBuffer             strAssistant            = new StringBuffer();
		StringBuffer             strManager              = new StringBuffer();
		StringBuffer             strBackup          = new StringBuffer();
		// Current actor id from the session; it is compared with every actor's assistant and
		// backup fields below.
		String                   strActID                    = (String)_session.getAttribute("actorID");
		Vector                   vectRoles                   = null;

		// Retrieve current actor roles in order to prepare a criteria for the query
		try
		{	ActorBean actBean = new ActorBean(strActID, context);
			vectRoles = actBean.getActRoles();
		}catch(Exception ex)
		{}

		// This vector contains the roles IDs of the current user
		if ((vectRoles != null) && (vectRoles.size() > 0))
		{	for (int i = 0 ; i < vectRoles.size(); i++)
			{	
				if (strRoles.length() > 0)
					strRoles.append(", ");
				strRoles.append(Utils.formatToSQL(context, (String)vectRoles.elementAt(i)));
			}
		}

		// Create a filter so as to apply the information panel limitations, by being
		// enforced on this current user's boss and colleagues.
		Hashtable               hashManager       = new Hashtable  ();
		Vector                  vectAssistantFrom     = new Vector () ;
		Vector                  vectBackupFrom = new Vector () ;
		Vector                  vectActor         = new Vector () ;
		// One pass over all actors records each actor's manager, and the actors naming the current
		// actor as assistant or backup, without duplicates.
		try
		{	vectActor = ActorBean.listSummary(context, new String[] {"ActID", "ActManager", "ActAssistant", "ActBackup"});
		}catch(FrontlineException e)
		{	vectActor = new Vector();
		}
		for (int i = 0; i < vectActor.size(); i++)
		{	Hashtable      row    = (Hashtable)vectActor.elementAt(i);
			String         strID  = (String)row.get("ActID");

			if (row.containsKey("ActManager"))
				hashManager.put(strID, row.get("ActManager"));
			if ((strActID.equals(row.get("ActAssistant"))) && ( ! vectAssistantFrom.contains(strID)) )
				vectAssistantFrom.addElement(strID);
			if ((strActID.equals(row.get("ActBackup"))) && ( ! vectBackupFrom.contains(strID)) )
				vectBackupFrom.addElement(strID);
		}
		vectActor = null;
		Vector vectManager = new Vector();
		Vector vectAssistant = new Vector();
		Vector vectBackup = new Vector();
		// Walks up from the current actor's manager, not the actor itself. The contains check ends
		// the walk on a repeated id, so a cycle A to B to A adds A and B once. For example,
		// manager M whose manager is D gives strManager "M, D" as SQL literals.
		String strID = (String)hashManager.get(strActID);
		while ((strID != null) && ( ! vectManager.contains(strID)))
		{	vectManager.addElement(strID);
			if (strManager.length() > 0)
				strManager.append(", ");
			strManager.append(Utils.formatToSQL(context, strID));
			strID = (String)hashManager.get(strID);
		}
		// Each actor served by the current one is added with its manager chain. The shared vector
		// also stops a chain at an actor already reached from an earlier start, so overlapping
		// chains are listed once.
		if ((vectAssistantFrom != null) && ( ! vectAssistantFrom.isEmpty()))
		{	for (int i = 0 ; i < vectAssistantFrom.size(); i++)
			{	strID = (String)vectAssistantFrom.elementAt(i);
				while ((strID != null) && ( ! vectAssistant.contains(strID)))
				{	vectAssistant.addElement(strID);
					if (strAssistant.length() > 0)
						strAssistant.append(", ");
					strAssistant.append(Utils.formatToSQL(context, strID));
					strID = (String)hashManager.get(strID);
				}
			}
		}
		// Same expansion for actors whose backup is the current actor.
		if ((vectBackupFrom != null) && ( ! vectBackupFrom.isEmpty()))
		{	for (int i = 0 ; i < vectBackupFrom.size(); i++)
			{	strID = (String)vectBackupFrom.elementAt(i);
				while ((strID != null) && ( ! vectBackup.contains(strID)))
				{	vectBackup.addElement(strID);
					if (strBackup.length() > 0)
						strBackup.append(", ");
					strBackup.append(Utils.formatToSQL(context, strID));
					strID = (String)hashManager.get(strID);
				}
			}
		}
		hashManager = null;
		vectBackupFrom = null;
		vectAssistantFrom = null;

		String[] fields = {"InpID", "InpDate", "InpSubject", "InpTypID:RefVal", "InpCatID:Val", "InpIssuerID:ActID", "InpIssuerID:ActCivID:Val", "InpIssuerID:ActFstName", "InpIssuerID:ActName"};
		String[][] query = null;
		String[] sort = new String[]{"InpDate DESC"};
		Date dt = new Date();
		
		// The first group holds panels the actor issued. If the actor has roles, further groups
		// cover panels addressed to those roles without the co-worker limit, and co-worker-limited
		// ones from the manager chain. Assistant-limited ones from the assistant set and
		// backup-limited ones from the backup set are added too. Each limited group is added only
		// when its set is non-empty, and every group requires InpFromDate <= now <= InpToDate.
		Vector vectQuery = new Vector();
		vectQuery.addElement( new String[] {
			"InpFromDate <= " + Utils.formatToSQL(context, dt), 
			"InpToDate >= " + Utils.formatToSQL(context, dt), 
			"InpIssuerID = " + Utils.formatToSQL(context, strActID)
		} );
		if (strRoles.length() > 0)
			vectQuery.addElement( new String[] {
				"InpFromDate <= " + Utils.formatToSQL(context, dt), 
				"InpToDate >= " + Utils.formatToSQL(context, dt), 
				"InpReceiver containsMoreThan(1)in (" + strRoles.toString() + ")", 
				"InpCoWorkerLimitation <> 1"
			} );
		if ((vectManager != null) && ( ! vectManager.isEmpty()) && (strRoles.length() > 0))
			vectQuery.addElement( new String[] {
				"InpFromDate <= " + Utils.formatToSQL(context, dt), 
				"InpToDate >= " + Utils.formatToSQL(context, dt), 
				"InpReceiver containsMoreThan(1)in (" + strRoles.toString() + ")", 
				"InpCoWorkerLimitation = 1",
				"InpIssuerID in (" + strManager.toString() + ")"
			} );
		if ((vectAssistant != null) && ( ! vectAssistant.isEmpty()) && (strRoles.length() > 0))
			vectQuery.addElement( new String[] {
				"InpFromDate <= " + Utils.formatToSQL(context, dt), 
				"InpToDate >= " + Utils.formatToSQL(context, dt), 
				"InpReceiver containsMoreThan(1)in (" + strRoles.toString() + ")", 
				"InpAssistantLimitation = 1",
				"InpIssuerID in (" + strAssistant.toString() + ")"
			} );
		if ((vectBackup != null) && ( ! vectBackup.isEmpty()) && (strRoles.length() > 0))
			vectQuery.addElement( new String[] {
				"InpFromDate <= " + Utils.formatToSQL(context, dt), 
				"InpToDate >= " + Utils.formatToSQL(context, dt), 
				"InpReceiver containsMoreThan(1)in (" + strRoles.toString() + ")", 
				"InpBackupLimitation = 1",
				"InpIssuerID in (" + strBackup.toString() + ")"
			} );
		query = (String[][])vectQuery.toArray(new String[vectQuery.size()][]);
		vectBackup = null;
		vectAssistant = null;
		vectManager = null;

		Vector vect = new Vector();

		// A listing failure leaves an empty result; rows come newest first by InpDate.
		try
		{	vect = InformationPanelBean.listSummary(context, fields, query, sort);
		}catch( FrontlineException e )
		{ }

		Vector result = new Vector();
		for( int i = 0 ; i < vect.size() ; i++ )
		{	Hashtable line = new Hashtable();
			Hashtable row  = (Hashtable)vect.elementAt(i);
			
			strID = (String)row.get("InpID");
			String strIssuerID = (String)row.get("InpIssuerID:ActID");
			String strIssuerDisp = null;
			// The issuer name joins civility, first name and last name where present, trimmed. It
			// stays null when the row has no issuer id.
			if (strIssuerID != null)
			{	strIssuerDisp = ((row.containsKey("InpIssuerID:ActCivID:Val")) ? (String)row.get("InpIssuerID:ActCivID:Val") + " " : "");
				strIssuerDisp += ((row.containsKey("InpIssuerID:ActFstName")) ? (String)row.get("InpIssuerID:ActFstName") + " " : "");
				strIssuerDisp += ((row.containsKey("InpIssuerID:ActName")) ? (String)row.get("InpIssuerID:ActName") : "");
				strIssuerDisp = strIssuerDisp.trim();
			}
			
			String url = "/quickview_informationpanel.fl?id=" + strID;
			String queryUrl = _flRequest.computeURL(url);
			String jsUrl = "javascript:var win = window.open(\'";
			jsUrl = jsUrl + queryUrl;
			jsUrl = jsUrl + "\'" + ", " + "\'Information Panel\'" + ", " + "\'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width=550,height=300\'" + ")";
			
			// Date cell: an anchor with backslash-escaped quotes that opens this panel's quick
			// view in a 500 by 370 popup window.
			String jsLink = "<a href=\\\"javascript:var win = window.open(\'" + queryUrl + "\', \'SelectActor\', \'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width=500,height=370\')\\\">";
			jsLink = jsLink + Utils.formatToWebDate(_session, (Date) row.get("InpDate"), false);
			jsLink = jsLink + "</a>";

			line.put( "InpDate", jsLink );
			// Only the type value IMPORTANT adds the attention icon, with a localized alt and
			// title; other rows leave IMP unset.
			String strCSS = (String)row.get("InpTypID:RefVal");
			if ((strCSS != null) && (strCSS.equals("IMPORTANT")))
			{	
				StringBuffer imp = new StringBuffer();
				imp.append("<img src=\\\"");
				imp.append(_flRequest.computeURL("/icons/ico/attention.gif"));
				imp.append("\\\" alt=\\\"");
				imp.append(Utils.getMessage(_session, "L6465", true, "Important"));
				imp.append("\\\" title=\\\"");
				imp.append(Utils.getMessage(_session, "L6465", true, "Important"));
				imp.append("\\\">");

				line.put( "IMP", imp.toString() );
			}

			line.put( "InpSubject", row.get("InpSubject") );
			line.put( "InpCreID", strIssuerDisp );
			// A missing category shows as an empty string instead of null.
			line.put( "InpCatID:Val", Objects.toString(row.get("InpCatID:Val"), "") );

			result.addElement( line );
		}

		return result;
	}

	/**
	 * Keys read per column, aligned with getSQLFieldTypes: the icon and date cells are prebuilt
	 * HTML shown as is, and "InpCreID" holds the issuer display name.
	 */
	protected String[] getSQLFields()
	{
		return new String[]{
			"IMP",
			"InpDate",
			"InpSubject",
			"InpCreID",
			"InpCatID:Val"
		};
	}
	
	protected String[] getSQLFieldTypes()
	{
		return new String[]{
			"ASIS",
			"ASIS",
			"STRING", 
			"STRING",
			"STRING"
		};
	}
}
