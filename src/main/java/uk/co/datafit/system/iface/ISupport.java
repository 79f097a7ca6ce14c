package uk.co.datafit.system.iface;

/**
 * Marks a support object: a service that the service manager creates by
 * name, once per instance.
 */
public interface ISupport {
}
