/*
 * End-to-end tests of the list, search, delete, detail, history, find-popup and download pages,
 * run against the shared embedded server. A class-level setup builds a "fruit" table of 25 items,
 * three users with different roles and one attachment in the upload folder. It then updates the
 * first item twice, so that item has a history of three contents. Rows are counted by the
 * detail-window script call that each listed row contains.
 */
package com.toysys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import HPM_DBManager.DBManager;
import HPM_DBManager.HP_InfoDesc;
import HPM_DBManager.HP_ItemInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.StringHolder;

public class BrowseTest {

  /**
   * ID of the first item, which holds the attachment and the update history.
   */
  static String apple1;
  /**
   * The 15-character prefix that Download strips, followed by the shown name "price list.txt".
   */
  static String stored = "20261201093000_price list.txt";

  @BeforeClass
  public static void items() throws Exception {
    InfoWebServer.base();
    DBManager hub = InfoWebServer.hub();
    StringHolder id = new StringHolder();
    hub.InfoRegister(new HP_InfoDesc("", 2, "fruit", "Fruit", "", "S", "", "1", ""), id);
    // Roles are "<tableId>_<role>@" entries: grower may read and delete, looker may only read, and
    // stranger has no roles at all.
    InfoWebServer.addUser("grower", 3, "pw", id.value + "_R@" + id.value + "_D@");
    InfoWebServer.addUser("looker", 3, "pw", id.value + "_R@");
    InfoWebServer.addUser("stranger", 3, "pw", "");
    File upload = new File(InfoWebServer.dir, "upload");
    upload.mkdirs();
    Files.write(new File(upload, stored).toPath(), "apples 2.00".getBytes("UTF-8"));
    // Items 1 to 22 are apples and 23 to 25 are pears, so at 20 rows a page, page two holds 5 rows
    // and a search for pear finds 3.
    for (int i = 1; i <= 25; i++) {
      HP_ItemInfo item = TableSettingsTest.item(i <= 22 ? "apple " + i : "pear " + i);
      if (i == 1) {
        item.FILE1 = stored;
        item.CONTENTS = "picked";
      }
      hub.ItemRegister("fruit", "S", item, id);
      if (i == 1) apple1 = id.value;
    }
    // The two updates leave "picked" and "ripe" as earlier contents and "sold" as the current
    // contents, with status 5 shown as CLOSED.
    HP_ItemInfo item = TableSettingsTest.item("apple 1 ripe");
    item.ID = apple1;
    item.FILE1 = stored;
    item.CONTENTS = "ripe";
    hub.ItemUpdate("fruit", "S", item);
    item.NAME = "apple 1 sold";
    item.CONTENTS = "sold";
    item.STATUS = "5";
    hub.ItemUpdate("fruit", "S", item);
  }

  private static int rows(String list) {
    // Each row holds one such call, so splitting gives rows plus one parts; a page with no rows
    // gives 1 part and 0.
    return list.split("openItemDetailWindow\\('fruit'").length - 1;
  }

  @Test
  public void listShowsTwentyAPageWithStatusColour() throws Exception {
    Browser b = new Browser().login("grower", "pw");
    String page = b.get("/common/GetInfoList.jsp?infoname=fruit");
    assertEquals(20, rows(page));
    assertTrue(page.contains("bgcolor=\"FFFFE0\" class=\"TD_Status\">&nbsp;OPEN&nbsp;"));
    assertTrue(page.contains("bgcolor=\"FFE4E1\" class=\"TD_Status\">&nbsp;CLOSED&nbsp;"));
    assertEquals(5, rows(b.post("/common/GetInfoList.jsp", "infoname", "fruit", "pagecnt", "2")));
  }

  @Test
  public void searchByColumnAndByAllPages() throws Exception {
    Browser b = new Browser().login("grower", "pw");
    // The search is for "PEAR" while the names are lowercase, so matching must ignore case.
    assertEquals(3, rows(b.post("/common/GetInfoList.jsp", "infoname", "fruit", "stype", "NAME", "slist", "NAME|",
        "search", "PEAR")));
    String page = b.post("/common/GetInfoList.jsp", "infoname", "fruit", "stype", "ALL", "slist", "ID|NAME|",
        "search", "apple");
    assertEquals(20, rows(page));
    // The page sends slist back so that a request for the next page repeats the same search.
    assertEquals("ID|NAME|", Browser.value(page, "slist"));
    // All 22 apples match, so page one holds 20 rows and page two holds 2.
    assertEquals(2, rows(b.post("/common/GetInfoList.jsp", "infoname", "fruit", "stype", "ALL",
        "slist", Browser.value(page, "slist"), "search", "apple", "pagecnt", "2")));
  }

  @Test
  public void deleteNeedsTheDeleteRole() throws Exception {
    assertFalse(new Browser().login("looker", "pw").get("/common/GetInfoList.jsp?infoname=fruit")
        .contains("icon_delete.gif"));
    Browser b = new Browser().login("grower", "pw");
    assertTrue(b.get("/common/GetInfoList.jsp?infoname=fruit").contains("icon_delete.gif"));
    StringHolder id = new StringHolder();
    InfoWebServer.hub().ItemRegister("fruit", "S", TableSettingsTest.item("plum"), id);
    // The delete and the search for the same name run in one request, so no row shows the plum
    // gone.
    String page = b.post("/common/GetInfoList.jsp", "infoname", "fruit", "stype", "NAME", "slist", "NAME|",
        "search", "plum", "change", "DEL", "delitemid", id.value);
    assertEquals(0, rows(page));
  }

  @Test
  public void detailViewShowsTheItemAndItsHistoryNewestFirst() throws Exception {
    Browser b = new Browser().login("looker", "pw");
    String page = b.get("/common/SmartForward.jsp?infoname=fruit&itemid=" + apple1 + "&detail=1");
    assertTrue(page.contains("value=\"apple 1 sold\""));
    assertTrue(page.contains("CLOSED"));
    // The link shows the attachment name without its stored prefix.
    assertTrue(page.contains(">price list.txt</a>"));
    String history = b.get("/common/ItemHistForm.jsp?infoname=fruit&itemid=" + apple1 + "&detail=1");
    assertFalse(history.contains(">sold</TEXTAREA>"));
    // The current contents "sold" is not in the history, and "ripe" comes before "picked", newest
    // first.
    int ripe = history.indexOf(">ripe</TEXTAREA>"), picked = history.indexOf(">picked</TEXTAREA>");
    assertTrue(ripe != -1 && picked > ripe);
  }

  @Test
  public void textOutsideAsciiIsFoundAndItsAttachmentDownloadsUnderItsName() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    // "@plan é.txt:crème" uploads a file named plan é.txt that holds crème.
    b.postMultipart(ItemFormsTest.UPLOAD, "formtype", "itemregform", "tabtype", "B", "infoname", "customer", "name",
        "Café Zeta", "status", "2", "param1", "BUSINESS", "file1", "@plan é.txt:crème");
    // Caf%C3%A9 is Café percent-encoded as UTF-8, which the connector decodes.
    String page = b.get("/common/FindItemList.jsp?infoname=customer&column=name&link=x&searchkey=Caf%C3%A9");
    // The option value begins with the item ID, followed by '|'.
    Matcher m = Pattern.compile("<option value='(\\d+)\\|[^>]*>").matcher(page);
    assertTrue(page, m.find());
    assertTrue(b.post("/common/GetInfoList.jsp", "infoname", "customer", "stype", "NAME", "slist", "NAME|", "search",
        "café").contains("'customer','" + m.group(1) + "'"));
    page = b.get("/common/SmartForward.jsp?infoname=customer&detail=1&itemid=" + m.group(1));
    m = Pattern.compile("DownloadFile\\('([^']+)'\\)").matcher(page);
    assertTrue(page, m.find());
    // The page escapes the stored name inside a script string, and Browser.script turns it back
    // before posting.
    assertEquals("crème", b.post("/servlet/servlets.Download", "infoname", "customer", "filename",
        Browser.script(m.group(1))));
    // The shown name drops the prefix, with the space and é percent-encoded.
    assertEquals("attachment; filename*=UTF-8''plan%20%C3%A9.txt", b.contentDisposition);
    b.post("/servlet/servlets.Download", "infoname", "fruit", "filename", "20261201093000_none.txt");
    assertEquals(404, b.status);
  }

  @Test
  public void findPopupListsMatchesAndAll() throws Exception {
    Browser b = new Browser().login("looker", "pw");
    String page = b.get("/common/FindItemList.jsp?infoname=fruit&column=name&searchkey=pear&link=param1");
    assertTrue(page.contains("Hit Count: 3"));
    page = b.get("/common/FindItemList.jsp?infoname=fruit&column=name&showall=1&searchkey=Show%20All&link=param1");
    // Show All lists the first item under its latest name.
    assertTrue(page.contains("'>" + apple1 + " - apple 1 sold</option>"));
    assertTrue(page.contains("SelectItem('param1'"));
  }

  @Test
  public void historyMailPageNeedsNoLogin() throws Exception {
    // A new Browser sends no session cookie.
    String page = new Browser().get("/common/email/EmailItemHistory.jsp?infoname=fruit&itemid=" + apple1);
    assertTrue(page.contains("sold") && page.contains("ripe") && page.contains("picked"));
  }

  @Test
  public void tableWithoutReadRoleGivesError3014() throws Exception {
    Browser b = new Browser().login("stranger", "pw");
    b.get("/common/Info.jsp?infoname=fruit");
    // b.url is the URL after every redirect has been followed.
    assertTrue(b.url.endsWith("/common/error.jsp?errorid=-3014"));
  }
}
