/*
 * Checks the PDF reports against stock and invoice rows written straight into the data hub. A
 * report page holds a script redirect to a file under /tmp. pdfText follows it and pulls the text
 * of every page, and hasLine then looks for whole lines of that text.
 */
package com.toysys;

import static org.junit.Assert.assertTrue;

import HPM_DBManager.HP_ItemInfo;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.omg.CORBA.StringHolder;

public class ReportTest {

  /** Follows the page's window.location to the PDF and answers its text. */
  private static String pdfText(Browser b, String page) throws Exception {
    // The report page is HTML, not the PDF. The file name is the first capture group of its
    // window.location line, and a page without one fails the assert with the page as message.
    Matcher m = Pattern.compile("window.location=\"\\.\\./tmp/([^\"]+)\"").matcher(page);
    assertTrue(page, m.find());
    b.get("/tmp/" + m.group(1));
    PdfReader reader = new PdfReader(b.bytes);
    StringBuilder text = new StringBuilder();
    // PdfReader numbers pages from 1, so the loop runs from 1 to the page count, joining each
    // page's text with nothing between.
    for (int i = 1; i <= reader.getNumberOfPages(); i++) text.append(new PdfTextExtractor(reader).getTextFromPage(i));
    return text.toString();
  }

  /** Whether the text has a line that is this one. */
  private static boolean hasLine(String text, String line) {
    // (?m) lets ^ and $ match at every line break, \s* allows padding, and Pattern.quote keeps
    // dots and commas literal. So "TOTAL 26.60" cannot match inside a line "SUBTOTAL 26.60".
    return Pattern.compile("(?m)^\\s*" + Pattern.quote(line) + "\\s*$").matcher(text).find();
  }

  @Test
  public void stockReportListsItemsWithCountsAndValues() throws Exception {
    TransactionInvoiceTest.stock("Crate", "C-9", "12.50", "Y");
    Browser b = new Browser().login("admin", "admin");
    String text = pdfText(b, b.get("/common/PrintInvItemRep.jsp"));
    // stock gives every item 100 on hand, so 100 × 12.50 makes the value 1,250.00.
    assertTrue(text, hasLine(text, "C-9 Crate 100 12.50 1,250.00"));
  }

  @Test
  public void invoicePdfHasLinesAndTotalsAndUnknownIdFails() throws Exception {
    TransactionInvoiceTest.stock("Gear", "G-1", "3.00", "Y");
    String tempId = "inv.1.20261214100000";
    // The G-1 line leaves price and taxable empty, so the PDF's 3.00 and its tax come from the
    // stocked item. The 0000000 line carries its own description, price and N flag.
    line(tempId, "G-1", "", "", "2", "");
    line(tempId, "0000000", "Setup", "20.00", "1", "N");
    // Rates are customer 100, discount 0 and tax 10. That gives 2 × 3.00 = 6.00 taxed with 0.60
    // tax, plus 20.00 untaxed, so subtotal 26.00 and total 26.60.
    InfoWebServer.hub().InvoiceRateUpdate("invoiceitems", "B", tempId, "100", "0", "10", "1");
    HP_ItemInfo invoice = TableSettingsTest.item(tempId);
    // TEXT1 holds the temp id that the lines were registered under as NAME, which ties the header
    // to them.
    invoice.TEXT1 = tempId;
    invoice.VAR2 = "N30";
    invoice.VAR3 = "12/14/2026";
    StringHolder id = new StringHolder();
    InfoWebServer.hub().ItemRegister("invoice", "B", invoice, id);

    Browser b = new Browser().login("admin", "admin");
    String text = pdfText(b, b.get("/common/PrintInvoice.jsp?infoname=invoice&itemid=" + id.value));
    assertTrue(text, hasLine(text, "Invoice " + id.value) && hasLine(text, "Date: 12/14/2026")
        && hasLine(text, "Terms: N30"));
    assertTrue(text, hasLine(text, "G-1 Gear 2 3.00 6.00 0.60") && hasLine(text, "0000000 Setup 1 20.00 20.00 0.00"));
    assertTrue(text, hasLine(text, "SUBTOTAL 26.00") && hasLine(text, "TAX 0.60") && hasLine(text, "TOTAL 26.60"));

    // An item id with no invoice row sends the browser to the error page with code -3017.
    b.get("/common/PrintInvoice.jsp?infoname=invoice&itemid=999999");
    assertTrue(b.url, b.url.endsWith("/common/error.jsp?errorid=-3017"));
  }

  private static void line(String tempId, String code, String desc, String price, String count, String taxable)
      throws Exception {
    // The line's NAME is the temp id, which is what InvoiceRateUpdate matches when storing rates.
    // PARAM1 is the item code, PARAM2 the description, VAR0 the price, VAR4 the count and VAR6 the
    // taxable flag.
    HP_ItemInfo line = TableSettingsTest.item(tempId);
    line.PARAM1 = code;
    line.PARAM2 = desc;
    line.VAR0 = price;
    line.VAR4 = count;
    line.VAR6 = taxable;
    InfoWebServer.hub().ItemRegister("invoiceitems", "B", line, new StringHolder());
  }
}
