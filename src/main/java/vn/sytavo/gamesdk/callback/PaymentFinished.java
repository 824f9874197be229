/*
 * Reports how a payment ended: purchase data on success, an SdkResult on failure, or a plain
 * close.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.PaymentData;

public interface PaymentFinished {
    void onInAppPurchaseSuccess(PaymentData paymentData);

    void onClose();

    void onFailure(SdkResult sdkResult);
}
