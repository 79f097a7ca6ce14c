/*
 * Each test registers a fresh instance with its own Corporate database file, opens a "Roles" form,
 * stores roles R100 to R124, and shows the Lookup service's dialog with showDataList. A Swing
 * Timer started beforehand polls every 50 ms for the showing VLookupDialog and drives it on the
 * event thread. One test runs a pattern search answered through MessageBoxAnswers; the other pages
 * with a RoleFetcher and then selects a row. tearDown stops the answers, closes the form and
 * unregisters the instance.
 */
package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.MessageBoxAnswers;
import com.cytelin.ui.TestForm;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVLookupList;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.base.BaseLookupGroupFetcher;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.bobject.IBRole;
import com.cytelin.v21.iface.bobject.IBusinessObjectManager;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * The "Lookup" service on a form, paging roles from the Corporate beanstore (a fresh database
 * file per test).
 */
public class VLookupTest {
  private MessageBoxAnswers answers;
  private TestForm form;

  @Before
  public void setUp() throws Exception {
    // Registered before the form is built, so the form takes this instance as its context.
    TestForm.newInstance();
    form = new TestForm("Roles");
    answers = new MessageBoxAnswers(form.frame);
  }

  @After
  public void tearDown() {
    answers.stop();
    form.close();
    // Unregistering lets the next test register an instance with its own database.
    InstanceThread.unregisterInstance();
  }

  /** Roles R100 to R124. */
  private IBusinessObjectManager storeRoles() throws Exception {
    IBusinessObjectManager objects = BusinessObjectManagerFactory.findBusinessObjectManager(form.getContext());
    // Stores 25 roles, with codes R100 to R124, each one posted.
    for (int i = 100; i < 125; i++) {
      IBRole role = (IBRole)objects.newBusinessObject("Role");
      role.setCode("R" + i);
      role.setMonitor();
      role.post();
    }
    return objects;
  }

  @Test(timeout = 20000)
  public void thePatternSearchEnteredInTheInputBoxPicksTheRowsShown() throws Exception {
    IBusinessObjectManager objects = storeRoles();
    VLookup lookup = (VLookup)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("Lookup");
    lookup.createDialog(form.frame, form);
    // The pattern is typed in lower case, yet R124 is the row expected.
    answers.answer(message -> "r124", 0);
    IData[] shown = new IData[1];
    // Once the lookup shows: the search (what its search button runs), then close it.
    new Timer(50, e -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof VLookupDialog && window.isShowing()) {
          ((Timer)e.getSource()).stop();
          ((VLookupDialog)window).doSearch();
          // The selection is read before dispose, while the dialog still holds its list.
          shown[0] = ((VLookupDialog)window).getLookupList().getSelectedData();
          window.dispose();
        }
      }
    }).start();
    assertTrue(lookup.showDataList(objects.newBusinessObject("Role"), null, "Role", null));
    assertEquals("R124", ((IBRole)shown[0]).getCode());
  }

  /** Fetches the groups of roles, noting the code of the marker each group is asked for after. */
  public static class RoleFetcher extends BaseLookupGroupFetcher {
    /**
     * A Vector, since it is written from the event thread and read by the test thread.
     */
    final List<Object> markers = new Vector<>();

    public IBusinessObject[] fetchGroup(IBusinessObject role, boolean reverse, String[] filters, IBusinessObject marker,
        IVPanel panel) throws VException {
      // Records null when the first group is fetched, and otherwise the code of the row the group
      // follows.
      markers.add(marker == null ? null : marker.getValue("code"));
      return role.fetchGroup(marker, reverse, filters);
    }
  }

  /** Clicks the button as the user does (who gives it the focus first). */
  private static void click(IVButton button) {
    // Without this, doClick would act only on a button that has the focus.
    button.setRequiresFocus(false);
    button.doClick();
  }

  @Test(timeout = 20000)
  public void nextShowsTheGroupTheFetcherGivesAfterTheLastRowShownAndSelectReturnsTheRowChosen() throws Exception {
    IBusinessObjectManager objects = storeRoles();
    VLookup lookup = (VLookup)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("Lookup");
    lookup.createDialog(form.frame, form);
    RoleFetcher fetcher = new RoleFetcher();
    boolean[] searchable = new boolean[1];
    new Timer(50, e -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof VLookupDialog && window.isShowing()) {
          ((Timer)e.getSource()).stop();
          IVLookupList list = ((VLookupDialog)window).getLookupList();
          searchable[0] = list.getSearchButton().isEnabled();
          click(list.getNextButton());
          // Picks index 1 of the page that Next shows.
          list.setCurSel(1);
          click(list.getSelectButton());
        }
      }
    }).start();
    assertTrue(lookup.showDataList(objects.newBusinessObject("Role"), fetcher, "Role", null));
    assertEquals("R121", ((IBRole)lookup.getSelectedData()).getCode());
    // The first group was fetched with no marker and ended at R119, so it held R100 to R119; Next
    // fetched after R119, giving R120 to R124, where index 1 is R121; one more fetch followed
    // after R124.
    assertEquals(Arrays.asList(null, "R119", "R124"), fetcher.markers);
    // Records whether the search button was enabled when the dialog first showed.
    assertTrue(searchable[0]);
  }
}
