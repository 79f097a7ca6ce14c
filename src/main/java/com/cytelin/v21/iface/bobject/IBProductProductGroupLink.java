/*
 * Associates one product with one product group, with an integer relation constant qualifying each
 * link; records are fetched either all at once or by their product group.
 */
package com.cytelin.v21.iface.bobject;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBProductProductGroupLink extends IBusinessObject {

    IBProductGroup getProductGroup() throws VException;

    void setProductGroup(IBProductGroup productGroup) throws VException;

    IBProduct getProduct() throws VException;

    void setProduct(IBProduct product) throws VException;

    IBProductProductGroupLink[] fetchAll() throws VException;

    IBProductProductGroupLink[] fetchByProductGroup(IBProductGroup parent) throws VException;

    int getRelConstant() throws VException;

    void setRelConstant(int relConstant) throws VException;

}
