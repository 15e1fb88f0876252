<%@ page contentType="text/html; charset=utf-8" import="com.toysys.PUtil" %>
<%
  // The target of EvalError: error.jsp?errorid=N tells what the return code N means.
  String sErrorId = request.getParameter("errorid");
  if (sErrorId == null) sErrorId = "";
  String sMeaning;
  if ("-3014".equals(sErrorId)) sMeaning = "You do not have the permission for this table.";
  else if ("-3016".equals(sErrorId)) sMeaning = "The item is not found.";
  else if ("-3017".equals(sErrorId)) sMeaning = "The PDF report could not be created.";
  else if ("-1000".equals(sErrorId)) sMeaning = "InfoDataHub: database error.";
  else if ("-2001".equals(sErrorId)) sMeaning = "InfoDataHub: the login id or password is wrong.";
  else if ("-2002".equals(sErrorId)) sMeaning = "InfoDataHub: the name already exists.";
  else if ("-2003".equals(sErrorId)) sMeaning = "InfoDataHub: the record is not found.";
  else if ("-2004".equals(sErrorId)) sMeaning = "InfoDataHub: unknown column.";
  else sMeaning = "Unknown error.";
%>
<html>
<head>
  <title>INFO - Error</title>
  <link rel="stylesheet" type="text/css" href="../inc/HAPPY.css">
</head>
<body>
<br><br>
<table class="TABLE_Info" border="0" cellspacing="1" cellpadding="1" align="center" width="500">
  <tr>
    <td class="TD_ItemHeader"><p align="left">Error <%= PUtil.htmlConv(sErrorId) %></p></td>
  </tr>
  <tr class="TR_FormTR">
    <td class="Error"><p><%= PUtil.htmlConv(sMeaning) %></p></td>
  </tr>
  <tr class="TD_Title">
    <td align="right">
      <input type="button" class="BUTTON_mBtn" value="Back" onClick="history.back()">
      <input type="button" class="BUTTON_mBtn" value="Home" onClick="top.location='welcome.jsp'">
    </td>
  </tr>
</table>
</body>
</html>
