package uk.co.datafit.system.iface;

/**
 * One step of an output job. toString() gives the text it writes (a new
 * line for NewLineInstruction, nothing for a font or colour).
 */
public interface IOutputInstruction {

  /** Writes this step to the device. */
  void execute(IOutputDevice device);
}
