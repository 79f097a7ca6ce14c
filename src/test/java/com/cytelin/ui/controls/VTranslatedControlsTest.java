/*
 * Registers an instance with no owner before each test and unregisters it after, closing the form
 * first. Each test builds controls with English texts and puts them on a TestForm named
 * "TranslatedForm". It then checks the texts they show once the form is made, either from the
 * format file or, after a language change, from the new language.
 */
package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;

import com.cytelin.ui.TestForm;

import java.awt.FlowLayout;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * The translated controls on a form (an instance of its own): their texts come from the format
 * file named after the form (src/test/resources/config/format/TranslatedForm.properties), the
 * popup menu's from format/PopupMenu.properties.
 */
public class VTranslatedControlsTest {
  private TestForm form;

  @Before
  public void setUp() {
    // An instance whose owner is null, registered before the form is made so that the form has an
    // instance to find.
    InstanceThread.registerInstance(new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    });
  }

  @After
  public void tearDown() {
    form.close();
    InstanceThread.unregisterInstance();
  }

  @Test(timeout = 20000)
  public void textsComeFromTheFormatFileOfTheFormsName() throws Exception {
    VButton save = new VButton("Save");
    VLabel name = new VLabel("Name");
    VCheckBox gift = new VCheckBox("Gift");
    VRadioButton cash = new VRadioButton("Cash");
    VGroupBox payment = new VGroupBox(new FlowLayout());
    payment.setTitle("Payment");
    payment.add(cash);
    VTabbedPane tabs = new VTabbedPane();
    tabs.addTab("Card", new JPanel());
    VTextField text = new VTextField();
    form = new TestForm("TranslatedForm", save, name, gift, payment, tabs, text);

    assertEquals("Enregistrer", save.getText());
    assertEquals("Nom", name.getText());
    assertEquals("Cadeau", gift.getText());
    assertEquals("Especes", cash.getText());
    assertEquals("Paiement", payment.getTitle());
    assertEquals("Carte", tabs.getTitleAt(0));
    // The ninth item of the text field's popup menu keeps the English text its format gives it.
    JPopupMenu popup = (JPopupMenu)text.enabledPopupMenu;
    assertEquals("Select all", ((JMenuItem)popup.getComponent(8)).getText());
  }

  @Test(timeout = 20000)
  public void aTabInsertedBeforeAnotherKeepsEachTabsTitle() throws Exception {
    VTabbedPane tabs = new VTabbedPane();
    tabs.addTab("Card", new JPanel());
    // Inserting at index 0 moves Card to index 1, and each title is still translated as its own
    // text.
    tabs.insertTab("Payment", null, new JPanel(), null, 0);
    form = new TestForm("TranslatedForm", tabs);
    assertEquals("Paiement", tabs.getTitleAt(0));
    assertEquals("Carte", tabs.getTitleAt(1));
  }

  @Test(timeout = 20000)
  public void aButtonTakesTheTextOfANewLanguage() throws Exception {
    VButton save = new VButton("Save");
    form = new TestForm("TranslatedForm", save);
    // Switching the form's language manager to "fr" re-texts the button, with a text other than
    // the one the format file gave at first.
    LanguageManagerFactory.findLanguageManager(form.getContext()).setLanguage("fr");
    assertEquals("Sauver", save.getText());
  }
}
