package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IValidator;

import uk.co.datafit.system.base.BeansApplet;
import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IDebug;
import uk.co.datafit.system.iface2.ILogHandler;

/**
 ***************************************************************************
 * Base validator class, implementing IValidator.
 ***************************************************************************
 */
abstract public class BaseValidator extends BeansApplet implements IValidator
{
  /**
   * One log handler per concrete subclass, named after the runtime class name rather than
   * BaseValidator.
   */
  protected ILogHandler log = IDebug.debug.getLogHandler( this.getClass().getName() );

  /**
   * Validates a value from a control.
   *
   * @param control - the control this validator is to be associated with.
   * @param realValue - the real value from the field.
   * @param formattedValue - the value from which to validate.
   *
   * @return true if the data is valid, or false otherwise.
   */
  abstract public boolean validate( IVPanel control, Object realValue, String formattedValue) throws VException;
}
