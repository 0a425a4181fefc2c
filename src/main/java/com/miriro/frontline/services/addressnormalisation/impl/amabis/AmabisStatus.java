package com.miriro.frontline.services.addressnormalisation.impl.amabis;

import com.miriro.frontline.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parses the status string returned by Amabis into named elements,
 * each read at a fixed position and length.
 */
public class AmabisStatus extends Hashtable {

    private static final Log logger = LogFactory.getLog(AmabisStatus.class);
    
	private class AmabisStatusElement {
		private String name;
		private int start;
		private int length;
		private String value = "NONE";

		public AmabisStatusElement(String name, int start, int length) {
			this.name = name;
			this.start = start;
			this.length = length;
		}

		public void setValue(String statusStr) {
			
		    flLogger.logInfo(this,"Analyse setValue","name:" + name + " s:" + start + " l:" + length + "   for "
					+ statusStr);

			// The check uses the string stored by analyse. It must be at least start + length - 1
			// long, so a field ending exactly at the last character is read; e.g. "statut" (1, 2)
			// needs at least two characters.
			if (statusString.length() >= (start + length - 1)) {
			    flLogger.logInfo("statusStr:" + statusStr);
			    flLogger.logInfo("start:" + (start -1));
			    flLogger.logInfo("start+length-1:" + (start + length -1));
			    flLogger.logInfo("substr:" + statusStr.substring(start -1, (start + length -1)));
				// Positions are 1-based, so statut (1, 2) reads substring(0, 2).
				value = statusStr.substring(start -1, (start + length -1));
			}
			
			flLogger.logInfo(this,"Analyse setValue","found value:"+value);
		}

		public String getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

	}

    Logger flLogger = Logger.getInstance("AmabisStatus",true,true);

	private String statusString;

	/**
	 * Register element from a status string
	 * 
	 * @param name
	 * @param start
	 * @param length
	 */
	private void registerElement(String name, int start, int length) {
		// Keys are lower-cased, and getValueForElement lower-cases its argument to match.
		put(name.toLowerCase(), new AmabisStatusElement(name, start, length));
	}

	/**
	 * Analyse initial status string
	 * 
	 * @param status -
	 *            incoming status string
	 */
	private void analyse(String status) {
		
		statusString = status;
		
        flLogger.logInfo( "anayse status String:[" + statusString + "]");

        // Every element must be registered before this runs; factory calls registerAllElements
        // first.
        Enumeration elements = elements();
		while (elements.hasMoreElements()) {
			AmabisStatusElement ase = (AmabisStatusElement) elements
					.nextElement();
			ase.setValue(statusString);
		}

	}

	/**
	 * create an AmabisStatus object
	 * 
	 * @param status
	 * @return
	 */
	public static AmabisStatus factory(String status) {
	    AmabisStatus as = new AmabisStatus();
	    as.registerAllElements();
		as.analyse(status);

		return as;
	}

	/**
	 * Register all element of the status string
	 */
	private void registerAllElements() {
		registerElement("statut", 1, 2);
		registerElement("change", 3, 1);
		registerElement("type_anomalie", 4, 2);
		registerElement("cle_geographique", 8, 12);
		registerElement("correction_globale", 20, 1);
		registerElement("correction_structure", 24, 1);

	}
	
    /**
     * retourn value for an element of the status string
     * 
     * @param name
     * @return
     */
    public String getValueForElement(String name) {
    	// An unregistered name returns null from get and throws here.
    	AmabisStatusElement element = (AmabisStatusElement) get(name.toLowerCase());
        return element.getValue();
    }

}
