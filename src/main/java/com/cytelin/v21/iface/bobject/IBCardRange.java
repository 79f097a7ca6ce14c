package com.cytelin.v21.iface.bobject;

import java.math.BigDecimal;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * {@code IBCardRange} - interface definition.
 * <p>
 * Represents card range for a given payment media.
 *
 */
public interface IBCardRange extends IBusinessObject {
	/**
	 * Card range ID.
	 * @return
	 */
	public BigDecimal getId();
	
	/**
	 * Payment media for this card range.
	 * @return
	 */
	public IBPaymentMedia getPaymentMedia();
	
	/**
	 * Payment media for this card range.
	 * @param paymentMedia
	 */
	public void setPaymentMedia(IBPaymentMedia paymentMedia);
	
	/**
	 * Payment media id for this card range.
	 * @return
	 */
	public BigDecimal getPaymentMediaId();
	
	/**
	 * Upper range.
	 * @return
	 */
	public String getUpper();
	
	/**
	 * Upper range.
	 * @param upper
	 */
	public void setUpper(final String upper);
	
	/**
	 * Lower range.
	 * @return
	 */
	public String getLower();
	
	/**
	 * Lower range.
	 * @param lower
	 */
	public void setLower(final String lower);
	
	/**
	 * Mask.
	 * @return
	 */
	public String getMask();
	
	/**
	 * Mask.
	 * @param mask
	 */
	public void setMask(final String mask);

	/**
	 * Card type.
	 * @return
	 */
	public IBCardType getType();
	
	/**
	 * Card type.
	 * @param type
	 */
	public void setType(final IBCardType type);
	
	/**
	 * Card type description.
	 * @return
	 */
	public String getTypeDesc();
	
	/**
	 * Issue position.
	 * @return
	 */
	public int getIssuePosition();
	
	/**
	 * Issue position.
	 * @param issuePosition
	 */
	public void setIssuePosition(final int issuePosition);
	
	/**
	 * Issue length.
	 * @return
	 */
	public int getIssueLength();
	
	/**
	 * Issue length.
	 * @param issueLength
	 */
	public void setIssueLength(final int issueLength);
	
	/**
	 * Start date required ?
	 * @return
	 */
	public boolean getStartDateReqd();

	/**
	 * Start date required ?
	 * @param startDateReqd
	 */
	public void setStartDateReqd(final boolean startDateReqd);

	/**
	 * End date required ?
	 * @return
	 */
	public boolean getEndDateReqd();

	/**
	 * End date required ?
	 * @param endDateReqd
	 */
	public void setEndDateReqd(final boolean endDateReqd);

	/**
	 * Issue # required ?
	 * @return
	 */
	public boolean getIssueReqd();

	/**
	 * Issue # required ?
	 * @param issueReqd
	 */
	public void setIssueReqd(final boolean issueReqd);

	/**
	 * CVV2 required ?
	 * @return
	 */
	public boolean getCvv2Reqd();
	
	/**
	 * CVV2 required ?
	 * @param cvv2Reqd
	 */
	public void setCvv2Reqd(final boolean cvv2Reqd);

	/**
	 * Start position.
	 * @return
	 */
	public int getStartPosition();
	
	/**
	 * Start position.
	 * @param startPosition
	 */
	public void setStartPosition(final int startPosition);

	/**
	 * Validity format.
	 * @return
	 */
	public boolean getValidityFormat();
	
	/**
	 * Validity format.
	 * @param validityFormat
	 */
	public void setValidityFormat(final boolean validityFormat);

	/**
	 * Card range length.
	 * @return
	 */
	public int getCardRangeLength();

	/**
	 * Card range length.
	 * @param cardRangeLength
	 */
	public void setCardRangeLength(final int cardRangeLength);

	/**
	 * Pan length type.
	 * @return
	 */
	public int getPanLengthType();

	/**
	 * Pan length type.
	 * @param panLengthType
	 */
	public void setPanLengthType(final int panLengthType);

	/**
	 * Pan length (1).
	 * @return
	 */
	public int getPanLength1();

	/**
	 * Pan length (1).
	 * @param panLength1
	 */
	public void setPanLength1(final int panLength1);

	/**
	 * Pan length (2).
	 * @return
	 */
	public int getPanLength2();

	/**
	 * Pan length (2).
	 * @param panLength2
	 */
	public void setPanLength2(final int panLength2);
	
	/**
	 * Auth must be online ?
	 * @return
	 */
    public boolean getAuthMustBeOnline();
    
	/**
	 * Auth must be online ?
	 * @param authMustBeOnline
	 */
    public void setAuthMustBeOnline(final boolean authMustBeOnline);
    
    /**
     * Cashback allowed ?
     * @return
     */
    public boolean getCashbackAllowed();

    /**
     * Cashback allowed ?
     * @param cashbackAllowed
     */
    public void setCashbackAllowed(final boolean cashbackAllowed);
    
    /**
     * Cashback online ?
     * @return
     */
    public boolean getCashbackOnline();

    /**
     * Cashback online ?
     * @param cashbackOnline
     */
    public void setCashbackOnline(final boolean cashbackOnline);
    
    /**
     * Keyed transactions allowed ?
     * @return
     */
    public boolean getKeyedTransactionsAllowed();

    /**
     * Keyed transactions allowed ?
     * @param keyedTransactionsAllowed
     */
    public void setKeyedTransactionsAllowed(final boolean keyedTransactionsAllowed);
    
    /**
     * Service code check.
     * @return
     */
    public BigDecimal getServiceCodeCheck();
    
    /**
     * Service code check.
     * @param serviceCodeCheck
     */
    public void setServiceCodeCheck(final BigDecimal serviceCodeCheck);
        
    /**
     * Associated service code.
     * @return
     */
    public IBValidationCode getServiceCode();

    /**
     * Associated service code.
     * @param serviceCode
     */
    public void setServiceCode(final IBValidationCode serviceCode);
    
    /**
     * Validity start position.
     */
    public int getValidityStartPosition();
    
    /**
     * Pairs with getValidityStartPosition; there is no bound check here, so callers should keep it
     * inside the card number length.
     */
    public void setValidityStartPosition(final int validityStartPosition);
    
    /**
     * Load card range details for a cardnumber.
     * @param cardNumber
     * @return
     */
    public boolean loadByCardNumber(final String cardNumber);

	/**
	 * Looks up a range by payment media code and lower bound; returns false when no row matches,
	 * and throws VException on data errors.
	 */
	boolean load(String paymentMediaCode, String lower) throws VException;

	/**
	 * Returns false rather than throwing when no range has this id.
	 */
	boolean loadById(BigDecimal id) throws VException;

	/**
	 * Returns generic business objects, so callers must cast each element to IBCardRange.
	 */
	IBusinessObject[] fetchGroup(IBusinessObject groupRoot, boolean absolute) throws VException;

	/**
	 * May return an empty array when no ranges exist; callers should not assume at least one.
	 */
	IBCardRange[] fetchAll() throws VException;

	/**
	 * Sets the modified flag directly, so pass false after a save to stop the object being written
	 * again.
	 */
	void resetModified(boolean modified);

	/**
	 * Reads the flag that resetModified sets.
	 */
	boolean getModifiedStatus();
}
