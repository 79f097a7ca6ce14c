/*
 * Declares a promotion campaign with a name, description, and start and end dates; IBPromotion
 * refers to one through getCampaign. Campaigns load by id or by name and are searched through
 * fetchQuery or fetchPromotionCampaigns.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.query.QQuery;
import uk.co.datafit.util.LocalDate;

public interface IBPromotionCampaign extends IBusinessObject {

    public BigDecimal getId();
    
    public String getName();
    public void setName(String name);
    
    public String getDescription();
    public void setDescription(String description);
    
    public LocalDate getStartDate();
    public void setStartDate(LocalDate campaignStartDate);
    
    public LocalDate getEndDate();
    public void setEndDate(LocalDate campaignEndDate);
    
    public boolean loadById(java.math.BigDecimal id) throws VException;
    public boolean load(java.lang.String name) throws VException;
    
    public IBusinessObject[] fetchQuery(QQuery query) throws VException;
    
    /**
     * Takes name and description filter strings plus an activeOnly flag. It returns a typed array,
     * unlike fetchQuery, which returns IBusinessObject elements.
     */
    public IBPromotionCampaign[] fetchPromotionCampaigns(String nameFilter, String descFilter, boolean activeOnly) throws VException;

}
