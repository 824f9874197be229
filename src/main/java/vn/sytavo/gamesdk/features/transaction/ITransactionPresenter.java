/*
 * Contract for a presenter that starts loading the transaction history when asked.
 */
package vn.sytavo.gamesdk.features.transaction;

public interface ITransactionPresenter {
    void getTransactionHistory();
}
