/*
 * Applies link edits sent by the client as a JSON array to stored e-mail links, to their web
 * operations, events and populations, and to the message bodies that hold the links.
 * updateBeanFromJson parses the array and handles each link in turn: it resolves or creates a web
 * operation and, only if one results, an event and a population, then hands all the ids to
 * saveEmailLink, which saves the link and rewrites it in the message body. The resolve-or-create
 * helpers first look for an existing record through the search methods and build a new bean only
 * when none is found. All saves share the con field: in transactional mode every bean is written
 * on one connection that is committed at the end, otherwise each bean saves on its own. A failed
 * save rolls back, closes the connection and records a BackgroundError that getErrorsList reports.
 */
package com.miriro.frontline.netbusiness;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.helper.custom.WebOperationHelper;

import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EMailLinkEditor {

	private static final Log logger = LogFactory.getLog(EMailLinkEditor.class);
	FlContext  flContext;
	FlLocale   flLocale;
	/**
	 * Shared connection for the current update. It is set only when updateBeanFromJson runs with a
	 * transaction and is reset to null once closed; every save method below writes on it when it
	 * is non-null, otherwise the bean saves on its own.
	 */
	java.sql.Connection con = null;
	/**
	 * Errors recorded for failed saves. Entries are only ever added and nothing here clears the
	 * list, so getErrorsList reports every failure since this editor was built.
	 */
	ArrayList<BackgroundError> backgroundErrorList = new ArrayList<BackgroundError>();
	/**
	 * Set to the JSON error array from getErrorsList just before updateBeanFromJson throws on a
	 * failed save, so a caller can read it after catching the exception.
	 */
	public String jsonError;

	public EMailLinkEditor(HttpSession session, FlContext aContext)
	{
		flContext = aContext;
		flLocale = FlLocale.getInstance(session);
	}

	/**
	 * update an emailLink bean from a json string  
	 *   
	 * @throws Exception 
	 */
	public void updateBeanFromJson(String json,boolean withTransaction) throws Exception 
	{
		if (json == null)
			throw new FrontlineException( "[EMailLinkEditor.updateBeanFromJson()] json string is null");
		EmailLink[] links = null;

		JSONUtils parser = new JSONUtils();

		parser.registerTypeAdapter(EmailLink.class, new EmailLinkInstanceCreator());
		parser.registerTypeAdapter(EmailLink.class, new EmailLinkDeserializer());
		EmailLinkBuilder elb = new EmailLinkBuilder();
		try
		{
			// The builder parses the JSON as an array of EmailLink; a parse failure is logged with
			// the raw input and rethrown as FrontlineException before any connection is opened.
			links = elb.buildFromJson(json);
		}      
		catch (Exception e)
		{
			logger.error("\""+json +"\" => "+e);
			throw new FrontlineException( "[EMailLinkEditor.updateBeanFromJson()] unable to get object from json string"	+ e.toString());
		}

		if(withTransaction)
		{
			// In transactional mode a single connection with auto-commit off carries every save
			// for every link, so one failure can undo the whole batch.
			con = flContext.getConnection();
			con.setAutoCommit(false);
		}

		for (EmailLink emailLink : links)
		{
			try 
			{			
				String id = null;
				String text = null;
				String url = null;
				String emailID = null;
				String msgID = null;
				int index = -1;

				// Each field is read inside its own try, so a missing value or an absent nested
				// object leaves the local at null (or -1 for index) instead of stopping this link.
				try 
				{id = emailLink.getId();} catch (Exception e) {} ;
				try 
				{text = emailLink.getText();} catch (Exception e) {} ;
				// Text and url arrive URL-encoded and are decoded as UTF-8 before saving; for
				// example "a%20b" becomes "a b".
				if(null!=text )
					text = URLDecoder.decode(text,"UTF-8"); 
				try 
				{url = emailLink.getUrl();} catch (Exception e) {} ;
				if(null!=url )
					url = URLDecoder.decode(url,"UTF-8");
				try 
				{emailID = emailLink.getEmailid();} catch (Exception e) {} ;
				try 
				{index = emailLink.getIndex();} catch (Exception e) {} ;
				try 
				{msgID = emailLink.getMsgid();} catch (Exception e) {} ;

				/////////////////////////
				// Update Web operation's bean
				/////////////////////////

				String wopID = null;
				String wopGroup = null;
				String wopName = null;

				try 
				{wopGroup = emailLink.getWebop().getWopRegroupement();} catch (Exception e) {} ;
				try 
				{wopID = emailLink.getWebop().getWopid();} catch (Exception e) {} ;
				try 
				{wopName = emailLink.getWebop().getWopNam();} catch (Exception e) {} ;

				// A web operation is resolved only when at least one of group, id or name was
				// sent. Otherwise wopID stays null, and that null makes the code skip the event
				// and population steps below.
				if(wopGroup==null && wopID==null && wopName==null )
				{
					logger.debug("there is neither an existing web operation to update nor one to create ");
				}
				else
				{
					try
					{
						// saveWebOperation returns null when an id came with neither group nor
						// name, and that null makes saveEmailLink handle the link as one without a
						// web operation.
						wopID = saveWebOperation(id, wopID, wopGroup, wopName, url);
					}
					catch (Exception e)
					{
						// Each failure branch records the error, rolls back and closes the
						// connection, publishes the errors in jsonError and throws. The outer
						// catch then wraps the exception again; its second annuler does nothing
						// because con is already null.
						backgroundErrorList.add(BackgroundError.getNewIstance("WebOperation", wopID,"UNSAVED BEAN", e.toString()));
						logger.error("the Web Operation bean can't be saved: "+e);
						annuler(json);
						jsonError = getErrorsList();
						throw new FrontlineException( "[EMailLinkEditor.updateBeanFromJson()] unable to update bean from json string"+ e.toString());
					}
				}

				/////////////////////////
				// Update Event's bean
				/////////////////////////

				String	evtID = null;
				String evtName = null;
				String	evtStatus = null;
				// Defaults to two nulls, so a link with no event given is saved with a null event
				// and a null status.
				Object[] evtArr = new Object[2];

				// Events and populations are attached only to links that have a web operation.
				if(wopID!=null)
				{
					try 
					{evtID = emailLink.getEvent().getEvtid();} catch (Exception e) {} ;
					try 
					{evtName = emailLink.getEvent().getEvtLabel();} catch (Exception e) {} ;
					try 
					{evtStatus = emailLink.getEvent().getStatusid();} catch (Exception e) {} ;

					if(evtID==null && evtName==null && evtStatus==null  )
					{
						logger.debug("there is neither an existing event to update nor one to create ");
					}
					else
					{
						try 
						{
							// saveEvent returns the resolved event id and the status id passed in,
							// which are read back as evtArr[0] and evtArr[1] when the link is
							// saved.
							evtArr = saveEvent(evtID, evtName, evtStatus);
							logger.debug("the Event bean : ("+evtArr[0]+")"+" is saved ");
						}
						catch (Exception e) 
						{
							backgroundErrorList.add(BackgroundError.getNewIstance("Event", evtID,"UNSAVED BEAN", e.toString()));
							logger.error("the Event bean can't be saved: "+e);
							annuler(json);
							jsonError = getErrorsList();
							throw new FrontlineException( "[EMailLinkEditor.updateBeanFromJson()] unable to update bean from json string"+ e.toString());
						}
					}
				}

				/////////////////////////
				// Update Population's bean 
				/////////////////////////

				String popID=null;
				String popName=null;

				if(wopID!=null)
				{
					try 
					{popID	= emailLink.getPopulation().getPopid();} catch (Exception e) {} ;
					try 
					{popName = emailLink.getPopulation().getPopName();} catch (Exception e) {} ;

					if(popID==null && popName==null  )
					{
						logger.debug("there is neither an existing population to update nor one to create ");
					}
					else
					{
						try 
						{
							popID = savePopulation(popID, popName);
							logger.debug("the Population bean : ("+popID+")"+" is saved ");
						}
						catch (Exception e) 
						{
							backgroundErrorList.add(BackgroundError.getNewIstance("Population", popID,"UNSAVED BEAN", e.toString()));
							logger.error("the Population bean can't be saved: "+e);
							annuler(json);
							jsonError = getErrorsList();
							throw new FrontlineException( "[EMailLinkEditor.updateBeanFromJson()] unable to update bean from json string"+ e.toString());
						}
					}
				}

				/////////////////////////
				//   Update EmailLink bean
				/////////////////////////

				if( id.indexOf("id_") != -1 && wopID==null && evtID==null && popID==null  )
				{
					logger.debug("there is neither an existing emailLink nor one to create ");
				}
				else
				{
					try 
					{
						// Passes the resolved web operation, event, status and population ids. A
						// null web operation id makes saveEmailLink only rewrite the link in the
						// message body.
						id = saveEmailLink(flContext,id, url, text, emailID, index, msgID, wopID, 
														(String) evtArr[0], (String) evtArr[1], popID );
						logger.debug("the EMailLink bean : ("+id+")"+" is saved ");
					} 
					catch (Exception e) 
					{
						backgroundErrorList.add(BackgroundError.getNewIstance("EMailLink ", id, "UNSAVED BEAN", e.toString()));
						logger.error("the EMailLink bean can't be saved: "+e);
						annuler(json);
						jsonError = getErrorsList();
						throw new FrontlineException("[EMailLinkEditor.updateBeanFromJson()] unable to update bean from json string"+ e.toString());
					}
				}
			} 
			catch (Exception e) 
			{
				annuler(json);
				throw new FrontlineException("[EMailLinkEditor.updateBeanFromJson()] unable to update bean from json string"+ e.toString());
			}
		}

		try
		{
			// con is non-null only in transactional mode. The commit makes every save of this call
			// permanent together, and auto-commit is restored before the connection is closed in
			// finally.
			if (con != null)
			{
				con.commit();
				con.setAutoCommit(true);
			}
		}
		catch (Exception e)
		{
			logger.error("connection can't be commited: "+e.toString());			
			// A failed commit is followed by a rollback attempt before the exception is rethrown.
			tryRollBack(json);
			throw new FrontlineException("[EMailLinkEditor.updateBeanFromJson()] unable to commit the transaction"+ e.toString());
		}
		finally
		{
			try
			{
				con.close();
			}
			catch (Exception e)
			{
			}
			// Reset so that a later call on this editor starts without a connection.
			con = null;
		}
	}

	/**
	 * save a EMailLinkBean  
	 * 
	 * @throws FrontlineException, AccessDeniedException 
	 */
	public String   saveEmailLink(FlContext   context, String id, String url, String text, 
							String emailID, int index, String msgID, 
							String webopID,  String eventID, String statusID, String popID) 
							throws FrontlineException, AccessDeniedException
	{
		EMailLinkBean  eMailLinkBean = null;
		String eMailLinkID = null; 

		///////////////////////////////////
		// UPDATE EMAILLINK : FROM simple TO followed LINK 
		///////////////////////////////////
		if( id.indexOf("id_") != -1 && webopID != null )
		{
			eMailLinkBean = new EMailLinkBean(context);

			eMailLinkBean.setElnWopID(webopID);
			eMailLinkBean.setElnEvtID(eventID);
			eMailLinkBean.setElnInsStatus(statusID);
			eMailLinkBean.setElnPopID(popID);

			if(emailID!=null)
				eMailLinkBean.setElnEmlID(emailID);

			if(null!=url)
				eMailLinkBean.setElnURL(url);
			if(null!=text)
				eMailLinkBean.setElnText(text);

			// Saves on the shared transaction connection when one is open, otherwise through the
			// bean itself; every save in this class makes the same choice.
			if (con==null)
				{
				eMailLinkBean.save();
				}
				else
				{
				eMailLinkBean.save(con);
				}
				// The generated id is read after the save and written into the message body, so
				// the link in the message refers to the stored record.
				eMailLinkID =eMailLinkBean.getID();

			// An index of -1 means no position in the message is known, so the body is left
			// unchanged. A failure while rewriting the body is only logged and does not undo the
			// link save.
			if (index!=-1)
			{
				try
				{
					MessagesBean msgBean = new MessagesBean(msgID,context); 
					msgBean.setMsgBody(MessagesHelper.updateLink(context, index, msgBean.getMsgBody(), eMailLinkID, url, text, webopID));
					if (con==null)
						{
						msgBean.save();
						}
						else
						{
						msgBean.save(con);
						}
						logger.debug("passage from simple link to followed link is successful");
				}
				catch (Exception e)
				{
					logger.error("passage from simple link to followed link is not successful : "+e);
				}							
			}
		}

		///////////////////////////////////
		// UPDATE EMAILLINK : FROM FOLLOWED TO FOLLOWED LINK 
		///////////////////////////////////
		if( id.indexOf("id_") == -1 && webopID != null ) 
		{
			eMailLinkBean = new EMailLinkBean(id,context);

			eMailLinkBean.setElnWopID(webopID);
			eMailLinkBean.setElnEvtID(eventID);
			eMailLinkBean.setElnInsStatus(statusID);
			eMailLinkBean.setElnPopID(popID);


			if(emailID!=null)
				eMailLinkBean.setElnEmlID(emailID);

			if(null!=url)
				eMailLinkBean.setElnURL(url);
			if(null!=text)
				eMailLinkBean.setElnText(text);

			if (con==null)
				{
				eMailLinkBean.save();
				}
				else
				{
				eMailLinkBean.save(con);
				}
				eMailLinkID =eMailLinkBean.getID();

			MessagesBean msgBean = new MessagesBean(msgID,context); 
			msgBean.setMsgBody(MessagesHelper.updateLink(context, index, msgBean.getMsgBody(), eMailLinkID, url, text, webopID));
			if (con==null)
				{
				msgBean.save();
				}
				else
				{
				msgBean.save(con);
				}
		}

		///////////////////////////////////
		// UPDATE EMAILLINK : FROM FOLLOWED LINK TO simple
		///////////////////////////////////
		if( id.indexOf("id_") == -1 && webopID == null && index!=-1  )
		{
			try
			{
				MessagesBean msgBean = new MessagesBean(msgID,context); 
				msgBean.setMsgBody(MessagesHelper.updateLink(context, index, msgBean.getMsgBody(), id, url, text, webopID));
				if (con==null)
					{
					msgBean.save();
					}
					else
					{
					msgBean.save(con);
					}
					logger.debug("passage from followed link to simple link is successful");
			}
			catch (Exception e)
			{
				logger.error("passage from followed link to simple link is not successful : "+e);
			}							
		}
		// Returns the saved link's id, or null when no bean was saved.
		return eMailLinkID;
	}

	/**
	 * return the given eventID, the id of an existing event found by name,
	 * or the id of a newly created event, together with the status id
	 * 
	 * @throws FrontlineException, AccessDeniedException 
	 */
	public Object[] saveEvent(String eventID, String eventName, String eventInsStatusID) 
			throws FrontlineException, AccessDeniedException
	{
		EventBean    eventBean      = null;

		// A given event id is returned as is; the event is neither loaded nor updated.
		if (eventID==null)
		{
			// trying to find existing event by name
			if (eventName!=null)
			{
				// The search matches only events of the EMAILING category, so an event with the
				// same name in another category is not reused.
				eventID=searchEventByName(eventName);
			}

			if (eventID==null)
			{
				// Create a new event 
				eventBean = new EventBean(flContext);
				// if event name null we put a default name
				if (eventName==null)
					eventName = "auto generated from emailing";
				eventBean.setEvtLabel(eventName);

				DataDictionary  dico               = flContext.getDataDictionary();
				// The category reference is looked up by code in the data dictionary; a failure
				// here propagates, and the caller then rolls back.
				String          codeEmailingCategory	   = dico.getRefIdByCode("Ect", "Te1", "EMAILING");
				eventBean.setEvtCategory(codeEmailingCategory);
				eventBean.setEvtCode(Utils.getRandomCode(5));

				// Add 30 days by default
				Calendar calendar = GregorianCalendar.getInstance();
				calendar.add(Calendar.DAY_OF_YEAR, 30);
				eventBean.setEvtDate(calendar.getTime());
				if (con==null)
				{
					eventBean.save();
				}
				else
				{
					eventBean.save(con);
				}
				// The id exists only after the save, so it is read afterwards.
				eventID = eventBean.getID();
			}
		}

		Object[] eventArr = { eventID, eventInsStatusID};
		return eventArr;
	}

	/**
	 * save a WebOperationBean with a pre-existing wopID of the DB, or with a new webOperation bean
	 * to update or create  
	 * 
	 * @throws FrontlineException, AccessDeniedException 
	 */
	public String  saveWebOperation(String emaillinkID, String wopID, String wopGroup, String wopName, String wopURL  ) 
			throws FrontlineException, AccessDeniedException
	{
		WebOperationBean webOperationBean = null;
		String wopIDRecovered = null;
		String webOperationID = null;

		// With no id, an existing web operation is looked for by name and group together. The
		// search needs both, so a name without a group always leads to a new web operation.
		if (wopID==null)
		{
			// trying to find existing webop by name and regroupement
			if (wopName!=null && wopGroup!=null)
			{
				wopIDRecovered = searchWebOperationByNameAndRegp(wopName,wopGroup);
			}

			if (wopIDRecovered==null)
			{
				webOperationBean = new WebOperationBean(flContext);
				webOperationBean.setWopRegroupement(wopGroup);
				webOperationBean.setWopNam(wopName);

				// prefer the url of the web operation already linked to the EmailLink in the DB
				String existingUrl = wopURL;
				try {
					// The URL is taken from the web operation already referenced by this link's
					// stored record; if that lookup throws FrontlineException, the url sent with
					// the link is kept.
					existingUrl = (String) EMailLinkBean.lookup(flContext, "ElnWopID:WopUrl", emaillinkID);
				} catch (FrontlineException fe) {
					// keep the url given for the EmailLink
				}
				webOperationBean.setWopUrl(existingUrl);

				webOperationBean.setWopCod(WebOperationHelper.getRandomUniqueCode(flContext, 4));
				if (con==null)
				{
					webOperationBean.save();
				}
				else
				{
					webOperationBean.save(con);
				}
				webOperationID = webOperationBean.getID();
			}
			else
			{
				// use the already present webOperation to set the emailLink
				webOperationID = wopIDRecovered;
			}
		}
		else
		{
			// With an id given, nothing is saved. The id is returned as is unless group and name
			// are both null, in which case null is returned and the link is handled as having no
			// web operation.
			if (wopGroup==null && wopName==null)
				{
				webOperationID = null;
				}
			else
				{
				webOperationID = wopID;
				}
		}


		return webOperationID;
	}

	/**
	 * save a populationBean with a pre-existing popID of the DB, or with a new population bean
	 * to update or create  
	 * 
	 * @throws FrontlineException, AccessDeniedException 
	 */
	public String  savePopulation(String popID,  String popName ) 
			throws FrontlineException, AccessDeniedException
	{
		PopulationBean    populationBean      = null;
		String popIDRecovered = null;

		// The bean is resolved in this order: the given id, else the first population with this
		// name, else a new persistent population with auto-delete off.
		if (popID==null)
		{
			// trying to find existing population by name
			if (popName!=null)
			{
				popIDRecovered = searchPopulationByName(popName);
			}

			if (popIDRecovered == null)
			{
				// the population doesn't exist already - we create it
				populationBean = new PopulationBean(flContext);
				populationBean.setPopAutoDel(false);
				populationBean.setPopIsPer(true);
			}
			else
			{
				// the population exists already - we update it
				populationBean = new PopulationBean(popIDRecovered,flContext);
			}
		}
		else
		{
			populationBean = new PopulationBean(popID,flContext);
		}
		// A null name keeps the stored name of a loaded population; on a new population the name
		// stays unset.
		if (popName!=null)
		{
			populationBean.setPopName(popName);
		}

		DataDictionary  dico               = flContext.getDataDictionary();
		String          codeTrackedLinkPop	   = null;
		try
		{
			// If the TRACKEDLINK reference is missing, the exception is swallowed and the
			// generated type is set to null.
			codeTrackedLinkPop = dico.getRefIdByCode("Pot", "Te1", "TRACKEDLINK");
		}
		catch(FrontlineException fe)
		{
			// in case of reference doesn't exist
		}
		populationBean.setPopGenType(codeTrackedLinkPop);

		String silPopID = null;
		try 
		{
			// A parent field that was never loaded raises FieldNotInitializedException, which is
			// treated like a null parent.
			silPopID = populationBean.getPopParentPopID();
		}
		catch (FieldNotInitializedException fnie) 
		{
			// nothing to do
		}

		// the silence population bean doesn't exist
		if (silPopID == null)
		{
			// create the silence population
			PopulationBean silPopBean = new PopulationBean(flContext);
			// With no parent, a silence population is created whose name is this name plus "
			// (Sil)"; for example "Clients" gives "Clients (Sil)".
			PopulationHelper popHelper = (PopulationHelper) PopulationHelper.factory(silPopBean);
			popHelper.setPopName(popName+" (Sil)");
			silPopBean.setPopAutoDel(false);
			silPopBean.setPopIsSil(true);
			silPopBean.setPopGenType(codeTrackedLinkPop);

			if (con==null)
			{
				silPopBean.save();
			}
			else
			{
				silPopBean.save(con);
			}

			// The parent is set only after the silence population's save, because its id exists
			// only from then on; the main population is saved after this.
			populationBean.setPopParentPopID(silPopBean.getPopID());
		}

		if (con==null)
			{
			populationBean.save();
			}
		else
			{
			populationBean.save(con);
			}
		return populationBean.getID();
	}



	/**
	 * searching for an existing event status position in eventInsStatus from a given eventID
	 */
	public int searchEventStatusPosition(String eventStatus, String eventID) 
	{
		// Reads the ten status columns EvtStatus0 to EvtStatus9 of the event with this id.
		String[] fields   = { "EvtStatus0", "EvtStatus1", "EvtStatus2","EvtStatus3", "EvtStatus4", "EvtStatus5", "EvtStatus6" , "EvtStatus7", "EvtStatus8", "EvtStatus9"};
		String[][] query = {{"EvtID="+Utils.formatToSQL(flContext, eventID)  }};
		int pos = -1;
		try {

			Vector eventVect = EventBean.listSummary(flContext, fields, query);
			if (eventVect.size() > 0) {
				Hashtable event = (Hashtable) eventVect.elementAt(0);
				boolean isFound = false;
				try {
					int i;
					// The loop increments i once more after a match before it stops, so the match
					// is at i-1. For example, a status equal to EvtStatus3 ends the loop with i =
					// 4 and gives 3.
					for(i=0;i<10 && isFound==false; i++ )
					{
						if(eventStatus.equals(event.get("EvtStatus"+i)))
						{
							isFound=true;
						}
					}
					if(isFound)
					{
						pos= i-1; 
					}					
				} catch (Exception e) {

				}
			}

		} catch (Exception e ) {
			logger.error("No event is found",e);
		}
		// Returns -1 when the event is missing, when no column matches, or on any error, including
		// a null eventStatus.
		return pos;
	}

	/**
	 * return an existing event id searching by name
	 */
	public String searchEventByName(String eventName) 
	{
		String[] fields   = {"EvtID"};
		// The query pairs the label with the EMAILING code of the category reference. Only the
		// first row is used, and any error is logged and yields null.
		String[][] query = {{"EvtLabel = "+Utils.formatToSQL(flContext, eventName) ,"EvtCategory:RefTe2 = "+Utils.formatToSQL(flContext, "EMAILING")}};
		String eventID = null;
		try {

			Vector eventVect = EventBean.listSummary(flContext, fields, query);
			if (eventVect.size() > 0) 
			{
				Hashtable currEvent = (Hashtable)eventVect.elementAt(0);				
				eventID = (String)currEvent.get("EvtID");
			}

		} catch (Exception e ) {
			logger.error("No event is found",e);
		}
		return eventID;
	}

	/**
	 * return an existing population id searching by name
	 */
	public String searchPopulationByName(String popName) 
	{
		String[] fields   = {"PopID"};
		String[][] query = {{"PopName = "+Utils.formatToSQL(flContext, popName)}};
		String popID = null;
		try {

			// Only the first population with this name is used; any error is logged and yields
			// null.
			Vector popVect = PopulationBean.listSummary(flContext, fields, query);
			if (popVect.size() > 0) 
			{
				Hashtable currPop = (Hashtable)popVect.elementAt(0);				
				popID = (String)currPop.get("PopID");
			}

		} catch (Exception e ) {
			logger.error("No population is found",e);
		}
		return popID;
	}


	/**
	 * return an existing webOperation id searching by name and regroupement
	 */
	public String searchWebOperationByNameAndRegp(String wopName, String wopRegroupement) 
	{
		String[] fields   = {"WopID"};
		String[][] query = {{"WopNam = "+Utils.formatToSQL(flContext, wopName), 
								"WopRegroupement = "+Utils.formatToSQL(flContext, wopRegroupement)}};
		String wopID = null;
		try {

			// The query carries both name and group. The id in the first returned row is used, and
			// any error is logged and yields null.
			Vector wopVect = WebOperationBean.listSummary(flContext, fields, query);
			if (wopVect.size() > 0) 
			{
				Hashtable currWebopp = (Hashtable)wopVect.elementAt(0);				
				wopID = (String)currWebopp.get("WopID");
			}

		} catch (Exception e ) {
			logger.error("No web operation is found",e);
		}
		return wopID;
	}


	/**
	 * return the collected background errors as a json array, or null if there are none
	 */
	public String getErrorsList()
	{
		String jsonString = "";
		Iterator i = backgroundErrorList.iterator();
		while(i.hasNext())
		{
			BackgroundError backgroundError = (BackgroundError)i.next();
			// Errors are appended in the order they were recorded; with none recorded the result
			// is null rather than an empty array.
			jsonString = jsonString + backgroundError.getJson();

		}
		if (jsonString.length()>0)
			return "["+ jsonString.substring(0,jsonString.length())+"]"; 
		else 
			return null; 
	}

	/**
	 * cancel transaction & close connection
	 */
	private void annuler(String json)
	{	
		// Rollback must run before close, because tryClose sets con to null, after which
		// tryRollBack would do nothing.
		tryRollBack(json);
		tryClose();
	}

	/**
	 * try to rollback
	 */
	private void tryRollBack(String json)
	{
		// Without a transaction con is null and there is nothing to roll back; a failed rollback
		// is only logged.
		if( con != null )
		{
			try {
				con.rollback();
			}catch ( SQLException e )  
			{
				logger.error("transaction on \""+json +"\" can't be cancel: "+e);
			}
		}
	} 

	/**
	 * try to close connection
	 */
	private void tryClose()
	{
		if( con != null )
		{
			try {
				con.close();
			}
			catch ( SQLException e )  
			{
				logger.error("connection can't be closed: ",e);
			}
			// Reset even when closing fails, so later saves in this editor no longer use this
			// connection.
			con = null;
		}
	} 

}
