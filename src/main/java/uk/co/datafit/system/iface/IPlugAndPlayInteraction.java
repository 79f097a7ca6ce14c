package uk.co.datafit.system.iface;

import uk.co.datafit.system.error.VException;

/**
 * A plug-and-play interaction (PNP): the engine runs it for an input, and
 * the returned number picks the next path.
 */
public interface IPlugAndPlayInteraction {

  /** Runs the interaction for the input within the transaction. */
  int doInteraction(IInput input, ITransaction transaction) throws VException;
}
