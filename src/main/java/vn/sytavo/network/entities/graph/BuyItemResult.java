/*
 * Envelope whose "_data" is read as a PaymentData, the same data type that PaymentResult carries.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import vn.sytavo.network.entities.BaseObjectResult;

/**
 * Answer of /billing/BuyItems: the payment taken from the balance.
 */
public class BuyItemResult extends BaseObjectResult {
    @SerializedName("_data")
    private PaymentData _data;

    public PaymentData get_data() {
        return _data;
    }
}
