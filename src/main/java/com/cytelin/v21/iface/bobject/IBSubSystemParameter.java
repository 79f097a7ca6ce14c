/*
 * Declares a named parameter row linking an IBSubSystem to an IBOrgUnit and an
 * IBOrganisationalUnitType, holding a string value, mask and description. It carries three
 * BigDecimal identities (getId, getParamId and getSubSystemId) and two write paths: post, and the
 * postParam/deleteParam pair. Lookups select rows by org unit and name, by subsystem, by name, or
 * by parameter id, and return IBValidationCode values scoped to an org unit.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBSubSystemParameter extends IBusinessObject
{
    public BigDecimal getId();

    public IBSubSystem getSubSystem() throws VException;

    /**
     * setSubSystem and setSubSystemId both exist, so the subsystem object and its id are set
     * through separate calls; a change to one is not tied to the other by this type.
     */
    public void setSubSystem(IBSubSystem p_subSys) throws VException;

    public IBOrgUnit getOrganisationalUnit() throws VException ;

    public void setOrganisationalUnit(IBOrgUnit p_Orgunit) throws VException ;

    public IBOrganisationalUnitType getOrganisationalUnitType() throws VException;

    public void setOrganisationalUnitType(IBOrganisationalUnitType p_OrgType) throws VException;

    public String getParameterValue();

    public void setParameterValue(String p_Value);

    public String getParameterMask() throws VException;

    public void setParameterMask(String p_Mask) throws VException ;

    public String getName() throws VException;

    public void setName(String p_Name) throws VException;

    public IBSubSystemParameter[] getParameters(IBSubSystem subSys, IBOrgUnit orgUnit) throws VException;

    /**
     * Argument order here is org unit, subsystem, name. This is the reverse of the first two
     * arguments of getParameters.
     */
    public boolean load(IBOrgUnit orgUnit, IBSubSystem rtlSubSys, String name) throws VException;

    public boolean loadById(BigDecimal p_SubSysParamId) throws VException;
    
    public IBSubSystemParameter[] fetchAll() throws VException;
    
    public void post()throws VException;
    
    public IBValidationCode fetchValidationCode(IBOrgUnit orgUnit, String code) throws VException;

    public IBValidationCode[] fetchValidationCodesByOrgUnit(IBOrgUnit orgUnit) throws VException;
    
    /**
     * setValidationCode has no matching getter and declares no VException, unlike the fetch
     * methods that return IBValidationCode.
     */
    public void setValidationCode(IBValidationCode validationCode) ;

    public IBSubSystemParameter[] fetchParamValuesByParamId(BigDecimal p_ParamId) throws VException;

    public boolean loadByParamId(BigDecimal p_ParamId) throws VException;

    public IBSubSystemParameter[] fetchByName(String p_Name) throws VException;

    public IBOrganisationalUnitType getSaveOrgType()throws VException;

    public void setSaveOrgType(IBOrganisationalUnitType p_SaveOrgType)throws VException;

    public BigDecimal getParamId();

    public void setParamId(BigDecimal p_ParamId);

    public IBSubSystemParameter[] fetchBySubSystem(IBSubSystem p_SubSystem) throws VException;

    public void postParam() throws VException ;

    public void deleteParam() throws VException;

    public String getOrgTypeRestrict() throws VException ;

    public void setOrgTypeRestrict(String orgTypeRestrict) throws VException;

    public void setSubSystemId(BigDecimal p_SubSysId) throws VException;

    public BigDecimal getSubSystemId() throws VException;

    public String getDescription() throws VException;

    public void setDescription(String p_Description) throws VException;
}
