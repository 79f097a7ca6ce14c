/*
 * JDialog that implements IVDialog and takes its context from the IVPanel it was built with.
 * showDialog makes it modal before showing it, so the call blocks until the dialog closes. The
 * background colour and image accessors do nothing. Adding or removing components allowed while
 * modal throws UnsupportedOperationException.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IVDialog;
import com.cytelin.ui.iface.IVPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.util.config.Bitmap;

public class VDialogBase extends JDialog implements IVDialog, IContextProvider 
{
  private IVPanel panel = null;

  public VDialogBase(Window window, IVPanel panel)
  {
    // Only a Frame can serve as owner here; any other window, or null, leaves the dialog without
    // an owner.
    super(window instanceof Frame ? (Frame) window : null);
    this.panel = panel;
  }

  
  public IInstanceComponent getContext()
  {
    // Needs a non-null panel, because the context comes straight from it.
    return panel.getContext();
  }

  public void showDialog()
  {
    this.setModal(true);
    this.setVisible(true);
  }

  public Color getBgColor()
  {
    return null;
  }

  public void setBgColor(Color bgColor)
  {
  }


  public void setImage(Bitmap image)
  {
  }

  public Bitmap getImage()
  {
    return null;
  }

  public Component getComponent()
  {
    return this;
  }
  

  public void addComponentAllowedWhenModal(Component c)
  {
    throw new UnsupportedOperationException("Not supported in the default implementation");
  }

  public boolean removeComponentAllowedWhenModal(Component c)
  {
    throw new UnsupportedOperationException("Not supported in the default implementation");
  }

  
}
