package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.AuditManager;
import uk.co.datafit.system.iface2.IAuditManager;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * Finds the audit manager of an instance.
 */
public class AuditManagerFactory extends BasicManagerFactory {

  /** The audit manager of the instance of ic (the current one when null). */
  public static IAuditManager findAuditManager(IInstanceComponent ic) {
    // A new factory on each call is fine: managers are kept per factory class, so every call
    // returns the same manager.
    return (IAuditManager)new AuditManagerFactory().findManager(ic);
  }

  protected IInstanceComponent createManager() {
    return new AuditManager();
  }
}
