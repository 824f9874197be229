/*
 * Fetches the transaction history from the game services singleton and forwards the result to the
 * stored listener. A null list on success is turned into an error message, and a failure passes on
 * the message of the result.
 */
package vn.sytavo.gamesdk.features.transaction;

import java.util.List;

import vn.sytavo.gamesdk.callback.TransactionFinished;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.gamesdk.services.GameServices;
import vn.sytavo.network.entities.graph.TransactionHistoryData;

public class TransactionModel implements ITransactionModel {

    private OnTransactionListener mListener;

    @Override
    public void getTransaction(OnTransactionListener mListener) {
        // The callbacks read this field when they fire, not when they are created, so calling
        // getTransaction again sends any pending result to the newer listener.
        this.mListener = mListener;
        GameServices.getInstance().doGetTransactionHistory(new TransactionFinished() {
            @Override
            public void onSuccess(List<TransactionHistoryData> transactions) {
                // A success callback with no list is reported as an error, so the listener never
                // receives a null list through onGetTransactionFinish.
                if (transactions == null) {
                    TransactionModel.this.mListener.onGetTransactionError("Data from server is incorrect.");
                    return;
                }
                TransactionModel.this.mListener.onGetTransactionFinish(transactions);
            }

            @Override
            public void onFailure(SdkResult sdkResult) {
                TransactionModel.this.mListener.onGetTransactionError(sdkResult.getMessage());
            }
        });
    }
}
