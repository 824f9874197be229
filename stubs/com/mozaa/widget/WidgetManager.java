// Stand-in for the floating widget library com.mozaa.widget: a small working replacement. It adds
// the widget layout (at the left edge) and the trash layout (at the bottom, always hidden: there is
// no dragging) over the activity's content, shows and hides the widget, and delivers its clicks.
// The SharedPref is taken but not used: the widget's position is not saved.
package com.mozaa.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import vn.sytavo.utils.SharedPref;

public class WidgetManager {
    private final Activity activity;
    private final int widgetLayout;
    private final int trashLayout;
    private View widgetView;
    private OnWidgetClickListener listener;

    private WidgetManager(Builder builder) {
        activity = builder.activity;
        widgetLayout = builder.widgetLayout;
        trashLayout = builder.trashLayout;
    }

    public void initialize() {
        View trashView = activity.getLayoutInflater().inflate(trashLayout, null);
        trashView.setVisibility(View.GONE);
        activity.addContentView(trashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        widgetView = activity.getLayoutInflater().inflate(widgetLayout, null);
        widgetView.setVisibility(View.GONE);
        widgetView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWidgetClickListener(v);
            }
        });
        activity.addContentView(widgetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setOnWidgetClickListener(OnWidgetClickListener listener) {
        this.listener = listener;
    }

    public void showWidget() {
        widgetView.setVisibility(View.VISIBLE);
    }

    public void hideWidget() {
        widgetView.setVisibility(View.GONE);
    }

    public View getWidgetView() {
        return widgetView;
    }

    public static class Builder {
        private final Activity activity;
        private int widgetLayout;
        private int trashLayout;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWidgetLayout(int layout) {
            widgetLayout = layout;
            return this;
        }

        public Builder setTrashLayout(int layout) {
            trashLayout = layout;
            return this;
        }

        public Builder setSharedPref(SharedPref sharedPref) {
            return this;
        }

        public WidgetManager build() {
            return new WidgetManager(this);
        }
    }
}
