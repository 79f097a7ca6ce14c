/*
 * Declares a date band business object with an id, a name and an int constant, which IBCycleStep
 * uses as its frequency. Unlike most ids in these interfaces, this id has a setter, setID, and it
 * throws VException like setName and setConstant.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * {@code IBDateBand} - interface definition.
 * <p>
 * This class provides access to a DateBand object.
 *
 */
public interface IBDateBand extends IBusinessObject {
	public void setID(BigDecimal id) throws VException;
	public BigDecimal getID();
	public void setName(final String name) throws VException ;
	public String getName() throws VException;
	public void setConstant(int constant) throws VException;
	public int getConstant();
	
	public boolean loadById(BigDecimal id) throws VException;
	public boolean loadByConstant(int constant) throws VException;
	public IBDateBand[] fetchAll() throws VException;
}
