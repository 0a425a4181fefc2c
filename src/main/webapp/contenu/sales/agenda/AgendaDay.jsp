<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.miriro.frontline.*" %><%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%><!DOCTYPE html>
<%-- The agenda's day (CalendarDayServlet): "timeRange" (a CalendarDayEntry by half hour "HH00" / "HH50"), "baseDate", "actID" --%>
<%
	Hashtable timeRange = (Hashtable) request.getAttribute("timeRange");
	String day = Utils.formatToWebDate(session, (Date) request.getAttribute("baseDate"), false);
%>
<html>
<head><title>Agenda</title></head>
<body>
<h1>Agenda <%= esc(day) %></h1>
<table border="1">
<%
	for (int h = 0; h < 48; h++) {
		String range = (h / 2 < 10 ? "0" : "") + (h / 2) + (h % 2 == 0 ? "00" : "50");
		CalendarDayEntry entry = (CalendarDayEntry) timeRange.get(range);
%><tr<%= "1".equals(entry.getStatus()) ? " class=\"busy\"" : "" %>><th><%= h / 2 %>:<%= h % 2 == 0 ? "00" : "30" %></th><td>
<%
		for (Object interaction : entry.getInteractions()) {
			InteractionBean bean = (InteractionBean) interaction;
			String subject = "";
			try { subject = bean.getIntSubject(); } catch (FieldNotInitializedException e) { }
%><%= esc(subject) %> <%
		}
%></td></tr>
<%
	}
%></table>
</body>
</html>
