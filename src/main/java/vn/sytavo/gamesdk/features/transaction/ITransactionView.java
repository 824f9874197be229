/*
 * Callbacks a screen implements to receive either the loaded transaction list or an error message
 * to show.
 */
package vn.sytavo.gamesdk.features.transaction;

import java.util.List;

import vn.sytavo.network.entities.graph.TransactionHistoryData;

public interface ITransactionView {
    void onGetTransactionFinish(List<TransactionHistoryData> transactions);
    void onGetTransactionError(String message);
}
