package uk.co.datafit.system.factory2;

import uk.co.datafit.system.engine2.LanguageManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;

/**
 * Finds the language manager of an instance.
 */
public class LanguageManagerFactory extends BasicManagerFactory {

  /**
   * The language manager of the instance of the given component (the
   * current instance for null).
   */
  public static ILanguageManager findLanguageManager(IInstanceComponent instanceComponent) {
    // The cast throws ClassCastException unless the manager found is an ILanguageManager, so
    // createManager must keep making one.
    return (ILanguageManager)new LanguageManagerFactory().findManager(instanceComponent);
  }

  /**
   * Makes the manager that findLanguageManager casts to ILanguageManager.
   */
  protected IInstanceComponent createManager() {
    return new LanguageManager();
  }
}
