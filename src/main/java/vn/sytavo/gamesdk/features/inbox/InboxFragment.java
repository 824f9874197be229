/*
 * Reuses CSFragment.webTab with the inbox button's URL, so it gets the same token parameter and
 * link handling. It keeps no reference to its WebView and has no isCanGoBack, so its page history
 * is not exposed for back presses.
 */
package vn.sytavo.gamesdk.features.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.features.cs.CSFragment;

/**
 * Inbox tab: the current user's messages, shown by the page the server config gives for btn_inbox
 * ("url"). The SDK keeps no messages itself.
 */
public class InboxFragment extends BaseFragment {

    public InboxFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return CSFragment.webTab(inflater, container, getActivity(),
                MYGMobileSdk.getInstance().getServerConfig().getButtons().getBtnInbox().getUrl());
    }
}
