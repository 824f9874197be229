/*
 * Gson-mapped record of a purchased card: provider, amount, serial, code and expiry. Each string
 * getter trims its value and turns null into an empty string, so none of them returns null.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

public class BuyCardData {

	@SerializedName("Provider")
	private String provider;

	@SerializedName("Amount")
	private int amount;

	@SerializedName("Serial")
	private String serial;

	@SerializedName("Code")
	private String code;

	@SerializedName("Expire")
	private String expire;

	public String getProvider() {
		// Setters store values untouched, and trimming happens only on reading, so " X " set here
		// reads back as "X".
		return provider != null ? provider.trim() : "";
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * Amount is 0 when the JSON has no "Amount" member.
	 */
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getSerial() {
		return serial != null ? serial.trim() : "";
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getCode() {
		return code != null ? code.trim() : "";
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getExpire() {
		return expire != null ? expire.trim() : "";
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

}
