/*
 * Builds a plain text grid cell editor that passes mask and valid-length settings through to its
 * editing component. Each method reads the component from getComponent() and acts only when it
 * implements IVTextField. Otherwise setters are ignored and getters return null or -1. Nothing is
 * stored here, so the component holds every value.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VTextField;
import com.cytelin.ui.iface.IVTextCellEditor;
import com.cytelin.ui.iface.IVTextField;

import java.awt.Component;

/**
 * <p>Title: Text Cell Editor</p>
 * <p>Description: Text Cell Editor</p>
 */
@SuppressWarnings("serial")
public class VTextCellEditorBase extends VCellEditor implements IVTextCellEditor {

public VTextCellEditorBase() {
    // Gives the superclass a new VTextField as its editing component, which is what lets the
    // instanceof checks below succeed.
    super(new VTextField());
  }

  public void setMask(String mask) {
    Component component = getComponent();
    if(component instanceof IVTextField){
      IVTextField textComponent = (IVTextField)component;
      textComponent.setMask(mask);
    }
  }

  public String getMask() {
    Component component = getComponent();
    if(component instanceof IVTextField){
      IVTextField textComponent = (IVTextField)component;
      return textComponent.getMask();
    }else{
      // Null signals a component without mask support, which is different from an unset mask.
      return null;
    }
  }

  public void setMinValidLength(int minValidLength) {
    Component component = getComponent();
    if(component instanceof IVTextField){
      IVTextField textComponent = (IVTextField)component;
      textComponent.setMinValidLength(minValidLength);
    }
  }

  public int getMinValidLength() {
    Component component = getComponent();
    if(component instanceof IVTextField){
      IVTextField textComponent = (IVTextField)component;
      return textComponent.getMinValidLength();
    }else{
      // -1 marks a component that is not an IVTextField, kept apart from a real minimum of 0.
      return -1;
    }
  }

  public void setMaxValidLength(int maxValidLength) {
    Component component = getComponent();
    if(component instanceof IVTextField){
      IVTextField textComponent = (IVTextField)component;
      textComponent.setMaxValidLength(maxValidLength);
    }
  }

  public int getMaxValidLength() {
    Component component = getComponent();
    if(component instanceof IVTextField){
      IVTextField textComponent = (IVTextField)component;
      return textComponent.getMaxValidLength();
    }else{
      // Returns the same -1 fallback as getMinValidLength for a component that is not an
      // IVTextField.
      return -1;
    }
  }
}
