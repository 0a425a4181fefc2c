/*
 * Runs searches and indexing against a core, choosing per call between a Solr server and an
 * in-process index. Everything about a core lives in one shared CoreState, and every access to it
 * is synchronized on that object; the client map, the unreachable set and the in-process index are
 * synchronized on clients. A core needs a description and a context, supplied by setDescription
 * (via DescriptionGenerator) or by query, before fullIndex or deltaIndex can start. Each run
 * checks the busy flag, snapshots what it needs under the lock, then reads the database on a
 * daemon thread and publishes its messages and run time when it ends.
 */
package com.miriro.frontline.fulltextsearch;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.client.solrj.request.CoreAdminRequest;
import org.apache.solr.client.solrj.request.SolrPing;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.util.NamedList;

import stubs.solr.InMemorySolrClient;

/**
 * Full-text search on one core of a Solr server, at the base URL given by the context parameter
 * SolrUrl (e.g. http://localhost:8983/solr). Where none is set, or the server does not answer, an
 * in-process index stands in for it.
 * <p>
 * The application feeds the index itself: fullIndex (every object) and deltaIndex (the objects
 * updated since the last run) read the objects the core's description names (see
 * DescriptionGenerator) from the database of the context that generated it, in the background;
 * getSolrStatus tells whether a run is going on and how the last one went. Documents have the
 * fields id, meta_cat (the object's SQL name), meta_lng (its language, when it has one),
 * meta_text (searched by default) and one per indexed field.
 * <p>
 * factory gives a new interface on a core; what a core knows (its context, description and runs)
 * is shared by all of them.
 */
public class SolrInterface {

	private static final Log logger = LogFactory.getLog(SolrInterface.class);

	/** Context parameter holding the base URL of the Solr server. */
	public static final String SOLR_URL_PARAMETER = "SolrUrl";

	public static final String CATEGORY_FIELD = "meta_cat";
	public static final String LANGUAGE_FIELD = "meta_lng";
	public static final String TEXT_FIELD = "meta_text";

	/**
	 * Command names serve both as keys of a core's messages and as the reported command.
	 */
	private static final String FULL_IMPORT = "full-import";
	private static final String DELTA_IMPORT = "delta-import";
	/**
	 * Number of documents sent per add call during a run.
	 */
	private static final int BATCH_SIZE = 500;

	/** What each core knows, by core name. */
	private static final Hashtable<String, CoreState> cores = new Hashtable<String, CoreState>();
	/** Clients of the Solr servers, by base URL. */
	private static final Hashtable<String, SolrClient> clients = new Hashtable<String, SolrClient>();
	/** Base URLs whose server did not answer; tried again after a core reload. */
	private static final Set<String> unreachable = new HashSet<String>();
	/**
	 * Created lazily by client, shared by every core and context, and dropped by
	 * releaseSolrResources.
	 */
	private static InMemorySolrClient standIn = null;

	private String core;
	private CoreState state;
	/**
	 * Per instance, so interfaces obtained from factory for the same core do not share it.
	 */
	private String lngCode = null;

	/** The state of a core: the context that last used it, its descriptions and its indexing runs. */
	private static class CoreState {
		FlContext context = null;
		/**
		 * generated is the latest description from DescriptionGenerator, while description is the
		 * one runs use; reloadDescription and reloadCore copy the former into the latter.
		 */
		Vector<DescriptionGenerator.Entity> generated = null;
		Vector<DescriptionGenerator.Entity> description = null;
		/**
		 * True from startIndexing until the run's finally block, which blocks a second concurrent
		 * run.
		 */
		boolean busy = false;
		/**
		 * Start time of the last successful run; the next delta reads rows updated since then.
		 */
		Date lastRun = null;
		String lastCommand = null;
		/**
		 * For each command, the messages of its last run; the map is empty while that run is going
		 * on.
		 */
		Map<String, Map<String, Object>> messages = new Hashtable<String, Map<String, Object>>();
	}

	private SolrInterface(String core, CoreState state) {
		this.core = core;
		this.state = state;
	}

	public static SolrInterface factory(String core) {
		// The lookup and creation share one lock, so two threads asking for a new core end up with
		// the same CoreState.
		synchronized (cores) {
			CoreState state = cores.get(core);
			if (state == null) {
				state = new CoreState();
				cores.put(core, state);
			}
			return new SolrInterface(core, state);
		}
	}

	/**
	 * Closes the clients of the Solr servers and drops the in-process index.
	 */
	public static void releaseSolrResources() {
		// Holding the clients lock keeps client() from adding a client while the map is being
		// closed and cleared.
		synchronized (clients) {
			for (SolrClient client : clients.values()) {
				try {
					client.close();
				} catch (IOException e) {
					logger.warn("[SolrInterface.releaseSolrResources()] " + e.getMessage());
				}
			}
			clients.clear();
			unreachable.clear();
			if (standIn != null) standIn.close();
			standIn = null;
		}
	}

	/**
	 * Restricts the answers of query to the documents of this language (a language code such as
	 * fr_FR) and those that have none; null or empty for no restriction.
	 */
	public void setLngCode(String lngCode) {
		this.lngCode = Utils.isEmpty(lngCode) ? null : lngCode;
	}

	/**
	 * Searches the core; the request's "start" and "rows" parameters page the answer.
	 */
	public QueryResponse query(FlRequest flRequest, String core, String query) throws FrontlineException {
		FlContext ctx = flRequest.getContext();
		if (ctx == null) throw new FrontlineException("[SolrInterface.query()] no context for the request");
		// The core argument may differ from the instance's core; that core's shared state then
		// records the context.
		CoreState st = core.equals(this.core) ? state : factory(core).state;
		synchronized (st) {
			// The recorded context is the one later runs and reloadCore use.
			st.context = ctx;
		}
		SolrQuery q = new SolrQuery(query);
		// Unqualified terms search meta_text.
		q.set("df", TEXT_FIELD);
		q.setFields("*", "score");
		if (lngCode != null) {
			// With fr_FR this keeps documents whose meta_lng matches and documents that have no
			// meta_lng at all.
			q.addFilterQuery("(" + LANGUAGE_FIELD + ":" + ClientUtils.escapeQueryChars(lngCode) + ") OR (*:* -" + LANGUAGE_FIELD + ":[* TO *])");
		}
		String start = flRequest.getRequestParameterOrAttribute("start");
		String rows = flRequest.getRequestParameterOrAttribute("rows");
		try {
			// A non-numeric start or rows value raises NumberFormatException, which the catch
			// below reports as a failed search.
			if (!Utils.isEmpty(start)) q.setStart(Integer.valueOf(start.trim()));
			if (!Utils.isEmpty(rows)) q.setRows(Integer.valueOf(rows.trim()));
			QueryResponse rsp = client(ctx, core).query(core, q);
			if (lngCode != null) {
				SolrDocumentList results = rsp.getResults();
				// The returned page is filtered a second time: each document with a different
				// language is removed and numFound is lowered by one.
				for (Iterator<SolrDocument> it = results.iterator(); it.hasNext();) {
					Object lng = it.next().getFieldValue(LANGUAGE_FIELD);
					if (lng != null && !lngCode.equals(lng.toString())) {
						it.remove();
						results.setNumFound(results.getNumFound() - 1);
					}
				}
			}
			return rsp;
		} catch (Exception e) {
			throw new FrontlineException("[SolrInterface.query()] search of \"" + query + "\" on core " + core + " failed: " + e.getMessage(), e);
		}
	}

	/** Starts indexing every object of the description anew, in the background. */
	public void fullIndex() throws FrontlineException {
		startIndexing(FULL_IMPORT);
	}

	/** Starts indexing the objects updated since the last run, in the background. */
	public void deltaIndex() throws FrontlineException {
		startIndexing(DELTA_IMPORT);
	}

	/** Puts the last generated description in use. */
	public void reloadDescription() throws FrontlineException {
		synchronized (state) {
			if (state.generated == null) throw new FrontlineException("[SolrInterface.reloadDescription()] no description generated for core " + core);
			state.description = state.generated;
		}
		logger.info("[SolrInterface] core " + core + ": description reloaded");
	}

	/**
	 * Reloads the core on the Solr server, if one is used, and puts the last generated
	 * description in use; a server that did not answer is tried again.
	 */
	public void reloadCore() throws FrontlineException {
		FlContext ctx;
		synchronized (state) {
			// Unlike reloadDescription, having nothing generated is no error here.
			if (state.generated != null) state.description = state.generated;
			ctx = state.context;
		}
		synchronized (clients) {
			// Clearing this lets the next client call ping every server again, for all cores.
			unreachable.clear();
		}
		// Without a recorded context no server URL is known, so only the description is reloaded.
		if (ctx == null) return;
		SolrClient client = client(ctx, core);
		if (client instanceof InMemorySolrClient) return;
		try {
			CoreAdminRequest.reloadCore(core, client);
			logger.info("[SolrInterface] core " + core + " reloaded");
		} catch (Exception e) {
			throw new FrontlineException("[SolrInterface.reloadCore()] core " + core + ": " + e.getMessage(), e);
		}
	}

	/**
	 * The state of the indexing of the core: "status" (busy while a run goes on, else idle) and
	 * "statusMessages" (a Map) of the last run of the command (full-import or delta-import), or of
	 * the last run whatever its command.
	 */
	public QueryResponse getSolrStatus(String command) {
		NamedList<Object> status = new NamedList<Object>();
		synchronized (state) {
			status.add("status", state.busy ? "busy" : "idle");
			// Falls back to lastCommand when command is null or has never run; e.g. asking for
			// delta-import before any delta run reports the last full-import.
			String cmd = (command != null && state.messages.containsKey(command)) ? command : state.lastCommand;
			status.add("command", cmd);
			Map<String, Object> msgs = cmd == null ? null : state.messages.get(cmd);
			// A copy is returned, so callers hold no reference to the state's map.
			status.add("statusMessages", msgs == null ? null : new LinkedHashMap<String, Object>(msgs));
		}
		return new QueryResponse(status, null);
	}

	/** Called by DescriptionGenerator: the new description, in use at once if there was none. */
	void setDescription(FlContext ctx, Vector<DescriptionGenerator.Entity> entities) {
		synchronized (state) {
			state.context = ctx;
			state.generated = entities;
			// The first generated description takes effect at once; later ones wait for a reload.
			if (state.description == null) state.description = entities;
		}
	}

	/**
	 * The client of the context's Solr server, if it answers for the core, else the in-process
	 * index.
	 */
	private static SolrClient client(FlContext ctx, String core) throws FrontlineException {
		// The URL is read on every call, so each context may name its own server. Clients are
		// keyed by the URL as read but built with the trimmed URL.
		String url = ctx.getContextParameter(SOLR_URL_PARAMETER);
		synchronized (clients) {
			if (!Utils.isEmpty(url) && !unreachable.contains(url)) {
				SolrClient client = clients.get(url);
				if (client == null) {
					client = new HttpSolrClient.Builder(url.trim()).withConnectionTimeout(5000).withSocketTimeout(60000).build();
					try {
						// A client is cached only after a ping to this core succeeds. A failed
						// ping marks the URL unreachable for every core until reloadCore or
						// releaseSolrResources clears it.
						new SolrPing().process(client, core);
						clients.put(url, client);
						return client;
					} catch (Exception e) {
						logger.warn("[SolrInterface] no answer from the Solr server at " + url + " (" + e.getMessage() + "), the in-process index is used");
						unreachable.add(url);
						try {
							client.close();
						} catch (IOException ioe) {
							// nothing more to release
						}
					}
				} else {
					// A cached client is returned without a new ping.
					return client;
				}
			}
			if (standIn == null) standIn = new InMemorySolrClient();
			return standIn;
		}
	}

	private void startIndexing(final String command) throws FrontlineException {
		final FlContext ctx;
		final List<DescriptionGenerator.Entity> entities;
		final Date since;
		synchronized (state) {
			// The checks and the busy flag are set under one lock, so two concurrent starts cannot
			// both go ahead.
			if (state.busy) throw new FrontlineException("[SolrInterface] core " + core + ": an indexing run is going on");
			if (state.description == null || state.context == null) throw new FrontlineException("[SolrInterface] core " + core + ": no index description, generate it first");
			ctx = state.context;
			// A copy, so a reload during the run does not change which entities the run reads.
			entities = new ArrayList<DescriptionGenerator.Entity>(state.description);
			// a delta run without an earlier run takes every object
			since = DELTA_IMPORT.equals(command) ? state.lastRun : null;
			state.busy = true;
			state.lastCommand = command;
			// An empty map marks the command's run as in progress for getSolrStatus.
			state.messages.put(command, new LinkedHashMap<String, Object>());
		}
		Thread t = new Thread("SolrInterface " + command + " " + core) {
			public void run() {
				index(command, ctx, entities, since);
			}
		};
		// A daemon thread, so a run in progress does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	private void index(String command, FlContext ctx, List<DescriptionGenerator.Entity> entities, Date since) {
		// The start time is taken before reading, so rows updated during the run are read again by
		// the next delta.
		Date start = new Date();
		Map<String, Object> msgs = new LinkedHashMap<String, Object>();
		msgs.put("Time of command", start);
		int fetched = 0;
		int processed = 0;
		Connection con = null;
		try {
			SolrClient client = client(ctx, core);
			// A full run first deletes every document of the core, whatever object it came from.
			if (since == null) client.deleteByQuery(core, "*:*");
			con = ctx.getConnection();
			for (DescriptionGenerator.Entity entity : entities) {
				// An entity without an update column is read in full even on a delta run.
				boolean delta = since != null && entity.updColumn != null;
				PreparedStatement ps = con.prepareStatement(entity.selectQuery(delta));
				ResultSet rs = null;
				try {
					if (delta) ps.setTimestamp(1, new Timestamp(since.getTime()));
					rs = ps.executeQuery();
					List<SolrInputDocument> batch = new ArrayList<SolrInputDocument>();
					while (rs.next()) {
						fetched++;
						batch.add(entity.toDocument(ctx.getDataDictionary(), rs));
						if (batch.size() >= BATCH_SIZE) {
							client.add(core, batch);
							processed += batch.size();
							batch.clear();
						}
					}
					// The leftover rows go in one last add; the count below adds zero when the
					// batch is empty.
					if (!batch.isEmpty()) client.add(core, batch);
					processed += batch.size();
				} finally {
					Utils.cleanUp(null, ps, rs);
				}
			}
			// A single commit once every entity has been sent.
			client.commit(core);
			msgs.put("Total Rows Fetched", fetched);
			msgs.put("Total Documents Processed", processed);
			msgs.put("", "Indexing completed. Added/Updated: " + processed + " documents.");
			synchronized (state) {
				// Advanced only on success, so a failed delta is retried from the same point.
				state.lastRun = start;
			}
		} catch (Exception e) {
			logger.error("[SolrInterface] " + command + " of core " + core + " failed", e);
			msgs.put("Total Rows Fetched", fetched);
			msgs.put("Total Documents Processed", processed);
			msgs.put("", "Indexing failed: " + e.getMessage());
		} finally {
			Utils.cleanUp(con, null, null);
			// E.g. 2345 ms gives "2.345 s".
			msgs.put("Time taken", (System.currentTimeMillis() - start.getTime()) / 1000.0 + " s");
			synchronized (state) {
				// The final messages replace the empty map of the run, and busy is cleared even
				// when the run failed.
				state.messages.put(command, msgs);
				state.busy = false;
			}
		}
	}
}
