package uk.co.datafit.system.engine.output;

import uk.co.datafit.system.iface.IOutputDevice;
import uk.co.datafit.system.iface.IOutputInstruction;

/**
 * Ends a line of an output job.
 */
public class NewLineInstruction implements IOutputInstruction {

  public void execute(IOutputDevice device) {
    device.endOfLine();
  }

  public String toString() {
    // A job's toString therefore shows its line breaks as they were in the format text.
    return "\n";
  }
}
