/*
 * Renders the pager strip for a paged list, built entirely from nine integer request parameters
 * that the caller must compute and pass in. The parameters give the window of page numbers to show
 * (bigstart to bigend), the current page, and the targets for First, Prev 10, single-step back and
 * forward, Next 10 and Last. Each link calls an inline goToPage script that writes the chosen page
 * into the parent document's paramform and asks the parent's listbox frame to load it, so the page
 * expects to sit in a child frame. Links pointing at the current page, or beyond it when going
 * forward, are written as plain text instead.
 */
package org.apache.jsp.common;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class navigator_jsp extends HttpJspBase
    implements JspSourceDependent {

  

  /**
   * Reports no included resources, so only this page's own source is tracked for recompilation.
   */
  public final Object getDependants() {return null;}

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
      pageContext.getSession();
      out = pageContext.getOut();
// The writer is kept in a second variable so the catch block can still reach it and clear its
// buffer.
_jspx_out = out;
      out.write("\r\n\r\n");

  String sBigStart= request.getParameter("bigstart");
  String sBigEnd=   request.getParameter("bigend");
  String sCurPageCnt=request.getParameter("icurpagecnt");

  String sNextSgNum= request.getParameter("inextsgnum");
  String sPrevSgNum= request.getParameter("iprevsgnum");
  String sNextBgNum= request.getParameter("inextbgnum");
  String sPrevBgNum= request.getParameter("iprevbgnum");

  String sStartPageNum= request.getParameter("istartpagenum");
  String sEndPageNum= request.getParameter("iendpagenum");

  // Every parameter is required: a missing or non-numeric value makes parseInt throw
  // NumberFormatException, which the catch block hands to handlePageException after discarding the
  // buffered output.
  int iBigStart= Integer.parseInt(sBigStart);
  int iBigEnd=Integer.parseInt(sBigEnd);
  int iCurPageCnt=Integer.parseInt(sCurPageCnt);

  int iNextSgNum=Integer.parseInt(sNextSgNum);
  int iPrevSgNum=Integer.parseInt(sPrevSgNum);
  int iNextBgNum=Integer.parseInt(sNextBgNum);
  int iPrevBgNum=Integer.parseInt(sPrevBgNum);

  int iStartPageNum=Integer.parseInt(sStartPageNum);
  int iEndPageNum=Integer.parseInt(sEndPageNum);

  

      out.write("\r\n<html>\r\n<head>\r\n  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\" >\r\n  <script>\r\n  function goToPage(iPCnt)\r\n  {\r\n    parent.document.paramform.pagecnt.value = \"\"+iPCnt;\r\n    parent.document.listbox.goToPage(iPCnt);\r\n  }\r\n  </script>\r\n</head>\r\n<body style=\"{color: gray; bgcolor: #F4F7F6\"}\">\r\n<center>\r\n");
// Backward links are disabled by equality, so the caller must pass a target equal to the current
// page to show plain text; for example, on page 1 with istartpagenum=1, First is not a link.
if (iStartPageNum==iCurPageCnt){
       out.write("\r\n&lt;&lt;First\r\n");
}else{
       out.write("\r\n<a href=\"javascript:goToPage(");
       out.print(iStartPageNum);
       out.write(")\" class=\"Numbering\">&lt;&lt;First</a>\r\n");
}
       out.write("\r\n&nbsp;&nbsp;\r\n");
if (iPrevBgNum==iCurPageCnt){
       out.write("\r\n&lt;Prev 10\r\n");
}else{
       out.write("\r\n<a href=\"javascript:goToPage(");
       out.print(iPrevBgNum);
       out.write(")\" class=\"Numbering\">&lt;Prev 10</a>\r\n");
}
       out.write("\r\n&nbsp;\r\n");
if (iPrevSgNum==iCurPageCnt){
       out.write("\r\n&lt;&lt;\r\n");
}else{
       out.write("\r\n<a href=\"javascript:goToPage(");
       out.print(iPrevSgNum);
       out.write(")\" class=\"Numbering\">&lt;&lt;</a>\r\n");
}

    // Both ends of the window are inclusive; with bigstart=11, bigend=20 and icurpagecnt=14, pages
    // 11 to 13 and 15 to 20 become links and 14 is plain text.
    for (int iPageNum=iBigStart;iPageNum<=iBigEnd;iPageNum++){
      // Page 0 is never linked, so a window starting at 0 prints it as plain text.
      if ( (iPageNum==iCurPageCnt) || (iPageNum==0) ){
        out.println(""+iPageNum);
      }else{
         out.println("<a href=javascript:goToPage("+iPageNum+") class='Numbering'>"+iPageNum+"</a>");
      }
    }

// Forward links use greater-than rather than equality, so any target at or below the current page
// disables them.
if (iNextSgNum>iCurPageCnt){
       out.write("\r\n<a href=\"javascript:goToPage(");
       out.print(iNextSgNum);
       out.write(")\" class=\"Numbering\">&gt;&gt;</a>\r\n");
}else{
       out.write("\r\n&gt;&gt;\r\n");
}
       out.write("\r\n&nbsp;&nbsp;\r\n");
if (iNextBgNum>iCurPageCnt){
       out.write("\r\n<a href=\"javascript:goToPage(");
       out.print(iNextBgNum);
       out.write(")\" class=\"Numbering\">Next 10 &gt;</a>\r\n");
}else{
       out.write("\r\nNext 10 &gt;\r\n");
}
       out.write("\r\n&nbsp;&nbsp;\r\n");
if (iEndPageNum>iCurPageCnt){
       out.write("\r\n<a href=\"javascript:goToPage(");
       out.print(iEndPageNum);
       out.write(")\" class=\"Numbering\">Last&gt;&gt;</a>\r\n");
}else{
       out.write("\r\nLast&gt;&gt;\r\n");
}
       out.write("\r\n</center>\r\n</body>\r\n</html>\r\n");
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
      // Runs on every path, including exceptions, so the page context is always returned to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
