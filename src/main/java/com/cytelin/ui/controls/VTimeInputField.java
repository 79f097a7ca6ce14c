/*
 * Exposes VTimeInputFieldBase under the VTime name, forwarding both constructors unchanged.
 */
package com.cytelin.ui.controls;

public class VTimeInputField extends VTimeInputFieldBase {

   public VTimeInputField() {
      super();
   }


   public VTimeInputField(String label) {
      super(label);
   }
}
