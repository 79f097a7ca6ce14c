/*
 * Maps one ROLE row onto a business object. The row holds a code with its name, audit level,
 * template flags, accountability, posAccessLevel and discount percentage. Roles load by code or
 * id, and fetchAll returns them all in code order. BAppUser also builds a BRole to run its role
 * query. setIdZero is the one method here that changes id outside load and post.
 */
package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IBAppUser;
import com.cytelin.v21.iface.bobject.IBCurrency;
import com.cytelin.v21.iface.bobject.IBRole;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.ICurrency;
import uk.co.datafit.system.iface2.IBusinessObject;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.util.LocalTimestamp;

/**
 * A role that users hold (table ROLE, key code).
 */
public class BRole
    extends BasicBusinessObject
    implements IBRole
{
    /**
     * These fields are stored by reflection under these names. discountPercentage and
     * originalTemplate may read back null, while the int and boolean fields need non-null columns,
     * because Field.set rejects null for a primitive.
     */
    private String code;
    private String name;
    private int auditLevel;
    private boolean template;
    private String originalTemplate;
    private boolean accountable;
    private int posAccessLevel;
    private BigDecimal discountPercentage;

    public BRole(IInstanceComponent owner)
    {
        // Because code is the key, fetchGroup pages roles by code and its filters match
        // lower-cased code text; for example, filter Adm becomes LOWER(code) LIKE %adm%.
        super(owner, IBRole.class, "ROLE", "code", new String[] { "code", "name", "auditLevel", "template",
            "originalTemplate", "accountable", "posAccessLevel", "discountPercentage" });
    }

    public boolean load(String code)
        throws VException
    {
        // A false result leaves the fields as they were; a true result also replaces id.
        return loadWhere("code = ?", code);
    }

    public boolean loadById(BigDecimal id)
        throws VException
    {
        return loadWhere("id = ?", id);
    }

    public IBRole[] fetchAll()
        throws VException
    {
        Vector roles = fetchWhere(null, false, 0);
        return (IBRole[])roles.toArray(new IBRole[roles.size()]);
    }

    public void setIdZero()
    {
        // After this call, post runs UPDATE ... WHERE id = 0 instead of inserting, and throws
        // UpdateException unless a row with id 0 exists. equals and hashCode also treat the object
        // as the stored role with id 0.
        id = BigDecimal.ZERO;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getAuditLevel()
    {
        return auditLevel;
    }

    public void setAuditLevel(int auditLevel)
    {
        this.auditLevel = auditLevel;
    }

    /**
     * Introspection reads this isTemplate getter as the boolean property template, so
     * getValue("template") finds it.
     */
    public boolean isTemplate()
    {
        return template;
    }

    public void setTemplate(boolean template)
    {
        this.template = template;
    }

    public String getOriginalTemplate()
    {
        return originalTemplate;
    }

    public void setOriginalTemplate(String originalTemplate)
    {
        this.originalTemplate = originalTemplate;
    }

    public boolean isAccountable()
    {
        return accountable;
    }

    public void setAccountable(boolean accountable)
    {
        this.accountable = accountable;
    }

    public int getPosAccessLevel()
    {
        return posAccessLevel;
    }

    public void setPosAccessLevel(int level)
    {
        posAccessLevel = level;
    }

    public BigDecimal getDiscountPercentage()
    {
        return discountPercentage;
    }

    public void setDiscountPercentage(BigDecimal discountPercentage)
    {
        this.discountPercentage = discountPercentage;
    }

    // Not used by any job.
    public LocalTimestamp getCreated() { throw new UnsupportedOperationException(); }
    /**
     * Property names such as created, amended or refundLimit lead getValue and setValue into these
     * methods, and the call surfaces as a RuntimeException.
     */
    public void setCreated(LocalTimestamp created) { throw new UnsupportedOperationException(); }
    public LocalTimestamp getAmended() { throw new UnsupportedOperationException(); }
    public void setAmended(LocalTimestamp amended) { throw new UnsupportedOperationException(); }
    public ICurrency getRefundLimit() { throw new UnsupportedOperationException(); }
    public void setRefundLimit(ICurrency refundLimit) { throw new UnsupportedOperationException(); }
    public IBCurrency getRefundLimitCurrency() throws VException { throw new UnsupportedOperationException(); }
    public void setRefundLimitCurrency(IBCurrency currency) throws VException { throw new UnsupportedOperationException(); }
    public void addAppUser(IBAppUser value) throws VException { throw new UnsupportedOperationException(); }
    public void removeAppUser(IBAppUser value) throws VException { throw new UnsupportedOperationException(); }
    public IBAppUser[] obtainAppUsers() throws VException { throw new UnsupportedOperationException(); }
    public IBusinessObject[] obtainGroupAppUsers(IBusinessObject group, boolean includeChildren, String[] filter) throws VException { throw new UnsupportedOperationException(); }
    public IBusinessObject[] obtainGroupRemainingAppUsers(IBusinessObject group, boolean includeChildren, String[] filter, IBusinessObject[] exclusions) throws VException { throw new UnsupportedOperationException(); }
    public boolean isUserLinked(IBAppUser user) throws VException { throw new UnsupportedOperationException(); }
    public IBRole[] fetchTemplates() throws VException { throw new UnsupportedOperationException(); }
    public void useTemplate(IBRole template) throws VException { throw new UnsupportedOperationException(); }
}
