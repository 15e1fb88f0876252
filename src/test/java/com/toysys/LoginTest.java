/*
 * Drives the web app through Browser sessions to check login, logout, the home page each kind of
 * user gets, and saving of one's own account. Each test starts a fresh Browser and logs in,
 * sometimes after creating a user with InfoWebServer.addUser. It then checks the HTML it gets back
 * or the URL the session ended on.
 */
package com.toysys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest {

  @Test
  public void adminLogsInAndSeesToolsAndEveryTable() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    String home = b.get("/common/welcome.jsp");
    assertTrue(b.url.endsWith("/common/welcome.jsp"));
    // The admin home page carries the User Settings tool link and an Info.jsp link for each of the
    // seven tables listed below.
    assertTrue(home.contains("EditUserInfo.jsp\">User Settings"));
    for (String table : new String[] {"customer", "address", "invitems", "invtrans", "invtransitems", "invoice",
        "invoiceitems"})
      assertTrue(table, home.contains("Info.jsp?infoname=" + table + "\""));
  }

  @Test
  public void wrongPasswordIsRefusedWithAMessage() throws Exception {
    Browser b = new Browser().login("admin", "wrong");
    // A wrong password lands on the root with error -2001, the same code the data hub's UserLogin
    // gives when no row matches. No session is kept, so welcome.jsp still answers the login form.
    assertTrue(b.url.endsWith("/?error=-2001"));
    assertTrue(b.get(b.url).contains("The login id or password is wrong"));
    assertTrue(b.get("/common/welcome.jsp").contains("loginform"));
  }

  @Test
  public void pageWithoutLoginGoesToLoginPage() throws Exception {
    Browser b = new Browser();
    String page = b.get("/common/MyAccount.jsp");
    assertTrue(page.contains("name=\"loginform\""));
    assertFalse(page.contains("paramform"));
  }

  @Test
  public void homeListsOnlyReadableTablesAndNoToolsForAUser() throws Exception {
    // The role string holds one R entry and one A entry. Only the R table shows on this user's
    // home page, and no User Settings link appears.
    InfoWebServer.addUser("reader", 3, "pw", "101_R@102_A@");
    String home = new Browser().login("reader", "pw").get("/common/welcome.jsp");
    assertTrue(home.contains("Info.jsp?infoname=customer\""));
    assertFalse(home.contains("Info.jsp?infoname=address\""));
    assertFalse(home.contains("User Settings"));
  }

  @Test
  public void logOutEndsTheSession() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    b.get("/common/logout.jsp");
    assertTrue(b.get("/common/welcome.jsp").contains("loginform"));
  }

  @Test
  public void myAccountSavesWithTheRightPasswordOnly() throws Exception {
    InfoWebServer.addUser("mine", 3, "old", "");
    Browser b = new Browser().login("mine", "old");
    String page = b.get("/common/MyAccount.jsp");
    String id = Browser.value(page, "id");
    // Index 19 holds the current password, and indexes 21 and 23 hold the new and confirm
    // passwords. The second half of the test rewrites these by index, so fields must not be added
    // before them.
    String[] form = {"formtype", "myaccountupdate", "id", id, "firstname", "Ann", "middlename", "", "lastname", "Lee",
        "phone", "555", "email", "ann@localhost", "secquestion", "What is your favorite toy?", "secanswer", "x",
        "passwd", "bad", "newpasswd", "", "confirmpasswd", ""};
    b.post("/servlet/com.toysys.RegManager", form);
    // A wrong current password gives error -2001 and leaves the first name as addUser set it.
    assertTrue(b.url.contains("error.jsp?errorid=-2001"));
    assertEquals("mine", Browser.value(b.get("/common/MyAccount.jsp"), "firstname"));

    form[19] = "old";
    form[21] = form[23] = "new";
    page = b.post("/servlet/com.toysys.RegManager", form);
    assertTrue(b.url.endsWith("/common/MyAccount.jsp"));
    assertEquals("Ann", Browser.value(page, "firstname"));
    assertEquals("555", Browser.value(page, "phone"));
    // After the save, only the new password logs in; the old one no longer reaches welcome.jsp.
    assertTrue(new Browser().login("mine", "new").url.endsWith("/common/welcome.jsp"));
    assertFalse(new Browser().login("mine", "old").url.endsWith("/common/welcome.jsp"));
  }
}
