package uk.co.datafit.system.iface;

import java.awt.Component;

/**
 * An input that came from a component on the screen.
 */
public interface IInputComponent extends IInput {

  /** The screen component the input came from. */
  Component getScreenComponent();
}
