package com.cytelin.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.ui.MessageBoxAnswers;
import com.cytelin.ui.TestForm;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;
import com.cytelin.v21.iface.bobject.IBRole;
import com.cytelin.v21.iface.bobject.IBusinessObjectManager;

import java.awt.Window;
import java.nio.file.Files;

import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * The "Lookup" service on a form, paging roles from the Corporate beanstore (a fresh database
 * file per test).
 */
public class VLookupTest {
  private MessageBoxAnswers answers;
  private TestForm form;

  @Before
  public void setUp() throws Exception {
    System.setProperty("beanstore.Corporate.dbname", Files.createTempDirectory("corporate") + "/corporate");
    InstanceThread.registerInstance(new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    });
    form = new TestForm("Roles");
    answers = new MessageBoxAnswers(form.frame);
  }

  @After
  public void tearDown() {
    answers.stop();
    form.close();
    InstanceThread.unregisterInstance();
  }

  @Test(timeout = 20000)
  public void thePatternSearchEnteredInTheInputBoxPicksTheRowsShown() throws Exception {
    IBusinessObjectManager objects = BusinessObjectManagerFactory.findBusinessObjectManager(form.getContext());
    for (int i = 100; i < 125; i++) {
      IBRole role = (IBRole)objects.newBusinessObject("Role");
      role.setCode("R" + i);
      role.setMonitor();
      role.post();
    }
    VLookup lookup = (VLookup)ServiceManagerFactory.findServiceManager(form.getContext()).getServiceObject("Lookup");
    lookup.createDialog(form.frame, form);
    answers.answer(message -> "r124", 0);
    IData[] shown = new IData[1];
    // Once the lookup shows: the search (what its search button runs), then close it.
    new Timer(50, e -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof VLookupDialog && window.isShowing()) {
          ((Timer)e.getSource()).stop();
          ((VLookupDialog)window).doSearch();
          shown[0] = ((VLookupDialog)window).getLookupList().getSelectedData();
          window.dispose();
        }
      }
    }).start();
    assertTrue(lookup.showDataList(objects.newBusinessObject("Role"), null, "Role", null));
    assertEquals("R124", ((IBRole)shown[0]).getCode());
  }
}
