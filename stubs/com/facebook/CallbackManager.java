// Stand-in for the Facebook SDK's CallbackManager: the stand-in login and share dialogs answer
// their callbacks directly on the main looper, so onActivityResult has nothing to route.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
