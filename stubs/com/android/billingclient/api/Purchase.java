// Stand-in for Google Play Billing's Purchase, written for this project: a purchase's JSON and signature,
// with getters that read the JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mParsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mParsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() { return mParsedJson.optString("orderId"); }
    public long getPurchaseTime() { return mParsedJson.optLong("purchaseTime"); }
    public String getPurchaseToken() { return mParsedJson.optString("purchaseToken"); }
    /**
     * Reads productId only; the library also reads a productIds array, so a multi-product purchase
     * gives several ids.
     */
    public List<String> getProducts() { return Collections.singletonList(mParsedJson.optString("productId")); }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }
}
