/*
 * Reads the wall XML configuration into three maps keyed by ObjSql name: the followed object types
 * in file order, the fields whose loaded values beans must keep, and one WallPublisher per
 * configured event. Publishers need the post and object target channels of the messaging layer,
 * which getMessaging creates once together with the WallTargetPublisher used by the two update
 * methods. reload builds fresh collections and assigns them only after the whole file is read, so
 * a reload that fails partway leaves the previous configuration in place. terminate empties the
 * collections and drops the context and messaging.
 */
package com.miriro.frontline.wall.manager;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlManager;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.messaging.impl.wall.WallMessaging;
import com.miriro.frontline.messaging.impl.wall.WallMessagingImpl;
import com.miriro.frontline.messaging.impl.wall.WallTargetPublisher;
import com.miriro.frontline.wall.WallEvent;
import com.miriro.frontline.wall.WallFob;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wall of a context: which changes of which objects are posted, through the wall channels of the
 * messaging server, and the refresh of the wall targets.
 * <p>
 * The configuration is the classpath file named by the context parameter wall-configuration-file,
 * /META-INF/wall.xml by default; without that file nothing is posted. Its form:
 * <pre>
 * &lt;wall&gt;
 *   &lt;object name="Enterprise"&gt;                  (ObjSql of a followed object type)
 *     &lt;event type="MODIFICATION"&gt;              (CREATION, MODIFICATION or DELETE)
 *       &lt;field name="EntCorpName"/&gt;            (changes shown in the post)
 *       &lt;fob field="EntParentID" fob=""/&gt;      (post also linked to the objects found there)
 *     &lt;/event&gt;
 *   &lt;/object&gt;
 * &lt;/wall&gt;
 * </pre>
 * The wall channels and their subscribers are created once, on first need: a reload only reads the
 * configuration again.
 */
public class WallManager implements FlManager {
	private static final Log logger = LogFactory.getLog(WallManager.class);

	private static final String DEFAULT_CONFIGURATION_FILE = "/META-INF/wall.xml";

	private FlContext context;
	/**
	 * Null until the first getMessaging call and again after terminate.
	 */
	private WallMessaging messaging = null;
	/**
	 * getMessaging assigns this before messaging, so whenever messaging is non-null this is set
	 * too.
	 */
	private WallTargetPublisher targetPublisher = null;

	/** ObjSql names of the configured object types, in file order */
	private List<String> objectTypes = new ArrayList<String>();
	/** ObjSql name -> fields whose loaded value the beans must keep */
	private Map<String, Set<String>> watchedFields = new HashMap<String, Set<String>>();
	/** ObjSql name -> event -> publisher */
	private Map<String, Map<WallEvent, WallPublisher>> publishers = new LinkedHashMap<String, Map<WallEvent, WallPublisher>>();

	/**
	 * Loads the configuration. A failure is logged and leaves the wall without publishers, so the
	 * beans are still saved.
	 */
	public WallManager(FlContext flContext) {
		this.context = flContext;
		try {
			// A failing reload is only logged, so the manager always exists once constructed.
			reload();
		} catch (FrontlineException e) {
			logger.error("Wall manager not correctly loaded", e);
		}
	}

	public FlContext getContext() {
		return context;
	}

	@Override
	public void reload() throws FrontlineException {
		List<String> newObjectTypes = new ArrayList<String>();
		Map<String, Set<String>> newWatchedFields = new HashMap<String, Set<String>>();
		Map<String, Map<WallEvent, WallPublisher>> newPublishers = new LinkedHashMap<String, Map<WallEvent, WallPublisher>>();
		FrontlineException messagingError = null;

		Document doc = loadConfiguration();
		NodeList objects = doc == null ? null : doc.getElementsByTagName("object");
		// Messaging is only created when the file has at least one object element, so an absent or
		// empty configuration never opens channels.
		if (objects != null && objects.getLength() > 0) {
			try {
				// Called for its effect of creating the messaging field; the loop below reads that
				// field directly.
				getMessaging();
			} catch (FrontlineException e) {
				// the configuration is still read, so the beans keep their watched fields
				messagingError = e;
			}
		}
		for (int i = 0; objects != null && i < objects.getLength(); i++) {
			Element object = (Element) objects.item(i);
			String objSql = object.getAttribute("name");
			// An object name that repeats in the file adds to the same entry, so its watched
			// fields and publishers accumulate.
			if (!newObjectTypes.contains(objSql)) {
				newObjectTypes.add(objSql);
			}
			Set<String> watched = newWatchedFields.get(objSql);
			if (watched == null) {
				watched = new HashSet<String>();
				newWatchedFields.put(objSql, watched);
			}
			Map<WallEvent, WallPublisher> objPublishers = newPublishers.get(objSql);
			// A new map is put into newPublishers only at the end of this object, and only when
			// messaging is available.
			if (objPublishers == null) {
				objPublishers = new LinkedHashMap<WallEvent, WallPublisher>();
			}
			// getElementsByTagName returns descendants at any depth, not only direct children.
			NodeList events = object.getElementsByTagName("event");
			// Two events of the same type for one object leave only the later publisher, because
			// put replaces the earlier one.
			for (int j = 0; j < events.getLength(); j++) {
				Element event = (Element) events.item(j);
				WallEvent wallEvent;
				try {
					// valueOf is case-sensitive: "modification" throws, and the whole reload stops
					// before any field is assigned.
					wallEvent = WallEvent.valueOf(event.getAttribute("type"));
				} catch (IllegalArgumentException e) {
					throw new FrontlineException("Unknown wall event '" + event.getAttribute("type") + "' for object "
							+ objSql);
				}
				List<String> fields = new ArrayList<String>();
				NodeList fieldNodes = event.getElementsByTagName("field");
				for (int k = 0; k < fieldNodes.getLength(); k++) {
					fields.add(((Element) fieldNodes.item(k)).getAttribute("name"));
				}
				List<WallFob> fobs = new ArrayList<WallFob>();
				NodeList fobNodes = event.getElementsByTagName("fob");
				for (int k = 0; k < fobNodes.getLength(); k++) {
					Element fob = (Element) fobNodes.item(k);
					// DOM getAttribute returns "" for a missing attribute, so a fob element
					// without a fob attribute links to the field's own objects.
					fobs.add(new WallFob(fob.getAttribute("field"), fob.getAttribute("fob")));
					// Only the first field of the path is watched on this bean; the fob field
					// belongs to the linked objects.
					watched.add(fob.getAttribute("field"));
				}
				watched.addAll(fields);
				// Without messaging, no publisher is created, but the watched fields above are
				// still recorded.
				if (messagingError == null) {
					objPublishers.put(wallEvent, new com.miriro.frontline.messaging.impl.wall.WallPublisher(this,
							messaging.getPostChannel(), messaging.getObjTargetChannel(), wallEvent, fields, fobs));
				}
			}
			if (messagingError == null) {
				newPublishers.put(objSql, objPublishers);
			}
		}

		// These assignments happen before the messaging error below is thrown, so the watched
		// fields and types apply even when reload reports a failure.
		objectTypes = newObjectTypes;
		watchedFields = newWatchedFields;
		publishers = newPublishers;
		logger.info("Wall configuration loaded: " + publishers);
		if (messagingError != null) {
			throw new FrontlineException("Wall configuration loaded without publishers: messaging not available",
					messagingError);
		}
	}

	/**
	 * Null when there is no configuration file.
	 */
	private Document loadConfiguration() throws FrontlineException {
		String path = null;
		try {
			// A parameter that cannot be read is treated as unset.
			path = context.getContextParameter("wall-configuration-file");
		} catch (FrontlineException e) {
			logger.debug("wall-configuration-file parameter not initialized");
		}
		if (path == null) {
			path = DEFAULT_CONFIGURATION_FILE;
		}
		// A path with a leading "/" is resolved from the classpath root.
		URL url = WallManager.class.getResource(path);
		if (url == null) {
			logger.info("No wall configuration file '" + path + "': nothing is posted to the wall");
			return null;
		}
		try {
			// Any parse failure becomes a FrontlineException, which ends reload before any field
			// changes.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString());
		} catch (Exception e) {
			throw new FrontlineException("Unable to read wall configuration file '" + path + "'", e);
		}
	}

	/**
	 * Channels and subscribers are created once per manager: each subscription adds its own queue,
	 * so creating them again would handle every message twice.
	 */
	private synchronized WallMessaging getMessaging() throws FrontlineException {
		// The method is synchronized so two threads cannot both find messaging null and create two
		// sets of subscribers.
		if (messaging == null) {
			WallMessaging newMessaging = new WallMessagingImpl(context);
			targetPublisher = new WallTargetPublisher(this, newMessaging.getConfigTargetChannel(),
					newMessaging.getConfigObjTargetChannel());
			messaging = newMessaging;
		}
		return messaging;
	}

	@Override
	public void terminate() {
		// The collections are replaced with empty ones, so afterwards getPublisher returns null
		// and getWatchedFields returns an empty set.
		context = null;
		messaging = null;
		targetPublisher = null;
		objectTypes = new ArrayList<String>();
		watchedFields = new HashMap<String, Set<String>>();
		publishers = new LinkedHashMap<String, Map<WallEvent, WallPublisher>>();
	}

	/**
	 * The publisher of this event for this object type, or null when it is not posted.
	 */
	public WallPublisher getPublisher(WallEvent event, String objSql) {
		Map<WallEvent, WallPublisher> objPublishers = publishers.get(objSql);
		// Null covers both an object type that is not configured and an event not configured for
		// it.
		return objPublishers == null ? null : objPublishers.get(event);
	}

	/**
	 * Fields of this object type read by the publishers, never null.
	 */
	public Set<String> getWatchedFields(String objSql) {
		Set<String> fields = watchedFields.get(objSql);
		// A copy is returned, so callers may change the set without affecting the configuration.
		return fields == null ? new HashSet<String>() : new HashSet<String>(fields);
	}

	/**
	 * ObjSql names of the followed object types.
	 */
	public List<String> getStringType() {
		return new ArrayList<String>(objectTypes);
	}

	/**
	 * ObjIDs of the followed object types, as stored in WucTypObj. A name the data dictionary does
	 * not know is left out.
	 */
	public List<String> getObjectsType() {
		List<String> ids = new ArrayList<String>();
		for (String objSql : objectTypes) {
			try {
				// "sql" looks the type up by its ObjSql name, the key used in the configuration.
				ObjectsBean o = context.getDataDictionary().getTable("sql", objSql);
				if (o != null) {
					ids.add(o.getID());
				} else {
					logger.warn("Wall object type " + objSql + " unknown in the data dictionary");
				}
			} catch (FrontlineException e) {
				logger.warn("Wall object type " + objSql + " unknown in the data dictionary", e);
			}
		}
		return ids;
	}

	/**
	 * ObjSql name -> event -> publisher, for display.
	 */
	public Map<String, Map<WallEvent, WallPublisher>> getMap() {
		// The view wraps the map current at the call. A later reload assigns a new map, and this
		// view keeps showing the old one.
		return Collections.unmodifiableMap(publishers);
	}

	/**
	 * Asks for the refresh of the targets of a wall user config.
	 */
	public void updateConfigTarget(String wucId) throws FrontlineException {
		// Ensures the target publisher exists even when no configuration triggered messaging
		// creation during reload.
		getMessaging();
		targetPublisher.publish(wucId);
	}

	/**
	 * Asks for the refresh of the targets of a wall user config for one object.
	 */
	public void updateConfigObjTarget(String wucId, String objId) throws FrontlineException {
		getMessaging();
		targetPublisher.publish(wucId, objId);
	}
}
