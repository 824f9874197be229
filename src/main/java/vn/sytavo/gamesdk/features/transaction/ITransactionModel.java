/*
 * Contract for fetching the transaction history, with the outcome reported later through the given
 * listener.
 */
package vn.sytavo.gamesdk.features.transaction;

public interface ITransactionModel {
    void getTransaction(OnTransactionListener listener);
}
