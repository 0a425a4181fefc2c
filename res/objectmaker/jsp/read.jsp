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
<%-- The page of $$_object_$$ ($$_link_read_$$.fl, and $$_link_save_$$.fl once saved): the bean the action put in the request under "$$_varBean_$$" --%>
<% BasicBean bean = (BasicBean) request.getAttribute("$$_varBean_$$"); %>
<html>
<head><title>$$_object_$$</title></head>
<body>
<h1>$$_object_$$ <%= bean.getID() %></h1>
<jsp:include page="$$_file_readaction_$$"/>
<table border="1">
{{/text}}
{{#each:Field}}
<tr><th>$$_fldSQL_$$</th><td><%= value(bean, "$$_fldSQL_$$") %></td></tr>
{{/each}}
{{#text}}
</table>
</body>
</html>
{{/text}}
