package uk.co.datafit.system.iface;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.KeyStroke;

import uk.co.datafit.system.factory2.DataManagerFactory;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.LanguageManagerFactory;

/**
 * The viewer's configuration: the language of each display device, with the
 * listeners for language changes, and the display interface.
 */
public class Configuration {
  private static final Configuration configInfo = new Configuration();
  private static final IDisplayInterface displayInterface = new DisplayInterface();

  /** The viewer's configuration. */
  public static Configuration getConfigInfo() {
    return configInfo;
  }

  /** The viewer's display interface. */
  public static IDisplayInterface getDisplayInterface() {
    return displayInterface;
  }

  /**
   * Adds a listener to be told of the language changes of the language
   * manager of the current instance.
   */
  public void addLangInfoListener(ILangInfoListener listener) {
    LanguageManagerFactory.findLanguageManager(InstanceThread.currentInstance()).addLangInfoListener(listener);
  }

  /** Removes a listener added by addLangInfoListener. */
  public void removeLangInfoListener(ILangInfoListener listener) {
    LanguageManagerFactory.findLanguageManager(InstanceThread.currentInstance()).removeLangInfoListener(listener);
  }

  /**
   * The language of a display device (e.g. "screen"), from the language
   * manager of the current instance.
   */
  public ILangInfo getLangInfo(String device) {
    return LanguageManagerFactory.findLanguageManager(InstanceThread.currentInstance()).getLangInfo(device);
  }

  /**
   * The display interface: key names in KeyStroke form, a POS input (an AWT
   * component) enabled while added and disabled while removed, data values from the data manager of the current
   * instance.
   */
  private static class DisplayInterface implements IDisplayInterface {
    /** The source of the key events made from names. */
    private static final Component keySource = new Component() {
    };

    private PropertyChangeSupport dataValueListeners = new PropertyChangeSupport(this);

    public KeyEvent keyEvent(String name) {
      KeyStroke keyStroke = (name == null) ? null : KeyStroke.getKeyStroke(name);
      if (keyStroke == null || keyStroke.getKeyCode() == KeyEvent.VK_UNDEFINED)
        return null;
      return new KeyEvent(keySource, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
          keyStroke.getModifiers(), keyStroke.getKeyCode(), keyStroke.getKeyChar());
    }

    public void addPosInput(IPosInputEx posInput) {
      if (posInput instanceof Component)
        ((Component)posInput).setEnabled(true);
    }

    public void removePosInput(IPosInputEx posInput) {
      if (posInput instanceof Component)
        ((Component)posInput).setEnabled(false);
    }

    public Object getDataValue(String name) {
      return DataManagerFactory.findDataManager(InstanceThread.currentInstance()).getDataValue(name);
    }

    public void addDataValueListener(String name, PropertyChangeListener listener) {
      dataValueListeners.addPropertyChangeListener(name, listener);
    }

    public void removeDataValueListener(String name, PropertyChangeListener listener) {
      dataValueListeners.removePropertyChangeListener(name, listener);
    }
  }
}
