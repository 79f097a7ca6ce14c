package com.cytelin.ui.iface;

/**
 * Int renderer
 * 
 */ 
public interface IVIntRenderer extends IDefaultTableCellRenderer {

}
