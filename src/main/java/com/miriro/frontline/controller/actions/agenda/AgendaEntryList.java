/*
 * Raw Vector meant to hold AgendaEntry objects, with typed helpers to add and read them.
 */
package com.miriro.frontline.controller.actions.agenda;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class enables to handle numerable agenda entries easily and,
 * in the meantime pretend to be an array.
 */
public class AgendaEntryList extends Vector {

	private static final Log logger = LogFactory.getLog(AgendaEntryList.class);
	
	public AgendaEntryList(int arg0, int arg1) {
		super(arg0, arg1);
	}

	public AgendaEntryList(int arg0) {
		super(arg0);
	}

	public AgendaEntryList() {
		super();
	}

	/**
	 * Index errors come from Vector.elementAt. An element that is not an AgendaEntry, possible
	 * because the untyped Vector methods remain usable, throws ClassCastException.
	 */
	public AgendaEntry getEntryAt(int position) {
		Object obj = super.elementAt(position);
		if (obj instanceof AgendaEntry) {
			AgendaEntry entry = (AgendaEntry)obj;
			return entry;	
		}
		else
			throw new ClassCastException();
	}

	public void addEntry(AgendaEntry entry) {
		super.addElement(entry);
	}

}
