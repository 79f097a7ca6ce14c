package com.cytelin.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.TestForm;
import com.cytelin.ui.controls.VTextInputField;

import java.awt.Component;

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

  /** A text input field named name, bound to fieldName. */
  static VTextInputField field(String name, String fieldName) {
    VTextInputField field = new VTextInputField(name);
    field.setName(name);
    field.setFieldName(fieldName);
    return field;
  }

  /** The form, once its load (which resets it) is done. */
  public static TestForm loaded(TestForm form) throws InterruptedException {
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
    SwingUtilities.invokeAndWait(() -> form.setDataSourceObject(item));
    assertEquals("Apple", name.getText());
    assertTrue(name.isEnabled() && accept.isEnabled() && !other.isEnabled());
    SwingUtilities.invokeAndWait(() -> form.reset());
    assertNull(form.getDataSourceObject());
    assertEquals("", code.getText());
    assertTrue(!name.isEnabled() && !accept.isEnabled() && other.isEnabled());
  }
}
