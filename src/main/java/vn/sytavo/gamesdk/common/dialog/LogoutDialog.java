/*
 * Shows a confirmation dialog before a logout from the profile screen; the logout itself is left
 * to the presenter.
 */
package vn.sytavo.gamesdk.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import vn.sytavo.R;
import vn.sytavo.gamesdk.features.profile.IProfilePresenter;

public class LogoutDialog {

    /**
     * Asks the user to confirm. Only the logout button asks the presenter to log out; cancel,
     * back and an outside tap just dismiss the dialog.
     */
    public static void show(Activity activity, final IProfilePresenter presenter) {
        // A new dialog is built on every call and nothing here keeps a reference to it.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.myg_question_logout)
                .setPositiveButton(R.string.myg_item_logout, (dialog, which) -> presenter.requestLogout())
                .setNegativeButton(R.string.myg_cancel, null)
                .show();
    }
}
