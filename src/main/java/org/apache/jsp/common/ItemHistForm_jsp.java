/*
 * Renders a read-only HTML history table for one item of a named info. A request first goes
 * through the session check, and a per-session SessionInfo is found or created. Then the info is
 * resolved by name, the user's "R" role is checked, and every history record is fetched in pages
 * into one array. After the header labels are loaded, the records are written from the highest
 * index down. Each backend result passes through EvalError.eval, and a false answer ends the
 * request before the table is written. The helper jsStringEscape prepares stored file names for a
 * single-quoted JavaScript call.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;
import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.omg.CORBA.StringHolder;

import servlets.Download;

/**
 * Page servlet: the container calls _jspService once per request; JspSourceDependent is why
 * getDependants exists.
 */
public final class ItemHistForm_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent{



  /**
   * Every early return below still runs the finally block, so the page context is released on the
   * error paths too.
   */
  public final void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException{


    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session     = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out       = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;
    javax.servlet.jsp.JspFactory _jspxFactory = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character output buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n");

	// Runs before any session data is read or any item is fetched.
	SessionCheck sCheck = new SessionCheck();
	sCheck.isEvaluate(request, response);

      out.write("\r\n\r\n");

  	SessionInfo sUI = null; 
	// Check and create happen together under the session lock, so concurrent requests that lock
	// the same session object share one SessionInfo instead of each storing its own.
	synchronized (session)
	  {
		    if((sUI = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE)) == null){
			      // this is new after synchronnized                   
			      sUI = new SessionInfo(); 
                                                        
			      // 將資料放進 session                   
			      pageContext.setAttribute("sessionUI", sUI, PageContext.SESSION_SCOPE);
			    }
		  }

      out.write("\r\n\r\n");

	EvalError evalError = new EvalError();
	// Get Parameters
	String infoName = request.getParameter("infoname");
	// Missing parameters become empty strings, so the backend calls and "1".equals(detail) never
	// receive null.
	if(infoName == null) infoName = "";
	String itemID = request.getParameter("itemid");
	if(itemID == null) itemID = "";
	String detail = request.getParameter("detail");
	if(detail == null) detail = "";

	StringHolder infoID = new StringHolder();
	StringHolder infoTitle = new StringHolder();
	StringHolder infoEmailTo = new StringHolder();

        StringHolder tabTypeHolder = new StringHolder(); 
        StringHolder configsHolder = new StringHolder(); 

	// The holders are out-parameters filled by the call; nRet is only a status code here and is
	// checked before any holder value is read.
	int nRet = ORBUtil.getInstance().GetInfoDescByName(infoName, infoID, infoTitle, infoEmailTo, tabTypeHolder, configsHolder);

	if(!evalError.eval(request, response, nRet)) return;
	
	String infoIDStr = infoID.value;
	String infoTitleStr = infoTitle.value;
	String tabTypeStr = tabTypeHolder.value;
	// Check Session
	String userID = sUI.getID();
	String operatorStr = sUI.getFirstName()+" "+sUI.getLastName();
	// Check role "R"
	if(!PUtil.isRollAccepted(userID, infoIDStr, "R", request, response)){
		evalError.eval(request, response, -3014);
		return;	
	}
	// recCnt is both a status for eval and, once accepted, the length of the result array.
	int recCnt = ORBUtil.getInstance().GetDetailItemCntByItemID(infoName, itemID);	
	if(!evalError.eval(request, response, recCnt)) return;
	
	// Fetch All
	int pageNo = 1, nI = 0, pageSize = 100;
	// itemArr is reused on every page call; only the element references of each page are copied
	// into itemAll.
	HP_ItemInfo[] itemAll = new HP_ItemInfo[recCnt];
	HP_ItemInfoArrHolder itemArr = new HP_ItemInfoArrHolder();
	
	// Each slot gets its own empty record first, so the render loop can read fields of any slot
	// the paging leaves unfilled.
	for(int i = 0; i<recCnt; i++)
		itemAll[i] = new HP_ItemInfo();

	// Example with recCnt 250: page 1 returns 100 (nI 100), page 2 returns 100 (nI 200), page 3
	// returns 50 (nI 250) and the break fires. With recCnt 200 the loop ends on its condition
	// after page 2.
	while(nI < recCnt){
		// nRet is both the status checked by eval and the number of records in this page.
		nRet = ORBUtil.getInstance().GetDetailItemByItemID(infoName, tabTypeStr, itemID, pageNo, pageSize, itemArr);
 		if(!evalError.eval(request, response, nRet)) return;
		// Records land at offset nI, so page 2 fills positions 100 to 199 when pageSize is 100.
		for(int i = 0; i < nRet; i++) itemAll[nI+i] = itemArr.value[i];
		nI += nRet;
	  	// A page shorter than pageSize is the last one. The loop stops here even if nI has not
	  	// reached recCnt, so any remaining slots keep their pre-filled objects.
	  	if(nRet < pageSize) break;
		pageNo += 1;
	}	

	HP_InfoHeadHolder infoHead = new HP_InfoHeadHolder();
	// The header supplies the row labels (HEAD_*) and the per-field enable flags (EN_*) used in
	// the render loop.
	if(!evalError.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(infoName, infoHead)))
		return;

      // The title and item ID go through htmlConv before being written into the paragraph text.
      out.write("\r\n<br><br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TR_FormTR\" colspan=\"4\">\r\n      <p>&nbsp;HISTORY: ");
      out.print(PUtil.htmlConv(infoTitleStr));
      out.write(" - ");
      out.print(PUtil.htmlConv(itemID));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");

	// in detail mode the latest entry is skipped
	int startIdx = itemAll.length-1;
	if("1".equals(detail)) startIdx--;
	for(int i = startIdx; i >= 0; i--){

 

      out.write("\r\n  <tr>\r\n    <td width=\"600\" class=\"TD_Title\" colspan=\"4\">\r\n      <p>&nbsp;History #");
      // The number shown is the array position plus one, so the numbers count down as the loop
      // moves toward index 0.
      out.print(i+1);
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      // Header labels are printed as they are, while record values go through htmlValConv because
      // they sit inside a quoted value attribute.
      out.print(infoHead.value.HEAD_OPERATOR);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].OPERATOR));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_STATUS);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_Status\" width=\"149\" bgcolor=\"");
      // The cell's background colour and its text both come from the same STATUS value through
      // PUtil.
      out.print(PUtil.getStatusColorStr(itemAll[i].STATUS));
      out.write("\">\r\n      <p>&nbsp;");
      out.print(PUtil.getStatusStr(itemAll[i].STATUS));
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_UPDATED);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\">\r\n      <p>&nbsp;");
      out.print(PUtil.getDateTimeStr(itemAll[i].UPDATED));
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");
// An optional row is written only when the header flag equals "1" and the record's value is
// non-empty; a null flag counts as disabled because "1".equals(null) is false. The same rule
// repeats for PARAM2, VAR0 to VAR9, TEXT0 and TEXT1, INTEGER0 to INTEGER4, and FLOAT0 and FLOAT1.
if("1".equals(infoHead.value.EN_PARAM1) && itemAll[i].PARAM1.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_PARAM1);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].PARAM1));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      // The line break between blocks is written whether or not the row above it was shown.
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_PARAM2) && itemAll[i].PARAM2.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_PARAM2);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].PARAM2));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
// Every VAR, TEXT, INTEGER and FLOAT row uses the same label cell and read-only input markup as
// the PARAM rows, keyed by the matching EN_ flag and HEAD_ label.
if("1".equals(infoHead.value.EN_VAR0) && itemAll[i].VAR0.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR0);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR0));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR1) && itemAll[i].VAR1.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR1);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR1));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR2) && itemAll[i].VAR2.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR2);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR2));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR3) && itemAll[i].VAR3.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR3);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR3));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR4) && itemAll[i].VAR4.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR4);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR4));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR5) && itemAll[i].VAR5.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR5);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR5));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR6) && itemAll[i].VAR6.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR6);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR6));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR7) && itemAll[i].VAR7.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR7);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR7));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR8) && itemAll[i].VAR8.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR8);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR8));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_VAR9) && itemAll[i].VAR9.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_VAR9);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].VAR9));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
// TEXT fields are shown in the same single-line read-only input as the other fields, not in a
// textarea.
if("1".equals(infoHead.value.EN_TEXT0) && itemAll[i].TEXT0.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_TEXT0);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].TEXT0));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_TEXT1) && itemAll[i].TEXT1.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_TEXT1);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].TEXT1));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
// INTEGER values are printed as the record's string values; no numeric formatting is applied here.
if("1".equals(infoHead.value.EN_INTEGER0) && itemAll[i].INTEGER0.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_INTEGER0);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].INTEGER0));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_INTEGER1) && itemAll[i].INTEGER1.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_INTEGER1);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].INTEGER1));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_INTEGER2) && itemAll[i].INTEGER2.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_INTEGER2);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].INTEGER2));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_INTEGER3) && itemAll[i].INTEGER3.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_INTEGER3);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].INTEGER3));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_INTEGER4) && itemAll[i].INTEGER4.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_INTEGER4);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].INTEGER4));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
// FLOAT values are likewise written as stored strings through htmlValConv.
if("1".equals(infoHead.value.EN_FLOAT0) && itemAll[i].FLOAT0.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_FLOAT0);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].FLOAT0));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
if("1".equals(infoHead.value.EN_FLOAT1) && itemAll[i].FLOAT1.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_FLOAT1);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      &nbsp;<input type=\"text\" name=\"rodata\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(PUtil.htmlValConv(itemAll[i].FLOAT1));
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
// File rows have no enable flag and appear whenever the stored file value is non-empty.
if(itemAll[i].FILE1.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_FILE1);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      <p>&nbsp;<a href=\"javascript:DownloadFile('");
      // The full stored value goes into the JavaScript call through jsStringEscape, so it stays
      // inside the single-quoted literal.
      out.print(jsStringEscape(itemAll[i].FILE1));
      out.write("')\">");
      // The link text drops the first Download.PREFIX_LENGTH characters of the stored value and
      // shows the remainder, HTML-escaped.
      out.print(PUtil.htmlConv(itemAll[i].FILE1.substring(Download.PREFIX_LENGTH)));
      out.write("</a>&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
// Same handling as FILE1: the full stored value goes into the call, and the text after the prefix
// is shown.
if(itemAll[i].FILE2.length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td class=\"TD_ItemHead\" width=\"149\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_FILE2);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemInput\" colspan=\"3\">\r\n      <p>&nbsp;<a href=\"javascript:DownloadFile('");
      out.print(jsStringEscape(itemAll[i].FILE2));
      out.write("')\">");
      out.print(PUtil.htmlConv(itemAll[i].FILE2.substring(Download.PREFIX_LENGTH)));
      out.write("</a>&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
// trim() makes contents made only of whitespace count as empty, so no contents block is written
// for them.
if("1".equals(infoHead.value.EN_CONTENTS) && itemAll[i].CONTENTS.trim().length() != 0){
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td colspan=\"4\">\r\n      <p>&nbsp;");
      out.print(infoHead.value.HEAD_CONTENTS);
      out.write("&nbsp;</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_ItemInput\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA id=\"process\" rows=\"7\" cols=\"72\" READONLY>");
      // The contents are HTML-escaped before going into the textarea body, so markup in them is
      // shown as text.
      out.print(PUtil.htmlConv(itemAll[i].CONTENTS));
      out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
}
      out.write('\r');
      out.write('\n');
}
      // Closes the table opened before the loop; it is written even when no history entry was
      // rendered.
      out.write("\r\n</table>\r\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable discards the buffered,
      // partial output (when a buffer exists) and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on every early return and on exceptions, returning the page
      // context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Returns null, so no dependent files are reported.
   */
  public final Object getDependants() {
    return null;
  }

  private static String jsStringEscape(String s) {
    // The starting capacity equals the input length; each escaped character adds six, so the
    // builder grows as needed.
    StringBuilder sb = new StringBuilder(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == '.' || c == '_' || c == '-') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }
}
