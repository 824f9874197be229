/*
 * Receives the transaction history as a list of entries, or an SdkResult when the request fails.
 */
package vn.sytavo.gamesdk.callback;

import java.util.List;

import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.TransactionHistoryData;

public interface TransactionFinished {

    void onSuccess(List<TransactionHistoryData> list);

    void onFailure(SdkResult sdkResult);
}
