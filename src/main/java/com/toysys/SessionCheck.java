/*
 * Guards pages by the SessionInfo held in the session under "sessionUI": a missing session, a
 * missing attribute or an empty ID all count as logged out. A logged-out request is sent to the
 * context root and then ended with SkipPageException, so page rendering stops. Both checks return
 * true whenever they return at all, so callers act on the exception, never on the result.
 */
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
    if (getUser(request) == null) toLogin(request, response);
    return true;
  }

  /** As isEvaluate, and the user must be an administrator (type 1). */
  public boolean isEvaluateAdmin(HttpServletRequest request, HttpServletResponse response)
      throws IOException, SkipPageException {
    isEvaluate(request, response);
    // getUser cannot be null here, because isEvaluate has already thrown in that case.
    if (getUser(request).getType() != 1) toLogin(request, response);
    return true;
  }

  /** Sends the browser to the login page (by a script when the page has begun) and ends the page. */
  private static void toLogin(HttpServletRequest request, HttpServletResponse response)
      throws IOException, SkipPageException {
    String url = request.getContextPath() + "/";
    // Once the response is committed, a redirect header can no longer be sent, so a script
    // replaces the top frame's location instead.
    if (response.isCommitted()) response.getWriter().print("<script>top.location.replace('" + url + "');</script>");
    else response.sendRedirect(url);
    throw new SkipPageException();
  }

  private static SessionInfo getUser(HttpServletRequest request) {
    HttpSession session = request.getSession(false);
    SessionInfo user = session == null ? null : (SessionInfo) session.getAttribute("sessionUI");
    // request.getSession(false) never creates a session just for this check.
    return user == null || user.getID() == null || user.getID().equals("") ? null : user;
  }
}
