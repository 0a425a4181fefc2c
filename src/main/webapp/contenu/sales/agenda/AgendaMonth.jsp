<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.miriro.frontline.*" %><%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	static String subject(Object interaction) {
		if (interaction instanceof Hashtable) return esc(((Hashtable) interaction).get("IntSubject"));
		try { return esc(((InteractionBean) interaction).getIntSubject()); } catch (Exception e) { return ""; }
	}
%><!DOCTYPE html>
<%-- The agenda's four weeks (CalendarServlet): "days" (the web dates), "weeks" (their numbers), "calendar" (a CalendarEntry
     by day), "hourlessInt" (the interactions without hours up to the end), "hasPrevInt", "baseDate", "actID" --%>
<%
	Vector days = (Vector) request.getAttribute("days");
	Vector weeks = (Vector) request.getAttribute("weeks");
	Hashtable calendar = (Hashtable) request.getAttribute("calendar");
	Vector hourless = (Vector) request.getAttribute("hourlessInt");
%>
<html>
<head><title>Agenda</title></head>
<body>
<h1>Agenda <%= esc(days.firstElement()) %> - <%= esc(days.lastElement()) %></h1>
<% if (Boolean.TRUE.equals(request.getAttribute("hasPrevInt"))) { %><p class="warning">Interactions to do before <%= esc(days.firstElement()) %></p><% } %>
<table border="1">
<%
	for (int w = 0; w < weeks.size(); w++) {
%><tr><th><%= esc(weeks.get(w)) %></th>
<%
		for (int d = w * 7; d < w * 7 + 7 && d < days.size(); d++) {
			CalendarEntry entry = (CalendarEntry) calendar.get(days.get(d));
%><td<%= entry.isCollision() ? " class=\"collision\"" : "" %>><a href="<%= request.getContextPath() %>/servlet/CalendarDayServlet?initDate=<%= esc(days.get(d)) %>&amp;actID=<%= esc(request.getAttribute("actID")) %>"><%= esc(days.get(d)) %></a><ul>
<%
			for (Object interaction : entry.getInteractions()) {
%><li><%= subject(interaction) %></li>
<%
			}
%></ul></td>
<%
		}
%></tr>
<%
	}
%></table>
<h2>Without hours</h2>
<ul>
<% for (Object interaction : hourless) { %><li><%= subject(interaction) %></li>
<% } %></ul>
</body>
</html>
