/*
 * Declares a record with a BigDecimal id, a code and a description. It can be loaded by code or
 * id, or listed with fetchAll. It is asked for its IBSubSystemParameter array either for an
 * IBOrgUnit or for an IBValidationCode parameter type.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBSubSystem extends IBusinessObject
{
    public BigDecimal getId();
    
    public String getSubSystemCode();
    
    public void setSubSystemCode( String subSystemCode );
    
    public String getDescription();
    
    public void setDescription( String description );
    
    public IBSubSystemParameter[] getParameters(IBOrgUnit orgUnit) throws VException;
    
    public boolean load( String subSystemCode ) throws VException;
    
    public boolean loadById( BigDecimal id ) throws VException;
    
    public IBSubSystem[] fetchAll() throws VException;
    
    public IBSubSystemParameter[] getParameters(IBValidationCode rtlParameterType) throws VException;
}
