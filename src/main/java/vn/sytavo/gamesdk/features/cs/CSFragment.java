package vn.sytavo.gamesdk.features.cs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.common.viewscustom.AppWebViewClient;
import vn.sytavo.gamesdk.config.MobileSdkConfig;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.user.UserActivity;

/**
 * Customer-support tab: the graph server's support page for the current user, in a WebView. The
 * server config names no support address, so the page hangs off the graph end point, as the
 * forgot-password page does.
 */
public class CSFragment extends BaseFragment {
    private WebView mWebView;

    public CSFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vn_sytavo_webview, container, false);
        view.findViewById(R.id.ll_wap_webview).setMinimumHeight(UserActivity.getLayoutHeight());
        mWebView = (WebView) view.findViewById(R.id.web_view);
        mWebView.setWebViewClient(new AppWebViewClient(getActivity()));
        mWebView.getSettings().setJavaScriptEnabled(true);
        MobileSdkConfig config = MYGMobileSdk.getInstance().getMobileSdkConfig();
        mWebView.loadUrl(config.getEndPoint() + "/cs?client_id=" + config.getClientId()
                + "&access_token=" + UserCache.getCurrentUser().getUserSession().getAccessToken());
        return view;
    }

    /**
     * Asked by UserActivity on back. While the page has history it steps back and returns true,
     * so only a back press with no page to return to closes the screen.
     */
    public boolean isCanGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
