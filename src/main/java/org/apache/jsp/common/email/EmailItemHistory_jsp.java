/*
 * Renders an HTML history page for one item, chosen by the infoname and itemid request parameters.
 * It asks the ORBUtil singleton for the info's title and table type, then the item's detail-row
 * count, then the rows themselves in pages of 100, collected into one array. It then loads the
 * column headers and writes one block per history entry, last array index first. Every ORBUtil
 * result passes through one EvalError instance, and a false result ends the request before the
 * table is written. Request and item values that are echoed back go through escapeHtml and, for
 * download links, escapeJs first. Two hidden forms at the end carry the parameters, and the page's
 * DownloadFile script posts a chosen file name to the Download servlet.
 */
package org.apache.jsp.common.email;

import HPM_DBManager.HP_InfoHead;
import HPM_DBManager.HP_InfoHeadHolder;
import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionInfo;

import javax.servlet.jsp.PageContext;

import org.omg.CORBA.StringHolder;

import servlets.Download;

/**
 * The servlet for this page keeps no per-request fields, so all request data lives in locals of
 * _jspService; only the static dependants list is shared, and it is only written during class
 * initialisation.
 */
public final class EmailItemHistory_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Names the included footer file this page depends on, reported through getDependants so the
   * container can tell which included file this page is built from.
   */
  private static java.util.List dependants;
  static {
    dependants = new java.util.ArrayList(1);
    dependants.add("/common/email/../copyright.html");
  }

  /**
   * Returns the shared static list itself, not a copy, so callers see the same instance on every
   * call.
   */
  public final java.lang.Object getDependants() {
    return dependants;
  }

  // Escapes request values that are echoed back into the page.
  private static String escapeHtml(String s) {
    // Calls s.length() at once, so null input throws NullPointerException; every caller passes a
    // value already defaulted to "" or read from a fetched entry. The buffer starts at the input
    // length because the output is never shorter. Example: a<b & "c" becomes a&lt;b &amp;
    // &quot;c&quot;.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Each input char is looked at exactly once, so the entities produced here are never escaped
      // a second time, and the order of the cases does not matter.
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // Single quotes are escaped too, so the result also holds inside single-quoted attributes,
        // not only double-quoted ones.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  // Escapes values placed inside a single-quoted JavaScript string in a javascript: link.
  private static String escapeJs(String s) {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\') {
        sb.append("\\\\");
      } else if (c < 0x20 || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int k = hex.length(); k < 4; k++) sb.append('0');
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  public final void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;

    javax.servlet.jsp.JspWriter _jspx_out = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // The content type is set before the page context is obtained, so the writer it hands out
      // encodes UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Uses no error page URL, joins the session, and gives the writer an 8192-byte buffer with
      // autoflush on; the buffer is what the catch block clears on failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
   					null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      SessionInfo sessionUI = null;
	  // Locking the session keeps two concurrent requests of the same session from each creating
	  // and storing their own SessionInfo.
	  synchronized (session) {
		sessionUI = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
		if (sessionUI == null){
			sessionUI = new SessionInfo();
			pageContext.setAttribute("sessionUI", sessionUI, PageContext.SESSION_SCOPE);
		}
	  }
      out.write("\r\n\r\n");
      // One EvalError serves the whole request: eval(request, response, code) returns false for a
      // failing code, and each call site then returns, so no half page follows.
      EvalError evalError = new EvalError();

      // 0.parameter
      String InfoName = request.getParameter("infoname");
      // Defaulted to "" so the ORBUtil lookups and escapeHtml never receive null.
      if (InfoName == null) InfoName = "";
      
      String InfoTitle = "";
      String InfoTabType = "";
      
      // 1.get info description
      {
        // CORBA StringHolders receive the lookup's out-parameters; of the five, only title and
        // tabtype are read afterwards.
        StringHolder infoid = new StringHolder();
        StringHolder title = new StringHolder();
        StringHolder emailto = new StringHolder();
        StringHolder tabtype = new StringHolder();
        StringHolder configs = new StringHolder();
        int RetCode = ORBUtil.getInstance().GetInfoDescByName(InfoName, infoid, title, emailto, tabtype, configs);
        if (!evalError.eval(request, response, RetCode)) return;
        InfoTitle = title.value;
        // The table type is kept for the paged fetch below, which needs it alongside the info name
        // and item ID.
        InfoTabType = tabtype.value;
      }

	// Get Param
	String ItemID = request.getParameter("itemid");
      	if (ItemID == null) ItemID = "";
      
      // The count doubles as a result code. It goes through eval first, then any count below 1 is
      // reported with the fixed code -3016 and the page stops, so the array below always has at
      // least one slot.
      int ItemsCount = ORBUtil.getInstance().GetDetailItemCntByItemID(InfoName, ItemID);
      if (!evalError.eval(request, response, ItemsCount)) return;
      if (ItemsCount < 1) { evalError.eval(request, response, -3016); return; }

      int PageNo = 1;
      int ReadCount = 0;
      // Every slot is filled with a fresh HP_ItemInfo, so any slot the paging never overwrites
      // still holds an object rather than null.
      HP_ItemInfo[] ItemInfoArr = new HP_ItemInfo[ItemsCount];
      for (int i = 0; i < ItemsCount; i++) {
        ItemInfoArr[i] = new HP_ItemInfo();
      }

      // Fetch the history in pages of 100 until a short page is returned
      HP_ItemInfoArrHolder items = new HP_ItemInfoArrHolder();
      // Page numbers start at 1 with a page size of 100, and PageCount is both the result code and
      // the number of rows returned. Example with 250 rows: page 1 gives 100, page 2 gives 100,
      // and page 3 gives 50, which is short and breaks at ReadCount 250. With exactly 200 rows the
      // loop condition ends after page 2, without a third call.
      while (ReadCount < ItemsCount) {
        int PageCount = ORBUtil.getInstance().GetDetailItemByItemID(InfoName, InfoTabType, ItemID, PageNo, 100, items);
        if (!evalError.eval(request, response, PageCount)) return;
        for (int i = 0; i < PageCount; i++) {
          // The holder's array is replaced on each call, and its entries are copied by reference
          // into the running position ReadCount + i.
          ItemInfoArr[ReadCount + i] = items.value[i];
        }
        ReadCount += PageCount;
        if (PageCount < 100) break;
        PageNo++;
      }

	// Get Head
        HP_InfoHeadHolder head = new HP_InfoHeadHolder();
        // Only a successful header lookup writes the HTML. On failure the if body is skipped,
        // there is no explicit return, and control falls through to the finally block.
        if (evalError.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(InfoName, head))) {
        	// The header supplies the row labels (the HEAD_ fields) and the per-field enable flags
        	// (the EN_ fields) used for every history block.
        	HP_InfoHead InfoHead = head.value;

      // An inline stylesheet; the TR_ and TD_ class names it defines are the ones the table rows
      // below refer to.
      out.write("\r\n<html>\r\n<head>\r\n<STYLE TYPE=\"text/css\" MEDIA=screen>\r\n<!--\r\nBODY\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  color: black;\r\n  background-color: white;\r\n  margin: 0px; \r\n}\r\n\r\nTABLE\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  color: black;\r\n}  \r\n\r\n.TABLE_Info\r\n{\r\n  background-color: #C0C0C0;\r\n}\r\n\r\n.TABLE_icon\r\n{\r\n  border: 0px;\r\n  padding: 0px; \r\n  margin: 0px;\r\n}\r\n\r\nA:link \r\n{\r\n  text-decoration: underline; \r\n  color: green;\r\n}\r\nA:visited \r\n{\r\n  text-decoration: underline; \r\n  color: blue; \r\n}\r\nA:hover \r\n{\r\n  text-decoration: underline; \r\n  color: orange;\r\n}\r\n\r\nTR\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;  \r\n  height: 18;\r\n}\r\n\r\n.TR_HeadTR\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;  \r\n  color: white;\r\n  background-color: #6A81B4;\r\n  font-weight: bold;\r\n}\r\n\r\n.TR_FormTR\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;  \r\n  color: black;\r\n  background-color: #F0F0F0;\r\n  font-weight: bold;\r\n}\r\n\r\nTD\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  height: 22;  \r\n  text-indent: 3pt;\r\n}\r\n\r\n.TD_Title\r\n");
      out.write("{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  font-weight: bold;\r\n  color: #4343F9;\r\n  background-color: white;\r\n}\r\n\r\n.TD_Status\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  color: white;\r\n  font-weight: bold;\r\n  text-indent: 0pt;\r\n  text-align: center;\r\n}\r\n\r\n.TD_ItemHeader\r\n{\r\n  font-family: Verdana;\r\n  font-size: 12pt;\r\n  font-weight: bold;\r\n  height: 36px;  \r\n  background-color: #6A81B4;\r\n  color: white;\r\n  text-indent: 10pt;\r\n}\r\n\r\n.TD_ColumHead\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  background-color: #CFCFCF;\r\n  text-align: center;\r\n}\r\n\r\n.TD_ItemHead\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  background-color: #F0F0F0;\r\n  text-align: right;\r\n}\r\n\r\n.TD_ItemData\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  color: black;\r\n  background-color: white;\r\n  text-indent: 5pt;\r\n  font-weight: normal;\r\n}\r\n\r\n.TD_ItemInput\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  color: black;\r\n  background-color: white;\r\n  text-indent: 0pt;\r\n  font-weight: normal;\r\n}\r\n\r\nFONT\r\n{\r\n  font-family: Verdana;   \r\n");
      out.write("  font-size: 8pt;\r\n}\r\n\r\nBUTTON\r\n{\r\n  font-family: Trebuchet MS,sans-serif;\r\n  font-size: 8pt;\r\n  font-weight: bold;\r\n  font-style: italic;\r\n  text-decoration: underline;\r\n  width: 80;\r\n  height: 22px;\r\n}\r\n\r\n.BUTTON_xsBtn\r\n{\r\n  font-family: Trebuchet MS,sans-serif;\r\n  font-size: 8pt;\r\n  font-weight: bold;\r\n  font-style: italic;\r\n  text-decoration: underline;\r\n  width: 50;\r\n  height: 22;\r\n}\r\n\r\n.BUTTON_sBtn\r\n{\r\n  font-family: Trebuchet MS,sans-serif;\r\n  font-size: 8pt;\r\n  font-weight: bold;\r\n  font-style: italic;\r\n  text-decoration: underline;\r\n  width: 90;\r\n  height: 23px;\r\n}\r\n\r\n.BUTTON_mBtn\r\n{\r\n  font-family: Trebuchet MS,sans-serif;\r\n  font-size: 8pt;\r\n  font-weight: bold;\r\n  font-style: italic;\r\n  text-decoration: underline;\r\n  width: 110;\r\n  height: 24px;\r\n}\r\n\r\nSELECT\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  color: black;\r\n  background-color: #DDDDDD; \r\n  width: 100;\r\n  height: 25px;\r\n}\r\n\r\n.SELECT_Status\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  color: black;\r\n  background-color: #DDDDDD;\r\n  width: 440;\r\n");
      // DownloadFile writes its argument into the hidden filename field of downloadform and posts
      // that form to the Download servlet, at a path relative to this page's directory.
      out.write("  line-height: 30px;\r\n}\r\n\r\n.SELECT_Multiple\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  color: black;\r\n  background-color: white;\r\n  width: 269px;\r\n  height: 5cm;\r\n  line-height: 35px;\r\n}\r\n\r\n.Input\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  border: 1px solid #517590;\r\n  height: 20px;\r\n  background-color: #DDDDDD;\r\n}\r\n\r\n.Input_ri\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  border: 1px solid #517590;\r\n  height: 20px;\r\n  background-color: #DDDDDD;\r\n  text-align: right;\r\n}\r\n\r\n.Input_nobdr\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  border: 0px;\r\n  height: 20px;\r\n  background-color: white;\r\n}\r\n\r\n.Input_nobdr_ri\r\n{\r\n  font-family: Verdana;\r\n  font-size: 8pt;\r\n  border: 0px;\r\n  height: 20px;\r\n  background-color: white;\r\n  text-align: right;\r\n}\r\n-->\r\n</STYLE>\r\n<script language=\"JavaScript\">\r\nfunction DownloadFile (sFilename)\r\n{\r\n  document.downloadform.filename.value = sFilename;\r\n  document.downloadform.action = \"../../servlet/servlets.Download\";\r\n  document.downloadform.submit();\r\n}\r\n</script>\r\n");
      out.write("</head>\r\n<body>\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n      <p>");
      // The title and the request-supplied item ID are both HTML-escaped before they go into the
      // header cell.
      out.print(escapeHtml(InfoTitle));
      out.write(' ');
      out.write('-');
      out.write(' ');
      out.print(escapeHtml(ItemID));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_NAME);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <p>");
      // The name row uses the entry at ReadCount - 1, the last one fetched, and passes its NAME to
      // PUtil.getWrapStr with "<br>" and 55.
      out.print(PUtil.getWrapStr(ItemInfoArr[ReadCount - 1].NAME, "<br>", 55));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">TIME</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <p>");
      // The TIME row shows the local time at render, not any time stored with the item.
      out.print(PUtil.getDateTimeStr(PUtil.getLocalTime()));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");

	  // Walks from the last array index down to 0, labelling each block History #(i+1); with three
	  // entries the blocks read #3, #2, #1.
	  for (int i = ItemInfoArr.length - 1; i >= 0; i--) {

      out.write("\r\n  <tr>\r\n    <td width=\"600\" class=\"TD_Title\" colspan=\"4\">\r\n      <p>History #");
      out.print(i + 1);
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_OPERATOR);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <p>");
      out.print(escapeHtml(ItemInfoArr[i].OPERATOR));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_STATUS);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" bgcolor=\"");
      // The status cell's background colour and its label are both derived from the same STATUS
      // value through PUtil.
      out.print(PUtil.getStatusColorStr(ItemInfoArr[i].STATUS));
      out.write("\" class=TD_Status>\r\n      <p>");
      out.print(PUtil.getStatusStr(ItemInfoArr[i].STATUS));
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_UPDATED);
      out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemInput\" align=center>\r\n      <p>");
      out.print(PUtil.getDateTimeStr(ItemInfoArr[i].UPDATED));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
// Each optional row appears only when the header flag equals exactly "1" and the entry's value is
// non-empty. Putting the literal first in "1".equals keeps a null flag from throwing, but the
// entry field itself must be non-null because length() is called on it.
if("1".equals(InfoHead.EN_PARAM1) && ItemInfoArr[i].PARAM1.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_PARAM1);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(escapeHtml(ItemInfoArr[i].PARAM1));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_PARAM2) && ItemInfoArr[i].PARAM2.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_PARAM2);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      // From PARAM2 on, values go through PUtil.getWrapStr with the break string
      // "<br>&nbsp;&nbsp;" and width 50, instead of through escapeHtml as PARAM1 is.
      out.print(PUtil.getWrapStr(ItemInfoArr[i].PARAM2, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
// The same flag-and-non-empty pattern repeats for VAR0 to VAR9, each with its own EN_ flag and
// HEAD_ label.
if("1".equals(InfoHead.EN_VAR0) && ItemInfoArr[i].VAR0.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR0);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR0, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR1) && ItemInfoArr[i].VAR1.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR1);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR1, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR2) && ItemInfoArr[i].VAR2.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR2);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR2, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR3) && ItemInfoArr[i].VAR3.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR3);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR3, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR4) && ItemInfoArr[i].VAR4.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR4);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR4, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR5) && ItemInfoArr[i].VAR5.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR5);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR5, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR6) && ItemInfoArr[i].VAR6.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR6);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR6, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR7) && ItemInfoArr[i].VAR7.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR7);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR7, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR8) && ItemInfoArr[i].VAR8.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR8);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR8, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_VAR9) && ItemInfoArr[i].VAR9.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_VAR9);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].VAR9, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
// TEXT0 and TEXT1 follow the identical row pattern.
if("1".equals(InfoHead.EN_TEXT0) && ItemInfoArr[i].TEXT0.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_TEXT0);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].TEXT0, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_TEXT1) && ItemInfoArr[i].TEXT1.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_TEXT1);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].TEXT1, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
// INTEGER0 to INTEGER4 are held as strings, since length() is called on them, and they are wrapped
// like the text fields rather than formatted as numbers.
if("1".equals(InfoHead.EN_INTEGER0) && ItemInfoArr[i].INTEGER0.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_INTEGER0);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].INTEGER0, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_INTEGER1) && ItemInfoArr[i].INTEGER1.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_INTEGER1);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].INTEGER1, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_INTEGER2) && ItemInfoArr[i].INTEGER2.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_INTEGER2);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].INTEGER2, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_INTEGER3) && ItemInfoArr[i].INTEGER3.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_INTEGER3);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].INTEGER3, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_INTEGER4) && ItemInfoArr[i].INTEGER4.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_INTEGER4);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].INTEGER4, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
// FLOAT0 and FLOAT1 are likewise strings, shown through the same wrap call.
if("1".equals(InfoHead.EN_FLOAT0) && ItemInfoArr[i].FLOAT0.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_FLOAT0);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].FLOAT0, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if("1".equals(InfoHead.EN_FLOAT1) && ItemInfoArr[i].FLOAT1.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_FLOAT1);
      out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
      out.print(PUtil.getWrapStr(ItemInfoArr[i].FLOAT1, "<br>&nbsp;&nbsp;", 50));
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
// File rows have no EN_ flag and appear whenever the stored file name is non-empty.
if(ItemInfoArr[i].FILE1.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_FILE1);
      out.write("</p>\r\n    </td>\r\n    <td width=\"449\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <p><a href=\"javascript:DownloadFile('");
      out.print(escapeHtml(escapeJs(ItemInfoArr[i].FILE1)));
      out.write("')\">");
      // The link text drops the first Download.PREFIX_LENGTH characters of the stored name, while
      // the full stored name is what DownloadFile posts.
      out.print(escapeHtml(ItemInfoArr[i].FILE1.substring(Download.PREFIX_LENGTH)));
      out.write("</a></p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
if(ItemInfoArr[i].FILE2.length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
      out.print(InfoHead.HEAD_FILE2);
      out.write("</p>\r\n    </td>\r\n    <td width=\"449\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <p><a href=\"javascript:DownloadFile('");
      // Same nested escaping as FILE1, for the second attachment.
      out.print(escapeHtml(escapeJs(ItemInfoArr[i].FILE2)));
      out.write("')\">");
      out.print(escapeHtml(ItemInfoArr[i].FILE2.substring(Download.PREFIX_LENGTH)));
      out.write("</a></p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");
// The emptiness check uses trim(), so whitespace-only contents produce no row, but the value
// printed below is the untrimmed original.
if("1".equals(InfoHead.EN_CONTENTS) && ItemInfoArr[i].CONTENTS.trim().length() != 0){
      out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
      out.print(InfoHead.HEAD_CONTENTS);
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA id=process rows=3 cols=72 readonly=true>");
      // Escaped so that text such as </TEXTAREA> inside the contents stays as text within the box.
      out.print(escapeHtml(ItemInfoArr[i].CONTENTS));
      out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write("\r\n");

	  }

      // Closes the table opened in the header section, after the last history block.
      out.write("\r\n</table>\r\n\r\n<br>\r\n");
      // The footer's year is filled in by script in the browser from the client's clock, not by
      // the server.
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      // paramform carries infoname and itemid as posted values; both are HTML-escaped because they
      // come from the request.
      out.write("\r\n<br>\r\n\r\n<form method=post name=paramform>\r\n  <input type=hidden name=\"infoname\" value=\"");
      out.print(escapeHtml(InfoName));
      out.write("\">\r\n  <input type=hidden name=\"itemid\" value=\"");
      out.print(escapeHtml(ItemID));
      // downloadform also carries infoname, and its empty filename field is filled by DownloadFile
      // just before the form is submitted.
      out.write("\">\r\n</form>\r\n\r\n<form method=post name=downloadform>\r\n  <input type=hidden name=\"infoname\" value=\"");
      out.print(escapeHtml(InfoName));
      out.write("\">\r\n  <input type=hidden name=\"filename\" value=\"\">\r\n</form>\r\n\r\n</body>\r\n</html>\r\n");

	}

    } catch (Throwable t) {
      // SkipPageException means the page ended on purpose, so it passes without error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // Buffered partial HTML is discarded before the exception is handed to the page context,
        // so a half-built table is not sent along with the error output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a failed eval, so the page context
      // is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
