package com.cytelin.v21.bobject;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Vector;

import uk.co.datafit.system.error.DuplicateInsertException;
import uk.co.datafit.system.error.UpdateException;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.TransactionManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Base of the business objects kept in the Corporate beanstore. A type has one table with an ID
 * column (numbered from the CORPORATE_SEQ sequence) and one column per stored field, named as the
 * field. The key column orders every fetch and is the one fetchPartial and fetchGroup match.
 * Reads and writes go through the connection of the instance's transaction; values are read and
 * written by bean property name.
 */
public abstract class BasicBusinessObject
    implements IBusinessObject, Cloneable
{
    /** The number of objects in a group of fetchGroup. */
    protected static final int GROUP_SIZE = 20;

    /** The component the object works for (its BusinessObjectManager). */
    protected IInstanceComponent owner;
    /** The stored object's id; null until it is posted. */
    protected BigDecimal id;
    /**
     * These are set only by the constructor. table and key are concatenated into SQL, and columns
     * into post and read.
     */
    private Class type;
    private String table;
    private String key;
    private String[] columns;

    /**
     * @param type the IB interface, objects of which with the same id are equal
     * @param columns the stored fields other than id
     */
    protected BasicBusinessObject(IInstanceComponent owner, Class type, String table, String key, String[] columns)
    {
        this.owner = owner;
        this.type = type;
        this.table = table;
        this.key = key;
        // The array is kept, not copied. Its order sets the order of the parameters in post.
        this.columns = columns;
    }

    public BigDecimal getId()
    {
        return id;
    }

    /**
     * The value of a bean property; a dotted name reaches into nested data. Null for an unknown
     * name.
     */
    public Object getValue(String name)
    {
        // getValue splits at the first dot and setValue at the last. For "a.b.c", getValue reads
        // "a" and asks it for "b.c"; setValue reads "a.b" and sets "c" on it.
        int dot = name.indexOf('.');
        if (dot >= 0) {
            Object value = getValue(name.substring(0, dot));
            // A prefix that is null or not IData gives null rather than an exception.
            return (value instanceof IData) ? ((IData)value).getValue(name.substring(dot + 1)) : null;
        }
        PropertyDescriptor property = findProperty(name);
        if (property == null || property.getReadMethod() == null)
            return null;
        return invoke(property.getReadMethod(), new Object[0]);
    }

    /**
     * Sets a bean property; a dotted name reaches into nested data.
     */
    public void setValue(String name, Object value)
    {
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            ((IData)getValue(name.substring(0, dot))).setValue(name.substring(dot + 1), value);
            return;
        }
        PropertyDescriptor property = findProperty(name);
        if (property == null || property.getWriteMethod() == null)
            throw new IllegalArgumentException(getClass().getName() + " has no property " + name + " to set");
        invoke(property.getWriteMethod(), new Object[] { value });
    }

    public IData[] rawFetchAll()
        throws VException
    {
        Vector rows = fetchWhere(null, false, 0);
        return (IData[])rows.toArray(new IData[rows.size()]);
    }

    public IBusinessObject fetchPartial(String value)
        throws VException
    {
        // This is a prefix match on the key, and only the first hit in key order is returned. %
        // and _ in the value act as LIKE wildcards.
        Vector rows = fetchWhere(key + " LIKE ?", false, 1, value + "%");
        return rows.isEmpty() ? null : (IBusinessObject)rows.firstElement();
    }

    public IBusinessObject[] fetchGroup(IBusinessObject marker, boolean reverse, String[] filters)
        throws VException
    {
        // "1 = 1" lets every later condition be appended with " AND ".
        String where = "1 = 1";
        Vector params = new Vector();
        if (marker != null) {
            where += " AND " + key + (reverse ? " < ?" : " > ?");
            // The marker must expose the key as a readable bean property. The next group starts
            // just past the marker's key.
            params.addElement(marker.getValue(key));
        }
        for (int i = 0; filters != null && i < filters.length; i++) {
            where += " AND LOWER(" + key + ") LIKE ?";
            params.addElement("%" + filters[i].toLowerCase() + "%");
        }
        // A reverse group is read backwards from the marker, then put back in key order.
        Vector rows = fetchWhere(where, reverse, GROUP_SIZE, params.toArray());
        if (reverse)
            Collections.reverse(rows);
        return (IBusinessObject[])rows.toArray(new IBusinessObject[rows.size()]);
    }

    public boolean reload()
        throws VException
    {
        // An object that was never posted returns false without a query. If the row is gone, the
        // fields are left as they were.
        return id != null && loadWhere("id = ?", id);
    }

    public void rawDelete(IData data)
        throws VException
    {
        // Deletes by the id of the given data, not by this object's id.
        execute("DELETE FROM " + table + " WHERE id = ?", data.getValue("id"));
    }

    public void setMonitor()
        throws VException
    {
        setMonitor(true);
    }

    public void setMonitor(boolean monitor)
        throws VException
    {
        // Passing false does nothing here.
        if (monitor)
            TransactionManagerFactory.findTransactionManager(owner).enlist(this);
    }

    /**
     * Inserts the object (it then gets its id) or updates the stored one. UpdateException when the
     * stored object is gone; DuplicateInsertException when a unique key is taken.
     */
    public void post()
        throws VException
    {
        // The values are the columns in order, with id last. That matches both the UPDATE, whose
        // WHERE id = ? comes last, and the INSERT, whose id column comes last.
        Object[] values = new Object[columns.length + 1];
        String sets = "";
        String names = "";
        String marks = "";
        for (int i = 0; i < columns.length; i++) {
            try {
                values[i] = field(columns[i]).get(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            sets += columns[i] + " = ?, ";
            names += columns[i] + ", ";
            marks += "?, ";
        }
        if (id != null) {
            values[columns.length] = id;
            if (execute("UPDATE " + table + " SET " + sets.substring(0, sets.length() - 2) + " WHERE id = ?", values) == 0)
                throw new UpdateException(this + " is no longer stored");
        } else {
            try {
                // The number is drawn before the INSERT so the id is known without reading it
                // back.
                PreparedStatement ps = prepare("SELECT NEXT VALUE FOR CORPORATE_SEQ", new Object[0]);
                try {
                    ResultSet rs = ps.executeQuery();
                    rs.next();
                    values[columns.length] = rs.getBigDecimal(1);
                } finally {
                    ps.close();
                }
            } catch (SQLException e) {
                throw new VException("Cannot number a new " + table, e);
            }
            execute("INSERT INTO " + table + " (" + names + "id) VALUES (" + marks + "?)", values);
            // id is set only after the INSERT succeeds. After a failure it stays null, and the
            // next post draws a new number.
            id = (BigDecimal)values[columns.length];
        }
    }

    public void delete()
        throws VException
    {
        // id is kept after the delete, so a later post runs an UPDATE and throws UpdateException.
        execute("DELETE FROM " + table + " WHERE id = ?", id);
    }

    public Object clone()
    {
        try {
            // The copy is shallow and keeps the id. It equals the original, and posting it updates
            // the same row.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Objects of the same IB type with the same id are equal; a new object equals only itself,
     * also when it comes through its proxy.
     */
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        // Asking the proxy lets its handler decide. Two new objects are never equal, even with the
        // same field values.
        if (id == null)
            return o != null && Proxy.isProxyClass(o.getClass()) && o.equals(this);
        // The type check is against the IB interface, so a proxy of that interface with the same
        // id is equal.
        return type.isInstance(o) && id.equals(((IData)o).getValue("id"));
    }

    public int hashCode()
    {
        // Once an object is posted, its hash changes from identity to id. A new object placed in a
        // hash set before post is no longer found there afterwards.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    public String toString()
    {
        String text = getClass().getName() + "[id=" + id;
        for (int i = 0; i < columns.length; i++) {
            try {
                text += ", " + columns[i] + "=" + field(columns[i]).get(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return text + "]";
    }

    /**
     * Loads the first object (in key order) the condition selects; false when there is none.
     */
    protected boolean loadWhere(String where, Object... params)
        throws VException
    {
        try {
            PreparedStatement ps = prepare(select(where, false), params);
            try {
                ResultSet rs = ps.executeQuery();
                if (!rs.next())
                    return false;
                read(rs);
                return true;
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new VException("Cannot load from " + table, e);
        }
    }

    /**
     * The objects of this class the condition (null for all) selects, in key order, at most max
     * of them (0 for all).
     */
    protected Vector fetchWhere(String where, boolean descending, int max, Object... params)
        throws VException
    {
        Vector rows = new Vector();
        try {
            PreparedStatement ps = prepare(select(where, descending), params);
            try {
                // A maximum of 0 means no limit in JDBC.
                ps.setMaxRows(max);
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    // Each row is a new instance of the runtime class. That class needs a public
                    // constructor taking IInstanceComponent, and the new instance shares this
                    // owner.
                    BasicBusinessObject row = (BasicBusinessObject)getClass().getConstructor(IInstanceComponent.class).newInstance(owner);
                    row.read(rs);
                    rows.addElement(row);
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new VException("Cannot fetch from " + table, e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    /**
     * Runs an INSERT, UPDATE or DELETE in the instance's transaction; the number of rows changed.
     */
    protected int execute(String sql, Object... params)
        throws VException
    {
        try {
            PreparedStatement ps = prepare(sql, params);
            try {
                return ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            // SQLState 23505 is the standard code for a unique-constraint violation.
            if ("23505".equals(e.getSQLState()))
                throw new DuplicateInsertException(e.getMessage());
            throw new VException("Cannot write to " + table, e);
        }
    }

    private String select(String where, boolean descending)
    {
        // Every query is ordered by the key. descending only reverses that order.
        return "SELECT * FROM " + table + ((where == null) ? "" : " WHERE " + where) + " ORDER BY " + key + (descending ? " DESC" : "");
    }

    private PreparedStatement prepare(String sql, Object[] params)
        throws SQLException, VException
    {
        // Statements use the transaction's connection, so nothing here commits.
        PreparedStatement ps = TransactionManagerFactory.findTransactionManager(owner).getConnection().prepareStatement(sql);
        // JDBC parameters are numbered from 1.
        for (int i = 0; i < params.length; i++)
            ps.setObject(i + 1, params[i]);
        return ps;
    }

    private void read(ResultSet rs)
        throws SQLException
    {
        // Each column value goes into its field through Field.set, so it must convert to the
        // field's type. A null value for a primitive field throws IllegalArgumentException.
        id = rs.getBigDecimal("id");
        for (int i = 0; i < columns.length; i++) {
            try {
                field(columns[i]).set(this, rs.getObject(columns[i]));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private Field field(String name)
        throws NoSuchFieldException
    {
        // Only fields declared in the runtime class itself are found. A column field declared in a
        // superclass would throw NoSuchFieldException.
        Field field = getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private PropertyDescriptor findProperty(String name)
    {
        try {
            PropertyDescriptor[] properties = Introspector.getBeanInfo(getClass()).getPropertyDescriptors();
            for (int i = 0; i < properties.length; i++) {
                if (properties[i].getName().equals(name))
                    return properties[i];
            }
            return null;
        } catch (IntrospectionException e) {
            throw new RuntimeException(e);
        }
    }

    private Object invoke(Method method, Object[] args)
    {
        try {
            return method.invoke(this, args);
        } catch (InvocationTargetException e) {
            // Rethrows the getter's or setter's own exception, wrapped once in a RuntimeException.
            throw new RuntimeException(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
