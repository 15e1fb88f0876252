package com.toysys;

import java.io.IOException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.SkipPageException;

/** Sends a request without a logged-in user to the login page and ends the page. */
public class SessionCheck {

  public boolean isEvaluate(HttpServletRequest request, HttpServletResponse response)
      throws IOException, SkipPageException {
    if (getUser(request) == null) {
      response.sendRedirect(request.getContextPath() + "/");
      throw new SkipPageException();
    }
    return true;
  }

  /** As isEvaluate, and the user must be an administrator (type 1). */
  public boolean isEvaluateAdmin(HttpServletRequest request, HttpServletResponse response)
      throws IOException, SkipPageException {
    isEvaluate(request, response);
    if (getUser(request).getType() != 1) {
      response.sendRedirect(request.getContextPath() + "/");
      throw new SkipPageException();
    }
    return true;
  }

  private static SessionInfo getUser(HttpServletRequest request) {
    HttpSession session = request.getSession(false);
    SessionInfo user = session == null ? null : (SessionInfo) session.getAttribute("sessionUI");
    return user == null || user.getID() == null || user.getID().equals("") ? null : user;
  }
}
