/*
 * Subclasses Swing's EtchedBorder and adds only a no-argument constructor.
 */
package com.cytelin.ui.border;

import javax.swing.border.EtchedBorder;

public class VEtchedBorder extends EtchedBorder {
	public VEtchedBorder() {}
}
