/*
 * Serves an admin page that lists the inventory items attached to one temporary transaction id and
 * lets the user add, recount or delete them, then redraws the list. Each request resolves the info
 * name to a table type through ORBUtil, applies at most one change chosen by the "change"
 * parameter (ADD, UPD or DEL), and then renders every matching item. The form posts back to this
 * same page; its scripts fill hidden fields and set "change" so the next request performs the
 * chosen action. Row numbers written into field names tie each browser row to the server list and
 * to the pipe-joined item id list.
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

import javax.servlet.jsp.PageContext;

public final class TransItemAdd_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Returning null reports no other source files that this page depends on.
   */
  public final java.lang.Object getDependants() {
    return null;
  }

  // Escapes text for output inside HTML markup and quoted attribute values.
  private static String escapeHtml(String s) {
    // A null input comes back as null, which out.print then writes as the text "null".
    if (s == null) return null;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // Escaping both quote kinds lets a value sit inside a double- or single-quoted attribute
        // without closing it early.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Runs once per request. The early returns further down still pass through the finally block, so
   * the page context is released on every path.
   */
  public final void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response) 
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for a session, an 8192-character buffer and auto-flush; getSession below
      // relies on the session being requested here.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept so the catch block can clear whatever was buffered before an
      // error.
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
      
  SessionCheck sessionCheck = new SessionCheck();
  // The return value is ignored, so rendering continues after this call unless it throws.
  sessionCheck.isEvaluateAdmin(request, response);

      out.write("\r\n\r\n");

  SessionInfo sessionInfo = null;
  
  // Locking the session means two concurrent requests in one session cannot each create and store
  // a different SessionInfo.
  synchronized(session)
  {
    sessionInfo = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
    if (sessionInfo == null)
    {
      sessionInfo = new SessionInfo();
      pageContext.setAttribute("sessionUI", sessionInfo, PageContext.SESSION_SCOPE);
    }
  }
  
      out.write("\r\n\r\n");

  EvalError eval = new EvalError();

  String sFullName = sessionInfo.getFirstName() + " " + sessionInfo.getLastName();
  String sLoggedInID = sessionInfo.getID();
  
  String sTabType = "";
  String infoname = request.getParameter("infoname");
  if (infoname == null) infoname = "";

  org.omg.CORBA.StringHolder shID = new org.omg.CORBA.StringHolder();
  org.omg.CORBA.StringHolder shTitle = new org.omg.CORBA.StringHolder();
  org.omg.CORBA.StringHolder shEmailTo = new org.omg.CORBA.StringHolder();  
  org.omg.CORBA.StringHolder shTabType = new org.omg.CORBA.StringHolder();
  org.omg.CORBA.StringHolder shConfigs = new org.omg.CORBA.StringHolder();
  // The five holders are out-parameters, and only the tab type is read afterwards. If eval reports
  // failure, the method returns before any page markup is written.
  if (!eval.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(infoname, shID, shTitle, shEmailTo, shTabType, shConfigs))) 
  {
    return;
  }
  sTabType = shTabType.value;
  
  String tempitemid = request.getParameter("tempid");
  // Missing parameters become "", so the comparisons below never meet null; an absent commit
  // leaves the editing controls visible.
  if (tempitemid == null) tempitemid = "";
  
  String commit = request.getParameter("commit");
  if (commit == null) commit = "";

  String change = request.getParameter("change");
  if (change == null) change = "";
  
  // At most one of the three branches runs; any other value, including "", only redraws the list.
  if ("ADD".equals(change))
  {
    String newstatus = request.getParameter("newstatus");
    if (newstatus == null) newstatus = "";
  
    String newparam1 = request.getParameter("newparam1");
    if (newparam1 == null) newparam1 = "";

    String newparam2 = request.getParameter("newparam2");
    if (newparam2 == null) newparam2 = "";

    
    // An item is registered only if the inventory table has at least one match for the entered id;
    // otherwise an alert is written and the page still renders the unchanged list.
    int iCnt = ORBUtil.getInstance().GetInvItemCntByMFGSer("invitems", newparam1);
    if (iCnt < 1)
    {
      out.write("<script>alert('Item ID, ");
      out.print(escapeHtml(newparam1));
      out.write(", is not found!');</script>\n");

    }
    else
    {

      // Every field gets a non-null value because a CORBA struct cannot marshal a null string.
      HP_ItemInfo iInfo = new HP_ItemInfo();
      iInfo.ID = "";
      iInfo.STATUS = newstatus;
      // NAME holds the temporary id, the same key that the list query below searches in its "name"
      // column, so the new row shows up in this list.
      iInfo.NAME = tempitemid;
      iInfo.CONTENTS = "";
      iInfo.FILE1 = "";
      iInfo.FILE2 = "";
      iInfo.PARAM1 = newparam1;
      iInfo.PARAM2 = newparam2;
      // The operator is the id taken from the session, never from the request.
      iInfo.OPERATOR = sLoggedInID;
      iInfo.UPDATED = "";
      iInfo.EMAILTO = "";
      iInfo.VAR0="";
      iInfo.VAR1="";
      iInfo.VAR2="";
      iInfo.VAR3="";
      iInfo.VAR4="";
      iInfo.VAR5="";
      iInfo.VAR6="";
      iInfo.VAR7="";
      iInfo.VAR8="";
      iInfo.VAR9="";
      iInfo.TEXT0="";
      iInfo.TEXT1="";
      iInfo.INTEGER0="";
      iInfo.INTEGER1="";
      iInfo.INTEGER2="";
      iInfo.INTEGER3="";
      iInfo.INTEGER4="";
      iInfo.FLOAT0="";
      iInfo.FLOAT1="";


      // newId receives the id assigned to the new item, but it is not read afterwards.
      org.omg.CORBA.StringHolder newId = new org.omg.CORBA.StringHolder();
      if (!eval.eval(request, response, ORBUtil.getInstance().ItemRegister(infoname, sTabType, iInfo, newId)))
        return;      
    }
    
    
  }
  else if ("UPD".equals(change))
  {
    // These values come from the hidden update fields that UpdateInvItem copies from the chosen
    // row's id_, status_, name_, param1_ and param2_ inputs.
    String updateid = request.getParameter("updateid"); if (updateid == null) updateid = "";
    String updatestatus = request.getParameter("updatestatus"); if (updatestatus == null) updatestatus= "";
    String updatename = request.getParameter("updatename"); if (updatename == null) updatename= "";
    String updateparam1 = request.getParameter("updateparam1"); if (updateparam1 == null) updateparam1= "";
    String updateparam2 = request.getParameter("updateparam2"); if (updateparam2 == null) updateparam2= "";
      
    // As in the ADD branch, unused fields are set to "" so the struct has no null strings.
    HP_ItemInfo iInfo = new HP_ItemInfo();
    iInfo.ID = updateid;
    iInfo.STATUS = updatestatus;
    iInfo.NAME = updatename;
    iInfo.CONTENTS = "";
    iInfo.FILE1 = "";
    iInfo.FILE2 = "";
    iInfo.PARAM1 = updateparam1;
    iInfo.PARAM2 = updateparam2;
    iInfo.OPERATOR = sLoggedInID;
    iInfo.UPDATED = "";
    iInfo.EMAILTO = "";
    iInfo.VAR0="";
    iInfo.VAR1="";
    iInfo.VAR2="";
    iInfo.VAR3="";
    iInfo.VAR4="";
    iInfo.VAR5="";
    iInfo.VAR6="";
    iInfo.VAR7="";
    iInfo.VAR8="";
    iInfo.VAR9="";
    iInfo.TEXT0="";
    iInfo.TEXT1="";
    iInfo.INTEGER0="";
    iInfo.INTEGER1="";
    iInfo.INTEGER2="";
    iInfo.INTEGER3="";
    iInfo.INTEGER4="";
    iInfo.FLOAT0="";
    iInfo.FLOAT1="";
    
    if (!eval.eval(request, response, ORBUtil.getInstance().ItemUpdate(infoname, sTabType, iInfo)))
      return;      
  }
  else if ("DEL".equals(change))
  {
    String delitemid = request.getParameter("delitemid");
    // A DEL request without delitemid changes nothing. An empty value is still passed on to
    // ItemDelete.
    if (delitemid != null) 
    {
      if (!eval.eval(request, response, ORBUtil.getInstance().ItemDelete(infoname, delitemid, sLoggedInID)))
      return;            
    }
  }
  
  DecimalFormat df = new DecimalFormat("#0.00");

  int x = 0;
  HP_ItemInfoArrHolder invItemsList = new HP_ItemInfoArrHolder();
  int iListCnt = 0;
  // Page numbers start at 1 and advance once for each query in the loop below.
  int iStart = 1;
  String itemids = "";
  String[] saData = null;
  String sUnit = "";
  String sDesc = "";

      // AddInvItem requires an item id. If itemidlist already holds it followed by "|" (ignoring
      // case), it adds one to that row's count and saves without asking. For example, with
      // itemidlist "a1|b2|", entering B2 splits to ["a1","b2",""], matches index 1, and bumps
      // param2_1. A blank count becomes 1, and anything other than digits is rejected.
      out.write("\r\n<html>\r\n<head>\r\n<title>Inventory Transaction Items</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction AddInvItem ()\r\n{\r\n  if (document.InfoEditForm.newparam1.value == null || document.InfoEditForm.newparam1.value == '')\r\n  {\r\n    alert('Please enter ITEM!');\r\n    document.InfoEditForm.newparam1.focus();\r\n    return;\r\n  }\r\n  if (document.InfoEditForm.itemidlist.value.toLowerCase().indexOf(document.InfoEditForm.newparam1.value.toLowerCase()+\"|\") != -1)\r\n  {\r\n    //alert(\"The ITEM, '\"+document.InfoEditForm.newparam1.value+\"', is already exist!\");\r\n    var saItemID = document.InfoEditForm.itemidlist.value.toLowerCase().split(\"|\");\r\n    for (var iCnt = 0; iCnt < saItemID.length; iCnt++)\r\n    {\r\n      if (saItemID[iCnt] == document.InfoEditForm.newparam1.value.toLowerCase())\r\n      {\r\n        document.all['param2_'+iCnt].value = parseInt(document.all['param2_'+iCnt].value) + 1;\r\n        UpdateInvItem(iCnt, false);\r\n        break;\r\n      }\r\n    }\r\n    document.InfoEditForm.newparam1.value = '';\r\n");
      // The row version checks that the count is all digits, asks for confirmation unless
      // bnConfirm is false, copies the row's fields into the hidden update fields and posts with
      // change "UPD".
      out.write("    document.InfoEditForm.newparam1.focus();\r\n    return;\r\n  }\r\n  var numericExpression = /^\\d+$/;\r\n  if (document.InfoEditForm.newparam2.value == null || document.InfoEditForm.newparam2.value == '')\r\n  {\r\n    document.InfoEditForm.newparam2.value = '1';\r\n  }\r\n  else if (!document.InfoEditForm.newparam2.value.match(numericExpression))\r\n  {\r\n    alert(\"Please enter valid COUNT. ex) 123\");\r\n    document.InfoEditForm.newparam2.focus();\r\n    return;\r\n  }\r\n  \r\n  //if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.InfoEditForm.change.value = \"ADD\";\r\n  document.InfoEditForm.action = \"TransItemAdd.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\n\r\nfunction UpdateInvItem (sNo)\r\n{\r\n  UpdateInvItem (sNo, true);\r\n}\r\n\r\nfunction UpdateInvItem (sNo, bnConfirm)\r\n{\r\n  var numericExpression = /^\\d+$/;\r\n  if (document.all.item(\"param2_\"+sNo).value == null || document.all.item(\"param2_\"+sNo).value == '')\r\n  {\r\n    alert('Please enter COUNT!');\r\n    return;\r\n  }\r\n  else if (!document.all.item(\"param2_\"+sNo).value.match(numericExpression))\r\n");
      // DeleteInvItem confirms using the row's item id, then posts the row's hidden id_ value as
      // delitemid with change "DEL".
      out.write("  {\r\n    alert(\"Please enter valid COUNT. ex) 123\");\r\n    return;\r\n  }\r\n  if (bnConfirm !== false && confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.InfoEditForm.change.value = \"UPD\";\r\n  document.InfoEditForm.updateid.value = document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.updatestatus.value = document.all.item(\"status_\"+sNo).value;\r\n  document.InfoEditForm.updatename.value = document.all.item(\"name_\"+sNo).value;\r\n  document.InfoEditForm.updateparam1.value = document.all.item(\"param1_\"+sNo).value;\r\n  document.InfoEditForm.updateparam2.value = document.all.item(\"param2_\"+sNo).value;\r\n  document.InfoEditForm.action = \"TransItemAdd.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\n\r\nfunction DeleteInvItem(sNo)\r\n{\r\n  if (confirm(\"Do you want to delete item, \"+document.all.item(\"param1_\"+sNo).value+\" ?\") != true) \r\n    return;\r\n\r\n  document.InfoEditForm.change.value = \"DEL\";\r\n  document.InfoEditForm.delitemid.value=document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.action = \"TransItemAdd.jsp\";\r\n");
      // FindItem opens a lookup window on the item table, passing the names of the form field and
      // column it should fill.
      out.write("  document.InfoEditForm.submit();\r\n}\r\n\r\nfunction FindItem(sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=invitems&link='+sLink+'&column='+sColumn,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction openNewPage(sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n<form name=InfoEditForm method=post>\r\n  <input type=hidden name=infoname value=\"");
      // Request values echoed into attributes are escaped so that quotes or markup in them cannot
      // end the attribute.
      out.print(escapeHtml(infoname));
      out.write("\">\r\n  <input type=hidden name=change value=\"\">\r\n  <input type=hidden name=tempid value=\"");
      out.print(escapeHtml(tempitemid));
      out.write("\">\r\n  <input type=hidden name=updateid value=\"\">\r\n  <input type=hidden name=updatestatus value=\"\">\r\n  <input type=hidden name=updatename value=\"\">\r\n  <input type=hidden name=updateparam1 value=\"\">\r\n  <input type=hidden name=updateparam2 value=\"\">\r\n  <input type=hidden name=delitemid value=\"\">\r\n  <tr>\r\n    <td class=TR_FormTR width=40 align=center>\r\n      <p>NO</p>\r\n    </td>\r\n    <td class=TR_FormTR width=80 align=center>\r\n      <p>ITEM</p>\r\n    </td>\r\n    <td class=TR_FormTR width=300 align=center>\r\n      <p>DESCRIPTION</p>\r\n    </td>\r\n    <td class=TR_FormTR width=40 align=center>\r\n      <p>UNIT</p>\r\n    </td>\r\n    <td class=TR_FormTR width=70 align=center>\r\n      <p>COUNT</p>\r\n    </td>\r\n    <td class=TR_FormTR width=50 align=center>\r\n      <p>COMMIT</p>\r\n    </td>\r\n    <td class=TR_FormTR width=80 align=center>\r\n");
      // commit "1" hides the ACTION header, the new-item row and the focus script. The per-row
      // Save and Delete icons depend only on each row's status.
      if (!"1".equals(commit))
      {
        out.write("\r\n      <p>ACTION</p>\r\n");
      }      
      out.write("\r\n    </td>\r\n  </tr>\r\n");

  // Items are fetched in pages of 100; a shorter page is the last one.
  do
  {
    // Fetches up to 100 items whose "name" column equals the temporary id, for page iStart, into
    // invItemsList. The count it returns is also checked by eval.
    iListCnt = ORBUtil.getInstance().GetInvItemListByNameKeyCol(infoname, sTabType, tempitemid, "name", iStart, 100, invItemsList);
    if (!eval.eval(request, response, iListCnt)) return;
    // The page number advances before the rows are drawn, which is why the row formula subtracts
    // 2. For example, on the second page iStart is already 3, so x = 5 gives row (3-2)*100+5 =
    // 105.
    iStart++;
    
    for (x=0; x<iListCnt;x++)
    {
      int row = (iStart - 2) * 100 + x; // the row's place in itemids: iStart already names the next page
      // Ids are appended in row order, each followed by "|". Splitting the list in the browser
      // therefore gives index n for row n, which AddInvItem uses to find param2_n.
      itemids += invItemsList.value[x].PARAM1 + "|";

      // Reset for each row so that an item without description data does not show the previous
      // row's values.
      sUnit = "";
      sDesc = "";
      
      // EMAILTO carries "description|unit"
      invItemsList.value[x].EMAILTO = invItemsList.value[x].EMAILTO.trim();
      if (invItemsList.value[x].EMAILTO != null && !invItemsList.value[x].EMAILTO.equals("")
        && invItemsList.value[x].EMAILTO.indexOf("|") != -1)
      {
        // The description and unit are taken only when the split yields at least two parts.
        // Otherwise both stay blank.
        saData = PUtil.ExtractItem(invItemsList.value[x].EMAILTO, "|");
        if (saData.length > 1)
        {
          sDesc = saData[0];
          sUnit = saData[1];
        }        
      }

      out.write("\r\n  <tr>\r\n    <input type=hidden name=id_");
      out.print(row);
      out.write(" value=\"");
      out.print(escapeHtml(invItemsList.value[x].ID));
      out.write("\">\r\n    <input type=hidden name=name_");
      out.print(row);
      out.write(" value=\"");
      out.print(escapeHtml(invItemsList.value[x].NAME));
      out.write("\">\r\n    <td class=TD_ItemData align=right>\r\n      ");
      out.print(row + 1);
      out.write("&nbsp;\r\n    </td>\r\n    <input type=hidden name=param1_");
      out.print(row);
      out.write(" value=\"");
      out.print(escapeHtml(invItemsList.value[x].PARAM1));
      out.write("\">\r\n    <td class=TD_ItemData>\r\n      <p>");
      out.print(escapeHtml(invItemsList.value[x].PARAM1));
      out.write("</p>\r\n    </td>\r\n    <td class=TD_ItemData>\r\n      <p>");
      out.print(escapeHtml(sDesc));
      out.write("</p>\r\n    </td>\r\n    <td class=TD_ItemData>\r\n      <p>");
      out.print(escapeHtml(sUnit));
      out.write("</p>\r\n    </td>\r\n");

      // Items with status "4" show their count as plain text. A hidden param2_ field still carries
      // the value so the row scripts can read it. All other items get an editable count box.
      if (invItemsList.value[x].STATUS.equals("4"))
      {      
      
      out.write("\r\n    <input type=hidden name=param2_");
      out.print(row);
      out.write(" value=\"");
      out.print(escapeHtml(invItemsList.value[x].PARAM2));
      out.write("\">\r\n    <td class=TD_ItemData align=right>\r\n      <p>");
      out.print(escapeHtml(invItemsList.value[x].PARAM2));
      out.write("&nbsp;</p>\r\n    </td>\r\n");

      }
      else
      {    
      
      out.write("\r\n    <td class=TD_ItemData align=center>\r\n      <input type=text name=param2_");
      out.print(row);
      out.write(" size=4 class=\"Input_ri\" maxlength=10 value=\"");
      out.print(escapeHtml(invItemsList.value[x].PARAM2));
      out.write("\">\r\n    </td>\r\n");
 
      }       
      
      out.write("\r\n    <input type=hidden name=status_");
      out.print(row);
      out.write(" value=\"");
      out.print(escapeHtml(invItemsList.value[x].STATUS));
      out.write("\">\r\n    <td class=TD_ItemData align=center>\r\n      <p>");
      // The COMMIT column shows "Y" only for status "4".
      out.print(invItemsList.value[x].STATUS.equals("4") ? "Y" : "");
      out.write("</p>\r\n    </td>\r\n");

      // Status "4" rows get an empty action cell, so they cannot be saved or deleted from this
      // page.
      if (invItemsList.value[x].STATUS.equals("4"))
      {  
      
      out.write("\r\n    <td class=TD_ItemData>\r\n      &nbsp;\r\n    </td>\r\n");

      }
      else
      {  
      
      // The row number is passed as a string, and the scripts join it to prefixes such as
      // "param2_" to find that row's fields.
      out.write("\r\n    <td class=TD_ItemData align=center>\r\n      <img src=\"../images/icon_save.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"save\" alt=\"Save\" onClick=\"UpdateInvItem('");
      out.print(row);
      out.write("')\">\r\n      <img src=\"../images/icon_delete.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"delete\" alt=\"Delete\" onClick=\"DeleteInvItem('");
      out.print(row);
      out.write("')\">\r\n    </td>\r\n");
 
      }       
      
      out.write("\r\n  </tr>\r\n");

    }
  } while (iListCnt >= 100);
  
      out.write("\r\n  <input type=hidden name=itemidlist value=\"");
      // AddInvItem reads this field to detect an item that is already listed.
      out.print(escapeHtml(itemids));
      out.write("\">\r\n  <tr>\r\n  </tr>\r\n");
  if (!"1".equals(commit))
  {
      // New rows post status "3". The ADD branch stores tempid as the name and does not read
      // newname.
      out.write("\r\n  <tr>\r\n    <input type=hidden name=newstatus value=\"");
      out.print("3");
      out.write("\">\r\n    <input type=hidden name=newname value=\"");
      out.print(escapeHtml(tempitemid));
      // Pressing Enter in the item box runs AddInvItem. The find icon opens the lookup aimed at
      // newparam1.
      out.write("\">\r\n    <td class=TD_ItemData align=center>New:</td>    \r\n    <td class=TD_ItemData>\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=newparam1 size=8 class=\"Input\" maxlength=20 value=\"\" onKeyDown=\"if (event.keyCode==13) AddInvItem();\"></td>\r\n          <td class=TD_ItemData><img name=\"find\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindItem('newparam1', 'param2');\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n    <td class=TD_ItemData>\r\n      &nbsp;\r\n    </td>\r\n    <td class=TD_ItemData>\r\n      &nbsp;\r\n    </td>\r\n    <td class=TD_ItemData align=center>\r\n      <input type=text name=newparam2 size=4 class=\"Input_ri\" maxlength=10 value=\"1\">\r\n    </td>\r\n    <td class=TD_ItemData>\r\n      &nbsp;\r\n    </td>\r\n    <td class=TD_ItemData align=center>\r\n      <input type=\"button\" class=BUTTON_xsBtn name=\"Add\" value=\"Add\" onClick=\"AddInvItem();\">\r\n    </td>\r\n  </tr>\r\n");
  }
      out.write("\r\n</form>\r\n</table>\r\n");

  if (!"1".equals(commit))
  {

      // Focus returns to the item box after every reload, so several items can be entered one
      // after another.
      out.write("\r\n<script>\r\n  document.InfoEditForm.newparam1.focus();\r\n</script>\r\n");

  }
  
      out.write("\r\n</body>\r\n</html>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other error discards the buffered output and
      // is passed to handlePageException.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Releasing in finally returns the page context to the factory even after the early returns
      // or an error.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
