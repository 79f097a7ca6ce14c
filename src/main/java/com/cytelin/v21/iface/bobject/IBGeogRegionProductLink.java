/*
 * Has the same shape as the product-group link but is keyed by a single product: a BigDecimal
 * product, region and val code, an int limit factor, a BigDecimal limit id and a read-only id. The
 * finders narrow by product, then val code, then region, then pay media.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface  IBGeogRegionProductLink extends IBusinessObject
{
    public BigDecimal getId();

    public BigDecimal getProduct() ;
    public void setProduct(BigDecimal Product) ;

    public BigDecimal getGeogRegion() ;
    public void setGeogRegion(BigDecimal geogRegion ) ;

    public BigDecimal getValCode();
    public void setValCode(BigDecimal valCode);

    public int getLimitFactor();
    public void setLimitFactor(int limitFactor);

    public BigDecimal getLimitId();
    public void setLimitId(BigDecimal limitId);

    public IBGeogRegionProductLink[] fetchAll() throws VException;

    public IBGeogRegionProductLink[] fetchByProduct(BigDecimal Product) throws VException;

    public IBGeogRegionProductLink[] fetchByProductValCode(BigDecimal Product,BigDecimal valCode) throws VException;

    public IBGeogRegionProductLink[] fetchByProductGeogValCode(BigDecimal Product,
                                                                         BigDecimal geogRegion,
                                                                         BigDecimal valCode   ) throws VException;

    /**
     * The widest finder. payMedia appears only here as an argument and has no matching property on
     * this type.
     */
    public IBGeogRegionProductLink[] fetchByProductGeogValCodePayMedia(BigDecimal Product,
                                                                         BigDecimal geogRegion,
                                                                         BigDecimal valCode,
                                                                         BigDecimal payMedia   ) throws VException;

    public boolean loadById(BigDecimal id) throws VException;

}
