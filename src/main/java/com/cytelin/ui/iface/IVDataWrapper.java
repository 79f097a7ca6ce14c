/*
 * Data object that holds up to ten untyped values in fixed, named slots from first to tenth, each
 * with its own getter and setter. IVEditableTableModel hands one back per row from
 * getPrintableData.
 */
package com.cytelin.ui.iface;

import uk.co.datafit.system.iface.IData;

public interface IVDataWrapper extends IData {
	public Object getFirst();
	public void setFirst(Object pFirst);

	public Object getSecond();
	public void setSecond(Object pSecond);

	public Object getThird();
	public void setThird(Object pThird);

	public Object getFourth();
	public void setFourth(Object pFourth);

	public Object getFifth();
	public void setFifth(Object pFifth);

	public Object getSixth();
	public void setSixth(Object pSixth);

	public Object getSeventh();
	public void setSeventh(Object pSeventh);

	public Object getEighth();
	public void setEighth(Object pEighth);

	public Object getNinth();
	public void setNinth(Object pNinth);

	public Object getTenth();
	public void setTenth(Object pTenth);

}
