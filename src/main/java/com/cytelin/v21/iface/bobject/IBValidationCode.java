/*
 * Declares a coded value with a BigDecimal id, code, change code, description, int constant, class
 * name and sequence number, belonging to an IBValidationType and an IBOrgUnit. Lookups select
 * values by type, by type plus constant or code, or by type and org unit.
 * cloneWithDifferentOrgUnit returns an IBValidationCode for a given org unit.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBValidationCode
extends IBusinessObject
{
    public IBOrgUnit getOrgUnit()
        throws VException;
    
    public void setOrgUnit( IBOrgUnit orgUnit )
        throws VException;
    
    public IBValidationType getType()
        throws VException;

    public void setType( IBValidationType p_value )
        throws VException;
    
    public BigDecimal getId();
    
    public String getCode();
    
    public void setCode( String p_vcode );
    
    public String getChangeCode();
    
    public void setChangeCode( String p_vChangeCode );
    
    public String getDescription();
    
    public void setDescription( String p_vdesc );
    
    public int getConstant();
    
    public void setConstant( int constant );
    
    public String getClassName();
    
    public void setClassName( String className );
    
    public int getSequenceNumber();
    
    public void setSequenceNumber( int sequenceNumber );
    
    /**
     * equalsId takes an IBValidationCode rather than an Object, so it is a separate method from
     * equals and is not what hash-based collections call.
     */
    public boolean equalsId( IBValidationCode other );

    
    public boolean loadById( final BigDecimal id )
        throws VException;
    
    /**
     * Each type-based lookup comes in an int form and an IBValidationType form; a null type
     * argument resolves to the IBValidationType form, since int cannot be null.
     */
    public IBValidationCode[] fetchByType( int type )
        throws VException;

    public IBValidationCode[] fetchByType( IBValidationType type )
        throws VException;

    public boolean loadByTypeAndConstant(int type, int constant)
            throws VException;

    public boolean loadByTypeAndConstant(IBValidationType type, int constant)
            throws VException;
    
    public boolean loadByTypeAndCode( int type, String code )
        throws VException;
    
    public boolean loadByTypeAndCode( IBValidationType type, String code )
        throws VException;
    
    /**
     * This variant returns a typed IBValidationCode[], while fetchGroupByTypeAndOrgUnit also takes
     * a parent, a sort flag and field names and returns IBusinessObject[], whose elements need
     * casting.
     */
    public IBValidationCode[] fetchByTypeAndOrgUnitInternal( IBValidationType type,
                                                             IBOrgUnit orgUnit )
        throws VException;
    
    public IBusinessObject[] fetchGroupByTypeAndOrgUnit( IBValidationType type,
                                                         IBOrgUnit orgUnit,
                                                         IBusinessObject parent,
                                                         boolean sortFlag,
                                                         String[] fields )
        throws VException;

    public IBValidationCode cloneWithDifferentOrgUnit(IBOrgUnit orgUnit)
        throws VException;
}
