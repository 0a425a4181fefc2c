<%@ page import="java.io.OutputStream" %><%-- Sends the bytes an action left in "data" as the file "fileName" (html2Pdf.fl: the knowledge-base cart as PDF) --%><%
	byte[] data = (byte[]) request.getAttribute("data");
	String name = String.valueOf(request.getAttribute("fileName"));
	String type = application.getMimeType(name);
	response.setContentType(type == null ? "application/octet-stream" : type);
	response.setHeader("Content-Disposition", "attachment; filename=\"" + name.replace("\"", "") + "\"");
	response.setContentLength(data.length);
	OutputStream os = response.getOutputStream();
	os.write(data);
	os.flush();
	out.clear();
%>