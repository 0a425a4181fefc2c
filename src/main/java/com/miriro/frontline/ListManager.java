/*
 * Caches every list of one context in two maps, one keyed by list code and one by list ID. When
 * the loaded flag is false, a getter first calls reload(true), then returns a clone of the stored
 * bean, or null. reload() and terminate only install empty maps and clear the flag, so the next
 * getter reads the table again. Readers are not synchronized and see whichever pair of maps was
 * last assigned.
 */
package com.miriro.frontline;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cache of the list definitions (List table) of a context, by code and by ID. The lists are read
 * all at once, on the first request after a reload or by reload(true); a list saved since then is
 * seen after the next reload. Each call hands out its own copy of the stored bean, so the
 * embedded flag and the zones one request parses are not shared.
 */
public class ListManager implements FlManager {

	private static final Log logger = LogFactory.getLog(ListManager.class);

	private FlContext context;
	private Hashtable<String, ListBean> listsByCode = new Hashtable<String, ListBean>();
	private Hashtable<String, ListBean> listsByID = new Hashtable<String, ListBean>();
	/**
	 * Volatile so a getter on another thread sees the flag set by reload. The flag is written
	 * after the maps, so a reader that sees true also sees the filled maps.
	 */
	private volatile boolean loaded = false;

	public ListManager(FlContext context) throws FrontlineException {
		if (context == null) {
			throw new FrontlineException("unable to initialize ListManager : context in constructor is null");
		}
		this.context = context;
	}

	/**
	 * The list of that code, or null when there is none.
	 */
	public ListBean getList(String code) throws FrontlineException {
		if (code == null) return null;
		// Several threads can find loaded false at the same time. Because reload is synchronized,
		// they reload one after another, never together.
		if (!loaded) reload(true);
		return copy(listsByCode.get(code));
	}

	/**
	 * The list of that ID, or null when there is none.
	 */
	public ListBean getListByID(String id) throws FrontlineException {
		if (id == null) return null;
		if (!loaded) reload(true);
		return copy(listsByID.get(id));
	}

	private ListBean copy(ListBean list) throws FrontlineException {
		if (list == null) return null;
		try {
			// Cloning keeps a caller's changes to the bean away from the cached instance. How deep
			// the copy goes depends on ListBean.clone.
			return (ListBean)list.clone();
		} catch (CloneNotSupportedException cnse) {
			throw new FrontlineException("[ListManager] unable to copy list : " + cnse.getMessage(), cnse);
		}
	}

	/**
	 * Empties the cache: the lists are read again on the next request.
	 */
	@Override
	public void reload() throws FrontlineException {
		reload(false);
	}

	/**
	 * Empties the cache and, when loadAll is true, reads every list at once.
	 */
	public synchronized void reload(boolean loadAll) throws FrontlineException {
		// New maps are filled first and assigned only at the end, so a concurrent getter keeps
		// reading the previous complete maps and never sees half-filled ones.
		Hashtable<String, ListBean> byCode = new Hashtable<String, ListBean>();
		Hashtable<String, ListBean> byID = new Hashtable<String, ListBean>();
		if (loadAll) {
			Vector lists = ListBean.list(context);
			for (int i = 0; lists != null && i < lists.size(); i++) {
				ListBean list = (ListBean)lists.elementAt(i);
				try {
					byID.put(list.getID(), list);
					// The ID is put before the code, so a list whose code is missing stays
					// reachable by ID. With duplicate codes or IDs, the later list in the Vector
					// replaces the earlier one.
					byCode.put(list.getLstCode(), list);
				} catch (FieldNotInitializedException fnie) {
					logger.warn("[ListManager] list without ID or code left out : " + fnie.getMessage());
				}
			}
			logger.info("[ListManager] " + byID.size() + " list(s) loaded");
		}
		listsByCode = byCode;
		listsByID = byID;
		// With loadAll false the flag goes back to false, so the next getList or getListByID
		// triggers reload(true).
		loaded = loadAll;
	}

	@Override
	public void terminate() {
		String ctxName = context.getContextName();
		logger.debug(new Date() + " " + ctxName + " unloading ListManager.");
		listsByCode = new Hashtable<String, ListBean>();
		listsByID = new Hashtable<String, ListBean>();
		loaded = false;
		logger.debug(new Date() + " " + ctxName + " ListManager unloaded.");
	}
}
