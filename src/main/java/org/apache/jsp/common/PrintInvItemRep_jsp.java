/*
 * Asks PDFUtil.CreatePDFInvItemRep for a PDF built from the TEMPDIR setting and the "operator"
 * parameter, then replies with a script that sends the browser to that file under ../tmp/. First
 * it checks the session and stores a new SessionInfo as "sessionUI" if none exists. It goes on
 * only when EvalError.eval accepts the result of ORBUtil's GetInfoDescByName for the "infoname"
 * parameter. A null file name goes back to EvalError with a fixed code.
 */
package org.apache.jsp.common;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PDFUtil;
import com.toysys.ServerConfig;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.SkipPageException;

import org.omg.CORBA.StringHolder;

/**
 * 生成 PDF 报表并跳转到该文件
 */
public final class PrintInvItemRep_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  public final Object getDependants() {
    return null;
  }

  public final void _jspService(HttpServletRequest request, HttpServletResponse response) {
    try {
      javax.servlet.jsp.JspFactory _jspxFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      javax.servlet.http.HttpSession session = null;
      javax.servlet.jsp.JspWriter out = null;
      try {
        _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        response.setContentType("text/html; charset=utf-8");
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n");

    SessionCheck sessionCheck = new SessionCheck();
    sessionCheck.isEvaluate(request, response);

        out.write("\r\n\r\n");

    SessionInfo sessionObject = null;
    // Locking the session keeps two concurrent requests from one user from each creating and
    // storing a separate SessionInfo.
    synchronized(session) {
      sessionObject = (SessionInfo) pageContext.getAttribute("sessionUI", javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (sessionObject == null) {
          pageContext.setAttribute("sessionUI", new SessionInfo(), javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
    }

        out.write("\r\n  \r\n");

    EvalError evalError = new EvalError();

    String infoname = request.getParameter("infoname");
    // A missing parameter becomes "", so the lookup below is never given null.
    if(infoname == null) {
      infoname = "";
    }

    StringHolder infoIdHolder = new StringHolder();
    StringHolder infoTitleHolder = new StringHolder();
    StringHolder emailToHolder = new StringHolder();
    StringHolder tabTypeHolder = new StringHolder();
    StringHolder configsHolder = new StringHolder();
    // The five holders are CORBA out parameters that the lookup fills. eval judges the returned
    // code, and a false result ends the page with no further output.
    if(evalError.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(infoname, infoIdHolder, infoTitleHolder, emailToHolder, tabTypeHolder, configsHolder))) {
      String itemid = request.getParameter("itemid");

      String operator = request.getParameter("operator");
      if(operator == null) {
        operator = "";
      }

      String tempdir = ServerConfig.getInstance().getConfigValue("TEMPDIR");
      if(tempdir != null) {
        // An empty value, or one ending in a slash or backslash, gets "." appended: "" becomes "."
        // and "/var/tmp/" becomes "/var/tmp/.". "/var/tmp" is kept as is, and null is passed on
        // unchanged.
        if(tempdir.length() == 0 || (tempdir.substring(tempdir.length() - 1).equals("/")) || (tempdir.substring(tempdir.length() - 1).equals("\\"))) {
          tempdir += ".";
        }
      }
      String pdfname = PDFUtil.CreatePDFInvItemRep(tempdir, operator);
      if(pdfname != null) {

        out.write("\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n  window.location=\"../tmp/");
        out.print(pdfname);
        out.write("\";\r\n</script>\r\n");

      } else {
        evalError.eval(request, response, -3017);
      }

    }

      } catch (Throwable t) {
        // SkipPageException only ends the page. Other errors discard buffered output first, so the
        // error handling does not follow partial HTML.
        if (!(t instanceof SkipPageException)){
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        }
      } finally {
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them on _jspService
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
