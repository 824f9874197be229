/*
 * Holds one in-app purchase product entry that Gson fills from capitalised JSON keys. Missing keys
 * keep empty-string defaults, and each getter returns its value trimmed of surrounding whitespace.
 */
package vn.sytavo.network.entities.mobile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IAPProduct implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("Id")
	private String id = "";
	@SerializedName("ProductId")
	private String productId = "";
	@SerializedName("ProductName")
	private String productName = "";
	@SerializedName("ProductIdStore")
	private String productIdStore = "";

	public String getId() {
		return id.trim();
	}

	public String getProductId() {
		return productId.trim();
	}

	public String getProductName() {
		return productName.trim();
	}

	public String getProductIdStore() {
		return productIdStore.trim();
	}

	public static long getSerialversionuid() {
		return 1L;
	}

}
