/*
 * Renders the administrative user-settings page. After calling SessionCheck, it builds a left menu
 * whose table links are filtered by the user's role list. It then applies any add, update or
 * delete named by the form's "change" parameter, and lists every user as an editable row. Request
 * parameters flow into HP_UserInfo records sent through ORBUtil, and paged ORBUtil queries flow
 * back out as HTML, with escapeHtml applied to most stored text. Every remote result passes
 * through one shared EvalError, and a false verdict ends the response at that point. The emitted
 * JavaScript posts the same form back to this page with "change" set to ADD, UPD or DEL.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDescArrHolder;
import HPM_DBManager.HP_UserInfo;
import HPM_DBManager.HP_UserInfoArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.omg.CORBA.StringHolder;

public final class EditUserInfo_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the two HTML fragments whose content is written inline into the menu and footer
   * below; filled once in the static block and never changed.
   */
  private static java.util.List _jspx_dependants;

  static {
    // Capacity 2 matches the two entries added right after.
    _jspx_dependants = new java.util.ArrayList(2);
    _jspx_dependants.add("/common/mainmenu.html");
    _jspx_dependants.add("/common/copyright.html");
  }

  /**
   * Returns the shared static list itself rather than a copy, so every caller sees the same two
   * paths.
   */
  public java.lang.Object getDependants() {
    return _jspx_dependants;
  }

  // Escapes text for use inside HTML content and attribute values
  private static String escapeHtml(Object value) {
    // String.valueOf turns a null field into the four-letter text "null", so a missing value
    // prints as that word instead of throwing.
    String text = String.valueOf(value);
    StringBuffer escaped = new StringBuffer(text.length());
    // A single pass over the original characters means an "&" produced by one replacement is never
    // escaped again; for example Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;.
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        // The apostrophe is escaped as well, so the result can sit inside single-quoted attributes
        // and not only double-quoted ones.
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Writes the whole page in one pass, in the order menu, pending change, user list, new-user row,
   * footer; any early return leaves only the HTML already written.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // No error-page URL, a session is required, output is buffered in 8192 bytes and flushed
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the writer so the catch block can still reach it and clear unflushed
      // output.
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n");
      SessionCheck sessioncheck = new SessionCheck();
      // Called before the session object is read or any menu entry is written.
      sessioncheck.isEvaluateAdmin(request, response);

      out.write("\r\n\r\n");

  SessionInfo sessionUI = null;

  // Locking on the session means two concurrent requests of one session cannot both find no
  // SessionInfo and each store their own.
  synchronized (session) {
    sessionUI = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
  	if (sessionUI == null){
    	sessionUI = new SessionInfo();
      	pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
  	}
  }

      out.write("\r\n\r\n");

    // One EvalError judges every remote result below; whenever it returns false the method returns
    // at once, with the finally block still releasing the page context.
    EvalError evalerr = new EvalError();
    
    StringBuffer sCurrentName = new StringBuffer();
    sCurrentName.append(sessionUI.getFirstName());
    sCurrentName.append(" ");
    sCurrentName.append(sessionUI.getLastName());
    
    // This ID is used for the role lookup and is recorded as OPERATOR on every add and update made
    // from this page.
    String sCurrentID = sessionUI.getID();

      out.write("\r\n<html>\r\n<head>\r\n  <title>INFO</title>\r\n  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n</head>\r\n<body>\r\n<table class=\"TABLE_menu\">\r\n  <tr>\r\n    <td valign=\"top\">\r\n      ");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n<div id=\"leftnav\">\r\n  <div id=\"navcontainer\">\r\n    <ul id=\"navlist\">\r\n      <li id=\"menu_title\">Main Menu</li>\r\n      <li id=\"menu_group\">Accounts</li>\r\n      <li id=\"menu_item\"><a href=\"welcome.jsp\">Home</a></li>\r\n      <li id=\"menu_item\"><a href=\"MyAccount.jsp\">My Account</a></li>\r\n      <li id=\"menu_item\"><a href=\"./logout.jsp\">Log Out</a></li>\r\n      ");

      // Type 1 is the value this page's own select labels ADMINISTRATOR; only such sessions get
      // the administrative links, and the same test guards the reports group.
      if ( 1 == sessionUI.getType() )
      {

      out.write("\r\n      <li id=\"menu_group\">Administrative Tools</li>\r\n      <li id=\"menu_item\"><a href=\"EditUserInfo.jsp\">User Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditInfoDesc.jsp\">Table Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditItemStatus.jsp?admin=yes\">Status Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoWeb\">InfoWeb Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoDataHub\">InfoDataHub Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoAgent\">InfoAgent Settings</a></li>\r\n      ");

      }

      out.write("\r\n      ");

      if ( 1 == sessionUI.getType() )
      {

      out.write("\r\n      <li id=\"menu_group\">Reports</li>\r\n      <li id=\"menu_item\"><a href=\"PrintInvItemRep.jsp\">Inventory Stock Report</a></li>\r\n      ");

      }

      out.write("\r\n      <li id=\"menu_group\">Tables</li>\r\n      ");

    int InfoDescListPageSize = 100;
    int iReturnCount = 0;

    // The returned role list is a single string that is searched below for "@<table id>_R@"
    // tokens.
    String sUserACL = PUtil.getUserRoleList(sCurrentID,request,response);
    
    // Display info list
    HP_InfoDescArrHolder InfoDescData = new HP_InfoDescArrHolder();
    // The page index starts at 1 and the loop has no condition; it ends only on a short page or
    // when eval rejects a result.
    for (int InfoDescPageIndex=1; ; InfoDescPageIndex++)
    {

    // The holder is refilled on each call, and the returned value serves both as the row count for
    // this page and as the status handed to eval.
    iReturnCount = ORBUtil.getInstance().GetAllInfoDesc(InfoDescPageIndex,InfoDescListPageSize,InfoDescData);
    if (!evalerr.eval(request, response, iReturnCount)) return;

    for (int i=0; i<iReturnCount; i++)
    {
      // Only list tables the user has read access to
      StringBuffer sUserRightToInfoTable = new StringBuffer("@");
      // For table ID 12 the token is "@12_R@"; the "@" on both sides keeps it from matching the
      // tokens for 112 or 120.
      sUserRightToInfoTable.append(InfoDescData.value[i].ID);
      sUserRightToInfoTable.append("_R@");
      // Tables without a read token are skipped silently, so a user with no rights sees an empty
      // Tables group.
      if (sUserACL.indexOf(sUserRightToInfoTable.toString()) == -1) continue;

      out.write("\r\n      <li id=\"menu_item\"><a href=\"Info.jsp?infoname=");
      out.print( InfoDescData.value[i].NAME );
      out.write('"');
      out.write('>');
      // The title is escaped because it appears as link text.
      out.print( escapeHtml(InfoDescData.value[i].TITLE) );
      out.write("</a></li>\r\n      ");
    }
    // With 250 tables the pages hold 100, 100 and 50 rows, and the third ends the loop. With
    // exactly 200, a third call returns 0 and ends it.
    if (iReturnCount < InfoDescListPageSize) break;
    } // for (int InfoDescPageIndex=1;
    
      out.write("\r\n    </ul>\r\n  </div>\r\n</div>\r\n");
      // Closes the menu cell and opens the content cell, which holds the form below.
      out.write("\r\n    </td>\r\n    <td valign=\"top\">\r\n\r\n");

  // Must run before this method's first getParameter so the posted fields decode as UTF-8; the
  // servlet API ignores it once parameters have been read.
  if(request.getCharacterEncoding() == null) request.setCharacterEncoding("utf-8");

  // A missing parameter becomes "", so the lookup below always receives a non-null name.
  String infoname = request.getParameter("infoname");
  if( infoname == null ) infoname = "";
  
  // Get Info Detail Data
  StringHolder TABLEID = new StringHolder();
  StringHolder TABLETITLE = new StringHolder();
  StringHolder TABLEEMAILTO = new StringHolder();
  StringHolder TABLETABTYPE = new StringHolder();
  StringHolder TABLECONFIGS = new StringHolder();
  // The five holders are CORBA out-parameters filled by GetInfoDescByName; only its return code is
  // examined here, through eval.
  if( !evalerr.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(infoname,TABLEID,TABLETITLE,TABLEEMAILTO,TABLETABTYPE,TABLECONFIGS)) ) return;
      
  // Any value other than ADD, UPD or DEL, including an absent parameter, applies no change and
  // only renders the list.
  String change = request.getParameter("change");
  if( change == null ) change = "";
  // Changes are applied before the user list is fetched, so the rows shown already reflect this
  // request's add, update or delete.
  if( "ADD".equals(change) )    // add this information
  {
    String newstatus0 = request.getParameter("newstatus");
    String newtype = request.getParameter("newtype");
    if( newtype == null ) newtype = "";
    String newloginid = request.getParameter("newloginid");
    if( newloginid == null ) newloginid = "";
    String newfirstname = request.getParameter("newfirstname");
    if( newfirstname == null ) newfirstname = "";
    String newmiddlename = request.getParameter("newmiddlename");
    if( newmiddlename == null ) newmiddlename = "";
    String newlastname = request.getParameter("newlastname");
    if( newlastname == null ) newlastname = "";
    String newphone = request.getParameter("newphone");
    if( newphone == null ) newphone = "";
    String newemail = request.getParameter("newemail");
    if( newemail == null ) newemail = "";
    String newsecquestion = request.getParameter("newsecquestion");
    if( newsecquestion == null ) newsecquestion = "";
    String newsecanswer = request.getParameter("newsecanswer");
    if( newsecanswer == null ) newsecanswer = "";

    HP_UserInfo newinfo = new HP_UserInfo();
    // A new record starts with an empty ID; UserRegister receives the ID holder as an
    // out-parameter.
    newinfo.ID = "";
    // STATUS is fixed at 2 whatever the request sends; the hidden newstatus field written below
    // carries the same constant.
    newinfo.STATUS = 2;
    // Byte.parseByte throws NumberFormatException on "" or non-numeric text, so a post without
    // newtype reaches the outer catch and handlePageException. The form's select only offers 1 to
    // 4.
    newinfo.TYPE = Byte.parseByte(newtype);
    newinfo.LOGINID = newloginid;
    newinfo.PASSWD = "";
    newinfo.FIRSTNAME = newfirstname;
    newinfo.MIDDLENAME = newmiddlename;
    newinfo.LASTNAME = newlastname;
    newinfo.PHONE = newphone;
    newinfo.EMAIL = newemail;
    newinfo.SECQUESTION = newsecquestion;
    newinfo.SECANSWER = newsecanswer;
    // The acting user is recorded on the record.
    newinfo.OPERATOR = sCurrentID;
    newinfo.UPDATED = "";
    StringHolder ID = new StringHolder();

    if( !evalerr.eval(request,response,ORBUtil.getInstance().UserRegister(newinfo,ID)) ) return;

  }
  else if( "UPD".equals(change) ) // update this information
  {
    // UpdateUserInfo copies the row's hidden id field into this parameter before posting.
    String updateid = request.getParameter("updateid");
    if( updateid == null ) updateid = "";
    String updatestatus0 = request.getParameter("updatestatus");
    String updatetype = request.getParameter("updatetype");
    if( updatetype == null ) updatetype = "";
    String updateloginid = request.getParameter("updateloginid");
    if( updateloginid == null ) updateloginid = "";
    String updatefirstname = request.getParameter("updatefirstname");
    if( updatefirstname == null ) updatefirstname = "";
    String updatemiddlename = request.getParameter("updatemiddlename");
    if( updatemiddlename == null ) updatemiddlename = "";
    String updatelastname = request.getParameter("updatelastname");
    if( updatelastname == null ) updatelastname = "";
    String updatephone = request.getParameter("updatephone");
    if( updatephone == null ) updatephone = "";
    String updateemail = request.getParameter("updateemail");
    if( updateemail == null ) updateemail = "";
    String updatesecquestion = request.getParameter("updatesecquestion");
    if( updatesecquestion == null ) updatesecquestion = "";
    String updatesecanswer = request.getParameter("updatesecanswer");
    if( updatesecanswer == null ) updatesecanswer = "";
    
    HP_UserInfo tmpHP_UserInfo = new HP_UserInfo();
    tmpHP_UserInfo.ID = updateid;
    // STATUS is fixed at 3 whatever updatestatus holds.
    tmpHP_UserInfo.STATUS = 3;
    // Same parse rule as the add branch: a missing or non-numeric updatetype throws and goes to
    // the outer catch.
    tmpHP_UserInfo.TYPE = Byte.parseByte(updatetype);
    tmpHP_UserInfo.LOGINID = updateloginid;
    tmpHP_UserInfo.PASSWD = "";
    tmpHP_UserInfo.FIRSTNAME = updatefirstname;
    tmpHP_UserInfo.MIDDLENAME = updatemiddlename;
    tmpHP_UserInfo.LASTNAME = updatelastname;
    tmpHP_UserInfo.PHONE = updatephone;
    tmpHP_UserInfo.EMAIL = updateemail;
    tmpHP_UserInfo.SECQUESTION = updatesecquestion;
    tmpHP_UserInfo.SECANSWER = updatesecanswer;
    tmpHP_UserInfo.OPERATOR = sCurrentID;
    // This marker string is passed to UserUpdate unchanged, and PASSWD is sent empty with it.
    tmpHP_UserInfo.UPDATED = "WITHOUTPASSCHANGE";
    if( !evalerr.eval(request, response, ORBUtil.getInstance().UserUpdate(tmpHP_UserInfo)) ) return;

  }
  else if( "DEL".equals(change) ) // delete this information
  {
    // DEL reads only this one parameter, which DeleteUserInfo fills from the row's id field.
    String updateid = request.getParameter("updateid");
    if( updateid == null ) updateid = "";

    // A missing ID is passed on as "", and eval decides whether the page continues.
    if( !evalerr.eval(request,response,ORBUtil.getInstance().UserDelete(updateid)) ) return;
  }

      // EditUserInfo leaves this page for EditUserDetail.jsp with the row's ID. AddNewUserInfo
      // requires login, first name and email, and rejects a login or email that already appears in
      // the pipe-separated lists, comparing in lower case.
      out.write("\r\n<script language=\"javascript\">\r\nfunction EditUserInfo(sNo)\r\n{\r\n  document.InfoEditForm.action = \"EditUserDetail.jsp?userid=\"+document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.submit();\r\n}\r\nfunction AddNewUserInfo()\r\n{\r\n  if (document.InfoEditForm.newloginid.value == null || document.InfoEditForm.newloginid.value == '')\r\n  {\r\n    alert('Please enter LOGIN!');\r\n    return;\r\n  }\r\n  if (document.InfoEditForm.loginidlist.value.toLowerCase().indexOf(document.InfoEditForm.newloginid.value.toLowerCase()+\"|\") != -1)\r\n  {\r\n    alert(\"The LOGIN, '\"+document.InfoEditForm.newloginid.value+\"', is already exist!\");\r\n    return;\r\n  }\r\n  if (document.InfoEditForm.emaillist.value.toLowerCase().indexOf(document.InfoEditForm.newemail.value.toLowerCase()+\"|\") != -1)\r\n  {\r\n    alert(\"The EMAIL, '\"+document.InfoEditForm.newemail.value+\"', is already exist!\");\r\n    return;\r\n  }\r\n  if (document.InfoEditForm.newfirstname.value == null || document.InfoEditForm.newfirstname.value == '')\r\n  {\r\n    alert('Please enter FIRSTNAME!');\r\n");
      out.write("    return;\r\n  }\r\n  if (document.InfoEditForm.newemail.value == null || document.InfoEditForm.newemail.value == '')\r\n  {\r\n    alert('Please enter EMAIL!');\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.InfoEditForm.change.value = \"ADD\";\r\n  document.InfoEditForm.action = \"EditUserInfo.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\nfunction UpdateUserInfo(sNo)\r\n{\r\n  if (document.all.item(\"loginid_\"+sNo).value == null || document.all.item(\"loginid_\"+sNo).value == '')\r\n  {\r\n    alert('Please enter LOGIN!');\r\n    return;\r\n  }\r\n  if (document.all.item(\"firstname_\"+sNo).value == null || document.all.item(\"firstname_\"+sNo).value == '')\r\n  {\r\n    alert('Please enter FIRSTNAME!');\r\n    return;\r\n  }\r\n  if (document.all.item(\"email_\"+sNo).value == null || document.all.item(\"email_\"+sNo).value == '')\r\n  {\r\n    alert('Please enter EMAIL!');\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.InfoEditForm.change.value = \"UPD\";\r\n");
      // Copies one row's per-row fields into the single set of hidden update inputs, so each post
      // carries exactly one row's values under the names the UPD branch reads.
      out.write("  document.InfoEditForm.updateid.value = document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.updatestatus.value = document.all.item(\"status_\"+sNo).value;\r\n  document.InfoEditForm.updatetype.value = document.all.item(\"type_\"+sNo).value;\r\n  document.InfoEditForm.updateloginid.value = document.all.item(\"loginid_\"+sNo).value;\r\n  document.InfoEditForm.updatefirstname.value = document.all.item(\"firstname_\"+sNo).value;\r\n  document.InfoEditForm.updatemiddlename.value = document.all.item(\"middlename_\"+sNo).value;\r\n  document.InfoEditForm.updatelastname.value = document.all.item(\"lastname_\"+sNo).value;\r\n  document.InfoEditForm.updatephone.value = document.all.item(\"phone_\"+sNo).value;\r\n  document.InfoEditForm.updateemail.value = document.all.item(\"email_\"+sNo).value;\r\n  document.InfoEditForm.updatesecquestion.value = document.all.item(\"secquestion_\"+sNo).value;\r\n  document.InfoEditForm.updatesecanswer.value = document.all.item(\"secanswer_\"+sNo).value;\r\n  document.InfoEditForm.action = \"EditUserInfo.jsp\";\r\n  document.InfoEditForm.submit();\r\n");
      // These hidden input names must match the getParameter names in the ADD, UPD and DEL
      // branches, or the server falls back to "".
      out.write("}\r\nfunction DeleteUserInfo(sNo)\r\n{\r\n  if (confirm(\"Do you want to delete the information?\") != true) return;\r\n\r\n  document.InfoEditForm.change.value = \"DEL\";\r\n  document.InfoEditForm.updateid.value=document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.action = \"EditUserInfo.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\n</script>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=InfoEditForm method=post>\r\n  <input type=hidden name=change value=\"\">\r\n  <input type=hidden name=updateid value=\"\">\r\n  <input type=hidden name=updatestatus value=\"\">\r\n  <input type=hidden name=updatetype value=\"\">\r\n  <input type=hidden name=updateloginid value=\"\">\r\n  <input type=hidden name=updatefirstname value=\"\">\r\n  <input type=hidden name=updatemiddlename value=\"\">\r\n  <input type=hidden name=updatelastname value=\"\">\r\n  <input type=hidden name=updatephone value=\"\">\r\n  <input type=hidden name=updateemail value=\"\">\r\n  <input type=hidden name=updatesecquestion value=\"\">\r\n  <input type=hidden name=updatesecanswer value=\"\">\r\n");
      out.write("  <tr>\r\n    <td class=\"TD_ItemHeader\" colspan=9 width=\"400\">\r\n      <p align=\"left\">User Settings</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=9>\r\n      <p>Current User: </p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=TR_FormTR width=70 align=center>\r\n      <p>ID</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>TYPE</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>LOGIN</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>FIRST</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>MIDDLE</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>LAST</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>PHONE</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>EMAIL</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>ACT</p>\r\n    </td>\r\n  </tr>\r\n      ");

  // Display User Lists
  String loginidlist = "";
  // Every login and email is followed by "|", for example "amy|bob|", so the client check looks
  // for "bob|" as a whole entry.
  String emaillist = "";
      
  int UserPageSize = 100;
  // The page index lives outside the loop because the row numbering below depends on it.
  int UserPageIndex = 1;
          
  // One holder is reused for every page; each call overwrites its contents.
  HP_UserInfoArrHolder UserData = new HP_UserInfoArrHolder();
  while (true)
  {
    iReturnCount = ORBUtil.getInstance().GetAllUserInfo(UserPageIndex,UserPageSize,UserData);
    // The counter reused from the menu loop now holds this page's user count.
    if (!evalerr.eval(request, response, iReturnCount)) return;

    for (int i=0; i<iReturnCount; i++)
    {
      // Page 2, index 5 gives row 105 with a page size of 100. Without the offset, the second page
      // would repeat id_0 and the other names, and the script's lookups by name would be
      // ambiguous.
      int row = (UserPageIndex - 1) * UserPageSize + i; // field names run on across pages
      loginidlist = loginidlist + UserData.value[i].LOGINID + "|";
      emaillist = emaillist + UserData.value[i].EMAIL + "|";

      out.write("\r\n  <tr>\r\n    <input type=hidden name=id_");
      out.print( row );
      out.write(" value=\"");
      out.print( escapeHtml(UserData.value[i].ID) );
      out.write("\">\r\n    <td class=TD_Title style=\"color: black; font-weight: normal; text-indent: 0pt; text-align: center;\">\r\n      <p>");
      out.print( escapeHtml(UserData.value[i].ID) );
      out.write("</p>\r\n    </td>\r\n    <input type=hidden name=status_");
      out.print( row );
      out.write(" value=\"");
      // STATUS is printed without escaping and read back by UpdateUserInfo through the status_
      // field.
      out.print( UserData.value[i].STATUS );
      out.write("\">\r\n    <td class=TD_Title>\r\n      <select name=type_");
      out.print( row );
      out.write(" class=\"SELECT_Status\" style=\"width: 130;\">\r\n        <option value=\"1\" ");
      // Appending "" turns the numeric TYPE into its decimal text, so only the matching option is
      // marked selected. If TYPE falls outside 1 to 4, none is marked and browsers show the first
      // option.
      out.print( "1".equals(UserData.value[i].TYPE + "") ? "selected" : "" );
      out.write(">ADMINISTRATOR</option>\r\n        <option value=\"2\" ");
      out.print( "2".equals(UserData.value[i].TYPE + "") ? "selected" : "" );
      out.write(">SYSTEM</option>\r\n        <option value=\"3\" ");
      out.print( "3".equals(UserData.value[i].TYPE + "") ? "selected" : "" );
      out.write(">USER</option>\r\n        <option value=\"4\" ");
      out.print( "4".equals(UserData.value[i].TYPE + "") ? "selected" : "" );
      out.write(">GUEST</option>\r\n      </select>\r\n    </td>\r\n    <input type=hidden name=loginid_");
      out.print( row );
      out.write(" value=\"");
      out.print( escapeHtml(UserData.value[i].LOGINID) );
      out.write("\">\r\n    <td class=TD_Title style=\"color: black; font-weight: normal; text-indent: 2pt; text-align: left;\">\r\n      <p>");
      // Login is shown as plain text, not an input, yet its hidden copy is still sent on update.
      out.print( escapeHtml(UserData.value[i].LOGINID) );
      out.write("</p>\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=firstname_");
      out.print( row );
      out.write(" size=10 class=\"Input\" maxlength=20 value=\"");
      out.print( escapeHtml(UserData.value[i].FIRSTNAME) );
      out.write("\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=middlename_");
      out.print( row );
      out.write(" size=10 class=\"Input\" maxlength=20 value=\"");
      out.print( escapeHtml(UserData.value[i].MIDDLENAME) );
      out.write("\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=lastname_");
      out.print( row );
      out.write(" size=10 class=\"Input\" maxlength=20 value=\"");
      out.print( escapeHtml(UserData.value[i].LASTNAME) );
      out.write("\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=phone_");
      out.print( row );
      out.write(" size=15 class=\"Input\" maxlength=15 value=\"");
      out.print( escapeHtml(UserData.value[i].PHONE) );
      out.write("\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=email_");
      out.print( row );
      out.write(" size=15 class=\"Input\" maxlength=40 value=\"");
      out.print( escapeHtml(UserData.value[i].EMAIL) );
      out.write("\">\r\n    </td>\r\n    <input type=hidden name=secquestion_");
      out.print( row );
      out.write(" value=\"");
      // The security question and answer travel as hidden fields, so an update posts back the
      // stored values unchanged.
      out.print( escapeHtml(UserData.value[i].SECQUESTION) );
      out.write("\">\r\n    <input type=hidden name=secanswer_");
      out.print( row );
      out.write(" value=\"");
      out.print( escapeHtml(UserData.value[i].SECANSWER) );
      out.write("\">\r\n    <td class=TD_Title align=center>\r\n      <img src=\"../images/icon_edit.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"edit\" alt=\"Edit\" onClick=\"EditUserInfo('");
      // The row number is passed as a string and joined onto field prefixes such as "id_" by the
      // script functions.
      out.print( row );
      out.write("')\">\r\n      <img src=\"../images/icon_save.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"save\" alt=\"Save\" onClick=\"UpdateUserInfo('");
      out.print( row );
      out.write("')\">\r\n      <img src=\"../images/icon_delete.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"delete\" alt=\"Delete\" onClick=\"DeleteUserInfo('");
      out.print( row );
      out.write("')\">\r\n    </td>\r\n  </tr>\r\n      ");

    }
    // The same short-page rule as the menu loop: a page with fewer than 100 users ends the
    // listing.
    if (iReturnCount < UserPageSize) break;
    UserPageIndex ++;
  } // while (true)
    
      out.write("\r\n  <input type=hidden name=loginidlist value=\"");
      // Escaped so a stored login containing a quote or "<" cannot cut the attribute short.
      out.print( escapeHtml(loginidlist) );
      out.write("\">\r\n  <input type=hidden name=emaillist value=\"");
      out.print( escapeHtml(emaillist) );
      out.write("\">\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=9>\r\n      <p>New User: </p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=TD_Title></td>\r\n    <input type=hidden name=newstatus value=\"");
      // Prints the same constant that the ADD branch stores as STATUS.
      out.print( 2 );
      out.write("\">\r\n    <td class=TD_Title>\r\n      <select name=\"newtype\" class=\"SELECT_Status\" style=\"width: 130;\">\r\n        <option value=\"1\">ADMINISTRATOR</option>\r\n        <option value=\"2\">SYSTEM</option>\r\n        <option value=\"3\">USER</option>\r\n        <option value=\"4\">GUEST</option>\r\n      </select>\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=newloginid size=10 class=\"Input\" maxlength=10 value=\"\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=newfirstname size=10 class=\"Input\" maxlength=20 value=\"\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=newmiddlename size=10 class=\"Input\" maxlength=20 value=\"\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=newlastname size=10 class=\"Input\" maxlength=20 value=\"\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=newphone size=15 class=\"Input\" maxlength=15 value=\"\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=newemail size=15 class=\"Input\" maxlength=40 value=\"\">\r\n    </td>\r\n");
      // New users start with a fixed security question and an empty answer, and the login box
      // allows at most 10 characters.
      out.write("    <td class=TD_Title align=center>\r\n      <input type=\"button\" class=BUTTON_sBtn name=\"Add\" value=\"Add\" onClick=\"AddNewUserInfo()\">\r\n    </td>\r\n    <input type=hidden name=newsecquestion value=\"What is your favorite toy?\">\r\n    <input type=hidden name=newsecanswer value=\"\">\r\n  </tr>\r\n</form>\r\n</table>\r\n\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td colspan=\"2\">\r\n      <div id=\"footer\">\r\n        ");
      // The footer year is computed in the browser when the page loads.
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">EXAMPLECO INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n      </div>\r\n    </td>\r\n  <tr>\r\n</table>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other failure clears unflushed output and
      // is handed to the page context.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Clearing is skipped when the writer has no buffer.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a failed eval, so the page context
      // is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
