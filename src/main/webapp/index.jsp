<%@ page contentType="text/html; charset=utf-8" import="com.toysys.PUtil" %>
<%
  // The login page: posts the login id and password to RegManager, which comes back here with ?error=N.
  String sError = request.getParameter("error");
%>
<html>
<head>
  <title>INFO - Log In</title>
  <link rel="stylesheet" type="text/css" href="inc/HAPPY.css">
</head>
<body onload="document.loginform.loginid.focus()">
<br><br>
<table class="TABLE_Info" border="0" cellspacing="1" cellpadding="1" align="center" width="360">
<form name="loginform" action="servlet/com.toysys.RegManager" method="post">
  <input type="hidden" name="formtype" value="login">
  <tr>
    <td class="TD_ItemHeader" colspan="2"><p align="left">INFO - Log In</p></td>
  </tr>
<% if (sError != null) { %>
  <tr class="TR_FormTR">
    <td colspan="2" class="Error"><p>The login id or password is wrong (<%= PUtil.htmlConv(sError) %>).</p></td>
  </tr>
<% } %>
  <tr class="TR_FormTR">
    <td width="120"><p align="right">LOGIN ID&nbsp;</p></td>
    <td class="TD_ItemData"><input type="text" name="loginid" size="25" maxlength="100" class="Input"></td>
  </tr>
  <tr class="TR_FormTR">
    <td><p align="right">PASSWORD&nbsp;</p></td>
    <td class="TD_ItemData"><input type="password" name="passwd" size="25" maxlength="100" class="Input"></td>
  </tr>
  <tr class="TD_Title">
    <td colspan="2" align="right"><input type="submit" class="BUTTON_mBtn" name="Login" value="Log In"></td>
  </tr>
</form>
</table>
</body>
</html>
