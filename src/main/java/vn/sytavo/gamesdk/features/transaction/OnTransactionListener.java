/*
 * Callbacks the model uses to hand back either the fetched transaction list or an error message.
 */
package vn.sytavo.gamesdk.features.transaction;

import java.util.List;

import vn.sytavo.network.entities.graph.TransactionHistoryData;

public interface OnTransactionListener {
    void onGetTransactionFinish(List<TransactionHistoryData> transactions);
    void onGetTransactionError(String message);
}
