<%@ page contentType="text/html; charset=UTF-8" %><!DOCTYPE html>
<%-- Empty page (ChangeSoftwareAction's forwardPage when the software has no list) --%>
<html><head><title></title></head><body></body></html>
