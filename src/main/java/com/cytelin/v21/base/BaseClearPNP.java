package com.cytelin.v21.base;

import com.cytelin.ui.iface.IDataSource;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IInstanceComponent;

/**
 * 
 * Process Navigation Point that will clear the panel
 *
 */
public class BaseClearPNP extends BaseInteractionPNP
{
  /**
   * The actual method called by doInteraction to perform the interaction.
   *
   * @param dataSource The current data source
   * @param instanceComponent the instance of the component
   * @return The index of the next PNP to move to
   * @exception VException If an unexpected error occurs
   */
  @Override
  protected int doInteraction(IDataSource dataSource, IInstanceComponent instanceComponent) throws VException
  {
    // The true argument is passed where BaseCancelPNP passes false, so the two PNPs reset the
    // panel differently.
    panel.reset(true);
    // Path 1 is always taken; the data source and component arguments are not used.
    return 1;
  }
}
