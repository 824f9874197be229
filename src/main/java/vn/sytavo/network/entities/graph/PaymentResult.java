/*
 * Envelope whose "_data" is read as a PaymentData; GraphService.buyItemIAP hands the whole result
 * to its caller when "_code" is 1.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import vn.sytavo.network.entities.BaseObjectResult;

/**
 * Answer of /billing/InputIAP: the payment the reported purchase became.
 */
public class PaymentResult extends BaseObjectResult {
    @SerializedName("_data")
    private PaymentData _data;

    public PaymentData get_data() {
        return _data;
    }
}
