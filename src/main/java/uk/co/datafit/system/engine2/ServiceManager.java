package uk.co.datafit.system.engine2;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

import uk.co.datafit.system.engine.BasicPopup;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface.IInitializeEx;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILogHandler;
import uk.co.datafit.system.iface2.IServiceManager;
import uk.co.datafit.system.viewer.browser.ViewerApplet;

/**
 * The services of an instance, named in a services file of the config
 * folder (name=fully.qualified.Class). On the first request for a name the
 * class is instantiated, given the name (setName(String), if it has one) and
 * the bean properties set for it ("name.property=value"), then initialized: initialize(instance) when it is an IInitializeEx, else init()
 * if it has one. It is made and initialized with the manager's instance as
 * the current instance of the thread.
 */
public class ServiceManager extends BasicManager implements IServiceManager {
  /** The services file in the config folder. */
  public static final String SERVICES_FILE = "services.properties";

  private String fileName;
  private Properties services = new Properties();
  private Hashtable serviceObjects = new Hashtable();

  /** The services of config/services.properties. */
  public ServiceManager() {
    this(SERVICES_FILE);
  }

  /** The services of the given file in the config folder. */
  public ServiceManager(String fileName) {
    this.fileName = fileName;
  }

  public void initialize() {
    try {
      // A missing services file leaves the manager with no services; other read errors are logged
      // and leave only what was loaded.
      InputStream in = ConfigFileManagerFactory.findConfigFileManager(this).getBufferedInputStream(fileName);
      try {
        services.load(in);
      }
      finally {
        in.close();
      }
    }
    catch (FileNotFoundException e) {
      // no services
    }
    catch (IOException e) {
      IDebug.debug.debug(ILogHandler.LOG_ERROR, getClass().getName(), "Cannot read " + fileName + ": " + e);
    }
  }

  public synchronized Object getServiceObject(String name) throws VException {
    // Only services that were made and initialized without error are kept, so a failed one is
    // tried again on the next request.
    Object service = serviceObjects.get(name);
    if (service != null)
      return service;
    String className = services.getProperty(name);
    if (className == null)
      return null;

    // previous is never null: with no registered instance it is the default instance, and finally
    // registers that one again.
    IInstanceComponent previous = InstanceThread.currentInstance();
    InstanceThread.registerInstance(getInstanceOwner());
    try {
      // Properties keeps trailing spaces in a value, hence the trim. The class needs an accessible
      // no-argument constructor.
      service = Class.forName(className.trim()).getDeclaredConstructor().newInstance();
      Method setName = findMethod(service, "setName", new Class[] {String.class});
      if (setName != null)
        setName.invoke(service, new Object[] {name});
      // Runs after setName, so "<name>.name=..." overrides the name given. Example:
      // "printer.port=COM1" calls setPort("COM1").
      setProperties(service, services, name + ".");
      if (service instanceof BasicPopup)
        ViewerApplet.addPopup((BasicPopup)service);
      // Popups are added to the viewer before they are initialized.
      if (service instanceof IInitializeEx) {
        ((IInitializeEx)service).initialize(getInstanceOwner());
      }
      else {
        Method init = findMethod(service, "init", new Class[0]);
        if (init != null)
          init.invoke(service, new Object[0]);
      }
    }
    catch (InvocationTargetException e) {
      throw new VException("Service " + name + " (" + className + ") cannot be initialized", e.getTargetException());
    }
    catch (Exception e) {
      // A VException thrown by the service's own initialize passes through as it is instead of
      // being wrapped.
      if (e instanceof VException)
        throw (VException)e;
      throw new VException("Service " + name + " (" + className + ") cannot be made", e);
    }
    finally {
      InstanceThread.registerInstance(previous);
    }
    serviceObjects.put(name, service);
    return service;
  }

  public synchronized boolean isServiceObjectLoaded(String name) {
    if (serviceObjects.containsKey(name))
      return true;
    String className = services.getProperty(name);
    if (className == null)
      return false;
    try {
      // Loads the class without initializing it and makes no object, so true only means the class
      // can be found.
      Class.forName(className.trim(), false, ServiceManager.class.getClassLoader());
      return true;
    }
    catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * Sets each bean property of the bean whose value is given as
   * "prefix&lt;property&gt;=value" (text, a whole number or true/false).
   */
  public static void setProperties(Object bean, Properties values, String prefix) throws Exception {
    // Only properties with both a value and a setter are set, so the read-only "class" property is
    // skipped.
    PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
    for (int i = 0; i < pds.length; i++) {
      String value = values.getProperty(prefix + pds[i].getName());
      Method setter = pds[i].getWriteMethod();
      if (value == null || setter == null)
        continue;
      Class type = pds[i].getPropertyType();
      Object arg = value;
      // Boolean.valueOf gives false for anything but "true" in any case; an int value such as
      // "12x" throws NumberFormatException.
      if (type == Boolean.TYPE || type == Boolean.class)
        arg = Boolean.valueOf(value.trim());
      else if (type == Integer.TYPE || type == Integer.class)
        arg = Integer.valueOf(value.trim());
      // A property of any other type is passed the text unchanged.
      setter.invoke(bean, new Object[] {arg});
    }
  }

  /** The public method of the object, or null. */
  private static Method findMethod(Object object, String name, Class[] parameters) {
    try {
      // getMethod finds public methods only, inherited ones included.
      return object.getClass().getMethod(name, parameters);
    }
    catch (NoSuchMethodException e) {
      return null;
    }
  }
}
