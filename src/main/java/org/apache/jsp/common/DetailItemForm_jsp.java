/*
 * Renders a read-only detail page for one item of a named information table, and lets the browser
 * toggle the item's change history or go on to an update screen. The request's infoname and itemid
 * parameters drive three remote lookups through ORBUtil: the table description, the item itself
 * and the table's column headings. Each result code goes through EvalError, and any failure ends
 * the page before the main markup is written. The session's SessionInfo supplies the user ID for
 * the read and update permission checks. Headings from the head record label each row, values from
 * the item record fill them, and two hidden forms at the end carry the identifiers to the update
 * and download targets used by the page's scripts.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;
import HPM_DBManager.HP_ItemInfoHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import java.net.URLEncoder;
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

import servlets.Download;

/**
 * Page servlet whose whole work happens in _jspService; it declares no instance fields, so one
 * instance can serve concurrent requests.
 */
public final class DetailItemForm_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/common/copyright.html");
  }

  /**
   * Returns the shared static list itself, so every caller sees the same instance.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles every HTTP method the same way: it checks the session, validates input through the
   * remote lookups, and only then streams the page. Any early return still passes through the
   * finally block, which releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // Arguments ask for a session, an 8192-character buffer and auto-flush; that buffer is what
      // the catch block clears when an error occurs.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n");

  // The session check runs before the session attribute is read and before any remote lookup.
  SessionCheck sessionCheck = new SessionCheck();
  sessionCheck.isEvaluate(request, response);

      out.write("\r\n\r\n");

  SessionInfo sessionUI = null;
  // Locking the session makes the read-then-create of sessionUI one step, so two concurrent
  // requests in one session cannot each store a different SessionInfo.
  synchronized (session) {
    sessionUI = (SessionInfo) pageContext.getAttribute( "sessionUI", PageContext.SESSION_SCOPE );
    if (sessionUI == null){
      sessionUI = new SessionInfo();
      pageContext.setAttribute( "sessionUI", sessionUI, PageContext.SESSION_SCOPE );
    }
  }

      out.write("\r\n\r\n");

  // One EvalError instance handles every result code below. Each eval call receives the request
  // and response along with the code, and whenever it returns false the page returns at once
  // without writing its own markup.
  EvalError evalError = new EvalError();
  String sInfoName   = request.getParameter("infoname");
  // Missing parameters become empty strings, so the lookups and the URLEncoder calls below never
  // receive null.
  if (sInfoName == null)  sInfoName = "";
  String sItemID     = request.getParameter("itemid");
  if (sItemID == null)  sItemID = "";
  // CORBA StringHolder objects act as out-parameters: GetInfoDescByName fills their value fields,
  // and its returned int is the status code handed to eval.
  StringHolder shID = new StringHolder();
  StringHolder shTitle = new StringHolder();
  StringHolder shEmailTo = new StringHolder();
  StringHolder shTabType = new StringHolder();
  StringHolder shConfigs = new StringHolder();
  if (!evalError.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(sInfoName, shID, shTitle, shEmailTo, shTabType, shConfigs)))
    return;
  // Only the ID, title and table type are read from the description. The ID scopes both permission
  // checks and the table type is passed on to the item lookup.
  String sInfoID = shID.value;
  String sTitle = shTitle.value;
  String sTabType = shTabType.value;

  String sUserID = sessionUI.getID();
  // Read permission "R" on this table is required; without it the page passes -3014 to eval and
  // stops.
  if (!PUtil.isRollAccepted(sUserID, sInfoID, "R", request, response)) {
    evalError.eval(request, response, -3014);
    return;
  }  
  // Update permission "U" does not block the page; it only decides which Update button is rendered
  // near the end.
  boolean bRollAcceptedToU = PUtil.isRollAccepted(sUserID, sInfoID, "U", request, response);
  
  HP_ItemInfoHolder itemHolder = new HP_ItemInfoHolder();
  // The returned count doubles as the status code. Eval vets it first, and a value that passes
  // eval but is below one, such as 0, still ends the page with -3016, so itemHolder.value is only
  // read when at least one item was found.
  int nCount = ORBUtil.getInstance().GetItemByItemID(sInfoName, sTabType, sItemID, itemHolder);
  if (!evalError.eval(request, response, nCount))
    return;
  if (nCount < 1) {
    evalError.eval(request, response, -3016);
    return;
  }

  // The head record holds the per-table column labels (HEAD_ fields) and the enable flags (EN_
  // fields) that decide which item fields get a row.
  HP_InfoHeadHolder headHolder = new HP_InfoHeadHolder();
  if (!evalError.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(sInfoName, headHolder)))
    return;

      // The title joins the table title and the item ID with " - ", so title "Orders" and item
      // "A17" give "Orders - A17"; the same pair is repeated in the header cell.
      out.write("\r\n<html>\r\n<head>\r\n<title>");
      out.print( PUtil.htmlValConv(sTitle)  );
      out.write(' ');
      out.write('-');
      out.write(' ');
      out.print( PUtil.htmlConv(sItemID) );
      // doUpdate sets detail to "0" and posts paramform to SmartForward.jsp. DownloadFile puts the
      // chosen stored name into downloadform and posts it to the Download servlet in a new window.
      // showHistory('1') fetches the history and turns the button into a hide button; any other
      // argument empties the history area and turns it back.
      out.write("</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\" >\r\n<script language=\"JavaScript\" src=\"AjaxObject.js\"></script>\r\n<script language=\"JavaScript\">\r\nfunction doUpdate ()\r\n{\r\n  document.paramform.detail.value = \"0\";\r\n  document.paramform.action = \"SmartForward.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction DownloadFile (sFilename)\r\n{\r\n  document.downloadform.filename.value = sFilename;\r\n  document.downloadform.target = \"_blank\";\r\n  document.downloadform.action = \"../servlet/servlets.Download\";\r\n  document.downloadform.submit();\r\n}\r\n\r\nfunction stateChanged() \r\n{ \r\n  if (xmlHttp.readyState == 4)\r\n  { \r\n    document.getElementById(\"itemHist\").innerHTML = xmlHttp.responseText;\r\n  }\r\n}\r\n\r\nfunction showHistory (sVal)\r\n{\r\n  if (sVal != '1')\r\n  { \r\n    document.getElementById(\"itemHist\").innerHTML = \"\";   \r\n    document.getElementById(\"btnHistory\").value = \"Show History\";\r\n    document.getElementById(\"btnHistory\").onclick = function(){ showHistory('1'); };\r\n    return;\r\n  }\r\n  \r\n  xmlHttp = GetXmlHttpObject();\r\n");
      out.write("  if (xmlHttp == null)\r\n  {\r\n    alert (\"Your browser does not support AJAX!\");\r\n    return;\r\n  }\r\n  var sURL = \"ItemHistForm.jsp?infoname=");
      // Both identifiers are URL-encoded as UTF-8 into the history URL, so an item ID like "a&b"
      // becomes "a%26b" and cannot add a parameter of its own; detail=1 is fixed.
      out.print( URLEncoder.encode(sInfoName, "UTF-8") );
      out.write("&itemid=");
      out.print( URLEncoder.encode(sItemID, "UTF-8") );
      // The request is asynchronous: stateChanged writes the response text into the itemHist div
      // once readyState reaches 4, while the button label flips right away, before the reply
      // arrives.
      out.write("&detail=1\";\r\n  xmlHttp.onreadystatechange = stateChanged;\r\n  xmlHttp.open(\"GET\", sURL, true);\r\n  xmlHttp.send(null);\r\n  \r\n  document.getElementById(\"btnHistory\").value = \"Hide History\";\r\n  document.getElementById(\"btnHistory\").onclick = function(){ showHistory('0'); };\r\n}\r\n</script>\r\n</head>\r\n<body>\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n      <p>&nbsp;");
      out.print( PUtil.htmlValConv(sTitle)  );
      out.write(' ');
      out.write('-');
      out.write(' ');
      out.print( PUtil.htmlConv(sItemID) );
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      // Head labels fill the left column of each row; the item's values fill read-only inputs on
      // the right.
      out.print( headHolder.value.HEAD_NAME );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.NAME) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_OPERATOR );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.OPERATOR) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_STATUS );
      // Background color and text of the status cell both come from the same STATUS value, through
      // getStatusColorStr and getStatusStr.
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_Status\" width=\"149\" bgcolor=\"");
      out.print( PUtil.getStatusColorStr(itemHolder.value.STATUS) );
      out.write("\">\r\n      <p>&nbsp;");
      out.print( PUtil.getStatusStr(itemHolder.value.STATUS) );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_UPDATED );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <p>&nbsp;");
      // UPDATED is formatted by PUtil.getDateTimeStr before it is printed.
      out.print( PUtil.getDateTimeStr(itemHolder.value.UPDATED) );
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");

    // Optional rows follow one pattern: a field is shown only when its EN_ flag equals "1" and its
    // value is non-empty. EN_PARAM1 "1" with PARAM1 "" skips the row, and so does EN_PARAM1 "0"
    // with PARAM1 "x". Writing "1".equals(...) keeps a null flag from throwing, but the item value
    // itself must be non-null because length() is called on it.
    if ("1".equals(headHolder.value.EN_PARAM1) && ((itemHolder.value.PARAM1).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_PARAM1 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.PARAM1) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_PARAM2) && ((itemHolder.value.PARAM2).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_PARAM2 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.PARAM2) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 // VAR0 through VAR9 each use the same two checks, and the order of these blocks sets the order of
 // the rows on the page.
 if ("1".equals(headHolder.value.EN_VAR0) && ((itemHolder.value.VAR0).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR0 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR0) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR1) && ((itemHolder.value.VAR1).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR1 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR1) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR2) && ((itemHolder.value.VAR2).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR2 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR2) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR3) && ((itemHolder.value.VAR3).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR3 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR3) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR4) && ((itemHolder.value.VAR4).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR4 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR4) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR5) && ((itemHolder.value.VAR5).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR5 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR5) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR6) && ((itemHolder.value.VAR6).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR6 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR6) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR7) && ((itemHolder.value.VAR7).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR7 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR7) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR8) && ((itemHolder.value.VAR8).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR8 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR8) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_VAR9) && ((itemHolder.value.VAR9).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_VAR9 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.VAR9) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 // TEXT0 and TEXT1 are shown in the same single-line read-only inputs as the shorter fields.
 if ("1".equals(headHolder.value.EN_TEXT0) && ((itemHolder.value.TEXT0).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_TEXT0 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.TEXT0) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_TEXT1) && ((itemHolder.value.TEXT1).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_TEXT1 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.TEXT1) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 // INTEGER and FLOAT fields are held as strings and tested only by length, so a value of "0" is
 // shown and only "" is hidden.
 if ("1".equals(headHolder.value.EN_INTEGER0) && ((itemHolder.value.INTEGER0).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_INTEGER0 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.INTEGER0) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_INTEGER1) && ((itemHolder.value.INTEGER1).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_INTEGER1 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.INTEGER1) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_INTEGER2) && ((itemHolder.value.INTEGER2).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_INTEGER2 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.INTEGER2) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_INTEGER3) && ((itemHolder.value.INTEGER3).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_INTEGER3 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.INTEGER3) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_INTEGER4) && ((itemHolder.value.INTEGER4).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_INTEGER4 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.INTEGER4) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_FLOAT0) && ((itemHolder.value.FLOAT0).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_FLOAT0 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.FLOAT0) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 if ("1".equals(headHolder.value.EN_FLOAT1) && ((itemHolder.value.FLOAT1).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_FLOAT1 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print( PUtil.htmlValConv(itemHolder.value.FLOAT1) );
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 // File rows ignore any enable flag: a non-empty FILE1 always gets a row.
 if (((itemHolder.value.FILE1).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_FILE1 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      <p>&nbsp;<a href=\"javascript:DownloadFile('");
      out.print( PUtil.jsValConv(itemHolder.value.FILE1) );
      out.write("');\">");
      // The link passes the full stored name to DownloadFile, but the visible text drops the first
      // Download.PREFIX_LENGTH characters. With a prefix length of 4, a stored name
      // "abcdreport.pdf" would display as "report.pdf".
      out.print( PUtil.htmlConv((itemHolder.value.FILE1).substring(Download.PREFIX_LENGTH)) );
      out.write("</a>&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 // FILE2 follows the same rule as FILE1, including the shortened link text.
 if (((itemHolder.value.FILE2).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_FILE2 );
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      <p>&nbsp;<a href=\"javascript:DownloadFile('");
      out.print( PUtil.jsValConv(itemHolder.value.FILE2) );
      out.write("');\">");
      out.print( PUtil.htmlConv((itemHolder.value.FILE2).substring(Download.PREFIX_LENGTH)) );
      out.write("</a>&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n");
 // CONTENTS is tested after trim, so whitespace-only contents hide the row, while the untrimmed
 // value is what fills the textarea.
 if ("1".equals(headHolder.value.EN_CONTENTS) && ((itemHolder.value.CONTENTS.trim()).length() != 0)) {
    
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td colspan=\"4\">\r\n      <p>&nbsp;");
      out.print( headHolder.value.HEAD_CONTENTS );
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_ItemInput\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA id=\"process\" rows=\"7\" cols=\"72\" READONLY>");
      // The textarea body is element text, so it goes through htmlConv like the other element
      // text, while input values go through htmlValConv.
      out.print( PUtil.htmlConv(itemHolder.value.CONTENTS) );
      out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");

    }
    
      out.write("\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" name=\"btnHistory\" id=\"btnHistory\" class=\"BUTTON_mBtn\" value=\"Show History\" onClick=\"showHistory('1');\">\r\n");
  // Without "U" permission the Update button is still drawn, but clicking it only shows an alert
  // instead of calling doUpdate.
  if (bRollAcceptedToU) { 
    
      out.write("\r\n      <input type=\"button\" name=\"btnUpdate\" class=\"BUTTON_mBtn\" value=\"Update\" onClick=\"doUpdate();\">\r\n");
  } else {
    
      out.write("\r\n      <input type=\"button\" name=\"btnUpdate\" class=\"BUTTON_mBtn\" value=\"Update\" onClick=\"alert('You do not have UPDATE permission!');\">\r\n");
  }
    
      out.write("\r\n      <input type=\"button\" name=\"btnClose\" class=\"BUTTON_mBtn\" value=\"Close\" onClick=\"window.close();\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n<div id=\"itemHist\"></div>\r\n");
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">SAMPLECO PORTAL v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      // paramform carries infoname and itemid for doUpdate, and detail starts empty until doUpdate
      // sets it. These forms follow the scripts that use them, which only run on clicks after the
      // page has loaded.
      out.write("\r\n<form method=post name=paramform>\r\n  <input type=\"hidden\" name=\"infoname\" value=\"");
      out.print( PUtil.htmlValConv(sInfoName) );
      out.write("\">\r\n  <input type=\"hidden\" name=\"itemid\" value=\"");
      out.print( PUtil.htmlValConv(sItemID) );
      // downloadform carries infoname together with filename, which DownloadFile fills in before
      // posting.
      out.write("\">\r\n  <input type=\"hidden\" name=\"detail\" value=\"\">\r\n</form>\r\n<form method=post name=downloadform>\r\n  <input type=\"hidden\" name=\"infoname\" value=\"");
      out.print( PUtil.htmlValConv(sInfoName) );
      out.write("\">\r\n  <input type=\"hidden\" name=\"filename\" value=\"\">\r\n</form>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // A SkipPageException is passed over silently. Any other error first has the buffered output
      // cleared, when the writer exists and has a nonzero buffer, and is then handed to
      // handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, early return and error alike, handing the page context back to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
