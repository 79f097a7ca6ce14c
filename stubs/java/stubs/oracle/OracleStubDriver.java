package stubs.oracle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Oracle database server of the audit server, which can't be
 * had here. A JDBC driver for URLs jdbc:oraclestub:<H2 URL>: it opens the H2
 * database in Oracle mode and turns Oracle's outer-join marker, as in
 * t.col(+)=h.col, into LEFT JOINs before H2 sees the SQL.
 */
public class OracleStubDriver implements Driver {
  public static final String PREFIX = "jdbc:oraclestub:";
  
  private static final Pattern QUERY = Pattern.compile(
      "(?is)(.*?\\sFROM\\s+)(.*?)\\s+WHERE\\s+(.*?)(\\s+(?:GROUP\\s+BY|ORDER\\s+BY|HAVING)\\s.*)?");
  private static final Pattern OUTER = Pattern.compile("(\\w+)\\.\\w+\\s*\\(\\+\\)");
  
  static {
    try {
      DriverManager.registerDriver(new OracleStubDriver());
    }
    catch(SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }
  
  /**
   * Turns the (+) conditions of a query into LEFT JOINs: all the (+)
   * conditions on one alias become the ON clause of its LEFT JOIN, its table
   * leaves the FROM list and the other tables stay, cross joined; every other
   * condition stays in the WHERE clause
   */
  public static String rewrite(String sql) {
    Matcher m = QUERY.matcher(sql);
    if (sql.indexOf("(+)") == -1 || !m.matches()) {
      return sql;
    }
    Map<String, String> tables = new LinkedHashMap<>(); // Alias to "TABLE alias"
    for (String table : m.group(2).split(",")) {
      String[] words = table.trim().split("\\s+");
      tables.put(words[words.length - 1].toUpperCase(), table.trim());
    }
    Map<String, List<String>> joins = new LinkedHashMap<>();
    List<String> where = new ArrayList<>();
    boolean between = false;
    for (String cond : m.group(3).split("(?i)\\s+AND\\s+")) {
      Matcher outer = OUTER.matcher(cond);
      if (between) {
        // The AND of BETWEEN x AND y
        where.set(where.size() - 1, where.get(where.size() - 1) + " AND " + cond);
        between = false;
      }
      else if (outer.find() && tables.containsKey(outer.group(1).toUpperCase())) {
        joins.computeIfAbsent(outer.group(1).toUpperCase(), k -> new ArrayList<>())
            .add(cond.replace("(+)", "").trim());
      }
      else {
        where.add(cond);
        between = cond.toUpperCase().matches("(?s).*\\bBETWEEN\\b.*");
      }
    }
    List<String> base = new ArrayList<>(tables.values());
    for (String alias : joins.keySet()) {
      base.remove(tables.get(alias));
    }
    StringBuilder out = new StringBuilder(m.group(1)).append(String.join(" CROSS JOIN ", base));
    for (Map.Entry<String, List<String>> join : joins.entrySet()) {
      out.append(" LEFT JOIN ").append(tables.get(join.getKey()))
          .append(" ON ").append(String.join(" AND ", join.getValue()));
    }
    if (!where.isEmpty()) {
      out.append(" WHERE ").append(String.join(" AND ", where));
    }
    return out.append(m.group(4) == null ? "" : m.group(4)).toString();
  }
  
  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return null;
    }
    String h2 = url.substring(PREFIX.length());
    if (h2.toUpperCase().indexOf(";MODE=") == -1) {
      h2 += ";MODE=Oracle";
    }
    return (Connection)rewriting(new org.h2.Driver().connect(h2, info), Connection.class);
  }
  
  /**
   * Wraps a connection or statement so the SQL handed to it is rewritten
   */
  private static Object rewriting(Object target, Class<?> type) {
    return Proxy.newProxyInstance(OracleStubDriver.class.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
      String name = method.getName();
      if (args != null && args.length > 0 && args[0] instanceof String
          && (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch"))) {
        args[0] = rewrite((String)args[0]);
      }
      try {
        Object result = method.invoke(target, args);
        return name.equals("createStatement") ? rewriting(result, Statement.class) : result;
      }
      catch(InvocationTargetException e) {
        throw e.getCause();
      }
    });
  }
  
  public boolean acceptsURL(String url) {
    return url != null && url.startsWith(PREFIX);
  }
  
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }
  
  public int getMajorVersion() {
    return 1;
  }
  
  public int getMinorVersion() {
    return 0;
  }
  
  public boolean jdbcCompliant() {
    return false;
  }
  
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
