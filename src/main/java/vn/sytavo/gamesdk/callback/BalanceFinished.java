/*
 * Receives the outcome of a balance request: the balance data, or an SdkResult on failure.
 */
package vn.sytavo.gamesdk.callback;

import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.BalanceData;

public interface BalanceFinished {

    void onSuccess(BalanceData balanceData);

    void onFailure(SdkResult sdkResult);
}
