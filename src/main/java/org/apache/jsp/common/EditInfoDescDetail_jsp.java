/*
 * Serves a page that shows and edits one table descriptor and its tracking header, both looked up
 * through ORBUtil by the infoname request parameter. Each request first gets the per-session
 * SessionInfo. It then builds the left menu, listing only the tables whose IDs appear in the
 * user's role list and reading all descriptors a hundred at a time. When the posted form carries
 * change=0, the page writes the descriptor with InfoUpdate and the header with InfoHeadUpdate,
 * then reloads both, so the form always shows stored values. Every remote return code goes through
 * EvalError.eval, and a false result ends the request at once.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDesc;
import HPM_DBManager.HP_InfoDescArrHolder;
import HPM_DBManager.HP_InfoDescHolder;
import HPM_DBManager.HP_InfoHead;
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

/**
 * Handles every request for this page. Its only field is the static dependency list, so one
 * instance can serve concurrent requests without sharing per-request data.
 */
public final class EditInfoDescDetail_jsp extends HttpJspBase implements JspSourceDependent {

    private static List _jspx_dependants;

    static {
        _jspx_dependants = new ArrayList(2);
        _jspx_dependants.add("/common/mainmenu.html");
        _jspx_dependants.add("/common/copyright.html");
    }

    /**
     * Hands back the shared list itself, through JspSourceDependent, so the JSP container can tell
     * which included files this page depends on.
     */
    public final Object getDependants() {
        return _jspx_dependants;
    }

    /**
     * Order matters here. The session check and the SessionInfo lookup come before any ORB call,
     * and the optional save comes before the reload. All HTML goes to a buffered writer, so the
     * catch block can throw away partial output when an exception occurs.
     */
    public final void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        HttpSession session = null;
        JspWriter _jspxout = null;
        PageContext pageContext = null;
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // This is set before the page context exists, so the writer taken from that context
            // encodes its output as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // The arguments ask for no error page, a session, an 8192-byte buffer and auto-flush.
            // Until that buffer fills, nothing has reached the client, which is what lets the
            // catch block clear output after a failure.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // The page context was asked for a session, so this value is non-null and can be
            // locked on below.
            session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            // The writer is kept in a variable declared outside the try block so the catch block
            // can still reach it.
            _jspxout = out;
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
 		// This runs before any session data is read. The page does not branch on the call, so
 		// anything it does to the response is SessionCheck's own work.
 		SessionCheck sc = new SessionCheck(); 
			sc.isEvaluateAdmin(request, response); 
			
            out.write("\r\n");
            out.write("\r\n");
 	SessionInfo si = null;  
 	// Locking on the session makes the look-up-then-create step atomic. Without it, two concurrent
 	// requests from one session could each create and store their own SessionInfo under sessionUI.
 	synchronized (session) {
 	  si = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
 	  if (si == null) {
 	    si = new SessionInfo();
 	    pageContext.setAttribute("sessionUI", si, PageContext.SESSION_SCOPE);
 	  }
 	}
   	
            out.write("\r\n");
            out.write("\r\n");

	  // One EvalError serves every return-code check on this page.
	  EvalError eError = new EvalError(); 
      String user_FullName = si.getFirstName() + " " + si.getLastName();
      // user_ID drives the role list, the OPERATOR value written on save and the argument of the
      // Contacts button.
      String user_ID = si.getID();
       
            // This writes the static page head and opens the menu table, followed by the menu
            // entries every user gets.
            out.write("\r\n<html>\r\n<head>\r\n  <title>INFO</title>\r\n  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n</head>\r\n<body>\r\n<table class=\"TABLE_menu\">\r\n  <tr>\r\n    <td valign=\"top\">\r\n      ");
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n<div id=\"leftnav\">\r\n  <div id=\"navcontainer\">\r\n    <ul id=\"navlist\">\r\n      <li id=\"menu_title\">Main Menu</li>\r\n      <li id=\"menu_group\">Accounts</li>\r\n      <li id=\"menu_item\"><a href=\"welcome.jsp\">Home</a></li>\r\n      <li id=\"menu_item\"><a href=\"MyAccount.jsp\">My Account</a></li>\r\n      <li id=\"menu_item\"><a href=\"./logout.jsp\">Log Out</a></li>\r\n      ");
// user type 1 gets the administrative tools and reports
if (1 == si.getType())
{
            out.write("\r\n      <li id=\"menu_group\">Administrative Tools</li>\r\n      <li id=\"menu_item\"><a href=\"EditUserInfo.jsp\">User Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditInfoDesc.jsp\">Table Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditItemStatus.jsp?admin=yes\">Status Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoWeb\">InfoWeb Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoDataHub\">InfoDataHub Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoAgent\">InfoAgent Settings</a></li>\r\n      ");
}
            out.write("\r\n      ");
if (1 == si.getType())
{
            out.write("\r\n      <li id=\"menu_group\">Reports</li>\r\n      <li id=\"menu_item\"><a href=\"PrintInvItemRep.jsp\">Inventory Stock Report</a></li>\r\n      ");
}
            // The Tables group is shown to every user type. Its entries depend only on the role
            // list.
            out.write("\r\n      <li id=\"menu_group\">Tables</li>\r\n      ");

		   // The menu filter below searches this string as plain text for @-wrapped entries. Only
		   // that textual form matters to this page.
		   String roleList = PUtil.getUserRoleList(user_ID, request, response);
       		// Each call asks for up to 100 descriptors, starting at start_index. rs_size holds the
       		// count returned, and the same value is passed to eval as a status code.
       		int get_size = 100;
       		int start_index = 1;  
       		int rs_size = 0;
       		 
       		// Every call refills this same holder. Only its first rs_size entries belong to the
       		// current batch; later slots may hold data from an earlier call.
       		HP_InfoDescArrHolder infoDescArrHolder = new HP_InfoDescArrHolder(); 
       		
       		// page through the table descriptors until a short page is returned
       		while (true)
       		{
		    	// The loop below reads value[0] through value[rs_size-1], so this count must not
		    	// exceed the number of entries the call stored.
		    	rs_size = ORBUtil.getInstance().GetAllInfoDesc(start_index, get_size, infoDescArrHolder);
		    	// A failing status stops the page partway through the menu, before any descriptor
		    	// is loaded or saved.
		    	if (!eError.eval(request, response, rs_size)) return;
          	
       			for (int i=0; i < rs_size; i++)
       			{
          			// Delimiters on both sides keep an ID from matching inside a longer one. For
          			// ID 7 the search string is @7_R@, which is not found in a list holding only
          			// @17_R@.
          			if (-1 != roleList.indexOf("@" + infoDescArrHolder.value[i].ID + "_R@"))
          			{
            
            // The link passes the descriptor's NAME as infoname, the same key this page uses for
            // its own lookups. The visible TITLE goes through htmlValConv first.
            out.write("\r\n      <li id=\"menu_item\"><a href=\"Info.jsp?infoname=");
            out.print(infoDescArrHolder.value[i].NAME);
            out.write('"');
            out.write('>');
            out.print(PUtil.htmlValConv(infoDescArrHolder.value[i].TITLE));
            out.write("</a></li>\r\n      ");

          			}
       			}
       		
			// A short batch means the end has been reached. With 250 descriptors the calls return
			// 100, 100 and 50 for start_index 1, 2 and 3, and the loop stops after the third. With
			// exactly 100, a second call that returns 0 ends it.
			if (rs_size < get_size) break;   
       			start_index++;
       		}
          	
            // The menu list is closed only after every batch has been read.
            out.write("\r\n    </ul>\r\n  </div>\r\n</div>\r\n");
      out.write("\r\n    </td>\r\n    <td valign=\"top\">\r\n\r\n");
 
 	// This has to run before the first getParameter on this request, because the servlet API
 	// ignores an encoding set after parameters are parsed. It applies only when the client
 	// declared no encoding.
 	if (null == request.getCharacterEncoding()) request.setCharacterEncoding("utf-8"); 
  
    String infoname = request.getParameter("infoname");
    // A missing infoname becomes an empty name. The empty name is still passed to the lookup, and
    // eval judges the result.
    if (infoname == null) infoname = "";
    
    String InfoDescTitle = ""; 
    
    String InfoDescTabType = "";
    StringHolder sh_id = new StringHolder();
    StringHolder sh_title = new StringHolder();
    StringHolder sh_emailto = new StringHolder();
    StringHolder sh_tabtype = new StringHolder();
    StringHolder sh_configs = new StringHolder();
    
    // Only the title and the table type are kept from this lookup. The title heads the form, and
    // the type picks both the save branch and the render branch.
    int RetCode = ORBUtil.getInstance().GetInfoDescByName(infoname, sh_id, sh_title, sh_emailto, sh_tabtype, sh_configs);
    
    if (!eError.eval(request, response, RetCode)) return;
    
    InfoDescTitle = sh_title.value;
    // The type comes from the stored descriptor, not from the form. A save therefore never changes
    // the table type, and every B check below follows the stored value.
    InfoDescTabType = sh_tabtype.value;
    
    String change = request.getParameter("change");
    if (change == null) change = "";
    // Only SaveInfoDesc sets change to 0 before submitting. A plain visit or a menu link skips
    // straight to loading and rendering.
    if ("0".equals(change))
    {
      // Every absent parameter is turned into an empty string, so the descriptor and header
      // structs passed to the ORB calls never carry null strings.
      String ID = request.getParameter("id");
      if (ID == null) ID = "";
      String NAME = request.getParameter("name");
      if (NAME == null) NAME = "";
      String TITLE = request.getParameter("title");
      if (TITLE == null) TITLE = "";
      String EMAILTO = request.getParameter("emailto");
      if (EMAILTO == null) EMAILTO = "";
      String CONFIGS = request.getParameter("configs");
      if (CONFIGS == null) CONFIGS = "";
      
      // The EN_ values come from checkboxes. SaveInfoDesc sets a checked box's value to 1 before
      // submit, and browsers leave unchecked boxes out. Each flag therefore arrives as 1 or
      // becomes an empty string here.
      String EN_ID = request.getParameter("en_id");
      if (EN_ID == null) EN_ID = "";
      String EN_STATUS = request.getParameter("en_status");
      if (EN_STATUS == null) EN_STATUS = "";
      String EN_NAME = request.getParameter("en_name");
      if (EN_NAME == null) EN_NAME = "";
      String EN_CONTENTS = request.getParameter("en_contents");
      if (EN_CONTENTS == null) EN_CONTENTS = "";
      String EN_FILE1 = request.getParameter("en_file1");
      if (EN_FILE1 == null) EN_FILE1 = "";
      String EN_FILE2 = request.getParameter("en_file2");
      if (EN_FILE2 == null) EN_FILE2 = "";
      String EN_PARAM1 = request.getParameter("en_param1");
      if (EN_PARAM1 == null) EN_PARAM1 = "";
      String EN_PARAM2 = request.getParameter("en_param2");
      if (EN_PARAM2 == null) EN_PARAM2 = "";
      String EN_OPERATOR = request.getParameter("en_operator");
      if (EN_OPERATOR == null) EN_OPERATOR = "";
      String EN_UPDATED = request.getParameter("en_updated");
      if (EN_UPDATED == null) EN_UPDATED = "";
      
      // These extra columns are read for every table type but copied into the header only when the
      // stored type is B.
      String EN_VAR0 = request.getParameter("en_var0");
      if (EN_VAR0 == null) EN_VAR0 = "";
      String EN_VAR1 = request.getParameter("en_var1");
      if (EN_VAR1 == null) EN_VAR1 = "";
      String EN_VAR2 = request.getParameter("en_var2");
      if (EN_VAR2 == null) EN_VAR2 = "";
      String EN_VAR3 = request.getParameter("en_var3");
      if (EN_VAR3 == null) EN_VAR3 = "";
      String EN_VAR4 = request.getParameter("en_var4");
      if (EN_VAR4 == null) EN_VAR4 = "";
      String EN_VAR5 = request.getParameter("en_var5");
      if (EN_VAR5 == null) EN_VAR5 = "";
      String EN_VAR6 = request.getParameter("en_var6");
      if (EN_VAR6 == null) EN_VAR6 = "";
      String EN_VAR7 = request.getParameter("en_var7");
      if (EN_VAR7 == null) EN_VAR7 = "";
      String EN_VAR8 = request.getParameter("en_var8");
      if (EN_VAR8 == null) EN_VAR8 = "";
      String EN_VAR9 = request.getParameter("en_var9");
      if (EN_VAR9 == null) EN_VAR9 = "";
      
      String EN_TEXT0 = request.getParameter("en_text0");
      if (EN_TEXT0 == null) EN_TEXT0 = "";
      String EN_TEXT1 = request.getParameter("en_text1");
      if (EN_TEXT1 == null) EN_TEXT1 = "";
      String EN_INTEGER0 = request.getParameter("en_integer0");
      if (EN_INTEGER0 == null) EN_INTEGER0 = "";
      String EN_INTEGER1 = request.getParameter("en_integer1");
      if (EN_INTEGER1 == null) EN_INTEGER1 = "";
      String EN_INTEGER2 = request.getParameter("en_integer2");
      if (EN_INTEGER2 == null) EN_INTEGER2 = "";
      String EN_INTEGER3 = request.getParameter("en_integer3");
      if (EN_INTEGER3 == null) EN_INTEGER3 = "";
      String EN_INTEGER4 = request.getParameter("en_integer4");
      if (EN_INTEGER4 == null) EN_INTEGER4 = "";
      String EN_FLOAT0 = request.getParameter("en_float0");
      if (EN_FLOAT0 == null) EN_FLOAT0 = "";
      String EN_FLOAT1 = request.getParameter("en_float1");
      if (EN_FLOAT1 == null) EN_FLOAT1 = "";
      
      // Header captions are free text and are copied exactly as posted.
      String HEAD_ID = request.getParameter("head_id");
      if (HEAD_ID == null) HEAD_ID = "";
      String HEAD_STATUS = request.getParameter("head_status");
      if (HEAD_STATUS == null) HEAD_STATUS = "";
      String HEAD_NAME = request.getParameter("head_name");
      if (HEAD_NAME == null) HEAD_NAME = "";
      String HEAD_CONTENTS = request.getParameter("head_contents");
      if (HEAD_CONTENTS == null) HEAD_CONTENTS = "";
      String HEAD_FILE1 = request.getParameter("head_file1");
      if (HEAD_FILE1 == null) HEAD_FILE1 = "";
      String HEAD_FILE2 = request.getParameter("head_file2");
      if (HEAD_FILE2 == null) HEAD_FILE2 = "";
      String HEAD_PARAM1 = request.getParameter("head_param1");
      if (HEAD_PARAM1 == null) HEAD_PARAM1 = "";
      String HEAD_PARAM2 = request.getParameter("head_param2");
      if (HEAD_PARAM2 == null) HEAD_PARAM2 = "";
      String HEAD_OPERATOR = request.getParameter("head_operator");
      if (HEAD_OPERATOR == null) HEAD_OPERATOR = "";
      String HEAD_UPDATED = request.getParameter("head_updated");
      if (HEAD_UPDATED == null) HEAD_UPDATED = "";
      
      String HEAD_VAR0 = request.getParameter("head_var0");
      if (HEAD_VAR0 == null) HEAD_VAR0 = "";
      String HEAD_VAR1 = request.getParameter("head_var1");
      if (HEAD_VAR1 == null) HEAD_VAR1 = "";
      String HEAD_VAR2 = request.getParameter("head_var2");
      if (HEAD_VAR2 == null) HEAD_VAR2 = "";
      String HEAD_VAR3 = request.getParameter("head_var3");
      if (HEAD_VAR3 == null) HEAD_VAR3 = "";
      String HEAD_VAR4 = request.getParameter("head_var4");
      if (HEAD_VAR4 == null) HEAD_VAR4 = "";
      String HEAD_VAR5 = request.getParameter("head_var5");
      if (HEAD_VAR5 == null) HEAD_VAR5 = "";
      String HEAD_VAR6 = request.getParameter("head_var6");
      if (HEAD_VAR6 == null) HEAD_VAR6 = "";
      String HEAD_VAR7 = request.getParameter("head_var7");
      if (HEAD_VAR7 == null) HEAD_VAR7 = "";
      String HEAD_VAR8 = request.getParameter("head_var8");
      if (HEAD_VAR8 == null) HEAD_VAR8 = "";
      String HEAD_VAR9 = request.getParameter("head_var9");
      if (HEAD_VAR9 == null) HEAD_VAR9 = "";
      
      String HEAD_TEXT0 = request.getParameter("head_text0");
      if (HEAD_TEXT0 == null) HEAD_TEXT0 = "";
      String HEAD_TEXT1 = request.getParameter("head_text1");
      if (HEAD_TEXT1 == null) HEAD_TEXT1 = "";
      String HEAD_INTEGER0 = request.getParameter("head_integer0");
      if (HEAD_INTEGER0 == null) HEAD_INTEGER0 = "";
      String HEAD_INTEGER1 = request.getParameter("head_integer1");
      if (HEAD_INTEGER1 == null) HEAD_INTEGER1 = "";
      String HEAD_INTEGER2 = request.getParameter("head_integer2");
      if (HEAD_INTEGER2 == null) HEAD_INTEGER2 = "";
      String HEAD_INTEGER3 = request.getParameter("head_integer3");
      if (HEAD_INTEGER3 == null) HEAD_INTEGER3 = "";
      String HEAD_INTEGER4 = request.getParameter("head_integer4");
      if (HEAD_INTEGER4 == null) HEAD_INTEGER4 = "";
      String HEAD_FLOAT0 = request.getParameter("head_float0");
      if (HEAD_FLOAT0 == null) HEAD_FLOAT0 = "";
      String HEAD_FLOAT1 = request.getParameter("head_float1");
      if (HEAD_FLOAT1 == null) HEAD_FLOAT1 = "";
      
      
      // The descriptor is written before the header. If InfoUpdate fails, eval ends the request
      // and the header is never sent. If the header update fails, the descriptor update has
      // already been made.
      HP_InfoDesc hi = new HP_InfoDesc();
      // The form sends two fields named id, and getParameter returns the first submitted value.
      // Here that is the descriptor's ID, taken from the hidden field written in the Tracking Info
      // section.
      hi.ID = ID;
      // STATUS is sent as the fixed value 3 on every save.
      hi.STATUS = 3;
      hi.NAME = NAME;
      hi.TITLE = TITLE;
      hi.EMAILTO = EMAILTO;
      // The type is echoed from the stored descriptor, so it stays unchanged.
      hi.TABTYPE = InfoDescTabType;
      hi.CONFIGS = CONFIGS;
      // OPERATOR records the logged-in user's ID. UPDATED is sent empty rather than taken from the
      // form.
      hi.OPERATOR = user_ID;
      hi.UPDATED = "";
      RetCode = ORBUtil.getInstance().InfoUpdate(hi);
      if (!eError.eval(request, response, RetCode)) return;
      
      // The header struct uses the same ID, so both updates address the same table.
      HP_InfoHead hih = new HP_InfoHead();
      hih.ID = ID;
      hih.EN_ID = EN_ID;
      hih.EN_STATUS = EN_STATUS;
      hih.EN_NAME = EN_NAME;
      hih.EN_CONTENTS = EN_CONTENTS;
      hih.EN_FILE1 = EN_FILE1;
      hih.EN_FILE2 = EN_FILE2;
      hih.EN_PARAM1 = EN_PARAM1;
      hih.EN_PARAM2 = EN_PARAM2;
      hih.EN_OPERATOR = EN_OPERATOR;
      hih.EN_UPDATED = EN_UPDATED;
      
      // the extra columns only exist for big ("B") tables
      if ("B".equalsIgnoreCase(InfoDescTabType))
      {
        hih.EN_VAR0 = EN_VAR0;
        hih.EN_VAR1 = EN_VAR1;
        hih.EN_VAR2 = EN_VAR2;
        hih.EN_VAR3 = EN_VAR3;
        hih.EN_VAR4 = EN_VAR4;
        hih.EN_VAR5 = EN_VAR5;
        hih.EN_VAR6 = EN_VAR6;
        hih.EN_VAR7 = EN_VAR7;
        hih.EN_VAR8 = EN_VAR8;
        hih.EN_VAR9 = EN_VAR9;
      
        hih.EN_TEXT0 = EN_TEXT0;
        hih.EN_TEXT1 = EN_TEXT1;
        hih.EN_INTEGER0 = EN_INTEGER0;
        hih.EN_INTEGER1 = EN_INTEGER1;
        hih.EN_INTEGER2 = EN_INTEGER2;
        hih.EN_INTEGER3 = EN_INTEGER3;
        hih.EN_INTEGER4 = EN_INTEGER4;
        hih.EN_FLOAT0 = EN_FLOAT0;
        hih.EN_FLOAT1 = EN_FLOAT1;
      }
      else
      {
        // Tables of other types get empty strings here instead. Whatever the form posted for these
        // columns is discarded, and no field is left null.
        hih.EN_VAR0 = "";
        hih.EN_VAR1 = "";
        hih.EN_VAR2 = "";
        hih.EN_VAR3 = "";
        hih.EN_VAR4 = "";
        hih.EN_VAR5 = "";
        hih.EN_VAR6 = "";
        hih.EN_VAR7 = "";
        hih.EN_VAR8 = "";
        hih.EN_VAR9 = "";
      
        hih.EN_TEXT0 = "";
        hih.EN_TEXT1 = "";
        hih.EN_INTEGER0 = "";
        hih.EN_INTEGER1 = "";
        hih.EN_INTEGER2 = "";
        hih.EN_INTEGER3 = "";
        hih.EN_INTEGER4 = "";
        hih.EN_FLOAT0 = "";
        hih.EN_FLOAT1 = "";
      }
      
      // The fixed header captions are copied for every table type.
      hih.HEAD_ID = HEAD_ID;
      hih.HEAD_STATUS = HEAD_STATUS;
      hih.HEAD_NAME = HEAD_NAME;
      hih.HEAD_CONTENTS = HEAD_CONTENTS;
      hih.HEAD_FILE1 = HEAD_FILE1;
      hih.HEAD_FILE2 = HEAD_FILE2;
      hih.HEAD_PARAM1 = HEAD_PARAM1;
      hih.HEAD_PARAM2 = HEAD_PARAM2;
      hih.HEAD_OPERATOR = HEAD_OPERATOR;
      hih.HEAD_UPDATED = HEAD_UPDATED;
      
      // The captions follow the same B rule as the EN_ flags above.
      if ("B".equalsIgnoreCase(InfoDescTabType))
      {
        hih.HEAD_VAR0 = HEAD_VAR0;
        hih.HEAD_VAR1 = HEAD_VAR1;
        hih.HEAD_VAR2 = HEAD_VAR2;
        hih.HEAD_VAR3 = HEAD_VAR3;
        hih.HEAD_VAR4 = HEAD_VAR4;
        hih.HEAD_VAR5 = HEAD_VAR5;
        hih.HEAD_VAR6 = HEAD_VAR6;
        hih.HEAD_VAR7 = HEAD_VAR7;
        hih.HEAD_VAR8 = HEAD_VAR8;
        hih.HEAD_VAR9 = HEAD_VAR9;
      
        hih.HEAD_TEXT0 = HEAD_TEXT0;
        hih.HEAD_TEXT1 = HEAD_TEXT1;
        hih.HEAD_INTEGER0 = HEAD_INTEGER0;
        hih.HEAD_INTEGER1 = HEAD_INTEGER1;
        hih.HEAD_INTEGER2 = HEAD_INTEGER2;
        hih.HEAD_INTEGER3 = HEAD_INTEGER3;
        hih.HEAD_INTEGER4 = HEAD_INTEGER4;
        hih.HEAD_FLOAT0 = HEAD_FLOAT0;
        hih.HEAD_FLOAT1 = HEAD_FLOAT1;
      }
      else
      {
        hih.HEAD_VAR0 = "";
        hih.HEAD_VAR1 = "";
        hih.HEAD_VAR2 = "";
        hih.HEAD_VAR3 = "";
        hih.HEAD_VAR4 = "";
        hih.HEAD_VAR5 = "";
        hih.HEAD_VAR6 = "";
        hih.HEAD_VAR7 = "";
        hih.HEAD_VAR8 = "";
        hih.HEAD_VAR9 = "";
      
        hih.HEAD_TEXT0 = "";
        hih.HEAD_TEXT1 = "";
        hih.HEAD_INTEGER0 = "";
        hih.HEAD_INTEGER1 = "";
        hih.HEAD_INTEGER2 = "";
        hih.HEAD_INTEGER3 = "";
        hih.HEAD_INTEGER4 = "";
        hih.HEAD_FLOAT0 = "";
        hih.HEAD_FLOAT1 = "";
      }
      
      hih.OPERATOR = user_ID;
      hih.UPDATED = "";
    
      // This runs only after InfoUpdate has passed eval.
      RetCode = ORBUtil.getInstance().InfoHeadUpdate(hih);
      if (!eError.eval(request, response, RetCode)) return;
      
            // The alert is written only when both updates passed eval. It appears in the browser
            // as the page loads, before the reloaded form is shown.
            out.write("\r\n<script>\r\n  alert('Information has been saved successfully!');\r\n</script>\r\n");
    }
    
    // Reloading after a possible save means the form below shows what the server now stores, not
    // what was posted.
    HP_InfoDescHolder InfoDescHold = new HP_InfoDescHolder();
    RetCode = ORBUtil.getInstance().GetInfoDescAllByName(infoname, InfoDescHold);
    
    if (!eError.eval(request, response, RetCode)) return;
    
    HP_InfoHeadHolder InfoHeadHold = new HP_InfoHeadHolder();
    
    RetCode = ORBUtil.getInstance().GetInfoHeadByName(infoname, InfoHeadHold);
    
    // If either reload fails, the page ends before any form markup is written.
    if (!eError.eval(request, response, RetCode)) return;
    
            // SaveInfoDesc requires a title, asks for confirmation, sets change to 0 and marks
            // every checked box with 1. The B-only boxes are marked only when sTabType equals B
            // exactly, so this test is case-sensitive.
            out.write("\r\n<script language=\"JavaScript\">\r\nfunction SaveInfoDesc(sTabType)\r\n{\r\n  if (document.paramform.title.value == null || document.paramform.title.value == '')\r\n  {\r\n    alert('Please enter TITLE!');\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  //alert('document.paramform.rolelist.value='+document.paramform.rolelist.value);\r\n\r\n  document.paramform.change.value = \"0\";\r\n  if (document.paramform.en_id.checked) document.paramform.en_id.value = \"1\";\r\n  if (document.paramform.en_status.checked) document.paramform.en_status.value = \"1\";\r\n  if (document.paramform.en_name.checked) document.paramform.en_name.value = \"1\";\r\n  if (document.paramform.en_contents.checked) document.paramform.en_contents.value = \"1\";\r\n  if (document.paramform.en_file1.checked) document.paramform.en_file1.value = \"1\";\r\n  if (document.paramform.en_file2.checked) document.paramform.en_file2.value = \"1\";\r\n  if (document.paramform.en_param1.checked) document.paramform.en_param1.value = \"1\";\r\n  if (document.paramform.en_param2.checked) document.paramform.en_param2.value = \"1\";\r\n");
            out.write("  if (document.paramform.en_operator.checked) document.paramform.en_operator.value = \"1\";\r\n  if (document.paramform.en_updated.checked) document.paramform.en_updated.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var0.checked) document.paramform.en_var0.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var1.checked) document.paramform.en_var1.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var2.checked) document.paramform.en_var2.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var3.checked) document.paramform.en_var3.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var4.checked) document.paramform.en_var4.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var5.checked) document.paramform.en_var5.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var6.checked) document.paramform.en_var6.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var7.checked) document.paramform.en_var7.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_var8.checked) document.paramform.en_var8.value = \"1\";\r\n");
            out.write("  if (\"B\" == sTabType && document.paramform.en_var9.checked) document.paramform.en_var9.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_text0.checked) document.paramform.en_text0.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_text1.checked) document.paramform.en_text1.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_integer0.checked) document.paramform.en_integer0.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_integer1.checked) document.paramform.en_integer1.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_integer2.checked) document.paramform.en_integer2.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_integer3.checked) document.paramform.en_integer3.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_integer4.checked) document.paramform.en_integer4.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_float0.checked) document.paramform.en_float0.value = \"1\";\r\n  if (\"B\" == sTabType && document.paramform.en_float1.checked) document.paramform.en_float1.value = \"1\";\r\n");
            // The form posts back to this same page, so the save and the redisplay happen in one
            // request. OpenContacts opens EditUserContact in a named window, passing the operator
            // ID and target=emailto.
            out.write("\r\n  document.paramform.action = \"EditInfoDescDetail.jsp\";\r\n  document.paramform.submit();\r\n} \r\nfunction OpenContacts (sOperator)\r\n{\r\n  var myWin = window.open('EditUserContact.jsp?userid='+sOperator+'&target=emailto','UserContactEdit','toolbar=yes,left=150,top=50,width=680,height=600,resizable=yes,scrollbars=yes');\r\n  myWin.focus();\r\n}\r\n</script>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=paramform method=post>\r\n  <input type=hidden name=change value=\"\">\r\n  <input type=hidden name=infoname value=\"");
            // The hidden infoname carries the table name back on save, so the reload after the
            // update finds the same descriptor.
            out.print(PUtil.htmlValConv(InfoDescHold.value.NAME));
            out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n      <p align=\"left\">Table Settings - ");
            out.print(PUtil.htmlValConv(InfoDescTitle));
            // This id field comes before the header's field of the same name, so its value is the
            // one the save branch reads as ID.
            out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=4>\r\n      <p>Tracking Info: </p>\r\n    </td>\r\n  </tr>\r\n  <input type=hidden name=id value=\"");
            out.print(InfoDescHold.value.ID);
            out.write("\">\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">ID</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p align=\"left\">");
            out.print(InfoDescHold.value.ID);
            out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <input type=hidden name=status value=\"");
            out.print(InfoDescHold.value.STATUS);
            out.write("\">\r\n  <input type=hidden name=name value=\"");
            out.print(PUtil.htmlValConv(InfoDescHold.value.NAME));
            out.write("\">\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">NAME</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p align=\"left\">");
            out.print(PUtil.htmlValConv(InfoDescHold.value.NAME));
            // TITLE, EMAIL and CONFIG are the editable descriptor fields. ID, NAME, TABLE TYPE,
            // OPERATOR and UPDATED are shown as text only.
            out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">TITLE</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=title size=70 class=\"Input\" maxlength=100 value=\"");
            out.print(PUtil.htmlValConv(InfoDescHold.value.TITLE));
            out.write("\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">EMAIL</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=emailto size=70 class=\"Input\" value=\"");
            out.print(PUtil.htmlValConv(InfoDescHold.value.EMAILTO));
            out.write("\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">TABLE TYPE</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n    \t<p align=\"left\">");
            // Any type other than B, in either case, is shown as SMALL.
            out.print("B".equalsIgnoreCase(InfoDescHold.value.TABTYPE) ? "BIG" : "SMALL");
            out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">CONFIG</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=configs size=70 class=\"Input\" maxlength=65535 value=\"");
            out.print(PUtil.htmlValConv(InfoDescHold.value.CONFIGS));
            out.write("\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">OPERATOR</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p align=\"left\">");
            out.print(InfoDescHold.value.OPERATOR);
            out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">UPDATED</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p align=\"left\">");
            // The stored UPDATED value is shown through PUtil.getDateTimeStr rather than printed
            // raw.
            out.print(PUtil.getDateTimeStr(InfoDescHold.value.UPDATED));
            out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=4>\r\n      <p>Tracking Header: </p>\r\n    </td>\r\n  </tr>\r\n  <input type=hidden name=id value=\"");
            out.print(InfoHeadHold.value.ID);
            // Each header row pairs a head_ text input with an en_ checkbox, and the names match
            // the parameters the save branch reads.
            out.write("\">\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">ID</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_id size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_ID));
            out.write("\">&nbsp;<input type=checkbox name=en_id ");
            // A box is checked only when the stored flag equals 1. Comparing from the literal also
            // handles a null flag without error.
            out.print("1".equals(InfoHeadHold.value.EN_ID) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">STATUS</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_status size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_STATUS));
            out.write("\">&nbsp;<input type=checkbox name=en_status ");
            out.print("1".equals(InfoHeadHold.value.EN_STATUS) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">NAME</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_name size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_NAME));
            out.write("\">&nbsp;<input type=checkbox name=en_name ");
            out.print("1".equals(InfoHeadHold.value.EN_NAME) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">CONTENTS</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_contents size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_CONTENTS));
            out.write("\">&nbsp;<input type=checkbox name=en_contents ");
            out.print("1".equals(InfoHeadHold.value.EN_CONTENTS) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">FILE1</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_file1 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_FILE1));
            out.write("\">&nbsp;<input type=checkbox name=en_file1 ");
            out.print("1".equals(InfoHeadHold.value.EN_FILE1) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">FILE2</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_file2 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_FILE2));
            out.write("\">&nbsp;<input type=checkbox name=en_file2 ");
            out.print("1".equals(InfoHeadHold.value.EN_FILE2) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">PARAM1</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_param1 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_PARAM1));
            out.write("\">&nbsp;<input type=checkbox name=en_param1 ");
            out.print("1".equals(InfoHeadHold.value.EN_PARAM1) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">PARAM2</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_param2 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_PARAM2));
            out.write("\">&nbsp;<input type=checkbox name=en_param2 ");
            out.print("1".equals(InfoHeadHold.value.EN_PARAM2) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">OPERATOR</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_operator size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_OPERATOR));
            out.write("\">&nbsp;<input type=checkbox name=en_operator ");
            out.print("1".equals(InfoHeadHold.value.EN_OPERATOR) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">UPDATED</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_updated size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_UPDATED));
            out.write("\">&nbsp;<input type=checkbox name=en_updated ");
            out.print("1".equals(InfoHeadHold.value.EN_UPDATED) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n");

  // iVar is declared outside the B branch but used only as the loop index inside it.
  int iVar = 0;
  // This uses the type from the first lookup, the same value that decided which columns were
  // saved.
  if ("B".equalsIgnoreCase(InfoDescTabType))
  {
    // Gathering the ten VAR columns into arrays lets one loop render them. Index i pairs HEAD_VARi
    // with EN_VARi.
    String HEAD_VAR[] = 
      {InfoHeadHold.value.HEAD_VAR0, InfoHeadHold.value.HEAD_VAR1,
       InfoHeadHold.value.HEAD_VAR2, InfoHeadHold.value.HEAD_VAR3,
       InfoHeadHold.value.HEAD_VAR4, InfoHeadHold.value.HEAD_VAR5,
       InfoHeadHold.value.HEAD_VAR6, InfoHeadHold.value.HEAD_VAR7,
       InfoHeadHold.value.HEAD_VAR8, InfoHeadHold.value.HEAD_VAR9}; 
     
    String EN_VAR[] = 
      {InfoHeadHold.value.EN_VAR0, InfoHeadHold.value.EN_VAR1,
       InfoHeadHold.value.EN_VAR2, InfoHeadHold.value.EN_VAR3,
       InfoHeadHold.value.EN_VAR4, InfoHeadHold.value.EN_VAR5,
       InfoHeadHold.value.EN_VAR6, InfoHeadHold.value.EN_VAR7,
       InfoHeadHold.value.EN_VAR8, InfoHeadHold.value.EN_VAR9}; 
       
    // Both arrays hold ten entries, so the length tests never end the loop early and exactly ten
    // rows are drawn. For iVar 3 the row is labelled VAR3, with input head_var3 and checkbox
    // en_var3, matching the names the save branch reads.
    for (iVar=0; iVar < 10 && HEAD_VAR.length > iVar && EN_VAR.length > iVar; iVar++)
    {
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">VAR");
            out.print(iVar);
            out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_var");
            out.print(iVar);
            out.write(" size=65 class=\"Input\" maxlength=30 value=\"");
            // The caption is escaped like every other header caption. The checkbox state comes
            // from the EN_VAR entry with the same index.
            out.print(PUtil.htmlValConv(HEAD_VAR[iVar]));
            out.write("\">&nbsp;<input type=checkbox name=en_var");
            out.print(iVar);
            out.write(' ');
            out.print("1".equals(EN_VAR[iVar]) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n");

    }
            // The TEXT, INTEGER and FLOAT rows follow the same head_/en_ naming and are also shown
            // only for B tables.
            out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">TEXT0</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_text0 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_TEXT0));
            out.write("\">&nbsp;<input type=checkbox name=en_text0 ");
            out.print("1".equals(InfoHeadHold.value.EN_TEXT0) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">TEXT1</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_text1 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_TEXT1));
            out.write("\">&nbsp;<input type=checkbox name=en_text1 ");
            out.print("1".equals(InfoHeadHold.value.EN_TEXT1) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">INTEGER0</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_integer0 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_INTEGER0));
            out.write("\">&nbsp;<input type=checkbox name=en_integer0 ");
            out.print("1".equals(InfoHeadHold.value.EN_INTEGER0) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">INTEGER1</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_integer1 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_INTEGER1));
            out.write("\">&nbsp;<input type=checkbox name=en_integer1 ");
            out.print("1".equals(InfoHeadHold.value.EN_INTEGER1) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">INTEGER2</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_integer2 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_INTEGER2));
            out.write("\">&nbsp;<input type=checkbox name=en_integer2 ");
            out.print("1".equals(InfoHeadHold.value.EN_INTEGER2) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">INTEGER3</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_integer3 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_INTEGER3));
            out.write("\">&nbsp;<input type=checkbox name=en_integer3 ");
            out.print("1".equals(InfoHeadHold.value.EN_INTEGER3) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">INTEGER4</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_integer4 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_INTEGER4));
            out.write("\">&nbsp;<input type=checkbox name=en_integer4 ");
            out.print("1".equals(InfoHeadHold.value.EN_INTEGER4) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">FLOAT0</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_float0 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_FLOAT0));
            out.write("\">&nbsp;<input type=checkbox name=en_float0 ");
            out.print("1".equals(InfoHeadHold.value.EN_FLOAT0) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">FLOAT1</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=head_float1 size=65 class=\"Input\" maxlength=30 value=\"");
            out.print(PUtil.htmlValConv(InfoHeadHold.value.HEAD_FLOAT1));
            out.write("\">&nbsp;<input type=checkbox name=en_float1 ");
            out.print("1".equals(InfoHeadHold.value.EN_FLOAT1) ? "checked" : "");
            out.write(">\r\n    </td>\r\n  </tr>\r\n");

  }
            // Contacts opens the contact editor for the logged-in user. Save passes the stored
            // table type, which SaveInfoDesc compares with B to decide which extra checkboxes to
            // mark.
            out.write("\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
            out.print(user_ID);
            out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Save\" value=\"Save\" onClick=\"SaveInfoDesc('");
            out.print(InfoDescTabType);
            out.write("')\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n</table>\r\n\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td colspan=\"2\">\r\n      <div id=\"footer\">\r\n        ");
            // The footer year comes from the browser's clock when the page is displayed, not from
            // the server.
            out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
            out.write("\r\n      </div>\r\n    </td>\r\n  <tr>\r\n</table>\r\n</body>\r\n</html>\r\n");
        } catch (Throwable t) {
            // SkipPageException means rendering was stopped on purpose, so it is ignored. Any
            // other throwable discards the buffered output and is passed to handlePageException.
            if (!(t instanceof SkipPageException)){
                JspWriter out = _jspxout;
                // A buffer size of zero means nothing is held back, so there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
        } finally {
            // This always returns the page context to the factory, including after an early return
            // from a failed eval check.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
