/*
 * A tabbed pane that takes all its behaviour from VTabbedPaneBase unchanged.
 */
package com.cytelin.ui.controls;

public class VTabbedPane extends VTabbedPaneBase {

  public VTabbedPane() {
    super();
  }
}
