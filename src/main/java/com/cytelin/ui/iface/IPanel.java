package com.cytelin.ui.iface;

// A "simplified" interface to the JPanel.
public interface IPanel extends IContainer
{

}
