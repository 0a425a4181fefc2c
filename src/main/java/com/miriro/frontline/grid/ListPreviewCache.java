/*
 * Keeps up to 30 preview caches per HTTP session; each one holds preview texts by row id together
 * with the JavaScript that pushes them into a grid object. factory fetches or lazily creates the
 * session instance, and createCacheForList registers a new cache under a generated token, evicting
 * the oldest once 30 exist. getCache returns a cache by that token, so previews can be stored and
 * later emitted as one script string.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ListPreviewCache store Javascript calls for displaying all Preview.
 */
public class ListPreviewCache implements Serializable {

	/** The logger. */
	protected static final Log logger = LogFactory
			.getLog(ListPreviewCache.class);

	/**
	 * The Class PreviewCache. Store for a List all previewID and the
	 * corresponding free Text, so we can write corresponding Javascript
	 * commands to match real DIV with corresponding text.
	 */
	public class PreviewCache implements Serializable {

		/** The js grid name. */
		private String jsGridName = null;

		/** The js expression. */
		private String jsExpression = "";

		/**
		 * The Cache per Id. This is a HashMap since we have always to access
		 * using an Id.
		 * 
		 */
		private final HashMap<String, String> cacheForID = new HashMap<String, String>();

		/**
		 * Instantiates a new preview cache.
		 * 
		 * @param gridName
		 *            the grid name
		 */
		public PreviewCache(String gridName) {
			// gridName is the JavaScript object name on which the generated storePreview calls are
			// made.
			this.jsGridName = gridName;
		}

		/**
		 * Store preview.
		 * 
		 * @param id
		 *            the id
		 * @param preview
		 *            the preview
		 */
		public void storePreviewForID(String id, String preview) {
			// The map keeps only the latest preview per id, but the script string grows with every
			// call, so storing the same id twice emits two storePreview calls in call order; the
			// text goes through formatToWeb and formatToJavascript before being quoted.
			cacheForID.put(id, preview);

			jsExpression += jsGridName
					+ ".storePreview('"
					+ id
					+ "','"
					+ Utils.formatToJavascript(Utils.formatToWeb(preview,
							false)) + "');";
		}

		/**
		 * Gets the preview of a ListRow from the cache.
		 * 
		 * @param id
		 *            the id
		 * @return the preview for id
		 */
		public String getPreviewForID(String id) {

			return cacheForID.get(id);

		}

		/**
		 * Gets the js command that permits to store in Grid all preview.
		 * 
		 * @return the preview
		 */
		public String getPreview() {
			return jsExpression;
		}

	}

	/** The Constant CACHE_MAX_NB_OF_LIST. */
	private static final int CACHE_MAX_NB_OF_LIST = 30;

	/** The Constant SESSION_ATT_LIST_PREVIEW_CACHE. */
	private static final String SESSION_ATT_LIST_PREVIEW_CACHE = "_list_preview_cache";

	/**
	 * The map of all preview caches, in insertion order so that the oldest one
	 * can be evicted first.
	 * 
	 * mapCache <code>(key,value)</code> where:<br>
	 * - <code>key</code> is the token returned by createCacheForList <br>
	 * - <code>value</code> a PreviewCache object
	 */
	private LinkedHashMap<String, PreviewCache> mapPreviewCache = null;

	/**
	 * Instantiates a new list preview cache.
	 */
	public ListPreviewCache() {
		super();
		mapPreviewCache = new LinkedHashMap<String, PreviewCache>();
	}

	/**
	 * Get the factory.
	 * 
	 * @param session
	 *            the session
	 * 
	 * @return the list preview cache
	 */
	public static ListPreviewCache factory(HttpSession session) {
		// Created on first use and stored under a fixed session attribute, so later calls in the
		// same session get the same instance.
		ListPreviewCache lpc = (ListPreviewCache) session
				.getAttribute(SESSION_ATT_LIST_PREVIEW_CACHE);

		if (lpc == null) {
			lpc = new ListPreviewCache();
			session.setAttribute(SESSION_ATT_LIST_PREVIEW_CACHE, lpc);
		}
		return lpc;
	}

	/**
	 * Creates a new PreviewCache for a list, evicting the oldest one when the
	 * cache is full.
	 * 
	 * @return the token identifying the new cache
	 */
	public String createCacheForList(FlContext context, String gridCode)
			throws FrontlineException {
		// Eviction starts once 30 caches exist; the LinkedHashMap keeps insertion order and
		// getCache does not change it, so the first key is the earliest created, however recently
		// it was used.
		if (mapPreviewCache.size() == CACHE_MAX_NB_OF_LIST) {
			String oldestKey = mapPreviewCache.keySet().iterator().next();

			mapPreviewCache.remove(oldestKey);
		}

		// The token comes from the context's id factory, and the JavaScript object name is derived
		// by MiriroGrid from the grid code.
		String token = context.getIdFactory().getID();
		MiriroGrid edGrid = new MiriroGrid();
		edGrid.setName(gridCode);
		mapPreviewCache.put(token, new PreviewCache(edGrid.getJsGridName()));
		return token;
	}

	/**
	 * get the cache for a List.
	 * 
	 * @param token
	 *            the token returned by createCacheForList
	 * 
	 * @return the cache
	 */
	public PreviewCache getCache(String token) {
		// Returns null for an unknown or already evicted token.
		return mapPreviewCache.get(token);
	}

}
