package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDescArrHolder;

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

public final class welcome_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Lists the HTML fragments inlined into this page, so the container recompiles it when either of
   * them changes.
   */
  private static List dependants;



  static {
    dependants = new ArrayList(2);
    dependants.add("/common/mainmenu.html");
    dependants.add("/common/copyright.html");
  }

  public final Object getDependants() {return dependants;}

  /**
   * Escapes the five HTML-special characters so values are safe inside double-quoted attributes
   * and element text alike; for example, a<b"c becomes a&lt;b&quot;c. A null argument becomes the
   * text null through String.valueOf.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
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

  public final void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;

    JspWriter out = null;

    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // No error page, a session is required, and output goes through an 8192-byte buffer with
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
        null, true, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
// The writer is kept in a second variable so the catch block can still reach it and clear its
// buffer.
_jspx_out = out;
      out.write("\r\n\r\n\r\n\r\n\r\n");
        com.toysys.SessionCheck  sCheck= new  SessionCheck();
        // The return value is not checked, so rendering carries on after this call.
        sCheck.isEvaluate(request,response);
      out.write("\r\n\r\n");
      com.toysys.SessionInfo sessionUI = null;
     // Locking the session makes the lookup and creation one step, so two concurrent requests from
     // the same session cannot each store a different SessionInfo.
     synchronized (session){
      sessionUI = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
      if (sessionUI == null){
        sessionUI = new com.toysys.SessionInfo();
        pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
      }
     }

      out.write("\r\n\r\n");

EvalError evalerr= new EvalError();
   String userName = sessionUI.getFirstName() + " " + sessionUI.getLastName();
   String sUserID= sessionUI.getID();

      out.write("\r\n<html>\r\n<head>\r\n  <title>INFO</title>\r\n  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n</head>\r\n<body>\r\n<table class=\"TABLE_menu\">\r\n  <tr>\r\n    <td valign=\"top\">\r\n      ");
      // Start of the inlined main menu fragment.
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n<div id=\"leftnav\">\r\n  <div id=\"navcontainer\">\r\n    <ul id=\"navlist\">\r\n      <li id=\"menu_title\">Main Menu</li>\r\n      <li id=\"menu_group\">Accounts</li>\r\n      <li id=\"menu_item\"><a href=\"welcome.jsp\">Home</a></li>\r\n      <li id=\"menu_item\"><a href=\"MyAccount.jsp\">My Account</a></li>\r\n      <li id=\"menu_item\"><a href=\"./logout.jsp\">Log Out</a></li>\r\n      ");
// Account type 1 receives both the administrative tools group and the reports group; every other
// type sees only the account links and tables.
if (1 == sessionUI.getType()){
      out.write("\r\n      <li id=\"menu_group\">Administrative Tools</li>\r\n      <li id=\"menu_item\"><a href=\"EditUserInfo.jsp\">User Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditInfoDesc.jsp\">Table Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditItemStatus.jsp?admin=yes\">Status Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoWeb\">InfoWeb Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoDataHub\">InfoDataHub Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoAgent\">InfoAgent Settings</a></li>\r\n      ");
}
      out.write("\r\n      ");
if (1 == sessionUI.getType()){
      out.write("\r\n      <li id=\"menu_group\">Reports</li>\r\n      <li id=\"menu_item\"><a href=\"PrintInvItemRep.jsp\">Inventory Stock Report</a></li>\r\n      ");
}
      out.write("\r\n      <li id=\"menu_group\">Tables</li>\r\n      ");

        // Each readable table appears in this string as the token @<ID>_R@; for table ID 7, the
        // search below looks for @7_R@.
        String sUserRoleList = PUtil.getUserRoleList(sUserID,request,response);
        // One holder is reused for every page; each call refills its value array, and only the
        // first iUsed entries belong to the current page.
        HP_InfoDescArrHolder infoDescArr = new HP_InfoDescArrHolder();
        int iPage=1;
        // fetch table descriptions page by page, 100 at a time
        while(true){
          // Pages are numbered from 1 and each request asks for at most 100 descriptions; the
          // return value is how many were filled in.
          int iUsed=ORBUtil.getInstance().GetAllInfoDesc(iPage,100,infoDescArr);
          // When eval reports failure, the method returns at once and the rest of the page is
          // never written, but the finally block still releases the page context.
          if (!evalerr.eval(request,response,iUsed)) return;
          for (int i=0;i<iUsed;i++){
             if (-1!=sUserRoleList.indexOf("@"+infoDescArr.value[i].ID+"_R"+"@")){
      out.write("\r\n      <li id=\"menu_item\"><a href=\"Info.jsp?infoname=");
      // Both fields are escaped: NAME sits inside a double-quoted href attribute and TITLE is link
      // text.
      out.print(escapeHtml(infoDescArr.value[i].NAME));
      out.write('"');
      out.write('>');
      out.print(escapeHtml(infoDescArr.value[i].TITLE));
      out.write("</a></li>\r\n      ");
}
          } //for
          // A short page means there is nothing more to fetch; with 230 tables, pages 1 and 2
          // return 100 each and page 3 returns 30. With exactly 200, an extra call returns 0 and
          // then ends the loop.
          if (iUsed<100) break;
          iPage=iPage +1;
        }

      out.write("\r\n    </ul>\r\n  </div>\r\n</div>\r\n");
      out.write("\r\n    </td>\r\n    <td valign=\"top\" width=\"600\">\r\n\r\n      <table cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td colspan=\"2\" class=\"TD_ItemHeader\">About INFO</td>\r\n        </tr>\r\n        <tr><td colspan=\"2\"><img src=\"../images/blank.gif\" width=\"10\" height=\"10\"></td></tr>\r\n        <tr>\r\n          <td width=\"300\" align=\"center\">\r\n            <img size=\"150\" height=\"150\" src=\"../images/tsi_globe_mid.gif\">\r\n          </td>\r\n          <td style=\"{font-family:Verdana;font-size:9pt;text-indent:0px;}\" valign=\"top\">INFO was created for tracking information like program bugs, daily business transaction, and company equipment. User can create their own information table and change their field names according to the tracking event.\r\n<br><br>In initial stage, INFO connected only Oracle database. But the tracking event could be stored in different system and INFO needs to connect multiple databases. INFO now connects three different databases, Oracle, SQL Server and MySQL.\r\n<br><br>Since INFO has been used in enterprise environment, it connects to accounting and billing system for business analysis and invoice management. By default, INFO includes inventory item and invoice management package.\r\n");
      out.write("<br><br><a href=\"http://www.examplecorp.example/\">EXAMPLECORP: http://www.examplecorp.example/</a>\r\n          </td>\r\n        </tr>\r\n        <tr><td colspan=\"2\"><img src=\"../images/blank.gif\" width=\"10\" height=\"10\"></td></tr>\r\n        <tr>\r\n          <td colspan=\"2\" class=\"TD_ItemHeader\">INFO Members</td>\r\n        </tr>\r\n        <tr><td><img src=\"../images/blank.gif\" width=\"10\" height=\"10\"></td></tr>\r\n        <tr>\r\n          <td width=\"300\" align=\"center\">\r\n            <img size=\"150\" height=\"150\" src=\"../images/info_structure.gif\">\r\n          </td>\r\n          <td style=\"{font-family:Verdana;font-size:9pt;text-indent:0px;}\" valign=\"top\">\r\nINFO is consists of four modules, InfoWeb, InfoDB, InfoDataHub and InfoAgent. Each module has its own functionalities.\r\n<br><br><b>InfoWeb</b> handles user interface and is made of Tomcat engine.\r\n<br><br><b>InfoDataHub</b> is a CORBA server that receives data request from InfoWeb. Also, it connects different types of databases.\r\n<br><br><b>InfoDB</b> manages information storage and stores custom information into relation database, MySQL.\r\n");
      out.write("and third-party’s information system to retrieve the requested data.\r\n<br><br><b>InfoAgent</b> monitors INFO system processes to manage system failure situation.\r\n          </td>\r\n        </tr>\r\n      </table>\r\n\r\n    </td>\r\n  </tr>\r\n  <tr><td colspan=\"2\"><img src=\"../images/blank.gif\" width=\"10\" height=\"10\"></td></tr>\r\n  <tr>\r\n    <td colspan=\"2\">\r\n      <div id=\"footer\">\r\n        ");
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">EXAMPLECORP INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n      </div>\r\n    </td>\r\n  <tr>\n</table>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // SkipPageException means the page deliberately stopped early, so it is ignored; any other
      // failure discards buffered output before being passed to the container's page exception
      // handling.
      Throwable rootCause = t;
      if (!(rootCause instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(rootCause);
      }
    } finally {
      // Runs on every path, including the early return after a failed eval, so the page context is
      // always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
