/*
 * Drives input fields the way a user does and checks the rules their documents keep. The first
 * test lays five labelled fields out on a TestForm whose queueInput is overridden to record each
 * "name=value" it queues. It then waits for "Loaded=", focuses each field in turn, inserts
 * characters on the event thread and refocuses the first field so that the last one is left too.
 * The other tests insert characters straight into a field's document through typed and compare the
 * text or value. Focus moves through focus, which retries until the component has the focus or
 * fails the test.
 */
package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.TestForm;
import com.cytelin.ui.layout.VPanelLayout;
import com.cytelin.ui.util.SixOrEightDigitDates;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.engine2.ConfigManager;
import uk.co.datafit.system.factory2.ConfigManagerFactory;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.LocalTime;
import uk.co.datafit.util.ScaledNumber;

/**
 * The labelled input fields on a form, typed into and left as a user does, and the rules of
 * their documents: numeric digits and sign, masks, and dates typed as digits.
 */
public class VInputFieldsTest {
  /**
   * A Vector, whose methods are synchronized, because the test thread polls it while the form adds
   * to it.
   */
  private final List<String> inputs = new Vector<>();
  /**
   * Stays null in tests that build no form, so tearDown closes only one that was made.
   */
  private TestForm form;

  @After
  public void tearDown() {
    if (form != null)
      form.close();
  }

  @Test(timeout = 30000)
  public void eachFieldTakesWhatIsTypedAndGivesItsValueWhenLeft() throws Exception {
    VTextInputField code = new VTextInputField("Code");
    code.setName("code");
    code.setMask("A2N<3");
    VNumericInputField amount = new VNumericInputField("Amount");
    amount.setName("amount");
    amount.setSigned(true);
    VCurrencyInputField price = new VCurrencyInputField("Price");
    price.setName("price");
    VDateInputField date = new VDateInputField("Date");
    date.setName("date");
    VTimeInputField time = new VTimeInputField("Time");
    time.setName("time");
    JPanel fields = new JPanel(new VPanelLayout());
    fields.setPreferredSize(new Dimension(450, 300));
    for (Component field : new Component[] {code, amount, price, date, time})
      fields.add(field);
    // Each queued input is recorded before it is passed on, so the test can wait for "Loaded=" and
    // later for the code field's valid value.
    form = new TestForm("Till", fields) {
      public void queueInput(String name, String value) {
        inputs.add(name + "=" + value);
        super.queueInput(name, value);
      }
    };
    // The user types once the form is loaded (loading resets its fields).
    for (int i = 0; i < 100 && !inputs.contains("Loaded="); i++)
      Thread.sleep(50);

    // The date that the UK formatter writes as "25122002" in the date test below; its digit string
    // for the default locale is what gets typed into the date field.
    LocalDate christmas = new LocalDate(102, 11, 25);
    type(code, "ab12345");
    type(amount, "-12.345");
    type(price, "1234.5");
    type(date, SixOrEightDigitDates.getFormatter().dateToString(christmas));
    type(time, "0930");
    // Focusing the first field again leaves the time field, so every field has been left before
    // the values are read.
    focus(code.getTextFieldObject().getJTextField());

    // The mask turns "ab12345" into "AB123": the letters are upper-cased and the last two digits
    // are refused.
    assertEquals("AB123", code.getValue());
    // The third decimal typed is not taken, so -12.345 gives -12.34 rather than a rounded -12.35.
    assertEquals(new ScaledNumber("-12.34"), amount.getNumber());
    // Once left, "1234.5" shows with a grouping comma and two decimals.
    assertEquals("1,234.50", price.getCurrency().stringValue(Locale.UK, false));
    assertEquals(christmas, date.getDate());
    // Once left, the date field shows the date in the default locale's long form rather than the
    // digits typed.
    assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(christmas.getSqlDate()), date.getText());
    assertEquals(new LocalTime(9, 30, 0), time.getTime());
    // The valid code is queued after the focus moves, so the test waits up to 5 seconds (100 times
    // 50 ms) and prints the recorded inputs if it never comes.
    for (int i = 0; i < 100 && !inputs.contains("code.valid=AB123"); i++)
      Thread.sleep(50);
    assertTrue(inputs.toString(), inputs.contains("code.valid=AB123"));
  }

  @Test
  public void aNumericFieldTakesNoMoreDigitsThanSetAndASignOnlyWhereSet() throws Exception {
    VNumericTextField number = new VNumericTextField();
    number.setIntegers(3);
    assertEquals("123", typed(number, "1234"));
    // 1, the point and 2 are taken, the second point is refused, 3 is taken and 4, which would be
    // a third decimal, is refused, giving "1.23".
    assertEquals("1.23", typed(number, "1.2.34"));
    // Unsigned, the minus is dropped and only 5 stays.
    assertEquals("5", typed(number, "-5"));
    number.setSigned(true);
    // Signed, a minus is taken only at the start, so the second one in "-1-2" is refused.
    assertEquals("-12", typed(number, "-1-2"));
    number.setTrailingMinus(true);
    assertEquals("12.5-", typed(number, "12.5-"));
    // With a trailing minus, "12.5-" reads as -12.5.
    assertEquals(new ScaledNumber("-12.5"), number.getNumber());
    number.setNumber(new ScaledNumber("-7.5"));
    // Setting a number writes it with two decimals and the minus after it.
    assertEquals("7.50-", number.getText());
  }

  @Test
  public void aMaskTakesOnlyWhatFitsItsPlacesAndNoMore() throws Exception {
    VTextField code = new VTextField("A2N<3");
    // Seven characters are typed but only five are kept, the length getMaxValidLength reports.
    assertEquals("AB123", typed(code, "ab12345"));
    // The 1 is refused where the mask does not take it, and the b typed after it is still taken.
    assertEquals("AB", typed(code, "a1b"));
    assertEquals(5, code.getMaxValidLength());
  }

  @Test(timeout = 30000)
  public void theDoubleZeroKeyReplacesTheSelectionAndLeavesAReadOnlyFieldAlone() throws Exception {
    VTextInputField text = new VTextInputField("Text");
    VTextInputField readOnly = new VTextInputField("Read only");
    // The configuration set next binds the F12 key code to the text "00", which the key then types
    // in place of a selection.
    form = new TestForm("Till", text, readOnly);
    ((ConfigManager)ConfigManagerFactory.findConfigManager(form.getContext())).setString("key." + KeyEvent.VK_F12, "00");
    SwingUtilities.invokeAndWait(() -> {
      readOnly.getTextFieldObject().getJTextField().setEditable(false);
      for (VTextInputField input : new VTextInputField[] {text, readOnly}) {
        JTextComponent field = input.getTextFieldObject().getJTextField();
        field.setText("12");
        field.selectAll();
        // Each field holds "12", all selected, when F12 is pressed; the event is dispatched on the
        // event thread inside invokeAndWait, so the texts are final when read.
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED));
      }
    });
    assertEquals("00", text.getText());
    // A field that is not editable keeps its text.
    assertEquals("12", readOnly.getText());
  }

  @Test
  public void anOverLongPasteLeavesTheTextOfTheAreaAsItWas() throws Exception {
    VTextArea notes = new VTextArea();
    notes.setMaxValidLength(5);
    notes.setText("abc");
    notes.select(1, 2);
    // Replacing "b" with "wxyz" would give "awxyzc", six characters against the limit of five, so
    // the whole paste is refused rather than cut short.
    notes.replaceSelection("wxyz");
    assertEquals("abc", notes.getText());
  }

  @Test
  public void anImageInADirectoryWhoseNameHasASpaceIsFound() throws Exception {
    // The temporary directory's prefix holds a space, which File.toURI percent-encodes in the base
    // URL, so the image must be found through that encoded URL.
    File base = Files.createTempDirectory("image base").toFile();
    File images = new File(base, "images");
    images.mkdir();
    // The image is written to images/logo.png under the base, and the field is given only its file
    // name.
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(images, "logo.png"));
    VTextInputFieldButtonImage image = new VTextInputFieldButtonImage("Image");
    image.setImageBaseDirectoryURL(base.toURI().toURL());
    image.setText("logo.png");
    assertTrue(image.isComponentValid());
  }

  @Test
  public void datesAreTypedInTheDayMonthYearOrderOfTheLocale() throws Exception {
    Locale locale = Locale.getDefault();
    // The field takes its day, month and year order from the default locale, so the test sets it
    // to UK and restores it in the finally block for later tests.
    Locale.setDefault(Locale.UK);
    try {
      VDateTextField date = new VDateTextField();
      date.focusDate();
      LocalDate christmas = new LocalDate(102, 11, 25);
      typed(date, "25122002");
      assertEquals(christmas, date.getDate());
      // Six digits with a two-digit year give the same date.
      typed(date, "251202");
      assertEquals(christmas, date.getDate());
      // In day-month-year order 25 is no month, so the US order is not read and no date results.
      typed(date, "12252002");
      assertNull(date.getDate());
      assertEquals("25122002", SixOrEightDigitDates.getFormatter(Locale.UK).dateToString(christmas));
      assertEquals("12252002", SixOrEightDigitDates.getFormatter(Locale.US).dateToString(christmas));
      assertEquals("25122002", SixOrEightDigitDates.getFormatter(Locale.GERMANY).dateToString(christmas));
      // Japan writes the year first, and a year-first string is read for Sweden too.
      assertEquals("20021225", SixOrEightDigitDates.getFormatter(Locale.JAPAN).dateToString(christmas));
      assertEquals(christmas, SixOrEightDigitDates.getFormatter(new Locale("sv", "SE")).getValidDate("20021225"));
    }
    finally {
      Locale.setDefault(locale);
    }
  }

  /** The text of the field after the keys are typed into it, empty at first, one by one. */
  private static String typed(JTextComponent field, String keys) throws Exception {
    // Cleared first so each call starts empty; each character goes through the document's
    // insertString at the end, as if typed, so its filtering judges each one alone.
    field.setText("");
    for (char key : keys.toCharArray())
      field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(key), null);
    return field.getText();
  }

  /** Puts the focus in the field, which leaves the field that had it, and types the keys. */
  private static void type(VBaseInputField field, String keys) throws Exception {
    JTextComponent text = field.getTextFieldObject().getJTextField();
    focus(text);
    // The inserts run on the event thread and invokeAndWait returns once they are done, so the
    // caller sees their result.
    SwingUtilities.invokeAndWait(() -> {
      try {
        for (char key : keys.toCharArray())
          text.getDocument().insertString(text.getDocument().getLength(), String.valueOf(key), null);
      }
      catch (Exception e) {
        // The Runnable cannot throw checked exceptions, so a failed insert is rethrown unchecked
        // and invokeAndWait passes it on to the test.
        throw new IllegalStateException(e);
      }
    });
  }

  /** Focuses the component; fails if it cannot have the focus (the field left is not valid). */
  private static void focus(Component component) throws Exception {
    // Retries up to 100 times, 50 ms apart, as the request may not be granted at once.
    for (int i = 0; i < 100 && !component.hasFocus(); i++) {
      SwingUtilities.invokeAndWait(component::requestFocusInWindow);
      Thread.sleep(50);
    }
    assertTrue(component.getName() + " has not the focus", component.hasFocus());
  }
}
