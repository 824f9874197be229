/*
 * Envelope whose "_data" JSON array Gson reads into a list; a missing array gives null rather than
 * an empty list.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.sytavo.network.entities.BaseObjectResult;

/**
 * Answer of /billing/GetHistory: the account's transactions.
 */
public class TransactionHistoryResult extends BaseObjectResult {
    @SerializedName("_data")
    private List<TransactionHistoryData> _data;

    public List<TransactionHistoryData> get_data() {
        return _data;
    }
}
