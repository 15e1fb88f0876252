/*
 * Renders an HTML fragment that lists items of a named info type in a multi-select box, with a
 * double-click or Select button calling SelectItem. After the session check and SessionInfo setup,
 * it looks up the info's table type with GetInfoDescByName. It then pages through rows from
 * ORBUtil 100 at a time, taking either every row of a column or only those matching a search key.
 * Each row becomes one option whose value and label depend on the info name, and the fragment ends
 * with a hit count plus Select and Close buttons.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_ItemInfo;
import HPM_DBManager.HP_ItemInfoArrHolder;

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

public final class FindItemList_jsp extends HttpJspBase
    implements JspSourceDependent {




  /**
   * Returns null, as this page declares no included sources.
   */
  public final Object getDependants() {
    return null;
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
      
        SessionCheck MySC = new SessionCheck();
        MySC.isEvaluate(request, response);

      out.write("\r\n\r\n");

  SessionInfo MySession = null;

  // Same look-up-or-create under the session lock, so concurrent requests share one SessionInfo.
  synchronized(session)
  {
    if ((MySession = (SessionInfo)pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE)) == null)
    {
      MySession = new SessionInfo();
      pageContext.setAttribute("sessionUI", MySession, PageContext.SESSION_SCOPE);
    }
  }

      out.write("\r\n\r\n");

  EvalError evalerr  = new EvalError();
  int iRet           = 0;

  String sName       = request.getParameter("infoname");
  String sTabType  = "";
  String sSearchKey  = request.getParameter("searchkey");
  String sShowAll    = request.getParameter("showall");
  String sLinkArrVal = request.getParameter("link");
  String sItemColumn = request.getParameter("column");
  String sMatch      = request.getParameter("match");
         // Every parameter defaults to empty, so the equals calls and concatenations below never
         // meet a null parameter.
         sName       = (sName      == null)?"":sName;
         sSearchKey  = (sSearchKey == null)?"":sSearchKey;
         sShowAll    = (sShowAll   == null)?"":sShowAll;
         sLinkArrVal = (sLinkArrVal == null)?"":sLinkArrVal;
         sItemColumn = (sItemColumn == null)?"":sItemColumn;
         sMatch      = (sMatch == null)?"":sMatch;

  StringHolder shID   = new StringHolder();
  StringHolder shTitle   = new StringHolder();
  StringHolder shEmailTo   = new StringHolder();
  StringHolder shTabType   = new StringHolder();
  StringHolder shConfigs   = new StringHolder();
  // Of the values the lookup fills, only the table type is used, and it is passed to both list
  // calls. A false eval result stops the page before any markup is written.
  iRet = ORBUtil.getInstance().GetInfoDescByName(sName, shID, shTitle, shEmailTo, shTabType, shConfigs);
  if(!evalerr.eval(request, response, iRet)) return;
  sTabType = shTabType.value;

      out.write("\r\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\">\r\n  <tr>\r\n    <td class=\"TD_ItemInput\">\r\n      <select name=\"itemsel\" id=\"itemsel\" class=\"SELECT_Multiple\" style=\"width:100%;height:300px;\" ondblclick=\"SelectItem('");
      // link is only echoed into the SelectItem call, escaped with jsEscape because it sits in a
      // single-quoted JS string.
      out.print(jsEscape(sLinkArrVal));
      out.write("', this.value)\" MULTIPLE>\r\n");
  int i = 0;
  int iCount = 0;
  int Start = 1;
  // Start goes up by one per call while Fetch stays 100, and the loop repeats while a call returns
  // a full 100. For example, returns of 100, 100 and 37 mean three calls, and exactly 200 rows
  // need a third call that returns 0.
  int Fetch = 100;
  int iTtlCount = 0;
  HP_ItemInfoArrHolder pListSet = new HP_ItemInfoArrHolder();
  HP_ItemInfo pList = new HP_ItemInfo();
  StringBuffer sbOption = null;
  do
  {
    // showall=1 lists the whole column and ignores searchkey; any other value searches by key.
    if(sShowAll.equals("1"))
      iCount = ORBUtil.getInstance().GetInfoListByNameColumn(sName, sTabType, sItemColumn, Start, Fetch, pListSet);
    else
      iCount = ORBUtil.getInstance().GetInfoListByNameKey(sName, sTabType, sItemColumn, sSearchKey, Start, Fetch, pListSet);
    // iCount is both the code checked by eval and the row count; if it passes eval but is below 1,
    // no rows are read and the loop ends.
    if(!evalerr.eval(request, response, iCount)) return;

    for(i = 0; i < iCount; i++)
    {
      pList = pListSet.value[i];
      // For address lists, a non-empty match keeps only rows whose PARAM1 equals it, and skipped
      // rows are left out of the hit count.
      if ("address".equals(sName) && !"".equals(sMatch) && !sMatch.equals(pList.PARAM1)) continue;
      iTtlCount++;

      if ("customer".equals(sName))
      {
        // Customer names have apostrophes replaced by U+2019 before the name goes into both the
        // option value and the label.
        if (pList.NAME != null && pList.NAME.indexOf("'") != -1)
        {
          pList.NAME = pList.NAME.replaceAll("'", "\u2019");
        }

      out.write("\r\n            <option value='");
      // The customer value joins ID, VAR0, VAR3, VAR5 and NAME with '|', in that order.
      out.print(PUtil.htmlValConv(pList.ID + "|" + pList.VAR0 + "|" + pList.VAR3 + "|" + pList.VAR5 + "|" + pList.NAME));
      out.write('\'');
      out.write('>');
      out.print(PUtil.htmlValConv(pList.NAME + " [" + pList.ID + "], Price Level: " + pList.VAR3 + "%"));
      out.write("</option>\r\n");
 }
        else if ("invitems".equals(sName))
        {


      out.write("\r\n            <option value='");
      // invitems options use PARAM2 as the value, not ID.
      out.print(PUtil.htmlValConv(pList.PARAM2));
      out.write('\'');
      out.write('>');
      out.print(PUtil.htmlValConv(pList.PARAM2 + " - " + pList.NAME));
      out.write("</option>\r\n");
 }
        else if ("address".equals(sName))
        {

      out.write("\r\n            <option value='");
      // Address options carry the ID and are labelled "VAR0: VAR8, VAR9, TEXT0".
      out.print(PUtil.htmlValConv(pList.ID));
      out.write('\'');
      out.write('>');
      out.print(PUtil.htmlValConv(pList.VAR0 + ": " + pList.VAR8 + ", " + pList.VAR9 + ", " + pList.TEXT0));
      out.write("</option>\r\n");
 }
        else
        {

      out.write("\r\n            <option value='");
      out.print(PUtil.htmlValConv(pList.ID));
      out.write('\'');
      out.write('>');
      out.print(PUtil.htmlValConv(pList.ID + " - " + pList.NAME));
      out.write("</option>\r\n");
      
        }
    }
  Start++;
  } while(iCount >= Fetch);

  // iTtlCount counts only the options written, so with an address filter it can be lower than the
  // rows fetched; for example, it shows "Hit Count: 12".
  sbOption = new StringBuffer("Hit Count: ").append(iTtlCount);

      out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_ItemInput\">\r\n      <input type=\"text\" name=\"hitcnt\" id=\"hitcnt\" class=\"Input_nobdr\" size=\"71\"  value=\"");
      out.print(sbOption.toString());
      out.write("\" READONLY>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_ItemInput\" align=\"center\">\r\n      <input type=\"button\" class=\"BUTTON_mBtn\" name=\"Select\" value=\"Select\" onClick=\"SelectItem('");
      out.print(jsEscape(sLinkArrVal));
      out.write("', itemsel.value)\">\r\n      <input type=\"button\" class=\"BUTTON_mBtn\" name=\"Close\" value=\"Close\" onClick=\"window.close()\">\r\n    </td>\r\n  </tr>\r\n</table>");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other error clears unsent output before
      // handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path, including the early returns after eval.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
