/*
 * Serializable payment reply whose fields are mapped by Gson. Its getters return raw values, nulls
 * included. productId has no SerializedName, so Gson matches it only by its own field name;
 * callers can also fill it through setProductId.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentData implements Serializable{
 
	/**
	 * The status is read as a long, so a value outside int range still fits; it is 0 when the JSON
	 * lacks it.
	 */
	@SerializedName("ResponseStatus")
	private long responseStatus;

	@SerializedName("TransId")
	private String transId;
	
	@SerializedName("Money")
	private String money;
	
	@SerializedName("MoneyPartner")
	private String moneyPartner;
	
	@SerializedName("Description")
	private String description;
	
	/**
	 * This stays null unless the JSON has a member named exactly "productId" or a caller sets it.
	 */
	private String productId;
	
	public long getResponseStatus() {
		return responseStatus;
	}
	public String getTransId() {
		return transId;
	}
	public String getMoney() {
		return money;
	}
	public String getMoneyPartner() {
		return moneyPartner;
	}
	public String getDescription() {
		return description;
	}
	public void setResponseStatus(long responseStatus) {
		this.responseStatus = responseStatus;
	}
	
	public void setTransId(String transId) {
		this.transId = transId;
	}
	
	/**
	 * Gson maps this field from "BillingLogId" even though it is declared after the methods.
	 */
	@SerializedName("BillingLogId")
	private String billingLogId;
	
	public String getBillingLogId() {
		return billingLogId;
	}
	public void setBillingLogId(String billingLogId) {
		this.billingLogId = billingLogId;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setMoneyPartner(String moneyPartner) {
		this.moneyPartner = moneyPartner;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	@Override
	public String toString() {
		// Every field is printed, with strings in single quotes and nulls shown as null.
		return "PaymentData{responseStatus=" + responseStatus + ", billingLogId='" + billingLogId + "', transId='"
				+ transId + "', money='" + money + "', moneyPartner='" + moneyPartner + "', description='" + description
				+ "', productId='" + productId + "'}";
	}
	
	
	
	
	

}
