/*
 * Contract for refreshing the user's balance, with the outcome reported through a listener.
 */
package vn.sytavo.gamesdk.features.user;

public interface IUserModel {
    void updateBalance(OnUserListener listener);
}
