<%@ page contentType="text/html; charset=UTF-8" %><!DOCTYPE html>
<%-- The window AttachTag opens (prepare_select_attachment.fl?colID=): a file sent through the opener's attachValues_<colID>,
     which fills this form's fields and submits it to select_attachment.fl or select_attachment_multiple.fl --%>
<% String colID = String.valueOf(request.getParameter("colID")).replaceAll("\\W", ""); %>
<html>
<head><title>Attachment</title></head>
<body>
<form name="cf" method="post" enctype="multipart/form-data" onsubmit="window.opener.attachValues_<%= colID %>(window.opener.document.forms[0], this); return false;">
<input type="hidden" name="IDColName"><input type="hidden" name="FileNameColName"><input type="hidden" name="multivalSeparator">
<input type="hidden" name="initAttID"><input type="hidden" name="initAttFileName">
<input type="text" name="AttDesc"> <input type="file" name="AttFile"> <input type="submit" value="OK">
</form>
</body>
</html>
