/*
 * Renders an administrator page that shows and edits one user's account details and role
 * assignments. Each request runs the admin session check, gets or creates the session's
 * SessionInfo, and draws a left menu that includes one link for each info table the logged-in user
 * may read. When the posted change flag is "0", it builds an HP_UserInfo from the form and sends
 * it with UserUpdate, then replaces the user's roles with RoleUpdate. It then reloads the user
 * with GetUserInfoByID and writes the form. Every remote call's count or status goes through
 * EvalError.eval, and a false answer ends the page at once.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDescArrHolder;
import HPM_DBManager.HP_UserInfo;
import HPM_DBManager.HP_UserInfoHolder;
import HPM_DBManager.HP_UserRoleArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import java.io.IOException;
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
 * Serves the whole page from _jspService. It reports the two statically included HTML fragments
 * through getDependants so the container can track them.
 */
public final class EditUserDetail_jsp extends HttpJspBase implements JspSourceDependent {

    private static List _jspx_dependants;

    static {
        _jspx_dependants = new ArrayList(2);
        _jspx_dependants.add("/common/mainmenu.html");
        _jspx_dependants.add("/common/copyright.html");
    }

    /**
     * Returns the shared static list itself rather than a copy.
     */
    public final java.lang.Object getDependants() {
        return _jspx_dependants;
    }

    // escapes text for use inside an HTML attribute value
    private static String escapeHtml(String text) {
        // A null input comes back as null. JspWriter.print writes that as the text "null", so a
        // missing holder field shows up as that word in the page.
        if (text == null) {
            return null;
        }
        // The capacity is only a starting size. Each special character grows by up to five
        // characters; for example a"b becomes a&quot;b, which is eight characters from three.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Control runs straight down this method: menu, optional save, reload, form, role lists,
     * footer. Any eval failure returns early, and the finally block still releases the page
     * context.
     */
    public final void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {


        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html; charset=utf-8");
            // Requests a session-enabled context with an 8192-byte buffer and autoflush on. Output
            // that has not been flushed yet can still be discarded by the catch block below.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


            out.write("\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n");
            // Runs the admin check against the raw request and response before any real page
            // content is written.
            SessionCheck sessionCtrl = new SessionCheck();

            sessionCtrl.isEvaluateAdmin(request, response);

                out.write("\r\n" +
                        "\r\n");

                SessionInfo sessionInfo = null;
                // Locking the session makes the get-or-create step atomic. Without it, two
                // concurrent requests from the same browser could each create and store their own
                // SessionInfo.
                synchronized (session) {
                    sessionInfo = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
                    if (sessionInfo == null) {
                        sessionInfo = new SessionInfo();
                        pageContext.setAttribute("sessionUI", sessionInfo, PageContext.SESSION_SCOPE);
                    }
                }
                out.write("\r\n" +
                        "\r\n");

                HP_InfoDescArrHolder holderInfoDesc = null;
                HP_UserRoleArrHolder holderUserRole = null;
                EvalError evalError = new EvalError();
                String userName = sessionInfo.getFirstName() + " " + sessionInfo.getLastName();
                // userID is the logged-in operator. It is used for the menu's role check and for
                // OPERATOR on save. The account being edited is the separate request parameter
                // userid read further down.
                String userID = sessionInfo.getID();

                out.write("\r\n" +
                        "<html>\r\n" +
                        "<head>\r\n" +
                        "  <title>INFO</title>\r\n" +
                        "  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n" +
                        "</head>\r\n" +
                        "<body>\r\n" +
                        "<table class=\"TABLE_menu\">\r\n" +
                        "  <tr>\r\n" +
                        "    <td valign=\"top\">\r\n" +
                        "      ");
                out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n" +
                        "<div id=\"leftnav\">\r\n" +
                        "  <div id=\"navcontainer\">\r\n" +
                        "    <ul id=\"navlist\">\r\n" +
                        "      <li id=\"menu_title\">Main Menu</li>\r\n" +
                        "      <li id=\"menu_group\">Accounts</li>\r\n" +
                        "      <li id=\"menu_item\"><a href=\"welcome.jsp\">Home</a></li>\r\n" +
                        "      <li id=\"menu_item\"><a href=\"MyAccount.jsp\">My Account</a></li>\r\n" +
                        "      <li id=\"menu_item\"><a href=\"./logout.jsp\">Log Out</a></li>\r\n" +
                        "      ");
                // Only a session type of 1 gets the administrative and report links. In the
                // user-type select below, that value is labelled ADMINISTRATOR.
                if (1 == sessionInfo.getType()) {

                    out.write("\r\n" +
                            "      <li id=\"menu_group\">Administrative Tools</li>\r\n" +
                            "      <li id=\"menu_item\"><a href=\"EditUserInfo.jsp\">User Settings</a></li>\r\n" +
                            "      <li id=\"menu_item\"><a href=\"EditInfoDesc.jsp\">Table Settings</a></li>\r\n" +
                            "      <li id=\"menu_item\"><a href=\"EditItemStatus.jsp?admin=yes\">Status Settings</a></li>\r\n" +
                            "      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoWeb\">InfoWeb Settings</a></li>\r\n" +
                            "      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoDataHub\">InfoDataHub Settings</a></li>\r\n" +
                            "      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoAgent\">InfoAgent Settings</a></li>\r\n" +
                            "      ");}
                out.write("\r\n" +
                        "      ");
                if (1 == sessionInfo.getType()) {

                    out.write("\r\n" +
                            "      <li id=\"menu_group\">Reports</li>\r\n" +
                            "      <li id=\"menu_item\"><a href=\"PrintInvItemRep.jsp\">Inventory Stock Report</a></li>\r\n" +
                            "      ");}
                out.write("\r\n" +
                        "      <li id=\"menu_group\">Tables</li>\r\n" +
                        "      ");
 // get user role list
                    String userRoleList = PUtil.getUserRoleList(userID, request, response);
                    // Fetches table descriptions in batches of up to 100. startIdx begins at 1 and
                    // goes up by one after each full batch. If the service returns 100, 100, then
                    // 30, three calls are made with startIdx 1, 2 and 3.
                    int startIdx = 1;
                    holderInfoDesc = new HP_InfoDescArrHolder();
                    while (true) {
                        int infonums = ORBUtil.getInstance().GetAllInfoDesc(startIdx,
                                100, holderInfoDesc);
                        // The returned count also serves as the status, so eval checks it before
                        // it is used as a loop bound.
                        if (!evalError.eval(request, response, infonums)) {
                            return;
                        }
                        for (int i=0; i<infonums; i++) {
                            // Wrapping the ID in "@" on both sides stops partial matches. For
                            // example, a table with ID 1 looks for "@1_R@" and does not match a
                            // list holding only "@11_R@".
                            String roleRead = "@" + holderInfoDesc.value[i].ID + "_R@";
                            if (userRoleList.indexOf(roleRead) != -1) {

                out.write("\r\n" +
                        "      <li id=\"menu_item\"><a href=\"Info.jsp?infoname=");
                out.print( holderInfoDesc.value[i].NAME );
                out.write('"');
                out.write('>');
                out.print( escapeHtml(holderInfoDesc.value[i].TITLE) );
                out.write("</a></li>\r\n" +
                        "      ");
}
                        }
                        // A short batch means no more entries. If the last batch is exactly 100,
                        // one more call is made and it returns 0.
                        if (infonums < 100) break;
                        startIdx++;
                    }

                out.write("\r\n" +
                        "    </ul>\r\n" +
                        "  </div>\r\n" +
                        "</div>\r\n");
out.write("\r\n" +
                        "    </td>\r\n" +
                        "    <td valign=\"top\">\r\n" +
                        "\r\n");
// This must come before the first getParameter call, because the servlet API ignores the encoding
// once parameters have been parsed. Setting it here lets UTF-8 form fields decode correctly.
if (request.getCharacterEncoding() == null)
{
    request.setCharacterEncoding("utf-8");
}


// userid names the account being edited. It comes from the link or the hidden form field, so every
// save posts it back. A missing value becomes "".
String userid = request.getParameter("userid");
if (userid == null)
{    userid = "";
}
String change = request.getParameter("change");
if (change == null)
{    change = "";
}
// fill user data from client form
if ("0".equals(change))
{
    // Each missing form field is turned into "" so no null reaches the HP_UserInfo fields.
    String id = request.getParameter("id");
    if (id == null)
    {
        id = "";
    }
    String type = request.getParameter("type");
    if (type == null)
    {
        type = "";
    }
    String loginid = request.getParameter("loginid");
    if (loginid == null)
    {
        loginid = "";
    }
    String newpasswd = request.getParameter("newpasswd");
    if (newpasswd == null)
    {
        newpasswd = "";
    }
    String firstname = request.getParameter("firstname");
    if (firstname == null)
    {
        firstname = "";
    }
    String middlename = request.getParameter("middlename");
    if (middlename == null)
    {
        middlename = "";
    }
    String lastname = request.getParameter("lastname");
    if (lastname == null)
    {
        lastname = "";
    }
    String phone = request.getParameter("phone");
    if (phone == null)
    {
        phone = "";
    }
    String email = request.getParameter("email");
    if (email == null)
    {
        email = "";
    }
    String secquestion = request.getParameter("secquestion");
    if (secquestion == null)
    {
        secquestion = "";
    }
    String secanswer = request.getParameter("secanswer");
    if (secanswer == null)
    {
        secanswer = "";
    }
    String rolelist = request.getParameter("rolelist");
    if (rolelist == null)
    {
        rolelist = "";
    }
    // update user info
    HP_UserInfo userinfo = new HP_UserInfo();
    userinfo.ID = id;
    // STATUS is always set to 3 here. The posted hidden status field is not read.
    userinfo.STATUS = 3;
    // The type select only offers 1 to 4. An empty or non-numeric value makes parseByte throw
    // NumberFormatException, which ends up in the catch block below.
    userinfo.TYPE = Byte.parseByte(type);
    userinfo.LOGINID = loginid;
    userinfo.PASSWD = newpasswd;
    userinfo.FIRSTNAME = firstname;
    userinfo.MIDDLENAME = middlename;
    userinfo.LASTNAME = lastname;
    userinfo.PHONE = phone;
    userinfo.EMAIL = email;
    userinfo.SECQUESTION = secquestion;
    userinfo.SECANSWER = secanswer;
    // OPERATOR records who made the change, which is the logged-in user and not the edited
    // account.
    userinfo.OPERATOR = userID;
    // if password not change.
    if ("".equals(newpasswd))
    {
        userinfo.UPDATED = "WITHOUTPASSCHANGE";
    }
    else
    {
        userinfo.UPDATED = "ADMINPASSCHANGE";
    }
    // call UserUpdate
    int result = ORBUtil.getInstance().UserUpdate(userinfo);
    if (!evalError.eval(request, response, result))
    {
        return;
    }
    // rolelist is built by SaveUserAccount as "@"-terminated tokens taken from every entry in the
    // CURRENT list. For example, READ and ADD on table 3 plus UPDATE on table 7 give
    // "3_R@3_A@7_U@".
    result = ORBUtil.getInstance().RoleUpdate(userid, rolelist);
    if (!evalError.eval(request, response, result))
    {
        return;
    }

// This alert is written only after both updates pass eval. It appears above the reloaded form.
out.write("\r\n" +
            "<script>\r\n" +
            "  alert('Information has been saved successfully!');\r\n" +
            "</script>\r\n");

}

// get information.
HP_UserInfoHolder holder = new HP_UserInfoHolder();
// Reloading after a save makes the form show what the service now stores, not what was posted.
int ret = ORBUtil.getInstance().GetUserInfoByID(userid, holder);
if (!evalError.eval(request, response, ret))
{
    return;
}

// SaveUserAccount checks the two password fields only when either one is non-empty. It sends every
// option in cursel, whether selected or not, as rolelist, sets change to "0" and posts back to
// this same page.
out.write("\r\n" +
        "<script language=\"JavaScript\">\r\n" +
        "function SaveUserAccount()\r\n" +
        "{\r\n" +
        "  if (document.paramform.newpasswd.value.length != 0 || document.paramform.confirmpasswd.value.length != 0)\r\n" +
        "  {\r\n" +
        "    if (document.paramform.newpasswd.value != document.paramform.confirmpasswd.value)\r\n" +
        "    {\r\n" +
        "      alert(\"New password are not MATCH!!!\");\r\n" +
        "      return;\r\n" +
        "    }\r\n" +
        "  }\r\n" +
        "  if (confirm(\"Do you want to save the information?\") != true) return;\r\n" +
        "\r\n" +
        "  document.paramform.rolelist.value = \"\";\r\n" +
        "  for (i = 0; i < document.paramform.cursel.length; i++)\r\n" +
        "  {\r\n" +
        "    document.paramform.rolelist.value += document.paramform.cursel.options[i].value+\"@\";\r\n" +
        "  }\r\n" +
        "  document.paramform.change.value = \"0\";\r\n" +
        "  document.paramform.action = \"EditUserDetail.jsp\";\r\n" +
        "  document.paramform.submit();\r\n" +
        "}\r\n" +
        "function move(sFrom,sTo)\r\n" +
        "{\r\n" +
        "  iFromCnt = document.paramform[sFrom].length;\r\n" +
        "  sel = 0;\r\n" +
        "  for (i = 0; i < iFromCnt; i++)\r\n" +
        "  {\r\n" +
        "    if (document.paramform[sFrom].options[i].selected)\r\n" +
        "    {\r\n" +
        "      sel = 1;\r\n" +
        "      iToCnt = document.paramform[sTo].length;\r\n" +
        "      sFromText = document.paramform[sFrom].options[i].text;\r\n");
// move first appends copies of the selected options. It then deletes from the last index down to
// 0, so removing an option never shifts the index of one still to be checked. If nothing was
// selected, sel stays 0 and an alert is shown.
out.write("      sFromValue = document.paramform[sFrom].options[i].value;\r\n" +
        "      document.paramform[sTo].options[iToCnt] = new Option (sFromText, sFromValue);\r\n" +
        "    }\r\n" +
        "  }\r\n" +
        "  for (i = iFromCnt-1; i >= 0; i--)\r\n" +
        "  {\r\n" +
        "    if (document.paramform[sFrom].options[i].selected)\r\n" +
        "    {\r\n" +
        "      document.paramform[sFrom].options[i] = null;\r\n" +
        "    }\r\n" +
        "  }\r\n" +
        "\r\n" +
        "  if (sel == 0)\r\n" +
        "  {\r\n" +
        "    alert(\"Please select a ROLE!!!\");\r\n" +
        "  }\r\n" +
        "  else\r\n" +
        "  {\r\n" +
        "    document.paramform[sTo].selectedIndex = -1;\r\n" +
        "    document.paramform[sFrom].selectedIndex = -1;\r\n" +
        "  }\r\n" +
        "}\r\n" +
        "function moveAll(sFrom,sTo)\r\n" +
        "{\r\n" +
        "  iFromCnt = document.paramform[sFrom].length;\r\n" +
        "  iToCnt = document.paramform[sTo].length;\r\n" +
        "\r\n" +
        "  if (iFromCnt > 0 )\r\n" +
        "  {\r\n" +
        "    for (i=0, j=0; i < iFromCnt; i++, j++)\r\n" +
        "    {\r\n" +
        "      sFromText = document.paramform[sFrom].options[i].text;\r\n" +
        "      sFromValue = document.paramform[sFrom].options[i].value;\r\n" +
        "      document.paramform[sTo].options[iToCnt+j] = new Option (sFromText, sFromValue);\r\n" +
        "    }\r\n" +
        "  }\r\n" +
        "  document.paramform[sTo].selectedIndex = -1;\r\n" +
        "  document.paramform[sFrom].length = 0;\r\n");
// moveAll copies every option to the target, then empties the source by setting its length to 0.
out.write("  document.paramform[sFrom].selectedIndex = -1;\r\n" +
        "}\r\n" +
        "</script>\r\n" +
        "<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n" +
        "<form name=paramform method=post>\r\n" +
        "  <input type=hidden name=change value=\"\">\r\n" +
        "  <input type=hidden name=userid value=\"");
// Writes the edited account's id back into the form so the next save targets the same user.
out.print(escapeHtml(userid));
out.write("\">\r\n" +
        "  <tr>\r\n" +
        "    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n" +
        "      <p align=\"left\">User Detail - ");
out.print(escapeHtml(holder.value.LOGINID) );
out.write("</p>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr>\r\n" +
        "    <td class=\"TD_Title\" colspan=4>\r\n" +
        "      <p>User Info: </p>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <input type=hidden name=id value=\"");
out.print(escapeHtml(holder.value.ID) );
out.write("\">\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">User ID</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <p>");
out.print(escapeHtml(holder.value.ID) );
out.write("</p>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <input type=hidden name=loginid value=\"");
out.print(escapeHtml(holder.value.LOGINID) );
out.write("\">\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Login ID</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <p>");
out.print(escapeHtml(holder.value.LOGINID) );
out.write("</p>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <input type=hidden name=status value=\"");
// status is written to the form, but the save branch above does not read it.
out.print(holder.value.STATUS );
out.write("\">\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">User Type</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <select name=type class=SELECT_Status>\r\n" +
        "        <option value=\"1\" ");
// TYPE is turned into a string so it can be compared with the option values "1" to "4". If no
// value matches, nothing is marked selected and the browser shows the first option.
out.print("1".equals(String.valueOf(holder.value.TYPE))?"selected":"");
out.write(">ADMINISTRATOR</option>\r\n" +
        "        <option value=\"2\" ");
out.print("2".equals(String.valueOf(holder.value.TYPE))?"selected":"");
out.write(">SYSTEM</option>\r\n" +
        "        <option value=\"3\" ");
out.print("3".equals(String.valueOf(holder.value.TYPE))?"selected":"");
out.write(">USER</option>\r\n" +
        "        <option value=\"4\" ");
out.print("4".equals(String.valueOf(holder.value.TYPE))?"selected":"");
out.write(">GUEST</option>\r\n" +
        "      </select>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">First Name</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <input type=text name=\"firstname\" size=\"71\" class=\"Input\" maxlength=20 value=\"");
out.print(escapeHtml(holder.value.FIRSTNAME) );
out.write("\" >\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Middle Name</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <input type=text name=\"middlename\" size=\"71\" class=\"Input\" maxlength=40 value=\"");
out.print(escapeHtml(holder.value.MIDDLENAME) );
out.write("\" >\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Last Name</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <input type=text name=\"lastname\" size=\"71\" class=\"Input\" maxlength=20 value=\"");
out.print(escapeHtml(holder.value.LASTNAME) );
out.write("\" >\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Phone</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <input type=text name=\"phone\" size=\"71\" class=\"Input\" maxlength=15 value=\"");
out.print(escapeHtml(holder.value.PHONE) );
out.write("\" >\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Email</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <input type=text name=\"email\" size=\"71\" class=\"Input\" maxlength=20 value=\"");
out.print(escapeHtml(holder.value.EMAIL) );
out.write("\" >\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Secret Question</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <select name=\"secquestion\" class=\"SELECT_Status\">\r\n" +
        "        <option value=\"What is your favorite toy?\" ");
// The stored question must equal one of the four texts exactly to be preselected. Any other stored
// text leaves the first option showing, and saving then stores that first question.
out.print("What is your favorite toy?".equals(holder.value.SECQUESTION)?"selected":"");
out.write(" >What is your favorite toy?</option>\r\n" +
        "        <option value=\"What is your mother's maiden name?\" ");
out.print("What is your mother's maiden name?".equals(holder.value.SECQUESTION)?"selected":"");
out.write(" >What is your mother's maiden name?</option>\r\n" +
        "        <option value=\"What is your favorite color?\" ");
out.print("What is your favorite color?".equals(holder.value.SECQUESTION)?"selected":"");
out.write(" >What is your favorite color?</option>\r\n" +
        "        <option value=\"What is your favorite movie?\" ");
out.print("What is your favorite movie?".equals(holder.value.SECQUESTION)?"selected":"");
out.write(" >What is your favorite movie?</option>\r\n" +
        "      </select>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Answer</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <input type=text name=\"secanswer\" size=\"71\" class=\"Input\" maxlength=20 value=\"");
out.print(escapeHtml(holder.value.SECANSWER) );
// Both password inputs are always written empty, so the stored password is not printed. Leaving
// them blank on save keeps the current password.
out.write("\" >\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">New Password</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <input type=password name=\"newpasswd\" size=\"71\" class=\"Input\" maxlength=10 value=\"\" >\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Confirm Password</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <input type=password name=\"confirmpasswd\" size=\"71\" class=\"Input\" maxlength=10 value=\"\" >\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <input type=hidden name=operator value=\"");
out.print(userID );
out.write("\">\r\n" +
        "  <input type=hidden name=updated value=\"");
out.print(escapeHtml(holder.value.UPDATED) );
out.write("\">\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td width=\"149\">\r\n" +
        "      <p align=\"left\">Last Updated</p>\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n" +
        "      <p>");
// The Last Updated row shows UPDATED formatted by PUtil.getDateTimeStr. The hidden field above
// keeps the raw value.
out.print(PUtil.getDateTimeStr(holder.value.UPDATED) );
out.write("</p>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "</table>\r\n" +
        "<br>\r\n" +
        "<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n" +
        "  <tr>\r\n" +
        "    <td class=\"TD_Title\" colspan=3>\r\n" +
        "      <p>User Roles: </p>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr align=\"center\" class=TR_HeadTR>\r\n" +
        "    <td>CURRENT</td>\r\n" +
        "    <td class=\"TD_ItemData\"></td>\r\n" +
        "    <td>AVAILABLE</td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TR_FormTR>\r\n" +
        "    <td class=\"TD_ItemData\">\r\n" +
        "      <select name=\"cursel\" MULTIPLE class=\"SELECT_Multiple\">\r\n");
 // get user role list
String roleList = "";
// Reuses startIdx, reset to 1, with the same batching as the menu loop. The query here is keyed by
// the edited userid, not the logged-in user.
startIdx = 1;
holderUserRole = new HP_UserRoleArrHolder();
while (true)
{
    int rolenums = ORBUtil.getInstance().GetUserRoleByUserID(userid,
            startIdx, 100, holderUserRole);
    // As with the table list, the returned row count is also the status that eval checks.
    if (!evalError.eval(request, response, rolenums))
    {
        return;
    }
    for (int i=0; i<rolenums; i++)
    {
        roleList += holderUserRole.value[i].INFOTYPE + "_" + holderUserRole.value[i].ROLE + "@";

// Role letters are matched without regard to case, but the option value always uses the uppercase
// letter. A role with any other letter still goes into roleList but gets no option in CURRENT.
if ( holderUserRole.value[i].ROLE.equalsIgnoreCase("R") )
{

out.write("\r\n" +
                        "        <option value=\"");
out.print(holderUserRole.value[i].INFOTYPE + "_R");
out.write('"');
out.write('>');
out.print(escapeHtml(holderUserRole.value[i].TITLE + " - READ"));
out.write("</option>\r\n");
}
else if (holderUserRole.value[i].ROLE.equalsIgnoreCase("A"))
{

out.write("\r\n" +
                        "        <option value=\"");
out.print(holderUserRole.value[i].INFOTYPE + "_A");
out.write('"');
out.write('>');
out.print(escapeHtml(holderUserRole.value[i].TITLE + " - ADD"));
out.write("</option>\r\n");
}
else if (holderUserRole.value[i].ROLE.equalsIgnoreCase("U"))
{

out.write("\r\n" +
                        "        <option value=\"");
out.print(holderUserRole.value[i].INFOTYPE + "_U");
out.write('"');
out.write('>');
out.print(escapeHtml(holderUserRole.value[i].TITLE + " - UPDATE"));
out.write("</option>\r\n");
}
else if (holderUserRole.value[i].ROLE.equalsIgnoreCase("D"))
{

out.write("\r\n" +
                        "        <option value=\"");
out.print(holderUserRole.value[i].INFOTYPE + "_D");
out.write('"');
out.write('>');
out.print(escapeHtml(holderUserRole.value[i].TITLE + " - DELETE"));
out.write("</option>\r\n");
}
    }
    // Stops on a short batch. A final batch of exactly 100 costs one more call that returns 0.
    if (rolenums < 100) break;
    startIdx++;
}

out.write("\r\n" +
        "      </select>\r\n" +
        "    </td>\r\n" +
        "    <input type=hidden name=rolelist value=\"");
// The hidden rolelist starts out as the loaded list, but SaveUserAccount overwrites it from cursel
// before submitting.
out.print(roleList );
out.write("\">\r\n" +
        "    <td class=\"TD_ItemInput\" width=10>\r\n" +
        "      <img src=\"../images/button-ff.gif\" name=\"RightAll\" value=\"&gt;&gt;\" onClick=moveAll(\"cursel\",\"avasel\") style=\"cursor:hand\">\r\n" +
        "      <img src=\"../images/button-f.gif\" name=\"Right\" value=\"&gt;\" onClick=move(\"cursel\",\"avasel\") style=\"cursor:hand\">\r\n" +
        "      <img src=\"../images/button-r.gif\" name=\"Left\" value=\"&lt;\" onClick=move(\"avasel\",\"cursel\") style=\"cursor:hand\">\r\n" +
        "      <img src=\"../images/button-rr.gif\" name=\"LeftAll\" value=\"&lt;&lt;\" onClick=moveAll(\"avasel\",\"cursel\") style=\"cursor:hand\">\r\n" +
        "    </td>\r\n" +
        "    <td class=\"TD_ItemData\">\r\n" +
        "      <select name=\"avasel\" MULTIPLE class=\"SELECT_Multiple\">\r\n");
 // get info desc list
startIdx = 1;
// Lists every table again, this time to offer each of the four rights the edited user does not
// already hold.
holderInfoDesc = new HP_InfoDescArrHolder();
while (true)
{
    int infonums = ORBUtil.getInstance().GetAllInfoDesc(startIdx, 100,
            holderInfoDesc);
    if (!evalError.eval(request, response, infonums))
    {
        return;
    }
    for (int i=0; i<infonums; i++)
    {
        // Putting "@" in front of roleList gives its first token a leading separator as well. With
        // roleList "3_R@13_A@", searching "@3_R@13_A@" finds "@3_R@", while "@13_R@" is not found,
        // so 13 READ is offered and 3 READ is not.
        if (("@" + roleList).indexOf("@" + holderInfoDesc.value[i].ID + "_R@") == -1)
        {

out.write("\r\n" +
                        "        <option value=\"");
out.print(holderInfoDesc.value[i].ID + "_R");
out.write('"');
out.write('>');
out.print(escapeHtml(holderInfoDesc.value[i].TITLE + " - READ"));
out.write("</option>\r\n");
}
        // Each right is tested on its own. A table is listed here once for every one of R, A, U
        // and D missing from roleList, so it can appear up to four times.
        if (("@" + roleList).indexOf("@" + holderInfoDesc.value[i].ID + "_A@") == -1)
        {

out.write("\r\n" +
                        "        <option value=\"");
out.print(holderInfoDesc.value[i].ID + "_A");
out.write('"');
out.write('>');
out.print(escapeHtml(holderInfoDesc.value[i].TITLE + " - ADD"));
out.write("</option>\r\n");
}
        if (("@" + roleList).indexOf("@" + holderInfoDesc.value[i].ID + "_U@") == -1)
        {

out.write("\r\n" +
                        "        <option value=\"");
out.print(holderInfoDesc.value[i].ID + "_U");
out.write('"');
out.write('>');
out.print(escapeHtml(holderInfoDesc.value[i].TITLE + " - UPDATE"));
out.write("</option>\r\n");
}
        if (("@" + roleList).indexOf("@" + holderInfoDesc.value[i].ID + "_D@") == -1)
        {

out.write("\r\n" +
                        "        <option value=\"");
out.print(holderInfoDesc.value[i].ID + "_D");
out.write('"');
out.write('>');
out.print(escapeHtml(holderInfoDesc.value[i].TITLE + " - DELETE"));
out.write("</option>\r\n");
}
    }
    // Same stop rule as the other batched loops.
    if (infonums < 100) break;
    startIdx++;
}

out.write("\r\n" +
        "      </select>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr class=TD_Title>\r\n" +
        "    <td colspan=\"3\" align=\"right\">\r\n" +
        "      <input type=\"button\" class=BUTTON_mBtn name=\"Save\" value=\"Save\" onClick=\"SaveUserAccount()\">\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "</form>\r\n" +
        "</table>\r\n" +
        "\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "  <tr>\r\n" +
        "    <td colspan=\"2\">\r\n" +
        "      <div id=\"footer\">\r\n" +
        "        ");
// The footer year is filled in by browser script from the client's clock.
out.write("<script language=\"javascript\">\r\n" +
        "<!--\r\n" +
        "today=new Date(); \r\n" +
        "curYear=today.getFullYear();\r\n" +
        "//-->\r\n" +
        "</script>\r\n" +
        "<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n" +
        "  <tr>\r\n" +
        "    <td align=\"center\" class=\"CopyRightSentence\">\r\n" +
        "      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n" +
        "    </td>\r\n" +
        "  </tr>\r\n" +
        "</table>");
out.write("\r\n" +
        "      </div>\r\n" +
        "    </td>\r\n" +
        "  <tr>\r\n" +
        "</table>\r\n" +
        "</body>\r\n" +
        "</html>\r\n");


        } catch (Throwable t) {
            // A SkipPageException is swallowed silently. For any other error, output still in the
            // buffer is discarded and the error goes to handlePageException; anything autoflush
            // already sent cannot be taken back.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after a failed eval, so the page
            // context is always released.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

}
