/*
 * Renders a "Create" form for a new transaction record of the information type named by the
 * infoname request parameter, with its rows driven by per-column settings from the backend.
 * _jspService first checks the session and gets or creates the shared SessionInfo. It then passes
 * every ORBUtil return code through EvalError.eval and continues only while those calls pass: type
 * description, read-role check, optional lookup by itemid, then the column headings. The HTML it
 * writes carries JavaScript that checks the form and posts it as multipart data to FileUploadProc.
 * On load, the page also posts a second form into the itembox iframe, keyed by the same temporary
 * id written into var8.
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
 * Serves each request through _jspService. The class has no instance state, so every value lives
 * in locals or in the session-scoped SessionInfo.
 */
public final class AddInvTransForm_jsp extends HttpJspBase   implements JspSourceDependent {

    static private List _jspx_dependants;

    static {
        _jspx_dependants = new ArrayList(1);
        _jspx_dependants.add("/common/copyright.html");
    }

	/**
	 * Returns the shared static list itself, not a copy, so callers see the same instance every
	 * time.
	 */
	public final Object getDependants() {
		return _jspx_dependants;
    }

    // Escapes a value for use inside a single-quoted JavaScript string within HTML
    private static String escapeJs(String s) {
        // Each character maps to a JavaScript escape, so the value cannot close the surrounding
        // quote or open a script tag. For example, a'<b becomes a\'\x3Cb. A null argument is not
        // handled here, so callers must pass non-null text; the only caller passes sItemId, which
        // is defaulted to "" earlier.
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                // Angle brackets become \x3C and \x3E rather than HTML entities, because this text
                // sits inside a script block, where entities would not be decoded.
                case '<': sb.append("\\x3C"); break;
                case '>': sb.append("\\x3E"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // Escapes a value for use as HTML text or inside a quoted HTML attribute
    private static String escapeHtml(String s) {
        // Null becomes an empty string. This lets callers pass backend fields such as CONTENTS,
        // which may be unset, without a check of their own.
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            // Covers both quote kinds, so the result fits into double- or single-quoted attributes
            // as well as into text. For example, A&B "x" becomes A&amp;B &quot;x&quot;.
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
     * Each early return inside the try still runs the finally block, so the page context is
     * released on every path. Output already written stays in the response.
     */
    public final void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html; charset=utf-8");
            // Requests a session (true), an 8192-character buffer and autoflush. The buffer is
            // what lets the catch block clear partial output before handing an error to the page
            // context.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n\r\n\r\n\r\n\r\n\r\n");

  //==== BEGIN verification of session ========
  SessionCheck sessionCheck = new SessionCheck();
  // Runs before any session attribute is read. Any redirect or response it produces is its own
  // concern, because the page does not look at a result and goes on rendering.
  sessionCheck.isEvaluate(request, response);
  //==== END verification of session =========

            out.write("\r\n\r\n");

		SessionInfo sessionUI = null;
		// Locking on the session makes get-or-create atomic, so two concurrent requests in one
		// session cannot each create a separate SessionInfo and overwrite one another.
		synchronized (session) {
			sessionUI = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
			if (sessionUI == null){
				sessionUI = new SessionInfo();
				pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
			}
		}

            out.write("\r\n\r\n");

  // A single EvalError judges every backend return code below. Its boolean result decides whether
  // each step goes ahead, and the same object is handed explicit negative codes when a check
  // fails.
  EvalError evalError = new EvalError();
  String sInfoName = request.getParameter("infoname");
  // A missing infoname becomes "", so the later lookup gets a non-null name. Whether "" matches
  // anything is up to the backend.
  if (sInfoName == null) sInfoName = "";

  // These CORBA StringHolder objects are output parameters. GetInfoDescByName fills their value
  // fields, and those fields are read only inside the success branch.
  StringHolder infoCode = new StringHolder();
  StringHolder infoTitle = new StringHolder();
  StringHolder emailTo = new StringHolder();
  StringHolder tabType = new StringHolder();
  StringHolder configs = new StringHolder();
  
  // Nothing is written after the blank lines unless this description lookup passes eval, so an
  // unknown infoname yields no form.
  if (evalError.eval(request, response,
     ORBUtil.getInstance().GetInfoDescByName(sInfoName, infoCode, infoTitle, emailTo, tabType, configs)))
  {
    String infoname = sInfoName;
    String infocode = infoCode.value;
    String infotitle = infoTitle.value;
    String emailto = emailTo.value;
    String tabtype = tabType.value;

    String sItemId = request.getParameter("itemid");
    // Defaulting to "" means "no item". The lookup block below is entered only for a non-empty id.
    if (sItemId == null) sItemId = "";

    // The operator id from the session is reused as the hidden operator value, in the var8 and
    // tempid tokens, and as the argument to OpenContacts.
    String sOperator = sessionUI.getID();
    String sOpName = sessionUI.getFirstName() + " " + sessionUI.getLastName();
    
    //-1. check user accepted
    if (!PUtil.isRollAccepted(sOperator, infocode, "R", request, response))
    {
      // A failed read-role check hands the fixed code -3014 to eval, and the else branch is
      // skipped, so no form HTML is written for that user.
      evalError.eval(request, response, -3014);
    }
    else
    {
      //0. check user authority
      PUtil.isRollAccepted(sOperator, infocode, "U", request, response);

      //1. get current date
      String sDate = PUtil.getLocalTime();
      
      //2. get item by ID
      HP_ItemInfoHolder itemInfo = null;
      // The null test is redundant after the defaulting above. In effect, only the empty-string
      // test decides whether an existing item is loaded.
      if (sItemId != null && !sItemId.equals(""))
      {
        // Counts the items of this type with the given id, as a guard before the full fetch. A
        // count of zero is treated as not found, and a negative or rejected value is treated as an
        // error.
        int iCount = ORBUtil.getInstance().GetItemCntByItemID(infoname, sItemId);
        // When eval rejects the count, the page writes only an alert carrying the raw count and
        // returns, so no form follows.
        if (!evalError.eval(request, response, iCount))
        {
            out.write("<script>alert('iRet, ");
            out.print(iCount);
            out.write(", is not found!');</script>\n");
            return;
        }
        else if (iCount == 0)
        {
            out.write("<script>alert('Item ID, ");
            // The id came from the request, so it is JavaScript-escaped before being placed inside
            // the single-quoted alert string.
            out.print(escapeJs(sItemId));
            out.write(", is not found!');</script>\n");
            return;
        }
        else
        {
          // The holder is created before the call so the backend can fill its value. Its CONTENTS
          // field later pre-fills the contents field, and nothing else from the item is used.
          itemInfo = new HP_ItemInfoHolder();
          // When eval rejects this code the page returns at once. A zero result instead sends
          // -3016 to eval, and rendering still goes on with itemInfo non-null.
          int iRet = ORBUtil.getInstance().GetItemByItemID(infoname, tabtype, sItemId, itemInfo);
          if (!evalError.eval(request, response, iRet))
          {
            return;
          }
          else if (iRet == 0)
          {
            evalError.eval(request, response, -3016);
          }
        }
      }
      
      //3. get info head
      HP_InfoHeadHolder infoHead = new HP_InfoHeadHolder();
      // The column headings (HEAD_*) and enable flags (EN_*) loaded here control every conditional
      // row below. If this lookup fails, no HTML is written at all.
      if (evalError.eval(request, response,
         ORBUtil.getInstance().GetInfoHeadByName(infoname, infoHead)))
      {

            out.write("\r\n<html>\r\n<head>\r\n<title>");
            // The info title may hold markup characters, so it is HTML-escaped in the title, in
            // the hidden infotitle field and in the heading.
            out.print(escapeHtml(infotitle));
            // SetCondition posts paramform into the itembox iframe at TransItemAdd.jsp. SetName
            // builds the record name as param1, then a dot, then var8. The float0 pattern accepts
            // digits with one optional dot, so 12, 12., .5 and 1.5 pass while 1.2.3 and -1 fail.
            out.write(" Form - Create</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction SetCondition()\r\n{\r\n\tdocument.paramform.target = \"itembox\";\r\n  document.paramform.action = \"TransItemAdd.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction SetName()\r\n{\r\n  document.ItemRegForm.name.value = document.ItemRegForm.param1.value+'.'+\r\n                                    document.ItemRegForm.var8.value;\r\n}\r\n\r\nfunction SaveNewItem(sStatus)\r\n{\r\n  SetName();\r\n  \r\n  if (document.ItemRegForm.param1.value == null || document.ItemRegForm.param1.value == '')\r\n  {\r\n    alert(\"Please select transaction TYPE!\");\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.float0.value != null && document.ItemRegForm.float0.value != '' && \r\n      !document.ItemRegForm.float0.value.match(/^\\d+$|^\\d+\\.?$|^\\.?\\d+$|^\\d+\\.?\\d+$/))\r\n  {\r\n    alert(\"Please enter valid TOTAL AMOUNT!\");\r\n    return;\r\n  }\r\n  if (document.ItemRegForm.file1.value == document.ItemRegForm.file2.value && document.ItemRegForm.file1.value.length != 0)\r\n");

            // The two file inputs may not carry the same non-empty filename. After confirmation
            // the sStatus argument overwrites the status field, and the form posts to the
            // FileUploadProc servlet.
            out.write("  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.ItemRegForm.status.value = sStatus;\r\n  document.ItemRegForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemRegForm.submit();\r\n}\r\n\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemRegForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction FindCustomer (sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=customer&link='+sLink+'&column='+sColumn,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction SetCustomerChange(sSelected)\r\n{\r\n  var saData = sSelected.split(\"|\");\r\n  //alert (\"sSelected=\"+sSelected);\r\n");

            // SetCustomerChange takes a pipe-separated selection and keeps only its first piece as
            // var0, then rebuilds the name. openNewPage focuses the popup, so a window that is
            // already open is brought to the front.
            out.write("  document.ItemRegForm.var0.value = saData[0];\r\n  SetName();\r\n}\r\n\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=ItemRegForm action=\"\" enctype=\"multipart/form-data\" method=post>\r\n  <input type=hidden name=formtype value=\"itemregform\">\r\n  <input type=hidden name=tabtype value=\"");
            out.print(tabtype);
            out.write("\">\r\n  <input type=hidden name=infoname value=\"");
            out.print(escapeHtml(infoname));
            out.write("\">\r\n  <input type=hidden name=infotitle value=\"");
            out.print(escapeHtml(infotitle));
            out.write("\">\r\n  <input type=hidden name=emailto value=\"");
            out.print(emailto);
            out.write("\">\r\n  <input type=hidden name=itemid value=\"");
            out.print(escapeHtml(sItemId));
            out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n    <p align=\"left\">");
            out.print(escapeHtml(infotitle));
            out.write(" Form - Create</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_NAME);
            out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=text name=name size=\"71\" class=\"Input\" maxlength=200 value=\"\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_STATUS);
            out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" align=\"left\">\r\n      <select name=\"status\" class=SELECT_Status>\r\n        ");
            // PUtil supplies the option markup for the status select and is printed as is. The
            // Save button later overwrites this choice with "3" before submitting.
            out.print(PUtil.getItemStatusNew(infoname));
            out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_OPERATOR);
            out.write("</p>\r\n    </td>\r\n    <input type=hidden name=operator value=\"");
            out.print(sOperator);
            out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
            out.print(sOpName);
            out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
 // Column flags count as enabled only when they equal the string "1". Any other value, or null,
 // takes the else branch, because "1".equals(null) is false.
 if ("1".equals(infoHead.value.EN_PARAM1)) { 
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_PARAM1);
            // When enabled, param1 is fixed to RECEIVING and shown as plain text. With var8 set to
            // tra.u1.D, for instance, SetName yields the name RECEIVING.tra.u1.D.
            out.write("</p>\r\n    </td>\r\n    <input type=hidden name=param1 value='RECEIVING'>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">RECEIVING</td>\r\n  </tr>\r\n  <input type=hidden name=transdate value=\"");
            out.print(sDate);
            out.write("\">\r\n");
 } else { 
            // The disabled branch still writes param1 as a hidden field, so the script's reference
            // to document.ItemRegForm.param1 finds an element. The transdate field is written the
            // same way in both branches.
            out.write("\r\n  <input type=hidden name=param1 value=\"\">\r\n  <input type=hidden name=transdate value=\"");
            out.print(sDate);
            out.write("\">\r\n");
} 
            out.write("\r\n");
 if ("1".equals(infoHead.value.EN_PARAM2)) { 
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_PARAM2);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=param2 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
            // Each disabled column still writes an empty hidden input of the same name. The posted
            // form therefore has the same set of field names whichever columns are shown.
            out.write("\r\n  <input type=hidden name=param2 value=\"\">\r\n");
} 
            out.write("\r\n");

// The var, text, integer and float columns appear only when tabtype equals B, ignoring case. For
// other types none of these inputs exist, not even as hidden fields.
if ("B".equalsIgnoreCase(tabtype)) {
	if ("1".equals(infoHead.value.EN_VAR0)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR0);
            // The find icon opens FindItem for the customer type, passing var0 and name as the
            // target. The popup's selection comes back through SetCustomerChange, which fills this
            // field.
            out.write("</p>\r\n    </td>    \r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=var0 size=\"67\" maxlength=20 class=\"Input\" value=\"\"></td>\r\n          <td class=TD_ItemData><img name=\"find1\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindCustomer('var0', 'name');\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var0 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR1)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR1);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var1 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var1 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR2)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR2);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var2 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var2 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR3)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR3);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var3 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var3 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR4)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR4);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n    \t<input type=text name=var4 size=\"71\" maxlength=20 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var4 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR5)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR5);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var5 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var5 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR6)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR6);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var6 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var6 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR7)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR7);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var7 size=\"71\" maxlength=100 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var7 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR8)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR8);
            out.write("</p>\r\n    </td>\r\n    <input type=hidden name=var8 value=\"");
            // The var8 value joins tra, the operator id and the current local time with dots. The
            // same string is written at every var8 site and as paramform's tempid, so the saved
            // record and the listed items share that key.
            out.print("tra."+sOperator+"."+sDate);
            out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      ");
            out.print("tra."+sOperator+"."+sDate);
            out.write("\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            // Even when hidden, var8 carries the generated token, unlike the other disabled
            // columns, so SetName always has a value to add after param1.
            out.write("\r\n  <input type=hidden name=var8 value=\"");
            out.print("tra."+sOperator+"."+sDate);
            out.write("\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_VAR9)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_VAR9);
            // The currency list is fixed in the markup, and USD is preselected.
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=var9 class=SELECT_Status>\r\n        <option value='CAD'> CAD : CANADA, DOLLARS</option>\r\n        <option value='CNY'> CNY : CHINA, YUAN RENMINBI</option>\r\n        <option value='EUR'> EUR : EURO</option>\r\n        <option value='GBP'> GBP : BRITAIN (UNITED KINGDOM), POUNDS</option>\r\n        <option value='HKD'> HKD : HONG KONG, DOLLARS</option>\r\n        <option value='JPY'> JPY : JAPAN, YEN</option>\r\n        <option value='KRW'> KRW : KOREA (SOUTH), WON</option>\r\n        <option value='MXN'> MXN : MEXICO, PESOS</option>\r\n        <option value='USD' selected> USD : UNITED STATES OF AMERICA, DOLLARS</option>\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=var9 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_TEXT0)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_TEXT0);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text0 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=text0 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_TEXT1)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_TEXT1);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text1 size=\"71\" maxlength=65535 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=text1 value=\"\">\r\n");
	} 
            out.write("\r\n");


	// The integer columns cap input at 11 characters. No numeric check is done on the client,
	// unlike float0.
	if ("1".equals(infoHead.value.EN_INTEGER0)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_INTEGER0);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer0 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=integer0 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_INTEGER1)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_INTEGER1);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer1 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=integer1 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_INTEGER2)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_INTEGER2);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer2 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=integer2 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_INTEGER3)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_INTEGER3);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer3 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=integer3 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_INTEGER4)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_INTEGER4);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer4 size=\"71\" maxlength=11 class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=integer4 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_FLOAT0)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_FLOAT0);
            // Only float0 uses the right-aligned Input_ri class, and it is the one float checked
            // by SaveNewItem's pattern.
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float0 size=\"71\" class=\"Input_ri\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=float0 value=\"\">\r\n");
	} 
            out.write("\r\n");


	if ("1".equals(infoHead.value.EN_FLOAT1)) {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_FLOAT1);
            out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float1 size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n");
	} else { 
            out.write("\r\n  <input type=hidden name=float1 value=\"\">\r\n");
	} 
} 
            // The Refresh button reruns SetCondition, reloading the item list in the itembox
            // iframe, which starts on /blank.html before the onload post.
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      ITEMS\r\n    </td>\r\n    <td width=\"453\" colspan=\"3\" align=right>\r\n      <input type=\"button\" class=BUTTON_sBtn name=\"Refresh\" value=\"Refresh\" onClick=\"SetCondition()\">&nbsp;&nbsp;\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td colspan=4 align=center>\r\n      <iframe name=itembox width=100% height=150 scrolling=\"yes\" src=\"/blank.html\"></iframe>\r\n    </td>\r\n  </tr>\r\n");
 if ("1".equals(infoHead.value.EN_FILE1)) { 
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_FILE1);
            out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file1 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
            // A disabled file column still writes its input inside a hidden div. File1 and file2
            // therefore always exist for the filename comparison in SaveNewItem, and they still
            // take part in the multipart post.
            out.write("\r\n  <div style=\"display:none;\"><input type=file name=file1 style=\"width:440;\" class=\"Input\"></div>\r\n");
} 
            out.write("\r\n");
 if ("1".equals(infoHead.value.EN_FILE2)) { 
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
            out.print(infoHead.value.HEAD_FILE2);
            out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file2 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
 } else { 
            out.write("\r\n  <div style=\"display:none;\"><input type=file name=file2 style=\"width:440;\" class=\"Input\"></div>\r\n");
} 
            out.write("\r\n");
 // The contents field is pre-filled from the loaded item when an itemid was given. Otherwise it is
 // empty, and escapeHtml turns a null CONTENTS into "".
 if ("1".equals(infoHead.value.EN_CONTENTS)) { 
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
            out.print(infoHead.value.HEAD_CONTENTS);
            out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=3 cols=72>");
            out.print(itemInfo!=null? escapeHtml(itemInfo.value.CONTENTS) : "");
            out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
 } else { 
            out.write("\r\n  <input type=hidden name=contents value=\"");
            // The same escaping covers the hidden-attribute case, since the value sits inside
            // double quotes.
            out.print(itemInfo!=null? escapeHtml(itemInfo.value.CONTENTS) : "");
            out.write("\">\r\n");
 } 
            // The first form closes before the button row, so these buttons act through their
            // onClick handlers rather than as form controls.
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">EMAIL TO</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=emailtoadd size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
            out.print(sOperator);
            out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Status\" value=\"New Status\" onClick=\"NewStatus()\">&nbsp;&nbsp;&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Save\" value=\"Save\" onClick=\"javascript:SaveNewItem('");
            // The status passed on save is always the literal 3.
            out.print("3");
            // The second form posts a fixed infoname, invtransitems, instead of the page's own
            // infoname, so the iframe always lists that type.
            out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n<form name=paramform method=post>\r\n  <input type=hidden name=\"infoname\" value=\"invtransitems\">\r\n  <input type=hidden name=tempid value=\"");
            // This tempid must equal the var8 value above. Both are built from the same sOperator
            // and sDate locals, so they match within one request.
            out.print("tra."+sOperator+"."+sDate);
            out.write("\">\r\n\t<input type=hidden name=\"commit\" value=\"\">\r\n</form>\r\n</table>\r\n");
            out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">SAMPLEWARE v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
            // The call runs at the end of the body, after both forms exist, so SetCondition finds
            // paramform and the itembox iframe.
            out.write("\r\n<script language=\"JavaScript\">\r\n  SetCondition();\r\n</script>\r\n</body>\r\n</html>\r\n");
//            /common/copyright.html
 
      }
    }

    
  }

        } catch (Throwable t) {
            // A SkipPageException means the page stopped on purpose, so it is swallowed without
            // error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Clears only output still in the buffer, so the error page does not follow half
                // of a form. A buffer size of zero means unbuffered, so there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // A null pageContext means the failure came before setup ended. The throwable is
                // then dropped, since there is no page context to report it through.
                if (pageContext != null) pageContext.handlePageException(t);
            }
        } finally {
            // Returns the page context to the factory on every path, including early returns and
            // exceptions. The null check covers a failure inside getDefaultFactory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
