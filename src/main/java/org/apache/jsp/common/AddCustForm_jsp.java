/*
 * Renders an HTML form for registering a new item in the information category named by the
 * infoname request parameter. The form layout comes from that category's header record. The
 * request first passes a session check, then reuses or creates a session-scoped SessionInfo for
 * the user's name and ID. Two remote lookups through ORBUtil then fill CORBA holder
 * out-parameters; if either one fails, the method returns before any HTML is written. Each
 * optional field is drawn as a labelled row when its EN_ flag is "1"; otherwise it becomes an
 * empty hidden input. A client script checks the fields, then posts the multipart form to the
 * upload servlet.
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

@SuppressWarnings("all")
public final class AddCustForm_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Names the static footer file this page depends on, so the JSP container can detect when that
   * file changes; it is filled once in the static block and never modified afterwards.
   */
  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/common/copyright.html");
  }

  /**
   * Returns the shared static list itself rather than a copy, so callers see the same single entry
   * added in the static initializer.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five HTML-special characters so that text can sit inside element content or a
   * double-quoted attribute. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null
   * input returns null, and JspWriter.print then writes it as the text null.
   */
  private static String escapeHtml(String s) {
    if (s == null) return null;
    // The initial capacity is only the input length; the builder grows when escapes make the
    // output longer.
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
   * Builds the whole page in one pass. Every exit path, including the two early returns after
   * failed lookups, goes through the finally block that releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // Passes no error page URL, asks for session participation (so the session is never null
      // below), and uses an 8192-character buffer with autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // The results of these two calls are discarded.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Only whitespace has been written up to this point, and it stays in the buffer until the
      // lookups below succeed or fail.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");

//	Check Session.
	SessionCheck handleSession = null;
	handleSession = new SessionCheck();	
	// The page renders after this call whatever it returns, because its result is not checked
	// here.
	handleSession.isEvaluate(request,response);	

      out.write("\r\n\r\n");

SessionInfo sessionUI = null;
// Locking on the session makes the read-then-create step atomic, so two concurrent requests in one
// session cannot each create a SessionInfo with one silently replacing the other.
synchronized(session) {
	if ((sessionUI = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE)) == null) {
		sessionUI = new SessionInfo();
		pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
	}
}

      out.write("\r\n\r\n");

	EvalError myError = new EvalError();
	// A null first or last name appears as the word null in the displayed name, because of string
	// concatenation.
	String userName = sessionUI.getFirstName() + " " + sessionUI.getLastName(); 
	// This ID is later written both into the hidden operator field and into the argument of the
	// Contacts button.
	String id = sessionUI.getID();

	String sInfoName = request.getParameter("infoname");
	// A missing parameter is normalised to an empty string, so the lookups, the hidden infoname
	// field and PUtil always receive a non-null category name.
	if(sInfoName == null) sInfoName = "";

	// Empty CORBA holders act as out-parameters: the remote call stores its results in each
	// holder's value field, and that field is read only after the call has been checked.
	StringHolder sInfoID = new StringHolder();
	StringHolder sInfoTitle = new StringHolder();
	StringHolder sEmailTo = new StringHolder();
	StringHolder sTabType = new StringHolder();
	StringHolder sConfigs = new StringHolder();
	// On lookup failure nothing is rendered; the page context is released in finally.
	if(
		!myError.eval(request, response, 
			ORBUtil.getInstance().	GetInfoDescByName(sInfoName, sInfoID, sInfoTitle, sEmailTo, sTabType, sConfigs)	)
	) {
		return;
	}
	// These values are only read after eval has accepted the lookup result, so they reflect a
	// completed lookup.
	String infoTitle = sInfoTitle.value;
	String emailTo = sEmailTo.value;
	String tabType = sTabType.value;
	// Always empty here, so the contents textarea further down always starts blank.
	String contents = "";

	// The holder receives the category's header record. Its HEAD_ fields supply the row labels and
	// its EN_ fields decide which optional rows are drawn.
	HP_InfoHeadHolder HP_infohead = new HP_InfoHeadHolder();
	if(
		!myError.eval(request, response, 
			ORBUtil.getInstance().	GetInfoHeadByName(sInfoName, HP_infohead)	)
	) {
		// A second failure exits the same way as the first; none of the markup below is written.
		return;
	}

      out.write("\r\n<html>\r\n<head>\r\n");


   // The title is escaped because it comes from the looked-up category record.
   out.print("<title>" + escapeHtml(infoTitle) + " - New Item Registration</title>");

      // SaveNewItem checks fields in order and stops at the first failure, focusing that field.
      // Name, status, street, city and state are required. A ZIP code is optional but must be
      // digits only, so 92780 passes and 92780-1234 fails. Price level must be all digits and
      // within 0 to 200, so 250 passes the pattern but fails the range check. Credit limit may be
      // empty, but otherwise must be digits.
      out.write("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction SaveNewItem()\r\n{\r\n  var NumRegEx = /^\\d+$/;\r\n  var FloatRegEx = /^\\d+\\.?\\d*$/;\r\n  if (document.ItemRegForm.name.value == null || document.ItemRegForm.name.value == '')\r\n  {\r\n    alert(\"Please enter NAME!\");\r\n    document.ItemRegForm.name.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.status.value == null || document.ItemRegForm.status.value == '')\r\n  {\r\n    alert(\"Please select an item STATUS!\");\r\n    document.ItemRegForm.status.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.cust_street.value == null || document.ItemRegForm.cust_street.value == '')\r\n  {\r\n    alert(\"Please enter STREET!\");\r\n    document.ItemRegForm.cust_street.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.cust_city.value == null || document.ItemRegForm.cust_city.value == '')\r\n  {\r\n    alert(\"Please enter CITY!\");\r\n    document.ItemRegForm.cust_city.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.cust_state.value == null || document.ItemRegForm.cust_state.value == '')\r\n");
      out.write("  {\r\n    alert(\"Please enter STATE!\");\r\n    document.ItemRegForm.cust_state.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.cust_zip.value != null && document.ItemRegForm.cust_zip.value != '')\r\n  {\r\n    if (!document.ItemRegForm.cust_zip.value.match(NumRegEx))\r\n    {\r\n      alert(\"Please enter number for ZIP CODE. Example> 92780\");\r\n      document.ItemRegForm.cust_zip.focus();\r\n      return;\r\n    }\r\n  }\r\n  if (!document.ItemRegForm.var3.value.match(NumRegEx))\r\n  {\r\n    alert(\"Please enter valid number for PRICE LEVEL. Range: [0 - 200]\");\r\n    document.ItemRegForm.var3.focus();\r\n    return;\r\n  }\r\n  else if (document.ItemRegForm.var3.value < 0 || document.ItemRegForm.var3.value > 200)\r\n  {\r\n    alert(\"Please enter valid range for PRICE LEVEL! Range: [0 - 200]\");\r\n    document.ItemRegForm.var3.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.var4.value.length != 0 && !document.ItemRegForm.var4.value.match(NumRegEx))\r\n  {\r\n    alert(\"Please enter valid number for CREDIT LIMIT!\");\r\n    document.ItemRegForm.var4.focus();\r\n");
      // The tax rate must match digits, an optional dot, then more digits, so 8.25 and 8. pass
      // while .5 fails. Two non-empty file names must differ. Only after the user confirms does
      // the script set the form action to the upload servlet and submit, which is why the form
      // tag's own action is empty.
      out.write("    return;\r\n  }\r\n  if (!document.ItemRegForm.var5.value.match(FloatRegEx))\r\n  {\r\n    alert(\"Please enter valid number for TAX RATE! Range: [0 - 100], Example> 8.25\");\r\n    document.ItemRegForm.var5.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.file1.value == document.ItemRegForm.file2.value && document.ItemRegForm.file1.value.length != 0)\r\n  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    document.ItemRegForm.file1.focus();\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.ItemRegForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemRegForm.submit();\r\n}\r\n\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemRegForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n");
      // The form is multipart so its file inputs can carry uploads. The hidden inputs written next
      // give the receiving servlet the form type, tab type, category name, title and e-mail
      // recipient.
      out.write("}\r\n\r\nfunction FindAddress (sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=address&link='+sLink+'&column='+sColumn,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=ItemRegForm action=\"\" enctype=\"multipart/form-data\" method=post>\r\n  <input type=hidden name=formtype value=\"itemregform\">\r\n  <input type=hidden name=tabtype value=\"");
      out.print(tabType);
      out.write("\">\r\n  <input type=hidden name=infoname value=\"");
      out.print(escapeHtml(sInfoName));
      out.write("\">\r\n  <input type=hidden name=infotitle value=\"");
      out.print(escapeHtml(infoTitle));
      out.write("\">\r\n  <input type=hidden name=emailto value=\"");
      out.print(emailTo);
      out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n    <p align=\"left\">");
      out.print(escapeHtml(infoTitle));
      out.write(" - [New Item Registration]</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      // Row labels come from the header record instead of fixed text, so each category names its
      // own fields.
      out.print(HP_infohead.value.HEAD_NAME);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=name size=\"71\" class=\"Input\" maxlength=200 value=\"\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_STATUS);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" align=\"left\">\r\n      <select name=\"status\" class=SELECT_Status>\r\n        ");
      // The returned text is placed directly inside the status select, so it must be option
      // markup.
      out.print(PUtil.getItemStatusNew(sInfoName));
      out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_OPERATOR);
      out.write("</p>\r\n    </td>\r\n    <input type=hidden name=operator value=\"");
      // The operator is always the logged-in user's ID; only the user's name is shown in the
      // visible cell.
      out.print(id);
      out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(userName);
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 // Comparing the literal "1" against the flag means a null or any other value counts as disabled.
 // In that case the field is still sent, as an empty hidden input.
 if("1".equals(HP_infohead.value.EN_PARAM1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_PARAM1);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=\"param1\" class=SELECT_Status>\r\n        <option value='BUSINESS' selected>BUSINESS</option>\r\n        <option value='RESIDENTIAL'>RESIDENTIAL</option>        \r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=param1 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_PARAM2)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_PARAM2);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=param2 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=param2 value=\"\">\r\n");
 } 
      // The street, city, state, country and ZIP rows are drawn for every category, with fixed
      // labels. ZIP is limited to 10 characters in the input.
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">STREET</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=cust_street size=\"71\" maxlength=100 class=\"Input\" value=\"\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">CITY</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=cust_city size=\"71\" maxlength=100 class=\"Input\" value=\"\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">STATE</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n");
      out.write("        <tr>\r\n          <td class=TD_ItemData><input type=text name=cust_state size=\"71\" maxlength=100 class=\"Input\" value=\"\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">COUNTRY</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=cust_country size=\"71\" maxlength=100 class=\"Input\" value=\"\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">ZIP CODE</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=cust_zip size=\"71\" maxlength=10 class=\"Input\" value=\"\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n");
 // The block of var, text, integer and float fields is written only when the tab type is B, in
 // either case. A null tab type fails this test, so none of those fields are drawn.
 if("B".equalsIgnoreCase(tabType)) { 
      // var0 and var1 are always empty hidden inputs inside this block; no header flag can turn
      // them into visible rows.
      out.write("\r\n  <input type=hidden name=var0 value=\"\">\r\n");
      out.write("\r\n");
      out.write("\r\n  <input type=hidden name=var1 value=\"\">\r\n");
      out.write("\r\n");
 // A yes/no select whose default is N.
 if("1".equals(HP_infohead.value.EN_VAR2)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_VAR2);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=\"var2\" class=SELECT_Status>\r\n        <option value='N' selected>NO</option>\r\n        <option value='Y'>YES</option>\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=var2 value=\"\">\r\n");
 } 
      out.write("\r\n");
 // Allows at most 11 characters; SaveNewItem also requires digits in the range 0 to 200.
 if("1".equals(HP_infohead.value.EN_VAR3)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_VAR3);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var3 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=var3 value=\"\">\r\n");
 } 
      out.write("\r\n");
 // Allows at most 20 characters; SaveNewItem accepts it empty or all digits.
 if("1".equals(HP_infohead.value.EN_VAR4)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_VAR4);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var4 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=var4 value=\"\">\r\n");
 } 
      out.write("\r\n");
 // Allows at most 11 characters; SaveNewItem requires it to match the decimal pattern.
 if("1".equals(HP_infohead.value.EN_VAR5)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_VAR5);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var5 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=var5 value=\"\">\r\n");
 } 
      out.write("\r\n");
 // A second yes/no select, also defaulting to N.
 if("1".equals(HP_infohead.value.EN_VAR6)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_VAR6);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=\"var6\" class=SELECT_Status>\r\n        <option value='N' selected>NO</option>\r\n        <option value='Y'>YES</option>\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=var6 value=\"\">\r\n");
 } 
      out.write("\r\n");
 // var7 through var9 are free-text inputs of up to 100 characters that SaveNewItem does not check.
 if("1".equals(HP_infohead.value.EN_VAR7)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_VAR7);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var7 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=var7 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_VAR8)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_VAR8);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var8 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=var8 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_VAR9)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_VAR9);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var9 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=var9 value=\"\">\r\n");
 } 
      out.write("\r\n");
 // The text fields allow up to 65535 characters in the input; nothing else limits them on this
 // page.
 if("1".equals(HP_infohead.value.EN_TEXT0)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_TEXT0);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text0 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=text0 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_TEXT1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_TEXT1);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text1 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=text1 value=\"\">\r\n");
 } 
      out.write("\r\n");
 // The integer fields are capped at 11 characters by maxlength alone; SaveNewItem does not check
 // their content.
 if("1".equals(HP_infohead.value.EN_INTEGER0)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_INTEGER0);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer0 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=integer0 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_INTEGER1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_INTEGER1);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer1 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=integer1 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_INTEGER2)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_INTEGER2);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer2 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=integer2 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_INTEGER3)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_INTEGER3);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer3 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=integer3 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_INTEGER4)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_INTEGER4);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer4 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=integer4 value=\"\">\r\n");
 } 
      out.write("\r\n");
 // The float fields have neither a maxlength nor a script check.
 if("1".equals(HP_infohead.value.EN_FLOAT0)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_FLOAT0);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float0 size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=float0 value=\"\">\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_FLOAT1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_FLOAT1);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float1 size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=float1 value=\"\">\r\n");
 } 
} 
      // From here on the rows are written whatever the tab type is.
      out.write("\r\n");
 // When the flag is off, the file input is still written but placed inside an invisible div. That
 // keeps both file1 and file2 present for the name comparison in SaveNewItem and sends an empty
 // file part.
 if("1".equals(HP_infohead.value.EN_FILE1)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_FILE1);
      out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file1 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n\t<div style=\"display:none;\"><input type=file name=file1 style=\"width:440;\" class=\"Input\"></div>\r\n");
 } 
      out.write("\r\n");
 if("1".equals(HP_infohead.value.EN_FILE2)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(HP_infohead.value.HEAD_FILE2);
      out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file2 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n\t<div style=\"display:none;\"><input type=file name=file2 style=\"width:440;\" class=\"Input\"></div>\r\n");
 } 
      out.write("\r\n");
 // The textarea body prints the contents variable as is; here it is always empty.
 if("1".equals(HP_infohead.value.EN_CONTENTS)) { 
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
      out.print(HP_infohead.value.HEAD_CONTENTS);
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=7 cols=72>");
      out.print(contents);
      out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
      out.write("\r\n  <input type=hidden name=contents value=\"\">\r\n");
 } 
      // The extra e-mail field is always shown and has no length limit or check. The buttons that
      // follow sit after the closing form tag, so they are not submitted as fields and act only
      // through their click handlers.
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">EMAIL TO</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=emailtoadd size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
      // The user ID is placed inside a single-quoted JavaScript argument, which OpenContacts adds
      // to the contact editor URL.
      out.print(id);
      out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Status\" value=\"New Status\" onClick=\"NewStatus()\">&nbsp;&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Save\" value=\"Save\" onClick=\"javascript:SaveNewItem()\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<br>\r\n");
      // The footer's end year is written by the browser from its own clock, so it reflects the
      // client's current year rather than the server's.
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n<br>\r\n\r\n</body>\r\n</html>\r\n");

      } catch (Throwable t) {
        // A SkipPageException ends the page quietly. Any other throwable first clears whatever is
        // still buffered, so partial HTML is not sent, and is then passed to the page context's
        // exception handling.
        if (!(t instanceof SkipPageException)) {
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        }
      } finally {
        // The page context goes back to the factory on every path, whether the page completed
        // normally, returned early or threw; the null check covers a failure before the factory
        // was obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
