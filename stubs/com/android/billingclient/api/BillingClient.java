// Stand-in for Google Play Billing's BillingClient (billing library 5/6 API), written for this project:
// products are the ids asked for, each with a title and a fixed price of 22.000 VND; every purchase
// answers USER_CANCELED (unpaid) unless a test's own call setTestPurchase(productId, true) made it paid.
// Purchases stay owned until consumed. Callbacks are posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private static final Set<String> PAID = new HashSet<>();
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>(); // by purchase token
    private static int orderCount;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;

    /** A test's own call: purchases of productId are paid (true) or answer USER_CANCELED (false, the default). */
    public static void setTestPurchase(String productId, boolean paid) {
        if (paid) PAID.add(productId); else PAID.remove(productId);
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() { return this; }

        /**
         * No checks here; the library's build throws if no listener was set or pending purchases
         * were not enabled.
         */
        public BillingClient build() { return new BillingClient(mListener); }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always OK, and the disconnect callback is never called, unlike a real Play connection.
        mMain.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.mProductList) {
            list.add(new ProductDetails(p.mProductId, p.mProductType, "Product " + p.mProductId, "Stand-in product " + p.mProductId,
                    new ProductDetails.OneTimePurchaseOfferDetails("22.000 ₫", "VND", 22000000000L)));
        }
        mMain.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(OWNED.values());
        mMain.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.mProductDetailsParamsList.get(0).mProductDetails.getProductId();
        if (!PAID.contains(productId)) {
            mMain.post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase not paid"), null));
        } else {
            Purchase purchase = newPurchase(activity.getPackageName(), productId);
            // Buying a product already owned and not consumed succeeds again here; the library
            // answers ITEM_ALREADY_OWNED.
            OWNED.put(purchase.getPurchaseToken(), purchase);
            mMain.post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int code = OWNED.remove(params.mPurchaseToken) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mMain.post(() -> listener.onConsumeResponse(new BillingResult(code, ""), params.mPurchaseToken));
    }

    private static Purchase newPurchase(String packageName, String productId) {
        orderCount++;
        String token = "stand-in-token-" + UUID.randomUUID();
        try {
            JSONObject json = new JSONObject().put("orderId", String.format("GPA.0000-0000-0000-%05d", orderCount))
                    .put("packageName", packageName).put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("quantity", 1).put("acknowledged", false);
            // This signature does not verify against a Play public key, unlike a real purchase's.
            return new Purchase(json.toString(), "stand-in-signature-" + orderCount);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
