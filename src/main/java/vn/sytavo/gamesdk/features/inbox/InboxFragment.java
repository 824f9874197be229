package vn.sytavo.gamesdk.features.inbox;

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
 * Inbox tab: the current user's messages as the graph server's inbox page, in a WebView. The SDK
 * keeps no messages itself, and the server config names no inbox address, so the page hangs off
 * the graph end point.
 */
public class InboxFragment extends BaseFragment {

    public InboxFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vn_sytavo_fragment_inbox, container, false);
        view.findViewById(R.id.ll_wap_webview).setMinimumHeight(UserActivity.getLayoutHeight());
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.setWebViewClient(new AppWebViewClient(getActivity()));
        webView.getSettings().setJavaScriptEnabled(true);
        MobileSdkConfig config = MYGMobileSdk.getInstance().getMobileSdkConfig();
        webView.loadUrl(config.getEndPoint() + "/inbox?client_id=" + config.getClientId()
                + "&access_token=" + UserCache.getCurrentUser().getUserSession().getAccessToken());
        return view;
    }
}
