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
<%-- $$_title_$$ in a popup window: the form of the bean "$$_varBean_$$" that $$_link_form_$$ saves --%>
<% BasicBean bean = (BasicBean) request.getAttribute("$$_varBean_$$");
   String id = "";
   try { id = bean.getID(); } catch (Exception e) { } %>
<html>
<head><title>$$_title_$$</title></head>
<body>
<form method="post" action="<%= request.getContextPath() %>/$$_link_form_$$">
<input type="hidden" name="id" value="<%= id %>"/>
<input type="hidden" name="$$presentFields" value=""/>
<table border="1">
{{/text}}
{{#each:Field}}
<tr><th>$$_fldSQL_$$</th><td><input name="$$_fldSQL_$$" value="<%= value(bean, "$$_fldSQL_$$") %>"/></td></tr>
{{/each}}
{{#text}}
</table>
<input type="submit"/> <input type="button" value="close" onclick="window.close()"/>
</form>
</body>
</html>
{{/text}}
