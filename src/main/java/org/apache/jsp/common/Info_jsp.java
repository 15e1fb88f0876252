/*
 * Renders the browse page for one info category named by the infoname request parameter. The page
 * confirms the user's session and read permission, then builds a search bar whose column choices
 * come from the category's head record. It adds links to every other category the user may read,
 * and emits script that loads the result list into an inner frame on page load. All remote lookups
 * go through ORBUtil, and each status is passed to one shared EvalError, which ends the request
 * early whenever it reports false.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDescArrHolder;
import HPM_DBManager.HP_InfoHead;
import HPM_DBManager.HP_InfoHeadHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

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
 * Page servlet; all the work happens in _jspService, and the class keeps no per-request state in
 * fields.
 */
public final class Info_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/common/copyright.html");
  }

  /**
   * Part of JspSourceDependent: it hands back the shared static list, so a change to the included
   * fragment can be tied to this page.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  // Escapes text for use inside HTML attribute values
  private static String escapeHtml(String s) {
    // A null input returns null, not an empty string. Each character is replaced at most once, so
    // existing entities get escaped again: "R&D <x>" becomes "R&amp;D &lt;x&gt;", and "&lt;"
    // becomes "&amp;lt;".
    if (s == null) return null;
    // The input length is only a starting capacity; the buffer grows when entities make the text
    // longer.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
   * Runs the whole request in order: page setup, session check, category lookup, permission
   * checks, parameter defaults, markup, then the paged link loop. Every early return still passes
   * through the finally block, so the page context is always released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-character output buffer and
      // automatic flushing when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Both results are discarded; these calls have no effect on the page's output.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Saves the writer so the catch block can still clear its buffer after an exception.
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n");
 
  //Session Checking Routine
  SessionCheck chk = new SessionCheck();
  // Only the call matters here; its outcome is not checked, and rendering goes on afterwards.
  chk.isEvaluate(request, response);

      out.write("\r\n\r\n");
  SessionInfo sInfo;
    // Locking the session keeps two parallel requests in the same session from each creating and
    // storing their own SessionInfo; after this block sInfo is never null.
    synchronized (session) {
        sInfo = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
        if (sInfo == null){
          sInfo = new SessionInfo();
          pageContext.setAttribute("sessionUI", sInfo, PageContext.SESSION_SCOPE);
        }
    }

      out.write("\r\n\r\n");
 
  EvalError aEval = new EvalError();
  // Get user information from session
  String mUserID = sInfo.getID();
  // Joins first and last name with one space; the result is later shortened to 20 characters for
  // the user label.
  String mAccountName = sInfo.getFirstName() + " " + sInfo.getLastName();

  // Get parameter info
  String strInfoName = request.getParameter("infoname");
  if ( strInfoName == null )
  {
    // A missing infoname becomes the empty string, so the remote lookups get a value and the
    // equals check in the link loop cannot throw.
    strInfoName = "";
  }

  // Get Info description information
  StringHolder mID = new StringHolder();
  StringHolder mTitle = new StringHolder();
  StringHolder mEmailTo = new StringHolder();
  StringHolder mType = new StringHolder();
  StringHolder mConfigs = new StringHolder();
  // A false result from the evaluator ends the request here, before any page markup is written.
  if ( aEval.eval(request, response,
         ORBUtil.getInstance().GetInfoDescByName(strInfoName, mID, mTitle, mEmailTo, mType, mConfigs)) == false )
  { return; }
  String strInfoID = mID.value;
  String strInfoTitle = mTitle.value;
  String strInfoType = mType.value;

  // Check user roll
  if ( !PUtil.isRollAccepted(mUserID, strInfoID, "R", request, response) )
  { aEval.eval(request, response, -3014);return; }
  // Add permission ("A") only decides how the New Item button behaves further down; it does not
  // block the page.
  boolean bRollA = PUtil.isRollAccepted(mUserID, strInfoID, "A", request, response);

  // Get parameter info
  String strSType = request.getParameter("stype");
  if ( strSType == null )
  {
    strSType = "";
  }

  // Get parameter info
  String strSearch = request.getParameter("search");
  if ( strSearch == null )
  {
    strSearch = "";
  }

  // Get parameter info
  String strPageCnt = request.getParameter("pagecnt");
  // A missing page count or the value "0" both become "1"; any other text, such as "-2" or "abc",
  // is passed through as is.
  if ( strPageCnt == null )
  {
    strPageCnt = "1";
  }
  else if ( strPageCnt.equals("0") )
  {
    strPageCnt = "1";
  }

      // The category title is escaped for the window title; the script that follows defines the
      // frame-targeting helpers used by the form buttons.
      out.write("\r\n<html>\r\n<head>\r\n<title>");
      out.print(escapeHtml(strInfoTitle));
      // SetCondition posts paramform to GetInfoList.jsp into the listbox frame; NewItemReg picks
      // an add form from the infoname value, with the generic add form as the fallback.
      out.write("</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\" >\r\n<script language=\"JavaScript\">\r\nfunction check_eval(errno)\r\n{\r\n  top.document.location.replace(\"error.jsp?errorid=\"+errno);\r\n}\r\nfunction refresh_grid()\r\n{\r\n  SetCondition();\r\n}\r\nfunction SetCondition()\r\n{\r\n  document.paramform.action = \"GetInfoList.jsp\";\r\n  document.paramform.target = \"listbox\";\r\n  document.paramform.submit();\r\n}\r\nfunction NewItemReg()\r\n{\r\n  //pre-defined custom page.\r\n  if (paramform.infoname.value == 'invtrans')\r\n  {\r\n    openNewPage('AddInvTransForm.jsp?infoname='+paramform.infoname.value, 'AddInvTransForm', 'toolbar=yes,left=100,top=100,width=700,height=715,resizable=yes,scrollbars=yes')\r\n  }\r\n  else if (paramform.infoname.value == 'invoice')\r\n  {\r\n    openNewPage('AddInvoiceForm.jsp?infoname='+paramform.infoname.value, 'AddInvoiceForm', 'toolbar=yes,left=100,top=100,width=700,height=715,resizable=yes,scrollbars=yes')\r\n  }\r\n  else if (paramform.infoname.value == 'customer')\r\n  {\r\n    openNewPage('AddCustForm.jsp?infoname='+paramform.infoname.value, 'AddCustForm', 'toolbar=yes,left=100,top=100,width=700,height=600,resizable=yes,scrollbars=yes')\r\n");
      out.write("  }\r\n  else if (paramform.infoname.value == 'address')\r\n  {\r\n    openNewPage('AddAddrForm.jsp?infoname='+paramform.infoname.value, 'AddAddrForm', 'toolbar=yes,left=100,top=100,width=700,height=600,resizable=yes,scrollbars=yes')\r\n  }\r\n  else if (paramform.infoname.value == 'invitems')\r\n  {\r\n    openNewPage('AddInvItemForm.jsp?infoname='+paramform.infoname.value, 'AddAddrForm', 'toolbar=yes,left=100,top=100,width=700,height=600,resizable=yes,scrollbars=yes')\r\n  }\r\n  else\r\n  {\r\n    openNewPage('AddItemForm.jsp?infoname='+paramform.infoname.value, 'AddItemForm', 'toolbar=yes,left=100,top=100,width=700,height=690,resizable=yes,scrollbars=yes')\r\n  }\r\n}\r\nfunction openNewPage(sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\nfunction viewInd(bigStart,bigEnd,iCurPageCnt,iNextSgNum,iPrevSgNum,iNextBgNum,iPrevBgNum,iStartPageNum,iEndPageNum)\r\n{\r\n  document.pageindexform.bigstart.value = \"\"+bigStart;\r\n  document.pageindexform.bigend.value = \"\"+bigEnd;\r\n  document.pageindexform.icurpagecnt.value = \"\"+iCurPageCnt;\r\n");
      // viewInd copies nine paging values into pageindexform and posts it to navigator.jsp into
      // the control frame.
      out.write("  document.pageindexform.inextsgnum.value = \"\"+iNextSgNum;\r\n  document.pageindexform.iprevsgnum.value = \"\"+iPrevSgNum;\r\n  document.pageindexform.inextbgnum.value = \"\"+iNextBgNum;\r\n  document.pageindexform.iprevbgnum.value = \"\"+iPrevBgNum;\r\n  document.pageindexform.istartpagenum.value = \"\"+iStartPageNum;\r\n  document.pageindexform.iendpagenum.value = \"\"+iEndPageNum;\r\n  document.pageindexform.action = \"navigator.jsp\";\r\n  document.pageindexform.target = \"control\";\r\n  document.pageindexform.submit();\r\n}\r\n</script>\r\n</head>\r\n<body>\r\n<form name=\"paramform\" action=\"GetInfoList.jsp\" target = \"listbox\">\r\n<input type=hidden name=\"infoname\" value=\"");
      out.print(escapeHtml(strInfoName));
      out.write("\">\r\n<table cellpadding=\"2\" width=100%>\r\n  <tr>\r\n  <td class=\"TD_ItemHeader\">");
      out.print(escapeHtml(strInfoTitle));
      out.write("</td>\r\n  </tr>\r\n</table>\r\n<table cellpadding=\"2\" width=100%>\r\n  <tr>\r\n    <td class=TD_Title>User: ");
      // The account name is limited to 20 characters before printing.
      out.print(PUtil.getLimitedStr(mAccountName, 20));
      out.write("</td>\r\n    <td align=right>\r\n      <select name=\"stype\" class=\"SELECT\" style=\"width: 130;\">\r\n");
 
        // Collects the key of each enabled search column, each followed by "|". With only NAME and
        // ID enabled it ends as "NAME|ID|" and is sent as the hidden slist field.
        String strSearchSTypeList = "";
        HP_InfoHead mInfoHead;
        HP_InfoHeadHolder mInfoHeadHolder = new HP_InfoHeadHolder();
        // Loads the category's head record, whose flags and labels decide which search columns are
        // offered.
        if ( aEval.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(strInfoName, mInfoHeadHolder)) == false )
        { return; }
        mInfoHead = mInfoHeadHolder.value;
        
      out.write("\r\n");

          // A column is offered only when its EN_ flag is exactly "1", and the same check controls
          // both the option and its entry in the list. The option shows the head's label and is
          // marked selected when stype equals its key, so stype "NAME" pre-selects this entry.
          if ("1".equals(mInfoHead.EN_NAME))
          {
            strSearchSTypeList += "NAME|";
        
      out.write("\r\n        <option value=\"NAME\" ");
      out.print(("NAME".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_NAME);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          // Same pattern as the name column, for the ID column.
          if ("1".equals(mInfoHead.EN_ID))
          {
            strSearchSTypeList += "ID|";
        
      out.write("\r\n        <option value=\"ID\" ");
      out.print(("ID".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_ID);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          // Same pattern, for the status column.
          if ("1".equals(mInfoHead.EN_STATUS))
          {
            strSearchSTypeList += "STATUS|";
        
      out.write("\r\n        <option value=\"STATUS\" ");
      out.print(("STATUS".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_STATUS);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          // Same pattern, for the contents column.
          if ("1".equals(mInfoHead.EN_CONTENTS))
          {
            strSearchSTypeList += "CONTENTS|";
        
      out.write("\r\n        <option value=\"CONTENTS\" ");
      out.print(("CONTENTS".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_CONTENTS);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          // Same pattern, for the operator column.
          if ("1".equals(mInfoHead.EN_OPERATOR))
          {
            strSearchSTypeList += "OPERATOR|";
        
      out.write("\r\n        <option value=\"OPERATOR\" ");
      out.print(("OPERATOR".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_OPERATOR);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          // Same pattern, for the updated column.
          if ("1".equals(mInfoHead.EN_UPDATED))
          {
            strSearchSTypeList += "UPDATED|";
        
      out.write("\r\n        <option value=\"UPDATED\" ");
      out.print(("UPDATED".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_UPDATED);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          // The two PARAM columns and two FILE columns follow the same pattern and are offered for
          // every category type.
          if ("1".equals(mInfoHead.EN_PARAM1))
          {
            strSearchSTypeList += "PARAM1|";
        
      out.write("\r\n        <option value=\"PARAM1\" ");
      out.print(("PARAM1".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_PARAM1);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_PARAM2))
          {
            strSearchSTypeList += "PARAM2|";
        
      out.write("\r\n        <option value=\"PARAM2\" ");
      out.print(("PARAM2".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_PARAM2);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_FILE1))
          {
            strSearchSTypeList += "FILE1|";
        
      out.write("\r\n        <option value=\"FILE1\" ");
      out.print(("FILE1".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_FILE1);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_FILE2))
          {
            strSearchSTypeList += "FILE2|";
        
      out.write("\r\n        <option value=\"FILE2\" ");
      out.print(("FILE2".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_FILE2);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
        // Only categories whose type is "B" in any letter case also offer the VAR0 to VAR9, TEXT0
        // to TEXT1, INTEGER0 to INTEGER4 and FLOAT0 to FLOAT1 columns. Other types never list
        // them, whatever their EN_ flags say.
        if ("B".equalsIgnoreCase(strInfoType))
        {
          if ("1".equals(mInfoHead.EN_VAR0))
          {
            strSearchSTypeList += "VAR0|";
        
      out.write("\r\n        <option value=\"VAR0\" ");
      out.print(("VAR0".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR0);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR1))
          {
            strSearchSTypeList += "VAR1|";
        
      out.write("\r\n        <option value=\"VAR1\" ");
      out.print(("VAR1".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR1);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR2))
          {
            strSearchSTypeList += "VAR2|";
        
      out.write("\r\n        <option value=\"VAR2\" ");
      out.print(("VAR2".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR2);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR3))
          {
            strSearchSTypeList += "VAR3|";
        
      out.write("\r\n        <option value=\"VAR3\" ");
      out.print(("VAR3".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR3);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR4))
          {
            strSearchSTypeList += "VAR4|";
        
      out.write("\r\n        <option value=\"VAR4\" ");
      out.print(("VAR4".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR4);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR5))
          {
            strSearchSTypeList += "VAR5|";
        
      out.write("\r\n        <option value=\"VAR5\" ");
      out.print(("VAR5".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR5);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR6))
          {
            strSearchSTypeList += "VAR6|";
        
      out.write("\r\n        <option value=\"VAR6\" ");
      out.print(("VAR6".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR6);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR7))
          {
            strSearchSTypeList += "VAR7|";
        
      out.write("\r\n        <option value=\"VAR7\" ");
      out.print(("VAR7".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR7);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR8))
          {
            strSearchSTypeList += "VAR8|";
        
      out.write("\r\n        <option value=\"VAR8\" ");
      out.print(("VAR8".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR8);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_VAR9))
          {
            strSearchSTypeList += "VAR9|";
        
      out.write("\r\n        <option value=\"VAR9\" ");
      out.print(("VAR9".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_VAR9);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_TEXT0))
          {
            strSearchSTypeList += "TEXT0|";
        
      out.write("\r\n        <option value=\"TEXT0\" ");
      out.print(("TEXT0".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_TEXT0);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_TEXT1))
          {
            strSearchSTypeList += "TEXT1|";
        
      out.write("\r\n        <option value=\"TEXT1\" ");
      out.print(("TEXT1".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_TEXT1);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_INTEGER0))
          {
            strSearchSTypeList += "INTEGER0|";
        
      out.write("\r\n        <option value=\"INTEGER0\" ");
      out.print(("INTEGER0".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_INTEGER0);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_INTEGER1))
          {
            strSearchSTypeList += "INTEGER1|";
        
      out.write("\r\n        <option value=\"INTEGER1\" ");
      out.print(("INTEGER1".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_INTEGER1);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_INTEGER2))
          {
            strSearchSTypeList += "INTEGER2|";
        
      out.write("\r\n        <option value=\"INTEGER2\" ");
      out.print(("INTEGER2".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_INTEGER2);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_INTEGER3))
          {
            strSearchSTypeList += "INTEGER3|";
        
      out.write("\r\n        <option value=\"INTEGER3\" ");
      out.print(("INTEGER3".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_INTEGER3);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_INTEGER4))
          {
            strSearchSTypeList += "INTEGER4|";
        
      out.write("\r\n        <option value=\"INTEGER4\" ");
      out.print(("INTEGER4".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_INTEGER4);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_FLOAT0))
          {
            strSearchSTypeList += "FLOAT0|";
        
      out.write("\r\n        <option value=\"FLOAT0\" ");
      out.print(("FLOAT0".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_FLOAT0);
      out.write("</option>\r\n");
 }
 
      out.write("\r\n");
 
          if ("1".equals(mInfoHead.EN_FLOAT1))
          {
            strSearchSTypeList += "FLOAT1|";
        
      out.write("\r\n        <option value=\"FLOAT1\" ");
      out.print(("FLOAT1".equals(strSType))?"selected":"");
      out.write(' ');
      out.write('>');
      out.print(mInfoHead.HEAD_FLOAT1);
      out.write("</option>\r\n");
 }
 
        }
        
      // ALL is always offered last and is never added to slist. With an empty stype no option
      // carries selected, so the browser shows the first listed option.
      out.write("\r\n        <option value=\"ALL\" ");
      out.print(("ALL".equals(strSType))?"selected":"");
      out.write(" >ALL</option>\r\n      </select>\r\n      <input type=\"hidden\" name=\"slist\" value=\"");
      // The pipe-separated list of enabled column keys built above.
      out.print(strSearchSTypeList);
      out.write("\">\r\n      <input type=\"text\" name=\"search\" class=\"Input\" size=40 maxlength=200 value=\"");
      // Escaped so the earlier search text can be placed back into the input's value attribute.
      out.print(escapeHtml(strSearch));
      out.write("\">\r\n      <input type=\"button\" name=\"go_search\" class=\"BUTTON_sBtn\" value=\"Search\" onClick=\"SetCondition()\">\r\n");
 // With add permission the button opens the matching add form; without it the button only shows an
 // alert.
 if ( bRollA )
      {
        
      out.write("\r\n      <input type=\"button\" name=\"NewBug\" class=\"BUTTON_sBtn\" value=\"New Item\" onClick=\"NewItemReg()\">&nbsp;&nbsp;\r\n");
 }
      else
      {
        
      out.write("\r\n      <input type=\"button\" name=\"NewBug\" class=\"BUTTON_sBtn\" value=\"New Item\" onClick=\"alert('You do not have ADD permission!');\">&nbsp;&nbsp;\r\n");
 }
      
      // listbox receives the results of GetInfoList.jsp and control receives the navigator output;
      // both start on a blank page until the script submits.
      out.write("\r\n    </td>\r\n  </tr>\r\n</table>\r\n<table cellpadding=\"1\" width=100%>\r\n  <tr>\r\n    <td align=center>\r\n      <iframe name=listbox width=98% height=505 scrolling=\"yes\" src=\"/blank.html\"></iframe>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td align=center>\r\n      <iframe name=control width=100% height=15 scrolling=\"no\" border=\"0\" frameborder=0 marginwidth=0 marginheight=0 scrolling=\"yes\" src=\"/blank.html\"></iframe>\r\n    </td>\r\n  </tr>\r\n<input type=hidden name=\"pagecnt\" value=\"");
      // The page count after the defaulting above, carried along with each list request.
      out.print(escapeHtml(strPageCnt));
      out.write("\">\r\n<input type=hidden name=\"flag\" value=\"1\">\r\n</form>\r\n</table>\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\"> - \r\n      ");

      // The user's role list is fetched once and reused for every record in every batch.
      String sPrivilege = PUtil.getUserRoleList(mUserID, request, response);
      // iStart advances by one for each batch of up to 100 records.
      int iStart = 1;
      HP_InfoDescArrHolder mHPArr = new HP_InfoDescArrHolder();
      // Loops until a batch comes back short. If the service returns 100, 100, then 50, the calls
      // use iStart 1, 2 and 3 and stop after the third. If it returns exactly 100 and then 0, the
      // second call returns nothing and ends the loop.
      for (;;)
      {
        // The return value is the number of entries filled into mHPArr for this batch, and the
        // evaluator also checks it as a status.
        int iCount = ORBUtil.getInstance().GetAllInfoDesc(iStart, 100, mHPArr);
        if ( aEval.eval(request, response, iCount) == false )
        { return; }
        // Only the first iCount entries belong to this batch. Slots past iCount may still hold
        // records from the previous batch, so the loop must stay bounded by iCount and not by the
        // array length. A negative iCount skips this loop, and the check below then ends paging.
        for ( int i=0; i < iCount; i++ )
        {
          // The privilege list "@<ID>_R@..." is matched on "@<ID>_R@". A record is linked only when
          // the user holds R on it and it is not the info already shown on this page.
          if ( sPrivilege.indexOf("@"+mHPArr.value[i].ID+"_R@") != -1 && !strInfoName.equals(mHPArr.value[i].NAME) )
          {
      
      out.write("\r\n        <a href=\"Info.jsp?infoname=");
      // The category's NAME becomes the infoname parameter of the link, so following it reloads
      // this same page for that category.
      out.print(mHPArr.value[i].NAME);
      out.write("\"><font color=blue>");
      // Link text is the escaped title; each link is followed by " - " as a separator.
      out.print(escapeHtml(mHPArr.value[i].TITLE));
      out.write("</font></a> - \r\n      ");
  
          }
        }
        // A full batch of 100 means more records may follow, so another call is made; anything
        // fewer ends paging.
        if ( iCount < 100 )
        { break; }
        iStart++;
      }
        
      // Closes the category link row and adds fixed navigation links to the main menu, account
      // page and logout.
      out.write("\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      - <a href=\"welcome.jsp\">Main Menu</a> - <a href=\"MyAccount.jsp\">My Account</a> - <a href=\"logout.jsp\">Log Out</a> -\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n");
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      // pageindexform starts empty and is only filled by viewInd. The closing script calls
      // SetCondition as the page loads, so the list frame fills without any click.
      out.write("\r\n\r\n<form method=post name=pageindexform>\r\n  <input type=hidden name=bigstart value=\"\">\r\n  <input type=hidden name=bigend value=\"\">\r\n  <input type=hidden name=icurpagecnt value=\"\">\r\n  <input type=hidden name=inextsgnum value=\"\">\r\n  <input type=hidden name=iprevsgnum value=\"\">\r\n  <input type=hidden name=inextbgnum value=\"\">\r\n  <input type=hidden name=iprevbgnum value=\"\">\r\n  <input type=hidden name=istartpagenum value=\"\">\r\n  <input type=hidden name=iendpagenum value=\"\">\r\n</form>\r\n\r\n<script language=\"JavaScript\">\r\n  SetCondition();\r\n</script>\r\n\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // SkipPageException only signals that the page should stop, so it is neither cleared nor
      // reported. Any other throwable discards buffered output and goes to the page context's
      // error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The buffer is cleared only if the writer exists and buffers output; a writer that was
        // never set up is skipped.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, after each early return and after errors, so the page context
      // is always given back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
