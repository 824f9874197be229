/*
 * Decides for each link whether the WebView navigates to it or another app handles it.
 */
package vn.sytavo.gamesdk.common.viewscustom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import vn.sytavo.utils.SDKDebug;

/**
 * Keeps http and https pages in the WebView. Any other scheme (market:, tel:, a bank app's own
 * scheme...) goes to the system as ACTION_VIEW; with no app to take it, the link does nothing.
 */
public class AppWebViewClient extends WebViewClient {
    private final Activity mActivity;

    public AppWebViewClient(Activity activity) {
        mActivity = activity;
    }

    // The WebResourceRequest variant calls this one by default, so both API levels come here.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself, so web navigation and its back
        // history stay inside the tab.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            SDKDebug.w("No app opens " + url);
        }
        // Returns true even when no app took the link, so the WebView never tries to load a scheme
        // it cannot show.
        return true;
    }
}
