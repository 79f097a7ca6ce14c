package com.cytelin.ui;

import com.cytelin.ui.base.VFormPanel;
import com.cytelin.ui.base.VInput;

import java.awt.Component;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JPanel;

import uk.co.datafit.system.factory2.InstanceThread;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * A form for the tests: a VFormPanel in its frame holding the controls, started as the viewer
 * starts it, with the current instance as its context.
 */
public class TestForm extends VFormPanel {
  public final JFrame frame = new JFrame();

  public TestForm(String name, Component... controls) {
    setName(name);
    // The form goes in its frame before init and is started only once the frame shows.
    frame.getContentPane().add(this);
    init();
    JPanel centre = new JPanel();
    for (Component control : controls)
      centre.add(control);
    // "Center" is the constraint string of BorderLayout.CENTER.
    getContentPane().add(centre, "Center");
    frame.setSize(500, 400);
    frame.setVisible(true);
    start();
  }

  /** Registers a new instance for the thread, with a Corporate beanstore of its own (a fresh database file). */
  public static IInstanceComponent newInstance() throws IOException {
    // A new temporary directory on each call, so no two instances share a database file. The file
    // is "corporate" inside it.
    System.setProperty("beanstore.Corporate.dbname", Files.createTempDirectory("corporate") + "/corporate");
    // Owned by nothing, so it is an instance at the top.
    IInstanceComponent instance = new IInstanceComponent() {
      public IInstanceComponent getInstanceOwner() {
        return null;
      }
    };
    InstanceThread.registerInstance(instance);
    return instance;
  }

  /** The input the form queues for an event of one of its components: "panel.component.event". */
  public VInput input(String componentEvent) {
    // The form "Items" and "code.valid" give "Items.code.valid".
    return new VInput(this, getName() + "." + componentEvent, null, false, true);
  }

  public void close() {
    stop();
    frame.dispose();
  }
}
