/*
 * A JPanel whose TitledBorder shows a title that can be translated through a named format device.
 * setTitle keeps the untranslated text in origText, and translate finds the format and language
 * managers from the panel's context and caches them once found. Until both are found, or while no
 * device name is set, the text is shown as given. setDeviceName and addNotify re-run setTitle on
 * the kept text, so a title set before a context exists can be translated later.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVGroupBox;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;

/**
 *
 * VGroupBox provides a group
 * box border using a titled
 * border that supports
 * automatic translation of its
 * title text.
 *
 */
public class VGroupBoxBase extends JPanel implements IVGroupBox
{
  /**
   * Looked up lazily from the panel's context in translate and kept for the life of the panel once
   * found.
   */
  private IFormatManager   formatManager   = null;
  private ILanguageManager languageManager = null;
  private String           deviceName      = null;
  /**
   * Untranslated title, kept so it can be translated again when the device changes or when the
   * panel is added to a hierarchy.
   */
  private String           origText        = null;


  /**
   * Constructs a VGroupBoxBase with a blank title.
   */
  public VGroupBoxBase()
  {
    // No layout manager, so child components keep whatever bounds they are given.
    setLayout(null);
    TitledBorder border = BorderFactory.createTitledBorder("");

    setBorder(border);
  }

  /**
   * Retrieves this | VGroupBoxBase |
   * 's root component.
   *
   *
   * @return | Component |
   */
  public Component getComponent()
  {
    return this;
  }

  public String getTitle()
  {
    // Every title accessor casts the border, so each one needs the border to still be a
    // TitledBorder.
    TitledBorder border = (TitledBorder) getBorder();

    return border.getTitle();
  }

  public void setTitle(String title)
  {
    TitledBorder border = (TitledBorder) getBorder();

    origText = title;
    String translatedTitle = translate(title);

    // A null title shows as an empty string rather than as null.
    if (translatedTitle == null)
    {
      translatedTitle = "";
    }
    border.setTitle(translatedTitle);
  }

  public Font getTitleFont()
  {
    TitledBorder border = (TitledBorder) getBorder();

    return border.getTitleFont();
  }

  public void setTitleFont(Font titleFont)
  {
    TitledBorder border = (TitledBorder) getBorder();

    border.setTitleFont(titleFont);
  }

  public Color getTitleColor()
  {
    TitledBorder border = (TitledBorder) getBorder();

    return border.getTitleColor();
  }

  public void setTitleColor(Color titleColor)
  {
    TitledBorder border = (TitledBorder) getBorder();

    border.setTitleColor(titleColor);
  }

  /**
   * Sets the name of the formatting device used to translate
   * the title text.
   *
   *
   *
   * <b><i>note</i></b>
   *  - if a null value is set the text is not translated.
   *
   *
   * @param deviceName
   *
   */
  public void setDeviceName(String deviceName)
  {
    this.deviceName = deviceName;
    setTitle(origText);
  }


  public void addNotify()
  {
    super.addNotify();
    // Before any setTitle call origText is null, so this just sets an empty title.
    setTitle(origText);
  }

  private String translate(String languageInfo)
  {
    if (languageInfo == null)
    {
      return null;
    }

    if (deviceName == null)
    {
      return languageInfo;
    }
    // The lookups repeat on every call until a context is found; changing the device name later
    // does not reset the cached managers.
    if (formatManager == null)
    {
      IInstanceComponent instanceComponent = VContextFinder.findContext((Component) this);

      if (instanceComponent != null)
      {
        formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
      }
    }

    if (languageManager == null)
    {
      IInstanceComponent instanceComponent = VContextFinder.findContext((Component) this);

      if (instanceComponent != null)
      {
        languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
      }
    }

    if (formatManager == null || languageManager == null)
    {
      return languageInfo;
    }

    // The result is the format device's output for the title with the current language info,
    // turned into text.
    return (formatManager.getOutputJob(deviceName, languageInfo, languageManager.getLangInfo(null))).toString();
  }

}
