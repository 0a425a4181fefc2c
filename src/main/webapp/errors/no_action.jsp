<%@ page contentType="text/html; charset=UTF-8" %><!DOCTYPE html>
<%-- Shown by the no_action mapping, which ControllerServlet runs for a path no action is mapped on --%>
<html>
<head><title>No action</title></head>
<body>
<h1>No action named <%= String.valueOf(request.getAttribute("url")).replace("<", "&lt;") %></h1>
<p><a href="<%= request.getContextPath() %>/home.fl">home</a></p>
</body>
</html>
