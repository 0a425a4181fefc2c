<%@ page contentType="text/html; charset=UTF-8" %><!DOCTYPE html>
<%-- Forgotten password: RemindPasswordAction mails a link to login.jsp?token= to the actor found by login or e-mail --%>
<html>
<head><title>Forgotten password</title></head>
<body>
<h1>Forgotten password</h1>
<form method="post" action="<%= request.getContextPath() %>/remindPassword.fl">
	<p>Login <input type="text" name="login"/></p>
	<p>or e-mail <input type="text" name="email"/></p>
	<p><input type="submit" value="Send"/></p>
</form>
<p><a href="<%= request.getContextPath() %>/login.jsp">Login</a></p>
</body>
</html>
