/*
 * Declares an event record addressed by company code, org unit code, sequence number and pickup
 * number. It carries an event type, timestamps, an operator, a reference, an IBReasonType and
 * IBReason, and collection details. Records are read back with loadRecord or with
 * fetchLastSessionEvent, which narrows the search by company, org unit and an IBCashSession. They
 * are written with post and removed with delete.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.util.LocalTimestamp;

public interface IBSessionEvent extends IBusinessObject
{  
    
    public String getCompanyCode();
    
    public void setCompanyCode(String companyCode);
    
    /**
     * Among the string getters, getOrgUnitCode is the one that declares VException.
     */
    public String getOrgUnitCode() throws VException;
    
    public void setOrgUnitCode(String orgUnitCode); 
        
    public void setSequenceNumber(Integer sequenceNumber);
    
    public Integer getSequenceNumber();

    public void setEventType (String eventType);   
    
    public String getEventType();    
    
    public LocalTimestamp getSessionEventDate();
    
    public void setSessionEventDate(LocalTimestamp sessionEventDate);
    
    public String getOperatorCode();      
    
    public void setOperatorCode(String operatorCode);
       
    public void setReference(String reference);
    
    public String getReference();    
    
    public void setReasonType(IBReasonType reasonType) throws VException;    
    
    public IBReasonType getReasonType();    
    
    public void setReason(IBReason reason) throws VException;
    
    public IBReason getReason();   
    
    public void setCollectDate(LocalTimestamp collectDate);
    
    public LocalTimestamp getCollectDate();    
       
    public void setCollectReference(String collectReference);
    
    public String getCollectReference();
    
    public void setPickupNumber(Integer pickupNumber);
    
    public Integer getPickupNumber();
            
    public IBSessionEvent[] fetchAll()throws VException;
    
    public IBSessionEvent fetchLastSessionEvent(String companyCode, String orgUnitCode, IBCashSession cashSession)throws VException;
    
    /**
     * loadRecord takes the sequence number as a BigDecimal, while the accessors use Integer. A
     * caller holding getSequenceNumber must convert it first, for example new BigDecimal(42) for a
     * sequence of 42.
     */
    public boolean loadRecord(String p_CompanyCode, String p_OrgUnitCode, BigDecimal p_SequenceNumber, Integer p_PickupNumber)throws VException;
    
    public void post()throws VException;
    
    public void delete()throws VException;



}
