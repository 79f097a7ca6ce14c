package uk.co.datafit.system.base;

import uk.co.datafit.system.iface.ISupport;

/**
 * The base of the support services that the service manager creates by
 * name: a bean with a name, initialized once it is created and destroyed
 * when no longer needed.
 */
public class BasicSupport extends BeansApplet implements ISupport {
}
