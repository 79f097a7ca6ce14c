/*
 * Drives a navigation panel with a stub layout manager that makes one button per cell and a stub
 * data source of two cards. The test then presses buttons on the event thread. Each button has its
 * cell as action listener, and the panel tells the navigation listener the action type and action.
 * That listener shows the current card. The test checks which card is current, whether it is
 * showing, and the order of the actions reported.
 */
package com.cytelin.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * A navigation panel showing the cards of a caller's data source, laid out by the caller's layout
 * manager (found by name), each cell a button.
 */
public class VNavigationPanelTest {
  private final JFrame frame = new JFrame();

  /** Lays the cells of a card out in a row, as buttons that tell the cell when pressed. */
  static class ButtonRow implements INavigationCardLayoutManager {
    /**
     * Buttons are made only on the first layout of a card, so later layouts reuse them.
     */
    public void layoutCard(VNavigationCard card) {
      if (card.getComponentCount() == 0) {
        for (int col = 0; col < card.getCols(); col++) {
          JButton button = new JButton(card.getCell(0, col).getLabel());
          button.addActionListener(card.getCell(0, col));
          card.add(button);
        }
      }
      // Each button gets a 100-pixel slot: column 0 at x 0, column 1 at x 100.
      for (int col = 0; col < card.getComponentCount(); col++)
        card.getComponent(col).setBounds(col * 100, 0, 100, 50);
    }

    /**
     * Two 100 by 50 cells side by side, matching the slots given in layoutCard.
     */
    public Dimension preferredLayoutSize(VNavigationCard card) { return new Dimension(200, 50); }
    public Dimension minimumLayoutSize(VNavigationCard card) { return new Dimension(200, 50); }
    public void cellEventReceived(CellEvent event) {}
    public boolean sidekeyBack(VNavigationCard card) { return true; }
    public void sidekeyReset(VNavigationCard card) {}
    public void forceRepaint(VNavigationCard card) {}
    public int getDefaultFocusRow() { return 0; }
    public int getDefaultFocusCol() { return 0; }
    public int getSidekeyColumn() { return -1; }
  }

  /** The cards "main" and "sales": each cell is a label, an action type and an action. */
  static class Cards implements INavigationPanelDataSource {
    /**
     * Any name other than main and sales throws, so a request for an unknown card fails the test.
     */
    public VNavigationCard loadCard(VNavigationPanel panel, String cardName, String layoutManager) {
      if (cardName.equals("main"))
        return card(cardName, "Sales", 2, "sales", "Refund", 1, "Refund");
      if (cardName.equals("sales"))
        return card(cardName, "Back", 3, "main Back", "Sell", 1, "Sell");
      throw new IllegalArgumentException("No card " + cardName);
    }

    /**
     * Cells are given as flat triples of label, action type and action; six values give one row of
     * two columns, and the triple at index i goes to column i / 3.
     */
    private static VNavigationCard card(String name, Object... cells) {
      VNavigationCard card = new VNavigationCard();
      card.setName(name);
      card.setRows(1);
      card.setCols(cells.length / 3);
      for (int i = 0; i < cells.length; i += 3) {
        VNavigationCell cell = new VNavigationCell();
        cell.setLabel((String)cells[i]);
        cell.setActionType((Integer)cells[i + 1]);
        cell.setAction((String)cells[i + 2]);
        card.setCell(0, i / 3, cell);
      }
      return card;
    }

    public void preloadCards(VNavigationPanel panel) {}
    public String updateCells(VNavigationPanel panel) { return null; }
    public void clearCards() {}
    public int[] getActionsHandled() { return new int[0]; }
    public void handleAction(VNavigationPanel panel, CardEvent event) {}
  }

  @After
  public void tearDown() {
    frame.dispose();
  }

  /** Presses the button of the cell shown with the label. */
  private static void press(VNavigationPanel panel, String label) throws Exception {
    // Each card has only two buttons: if the first does not carry the label, the second is taken
    // without a check.
    JButton button = (JButton)panel.getCurrentCard().getComponent(0);
    if (!button.getText().equals(label))
      button = (JButton)panel.getCurrentCard().getComponent(1);
    // The asserts that follow rely on the click, and the listener's showing of the new card,
    // having run by the time invokeAndWait returns.
    SwingUtilities.invokeAndWait(button::doClick);
  }

  @Test
  public void aCellChangingThePanelShowsItsCardAndTellsTheListenersItsAction() throws Exception {
    ButtonRow buttonRow = new ButtonRow();
    VNavigationPanel panel = new VNavigationPanel();
    panel.setName("navigation");
    // The panel looks up its layout manager by name; only the default name yields the stub, and
    // any other name gives null.
    panel.setNamedObjectSource(name -> name.equals(VNavigationPanel.DEFAULT_LAYOUT_MANAGER_NAME) ? buttonRow : null);
    panel.setPanelDataSource(new Cards());
    // A Vector, which is synchronized, because the listener writes from the event thread while the
    // test thread reads it.
    List<String> told = new Vector<>();
    // As the caller does, the listener shows the card made current.
    panel.addNavigationListener(event -> {
      told.add(event.getActionType() + " " + event.getAction());
      // The isShowing assertion below depends on this call.
      panel.showCurrentCard();
    });
    frame.getContentPane().add(panel);
    frame.setSize(300, 100);
    // Setup runs on the event thread: init comes before displayCard, and the frame is shown and
    // validated last so the card is laid out by the stub.
    SwingUtilities.invokeAndWait(() -> {
      panel.init();
      panel.displayCard("main");
      panel.showCurrentCard();
      frame.setVisible(true);
      frame.validate();
    });
    press(panel, "Sales");
    assertEquals("sales", panel.getCurrentCardName());
    assertTrue(panel.getCard("sales").isShowing());
    press(panel, "Back");
    press(panel, "Refund");
    assertEquals("main", panel.getCurrentCardName());
    // Each entry is the action type, a space, then the action, in the order the buttons were
    // pressed.
    assertEquals(List.of("2 sales", "3 main Back", "1 Refund"), told);
  }
}
