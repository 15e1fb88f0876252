/*
 * Renders the create form for one item of a named info table: it checks the session and read
 * permission, looks up the table's descriptor and column headings through ORBUtil, and writes an
 * HTML page whose fields are shown or hidden by the heading's EN_ flags. Control runs top to
 * bottom in _jspService, and a false result from an EvalError.eval check ends the request with a
 * return before the page's HTML starts. The page script links two forms. ItemRegForm posts the new
 * item as a multipart upload, while paramform posts a temporary ID and the current rates into the
 * itembox iframe to list line items. Both forms carry the same string, "inv." plus operator ID
 * plus "." plus local time, and that string is what ties the line items to the item being created.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;
import HPM_DBManager.HP_ItemInfoHolder;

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

public final class AddInvoiceForm_jsp extends HttpJspBase
  implements JspSourceDependent {


  private static List DEPENDANTS;

  static {
    DEPENDANTS = new ArrayList(1);
    DEPENDANTS.add("/common/copyright.html");
  }

  /**
   * Returns the shared DEPENDANTS list so the JSP container can tell when an included resource has
   * changed and this page is out of date.
   */
  public java.lang.Object getDependants() {
    return DEPENDANTS;
  }

  /**
   * Builds the whole response in one pass, in this order: session checks, descriptor lookup,
   * permission check, optional item check, heading lookup, then HTML. Each early return happens
   * before the HTML is written, so a failing request never sends a half-built form.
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
      // The content type is set before the page context is created, so the writer it hands out
      // encodes in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are: no error page URL, the page needs a session, an 8192-character buffer, and
      // auto-flush on. Because of the buffer, the catch block below can still discard output that
      // has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("\r\n\r\n\r\n\r\n\r\n");

		SessionCheck sessionCheck = new SessionCheck();
		sessionCheck.isEvaluate(request, response);
	
      out.write("\r\n\r\n");

  // The SessionInfo object is fetched or created while holding a lock on the session. Two
  // concurrent requests in the same session therefore end up sharing one instance rather than each
  // storing its own.
  SessionInfo sessionUI = null;
  synchronized (session) {
    sessionUI = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
    if (sessionUI == null){
      sessionUI = new SessionInfo();
      pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
    }
  }
 
      out.write("\r\n\r\n");

	EvalError evalError = new EvalError();

	// A missing infoname parameter becomes an empty string rather than null, so the lookup below
	// and the hidden field further down always get a string.
	String infoname = request.getParameter("infoname");
	if (infoname == null) infoname = "";

	// CORBA StringHolder objects act as out-parameters; GetInfoDescByName fills their value
	// fields, which are read right after the check.
	StringHolder shInfoID = new StringHolder();
	StringHolder shInfoTitle = new StringHolder();
	StringHolder shEmailTo = new StringHolder();
	StringHolder shTabType = new StringHolder();
	StringHolder shConfigs = new StringHolder();

	// eval is given the lookup's return code together with the request and response. When it
	// returns false the method returns at once, and no form is written.
	if (!evalError.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(infoname,
						shInfoID, shInfoTitle,shEmailTo,shTabType, shConfigs))) return;

	String infoid = shInfoID.value;
	String infotitle = shInfoTitle.value;
 	String emailto = shEmailTo.value;
	String tabtype = shTabType.value;

	// Like infoname, a missing itemid becomes an empty string. The empty string is what skips the
	// item-existence block below.
	String itemid = request.getParameter("itemid");
	if (itemid == null) itemid = "";

	String operatorid	  = sessionUI.getID();
	// Plain string concatenation is used here, so a null first or last name shows up as the text
	// "null" in the operator column.
	String operatorname = sessionUI.getFirstName() + " " + sessionUI.getLastName();

	// The operator must pass the "R" check for this table's infoid. If it fails, eval is called
	// with -3014 and the page stops before any form is written.
	if ( !PUtil.isRollAccepted(operatorid, infoid, "R", request, response) ){
		evalError.eval(request, response, -3014);
		return;
	}
	PUtil.isRollAccepted(operatorid,infoid,"U",request, response);
	// A single timestamp is taken per request and reused for the TIME row, the invdate field,
	// text1 and the paramform tempid. That way all four agree within one rendering.
	String localtime = PUtil.getLocalTime();

// check item ID if exist
	int iRet = 0;
	// Runs only when the request names an item ID. In that case the item must exist before the
	// create form is offered.
	if ( itemid != null && !itemid.equals("") ){
		iRet = ORBUtil.getInstance().GetItemCntByItemID(infoname,	itemid);
		// If the count call fails the eval check, a script alert that includes the returned code
		// is written and the request ends.
		if ( !evalError.eval(request, response, iRet) ){
	      out.write("<script>alert('iRet, ");
	      out.print(iRet);
	      out.write(", is not found!');</script>\n");
return;}

		// A count of zero means no such item. The ID is echoed in an alert inside a single-quoted
		// script string: for example, an itemid of O'Neil is printed as O\'Neil, and a < becomes
		// \x3c.
		if ( iRet == 0 ){
	      out.write("<script>alert('Item ID, ");
	      // escape for a single-quoted JavaScript string inside a script block
	      out.print(itemid.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c"));
	      out.write(", is not found!');</script>\n");
return;}

		HP_ItemInfoHolder itemHolder = new HP_ItemInfoHolder();
		// Fetches the item into itemHolder. As with the earlier calls, a failed eval check returns
		// at once.
		iRet = ORBUtil.getInstance().GetItemByItemID(infoname, tabtype, itemid, itemHolder);
		if ( !evalError.eval(request, response, iRet) ) return;
		if ( iRet == 0 ){
			evalError.eval(request, response, -3016);
		}
	}

	// The head record supplies every HEAD_ label and EN_ flag read below. It has to load before
	// any of the HTML that follows, because every branch dereferences headHolder.value.
	HP_InfoHeadHolder headHolder	= new HP_InfoHeadHolder();
	if ( !evalError.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(infoname, headHolder)) ) return;
      out.write("\r\n<html>\r\n<head>\r\n<title>");
      out.print(PUtil.htmlValConv(infotitle));
      // RateChange compares the rates last sent to the iframe (paramform custrate, discrate,
      // taxrate) with the form's integer0, var5 and var6. When any of them differ, it copies them
      // across, sets ratechange to "1" and, if the user confirms, posts paramform through
      // SetCondition. ratechange is reset to "0" afterwards, so only a submission made during that
      // call carries "1".
      out.write(" - Create</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\" src=\"CalendarPopup.js\"></script>\r\n<script language=\"JavaScript\">\r\nfunction SetCondition()\r\n{\r\n  if (document.paramform.tempid.value == null || document.paramform.tempid.value == '')\r\n  {\r\n    alert(\"Temporal ID is empty!\");\r\n    return;\r\n  }\r\n  \r\n  document.paramform.target = \"itembox\";\r\n  document.paramform.action = \"InvoiceItemAdd.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction RateChange()\r\n{\r\n  if (document.paramform.custrate.value != document.ItemRegForm.integer0.value ||\r\n      document.paramform.discrate.value != document.ItemRegForm.var5.value ||\r\n      document.paramform.taxrate.value != document.ItemRegForm.var6.value)\r\n  {\r\n    document.paramform.ratechange.value = \"1\";\r\n    document.paramform.custrate.value = document.ItemRegForm.integer0.value;\r\n    document.paramform.discrate.value = document.ItemRegForm.var5.value;\r\n    document.paramform.taxrate.value = document.ItemRegForm.var6.value;    \r\n");
      // SetCustomerChange expects a pipe-separated string with at least five parts. For example,
      // "C1|ADDR|90|8|CUST" sets param1 to C1, param2 and var0 to ADDR, integer0 to 90 and var6 to
      // 8, and sets name to "CUST_" plus invdate plus ".90.8". It then calls RateChange.
      out.write("    \r\n    if (confirm(\"Rate has been changed. Do you want to apply the change?\") == true)\r\n      SetCondition();\r\n  }\r\n  document.paramform.ratechange.value = \"0\";\r\n}\r\n\r\nfunction SetCustomerChange(sSelected)\r\n{\r\n  var saData = sSelected.split(\"|\");\r\n  //alert (\"sSelected=\"+sSelected);\r\n  document.ItemRegForm.param1.value = saData[0];\r\n  document.ItemRegForm.param2.value = saData[1];\r\n  document.ItemRegForm.var0.value = saData[1];\r\n  document.ItemRegForm.integer0.value = saData[2];\r\n  document.ItemRegForm.var6.value = saData[3];\r\n  document.ItemRegForm.name.value = saData[4]+\"_\"+document.ItemRegForm.invdate.value+\".\"+saData[2]+\".\"+saData[3];\r\n  RateChange();\r\n}\r\n\r\nfunction SaveNewItem(sStatus)\r\n{\r\n  var NumRegEx = /^\\d+\\.?\\d*$/;\r\n  if (document.ItemRegForm.status.value == null || document.ItemRegForm.status.value == '')\r\n  {\r\n    alert(\"Please select an item STATUS!\");\r\n    document.ItemRegForm.status.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.param1.value == null || document.ItemRegForm.param1.value == '')\r\n");
      // NumRegEx accepts digits with an optional single dot and optional trailing digits. "12",
      // "12." and "12.5" pass, while "", ".5" and "-1" fail. For CUST RATE, "250" passes the
      // pattern but fails the 0 to 200 range test.
      out.write("  {\r\n    alert(\"Please select CUSTOMER!\");\r\n    document.ItemRegForm.param1.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.var0.value == null || document.ItemRegForm.var0.value == '')\r\n  {\r\n    alert(\"Please select SHIP ADDR!\");\r\n    document.ItemRegForm.var0.focus();\r\n    return;\r\n  }\r\n  if (!document.ItemRegForm.var6.value.match(NumRegEx))\r\n  {\r\n    alert(\"Please enter valid number for TAX RATE\");\r\n    document.ItemRegForm.var6.focus();\r\n    return;\r\n  }\r\n  if (!document.ItemRegForm.integer0.value.match(NumRegEx))\r\n  {\r\n    alert(\"Please enter valid number for CUST RATE. Range: [0 - 200]\");\r\n    document.ItemRegForm.integer0.focus();\r\n    return;\r\n  }\r\n  else if (document.ItemRegForm.integer0.value < 0 || document.ItemRegForm.integer0.value > 200)\r\n  {\r\n    alert(\"Please enter valid range for CUST RATE! Range: [0 - 200]\");\r\n    document.ItemRegForm.integer0.focus();\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.file1.value == document.ItemRegForm.file2.value && document.ItemRegForm.file1.value.length != 0)\r\n");
      // After all checks pass and the user confirms, status is overwritten with the value passed
      // in and the form is posted to the FileUploadProc servlet. The two file inputs must differ
      // only when file1 is non-empty.
      out.write("  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    document.ItemRegForm.file1.focus();\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.ItemRegForm.status.value = sStatus;\r\n  document.ItemRegForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemRegForm.submit();\r\n}\r\n\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemRegForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction FindCustomer(sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=customer&link='+sLink+'&column='+sColumn,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction FindAddress (sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=address&link='+sLink+'&column='+sColumn+'&match='+document.ItemRegForm.param1.value,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n");
      // CalendarPopup draws into the caldiv element written after the tables. ItemRegForm uses
      // multipart encoding because it can carry the file1 and file2 uploads.
      out.write("}\r\n\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\nvar cal = new CalendarPopup('caldiv');\r\n</SCRIPT>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=ItemRegForm action=\"\" enctype=\"multipart/form-data\" method=post>\r\n  <input type=hidden name=formtype value=\"itemregform\">\r\n  <input type=hidden name=tabtype value=\"");
      out.print(PUtil.htmlValConv(tabtype));
      out.write("\">\r\n  <input type=hidden name=infoname value=\"");
      out.print(PUtil.htmlValConv(infoname));
      out.write("\">\r\n  <input type=hidden name=infotitle value=\"");
      out.print(PUtil.htmlValConv(infotitle));
      out.write("\">\r\n  <input type=hidden name=emailto value=\"");
      out.print(PUtil.htmlValConv(emailto));
      out.write("\">\r\n  <input type=hidden name=itemid value=\"");
      out.print(PUtil.htmlValConv(itemid));
      out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlValConv(infotitle));
      out.write(" - Create&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      // Each row label comes from the head record and is passed through PUtil.htmlValConv. The
      // input values themselves start empty because this page only creates items.
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_NAME));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=text name=name class=\"Input\" size=\"71\" maxlength=200 value=\"\">\r\n    </td>\r\n  </tr>\r\n  <input type=hidden name=status value=\"");
      // The initial status value is "2", the same value the Save button later passes to
      // SaveNewItem.
      out.print(PUtil.htmlValConv("2"));
      out.write("\">\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;TIME&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <p>&nbsp;");
      // The local time is shown through PUtil.getDateTimeStr. The raw value is what goes into
      // invdate, text1 and tempid.
      out.print(PUtil.getDateTimeStr(localtime));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_OPERATOR));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <input type=hidden name=operator value=\"");
      out.print(PUtil.htmlValConv(operatorid));
      out.write("\">\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlValConv(operatorname));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");

  // Each EN_ flag turns its field on only when it equals "1". Comparing from the literal side
  // means a null flag counts as off instead of throwing.
  if ("1".equals(headHolder.value.EN_PARAM1)) {
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_PARAM1));
      // The Find icon opens FindItem.jsp on the customer table and passes 'param1' and 'name' as
      // the link and column parameters.
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=\"TD_ItemInput\">&nbsp;<input type=text name=param1 size=\"67\" maxlength=20 class=\"Input\" value=\"\"></td>\r\n          <td class=\"TD_ItemInput\"><img name=\"find1\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindCustomer('param1', 'name');\"></td>\r\n        </tr>\r\n      </table>      \r\n    </td>\r\n  </tr>\r\n  <input type=hidden name=invdate value=\"");
      out.print(PUtil.htmlValConv(localtime));
      out.write("\">\r\n");
} else {
      // With param1 turned off, the field is still posted as an empty hidden input. invdate is
      // written in both branches, because SetCustomerChange reads it to build the name.
      out.write("\r\n  <input type=hidden name=param1 value=\"\">\r\n  <input type=hidden name=invdate value=\"");
      out.print(PUtil.htmlValConv(localtime));
      out.write("\">\r\n");
}
      out.write('\r');
      out.write('\n');
  if ("1".equals(headHolder.value.EN_PARAM2)) {
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_PARAM2));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=text name=param2 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
} else {
      // The fallback keeps a param2 field in the form even when the column is hidden, so
      // SetCustomerChange can still assign to it.
      out.write("\r\n  <input type=hidden name=param2 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
  // All var, text, integer and float fields are written only when tabtype is "B", compared without
  // regard to case. For any other tabtype, including null, none of these fields appear in the
  // form.
  if ("B".equalsIgnoreCase(tabtype)) {
	if ("1".equals(headHolder.value.EN_VAR0)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR0));
      // The address finder sends the current param1 value as its match parameter. This is why
      // SaveNewItem requires a customer before a ship address.
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n          <tr>\r\n            <td class=\"TD_ItemInput\">&nbsp;<input type=text name=var0 size=\"67\" maxlength=20 class=\"Input\" value=\"\"></td>\r\n            <td class=\"TD_ItemInput\"><img name=\"find2\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindAddress('var0', 'var0');\"></td>\r\n          </tr>\r\n        </table>\r\n      </td>\r\n    </tr>\r\n");
} else {
      // The var0 fallback is an empty hidden input. SaveNewItem rejects an empty var0 whether the
      // field is visible or hidden.
      out.write("\r\n    <input type=hidden name=var0 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_VAR1)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR1));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=var1 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=var1 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_VAR2)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR2));
      // Payment terms are limited to the listed option values, with 'DUE UPON RECEIPT' selected by
      // default.
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<select name=var2 class=SELECT_Status>\r\n          <option value='DUE UPON RECEIPT' selected>DUE ON RECEIPT</option>\r\n          <option value='N10'>N10</option>\r\n          <option value='N20'>N20</option>\r\n          <option value='N30'>N30</option>\r\n          <option value='N40'>N40</option>\r\n          <option value='N50'>N50</option>\r\n          <option value='N60'>N60</option>\r\n        </select>\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=var2 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_VAR3)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR3));
      // The calendar icon fills var3 in MM/dd/yyyy format, placing the popup at the anchor1 image.
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n          <tr>\r\n            <td class=\"TD_ItemInput\">&nbsp;<input type=text name=var3 size=\"67\" maxlength=20 class=\"Input\" value=\"\"></td>\r\n            <td class=\"TD_ItemInput\"><img name=\"anchor1\" src=\"../images/calendar.jpg\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"cal.select(document.ItemRegForm.var3,'anchor1','MM/dd/yyyy');\"></td>\r\n          </tr>\r\n        </table>\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=var3 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_VAR4)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR4));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=var4 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=var4 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');

// var[5]
	if ("1".equals(headHolder.value.EN_VAR5)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR5));
      // Discount choices run from 0 to 100 in steps of one. Changing the choice calls RateChange
      // so the line-item frame can pick up the new rate.
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<select name=var5 class=SELECT_Status onChange=\"RateChange();\">\r\n          <option value='0' selected>NO DISCOUNT</option>\r\n          <option value='1' > 1%</option>\r\n          <option value='2' > 2%</option>\r\n          <option value='3' > 3%</option>\r\n          <option value='4' > 4%</option>\r\n          <option value='5' > 5%</option>\r\n          <option value='6' > 6%</option>\r\n          <option value='7' > 7%</option>\r\n          <option value='8' > 8%</option>\r\n          <option value='9' > 9%</option>\r\n          <option value='10'>10%</option>\r\n          <option value='11'>11%</option>\r\n          <option value='12'>12%</option>\r\n          <option value='13'>13%</option>\r\n          <option value='14'>14%</option>\r\n          <option value='15'>15%</option>\r\n          <option value='16'>16%</option>\r\n          <option value='17'>17%</option>\r\n          <option value='18'>18%</option>\r\n          <option value='19'>19%</option>\r\n");
      out.write("          <option value='20'>20%</option>\r\n          <option value='21'>21%</option>\r\n          <option value='22'>22%</option>\r\n          <option value='23'>23%</option>\r\n          <option value='24'>24%</option>\r\n          <option value='25'>25%</option>\r\n          <option value='26'>26%</option>\r\n          <option value='27'>27%</option>\r\n          <option value='28'>28%</option>\r\n          <option value='29'>29%</option>\r\n          <option value='30'>30%</option>\r\n          <option value='31'>31%</option>\r\n          <option value='32'>32%</option>\r\n          <option value='33'>33%</option>\r\n          <option value='34'>34%</option>\r\n          <option value='35'>35%</option>\r\n          <option value='36'>36%</option>\r\n          <option value='37'>37%</option>\r\n          <option value='38'>38%</option>\r\n          <option value='39'>39%</option>\r\n          <option value='40'>40%</option>\r\n          <option value='41'>41%</option>\r\n          <option value='42'>42%</option>\r\n          <option value='43'>43%</option>\r\n");
      out.write("          <option value='44'>44%</option>\r\n          <option value='45'>45%</option>\r\n          <option value='46'>46%</option>\r\n          <option value='47'>47%</option>\r\n          <option value='48'>48%</option>\r\n          <option value='49'>49%</option>\r\n          <option value='50'>50%</option>\r\n          <option value='51'>51%</option>\r\n          <option value='52'>52%</option>\r\n          <option value='53'>53%</option>\r\n          <option value='54'>54%</option>\r\n          <option value='55'>55%</option>\r\n          <option value='56'>56%</option>\r\n          <option value='57'>57%</option>\r\n          <option value='58'>58%</option>\r\n          <option value='59'>59%</option>\r\n          <option value='60'>60%</option>\r\n          <option value='61'>61%</option>\r\n          <option value='62'>62%</option>\r\n          <option value='63'>63%</option>\r\n          <option value='64'>64%</option>\r\n          <option value='65'>65%</option>\r\n          <option value='66'>66%</option>\r\n          <option value='67'>67%</option>\r\n");
      out.write("          <option value='68'>68%</option>\r\n          <option value='69'>69%</option>\r\n          <option value='70'>70%</option>\r\n          <option value='71'>71%</option>\r\n          <option value='72'>72%</option>\r\n          <option value='73'>73%</option>\r\n          <option value='74'>74%</option>\r\n          <option value='75'>75%</option>\r\n          <option value='76'>76%</option>\r\n          <option value='77'>77%</option>\r\n          <option value='78'>78%</option>\r\n          <option value='79'>79%</option>\r\n          <option value='80'>80%</option>\r\n          <option value='81'>81%</option>\r\n          <option value='82'>82%</option>\r\n          <option value='83'>83%</option>\r\n          <option value='84'>84%</option>\r\n          <option value='85'>85%</option>\r\n          <option value='86'>86%</option>\r\n          <option value='87'>87%</option>\r\n          <option value='88'>88%</option>\r\n          <option value='89'>89%</option>\r\n          <option value='90'>90%</option>\r\n          <option value='91'>91%</option>\r\n");
      out.write("          <option value='92'>92%</option>\r\n          <option value='93'>93%</option>\r\n          <option value='94'>94%</option>\r\n          <option value='95'>95%</option>\r\n          <option value='96'>96%</option>\r\n          <option value='97'>97%</option>\r\n          <option value='98'>98%</option>\r\n          <option value='99'>99%</option>\r\n          <option value='100'>100%</option>\r\n        </select>\r\n      </td>\r\n    </tr>\r\n");
} else {
      // The hidden fallback is "0", which matches paramform's discrate default. With no user
      // change, RateChange therefore sees no difference.
      out.write("\r\n    <input type=hidden name=var5 value=\"0\">\r\n");
}
      out.write('\r');
      out.write('\n');

// var[6]
	if ("1".equals(headHolder.value.EN_VAR6)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR6));
      // The tax rate field starts at "0", the same as paramform's taxrate default, and calls
      // RateChange when edited.
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=var6 size=\"71\" maxlength=11 class=\"Input_ri\" value=\"0\" onChange=\"RateChange();\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=var6 value=\"0\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_VAR7)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR7));
      // var7, var8, var9 and text0 are read-only and written empty, so the user cannot enter
      // values for them on this page.
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=var7 class=\"Input_ri\" size=\"71\" maxlength=100 value=\"\" READONLY>\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=var7 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_VAR8)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR8));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=var8 class=\"Input_ri\" size=\"71\" maxlength=100 value=\"\" READONLY>\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=var8 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_VAR9)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_VAR9));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=var9 class=\"Input_ri\" size=\"71\" maxlength=100 value=\"\" READONLY>\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=var9 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_TEXT0)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_TEXT0));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=text0 class=\"Input_ri\" size=\"71\" maxlength=65535 value=\"\" READONLY>\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=text0 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_TEXT1)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_TEXT1));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <input type=hidden name=text1 value=\"");
      // text1 holds the same "inv." + operatorid + "." + localtime string as paramform's tempid.
      // It is shown when enabled and posted as a hidden input in every case.
      out.print(PUtil.htmlValConv("inv."+operatorid+"."+localtime));
      out.write("\">\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv("inv."+operatorid+"."+localtime));
      out.write("&nbsp;</p>\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=text1 value=\"");
      out.print(PUtil.htmlValConv("inv."+operatorid+"."+localtime));
      out.write("\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_INTEGER0)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_INTEGER0));
      // integer0 starts at "100" to match paramform's custrate default. SaveNewItem accepts values
      // from 0 to 200 only.
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=integer0 size=\"71\" maxlength=11 class=\"Input_ri\" value=\"100\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      // The hidden fallback keeps the same "100" default, so the rate comparison stays balanced
      // even when the column is not shown.
      out.write("\r\n    <input type=hidden name=integer0 value=\"100\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_INTEGER1)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_INTEGER1));
      // integer1 is restricted to NO ("0", the default) or YES ("1"), and the hidden fallback also
      // posts "0".
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<select name=integer1 class=SELECT_Status>\r\n          <option value='0' selected>NO</option>\r\n          <option value='1'>YES</option>\r\n        </select>\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=integer1 value=\"0\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_INTEGER2)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_INTEGER2));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=integer2 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=integer2 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_INTEGER3)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_INTEGER3));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=integer3 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=integer3 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_INTEGER4)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_INTEGER4));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=integer4 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=integer4 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_FLOAT0)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_FLOAT0));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=float0 class=\"Input\" size=\"71\" value=\"\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=float0 value=\"\">\r\n");
}
      out.write('\r');
      out.write('\n');
	if ("1".equals(headHolder.value.EN_FLOAT1)) {
      out.write("\r\n    <tr class=TR_FormTR>\r\n      <td class=\"TD_ItemHead\" width=\"149\">\r\n        <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_FLOAT1));
      out.write("&nbsp;</p>\r\n      </td>\r\n      <td class=\"TD_ItemInput\" colspan=\"3\">\r\n        &nbsp;<input type=text name=float1 class=\"Input\" size=\"71\" value=\"\">\r\n      </td>\r\n    </tr>\r\n");
} else {
      out.write("\r\n    <input type=hidden name=float1 value=\"\">\r\n");
}
}
      // The Refresh button and the itembox iframe appear for every tabtype. The iframe starts on a
      // blank page until SetCondition posts paramform into it.
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p>&nbsp;ITEMS&nbsp;</p>\r\n    </td>\r\n    <td colspan=\"3\" align=right>\r\n      <input type=\"button\" class=BUTTON_sBtn name=\"Refresh\" value=\"Refresh\" onClick=\"SetCondition()\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td colspan=4 align=center>\r\n      <iframe name=itembox width=100% height=150 scrolling=\"yes\" src=\"/blank.html\"></iframe>\r\n    </td>\r\n  </tr>\r\n");
if ("1".equals(headHolder.value.EN_FILE1)) {
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_FILE1));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=file name=file1 class=\"Input\" style=\"width:440;\">\r\n    </td>\r\n  </tr>\r\n");
} else {
      // When a file column is off, its input is still written inside a hidden div. SaveNewItem
      // compares file1.value with file2.value and needs both fields to exist.
      out.write("\r\n  <div style=\"display:none;\"><input type=file name=file1 class=\"Input\" style=\"width:440;\"></div>\r\n");
}
      out.write('\r');
      out.write('\n');
if ("1".equals(headHolder.value.EN_FILE2)) {
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_FILE2));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=file name=file2 class=\"Input\" style=\"width:440;\">\r\n    </td>\r\n  </tr>\r\n");
} else {
      out.write("\r\n  <div style=\"display:none;\"><input type=file name=file2 class=\"Input\" style=\"width:440;\"></div>\r\n");
}
      out.write('\r');
      out.write('\n');
// The contents area is a textarea when enabled; otherwise an empty hidden contents field is
// posted.
if ("1".equals(headHolder.value.EN_CONTENTS)) {
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td colspan=\"4\">\r\n      <p>&nbsp;");
      out.print(PUtil.htmlValConv(headHolder.value.HEAD_CONTENTS));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemInput\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=3 cols=72></TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
} else {
      out.write("\r\n  <input type=hidden name=contents value=\"\">\r\n");
}
      // emailtoadd is a separate free-text field that the user can fill in. It is posted alongside
      // the hidden emailto value that came from the descriptor.
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;EMAIL TO&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=text name=emailtoadd class=\"Input\" size=\"71\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
      out.print(operatorid);
      // The button row sits outside ItemRegForm and works only through the script functions. Save
      // passes "2" as the status to submit.
      out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Status\" value=\"New Status\" onClick=\"NewStatus()\">&nbsp;&nbsp;&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Save\" value=\"Save\" onClick=\"javascript:SaveNewItem('");
      out.print("2");
      // paramform always posts infoname "invoiceitems" to the item frame, whatever infoname this
      // page was opened with. Its rate defaults mirror the defaults of ItemRegForm's fields.
      out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n<form name=paramform method=post>\r\n  <input type=hidden name=\"infoname\" value=\"invoiceitems\">\r\n  <input type=hidden name=tempid value=\"");
      out.print(PUtil.htmlValConv("inv."+operatorid+"."+localtime));
      out.write("\">\r\n  <input type=hidden name=\"commit\" value=\"\">\r\n  <input type=hidden name=\"ratechange\" value=\"0\">\r\n  <input type=hidden name=\"custrate\" value=\"100\">  \r\n  <input type=hidden name=\"discrate\" value=\"0\">\r\n  <input type=hidden name=\"taxrate\" value=\"0\">\r\n</form>\r\n</table>\r\n<DIV ID=\"caldiv\" STYLE=\"position:absolute;visibility:hidden;background-color:white;layer-background-color:white;\"></DIV>\r\n\r\n");
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">ACME PORTAL v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      // SetCondition runs once on load, after both forms exist, so the iframe lists any line items
      // already stored under this request's tempid.
      out.write("\r\n<script language=\"JavaScript\">\r\n  SetCondition();\r\n</script>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // SkipPageException is let through silently. For any other failure, output still in the
      // buffer is cleared before handlePageException builds the error response.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including the early returns above, because
      // those returns still pass through this finally block.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
