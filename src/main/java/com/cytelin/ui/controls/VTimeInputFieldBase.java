/*
 * Provides a labelled time input field whose text field is a VTimeTextField, sized to fit a short
 * time string in the current font. A font listener, attached in addNotify and removed in
 * removeNotify, recomputes that width. Once the field validates, the text field switches from
 * digit entry back to formatted display.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVTimeInputField;
import com.cytelin.ui.iface.IVTimeTextField;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Calendar;

import uk.co.datafit.util.LocalTime;

public class VTimeInputFieldBase extends VBaseInputField implements IVTimeInputField {

   private PropertyChangeListener fontChangeMonitor = new FontChangeMonitor();

   public VTimeInputFieldBase() {
      super();
      // Width is computed right away from the text field's current font and recomputed whenever
      // that font changes.
      setWidth();
   }


   public VTimeInputFieldBase(String label) {
      super(label);
      setWidth();
   }


   //--- Protected -----------------------------------------------------------


   protected void setWidth() {
      FontMetrics fm = textField.getFontMetrics(textField.getFont());
      // Sized for the wider of "00:00" and the locale's short time format, plus 10 pixels of padding.
      DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
      Calendar cal = Calendar.getInstance();
      // Samples 10:00 and 22:00 so that both morning and evening renderings, such as those with a
      // differing day-period suffix, are measured.
      cal.set(Calendar.HOUR_OF_DAY, 10);
      cal.set(Calendar.MINUTE, 0);
      int w = Math.max(fm.stringWidth("00:00"), fm.stringWidth(df.format(cal.getTime())));
      cal.set(Calendar.HOUR_OF_DAY, 22);
      w = Math.max(w, fm.stringWidth(df.format(cal.getTime())));
      textFieldWidth = w + 10;
   }


   //--- Override -----------------------------------------------------------

   public void addNotify() {
      super.addNotify();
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
