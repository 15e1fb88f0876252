/*
 * Renders an HTML form for creating a new item in the information set named by the infoname
 * request parameter. After a session check and getting or creating the per-session SessionInfo, it
 * fetches the set's description (tab type, title, e-mail address) and then its header record,
 * whose EN_* flags decide which input rows appear and whose HEAD_* strings label them. The form is
 * written only when both lookups pass EvalError.eval; otherwise this page adds nothing after the
 * leading blank lines. Each value goes through htmlConv, htmlValConv or jsLiteral according to
 * where it lands in the page, and the Save script posts the form as multipart data to an upload
 * servlet.
 */
package org.apache.jsp.common;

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
 * Servlet for the page: the container calls _jspService once per request, and the only field is
 * the static dependency list, so no per-request state is kept on the instance.
 */
public final class AddItemForm_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Resource paths this page depends on, filled once in the static block and returned by
   * getDependants; it is shared by every instance.
   */
  private static List _jspx_dependants;

  static {
    // The capacity of one matches the single entry added on the next line.
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/common/copyright.html");
  }

  /**
   * Meets the JspSourceDependent contract by returning the static list itself, not a copy.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  private static String jsLiteral(String s) {
    // String.valueOf turns a null argument into the text "null", so the loop below never sees
    // null.
    s = String.valueOf(s);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        // A char is at most 0xffff, so hex has one to four digits and the padding loop always
        // brings it to exactly four.
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int k = hex.length(); k < 4; k++) sb.append('0');
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Handles one request: it sets up the page context and writer, runs the session check and then
   * builds the form. Any throwable other than SkipPageException is passed to the page context
   * after unsent output is discarded, and the page context is released in every outcome.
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
      // The content type and charset are set before the writer is obtained and before any output
      // is written.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on. Once output passes 8192 characters it is sent to the client, so later only
      // the part still in the buffer can be cleared.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");

  // Runs the session check on this request before any session data is read; the page goes on
  // afterward without looking at a result from it.
  SessionCheck oChk = new SessionCheck();
  oChk.isEvaluate(request, response);

      out.write("\r\n\r\n");
  
  SessionInfo sessionUI;
  // Locking the session makes the lookup and the create-and-store one step, so two concurrent
  // requests in the same session can't each create their own SessionInfo with one overwriting the
  // other.
  synchronized (session) {
    sessionUI = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
    if (sessionUI == null){   
      sessionUI = new SessionInfo();
      pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
    }
  }

      out.write("\r\n\r\n");

	String strUserName;
	String strUserID;
	String strTabType;
	String strInfoTitle;
	String strEmailTo;
	String strInfoName;

	// One EvalError instance judges the results of both ORB calls below.
	EvalError oEr  = new EvalError();
	// The display name is the first and last name joined by one space; the ID goes into the hidden
	// operator field and the Contacts button.
	strUserName = sessionUI.getFirstName()+" "+sessionUI.getLastName();
	strUserID = sessionUI.getID();

	// A missing infoname parameter becomes an empty string, so later escaping and lookups get a
	// string rather than null from here.
	if ((strInfoName = request.getParameter("infoname")) == null) {
		strInfoName = "";
	} 

	// These CORBA StringHolder objects act as out-parameters: the call fills each holder's value
	// field, which is read only after eval accepts the call's result.
	StringHolder strID       = new StringHolder ();
	StringHolder strTitle      = new StringHolder ();
	StringHolder strEmail      = new StringHolder ();
	StringHolder strTabTP      = new StringHolder ();
	StringHolder strConfigs     = new StringHolder ();

	// eval gets the call's return value together with the request and response and decides whether
	// to go on; when it returns false, the whole form is skipped, including the html and body
	// tags.
	if (oEr.eval(request,response,ORBUtil.getInstance().GetInfoDescByName(strInfoName, strID, strTitle, strEmail, strTabTP, strConfigs))) {
		strTabType  = strTabTP.value;
		strInfoTitle= strTitle.value;
		strEmailTo = strEmail.value;

	  // This stays empty, so the contents textarea is always rendered with no text.
	  String strContents = "";
		HP_InfoHeadHolder oInfoHead = new HP_InfoHeadHolder();
		// The second lookup fetches the header record for the same name; every field row below
		// reads its EN_* enable flag and HEAD_* label from oInfoHead.value.
		if (oEr.eval(request,response,ORBUtil.getInstance().GetInfoHeadByName(strInfoName, oInfoHead))) {

      out.write("\r\n<html>\r\n<head>\r\n<title>");
      out.print(PUtil.htmlConv(strInfoTitle));
      // SaveNewItem checks, in order, that a name is entered, that a status is chosen, and that
      // file1 and file2 are not the same non-empty path. Only then does it ask for confirmation,
      // point the form at the upload servlet and submit, so the Save button never uses the form's
      // empty action.
      out.write(" - Create</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction SaveNewItem()\r\n{\r\n  if (document.ItemRegForm.name.value == null || document.ItemRegForm.name.value == '')\r\n  {\r\n    alert(\"Please enter ");
      // jsLiteral is used here rather than htmlConv because the label lands inside a double-quoted
      // alert string in the script, where a quote in the label would otherwise end the literal.
      out.print(jsLiteral(oInfoHead.value.HEAD_NAME));
      out.write("!\");\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.status.value == null || document.ItemRegForm.status.value == '')\r\n  {\r\n    alert(\"Please select an item ");
      out.print(jsLiteral(oInfoHead.value.HEAD_STATUS));
      // NewStatus reads the hidden infoname input written further down, so that input must keep
      // its name; OpenContacts takes the user ID passed in by the Contacts button.
      out.write("!\");\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.file1.value == document.ItemRegForm.file2.value && document.ItemRegForm.file1.value.length != 0)\r\n  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.ItemRegForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemRegForm.submit();\r\n}\r\n\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemRegForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n");
      // multipart/form-data is needed for the file inputs, and the hidden fields carry the tab
      // type, set name, title and e-mail address along with the new item.
      out.write("<form name=ItemRegForm action=\"\" enctype=\"multipart/form-data\" method=post>\r\n  <input type=\"hidden\" name=\"formtype\" value=\"itemregform\">\r\n  <input type=\"hidden\" name=\"tabtype\" value=\"");
      // htmlValConv is used for values inside double-quoted attributes and htmlConv for element
      // text.
      out.print(PUtil.htmlValConv(strTabType));
      out.write("\">\r\n  <input type=\"hidden\" name=\"infoname\" value=\"");
      out.print(PUtil.htmlValConv(strInfoName));
      out.write("\">\r\n  <input type=\"hidden\" name=\"infotitle\" value=\"");
      out.print(PUtil.htmlValConv(strInfoTitle));
      out.write("\">\r\n  <input type=\"hidden\" name=\"emailto\" value=\"");
      out.print(PUtil.htmlValConv(strEmailTo));
      out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(strInfoTitle));
      out.write(" - Create&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_NAME));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=name class=\"Input\" size=\"71\" maxlength=200 value=\"\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_STATUS));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" align=\"left\">\r\n      &nbsp;<select name=\"status\" class=\"SELECT_Status\">\r\n        ");
      // PUtil.getItemStatusNew returns the option list as finished markup, and it is written as it
      // is.
      out.print( PUtil.getItemStatusNew(strInfoName) );
      out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_OPERATOR));
      // The operator is always the current user: the ID goes in a hidden input and only the name
      // is shown, so it can't be edited on the form.
      out.write("&nbsp;</p>\r\n    </td>\r\n    <input type=\"hidden\" name=operator value=\"");
      out.print(PUtil.htmlValConv(strUserID));
      out.write("\">\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(strUserName));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");
 // This pattern is used from here on: the flag must equal "1" exactly, and null or any other value
 // counts as off. When the flag is off, a hidden empty input with the same name is written
 // instead, so the field name is still submitted with an empty value.
 if ("1".equals(oInfoHead.value.EN_PARAM1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_PARAM1));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=param1 class=\"Input\" size=\"71\" maxlength=20 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=param1 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_PARAM2)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_PARAM2));
      // param2 allows up to 65535 characters, against param1's 20.
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=param2 class=\"Input\" size=\"71\" maxlength=65535 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=param2 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 // Only tab type "B", in any case, gets the var, text, integer and float fields. For any other
 // value, null included, none of those fields is written at all, not even as hidden inputs. This
 // block closes just before the file rows.
 if ("B".equalsIgnoreCase(strTabType)) {
		if ("1".equals(oInfoHead.value.EN_VAR0)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR0));
      // var0 through var4 are limited to 20 characters, and var5 through var9 to 100.
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var0 class=\"Input\" size=\"71\" maxlength=20 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var0 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR1));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var1 class=\"Input\" size=\"71\" maxlength=20 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var1 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR2)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR2));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var2 class=\"Input\" size=\"71\" maxlength=20 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var2 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR3)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR3));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var3 class=\"Input\" size=\"71\" maxlength=20 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var3 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR4)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR4));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var4 class=\"Input\" size=\"71\" maxlength=20 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var4 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR5)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR5));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var5 class=\"Input\" size=\"71\" maxlength=100 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var5 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR6)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR6));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var6 class=\"Input\" size=\"71\" maxlength=100 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var6 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR7)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR7));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var7 class=\"Input\" size=\"71\" maxlength=100 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var7 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR8)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR8));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var8 class=\"Input\" size=\"71\" maxlength=100 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var8 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_VAR9)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_VAR9));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=var9 class=\"Input\" size=\"71\" maxlength=100 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=var9 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_TEXT0)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_TEXT0));
      // The two text fields allow up to 65535 characters each.
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=text0 class=\"Input\" size=\"71\" maxlength=65535 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=text0 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_TEXT1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_TEXT1));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=text1 class=\"Input\" size=\"71\" maxlength=65535 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=text1 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_INTEGER0)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_INTEGER0));
      // The integer fields only limit the length to 11 characters; neither this markup nor
      // SaveNewItem checks that the text is a number.
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=integer0 class=\"Input\" size=\"71\" maxlength=11 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=integer0 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_INTEGER1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_INTEGER1));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=integer1 class=\"Input\" size=\"71\" maxlength=11 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=integer1 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_INTEGER2)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_INTEGER2));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=integer2 class=\"Input\" size=\"71\" maxlength=11 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=integer2 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_INTEGER3)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_INTEGER3));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=integer3 class=\"Input\" size=\"71\" maxlength=11 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=integer3 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_INTEGER4)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_INTEGER4));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=integer4 class=\"Input\" size=\"71\" maxlength=11 value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=integer4 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_FLOAT0)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_FLOAT0));
      // The float inputs set no maxlength and get no client-side check.
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=float0 class=\"Input\" size=\"71\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=float0 value=\"\">\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_FLOAT1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_FLOAT1));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=float1 class=\"Input\" size=\"71\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=float1 value=\"\">\r\n");
 } 
		}
      out.write('\r');
      out.write('\n');
 // File inputs are written even when disabled, inside a hidden div rather than as hidden fields,
 // because SaveNewItem reads file1.value and file2.value and would throw on a missing element.
 if ("1".equals(oInfoHead.value.EN_FILE1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_FILE1));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=file name=file1 class=\"Input\" style=\"width:440;\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <div style=\"display:none;\"><input type=file name=file1 class=\"Input\" style=\"width:440;\"></div>\r\n");
 } 
      out.write('\r');
      out.write('\n');
 if ("1".equals(oInfoHead.value.EN_FILE2)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_FILE2));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=file name=file2 class=\"Input\" style=\"width:440;\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <div style=\"display:none;\"><input type=file name=file2 class=\"Input\" style=\"width:440;\"></div>\r\n");
 } 
      out.write('\r');
      out.write('\n');
 // When enabled, contents takes two full-width rows, a label row and a textarea row; when off, it
 // is a hidden empty input.
 if ("1".equals(oInfoHead.value.EN_CONTENTS)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
      out.print(PUtil.htmlConv(oInfoHead.value.HEAD_CONTENTS));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" class=\"TD_ItemInput\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=7 cols=72>");
      out.print(PUtil.htmlConv(strContents));
      out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=\"hidden\" name=contents value=\"\">\r\n");
 } 
      // The EMAIL TO row is always shown, and its emailtoadd input is separate from the hidden
      // emailto value taken from the set description. The buttons sit outside the form element, so
      // none of them submits on its own; Save goes through SaveNewItem.
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;EMAIL TO&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=emailtoadd class=\"Input\" size=\"71\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=\"TD_Title\">\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=\"BUTTON_mBtn\" name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
      // The user ID sits in a single-quoted script argument inside a double-quoted onClick
      // attribute; jsLiteral escapes both quote kinds and &, so the value can't close either one.
      out.print(jsLiteral(strUserID));
      out.write("');\">\r\n      <input type=\"button\" class=\"BUTTON_mBtn\" name=\"Status\" value=\"New Status\" onClick=\"NewStatus();\">&nbsp;&nbsp;\r\n      <input type=\"button\" class=\"BUTTON_mBtn\" name=\"Save\" value=\"Save\" onClick=\"javascript:SaveNewItem();\">\r\n      <input type=\"button\" class=\"BUTTON_mBtn\" name=\"Close\" value=\"Close\" onClick=\"window.close();\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n");
      // The browser fills in the footer's year from its own clock when the page loads.
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">EXAMPLE PORTAL v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n</body>\r\n</html>\r\n");

		}
	}

 } catch (Throwable t) {
    // SkipPageException means the page asked to stop, so it is left alone. For anything else, the
    // unsent buffered output is dropped so an error page doesn't follow half a form, and then
    // handlePageException takes over.
    if (!(t instanceof SkipPageException)) {
      // out may still be null if the failure came before the writer was obtained, hence the null
      // check on the next line.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is null when getPageContext itself failed, and in that case nothing further is
      // done with the throwable.
      if (pageContext != null) pageContext.handlePageException(t);
    }
  } finally {
    // The factory is null only if getting it failed, so release is skipped then; otherwise the
    // page context is handed back on success and failure alike.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
