/*
 * Base for the SDK's activities. It hides the title bar, creates one SDKProgressDialog per
 * activity, reports the screen class to MYGMobileSdk for tracking, and dismisses the dialog on
 * destroy. Subclasses call showProgress and hideProgress around their work, and both do nothing
 * once the activity is finishing.
 */
package vn.sytavo.gamesdk.common;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.common.viewscustom.SDKProgressDialog;

public class BaseActivity extends FragmentActivity {


    protected DisplayMetrics metrics;
    protected SDKProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, or Android throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (mProgressDialog == null)
            mProgressDialog = new SDKProgressDialog(this);

        if (!isFinishing()) {
            MYGMobileSdk.getInstance().trackScreen(getClass());
        }
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        super.onDestroy();
    }

    /**
     * Touches outside a dialog-styled window no longer finish the activity.
     */
    protected void disableCloseDialog() {
        this.setFinishOnTouchOutside(false);
    }

    public void showProgress() {
        if (!isFinishing()) {
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    public void hideProgress() {
        if (!isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                // hide keeps the dialog instance so a later show can reuse it, and dismiss is left
                // for onDestroy.
                mProgressDialog.hide();
            }
        }
    }
}
