/*
 * Drives Play Billing for one-time products in a fixed order: startSetup must connect successfully
 * before queryInventoryAsync or launchPurchaseFlow, which otherwise throw. A query fetches product
 * details and then owned purchases into one Inventory. It also keeps each product's details, so a
 * later purchase flow can find them; a product never queried cannot be bought. A launched flow
 * parks its listener and payload in fields, and Play's purchases listener, bound in the
 * constructor, picks them up when the purchase ends. consumeAsync frees a product for rebuying,
 * and toIabResult turns every BillingResult into an IabResult.
 */
package vn.sytavo.inapputilities;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.sytavo.utils.SDKDebug;

/**
 * In-app billing of one-time ("inapp") products on Google Play Billing's BillingClient. Results
 * carry Play's response code, except a purchase the user cancelled, which is -1005.
 */
public class IabHelper {
    /**
     * toIabResult puts this value in place of Play's USER_CANCELED, so callers compare against
     * this constant rather than Play's code.
     */
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private final BillingClient mBillingClient;
    /**
     * Set only by a setup answered OK and never reset in this class, so a failed setup may be
     * retried but a successful one may not.
     */
    private boolean mSetupDone;
    // Details of every product queried so far, by product id: a purchase flow needs them.
    private final Map<String, ProductDetails> mProductDetails = new HashMap<>();
    // The purchase flow under way: its listener and the payload its purchase is given.
    private OnIabPurchaseFinishedListener mPurchaseListener;
    private String mPayload;

    /**
     * The base64 key is the app's licence key. Play Billing does not take it: purchases come
     * signed, and their JSON and signature are sent on to the graph server.
     */
    public IabHelper(Activity activity, String base64Key) {
        // The purchases listener is bound once here, so every purchase update Play sends reaches
        // onPurchasesUpdated, whichever flow caused it.
        mBillingClient = BillingClient.newBuilder(activity).setListener(this::onPurchasesUpdated)
                .enablePendingPurchases().build();
    }

    /** Connects to Play Billing. The product ids are queried later by queryInventoryAsync. */
    public void startSetup(List<String> productIdsStore, final OnIabSetupFinishedListener listener) {
        // Throws only after a successful setup; after a failed one mSetupDone is still false and a
        // new connection may be started.
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                mSetupDone = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                listener.onIabSetupFinished(toIabResult(result, "Setup"));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged: mSetupDone keeps its value and no reconnection is started here.
                SDKDebug.w("IabHelper: billing service disconnected");
            }
        });
    }

    /** Queries the details of the given products (when querySkuDetails) and the owned purchases. */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        // One Inventory is filled across both asynchronous steps and given to the listener once,
        // either on the first failure or after purchases are read.
        final Inventory inventory = new Inventory();
        // Without details, only owned purchases are read; moreSkus is ignored and the cached
        // details keep what earlier queries stored.
        if (!querySkuDetails) {
            queryPurchases(inventory, listener);
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // moreSkus must not be null on this path because it is iterated; every id is requested as
        // a one-time product.
        for (String id : moreSkus) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                    .setProductType(BillingClient.ProductType.INAPP).build());
        }
        mBillingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, detailsList) -> {
                    // A failed details query ends here with the empty inventory, and owned
                    // purchases are not queried at all.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        listener.onQueryInventoryFinished(toIabResult(result, "Query products"), inventory);
                        return;
                    }
                    // Ids Play does not return are absent from both maps, so a later
                    // launchPurchaseFlow for them fails with ITEM_UNAVAILABLE. An id returned
                    // again replaces its earlier details.
                    for (ProductDetails details : detailsList) {
                        mProductDetails.put(details.getProductId(), details);
                        inventory.mSkuMap.put(details.getProductId(), new SkuDetails(BillingClient.ProductType.INAPP, details));
                    }
                    // Purchases are read only after the details succeed, so the listener sees both
                    // in the same Inventory.
                    queryPurchases(inventory, listener);
                });
    }

    private void queryPurchases(final Inventory inventory, final QueryInventoryFinishedListener listener) {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, purchases) -> {
                    // The list is walked before the result code is checked. A purchase holding
                    // several products gets its own IabPurchase under each product id, all with a
                    // null payload, because no launched flow's payload applies to them.
                    for (Purchase purchase : purchases) {
                        for (String id : purchase.getProducts()) inventory.mPurchaseMap.put(id, new IabPurchase(purchase, null));
                    }
                    // The inventory is handed over whatever the code, so callers must check the
                    // result before trusting it.
                    listener.onQueryInventoryFinished(toIabResult(result, "Query purchases"), inventory);
                });
    }

    /**
     * Launches Play's purchase screen for a product whose details were queried. The request code
     * is not used: Play Billing runs its own screen and answers through its purchases listener.
     */
    public void launchPurchaseFlow(Activity act, String productId, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
        checkSetupDone("launchPurchaseFlow");
        // Only products cached by an earlier successful details query can be bought.
        ProductDetails details = mProductDetails.get(productId);
        if (details == null) {
            listener.onIabPurchaseFinished(new IabResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                    "Product not found: " + productId), null);
            return;
        }
        // Stored before launching because Play answers through onPurchasesUpdated, not through
        // this call. A new launch replaces a listener that is still waiting, and that listener
        // then gets no answer.
        mPurchaseListener = listener;
        mPayload = payload;
        BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())).build();
        BillingResult result = mBillingClient.launchBillingFlow(act, params);
        // A refused launch drops the stored listener, so no later update reaches it, and reports
        // the refusal synchronously with a null purchase.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(toIabResult(result, "Purchase"), null);
        }
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The listener is taken and cleared first, so each launch is answered at most once and
        // updates that arrive with no flow waiting are dropped.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        if (listener == null) return;
        boolean ok = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        // On OK only the first purchase in the list is reported, tagged with the stored payload.
        // On any other code the purchase is null, and a cancel arrives as
        // IABHELPER_USER_CANCELLED.
        listener.onIabPurchaseFinished(toIabResult(result, "Purchase"), ok ? new IabPurchase(purchases.get(0), mPayload) : null);
    }

    /** Consumes a purchase, so that its product can be bought again. */
    public void consumeAsync(final IabPurchase purchase, final OnConsumeFinishedListener listener) {
        // Consumption is keyed by the purchase token alone; the listener receives the same
        // IabPurchase it was given, with the mapped result.
        mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getToken()).build(),
                (result, token) -> listener.onConsumeFinished(purchase, toIabResult(result, "Consume")));
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    private static IabResult toIabResult(BillingResult result, String operation) {
        int code = result.getResponseCode();
        // Example: "Purchase" with code 7 and an empty debug message gives "Purchase: response 7";
        // a non-empty debug message takes the place of the "response" part.
        String message = operation + ": " + (TextUtils.isEmpty(result.getDebugMessage()) ? "response " + code : result.getDebugMessage());
        // Only USER_CANCELED is remapped; every other Play code passes through, including OK as 0,
        // which IabResult.isFailure treats as success.
        return new IabResult(code == BillingClient.BillingResponseCode.USER_CANCELED ? IABHELPER_USER_CANCELLED : code, message);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, IabPurchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(IabPurchase purchase, IabResult result);
    }
}
