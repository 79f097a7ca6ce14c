/*
 * Links a product group to a geographical region under a val code, and carries a limit factor and
 * a limit id. Every key is a BigDecimal except the limit factor, which is an int. The id has a
 * getter but no setter. The finders narrow step by step: first product group, then val code, then
 * region, and finally a pay-media key that appears only as a query argument.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBGeogRegionProductGroupLink extends IBusinessObject
{

    public BigDecimal getId();

    public BigDecimal getProductGroup() ;
    public void setProductGroup(BigDecimal productGroup) ;

    public BigDecimal getGeogRegion() ;
    public void setGeogRegion(BigDecimal geogRegion ) ;

    public BigDecimal getValCode();
    public void setValCode(BigDecimal valCode);

    public int getLimitFactor();
    public void setLimitFactor(int limitFactor);

    public BigDecimal getLimitId();
    public void setLimitId(BigDecimal limitId);

    public IBGeogRegionProductGroupLink[] fetchAll() throws VException;

    public IBGeogRegionProductGroupLink[] fetchByProductGroup(BigDecimal productGroup) throws VException;

    public IBGeogRegionProductGroupLink[] fetchByProductGroupValCode(BigDecimal productGroup,BigDecimal valCode) throws VException;

    public IBGeogRegionProductGroupLink[] fetchByProductGroupGeogValCode(BigDecimal productGroup,
                                                                         BigDecimal geogRegion,
                                                                         BigDecimal valCode   ) throws VException;

    /**
     * The widest finder. payMedia has no getter or setter on this type.
     */
    public IBGeogRegionProductGroupLink[] fetchByProductGroupGeogValCodePayMedia(BigDecimal productGroup,
                                                                         BigDecimal geogRegion,
                                                                         BigDecimal valCode,
                                                                         BigDecimal payMedia   ) throws VException;

    /**
     * Takes the same BigDecimal type that getId returns and reports its outcome as a boolean
     * instead of returning an object.
     */
    public boolean loadById(BigDecimal id) throws VException;

}
