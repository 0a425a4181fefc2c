<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.miriro.frontline.controller.Configurator" %><!DOCTYPE html>
<%-- Home page (home.fl): the logged-in actor, the warning LoginAction left, and the mapped actions --%>
<html>
<head><title>Home</title></head>
<body>
<h1>Home</h1>
<p>Actor <%= session.getAttribute("actorID") %>
 - <a href="<%= request.getContextPath() %>/logout.fl">Logout</a>
 - <a href="<%= request.getContextPath() %>/changePwd.jsp">Change password</a></p>
<% Object warnMsg = session.getAttribute("warnMsg");
   if (warnMsg != null) { %><p class="warning"><%= String.valueOf(warnMsg).replace("<", "&lt;") %></p><% } %>
<ul>
<%
	Configurator mappings = Configurator.getInstance();
	if (mappings != null) {
		List<String> paths = new ArrayList<String>(mappings.getActions().keySet());
		Collections.sort(paths);
		for (String path : paths) {
%><li><a href="<%= request.getContextPath() %>/<%= path %>.fl"><%= path %></a></li>
<%
		}
	}
%>
</ul>
</body>
</html>
