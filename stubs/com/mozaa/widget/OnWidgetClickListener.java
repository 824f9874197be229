// Stand-in for the floating widget library's click listener.
package com.mozaa.widget;

import android.view.View;

public interface OnWidgetClickListener {
    void onWidgetClickListener(View view);
}
