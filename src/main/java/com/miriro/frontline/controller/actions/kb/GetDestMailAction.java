/*
 * Builds the display address of the recipient of a solicitation and stores it in the "DestMail"
 * request attribute. A summary query on the solicitation returns its person ID and silhouette ID.
 * A person is used when the person ID is set, and the silhouette otherwise. Civility, first name,
 * name and mail are read one by one, so any missing value becomes an empty string. Nothing is set
 * when the solicitation is not found.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetDestMailAction extends Action
{
private static final Log logger = LogFactory.getLog(GetDestMailAction.class);

/**
 * @see com.miriro.frontline.controller.actions.Action#execute(Map,HttpServletRequest,HttpServletResponse)
 */
public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
{
FlRequest flRequest = new FlRequest(request);
FlContext context = flRequest.getContext();
HttpSession session = flRequest.getSession();

String destID = null;

String solID = flRequest.getRequestParameterOrAttribute("SolID");

// Only the person and silhouette columns are fetched, for the row with this SolID.
Vector<Hashtable> solVectors = SolicitationBean.listSummary(context, new String[]{"SolPerID", "SolSilID"}, new String[][]{{"SolID = " + Utils.formatToSQL(context, solID)}});

if(!solVectors.isEmpty())
	{
	Hashtable<String, String> solHash = (Hashtable<String, String>)solVectors.get(0);
	destID = solHash.get("SolPerID");

	// The person ID decides the branch, and the silhouette ID is read only when it is empty.
	if(!Utils.isEmpty(destID))
		{
		PersonBean perBean = new PersonBean(destID, context);
		if(perBean != null)
			{
			/**
                 * Get Name
                 */
			String perCiv = "";
			String perFstName = "";
			String perName = "";
			String perMail = "";

			try
				{
				String civID = perBean.getCivID();

				// The civility is stored as a reference ID, and the data dictionary turns it into
				// display text for the session.
				if(civID != null)
					{
					DataDictionary dico = context.getDataDictionary();
					try
						{
						perCiv = (String)dico.getRefDisp(session, "PerCivID", civID);
						}
					catch(FrontlineException e){}
					}
				}
			catch(Exception e){}

			try {perFstName = perBean.getFstName();}
			catch(Exception e){}

			try {perName = perBean.getName();}
			catch(Exception e){}

			try {perMail = perBean.getMail();}
			catch(Exception e){}

			// With civility C, first name F, name L and mail M this gives "C F L<M>". If all four
			// are missing, the result is "  <>".
			request.setAttribute("DestMail", perCiv + " " + perFstName + " " + perName + "<" + perMail + ">");
			}
		}
	else
		{
		destID = solHash.get("SolSilID");

		SilhouetteBean silBean = new SilhouetteBean(destID, context);
		if(silBean != null)
			{
			/**
                 * Get Name
                 */
			String silCiv = "";
			String silFstName = "";
			String silName = "";
			String silMail = "";

			try
				{
				String civID = silBean.getSilCivID();

				if(civID != null)
					{
					DataDictionary dico = context.getDataDictionary();
					try
						{
						// Same lookup as for a person, but against the "SilCivID" reference.
						silCiv = (String)dico.getRefDisp(session, "SilCivID", civID);
						}
					catch(FrontlineException e){}
					}
				}
			catch(Exception e){}

			try {silFstName = silBean.getSilFstName();}
			catch(Exception e){}

			try {silName = silBean.getSilName();}
			catch(Exception e){}

			try {silMail = silBean.getSilMail();}
			catch(Exception e){}

			// Same format as the person address, built from the silhouette fields.
			request.setAttribute("DestMail", silCiv + " " + silFstName + " " + silName + "<" + silMail + ">");
			}
		}
	}
return "success";
}
}
