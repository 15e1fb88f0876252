/*
 * Covers inventory transactions and invoices, which a header form keeps together with lines
 * entered in a separate frame. Both are keyed by a temp id that the form's tempid field hands out
 * and the header stores. Stock items B-1 and M-1 are registered once for the class. Line pages are
 * then posted with ADD, UPD and DEL, the header goes through the upload servlet, and the rendered
 * rows, hidden lists and totals are checked.
 */
package com.toysys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import HPM_DBManager.HP_ItemInfo;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.StringHolder;

public class TransactionInvoiceTest {

  /**
   * The multipart servlet that saves and commits item forms.
   */
  static final String UPLOAD = "/servlet/com.toysys.FileUploadProc";

  @BeforeClass
  public static void inventory() throws Exception {
    InfoWebServer.base();
    stock("Bolt", "B-1", "0.50", "Y");
    stock("Manual", "M-1", "10.00", "N");
  }

  /**
   * The line pages look items up by PARAM2 as the item code. They read NAME as the description,
   * VAR0 as the unit, FLOAT0 as the price and VAR2 as the taxable flag, and INTEGER0 gives 100 on
   * hand.
   */
  static void stock(String name, String code, String price, String taxable) throws Exception {
    HP_ItemInfo item = TableSettingsTest.item(name);
    item.PARAM2 = code;
    item.VAR0 = "EA";
    item.VAR2 = taxable;
    item.FLOAT0 = price;
    item.INTEGER0 = "100";
    InfoWebServer.hub().ItemRegister("invitems", "B", item, new StringHolder());
  }

  private static int lines(String page) {
    // Counts rows by the name=id_ marker: a page with two markers splits into three parts, giving
    // 2. A marker at the very end would go uncounted, since split drops trailing empty parts.
    return page.split("name=id_").length - 1;
  }

  @Test
  public void newTransactionWithLinesThenCommit() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    String form = b.get("/common/AddInvTransForm.jsp?infoname=invtrans");
    String tempId = Browser.value(form, "tempid");
    // The header's var8 field is prefilled with the same temp id that the lines are stored under.
    assertEquals("the lines are stored under the header's var8", Browser.value(form, "var8"), tempId);
    String lines = "/common/TransItemAdd.jsp";
    String page = b.post(lines, "infoname", "invtransitems", "tempid", tempId, "change", "ADD", "newparam1", "B-1",
        "newparam2", "1", "newstatus", "3");
    assertEquals(1, lines(page));
    assertTrue(page.contains("<p>Bolt</p>") && page.contains("<p>EA</p>"));
    assertTrue(Browser.value(page, "itemidlist").contains("B-1|"));
    page = b.post(lines, "infoname", "invtransitems", "tempid", tempId, "change", "ADD", "newparam1", "NOPE",
        "newparam2", "1", "newstatus", "3");
    // An unknown code gets a script alert and no row; the next ADD bringing the count to 2 shows
    // that NOPE was not stored.
    assertTrue(page.contains("alert('Item ID, NOPE, is not found!')"));
    page = b.post(lines, "infoname", "invtransitems", "tempid", tempId, "change", "ADD", "newparam1", "M-1",
        "newparam2", "1", "newstatus", "3");
    assertEquals(2, lines(page));
    // UPD rewrites the first row, B-1, with count 2. DEL then removes the second row, leaving one
    // line.
    page = b.post(lines, "infoname", "invtransitems", "tempid", tempId, "change", "UPD", "updateid",
        Browser.value(page, "id_0"), "updatename", tempId, "updatestatus", "3", "updateparam1", "B-1",
        "updateparam2", "2");
    assertEquals("2", Browser.value(page, "param2_0"));
    page = b.post(lines, "infoname", "invtransitems", "tempid", tempId, "change", "DEL", "delitemid",
        Browser.value(page, "id_1"));
    assertEquals(1, lines(page));

    // Registers the header with status 3, currency USD and var8 set to the temp id. newest then
    // returns that new header for the checks that follow.
    b.postMultipart(UPLOAD, "formtype", "itemregform", "tabtype", "B", "infoname", "invtrans", "itemid", "",
        "name", "RECEIVING." + tempId, "status", "3", "param1", "RECEIVING", "var0", "1", "var8", tempId,
        "var9", "USD", "float0", "1.00");
    HP_ItemInfo trans = ItemFormsTest.newest("invtrans");
    assertEquals(tempId, trans.VAR8);
    assertTrue(b.get("/common/GetInfoList.jsp?infoname=invtrans").contains("openItemDetailWindow('invtrans','"
        + trans.ID + "')"));

    page = b.post("/common/SmartForward.jsp", "infoname", "invtrans", "itemid", trans.ID, "detail", "0");
    // Before commit, the detail page offers both Commit and Save.
    assertTrue(page.contains("name=\"btnCommit\"") && page.contains("name=\"btnSave\""));
    // Commit posts status 4 and changes the currency to CAD. Afterwards the detail page has no
    // buttons, shows commit 1 and selects CAD.
    b.postMultipart(UPLOAD, "formtype", "itemcommitform", "tabtype", "B", "infoname", "invtrans", "itemid",
        trans.ID, "name", trans.NAME, "status", "4", "param1", "RECEIVING", "var0", "1", "var8", tempId,
        "var9", "CAD", "float0", "1.00");
    page = b.post("/common/SmartForward.jsp", "infoname", "invtrans", "itemid", trans.ID, "detail", "0");
    assertFalse(page.contains("btnCommit") || page.contains("btnSave"));
    assertEquals("1", Browser.value(page, "commit"));
    assertTrue(page.contains("<option value='CAD' selected>"));
    // With commit=1 the line frame shows Y and drops the editable count box.
    page = b.post(lines, "infoname", "invtransitems", "tempid", tempId, "commit", "1");
    assertTrue(page.contains("<p>Y</p>"));
    assertFalse(page.contains("name=param2_0 size=4"));
  }

  @Test
  public void lineFramesRequireAnAdministrator() throws Exception {
    // This user holds R and A entries on 106 and 107 but is not an administrator. Neither line
    // frame may render its edit form for them.
    InfoWebServer.addUser("seller", 3, "pw", "106_R@106_A@107_R@107_A@");
    Browser b = new Browser().login("seller", "pw");
    assertFalse(b.post("/common/InvoiceItemAdd.jsp", "infoname", "invoiceitems", "tempid", "inv.x.1")
        .contains("InfoEditForm"));
    assertFalse(b.post("/common/TransItemAdd.jsp", "infoname", "invtransitems", "tempid", "tra.x.1")
        .contains("InfoEditForm"));
  }

  @Test
  public void invoiceTotalsWithTaxableUntaxedAndAdHocLinesAndDiscount() throws Exception {
    Browser b = new Browser().login("admin", "admin");
    String form = b.get("/common/AddInvoiceForm.jsp?infoname=invoice");
    b.get("/common/CalendarPopup.js");
    assertTrue("the page's calendar", new String(b.bytes, "UTF-8").contains("CalendarPopup.prototype.select ="));
    String tempId = Browser.value(form, "tempid");
    assertEquals(tempId, Browser.value(form, "text1"));
    String lines = "/common/InvoiceItemAdd.jsp";
    String[] rates = {"infoname", "invoiceitems", "tempid", tempId, "custrate", "100", "discrate", "10", "taxrate", "10"};
    // The rates array goes in front of each line post. The lines are 4 × B-1 and 1 × M-1, plus an
    // ad hoc 0000000 line with its own description, unit, price 5.00 and taxable Y.
    b.post(lines, concat(rates, "change", "ADD", "newstatus", "2", "newparam1", "B-1", "newvar4", "4", "newparam2", "",
        "newvar9", "", "newvar0", "", "newvar6", ""));
    b.post(lines, concat(rates, "change", "ADD", "newstatus", "2", "newparam1", "M-1", "newvar4", "1", "newparam2", "",
        "newvar9", "", "newvar0", "", "newvar6", ""));
    String page = b.post(lines, concat(rates, "change", "ADD", "newstatus", "2", "newparam1", "0000000", "newvar4", "2",
        "newparam2", "Delivery", "newvar9", "TRIP", "newvar0", "5.00", "newvar6", "Y"));
    assertEquals(3, lines(page));
    // 4 x 0.50 taxed, 1 x 10.00 untaxed, 2 x 5.00 taxed, all 10% off, tax 10% on the taxed lines
    assertTrue(page.contains("parent.document.ItemRegForm.var7.value = '19.80'"));
    // var7 is the discounted sum, 22.00 × 0.9 = 19.80. var8 is the discounted taxed part, (2.00 +
    // 10.00) × 0.9 = 10.80. var9 is its 10% tax, 1.08, and text0 is 19.80 + 1.08 = 20.88.
    assertTrue(page.contains("parent.document.ItemRegForm.var8.value = '10.80'"));
    assertTrue(page.contains("parent.document.ItemRegForm.var9.value = '1.08'"));
    assertTrue(page.contains("parent.document.ItemRegForm.text0.value = '20.88'"));
    assertTrue(page.contains("value=\"Delivery\""));

    // rates[7] is the discount value. Posting ratechange with 0 recomputes the totals without a
    // new line, so var7 becomes the full 22.00.
    rates[7] = "0";
    page = b.post(lines, concat(rates, "ratechange", "1"));
    assertTrue(page.contains("parent.document.ItemRegForm.var7.value = '22.00'"));

    // The header is posted with totals matching zero discount: taxed 12.00, tax 1.20 and total
    // 23.20.
    b.postMultipart(UPLOAD, "formtype", "itemregform", "tabtype", "B", "infoname", "invoice", "name", tempId,
        "status", "2", "param1", "1", "var0", "1", "var2", "N30", "var3", "12/14/2026", "var5", "0", "var6", "10",
        "var7", "22.00", "var8", "12.00", "var9", "1.20", "text0", "23.20", "text1", tempId, "integer0", "100");
    HP_ItemInfo invoice = ItemFormsTest.newest("invoice");
    assertEquals("23.20", invoice.TEXT0);
    assertTrue(b.get("/common/GetInfoList.jsp?infoname=invoice").contains("'invoice','" + invoice.ID + "'"));
  }

  @Test
  public void transactionContentsAreShownAsText() throws Exception {
    HP_ItemInfo trans = TableSettingsTest.item("RECEIVING.tra.1.y");
    // The contents hold a closing textarea tag and markup. They must come back escaped inside the
    // textarea instead of closing it early.
    trans.CONTENTS = "note </TEXTAREA><b>x</b>";
    StringHolder id = new StringHolder();
    InfoWebServer.hub().ItemRegister("invtrans", "B", trans, id);
    String page = new Browser().login("admin", "admin").get("/common/AddInvTransForm.jsp?infoname=invtrans&itemid="
        + id.value);
    assertTrue(page.contains(">note &lt;/TEXTAREA&gt;&lt;b&gt;x&lt;/b&gt;</TEXTAREA>"));
  }

  @Test
  public void linesPastTheFirstHundredKeepTheirOwnRows() throws Exception {
    for (String table : new String[] {"invtransitems", "invoiceitems"}) {
      HP_ItemInfo line = TableSettingsTest.item(table + ".many");
      line.PARAM1 = "B-1";
      line.PARAM2 = line.VAR4 = "1";
      // The same record is registered 101 times under one name. The hub assigns a new id on each
      // call, so the rows stay distinct.
      for (int i = 0; i < 101; i++) InfoWebServer.hub().ItemRegister(table, "B", line, new StringHolder());
    }
    Browser b = new Browser().login("admin", "admin");
    String page = b.post("/common/TransItemAdd.jsp", "infoname", "invtransitems", "tempid", "invtransitems.many");
    assertEquals(101, lines(page));
    // A split length of 2 means id_100 occurs exactly once, so the 101st row keeps its own index.
    // The trailing space keeps longer names such as id_1000 from matching.
    assertEquals(2, page.split("name=id_100 ").length);
    page = b.post("/common/InvoiceItemAdd.jsp", "infoname", "invoiceitems", "tempid", "invoiceitems.many",
        "custrate", "100", "discrate", "0", "taxrate", "0");
    assertEquals(2, page.split("name=id_100 ").length);
  }

  /**
   * Returns a new array of a followed by b, leaving a as it was. For example, concat({"x", "y"},
   * "z") gives {"x", "y", "z"}. copyOf pads with nulls, and arraycopy then fills them.
   */
  static String[] concat(String[] a, String... b) {
    String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, all, a.length, b.length);
    return all;
  }
}
