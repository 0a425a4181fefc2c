package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PersonEventHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

/**
 * Class PopulationGeneratorFromEvent - This PopulationGenerator is used to  create a population from
 * a PersonEvent.
 * <br/>PopulationBean.popEvtID will be set.
 * @see PopulationGenerator
 */
public class PopulationGeneratorFromEvent extends PopulationGenerator {
	
	/**The event ID of the PersonEvent*/
	private String eventID = null;
	
	/**The event status ID of the PerSonEvent*/
	private String eventStatusID = null;

	/**
	 * Left null when the event type string is not recognized; null is then passed unchanged to the
	 * status lookups in buildPopulation.
	 */
	private EventBaseHelper.StatusType statusType=null;

    /**
	 * Constructor PopulationGeneratorFromEvent
	 * @param session the session
	 * @param context the bean context
	 * @param popName the name of the population
	 * @param eventID the event ID
	 * @param eventStatusID the event status ID
	 * @param eventType	the type of the event
	 */
	public PopulationGeneratorFromEvent(HttpSession session, FlContext context, String popName , String eventID , String eventStatusID, String eventType)
	{
		super(session, context, popName);
		
		this.eventID = eventID;
		this.eventStatusID = eventStatusID;

		// An unknown event type does not stop construction: the FrontlineException is swallowed
		// and statusType stays null.
		try {
			this.statusType = EventBaseHelper.StatusType.getTypeFromString(eventType);
		} catch (FrontlineException e) {
			this.statusType=null;
		}
	}

	/**
	 * @param targetPopulationHelper population to fill
	 * @return The filled population
	 * @throws FrontlineException Frontline exception
	 * @throws AccessDeniedException No suffiscient rights to access data
	 */
	@Override
	public PopulationHelper buildPopulation(PopulationHelper targetPopulationHelper ) throws FrontlineException , AccessDeniedException
	{
		// The second field follows the PvtPersonID link to read the person's enterprise ID; both
		// keys are read back from each row below.
		String fields[] = {"PvtPersonID","PvtPersonID:PerEntID"};
		String query[][] = null;
		// With no specific status, every status ID returned for this event and status type is
		// matched through an IN list; otherwise only the given status is matched.
		if (StringUtils.isEmpty(eventStatusID))
		{
            Vector<String> allStatus=PersonEventHelper.getAllStatusID(this.context, statusType, eventID);

            String queryCondition="";

		    if (allStatus!=null)
		    {
		        // A comma goes before every ID except the first, so three status IDs give two
		        // commas. Each ID is passed through formatToSQL.
		        for (int i=0;i<allStatus.size();i++)
		        {
		            if (i>0)
		                queryCondition+=",";
		            queryCondition+=Utils.formatToSQL(context, allStatus.elementAt(i));
		        }
		    }
		    query = new String[][] {
		        {"PvtEventID = "+Utils.formatToSQL(context,this.eventID) , EventBaseHelper.StatusType.getFieldNameStatus(statusType) + " in ("+queryCondition+")"  }
		    };

		}
		else
		    query = new String[][] {
				{"PvtEventID = "+Utils.formatToSQL(context,this.eventID) , EventBaseHelper.StatusType.getFieldNameStatus(statusType) + " = "+Utils.formatToSQL(context,this.eventStatusID)  }
			};

		Vector<Hashtable<String, Object>> vecPersonEvents = null;
		try
		{
		    PopulationBean population = targetPopulationHelper.getBean();
		    final String popID = population.getID();
		    boolean hasEnterprise = false;
		    vecPersonEvents = PersonEventBean.listSummary( this.session, fields, query);
		    for (Hashtable<String, Object> htPersonEvent : vecPersonEvents)
		    {
		    	final String perID = (String) htPersonEvent.get("PvtPersonID");
		    	final String entID = (String) htPersonEvent.get("PvtPersonID:PerEntID");

		    	PopulationEntryBean ppe = new PopulationEntryBean(this.session);
		        ppe.setPpePopID( popID );
		    	ppe.setPpePerID( perID );
		    	// The population is flagged as holding enterprises as soon as one person has a
		    	// non-null enterprise ID. It stays false when no person event matches.
		    	hasEnterprise = hasEnterprise || entID!=null;
		    	ppe.setPpeEntID( entID );

		        ppe.save();
		    }
		    // Reached only if the listing and every entry save succeeded. On any exception the
		    // flags and popEvtID are left as they were.
		    population.setPopIsEnt( hasEnterprise );
		    population.setPopIsPer( true );
		    population.setPopEvtID(this.eventID);//store population's source of data
		}
		catch (Exception e)
		{
			// Failures are logged and then passed on to the caller.
			logger.error("[PopulationGeneratorFromEvent()] - Error retrieving PersonEvents: " + e.toString() );
			if (e instanceof FrontlineException)
				throw (FrontlineException) e;
			if (e instanceof AccessDeniedException)
				throw (AccessDeniedException) e;
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new RuntimeException(e);
		}
		return targetPopulationHelper;
	}

	/**
	 * Returns the population type
	 * @return the type of the generator
	 */
	@Override
	public String getPopulationType()
	{
		return "EVENT";
	}

}
