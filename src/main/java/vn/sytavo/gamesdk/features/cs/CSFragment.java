/*
 * Builds web-page tabs for the user screen. webTab inflates a WebView layout, sends links that are
 * not web pages through AppWebViewClient, and loads a URL from the server config with the current
 * user's access token added as a query parameter. This fragment uses it for the support page. It
 * keeps its WebView so that UserActivity's back handling can step through the page history.
 */
package vn.sytavo.gamesdk.features.cs;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.common.viewscustom.AppWebViewClient;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.user.UserActivity;

/**
 * Customer-support tab: the page the server config gives for btn_cs ("url"), opened in a WebView
 * for the current user (the access token is added to it, as the Bitxu payment page does).
 */
public class CSFragment extends BaseFragment {
    private WebView mWebView;

    public CSFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The config, its buttons and btn_cs are used in one chain, so any of them being null
        // throws here; the config must be loaded before this tab is built.
        View view = webTab(inflater, container, getActivity(),
                MYGMobileSdk.getInstance().getServerConfig().getButtons().getBtnCs().getUrl());
        mWebView = (WebView) view.findViewById(R.id.web_view);
        return view;
    }

    /**
     * A tab page showing url in a WebView for the current user (the access token is added to it).
     * A button without a url leaves the tab blank. The inbox tab is one too.
     */
    public static View webTab(LayoutInflater inflater, ViewGroup container, Activity activity, String url) {
        View view = inflater.inflate(R.layout.vn_sytavo_webview, container, false);
        // The minimum height comes from UserActivity, so even a short page fills the tab area.
        view.findViewById(R.id.ll_wap_webview).setMinimumHeight(UserActivity.getLayoutHeight());
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.setWebViewClient(new AppWebViewClient(activity));
        // JavaScript is turned on before loadUrl, so the first page already runs with it.
        webView.getSettings().setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(url)) {
            // appendQueryParameter encodes the token and keeps the existing query, e.g. "page?x=1"
            // becomes "page?x=1&access_token=T". This needs a current user with a session, or it
            // throws.
            webView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("access_token",
                    UserCache.getCurrentUser().getUserSession().getAccessToken()).build().toString());
        }
        return view;
    }

    /**
     * Asked by UserActivity on back. While the page has history it steps back and returns true,
     * so only a back press with no page to return to closes the screen.
     */
    public boolean isCanGoBack() {
        // mWebView is set only in onCreateView, so this must not be called before the view exists.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
