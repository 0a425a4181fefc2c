<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.miriro.frontline.*" %><%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	static String subject(Object interaction) {
		if (interaction instanceof Hashtable) return esc(((Hashtable) interaction).get("IntSubject"));
		try { return esc(((InteractionBean) interaction).getIntSubject()); } catch (Exception e) { return ""; }
	}
%><!DOCTYPE html>
<%-- The agenda's week (CalendarWeekServlet): "days" (the web dates), "timeRanges" (by day, a CalendarDayEntry by half hour
     "HH00" / "HH50"), "hourlessInt" (the interactions without hours), "hasPrevInt", "baseDate", "actID" --%>
<%
	Vector days = (Vector) request.getAttribute("days");
	Hashtable timeRanges = (Hashtable) request.getAttribute("timeRanges");
	Vector hourless = (Vector) request.getAttribute("hourlessInt");
%>
<html>
<head><title>Agenda</title></head>
<body>
<h1>Agenda <%= esc(days.firstElement()) %> - <%= esc(days.lastElement()) %></h1>
<% if (Boolean.TRUE.equals(request.getAttribute("hasPrevInt"))) { %><p class="warning">Interactions to do before <%= esc(days.firstElement()) %></p><% } %>
<table border="1">
<tr><th></th>
<% for (Object day : days) { %><th><a href="<%= request.getContextPath() %>/servlet/CalendarDayServlet?initDate=<%= esc(day) %>&amp;actID=<%= esc(request.getAttribute("actID")) %>"><%= esc(day) %></a></th>
<% } %></tr>
<%
	for (int h = 0; h < 48; h++) {
		String range = (h / 2 < 10 ? "0" : "") + (h / 2) + (h % 2 == 0 ? "00" : "50");
%><tr><th><%= h / 2 %>:<%= h % 2 == 0 ? "00" : "30" %></th>
<%
		for (Object day : days) {
			CalendarDayEntry entry = (CalendarDayEntry) ((Hashtable) timeRanges.get(day)).get(range);
%><td<%= "1".equals(entry.getStatus()) ? " class=\"busy\"" : "" %>><% for (Object interaction : entry.getInteractions()) { %><%= subject(interaction) %> <% } %></td>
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
