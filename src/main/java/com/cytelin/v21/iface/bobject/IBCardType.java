/*
 * Declares the card type business object that IBCardRange.getType returns. It holds an id, name,
 * description, int constant, mask, org-unit and owner fields and a points flag. It can be looked
 * up by code, name, id or constant, and every lookup and fetch may throw VException.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * {@code IBCardType} - interface definition.
 * <p>
 * Represents card type for a given payment media.
 *
 */
public interface IBCardType extends IBusinessObject {
	BigDecimal getId();
	String getName();
	void setName(final String name);
	String getDesc();
	void setDesc(final String desc);
	/**
	 * The int constant is the only key with a single-object fetch, fetchByConstant, which returns
	 * an IBCardType rather than the boolean the load methods return.
	 */
	int getConstant();
	void setConstant(final int constant);
	String getMask();
	void setMask(final String mask);
	BigDecimal getOrguId();
	void setOrguId(final BigDecimal orguId);
	boolean getPoints();
	void setPoints(final boolean points);
	BigDecimal getOwnerId();
	void setOwnerId(final BigDecimal ownerId);
	String getOwnerType();
	void setOwnerType(final String ownerType);

	boolean load(final String code) throws VException;
	boolean loadByName(final String name) throws VException;
	boolean loadById(final BigDecimal id) throws VException;
	IBusinessObject[] fetchGroup(final IBusinessObject groupRoot, final boolean absolute) throws VException;
	IBCardType[] fetchAll() throws VException;
	IBCardType fetchByConstant(int constant) throws VException;
}
