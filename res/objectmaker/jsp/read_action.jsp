{{#text}}
<%@ page contentType="text/html; charset=UTF-8" import="com.miriro.frontline.BasicBean" %>
<%-- The actions of the read page of $$_object_$$ (included by $$_file_read_$$): edit and delete the bean "$$_varBean_$$" --%>
<% BasicBean bean = (BasicBean) request.getAttribute("$$_varBean_$$"); %>
<p><a href="<%= request.getContextPath() %>$$_button_edit_$$?id=<%= bean.getID() %>">edit</a>
 - <a href="<%= request.getContextPath() %>$$_button_delete_$$?id=<%= bean.getID() %>">delete</a></p>
{{/text}}
