/*
 * The common envelope plus a "_data" object read as BuyCardData, null when the key is absent.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

import vn.sytavo.network.entities.BaseObjectResult;

/**
 * Answer of /billing/BuyCard: the card bought.
 */
public class BuyCardResult extends BaseObjectResult {
    @SerializedName("_data")
    private BuyCardData _data;

    public BuyCardData get_data() {
        return _data;
    }
}
