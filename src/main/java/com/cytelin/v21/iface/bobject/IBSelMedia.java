/*
 * Declares a print media record with a name, description, created and modified timestamps, and two
 * flags, canPrint and mustOrderOnPrint; IBSelPrintList refers to one through getMedia. Every
 * method here declares VException. Records load by id, are listed with fetchAll, or are found by
 * name.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBSelMedia extends IBusinessObject {

    public BigDecimal getId() throws VException;
    
    public String getName() throws VException;
    public void setName(String name) throws VException;
    
    public String getDescription() throws VException;
    public void setDescription(String description) throws VException;
    
    public uk.co.datafit.util.LocalTimestamp getCreated() throws VException;
    public void setCreated(uk.co.datafit.util.LocalTimestamp created) throws VException;
    
    public uk.co.datafit.util.LocalTimestamp getModified() throws VException;
    public void setModified(uk.co.datafit.util.LocalTimestamp modified) throws VException;
    
    public boolean getCanPrint() throws VException;
    public void setCanPrint(boolean canPrint) throws VException;
    
    public boolean getMustOrderOnPrint() throws VException;
    public void setMustOrderOnPrint(boolean mustOrderOnPrint) throws VException;
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    
    public IBSelMedia[] fetchAll() throws VException;
    
    /**
     * Returns a single object rather than a boolean, so the match arrives as the return value and
     * not through this instance.
     */
    public IBSelMedia fetchSelMediaByName(java.lang.String mediaName) throws VException;

}
