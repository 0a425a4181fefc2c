<%@ page contentType="text/html; charset=UTF-8" import="com.miriro.frontline.DecisionDataBean,com.miriro.frontline.helper.custom.DecisionDataHelper" %><!DOCTYPE html>
<%-- The report of the decision data that decision_viewreport.fl loaded (id), for the object objectID, as DecisionViewReportTag links it --%>
<%
	DecisionDataBean data = (DecisionDataBean) request.getAttribute("DecisionData");
	String url = ((DecisionDataHelper) DecisionDataHelper.factory(data)).getReportUrl(session, request.getParameter("objectID"), true);
	String width = request.getParameter("width") != null ? request.getParameter("width") : "1024px";
	String height = request.getParameter("height") != null ? request.getParameter("height") : "768px";
%>
<html>
<head><title>Report</title></head>
<body>
<% if (url != null) { %><iframe src="<%= url.replace("\"", "&quot;") %>" width="<%= width.replace("\"", "") %>" height="<%= height.replace("\"", "") %>"></iframe>
<% } else { %><p>No report for <%= String.valueOf(data).replace("<", "&lt;") %></p><% } %>
</body>
</html>
