/*
 * Declares a code-and-description record attached to an IBReason, with an int state transition
 * number. It has lookups by id, by reason and by code, and a fetchEmpty call that returns a single
 * IBSubReason.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBSubReason 
extends IBusinessObject
{
    public BigDecimal getId()
    throws VException;
    
    public IBReason getReason()
    throws VException;
    
    public void setReason( IBReason reason )
    throws VException;
    
    public String getDescription()
    throws VException;
    
    public void setDescription( String description )
    throws VException;
    
    public int getStateTransitionNo()
    throws VException;
    
    public void setStateTransitionNo( int stateTransitionNo )
    throws VException;
    
    public String getCode()
    throws VException;
    
    public void setCode( String subReasonCode )
    throws VException;
    
    /**
     * loadById takes two BigDecimal keys, named company code and reason number. getId returns one
     * BigDecimal, so the value from getId alone does not supply both arguments of this call.
     */
    public boolean loadById( BigDecimal companyCode, BigDecimal reasonNo )
    throws VException;
    
    public IBSubReason fetchEmpty()
    throws VException;
    
    public IBSubReason[] fetchByReason( IBReason reason )
    throws VException;
    
    public IBSubReason[] fetchByCode( String code )
    throws VException;
}
