/*
 * Contract for a presenter that asks for the user's balance to be refreshed.
 */
package vn.sytavo.gamesdk.features.user;

public interface IUserPresenter {
    void requestUpdateBalance();
}
