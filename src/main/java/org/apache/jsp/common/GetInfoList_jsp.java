/*
 * Renders one page of items from a named information list as an HTML table inside a parent frame,
 * with optional row deletion and paging links. Each request first runs a session check and gets or
 * creates the per-session SessionInfo. It then reads its parameters, resolves the list description
 * through the ORBUtil singleton, performs any pending delete, and fetches the total count and the
 * current page of items, either plain or filtered by a search key. Finally it fetches the column
 * headings. Every backend result goes through EvalError.eval_topPage, and a false result ends the
 * request at that step. Headings and rows are written under the same per-column enable flags, and
 * the page ends by passing its paging state to the parent frame and echoing the request parameters
 * in a hidden form that the page's scripts resubmit.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;
import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;

import com.toysys.SessionCheck;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Request handler run by the JSP runtime through HttpJspBase, which calls _jspService once per
 * request; the class holds no instance fields, so all per-request state lives in locals, the
 * session and the request.
 */
public final class GetInfoList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Returning null tells the JSP runtime that this page declares no dependent source files.
     */
    public final java.lang.Object getDependants() {
        return null;
    }

    // Escapes a request value for output inside an HTML attribute
    private static String escapeHtml(String value) {
        // Replaces each of the five characters that open markup or close a quoted attribute with
        // its entity, copying every other char unchanged; e.g. a<"b becomes a&lt;&quot;b. The
        // value must not be null, since value.length() would throw NullPointerException before any
        // output.
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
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

    // Escapes a value for output inside a quoted JavaScript string within an HTML attribute
    private static String escapeJsString(Object value) {
        // String.valueOf turns a null argument into the four letters null rather than throwing, so
        // any object, including a null ID, can be passed.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            // Only ASCII letters and digits pass through unchanged; every other UTF-16 unit,
            // non-ASCII letters included, is escaped, so no quote, backslash, ampersand or angle
            // bracket appears literally inside the quoted script argument.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Handles one request from start to finish: session setup, parameter defaults, backend lookups
     * with an early return on any failure, then the whole HTML output. Any Throwable raised along
     * the way goes to the catch block at the end, and the page context is always released in the
     * finally block.
     */
    public final void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
       
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        java.lang.Object page = this;
        javax.servlet.jsp.PageContext pageContext = null;


        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The UTF-8 content type is set before anything is written, so the charset applies to
            // the whole response.
            response.setContentType("text/html; charset=utf-8");
            // Creating the context with needsSession true means getSession() below returns a
            // session that the synchronized block can lock. The 8192-char autoflushing buffer lets
            // the catch block discard output that has not yet been flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();

            out.write("\r\n\r\n\r\n\r\n\r\n");

	// The session check runs before the session attribute is read and before any parameter or
	// backend call is used.
	SessionCheck session_check = new SessionCheck();
	session_check.isEvaluate(request, response);

 
            out.write("\r\n\r\n");
          		com.toysys.SessionInfo sessionUI = null;
			// Locking the session makes the get-or-create of sessionUI atomic, so two concurrent
			// requests in the same session end up sharing one SessionInfo instead of each storing
			// its own.
			synchronized (session) {
				sessionUI = (com.toysys.SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
					if (sessionUI == null){
					sessionUI = new com.toysys.SessionInfo();
					pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
				}
			}
      	
            out.write("\r\n\r\n");
  	com.toysys.EvalError eval_error = new com.toysys.EvalError() ;
          	// Each absent parameter is defaulted to an empty string, so the later equals checks,
          	// the backend calls and escapeHtml never receive null.
          	String info_name = request.getParameter("infoname");
          	if (info_name == null) info_name = "";
          	String search_type = request.getParameter("stype");
          	if (search_type == null) search_type = "";
          	String search_list = request.getParameter("slist");
          	if (search_list == null) search_list = "";
          	String search_key = request.getParameter("search");
          	if (search_key == null) search_key = "";
          	String page_cnt = request.getParameter("pagecnt");
          	// Only a missing value or the exact text 0 is mapped to page 1; any other text,
          	// including a negative number or a non-number, is kept as is and handled by the two
          	// parseInt calls below.
          	if (page_cnt == null || page_cnt.equals("0")) page_cnt = "1";
          	String chg_proc = request.getParameter("change");
          	if (chg_proc == null) chg_proc = "";

        // These holders act as out-parameters: GetInfoDescByName fills their value fields, and the
        // returned status code is judged by eval_topPage before any field is read.
        org.omg.CORBA.StringHolder xHP_Key = new org.omg.CORBA.StringHolder();
  		org.omg.CORBA.StringHolder xHP_Title = new org.omg.CORBA.StringHolder();
  		org.omg.CORBA.StringHolder xHP_EmailTo = new org.omg.CORBA.StringHolder();
  		org.omg.CORBA.StringHolder xHP_Type = new org.omg.CORBA.StringHolder();
  		org.omg.CORBA.StringHolder xHP_Configs = new org.omg.CORBA.StringHolder();
  		if (!eval_error.eval_topPage(request, response, com.toysys.ORBUtil.getInstance().GetInfoDescByName(info_name, xHP_Key, xHP_Title, xHP_EmailTo, xHP_Type, xHP_Configs)))
  		{
  			return;
  		}
  		else 
  		{
  			// The key feeds the delete permission check, the title becomes the page title, and the
  			// type decides whether the extended column set is shown.
  			String HP_Key = xHP_Key.value, HP_Title = xHP_Title.value ;
  			String HP_Type = xHP_Type.value ;
  
  			// The session user's ID serves as the operator for both the delete call and the
  			// permission check.
  			String Oper = sessionUI.getID() ;
  			// The delete runs before the count and list fetches, so the table rendered in this
  			// same response already leaves out the removed item. It is triggered by the DeleteItem
  			// script, which posts change=DEL together with delitemid.
  			if ("DEL".equals(chg_proc))
  			{
  				String del_item_id = request.getParameter("delitemid");
      		  	// If delitemid is absent, the delete step is skipped without any message and the
      		  	// list is shown as usual.
      		  	if (del_item_id != null)
  				if (!eval_error.eval_topPage(request, response, com.toysys.ORBUtil.getInstance().ItemDelete(info_name, del_item_id, Oper)))
  				{
  					return;
  				}
  			}
          		
  			// page_size must stay equal to row_len in the paging block below; otherwise the page
  			// count shown in the links would not match the number of rows fetched per page.
  			int i_cnt, page_size = 20, tot_cnt = 0, inx_offset = 1;
  			try
  			{
      			// The parsed page number is what the list calls receive as inx_offset; text that
      			// is not a number falls back to page 1.
      			inx_offset = Integer.parseInt(page_cnt);
      		}catch ( NumberFormatException e ) { inx_offset = 1; }
  
       		HP_ItemInfoArrHolder ihld = new HP_ItemInfoArrHolder();
  
  			// An empty search key selects the unfiltered count and list calls; any other key uses
  			// the search variants, which also take slist and stype.
  			if (search_key.equals(""))
  			{
  				// The total count is fetched and validated before the page of rows; it is used
  				// later only for the page count, while i_cnt sets how many rows are drawn.
  				tot_cnt = com.toysys.ORBUtil.getInstance().GetInfoListCntByName(info_name);
  				if (!eval_error.eval_topPage(request, response, tot_cnt))
  				{
  					return;
  				}
  				else
  				{
  					// The call fills ihld.value and returns the number of rows it reports. The row
  					// loop relies on ihld.value holding at least i_cnt entries.
  					i_cnt = com.toysys.ORBUtil.getInstance().GetInfoListByName(info_name, HP_Type, inx_offset, page_size, ihld);
  					if (!eval_error.eval_topPage(request, response, i_cnt))
  					{
  						return;
  					}
  				}
  			}
  			else
  			{
  				tot_cnt = com.toysys.ORBUtil.getInstance().GetSearchListCntByNameKey(info_name, HP_Type, search_list, search_type, search_key);
  				if (!eval_error.eval_topPage(request, response, tot_cnt))
  				{
  					return;
  				}
  				else
  				{
  					i_cnt = com.toysys.ORBUtil.getInstance().GetSearchListByNameKey(info_name, HP_Type, search_list, search_type, search_key, inx_offset, page_size, ihld);
  					if (!eval_error.eval_topPage(request, response, i_cnt))
  					{
  						return;
  					}
  				}
  			}
     		// The item array is taken only after both the count and the list calls have succeeded;
     		// every row read below indexes this array.
     		HP_ItemInfo[] HP_Items = ihld.value;
  
          	HP_InfoHeadHolder HP_InfoHeads = new HP_InfoHeadHolder();
  			// Headings are fetched last among the backend calls. The EN_ flags in the returned
  			// value decide which columns appear, in both the header and every row.
  			if (!eval_error.eval_topPage(request, response, com.toysys.ORBUtil.getInstance().GetInfoHeadByName(info_name, HP_InfoHeads)))
  			{
  				return;
  			}
  			else
  			{
     	 		// The "D" permission check for this operator and list key controls both the ACT
     	 		// heading and the delete icon in each row, so header and rows always agree on that
     	 		// column.
     	 		boolean isDeletable = com.toysys.PUtil.isRollAccepted(Oper,HP_Key,"D",request,response);
          		
            out.write("\r\n<html>\r\n<head>\r\n<title>");
            out.print(escapeHtml(HP_Title));
            // The script block defines the page's behaviour. pre_reload_ schedules a parent
            // refresh after 10 seconds unless the parent's paramform.flag is 1. goToPage and
            // DeleteItem resubmit the hidden paramform to this page. openItemDetailWindow opens
            // the item's detail view in a window named per item ID.
            out.write("</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction pre_reload_()\r\n{\r\n  if (parent.document.paramform.flag.value != \"1\") idTime = setTimeout(\"reload_()\",10000);\r\n}\r\n\r\nfunction reload_()\r\n{\r\n  clearTimeout(idTime);\r\n  window.parent.SetCondition();\r\n}\r\n\r\nfunction refresh_grid()\r\n{\r\n  window.parent.SetCondition();\r\n}\r\n\r\nfunction goToPage(iPCnt)\r\n{\r\n  parent.document.paramform.pagecnt.value = \"\"+iPCnt;\r\n  document.paramform.pagecnt.value = \"\"+iPCnt;\r\n  document.paramform.action=\"GetInfoList.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction DeleteItem(sItemID)\r\n{\r\n  if (confirm(\"Do you want to delete item, \"+sItemID+\"?\") != true) \r\n    return;\r\n\r\n  document.paramform.change.value = \"DEL\";\r\n  document.paramform.delitemid.value=sItemID;\r\n  document.paramform.action = \"GetInfoList.jsp\";\r\n  document.paramform.submit();\r\n}\r\n\r\nfunction openItemDetailWindow(sInfoName, sItemID)\r\n{\r\n  openNewPage('SmartForward.jsp?infoname='+sInfoName+'&itemid='+sItemID+'&detail=1', 'SmartForward_'+sItemID, 'toolbar=yes,left=100,top=100,width=700,height=725,resizable=yes,scrollbars=yes')\r\n}\r\n\r\nfunction openNewPage(sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body onLoad='javascript:pre_reload_()'>\r\n<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">\r\n  <tr class=\"TR_HeadTR\" align=\"center\">\r\n");
  			// A heading cell is written only when its flag is exactly the string 1; any other
  			// value, including null, leaves the column out.
  			if ("1".equals(HP_InfoHeads.value.EN_ID)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_ID);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_NAME)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_NAME);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_CONTENTS)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_CONTENTS);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_STATUS)) 
  			{
            out.write("\r\n    <td>&nbsp;&nbsp;&nbsp;&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_STATUS);
            out.write("&nbsp;&nbsp;&nbsp;&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_OPERATOR)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_OPERATOR);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_UPDATED)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_UPDATED);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_PARAM1)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_PARAM1);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_PARAM2)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_PARAM2);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_FILE1)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_FILE1);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_FILE2)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_FILE2);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
           // The extended headings (VAR0 to VAR9, TEXT, INTEGER and FLOAT fields) appear only for
           // list type B, compared case-insensitively. The matching row block tests the same
           // condition, so each cell stays under its heading.
           if ("B".equalsIgnoreCase(HP_Type))
           {
  			if ("1".equals(HP_InfoHeads.value.EN_VAR0)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR0);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR1)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR1);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR2)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR2);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR3)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR3);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR4)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR4);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR5)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR5);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR6)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR6);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR7)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR7);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR8)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR8);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_VAR9)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_VAR9);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_TEXT0)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_TEXT0);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_TEXT1)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_TEXT1);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_INTEGER0)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_INTEGER0);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_INTEGER1)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_INTEGER1);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_INTEGER2)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_INTEGER2);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_INTEGER3)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_INTEGER3);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_INTEGER4)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_INTEGER4);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_FLOAT0)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_FLOAT0);
            out.write("&nbsp;</td>\r\n");
  			}
            out.write("\r\n");
  			if ("1".equals(HP_InfoHeads.value.EN_FLOAT1)) 
  			{
            out.write("\r\n    <td>&nbsp;");
            out.print(HP_InfoHeads.value.HEAD_FLOAT1);
            out.write("&nbsp;</td>\r\n");
  			}
           }
            out.write("\r\n");
  			// The ACT heading is added last, matching the delete cell that closes each row.
  			if (isDeletable) 
  			{
            out.write("\r\n    <td>&nbsp;ACT&nbsp;</td>\r\n");
  			}
            out.write("\r\n  </tr>\r\n");
  			// The loop runs from 0 to i_cnt - 1, so a zero or negative row count produces a table
  			// with only the header row.
  			for (int ii=0 ; ii<i_cnt ; ii++)
  			{
          		String rColor = "" ;
          		// Rows alternate by index: row 0 is white, row 1 is #E0E0E0, row 2 is white again.
          		// The same colour is repeated on each cell and input so the row colour is kept
          		// throughout.
          		if (ii%2 == 0)
          			rColor = "white" ;
          		else
          			rColor = "#E0E0E0" ;
            out.write("\r\n  <tr bgcolor=\"");
            out.print(rColor);
            out.write("\">\r\n");
  				// Each cell below must be guarded by the same flag, in the same order, as its
  				// heading above; adding, removing or reordering a column means changing both
  				// places.
  				if ("1".equals(HP_InfoHeads.value.EN_ID)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\" align=\"center\"><a href=\"javascript:openItemDetailWindow('");
            // The list name and item ID are escaped for a script string because they sit inside
            // single quotes in a javascript: link; the visible ID text uses HTML escaping instead.
            out.print(escapeJsString(info_name));
            out.write("','");
            out.print(escapeJsString(HP_Items[ii].ID));
            out.write("')\">");
            out.print(escapeHtml(HP_Items[ii].ID));
            out.write("</a></td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_NAME)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            // The value is passed through PUtil.htmlValConv before it goes into the quoted value
            // attribute of a read-only input.
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].NAME));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_CONTENTS)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].CONTENTS));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_STATUS)) 
  				{
            out.write("\r\n    <td bgcolor=\"");
            // The raw status is converted once for the cell's background colour and once for the
            // label text, and both calls receive the htmlValConv result.
            out.print(com.toysys.PUtil.getStatusColorStr(com.toysys.PUtil.htmlValConv(HP_Items[ii].STATUS)));
            out.write("\" class=\"TD_Status\">&nbsp;");
            out.print(com.toysys.PUtil.getStatusStr(com.toysys.PUtil.htmlValConv(HP_Items[ii].STATUS)));
            out.write("&nbsp;</td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_OPERATOR)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"20\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].OPERATOR));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_UPDATED)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"10\" value=\"");
            // The updated field is formatted by PUtil.getDateStr instead of htmlValConv.
            out.print(com.toysys.PUtil.getDateStr(HP_Items[ii].UPDATED));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_PARAM1)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].PARAM1));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_PARAM2)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].PARAM2));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_FILE1)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].FILE1));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_FILE2)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].FILE2));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
           // Same type B condition as the extended headings; the cells inside follow the heading
           // order VAR0 to VAR9, TEXT0 to TEXT1, INTEGER0 to INTEGER4, FLOAT0 to FLOAT1.
           if ("B".equalsIgnoreCase(HP_Type))
           {
  				if ("1".equals(HP_InfoHeads.value.EN_VAR0)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR0));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR1)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR1));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR2)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR2));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR3)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR3));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR4)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR4));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR5)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR5));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR6)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR6));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR7)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR7));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR8)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR8));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_VAR9)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].VAR9));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_TEXT0)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].TEXT0));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_TEXT1)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].TEXT1));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_INTEGER0)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].INTEGER0));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_INTEGER1)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].INTEGER1));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_INTEGER2)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].INTEGER2));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_INTEGER3)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].INTEGER3));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_INTEGER4)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].INTEGER4));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_FLOAT0)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].FLOAT0));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
            out.write("\r\n");
  				if ("1".equals(HP_InfoHeads.value.EN_FLOAT1)) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" style=\"{height: 18px; background-color: ");
            out.print(rColor);
            out.write(";}\" size=\"30\" value=\"");
            out.print(com.toysys.PUtil.htmlValConv(HP_Items[ii].FLOAT1));
            out.write("\" READONLY>\r\n    </td>\r\n");
  				}
           }
            out.write("\r\n");
  				// The delete icon passes the escaped item ID to DeleteItem, which asks for
  				// confirmation and then posts change=DEL back to this page.
  				if (isDeletable) 
  				{
            out.write("\r\n    <td class=\"TD_ListInput\" style=\"{background-color: ");
            out.print(rColor);
            out.write(";}\" align=center><img src=\"../images/icon_delete.gif\" style=\"cursor:hand\" width=\"20\" height=\"20\" border=\"0\" name=\"delete\" alt=\"Delete\" onClick=\"DeleteItem('");
            out.print(escapeJsString(HP_Items[ii].ID));
            out.write("')\"></td>\r\n");
  				}
            out.write("\r\n  </tr>\r\n");
  			}
            out.write("\r\n</table>\r\n<center>\r\n");
  
  			// A negative total is clamped to zero, so the page count below can never be negative.
  			if (tot_cnt < 0)
     			tot_cnt = 0 ;
         		
  			// row_len must match page_size above, and page_len sets how many page links make up
  			// one group; e.g. with page_len 10, pages 11 to 20 form the second group.
  			int page_total = tot_cnt, page_len = 10, row_len = 20 ;
  			int ii = 0 ;
  			try
  			{
      			// The current page is parsed again from the same text as inx_offset, so the
      			// highlighted page matches the page that was fetched.
      			ii = Integer.parseInt(page_cnt);
      		}catch ( NumberFormatException e ) { ii = 1; }
  
  			// The page count is the ceiling of total rows divided by row_len; e.g. 45 rows gives
  			// 45/20 = 2 with remainder 5, so 3 pages, while 40 rows gives exactly 2.
  			int pageCntLen = page_total / row_len ;
  			if (page_total%row_len > 0) pageCntLen++ ;
  
  			// Find the group of page_len page links that contains the current page
  			int viewStart=0, viewEnd=0, tViewStart=0, tViewEnd=0;
  			int page_grp = 1 ;
  			int jj ;
  			// Walks page numbers in groups of page_len, stopping at the end of the group that
  			// holds the current page. E.g. 25 pages with current page 13: at jj=10 the current
  			// page has not been seen, so the group is reset and page_grp becomes 2; jj=11 starts
  			// the new group; jj=13 sets tViewStart; at jj=20 viewEnd becomes 20 and the loop
  			// breaks, giving 11 to 20.
  			for (jj=1 ; (jj<=pageCntLen) ; jj++)
  			{
  				// viewStart is zero only right after a reset, so it records the first page of each
  				// new group.
  				if (viewStart == 0)  // first page of the current group
  					viewStart = jj ;
  					
  				if (jj == ii)
  					tViewStart = 1 ;
  				// At each group boundary, a group that did not hold the current page is discarded;
  				// a group that did is kept and ends the search.
  				if (jj == page_grp*page_len)
  				{
  					if (tViewStart == 0) 
  					{
  						viewStart = 0 ;
  						viewEnd = 0 ;
  						page_grp ++ ;
  					}
  					else if (tViewStart != 0)
  					{	
  						viewEnd = jj ;
  						break;
  					}
  				}
  			}
  			// When the loop runs out before reaching a boundary, the last group is partial and
  			// ends at the last page. E.g. 25 pages with current page 23 gives 21 to 25, because jj
  			// ends at 26. With zero pages the loop never runs, jj stays 1, and both ends are 0.
  			if (viewEnd == 0)
  				viewEnd = jj-1 ;
  
  			int nextCurPage = 0, prevCurPage = 0, nextViewPage = 0, prevViewPage = 0 ;
  			// Next and previous pages are clamped to the range 1 to pageCntLen. E.g. with 25 pages
  			// and current page 13, next is 14, previous is 12, next group is 21 and previous group
  			// is 10. With zero pages, next and next group become 0, while both previous values
  			// become 1.
  			if (ii + 1 <= pageCntLen) nextCurPage = ii + 1 ;
  			else nextCurPage = pageCntLen ;
  			if (ii - 1 > 0) prevCurPage = ii - 1 ;
  			else prevCurPage = 1 ;
  			if (viewEnd + 1 <= pageCntLen) nextViewPage = viewEnd + 1 ;
  			else nextViewPage = pageCntLen ;
  			if (viewStart - 1 > 0) prevViewPage = viewStart - 1 ;
  			else prevViewPage = 1 ;
  			
            // Hands the paging state to the parent frame's viewInd, in this order: group start,
            // group end, current page, next page, previous page, next group page, previous group
            // page, the literal 1, and the total page count.
            out.write("\r\n<script>\r\n  parent.viewInd(");
            out.print(viewStart);
            out.write(',');
            out.print(viewEnd);
            out.write(',');
            out.print(ii);
            out.write(',');
            out.print(nextCurPage);
            out.write(',');
            out.print(prevCurPage);
            out.write(',');
            out.print(nextViewPage);
            out.write(',');
            out.print(prevViewPage);
            out.write(',');
            out.write('1');
            out.write(',');
            out.print(pageCntLen);
            // The hidden form echoes every list parameter so that goToPage and DeleteItem resubmit
            // the same list, search and page. change and delitemid start empty and are filled only
            // by DeleteItem.
            out.write(");\r\n</script>\r\n</center>\r\n<form method=\"post\" name=\"paramform\">\r\n  <input type=\"hidden\" name=\"infoname\" value=\"");
            out.print(escapeHtml(info_name));
            out.write("\">\r\n  <input type=\"hidden\" name=\"stype\" value=\"");
            out.print(escapeHtml(search_type));
            out.write("\">\r\n  <input type=\"hidden\" name=\"slist\" value=\"");
            out.print(escapeHtml(search_list));
            out.write("\">\r\n  <input type=\"hidden\" name=\"search\" value=\"");
            out.print(escapeHtml(search_key));
            out.write("\">\r\n  <input type=\"hidden\" name=\"pagecnt\" value=\"");
            out.print(escapeHtml(page_cnt));
            out.write("\">\r\n  <input type=\"hidden\" name=\"change\" value=\"\">\r\n  <input type=\"hidden\" name=\"delitemid\" value=\"\">\r\n</form>\r\n</body>\r\n</html>\r\n");
  			}
   		}
        } catch (java.lang.Throwable t) {
            // A SkipPageException ends the page without error handling. Any other Throwable first
            // clears output that is still buffered and then goes to the page context's error
            // handling.
            if (!(t instanceof SkipPageException)) {
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (pageContext != null) pageContext.handlePageException(t);
            }
        } finally {
            // The page context is always handed back to the factory, on success, on an early
            // return and after an exception.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
