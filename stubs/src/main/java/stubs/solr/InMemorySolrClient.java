// In-process stand-in for a Solr server, used by com.miriro.frontline.fulltextsearch.SolrInterface
// when no Solr server is configured (context parameter SolrUrl) or reachable. It is a SolrJ
// SolrClient that keeps one index per core in memory and answers with the real SolrJ objects:
// - /update (UpdateRequest): documents added (unique key "id"), deleted by id or by query; the
//   changes become visible at a commit (commit or softCommit parameter), as with Solr;
// - /select (QueryRequest): q, fq (each must match), q.op (OR by default, or AND), df (the field
//   searched by clauses without a field; all fields when absent), start, rows (10 by default), fl
//   ("score" adds the score). A clause is [+|-][field:]word, where the word may hold the * and ?
//   wildcards, or a "quoted phrase", or a (query) in parentheses; *:* matches every document and
//   field:* or field:[* TO *] every document that has the field. Words are compared without case, on the letters and digits of the values.
//   Documents are ranked by the number of matching words, then by order of indexing.
// Any other request ends in SolrServerException.
package stubs.solr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrRequest;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.request.UpdateRequest;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.params.SolrParams;
import org.apache.solr.common.util.NamedList;

public class InMemorySolrClient extends SolrClient {

	private static final long serialVersionUID = 1L;

	/** One core: the committed documents by id, in order of indexing, and the changes to commit. */
	private static class Core {
		Map<String, SolrDocument> docs = new LinkedHashMap<String, SolrDocument>();
		List<Object[]> pending = new ArrayList<Object[]>(); // {"add", doc} {"id", id} {"query", q}
	}

	private final Map<String, Core> cores = new LinkedHashMap<String, Core>();

	@Override
	public synchronized NamedList<Object> request(SolrRequest request, String collection) throws SolrServerException, IOException {
		long time = System.currentTimeMillis();
		if (collection == null) collection = request.getCollection();
		if (collection == null) throw new SolrServerException("No core named for the request");
		Core core = cores.get(collection);
		// Solr answers an error for an unknown core; here one is made empty on first use.
		if (core == null) {
			core = new Core();
			cores.put(collection, core);
		}
		SolrParams params = request.getParams();
		NamedList<Object> answer = new NamedList<Object>();
		NamedList<Object> header = new NamedList<Object>();
		header.add("status", 0);
		answer.add("responseHeader", header);
		String path = request.getPath();
		if (request instanceof UpdateRequest) {
			update(core, (UpdateRequest)request);
		} else if (path == null || "/select".equals(path)) {
			answer.add("response", select(core, params));
			header.add("params", params == null ? new NamedList<Object>() : params.toNamedList());
		} else {
			throw new SolrServerException("Not handled by the in-process index: " + path);
		}
		header.add("QTime", (int)(System.currentTimeMillis() - time));
		return answer;
	}

	@Override
	public synchronized void close() {
		cores.clear();
	}

	private void update(Core core, UpdateRequest request) throws SolrServerException {
		if (request.getDocuments() != null) {
			for (SolrInputDocument in : request.getDocuments()) {
				if (in.getFieldValue("id") == null) throw new SolrServerException("Document without id: " + in);
				SolrDocument doc = new SolrDocument();
				for (String name : in.getFieldNames()) {
					Collection<Object> values = in.getFieldValues(name);
					// One value comes back bare and several as a list; Solr decides this by the
					// field's multiValued setting in the schema.
					if (values != null && values.size() == 1) doc.setField(name, values.iterator().next());
					else doc.setField(name, values == null ? null : new ArrayList<Object>(values));
				}
				core.pending.add(new Object[] { "add", doc });
			}
		}
		if (request.getDeleteById() != null) {
			for (String id : request.getDeleteById()) core.pending.add(new Object[] { "id", id });
		}
		if (request.getDeleteQuery() != null) {
			for (String q : request.getDeleteQuery()) core.pending.add(new Object[] { "query", q });
		}
		SolrParams params = request.getParams();
		// commitWithin and server autocommit, which Solr honours, do nothing here; only a commit
		// or softCommit parameter applies the pending changes.
		if (params != null && (params.getBool("commit", false) || params.getBool("softCommit", false))) {
			for (Object[] change : core.pending) {
				if ("add".equals(change[0])) {
					SolrDocument doc = (SolrDocument)change[1];
					core.docs.put(doc.getFieldValue("id").toString(), doc);
				} else if ("id".equals(change[0])) {
					core.docs.remove(change[1]);
				} else {
					Query q = new Query((String)change[1], null, false);
					for (Iterator<SolrDocument> it = core.docs.values().iterator(); it.hasNext();) {
						if (q.score(it.next()) > 0) it.remove();
					}
				}
			}
			core.pending.clear();
		}
	}

	private SolrDocumentList select(Core core, SolrParams params) {
		String q = params == null ? null : params.get("q");
		String df = params == null ? null : params.get("df");
		boolean and = params != null && "AND".equalsIgnoreCase(params.get("q.op"));
		int start = params == null ? 0 : params.getInt("start", 0);
		int rows = params == null ? 10 : params.getInt("rows", 10);
		String fl = params == null ? null : params.get("fl");
		boolean withScore = fl != null && fl.contains("score");

		Query query = new Query(q == null || q.trim().length() == 0 ? "*:*" : q, df, and);
		List<Query> filters = new ArrayList<Query>();
		String[] fqs = params == null ? null : params.getParams("fq");
		for (int i = 0; fqs != null && i < fqs.length; i++) filters.add(new Query(fqs[i], df, false));

		List<Object[]> hits = new ArrayList<Object[]>();
		for (SolrDocument doc : core.docs.values()) {
			float score = query.score(doc);
			for (Query f : filters) {
				if (f.score(doc) == 0) score = 0;
			}
			if (score > 0) hits.add(new Object[] { doc, Float.valueOf(score) });
		}
		// stable: equal scores keep the order of indexing
		Collections.sort(hits, (a, b) -> ((Float)b[1]).compareTo((Float)a[1]));

		SolrDocumentList result = new SolrDocumentList();
		result.setNumFound(hits.size());
		result.setStart(start);
		// Solr sends maxScore only when fl asks for the score; here it is always set.
		result.setMaxScore(hits.isEmpty() ? 0f : (Float)hits.get(0)[1]);
		for (int i = start; i < hits.size() && i < start + rows; i++) {
			// Every stored field is returned whatever fl lists; Solr returns only the fields fl
			// names.
			SolrDocument doc = new SolrDocument();
			doc.putAll((SolrDocument)hits.get(i)[0]);
			if (withScore) doc.setField("score", hits.get(i)[1]);
			result.add(doc);
		}
		return result;
	}

	/** A parsed query: clauses [+|-][field:](word|"phrase"|[* TO *]) or [+|-](query). */
	private static class Query {
		private List<String[]> clauses = new ArrayList<String[]>(); // {occur, field, text}
		private String df;
		private boolean and;

		Query(String q, String df, boolean and) {
			this.df = df;
			this.and = and;
			int i = 0;
			while (i < q.length()) {
				if (Character.isWhitespace(q.charAt(i))) {
					i++;
					continue;
				}
				int begin = i;
				boolean quoted = false;
				int depth = 0;
				while (i < q.length() && (quoted || depth > 0 || !Character.isWhitespace(q.charAt(i)))) {
					if (q.charAt(i) == '"') quoted = !quoted;
					if (!quoted && "([".indexOf(q.charAt(i)) >= 0) depth++;
					if (!quoted && ")]".indexOf(q.charAt(i)) >= 0) depth--;
					i++;
				}
				String token = q.substring(begin, i);
				if ("AND".equals(token)) {
					// One AND here makes every clause of the query required; in Solr an AND binds
					// only the clauses beside it.
					this.and = true;
					continue;
				}
				if ("OR".equals(token)) continue;
				String occur = "";
				if (token.startsWith("+") || token.startsWith("-")) {
					occur = token.substring(0, 1);
					token = token.substring(1);
				}
				String field = null;
				if (token.startsWith("(") && token.endsWith(")")) {
					clauses.add(new String[] { occur, null, token });
					continue;
				}
				int colon = token.indexOf(':');
				if (colon > 0 && !token.startsWith("\"")) {
					field = token.substring(0, colon);
					token = token.substring(colon + 1);
				}
				if (token.startsWith("\"") && token.endsWith("\"") && token.length() > 1) token = token.substring(1, token.length() - 1);
				clauses.add(new String[] { occur, field, token });
			}
		}

		/** 0 when the document does not match, else the number of matching words. */
		float score(SolrDocument doc) {
			float score = 0;
			boolean any = false;
			for (String[] c : clauses) {
				int n = matches(doc, c[1], c[2]);
				if ("-".equals(c[0])) {
					if (n > 0) return 0;
				} else if (n == 0) {
					if ("+".equals(c[0]) || and) return 0;
				} else {
					score += n;
					any = true;
				}
			}
			if (!any) {
				// only prohibited clauses: every other document matches
				boolean onlyProhibited = !clauses.isEmpty();
				for (String[] c : clauses) onlyProhibited &= "-".equals(c[0]);
				return onlyProhibited ? 1 : 0;
			}
			return score;
		}

		private int matches(SolrDocument doc, String field, String text) {
			if ("*".equals(field) && "*".equals(text)) return 1;
			if (field == null && text.startsWith("(")) return new Query(text.substring(1, text.length() - 1), df, false).score(doc) > 0 ? 1 : 0;
			// Other ranges, such as [1 TO 5], match here as a phrase of their words; Solr compares
			// values with the bounds.
			if ("[* TO *]".equals(text)) text = "*";
			if (field == null) field = df;
			Collection<String> names = field == null ? doc.getFieldNames() : Collections.singleton(field);
			if ("*".equals(text)) return (field != null && doc.getFieldValue(field) != null) ? 1 : 0;
			List<String> wanted = words(text);
			if (wanted.isEmpty()) return 0;
			List<Pattern> patterns = new ArrayList<Pattern>();
			// Wildcards inside a quoted phrase are expanded here; Solr's standard parser does not
			// expand them within a phrase.
			for (String w : wanted) patterns.add(Pattern.compile(w.replace("?", ".").replace("*", ".*")));
			int n = 0;
			for (String name : names) {
				Collection<Object> values = doc.getFieldValues(name);
				if (values == null) continue;
				for (Object v : values) {
					if (v == null) continue;
					// Every field is split into lower-cased words here, whatever its type; Solr
					// analyzes each field by its schema type, so a string field there matches only
					// its whole value.
					List<String> have = words(v.toString().replaceAll("[*?]", " "));
					for (int i = 0; i + patterns.size() <= have.size(); i++) {
						boolean match = true;
						for (int j = 0; j < patterns.size() && match; j++) match = patterns.get(j).matcher(have.get(i + j)).matches();
						if (match) n++;
					}
				}
			}
			return n;
		}

		/** The lower-cased runs of letters, digits and wildcards of a text. */
		private static List<String> words(String text) {
			List<String> words = new ArrayList<String>();
			for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}*?]+")) {
				if (w.length() > 0) words.add(w);
			}
			return words;
		}
	}
}
