<%@ page contentType="text/html; charset=UTF-8" import="com.miriro.frontline.FailureReport" %><!DOCTYPE html>
<%-- The FailureReport of a failed operation: request attribute "FailureReport" (actions, PerformActionServlet) or "failureReport" (JSPSecurityFilter) --%>
<html>
<head><title>Failure</title></head>
<body>
<h1><%= request.getAttribute("objectTitle") != null ? request.getAttribute("objectTitle") : "Failure" %></h1>
<%
	FailureReport report = (FailureReport) request.getAttribute("FailureReport");
	if (report == null) report = (FailureReport) request.getAttribute("failureReport");
	if (report != null) {
%><table border="1">
<tr><th>operation</th><td><%= report.getOperation() %></td></tr>
<tr><th>object</th><td><%= String.valueOf(report.getObjectType()).replace("<", "&lt;") %> <%= String.valueOf(report.getObjectID()).replace("<", "&lt;") %></td></tr>
<tr><th>reason</th><td><%= report.getFailureReason() %></td></tr>
<tr><th>message</th><td><%= String.valueOf(report.getMessage()).replace("<", "&lt;") %></td></tr>
</table>
<pre><%= String.valueOf(report.getStack()).replace("<", "&lt;") %></pre><%
	} else {
		Object e = request.getAttribute("FrontlineException");
%><p><%= e == null ? "" : String.valueOf(e).replace("<", "&lt;") %></p><%
	}
	Object msg = request.getAttribute("errorMsg") != null ? request.getAttribute("errorMsg") : request.getAttribute("ErrorMsg");
	if (msg != null) {
%><p><%= String.valueOf(msg).replace("<", "&lt;") %></p><%
	}
%>
</body>
</html>
