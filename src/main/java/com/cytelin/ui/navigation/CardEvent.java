package com.cytelin.ui.navigation;

import java.awt.AWTEvent;

/**
 * Event to pass from the navigation card to the navigation panel.
 */
public class CardEvent
	extends AWTEvent
	implements INavigationConstants
{

	/**
	 * The event id.
	 */
	public static final int ID = 10101124;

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
	 * Constructor, creates a new card event from a cell event.
	 * @param source     object to set as the source of this event.
	 * @param ce         cell event to pass to the handlers.
	 */
	public CardEvent(Object source, CellEvent ce)
	{

		// Copies the cell event's action type, action and data unchanged; only the source differs,
		// so the card event reports the card rather than the cell.
		this(source, ce.getActionType(), ce.getAction(), ce.getActionData());

	}

	/**
	 * Constructor.
	 * @param source      object to set as the source of this event.
	 * @param actionType  one of the ACTION_ values from INavigationConstants.
	 * @param action      name of the action to perform.
	 * @param actionData  extra data for the ActionType and/or Action.
	 */
	public CardEvent(Object source, int actionType, String action, Object actionData)
	{

		// The ID must stay distinct from CellEvent.ID and NavigationEvent.ID, since all three
		// share AWTEvent and are told apart by id.
		super(source, ID);

		// Stored as given: no range check is made against the ACTION_ constants, so an
		// out-of-range type passes through.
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

		// Uses the protected source field inherited from EventObject.
		buffer.append("[source=" + source);

		buffer.append(",actionType=" + actionType);
		buffer.append(",action=" + action);
		buffer.append(",actionData=" + actionData);

		buffer.append("]");

		return buffer.toString();

	}

}
