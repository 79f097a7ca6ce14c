/*
 * Declares a band with a BigDecimal id, start and end times kept as plain strings, and report
 * text. It is loadable by id, listed with fetchAll, or fetched as an IBusinessObject[] group under
 * a parent with a sort flag.
 */
package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

public interface IBTimeBand extends IBusinessObject
{
    public BigDecimal getId();

    public String getStartTime();

    public void setStartTime(String p_StartTime);

    public String getEndTime();

    public void setEndTime(String p_EndTime);

    public String getReportText();

    public void setReportText(String p_ReportText);



    public boolean loadById(BigDecimal p_Id) throws VException;

    public IBusinessObject[] fetchGroup(IBusinessObject parent, boolean p_SortFlag) throws VException;

    public IBTimeBand[] fetchAll()throws VException;
}
