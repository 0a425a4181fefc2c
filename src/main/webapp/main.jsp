<%@ page contentType="text/html; charset=UTF-8" %><!DOCTYPE html>
<%-- Master page of the mappings: a "display" forward shows its body page here --%>
<html>
<head><title><%= request.getAttribute("action") == null ? "" : String.valueOf(request.getAttribute("action")).replace("<", "&lt;") %></title></head>
<body>
<%
	String body = (String) request.getAttribute("body");
	if (body != null)
		pageContext.include(body);
%>
</body>
</html>
