/*
 * Serves files by two routes. POST takes the filename parameter from the upload folder and sends
 * it as an octet-stream attachment under its shown name. GET takes the path info from the temp
 * folder and sends it as PDF. Both routes call find, which checks the login and drops any
 * directory part, and then send, which streams the bytes.
 */
package servlets;

import com.toysys.ServerConfig;
import com.toysys.SessionCheck;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.SkipPageException;

/**
 * Sends a stored attachment (filename, a file of the upload folder) as a download, under its name
 * without the 15-character prefix it is stored under. Mapped at /tmp/*, it serves the PDF reports
 * of the folder TEMPDIR.
 */
public class Download extends HttpServlet {

  /**
   * Stored names carry this many characters before the user's own name; 15 such characters
   * followed by "memo.txt" are shown as "memo.txt".
   */
  public static final int PREFIX_LENGTH = 15;

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    File file = find(request, response, ServerConfig.getInstance().getConfigValue("UPLOADDIR", "upload"),
        request.getParameter("filename"));
    if (file == null) return;
    // A name of 15 characters or fewer is shown whole.
    String shown = file.getName().length() > PREFIX_LENGTH ? file.getName().substring(PREFIX_LENGTH) : file.getName();
    response.setContentType("application/octet-stream");
    // URLEncoder writes spaces as '+' and leaves '*' unescaped, so both are rewritten as percent
    // escapes; "plan é.txt" becomes plan%20%C3%A9.txt.
    response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(shown, "UTF-8")
        .replace("+", "%20").replace("*", "%2A"));
    send(file, response);
  }

  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    // For /tmp/report.pdf the path info is "/report.pdf", and find keeps only "report.pdf".
    File file = find(request, response, ServerConfig.getInstance().getConfigValue("TEMPDIR", "."),
        request.getPathInfo());
    if (file == null) return;
    response.setContentType("application/pdf");
    send(file, response);
  }

  /** The named file of that folder; null when no user is logged in or there is no such file. */
  private static File find(HttpServletRequest request, HttpServletResponse response, String folder, String name)
      throws IOException {
    try {
      // When no user is logged in, isEvaluate has already redirected and thrown, so returning null
      // leaves that response as it is.
      new SessionCheck().isEvaluate(request, response);
    } catch (SkipPageException e) {
      return null;
    }
    // getName keeps only the last path element, so "../x" or "a/b" becomes "x" or "b" inside the
    // folder.
    File file = new File(folder, new File(name == null ? "" : name).getName());
    // A missing parameter or a directory also gets 404.
    if (name == null || !file.isFile()) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND, "no such file");
      return null;
    }
    return file;
  }

  private static void send(File file, HttpServletResponse response) throws IOException {
    response.setContentLength((int) file.length());
    InputStream in = new FileInputStream(file);
    try {
      OutputStream out = response.getOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
    } finally {
      // Only the input is closed here; the output stream belongs to the container.
      in.close();
    }
  }
}
