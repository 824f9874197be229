/*
 * A WebView that, on every touch event, asks its parents not to intercept the gesture before
 * normal WebView handling runs. This lets it scroll inside a scrolling container without the
 * container taking over the touch.
 */
package vn.sytavo.gamesdk.common.viewscustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchyWebview extends WebView {

    public TouchyWebview(Context context) {
        super(context);
    }


    public TouchyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchyWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
