/*
 * Lifecycle hooks that every presenter implements, paired with the screen that owns it.
 */
package vn.sytavo.gamesdk.features;

/**
 * Lifecycle of a presenter: the view's screen calls onDestroy when it closes.
 */
public interface BasePresenter {

    void onCreate();

    void onDestroy();
}
