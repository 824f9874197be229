/*
 * Generic over the presenter type T, so each view holds its own presenter interface.
 */
package vn.sytavo.gamesdk.features;

/**
 * A view that its presenter registers with and reports failures to, as a message for the user.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void onFailure(String message);
}
