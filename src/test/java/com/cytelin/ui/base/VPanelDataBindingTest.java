/*
 * Drives a TestForm on real Swing windows to check how a VPanel binds a BasicData object to its
 * controls by dotted field names such as "item.code". Each test builds its controls, waits in
 * loaded() for the form to finish loading, changes the form on the event thread with
 * SwingUtilities.invokeAndWait, and then asserts from the test thread. The covered cases are
 * filling and resetting, writing a nested path, hot key listeners after a restart, and radio
 * buttons in a group. tearDown closes the form after every test.
 */
package com.cytelin.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.TestForm;
import com.cytelin.ui.controls.VRadioButton;
import com.cytelin.ui.controls.VTextInputField;

import java.awt.Component;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.base.BasicData;

/**
 * A form's data binding: the data object shown in the fields bound to it, the mandatory list
 * behind the Accept button, the enabling and exclusive groups, and reset.
 */
public class VPanelDataBindingTest {
  /**
   * Each test assigns this so that tearDown can dispose of its frame.
   */
  private TestForm form;

  /** The data object of the form. */
  public static class Item extends BasicData {
    private String code;
    private String name;

    public String getCode() {
      return code;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /** Data that holds more of itself, for nested field names. */
  public static class Link extends BasicData {
    private Link next;
    private String name;

    public Link getNext() {
      return next;
    }

    public void setNext(Link next) {
      this.next = next;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /** The data object of a form with a choice of payment. */
  public static class Payment extends BasicData {
    private boolean cash;
    private boolean card;

    public boolean isCash() {
      return cash;
    }

    public void setCash(boolean cash) {
      this.cash = cash;
    }

    public boolean isCard() {
      return card;
    }

    public void setCard(boolean card) {
      this.card = card;
    }
  }

  /** A text input field named name, bound to fieldName. */
  static VTextInputField field(String name, String fieldName) {
    VTextInputField field = new VTextInputField(name);
    field.setName(name);
    field.setFieldName(fieldName);
    return field;
  }

  /** The form, once its load (which resets it) is done. */
  public static TestForm loaded(TestForm form) throws InterruptedException {
    // Polls every 50 ms for at most 100 tries, about five seconds, and returns the form even on
    // timeout, so a slow load shows up as a failed assertion rather than here.
    for (int i = 0; i < 100 && !((JButton)form.getComponentByName("btnAccept")).isDefaultButton(); i++)
      Thread.sleep(50);
    return form;
  }

  @After
  public void tearDown() {
    form.close();
  }

  @Test
  public void aDataObjectFillsTheFieldsAndEnablesWhatTheyCompleteUntilTheFormIsReset() throws Exception {
    // code is mandatory, so Accept stays disabled until it has a value; name is enabled only once
    // code is filled; other is exclusive with code, so it is disabled while code is filled.
    VTextInputField code = field("code", "item.code");
    code.setMandatory(true);
    VTextInputField name = field("name", "item.name");
    name.setEnablingFields("code");
    VTextInputField other = field("other", null);
    other.setExclusiveField("code");
    form = loaded(new TestForm("Items", code, name, other));
    Component accept = form.getComponentByName("btnAccept");
    assertFalse(name.isEnabled() || accept.isEnabled());
    Item item = new Item();
    item.setCode("A1");
    item.setName("Apple");
    // By the assertions that follow, this both fills the fields from the item's getters and
    // re-evaluates the enabling, mandatory and exclusive rules.
    SwingUtilities.invokeAndWait(() -> form.setDataSourceObject(item));
    assertEquals("Apple", name.getText());
    assertTrue(name.isEnabled() && accept.isEnabled() && !other.isEnabled());
    // After reset the data object is gone, the text is empty, and each control is back to its
    // state on an empty form.
    SwingUtilities.invokeAndWait(() -> form.reset());
    assertNull(form.getDataSourceObject());
    assertEquals("", code.getText());
    assertTrue(!name.isEnabled() && !accept.isEnabled() && other.isEnabled());
  }

  @Test
  public void aFieldTwoLevelsDownIsWrittenThoughNoFieldShowsIt() throws Exception {
    // Only link.name is bound to a field.
    form = loaded(new TestForm("Links", field("name", "link.name")));
    Link link = new Link();
    link.setNext(new Link());
    link.getNext().setNext(new Link());
    SwingUtilities.invokeAndWait(() -> form.setDataSourceObject(link));
    // setValue walks getNext twice along the path and calls setName on the third Link, which no
    // field shows.
    SwingUtilities.invokeAndWait(() -> form.getDataSource().setValue("link.next.next.name", "Apple"));
    assertEquals("Apple", link.getNext().getNext().getName());
  }

  @Test
  public void aRestartedFormListensForItsHotKeysOnce() throws Exception {
    form = loaded(new TestForm("Items"));
    Component accept = form.getComponentByName("btnAccept");
    // Stopping and starting again on the event thread must leave exactly one HotKeyMonitor on the
    // Accept button, so a start that adds its listener without the stop having removed it is
    // caught.
    SwingUtilities.invokeAndWait(() -> {
      form.stop();
      form.start();
    });
    int hotKeyMonitors = 0;
    for (KeyListener listener : accept.getKeyListeners())
      if (listener instanceof VPanel.HotKeyMonitor)
        hotKeyMonitors++;
    assertEquals(1, hotKeyMonitors);
  }

  @Test(timeout = 20000)
  public void choosingARadioButtonClearsTheFieldOfTheOneItDeselects() throws Exception {
    VRadioButton cash = new VRadioButton("Cash");
    cash.setName("cash");
    cash.setFieldName("payment.cash");
    VRadioButton card = new VRadioButton("Card");
    card.setName("card");
    card.setFieldName("payment.card");
    // The group makes the two buttons exclusive, so selecting card deselects cash.
    ButtonGroup group = new ButtonGroup();
    group.add(cash);
    group.add(card);
    form = loaded(new TestForm("Till", cash, card));
    Payment payment = new Payment();
    payment.setCash(true);
    // cash is true in the data, so binding selects the cash button.
    SwingUtilities.invokeAndWait(() -> form.setDataSourceObject(payment));
    assertTrue(cash.isSelected());
    // Asks for focus every 50 ms for at most 100 tries; the click follows either way, so focus
    // that never arrives shows up as the assertions failing.
    for (int i = 0; i < 100 && !card.hasFocus(); i++) {
      SwingUtilities.invokeAndWait(card::requestFocusInWindow);
      Thread.sleep(50);
    }
    SwingUtilities.invokeAndWait(card::doClick);
    // One click writes both fields back: card becomes true and the deselected cash becomes false.
    assertTrue(payment.isCard());
    assertFalse(payment.isCash());
  }
}
