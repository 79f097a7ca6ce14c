package com.cytelin.ui.util;

import com.cytelin.ui.iface.IContextProvider;

import java.awt.Component;
import java.awt.Container;

import uk.co.datafit.system.iface2.IInstanceComponent;

public class VContextFinder {

	/**
	 * Locates the IInstanceComponent of the Container hierarchy for a specified component. If no
	 * Container hierarchy is found containing the component or the component has no associated
	 * IInstanceComponent then null is returned.
	 * <p>
	 * This method will allow use of the component within NON framework environments.
	 *
	 * @param comp the component for which to locate IInstanceComponent
	 * @return The owner IInstanceComponent or null
	 */
	public static IInstanceComponent findContext( Component comp ) {
		Container parent = null;
		if ( comp == null ) {
			return null;
		}
		else if ( comp instanceof Container ) {
			// A container is checked itself first, so a provider passed in finds its own context.
			parent = (Container) comp;
		}
		else {
			parent = comp.getParent();
		}
		if ( parent == null ) {
			return null;
		}
		else {
			// Walks up to the nearest IContextProvider and returns null if the top is reached
			// without one.
			while ( !( parent instanceof IContextProvider ) ) {
				parent = parent.getParent();
				if ( parent == null ) {
					return null;
				}
			}
			return ( (IContextProvider) parent ).getContext();
		}
	}
}
