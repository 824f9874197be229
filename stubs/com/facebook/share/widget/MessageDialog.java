// Stand-in for the Facebook SDK's Messenger MessageDialog: show keeps the content and answers the
// registered callback with success (no post id) on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog {
    public static final List<ShareLinkContent> shown = new ArrayList<>();

    private FacebookCallback<Sharer.Result> callback;

    public MessageDialog(Activity activity) {
    }

    /**
     * Always true in this stub; the SDK checks whether Messenger can show the content.
     */
    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        shown.add(content);
        FacebookCallback<Sharer.Result> cb = callback;
        if (cb != null) {
            // No Messenger screen opens first.
            new Handler(Looper.getMainLooper()).post(() -> cb.onSuccess(new Sharer.Result(null)));
        }
    }
}
