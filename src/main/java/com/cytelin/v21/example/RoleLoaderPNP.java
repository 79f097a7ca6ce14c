/*
 * Sets up the grid for the table loader base class as three read-only columns bound to role
 * fields.
 */
package com.cytelin.v21.example;

import com.cytelin.ui.iface.IVEditableDataTableModel;
import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.base.BaseTableLoaderPNP;

/**
 * Shows every role in the grid: code, name and POS access level, read only.
 */
public class RoleLoaderPNP extends BaseTableLoaderPNP
{
  private static final String[] FIELDS = { "code", "name", "posAccessLevel" };

  protected void initialiseGrid(IVEditableGrid grid, IVEditableDataTableModel model, IVPanel panel)
  {
    grid.setCols(FIELDS.length);
    grid.setHeaders(new String[] { "Code", "Name", "POS access level" });
    // Column i binds to "role." + FIELDS[i], so column 1 shows role.name under "Name". The headers
    // must stay in FIELDS order.
    for (int i = 0; i < FIELDS.length; i++)
    {
      model.setFieldName("role." + FIELDS[i], i);
      model.setEditableColumn(false, i);
      grid.setName(FIELDS[i], i);
    }
  }
}
