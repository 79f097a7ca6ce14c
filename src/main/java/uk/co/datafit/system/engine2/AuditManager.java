package uk.co.datafit.system.engine2;

import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.iface2.IAuditManager;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 * The audit trail of an instance, written to the instance's debug log.
 */
public class AuditManager extends BasicManager implements IAuditManager {

  public void auditMessageAction(String message, int action) {
    // This is written at the LOG_VALUES level, so it shows only when "debug.level" is at least
    // that level.
    DebugManagerFactory.findDebugManager(this).debug(ILogHandler.LOG_VALUES, "AuditManager",
        "Message \"" + message + "\" answered with " + action);
  }
}
