/*
 * Matches the addresses of a stored mail message against actor, person and journalist records and
 * passes the matches to the view. execute loads the message named by the "id" request parameter,
 * parses it as MIME and collects the To, Cc, Bcc and From addresses. It then calls retrieveMailID
 * for each address, which runs the UNION query that getQuery builds over the configured mail
 * fields. Each address becomes one "Type:ID:label:address" entry, and the entries are joined with
 * ";" into the "strAdress" request attribute next to "msgID".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AttachTrashAction extends Action {
	
	private static final Log logger = LogFactory.getLog(AttachTrashAction.class);
	
	/**
	 * returns the string containing the query which has to be execute to retrieve
	 * the ids of the objects whose mail field matches the mail address 
	 * given as parameter.
	 * 
	 * The address has to match the column given by pFields or, if this parameter is not set,
	 * pDefault.
	 * 
	 * pOtherField, if set, is an additional column selected by the query.
	 * 
	 */
	public String getQuery(FlContext flContext, String pFields, String pDefault, String pOtherField, String pMail) throws FrontlineException {
		
		String					result			=	null;
		DataDictionary			dico			=	flContext.getDataDictionary();
		Vector					vectMvaFields	=	new Vector();
		Vector					vectStdFields	=	new Vector();

		// A null address is rejected at once; pFields falls back to pDefault, so the query fails
		// for lack of fields only when both are null.
		if (pMail	==	null)
			throw new FrontlineException("[InteractionFromMail.getQuery()] no address value specified");
		if (pFields	==	null)
			pFields	=	pDefault;
		if (pFields	==	null)
			throw new FrontlineException("[InteractionFromMail.getQuery()] no field specified");
		
		// explode the fields parameter into a list of field names
		
		Vector				vectFields	=	Utils.explodeList(pFields, ";");
		String				objRadical	=	null;
		String				objSql		=	null;

		// Each name is looked up in the data dictionary, and a lookup failure is logged and that
		// name skipped. A name goes into the multivalue or single-value list only when the ref
		// code of its type equals the quoted string, but any resolved field can still supply the
		// table.
		for (int i = 0; i < vectFields.size(); i++) {
			try {
				FieldBean		fldBean		=	dico.getFieldByName((String)vectFields.elementAt(i));
				if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(dico.getRefCode("FldFltID", fldBean.getFldFltID()))) {
					if (fldBean.isFldMultival())
						vectMvaFields.addElement(vectFields.elementAt(i));
					else
						vectStdFields.addElement(vectFields.elementAt(i));
				}
				// The first field whose table lookup succeeds fixes the ID prefix and table for
				// the whole query, so every listed field is queried against that one table and the
				// tables of later fields are ignored.
				if (objRadical	==	null || objSql	==	null) {	// retrieve the table in which the beans are we will make search on from the fields
					try {
						ObjectsBean	objBean	=	dico.getTable("id", fldBean.getFldObjID());
						objRadical			=	objBean.getObjRadical();
						objSql				=	objBean.getObjSql();
					}
					catch (Exception ex) {
						logger.error("STACK TRACE", ex);
					}
				}
			}
			catch (Exception ex) {
				logger.error("STACK TRACE", ex);
			}
		}
		vectFields		=	null;

		// build the query using all the different fields
		
		Vector				vectQuery	=	new Vector();

		// One SELECT per single-value field, matching the address case-insensitively through UPPER
		// on both sides. With prefix Act, field ActMail and no extra column, the branch reads
		// SELECT DISTINCT ActID, ActMail FROM <table> WHERE UPPER(ActMail) = UPPER(<formatted
		// address>).
		for (int i = 0; i < vectStdFields.size(); i++) {
			String strQuery	=
				"SELECT DISTINCT " +
				objRadical	+
				"ID, " +
				(String)vectStdFields.elementAt(i) +
				(pOtherField == null ? "" : ", " + pOtherField) +
				" FROM " +
				objSql +
				" WHERE UPPER(" +
				(String)vectStdFields.elementAt(i) +
				") = UPPER(";
			strQuery	+=	Utils.formatToSQL(flContext, pMail) +
				")";
			vectQuery.addElement(strQuery);
		}
		// Multivalue fields keep their values in a separate table named Mva plus the field name,
		// joined back to the object through MvaColID. MvaText then takes the place of the mail
		// column, so every branch yields ID, mail and the optional extra column in the same order,
		// as UNION requires.
		for (int i = 0; i < vectMvaFields.size(); i++) {
			String strQuery	=
				"SELECT DISTINCT " +
				objRadical	+
				"ID, " +
				"MvaText" +
				(pOtherField == null ? "" : ", " + pOtherField) +
				" FROM " +
				objSql +
				", Mva" +
				(String)vectMvaFields.elementAt(i) +
				" WHERE MvaColID = " +
				objRadical +
				"ID AND UPPER(MvaText) = UPPER(";
			strQuery	+= Utils.formatToSQL(flContext, pMail) +
				")";
			vectQuery.addElement(strQuery);
		}
		
		// UNION also drops rows repeated across branches, so an object matching through two fields
		// is listed once when the selected values agree.
		result	=	Utils.implodeList(vectQuery, " UNION ");
		vectQuery	=	null;

		return result;
	}
	
	/**
	 * Returns null for a null address, otherwise the rows of the getQuery result, and a
	 * FrontlineException from getQuery propagates. Without pOtherField each kept row is replaced
	 * by its ID string, which is why execute reads the elements with a String cast. With
	 * pOtherField the rows stay Hashtables keyed by ID, Mail and that column.
	 */
	public Vector retrieveMailID(FlContext flContext, String pFields, String pDefault, String pOtherField, String pMail) throws FrontlineException {
		
		Vector vectResult = null;
		
		if (pMail != null) {
			String	strQuery	=	null;
			String	rowID		=	null;
			String	rowMail		=	null;
			
			// build array parameter filled with "ID" and "Mail" values
			
			String[]	fields	=	pOtherField == null ? new String[] {"ID", "Mail"} : new String[] {"ID", "Mail", pOtherField};
			
			// get query
			
			strQuery	=	getQuery(flContext, pFields, pDefault, pOtherField, pMail);
			
			// execute query and return vector, which contained ID's
			
			logger.debug("retrieveMailID() is processing query : " + strQuery);
			vectResult	=	BasicBean.listSQL(flContext, fields, strQuery);
			// check if ID and/or Mail fields are null
			
			if (vectResult	!=	null)
				for (int i = 0; i < vectResult.size(); i++) {
					Hashtable	row	=	(Hashtable)vectResult.elementAt(i);
					
					rowID			=	(String)row.get("ID");
					rowMail			=	(String)row.get("Mail");
					// Rows missing either value are removed from the vector in place rather than
					// copied to a new one.
					if (rowID == null || rowMail == null)
						vectResult.removeElementAt(i);
					else
						if (pOtherField	==	null)
							vectResult.setElementAt(rowID, i);
				}
			}
		
		return vectResult;
	}
	
	/**
	 * Returns "success" after setting strAdress and msgID. A FrontlineException while loading the
	 * message is logged and rethrown, while errors from parsing the MimeMessage propagate without
	 * logging.
	 */
	@Override
	public String execute(
			Map params,
			HttpServletRequest request,
			HttpServletResponse response)
	throws Exception {
		
		request.getSession();
		FlRequest	flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		// get parameters from request
		String msgID = Utils.translateParam(flRequest.getContext(), request.getParameter("id"));
		// load the message from the MessagesBean
		
	    javax.mail.internet.MimeMessage		msg				=	null;
				
	    // Shared index for the two loops below that convert addresses to strings.
	    int i = 0;
	    try {
	    	MessagesBean msgBean	= new MessagesBean(msgID, context);
	    msgBean.getMsgBody();
	    InputStream 		input 			=	msgBean.getInputStream();
	    Properties			prop			=	System.getProperties();
	   
	    // The session is built from the JVM system properties with no authenticator, and here it
	    // only serves to construct the MimeMessage from the stored stream.
	    Session				javasession		=	Session.getInstance(prop, null);

	    msg	= new javax.mail.internet.MimeMessage(javasession, input);
	    } catch (FrontlineException e) {
	    	logger.error("STACK TRACE", e);
	    	throw e;
	    }

	    //recuperer les entretes de messages
	    							Vector		vectAddress	=	new Vector();
	    							Vector fromAddress = new Vector();
	    							// Addresses are gathered in To, Cc, Bcc, From order, and a
	    							// header absent from the message yields null and is skipped.
	    							// An address present in two headers appears twice and is
	    							// resolved twice.
	    							Address[] addresses = msg.getRecipients(javax.mail.Message.RecipientType.TO);
				
	    							if (addresses != null)
	    								vectAddress.addAll(Arrays.asList(addresses));
	    							addresses = msg.getRecipients(javax.mail.Message.RecipientType.CC);
	    							if (addresses != null)
	    								vectAddress.addAll(Arrays.asList(addresses));
	    							addresses = msg.getRecipients(javax.mail.Message.RecipientType.BCC);
	    							if (addresses != null)
	    								vectAddress.addAll(Arrays.asList(addresses));
	    							addresses = msg.getFrom();
	    							if (addresses != null){
	    								vectAddress.addAll(Arrays.asList(addresses));
	    								
	    								// From addresses are also copied to fromAddress, which is
	    								// only logged below.
	    								fromAddress.addAll(Arrays.asList(addresses));
	    							
	    							}
//fin recuperer les entretes de messages
	    							
	    							logger.debug("vectAdress is " + vectAddress);
	    							logger.debug("fromAddress is " + fromAddress);

	    							String				actMailFld = null;
				
	    							String				perMailFld = null;
				
	    							String				jouMailFld = null;
				
	    							// A missing or failing context parameter leaves the field list
	    							// null, so retrieveMailID falls back to ActMail, PerMail or
	    							// JouPerMail;JouProMail respectively.
	    							try {
	    								actMailFld	=	context.getContextParameter("Interaction.ActorMailFields");
	    				    		}
	    							catch (Exception ex) {}
				
	    							try {
	    								perMailFld	=	context.getContextParameter("Interaction.PersonMailFields");
	    							}
	    							catch (Exception ex) {}
				
	    							try {
	    								jouMailFld	=	context.getContextParameter("Interaction.JournalistMailFields");
	    							}
	    							catch (Exception ex) {}

	    							// Replaces each Address in place with its bare address string,
	    							// dropping any display name. Every entry must be an
	    							// InternetAddress, or the cast throws a ClassCastException
	    							// that ends the action.
	    							for (i = 0; i < vectAddress.size(); i++) {
	    								InternetAddress	addr		= (InternetAddress)vectAddress.elementAt(i);
				
	    								vectAddress.setElementAt(addr.getAddress(), i);
	    							}
	    							
	    							for (i = 0; i < fromAddress.size(); i++) {
	    								InternetAddress	addr		= (InternetAddress)fromAddress.elementAt(i);
				
	    								fromAddress.setElementAt(addr.getAddress(), i);
	    							}
	    					    

				
	    							String				mailFieled = null;
	    							Vector				vectAct		=	new Vector();
	    							Vector				vectPer		=	new Vector();
	    							Vector				vectJou		=	new Vector();
	    							Vector resultList = new Vector();
	    							String resultStr = null;
				
	    							// Each address is resolved in the order actor, person,
	    							// journalist, and only the first ID of the first category that
	    							// matches is used. For an address A matching actor 12, the
	    							// entry is "Actor:12:" plus the ActorBean string, then ":" and
	    							// A. With no match it is " : : :" followed by A, which keeps
	    							// four colon-separated parts.
	    							for (int j = 0; j < vectAddress.size() ; j++){

	    								try {
	    									vectAct		=	retrieveMailID(context, actMailFld, "ActMail", null, (String)vectAddress.elementAt(j));

	    									logger.debug("vectAct : " + vectAct);
	    								}
	    								catch (FrontlineException ex) {
	    									// A failed lookup is only logged, and vectAct stays
	    									// null, so the address moves on to the person lookup.
	    									logger.error("InteractionFromMail.processMail retrieving mail ids for actors : " + ex.getClass() + " " + ex.getMessage());
	    								}
	    								if (vectAct != null && vectAct.size() != 0){
	    										resultStr = "Actor:" + (String)vectAct.elementAt(0) + ":" ;
	    										resultStr = resultStr + new ActorBean((String)vectAct.elementAt(0), context).toString() + ":";
	    										resultStr = resultStr +(String)vectAddress.elementAt(j);
	    										
	    								} else {
	    									try {
				    		
	    										vectPer		=	retrieveMailID(context, perMailFld, "PerMail", null, (String)vectAddress.elementAt(j));
	    										logger.debug("vectPer : " + vectPer);
	    									}
	    									catch (FrontlineException ex) {
	    										logger.error("InteractionFromMail.processMail retrieving mail ids for persons: " + ex.getClass() + " " + ex.getMessage());
	    									}
	    									if (vectPer != null && vectPer.size() != 0){
    											resultStr = "Person:" + (String)vectPer.elementAt(0) + ":";
			    								PersonBean pp = new PersonBean((String)vectPer.elementAt(0), context);
    											resultStr = resultStr + pp.toString() +":";
    											resultStr = resultStr + (String)vectAddress.elementAt(j);
	    									}else {
	    										
					    
	    										try {
	    											vectJou		=	retrieveMailID(context, jouMailFld, "JouPerMail;JouProMail", null, (String)vectAddress.elementAt(j));
	    											 logger.debug("vectJou : " + vectJou);
	    										}
	    										catch (FrontlineException ex) {
	    											logger.error("InteractionFromMail.processMail retrieving mail ids for journalists : " + ex.getClass() + " " + ex.getMessage());
	    										}
					    		
	    										if (vectJou != null && vectJou.size() > 0) {
	    											resultStr = "Journalist:" + (String)vectJou.elementAt(0) + ":";
	    											JournalistBean jb = new JournalistBean((String)vectJou.elementAt(0), context);
	    											resultStr = resultStr + jb.toString() + ":";
	    											resultStr = resultStr + (String)vectAddress.elementAt(j);
	    										}else{
	    											resultStr = " : : :" + (String)vectAddress.elementAt(j);
	    										}
	    									}
	    									
	    								}
	    								// One entry is added per address, so resultList lines up
	    								// index by index with vectAddress.
	    								resultList.add(resultStr);
	    								resultStr = null;
	    								// Resetting matters because a lookup that throws does not
	    								// assign its vector, which would otherwise carry the
	    								// previous address's match into this one.
	    								vectAct		=	null;
				    	
	    								vectPer		=	null;
				    	
	    								vectJou		=	null;
				
	    						    }
	    							// Entries are joined with ";" in address order for the view to
	    							// split.
	    							String strAdress  = Utils.implodeList(resultList, ";");
	    							flRequest.setAttribute("strAdress",strAdress);
	    							flRequest.setAttribute("msgID",msgID);
	      
	    return "success";
	 }

	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
