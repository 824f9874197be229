// Stand-in for the Facebook SDK's ShareDialog: every content type can be shown.
package com.facebook.share.widget;

public class ShareDialog {
    /**
     * Always true; the SDK checks device support.
     */
    public static boolean canShow(Class<?> contentType) {
        return true;
    }
}
