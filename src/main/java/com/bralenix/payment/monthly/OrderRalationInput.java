/*
 * Holds the request fields for an order-relation query as plain strings with getters and setters.
 * Callers fill every field, ask OrderRelationUtil for a signature, store it with setSig, and then
 * hand the object to OrderRelation.fetch. No field is validated or defaulted, so any field left
 * unset stays null.
 */
package com.bralenix.payment.monthly;

public class OrderRalationInput {
	private String mTransId;
	private String mUserId;
	private String mImsi;
	private String mAppId;
	private String mTimeStamp;
	private String mClientType;
	/**
	 * Signature field; in both shown callers it is still null while the signature is being
	 * computed and is set only afterwards.
	 */
	private String mSig;

	public OrderRalationInput(){
		
	}
	public String getTransId() {
		return mTransId;
	}

	public void setTransId(String mTransId) {
		this.mTransId = mTransId;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public String getImsi() {
		return mImsi;
	}

	public void setImsi(String mImsi) {
		this.mImsi = mImsi;
	}

	public String getAppId() {
		return mAppId;
	}

	public void setAppId(String mAppId) {
		this.mAppId = mAppId;
	}

	public String getTimeStamp() {
		return mTimeStamp;
	}

	public void setTimeStamp(String mTimeStamp) {
		this.mTimeStamp = mTimeStamp;
	}

	public String getClientType() {
		return mClientType;
	}

	public void setClientType(String mClientType) {
		this.mClientType = mClientType;
	}

	public String getSig() {
		return mSig;
	}

	public void setSig(String mSig) {
		this.mSig = mSig;
	}

}
