package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVTimeInputField;
import com.cytelin.ui.iface.IVTimeTextField;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import uk.co.datafit.util.LocalTime;

/**
 * Input field for a LocalTime, sized to fit a time.
 */
public class VTimeInputFieldBase extends VBaseInputField implements IVTimeInputField {

   private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();

   public VTimeInputFieldBase() {
      super();
      setWidth();
   }


   public VTimeInputFieldBase(String label) {
      super(label);
      setWidth();
   }


   //--- Protected -----------------------------------------------------------


   protected void setWidth() {
      FontMetrics fm = textField.getFontMetrics(textField.getFont());
      // Sized for "00:00" plus 10 pixels of padding, whatever the locale's time format.
      textFieldWidth = fm.stringWidth("00:00") + 10;
   }


   //--- Override -----------------------------------------------------------

   public void addNotify() {
      super.addNotify();
      // The font listener is attached after the superclass addNotify and detached after
      // removeNotify.
      textField.addPropertyChangeListener("font", fontChangeMonitor);
   }


   public void removeNotify() {
      super.removeNotify();
      textField.removePropertyChangeListener("font", fontChangeMonitor);
   }


   protected void createTextField() {
      textField = new VTimeTextField();
   }


   public LocalTime getTime() {
      return ((IVTimeTextField)textField).getTime();
   }


   public void setTime(LocalTime time) {
      ((IVTimeTextField)textField).setTime(time);
   }


   protected void onValid() {
      super.onValid();
      ((IVTimeTextField)textField).unfocusTime();
   }


   //--- Inner Classes ------------------------------------------------------


   public class FontChangeMonitor implements PropertyChangeListener {

      public void propertyChange(PropertyChangeEvent evt) {
         setWidth();
      }
   }
}
