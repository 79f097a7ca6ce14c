package uk.co.datafit.system.iface;

import java.util.Date;

import uk.co.datafit.util.LocalDateTime;

/**
 * An input for the engine: the name of its source (e.g.
 * "Panel.btnAccept.actionPerformed") and its value, read as the type the
 * interaction needs.
 */
public interface IInput {

  /** The name of the input, by which the engine picks what to run. */
  String sourceName();

  /** Whether the input is shown on the display. */
  boolean isVisible();

  /** Whether the input's value was changed by this input. */
  boolean isChanged();

  /** Whether the engine keeps the previous input instead of this one. */
  boolean keepPreviousInput();

  /** The value as text, or null when there is none. */
  String stringValue();

  /** The value as a whole number, 0 when it is none. */
  long longValue();

  /** The value as a date, or null when it is none. */
  Date dateValue();

  /** The value as a local date and time, or null when it is none. */
  LocalDateTime localDateValue();

  /** The value as a currency amount, or null when it is none. */
  ICurrency currencyValue();
}
