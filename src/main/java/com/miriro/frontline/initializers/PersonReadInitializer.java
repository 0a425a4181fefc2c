/*
 * Prepares request attributes for showing a person: the person's history rows (enterprise ID,
 * enterprise name, creation date and function, newest first), HTML image tags for the mail and fax
 * status, and the person's social network links. Every lookup failure is caught, so the page still
 * gets an empty vector or an empty string instead of an error.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonHistoryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.helper.HasSocialNetWorkHelper;
import com.miriro.frontline.helper.HasSocialNetWorkPersonHelper;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

/**
 * The PersonReadInitializer class adds some few things to the attributes of the
 * request for 'show', compared to generic Initializer.
 */
public class PersonReadInitializer extends GenericInitializer{

	/*
	 * Additional specific attributes :
	 * - PER_MAIL_STATUS_STR : gives email status of the person.
	 * - PER_FAX_STATUS_STR : gives fax status of the person.
	 * - PER_RES_SOC_LINK : gives the personnal social networks links of the person.
	 * 
	 */
	public final static String PER_MAIL_STATUS_STR = "perMailStatusStr";
	public final static String PER_FAX_STATUS_STR = "perFaxStatusStr";
	public final static String PER_RES_SOC_LINK = "perResSocHtmlLinkList";
	
	@Override
	public void preShow(HttpServletRequest request, BasicBean _bean){
		
		// The cast assumes the framework passes a PersonBean; any other bean type throws
		// ClassCastException here.
		PersonBean per=(PersonBean)_bean;
		FlContext context=this.getContext();
		HttpSession session=request.getSession();
		
	    /*
	     * we get and save in the attributes the vector of matching entprise and year
		 * of its creation
	     */
		
		Vector vectPeh=new Vector();
		
		// Both branches request the same fields and order. In the multifunction branch the three
		// conditions sit in one inner array. In the other branch the person condition is in its
		// own group, the two non-null checks are in a second group, and listSummary gets an extra
		// true argument.
		if(ContextHelper.hasMultifunction(context)){
   		 	//multi function context
   			try {
   				String[] pehField={"PehEntID",
   						"PehEntID:EntCorpName",
   						"PehCrDt",
   						"PehFunction"
   						};
   				String[][] pehQuery={{"PehPerID = "+Utils.formatToSQL(context,per.getID()),
   					"PehEntID <> null",
   					"PehFunction <> null"}};
   				String[] pehOrderBy={"PehCrDt DESC"};
   				// A failed query leaves the empty vector built above, so "vectPeh" is never null
   				// for the page.
   				vectPeh=PersonHistoryBean.listSummary(context, pehField, pehQuery,pehOrderBy);
   			} catch (Exception e) {
   				//don't do anything because vectPeh=new Vector();
   			}
   			
   		}else{
   			//monofunction context 
   			 try {
   				String[] pehField={"PehEntID",
   						"PehEntID:EntCorpName",
   						"PehCrDt",
   						"PehFunction"};
   				String[][] pehQuery={{"PehPerID = "+Utils.formatToSQL(context,per.getID())},
   						{
   					"PehEntID <> null",
   					"PehFunction <> null"}};
   				String[] pehOrderBy={"PehCrDt DESC"};
   				vectPeh=PersonHistoryBean.listSummary(context, pehField, pehQuery,pehOrderBy,true);
   			} catch (Exception e) {
   			//don't do anything because vectPeh=new Vector();
   			}
   		}
   		request.setAttribute("vectPeh", vectPeh);		
		
		// add the email status of the person on the request
		DataDictionary dico=context.getDataDictionary();
		String perMail =null;
		// An uninitialized mail field counts as no mail, so no mail icon is built.
		try {
			perMail=per.getPerMail();
		} catch (FieldNotInitializedException e) {
			perMail=null;
		}
		String perFax =null;
		try {
			perFax=per.getPerFax();
		} catch (FieldNotInitializedException e) {
			perFax=null;
		}
		
		String statusStr = null;
		String iconPath=null;
		String iconMailStatus=null;
		String iconFaxStatus=null;
		 
		
		// Label and icon path are both looked up with the code "ST" plus the mail status; for
		// example, status 2 gives the code "ST2".
		if(StringUtils.isNotEmpty(perMail))
		{
				try
				{
					statusStr =(String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST"+per.getPerMailStatus()));
					iconPath =(String)dico.getRefDisp(session, "Ste", "Te3", dico.getRefIdByCode("Ste", null, "ST"+per.getPerMailStatus()));
					// The image source is prefixed with the context name, and the status label
					// becomes the hover title.
					iconMailStatus= "<img style=\"vertical-align: bottom;\" src=\""+context.getContextName() +iconPath +"\" border=\"0\" title=\""  +statusStr  +"\">"; 
				}
				catch(Exception e)
				{
					// If the status code is unknown or the lookup throws, the code "ST-1" is tried
					// instead; if that also fails, the icon stays null.
					try {
						statusStr=(String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST-1"));
						iconPath=(String)dico.getRefDisp(session, "Ste", "Te3", dico.getRefIdByCode("Ste", null, "ST-1"));
						iconMailStatus= "<img style=\"vertical-align: bottom;\" src=\""+context.getContextName() +iconPath +"\" border=\"0\" title=\""  +statusStr  +"\">"; 
						
					} catch (Exception e1) {
						// don't do anything because iconMailStatus=null
					}
				}
		}
		// Fax handling mirrors mail. statusStr and iconPath are reused, so values from the mail
		// block are overwritten here.
		if(StringUtils.isNotEmpty(perFax))
		{
				try
				{
					statusStr =(String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST"+per.getPerFaxStatus()));
					iconPath=(String)dico.getRefDisp(session, "Ste", "Te3", dico.getRefIdByCode("Ste", null, "ST"+per.getPerFaxStatus()));
					iconFaxStatus= "<img style=\"vertical-align: bottom;\" src=\""+context.getContextName() +iconPath +"\" border=\"0\" title=\""  +statusStr  +"\">";
				}
				catch(Exception e)
				{
					try {
						statusStr=(String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST-1"));
						iconPath=(String)dico.getRefDisp(session, "Ste", "Te3", dico.getRefIdByCode("Ste", null, "ST-1"));
						iconFaxStatus= "<img style=\"vertical-align: bottom;\" src=\""+context.getContextName() +iconPath +"\" border=\"0\" title=\""  +statusStr  +"\">"; 
						
					} catch (Exception e1) {
						// don't do anything because iconFaxStatus=null
				}}
		}
		// Null icons become "", so both attributes are always strings even when mail or fax is
		// empty.
		iconMailStatus= iconMailStatus==null ? "" : iconMailStatus;
		iconFaxStatus=iconFaxStatus==null ? "" : iconFaxStatus;
		request.setAttribute(PER_MAIL_STATUS_STR, iconMailStatus);
		request.setAttribute(PER_FAX_STATUS_STR, iconFaxStatus);
		 
		
		
		// social network links
		HasSocialNetWorkHelper personh = new HasSocialNetWorkPersonHelper((PersonBean)_bean);
		// The helper is built from the same bean and renders its links using the session and
		// context.
		request.setAttribute(PER_RES_SOC_LINK, personh.getLinkSocialNetwork(session, context));
		
		
	}
}
