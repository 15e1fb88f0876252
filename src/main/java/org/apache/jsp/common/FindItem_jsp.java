/*
 * Renders a pop-up search page for one named info table. It checks the session, fetches the info's
 * description and header labels through the ORBUtil singleton, and picks the header label that
 * matches the requested column. It then writes HTML whose script asks FindItemList.jsp for
 * matching rows as the user types, and hands the picked value back to the opener window. Request
 * parameters infoname, link, column and match feed both remote lookups, the page text and the URL
 * the script builds. The only shared state is the session attribute "sessionUI", which is created
 * on first visit.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoHeadHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import java.io.IOException;
import java.net.URLEncoder;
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
 * Servlet for the search page; _jspService is the single entry point and handles each request
 * independently, keeping no per-request state in fields.
 */
public final class FindItem_jsp extends HttpJspBase
    implements JspSourceDependent {


    private static List dependants;
    static {
        dependants = new ArrayList( 1 );
        // Names the fragment whose markup is written inline near the end of _jspService.
        dependants.add( "/common/copyright.html" );
    }

    public final Object getDependants() {
        return dependants;
    }

    /**
     * Replaces the five HTML-special characters with entities so request or lookup text can sit in
     * element content and quoted attributes; for example a<b"c becomes a&lt;b&quot;c. A null
     * argument throws NullPointerException at s.length().
     */
    private static String escapeHtml(String s) {
        // Initial capacity is the input length; escaped output can only be longer, so the builder
        // grows as needed.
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

    /**
     * Runs the session check, then two remote lookups, then writes the page. It returns early
     * without markup when the description lookup is rejected, and writes the whole page only when
     * the header lookup succeeds.
     */
    public final void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        SessionCheck scheckBean = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType( "text/html; charset=utf-8" );
            // Arguments after the response: no error page URL, the page needs a session, an
            // 8192-character buffer, and auto-flush on. The buffer lets the catch block below
            // discard partial output.
            pageContext = _jspxFactory.getPageContext( this, request, response, null, true, 8192, true );
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept apart from out so the catch block can reach the page-level writer even if out
            // has been reassigned.
            _jspx_out = out;

            out.write("\r\n\r\n\r\n\r\n\r\n\r\n");

                scheckBean = new SessionCheck();
                // Evaluates the request against the session before any page content beyond blank
                // lines is written.
                scheckBean.isEvaluate(request, response);

            out.write("\r\n\r\n");

                // Locking the session makes the check-then-create below atomic, so two concurrent
                // requests on one session cannot each store a new SessionInfo.
                synchronized (session)
                {
                    SessionInfo sessionInfo = (SessionInfo) pageContext.getAttribute("sessionUI", PageContext.SESSION_SCOPE);

                    if (sessionInfo == null)
                    {
                        // Created only on the first request of a session; later requests find the
                        // stored object and leave it untouched.
                        pageContext.setAttribute("sessionUI", new SessionInfo(), PageContext.SESSION_SCOPE);
                    }
                }

            out.write("\r\n\r\n");

                EvalError evalError = new EvalError();

                String sInfoName = request.getParameter("infoname");
                    // A missing infoname becomes the empty string, so the lookups and the encoders
                    // below never receive null.
                    sInfoName = (sInfoName==null) ? "" : sInfoName;

                // Out-parameters the description lookup fills in; only the title and tab type are
                // read afterwards.
                StringHolder sID = new StringHolder();
                StringHolder sTitle = new StringHolder();
                StringHolder sEmailTo = new StringHolder();
                StringHolder sTabType = new StringHolder();
                StringHolder sConfigs = new StringHolder();

                // The page stops here whenever eval returns false for the lookup result, before
                // any HTML head is written.
                if (!evalError.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(sInfoName, sID, sTitle, sEmailTo, sTabType, sConfigs)))
                    { return ; }
                // display title of the info shown in the page heading
                String sInfoTitle = sTitle.value;
                // The tab type decides whether the extended columns further down can be selected.
                String sInfoType = sTabType.value;

                // link, column and match are never used server-side except for the label choice;
                // they are passed back to FindItemList.jsp unchanged.
                String sLink = request.getParameter("link");
                sLink = (sLink==null) ? "" : sLink;
                String sColumn = request.getParameter("column");
                sColumn = (sColumn==null) ? "" : sColumn;
                String sMatch = request.getParameter("match");
                sMatch = (sMatch==null) ? "" : sMatch;

                // Stays empty when the column names no known field, so the search box is shown
                // with no label.
                String sFind = "";

                HP_InfoHeadHolder infoHead = new HP_InfoHeadHolder();

                // Everything from here to the closing body tag runs only when the header lookup
                // succeeds, so a failed lookup yields no page markup after the blank lines.
                if (evalError.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(sInfoName, infoHead)))
                {
                    // Column names match case-insensitively, so "id" or "Id" both pick HEAD_ID.
                    if (sColumn.equalsIgnoreCase("ID")) {
                        sFind = infoHead.value.HEAD_ID;
                    }
                    else if (sColumn.equalsIgnoreCase("NAME")) {
                        sFind = infoHead.value.HEAD_NAME;
                    }
                    else if (sColumn.equalsIgnoreCase("CONTENTS")) {
                        sFind = infoHead.value.HEAD_CONTENTS;
                    }
                    else if (sColumn.equalsIgnoreCase("STATUS")) {
                        sFind = infoHead.value.HEAD_STATUS;
                    }
                    else if (sColumn.equalsIgnoreCase("OPERATOR")) {
                        sFind = infoHead.value.HEAD_OPERATOR;
                    }
                    else if (sColumn.equalsIgnoreCase("UPDATED")) {
                        sFind = infoHead.value.HEAD_UPDATED;
                    }
                    else if (sColumn.equalsIgnoreCase("PARAM1")) {
                        sFind = infoHead.value.HEAD_PARAM1;
                    }
                    else if (sColumn.equalsIgnoreCase("PARAM2")) {
                        sFind = infoHead.value.HEAD_PARAM2;
                    }

                    // The second chain is separate from the first, so a column such as VAR3 yields
                    // a label only when the tab type is "B" in any case; for other types sFind
                    // stays empty.
                    if ("B".equalsIgnoreCase(sInfoType))
                    {
                        if (sColumn.equalsIgnoreCase("VAR0")) {
                            sFind = infoHead.value.HEAD_VAR0;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR1")) {
                            sFind = infoHead.value.HEAD_VAR1;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR2")) {
                            sFind = infoHead.value.HEAD_VAR2;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR3")) {
                            sFind = infoHead.value.HEAD_VAR3;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR4")) {
                            sFind = infoHead.value.HEAD_VAR4;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR5")) {
                            sFind = infoHead.value.HEAD_VAR5;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR6")) {
                            sFind = infoHead.value.HEAD_VAR6;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR7")) {
                            sFind = infoHead.value.HEAD_VAR7;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR8")) {
                            sFind = infoHead.value.HEAD_VAR8;
                        }
                        else if (sColumn.equalsIgnoreCase("VAR9")) {
                            sFind = infoHead.value.HEAD_VAR9;
                        }
                        else if (sColumn.equalsIgnoreCase("TEXT0")) {
                            sFind = infoHead.value.HEAD_TEXT0;
                        }
                        else if (sColumn.equalsIgnoreCase("TEXT1")) {
                            sFind = infoHead.value.HEAD_TEXT1;
                        }
                        else if (sColumn.equalsIgnoreCase("INTEGER0")) {
                            sFind = infoHead.value.HEAD_INTEGER0;
                        }
                        else if (sColumn.equalsIgnoreCase("INTEGER1")) {
                            sFind = infoHead.value.HEAD_INTEGER1;
                        }
                        else if (sColumn.equalsIgnoreCase("INTEGER2")) {
                            sFind = infoHead.value.HEAD_INTEGER2;
                        }
                        else if (sColumn.equalsIgnoreCase("INTEGER3")) {
                            sFind = infoHead.value.HEAD_INTEGER3;
                        }
                        else if (sColumn.equalsIgnoreCase("FLOAT0")) {
                            sFind = infoHead.value.HEAD_FLOAT0;
                        }
                        else if (sColumn.equalsIgnoreCase("FLOAT1")) {
                            sFind = infoHead.value.HEAD_FLOAT1;
                        }
                    }

            out.write("\r\n<html>\r\n<head>\r\n<title>");
            // The title is escaped because it comes from the remote description and is placed
            // inside the title element.
            out.print(escapeHtml(sInfoTitle));
            // Script that passes the choice to the opener: the infoname value picks whether it
            // calls SetCustomerChange, fills the linked field and calls AddInvItem, or fills and
            // focuses the linked field. showHint clears the list when the key is empty unless sAll
            // is "1".
            out.write(" Search</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n<script language=\"JavaScript\" src=\"AjaxObject.js\"></script>\r\n<script language=\"JavaScript\">\r\nfunction SelectItem(sLink, sSelected)\r\n{\r\n  if (sSelected == null || sSelected == \"\")\r\n  {\r\n    alert(\"Please select a ITEM!!!\");\r\n    return;\r\n  }\r\n  if (paramform.infoname.value == 'customer')\r\n  {\r\n    opener.SetCustomerChange(sSelected);\r\n  }\r\n  else if (paramform.infoname.value == 'invitems')\r\n  {\r\n    opener.document.all[sLink].value = sSelected;\r\n    opener.AddInvItem();\r\n  }\r\n  else\r\n  {\r\n    opener.document.all[sLink].value = sSelected;\r\n    opener.document.all[sLink].focus();\r\n  }\r\n  window.close();\r\n}\r\nfunction stateChanged() \r\n{ \r\n  if (xmlHttp.readyState == 4)\r\n  { \r\n    document.getElementById(\"itemList\").innerHTML = xmlHttp.responseText;\r\n  }\r\n  document.paramform.searchkey.focus();\r\n} \r\nfunction showHint(sKey, sAll)\r\n{\r\n  if (sKey == null || (sKey.length == 0 && sAll != \"1\"))\r\n");
            out.write("  {\r\n    document.getElementById(\"itemList\").innerHTML = \"\";\r\n    document.getElementById(\"itemListCnt\").innerHTML = \"\";\r\n    document.paramform.searchkey.focus();\r\n    return;\r\n  }\r\n  else if (sAll == \"1\")\r\n  { \r\n    document.paramform.searchkey.value = \"\";\r\n  }\r\n  xmlHttp = GetXmlHttpObject();\r\n  if (xmlHttp == null)\r\n  {\r\n    alert (\"Your browser does not support AJAX!\");\r\n    return;\r\n  }\r\n  var sURL = \"FindItemList.jsp?infoname=");
            // Values are URL-encoded because they are spliced into a query string; with UTF-8 a
            // space becomes '+', so "my item" is sent as my+item.
            out.print(URLEncoder.encode(sInfoName, "UTF-8"));
            out.write("&searchkey=\"+sKey+\"&showall=\"+sAll+\"&link=");
            out.print(URLEncoder.encode(sLink, "UTF-8"));
            out.write("&column=");
            out.print(URLEncoder.encode(sColumn, "UTF-8"));
            out.write("&match=");
            out.print(URLEncoder.encode(sMatch, "UTF-8"));
            // Rows returned by FindItemList.jsp replace the itemList div in stateChanged once
            // readyState reaches 4.
            out.write("\";\r\n  xmlHttp.onreadystatechange = stateChanged;\r\n  xmlHttp.open(\"GET\", sURL, true);\r\n  xmlHttp.send(null);\r\n  \r\n  document.paramform.searchkey.focus();\r\n}\n</script>\r\n</head>\r\n<body bgcolor=green link=\"blue\" vlink=\"purple\" alink=\"red\" onload=\"document.paramform.searchkey.focus();\">\r\n<br>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=\"paramform\" id=\"paramform\" method=\"post\">\r\n  <input type=\"hidden\" name=\"infoname\" id=\"infoname\" value=\"");
            // Escaped because it is written into a double-quoted attribute that SelectItem reads
            // back as paramform.infoname.value.
            out.print(escapeHtml(sInfoName));
            out.write("\">\r\n  <tr>\r\n    <td width=\"605\" class=\"TD_ItemHeader\" colspan=3>\r\n      <p align=\"left\">");
            out.print(escapeHtml(sInfoTitle));
            out.write(" Search</p>\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"TD_Title\" width=\"605\">\r\n      &nbsp;");
            // Label chosen by the column lookup above, shown before the search box.
            out.print(sFind);
            out.write("&nbsp;&nbsp;&nbsp;&nbsp;<input type=\"text\" name=\"searchkey\" id=\"searchkey\" size=60 class=\"Input\" onkeyup=\"showHint(this.value, '0');\">\r\n      <input type=\"button\" class=BUTTON_sBtn name=\"showAll\" value=\"Show All\" onClick=\"showHint(this.value, '1');\">\r\n    </td>\r\n  </tr>\r\n  <tr class=TR_FormTR>\r\n    <td class=\"TD_ItemData\">\r\n      <div name=\"itemList\" id=\"itemList\">&nbsp;</div>\r\n    </td>\r\n  </tr>\r\n</form>\r\n</table>\r\n<br>\r\n");

/************************************************
 * copyright.html                               *
 ************************************************/

out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");

            // Closes the body and html elements opened after the head.
            out.write("\r\n</body>\r\n</html>\r\n");

                }
            }
            catch (Throwable t) {
                // A SkipPageException only means rendering was cut short on purpose, so it is
                // neither cleared nor reported.
                if (!(t instanceof SkipPageException)){
                    out = _jspx_out;
                    // Discards buffered, not yet flushed output so the error handling does not
                    // follow half a page; a zero buffer size means there is nothing to clear.
                    if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                    // pageContext is null when the failure happened before getPageContext
                    // returned, and then nothing is reported.
                    if (pageContext != null) pageContext.handlePageException(t);
                }
            } finally {
                // Runs on success, early return and error alike, so the page context obtained
                // above is always returned to the factory.
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
    }

}
