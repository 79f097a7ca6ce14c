/*
 * Builds a grid cell editor that pairs a text field with a button and forwards mask and
 * valid-length settings to that field. Each accessor fetches the field through
 * getTextFieldObject() and acts only when it implements IVTextField; otherwise setters do nothing
 * and getters return a fixed fallback. No state is held here, so every value lives in the field
 * itself.
 */
package com.cytelin.ui.grids;

import com.cytelin.ui.controls.VTextField;
import com.cytelin.ui.iface.IVBaseTextField;
import com.cytelin.ui.iface.IVTextButtonCellEditor;
import com.cytelin.ui.iface.IVTextField;

/**
 * <p>Title: Text Button Cell Editor</p>
 * <p>Description: Text Button Cell Editor</p>
 */
@SuppressWarnings("serial")
public class VTextButtonCellEditorBase extends VButtonCellEditor implements IVTextButtonCellEditor {

  public VTextButtonCellEditorBase() {
    // Hands a fresh VTextField to the superclass, so with this constructor the field object is an
    // IVTextField and the forwarding below takes effect.
    super(new VTextField());
  }

  public void setMask(String mask) {
    IVBaseTextField textField = getTextFieldObject();
    if(textField instanceof IVTextField){
      IVTextField textComponent = (IVTextField)textField;
      textComponent.setMask(mask);
    }
  }

  public String getMask() {
    IVBaseTextField textField = getTextFieldObject();
    if(textField instanceof IVTextField){
      IVTextField textComponent = (IVTextField)textField;
      return textComponent.getMask();
    }else{
      // Null here means the field is not an IVTextField, not that no mask was set.
      return null;
    }
  }

  public void setMinValidLength(int minValidLength) {
    IVBaseTextField textField = getTextFieldObject();
    if(textField instanceof IVTextField){
      IVTextField textComponent = (IVTextField)textField;
      textComponent.setMinValidLength(minValidLength);
    }
  }

  public int getMinValidLength() {
    IVBaseTextField textField = getTextFieldObject();
    if(textField instanceof IVTextField){
      IVTextField textComponent = (IVTextField)textField;
      return textComponent.getMinValidLength();
    }else{
      // -1 is returned when the field cannot hold a length limit, so callers can tell that case
      // apart from a real limit of zero.
      return -1;
    }
  }

  public void setMaxValidLength(int maxValidLength) {
    IVBaseTextField textField = getTextFieldObject();
    if(textField instanceof IVTextField){
      IVTextField textComponent = (IVTextField)textField;
      textComponent.setMaxValidLength(maxValidLength);
    }
  }

  public int getMaxValidLength() {
    IVBaseTextField textField = getTextFieldObject();
    if(textField instanceof IVTextField){
      IVTextField textComponent = (IVTextField)textField;
      return textComponent.getMaxValidLength();
    }else{
      // Same -1 fallback as getMinValidLength when the field is not an IVTextField.
      return -1;
    }
  }
}
