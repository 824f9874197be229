/*
 * A spinning, non-cancelable progress dialog styled with the SDK theme and drawable. Neither Back
 * nor outside touches close it, so callers must hide or dismiss it.
 */
package vn.sytavo.gamesdk.common.viewscustom;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.core.content.ContextCompat;

import vn.sytavo.R;

public class SDKProgressDialog extends ProgressDialog {


    public SDKProgressDialog(Activity context) {
        super(context, R.style.MygTheme_ProgressDialog);
        this.setIndeterminate(true);
        this.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.myg_progress));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // The window background is removed so only the spinner drawable shows.
        this.getWindow().setBackgroundDrawable(null);
    }

}
