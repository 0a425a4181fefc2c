<%@ page contentType="text/html; charset=UTF-8" %><%!
	static String esc(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%><!DOCTYPE html>
<%-- Login page (login_page of the mappings, named by JSPSecurityFilter and LoginAction). Posts login / pwd to LoginAction;
     with ?token= (the link RemindPasswordAction mails) it asks the new password for RecoverPasswordAction. --%>
<%
	String ctx = request.getContextPath();
	Object errorMsg = request.getAttribute("errorMsg");
	if (errorMsg == null) errorMsg = request.getParameter("errorMsg");
	String token = request.getParameter("token");
	String login = request.getParameter("login");
%>
<html>
<head><title>Login</title>
<script type="text/javascript">
	// RecoverPasswordAction and ChangePasswordAction URL-decode what they are sent
	function encodeFields(form, names) {
		for (var i = 0; i < names.length; i++)
			form.elements[names[i]].value = encodeURIComponent(form.elements[names[i]].value);
		return true;
	}
</script>
</head>
<body>
<h1>Login</h1>
<% if (errorMsg != null && !"".equals(errorMsg)) { %><p class="error"><%= esc(errorMsg) %></p><% } %>
<% if (request.getAttribute("errorMessageEn") != null) { %><p class="error"><%= esc(request.getAttribute("errorMessageEn")) %></p><% } %>
<% if (token != null) { %>
<form method="post" action="<%= ctx %>/recoverPassword.fl" onsubmit="return encodeFields(this, ['login', 'newPwd'])">
	<input type="hidden" name="token" value="<%= esc(token) %>"/>
	<p>Login <input type="text" name="login" value="<%= esc(login) %>"/></p>
	<p>New password <input type="password" name="newPwd"/></p>
	<p><input type="submit" value="Change password"/></p>
</form>
<% } else { %>
<form method="post" action="<%= ctx %>/login.fl"
	onsubmit="this.resolutionX.value = screen.width; this.resolutionY.value = screen.height; return true;">
	<input type="hidden" name="forwardPage" value="<%= esc(request.getParameter("forwardPage")) %>"/>
	<input type="hidden" name="resolutionX" value=""/>
	<input type="hidden" name="resolutionY" value=""/>
	<p>Login <input type="text" name="login" value="<%= esc(login) %>"/></p>
	<p>Password <input type="password" name="pwd"/></p>
<% if ("true".equals(request.getAttribute("vocalcomActivated"))) { %>
	<input type="hidden" name="shownVocalcomProperties" value="true"/>
	<p>Station <input type="text" name="station" value="<%= esc(request.getAttribute("vocalcomStation")) %>"/></p>
<% } %>
	<p><label><input type="checkbox" name="edrememberme"/> Remember me</label></p>
	<p><input type="submit" value="Login"/></p>
</form>
<p><a href="<%= ctx %>/forgetPwd.jsp">Forgotten password</a> - <a href="<%= ctx %>/changePwd.jsp">Change password</a></p>
<% } %>
</body>
</html>
