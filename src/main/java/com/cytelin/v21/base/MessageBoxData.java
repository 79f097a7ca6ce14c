package com.cytelin.v21.base;

import com.cytelin.v21.iface.IMessageBoxData;

import uk.co.datafit.system.iface.IData;

/**
 * Expandable Simple MessageBox class.
 */
public class MessageBoxData implements IMessageBoxData
{
  private String messageBoxName;
  private String message;
  private IData  data;
  private String title;
  private int    messageType;
  private String name;

  /**
   * Constructor with default values.
   *
   * @param messageBoxName - Service object name for this message
   * @param message        - Message to display
   * @param messageType    - The type of message
   */
  public MessageBoxData( String messageBoxName, String message, int messageType )
  {
    // Delegates with null data and null title and the default request name "MessageBox".
    this( messageBoxName, message, null, null, messageType );
  }

  /**
   * Constructor with default values.
   *
   * @param messageBoxName - Service object name for this message
   * @param message        - Message to display
   * @param title          - The title of the message
   * @param messageType    - The type of message
   */
  public MessageBoxData( String messageBoxName, String message, String title, int messageType )
  {
    this( messageBoxName, message, null, title, messageType );
  }

  /**
   * Constructor
   *
   * @param messageBoxName - Service object name for this message
   * @param message        - Message to display
   * @param data           - Any data that is to be associated with this message.
   * @param title          - The title of the message
   * @param messageType    - The type of message
   */
  public MessageBoxData( String messageBoxName, String message, IData data, String title, int messageType )
  {
    // The request name defaults to "MessageBox", the same as the message box service name used
    // elsewhere.
    this( messageBoxName, message, data, title, messageType, "MessageBox" );
  }

  /**
   * Constructor
   *
   * @param messageBoxName - Service object name for this message
   * @param message        - Message to display
   * @param data           - Any data that is to be associated with this message.
   * @param title          - The title of the message
   * @param messageType    - The type of message
   * @param name           - The name that identifies this message request.
   */
  public MessageBoxData( String messageBoxName, String message, IData data, String title, int messageType, String name )
  {
    setMessageBoxName( messageBoxName );
    setMessage( message );
    setData( data );
    setTitle( title );
    setMessageType( messageType );
    setName( name );
  }

/**
  * Sets the name of the service object used to send this message.
  *
  * @param messageBoxName - Name of the messageBoxName used for this messageBoxName request.
  */
  public void setMessageBoxName( String messageBoxName)
  {
    this.messageBoxName = messageBoxName;
  }

/**
  * Sets the message to be displayed to the user.
  *
  * @param message - Message to be displayed.
  */
  public void setMessage( String message )
  {
    this.message = message;
  }

/**
  * Sets the data associated with the message.
  *
  * @param data - data associated with the message.
  */
  public void setData( IData data )
  {
    this.data = data;
  }

/**
  * Sets the title for the message.
  *
  * @param title - title for the message.
  */
  public void setTitle( String title)
  {
    this.title = title;
  }

/**
  * Sets the type of message.
  *
  * @param messageType - Type of message.
  */
  public void setMessageType( int messageType)
  {
    this.messageType = messageType;
  }

/**
  * Sets the name of the messageBox.
  *
  * @param name - Name of the messageBox.
  */
  public void setName( String  name)
  {
    this.name = name;
  }

/**
  * Returns the name of the service object used to send this message.
  *
  * @return Returns the name of the messageBox.
  */
  public String getMessageBoxName()
  {
    return(messageBoxName);
  }

/**
  * Gets the message to be displayed to the user.
  *
  * @return message - Message to be displayed.
  */
  public String getMessage( )
  {
    return(message);
  }

/**
  * Gets the data associated with the message.
  *
  * @return data - data associated with the message.
  */
  public IData getData( )
  {
    return(data);
  }

/**
  * Gets the title for the message.
  *
  * @return title - title for the message.
  */
  public String getTitle( )
  {
    return(title);
  }

/**
  * Gets the type of message.
  *
  * @return messageType - Type of message.
  */
  public int getMessageType( )
  {
    return(messageType);
  }

/**
  * Gets the name of the messageBox.
  *
  * @return name - Name of the messageBox.
  */
  public String getName( )
  {
    return(name);
  }

  /**
   * Describes this MessageData.
   *
   * @return String containing all state information for this MessageData.
   */
  @Override
  public String toString()
  {
    return("MessageData: " + getMessageBoxName() + " message=" + getMessage() + " data=" + getData() +
            " title=" + getTitle() + " messageType=" + getMessageType() + " name=" + getName());
  }

}
