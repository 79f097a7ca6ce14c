package stubs.oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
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
    // Only SQL containing (+) that QUERY matches as a whole is changed; all other SQL reaches H2
    // exactly as given.
    if (sql.indexOf("(+)") == -1 || !m.matches()) {
      return sql;
    }
    Hashtable tables = new Hashtable(); // Alias to "TABLE alias"
    Vector aliases = new Vector(); // The keys of tables, in FROM order
    String[] from = m.group(2).split(",");
    for (int i = 0; i < from.length; i++) {
      String table = from[i];
      String[] words = table.trim().split("\\s+");
      String alias = words[words.length - 1].toUpperCase();
      if (!tables.containsKey(alias)) {
        aliases.addElement(alias);
      }
      tables.put(alias, table.trim());
    }
    Hashtable joins = new Hashtable(); // Alias to a Vector of its ON conditions
    Vector joined = new Vector(); // The keys of joins, in the order they came
    Vector where = new Vector();
    boolean between = false;
    String[] conds = m.group(3).split("(?i)\\s+AND\\s+");
    for (int i = 0; i < conds.length; i++) {
      String cond = conds[i];
      Matcher outer = OUTER.matcher(cond);
      if (between) {
        // The AND of BETWEEN x AND y
        where.set(where.size() - 1, where.get(where.size() - 1) + " AND " + cond);
        between = false;
      }
      else if (outer.find() && tables.containsKey(outer.group(1).toUpperCase())) {
        String alias = outer.group(1).toUpperCase();
        Vector on = (Vector)joins.get(alias);
        if (on == null) {
          on = new Vector();
          joins.put(alias, on);
          joined.addElement(alias);
        }
        on.addElement(cond.replace("(+)", "").trim());
      }
      else {
        where.add(cond);
        between = cond.toUpperCase().matches("(?s).*\\bBETWEEN\\b.*");
      }
    }
    Vector base = new Vector();
    for (int i = 0; i < aliases.size(); i++) {
      base.addElement(tables.get(aliases.elementAt(i)));
    }
    for (int i = 0; i < joined.size(); i++) {
      base.removeElement(tables.get(joined.elementAt(i)));
    }
    StringBuilder out = new StringBuilder(m.group(1)).append(String.join(" CROSS JOIN ", base));
    for (int i = 0; i < joined.size(); i++) {
      Object alias = joined.elementAt(i);
      out.append(" LEFT JOIN ").append(tables.get(alias))
          .append(" ON ").append(String.join(" AND ", (Vector)joins.get(alias)));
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
  private static Object rewriting(final Object target, Class type) {
    return Proxy.newProxyInstance(OracleStubDriver.class.getClassLoader(), new Class[] {type},
        new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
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
