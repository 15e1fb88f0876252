/*
 * Renders an HTML page for editing, or creating, one item of the info type named by the "infoname"
 * request parameter. The request is checked against the session and against both "R" and "U" roles
 * for that info type, and any failed lookup ends rendering early. When "itemid" is given, the item
 * is counted and then loaded so its values can fill the form; otherwise every field starts empty.
 * Header metadata supplies each field's label and an EN_ flag that decides whether the field is a
 * visible input or a hidden one carrying the stored value. The page's own script posts the form to
 * FileUploadProc on Save or Commit, and loads the item list into an iframe as soon as the page
 * finishes.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;
import HPM_DBManager.HP_ItemInfoHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.omg.CORBA.StringHolder;

/**
 * Single-request page handler whose only shared state is the static dependants list; everything
 * else lives in locals of _jspService.
 */
public final class UpdateInvTransForm_jsp extends HttpJspBase implements JspSourceDependent {

  private static List dependants = new ArrayList(1);

  static {
    dependants.add("/common/copyright.html");
  }

  /**
   * Returns the shared list itself rather than a copy, so anything that changes the returned
   * object changes it for all requests.
   */
  public final Object getDependants() {
    return dependants;
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal.
  private static String escapeJs(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (char c : s.toCharArray()) {
      if (Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_' || c == '.') sb.append(c);
      else sb.append(String.format("\\u%04x", (int) c));
    }
    return sb.toString();
  }

  // Escapes a value for use as HTML text or inside a quoted HTML attribute.
  private static String escapeHtml(Object o) {
    // String.valueOf turns a null argument into the text "null", so a missing item field renders
    // as that word instead of as an empty value.
    String s = String.valueOf(o);
    StringBuilder sb = new StringBuilder(s.length());
    for (char c : s.toCharArray()) {
      // Replaces the five characters that can end an attribute or open markup; for example a<b &
      // "c" becomes a&lt;b &amp; &quot;c&quot;, and every other char is copied unchanged.
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the whole page in a single pass, with no separate GET and POST handling. Every early
   * return leaves behind whatever output has already been written, and then the finally block
   * releases the page context.
   */
  public final void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException { 

    // Declared outside the try so that the catch and finally blocks can reach them even when setup
    // fails partway through.
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter writer = null;

    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // Arguments in order: no error page URL, a session is required, an 8192-byte buffer, and
      // autoflush on. That buffer size limits what the catch block can still discard once output
      // has grown past it.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      // Both getter results are discarded, so these two calls have no effect on the output.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      writer = out;
      // Blank lines emitted before any content; they count against the buffer but do not commit
      // the response.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
      SessionCheck sessionCheck = new SessionCheck();
      // Nothing is read back from this call, so rendering continues after it no matter what it
      // decides.
      sessionCheck.isEvaluate(request, response);
      out.write("\r\n\r\n");
      SessionInfo sessionUI = null;
      // Locking on the session makes the check-then-create atomic, so two concurrent requests in
      // one session cannot each store their own SessionInfo and have one overwrite the other.
      synchronized (session) {
        if ((sessionUI = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE)) == null) {
          sessionUI = new SessionInfo();
          pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
        }
      }
      out.write("\r\n\r\n");
      EvalError evalError = new EvalError();
      String sInfoName;
      // A missing infoname becomes the empty string and is still sent to the lookup, which then
      // decides whether the request goes on.
      if ((sInfoName = request.getParameter("infoname")) == null) sInfoName = "";
      StringHolder infoIdHolder = new StringHolder();
      StringHolder infoTitleHolder = new StringHolder();
      StringHolder emailToHolder = new StringHolder();
      StringHolder tabTypeHolder = new StringHolder();
      StringHolder configsHolder = new StringHolder();
      // The StringHolder objects act as CORBA out-parameters, and the lookup fills them. Their
      // values are read only after eval accepts the return code; on rejection the method returns
      // with nothing past the blank lines written by this page.
      if (!evalError.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(sInfoName, infoIdHolder, infoTitleHolder, emailToHolder, tabTypeHolder, configsHolder))) return;
      String sInfoID = infoIdHolder.value;
      String sInfoTitle = infoTitleHolder.value;
      String sEmailTo = emailToHolder.value;
      String sTabType = tabTypeHolder.value;
      String sItemID;
      if ((sItemID = request.getParameter("itemid")) == null) sItemID = "";
      // If the SessionInfo was created just above, these values come from a fresh object rather
      // than from an earlier login.
      String sOperator = sessionUI.getID();
      String sOperatorName = sessionUI.getFirstName() + " " + sessionUI.getLastName();
      // Read and update rights are checked one after the other. Either failure reports the same
      // code, -3014, so the response looks the same whichever right is missing.
      if (!PUtil.isRollAccepted(sOperator, sInfoID, "R", request, response)) {
        evalError.eval(request, response, -3014);
        return;
      }
      if (!PUtil.isRollAccepted(sOperator, sInfoID, "U", request, response)) {
        evalError.eval(request, response, -3014);
        return;
      }
      // Stays false for a new item, which keeps the Save button visible and leaves the iframe's
      // commit flag empty.
      boolean isCommit = false;
      HP_ItemInfoHolder ItemInfo = null;
      // sItemID was defaulted to the empty string above, so the null test never fires; an empty id
      // means a blank form for a new item.
      if (sItemID != null && !sItemID.equals("")) {
        // The cheap count comes before the full fetch, so a missing id gets an alert and the full
        // load is skipped.
        int iRet = ORBUtil.getInstance().GetItemCntByItemID(sInfoName, sItemID);
        if (!evalError.eval(request, response, iRet)) {
          // The numeric return code is put into the alert text as it is, and rendering stops.
          out.write("<script>alert('iRet, " + iRet + ", is not found!');</script>\n");
          return;
        }
        if (iRet == 0) {
          out.write("<script>alert('Item ID, " + escapeJs(sItemID) + ", is not found!');</script>\n");
          return;
        }
        ItemInfo = new HP_ItemInfoHolder();
        // The tab type from the info descriptor goes along with the id, so the same id can be
        // looked up per tab type.
        iRet = ORBUtil.getInstance().GetItemByItemID(sInfoName, sTabType, sItemID, ItemInfo);
        if (!evalError.eval(request, response, iRet)) return;
        // A count that matched followed by a fetch that returns 0 is reported with its own code,
        // -3016, separate from the not-found alert.
        if (iRet == 0) {
          evalError.eval(request, response, -3016);
          return;
        }
        // "4" is also the status the Commit button submits, so an item whose saved status is "4"
        // loses its edit buttons and sends commit=1 to the item list. A new item never reaches
        // this line.
        isCommit = "4".equals(ItemInfo.value.STATUS);
      }
      // The header record supplies the label text (HEAD_*) and the on/off flags (EN_*) for every
      // optional field below; a flag counts as enabled only when it is exactly "1".
      HP_InfoHeadHolder InfoHead = new HP_InfoHeadHolder();
      if (!evalError.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(sInfoName, InfoHead))) return;
      out.write("\r\n<html>\r\n<head>\r\n<title>");
      // The title is escaped here and again in the hidden infotitle field and the header cell.
      out.print(escapeHtml(sInfoTitle));
      // SetCondition posts paramform into the itembox iframe, and SetName builds the item name as
      // param1 + '.' + var8. The float0 pattern accepts "12", "12.", ".5" and "12.5" but rejects
      // "1.2.3", "-5" and "1e3". An empty value skips the check.
      out.write(" Form - Update</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction SetCondition()\r\n{\r\n\tdocument.paramform.target = \"itembox\";\r\n  document.paramform.action = \"TransItemAdd.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction SetName()\r\n{\r\n  document.ItemRegForm.name.value = document.ItemRegForm.param1.value+'.'+\r\n                                    document.ItemRegForm.var8.value;\r\n}\r\n\r\nfunction SaveNewItem(sStatus)\r\n{\r\n  SetName();\r\n  \r\n  if (document.ItemRegForm.param1.value == null || document.ItemRegForm.param1.value == '')\r\n  {\r\n    alert(\"Please select transaction TYPE!\");\r\n    document.ItemRegForm.param1.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.float0.value != null && document.ItemRegForm.float0.value != '' && \r\n      !document.ItemRegForm.float0.value.match(/^\\d+$|^\\d+\\.?$|^\\.?\\d+$|^\\d+\\.?\\d+$/))\r\n  {\r\n    alert(\"Please enter valid TOTAL AMOUNT!\");\r\n    document.ItemRegForm.float0.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.file1.value == document.ItemRegForm.file2.value && document.ItemRegForm.file1.value.length != 0)\r\n");
      // CommitNewItem repeats the checks in SaveNewItem; the one difference comes next, where it
      // switches formtype to itemcommitform before submitting.
      out.write("  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.ItemRegForm.status.value = sStatus;\r\n  document.ItemRegForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemRegForm.submit();\r\n}\r\n\r\nfunction CommitNewItem(sStatus)\r\n{\r\n  SetName();\r\n    \r\n  if (document.ItemRegForm.param1.value == null || document.ItemRegForm.param1.value == '')\r\n  {\r\n    alert(\"Please select transaction TYPE!\");\r\n    document.ItemRegForm.param1.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.float0.value != null && document.ItemRegForm.float0.value != '' && \r\n      !document.ItemRegForm.float0.value.match(/^\\d+$|^\\d+\\.?$|^\\.?\\d+$|^\\d+\\.?\\d+$/))\r\n  {\r\n    alert(\"Please enter valid TOTAL AMOUNT!\");\r\n    document.ItemRegForm.float0.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.file1.value == document.ItemRegForm.file2.value && document.ItemRegForm.file1.value.length != 0)\r\n  {\r\n    alert(\"Please enter different FILENAME!\");\r\n");
      // FindCustomer opens a customer picker that is given the target field and column.
      // SetCustomerChange expects a '|'-separated string, keeps only its first part in var0, and
      // then rebuilds the name.
      out.write("    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.ItemRegForm.formtype.value = \"itemcommitform\";\r\n  document.ItemRegForm.status.value = sStatus;\r\n  document.ItemRegForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemRegForm.submit();\r\n}\r\n\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemRegForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction FindCustomer (sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=customer&link='+sLink+'&column='+sColumn,'FindItem','toolbar=yes,left=150,top=50,width=470,height=560,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction SetCustomerChange(sSelected)\r\n{\r\n  var saData = sSelected.split(\"|\");\r\n  //alert (\"sSelected=\"+sSelected);\r\n");
      // The form must be multipart because it carries the file inputs; formtype starts as
      // itemupdateform, and only CommitNewItem changes it.
      out.write("  document.ItemRegForm.var0.value = saData[0];\r\n  \r\n  SetName();\r\n}\r\n\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=ItemRegForm action=\"\" enctype=\"multipart/form-data\" method=post>\r\n  <input type=hidden name=formtype value=\"itemupdateform\">\r\n  <input type=hidden name=tabtype value=\"");
      out.print(sTabType);
      out.write("\">\r\n  <input type=hidden name=infoname value=\"");
      // The four hidden fields before the first table row echo the request context back to the
      // upload handler on submit.
      out.print(escapeHtml(sInfoName));
      out.write("\">\r\n  <input type=hidden name=infotitle value=\"");
      out.print(escapeHtml(sInfoTitle));
      out.write("\">\r\n  <input type=hidden name=emailto value=\"");
      out.print(sEmailTo);
      out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n      <p align=\"left\">");
      out.print(escapeHtml(sInfoTitle));
      out.write(" Form - Update</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      // Label cells come from the header record; the value cells that follow come from the loaded
      // item, or are blank for a new item.
      out.print(InfoHead.value.HEAD_ID);
      out.write("</p>\r\n    </td>\r\n    <input type=hidden name=itemid value=\"");
      // itemid is posted back as a hidden field; it is empty for a new item, which is also what
      // hides the Commit button further down.
      out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.ID : ""));
      out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p align=\"left\">");
      out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.ID : ""));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.value.HEAD_NAME);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=text name=name size=\"71\" class=\"Input\" maxlength=200 value=\"");
      out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.NAME : ""));
      out.write("\">\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.value.HEAD_STATUS);
      out.write("</p>\r\n    </td>\r\n    <input type=hidden name=status value=\"");
      // The status shown is the stored one, but SaveNewItem and CommitNewItem overwrite this
      // hidden field with the argument they are given ("3" or "4") just before submitting.
      out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.STATUS : ""));
      out.write("\">\r\n    <td width=\"120\" bgcolor=\"");
      // A cell's colour and label both come from PUtil, based on the stored status; for a new item
      // the cell is left empty.
      out.print(ItemInfo != null ? PUtil.getStatusColorStr(ItemInfo.value.STATUS) : "");
      out.write("\">\r\n      <p align=\"center\">&nbsp;");
      out.print(ItemInfo != null ? PUtil.getStatusStr(ItemInfo.value.STATUS) : "");
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td width=\"120\">\r\n      <p align=\"center\">");
      out.print(InfoHead.value.HEAD_OPERATOR);
      out.write("</p>\r\n    </td>\r\n    <input type=hidden name=operator value=\"");
      // operator is always the current session user, not whoever last edited the item.
      out.print(sOperator);
      out.write("\">\r\n    <td class=\"TD_ItemData\" width=\"200\">\r\n      <p align=\"left\">");
      out.print(sOperatorName);
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
      // When enabled, param1 is fixed at RECEIVING and the stored value is ignored. When disabled,
      // the stored value is carried instead, which for a new item is empty, and the page's Save
      // and Commit checks then refuse to submit because param1 is blank.
      if ("1".equals(InfoHead.value.EN_PARAM1)) {
        out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
        out.print(InfoHead.value.HEAD_PARAM1);
        out.write("</p>\r\n    </td>\r\n    <input type=hidden name=param1 value='RECEIVING'>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">RECEIVING</td>\r\n  </tr>\r\n");
      } else {
        out.write("\r\n  <input type=hidden name=param1 value=\"");
        out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.PARAM1 : ""));
        out.write("\">\r\n");
      }
      // The two single chars reproduce the line break between template blocks.
      out.write('\r');
      out.write('\n');
      // Every optional field follows one pattern: a visible input when its flag is "1", and
      // otherwise a hidden input with the same name and the stored value. The form therefore
      // submits the same set of field names whatever the flags are.
      if ("1".equals(InfoHead.value.EN_PARAM2)) {
        out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
        out.print(InfoHead.value.HEAD_PARAM2);
        out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=param2 size=\"71\" maxlength=65535 class=\"Input\" value=\"");
        out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.PARAM2 : ""));
        out.write("\">\r\n    </td>\r\n  </tr>\r\n");
      } else {
        out.write("\r\n  <input type=hidden name=param2 value=\"");
        out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.PARAM2 : ""));
        out.write("\">\r\n");
      }
      out.write('\r');
      out.write('\n');
      // The var, text, integer and float fields exist only for tab type "B", compared
      // case-insensitively; for any other type none of those inputs, visible or hidden, are
      // written.
      if ("B".equalsIgnoreCase(sTabType)) {
        // var0 is the customer field: changing it, or choosing a customer through the find icon,
        // rebuilds the item name through SetName.
        if ("1".equals(InfoHead.value.EN_VAR0)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR0);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=var0 size=\"67\" maxlength=20 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR0 : ""));
          out.write("\" onChange=\"SetName();\"></td>\r\n          <td class=TD_ItemData><img name=\"find1\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindCustomer('var0', 'name');\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var0 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR0 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        // var1 to var4 allow 20 characters; var5 to var7, further down, allow 100.
        if ("1".equals(InfoHead.value.EN_VAR1)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR1);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var1 size=\"71\" maxlength=20 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR1 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var1 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR1 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_VAR2)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR2);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var2 size=\"71\" maxlength=20 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR2 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var2 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR2 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_VAR3)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR3);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var3 size=\"71\" maxlength=20 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR3 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var3 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR3 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_VAR4)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR4);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n    \t<input type=text name=var4 size=\"71\" maxlength=20 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR4 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var4 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR4 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_VAR5)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR5);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var5 size=\"71\" maxlength=100 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR5 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var5 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR5 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_VAR6)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR6);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var6 size=\"71\" maxlength=100 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR6 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var6 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR6 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_VAR7)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR7);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var7 size=\"71\" maxlength=100 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR7 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var7 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR7 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        // var8 is never editable on this page: even when enabled it is shown as text beside a
        // hidden input. It also forms the name suffix in SetName and the tempid posted to the item
        // list.
        if ("1".equals(InfoHead.value.EN_VAR8)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR8);
          out.write("</p>\r\n    </td>\r\n    <input type=hidden name=var8 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR8 : ""));
          out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p align=\"left\">");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR8 : ""));
          out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var8 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR8 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        // Only the option equal to the stored VAR9 gets selected. A new item pre-selects USD. An
        // existing item whose code is not in the list marks no option, so the browser falls back
        // to the first one, CAD.
        if ("1".equals(InfoHead.value.EN_VAR9)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_VAR9);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=var9 class=SELECT_Status>\r\n        <option value='CAD' ");
          out.print(ItemInfo != null && "CAD".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> CAD : CANADA, DOLLARS</option>\r\n        <option value='CNY' ");
          out.print(ItemInfo != null && "CNY".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> CNY : CHINA, YUAN RENMINBI</option>\r\n        <option value='EUR' ");
          out.print(ItemInfo != null && "EUR".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> EUR : EURO</option>\r\n        <option value='GBP' ");
          out.print(ItemInfo != null && "GBP".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> GBP : BRITAIN (UNITED KINGDOM), POUNDS</option>\r\n        <option value='HKD' ");
          out.print(ItemInfo != null && "HKD".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> HKD : HONG KONG, DOLLARS</option>\r\n        <option value='JPY' ");
          out.print(ItemInfo != null && "JPY".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> JPY : JAPAN, YEN</option>\r\n        <option value='KRW' ");
          out.print(ItemInfo != null && "KRW".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> KRW : KOREA (SOUTH), WON</option>\r\n        <option value='MXN' ");
          out.print(ItemInfo != null && "MXN".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> MXN : MEXICO, PESOS</option>\r\n        <option value='USD' ");
          // The nested conditional handles the new-item case first, so USD is the only option
          // marked when there is no item.
          out.print(ItemInfo == null ? "selected" : "USD".equals(ItemInfo.value.VAR9) ? "selected" : "");
          out.write("> USD : UNITED STATES OF AMERICA, DOLLARS</option>\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=var9 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR9 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        // text0 and text1 allow up to 65535 characters, like param2, and have no client-side
        // check.
        if ("1".equals(InfoHead.value.EN_TEXT0)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_TEXT0);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text0 size=\"71\" maxlength=65535 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.TEXT0 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=text0 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.TEXT0 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_TEXT1)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_TEXT1);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text1 size=\"71\" maxlength=65535 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.TEXT1 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=text1 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.TEXT1 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        // The integer fields are limited to 11 characters by maxlength alone; nothing in the
        // page's script checks that they are numeric.
        if ("1".equals(InfoHead.value.EN_INTEGER0)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_INTEGER0);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer0 size=\"71\" maxlength=11 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER0 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=integer0 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER0 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_INTEGER1)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_INTEGER1);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer1 size=\"71\" maxlength=11 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER1 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=integer1 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER1 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_INTEGER2)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_INTEGER2);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer2 size=\"71\" maxlength=11 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER2 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=integer2 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER2 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_INTEGER3)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_INTEGER3);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer3 size=\"71\" maxlength=11 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER3 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=integer3 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER3 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_INTEGER4)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_INTEGER4);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer4 size=\"71\" maxlength=11 class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER4 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=integer4 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.INTEGER4 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        // float0 is the only numeric field the page's script checks, using the pattern in
        // SaveNewItem and CommitNewItem.
        if ("1".equals(InfoHead.value.EN_FLOAT0)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_FLOAT0);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float0 size=\"71\" class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.FLOAT0 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=float0 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.FLOAT0 : ""));
          out.write("\">\r\n");
        }
        out.write('\r');
        out.write('\n');
        if ("1".equals(InfoHead.value.EN_FLOAT1)) {
          out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
          out.print(InfoHead.value.HEAD_FLOAT1);
          out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float1 size=\"71\" class=\"Input\" value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.FLOAT1 : ""));
          out.write("\">\r\n    </td>\r\n  </tr>\r\n");
        } else {
          out.write("\r\n  <input type=hidden name=float1 value=\"");
          out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.FLOAT1 : ""));
          out.write("\">\r\n");
        }
      }
      // The item list iframe starts on /blank.html; Refresh and the call at the end of the page
      // fill it by posting paramform through SetCondition.
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      ITEMS\r\n    </td>\r\n    <td width=\"453\" colspan=\"3\" align=right>\r\n      <input type=\"button\" class=BUTTON_sBtn name=\"Refresh\" value=\"Refresh\" onClick=\"SetCondition()\">&nbsp;&nbsp;\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td colspan=4 align=center>\r\n      <iframe name=itembox width=100% height=150 scrolling=\"yes\" src=\"/blank.html\"></iframe>\r\n    </td>\r\n  </tr>\r\n");
      // File inputs cannot be pre-filled, so no stored value is shown. When disabled, each one is
      // still written inside a hidden div, so the script's file1 and file2 comparison always finds
      // both fields.
      if ("1".equals(InfoHead.value.EN_FILE1)) {
        out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
        out.print(InfoHead.value.HEAD_FILE1);
        out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file1 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
      } else {
        out.write("\r\n  <div style=\"display:none;\"><input type=file name=file1 style=\"width:440;\" class=\"Input\"></div>\r\n");
      }
      out.write('\r');
      out.write('\n');
      if ("1".equals(InfoHead.value.EN_FILE2)) {
        out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
        out.print(InfoHead.value.HEAD_FILE2);
        out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file2 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
      } else {
        out.write("\r\n  <div style=\"display:none;\"><input type=file name=file2 style=\"width:440;\" class=\"Input\"></div>\r\n");
      }
      out.write('\r');
      out.write('\n');
      // When enabled, contents goes into a textarea, where escapeHtml keeps stored markup from
      // ending the element early; when disabled, it rides along in a hidden input.
      if ("1".equals(InfoHead.value.EN_CONTENTS)) {
        out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
        out.print(InfoHead.value.HEAD_CONTENTS);
        out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=3 cols=72>");
        out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.CONTENTS : ""));
        out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
      } else {
        out.write("\r\n  <input type=hidden name=contents value=\"");
        out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.CONTENTS : ""));
        out.write("\">\r\n");
      }
      // emailtoadd always starts empty. The form closes here, so the buttons after it sit outside
      // it and act only through the functions they call.
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">EMAIL TO</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=emailtoadd size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n");
      // A committed item gets only the Close button; Contacts, Status, Commit and Save are all
      // left out.
      if (!isCommit) {
        out.write("\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"btnContacts\" value=\"Contacts\" onClick=\"OpenContacts('");
        out.print(sOperator);
        out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"btnStatus\" value=\"Status\" onClick=\"NewStatus();\">&nbsp;&nbsp;&nbsp;\r\n");
        // Commit is offered only for an existing item, so a brand-new item has to be saved before
        // it can be committed.
        if (sItemID != null && !sItemID.equals("")) {
          out.write("\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"btnCommit\" value=\"Commit\" onClick=\"javascript:CommitNewItem('");
          out.print("4");
          out.write("')\">\r\n");
        }
        out.write("\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"btnSave\" value=\"Save\" onClick=\"javascript:SaveNewItem('");
        out.print("3");
        out.write("')\">\r\n");
      }
      // paramform always names invtransitems as the info type of the list, whatever infoname this
      // page was opened with.
      out.write("\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"btnClose\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n<form name=paramform method=post>\r\n  <input type=hidden name=\"infoname\" value=\"invtransitems\">\r\n  <input type=hidden name=tempid value=\"");
      // tempid is the item's VAR8, the same value used as the name suffix, and is empty for a new
      // item.
      out.print(escapeHtml(ItemInfo != null ? ItemInfo.value.VAR8 : ""));
      out.write("\">\r\n\t<input type=hidden name=\"commit\" value=\"");
      out.print(isCommit ? "1" : "");
      out.write("\">\r\n</form>\r\n</table>\r\n");
      // The footer year comes from the browser clock when the page is viewed, not from the server.
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">EXAMPLESOFT INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      // Placed after paramform and the iframe so both exist when SetCondition runs, which loads
      // the item list as soon as the page is parsed.
      out.write("\r\n<script language=\"JavaScript\">\r\n  SetCondition();\r\n</script>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed. For anything else, the unflushed buffer is cleared so that
      // the error handling does not follow partial markup; output already flushed past the
      // 8192-byte buffer cannot be taken back.
      if (!(t instanceof SkipPageException)) {
        if ((writer != null) && (writer.getBufferSize() != 0))
          writer.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, the early returns included, so the page context taken at the start is
      // always handed back to the factory.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
