/*
 * Gson maps the server's capitalised keys onto private fields and keeps the values raw, so the
 * date stays a string and callers parse the milliseconds out of it themselves.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

/**
 * One transaction of /billing/GetHistory. CreatedTime is a WCF date such as "/Date(1700000000000)/".
 */
public class TransactionHistoryData {
    @SerializedName("CreatedTime")
    private String createdTime;
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("Amount")
    private long amount;
    @SerializedName("ServiceName")
    private String serviceName;
    @SerializedName("Description")
    private String description;

    public String getCreatedTime() {
        return createdTime;
    }

    public long getAmount() {
        return amount;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDescription() {
        return description;
    }
}
