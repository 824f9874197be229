/*
 * The purchase request reports to this callback, and a failure arrives as an SdkResult instead of
 * an exception.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.PaymentData;

/**
 * Outcome of doBuyItem: the payment data the graph server returns, or a failure result.
 */
public interface BuyItemFinished {

    void onSuccess(PaymentData paymentData);

    void onFailure(SdkResult sdkResult);
}
