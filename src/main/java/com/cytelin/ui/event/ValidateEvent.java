/*
 * Immutable event carrying a validation result: a name, pass or fail, a flag the cell editors set
 * only when a text field fails its own check, and the editor's text.
 */
package com.cytelin.ui.event;

import java.awt.Component;
import java.util.EventObject;

/**
 * Event when a component is validated.
 */
public class ValidateEvent extends EventObject {
  
  private String name;
  private boolean valid;
  private boolean component;
  private String text;
  
  public ValidateEvent(Object source, String name, boolean valid, boolean component, String text) {
    super(source);
    this.name = name;
    this.valid = valid;
    this.component = component;
    this.text = text;
  }
  
  public ValidateEvent(Component source, boolean valid, boolean component, String text) {
    // The name comes from source.getName(), so a null source fails here.
    this(source, source.getName(), valid, component, text);
  }
  
  public String getName() {
    return name;
  }
  
  public boolean isValid() {
    return valid;
  }

  public boolean isComponent() {
    return component;
  }
  
  public String getText() {
    return text;
  }
  
}
