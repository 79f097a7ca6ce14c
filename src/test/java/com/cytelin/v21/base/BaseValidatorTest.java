/*
 * Registers a validator service on a new instance and binds a text field to an item's code, naming
 * that service as its validator. The field's input verifier calls the validator with the typed
 * text. When the validator refuses, verify returns false and the item's code stays null. When it
 * accepts, the value is written to the item.
 */
package com.cytelin.v21.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.TestForm;
import com.cytelin.ui.TestServices;
import com.cytelin.ui.base.VPanelDataBindingTest;
import com.cytelin.ui.controls.VTextInputField;
import com.cytelin.ui.iface.IVPanel;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * A validator service named by a field's validatorName, checking what is typed when the focus
 * leaves the field (its input verifier).
 */
public class BaseValidatorTest {
  private TestForm form;

  /** Refuses the code "BAD", noting the field it is asked about. */
  public static class CodeValidator extends BaseValidator {
    /**
     * Static, so the test can read which name the last validate call was given.
     */
    static String field;

    public boolean validate(IVPanel panel, Object value, String name) {
      field = name;
      // Only the exact string BAD is refused; null and every other value pass.
      return !"BAD".equals(value);
    }
  }

  @After
  public void tearDown() {
    form.close();
    InstanceThread.unregisterInstance();
  }

  @Test
  public void aRejectedValueStaysOutOfTheDataObjectAndAnAcceptedOneIsWritten() throws Exception {
    IInstanceComponent instance = new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    };
    // Registered before the service is added and the form is made, so both find this instance;
    // tearDown unregisters it.
    InstanceThread.registerInstance(instance);
    TestServices.add(instance, "CodeValidator", CodeValidator.class);
    VTextInputField code = new VTextInputField("Code");
    code.setName("code");
    code.setFieldName("item.code");
    code.setValidatorName("CodeValidator");
    form = VPanelDataBindingTest.loaded(new TestForm("Items", code));
    VPanelDataBindingTest.Item item = new VPanelDataBindingTest.Item();
    SwingUtilities.invokeAndWait(() -> form.setDataSourceObject(item));
    JComponent text = (JComponent)code.getDataComponent();
    // The verifier is called directly, without any focus change, to check the text now in the
    // field.
    code.setText("BAD");
    assertFalse(text.getInputVerifier().verify(text));
    assertNull(item.getCode());
    code.setText("GOOD");
    assertTrue(text.getInputVerifier().verify(text));
    assertEquals("GOOD", item.getCode());
    // The validator is given the field's component name, code, not its bound field name,
    // item.code.
    assertEquals("code", CodeValidator.field);
  }
}
