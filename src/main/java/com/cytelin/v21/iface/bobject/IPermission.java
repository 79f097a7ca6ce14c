package com.cytelin.v21.iface.bobject;

/**
 * Holds create, read, update and delete flags for one business object type and user, as returned
 * by the security manager.
 */
public interface IPermission {
	public boolean getCreate();

	public void setCreate(boolean create);

	public boolean getRead();

	public void setRead(boolean read);

	public boolean getUpdate();

	public void setUpdate(boolean update);

	public boolean getDelete();

	public void setDelete(boolean delete);

	/**
	 * Creates a string containing the data values in the structure.
	 * 
	 * @return The string containing the data values in the structure.
	 */
    public String toString();
}
