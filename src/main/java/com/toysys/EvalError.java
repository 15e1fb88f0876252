/*
 * Turns a DataHub return code into a pass or fail answer; on a negative code it sends the browser
 * to the shared error page with that code as errorid and returns false, so the caller must stop
 * writing its own output.
 */
package com.toysys;

import java.io.IOException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Tells a return code of the DataHub: 0 or more passes; a negative one sends the browser to error.jsp. */
public class EvalError {

  public boolean eval(HttpServletRequest request, HttpServletResponse response, int code) throws IOException {
    if (code >= 0) return true;
    String url = request.getContextPath() + "/common/error.jsp?errorid=" + code;
    // A redirect needs headers that have not been sent yet; once the response is committed, only a
    // script in the body can still move the page.
    if (!response.isCommitted()) {
      response.resetBuffer();
      response.sendRedirect(url);
    } else {
      response.getWriter().print("<script>location.replace('" + url + "');</script>");
    }
    return false;
  }

  /** As eval, for a page in a frame: the whole window goes to error.jsp. */
  public boolean eval_topPage(HttpServletRequest request, HttpServletResponse response, int code) throws IOException {
    if (code >= 0) return true;
    response.getWriter().print("<script>top.document.location.replace('" + request.getContextPath()
        + "/common/error.jsp?errorid=" + code + "');</script>");
    return false;
  }
}
