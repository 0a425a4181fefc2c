<%@ page contentType="text/html; charset=UTF-8" %><!DOCTYPE html>
<%-- Change of a password (an expired one too): ChangePasswordAction checks the old one; it URL-decodes the fields --%>
<html>
<head><title>Change password</title></head>
<body>
<h1>Change password</h1>
<form method="post" action="<%= request.getContextPath() %>/changePassword.fl"
	onsubmit="for (var n of ['login', 'old', 'newPwd']) this.elements[n].value = encodeURIComponent(this.elements[n].value); return true;">
	<p>Login <input type="text" name="login"/></p>
	<p>Password <input type="password" name="old"/></p>
	<p>New password <input type="password" name="newPwd"/></p>
	<p><input type="submit" value="Change"/></p>
</form>
<p><a href="<%= request.getContextPath() %>/login.jsp">Login</a></p>
</body>
</html>
