package com.cytelin.ui.iface;

/**
 * 
 * JPanel is a generic lightweight container.
 * 
 */
public interface IJPanel extends IJComponent {
}
