/*
 * Connects a transaction view to a model that the presenter creates itself. The presenter is also
 * the model's listener and relays each result to the view. Each call into the model or the view is
 * wrapped, so any exception is logged with its stack trace instead of propagating to the caller.
 */
package vn.sytavo.gamesdk.features.transaction;

import android.util.Log;

import java.util.List;

import vn.sytavo.network.entities.graph.TransactionHistoryData;
import vn.sytavo.utils.SDKDebug;

public class TransactionPresenter implements ITransactionPresenter, OnTransactionListener {
    private ITransactionView view;
    private ITransactionModel model;

    public TransactionPresenter(ITransactionView view) {
        this.view = view;
        model = new TransactionModel();
    }
    @Override
    public void getTransactionHistory() {
        try {
            // Passes itself as the listener, so the model's results come back through
            // onGetTransactionFinish or onGetTransactionError below.
            model.getTransaction(this);
        }catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onGetTransactionFinish(List<TransactionHistoryData> transactions) {
        try {
            view.onGetTransactionFinish(transactions);
        }catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onGetTransactionError(String message) {
        try {
            view.onGetTransactionError(message);
        }catch (Exception e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
    }
}
