/*
 * Builds the HTML page for updating one item of a named info set, along with that item's full
 * record history. The request runs as one pass through _jspService. It checks the session and
 * loads the info descriptor, then checks the operator's update right and counts the item's detail
 * records. It fetches those records in pages of 100, then loads the header whose HEAD_ labels and
 * EN_ flags decide which columns appear. The form is prefilled from the last record fetched and
 * posts as multipart data to the upload servlet; a separate hidden form posts file names to the
 * download servlet. Every backend result passes through EvalError.eval, and a false answer ends
 * the page at once.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;
import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.ServerConfig;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.omg.CORBA.StringHolder;

import servlets.Download;

/**
 * The container calls _jspService once per request. The class has no instance state, so everything
 * a request needs lives in locals; the only state shared across requests is the static dependants
 * list and the "sessionUI" session attribute.
 */
public final class UpdateCustForm_jsp extends HttpJspBase
    implements JspSourceDependent
{

    /**
     * Names the one resource whose content is written into this page. getDependants hands the list
     * to the Jasper runtime, which tracks it together with the page.
     */
    private static java.util.List _jspx_dependants;
    static {
    	_jspx_dependants = new java.util.ArrayList(1);
    	_jspx_dependants.add("/common/copyright.html");
    }

    /**
     * Returns the shared static list itself, filled once by the static block above.
     */
    public final java.lang.Object getDependants() {
	return _jspx_dependants;
    }

    /**
     * Replaces the five HTML-significant characters with entities, for text placed in element
     * content or quoted attribute values. String.valueOf turns a null argument into the four
     * letters "null" rather than throwing. For example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;.
     */
    private static String htmlEscape(String s) {
      String v = String.valueOf(s);
      // The initial capacity is only the input length; each replaced character adds up to five
      // more, and the builder grows as needed.
      StringBuilder sb = new StringBuilder(v.length());
      for (int k = 0; k < v.length(); k++) {
        char c = v.charAt(k);
        switch (c) {
          case '&': sb.append("&amp;"); break;
          case '<': sb.append("&lt;"); break;
          case '>': sb.append("&gt;"); break;
          case '"': sb.append("&quot;"); break;
          // Escaping the single quote as well lets the result sit inside single-quoted attribute
          // values without ending them.
          case '\'': sb.append("&#39;"); break;
          default: sb.append(c);
        }
      }
      return sb.toString();
    }

    private static String jsEscape(String s) {
      String v = String.valueOf(s);
      StringBuilder sb = new StringBuilder(v.length());
      for (int k = 0; k < v.length(); k++) {
        char c = v.charAt(k);
        // Any character outside these three ranges takes the escape path, including non-ASCII
        // letters, which come out as escapes.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
          sb.append(c);
        else
          sb.append(String.format("\\u%04x", (int) c));
      }
      return sb.toString();
    }

    /**
     * Runs the whole request in a fixed order: session check, parameter read, descriptor, rights,
     * count, paged fetch, header, and then HTML output. Each early return still passes through the
     * finally block, which releases the page context.
     */
    public final void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse  response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    final javax.servlet.http.HttpSession session;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out=null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;
    javax.servlet.jsp.JspFactory _jspxFactory = null;


    try {

      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is needed, an 8192-byte buffer and
      // auto-flush. Because output is buffered, a failure before the first flush lets the catch
      // block discard the partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was requested with a session, this is never null here, and the
      // synchronized block below relies on that.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

    out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
    // Runs the session check before any parameter is read. The page ignores its return value and
    // carries on, so any effect it has reaches the client through request and response.
    SessionCheck sessionCheck = new SessionCheck();
    sessionCheck.isEvaluate( request, response );

    out.write("\r\n\r\n");
    // Fetches the per-session user record or creates it. The name and ID used for the rights check
    // and the operator fields come from here.
    SessionInfo sesUI = null;
    // Locking the session object makes the lookup and create-if-absent a single step among
    // requests that lock the same object, so two of them cannot each store a different
    // SessionInfo.
    synchronized (session) {
      sesUI = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
      if (sesUI == null){
        sesUI = new SessionInfo();
        pageContext.setAttribute("sessionUI", sesUI, PageContext.SESSION_SCOPE);
      }
    }

    out.write("\r\n\r\n");

	// Get JSP parameters
	EvalError errorEval = new EvalError();
	String sInfoName = request.getParameter("infoname");
	// A missing parameter becomes the empty string, so the backend calls and htmlEscape below
	// never receive null from these two values.
	if (sInfoName == null) sInfoName = "";
  String sItemID = request.getParameter("itemid");
  if (sItemID == null) sItemID = "";
  
  // CORBA StringHolders act as out-parameters. GetInfoDescByName sets their value fields, which
  // are read only after eval has accepted its result code.
  StringHolder idHolder = new StringHolder();
  StringHolder titleHolder = new StringHolder();
  StringHolder emailtoHolder = new StringHolder();
  StringHolder tabtypeHolder = new StringHolder();
  StringHolder configsHolder = new StringHolder();

  // The descriptor call returns an int status that eval judges. On success, idHolder.value feeds
  // the rights check, and the title, email address and tab type feed the page.
  if (!errorEval.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(
      sInfoName, idHolder, titleHolder, emailtoHolder, tabtypeHolder, configsHolder)))
  {
    return;
  }

  // Get Info
  String sInfoTitle = titleHolder.value;
  // sEmailTo goes back out in the hidden emailto field, so the upload servlet receives the
  // descriptor's address alongside any extra address typed into emailtoadd.
  String sEmailTo = emailtoHolder.value;
  // sTabType decides whether the block of typed columns is written; only the value B, in either
  // case, enables it.
  String sTabType = tabtypeHolder.value;

  // Get current operator
  String sOperatorName = sesUI.getFirstName() + " " + sesUI.getLastName();
  String sOperatorID = sesUI.getID();
  // Asks whether this operator holds the U right on the info set identified by the descriptor's
  // ID. On refusal the fixed code -3014 is passed to eval and the page stops.
  if (!PUtil.isRollAccepted(sOperatorID, idHolder.value, "U", request, response))
  {
    errorEval.eval(request, response, -3014);
    return;
  }

  // One int carries either an error code, which eval rejects, or the number of detail records for
  // the item.
  int iItemCount = ORBUtil.getInstance().GetDetailItemCntByItemID(sInfoName, sItemID);
  if (!errorEval.eval(request, response, iItemCount))
  {
    return;
  }
  // A count of zero passes eval but leaves nothing to show, so it is reported with the fixed code
  // -3016; every path below therefore has at least one record slot.
  if (iItemCount < 1)
  {
    errorEval.eval(request, response, -3016);
    return;
  }

  // Pages are numbered from 1 and hold up to 100 records each. i counts records copied so far and
  // is reused later both to pick the form's record and as the history loop index.
  int iStartNo = 1;
  int i = 0;
  int j = 0;
  int iRetCount = 0; // Return count
	// Every slot is prefilled with a blank HP_ItemInfo. The history loop walks the whole array, so
	// any slot the fetch never fills still holds an object.
	HP_ItemInfo[] itemInfoArr = new HP_ItemInfo[iItemCount];
	HP_ItemInfoArrHolder itemInfoArrHolder = new HP_ItemInfoArrHolder();
	for (; i < iItemCount; i++)
	  itemInfoArr[i] = new HP_ItemInfo();
	// Fetches page after page and copies each one into itemInfoArr at offset i. It stops when a
	// page comes back short or when i reaches iItemCount. With 230 records, pages 1 to 3 return
	// 100, 100 and 30, and i ends at 230. With exactly 200, the loop ends after page 2 on its own
	// condition, without asking for page 3.
	for (i = 0; i < iItemCount;)
	{
    // The page size 100 here must match the 100 in the short-page test below; if only one changes,
    // the loop either stops early or keeps asking for pages.
    iRetCount = ORBUtil.getInstance().GetDetailItemByItemID(sInfoName, sTabType, sItemID, iStartNo, 100, itemInfoArrHolder);
    if (!errorEval.eval(request, response, iRetCount))
    {
      return;
    }
    else
    {
      // The copy relies on the pages together holding no more than iItemCount records, because
      // each one lands at index i+j in an array of exactly that length.
      for (j = 0; j < iRetCount; j++)
        itemInfoArr[i+j] = itemInfoArrHolder.value[j];
      i += iRetCount;
      if (iRetCount < 100) break;
      else iStartNo++;
    }
	}
  // i now holds the number of items retrieved; the last one fills the form
  HP_InfoHeadHolder infoHead = new HP_InfoHeadHolder();
  // The header's HEAD_ fields supply the row labels and its EN_ fields hold "1" for each column to
  // show. Every conditional row below reads them.
  if (!errorEval.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(sInfoName, infoHead)))
  {
    return;
  }

  ServerConfig.getInstance().getConfigValue("ADD_PREV_CONTENT", "Yes");

    // The page title and the header row print the descriptor title and item ID through htmlEscape.
    out.write("\r\n<html>\r\n<head>\r\n<title>");
    out.print( htmlEscape(sInfoTitle));
    out.write(" - Item Update - [");
    out.print( htmlEscape(sItemID));
    // UpdateItem checks the form before saving: a status must be chosen, var3 must be digits in 0
    // to 200, var4 must be empty or digits, and var5 must be digits with an optional decimal part.
    // For example, 12 and 12.5 pass the float test, while 1e3 and -1 fail both tests. The checks
    // read var3, var4 and var5 by name, and these are written only when the tab type is B.
    out.write("]</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<script language=\"JavaScript\">\r\nfunction UpdateItem ()\r\n{\r\n  var NumRegEx = /^\\d+$/;\r\n  var FloatRegEx = /^\\d+\\.?\\d*$/;\r\n  if (document.ItemUpdateForm.status.value == null || document.ItemUpdateForm.status.value == '')\r\n  {\r\n    alert(\"Please select an item STATUS!\");\r\n    return;\r\n  }\r\n  if (!document.ItemUpdateForm.var3.value.match(NumRegEx))\r\n  {\r\n    alert(\"Please enter valid number for PRICE LEVEL. Range: [0 - 200]\");\r\n    return;\r\n  }\r\n  else if (document.ItemUpdateForm.var3.value < 0 || document.ItemUpdateForm.var3.value > 200)\r\n  {\r\n    alert(\"Please enter valid range for PRICE LEVEL! Range: [0 - 200]\");\r\n    return;\r\n  }\r\n  if (document.ItemUpdateForm.var4.value.length != 0 && !document.ItemUpdateForm.var4.value.match(NumRegEx))\r\n  {\r\n    alert(\"Please enter valid number for CREDIT LIMIT!\");\r\n    return;\r\n  }\r\n  if (!document.ItemUpdateForm.var5.value.match(FloatRegEx))\r\n  {\r\n    alert(\"Please enter valid number for TAX RATE\");\r\n");
    // After the two file inputs are checked to differ when set, and the user confirms, the form is
    // posted to the upload servlet. DownloadFile copies the chosen stored name into the hidden
    // downloadform and posts it to the Download servlet.
    out.write("    document.ItemUpdateForm.var5.focus();\r\n    return;\r\n  }\r\n  if (document.ItemUpdateForm.file1.value == document.ItemUpdateForm.file2.value && document.ItemUpdateForm.file1.value.length != 0)\r\n  {\r\n    alert(\"Please enter different FILENAME!\");\r\n    return;\r\n  }\r\n  if (confirm(\"Do you want to save the information?\") != true) return;\r\n\r\n  document.ItemUpdateForm.action = \"../servlet/com.toysys.FileUploadProc\";\r\n  document.ItemUpdateForm.submit();\r\n}\r\n\r\nfunction NewStatus ()\r\n{\r\n  openNewPage('EditItemStatus.jsp?infoname='+document.ItemUpdateForm.infoname.value,'ItemStatusEdit','toolbar=yes,left=150,top=50,width=900,height=600,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction OpenContacts (sOperator)\r\n{\r\n  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction DownloadFile (sFilename)\r\n{\r\n  //alert('Filename='+sFilename);\r\n  document.downloadform.filename.value = sFilename;\r\n  document.downloadform.action = \"../servlet/servlets.Download\";\r\n");
    // FindAddress opens the lookup page with the target field, the column and the current item ID
    // as the match. addAddress opens the address form for this item. openNewPage opens or reuses a
    // window by name and focuses it. The form uses multipart encoding because it may carry files,
    // and its hidden fields carry formtype, tabtype, infoname, infotitle, emailto and itemid to
    // the upload servlet.
    out.write("  document.downloadform.submit();\r\n}\r\n\r\nfunction FindAddress (sLink, sColumn)\r\n{\r\n  openNewPage('FindItem.jsp?infoname=address&link='+sLink+'&column='+sColumn+'&match='+document.ItemUpdateForm.itemid.value,'FindItem','toolbar=yes,left=150,top=50,width=670,height=470,resizable=yes,scrollbars=yes');\r\n}\r\n\r\nfunction addAddress(CustomerID)\r\n{\r\n  openNewPage('AddAddrForm.jsp?infoname=address&customerid='+CustomerID, 'AddAddrForm', 'toolbar=yes,left=200,top=80,width=700,height=730,resizable=yes,scrollbars=yes')\r\n}\r\n\r\nfunction openNewPage (sURL, sName, sAttr)\r\n{\r\n  var myWin = window.open(sURL,sName,sAttr);\r\n  myWin.focus();\r\n}\r\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=ItemUpdateForm action=\"\" enctype=\"multipart/form-data\" method=post>\r\n  <input type=hidden name=formtype value=\"itemupdateform\">\r\n  <input type=hidden name=tabtype value=\"");
    out.print( sTabType);
    out.write("\">\r\n  <input type=hidden name=infoname value=\"");
    out.print( htmlEscape(sInfoName));
    out.write("\">\r\n  <input type=hidden name=infotitle value=\"");
    out.print( htmlEscape(sInfoTitle));
    out.write("\">\r\n  <input type=hidden name=emailto value=\"");
    out.print( sEmailTo);
    out.write("\">\r\n  <input type=hidden name=itemid value=\"");
    out.print( htmlEscape(sItemID));
    out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=\"4\">\r\n    <p align=\"left\">");
    out.print( htmlEscape(sInfoTitle));
    out.write(" - Item Update - [");
    out.print( htmlEscape(sItemID));
    out.write("]</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_NAME);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=text name=name class=\"Input\" size=\"71\" maxlength=200 value=\"");
    // The form is prefilled from itemInfoArr[i-1], the last record the paging loop copied, because
    // i now equals the number retrieved. With 230 records, that is index 229.
    out.print( htmlEscape(itemInfoArr[i-1].NAME));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_STATUS);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" align=\"left\">\r\n      <select name=\"status\" class=SELECT_Status>\r\n        ");
    // PUtil.getItemStatus writes the option markup for this info set's statuses inside the select
    // that UpdateItem requires to be non-empty.
    out.print( PUtil.getItemStatus(sInfoName));
    out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_OPERATOR);
    out.write("</p>\r\n    </td>\r\n    <input type=hidden name=operator value=\"");
    // The operator field carries the logged-in user's ID from the session, not the operator stored
    // on the record, so a save is attributed to whoever is logged in now.
    out.print( sOperatorID);
    out.write("\">\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( sOperatorName);
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    // Every column follows the same rule. When its EN_ flag is "1", an editable row is written;
    // otherwise a hidden input holding the current value is written, so the column is still
    // submitted and keeps its value.
    if ("1".equals(infoHead.value.EN_PARAM1)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_PARAM1);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=\"param1\" class=SELECT_Status>\r\n        <option value='BUSINESS' ");
    // Only the option equal to the stored PARAM1 gets the selected attribute. If the stored value
    // is neither choice, no option is marked, and the browser shows the first one, BUSINESS.
    out.print( "BUSINESS".equals(itemInfoArr[i-1].PARAM1) ? "selected" : "");
    out.write(">BUSINESS</option>\r\n        <option value='RESIDENTIAL' ");
    out.print( "RESIDENTIAL".equals(itemInfoArr[i-1].PARAM1) ? "selected" : "");
    out.write(">RESIDENTIAL</option>        \r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
} else { 
    // The hidden fallback keeps PARAM1 in the submitted form when the column is not enabled for
    // editing.
    out.write("\r\n  <input type=hidden name=param1 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].PARAM1));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_PARAM2)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_PARAM2);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=param2 size=\"71\" class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].PARAM2));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=param2 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].PARAM2));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    // The typed columns, var0 through float1, are written only for tab type B, compared ignoring
    // case. For any other tab type, neither the visible rows nor the hidden fallbacks for these
    // names appear in the form.
    if ( "B".equalsIgnoreCase(sTabType) ) {
        if ("1".equals(infoHead.value.EN_VAR0)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR0);
    // var0 and var1 are limited to 20 characters in the browser; the find icon beside each opens
    // the address lookup.
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=var0 size=\"67\" maxlength=20 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR0));
    // The icon passes var0 both as the field to fill and as the column to search.
    out.write("\"></td>\r\n          <td class=TD_ItemData><img name=\"find1\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindAddress('var0', 'var0');\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var0 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR0));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR1)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR1);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <table class=\"TABLE_Info\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        <tr>\r\n          <td class=TD_ItemData><input type=text name=var1 size=\"67\" maxlength=20 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR1));
    // This icon fills var1 but searches the var0 column.
    out.write("\"></td>\r\n          <td class=TD_ItemData><img name=\"find2\" src=\"../images/icon_find.gif\" style=\"cursor:hand;\" align=left border=\"0\" alt=\"Find\" onClick=\"FindAddress('var1', 'var0');\"></td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var1 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR1));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR2)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR2);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=\"var2\" class=SELECT_Status>\r\n        <option value='N' ");
    // VAR2 is shown as a NO/YES choice stored as N or Y. A stored value other than those two
    // leaves NO shown first.
    out.print( "N".equals(itemInfoArr[i-1].VAR2) ? "selected" : "");
    out.write(">NO</option>\r\n        <option value='Y' ");
    out.print( "Y".equals(itemInfoArr[i-1].VAR2) ? "selected" : "");
    out.write(">YES</option>\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var2 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR2));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR3)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR3);
    // var3 and var5 allow 11 characters, matching the numeric checks in UpdateItem; var4 allows
    // 20.
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var3 size=\"71\" maxlength=11 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR3));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var3 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR3));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR4)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR4);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var4 size=\"71\" maxlength=20 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR4));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var4 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR4));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR5)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR5);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var5 size=\"71\" maxlength=11 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR5));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var5 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR5));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR6)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR6);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select name=\"var6\" class=SELECT_Status>\r\n        <option value='N' ");
    out.print( "N".equals(itemInfoArr[i-1].VAR6) ? "selected" : "");
    out.write(">NO</option>\r\n        <option value='Y' ");
    out.print( "Y".equals(itemInfoArr[i-1].VAR6) ? "selected" : "");
    out.write(">YES</option>\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var6 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR6));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR7)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR7);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var7 size=\"71\" maxlength=100 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR7));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var7 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR7));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR8)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR8);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var8 size=\"71\" maxlength=100 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR8));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var8 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR8));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR9)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR9);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=var9 size=\"71\" maxlength=100 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR9));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=var9 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].VAR9));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_TEXT0)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_TEXT0);
    // The text columns set maxlength to 65535 on a single-line input; the value is still escaped,
    // because a quote in stored text would otherwise end the attribute.
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text0 size=\"71\" maxlength=65535 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].TEXT0));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=text0 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].TEXT0));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_TEXT1)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_TEXT1);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=text1 size=\"71\" maxlength=65535 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].TEXT1));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=text1 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].TEXT1));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER0)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER0);
    // The integer and float columns are plain text inputs. No client check covers them, unlike
    // var3 to var5.
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer0 size=\"71\" maxlength=11 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER0));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=integer0 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER0));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER1)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER1);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer1 size=\"71\" maxlength=11 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER1));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=integer1 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER1));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER2)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER2);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer2 size=\"71\" maxlength=11 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER2));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=integer2 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER2));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER3)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER3);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer3 size=\"71\" maxlength=11 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER3));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=integer3 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER3));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER4)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER4);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=integer4 size=\"71\" maxlength=11 class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER4));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=integer4 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].INTEGER4));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_FLOAT0)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_FLOAT0);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float0 size=\"71\" class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].FLOAT0));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=float0 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].FLOAT0));
    out.write("\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_FLOAT1)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_FLOAT1);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=float1 size=\"71\" class=\"Input\" value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].FLOAT1));
    out.write("\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=float1 value=\"");
    out.print( htmlEscape(itemInfoArr[i-1].FLOAT1));
    out.write("\">\r\n");
} 
    } // tab type B only
    out.write("\r\n");
    // A file input cannot be prefilled with the stored file, so a new file here is an addition.
    // When the column is off, an empty hidden file1 still gives UpdateItem a field to compare.
    if ("1".equals(infoHead.value.EN_FILE1)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_FILE1);
    out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file1 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=file1 value=\"\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_FILE2)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_FILE2);
    out.write("</p>\r\n    </td>\r\n    <td width=\"453\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <input type=file name=file2 style=\"width:440;\" class=\"Input\">\r\n    </td>\r\n  </tr>\r\n");
} else { 
    // The hidden empty file2 keeps the comparison in UpdateItem working when the second file
    // column is off.
    out.write("\r\n  <input type=hidden name=file2 value=\"\">\r\n");
} 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_CONTENTS)) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
    out.print( infoHead.value.HEAD_CONTENTS);
    // The contents box starts empty rather than holding the last record's CONTENTS, which appear
    // only in the history below.
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA name=contents rows=7 cols=72></TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
} else { 
    out.write("\r\n  <input type=hidden name=contents value=\"\">\r\n");
} 
    // emailtoadd starts empty and is posted beside the hidden emailto. The form closes before the
    // button row, so the buttons act only through their JavaScript, which reaches the form by
    // name. The item ID goes through jsEscape because it is placed inside a single-quoted
    // JavaScript string.
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">EMAIL TO</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=text name=emailtoadd size=\"71\" class=\"Input\" value=\"\">\r\n    </td>\r\n  </tr>\r\n</form>\r\n  <tr class=TD_Title>\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Address\" value=\"Address\" onClick=\"addAddress('");
    out.print( jsEscape(sItemID));
    out.write("');\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Contacts\" value=\"Contacts\" onClick=\"OpenContacts('");
    out.print( sOperatorID);
    // The history table repeats the escaped title and item ID as its caption.
    out.write("')\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Status\" value=\"New Status\" onClick=\"NewStatus()\">&nbsp;&nbsp;\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Update\" value=\"Save\" onClick=\"UpdateItem()\">\r\n      <input type=\"button\" class=BUTTON_mBtn name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n<br><br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TR_FormTR\" colspan=\"4\">\r\n      <p>HISTORY: ");
    out.print( htmlEscape(sInfoTitle));
    out.write(" - [");
    out.print( htmlEscape(sItemID));
    out.write("]</p>\r\n    </td>\r\n  </tr>\r\n");
    // Reuses i and walks from the highest index down to 0, so the record that filled the form is
    // listed first. It labels each record with index plus one; with three records, it prints
    // History #3, #2 and #1. It spans the full array, not only the retrieved count, so unfilled
    // slots show as blank prefilled objects.
    for (i = itemInfoArr.length-1; i >= 0; i--) {
    out.write("\r\n  <tr>\r\n    <td width=\"600\" class=\"TD_Title\" colspan=\"4\">\r\n      <p>History #");
    out.print( i+1);
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_OPERATOR);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\">\r\n      <p>");
    out.print( htmlEscape(itemInfoArr[i].OPERATOR));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_STATUS);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" bgcolor=\"");
    // The status cell's background color and its text are both derived from the stored STATUS code
    // by PUtil.
    out.print( PUtil.getStatusColorStr(itemInfoArr[i].STATUS));
    out.write("\" class=TD_Status>\r\n      <p>");
    out.print( PUtil.getStatusStr(itemInfoArr[i].STATUS));
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_UPDATED);
    out.write("</p>\r\n    </td>\r\n    <td width=\"149\" class=\"TD_ItemInput\" align=center>\r\n      <p>");
    // UPDATED is shown only through PUtil.getDateTimeStr.
    out.print( PUtil.getDateTimeStr(itemInfoArr[i].UPDATED));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    // A history row appears only when its column is enabled in the header and the record's value
    // is not empty. Unlike the form, these rows are not limited to tab type B.
    if ("1".equals(infoHead.value.EN_PARAM1) && itemInfoArr[i].PARAM1.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_PARAM1);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( htmlEscape(itemInfoArr[i].PARAM1));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_PARAM2) && itemInfoArr[i].PARAM2.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_PARAM2);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    // The value is escaped before getWrapStr inserts line breaks every 50 characters. Reversing
    // the order would escape the inserted br and nbsp markup into visible text.
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].PARAM2), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    // var0 through float1 use the same escape-then-wrap sequence at width 50.
    if ("1".equals(infoHead.value.EN_VAR0) && itemInfoArr[i].VAR0.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR0);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR0), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR1) && itemInfoArr[i].VAR1.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR1);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR1), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR2) && itemInfoArr[i].VAR2.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR2);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR2), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR3) && itemInfoArr[i].VAR3.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR3);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR3), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR4) && itemInfoArr[i].VAR4.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR4);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR4), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR5) && itemInfoArr[i].VAR5.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR5);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR5), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR6) && itemInfoArr[i].VAR6.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR6);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR6), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR7) && itemInfoArr[i].VAR7.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR7);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR7), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR8) && itemInfoArr[i].VAR8.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR8);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR8), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_VAR9) && itemInfoArr[i].VAR9.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_VAR9);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].VAR9), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_TEXT0) && itemInfoArr[i].TEXT0.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_TEXT0);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].TEXT0), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_TEXT1) && itemInfoArr[i].TEXT1.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_TEXT1);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].TEXT1), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER0) && itemInfoArr[i].INTEGER0.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER0);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].INTEGER0), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER1) && itemInfoArr[i].INTEGER1.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER1);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].INTEGER1), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER2) && itemInfoArr[i].INTEGER2.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER2);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].INTEGER2), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER3) && itemInfoArr[i].INTEGER3.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER3);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].INTEGER3), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_INTEGER4) && itemInfoArr[i].INTEGER4.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_INTEGER4);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].INTEGER4), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_FLOAT0) && itemInfoArr[i].FLOAT0.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_FLOAT0);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].FLOAT0), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ("1".equals(infoHead.value.EN_FLOAT1) && itemInfoArr[i].FLOAT1.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_FLOAT1);
    out.write("</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <p>");
    out.print( PUtil.getWrapStr(htmlEscape(itemInfoArr[i].FLOAT1), "<br>&nbsp;&nbsp;", 50));
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    // The file row depends only on the stored FILE1 being non-empty, not on EN_FILE1, so files
    // remain listed after the column is switched off.
    if ( itemInfoArr[i].FILE1.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_FILE1);
    out.write("</p>\r\n    </td>\r\n    <td width=\"449\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <p><a href=\"javascript:DownloadFile('");
    // The link passes the full stored name to DownloadFile through jsEscape. The visible text
    // drops the first Download.PREFIX_LENGTH characters, which requires every stored name to be at
    // least that long.
    out.print( jsEscape(itemInfoArr[i].FILE1));
    out.write("')\">");
    out.print( htmlEscape(itemInfoArr[i].FILE1.substring(Download.PREFIX_LENGTH)));
    out.write("</a></p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    if ( itemInfoArr[i].FILE2.length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"149\">\r\n      <p align=\"left\">");
    out.print( infoHead.value.HEAD_FILE2);
    out.write("</p>\r\n    </td>\r\n    <td width=\"449\" class=\"TD_ItemData\" colspan=\"3\">\r\n      <p><a href=\"javascript:DownloadFile('");
    // FILE2 follows the same split between the full stored name used for download and the
    // shortened name shown.
    out.print( jsEscape(itemInfoArr[i].FILE2));
    out.write("')\">");
    out.print( htmlEscape(itemInfoArr[i].FILE2.substring(Download.PREFIX_LENGTH)));
    out.write("</a></p>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    // Contents count as present only when something other than whitespace remains after trim. They
    // are escaped inside a read-only textarea so that stored text cannot close the element.
    if ("1".equals(infoHead.value.EN_CONTENTS) && itemInfoArr[i].CONTENTS.trim().length() != 0) {
    out.write("\r\n  <tr class=TR_FormTR>\r\n    <td width=\"605\" colspan=\"4\">\r\n      <p>");
    out.print( infoHead.value.HEAD_CONTENTS);
    out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemData\" height=\"105\" colspan=\"4\" align=\"center\">\r\n      <TEXTAREA id=process rows=7 cols=72 readonly=true>");
    out.print( htmlEscape(itemInfoArr[i].CONTENTS));
    out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
    } 
    out.write("\r\n");
    } // for loop
    out.write("\r\n</table>\r\n\r\n<br>\r\n");
    // The footer's year is computed in the browser from the client clock when the page loads.
    out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">WIDGETDESK v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
    // The download form sends the escaped info name and the file name that DownloadFile fills in
    // just before it posts.
    out.write("\r\n\r\n<form method=post name=downloadform>\r\n  <input type=hidden name=\"infoname\" value=\"");
    out.print( htmlEscape(sInfoName));
    out.write("\">\r\n  <input type=hidden name=\"filename\" value=\"\">\r\n</form>\r\n\r\n</body>\r\n</html>\r\n");
  } catch (java.lang.Throwable t) {
    // SkipPageException ends the page without error handling. For any other throwable, output
    // still held in the buffer is discarded first, so a partial page does not precede the error
    // output, and the throwable then goes to the page context.
    if (!(t instanceof SkipPageException)) {
      if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
        _jspx_out.clearBuffer();
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    }
  } finally {
    // Runs on every path, including each early return after a failed eval, so the page context is
    // always returned to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
  }
    }
}
