/*
 * Swing check box that binds its selected state to a named field of a data source and drives other
 * controls from it. Item, change and action events are passed on only while the box has focus.
 * User clicks therefore reach the ItemMonitor, which writes the value back, re-validates linked
 * fields and tells empty-text listeners, while programmatic setSelected calls skip the write-back
 * and notify those listeners directly. The monitor is attached in addNotify and detached in
 * removeNotify. The caption is kept untranslated and is re-run through the context's format and
 * language managers whenever the device name changes or the box is shown.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IHasValidationFieldGroup;
import com.cytelin.ui.iface.IVCheckBox;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IValidatable;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VContextFinder;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;

public class VCheckBoxBase extends JCheckBox implements IVCheckBox
{
  protected IVPanel            panel                   = null;
  /**
   * Fields registered with this box; each one that is IValidatable is re-validated after every
   * user change.
   */
  protected Vector             validationFieldGroup    = new Vector();

  protected String enablingFieldNames                  = null;
  protected boolean allEnablingFieldsRequired          = true;

  protected String                     fieldName       = null;
  /**
   * When false, updateDataSource writes nothing back, though dataSourceChanged still reads from
   * the source.
   */
  protected boolean                    callAutoSet     = true;
  protected IDataSource                dataSource;
  /**
   * Handed to other fields so that this box is enabled only while their content is non-empty.
   */
  protected IEmptyTextListener         enablingEmptyTextListener = new EnablingEmptyTextListener();

  private IFormatManager            formatManager      = null;
  private ILanguageManager          languageManager    = null;
  private String                    deviceName         = null;
  /**
   * Caption exactly as callers supplied it, kept so it can be translated again when the device
   * name or context changes.
   */
  private String                    origText           = null;

  private ItemListener              itemMonitor        = new ItemMonitor();

  private IEnablingFieldGroup       enablingFieldGroup = null;

  private boolean                   readable           = true;
  private boolean                   writable           = true;

  /**
   * Listeners told whether the box is empty, where empty means unchecked.
   */
  protected Vector                  emptyTextListeners = new Vector();

  public VCheckBoxBase()
  {
    super();
    setOpaque(false);
  }

  public VCheckBoxBase(String text)
  {
    super();
    setOpaque(false);
    setText(text);
  }

  protected void fireActionPerformed(ActionEvent event)
  {
    // Without focus the action is not forwarded; instead the selection is reloaded from the data
    // source, if both the source and the field name are set.
    if (hasFocus())
      super.fireActionPerformed(event);
    else
      dataSourceChanged();
  }

  protected void fireItemStateChanged(ItemEvent event)
  {
    // Item events are suppressed while the checkbox does not have focus.
    if (hasFocus())
      super.fireItemStateChanged(event);
  }

  protected void fireStateChanged()
  {
    // Change listeners likewise hear of model changes only while the box has focus.
    if (hasFocus())
      super.fireStateChanged();
  }

  public void setEnabled(boolean enabled)
  {
    // While the box is not readable or not writable, requests to enable it are ignored, but
    // disabling still goes through.
    if (!isWritable() || !isReadable())
    {
      if (enabled)
        return;
    }
    // Focus is moved away before disabling so that it is not left on a disabled control.
    if (hasFocus() && !enabled) VFocusRequester.transferFocus(this);
    super.setEnabled(enabled);
  }

  public void setSelected(boolean b)
  {
    super.setSelected(b);
    // Programmatic changes fire no item events without focus, so the listeners are told here
    // instead, on every call, even when the state does not change.
    Enumeration listeners = emptyTextListeners.elements();
    while (listeners.hasMoreElements())
    {
      IEmptyTextListener l = (IEmptyTextListener)listeners.nextElement();
      l.textStateChanged(!b);
    }
  }

  public Component getComponent()
  {
    return this;
  }

  public void removeNotify()
  {
    // Paired with addNotify, so the monitor is attached only while the box is in a displayed
    // hierarchy.
    removeItemListener(itemMonitor);
    super.removeNotify();
  }

  public void setDataSource(IDataSource ds)
  {
    dataSource = ds;
  }

  public void setEnablingFields(String v)
  {
    // Leave the panel's current enabling group first and rejoin it afterwards, so the panel
    // rebuilds the group from the new names.
    if (panel!=null)
      panel.unsetupEnablingFieldGroup(this);
    enablingFieldNames = v;
    if (panel!=null)
      panel.setupEnablingFieldGroup(this);
  }

  public void setPanel(IVPanel p)
  {
    panel = p;
  }

  public String getEnablingFields()
  {
    return enablingFieldNames;
  }

  public void setAllEnablingFieldsRequired(boolean v)
  {
    allEnablingFieldsRequired = v;
  }

  public boolean getAllEnablingFieldsRequired()
  {
    return allEnablingFieldsRequired;
  }

  public void setFieldName(String v)
  {
    fieldName = v;
  }

  public String getFieldName()
  {
    return fieldName;
  }

  public void setCallAutoSet(boolean v)
  {
    callAutoSet = v;
  }

  public boolean getCallAutoSet()
  {
    return callAutoSet;
  }

  public void setValue(Object o)
  {
    // null means unchecked; any other value must be a Boolean, or the cast throws
    // ClassCastException.
    this.setSelected(o==null ? false : ((Boolean)o).booleanValue());
  }

  public Object getValue()
  {
    return new Boolean(isSelected());
  }

  public void updateDataSource()
  {
    // Writes back only when auto-set is on, the box is readable, and both the source and the field
    // name are set.
    if (callAutoSet && readable)
      if (dataSource != null && fieldName != null)
        dataSource.setValue(fieldName, getValue());
  }

  public void dataSourceChanged()
  {
    // Pulls the stored value only when readable; setValue then notifies the empty-text listeners.
    if (readable)
      if (dataSource != null && fieldName != null)
        setValue(dataSource.getValue(fieldName));
  }

  public IEmptyTextListener getEnablingEmptyTextListener()
  {
    return enablingEmptyTextListener;
  }

  public void setText(String text)
  {
    // Store the raw caption first, so later re-translation starts from it and not from translated
    // output.
    origText = text;
    super.setText(translate(text));
  }

  public void setDeviceName(String deviceName)
  {
    this.deviceName = deviceName;
    // Re-applies the stored caption so that it is translated for the new device.
    setText(origText);
  }

  public void addNotify()
  {
    super.addNotify();
    // The context can be found only once the box is in a hierarchy, so the caption is translated
    // again here.
    setText(origText);
    addItemListener(itemMonitor);
  }

  /**
   * Returns the text unchanged when it is null, when no device name is set, or while either
   * manager cannot be found. Managers are cached once found and are looked up again on each call
   * until then.
   */
  private String translate(String text)
  {
    if (text==null) return null;
    if (deviceName==null) return text;
    if (formatManager==null)
    {
      IInstanceComponent context = VContextFinder.findContext(this);
      if (context!=null)
        formatManager = FormatManagerFactory.findFormatManager(context);
    }
    if (languageManager==null)
    {
      IInstanceComponent context = VContextFinder.findContext(this);
      if (context!=null)
        languageManager = LanguageManagerFactory.findLanguageManager(context);
    }
    if (formatManager!=null && languageManager!=null)
      return formatManager.getOutputJob(deviceName, text, languageManager.getLangInfo(null)).toString();
    else
      return text;
  }

  public Component getDataComponent()
  {
    return this;
  }

  public void setEnablingFieldGroup(IEnablingFieldGroup g)
  {
    enablingFieldGroup = g;
  }

  public IEnablingFieldGroup getEnablingFieldGroup()
  {
    return enablingFieldGroup;
  }

  public void addValidationField(IHasValidationFieldGroup v)
  {
    validationFieldGroup.add(v);
  }

  public Vector getValidationFieldGroup()
  {
    return validationFieldGroup;
  }

  public int getPreferredHeight()
  {
    return getPreferredSize().height;
  }

  public AbstractButton getButton()
  {
    return this;
  }

  public void setReadable(boolean v)
  {
    readable = v;
    // Turning readability off also disables the box; turning it back on does not re-enable it.
    if (!readable) setEnabled(false);
  }

  public boolean isReadable()
  {
    return readable;
  }

  public void setWritable(boolean v)
  {
    writable = v;
    // Turning writability off disables the box; turning it back on leaves it disabled.
    if (!writable) setEnabled(false);
  }

  public boolean isWritable()
  {
    return writable;
  }

  public boolean isEmpty()
  {
    // Unchecked counts as empty, matching what the listeners are told.
    return !isSelected();
  }

  public void addEmptyTextListener(IEmptyTextListener l)
  {
    emptyTextListeners.addElement(l);
    // A new listener is told the current state at once, so it starts in step with the box.
    l.textStateChanged(!isSelected());
  }

  public void removeEmptyTextListener(IEmptyTextListener l)
  {
    emptyTextListeners.removeElement(l);
  }


/********************************************************* INNER CLASSES **************************************************************/

  public class ItemMonitor implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      // The write-back comes first, so linked fields are re-validated after the stored value is
      // updated; listeners are told last.
      updateDataSource();
      if (validationFieldGroup != null)
      {
        Enumeration elements = validationFieldGroup.elements();
        while (elements.hasMoreElements())
        {
          IHasValidationFieldGroup vf = (IHasValidationFieldGroup)elements.nextElement();
          if (vf instanceof IValidatable)
            ((IValidatable)vf).remoteValidate();
        }
      }
      Enumeration listeners = emptyTextListeners.elements();
      while (listeners.hasMoreElements())
      {
        IEmptyTextListener l = (IEmptyTextListener)listeners.nextElement();
        l.textStateChanged(!isSelected());
      }
    }
  }

  public class EnablingEmptyTextListener implements IEmptyTextListener
  {
    public void textStateChanged(boolean isEmpty)
    {
      // Enabled while the watched field has content; setEnabled still refuses to enable the box if
      // it is not readable or not writable.
      setEnabled(!isEmpty);
    }
  }
}
