<%@ page contentType="text/html; charset=utf-8" import="com.toysys.SessionCheck" %>
<%
  // Routes an item of a table: detail=1 to its detail view, detail=0 to the update form of its table.
  new SessionCheck().isEvaluate(request, response);
  String sInfoName = request.getParameter("infoname");
  if (sInfoName == null) sInfoName = "";
  String sPage = "DetailItemForm.jsp";
  if (!"1".equals(request.getParameter("detail"))) {
    if ("customer".equals(sInfoName)) sPage = "UpdateCustForm.jsp";
    else if ("address".equals(sInfoName)) sPage = "UpdateAddrForm.jsp";
    else if ("invtrans".equals(sInfoName)) sPage = "UpdateInvTransForm.jsp";
    else sPage = "UpdateItemForm.jsp";
  }
%>
<jsp:forward page="<%= sPage %>" />
