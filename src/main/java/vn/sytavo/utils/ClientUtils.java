/*
 * Wipes the app-wide WebView cookie store.
 */
package vn.sytavo.utils;

import android.content.Context;
import android.webkit.CookieManager;

public class ClientUtils {

    /**
     * Removes every WebView cookie, so a web page starts without an earlier session.
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Passing null skips the completion callback; flush then writes the emptied store to disk
        // instead of waiting for a later sync.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
