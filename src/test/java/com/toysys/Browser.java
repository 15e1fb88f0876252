/*
 * An HTTP client for the tests that keeps one session cookie and follows redirects by itself. get,
 * post and postMultipart all end in send, which stores the last response's status, URL, body bytes
 * and Content-Disposition in the public fields for assertions. login posts to RegManager so that
 * the cookie it gets back carries the logged-in session.
 */
package com.toysys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A browser of the tests: one session cookie, redirects followed, forms posted urlencoded or multipart. */
public class Browser {

  /**
   * Only the name=value part of the Set-Cookie value, sent on every later request.
   */
  private String cookie;
  /**
   * These fields describe the last response of the redirect chain.
   */
  public int status;
  public String url;
  public byte[] bytes;
  public String contentDisposition;

  public String get(String path) throws Exception {
    return send(path, null, null);
  }

  /** Posts name, value, name, value, ... urlencoded. */
  public String post(String path, String... fields) throws Exception {
    StringBuilder sb = new StringBuilder();
    // Fields come in pairs, so the count must be even.
    for (int i = 0; i < fields.length; i += 2)
      sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
          .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
    return send(path, sb.toString().getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
  }

  /** Posts name, value, ... as multipart/form-data; a value "@name:content" is a file of that name. */
  public String postMultipart(String path, String... fields) throws Exception {
    // The boundary must not occur in any value; nanoTime makes it differ from one call to the
    // next.
    String boundary = "----infoweb" + System.nanoTime();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    for (int i = 0; i < fields.length; i += 2) {
      String value = fields[i + 1];
      body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"").getBytes("UTF-8"));
      if (value.startsWith("@")) {
        // The name runs up to the first colon and the content follows it, so "@a.txt:x:y" is a.txt
        // containing x:y.
        int colon = value.indexOf(':');
        body.write(("; filename=\"" + value.substring(1, colon) + "\"\r\nContent-Type: application/octet-stream")
            .getBytes("UTF-8"));
        value = value.substring(colon + 1);
      }
      body.write(("\r\n\r\n" + value + "\r\n").getBytes("UTF-8"));
    }
    body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    return send(path, body.toByteArray(), "multipart/form-data; boundary=" + boundary);
  }

  public Browser login(String loginId, String passwd) throws Exception {
    // The response is ignored; a failed login shows up only in later pages.
    post("/servlet/com.toysys.RegManager", "formtype", "login", "loginid", loginId, "passwd", passwd);
    return this;
  }

  private String send(String path, byte[] body, String type) throws Exception {
    // An absolute URL from a redirect is used as given, while a path is appended to the server
    // base.
    String target = path.startsWith("http") ? path : InfoWebServer.base() + path;
    for (int hop = 0; ; hop++) {
      HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
      // Following redirects here lets every hop's Set-Cookie be stored and sent on the next hop.
      c.setInstanceFollowRedirects(false);
      if (cookie != null) c.setRequestProperty("Cookie", cookie);
      if (body != null) {
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
          out.write(body);
        }
      }
      status = c.getResponseCode();
      String setCookie = c.getHeaderField("Set-Cookie");
      // A newer cookie replaces the older one.
      if (setCookie != null) cookie = setCookie.split(";")[0];
      contentDisposition = c.getHeaderField("Content-Disposition");
      // The body of a 4xx or 5xx reply comes from getErrorStream, which can be null.
      InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
      bytes = in == null ? new byte[0] : readAll(in);
      url = target;
      String location = c.getHeaderField("Location");
      // The loop stops on a status other than 3xx, on a 3xx without Location, or once hop passes
      // 5, which is seven requests in all.
      if (status / 100 != 3 || location == null || hop > 5) return new String(bytes, StandardCharsets.UTF_8);
      // Location can be relative, so it is resolved against the current URL.
      target = new URL(new URL(target), location).toString();
      // The redirect is followed without the body, with only the cookie sent again.
      body = null;
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
    in.close();
    return out.toByteArray();
  }

  /** A single-quoted script string as the browser reads it: each \\uXXXX is its character. */
  public static String script(String s) {
    // Only lowercase hex digits are matched, so an escape written with uppercase hex stays as it
    // is.
    Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(s);
    StringBuffer sb = new StringBuffer();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement("" + (char) Integer.parseInt(m.group(1), 16)));
    return m.appendTail(sb).toString();
  }

  /** The value attribute of the input named name in html, or null. */
  public static String value(String html, String name) {
    // The quotes around the name are optional, the value must follow it inside the same tag, and
    // the first match wins.
    Matcher m = Pattern.compile("name=\"?" + Pattern.quote(name) + "\"?[^>]*?value=\"([^\"]*)\"").matcher(html);
    return m.find() ? m.group(1) : null;
  }
}
