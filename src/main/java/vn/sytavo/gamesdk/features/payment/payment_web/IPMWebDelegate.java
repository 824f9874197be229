/*
 * Receives payment results from the page's script bridge; the second method also closes the
 * screen.
 */
package vn.sytavo.gamesdk.features.payment.payment_web;

import vn.sytavo.network.entities.graph.PaymentData;

public interface IPMWebDelegate {
    void onPMWebSuccess(PaymentData data);
    void onPMWebSuccessAndClose(PaymentData data);
}
