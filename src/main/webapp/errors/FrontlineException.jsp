<%@ page contentType="text/html; charset=UTF-8" isErrorPage="true" import="java.io.*" %><!DOCTYPE html>
<%-- The exception an action or servlet ended with: request attribute "FrontlineException" (controller) or "exception" --%>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<%
	Object e = request.getAttribute("FrontlineException");
	if (e == null) e = request.getAttribute("exception");
	if (e == null) e = exception;
	String url = (String) request.getAttribute("javax.servlet.forward.servlet_path");
	if (url != null) {
%><p><%= url.replace("<", "&lt;") %></p><%
	}
	if (e instanceof Throwable) {
		StringWriter sw = new StringWriter();
		((Throwable) e).printStackTrace(new PrintWriter(sw));
%><p><b><%= String.valueOf(((Throwable) e).getMessage()).replace("<", "&lt;") %></b></p>
<pre><%= sw.toString().replace("<", "&lt;") %></pre><%
	}
	if (request.getAttribute("FailureReport") != null || request.getAttribute("failureReport") != null) {
%><jsp:include page="/errors/failure_report.jsp"/><%
	}
%>
<p><a href="<%= request.getContextPath() %>/home.fl">home</a></p>
</body>
</html>
