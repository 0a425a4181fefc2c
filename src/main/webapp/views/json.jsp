<%@ page contentType="application/json; charset=UTF-8" %><%-- The JSON answer an action left in the request attribute "json" --%><%
	Object json = request.getAttribute("json");
	if (json != null) {
		out.print(json);
	} else {
		response.setContentType("text/html; charset=UTF-8");
%><jsp:include page="/views/result.jsp"/><%
	}
%>
