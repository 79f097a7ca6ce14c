package com.cytelin.ui.controls;

/**
 * <B>VTreeComponent</B> is the concrete class for Tree. 
 */
public class VTreeComponent  extends VTreeComponentBase
{
}
