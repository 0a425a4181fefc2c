<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.miriro.frontline.BasicBean,com.miriro.frontline.grid.GridData" %><%!
	// Shows one value the action left: a bean by its class, ID and text, a list or map item by item, a grid row by row.
	static String esc(Object o) {
		if (o == null) return "";
		StringBuilder sb = new StringBuilder();
		for (char c : String.valueOf(o).toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	static String show(Object o, int depth) {
		if (o == null) return "<i>null</i>";
		if (depth > 3) return esc(o.getClass().getName());
		if (o instanceof BasicBean) {
			BasicBean b = (BasicBean) o;
			String id;
			try { id = b.getID(); } catch (Exception e) { id = "(new)"; }
			String text;
			try { text = b.toString(); } catch (Exception e) { text = ""; }
			return esc(b.getClass().getSimpleName()) + " <span class=\"id\">" + esc(id) + "</span> " + esc(text);
		}
		if (o instanceof GridData) {
			try { o = ((GridData) o).getData(); } catch (Exception e) { return esc(e); }
		}
		if (o instanceof Map) {
			StringBuilder sb = new StringBuilder("<dl>");
			for (Object e : ((Map) o).entrySet())
				sb.append("<dt>").append(esc(((Map.Entry) e).getKey())).append("</dt><dd>").append(show(((Map.Entry) e).getValue(), depth + 1)).append("</dd>");
			return sb.append("</dl>").toString();
		}
		if (o instanceof Collection || o instanceof Object[]) {
			Collection c = (o instanceof Collection) ? (Collection) o : Arrays.asList((Object[]) o);
			StringBuilder sb = new StringBuilder("<ol>");
			for (Object e : c)
				sb.append("<li>").append(show(e, depth + 1)).append("</li>");
			return sb.append("</ol>").toString();
		}
		if (o instanceof GridData.GridCellContent && ((GridData.GridCellContent) o).getContent() == null) return "";
		return esc(o);
	}
%><!DOCTYPE html>
<%-- Generic view of an action's result: what the action put in the request (and the session attributes named by ?session=). --%>
<html>
<head><title><%= esc(request.getAttribute("javax.servlet.forward.servlet_path")) %></title></head>
<body>
<h1><%= esc(request.getAttribute("javax.servlet.forward.servlet_path")) %> : <%= esc(request.getParameter("fwd")) %></h1>
<table border="1">
<%
	List<String> names = Collections.list(request.getAttributeNames());
	Collections.sort(names);
	for (String name : names) {
		if (name.startsWith("javax.") || name.startsWith("org.") || name.startsWith("__"))
			continue;
%><tr><th><%= esc(name) %></th><td><%= show(request.getAttribute(name), 0) %></td></tr>
<%
	}
	String sessionNames = request.getParameter("session");
	if (sessionNames != null && session != null) {
		for (String name : sessionNames.split(",")) {
%><tr><th>session: <%= esc(name) %></th><td><%= show(session.getAttribute(name), 0) %></td></tr>
<%
		}
	}
%>
</table>
<p><a href="<%= request.getContextPath() %>/home.fl">home</a></p>
</body>
</html>
