/*
 * Serves an admin page that lists the tracking table descriptors and lets the user add, update or
 * delete them. Each request checks the admin session, makes sure a SessionInfo sits in the
 * session, and draws a left menu of the tables the user may read. It then applies the change named
 * by the "change" parameter through ORBUtil. Last, it reads all descriptors again in batches of
 * 100 and renders one editable row per descriptor. Embedded JavaScript copies a row into hidden
 * fields and posts back to this same page with change set to ADD, UPD or DEL, so every action is a
 * full round trip. Any backend result that ee.eval rejects ends the page at once.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDesc;
import HPM_DBManager.HP_InfoDescArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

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
 * All request work happens in _jspService; the only state kept between requests is the static
 * dependants list.
 */
public final class EditInfoDesc_jsp
    extends HttpJspBase implements JspSourceDependent {

    /**
     * Paths of the menu and footer fragments this page depends on, reported to the container
     * through getDependants.
     */
    private static java.util.List dependants;

    static {
        dependants = new java.util.ArrayList(2);
        dependants.add("/common/mainmenu.html");
        dependants.add("/common/copyright.html");
    }

    /**
     * Returns the shared static list itself, not a copy, so every caller sees the same two
     * entries.
     */
    public final Object getDependants() {
        return dependants;
    }

    /**
     * Escapes the five characters that matter in HTML text and in quoted attribute values, so
     * stored names, titles and configs can be printed inside value="..." without closing the
     * attribute. Example: Tom & "Co" becomes Tom &amp; &quot;Co&quot;. A null input comes back as
     * null, which JspWriter.print writes as the text null.
     */
    private static String escapeHtml(String s) {
        if (s == null) return null;
        // Starts at the input length; the buffer grows when escapes make the output longer.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    public final void _jspService(HttpServletRequest request, HttpServletResponse  response)throws java.io.IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context is created, so the writer it hands
            // out encodes UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Uses an 8192-byte buffer with autoflush and requires a session, so session is
            // non-null below.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            
            out.write("\r\n\r\n\r\n\r\n\r\n");

		SessionCheck sc = new SessionCheck();
		// Runs SessionCheck's admin check before any page content beyond the leading line breaks.
		sc.isEvaluateAdmin(request, response);

            
            out.write("\r\n");
            out.write("\r\n");

		SessionInfo sessInfo = null;
		// Locking the session stops two concurrent requests of one session from each creating and
		// storing its own SessionInfo; after the first is stored, later requests reuse it.
		synchronized(session)
		{
		    sessInfo = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
		    if(sessInfo == null)
		    {
		        sessInfo = new SessionInfo();
		        pageContext.setAttribute("sessionUI", sessInfo, PageContext.SESSION_SCOPE);
		    }
		}
            
            out.write("\r\n\r\n");

		// One EvalError judges every backend result below. When ee.eval returns false, the page
		// returns immediately and leaves the rest unrendered.
		EvalError ee = new EvalError();
		String sUserName =  ""+sessInfo.getFirstName()+" "+sessInfo.getLastName();
		// The account ID is the key for the role lookup and is recorded as OPERATOR on adds and
		// updates.
		String sUserAccount = sessInfo.getID();

		
            out.write("\r\n<html>\r\n<head>\r\n  <title>INFO</title>\r\n  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n</head>\r\n<body>\r\n<table class=\"TABLE_menu\">\r\n  <tr>\r\n    <td valign=\"top\">\r\n      ");
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n<div id=\"leftnav\">\r\n  <div id=\"navcontainer\">\r\n    <ul id=\"navlist\">\r\n      <li id=\"menu_title\">Main Menu</li>\r\n      <li id=\"menu_group\">Accounts</li>\r\n      <li id=\"menu_item\"><a href=\"welcome.jsp\">Home</a></li>\r\n      <li id=\"menu_item\"><a href=\"MyAccount.jsp\">My Account</a></li>\r\n      <li id=\"menu_item\"><a href=\"./logout.jsp\">Log Out</a></li>\r\n      ");

        // Only session type 1 gets the administrative tools group; the reports check below tests
        // the same value.
        if (1 == sessInfo.getType())
        {
      
            out.write("\r\n      <li id=\"menu_group\">Administrative Tools</li>\r\n      <li id=\"menu_item\"><a href=\"EditUserInfo.jsp\">User Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditInfoDesc.jsp\">Table Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditItemStatus.jsp?admin=yes\">Status Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoWeb\">InfoWeb Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoDataHub\">InfoDataHub Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoAgent\">InfoAgent Settings</a></li>\r\n      ");

        }
      
            out.write("\r\n      ");

        if (1 == sessInfo.getType())
        {
      
            out.write("\r\n      <li id=\"menu_group\">Reports</li>\r\n      <li id=\"menu_item\"><a href=\"PrintInvItemRep.jsp\">Inventory Stock Report</a></li>\r\n      ");

        }
      
            out.write("\r\n      <li id=\"menu_group\">Tables</li>\r\n      ");

        // nSt is a batch number starting at 1 and nMax is the batch size; the loop asks for
        // batches until one comes back short.
        String sUserRoles = PUtil.getUserRoleList(sUserAccount, request, response);
        int nSt = 1;
        int nMax = 100;
        HP_InfoDescArrHolder aInfoDescH = new HP_InfoDescArrHolder();
        int nCount = 0;

        // only tables the user has a read role for ("@<id>_R@") appear in the menu
        while (true)
        {
            // Fills aInfoDescH with batch nSt of at most nMax descriptors and returns how many it
            // put there.
            nCount = ORBUtil.getInstance().GetAllInfoDesc(nSt, nMax, aInfoDescH);
            if (!ee.eval(request, response, nCount)) return;
            for (int i = 0; i < nCount; i++)
            {
                // The @ on both sides keep ID 7 from matching a role held for 17 or 70.
                int nP = sUserRoles.indexOf("@"+aInfoDescH.value[i].ID+"_R@");
                if (nP != -1)
                {
      
            out.write("\r\n      <li id=\"menu_item\"><a href=\"Info.jsp?infoname=");
            out.print(escapeHtml(aInfoDescH.value[i].NAME));
            // Characters 34 and 62 are the quote and > that close the href value and the opening a
            // tag.
            out.write(34);
            out.write(62);
            out.print(escapeHtml(aInfoDescH.value[i].TITLE));
            out.write("</a></li>\r\n      ");

                }
            }
            // A short batch is the last one. A batch of exactly 100 causes one more fetch, which
            // may return 0 rows and then ends the loop.
            if (nCount < nMax)
            {
                break;
            }
            nSt++;
        }
      
            out.write("\r\n    </ul>\r\n  </div>\r\n</div>\r\n");
      
            out.write("\r\n    </td>\r\n    <td valign=\"top\">\r\n\r\n");

	// Defaults to UTF-8 when the client named no encoding. setCharacterEncoding only affects
	// parameters read after it, so it comes before the getParameter calls below.
	String cs = request.getCharacterEncoding();
	if (cs==null) request.setCharacterEncoding("utf-8");

	// A missing infoname becomes the empty string and is still looked up.
	String sInfoName = request.getParameter("infoname");
	if (sInfoName == null) sInfoName = "";

	StringHolder szID = new StringHolder();
	StringHolder szTitle = new StringHolder();
	StringHolder szEMailTo = new StringHolder();
	StringHolder szTabType = new StringHolder();
	StringHolder szConfigs = new StringHolder();
	
	// Looks up the descriptor with this name and fills the five holders; a rejected result stops
	// the page.
	if (!ee.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(sInfoName, szID, szTitle, szEMailTo, szTabType, szConfigs))) return;

	// The change is applied after the menu is drawn but before the listing. The listing therefore
	// shows the result, while the menu shows the tables as they were.
	String sChange = request.getParameter("change");
	if (sChange == null) sChange = "";

	// Any other change value, including the empty default, changes nothing and only shows the
	// listing.
	if ("ADD".equals(sChange))
	{
		String sNewName = request.getParameter("newname");
		if (sNewName == null) sNewName = "";
		String sNewTitle = request.getParameter("newtitle");
		if (sNewTitle == null) sNewTitle = "";
		String sNewEMailTo = request.getParameter("newemailto");
		if (sNewEMailTo == null) sNewEMailTo = "";
		String sNewTabType = request.getParameter("newtabtype");
		if (sNewTabType == null) sNewTabType = "";

		// A new descriptor goes out with an empty ID and UPDATED, empty CONFIGS and STATUS 2;
		// szNewID receives what InfoRegister returns there.
		HP_InfoDesc aInfoDesc = new HP_InfoDesc();
		aInfoDesc.ID = "";
		aInfoDesc.STATUS = 2;
		aInfoDesc.NAME = sNewName;
		aInfoDesc.TITLE = sNewTitle;
		aInfoDesc.EMAILTO = sNewEMailTo;
		aInfoDesc.TABTYPE = sNewTabType;
		aInfoDesc.CONFIGS = "";
		aInfoDesc.OPERATOR = sUserAccount;
		aInfoDesc.UPDATED = "";
		StringHolder szNewID = new StringHolder();
		if (!ee.eval(request, response, ORBUtil.getInstance().InfoRegister(aInfoDesc, szNewID))) return;
	}
	else if ("UPD".equals(sChange))
	{
		// These values come from the hidden update* inputs that UpdateInfoDesc copies from one
		// row. The name comes from a hidden field, so it is sent back unchanged.
		String sUpdateID = request.getParameter("updateid");
		if (sUpdateID == null) sUpdateID = "";
		String sUpdateName = request.getParameter("updatename");
		if (sUpdateName == null) sUpdateName = "";
		String sUpdateTitle = request.getParameter("updatetitle");
		if (sUpdateTitle == null) sUpdateTitle = "";
		String sUpdateEMailTo = request.getParameter("updateemailto");
		if (sUpdateEMailTo == null) sUpdateEMailTo = "";
		String sUpdateTabType = request.getParameter("updatetabtype");
		if (sUpdateTabType == null) sUpdateTabType = "";
		String sUpdateConfigs = request.getParameter("updateconfigs");
		if (sUpdateConfigs == null) sUpdateConfigs = "";

		// Same shape as ADD, but it keeps the row's ID and CONFIGS and uses STATUS 3.
		HP_InfoDesc aInfoDesc = new HP_InfoDesc();
		aInfoDesc.ID = sUpdateID;
		aInfoDesc.STATUS = 3;
		aInfoDesc.NAME = sUpdateName;
		aInfoDesc.TITLE = sUpdateTitle;
		aInfoDesc.EMAILTO = sUpdateEMailTo;
		aInfoDesc.TABTYPE = sUpdateTabType;
		aInfoDesc.CONFIGS = sUpdateConfigs;
		aInfoDesc.OPERATOR = sUserAccount;
		aInfoDesc.UPDATED = "";
		if (!ee.eval(request, response, ORBUtil.getInstance().InfoUpdate(aInfoDesc))) return;
	}
	else if ("DEL".equals(sChange))
	{
		// Deletion needs only the ID, which DeleteInfoDesc copies from the row's hidden id_ field
		// after two confirmations.
		String sUpdateID = request.getParameter("updateid");
		if (sUpdateID == null) sUpdateID = "";
		if (!ee.eval(request, response, ORBUtil.getInstance().InfoDelete(sUpdateID))) return;
	}
  
	
            // AddNewInfoDesc refuses an empty name or title. It also refuses a name already listed
            // in infonamelist, by searching for the name followed by "|".
            out.write("\r\n<script language=\"JavaScript\">\r\nfunction AddNewInfoDesc()\r\n{\r\n  if (document.InfoEditForm.newname.value == null || document.InfoEditForm.newname.value == '')\r\n  {\r\n    alert('Please enter NAME!');\r\n    return;\r\n  }\r\n  if (document.InfoEditForm.infonamelist.value.indexOf(document.InfoEditForm.newname.value+\"|\") != -1)\r\n  {\r\n    alert(\"The NAME, '\"+document.InfoEditForm.newname.value+\"', is already exist!\");\r\n    return;\r\n  }\r\n  if (document.InfoEditForm.newtitle.value == null || document.InfoEditForm.newtitle.value == '')\r\n  {\r\n    alert('Please enter TITLE!');\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.InfoEditForm.change.value = \"ADD\";\r\n  document.InfoEditForm.action = \"EditInfoDesc.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\nfunction UpdateInfoDesc(sNo)\r\n{\r\n  if (document.all.item(\"title_\"+sNo).value == null || document.all.item(\"title_\"+sNo).value == '')\r\n  {\r\n    alert('Please enter TITLE!');\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n");
  
            out.write("\r\n  document.InfoEditForm.change.value = \"UPD\";\r\n  document.InfoEditForm.updateid.value=document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.updatename.value=document.all.item(\"name_\"+sNo).value;\r\n  document.InfoEditForm.updatetitle.value=document.all.item(\"title_\"+sNo).value;\r\n  document.InfoEditForm.updateemailto.value=document.all.item(\"emailto_\"+sNo).value;\r\n  document.InfoEditForm.updatetabtype.value=document.all.item(\"tabtype_\"+sNo).value;\r\n  document.InfoEditForm.updateconfigs.value=document.all.item(\"configs_\"+sNo).value;\r\n  document.InfoEditForm.action = \"EditInfoDesc.jsp\";\r\n  document.InfoEditForm.submit();\r\n}\r\nfunction DeleteInfoDesc(sNo)\r\n{\r\n  if (confirm(\"Do you want to delete the information?\") != true) return;\r\n  if (confirm(\"All data will be deleted. Do you really want to delete the tracking info?\") != true) return;\r\n\r\n  document.InfoEditForm.change.value = \"DEL\";\r\n  document.InfoEditForm.updateid.value=document.all.item(\"id_\"+sNo).value;\r\n  document.InfoEditForm.action = \"EditInfoDesc.jsp\";\r\n");
  
            // EditInfoDesc posts to the detail page with infoname in the query string; change
            // stays empty there.
            out.write("  document.InfoEditForm.submit();\r\n}\r\nfunction EditInfoDesc(sNo)\r\n{\r\n  document.InfoEditForm.action = \"EditInfoDescDetail.jsp?infoname=\"+document.all.item(\"name_\"+sNo).value;\r\n  document.InfoEditForm.submit();\r\n}\r\n</script>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=InfoEditForm method=post>\r\n  <input type=hidden name=change value=\"\">\r\n  <input type=hidden name=updateid value=\"\">\r\n  <input type=hidden name=updatename value=\"\">\r\n  <input type=hidden name=updatetitle value=\"\">\r\n  <input type=hidden name=updateemailto value=\"\">\r\n  <input type=hidden name=updatetabtype value=\"\">\r\n  <input type=hidden name=updateconfigs value=\"\">\r\n  <tr>\r\n    <td class=\"TD_ItemHeader\" colspan=5 width=\"400\">\r\n      <p align=\"left\">Table Settings</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=\"5\">\r\n      <p>Current Tracking: </p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=TR_FormTR width=120 align=center>\r\n      <p>INFO</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n");
    
            out.write("      <p>TITLE</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>EMAIL</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>TYPE</p>\r\n    </td>\r\n    <td class=TR_FormTR align=center>\r\n      <p>ACT</p>\r\n    </td>\r\n  </tr>\r\n");

// Collects every NAME followed by "|" across all batches, e.g. "A|B|", for the hidden infonamelist
// used in the duplicate check.
String sNames = "";
	// Resets the paging state left over from the menu loop and uses a fresh holder.
	nSt = 1;
	nMax = 100;
	aInfoDescH = new HP_InfoDescArrHolder();
	nCount = 0;

	while (true)
	{
		nCount = ORBUtil.getInstance().GetAllInfoDesc(nSt, nMax, aInfoDescH);
		if (!ee.eval(request, response, nCount)) return;

		for (int i = 0; i < nCount; i++)
		{
			// Example: with nMax 100, item i=3 of batch nSt=2 gets row 103. Without the offset,
			// the first row of every batch would share id_0, title_0 and so on.
			int row = (nSt - 1) * nMax + i; // field names run on across batches
			sNames += aInfoDescH.value[i].NAME+"|";

		
            out.write("\r\n  <tr>\r\n    <input type=hidden name=id_");
            out.print(row);
            out.write(" value=\"");
            out.print(escapeHtml(aInfoDescH.value[i].ID));
            out.write("\">\r\n    <input type=hidden name=name_");
            out.print(row);
            out.write(" value=\"");
            out.print(escapeHtml(aInfoDescH.value[i].NAME));
            out.write("\">\r\n    <td class=TD_Title style=\"color: black;\">\r\n      <p>");
            out.print(escapeHtml(aInfoDescH.value[i].NAME));
            out.write("</p>\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=title_");
            out.print(row);
            out.write(" size=40 class=\"Input\" maxlength=100 value=\"");
            out.print(escapeHtml(aInfoDescH.value[i].TITLE));
            out.write("\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=emailto_");
            out.print(row);
            out.write(" size=40 class=\"Input\" value=\"");
            out.print(escapeHtml(aInfoDescH.value[i].EMAILTO));
            out.write("\">\r\n    </td>\r\n    <input type=hidden name=tabtype_");
            out.print(row);
            out.write(" value=\"");
            out.print(escapeHtml(aInfoDescH.value[i].TABTYPE));
            out.write("\">\r\n    <td class=TD_Title style=\"{color: black;font-family: tahoma;font-size: 8pt;}\" align=center>\r\n      <p>");
            // A TABTYPE of "B" in any case shows BIG; anything else shows SMALL. This matches the
            // S and B options of the new-row select.
            out.print(("B".equalsIgnoreCase(aInfoDescH.value[i].TABTYPE)) ? "BIG" : "SMALL");
            out.write("</p>\r\n    </td>\r\n    <input type=hidden name=configs_");
            out.print(row);
            out.write(" value=\"");
            out.print(escapeHtml(aInfoDescH.value[i].CONFIGS));
            // Each icon passes its row number, which the script functions use to find that row's
            // id_, name_, title_ and other fields.
            out.write("\">\r\n    <td class=TD_Title align=center>\r\n      <img src=\"../images/icon_edit.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"edit\" alt=\"Edit\" onClick=\"EditInfoDesc('");
            out.print(row);
            out.write("')\">\r\n      <img src=\"../images/icon_save.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"save\" alt=\"Save\" onClick=\"UpdateInfoDesc('");
            out.print(row);
            out.write("')\">\r\n      <img src=\"../images/icon_delete.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"delete\" alt=\"Delete\" onClick=\"DeleteInfoDesc('");
            out.print(row);
            out.write("')\">\r\n    </td>\r\n  </tr>\r\n");

		}
		// Same end-of-batches rule as the menu loop.
		if (nCount < nMax) break;
		nSt++;
	}
	
            // Escaped so that names containing quotes cannot end the value attribute early.
            out.write("\r\n  <input type=hidden name=infonamelist value=\"");
            out.print(escapeHtml(sNames));
            out.write("\">\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=\"5\">\r\n      <p>New Tracking: </p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=TD_Title>\r\n      <input type=text name=newname size=20 class=\"Input\" maxlength=20 value=\"\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=newtitle size=40 class=\"Input\" maxlength=100 value=\"\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <input type=text name=newemailto size=40 class=\"Input\" value=\"\">\r\n    </td>\r\n    <td class=TD_Title>\r\n      <select name=newtabtype class=\"SELECT_Status\" style=\"width: 80;\">\r\n        <option value=\"S\" selected>SMALL</option>\r\n        <option value=\"B\">BIG</option>\r\n      </select>\r\n    </td>\r\n    <td class=TD_Title align=center>\r\n      <input type=\"button\" class=BUTTON_sBtn name=\"Add\" value=\"Add\" onClick=\"AddNewInfoDesc()\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n</table>\r\n\r\n");
      
            out.write("\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td colspan=\"2\">\r\n      <div id=\"footer\">\r\n        ");
            // The footer year comes from the browser's clock, not the server's.
            out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">EXAMPLECO INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
            out.write("\r\n      </div>\r\n    </td>\r\n  <tr>\r\n</table>\r\n</body>\r\n</html>\r\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page quietly. Any other error discards the buffered,
            // unsent output and goes to handlePageException, so the error output is not mixed with
            // half-built HTML.
            if (!(t instanceof SkipPageException)) {
                // Uses the writer saved at setup.
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after a rejected ee.eval, so the
            // page context always goes back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
