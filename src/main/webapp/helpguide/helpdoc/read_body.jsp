<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.miriro.frontline.*" errorPage="/errors/FrontlineException.jsp" %><%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%><!DOCTYPE html>
<%-- A help document (HelpDocServlet redirects here with ?id=<HelID>&codeDoc=<HelCode>, and #<ParCode> for a paragraph):
     its title, its paragraphs (each anchored by its code) and its sub-documents --%>
<%
	HelpDocBean doc = new HelpDocBean(request.getParameter("id"), session);
	String title = "";
	try { title = doc.getHelTitle(); } catch (FieldNotInitializedException e) { }
%>
<html>
<head><title><%= esc(title) %></title></head>
<body>
<h1><%= esc(title) %></h1>
<%
	Vector paragraphs = doc.getParagraph();
	for (int i = 0; i < paragraphs.size(); i++) {
		ParagraphBean paragraph = (ParagraphBean) paragraphs.get(i);
		String code = "", parTitle = "", body = "";
		try { code = paragraph.getParCode(); } catch (FieldNotInitializedException e) { }
		try { parTitle = paragraph.getParTitle(); } catch (FieldNotInitializedException e) { }
		try { body = paragraph.getParBody(); } catch (FieldNotInitializedException e) { }
%><h2><a name="<%= esc(code) %>"></a><%= esc(parTitle) %></h2>
<div><%= body %></div>
<%
	}
	Vector children = doc.getChildren();
	if (!children.isEmpty()) {
%><ul>
<%
		for (int i = 0; i < children.size(); i++) {
			HelpDocBean child = (HelpDocBean) children.get(i);
			String code = "", childTitle = "";
			try { code = child.getHelCode(); } catch (FieldNotInitializedException e) { }
			try { childTitle = child.getHelTitle(); } catch (FieldNotInitializedException e) { }
%><li><a href="<%= request.getContextPath() %>/servlet/HelpDocServlet?codeDoc=<%= java.net.URLEncoder.encode(code, "UTF-8") %>"><%= esc(childTitle) %></a></li>
<%
		}
%></ul>
<%
	}
%>
<p><a href="<%= request.getContextPath() %>/servlet/HelpDocServlet">index</a></p>
</body>
</html>
