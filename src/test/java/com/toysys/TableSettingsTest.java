/*
 * Exercises the admin pages that define tables: adding, renaming and deleting them, editing their
 * column heads and recipients, managing item statuses, and saving configuration. Most steps post a
 * form as admin and read back the page or hidden fields the server answers. UserSettingsTest.idOf
 * finds the row id of a named table, and item builds the blank item records that the other test
 * classes also use.
 */
package com.toysys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import HPM_DBManager.HP_ItemInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TableSettingsTest {

  /**
   * Returns an item with every public field set to "", NAME set, STATUS 2 and OPERATOR 1. Every
   * public field of HP_ItemInfo must be a String, since Field.set throws IllegalArgumentException
   * for any other type.
   */
  static HP_ItemInfo item(String name) {
    HP_ItemInfo item = new HP_ItemInfo();
    for (java.lang.reflect.Field f : HP_ItemInfo.class.getFields()) {
      try {
        f.set(item, "");
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    item.NAME = name;
    item.STATUS = "2";
    item.OPERATOR = "1";
    return item;
  }

  @Test
  public void addChangeAndDeleteTables() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    // Two tables are added, one of tab type S and one of type B. The page after the second add
    // lists both, so idOf finds each by name.
    b.post("/common/EditInfoDesc.jsp", "change", "ADD", "newname", "notes", "newtitle", "Notes", "newemailto", "",
        "newtabtype", "S");
    String page = b.post("/common/EditInfoDesc.jsp", "change", "ADD", "newname", "parts", "newtitle", "Parts",
        "newemailto", "", "newtabtype", "B");
    assertTrue(UserSettingsTest.idOf(page, "name", "notes") != null);
    String partsId = UserSettingsTest.idOf(page, "name", "parts");

    // The new status is scoped to parts, so it must show as an option in that table's add form.
    b.post("/common/EditItemStatus.jsp", "infoname", "parts", "change", "ADD", "newname", "ORDERED",
        "newcolor", "FAEBD7");
    page = b.get("/common/AddItemForm.jsp?infoname=parts");
    // A new table's head uses the column names as labels, so the add form shows NAME and CONTENTS
    // without any head edit.
    assertTrue("the default head", page.contains("<p>&nbsp;NAME&nbsp;</p>") && page.contains("<p>CONTENTS&nbsp;</p>"));
    assertTrue(page.contains(">ORDERED</option>"));
    // The item goes in through the multipart upload servlet with an empty contents field, and the
    // list page then shows it by name.
    b.postMultipart(ItemFormsTest.UPLOAD, "formtype", "itemregform", "tabtype", "B", "infoname", "parts", "name",
        "bolt", "status", "2", "contents", "");
    assertTrue(b.get("/common/GetInfoList.jsp?infoname=parts").contains("value=\"bolt\""));

    page = b.post("/common/EditInfoDesc.jsp", "change", "UPD", "updateid", partsId, "updatename", "parts",
        "updatetitle", "Spare Parts", "updateemailto", "parts@localhost", "updatetabtype", "B", "updateconfigs", "");
    assertTrue(page.contains("Spare Parts") && page.contains("parts@localhost"));

    // Deleting removes the table from the list, and Info.jsp for the name then sends to error
    // -3014.
    page = b.post("/common/EditInfoDesc.jsp", "change", "DEL", "updateid", partsId);
    assertEquals(null, UserSettingsTest.idOf(page, "name", "parts"));
    b.get("/common/Info.jsp?infoname=parts");
    assertTrue(b.url.endsWith("/common/error.jsp?errorid=-3014"));
  }

  @Test
  public void tableDetailChangesTitleRecipientsAndColumns() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    String page = b.post("/common/EditInfoDesc.jsp", "change", "ADD", "newname", "visits", "newtitle", "Visits",
        "newemailto", "", "newtabtype", "S");
    String id = UserSettingsTest.idOf(page, "name", "visits");
    List<String> form = new ArrayList<String>();
    // Only id, name, status and param1 are sent with en_ set to 1. CONTENTS is left out, so the
    // list page must not show it. The title holds &, < and > to check that it is escaped wherever
    // it is shown.
    for (String f : new String[] {"infoname", "visits", "change", "0", "id", id, "name", "visits", "title",
        "Site Visits & <Calls>", "emailto", "boss@localhost;", "configs", "", "en_id", "1", "head_id", "VISIT ID", "en_name", "1",
        "head_name", "PLACE", "en_status", "1", "head_status", "STATUS", "en_param1", "1", "head_param1", "VISITOR"})
      form.add(f);
    page = b.post("/common/EditInfoDescDetail.jsp", form.toArray(new String[0]));
    // The recipient list comes back as typed, trailing semicolon included.
    assertEquals("boss@localhost;", Browser.value(page, "emailto"));
    String shown = "Site Visits &amp; &lt;Calls&gt;";
    assertEquals(shown, Browser.value(page, "title"));
    // The role string gives the visitor the R and A entries for the new table only. The escaped
    // title must then appear on Info.jsp and as a link on My Account.
    InfoWebServer.addUser("visitor", 3, "pw", id + "_R@" + id + "_A@");
    Browser user = new Browser().login("visitor", "pw");
    page = user.get("/common/Info.jsp?infoname=visits");
    assertTrue(page.contains(shown));
    assertTrue(user.get("/common/MyAccount.jsp").contains(">" + shown + "</a>"));
    page = user.get("/common/GetInfoList.jsp?infoname=visits");
    assertTrue(page.contains("VISITOR") && page.contains("PLACE"));
    assertFalse(page.contains("CONTENTS"));
    page = user.get("/common/AddItemForm.jsp?infoname=visits");
    assertTrue(page.contains("VISITOR") && page.contains("boss@localhost;"));
  }

  @Test
  public void statusesAreAddedChangedAndDeleted() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    // Infoname "_" with admin=yes edits the statuses shared by all tables. The page also offers a
    // select of tables, customer among them.
    String page = b.post("/common/EditItemStatus.jsp", "admin", "yes", "infoname", "_", "change", "ADD", "newname",
        "WAITING", "newcolor", "00FFFF");
    assertTrue(Browser.value(page, "statuslist").contains("WAITING@00FFFF|"));
    assertTrue(page.contains("<option value='customer'"));
    String statusId = null;
    // Rows are numbered id_0, id_1 and so on with no gaps, so the scan stops at the first missing
    // id_ and keeps the id of the WAITING row.
    for (int i = 0; Browser.value(page, "id_" + i) != null; i++)
      if ("WAITING".equals(Browser.value(page, "name_" + i))) statusId = Browser.value(page, "id_" + i);

    page = b.post("/common/EditItemStatus.jsp", "admin", "yes", "infoname", "_", "change", "UPD", "updateid", statusId,
        "updatename", "ON HOLD", "updatecolor", "7FFFD4");
    // statuslist holds name@color| entries, and PUtil reads the renamed status back from the hub
    // by id.
    assertTrue(Browser.value(page, "statuslist").contains("ON HOLD@7FFFD4|"));
    assertEquals("ON HOLD", PUtil.getStatusStr(statusId));
    assertEquals("7FFFD4", PUtil.getStatusColorStr(statusId));

    page = b.post("/common/EditItemStatus.jsp", "admin", "yes", "infoname", "_", "change", "DEL", "updateid", statusId);
    assertFalse(Browser.value(page, "statuslist").contains("ON HOLD@"));
  }

  @Test
  public void settingsAreShownSavedAndRead() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    String page = b.get("/common/EditConfig.jsp?configtype=opts_InfoAgent");
    // No InfoAgent settings have been saved at this point, so the page shows its read error. Later
    // runs of this test would find them saved.
    assertTrue(page.contains("Error while reading InfoAgent settings"));
    b.post("/common/UpdateConfig.jsp", "configtype", "opts_InfoAgent", "SMTPHOST", "mail.localhost", "SMTPPORT",
        "2525", "MAILFROM", "info@localhost", "SIGNATURE", "Regards\nC:\\info\\newhub");
    assertTrue(b.url.endsWith("EditConfig.jsp?configtype=opts_InfoAgent"));
    page = b.get("/common/EditConfig.jsp?configtype=opts_InfoAgent");
    assertFalse(page.contains("Error while reading"));
    assertEquals("2525", Browser.value(page, "SMTPPORT"));
    assertTrue(page.contains(">Regards\nC:\\info\\newhub</TEXTAREA>"));

    page = b.get("/common/EditConfig.jsp?configtype=opts_InfoWeb");
    String[] keys = {"IORFILE", "TEMPDIR", "UPLOADDIR"};
    List<String> form = new ArrayList<String>();
    form.add("configtype");
    form.add("opts_InfoWeb");
    // IORFILE, TEMPDIR and UPLOADDIR are posted back with their current values so that only
    // ADD_PREV_CONTENT changes.
    for (String key : keys) {
      form.add(key);
      form.add(Browser.value(page, key));
    }
    form.add("ADD_PREV_CONTENT");
    form.add("No");
    b.post("/common/UpdateConfig.jsp", form.toArray(new String[0]));
    assertEquals("No", ServerConfig.getInstance().getConfigValue("ADD_PREV_CONTENT"));
    assertTrue(b.get("/common/EditConfig.jsp?configtype=opts_InfoWeb").contains("<option value=\"No\" selected>"));
    // ServerConfig is a shared instance, so the last post sets the option back to Yes for whatever
    // runs next.
    form.set(form.size() - 1, "Yes");
    b.post("/common/UpdateConfig.jsp", form.toArray(new String[0]));
  }
}
