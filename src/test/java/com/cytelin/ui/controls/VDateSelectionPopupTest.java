package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytelin.ui.TestForm;
import com.cytelin.ui.iface.IDateSelectionPopup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.util.LocalDate;

/**
 * The "DateSelectionPopup" service on a form, opened on a date field as BaseDateSelectionPNP
 * opens it, and answered with its month arrows, days and buttons.
 */
public class VDateSelectionPopupTest {
  /**
   * The year counts from 1900 and the month from 0: 25 December 2002, as the six- and eight-digit
   * date tests show.
   */
  private static final LocalDate CHRISTMAS = new LocalDate(102, 11, 25);

  private VDateInputFieldButton date = new VDateInputFieldButton("Date");
  private IDateSelectionPopup popup;
  private TestForm form;

  @Before
  public void setUp() throws Exception {
    // setUp waits for onLoadedPosted, with no time limit, before using the form.
    CountDownLatch loaded = new CountDownLatch(1);
    form = new TestForm("Till", date) {
      public void onLoadedPosted() {
        loaded.countDown();
      }
    };
    loaded.await();
    // The popup is taken from the service manager of the form's context.
    popup = (IDateSelectionPopup)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("DateSelectionPopup");
  }

  @After
  public void tearDown() {
    form.close();
  }

  @Test(timeout = 20000)
  public void theDayClickedInTheMonthShownIsTheDate() throws Exception {
    answer(dialog -> {
      ((AbstractButton)find(dialog, c -> c instanceof BasicArrowButton
          && ((BasicArrowButton)c).getDirection() == SwingConstants.EAST)).doClick();
      // Lays out the new month's days before their positions are read.
      dialog.validate();
      // The days are under a pane that takes the mouse.
      Component day = find(dialog, c -> c instanceof JLabel && "Selectable".equals(c.getName()) && "10".equals(((JLabel)c).getText()));
      // The first component of the day's grandparent takes the mouse. The click goes to it at the
      // day's centre, in its own coordinates.
      Component pane = day.getParent().getParent().getComponent(0);
      Point at = SwingUtilities.convertPoint(day, day.getWidth() / 2, day.getHeight() / 2, pane);
      // A press, then a release, as a mouse gives.
      for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
        pane.dispatchEvent(new MouseEvent(pane, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, at.x, at.y, 1, false, MouseEvent.BUTTON1));
    });
    assertEquals(new LocalDate(103, 0, 10), show(CHRISTMAS));
  }

  @Test(timeout = 20000)
  public void cancelKeepsTheDateItOpenedWithAndNoneGivesNoDate() throws Exception {
    // Cancel gives back the date it opened with.
    answer(dialog -> click(dialog, "Cancel"));
    assertEquals(CHRISTMAS, show(CHRISTMAS));
    answer(dialog -> click(dialog, "None"));
    assertNull(show(CHRISTMAS));
  }

  /**
   * Opens the popup on the date field with the date, from the event thread (there it waits for
   * its answer, which could come before a popup shown from another thread waits), and gives the
   * date chosen.
   */
  private LocalDate show(LocalDate start) throws Exception {
    // Made on the test's thread and shown on the event thread. invokeAndWait returns once the
    // popup has its answer.
    popup.createDialog(start, form.frame, form, date.getComponent());
    SwingUtilities.invokeAndWait(popup::showDialog);
    LocalDate chosen = popup.getDate();
    // Destroyed after each use, so the next show makes a new dialog.
    popup.destroyDialog();
    return chosen;
  }

  /** Answers the popup once it shows. */
  private static void answer(Consumer<Window> answer) {
    // The timer stops at the first tick that finds a popup showing, so each call answers one popup
    // once.
    new Timer(50, e -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof VDateSelectionPopupDialog && window.isShowing()) {
          ((Timer)e.getSource()).stop();
          answer.accept(window);
        }
      }
    }).start();
  }

  /**
   * Clicks the button as the mouse does: a button of the popup acts only once it has the focus,
   * which the popup gives its day first.
   */
  private static void click(Container dialog, String text) {
    AbstractButton button = (AbstractButton)find(dialog, c -> c instanceof VButton && text.equals(((VButton)c).getText()));
    // Asks for the focus each 50 ms tick and clicks on the first tick that finds it, once.
    new Timer(50, e -> {
      if (!button.hasFocus())
        button.requestFocus();
      else {
        ((Timer)e.getSource()).stop();
        button.doClick();
      }
    }).start();
  }

  private static Component find(Container container, Predicate<Component> wanted) {
    for (Component child : container.getComponents()) {
      if (wanted.test(child))
        return child;
      Component found = (child instanceof Container) ? find((Container)child, wanted) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
