/*
 * A toast-like message dialog that appears at once and dismisses itself after _timeOut, which is
 * three seconds by default. The window sits at the top and stretches across the width. It is
 * pushed down by TOP_MARGIN plus any action bar height, and the activity behind is not dimmed.
 * Touching outside or pressing Back closes it sooner.
 */
package vn.sytavo.gamesdk.common.viewscustom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vn.sytavo.R;

public class MYGToast extends Dialog {


    public static final int TOAST_NORMAL_TIME = 2 * 1000; //in milliseconds
    public static final int TOAST_LONG_TIME = 3 * 1000; //in milliseconds

    private final int GRAVITY = Gravity.BOTTOM;
    private final int TOP_MARGIN = 30; //in pixel
    private int _timeOut = TOAST_LONG_TIME;

    public MYGToast(Activity activity, String message) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.vn_sytavo_toast, null);
        TextView tv = (TextView) view.findViewById(R.id.textView_Toast_Message);
        tv.setText(message);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setGravity(Gravity.BOTTOM);

        // For example, a 56-pixel action bar gives y = 86, and no action bar gives y = 30.
        int actionBarHeight = TOP_MARGIN;
        if (activity.getActionBar() != null) {
            actionBarHeight += activity.getActionBar().getHeight();
        }
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // This replaces the bottom gravity set above, so the final placement is top and full
        // width.
        wmlp.gravity = Gravity.TOP | Gravity.FILL_HORIZONTAL;
        wmlp.y = actionBarHeight;
    }

    @Override
    public void show() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().getAttributes().windowAnimations = R.style.MygAnimationPopup;
        // The window flags and animation are set before showing so they apply to this appearance.
        super.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Dismiss is skipped when the user has already closed the toast.
                if (MYGToast.this != null && MYGToast.this.isShowing()) {
                    MYGToast.this.dismiss();
                }
            }
        }, _timeOut);
    }


}
