/*
 * A panel that adds nothing to VPanel beyond a no-argument constructor.
 */
package com.cytelin.ui.base;

public class VFormPanel extends VPanel {

	public VFormPanel() {
		super();
	}

}
