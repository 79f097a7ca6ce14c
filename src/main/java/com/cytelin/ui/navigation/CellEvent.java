package com.cytelin.ui.navigation;

import java.awt.AWTEvent;

/**
 * Event to pass from a navigation cell to the navigation card.
 */
public class CellEvent
	extends AWTEvent
	implements INavigationConstants
{

	/**
	 * The event id.
	 */
	public static final int ID = 10101125;

	/**
	 * Event action type.
	 */
	private int actionType = ACTION_UNKNOWN;
	/**
	 * action to perform.
	 */
	private String action = null;
	/**
	 * Extra data related to ActionType and/or Action.
	 */
	private Object actionData = null;

	/**
	 * Constructor.
	 * @param source      object to set as the source of this event.
	 * @param actionType  one of the ACTION_ values from INavigationConstants.
	 * @param action      name of the action to perform.
	 * @param actionData  extra data for the ActionType and/or Action.
	 */
	public CellEvent(Object source, int actionType, String action, Object actionData)
	{

		// The ID is one above CardEvent.ID and two above NavigationEvent.ID; keep the three
		// distinct.
		super(source, ID);

		// Values are stored without validation; action and actionData may be null.
		this.actionType = actionType;
		this.action = action;
		this.actionData = actionData;

	}

	/**
	 * Get the action type.
	 * @return one of the ACTION_ values from INavigationConstants.
	 */
	public int getActionType()
	{

		return actionType;

	}

	/**
	 * Get the action which nominates the opereration to perform, or the main card name.
	 * @return the action nominated
	 */
	public String getAction()
	{

		return action;

	}

	/**
	 * Get the extra action data.
	 * @return some extra data related to the ActionType or Action - null is returned if no special
	 * extra data is applicable.
	 */
	public Object getActionData()
	{

		return actionData;

	}

	/**
	 * Get string representation.
	 * @return name and source object.
	 */
	public String toString()
	{

		StringBuffer buffer = new StringBuffer(this.getClass().getName());

		// The source here is normally the cell that raised the event.
		buffer.append("[source=" + source);

		buffer.append(",actionType=" + actionType);
		buffer.append(",action=" + action);
		buffer.append(",actionData=" + actionData);

		buffer.append("]");

		return buffer.toString();

	}

}
