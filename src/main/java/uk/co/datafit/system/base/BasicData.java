package uk.co.datafit.system.base;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import uk.co.datafit.system.iface.IData;

/**
 * Data over the bean properties of the object itself (a subclass's getters
 * and setters), by property name. A dotted name ("address.postcode") reaches
 * into the value of the first property: an IData is asked for the rest of
 * the name, any other bean is read or written by its properties.
 */
public class BasicData implements IData {

  /**
   * The value of the named property; null when there is no such property or
   * a value on the way is null.
   */
  public Object getValue(String name) {
    // Only the first dot splits: "a.b.c" reads "a" and hands "b.c" to its value.
    int dot = name.indexOf('.');
    if (dot < 0)
      return readProperty(this, name);
    return valueOf(getValue(name.substring(0, dot)), name.substring(dot + 1));
  }

  /**
   * Sets the named property.
   *
   * @throws IllegalArgumentException when the property can't be written, or
   *   a value on the way is null
   */
  public void setValue(String name, Object value) {
    int dot = name.indexOf('.');
    // The first part is only read, never set: "address.postcode" changes the object already held
    // in "address", which must not be null.
    if (dot < 0)
      writeProperty(this, name, value);
    else
      setValueOf(getValue(name.substring(0, dot)), name.substring(0, dot), name.substring(dot + 1), value);
  }

  /** The value of a dotted name within an object (IData or bean). */
  private static Object valueOf(Object owner, String name) {
    // A null link ends the lookup with null rather than an exception.
    if (owner == null)
      return null;
    // An IData gets the whole rest of the name, dots included, and resolves it itself.
    if (owner instanceof IData)
      return ((IData)owner).getValue(name);
    int dot = name.indexOf('.');
    if (dot < 0)
      return readProperty(owner, name);
    return valueOf(readProperty(owner, name.substring(0, dot)), name.substring(dot + 1));
  }

  /** Sets a dotted name within an object (IData or bean) found at path. */
  private static void setValueOf(Object owner, String path, String name, Object value) {
    // path is the dotted name walked so far, e.g. "address.street", and is used only in the
    // message.
    if (owner == null)
      throw new IllegalArgumentException(path + " is null");
    if (owner instanceof IData) {
      ((IData)owner).setValue(name, value);
      return;
    }
    int dot = name.indexOf('.');
    if (dot < 0) {
      writeProperty(owner, name, value);
      return;
    }
    String first = name.substring(0, dot);
    setValueOf(readProperty(owner, first), path + "." + first, name.substring(dot + 1), value);
  }

  private static Object readProperty(Object bean, String name) {
    PropertyDescriptor property = findProperty(bean, name);
    // A missing property and a write-only one both read as null, so getValue can't tell them from
    // a stored null.
    if (property == null || property.getReadMethod() == null)
      return null;
    return invoke(property.getReadMethod(), bean, new Object[0]);
  }

  private static void writeProperty(Object bean, String name, Object value) {
    PropertyDescriptor property = findProperty(bean, name);
    if (property == null || property.getWriteMethod() == null)
      throw new IllegalArgumentException("No writable property " + name + " in " + bean.getClass().getName());
    invoke(property.getWriteMethod(), bean, new Object[] {value});
  }

  private static PropertyDescriptor findProperty(Object bean, String name) {
    try {
      // Matched by the name the Introspector derives from the accessors: getPostcode gives
      // "postcode".
      PropertyDescriptor[] properties = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
      for (int i = 0; i < properties.length; i++) {
        if (properties[i].getName().equals(name))
          return properties[i];
      }
      return null;
    }
    catch (IntrospectionException e) {
      throw new IllegalArgumentException("Cannot read the properties of " + bean.getClass().getName(), e);
    }
  }

  private static Object invoke(Method method, Object bean, Object[] args) {
    try {
      // A public accessor of a non-public class (e.g. a private inner
      // class) is reachable only this way.
      if (!Modifier.isPublic(method.getDeclaringClass().getModifiers()))
        method.setAccessible(true);
      return method.invoke(bean, args);
    }
    catch (IllegalAccessException e) {
      throw new IllegalArgumentException("Cannot call " + method, e);
    }
    catch (InvocationTargetException e) {
      // The cause is the exception thrown by the accessor itself, not the reflection wrapper.
      throw new IllegalArgumentException("Error in " + method, e.getTargetException());
    }
  }
}
