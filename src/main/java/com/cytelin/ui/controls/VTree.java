/*
 * Exposes VTreeBase under the VTree name, declaring no members of its own.
 */
package com.cytelin.ui.controls;

public class VTree extends VTreeBase {
}
