/*
 * Declares a plain property contract for message box content: paired setters and getters for a box
 * name, a message name, message text, title, an integer message type and an attached IData
 * payload, plus toString.
 */
package com.cytelin.v21.iface;

import uk.co.datafit.system.iface.IData;

public interface IMessageBoxData {
   public void setMessageBoxName(String messageBoxName);

   public void setMessage(String message);

   public void setData(IData data);

   public void setTitle(String title);

   public void setMessageType(int messageType);

   public void setName(String messageName);

   public String getMessageBoxName();

   public String getMessage();

   public IData getData();

   public String getTitle();

   public int getMessageType();

   public String getName();

   public String toString();
}
