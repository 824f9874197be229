/*
 * Shows a dialog listing cached accounts for switching. Tapping a row passes that row's UserCache
 * to the profile presenter's requestSwitchUser and then closes the dialog. The close icon and the
 * cancel button only close it.
 */
package vn.sytavo.gamesdk.features.list_account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import vn.sytavo.R;
import vn.sytavo.gamesdk.entities.UserCache;
import vn.sytavo.gamesdk.features.profile.IProfilePresenter;

public class ListAccountDialog {

    public static void show(final Activity activity, final List<UserCache> listUser,
                            final IProfilePresenter profilePresenter) {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);

        // Inflated without a parent, because the dialog attaches the view itself when it is shown.
        View mView = activity.getLayoutInflater().inflate(R.layout.vn_sytavo_dialog_switch_account, null);
        mBuilder.setView(mView);

        ImageView image_view_close = (ImageView) mView.findViewById(R.id.image_view_close);
        TextView text_view_title_header_regular = (TextView) mView.findViewById(R.id.text_view_title_header_regular);
        final ListView list_view_accounts = (ListView) mView.findViewById(R.id.list_view_accounts);
        final SwitchAccountsAdapter switchAccountsAdapter = new SwitchAccountsAdapter(activity, listUser);
        list_view_accounts.setAdapter(switchAccountsAdapter);

        text_view_title_header_regular.setText(R.string.myg_title_dialog_switch_account);
        mBuilder.setCancelable(true);

        mBuilder.setNegativeButton(activity.getResources().getString(R.string.myg_cancel),
                new DialogInterface.OnClickListener() {
                    // Empty on purpose: an AlertDialog button closes the dialog by itself, so
                    // cancel needs no code.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        // Set after create() so the listener can capture the final dialog and dismiss it.
        list_view_accounts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up by position, because the adapter returns 0 as the id for
                // every row.
                UserCache userCache = (UserCache) switchAccountsAdapter.getItem(position);
                profilePresenter.requestSwitchUser(userCache);
                dialog.dismiss();
            }
        });

        image_view_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

}
