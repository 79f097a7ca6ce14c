package uk.co.datafit.system.iface2;

/**
 * The audit trail of an instance.
 */
public interface IAuditManager extends IInstanceComponent {

  /**
   * Records the answer given to a message box: the message (its format
   * name) and the result code of the button chosen (-1 for none).
   */
  void auditMessageAction(String message, int action);
}
