/*
 * Serves a page for viewing, adding, updating and deleting the status entries, each a name plus a
 * color, that belong to one tracking table or to the common set, which the "infoname" value "_"
 * selects. Each request first checks the session and loads the per-session SessionInfo stored
 * under "sessionUI". It then builds a left menu by paging through all info descriptions and
 * keeping the ones the user's role list allows reading. Next it applies any add, update or delete
 * named by the posted "change" value through ORBUtil calls. Only after that does it render the
 * status list and the entry form, so the list always reflects the change just made. The form's
 * scripts post back to this same page, which carries "infoname", "admin" and the pending new name
 * and color from one request to the next.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDescArrHolder;
import HPM_DBManager.HP_InfoStat;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import java.util.ArrayList;
import java.util.List;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.omg.CORBA.StringHolder;

/**
 * The container calls _jspService once per request; implementing JspSourceDependent lets it learn
 * which included fragments this page depends on through getDependants.
 */
public final class EditItemStatus_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static List _jspx_dependants;

  static {
    // The capacity of 2 matches the two fragment paths added right after.
    _jspx_dependants = new ArrayList(2);
    _jspx_dependants.add("/common/mainmenu.html");
    _jspx_dependants.add("/common/copyright.html");
  }

  /**
   * Returns the shared static list itself, so every caller sees the same two entries.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  //  escapes text echoed back into the HTML page
  private static String escapeHtml(String s) {
    // A null input comes back as null, and JspWriter.print then writes the text "null", so a
    // missing title or name shows up literally on the page.
    if (s == null) return null;
    // The builder starts at the input length and grows when entities expand, e.g. "a<b" (3 chars)
    // becomes "a&lt;b" (6 chars).
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Replacing these five characters makes the result usable both as element text and inside
      // double- or single-quoted attribute values, which this page uses for the hidden inputs and
      // the bgcolor attribute.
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
   * Runs for every request in a fixed order: set up page objects, check the session, load
   * SessionInfo, write the menu, check the mode (admin or not), look up the info description,
   * apply the requested change, then write the form; any early return still passes through the
   * finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type with its utf-8 charset is set before the page context hands out the
      // writer, so the writer encodes in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for no error page, a session (so session below is never null), an
      // 8192-byte buffer and autoflush; the buffer size decides how much output the catch block
      // can still discard.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page's original writer so the catch block can return to it before
      // clearing the buffer.
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n");
      //  session check
      
    SessionCheck sessionCheck = new SessionCheck();
    // Made only for its effect on the request and response; nothing it returns is checked, so
    // rendering goes on right after it.
    sessionCheck.isEvaluate(request, response);
  
      out.write("\r\n\r\n");
      //  appServer result
      
    EvalError evalError = new EvalError();
  
      //  session variables
      
    SessionInfo sInfo = null;
    
    // Locking on the session makes the read-then-create of "sessionUI" a single step for
    // concurrent requests of one session, so two requests can't each store their own new
    // SessionInfo and overwrite each other.
    synchronized (session) {
      // "sessionUI" is the session key under which the user's SessionInfo is kept; a fresh object
      // is stored only when none exists yet.
      sInfo = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
      if (sInfo == null){
        sInfo = new SessionInfo();
        pageContext.setAttribute("sessionUI", sInfo, PageContext.SESSION_SCOPE);
      }
    }
  
      out.write("\r\n\r\n");
      //  set request values
      
    String sFName = sInfo.getFirstName() + " " + sInfo.getLastName();
    // ID is the current user's identifier; it drives the role lookup for the menu and is stored as
    // OPERATOR on every added or updated status.
    String ID = sInfo.getID();
  
      // Page shell: the outer table holds the menu in its left cell and this page's form in its
      // right cell.
      out.write("\r\n<html>\r\n<head>\r\n  <title>INFO</title>\r\n  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n</head>\r\n<body>\r\n<table class=\"TABLE_menu\">\r\n  <tr>\r\n    <td valign=\"top\">\r\n      ");
      // Inline menu markup: the fixed account links come first, then optional admin and report
      // groups, then one link per readable table.
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n<div id=\"leftnav\">\r\n  <div id=\"navcontainer\">\r\n    <ul id=\"navlist\">\r\n      <li id=\"menu_title\">Main Menu</li>\r\n      <li id=\"menu_group\">Accounts</li>\r\n      <li id=\"menu_item\"><a href=\"welcome.jsp\">Home</a></li>\r\n      <li id=\"menu_item\"><a href=\"MyAccount.jsp\">My Account</a></li>\r\n      <li id=\"menu_item\"><a href=\"./logout.jsp\">Log Out</a></li>\r\n      ");
   // Users whose type is 1 get the administrative links, including the Status Settings link that
   // opens this page with admin=yes.
   if (1 == sInfo.getType()) { 
      out.write("\r\n      <li id=\"menu_group\">Administrative Tools</li>\r\n      <li id=\"menu_item\"><a href=\"EditUserInfo.jsp\">User Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditInfoDesc.jsp\">Table Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditItemStatus.jsp?admin=yes\">Status Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoWeb\">InfoWeb Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoDataHub\">InfoDataHub Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoAgent\">InfoAgent Settings</a></li>\r\n      ");
 } 
      out.write("\r\n      ");
 // Same type test as above, made again for the separate Reports group.
 if (1 == sInfo.getType()) { 
      out.write("\r\n      <li id=\"menu_group\">Reports</li>\r\n      <li id=\"menu_item\"><a href=\"PrintInvItemRep.jsp\">Inventory Stock Report</a></li>\r\n      ");
 } 
      // The Tables group lists one link per info description that the role list allows reading.
      out.write("\r\n      <li id=\"menu_group\">Tables</li>\r\n      ");

  //  get roles
  String sUserRoles = PUtil.getUserRoleList(ID, request, response);
  
  //  Get information list, 100 entries per page
  int start = 1;
  // count is the value returned for each page of descriptions; it is both the number of entries
  // filled and the code handed to evalError.eval.
  int count;
  // One holder is reused for every page; each GetAllInfoDesc call fills its value array afresh,
  // and the inner loop reads only the first count entries.
  HP_InfoDescArrHolder allInfoDescList = new HP_InfoDescArrHolder();
  
  // Fetches descriptions 100 at a time, and start goes up by one per call. With 250 descriptions
  // the calls use start 1, 2, 3 and return 100, 100, 50, and the loop stops after the third. With
  // exactly 200, a third call is still made; it returns 0 and prints nothing.
  do{
    count = ORBUtil.getInstance().GetAllInfoDesc(start,100,allInfoDescList);
    // When eval rejects the result, the method returns at once; the menu written so far stays in
    // the buffer, and the finally block still releases the page context.
    if ( !evalError.eval(request, response, count) ) return;
    
    for (int i=0; i<count; i++){
      // Read access is a substring test on the role list. For ID "12" the text "@12_R@" must
      // appear, and the "@" on both sides keeps ID "2" from matching inside "@12_R@".
      if( sUserRoles.indexOf( "@" + allInfoDescList.value[i].ID + "_R@") != -1 ){
      
      // Each link opens Info.jsp for that description's NAME, with its TITLE, escaped, as the link
      // text.
      out.write("\r\n      <li id=\"menu_item\"><a href=\"Info.jsp?infoname=");
      out.print( allInfoDescList.value[i].NAME );
      out.write('"');
      out.write('>');
      out.print( escapeHtml(allInfoDescList.value[i].TITLE));
      out.write("</a></li>\r\n      ");

      }
    }
    start ++;
  }while ( count >= 100 );
  
      // Closes the menu list and its containers, which the menu markup above left open.
      out.write("\r\n    </ul>\r\n  </div>\r\n</div>\r\n");
      out.write("\r\n    </td>\r\n    <td valign=\"top\">\r\n\r\n");
      //  This JSP file status edit
      
    if ( request.getCharacterEncoding() == null )
      request.setCharacterEncoding("utf-8");

    //  operated by administrator (for admin global tool)
    String strAdmin = request.getParameter("admin") == null ? "" : request.getParameter("admin");
    // bAdmin decides four things further down: whether the form posts admin=yes again, whether the
    // table selector is shown, the second argument to PUtil.getItemStatusEdit, and whether the
    // Close button is written.
    boolean bAdmin = false;
    // The comparison ignores case, so the menu's "admin=yes" and the form's own hidden "yes" both
    // turn on admin mode, and the mode stays on across post-backs.
    if ( "YES".equalsIgnoreCase(strAdmin) ){
      // Admin mode adds the admin-level check here, on top of the general check already made at
      // the top of the page; other requests repeat the general check.
      sessionCheck.isEvaluateAdmin(request, response);
      bAdmin = true;
    }else{
      sessionCheck.isEvaluate(request, response);
    }
    
    // A missing infoname falls back to "_", the common status set, which the heading then shows as
    // "Common".
    String sInfoName = request.getParameter("infoname") == null ? "_" : request.getParameter("infoname");
    
    // These CORBA StringHolders are out-parameters filled by GetInfoDescByName; this page reads
    // only TITLE from them.
    StringHolder INFO_ID = new StringHolder();
    StringHolder TITLE = new StringHolder();
    StringHolder EMAILTO = new StringHolder();
    StringHolder TABTYPE = new StringHolder();
    StringHolder CONFIGS = new StringHolder();
    // The lookup is made even for "_"; when eval rejects its result the page stops here, before
    // any status change is applied.
    if ( !evalError.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(sInfoName, INFO_ID, TITLE, EMAILTO,TABTYPE,CONFIGS)) ) return;
    // The title is shown only when infoname is not "_".
    String sInfoTitle = TITLE.value;
    
    //  for status change
    String sNewName = request.getParameter("newname") == null ? "" : request.getParameter("newname");
    // newcolor is read on every request, not only for ADD, so a ChangeStatus post-back redraws the
    // color list and preview with the chosen color.
    String sNewCol  = request.getParameter("newcolor")== null ? "" : request.getParameter("newcolor");
    
    // Only the exact uppercase values "ADD", "UPD" and "DEL" change data; an empty or any other
    // value just redraws the page, which is how ChangeStatus and ChangeInfoName use it.
    String sChange  = request.getParameter("change") == null ? "" : request.getParameter("change");
    
    // The change is applied before the status list is rendered, so the rows printed below already
    // include it.
    if ( "ADD".equals(sChange) ){
      HP_InfoStat hpInfoStat = new HP_InfoStat();
      // A new status goes out with an empty ID; the register call also gets the out-holder sId.
      hpInfoStat.ID        = "";
      hpInfoStat.INFONAME  = sInfoName;
      hpInfoStat.NAME      = sNewName;
      hpInfoStat.COLOR     = sNewCol;
      hpInfoStat.OPERATOR  = ID;   //  current operator ID
      // UPDATED is sent empty here, just as in the update branch.
      hpInfoStat.UPDATED   = "";
      
      //  make new status call global info server
      StringHolder sId = new StringHolder();
      // The empty-name and duplicate checks in AddNewStatus run only in the browser; this branch
      // passes newname and newcolor to StatusRegister exactly as they arrive, empty values
      // included.
      if ( !evalError.eval(request, response, ORBUtil.getInstance().StatusRegister(hpInfoStat,sId)) ) return;
    }else
    if ( "UPD".equals(sChange) ){
      // updateid, updatename and updatecolor come from the hidden fields that UpdateItemStatus
      // copies out of the chosen row before it submits.
      String sUpdateId = request.getParameter("updateid") == null ? "" : request.getParameter("updateid");
      String sName     = request.getParameter("updatename") == null ? "" : request.getParameter("updatename");
      String sCol      = request.getParameter("updatecolor") == null ? "" : request.getParameter("updatecolor");
      HP_InfoStat hpInfoStat = new HP_InfoStat();
      // The row's own ID picks which stored status gets updated, within the current infoname.
      hpInfoStat.ID        = sUpdateId;
      hpInfoStat.INFONAME  = sInfoName;
      hpInfoStat.NAME      = sName;
      hpInfoStat.COLOR     = sCol;

      hpInfoStat.OPERATOR  = ID;   //  current operator ID
      hpInfoStat.UPDATED   = "";
      
      //  update status call global info server
      StringHolder sId = new StringHolder();
      // StatusUpdate takes the filled HP_InfoStat; a rejected result ends the page before the list
      // is rendered.
      if ( !evalError.eval(request, response, ORBUtil.getInstance().StatusUpdate(hpInfoStat)) ) return;
    }else
    if ( "DEL".equals(sChange) ){
      // Delete needs only updateid, which DeleteItemStatus copies from the chosen row; infoname is
      // not passed to StatusDelete.
      String sUpdateId = request.getParameter("updateid") == null ? "" : request.getParameter("updateid");
      
      //  delete status call global info server
      if ( !evalError.eval(request, response, ORBUtil.getInstance().StatusDelete(sUpdateId)) ) return;
    }
  
      // Client scripts. Duplicate checks search the form's statuslist value for the name followed
      // by '@' or the color followed by '|'. UpdateItemStatus skips those checks when a field
      // still equals its prev_ value, so saving an unchanged row passes. Every function sets
      // "change" and posts to this page. ChangeStatus and ChangeInfoName send an empty "change",
      // which only redraws the page.
      out.write("\r\n<script language=\"JavaScript\">\r\nfunction AddNewStatus()\r\n{\r\n  if (document.StatusEditForm.newname.value == null || document.StatusEditForm.newname.value == '')\r\n  {\r\n    alert(\"Please enter STATUS!\");\r\n    return;\r\n  }\r\n  if (document.StatusEditForm.statuslist.value.indexOf(document.StatusEditForm.newname.value+'@') != -1)\r\n  {\r\n    alert(\"The status text, '\"+document.StatusEditForm.newname.value+\"', is already exist!\");\r\n    return;\r\n  }\r\n  if (document.StatusEditForm.statuslist.value.indexOf(document.StatusEditForm.newcolor.value+'|') != -1)\r\n  {\r\n    alert(\"The color, '\"+document.StatusEditForm.newcolor.value+\"', is already exist!\");\r\n    return;\r\n  }\r\n  document.StatusEditForm.change.value = \"ADD\";\r\n  document.StatusEditForm.action = \"EditItemStatus.jsp\";\r\n  document.StatusEditForm.submit();\r\n}\r\nfunction UpdateItemStatus(sNo)\r\n{\r\n  if (document.all.item(\"name_\"+sNo).value == null || document.all.item(\"name_\"+sNo).value == '')\r\n  {\r\n    alert('Please enter STATUS!');\r\n    return;\r\n  }\r\n  if (document.all.item(\"prev_name_\"+sNo).value != document.all.item(\"name_\"+sNo).value &&\r\n      document.StatusEditForm.statuslist.value.indexOf(document.all.item(\"name_\"+sNo).value+'@') != -1)\r\n  {\r\n    alert(\"The status text, '\"+document.all.item(\"name_\"+sNo).value+\"', is already exist!\");\r\n    return;\r\n  }\r\n  if (document.all.item(\"prev_color_\"+sNo).value != document.all.item(\"color_\"+sNo).value &&\r\n      document.StatusEditForm.statuslist.value.indexOf(document.all.item(\"color_\"+sNo).value+'|') != -1)\r\n  {\r\n    alert(\"The color, '\"+document.all.item(\"color_\"+sNo).value+\"', is already exist!\");\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.StatusEditForm.change.value = \"UPD\";\r\n  document.StatusEditForm.updateid.value=document.all.item(\"id_\"+sNo).value;\r\n  document.StatusEditForm.updatename.value=document.all.item(\"name_\"+sNo).value;\r\n  document.StatusEditForm.updatecolor.value=document.all.item(\"color_\"+sNo).value;\r\n  document.StatusEditForm.action = \"EditItemStatus.jsp\";\r\n  document.StatusEditForm.submit();\r\n}\r\nfunction DeleteItemStatus(sNo)\r\n{\r\n  if (confirm(\"Do you want to delete the information?\") != true) return;\r\n\r\n  document.StatusEditForm.change.value = \"DEL\";\r\n  document.StatusEditForm.updateid.value=document.all.item(\"id_\"+sNo).value;\r\n  document.StatusEditForm.action = \"EditItemStatus.jsp\";\r\n  document.StatusEditForm.submit();\r\n}\r\nfunction ChangeStatus()\r\n{\r\n  document.StatusEditForm.change.value = \"\";\r\n  document.StatusEditForm.action = \"EditItemStatus.jsp\";\r\n  document.StatusEditForm.submit();\r\n}\r\nfunction ChangeInfoName()\r\n{\r\n  document.StatusEditForm.change.value = \"\";\r\n  document.StatusEditForm.infoname.value = document.StatusEditForm.infonamesel.value;\r\n  document.StatusEditForm.action = \"EditItemStatus.jsp\";\r\n  document.StatusEditForm.submit();\r\n}\r\n</script>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=StatusEditForm method=post>\r\n  <input type=hidden name=infoname value=\"");
      // The hidden infoname carries the selected table to the next post-back; ChangeInfoName
      // overwrites it from the selector before submitting.
      out.print(escapeHtml(sInfoName));
      out.write("\">\r\n  <input type=hidden name=change value=\"\">\r\n  <input type=hidden name=admin value=\"");
      // Writes "yes" in admin mode so the next post takes the admin branch again; otherwise it
      // stays empty and the general check is used.
      out.print(bAdmin ? "yes" : "");
      out.write("\">\r\n  <input type=hidden name=updateid value=\"\">\r\n  <input type=hidden name=updatename value=\"\">\r\n  <input type=hidden name=updatecolor value=\"\">\r\n  <tr>\r\n    <td class=\"TD_ItemHeader\" colspan=5>\r\n      <p align=\"left\">Status Settings - ");
      // The heading shows "Common" for "_" and the looked-up title for any other table.
      out.print( "_".equals(sInfoName) ? "Common" : escapeHtml(sInfoTitle) );
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
  // Only admin mode gets the selector that switches between the common set and the individual
  // tables.
  if( bAdmin ){ 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td style=\"{height=30}\" colspan=\"5\">\r\n      TRACKING INFO &nbsp;&nbsp;\r\n      <select name=\"infonamesel\" class=SELECT_Status onchange='ChangeInfoName()'>\r\n        <option value='_' ");
      // The COMMON option stands for "_" and is marked selected when no other table is active.
      out.print( "_".equals(sInfoName) ? "selected" : "" );
      out.write(" >COMMON</option>\r\n");
      // The remaining options come from PUtil.getInfoTypeSel and are printed as ready-made markup,
      // unescaped.
      out.print( PUtil.getInfoTypeSel(sInfoName) );
      out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
} 
      out.write("\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=\"5\">\r\n      <p>Current Status: </p>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\"> \r\n    <td class=\"TD_ColumHead\"> \r\n       <p>ID</p> \r\n    </td> \r\n    <td class=\"TD_ColumHead\"> \r\n       <p>STATUS</p> \r\n    </td>\r\n    <td class=\"TD_ColumHead\">  \r\n       <p>COLOR</p> \r\n    </td>\r\n    <td class=\"TD_ColumHead\">  \r\n       <p>DISPLAY</p> \r\n    </td>\r\n    <td class=\"TD_ColumHead\">  \r\n       <p>ACT</p> \r\n    </td>\r\n  </tr> \r\n");
      // The current status rows come from PUtil.getItemStatusEdit as ready-made markup;
      // UpdateItemStatus and DeleteItemStatus read the id_, name_ and color_ fields they contain.
      out.print( PUtil.getItemStatusEdit(sInfoName, bAdmin) );
      out.write("\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=5>\r\n      <p>New Status: </p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=70 align=center>&nbsp;</td>\r\n    <td align=center>\r\n      <input type=text name=newname size=20 class=\"Input\" maxlength=20 value=\"");
      // The typed new name is written back so it survives the post-back that a color change
      // triggers.
      out.print( escapeHtml(sNewName) );
      // A color change posts the form straight away through ChangeStatus. Each option is marked
      // selected when its value equals the posted newcolor, so on a first visit, with newcolor
      // empty, no option is marked.
      out.write("\">\r\n    </td>\r\n    <td align=center>\r\n      <select name=\"newcolor\" style={width=250;} onchange='ChangeStatus()'>\r\n        <option value='F0F8FF' ");
      out.print( "F0F8FF".equals(sNewCol) ? "selected" : "" );
      out.write(" >ALICEBLUE<#F0F8FF></option>\r\n        <option value='FAEBD7' ");
      out.print( "FAEBD7".equals(sNewCol) ? "selected" : "" );
      out.write(" >ANTIQUEWHITE <#FAEBD7></option>\r\n        <option value='00FFFF' ");
      out.print( "00FFFF".equals(sNewCol) ? "selected" : "" );
      out.write(" >AQUA <#00FFFF></option>\r\n        <option value='7FFFD4' ");
      out.print( "7FFFD4".equals(sNewCol) ? "selected" : "" );
      out.write(" >AQUAMARINE <#7FFFD4></option>\r\n        <option value='F0FFFF' ");
      out.print( "F0FFFF".equals(sNewCol) ? "selected" : "" );
      out.write(" >AZURE <#F0FFFF></option>\r\n        <option value='F5F5DC' ");
      out.print( "F5F5DC".equals(sNewCol) ? "selected" : "" );
      out.write(" >BEIGE <#F5F5DC></option>\r\n        <option value='FFE4C4' ");
      out.print( "FFE4C4".equals(sNewCol) ? "selected" : "" );
      out.write(" >BISQUE <#FFE4C4></option>\r\n        <option value='000000' ");
      out.print( "000000".equals(sNewCol) ? "selected" : "" );
      out.write(" >BLACK <#000000></option>\r\n        <option value='FFEBCD' ");
      out.print( "FFEBCD".equals(sNewCol) ? "selected" : "" );
      out.write(" >BLANCHEDALMOND <#FFEBCD></option>\r\n        <option value='0000FF' ");
      out.print( "0000FF".equals(sNewCol) ? "selected" : "" );
      out.write(" >BLUE <#0000FF></option>\r\n        <option value='8A2BE2' ");
      out.print( "8A2BE2".equals(sNewCol) ? "selected" : "" );
      out.write(" >BLUEVIOLET <#8A2BE2></option>\r\n        <option value='A52A2A' ");
      out.print( "A52A2A".equals(sNewCol) ? "selected" : "" );
      out.write(" >BROWN <#A52A2A></option>\r\n        <option value='DEB887' ");
      out.print( "DEB887".equals(sNewCol) ? "selected" : "" );
      out.write(" >BURLYWOOD <#DEB887></option>\r\n        <option value='5F9EA0' ");
      out.print( "5F9EA0".equals(sNewCol) ? "selected" : "" );
      out.write(" >CADETBLUE <#5F9EA0></option>\r\n        <option value='7FFF00' ");
      out.print( "7FFF00".equals(sNewCol) ? "selected" : "" );
      out.write(" >CHARTREUSE <#7FFF00></option>\r\n        <option value='D2691E' ");
      out.print( "D2691E".equals(sNewCol) ? "selected" : "" );
      out.write(" >CHOCOLATE <#D2691E></option>\r\n        <option value='FF7F50' ");
      out.print( "FF7F50".equals(sNewCol) ? "selected" : "" );
      out.write(" >CORAL <#FF7F50></option>\r\n        <option value='6495ED' ");
      out.print( "6495ED".equals(sNewCol) ? "selected" : "" );
      out.write(" >CORNFLOWERBLUE <#6495ED></option>\r\n        <option value='FFF8DC' ");
      out.print( "FFF8DC".equals(sNewCol) ? "selected" : "" );
      out.write(" >CORNSILK <#FFF8DC></option>\r\n        <option value='DC143C' ");
      out.print( "DC143C".equals(sNewCol) ? "selected" : "" );
      out.write(" >CRIMSON <#DC143C></option>\r\n        <option value='00FFFF' ");
      // CYAN has the same value as AQUA, so both options get "selected" when that color is posted
      // back.
      out.print( "00FFFF".equals(sNewCol) ? "selected" : "" );
      out.write(" >CYAN <#00FFFF></option>\r\n        <option value='00008B' ");
      out.print( "00008B".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKBLUE <#00008B></option>\r\n        <option value='008B8B' ");
      out.print( "008B8B".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKCYAN <#008B8B></option>\r\n        <option value='B8B60B' ");
      out.print( "B8B60B".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKGOLDENROD <#B8B60B></option>\r\n        <option value='A9A9A9' ");
      out.print( "A9A9A9".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKGRAY <#A9A9A9></option>\r\n        <option value='006400' ");
      out.print( "006400".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKGREEN <#006400></option>\r\n        <option value='BDB76B' ");
      out.print( "BDB76B".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKKHAKI <#BDB76B></option>\r\n        <option value='8B008B' ");
      out.print( "8B008B".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKMAGENTA <#8B008B></option>\r\n        <option value='556B2F' ");
      out.print( "556B2F".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKOLIVEGREEN <#556B2F></option>\r\n        <option value='FF8C00' ");
      out.print( "FF8C00".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKORANGE <#FF8C00></option>\r\n        <option value='9932CC' ");
      out.print( "9932CC".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKORCHID <#9932CC></option>\r\n        <option value='8B0000' ");
      out.print( "8B0000".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKRED <#8B0000></option>\r\n        <option value='E9967A' ");
      out.print( "E9967A".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKSALMON <#E9967A></option>\r\n        <option value='8FBC8F' ");
      out.print( "8FBC8F".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKSEAGREEN <#8FBC8F></option>\r\n        <option value='483D8B' ");
      out.print( "483D8B".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKSLATEBLUE <#483D8B></option>\r\n        <option value='2F4F4F' ");
      out.print( "2F4F4F".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKSLATEGRAY <#2F4F4F></option>\r\n        <option value='00CED1' ");
      out.print( "00CED1".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKTURQUOISE <#00CED1></option>\r\n        <option value='9400D3' ");
      out.print( "9400D3".equals(sNewCol) ? "selected" : "" );
      out.write(" >DARKVIOLET <#9400D3></option>\r\n        <option value='FF1493' ");
      out.print( "FF1493".equals(sNewCol) ? "selected" : "" );
      out.write(" >DEEPPINK <#FF1493></option>\r\n        <option value='00BFFF' ");
      out.print( "00BFFF".equals(sNewCol) ? "selected" : "" );
      out.write(" >DEEPSKYBLUE <#00BFFF></option>\r\n        <option value='696969' ");
      out.print( "696969".equals(sNewCol) ? "selected" : "" );
      out.write(" >DIMGRAY <#696969></option>\r\n        <option value='1E90FF' ");
      out.print( "1E90FF".equals(sNewCol) ? "selected" : "" );
      out.write(" >DODGERBLUE <#1E90FF></option>\r\n        <option value='B22222' ");
      out.print( "B22222".equals(sNewCol) ? "selected" : "" );
      out.write(" >FIREBRICK <#B22222></option>\r\n        <option value='FFFAF0' ");
      out.print( "FFFAF0".equals(sNewCol) ? "selected" : "" );
      out.write(" >FLORALWHITE <#FFFAF0></option>\r\n        <option value='228B22' ");
      out.print( "228B22".equals(sNewCol) ? "selected" : "" );
      out.write(" >FORESTGREEN <#228B22></option>\r\n        <option value='FF00FF' ");
      out.print( "FF00FF".equals(sNewCol) ? "selected" : "" );
      out.write(" >FUCHSIA <#FF00FF></option>\r\n        <option value='DCDCDC' ");
      out.print( "DCDCDC".equals(sNewCol) ? "selected" : "" );
      out.write(" >GAINSBORO <#DCDCDC></option>\r\n        <option value='F8F8FF' ");
      out.print( "F8F8FF".equals(sNewCol) ? "selected" : "" );
      out.write(" >GHOSTWHITE <#F8F8FF></option>\r\n        <option value='FFD700' ");
      out.print( "FFD700".equals(sNewCol) ? "selected" : "" );
      out.write(" >GOLD <#FFD700></option>\r\n        <option value='DAA520' ");
      out.print( "DAA520".equals(sNewCol) ? "selected" : "" );
      out.write(" >GOLDENROD <#DAA520></option>\r\n        <option value='808080' ");
      out.print( "808080".equals(sNewCol) ? "selected" : "" );
      out.write(" >GRAY <#808080></option>\r\n        <option value='008000' ");
      out.print( "008000".equals(sNewCol) ? "selected" : "" );
      out.write(" >GREEN <#008000></option>\r\n        <option value='ADFF2F' ");
      out.print( "ADFF2F".equals(sNewCol) ? "selected" : "" );
      out.write(" >GREENYELLOW <#ADFF2F></option>\r\n        <option value='F0FFF0' ");
      out.print( "F0FFF0".equals(sNewCol) ? "selected" : "" );
      out.write(" >HONEYDEW <#F0FFF0></option>\r\n        <option value='FF69B4' ");
      out.print( "FF69B4".equals(sNewCol) ? "selected" : "" );
      out.write(" >HOTPINK <#FF69B4></option>\r\n        <option value='CD5C5C' ");
      out.print( "CD5C5C".equals(sNewCol) ? "selected" : "" );
      out.write(" >INDIANRED <#CD5C5C></option>\r\n        <option value='4B0082' ");
      out.print( "4B0082".equals(sNewCol) ? "selected" : "" );
      out.write(" >INDIGO <#4B0082></option>\r\n        <option value='FFFFF0' ");
      out.print( "FFFFF0".equals(sNewCol) ? "selected" : "" );
      out.write(" >IVORY <#FFFFF0></option>\r\n        <option value='F0E68C' ");
      out.print( "F0E68C".equals(sNewCol) ? "selected" : "" );
      out.write(" >KHAKI <#F0E68C></option>\r\n        <option value='E6E6FA' ");
      out.print( "E6E6FA".equals(sNewCol) ? "selected" : "" );
      out.write(" >LAVENDER <#E6E6FA></option>\r\n        <option value='FFF0F5' ");
      out.print( "FFF0F5".equals(sNewCol) ? "selected" : "" );
      out.write(" >LAVENDERBLUSH <#FFF0F5></option>\r\n        <option value='7CFC00' ");
      out.print( "7CFC00".equals(sNewCol) ? "selected" : "" );
      out.write(" >LAWNGREEN <#7CFC00></option>\r\n        <option value='FFFACD' ");
      out.print( "FFFACD".equals(sNewCol) ? "selected" : "" );
      out.write(" >LEMONCHIFFON <#FFFACD></option>\r\n        <option value='ADD8E6' ");
      out.print( "ADD8E6".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTBLUE <#ADD8E6></option>\r\n        <option value='F08080' ");
      out.print( "F08080".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTCORAL <#F08080></option>\r\n        <option value='E0FFFF' ");
      out.print( "E0FFFF".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTCYAN <#E0FFFF></option>\r\n        <option value='FAFAD2' ");
      out.print( "FAFAD2".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTGOLDENRODYELLOW <#FAFAD2></option>\r\n        <option value='90EE90' ");
      out.print( "90EE90".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTGREEN <#90EE90></option>\r\n        <option value='D3D3D3' ");
      out.print( "D3D3D3".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTGREY <#D3D3D3></option>\r\n        <option value='FFB6C1' ");
      out.print( "FFB6C1".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTPINK <#FFB6C1></option>\r\n        <option value='FFA07A' ");
      out.print( "FFA07A".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTSALMON <#FFA07A></option>\r\n        <option value='20B2AA' ");
      out.print( "20B2AA".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTSEAGREEN <#20B2AA></option>\r\n        <option value='87CEFA' ");
      out.print( "87CEFA".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTSKYBLUE <#87CEFA></option>\r\n        <option value='778899' ");
      out.print( "778899".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTSLATEGRAY <#778899></option>\r\n        <option value='B0C4DE' ");
      out.print( "B0C4DE".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTSTEELBLUE <#B0C4DE></option>\r\n        <option value='FFFFE0' ");
      out.print( "FFFFE0".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIGHTYELLOW <#FFFFE0></option>\r\n        <option value='00FF00' ");
      out.print( "00FF00".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIME <#00FF00></option>\r\n        <option value='32CD32' ");
      out.print( "32CD32".equals(sNewCol) ? "selected" : "" );
      out.write(" >LIMEGREEN <#32CD32></option>\r\n        <option value='FAF0E6' ");
      out.print( "FAF0E6".equals(sNewCol) ? "selected" : "" );
      out.write(" >LINEN <#FAF0E6></option>\r\n        <option value='FF00FF' ");
      // MAGENTA has the same value as FUCHSIA, so both options get "selected" when that color is
      // posted back.
      out.print( "FF00FF".equals(sNewCol) ? "selected" : "" );
      out.write(" >MAGENTA <#FF00FF></option>\r\n        <option value='800000' ");
      out.print( "800000".equals(sNewCol) ? "selected" : "" );
      out.write(" >MAROON <#800000></option>\r\n        <option value='66CDAA' ");
      out.print( "66CDAA".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMAQUAMARINE <#66CDAA></option>\r\n        <option value='0000CD' ");
      out.print( "0000CD".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMBLUE <#0000CD></option>\r\n        <option value='BA55D3' ");
      out.print( "BA55D3".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMORCHID <#BA55D3></option>\r\n        <option value='9370DB' ");
      out.print( "9370DB".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMPURPLE <#9370DB></option>\r\n        <option value='3CB371' ");
      out.print( "3CB371".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMSEAGREEN <#3CB371></option>\r\n        <option value='7B68EE' ");
      out.print( "7B68EE".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMSLATEBLUE <#7B68EE></option>\r\n        <option value='00FA9A' ");
      out.print( "00FA9A".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMSPRINGGREEN <#00FA9A></option>\r\n        <option value='48D1CC' ");
      out.print( "48D1CC".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMTURQUOISE <#48D1CC></option>\r\n        <option value='C71585' ");
      out.print( "C71585".equals(sNewCol) ? "selected" : "" );
      out.write(" >MEDIUMVIOLETRED <#C71585></option>\r\n        <option value='191970' ");
      out.print( "191970".equals(sNewCol) ? "selected" : "" );
      out.write(" >MIDNIGHTBLUE <#191970></option>\r\n        <option value='F5FFFA' ");
      out.print( "F5FFFA".equals(sNewCol) ? "selected" : "" );
      out.write(" >MINTCREAM <#F5FFFA></option>\r\n        <option value='FFE4E1' ");
      out.print( "FFE4E1".equals(sNewCol) ? "selected" : "" );
      out.write(" >MISTYROSE <#FFE4E1></option>\r\n        <option value='FFE4B5' ");
      out.print( "FFE4B5".equals(sNewCol) ? "selected" : "" );
      out.write(" >MOCCASIN <#FFE4B5></option>\r\n        <option value='FFDEAD' ");
      out.print( "FFDEAD".equals(sNewCol) ? "selected" : "" );
      out.write(" >NAVAJOWHITE <#FFDEAD></option>\r\n        <option value='000080' ");
      out.print( "000080".equals(sNewCol) ? "selected" : "" );
      out.write(" >NAVY <#000080></option>\r\n        <option value='FDF5E6' ");
      out.print( "FDF5E6".equals(sNewCol) ? "selected" : "" );
      out.write(" >OLDLACE <#FDF5E6></option>\r\n        <option value='808000' ");
      out.print( "808000".equals(sNewCol) ? "selected" : "" );
      out.write(" >OLIVE <#808000></option>\r\n        <option value='6B8E23' ");
      out.print( "6B8E23".equals(sNewCol) ? "selected" : "" );
      out.write(" >OLIVEDRAB <#6B8E23></option>\r\n        <option value='FFA500' ");
      out.print( "FFA500".equals(sNewCol) ? "selected" : "" );
      out.write(" >ORANGE <#FFA500></option>\r\n        <option value='FF4500' ");
      out.print( "FF4500".equals(sNewCol) ? "selected" : "" );
      out.write(" >ORANGERED <#FF4500></option>\r\n        <option value='DA70D6' ");
      out.print( "DA70D6".equals(sNewCol) ? "selected" : "" );
      out.write(" >ORCHID <#DA70D6></option>\r\n        <option value='EEE8AA' ");
      out.print( "EEE8AA".equals(sNewCol) ? "selected" : "" );
      out.write(" >PALEGOLDENROD <#EEE8AA></option>\r\n        <option value='98FB98' ");
      out.print( "98FB98".equals(sNewCol) ? "selected" : "" );
      out.write(" >PALEGREEN <#98FB98></option>\r\n        <option value='AFEEEE' ");
      out.print( "AFEEEE".equals(sNewCol) ? "selected" : "" );
      out.write(" >PALETURQUOISE <#AFEEEE></option>\r\n        <option value='DB7093' ");
      out.print( "DB7093".equals(sNewCol) ? "selected" : "" );
      out.write(" >PALEVIOLETRED <#DB7093></option>\r\n        <option value='FFEFD5' ");
      out.print( "FFEFD5".equals(sNewCol) ? "selected" : "" );
      out.write(" >PAPAYAWHIP <#FFEFD5></option>\r\n        <option value='FFDAB9' ");
      out.print( "FFDAB9".equals(sNewCol) ? "selected" : "" );
      out.write(" >PEACHPUFF <#FFDAB9></option>\r\n        <option value='CD853F' ");
      out.print( "CD853F".equals(sNewCol) ? "selected" : "" );
      out.write(" >PERU <#CD853F></option>\r\n        <option value='FFC0CD' ");
      out.print( "FFC0CD".equals(sNewCol) ? "selected" : "" );
      out.write(" >PINK <#FFC0CD></option>\r\n        <option value='DDA0DD' ");
      out.print( "DDA0DD".equals(sNewCol) ? "selected" : "" );
      out.write(" >PLUM <#DDA0DD></option>\r\n        <option value='B0E0E6' ");
      out.print( "B0E0E6".equals(sNewCol) ? "selected" : "" );
      out.write(" >POWDERBLUE <#B0E0E6></option>\r\n        <option value='800080' ");
      out.print( "800080".equals(sNewCol) ? "selected" : "" );
      out.write(" >PURPLE <#800080></option>\r\n        <option value='FF0000' ");
      out.print( "FF0000".equals(sNewCol) ? "selected" : "" );
      out.write(" >RED <#FF0000></option>\r\n        <option value='BC8F8F' ");
      out.print( "BC8F8F".equals(sNewCol) ? "selected" : "" );
      out.write(" >ROSYBROWN <#BC8F8F></option>\r\n        <option value='4169E1' ");
      out.print( "4169E1".equals(sNewCol) ? "selected" : "" );
      out.write(" >ROYALBLUE <#4169E1></option>\r\n        <option value='8B4513' ");
      out.print( "8B4513".equals(sNewCol) ? "selected" : "" );
      out.write(" >SADDLEBROWN <#8B4513></option>\r\n        <option value='FA8072' ");
      out.print( "FA8072".equals(sNewCol) ? "selected" : "" );
      out.write(" >SALMON <#FA8072></option>\r\n        <option value='F4A460' ");
      out.print( "F4A460".equals(sNewCol) ? "selected" : "" );
      out.write(" >SANDYBROWN <#F4A460></option>\r\n        <option value='2E8B57' ");
      out.print( "2E8B57".equals(sNewCol) ? "selected" : "" );
      out.write(" >SEAGREEN <#2E8B57></option>\r\n        <option value='FFF5EE' ");
      out.print( "FFF5EE".equals(sNewCol) ? "selected" : "" );
      out.write(" >SEASHELL <#FFF5EE></option>\r\n        <option value='A0522D' ");
      out.print( "A0522D".equals(sNewCol) ? "selected" : "" );
      out.write(" >SIENNA <#A0522D></option>\r\n        <option value='C0C0C0' ");
      out.print( "C0C0C0".equals(sNewCol) ? "selected" : "" );
      out.write(" >SILVER <#C0C0C0></option>\r\n        <option value='87CEED' ");
      out.print( "87CEED".equals(sNewCol) ? "selected" : "" );
      out.write(" >SKYBLUE <#87CEED></option>\r\n        <option value='6A5ACD' ");
      out.print( "6A5ACD".equals(sNewCol) ? "selected" : "" );
      out.write(" >SLATEBLUE <#6A5ACD></option>\r\n        <option value='708090' ");
      out.print( "708090".equals(sNewCol) ? "selected" : "" );
      out.write(" >SLATEGRAY <#708090></option>\r\n        <option value='FFFAFA' ");
      out.print( "FFFAFA".equals(sNewCol) ? "selected" : "" );
      out.write(" >SNOW <#FFFAFA></option>\r\n        <option value='00FF7F' ");
      out.print( "00FF7F".equals(sNewCol) ? "selected" : "" );
      out.write(" >SPRINGGREEN <#00FF7F></option>\r\n        <option value='4682B4' ");
      out.print( "4682B4".equals(sNewCol) ? "selected" : "" );
      out.write(" >STEELBLUE <#4682B4></option>\r\n        <option value='D2B48C' ");
      out.print( "D2B48C".equals(sNewCol) ? "selected" : "" );
      out.write(" >TAN <#D2B48C></option>\r\n        <option value='008080' ");
      out.print( "008080".equals(sNewCol) ? "selected" : "" );
      out.write(" >TEAL <#008080></option>\r\n        <option value='D8BFD8' ");
      out.print( "D8BFD8".equals(sNewCol) ? "selected" : "" );
      out.write(" >THISTLE <#D8BFD8></option>\r\n        <option value='FF6347' ");
      out.print( "FF6347".equals(sNewCol) ? "selected" : "" );
      out.write(" >TOMATO <#FF6347></option>\r\n        <option value='40E0D0' ");
      out.print( "40E0D0".equals(sNewCol) ? "selected" : "" );
      out.write(" >TURQUOISE <#40E0D0></option>\r\n        <option value='EE82EE' ");
      out.print( "EE82EE".equals(sNewCol) ? "selected" : "" );
      out.write(" >VIOLET <#EE82EE></option>\r\n        <option value='F5DEB3' ");
      out.print( "F5DEB3".equals(sNewCol) ? "selected" : "" );
      out.write(" >WHEAT <#F5DEB3></option>\r\n        <option value='FFFFFF' ");
      out.print( "FFFFFF".equals(sNewCol) ? "selected" : "" );
      out.write(" >WHITE <#FFFFFF></option>\r\n        <option value='F5F5F5' ");
      out.print( "F5F5F5".equals(sNewCol) ? "selected" : "" );
      out.write(" >WHITESMOKE <#F5F5F5></option>\r\n        <option value='FFFF00' ");
      out.print( "FFFF00".equals(sNewCol) ? "selected" : "" );
      out.write(" >YELLOW <#FFFF00></option>\r\n        <option value='A9CD32' ");
      out.print( "A9CD32".equals(sNewCol) ? "selected" : "" );
      // The preview cell's bgcolor is the posted six-digit value, escaped; on a first visit it is
      // empty.
      out.write(" >YELLOWGREEN <#A9CD32></option>\r\n      </select>\r\n    </td>\r\n    <td class=TD_Status bgcolor=\"");
      out.print( escapeHtml(sNewCol) );
      out.write("\" width=150>\r\n      <p>");
      // The preview cell shows the new name in the chosen color before Add is pressed.
      out.print( escapeHtml(sNewName) );
      // The form closes here, so the Close button row that follows is not part of the post.
      out.write("</p>\r\n    </td>\r\n    <td class=TD_Title align=center>\r\n      <input type=\"button\" class=\"BUTTON_xsBtn\" name=\"Add\" value=\"Add\" onClick=\"AddNewStatus()\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"5\" align=\"right\">\r\n");
  // Only the non-admin view gets a Close button, which calls window.close().
  if( !bAdmin ){
      out.write("\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n");
}      
      out.write("\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td colspan=\"2\">\r\n      <div id=\"footer\">\r\n        ");
      // Inline footer markup; the year is computed by script in the browser from the client's
      // clock.
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n      </div>\r\n    </td>\r\n  <tr>\r\n</table>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without error handling; every other throwable goes to
      // the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing drops only output still held in the buffer; whatever autoflush has already sent
        // once 8192 bytes filled up can't be withdrawn.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a rejected eval, so the page context
      // is always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
