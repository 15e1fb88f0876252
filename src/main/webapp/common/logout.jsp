<%@ page contentType="text/html; charset=utf-8" session="false" %>
<%
  // Log Out of the menu: ends the session and goes to the login page.
  HttpSession oldSession = request.getSession(false);
  if (oldSession != null) oldSession.invalidate();
  response.sendRedirect(request.getContextPath() + "/");
%>
