{{#text}}
<%@ page contentType="text/html; charset=UTF-8" import="com.miriro.frontline.BasicBean" %><%!
	// The value of a field of the bean, escaped; "" when the field is not set.
	static String value(BasicBean bean, String field) {
		try {
			Object value = bean.getProperty(field);
			return value == null ? "" : String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
		} catch (Exception e) {
			return "";
		}
	}
%><!DOCTYPE html>
<%-- $$_title_$$ ($$_link_edit_$$.fl, $$_link_create_$$.fl): the bean the action put in the request under "$$_varBean_$$",
     in a form that $$_link_form_$$ saves --%>
<% BasicBean bean = (BasicBean) request.getAttribute("$$_varBean_$$");
   String id = "";
   try { id = bean.getID(); } catch (Exception e) { } %>
<html>
<head><title>$$_title_$$</title></head>
<body>
<h1><a href="<%= request.getContextPath() %>/$$_link_bigtab_$$?id=<%= id %>">$$_object_$$ <%= id %></a></h1>
<form method="post" action="<%= request.getContextPath() %>/$$_link_form_$$">
<input type="hidden" name="id" value="<%= id %>"/>
<input type="hidden" name="$$presentFields" value=""/>
<jsp:include page="$$_file_editaction_$$"/>
<table border="1">
{{/text}}
{{#each:Field}}
<tr><th>$$_fldSQL_$$</th><td><input name="$$_fldSQL_$$" value="<%= value(bean, "$$_fldSQL_$$") %>"/></td></tr>
{{/each}}
{{#text}}
</table>
</form>
</body>
</html>
{{/text}}
