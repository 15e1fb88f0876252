/*
 * Renders the signed-in user's account page: a left menu whose table links depend on the user's
 * role entries, followed by an editable form filled from the stored user record. Each request
 * first runs the session check, then fetches or creates the SessionInfo kept in session scope
 * under "sessionUI", which supplies the user ID, names and type. The menu pages through
 * GetAllInfoDesc results and the form comes from GetUserInfoByID. Each result code goes through
 * EvalError.eval, and a failure either ends the request or skips the rest of the page. Text values
 * from records pass through escapeHtml before reaching the HTML.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDescArrHolder;
import HPM_DBManager.HP_UserInfoHolder;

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

/**
 * Keeps no per-request fields; all state lives in locals of _jspService, so one instance can serve
 * concurrent requests.
 */
public final class MyAccount_jsp extends HttpJspBase
    implements JspSourceDependent {


  /**
   * Shared by every instance and filled once in the static block; getDependants hands out this
   * same list, so callers must not modify it.
   */
  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(2);
    _jspx_dependants.add("/common/mainmenu.html");
    _jspx_dependants.add("/common/copyright.html");
  }

  public final Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Replaces the five HTML-special characters with entities, so "a<b" becomes "a&lt;b" and a quote
   * cannot close an attribute value early. String.valueOf turns a null argument into the text
   * "null" rather than throwing, so a missing field renders as that word.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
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
   * Writes the whole page to the buffered JspWriter in one pass; an early return or an exception
   * still reaches the finally block that releases the page context.
   */
  public final void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // Requests a session (needsSession true), an 8192-character buffer and auto-flush, with no
      // error page URL, so failures go to handlePageException below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write("\r\n\r\n\r\n\r\n\r\n");
      
	SessionCheck sessionCheck = new SessionCheck();
	sessionCheck.isEvaluate(request, response);

      out.write("\r\n\r\n");

	SessionInfo thisSessionInfo = null;
	// Locking on the session makes the lookup-then-create atomic, so two concurrent requests in
	// one session cannot each store a different SessionInfo with one overwriting the other.
	synchronized (session) {
	thisSessionInfo = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
	if (thisSessionInfo == null) {
		thisSessionInfo = new SessionInfo();
		pageContext.setAttribute("sessionUI", thisSessionInfo, PageContext.SESSION_SCOPE);
	}
      }
      out.write("\r\n\r\n");

	int iResult = 0;
	EvalError evalError = new EvalError();
	String firstName = thisSessionInfo.getFirstName();
	String lastName = thisSessionInfo.getLastName();
	String currentUser = firstName + " " + lastName;
	String currentUserID = thisSessionInfo.getID();

      out.write("\r\n<html>\r\n<head>\r\n  <title>INFO</title>\r\n  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n</head>\r\n<body>\r\n<table class=\"TABLE_menu\">\r\n  <tr>\r\n    <td valign=\"top\">\r\n      ");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n<div id=\"leftnav\">\r\n  <div id=\"navcontainer\">\r\n    <ul id=\"navlist\">\r\n      <li id=\"menu_title\">Main Menu</li>\r\n      <li id=\"menu_group\">Accounts</li>\r\n      <li id=\"menu_item\"><a href=\"welcome.jsp\">Home</a></li>\r\n      <li id=\"menu_item\"><a href=\"MyAccount.jsp\">My Account</a></li>\r\n      <li id=\"menu_item\"><a href=\"./logout.jsp\">Log Out</a></li>\r\n      ");
 // Only a user whose type is 1 sees the administrative links; the same test guards the Reports
 // group below.
 if (1 == thisSessionInfo.getType()) { 
      out.write("\r\n      <li id=\"menu_group\">Administrative Tools</li>\r\n      <li id=\"menu_item\"><a href=\"EditUserInfo.jsp\">User Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditInfoDesc.jsp\">Table Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditItemStatus.jsp?admin=yes\">Status Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoWeb\">InfoWeb Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoDataHub\">InfoDataHub Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoAgent\">InfoAgent Settings</a></li>\r\n      ");
 } 
      out.write("\r\n      ");
 if (1 == thisSessionInfo.getType()) { 
      out.write("\r\n      <li id=\"menu_group\">Reports</li>\r\n      <li id=\"menu_item\"><a href=\"PrintInvItemRep.jsp\">Inventory Stock Report</a></li>\r\n      ");
 } 
      out.write("\r\n      <li id=\"menu_group\">Tables</li>\r\n      ");

	// The role list is searched as plain text; a table is listed only if the list contains its ID
	// wrapped as "@<ID>_R@", e.g. ID 7 needs "@7_R@".
	String roleList = PUtil.getUserRoleList(currentUserID, request, response);
	int pageNo = 1;
	int pageSize = 100;
	HP_InfoDescArrHolder infoDescArrHolder = new HP_InfoDescArrHolder();
	// Fetches table descriptions 100 at a time. iResult is both the status given to eval and the
	// count of entries read from infoDescArrHolder.value. A page of 37 ends the loop; a full page
	// of 100 asks for the next one, and if that returns 0 the inner loop does nothing and the 0 <
	// 100 test ends the loop.
	do {
		iResult = ORBUtil.getInstance().GetAllInfoDesc(pageNo, pageSize, infoDescArrHolder);
		// On failure the request ends here with the menu half written; the finally block still
		// releases the page context.
		if (!evalError.eval(request, response, iResult)) return;
	for (int i = 0; i < iResult; ++i) {
	if (roleList.indexOf("@" + infoDescArrHolder.value[i].ID + "_R@") == -1) continue;

      out.write("\r\n      <li id=\"menu_item\"><a href=\"Info.jsp?infoname=");
      // NAME goes into the href and TITLE into the link text, both escaped; NAME is not
      // URL-encoded.
      out.print(escapeHtml(infoDescArrHolder.value[i].NAME));
      out.write('"');
      out.write('>');
      out.print(escapeHtml(infoDescArrHolder.value[i].TITLE));
      out.write("</a></li>\r\n      ");

	} // end of for
	if (iResult < pageSize) break;
	pageNo++;
	} while (true);

      out.write("\r\n    </ul>\r\n  </div>\r\n</div>\r\n");
      out.write("\r\n    </td>\r\n    <td valign=\"top\">\r\n\r\n");

	HP_UserInfoHolder userInfoHolder = new HP_UserInfoHolder();
	iResult = ORBUtil.getInstance().GetUserInfoByID(currentUserID, userInfoHolder);
	// Only when the lookup succeeds are the form and footer written; otherwise the page ends after
	// the menu cell with its outer table left open.
	if (evalError.eval(request, response, iResult)) {

      // The script requires the current password, and if either new-password field is filled both
      // must match. After a confirm prompt it posts the form to the RegManager servlet path. The
      // hidden formtype, id, loginid, status, type, operator and updated fields carry the record's
      // identity and values back with the edited ones.
      out.write("\r\n<script language=\"javascript\">\r\nfunction SaveMyAccount()\r\n{\r\n  if (document.paramform.passwd.value.length == 0)\r\n  {\r\n    alert(\"Please enter PASSWORD!\");   \r\n    document.paramform.passwd.focus();\r\n    return;\r\n  }\r\n  if (document.paramform.newpasswd.value.length != 0 || document.paramform.confirmpasswd.value.length != 0)\r\n  {\r\n    if (document.paramform.newpasswd.value != document.paramform.confirmpasswd.value)\r\n    {\r\n      alert(\"New password are not MATCH!!!\");\r\n      return;\r\n    }\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n  document.paramform.action = \"../servlet/com.toysys.RegManager\";\r\n  document.paramform.submit();\r\n}\r\n</script>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form method=\"post\" name=\"paramform\">\r\n  <input type=\"hidden\" name=\"formtype\" value=\"myaccountupdate\">\r\n  <tr>\r\n      <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n        <p>&nbsp;My Account&nbsp;</p>\r\n      </td>\r\n  </tr>\r\n  <input type=\"hidden\" name=\"id\" value=\"");
      out.print(escapeHtml(userInfoHolder.value.ID));
      out.write("\">\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;User ID&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      <p>&nbsp;");
      out.print(escapeHtml(userInfoHolder.value.ID));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <input type=\"hidden\" name=\"loginid\" value=\"");
      out.print(escapeHtml(userInfoHolder.value.LOGINID));
      out.write("\">\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Login ID&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      <p>&nbsp;");
      out.print(escapeHtml(userInfoHolder.value.LOGINID));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <input type=\"hidden\" name=\"status\" value=\"");
      // STATUS and TYPE go into hidden inputs as printed, without escaping.
      out.print(userInfoHolder.value.STATUS);
      out.write("\">\r\n  <input type=\"hidden\" name=\"type\" value=\"");
      out.print(userInfoHolder.value.TYPE);
      out.write("\">\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;User Type&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      <p>&nbsp;");
      out.print(PUtil.getUserTypeStr(userInfoHolder.value.TYPE));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;First Name&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=text name=\"firstname\" size=\"71\" class=\"Input\" maxlength=20 value=\"");
      out.print(escapeHtml(userInfoHolder.value.FIRSTNAME));
      out.write("\" >\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Middle Name&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=text name=\"middlename\" size=\"71\" class=\"Input\" maxlength=40 value=\"");
      out.print(escapeHtml(userInfoHolder.value.MIDDLENAME));
      out.write("\" >\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Last Name&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=text name=\"lastname\" size=\"71\" class=\"Input\" maxlength=20 value=\"");
      out.print(escapeHtml(userInfoHolder.value.LASTNAME));
      out.write("\" >\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Phone&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=text name=\"phone\" size=\"71\" class=\"Input\" maxlength=15 value=\"");
      out.print(escapeHtml(userInfoHolder.value.PHONE));
      out.write("\" >\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Email&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=text name=\"email\" size=\"71\" class=\"Input\" maxlength=20 value=\"");
      out.print(escapeHtml(userInfoHolder.value.EMAIL));
      out.write("\" >\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Secret Question&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<select name=\"secquestion\" class=\"SELECT_Status\">\r\n        <option value=\"What is your favorite toy?\" ");
      // An option is marked selected only when its text equals SECQUESTION exactly; equals on a
      // literal returns false for null, so an unknown or missing question leaves no option marked
      // and the browser shows the first one.
      out.print("What is your favorite toy?".equals(userInfoHolder.value.SECQUESTION) ? "selected" : "" );
      out.write(" >What is your favorite toy?</option>\r\n        <option value=\"What is your mother's maiden name?\" ");
      out.print("What is your mother's maiden name?".equals(userInfoHolder.value.SECQUESTION) ? "selected" : "" );
      out.write(" >What is your mother's maiden name?</option>\r\n        <option value=\"What is your favorite color?\" ");
      out.print("What is your favorite color?".equals(userInfoHolder.value.SECQUESTION) ? "selected" : "" );
      out.write(" >What is your favorite color?</option>\r\n        <option value=\"What is your favorite movie?\" ");
      out.print("What is your favorite movie?".equals(userInfoHolder.value.SECQUESTION) ? "selected" : "" );
      out.write(" >What is your favorite movie?</option>\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Answer&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=text name=\"secanswer\" size=\"71\" class=\"Input\" maxlength=20 value=\"");
      out.print(escapeHtml(userInfoHolder.value.SECANSWER));
      out.write("\" >\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Password&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=password name=\"passwd\" size=\"71\" class=\"Input\" maxlength=10 value=\"\" >\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;New Password&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=password name=\"newpasswd\" size=\"71\" class=\"Input\" maxlength=10 value=\"\" >\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Confirm Password&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      &nbsp;<input type=password name=\"confirmpasswd\" size=\"71\" class=\"Input\" maxlength=10 value=\"\" >\r\n    </td>\r\n  </tr>\r\n  <input type=\"hidden\" name=\"operator\" value=\"");
      // The operator field carries the session's user ID, not the record's, so the update is
      // attributed to whoever is signed in.
      out.print(escapeHtml(currentUserID));
      out.write("\">\r\n  <input type=\"hidden\" name=\"updated\" value=\"");
      // The raw UPDATED value is posted back unchanged, while the visible row shows it formatted
      // by getDateTimeStr.
      out.print(userInfoHolder.value.UPDATED);
      out.write("\">\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;Last Updated&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\" align=\"left\">\r\n      <p>&nbsp;");
      out.print(PUtil.getDateTimeStr(userInfoHolder.value.UPDATED));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=\"TD_Title\">\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=\"BUTTON_mBtn\" name=\"Save\" value=\"Save\" onClick=\"SaveMyAccount()\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td colspan=\"2\">\r\n      <div id=\"footer\">\r\n        ");
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n      </div>\r\n    </td>\r\n  <tr>\n</table>\r\n</body>\r\n</html>\r\n");
      
	}
    } catch (Throwable t) {
      // SkipPageException is swallowed so a deliberate early stop produces no error page.
      if (!(t instanceof SkipPageException)) {
        // Discards any buffered, unsent output so the error handler does not append to a partial
        // page.
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early return inside the menu loop, so each page context
      // obtained above is handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
