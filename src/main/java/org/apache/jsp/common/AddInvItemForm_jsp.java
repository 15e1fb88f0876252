/*
 * Serves an HTML form for registering a new item in the info category named by the infoname
 * request parameter. Each request runs the session check, gets or creates the session's
 * SessionInfo, then makes two ORBUtil lookups: the category description, then its field headings.
 * Each lookup's result goes through EvalError.eval, and the form is written only when both pass.
 * EN_ flags on the heading holder decide which input rows appear, and the var, text, integer and
 * float rows appear only for tab type B. Browser script checks the entries and posts the multipart
 * form to the FileUploadProc servlet.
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
 * The only field is the static dependants list, so all per-request state lives in locals inside
 * _jspService and requests never share state through the instance.
 */
public final class AddInvItemForm_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Holds the one resource path this page declares as a dependency; it is filled once when the
     * class loads and handed out by getDependants.
     */
    private static List dependants;
    static {
        dependants = new ArrayList(1);
        dependants.add("/common/copyright.html");
    }

    /**
     * Returns the shared static list itself, not a copy, as the JspSourceDependent interface asks.
     */
    public Object getDependants() {
        return dependants;
    }

    // Escapes text for use inside HTML attribute values and element content
    private static String escapeHtml(String s) {
        // Null passes straight through, so a null value handed to out.print is written as the text
        // null rather than throwing.
        if (s == null) return null;
        // The input length is only a starting capacity, since each replacement is longer than the
        // character it replaces.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each character is handled once, so output is never escaped twice. Example: Tom &
            // "Jo" becomes Tom &amp; &quot;Jo&quot;. Both quote kinds are escaped, so the result
            // fits attributes quoted either way.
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

    // Escapes text for use inside a quoted JavaScript string literal
    private static String escapeJs(String s) {
        // Null passes through, as in escapeHtml, so the nested call near the Contacts button hands
        // null on to escapeHtml unchanged.
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Every character is looked at once, so a backslash added here is never escaped again.
            // Example: a'b\ becomes a\'b\\. The angle brackets become \x3C and \x3E, so a closing
            // script tag can never appear in the output.
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                case '<': sb.append("\\x3C"); break;
                case '>': sb.append("\\x3E"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Writes the whole response for one request. Page text goes out in order, with escaped values
     * printed between literal chunks. Any throwable, other than a page skip, goes to the page
     * context's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // These are declared before the try so that the catch and finally blocks can still reach
        // them if setup fails partway through.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and its writer are obtained, so the
            // writer encodes the output as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and
            // auto-flush. Because output is buffered, the catch block can clear a half-written
            // page.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
  SessionCheck sessionCheck=new SessionCheck(); 
  // The session check runs before SessionInfo is read or any page content other than blank lines
  // is written.
  sessionCheck.isEvaluate(request,response); 
out.write("\r\n\r\n");
 SessionInfo sessionUI ;
 // The read and the create-if-missing step run while holding the session object. Any other code
 // that locks the same object cannot then store a second SessionInfo between the check and the
 // set.
 synchronized (session)
 {
	 sessionUI=(SessionInfo)pageContext.getAttribute("sessionUI",PageContext.SESSION_SCOPE);
	 // On the first request in a session an empty SessionInfo is stored. The name and ID below
	 // then come from its defaults.
	 if(sessionUI==null)
	 {
		 sessionUI=new SessionInfo();
		 pageContext.setAttribute("sessionUI",sessionUI,PageContext.SESSION_SCOPE);
	 }
 }

out.write("\r\n\r\n");
  // One EvalError per request; it judges the result of both remote lookups below.
  EvalError eval = new EvalError();
  // The display name is the first name, a space, then the last name. For example, Ann and Lee give
  // Ann Lee. String concatenation turns a null part into the text null.
  String sOperator = sessionUI.getFirstName() + " " + sessionUI.getLastName();
  // The ID is posted as the hidden operator field and is also passed to the Contacts button's
  // script call.
  String sUserId = sessionUI.getID();
  String sInfoName;
  String sInfoTitle;
  String sEmailTo;
  String sTabType;
  String sContents;
  HP_InfoHeadHolder infohead_holder = new HP_InfoHeadHolder();

  sInfoName = request.getParameter("infoname");
  // A missing parameter becomes an empty string, so both lookups, PUtil and the hidden infoname
  // field get "" instead of null.
  if ( sInfoName == null ) sInfoName = "";
  
  // CORBA out-parameters that the description lookup fills. Only the title, email and tab type
  // holders are read afterwards.
  StringHolder sInfoID_holder   = new StringHolder();
  StringHolder sInfoTitle_holder  = new StringHolder();
  StringHolder sEmailTo_holder  = new StringHolder();
  StringHolder sTabType_holder  = new StringHolder();
  StringHolder sConfigs_holder    = new StringHolder();

  // When eval reports failure, nothing further is written beyond the blank lines already sent.
  if (eval.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(sInfoName, sInfoID_holder, sInfoTitle_holder, sEmailTo_holder, sTabType_holder, sConfigs_holder)))
  {
   
	  sInfoTitle = sInfoTitle_holder.value;
	  sEmailTo = sEmailTo_holder.value;
	  sTabType = sTabType_holder.value;
	  // The contents textarea always starts empty on this form.
	  sContents = "";
	  
	  // Fills infohead_holder.value with the row labels and EN_ switches. Every row below reads
	  // that object, so this lookup must pass before any markup is written.
	  if (eval.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(sInfoName, infohead_holder)))
	  {

// The page body starts here. The category title appears both in the window title and in the header
// cell.
out.write("\r\n<html>\r\n<head>\r\n<title>");
out.print(escapeHtml(sInfoTitle));
out.write(" - New Item Registration</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction SaveNewItem()\r\n{\r\n  if (document.ItemRegForm.name.value == null || document.ItemRegForm.name.value == '')\r\n  {\r\n    alert(\"Please enter NAME!\");\r\n    document.ItemRegForm.name.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.status.value == null || document.ItemRegForm.status.value == '')\r\n  {\r\n    alert(\"Please select an item STATUS!\");\r\n    document.ItemRegForm.status.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.integer0 && document.ItemRegForm.integer0.type == 'text' && !document.ItemRegForm.integer0.value.match(/^\\d+$/))\r\n  {\r\n    alert(\"Please enter valid number for TOTALCNT!\");\r\n    document.ItemRegForm.integer0.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.float0 && document.ItemRegForm.float0.type == 'text' && !document.ItemRegForm.float0.value.match(/^\\d+\\.?\\d*$/))\r\n  {\r\n    alert(\"Please enter valid number for UNITPRICE!\");\r\n    document.ItemRegForm.float0.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.file1.value == document.ItemRegForm.file2.value && document.ItemRegForm.file1.value.length != 0)\r\n");
// The file check rejects two identical file names unless both are empty. The user must then
// confirm before the action is set to the upload servlet and the form is submitted. Popup helpers
// open the contacts and status editors in named windows, so a second click reuses the same window.
out.write("  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    document.ItemRegForm.file1.focus();\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.ItemRegForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemRegForm.submit();\r\n}\r\n\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemRegForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=ItemRegForm action=\"\" enctype=\"multipart/form-data\" method=post>\r\n");
// These hidden fields post the category context (form type, tab type, name, title, email) along
// with the new item's data.
out.write("  <input type=hidden name=formtype value=\"itemregform\">\r\n  <input type=hidden name=tabtype value=\"");
out.print(escapeHtml(sTabType));
out.write("\">\r\n  <input type=hidden name=infoname value=\"");
out.print(escapeHtml(sInfoName));
out.write("\">\r\n  <input type=hidden name=infotitle value=\"");
out.print(escapeHtml(sInfoTitle));
out.write("\">\r\n  <input type=hidden name=emailto value=\"");
out.print(escapeHtml(sEmailTo));
out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n    <p align=\"left\">");
out.print(escapeHtml(sInfoTitle));
out.write(" - [New Item Registration]</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
// Row labels come from the heading holder and are escaped like the other values.
out.print(escapeHtml(infohead_holder.value.HEAD_NAME));
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=name size=\"71\" class=\"Input\" maxlength=200 value=\"\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_STATUS));
out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" align=\"left\">\r\n      <select name=\"status\" class=SELECT_Status>\r\n        ");
// The status option markup from PUtil is written into the select as is, without escaping.
out.print(PUtil.getItemStatusNew(sInfoName));
out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_OPERATOR));
// The operator's ID goes in a hidden input. The visible cell next to it shows only the display
// name.
out.write("</p>\r\n    </td>\r\n    <input type=hidden name=operator value=\"");
out.print(escapeHtml(sUserId));
out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
out.print(escapeHtml(sOperator));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n");

    // Comparing with "1".equals treats a null flag as off instead of throwing. When the flag is
    // off, an empty hidden param1 is written, so the field name is still posted.
    if ("1".equals(infohead_holder.value.EN_PARAM1))
    {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_PARAM1));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=param1 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

    }
    else
    {

out.write("\r\n  <input type=hidden name=param1 value=\"\">\r\n");

    }

// A line break is written between blocks; it changes only the layout of the HTML source.
out.write('\r');
out.write('\n');

    // Works the same way as param1, but the visible input allows up to 65535 characters.
    if ("1".equals(infohead_holder.value.EN_PARAM2))
    {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_PARAM2));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=param2 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

    }
    else
    {

out.write("\r\n  <input type=hidden name=param2 value=\"\">\r\n");

    }

out.write('\r');
out.write('\n');

    // The tab type is matched without case, so b or B both pass. Any other value, null included,
    // writes none of the var, text, integer or float fields, not even hidden ones.
    if ("B".equalsIgnoreCase(sTabType))
    {
      // Fields var0 to var4 share one pattern: a visible text row capped at 20 characters when
      // enabled, otherwise an empty hidden input under the same name.
      if ("1".equals(infohead_holder.value.EN_VAR0))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR0));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var0 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var0 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_VAR1))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR1));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var1 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var1 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      // Field var2 is a yes/no select whose posted value is N by default or Y, not free text.
      if ("1".equals(infohead_holder.value.EN_VAR2))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR2));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=var2 class=SELECT_Status>\r\n        <option value='N' selected>NO</option>\r\n        <option value='Y'>YES</option>\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var2 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_VAR3))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR3));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var3 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var3 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_VAR4))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR4));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var4 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var4 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      // Fields var5 to var9 follow the same pattern, capped at 100 characters.
      if ("1".equals(infohead_holder.value.EN_VAR5))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR5));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var5 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var5 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_VAR6))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR6));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var6 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var6 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_VAR7))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR7));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var7 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var7 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_VAR8))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR8));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var8 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var8 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_VAR9))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_VAR9));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var9 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=var9 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      // The two text fields allow up to 65535 characters each.
      if ("1".equals(infohead_holder.value.EN_TEXT0))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_TEXT0));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text0 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=text0 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_TEXT1))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_TEXT1));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text1 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=text1 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      // The integer fields are capped at 11 characters. In the browser, only integer0 is checked
      // for digits.
      if ("1".equals(infohead_holder.value.EN_INTEGER0))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_INTEGER0));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer0 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=integer0 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_INTEGER1))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_INTEGER1));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer1 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=integer1 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_INTEGER2))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_INTEGER2));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer2 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=integer2 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_INTEGER3))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_INTEGER3));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer3 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=integer3 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_INTEGER4))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_INTEGER4));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer4 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=integer4 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      // The float inputs have no length cap. Only float0 gets the client-side number check; float1
      // is posted unchecked.
      if ("1".equals(infohead_holder.value.EN_FLOAT0))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_FLOAT0));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float0 size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=float0 value=\"\">\r\n");

      }

out.write('\r');
out.write('\n');

      if ("1".equals(infohead_holder.value.EN_FLOAT1))
      {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_FLOAT1));
out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float1 size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");

      }
      else
      {

out.write("\r\n  <input type=hidden name=float1 value=\"\">\r\n");

      }
    }

out.write('\r');
out.write('\n');

    // A disabled file1 is still written, inside a hidden div. SaveNewItem reads
    // document.ItemRegForm.file1.value without checking that the field exists, so without it that
    // script would fail.
    if ("1".equals(infohead_holder.value.EN_FILE1))
    {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_FILE1));
out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file1 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");

    }
    else
    {

out.write("\r\n\t<div style=\"display:none;\"><input type=file name=file1 style=\"width:440;\" class=\"Input\"></div>\r\n");

    }

out.write('\r');
out.write('\n');

    // Same reason as file1: SaveNewItem compares file2's value against file1's, so the field must
    // always exist.
    if ("1".equals(infohead_holder.value.EN_FILE2))
    {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
out.print(escapeHtml(infohead_holder.value.HEAD_FILE2));
out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file2 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");

    }
    else
    {

out.write("\r\n\t<div style=\"display:none;\"><input type=file name=file2 style=\"width:440;\" class=\"Input\"></div>\r\n");

    }

out.write('\r');
out.write('\n');

    // When contents is enabled, a heading row and a textarea are written. The textarea gets
    // sContents, which is empty here. When disabled, an empty hidden contents field is posted
    // instead.
    if ("1".equals(infohead_holder.value.EN_CONTENTS))
    {

out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
out.print(escapeHtml(infohead_holder.value.HEAD_CONTENTS));
out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=7 cols=72>");
out.print(sContents);
out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");

    }
    else
    {

out.write("\r\n  <input type=hidden name=contents value=\"\">\r\n");

    }

// The extra email field always appears and has a fixed label instead of a heading from the holder.
// The form closes before the button row, so the buttons act only through script calls that find
// the form by name.
out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">EMAIL TO</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=emailtoadd size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
// Order matters. The id sits in a JS string inside an HTML attribute, and the browser decodes the
// attribute before parsing the script. So JS escaping goes first and HTML escaping is applied
// last. Example: a'b becomes a\'b, then a\&#39;b; the attribute decodes back to a\'b, and the
// script sees a'b.
out.print(escapeHtml(escapeJs(sUserId)));
// New Status reads the category name from the hidden infoname field. Close shuts the popup window
// without saving.
out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Status\" value=\"New Status\" onClick=\"NewStatus()\">&nbsp;&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Save\" value=\"Save\" onClick=\"SaveNewItem()\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<br>\r\n");
// The footer's year is worked out by script in the browser from the client clock, not by the
// server.
out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">EXAMPLECORP PORTAL v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
out.write("\r\n<br>\r\n\r\n</body>\r\n</html>\r\n");

	  }
  }

        } catch (Throwable t) {
            // A SkipPageException ends the page without error handling. Any other throwable is
            // handled below.
            if (!(t instanceof SkipPageException)) {
                // The writer is reset to the original page writer before the buffer is touched, so
                // the right buffer is cleared.
                out = _jspx_out;
                // Clearing drops the half-written form from the buffer, so the error output does
                // not follow partial markup. With a zero-size buffer there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The null check covers a failure before the page context existed. In that case
                // the throwable is dropped here.
                if (pageContext != null) pageContext.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, success or failure. It is skipped only
            // when the factory was never obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
