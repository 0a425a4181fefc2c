<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.miriro.frontline.*" errorPage="/errors/FrontlineException.jsp" %><%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%><!DOCTYPE html>
<%-- The help documents (HelpDocServlet forwards here with ?readOnly=1 when no document has the code asked for): each opens its page --%>
<html>
<head><title>Help</title></head>
<body>
<h1>Help</h1>
<ul>
<%
	Vector docs = HelpDocBean.listSummary(session, new String[] {"HelID", "HelCode", "HelTitle"}, new String[] {"HelTitle"});
	for (int i = 0; i < docs.size(); i++) {
		Hashtable doc = (Hashtable) docs.get(i);
		String code = (String) doc.get("HelCode");
%><li><a href="<%= request.getContextPath() %>/helpguide/helpdoc/read_body.jsp?id=<%= esc(doc.get("HelID")) %>&amp;codeDoc=<%= code == null ? "" : java.net.URLEncoder.encode(code, "UTF-8") %>"><%= esc(doc.get("HelTitle")) %></a> <%= esc(code) %></li>
<%
	}
%>
</ul>
</body>
</html>
