<%@ page contentType="text/html; charset=UTF-8" %><%--
  Default page of the mappings, and where LoginAction goes after the login: on to forwardPage (the page asked before the
  login) or the home page once an actor is logged in, else to the login page with forwardPage and errorMsg. --%><%
	String ctx = request.getContextPath();
	String forwardPage = request.getParameter("forwardPage");
	if (session.getAttribute("actorID") == null) {
		String errorMsg = request.getParameter("errorMsg");
		String query = "";
		if (forwardPage != null && !"".equals(forwardPage))
			query += "?forwardPage=" + java.net.URLEncoder.encode(forwardPage, "UTF-8");
		if (errorMsg != null && !"".equals(errorMsg))
			query += (query.length() == 0 ? "?" : "&") + "errorMsg=" + java.net.URLEncoder.encode(errorMsg, "UTF-8");
		response.sendRedirect(ctx + "/login.jsp" + query);
	} else if (forwardPage != null && forwardPage.startsWith("/") && !forwardPage.startsWith("/login.")) {
		response.sendRedirect(ctx + forwardPage);
	} else {
		response.sendRedirect(ctx + "/home.fl");
	}
%>
