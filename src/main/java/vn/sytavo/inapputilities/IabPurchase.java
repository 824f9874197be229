/*
 * Copies what it needs from a Play Purchase when built, so its getters never touch the Purchase
 * again. The payload comes from the caller instead, and IabHelper passes null for purchases found
 * by a query.
 */
package vn.sytavo.inapputilities;

import com.android.billingclient.api.Purchase;

/** A Play purchase with the developer payload given when its flow was launched (null when not known). */
public class IabPurchase {
    String mOrderId;
    String mDeveloperPayload;
    long mPurchaseTime;
    String mToken;
    String mOriginalJson;
    String mSignature;

    /**
     * Package-private, so only billing code in this package creates purchases.
     */
    IabPurchase(Purchase purchase, String developerPayload) {
        mOrderId = purchase.getOrderId();
        mDeveloperPayload = developerPayload;
        mPurchaseTime = purchase.getPurchaseTime();
        // consumeAsync sends only this token to Play.
        mToken = purchase.getPurchaseToken();
        mOriginalJson = purchase.getOriginalJson();
        mSignature = purchase.getSignature();
    }

    public String getOrderId() { return mOrderId; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    /** Milliseconds since the epoch. */
    public long getPurchaseTime() { return mPurchaseTime; }
    public String getToken() { return mToken; }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }
}
