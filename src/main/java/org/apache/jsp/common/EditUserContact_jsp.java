/*
 * Serves a popup page where the logged-in user adds, updates and deletes named e-mail contacts,
 * and picks some of them into a field of the window that opened it. Each request first runs the
 * session check and finds or creates the SessionInfo stored under "sessionUI". If the change
 * parameter is ADD, UPD or DEL, it sends one contact record for the session's user to the ORBUtil
 * service and stops when EvalError rejects the return code. It then renders the form, whose script
 * posts back to this same page with change set, so every edit is a round trip that redraws the
 * current list.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_UserCont;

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

public final class EditUserContact_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/common/copyright.html");
  }

  /**
   * Reports the footer as a dependency through JspSourceDependent, so the container can detect
   * changes to it.
   */
  public final Object getDependants() {
    return _jspx_dependants;
  }

  // Escapes a value for a single-quoted JavaScript string inside an HTML attribute
  private static String jsEscape(String s) {
    StringBuffer sb = new StringBuffer();
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.')
        sb.append(c);
      else
        sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
    }
    return sb.toString();
  }

  public final void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // Asks for a session (true) and an 8192-byte buffer with autoflush; the catch block clears
      // this buffer on failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
      
        // Runs before the session is read; the page does not look at any result and simply
        // continues after the call.
        SessionCheck MySC = new SessionCheck();
        MySC.isEvaluate(request, response);

      out.write("\r\n\r\n");

  SessionInfo MySession = null;

  // Locking the session makes the look-up and the creation one step, so two concurrent requests
  // from the same user cannot each store their own SessionInfo.
  synchronized(session)
  {
    if ((MySession = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE)) == null)
    {
      MySession = new SessionInfo();
      pageContext.setAttribute("sessionUI", MySession, PageContext.SESSION_SCOPE);
    }
  }

      out.write("\r\n\r\n");

  EvalError evalerr = new EvalError();
  int iRet = 0;

  // Built from the session, not the request, and shown in both the title and the heading.
  String sName = MySession.getFirstName() + " " + MySession.getLastName();
  String sId = MySession.getID();
  String sUserId = request.getParameter("userid");
  // The userid parameter is kept only when it equals the session's ID, so every read and write
  // below acts on the logged-in user's own contacts; for example, userid=X with session ID Y
  // becomes Y.
  if (sUserId == null || !sUserId.equals(sId)) sUserId = sId;
  String sTarget = request.getParameter("target");
  // Names the opener field that SelectContacts appends to; it defaults to "emailtoadd" and is
  // echoed in a hidden field so it survives the post-backs.
  if (sTarget == null) sTarget = "emailtoadd";
  String sChange = request.getParameter("change");
  // An empty change, as on first load, skips all three branches and only renders the page.
  if (sChange == null) sChange = "";

  // ADD sends the new name and e-mail list, with missing parameters sent as empty strings, never
  // null.
  if ("ADD".equals(sChange))
  {
    String newcontact = request.getParameter("newcontact");
    if (newcontact == null) newcontact = "";
    String newemails = request.getParameter("newemails");
    if (newemails == null) newemails = "";

    HP_UserCont ucont = new HP_UserCont();
    ucont.USERID = sUserId;
    ucont.CONTACT = newcontact;
    ucont.EMAILS = newemails;

    iRet = ORBUtil.getInstance().ContactRegister(ucont);
    // When eval returns false the request ends here with no HTML written, so the list is redrawn
    // only after a change that passes.
    if (!evalerr.eval(request, response, iRet)) return;
  }
  else if ("UPD".equals(sChange))
  {
    String updatecontact = request.getParameter("updatecontact");
    if (updatecontact == null) updatecontact = "";
    String updateemails = request.getParameter("updateemails");
    if (updateemails == null) updateemails = "";

    HP_UserCont ucont = new HP_UserCont();
    ucont.USERID = sUserId;
    ucont.CONTACT = updatecontact;
    ucont.EMAILS = updateemails;

    iRet = ORBUtil.getInstance().ContactUpdate(ucont);
    if (!evalerr.eval(request, response, iRet)) return;
  }
  else if ("DEL".equals(sChange))
  {
    String updatecontact = request.getParameter("updatecontact");
    if (updatecontact == null) updatecontact = "";
    String updateemails = "";

    HP_UserCont ucont = new HP_UserCont();
    ucont.USERID = sUserId;
    ucont.CONTACT = updatecontact;
    ucont.EMAILS = updateemails;

    iRet = ORBUtil.getInstance().ContactDelete(ucont);
    if (!evalerr.eval(request, response, iRet)) return;
  }

      out.write("\r\n<html>\r\n<head>\r\n<title>Edit User Contacts - ");
      out.print(sName);
      // The script rejects an empty contact name in the browser, and rejects a duplicate by
      // searching a contactlist field for the name followed by '|'.
      out.write("</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction AddNewContacts()\r\n{\r\n  if (document.paramform.newcontact.value == null || document.paramform.newcontact.value == '')\r\n  {\r\n    alert(\"Please enter CONTACT!\");\r\n    return;\r\n  }\r\n  if (document.paramform.contactlist.value.indexOf(document.paramform.newcontact.value+\"|\") != -1)\r\n  {\r\n    alert(\"The contact name, '\"+document.paramform.newcontact.value+\"', is already exist!\");\r\n    return;\r\n  }\r\n  if (document.paramform.newemails.value == null || document.paramform.newemails.value == '')\r\n  {\r\n    alert(\"Please enter EMAILS!\");\r\n    return;\r\n  }\r\n\r\n  document.paramform.change.value = \"ADD\";\r\n  document.paramform.action = \"EditUserContact.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction UpdateContactInfo(sNo)\r\n{\r\n  if (document.all.item(\"emails_\"+sNo).value == null || document.all.item(\"emails_\"+sNo).value == '')\r\n  {\r\n    alert('Please enter EMAILS!');\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n");
      out.write("\r\n  document.paramform.change.value = \"UPD\";\r\n  document.paramform.updatecontact.value=document.all.item(\"contact_\"+sNo).value;\r\n  document.paramform.updateemails.value=document.all.item(\"emails_\"+sNo).value;\r\n  document.paramform.action = \"EditUserContact.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction DeleteContactInfo(sNo)\r\n{\r\n  if (confirm(\"Do you want to delete the information?\") != true) return;\r\n\r\n  document.paramform.change.value = \"DEL\";\r\n  document.paramform.updatecontact.value=document.all.item(\"contact_\"+sNo).value;\r\n  document.paramform.action = \"EditUserContact.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction SelectContacts(sTarget)\r\n{\r\n  sel = 0;\r\n  sSelected = '';\r\n  iSelCnt = document.contactform.contactsel.length;\r\n\r\n  for (i = 0; i < iSelCnt; i++)\r\n  {\r\n    if (document.contactform.contactsel.options[i].selected)\r\n    {\r\n      sel = 1;\r\n      sSelected += document.contactform.contactsel.options[i].value+\";\";\r\n    }\r\n  }\r\n\r\n  if (sel == 0)\r\n  {\r\n    alert(\"Please select a CONTACT!!!\");\r\n");
      // SelectContacts appends each selected option value plus ';' to the opener's field, first
      // adding a ';' when the field is non-empty and doesn't already end with one. For example,
      // "a@x" plus selections p and q gives "a@x;p;q;".
      out.write("  }\r\n  else\r\n  {\r\n    if (opener.document.all[sTarget].value.length > 0 &&\r\n        opener.document.all[sTarget].value.substring(opener.document.all[sTarget].value.length-1) != ';')\r\n    {\r\n      opener.document.all[sTarget].value += ';'+sSelected;\r\n    }\r\n    else\r\n    {\r\n      opener.document.all[sTarget].value += sSelected;\r\n    }\r\n    opener.focus();\r\n    opener.document.all[sTarget].focus();\r\n    window.close();\r\n  }\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=paramform method=post>\r\n  <input type=hidden name=userid value=\"");
      // Hidden values sit in double-quoted attributes, so they pass through PUtil.htmlValConv;
      // userid and target are posted back with every change.
      out.print(PUtil.htmlValConv(sUserId));
      out.write("\">\r\n  <input type=hidden name=target value=\"");
      out.print(PUtil.htmlValConv(sTarget));
      out.write("\">\r\n  <input type=hidden name=change value=\"\">\r\n  <input type=hidden name=updatecontact value=\"\">\r\n  <input type=hidden name=updateemails value=\"\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=3>\r\n      <p align=\"left\">Edit User Contacts - ");
      out.print(sName);
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=\"3\">\r\n      <p>Current Contacts: </p>\r\n    </td>\r\n  </tr>\r\n\r\n");
      // The current-contact rows come entirely from PUtil.getUserContactEdit, and
      // UpdateContactInfo and DeleteContactInfo read fields named contact_N and emails_N from
      // them.
      out.print(PUtil.getUserContactEdit(sUserId));
      out.write("\r\n\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=\"3\">\r\n      <p>New Contacts: </p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td align=center>\r\n      <input type=text name=newcontact size=23 maxlength=20 class=Input value=''>\r\n    </td>\r\n    <td class=TD_Title colspan=\"2\" align=center>\r\n      <input type=text name=newemails size=70 maxlength=4000 class=Input value=''>\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"3\" align=\"right\">&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Add\" value=\"Add\" onClick=\"AddNewContacts()\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">&nbsp;\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=contactform method=post>\r\n  <tr>\r\n    <td class=\"TD_Title\" width=\"605\">\r\n      <p>User Contacts: </p>\r\n    </td>\r\n  </tr>\r\n  <tr align=\"center\" class=TR_HeadTR>\r\n    <td>SELECT EMAIL CONTACTS</td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n");
      out.write("    <td class=\"TD_ItemData\">\r\n      <select name=\"contactsel\" class=\"SELECT_Multiple\" style=\"width: 605; height: 5cm;\" MULTIPLE>\r\n        ");
      out.print(PUtil.getUserContactSel(sUserId));
      out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"3\" align=\"right\">&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Select\" value=\"Select\" onClick=\"SelectContacts('");
      // sTarget lands in a single-quoted JavaScript string inside a double-quoted onClick, hence
      // jsEscape instead of htmlValConv.
      out.print(jsEscape(sTarget));
      out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">&nbsp;\r\n    </td>\r\n  </tr>\r\n</form>\r\n</table>\r\n\r\n<br>\r\n");
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">SAMPLE PORTAL v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other error discards the buffered, unsent
      // output before handlePageException takes over.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after eval, so the page context is always
      // released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
