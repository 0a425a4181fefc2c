<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %><%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<%-- The question CaptationTag asks the visitor on a multi-valued field: several texts. The tag includes this page
     of its theme (the QueThemeURL reference, here "captation") with the question "CaptationTxt", the field to fill
     "CaptationTarget", the page that follows "CaptationNext" and the size "CaptationWidth" / "CaptationHeight";
     CaptationServlet saves the answer and goes on to that page. --%>
<% String target = (String) request.getAttribute("CaptationTarget"); %>
<form class="captation" method="post" action="<%= request.getContextPath() %>/servlet/CaptationServlet"
 style="<%= request.getAttribute("CaptationWidth") == null ? "" : "width:" + esc(request.getAttribute("CaptationWidth")) + "px;" %><%= request.getAttribute("CaptationHeight") == null ? "" : "height:" + esc(request.getAttribute("CaptationHeight")) + "px;" %>">
<input type="hidden" name="$$whatNext" value="<%= esc(request.getAttribute("CaptationNext")) %>"/>
<input type="hidden" name="$$presentFields" value="<%= esc(target) %>"/>
<p><%= esc(request.getAttribute("CaptationTxt")) %></p>
<input name="<%= esc(target) %>"/> <input name="<%= esc(target) %>"/> <input name="<%= esc(target) %>"/>
<input type="submit"/>
</form>
