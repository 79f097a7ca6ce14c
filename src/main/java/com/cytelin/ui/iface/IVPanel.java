/*
 * Declares the contract for a panel that binds to an IData source object and an IDataSource,
 * tracks mandatory fields and wires enabling field groups. It also keeps a keyed table of extra
 * data and names the images for its control panel buttons. Fields report back through
 * componentValidated with a ValidateEvent, and the panel exposes application Properties and pop-up
 * keyboard flags.
 */
package com.cytelin.ui.iface;

import com.cytelin.ui.event.ValidateEvent;

import java.util.Hashtable;
import java.util.Properties;

import uk.co.datafit.system.iface.IData;

/**
 * Layer2 interface to the VPanel implementation. It is the base Panel to be used by all
 * panels.
 *
 */
public interface IVPanel extends IVBasePanel
{
    void reset();
    /**
     * The includeRO flag lets the caller choose the scope of the reset, and the no-argument form
     * leaves that choice open.
     */
    void reset(boolean includeRO);
    void setDataSourceObject(IData dataSourceObject);
    IData getDataSourceObject();
    void setDataSource(IDataSource dataSource);
    IDataSource getDataSource();
    IMandatoryList getMandatoryList();
    void findMandatory();
    void showMandatoryButton();
    void unsetupEnablingFieldGroup(IHasEnablingFieldGroup enablingFieldGroup);
    void setupEnablingFieldGroup(IHasEnablingFieldGroup enablingFieldGroup);
    /**
     * Each setup method pairs with an unsetup method that takes the same group, and the int
     * overloads pass an index of an indexed group.
     */
    void unsetupIndexedEnablingFieldGroup(IHasIndexedEnablingFieldGroup
        enablingFieldGroup);
    void unsetupIndexedEnablingFieldGroup(int index,
        IHasIndexedEnablingFieldGroup enablingFieldGroup);
    void setupIndexedEnablingFieldGroup(IHasIndexedEnablingFieldGroup
        enablingFieldGroup);
    void setupIndexedEnablingFieldGroup(int index,
        IHasIndexedEnablingFieldGroup enablingFieldGroup);
    /**
     * Keys and values are untyped Objects, and getDataHashtable returns a raw Hashtable.
     */
    Object putIntoDataHashtable(Object key, Object value);
    Object getFromDataHashtable(Object key);
    Hashtable getDataHashtable();
    /**
     * Control panel button images cover up, down, up-focus and disabled states, each with a
     * separate default name, and all are passed and returned as String names rather than loaded
     * images.
     */
    void setControlPanelButtonUpImage(String name);
    String getControlPanelButtonUpImage();
    void setControlPanelButtonDownImage(String name);
    String getControlPanelButtonDownImage();
    void setControlPanelButtonUpFocusImage(String name);
    String getControlPanelButtonUpFocusImage();
    void setControlPanelButtonUpDefaultImage(String name);
    String getControlPanelButtonUpDefaultImage();
    void setControlPanelButtonDownDefaultImage(String name);
    String getControlPanelButtonDownDefaultImage();
    void setControlPanelButtonUpFocusDefaultImage(String name);
    String getControlPanelButtonUpFocusDefaultImage();
    void setControlPanelButtonDisabledImage(String name);
    String getControlPanelButtonDisabledImage();
    void setControlPanelButtonDisabledDefaultImage(String name);
    String getControlPanelButtonDisabledDefaultImage();

    void componentValidated(ValidateEvent event);

    Properties getApplicationProperties();
    /**
     * Pop-up keyboard settings are only read here, since this interface declares no setters for
     * them.
     */
    boolean getUsePopKeyboardAtAll();
    boolean getUsePopKeyboard();
    boolean getUsePopKeyboardNumeric();
    boolean getAnchorKeyboardToGrid();
}
