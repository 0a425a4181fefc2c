/*
 * A Vector of NormalisedAddress with a numbered text dump for logging and a JSON array form built
 * from each element's own JSON serialisation.
 */
package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.JSONUtils;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/* ###############################################################################
 ############# NormalisedAddresses 
 ############################################################################### */

public class NormalisedAddresses extends Vector<NormalisedAddress> {

	private final static transient Log logger = LogFactory.getLog(NormalisedAddresses.class);
	
	public NormalisedAddress getAddress(int i) {
		return get(i);
	}
	/**
	 * Each element gives "address <index>" followed by its own text, with indexes starting at 0.
	 * An empty list gives "".
	 */
	public String toString(){
		String addresses = "";
		int idx = 0;
		Enumeration<NormalisedAddress> enAdd = this.elements();
		while( enAdd.hasMoreElements()) {
			addresses += "address "+(idx++)+"\n";
			Address adress = enAdd.nextElement();
			addresses += adress.toString() +"\n";
		}
		return addresses;
	}
	
	/**
	 * @param jsonutils
	 * @return string containing json serialisation of object
	 */
	public String toJSON(JSONUtils jsonutils){
		// Elements are joined by commas inside brackets, for example "[a1,a2]" for two addresses.
		// An empty list gives "[]".
		StringBuffer jsonStr = new StringBuffer("[");
		Enumeration<NormalisedAddress> enAdd = this.elements();
		boolean fFirst=true;
		while( enAdd.hasMoreElements()) {
			NormalisedAddress address = enAdd.nextElement();
			jsonStr.append(fFirst?"":",");
			jsonStr.append( address.toJSON(jsonutils));
			fFirst=false;
		}
		jsonStr.append("]");
		return  jsonStr.toString();
		
	}

}
