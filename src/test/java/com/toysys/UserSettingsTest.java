package com.toysys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UserSettingsTest {

  private static String idOf(String page, String loginId) {
    for (int i = 0; ; i++) {
      String login = Browser.value(page, "loginid_" + i);
      if (login == null) return null;
      if (login.equals(loginId)) return Browser.value(page, "id_" + i);
    }
  }

  @Test
  public void addChangeAndDeleteAUser() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    String page = b.post("/common/EditUserInfo.jsp", "change", "ADD", "newtype", "3", "newloginid", "bob",
        "newfirstname", "Bob", "newmiddlename", "", "newlastname", "Smith", "newphone", "1", "newemail", "bob@localhost",
        "newsecquestion", "What is your favorite toy?", "newsecanswer", "exampleco");
    String id = idOf(page, "bob");
    assertTrue(Browser.value(page, "loginidlist").contains("bob|"));
    assertTrue(Browser.value(page, "emaillist").contains("bob@localhost|"));

    page = b.post("/common/EditUserInfo.jsp", "change", "UPD", "updateid", id, "updatetype", "4", "updateloginid", "bob",
        "updatefirstname", "Robert", "updatemiddlename", "", "updatelastname", "Smith", "updatephone", "2",
        "updateemail", "bob@localhost", "updatesecquestion", "What is your favorite toy?", "updatesecanswer", "x");
    assertTrue(page.contains("value=\"Robert\""));

    page = b.post("/common/EditUserInfo.jsp", "change", "DEL", "updateid", id);
    assertEquals(null, idOf(page, "bob"));
  }

  @Test
  public void userDetailSetsTypePasswordAndRoles() throws Exception {
    String id = InfoWebServer.addUser("carol", 3, "first", "");
    Browser admin = new Browser().login("admin", "admin");
    String page = admin.post("/common/EditUserDetail.jsp", "userid", id, "change", "0", "id", id, "type", "1",
        "loginid", "carol", "newpasswd", "second", "firstname", "Carol", "middlename", "", "lastname", "King",
        "phone", "", "email", "carol@localhost", "secquestion", "What is your favorite toy?", "secanswer", "x",
        "rolelist", "2_R@2_U@");
    assertTrue(page.contains("Information has been saved successfully!"));
    assertTrue(page.contains("value=\"2_R\""));
    assertEquals("the form posts one type, the select's", 1, page.split("name=type[ >]").length - 1);

    Browser carol = new Browser().login("carol", "second");
    String home = carol.get("/common/welcome.jsp");
    assertTrue(home.contains("Info.jsp?infoname=address\""));
    assertFalse(home.contains("Info.jsp?infoname=customer\""));
    assertTrue("type 1 shows the administrative menu", home.contains("User Settings"));

    admin.post("/common/EditUserDetail.jsp", "userid", id, "change", "0", "id", id, "type", "3", "loginid", "carol",
        "newpasswd", "", "firstname", "Carol", "middlename", "", "lastname", "King", "phone", "", "email",
        "carol@localhost", "secquestion", "What is your favorite toy?", "secanswer", "x", "rolelist", "1_R@");
    home = new Browser().login("carol", "second").get("/common/welcome.jsp");
    assertTrue(home.contains("Info.jsp?infoname=customer\""));
    assertFalse(home.contains("Info.jsp?infoname=address\""));
    assertFalse(home.contains("User Settings"));
  }

  @Test
  public void contactsAreAddedChangedDeletedAndOffered() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    String url = "/common/EditUserContact.jsp";
    String page = b.post(url, "userid", "1", "target", "emailto", "change", "ADD", "newcontact", "Sales",
        "newemails", "s1@localhost;s2@localhost");
    assertTrue(page.contains("<option value=\"s1@localhost;s2@localhost\">"));
    assertEquals("emailto", Browser.value(page, "target"));
    assertEquals("Sales|", Browser.value(page, "contactlist"));

    page = b.post(url, "userid", "1", "target", "emailto", "change", "UPD", "updatecontact", "Sales",
        "updateemails", "s3@localhost");
    assertEquals("s3@localhost", Browser.value(page, "emails_0"));
    assertTrue(page.contains("SelectContacts('emailto')"));

    page = b.post(url, "userid", "1", "target", "emailto", "change", "DEL", "updatecontact", "Sales");
    assertEquals("", Browser.value(page, "contactlist"));
  }
}
