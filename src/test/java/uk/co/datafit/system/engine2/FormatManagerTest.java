/*
 * Gets output jobs for TestDevice from the FormatManager of a bare instance, using that instance's
 * LanguageManager for the language info. A Hashtable-backed IData supplies the field values. The
 * tests check the filled text, what a StringArrayFormatter collects when a job runs, shortcut
 * keys, the fallback for unknown keys and devices, and the switch to French.
 */
package uk.co.datafit.system.engine2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import org.junit.Test;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.util.StringArrayFormatter;

/**
 * Format jobs from src/test/resources/config/format/TestDevice.properties.
 */
public class FormatManagerTest {
  private IInstanceComponent instance = new IInstanceComponent() {
    public IInstanceComponent getInstanceOwner() {
      return null;
    }
  };
  private IFormatManager formats = FormatManagerFactory.findFormatManager(instance);
  private ILanguageManager languages = LanguageManagerFactory.findLanguageManager(instance);

  /**
   * Holds name, total, code and description; Greeting fills in the first two and Row the last two.
   */
  private IData data = new IData() {
    private Hashtable values = new Hashtable();
    {
      values.put("name", "Ann");
      values.put("total", Integer.valueOf(12));
      values.put("code", "A1");
      values.put("description", "Apple");
    }
    public Object getValue(String name) {
      return values.get(name);
    }
    public void setValue(String name, Object value) {
      values.put(name, value);
    }
  };

  @Test
  public void fillsTheDataFieldsOfEachLine() throws Exception {
    IOutputJob job = formats.getOutputJob("TestDevice", "Greeting", data, languages.getLangInfo(null));
    // toString joins the filled lines with a newline.
    assertEquals("Hello Ann\nTotal: 12", job.toString());

    StringArrayFormatter formatter = new StringArrayFormatter();
    // Running the job into the formatter yields the lines as an array, along with a colour, which
    // is red for Greeting.
    job.execute(formatter);
    assertArrayEquals(new String[] {"Hello Ann", "Total: 12"}, formatter.getArray());
    assertEquals(Color.red, formatter.getColor());
    // A KEY_RELEASED event for H is a shortcut of Greeting, but one for T is not.
    assertTrue(job.shortcutKey(new KeyEvent(new Container(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_H, 'h')));
    assertFalse(job.shortcutKey(new KeyEvent(new Container(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_T, 't')));
  }

  @Test
  public void aKeyWithoutEntryIsItsOwnText() {
    assertEquals("Cancel", formats.getOutputJob("TestDevice", "Cancel", languages.getLangInfo(null)).toString());
    // The same holds when the device has no format file at all.
    assertEquals("Cancel", formats.getOutputJob("NoSuchDevice", "Cancel", languages.getLangInfo(null)).toString());
  }

  @Test
  public void theLanguageFileComesFirstAndTheListenerIsToldOfTheChange() {
    IOutputJob job = formats.getOutputJob("TestDevice", "Greeting", data, languages.getLangInfo(null));
    // A one-slot array, so the anonymous listener can count its calls.
    final int[] told = new int[1];
    job.setListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        told[0]++;
      }
    });
    // Switching language must notify the listener of an existing job exactly once.
    languages.setLanguage("fr");
    assertEquals(1, told[0]);

    // Jobs fetched after the switch use the French entry.
    assertEquals("Bonjour Ann", formats.getOutputJob("TestDevice", "Greeting", data, languages.getLangInfo(null)).toString());
    // not in the French file: from the plain one
    assertEquals("A1\tApple", formats.getOutputJob("TestDevice", "Row", data, languages.getLangInfo(null)).toString());
  }
}
