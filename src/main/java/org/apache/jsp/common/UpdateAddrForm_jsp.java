/*
 * Renders an HTML form for updating one item of a named info, followed by a read-only history of
 * every stored row for that item. Each request passes through SessionCheck, then gets or creates
 * the session's SessionInfo. It then reads, through ORBUtil, the info's description, the user's
 * update right, the item's row count, all its detail rows in batches of 100, and the head that
 * holds the field labels and enable flags. Every result is handed to EvalError, and a false answer
 * ends the request before the form is written. The last fetched row prefills the form, and all
 * rows are then listed from last to first. Request text and row values go through escapeHtml, and
 * values placed inside script calls go through escapeJs first.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;
import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.ServerConfig;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.omg.CORBA.StringHolder;

import servlets.Download;

/**
 * Each request is served by _jspService. The only state shared between requests is the static
 * dependants list; everything else is local to one call.
 */
public final class UpdateAddrForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.List _jspx_dependants;

  static {
    // A capacity of 1 matches the single path added next.
    _jspx_dependants = new java.util.ArrayList(1);
    _jspx_dependants.add("/common/copyright.html");
  }

  /**
   * Returns the shared static list itself rather than a copy, so a change made by any caller would
   * be seen by every instance.
   */
  public final Object getDependants() {
    return _jspx_dependants;
  }

  // Escapes request text for output inside HTML.
  private static String escapeHtml(String s) {
    // The builder starts at the input length and grows as needed, since each escaped character
    // expands to four to six characters. The input must be non-null, because s.length() throws
    // NullPointerException on null. For example, a<b"c becomes a&lt;b&quot;c. Escaping both quote
    // characters lets the result sit inside a single- or double-quoted attribute as well as in
    // element text.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  // Escapes text for use inside a single-quoted JavaScript string literal.
  private static String escapeJs(String s) {
    // The input must be non-null, as in escapeHtml. The result holds only letters, digits, '.',
    // '_', '-', and backslash-u escapes, so a quote, backslash or line break can never end the
    // enclosing script string.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // This is an allow-list: only ASCII letters, digits and the three listed punctuation marks
      // pass through unchanged, and every other character, including any non-ASCII one, is
      // escaped.
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == '.' || c == '_' || c == '-') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

  public final void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse  response)
        throws java.io.IOException, javax.servlet.ServletException {
  
    // These are declared null outside the try so that the catch and finally blocks can tell how
    // far setup got. If getPageContext throws, pageContext stays null, so handlePageException is
    // skipped and releasePageContext receives null.
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // The content type is set before the page context creates the writer, so that the utf-8
      // charset applies to everything written below.
      response.setContentType("text/html; charset=utf-8");
      // The arguments give no error page, require a session, set an 8192-character buffer and
      // enable auto-flush. Requiring the session is what makes getSession below non-null, which
      // the synchronized block relies on, because synchronizing on null throws.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
 
  //==============================================================
  // Verify session.
  //--------------------------------------------------------------
  SessionCheck _oSessionCheck = new SessionCheck();
  // Runs before the session attribute is read or any page data is fetched.
  _oSessionCheck.isEvaluate(request, response);
  //==============================================================

out.write("\r\n\r\n");

  // Get or create the session's 'SessionInfo'.
  SessionInfo _oSession;
  // Locking on the session makes the check-then-create atomic for concurrent requests in the same
  // session. Without the lock, two requests could both see null and store different SessionInfo
  // objects, and one of them would be lost.
  synchronized(session) {
    // The "sessionUI" key must match wherever else the session object is read or written. In this
    // method it is only read again through _oSession.
    _oSession = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
    if (_oSession == null) {
      _oSession = new SessionInfo();
      pageContext.setAttribute("sessionUI", _oSession, PageContext.SESSION_SCOPE);
    }
  }
  //----------------------------------------------

out.write("\r\n\r\n");

  // One EvalError is reused for every result check below. Each eval call both handles the code and
  // reports, as a boolean, whether the page may go on.
  EvalError _oEvalError = new EvalError();
  
  // A missing parameter becomes "" so that the escapeHtml calls and service calls below never
  // receive null.
  String _sInfoName = request.getParameter("infoname");
  if (_sInfoName == null) _sInfoName = "";
  
  String _sItemID = request.getParameter("itemid");
  if (_sItemID == null) _sItemID = "";

  //----------------------------------------------
  //  Variables
  //----------------------------------------------
  StringHolder _sInfoID = new StringHolder();
  // These StringHolders are out-parameters: GetInfoDescByName fills their value fields.
  // _sInfoID.value later feeds the rights check, and the title, email and tab type are read just
  // below.
  StringHolder _sTitle = new StringHolder();
  StringHolder _sEmailTo = new StringHolder();
  StringHolder _sTabTypeHolder = new StringHolder();
  StringHolder _sConfigs = new StringHolder();
  // The entire form and history lie inside this if. When eval returns false, nothing beyond the
  // leading line breaks is written, and control falls through to the finally block.
  if (_oEvalError.eval(request, response, 
    ORBUtil.getInstance().GetInfoDescByName(_sInfoName, _sInfoID, _sTitle, _sEmailTo, _sTabTypeHolder, _sConfigs))) {
    //----------------------------------------------

      String _sInfoTitle = _sTitle.value;
      // The tab type decides below whether the var, text, integer and float fields are emitted at
      // all, and it is also posted back as the hidden tabtype field.
      String _sInfoEmailTo = _sEmailTo.value;
      String _sTabType = _sTabTypeHolder.value;
      // The display name is built by joining the session's first and last names with one space. It
      // is shown beside the operator label, while _sID goes into the hidden operator field and the
      // Contacts button.
      String _sName = _oSession.getFirstName() + " " + _oSession.getLastName();
      String _sID = _oSession.getID();
      // Checks the session user's ID against the info ID with the access letter "U". On refusal
      // the fixed code -3014 is passed to EvalError and the method returns before any HTML is
      // written. A return inside the try still runs the finally block, so the page context is
      // always released.
      if (!PUtil.isRollAccepted(_sID, _sInfoID.value, "U", request, response)) { _oEvalError.eval(request, response, -3014); return; }

      // Get item count
      int _iRowCount = ORBUtil.getInstance().GetDetailItemCntByItemID(_sInfoName, _sItemID);
      // The count doubles as a result code, so it is checked by EvalError first. Only after it
      // passes is it used as a row count.
      if (_oEvalError.eval(request, response, _iRowCount) == false) return;
      // A count below 1 is rejected with code -3016. This guarantees that the row array below has
      // at least one slot.
      if (_iRowCount < 1) { _oEvalError.eval(request, response, -3016); return; }

      // iStartPosition starts at 1 and grows by one per call, so it counts batches, not rows.
      // iFetchCount is primed with 100 so that the loop's second condition holds on the first
      // pass.
      int iStartPosition = 1;
      int iCurrentCount = 0;
      int iFetchCount = 100;
      int iTmp;
      
      HP_ItemInfo infoHolderArray[];
      // The array is sized to the reported count, and every slot is pre-filled with an empty
      // HP_ItemInfo. Any slot the fetch loop does not overwrite therefore still holds an object,
      // not null, when the history loop reads it.
      infoHolderArray = new HP_ItemInfo[_iRowCount];
      for (int i = 0; i < _iRowCount; i++) {
        infoHolderArray[i] = new HP_ItemInfo();
      }

      // One holder is reused for every batch. Each call replaces its value, so each batch's row
      // references are copied into infoHolderArray before the next call.
      HP_ItemInfoArrHolder oItemInfoArrHolder = new HP_ItemInfoArrHolder();
      
      // Fetching stops once the reported count is reached or a batch comes back short. For
      // example, with 250 rows: batch 1 returns 100 (total 100), batch 2 returns 100 (total 200),
      // and batch 3 returns 50 (total 250), so the loop ends. With exactly 200 rows, it ends after
      // batch 2 because the count is reached.
      while ((iCurrentCount < _iRowCount) && (iFetchCount >= 100)) {
        // Get detail item API
        iFetchCount= ORBUtil.getInstance().GetDetailItemByItemID(_sInfoName, _sTabType, _sItemID, iStartPosition, 100, oItemInfoArrHolder);
        // A failing result code ends the page. Otherwise the value is the number of rows delivered
        // in this batch.
        if (_oEvalError.eval(request, response, iFetchCount) == false) return;
        
        //----------------------------------------------
        for (iTmp = 0; iTmp < iFetchCount; iTmp++) {
          // Rows from this batch land at positions iCurrentCount through iCurrentCount +
          // iFetchCount - 1, so the array keeps the order in which the server returns them.
          infoHolderArray[iCurrentCount + iTmp] = oItemInfoArrHolder.value[iTmp];
        }
        iCurrentCount += iFetchCount;
        // The position argument moves forward by one batch, not by the number of rows received.
        iStartPosition++;
      }

      // Fetch head
      HP_InfoHeadHolder _oHead = new HP_InfoHeadHolder();
      // The head supplies the HEAD_* label strings and the EN_* enable flags used by every field
      // block below. It must be fetched before any form markup is written.
      if (_oEvalError.eval(request, response, 
        ORBUtil.getInstance().GetInfoHeadByName(_sInfoName, _oHead)) == false) return;

      ServerConfig.getInstance().getConfigValue("ADD_PREV_CONTENT", "Yes");

// The title text combines the escaped info title and the escaped item ID, the same pair repeated
// in the header row and the history heading.
out.write("\r\n<html>\r\n<head>\r\n<title>");
out.print(escapeHtml(_sInfoTitle));
out.write(" - Item Update - [");
out.print(escapeHtml(_sItemID));
// UpdateItem checks, in the browser only, that a status is chosen and that var8, var9 and text0
// are filled. It stops at the first empty field and focuses it.
out.write("]</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction UpdateItem ()\r\n{\r\n  if (document.ItemUpdateForm.status.value == null || document.ItemUpdateForm.status.value == '')\r\n  {\r\n    alert(\"Please select an item STATUS!\");\r\n    document.ItemUpdateForm.status.focus();\r\n    return;\r\n  }\r\n  //if (document.ItemUpdateForm.var1.value == null || document.ItemUpdateForm.var1.value == '')\r\n  //{\r\n  //  alert(\"Please enter FIRSTNAME!\");\r\n  //  document.ItemUpdateForm.var1.focus();\r\n  //  return;\r\n  //}\r\n  if (document.ItemUpdateForm.var8.value == null || document.ItemUpdateForm.var8.value == '')\r\n  {\r\n    alert(\"Please enter STREET!\");\r\n    document.ItemUpdateForm.var8.focus();\r\n    return;\r\n  }\r\n  if (document.ItemUpdateForm.var9.value == null || document.ItemUpdateForm.var9.value == '')\r\n  {\r\n    alert(\"Please enter CITY!\");\r\n    document.ItemUpdateForm.var9.focus();\r\n    return;\r\n  }\r\n  if (document.ItemUpdateForm.text0.value == null || document.ItemUpdateForm.text0.value == '')\r\n");
// Two chosen files must differ when file1 is non-empty. After the confirm dialog, the hidden name
// field is rebuilt from the form: for var1 "X", an empty var0, var8 "1 Main", var9 "Town" and
// text0 "ST", it becomes "X - 1 Main, Town, ST ". A non-empty var0 is inserted after var1, between
// " - " separators.
out.write("  {\r\n    alert(\"Please enter STATE!\");\r\n    document.ItemUpdateForm.text0.focus();\r\n    return;\r\n  }\r\n  if (document.ItemUpdateForm.file1.value == document.ItemUpdateForm.file2.value && document.ItemUpdateForm.file1.value.length != 0)\r\n  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;  \r\n  \r\n  if (document.ItemUpdateForm.var0.value == null || document.ItemUpdateForm.var0.value == '')\r\n  {\r\n    document.ItemUpdateForm.name.value = document.ItemUpdateForm.var1.value+' - '+\r\n                                         document.ItemUpdateForm.var8.value+', '+ \r\n                                         document.ItemUpdateForm.var9.value+', '+ \r\n                                         document.ItemUpdateForm.text0.value+' ';\r\n  }\r\n  else\r\n  {\r\n    document.ItemUpdateForm.name.value = document.ItemUpdateForm.var1.value+' - '+ \r\n                                         document.ItemUpdateForm.var0.value+' - '+\r\n                                         document.ItemUpdateForm.var8.value+', '+ \r\n");
// The form is posted as multipart to the FileUploadProc servlet. NewStatus and OpenContacts open
// pop-up windows through openNewPage, passing the info name or operator ID in the query string.
// DownloadFile writes the stored file name into the separate downloadform and posts it to the
// Download servlet.
out.write("                                         document.ItemUpdateForm.var9.value+', '+ \r\n                                         document.ItemUpdateForm.text0.value+' ';\r\n  }  \r\n  document.ItemUpdateForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemUpdateForm.submit();\r\n}\r\n\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemUpdateForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction DownloadFile (sFilename)\r\n{\r\n  //alert('Filename='+sFilename);\r\n  document.downloadform.filename.value = sFilename;\r\n  document.downloadform.action = \"../servlet/servlets.Download\";\r\n  document.downloadform.submit();\r\n}\r\n\r\nfunction FindCustomer (sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=customer&link='+sLink+'&column='+sColumn,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n");
// SetCustomerChange keeps only the text before the first "|" of the selected value and stores it
// in param1. The form posts multipart data in utf-8, which the file inputs below require.
out.write("}\r\n\r\nfunction SetCustomerChange(sSelected)\r\n{\r\n  var saData = sSelected.split(\"|\");\r\n  //alert (\"sSelected=\"+sSelected);\r\n  document.ItemUpdateForm.param1.value = saData[0];\r\n}\r\n\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=\"ItemUpdateForm\" action=\"\" accept-charset=\"utf-8\" enctype=\"multipart/form-data\" method=post>\r\n  <input type=hidden name=formtype value=\"itemupdateform\">\r\n  <input type=hidden name=tabtype value=\"");
out.print(_sTabType);
out.write("\">\r\n  <input type=hidden name=infoname value=\"");
out.print(escapeHtml(_sInfoName));
out.write("\">\r\n  <input type=hidden name=infotitle value=\"");
out.print(escapeHtml(_sInfoTitle));
out.write("\">\r\n  <input type=hidden name=emailto value=\"");
out.print(_sInfoEmailTo);
out.write("\">\r\n  <input type=hidden name=itemid value=\"");
out.print(escapeHtml(_sItemID));
out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n    <p align=\"left\">");
out.print(escapeHtml(_sInfoTitle));
out.write(" - Item Update - [");
out.print(escapeHtml(_sItemID));
out.write("]</p>\r\n    </td>\r\n  </tr>\r\n  <input type=hidden name=name value=\"");
// The hidden name starts with the NAME of the last fetched row. UpdateItem overwrites it with a
// freshly composed value before submitting.
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].NAME));
out.write("\">\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_NAME);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <p>");
// Wrapping runs on the already-escaped text, so the inserted "<br>" every 55 characters stays
// markup while the item's own text cannot.
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[iCurrentCount - 1].NAME), "<br>", 55));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_STATUS);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" align=\"left\">\r\n      <select name=\"status\" class=SELECT_Status>\r\n        ");
// The option list is written into the select exactly as getItemStatus returns it. UpdateItem
// refuses to submit while the selected value is empty.
out.print(PUtil.getItemStatus(_sInfoName));
out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_OPERATOR);
out.write("</p>\r\n    </td>\r\n    <input type=hidden name=operator value=\"");
// The operator is always the current session user, not the operator of any earlier row.
out.print(escapeHtml(_sID));
out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(escapeHtml(_sName));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 // Each field follows the same pattern. When its EN_ flag is "1", it appears as a visible labelled
 // input prefilled from the last row. Otherwise it becomes a hidden input with the same value, so
 // the submitted form carries every field in either case. Comparing with "1".equals means a null
 // flag counts as disabled rather than throwing.
 if ("1".equals(_oHead.value.EN_PARAM1)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_PARAM1);
// Besides the text input, the param1 row has a Find icon that calls FindCustomer('param1',
// 'name'), which opens FindItem.jsp for the customer info.
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=param1 size=\"67\" maxlength=20 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].PARAM1));
out.write("\"></td>\r\n          <td class=TD_ItemData><img name=\"find1\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindCustomer('param1', 'name');\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=param1 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount- 1].PARAM1));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_PARAM2)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_PARAM2);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=param2 size=\"71\" class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].PARAM2));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=param2 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].PARAM2));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 // The var, text, integer and float fields are emitted only when the tab type equals "B", ignoring
 // case. For any other tab type, the form contains none of them, neither visible nor hidden.
 if ("B".equalsIgnoreCase(_sTabType)) { 
 if ("1".equals(_oHead.value.EN_VAR0)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR0);
// The input length limits differ by field group: var0 to var4 allow 20 characters, var5 to var9
// allow 100, text0 and text1 allow 65535, the integer fields allow 11, and the float fields have
// no limit.
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var0 size=\"71\" maxlength=20 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR0));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var0 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR0));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR1)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var1 size=\"71\" maxlength=20 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR1));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var1 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR1));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR2)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR2);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var2 size=\"71\" maxlength=20 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR2));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var2 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR2));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR3)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR3);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var3 size=\"71\" maxlength=20 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR3));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var3 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR3));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR4)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR4);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var4 size=\"71\" maxlength=20 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR4));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var4 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR4));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR5)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR5);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var5 size=\"71\" maxlength=100 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR5));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var5 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR5));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR6)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR6);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var6 size=\"71\" maxlength=100 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR6));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var6 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR6));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR7)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR7);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var7 size=\"71\" maxlength=100 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR7));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var7 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR7));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR8)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR8);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var8 size=\"71\" maxlength=100 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR8));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var8 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR8));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR9)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR9);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var9 size=\"71\" maxlength=100 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR9));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=var9 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].VAR9));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_TEXT0)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_TEXT0);
// text0 is among the fields UpdateItem requires, and it is also the final part of the composed
// name.
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text0 size=\"71\" maxlength=65535 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].TEXT0));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=text0 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].TEXT0));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_TEXT1)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_TEXT1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text1 size=\"71\" maxlength=65535 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].TEXT1));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=text1 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].TEXT1));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER0)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER0);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer0 size=\"71\" maxlength=11 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER0));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=integer0 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER0));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER1)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer1 size=\"71\" maxlength=11 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER1));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=integer1 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER1));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER2)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER2);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer2 size=\"71\" maxlength=11 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER2));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=integer2 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER2));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER3)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER3);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer3 size=\"71\" maxlength=11 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER3));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=integer3 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER3));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER4)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER4);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer4 size=\"71\" maxlength=11 class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER4));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=integer4 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].INTEGER4));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_FLOAT0)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_FLOAT0);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float0 size=\"71\" class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].FLOAT0));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=float0 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].FLOAT0));
out.write("\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_FLOAT1)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_FLOAT1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float1 size=\"71\" class=\"Input\" value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].FLOAT1));
out.write("\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=float1 value=\"");
out.print(escapeHtml(infoHolderArray[iCurrentCount - 1].FLOAT1));
out.write("\">\r\n");
 } 
 } 
out.write('\r');
out.write('\n');
 // File inputs are never prefilled, so a file is sent only when the user picks a new one. Earlier
 // files appear only as download links in the history.
 if ("1".equals(_oHead.value.EN_FILE1)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_FILE1);
out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file1 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
// When the file field is disabled, the hidden empty input keeps a file1 element in the form,
// because UpdateItem reads file1.value and file2.value on every submit.
out.write("\r\n  <input type=hidden name=file1 value=\"\">\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_FILE2)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_FILE2);
out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file2 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=file2 value=\"\">\r\n");
 } 
out.write('\r');
out.write('\n');
 // The contents textarea always starts empty. Earlier contents appear only in the read-only
 // history below.
 if ("1".equals(_oHead.value.EN_CONTENTS)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
out.print(_oHead.value.HEAD_CONTENTS);
out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=7 cols=72></TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=contents value=\"\">\r\n");
 } 
// The EMAIL TO field is always shown and always starts blank. The form closes right after it, so
// the button row below lies outside the form and acts only through its onClick scripts.
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">EMAIL TO</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=emailtoadd size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
// The operator ID is escaped for the script string first and for the HTML attribute second.
// Because escapeJs leaves only letters, digits, '.', '_', '-' and backslash escapes, the HTML pass
// changes nothing; it only guards the attribute.
out.print(escapeHtml(escapeJs(_sID)));
out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Status\" value=\"New Status\" onClick=\"NewStatus()\">&nbsp;&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Update\" value=\"Save\" onClick=\"UpdateItem()\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n<br><br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TR_FormTR\" colspan=\"4\">\r\n      <p>HISTORY: ");
out.print(escapeHtml(_sInfoTitle));
out.write(" - [");
out.print(escapeHtml(_sItemID));
out.write("]</p>\r\n    </td>\r\n  </tr>\r\n");
 // Walks the whole array from the last slot down to 0, so rows print in the reverse of the order
 // they were fetched.
 for (int i = infoHolderArray.length - 1; i >= 0; i--) { 
out.write("\r\n  <tr>\r\n    <td width=\"600\" class=\"TD_Title\" colspan=\"4\">\r\n      <p>History #");
// Numbers are 1-based positions in fetch order. With three rows, the headings read History #3, #2,
// #1 from top to bottom.
out.print(i + 1);
out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_OPERATOR);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <p>");
out.print(escapeHtml(infoHolderArray[i].OPERATOR));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_STATUS);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" bgcolor=\"");
// Both the cell colour and the status text come from the row's STATUS, through PUtil.
out.print(PUtil.getStatusColorStr(infoHolderArray[i].STATUS));
out.write("\" class=TD_Status>\r\n      <p>");
out.print(PUtil.getStatusStr(infoHolderArray[i].STATUS));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_UPDATED);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemInput\" align=center>\r\n      <p>");
// UPDATED is formatted by PUtil.getDateTimeStr, not printed raw.
out.print(PUtil.getDateTimeStr(infoHolderArray[i].UPDATED));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 // A history field is shown only when its EN_ flag is "1" and the row's value is non-empty. The
 // length() call requires these row strings to be non-null. PARAM1 is printed unwrapped, while the
 // fields below are wrapped every 50 characters.
 if ("1".equals(_oHead.value.EN_PARAM1) && infoHolderArray[i].PARAM1.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_PARAM1);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(escapeHtml(infoHolderArray[i].PARAM1));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_PARAM2) && infoHolderArray[i].PARAM2.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_PARAM2);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
// The wrap separator adds a line break plus two non-breaking spaces, so continuation lines are
// indented. As in the form, the wrapping runs after escaping.
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].PARAM2), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR0) && infoHolderArray[i].VAR0.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR0);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR0), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR1) && infoHolderArray[i].VAR1.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR1);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR1), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR2) && infoHolderArray[i].VAR2.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR2);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR2), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR3) && infoHolderArray[i].VAR3.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR3);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR3), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR4) && infoHolderArray[i].VAR4.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR4);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR4), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR5) && infoHolderArray[i].VAR5.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR5);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR5), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR6) && infoHolderArray[i].VAR6.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR6);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR6), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR7) && infoHolderArray[i].VAR7.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR7);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR7), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR8) && infoHolderArray[i].VAR8.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR8);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR8), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_VAR9) && infoHolderArray[i].VAR9.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_VAR9);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].VAR9), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_TEXT0) && infoHolderArray[i].TEXT0.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_TEXT0);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].TEXT0), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_TEXT1) && infoHolderArray[i].TEXT1.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_TEXT1);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].TEXT1), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER0) && infoHolderArray[i].INTEGER0.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER0);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].INTEGER0), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER1) && infoHolderArray[i].INTEGER1.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER1);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].INTEGER1), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER2) && infoHolderArray[i].INTEGER2.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER2);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].INTEGER2), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER3) && infoHolderArray[i].INTEGER3.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER3);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].INTEGER3), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_INTEGER4) && infoHolderArray[i].INTEGER4.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_INTEGER4);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].INTEGER4), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_FLOAT0) && infoHolderArray[i].FLOAT0.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_FLOAT0);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].FLOAT0), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(_oHead.value.EN_FLOAT1) && infoHolderArray[i].FLOAT1.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_FLOAT1);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(PUtil.getWrapStr(escapeHtml(infoHolderArray[i].FLOAT1), "<br>&nbsp;&nbsp;", 50));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 // File links depend only on the row's FILE1 being non-empty, not on EN_FILE1, so files stay
 // downloadable from history even when the file field is disabled.
 if (infoHolderArray[i].FILE1.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_FILE1);
out.write("</p>\r\n    </td>\r\n    <td width=\"449\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <p><a href=\"javascript:DownloadFile('");
// The full stored name goes into the script call, escaped for JavaScript and then for the
// attribute. DownloadFile posts it unchanged through downloadform.
out.print(escapeHtml(escapeJs(infoHolderArray[i].FILE1)));
out.write("')\">");
// The link text drops the first Download.PREFIX_LENGTH characters of the stored name. Any
// non-empty stored name must be at least that long, or substring throws
// StringIndexOutOfBoundsException.
out.print(escapeHtml(infoHolderArray[i].FILE1.substring(Download.PREFIX_LENGTH)));
out.write("</a></p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 if (infoHolderArray[i].FILE2.length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(_oHead.value.HEAD_FILE2);
out.write("</p>\r\n    </td>\r\n    <td width=\"449\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <p><a href=\"javascript:DownloadFile('");
out.print(escapeHtml(escapeJs(infoHolderArray[i].FILE2)));
out.write("')\">");
out.print(escapeHtml(infoHolderArray[i].FILE2.substring(Download.PREFIX_LENGTH)));
out.write("</a></p>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 // Trimming before the length test skips contents made only of whitespace.
 if ("1".equals(_oHead.value.EN_CONTENTS) && infoHolderArray[i].CONTENTS.trim().length() != 0) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
out.print(_oHead.value.HEAD_CONTENTS);
out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA id=process rows=7 cols=72 readonly=true>");
// Escaping inside the read-only textarea makes any markup in the contents show as text, and a
// stored closing tag cannot end the textarea early.
out.print(escapeHtml(infoHolderArray[i].CONTENTS));
out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
 } 
out.write('\r');
out.write('\n');
 } 
out.write("\r\n</table>\r\n\r\n<br>\r\n");
out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
// downloadform lies outside ItemUpdateForm and carries only the info name and the file name that
// DownloadFile sets before posting.
out.write("\r\n\r\n<form method=post name=downloadform>\r\n  <input type=hidden name=\"infoname\" value=\"");
out.print(escapeHtml(_sInfoName));
out.write("\">\r\n  <input type=hidden name=\"filename\" value=\"\">\r\n</form>\r\n\r\n</body>\r\n</html>\r\n");
        }
      } catch (Throwable t) {
        // SkipPageException signals a deliberate stop of page processing, so it is neither cleared
        // nor reported.
        if (!(t instanceof SkipPageException)) {
          out = _jspx_out;
          // Clears any output still in the buffer so that the error handling does not append to a
          // half-written form. Output already flushed by auto-flush cannot be withdrawn.
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          // Hands every other throwable to the page context. Since no error page was given to
          // getPageContext, the container decides how it is reported.
          if (pageContext != null) pageContext.handlePageException(t);
        }
      } finally {
        // Runs on every path, including the early returns after failed checks, so each page
        // context obtained is handed back to the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
