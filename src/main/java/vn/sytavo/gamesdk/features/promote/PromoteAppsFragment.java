/*
 * Builds the promoted-apps tab. An inline ArrayAdapter fills each row with a name and an icon
 * loaded by Picasso, and a row tap goes through openApp. The list is read from the SDK once, when
 * the view is created, and both the adapter and the click listener use that same list, so
 * positions match.
 */
package vn.sytavo.gamesdk.features.promote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.BaseFragment;
import vn.sytavo.gamesdk.features.user.UserActivity;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.network.entities.mobile.PromoteApp;

/**
 * Lists the promoted apps that the mobile server gave (UserActivity adds this tab only when that
 * list is not null). A tap opens the app if it is installed, else its store page.
 */
public class PromoteAppsFragment extends BaseFragment {

    public PromoteAppsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vn_sytavo_fragment_promote_apps, container, false);
        view.findViewById(R.id.rl_promote_wrapper).setMinimumHeight(UserActivity.getLayoutHeight());
        // ArrayAdapter keeps this list itself as its data, so a null list makes getCount throw;
        // the tab needs a non-null list.
        final List<PromoteApp> apps = MYGMobileSdk.getInstance().getListPromoteApps();
        ListView listView = (ListView) view.findViewById(R.id.list_view_promote_apps);
        listView.setAdapter(new ArrayAdapter<PromoteApp>(getActivity(), R.layout.vn_sytavo_item_promote_app, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row offered by the ListView for reuse is used again, so only the rows on
                // screen are inflated, and a reused row gets its text and icon set again below.
                View row = convertView != null ? convertView
                        : inflater.inflate(R.layout.vn_sytavo_item_promote_app, parent, false);
                PromoteApp app = getItem(position);
                ((TextView) row.findViewById(R.id.text_view_app_name)).setText(app.getName());
                // Picasso throws on a blank path; null clears a recycled row's old icon.
                String icon = TextUtils.isEmpty(app.getIcon()) ? null : app.getIcon();
                Picasso.with(getContext()).load(icon).into((ImageView) row.findViewById(R.id.image_view_app_icon));
                return row;
            }
        });
        // No header views are added, so the click position is the index into apps.
        listView.setOnItemClickListener((parent, row, position, id) -> openApp(apps.get(position)));
        return view;
    }

    /**
     * Launches the installed app; otherwise opens its store URL, or does nothing when it has none.
     */
    private void openApp(PromoteApp app) {
        // The installed check comes first, so an installed app is launched even when it also has a
        // store URL.
        if (AndroidHelper.isPackageInstalled(app.getPackageName(), getActivity())) {
            startActivity(getActivity().getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (!TextUtils.isEmpty(app.getUrl())) {
            // ACTION_VIEW lets the system choose what opens the URL, such as a store app or a
            // browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
        }
    }
}
