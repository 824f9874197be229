/*
 * A transparent, non-dimming message dialog pinned to the top center of its owner activity, just
 * below any action bar. show does not display it at once. It waits _timeDelayToShow milliseconds,
 * then shows the dialog and schedules dismiss after the timeout given to the constructor. Touching
 * outside or pressing Back closes it early.
 */
package vn.sytavo.gamesdk.common.viewscustom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import vn.sytavo.R;

public class MYGPopup extends Dialog {

    public static int LENGTH_SHORT = 1200;
    public static int LENGTH_LONG = 2400;


    /**
     * The wait before the popup appears is fixed at 1200 ms. With a timeOut of 2400 it stays on
     * screen from 1.2 s to 3.6 s after show.
     */
    private int _timeDelayToShow = 1200;
    private int _timeOut = 0;

    public MYGPopup(Activity activity, String message, int timeOut) {
        super(activity);
        // The owner activity is kept so the delayed task can check it before showing.
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.vn_sytavo_popup, null);
        TextView tv = (TextView) view
                .findViewById(R.id.text_view_message);
        tv.setText(message);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        this._timeOut = timeOut;

        // With no action bar the popup sits at the very top, with y = 0.
        int actionBarHeight = !(activity.getActionBar() == null) ? activity.getActionBar()
                .getHeight() : 0;
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.y = actionBarHeight;
        wmlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wmlp);
    }

    @Override
    public void show() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().getAttributes().windowAnimations = R.style.MygAnimationPopup;
        // new Handler() needs a Looper on the calling thread, so show must be called from the main
        // thread or another looper thread.
        Handler handler=  new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have been left for good during the delay.
                if (getOwnerActivity().isFinishing() || getOwnerActivity().isDestroyed()) return;
                // This calls Dialog.show directly, because show is overridden here to schedule
                // rather than display.
                showPopup();
                // Dismiss after the configured timeout
                Handler handler2 =  new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, _timeOut);
            }
        }, _timeDelayToShow);

    }

    private void showPopup() {
        super.show();
    }
}
