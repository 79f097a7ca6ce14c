package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBusinessObjectManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import uk.co.datafit.system.engine2.BasicManager;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ConfigFileManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Standard Business Object Manager.
 * It acts as a relay between the business objects.
 *
 */
public class BusinessObjectManager
    extends BasicManager
    implements IBusinessObjectManager
{
    /**
     * Loaded from the config file manager; each entry maps a business object type name to the
     * class name to instantiate.
     */
    private static final String PROPERTIES_FILENAME = "bobject.properties";

    private static final String DEFAULT_PACKAGE = "com.cytelin.v21.bobject";

    /**
     * Every business object class needs a public constructor with exactly this signature, and the
     * manager passes itself as the argument.
     */
    private static final Class[] CONSTRUCTOR_PARAMS;

    static {
        CONSTRUCTOR_PARAMS = new Class[] { IInstanceComponent.class };
    }

    /**
     * Key to use in the instance-local storage to get/set the current application user.
     */
    private static final String APP_USER_NAME = "appUserName";

    /**
     * Key to use in the instance-local storage to get/set the current Org Unit code.
     */
    private static final String ORG_UNIT_CODE = "orgUnitCode";

    /**
     * Properties used.
     */
    protected Properties props;

    /**
     * Storage for business object instances, indexed by an arbitrary name.
     */
    private Hashtable objectInstances = new Hashtable();

    /**
     * Vector containing all weak references to proxies that we've passed out.
     */
    private Vector proxies = new Vector();

    /**
     * Instance-local storage for the current user info.
     */
    private IInstanceLocal il;

    /**
     * Load the business object properties and find the instance-local storage.
     */
    public synchronized void initialize()
    {
        InputStream is;

        props = new Properties();
        try {
            is = ConfigFileManagerFactory.findConfigFileManager(this).getBufferedInputStream(PROPERTIES_FILENAME);
            if (is != null)
                props.load(is);
        } catch (IOException except) { }

        // If the properties file is missing or unreadable, props stays empty and every type falls
        // back to the default package naming.
        il = InstanceLocalFactory.findInstanceLocal(this);
    }

    /**
     * Create a new business object.
     */
    public IBusinessObject newBusinessObject(String type)
        throws VException
    {
        String clazz;

        // An unmapped type resolves by convention, so type "AppUser" becomes
        // com.cytelin.v21.bobject.BAppUser.
        clazz = props.getProperty(type);
        if (clazz == null)
            clazz = DEFAULT_PACKAGE + ".B" + type;
        return newBusinessObjectByClass(clazz);
    }

    /**
     * Create a new business object, and store the object instance.
     */
    public IBusinessObject newBusinessObject(String type, String name)
        throws VException
    {
        IBusinessObject bo = newBusinessObject(type);

        // A null object is not stored, so a failed creation leaves any earlier instance under that
        // name in place.
        if (bo != null)
            putBusinessObject(name, bo);
        return bo;
    }

    /**
     * Get a previously-stored object instance.
     */
    public IBusinessObject getBusinessObject(String name)
    {
        return (IBusinessObject)objectInstances.get(name);
    }

    /**
     * Store the object instance.
     */
    public void putBusinessObject(String name, IBusinessObject bo)
    {
        objectInstances.put(name, bo);
    }

    /**
     * Create a business object from a class name.
     * The constructor will always take a single argument, the
     * InstanceComponent we are working on behalf of.
     */
    private IBusinessObject newBusinessObjectByClass(String clazz)
        throws VException
    {
        Class businessClass;
        Constructor constructor;
        IBusinessObject impl;
        Object[] params;
        Throwable t;

        try {
            // A missing class, a non-instantiable class or an inaccessible class prints a stack
            // trace and returns null rather than throwing.
            businessClass = Class.forName(clazz);
            if (businessClass == null)
                return null;

            try {
                constructor = businessClass.getConstructor(CONSTRUCTOR_PARAMS);
                params = new Object[] { this };
                // The constructor runs outside the proxy, so the instance component is not
                // registered on the thread for it.
                impl = (IBusinessObject)constructor.newInstance(params);
                return createWrapper(impl);
            } catch (NoSuchMethodException except) {
                throw new RuntimeException("BusinessObjects must have a constructor taking an IInstanceComponent.");
            }
        } catch (ClassNotFoundException except) {
            except.printStackTrace();
            return null;
        } catch (InstantiationException except) {
            except.printStackTrace();
            return null;
        } catch (IllegalAccessException except) {
            except.printStackTrace();
            return null;
        } catch (InvocationTargetException except) {
            // A VException from the constructor is rethrown unchanged, and any other failure is
            // wrapped.
            t = except.getTargetException();
            if (t instanceof VException)
                throw (VException)t;
            t.printStackTrace();
            throw new VException("Unknown Exception thrown from constructor", t);
        }
    }

    /**
     * Gathers interfaces declared on the class and on every superclass, without duplicates, so the
     * proxy exposes all of them. Interfaces inherited only through other interfaces are already
     * covered by the proxy.
     */
    private Class[] findInterfaces(Object bo)
    {
        Vector interfaces = new Vector();
        Class[] arrayInterfaces;
        Class currentClass = bo.getClass();

        while (currentClass != Object.class) {
            Class[] currentInterfaces;

            currentInterfaces = currentClass.getInterfaces();
            for (int index = 0; index < currentInterfaces.length; index++)
                if (!interfaces.contains(currentInterfaces[index]))
                    interfaces.addElement(currentInterfaces[index]);
            currentClass = currentClass.getSuperclass();
        }

        arrayInterfaces = new Class[interfaces.size()];
        interfaces.copyInto(arrayInterfaces);

        return arrayInterfaces;
    }

    private synchronized IBusinessObject createWrapper(IBusinessObject impl)
    {
        BusinessObjectWrapper wrapper = new BusinessObjectWrapper(impl);
        IBusinessObject proxy;

        // The proxy is defined in this class's loader, so every interface found must be visible
        // from it.
        proxy = (IBusinessObject)Proxy.newProxyInstance(getClass().getClassLoader(), findInterfaces(impl), wrapper);
        // Both references are weak, so this list never keeps a proxy or its implementation alive.
        proxies.addElement(new WrapperWrapper(proxy, impl));
        return proxy;
    }

    /**
     * In order to ensure that all references to a given implementation return the same
     * proxy, we need to ensure that we only return the same proxy for each, and not
     * create a new one every time.
     */
    synchronized IBusinessObject getWrapper(IBusinessObject bo)
    {
        WrapperWrapper wrapperWrapper;
        Iterator wrapperWrappers;
        IBusinessObject wrapper = null;
        IBusinessObject proxy;

        // Dead entries are pruned as they are met, so the list shrinks only when this method runs.
        // The scan does not stop at a match.
        wrapperWrappers = proxies.iterator();
        while (wrapperWrappers.hasNext()) {
            wrapperWrapper = (WrapperWrapper)wrapperWrappers.next();
            proxy = wrapperWrapper.getWrapper();
            if (proxy == null)
                wrapperWrappers.remove();
            else if (wrapperWrapper.getImplementation() == bo)
                wrapper = proxy;
        }

        // An unknown implementation, or one whose proxy has been collected, gets a new proxy.
        if (wrapper == null)
            wrapper = createWrapper(bo);
        return wrapper;
    }

    /**
     * Get the current user.
     */
    public String getCurrentAppUserName()
    {
        // These values live in instance-local storage, so each state sees its own user and org
        // unit.
        return (String) il.get(APP_USER_NAME);
    }

    /**
     * Set the current user.
     */
    public void setCurrentAppUserName(String name)
        throws VException
    {
        il.put(APP_USER_NAME, name);
    }

    /**
     * Get the current Org Unit.
     */
    public String getCurrentOrgUnitCode()
    {
        return (String) il.get(ORG_UNIT_CODE);
    }

    /**
     * Set the current Org Unit.
     */
    public void setCurrentOrgUnitCode(String code)
        throws VException
    {
        il.put(ORG_UNIT_CODE, code);
    }

    /**
     * Class to hold a reference to a wrapper, and a reference to the implementation,
     * both as weak references.  This allows the Java garbage collector to clean up
     * wrappers which are no longer referenced, whilst allowing us to ensure the same
     * wrapper is returned.
     */
    class WrapperWrapper
    {
        /**
         * Once the proxy is collected, getWrapper returns null and getWrapper() in the manager
         * removes the entry.
         */
        private WeakReference proxy;
        private WeakReference implementation;

        WrapperWrapper(IBusinessObject proxy, IBusinessObject implementation)
        {
            this.proxy = new WeakReference(proxy);
            this.implementation = new WeakReference(implementation);
        }

        private IBusinessObject getWrapper()
        {
            return (IBusinessObject)proxy.get();
        }

        private IBusinessObject getImplementation()
        {
            return (IBusinessObject)implementation.get();
        }
    }

    /**
     * InvocationHandler used for Proxy.
     */
    private class BusinessObjectWrapper
        implements InvocationHandler
    {
        private IBusinessObject implementation;

        public BusinessObjectWrapper(IBusinessObject bo)
        {
            implementation = bo;
        }

        private Object wrapValue(Object retValue)
        {
            // Business objects returned by a call are swapped for their single shared proxy, so
            // callers never receive a raw implementation. Objects that are already proxies pass
            // through unchanged.
            if (retValue instanceof IBusinessObject) {
                if (!Proxy.isProxyClass(retValue.getClass()))
                    retValue = getWrapper((IBusinessObject)retValue);
            } else if (retValue instanceof Object[]) {
                Object retArray[] = (Object[])retValue;

                // Arrays and Vectors are rewritten in place, one level at a time, by recursion.
                // Other collections are returned untouched.
                for (int index = 0; index < retArray.length; index++)
                    retArray[index] = wrapValue(retArray[index]);
            } else if (retValue instanceof Vector) {
                Vector retVector = (Vector)retValue;

                for (int index = 0; index < retVector.size(); index++)
                    retVector.setElementAt(wrapValue(retVector.elementAt(index)),
                                           index);
            }
            return retValue;
        }

        public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable
        {
            Object retValue;
            IInstanceComponent oldInstanceComp;

            // This method is matched by name only and skips both the thread registration and the
            // wrapping, so it hands back the raw implementation.
            if (method.getName().equals("getCastableImplementation"))
                return implementation;

            // The thread's current instance is saved and then restored in finally, so nested proxy
            // calls across managers unwind correctly.
            oldInstanceComp = InstanceThread.currentInstance();
            try {
                InstanceThread.registerInstance(BusinessObjectManager.this);
                retValue = method.invoke(implementation, args);
                return wrapValue(retValue);
            } catch (InvocationTargetException except) {
                // The real exception from the target is rethrown, so callers never see the
                // reflection wrapper.
                throw except.getTargetException();
            } finally {
                if (oldInstanceComp == null)
                    InstanceThread.unregisterInstance();
                else
                    InstanceThread.registerInstance(oldInstanceComp);
            }
        }
    }
}
