/*
 * Script bridge that turns the payment page's callback arguments into a PaymentData and passes it
 * to the delegate.
 */
package vn.sytavo.gamesdk.features.payment.payment_web;

import android.webkit.JavascriptInterface;

import vn.sytavo.network.entities.graph.PaymentData;

public class WebAppInterface {
    private IPMWebDelegate delegate;

    WebAppInterface(IPMWebDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Callable from page script. Every argument arrives as a string, and Long.valueOf parses
     * responseStatus, so a non-numeric or null status throws NumberFormatException before the
     * delegate is called.
     */
    @JavascriptInterface
    public void jsBridgePMCallback(String responseStatus, String billingLogId, String money, String moneyPartner,
                                   String description, String transId, String productId) {
        PaymentData data = new PaymentData();
        data.setResponseStatus(Long.valueOf(responseStatus));
        data.setBillingLogId(billingLogId);
        data.setMoney(money);
        data.setMoneyPartner(moneyPartner);
        data.setDescription(description);
        data.setTransId(transId);
        data.setProductId(productId);
        delegate.onPMWebSuccess(data);
    }

    /**
     * Builds the same PaymentData as jsBridgePMCallback; only the delegate method differs, asking
     * the screen to close with this result.
     */
    @JavascriptInterface
    public void jsBridgePMCallbackAndClose(String responseStatus, String billingLogId, String money, String moneyPartner,
                                           String description, String transId, String productId) {
        PaymentData data = new PaymentData();
        data.setResponseStatus(Long.valueOf(responseStatus));
        data.setBillingLogId(billingLogId);
        data.setMoney(money);
        data.setMoneyPartner(moneyPartner);
        data.setDescription(description);
        data.setTransId(transId);
        data.setProductId(productId);
        delegate.onPMWebSuccessAndClose(data);
    }
}
