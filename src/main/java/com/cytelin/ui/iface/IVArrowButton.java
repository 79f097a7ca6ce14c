/*
 * Adds no members; it joins the lookup button and arrow button types into one.
 */
package com.cytelin.ui.iface;

public interface IVArrowButton extends IVLookupButton, IBasicArrowButton
{

}
