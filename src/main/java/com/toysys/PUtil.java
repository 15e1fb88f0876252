/*
 * Static helpers the pages use to build HTML: escaping for attribute, text and script contexts,
 * wrapping and cutting text, turning DataHub time stamps into readable dates, and rendering roles,
 * statuses, tables and contacts as option lists or editable rows. Every method backed by the
 * DataHub asks ORBUtil for the manager on each call and caches nothing, so each status lookup or
 * role check fetches its whole list again. The settings reader resolves paths through ServerConfig
 * and reverses two backslash escapes in values.
 */
package com.toysys;

import HPM_DBManager.HP_InfoDescArrHolder;
import HPM_DBManager.HP_InfoStat;
import HPM_DBManager.HP_InfoStatArrHolder;
import HPM_DBManager.HP_UserContArrHolder;
import HPM_DBManager.HP_UserRoleArrHolder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Helpers of the pages: HTML escapes, dates, roles, statuses, contacts and the settings files. */
public class PUtil {

  /** The DataHub's time stamps and getLocalTime(). */
  private static final String STAMP = "yyyyMMddHHmmss";

  // ---------------------------------------------------------------- text

  /** An attribute value: & < > " ' escaped. */
  public static String htmlValConv(String s) {
    // Null becomes "", so pages can print absent fields directly.
    if (s == null) return "";
    StringBuilder sb = new StringBuilder(s.length());
    for (char c : s.toCharArray()) {
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // The single quote is escaped too, because the option lists below quote their values with
        // '.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /** Element text, also inside a TEXTAREA. */
  public static String htmlConv(String s) {
    // The same escapes cover element content, where only & and < are special.
    return htmlValConv(s);
  }

  /** A quoted script string, in a script or an attribute: all but letters, digits and . _ - as \\uXXXX. */
  public static String jsValConv(String s) {
    if (s == null) return "";
    StringBuilder sb = new StringBuilder(s.length());
    for (char c : s.toCharArray()) {
      if (Character.isLetterOrDigit(c) && c < 128 || c == '.' || c == '_' || c == '-') sb.append(c);
      else sb.append(String.format("\\u%04x", (int) c));
    }
    return sb.toString();
  }

  /** Breaks text into lines of at most width characters joined by brk; an entity such as &amp; counts as one. */
  public static String getWrapStr(String text, String brk, int width) {
    if (text == null) return "";
    StringBuilder sb = new StringBuilder();
    int col = 0;
    for (int i = 0; i < text.length(); i++) {
      int end = i + 1;
      // An & whose ';' lies at most 8 characters ahead is taken as one entity and one column, e.g.
      // "&amp;" counts once; otherwise the & counts alone.
      if (text.charAt(i) == '&') {
        int semi = text.indexOf(';', i);
        if (semi != -1 && semi - i <= 8) end = semi + 1;
      }
      // A newline becomes brk and restarts the column count.
      if (text.charAt(i) == '\n') {
        sb.append(brk);
        col = 0;
        continue;
      }
      // The break comes before the character that would overflow, so the text never ends in brk:
      // with width 3, "abcdef" gives "abc", brk, "def".
      if (col == width) {
        sb.append(brk);
        col = 0;
      }
      sb.append(text, i, end);
      col++;
      // Jumps to the entity's last character, so the loop's i++ continues after it.
      i = end - 1;
    }
    return sb.toString();
  }

  public static String getLimitedStr(String s, int max) {
    if (s == null) return "";
    // The result may be up to max + 3 long, e.g. ("abcdef", 4) gives "abcd...".
    return s.length() <= max ? s : s.substring(0, max) + "...";
  }

  /** Splits on the literal delimiter, keeping empty fields; never null. */
  public static String[] ExtractItem(String s, String delim) {
    List<String> parts = new ArrayList<String>();
    if (s == null) s = "";
    int from = 0, at;
    // For example "a||b|" split on "|" gives "a", "", "b", "", and null gives one empty field; the
    // result always holds at least one element.
    while ((at = s.indexOf(delim, from)) != -1) {
      parts.add(s.substring(from, at));
      from = at + delim.length();
    }
    parts.add(s.substring(from));
    return parts.toArray(new String[0]);
  }

  // ---------------------------------------------------------------- dates

  public static String getLocalTime() {
    // A fresh formatter is made per call because SimpleDateFormat instances must not be shared
    // across threads; the time is in the server's zone.
    return new SimpleDateFormat(STAMP).format(new Date());
  }

  private static Date parseStamp(String s) {
    // Only the first 14 characters are read, so a longer stamp still parses, while strict parsing
    // turns a month 13 into null.
    if (s == null || s.length() < 14) return null;
    try {
      SimpleDateFormat f = new SimpleDateFormat(STAMP);
      f.setLenient(false);
      return f.parse(s.substring(0, 14));
    } catch (ParseException e) {
      return null;
    }
  }

  public static String getDateTimeStr(String s) {
    Date d = parseStamp(s);
    // A string that is not a stamp is echoed unchanged, e.g. "n/a" stays "n/a", and null gives "".
    return d == null ? (s == null ? "" : s) : new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(d);
  }

  public static String getDateStr(String s) {
    Date d = parseStamp(s);
    return d == null ? (s == null ? "" : s) : new SimpleDateFormat("MM/dd/yyyy").format(d);
  }

  // ---------------------------------------------------------------- users and roles

  public static String getUserTypeStr(int type) {
    switch (type) {
      case 1: return "ADMINISTRATOR";
      case 2: return "SYSTEM";
      case 3: return "USER";
      case 4: return "GUEST";
      // Unknown numbers are shown as their digits.
      default: return String.valueOf(type);
    }
  }

  /** The user's roles as "@<infoId>_<R|A|U|D>@..."; "" when the DataHub fails. */
  public static String getUserRoleList(String userId, HttpServletRequest request, HttpServletResponse response)
      throws IOException {
    // The leading "@" wraps every entry in "@" on both sides, so a search for "@id_role@" never
    // matches part of a longer id; e.g. "@invoice_R@invoice_U@".
    StringBuilder sb = new StringBuilder("@");
    HP_UserRoleArrHolder roles = new HP_UserRoleArrHolder();
    for (int page = 1; ; page++) {
      int n = ORBUtil.getInstance().GetUserRoleByUserID(userId, page, 100, roles);
      // A failure on any page discards the roles already gathered, and "" makes every
      // isRollAccepted check false.
      if (n < 0) return "";
      for (int i = 0; i < n; i++) sb.append(roles.value[i].INFOTYPE).append('_').append(roles.value[i].ROLE).append('@');
      if (n < 100) break;
    }
    return sb.toString();
  }

  public static boolean isRollAccepted(String userId, String infoId, String role, HttpServletRequest request,
                                       HttpServletResponse response) throws IOException {
    return getUserRoleList(userId, request, response).indexOf("@" + infoId + "_" + role + "@") != -1;
  }

  // ---------------------------------------------------------------- statuses

  private static HP_InfoStat[] statuses(String infoName) throws IOException {
    HP_InfoStatArrHolder list = new HP_InfoStatArrHolder();
    // A failure yields no statuses instead of an error.
    return ORBUtil.getInstance().GetInfoStatByName(infoName, list) < 0 ? new HP_InfoStat[0] : list.value;
  }

  private static HP_InfoStat findStatus(String id) throws IOException {
    // The list named "" is searched for the id; a miss gives null.
    for (HP_InfoStat s : statuses("")) if (s.ID.equals(id)) return s;
    return null;
  }

  public static String getStatusStr(String id) throws IOException {
    HP_InfoStat s = findStatus(id);
    return s == null ? htmlValConv(id) : htmlValConv(s.NAME);
  }

  public static String getStatusColorStr(String id) throws IOException {
    HP_InfoStat s = findStatus(id);
    // An unknown id falls back to white, given without '#' like the stored colours, since the
    // option list adds the '#'.
    return s == null ? "FFFFFF" : htmlValConv(s.COLOR);
  }

  /** The options of the common statuses and those of the table, the value the status id. */
  public static String getItemStatusNew(String infoName) throws IOException {
    // The empty first option leaves no status chosen by default.
    StringBuilder sb = new StringBuilder("<option value=''></option>\n");
    List<HP_InfoStat> list = new ArrayList<HP_InfoStat>();
    for (HP_InfoStat s : statuses("_")) list.add(s);
    // The common "_" statuses always come first; a table's own statuses follow unless infoName is
    // null, empty or "_" itself, which would list them twice.
    if (!"_".equals(infoName) && infoName != null && !infoName.equals(""))
      for (HP_InfoStat s : statuses(infoName)) list.add(s);
    for (HP_InfoStat s : list)
      sb.append("<option value='").append(htmlValConv(s.ID)).append("' style='background-color:#")
          .append(htmlValConv(s.COLOR)).append("'>").append(htmlValConv(s.NAME)).append("</option>\n");
    return sb.toString();
  }

  public static String getItemStatus(String infoName) throws IOException {
    return getItemStatusNew(infoName);
  }

  /** The rows of EditItemStatus.jsp: one per status of the table, and the hidden statuslist "NAME@COLOR|...". */
  public static String getItemStatusEdit(String infoName, boolean admin) throws IOException {
    StringBuilder sb = new StringBuilder(), list = new StringBuilder();
    // A missing table name edits the common "_" statuses.
    HP_InfoStat[] stats = statuses(infoName == null || infoName.equals("") ? "_" : infoName);
    for (int i = 0; i < stats.length; i++) {
      HP_InfoStat s = stats[i];
      String name = htmlValConv(s.NAME), color = htmlValConv(s.COLOR);
      // Each entry ends with '|', e.g. "Open@00FF00|Done@FF0000|", and uses the escaped values.
      list.append(name).append('@').append(color).append('|');
      // Row index i ties the inputs id_i, name_i and color_i and the prev_ hidden copies of the
      // shown values to the UpdateItemStatus(i) and DeleteItemStatus(i) links.
      sb.append("  <tr class=TR_FormTR>\n")
          .append("    <td align=center><input type=hidden name=id_").append(i).append(" value=\"").append(htmlValConv(s.ID))
          .append("\">").append(htmlValConv(s.ID)).append("</td>\n")
          .append("    <td align=center><input type=hidden name=prev_name_").append(i).append(" value=\"").append(name)
          .append("\"><input type=text name=name_").append(i).append(" size=20 maxlength=20 class=Input value=\"")
          .append(name).append("\"></td>\n")
          .append("    <td align=center><input type=hidden name=prev_color_").append(i).append(" value=\"").append(color)
          .append("\"><input type=text name=color_").append(i).append(" size=8 maxlength=6 class=Input value=\"")
          .append(color).append("\"></td>\n")
          .append("    <td class=TD_Status bgcolor=\"").append(color).append("\"><p>").append(name).append("</p></td>\n")
          .append("    <td align=center>")
          .append("<a href=\"javascript:UpdateItemStatus('").append(i).append("')\"><img src=\"../images/icon_save.gif\" border=0 alt=\"Save\"></a>&nbsp;")
          .append("<a href=\"javascript:DeleteItemStatus('").append(i).append("')\"><img src=\"../images/icon_delete.gif\" border=0 alt=\"Delete\"></a>")
          .append("</td>\n  </tr>\n");
    }
    return sb.append("<input type=hidden name=statuslist value=\"").append(list).append("\">\n").toString();
  }

  /** The options of every table, the value its name. */
  public static String getInfoTypeSel(String infoName) throws IOException {
    StringBuilder sb = new StringBuilder();
    HP_InfoDescArrHolder descs = new HP_InfoDescArrHolder();
    for (int page = 1; ; page++) {
      // A negative count adds nothing and ends the loop like a short page, keeping the pages
      // already read.
      int n = ORBUtil.getInstance().GetAllInfoDesc(page, 100, descs);
      for (int i = 0; i < n; i++)
        sb.append("<option value='").append(htmlValConv(descs.value[i].NAME)).append("' ")
            .append(descs.value[i].NAME.equals(infoName) ? "selected" : "").append(" >")
            .append(htmlValConv(descs.value[i].TITLE)).append("</option>\n");
      if (n < 100) break;
    }
    return sb.toString();
  }

  // ---------------------------------------------------------------- contacts

  /** The options of the user's contacts, the value their addresses. */
  public static String getUserContactSel(String userId) throws IOException {
    StringBuilder sb = new StringBuilder();
    HP_UserContArrHolder list = new HP_UserContArrHolder();
    // A negative count gives no options and an empty string.
    int n = ORBUtil.getInstance().GetUserContByUserID(userId, list);
    for (int i = 0; i < n; i++)
      sb.append("<option value=\"").append(htmlValConv(list.value[i].EMAILS)).append("\">")
          .append(htmlValConv(list.value[i].CONTACT)).append(" &lt;").append(htmlValConv(list.value[i].EMAILS))
          .append("&gt;</option>\n");
    return sb.toString();
  }

  /** The rows of EditUserContact.jsp, and the hidden contactlist "CONTACT|...". */
  public static String getUserContactEdit(String userId) throws IOException {
    StringBuilder sb = new StringBuilder(), names = new StringBuilder();
    HP_UserContArrHolder list = new HP_UserContArrHolder();
    int n = ORBUtil.getInstance().GetUserContByUserID(userId, list);
    for (int i = 0; i < n; i++) {
      // The contact name is read-only in its row; contactlist collects the escaped names, each
      // followed by '|'.
      String contact = htmlValConv(list.value[i].CONTACT);
      names.append(contact).append('|');
      sb.append("  <tr class=TR_FormTR>\n")
          .append("    <td align=center><input type=text name=contact_").append(i).append(" size=23 class=Input value=\"")
          .append(contact).append("\" READONLY></td>\n")
          .append("    <td align=center><input type=text name=emails_").append(i)
          .append(" size=60 maxlength=4000 class=Input value=\"").append(htmlValConv(list.value[i].EMAILS))
          .append("\"></td>\n")
          .append("    <td align=center>")
          .append("<a href=\"javascript:UpdateContactInfo('").append(i).append("')\"><img src=\"../images/icon_save.gif\" border=0 alt=\"Save\"></a>&nbsp;")
          .append("<a href=\"javascript:DeleteContactInfo('").append(i).append("')\"><img src=\"../images/icon_delete.gif\" border=0 alt=\"Delete\"></a>")
          .append("</td>\n  </tr>\n");
    }
    return sb.append("<input type=hidden name=contactlist value=\"").append(names).append("\">\n").toString();
  }

  // ---------------------------------------------------------------- settings files

  /** NAME=VALUE lines of a settings file ([Section] lines skipped); null when it cannot be read. */
  public static TreeMap<String, String> readConfigMap(String path) {
    // A null or empty path gives null, just like an unreadable file.
    if (path == null || path.equals("")) return null;
    File file = ServerConfig.getInstance().resolve(path);
    TreeMap<String, String> map = new TreeMap<String, String>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
      String line;
      while ((line = in.readLine()) != null) {
        int eq = line.indexOf('=');
        // Skips sections, # comments and lines with no '=' or with '=' first; the key is trimmed
        // but the value is not, and a repeated key keeps its last value in the sorted map.
        if (line.startsWith("[") || line.startsWith("#") || eq < 1) continue;
        map.put(line.substring(0, eq).trim(), unescape(line.substring(eq + 1)));
      }
    } catch (IOException e) {
      return null;
    }
    return map;
  }

  /** A value as UpdateConfig.jsp writes it: \\ is a backslash and \n a line break. */
  private static String unescape(String value) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Only "\\" and "\n" are recognised; any other backslash stays as it is, so the text
      // a\nb\\c\t gives a, a line break, b, a backslash, c, a backslash, t.
      if (c == '\\' && i + 1 < value.length() && "\\n".indexOf(value.charAt(i + 1)) != -1)
        c = value.charAt(++i) == 'n' ? '\n' : '\\';
      sb.append(c);
    }
    return sb.toString();
  }
}
