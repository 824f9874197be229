/*
 * Mirrors a WebView's load progress on a ProgressBar: the bar is shown while loading, its value is
 * updated, and it is hidden at 100.
 */
package vn.sytavo.gamesdk.common.viewscustom;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class AppWebChromeClient extends WebChromeClient {
    private ProgressBar Pbar;

    public AppWebChromeClient(ProgressBar pb) {
        this.Pbar = pb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A bar hidden by an earlier finished load reappears when a new load starts.
        if (Pbar.getVisibility() == View.GONE && newProgress < 100)
            Pbar.setVisibility(View.VISIBLE);

        Pbar.setProgress(newProgress);
        if (newProgress == 100)
            Pbar.setVisibility(View.GONE);
    }

}
