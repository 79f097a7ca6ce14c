package uk.co.datafit.system.engine;

import java.awt.Component;
import java.util.Date;

import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface.IInput;
import uk.co.datafit.util.LocalDateTime;

/**
 * An input for the engine: a name, a value, and the screen component it came
 * from (if any).
 */
public class Input implements IInput {
  private String name;
  private Object value;
  private boolean changed;
  private boolean visible;
  private Component screenComponent;

  /**
   * @param name the input's name, e.g. "Keyboard.ENTER"
   * @param value its value
   * @param changed whether the input changed the value
   * @param visible whether the input is shown on the display
   */
  public Input(String name, Object value, boolean changed, boolean visible) {
    this.name = name;
    this.value = value;
    this.changed = changed;
    this.visible = visible;
  }

  public String sourceName() {
    return name;
  }

  public boolean isVisible() {
    return visible;
  }

  public boolean isChanged() {
    return changed;
  }

  /** A plain input never asks to keep the previous one. */
  public boolean keepPreviousInput() {
    return false;
  }

  public String stringValue() {
    // A null value gives a null string.
    return (value == null) ? null : value.toString();
  }

  /** A number's value, or the text read as a whole number; 0 otherwise. */
  public long longValue() {
    // A Number is cut, not rounded; for example, 4.9 gives 4.
    if (value instanceof Number)
      return ((Number)value).longValue();
    try {
      // For example, " 42 " gives 42, while "4.5" or "abc" gives 0.
      return Long.parseLong(stringValue().trim());
    }
    catch (RuntimeException e) {
      // This also catches the NullPointerException from a null value, so a null value gives 0 as
      // well.
      return 0;
    }
  }

  public Date dateValue() {
    // Every typed accessor returns null when the value is of another type.
    return (value instanceof Date) ? (Date)value : null;
  }

  public LocalDateTime localDateValue() {
    return (value instanceof LocalDateTime) ? (LocalDateTime)value : null;
  }

  public ICurrency currencyValue() {
    return (value instanceof ICurrency) ? (ICurrency)value : null;
  }

  /** The screen component the input came from, or null. */
  public Component getScreenComponent() {
    return screenComponent;
  }

  /** Sets the screen component the input came from. */
  public void setScreenComponent(Component screenComponent) {
    this.screenComponent = screenComponent;
  }
}
