package vn.sytavo.gamesdk.features.inbox;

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
 * Inbox tab: the current user's messages, shown by the page the server config gives for btn_inbox
 * ("url"), in a WebView for the current user (the access token is added to it). The SDK keeps no
 * messages itself.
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
        String url = MYGMobileSdk.getInstance().getServerConfig().getButtons().getBtnInbox().getUrl();
        // A button without a url leaves the tab blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("access_token",
                    UserCache.getCurrentUser().getUserSession().getAccessToken()).build().toString());
        }
        return view;
    }
}
