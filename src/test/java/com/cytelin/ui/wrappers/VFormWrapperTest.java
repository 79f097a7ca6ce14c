/*
 * Starts the viewer with VFormWrapper hosting a bare VFormPanel and finds the wrapper among the
 * children of the frame's first component. It then checks that the wrapper's langInfo follows a
 * language change made through the current instance's language manager.
 */
package com.cytelin.ui.wrappers;

import static org.junit.Assert.assertEquals;

import com.cytelin.ui.base.VFormPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.viewer.browser.ViewerApplet;

/**
 * A form hosted by VFormWrapper in the viewer.
 */
public class VFormWrapperTest {
  private Frame viewer;

  @After
  public void tearDown() {
    viewer.dispose();
  }

  @Test(timeout = 30000)
  public void theWrapperTakesANewLanguage() throws Exception {
    ViewerApplet.main(new String[] {VFormWrapper.class.getName(), "formPath=" + VFormPanel.class.getName()});
    for (Frame frame : Frame.getFrames())
      if (frame.isShowing() && "Viewer".equals(frame.getTitle()))
        viewer = frame;
    VFormWrapper wrapper = null;
    for (Component component : ((Container)viewer.getComponent(0)).getComponents())
      if (component instanceof VFormWrapper)
        wrapper = (VFormWrapper)component;
    assertEquals("en", wrapper.langInfo.getLanguage());
    // The change runs on the event thread and invokeAndWait returns after it, so the next
    // assertion sees the language the wrapper holds by then.
    SwingUtilities.invokeAndWait(() -> LanguageManagerFactory.findLanguageManager(InstanceThread.currentInstance()).setLanguage("fr"));
    assertEquals("fr", wrapper.langInfo.getLanguage());
  }
}
