/*
 * Handles one request for an invoice's line-item grid and renders it as an HTML form. A change
 * request (ADD, UPD or DEL, taken from the "change" parameter) is applied through the ORBUtil
 * calls first. After an add or update, or when asked, the invoice rates are rewritten. The items
 * are then read back in batches of 100, and each row's amount and tax are worked out while totals
 * build up. The last batch closes the form and pushes the totals into the enclosing page's
 * ItemRegForm. Every remote call's result goes through EvalError.eval, and a false result ends the
 * request.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import java.text.DecimalFormat;

import javax.servlet.ServletContext;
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

/*
 * Lists the line items of an invoice and adds, updates or deletes them. After a change
 * the invoice rates are updated; amounts and taxes are recalculated and the totals are
 * written back into the parent form.
 */
public final class InvoiceItemAdd_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Reports no dependent files to the JSP runtime.
   */
  public Object getDependants() { return null; }

  /**
   * Makes a value safe to splice into a single-quoted JavaScript string in a script block. A null
   * input gives the empty string.
   */
  private static String jsString(String s) {
    if (s == null) return "";
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Control characters, both quote kinds, backslash and the characters that could close or
      // open a tag or entity are escaped. Every other character is copied unchanged.
      if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Runs in a fixed order: page setup, session check, the requested item change, an optional rate
   * update, then the batched listing that writes the page and returns from inside its loop.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext jspApplication = null;
    javax.servlet.ServletConfig jspConfig = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // Asks for a session and an 8192-character auto-flushing buffer. The error handler below
      // depends on this buffer, because it can discard output that has not yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                          null, true, 8192, true);
      _jspx_page_context = pageContext;
      jspApplication = pageContext.getServletContext();
      jspConfig = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // SessionCheck.isEvaluateAdmin runs before any session data is read or any remote call is
      // made.
      SessionCheck SCheck = null;SCheck = new com.toysys.SessionCheck();
      SCheck.isEvaluateAdmin(request, response);
      out.write("\r\n\r\n");

  SessionInfo info;
  // Locking the session means two requests arriving at the same time cannot each create and store
  // their own SessionInfo. The second one finds the object the first stored.
  synchronized (session) {
    info = (SessionInfo) _jspx_page_context.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
    if (info == null){
        info = new SessionInfo();
        _jspx_page_context.setAttribute("sessionUI", info, PageContext.SESSION_SCOPE);
    }
  }

      out.write("\r\n\r\n");
      EvalError evalError = new EvalError();
      String strUserName = info.getFirstName()+" "+info.getLastName();
      // The user ID is recorded as OPERATOR on added and updated items and is passed to the delete
      // and rate-update calls.
      String strUserID = info.getID();
      String strShowName = request.getParameter("infoname");
      if (strShowName == null) strShowName = "";
      StringHolder idHolder = new StringHolder();
      StringHolder titleHolder = new StringHolder();
      StringHolder emailToHolder = new StringHolder();
      StringHolder tabTypeHolder = new StringHolder();
      StringHolder configsHolder = new StringHolder();
      // Looks up the info definition named by "infoname" and fills the holders. Only the tab type
      // is used below, and a false result from eval ends the request before anything is changed.
      if(!evalError.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(strShowName,idHolder,titleHolder,emailToHolder,tabTypeHolder,configsHolder))) 
    	return;
      String strTabType = tabTypeHolder.value;
      // The temp ID is the key that groups this invoice's lines. New items store it as NAME, and
      // the listing searches the "name" column for it.
      String strTempID = request.getParameter("tempid");
      if (strTempID == null) strTempID = "";
      String strCommit = request.getParameter("commit");
      if (strCommit == null) strCommit = "";
      String strRateChange = request.getParameter("ratechange");
      if (strRateChange == null) strRateChange = "";
      String strCustRate = request.getParameter("custrate");
      if (strCustRate == null) strCustRate = "";
      String strDiscRate = request.getParameter("discrate");
      if (strDiscRate == null) strDiscRate = "";
      String strTaxRate = request.getParameter("taxrate");
      if (strTaxRate == null) strTaxRate = "";
      String strChange = request.getParameter("change");
      if (strChange == null) strChange = "";
      // The three change branches are exclusive. Any other value of "change", including empty,
      // only lists the items.
      if ("ADD".equals(strChange)) { // Add new Item
        String strNewStatus = request.getParameter("newstatus");
        if (strNewStatus == null) strNewStatus = "";
        String strNewParam1 = request.getParameter("newparam1");
        if (strNewParam1 == null) strNewParam1 = "";
        String strNewVar4 = request.getParameter("newvar4");
        if (strNewVar4 == null) strNewVar4 = "";
        String strNewParam2 = request.getParameter("newparam2");
        if (strNewParam2 == null) strNewParam2 = "";
        String strNewVar9 = request.getParameter("newvar9");
        if (strNewVar9 == null) strNewVar9 = "";
        String strNewVar0 = request.getParameter("newvar0");
        if (strNewVar0 == null) strNewVar0 = "";
        String strNewVar6 = request.getParameter("newvar6");
        if (strNewVar6 == null) strNewVar6 = "";
        int nItemCnt = 0;
        // The item ID "0000000" skips the catalog lookup. The client script treats it as a
        // temporary item that must carry its own description and price. Any other ID is counted in
        // "invitems" by this ID.
        if (!"0000000".equals(strNewParam1)) nItemCnt = ORBUtil.getInstance().GetInvItemCntByMFGSer("invitems",strNewParam1);
        // An unknown catalog ID only produces an alert and nothing is registered. The ID goes
        // through jsString because it is placed inside a quoted alert string.
        if (nItemCnt < 1 && !"0000000".equals(strNewParam1)) {
          String strReport = "<script>alert('Item ID, "+jsString(strNewParam1)+", is not found!');</script>\n";
          out.write(strReport);
        }
        if ("0000000".equals(strNewParam1) || nItemCnt > 0) {
          HP_ItemInfo ItemInfo = new HP_ItemInfo();
          ItemInfo.ID = "";
          ItemInfo.STATUS = strNewStatus;
          // NAME is set to the temp ID so the new line shows up in the listing, which is keyed on
          // the "name" column.
          ItemInfo.NAME = strTempID;
          ItemInfo.CONTENTS = "";
          ItemInfo.FILE1 = "";
          ItemInfo.FILE2 = "";
          ItemInfo.PARAM1 = strNewParam1;
          ItemInfo.PARAM2 = strNewParam2;
          ItemInfo.OPERATOR = strUserID;  
          ItemInfo.UPDATED = "";
          ItemInfo.EMAILTO = "";
          ItemInfo.VAR0 = strNewVar0;
          ItemInfo.VAR1 = "";
          ItemInfo.VAR2 = "";
          ItemInfo.VAR3 = "";
          ItemInfo.VAR4 = strNewVar4;
          ItemInfo.VAR5 = "";
          ItemInfo.VAR6 = strNewVar6;
          ItemInfo.VAR7 = "";
          ItemInfo.VAR8 = "";
          ItemInfo.VAR9 = strNewVar9;
          ItemInfo.TEXT0 = "";
          ItemInfo.TEXT1 = "";
          ItemInfo.INTEGER0 = "";
          ItemInfo.INTEGER1 = "";
          ItemInfo.INTEGER2 = "";
          ItemInfo.INTEGER3 = "";
          ItemInfo.INTEGER4 = "";
          ItemInfo.FLOAT0 = "";
          ItemInfo.FLOAT1 = "";
          StringHolder strNewID = new StringHolder();
          // Registers the item under the info name and tab type. A failed registration ends the
          // request before the rate update and the listing run.
          if (!evalError.eval(request, response, ORBUtil.getInstance().ItemRegister(strShowName, strTabType, ItemInfo, strNewID))) 
        	return;
          // An item was added, so the invoice rates are recomputed below even if the request did
          // not ask for it.
          strRateChange = "1";
        }
      }
      else if ("UPD".equals(strChange)) { // Update existing Item
        String strUpdateID = request.getParameter("updateid");
        if (strUpdateID == null) strUpdateID = "";
        String strUpdateStatus = request.getParameter("updatestatus");
        if (strUpdateStatus == null) strUpdateStatus = "";
        String strUpdateName = request.getParameter("updatename");
        if (strUpdateName == null) strUpdateName = "";
        String strUpdateParam1 = request.getParameter("updateparam1");
        if (strUpdateParam1 == null) strUpdateParam1 = "";
        String strUpdateParam2 = request.getParameter("updateparam2");
        if (strUpdateParam2 == null) strUpdateParam2 = "";
        String strUpdateVar0 = request.getParameter("updatevar0");
        if (strUpdateVar0 == null) strUpdateVar0 = "";
        String strUpdateVar1 = request.getParameter("updatevar1");
        if (strUpdateVar1 == null) strUpdateVar1 = "";
        String strUpdateVar2 = request.getParameter("updatevar2");
        if (strUpdateVar2 == null) strUpdateVar2 = "";
        String strUpdateVar3 = request.getParameter("updatevar3");
        if (strUpdateVar3 == null) strUpdateVar3 = "";
        String strUpdateVar4 = request.getParameter("updatevar4");
        if (strUpdateVar4 == null) strUpdateVar4 = "";
        String strUpdateVar5 = request.getParameter("updatevar5");
        if (strUpdateVar5 == null) strUpdateVar5 = "";
        String strUpdateVar6 = request.getParameter("updatevar6");
        if (strUpdateVar6 == null) strUpdateVar6 = "";
        String strUpdateVar7 = request.getParameter("updatevar7");
        if (strUpdateVar7 == null) strUpdateVar7 = "";
        String strUpdateVar8 = request.getParameter("updatevar8");
        if (strUpdateVar8 == null) strUpdateVar8 = "";
        String strUpdateVar9 = request.getParameter("updatevar9");
        if (strUpdateVar9 == null) strUpdateVar9 = "";
  // The full record is rebuilt from the updatevar0–9 and other hidden fields that UpdateInvItem
  // copied from one grid row. Fields the page never carries are sent empty.
  HP_ItemInfo ItemInfo = new HP_ItemInfo();
        ItemInfo.ID = strUpdateID;
        ItemInfo.STATUS = strUpdateStatus;
        ItemInfo.NAME = strUpdateName;
        ItemInfo.CONTENTS = "";
        ItemInfo.FILE1 = "";
        ItemInfo.FILE2 = "";
        ItemInfo.PARAM1 = strUpdateParam1;
        ItemInfo.PARAM2 = strUpdateParam2;
        ItemInfo.OPERATOR = strUserID;  
        ItemInfo.UPDATED = "";
        ItemInfo.EMAILTO = "";
        ItemInfo.VAR0 = strUpdateVar0;
        ItemInfo.VAR1 = strUpdateVar1;
        ItemInfo.VAR2 = strUpdateVar2;
        ItemInfo.VAR3 = strUpdateVar3;
        ItemInfo.VAR4 = strUpdateVar4;
        ItemInfo.VAR5 = strUpdateVar5;
        ItemInfo.VAR6 = strUpdateVar6;
        ItemInfo.VAR7 = strUpdateVar7;
        ItemInfo.VAR8 = strUpdateVar8;
        ItemInfo.VAR9 = strUpdateVar9;
        ItemInfo.TEXT0 = "";
        ItemInfo.TEXT1 = "";
        ItemInfo.INTEGER0 = "";
        ItemInfo.INTEGER1 = "";
        ItemInfo.INTEGER2 = "";
        ItemInfo.INTEGER3 = "";
        ItemInfo.INTEGER4 = "";
        ItemInfo.FLOAT0 = "";
        ItemInfo.FLOAT1 = "";
        if (!evalError.eval(request, response, ORBUtil.getInstance().ItemUpdate(strShowName, strTabType, ItemInfo))) 
          return;
        // Updates, like adds, always trigger the rate update.
        strRateChange = "1";
      }
      else if ("DEL".equals(strChange)) { // Delete existing Item
        String strDelItemID = request.getParameter("delitemid");
        // A DEL request without "delitemid" changes nothing. A delete does not set strRateChange,
        // so rates are recomputed only if the request itself carried ratechange=1.
        if (strDelItemID != null) {
          if(!evalError.eval(request, response, ORBUtil.getInstance().ItemDelete(strShowName, strDelItemID, strUserID))) 
            return;
        }
      }
      if ("1".equals(strRateChange)) {
        // Passes the rates from the request, which may be empty strings, together with the temp ID
        // and the user. The listing below then reads the rows as they stand after this update.
        if(!evalError.eval(request, response, ORBUtil.getInstance().InvoiceRateUpdate(strShowName, strTabType, strTempID, strCustRate, strDiscRate, strTaxRate, strUserID))) 
            return;
      }
      // Always gives at least one integer digit and exactly two decimals, so 0.5 becomes "0.50"
      // and 1234.567 becomes "1234.57".
      DecimalFormat dfm = new DecimalFormat("#0.00");
      // The client script checks entries before posting back to this same page. Blank counts
      // become 1, and temporary items "0000000" need a description and a price, with the unit
      // defaulting to "ea".
      out.write("\r\n<html>\r\n<head>\r\n<title>Invoice Items</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction AddInvItem ()\r\n{\r\n  if (document.InfoEditForm.newparam1.value == null || document.InfoEditForm.newparam1.value == '')\r\n  {\r\n    alert('Please enter ITEM!');\r\n    document.InfoEditForm.newparam1.focus();\r\n    return;\r\n  }\r\n  var numericExpression = /^\\d+$/;\r\n  if (document.InfoEditForm.newvar4.value == null || document.InfoEditForm.newvar4.value == '')\r\n  {\r\n    document.InfoEditForm.newvar4.value = '1';\r\n  }\r\n  else if (!document.InfoEditForm.newvar4.value.match(numericExpression))\r\n  {\r\n    alert(\"Please enter valid COUNT. ex) 123\");\r\n    return;\r\n  }\r\n  if (document.InfoEditForm.newparam1.value == '0000000')\r\n  {\r\n    if (document.InfoEditForm.newparam2.value == null || document.InfoEditForm.newparam2.value == '')\r\n    {\r\n      alert(\"Please enter temporary item's DESCRIPTION!\");\r\n      document.InfoEditForm.newparam2.focus();\r\n      return;\r\n    }\r\n    if (document.InfoEditForm.newvar0.value == null || document.InfoEditForm.newvar0.value == '' || document.InfoEditForm.newvar4.value == '.')\r\n");
      // If the entered ID already appears in the "|"-joined itemidlist, the page adds the count to
      // that row instead of creating a new line. For example, with itemidlist "a1|b2|" and new ID
      // "B2" with count 2, the split gives index 1, so var4_1 goes up by 2 and the row is saved
      // without a confirmation prompt.
      out.write("    {\r\n      alert(\"Please enter temporary item's PRICE! ex) 123.12\");\r\n      document.InfoEditForm.newvar0.focus();\r\n      return;\r\n    }\r\n    var RegExPrice = /^\\d+\\.?\\d+$/;\r\n    if (!document.InfoEditForm.newvar0.value.match(RegExPrice))\r\n    {\r\n      alert(\"Please enter valid PRICE. ex) 123.12\");\r\n      document.InfoEditForm.newvar0.focus();\r\n      return;\r\n    }\r\n    if (document.InfoEditForm.newvar9.value == null || document.InfoEditForm.newvar9.value == '')\r\n    {\r\n      document.InfoEditForm.newvar9.value = 'ea';\r\n    }\r\n  }\r\n  else if (document.InfoEditForm.itemidlist.value.toLowerCase().indexOf(document.InfoEditForm.newparam1.value.toLowerCase()+\"|\") != -1)\r\n  {\r\n    var saItemID = document.InfoEditForm.itemidlist.value.toLowerCase().split(\"|\");\r\n    for (var iCnt = 0; iCnt < saItemID.length; iCnt++)\r\n    {\r\n      if (saItemID[iCnt] == document.InfoEditForm.newparam1.value.toLowerCase())\r\n      {\r\n        document.all['var4_'+iCnt].value = parseInt(document.all['var4_'+iCnt].value) + parseInt(document.InfoEditForm.newvar4.value);\r\n");
      // JavaScript keeps only the later, two-argument UpdateInvItem. A one-argument call leaves
      // bnConfirm undefined, which still passes the !== false test, so the save prompt is shown.
      out.write("        UpdateInvItem(iCnt, false);\r\n        break;\r\n      }\r\n    }\r\n    document.InfoEditForm.newparam1.value = '';\r\n    return;\r\n  }\r\n  document.InfoEditForm.change.value = \"ADD\";\r\n  document.InfoEditForm.action = \"InvoiceItemAdd.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\n\r\nfunction UpdateInvItem (sNo)\r\n{\r\n  UpdateInvItem (sNo, true);\r\n}\r\n\r\nfunction UpdateInvItem (sNo, bnConfirm)\r\n{\r\n  var numericExpression = /^\\d+$/;\r\n  if (document.all.item(\"var4_\"+sNo).value == null || document.all.item(\"var4_\"+sNo).value == '')\r\n  {\r\n    alert('Please enter COUNT!');\r\n    return;\r\n  }\r\n  else if (!document.all.item(\"var4_\"+sNo).value.match(numericExpression))\r\n  {\r\n    alert(\"Please enter valid COUNT. ex) 123\");\r\n    return;\r\n  }\r\n  if (bnConfirm !== false && confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.InfoEditForm.change.value = \"UPD\";\r\n  document.InfoEditForm.updateid.value = document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.updatestatus.value = document.all.item(\"status_\"+sNo).value;\r\n");
      out.write("  document.InfoEditForm.updatename.value = document.all.item(\"name_\"+sNo).value;\r\n  document.InfoEditForm.updateparam1.value = document.all.item(\"param1_\"+sNo).value;\r\n  document.InfoEditForm.updateparam2.value = document.all.item(\"param2_\"+sNo).value;\r\n  document.InfoEditForm.updatevar0.value = document.all.item(\"var0_\"+sNo).value;\r\n  document.InfoEditForm.updatevar1.value = document.all.item(\"var1_\"+sNo).value;\r\n  document.InfoEditForm.updatevar2.value = document.all.item(\"var2_\"+sNo).value;\r\n  document.InfoEditForm.updatevar3.value = document.all.item(\"var3_\"+sNo).value;\r\n  document.InfoEditForm.updatevar4.value = document.all.item(\"var4_\"+sNo).value;\r\n  document.InfoEditForm.updatevar5.value = document.all.item(\"var5_\"+sNo).value;\r\n  document.InfoEditForm.updatevar6.value = document.all.item(\"var6_\"+sNo).value;\r\n  document.InfoEditForm.updatevar7.value = document.all.item(\"var7_\"+sNo).value;\r\n  document.InfoEditForm.updatevar8.value = document.all.item(\"var8_\"+sNo).value;\r\n  document.InfoEditForm.updatevar9.value = document.all.item(\"var9_\"+sNo).value;\r\n");
      // DeleteInvItem posts only the change code and the row's id_ value. FindItem opens a lookup
      // window for "invitems" that is told which field it is linked to.
      out.write("  document.InfoEditForm.action = \"InvoiceItemAdd.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\n\r\nfunction DeleteInvItem(sNo)\r\n{\r\n  if (confirm(\"Do you want to delete item, \"+document.all.item(\"param1_\"+sNo).value+\" ?\") != true) \r\n    return;\r\n\r\n  document.InfoEditForm.change.value = \"DEL\";\r\n  document.InfoEditForm.delitemid.value=document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.action = \"InvoiceItemAdd.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\n\r\nfunction FindItem(sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=invitems&link='+sLink+'&column='+sColumn,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction openNewPage(sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n<form name=InfoEditForm method=post>\r\n  <input type=hidden name=infoname value=\"");
      // Request values are echoed back into hidden fields so the next post carries the same info
      // name, temp ID and rates.
      out.print(PUtil.htmlValConv(strShowName));
      out.write("\">\r\n  <input type=hidden name=change value=\"\">\r\n  <input type=hidden name=tempid value=\"");
      out.print(PUtil.htmlValConv(strTempID));
      // The rate-change flag is always rendered as 0. Posts from this form therefore rely on ADD
      // and UPD to set it on the server.
      out.write("\">\r\n  <input type=hidden name=\"ratechange\" value=\"0\">\r\n  <input type=hidden name=\"custrate\" value=\"");
      out.print(PUtil.htmlValConv(strCustRate));
      out.write("\">\r\n\t<input type=hidden name=\"discrate\" value=\"");
      out.print(PUtil.htmlValConv(strDiscRate));
      out.write("\">\r\n\t<input type=hidden name=\"taxrate\" value=\"");
      out.print(PUtil.htmlValConv(strTaxRate));
      out.write("\">\r\n  <input type=hidden name=updateid value=\"\">\r\n  <input type=hidden name=updatestatus value=\"\">\r\n  <input type=hidden name=updatename value=\"\">\r\n  <input type=hidden name=updateparam1 value=\"\">\r\n  <input type=hidden name=updateparam2 value=\"\">\r\n  <input type=hidden name=updatevar0 value=\"\">\r\n  <input type=hidden name=updatevar1 value=\"\">\r\n  <input type=hidden name=updatevar2 value=\"\">\r\n  <input type=hidden name=updatevar3 value=\"\">\r\n  <input type=hidden name=updatevar4 value=\"\">\r\n  <input type=hidden name=updatevar5 value=\"\">\r\n  <input type=hidden name=updatevar6 value=\"\">\r\n  <input type=hidden name=updatevar7 value=\"\">\r\n  <input type=hidden name=updatevar8 value=\"\">\r\n  <input type=hidden name=updatevar9 value=\"\">\r\n  <input type=hidden name=delitemid value=\"\">\r\n  <tr>\r\n    <td class=TR_FormTR align=center>\r\n      <p>NO</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>ITEM</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>DESCRIPTION</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n");
      out.write("      <p>UNIT</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>PRICE</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>COUNT</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>AMT</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>TAX</p>\r\n    </td>\r\n    \r\n");
      // Commit mode ("commit"=1) is read-only. It has no action column, no editable fields, no
      // new-item row and no push of totals to the parent page.
      if (!"1".equals(strCommit)) {
      out.write("\r\n    <td class=TR_FormTR align=center>\r\n      <p>ACT</p>\r\n    </td>\r\n");
      }
      out.write("\r\n  </tr>\r\n");

    // These values build up across every batch and row. Rows are numbered continuously across
    // batches, and the totals feed the parent form at the end.
    String strItemIDList = "";
    int nRltCnt = 0;
    HP_ItemInfo[] InfoList = null;
    String strTempPrice = "";
    String strTempTax = "";
    double dTempTotal = 0.00;
    double dTempTaxableSubTot = 0.00;
    double dTempTaxTot = 0.00;
    double dTempGrandTot = 0.00;
    int nCurRow = 1;
    HP_ItemInfoArrHolder infoArr = new HP_ItemInfoArrHolder();
    while (true) {
      // Fetches up to 100 records whose "name" column equals the temp ID, passing nCurRow as the
      // batch position. The result count is both checked by eval and used as the loop bound.
      nRltCnt = ORBUtil.getInstance().GetInvItemListByNameKeyCol(strShowName,strTabType,strTempID,"name",nCurRow,100,infoArr);
      // When eval rejects the count, the loop ends and the page stops, with no closing markup and
      // no totals written.
      if (!evalError.eval(request, response, nRltCnt)) break;
      InfoList = infoArr.value;
      for (int i = 0; i < nRltCnt; i++) {
        // For example, nCurRow 2 and i 5 give row 105. Field suffixes such as var4_105 and the
        // position in itemidlist both use this index, so the client's split index finds the same
        // row.
        int row = (nCurRow - 1) * 100 + i; // the row's place in strItemIDList
        strItemIDList += InfoList[i].PARAM1+"|";
        String strTempDesc = "";
        String strTempUnit = "";
        strTempPrice = strTempTax = ""; // a line without its own record takes its item's price and tax
        // EMAILTO is trimmed before the "|" check, so surrounding spaces do not count as content.
        InfoList[i].EMAILTO = InfoList[i].EMAILTO.trim();
        // EMAILTO holds description|unit|price|tax
        if (InfoList[i].EMAILTO != null && !InfoList[i].EMAILTO.equals("") && (InfoList[i].EMAILTO.indexOf("|") != -1)) {
          // All four parts (description, unit, price, tax flag) are used only when the split gives
          // more than three. Otherwise the description and unit stay empty and the price and tax
          // fall back to VAR0 and VAR6.
          String[] saItemNfo = PUtil.ExtractItem(InfoList[i].EMAILTO, "|");
          if (saItemNfo.length > 3) {
            strTempDesc = saItemNfo[0];
            strTempUnit = saItemNfo[1];
            strTempPrice = saItemNfo[2];
            strTempTax = saItemNfo[3];
          }
        }
      out.write("\r\n  <tr>\r\n");
      // Commit rows show the stored PARAM2, VAR3, VAR5 and VAR6 as they are, without
      // recalculating. Commit rows also add nothing to the running totals.
      if ("1".equals(strCommit)) {
      out.write("\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"3\" value=\"");
      out.print(row+1);
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr\" READONLY size=\"15\" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].PARAM1));
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr\" READONLY size=\"22\" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].PARAM2));
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"2\" value=\"");
      out.print(PUtil.htmlValConv(strTempUnit));
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"6\" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].VAR3));
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\" align=center>\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"4\" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].VAR4));
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"8\" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].VAR5));
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\" align=center>\r\n      <p>");
      out.print(PUtil.htmlValConv(InfoList[i].VAR6));
      out.write("</p>\r\n    </td>\r\n");
      }
      else {
      // Hidden id_ and name_ fields let UpdateInvItem and DeleteInvItem pick up the record ID and
      // the temp ID for this row.
      out.write("\r\n    <input type=hidden name=id_");
      out.print(row);
      out.write(" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].ID));
      out.write("\">\r\n    <input type=hidden name=name_");
      out.print(row);
      out.write(" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].NAME));
      out.write("\">\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"3\" value=\"");
      out.print(row+1);
      out.write("\">\r\n    </td>\r\n    <input type=hidden name=param1_");
      out.print(row);
      out.write(" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].PARAM1));
      out.write("\">\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr\" READONLY size=\"15\" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].PARAM1));
      out.write("\">\r\n    </td>\r\n    <input type=hidden name=param2_");
      out.print(row);
      out.write(" value=\"");
      // The description comes from EMAILTO, not PARAM2, and param2_ carries the same value, so
      // saving a row writes that description back as PARAM2.
      out.print(PUtil.htmlValConv(strTempDesc));
      out.write("\">\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr\" READONLY size=\"22\" value=\"");
      out.print(PUtil.htmlValConv(strTempDesc));
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"2\" value=\"");
      out.print(PUtil.htmlValConv(strTempUnit));
      out.write("\">\r\n    </td>\r\n    <input type=hidden name=var0_");
      out.print(row);
      out.write(" value=\"");
      // A price taken from EMAILTO is parsed and reformatted to two decimals, while a VAR0
      // fallback is written as stored. A non-numeric value throws NumberFormatException, which the
      // catch at the end turns into a page exception.
      out.print(PUtil.htmlValConv(strTempPrice == null || strTempPrice.equals("") ? InfoList[i].VAR0 : dfm.format(Double.parseDouble(strTempPrice))));
      out.write("\">\r\n    <input type=hidden name=var1_");
      out.print(row);
      out.write(" value=\"");
      // A rate sent with the request takes the place of the row's stored rate in the hidden field
      // that a save posts back.
      out.print(PUtil.htmlValConv(strCustRate == null || strCustRate.equals("") ? InfoList[i].VAR1 : strCustRate));
      out.write("\">\r\n    <input type=hidden name=var2_");
      out.print(row);
      out.write(" value=\"");
      out.print(PUtil.htmlValConv(strDiscRate == null || strDiscRate.equals("") ? InfoList[i].VAR2 : strDiscRate));
      out.write("\">\r\n    ");

      // These fallbacks also feed the calculation. strCustRate and strDiscRate belong to the whole
      // page, so once an empty request rate has been filled from a row's VAR1 or VAR2, later rows
      // keep that value.
      strTempPrice = strTempPrice == null || strTempPrice.equals("") ? InfoList[i].VAR0 : strTempPrice;
      strCustRate = strCustRate == null || strCustRate.equals("") ? InfoList[i].VAR1 : strCustRate;
      strDiscRate = strDiscRate == null || strDiscRate.equals("") ? InfoList[i].VAR2 : strDiscRate;
      // The unit amount is price × rate/100 × (100 − discount)/100, rounded to two places. For
      // example, price 20, rate 100 and discount 10 give 20 × 1 × 0.9 = 18.00.
      String strTempAmt = dfm.format(Double.parseDouble(strTempPrice) * (Double.parseDouble(strCustRate)/100.00) * ((100.00-Double.parseDouble(strDiscRate))/100.00));
      out.write("\r\n    <input type=hidden name=var3_");
      out.print(row);
      out.write(" value=\"");
      out.print(strTempAmt);
      out.write("\">\r\n    <td class=\"TD_ItemInput\" align=right>\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"6\" value=\"");
      out.print(PUtil.htmlValConv(strTempAmt));
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\" align=center>\r\n      <input type=\"text\" name=var4_");
      out.print(row);
      out.write(" class=\"Input_ri\" size=4 maxlength=10 value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].VAR4));
      out.write("\">\r\n    </td>\r\n    ");

        // The line amount is the rounded unit amount times the count in VAR4. With 18.00 and a
        // count of 3 it is 54.00.
        String strTmpAmt = dfm.format(Double.parseDouble(strTempAmt) * Double.parseDouble(InfoList[i].VAR4));
      out.write("\r\n    <input type=hidden name=var5_");
      out.print(row);
      out.write(" value=\"");
      out.print(strTmpAmt);
      out.write("\">\r\n    <td class=\"TD_ItemInput\" align=right>\r\n      <input type=\"text\" class=\"Input_nobdr_ri\" READONLY size=\"8\" value=\"");
      out.print(PUtil.htmlValConv(strTmpAmt));
      out.write("\">\r\n    </td>\r\n    <input type=hidden name=var6_");
      out.print(row);
      out.write(" value=\"");
      // The tax flag from EMAILTO wins, and VAR6 is used only when EMAILTO gave none.
      out.print(PUtil.htmlValConv(strTempTax == null || strTempTax.equals("") ? InfoList[i].VAR6 : strTempTax));
      out.write("\">\r\n    <input type=hidden name=var7_");
      out.print(row);
      out.write(" value=\"");
      out.print(PUtil.htmlValConv(strTaxRate == null || strTaxRate.equals("") ? InfoList[i].VAR7 : strTaxRate));
      out.write("\">\r\n    ");

        strTempTax = strTempTax == null || strTempTax.equals("") ? InfoList[i].VAR6 : strTempTax;
        // strTaxRate follows the same rule as the other rates. Once filled from one row's VAR7, it
        // stays for every later row.
        strTaxRate = strTaxRate == null || strTaxRate.equals("") ? InfoList[i].VAR7 : strTaxRate;
        String strTmpTax = "0.00";
        // Only a flag of "Y" or "y" is taxed. Any other flag leaves the line tax at 0.00 and keeps
        // the line out of the taxable subtotal.
        if ("Y".equalsIgnoreCase(strTempTax)) {
          dTempTaxableSubTot += Double.parseDouble(strTmpAmt);
          // The line tax is rounded before it is added, so the tax total is a sum of rounded line
          // taxes. For example, 54.00 at rate 8 gives 4.32.
          strTmpTax = dfm.format(Double.parseDouble(strTmpAmt) * Double.parseDouble(strTaxRate)/100.00);
          dTempTaxTot += Double.parseDouble(strTmpTax);
        }
        // The subtotal includes every edit-mode line, taxed or not.
        dTempTotal += Double.parseDouble(strTmpAmt);
      out.write("\r\n    <input type=hidden name=var8_");
      out.print(row);
      out.write(" value=\"");
      // var8 carries the computed line tax, so a save stores the tax for this row's current
      // amount.
      out.print(strTmpTax);
      out.write("\">\r\n    <input type=hidden name=var9_");
      out.print(row);
      out.write(" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].VAR9));
      out.write("\">\r\n    <td class=\"TD_ItemInput\" align=center>\r\n      <p>");
      out.print(PUtil.htmlValConv(strTempTax));
      out.write("</p>\r\n    </td>\r\n    <input type=hidden name=status_");
      out.print(row);
      out.write(" value=\"");
      out.print(PUtil.htmlValConv(InfoList[i].STATUS));
      // The save and delete icons pass this row's index, which the client uses to read the
      // suffixed fields.
      out.write("\">\r\n    <td class=\"TD_ItemInput\" align=center>\r\n      <table class=\"TABLE_icon\">\r\n        <tr>\r\n          <td class=\"TD_ItemInput\"><img src=\"../images/icon_save.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"save\" alt=\"Save\" onClick=\"UpdateInvItem('");
      out.print(row);
      out.write("')\"></td>\r\n          <td class=\"TD_ItemInput\"><img src=\"../images/icon_delete.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"delete\" alt=\"Delete\" onClick=\"DeleteInvItem('");
      out.print(row);
      out.write("')\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n");
      }
      out.write("\r\n  </tr>\r\n");

      }
      // A batch of fewer than 100 rows is treated as the last one. For example, 230 items come in
      // batches of 100, 100 and 30. A total that is an exact multiple of 100 needs one more fetch,
      // and that fetch has to return fewer.
      if (nRltCnt < 100) {
        // For example, a subtotal of 54.00 and tax of 4.32 give a grand total of 58.32.
        dTempGrandTot = dTempTotal + dTempTaxTot;
      // The "|"-joined item ID list lets AddInvItem spot an item that is already on the invoice.
      out.write("\r\n  <input type=hidden name=itemidlist value=\"");
      out.print(PUtil.htmlValConv(strItemIDList));
      out.write("\">\r\n  <tr>\r\n  </tr>\r\n");
      if (!"1".equals(strCommit)) {
      out.write("\r\n  <tr>\r\n    <input type=hidden name=newstatus value=\"");
      // New lines are always registered with status "2".
      out.print("2");
      out.write("\">\r\n    <input type=hidden name=newname value=\"");
      out.print(PUtil.htmlValConv(strTempID));
      out.write("\">    \r\n    <td class=\"TD_ItemInput\" align=center>New:</td>    \r\n    <td class=\"TD_ItemInput\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=\"TD_ItemInput\"><input type=\"text\" name=newparam1 size=10 class=\"Input\" maxlength=20 value=\"\" onKeyDown=\"if (event.keyCode==13) AddInvItem();\"></td>\r\n          <td class=\"TD_ItemInput\"><img name=\"find\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindItem('newparam1', 'param2');\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n    <td class=TD_ItemInput align=center>\r\n      <input type=\"text\" name=newparam2 size=22 class=\"Input\" maxlength=200 value=\"\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\" align=center>\r\n      <input type=\"text\" name=newvar9 size=2 class=\"Input\" maxlength=20 value=\"\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\" align=center>\r\n      <input type=\"text\" name=newvar0 size=6 class=\"Input\" maxlength=20 value=\"\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\" align=center>\r\n");
      out.write("      <input type=\"text\" name=newvar4 size=4 class=\"Input_ri\" maxlength=10 value=\"1\">\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      &nbsp;\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <select name=newvar6 class=\"SELECT_Status\" style=\"width: 40;\">\r\n        <option value='N' selected>N</option>\r\n        <option value='Y'>Y</option>\r\n      </select>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" align=center>\r\n      <input type=\"button\" class=BUTTON_xsBtn name=\"Add\" value=\"Add\" onClick=\"AddInvItem();\">\r\n    </td>\r\n\n  </tr>\r\n");
      }
      out.write("\r\n</form>\r\n</table>\r\n");
      // The four totals are written into var7, var8, var9 and text0 of the parent page's
      // ItemRegForm, so this page must be shown inside a frame whose parent has that form.
      if (!"1".equals(strCommit)) {
      out.write("\r\n<script>\r\n  parent.document.ItemRegForm.var7.value = '");
      out.print(dfm.format(dTempTotal*1.00));
      out.write("';\r\n  parent.document.ItemRegForm.var8.value = '");
      out.print(dfm.format(dTempTaxableSubTot*1.00));
      out.write("';\r\n  parent.document.ItemRegForm.var9.value = '");
      out.print(dfm.format(dTempTaxTot*1.00));
      out.write("';\r\n  parent.document.ItemRegForm.text0.value = '");
      out.print(dfm.format(dTempGrandTot*1.00));
      out.write("';\r\n  document.InfoEditForm.newparam1.focus();\r\n</script>\r\n");
      }
      out.write("\r\n</body>\r\n</html>\r\n");
      // This return is the only normal exit, and it ends the batch loop once the last batch has
      // been written.
      return;
      }
      // Moves to the next batch position after a full batch of 100 rows.
      nCurRow++;
    }
  
    } catch (Throwable t) {
      // SkipPageException ends the page without an error. Any other failure, including a bad
      // number in a row, throws away the buffered output not yet sent and is passed to the page
      // context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including the early returns after a failed
      // eval.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
