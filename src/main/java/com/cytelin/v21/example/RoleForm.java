package com.cytelin.v21.example;

import com.cytelin.ui.base.VFormPanel;
import com.cytelin.ui.controls.VDateInputFieldButton;
import com.cytelin.ui.controls.VNumericInputField;
import com.cytelin.ui.controls.VTextInputField;
import com.cytelin.ui.controls.VTextInputFieldButton;
import com.cytelin.ui.grids.VEditableGrid;
import com.cytelin.ui.layout.VPanelLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Example form on a Role: its code (typed, or chosen with the lookup button), name and POS
 * access level, a date with its popup, and the grid of all roles. Each event is an input
 * "RoleForm.&lt;component&gt;.&lt;event&gt;" that config/engine.properties maps to a PNP.
 */
public class RoleForm extends VFormPanel
{
  /**
   * Adds the fields and the grid to the content pane made by VPanel.init.
   */
  public void init()
  {
    // Must come first: it makes the content pane that the centre panel is added to at the end.
    super.init();

    // One row, so that the popup keyboard shown below a field covers none of the others.
    JPanel fields = new JPanel(new GridLayout(1, 0));
    fields.setOpaque(false);

    VTextInputFieldButton code = new VTextInputFieldButton("Code");
    // The name is the component part of the input "RoleForm.code.<event>". The field name binds it
    // to the role's code.
    code.setName("code");
    code.setFieldName("role.code");
    code.setMandatory(true);
    fields.add(column(code));

    VTextInputField name = new VTextInputField("Name");
    name.setName("name");
    name.setFieldName("role.name");
    name.setMandatory(true);
    fields.add(column(name));

    VNumericInputField posAccessLevel = new VNumericInputField("POS access level");
    posAccessLevel.setName("posAccessLevel");
    posAccessLevel.setFieldName("role.posAccessLevel");
    // No decimals, so only a whole access level can be typed.
    posAccessLevel.setDecimals(0);
    fields.add(column(posAccessLevel));

    VDateInputFieldButton date = new VDateInputFieldButton("Date");
    // Has no field name, so the date is bound to no field of the role.
    date.setName("date");
    fields.add(column(date));

    VEditableGrid roles = new VEditableGrid();
    roles.setName("roles");
    // The grid only shows roles: no add, delete, search or navigation controls. RoleLoaderPNP also
    // makes every column read only.
    roles.setAddButtonRequired(false);
    roles.setDeleteButtonRequired(false);
    roles.setSearchButtonRequired(false);
    roles.setNavigationRequired(false);

    JPanel centre = new JPanel(new BorderLayout());
    centre.setOpaque(false);
    centre.add(fields, BorderLayout.NORTH);
    // The fields sit at the top, and the grid takes the rest of the space.
    centre.add(roles.getComponent(), BorderLayout.CENTER);
    getContentPane().add(centre, BorderLayout.CENTER);
  }

  /** A panel laying out the labelled field. */
  private static JPanel column(Component field)
  {
    JPanel column = new JPanel(new VPanelLayout());
    column.setOpaque(false);
    column.add(field);
    return column;
  }
}
