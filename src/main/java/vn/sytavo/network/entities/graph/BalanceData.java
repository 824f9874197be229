/*
 * Gson-mapped balance reply holding a transaction id, a status code and a total game balance; each
 * field keeps its initial default when the JSON omits it.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

public class BalanceData {
	
	@SerializedName("transId")
	private String transId = "";
	
	@SerializedName("ResponseStatus")
	private int responseStatus = 0;
	
	@SerializedName("TotalGameBalance")
	private int totalGameBalance = 0;
	
	public int getResponseStatus() {
		return responseStatus;
	}

	public int getTotalGameBalance() {
		return totalGameBalance;
	}

	

	public String getTransId() {
		// An explicit JSON null overwrites the "" default, so null is turned back into an empty
		// string here.
		return transId != null ? transId.trim() : "";
	}

	

	
}
