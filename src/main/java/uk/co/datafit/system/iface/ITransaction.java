package uk.co.datafit.system.iface;

/**
 * The engine's transaction handed to a plug-and-play interaction with its
 * input. The interactions only pass it on.
 */
public interface ITransaction {
}
