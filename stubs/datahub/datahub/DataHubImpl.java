// Stand-in for InfoDataHub: the DBManager interface of HPM_DBManager.idl over an embedded H2 database.
// Answers a count or 0 for success and a negative code for an error (see common/error.jsp).
package datahub;

import HPM_DBManager.*;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.omg.CORBA.StringHolder;

public class DataHubImpl extends DBManagerPOA {

  public static final int ERR_DATABASE = -1000;
  public static final int ERR_LOGIN = -2001;
  public static final int ERR_LOGINID_EXISTS = -2002;
  public static final int ERR_NOT_FOUND = -2003;
  public static final int ERR_BAD_COLUMN = -2004;

  static final String[] ITEM_COLS = {"ID", "STATUS", "NAME", "CONTENTS", "FILE1", "FILE2", "PARAM1", "PARAM2",
      "OPERATOR", "UPDATED", "EMAILTO", "VAR0", "VAR1", "VAR2", "VAR3", "VAR4", "VAR5", "VAR6", "VAR7", "VAR8",
      "VAR9", "TEXT0", "TEXT1", "INTEGER0", "INTEGER1", "INTEGER2", "INTEGER3", "INTEGER4", "FLOAT0", "FLOAT1"};
  /** The columns of a head: ITEM_COLS less EMAILTO. */
  static final List<String> HEAD_COLS = new ArrayList<String>(Arrays.asList(ITEM_COLS));
  static {
    HEAD_COLS.remove("EMAILTO");
  }
  static final List<String> DEFAULT_ENABLED = Arrays.asList("ID", "STATUS", "NAME", "CONTENTS", "OPERATOR", "UPDATED");
  static final String ITEM_LIST = String.join(", ", ITEM_COLS);
  static final String USER_COLS = "id, status, type, loginid, passwd, firstname, middlename, lastname, phone, email, "
      + "secquestion, secanswer, operator, updated";

  private final Connection db;

  public DataHubImpl(Connection db) {
    this.db = db;
  }

  static String now() {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }

  static String str(String s) {
    return s == null ? "" : s;
  }

  private PreparedStatement prepare(String sql, Object... args) throws SQLException {
    return bind(db.prepareStatement(sql), args);
  }

  private static PreparedStatement bind(PreparedStatement ps, Object... args) throws SQLException {
    for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
    return ps;
  }

  private int update(String sql, Object... args) throws SQLException {
    try (PreparedStatement ps = prepare(sql, args)) {
      return ps.executeUpdate();
    }
  }

  private int count(String sql, Object... args) throws SQLException {
    try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
      return rs.next() ? rs.getInt(1) : 0;
    }
  }

  /** Runs an INSERT and answers the generated key of the column key. */
  private String insert(String key, String sql, Object... args) throws SQLException {
    try (PreparedStatement ps = bind(db.prepareStatement(sql, new String[] {key}), args)) {
      ps.executeUpdate();
      try (ResultSet rs = ps.getGeneratedKeys()) {
        rs.next();
        return rs.getString(1);
      }
    }
  }

  /** Reads one row of a result into a struct. */
  interface Row<T> {
    T read(ResultSet rs) throws SQLException;
  }

  /** The rows of a query, each read by row. */
  private <T> List<T> query(Row<T> row, String sql, Object... args) throws SQLException {
    List<T> list = new ArrayList<T>();
    try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
      while (rs.next()) list.add(row.read(rs));
    }
    return list;
  }

  private static int fail(Exception e) {
    e.printStackTrace();
    return ERR_DATABASE;
  }

  /** LIMIT/OFFSET of a 1-based page. */
  private static String page(int page, int pageSize) {
    return " LIMIT " + Math.max(pageSize, 0) + " OFFSET " + (long) Math.max(page - 1, 0) * Math.max(pageSize, 0);
  }

  /** An item column named by a page, in either case; null when there is no such column. */
  static String column(String key) {
    for (String c : ITEM_COLS) if (c.equalsIgnoreCase(key == null ? "" : key.trim())) return c;
    return null;
  }

  // ---------------------------------------------------------------- users, login, roles, contacts

  private static HP_UserInfo user(ResultSet rs) throws SQLException {
    return new HP_UserInfo(rs.getString(1), rs.getInt(2), rs.getByte(3), str(rs.getString(4)), "",
        str(rs.getString(6)), str(rs.getString(7)), str(rs.getString(8)), str(rs.getString(9)), str(rs.getString(10)),
        str(rs.getString(11)), str(rs.getString(12)), str(rs.getString(13)), str(rs.getString(14)));
  }

  private static HP_UserInfo emptyUser() {
    return new HP_UserInfo("", 0, (byte) 0, "", "", "", "", "", "", "", "", "", "", "");
  }

  /** The first user that the condition finds, or null. */
  private HP_UserInfo findUser(String where, Object... args) throws SQLException {
    List<HP_UserInfo> found = query(DataHubImpl::user, "SELECT " + USER_COLS + " FROM users WHERE " + where, args);
    return found.isEmpty() ? null : found.get(0);
  }

  public synchronized int UserLogin(String loginId, String passwd, HP_UserInfoHolder out) {
    out.value = emptyUser();
    try {
      HP_UserInfo u = findUser("loginid = ? AND passwd = ?", loginId, passwd);
      if (u == null) return ERR_LOGIN;
      out.value = u;
      return 1;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetAllUserInfo(int page, int pageSize, HP_UserInfoArrHolder out) {
    out.value = new HP_UserInfo[0];
    try {
      out.value = query(DataHubImpl::user, "SELECT " + USER_COLS + " FROM users ORDER BY id" + page(page, pageSize))
          .toArray(out.value);
      return out.value.length;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetUserInfoByID(String userId, HP_UserInfoHolder out) {
    out.value = emptyUser();
    try {
      HP_UserInfo u = findUser("CAST(id AS VARCHAR) = ?", userId);
      if (u == null) return 0;
      out.value = u;
      return 1;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int UserRegister(HP_UserInfo u, StringHolder newId) {
    newId.value = "";
    try {
      if (count("SELECT COUNT(*) FROM users WHERE loginid = ?", u.LOGINID) > 0) return ERR_LOGINID_EXISTS;
      newId.value = insert("ID", "INSERT INTO users (status, type, loginid, passwd, firstname, middlename, lastname, "
          + "phone, email, secquestion, secanswer, operator, updated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
          u.STATUS, u.TYPE, u.LOGINID, u.PASSWD, u.FIRSTNAME, u.MIDDLENAME, u.LASTNAME, u.PHONE, u.EMAIL,
          u.SECQUESTION, u.SECANSWER, u.OPERATOR, now());
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  /** UPDATED carries the password rule: WITHOUTPASSCHANGE keeps the stored one, ADMINPASSCHANGE sets PASSWD. */
  public synchronized int UserUpdate(HP_UserInfo u) {
    try {
      if (count("SELECT COUNT(*) FROM users WHERE loginid = ? AND CAST(id AS VARCHAR) <> ?", u.LOGINID, u.ID) > 0)
        return ERR_LOGINID_EXISTS;
      int n = update("UPDATE users SET status = ?, type = ?, loginid = ?, firstname = ?, middlename = ?, lastname = ?, "
          + "phone = ?, email = ?, secquestion = ?, secanswer = ?, operator = ?, updated = ? WHERE CAST(id AS VARCHAR) = ?",
          u.STATUS, u.TYPE, u.LOGINID, u.FIRSTNAME, u.MIDDLENAME, u.LASTNAME, u.PHONE, u.EMAIL, u.SECQUESTION,
          u.SECANSWER, u.OPERATOR, now(), u.ID);
      if (n == 0) return ERR_NOT_FOUND;
      if ("ADMINPASSCHANGE".equals(u.UPDATED))
        update("UPDATE users SET passwd = ? WHERE CAST(id AS VARCHAR) = ?", u.PASSWD, u.ID);
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int UserDelete(String userId) {
    try {
      update("DELETE FROM roles WHERE userid = ?", userId);
      update("DELETE FROM contacts WHERE userid = ?", userId);
      return update("DELETE FROM users WHERE CAST(id AS VARCHAR) = ?", userId) == 0 ? ERR_NOT_FOUND : 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetUserRoleByUserID(String userId, int page, int pageSize, HP_UserRoleArrHolder out) {
    out.value = new HP_UserRole[0];
    try {
      out.value = query(rs -> new HP_UserRole(rs.getString(1), rs.getString(2), str(rs.getString(3))),
          "SELECT r.infoid, r.role, d.title FROM roles r JOIN infodesc d ON CAST(d.id AS VARCHAR) = r.infoid "
          + "WHERE r.userid = ? ORDER BY d.id, POSITION(r.role, 'RAUD')" + page(page, pageSize), userId)
          .toArray(out.value);
      return out.value.length;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  /** roleList is "<infoId>_<R|A|U|D>@..." and replaces the user's roles. */
  public synchronized int RoleUpdate(String userId, String roleList) {
    try {
      update("DELETE FROM roles WHERE userid = ?", userId);
      for (String token : roleList.split("@")) {
        int i = token.lastIndexOf('_');
        if (i > 0 && i == token.length() - 2 && "RAUD".indexOf(token.charAt(i + 1)) != -1)
          update("INSERT INTO roles (userid, infoid, role) VALUES (?, ?, ?)", userId, token.substring(0, i),
              token.substring(i + 1));
      }
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetUserContByUserID(String userId, HP_UserContArrHolder out) {
    out.value = new HP_UserCont[0];
    try {
      out.value = query(rs -> new HP_UserCont(rs.getString(1), str(rs.getString(2)), str(rs.getString(3))),
          "SELECT userid, contact, emails FROM contacts WHERE userid = ? ORDER BY contact", userId).toArray(out.value);
      return out.value.length;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int ContactRegister(HP_UserCont c) {
    try {
      update("INSERT INTO contacts (userid, contact, emails) VALUES (?, ?, ?)", c.USERID, c.CONTACT, c.EMAILS);
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int ContactUpdate(HP_UserCont c) {
    try {
      return update("UPDATE contacts SET emails = ? WHERE userid = ? AND contact = ?", c.EMAILS, c.USERID, c.CONTACT)
          == 0 ? ERR_NOT_FOUND : 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int ContactDelete(HP_UserCont c) {
    try {
      return update("DELETE FROM contacts WHERE userid = ? AND contact = ?", c.USERID, c.CONTACT) == 0 ? ERR_NOT_FOUND : 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  // ---------------------------------------------------------------- tables, heads, statuses, parameters

  private static HP_InfoDesc desc(ResultSet rs) throws SQLException {
    return new HP_InfoDesc(rs.getString(1), rs.getInt(2), str(rs.getString(3)), str(rs.getString(4)),
        str(rs.getString(5)), str(rs.getString(6)), str(rs.getString(7)), str(rs.getString(8)), str(rs.getString(9)));
  }

  private static final String DESC_COLS = "id, status, name, title, emailto, tabtype, configs, operator, updated";

  /** The table of that name, or null. */
  private HP_InfoDesc findDesc(String infoName) throws SQLException {
    List<HP_InfoDesc> found = query(DataHubImpl::desc, "SELECT " + DESC_COLS + " FROM infodesc WHERE name = ?",
        infoName);
    return found.isEmpty() ? null : found.get(0);
  }

  public synchronized int GetInfoDescByName(String infoName, StringHolder id, StringHolder title, StringHolder emailTo,
                                            StringHolder tabType, StringHolder configs) {
    id.value = title.value = emailTo.value = tabType.value = configs.value = "";
    try {
      HP_InfoDesc d = findDesc(infoName);
      if (d == null) return 0;
      id.value = d.ID;
      title.value = d.TITLE;
      emailTo.value = d.EMAILTO;
      tabType.value = d.TABTYPE;
      configs.value = d.CONFIGS;
      return 1;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetInfoDescAllByName(String infoName, HP_InfoDescHolder out) {
    out.value = new HP_InfoDesc("", 0, "", "", "", "", "", "", "");
    try {
      HP_InfoDesc d = findDesc(infoName);
      if (d == null) return 0;
      out.value = d;
      return 1;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetAllInfoDesc(int page, int pageSize, HP_InfoDescArrHolder out) {
    out.value = new HP_InfoDesc[0];
    try {
      out.value = query(DataHubImpl::desc, "SELECT " + DESC_COLS + " FROM infodesc ORDER BY id" + page(page, pageSize))
          .toArray(out.value);
      return out.value.length;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  /** A new table gets a head with the column names as labels and the basic columns enabled. */
  public synchronized int InfoRegister(HP_InfoDesc d, StringHolder newId) {
    newId.value = "";
    try {
      if (d.NAME.trim().isEmpty() || findDesc(d.NAME) != null) return ERR_LOGINID_EXISTS;
      newId.value = insert("ID", "INSERT INTO infodesc (status, name, title, emailto, tabtype, configs, operator, "
          + "updated) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", d.STATUS, d.NAME, d.TITLE, d.EMAILTO, d.TABTYPE, d.CONFIGS,
          d.OPERATOR, now());
      for (String col : HEAD_COLS)
        update("INSERT INTO infohead (infoid, col, en, head) VALUES (?, ?, ?, ?)", newId.value, col,
            DEFAULT_ENABLED.contains(col) ? "1" : "0", col);
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int InfoUpdate(HP_InfoDesc d) {
    try {
      return update("UPDATE infodesc SET status = ?, name = ?, title = ?, emailto = ?, tabtype = ?, configs = ?, "
          + "operator = ?, updated = ? WHERE CAST(id AS VARCHAR) = ?", d.STATUS, d.NAME, d.TITLE, d.EMAILTO, d.TABTYPE,
          d.CONFIGS, d.OPERATOR, now(), d.ID) == 0 ? ERR_NOT_FOUND : 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  /** The table goes with its head, items, statuses and roles. */
  public synchronized int InfoDelete(String infoId) {
    try (PreparedStatement ps = prepare("SELECT name FROM infodesc WHERE CAST(id AS VARCHAR) = ?", infoId);
         ResultSet rs = ps.executeQuery()) {
      if (!rs.next()) return ERR_NOT_FOUND;
      String name = rs.getString(1);
      update("DELETE FROM item WHERE infoname = ?", name);
      update("DELETE FROM item_hist WHERE infoname = ?", name);
      update("DELETE FROM infostat WHERE infoname = ?", name);
      update("DELETE FROM infohead WHERE infoid = ?", infoId);
      update("DELETE FROM roles WHERE infoid = ?", infoId);
      update("DELETE FROM infodesc WHERE CAST(id AS VARCHAR) = ?", infoId);
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  private static void setField(Object o, String name, String value) {
    try {
      o.getClass().getField(name).set(o, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String getField(Object o, String name) {
    try {
      return str((String) o.getClass().getField(name).get(o));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public synchronized int GetInfoHeadByName(String infoName, HP_InfoHeadHolder out) {
    HP_InfoHead h = new HP_InfoHead();
    for (java.lang.reflect.Field f : HP_InfoHead.class.getFields()) setField(h, f.getName(), "");
    out.value = h;
    try {
      HP_InfoDesc d = findDesc(infoName);
      if (d == null) return 0;
      h.ID = d.ID;
      for (String col : HEAD_COLS) setField(h, "HEAD_" + col, col);
      try (PreparedStatement ps = prepare("SELECT col, en, head FROM infohead WHERE infoid = ?", d.ID);
           ResultSet rs = ps.executeQuery()) {
        while (rs.next()) {
          if (!HEAD_COLS.contains(rs.getString(1))) continue;
          setField(h, "EN_" + rs.getString(1), str(rs.getString(2)));
          setField(h, "HEAD_" + rs.getString(1), str(rs.getString(3)));
        }
      }
      return 1;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int InfoHeadUpdate(HP_InfoHead h) {
    try {
      if (count("SELECT COUNT(*) FROM infodesc WHERE CAST(id AS VARCHAR) = ?", h.ID) == 0) return ERR_NOT_FOUND;
      update("DELETE FROM infohead WHERE infoid = ?", h.ID);
      for (String col : HEAD_COLS)
        update("INSERT INTO infohead (infoid, col, en, head) VALUES (?, ?, ?, ?)", h.ID, col, getField(h, "EN_" + col),
            getField(h, "HEAD_" + col));
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  /** The statuses of one table ("_" the common ones); "" gives every status. */
  public synchronized int GetInfoStatByName(String infoName, HP_InfoStatArrHolder out) {
    out.value = new HP_InfoStat[0];
    try {
      out.value = query(rs -> new HP_InfoStat(rs.getString(1), str(rs.getString(2)), str(rs.getString(3)),
          str(rs.getString(4)), str(rs.getString(5)), str(rs.getString(6))), "SELECT id, infoname, name, color, "
          + "operator, updated FROM infostat WHERE ? = '' OR infoname = ? ORDER BY id", infoName, infoName)
          .toArray(out.value);
      return out.value.length;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int StatusRegister(HP_InfoStat s, StringHolder newId) {
    newId.value = "";
    try {
      newId.value = insert("ID", "INSERT INTO infostat (infoname, name, color, operator, updated) "
          + "VALUES (?, ?, ?, ?, ?)", s.INFONAME, s.NAME, s.COLOR, s.OPERATOR, now());
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int StatusUpdate(HP_InfoStat s) {
    try {
      return update("UPDATE infostat SET name = ?, color = ?, operator = ?, updated = ? WHERE CAST(id AS VARCHAR) = ?",
          s.NAME, s.COLOR, s.OPERATOR, now(), s.ID) == 0 ? ERR_NOT_FOUND : 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int StatusDelete(String statusId) {
    try {
      return update("DELETE FROM infostat WHERE CAST(id AS VARCHAR) = ?", statusId) == 0 ? ERR_NOT_FOUND : 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetParamInfoByParamValue(String paramType, String paramValue, int page, int pageSize,
                                                   HP_ParamInfoArrHolder out) {
    out.value = new HP_ParamInfo[0];
    try {
      out.value = query(rs -> new HP_ParamInfo(str(rs.getString(1)), str(rs.getString(2)), str(rs.getString(3))),
          "SELECT pvalue, display, disporder FROM params WHERE paramtype = ? AND (? = '' OR pvalue = ?) "
          + "ORDER BY disporder" + page(page, pageSize), paramType, paramValue, paramValue).toArray(out.value);
      return out.value.length;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  // ---------------------------------------------------------------- items

  static HP_ItemInfo emptyItem() {
    HP_ItemInfo item = new HP_ItemInfo();
    for (String c : ITEM_COLS) setField(item, c, "");
    return item;
  }

  private static HP_ItemInfo item(ResultSet rs) throws SQLException {
    HP_ItemInfo item = new HP_ItemInfo();
    for (int i = 0; i < ITEM_COLS.length; i++) setField(item, ITEM_COLS[i], str(rs.getString(i + 1)));
    return item;
  }

  /** Runs an item query (its select list is ITEM_LIST) into out and answers the row count. */
  private int items(HP_ItemInfoArrHolder out, String sql, Object... args) {
    out.value = new HP_ItemInfo[0];
    try {
      out.value = query(DataHubImpl::item, sql, args).toArray(out.value);
      return out.value.length;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetInfoListCntByName(String infoName) {
    try {
      return count("SELECT COUNT(*) FROM item WHERE infoname = ?", infoName);
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetInfoListByName(String infoName, String tabType, int page, int pageSize,
                                            HP_ItemInfoArrHolder out) {
    return items(out, "SELECT " + ITEM_LIST + " FROM item WHERE infoname = ? ORDER BY no" + page(page, pageSize),
        infoName);
  }

  /** The condition of a search: the key in searchType's column, or with ALL in any column of searchList. */
  private static String searchWhere(String searchList, String searchType, List<Object> args, String key) {
    List<String> cols = new ArrayList<String>();
    if ("ALL".equalsIgnoreCase(searchType)) {
      for (String s : searchList.split("\\|")) if (column(s) != null && !cols.contains(column(s))) cols.add(column(s));
    } else if (column(searchType) != null) {
      cols.add(column(searchType));
    }
    if (cols.isEmpty()) return null;
    StringBuilder sb = new StringBuilder("(");
    for (String c : cols) {
      if (sb.length() > 1) sb.append(" OR ");
      sb.append("LOWER(CAST(").append(c).append(" AS VARCHAR)) LIKE ?");
      args.add("%" + key.toLowerCase() + "%");
    }
    return sb.append(")").toString();
  }

  public synchronized int GetSearchListCntByNameKey(String infoName, String tabType, String searchList,
                                                    String searchType, String searchKey) {
    List<Object> args = new ArrayList<Object>();
    args.add(infoName);
    String where = searchWhere(searchList, searchType, args, searchKey);
    if (where == null) return 0;
    try {
      return count("SELECT COUNT(*) FROM item WHERE infoname = ? AND " + where, args.toArray());
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetSearchListByNameKey(String infoName, String tabType, String searchList, String searchType,
                                                 String searchKey, int page, int pageSize, HP_ItemInfoArrHolder out) {
    List<Object> args = new ArrayList<Object>();
    args.add(infoName);
    String where = searchWhere(searchList, searchType, args, searchKey);
    if (where == null) {
      out.value = new HP_ItemInfo[0];
      return 0;
    }
    return items(out, "SELECT " + ITEM_LIST + " FROM item WHERE infoname = ? AND " + where + " ORDER BY no"
        + page(page, pageSize), args.toArray());
  }

  public synchronized int GetInfoListByNameColumn(String infoName, String tabType, String column, int page,
                                                  int pageSize, HP_ItemInfoArrHolder out) {
    String col = column(column);
    out.value = new HP_ItemInfo[0];
    if (col == null) return ERR_BAD_COLUMN;
    return items(out, "SELECT " + ITEM_LIST + " FROM item WHERE infoname = ? ORDER BY " + col + ", no"
        + page(page, pageSize), infoName);
  }

  public synchronized int GetInfoListByNameKey(String infoName, String tabType, String column, String searchKey,
                                               int page, int pageSize, HP_ItemInfoArrHolder out) {
    String col = column(column);
    out.value = new HP_ItemInfo[0];
    if (col == null) return ERR_BAD_COLUMN;
    return items(out, "SELECT " + ITEM_LIST + " FROM item WHERE infoname = ? AND LOWER(CAST(" + col
        + " AS VARCHAR)) LIKE ? ORDER BY " + col + ", no" + page(page, pageSize), infoName,
        "%" + searchKey.toLowerCase() + "%");
  }

  public synchronized int GetItemCntByItemID(String infoName, String itemId) {
    try {
      return count("SELECT COUNT(*) FROM item WHERE infoname = ? AND id = ?", infoName, itemId);
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetItemByItemID(String infoName, String tabType, String itemId, HP_ItemInfoHolder out) {
    HP_ItemInfoArrHolder list = new HP_ItemInfoArrHolder();
    int n = items(list, "SELECT " + ITEM_LIST + " FROM item WHERE infoname = ? AND id = ?", infoName, itemId);
    out.value = n > 0 ? list.value[0] : emptyItem();
    return n;
  }

  public synchronized int GetDetailItemCntByItemID(String infoName, String itemId) {
    try {
      return count("SELECT COUNT(*) FROM item_hist WHERE infoname = ? AND id = ?", infoName, itemId);
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int GetDetailItemByItemID(String infoName, String tabType, String itemId, int page, int pageSize,
                                                HP_ItemInfoArrHolder out) {
    return items(out, "SELECT " + ITEM_LIST + " FROM item_hist WHERE infoname = ? AND id = ? ORDER BY hno"
        + page(page, pageSize), infoName, itemId);
  }

  private void history(long no) throws SQLException {
    update("INSERT INTO item_hist (no, infoname, " + ITEM_LIST + ") SELECT no, infoname, " + ITEM_LIST
        + " FROM item WHERE no = ?", no);
  }

  private Object[] values(HP_ItemInfo item) {
    Object[] v = new Object[ITEM_COLS.length];
    for (int i = 0; i < v.length; i++) v[i] = getField(item, ITEM_COLS[i]);
    return v;
  }

  public synchronized int ItemRegister(String infoName, String tabType, HP_ItemInfo item, StringHolder newId) {
    newId.value = "";
    try {
      if (findDesc(infoName) == null) return ERR_NOT_FOUND;
      long no = Long.parseLong(insert("NO", "INSERT INTO item (infoname) VALUES (?)", infoName));
      item.ID = String.valueOf(no);
      item.UPDATED = now();
      writeItem(no, item);
      newId.value = item.ID;
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  private void writeItem(long no, HP_ItemInfo item) throws SQLException {
    StringBuilder sql = new StringBuilder("UPDATE item SET ");
    for (int i = 0; i < ITEM_COLS.length; i++) sql.append(i == 0 ? "" : ", ").append(ITEM_COLS[i]).append(" = ?");
    Object[] v = Arrays.copyOf(values(item), ITEM_COLS.length + 1);
    v[ITEM_COLS.length] = no;
    update(sql.append(" WHERE no = ?").toString(), v);
    history(no);
  }

  public synchronized int ItemUpdate(String infoName, String tabType, HP_ItemInfo item) {
    try (PreparedStatement ps = prepare("SELECT no FROM item WHERE infoname = ? AND id = ?", infoName, item.ID);
         ResultSet rs = ps.executeQuery()) {
      if (!rs.next()) return ERR_NOT_FOUND;
      item.UPDATED = now();
      writeItem(rs.getLong(1), item);
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  public synchronized int ItemDelete(String infoName, String itemId, String operatorId) {
    try {
      return update("DELETE FROM item WHERE infoname = ? AND id = ?", infoName, itemId) == 0 ? ERR_NOT_FOUND : 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }

  // ---------------------------------------------------------------- inventory and invoices

  /** The items of invitems whose item code (PARAM2) is mfgSerial. */
  public synchronized int GetInvItemCntByMFGSer(String infoName, String mfgSerial) {
    try {
      return count("SELECT COUNT(*) FROM item WHERE infoname = ? AND param2 = ?", infoName, mfgSerial);
    } catch (SQLException e) {
      return fail(e);
    }
  }

  /**
   * The lines whose column holds key, with EMAILTO filled from the invitems item of the line's code:
   * "description|unit" for transaction lines, "description|unit|price|tax" for invoice lines.
   */
  public synchronized int GetInvItemListByNameKeyCol(String infoName, String tabType, String key, String column,
                                                     int page, int pageSize, HP_ItemInfoArrHolder out) {
    String col = column(column);
    out.value = new HP_ItemInfo[0];
    if (col == null) return ERR_BAD_COLUMN;
    int n = items(out, "SELECT " + ITEM_LIST + " FROM item WHERE infoname = ? AND " + col + " = ? ORDER BY no"
        + page(page, pageSize), infoName, key);
    try {
      for (int i = 0; i < n; i++) {
        HP_ItemInfo line = out.value[i];
        try (PreparedStatement ps = prepare("SELECT name, var0, float0, var2 FROM item WHERE infoname = 'invitems' "
            + "AND param2 = ? ORDER BY no LIMIT 1", line.PARAM1); ResultSet rs = ps.executeQuery()) {
          if (rs.next()) {
            line.EMAILTO = str(rs.getString(1)) + "|" + str(rs.getString(2));
            if ("invoiceitems".equals(infoName))
              line.EMAILTO += "|" + str(rs.getString(3)) + "|" + str(rs.getString(4));
          } else if ("invoiceitems".equals(infoName)) {
            line.EMAILTO = line.PARAM2 + "|" + line.VAR9 + "|" + line.VAR0 + "|" + line.VAR6;
          }
        }
      }
    } catch (SQLException e) {
      return fail(e);
    }
    return n;
  }

  /** Stores the customer, discount and tax rates on the invoice's lines (VAR1, VAR2, VAR7). */
  public synchronized int InvoiceRateUpdate(String infoName, String tabType, String tempId, String custRate,
                                            String discRate, String taxRate, String operatorId) {
    try (PreparedStatement ps = prepare("SELECT no FROM item WHERE infoname = ? AND name = ?", infoName, tempId);
         ResultSet rs = ps.executeQuery()) {
      while (rs.next()) {
        update("UPDATE item SET var1 = ?, var2 = ?, var7 = ?, operator = ?, updated = ? WHERE no = ?", custRate,
            discRate, taxRate, operatorId, now(), rs.getLong(1));
        history(rs.getLong(1));
      }
      return 0;
    } catch (SQLException e) {
      return fail(e);
    }
  }
}
