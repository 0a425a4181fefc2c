<%@ page contentType="text/html; charset=UTF-8" %><%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%><!DOCTYPE html>
<%-- The incoming call that GenesysServlet's poll opens in a window: ?phone=<the caller's number>&called=<the number called> --%>
<html>
<head><title>Call <%= esc(request.getParameter("phone")) %></title></head>
<body>
<h1>Incoming call</h1>
<table border="1">
<tr><th>From</th><td><%= esc(request.getParameter("phone")) %></td></tr>
<tr><th>To</th><td><%= esc(request.getParameter("called")) %></td></tr>
</table>
<p><a href="<%= request.getContextPath() %>/servlet/GenesysServlet?op=answer">answer</a>
 - <a href="<%= request.getContextPath() %>/servlet/GenesysServlet?op=release">release</a>
 - <a href="javascript:window.close()">close</a></p>
</body>
</html>
