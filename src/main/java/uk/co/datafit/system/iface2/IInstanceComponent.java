package uk.co.datafit.system.iface2;

/**
 * A component that belongs to an instance (a running state of the application).
 * Managers are found per instance through their factories.
 */
public interface IInstanceComponent {

  /**
   * The instance this component belongs to, or null when the component is
   * itself an instance.
   */
  IInstanceComponent getInstanceOwner();
}
