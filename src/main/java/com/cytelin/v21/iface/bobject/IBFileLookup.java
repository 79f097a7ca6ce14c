/*
 * Describes a file entry as a business object, with string accessors for status, status
 * description, name, date, time, display date and time, size and path. Only the path has a setter;
 * every other value is read-only through this contract. Each lookup returns an array of the same
 * type from a path and mask, either locally or on the server, and values can also be read by an
 * int code through fetchField.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBFileLookup extends IBusinessObject
{
	public String getFileStatus();
	public String getFileStatusDescription();
	public String getFileName();
  public String getFileNameWithOutExtension();
	public String getFileDate();
	public String getFileTime();
	public String getDisplayDate();
	public String getDisplayTime();
	public String getFileSize();
	public String getPathName();
	public void setPathName(String value);
	public String readFile()throws VException;
	public IBFileLookup[] fetchAll() throws VException;
	public IBFileLookup[] fetchAllLocally(String pathName, String mask) throws VException;
	public IBFileLookup[] fetchAllOnServer(String pathName, String mask) throws VException;
	/**
	 * The sorted lookups take the same path and mask plus a descending flag. There are three sort
	 * keys (name, date and size), and each has a server form and a local form.
	 */
	public IBFileLookup[] fetchAllByNameOnServer(String pathName, String mask, boolean descending) throws VException;
  public IBFileLookup[] fetchAllByDateOnServer(String pathName, String mask, boolean descending) throws VException;
  public IBFileLookup[] fetchAllBySizeOnServer(String pathName, String mask, boolean descending) throws VException;
  public IBFileLookup[] fetchAllByNameLocally(String pathName, String mask, boolean descending) throws VException;
  public IBFileLookup[] fetchAllByDateLocally(String pathName, String mask, boolean descending) throws VException;
  public IBFileLookup[] fetchAllBySizeLocally(String pathName, String mask, boolean descending) throws VException;
	public void post() throws VException;
	public void delete() throws VException;
	/**
	 * These six getters return int codes, the same type that fetchField takes as its argument.
	 */
	public int getFieldFileStatus();
	public int getFieldFileName();
	public int getFieldFileDate();
	public int getFieldFileTime();
	public int getFieldFileSize();
	public int getFieldFilePath();
	public String fetchField(int field);
}
