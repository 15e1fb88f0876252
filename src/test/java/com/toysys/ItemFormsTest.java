package com.toysys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import HPM_DBManager.DBManager;
import HPM_DBManager.HP_InfoDesc;
import HPM_DBManager.HP_InfoHeadHolder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.StringHolder;

public class ItemFormsTest {

  static final String UPLOAD = "/servlet/com.toysys.FileUploadProc";

  @BeforeClass
  public static void docsTable() throws Exception {
    InfoWebServer.base();
    DBManager hub = InfoWebServer.hub();
    StringHolder id = new StringHolder();
    hub.InfoRegister(new HP_InfoDesc("", 2, "docs", "Documents", "team@localhost", "S", "", "1", ""), id);
    HP_InfoHeadHolder head = new HP_InfoHeadHolder();
    hub.GetInfoHeadByName("docs", head);
    head.value.EN_FILE1 = head.value.EN_FILE2 = head.value.EN_PARAM1 = "1";
    hub.InfoHeadUpdate(head.value);
    String roles = "";
    for (String table : new String[] {id.value, "101", "102", "103"})
      for (String role : new String[] {"R", "A", "U", "D"}) roles += table + "_" + role + "@";
    InfoWebServer.addUser("clerk", 3, "pw", roles);
  }

  /** The newest item of a table. */
  static HPM_DBManager.HP_ItemInfo newest(String table) throws Exception {
    HPM_DBManager.HP_ItemInfoArrHolder list = new HPM_DBManager.HP_ItemInfoArrHolder();
    int n = InfoWebServer.hub().GetInfoListCntByName(table);
    InfoWebServer.hub().GetInfoListByName(table, "B", n, 1, list);
    return list.value[0];
  }

  @Test
  public void newItemWithTwoAttachments() throws Exception {
    Browser b = new Browser().login("clerk", "pw");
    String reply = b.postMultipart(UPLOAD, "formtype", "itemregform", "tabtype", "S", "infoname", "docs", "emailto",
        "team@localhost", "name", "Contract", "status", "2", "operator", "x", "param1", "A-1", "param2", "",
        "contents", "signed", "emailtoadd", "boss@localhost", "file1", "@contract.txt:terms", "file2", "@annex.txt:more");
    assertTrue(reply.contains("opener.refresh_grid()") && reply.contains("window.close()"));
    HPM_DBManager.HP_ItemInfo item = newest("docs");
    assertEquals("team@localhost;boss@localhost", item.EMAILTO);
    assertTrue(b.get("/common/GetInfoList.jsp?infoname=docs").contains("value=\"Contract\""));
    String page = b.get("/common/SmartForward.jsp?infoname=docs&detail=1&itemid=" + item.ID);
    assertTrue(page.contains(">contract.txt</a>") && page.contains(">annex.txt</a>"));
    assertEquals("more", b.post("/servlet/servlets.Download", "filename", item.FILE2));
    assertEquals(servlets.Download.PREFIX_LENGTH, item.FILE1.indexOf("contract.txt"));
  }

  @Test
  public void newCustomerWithItsAddressAndAddressesForACustomer() throws Exception {
    Browser b = new Browser().login("clerk", "pw");
    b.postMultipart(UPLOAD, "formtype", "itemregform", "tabtype", "B", "infoname", "customer", "name", "Acme",
        "status", "2", "param1", "BUSINESS", "var0", "", "var1", "", "var2", "N", "var3", "90", "var4", "", "var5", "7",
        "var6", "N", "cust_street", "1 Main St", "cust_city", "Springfield", "cust_state", "IL", "cust_country", "USA",
        "cust_zip", "62701");
    HPM_DBManager.HP_ItemInfo customer = newest("customer"), address = newest("address");
    assertEquals(address.ID, customer.VAR0);
    assertEquals(customer.ID, address.PARAM1);
    assertEquals("Acme : 1 Main St, Springfield, IL", address.NAME);
    assertEquals("62701", address.VAR2);

    String page = b.get("/common/FindItemList.jsp?infoname=customer&column=name&searchkey=Acme&link=param1");
    assertTrue(page.contains("<option value='" + customer.ID + "|" + address.ID + "|90|7|Acme'>"));
    page = b.get("/common/AddAddrForm.jsp?infoname=address&customerid=" + customer.ID);
    assertTrue("the customer's name, not its address id",
        page.contains("document.ItemRegForm.param1_disp.value = saData[4];"));
    assertEquals(customer.ID, Browser.value(page, "param1"));
    page = b.get("/common/SmartForward.jsp?detail=0&infoname=customer&itemid=" + customer.ID);
    assertTrue(page.contains("AddAddrForm.jsp?infoname=address&customerid=")
        && "Acme".equals(Browser.value(page, "name")));
    b.postMultipart(UPLOAD, "formtype", "itemregform", "tabtype", "B", "infoname", "address", "status", "2",
        "param1", customer.ID, "param2", "BUSINESS", "var8", "9 Dock Rd", "var9", "Peoria", "text0", "IL",
        "name", "Acme : 9 Dock Rd, Peoria, IL");
    page = b.get("/common/FindItemList.jsp?infoname=address&column=param1&searchkey=" + customer.ID + "&link=var0");
    assertTrue(page.contains("9 Dock Rd") && page.contains("1 Main St"));
    page = b.post("/common/SmartForward.jsp", "infoname", "address", "itemid", address.ID, "detail", "0");
    assertTrue(page.contains("FindCustomer(") && "1 Main St".equals(Browser.value(page, "var8")));
  }

  @Test
  public void updateKeepsHistoryAndFiles() throws Exception {
    Browser b = new Browser().login("clerk", "pw");
    b.postMultipart(UPLOAD, "formtype", "itemregform", "tabtype", "S", "infoname", "docs", "emailto", "", "name",
        "Memo", "status", "2", "param1", "v1", "contents", "first", "file1", "@memo.txt:text");
    String id = newest("docs").ID;
    String page = b.post("/common/SmartForward.jsp", "infoname", "docs", "itemid", id, "detail", "0");
    assertEquals("itemupdateform", Browser.value(page, "formtype"));
    assertEquals("v1", Browser.value(page, "param1"));
    b.postMultipart(UPLOAD, "formtype", "itemupdateform", "itemid", id, "tabtype", "S", "infoname", "docs",
        "emailto", "", "name", "Memo", "status", "3", "param1", "v2", "contents", "second");
    page = b.get("/common/SmartForward.jsp?infoname=docs&detail=1&itemid=" + id);
    assertTrue(page.contains("value=\"v2\"") && page.contains(">memo.txt</a>"));
    String hist = b.get("/common/ItemHistForm.jsp?infoname=docs&detail=1&itemid=" + id);
    assertTrue(hist.contains(">first</TEXTAREA>"));
  }

  @Test
  public void storedQuotesAndMarkupAreShownAsText() throws Exception {
    Browser b = new Browser().login("clerk", "pw");
    b.postMultipart(UPLOAD, "formtype", "itemregform", "tabtype", "B", "infoname", "customer", "name",
        "Smith & Sons \"Best\" <b>Tools</b>", "status", "2", "param1", "BUSINESS", "var3", "90", "var5", "7",
        "contents", "ok </TEXTAREA><b>x</b>", "file1", "@it's <b>.txt:terms");
    String id = newest("customer").ID, shown = "Smith &amp; Sons &quot;Best&quot; &lt;b&gt;Tools&lt;/b&gt;";
    String file = "it\\u0027s\\u0020\\u003cb\\u003e", link = "it&#39;s &lt;b&gt;.txt</a>";
    String page = b.get("/common/FindItemList.jsp?infoname=customer&column=name&searchkey=Smith&link=param1");
    assertTrue(page, page.contains("|" + shown + "'>" + shown + " [" + id + "]"));
    page = b.get("/common/SmartForward.jsp?infoname=customer&detail=1&itemid=" + id);
    assertTrue(page, page.contains("_" + file + ".txt');\">" + link));
    page = b.get("/common/SmartForward.jsp?infoname=customer&detail=0&itemid=" + id);
    assertEquals(shown, Browser.value(page, "name"));
    assertTrue(page.contains(">ok &lt;/TEXTAREA&gt;&lt;b&gt;x&lt;/b&gt;</TEXTAREA>"));
    assertTrue(page.contains(file + "\\u002etxt')\">" + link));
  }

  @Test
  public void updateFormOfAMissingItemGivesError3016() throws Exception {
    Browser b = new Browser().login("clerk", "pw");
    for (String table : new String[] {"customer", "address"}) {
      b.get("/common/SmartForward.jsp?detail=0&itemid=999999&infoname=" + table);
      assertTrue(b.url, b.url.endsWith("/common/error.jsp?errorid=-3016"));
    }
  }

  @Test
  public void updateFormsNeedTheUpdateRole() throws Exception {
    InfoWebServer.addUser("auditor", 3, "pw", "101_R@101_A@104_R@104_A@");
    Browser b = new Browser().login("auditor", "pw");
    for (String table : new String[] {"invtrans", "customer"}) {
      StringHolder id = new StringHolder();
      InfoWebServer.hub().ItemRegister(table, "B", TableSettingsTest.item("audited"), id);
      b.get("/common/SmartForward.jsp?detail=0&infoname=" + table + "&itemid=" + id.value);
      assertTrue(b.url, b.url.endsWith("/common/error.jsp?errorid=-3014"));
    }
  }

  @Test
  public void serverSideFailureReachesErrorPage() throws Exception {
    Browser b = new Browser().login("clerk", "pw");
    b.postMultipart(UPLOAD, "formtype", "itemupdateform", "itemid", "999999", "tabtype", "S", "infoname", "docs",
        "name", "ghost", "status", "2");
    assertTrue(b.url.endsWith("/common/error.jsp?errorid=-2003"));
  }
}
