/*
 * Carries the parsed reply of an order-relation query: transaction id, numeric result code and
 * numeric type.
 */
package com.bralenix.payment.monthly;

public class OrderRelationResult {

	private String mTransId;
	private int mResultCode;
	/**
	 * Type starts at -1, so a result from a reply with no body reports -1, while resultCode stays
	 * 0 and transId null.
	 */
	private int mType = -1;

	public OrderRelationResult() {

	}

	public String getTransId() {
		return mTransId;
	}

	public void setTransId(String mTransId) {
		this.mTransId = mTransId;
	}

	public int getType() {
		return mType;
	}
	
	public void setType(int mType) {
		this.mType = mType;
	}
	
	public int getResultCode() {
		return mResultCode;
	}

	public void setResultCode(int mResultCode) {
		this.mResultCode = mResultCode;
	}

}
