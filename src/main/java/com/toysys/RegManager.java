/*
 * Serves the two account forms. login checks the credentials with the DataHub and, on success,
 * replaces any earlier session with a fresh SessionInfo under sessionUI, which other servlets such
 * as FileUploadProc read. updateMyAccount needs that session: it rechecks the current password
 * through UserLogin, writes the edited user back, and refreshes the names held in the session. Any
 * other formtype gets a 400 response.
 */
package com.toysys;

import HPM_DBManager.HP_UserInfo;
import HPM_DBManager.HP_UserInfoHolder;
import java.io.IOException;
import java.net.URLEncoder;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** The account forms: formtype=login (the login page) and formtype=myaccountupdate (MyAccount.jsp). */
public class RegManager extends HttpServlet {

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    String formType = param(request, "formtype");
    if ("login".equals(formType)) {
      login(request, response);
    } else if ("myaccountupdate".equals(formType)) {
      updateMyAccount(request, response);
    } else {
      response.sendError(HttpServletResponse.SC_BAD_REQUEST, "unknown formtype");
    }
  }

  private static String param(HttpServletRequest request, String name) {
    String value = request.getParameter(name);
    return value == null ? "" : value;
  }

  private void login(HttpServletRequest request, HttpServletResponse response) throws IOException {
    HP_UserInfoHolder user = new HP_UserInfoHolder();
    int ret = ORBUtil.getInstance().UserLogin(param(request, "loginid"), param(request, "passwd"), user);
    // A code below 1 sends the browser back to the start page with that code as the URL-encoded
    // error parameter.
    if (ret < 1) {
      response.sendRedirect(request.getContextPath() + "/?error=" + URLEncoder.encode(String.valueOf(ret), "UTF-8"));
      return;
    }
    // The earlier session is invalidated before the new one is made, so the logged-in user gets a
    // new session id.
    HttpSession old = request.getSession(false);
    if (old != null) old.invalidate();
    SessionInfo info = new SessionInfo();
    info.setID(user.value.ID);
    info.setFirstName(user.value.FIRSTNAME);
    info.setLastName(user.value.LASTNAME);
    info.setType(user.value.TYPE);
    request.getSession(true).setAttribute("sessionUI", info);
    response.sendRedirect(request.getContextPath() + "/common/welcome.jsp");
  }

  /** Checks the current password, then saves the user's data, and the new password when one is given. */
  private void updateMyAccount(HttpServletRequest request, HttpServletResponse response) throws IOException {
    HttpSession session = request.getSession(false);
    SessionInfo info = session == null ? null : (SessionInfo) session.getAttribute("sessionUI");
    // Without a logged-in session the browser goes back to the start page.
    if (info == null || info.getID() == null || info.getID().equals("")) {
      response.sendRedirect(request.getContextPath() + "/");
      return;
    }
    EvalError err = new EvalError();
    HP_UserInfoHolder current = new HP_UserInfoHolder();
    if (!err.eval(request, response, ORBUtil.getInstance().GetUserInfoByID(info.getID(), current))) return;
    HP_UserInfoHolder checked = new HP_UserInfoHolder();
    // Logging in with the stored LOGINID and the typed password checks the current password; its
    // code goes through eval like any other DataHub call.
    if (!err.eval(request, response, ORBUtil.getInstance().UserLogin(current.value.LOGINID, param(request, "passwd"),
        checked))) return;
    String newPasswd = param(request, "newpasswd");
    // If the new password and its confirmation differ, the page reloads and nothing is saved.
    if (!newPasswd.equals(param(request, "confirmpasswd"))) {
      response.sendRedirect(request.getContextPath() + "/common/MyAccount.jsp");
      return;
    }
    HP_UserInfo u = current.value;
    u.STATUS = 3;
    u.FIRSTNAME = param(request, "firstname");
    u.MIDDLENAME = param(request, "middlename");
    u.LASTNAME = param(request, "lastname");
    u.PHONE = param(request, "phone");
    u.EMAIL = param(request, "email");
    u.SECQUESTION = param(request, "secquestion");
    u.SECANSWER = param(request, "secanswer");
    u.PASSWD = newPasswd;
    u.OPERATOR = info.getID();
    // An empty new password is marked WITHOUTPASSCHANGE; otherwise ADMINPASSCHANGE.
    u.UPDATED = newPasswd.equals("") ? "WITHOUTPASSCHANGE" : "ADMINPASSCHANGE";
    if (!err.eval(request, response, ORBUtil.getInstance().UserUpdate(u))) return;
    // The session names change only after the save has succeeded.
    info.setFirstName(u.FIRSTNAME);
    info.setLastName(u.LASTNAME);
    response.sendRedirect(request.getContextPath() + "/common/MyAccount.jsp");
  }
}
