package com.cytelin.ui.navigation;

import java.awt.AWTEvent;

/**
 * Event passed on from the navigation panel to its navigation listeners.
 */
public class NavigationEvent
	extends AWTEvent
	implements INavigationConstants
{

	/**
	 * The event id.
	 */
	public static final int ID = 10101123;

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
	 * Constructor, creates a new navigation event from a card event.
	 * @param ce  card event to pass to the handlers.
	 * @param source  object to set as the source of this event.
	 */
	public NavigationEvent(Object source, CardEvent ce)
	{

		// Carries the card event's action type, action and data through unchanged, with a new
		// source.
		this(source, ce.getActionType(), ce.getAction(), ce.getActionData());

	}

	/**
	 * Constructor.
	 * @param source      object to set as the source of this event.
	 * @param actionType  one of the ACTION_ values from INavigationConstants.
	 * @param action      name of the action to perform.
	 * @param actionData  extra data for the ActionType and/or Action.
	 */
	public NavigationEvent(Object source, int actionType, String action, Object actionData)
	{

		// ID must differ from CardEvent.ID and CellEvent.ID so handlers can tell the three
		// AWTEvent types apart.
		super(source, ID);

		// Stored without checking; an actionType outside the ACTION_ constants is kept as is.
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

		// Source is the inherited EventObject field.
		buffer.append("[source=" + source);

		buffer.append(",actionType=" + actionType);
		buffer.append(",action=" + action);
		buffer.append(",actionData=" + actionData);

		buffer.append("]");

		return buffer.toString();

	}

}
