/*
 * Handles the multipart item forms posted from a popup window. After the session check it splits
 * the request into text fields and non-empty file parts, fills one HP_ItemInfo from the fields,
 * keeps or replaces its two attachments, then registers or updates it through the DataHub. Every
 * DataHub call goes through EvalError, and doPost returns as soon as one fails, so no later step
 * runs after an error page has been sent. On success it answers with a page that refreshes the
 * opener's grid and closes the window.
 */
package com.toysys;

import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;
import HPM_DBManager.HP_ItemInfoHolder;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.SkipPageException;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * The item forms (multipart): formtype itemregform registers an item, itemupdateform updates item itemid,
 * itemcommitform also commits an inventory transaction with its lines. Uploaded files are stored in the
 * upload folder under a 15-character prefix (a time stamp and "_") before their own name.
 */
public class FileUploadProc extends HttpServlet {

  /**
   * Columns copied onto the item by reflection, each from the form field of the same name in lower
   * case; a column the form lacks becomes "".
   */
  static final String[] COLUMNS = {"STATUS", "NAME", "CONTENTS", "PARAM1", "PARAM2", "VAR0", "VAR1", "VAR2", "VAR3",
      "VAR4", "VAR5", "VAR6", "VAR7", "VAR8", "VAR9", "TEXT0", "TEXT1", "INTEGER0", "INTEGER1", "INTEGER2", "INTEGER3",
      "INTEGER4", "FLOAT0", "FLOAT1"};
  static final String COMMITTED = "4";

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    try {
      // A SkipPageException from the session check ends the request here, with nothing more
      // written by this servlet.
      new SessionCheck().isEvaluate(request, response);
    } catch (SkipPageException e) {
      return;
    }
    // Relies on the session check having left a SessionInfo under sessionUI.
    String operator = ((SessionInfo) request.getSession().getAttribute("sessionUI")).getID();
    Map<String, String> fields = new HashMap<String, String>();
    Map<String, FileItem> files = new HashMap<String, FileItem>();
    try {
      List<FileItem> parts = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
      for (FileItem part : parts) {
        // Text fields are decoded as UTF-8, and a repeated field name keeps its last part; file
        // inputs left empty have no name and are dropped, so they never replace an existing
        // attachment.
        if (part.isFormField()) fields.put(part.getFieldName(), part.getString("UTF-8"));
        else if (part.getName() != null && !part.getName().equals("")) files.put(part.getFieldName(), part);
      }
    } catch (FileUploadException e) {
      throw new ServletException(e);
    }
    String formType = value(fields, "formtype"), infoName = value(fields, "infoname");
    String tabType = value(fields, "tabtype");
    EvalError err = new EvalError();

    HP_ItemInfo item = new HP_ItemInfo();
    item.ID = value(fields, "itemid");
    for (String column : COLUMNS) set(item, column, value(fields, column.toLowerCase()));
    item.OPERATOR = operator;
    item.UPDATED = "";
    item.EMAILTO = joinAddresses(value(fields, "emailto"), value(fields, "emailtoadd"));
    // Attachments start empty, so a registration stores only the files actually uploaded.
    item.FILE1 = item.FILE2 = "";
    // For updates and commits the stored item is read first, only so that its current attachment
    // names survive when no new file comes in.
    if (!formType.equals("itemregform")) {
      HP_ItemInfoHolder current = new HP_ItemInfoHolder();
      if (!err.eval(request, response, ORBUtil.getInstance().GetItemByItemID(infoName, tabType, item.ID, current))) return;
      item.FILE1 = current.value.FILE1;
      item.FILE2 = current.value.FILE2;
    }
    // One stamp serves both files of the request: 14 digits from getLocalTime plus "_" give the
    // 15-character prefix.
    String stamp = PUtil.getLocalTime() + "_";
    if (files.containsKey("file1")) item.FILE1 = store(files.get("file1"), stamp);
    if (files.containsKey("file2")) item.FILE2 = store(files.get("file2"), stamp);

    if (formType.equals("itemregform")) {
      org.omg.CORBA.StringHolder newId = new org.omg.CORBA.StringHolder();
      // The address is registered first so that its new id can go into the customer's VAR0; then
      // the customer is registered, and the address is updated with the customer's id in PARAM1.
      // The newId holder is reused, so address.ID has to be copied before the second register
      // overwrites it.
      if ("customer".equals(infoName) && !value(fields, "cust_street").equals("")) {
        HP_ItemInfo address = customerAddress(item, fields);
        if (!err.eval(request, response, ORBUtil.getInstance().ItemRegister("address", "B", address, newId))) return;
        address.ID = newId.value;
        item.VAR0 = newId.value;
        if (!err.eval(request, response, ORBUtil.getInstance().ItemRegister(infoName, tabType, item, newId))) return;
        address.PARAM1 = newId.value;
        if (!err.eval(request, response, ORBUtil.getInstance().ItemUpdate("address", "B", address))) return;
      } else if (!err.eval(request, response, ORBUtil.getInstance().ItemRegister(infoName, tabType, item, newId))) {
        return;
      }
    } else {
      // The STATUS is set before the update so that the item and its lines are both committed; the
      // item's VAR8 names the lines, which are committed only after the item update succeeds.
      if (formType.equals("itemcommitform")) item.STATUS = COMMITTED;
      if (!err.eval(request, response, ORBUtil.getInstance().ItemUpdate(infoName, tabType, item))) return;
      if (formType.equals("itemcommitform") && !commitLines(request, response, item.VAR8, operator)) return;
    }
    response.setContentType("text/html; charset=utf-8");
    response.getWriter().print("<html><body><script>\nif (opener && opener.refresh_grid) opener.refresh_grid();\n"
        + "window.close();\n</script></body></html>");
  }

  /** The new customer's address: street, city, state, zip and country from the customer form. */
  private static HP_ItemInfo customerAddress(HP_ItemInfo customer, Map<String, String> fields) {
    HP_ItemInfo address = new HP_ItemInfo();
    // Every public field is set to "" first, so the fields not set below reach the DataHub as
    // empty strings rather than nulls.
    for (java.lang.reflect.Field f : HP_ItemInfo.class.getFields()) set(address, f.getName(), "");
    address.STATUS = customer.STATUS;
    address.PARAM2 = customer.PARAM1;
    address.VAR8 = value(fields, "cust_street");
    address.VAR9 = value(fields, "cust_city");
    address.TEXT0 = value(fields, "cust_state");
    address.VAR2 = value(fields, "cust_zip");
    address.VAR3 = value(fields, "cust_country");
    // For example, customer "Toy Shop" with street "1 Main St", city "Springfield" and state "IL"
    // gives "Toy Shop : 1 Main St, Springfield, IL".
    address.NAME = customer.NAME + " : " + address.VAR8 + ", " + address.VAR9 + ", " + address.TEXT0;
    address.OPERATOR = customer.OPERATOR;
    address.EMAILTO = customer.EMAILTO;
    return address;
  }

  /** The lines of the transaction (invtransitems whose NAME is its temporary id) become committed. */
  private static boolean commitLines(HttpServletRequest request, HttpServletResponse response, String tempId,
                                     String operator) throws IOException {
    EvalError err = new EvalError();
    HP_ItemInfoArrHolder lines = new HP_ItemInfoArrHolder();
    // Fetches up to 10000 lines from page 1; the count is both the error check and the loop bound.
    int count = ORBUtil.getInstance().GetInvItemListByNameKeyCol("invtransitems", "B", tempId, "name", 1, 10000, lines);
    if (!err.eval(request, response, count)) return false;
    for (int i = 0; i < count; i++) {
      HP_ItemInfo line = lines.value[i];
      line.STATUS = COMMITTED;
      line.OPERATOR = operator;
      line.EMAILTO = "";
      // Stops at the first failing update; lines updated before it stay updated.
      if (!err.eval(request, response, ORBUtil.getInstance().ItemUpdate("invtransitems", "B", line))) return false;
    }
    return true;
  }

  private String store(FileItem file, String prefix) throws ServletException {
    File dir = new File(ServerConfig.getInstance().getConfigValue("UPLOADDIR", "upload"));
    dir.mkdirs();
    // Backslashes become slashes, so File.getName strips a client path in either style, e.g.
    // "C:\docs\a.pdf" becomes the prefix plus "a.pdf". The bare name is returned and stored in
    // FILE1 or FILE2.
    String name = prefix + new File(file.getName().replace('\\', '/')).getName();
    try {
      file.write(new File(dir, name));
    } catch (Exception e) {
      throw new ServletException(e);
    }
    return name;
  }

  /** The table's recipients and the added ones, separated by ";". */
  static String joinAddresses(String table, String added) {
    // For example ("a;", "b") and ("a", "b") both give "a;b", and ("", "b") gives "b".
    if (table.equals("") || added.equals("")) return table + added;
    return table.endsWith(";") ? table + added : table + ";" + added;
  }

  private static String value(Map<String, String> fields, String name) {
    String value = fields.get(name);
    // An absent field reads as "", so the code above never handles null.
    return value == null ? "" : value;
  }

  private static void set(HP_ItemInfo item, String column, String value) {
    try {
      // A column with no public field of that name ends the request with an IllegalStateException.
      HP_ItemInfo.class.getField(column).set(item, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
