/*
 * Common base for the plug-and-play interactions: a BeansApplet implementing
 * IPlugAndPlayInteraction with no members of its own.
 */
package com.cytelin.v21.base;

import uk.co.datafit.system.base.BeansApplet;
import uk.co.datafit.system.iface.IPlugAndPlayInteraction;

public abstract class BasePNP extends BeansApplet implements IPlugAndPlayInteraction {
}
