/*
 * Builds PDF reports from DataHub data with the com.lowagie PDF library. Each public method
 * gathers rows into a PdfPTable whose first row is the bold header, then passes it to write, which
 * puts a title, a few heading lines and the table on a Letter page. Any exception is printed and
 * turns into a null result, so callers only need to check for null. File names carry getLocalTime,
 * so reports made in different seconds never overwrite each other.
 */
package com.toysys;

import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;
import HPM_DBManager.HP_ItemInfoHolder;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** The PDF reports: they are written into tempdir, and the bare file name is returned, or null. */
public class PDFUtil {

  private static final Font TITLE = new Font(Font.HELVETICA, 14, Font.BOLD);
  private static final Font TEXT = new Font(Font.HELVETICA, 9);
  private static final Font HEAD = new Font(Font.HELVETICA, 9, Font.BOLD);

  /** The stock of every inventory item: code, description, count, unit price, value; and the total value. */
  public static String CreatePDFInvItemRep(String tempdir, String operator) {
    try {
      // Null here means a DataHub call failed while paging.
      List<HP_ItemInfo> items = list("invitems", "B");
      if (items == null) return null;
      DecimalFormat money = new DecimalFormat("#,##0.00");
      PdfPTable table = table(new String[] {"CODE", "DESCRIPTION", "COUNT", "UNIT PRICE", "VALUE"},
          new float[] {2, 5, 1.2f, 2, 2});
      double total = 0;
      for (HP_ItemInfo item : items) {
        // number turns blank or non-numeric fields into 0, so such an item adds nothing to the
        // total.
        double count = number(item.INTEGER0), price = number(item.FLOAT0);
        total += count * price;
        row(table, item.PARAM2, item.NAME, item.INTEGER0, money.format(price), money.format(count * price));
      }
      row(table, "", "TOTAL", "", "", money.format(total));
      String name = "InvItemRep_" + PUtil.getLocalTime() + ".pdf";
      write(tempdir, name, "Inventory Stock Report", new String[] {"Date: " + PUtil.getDateTimeStr(PUtil.getLocalTime()),
          "Operator: " + operator}, table);
      return name;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /** Invoice itemid: customer, ship address, date, terms, its lines with count, price, amount and tax, the totals. */
  public static String CreatePDFInoice(String tempdir, String itemid, String operator) {
    try {
      HP_ItemInfoHolder invoice = new HP_ItemInfoHolder();
      // A result below 1 covers both a missing invoice and a failure.
      if (ORBUtil.getInstance().GetItemByItemID("invoice", "B", itemid, invoice) < 1) return null;
      HP_ItemInfo inv = invoice.value;
      HP_ItemInfoArrHolder lines = new HP_ItemInfoArrHolder();
      // Lines are found by matching the invoice's TEXT1 against their name column, up to 10000 of
      // them.
      int n = ORBUtil.getInstance().GetInvItemListByNameKeyCol("invoiceitems", "B", inv.TEXT1, "name", 1, 10000, lines);
      if (n < 0) return null;
      DecimalFormat money = new DecimalFormat("#,##0.00");
      PdfPTable table = table(new String[] {"CODE", "DESCRIPTION", "COUNT", "PRICE", "AMOUNT", "TAX"},
          new float[] {2, 5, 1.2f, 2, 2, 1.5f});
      double subtotal = 0, taxable = 0, tax = 0;
      for (int i = 0; i < n; i++) {
        HP_ItemInfo line = lines.value[i];
        // When EMAILTO holds more than three "|" fields, it supplies the description, base price
        // and tax flag; otherwise PARAM2, VAR0 and VAR6 do. For example "Ball|x|2.50|Y" gives
        // "Ball", 2.50 and taxed.
        String[] info = PUtil.ExtractItem(line.EMAILTO, "|");
        String desc = info.length > 3 ? info[0] : line.PARAM2;
        // VAR1 scales the base as a percentage and VAR2 takes a percentage off: base 10 with VAR1
        // 100 and VAR2 10 gives 10 × 1 × 0.9 = 9.00.
        double price = number(info.length > 3 ? info[2] : line.VAR0) * number(line.VAR1) / 100
            * (100 - number(line.VAR2)) / 100;
        // The amount multiplies the rounded price by the count and rounds again: 3.333 becomes
        // 3.33, and 3.33 × 3 = 9.99. With VAR7 8 the tax is 9.99 × 8 / 100 = 0.7992, which becomes
        // 0.80. The row shows the unrounded price.
        double amount = round(round(price) * number(line.VAR4)), lineTax = 0;
        if ("Y".equalsIgnoreCase(info.length > 3 ? info[3] : line.VAR6)) {
          lineTax = round(amount * number(line.VAR7) / 100);
          taxable += amount;
          tax += lineTax;
        }
        subtotal += amount;
        row(table, line.PARAM1, desc, line.VAR4, money.format(price), money.format(amount), money.format(lineTax));
      }
      row(table, "", "SUBTOTAL", "", "", money.format(subtotal), "");
      row(table, "", "TAXABLE SUBTOTAL", "", "", money.format(taxable), "");
      row(table, "", "TAX", "", "", money.format(tax), "");
      row(table, "", "TOTAL", "", "", money.format(subtotal + tax), "");
      String name = "Invoice_" + itemid + "_" + PUtil.getLocalTime() + ".pdf";
      write(tempdir, name, "Invoice " + itemid, new String[] {"Customer: " + itemName("customer", inv.PARAM1),
          "Ship to: " + itemName("address", inv.VAR0), "Date: " + inv.VAR3, "Terms: " + inv.VAR2}, table);
      return name;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /** Every item of a table, or null when the DataHub fails. */
  private static List<HP_ItemInfo> list(String infoName, String tabType) throws IOException {
    List<HP_ItemInfo> all = new ArrayList<HP_ItemInfo>();
    HP_ItemInfoArrHolder page = new HP_ItemInfoArrHolder();
    // Reads pages of 100 until a short page; a table of exactly 200 items costs a third call that
    // returns 0. Items are copied into the list before the holder is reused for the next page.
    for (int p = 1; ; p++) {
      int n = ORBUtil.getInstance().GetInfoListByName(infoName, tabType, p, 100, page);
      if (n < 0) return null;
      for (int i = 0; i < n; i++) all.add(page.value[i]);
      if (n < 100) return all;
    }
  }

  private static String itemName(String infoName, String id) throws IOException {
    HP_ItemInfoHolder item = new HP_ItemInfoHolder();
    // Gives "NAME [id]" when the item is found, else the bare id.
    return ORBUtil.getInstance().GetItemByItemID(infoName, "B", id, item) > 0 ? item.value.NAME + " [" + id + "]" : id;
  }

  private static double number(String s) {
    try {
      // A null or unparsable string yields 0, since both failures are RuntimeExceptions.
      return Double.parseDouble(s.trim());
    } catch (RuntimeException e) {
      return 0;
    }
  }

  /** Rounded to cents as InvoiceItemAdd.jsp rounds them. */
  private static double round(double d) throws java.text.ParseException {
    DecimalFormat cents = new DecimalFormat("#0.00");
    // Formats and parses with the same default locale; DecimalFormat rounds half-even by default,
    // so 0.125 becomes 0.12.
    return cents.parse(cents.format(d)).doubleValue();
  }

  private static PdfPTable table(String[] heads, float[] widths) throws DocumentException {
    PdfPTable table = new PdfPTable(widths);
    table.setWidthPercentage(100);
    for (String head : heads) table.addCell(new PdfPCell(new Paragraph(head, HEAD)));
    return table;
  }

  private static void row(PdfPTable table, String... cells) {
    for (int i = 0; i < cells.length; i++) {
      PdfPCell cell = new PdfPCell(new Paragraph(cells[i], TEXT));
      // Columns from the third one on hold numbers and are right-aligned.
      if (i >= 2) cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
      table.addCell(cell);
    }
  }

  private static void write(String tempdir, String name, String title, String[] lines, PdfPTable table)
      throws IOException, DocumentException {
    // A null tempdir writes into the working directory.
    File dir = new File(tempdir == null ? "." : tempdir);
    dir.mkdirs();
    Document doc = new Document(PageSize.LETTER);
    // The writer must be bound to the document before open(), so that everything added afterwards
    // lands in the file.
    PdfWriter.getInstance(doc, new FileOutputStream(new File(dir, name)));
    doc.open();
    doc.add(new Paragraph(title, TITLE));
    for (String line : lines) doc.add(new Paragraph(line, TEXT));
    // A blank paragraph separates the heading lines from the table.
    doc.add(new Paragraph(" ", TEXT));
    doc.add(table);
    doc.close();
  }
}
