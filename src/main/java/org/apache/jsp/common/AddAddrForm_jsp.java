/*
 * Renders an HTML form for registering a new item under the info type named by the infoname
 * request parameter. After a session check, the service method loads or creates a SessionInfo in
 * the session. It then fetches the type's description and head record through ORBUtil, and stops
 * early if EvalError.eval rejects either result. The head record supplies most field labels and
 * the "1" flags that choose, for each field, between a visible input and an empty hidden one.
 * Client-side script validates the entries, builds a summary name and posts the multipart form to
 * the FileUploadProc servlet.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;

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

/**
 * Single-request page servlet: all work happens in _jspService, and the only shared state is the
 * static list of included resources.
 */
public final class AddAddrForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the paths of resources included into this page; filled once in the static block and
   * never changed afterward.
   */
  private static java.util.List _jspx_dependants;

  static {
    _jspx_dependants = new java.util.ArrayList(1);
    _jspx_dependants.add("/common/copyright.html");
  }

  public Object getDependants() {
    return _jspx_dependants;
  }

  // Escapes request values before they are written into HTML attributes.
  private static String htmlEscape(String s) {
    // A null input returns null, not an empty string. Each character is handled once in a single
    // pass, so an ampersand produced by an earlier replacement is never escaped again. For
    // example, O'Neil & <Co> becomes O&#39;Neil &amp; &lt;Co&gt;.
    if (s == null) return null;
    StringBuilder sb = new StringBuilder(s.length());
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
   * Builds the whole form in one pass: session check, session object, two remote lookups, then
   * HTML. Either lookup can end the method early, and the finally block still releases the page
   * context on that path.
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
      // The content type is set before the page context and its writer are obtained, so the utf-8
      // charset applies to everything written below.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are: no error page, a session is required, an 8192-character buffer and
      // autoflush on. Because a session is required, getSession returns a session object, which
      // the synchronized block below relies on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
SessionCheck request_sessionCheck = null;
request_sessionCheck = new com.toysys.SessionCheck();
// Runs the session check with both request and response before any session data is read.
request_sessionCheck.isEvaluate(request, response);
out.write("\r\n\r\n");
SessionInfo sessionUI = null;
// Locking the session makes the read-then-create step atomic against other code that locks the
// same session. Two concurrent requests then cannot each store their own SessionInfo.
synchronized (session) {
	sessionUI = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
	if (sessionUI == null){
		sessionUI = new com.toysys.SessionInfo();
		pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
	}
}
out.write("\r\n\r\n");

  EvalError _err = new EvalError();
  
  // String concatenation turns a null first or last name into the text "null", so a missing part
  // shows as, for example, "null Smith".
  String _OperName = sessionUI.getFirstName() + " " + sessionUI.getLastName(); 
  String _OperId = sessionUI.getID();
  // A missing infoname becomes an empty string, and that empty name is still passed to both
  // lookups and written into the page.
  String sInfoName = request.getParameter("infoname");
  if (sInfoName == null) sInfoName	= "";
  String sSelCustomer = request.getParameter("customerid");
  if (sSelCustomer == null) sSelCustomer = "";
  
  // CORBA StringHolder objects act as out-parameters: GetInfoDescByName fills their value fields,
  // which are read only after eval accepts the call's result.
  StringHolder sInfoIDhd 		= new StringHolder();
  StringHolder sInfoTitlehd 	= new StringHolder();
  StringHolder sInfoEmailTohd 	= new StringHolder();
  StringHolder sInfoTabTypehd	= new StringHolder();
  StringHolder sInfoConfigshd 		= new StringHolder();
  // When eval returns false the method returns at once; no form markup beyond the leading blank
  // lines is written, and the finally block still runs.
  if (!_err.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(sInfoName, sInfoIDhd, sInfoTitlehd, sInfoEmailTohd, sInfoTabTypehd, sInfoConfigshd))) return;
  String sInfoTitle = sInfoTitlehd.value;
  String sInfoEmailTo = sInfoEmailTohd.value;
  String sInfoTabType = sInfoTabTypehd.value;
  // Starts empty, so a visible contents textarea opens with no text.
  String sNewContent = "";
	
  HP_InfoHeadHolder headhd	= new HP_InfoHeadHolder();
  // The head record filled here is read through headhd.value for every label and flag in the rest
  // of the page, so the early return below must come before any of those reads.
  boolean bHead				= _err.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(sInfoName, headhd));
  if (!bHead) return;

out.write("\r\n<html>\r\n<head>\r\n<title>");
// The type title is passed through PUtil.htmlValConv each of the three times it is written into
// the page.
out.print(PUtil.htmlValConv(sInfoTitle));
// SaveNewItem checks status, param1, var8, var9 and text0 in that order and focuses the first
// empty one. It rejects two identical non-empty file names. After confirmation it fills the hidden
// name field as display : street, city, state; for example Acme, 1 Main St, Springfield and IL
// give "Acme : 1 Main St, Springfield, IL". Because the form's own action is empty, the script
// sets the action before submitting.
out.write(" - New Item Registration</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction SaveNewItem()\r\n{\r\n  if (document.ItemRegForm.status.value == null || document.ItemRegForm.status.value == '')\r\n  {\r\n    alert(\"Please select an item STATUS!\");\r\n    document.ItemRegForm.status.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.param1.value == null || document.ItemRegForm.param1.value == '')\r\n  {\r\n    alert(\"Please select CUSTOMER!\");\r\n    document.ItemRegForm.param1.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.var8.value == null || document.ItemRegForm.var8.value == '')\r\n  {\r\n    alert(\"Please enter STREET!\");\r\n    document.ItemRegForm.var8.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.var9.value == null || document.ItemRegForm.var9.value == '')\r\n  {\r\n    alert(\"Please enter CITY!\");\r\n    document.ItemRegForm.var9.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.text0.value == null || document.ItemRegForm.text0.value == '')\r\n  {\r\n");
// OpenContacts and NewStatus each open a sized popup through openNewPage. NewStatus passes the
// current infoname value along to the status editor.
out.write("    alert(\"Please enter STATE!\");\r\n    document.ItemRegForm.text0.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.file1.value == document.ItemRegForm.file2.value && document.ItemRegForm.file1.value.length != 0)\r\n  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;  \r\n  \r\n  document.ItemRegForm.name.value = document.ItemRegForm.param1_disp.value+' : '+\r\n                                    document.ItemRegForm.var8.value+', '+ \r\n                                    document.ItemRegForm.var9.value+', '+ \r\n                                    document.ItemRegForm.text0.value;\r\n  document.ItemRegForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemRegForm.submit();\r\n}\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemRegForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n");
// The selection arrives as FindItemList's customer option "ID|VAR0|VAR3|VAR5|NAME". For example,
// "C001|12|100|8.25|Acme" sets param1 to C001 and param1_disp to Acme. With no "|", only param1 changes.
out.write("}\r\nfunction FindCustomer (sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=customer&link='+sLink+'&column='+sColumn,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n}\r\nfunction SetCustomerChange(sSelected)\r\n{\r\n  var saData = sSelected.split(\"|\");\r\n  //alert (\"sSelected=\"+sSelected);\r\n  document.ItemRegForm.param1.value = saData[0];\r\n  if (saData.length >= 5)\r\n    document.ItemRegForm.param1_disp.value = saData[4];\r\n}\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=ItemRegForm action=\"\" enctype=\"multipart/form-data\" method=post>\r\n  <input type=hidden name=formtype value=\"itemregform\">\r\n  <input type=hidden name=tabtype value=\"");
out.print(sInfoTabType);
out.write("\">\r\n  <input type=hidden name=infoname value=\"");
// infoname comes from the request, so it is escaped with htmlEscape before it goes into the
// attribute value.
out.print(htmlEscape(sInfoName));
out.write("\">\r\n  <input type=hidden name=infotitle value=\"");
out.print(PUtil.htmlValConv(sInfoTitle));
out.write("\">\r\n  <input type=hidden name=emailto value=\"");
out.print(sInfoEmailTo);
out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n    <p align=\"left\">");
out.print(PUtil.htmlValConv(sInfoTitle));
out.write(" - [New Item Registration]</p>\r\n    </td>\r\n  </tr>\r\n  <input type=hidden name=name value=\"\">\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
// Each row label below is taken from the matching HEAD_ field of the head record.
out.print(headhd.value.HEAD_STATUS);
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" align=\"left\">\r\n      <select name=\"status\" class=SELECT_Status>\r\n        ");
// The string returned for this info name is written between the select tags, so it supplies the
// status choices that SaveNewItem requires to be non-empty.
out.print(PUtil.getItemStatusNew(sInfoName));
out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_OPERATOR);
out.write("</p>\r\n    </td>\r\n    <input type=hidden name=operator value=\"");
// The operator id is posted as a hidden field, while the name built from the session is only shown
// as text.
out.print(_OperId);
out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(_OperName);
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");

  // Calling equals on the literal treats a null flag as off instead of throwing. When on, param1
  // is an editable box prefilled from the customerid parameter, with a find icon and a read-only
  // param1_disp box that SetCustomerChange fills.
  if ("1".equals(headhd.value.EN_PARAM1)) {
	
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_PARAM1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=param1 size=\"25\" maxlength=20 class=\"Input\" value=\"");
out.print(htmlEscape(sSelCustomer));
out.write("\"></td>\r\n          <td class=TD_ItemData><img name=\"find1\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindCustomer('param1', 'name');\"></td>\r\n          <td class=\"TD_ItemInput\"><input type=\"text\" name=\"param1_disp\" class=\"Input_nobdr\" size=\"38\" value=\"\" READONLY></td>          \r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n");

  } else {
	
// When the flag is off, param1 is still posted as a hidden field carrying the customerid
// parameter, escaped the same way.
out.write("\r\n  <input type=hidden name=param1 value=\"");
out.print(htmlEscape(sSelCustomer));
out.write("\">\r\n");
	
  }
  
out.write('\r');
out.write('\n');
 // When shown, param2 is a two-choice select with BUSINESS preselected; when hidden it posts an
 // empty value.
 if ("1".equals(headhd.value.EN_PARAM2)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_PARAM2);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=\"param2\" class=SELECT_Status>\r\n        <option value='BUSINESS' selected>BUSINESS</option>\r\n        <option value='RESIDENTIAL'>RESIDENTIAL</option>        \r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=param2 value=\"\">\r\n");
 } 
out.write('\r');
out.write('\n');
  
  // The var, text, integer and float fields are written only for tab type B, in any letter case.
  // equalsIgnoreCase returns false for a null type, so a null type skips the whole block. In every
  // other case none of these field names appear in the form.
  if ("B".equalsIgnoreCase(sInfoTabType)) {
	// Each field in this block follows one pattern: flag "1" gives a labelled empty text input,
	// and any other value gives an empty hidden input with the same name.
	if ("1".equals(headhd.value.EN_VAR0)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR0);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var0 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var0 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	// var0 through var4 allow at most 20 characters.
	if ("1".equals(headhd.value.EN_VAR1)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var1 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var1 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_VAR2)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR2);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var2 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var2 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_VAR3)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR3);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var3 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var3 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_VAR4)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR4);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var4 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var4 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	// var5 through var9 allow up to 100 characters, five times the limit of var0 through var4.
	if ("1".equals(headhd.value.EN_VAR5)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR5);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var5 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var5 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_VAR6)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR6);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var6 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var6 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_VAR7)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR7);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var7 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var7 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_VAR8)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR8);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var8 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var8 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_VAR9)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_VAR9);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var9 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=var9 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	// text0 and text1 accept up to 65535 characters in a single-line input.
	if ("1".equals(headhd.value.EN_TEXT0)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_TEXT0);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text0 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=text0 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_TEXT1)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_TEXT1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text1 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=text1 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	// The 11-character limit on integer fields matches the length of -2147483648, the longest text
	// form of a 32-bit int.
	if ("1".equals(headhd.value.EN_INTEGER0)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_INTEGER0);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer0 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=integer0 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_INTEGER1)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_INTEGER1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer1 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=integer1 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_INTEGER2)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_INTEGER2);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer2 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=integer2 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_INTEGER3)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_INTEGER3);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer3 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=integer3 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_INTEGER4)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_INTEGER4);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer4 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=integer4 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	// Float inputs have no maxlength, so their length is bounded only by the browser.
	if ("1".equals(headhd.value.EN_FLOAT0)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_FLOAT0);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float0 size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=float0 value=\"\">\r\n");
	}
	
out.write('\r');
out.write('\n');
	if ("1".equals(headhd.value.EN_FLOAT1)) {
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_FLOAT1);
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float1 size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else {
out.write("\r\n  <input type=hidden name=float1 value=\"\">\r\n");
	}
  }
  
out.write('\r');
out.write('\n');
 // When the flag is off, the file input is still written inside a hidden div. SaveNewItem reads
 // both file1.value and file2.value, so both inputs must exist whether or not they are shown.
 if ("1".equals(headhd.value.EN_FILE1)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_FILE1);
out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file1 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n\t<div style=\"display:none;\"><input type=file name=file1 style=\"width:440;\" class=\"Input\"></div>\r\n");
 } 
out.write('\r');
out.write('\n');
 if ("1".equals(headhd.value.EN_FILE2)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(headhd.value.HEAD_FILE2);
out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file2 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n\t<div style=\"display:none;\"><input type=file name=file2 style=\"width:440;\" class=\"Input\"></div>\r\n");
 } 
out.write('\r');
out.write('\n');
 // The textarea is filled from sNewContent, which is always empty here; the hidden alternative
 // posts an empty contents value.
 if ("1".equals(headhd.value.EN_CONTENTS)) { 
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
out.print(headhd.value.HEAD_CONTENTS);
out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=7 cols=72>");
out.print(sNewContent);
out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
out.write("\r\n  <input type=hidden name=contents value=\"\">\r\n");
 } 
// The EMAIL TO field is written on every request, whatever the flags. The form closes before the
// button row, so the buttons are not form controls; they act only through the scripts, which reach
// the form by its name.
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">EMAIL TO</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=emailtoadd size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
// The operator id from the session is passed to OpenContacts, which adds it to the contact
// editor's URL as userid.
out.print(_OperId);
out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Status\" value=\"New Status\" onClick=\"NewStatus()\">&nbsp;&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Save\" value=\"Save\" onClick=\"javascript:SaveNewItem()\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<br>\r\n");
out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
out.write("\r\n<br>\r\n\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling; any other throwable first discards
      // unflushed buffered output so that the error output does not follow a partial form.
      if (!(t instanceof SkipPageException)){
        // Restores the writer captured right after the page context was set up before clearing its
        // buffer.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // pageContext is null when the failure came before or during getPageContext, and in that
        // case the throwable is not passed on here.
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a failed lookup, so the page context
      // obtained from the factory is always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
