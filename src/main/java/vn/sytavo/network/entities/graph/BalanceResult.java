/*
 * Adds the "_data" payload to the common envelope; it stays null when the answer has no such key.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import vn.sytavo.network.entities.BaseObjectResult;

/**
 * Answer of /billing/GetBalance.
 */
public class BalanceResult extends BaseObjectResult {
    @SerializedName("_data")
    private BalanceData _data;

    public BalanceData get_data() {
        return _data;
    }
}
