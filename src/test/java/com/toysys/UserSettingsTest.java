/*
 * Checks the user administration pages: the user list with add, update and delete, the per-user
 * detail with type, password and roles, the contact lists, and that non-administrators are turned
 * away. idOf reads the numbered hidden fields that these list pages render, field_N alongside
 * id_N. It maps a visible value, such as a login id or table name, to the row id that later posts
 * need.
 */
package com.toysys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UserSettingsTest {

  /** The id_N of the row whose field_N is value, or null. */
  static String idOf(String page, String field, String value) {
    // Scans rows 0, 1, 2 and so on until field_N is missing, which relies on rows being numbered
    // without gaps. The first row whose value matches gives its id.
    for (int i = 0; ; i++) {
      String v = Browser.value(page, field + "_" + i);
      if (v == null) return null;
      if (v.equals(value)) return Browser.value(page, "id_" + i);
    }
  }

  @Test
  public void addChangeAndDeleteAUser() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    // The add form's security answer starts empty, so no answer is prefilled for new users.
    assertEquals("no answer shared by new users", "", Browser.value(b.get("/common/EditUserInfo.jsp"), "newsecanswer"));
    String page = b.post("/common/EditUserInfo.jsp", "change", "ADD", "newtype", "3", "newloginid", "bob",
        "newfirstname", "Bob", "newmiddlename", "", "newlastname", "Smith", "newphone", "1", "newemail", "bob@localhost",
        "newsecquestion", "What is your favorite toy?", "newsecanswer", "exampleco");
    String id = idOf(page, "loginid", "bob");
    // loginidlist and emaillist hold value| entries for every user, and the new login id and email
    // appear there.
    assertTrue(Browser.value(page, "loginidlist").contains("bob|"));
    assertTrue(Browser.value(page, "emaillist").contains("bob@localhost|"));

    // UPD changes the type to 4 and the first name, and the list then shows the new name.
    page = b.post("/common/EditUserInfo.jsp", "change", "UPD", "updateid", id, "updatetype", "4", "updateloginid", "bob",
        "updatefirstname", "Robert", "updatemiddlename", "", "updatelastname", "Smith", "updatephone", "2",
        "updateemail", "bob@localhost", "updatesecquestion", "What is your favorite toy?", "updatesecanswer", "x");
    assertTrue(page.contains("value=\"Robert\""));

    page = b.post("/common/EditUserInfo.jsp", "change", "DEL", "updateid", id);
    assertEquals(null, idOf(page, "loginid", "bob"));
  }

  @Test
  public void userDetailSetsTypeAndPassword() throws Exception {
    String id = InfoWebServer.addUser("carol", 3, "first", "");
    Browser admin = new Browser().login("admin", "admin");
    // Sets type 1 and a new password in one post. The phone contains double quotes to check that
    // the field value is escaped as &quot;.
    String page = admin.post("/common/EditUserDetail.jsp", "userid", id, "change", "0", "id", id, "type", "1",
        "loginid", "carol", "newpasswd", "second", "firstname", "Carol", "middlename", "", "lastname", "King",
        "phone", "555 \"home\"", "email", "carol@localhost", "secquestion", "What is your favorite toy?", "secanswer", "x",
        "rolelist", "");
    assertTrue(page.contains("Information has been saved successfully!"));
    assertEquals("555 &quot;home&quot;", Browser.value(page, "phone"));
    // Only one element is named type, the select. So the post carries a single type value.
    assertEquals("the form posts one type, the select's", 1, page.split("name=type[ >]").length - 1);

    Browser carol = new Browser().login("carol", "second");
    // The new password works, and type 1 brings the User Settings menu.
    assertTrue("type 1 shows the administrative menu", carol.get("/common/welcome.jsp").contains("User Settings"));
  }

  @Test
  public void administrativePagesTurnOtherUsersAway() throws Exception {
    String id = InfoWebServer.addUser("eve", 3, "pw", "");
    Browser eve = new Browser().login("eve", "pw");
    // Each row is a page path followed by name/value pairs: adding a table, adding a type-1 user,
    // retitling customer, and raising this user to type 1.
    String[][] posts = {
        {"/common/EditInfoDesc.jsp", "change", "ADD", "newname", "evetable", "newtitle", "Eve", "newtabtype", "S"},
        {"/common/EditUserInfo.jsp", "change", "ADD", "newtype", "1", "newloginid", "evil", "newemail", "e@localhost"},
        {"/common/EditInfoDescDetail.jsp", "infoname", "customer", "change", "0", "id", "101", "name", "customer",
            "title", "Eve's", "emailto", "", "configs", ""},
        {"/common/EditUserDetail.jsp", "userid", id, "change", "0", "id", id, "type", "1", "loginid", "eve",
            "newpasswd", "", "rolelist", ""}};
    for (String[] post : posts) {
      eve.post(post[0], java.util.Arrays.copyOfRange(post, 1, post.length));
      // Every admin post by this user ends at the site root instead of the admin page.
      assertEquals(post[0], InfoWebServer.base() + "/", eve.url);
    }
    Browser admin = new Browser().login("admin", "admin");
    // Afterwards nothing has changed: no new table or user, customer keeps its Customers title,
    // and this user still has no User Settings.
    assertFalse(admin.get("/common/EditInfoDesc.jsp").contains("evetable"));
    assertFalse(admin.get("/common/EditUserInfo.jsp").contains("evil"));
    assertTrue(admin.get("/common/welcome.jsp").contains(">Customers</a>"));
    assertFalse(new Browser().login("eve", "pw").get("/common/welcome.jsp").contains("User Settings"));
  }

  @Test
  public void userListRunsOnPastAHundredUsers() throws Exception {
    for (int i = 0; i < 101; i++) InfoWebServer.addUser("many" + i, 4, "pw", "");
    String page = new Browser().login("admin", "admin").get("/common/EditUserInfo.jsp");
    // With 101 extra users, id_0 occurs exactly once and id_100 exists. The list runs on past a
    // hundred rows rather than stopping or starting its numbering again.
    assertEquals(2, page.split("name=id_0 ").length);
    assertTrue(page.contains("name=id_100 "));
  }

  @Test
  public void readRoleOnTheFifthNewTableGivesThatTableAlone() throws Exception {
    Browser admin = new Browser().login("admin", "admin");
    String page = null;
    for (int i = 1; i <= 5; i++)
      page = admin.post("/common/EditInfoDesc.jsp", "change", "ADD", "newname", "shelf" + i, "newtitle", "Shelf " + i,
          "newemailto", "", "newtabtype", "S");
    String fifth = idOf(page, "name", "shelf5");
    // The page after the fifth add lists every table, and it is kept to check the role options
    // later.
    String tables = page;
    String id = InfoWebServer.addUser("dave", 3, "pw", "");
    page = admin.post("/common/EditUserDetail.jsp", "userid", id, "change", "0", "id", id, "type", "3",
        "loginid", "dave", "newpasswd", "", "firstname", "Dave", "middlename", "", "lastname", "Hill", "phone", "",
        "email", "dave@localhost", "secquestion", "What is your favorite toy?", "secanswer", "x",
        "rolelist", fifth + "_R@");
    // Each table's R option must occur exactly once on the detail page, a split length of 2, for
    // every id the table list shows.
    for (int i = 0; Browser.value(tables, "id_" + i) != null; i++) {
      String option = "value=\"" + Browser.value(tables, "id_" + i) + "_R\"";
      assertEquals(option, 2, page.split(option).length);
    }

    String home = new Browser().login("dave", "pw").get("/common/welcome.jsp");
    // One Info.jsp link on the home page, and it is shelf5, so the single R entry grants that
    // table alone.
    assertEquals(1, home.split("Info.jsp\\?infoname=").length - 1);
    assertTrue(home.contains("Info.jsp?infoname=shelf5\""));
  }

  @Test
  public void contactsAreAddedChangedDeletedAndOffered() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    String url = "/common/EditUserContact.jsp";
    // Contacts are kept per user and target field. An added contact offers its whole address list
    // as one option, and contactlist holds name| entries.
    String page = b.post(url, "userid", "1", "target", "emailto", "change", "ADD", "newcontact", "Sales",
        "newemails", "s1@localhost;s2@localhost");
    assertTrue(page.contains("<option value=\"s1@localhost;s2@localhost\">"));
    assertEquals("emailto", Browser.value(page, "target"));
    assertEquals("Sales|", Browser.value(page, "contactlist"));

    page = b.post(url, "userid", "1", "target", "emailto", "change", "UPD", "updatecontact", "Sales",
        "updateemails", "s3@localhost");
    // UPD replaces the addresses by contact name, and the page calls SelectContacts for the same
    // target.
    assertEquals("s3@localhost", Browser.value(page, "emails_0"));
    assertTrue(page.contains("SelectContacts('emailto')"));

    page = b.post(url, "userid", "1", "target", "emailto", "change", "DEL", "updatecontact", "Sales");
    assertEquals("", Browser.value(page, "contactlist"));

    InfoWebServer.addUser("frank", 3, "pw", "");
    // This user posts userid 1, but the contact lands on their own list, Mine|. The list for
    // userid 1, read back as admin, stays empty.
    page = new Browser().login("frank", "pw").post(url, "userid", "1", "change", "ADD", "newcontact", "Mine",
        "newemails", "m@localhost");
    assertEquals("Mine|", Browser.value(page, "contactlist"));
    assertEquals("", Browser.value(b.get(url + "?userid=1"), "contactlist"));
  }
}
